/*
 * Builds an insert-configuration result on a DOM document. initialize creates an empty data
 * object, registers a StructureArrangerDOMImpl on it and gives that arranger the document's root
 * element as its node, without reading anything from it. setConfiguracion stores the value through
 * the data object, and validateMandatoryFields checks the mandatory fields through the same
 * arranger.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManInsertConfigIMAOutResult over a DOM document.
 *
 * @see ICenManInsertConfigIMAOutResult
 */
public class CenManInsertConfigIMAOutResultDOMImpl
	extends ResultDOMImpl
	implements ICenManInsertConfigIMAOutResult
{
	private ICenManInsertConfigIMAOutResult.__CenManInsertConfigIMAOut__ mainObject;

	public CenManInsertConfigIMAOutResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManInsertConfigIMAOutResultDOMImpl(Document targetDocument)
	throws InvalidResult
	{
		super(targetDocument);
		initialize();
	}

	public final void setDocument(Document document)
	{
		super.setDocument(document);
		// Calling this discards the data object and any Configuracion already set, so values must
		// be set again after switching documents.
		initialize();
	}

	private void initialize()
	{
		mainObject = new ICenManInsertConfigIMAOutResult.__CenManInsertConfigIMAOut__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void setConfiguracion(Configuracion Configuracion) throws InvalidResult
	{
		mainObject.setConfiguracion(Configuracion);
	}

}
