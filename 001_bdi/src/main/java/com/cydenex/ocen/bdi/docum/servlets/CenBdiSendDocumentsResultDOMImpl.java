/*
 * Result wrapper for sending documents whose single payload value is the resultado string.
 * initialize binds a fresh mainObject to the root element of the superclass's document through a
 * StructureArrangerDOMImpl, and setResultado writes into that object.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiSendDocumentsResultDOMImpl extends ResultDOMImpl implements ICenBdiSendDocumentsResult {
  private ICenBdiSendDocumentsResult.__CenBdiSendDocuments__ mainObject;

  public CenBdiSendDocumentsResultDOMImpl() throws InvalidResult {
    super();
    initialize();
  }

  public CenBdiSendDocumentsResultDOMImpl(Document doc) throws InvalidResult {
    super (doc);
    initialize();
  }

  /**
   * Because initialize replaces mainObject, a resultado set before setDocument is dropped and must
   * be set again afterwards.
   */
  public final void setDocument(Document doc) {
     super.setDocument (doc);
     initialize();
  }

  private void initialize() {
    mainObject = new ICenBdiSendDocumentsResult.__CenBdiSendDocuments__();
    StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl (mainObject, false, true);
    mainObject.writeArranger (arranger);
    arranger.setSourceNode (this.getDocument().getDocumentElement());
  }

  /**
   * Checks the top-level structure through the arranger written by the latest initialize.
   */
  public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
    ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
  }

  public void setResultado(String resultado) throws InvalidResult {
    mainObject.setResultado (resultado);
  }
}
