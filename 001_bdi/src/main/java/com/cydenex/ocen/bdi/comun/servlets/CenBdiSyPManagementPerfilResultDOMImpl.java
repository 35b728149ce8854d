/*
 * Backs an outgoing XML result Document whose profile is supplied through setPerfil. initialize
 * creates a new main object, links a StructureArrangerDOMImpl to it and binds the arranger to the
 * document's root element with setSourceNode. setPerfil stores the value in the main object, and
 * validateMandatoryFields checks the top-level structure through the linked arranger.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;



public class CenBdiSyPManagementPerfilResultDOMImpl extends ResultDOMImpl implements ICenBdiSyPManagementPerfilResult {
	
	private ICenBdiSyPManagementPerfilResult.__CenBdiSyPManagementPerfil__ mainObject;

	// IMPLEMENTA 2 CONSTRUCTORES
	public CenBdiSyPManagementPerfilResultDOMImpl() throws InvalidResult {
	    initialize();
	}
	
	public CenBdiSyPManagementPerfilResultDOMImpl(Document doc) throws InvalidResult {
	    super(doc);
	    
	    initialize();
	}
	
	
	@Override
	public final void setDocument(Document doc) {
	    super.setDocument(doc);
	    
	    // A later setDocument discards the main object, so setPerfil has to be called again
	    // afterwards.
	    initialize();
	}
	
	private void initialize() {
	    mainObject = new ICenBdiSyPManagementPerfilResult.__CenBdiSyPManagementPerfil__();


	    StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
	    mainObject.writeArranger(arranger);

	    arranger.setSourceNode(getDocument().getDocumentElement());
	}
	
	@Override
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
	    StructureArrangerDOMImpl mainArranger = (StructureArrangerDOMImpl)mainObject.readArranger();

	    mainArranger.validateTopMostStruct();
	}
	
	

	// Implementar TODOS los metodos segun interfaz ICenBdiSyPManagementPerfilResult
		@Override
		public void setPerfil(ICenBdiSyPManagementPerfilResult.Perfil myPerfil) throws InvalidResult {
			mainObject.setPerfil(myPerfil);
		}

	

}
