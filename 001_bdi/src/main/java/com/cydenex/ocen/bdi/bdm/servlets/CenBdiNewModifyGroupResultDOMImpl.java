package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.Country;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Profile;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.User;

/** This class implements the ICenBdiNewModifyGroupResult interface.
  *
  * @see ICenBdiNewModifyGroupResult */

public class CenBdiNewModifyGroupResultDOMImpl extends isf.servlets.ResultDOMImpl
  implements ICenBdiNewModifyGroupResult
{
  /**
   * Replaced on every initialize call, so an IdGroup or session value set earlier is dropped when
   * setDocument installs a new document.
   */
  private __CenBdiNewModifyGroup__ mainObject;

  /** Constructs a new empty <CODE>CenBdiNewModifyGroupResultDOMImpl</CODE> object.
    * @exception isf.servlets.InvalidResult if the <CODE>CenBdiNewModifyGroupResultDOMImpl</CODE> have invalid inner attributes
    * @exception java.lang.RuntimeException if there are problems in the parsing process */
  public CenBdiNewModifyGroupResultDOMImpl() throws InvalidResult
  {
    // initialize reads getDocument(), so it must run after the superclass constructor.
    super();
    initialize();
  }

  /** Constructs a new <CODE>CenBdiNewModifyGroupResultDOMImpl</CODE> object based on a dom document.
    * @param document is dom document that is the base of the <CODE>CenBdiNewModifyGroupResultDOMImpl</CODE>
    * @exception isf.servlets.InvalidResult if the <CODE>CenBdiNewModifyGroupResultDOMImpl</CODE> have invalid inner attributes
    * @exception java.lang.RuntimeException if there are problems in the parsing process */
  public CenBdiNewModifyGroupResultDOMImpl(org.w3c.dom.Document document) throws InvalidResult
  {
    super(document);
    initialize();
  }

    /** Method called to set new dom document for the <CODE>CenBdiNewModifyGroupResultDOMImpl</CODE>
      * @param document is dom document that is the base of the <CODE>CenBdiNewModifyGroupResultDOMImpl</CODE>
      * @exception java.lang.RuntimeException if there are problems in the parsing process */
  public final void setDocument(org.w3c.dom.Document document) 
  {
     // The main object and arranger are rebuilt for the new document, and earlier values are not
     // carried over.
     super.setDocument(document);
     initialize();
  }

  private void initialize()
  {
    this.mainObject = new __CenBdiNewModifyGroup__();
    // The flags here are (false, true), the reverse of the request side. The root element is only
    // attached, not parsed, so no parse exception is handled here.
    StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
    mainObject.writeArranger(arranger);
    arranger.setSourceNode(getDocument().getDocumentElement());
  }

  /** Sets the <CODE>Language</CODE> of the session and copies it into the session of the main object.*/
  public void setLanguage(Language language) throws InvalidResult
  {
    // The superclass is updated first. If it throws InvalidResult, the main object's session stays
    // unchanged.
    super.setLanguage(language);
    // A new Session is built from the current values with only the language replaced. The argument
    // order must match the other setters, or the wrong field is overwritten.
    this.mainObject.writeSession(
          new Session(
              this.mainObject.readSession().getUser(),
              this.mainObject.readSession().getCountry(),
              language,
              this.mainObject.readSession().getProfile(),
              this.mainObject.readSession().getMethod(),
              this.mainObject.readSession().getSessionId(),
              this.mainObject.readSession().getSessionAuthorityId(),
              this.mainObject.readSession().getIPAddress()
          )
        );
  }

  /** Sets the <CODE>Country</CODE> of the session and copies it into the session of the main object.*/
  public void setCountry(Country country) throws InvalidResult
  {
    super.setCountry(country);
    // Every field is copied except the country.
    this.mainObject.writeSession(
          new Session(
              this.mainObject.readSession().getUser(),
              country,
              this.mainObject.readSession().getLanguage(),
              this.mainObject.readSession().getProfile(),
              this.mainObject.readSession().getMethod(),
              this.mainObject.readSession().getSessionId(),
              this.mainObject.readSession().getSessionAuthorityId(),
              this.mainObject.readSession().getIPAddress()
          )
        );
  }

  /** Sets the <CODE>Method</CODE> of the session and copies it into the session of the main object.*/
  public void setMethod(Method method) throws InvalidResult
  {
    super.setMethod(method);
    // Every field is copied except the method.
    this.mainObject.writeSession(
          new Session(
              this.mainObject.readSession().getUser(),
              this.mainObject.readSession().getCountry(),
              this.mainObject.readSession().getLanguage(),
              this.mainObject.readSession().getProfile(),
              method,
              this.mainObject.readSession().getSessionId(),
              this.mainObject.readSession().getSessionAuthorityId(),
              this.mainObject.readSession().getIPAddress()
          )
        );
  }

  /** Sets the <CODE>User</CODE> of the session and copies it into the session of the main object.*/
  public void setUser(User user) throws InvalidResult
  {
    super.setUser(user);
    // Every field is copied except the user.
    this.mainObject.writeSession(
          new Session(
              user,
              this.mainObject.readSession().getCountry(),
              this.mainObject.readSession().getLanguage(),
              this.mainObject.readSession().getProfile(),
              this.mainObject.readSession().getMethod(),
              this.mainObject.readSession().getSessionId(),
              this.mainObject.readSession().getSessionAuthorityId(),
              this.mainObject.readSession().getIPAddress()
          )
        );
  }

  /** Sets the <CODE>Profile</CODE> of the session and copies it into the session of the main object.*/
  public void setProfile(Profile profile) throws InvalidResult
  {
    super.setProfile(profile);
    // Every field is copied except the profile.
    this.mainObject.writeSession(
          new Session(
              this.mainObject.readSession().getUser(),
              this.mainObject.readSession().getCountry(),
              this.mainObject.readSession().getLanguage(),
              profile,
              this.mainObject.readSession().getMethod(),
              this.mainObject.readSession().getSessionId(),
              this.mainObject.readSession().getSessionAuthorityId(),
              this.mainObject.readSession().getIPAddress()
          )
        );
  }

    /** Sets the session id and copies it into the session of the main object.*/
  public void setSessionId(String sessionId) throws InvalidResult
  {
    super.setSessionId(sessionId);
    // Only the session id changes. The IP address is always copied because this class has no
    // setter for it.
    this.mainObject.writeSession(
          new Session(
              this.mainObject.readSession().getUser(),
              this.mainObject.readSession().getCountry(),
              this.mainObject.readSession().getLanguage(),
              this.mainObject.readSession().getProfile(),
              this.mainObject.readSession().getMethod(),
              sessionId,
              this.mainObject.readSession().getSessionAuthorityId(),
              this.mainObject.readSession().getIPAddress()
          )
        );
  }

    /** Sets the Authority Id in session tracking and copies it into the session of the main object.*/
  public void setSessionAuthorityId(String sessionAuthorityId) throws InvalidResult
  {
    super.setSessionAuthorityId(sessionAuthorityId);
    // Only the authority id changes; the other seven fields come from the current session.
    this.mainObject.writeSession(
          new Session(
              this.mainObject.readSession().getUser(),
              this.mainObject.readSession().getCountry(),
              this.mainObject.readSession().getLanguage(),
              this.mainObject.readSession().getProfile(),
              this.mainObject.readSession().getMethod(),
              this.mainObject.readSession().getSessionId(),
              sessionAuthorityId,
              this.mainObject.readSession().getIPAddress()
          )
        );
  }

   /** Validates if the mandatory fields were sets.
     * @exception isf.servlets.MissingMandatoryFieldException if miss somme mandatory field
     * @exception isf.servlets.InvalidValueFormatException If the typed value is invalid */
   public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
   {
    ((StructureArrangerDOMImpl) this.mainObject.readArranger()).validateTopMostStruct();
   }

   /** Sets the <CODE>IdGroup</CODE> value of the <CODE>__CenBdiNewModifyGroup__</CODE>*/
   public void setIdGroup(long myIdGroup)  throws InvalidResult
   {
     // Written into the current main object only, so a later setDocument discards it.
     this.mainObject.setIdGroup(myIdGroup);
   }}
