/*
 * Builds the response for an observation insert around a DOM document. initialize creates a fresh
 * typed result object and attaches a structure arranger to it, and the arranger is bound to the
 * root element with setSourceNode. setCenManEmWorkOrderObservation hands the observation to that
 * typed object, and validateMandatoryFields checks the same arranger. The constructors and
 * setDocument all run initialize, so this binding exists before any setter is called.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManEmWorkOrderObservationInsertResultDOMImpl extends ResultDOMImpl implements
		ICenManEmWorkOrderObservationInsertResult {
	// The __CenManEmWorkOrderObservationInsert__ type instance
	private ICenManEmWorkOrderObservationInsertResult.__CenManEmWorkOrderObservationInsert__ mainObject;

	/**
	 * Needs the superclass to supply a document by default, since initialize dereferences
	 * getDocument() straight away.
	 */
	public CenManEmWorkOrderObservationInsertResultDOMImpl() throws InvalidResult {
		initialize();
	}

	public CenManEmWorkOrderObservationInsertResultDOMImpl(Document doc)
			throws InvalidResult {
		super(doc);
		initialize();
	}

	/**
	 * Discards the typed object and any observation already set, then binds a new one to the given
	 * document's root.
	 */
	public final void setDocument(Document doc) {
		super.setDocument(doc);
		initialize();
	}

	private void initialize() {
		// Create the __CenManEmWorkOrderObservationInsert__ instance
		mainObject = new ICenManEmWorkOrderObservationInsertResult.__CenManEmWorkOrderObservationInsert__();

		// Instantiate a DOM structureArrangerImpl
		// and the top-most structure and set its
		// mandatory validation flag to on and
		// maxOccurrences constraint to off.
		StructureArrangerDOMImpl structureArranger = new StructureArrangerDOMImpl(
				mainObject, false, true);
		// The arranger is kept on the typed object so validateMandatoryFields can fetch it again
		// with readArranger.
		mainObject.writeArranger(structureArranger);

		structureArranger.setSourceNode(this.getDocument()
				.getDocumentElement());
	}

	@Override
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		// The cast cannot fail, because initialize always stores this concrete arranger type.
		StructureArrangerDOMImpl structureArranger = (StructureArrangerDOMImpl) mainObject
				.readArranger();
		structureArranger.validateTopMostStruct();
	}

	@Override
	public void setCenManEmWorkOrderObservation(
		ICenManEmWorkOrderObservationInsertResult.CenManEmWorkOrderObservation CenMan_em_work_order_Observation)
	throws InvalidResult {
		// The observation goes to the typed object whose arranger is bound to the current
		// document's root element.
		mainObject.setCenManEmWorkOrderObservation(CenMan_em_work_order_Observation);
	}

}
