/*
 * Parses a planning-calendar request that holds optional delete and insert sections, and attaches
 * the session from getActiveSession. initialize fills a fresh holder from the document's root
 * element and then writes into it a Session built from the eight active-session fields. Both
 * checked failures are rethrown unchecked with their cause. getBorrar and getInsertar read the
 * holder, and the two exists methods turn their results into booleans.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiPlanifCalendarRequestDOMImpl extends RequestDOMImp implements ICenBdiPlanifCalendarRequest {

  private ICenBdiPlanifCalendarRequest.__CenBdiPlanifCalendar__ mainObject;

  public CenBdiPlanifCalendarRequestDOMImpl (Document domDocument) {
    super (domDocument);
    initialize ();
  }

  public final void setDocument (Document doc) {
    super.setDocument (doc);
    initialize ();
  }

  private void initialize () {
    mainObject = new ICenBdiPlanifCalendarRequest.__CenBdiPlanifCalendar__ ();
    
    try {
      StructureArrangerDOMImpl sOI = new StructureArrangerDOMImpl (mainObject, true, false);
      mainObject.writeArranger (sOI);
      sOI.fillFromNode (getDocument ().getDocumentElement ());
      // This runs after fillFromNode, so the session is attached to the holder the document was
      // just parsed into.
      Request.ActiveSession activeSession = getActiveSession ();
      mainObject.writeSession (new Session (activeSession.getUser (),
                                            activeSession.getCountry (),
                                            activeSession.getLanguage (),
                                            activeSession.getProfile (),
                                            activeSession.getMethod (),
                                            activeSession.getSessionId (),
                                            activeSession.getSessionAuthorityId (),
                                            activeSession.getIPAddress ()));
    } catch (InvalidValueFormatException ivfe) {
      throw new RuntimeException (ivfe);
    } catch (InvalidRequest ir) {
      throw new RuntimeException (ir);
    } // catch (InvalidRequest ir) {...}
  }

  public void validateMandatoryFields () 
	throws MissingMandatoryFieldException, InvalidValueFormatException {
    ((StructureArrangerDOMImpl)mainObject.readArranger ()).validateTopMostStruct ();
	}
	
  public Borrar getBorrar ()
  throws InvalidRequest {
    return mainObject.getBorrar ();
  }

  /**
   * Returns true only when getBorrar returns a non-null section. An InvalidRequest is swallowed
   * and reported as false, so callers cannot tell a missing section from a failed read.
   */
  public boolean existsBorrar ()
  {
    try {
      return getBorrar () != null;
    } catch (InvalidRequest ir) {}
    return false;
  }
  
  public Insertar getInsertar ()
  throws InvalidRequest {
    return mainObject.getInsertar ();
  }

  /**
   * Follows the same rule as existsBorrar for the insert section: either null or an InvalidRequest
   * gives false.
   */
  public boolean existsInsertar ()
  {
    try {
      return getInsertar () != null;
    } catch (InvalidRequest ir) {}
    return false;
  }
}
