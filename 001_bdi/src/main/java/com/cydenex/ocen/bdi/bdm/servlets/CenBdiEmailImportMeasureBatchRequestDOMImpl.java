/*
 * Parses an e-mail import measure batch request: initialize builds a
 * __CenBdiEmailImportMeasureBatch__, fills it from the document root through a
 * StructureArrangerDOMImpl and copies the caller's active session into it, on construction and on
 * every setDocument. Path and e-mail getters read back from that object.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiEmailImportMeasureBatchRequestDOMImpl extends RequestDOMImp
	implements ICenBdiEmailImportMeasureBatchRequest
{
	private __CenBdiEmailImportMeasureBatch__	mainObject;

	public CenBdiEmailImportMeasureBatchRequestDOMImpl(Document data) 
	{
		super(data);
		initialize();
	}

	@Override
	public final void setDocument(Document data)
	{
		super.setDocument(data);
		initialize();
	}


	private void initialize() 
	{
		mainObject = new __CenBdiEmailImportMeasureBatch__();
		try	
		{
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl( mainObject, true, false );
			mainObject.writeArranger( arranger );
			arranger.fillFromNode( getDocument().getDocumentElement() );
			// The session is attached after the fields are filled; the active session's eight
			// values are copied one by one into a new Session.
			Request.ActiveSession activesession  = getActiveSession();
			mainObject.writeSession( new Session( activesession.getUser(),
             			activesession.getCountry(), activesession.getLanguage(), activesession.getProfile(), activesession.getMethod(), activesession.getSessionId(), activesession.getSessionAuthorityId(), activesession.getIPAddress() ) );
		}
		catch( InvalidValueFormatException ex) 
		{
			// Either checked failure is rethrown wrapped, so a bad document or session fails
			// construction.
			throw new RuntimeException(ex);
		}
		catch( InvalidRequest  ex ) 
		{
			throw new RuntimeException(ex);
		}
	}

	@Override
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
	 ((isf.servlets.StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}
	

	@Override
	public int getPathCount() throws InvalidRequest
	{
	     return mainObject.getPathCount();
	}

	@Override
	public Path getPath(int index) throws InvalidRequest
	{
	     return mainObject.getPath(index);
	}

	/**
	 * Unlike existsEmail, this asks the object itself rather than checking a getter's result.
	 */
	@Override
	public boolean existsPath()
	{
	      return mainObject.existsPath();
	}

	@Override
	public String getEmail() throws InvalidRequest
	{
	     return mainObject.getEmail();
	}

	/**
	 * False both when the e-mail is null and when reading it throws InvalidRequest.
	 */
	@Override
	public boolean existsEmail()
	{
		try 
		{
			return getEmail()!=null;
		}
		catch( InvalidRequest exception ) 
		{
			return false;
		}
	}
}
