/*
 * Produces the CreateConsRegul result document. Each construction or setDocument call builds a
 * fresh __CreateConsRegul__ structure and binds it to the root element of the current document
 * through a StructureArrangerDOMImpl. setConsumosList then writes into that structure. Replacing
 * the document discards anything set earlier.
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
public class CreateConsRegulResultDOMImpl
	extends ResultDOMImpl
	implements ICreateConsRegulResult
{

	private __CreateConsRegul__ mainObject;

	public CreateConsRegulResultDOMImpl() throws InvalidResult
	{
		super();
		initialize();
	}

	public CreateConsRegulResultDOMImpl(Document doc) throws InvalidResult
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
		// The arranger is registered on mainObject before the source node is set.
		// validateMandatoryFields later reads this same arranger back with readArranger and casts
		// it to StructureArrangerDOMImpl.
		mainObject = new __CreateConsRegul__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}



	@Override
	public void setConsumosList( ConsumosList consumosList ) throws InvalidResult 
	{
		mainObject.setConsumosList(consumosList);
	}
}
