/*
 * Holds the operation's result as a typed structure bound to a result document. The constructors
 * and setDocument run initialize, which creates an empty structure, registers an arranger and
 * binds it to the root element. setGlobal and setAlmacenes store their values in the structure,
 * and validateMandatoryFields checks it through the registered arranger.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManEmSpareUpdateStockListResult over a DOM document.
 *
 * @see ICenManEmSpareUpdateStockListResult
 */
public class CenManEmSpareUpdateStockListResultDOMImpl
	extends ResultDOMImpl
	implements ICenManEmSpareUpdateStockListResult
{
	private ICenManEmSpareUpdateStockListResult.__CenManEmSpareUpdateStockList__ mainObject;

	public CenManEmSpareUpdateStockListResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManEmSpareUpdateStockListResultDOMImpl(Document targetDocument)
	throws InvalidResult
	{
		super(targetDocument);
		initialize();
	}

	public final void setDocument(Document document)
	{
		super.setDocument(document);
		// Discards the structure, so values set earlier through setGlobal or setAlmacenes are
		// lost.
		initialize();
	}

	private void initialize()
	{
		mainObject = new ICenManEmSpareUpdateStockListResult.__CenManEmSpareUpdateStockList__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		// Bound with setSourceNode rather than fillFromNode, so initialize handles no format
		// exception.
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void setGlobal(Global value) throws InvalidResult
	{
		mainObject.setGlobal(value);
	}

	public void setAlmacenes(Almacenes value) throws InvalidResult
	{
		mainObject.setAlmacenes(value);
	}

}
