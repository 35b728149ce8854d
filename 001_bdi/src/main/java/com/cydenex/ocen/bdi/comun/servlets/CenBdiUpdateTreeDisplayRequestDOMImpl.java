/*
 * Parses an XML request document into a typed holder and exposes its ConfigUsu structure. Both the
 * constructor and setDocument rebuild the holder from the root element, so getConfigUsu always
 * reads the document last supplied.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiUpdateTreeDisplayRequestDOMImpl
    extends RequestDOMImp
    implements ICenBdiUpdateTreeDisplayRequest{

  /**
   * Replaced on every initialize; the arranger that validateMandatoryFields checks lives on this
   * object.
   */
  private __CenBdiUpdateTreeDisplay__ mainObject;

  public CenBdiUpdateTreeDisplayRequestDOMImpl(Document document) {
    super(document);
    initialize();
  }

  public final void setDocument(Document document) {
    super.setDocument(document);
    initialize();
  }

  private void initialize() {

    mainObject = new __CenBdiUpdateTreeDisplay__();

    try {
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
      mainObject.writeArranger(arranger);
      arranger.fillFromNode(getDocument().getDocumentElement());
    } catch (InvalidValueFormatException ex) {
      // The wrapped exception keeps only the message, not the original as its cause.
      throw new RuntimeException(ex.getMessage());
    }

  }

  public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
    ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();

  }

  /**
   * Lets InvalidRequest propagate; there is no exists check for ConfigUsu in this class.
   */
  public com.cydenex.ocen.bdi.comun.servlets.ICenBdiUpdateTreeDisplayRequest.ConfigUsu getConfigUsu() throws InvalidRequest {
    return mainObject.getConfigUsu();
  }

}
