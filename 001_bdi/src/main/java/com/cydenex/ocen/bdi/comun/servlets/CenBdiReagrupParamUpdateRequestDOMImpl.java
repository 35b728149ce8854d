/*
 * Reads a grouping update request from an XML document. initialize builds a new inner structure
 * and fills it from the root element straight away, so getGrouping returns parsed data.
 * setDocument parses again and replaces the structure.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiReagrupParamUpdateRequestDOMImpl extends RequestDOMImp implements ICenBdiReagrupParamUpdateRequest
{
	private ICenBdiReagrupParamUpdateRequest.__CenBdiReagrupParamUpdate__ mainObject;

	public CenBdiReagrupParamUpdateRequestDOMImpl(Document document)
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
	 * A format error while filling becomes an unchecked RuntimeException carrying the original
	 * message. That is why the constructor and setDocument declare no checked exception.
	 */
	private void initialize()
	{
		try
		{
			mainObject = new ICenBdiReagrupParamUpdateRequest.__CenBdiReagrupParamUpdate__();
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
	public ICenBdiReagrupParamUpdateRequest.Grouping getGrouping() throws InvalidRequest
	{
		return mainObject.getGrouping();
	}

}
