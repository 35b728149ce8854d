/*
 * Assembles an outgoing XML DOM result carrying a message text plus session details. initialize
 * binds a fresh mainObject to the document's root element through a StructureArrangerDOMImpl. Each
 * session setter updates the parent's state first, then writes a rebuilt Session into mainObject,
 * so both stay in step. setMessage stores the text, and validateMandatoryFields checks the
 * structure through the stored arranger.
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

public class CenBdiMessageResultDOMImpl
    extends    ResultDOMImpl
    implements ICenBdiMessageResult
{

  /**
   * Holds the session copy that the setters rebuild; only this class can reach it.
   */
  private ICenBdiMessageResult.__CenBdiMessage__ mainObject;

  public CenBdiMessageResultDOMImpl()
    throws InvalidResult
  {
    super();
    initialize();
  }

  public CenBdiMessageResultDOMImpl(Document document)
    throws InvalidResult
  {
    super(document);
    initialize();
  }

  /**
   * A new mainObject is created here, so session values written into the old one through these
   * setters are not copied over; they must be set again after a document swap.
   */
  public final void setDocument(Document document)
  {
    super.setDocument(document);
    initialize();
  }

  private void initialize()
  {
    mainObject = new ICenBdiMessageResult.__CenBdiMessage__();
    StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject,false,true);
    mainObject.writeArranger(arranger);
    arranger.setSourceNode(getDocument().getDocumentElement());
  }

  /**
   * Session is built whole rather than modified in place. Every setter copies all eight fields
   * from the current session and replaces one. For example, setLanguage puts myLanguage in the
   * third slot while user, country, profile, method, session id, authority id and IP address keep
   * their current values. The argument order must match the Session constructor exactly; swapping
   * two positions would silently store values in the wrong fields.
   */
  public void setLanguage(Language myLanguage) throws InvalidResult
  {
    // The parent is updated before mainObject, so if the parent throws InvalidResult, mainObject's
    // session is left unchanged.
    super.setLanguage(myLanguage);
    mainObject.writeSession(new Session(
      mainObject.readSession().getUser() ,
      mainObject.readSession().getCountry() ,
      myLanguage ,
      mainObject.readSession().getProfile() ,
      mainObject.readSession().getMethod() ,
      mainObject.readSession().getSessionId() ,
      mainObject.readSession().getSessionAuthorityId() ,
      mainObject.readSession().getIPAddress() ));
  }

  /**
   * Same rebuild as setLanguage, with myCountry in the second slot.
   */
  public void setCountry(Country myCountry) throws InvalidResult
  {
    super.setCountry(myCountry);
    mainObject.writeSession(new Session(
      mainObject.readSession().getUser() ,
      myCountry ,
      mainObject.readSession().getLanguage() ,
      mainObject.readSession().getProfile() ,
      mainObject.readSession().getMethod() ,
      mainObject.readSession().getSessionId() ,
      mainObject.readSession().getSessionAuthorityId() ,
      mainObject.readSession().getIPAddress() ));
  }

  /**
   * Same rebuild, with myMethod in the fifth slot.
   */
  public void setMethod(Method myMethod) throws InvalidResult
  {
    super.setMethod(myMethod);
    mainObject.writeSession(new Session(
      mainObject.readSession().getUser() ,
      mainObject.readSession().getCountry() ,
      mainObject.readSession().getLanguage() ,
      mainObject.readSession().getProfile() ,
      myMethod ,
      mainObject.readSession().getSessionId() ,
      mainObject.readSession().getSessionAuthorityId() ,
      mainObject.readSession().getIPAddress() ));
  }

  /**
   * Same rebuild, with myUser in the first slot.
   */
  public void setUser(User myUser) throws InvalidResult
  {
    super.setUser(myUser);
    mainObject.writeSession(new Session(
      myUser ,
      mainObject.readSession().getCountry() ,
      mainObject.readSession().getLanguage() ,
      mainObject.readSession().getProfile() ,
      mainObject.readSession().getMethod() ,
      mainObject.readSession().getSessionId() ,
      mainObject.readSession().getSessionAuthorityId() ,
      mainObject.readSession().getIPAddress() ));
  }

  /**
   * Same rebuild, with myProfile in the fourth slot.
   */
  public void setProfile(Profile myProfile) throws InvalidResult
  {
    super.setProfile(myProfile);
    mainObject.writeSession(new Session(
      mainObject.readSession().getUser() ,
      mainObject.readSession().getCountry() ,
      mainObject.readSession().getLanguage() ,
      myProfile ,
      mainObject.readSession().getMethod() ,
      mainObject.readSession().getSessionId() ,
      mainObject.readSession().getSessionAuthorityId() ,
      mainObject.readSession().getIPAddress() ));
  }

  /**
   * Same rebuild, with mySessionId in the sixth slot.
   */
  public void setSessionId(String mySessionId) throws InvalidResult
  {
    super.setSessionId(mySessionId);
    mainObject.writeSession(new Session(
      mainObject.readSession().getUser() ,
      mainObject.readSession().getCountry() ,
      mainObject.readSession().getLanguage() ,
      mainObject.readSession().getProfile() ,
      mainObject.readSession().getMethod() ,
      mySessionId ,
      mainObject.readSession().getSessionAuthorityId() ,
      mainObject.readSession().getIPAddress() ));
  }

  /**
   * Same rebuild, with mySessionAuthorityId in the seventh slot. The IP address has no setter in
   * this class and is always copied through unchanged.
   */
  public void setSessionAuthorityId(String mySessionAuthorityId) throws InvalidResult
  {
    super.setSessionAuthorityId(mySessionAuthorityId);
    mainObject.writeSession(new Session(
      mainObject.readSession().getUser() ,
      mainObject.readSession().getCountry() ,
      mainObject.readSession().getLanguage() ,
      mainObject.readSession().getProfile() ,
      mainObject.readSession().getMethod() ,
      mainObject.readSession().getSessionId() ,
      mySessionAuthorityId ,
      mainObject.readSession().getIPAddress() ));
  }

  public void validateMandatoryFields()
    throws MissingMandatoryFieldException,
           InvalidValueFormatException
  {
    // The cast relies on the arranger that initialize stored with writeArranger.
    StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl)mainObject.readArranger();
    arranger.validateTopMostStruct();
  }

  /**
   * Unlike the session setters, setMessage does not call the parent and writes only to mainObject.
   */
  public void setMessage(String myMessage) throws InvalidResult
  {
    mainObject.setMessage(myMessage);
  }
}
