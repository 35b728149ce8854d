/*
 * Builds a store-group insert result over a DOM document by passing each setter to a generated
 * structure object whose arranger is bound to the document's root element. Both constructors and
 * setDocument finish with initialize, so the structure object and the arranger always belong to
 * the current document.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManEmStoreGroupInsertResult over a DOM document.
 *
 * @see ICenManEmStoreGroupInsertResult
 */
public class CenManEmStoreGroupInsertResultDOMImpl
	extends ResultDOMImpl
	implements ICenManEmStoreGroupInsertResult
{
	private ICenManEmStoreGroupInsertResult.__CenManEmStoreGroupInsert__ mainObject;

	public CenManEmStoreGroupInsertResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManEmStoreGroupInsertResultDOMImpl(Document targetDocument)
	throws InvalidResult
	{
		super(targetDocument);
		initialize();
	}

	/**
	 * Rebinding replaces the structure object, so anything given to setGrupoAlmacen or
	 * setAlmacenGlobal before this call can no longer be reached through this wrapper and must be
	 * set again.
	 */
	public final void setDocument(Document document)
	{
		super.setDocument(document);
		initialize();
	}

	private void initialize()
	{
		mainObject = new ICenManEmStoreGroupInsertResult.__CenManEmStoreGroupInsert__();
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

	public void setAlmacenGlobal(AlmacenGlobal almacenGlobal) throws InvalidResult
	{
		mainObject.setAlmacenGlobal(almacenGlobal);
	}

}
