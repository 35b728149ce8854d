// Stand-in for a generated web-service client class of an outside server (no registry serves it).
package com.cydenex.ocen.man.maint_exec.servlets.ws;

import java.util.List;

import javax.xml.bind.JAXBElement;

/**
 * Keeps the request values as plain fields with no checks; each getter gives back what its setter
 * last stored, or null before any set. The document-link list is stored as passed in, not copied,
 * and the report date and priority stay wrapped in JAXBElement.
 */
public class MXSRSRType {
	private MXStringType assetnum;
	public MXStringType getASSETNUM() {
		return assetnum;
	}
	public void setASSETNUM(MXStringType value) {
		this.assetnum = value;
	}
	private MXStringType assetorgid;
	public MXStringType getASSETORGID() {
		return assetorgid;
	}
	public void setASSETORGID(MXStringType value) {
		this.assetorgid = value;
	}
	private MXStringType assetsiteid;
	public MXStringType getASSETSITEID() {
		return assetsiteid;
	}
	public void setASSETSITEID(MXStringType value) {
		this.assetsiteid = value;
	}
	private MXStringType description;
	public MXStringType getDESCRIPTION() {
		return description;
	}
	public void setDESCRIPTION(MXStringType value) {
		this.description = value;
	}
	private MXStringType descriptionlongdescription;
	public MXStringType getDESCRIPTIONLONGDESCRIPTION() {
		return descriptionlongdescription;
	}
	public void setDESCRIPTIONLONGDESCRIPTION(MXStringType value) {
		this.descriptionlongdescription = value;
	}
	private java.util.List<MXSRDOCLINKSType> doclinks;
	public java.util.List<MXSRDOCLINKSType> getDOCLINKS() {
		return doclinks;
	}
	public void setDOCLINKS(java.util.List<MXSRDOCLINKSType> value) {
		this.doclinks = value;
	}
	private MXStringType location;
	public MXStringType getLOCATION() {
		return location;
	}
	public void setLOCATION(MXStringType value) {
		this.location = value;
	}
	private MXStringType orgid;
	public MXStringType getORGID() {
		return orgid;
	}
	public void setORGID(MXStringType value) {
		this.orgid = value;
	}
	private MXStringType ownergroup;
	public MXStringType getOWNERGROUP() {
		return ownergroup;
	}
	public void setOWNERGROUP(MXStringType value) {
		this.ownergroup = value;
	}
	private JAXBElement<MXDateTimeType> reportdate;
	public JAXBElement<MXDateTimeType> getREPORTDATE() {
		return reportdate;
	}
	public void setREPORTDATE(JAXBElement<MXDateTimeType> value) {
		this.reportdate = value;
	}
	private MXStringType reportedby;
	public MXStringType getREPORTEDBY() {
		return reportedby;
	}
	public void setREPORTEDBY(MXStringType value) {
		this.reportedby = value;
	}
	private JAXBElement<MXLongType> reportedpriority;
	public JAXBElement<MXLongType> getREPORTEDPRIORITY() {
		return reportedpriority;
	}
	public void setREPORTEDPRIORITY(JAXBElement<MXLongType> value) {
		this.reportedpriority = value;
	}
	private MXStringType siteid;
	public MXStringType getSITEID() {
		return siteid;
	}
	public void setSITEID(MXStringType value) {
		this.siteid = value;
	}
}
