package com.cydenex.ocen.lab.analysis.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenLabResultAnalysisResult based on
 * a DOM representation of an XML document
 * 
 * @see ICenLabResultAnalysisResult
 */

public class CenLabResultAnalysisResultDOMImpl extends ResultDOMImpl
implements ICenLabResultAnalysisResult {

	/** Main structure of the XML document */
	private __CenLabResultAnalysis__ mainObject;


	/**
	 * It creates a new XML document and associates the DOM tree to the document.
	 */
    public CenLabResultAnalysisResultDOMImpl() throws InvalidResult {
        // The implicit superclass constructor must already have made a document, since initialize
        // dereferences its root element.
        initialize();
    }

	/**
	 * @param resDocument Document according to which
	 * must be created the set of objects
	 */
    public CenLabResultAnalysisResultDOMImpl(Document resDocument)
            throws InvalidResult {
        super(resDocument);
        initialize();
    }

	/**
	 * The superclass call has to come first, so that initialize binds to the new document.
	 */
	public final void setDocument(Document resDocument) {
		super.setDocument(resDocument);
		initialize();
    }

    /**
     * Throws away any structure built earlier, together with the values set on it.
     */
    private void initialize() {
        this.mainObject = new __CenLabResultAnalysis__();
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(
            this.mainObject, false, true );
        this.mainObject.writeArranger( arranger );
        // The document is only given as the source node; nothing is read from it on the result
        // side.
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
    public void setGlobal(ICenLabResultAnalysisResult.Global param) throws
            InvalidResult {
        this.mainObject.setGlobal(param);
    }
    // Main structure of the XML document - END

    // ListResult - BEGIN
    public void setListResult(ICenLabResultAnalysisResult.ListResult param)
            throws InvalidResult {
        // Kept in the current structure only; a later setDocument replaces that structure and this
        // value with it.
        this.mainObject.setListResult(param);
    }
    // ListResult - END


}
