/*
 * Builds the user-synchronisation result: a DOM-backed ResultDOMImpl wrapping one
 * __SincronizacionUsuarios__ object that holds the reply. initialize runs from both constructors
 * and from setDocument, creating a fresh mainObject with its own arranger bound to the document's
 * root element. The session setters update the base result and then rebuild mainObject's Session
 * with one field changed. The reply setters for user lists, new and removed profiles, tablet code,
 * message and error code pass straight to mainObject. validateMandatoryFields checks the result
 * before it is used.
 */
package com.cydenex.ocen.man.mobile.servlets;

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

public class SincronizacionUsuariosResultDOMImpl extends ResultDOMImpl implements ISincronizacionUsuariosResult {

  /**
   * This is the same object type that the request class parses into. Here it is built empty by
   * initialize and filled through the setters, and it is replaced whenever the document changes.
   */
  private __SincronizacionUsuarios__ mainObject;

  public SincronizacionUsuariosResultDOMImpl() throws InvalidResult {
    super();
    initialize();
  }

  public SincronizacionUsuariosResultDOMImpl(Document pDocument) throws InvalidResult {
    super(pDocument);
    initialize();
  }
  
  @Override
  public final void setDocument(Document document) {
    super.setDocument(document);
    initialize();
  }
  
  /**
   * The arranger is created with the flags false and true, in the opposite order to the request
   * class. It is bound as the source node rather than filled from the node, so any existing
   * content of the document is not read into mainObject.
   */
  private void initialize() {
    mainObject = new __SincronizacionUsuarios__();
    StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
    mainObject.writeArranger(arranger);
    // getDocument() must be non-null by now; the base constructor or base setDocument has to run
    // before this method.
    arranger.setSourceNode(getDocument().getDocumentElement());
  }

  @Override
  public void setLanguage(Language myLanguage) throws InvalidResult {
    super.setLanguage(myLanguage);
    // Copy-and-replace: all Session values except the language are read from mainObject's current
    // session. That session must already exist, because initialize writes none.
    mainObject.writeSession(new Session(mainObject.readSession().getUser(),
                                        mainObject.readSession().getCountry(),
                                        myLanguage,
                                        mainObject.readSession().getProfile(),
                                        mainObject.readSession().getMethod(),
                                        mainObject.readSession().getSessionId(),
                                        mainObject.readSession().getSessionAuthorityId(),
                                        mainObject.readSession().getIPAddress()));
  }

  @Override
  public void setCountry(Country myCountry) throws InvalidResult {
    super.setCountry(myCountry);
    mainObject.writeSession(new Session(mainObject.readSession().getUser(),
                                        myCountry,
                                        mainObject.readSession().getLanguage(),
                                        mainObject.readSession().getProfile(),
                                        mainObject.readSession().getMethod(),
                                        mainObject.readSession().getSessionId(),
                                        mainObject.readSession().getSessionAuthorityId(),
                                        mainObject.readSession().getIPAddress()));
  }

  @Override
  public void setMethod(Method myMethod) throws InvalidResult {
    super.setMethod(myMethod);
    mainObject.writeSession(new Session(mainObject.readSession().getUser(),
                                        mainObject.readSession().getCountry(),
                                        mainObject.readSession().getLanguage(),
                                        mainObject.readSession().getProfile(),
                                        myMethod,
                                        mainObject.readSession().getSessionId(),
                                        mainObject.readSession().getSessionAuthorityId(),
                                        mainObject.readSession().getIPAddress()));
  }

  @Override
  public void setUser(User myUser) throws InvalidResult {
    super.setUser(myUser);
    // The new user goes in first position, and the other seven values come from the current
    // session. As a result, setUser(U2) followed by setCountry(C2) leaves both U2 and C2 in place.
    mainObject.writeSession(new Session(myUser,
                                        mainObject.readSession().getCountry(),
                                        mainObject.readSession().getLanguage(),
                                        mainObject.readSession().getProfile(),
                                        mainObject.readSession().getMethod(),
                                        mainObject.readSession().getSessionId(),
                                        mainObject.readSession().getSessionAuthorityId(),
                                        mainObject.readSession().getIPAddress()));
  }

  @Override
  public void setProfile(Profile myProfile) throws InvalidResult {
    super.setProfile(myProfile);
    mainObject.writeSession(new Session(mainObject.readSession().getUser(),
                                        mainObject.readSession().getCountry(),
                                        mainObject.readSession().getLanguage(),
                                        myProfile,
                                        mainObject.readSession().getMethod(),
                                        mainObject.readSession().getSessionId(),
                                        mainObject.readSession().getSessionAuthorityId(),
                                        mainObject.readSession().getIPAddress()));
  }

  @Override
  public void setSessionId(String mySessionId) throws InvalidResult {
    super.setSessionId(mySessionId);
    // The two adjacent String arguments are the session id (sixth) and the authority id (seventh).
    // Keep mySessionId in the sixth position, because a swap would still compile.
    mainObject.writeSession(new Session(mainObject.readSession().getUser(),
                                        mainObject.readSession().getCountry(),
                                        mainObject.readSession().getLanguage(),
                                        mainObject.readSession().getProfile(),
                                        mainObject.readSession().getMethod(),
                                        mySessionId,
                                        mainObject.readSession().getSessionAuthorityId(),
                                        mainObject.readSession().getIPAddress()));
  }

  @Override
  public void setSessionAuthorityId(String mySessionAuthorityId) throws InvalidResult {
    super.setSessionAuthorityId(mySessionAuthorityId);
    // Only the authority id changes here. The IP address, like in every setter of this class, is
    // copied over unchanged.
    mainObject.writeSession(new Session(mainObject.readSession().getUser(),
                                        mainObject.readSession().getCountry(),
                                        mainObject.readSession().getLanguage(),
                                        mainObject.readSession().getProfile(),
                                        mainObject.readSession().getMethod(),
                                        mainObject.readSession().getSessionId(),
                                        mySessionAuthorityId,
                                        mainObject.readSession().getIPAddress()));
  }

  /**
   * Relies on initialize having stored a StructureArrangerDOMImpl, so the cast holds. The setters
   * never call this method, so callers must invoke it themselves.
   */
  public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
    ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
  }

  /**
   * The reply setters from here on bypass the base class and the session, and do no checking of
   * their own.
   */
  public void setListaUsuarios(ListaUsuarios myListaUsuarios) throws InvalidResult {
    mainObject.setListaUsuarios(myListaUsuarios);
  }

  public void setPerfilesNuevos(PerfilesNuevos myPerfilesNuevos) throws InvalidResult {
    mainObject.setPerfilesNuevos(myPerfilesNuevos);
  }

  public void setPerfilesBorrados(PerfilesBorrados myPerfilesBorrados) throws InvalidResult {
    mainObject.setPerfilesBorrados(myPerfilesBorrados);
  }

  /**
   * A plain String code, stored on mainObject unchanged.
   */
  public void setCodTablet(String myCodTablet) throws InvalidResult {
    mainObject.setCodTablet(myCodTablet);
  }

  /**
   * The message and error code are set independently of each other; neither setter reads or checks
   * the other's value.
   */
  public void setMessage(String myMessage) throws InvalidResult {
    mainObject.setMessage(myMessage);
  }

  /**
   * Takes a boxed Long, so null reaches mainObject as it is.
   */
  public void setErrorCode(Long myErrorCode) throws InvalidResult {
    mainObject.setErrorCode(myErrorCode);
  }
 }
