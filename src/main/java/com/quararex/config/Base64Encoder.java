package com.quararex.config;

public final class Base64Encoder
{

	public static String encodeBase64(byte bytes[], int i)
	{
		char ac[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/ ".toCharArray();
		String s;
		if(i == 0)
		{
			s = "";
		} else
		{
			StringBuffer stringbuffer = new StringBuffer("");
			int j = 0;
			do
			{
				if(j >= i){
					break;
				}
				int k = bytes[j];
				int l;
				if(j + 1 >= i){
					l = 0;
				}else{
					l = bytes[j + 1];
				}
				int i1;
				if(j + 2 >= i){
					i1 = 0;
				}else{
					i1 = bytes[j + 2];
				}
			
				stringbuffer.append(ac[k >> 2 & 0x3f]);
				stringbuffer.append(ac[(k << 4 & 0x30) + (l >> 4 & 0xf)]);
				if(j + 2 < i)
				{
					stringbuffer.append(ac[(l << 2 & 0x3c) + (i1 >> 6 & 3)]);
					stringbuffer.append(ac[i1 & 0x3f]);
				} else
				if(j + 1 < i)
				{
					stringbuffer.append(ac[(i1 >> 6 & 3) + (l << 2 & 0x3c)]);
					stringbuffer.append((char) 61);
				} else
				{
					stringbuffer.append((char) 61);
					stringbuffer.append((char) 61);
				}
				j += 3;
				
			} while(true);
			s = stringbuffer.toString();
		}
		return s;
	}
}
