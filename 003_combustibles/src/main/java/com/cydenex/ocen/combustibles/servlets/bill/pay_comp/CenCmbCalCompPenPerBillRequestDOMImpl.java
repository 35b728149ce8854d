/*
 * Turns an XML DOM request into a generated structure holding three Long identifiers and a date,
 * which the delegating getters return. The constructor and setDocument both call initialize, which
 * discards any earlier structure, binds a source-side arranger and fills it from the root element
 * at once. Errors in value format are rethrown unchecked.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_comp;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

import org.w3c.dom.Document;

public class CenCmbCalCompPenPerBillRequestDOMImpl extends RequestDOMImp implements ICenCmbCalCompPenPerBillRequest 
{

	public CenCmbCalCompPenPerBillRequestDOMImpl(Document document)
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
		mainObject = new __CenCmbCalCompPenPerBill__();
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

	private __CenCmbCalCompPenPerBill__ mainObject;

	/**
	 * Checks the top-level structure for required fields through the arranger kept by mainObject;
	 * initialize has set that arranger before any caller can reach this method.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	
	public java.lang.Long getNConcepto() throws InvalidRequest {
		return mainObject.getNConcepto();
	}

	public java.lang.Long getNContratosComb() throws InvalidRequest {
		return mainObject.getNContratosComb();
	}

	public java.lang.Long getNUnidadSumin() throws InvalidRequest {
		return mainObject.getNUnidadSumin();
	}

	public java.util.Date getFecVigencia() throws InvalidRequest {
		return mainObject.getFecVigencia();
	}

}
