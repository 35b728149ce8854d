/*
 * Wraps an incoming XML request for the bill price calculation and exposes its fields through
 * typed getters. The constructor and every setDocument call run initialize, which builds a fresh
 * structure object, gives it a DOM arranger and fills it from the document's root element. Every
 * getter then reads from that structure rather than from the DOM. Mandatory fields are not checked
 * while parsing; that happens only when validateMandatoryFields is called.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_fact;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

import org.w3c.dom.Document;

public class CenCmbCalculatePriceBillRequestDOMImpl extends RequestDOMImp implements ICenCmbCalculatePriceBillRequest
{
	/**
	 * Replaced on every initialize call, so it always reflects the document passed in last.
	 */
	private ICenCmbCalculatePriceBillRequest.__CenCmbCalculatePriceBill__ mainObject;

	public CenCmbCalculatePriceBillRequestDOMImpl(Document doc)
	{
		super(doc);
		//Inicializado en superclase
		initialize();		
	}

	public final void setDocument(Document doc)
	{
		// The superclass is updated first because initialize reads getDocument(); in the other
		// order the structure would be filled from the previous document.
		super.setDocument(doc);
		initialize();
	}

	private void initialize()
	{
		mainObject = new ICenCmbCalculatePriceBillRequest.__CenCmbCalculatePriceBill__();
		try
		{
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject,true,false);
			mainObject.writeArranger(arranger);
			// A badly formatted value in the XML surfaces here as InvalidValueFormatException.
			arranger.fillFromNode(getDocument().getDocumentElement());
		}
		catch (InvalidValueFormatException e)
		{
			// The exception is rethrown unchecked because neither the constructor nor setDocument
			// declares it. Only its message is kept, not the exception itself as cause.
			throw new RuntimeException(e.getMessage());
		}
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException,InvalidValueFormatException
	{
		// The cast holds because initialize installed a StructureArrangerDOMImpl through
		// writeArranger.
		StructureArrangerDOMImpl arr = (StructureArrangerDOMImpl)mainObject.readArranger();
		arr.validateTopMostStruct();
	}


	/**
	 * The getters delegate to mainObject and pass on any InvalidRequest it raises.
	 */
	public ICenCmbCalculatePriceBillRequest.ObjectsList getObjectsList() throws InvalidRequest 
	{
		return mainObject.getObjectsList();
	}

	public String getDeliveries() throws InvalidRequest 
	{
		return mainObject.getDeliveries();
	}

	public Long getNContratosComb() throws InvalidRequest 
	{
		return mainObject.getNContratosComb();
	}

	public String getTypeContract() throws InvalidRequest 
	{
		return mainObject.getTypeContract();
	}

	public Date getFecIniFac() throws InvalidRequest 
	{
		return mainObject.getFecIniFac();
	}

	public Date getFecFinFac() throws InvalidRequest 
	{
		return mainObject.getFecFinFac();
	}

}
