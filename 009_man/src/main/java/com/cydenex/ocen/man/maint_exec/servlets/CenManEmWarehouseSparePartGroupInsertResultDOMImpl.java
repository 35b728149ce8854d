/*
 * Builds the reply for a group insert, with GrupoRpto as the only section callers set. initialize
 * binds a fresh main object to the root element of the result document using the result-side
 * flags. validateMandatoryFields checks that object through the stored arranger.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManEmWarehouseSparePartGroupInsertResultDOMImpl
	extends ResultDOMImpl
	implements ICenManEmWarehouseSparePartGroupInsertResult
{

	private __CenManEmWarehouseSparePartGroupInsert__ mainObject;

	/**
	 * Used when no document is supplied, though initialize still needs the base class to provide
	 * one.
	 */
	public CenManEmWarehouseSparePartGroupInsertResultDOMImpl() throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManEmWarehouseSparePartGroupInsertResultDOMImpl(Document pDocument) throws InvalidResult
	{
		super(pDocument);
		initialize();
	}

	public final void setDocument(Document pDocument)
	{
		super.setDocument(pDocument);
		initialize();
	}

	private void initialize()
	{
		mainObject = new __CenManEmWarehouseSparePartGroupInsert__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}//initialize

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl)mainObject.readArranger();
		arranger.validateTopMostStruct();
	}

	/**
	 * Stores the group on the current main object, which setDocument replaces.
	 */
	public void setGrupoRpto(ICenManEmWarehouseSparePartGroupInsertResult.GrupoRpto GrupoRpto) throws InvalidResult
	{
		this.mainObject.setGrupoRpto(GrupoRpto);
	}

}
