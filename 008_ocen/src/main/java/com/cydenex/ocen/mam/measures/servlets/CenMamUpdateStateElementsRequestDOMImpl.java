package com.cydenex.ocen.mam.measures.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation class for interface {@link ICenMamUpdateStateElementsRequest}
 */
public  class
			CenMamUpdateStateElementsRequestDOMImpl
extends		RequestDOMImp
implements	ICenMamUpdateStateElementsRequest
{
	//private variables
	private __CenMamUpdateStateElements__ mainObject;
	/**
	 * Constructor for initializing request with xml document
	 * @param doc xml document that will initialize this request
	 */
	public
		CenMamUpdateStateElementsRequestDOMImpl(
		Document doc)
	{
		super(doc);
		initialize();
	}

	public final void setDocument(Document doc)
	{
	   super.setDocument(doc);
	   initialize();
	}
	/**
	 * Initializes this request to the xml structure
	 */
	private void
	initialize()
	{
		mainObject = new __CenMamUpdateStateElements__();
		try
		{
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(
			mainObject,true,false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
		}
		catch (InvalidValueFormatException ivfe)
		{
			throw new RuntimeException(ivfe.getMessage());
		}
	}

	/**
	 * Validates that this request has all required fields, throws MissingMandatoryFieldException
	 * if validation fails
	 */
	public void
	validateMandatoryFields()
	throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public CenMamElementList
	getCenMamElementList()
	throws InvalidRequest
	{
		return mainObject.getCenMamElementList();
	}
		
}
