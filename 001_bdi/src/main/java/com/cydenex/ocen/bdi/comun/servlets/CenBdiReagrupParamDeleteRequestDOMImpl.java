/*
 * Reads a grouping delete request from an XML document. initialize builds a new inner structure
 * and fills it from the root element straight away, so getGrouping returns what was parsed.
 * setDocument parses again and replaces the structure.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiReagrupParamDeleteRequestDOMImpl extends RequestDOMImp implements ICenBdiReagrupParamDeleteRequest
{
	private ICenBdiReagrupParamDeleteRequest.__CenBdiReagrupParamDelete__ mainObject;

	public CenBdiReagrupParamDeleteRequestDOMImpl(Document document)
	{
		super(document);
		initialize();
	}

	public final void setDocument(Document document)
	{
		super.setDocument(document);
		initialize();
	}

	/**
	 * A value in the wrong format becomes an unchecked RuntimeException carrying the original
	 * message. That is why the constructor and setDocument declare no checked exception.
	 */
	private void initialize()
	{
		try
		{
			mainObject = new ICenBdiReagrupParamDeleteRequest.__CenBdiReagrupParamDelete__();
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
		}
		catch (InvalidValueFormatException ivfe)
		{
			throw new RuntimeException(ivfe.getMessage());
		}
	}

	/**
	 * Checks mandatory fields on the parsed structure through the arranger that initialize stored
	 * in it.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}

	@Override
	public ICenBdiReagrupParamDeleteRequest.Grouping getGrouping() throws InvalidRequest
	{
		return mainObject.getGrouping();
	}

}
