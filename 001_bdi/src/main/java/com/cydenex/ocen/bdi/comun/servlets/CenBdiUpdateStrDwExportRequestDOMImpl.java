/*
 * Parses an XML request document into a holder exposing three structures: DatawindowDefinition,
 * StructureDefinition and FieldsDefinition. Construction and setDocument rebuild the holder from
 * the root element. The arranger stored on the holder is what validateMandatoryFields later
 * fetches and checks.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiUpdateStrDwExportRequestDOMImpl
    extends RequestDOMImp
    implements ICenBdiUpdateStrDwExportRequest{

  private __CenBdiUpdateStrDwExport__ mainObject;

  public CenBdiUpdateStrDwExportRequestDOMImpl(Document document) {
    super(document);
    initialize();
  }

  public final void setDocument(Document document) {
    super.setDocument(document);
    initialize();
  }

  private void initialize() {

    mainObject = new __CenBdiUpdateStrDwExport__();

    try {
      // No flags are passed here, so the one-argument constructor's defaults apply rather than the
      // true, false pair used by the other request classes in this package.
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject);
      mainObject.writeArranger(arranger);
      arranger.fillFromNode(getDocument().getDocumentElement());
    } catch (InvalidValueFormatException ex) {
      // Only the message is kept; the original exception is not chained as the cause.
      throw new RuntimeException(ex.getMessage());
    }

  }

  public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
    ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();

  }

  /**
   * Each of the three getters delegates straight to the holder and lets InvalidRequest propagate;
   * none of these structures has an exists check.
   */
  public com.cydenex.ocen.bdi.comun.servlets.ICenBdiUpdateStrDwExportRequest.DatawindowDefinition getDatawindowDefinition() throws InvalidRequest {
    return mainObject.getDatawindowDefinition();
  }

  public com.cydenex.ocen.bdi.comun.servlets.ICenBdiUpdateStrDwExportRequest.StructureDefinition getStructureDefinition() throws InvalidRequest {
    return mainObject.getStructureDefinition();
  }

  public com.cydenex.ocen.bdi.comun.servlets.ICenBdiUpdateStrDwExportRequest.FieldsDefinition getFieldsDefinition() throws InvalidRequest {
    return mainObject.getFieldsDefinition();
  }

}
