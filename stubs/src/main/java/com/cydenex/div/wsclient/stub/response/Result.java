// Stand-in for another product of the same maker (com.cydenex.div), not part of this one (no registry serves it).
package com.cydenex.div.wsclient.stub.response;

public class Result {
	private String content;
	public String getContent() {
		return content;
	}
	public void setContent(String value) {
		this.content = value;
	}
	private String idRefSys;
	public String getIdRefSys() {
		return idRefSys;
	}
	public void setIdRefSys(String value) {
		this.idRefSys = value;
	}
	private String message;
	public String getMessage() {
		return message;
	}
	public void setMessage(String value) {
		this.message = value;
	}
	private String ordenPago;
	public String getOrdenPago() {
		return ordenPago;
	}
	public void setOrdenPago(String value) {
		this.ordenPago = value;
	}
	private String system;
	public String getSystem() {
		return system;
	}
	public void setSystem(String value) {
		this.system = value;
	}
}
