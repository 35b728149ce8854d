/*
 * Parses a request to delete a PerfilNodo. initialize creates a fresh
 * __CenBdiSyPDeletePerfilNodo__ and lets a StructureArrangerDOMImpl fill it from the root element.
 * getPerfilNodo returns the parsed value. setDocument repeats the parse on a new object.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiSyPDeletePerfilNodoRequestDOMImpl extends RequestDOMImp implements ICenBdiSyPDeletePerfilNodoRequest {
	private __CenBdiSyPDeletePerfilNodo__ mainObject;

	public CenBdiSyPDeletePerfilNodoRequestDOMImpl(Document theDocument) {
		super(theDocument);
		initialize();
	}

	public final void setDocument(Document theDocument) {
		super.setDocument(theDocument);
		initialize();
	}

	private void initialize() {
		mainObject = new __CenBdiSyPDeletePerfilNodo__();

		try {
			StructureArrangerDOMImpl arr = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arr);
			// Parsing runs during construction, so an invalid document fails when the request is
			// created.
			arr.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException e) {
			// A format error is wrapped as an unchecked RuntimeException with just its message.
			throw new RuntimeException(e.getMessage());
		}
	}
	
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	
			
	public PerfilNodo getPerfilNodo() throws InvalidRequest {
		return mainObject.getPerfilNodo();
	}
	
}
