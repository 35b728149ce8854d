/*
 * Builds a statistics insert-configuration result on a DOM document. initialize, run by both
 * constructors and by setDocument, creates an empty data object, registers a
 * StructureArrangerDOMImpl on it and gives the arranger the root element. setConfiguracion then
 * stores the value through the data object, and validateMandatoryFields checks it through the same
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
 * Implementation of ICenManInsertConfigStatOutResult over a DOM document.
 *
 * @see ICenManInsertConfigStatOutResult
 */
public class CenManInsertConfigStatOutResultDOMImpl
	extends ResultDOMImpl
	implements ICenManInsertConfigStatOutResult
{
	private ICenManInsertConfigStatOutResult.__CenManInsertConfigStatOut__ mainObject;

	public CenManInsertConfigStatOutResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManInsertConfigStatOutResultDOMImpl(Document targetDocument)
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
		mainObject = new ICenManInsertConfigStatOutResult.__CenManInsertConfigStatOut__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		// getDocument must return a document by this point, otherwise getDocumentElement throws
		// NullPointerException. This applies to the no-argument constructor as well.
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void setConfiguracion(Configuracion Configuracion) throws isf.servlets.InvalidResult
	{
		mainObject.setConfiguracion(Configuracion);
	}

}
