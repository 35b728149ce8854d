/*
 * Builds the result of creating or modifying saved searches as a result object backed by a DOM
 * document. Both constructors and setDocument call initialize. It makes a fresh main object and
 * gives it a structure arranger whose source node is the document's root element. Every session
 * setter passes the value to the superclass first, then writes the main object a new Session that
 * differs from the current one in just that value. setBusqueda places the search on the main
 * object, and validateMandatoryFields has the stored arranger check the top-level structure.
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

import org.w3c.dom.Document;

public class CenBdiComunNewModifySearchesResultDOMImpl
    extends ResultDOMImpl
    implements ICenBdiComunNewModifySearchesResult {

  /** The main object */
  private ICenBdiComunNewModifySearchesResult.__CenBdiComunNewModifySearches__
      mainObject;


  //---------------------------------------------------
  //  Instantiation
  //---------------------------------------------------

  /** Creates a new instance with a new Document. Do not use this
    * unless you intend to change the Document, but bear in mind that
    * initializing custom objects may fail.
    * @throws InvalidResult If an LDO cannot be initialized correctly. */
  public CenBdiComunNewModifySearchesResultDOMImpl() throws InvalidResult {
    super();
    // initialize needs the document that super has just set up. Skipping it would leave mainObject
    // null for every later call.
    initialize();
  }

  /** Creates a new instance from a Document.
    * @throws InvalidResult If an LDO cannot be initialized correctly. */
  public CenBdiComunNewModifySearchesResultDOMImpl(Document myDocument)
      throws InvalidResult {
    super(myDocument);
    // The supplied document is installed by super before initialize builds the main object over
    // it.
    initialize();
  }

  /**
   * Final, so a new document always gets a new main object. Anything set on the old main object,
   * including the search and session values, is left behind.
   */
  public final void setDocument(Document myDocument) {
    super.setDocument(myDocument);
    initialize();
  }

  //---------------------------------------------------
  //  Internal methods
  //---------------------------------------------------

  private void initialize() {
    StructureArrangerDOMImpl arranger;

    // A fresh instance on each call keeps state from an earlier document out.
    mainObject
        = new ICenBdiComunNewModifySearchesResult.__CenBdiComunNewModifySearches__();
    // Result classes pass (false, true). The search request classes pass (true, false) and then
    // call fillFromNode.
    arranger = new StructureArrangerDOMImpl(mainObject, false, true);
    mainObject.writeArranger(arranger);
    // Nothing is parsed here; the root element only becomes the source node. That is why, unlike
    // the request classes, there is no try block.
    arranger.setSourceNode(this.getDocument().getDocumentElement());
  }

  //---------------------------------------------------
  //  Methods from superclass
  //---------------------------------------------------

  public void setLanguage(Language myLanguage) throws InvalidResult {
    // The superclass goes first. If it throws InvalidResult, the main object's session is not
    // rewritten.
    super.setLanguage (myLanguage);

    // A new Session replaces the old one. Seven values are read back from the current session and
    // the language is swapped in, so user, country, profile, method, both ids and IP address stay
    // the same.
    mainObject.writeSession(new Session (
        mainObject.readSession().getUser(),
        mainObject.readSession().getCountry(),
        myLanguage,
        mainObject.readSession().getProfile(),
        mainObject.readSession().getMethod(),
        mainObject.readSession().getSessionId(),
        mainObject.readSession().getSessionAuthorityId(),
        mainObject.readSession().getIPAddress()));
  }

  public void setCountry(Country myCountry) throws InvalidResult {
    super.setCountry(myCountry);

    // Country is the second argument, and everything else is copied.
    mainObject.writeSession(new Session (
        mainObject.readSession().getUser(),
        myCountry,
        mainObject.readSession().getLanguage(),
        mainObject.readSession().getProfile(),
        mainObject.readSession().getMethod(),
        mainObject.readSession().getSessionId(),
        mainObject.readSession().getSessionAuthorityId(),
        mainObject.readSession().getIPAddress()));
  }

  public void setMethod(Method myMethod) throws InvalidResult {
    super.setMethod(myMethod);

    // The new method fills the fifth slot of the eight.
    mainObject.writeSession(new Session (
        mainObject.readSession().getUser(),
        mainObject.readSession().getCountry(),
        mainObject.readSession().getLanguage(),
        mainObject.readSession().getProfile(),
        myMethod,
        mainObject.readSession().getSessionId(),
        mainObject.readSession().getSessionAuthorityId(),
        mainObject.readSession().getIPAddress()));
  }

  public void setUser(User myUser) throws InvalidResult {
    super.setUser(myUser);

    // The user leads the argument list. All later values come from the current session.
    mainObject.writeSession(new Session (
        myUser,
        mainObject.readSession().getCountry(),
        mainObject.readSession().getLanguage(),
        mainObject.readSession().getProfile(),
        mainObject.readSession().getMethod(),
        mainObject.readSession().getSessionId(),
        mainObject.readSession().getSessionAuthorityId(),
        mainObject.readSession().getIPAddress()));
  }

  public void setProfile(Profile myProfile) throws InvalidResult {
    super.setProfile(myProfile);

    // Only the profile, in fourth place, is new.
    mainObject.writeSession(new Session (
        mainObject.readSession().getUser(),
        mainObject.readSession().getCountry(),
        mainObject.readSession().getLanguage(),
        myProfile,
        mainObject.readSession().getMethod(),
        mainObject.readSession().getSessionId(),
        mainObject.readSession().getSessionAuthorityId(),
        mainObject.readSession().getIPAddress()));
  }

  public void setSessionId(String mySessionId) throws InvalidResult {
    super.setSessionId(mySessionId);

    // The session id sits sixth, next to the authority id. Both are strings, so the compiler would
    // not catch them swapped.
    mainObject.writeSession(new Session (
        mainObject.readSession().getUser(),
        mainObject.readSession().getCountry(),
        mainObject.readSession().getLanguage(),
        mainObject.readSession().getProfile(),
        mainObject.readSession().getMethod(),
        mySessionId,
        mainObject.readSession().getSessionAuthorityId(),
        mainObject.readSession().getIPAddress()));
  }

  public void setSessionAuthorityId(String mySessionAuthorityId) 
    throws InvalidResult {

    super.setSessionAuthorityId(mySessionAuthorityId);

    // The authority id in seventh place is the only replaced value. The IP address is copied last.
    mainObject.writeSession(new Session (
        mainObject.readSession().getUser(),
        mainObject.readSession().getCountry(),
        mainObject.readSession().getLanguage(),
        mainObject.readSession().getProfile(),
        mainObject.readSession().getMethod(),
        mainObject.readSession().getSessionId(),
        mySessionAuthorityId, 
        mainObject.readSession().getIPAddress()));
  }

  /**
   * initialize always stores a StructureArrangerDOMImpl, which is what makes this cast hold.
   */
  public void validateMandatoryFields()
      throws MissingMandatoryFieldException, InvalidValueFormatException {
    ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
  }
  
  
  
  
  //---------------------------------------------------
  //  Busqueda
  //---------------------------------------------------

  public void setBusqueda(ICenBdiComunNewModifySearchesResult.Busqueda 
                               myBusqueda)
    throws InvalidResult {
    
    // The search is held by the main object, so calling setDocument later discards it.
    mainObject.setBusqueda(myBusqueda);
  }
                                 

}
