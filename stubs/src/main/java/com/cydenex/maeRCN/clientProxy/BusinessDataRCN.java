// Stand-in for another product of the same maker (com.cydenex.maeRCN): the business-data entry of a DetailRCN.
package com.cydenex.maeRCN.clientProxy;

public class BusinessDataRCN {
	private String code;
	public String getCode() {
		return code;
	}
	public void setCode(String value) {
		this.code = value;
	}
}
