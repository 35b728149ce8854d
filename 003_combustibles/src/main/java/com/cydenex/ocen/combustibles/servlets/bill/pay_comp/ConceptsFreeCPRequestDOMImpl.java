/*
 * Reads a request whose only content is one nested list structure from an XML DOM document into a
 * generated structure object. initialize, called from the constructor and from setDocument,
 * creates that object, attaches a source-side arranger and fills it from the root element.
 * getListComprPago therefore returns what was parsed from the current document.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_comp;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class ConceptsFreeCPRequestDOMImpl extends RequestDOMImp implements IConceptsFreeCPRequest 
{

	public ConceptsFreeCPRequestDOMImpl(Document document)
	{
		super(document);
		this.initialize();
	}

	public final void setDocument(Document document)
	{
		super.setDocument(document);
		initialize();
	}

	private void initialize()
	{
		mainObject = new __ConceptsFreeCP__();
		try 
		{
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true /* source */, false /* not target */);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(this.getDocument().getDocumentElement());
		} 
		catch(InvalidValueFormatException ex) 
		{
			throw new RuntimeException(ex.getMessage());
		}
	}

	private __ConceptsFreeCP__ mainObject;

	/**
	 * Requires the arranger that initialize registers; every constructor runs initialize, so the
	 * arranger is always present by the time this is called.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	
	public com.cydenex.ocen.combustibles.servlets.bill.pay_comp.IConceptsFreeCPRequest.ListComprPago getListComprPago() throws InvalidRequest {
		return mainObject.getListComprPago();
	}

}
