/*
 * Exposes the rebillNew request from a DOM Document through IRebillNewRequest.__RebillNew__.
 * initialize runs at construction and on each setDocument call. It builds a new structure,
 * attaches a DOM arranger and fills the structure from the root element. The getters then forward
 * to that structure for functionName and the refacturaList of refactura entries.
 */
package com.cydenex.ocen.cencor.servlets.rebills;

import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import org.w3c.dom.Document;

public class RebillNewRequestDOMImpl extends isf.servlets.RequestDOMImp implements IRebillNewRequest
{
	private IRebillNewRequest.__RebillNew__ mainObject;

	public RebillNewRequestDOMImpl(Document document)
	{
		super(document);

		initialize();
	}

	public final void setDocument(Document document)
	{
		super.setDocument(document);

		// Rebuilding drops the previous structure, so list objects obtained earlier still refer to
		// the old document's data.
		initialize();
	}

	private void initialize()
	{
		mainObject = new IRebillNewRequest.__RebillNew__();

		try
		{
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl3(mainObject, true, false);
			mainObject.writeArranger(arranger);
			// Fills every registered field, including the repeated refactura entries, from the
			// root element in one pass.
			arranger.fillFromNode(getDocument().getDocumentElement());
		}
		catch(isf.servlets.InvalidValueFormatException ex)
		{
			// Only the message text of the format error is kept.
			throw new RuntimeException(ex.getMessage());
		}
	}

	@Override
	public void validateMandatoryFields() throws isf.servlets.MissingMandatoryFieldException, isf.servlets.InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}


	public RefacturaList getRefacturaList() throws isf.servlets.InvalidRequest
	{
		// Returns the single list instance held by __RebillNew__.
		return mainObject.getRefacturaList();
	}

	public boolean existsRefacturaList()
	{
		try
		{
			if ( getRefacturaList() != null ) return true; else return false;
		}
		catch(isf.servlets.InvalidRequest ex)
		{
			return false;
		}
	}


	public String getFunctionName() throws isf.servlets.InvalidRequest
	{
		return mainObject.getFunctionName();
	}

	public boolean existsFunctionName()
	{
		try
		{
			// False if functionName is null or cannot be read.
			if ( getFunctionName() != null ) return true; else return false;
		}
		catch(isf.servlets.InvalidRequest ex)
		{
			return false;
		}
	}


}
