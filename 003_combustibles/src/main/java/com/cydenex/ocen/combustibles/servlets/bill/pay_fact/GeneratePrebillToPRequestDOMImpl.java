/*
 * Parses a request to generate a prebill into a structure object with three parts: PreBill,
 * NewTopClause and DerechoTopList. Each construction and each setDocument call runs initialize,
 * which replaces the structure, registers a DOM arranger and fills it from the document root. The
 * getters only delegate to that structure, and validation is a separate call.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_fact;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class GeneratePrebillToPRequestDOMImpl extends RequestDOMImp implements IGeneratePrebillToPRequest
{
	private IGeneratePrebillToPRequest.__GeneratePrebillToP__ mainObject;

	public GeneratePrebillToPRequestDOMImpl(Document doc)
	{
		super(doc);
		//Inicializado en superclase
		initialize();		
	}

	public final void setDocument(Document doc)
	{
		super.setDocument(doc);
		// Without this rebuild, the getters would keep returning values parsed from the replaced
		// document.
		initialize();
	}

	private void initialize()
	{
		mainObject = new IGeneratePrebillToPRequest.__GeneratePrebillToP__();
		try
		{
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject,true,false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
		}
		catch (InvalidValueFormatException e)
		{
			// The exception is wrapped unchecked, keeping only its message, because the
			// constructor and setDocument declare no checked exceptions.
			throw new RuntimeException(e.getMessage());
		}
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException,InvalidValueFormatException
	{
		// The cast holds because writeArranger received a StructureArrangerDOMImpl in initialize.
		StructureArrangerDOMImpl arr = (StructureArrangerDOMImpl)mainObject.readArranger();
		arr.validateTopMostStruct();
	}


	public IGeneratePrebillToPRequest.PreBill getPreBill() throws InvalidRequest 
	{
		return mainObject.getPreBill();
	}

	public IGeneratePrebillToPRequest.NewTopClause getNewTopClause() throws InvalidRequest 
	{
		return mainObject.getNewTopClause();
	}

	/**
	 * The list is returned as the structure holds it; this class does not inspect its entries.
	 */
	public IGeneratePrebillToPRequest.DerechoTopList getDerechoTopList() throws InvalidRequest 
	{
		return mainObject.getDerechoTopList();
	}

}
