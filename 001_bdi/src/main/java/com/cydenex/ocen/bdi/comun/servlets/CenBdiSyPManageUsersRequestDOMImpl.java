/*
 * Reads an incoming XML request for managing users and exposes its user data. initialize rebuilds
 * the holder and fills it from the document root, then copies the request's active session details
 * into it. It runs at construction and on every setDocument call. getUserData reads the holder.
 * existsUserData turns both failure and absence into a plain boolean.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiSyPManageUsersRequestDOMImpl extends RequestDOMImp implements ICenBdiSyPManageUsersRequest
{
	private ICenBdiSyPManageUsersRequest.__CenBdiSyPManageUsers__ mainObject;

	public CenBdiSyPManageUsersRequestDOMImpl(Document aDocument)
	{
		super(aDocument);
		initialize();
	}

	public final void setDocument(Document aDocument)
	{
		super.setDocument(aDocument);
		initialize();
	}

	private void initialize()
	{
		mainObject = new ICenBdiSyPManageUsersRequest.__CenBdiSyPManageUsers__();
		try
		{
			StructureArrangerDOMImpl mainObjectAsf = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(mainObjectAsf);
			mainObjectAsf.fillFromNode(getDocument().getDocumentElement());
			// The session is copied only after the fields are filled, and it is rewritten for each
			// new document.
			Request.ActiveSession activeSession = this.getActiveSession();
			// Session takes eight values in a fixed order: user, country, language, profile,
			// method, session id, session authority id and IP address. Reordering them would shift
			// the values into the wrong fields.
			mainObject.writeSession
			(
				new Session
				(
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
		catch (InvalidValueFormatException iveExc)
		{
			// Unlike the other request classes here, the original exception is kept as the cause.
			throw new RuntimeException(iveExc);
		}
		catch (InvalidRequest irExc)
		{
			// An InvalidRequest raised while reading or writing the session also becomes
			// unchecked, so the constructor and setDocument declare no checked exceptions.
			throw new RuntimeException(irExc);
		}
	}

	public void validateMandatoryFields()
	  throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public UserData getUserData()
	  throws InvalidRequest
	{
		return mainObject.getUserData();
	}
	
	/**
	 * Returns false both when getUserData throws InvalidRequest and when it returns null. It
	 * returns true only when a non-null value is read.
	 */
	public boolean existsUserData()
	{
		boolean resp = false;
		try
		{
			resp = getUserData() != null;
		}
		catch(InvalidRequest ex)
		{
			resp = false;
		}
		
		return resp;
	}
}
