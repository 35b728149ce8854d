/*
 * Reads a request from a DOM document into a __DeleteLoadFormat__ tree. getLoadFormat returns the
 * LoadFormat it holds, and validateMandatoryFields checks the tree built by the latest initialize.
 */
package com.cydenex.ocen.combustibles.servlets.imarket;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.NodeNotFoundException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class DeleteLoadFormatRequestDOMImpl extends RequestDOMImp implements IDeleteLoadFormatRequest
{
	private __DeleteLoadFormat__ mainObject;
	
	public DeleteLoadFormatRequestDOMImpl(Document docContent)
	{
		super(docContent);
		initialize();
	}
	
	public void setDocument(Document docContent)
	{
		super.setDocument(docContent);
		initialize();
	}
	/**
	 * mainObject is replaced before parsing starts, so a failure partway through leaves it
	 * pointing at a partly filled new tree rather than at the old one.
	 */
	public void initialize()
	{
		mainObject = new __DeleteLoadFormat__();
		try
		{
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getContentNode());
		}
		catch(NodeNotFoundException e)
		{
			// The checked parse exceptions are wrapped again as a RuntimeException that keeps only
			// the message text.
			throw new RuntimeException(e.getMessage());
		}
		catch(InvalidValueFormatException e)
		{
			throw new RuntimeException(e.getMessage());
		}
	}
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}
	public LoadFormat getLoadFormat() throws InvalidRequest { return mainObject.getLoadFormat(); }
}
