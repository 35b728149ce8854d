/*
 * Parses a request to delete a Perfil. initialize makes a new __CenBdiSyPDeletePerfil__ and fills
 * it from the document's root element through a StructureArrangerDOMImpl. getPerfil returns what
 * was read, and setDocument re-parses into a fresh object.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiSyPDeletePerfilRequestDOMImpl extends RequestDOMImp implements ICenBdiSyPDeletePerfilRequest {
	private __CenBdiSyPDeletePerfil__ mainObject;

	public CenBdiSyPDeletePerfilRequestDOMImpl(Document theDocument) {
		super(theDocument);
		initialize();
	}

	public final void setDocument(Document theDocument) {
		super.setDocument(theDocument);
		initialize();
	}

	private void initialize() {
		mainObject = new __CenBdiSyPDeletePerfil__();

		try {
			StructureArrangerDOMImpl arr = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arr);
			// Runs the parse during construction, so format problems surface immediately.
			arr.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException e) {
			// The checked format exception becomes a RuntimeException holding only its message.
			throw new RuntimeException(e.getMessage());
		}
	}
	
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	
			
	public Perfil getPerfil() throws InvalidRequest {
		return mainObject.getPerfil();
	}
	
}
