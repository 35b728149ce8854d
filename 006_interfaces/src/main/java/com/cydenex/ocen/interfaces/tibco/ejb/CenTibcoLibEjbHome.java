/*
 * EJB home interface whose create method returns the CenTibcoLibEjb remote interface.
 */
package com.cydenex.ocen.interfaces.tibco.ejb;

public interface CenTibcoLibEjbHome extends javax.ejb.EJBHome 
{
	CenTibcoLibEjb create()
	 throws 	java.rmi.RemoteException,
			javax.ejb.CreateException;
}
