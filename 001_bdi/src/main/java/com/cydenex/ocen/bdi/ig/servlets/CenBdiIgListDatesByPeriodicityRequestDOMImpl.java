/*
 * Reads an incoming request from a DOM document into a __CenBdiIgListDatesByPeriodicity__ object,
 * which initialize fills from the root element in the constructor and again on each setDocument
 * call. getGlobal reads from that filled object, and validateMandatoryFields checks it through the
 * stored arranger.
 */
package com.cydenex.ocen.bdi.ig.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiIgListDatesByPeriodicityRequestDOMImpl extends
		RequestDOMImp implements ICenBdiIgListDatesByPeriodicityRequest {

	private __CenBdiIgListDatesByPeriodicity__ mainObject;

	/**
	 * Factoria de creación de Request para la lectura sobre un Document XML.
	 */
	public CenBdiIgListDatesByPeriodicityRequestDOMImpl(Document sourceRequest) {
		super(sourceRequest);
		initialize();
	}

	public final void setDocument(Document ref) {
		super.setDocument(ref);
		initialize();
	}

	private void initialize() {
		this.mainObject = new __CenBdiIgListDatesByPeriodicity__();
		StructureArrangerDOMImpl arranger;
		try {
			arranger = new StructureArrangerDOMImpl(this.mainObject, true, false);
			this.mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException e) {
			// Only the message is kept when the format error is wrapped, so its stack trace is
			// lost; a malformed document makes the constructor or setDocument fail with an
			// unchecked exception.
			throw new RuntimeException(e.getMessage());
		}
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException,
			InvalidValueFormatException {
		((StructureArrangerDOMImpl) this.mainObject.readArranger()).validateTopMostStruct();
	}

	public ICenBdiIgListDatesByPeriodicityRequest.Global getGlobal() throws InvalidRequest {
		return this.mainObject.getGlobal();
	}
}
