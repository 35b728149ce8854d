// Stand-in for another product of the same maker (com.cydenex.maeRCN), not part of this one (no registry serves it).
package com.cydenex.maeRCN.client;

import java.net.MalformedURLException;

import javax.xml.rpc.ServiceException;

public class MaeBusinessConceptFactory {
	private final int type;

	private MaeBusinessConceptFactory(int type) {
		this.type = type;
	}
	public static MaeBusinessConceptFactory getFactory(int type) {
		return new MaeBusinessConceptFactory(type);
	}
	public MaeBusinessConcept createMaeBusinessConcept(String user, String password) throws MalformedURLException, ServiceException {
		return new MaeBusinessConcept();
	}
}
