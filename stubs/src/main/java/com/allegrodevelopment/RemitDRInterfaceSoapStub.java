// Stand-in for the generated Allegro REMIT web-service client (no registry serves it).
package com.allegrodevelopment;

import eu.europa.acer.www.REMIT.REMITTable1_V2_xsd.RemitTable1;

// the Allegro server cannot be had here, so the call answers that it is not available.
public class RemitDRInterfaceSoapStub extends org.apache.axis.client.Stub implements RemitDRInterfaceSoap {
	public RemitDRInterfaceSoapStub(java.net.URL endpointURL, javax.xml.rpc.Service service) {
		this.cachedEndpoint = endpointURL;
		this.service = service;
	}
	public RemitOutPut settlementInterface(RemitTable1 remitTable1, RemitInPutLiquidaciones inPutLiquidaciones) throws java.rmi.RemoteException {
		throw new org.apache.axis.AxisFault("Service not available: " + cachedEndpoint);
	}
}
