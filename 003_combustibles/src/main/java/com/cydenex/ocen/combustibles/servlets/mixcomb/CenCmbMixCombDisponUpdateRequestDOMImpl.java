/*
 * Reads a DisponibilidadMix update request into a __CenCmbMixCombDisponUpdate__ holder and returns
 * the value through getDisponibilidadMix. Both the constructor and setDocument go through
 * initialize, which creates a new holder, registers its arranger and fills it from the root
 * element. validateMandatoryFields relies on that registered arranger.
 */
package com.cydenex.ocen.combustibles.servlets.mixcomb;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/** 
 * Objeto DOMImpl para CenCmbMixCombDisponUpdateRequest
 */
public class CenCmbMixCombDisponUpdateRequestDOMImpl extends RequestDOMImp implements ICenCmbMixCombDisponUpdateRequest {
	public CenCmbMixCombDisponUpdateRequestDOMImpl(Document document) {
		super(document);
		initialize();
	}

	public final void setDocument(Document document) {
		super.setDocument(document);
		initialize();
	}
	
	private void initialize() {
		mainObject = new __CenCmbMixCombDisponUpdate__();
		StructureArrangerDOMImpl sa;
		try {
			sa = new StructureArrangerDOMImpl(mainObject, true,false);
			mainObject.writeArranger(sa);
			// A format failure here propagates as a RuntimeException holding the original message.
			sa.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException e) {
			throw new RuntimeException(e.getMessage());
		}
	}
	
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}
	
	public DisponibilidadMix getDisponibilidadMix() throws InvalidRequest {
		return mainObject.getDisponibilidadMix();
	}
	
	
	private __CenCmbMixCombDisponUpdate__ mainObject;

}
