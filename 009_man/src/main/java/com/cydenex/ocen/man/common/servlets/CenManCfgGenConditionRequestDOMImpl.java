/*
 * Reads a general-condition request from a DOM document. Each document bound through the
 * constructor or setDocument is filled, by initialize, into a newly created mainObject through a
 * reading arranger on the root element. getGenCondition and getDeleteList return the parsed parts,
 * and validateMandatoryFields checks the top-level structure.
 */
package com.cydenex.ocen.man.common.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManCfgGenConditionRequestDOMImpl extends RequestDOMImp implements ICenManCfgGenConditionRequest
{
	private ICenManCfgGenConditionRequest.__CenManCfgGenCondition__ mainObject;
	
	public CenManCfgGenConditionRequestDOMImpl(Document doc) 
	{
	    super(doc);
	    initialize();
	}

	/**
	 * Final, so that every new document re-runs the parse into a new mainObject.
	 */
	public final void setDocument(Document doc)
	{
		super.setDocument(doc);
		initialize();
	}

	/**
	 * Builds mainObject before the fill, so the getters only ever reflect the document currently
	 * bound.
	 */
	private void initialize()
	{
		mainObject= new ICenManCfgGenConditionRequest.__CenManCfgGenCondition__();
		
		try
		{
			StructureArrangerDOMImpl readArranger = new StructureArrangerDOMImpl(mainObject,  true, false);
			mainObject.writeArranger(readArranger);
			readArranger.fillFromNode(getDocument().getDocumentElement());
		}
		catch (InvalidValueFormatException invalidValueFormatException)
		{
			// The unchecked exception carries only the original message, not the cause.
			throw new RuntimeException (invalidValueFormatException.getMessage());
		}
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	/**
	 * Delegates to mainObject; the result depends on what fillFromNode stored.
	 */
	public ICenManCfgGenConditionRequest.GenCondition getGenCondition() throws InvalidRequest
	{
		return mainObject.getGenCondition();
	}

	public ICenManCfgGenConditionRequest.DeleteList getDeleteList() throws InvalidRequest
	{
		return mainObject.getDeleteList();
	}
}
