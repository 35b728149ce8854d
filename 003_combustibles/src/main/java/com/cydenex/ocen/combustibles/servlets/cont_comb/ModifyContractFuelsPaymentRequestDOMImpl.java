/*
 * Wraps the DOM document of the ModifyContractFuelsPayment request. initialize runs from the
 * constructor and from setDocument: it builds a fresh structure, attaches a DOM arranger and fills
 * it from the root element. Each getter returns one nested structure: the payment block, the
 * complete, detail, invoicing and obligation fuel lists, and separate delete lists for invoicing
 * and obligations.
 */
package com.cydenex.ocen.combustibles.servlets.cont_comb;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class ModifyContractFuelsPaymentRequestDOMImpl extends RequestDOMImp implements IModifyContractFuelsPaymentRequest {

	private __ModifyContractFuelsPayment__ mainObject;

	public ModifyContractFuelsPaymentRequestDOMImpl (Document document) {
		super (document);
		initialize();
	}

	/**
	 * Final, so the re-initialisation cannot be skipped; structures obtained before the call stay
	 * attached to the previous document's data.
	 */
	public final void setDocument (Document document) {
		super.setDocument (document);
		initialize();
	}

	private void initialize() {
		mainObject = new IModifyContractFuelsPaymentRequest.__ModifyContractFuelsPayment__();
		{
			try {
				// Same arranger flags as the other request wrappers; writing it before
				// fillFromNode makes the filled arranger the one the getters use.
				StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl (mainObject, true, false);
				mainObject.writeArranger (arranger);
				arranger.fillFromNode (getDocument().getDocumentElement());
			} catch  (InvalidValueFormatException _e) {
				throw new RuntimeException (_e.getMessage());
			}
		}
	}

	public void validateMandatoryFields () throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public IModifyContractFuelsPaymentRequest.Payment getPayment () throws InvalidRequest {
		return mainObject.getPayment();
	}

	public IModifyContractFuelsPaymentRequest.FuelListComplet getFuelListComplet () throws InvalidRequest {
		return mainObject.getFuelListComplet();
	}

	public IModifyContractFuelsPaymentRequest.FuelListDetail getFuelListDetail () throws InvalidRequest {
		return mainObject.getFuelListDetail();
	}

	public IModifyContractFuelsPaymentRequest.FuelListInvoicing getFuelListInvoicing () throws InvalidRequest {
		return mainObject.getFuelListInvoicing();
	}

	/**
	 * Deleted invoicing entries arrive in their own structure, apart from getFuelListInvoicing,
	 * and obligations are split the same way.
	 */
	public IModifyContractFuelsPaymentRequest.FuelListInvoicingDelete getFuelListInvoicingDelete () throws InvalidRequest {
		return mainObject.getFuelListInvoicingDelete();
	}

	public IModifyContractFuelsPaymentRequest.FuelListObligation getFuelListObligation () throws InvalidRequest {
		return mainObject.getFuelListObligation();
	}

	public IModifyContractFuelsPaymentRequest.FuelListObligationDelete getFuelListObligationDelete () throws InvalidRequest {
		return mainObject.getFuelListObligationDelete();
	}
}
