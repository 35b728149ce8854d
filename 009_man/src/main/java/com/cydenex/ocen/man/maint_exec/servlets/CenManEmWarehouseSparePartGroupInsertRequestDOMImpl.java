/*
 * Reads a spare-part group insert request, offering its Header and RptoGlobal sections as filled
 * from the document's root element. The constructor and setDocument both rebuild the main object
 * through initialize, so the getters always reflect the most recent document. Format errors during
 * the fill become unchecked exceptions that carry only the message.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManEmWarehouseSparePartGroupInsertRequestDOMImpl
	extends RequestDOMImp
	implements ICenManEmWarehouseSparePartGroupInsertRequest
{

	private __CenManEmWarehouseSparePartGroupInsert__ mainObject;

	public CenManEmWarehouseSparePartGroupInsertRequestDOMImpl(Document pDocument)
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
		try
		{
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
		}
		catch (InvalidValueFormatException e)
		{
			throw new RuntimeException(e.getMessage());
		}
	}//initialize

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl)mainObject.readArranger();
		arranger.validateTopMostStruct();
	}

	public ICenManEmWarehouseSparePartGroupInsertRequest.Header getHeader() throws InvalidRequest
	{
		return this.mainObject.getHeader();
	}

	/**
	 * Read from the same main object as getHeader, so both sections come from one fill of one
	 * document.
	 */
	public ICenManEmWarehouseSparePartGroupInsertRequest.RptoGlobal getRptoGlobal() throws InvalidRequest
	{
		return this.mainObject.getRptoGlobal();
	}

}
