/*
 * Builds the quarterly imports report result as a DOM document by binding a nested structure to
 * the root element through an arranger. The three setters pass the general data, DATA and
 * PARAMLIST parts to that structure, and validateMandatoryFields checks them.
 */
package com.cydenex.ocen.combustibles.servlets.reports;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class QuarterlyReportImportsResultDOMImpl
    extends ResultDOMImpl
    implements IQuarterlyReportImportsResult {

    public QuarterlyReportImportsResultDOMImpl() throws InvalidResult {
       super();
       initialize();
    }
    
    public QuarterlyReportImportsResultDOMImpl(Document Document_) throws InvalidResult {
       super(Document_);
       initialize();
    }

    /**
     * initialize creates a new mainObject, so any part set before the document swap has to be set
     * again.
     */
    public final void setDocument (Document Document_) {
        super.setDocument(Document_);
        initialize();
    }

    private QuarterlyReportImportsResultDOMImpl.__QuarterlyReportImports__ mainObject;

    private void initialize() {
        mainObject = new QuarterlyReportImportsResultDOMImpl.__QuarterlyReportImports__();
     StructureArrangerDOMImpl _xArranger = new StructureArrangerDOMImpl(mainObject, false, true);   mainObject.writeArranger(_xArranger);
     // Unlike the request classes, this only gives the arranger the root as its source node;
     // nothing is read from the document.
     _xArranger.setSourceNode(getDocument().getDocumentElement());
    }

    /**
     * The cast is valid because initialize always stores a StructureArrangerDOMImpl in mainObject.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

	public void setGeneralData(GeneralData GeneralData) throws InvalidResult {
		mainObject.setGeneralData(GeneralData);
	}

	public void setDATA(DATA DATA) throws InvalidResult {
		mainObject.setDATA(DATA);
	}

	public void setPARAMLIST(PARAMLIST PARAM_LIST) throws InvalidResult {
		mainObject.setPARAMLIST(PARAM_LIST);
	}


}
