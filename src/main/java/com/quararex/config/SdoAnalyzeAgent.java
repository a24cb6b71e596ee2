package com.quararex.config;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class SdoAnalyzeAgent {
    public static final SdoAnalyzeAgent INSTANCE = new SdoAnalyzeAgent();
    protected static String sendUrl;
    protected static String sendUrlBase64;
    private static BaseAnalyzeAgent sender;
    private static int sampleMode;
    private final Handler handler;
    private static boolean enabled;

    static {
        sampleMode = 0;
        enabled = true;
        sendUrl = SdkConfig.appPath + "/datacollect/sendBase64.shtm";
        sendUrlBase64 = SdkConfig.appPath + "/datacollect/sendBase64.shtm";
        sender = new DeviceHeaderAgent();
    }

    private SdoAnalyzeAgent() {
        HandlerThread thread = new HandlerThread("SDOAnalyzeAgent");
        thread.start();
        this.handler = new Handler(thread.getLooper());
    }

    public static BaseAnalyzeAgent getSender() {
        return sender;
    }

    protected static void flush(Context context) {
        try {
            if(context == null) {
                Logger.error("SDOAnalyzeAgent", "unexpected null context");
            }

            INSTANCE.scheduleFlush(context);
        } catch (Exception e) {
            Logger.error("SDOAnalyzeAgent", "Exception occurred in SDO.flush(). ");
        }

    }

    protected static void logEvent(Context context, String tag, String label) {
        if(context == null) {
            Logger.error("SDOAnalyzeAgent", "unexpected null context");
        } else if(tag != null && tag.length() != 0) {
            if(label != null && label.length() != 0) {
                INSTANCE.postEvent(context, tag, label);
            } else {
                Logger.error("SDOAnalyzeAgent", "label is null or empty");
            }
        } else {
            Logger.error("SDOAnalyzeAgent", "tag is null or empty");
        }
    }

    private synchronized boolean sendPayload(Context context, JSONObject jsonObject, String sendUrl) {
        boolean ok = false;

        try {
            String payload = jsonObject.toString();
            Logger.info("SDOAnalyzeAgent", "Log is " + payload);
            byte[] bytes = ZipUtils.compressGzip(payload).getBytes("ISO-8859-1");
            String encoded = Base64Encoder.encodeBase64(bytes,bytes.length);
            
            HttpResponse2 resp = HttpRequestUtil.sendRequest(context, ServerConfig.hosts[ServerConfig.hostIndex], sendUrl, "msg=" + URLEncoder.encode(encoded, "UTF-8"), "GB2312");
            Logger.info("SDOAnalyzeAgent", "数据采集 resp：" + resp);
            
            if(resp != null) {
                String respBody = resp.getResponse();
                if(respBody != null && respBody.length() > 0) {
                	JSONObject respJson = new JSONObject(respBody);
                    int state = respJson.optInt("resultCode", -999);
                    if(state == 0) {
                        ok = true;
                    }
                }
            }
        } catch (Exception e) {
            Logger.errorWithThrowable("SDOAnalyzeAgent", "数据采集 error:", e);
        }

        return ok;
    }

    private static boolean shouldSendEvent(String eventType, Context context, int i) {
        boolean shouldSend = false;

        Logger.info("SDOAnalyzeAgent", "Log Message Lenth is " + i + " event type=" + eventType);
        
        if(context.getPackageManager().checkPermission("android.permission.ACCESS_NETWORK_STATE", context.getPackageName()) != 0 || NetworkState.isAvailable(context)) {
            if(i < 1000 && !EventType.eventType4.equals(eventType) && !EventType.eventType16.equals(eventType) && !EventType.eventType22.equals(eventType) && !EventType.eventType15.equals(eventType)) {
                if(sampleMode == 1 && EventType.eventType12.equals(eventType) && i >= 1000) {
                    shouldSend = true;
                } else if(sampleMode == 2 && EventType.eventType17.equals(eventType) && i >= 1000) {
                    shouldSend = true;
                } else if(sampleMode == 3 && (EventType.eventType17.equals(eventType) || EventType.eventType12.equals(eventType)) && i >= 1000) {
                    shouldSend = true;
                } else if(sampleMode == 0 && i >= 1000) {
                    shouldSend = true;
                }
            } else {
                shouldSend = true;
            }
        }

        return shouldSend;
    }

    private synchronized void scheduleFlush(Context context) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put(EventType.eventType3, EventType.eventType15);
        } catch (JSONException e) {
            return;
        }

        FlushTask flushTask = new FlushTask(context, jsonObject);
        this.handler.post(flushTask);
    }

    private synchronized void postEvent(Context context, String action, String label) {
        if(context.getSharedPreferences("SDO_agent_state_" + context.getPackageName(), 0) != null) {
            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put(EventType.eventType3, EventType.eventType18);
                jsonObject.put(EventType.eventType66, System.currentTimeMillis());
                jsonObject.put(EventType.eventType19, action);
                jsonObject.put(EventType.eventType20, label);
                jsonObject.put(EventType.eventType21, 1);
            } catch (JSONException e) {
                return;
            }

            FlushTask flushTask = new FlushTask(context, jsonObject);
            this.handler.post(flushTask);
        }
    }

    public final void logJson(Context context, JSONObject jsonObject) {
        if(shouldSendEvent(EventType.eventType4, context, jsonObject.toString().length())) {
            sendPayload(context, jsonObject, sendUrlBase64);
        }

    }

    public final void sendJson(Context context, JSONObject jsonObject) {
        sendPayload(context, jsonObject, sendUrlBase64);
    }

    public final void flushCollected(Context context, JSONObject jsonObject) {
        MessageBodyRecordStore.saveRecord(context, jsonObject.toString());
        if(NetworkState.isAvailable(context)) {
            JSONObject headerJson = sender.buildJson(context);
            if(headerJson == null) {
                Logger.error("SDOAnalyzeAgent", "Fail to construct message header");
                return;
            }

            List list = MessageBodyRecordStore.getAllRecords(context);
            if(!list.isEmpty()) {
                JSONObject messageJson = new JSONObject();
                JSONObject eventObj = new JSONObject();
                List deleteIds = new ArrayList(0);

                Iterator recordIterator = list.iterator();
                while(recordIterator.hasNext()) {
                	CachedMessage cachedMessageInfo = (CachedMessage)recordIterator.next();
                    if(cachedMessageInfo != null && !StringUtils.isBlank(cachedMessageInfo.getMessage())) {
                        if(!cachedMessageInfo.isJson()) {
                            MessageBodyRecordStore.deleteRecord(context, cachedMessageInfo.getCode());
                        } else {
                            JSONObject standardObj = null;
                            String category = "";
                            String body = cachedMessageInfo.getMessage();
                            
                            try {
                                standardObj = new JSONObject(body);
                                category = standardObj.getString(EventType.eventType3);
                            } catch (Exception e) {
                                Logger.errorWithThrowable("SDOAnalyzeAgent", "记录: " + body + " 非json格式", e);
                                category = "";
                            }

                            if(standardObj != null && !StringUtils.isBlank(category)) {
                                deleteIds.add(Integer.valueOf(cachedMessageInfo.getCode()));

                                try {
                                    if(!EventType.eventType15.equals(category)) {
                                        if(eventObj.isNull(category)) {
                                            JSONArray array = new JSONArray();
                                            array.put(standardObj);
                                            eventObj.put(category, array);
                                        } else {
                                            JSONArray array = eventObj.getJSONArray(category);
                                            array.put(standardObj);
                                            eventObj.put(category, array);
                                        }
                                    }

                                    messageJson.put(EventType.eventType27, headerJson);
                                    messageJson.put(EventType.eventType28, eventObj);
                                } catch (Exception e) {
                                    Logger.errorWithThrowable("SDOAnalyzeAgent", "组装json串出错", e);
                                }

                                if(eventObj.length() > 0) {
                                    if(EventType.eventType15.equals(category) && recordIterator.hasNext()) {
                                        category = EventType.eventType18;
                                    }

                                    if(shouldSendEvent(category, context, messageJson.toString().length())) {
                                        if(sendPayload(context, messageJson, sendUrl)) {
                                            Iterator idIterator = deleteIds.iterator();
                                            while(idIterator.hasNext()) {
                                                int id = ((Integer)idIterator.next()).intValue();
                                                MessageBodyRecordStore.deleteRecord(context, id);
                                            }
                                        } else {
                                            Iterator idIterator = deleteIds.iterator();
                                            while(idIterator.hasNext()) {
                                                int id = ((Integer)idIterator.next()).intValue();
                                                MessageBodyRecordStore.incrementTryTimes(context, id);
                                            }
                                        }

                                        messageJson = new JSONObject();
                                        eventObj = new JSONObject();
                                        deleteIds.clear();
                                    }
                                }
                            } else {
                                MessageBodyRecordStore.deleteRecord(context, cachedMessageInfo.getCode());
                            }
                        }
                    }
                }
            }

        }
    }
}
