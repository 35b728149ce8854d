/*
 * Binds an ISendSieRequest to a DOM Document. Construction and each setDocument build a fresh
 * __SendSie__, attach a DOM arranger to it and fill it from the document's root element. The
 * getters delegate to that structure, so they reflect the most recently set document.
 */
package com.cydenex.ocen.combustibles.servlets.sie;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

import org.w3c.dom.Document;

public
class SendSieRequestDOMImpl
	extends RequestDOMImp
	implements ISendSieRequest
{
	/**
	 * Replaced on every initialize; holds the parsed values and the arranger used for validation.
	 */
	private ISendSieRequest.__SendSie__ mainObject;
	
	public SendSieRequestDOMImpl(Document doc)
	{
		super(doc);
		this.initialize();
	}
	
	@Override
	public
	final void setDocument(Document doc)
	{
		super.setDocument(doc);
		this.initialize();
	}
	
	private 
	void initialize()
	{
		this.mainObject=new ISendSieRequest.__SendSie__();
		try
		{
			StructureArrangerDOMImpl arranger=new StructureArrangerDOMImpl(this.mainObject,true,false);
			this.mainObject.writeArranger(arranger);
			arranger.fillFromNode(this.getDocument().getDocumentElement());
		}
		catch(InvalidValueFormatException ex)
		{
			// A badly formatted value becomes an unchecked exception carrying only the message, so
			// the constructor and setDocument fail without declaring it.
			throw new RuntimeException(ex.getMessage());
		}
	}

	/**
	 * Relies on initialize having installed a StructureArrangerDOMImpl on mainObject; the cast
	 * would fail with any other arranger.
	 */
	@Override
	public void validateMandatoryFields() throws MissingMandatoryFieldException,InvalidValueFormatException 
	{
		((StructureArrangerDOMImpl)this.mainObject.readArranger()).validateTopMostStruct();
	}

	@Override
	public ApuntesList getApuntesList() throws InvalidRequest
	{
		return this.mainObject.getApuntesList();
	}

	@Override
	public ApuntesDesviosList getApuntesDesviosList() throws InvalidRequest 
	{
		return this.mainObject.getApuntesDesviosList();
	}

	@Override
	public Long getNRatiosConsumo() throws InvalidRequest 
	{
		return this.mainObject.getNRatiosConsumo();
	}

	@Override
	public Date getFechaContable() throws InvalidRequest 
	{
		return this.mainObject.getFechaContable();
	}
}
