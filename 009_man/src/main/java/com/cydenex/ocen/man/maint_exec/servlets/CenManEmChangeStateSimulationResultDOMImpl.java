/*
 * Builds a state-change simulation result into a DOM document. initialize creates a typed main
 * object, registers a writing arranger and binds it to the root element. setGlobal then stores the
 * outcome in that object. Because setDocument re-runs initialize, a global set earlier does not
 * survive a document change.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManEmChangeStateSimulationResult over a DOM document.
 *
 * @see ICenManEmChangeStateSimulationResult
 */
public class CenManEmChangeStateSimulationResultDOMImpl
	extends ResultDOMImpl
	implements ICenManEmChangeStateSimulationResult
{
	/**
	 * This object is created fresh on each initialize and is the only place setGlobal stores its
	 * value.
	 */
	private ICenManEmChangeStateSimulationResult.__CenManEmChangeStateSimulation__ mainObject;

	public CenManEmChangeStateSimulationResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManEmChangeStateSimulationResultDOMImpl(Document targetDocument)
	throws InvalidResult
	{
		super(targetDocument);
		initialize();
	}

	/**
	 * It is final and reinitializes, so setters should follow it and not precede it.
	 */
	public final void setDocument(Document document)
	{
		super.setDocument(document);
		initialize();
	}

	private void initialize()
	{
		mainObject = new ICenManEmChangeStateSimulationResult.__CenManEmChangeStateSimulation__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		// The arranger only takes the root element as its node here; no values are parsed from the
		// document.
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	/**
	 * The value is stored in the main object only; validateMandatoryFields checks it through the
	 * arranger.
	 */
	public void setGlobal(Global myGlobal) throws InvalidResult
	{
		mainObject.setGlobal(myGlobal);
	}

}
