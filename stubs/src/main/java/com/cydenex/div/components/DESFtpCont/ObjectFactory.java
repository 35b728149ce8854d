// Stand-in for another product of the same maker (com.cydenex.div), not part of this one (no registry serves it).
package com.cydenex.div.components.DESFtpCont;

import javax.xml.bind.JAXBException;

public class ObjectFactory {
	public ComponenteContable createComponenteContable() {
		return new ComponenteContable();
	}
	public Linea createLinea() throws JAXBException {
		return new Linea();
	}
}
