/*
 * Turns an incoming regulation association request into a typed structure and returns its
 * Regulation part. The constructor and setDocument both call initialize, which replaces the
 * structure and fills it from the document's root element using a StructureArrangerDOMImpl.
 * getRegulation and validateMandatoryFields read from that same structure, so they reflect the
 * most recent document.
 */
package com.cydenex.ocen.man.inventory.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManInvEquipRegulationAssocRequestDOMImpl extends RequestDOMImp implements ICenManInvEquipRegulationAssocRequest {

	public CenManInvEquipRegulationAssocRequestDOMImpl(Document doc) {
		super(doc);
		initialize();
	}

	public final void setDocument(Document doc) {
		super.setDocument(doc);
		initialize();
	}

	private ICenManInvEquipRegulationAssocRequest.__CenManInvEquipRegulationAssoc__ mainObject;
	private void initialize() {
		mainObject = new ICenManInvEquipRegulationAssocRequest.__CenManInvEquipRegulationAssoc__();
		try {
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException e) {
			// A bad value format surfaces as an unchecked RuntimeException that carries only the
			// message.
			throw new RuntimeException(e.getMessage());
		}
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public ICenManInvEquipRegulationAssocRequest.Regulation getRegulation() throws InvalidRequest {
		return ((ICenManInvEquipRegulationAssocRequest.Regulation)mainObject.getRegulation());
	}

}
