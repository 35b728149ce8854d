/*
 * Wraps an outgoing result document whose only settable part is a CenManInvEconomicos value. Both
 * constructors and setDocument call initialize, which swaps in a new structure bound to the root
 * element through setSourceNode. setCenManInvEconomicos and validateMandatoryFields then act on
 * that structure.
 */
package com.cydenex.ocen.man.inventory.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManInvEconomicosResultDOMImpl extends ResultDOMImpl implements ICenManInvEconomicosResult {

	public CenManInvEconomicosResultDOMImpl() throws InvalidResult {
		super();
		initialize();
	}

	public CenManInvEconomicosResultDOMImpl(Document doc) throws InvalidResult {
		super(doc);
		initialize();
	}

	public final void setDocument(Document doc) {
		super.setDocument(doc);
		initialize();
	}

	private ICenManInvEconomicosResult.__CenManInvEconomicos__ mainObject;
	private void initialize() {
		mainObject = new ICenManInvEconomicosResult.__CenManInvEconomicos__();
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
			// Stores the arranger on the structure so validateMandatoryFields can read it back;
			// the cast there holds because initialize only ever stores a StructureArrangerDOMImpl.
			mainObject.writeArranger(arranger);
			arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void setCenManInvEconomicos(ICenManInvEconomicosResult.CenManInvEconomicos value) throws InvalidResult {
		mainObject.setCenManInvEconomicos(value);
	}

}
