// Stand-in for another product of the same maker (com.cydenex.maeRCN), not part of this one (no registry serves it).
package com.cydenex.maeRCN.client;

import com.cydenex.maeRCN.clientProxy.ResultRCN;
import java.rmi.RemoteException;
import java.util.Calendar;

// the business-concept master service cannot be had here; a lookup answers that it is not available.
public class MaeBusinessConcept {
	public ResultRCN getBusinessConceptRelations4Concept(String process, String system, String company,
			String concept, Calendar date) throws RemoteException {
		throw new RemoteException("Business concept master service not available");
	}
}
