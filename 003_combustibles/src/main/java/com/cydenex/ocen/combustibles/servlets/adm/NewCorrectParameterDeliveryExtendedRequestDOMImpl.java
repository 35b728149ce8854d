/*
 * Wraps a request DOM document in a __NewCorrectParameterDelivery__ structure, and getParameter
 * and setParameter delegate to that structure. The constructor and setDocument both rebuild the
 * structure through initialize, which reads it from the document's root element.
 * validateMandatoryFields checks the structure built by the latest initialize call, and toResult
 * passes this request's own document to a new ResultDOMImpl.
 */
package com.cydenex.ocen.combustibles.servlets.adm;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.StructureArrangerDOMImpl;

public class NewCorrectParameterDeliveryExtendedRequestDOMImpl extends isf.servlets.RequestDOMImp
						implements INewCorrectParameterDeliveryExtendedRequest
{

	private __NewCorrectParameterDelivery__ mainObject;

	public NewCorrectParameterDeliveryExtendedRequestDOMImpl(org.w3c.dom.Document di)
	{
		super(di);
		initialize();
	}
	public final void setDocument(org.w3c.dom.Document dep)
	{
		super.setDocument(dep);
		// Calling initialize again discards the previous mainObject, so values read from an
		// earlier document are not kept after the document is swapped.
		initialize();		
	}

	private void initialize()
	{
		mainObject = new __NewCorrectParameterDelivery__();
		try
		{
			StructureArrangerDOMImpl saf = new StructureArrangerDOMImpl(mainObject, true, true);
			mainObject.writeArranger(saf);
			saf.fillFromNode(getDocument().getDocumentElement());
		}
		catch (InvalidValueFormatException ivfe)	
		{
			// A format error met while filling is rethrown as an unchecked RuntimeException
			// carrying only its message. This is why neither the constructor nor setDocument
			// declares a checked exception.
			throw new RuntimeException(ivfe.getMessage());
		}
	}

	public void validateMandatoryFields()
		throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}
	public Parameter getParameter() throws InvalidRequest
	{
		return mainObject.getParameter();
	}
	public void setParameter(Parameter e) throws InvalidResult
	{
		mainObject.setParameter(e);
	}
	public isf.servlets.Result toResult() throws InvalidResult
	{
		return new isf.servlets.ResultDOMImpl(getDocument());
	}
	

}
