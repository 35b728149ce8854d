// Stand-in for another product of the same maker (com.cydenex.div), not part of this one (no registry serves it).
package com.cydenex.div.components.DESFtpCont;

public class ObjectFactory {
	public ComponenteContable createComponenteContable() {
		return new ComponenteContable();
	}
	public Linea createLinea() {
		return new Linea();
	}
}
