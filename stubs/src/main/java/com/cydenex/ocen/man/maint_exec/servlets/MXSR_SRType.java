// Stand-in for a generated web-service client class of an outside server (no registry serves it).
package com.cydenex.ocen.man.maint_exec.servlets;

public class MXSR_SRType {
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
	private MXStringType description_longdescription;
	public MXStringType getDESCRIPTION_LONGDESCRIPTION() {
		return description_longdescription;
	}
	public void setDESCRIPTION_LONGDESCRIPTION(MXStringType value) {
		this.description_longdescription = value;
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
	private MXDateTimeType reportdate;
	public MXDateTimeType getREPORTDATE() {
		return reportdate;
	}
	public void setREPORTDATE(MXDateTimeType value) {
		this.reportdate = value;
	}
	private MXStringType reportedby;
	public MXStringType getREPORTEDBY() {
		return reportedby;
	}
	public void setREPORTEDBY(MXStringType value) {
		this.reportedby = value;
	}
	private MXLongType reportedpriority;
	public MXLongType getREPORTEDPRIORITY() {
		return reportedpriority;
	}
	public void setREPORTEDPRIORITY(MXLongType value) {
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
