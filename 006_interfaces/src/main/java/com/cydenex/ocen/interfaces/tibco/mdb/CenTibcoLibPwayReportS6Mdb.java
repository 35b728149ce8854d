/*
 * Handles JMS object messages whose body is a CenTibPwayReportS6Data by handing that body to a
 * CenTibcoLibEjb session bean located through JNDI. onMessage runs one linear sequence: cast the
 * message, extract and cast the payload, open an InitialContext, look up and narrow the home,
 * create a bean, call subscribeExecute with "CenIntPwayReportS6" and the payload, then remove the
 * bean. Each step is preceded by a trace line carrying a timestamp and the function name. Only the
 * container context outlives a single call. Failures of lookup, remote calls, creation and any
 * unexpected exception are logged and rethrown as EJBException, while JMSException and
 * RemoveException are logged and swallowed.
 */
package com.cydenex.ocen.interfaces.tibco.mdb;

import com.cydenex.ocen.interfaces.tibco.ejb.CenTibcoLibEjb;
import com.cydenex.ocen.interfaces.tibco.ejb.CenTibcoLibEjbHome;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibPwayReportS6Data;

import isf.util.log.Log;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.sql.Timestamp;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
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
 * Manejador de Mensajes
 * CenTibcoLibPwayReportS6Mdb, define el evento a ejecutar por la cola, solo
 * genera la auditoria que fue recibido el mensaje, recupera los datos y solo
 * instancia a la libreria que ejecutara la informacion en las tablas
 */
public class CenTibcoLibPwayReportS6Mdb implements MessageDrivenBean,
		MessageListener {
	
	private MessageDrivenContext ejbContext;
	
	public void setMessageDrivenContext( MessageDrivenContext mdc ) {
		ejbContext = mdc;
	}
	
	/**
	 * Left empty since onMessage obtains its context and bean afresh for every message.
	 */
	public void ejbCreate() {
		
	}
	
	public void onMessage(Message message) {
		// Must equal the JNDI binding of the CenTibcoLibEjb home; otherwise lookup throws
		// NamingException, which becomes an EJBException.
		final String jndiEjbName = "ocen.interfases.tibco.ejb.CenTibcoLibEjb";
		final String zsCabError = "Error: CenTibcoLibPwayReportS6Mdb";
		// Sent to subscribeExecute as its first argument and used as the log prefix, so renaming
		// it alters the library call itself.
		final String zsNombreFuncion = "CenIntPwayReportS6";
		
		CenTibcoLibEjbHome			libEjbHome		= null; // EJB
		CenTibcoLibEjb				libEjb			= null;
		Context						cInitialContext	= null; // Contexto
		Object						oLookUpResult	= null;
		ObjectMessage				objMsg 			= null; // Mensaje
		CenTibPwayReportS6Data		stData 			= null; // Data
		Serializable				iosData			= null; // Data serializable que se instancia a la libreria
		
		try {
			Log.getInstance().trace(
					"[" + (new Timestamp( System.currentTimeMillis() ) ).toString() +
					"]: " + zsNombreFuncion + ": Inicio Funcion CenTibcoLibPwayReportS6Mdb");
			
			// Se recupera el mensaje
			// Se castea el mensaje en ObjectMessage
			// para extraer el objeto a un objeto serializable
			// y poder pasarlo como parametro a la libreria.
		    Log.getInstance().trace( 
		    		"[" + (new Timestamp( System.currentTimeMillis() ) ).toString() +
					"]: "+ zsNombreFuncion + ": Se recupera el mensaje en un ObjectMessage ");
			// Non-ObjectMessage input throws ClassCastException here, which is caught by the
			// general Exception handler and rethrown as EJBException.
			objMsg = (ObjectMessage) message;
			//Recuperamos el objeto del mensaje
			Log.getInstance().trace( 
					"[" + (new Timestamp( System.currentTimeMillis() ) ).toString() +
					"]: "+ zsNombreFuncion + ": Se recupera el objeto del mensaje (Clase Data).");
			// A body of a different class also fails here, but a null body passes the cast and is
			// forwarded as null.
			stData = (CenTibPwayReportS6Data) objMsg.getObject();
			Log.getInstance().trace( 
					"[" + (new Timestamp( System.currentTimeMillis() ) ).toString() +
					"]: "+ zsNombreFuncion + ": Se Asigna la Clase Data a un objeto serializable." );
			iosData = stData;
			Log.getInstance().trace( 
					"[" + (new Timestamp( System.currentTimeMillis() ) ).toString() +
					"]: "+ zsNombreFuncion + ": Se inicia el contexto." );
			cInitialContext = new InitialContext();
			Log.getInstance().trace( 
					"[" + (new Timestamp( System.currentTimeMillis() ) ).toString() +
					"]: "+ zsNombreFuncion + ": Se busca por JNDI el nombre del EJB a invocar." );
			oLookUpResult = cInitialContext.lookup( jndiEjbName );
			Log.getInstance().trace( 
					"[" + (new Timestamp( System.currentTimeMillis() ) ).toString() +
					"]: "+ zsNombreFuncion + ": Se crea el HOME" );
			// The lookup result may be an RMI-IIOP stub, so narrow is needed to obtain a usable
			// CenTibcoLibEjbHome.
			libEjbHome = (CenTibcoLibEjbHome) PortableRemoteObject.narrow(
					oLookUpResult, CenTibcoLibEjbHome.class );
			Log.getInstance().trace( 
					"[" + (new Timestamp( System.currentTimeMillis() ) ).toString() +
					"]: "+ zsNombreFuncion + ": Se crea el EJB" );
			// A new bean per message, paired with the remove call after subscribeExecute; a
			// CreateException is rethrown as EJBException.
			libEjb = libEjbHome.create();
			Log.getInstance().trace( 
					"[" + (new Timestamp( System.currentTimeMillis() ) ).toString() +
					"]: "+ zsNombreFuncion + ": Se invoca el metodo subscribe del EJB" );
			libEjb.subscribeExecute( zsNombreFuncion , iosData );
			Log.getInstance().trace( 
					"[" + (new Timestamp( System.currentTimeMillis() ) ).toString() +
					"]: "+ zsNombreFuncion + ": Se destruye el EJB" );
			// Only reached when subscribeExecute completed, and a failure here is logged but does
			// not fail the message.
			libEjb.remove();
		} catch( JMSException e ) {
			// Swallowed after logging, so the method falls through to the closing trace line.
			Log.getInstance().error( 
					"[" + (new Timestamp( System.currentTimeMillis() ) ).toString() +
					"]: "+ zsNombreFuncion + ": " + zsCabError + ": JMSException --->" + e);
		} catch( NamingException e ) {
			Log.getInstance().error( 
					"[" + (new Timestamp( System.currentTimeMillis() ) ).toString() +
					"]: "+ zsNombreFuncion + ": " + zsCabError + ": Error NamingException --->" + e);
			throw new EJBException(e);
		} catch( RemoteException e ) {
			Log.getInstance().error( 
					"[" + (new Timestamp( System.currentTimeMillis() ) ).toString() +
					"]: "+ zsNombreFuncion + ": " + zsCabError + ": Error RemoteException --->" + e);
			throw new EJBException(e);
		} catch( CreateException e ) {
			Log.getInstance().error( 
					"[" + (new Timestamp( System.currentTimeMillis() ) ).toString() +
					"]: "+ zsNombreFuncion + ": " + zsCabError + ": Error CreateException --->" + e);
			throw new EJBException(e);
		} catch( RemoveException e ) {
			Log.getInstance().error( 
					"[" + (new Timestamp( System.currentTimeMillis() ) ).toString() +
					"]: "+ zsNombreFuncion + ": " + zsCabError + ": Error RemoveException --->" + e);
		} catch( Exception e ) {
			// Also catches runtime exceptions such as failed casts, so they reach the container as
			// EJBException rather than escaping unlogged.
			Log.getInstance().error( 
					"[" + (new Timestamp( System.currentTimeMillis() ) ).toString() +
					"]: "+ zsNombreFuncion + ": " + zsCabError + ": Error Exception --->" + e);
			throw new EJBException(e);
		}
		// Logged only on success or after one of the two handlers that do not rethrow.
		Log.getInstance().trace( 
				"[" + (new Timestamp( System.currentTimeMillis() ) ).toString() +
				"]: "+ zsNombreFuncion + ": Fin Funcion CenTibcoLibPwayReportS6Mdb");
	}
	
	public void ejbRemove() {
		
	}
	
	 

}
