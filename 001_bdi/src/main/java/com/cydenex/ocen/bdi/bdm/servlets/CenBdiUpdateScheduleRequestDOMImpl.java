/*
 * Parses a request DOM document containing a repeating list into a typed holder and attaches the
 * active session to it. initialize, called from the constructor and from setDocument, registers a
 * StructureArrangerDOMImpl, fills the holder from the root element and writes a Session made of
 * eight values from the active session. Callers then read entries by position with
 * getScheduleCount and getSchedule, or ask existsSchedule first.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiUpdateScheduleRequestDOMImpl extends RequestDOMImp
    implements ICenBdiUpdateScheduleRequest
{
  /**
   * Recreated on every initialize, so counts and entries always come from the latest document.
   */
  private ICenBdiUpdateScheduleRequest.__CenBdiUpdateSchedule__ mainObject;

  public CenBdiUpdateScheduleRequestDOMImpl(Document document)
  {
    super(document);
    initialize();
  }

  public final void setDocument(Document document)
  {
    super.setDocument(document);
    initialize();
  }

  private void initialize() {
    this.mainObject = new ICenBdiUpdateScheduleRequest.__CenBdiUpdateSchedule__();
    try {
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(this.mainObject, true, false);
      this.mainObject.writeArranger(arranger);
      arranger.fillFromNode(getDocument()
        .getDocumentElement());

      // The session is attached only after the document has been parsed successfully; a format
      // error stops initialize before this point.
      Request.ActiveSession activeSession = getActiveSession();
      this.mainObject.writeSession(new Session(activeSession.getUser(), activeSession
        .getCountry(), activeSession.getLanguage(), activeSession
        .getProfile(), activeSession.getMethod(), activeSession
        .getSessionId(), activeSession.getSessionAuthorityId(), activeSession
        .getIPAddress())); } catch (InvalidValueFormatException ex) {
      // Both failure kinds are rethrown unchecked with the original exception as cause.
      throw new RuntimeException(ex); } catch (InvalidRequest ex) {
      throw new RuntimeException(ex);
    }
  }

  public void validateMandatoryFields()
    throws MissingMandatoryFieldException, InvalidValueFormatException
  {
    ((StructureArrangerDOMImpl)this.mainObject.readArranger()).validateTopMostStruct();
  }

  /**
   * Gives the number of parsed entries, which bounds the seq values a caller can pass to
   * getSchedule.
   */
  public int getScheduleCount()
    throws InvalidRequest
  {
    return this.mainObject.getScheduleCount();
  }

  /**
   * Looks up one entry by position in the holder; what an out-of-range seq does is left to the
   * holder.
   */
  public ICenBdiUpdateScheduleRequest.Schedule getSchedule(int seq)
    throws InvalidRequest
  {
    return this.mainObject.getSchedule(seq);
  }

  /**
   * Unlike the exists methods in the sibling request classes, this catches nothing and delegates
   * straight to the holder.
   */
  public boolean existsSchedule() {
    return this.mainObject.existsSchedule();
  }
}
