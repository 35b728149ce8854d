/*
 * Exposes a rebill calculation request parsed from a DOM Document. On construction and on every
 * setDocument call, initialize builds a new __RebillCalculation__ structure, attaches a DOM
 * arranger and fills the structure from the root element. Getters forward to that structure, so
 * after setDocument they return values from the new document only.
 */
package com.cydenex.ocen.cencor.servlets.rebills;

import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import org.w3c.dom.Document;

public class RebillCalculationRequestDOMImpl extends isf.servlets.RequestDOMImp implements IRebillCalculationRequest
{
	private IRebillCalculationRequest.__RebillCalculation__ mainObject;

	public RebillCalculationRequestDOMImpl(Document document)
	{
		super(document);

		initialize();
	}

	public final void setDocument(Document document)
	{
		// The superclass stores the document first, so the getDocument call inside initialize
		// reads the new one.
		super.setDocument(document);

		initialize();
	}

	private void initialize()
	{
		mainObject = new IRebillCalculationRequest.__RebillCalculation__();

		try
		{
			// The request classes pass true, false here, and the result classes pass false, true.
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl3(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
		}
		catch(isf.servlets.InvalidValueFormatException ex)
		{
			// Only the message is carried over; the checked exception becomes unchecked, and the
			// original is not attached as the cause.
			throw new RuntimeException(ex.getMessage());
		}
	}

	/**
	 * The cast holds because initialize always installs a StructureArrangerDOMImpl3 as the
	 * arranger.
	 */
	@Override
	public void validateMandatoryFields() throws isf.servlets.MissingMandatoryFieldException, isf.servlets.InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}


	public RefacturaList getRefacturaList() throws isf.servlets.InvalidRequest
	{
		return mainObject.getRefacturaList();
	}

	public boolean existsRefacturaList()
	{
		try
		{
			// False covers both a missing list and an InvalidRequest thrown while reading it.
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
			if ( getFunctionName() != null ) return true; else return false;
		}
		catch(isf.servlets.InvalidRequest ex)
		{
			return false;
		}
	}


}
