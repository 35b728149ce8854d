/*
 * Builds the response for other work-order data around a DOM document. initialize creates a fresh
 * typed result object, attaches a structure arranger, and binds the arranger to the document's
 * root element. setCenManEmWorkOrder stores the work order on that typed object, and
 * validateMandatoryFields checks it through the same arranger. The constructors and setDocument
 * both rebuild this setup.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManEmWorkOrderOtherDataResultDOMImpl extends ResultDOMImpl implements
		ICenManEmWorkOrderOtherDataResult {
	// The __CenManEmWorkOrderOtherData__ type instance
	private ICenManEmWorkOrderOtherDataResult.__CenManEmWorkOrderOtherData__ mainObject;

	/**
	 * Works only if the superclass has created a document by now, because initialize dereferences
	 * it without a check.
	 */
	public CenManEmWorkOrderOtherDataResultDOMImpl() throws InvalidResult {
		initialize();
	}

	public CenManEmWorkOrderOtherDataResultDOMImpl(Document doc)
			throws InvalidResult {
		super(doc);
		initialize();
	}

	/**
	 * Rebuilds the typed object, so a work order set before the call is dropped from this wrapper.
	 */
	public final void setDocument(Document doc) {
		super.setDocument(doc);
		initialize();
	}

	private void initialize() {
		// Create the __CenManEmWorkOrderOtherData__ instance
		mainObject = new ICenManEmWorkOrderOtherDataResult.__CenManEmWorkOrderOtherData__();

		// Instantiate a DOM structureArrangerImpl
		// and the top-most structure and set its
		// mandatory validation flag to on and
		// maxOccurrences constraint to off.
		StructureArrangerDOMImpl structureArranger = new StructureArrangerDOMImpl(
				mainObject, false, true);
		mainObject.writeArranger(structureArranger);

		// Binding happens last, once the arranger has been stored on the typed object.
		structureArranger.setSourceNode(this.getDocument()
				.getDocumentElement());
	}

	@Override
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		// Safe to cast because initialize is the only writer of the arranger and always writes
		// this type.
		StructureArrangerDOMImpl structureArranger = (StructureArrangerDOMImpl) mainObject
				.readArranger();
		structureArranger.validateTopMostStruct();
	}

	@Override
	public void setCenManEmWorkOrder(
		ICenManEmWorkOrderOtherDataResult.CenManEmWorkOrder CenManEmWorkOrder)
	throws InvalidResult {
		mainObject.setCenManEmWorkOrder(CenManEmWorkOrder);
	}

}
