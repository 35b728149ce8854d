/*
 * Reads a filter-consumptions request. Construction and setDocument each build a
 * __FilterConsumptionsRequest__ structure, attach a StructureArrangerDOMImpl and fill it from the
 * root element of the document. getDetail returns the Detail block read from it.
 */
package com.cydenex.ocen.combustibles.servlets.consume;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementaci&oacute;n del peticionario
 */
public class FilterConsumptionsRequestRequestDOMImpl
	extends RequestDOMImp
	implements IFilterConsumptionsRequestRequest 
{
	private __FilterConsumptionsRequest__ mainObject;

	public FilterConsumptionsRequestRequestDOMImpl(Document doc) 
	{
		super(doc);
		initialize();
	}

	@Override
	public final void setDocument(Document doc) 
	{
		super.setDocument(doc);
		initialize();
	}

	private void initialize() 
	{
		mainObject = new __FilterConsumptionsRequest__();
		try 
		{
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			// initialize needs getDocument() to be set already, so it follows super(doc) or
			// super.setDocument(doc). A format error becomes an unchecked RuntimeException with
			// only the message.
			arranger.fillFromNode(getDocument().getDocumentElement());
		}
		catch (InvalidValueFormatException e) 
		{
			throw new RuntimeException(e.getMessage());
		}
	}

	@Override
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException 
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	@Override
	public Detail getDetail() throws InvalidRequest 
	{
		return mainObject.getDetail();
	}
}
