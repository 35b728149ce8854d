// Stand-in for a generated web-service client class of an outside server (no registry serves it).
package com.cydenex.ocen.man.maint_exec.servlets;

public class Oceninterfaceqs_QFSInterfaceData {
	private double available_quantity;
	public double getAvailable_quantity() {
		return available_quantity;
	}
	public void setAvailable_quantity(double value) {
		this.available_quantity = value;
	}
	private double mininum_quantity;
	public double getMininum_quantity() {
		return mininum_quantity;
	}
	public void setMininum_quantity(double value) {
		this.mininum_quantity = value;
	}
	private double pending_quantity_receive;
	public double getPending_quantity_receive() {
		return pending_quantity_receive;
	}
	public void setPending_quantity_receive(double value) {
		this.pending_quantity_receive = value;
	}
	private double reordering_level;
	public double getReordering_level() {
		return reordering_level;
	}
	public void setReordering_level(double value) {
		this.reordering_level = value;
	}
	private String store;
	public String getStore() {
		return store;
	}
	public void setStore(String value) {
		this.store = value;
	}
	private double weight_average_cost;
	public double getWeight_average_cost() {
		return weight_average_cost;
	}
	public void setWeight_average_cost(double value) {
		this.weight_average_cost = value;
	}
}
