// Stand-in for another product of the same maker (com.cydenex.div), not part of this one (no registry serves it).
package com.cydenex.div.wsclient.stub.response;

public class DIVResponse {
	private String code;
	public String getCode() {
		return code;
	}
	public void setCode(String value) {
		this.code = value;
	}
	private ProcessedComponent[] components;
	public ProcessedComponent[] getComponents() {
		return components;
	}
	public void setComponents(ProcessedComponent[] value) {
		this.components = value;
	}
	private String detail;
	public String getDetail() {
		return detail;
	}
	public void setDetail(String value) {
		this.detail = value;
	}
	private String idHecDiv;
	public String getIdHecDiv() {
		return idHecDiv;
	}
	public void setIdHecDiv(String value) {
		this.idHecDiv = value;
	}
	private String idMensaje;
	public String getIdMensaje() {
		return idMensaje;
	}
	public void setIdMensaje(String value) {
		this.idMensaje = value;
	}
	private String state;
	public String getState() {
		return state;
	}
	public void setState(String value) {
		this.state = value;
	}
}
