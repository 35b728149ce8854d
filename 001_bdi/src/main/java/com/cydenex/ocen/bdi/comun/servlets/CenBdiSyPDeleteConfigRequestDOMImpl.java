/*
 * Parses a configuration-delete request. initialize creates a fresh __CenBdiSyPDeleteConfig__ and
 * fills it from the document's root element through a StructureArrangerDOMImpl. getConfiguration
 * returns the parsed Configuration. Each setDocument call repeats this on the new document.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiSyPDeleteConfigRequestDOMImpl extends RequestDOMImp implements ICenBdiSyPDeleteConfigRequest {
	private __CenBdiSyPDeleteConfig__ mainObject;

	public CenBdiSyPDeleteConfigRequestDOMImpl(Document theDocument) {
		super(theDocument);
		initialize();
	}

	public final void setDocument(Document theDocument) {
		super.setDocument(theDocument);
		initialize();
	}

	private void initialize() {
		mainObject = new __CenBdiSyPDeleteConfig__();

		try {
			StructureArrangerDOMImpl arr = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arr);
			// Reads the whole document into mainObject during construction, so format errors
			// appear at once.
			arr.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException e) {
			// The checked format exception is rethrown as a RuntimeException carrying only its
			// message.
			throw new RuntimeException(e.getMessage());
		}
	}
	
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	
			
	public Configuration getConfiguration() throws InvalidRequest {
		return mainObject.getConfiguration();
	}
	
}
