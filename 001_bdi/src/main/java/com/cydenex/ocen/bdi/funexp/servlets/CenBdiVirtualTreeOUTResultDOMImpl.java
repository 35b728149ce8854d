/*
 * Fills a result XML document for a virtual tree: a tree id, an error id with its message, and a
 * ListTreeItemsErrors structure. initialize creates a __CenBdiVirtualTreeOUT__ holder, binds a
 * StructureArrangerDOMImpl to it and sets the document's root element as its node. Each setter
 * then hands its value to that holder. setDocument reruns initialize, which discards values set
 * before the swap.
 */
package com.cydenex.ocen.bdi.funexp.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiVirtualTreeOUTResultDOMImpl extends ResultDOMImpl implements ICenBdiVirtualTreeOUTResult
{
	private __CenBdiVirtualTreeOUT__ mainObject;
	
	/**
	 * Works only if the superclass no-arg constructor supplies a document, since initialize reads
	 * getDocument().
	 */
	public CenBdiVirtualTreeOUTResultDOMImpl() throws InvalidResult
	{
		initialize();
	}
	
	public CenBdiVirtualTreeOUTResultDOMImpl(Document theDocument) throws InvalidResult
	{
		super(theDocument);
		initialize();
	}
	
	public final void setDocument(Document theDocument) {
		super.setDocument(theDocument);
		initialize();
	}
	
	private void initialize() {
		mainObject=new __CenBdiVirtualTreeOUT__();
		StructureArrangerDOMImpl theArranger=new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(theArranger);
		theArranger.setSourceNode(getDocument().getDocumentElement());
	}

	/**
	 * Checks required fields through the arranger registered in initialize; the cast holds because
	 * that arranger is a StructureArrangerDOMImpl.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}
	
	public void setListTreeItemsErrors(ICenBdiVirtualTreeOUTResult.ListTreeItemsErrors p) throws InvalidResult {
		mainObject.setListTreeItemsErrors(p);
	}
	
	public void setIdTree(Long p) throws InvalidResult {
		mainObject.setIdTree(p);
	}
	
	public void setIderror(Long p) throws InvalidResult {
		mainObject.setIderror(p);
	}
	
	public void setErrormessage(String p) throws InvalidResult {
		mainObject.setErrormessage(p);
	}
}
