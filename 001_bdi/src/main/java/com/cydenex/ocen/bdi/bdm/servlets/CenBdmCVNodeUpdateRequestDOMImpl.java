/*
 * Exposes a DOM request for a CV node update as a typed Global section. Whenever a document is
 * supplied, initialize builds a fresh structure object, attaches a standard arranger and fills it
 * from the root element; getGlobal and validateMandatoryFields then read that object.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdmCVNodeUpdateRequestDOMImpl extends RequestDOMImp implements ICenBdmCVNodeUpdateRequest {

	private __CenBdmCVNodeUpdate__ mainObject;
	
	public CenBdmCVNodeUpdateRequestDOMImpl(Document document) {
		
		super(document);
		initialize();
	}

	@Override
	public final void setDocument(Document document) { 
		super.setDocument(document);
		initialize();
	}

	private void initialize() {
		
		this.mainObject = new ICenBdmCVNodeUpdateRequest.__CenBdmCVNodeUpdate__();
		try {
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());

		} catch (InvalidValueFormatException e) {
			// Only the message survives the wrap; the cause is dropped.
			throw new RuntimeException(e.getMessage());
		}
	}
    
	/**
	 * The cast relies on initialize having registered a StructureArrangerDOMImpl with the
	 * structure object.
	 */
	@Override
	public void validateMandatoryFields()
			throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	@Override
	public ICenBdmCVNodeUpdateRequest.Global getGlobal() throws InvalidRequest {
		return mainObject.getGlobal();
	}
}
