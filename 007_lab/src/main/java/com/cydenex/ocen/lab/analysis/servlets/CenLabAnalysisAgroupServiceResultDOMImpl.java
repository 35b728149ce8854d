/*
 * Builds an XML result by storing a code and a description on a __CenLabAnalysisAgroupService__
 * object. initialize creates that object and an arranger that takes the document's root element as
 * its source node rather than filling from it. setDocument repeats this, discarding values set
 * earlier.
 */
package com.cydenex.ocen.lab.analysis.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * DOM implementation of the CenLabAnalysisAgroupServiceResult interface.
 *
 * @see	ICenLabAnalysisAgroupServiceResult
 */
public class CenLabAnalysisAgroupServiceResultDOMImpl
	extends ResultDOMImpl
	implements ICenLabAnalysisAgroupServiceResult {

	private __CenLabAnalysisAgroupService__ mainObject;
	
	/**
	 * The implicit superclass constructor runs first and must leave a document in place, since
	 * initialize reads getDocument().
	 */
	public CenLabAnalysisAgroupServiceResultDOMImpl()
		throws InvalidResult {
		initialize();
	}

	
	public CenLabAnalysisAgroupServiceResultDOMImpl(Document document)
		throws InvalidResult {
		super(document);
		initialize();
	}

    	public final void setDocument(Document document) {
		super.setDocument(document);
		initialize();
	}

	private void initialize() {
		mainObject = new __CenLabAnalysisAgroupService__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}
	
	/**
	 * Checks through the arranger registered in initialize, so it sees the current data object.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException,
				InvalidValueFormatException {
		
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}
		
	public void setCodigo(Long codigo)
		throws InvalidResult {
		
		mainObject.setCodigo(codigo);
	}
		
	public void setDescripcion(String descripcion)
		throws InvalidResult {
		
		mainObject.setDescripcion(descripcion);
	}
		
}
