package com.cydenex.ocen.mam.reports.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

/**
 * Result-side wrapper around a __CenMamConfigXuntaReport__ object bound to the root element of the
 * result document; setCenMamData delegates to that object.
 */
public class CenMamConfigXuntaReportResultDOMImpl extends ResultDOMImpl implements ICenMamConfigXuntaReportResult {

  private __CenMamConfigXuntaReport__ mainObject;
    /**
     * It instantiates a <code>CenMamConfigXuntaReportResultDOMImpl</code> filled with an empty
     * <code>CenMamConfigXuntaReport</code>
     */
    public CenMamConfigXuntaReportResultDOMImpl() throws InvalidResult {
      // Depends on the superclass no-argument constructor having created a document, because
      // initialize dereferences getDocument().getDocumentElement().
      initialize();
    }
    
    /**
     * It instantiates a <code>CenMamConfigXuntaReportResultDOMImpl</code> filled with the result document given.
     * @param document It's a <code>CenMamConfigXuntaReportResultDOMImpl</code>stored in a Document.
     */
    public CenMamConfigXuntaReportResultDOMImpl(org.w3c.dom.Document document) throws InvalidResult {
      super(document);
      initialize();
    }

    /**
     * It sets a new <code>Document</code> as <code>Result</code> document.
     * @param document It is a new <code>Result</code> document with the same structure as another <code>Result</code> document.
     *
     */
    public final void setDocument(org.w3c.dom.Document document) {
      // mainObject is rebuilt here, so structures set before the swap are not kept. The method is
      // final so a subclass cannot bypass the rebuild.
      super.setDocument(document);
      initialize();
    }
    
    private void initialize() {
      mainObject = new __CenMamConfigXuntaReport__();
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
      // The arranger is registered before the node is bound because validateMandatoryFields reads
      // it back with readArranger and casts it to StructureArrangerDOMImpl.
      mainObject.writeArranger(arranger);
      arranger.setSourceNode(getDocument().getDocumentElement());
    }
    
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
      StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl)mainObject.readArranger();
      arranger.validateTopMostStruct();
    }

    /**
     * It sets the structure <code>CenMamData</code> into the result document
     * @param CenMamData It is the structure of type <code>CenMamData</code>
     *
     */
    public void setCenMamData(CenMamData CenMamData) throws InvalidResult {
        mainObject.setCenMamData(CenMamData);
    }
}
