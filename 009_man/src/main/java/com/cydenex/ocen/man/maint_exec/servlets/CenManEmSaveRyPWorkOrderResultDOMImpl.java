/*
 * Holds the operation's result as a typed structure bound to a result document. The constructors
 * and setDocument run initialize, which creates an empty structure, registers an arranger and
 * binds it to the root element. addGlobal passes each value to the structure, and
 * validateMandatoryFields checks it through the registered arranger.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManEmSaveRyPWorkOrderResult over a DOM document.
 *
 * @see ICenManEmSaveRyPWorkOrderResult
 */
public class CenManEmSaveRyPWorkOrderResultDOMImpl
	extends ResultDOMImpl
	implements ICenManEmSaveRyPWorkOrderResult
{
	private ICenManEmSaveRyPWorkOrderResult.__CenManEmSaveRyPWorkOrder__ mainObject;

	public CenManEmSaveRyPWorkOrderResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManEmSaveRyPWorkOrderResultDOMImpl(Document targetDocument)
	throws InvalidResult
	{
		super(targetDocument);
		initialize();
	}

	public final void setDocument(Document document)
	{
		super.setDocument(document);
		// Discards the structure, along with any values added before this call.
		initialize();
	}

	private void initialize()
	{
		mainObject = new ICenManEmSaveRyPWorkOrderResult.__CenManEmSaveRyPWorkOrder__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void addGlobal(Global value) throws InvalidResult
	{
		// Passes the value to the structure's addGlobal; how repeated calls combine is decided
		// there.
		mainObject.addGlobal(value);
	}

}
