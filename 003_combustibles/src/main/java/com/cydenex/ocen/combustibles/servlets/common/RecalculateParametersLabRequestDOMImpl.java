package com.cydenex.ocen.combustibles.servlets.common;

import isf.servlets.InvalidRequest;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

import org.w3c.dom.Document;

/**
 * Request object exposing a central code and a date, both taken from the document's root element
 * when initialized.
 */
public class RecalculateParametersLabRequestDOMImpl extends isf.servlets.RequestDOMImp implements com.cydenex.ocen.combustibles.servlets.common.IRecalculateParametersLabRequest {
	//Transient objects' root
	private IRecalculateParametersLabRequest.__RecalculateParametersLab__
		mainObject;

	/**
	 * Initializes the servlet's request object, using the given Document
	 * object.
	 * 
	 */
	public RecalculateParametersLabRequestDOMImpl(Document document) {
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
		mainObject = new IRecalculateParametersLabRequest.__RecalculateParametersLab__();
		try {
			//Arrangement
			StructureArrangerDOMImpl structureArranger =
				new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(structureArranger);
			// The document must already be held by the superclass, which is why super(document)
			// and super.setDocument run before initialize.
			structureArranger.fillFromNode(getDocument().getDocumentElement());
		} catch (isf.servlets.InvalidValueFormatException message) {
			// Turns the checked format error into an unchecked one, keeping just its message.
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

	public Long getCodCentral() throws InvalidRequest {
		return mainObject.getCodCentral();
	}

	public Date getFecha() throws InvalidRequest {
		return mainObject.getFecha();
	}
}
