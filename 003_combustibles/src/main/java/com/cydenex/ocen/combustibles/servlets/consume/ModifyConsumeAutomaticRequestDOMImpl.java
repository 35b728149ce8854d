/*
 * Reads a request for an automatic consume modification from a DOM document into a
 * __ModifyConsumeAutomatic__ structure. The constructor and setDocument both run initialize. It
 * rebuilds the structure, installs a DOM arranger and fills it from the document root, raising a
 * RuntimeException on format errors. The getters pass on the parameter list, the consume number,
 * the optimistic-lock value and the quantity from that structure.
 */
package com.cydenex.ocen.combustibles.servlets.consume;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class ModifyConsumeAutomaticRequestDOMImpl extends RequestDOMImp implements IModifyConsumeAutomaticRequest {
	private __ModifyConsumeAutomatic__ mainObject;
	public ModifyConsumeAutomaticRequestDOMImpl(Document document) {
		super(document);
		initialize();
	}
	
	public final void setDocument(Document document) {
		super.setDocument(document);
		initialize();
	}
	
	private void initialize() {
		mainObject = new __ModifyConsumeAutomatic__();
		try {
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject , true , false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
		} catch(InvalidValueFormatException ex) {
			throw new RuntimeException(ex.getMessage());
		}
		
	}//initialize
	
	public void validateMandatoryFields() throws MissingMandatoryFieldException , InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}//validateMandatoryFields
	
	public ParametersList getParametersList() throws InvalidRequest {
		return mainObject.getParametersList();
	}//getParametersList
	
	/**
	 * Returns the boxed Long exactly as the structure gives it, so no unboxing happens in this
	 * class.
	 */
	public Long getNConsumos() throws InvalidRequest {
		return mainObject.getNConsumos();
	}//getNConsumos
	
	public Long getOptimistLock() throws InvalidRequest {
		return mainObject.getOptimistLock();
	}//getOptimistLock
	
	/**
	 * The quantity is likewise passed on as a boxed Double.
	 */
	public Double getCantidad() throws InvalidRequest {
		return mainObject.getCantidad();
	}//getCantidad
	
}//class ModifyConsumeAutomaticRequestDOMImpl
