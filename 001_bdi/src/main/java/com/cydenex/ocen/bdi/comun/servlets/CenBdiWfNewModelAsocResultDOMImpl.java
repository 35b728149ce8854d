/*
 * Builds an XML result document through a typed content object carrying a Long return value.
 * initialize creates that object, binds a StructureArrangerDOMImpl to it with flags false and
 * true, and attaches the document's root element as its source node without reading it. Each
 * session setter updates the base result first, then replaces the content object's Session with a
 * copy in which only the changed field differs. Both constructors and setDocument rerun
 * initialize, which swaps in a new content object.
 */
package com.cydenex.ocen.bdi.comun.servlets;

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

public class CenBdiWfNewModelAsocResultDOMImpl extends ResultDOMImpl implements ICenBdiWfNewModelAsocResult {

  /**
   * Recreated by each initialize call; setReturn and the session setters write to whichever
   * instance is current.
   */
  private ICenBdiWfNewModelAsocResult.__CenBdiWfNewModelAsoc__ mainObject;
  
  public CenBdiWfNewModelAsocResultDOMImpl () throws InvalidResult {
     super();
    // Runs after the base constructor so that getDocument already has a document whose root
    // element can be attached.
    initialize();
  }
  
  public CenBdiWfNewModelAsocResultDOMImpl (org.w3c.dom.Document pDoc) throws InvalidResult {
    super(pDoc);
    initialize();
  }

  /** 
   * @param pDocument
   */
  public final void setDocument(org.w3c.dom.Document pDocument) {
     super.setDocument(pDocument);
     // The base class must receive the new document before initialize attaches the arranger to its
     // root element.
     initialize();
  }
   
  /**
   * Se encarga de asignarle un objeto de contenido al XML procedente de una petición, y de vincularlo con éste controlador
   */
  private void initialize() {
    mainObject = new ICenBdiWfNewModelAsocResult.__CenBdiWfNewModelAsoc__();

    StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
    mainObject.writeArranger(arranger);
    // Only the source node is set; unlike the request side, nothing is filled from the document.
    arranger.setSourceNode(getDocument().getDocumentElement());
  }

  public void setLanguage(Language language) throws InvalidResult {
    // An InvalidRequest... rather InvalidResult from the base setter leaves the content object's
    // session as it was.
    super.setLanguage(language);
    // A new Session replaces the old one, with the language taken from the argument and the other
    // seven fields read from the current session.
    mainObject.writeSession(new Session(mainObject.readSession().getUser(),
                                        mainObject.readSession().getCountry(),
                                        language,
                                        mainObject.readSession().getProfile(),
                                        mainObject.readSession().getMethod(),
                                        mainObject.readSession().getSessionId(),
                                        mainObject.readSession().getSessionAuthorityId(),
                                        mainObject.readSession().getIPAddress()));
  }

  public void setCountry(Country country) throws InvalidResult {
    super.setCountry(country);
    // Country is the second argument; all the other fields are copied unchanged.
    mainObject.writeSession(new Session(mainObject.readSession().getUser(),
                                        country,
                                        mainObject.readSession().getLanguage(),
                                        mainObject.readSession().getProfile(),
                                        mainObject.readSession().getMethod(),
                                        mainObject.readSession().getSessionId(),
                                        mainObject.readSession().getSessionAuthorityId(),
                                        mainObject.readSession().getIPAddress()));
  }

  public void setMethod(Method method) throws InvalidResult {
    super.setMethod(method);
    // The new method goes in fifth position, and the rest of the fields come from readSession.
    mainObject.writeSession(new Session(mainObject.readSession().getUser(),
                                        mainObject.readSession().getCountry(),
                                        mainObject.readSession().getLanguage(),
                                        mainObject.readSession().getProfile(),
                                        method,
                                        mainObject.readSession().getSessionId(),
                                        mainObject.readSession().getSessionAuthorityId(),
                                        mainObject.readSession().getIPAddress()));
  }

  public void setUser(User user) throws InvalidResult {
    super.setUser(user);
    // The user leads the argument list, and the other fields are carried over from the current
    // session.
    mainObject.writeSession(new Session(user,
                                        mainObject.readSession().getCountry(),
                                        mainObject.readSession().getLanguage(),
                                        mainObject.readSession().getProfile(),
                                        mainObject.readSession().getMethod(),
                                        mainObject.readSession().getSessionId(),
                                        mainObject.readSession().getSessionAuthorityId(),
                                        mainObject.readSession().getIPAddress()));
  }

  public void setProfile(Profile profile) throws InvalidResult {
    super.setProfile(profile);
    // Profile is the fourth field; the argument order must match the Session constructor, or
    // values would land in the wrong fields.
    mainObject.writeSession(new Session(mainObject.readSession().getUser(),
                                        mainObject.readSession().getCountry(),
                                        mainObject.readSession().getLanguage(),
                                        profile,
                                        mainObject.readSession().getMethod(),
                                        mainObject.readSession().getSessionId(),
                                        mainObject.readSession().getSessionAuthorityId(),
                                        mainObject.readSession().getIPAddress()));
  }

  public void setSessionId(String sessionId) throws InvalidResult {
    super.setSessionId(sessionId);
    // The session id takes the sixth slot, and the others are copied unchanged.
    mainObject.writeSession(new Session(mainObject.readSession().getUser(),
                                        mainObject.readSession().getCountry(),
                                        mainObject.readSession().getLanguage(),
                                        mainObject.readSession().getProfile(),
                                        mainObject.readSession().getMethod(),
                                        sessionId,
                                        mainObject.readSession().getSessionAuthorityId(),
                                        mainObject.readSession().getIPAddress()));
  }

  public void setSessionAuthorityId(String sessionAuthorityId) throws InvalidResult {
    super.setSessionAuthorityId(sessionAuthorityId);
    // Only the seventh field changes; the IP address is still copied from the existing session.
    mainObject.writeSession(new Session(mainObject.readSession().getUser(),
                                        mainObject.readSession().getCountry(),
                                        mainObject.readSession().getLanguage(),
                                        mainObject.readSession().getProfile(),
                                        mainObject.readSession().getMethod(),
                                        mainObject.readSession().getSessionId(),
                                        sessionAuthorityId,
                                        mainObject.readSession().getIPAddress()));
  }
    
  /**
   * @throws MissingMandatoryFieldException
   */
  public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
    ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
  }
  
  /**
   * @param myReturn
   */
 public void setReturn(java.lang.Long myReturn) throws InvalidResult {
    // The value goes straight to the content object; no base-class setter runs first.
    mainObject.setReturn(myReturn);
  }
}
