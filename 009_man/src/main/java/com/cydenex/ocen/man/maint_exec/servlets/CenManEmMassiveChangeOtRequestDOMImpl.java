/*
 * Turns an XML mass-change request document into a typed request carrying two lists, ListOts and
 * ListRrhh. The constructor and setDocument both run initialize. It builds a new structure object,
 * registers a StructureArrangerDOMImpl, fills the structure from the root element, then stores a
 * Session copied from the active session's eight fields. Checked failures from parsing or from
 * reading the session come out as RuntimeException with the cause attached. Each list has a getter
 * that may throw InvalidRequest and an exists method that turns a null result or that exception
 * into false.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManEmMassiveChangeOtRequestDOMImpl extends RequestDOMImp implements ICenManEmMassiveChangeOtRequest
{
	private ICenManEmMassiveChangeOtRequest.__CenManEmMassiveChangeOt__ mainObject;
	
	public CenManEmMassiveChangeOtRequestDOMImpl(Document doc)
	{
		super(doc);
		initialize();
	}
	
	public final void setDocument(Document doc)
	{
		super.setDocument(doc);
		// Rebuilding keeps both list getters tied to the current document rather than the previous
		// one.
		initialize();
	}
	
	private void initialize()
	{
		mainObject=new ICenManEmMassiveChangeOtRequest.__CenManEmMassiveChangeOt__();
		try
		{
			StructureArrangerDOMImpl structureArranger= new StructureArrangerDOMImpl(mainObject,true,false);
			mainObject.writeArranger(structureArranger);
			// The arranger is registered on mainObject before filling, so validateMandatoryFields
			// can read it back through readArranger.
			structureArranger.fillFromNode(getDocument().getDocumentElement());

			Request.ActiveSession activeSession=getActiveSession();
			mainObject.writeSession(
				new Session(
					activeSession.getUser(),
					activeSession.getCountry(),
					activeSession.getLanguage(),
					activeSession.getProfile(),
					activeSession.getMethod(),
					activeSession.getSessionId(),
					activeSession.getSessionAuthorityId(),
					activeSession.getIPAddress()
				)
			);
		}
		catch(InvalidValueFormatException ex)
		{
			// Both caught types are wrapped with the cause kept, so construction fails as soon as
			// the document or the session cannot be read.
			throw new RuntimeException(ex);
		}
		catch(InvalidRequest ex)
		{
			throw new RuntimeException(ex);
		}
	}
	
	public void validateMandatoryFields()
		throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		StructureArrangerDOMImpl structureArranger= (StructureArrangerDOMImpl) mainObject.readArranger();
		structureArranger.validateTopMostStruct();
	}
	public ICenManEmMassiveChangeOtRequest.ListOts getListOts() throws InvalidRequest
	{
		return mainObject.getListOts();
	}
	public boolean existsListOts() 
	{
		try
		{
			Object atom=getListOts();
			// Reports false both for a null list and when InvalidRequest is thrown, so this check
			// never throws a checked exception.
			return atom!=null;
		}
		catch (InvalidRequest ex)
		{
			return false;
		}
	}
	public ICenManEmMassiveChangeOtRequest.ListRrhh getListRrhh() throws InvalidRequest
	{
		return mainObject.getListRrhh();
	}
	public boolean existsListRrhh() 
	{
		try
		{
			Object atom=getListRrhh();
			// Works like existsListOts but for the second list; the two checks are independent, so
			// a request can carry either list, both or neither.
			return atom!=null;
		}
		catch (InvalidRequest ex)
		{
			return false;
		}
	}
}
