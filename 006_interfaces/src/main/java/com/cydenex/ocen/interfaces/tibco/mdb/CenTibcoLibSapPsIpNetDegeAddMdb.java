/*
 * Receives a JMS ObjectMessage whose body is a CenTibSapPsIpNetDegeAddNEData object and passes
 * that object to the remote CenTibcoLibEjb bean under the operation name
 * "CenIntSapPsIpNetDegeAddNE". The container calls setMessageDrivenContext, then ejbCreate, then
 * onMessage once per delivered message, and finally ejbRemove. For each message, onMessage looks
 * up the bean's home through JNDI, creates a new bean, calls subscribeExecute and removes the
 * bean, so no bean reference outlives a message. Failures are logged, then either end the call
 * quietly or go back to the container as EJBException, depending on the exception type.
 */
package com.cydenex.ocen.interfaces.tibco.mdb;

import com.cydenex.ocen.interfaces.tibco.ejb.CenTibcoLibEjb;
import com.cydenex.ocen.interfaces.tibco.ejb.CenTibcoLibEjbHome;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPsIpNetDegeAddNEData;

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

public class CenTibcoLibSapPsIpNetDegeAddMdb implements  MessageDrivenBean, MessageListener{
	/**
	 * Container context, assigned by setMessageDrivenContext before any message is delivered.
	 */
	MessageDrivenContext ejbContext;
    public void setMessageDrivenContext(MessageDrivenContext mdc) {      
        ejbContext = mdc;
    }
    public CenTibcoLibSapPsIpNetDegeAddMdb(){
    	
    }
    public void ejbCreate(){}
    /**
     * Each step writes a trace line before it runs, so the last trace line in the log shows which
     * step failed.
     */
    public void onMessage(Message message){
    	// Must match the name the library bean's home is bound under exactly, or lookup throws
    	// NamingException.
    	final String _JNDI_EJB_NAME		= "ocen.interfases.tibco.ejb.CenTibcoLibEjb";
    	final String zsCabError			= "Error: CenTibcoLibPsIpNetDegeMdb";
    	// Prefixes every log line and is also the operation name passed to subscribeExecute, so
    	// renaming it changes what the library bean receives.
    	final String zsNombreFuncion	= "CenIntSapPsIpNetDegeAddNE";
    	CenTibcoLibEjbHome libEjbHome 	= null;
    	CenTibcoLibEjb libEjb 			= null;
    	Context cInitialContext 		= null;
    	Object oLookUpResult 			= null;
    	ObjectMessage objMsg 			= null;
    	CenTibSapPsIpNetDegeAddNEData stData = null;
    	// Refers to the same object as stData; only the static type changes and nothing is copied.
    	Serializable iosData			= null;
    	try{
    		Log.getInstance().trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+zsNombreFuncion+": Inicio Funcion CenTibcoLibPsIpNetDegeMdb");
    		Log.getInstance().trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+zsNombreFuncion+": Se recupera el mensaje en un ObjectMessage ");
    		// A message that is not an ObjectMessage throws ClassCastException here, which reaches
    		// the last handler and is rethrown as EJBException.
    		objMsg = (ObjectMessage)message; 
    		Log.getInstance().trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+zsNombreFuncion+": Se recupera el objeto del mensaje (Clase Data).");
    		// getObject deserializes the body and may throw JMSException, which is only logged; a
    		// body of another class fails the cast, while a null body passes it and is forwarded
    		// as null.
    		stData = (CenTibSapPsIpNetDegeAddNEData)objMsg.getObject();
    		Log.getInstance().trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+zsNombreFuncion+": Se Asigna la Clase Data a un objeto serializable.");
    		iosData=stData;
    		Log.getInstance().trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+zsNombreFuncion+": Se inicia el contexto.");
    		// A new InitialContext with the default environment is built for every message.
    		cInitialContext = new InitialContext();
    		Log.getInstance().trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+zsNombreFuncion+": Se busca por JNDI el nombre del EJB a invocar.");
    		oLookUpResult = cInitialContext.lookup(_JNDI_EJB_NAME);
    		Log.getInstance().trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+zsNombreFuncion+": Se crea el HOME");
    		// narrow is needed because the lookup may return an RMI-IIOP stub, which a plain cast
    		// to the home interface may reject.
    		libEjbHome = (CenTibcoLibEjbHome)PortableRemoteObject.narrow(oLookUpResult,CenTibcoLibEjbHome.class);
    		Log.getInstance().trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+zsNombreFuncion+": Se crea el EJB");
    		libEjb = libEjbHome.create();
    		Log.getInstance().trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+zsNombreFuncion+": Se invoca el metodo subscribe del EJB");
    		// If this throws, remove below is not reached.
    		libEjb.subscribeExecute(zsNombreFuncion, iosData);
    		Log.getInstance().trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+zsNombreFuncion+": Se destruye el EJB");
    		// Frees the bean created above, keeping one bean per message.
    		libEjb.remove();
    		
    	}catch(JMSException e){
			// Only logged: execution goes on to the closing trace line and onMessage returns
			// normally.
			Log.getInstance().error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+zsNombreFuncion + ": "+zsCabError+": JMSException --->" + e);
		}catch(NamingException e){
			Log.getInstance().error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+zsNombreFuncion + ": "+zsCabError+": Error NamingException --->" + e);
			// Under EJB rules, a system exception thrown from onMessage makes the container
			// discard this bean instance.
			throw new javax.ejb.EJBException(e);
		}catch(RemoteException e){
			Log.getInstance().error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+zsNombreFuncion + ": "+zsCabError+": Error RemoteException --->" + e);
			throw new javax.ejb.EJBException(e);
		}catch(CreateException e){
			Log.getInstance().error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+zsNombreFuncion + ": "+zsCabError+": Error CreateException --->" + e);
			throw new javax.ejb.EJBException(e);
		}catch(RemoveException e){
			// Only remove throws this, and by then subscribeExecute has already returned, so the
			// call ends normally.
			Log.getInstance().error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+zsNombreFuncion + ": "+zsCabError+": Error RemoveException --->" + e);
		}catch(Exception e){
			// Catches anything left, including ClassCastException from the casts above.
			Log.getInstance().error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+zsNombreFuncion + ": "+zsCabError+": Error Exception --->" + e);
			throw new javax.ejb.EJBException(e);
		}
    	// Reached only after success, a JMSException or a RemoveException, since every other
    	// handler throws.
    	Log.getInstance().trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+zsNombreFuncion+": Fin Funcion CenTibcoLibPsIpNetDegeMdb");
    }
    
    public void ejbRemove(){};    
}
