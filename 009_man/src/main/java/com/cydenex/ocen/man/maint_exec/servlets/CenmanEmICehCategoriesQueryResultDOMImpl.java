/*
 * Builds a query result on a DOM document. Each constructor, and every setDocument call, creates a
 * fresh main structure, attaches a DOM structure arranger to it and binds that arranger to the
 * document's root element. Validation and the single string setter both act on this main
 * structure, so initialize must run before either is used.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenmanEmICehCategoriesQueryResult over a DOM document.
 *
 * @see ICenmanEmICehCategoriesQueryResult
 */
public class CenmanEmICehCategoriesQueryResultDOMImpl
	extends ResultDOMImpl
	implements ICenmanEmICehCategoriesQueryResult
{
	/**
	 * Replaced on every initialize call, so a value set before setDocument stays only in the
	 * discarded structure.
	 */
	private ICenmanEmICehCategoriesQueryResult.__CenmanEmICehCategoriesQuery__ mainObject;

	public CenmanEmICehCategoriesQueryResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenmanEmICehCategoriesQueryResultDOMImpl(Document targetDocument)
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
		mainObject = new ICenmanEmICehCategoriesQueryResult.__CenmanEmICehCategoriesQuery__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	/**
	 * The cast relies on initialize having written a StructureArrangerDOMImpl into the structure;
	 * readArranger returns that same arranger.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void set(String __fvValue__) throws isf.servlets.InvalidResult
	{
		mainObject.set(__fvValue__);
	}

}
