/*
 * Backs an output result document that holds a list of values and a session copy kept alongside
 * the result's own header fields. initialize points a fresh object's arranger at the document root
 * without parsing it. Each overridden setter first updates the superclass, then rebuilds the
 * object's Session with that one field replaced. addListValores and removeListValores edit the
 * list through the same object.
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

public class CenBdiImportConfigCaracOutResultDOMImpl extends ResultDOMImpl
    implements ICenBdiImportConfigCaracOutResult
{
  /**
   * Holds the arranger and Session that the setters rewrite. It is replaced on setDocument,
   * dropping any session written before.
   */
  private __CenBdiImportConfigCaracOut__ mainObject;

  public CenBdiImportConfigCaracOutResultDOMImpl() throws InvalidResult
  {
    super();
    initialize();
  }

  public CenBdiImportConfigCaracOutResultDOMImpl(Document document) throws InvalidResult
  {
    super(document);
    initialize();
  }

  public final void setDocument(Document document)
  {
    super.setDocument(document);
    initialize();
  }

  private void initialize()
  {
    mainObject = new __CenBdiImportConfigCaracOut__();
    StructureArrangerDOMImpl arranger;
    arranger = new StructureArrangerDOMImpl(mainObject, false, true);
    mainObject.writeArranger(arranger);
    // Only records the source node; values reach the document through the add and set methods, not
    // by parsing.
    arranger.setSourceNode(getDocument().getDocumentElement());
  }

  /**
   * Each setter in this group repeats one pattern: call the superclass setter, then build a new
   * Session. That Session copies user, country, language, profile, method, session id, authority
   * id and IP address from readSession(), except for the one field passed in.
   */
  public void setLanguage(Language language) throws InvalidResult 
  {
    super.setLanguage(language);
    // For example, setLanguage(lang) produces Session(oldUser, oldCountry, lang, oldProfile,
    // oldMethod, oldSessionId, oldAuthorityId, oldIp). readSession() is called seven times here,
    // so it must return a session before any setter runs.
    mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(), language, mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
  }

  public void setCountry(Country country) throws InvalidResult 
  {
    super.setCountry(country);
    mainObject.writeSession(new Session(mainObject.readSession().getUser(), country, mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
  }

  public void setMethod(Method method) throws InvalidResult 
  {
    super.setMethod(method);
    mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), method, mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
  }

  /**
   * The user goes in the first constructor slot. Passing an argument in the wrong slot would
   * silently overwrite a different session field.
   */
  public void setUser(User user) throws InvalidResult 
  {
    super.setUser(user);
    mainObject.writeSession(new Session(user, mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
  }

  public void setProfile(Profile profile) throws InvalidResult 
  {
    super.setProfile(profile);
    mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(), profile, mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
  }

  /**
   * The IP address is carried over unchanged by this setter and every other setter in this class.
   */
  public void setSessionId(String sessionId) throws InvalidResult 
  {
    super.setSessionId(sessionId);
    mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), sessionId, mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
  }

  public void setSessionAuthorityId(String sessionAuthorityId) throws InvalidResult 
  {
    super.setSessionAuthorityId(sessionAuthorityId);
    mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), sessionAuthorityId, mainObject.readSession().getIPAddress()));
  }

  public void validateMandatoryFields() 
    throws MissingMandatoryFieldException, InvalidValueFormatException
  {
    ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
  }

  /**
   * Appends through the parsed object; only add and remove are offered here, with no getter.
   */
  public void addListValores(ListValores myListValores) throws InvalidResult
  {
    mainObject.addListValores(myListValores);
  }

  /**
   * The index refers to the list's current order, which earlier removals will have shifted.
   */
  public void removeListValores(int indexListValores) throws InvalidResult
  {
    mainObject.removeListValores(indexListValores);
  }

}
