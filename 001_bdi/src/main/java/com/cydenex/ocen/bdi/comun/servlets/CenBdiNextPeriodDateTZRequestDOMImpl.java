/*
 * Parses a request for next-period dates into a typed holder and attaches the active session to
 * it. initialize first fills the holder from the document's root element. It then copies all eight
 * fields returned by getActiveSession into a new Session and writes that Session into the holder.
 * The date-request getters and existsDateRequest only read the holder, so they reflect whichever
 * document was passed last to the constructor or setDocument.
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

public class CenBdiNextPeriodDateTZRequestDOMImpl extends RequestDOMImp implements ICenBdiNextPeriodDateTZRequest {

  private ICenBdiNextPeriodDateTZRequest.__CenBdiNextPeriodDateTZ__ mainObject;

  public CenBdiNextPeriodDateTZRequestDOMImpl (Document domDocument) {
    super (domDocument);
    initialize ();
  }

  public final void setDocument (Document doc) {
    super.setDocument (doc);
    initialize ();
  }

  private void initialize () {
    mainObject = new ICenBdiNextPeriodDateTZRequest.__CenBdiNextPeriodDateTZ__ ();
    
    try {
      StructureArrangerDOMImpl sOI = new StructureArrangerDOMImpl (mainObject, true, false);
      mainObject.writeArranger (sOI);
      sOI.fillFromNode (getDocument ().getDocumentElement ());
      // The session is copied after the document has been parsed, so it sits alongside the parsed
      // fields instead of being read from the XML.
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
      // Both checked failures are rethrown unchecked with the original exception kept as the
      // cause, so its stack trace is preserved.
      throw new RuntimeException (ivfe);
    } catch (InvalidRequest ir) {
      throw new RuntimeException (ir);
    } // catch (InvalidRequest ir) {...}
  }

  public void validateMandatoryFields () 
	throws MissingMandatoryFieldException, InvalidValueFormatException {
    ((StructureArrangerDOMImpl)mainObject.readArranger ()).validateTopMostStruct ();
	}
	
  public int getDateRequestCount ()
  throws InvalidRequest {
    return mainObject.getDateRequestCount ();
  }
  
  public DateRequest getDateRequest (int pos)
  throws InvalidRequest {
    return mainObject.getDateRequest (pos);
  }

  /**
   * Unlike the getters, this declares no InvalidRequest and returns the holder's answer directly.
   */
  public boolean existsDateRequest ()
  {
    return mainObject.existsDateRequest ();
  }
}
