package com.cydenex.ocen.mam.measures.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import org.w3c.dom.Document;

/**
 * Implementation class for interface {@link ICenMamTypeGroupUpdateRequest}
 */
public  class
			CenMamTypeGroupUpdateRequestDOMImpl
extends		RequestDOMImp
implements	ICenMamTypeGroupUpdateRequest
{
	//private variables
	private __CenMamTypeGroupUpdate__ mainObject;
	/**
	 * Constructor for initializing request with xml document
	 * @param doc xml document that will initialize this request
	 */
	public
		CenMamTypeGroupUpdateRequestDOMImpl(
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
		mainObject = new __CenMamTypeGroupUpdate__();
		try
		{
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl3(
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
	
	public boolean
	existsGlobal()
	{
		try
		{
			return getGlobal() != null;
		}
		catch(InvalidRequest ex)
		{
			return false;
		}
	}
		
}
