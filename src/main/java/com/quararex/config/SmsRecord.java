package com.quararex.config;

public final class SmsRecord
{

	private String phoneNumber;
	private String content;
	private long timestamp;
	private int state;
	
	public SmsRecord(String s, String s1, long l, int i)
	{
		phoneNumber = s;
		content = s1;
		timestamp = l;
		state = i;
	}

	public static SmsRecord create(String s, String s1, long l)
	{
		return new SmsRecord(s, s1, l, 2);
	}

	public final String getPhoneNumber()
	{
		return phoneNumber;
	}

	public final long getTimestamp()
	{
		return timestamp;
	}

	public final String getContent()
	{
		return content;
	}

	public final int getState()
	{
		return state;
	}

	public final boolean isSent()
	{
		boolean flag;
		if(state == 2){
			flag = true;
		} else{
			flag = false;
		}
		return flag;
	}

	public final boolean isFailed()
	{
		boolean flag;
		if(state == 3){
			flag = true;
		} else{
			flag = false;
		}
		return flag;
	}
	
}
