/*
 * Reads an incoming DOM request for the delete-lot operation and exposes its LotList. The
 * constructor and setDocument both run initialize, which creates mainObject, attaches a
 * StructureArrangerDOMImpl and fills it from the document's root element. validateMandatoryFields
 * uses the same arranger to check the top-level structure.
 */
package com.cydenex.ocen.combustibles.servlets.delivery;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class DeleteLotRequestDOMImpl extends RequestDOMImp implements IDeleteLotRequest {
	private IDeleteLotRequest.__DeleteLot__ mainObject;
	
	public DeleteLotRequestDOMImpl(Document __document__) {
		super(__document__);
		initialize();
	}
	
	@Override
	public final void setDocument(Document __document__) {
		super.setDocument(__document__);
		initialize();
	}
	
	private void initialize() {
		mainObject = new IDeleteLotRequest.__DeleteLot__();
		try {
			StructureArrangerDOMImpl __arranger__ = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(__arranger__);
			__arranger__.fillFromNode(getDocument().getDocumentElement());
		}
		catch(InvalidValueFormatException e) {
			// Turned into a RuntimeException carrying only the message, so callers of the
			// constructor see no checked exception.
			throw new RuntimeException(e.getMessage());
		}
	}
	
	@Override
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		// readArranger gives back the arranger registered in initialize.
		StructureArrangerDOMImpl __arranger__ = (StructureArrangerDOMImpl)mainObject.readArranger();
		__arranger__.validateTopMostStruct();
	}
	
	@Override
	public LotList getLotList() throws InvalidRequest {
		return mainObject.getLotList();
	}
}
