/*
 * Produces the XML result for the node profile duplicate operation. initialize binds a new holder
 * to a structure arranger whose source node is the document root. setPerfilNodo then writes
 * through that holder. initialize runs in both constructors and in setDocument, so after
 * setDocument, values go to the new document rather than the old one.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiSyPDuplicatePerfilNodoResultDOMImpl extends ResultDOMImpl implements ICenBdiSyPDuplicatePerfilNodoResult
{
	private ICenBdiSyPDuplicatePerfilNodoResult.__CenBdiSyPDuplicatePerfilNodo__ mainObject;

	public CenBdiSyPDuplicatePerfilNodoResultDOMImpl()
	  throws InvalidResult
	{
		super();
		initialize();
	}

	public CenBdiSyPDuplicatePerfilNodoResultDOMImpl(Document aDocument)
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
		mainObject = new ICenBdiSyPDuplicatePerfilNodoResult.__CenBdiSyPDuplicatePerfilNodo__();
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
	 * Delegates to the holder created by the most recent initialize call.
	 */
	public void setPerfilNodo(PerfilNodo aPerfilNodo)
	  throws InvalidResult
	{
		mainObject.setPerfilNodo(aPerfilNodo);
	}
}
