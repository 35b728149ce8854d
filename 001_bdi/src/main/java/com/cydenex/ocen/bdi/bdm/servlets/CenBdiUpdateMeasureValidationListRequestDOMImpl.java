/*
 * Parses a request DOM document into a typed holder and then attaches the caller's active session
 * to that holder. initialize runs from both the constructor and setDocument. It builds a new
 * holder, registers a StructureArrangerDOMImpl, fills the holder from the root element, and copies
 * eight session values into a Session written to the holder. getValidation reads the parsed
 * structure. existsValidation turns that lookup into a plain boolean, and validateMandatoryFields
 * checks through the registered arranger.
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

public class CenBdiUpdateMeasureValidationListRequestDOMImpl extends RequestDOMImp
    implements ICenBdiUpdateMeasureValidationListRequest
{
  /**
   * Rebuilt on each initialize, so both the parsed fields and the attached session always belong
   * to the current document.
   */
  private ICenBdiUpdateMeasureValidationListRequest.__CenBdiUpdateMeasureValidationList__ mainObject;

  public CenBdiUpdateMeasureValidationListRequestDOMImpl(Document document)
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
    this.mainObject = new ICenBdiUpdateMeasureValidationListRequest.__CenBdiUpdateMeasureValidationList__();
    try {
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(this.mainObject, true, false);
      this.mainObject.writeArranger(arranger);
      arranger.fillFromNode(getDocument()
        .getDocumentElement());

      // The session is read after parsing; if getActiveSession throws InvalidRequest, the catch
      // below turns it into an unchecked exception and no session is written.
      Request.ActiveSession activeSession = getActiveSession();
      // Session arguments follow this order: user, country, language, profile, method, session id,
      // session authority id and IP address.
      this.mainObject.writeSession(new Session(activeSession.getUser(), activeSession
        .getCountry(), activeSession.getLanguage(), activeSession
        .getProfile(), activeSession.getMethod(), activeSession
        .getSessionId(), activeSession.getSessionAuthorityId(), activeSession
        .getIPAddress())); } catch (InvalidValueFormatException ex) {
      // Both checked failures are wrapped whole as the cause, so their stack traces are kept.
      throw new RuntimeException(ex); } catch (InvalidRequest ex) {
      throw new RuntimeException(ex);
    }
  }

  public void validateMandatoryFields()
    throws MissingMandatoryFieldException, InvalidValueFormatException
  {
    ((StructureArrangerDOMImpl)this.mainObject.readArranger()).validateTopMostStruct();
  }

  public ICenBdiUpdateMeasureValidationListRequest.Validation getValidation()
    throws InvalidRequest
  {
    return this.mainObject.getValidation();
  }

  /**
   * Gives true only when getValidation returns a non-null value; an InvalidRequest is swallowed
   * and reported as false.
   */
  public boolean existsValidation() {
    try {
      return getValidation() != null; } catch (InvalidRequest ex) {
    }
    return false;
  }
}
