/*
 * Parses an export-file valid-equivalence-code request: initialize builds a
 * __CenBdiExportFileValidEquivalenceCode__, fills it from the document root through a
 * StructureArrangerDOMImpl and adds the caller's active session, on construction and again on
 * every setDocument. getItemValid reads from that object, and existsItemValid wraps it as a
 * presence check.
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

public class CenBdiExportFileValidEquivalenceCodeRequestDOMImpl extends RequestDOMImp
	implements ICenBdiExportFileValidEquivalenceCodeRequest
{
	private __CenBdiExportFileValidEquivalenceCode__	mainObject;

	public CenBdiExportFileValidEquivalenceCodeRequestDOMImpl(Document data) 
	{
		super(data);
		initialize();
	}

	@Override
	public final void setDocument(Document data)
	{
		// The base document is swapped before initialize, so the rebuilt object reads the new root
		// element.
		super.setDocument(data);
		initialize();
	}


	private void initialize() 
	{
		mainObject = new __CenBdiExportFileValidEquivalenceCode__();
		try	
		{
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl( mainObject, true, false );
			mainObject.writeArranger( arranger );
			arranger.fillFromNode( getDocument().getDocumentElement() );
			// The active session's eight values are copied into a new Session after the fields are
			// filled.
			Request.ActiveSession activesession  = getActiveSession();
			mainObject.writeSession( new Session( activesession.getUser(),
             			activesession.getCountry(), activesession.getLanguage(), activesession.getProfile(), activesession.getMethod(), activesession.getSessionId(), activesession.getSessionAuthorityId(), activesession.getIPAddress() ) );
		}
		catch( InvalidValueFormatException ex) 
		{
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
	public ItemValid getItemValid() throws InvalidRequest
	{
	     return mainObject.getItemValid();
	}

	@Override
	public boolean existsItemValid()
	{
		// Both a null ItemValid and an InvalidRequest from the getter give false.
		try 
		{
			return getItemValid()!=null;
		}
		catch( InvalidRequest exception ) 
		{
			return false;
		}
	}
}
