/*
 * Parses the request document into a __CenbdtDeleteUnit__ structure whenever the object is built
 * or its document replaced. It returns the parsed CenbdtUnit and validates mandatory fields via
 * the arranger kept on that structure.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenbdtDeleteUnitRequestDOMImpl extends RequestDOMImp
		implements ICenbdtDeleteUnitRequest {
	private ICenbdtDeleteUnitRequest.__CenbdtDeleteUnit__ mainObject;



	public CenbdtDeleteUnitRequestDOMImpl(Document document) {
		super(document);
		initialize();

	}

	/**
	 * Final, so replacing the document always runs initialize and drops the earlier mainObject.
	 */
	public final void setDocument(Document document) {
		super.setDocument(document);
		initialize();
	}

	private void initialize() {
		mainObject = new ICenbdtDeleteUnitRequest.__CenbdtDeleteUnit__();

		try {
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(
					mainObject, true, false);
			mainObject.writeArranger(arranger);
			// Reads the root element of the document the superclass has just stored.
			arranger.fillFromNode(this.getDocument().getDocumentElement());
		} catch (InvalidValueFormatException e) {
			// Rethrown unchecked because initialize declares none; only the message is carried
			// over.
			throw new RuntimeException(e.getMessage());

		}

	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException,
			InvalidValueFormatException {
		StructureArrangerDOMImpl mainObjectArranger;
		mainObjectArranger =
				(StructureArrangerDOMImpl)mainObject.readArranger();
		// Relies on the arranger stored on mainObject in initialize.
		mainObjectArranger.validateTopMostStruct();
	}


    @Override
    public CenbdtUnit getCenbdtUnit() throws InvalidRequest {
        // Returns the parsed value without touching the document.
        return mainObject.getCenbdtUnit();
    }


}
