package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * This class provides access to an XML document comming from an HTTP Request
 * Transaction.
 */
public class CenBdmGraphOptionsRequestDOMImpl extends RequestDOMImp implements ICenBdmGraphOptionsRequest {

	private __CenBdmGraphOptions__ mainObject;

	/**
	 * Creates an object which hides the definition of an incoming Document that
	 * represents a Request operation to create a Request object from the
	 * document.
	 */
	public CenBdmGraphOptionsRequestDOMImpl(Document aDocument) {
		super(aDocument);
		this.initialize();
	}

	public final void setDocument(Document aDOM) {
		super.setDocument(aDOM);
		// Rebuilding the structure here keeps getGraphOptions in step with the document that was
		// just set.
		this.initialize();
	}

	private void initialize() {
		mainObject = new __CenBdmGraphOptions__();
		try {
			// Same request-side flags (true, false) as the other request classes; the root is
			// read, not bound for writing.
			StructureArrangerDOMImpl lArranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(lArranger);
			// A format error reaches the caller as a RuntimeException holding only the message
			// text.
			lArranger.fillFromNode(getDocument().getDocumentElement());
			return;
		} catch (InvalidValueFormatException e) {
			// --- never should occurr -----------------------------------------------
			throw new RuntimeException(e.getMessage());
		}
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}

	public GraphOptions getGraphOptions() throws InvalidRequest {
		return mainObject.getGraphOptions();
	}

}
