/*
 * Carries the reply to a group delete, whose only settable section is GrupoRpto. initialize ties a
 * fresh main object to the result document's root element using the result-side arranger flags.
 * validateMandatoryFields checks the main object through that stored arranger.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManEmWarehouseSparePartGroupDeleteResultDOMImpl
	extends ResultDOMImpl
	implements ICenManEmWarehouseSparePartGroupDeleteResult
{

	private __CenManEmWarehouseSparePartGroupDelete__ mainObject;

	public CenManEmWarehouseSparePartGroupDeleteResultDOMImpl() throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManEmWarehouseSparePartGroupDeleteResultDOMImpl(Document pDocument) throws InvalidResult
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
		mainObject = new __CenManEmWarehouseSparePartGroupDelete__();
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
	 * Stores the group on the current main object, and a later setDocument discards it, so it must
	 * be set again afterwards.
	 */
	public void setGrupoRpto(ICenManEmWarehouseSparePartGroupDeleteResult.GrupoRpto GrupoRpto) throws InvalidResult
	{
		this.mainObject.setGrupoRpto(GrupoRpto);
	}

}
