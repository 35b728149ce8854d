// Stand-in for another product of the same maker (com.cydenex.maeRCN), not part of this one (no registry serves it).
package com.cydenex.maeRCN.clientProxy;

public class DetailRCN {
	private BusinessDataRCN[] businessData;
	public BusinessDataRCN[] getBusinessData() {
		return businessData;
	}
	public void setBusinessData(BusinessDataRCN[] value) {
		this.businessData = value;
	}
	private String catalog;
	public String getCatalog() {
		return catalog;
	}
	public void setCatalog(String value) {
		this.catalog = value;
	}
	private String descOperationalModel;
	public String getDescOperationalModel() {
		return descOperationalModel;
	}
	public void setDescOperationalModel(String value) {
		this.descOperationalModel = value;
	}
	private String documentMask;
	public String getDocumentMask() {
		return documentMask;
	}
	public void setDocumentMask(String value) {
		this.documentMask = value;
	}
	private String expr;
	public String getExpr() {
		return expr;
	}
	public void setExpr(String value) {
		this.expr = value;
	}
	private String exprUP;
	public String getExprUP() {
		return exprUP;
	}
	public void setExprUP(String value) {
		this.exprUP = value;
	}
	private String informationModel;
	public String getInformationModel() {
		return informationModel;
	}
	public void setInformationModel(String value) {
		this.informationModel = value;
	}
	private String internalRef;
	public String getInternalRef() {
		return internalRef;
	}
	public void setInternalRef(String value) {
		this.internalRef = value;
	}
	private String operationUnit;
	public String getOperationUnit() {
		return operationUnit;
	}
	public void setOperationUnit(String value) {
		this.operationUnit = value;
	}
	private String operationalModel;
	public String getOperationalModel() {
		return operationalModel;
	}
	public void setOperationalModel(String value) {
		this.operationalModel = value;
	}
	private String provision;
	public String getProvision() {
		return provision;
	}
	public void setProvision(String value) {
		this.provision = value;
	}
}
