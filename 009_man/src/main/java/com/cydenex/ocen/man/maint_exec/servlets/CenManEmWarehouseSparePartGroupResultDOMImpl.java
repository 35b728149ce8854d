/*
 * Builds a warehouse spare-part group result over a DOM document by passing setGrupoRpto to a
 * generated structure object whose arranger is bound to the root element. initialize runs at the
 * end of both constructors and of setDocument, and creates that structure object anew each time.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManEmWarehouseSparePartGroupResult over a DOM document.
 *
 * @see ICenManEmWarehouseSparePartGroupResult
 */
public class CenManEmWarehouseSparePartGroupResultDOMImpl
	extends ResultDOMImpl
	implements ICenManEmWarehouseSparePartGroupResult
{
	private ICenManEmWarehouseSparePartGroupResult.__CenManEmWarehouseSparePartGroup__ mainObject;

	public CenManEmWarehouseSparePartGroupResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManEmWarehouseSparePartGroupResultDOMImpl(Document targetDocument)
	throws InvalidResult
	{
		super(targetDocument);
		initialize();
	}

	public final void setDocument(Document document)
	{
		super.setDocument(document);
		initialize();
	}

	private void initialize()
	{
		mainObject = new ICenManEmWarehouseSparePartGroupResult.__CenManEmWarehouseSparePartGroup__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	/**
	 * The cast relies on readArranger returning the StructureArrangerDOMImpl installed by
	 * initialize.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	/**
	 * A value set here belongs to the current structure object and drops out of view at the next
	 * setDocument.
	 */
	public void setGrupoRpto(GrupoRpto grupoRpto) throws isf.servlets.InvalidResult
	{
		mainObject.setGrupoRpto(grupoRpto);
	}

}
