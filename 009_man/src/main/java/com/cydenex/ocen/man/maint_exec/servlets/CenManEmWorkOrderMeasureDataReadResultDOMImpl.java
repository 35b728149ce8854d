/*
 * Builds the response for a measure-data read around a DOM document. initialize creates a fresh
 * typed result object and attaches a structure arranger to it, and the arranger is bound to the
 * document's root element. Measures added or removed through this class go to that typed object,
 * and validateMandatoryFields checks the same arranger. Both constructors and setDocument run
 * initialize, so the arranger is always in place before any other member is used.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManEmWorkOrderMeasureDataReadResultDOMImpl extends ResultDOMImpl implements
		ICenManEmWorkOrderMeasureDataReadResult {
	// The __CenManEmWorkOrderMeasureDataRead__ type instance
	private ICenManEmWorkOrderMeasureDataReadResult.__CenManEmWorkOrderMeasureDataRead__ mainObject;

	/**
	 * Relies on the superclass already holding a document, because initialize calls
	 * getDocument().getDocumentElement() at once.
	 */
	public CenManEmWorkOrderMeasureDataReadResultDOMImpl() throws InvalidResult {
		initialize();
	}

	public CenManEmWorkOrderMeasureDataReadResultDOMImpl(Document doc)
			throws InvalidResult {
		super(doc);
		initialize();
	}

	/**
	 * Replaces the typed object and its arranger, so measures added before the swap can no longer
	 * be reached through this wrapper.
	 */
	public final void setDocument(Document doc) {
		super.setDocument(doc);
		initialize();
	}

	private void initialize() {
		// Create the __CenManEmWorkOrderMeasureDataRead__ instance
		mainObject = new ICenManEmWorkOrderMeasureDataReadResult.__CenManEmWorkOrderMeasureDataRead__();

		// Instantiate a DOM structureArrangerImpl
		// and the top-most structure and set its
		// mandatory validation flag to on and
		// maxOccurrences constraint to off.
		StructureArrangerDOMImpl structureArranger = new StructureArrangerDOMImpl(
				mainObject, false, true);
		mainObject.writeArranger(structureArranger);

		// The root element is bound with setSourceNode, whereas the request classes in this
		// package pass it to fillFromNode.
		structureArranger.setSourceNode(this.getDocument()
				.getDocumentElement());
	}

	@Override
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		// The cast holds because initialize always stores a StructureArrangerDOMImpl through
		// writeArranger.
		StructureArrangerDOMImpl structureArranger = (StructureArrangerDOMImpl) mainObject
				.readArranger();
		structureArranger.validateTopMostStruct();
	}

	@Override
	public void addCenManMeasures(
		ICenManEmWorkOrderMeasureDataReadResult.CenManMeasures CenMan_measures)
	throws InvalidResult {
		// Goes to the typed object that owns the arranger bound to the current document.
		mainObject.addCenManMeasures(CenMan_measures);
	}

	@Override
	public void removeCenManMeasures(int index)
	throws InvalidResult {
		mainObject.removeCenManMeasures(index);
	}

}
