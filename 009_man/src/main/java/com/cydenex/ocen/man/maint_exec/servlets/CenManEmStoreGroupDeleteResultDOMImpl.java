/*
 * Holds the operation's result as a typed structure bound to a result document. The constructors
 * and setDocument run initialize, which creates an empty structure, registers an arranger and
 * binds it to the root element. setGrupoAlmacen stores its value in the structure, and
 * validateMandatoryFields checks it through the registered arranger.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManEmStoreGroupDeleteResult over a DOM document.
 *
 * @see ICenManEmStoreGroupDeleteResult
 */
public class CenManEmStoreGroupDeleteResultDOMImpl
	extends ResultDOMImpl
	implements ICenManEmStoreGroupDeleteResult
{
	private ICenManEmStoreGroupDeleteResult.__CenManEmStoreGroupDelete__ mainObject;

	public CenManEmStoreGroupDeleteResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManEmStoreGroupDeleteResultDOMImpl(Document targetDocument)
	throws InvalidResult
	{
		super(targetDocument);
		initialize();
	}

	public final void setDocument(Document document)
	{
		super.setDocument(document);
		// Discards the structure, so a value set earlier through setGrupoAlmacen is lost.
		initialize();
	}

	private void initialize()
	{
		mainObject = new ICenManEmStoreGroupDeleteResult.__CenManEmStoreGroupDelete__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void setGrupoAlmacen(GrupoAlmacen grupoAlmacen) throws InvalidResult
	{
		// Stores the value in the structure built by the last initialize.
		mainObject.setGrupoAlmacen(grupoAlmacen);
	}

}
