/*
 * Builds an Evaluation result over DOM. initialize binds a new structure object to the root
 * element through a StructureArrangerDOMImpl with setSourceNode, and setEvaluation stores the
 * value through that object.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManEmEvaluationResult over a DOM document.
 *
 * @see ICenManEmEvaluationResult
 */
public class CenManEmEvaluationResultDOMImpl
	extends ResultDOMImpl
	implements ICenManEmEvaluationResult
{
	private ICenManEmEvaluationResult.__CenManEmEvaluation__ mainObject;

	public CenManEmEvaluationResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	/**
	 * Uses the given document as the target whose root element the structure is bound to.
	 */
	public CenManEmEvaluationResultDOMImpl(Document targetDocument)
	throws InvalidResult
	{
		super(targetDocument);
		initialize();
	}

	/**
	 * Rebinding creates a new structure object, so an evaluation set earlier is not kept.
	 */
	public final void setDocument(Document document)
	{
		super.setDocument(document);
		initialize();
	}

	private void initialize()
	{
		mainObject = new ICenManEmEvaluationResult.__CenManEmEvaluation__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	/**
	 * Forwards unchanged to mainObject.
	 */
	public void setEvaluation(Evaluation evaluation) throws InvalidResult
	{
		mainObject.setEvaluation(evaluation);
	}

}
