package com.cydenex.ocen.lab.analysis.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenLabResultAnalysisRequest based on
 * a DOM representation of an XML document
 * 
 * @see ICenLabResultAnalysisRequest
 */

public class CenLabResultAnalysisRequestDOMImpl extends RequestDOMImp
implements ICenLabResultAnalysisRequest {

	/** Main structure of the XML document */
	private __CenLabResultAnalysis__ mainObject;


	/**
	 * @param reqDocument Document according to which
	 * must be created the set of objects
	 */
    public CenLabResultAnalysisRequestDOMImpl(Document reqDocument) {
        super(reqDocument);
        initialize();
    }

	/**
	 * Must run before initialize, which takes the root element from getDocument.
	 */
	public final void setDocument(Document reqDocument) {
		super.setDocument(reqDocument);
		initialize();
    }

    /**
     * Each call discards the previous structure and parses the current document again.
     */
    private void initialize() {
        this.mainObject = new __CenLabResultAnalysis__();
        try {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(
                this.mainObject, true, false );
            this.mainObject.writeArranger( arranger );
            // Reads the whole document immediately, so a badly formatted value fails construction
            // instead of a later getGlobal.
            arranger.fillFromNode( getDocument().getDocumentElement() );
        } catch (InvalidValueFormatException ivfe) {
            // Wrapped unchecked because the constructor and setDocument cannot throw checked
            // exceptions; only the message is carried over.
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
    public ICenLabResultAnalysisRequest.Global getGlobal() throws InvalidRequest {
        return this.mainObject.getGlobal();
    }
    // Main structure of the XML document - END


}
