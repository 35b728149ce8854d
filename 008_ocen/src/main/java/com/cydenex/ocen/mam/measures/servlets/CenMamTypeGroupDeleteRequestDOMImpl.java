package com.cydenex.ocen.mam.measures.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation class for interface {@link ICenMamTypeGroupDeleteRequest}
 */
public  class
			CenMamTypeGroupDeleteRequestDOMImpl
extends		RequestDOMImp
implements	ICenMamTypeGroupDeleteRequest
{
	//private variables
	private __CenMamTypeGroupDelete__ mainObject;
	/**
	 * Constructor for initializing request with xml document
	 * @param doc xml document that will initialize this request
	 */
	public
		CenMamTypeGroupDeleteRequestDOMImpl(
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
		mainObject = new __CenMamTypeGroupDelete__();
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

	public Global
	getGlobal()
	throws InvalidRequest
	{
		return mainObject.getGlobal();
	}
	

	
		
}
