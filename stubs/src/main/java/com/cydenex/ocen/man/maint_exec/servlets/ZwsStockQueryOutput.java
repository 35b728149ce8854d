// Stand-in for a generated web-service client class of an outside server (no registry serves it).
package com.cydenex.ocen.man.maint_exec.servlets;

public class ZwsStockQueryOutput {
	private String availQty;
	public String getAvailQty() {
		return availQty;
	}
	public void setAvailQty(String value) {
		this.availQty = value;
	}
	private String minQty;
	public String getMinQty() {
		return minQty;
	}
	public void setMinQty(String value) {
		this.minQty = value;
	}
	private String pendingQty;
	public String getPendingQty() {
		return pendingQty;
	}
	public void setPendingQty(String value) {
		this.pendingQty = value;
	}
	private String reorderingPoint;
	public String getReorderingPoint() {
		return reorderingPoint;
	}
	public void setReorderingPoint(String value) {
		this.reorderingPoint = value;
	}
	private int signAvailQty;
	public int getSignAvailQty() {
		return signAvailQty;
	}
	public void setSignAvailQty(int value) {
		this.signAvailQty = value;
	}
	private int signMinQty;
	public int getSignMinQty() {
		return signMinQty;
	}
	public void setSignMinQty(int value) {
		this.signMinQty = value;
	}
	private int signPendingQty;
	public int getSignPendingQty() {
		return signPendingQty;
	}
	public void setSignPendingQty(int value) {
		this.signPendingQty = value;
	}
	private int signWac;
	public int getSignWac() {
		return signWac;
	}
	public void setSignWac(int value) {
		this.signWac = value;
	}
	private String store;
	public String getStore() {
		return store;
	}
	public void setStore(String value) {
		this.store = value;
	}
	private String wac;
	public String getWac() {
		return wac;
	}
	public void setWac(String value) {
		this.wac = value;
	}
}
