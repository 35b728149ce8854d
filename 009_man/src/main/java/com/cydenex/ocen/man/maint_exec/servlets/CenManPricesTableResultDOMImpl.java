/*
 * Builds a prices-table result. initialize binds a new __CenManPricesTable__ to a
 * StructureArrangerDOMImpl whose flags are the reverse of the request side, and sets the
 * document's root element as its source node rather than filling from it. Rows are then added
 * through addCenManPricesTable. validateMandatoryFields checks the top structure through the same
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
 * Implementation of ICenManPricesTableResult over a DOM document.
 *
 * @see ICenManPricesTableResult
 */
public class CenManPricesTableResultDOMImpl
	extends ResultDOMImpl
	implements ICenManPricesTableResult
{
	private ICenManPricesTableResult.__CenManPricesTable__ mainObject;

	public CenManPricesTableResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManPricesTableResultDOMImpl(Document targetDocument)
	throws InvalidResult
	{
		super(targetDocument);
		initialize();
	}

	public final void setDocument(Document document)
	{
		super.setDocument(document);
		// After this call, later additions go to a new empty structure bound to the new document's
		// root, not to the one used before.
		initialize();
	}

	private void initialize()
	{
		mainObject = new ICenManPricesTableResult.__CenManPricesTable__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void addCenManPricesTable(CenManPricesTable l_CenManPricesTable) throws InvalidResult
	{
		mainObject.addCenManPricesTable(l_CenManPricesTable);
	}

}
