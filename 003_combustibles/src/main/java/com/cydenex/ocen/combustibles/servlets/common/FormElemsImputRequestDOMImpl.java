package com.cydenex.ocen.combustibles.servlets.common;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 *  The actual contents of the form to modify yield. Fill empty list to delete
 */
public class FormElemsImputRequestDOMImpl extends RequestDOMImp implements IFormElemsImputRequest
{
	/**
	 * Main classes for this FormElemsImputRequestDOMImpl object
	 */
	private IFormElemsImputRequest.__FormElemsImput__ mainObject;

	/**
	 * Parse an existing convenience structure DOM Document
	 * @param document Initial DOM Document to be used as a backing store
	 */
	public FormElemsImputRequestDOMImpl(Document document)
	{
		// The base class must hold the document before initialize runs, because initialize reads
		// it back through getDocument.
		super(document);

		// Builds a fresh mainObject and caches every value under the document element, so the
		// getters below read from that cache.
		initialize();
	}

	/**
	 * Re-set the internal DOM Document of this object to another existing DOM
	 * @param document New DOM Document to be used as a backing store
	 */
	public final void setDocument(Document document)
	{
		// The new document is stored first so that initialize parses it and not the previous one.
		super.setDocument(document);

		// Replaces mainObject, so later getter calls reflect only the new document.
		initialize();
	}

	/**
	 * Initialization on contruction or when the document is set
	 */
	private void initialize()
	{
		//Creates the main object for reading and writing
		mainObject = new IFormElemsImputRequest.__FormElemsImput__();

		// A format error while filling is the only checked failure handled here.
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
			// The error is rethrown unchecked with just its message, which is why neither the
			// constructor nor setDocument declares it.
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
	 * Request for added or modified form elements
	 * @return Initialized AddModFormElems
	 */
	public IFormElemsImputRequest.AddModFormElems getAddModFormElems() throws InvalidRequest
	{
		return mainObject.getAddModFormElems();
	}

	/**
	 * Request for deleted or modified form elements
	 * @return Initialized DeleteFormElems
	 */
	public IFormElemsImputRequest.DeleteFormElems getDeleteFormElems() throws InvalidRequest
	{
		return mainObject.getDeleteFormElems();
	}
}
