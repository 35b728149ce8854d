/*
 * Reads an incoming XML request for duplicating a profile and exposes its Perfil. Supplying a
 * document, at construction or through setDocument, rebuilds the holder and fills it from the root
 * element. validateMandatoryFields and getPerfil both operate on that holder.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiSyPDuplicatePerfilRequestDOMImpl extends RequestDOMImp implements ICenBdiSyPDuplicatePerfilRequest
{
	private ICenBdiSyPDuplicatePerfilRequest.__CenBdiSyPDuplicatePerfil__ mainObject;

	public CenBdiSyPDuplicatePerfilRequestDOMImpl(Document aDocument)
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
		mainObject = new ICenBdiSyPDuplicatePerfilRequest.__CenBdiSyPDuplicatePerfil__();
		try
		{
			StructureArrangerDOMImpl mainObjectAsf = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(mainObjectAsf);
			// Requires a document to be set already, because the root element comes from
			// getDocument().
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
	 * Returns the value parsed during the last initialize call, not a fresh read of the document.
	 */
	public Perfil getPerfil()
	  throws InvalidRequest
	{
		return mainObject.getPerfil();
	}
}
