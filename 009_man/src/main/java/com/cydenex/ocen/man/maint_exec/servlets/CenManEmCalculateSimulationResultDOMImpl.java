/*
 * Builds a simulation result into a DOM document. initialize creates a typed main object,
 * registers a writing arranger and binds it to the document's root element. setGlobal stores the
 * outcome in that object. Each setDocument call starts over with an empty object, so setGlobal
 * must come after the document is attached.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManEmCalculateSimulationResult over a DOM document.
 *
 * @see ICenManEmCalculateSimulationResult
 */
public class CenManEmCalculateSimulationResultDOMImpl
	extends ResultDOMImpl
	implements ICenManEmCalculateSimulationResult
{
	/**
	 * This object is recreated on each initialize, and a global set before a document change is
	 * lost.
	 */
	private ICenManEmCalculateSimulationResult.__CenManEmCalculateSimulation__ mainObject;

	public CenManEmCalculateSimulationResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManEmCalculateSimulationResultDOMImpl(Document targetDocument)
	throws InvalidResult
	{
		super(targetDocument);
		initialize();
	}

	/**
	 * It is final, so subclasses cannot bypass the reinitialisation that follows every document
	 * change.
	 */
	public final void setDocument(Document document)
	{
		super.setDocument(document);
		initialize();
	}

	private void initialize()
	{
		mainObject = new ICenManEmCalculateSimulationResult.__CenManEmCalculateSimulation__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		// The arranger only records the root as its node; nothing is read from the document.
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	/**
	 * The value goes to the main object alone; validateMandatoryFields checks it through the
	 * registered arranger.
	 */
	public void setGlobal(Global Global) throws isf.servlets.InvalidResult
	{
		mainObject.setGlobal(Global);
	}

}
