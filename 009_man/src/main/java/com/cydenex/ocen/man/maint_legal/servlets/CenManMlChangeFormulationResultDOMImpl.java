/*
 * Builds the result of a formulation change over a DOM document. initialize makes a new structure
 * object, registers an arranger on it and binds the arranger to the document root. setFormula
 * writes into that structure, and validateMandatoryFields checks it. setDocument reruns
 * initialize, so a new document begins with a new structure.
 */
package com.cydenex.ocen.man.maint_legal.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManMlChangeFormulationResult over a DOM document.
 *
 * @see ICenManMlChangeFormulationResult
 */
public class CenManMlChangeFormulationResultDOMImpl
	extends ResultDOMImpl
	implements ICenManMlChangeFormulationResult
{
	private ICenManMlChangeFormulationResult.__CenManMlChangeFormulation__ mainObject;

	public CenManMlChangeFormulationResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManMlChangeFormulationResultDOMImpl(Document targetDocument)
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
		mainObject = new ICenManMlChangeFormulationResult.__CenManMlChangeFormulation__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		// Only binds the root as the arranger's source node; nothing is read from the document
		// here.
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	/**
	 * The cast holds because initialize always stores a StructureArrangerDOMImpl.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void setFormula(Formula formula) throws isf.servlets.InvalidResult
	{
		// Writes only into the structure object; no base-class state changes.
		mainObject.setFormula(formula);
	}

}
