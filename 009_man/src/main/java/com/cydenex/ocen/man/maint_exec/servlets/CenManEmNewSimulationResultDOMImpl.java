/*
 * Writes a DOM result through a __CenManEmNewSimulation__ structure. initialize pairs a fresh
 * structure with a StructureArrangerDOMImpl whose source node is the root element. setGlobal
 * stores the Global there, and validateMandatoryFields checks it through the stored arranger.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManEmNewSimulationResult over a DOM document.
 *
 * @see ICenManEmNewSimulationResult
 */
public class CenManEmNewSimulationResultDOMImpl
	extends ResultDOMImpl
	implements ICenManEmNewSimulationResult
{
	private ICenManEmNewSimulationResult.__CenManEmNewSimulation__ mainObject;

	public CenManEmNewSimulationResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManEmNewSimulationResultDOMImpl(Document targetDocument)
	throws InvalidResult
	{
		super(targetDocument);
		initialize();
	}

	/**
	 * A new structure is bound to the new document, and a Global set before this call is left on
	 * the replaced structure.
	 */
	public final void setDocument(Document document)
	{
		super.setDocument(document);
		initialize();
	}

	private void initialize()
	{
		mainObject = new ICenManEmNewSimulationResult.__CenManEmNewSimulation__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	/**
	 * The parameter is the Global nested in ICenManEmNewSimulationResult, and it is passed to the
	 * structure unchanged.
	 */
	public void setGlobal(com.cydenex.ocen.man.maint_exec.servlets.ICenManEmNewSimulationResult.Global objGlobal) throws isf.servlets.InvalidResult
	{
		mainObject.setGlobal(objGlobal);
	}

}
