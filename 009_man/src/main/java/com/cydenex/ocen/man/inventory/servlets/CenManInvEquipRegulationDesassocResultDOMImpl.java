/*
 * Carries the result of a regulation disassociation and lets the caller set its Regulation. Each
 * call to initialize, from either constructor or from setDocument, makes a new structure. Its
 * StructureArrangerDOMImpl is given the root element with setSourceNode rather than filled from
 * it. setRegulation and validateMandatoryFields delegate to that structure.
 */
package com.cydenex.ocen.man.inventory.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManInvEquipRegulationDesassocResultDOMImpl extends ResultDOMImpl implements ICenManInvEquipRegulationDesassocResult {

	public CenManInvEquipRegulationDesassocResultDOMImpl() throws InvalidResult {
		super();
		initialize();
	}

	public CenManInvEquipRegulationDesassocResultDOMImpl(Document doc) throws InvalidResult {
		super(doc);
		initialize();
	}

	public final void setDocument(Document doc) {
		super.setDocument(doc);
		// Resets the structure, so values set for an earlier document are not carried over.
		initialize();
	}

	private ICenManInvEquipRegulationDesassocResult.__CenManInvEquipRegulationDesassoc__ mainObject;
	private void initialize() {
		mainObject = new ICenManInvEquipRegulationDesassocResult.__CenManInvEquipRegulationDesassoc__();
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
			mainObject.writeArranger(arranger);
			arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void setRegulation(ICenManInvEquipRegulationDesassocResult.Regulation value) throws InvalidResult {
		mainObject.setRegulation(value);
	}

}
