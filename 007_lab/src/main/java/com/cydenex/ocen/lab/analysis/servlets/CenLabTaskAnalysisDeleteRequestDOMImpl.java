package com.cydenex.ocen.lab.analysis.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenLabTaskAnalysisDeleteRequest based on
 * a DOM representation of an XML document
 * 
 * @see ICenLabTaskAnalysisDeleteRequest
 */

public class CenLabTaskAnalysisDeleteRequestDOMImpl extends RequestDOMImp
implements ICenLabTaskAnalysisDeleteRequest {

	/** Main structure of the XML document */
	private __CenLabTaskAnalysisDelete__ mainObject;


	/**
	 * @param reqDocument Document according to which
	 * must be created the set of objects
	 */
    public CenLabTaskAnalysisDeleteRequestDOMImpl(Document reqDocument) {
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
     * Rebuilds the parsed structure from the current document and drops the earlier one.
     */
    private void initialize() {
        this.mainObject = new __CenLabTaskAnalysisDelete__();
        try {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(
                this.mainObject, true, false );
            this.mainObject.writeArranger( arranger );
            // Parses the entire root element at once, so a format error fails construction or
            // setDocument instead of getCenLabTaskAnalysis.
            arranger.fillFromNode( getDocument().getDocumentElement() );
        } catch (InvalidValueFormatException ivfe) {
            // Made unchecked because the callers declare no checked exceptions; only the message
            // is kept.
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
    public ICenLabTaskAnalysisDeleteRequest.CenLabTaskAnalysis getCenLabTaskAnalysis()
            throws InvalidRequest {
        // Returns what the latest initialize parsed, so it changes after setDocument.
        return this.mainObject.getCenLabTaskAnalysis();
    }
    // Main structure of the XML document - END


}
