/*
 * Parses a request carrying a repeated list of bills, attaches the caller's active session to it,
 * and gives indexed access to the bills. initialize fills a fresh structure from the document root
 * and then writes a Session built from the eight fields of getActiveSession(). The constructor and
 * setDocument both trigger it. Callers read the bills by pairing getBillCount with getBill(index),
 * and existsBill reports whether any are present.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_fact;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenCmbSendMulticonceptBillAllegroRequestDOMImpl extends RequestDOMImp implements ICenCmbSendMulticonceptBillAllegroRequest
{
	private ICenCmbSendMulticonceptBillAllegroRequest.__CenCmbSendMulticonceptBillAllegro__ mainObject;

	public CenCmbSendMulticonceptBillAllegroRequestDOMImpl(Document doc)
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
		mainObject = new ICenCmbSendMulticonceptBillAllegroRequest.__CenCmbSendMulticonceptBillAllegro__();
		try
		{
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject,true,false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
			//Copia los datos de la sesión activa en la estructura
			Request.ActiveSession oldActive = getActiveSession();
			// The session copy comes after the fill, so the structure holds both the XML fields
			// and the current user, country, language, profile, method, session ids and IP
			// address.
			mainObject.writeSession(
				new Session(
					oldActive.getUser(), 
					oldActive.getCountry(), 
					oldActive.getLanguage(), 
					oldActive.getProfile(), 
					oldActive.getMethod(), 
					oldActive.getSessionId(),
					oldActive.getSessionAuthorityId(), 
					oldActive.getIPAddress()
					)
				);
		}
		catch (InvalidValueFormatException e)
		{
			// The cause is preserved here. An InvalidRequest can only come from the session step,
			// because the fill throws just InvalidValueFormatException.
			throw new RuntimeException(e);
		}
		catch (InvalidRequest e)
		{
			throw new RuntimeException(e);
		}
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException,InvalidValueFormatException
	{
		StructureArrangerDOMImpl arr = (StructureArrangerDOMImpl)mainObject.readArranger();
		arr.validateTopMostStruct();
	}

	/**
	 * Pair with getBill. The index is passed unchanged to the structure, which decides the valid
	 * range.
	 */
	public int getBillCount() throws InvalidRequest 
	{
		return mainObject.getBillCount();
	}

	public ICenCmbSendMulticonceptBillAllegroRequest.Bill getBill(int index) throws InvalidRequest 
	{
		return mainObject.getBill(index);
	}

	/**
	 * Delegates straight to the structure. Unlike existsDeviationList in the cancel-review
	 * request, no InvalidRequest is caught here.
	 */
	public boolean existsBill()
	{
		return mainObject.existsBill();
	}


}
