/*
 * Receives JMS object messages whose payload is a CenTibSirapMeeteringData and passes that payload
 * to the CenTibcoLibEjb session bean, tagged with the key "CenIntSirapMeetering". onMessage runs a
 * fixed chain: cast the message, unwrap and cast the payload, open a JNDI InitialContext, look up
 * and narrow the home, create a bean, call subscribeExecute, then remove the bean. A trace line is
 * written before each step, so the last trace shows how far a failed message got. No state is
 * carried from one message to the next.
 */
package com.cydenex.ocen.interfaces.tibco.mdb;

import com.cydenex.ocen.interfaces.tibco.ejb.CenTibcoLibEjb;
import com.cydenex.ocen.interfaces.tibco.ejb.CenTibcoLibEjbHome;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSirapMeeteringData;

import isf.util.log.Log;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.ejb.CreateException;
import javax.ejb.MessageDrivenBean;
import javax.ejb.MessageDrivenContext;
import javax.ejb.RemoveException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

public class CenTibcoLibSirapMeeteringMdb implements MessageDrivenBean, MessageListener {

	   /**
	    * Supplied by the container through setMessageDrivenContext, which the EJB lifecycle calls
	    * before ejbCreate and before any message is delivered.
	    */
	   MessageDrivenContext ejbContext;

	    public void setMessageDrivenContext (MessageDrivenContext mdc) {
	        ejbContext = mdc;
	    }

	    /**
	     * Required by the EJB 2.x message-driven bean contract; nothing is prepared here because
	     * the lookup and bean creation are repeated for every message.
	     */
	    public void ejbCreate() {}

	    /**
	     * Handles one message from start to end; the bean created here serves a single
	     * subscribeExecute call and is then removed, so nothing survives into the next call.
	     */
	    public void onMessage(Message message) {

			// JNDI name of the library EJB home, kept exactly as bound; it is looked up on every
			// message rather than cached.
			final String _JNDI_EJB_NAME = "ocen.interfases.tibco.ejb.CenTibcoLibEjb";
			final String zsCabError= "Error: CenTibcoLibSirapMeeteringMdb";
			// Used as the prefix of every log line and passed to the EJB as the first argument of
			// subscribeExecute, so it is what ties this feed's data to its handling there.
			final String zsNombreFuncion = "CenIntSirapMeetering";

			CenTibcoLibEjbHome libEjbHome 	= null;			
			CenTibcoLibEjb libEjb	 				= null;

			Context cInitialContext	= null;
			Object oLookUpResult		= null;

	        ObjectMessage objMsg = null;
	        CenTibSirapMeeteringData stData = null;
	        Serializable iosData = null;

	    	try{

				Log.getInstance().trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: " + zsNombreFuncion + ": " + "Inicio Funcion CenTibcoLibSirapMeeteringMdb");
				Log.getInstance().trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: " + zsNombreFuncion + ": " + "Se recupera el mensaje en un ObjectMessage "); 
	            // If the message is not an ObjectMessage this cast throws ClassCastException,
	            // which falls through to the generic Exception handler and is rethrown as an
	            // EJBException.
	            objMsg = (ObjectMessage) message; 
				Log.getInstance().trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: " + zsNombreFuncion + ": " + "Se recupera el objeto del mensaje (Clase Data)."); 
				// getObject deserializes the body; a payload of another class fails this cast,
				// while a null body casts without error and reaches subscribeExecute as null.
				stData = (CenTibSirapMeeteringData) objMsg.getObject(); 
				Log.getInstance().trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: " + zsNombreFuncion + ": " + "Se Asigna la Clase Data a un objeto serializable.");
				iosData = stData;
				Log.getInstance().trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: " + zsNombreFuncion + ": " + "Se inicia el contexto.");
		        cInitialContext = new InitialContext();
				Log.getInstance().trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: " + zsNombreFuncion + ": " + "Se busca por JNDI el nombre del EJB a invocar.");
				oLookUpResult		 = cInitialContext.lookup(_JNDI_EJB_NAME);
				Log.getInstance().trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: " + zsNombreFuncion + ": " + "Se crea el HOME");
	            // narrow is the RMI-IIOP way to convert a looked-up remote reference to the home
	            // interface; a plain Java cast can fail when the lookup returns an IIOP stub.
	            libEjbHome = (CenTibcoLibEjbHome) PortableRemoteObject.narrow(oLookUpResult, CenTibcoLibEjbHome.class);
				Log.getInstance().trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: " + zsNombreFuncion + ": " + "Se crea el EJB");
				// A CreateException or RemoteException here is rethrown as an EJBException, so
				// subscribeExecute is not reached.
				libEjb = libEjbHome.create();
				Log.getInstance().trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: " + zsNombreFuncion + ": " + "Se invoca el metodo subscribe del EJB");
				libEjb.subscribeExecute(zsNombreFuncion, iosData);
				Log.getInstance().trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: " + zsNombreFuncion + ": " + "Se destruye el EJB");
				// Runs only if every earlier step succeeded; a RemoveException here is just
				// logged, because by this point the payload has already been handed to the EJB.
				libEjb.remove();	
	        
			} catch (javax.jms.JMSException jms) {
				// A JMSException while reading the message is logged and not rethrown, so
				// onMessage returns normally and the closing trace line still runs.
				Log.getInstance().error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: " + zsNombreFuncion + ": " + zsCabError + ": " + "JMSException --->" + jms);
			} catch (javax.naming.NamingException namee)  {
				Log.getInstance().error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: " + zsNombreFuncion + ": " + zsCabError + ": " + "Error NamingException --->" + namee);
				// Wrapping in EJBException, a system exception, tells the container the delivery
				// failed instead of letting onMessage return normally.
				throw new javax.ejb.EJBException(namee);
			} catch (java.rmi.RemoteException remote) {
				Log.getInstance().error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: " + zsNombreFuncion + ": " + zsCabError + ": " + "Error RemoteException --->" + remote);
				throw new javax.ejb.EJBException(remote);
			} catch (CreateException cre) {
				Log.getInstance().error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: " + zsNombreFuncion + ": " + zsCabError + ": " + "Error CreateException --->" + cre);
				throw new javax.ejb.EJBException(cre);
			} catch( RemoveException re) {
				Log.getInstance().error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: " + zsNombreFuncion + ": " + zsCabError + ": " + "Error RemoveException --->" + re);
			} catch( Exception ex) {
				// Catches unchecked failures such as a wrong message or payload type, plus
				// anything else not handled above, and rethrows them wrapped like the lookup
				// errors.
				Log.getInstance().error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: " + zsNombreFuncion + ": " + zsCabError + ": " + "Error Exception --->" + ex);
				throw new javax.ejb.EJBException(ex);
		} 
	        
	        // Reached only when the try block completes or a JMSException or RemoveException was
	        // swallowed; every rethrowing path skips it.
	        Log.getInstance().trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: " + zsNombreFuncion + ": " + "Fin Funcion CenTibcoLibSirapMeeteringMdb");
	    }

	    /**
	     * Each bean instance holds no resources between messages, so removal has nothing to
	     * release.
	     */
	    public void ejbRemove() {}
}
