/*
 * Reads an incoming XML request that manages a user's node profile and exposes it as a
 * UserPerfilNode. initialize builds the holder, attaches a structure arranger and fills the holder
 * from the document root. It runs at construction and again on every setDocument call.
 * validateMandatoryFields and getUserPerfilNode both use that holder.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiSyPManageUserPerfilNodoRequestDOMImpl extends RequestDOMImp implements ICenBdiSyPManageUserPerfilNodoRequest
{
	private ICenBdiSyPManageUserPerfilNodoRequest.__CenBdiSyPManageUserPerfilNodo__ mainObject;

	public CenBdiSyPManageUserPerfilNodoRequestDOMImpl(Document aDocument)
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
		// Replaced on each call, so fields parsed from a previous document cannot leak into the
		// new one.
		mainObject = new ICenBdiSyPManageUserPerfilNodoRequest.__CenBdiSyPManageUserPerfilNodo__();
		try
		{
			StructureArrangerDOMImpl mainObjectAsf = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(mainObjectAsf);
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

	/**
	 * Reads from the holder filled in initialize, so it reflects the last document supplied.
	 */
	public UserPerfilNode getUserPerfilNode()
	  throws InvalidRequest
	{
		return mainObject.getUserPerfilNode();
	}
}
