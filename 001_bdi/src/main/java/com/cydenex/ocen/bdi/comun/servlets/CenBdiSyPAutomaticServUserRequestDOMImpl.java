/*
 * Parses an automatic-services request. initialize binds a fresh __CenBdiSyPAutomaticServUser__ to
 * a StructureArrangerDOMImpl, and the arranger fills that object from the document's root element.
 * getAutomaticServices then returns what was read. Calling setDocument repeats the parse on the
 * new document with a new object.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiSyPAutomaticServUserRequestDOMImpl extends RequestDOMImp implements ICenBdiSyPAutomaticServUserRequest {
	private __CenBdiSyPAutomaticServUser__ mainObject;

	public CenBdiSyPAutomaticServUserRequestDOMImpl(Document theDocument) {
		super(theDocument);
		initialize();
	}

	public final void setDocument(Document theDocument) {
		super.setDocument(theDocument);
		initialize();
	}

	private void initialize() {
		mainObject = new __CenBdiSyPAutomaticServUser__();

		try {
			StructureArrangerDOMImpl arr = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arr);
			// Parsing happens here, inside construction, so a malformed document fails as soon as
			// the request object is built.
			arr.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException e) {
			// A bad value format becomes an unchecked RuntimeException that carries only the
			// message. This is why the constructor and setDocument declare no checked exception.
			throw new RuntimeException(e.getMessage());
		}
	}
	
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	
			
	/**
	 * Returns the value filled in from the current document, with no further parsing.
	 */
	public AutomaticServices getAutomaticServices() throws InvalidRequest {
		return mainObject.getAutomaticServices();
	}
	
}
