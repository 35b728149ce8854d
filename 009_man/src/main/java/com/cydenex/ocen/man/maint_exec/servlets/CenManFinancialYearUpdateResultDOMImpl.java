/*
 * Builds an outgoing DOM result for a financial-year update. Both constructors and setDocument
 * create a new inner structure whose arranger targets the root element through setSourceNode.
 * setGlobal writes the outcome into it, and validateMandatoryFields checks that the required
 * fields were set.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManFinancialYearUpdateResult over a DOM document.
 *
 * @see ICenManFinancialYearUpdateResult
 */
public class CenManFinancialYearUpdateResultDOMImpl
	extends ResultDOMImpl
	implements ICenManFinancialYearUpdateResult
{
	private ICenManFinancialYearUpdateResult.__CenManFinancialYearUpdate__ mainObject;

	public CenManFinancialYearUpdateResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManFinancialYearUpdateResultDOMImpl(Document targetDocument)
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
		mainObject = new ICenManFinancialYearUpdateResult.__CenManFinancialYearUpdate__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	/**
	 * The value goes into the current structure only; a later setDocument discards it.
	 */
	public void setGlobal(Global Global) throws InvalidResult
	{
		mainObject.setGlobal(Global);
	}

}
