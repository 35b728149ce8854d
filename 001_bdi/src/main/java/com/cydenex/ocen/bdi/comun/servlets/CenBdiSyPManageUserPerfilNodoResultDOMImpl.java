/*
 * Builds the XML result for managing a user's node profile. A holder is bound to a structure
 * arranger whose source node is the document root, and the result value is written through that
 * holder. Both constructors and setDocument call initialize, so each new document gets its own
 * holder.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiSyPManageUserPerfilNodoResultDOMImpl extends ResultDOMImpl implements ICenBdiSyPManageUserPerfilNodoResult
{
	private ICenBdiSyPManageUserPerfilNodoResult.__CenBdiSyPManageUserPerfilNodo__ mainObject;

	public CenBdiSyPManageUserPerfilNodoResultDOMImpl()
	  throws InvalidResult
	{
		super();
		initialize();
	}

	public CenBdiSyPManageUserPerfilNodoResultDOMImpl(Document aDocument)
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
		mainObject = new ICenBdiSyPManageUserPerfilNodoResult.__CenBdiSyPManageUserPerfilNodo__();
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
	 * The result value is a single String passed straight to the holder's set method. The
	 * parameter name matches the operation name as it stands.
	 */
	public void set(String CenBdiSyPManageUserPerfilNodo)
	  throws InvalidResult
	{
		mainObject.set(CenBdiSyPManageUserPerfilNodo);
	}
}
