/*
 * Builds the result of a new automatic consumption: the setters store two strings and a long count
 * in a __NewConsumeAutomatic__ bound to the document's root element. Unlike the request side, the
 * arranger is built with false, true and is given the root as its source node instead of being
 * filled from it.
 */
package com.cydenex.ocen.combustibles.servlets.consume;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class NewConsumeAutomaticResultDOMImpl extends ResultDOMImpl implements INewConsumeAutomaticResult
{

	/**
	 * initialize still calls getDocument() here, so the base class's no-argument constructor must
	 * already supply a document.
	 */
	public NewConsumeAutomaticResultDOMImpl() throws InvalidResult {
		initialize();
	}
	
	public NewConsumeAutomaticResultDOMImpl( Document doc ) throws InvalidResult {
		super(doc);
		initialize();
	}
	
	/**
	 * Rebinding discards every value set earlier through the setters, because initialize replaces
	 * the held object.
	 */
	public final void setDocument( Document aDocument ) {
		super.setDocument(aDocument);
		initialize();
	}
	
	private __NewConsumeAutomatic__ mainObject;
	
	private void initialize() {
		mainObject = new __NewConsumeAutomatic__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode( getDocument().getDocumentElement() );
	}




	public void validateMandatoryFields()
		throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void setMostrar(String result )
		throws InvalidResult
	{
		mainObject.setMostrar(result);
	}
	public void setMensaje(String result )
		throws InvalidResult
	{
		mainObject.setMensaje(result);
	}
	public void setNConsumosAut(long result )
		throws InvalidResult
	{
		mainObject.setNConsumosAut(result);
	}

}
