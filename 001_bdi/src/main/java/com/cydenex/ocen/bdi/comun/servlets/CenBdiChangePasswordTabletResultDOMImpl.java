/*
 * Builds the result of a tablet password change as a result object backed by a DOM document. Both
 * constructors and setDocument run initialize, which creates a fresh main object and links it to a
 * structure arranger over the document's root element. Each session setter updates the superclass
 * first. It then rebuilds the main object's Session with one value replaced and the other seven
 * copied from the current session, so the two stay in step. setUserData hands the user data to the
 * main object, and validateMandatoryFields asks the stored arranger to check the top-level
 * structure.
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

public class CenBdiChangePasswordTabletResultDOMImpl
    extends ResultDOMImpl
    implements ICenBdiChangePasswordTabletResult {

  /** The main object */
  private ICenBdiChangePasswordTabletResult.__CenBdiChangePasswordTablet__
      mainObject;


  //---------------------------------------------------
  //  Instantiation
  //---------------------------------------------------

  /** Creates a new instance with a new Document. Do not use this
    * unless you intend to change the Document, but bear in mind that
    * initializing custom objects may fail.
    * @throws InvalidResult If an LDO cannot be initialized correctly. */
  public CenBdiChangePasswordTabletResultDOMImpl() throws InvalidResult {
    // initialize must run after super, because it reads the root element of the document that the
    // superclass now holds.
    super();
    initialize();
  }

  /** Creates a new instance from a Document.
    * @throws InvalidResult If an LDO cannot be initialized correctly. */
  public CenBdiChangePasswordTabletResultDOMImpl(Document myDocument)
      throws InvalidResult {
    super(myDocument);
    // Without this call mainObject stays null, and every setter below fails on its first use.
    initialize();
  }

  /**
   * Final, so that replacing the document always rebuilds the main object. User data and session
   * values written before this call are not carried over to the new main object.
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

    // A new main object is made on each call, so nothing from an earlier document is mixed in.
    mainObject
        = new ICenBdiChangePasswordTabletResult.__CenBdiChangePasswordTablet__();
    // The same flag pair is used by the other result classes here. The request classes pass (true,
    // false) or no flags.
    arranger = new StructureArrangerDOMImpl(mainObject, false, true);
    // The arranger is kept on the main object so that validateMandatoryFields can fetch it later
    // through readArranger.
    mainObject.writeArranger(arranger);
    // Unlike the request classes, no values are read from the document. The root element is only
    // set as the source node, and there is no checked exception to handle.
    arranger.setSourceNode(this.getDocument().getDocumentElement());
  }

  //---------------------------------------------------
  //  Methods from superclass
  //---------------------------------------------------

  public void setLanguage(Language myLanguage) throws InvalidResult {
    // The superclass is updated first. If it throws InvalidResult, the rewrite below is skipped
    // and the main object keeps its old session.
    super.setLanguage (myLanguage);

    // Session is rebuilt rather than changed in place. The seven other values are copied from the
    // current session and only the language is replaced, so a new language keeps the same user,
    // country and session id.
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

    // Country is the second of the eight positional arguments. The rest are copied unchanged.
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

    // The method goes in fifth position.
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

    // Only the fourth argument, the profile, differs from the current session.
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

    // Session id and authority id are both strings, in sixth and seventh position, so swapping
    // them would still compile. Here only the sixth changes.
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

    // The new authority id takes the seventh position, and the IP address is carried over last.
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
  
  
  
  public void setUserData(ICenBdiChangePasswordTabletResult.UserData 
                               myUserData)
    throws InvalidResult {
    
    // The user data lives on the main object, so a later setDocument call drops it.
    mainObject.setUserData(myUserData);
  }
                                 
}
