/*
 * Builds an outgoing XML result Document carrying a profile node set through setPerfilNodo.
 * initialize replaces the main object, attaches a StructureArrangerDOMImpl and gives it the
 * document's root element as source node, without reading values from it. setPerfilNodo hands the
 * value to the main object, and validateMandatoryFields validates the top-level structure through
 * the attached arranger.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;



public class CenBdiSyPManagementPerfilNodoResultDOMImpl extends ResultDOMImpl implements ICenBdiSyPManagementPerfilNodoResult {

	private ICenBdiSyPManagementPerfilNodoResult.__CenBdiSyPManagementPerfilNodo__ mainObject;

	// IMPLEMENTA 2 CONSTRUCTORES
	public CenBdiSyPManagementPerfilNodoResultDOMImpl() throws InvalidResult {
	    initialize();
	}
	
	public CenBdiSyPManagementPerfilNodoResultDOMImpl(Document doc) throws InvalidResult {
	    // Both constructors end in initialize, so the main object and its arranger exist before
	    // any setter runs.
	    super(doc);

	    initialize();
	}
	
	
	@Override
	public final void setDocument(Document doc) {
	    super.setDocument(doc);

	    initialize();
	}
	

	private void initialize() {
	    mainObject = new ICenBdiSyPManagementPerfilNodoResult.__CenBdiSyPManagementPerfilNodo__();


	    StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
	    mainObject.writeArranger(arranger);

	    arranger.setSourceNode(getDocument().getDocumentElement());
	}
	

	@Override
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
	    StructureArrangerDOMImpl mainArranger = (StructureArrangerDOMImpl)mainObject.readArranger();

	    // Checks mandatory fields on whatever has been set on the current main object since the
	    // last initialize.
	    mainArranger.validateTopMostStruct();
	}
	
	
	// Implementar TODOS los metodos segun interfaz ICenBdiSyPManagementPerfilNodoResult
		@Override
		public void setPerfilNodo(ICenBdiSyPManagementPerfilNodoResult.PerfilNodo myPerfilNodo) throws InvalidResult {
			mainObject.setPerfilNodo(myPerfilNodo);
		}
}
