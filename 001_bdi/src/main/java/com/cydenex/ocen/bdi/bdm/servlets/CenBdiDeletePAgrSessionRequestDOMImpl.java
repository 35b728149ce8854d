/*
 * Parses a DeletePAgrSession request document: the constructor and each setDocument call rebuild a
 * __CenBdiDeletePAgrSession__ and fill it from the document root through a
 * StructureArrangerDOMImpl. getDeletePAgrSession and validateMandatoryFields both work on that
 * rebuilt object and the arranger stored in it.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiDeletePAgrSessionRequestDOMImpl extends RequestDOMImp implements ICenBdiDeletePAgrSessionRequest {

	private __CenBdiDeletePAgrSession__ mainObject;

	public CenBdiDeletePAgrSessionRequestDOMImpl(Document data) {
		super(data);
		initialize();
	}

	@Override
	public final void setDocument(Document data) {
		super.setDocument(data);
		initialize();
	}

	private void initialize() {
		mainObject = new __CenBdiDeletePAgrSession__();
		try {
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException ex) {
			// A malformed value in the document aborts construction with an unchecked exception
			// that carries only the original message.
			throw new RuntimeException(ex.getMessage());
		}
	}

	/**
	 * The arranger read back here is the one initialize wrote, so the cast to
	 * StructureArrangerDOMImpl holds.
	 */
	@Override
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
		
	
	}
	

	@Override
	public DeletePAgrSession getDeletePAgrSession() throws InvalidRequest {

		return mainObject.getDeletePAgrSession();
	}
}
