/*
 * Builds the XML result for data validation. It binds a fresh __CenBdiIgValidateData__ structure
 * to the document root and fills it through setGlobal. It carries no session setters, and
 * setDocument discards anything set before it.
 */
package com.cydenex.ocen.bdi.ig.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiIgValidateDataResultDOMImpl extends ResultDOMImpl implements ICenBdiIgValidateDataResult
{

	private ICenBdiIgValidateDataResult.__CenBdiIgValidateData__ mainObject;

	/**
	 * Binds to whatever document the base class's implicit constructor provides.
	 */
	public CenBdiIgValidateDataResultDOMImpl() throws InvalidResult
	{
		initialize();
	}

	/**
	 * Constructs an instance of this class from a DOM Document.
	 * 
	 * @param   document  a DOM Document.
	 * @throws  InvalidResult
	 */
	public CenBdiIgValidateDataResultDOMImpl(Document document) throws InvalidResult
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

	/**
	 * The arranger is stored on mainObject before the root is attached; validateMandatoryFields
	 * reads it back.
	 */
	private void initialize()
	{
		// Create the main object's instance
		mainObject = new ICenBdiIgValidateDataResult.__CenBdiIgValidateData__();

		// Build the XML skeleton.
		StructureArrangerDOMImpl oArranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(oArranger);
		oArranger.setSourceNode(getDocument().getDocumentElement());
	}


	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)(mainObject.readArranger())).validateTopMostStruct();
	}

	
	/**
	 * Goes into the current document's structure only; it is lost if setDocument is called
	 * afterwards.
	 */
	public void setGlobal(ICenBdiIgValidateDataResult.Global value) throws InvalidResult
	{
		mainObject.setGlobal(value);
	}
	

	
	
}
