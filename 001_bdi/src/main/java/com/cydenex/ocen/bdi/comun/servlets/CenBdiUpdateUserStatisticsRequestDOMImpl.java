/*
 * Parses an XML request document into a typed holder and exposes its UserStatistics structure. The
 * constructor and setDocument rebuild the holder from the root element through a
 * StructureArrangerDOMImpl kept on the holder, and no session is written.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiUpdateUserStatisticsRequestDOMImpl
    extends RequestDOMImp
    implements ICenBdiUpdateUserStatisticsRequest{

  private __CenBdiUpdateUserStatistics__ mainObject;

  public CenBdiUpdateUserStatisticsRequestDOMImpl(Document document) {
    super(document);
    initialize();
  }

  public final void setDocument(Document document) {
    super.setDocument(document);
    initialize();
  }

  private void initialize() {

    mainObject = new __CenBdiUpdateUserStatistics__();

    try {
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
      mainObject.writeArranger(arranger);
      arranger.fillFromNode(getDocument().getDocumentElement());
    } catch (InvalidValueFormatException ex) {
      // Only the message is rethrown; the original exception is not chained as the cause.
      throw new RuntimeException(ex.getMessage());
    }

  }

  /**
   * Not called during initialize, so required fields are checked only when a caller runs it.
   */
  public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
    ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();

  }

  public com.cydenex.ocen.bdi.comun.servlets.ICenBdiUpdateUserStatisticsRequest.UserStatistics getUserStatistics() throws InvalidRequest {
    return mainObject.getUserStatistics();
  }

}
