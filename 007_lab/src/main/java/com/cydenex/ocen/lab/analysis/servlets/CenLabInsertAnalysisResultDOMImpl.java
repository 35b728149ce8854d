/*
 * Carries the numeric result of an insert-analysis call on a __CenLabInsertAnalysis__ object for
 * the XML response. initialize creates the object and an arranger that takes the document's root
 * element as source node instead of filling from it. setResult stores the Long there, and
 * setDocument rebuilds the object, dropping a result set earlier.
 */
package com.cydenex.ocen.lab.analysis.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * DOM implementation of the CenLabInsertAnalysisResult interface.
 *
 * @see	ICenLabInsertAnalysisResult
 */
public class CenLabInsertAnalysisResultDOMImpl
	extends ResultDOMImpl
	implements ICenLabInsertAnalysisResult {

	private __CenLabInsertAnalysis__ mainObject;
	
	/**
	 * Relies on the implicit superclass constructor leaving a document for initialize to read.
	 */
	public CenLabInsertAnalysisResultDOMImpl()
		throws InvalidResult {
		initialize();
	}

	
	public CenLabInsertAnalysisResultDOMImpl(Document document)
		throws InvalidResult {
		super(document);
		initialize();
	}

    	public final void setDocument(Document document) {
		super.setDocument(document);
		initialize();
	}

	private void initialize() {
		mainObject = new __CenLabInsertAnalysis__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}
	
	public void validateMandatoryFields() throws MissingMandatoryFieldException,
				InvalidValueFormatException {
		
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}
		
	public void setResult(Long ret)
		throws InvalidResult {
		
		mainObject.setResult(ret);
	}
		
}
