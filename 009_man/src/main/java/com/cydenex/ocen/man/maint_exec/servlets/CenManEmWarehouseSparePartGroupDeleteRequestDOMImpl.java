/*
 * Reads a delete request for a spare-part group, and its only accessor returns the Header section
 * filled from the document's root element during initialize. A new document passed through
 * setDocument rebuilds the main object. Format errors during the fill are rethrown unchecked with
 * only their message.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManEmWarehouseSparePartGroupDeleteRequestDOMImpl
	extends RequestDOMImp
	implements ICenManEmWarehouseSparePartGroupDeleteRequest
{

	private __CenManEmWarehouseSparePartGroupDelete__ mainObject;

	public CenManEmWarehouseSparePartGroupDeleteRequestDOMImpl(Document pDocument)
	{
		super(pDocument);
		initialize();
	}

	public final void setDocument(Document pDocument)
	{
		super.setDocument(pDocument);
		initialize();
	}

	private void initialize()
	{
		mainObject = new __CenManEmWarehouseSparePartGroupDelete__();
		try
		{
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
		}
		catch (InvalidValueFormatException e)
		{
			throw new RuntimeException(e.getMessage());
		}
	}//initialize

	/**
	 * Validates through the arranger saved in initialize, so a call after setDocument checks the
	 * new document's values.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl)mainObject.readArranger();
		arranger.validateTopMostStruct();
	}

	public ICenManEmWarehouseSparePartGroupDeleteRequest.Header getHeader() throws InvalidRequest
	{
		return this.mainObject.getHeader();
	}

}
