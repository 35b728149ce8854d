/*
 * Wraps a result XML document for a virtual-tree modify order around a
 * __CenBdiVirtualTreeModifOrder__ holder. initialize builds the holder, registers a
 * StructureArrangerDOMImpl3 and points it at the document's root element. It reruns on every
 * setDocument. The add, remove and parent setters delegate to the holder, and
 * validateMandatoryFields checks required fields through the registered arranger.
 */
package com.cydenex.ocen.bdi.funexp.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import org.w3c.dom.Document;

public class CenBdiVirtualTreeModifOrderResultDOMImpl extends ResultDOMImpl implements ICenBdiVirtualTreeModifOrderResult
{
	private __CenBdiVirtualTreeModifOrder__ mainObject;
	
	/**
	 * Works only if the superclass no-arg constructor has supplied a document, since initialize
	 * reads getDocument().
	 */
	public CenBdiVirtualTreeModifOrderResultDOMImpl() throws InvalidResult
	{
		initialize();
	}
	
	public CenBdiVirtualTreeModifOrderResultDOMImpl(Document theDocument) throws InvalidResult
	{
		super(theDocument);
		initialize();
	}
	
	/**
	 * A new holder is created here, so the parent and any elements set before the swap are lost.
	 */
	public final void setDocument(Document theDocument) {
		super.setDocument(theDocument);
		initialize();
	}
	
	private void initialize() {
		mainObject=new __CenBdiVirtualTreeModifOrder__();
		StructureArrangerDOMImpl theArranger=new StructureArrangerDOMImpl3(mainObject, false, true);
		mainObject.writeArranger(theArranger);
		theArranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}
	
	public void addElement(ICenBdiVirtualTreeModifOrderResult.Element p) throws InvalidResult {
		mainObject.addElement(p);
	}
	
	/**
	 * Removes the entry at that position in the holder's list; bounds handling is left to the
	 * holder.
	 */
	public void removeElement(int i) throws InvalidResult {
		mainObject.removeElement(i);
	}

	public void setParent(String p) throws InvalidResult {
		mainObject.setParent(p);
	}
}
