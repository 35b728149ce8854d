/*
 * Wraps a request XML document for the validation-code node update. The constructor and every
 * setDocument call run initialize, which builds a fresh __CenMamCVNodeUpdate__ tree and fills it
 * from the document's root element through a DOM arranger. getGlobal and validateMandatoryFields
 * are then answered from that tree, never from the document directly.
 */
package com.cydenex.ocen.mam.validationcodes.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenMamCVNodeUpdateRequestDOMImpl extends RequestDOMImp implements ICenMamCVNodeUpdateRequest {

	private __CenMamCVNodeUpdate__ mainObject;
	
	public CenMamCVNodeUpdateRequestDOMImpl(Document document) {
		
		super(document);
		initialize();
	}

	@Override
	public final void setDocument(Document document) { 
		super.setDocument(document);
		initialize();
	}

	private void initialize() {
		
		this.mainObject = new ICenMamCVNodeUpdateRequest.__CenMamCVNodeUpdate__();
		try {
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());

		} catch (InvalidValueFormatException e) {
			// Only the message is kept, so the checked format error reaches callers as an
			// unchecked exception without its original cause.
			throw new RuntimeException(e.getMessage());
		}
	}
    
	@Override
	public void validateMandatoryFields()
			throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	@Override
	public ICenMamCVNodeUpdateRequest.Global getGlobal() throws InvalidRequest {
		return mainObject.getGlobal();
	}
}
