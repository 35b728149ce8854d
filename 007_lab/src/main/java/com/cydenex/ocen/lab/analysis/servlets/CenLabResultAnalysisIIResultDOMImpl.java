package com.cydenex.ocen.lab.analysis.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenLabResultAnalysisIIResult based on
 * a DOM representation of an XML document
 * 
 * @see ICenLabResultAnalysisIIResult
 */

public class CenLabResultAnalysisIIResultDOMImpl extends ResultDOMImpl
implements ICenLabResultAnalysisIIResult {

	/** Main structure of the XML document */
	private __CenLabResultAnalysisII__ mainObject;


	/**
	 * It creates a new XML document and associates the DOM tree to the document.
	 */
    public CenLabResultAnalysisIIResultDOMImpl() throws InvalidResult {
        // Relies on the implicit superclass constructor to supply a document; initialize takes its
        // root element.
        initialize();
    }

	/**
	 * @param resDocument Document according to which
	 * must be created the set of objects
	 */
    public CenLabResultAnalysisIIResultDOMImpl(Document resDocument)
            throws InvalidResult {
        super(resDocument);
        initialize();
    }

	/**
	 * Must call the superclass first, so that initialize binds the arranger to the new document
	 * rather than the old one.
	 */
	public final void setDocument(Document resDocument) {
		super.setDocument(resDocument);
		initialize();
    }

    /**
     * Replaces the structure wholesale, discarding whatever Global or ListResult was set before.
     */
    private void initialize() {
        this.mainObject = new __CenLabResultAnalysisII__();
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(
            this.mainObject, false, true );
        this.mainObject.writeArranger( arranger );
        // Nothing is parsed here; the result is built by the setters and not read from the
        // document.
        arranger.setSourceNode( getDocument().getDocumentElement() );
	}

	/**
	 * Validates the mandatory fields invoking
	 * StructureArrangerDOMImpl.validateTopMostStruct
	 * 
	 * @throws InvalidValueFormatException From StructureArrangerDOMImpl.validateTopMostStruct
	 * @throws MissingMandatoryFieldException From StructureArrangerDOMImpl.validateTopMostStruct
	 */
	public void validateMandatoryFields()
		throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl) this.mainObject.readArranger()).validateTopMostStruct();
	}

	/**
	 * @param param Main structure of the XML document
	 * @throws InvalidResult
	 */
    // Main structure of the XML document - BEGIN
    public void setGlobal(ICenLabResultAnalysisIIResult.Global param) throws
            InvalidResult {
        this.mainObject.setGlobal(param);
    }
    // Main structure of the XML document - END

    // ListResult - BEGIN
    public void setListResult(ICenLabResultAnalysisIIResult.ListResult param)
            throws InvalidResult {
        // Held by the current structure, so the call must follow the last setDocument to survive.
        this.mainObject.setListResult(param);
    }
    // ListResult - END


}
