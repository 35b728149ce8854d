package com.cydenex.ocen.lab.analysis.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenLabResultAnalysisIIRequest based on
 * a DOM representation of an XML document
 * 
 * @see ICenLabResultAnalysisIIRequest
 */

public class CenLabResultAnalysisIIRequestDOMImpl extends RequestDOMImp
implements ICenLabResultAnalysisIIRequest {

	/** Main structure of the XML document */
	private __CenLabResultAnalysisII__ mainObject;


	/**
	 * @param reqDocument Document according to which
	 * must be created the set of objects
	 */
    public CenLabResultAnalysisIIRequestDOMImpl(Document reqDocument) {
        super(reqDocument);
        initialize();
    }

	/**
	 * Must run before initialize, which reads the root element through getDocument.
	 */
	public final void setDocument(Document reqDocument) {
		super.setDocument(reqDocument);
		initialize();
    }

    /**
     * Rebuilds the parsed structure from the current document and drops any earlier one.
     */
    private void initialize() {
        this.mainObject = new __CenLabResultAnalysisII__();
        try {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(
                this.mainObject, true, false );
            this.mainObject.writeArranger( arranger );
            // Parses the whole root element at once, so a format error surfaces at construction or
            // setDocument, not in getGlobal.
            arranger.fillFromNode( getDocument().getDocumentElement() );
        } catch (InvalidValueFormatException ivfe) {
            // Turned into an unchecked exception because the callers declare none; the original
            // exception is not kept as a cause.
            throw new RuntimeException( ivfe.getMessage() );
        }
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
	 * @return Main structure of the XML document
	 * @throws InvalidRequest
	 */
    // Main structure of the XML document - BEGIN
    public ICenLabResultAnalysisIIRequest.Global getGlobal() throws InvalidRequest {
        return this.mainObject.getGlobal();
    }
    // Main structure of the XML document - END


}
