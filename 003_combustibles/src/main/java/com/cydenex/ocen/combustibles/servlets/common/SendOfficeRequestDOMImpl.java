/*
 * Wraps an incoming XML DOM document as a typed request with two list getters and one numeric
 * getter, all read from a main object that initialize fills from the root element. initialize
 * cannot throw MissingMandatoryFieldException, so a document that lacks required fields still
 * constructs; that check happens only when validateMandatoryFields is called.
 */
package com.cydenex.ocen.combustibles.servlets.common;

import isf.servlets.InvalidRequest;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class SendOfficeRequestDOMImpl extends isf.servlets.RequestDOMImp implements com.cydenex.ocen.combustibles.servlets.common.ISendOfficeRequest {
	//Transient objects' root
	private ISendOfficeRequest.__SendOffice__ mainObject;

	/**
	 * Initializes the servlet's request object, using the given Document
	 * object.
	 * 
	 */
	public SendOfficeRequestDOMImpl(Document document) {
		super(document);
		initialize();
	}

	/**
	 * Only use this when you build the Document object yourself, and tie it
	 * into this object when it is ready.
	 * 
	 */
	public final void setDocument(Document document) {
		super.setDocument(document);
		initialize();
	}

	private void initialize() {
		mainObject = new ISendOfficeRequest.__SendOffice__();
		try {
			//Arrangement
			StructureArrangerDOMImpl structureArranger =
				new StructureArrangerDOMImpl(mainObject, true, false);
			// The arranger is registered on the main object before filling, so
			// validateMandatoryFields can later retrieve it through readArranger.
			mainObject.writeArranger(structureArranger);
			structureArranger.fillFromNode(getDocument().getDocumentElement());
		} catch (isf.servlets.InvalidValueFormatException message) {
			// Wrapping the error in RuntimeException keeps initialize free of checked exceptions,
			// which the constructor and setDocument do not declare.
			throw new RuntimeException(message.getMessage());
		}
	}

	public void validateMandatoryFields()
		throws
		isf.servlets.MissingMandatoryFieldException,
			isf.servlets.InvalidValueFormatException {
		StructureArrangerDOMImpl structureArranger =
			(StructureArrangerDOMImpl) mainObject.readArranger();
		structureArranger.validateTopMostStruct();
	}

	public ISendOfficeRequest.ApuntesList getApuntesList()
		throws InvalidRequest {
		return mainObject.getApuntesList();
	}

	public ISendOfficeRequest.ApuntesDesviosList getApuntesDesviosList()
		throws InvalidRequest {
		return mainObject.getApuntesDesviosList();
	}

	public Long getNRatiosConsumo() throws InvalidRequest {
		return mainObject.getNRatiosConsumo();
	}
}
