/*
 * Reads an annulment request from an XML DOM document into a generated structure object and
 * exposes its three fields through delegating getters. The constructor and setDocument both run
 * initialize, which builds a fresh structure, binds a source-side arranger to it and fills it from
 * the document's root element, so the getters reflect only the document set most recently.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_comp;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

import org.w3c.dom.Document;

public class AnnulRegPrizeComprBillRequestDOMImpl extends RequestDOMImp implements IAnnulRegPrizeComprBillRequest 
{

	public AnnulRegPrizeComprBillRequestDOMImpl(Document document)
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
		mainObject = new __AnnulRegPrizeComprBill__();
		try 
		{
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true /* source */, false /* not target */);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(this.getDocument().getDocumentElement());
		} 
		catch(InvalidValueFormatException ex) 
		{
			// The checked format error becomes an unchecked one because neither the constructor
			// nor setDocument declares it, and only its message is passed on.
			throw new RuntimeException(ex.getMessage());
		}
	}

	private __AnnulRegPrizeComprBill__ mainObject;

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	
	public java.lang.Long getNComprpagoRegul() throws InvalidRequest {
		return mainObject.getNComprpagoRegul();
	}

	public java.lang.Long getOptimistLock() throws InvalidRequest {
		return mainObject.getOptimistLock();
	}

	public java.util.Date getFechaCierre() throws InvalidRequest {
		return mainObject.getFechaCierre();
	}

}
