/*
 * Reads a quarterly imports report request from XML: initialize binds a fresh nested structure to
 * the root element and fills it from that node straight away. getData then returns the parsed data
 * from that structure.
 */
package com.cydenex.ocen.combustibles.servlets.reports;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class QuarterlyReportImportsRequestDOMImpl
    extends RequestDOMImp
    implements IQuarterlyReportImportsRequest {

    public QuarterlyReportImportsRequestDOMImpl(Document Document_) {
       super(Document_);
       initialize();
    }

    /**
     * Parses again: initialize drops the previous mainObject and fills a new one from the new
     * document.
     */
    public final void setDocument (Document Document_) {
        super.setDocument(Document_);
        initialize();
    }

    private QuarterlyReportImportsRequestDOMImpl.__QuarterlyReportImports__ mainObject;

    private void initialize() {
        mainObject = new QuarterlyReportImportsRequestDOMImpl.__QuarterlyReportImports__();
    // A format error during filling is rethrown as a RuntimeException that carries only its
    // message, so the constructor and setDocument declare no checked exception.
    try {   StructureArrangerDOMImpl _xArranger = new StructureArrangerDOMImpl(mainObject, true, false);   mainObject.writeArranger(_xArranger);
     _xArranger.fillFromNode(getDocument().getDocumentElement());
    } catch (InvalidValueFormatException e) {throw new RuntimeException(e.getMessage());}
    }

    /**
     * Checks mandatory fields through the arranger that initialize stored; filling alone does not
     * run this check.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

	public IQuarterlyReportImportsRequest.Data getData() throws InvalidRequest {
		return mainObject.getData();
	}


}
