package com.cydenex.ocen.mam.measures.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation class for interface {@link ICenMamTypeGroupUpdateResult}
 */
public  class
			CenMamTypeGroupUpdateResultDOMImpl
extends		ResultDOMImpl
implements	ICenMamTypeGroupUpdateResult
{
	//private variables
	private __CenMamTypeGroupUpdate__ mainObject;
	/**
	 * Constructor that does not initialize result with xml document
	 */
	public
		CenMamTypeGroupUpdateResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	/**
	 * Constructor for initializing result with xml document
	 * @param doc xml document that will initialize this result
	 */
	public
		CenMamTypeGroupUpdateResultDOMImpl(
		Document doc) 
	throws InvalidResult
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
	 * Initializes this result to the xml structure
	 */
	private void
	initialize()
	{
		mainObject = new __CenMamTypeGroupUpdate__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject,false,true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

   

		
	

	/**
	 * Validates that this result has all required fields, throws MissingMandatoryFieldException
	 * if validation fails
	 */
	public void
	validateMandatoryFields()
	throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void
	setGlobal(Global Global)
		throws InvalidResult
	{
		mainObject.setGlobal(Global);
	}
	

	
		
}
