package com.cydenex.ocen.combustibles.servlets.common;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Implements the results of the evaluation of a series of formulations
 */
public class FormulationEvaluationResultDOMImpl extends ResultDOMImpl implements IFormulationEvaluationResult
{
	/**
	 * Main classes for this FormulationEvaluationResultDOMImpl object
	 */
	private IFormulationEvaluationResult.__FormulationEvaluation__ mainObject;

	/**
	 * Create a new convenience structure DOM Document
	 */
	public FormulationEvaluationResultDOMImpl() throws InvalidResult
	{
		// The base class provides the backing document here, and initialize needs its document
		// element to exist.
		super();

		// Registers the document element as the target for written values; nothing is parsed from
		// it.
		initialize();
	}

	/**
	 * Parse an existing convenience structure DOM Document
	 * @param document Initial DOM Document to be used as a backing store
	 */
	public FormulationEvaluationResultDOMImpl(Document document) throws InvalidResult
	{
		// The document passed in becomes the store that setters write into through the arranger.
		super(document);

		initialize();
	}

	/**
	 * Re-set the internal DOM Document of this object to another existing DOM
	 * @param document New DOM Document to be used as a backing store
	 */
	public final void setDocument(Document document)
	{
		// Must come before initialize so the arranger is bound to the new document element.
		super.setDocument(document);

		// Creates a new mainObject, so values set before this call are not carried over by it.
		initialize();
	}

	/**
	 * Initialization on contruction or when the document is set
	 */
	private void initialize()
	{
		//Creates the main object for reading and writing
		mainObject = new IFormulationEvaluationResult.__FormulationEvaluation__();

		//Creates the necesary arranger instruments for this variables and lists
		StructureArrangerDOMImpl ss = new StructureArrangerDOMImpl(mainObject, false, true);

		//Add the new arranger to the main main object
		mainObject.writeArranger(ss);

		//Obtain the top-most node
		Node source = getDocument().getDocumentElement();

		//Register the top most node so that any contents are automatically stored in here
		ss.setSourceNode(source);
	}

	/**
	 * Validate that all the mandatory fields in this structure exist
	 * @exception MissingMandatoryFieldException This structure is missing one or more mandatory fields
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		//Obtain the top most arranger for this object
		StructureArrangerDOMImpl ss = (StructureArrangerDOMImpl) mainObject.readArranger();

		//Command this arranger to validate all its structures and fields
		ss.validateTopMostStruct();
	}

	/**
	 * Sets the list of formulations
	 * @param formulationList List of formulations
	 */
	public void setFormulationList(IFormulationEvaluationResult.FormulationList formulationList) throws InvalidResult
	{
		// Delegates to mainObject, whose arranger has the document element registered as source
		// node.
		mainObject.setFormulationList(formulationList);
	}

	/**
	 * Sets the total number of formulations
	 * @param formulationCount Total number of formulations
	 */
	public void setFormulationCount(long formulationCount) throws InvalidResult
	{
		// The count is passed as a primitive long, so it can never be null.
		mainObject.setFormulationCount(formulationCount);
	}
}
