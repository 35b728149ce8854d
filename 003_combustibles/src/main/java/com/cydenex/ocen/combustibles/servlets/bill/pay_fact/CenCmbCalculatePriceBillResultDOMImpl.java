/*
 * Builds the result document for the bill price calculation. initialize creates a structure
 * object, attaches a DOM arranger to the document's root element, and setObjectsList stores the
 * list through that structure. Unlike the request side, the arranger is bound with setSourceNode
 * instead of being filled, and the two flags passed to it are the reverse of the request
 * wrappers'.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_fact;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenCmbCalculatePriceBillResultDOMImpl extends ResultDOMImpl implements ICenCmbCalculatePriceBillResult
{
	private ICenCmbCalculatePriceBillResult.__CenCmbCalculatePriceBill__ mainObject;

	/**
	 * Relies on the superclass no-argument constructor to provide a document, since initialize
	 * dereferences getDocument().
	 */
	public CenCmbCalculatePriceBillResultDOMImpl() throws InvalidResult
	{
		initialize();
	}

	public CenCmbCalculatePriceBillResultDOMImpl(Document doc) throws InvalidResult
	{
		super(doc);
		initialize();
	}

	public final void setDocument(Document doc)
	{
		super.setDocument(doc);
		// Rebuilding after the document swap keeps the setters working through an arranger bound
		// to the new root.
		initialize();
	}

	private void initialize()
	{
		mainObject = new ICenCmbCalculatePriceBillResult.__CenCmbCalculatePriceBill__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject,false,true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException,InvalidValueFormatException
	{
		// The cast is valid only because initialize registered a StructureArrangerDOMImpl with
		// writeArranger.
		StructureArrangerDOMImpl arr = (StructureArrangerDOMImpl)mainObject.readArranger();
		arr.validateTopMostStruct();
	}

	public void setObjectsList(ICenCmbCalculatePriceBillResult.ObjectsList objects_list) throws InvalidResult 
	{
		mainObject.setObjectsList(objects_list);
	}

}
