/*
 * Builds the XML result of the manage users operation. initialize binds a new holder to a
 * structure arranger whose source node is the document root. setUserData writes through that
 * holder. Both constructors and setDocument call initialize, so writes always target the current
 * document.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiSyPManageUsersResultDOMImpl extends ResultDOMImpl implements ICenBdiSyPManageUsersResult
{
	private ICenBdiSyPManageUsersResult.__CenBdiSyPManageUsers__ mainObject;

	public CenBdiSyPManageUsersResultDOMImpl()
	  throws InvalidResult
	{
		super();
		initialize();
	}

	public CenBdiSyPManageUsersResultDOMImpl(Document aDocument)
	  throws InvalidResult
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
		mainObject = new ICenBdiSyPManageUsersResult.__CenBdiSyPManageUsers__();
		StructureArrangerDOMImpl mainObjectAsf = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(mainObjectAsf);
		mainObjectAsf.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields()
	  throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	/**
	 * Delegates to the holder from the most recent initialize call.
	 */
	public void setUserData(UserData aUserData)
	  throws InvalidResult
	{
		mainObject.setUserData(aUserData);
	}
}
