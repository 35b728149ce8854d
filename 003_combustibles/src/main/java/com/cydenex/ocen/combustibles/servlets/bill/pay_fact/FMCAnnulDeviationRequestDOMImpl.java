/*
 * Parses a request to annul deviations into a structure object exposing two nested parts,
 * ParentBill and DeviationList. initialize creates the structure, registers a DOM arranger and
 * fills it from the document root; the constructor and setDocument both call it. The getters then
 * read from that structure, and mandatory fields are checked only through validateMandatoryFields.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_fact;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class FMCAnnulDeviationRequestDOMImpl extends RequestDOMImp implements IFMCAnnulDeviationRequest
{
	private IFMCAnnulDeviationRequest.__FMCAnnulDeviation__ mainObject;

	public FMCAnnulDeviationRequestDOMImpl(Document doc)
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
		mainObject = new IFMCAnnulDeviationRequest.__FMCAnnulDeviation__();
		try
		{
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject,true,false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
		}
		catch (InvalidValueFormatException e)
		{
			// The exception is rethrown unchecked with only its message, because initialize's
			// callers declare no checked exceptions.
			throw new RuntimeException(e.getMessage());
		}
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException,InvalidValueFormatException
	{
		// The cast depends on the StructureArrangerDOMImpl registered in initialize.
		StructureArrangerDOMImpl arr = (StructureArrangerDOMImpl)mainObject.readArranger();
		arr.validateTopMostStruct();
	}


	/**
	 * Both getters return nested types of the interface straight from the structure, without
	 * checking them for null.
	 */
	public IFMCAnnulDeviationRequest.ParentBill getParentBill() throws InvalidRequest 
	{
		return mainObject.getParentBill();
	}

	public IFMCAnnulDeviationRequest.DeviationList getDeviationList() throws InvalidRequest 
	{
		return mainObject.getDeviationList();
	}

}
