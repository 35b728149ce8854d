package com.cydenex.ocen.lab.analysis.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenLabReceptionSampleResult based on
 * a DOM representation of an XML document
 * 
 * @see ICenLabReceptionSampleResult
 */

public class CenLabReceptionSampleResultDOMImpl extends ResultDOMImpl
implements ICenLabReceptionSampleResult {

	/** Main structure of the XML document */
	private __CenLabReceptionSample__ mainObject;


	/**
	 * It creates a new XML document and associates the DOM tree to the document.
	 */
    public CenLabReceptionSampleResultDOMImpl() throws InvalidResult {
        // Depends on the implicit superclass constructor having created a document, since
        // initialize takes its root element.
        initialize();
    }

	/**
	 * @param resDocument Document according to which
	 * must be created the set of objects
	 */
    public CenLabReceptionSampleResultDOMImpl(Document resDocument)
            throws InvalidResult {
        super(resDocument);
        initialize();
    }

	/**
	 * Values set before this call are lost, because initialize replaces the whole structure.
	 */
	public final void setDocument(Document resDocument) {
		super.setDocument(resDocument);
		initialize();
    }

    /**
     * Any earlier structure is dropped, so the setters have to be called after the last
     * setDocument.
     */
    private void initialize() {
        this.mainObject = new __CenLabReceptionSample__();
        // Unlike the request side, nothing is read from the document; the root is only handed to
        // the arranger as its source node.
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(
            this.mainObject, false, true );
        this.mainObject.writeArranger( arranger );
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
    public void setGlobal(ICenLabReceptionSampleResult.Global param) throws
            InvalidResult {
        // Stored in the current structure only, so a later setDocument discards it.
        this.mainObject.setGlobal(param);
    }
    // Main structure of the XML document - END


}
