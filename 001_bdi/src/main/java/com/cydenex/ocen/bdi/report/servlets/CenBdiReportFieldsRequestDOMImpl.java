/*
 * Parses an incoming DOM request into a __CenBdiReportFields__ and exposes its Global section.
 * initialize runs on construction and on every setDocument, binding a StructureArrangerDOMImpl and
 * filling it from the document root; validateMandatoryFields then checks the top-level structure
 * through it.
 */
package com.cydenex.ocen.bdi.report.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiReportFieldsRequestDOMImpl extends RequestDOMImp implements ICenBdiReportFieldsRequest {
    private __CenBdiReportFields__ mainObject;
    
    
    public CenBdiReportFieldsRequestDOMImpl (Document pDocument) {
        super(pDocument);
        this.initialize();
    }
    public final void setDocument(Document document) {
        super.setDocument(document);
        this.initialize();
    }
    /**
     * Unlike the other request classes here, no session is copied, and the RuntimeException
     * carries only the message rather than the original exception.
     */
    private void initialize() {
        this.mainObject = new __CenBdiReportFields__();
        try {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject,true,false);
            this.mainObject.writeArranger(arranger);
            arranger.fillFromNode(this.getDocument().getDocumentElement());
        } catch (InvalidValueFormatException ex) {
            throw new RuntimeException(ex.getMessage());
        }
    }
    
    public void validateMandatoryFields() throws MissingMandatoryFieldException,
                                                 InvalidValueFormatException  {
        ((StructureArrangerDOMImpl)this.mainObject.readArranger()).validateTopMostStruct();
    }

	@Override
	public Global getGlobal() throws InvalidRequest {
		return this.mainObject.getGlobal();
	}
	
	
}
