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

/**
 * Result wrapper that keeps a typed structure alongside the DOM body held by the base class. Every
 * session setter updates both copies so they stay in step.
 */
public class CenBdiWfStepModelMaintenanceResultDOMImpl
    extends ResultDOMImpl
    implements
        ICenBdiWfStepModelMaintenanceResult
{
  /**
   * A new instance replaces this on every initialize call, so a reference taken before setDocument
   * no longer reflects this result.
   */
  private ICenBdiWfStepModelMaintenanceResult.__CenBdiWfStepModelMaintenance__ mainObject;

/**
 * Blank Constructor
 */
  public CenBdiWfStepModelMaintenanceResultDOMImpl()
      throws InvalidResult
  {
    super();
    // Must follow super(), because initialize reads getDocument() and the base class holds the
    // body only after construction.
    initialize();
  }

/**
 * Copy Constructor
 * @param document A DOM Document body
 */
  public CenBdiWfStepModelMaintenanceResultDOMImpl(Document document)
      throws InvalidResult
  {
    super(document);
    initialize();
  }

/**
 * Sets the current body for the object.
 * @param document       DOM document body.
 */
  final public void setDocument(Document document)
  {
    super.setDocument(document);
    // Rebuilds the structure for the new body. The Return value and session fields written to the
    // previous structure are not carried over.
    initialize();
  }

/**
 * Initializes the arranger.
 */
  private void initialize()
  {
    mainObject = new ICenBdiWfStepModelMaintenanceResult.__CenBdiWfStepModelMaintenance__();
    // The result side attaches the root element as source node instead of filling the structure
    // from it, as the request classes do. The flags also differ from theirs (false, true here).
    StructureArrangerDOMImpl mainObjectArranger = new StructureArrangerDOMImpl(
                                                                              mainObject, false, true);
    // Registering the arranger on the structure is what lets validateMandatoryFields reach it
    // through readArranger.
    mainObject.writeArranger(mainObjectArranger);
    // Needs a document with a root element, since getDocumentElement returns null on an empty
    // document.
    mainObjectArranger.setSourceNode(getDocument().getDocumentElement());
  }

/**
 * Sets the Language for the target Session.
 * The current setting is replaced by the new setting.
 *
 * @param language Language parameter to set.
 */
  public void setLanguage(Language language)
      throws InvalidResult
  {
    // The base result is updated first, then the structure's session, so both hold the same
    // language.
    super.setLanguage(language);
    // The session is rebuilt with only the language replaced, and the other seven values are read
    // back from the current session. The argument order is user, country, language, profile,
    // method, session id, authority id, IP address.
    mainObject.writeSession(new Session(mainObject.readSession().getUser(),
                                        mainObject.readSession().getCountry(), language,
                                        mainObject.readSession().getProfile(),
                                        mainObject.readSession().getMethod(),
                                        mainObject.readSession().getSessionId(),
                                        mainObject.readSession().getSessionAuthorityId(),
                                        mainObject.readSession().getIPAddress()));
  }

/**
 * Sets the Country for the target Session.
 * The current setting is replaced by the new setting.
 *
 * @param country Country parameter to set.
 */
  public void setCountry(Country country)
      throws InvalidResult
  {
    // Same pattern as setLanguage, with country as the second constructor argument.
    super.setCountry(country);
    mainObject.writeSession(new Session(mainObject.readSession().getUser(), country,
                                        mainObject.readSession().getLanguage(),
                                        mainObject.readSession().getProfile(),
                                        mainObject.readSession().getMethod(),
                                        mainObject.readSession().getSessionId(),
                                        mainObject.readSession().getSessionAuthorityId(),
                                        mainObject.readSession().getIPAddress()));
  }

/**
 * Sets the Method for the target Session.
 * The current setting is replaced by the new setting.
 *
 * @param method Method parameter to set.
 */
  public void setMethod(Method method)
      throws InvalidResult
  {
    super.setMethod(method);
    mainObject.writeSession(new Session(mainObject.readSession().getUser(),
                                        mainObject.readSession().getCountry(),
                                        mainObject.readSession().getLanguage(),
                                        mainObject.readSession().getProfile(), method,
                                        mainObject.readSession().getSessionId(),
                                        mainObject.readSession().getSessionAuthorityId(),
                                        mainObject.readSession().getIPAddress()));
  }

/**
 * Sets the User for the target Session.
 * The current setting is replaced by the new setting.
 *
 * @param user User parameter to set.
 */
  public void setUser(User user)
      throws InvalidResult
  {
    // Same pattern, with user as the first constructor argument.
    super.setUser(user);
    mainObject.writeSession(new Session(user, mainObject.readSession().getCountry(),
                                        mainObject.readSession().getLanguage(),
                                        mainObject.readSession().getProfile(),
                                        mainObject.readSession().getMethod(),
                                        mainObject.readSession().getSessionId(),
                                        mainObject.readSession().getSessionAuthorityId(),
                                        mainObject.readSession().getIPAddress()));
  }

/**
 * Sets the Profile for the target Session.
 * The current setting is replaced by the new setting.
 *
 * @param profile Profile parameter to set.
 */
  public void setProfile(Profile profile)
      throws InvalidResult
  {
    super.setProfile(profile);
    mainObject.writeSession(new Session(mainObject.readSession().getUser(),
                                        mainObject.readSession().getCountry(),
                                        mainObject.readSession().getLanguage(), profile,
                                        mainObject.readSession().getMethod(),
                                        mainObject.readSession().getSessionId(),
                                        mainObject.readSession().getSessionAuthorityId(),
                                        mainObject.readSession().getIPAddress()));
  }

/**
 * Sets the SessionId for the target Session.
 * The current setting is replaced by the new setting.
 *
 * @param sessionId SessionId parameter to set.
 */
  public void setSessionId(String sessionId)
      throws InvalidResult
  {
    super.setSessionId(sessionId);
    mainObject.writeSession(new Session(mainObject.readSession().getUser(),
                                        mainObject.readSession().getCountry(),
                                        mainObject.readSession().getLanguage(),
                                        mainObject.readSession().getProfile(),
                                        mainObject.readSession().getMethod(), sessionId,
                                        mainObject.readSession().getSessionAuthorityId(),
                                        mainObject.readSession().getIPAddress()));
  }

/**
 * Sets the SessionAuthorityId for the target Session.
 * The current setting is replaced by the new setting.
 *
 * @param sessionAuthorityId SessionAuthorityId parameter to set.
 */
  public void setSessionAuthorityId(String sessionAuthorityId)
      throws InvalidResult
  {
    // Same pattern, with the authority id as the seventh argument, just before the IP address.
    super.setSessionAuthorityId(sessionAuthorityId);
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
 * Forces validation on Structure mandatory elements
 */
  public void validateMandatoryFields()
      throws MissingMandatoryFieldException, InvalidValueFormatException
  {
    ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
  }

/**
 * Sets the value of the Return parameter
 *
 * @param myReturn Return parameter to set
 */
  public void setReturn(Long myReturn)
      throws InvalidResult
  {
    // Stored only in the structure; unlike the session setters, nothing is passed to the base
    // class.
    mainObject.setReturn(myReturn);
  }
}
