/*
 * Wraps a result document so a CenManEmOrderState value can be set on it and checked. initialize
 * creates a fresh holder, gives it a StructureArrangerDOMImpl and binds that arranger to the root
 * element. The setter stores on the holder, and validateMandatoryFields checks the holder through
 * the same arranger.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManEmOrderStateResult over a DOM document.
 *
 * @see ICenManEmOrderStateResult
 */
public class CenManEmOrderStateResultDOMImpl
	extends ResultDOMImpl
	implements ICenManEmOrderStateResult
{
	private ICenManEmOrderStateResult.__CenManEmOrderState__ mainObject;

	public CenManEmOrderStateResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManEmOrderStateResultDOMImpl(Document targetDocument)
	throws InvalidResult
	{
		super(targetDocument);
		initialize();
	}

	public final void setDocument(Document document)
	{
		super.setDocument(document);
		// Re-running initialize replaces the holder, so a value set before this call has to be set
		// again.
		initialize();
	}

	private void initialize()
	{
		mainObject = new ICenManEmOrderStateResult.__CenManEmOrderState__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		// The arranger is kept on the holder because validateMandatoryFields reads it back and
		// casts it to StructureArrangerDOMImpl.
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void setCenManEmOrderState(CenManEmOrderState myCenManEmOrderState) throws InvalidResult
	{
		mainObject.setCenManEmOrderState(myCenManEmOrderState);
	}

}
