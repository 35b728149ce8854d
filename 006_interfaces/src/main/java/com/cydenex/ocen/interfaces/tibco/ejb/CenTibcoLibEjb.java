/*
 * Remote EJB component interface with one method taking a start-time string and a serializable
 * listener.
 */
package com.cydenex.ocen.interfaces.tibco.ejb;

public interface CenTibcoLibEjb extends javax.ejb.EJBObject 
{
	void subscribeExecute(String starttime, java.io.Serializable listener) throws
		java.rmi.RemoteException,
		javax.ejb.EJBException
	;
}
