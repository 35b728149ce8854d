/*
 * Builds the ERM lines report result document, which holds the generated report as HTML and as
 * plain text in a nested structure bound to the root element. It follows the same sequence as the
 * other result classes: construct or call setDocument, fill through the setters, then call
 * validateMandatoryFields if needed.
 */
package com.cydenex.ocen.combustibles.servlets.reports;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class ReportERMlinesResultDOMImpl
    extends ResultDOMImpl
    implements IReportERMlinesResult {

    public ReportERMlinesResultDOMImpl() throws InvalidResult {
       super();
       initialize();
    }
    
    public ReportERMlinesResultDOMImpl(Document Document_) throws InvalidResult {
       super(Document_);
       initialize();
    }

    /**
     * Calling this after the setters drops both report texts, because initialize creates a new
     * mainObject.
     */
    public final void setDocument (Document Document_) {
        super.setDocument(Document_);
        initialize();
    }

    private ReportERMlinesResultDOMImpl.__ReportERMlines__ mainObject;

    private void initialize() {
        mainObject = new ReportERMlinesResultDOMImpl.__ReportERMlines__();
     // The arranger is stored in mainObject first, which is where validateMandatoryFields reads it
     // from.
     StructureArrangerDOMImpl _xArranger = new StructureArrangerDOMImpl(mainObject, false, true);   mainObject.writeArranger(_xArranger);
     _xArranger.setSourceNode(getDocument().getDocumentElement());
    }

    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

	/**
	 * Each report body is passed as one whole string and forwarded unchanged by this class.
	 */
	public void setHtmlReport(String HtmlReport) throws InvalidResult {
		mainObject.setHtmlReport(HtmlReport);
	}

	public void setTextReport(String TextReport) throws InvalidResult {
		mainObject.setTextReport(TextReport);
	}


}
