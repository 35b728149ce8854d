/*
 * Holds the operation's result as a typed structure bound to a result document. The constructors
 * and setDocument run initialize, which creates an empty structure, registers an arranger and
 * binds it to the root element. setGlobal and setProveedores store their values in the structure,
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
 * Implementation of ICenManEmSpareUpdateSupplierListResult over a DOM document.
 *
 * @see ICenManEmSpareUpdateSupplierListResult
 */
public class CenManEmSpareUpdateSupplierListResultDOMImpl
	extends ResultDOMImpl
	implements ICenManEmSpareUpdateSupplierListResult
{
	private ICenManEmSpareUpdateSupplierListResult.__CenManEmSpareUpdateSupplierList__ mainObject;

	public CenManEmSpareUpdateSupplierListResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManEmSpareUpdateSupplierListResultDOMImpl(Document targetDocument)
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
		mainObject = new ICenManEmSpareUpdateSupplierListResult.__CenManEmSpareUpdateSupplierList__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		// Bound with setSourceNode instead of fillFromNode, so initialize catches no format
		// exception.
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void setGlobal(Global global) throws InvalidResult
	{
		mainObject.setGlobal(global);
	}

	public void setProveedores(Proveedores proveedores) throws InvalidResult
	{
		// Stores the value in the structure built by the last initialize; a later setDocument
		// discards it.
		mainObject.setProveedores(proveedores);
	}

}
