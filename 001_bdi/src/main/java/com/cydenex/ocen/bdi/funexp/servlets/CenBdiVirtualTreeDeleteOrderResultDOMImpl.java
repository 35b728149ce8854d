/*
 * Builds a result XML document for a virtual-tree delete order around a
 * __CenBdiVirtualTreeDeleteOrder__ holder, the type the matching request parses into. initialize
 * creates the holder, registers a StructureArrangerDOMImpl3 with it and anchors the arranger on
 * the root element. addElement, removeElement and setParent then change the holder.
 * validateMandatoryFields checks the result through the same arranger.
 */
package com.cydenex.ocen.bdi.funexp.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import org.w3c.dom.Document;

public class CenBdiVirtualTreeDeleteOrderResultDOMImpl extends ResultDOMImpl implements ICenBdiVirtualTreeDeleteOrderResult
{
	private __CenBdiVirtualTreeDeleteOrder__ mainObject;
	
	/**
	 * Depends on the superclass no-arg constructor leaving a document, because initialize reads
	 * its root element.
	 */
	public CenBdiVirtualTreeDeleteOrderResultDOMImpl() throws InvalidResult
	{
		initialize();
	}
	
	public CenBdiVirtualTreeDeleteOrderResultDOMImpl(Document theDocument) throws InvalidResult
	{
		super(theDocument);
		initialize();
	}
	
	/**
	 * Reinitializing replaces the holder, so elements added before a document swap are not kept.
	 */
	public final void setDocument(Document theDocument) {
		super.setDocument(theDocument);
		initialize();
	}
	
	private void initialize() {
		mainObject=new __CenBdiVirtualTreeDeleteOrder__();
		StructureArrangerDOMImpl theArranger=new StructureArrangerDOMImpl3(mainObject, false, true);
		mainObject.writeArranger(theArranger);
		theArranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}
	
	public void addElement(ICenBdiVirtualTreeDeleteOrderResult.Element p) throws InvalidResult {
		mainObject.addElement(p);
	}
	
	/**
	 * Removes by position; the index goes unchanged to the holder.
	 */
	public void removeElement(int i) throws InvalidResult {
		mainObject.removeElement(i);
	}

	public void setParent(String p) throws InvalidResult {
		mainObject.setParent(p);
	}
}
