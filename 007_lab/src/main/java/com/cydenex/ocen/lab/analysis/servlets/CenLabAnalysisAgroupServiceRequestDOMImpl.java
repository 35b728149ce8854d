/*
 * Parses an XML request into a __CenLabAnalysisAgroupService__ object and exposes its analysis
 * list. initialize creates a fresh data object, registers a StructureArrangerDOMImpl on it and
 * fills it from the document's root element. Parsing therefore happens in the constructor and
 * again on each setDocument call, and validateMandatoryFields and getAnalysisList read what was
 * parsed.
 */
package com.cydenex.ocen.lab.analysis.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenLabAnalysisAgroupServiceRequestDOMImpl
	extends RequestDOMImp
	implements ICenLabAnalysisAgroupServiceRequest {

	private __CenLabAnalysisAgroupService__ mainObject;
	
	public CenLabAnalysisAgroupServiceRequestDOMImpl(Document document) {
		super(document);
		initialize();
	}
	
	public final void setDocument(Document document) {
		super.setDocument(document);
		initialize();
	}
	
	private void initialize() {
		mainObject = new __CenLabAnalysisAgroupService__();
		try {
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException ex) {
			// A malformed value surfaces unchecked with only its message, losing the original
			// exception type.
			throw new RuntimeException(ex.getMessage());
		}
	}
	
    
	/**
	* mandatory fields: comprueba los campos obligatorios
	*/  
	public void validateMandatoryFields() throws MissingMandatoryFieldException,
				InvalidValueFormatException {
		
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}
		

	public AnalysisList getAnalysisList()
		throws InvalidRequest {

		return mainObject.getAnalysisList();
		}
		
}
