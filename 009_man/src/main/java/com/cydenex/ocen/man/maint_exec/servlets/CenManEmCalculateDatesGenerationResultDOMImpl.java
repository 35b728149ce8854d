/*
 * Builds a dates-generation result into a DOM document. initialize creates a typed main object,
 * registers a writing arranger and points that arranger at the document's root element.
 * setDateNextGen and setDateNextGenGen then store their dates in that object. Because setDocument
 * re-runs initialize, dates should be set only after the target document is attached.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;
import org.w3c.dom.Document;

/**
 * Implementation of ICenManEmCalculateDatesGenerationResult over a DOM document.
 *
 * @see ICenManEmCalculateDatesGenerationResult
 */
public class CenManEmCalculateDatesGenerationResultDOMImpl
	extends ResultDOMImpl
	implements ICenManEmCalculateDatesGenerationResult
{
	/**
	 * This object is recreated by initialize, so dates set before a later setDocument are not
	 * carried over to the new document.
	 */
	private ICenManEmCalculateDatesGenerationResult.__CenManEmCalculateDatesGeneration__ mainObject;

	public CenManEmCalculateDatesGenerationResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManEmCalculateDatesGenerationResultDOMImpl(Document targetDocument)
	throws InvalidResult
	{
		super(targetDocument);
		initialize();
	}

	/**
	 * It is final and reinitializes, so any setter call made before it is discarded.
	 */
	public final void setDocument(Document document)
	{
		super.setDocument(document);
		initialize();
	}

	private void initialize()
	{
		mainObject = new ICenManEmCalculateDatesGenerationResult.__CenManEmCalculateDatesGeneration__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		// Unlike the request classes, nothing is parsed here: the arranger only takes the root
		// element as its node.
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	/**
	 * Validation goes through the arranger registered in initialize, so it covers only values set
	 * since the last document change.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void setDateNextGen(Date date_next_gen) throws isf.servlets.InvalidResult
	{
		mainObject.setDateNextGen(date_next_gen);
	}

	public void setDateNextGenGen(Date date_next_gen_gen) throws isf.servlets.InvalidResult
	{
		mainObject.setDateNextGenGen(date_next_gen_gen);
	}

}
