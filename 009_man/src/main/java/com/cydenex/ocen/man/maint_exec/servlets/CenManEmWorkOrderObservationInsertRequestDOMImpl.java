/*
 * Reads an incoming observation-insert request from a DOM document. initialize creates a fresh
 * typed request object, attaches a structure arranger and has the arranger fill the object from
 * the document's root element. Callers then read the parsed observation with
 * getCenManEmWorkOrderObservation and check it with validateMandatoryFields, which reuses that
 * same arranger. Its boolean arguments are (true, false), the reverse of the result classes here.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManEmWorkOrderObservationInsertRequestDOMImpl extends RequestDOMImp
		implements ICenManEmWorkOrderObservationInsertRequest {
	// The __CenManEmWorkOrderObservationInsert__ type
	// instance
	private ICenManEmWorkOrderObservationInsertRequest.__CenManEmWorkOrderObservationInsert__ mainObject;

	public CenManEmWorkOrderObservationInsertRequestDOMImpl(Document doc) {
		super(doc);
		initialize();
	}

	/**
	 * Parses the new document from scratch, so a fresh typed object replaces the one read from the
	 * previous document.
	 */
	public final void setDocument(Document doc) {
		super.setDocument(doc);
		initialize();
	}

	private void initialize() {
		// Create the __CenManEmWorkOrderObservationInsert__
		// instance
		mainObject = new ICenManEmWorkOrderObservationInsertRequest.__CenManEmWorkOrderObservationInsert__();

		// Instantiate a DOM structureArrangerImpl
		// and the top-most structure and set its
		// mandatory validation flag to off and
		// maxOccurrences constraint to on.
		try {
			StructureArrangerDOMImpl structureArranger = new StructureArrangerDOMImpl(
					mainObject, true, false);
			// Stored on the typed object so that validateMandatoryFields can read this same
			// arranger back later.
			mainObject.writeArranger(structureArranger);
			structureArranger.fillFromNode(this.getDocument()
					.getDocumentElement());
		} catch (InvalidValueFormatException e) {
			// A malformed value aborts construction with an unchecked exception that carries only
			// the message text, not the original exception as its cause.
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
	public ICenManEmWorkOrderObservationInsertRequest.CenManEmWorkOrderObservation getCenManEmWorkOrderObservation()
	throws InvalidRequest {
		// Returns what fillFromNode read during the last initialize, that is, from the document
		// given most recently.
		return mainObject.getCenManEmWorkOrderObservation();
	}

}
