/*
 * Parses a request to delete a multiconcept bill into a structure object and exposes two values
 * from it, NFactMulticoncPadre and OptimistLock. initialize rebuilds the structure and fills it
 * from the document root each time the constructor or setDocument runs. The getters read only from
 * that structure.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_fact;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenCmbDeleteMulticonceptBillRequestDOMImpl extends RequestDOMImp implements ICenCmbDeleteMulticonceptBillRequest
{
	private ICenCmbDeleteMulticonceptBillRequest.__CenCmbDeleteMulticonceptBill__ mainObject;

	public CenCmbDeleteMulticonceptBillRequestDOMImpl(Document doc)
	{
		super(doc);
		//Inicializado en superclase
		initialize();		
	}

	public final void setDocument(Document doc)
	{
		super.setDocument(doc);
		initialize();
	}

	private void initialize()
	{
		mainObject = new ICenCmbDeleteMulticonceptBillRequest.__CenCmbDeleteMulticonceptBill__();
		try
		{
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject,true,false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
		}
		catch (InvalidValueFormatException e)
		{
			// The exception is wrapped unchecked because the callers of initialize declare no
			// checked exceptions. Only the message survives, not the exception as cause.
			throw new RuntimeException(e.getMessage());
		}
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException,InvalidValueFormatException
	{
		// The cast holds because of the arranger registered in initialize.
		StructureArrangerDOMImpl arr = (StructureArrangerDOMImpl)mainObject.readArranger();
		arr.validateTopMostStruct();
	}


	public Long getNFactMulticoncPadre() throws InvalidRequest 
	{
		return mainObject.getNFactMulticoncPadre();
	}

	public Long getOptimistLock() throws InvalidRequest 
	{
		// The value is returned exactly as parsed; this class compares it with nothing.
		return mainObject.getOptimistLock();
	}

}
