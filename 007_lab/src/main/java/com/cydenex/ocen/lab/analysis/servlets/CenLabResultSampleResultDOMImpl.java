package com.cydenex.ocen.lab.analysis.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenLabResultSampleResult based on
 * a DOM representation of an XML document
 * 
 * @see ICenLabResultSampleResult
 */

public class CenLabResultSampleResultDOMImpl extends ResultDOMImpl
implements ICenLabResultSampleResult {

	/** Main structure of the XML document */
	private __CenLabResultSample__ mainObject;


	/**
	 * It creates a new XML document and associates the DOM tree to the document.
	 */
    public CenLabResultSampleResultDOMImpl() throws InvalidResult {
        // Relies on the implicit superclass constructor for a document, whose root element
        // initialize takes.
        initialize();
    }

	/**
	 * @param resDocument Document according to which
	 * must be created the set of objects
	 */
    public CenLabResultSampleResultDOMImpl(Document resDocument)
            throws InvalidResult {
        super(resDocument);
        initialize();
    }

	/**
	 * The superclass call has to come first, so that initialize binds the arranger to the new
	 * document.
	 */
	public final void setDocument(Document resDocument) {
		super.setDocument(resDocument);
		initialize();
    }

    /**
     * Replaces the whole structure, so any Global set before this call is lost.
     */
    private void initialize() {
        this.mainObject = new __CenLabResultSample__();
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(
            this.mainObject, false, true );
        this.mainObject.writeArranger( arranger );
        // Only binds the root as the source node; unlike the request side, no content is read.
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
    public void setGlobal(ICenLabResultSampleResult.Global param) throws
            InvalidResult {
        // Stored in the current structure, so it must be set after the last setDocument.
        this.mainObject.setGlobal(param);
    }
    // Main structure of the XML document - END


}
