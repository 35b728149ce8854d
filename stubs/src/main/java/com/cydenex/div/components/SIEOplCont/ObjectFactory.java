// Stand-in for another product of the same maker (com.cydenex.div), not part of this one (no registry serves it).
package com.cydenex.div.components.SIEOplCont;

public class ObjectFactory {
	public ComponenteContable createComponenteContable() {
		return new ComponenteContable();
	}
	public DocumentoSoporte createDocumentoSoporte() {
		return new DocumentoSoporte();
	}
	public Operacion createOperacion() {
		return new Operacion();
	}
	public UsuarioBBDD createUsuarioBBDD() {
		return new UsuarioBBDD();
	}
}
