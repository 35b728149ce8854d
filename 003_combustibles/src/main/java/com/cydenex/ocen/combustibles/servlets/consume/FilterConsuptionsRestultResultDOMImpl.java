/*
 * Produces the filter-consumptions result. A __FilterConsuptionsRestult__ structure is bound to
 * the result document's root element through a StructureArrangerDOMImpl. setConsumptionsList
 * writes the list into that structure. Every setDocument call rebuilds the binding, so values set
 * earlier do not carry over to the new document.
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
public class FilterConsuptionsRestultResultDOMImpl
	extends ResultDOMImpl
	implements IFilterConsuptionsRestultResult 
{
	private __FilterConsuptionsRestult__ mainObject;

	public FilterConsuptionsRestultResultDOMImpl() throws InvalidResult 
	{
		super();
		initialize();
	}

	public FilterConsuptionsRestultResultDOMImpl(Document doc) throws InvalidResult 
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
		// The arranger is registered with writeArranger before setSourceNode.
		// validateMandatoryFields later retrieves that instance with readArranger and casts it to
		// StructureArrangerDOMImpl.
		mainObject = new __FilterConsuptionsRestult__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException 
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	@Override
	public void setConsumptionsList(ConsumptionsList consumptionsList) throws InvalidResult 
	{
		mainObject.setConsumptionsList(consumptionsList);
	}
}
