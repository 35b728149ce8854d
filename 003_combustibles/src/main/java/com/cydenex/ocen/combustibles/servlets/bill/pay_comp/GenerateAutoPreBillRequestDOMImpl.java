/*
 * Reads a request of three Long fields, one String and one Date from an XML DOM document into a
 * generated structure, exposed through delegating getters. The constructor and setDocument each
 * call initialize, which recreates the structure, attaches a source-side arranger and fills it
 * from the root element straight away. A value in an invalid format makes the constructor or
 * setDocument throw an unchecked exception.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_comp;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

import org.w3c.dom.Document;

public class GenerateAutoPreBillRequestDOMImpl extends RequestDOMImp implements IGenerateAutoPreBillRequest 
{

	public GenerateAutoPreBillRequestDOMImpl(Document document)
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
		mainObject = new __GenerateAutoPreBill__();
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

	private __GenerateAutoPreBill__ mainObject;

	/**
	 * Required-field checking is a separate call from the fill in initialize; it goes through the
	 * same arranger, cast back to StructureArrangerDOMImpl.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	
	public java.lang.Long getNPrevisPago() throws InvalidRequest {
		return mainObject.getNPrevisPago();
	}

	public java.lang.Long getNPrevpagoConc() throws InvalidRequest {
		return mainObject.getNPrevpagoConc();
	}

	public java.lang.String getSearchBy() throws InvalidRequest {
		return mainObject.getSearchBy();
	}

	public java.lang.Long getVinculantes() throws InvalidRequest {
		return mainObject.getVinculantes();
	}

	public java.util.Date getFecRatio() throws InvalidRequest {
		return mainObject.getFecRatio();
	}

}
