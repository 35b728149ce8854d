// Stand-in for another product of the same maker (com.cydenex.div), not part of this one (no registry serves it).
package com.cydenex.div.components.SIEIdeal;

public class Cambio {
	private String tipo;
	public String getTipo() {
		return tipo;
	}
	public void setTipo(String value) {
		this.tipo = value;
	}
}
