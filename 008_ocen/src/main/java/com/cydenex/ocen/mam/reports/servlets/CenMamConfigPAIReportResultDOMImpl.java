package com.cydenex.ocen.mam.reports.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

/**
 * Result-side wrapper around an ICenMamConfigPAIReportResult.__CenMamConfigPAIReport__ bound to
 * the root element of the result document.
 */
public class CenMamConfigPAIReportResultDOMImpl extends ResultDOMImpl implements ICenMamConfigPAIReportResult {

	private ICenMamConfigPAIReportResult.__CenMamConfigPAIReport__ mainObject;
	/**
	 * It instantiates a <code>CenMamConfigPAIReportResultDOMImpl</code> filled with an empty
	 * <code>CenMamConfigPAIReport</code>
	 */
	public CenMamConfigPAIReportResultDOMImpl() throws InvalidResult {
		// Depends on the superclass no-argument constructor having created a document, because
		// initialize reads getDocument().getDocumentElement().
		initialize();
	}
	
	/**
	 * It instantiates a <code>CenMamConfigPAIReportResultDOMImpl</code> filled with the result document given.
	 * @param document It's a <code>CenMamConfigPAIReportResultDOMImpl</code>stored in a Document.
	 */
	public CenMamConfigPAIReportResultDOMImpl(org.w3c.dom.Document document) throws InvalidResult {
		super(document);
		initialize();
	}

	/**
	 * It sets a new <code>Document</code> as <code>Result</code> document.
	 * @param document It is a new <code>Result</code> document with the same structure as another <code>Result</code> document.
	 *
	 */
	public final void setDocument(org.w3c.dom.Document document) {
		// mainObject is rebuilt here, so data passed to setCenMamData earlier does not reach the
		// new document. The method is final so this rebuild always runs.
		super.setDocument(document);
		initialize();
	}
	
	private void initialize() {
		mainObject = new __CenMamConfigPAIReport__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		// The arranger is registered first because validateMandatoryFields later retrieves it via
		// readArranger and casts it to StructureArrangerDOMImpl.
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}
	
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl)mainObject.readArranger();
		arranger.validateTopMostStruct();
	}

	/**
	 * It sets the structure <code>CenMamData</code> into the result document
	 * @param CenMamData It is the structure of type <code>CenMamData</code>
	 *
	 */
	public void setCenMamData(CenMamData CenMamData) throws InvalidResult {
		mainObject.setCenMamData(CenMamData);
	}
}
