/*
 * Reads a request out of a DOM document and exposes three optional values: IdOt, Type and
 * OptimistLock. initialize builds a fresh holder, attaches a structure arranger filled from the
 * root element, then stores a Session copied from the active session; the constructor and
 * setDocument both run it. Each exists method calls its getter and reports false both when the
 * value is null and when the read throws InvalidRequest.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManEmReOpenReservOTRequest interface to a DOMImpl of the request.
 * 
 * @see ICenManEmReOpenReservOTRequest
 * @see RequestDOMImp
 */
public class CenManEmReOpenReservOTRequestDOMImpl
    extends RequestDOMImp
    implements
      ICenManEmReOpenReservOTRequest
{
  private ICenManEmReOpenReservOTRequest.__CenManEmReOpenReservOT__ mainObject;

  public CenManEmReOpenReservOTRequestDOMImpl(Document myDocument)
  {
    super(myDocument);
    initialize();
  }

  public final void setDocument(Document document) {
    super.setDocument(document);
    initialize();
  }

  private void initialize() {
    mainObject = new ICenManEmReOpenReservOTRequest.__CenManEmReOpenReservOT__();
    try {
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
      mainObject.writeArranger(arranger);
      // The arranger is handed to the holder before filling, so validateMandatoryFields can
      // retrieve it with readArranger.
      arranger.fillFromNode(this.getDocument().getDocumentElement());
      // Eight fields are copied one to one from the active session into a new Session on the
      // holder.
      Request.ActiveSession activeSession = this.getActiveSession();
      mainObject.writeSession(new Session( activeSession.getUser(),
                                           activeSession.getCountry(),
                                           activeSession.getLanguage(),
                                           activeSession.getProfile(),
                                           activeSession.getMethod(),
                                           activeSession.getSessionId(),
                                           activeSession.getSessionAuthorityId(),
                                           activeSession.getIPAddress() ));
    }
    catch (InvalidValueFormatException ex) {
      // Checked failures are rethrown unchecked with the original kept as cause, so the
      // constructor and setDocument declare no checked exceptions.
      throw new RuntimeException(ex);
    } catch (InvalidRequest ex){
      throw new RuntimeException(ex);
    }
  }

  public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
  {
    ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
  }


  /**
   * @return Long value.
   * @throws InvalidRequest
   */
  public Long getIdOt() throws InvalidRequest{
     return mainObject.getIdOt();
  }

  /**
  * @return <code>true</code> if IdOt is set;
  *         <code>false</code> otherwise.
  */
  public boolean existsIdOt(){
    try{
      // A failed read and a missing IdOt both give false.
      return (getIdOt() != null);
    }
    catch(InvalidRequest e){
      return false;
    }
  }

  /**
   * @return String value.
   * @throws InvalidRequest
   */
  public String getType() throws InvalidRequest{
     return mainObject.getType();
  }

  /**
  * @return <code>true</code> if Type is set;
  *         <code>false</code> otherwise.
  */
  public boolean existsType(){
    try{
      // Same rule as existsIdOt: null or InvalidRequest gives false.
      return (getType() != null);
    }
    catch(InvalidRequest e){
      return false;
    }
  }

  /**
   * @return Long value.
   * @throws InvalidRequest
   */
  public Long getOptimistLock() throws InvalidRequest{
     return mainObject.getOptimistLock();
  }

  /**
  * @return <code>true</code> if OptimistLock is set;
  *         <code>false</code> otherwise.
  */
  public boolean existsOptimistLock(){
    try{
      // Same rule as existsIdOt: null or InvalidRequest gives false.
      return (getOptimistLock() != null);
    }
    catch(InvalidRequest e){
      return false;
    }
  }

}
