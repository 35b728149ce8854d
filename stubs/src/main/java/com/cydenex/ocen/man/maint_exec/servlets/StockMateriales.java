// Stand-in for a generated web-service client class of an outside server (no registry serves it).
package com.cydenex.ocen.man.maint_exec.servlets;

public class StockMateriales {
	private StockMaterialesStock stock;
	public StockMaterialesStock getStock() {
		return stock;
	}
	public void setStock(StockMaterialesStock value) {
		this.stock = value;
	}
}
