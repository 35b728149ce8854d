/*
 * Reads an insert-simulation request from a DOM document into an __InsertSimulationConsume__
 * structure and exposes its data. Both the constructor and setDocument run initialize, which
 * rebuilds the structure, binds a DOM arranger to it and fills it from the root element.
 * validateMandatoryFields and getData then work on that filled structure.
 */
package com.cydenex.ocen.combustibles.servlets.consume;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class InsertSimulationConsumeRequestDOMImpl extends RequestDOMImp implements IInsertSimulationConsumeRequest {
	private __InsertSimulationConsume__ mainObject;
	public InsertSimulationConsumeRequestDOMImpl(Document document) {
		super(document);
		initialize();
	}
	
	public final void setDocument(Document document) {
		super.setDocument(document);
		initialize();
	}
	
	private void initialize() {
		mainObject = new __InsertSimulationConsume__();
		try {
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject , true , false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
		} catch(InvalidValueFormatException ex) {
			// Rethrows the format error as an unchecked exception carrying only its message, so a
			// malformed document fails construction or setDocument.
			throw new RuntimeException(ex.getMessage());
		}
		
	}//initialize
	
	public void validateMandatoryFields() throws MissingMandatoryFieldException , InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}//validateMandatoryFields
	
	public Data getData() throws InvalidRequest {
		return mainObject.getData();
	}//getData
	
}//class InsertSimulationConsumeRequestDOMImpl
