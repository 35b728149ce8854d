/*
 * Builds a __CenbdtDeleteMagnitude__ structure from the request document on construction and on
 * each setDocument call. It exposes the parsed CenbdtMagnitude and checks mandatory fields through
 * the arranger stored on the structure.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenbdtDeleteMagnitudeRequestDOMImpl extends RequestDOMImp implements
		ICenbdtDeleteMagnitudeRequest {
	private ICenbdtDeleteMagnitudeRequest.__CenbdtDeleteMagnitude__ mainObject;



	public CenbdtDeleteMagnitudeRequestDOMImpl(Document document) {
		super(document);
		initialize();

	}

	/**
	 * Final, so a replacement document is always re-parsed into a new mainObject.
	 */
	public final void setDocument(Document document) {
		super.setDocument(document);
		initialize();
	}

	private void initialize() {
		mainObject = new ICenbdtDeleteMagnitudeRequest.__CenbdtDeleteMagnitude__();

		try {
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(
					mainObject, true, false);
			// Stored first so validateMandatoryFields can read the arranger back from mainObject.
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(this.getDocument().getDocumentElement());
		} catch (InvalidValueFormatException e) {
			// Wraps the checked format error unchecked, keeping its message but not the exception
			// as cause.
			throw new RuntimeException(e.getMessage());

		}

	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException,
			InvalidValueFormatException {
		StructureArrangerDOMImpl mainObjectArranger;
		mainObjectArranger =
				(StructureArrangerDOMImpl)mainObject.readArranger();
		// The cast is valid because initialize stores only a StructureArrangerDOMImpl.
		mainObjectArranger.validateTopMostStruct();
	}


    @Override
    public CenbdtMagnitude getCenbdtMagnitude() throws InvalidRequest {
        // Delegates to the structure filled in initialize.
        return mainObject.getCenbdtMagnitude();
    }


}
