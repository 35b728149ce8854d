/*
 * Exposes an incoming conformity-process client request document, which carries a single bill
 * number. The constructor and setDocument both call initialize. initialize rebuilds the structure,
 * attaches a DOM arranger and fills it from the root element. getNFacturas then reads from that
 * structure.
 */
package com.cydenex.ocen.combustibles.servlets.billing_cycle;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenCmbSendConformityProcessClientRequestDOMImpl extends
		RequestDOMImp implements ICenCmbSendConformityProcessClientRequest {

	private __CenCmbSendConformityProcessClient__ mainObject;

	public CenCmbSendConformityProcessClientRequestDOMImpl(Document reqDoc) {
		super(reqDoc);
		initialize();
	}

	final public void setDocument(Document doc) {
		super.setDocument(doc);
		initialize();
	}

	final private void initialize() {
		mainObject = new __CenCmbSendConformityProcessClient__();

		try {

			StructureArrangerDOMImpl structureArranger = new StructureArrangerDOMImpl(
					mainObject, true, false);
			mainObject.writeArranger(structureArranger);
			// Any InvalidValueFormatException thrown here is rethrown unchecked, with only its
			// message.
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
	 * Reads the value parsed from the element named n_facturas, not the nFacturas name used by the
	 * assign-concept structures.
	 */
	public java.lang.Long getNFacturas() throws InvalidRequest {
		return mainObject.getNFacturas();
	}

}
