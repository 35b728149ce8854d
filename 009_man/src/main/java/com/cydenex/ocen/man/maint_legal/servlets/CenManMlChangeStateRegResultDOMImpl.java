/*
 * Wraps a DOM document as the output of a change-state operation and records the State written to
 * it. initialize creates an empty backing structure and binds its arranger to the document's root
 * element instead of filling from it. setState stores the value in that structure, and
 * validateMandatoryFields checks it afterwards.
 */
package com.cydenex.ocen.man.maint_legal.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManMlChangeStateRegResult over a DOM document.
 *
 * @see ICenManMlChangeStateRegResult
 */
public class CenManMlChangeStateRegResultDOMImpl
	extends ResultDOMImpl
	implements ICenManMlChangeStateRegResult
{
	private ICenManMlChangeStateRegResult.__CenManMlChangeStateReg__ mainObject;

	public CenManMlChangeStateRegResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManMlChangeStateRegResultDOMImpl(Document targetDocument)
	throws InvalidResult
	{
		super(targetDocument);
		initialize();
	}

	public final void setDocument(Document document)
	{
		super.setDocument(document);
		// Re-running initialize discards anything set earlier, so setState must be called again
		// after switching documents.
		initialize();
	}

	private void initialize()
	{
		mainObject = new ICenManMlChangeStateRegResult.__CenManMlChangeStateReg__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void setState(State state) throws isf.servlets.InvalidResult
	{
		mainObject.setState(state);
	}

}
