// Stand-in for another product of the same maker (com.cydenex.div), not part of this one (no registry serves it).
package com.cydenex.div.components.SIEIdeal;

public class Divisa {
	private Cambio cambio;
	public Cambio getCambio() {
		return cambio;
	}
	public void setCambio(Cambio value) {
		this.cambio = value;
	}
	private String impTotalDiv;
	public String getImpTotalDiv() {
		return impTotalDiv;
	}
	public void setImpTotalDiv(String value) {
		this.impTotalDiv = value;
	}
	private String moneda;
	public String getMoneda() {
		return moneda;
	}
	public void setMoneda(String value) {
		this.moneda = value;
	}
}
