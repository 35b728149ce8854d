// Stand-in for a generated web-service client class of an outside server (no registry serves it).
package com.cydenex.ocen.man.maint_exec.servlets.ws;

/**
 * Keeps six document-link values as plain fields; each getter gives back what its setter last
 * stored, or null before any set.
 */
public class MXSRDOCLINKSType {
	private MXBooleanType addinfo;
	public MXBooleanType getADDINFO() {
		return addinfo;
	}
	public void setADDINFO(MXBooleanType value) {
		this.addinfo = value;
	}
	private MXStringType description;
	public MXStringType getDESCRIPTION() {
		return description;
	}
	public void setDESCRIPTION(MXStringType value) {
		this.description = value;
	}
	private MXStringType doctype;
	public MXStringType getDOCTYPE() {
		return doctype;
	}
	public void setDOCTYPE(MXStringType value) {
		this.doctype = value;
	}
	private MXStringType document;
	public MXStringType getDOCUMENT() {
		return document;
	}
	public void setDOCUMENT(MXStringType value) {
		this.document = value;
	}
	private MXStringType urlname;
	public MXStringType getURLNAME() {
		return urlname;
	}
	public void setURLNAME(MXStringType value) {
		this.urlname = value;
	}
	private MXStringType urltype;
	public MXStringType getURLTYPE() {
		return urltype;
	}
	public void setURLTYPE(MXStringType value) {
		this.urltype = value;
	}
}
