/*
 * Reads a request document into a structure that can also be changed, exposing a parameter list
 * and a consumption count through getters and setters. initialize rebuilds the structure from the
 * root element whenever a document is set, so earlier calls to the setters do not survive a
 * setDocument call. toResult wraps the same Document object in a generic result rather than
 * building a typed one.
 */
package com.cydenex.ocen.combustibles.servlets.consume;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenCmbModifyQualityConsumeAuthorizedExtendedRequestDOMImpl extends RequestDOMImp implements ICenCmbModifyQualityConsumeAuthorizedExtendedRequest
{
	private ICenCmbModifyQualityConsumeAuthorizedExtendedRequest.__CenCmbModifyQualityConsumeAuthorized__ mainObject;
	
	public CenCmbModifyQualityConsumeAuthorizedExtendedRequestDOMImpl (Document document)
	{
		super (document);
		initialize ();
	}
	
	
	public final void setDocument (Document oDocument)
	{
		super.setDocument (oDocument);
		initialize ();
	}
	
	
	private void initialize ()
	{
		mainObject = new ICenCmbModifyQualityConsumeAuthorizedExtendedRequest.__CenCmbModifyQualityConsumeAuthorized__();
		try
		{
			// Both flags are true here, while the other request classes in this package pass false
			// as the third argument.
			StructureArrangerDOMImpl oArrangerDOMImpl = new StructureArrangerDOMImpl(mainObject,true,true);
			mainObject.writeArranger(oArrangerDOMImpl);
			oArrangerDOMImpl.fillFromNode(this.getDocument().getDocumentElement());
			return;
		}
		catch (InvalidValueFormatException op_exc)
		{
			// Wraps the format error unchecked, keeping only its message text.
			throw new RuntimeException(op_exc.getMessage());
		}
	}
	
	
										
	public void validateMandatoryFields () throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}
	
	
public ICenCmbModifyQualityConsumeAuthorizedExtendedRequest.ParametersList getParametersList () throws InvalidRequest{return mainObject.getParametersList();}
/**
 * The setters declare InvalidResult while the getters declare InvalidRequest.
 */
public void setParametersList (ICenCmbModifyQualityConsumeAuthorizedExtendedRequest.ParametersList parameters) throws InvalidResult{mainObject.setParametersList(parameters);}
public Long getNConsumos () throws InvalidRequest{return mainObject.getNConsumos();}
public void setNConsumos (Long nconsumos) throws InvalidResult{mainObject.setNConsumos(nconsumos);}
/**
 * Passes this request's own Document instance, so the result and the request share one document
 * object.
 */
public Result toResult () throws InvalidResult
	{
		return new ResultDOMImpl (getDocument());
	}
}
