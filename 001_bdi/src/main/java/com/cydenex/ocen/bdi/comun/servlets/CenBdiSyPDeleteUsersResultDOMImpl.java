/*
 * Builds the XML result for the user delete operation. initialize creates a holder and binds a
 * structure arranger to it, with the document's root element as its source node. setUserData then
 * writes through that holder. The no-argument constructor uses the document prepared by the
 * superclass. The other constructor and setDocument use a given document and rebind a fresh holder
 * to its root.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiSyPDeleteUsersResultDOMImpl extends ResultDOMImpl implements ICenBdiSyPDeleteUsersResult
{
	private ICenBdiSyPDeleteUsersResult.__CenBdiSyPDeleteUsers__ mainObject;

	public CenBdiSyPDeleteUsersResultDOMImpl()
	  throws InvalidResult
	{
		super();
		initialize();
	}

	public CenBdiSyPDeleteUsersResultDOMImpl(Document aDocument)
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
		mainObject = new ICenBdiSyPDeleteUsersResult.__CenBdiSyPDeleteUsers__();
		StructureArrangerDOMImpl mainObjectAsf = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(mainObjectAsf);
		mainObjectAsf.setSourceNode(getDocument().getDocumentElement());
	}

	/**
	 * The cast assumes the arranger is the StructureArrangerDOMImpl that initialize registered on
	 * the holder.
	 */
	public void validateMandatoryFields()
	  throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void setUserData(UserData aUserData)
	  throws InvalidResult
	{
		mainObject.setUserData(aUserData);
	}
}
