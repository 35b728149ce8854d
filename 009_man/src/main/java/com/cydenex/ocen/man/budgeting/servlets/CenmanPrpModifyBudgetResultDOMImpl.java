/*
 * Builds the result of a ModifyBudget call. initialize ties a new structure object, through a
 * StructureArrangerDOMImpl, to the document's root element. setIdPresup and setOptimistLock pass
 * their values to it. setDocument builds a fresh structure for the new document, so earlier values
 * are not carried over.
 */
package com.cydenex.ocen.man.budgeting.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenmanPrpModifyBudgetResult over a DOM document.
 *
 * @see ICenmanPrpModifyBudgetResult
 */
public class CenmanPrpModifyBudgetResultDOMImpl
	extends ResultDOMImpl
	implements ICenmanPrpModifyBudgetResult
{
	private ICenmanPrpModifyBudgetResult.__CenmanPrpModifyBudget__ mainObject;

	public CenmanPrpModifyBudgetResultDOMImpl()
	throws InvalidResult
	{
		// The document left by this superclass constructor must already have a root element, since
		// initialize reads it next.
		super();
		initialize();
	}

	public CenmanPrpModifyBudgetResultDOMImpl(Document targetDocument)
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
		mainObject = new ICenmanPrpModifyBudgetResult.__CenmanPrpModifyBudget__();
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

	public void setIdPresup(java.lang.Long pIdPresup) throws InvalidResult
	{
		mainObject.setIdPresup(pIdPresup);
	}

	/**
	 * The value reaches the structure exactly as given, null included.
	 */
	public void setOptimistLock(java.lang.Long pOptimistLock) throws InvalidResult
	{
		mainObject.setOptimistLock(pOptimistLock);
	}

}
