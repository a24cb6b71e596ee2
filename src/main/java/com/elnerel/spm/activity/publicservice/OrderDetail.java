/*
 * Holds the result of a bill query: the chosen institution, bill item and area as maps, the query
 * status, the returned items and the account needed to pay. toPayRequest turns the three
 * selections into a LastSelection record.
 */
package com.elnerel.spm.activity.publicservice;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 公用事业缴费查询业务实体
 */
public final class OrderDetail implements Serializable {

	/** 缴费机构 */
    private Map bankMap;
    /** 缴费事项 */
    private Map channelMap;
    /** 缴费区域 */
    private Map fieldsMap;
    /** 查询的状态 */
    private Integer status;
    /** 查询的结果 */
    private List items;
    /** 缴费所需的动态帐号 */
    private ServiceAccount account;
    
    public final List getItems() {
		return items;
	}

	public final void setAccount(ServiceAccount account) {
		this.account = account;
	}

	public final void setStatus(Integer status) {
		this.status = status;
	}

	public final void setItems(List items) {
		this.items = items;
	}

	public final void setFieldsMap(Map fieldsMap) {
		this.fieldsMap = fieldsMap;
	}

	public final ServiceAccount getAccount() {
		return account;
	}

	public final void setBankMap(Map bankMap) {
		this.bankMap = bankMap;
	}

	public final Map getFieldsMap() {
		return fieldsMap;
	}

	public final void setChannelMap(Map channelMap) {
		this.channelMap = channelMap;
	}

	public final Map getBankMap() {
		return bankMap;
	}

	public final Map getChannelMap() {
		return channelMap;
	}

	public final Integer getStatus() {
		return status;
	}

	/**
	 * 生成历史缴费事项.
	 */
	public final LastSelection toPayRequest() {
		LastSelection ret = new LastSelection();
		ret.setBillTypeId((String)channelMap.get("value"));
		ret.setBureauId((String)bankMap.get("value"));
		ret.setZoneId((String)fieldsMap.get("value"));
		return ret;
	}

}
