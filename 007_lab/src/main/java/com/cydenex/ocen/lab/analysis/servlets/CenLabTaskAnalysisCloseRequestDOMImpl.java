package com.cydenex.ocen.lab.analysis.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenLabTaskAnalysisCloseRequest based on
 * a DOM representation of an XML document
 * 
 * @see ICenLabTaskAnalysisCloseRequest
 */

public class CenLabTaskAnalysisCloseRequestDOMImpl extends RequestDOMImp
implements ICenLabTaskAnalysisCloseRequest {

	/** Main structure of the XML document */
	private __CenLabTaskAnalysisClose__ mainObject;


	/**
	 * @param reqDocument Document according to which
	 * must be created the set of objects
	 */
    public CenLabTaskAnalysisCloseRequestDOMImpl(Document reqDocument) {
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
        this.mainObject = new __CenLabTaskAnalysisClose__();
        try {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(
                this.mainObject, true, false );
            this.mainObject.writeArranger( arranger );
            // Reads the whole document immediately, so a badly formatted value fails here and not
            // in getListTaskAnalysis.
            arranger.fillFromNode( getDocument().getDocumentElement() );
        } catch (InvalidValueFormatException ivfe) {
            // Rethrown unchecked since the constructor and setDocument declare no checked
            // exceptions; the cause is not attached.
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
    public ICenLabTaskAnalysisCloseRequest.ListTaskAnalysis getListTaskAnalysis() throws
            InvalidRequest {
        // Reads from the structure built by the latest initialize, so it reflects the last
        // document set.
        return this.mainObject.getListTaskAnalysis();
    }
    // Main structure of the XML document - END


}
