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

/** This class implements the ICenBdiMeasurementsResult interface.
  *
  * @see ICenBdiMeasurementsResult */

public class CenBdiMeasurementsResultDOMImpl extends isf.servlets.ResultDOMImpl
  implements ICenBdiMeasurementsResult
{
  /**
   * Replaced on every initialize call, so a Medida or session value written earlier is dropped
   * when setDocument installs a new document.
   */
  private __CenBdiMeasurements__ mainObject;

  /** Constructs a new empty <CODE>CenBdiMeasurementsResultDOMImpl</CODE> object.
    * @exception isf.servlets.InvalidResult if the <CODE>CenBdiMeasurementsResultDOMImpl</CODE> have invalid inner attributes
    * @exception java.lang.RuntimeException if there are problems in the parsing process */
  public CenBdiMeasurementsResultDOMImpl() throws InvalidResult
  {
    // initialize reads getDocument(), so it must run only after the superclass constructor has
    // finished.
    super();
    initialize();
  }

  /** Constructs a new <CODE>CenBdiMeasurementsResultDOMImpl</CODE> object based on a dom document.
    * @param document is dom document that is the base of the <CODE>CenBdiMeasurementsResultDOMImpl</CODE>
    * @exception isf.servlets.InvalidResult if the <CODE>CenBdiMeasurementsResultDOMImpl</CODE> have invalid inner attributes
    * @exception java.lang.RuntimeException if there are problems in the parsing process */
  public CenBdiMeasurementsResultDOMImpl(org.w3c.dom.Document document) throws InvalidResult
  {
    super(document);
    initialize();
  }

    /** Method called to set new dom document for the <CODE>CenBdiMeasurementsResultDOMImpl</CODE>
      * @param document is dom document that is the base of the <CODE>CenBdiMeasurementsResultDOMImpl</CODE>
      * @exception java.lang.RuntimeException if there are problems in the parsing process */
  public final void setDocument(org.w3c.dom.Document document) 
  {
     // The main object and its arranger are rebuilt against the new document, and nothing from the
     // previous main object is carried over.
     super.setDocument(document);
     initialize();
  }

  private void initialize()
  {
    this.mainObject = new __CenBdiMeasurements__();
    // The flags here are (false, true), the reverse of the request classes. The root element is
    // only attached with setSourceNode, never read with fillFromNode, so no
    // InvalidValueFormatException needs handling.
    StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
    // The arranger is stored before the source node is set, so the main object already holds it
    // when the node is attached.
    mainObject.writeArranger(arranger);
    arranger.setSourceNode(getDocument().getDocumentElement());
  }

  /** Sets the <CODE>Language</CODE> of the session and copies it into the session of the main object.*/
  public void setLanguage(Language language) throws InvalidResult
  {
    // The superclass is updated first. If it throws InvalidResult, the main object's session is
    // left as it was.
    super.setLanguage(language);
    // A new Session is built from the current session's values with only the language replaced.
    // Keep all eight arguments in this order, or a different session field is overwritten.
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
    // Same pattern as setLanguage: every field is copied from the current session except the
    // country.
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
    // Every field is copied except the method, which takes the new value.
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
    // Every field is copied except the user, which takes the new value.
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
    // Every field is copied except the profile, which takes the new value.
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
    // Only the session id changes. The IP address has no setter in this class, so it is always
    // copied from the existing session.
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
    // Only the authority id changes; the other seven fields are read back from the current
    // session.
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

   /** Stablishes the reference to the one <CODE>Medida</CODE> object that compose the <CODE>__CenBdiMeasurements__</CODE>*/
   public void setMedida(Medida myMedida)  throws InvalidResult
   {
     // Stored straight into the current main object, so a later setDocument discards it.
     this.mainObject.setMedida(myMedida);
   }}
