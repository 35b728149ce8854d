/*
 * Reads the profile from an incoming XML request Document through getPerfil. The constructor and
 * setDocument both call initialize, which builds a new main object, stores a
 * StructureArrangerDOMImpl in it and fills it from the root element. validateMandatoryFields reads
 * that arranger back to check the outermost structure.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;



public class CenBdiSyPManagementPerfilRequestDOMImpl extends RequestDOMImp implements ICenBdiSyPManagementPerfilRequest {
	
	private ICenBdiSyPManagementPerfilRequest.__CenBdiSyPManagementPerfil__ mainObject;

	// IMPLEMENTA 1 CONSTRUCTOR
	public CenBdiSyPManagementPerfilRequestDOMImpl(Document doc) {
	    super(doc);
	    
	    initialize();
	}
	
	
	@Override
	public final void setDocument(Document doc) {
	    super.setDocument(doc);
	    
	    // Refills a fresh main object from the new document; results returned by getPerfil earlier
	    // belong to the previous document.
	    initialize();
	}
	
	
	private void initialize() {
	    mainObject = new ICenBdiSyPManagementPerfilRequest.__CenBdiSyPManagementPerfil__();

	    try {
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);

			arranger.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException e) {
			// The checked format exception is turned into an unchecked one that carries only its
			// message.
			throw new RuntimeException(e.getMessage());
		}

	}

	@Override
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
	    StructureArrangerDOMImpl mainArranger = (StructureArrangerDOMImpl)mainObject.readArranger();

	    mainArranger.validateTopMostStruct();
	}
	
		// Implementar TODOS los metodos segun interfaz ICenBdiSyPManagementPerfilRequest
	@Override
	public ICenBdiSyPManagementPerfilRequest.Perfil getPerfil() throws InvalidRequest {
		return mainObject.getPerfil();
	}

}
