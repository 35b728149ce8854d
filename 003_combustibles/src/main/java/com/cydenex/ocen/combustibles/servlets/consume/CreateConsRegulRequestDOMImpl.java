/*
 * Reads a regularization request document into a structure, attaches the caller's session, and
 * exposes a consumption list and a mass-regularization value. initialize fills the structure from
 * the root element first and then copies the active session into it, repeating both on every
 * setDocument call. The exists methods return false instead of throwing when a value is null or
 * its getter throws InvalidRequest.
 */
package com.cydenex.ocen.combustibles.servlets.consume;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CreateConsRegulRequestDOMImpl extends RequestDOMImp implements ICreateConsRegulRequest
{
	private ICreateConsRegulRequest.__CreateConsRegul__ mainObject;
	
	public CreateConsRegulRequestDOMImpl (Document document)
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
		mainObject = new ICreateConsRegulRequest.__CreateConsRegul__();
		try
		{
			StructureArrangerDOMImpl oArrangerDOMImpl = new StructureArrangerDOMImpl(mainObject,true,false);
			mainObject.writeArranger(oArrangerDOMImpl);
			oArrangerDOMImpl.fillFromNode(this.getDocument().getDocumentElement());
			// Read only after the document has been filled, so the session step is skipped if
			// parsing fails.
			Request.ActiveSession activeSession = this.getActiveSession ();
			// Builds a new Session from eight fields of the active session and writes it into the
			// structure.
			mainObject.writeSession (new Session (activeSession.getUser (),activeSession.getCountry (),activeSession.getLanguage (),
									              activeSession.getProfile (),activeSession.getMethod (),activeSession.getSessionId (),
									              activeSession.getSessionAuthorityId (),activeSession.getIPAddress ()));
			return;
		}
		catch (InvalidValueFormatException op_exc)
		{
			// Wrapping the exception itself keeps its cause for callers.
			throw new RuntimeException(op_exc);
		}
		catch (InvalidRequest request_exc)
		{
			throw new RuntimeException(request_exc);
		}
	}
	
	
										
	public void validateMandatoryFields () throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}
	
	
public ICreateConsRegulRequest.ConsumosList getConsumosList () throws InvalidRequest{return mainObject.getConsumosList();}
/**
 * False when the list is null or the getter throws InvalidRequest; an empty list still gives true.
 */
public boolean existsConsumosList ()
	{
		try
		{
			ICreateConsRegulRequest.ConsumosList list = this.getConsumosList ();
			return (list != null);
		}
		catch (InvalidRequest exc)
		{
			return false;
		}
	}
public String getRegularizacionMasiva () throws InvalidRequest{return mainObject.getRegularizacionMasiva();}
/**
 * Only null counts as absent, so an empty string reports true.
 */
public boolean existsRegularizacionMasiva ()
	{
		try
		{
			String value = this.getRegularizacionMasiva ();
			return (value != null);
		}
		catch (InvalidRequest exc)
		{
			return false;
		}
	}
}
