/*
 * Reads an incoming XML request for deleting users and exposes the user data it carries. The
 * constructor and setDocument both call initialize, which builds a new holder, binds a structure
 * arranger to it and fills it from the document's root element. validateMandatoryFields checks
 * that holder and getUserData reads from it, so both answer for whichever document was set last.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiSyPDeleteUsersRequestDOMImpl extends RequestDOMImp implements ICenBdiSyPDeleteUsersRequest
{
	/**
	 * Holds the parsed request values. initialize replaces it each time, so a reused instance
	 * never keeps fields from an earlier document.
	 */
	private ICenBdiSyPDeleteUsersRequest.__CenBdiSyPDeleteUsers__ mainObject;

	public CenBdiSyPDeleteUsersRequestDOMImpl(Document aDocument)
	{
		super(aDocument);
		initialize();
	}

	public final void setDocument(Document aDocument)
	{
		super.setDocument(aDocument);
		initialize();
	}

	private void initialize()
	{
		mainObject = new ICenBdiSyPDeleteUsersRequest.__CenBdiSyPDeleteUsers__();
		try
		{
			StructureArrangerDOMImpl mainObjectAsf = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(mainObjectAsf);
			// The root element is read through getDocument(), so initialize can only run after
			// super has stored the document.
			mainObjectAsf.fillFromNode(getDocument().getDocumentElement());
		}
		catch (InvalidValueFormatException iveExc)
		{
			throw new RuntimeException(iveExc.getMessage());
		}
	}

	public void validateMandatoryFields()
	  throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public UserData getUserData()
	  throws InvalidRequest
	{
		return mainObject.getUserData();
	}
}
