package com.cydenex.ocen.man.common.servlets;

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

/**
 * A DOM implementation of the Result class

 */
public class CenManAsignarOTResultDOMImpl
  extends ResultDOMImpl
  implements ICenManAsignarOTResult {

  /**
   * The class representing the main object.
   */
  private ICenManAsignarOTResult.__CenManAsignarOT__ mainObject;

  public CenManAsignarOTResultDOMImpl() throws isf.servlets.InvalidResult {
    // initialize must follow super() because it reads getDocument().
    super();
    initialize();
  }
  /**
   * The Result document will be a new DOM document as the one supplied as a
   * parameter with all the data on that document rearranged as Java classes
   * by the StructureArrangers.
   */
  public CenManAsignarOTResultDOMImpl(org.w3c.dom.Document doc) throws isf.servlets.InvalidResult {
    super(doc);
    initialize();
  }
  /**
   * Sets the document that will back this Result object. The document you set
   * will be chopped and put together by the Structure Arrangers so be carefull.
   */
  public final void setDocument(org.w3c.dom.Document xmlDoc) {
    // Rebuilds mainObject and its arranger for the new document. Being final, the rebuild cannot
    // be bypassed.
    super.setDocument(xmlDoc);
    initialize();
  }
  /**
   * Initializes the class with the incomming document.
   */
  private void initialize() {
    // Recreated on every call, so session values and Retorno written into mainObject earlier are
    // discarded by setDocument.
    mainObject = new ICenManAsignarOTResult.__CenManAsignarOT__();
    // The arranger flags are the reverse of those the request classes pass.
    StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
    mainObject.writeArranger(arranger);
    // Unlike the request classes, nothing is read from the document here. The arranger is only
    // given the root element as its source node.
    arranger.setSourceNode(getDocument().getDocumentElement());
  }

  /**
   * Sets the language code of this Result object's Session.
   */ 	
  public void setLanguage(Language lang) throws isf.servlets.InvalidResult {	  
	// The superclass is updated first, then the session held by mainObject is rebuilt with only
	// the language replaced. Session arguments go user, country, language, profile, method,
	// session id, authority id, IP address. Keeping that order is what leaves the other fields
	// unchanged, and the setters below follow the same pattern.
	super.setLanguage(lang);	
	mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(), lang , mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), mainObject.readSession().getSessionId() , mainObject.readSession().getSessionAuthorityId() , mainObject.readSession().getIPAddress()));
  }

  /**
   * Sets the country code of this Result object's Session.
   */ 	
  public void setCountry(Country country) throws isf.servlets.InvalidResult {	  
	super.setCountry(country);
	mainObject.writeSession(new Session(mainObject.readSession().getUser(), country, mainObject.readSession().getLanguage() , mainObject.readSession().getProfile(), mainObject.readSession().getMethod()  , mainObject.readSession().getSessionId() , mainObject.readSession().getSessionAuthorityId() , mainObject.readSession().getIPAddress()));
  }

  /**
   * Sets the method code of this Result object's Session.
   */ 	
  public void setMethod(Method method) throws isf.servlets.InvalidResult {	  
	super.setMethod(method);
	mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(), mainObject.readSession().getLanguage() , mainObject.readSession().getProfile(), method , mainObject.readSession().getSessionId() , mainObject.readSession().getSessionAuthorityId() , mainObject.readSession().getIPAddress()));
  }

  /**
   * Sets the user code of this Result object's Session.
   */ 	
  public void setUser(User user) throws isf.servlets.InvalidResult {	  
	super.setUser(user);
	mainObject.writeSession(new Session(user, mainObject.readSession().getCountry(), mainObject.readSession().getLanguage() , mainObject.readSession().getProfile(), mainObject.readSession().getMethod()  , mainObject.readSession().getSessionId() , mainObject.readSession().getSessionAuthorityId() , mainObject.readSession().getIPAddress()));
  }

  /**
   * Sets the profile code of this Result object's Session.
   */ 	
  public void setProfile(Profile profile) throws isf.servlets.InvalidResult {	  
	super.setProfile(profile);
	mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(), mainObject.readSession().getLanguage() , profile, mainObject.readSession().getMethod()  , mainObject.readSession().getSessionId() , mainObject.readSession().getSessionAuthorityId() , mainObject.readSession().getIPAddress()));
  }

  /**
   * Sets the sessionID value of this Result object's Session.
   */ 	
  public void setSessionId(String s) throws isf.servlets.InvalidResult {	  
	super.setSessionId(s);
	mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(), mainObject.readSession().getLanguage() , mainObject.readSession().getProfile(), mainObject.readSession().getMethod()  , s , mainObject.readSession().getSessionAuthorityId() , mainObject.readSession().getIPAddress()));
  }

  /**
   * Sets the session authority ID of this Result object's Session.
   */	
  public void setSessionAuthorityId(String s) throws isf.servlets.InvalidResult {	  
	super.setSessionAuthorityId(s);
	mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(), mainObject.readSession().getLanguage() , mainObject.readSession().getProfile(), mainObject.readSession().getMethod()  , mainObject.readSession().getSessionId() , s , mainObject.readSession().getIPAddress()));
  }

  /**
   * Verifies that any mandatory field is filled and all integites are respected
   */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
    ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

  /**
   * RETORNO: Valor de retorno de la llamada*/
  public void setRetorno(String v) throws InvalidResult {
    // Stored only in the current mainObject, so a later setDocument drops this value.
    mainObject.setRetorno(v);
  }
}
