// Stand-in for a generated web-service client class of an outside server (no registry serves it).
package com.cydenex.ocen.man.maint_exec.servlets;

public class SpareAndQuantity {
	private int quantity;
	public int getQuantity() {
		return quantity;
	}
	public void setQuantity(int value) {
		this.quantity = value;
	}
	private String spare_part_code;
	public String getSpare_part_code() {
		return spare_part_code;
	}
	public void setSpare_part_code(String value) {
		this.spare_part_code = value;
	}
}
