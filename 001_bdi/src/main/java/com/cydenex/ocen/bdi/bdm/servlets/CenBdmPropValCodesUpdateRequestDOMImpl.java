/*
 * Wraps an XML request document in a typed view, filling the main object through a
 * StructureArrangerDOMImpl3. The constructor and setDocument both rebuild and refill that object.
 * validateMandatoryFields later checks the top-level structure through the arranger stored during
 * that fill.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import org.w3c.dom.Document;

public class CenBdmPropValCodesUpdateRequestDOMImpl extends RequestDOMImp implements ICenBdmPropValCodesUpdateRequest {
	private __CenBdmPropValCodesUpdate__ mainObject;

	public CenBdmPropValCodesUpdateRequestDOMImpl(Document xd) {
		super(xd);
		initialize();
	}

	public final void setDocument(Document xd) {
		super.setDocument(xd);
		initialize();
	}

	private void initialize() {
		mainObject = new __CenBdmPropValCodesUpdate__();
		try {
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl3(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException ivfe) {
			throw new RuntimeException(ivfe.getMessage());
		}
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		// The cast holds because initialize stored a StructureArrangerDOMImpl3 in the main object,
		// and this code treats that type as a StructureArrangerDOMImpl.
		StructureArrangerDOMImpl sa = (StructureArrangerDOMImpl) mainObject.readArranger();
		sa.validateTopMostStruct();
	}

	public Global getGlobal() throws InvalidRequest {
		return mainObject.getGlobal();
	}

	/**
	 * Returns false both when getGlobal returns null and when it throws InvalidRequest, so callers
	 * can test for the block without handling the exception.
	 */
	public boolean existsGlobal() {
		try {
			return getGlobal() != null;
		} catch (InvalidRequest exc) {
			return false;
		}
	}
}
