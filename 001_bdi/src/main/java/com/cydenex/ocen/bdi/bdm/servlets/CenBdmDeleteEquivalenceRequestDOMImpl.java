/*
 * Exposes a DOM request to delete an equivalence, read as an optional Equivalence section. On
 * construction and on each setDocument, initialize builds a new structure object and fills it from
 * the root element through a StructureArrangerDOMImpl3 arranger; the getters and
 * validateMandatoryFields then read that object.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import org.w3c.dom.Document;

public class CenBdmDeleteEquivalenceRequestDOMImpl extends RequestDOMImp implements ICenBdmDeleteEquivalenceRequest {

	private __CenBdmDeleteEquivalence__ mainObject;
	
	public CenBdmDeleteEquivalenceRequestDOMImpl(Document document) {
		
		super(document);
		initialize();
	}

	@Override
	public final void setDocument(Document document) { 
		super.setDocument(document);
		initialize();
	}

	private void initialize() {
		
		this.mainObject = new ICenBdmDeleteEquivalenceRequest.__CenBdmDeleteEquivalence__();
		try {
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl3(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());

		} catch (InvalidValueFormatException e) {
			// Only the message is kept; the original exception is not chained.
			throw new RuntimeException(e.getMessage());
		}
	}
    
	@Override
	public void validateMandatoryFields()
			throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	@Override
	public ICenBdmDeleteEquivalenceRequest.Equivalence getEquivalence() throws InvalidRequest {
		return mainObject.getEquivalence();
	}

	/**
	 * Returns false when the section is missing and also when reading it throws InvalidRequest, so
	 * a malformed section reads as absent.
	 */
	@Override
	public boolean existsEquivalence() {
		
		try {
			return getEquivalence() != null;
		} catch (InvalidRequest e) {
			return false;
		}
	}
}
