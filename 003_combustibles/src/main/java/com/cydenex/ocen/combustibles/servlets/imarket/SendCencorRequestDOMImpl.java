/*
 * Parses a send request from a DOM document into a __SendCencor__ holder and exposes its
 * ConceptList and company code. Construction and every setDocument call run initialize, which
 * replaces the holder, so values read from an earlier document are dropped.
 * validateMandatoryFields reaches the arranger through readArranger and casts it, so it depends on
 * the arranger that initialize set.
 */
package com.cydenex.ocen.combustibles.servlets.imarket;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class SendCencorRequestDOMImpl extends RequestDOMImp implements ISendCencorRequest {

	public SendCencorRequestDOMImpl(Document document) {
		super(document);
		initialize();
	}

	public final void setDocument(Document document) {
		super.setDocument(document);
		initialize();
	}
	
	private void initialize() {
		mainObject = new __SendCencor__();
		StructureArrangerDOMImpl sa;
		try {
			sa = new StructureArrangerDOMImpl(mainObject, true,false);
			mainObject.writeArranger(sa);
			// Reads from the document's root element. A value-format failure is rethrown as an
			// unchecked RuntimeException with the same message, which is why initialize declares
			// no checked exceptions.
			sa.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException e) {
			throw new RuntimeException(e.getMessage());
		}
	}
	
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}
	
	public ConceptList getConceptList() throws InvalidRequest {
		return mainObject.getConceptList();
	}
	
	public Long getCodEmpresa() throws InvalidRequest {
		return mainObject.getCodEmpresa();
	}

	private __SendCencor__ mainObject;

}
