/*
 * Wraps a result XML document around a __CenBdiQuerySystemNotAttendedState__ holder, the same
 * holder type the matching request class uses. initialize creates the holder and registers a
 * StructureArrangerDOMImpl built with the opposite flags to the request's. It anchors that
 * arranger on the root element instead of filling from it. setReady stores a long on the holder,
 * and validateMandatoryFields checks the structure through the registered arranger.
 */
package com.cydenex.ocen.bdi.funexp.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiQuerySystemNotAttendedStateResultDOMImpl extends ResultDOMImpl implements ICenBdiQuerySystemNotAttendedStateResult
{
	private __CenBdiQuerySystemNotAttendedState__ mainObject;
	
	/**
	 * initialize reads getDocument(), so this relies on the superclass no-arg constructor
	 * providing a document.
	 */
	public CenBdiQuerySystemNotAttendedStateResultDOMImpl() throws InvalidResult
	{
		initialize();
	}
	
	public CenBdiQuerySystemNotAttendedStateResultDOMImpl(Document theDocument) throws InvalidResult
	{
		super(theDocument);
		initialize();
	}
	
	/**
	 * Swapping the document creates a new holder, so a value passed to setReady earlier is not
	 * carried over.
	 */
	public final void setDocument(Document theDocument) {
		super.setDocument(theDocument);
		initialize();
	}
	
	private void initialize() {
		mainObject=new __CenBdiQuerySystemNotAttendedState__();
		StructureArrangerDOMImpl theArranger=new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(theArranger);
		theArranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}
	
	public void setReady(long p) throws InvalidResult {
		mainObject.setReady(p);
	}
}
