/*
 * A serializable record for one bill, passed between screens as the "item" intent extra and read
 * back with getSerializableExtra. Every field is a raw string, apart from the service type, and
 * the setters store values without checks.
 */
package com.elnerel.spm.activity.billcenter;

import com.elnerel.spm.activity.publicservice.ServiceType;

import java.io.Serializable;

public final class BillItem implements Serializable {
	/**
	 * Picks the row icon in NewBillAdapter and the title key in BillConfirmActivity, and is part
	 * of the key under which the last selection is saved.
	 */
	private ServiceType type;

	private String typeId;
	private String typeName;
	private String zoneId;
	private String zoneName;
	private String bureauId;
	private String bureauName;
	/**
	 * Sent as "wayid" when the order is created, and saved with the last selection after a
	 * successful payment.
	 */
	private String bureauTypeId;
	/**
	 * Shown as the bill's type label; on the confirm screen two- and three-character names are
	 * padded with spaces.
	 */
	private String bureauTypeName;
	/**
	 * Shown as the account or contract number and sent as "number" in the create-bill request.
	 */
	private String number;
	/**
	 * An unscaled numeric string: BillConfirmActivity divides it by 100 for display, and it must
	 * parse as a BigDecimal there.
	 */
	private String amount;
	private String lateAmount;
	/**
	 * NewBillAdapter shows everything from index 4 onward as the month; for example "201405" is
	 * shown as "05".
	 */
	private String billChargeDate;// 缴费日
	private String balanceAmount;
	/**
	 * Sent as "billDate" in the create-bill request.
	 */
	private String billData;
	private String status;

	public final ServiceType getType() {
		return this.type;
	}

	public final void setType(final ServiceType type) {
		this.type = type;
	}

	public final void setTypeId(final String typeid) {
		this.typeId = typeid;
	}

	public final String getTypeName() {
		return this.typeName;
	}

	public final void setTypeName(final String typeName) {
		this.typeName = typeName;
	}

	public final String getZoneId() {
		return this.zoneId;
	}

	public final void setZoneId(final String zoneid) {
		this.zoneId = zoneid;
	}

	public final String getZoneName() {
		return this.zoneName;
	}

	public final void setZoneName(final String zoneName) {
		this.zoneName = zoneName;
	}

	public final String getBureauId() {
		return this.bureauId;
	}

	public final void setBureauId(final String bureauid) {
		this.bureauId = bureauid;
	}

	public final String getBureauName() {
		return this.bureauName;
	}

	public final void setBureauName(final String bureauName) {
		this.bureauName = bureauName;
	}

	public final String getBureauTypeId() {
		return this.bureauTypeId;
	}

	public final void setBureauTypeId(final String bureauTypeId) {
		this.bureauTypeId = bureauTypeId;
	}

	public final String getBureauTypeName() {
		return this.bureauTypeName;
	}

	public final void setBureauTypeName(final String bureauTypeName) {
		this.bureauTypeName = bureauTypeName;
	}

	public final String getNumber() {
		return this.number;
	}

	public final void setNumber(final String number) {
		this.number = number;
	}

	public final String getAmount() {
		return this.amount;
	}

	public final void setAmount(final String amount) {
		this.amount = amount;
	}

	public final String getBillChargeDate() {
		return this.billChargeDate;
	}

	public final void setLateAmount(final String lateAmount) {
		this.lateAmount = lateAmount;
	}

	public final String getBillData() {
		return this.billData;
	}

	public final void setBalanceAmount(final String balanceAmount) {
		this.balanceAmount = balanceAmount;
	}

	public final String getStatus() {
		return this.status;
	}

	public final void setBillChargeDate(final String chargeDate) {
		this.billChargeDate = chargeDate;
	}

	public final void setBillData(final String billData) {
		this.billData = billData;
	}

	public final void setStatus(final String status) {
		this.status = status;
	}

	/**
	 * Prints all sixteen fields, with null ones as "null"; BillConfirmActivity writes it to its
	 * debug log.
	 */
	public final String toString() {
		return new StringBuilder().append("BillItem [type=").append(this.type)
				.append(", typeId=").append(this.typeId).append(", typeName=")
				.append(this.typeName).append(", zoneId=").append(this.zoneId)
				.append(", zoneName=").append(this.zoneName)
				.append(", bereauId=").append(this.bureauId)
				.append(", bereauName=").append(this.bureauName)
				.append(", bereauTypeId=").append(this.bureauTypeId)
				.append(", bereauTypeName=").append(this.bureauTypeName)
				.append(", number=").append(this.number).append(", amount=")
				.append(this.amount).append(", lateAmount=")
				.append(this.lateAmount).append(", balanceAmount=")
				.append(this.balanceAmount).append(", billChargeDate=")
				.append(this.billChargeDate).append(", billData=")
				.append(this.billData).append(", status=").append(this.status)
				.append("]").toString();
	}
}
