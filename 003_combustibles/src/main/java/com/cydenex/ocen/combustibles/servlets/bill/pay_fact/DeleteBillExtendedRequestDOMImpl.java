/*
 * Wraps a request to delete a bill that also accepts writes: the same structure object serves
 * getters and setters for NFacturas and OptimistLock. initialize rebuilds it from the document
 * root whenever the constructor or setDocument runs. toResult turns the request into a result over
 * its current Document, so a handler can answer with the request's own document.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_fact;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class DeleteBillExtendedRequestDOMImpl extends RequestDOMImp implements IDeleteBillExtendedRequest
{
	private IDeleteBillExtendedRequest.__DeleteBill__ mainObject;

	public DeleteBillExtendedRequestDOMImpl(Document doc)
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
		mainObject = new IDeleteBillExtendedRequest.__DeleteBill__();
		try
		{
			// The other request wrappers pass true,false and the result wrappers pass false,true;
			// this one passes true for both flags.
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject,true,true);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
		}
		catch (InvalidValueFormatException e)
		{
			throw new RuntimeException(e.getMessage());
		}
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException,InvalidValueFormatException
	{
		StructureArrangerDOMImpl arr = (StructureArrangerDOMImpl)mainObject.readArranger();
		arr.validateTopMostStruct();
	}


	public Long getNFacturas() throws InvalidRequest 
	{
		return mainObject.getNFacturas();
	}

	/**
	 * The setters store into the same mainObject the getters read and declare InvalidResult, as
	 * the result wrappers do.
	 */
	public void setNFacturas(Long n_facturas) throws InvalidResult 
	{
		mainObject.setNFacturas(n_facturas);
	}

	public Long getOptimistLock() throws InvalidRequest 
	{
		return mainObject.getOptimistLock();
	}

	public void setOptimistLock(Long optimist_lock) throws InvalidResult 
	{
		mainObject.setOptimistLock(optimist_lock);
	}

	/**
	 * Hands this request's current Document to ResultDOMImpl instead of building a new document.
	 */
	public Result toResult() throws InvalidResult
	{		
		return new ResultDOMImpl(getDocument());
	}
}
