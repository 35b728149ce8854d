/*
 * Wraps a DOM document as the CenBdmValidationCodesUpdate result, built on the
 * StructureArrangerDOMImpl3 arranger. Each constructor and setDocument calls initialize, which
 * creates a new structure and binds its arranger to the document root. The caller sets the Global
 * payload through setGlobal and can check required fields with validateMandatoryFields.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import org.w3c.dom.Document;

public class CenBdmValidationCodesUpdateResultDOMImpl extends ResultDOMImpl implements ICenBdmValidationCodesUpdateResult
{
	private ICenBdmValidationCodesUpdateResult.__CenBdmValidationCodesUpdate__	mainObject;

	
	/**
	 * Create new instances to handle <b>CenBdmValidationCodesUpdate</b> DOM structures
	 */
	public CenBdmValidationCodesUpdateResultDOMImpl () throws InvalidResult
	{
		super();
		initialize();
	}

	/**
	 * Read actual document
	 */
	public CenBdmValidationCodesUpdateResultDOMImpl (Document newDocument) throws InvalidResult
	{
		super(newDocument);
		initialize();
	}

	/**
	 * A new structure is built for the new document; a Global set earlier is not copied across.
	 */
	public final void setDocument (Document newDocument)
	{
		super.setDocument(newDocument);
		initialize();
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException,
			InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	private void initialize()
	{
		mainObject= new ICenBdmValidationCodesUpdateResult.__CenBdmValidationCodesUpdate__();
		
		// Result-side flags (false, true) with the Impl3 arranger; the root is attached, not
		// parsed.
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl3(mainObject, false, true);
		mainObject.writeArranger(arranger);
		
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	/**
	 * Writes through the structure and its arranger into the current document.
	 */
	public void setGlobal(Global param) throws InvalidResult{
		mainObject.setGlobal(param);
	}
}
