/*
 * Parses a request DOM document into a typed holder and attaches the active session to it. Each
 * construction or setDocument runs initialize. That method registers a StructureArrangerDOMImpl,
 * fills the holder from the root element, then writes a Session built from the active session's
 * eight values. Three getters return optional parts of the parsed request. Each has an exists
 * method that reports false both when the part is absent and when reading it throws
 * InvalidRequest.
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

public class CenBdiUpdateMeasurementRequestDOMImpl extends RequestDOMImp
    implements ICenBdiUpdateMeasurementRequest
{
  /**
   * Replaced on every initialize; the getters and exists methods all read whatever it held after
   * the last parse.
   */
  private ICenBdiUpdateMeasurementRequest.__CenBdiUpdateMeasurement__ mainObject;

  public CenBdiUpdateMeasurementRequestDOMImpl(Document document)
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
    this.mainObject = new ICenBdiUpdateMeasurementRequest.__CenBdiUpdateMeasurement__();
    try {
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(this.mainObject, true, false);
      this.mainObject.writeArranger(arranger);
      arranger.fillFromNode(getDocument()
        .getDocumentElement());

      // Reading the session can throw InvalidRequest, caught below; by then the holder is already
      // filled, but the exception leaves the object unusable.
      Request.ActiveSession activeSession = getActiveSession();
      this.mainObject.writeSession(new Session(activeSession.getUser(), activeSession
        .getCountry(), activeSession.getLanguage(), activeSession
        .getProfile(), activeSession.getMethod(), activeSession
        .getSessionId(), activeSession.getSessionAuthorityId(), activeSession
        .getIPAddress())); } catch (InvalidValueFormatException ex) {
      // Failures are wrapped with their cause intact, unlike classes that pass on only the
      // message.
      throw new RuntimeException(ex); } catch (InvalidRequest ex) {
      throw new RuntimeException(ex);
    }
  }

  public void validateMandatoryFields()
    throws MissingMandatoryFieldException, InvalidValueFormatException
  {
    ((StructureArrangerDOMImpl)this.mainObject.readArranger()).validateTopMostStruct();
  }

  public ICenBdiUpdateMeasurementRequest.UpdateMeasureDet getUpdateMeasureDet()
    throws InvalidRequest
  {
    return this.mainObject.getUpdateMeasureDet();
  }

  /**
   * A null part and an InvalidRequest from the getter both give false, so callers cannot tell them
   * apart.
   */
  public boolean existsUpdateMeasureDet() {
    try {
      return getUpdateMeasureDet() != null; } catch (InvalidRequest ex) {
    }
    return false;
  }

  public ICenBdiUpdateMeasurementRequest.MeasureDevice getMeasureDevice()
    throws InvalidRequest
  {
    return this.mainObject.getMeasureDevice(); } 
  /**
   * Same pattern as existsUpdateMeasureDet: true only for a non-null part, false otherwise,
   * including on exception.
   */
  public boolean existsMeasureDevice() { try { return getMeasureDevice() != null; } catch (InvalidRequest ex)
    {
    }
    return false;
  }

  public ICenBdiUpdateMeasurementRequest.Formula getFormula()
    throws InvalidRequest
  {
    return this.mainObject.getFormula();
  }

  /**
   * Follows the same rule, so callers can test each of the three optional parts separately before
   * reading it.
   */
  public boolean existsFormula() {
    try {
      return getFormula() != null; } catch (InvalidRequest ex) {
    }
    return false;
  }
}
