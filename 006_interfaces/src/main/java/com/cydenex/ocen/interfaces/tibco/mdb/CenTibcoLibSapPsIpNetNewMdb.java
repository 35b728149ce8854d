/*
 * Receives a JMS ObjectMessage whose body is a CenTibSapPsIpNetNewData object and passes that
 * object to the remote CenTibcoLibEjb bean under the operation name "CenIntSapPsIpNetNew". The
 * container calls setMessageDrivenContext, then ejbCreate, then onMessage once per delivered
 * message, and finally ejbRemove. For each message, onMessage looks up the home through JNDI,
 * creates a new bean, calls subscribeExecute and removes the bean, so no bean reference is kept
 * between messages. Failures are logged, then either end the call quietly or are rethrown to the
 * container as EJBException, depending on the exception type.
 */
package com.cydenex.ocen.interfaces.tibco.mdb;

import com.cydenex.ocen.interfaces.tibco.ejb.CenTibcoLibEjb;
import com.cydenex.ocen.interfaces.tibco.ejb.CenTibcoLibEjbHome;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPsIpNetNewData;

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

public class CenTibcoLibSapPsIpNetNewMdb implements  MessageDrivenBean, MessageListener{
	/**
	 * Container context, set by setMessageDrivenContext before the first message arrives.
	 */
	MessageDrivenContext ejbContext;
    public void setMessageDrivenContext(MessageDrivenContext mdc) {      
        ejbContext = mdc;
    }
    public CenTibcoLibSapPsIpNetNewMdb(){
    	
    }
    public void ejbCreate(){}
    /**
     * A trace line is written before each step, so the last one logged marks the step that failed.
     */
    public void onMessage(Message message){
    	// Must equal the name the library bean's home is bound under, or lookup fails with
    	// NamingException.
    	final String _JNDI_EJB_NAME		= "ocen.interfases.tibco.ejb.CenTibcoLibEjb";
    	final String zsCabError			= "Error: CenTibcoLibSapPsIpNetNewMdb";
    	// Used as the log prefix and as the operation name handed to subscribeExecute, so changing
    	// it changes what the library bean is asked to do.
    	final String zsNombreFuncion	= "CenIntSapPsIpNetNew";
    	CenTibcoLibEjbHome libEjbHome 	= null;
    	CenTibcoLibEjb libEjb 			= null;
    	Context cInitialContext 		= null;
    	Object oLookUpResult 			= null;
    	ObjectMessage objMsg 			= null;
    	CenTibSapPsIpNetNewData stData	= null;
    	// Refers to the same object as stData under a wider type; no copy is made.
    	Serializable iosData			= null;
    	try{
    		Log.getInstance().trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+zsNombreFuncion+": Inicio Funcion CenTibcoLibSapPsIpNetNewMdb");
    		Log.getInstance().trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+zsNombreFuncion+": Se recupera el mensaje en un ObjectMessage ");
    		// A non-ObjectMessage raises ClassCastException here, which the last handler turns
    		// into EJBException.
    		objMsg = (ObjectMessage)message; 
    		Log.getInstance().trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+zsNombreFuncion+": Se recupera el objeto del mensaje (Clase Data).");
    		// getObject deserializes the body and may throw JMSException, which is only logged; a
    		// body of another class fails the cast, but a null body passes and is forwarded as
    		// null.
    		stData = (CenTibSapPsIpNetNewData)objMsg.getObject();
    		Log.getInstance().trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+zsNombreFuncion+": Se Asigna la Clase Data a un objeto serializable.");
    		iosData=stData;
    		Log.getInstance().trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+zsNombreFuncion+": Se inicia el contexto.");
    		// A fresh InitialContext with default environment settings is created on every
    		// message.
    		cInitialContext = new InitialContext();
    		Log.getInstance().trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+zsNombreFuncion+": Se busca por JNDI el nombre del EJB a invocar.");
    		oLookUpResult = cInitialContext.lookup(_JNDI_EJB_NAME);
    		Log.getInstance().trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+zsNombreFuncion+": Se crea el HOME");
    		// narrow handles RMI-IIOP stubs that a plain cast to the home interface may not
    		// accept.
    		libEjbHome = (CenTibcoLibEjbHome)PortableRemoteObject.narrow(oLookUpResult,CenTibcoLibEjbHome.class);
    		Log.getInstance().trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+zsNombreFuncion+": Se crea el EJB");
    		libEjb = libEjbHome.create();
    		Log.getInstance().trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+zsNombreFuncion+": Se invoca el metodo subscribe del EJB");
    		// A RemoteException here skips the remove call below.
    		libEjb.subscribeExecute(zsNombreFuncion, iosData);
    		Log.getInstance().trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+zsNombreFuncion+": Se destruye el EJB");
    		// Releases the bean created for this message.
    		libEjb.remove();
    		
    	}catch(JMSException e){
			// Only logged, so the method continues to the closing trace line and returns normally.
			Log.getInstance().error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+zsNombreFuncion + ": "+zsCabError+": JMSException --->" + e);
		}catch(NamingException e){
			Log.getInstance().error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+zsNombreFuncion + ": "+zsCabError+": Error NamingException --->" + e);
			// By EJB rules, the container discards this bean instance when onMessage throws a
			// system exception.
			throw new javax.ejb.EJBException(e);
		}catch(RemoteException e){
			Log.getInstance().error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+zsNombreFuncion + ": "+zsCabError+": Error RemoteException --->" + e);
			throw new javax.ejb.EJBException(e);
		}catch(CreateException e){
			Log.getInstance().error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+zsNombreFuncion + ": "+zsCabError+": Error CreateException --->" + e);
			throw new javax.ejb.EJBException(e);
		}catch(RemoveException e){
			// Only remove throws this, after subscribeExecute has returned, so the method still
			// ends normally.
			Log.getInstance().error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+zsNombreFuncion + ": "+zsCabError+": Error RemoveException --->" + e);
		}catch(Exception e){
			// Handles any remaining exception, among them ClassCastException from the casts above.
			Log.getInstance().error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+zsNombreFuncion + ": "+zsCabError+": Error Exception --->" + e);
			throw new javax.ejb.EJBException(e);
		}
    	// Reached only on success, JMSException or RemoveException, because every other handler
    	// throws.
    	Log.getInstance().trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+zsNombreFuncion+": Fin Funcion CenTibcoLibSapPsIpNetNewMdb");
    }
    
    public void ejbRemove(){};    
}
