/*
 * Reads an incoming DOM request for the distribute-deliveries operation and exposes its
 * RangesList. initialize runs from the constructor and from setDocument. It builds a new
 * mainObject and fills it from the document's root element via an attached
 * StructureArrangerDOMImpl.
 */
package com.cydenex.ocen.combustibles.servlets.delivery;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class DistribDeliveriesRequestDOMImpl extends RequestDOMImp implements IDistribDeliveriesRequest {
	private IDistribDeliveriesRequest.__DistribDeliveries__ mainObject;
	
	public DistribDeliveriesRequestDOMImpl(Document __document__) {
		super(__document__);
		initialize();
	}
	
	@Override
	public final void setDocument(Document __document__) {
		super.setDocument(__document__);
		initialize();
	}
	
	private void initialize() {
		mainObject = new IDistribDeliveriesRequest.__DistribDeliveries__();
		try {
			StructureArrangerDOMImpl __arranger__ = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(__arranger__);
			__arranger__.fillFromNode(getDocument().getDocumentElement());
		}
		catch(InvalidValueFormatException e) {
			// A format error while filling aborts with an unchecked exception holding only the
			// message.
			throw new RuntimeException(e.getMessage());
		}
	}
	
	@Override
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		// This works on the arranger that initialize registered with writeArranger, so it checks
		// the document most recently set.
		StructureArrangerDOMImpl __arranger__ = (StructureArrangerDOMImpl)mainObject.readArranger();
		__arranger__.validateTopMostStruct();
	}
	
	@Override
	public RangesList getRangesList() throws InvalidRequest {
		return mainObject.getRangesList();
	}
}
