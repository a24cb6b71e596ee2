package com.quararex.config;

import android.content.Context;
import android.os.AsyncTask;

import com.quararex.config.common.ErrorMessages;
import com.quararex.config.common.callback.LoginResultCallback;

import java.util.Date;

public final class NetworkCheckTask extends AsyncTask
{

			private Context context;
	        
	        private boolean showProgress;
	        
	        private LoginResultCallback callback;
	        
	        private String accountCode;
	        
	        private LoginStat finishReport;
	        
	        private String resultMessage;
	        
	        private LoginStat uploadReport;
	        
	        public NetworkCheckTask(Context context, boolean showProgress, LoginResultCallback callback,String accountCode)
	        {
	        	finishReport = null;
	        	uploadReport = null;
	    	    this.context = context;
	    	    this.showProgress = showProgress;
	    	    this.callback = callback;
	    	    this.accountCode = accountCode;
	    	    
	        }

	       	@Override
	    	protected final Object doInBackground(Object aobj[])
	    	{
	    		Integer integer = Integer.valueOf(-10801005);
	    		Logger.error("E", "backg");
	    		if(!ConnectionGuard.shouldCheck())
	    		{
	    			return Integer.valueOf(-10801019);
	    		}
	    		if(LoginProgress.isReady(context))
	    		{
	    			SmsRecord smsRecord = ConfigStore.getPendingSms(context);
	    			if(smsRecord != null)
	    			{
	    				ConfigStore.setPendingFlag(context, false);
	    				SdkSession sdkSession = SdkSession.create().start();
	    				SendResult result = SmsClient.send(context, smsRecord.getPhoneNumber(), smsRecord.getContent());
	    				sdkSession.stop();
	    				if(result.code == 0)
	    				{
	    					resultMessage = result.message;
	    				}
	    			
	    				uploadReport = new LoginStat(context, LoginProgress.flowState, "120", sdkSession.getStartTime(), StringUtils.isEmpty(resultMessage) ? -1 : 0, sdkSession.getElapsed(), 1, StringUtils.abbreviate(resultMessage));
	    				integer = Integer.valueOf(result.code);
	    			}
	    		}
	    		return integer;
	    	}

	        @Override
	        protected final void onPostExecute(Object aobj)
	        {
	        	Integer integer = (Integer) aobj;
	        	super.onPostExecute(integer);
	        	if(showProgress){
	        		LoginProgress.dismissDialog();
	        	}
	        	
	        	ConnectionGuard.resetCheck();
	        	if(integer.intValue() == 0){
	        		callback.onLoginResult(integer, ErrorMessages.getMessage(integer.intValue()), resultMessage);
	        	}else{
	        		callback.onLoginResult(integer, ErrorMessages.getMessage(integer.intValue()), null);
	        	}
	        	if( LoginProgress.flowState != 15){
	        		long l = (new Date()).getTime() - LoginProgress.flowStartTime.getTime();
	        		finishReport = new LoginStat(context, LoginProgress.flowState, "0", LoginProgress.flowStartTime.getTime(), integer.intValue(), l, 0, StringUtils.abbreviate(resultMessage));
	        	}
	        	if(finishReport != null){
	        		ReportUploader.submitReport(context, finishReport);
	        	}
	        	if(uploadReport != null){
	        		if(uploadReport != null &&  LoginProgress.flowState == 15){
	        			uploadReport.setText((new StringBuilder(String.valueOf(uploadReport.getText()))).append("02").toString());
	        		}
	        		ReportUploader.submitReport(context, uploadReport);
	        	}
	        	
	        	ReportUploader.submitReportNow(context, null);
	        	
	        }

	    	@Override
	    	protected final void onPreExecute()
	    	{
	    		super.onPreExecute();
	    		if(showProgress){
	    			LoginProgress.showDialog(context, "检查通讯网络情况");
	    		}
	    		Logger.error("E", "pre");
	    	}
}
