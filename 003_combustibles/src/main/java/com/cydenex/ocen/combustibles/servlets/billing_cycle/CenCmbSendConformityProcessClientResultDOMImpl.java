/*
 * Builds the result document of the conformity-process client operation, which holds a single Long
 * output. initialize creates the structure and a DOM arranger with flags false, true, then binds
 * the arranger to the root element through setSourceNode. setOutput writes through the resulting
 * structure.
 */
package com.cydenex.ocen.combustibles.servlets.billing_cycle;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenCmbSendConformityProcessClientResultDOMImpl extends
		ResultDOMImpl implements ICenCmbSendConformityProcessClientResult {

	private __CenCmbSendConformityProcessClient__ mainObject;

	public CenCmbSendConformityProcessClientResultDOMImpl()
			throws InvalidResult {
		super();
		initialize();
	}

	public CenCmbSendConformityProcessClientResultDOMImpl(Document resDoc)
			throws InvalidResult {
		super(resDoc);
		initialize();
	}

	final public void setDocument(Document doc) {
		super.setDocument(doc);
		// Rebuilding here drops any output set on the previous structure.
		initialize();
	}

	final private void initialize() {
		mainObject = new __CenCmbSendConformityProcessClient__();
		StructureArrangerDOMImpl structureArranger = new StructureArrangerDOMImpl(
				mainObject, false, true);
		mainObject.writeArranger(structureArranger);
		structureArranger.setSourceNode(getDocument().getDocumentElement());
	}

	/**
	 * Checks through the arranger installed by the latest initialize, so it covers only the
	 * current document.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException,
			InvalidValueFormatException {
		((StructureArrangerDOMImpl) mainObject.readArranger())
				.validateTopMostStruct();
	}

	public void setOutput(java.lang.Long prm) throws InvalidResult {
		mainObject.setOutput(prm);
	}

}
