/*
 * Parses an incoming update request and exposes its CenManInvEconomicos part. initialize runs on
 * construction and on every setDocument. Each time, it creates a new structure and fills it from
 * the root element through a StructureArrangerDOMImpl. No Session is written into the structure.
 */
package com.cydenex.ocen.man.inventory.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManInvEconomicosUpdateRequestDOMImpl extends RequestDOMImp implements ICenManInvEconomicosUpdateRequest {

	public CenManInvEconomicosUpdateRequestDOMImpl(Document doc) {
		super(doc);
		initialize();
	}

	public final void setDocument(Document doc) {
		super.setDocument(doc);
		initialize();
	}

	private ICenManInvEconomicosUpdateRequest.__CenManInvEconomicosUpdate__ mainObject;
	private void initialize() {
		mainObject = new ICenManInvEconomicosUpdateRequest.__CenManInvEconomicosUpdate__();
		try {
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException e) {
			// Only the message is kept, so the original exception and its stack trace are not
			// chained to the RuntimeException.
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * Relies on the arranger registered in initialize, which the constructor always runs first.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public ICenManInvEconomicosUpdateRequest.CenManInvEconomicos getCenManInvEconomicos() throws InvalidRequest {
		return ((ICenManInvEconomicosUpdateRequest.CenManInvEconomicos)mainObject.getCenManInvEconomicos());
	}

}
