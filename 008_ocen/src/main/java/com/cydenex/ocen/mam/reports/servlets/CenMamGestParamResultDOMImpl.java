package com.cydenex.ocen.mam.reports.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

/**
 * Result-side wrapper around a __CenMamGestParam__ object bound to the root element of the result
 * document; setGlobal delegates to that object.
 */
public class CenMamGestParamResultDOMImpl extends ResultDOMImpl implements ICenMamGestParamResult {

  private __CenMamGestParam__ mainObject;
    /**
     * It instantiates a <code>CenMamGestParamResultDOMImpl</code> filled with an empty
     * <code>CenMamGestParam</code>
     */
    public CenMamGestParamResultDOMImpl() throws InvalidResult {
      // Depends on the superclass no-argument constructor having created a document, because
      // initialize reads getDocument().getDocumentElement().
      initialize();
    }
    
    /**
     * It instantiates a <code>CenMamGestParamResultDOMImpl</code> filled with the result document given.
     * @param document It's a <code>CenMamGestParamResultDOMImpl</code>stored in a Document.
     */
    public CenMamGestParamResultDOMImpl(org.w3c.dom.Document document) throws InvalidResult {
      super(document);
      initialize();
    }

    /**
     * It sets a new <code>Document</code> as <code>Result</code> document.
     * @param document It is a new <code>Result</code> document with the same structure as another <code>Result</code> document.
     *
     */
    public final void setDocument(org.w3c.dom.Document document) {
      // mainObject is rebuilt here, so a Global set earlier is not kept. The method is final so a
      // subclass cannot skip the rebuild.
      super.setDocument(document);
      initialize();
    }
    
    private void initialize() {
      mainObject = new __CenMamGestParam__();
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
      // The arranger is registered first because validateMandatoryFields retrieves it via
      // readArranger and casts it to StructureArrangerDOMImpl.
      mainObject.writeArranger(arranger);
      arranger.setSourceNode(getDocument().getDocumentElement());
    }
    
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
      StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl)mainObject.readArranger();
      arranger.validateTopMostStruct();
    }

    /**
     * It sets the structure <code>Global</code> into the result document
     * @param Global It is the structure of type <code>Global</code>
     *
     */
    public void setGlobal(Global Global) throws InvalidResult {
        mainObject.setGlobal(Global);
    }
}
