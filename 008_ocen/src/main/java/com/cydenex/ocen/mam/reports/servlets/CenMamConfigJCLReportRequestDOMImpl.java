package com.cydenex.ocen.mam.reports.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

/**
 * Request-side wrapper. The document is parsed into a fresh __CenMamConfigJCLReport__ at
 * construction and again on every setDocument.
 */
public class CenMamConfigJCLReportRequestDOMImpl extends RequestDOMImp implements ICenMamConfigJCLReportRequest {

  private __CenMamConfigJCLReport__ mainObject;

  /**
   * It instantiates a <code>CenMamConfigJCLReportRequestDOMImpl</code> filled with the document given.
   * @param document It's a <code>CenMamConfigJCLReport</code>stored in a Document.
   */
  public CenMamConfigJCLReportRequestDOMImpl(org.w3c.dom.Document document) {
    super(document);
    initialize();
  }

  /**
   * It sets a new <code>Document</code> as <code>Request</code> document.
   * @param document It is a new <code>Request</code> document with the same structure as another <code>Request</code> document.
   *
   */
  public final void setDocument(org.w3c.dom.Document document) {
    super.setDocument(document);
    initialize();
  }
  
  private void initialize(){
    mainObject = new __CenMamConfigJCLReport__();
    try {
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
      mainObject.writeArranger(arranger);
      // A badly formatted value aborts construction or setDocument with an unchecked
      // RuntimeException that carries only the message text, because neither of them declares
      // checked exceptions.
      arranger.fillFromNode(this.getDocument().getDocumentElement());
    }catch (isf.servlets.InvalidValueFormatException ex) {
      throw new RuntimeException(ex.getMessage());
    }
  }
  
  public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
    // This arranger is the one attached in the latest initialize, so validation covers only the
    // current document.
    StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl)mainObject.readArranger();
    arranger.validateTopMostStruct();
  }

  /**
   * It returns the structure <code>Global</code>
   * @return <code>Global</code> that is a structure filled with the information inside 
   * an <code>CenMamConfigJCLReportRequest</code>document
   * @throws InvalidRequest It happens when no <code>Global</code> structure could be collected from
   * the request.
   *
   */
  public ICenMamConfigJCLReportRequest.Global getGlobal() throws InvalidRequest {
     return mainObject.getGlobal();
  }

}
