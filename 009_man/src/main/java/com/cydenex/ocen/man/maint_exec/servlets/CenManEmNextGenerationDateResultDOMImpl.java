/*
 * Wraps a result document so a CenManEmNextGenerationDate value can be set on it and checked.
 * initialize creates a fresh holder object, gives it a StructureArrangerDOMImpl and points that
 * arranger at the document's root element. Setters store values on the holder, and
 * validateMandatoryFields checks the holder through the same arranger.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManEmNextGenerationDateResult over a DOM document.
 *
 * @see ICenManEmNextGenerationDateResult
 */
public class CenManEmNextGenerationDateResultDOMImpl
	extends ResultDOMImpl
	implements ICenManEmNextGenerationDateResult
{
	private ICenManEmNextGenerationDateResult.__CenManEmNextGenerationDate__ mainObject;

	public CenManEmNextGenerationDateResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManEmNextGenerationDateResultDOMImpl(Document targetDocument)
	throws InvalidResult
	{
		super(targetDocument);
		initialize();
	}

	public final void setDocument(Document document)
	{
		super.setDocument(document);
		// Replacing the document builds a new holder, so any value set before this call is dropped
		// and must be set again.
		initialize();
	}

	private void initialize()
	{
		mainObject = new ICenManEmNextGenerationDateResult.__CenManEmNextGenerationDate__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		// The holder must own the arranger before validateMandatoryFields runs, because that
		// method reads it back and casts it to StructureArrangerDOMImpl.
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void setCenManEmNextGenerationDate(CenManEmNextGenerationDate p0) throws InvalidResult
	{
		mainObject.setCenManEmNextGenerationDate(p0);
	}

}
