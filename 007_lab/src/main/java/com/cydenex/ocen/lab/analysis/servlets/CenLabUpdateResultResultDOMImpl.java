/*
 * Builds the XML result document for the update-result operation. initialize binds a new
 * mainObject to the document's root element through a StructureArrangerDOMImpl. setResult and
 * setMessage then write the two fields into that object, and validateMandatoryFields checks the
 * top-level structure. setDocument starts over with an empty mainObject, so it should come before
 * the setters.
 */
package com.cydenex.ocen.lab.analysis.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenLabUpdateResultResultDOMImpl extends ResultDOMImpl implements ICenLabUpdateResultResult
{
	private ICenLabUpdateResultResult.__CenLabUpdateResult__ mainObject;

	public CenLabUpdateResultResultDOMImpl() throws InvalidResult
	{
		initialize();
	}

	public CenLabUpdateResultResultDOMImpl(Document doc) throws InvalidResult
	{
		super(doc);
		initialize();
	}

	public final void setDocument(Document doc)
	{
		super.setDocument(doc);
		initialize();
	}

	private void initialize()
	{
		mainObject=new ICenLabUpdateResultResult.__CenLabUpdateResult__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject,false,true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	/**
	 * Delegates to mainObject. After a later setDocument call this value belongs to a discarded
	 * object and must be set again.
	 */
	public void setResult(Long result) throws InvalidResult
	{
		mainObject.setResult(result);
	}

	public void setMessage(String message) throws InvalidResult
	{
		mainObject.setMessage(message);
	}

}
