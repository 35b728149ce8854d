package com.cydenex.ocen.bdi.ig.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Request wrapper for ValidateData. Unlike the update requests, it copies no session values into
 * mainObject.
 */
public class CenBdiIgValidateDataRequestDOMImpl extends RequestDOMImp implements ICenBdiIgValidateDataRequest
{

	private ICenBdiIgValidateDataRequest.__CenBdiIgValidateData__  mainObject;

	/**
	 * Constructs an instance of this class from a DOM Document.
	 *
	 * @param   document  a DOM Document.
	 */
	public CenBdiIgValidateDataRequestDOMImpl(Document document)
	{
		super(document);
		initialize();
	}

	/** Sets the DOM document. */
	public final void setDocument(Document document)
	{
		super.setDocument(document);
		initialize();
	}

	private void initialize()
	{
		// Create the main object's instance
		mainObject = new ICenBdiIgValidateDataRequest.__CenBdiIgValidateData__();

		// Fill the object hierarchy with the request values
		try
		{
			StructureArrangerDOMImpl oArranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(oArranger);
			// Only InvalidValueFormatException is caught here. Its message alone is passed to the
			// RuntimeException.
			oArranger.fillFromNode(getDocument().getDocumentElement());
		}
		catch (InvalidValueFormatException ex)
		{
			throw new RuntimeException(ex.getMessage());
		}
	}

	/**
	 * The cast holds because initialize only ever stores a StructureArrangerDOMImpl on mainObject.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)(mainObject.readArranger())).validateTopMostStruct();
	}

	public ICenBdiIgValidateDataRequest.Global getGlobal() throws InvalidRequest 
	{
		return mainObject.getGlobal();
	}

	
}
