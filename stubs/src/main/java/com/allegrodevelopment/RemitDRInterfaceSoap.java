// Stand-in for the generated Allegro REMIT web-service client (no registry serves it).
package com.allegrodevelopment;

import eu.europa.acer.www.REMIT.REMITTable1_V2_xsd.RemitTable1;

public interface RemitDRInterfaceSoap extends java.rmi.Remote {
	RemitOutPut settlementInterface(RemitTable1 remitTable1, RemitInPutLiquidaciones inPutLiquidaciones) throws java.rmi.RemoteException;
}
