/*
 * Parses an XML insert-analysis request into a __CenLabInsertAnalysis__ object and exposes its
 * Global part. The constructor and setDocument both call initialize, which discards any earlier
 * data object, registers a StructureArrangerDOMImpl on a new one and fills it from the root
 * element. getGlobal returns the parsed value.
 */
package com.cydenex.ocen.lab.analysis.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenLabInsertAnalysisRequestDOMImpl
	extends RequestDOMImp
	implements ICenLabInsertAnalysisRequest {

	private __CenLabInsertAnalysis__ mainObject;
	
	public CenLabInsertAnalysisRequestDOMImpl(Document document) {
		super(document);
		initialize();
	}
	
	/**
	 * Final, so a subclass cannot replace the document without the re-parse.
	 */
	public final void setDocument(Document document) {
		super.setDocument(document);
		initialize();
	}
	
	private void initialize() {
		mainObject = new __CenLabInsertAnalysis__();
		try {
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException ex) {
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
		

	public Global getGlobal()
		throws InvalidRequest {

		return mainObject.getGlobal();
		}
		
}
