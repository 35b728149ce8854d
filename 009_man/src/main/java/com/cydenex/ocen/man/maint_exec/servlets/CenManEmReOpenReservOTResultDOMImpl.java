/*
 * Builds a result carrying an Ok Long and an Error String on a DOM document, while keeping the
 * holder's Session in step with the base result's session fields. initialize makes a fresh holder,
 * binds it to a structure arranger and points the arranger at the document root; both constructors
 * and setDocument run it. Every session setter updates the base class first and then writes a new
 * Session to the holder with one field swapped and the other seven copied. Since initialize writes
 * no session, anything set through these setters before setDocument is absent from the new holder.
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
 * Implementation of ICenManEmReOpenReservOTResult interface to a DOMImpl of the result.
 * 
 * @see ICenManEmReOpenReservOTResult
 * @see ResultDOMImpl
 */
public class CenManEmReOpenReservOTResultDOMImpl
    extends ResultDOMImpl
    implements
      ICenManEmReOpenReservOTResult
{
  private ICenManEmReOpenReservOTResult.__CenManEmReOpenReservOT__ mainObject;

  /**
   * Relies on the base no-argument constructor leaving a document in place, since initialize
   * dereferences getDocument() at once.
   */
  public CenManEmReOpenReservOTResultDOMImpl()
      throws InvalidResult
  {
    initialize();
  }

  public CenManEmReOpenReservOTResultDOMImpl(Document myDocument)
      throws InvalidResult
  {
    super(myDocument);
    initialize();
  }

  /**
   * Final, so a subclass cannot replace the document without initialize also rebuilding the
   * holder.
   */
  public final void setDocument(Document document) {
    super.setDocument(document);
    initialize();
  }

  private void initialize(){
    mainObject = new ICenManEmReOpenReservOTResult.__CenManEmReOpenReservOT__();
    StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
    mainObject.writeArranger(arranger);
    // Only the source node is set here; no values are read from the document.
    arranger.setSourceNode(this.getDocument().getDocumentElement());
  }

  public void setLanguage(Language language) throws InvalidResult {
    // If the base setter throws InvalidResult, the holder's session stays as it was.
    super.setLanguage(language);
    // Each field read calls readSession() again, so the holder must already hold a session; for
    // example, with language L and country C, setLanguage(L2) writes C and L2 plus the unchanged
    // user, profile, method, ids and IP address.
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
    // Country is swapped in the second slot; the rest is copied.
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
    // Method is swapped in the fifth slot.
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
    // User goes in the first slot of the new Session.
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
    // Profile goes in the fourth slot.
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
    // Session id goes in the sixth slot.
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
    // The authority id goes in the seventh slot; the IP address is copied by every setter because
    // no setter for it exists here.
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
   * The cast holds because initialize is the only place in this class that stores an arranger, and
   * it stores a StructureArrangerDOMImpl.
   */
  public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
  {
    ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
  }


  /**
   * @param myOk Long value.
   */
  public void setOk(Long myOk) throws InvalidResult {
    // Stored on the current holder, so a later setDocument, which builds a new holder, drops it.
    mainObject.setOk(myOk);
  }


  /**
   * @param myError String value.
   */
  public void setError(String myError) throws InvalidResult {
    // Same as setOk: the value lives in the current holder and is lost when setDocument rebuilds
    // it.
    mainObject.setError(myError);
  }


}
