/*
 * Maps client payment channels to the codes PT001 through PT023 and to display labels. fromCode
 * turns a code back into its constant. Codes are unique but labels are not, since POSYHK and
 * SWINGCARDBANK share one, so only the code identifies a channel.
 */
package com.elnerel.spm.enums;

/**
 * 客户端交易支付类型
 */
public enum PayChannelCode {
	WY("PT001", "手机银行"),
	YE("PT002", "示例付钱包"),
	SFTK("PT003", "示例付卡"),
	YDC("PT004", "一点充支付"),
	SJCZK("PT005", "手机充值卡支付"),
	SJHF("PT006", "手机话费支付"),
	GH("PT007", "固话支付"),
	SNDAC("PT008", "示例集团卡支付"),
	JF("PT009", "积分支付"),
	YL("PT010", "银联快捷支付"),
	XX("PT011", "线下支付"),
	KD("PT012", "宽带支付"),
	YFFK("PT013", "预付费卡支付"),
	WCWM("PT014", "无磁无密支付"),
	POSYHK("PT015", "刷卡支付"),
	EPAY("PT016", "无卡支付"),
	COUPON("PT017", "红包"),
	NEWSDCARD("PT018", "示例集团一卡通"),
	TRUSTCOLLECT("PT019", "银行卡代扣"),
	DE_CARD("PT020", "娱乐一卡通"), 
	EXPRESS("PT021", "快捷支付"),
	SWINGCARDBANK("PT022", "刷卡支付"),
	SWINGCARDSNDA("PT023", "示例付卡刷卡支付");
	private final String code;

	private final String label;

	PayChannelCode(String code, String label) {
		this.code = code;
		this.label = label;
	}

	/**
	 * 把code转换成枚举对象，无匹配时返回 null
	 */
	public static PayChannelCode fromCode(String code) {
		// Linear scan of values(): fromCode("PT003") returns SFTK, while an unknown code or null
		// returns null, since equals is called on the constant's code.
		for (PayChannelCode obj : PayChannelCode.values()) {
			if (obj.code.equals(code)) {
				return obj;
			}
		}
		return null;
	}

	public String getCode() {
		return code;
	}

	public String getLabel() {
		return label;
	}
}
