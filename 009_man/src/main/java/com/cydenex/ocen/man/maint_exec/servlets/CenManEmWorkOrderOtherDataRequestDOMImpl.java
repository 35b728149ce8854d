/*
 * Reads an incoming request with other work-order data from a DOM document. initialize creates a
 * fresh typed request object, attaches a structure arranger and fills the object from the root
 * element. getCenManEmWorkOrder then returns the parsed work order, and validateMandatoryFields
 * runs the same arranger's top-level check. Parsing happens once per document, in the constructor
 * or in setDocument.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManEmWorkOrderOtherDataRequestDOMImpl extends RequestDOMImp
		implements ICenManEmWorkOrderOtherDataRequest {
	// The __CenManEmWorkOrderOtherData__ type
	// instance
	private ICenManEmWorkOrderOtherDataRequest.__CenManEmWorkOrderOtherData__ mainObject;

	public CenManEmWorkOrderOtherDataRequestDOMImpl(Document doc) {
		super(doc);
		initialize();
	}

	/**
	 * Re-parses, replacing the typed object, so values read from the earlier document are gone.
	 */
	public final void setDocument(Document doc) {
		super.setDocument(doc);
		initialize();
	}

	private void initialize() {
		// Create the __CenManEmWorkOrderOtherData__
		// instance
		mainObject = new ICenManEmWorkOrderOtherDataRequest.__CenManEmWorkOrderOtherData__();

		// Instantiate a DOM structureArrangerImpl
		// and the top-most structure and set its
		// mandatory validation flag to off and
		// maxOccurrences constraint to on.
		try {
			StructureArrangerDOMImpl structureArranger = new StructureArrangerDOMImpl(
					mainObject, true, false);
			// Attached before filling so that the arranger kept for validation is the one that
			// read the document.
			mainObject.writeArranger(structureArranger);
			structureArranger.fillFromNode(this.getDocument()
					.getDocumentElement());
		} catch (InvalidValueFormatException e) {
			// A badly formatted value turns into an unchecked exception during construction; only
			// its message is kept.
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
	public ICenManEmWorkOrderOtherDataRequest.CenManEmWorkOrder getCenManEmWorkOrder()
	throws InvalidRequest {
		// Plain delegation to the object filled in initialize.
		return mainObject.getCenManEmWorkOrder();
	}

}
