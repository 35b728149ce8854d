/*
 * Collects an AperturaOfertasInsert result made of one Datos structure set by the caller on a
 * nested __CenManRPAperturaOfertasInsert__. initialize creates that object and binds a
 * StructureArrangerDOMImpl to the document's root element with setSourceNode, without reading any
 * values from it.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManRPAperturaOfertasInsertResult over a DOM document.
 *
 * @see ICenManRPAperturaOfertasInsertResult
 */
public class CenManRPAperturaOfertasInsertResultDOMImpl
	extends ResultDOMImpl
	implements ICenManRPAperturaOfertasInsertResult
{
	private ICenManRPAperturaOfertasInsertResult.__CenManRPAperturaOfertasInsert__ mainObject;

	public CenManRPAperturaOfertasInsertResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManRPAperturaOfertasInsertResultDOMImpl(Document targetDocument)
	throws InvalidResult
	{
		super(targetDocument);
		initialize();
	}

	public final void setDocument(Document document)
	{
		super.setDocument(document);
		// Re-running initialize discards any Datos set before the document was swapped.
		initialize();
	}

	private void initialize()
	{
		mainObject = new ICenManRPAperturaOfertasInsertResult.__CenManRPAperturaOfertasInsert__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	/**
	 * The parameter shares its type's name; in the body, Datos refers to the parameter.
	 */
	public void setDatos(Datos Datos) throws InvalidResult
	{
		mainObject.setDatos(Datos);
	}

}
