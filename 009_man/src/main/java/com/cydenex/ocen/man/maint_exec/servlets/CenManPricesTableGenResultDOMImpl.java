/*
 * Builds a CenManPricesTableGen result as an editable list on a DOM document. initialize, run by
 * both constructors and by setDocument, creates an empty data object and gives its
 * StructureArrangerDOMImpl the root element. Entries are appended with addCenManPricesTableGen and
 * removed by row with removeCenManPricesTableGen, and validateMandatoryFields checks the mandatory
 * fields through the same arranger.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManPricesTableGenResult over a DOM document.
 *
 * @see ICenManPricesTableGenResult
 */
public class CenManPricesTableGenResultDOMImpl
	extends ResultDOMImpl
	implements ICenManPricesTableGenResult
{
	private ICenManPricesTableGenResult.__CenManPricesTableGen__ mainObject;

	public CenManPricesTableGenResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManPricesTableGenResultDOMImpl(Document targetDocument)
	throws InvalidResult
	{
		super(targetDocument);
		initialize();
	}

	/**
	 * A document switch starts the list over, since initialize replaces the data object.
	 */
	public final void setDocument(Document document)
	{
		super.setDocument(document);
		initialize();
	}

	private void initialize()
	{
		mainObject = new ICenManPricesTableGenResult.__CenManPricesTableGen__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void addCenManPricesTableGen(CenManPricesTableGen CenMan_prices_table_gen) throws isf.servlets.InvalidResult
	{
		mainObject.addCenManPricesTableGen(CenMan_prices_table_gen);
	}

	/**
	 * row is passed through unchanged, and this class makes no range check.
	 */
	public void removeCenManPricesTableGen(int row) throws isf.servlets.InvalidResult
	{
		mainObject.removeCenManPricesTableGen(row);
	}

}
