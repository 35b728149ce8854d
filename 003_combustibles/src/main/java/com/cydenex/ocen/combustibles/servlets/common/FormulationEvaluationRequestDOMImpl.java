package com.cydenex.ocen.combustibles.servlets.common;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Evaluates a formulation basing on a list of parameters
 */
public class FormulationEvaluationRequestDOMImpl extends RequestDOMImp implements IFormulationEvaluationRequest
{
	/**
	 * Main classes for this FormulationEvaluationRequestDOMImpl object
	 */
	private IFormulationEvaluationRequest.__FormulationEvaluation__ mainObject;

	/**
	 * Parse an existing convenience structure DOM Document
	 * @param document Initial DOM Document to be used as a backing store
	 */
	public FormulationEvaluationRequestDOMImpl(Document document)
	{
		// The document must be stored in the base class first, since initialize fetches its
		// document element.
		super(document);

		// Parses the whole document into a new mainObject before any getter can be called.
		initialize();
	}

	/**
	 * Re-set the internal DOM Document of this object to another existing DOM
	 * @param document New DOM Document to be used as a backing store
	 */
	public final void setDocument(Document document)
	{
		// Stored before initialize so the parse below uses the new document.
		super.setDocument(document);

		// Rebuilds mainObject from scratch; values cached from the previous document are dropped
		// with the old object.
		initialize();
	}

	/**
	 * Initialization on contruction or when the document is set
	 */
	private void initialize()
	{
		//Creates the main object for reading and writing
		mainObject = new IFormulationEvaluationRequest.__FormulationEvaluation__();

		// Only InvalidValueFormatException is caught; any other failure from the arranger
		// propagates unchanged.
		try
		{
			//Creates the necesary arranger instruments for this variables and lists
			StructureArrangerDOMImpl ss = new StructureArrangerDOMImpl(mainObject, true, false);
	
			//Add the new arranger to the main main object
			mainObject.writeArranger(ss);
	
			//Obtain the top-most node
			Node source = getDocument().getDocumentElement();

			//Cache all the values in the DOM for immediate storage
			ss.fillFromNode(source);
		}
		catch (InvalidValueFormatException ivfe)
		{
			// Rethrown unchecked with the message only, keeping the constructor and setDocument
			// free of a checked clause.
			throw new RuntimeException(ivfe.getMessage());
		}
	}

	/**
	 * Validate that all the mandatory fields in this request exist
	 * @exception MissingMandatoryFieldException This request is missing a mandatory field
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		//Obtain the top most arranger for this object
		StructureArrangerDOMImpl ss = (StructureArrangerDOMImpl) mainObject.readArranger();

		//Command this arranger to validate all its structures and fields
		ss.validateTopMostStruct();
	}

	/**
	 * List of formulations to evaluate. Leave empty to evaluate all the formulations
	 * @return Initialized FormulationList
	 */
	public IFormulationEvaluationRequest.FormulationList getFormulationList() throws InvalidRequest
	{
		return mainObject.getFormulationList();
	}

	/**
	 * List of parameters whose properties are to be evaluated
	 * @return Initialized ParameterList
	 */
	public IFormulationEvaluationRequest.ParameterList getParameterList() throws InvalidRequest
	{
		return mainObject.getParameterList();
	}
}
