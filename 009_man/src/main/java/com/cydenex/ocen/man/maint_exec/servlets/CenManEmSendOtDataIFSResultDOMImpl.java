/*
 * Holds the operation's result as a typed structure bound to a result document. The constructors
 * and setDocument run initialize, which creates an empty structure, registers an arranger and
 * binds it to the root element. setGlobal stores its value in the structure, and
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
 * Implementation of ICenManEmSendOtDataIFSResult over a DOM document.
 *
 * @see ICenManEmSendOtDataIFSResult
 */
public class CenManEmSendOtDataIFSResultDOMImpl
	extends ResultDOMImpl
	implements ICenManEmSendOtDataIFSResult
{
	private ICenManEmSendOtDataIFSResult.__CenManEmSendOtDataIFS__ mainObject;

	public CenManEmSendOtDataIFSResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManEmSendOtDataIFSResultDOMImpl(Document targetDocument)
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
		mainObject = new ICenManEmSendOtDataIFSResult.__CenManEmSendOtDataIFS__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		// fillFromNode is not called here, so initialize needs no exception handling.
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void setGlobal(Global value) throws InvalidResult
	{
		// Stores the value in the structure built by the last initialize; a later setDocument
		// discards it.
		mainObject.setGlobal(value);
	}

}
