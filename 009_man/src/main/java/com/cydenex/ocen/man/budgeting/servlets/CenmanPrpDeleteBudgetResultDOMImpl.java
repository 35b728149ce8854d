/*
 * Builds the result of a DeleteBudget call. initialize ties a new structure object to the
 * document's root element through a StructureArrangerDOMImpl, and setIdPresup passes the id to it.
 * setDocument repeats this for a new document and leaves the old structure behind.
 */
package com.cydenex.ocen.man.budgeting.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenmanPrpDeleteBudgetResult over a DOM document.
 *
 * @see ICenmanPrpDeleteBudgetResult
 */
public class CenmanPrpDeleteBudgetResultDOMImpl
	extends ResultDOMImpl
	implements ICenmanPrpDeleteBudgetResult
{
	private ICenmanPrpDeleteBudgetResult.__CenmanPrpDeleteBudget__ mainObject;

	public CenmanPrpDeleteBudgetResultDOMImpl()
	throws InvalidResult
	{
		// The document left by this superclass constructor must already have a root element, since
		// initialize reads it next.
		super();
		initialize();
	}

	public CenmanPrpDeleteBudgetResultDOMImpl(Document targetDocument)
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
		mainObject = new ICenmanPrpDeleteBudgetResult.__CenmanPrpDeleteBudget__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	/**
	 * The cast holds because initialize always stores a StructureArrangerDOMImpl.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void setIdPresup(Long id_presup) throws InvalidResult
	{
		mainObject.setIdPresup(id_presup);
	}

}
