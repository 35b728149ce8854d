package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import org.w3c.dom.Document;

/**
 * This class provides access to an XML document comming from an HTTP Request
 * Transaction.
 */
public class CenBdmInsertEquivalenceRequestDOMImpl extends RequestDOMImp implements ICenBdmInsertEquivalenceRequest {

	private __CenBdmInsertEquivalence__ mainObject;

	/**
	 * Creates an object which hides the definition of an incoming Document that
	 * represents a Request operation to create a Request object from the
	 * document.
	 */
	public CenBdmInsertEquivalenceRequestDOMImpl(Document aDocument) {
		super(aDocument);
		this.initialize();
	}

	public final void setDocument(Document aDOM) {
		super.setDocument(aDOM);
		// Re-parses the new document so getEquivalence answers from it.
		this.initialize();
	}

	private void initialize() {
		mainObject = new __CenBdmInsertEquivalence__();
		try {
			// This class uses the StructureArrangerDOMImpl3 subclass. It still counts as a
			// StructureArrangerDOMImpl, so the cast in validateMandatoryFields holds.
			StructureArrangerDOMImpl lArranger = new StructureArrangerDOMImpl3(mainObject, true, false);
			mainObject.writeArranger(lArranger);
			// A format error is rethrown unchecked with only its message.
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

	public Equivalence getEquivalence() throws InvalidRequest {
		return mainObject.getEquivalence();
	}

	/**
	 * False when the equivalence is null or its getter throws InvalidRequest.
	 */
	public boolean existsEquivalence() {
		try {
			return getEquivalence() != null;
		} catch (InvalidRequest e) {
			// --- never should occurr -----------------------------------------------
		}
		return false;
	}

}
