/*
 * Turns an incoming XML request into a __CenBdiQuerySystemNotAttendedState__ holder whose only
 * exposed field is the query method string. The constructor and setDocument both run initialize,
 * which creates the holder and fills it from the root element with a StructureArrangerDOMImpl.
 * getQuerymethod and validateMandatoryFields then read from that same holder.
 */
package com.cydenex.ocen.bdi.funexp.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiQuerySystemNotAttendedStateRequestDOMImpl extends RequestDOMImp implements ICenBdiQuerySystemNotAttendedStateRequest
{
	private __CenBdiQuerySystemNotAttendedState__ mainObject;
	
	public CenBdiQuerySystemNotAttendedStateRequestDOMImpl(Document theDocument)
	{
		super(theDocument);
		initialize();
	}
	
	public final void setDocument(Document theDocument) {
		super.setDocument(theDocument);
		initialize();
	}
	
	private void initialize() {
		mainObject=new __CenBdiQuerySystemNotAttendedState__();
		try
		{
			StructureArrangerDOMImpl theArranger=new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(theArranger);
			theArranger.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException e) {
			// A format error here is rethrown as a RuntimeException, which ends construction of
			// the request.
			throw new RuntimeException(e.getMessage());
		}
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	/**
	 * Returns what initialize parsed; after setDocument it reflects only the new document.
	 */
	public String getQuerymethod() throws InvalidRequest {
		return mainObject.getQuerymethod();
	}
}
