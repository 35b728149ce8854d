/*
 * Builds the result for a DisponibilidadMix insert. initialize wraps a fresh
 * __CenCmbMixCombDisponInsert__ holder in an arranger pointed at the document's root element, and
 * setDisponibilidadMix stores the value on that holder. setDocument reruns initialize, which
 * discards any value set before the call.
 */
package com.cydenex.ocen.combustibles.servlets.mixcomb;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/** 
 * Objeto DOMImpl para CenCmbMixCombDisponInsertResult
 */
public class CenCmbMixCombDisponInsertResultDOMImpl extends ResultDOMImpl implements ICenCmbMixCombDisponInsertResult {
	/**
	 * With no document argument, the base class's no-argument constructor runs first. initialize
	 * then calls getDocument().getDocumentElement(), so that constructor must leave a document in
	 * place.
	 */
	public CenCmbMixCombDisponInsertResultDOMImpl() throws InvalidResult {
		initialize();
	}

	public CenCmbMixCombDisponInsertResultDOMImpl(Document document) throws InvalidResult {
		super(document);
		initialize();
	}

	public final void setDocument(Document document) {
		super.setDocument(document);
		initialize();
	}
	
	private void initialize() {
		mainObject = new __CenCmbMixCombDisponInsert__();
		StructureArrangerDOMImpl sa;
		// Uses the (false,true) flags of the result side and sets a source node instead of
		// filling, so nothing here throws a checked exception.
		sa = new StructureArrangerDOMImpl(mainObject, false,true);
		mainObject.writeArranger(sa);
		sa.setSourceNode(getDocument().getDocumentElement());
	}
	
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}
	
	public void setDisponibilidadMix(DisponibilidadMix DisponibilidadMix) throws InvalidResult {
		mainObject.setDisponibilidadMix(DisponibilidadMix);
	}
	
	private __CenCmbMixCombDisponInsert__ mainObject;

}
