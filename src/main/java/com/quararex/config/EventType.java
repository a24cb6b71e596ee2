package com.quararex.config;

public final class EventType
{

	public static String eventType1 = "1";
	public static String eventType2 = "2";
	public static String eventType3 = "3";
	public static String eventType4 = "4";
	public static String eventType5 = "5";
	public static String eventType6 = "6";
	public static String eventType9 = "9";
	public static String eventType8 = "8";
	public static String eventType9ss = "9";
	public static String eventType10 = "10";
	public static String eventType11 = "11";
	public static String eventType12 = "12";
	public static String eventType13 = "13";
	public static String eventType14 = "14";
	public static String eventType15 = "15";
	public static String eventType16 = "16";
	public static String eventType17 = "17";
	public static String eventType18 = "18";
	public static String eventType19 = "19";
	public static String eventType20 = "20";
	public static String eventType21 = "21";
	public static String eventType22 = "22";
	public static String eventType23 = "23";
	public static String eventType24 = "24";
	public static String eventType68 = "68";
	public static String eventType25 = "25";
	public static String eventType26 = "26";
	public static String eventType27 = "27";
	public static String eventType28 = "28";
	public static String eventType29 = "29";
	public static String eventType30 = "30";
	public static String eventType31 = "31";
	public static String eventType32 = "32";
	public static String eventType33 = "33";
	public static String eventType34 = "34";
	public static String eventType35 = "35";
	public static String eventType36 = "36";
	public static String eventType37 = "37";
	public static String eventType38 = "38";
	public static String eventType39 = "39";
	public static String eventType40 = "40";
	public static String eventType41 = "41";
	public static String eventType42 = "42";
	public static String eventType43 = "43";
	public static String eventType44 = "44";
	public static String eventType45 = "45";
	public static String eventType46 = "46";
	public static String eventType47 = "47";
	public static String eventType48 = "48";
	public static String eventType49 = "49";
	public static String eventType50 = "50";
	public static String eventType51 = "51";
	public static String eventType52 = "52";
	public static String eventType53 = "53";
	public static String eventType54 = "54";
	public static String eventType55 = "55";
	public static String eventType56 = "56";
	public static String eventType57 = "57";
	public static String eventType58 = "58";
	public static String eventType59 = "59";
	public static String eventType60 = "60";
	public static String eventType61 = "61";
	public static String eventType66 = "66";
	public static String eventType67 = "67";
	public static String unknownLabel = "Unknown";
	public static String androidLabel = "Android";
	public static String headerUpdateTimestamp = "header_update_timestamp";
	/** 消息类型的键，及直接发送（不入库）的两种类型 */
	public static String typeKey = eventType3;
	public static String logType = eventType4;
	public static String sendType = eventType16;

}
