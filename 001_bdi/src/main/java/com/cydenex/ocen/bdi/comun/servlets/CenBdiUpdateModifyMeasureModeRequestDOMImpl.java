/*
 * Parses an XML request document into a typed holder and exposes its single ModifyMeasureMode
 * structure. The constructor and setDocument both rebuild the holder from the root element through
 * a StructureArrangerDOMImpl, which the holder keeps so validateMandatoryFields can check required
 * fields later.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiUpdateModifyMeasureModeRequestDOMImpl
    extends RequestDOMImp
    implements ICenBdiUpdateModifyMeasureModeRequest{

  private __CenBdiUpdateModifyMeasureMode__ mainObject;

  public CenBdiUpdateModifyMeasureModeRequestDOMImpl(Document document) {
    super(document);
    initialize();
  }

  public final void setDocument(Document document) {
    super.setDocument(document);
    initialize();
  }

  private void initialize() {

    mainObject = new __CenBdiUpdateModifyMeasureMode__();

    try {
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
      mainObject.writeArranger(arranger);
      arranger.fillFromNode(getDocument().getDocumentElement());
    } catch (InvalidValueFormatException ex) {
      // Only the message is carried over; the original exception is not chained as the cause, so
      // its stack trace is lost.
      throw new RuntimeException(ex.getMessage());
    }

  }

  /**
   * initialize never calls this, so required-field checks happen only when a caller invokes it.
   */
  public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
    ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();

  }

  public com.cydenex.ocen.bdi.comun.servlets.ICenBdiUpdateModifyMeasureModeRequest.ModifyMeasureMode getModifyMeasureMode() throws InvalidRequest{
    return mainObject.getModifyMeasureMode();
  }
}
