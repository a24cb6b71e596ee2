package com.elnerel.spm.activity.publicservice;

/**
 * 公用事业类型.
 */
public enum ServiceType {
	/**
	 * Each constant's comment gives the service it stands for.
	 */
	electric, //电
	water, //水
	gas, //燃气
	tel, //电信
	tv//广电
}
