package com.cydenex.ocen.start;

import java.rmi.NoSuchObjectException;
import java.rmi.Remote;
import java.rmi.RemoteException;

import javax.rmi.CORBA.PortableRemoteObjectDelegate;

/**
 * Delegate of javax.rmi.PortableRemoteObject for the EJB homes bound in this JVM by
 * CenTibcoStartListener: the objects are local, so narrow() is a checked cast and there is
 * nothing to export or connect. Chosen through the system property
 * javax.rmi.CORBA.PortableRemoteObjectClass.
 */
public class CenTibcoNarrowDelegate implements PortableRemoteObjectDelegate
{
	public void exportObject(Remote obj) throws RemoteException {}

	public Remote toStub(Remote obj) throws NoSuchObjectException
	{
		return obj;
	}

	public void unexportObject(Remote obj) throws NoSuchObjectException {}

	public Object narrow(Object narrowFrom, Class narrowTo) throws ClassCastException
	{
		if (narrowFrom == null || narrowTo.isInstance(narrowFrom))
			return narrowFrom;
		throw new ClassCastException(narrowFrom.getClass().getName() + " is not a " + narrowTo.getName());
	}

	public void connect(Remote target, Remote source) throws RemoteException {}
}
