// Stand-in for another product of the same maker (com.cydenex.div), not part of this one (no registry serves it).
package com.cydenex.div.wsclient.stub.request;

import java.util.Calendar;

public class Message {
	private String company;
	public String getCompany() {
		return company;
	}
	public void setCompany(String value) {
		this.company = value;
	}
	private boolean completesHecDiv;
	public boolean getCompletesHecDiv() {
		return completesHecDiv;
	}
	public void setCompletesHecDiv(boolean value) {
		this.completesHecDiv = value;
	}
	private boolean correction;
	public boolean getCorrection() {
		return correction;
	}
	public void setCorrection(boolean value) {
		this.correction = value;
	}
	private String description;
	public String getDescription() {
		return description;
	}
	public void setDescription(String value) {
		this.description = value;
	}
	private Calendar fecCont;
	public Calendar getFecCont() {
		return fecCont;
	}
	public void setFecCont(Calendar value) {
		this.fecCont = value;
	}
	private String from;
	public String getFrom() {
		return from;
	}
	public void setFrom(String value) {
		this.from = value;
	}
	private String idHecDiv;
	public String getIdHecDiv() {
		return idHecDiv;
	}
	public void setIdHecDiv(String value) {
		this.idHecDiv = value;
	}
	private String type;
	public String getType() {
		return type;
	}
	public void setType(String value) {
		this.type = value;
	}
	private String usuario;
	public String getUsuario() {
		return usuario;
	}
	public void setUsuario(String value) {
		this.usuario = value;
	}
	private Object[] components;
	private String[] originRefIds;
	private String[] componentIds;
	public void loadMessageComponents(Object[] components, String[] originRefIds, String[] componentIds) {
		this.components = components;
		this.originRefIds = originRefIds;
		this.componentIds = componentIds;
	}
	public Object[] getComponents() {
		return components;
	}
	public String[] getOriginRefIds() {
		return originRefIds;
	}
	public String[] getComponentIds() {
		return componentIds;
	}
}
