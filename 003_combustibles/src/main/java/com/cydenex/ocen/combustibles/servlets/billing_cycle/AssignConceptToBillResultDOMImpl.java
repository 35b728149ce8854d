/*
 * Builds the result document for the assign-concept-to-bill operation. initialize creates a fresh
 * structure with a DOM arranger that is bound to the document's root element through setSourceNode
 * rather than filled from it. The two setters then write the bill code and optimist_lock value
 * through that structure.
 */
package com.cydenex.ocen.combustibles.servlets.billing_cycle;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class AssignConceptToBillResultDOMImpl extends ResultDOMImpl implements
		IAssignConceptToBillResult {

	private __AssignConceptToBill__ mainObject;

	public AssignConceptToBillResultDOMImpl() throws InvalidResult {
		super();
		initialize();
	}

	public AssignConceptToBillResultDOMImpl(Document resDoc)
			throws InvalidResult {
		super(resDoc);
		initialize();
	}

	final public void setDocument(Document doc) {
		super.setDocument(doc);
		// The structure is recreated here, so it no longer holds values set before the document
		// was swapped; set them again afterwards.
		initialize();
	}

	final private void initialize() {
		mainObject = new __AssignConceptToBill__();
		StructureArrangerDOMImpl structureArranger = new StructureArrangerDOMImpl(
				mainObject, false, true);
		mainObject.writeArranger(structureArranger);
		structureArranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException,
			InvalidValueFormatException {
		((StructureArrangerDOMImpl) mainObject.readArranger())
				.validateTopMostStruct();
	}

	public void setNFacturas(java.lang.Long prm) throws InvalidResult {
		mainObject.setNFacturas(prm);
	}

	public void setOptimistLock(java.lang.Long prm) throws InvalidResult {
		mainObject.setOptimistLock(prm);
	}

}
