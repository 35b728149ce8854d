/*
 * Builds a DOM result rather than reading one. initialize attaches a StructureArrangerDOMImpl
 * (flags false, true, the reverse of the request wrappers) to a fresh structure object and binds
 * it to the root element with setSourceNode instead of filling from it. setGlobal then writes
 * through that structure.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManEmDeleteSimulationResult over a DOM document.
 *
 * @see ICenManEmDeleteSimulationResult
 */
public class CenManEmDeleteSimulationResultDOMImpl
	extends ResultDOMImpl
	implements ICenManEmDeleteSimulationResult
{
	private ICenManEmDeleteSimulationResult.__CenManEmDeleteSimulation__ mainObject;

	/**
	 * Relies on super() leaving a document in place, since initialize dereferences getDocument()
	 * right away.
	 */
	public CenManEmDeleteSimulationResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManEmDeleteSimulationResultDOMImpl(Document targetDocument)
	throws InvalidResult
	{
		super(targetDocument);
		initialize();
	}

	/**
	 * Discards the old structure object, so a value given to setGlobal before this call is not
	 * kept in the new one.
	 */
	public final void setDocument(Document document)
	{
		super.setDocument(document);
		initialize();
	}

	private void initialize()
	{
		mainObject = new ICenManEmDeleteSimulationResult.__CenManEmDeleteSimulation__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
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

}
