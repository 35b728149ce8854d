/*
 * Reads a request to delete work-order parts from a DOM document. initialize creates a fresh typed
 * request object, attaches a structure arranger and fills the object from the root element.
 * Callers then loop over the parsed parts with getWorkOrderPartCount and getWorkOrderPart, and
 * validateMandatoryFields reruns the same arranger's top-level check. setDocument repeats the
 * whole parse for a new document.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManEmWorkOrderPartDeleteRequestDOMImpl extends RequestDOMImp
		implements ICenManEmWorkOrderPartDeleteRequest {
	// The __CenManEmWorkOrderPartDelete__ type
	// instance
	private ICenManEmWorkOrderPartDeleteRequest.__CenManEmWorkOrderPartDelete__ mainObject;

	public CenManEmWorkOrderPartDeleteRequestDOMImpl(Document doc) {
		super(doc);
		initialize();
	}

	/**
	 * The part list is rebuilt from the new document; parts read from the old one are no longer
	 * visible.
	 */
	public final void setDocument(Document doc) {
		super.setDocument(doc);
		initialize();
	}

	private void initialize() {
		// Create the __CenManEmWorkOrderPartDelete__
		// instance
		mainObject = new ICenManEmWorkOrderPartDeleteRequest.__CenManEmWorkOrderPartDelete__();

		// Instantiate a DOM structureArrangerImpl
		// and the top-most structure and set its
		// mandatory validation flag to off and
		// maxOccurrences constraint to on.
		try {
			StructureArrangerDOMImpl structureArranger = new StructureArrangerDOMImpl(
					mainObject, true, false);
			// Stored on the typed object so validation later uses the same arranger that filled
			// it.
			mainObject.writeArranger(structureArranger);
			structureArranger.fillFromNode(this.getDocument()
					.getDocumentElement());
		} catch (InvalidValueFormatException e) {
			// Format errors in the incoming values stop construction with an unchecked exception
			// holding just the message.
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
	public int getWorkOrderPartCount()
	throws InvalidRequest {
		// The number of parts read by fillFromNode; use it to bound the index passed to
		// getWorkOrderPart.
		return mainObject.getWorkOrderPartCount();
	}

	@Override
	public ICenManEmWorkOrderPartDeleteRequest.WorkOrderPart getWorkOrderPart(int i)
	throws InvalidRequest {
		// Index i selects one of the parts parsed in initialize, counted as given by
		// getWorkOrderPartCount.
		return mainObject.getWorkOrderPart(i);
	}

}
