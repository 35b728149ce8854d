/*
 * Builds a store-group modify result over a DOM document. setGrupoAlmacen and
 * setListaAlmacenGlobal write into a generated structure object whose arranger is bound to the
 * root element. initialize runs after every constructor and after setDocument, which keeps the
 * structure object and the document paired.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManEmStoreGroupModifyResult over a DOM document.
 *
 * @see ICenManEmStoreGroupModifyResult
 */
public class CenManEmStoreGroupModifyResultDOMImpl
	extends ResultDOMImpl
	implements ICenManEmStoreGroupModifyResult
{
	private ICenManEmStoreGroupModifyResult.__CenManEmStoreGroupModify__ mainObject;

	public CenManEmStoreGroupModifyResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManEmStoreGroupModifyResultDOMImpl(Document targetDocument)
	throws InvalidResult
	{
		super(targetDocument);
		initialize();
	}

	/**
	 * Values set before rebinding are lost with the old structure object.
	 */
	public final void setDocument(Document document)
	{
		super.setDocument(document);
		initialize();
	}

	private void initialize()
	{
		mainObject = new ICenManEmStoreGroupModifyResult.__CenManEmStoreGroupModify__();
		// The flag pair is the reverse of the one the request classes pass, and the arranger
		// receives the root element through setSourceNode rather than being filled from it.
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
		mainObject.setGrupoAlmacen(grupoAlmacen);
	}

	public void setListaAlmacenGlobal(ListaAlmacenGlobal lista) throws InvalidResult
	{
		mainObject.setListaAlmacenGlobal(lista);
	}

}
