/*
 * Singleton that drives a card reader through DeviceDriver and its audio channel, and turns the
 * reader's responses into Android Handler messages. DeviceDriver calls ResponseForwarder, which
 * passes each response to onResponse. onResponse parses it by command type into a Bundle and posts
 * it to ReaderMessageHandler, which calls the registered callbacks on the handler's thread.
 * sendCommand turns on autoAdapting and schedules an AudioLevelTask; until a command-0 response
 * clears the flag, that task keeps resending with the next interval and audio level from the
 * static tables. init supplies the AudioManager that setVolume and playSound need, and stop and
 * release drop it again.
 */
package com.prilero.palmpay.hwabstract;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

public final class CardReaderManager {
	private ReadyListener extraListener;
	private ErrorListener statusListener;
	
	/**
	 * Picks where a command-5 response goes: mode 2 posts it as MAC data, and modes 0 and 4 post
	 * it as PIN data. It is static and set to 4 once a command-14 response has been answered.
	 */
	private static byte mode = 0;
	
	// 音量调节
	static byte  INTERVAL_TABLE[] = new byte[] { 20, 20, 16, 12, 10, 8, 7, 6, 5, 4, 3, 2, 1 };
	/**
	 * Levels are in tenths of the music stream's maximum, as setVolume scales them. init applies
	 * entry 0, and the tuning loop then tries the rest in this order.
	 */
	static byte AUDIO_LEVELS[] = new byte[] { 6, 7, 8, 5, 9, 10, 4, 3, 2, 1 };
	
	/**
	 * Static cursors into the two tables, shared with AudioLevelTask and reported with each PSAM
	 * result. They keep their position between tuning runs.
	 */
	static byte intervalIndex = 0;
	static byte audioLevelIndex = 0;
	
	/**
	 * True from the first sendCommand until any command-0 response arrives. AudioLevelTask reads
	 * it to decide whether to keep retuning.
	 */
	boolean autoAdapting = false;
	
	/**
	 * Last interval chosen, set by setIntervalIndex or AudioLevelTask and returned by getInterval.
	 */
	byte currentInterval = INTERVAL_TABLE[0];
	private static CardReaderManager instance = null;
	
	DeviceDriver device = null;
	
	/**
	 * Callback fields are package-private so ReaderMessageHandler and the listener adapters can
	 * read them directly. Several paths skip their message or call while the field is null.
	 */
	StatusCallback statusCallback;
	PsamCallback psamCallback;
	SwipeDataCallback swipeCallback;
	PinCallback pinCallback;
	MacCallback macCallback;
	TrackCallback trackCallback;
	PanCallback panCallback;
	private ResultCallback resultCallback;
	private UpdateKeyCallback updateKeyCallback;
	private ResetCallback resetCallback;
	private CommonCallback commonCallback;
	FinishCallback finishCallback;
	
	SecondaryCallback secondaryCallback;
	
	/**
	 * Passed as the base to modPowBytes when a command-14 response is answered.
	 */
	private byte[] rsaKey;
	
	private AudioManager audioManager = null;
	/**
	 * Music-stream volume captured by the first setVolume(true, …); -1 means nothing is saved.
	 * Being static, it outlives a single call sequence. A saved 0 is not restored by
	 * setVolume(false, …) and stays saved.
	 */
	private static int savedVolume = -1;
	
	
	private Context context = null;
	
	/**
	 * 单例实现
	 */
	private CardReaderManager() {
		// The field initializer leaves device null, so construction fetches the shared
		// DeviceDriver here.
		if(device == null){
			device = DeviceDriver.getInstance();
		}
		
		// From here on, every driver response reaches onResponse through ResponseForwarder.
		device.setResponseCallback(new ResponseForwarder(this));
		
		statusListener = new StatusListenerAdapter(this);
		extraListener  = new SecondaryListenerAdapter(this);
		
		// Handler() with no Looper binds to the thread that first calls getInstance. That thread
		// must have a Looper, and all callbacks run on it.
		messageHandler =  new ReaderMessageHandler(this);
	}
	/**
	 * Synchronized so concurrent first calls still create a single instance.
	 */
	public static synchronized CardReaderManager getInstance() {
		if(instance == null){
			instance = new CardReaderManager();
		}
		return instance;
	}
	
	/**
	 * Call before setVolume or playSound, which need the AudioManager. The volume step sets the
	 * music stream to 6/10 of its maximum, e.g. max 15 gives 90/10 = 9. The first such call also
	 * saves the current volume.
	 */
	public final void init(Context cx, AudioManager audioManager) {
		this.context = cx;
		this.audioManager = audioManager;
		setVolume(true, AUDIO_LEVELS[0]);
	}
	
	/**
	 * Clears the AudioManager and track mode and resets the driver. Unlike stop, it leaves the
	 * audio channel, the timer and savedVolume as they are.
	 */
	public final void release() {
		audioManager = null;
		trackMode = 0;
		device.reset();
	}
	
	/**
	 * Plays the bundled ls.mp3 at full music volume with the driver paused, and does nothing
	 * without an AudioManager. Clearing finishCallback first means a later command -2 response
	 * posts no message 8.
	 */
	public final void playSound() {
		finishCallback = null;
		device.pause();
		if (audioManager != null) {
			try {
				audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), AudioManager.FLAG_PLAY_SOUND);
				// The asset is copied to app file storage because MediaPlayer.setDataSource is
				// given a file path here. TempFileCleaner removes the copy after playback
				// completes.
				InputStream is = context.getAssets().open("ls.mp3");
				FileOutputStream fos = context.openFileOutput("ls.mp3", Context.MODE_WORLD_READABLE);
				byte[] buffer = new byte[16 * 1024];
				int count = 0;
				while ((count = is.read(buffer)) != -1) {
					fos.write(buffer, 0, count);
				}
				fos.close();
				File sound = context.getFileStreamPath("ls.mp3");
				String path =  sound.getPath();
				
				MediaPlayer player = new MediaPlayer();
				player.setDataSource(path);
				player.setOnCompletionListener(new TempFileCleaner(sound));
			
				// If prepare or start fails, the player is stopped. Completion then never fires,
				// so the copied file stays until the next call overwrites it.
				try {
					player.setAudioStreamType(AudioManager.STREAM_MUSIC);
					player.prepare();
					player.start();
				} catch (IllegalStateException e) {
					player.stop();
				} catch (IOException e) {
					player.stop();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Starts output before input on the driver's audio channel; stop turns both off again.
	 */
	public final void startDevice() {
		device.getAudioChannel().startOutput();
		device.getAudioChannel().startInput();
	}
	
	/**
	 * The order matters: restoring the saved volume and cancelling any pending AudioLevelTask both
	 * happen before the AudioManager is dropped, because setVolume(false, …) needs it.
	 */
	public final void stop() {
		device.getAudioChannel().stopOutput();
		device.getAudioChannel().stopInput();
		trackMode = 0;
		device.reset();
		setVolume(false, 0);
		cancelTimer();
		audioManager = null;
	}
	
	public final void setStatusCallback(StatusCallback statusCallback) {
		this.statusCallback = statusCallback;
	}
	
	public final void setPsamCallback(PsamCallback psamCallback) {
		this.psamCallback = psamCallback;
	}
	
	public final void setSecondaryCallback(SecondaryCallback secondaryCallback) {
		this.secondaryCallback = secondaryCallback;
	}
	
	/**
	 * Registering a swipe callback also sets trackMode to 2, so command-3 responses are parsed as
	 * encrypted swipe data and posted as message 5. release and stop put trackMode back to 0.
	 */
	public final void setSwipeCallback(SwipeDataCallback cbk) {
        this.swipeCallback = cbk;
        trackMode = 2;
        device.setMode(trackMode);
    }
	
	/**
	 * This writes the static cursor that AudioLevelTask also uses. An index outside 0–12 throws
	 * ArrayIndexOutOfBoundsException after the index is already stored.
	 */
	public final void setIntervalIndex(byte intervalIndex) {
		this.intervalIndex = intervalIndex;
		currentInterval = INTERVAL_TABLE[this.intervalIndex];
	}
	
	/**
	 * There is no range check here. The command -2 path indexes AUDIO_LEVELS with this value
	 * directly, so it must stay within 0–9.
	 */
	public static void setAudioLevelIndex(byte audioLevelIndex2) {
		audioLevelIndex = audioLevelIndex2;
	}
	
	public final byte getInterval() {
		return currentInterval;
	}
	
	/**
	 * Reached from ResponseForwarder on whatever thread the driver calls from. Each handled
	 * command type copies fields from data and result_resp into a Bundle and posts it to
	 * messageHandler, so callbacks run on the handler's thread. Every posted message carries
	 * result_resp[4] as STATUS, so result_resp needs at least five bytes.
	 */
	protected final void onResponse(boolean result, byte commandType, byte[] data, byte[] result_resp) {
		   if (0 == commandType) {
			   // Any command-0 response, successful or not, ends auto-adapting, and the next
			   // AudioLevelTask run then cancels the timer.
			   autoAdapting = false;
	           if (result) {
	               // On success, data needs at least 15 bytes: bytes 2–9 become the PSAM number
	               // and byte 10 the battery value.
	               byte sn[] = new byte[8];
	               for (int i = 0; i < sn.length; i++) {
	                   sn[i] = data[i + 2];
	               }
	
	               byte easySn[] = new byte[] { data[11], data[12] };
	               HexUtil.toHex(easySn);
	               easySn = new byte[] { data[13], data[14] };
	               HexUtil.toHex(easySn);
	
	               Message msg = Message.obtain();
	               msg.what = 1;
	               Bundle bundle = new Bundle();
	               bundle.putByte("STATUS", result_resp[4]);
	               bundle.putByte("BATTERY", data[10]);
	               bundle.putByteArray("PSAM_CARD_NO", sn);
	               msg.setData(bundle);
	
	               messageHandler.sendMessage(msg);
	           } else {
	        	   // A failure posts the same message 1 with battery 0 and a null card number.
	        	   Message msg = Message.obtain();
	               msg.what = 1;
	               Bundle bundle = new Bundle();
	               bundle.putByte("STATUS", result_resp[4]);
	               bundle.putByte("BATTERY", (byte) 0);
	               bundle.putByteArray("PSAM_CARD_NO", null);
	               msg.setData(bundle);
	               messageHandler.sendMessage(msg);
	           }
	       // 读卡信息
	       } else if (2 == commandType) {
	           if (result) {
	               // With no swipe callback, a successful command-2 response posts nothing, while
	               // a failure posts message 5 regardless.
	               if (swipeCallback != null) {
	                   // lengthPrefixed gives null for a bad length byte, and that null is posted
	                   // as MSR_DES_DATA.
	                   byte li[] = lengthPrefixed(data);
	                   
	                   Message msg = Message.obtain();
	                   msg.what = 5;
	                   Bundle bundle = new Bundle();
	                   bundle.putByte("STATUS",result_resp[4]);
	                   bundle.putByteArray("MSR_DES_DATA", li);
	                   msg.setData(bundle);
	                   messageHandler.sendMessage(msg);
	               }

	           } else {
	        	   Message msg = Message.obtain();
	               msg.what = 5;
	               Bundle bundle = new Bundle();
	               bundle.putByte("STATUS", result_resp[4]);
	               bundle.putByteArray("MSR_DES_DATA", null);
	               msg.setData(bundle);
	               messageHandler.sendMessage(msg);
	           }
           }else if( 5 == commandType ) {
        	   // Modes 0 and 4 need pinCallback set, and mode 2 needs macCallback set. Any other
        	   // mode posts nothing.
        	   if( mode == 2 ){
        		   if( result ) {
	        		   if( macCallback != null ) {
	                       byte buf[] = lengthPrefixed(data);
	                       
	                       Message msg = Message.obtain();
	                       msg.what = 7;
	                       Bundle bundle = new Bundle();
	                       bundle.putByte("STATUS",result_resp[4]);
	                       bundle.putByteArray("CAL_MAC_DATA", buf);
	                       msg.setData(bundle);
	                       messageHandler.sendMessage(msg);
	                   }

	               } else {
	            	   if( macCallback != null ) {
	            		   Message msg = Message.obtain();
	                       msg.what = 7;
	                       Bundle bundle = new Bundle();
	                       bundle.putByte("STATUS",result_resp[4]);
	                       bundle.putByteArray("CAL_MAC_DATA",  null);
	                       msg.setData(bundle);
	                       messageHandler.sendMessage(msg);
	                   }
	               }
        	   }else if( mode == 0 || mode == 4 ) {
        		   if( result ) {
	        		   if( pinCallback != null ) {
	                       byte buf[] = lengthPrefixed(data);
	                       Message msg = Message.obtain();
	                       msg.what = 6;
	                       Bundle bundle = new Bundle();
	                       bundle.putByte("STATUS",result_resp[4]);
	                       bundle.putByteArray("PIN_DES_DATA", buf);
	                       msg.setData(bundle);
	                     
	                       messageHandler.sendMessage(msg);
	                   }

	               } else {
	            	   if( pinCallback != null ) {
	            		   Message msg = Message.obtain();
	                       msg.what = 6;
	                       Bundle bundle = new Bundle();
	                       bundle.putByte("STATUS",result_resp[4]);
	                       bundle.putByteArray("PIN_DES_DATA",  null);
	                       msg.setData(bundle);
	                       messageHandler.sendMessage(msg);
	                   }
	               }
        	   }
           } else if (6 == commandType) {
               if (result) {
                   if (resultCallback != null) {
                       byte buf[] = {data[0], data[1]};
                       ResultCallback callback = resultCallback;
                   }
                   
                   String rr = String.format("%#x%#x", data[0], data[1]);
               } else {
                   if (resultCallback != null) {
                       ResultCallback callback = resultCallback;
                   }
               }
           } else if (7 == commandType) {
               if (result) {
                   if (updateKeyCallback != null) {
                       byte buf[] = lengthPrefixed(data);
                       UpdateKeyCallback callback = updateKeyCallback;
                   }
                   
               } else {
                   if (updateKeyCallback != null) {
                       UpdateKeyCallback callback = updateKeyCallback;
                   }
               }
           } else if (8 == commandType) {
               if (result) {
                   if (resetCallback != null) {
                       ResetCallback callback = resetCallback;
                   }
               } else {
                   if (resetCallback != null) {
                       ResetCallback callback = resetCallback;
                   }
               }
           } else if (9 == commandType) {
               if (result) {
                   if (commonCallback != null) {
                       byte buf[] = lengthPrefixed(data);
                       CommonCallback callback = commonCallback;
                   }
                   
               } else {
                   if (commonCallback != null) {
                       CommonCallback callback = commonCallback;
                   }
               }
           } else if (-2 == commandType) {
               // Message 8 is posted only while finishCallback is set. The volume first returns to
               // the level the tuning loop last chose, e.g. index 3 gives AUDIO_LEVELS[3] = 5,
               // half the stream maximum.
               if (finishCallback != null) {
                   setVolume(true, AUDIO_LEVELS[audioLevelIndex]);
                   
                   Message msg = Message.obtain();
                   msg.what = 8;
                   Bundle bundle = new Bundle();
                   bundle.putByte("STATUS",result_resp[4]);
                   msg.setData(bundle);
                   
                   messageHandler.sendMessage(msg);
               }
           } else if (3 == commandType) {
               // The response is parsed only when status byte 4 is 0, byte 5 is below the array
               // length and the length fields fit. Otherwise the branch below posts null fields
               // for the current trackMode.
               if (result_resp[4] == 0 && result_resp[5] < result_resp.length && isTrackResponseComplete(data, result_resp)) {
                   if (trackMode == 0) {
                       // In mode 0, byte 6 is the track-2 length, track 2 starts at byte 7, and
                       // one track-3 length byte follows it. For example, len2 = 3 puts track 2 at
                       // bytes 7–9, len3 at byte 10 and track 3 from byte 11.
                       byte len2 = result_resp[6];
                       byte len3 = result_resp[7 + len2];
                       byte track2[];
                       byte track3[];
                       String track2String = "";
                       String track3String = "";

                       
                       track2 = new byte[len2];
                       track3 = new byte[len3];
                       
                       for (int i = 0; i < len2; i++) {
                           track2[i] = result_resp[7 + i];
                       }

                       for (int i = 0; i < len3; i++) {
                           track3[i] = result_resp[8 + len2 + i];
                       }

                       for (int i = 0; i < len2; i++) {
                           track2String += String.format("%1$02x ", track2[i]);
                       }

                       for (int i = 0; i < len3; i++) {
                           track3String += String.format("%1$02x ", track3[i]);
                       }
                       
                       Message msg = Message.obtain();
                       msg.what = 2;
                       Bundle bundle = new Bundle();
                       bundle.putByte("STATUS",result_resp[4]);
                       bundle.putByteArray("TRACK_2", track2);
                       bundle.putByteArray("TRACK_3", track3);
                       msg.setData(bundle);
                       messageHandler.sendMessage(msg);
                   } else if (trackMode == 1) {
                       // In mode 1, byte 5 is the PAN length and the PAN starts at byte 6; it is
                       // posted as message 3.
                       byte len2 = result_resp[5];
                       byte buf[] = new byte[len2];

                       for (int i = 0; i < len2; i++) {
                           buf[i] = result_resp[6 + i];
                       }

                       Message msg = Message.obtain();
                       msg.what = 3;
                       Bundle bundle = new Bundle();
                       bundle.putByte("STATUS", result_resp[4]);
                       bundle.putByteArray("PAN_BYTE_ARRAY", buf);
                       msg.setData(bundle);
                       
                       messageHandler.sendMessage(msg);
                   } else if (trackMode == 2) {
                       // In mode 2 the fields come from data: bytes 1 and 2 are lengths, bytes 3–4
                       // the expiry, bytes 5–24 a masked PAN of up to 20 bytes ending at the first
                       // zero, and bytes 25–32 eight random bytes.
                       byte len2 = result_resp[5];
                       byte l2 = data[1];
                       byte l3 = data[2];
                       byte expDate[] = new byte[] { data[3], data[4] };
                       int mpLen = 0;
                       for (int i = 0; i < 20 && data[5 + i] != 0; i++, mpLen++)
                           ;
                       byte maskedPAN[] = new byte[mpLen];
                       System.arraycopy(data, 5, maskedPAN, 0, mpLen);
                       byte randomData[] = new byte[8];
                       System.arraycopy(data, 25, randomData, 0, 8);

                       // The first 32 bytes of the length count are fixed fields, so the encrypted
                       // part is len2 − 32 bytes from data[33]. For example, len2 = 48 copies
                       // data[33..48]. isTrackResponseComplete has already checked that len2 ≥ 32
                       // and len2 + 1 ≤ data.length.
                       byte encryptedData[] = new byte[len2 - 32];
                       for (int i = 0; i < encryptedData.length; i++) {
                           encryptedData[i] = data[33 + i];
                       }
                       
                       Message msg = Message.obtain();
                       msg.what = 5;
                       Bundle bundle = new Bundle();
                       bundle.putByte("STATUS",result_resp[4]);
                       bundle.putByte("TRACK2_LEN", l2);
                       bundle.putByte("TRACK3_LEN", l3);
                       bundle.putByteArray("EXPIRY_DATE", expDate);
                       bundle.putByteArray("MARKSED_PAN", maskedPAN);
                       bundle.putByteArray("RANDOM_NUMBER", randomData);
                       bundle.putByteArray("ENCRYP_TRACKS", encryptedData);
                       msg.setData(bundle);
                       messageHandler.sendMessage(msg);
                   }
               } else {
                   if (trackMode == 0) {
                	   Message msg = Message.obtain();
                       msg.what = 2;
                       Bundle bundle = new Bundle();
                       bundle.putByte("STATUS", result_resp[4]);
                       bundle.putByteArray("TRACK_2", null);
                       bundle.putByteArray("TRACK_3", null);
                       msg.setData(bundle);
                       
                       messageHandler.sendMessage(msg);
                   } else if (trackMode == 1) {
                	   Message msg = Message.obtain();
                       msg.what = 3;
                       Bundle bundle = new Bundle();
                       bundle.putByte("STATUS", result_resp[4]);
                       bundle.putByteArray("PAN_BYTE_ARRAY", null);
                       msg.setData(bundle);
                       messageHandler.sendMessage(msg);
                   } else if (trackMode == 2) {
                	   Message msg = Message.obtain();
                       msg.what = 5;
                       Bundle bundle = new Bundle();
                       bundle.putByte("STATUS", result_resp[4]);
                       bundle.putByte("TRACK2_LEN", (byte)0);
                       bundle.putByte("TRACK3_LEN", (byte)0);
                       bundle.putByteArray("EXPIRY_DATE", null);
                       bundle.putByteArray("MARKSED_PAN", null);
                       bundle.putByteArray("ENCRYP_TRACKS", null);
                       msg.setData(bundle);
                       messageHandler.sendMessage(msg);
                   }
               }
           } else if (14 == commandType && result == true) {
               keyBufferA = new byte[33];
               keyBufferB = new byte[32];

               if (data.length >= 64) {
                   keyBufferA[0] = 0;
                   for (int i = 0; i < keyBufferA.length - 1; i++) {
                       keyBufferA[i + 1] = data[i];
                   }
                   for (int i = 0; i < keyBufferB.length; i++) {
                       keyBufferB[i] = data[32 + i];
                   }
               }
               byte[] rsaKeyData;
               
               if(keyBufferA == null || keyBufferB == null) {
            	   rsaKeyData = null;
               } else {
            	   rsaKeyData = modPowBytes(keyBufferB, keyBufferA, rsaKey);
               }
               // From now on, command-5 responses take the PIN path. The computed value is then
               // handed to the device.
               mode = 4;
               device.sendKey(rsaKeyData);
               
           }
	}
	
	/**
	 * value is in tenths of the stream maximum, using integer division: max 15 and value 7 give
	 * 105/10 = 10. Enabling saves the current volume only once. Disabling restores it only if the
	 * saved value is positive, then clears it. Without an AudioManager, nothing happens.
	 */
	public final void setVolume(boolean enabled, int value) {
		if (audioManager != null) {
	        if (enabled) {
	            if (savedVolume == -1) {
	                savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	            }
	            value = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * value / 10;
	            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, value, AudioManager.FLAG_PLAY_SOUND);
	        } else if (savedVolume > 0) {
	        	audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, AudioManager.FLAG_PLAY_SOUND);
	        	savedVolume = -1;
	        }
    	}
	}
	
	/**
	 * The timer is scheduled before the command goes out. If no command-0 response clears
	 * autoAdapting within 3 seconds, AudioLevelTask resends with the next interval.
	 */
	public final void sendCommand(byte command) {
		if (!autoAdapting) {
	        autoAdapting = true;
	    }
		
		startTimer();
		device.sendCommand(command);
	}
	
	/**
	 * Cancels the pending task and its Timer thread and nulls both so startTimer can build fresh
	 * ones. With nothing scheduled, it does nothing.
	 */
	protected final void cancelTimer() {
	    if (timerTask != null) {
	        timerTask.cancel();
	        timerTask = null;
	    }
	
	    if (timer != null) {
	        timer.cancel();
	        timer.purge();
	        timer = null;
	    }
	
	}
	
	/**
	 * A cancelled java.util.Timer cannot be reused, so each start builds a new Timer and task,
	 * which runs once after 3000 ms.
	 */
	protected final void startTimer() {
	    timer = new Timer();
	    timerTask = new AudioLevelTask(this);
	    timer.schedule(timerTask, 3000);
	}
	
	/**
	 * Hands the adapters built in the constructor to MediaReceiver, so its signals reach
	 * statusCallback and secondaryCallback.
	 */
	public final void registerReceivers() {
		MediaReceiver.setErrorListener(statusListener);
        MediaReceiver.setReadyListener(extraListener);
	}
	
	/**
	 * Filled from a command-14 response and kept until the next one replaces them.
	 */
	private byte[] keyBufferA = null;
    private byte[] keyBufferB = null;
    /**
     * Chooses how command-3 responses are parsed: 0 reads two tracks, 1 reads a PAN only, and 2
     * reads encrypted swipe data.
     */
    private byte trackMode = 0;
    
    // 计算 base^exponent mod modular，结果超过32字节时去掉首字节
    private static byte[] modPowBytes(byte[] exponent, byte[] modular, byte[] base) {
        // The exponent is read as unsigned, while the modulus and base use two's complement. A
        // modulus with its top bit set therefore needs a leading 0 byte, as the command-14 path
        // adds.
        java.math.BigInteger javaE = new java.math.BigInteger(1, exponent);
        java.math.BigInteger javaN = new java.math.BigInteger(modular);

        java.math.BigInteger javaP = new java.math.BigInteger(base);

        java.math.BigInteger javaPowP = javaP.modPow(javaE, javaN);
        byte[] bigIntegerResult = javaPowP.toByteArray();

        byte[] a = null;
        // toByteArray adds a sign byte when the top bit is set, giving 33 bytes, and dropping it
        // leaves the 32-byte value. A shorter result is returned as is, without left padding.
        if (bigIntegerResult.length > 32) {
            a = new byte[32];
            for (int i = 0; i < a.length; i++) {
                a[i] = bigIntegerResult[i + 1];
            }
        } else {
            a = javaPowP.toByteArray();
        }
        return a;
    }
    
    // 取出以首字节为长度的数据，长度不符时返回 null
    private static byte[] lengthPrefixed(byte[] src) {
        // For example, {3, 9, 8, 7, 6} gives {9, 8, 7}. A first byte of 5 there exceeds the four
        // bytes after it and gives null, as does any negative first byte.
        if (src == null || src.length == 0 || src[0] < 0 || src[0] > src.length - 1) {
            return null;
        }
        byte[] out = new byte[src[0]];
        System.arraycopy(src, 1, out, 0, out.length);
        return out;
    }
    
    // 检查磁道应答中的长度字段是否与数据相符
    private boolean isTrackResponseComplete(byte[] data, byte[] resp) {
        if (trackMode == 0) {
            // The track-2 length must be non-negative, with its bytes plus the track-3 length byte
            // inside resp. Then track 3 must fit: with resp[6] = 3, resp[10] must exist and 11 +
            // len3 ≤ resp.length.
            if (resp.length <= 6 || resp[6] < 0 || 7 + resp[6] >= resp.length) {
                return false;
            }
            int len3 = resp[7 + resp[6]];
            return len3 >= 0 && 8 + resp[6] + len3 <= resp.length;
        } else if (trackMode == 1) {
            return resp[5] >= 0 && 6 + resp[5] <= resp.length;
        } else if (trackMode == 2) {
            // data needs the 33 bytes of fixed fields, and resp[5] ≥ 32 keeps the encrypted length
            // len2 − 32 from being negative.
            return data != null && data.length >= 33 && resp[5] >= 32 && resp[5] + 1 <= data.length;
        }
        // Any other trackMode passes this check, but onResponse then posts nothing for it.
        return true;
    }
    
    /**
     * Created by startTimer and nulled by cancelTimer.
     */
    private Timer timer = null;
    private TimerTask timerTask = null;
    
    /**
     * Set once in the constructor, and every posted response goes through it.
     */
    private Handler messageHandler = null;
}
