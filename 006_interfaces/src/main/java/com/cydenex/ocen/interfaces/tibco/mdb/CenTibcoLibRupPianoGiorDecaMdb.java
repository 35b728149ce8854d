/*
 * Passes the data object carried by a JMS object message to a remote library EJB under the
 * function name "CenIntRupPianoGiorDecaNE". onMessage runs a fixed sequence for each message: it
 * casts and unwraps the payload, opens an InitialContext, looks up and narrows the EJB home,
 * creates a bean, calls subscribeExecute, and removes the bean. It logs a timestamped trace before
 * each step. Every failure except RemoveException, JMS errors included, is logged and rethrown as
 * EJBException, while a RemoveException is only logged.
 */
package com.cydenex.ocen.interfaces.tibco.mdb;

import com.cydenex.ocen.interfaces.tibco.ejb.CenTibcoLibEjb;
import com.cydenex.ocen.interfaces.tibco.ejb.CenTibcoLibEjbHome;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibRupPianoGiorDecaNEData;

import isf.util.log.Log;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.ejb.MessageDrivenContext;
import javax.jms.ObjectMessage;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

/**
 * The container drives the lifecycle in this order: setMessageDrivenContext, ejbCreate, then
 * onMessage for each message, and finally ejbRemove.
 */
public class CenTibcoLibRupPianoGiorDecaMdb implements
    javax.ejb.MessageDrivenBean, javax.jms.MessageListener {
  /**
   * This context is supplied by the container before the first message.
   */
  MessageDrivenContext ejbContext;

  public void setMessageDrivenContext(MessageDrivenContext mdc) {
    ejbContext = mdc;
  }

  public void ejbCreate() {
  }

  public void onMessage(javax.jms.Message message) {

    final String _JNDI_EJB_NAME = "ocen.interfases.tibco.ejb.CenTibcoLibEjb";
    final String zsCabError = "Error: " + "CenTibcoLibRupPianoGiorDecaMdb";
    // The function name ends in "NE", matching the payload class, and it is both the log prefix
    // and the key passed to subscribeExecute.
    String zsNombreFuncion = "CenIntRupPianoGiorDecaNE";
    CenTibcoLibEjbHome libEjbHome = null;
    CenTibcoLibEjb libEjb = null;
    Context cInitialContext = null;
    Object oLookUpResult = null;
    ObjectMessage objMsg = null;
    CenTibRupPianoGiorDecaNEData stData = null;
    Serializable iosData = null;

    try {
      Log.getInstance().trace(
          "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: "
              + zsNombreFuncion + ": " + "Inicio Funcion "
              + "CenTibcoLibRupPianoGiorDecaMdb");

      Log.getInstance().trace(
          "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: "
              + zsNombreFuncion + ": "
              + "Se recupera el mensaje en un ObjectMessage ");
      // A message of any other JMS type throws ClassCastException, which the final catch turns
      // into EJBException.
      objMsg = (ObjectMessage) message;

      Log.getInstance().trace(
          "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: "
              + zsNombreFuncion + ": "
              + "Se recupera el objeto del mensaje (Clase Data).");
      // A payload that is not a CenTibRupPianoGiorDecaNEData fails here in the same way.
      stData = (CenTibRupPianoGiorDecaNEData) objMsg.getObject();

      Log.getInstance().trace(
          "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: "
              + zsNombreFuncion + ": "
              + "Se Asigna la Clase Data a un objeto serializable.");
      // The payload is assigned without copying, so the EJB receives the same object that was
      // deserialized from the message.
      iosData = stData;

      Log.getInstance().trace(
          "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: "
              + zsNombreFuncion + ": " + "Se inicia el contexto.");

      cInitialContext = new InitialContext();
      Log.getInstance().trace(
          "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: "
              + zsNombreFuncion + ": "
              + "Se busca por JNDI el nombre del EJB a invocar.");
      // A missing or wrong JNDI binding makes this throw NamingException.
      oLookUpResult = cInitialContext.lookup(_JNDI_EJB_NAME);

      Log.getInstance().trace(
          "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: "
              + zsNombreFuncion + ": " + "Se crea el HOME");
      // narrow checks and converts the remote reference to the home type, and throws
      // ClassCastException if it does not match.
      libEjbHome = (CenTibcoLibEjbHome) PortableRemoteObject.narrow(
          oLookUpResult, CenTibcoLibEjbHome.class);

      Log.getInstance().trace(
          "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: "
              + zsNombreFuncion + ": " + "Se crea el EJB");
      // A new bean is created for every message.
      libEjb = (CenTibcoLibEjb) libEjbHome.create();

      Log.getInstance().trace(
          "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: "
              + zsNombreFuncion + ": "
              + "Se invoca el metodo subscribe del EJB");

      // If this throws, remove is skipped, and the error is rethrown through the RemoteException
      // or generic branch.
      libEjb.subscribeExecute(zsNombreFuncion, iosData);

      Log.getInstance().trace(
          "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: "
              + zsNombreFuncion + ": " + "Se destruye el EJB");
      libEjb.remove();

    } catch (javax.jms.JMSException e) {
      // In this class a JMSException from getObject is also rethrown, so a failed unwrap ends the
      // call with EJBException.
      Log.getInstance().error(
          "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: "
              + zsNombreFuncion + ": " + zsCabError + ": "
              + "JMSException --->" + e);
      throw new javax.ejb.EJBException(e);

    } catch (javax.naming.NamingException e) {
      Log.getInstance().error(
          "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: "
              + zsNombreFuncion + ": " + zsCabError + ": "
              + "Error NamingException --->" + e);
      throw new javax.ejb.EJBException(e);

    } catch (java.rmi.RemoteException e) {
      Log.getInstance().error(
          "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: "
              + zsNombreFuncion + ": " + zsCabError + ": "
              + "Error RemoteException --->" + e);
      throw new javax.ejb.EJBException(e);

    } catch (javax.ejb.CreateException e) {
      Log.getInstance().error(
          "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: "
              + zsNombreFuncion + ": " + zsCabError + ": "
              + "Error CreateException --->" + e);
      // A CreateException means no bean exists, so there is nothing to remove.
      throw new javax.ejb.EJBException(e);

    } catch (javax.ejb.RemoveException e) {
      // This branch only logs, so a remove failure still leads to the closing trace and a normal
      // return.
      Log.getInstance().error(
          "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: "
              + zsNombreFuncion + ": " + zsCabError + ": "
              + "Error RemoveException --->" + e);

    } catch (Exception e) {
      // This catches the ClassCastExceptions from the casts and runtime exceptions from the EJB
      // calls.
      Log.getInstance().error(
          "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: "
              + zsNombreFuncion + ": " + zsCabError + ": "
              + "Error Exception --->" + e);
      throw new javax.ejb.EJBException(e);
    }

    // This is reached only after full success or a logged RemoveException.
    Log.getInstance().trace(
        "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: "
            + zsNombreFuncion + ": " + "Fin Funcion "
            + "CenTibcoLibRupPianoGiorDecaMdb");

  }

  public void ejbRemove() {
  }
}
