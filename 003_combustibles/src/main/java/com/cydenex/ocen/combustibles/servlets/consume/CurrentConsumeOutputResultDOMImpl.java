/*
 * Produces the current-consume output result. A __CurrentConsumeOutput__ structure is bound to the
 * result document's root element through a StructureArrangerDOMImpl, and setConsumesReales writes
 * into it. setDocument rebuilds the structure for the new document, so values set before it are
 * dropped.
 */
package com.cydenex.ocen.combustibles.servlets.consume;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementaci&oacute;n del resguardo
 */
public class CurrentConsumeOutputResultDOMImpl
	extends ResultDOMImpl
	implements ICurrentConsumeOutputResult 
{
	private __CurrentConsumeOutput__ mainObject;

	public CurrentConsumeOutputResultDOMImpl() throws InvalidResult 
	{
		super();
		initialize();
	}

	public CurrentConsumeOutputResultDOMImpl(Document doc) throws InvalidResult 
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
		// The arranger is stored with writeArranger before setSourceNode. validateMandatoryFields
		// depends on that stored arranger being a StructureArrangerDOMImpl when it casts it.
		mainObject = new __CurrentConsumeOutput__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException 
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	@Override
	public void setConsumesReales(ConsumesReales consumes_reales) throws InvalidResult 
	{
		mainObject.setConsumesReales(consumes_reales);
	}
}
