/*
 * Builds an outgoing result whose single payload, the Global structure, is written through a
 * __CenBdiIgListDatesByPeriodicity__ object bound to the document root. The constructor and
 * setDocument both rebuild that object and its arranger, and validateMandatoryFields checks the
 * top structure through them.
 */
package com.cydenex.ocen.bdi.ig.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiIgListDatesByPeriodicityResultDOMImpl extends ResultDOMImpl
		implements
			ICenBdiIgListDatesByPeriodicityResult {

	private __CenBdiIgListDatesByPeriodicity__ mainObject;

	public CenBdiIgListDatesByPeriodicityResultDOMImpl()
			throws InvalidResult {
		super();
		initialize();
	}

	/**
	 * Factoria de creación de Result sobre un Document XML.
	 */
	public CenBdiIgListDatesByPeriodicityResultDOMImpl(Document source)
			throws InvalidResult {
		super(source);
		initialize();
	}

	/**
	 * A Global set before this call stays with the discarded object, so it has to be set again to
	 * reach the new document.
	 */
	public final void setDocument(Document ref) {
		super.setDocument(ref);
		initialize();
	}

	private void initialize() {
		this.mainObject = new __CenBdiIgListDatesByPeriodicity__();
		StructureArrangerDOMImpl arranger;
		arranger = new StructureArrangerDOMImpl(this.mainObject, false, true);
		this.mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException,
			InvalidValueFormatException {
		((StructureArrangerDOMImpl) this.mainObject.readArranger()).validateTopMostStruct();
	}
	public void setGlobal(ICenBdiIgListDatesByPeriodicityResult.Global Global) throws InvalidResult {
		this.mainObject.setGlobal(Global);
	}
}
