/*
 * Exposes a DOM request document as typed user-validation data: the root element is read into a
 * fresh structure object through a structure arranger whenever a document is supplied, and the
 * accessors return indexed Atributo entries from it. Validation runs against that same structure.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiUserValidationRequestDOMImpl extends RequestDOMImp implements ICenBdiUserValidationRequest {

	/**
	 * Parsed request content; replaced wholesale each time initialize runs.
	 */
	private __CenBdiUserValidation__ mainObject;
	
	public CenBdiUserValidationRequestDOMImpl(Document document) {
		
		super(document);
		initialize();
	}

	@Override
	public final void setDocument(Document document) { 
		super.setDocument(document);
		initialize();
	}

	private void initialize() {
		
		this.mainObject = new ICenBdiUserValidationRequest.__CenBdiUserValidation__();
		try {
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());

		} catch (InvalidValueFormatException e) {
			// Only the message is carried over, so the original exception is not attached as a
			// cause.
			throw new RuntimeException(e.getMessage());
		}
	}
    
	@Override
	public void validateMandatoryFields()
			throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	@Override
	public int getAtributoCount() throws InvalidRequest {
		return mainObject.getAtributoCount();
	}

	@Override
	public ICenBdiUserValidationRequest.Atributo getAtributo(int index) throws InvalidRequest {
		return mainObject.getAtributo(index);
	}
}
