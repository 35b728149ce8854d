/*
 * Parses a spare-part detail insert request from a DOM document and attaches the caller's session
 * to it. initialize fills a __CenmanEmSpareInsertDetail__ from the root element through a
 * StructureArrangerDOMImpl, then builds a Session from the active session's fields and writes it
 * into that object. getHeader and getMaintData return the parsed parts. The exists methods turn a
 * missing part or an InvalidRequest into false, and validateMandatoryFields checks everything
 * through the arranger.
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

/**
 * Implementation of interface ICenmanEmSpareInsertDetailRequest DOM.
 *
 */
public class CenmanEmSpareInsertDetailRequestDOMImpl extends RequestDOMImp implements ICenmanEmSpareInsertDetailRequest
{
	private __CenmanEmSpareInsertDetail__ mainObject;

	public CenmanEmSpareInsertDetailRequestDOMImpl( Document document )
	{
		super( document );
		initialize();
	}

	public final void setDocument( Document document )
	{
		super.setDocument( document );
		initialize();
	}

	private void initialize()
	{
		mainObject = new __CenmanEmSpareInsertDetail__();
		try
		{
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl( mainObject, true, false );
			mainObject.writeArranger( arranger );
			arranger.fillFromNode( getDocument().getDocumentElement() );
			// The session is written only after filling succeeds. If getActiveSession throws
			// InvalidRequest, the object stays filled but without a session.
			Request.ActiveSession activeSession = getActiveSession();
			// The eight active-session values go into the Session constructor in this order: user,
			// country, language, profile, method, session id, authority id, IP address.
			mainObject.writeSession( new Session( activeSession.getUser(), activeSession.getCountry(), activeSession.getLanguage(), activeSession.getProfile(), activeSession.getMethod(), activeSession.getSessionId(), activeSession.getSessionAuthorityId(), activeSession.getIPAddress() ) );
		}
		catch (InvalidValueFormatException ex)
		{
			// Unlike the other request parsers here, the whole exception is wrapped, so its
			// original stack trace stays available as the cause.
			throw new RuntimeException( ex );
		}
		catch (InvalidRequest ex)
		{
			throw new RuntimeException( ex );
		}
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		( (StructureArrangerDOMImpl)mainObject.readArranger() ).validateTopMostStruct();
	}

	public ICenmanEmSpareInsertDetailRequest.Header getHeader() throws InvalidRequest
	{
		return mainObject.getHeader();
	}

	/**
	 * Returns false both when getHeader yields null and when it throws InvalidRequest, so callers
	 * can test for the header without handling the checked exception.
	 */
	public boolean existsHeader()
	{
		try
		{
			return getHeader() != null;
		}
		catch (InvalidRequest e)
		{
			return false;
		}
	}
	public ICenmanEmSpareInsertDetailRequest.MaintData getMaintData() throws InvalidRequest
	{
		return mainObject.getMaintData();
	}

	/**
	 * Same pattern as existsHeader: a null result or an InvalidRequest from getMaintData both give
	 * false.
	 */
	public boolean existsMaintData()
	{
		try
		{
			return getMaintData() != null;
		}
		catch (InvalidRequest e)
		{
			return false;
		}
	}
}
