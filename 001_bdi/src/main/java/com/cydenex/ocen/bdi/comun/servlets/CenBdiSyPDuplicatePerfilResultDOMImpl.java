/*
 * Builds the XML result of the profile duplicate operation. A holder object is bound to a
 * structure arranger with the document root as its source node, and setPerfil writes through it.
 * Both constructors and setDocument call initialize, so the holder always matches the current
 * document.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiSyPDuplicatePerfilResultDOMImpl extends ResultDOMImpl implements ICenBdiSyPDuplicatePerfilResult
{
	private ICenBdiSyPDuplicatePerfilResult.__CenBdiSyPDuplicatePerfil__ mainObject;

	public CenBdiSyPDuplicatePerfilResultDOMImpl()
	  throws InvalidResult
	{
		super();
		initialize();
	}

	public CenBdiSyPDuplicatePerfilResultDOMImpl(Document aDocument)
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
		mainObject = new ICenBdiSyPDuplicatePerfilResult.__CenBdiSyPDuplicatePerfil__();
		StructureArrangerDOMImpl mainObjectAsf = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(mainObjectAsf);
		// Only the source node is set here; nothing is filled from the document, unlike the
		// request classes.
		mainObjectAsf.setSourceNode(getDocument().getDocumentElement());
	}

	/**
	 * The cast depends on initialize having registered a StructureArrangerDOMImpl.
	 */
	public void validateMandatoryFields()
	  throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void setPerfil(Perfil aPerfil)
	  throws InvalidResult
	{
		mainObject.setPerfil(aPerfil);
	}
}
