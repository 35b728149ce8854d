/*
 * Builds a prices-table result on a DOM document and keeps the holder's Session in step with the
 * session fields of the base result. initialize creates a fresh holder bound to a structure
 * arranger whose source is the document root, and both constructors and setDocument call it. Each
 * session setter first updates the base class, then writes a new Session to the holder that copies
 * all current fields and swaps in the one being set. Because initialize never writes a session,
 * session values written before setDocument do not carry over to the new holder.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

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

/**
 * Implementation of ICenManEmPricesTableResult interface to a DOMImpl of the result.
 * 
 * @see ICenManEmPricesTableResult
 * @see ResultDOMImpl
 */
public class CenManEmPricesTableResultDOMImpl
    extends ResultDOMImpl
    implements
      ICenManEmPricesTableResult
{
  private ICenManEmPricesTableResult.__CenManEmPricesTable__ mainObject;

  /**
   * Calls initialize after the implicit base no-argument constructor, which must leave
   * getDocument() non-null or getDocumentElement() throws a NullPointerException.
   */
  public CenManEmPricesTableResultDOMImpl()
      throws InvalidResult
  {
    initialize();
  }

  public CenManEmPricesTableResultDOMImpl(Document myDocument)
      throws InvalidResult
  {
    super(myDocument);
    initialize();
  }

  /**
   * Declared final so subclasses cannot skip the reinitialization that rebinds a new holder to the
   * new document's root.
   */
  public final void setDocument(Document document) {
    super.setDocument(document);
    initialize();
  }

  private void initialize(){
    mainObject = new ICenManEmPricesTableResult.__CenManEmPricesTable__();
    StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
    mainObject.writeArranger(arranger);
    // Only the source node is set; no data is read from the document, unlike the request classes,
    // which call fillFromNode.
    arranger.setSourceNode(this.getDocument().getDocumentElement());
  }

  public void setLanguage(Language language) throws InvalidResult {
    // The base setter runs first, so if it throws InvalidResult the holder's session is left
    // unchanged.
    super.setLanguage(language);
    // readSession() is called once per copied field, so it must return a session here; for
    // example, with user U, country C and language L, setLanguage(L2) writes U, C, L2 and keeps
    // profile, method, both ids and the IP address.
    mainObject.writeSession(new Session( mainObject.readSession().getUser(),
                                         mainObject.readSession().getCountry(),
                                         language,
                                         mainObject.readSession().getProfile(),
                                         mainObject.readSession().getMethod(),
                                         mainObject.readSession().getSessionId(),
                                         mainObject.readSession().getSessionAuthorityId(),
                                         mainObject.readSession().getIPAddress() ));
  }

  public void setCountry(Country country) throws InvalidResult {
    // Same pattern as setLanguage, with the new country in the second constructor slot.
    super.setCountry(country);
    mainObject.writeSession(new Session( mainObject.readSession().getUser(),
                                         country,
                                         mainObject.readSession().getLanguage(),
                                         mainObject.readSession().getProfile(),
                                         mainObject.readSession().getMethod(),
                                         mainObject.readSession().getSessionId(),
                                         mainObject.readSession().getSessionAuthorityId(),
                                         mainObject.readSession().getIPAddress() ));
  }

  public void setMethod(Method method) throws InvalidResult {
    // The method goes in the fifth slot; the other seven come from the current session.
    super.setMethod(method);
    mainObject.writeSession(new Session( mainObject.readSession().getUser(),
                                         mainObject.readSession().getCountry(),
                                         mainObject.readSession().getLanguage(),
                                         mainObject.readSession().getProfile(),
                                         method,
                                         mainObject.readSession().getSessionId(),
                                         mainObject.readSession().getSessionAuthorityId(),
                                         mainObject.readSession().getIPAddress() ));
  }

  public void setUser(User user) throws InvalidResult {
    // The user replaces the first slot of the copied session.
    super.setUser(user);
    mainObject.writeSession(new Session( user,
                                         mainObject.readSession().getCountry(),
                                         mainObject.readSession().getLanguage(),
                                         mainObject.readSession().getProfile(),
                                         mainObject.readSession().getMethod(),
                                         mainObject.readSession().getSessionId(),
                                         mainObject.readSession().getSessionAuthorityId(),
                                         mainObject.readSession().getIPAddress() ));
  }

  public void setProfile(Profile profile) throws InvalidResult {
    // The profile fills the fourth slot; the rest are copied.
    super.setProfile(profile);
    mainObject.writeSession(new Session( mainObject.readSession().getUser(),
                                         mainObject.readSession().getCountry(),
                                         mainObject.readSession().getLanguage(),
                                         profile,
                                         mainObject.readSession().getMethod(),
                                         mainObject.readSession().getSessionId(),
                                         mainObject.readSession().getSessionAuthorityId(),
                                         mainObject.readSession().getIPAddress() ));
  }

  public void setSessionId(String sessionId) throws InvalidResult {
    // The session id fills the sixth slot, before the session authority id.
    super.setSessionId(sessionId);
    mainObject.writeSession(new Session( mainObject.readSession().getUser(),
                                         mainObject.readSession().getCountry(),
                                         mainObject.readSession().getLanguage(),
                                         mainObject.readSession().getProfile(),
                                         mainObject.readSession().getMethod(),
                                         sessionId,
                                         mainObject.readSession().getSessionAuthorityId(),
                                         mainObject.readSession().getIPAddress() ));
  }

  public void setSessionAuthorityId(String sessionAuthorityId) throws InvalidResult {
    // The session authority id fills the seventh slot; the IP address, which has no setter here,
    // is copied by every setter.
    super.setSessionAuthorityId(sessionAuthorityId);
    mainObject.writeSession(new Session( mainObject.readSession().getUser(),
                                         mainObject.readSession().getCountry(),
                                         mainObject.readSession().getLanguage(),
                                         mainObject.readSession().getProfile(),
                                         mainObject.readSession().getMethod(),
                                         mainObject.readSession().getSessionId(),
                                         sessionAuthorityId,
                                         mainObject.readSession().getIPAddress() ));
  }

  /**
   * Reads the arranger back from the holder and casts it; this works because initialize stored a
   * StructureArrangerDOMImpl there.
   */
  public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
  {
    ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
  }


  /**
   * @param myGlobal Global instance.
   */
  public void setGlobal(ICenManEmPricesTableResult.Global myGlobal) throws InvalidResult {
    // Stored on the current holder, so a later setDocument, which builds a new holder, drops it.
    mainObject.setGlobal(myGlobal);
  }


}
