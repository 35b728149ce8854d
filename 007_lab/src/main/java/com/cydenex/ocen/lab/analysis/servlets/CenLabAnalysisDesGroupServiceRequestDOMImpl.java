/*
 * Parses an XML request into a __CenLabAnalysisDesGroupService__ object and exposes its
 * AnalysisAgrupList. The constructor and every setDocument call run initialize, which replaces the
 * data object, registers a StructureArrangerDOMImpl on it and fills it from the root element.
 * validateMandatoryFields and getAnalysisAgrupList read that parsed state.
 */
package com.cydenex.ocen.lab.analysis.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenLabAnalysisDesGroupServiceRequestDOMImpl
	extends RequestDOMImp
	implements ICenLabAnalysisDesGroupServiceRequest {

	private __CenLabAnalysisDesGroupService__ mainObject;
	
	public CenLabAnalysisDesGroupServiceRequestDOMImpl(Document document) {
		super(document);
		initialize();
	}
	
	/**
	 * Final, so no subclass can skip the re-parse that keeps the data object in step with the
	 * document.
	 */
	public final void setDocument(Document document) {
		super.setDocument(document);
		initialize();
	}
	
	private void initialize() {
		mainObject = new __CenLabAnalysisDesGroupService__();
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
		

	public AnalysisAgrupList getAnalysisAgrupList()
		throws InvalidRequest {

		return mainObject.getAnalysisAgrupList();
		}
		
}
