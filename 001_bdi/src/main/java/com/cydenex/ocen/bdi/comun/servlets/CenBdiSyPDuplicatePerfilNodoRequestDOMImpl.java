/*
 * Reads an incoming XML request for duplicating a node profile and exposes its PerfilNodo. The
 * constructor and setDocument both call initialize, which builds a holder, attaches a structure
 * arranger and fills the holder from the document root. Validation and getPerfilNodo then read
 * that same holder, which changes whenever a new document is set.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiSyPDuplicatePerfilNodoRequestDOMImpl extends RequestDOMImp implements ICenBdiSyPDuplicatePerfilNodoRequest
{
	private ICenBdiSyPDuplicatePerfilNodoRequest.__CenBdiSyPDuplicatePerfilNodo__ mainObject;

	public CenBdiSyPDuplicatePerfilNodoRequestDOMImpl(Document aDocument)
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
		mainObject = new ICenBdiSyPDuplicatePerfilNodoRequest.__CenBdiSyPDuplicatePerfilNodo__();
		try
		{
			StructureArrangerDOMImpl mainObjectAsf = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(mainObjectAsf);
			// Filling happens here, once per document, so getPerfilNodo does no parsing of its
			// own.
			mainObjectAsf.fillFromNode(getDocument().getDocumentElement());
		}
		catch (InvalidValueFormatException iveExc)
		{
			// Format errors become unchecked, so callers of the constructor or setDocument see a
			// RuntimeException.
			throw new RuntimeException(iveExc.getMessage());
		}
	}

	public void validateMandatoryFields()
	  throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public PerfilNodo getPerfilNodo()
	  throws InvalidRequest
	{
		return mainObject.getPerfilNodo();
	}
}
