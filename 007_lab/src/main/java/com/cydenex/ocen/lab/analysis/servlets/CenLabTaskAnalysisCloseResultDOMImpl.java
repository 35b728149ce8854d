package com.cydenex.ocen.lab.analysis.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenLabTaskAnalysisCloseResult based on
 * a DOM representation of an XML document
 * 
 * @see ICenLabTaskAnalysisCloseResult
 */

public class CenLabTaskAnalysisCloseResultDOMImpl extends ResultDOMImpl
implements ICenLabTaskAnalysisCloseResult {

	/** Main structure of the XML document */
	private __CenLabTaskAnalysisClose__ mainObject;


	/**
	 * It creates a new XML document and associates the DOM tree to the document.
	 */
    public CenLabTaskAnalysisCloseResultDOMImpl() throws InvalidResult {
        // Depends on the implicit superclass constructor having created a document, since
        // initialize takes its root element.
        initialize();
    }

	/**
	 * @param resDocument Document according to which
	 * must be created the set of objects
	 */
    public CenLabTaskAnalysisCloseResultDOMImpl(Document resDocument)
            throws InvalidResult {
        super(resDocument);
        initialize();
    }

	/**
	 * The superclass call comes first, so that initialize binds to the new document and not the
	 * old one.
	 */
	public final void setDocument(Document resDocument) {
		super.setDocument(resDocument);
		initialize();
    }

    /**
     * Replaces the whole structure, so a Result set before this call is lost.
     */
    private void initialize() {
        this.mainObject = new __CenLabTaskAnalysisClose__();
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(
            this.mainObject, false, true );
        this.mainObject.writeArranger( arranger );
        // Nothing is read from the document here; it is only given to the arranger as its source
        // node.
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
	 * @param param Result value
	 * @throws InvalidResult
	 */
    // Result - BEGIN
    public void setResult(Long param) throws InvalidResult {
        // Held by the current structure; a later setDocument discards it.
        this.mainObject.setResult(param);
    }
    // Result - END


}
