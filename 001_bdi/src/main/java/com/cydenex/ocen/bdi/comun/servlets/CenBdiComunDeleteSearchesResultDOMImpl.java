/*
 * Builds the result of deleting saved searches as a result object backed by a DOM document.
 * initialize runs from both constructors and from setDocument. It creates a fresh main object and
 * hands it a structure arranger whose source is the document's root element. Each session setter
 * updates the superclass first, then replaces the main object's Session with a copy in which only
 * that one value differs. setBusqueda stores the search on the main object, and
 * validateMandatoryFields delegates the top-level check to the arranger kept there.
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

public class CenBdiComunDeleteSearchesResultDOMImpl
    extends ResultDOMImpl
    implements ICenBdiComunDeleteSearchesResult {

  /** The main object */
  private ICenBdiComunDeleteSearchesResult.__CenBdiComunDeleteSearches__
      mainObject;


  //---------------------------------------------------
  //  Instantiation
  //---------------------------------------------------

  /** Creates a new instance with a new Document. Do not use this
    * unless you intend to change the Document, but bear in mind that
    * initializing custom objects may fail.
    * @throws InvalidResult If an LDO cannot be initialized correctly. */
  public CenBdiComunDeleteSearchesResultDOMImpl() throws InvalidResult {
    super();
    // Must follow super, since initialize reads the root element of the document the superclass
    // now holds. Without it mainObject stays null.
    initialize();
  }

  /** Creates a new instance from a Document.
    * @throws InvalidResult If an LDO cannot be initialized correctly. */
  public CenBdiComunDeleteSearchesResultDOMImpl(Document myDocument)
      throws InvalidResult {
    super(myDocument);
    // Same order as the no-argument constructor: the given document is installed before the main
    // object is built over it.
    initialize();
  }

  /**
   * Final, so every document swap rebuilds the main object. A search or session values set before
   * the swap do not reach the new main object.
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

    // A new main object is made per call, so it keeps nothing from an earlier document.
    mainObject
        = new ICenBdiComunDeleteSearchesResult.__CenBdiComunDeleteSearches__();
    // The result classes here pass (false, true). Request classes that fill from a document pass
    // (true, false).
    arranger = new StructureArrangerDOMImpl(mainObject, false, true);
    mainObject.writeArranger(arranger);
    // Only the source node is set. Unlike the request classes, nothing is parsed from the
    // document, and no checked exception needs handling.
    arranger.setSourceNode(this.getDocument().getDocumentElement());
  }

  //---------------------------------------------------
  //  Methods from superclass
  //---------------------------------------------------

  public void setLanguage(Language myLanguage) throws InvalidResult {
    // If the superclass rejects the language with InvalidResult, the rewrite below is skipped and
    // the main object keeps its old session.
    super.setLanguage (myLanguage);

    // Session takes eight positional values. All except the language are copied from the current
    // session, so switching language leaves user, profile and session id as they were.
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

    // Country goes in second position, and the remaining seven values are copied unchanged.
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

    // The method is the fifth argument. Each argument's position must match the constructor's
    // order, or values land in the wrong field.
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

    // The user is the first argument. Country through IP address come from the current session.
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

    // The profile takes the fourth position, and nothing else changes.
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

    // Session id and authority id are both strings, in sixth and seventh place, so swapping them
    // would still compile. Here only the sixth is replaced.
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

    // Only the authority id, in seventh place, is replaced. The IP address stays last.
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
   * The cast holds because initialize always stores a StructureArrangerDOMImpl on the main object.
   */
  public void validateMandatoryFields()
      throws MissingMandatoryFieldException, InvalidValueFormatException {
    ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
  }
  
  
  
  
  //---------------------------------------------------
  //  Busqueda
  //---------------------------------------------------

  public void setBusqueda(ICenBdiComunDeleteSearchesResult.Busqueda 
                               myBusqueda)
    throws InvalidResult {
    
    // The search lives on the main object, so it is lost if setDocument is called afterwards.
    mainObject.setBusqueda(myBusqueda);
  }
                                 

}
