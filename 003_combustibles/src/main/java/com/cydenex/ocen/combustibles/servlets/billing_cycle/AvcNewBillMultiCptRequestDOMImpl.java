/*
 * Exposes an incoming multi-concept bill request document as three grouped values: parent bill,
 * children bills and bills. initialize rebuilds the structure, attaches a DOM arranger and fills
 * it from the root element; this happens on construction and again on each setDocument. The
 * getters hand back nested objects whose types are declared in IAvcNewBillMultiCptRequest.
 */
package com.cydenex.ocen.combustibles.servlets.billing_cycle;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class AvcNewBillMultiCptRequestDOMImpl extends RequestDOMImp implements
		IAvcNewBillMultiCptRequest {

	private __AvcNewBillMultiCpt__ mainObject;

	public AvcNewBillMultiCptRequestDOMImpl(Document reqDoc) {
		super(reqDoc);
		initialize();
	}

	final public void setDocument(Document doc) {
		super.setDocument(doc);
		initialize();
	}

	final private void initialize() {
		mainObject = new __AvcNewBillMultiCpt__();

		try {

			StructureArrangerDOMImpl structureArranger = new StructureArrangerDOMImpl(
					mainObject, true, false);
			mainObject.writeArranger(structureArranger);
			// A format error here reaches callers as an unchecked RuntimeException that carries
			// only the original message.
			structureArranger.fillFromNode(getDocument().getDocumentElement());

		} catch (InvalidValueFormatException e) {
			// this couldn't happen, as IDs are not specified in requests

			throw new RuntimeException(e.getMessage());
		}

	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException,
			InvalidValueFormatException {
		((StructureArrangerDOMImpl) mainObject.readArranger())
				.validateTopMostStruct();
	}

	/**
	 * Returns the group held by the structure filled in initialize, so after setDocument it
	 * reflects the new document.
	 */
	public IAvcNewBillMultiCptRequest.ParentBill getParentBill()
			throws InvalidRequest {
		return mainObject.getParentBill();
	}

	public IAvcNewBillMultiCptRequest.ChildrenBills getChildrenBills()
			throws InvalidRequest {
		return mainObject.getChildrenBills();
	}

	public IAvcNewBillMultiCptRequest.Bills getBills() throws InvalidRequest {
		return mainObject.getBills();
	}

}
