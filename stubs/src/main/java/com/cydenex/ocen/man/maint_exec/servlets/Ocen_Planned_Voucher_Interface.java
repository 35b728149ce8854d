// Stand-in for a generated web-service client class of an outside server (no registry serves it).
package com.cydenex.ocen.man.maint_exec.servlets;

import java.util.Calendar;

public interface Ocen_Planned_Voucher_Interface extends java.rmi.Remote {
	public Oceninterfacepv_plannedVoucherExit InterfacePV(String ppctwPcompany, String ppctwPcreateuser, String ppctwPworkorder, String ppctwPcomments, String ppctwPstorelocation, Calendar ppctwPrequireddate, String ppctwPdeliveryplace, String ppctwPplannedvoucherNumber, String ppctwPsegment1, String ppctwPsegment2, String ppctwPsegment3, String ppctwPsegment4, String ppctwPsegment5, String ppctwPsegment6, String ppctwPsegment7, String ppctwPsegment8, String ppctwPsegment9, String ppctwPsegment10, Oceninterfacepv_SpareAndQuantity[] ppctwPspareandquantity) throws java.rmi.RemoteException;
}
