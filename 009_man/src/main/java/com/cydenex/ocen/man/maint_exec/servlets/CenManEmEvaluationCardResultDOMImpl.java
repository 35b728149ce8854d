/*
 * Builds an EvaluationCard result over DOM. initialize binds a fresh structure object to the root
 * element through a StructureArrangerDOMImpl via setSourceNode, without filling from it.
 * setEvaluationCard then writes the card through that object.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManEmEvaluationCardResult over a DOM document.
 *
 * @see ICenManEmEvaluationCardResult
 */
public class CenManEmEvaluationCardResultDOMImpl
	extends ResultDOMImpl
	implements ICenManEmEvaluationCardResult
{
	private ICenManEmEvaluationCardResult.__CenManEmEvaluationCard__ mainObject;

	public CenManEmEvaluationCardResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManEmEvaluationCardResultDOMImpl(Document targetDocument)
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

	/**
	 * Unlike the request wrappers, this has no fillFromNode call and no exception wrapping; the
	 * structure object is newly constructed and bound to the root element.
	 */
	private void initialize()
	{
		mainObject = new ICenManEmEvaluationCardResult.__CenManEmEvaluationCard__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	/**
	 * Reads the arranger back from mainObject and casts it, which holds because initialize
	 * registered a StructureArrangerDOMImpl.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void setEvaluationCard(EvaluationCard evaluation_card) throws InvalidResult
	{
		mainObject.setEvaluationCard(evaluation_card);
	}

}
