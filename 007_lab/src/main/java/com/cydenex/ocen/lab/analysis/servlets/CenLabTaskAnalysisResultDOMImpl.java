package com.cydenex.ocen.lab.analysis.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenLabTaskAnalysisResult based on
 * a DOM representation of an XML document
 * 
 * @see ICenLabTaskAnalysisResult
 */

public class CenLabTaskAnalysisResultDOMImpl extends ResultDOMImpl
implements ICenLabTaskAnalysisResult {

	/** Main structure of the XML document */
	private __CenLabTaskAnalysis__ mainObject;


	/**
	 * It creates a new XML document and associates the DOM tree to the document.
	 */
    public CenLabTaskAnalysisResultDOMImpl() throws InvalidResult {
        // Relies on the implicit superclass constructor to supply a document, since initialize
        // dereferences its root element.
        initialize();
    }

	/**
	 * @param resDocument Document according to which
	 * must be created the set of objects
	 */
    public CenLabTaskAnalysisResultDOMImpl(Document resDocument)
            throws InvalidResult {
        super(resDocument);
        initialize();
    }

	/**
	 * The superclass call must come first, so that initialize binds the arranger to the new
	 * document.
	 */
	public final void setDocument(Document resDocument) {
		super.setDocument(resDocument);
		initialize();
    }

    /**
     * Replaces the structure wholesale, discarding all three values set earlier.
     */
    private void initialize() {
        this.mainObject = new __CenLabTaskAnalysis__();
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(
            this.mainObject, false, true );
        this.mainObject.writeArranger( arranger );
        // Only binds the root as the source node; no content is read on the result side.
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
	 * @param param Task analysis identifier
	 * @throws InvalidResult
	 */
    // IdTaskAnalysis - BEGIN
    public void setIdTaskAnalysis(Long param) throws InvalidResult {
        // This and the two setters below write into the current structure only, so call them after
        // the last setDocument.
        this.mainObject.setIdTaskAnalysis(param);
    }
    // IdTaskAnalysis - END

    // OptimistLock - BEGIN
    public void setOptimistLock(Long param) throws InvalidResult {
        // Passed through unchanged, with no check here for null or for its relation to the other
        // values.
        this.mainObject.setOptimistLock(param);
    }
    // OptimistLock - END

    // OptimistLockObs - BEGIN
    public void setOptimistLockObs(Long param) throws InvalidResult {
        this.mainObject.setOptimistLockObs(param);
    }
    // OptimistLockObs - END


}
