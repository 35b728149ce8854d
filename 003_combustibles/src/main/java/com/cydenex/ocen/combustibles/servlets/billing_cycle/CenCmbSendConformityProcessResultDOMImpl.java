/*
 * Builds the result document of the conformity-process operation, which holds only the SieOutput
 * string. initialize creates the structure and a DOM arranger with flags false, true, then binds
 * the arranger to the root element through setSourceNode. setSieOutput writes through that
 * structure.
 */
package com.cydenex.ocen.combustibles.servlets.billing_cycle;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenCmbSendConformityProcessResultDOMImpl extends ResultDOMImpl
		implements ICenCmbSendConformityProcessResult {

	private __CenCmbSendConformityProcess__ mainObject;

	public CenCmbSendConformityProcessResultDOMImpl() throws InvalidResult {
		super();
		initialize();
	}

	public CenCmbSendConformityProcessResultDOMImpl(Document resDoc)
			throws InvalidResult {
		super(resDoc);
		initialize();
	}

	final public void setDocument(Document doc) {
		super.setDocument(doc);
		// Recreates the structure, so a SieOutput set before the swap is no longer held.
		initialize();
	}

	final private void initialize() {
		mainObject = new __CenCmbSendConformityProcess__();
		StructureArrangerDOMImpl structureArranger = new StructureArrangerDOMImpl(
				mainObject, false, true);
		mainObject.writeArranger(structureArranger);
		structureArranger.setSourceNode(getDocument().getDocumentElement());
	}

	/**
	 * Checks the top-most structure through the arranger installed by initialize.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException,
			InvalidValueFormatException {
		((StructureArrangerDOMImpl) mainObject.readArranger())
				.validateTopMostStruct();
	}

	public void setSieOutput(java.lang.String prm) throws InvalidResult {
		mainObject.setSieOutput(prm);
	}

}
