/*
 * Parses a request to cancel the review of deviations into a structure object and also stamps that
 * structure with the caller's active session. initialize fills the structure from the document
 * root, then copies eight fields of the active session into a new Session and writes it into the
 * structure. It runs from the constructor and again whenever setDocument replaces the document.
 * existsDeviationList offers a check that does not throw, built on getDeviationList.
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

public class CenCmbCancelReviewDeviationsRequestDOMImpl extends RequestDOMImp implements ICenCmbCancelReviewDeviationsRequest
{
	private ICenCmbCancelReviewDeviationsRequest.__CenCmbCancelReviewDeviations__ mainObject;

	public CenCmbCancelReviewDeviationsRequestDOMImpl(Document doc)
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
		mainObject = new ICenCmbCancelReviewDeviationsRequest.__CenCmbCancelReviewDeviations__();
		try
		{
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject,true,false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
			//Copia los datos de la sesión activa en la estructura
			Request.ActiveSession oldActive = getActiveSession();
			// The session is written after fillFromNode and is taken from this request's
			// getActiveSession(). The structure therefore carries the user, country, language,
			// profile, method, session id, authority id and IP address alongside the parsed
			// fields.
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
			// Both checked failures are rethrown unchecked with the original exception kept as
			// cause. The fill step only raises InvalidValueFormatException, so an InvalidRequest
			// here comes from reading or writing the session.
			throw new RuntimeException(e);
		}
		catch (InvalidRequest e)
		{
			throw new RuntimeException(e);
		}
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException,InvalidValueFormatException
	{
		// The cast relies on initialize having installed a StructureArrangerDOMImpl.
		StructureArrangerDOMImpl arr = (StructureArrangerDOMImpl)mainObject.readArranger();
		arr.validateTopMostStruct();
	}

	public ICenCmbCancelReviewDeviationsRequest.DeviationList getDeviationList() throws InvalidRequest
	{
		return mainObject.getDeviationList();
	}

	/**
	 * Returns false both when the list is null and when reading it throws InvalidRequest, so a
	 * caller cannot tell an absent list from an unreadable one.
	 */
	public boolean existsDeviationList()
	{
		try
		{
			ICenCmbCancelReviewDeviationsRequest.DeviationList dato = getDeviationList();
			return dato!=null;
		}
		catch (InvalidRequest e)
		{
			return false;
		}
	}

}
