package com.cydenex.ocen.mam.reports.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

/**
 * Request-side wrapper. The document is parsed into a fresh __CenMamGestParam__ at construction
 * and again whenever setDocument is called.
 */
public class CenMamGestParamRequestDOMImpl extends RequestDOMImp implements ICenMamGestParamRequest {

  private __CenMamGestParam__ mainObject;

  /**
   * It instantiates a <code>CenMamGestParamRequestDOMImpl</code> filled with the document given.
   * @param document It's a <code>CenMamGestParam</code>stored in a Document.
   */
  public CenMamGestParamRequestDOMImpl(org.w3c.dom.Document document) {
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
    mainObject = new __CenMamGestParam__();
    try {
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
      mainObject.writeArranger(arranger);
      // A badly formatted value surfaces as an unchecked RuntimeException carrying only the
      // message, because the constructor and setDocument declare no checked exceptions.
      arranger.fillFromNode(this.getDocument().getDocumentElement());
    }catch (isf.servlets.InvalidValueFormatException ex) {
      throw new RuntimeException(ex.getMessage());
    }
  }
  
  public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
    // The arranger comes from the latest initialize, so only the current document is validated.
    StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl)mainObject.readArranger();
    arranger.validateTopMostStruct();
  }

  /**
   * It returns the structure <code>Global</code>
   * @return <code>Global</code> that is a structure filled with the information inside 
   * an <code>CenMamGestParamRequest</code>document
   * @throws InvalidRequest It happens when no <code>Global</code> structure could be collected from
   * the request.
   *
   */
  public ICenMamGestParamRequest.Global getGlobal() throws InvalidRequest {
     // InvalidRequest is rethrown unchanged to the caller.
     try{
        return mainObject.getGlobal();}
    catch(isf.servlets.InvalidRequest ex){
        throw ex;
    }

  }

}
