// Stand-in for the generated Allegro REMIT web-service client (no registry serves it).
package com.allegrodevelopment;

public class RemitAuxInfoLiquidacion {
	private String company;
	public String getCompany() {
		return company;
	}
	public void setCompany(String value) {
		this.company = value;
	}
	private String dataOrigin;
	public String getDataOrigin() {
		return dataOrigin;
	}
	public void setDataOrigin(String value) {
		this.dataOrigin = value;
	}
	private String idOriginTransaction;
	public String getIdOriginTransaction() {
		return idOriginTransaction;
	}
	public void setIdOriginTransaction(String value) {
		this.idOriginTransaction = value;
	}
	private String idTradeInOrigin;
	public String getIdTradeInOrigin() {
		return idTradeInOrigin;
	}
	public void setIdTradeInOrigin(String value) {
		this.idTradeInOrigin = value;
	}
	private String idVersionTransaction;
	public String getIdVersionTransaction() {
		return idVersionTransaction;
	}
	public void setIdVersionTransaction(String value) {
		this.idVersionTransaction = value;
	}
	private String product;
	public String getProduct() {
		return product;
	}
	public void setProduct(String value) {
		this.product = value;
	}
	private String recordSeqNumber;
	public String getRecordSeqNumber() {
		return recordSeqNumber;
	}
	public void setRecordSeqNumber(String value) {
		this.recordSeqNumber = value;
	}
}
