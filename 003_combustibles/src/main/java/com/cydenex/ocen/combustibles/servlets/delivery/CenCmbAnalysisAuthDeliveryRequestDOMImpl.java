/*
 * Wraps a parsed XML document as the CenCmbAnalysisAuthDelivery request. Initialize creates a main
 * object, stores a StructureArrangerDOMImpl in it and fills it from the root element, at
 * construction and again on each setDocument. The one getter then exposes the quality samples list
 * from that object.
 */
package com.cydenex.ocen.combustibles.servlets.delivery;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 *Implementacion DOM de la request <b>CenCmbAnalysisAuthDelivery</b>.
 *
**/
public class CenCmbAnalysisAuthDeliveryRequestDOMImpl extends RequestDOMImp implements ICenCmbAnalysisAuthDeliveryRequest {
	/**
	 * Recreated by each initialize, so it always matches the current document.
	 */
	private __CenCmbAnalysisAuthDelivery__ mainObject;


	public CenCmbAnalysisAuthDeliveryRequestDOMImpl(Document myDocument) {
		super(myDocument);
		initialize();
	}

	/**
	 * Final, so replacing the document always reparses it.
	 */
	@Override
	public final void setDocument(Document myDocument) {
		super.setDocument(myDocument);
		initialize();
	}

	private void initialize() {
		mainObject = new __CenCmbAnalysisAuthDelivery__();
		try {
			StructureArrangerDOMImpl Arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(Arranger);
			// Storing the arranger first lets validateMandatoryFields fetch it later with
			// readArranger.
			Arranger.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException ex) {
			// The unchecked exception carries only the message text, not the original exception.
			throw new RuntimeException(ex.getMessage());
		}
	}
	/**
	 * The cast relies on initialize having stored a StructureArrangerDOMImpl.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}
	public ICenCmbAnalysisAuthDeliveryRequest.QualitySamplesList getQualitySamplesList() throws InvalidRequest {
		return mainObject.getQualitySamplesList();
	}
}
