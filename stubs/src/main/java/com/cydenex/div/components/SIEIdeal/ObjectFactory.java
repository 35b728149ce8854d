// Stand-in for another product of the same maker (com.cydenex.div), not part of this one (no registry serves it).
package com.cydenex.div.components.SIEIdeal;

public class ObjectFactory {
	public Cambio createCambio() {
		return new Cambio();
	}
	public ComponenteContable createComponenteContable() {
		return new ComponenteContable();
	}
	public Divisa createDivisa() {
		return new Divisa();
	}
	public DocumentoSoporte createDocumentoSoporte() {
		return new DocumentoSoporte();
	}
	public Operacion createOperacion() {
		return new Operacion();
	}
}
