/*
 * Turns an XML request document into a typed holder with one UserStatisticsDet structure and
 * stamps the caller's active session onto it. The constructor and setDocument both run initialize,
 * which builds the holder, attaches a StructureArrangerDOMImpl and fills it from the root element.
 * It then writes a Session copied from the active session. validateMandatoryFields checks required
 * fields through the arranger kept on the holder.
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

public class CenBdiUpdateUserStatisticsDetRequestDOMImpl
    extends RequestDOMImp
    implements ICenBdiUpdateUserStatisticsDetRequest{

  private __CenBdiUpdateUserStatisticsDet__ mainObject;

  public CenBdiUpdateUserStatisticsDetRequestDOMImpl(Document document) {
    super(document);
    initialize();
  }

  public final void setDocument(Document document) {
    super.setDocument(document);
    initialize();
  }

  private void initialize() {

    mainObject = new __CenBdiUpdateUserStatisticsDet__();

    try {
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
      mainObject.writeArranger(arranger);
      arranger.fillFromNode(getDocument().getDocumentElement());
      Request.ActiveSession as = getActiveSession();
      // Runs after filling; a failure in either step is rethrown below as a RuntimeException with
      // the original as its cause.
      mainObject.writeSession(new Session(as.getUser(),as.getCountry(),as.getLanguage(),as.getProfile(),as.getMethod(),as.getSessionId(),as.getSessionAuthorityId(),as.getIPAddress()));
    } catch (InvalidValueFormatException ex) {
      throw new RuntimeException(ex);
    } catch (InvalidRequest ex) {
      throw new RuntimeException(ex);
    }

  }

  public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
    ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();

  }

  public com.cydenex.ocen.bdi.comun.servlets.ICenBdiUpdateUserStatisticsDetRequest.UserStatisticsDet getUserStatisticsDet() throws InvalidRequest {
    return mainObject.getUserStatisticsDet();
  }

  public boolean existsUserStatisticsDet() {
    try {
      // A thrown InvalidRequest is read as absence, so false means missing or unreadable.
      return (getUserStatisticsDet()!=null);
    } catch (InvalidRequest ex) {
      return false;
    }
  }
}
