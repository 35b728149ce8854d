/*
 * Reads a work-order print request from a DOM document. initialize creates a fresh typed request
 * object, attaches a structure arranger and fills the object from the root element. Callers then
 * iterate over the requested work orders with getCenManEmWorkOrderCount and getCenManEmWorkOrder,
 * and validateMandatoryFields checks the same structure. setDocument parses a new document the
 * same way, replacing the earlier result.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManEmWorkOrderPrintRequestDOMImpl extends RequestDOMImp
		implements ICenManEmWorkOrderPrintRequest {
	// The __CenManEmWorkOrderPrint__ type
	// instance
	private ICenManEmWorkOrderPrintRequest.__CenManEmWorkOrderPrint__ mainObject;

	public CenManEmWorkOrderPrintRequestDOMImpl(Document doc) {
		super(doc);
		initialize();
	}

	/**
	 * Rebuilds the typed object, so the work-order list reflects only the new document.
	 */
	public final void setDocument(Document doc) {
		super.setDocument(doc);
		initialize();
	}

	private void initialize() {
		// Create the __CenManEmWorkOrderPrint__
		// instance
		mainObject = new ICenManEmWorkOrderPrintRequest.__CenManEmWorkOrderPrint__();

		// Instantiate a DOM structureArrangerImpl
		// and the top-most structure and set its
		// mandatory validation flag to off and
		// maxOccurrences constraint to on.
		try {
			StructureArrangerDOMImpl structureArranger = new StructureArrangerDOMImpl(
					mainObject, true, false);
			// Kept on the typed object so validation later reuses the arranger that read the
			// document.
			mainObject.writeArranger(structureArranger);
			structureArranger.fillFromNode(this.getDocument()
					.getDocumentElement());
		} catch (InvalidValueFormatException e) {
			// A badly formatted value aborts construction with an unchecked exception that carries
			// only the message.
			throw new RuntimeException(e.getMessage());
		}
	}

	@Override
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		StructureArrangerDOMImpl structureArranger = (StructureArrangerDOMImpl) mainObject
				.readArranger();
		structureArranger.validateTopMostStruct();
	}

	@Override
	public int getCenManEmWorkOrderCount()
	throws InvalidRequest {
		// Number of work orders read by fillFromNode; use it to bound the index passed below.
		return mainObject.getCenManEmWorkOrderCount();
	}

	@Override
	public ICenManEmWorkOrderPrintRequest.CenManEmWorkOrder getCenManEmWorkOrder(int i)
	throws InvalidRequest {
		// Returns the work order at position i among those parsed in initialize.
		return mainObject.getCenManEmWorkOrder(i);
	}

}
