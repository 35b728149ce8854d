/*
 * Builds the typed result for next-period date requests, where date results are added or removed
 * by position and session attributes are kept in two places. initialize creates the holder,
 * registers a StructureArrangerDOMImpl built with flags false and true, and binds it to the root
 * element without reading from it. Each of the seven session setters first updates the inherited
 * value through super. It then writes a new Session into the holder that copies the holder's
 * current session and replaces only the changed field, so both copies stay in step.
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

public class CenBdiNextPeriodDateTZResultDOMImpl extends ResultDOMImpl implements ICenBdiNextPeriodDateTZResult {

  /**
   * This holder receives the date results and the session copy, and it is recreated, session
   * included, whenever setDocument runs.
   */
  private ICenBdiNextPeriodDateTZResult.__CenBdiNextPeriodDateTZ__ mainObject;

  public CenBdiNextPeriodDateTZResultDOMImpl() throws InvalidResult {
    super ();
    initialize ();
  }
  
  public CenBdiNextPeriodDateTZResultDOMImpl(Document domDocument) throws InvalidResult {
    super (domDocument);
    initialize ();
  }  

  public final void setDocument (Document doc) {
    super.setDocument (doc);
    initialize ();
  }

  /**
   * initialize itself writes no session, so the holder's session is changed only through the
   * setters below.
   */
  private void initialize () {
    mainObject = new ICenBdiNextPeriodDateTZResult.__CenBdiNextPeriodDateTZ__ ();
    
    StructureArrangerDOMImpl sOI = new StructureArrangerDOMImpl (mainObject, false, true);
    mainObject.writeArranger (sOI);
    
    sOI.setSourceNode (getDocument ().getDocumentElement ());
  }
  
  /**
   * The call to super comes first, so if it throws InvalidResult the holder's session is left
   * unchanged. This relies on readSession() returning a non-null session, because every other
   * field is read from it.
   */
  public void setLanguage (Language lang)
  throws InvalidResult {
    super.setLanguage (lang);
    mainObject.writeSession (new Session (mainObject.readSession ().getUser (),
                                          mainObject.readSession ().getCountry (),
                                          lang,
                                          mainObject.readSession ().getProfile (),
                                          mainObject.readSession ().getMethod (),
                                          mainObject.readSession ().getSessionId (),
                                          mainObject.readSession ().getSessionAuthorityId (),
                                          mainObject.readSession ().getIPAddress ()));
  } // public void setLanguage (Language lang)
  
  /**
   * For example, with a held session of user U and language L, setCountry(C) produces Session(U,
   * C, L, with the same profile, method, ids and IP address).
   */
  public void setCountry (Country country)
  throws InvalidResult {
    super.setCountry (country);
    mainObject.writeSession (new Session (mainObject.readSession ().getUser (),
                                          country,
                                          mainObject.readSession ().getLanguage (),
                                          mainObject.readSession ().getProfile (),
                                          mainObject.readSession ().getMethod (),
                                          mainObject.readSession ().getSessionId (),
                                          mainObject.readSession ().getSessionAuthorityId (),
                                          mainObject.readSession ().getIPAddress ()));
  } // public void setCountry (Country country)

  /**
   * This follows the same pattern: method is the fifth Session constructor argument, and the other
   * seven are copied from readSession().
   */
  public void setMethod (Method method)
  throws InvalidResult {
    super.setMethod (method);
    mainObject.writeSession (new Session (mainObject.readSession ().getUser (),
                                          mainObject.readSession ().getCountry (),
                                          mainObject.readSession ().getLanguage (),
                                          mainObject.readSession ().getProfile (),
                                          method,
                                          mainObject.readSession ().getSessionId (),
                                          mainObject.readSession ().getSessionAuthorityId (),
                                          mainObject.readSession ().getIPAddress ()));
  } // public void setMethod (Method method)

  /**
   * User is the first constructor argument, so here it is the only value not taken from
   * readSession().
   */
  public void setUser (User user)
  throws InvalidResult {
    super.setUser (user);
    mainObject.writeSession (new Session (user,
                                          mainObject.readSession ().getCountry (),
                                          mainObject.readSession ().getLanguage (),
                                          mainObject.readSession ().getProfile (),
                                          mainObject.readSession ().getMethod (),
                                          mainObject.readSession ().getSessionId (),
                                          mainObject.readSession ().getSessionAuthorityId (),
                                          mainObject.readSession ().getIPAddress ()));
  } // public void setUser (User user)
  
  /**
   * Profile is in the fourth position, and readSession() is called once per copied field instead
   * of being held in a local.
   */
  public void setProfile (Profile profile)
  throws InvalidResult {
    super.setProfile (profile);
    mainObject.writeSession (new Session (mainObject.readSession ().getUser (),
                                          mainObject.readSession ().getCountry (),
                                          mainObject.readSession ().getLanguage (),
                                          profile,
                                          mainObject.readSession ().getMethod (),
                                          mainObject.readSession ().getSessionId (),
                                          mainObject.readSession ().getSessionAuthorityId (),
                                          mainObject.readSession ().getIPAddress ()));
  } // public void setProfile (Profile profile)
  
  /**
   * Session id is the sixth argument, and the authority id that follows it is kept from the
   * existing session.
   */
  public void setSessionId (String sessionId)
  throws InvalidResult {
    super.setSessionId (sessionId);
    mainObject.writeSession (new Session (mainObject.readSession ().getUser (),
                                          mainObject.readSession ().getCountry (),
                                          mainObject.readSession ().getLanguage (),
                                          mainObject.readSession ().getProfile (),
                                          mainObject.readSession ().getMethod (),
                                          sessionId,
                                          mainObject.readSession ().getSessionAuthorityId (),
                                          mainObject.readSession ().getIPAddress ()));
  } // public void setSessionId (String sessionId)
  
  /**
   * This class has no setter for the IP address, so every session setter here carries it over from
   * readSession().
   */
  public void setSessionAuthorityId (String sessionAuthorityId)
  throws InvalidResult {
    super.setSessionAuthorityId (sessionAuthorityId);
    mainObject.writeSession (new Session (mainObject.readSession ().getUser (),
                                          mainObject.readSession ().getCountry (),
                                          mainObject.readSession ().getLanguage (),
                                          mainObject.readSession ().getProfile (),
                                          mainObject.readSession ().getMethod (),
                                          mainObject.readSession ().getSessionId (),
                                          sessionAuthorityId,
                                          mainObject.readSession ().getIPAddress ()));
  } // public void setSessionAuthorityId (String sessionAuthorityId)
  
	/**
	 * Validates the top-level structure through the arranger stored by initialize.
	 */
	public void validateMandatoryFields () 
	throws MissingMandatoryFieldException, InvalidValueFormatException {
    ((StructureArrangerDOMImpl)mainObject.readArranger ()).validateTopMostStruct ();
	}
  
  /**
   * Delegates straight to the holder, and the date result's contents are not inspected here.
   */
  public void addDateResult (DateResult dateResult)
  throws InvalidResult {
    mainObject.addDateResult (dateResult);
  }
  
  /**
   * pos is passed straight to the holder, which decides how an out-of-range position is handled.
   */
  public void removeDateResult(int pos)  
  throws InvalidResult {
    mainObject.removeDateResult (pos);
  }
}
