/*
 * Consumes a JMS message carrying a CenTibSapPmOdmPmidDegeAddNEData object and passes it, tagged
 * CenIntSapPmOdmPmidDegeAddNE, to a CenTibcoLibEjb. For each message, onMessage unwraps the
 * payload, looks up and narrows the home, creates a bean, calls subscribeExecute and removes the
 * bean, so nothing is kept between messages. JMS and remove failures are only logged. Naming,
 * remote, create and all other failures are logged and rethrown as EJBException.
 */
package com.cydenex.ocen.interfaces.tibco.mdb;

import com.cydenex.ocen.interfaces.tibco.ejb.CenTibcoLibEjb;
import com.cydenex.ocen.interfaces.tibco.ejb.CenTibcoLibEjbHome;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmOdmPmidDegeAddNEData;

import isf.util.log.Log;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.sql.Timestamp;

import javax.ejb.CreateException;
import javax.ejb.MessageDrivenBean;
import javax.ejb.MessageDrivenContext;
import javax.ejb.RemoveException;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

/**
 * MDB para consumir los mensajes recibidos y pasar la clase Data
 * del mensaje al EJB CenTibcoLibEjb.
 */
public class CenTibcoLibSapPmOdmPmidDegeAddMdb implements MessageDrivenBean,MessageListener
{

	// ----------------------------------------------------------------------
	// Instance variables
	// ----------------------------------------------------------------------
	MessageDrivenContext ejbContext;	// MDB Context


	// ----------------------------------------------------------------------
	// MDB onMessage method - The onMessage method is called when a message
	//                        arrives
	// ----------------------------------------------------------------------

	public void onMessage (Message message)
	{
		//Nombre de la función que se pasa al Ejb
		final String zsNombreFuncion = "CenIntSapPmOdmPmidDegeAddNE";
		//String donde se establece la cabecera del error.
		final String zsCabError = "Error: CenTibcoLibSapPmOdmPmidDegeMdb";
		//Nombre JNDI del Ejb.
		final String _JNDI_EJB_NAME = "ocen.interfases.tibco.ejb.CenTibcoLibEjb";


		//Definicion de Variables
		CenTibcoLibEjbHome libEjbHome = null;
		// These are locals set again for each message, so one delivery never reuses another's
		// context, home or bean.
		CenTibcoLibEjb libEjb = null;
		Context cInitialContext = null;
		Object oLookUpResult = null;
		ObjectMessage objMsg = null;
		CenTibSapPmOdmPmidDegeAddNEData stData = null;
		Serializable iosData = null;

		try
		{
						
			Log.getInstance().trace("[" + new Timestamp(System.currentTimeMillis()).toString()+ "]: "+zsNombreFuncion+": Inicio Funcion CenTibcoLibSapPmOdmPmidDegeMdb");

			Log.getInstance().trace("[" + new Timestamp(System.currentTimeMillis()).toString()+ "]: "+zsNombreFuncion+": Se recupera el mensaje en un ObjectMessage ");
			// A message that is not an ObjectMessage fails this cast with ClassCastException,
			// which the generic Exception handler turns into an EJBException.
			objMsg = (ObjectMessage) message;
						
			Log.getInstance().trace("[" + new Timestamp(System.currentTimeMillis()).toString()+ "]: "+zsNombreFuncion+": Se recupera el objeto del mensaje (Clase Data).");
			// getObject may throw JMSException, which is only logged. A payload of another class
			// fails the cast, while a null body passes the cast and reaches subscribeExecute as
			// null.
			stData = (CenTibSapPmOdmPmidDegeAddNEData) objMsg.getObject();
						
			Log.getInstance().trace("[" + new Timestamp(System.currentTimeMillis()).toString()+ "]: "+zsNombreFuncion+": Se Asigna la Clase Data a un objeto serializable.");
			// This assignment compiles only because the data class implements Serializable, the
			// declared type of the value handed to subscribeExecute.
			iosData = stData;

			Log.getInstance().trace("[" + new Timestamp(System.currentTimeMillis()).toString()+ "]: "+zsNombreFuncion+": Se inicia el contexto.");
			cInitialContext = new InitialContext();
						
			Log.getInstance().trace("[" + new Timestamp(System.currentTimeMillis()).toString()+ "]: "+zsNombreFuncion+": Se busca por JNDI el nombre del EJB a invocar.");
			oLookUpResult = cInitialContext.lookup( _JNDI_EJB_NAME );
						
			Log.getInstance().trace("[" + new Timestamp(System.currentTimeMillis()).toString()+ "]: "+zsNombreFuncion+": Se crea el HOME");
			// narrow is used instead of a plain cast so that the lookup result is converted to the
			// remote home type. A wrong type ends in ClassCastException and then in the generic
			// handler.
			libEjbHome = (CenTibcoLibEjbHome)PortableRemoteObject.narrow( oLookUpResult, CenTibcoLibEjbHome.class );
						
			Log.getInstance().trace("[" + new Timestamp(System.currentTimeMillis()).toString()+ "]: "+zsNombreFuncion+": Se crea el EJB");
			libEjb = libEjbHome.create();
						
			Log.getInstance().trace("[" + new Timestamp(System.currentTimeMillis()).toString()+ "]: "+zsNombreFuncion+": Se invoca el metodo subscribe del EJB");
			// zsNombreFuncion is both the log tag and the first argument the EJB receives, so
			// renaming it changes what is sent, not just the traces.
			libEjb.subscribeExecute(zsNombreFuncion, iosData);

			Log.getInstance().trace("[" + new Timestamp(System.currentTimeMillis()).toString()+ "]: "+zsNombreFuncion+": Se destruye el EJB");
			// remove runs only if subscribeExecute returned normally. An exception from the call
			// jumps straight to a handler and skips this line.
			libEjb.remove();
						
		}
		catch ( JMSException e )
		{
			// The error is only logged. onMessage then returns normally and writes the closing
			// trace, so no exception reaches the container.
			Log.getInstance().error("[" + new Timestamp(System.currentTimeMillis()).toString()+ "]: "+zsNombreFuncion+": "+zsCabError+": JMSException --->"+ e);
		} 
		catch ( NamingException e )
		{
			Log.getInstance().error("[" + new Timestamp(System.currentTimeMillis()).toString()+ "]: "+zsNombreFuncion+": "+zsCabError+": Error NamingException --->"+ e);
			throw new javax.ejb.EJBException(e);
		} 
		catch ( RemoteException e )
		{
			Log.getInstance().error("[" + new Timestamp(System.currentTimeMillis()).toString()+ "]: "+zsNombreFuncion+": "+zsCabError+": Error RemoteException --->"+ e);
			throw new javax.ejb.EJBException(e);
		} 
		catch ( CreateException e )
		{
			Log.getInstance().error("[" + new Timestamp(System.currentTimeMillis()).toString()+ "]: "+zsNombreFuncion+": "+zsCabError+": Error CreateException --->"+ e);
			throw new javax.ejb.EJBException(e);
		} 
		catch ( RemoveException e )
		{
			// This can only come from remove, after subscribeExecute has already finished, so it
			// is logged without being rethrown.
			Log.getInstance().error("[" + new Timestamp(System.currentTimeMillis()).toString()+ "]: "+zsNombreFuncion+": "+zsCabError+": Error RemoveException --->"+ e);
		} 
		catch ( Exception e )
		{
			// This catch-all must stay last, because Java rejects a handler for a subclass that
			// comes after it.
			Log.getInstance().error("[" + new Timestamp(System.currentTimeMillis()).toString()+ "]: "+zsNombreFuncion+": "+zsCabError+": Error Exception --->"+ e);
			throw new javax.ejb.EJBException(e);
		}
		// This is reached on success or after a JMSException or RemoveException. The rethrowing
		// handlers leave the method before this trace.
		Log.getInstance().trace("[" + new Timestamp(System.currentTimeMillis()).toString()+ "]: "+zsNombreFuncion+": Fin Funcion CenTibcoLibSapPmOdmPmidDegeMdb");
	}
	
	// ----------------------------------------------------------------------
	// Standard MDB methods
	// ----------------------------------------------------------------------
	public void setMessageDrivenContext (MessageDrivenContext mdc)
	{ this.ejbContext = mdc; }
	/**
	 * Empty because the home lookup, bean creation and removal all happen inside each onMessage
	 * call.
	 */
	public void ejbCreate ()
	{ }
	public void ejbRemove ()
	{ }
}
