/*
 * Result document for the review operation, with one payload setter, setDatos, plus overrides of
 * seven session setters. initialize binds a fresh mainObject to the root of the superclass's
 * document through a StructureArrangerDOMImpl. Each session setter first lets the superclass
 * record the value, then rebuilds mainObject's Session from its current one with just that value
 * replaced. That way the superclass and mainObject hold matching session values.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.Country;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Profile;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.User;

import org.w3c.dom.Document;

public class CenBdiReviewRelEntityDocumResultDOMImpl extends ResultDOMImpl implements ICenBdiReviewRelEntityDocumResult {
  private __CenBdiReviewRelEntityDocum__ mainObject;

  public CenBdiReviewRelEntityDocumResultDOMImpl() throws InvalidResult {
    super();
    initialize ();
  }

  public CenBdiReviewRelEntityDocumResultDOMImpl(Document doc) throws InvalidResult {
    super (doc);
    initialize ();
  }

  public final void setDocument(Document doc) {
    super.setDocument(doc);
    initialize();
  }

  /**
   * Runs from both constructors and from setDocument; replacing mainObject drops any Session or
   * Datos written earlier, so those have to be written again after a setDocument call.
   */
  private void initialize() {
    mainObject = new __CenBdiReviewRelEntityDocum__();
    
    StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl (mainObject, false, true);
    mainObject.writeArranger (arranger);
    
    arranger.setSourceNode (this.getDocument().getDocumentElement());
  }

  /**
   * super.setLanguage runs first, so if it throws InvalidResult, mainObject's session stays
   * unchanged rather than getting ahead of the superclass.
   */
  public void setLanguage(Language lang) throws InvalidResult {
    super.setLanguage (lang);
    // The Session is never changed in place: a new one is built from the seven other current
    // values read through readSession. readSession must already return a Session here. No setter
    // in this class replaces the IP address, so every rebuild copies it unchanged.
    mainObject.writeSession (new Session (mainObject.readSession().getUser(), mainObject.readSession().getCountry(), 
      lang, mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(),
      mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
  }

  /**
   * Same rebuild with country in the second position; the argument order must match Session's
   * constructor: user, country, language, profile, method, session id, authority id, IP address.
   */
  public void setCountry(Country country) throws InvalidResult {
    super.setCountry (country);
    mainObject.writeSession (new Session (mainObject.readSession().getUser(), country, 
      mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), 
      mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
  }

  public void setMethod(Method met) throws InvalidResult {
    super.setMethod (met);
    mainObject.writeSession (new Session (mainObject.readSession().getUser(), mainObject.readSession().getCountry(), 
      mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), met, mainObject.readSession().getSessionId(), 
      mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
  }

  public void setUser(User user) throws InvalidResult {
    super.setUser (user);
    mainObject.writeSession (new Session (user, mainObject.readSession().getCountry(), 
      mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), 
      mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
  }

  public void setProfile(Profile profile) throws InvalidResult {
    super.setProfile (profile);
    mainObject.writeSession (new Session (mainObject.readSession().getUser(), mainObject.readSession().getCountry(), 
      mainObject.readSession().getLanguage(), profile, mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), 
      mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
  }

  /**
   * session_id goes into the sixth position; the authority id and IP address are kept from the
   * current session.
   */
  public void setSessionId(String session_id) throws InvalidResult {
    super.setSessionId (session_id);
    mainObject.writeSession (new Session (mainObject.readSession().getUser(), mainObject.readSession().getCountry(), 
      mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), 
      session_id, mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
  }

  /**
   * Replaces only the seventh value, the session authority id, keeping the other seven from the
   * current session.
   */
  public void setSessionAuthorityId(String session_authority_id) throws InvalidResult {
    super.setSessionAuthorityId (session_authority_id);
    mainObject.writeSession (new Session (mainObject.readSession().getUser(), mainObject.readSession().getCountry(), 
      mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), 
      mainObject.readSession().getSessionId(), session_authority_id, mainObject.readSession().getIPAddress()));
  }

  public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
    ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
  }

  /**
   * Writes only into mainObject; unlike the session setters, it does not pass the value to the
   * superclass.
   */
  public void setDatos(ICenBdiReviewRelEntityDocumResult.Datos myDatos) throws InvalidResult {
    mainObject.setDatos (myDatos);
  }
}
