/*
 * Builds the work-order part response around a DOM document. initialize creates a fresh typed
 * result object, attaches a structure arranger and binds the arranger to the root element. Parts
 * are added to or removed from that typed object by index, setCenManDataOt sets one further block
 * of data on it, and validateMandatoryFields checks it through the same arranger. The constructors
 * and setDocument each rebuild this setup, so anything added earlier is dropped on a document
 * swap.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManEmWorkOrderPartResultDOMImpl extends ResultDOMImpl implements
		ICenManEmWorkOrderPartResult {
	// The __CenManEmWorkOrderPart__ type instance
	private ICenManEmWorkOrderPartResult.__CenManEmWorkOrderPart__ mainObject;

	/**
	 * Depends on the superclass providing a document by default, because initialize uses
	 * getDocument() without a null check.
	 */
	public CenManEmWorkOrderPartResultDOMImpl() throws InvalidResult {
		initialize();
	}

	public CenManEmWorkOrderPartResultDOMImpl(Document doc)
			throws InvalidResult {
		super(doc);
		initialize();
	}

	/**
	 * Any parts added or data set before this call stay with the discarded typed object.
	 */
	public final void setDocument(Document doc) {
		super.setDocument(doc);
		initialize();
	}

	private void initialize() {
		// Create the __CenManEmWorkOrderPart__ instance
		mainObject = new ICenManEmWorkOrderPartResult.__CenManEmWorkOrderPart__();

		// Instantiate a DOM structureArrangerImpl
		// and the top-most structure and set its
		// mandatory validation flag to on and
		// maxOccurrences constraint to off.
		StructureArrangerDOMImpl structureArranger = new StructureArrangerDOMImpl(
				mainObject, false, true);
		mainObject.writeArranger(structureArranger);

		// Bound only after writeArranger, so the stored arranger is the one tied to this document.
		structureArranger.setSourceNode(this.getDocument()
				.getDocumentElement());
	}

	@Override
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		// The cast is safe because initialize always stores exactly this type.
		StructureArrangerDOMImpl structureArranger = (StructureArrangerDOMImpl) mainObject
				.readArranger();
		structureArranger.validateTopMostStruct();
	}

	@Override
	public void addCenManEmWorkOrderPart(
		ICenManEmWorkOrderPartResult.CenManEmWorkOrderPart CenMan_em_work_order_part)
	throws InvalidResult {
		mainObject.addCenManEmWorkOrderPart(CenMan_em_work_order_part);
	}

	@Override
	public void removeCenManEmWorkOrderPart(int index)
	throws InvalidResult {
		// Removes by position in the order parts were added; range handling is left to the typed
		// object.
		mainObject.removeCenManEmWorkOrderPart(index);
	}

	@Override
	public void setCenManDataOt(
		ICenManEmWorkOrderPartResult.CenManDataOt CenMan_data_ot)
	throws InvalidResult {
		// Sets a single value rather than a list, unlike the part methods above.
		mainObject.setCenManDataOt(CenMan_data_ot);
	}

}
