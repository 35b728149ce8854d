/*
 * Parses the modify-detail-regulations request. At construction and on each new document, a fresh
 * __CenManMlModifyDetailRegulations__ is filled from the DOM root through a
 * StructureArrangerDOMImpl and given a copy of the request's active session. Callers then check it
 * with validateMandatoryFields and read the Global block through getGlobal or existsGlobal. Parse
 * and session failures surface as unchecked RuntimeExceptions.
 */
package com.cydenex.ocen.man.maint_legal.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManMlModifyDetailRegulationsRequestDOMImpl extends RequestDOMImp implements ICenManMlModifyDetailRegulationsRequest
{
	private __CenManMlModifyDetailRegulations__ mainObject;

	public CenManMlModifyDetailRegulationsRequestDOMImpl(Document xmlDocumentRequest)
	{
		super(xmlDocumentRequest);
		initialize();
	}

	@Override
	public final void setDocument(Document xmlDocumentRequest)
	{
		super.setDocument(xmlDocumentRequest);
		initialize();
	}

	private void initialize()
	{
		mainObject = new __CenManMlModifyDetailRegulations__();
		// Filling happens eagerly, so a badly formatted field fails construction or setDocument
		// rather than a later getter.
		try
		{
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
			// The active session is copied field by field into a new Session, which is then stored
			// on the structure.
			Request.ActiveSession session = getActiveSession();
			mainObject.writeSession(new Session(session.getUser(), session.getCountry(), session.getLanguage(), session.getProfile(), session.getMethod(), session.getSessionId(), session.getSessionAuthorityId(), session.getIPAddress()));
		}
		catch (InvalidValueFormatException ex)
		{
			// Both checked failures are wrapped with their cause attached, so the original
			// exception can be recovered through getCause.
			throw new RuntimeException(ex);
		}
		catch (InvalidRequest ex)
		{
			throw new RuntimeException(ex);
		}
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl)mainObject.readArranger();
		arranger.validateTopMostStruct();
	}

	public Global getGlobal() throws InvalidRequest
	{
		return mainObject.getGlobal();
	}

	/**
	* Returns true if there is at least one global of type Global returned by this request.
	* @return boolean True if there is at least one Global to return in this request, false in other case.
	*/
	public boolean existsGlobal()
	{
		// An InvalidRequest from the lookup counts as absence, so false covers both a missing
		// Global and one that could not be read.
		try
		{
			return getGlobal() != null;
		}
		catch (InvalidRequest ex)
		{
			return false;
		}
	}

}
