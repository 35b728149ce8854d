package com.cydenex.ocen.mam.reports.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

/**
 * Result-side wrapper around a __CenMamGetReportMediaOraria__ object bound to the result document
 * root. It is the only result wrapper here that uses StructureArrangerDOMImpl3.
 */
public class CenMamGetReportMediaOrariaResultDOMImpl extends ResultDOMImpl implements ICenMamGetReportMediaOrariaResult {

	private __CenMamGetReportMediaOraria__ mainObject;
	/**
	 * It instantiates a <code>CenMamGetReportMediaOrariaResultDOMImpl</code> filled with an empty
	 * <code>CenMamGetReportMediaOraria</code>
	 */
	public CenMamGetReportMediaOrariaResultDOMImpl() throws InvalidResult {
		// Depends on the superclass no-argument constructor having created a document, because
		// initialize reads getDocument().getDocumentElement().
		initialize();
	}
	
	/**
	 * It instantiates a <code>CenMamGetReportMediaOrariaResultDOMImpl</code> filled with the result document given.
	 * @param document It's a <code>CenMamGetReportMediaOrariaResultDOMImpl</code>stored in a Document.
	 */
	public CenMamGetReportMediaOrariaResultDOMImpl(org.w3c.dom.Document document) throws InvalidResult {
		super(document);
		initialize();
	}

	/**
	 * It sets a new <code>Document</code> as <code>Result</code> document.
	 * @param document It is a new <code>Result</code> document with the same structure as another <code>Result</code> document.
	 *
	 */
	public final void setDocument(org.w3c.dom.Document document) {
		// mainObject is rebuilt here, so a Global set earlier is lost. The method is final so the
		// rebuild always runs.
		super.setDocument(document);
		initialize();
	}
	
	private void initialize() {
		mainObject = new __CenMamGetReportMediaOraria__();
		// StructureArrangerDOMImpl3 is assignable to StructureArrangerDOMImpl, so the cast in
		// validateMandatoryFields still succeeds on this arranger.
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl3(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}
	
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl)mainObject.readArranger();
		arranger.validateTopMostStruct();
	}

	/**
	 * It sets the structure <code>Global</code> into the result document
	 * @param Global It is the structure of type <code>Global</code>
	 *
	 */
	public void setGlobal(Global Global) throws InvalidResult {
		mainObject.setGlobal(Global);
	}
}
