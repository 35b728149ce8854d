/*
 * Builds an ICenManAlmacenUbicacionesUpdateResult on a DOM document. initialize creates a new
 * mainObject, installs a StructureArrangerDOMImpl and passes it the root element through
 * setSourceNode. setGlobal stores the result data in mainObject, and validateMandatoryFields
 * checks it through the arranger.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManAlmacenUbicacionesUpdateResult over a DOM document.
 *
 * @see ICenManAlmacenUbicacionesUpdateResult
 */
public class CenManAlmacenUbicacionesUpdateResultDOMImpl
	extends ResultDOMImpl
	implements ICenManAlmacenUbicacionesUpdateResult
{
	private ICenManAlmacenUbicacionesUpdateResult.__CenManAlmacenUbicacionesUpdate__ mainObject;

	public CenManAlmacenUbicacionesUpdateResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManAlmacenUbicacionesUpdateResultDOMImpl(Document targetDocument)
	throws InvalidResult
	{
		super(targetDocument);
		initialize();
	}

	/**
	 * The base document is set first so the new arranger gets the new root. mainObject is then
	 * replaced, so any Global set earlier is dropped.
	 */
	public final void setDocument(Document document)
	{
		super.setDocument(document);
		initialize();
	}

	private void initialize()
	{
		mainObject = new ICenManAlmacenUbicacionesUpdateResult.__CenManAlmacenUbicacionesUpdate__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		// setSourceNode is used here rather than fillFromNode, so nothing is read from the
		// document and no format exception is handled.
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void setGlobal(Global axml_CenManAlmacenUbicacionesUpdate) throws InvalidResult
	{
		mainObject.setGlobal(axml_CenManAlmacenUbicacionesUpdate);
	}

}
