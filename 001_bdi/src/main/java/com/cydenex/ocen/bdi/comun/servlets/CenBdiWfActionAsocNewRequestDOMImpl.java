/*
 * Reads a request document into a __CenBdiWfActionAsocNew__ holder and exposes its ModelAsocList.
 * initialize runs from the constructor and from setDocument: it replaces the holder, fills it from
 * the root element and copies the active session. Bad input surfaces as a RuntimeException.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;

import org.w3c.dom.Document;

public class CenBdiWfActionAsocNewRequestDOMImpl extends RequestDOMImp implements ICenBdiWfActionAsocNewRequest{

	public CenBdiWfActionAsocNewRequestDOMImpl(org.w3c.dom.Document sourceDocument){
		super( sourceDocument );
		initialize();
	}

	@Override
	final public void setDocument(Document sourceDocument)
	{
		super.setDocument( sourceDocument );
		initialize();
	}

	private void initialize()
	{
		// Building a fresh holder keeps the list from one document out of the next after
		// setDocument.
		this.mainObject = new __CenBdiWfActionAsocNew__();
		try
		{
			isf.servlets.StructureArrangerDOMImpl lAr = new isf.servlets.StructureArrangerDOMImpl( mainObject,true,false );
			mainObject.writeArranger( lAr );
			lAr.fillFromNode( getDocument().getDocumentElement() );
			Request.ActiveSession lS = getActiveSession();
			// Session values are copied from the active session in the constructor's order, ending
			// with the IP address.
			mainObject.writeSession( new Session( lS.getUser(), lS.getCountry(), lS.getLanguage(), lS.getProfile(), lS.getMethod(), lS.getSessionId(), lS.getSessionAuthorityId(), lS.getIPAddress() ) );
		}
		catch( InvalidValueFormatException e ){
			throw new RuntimeException( e );
		}
		catch( InvalidRequest e ){
			throw new RuntimeException( e );
		}
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException,InvalidValueFormatException
	{
		((isf.servlets.StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public com.cydenex.ocen.bdi.comun.servlets.ICenBdiWfActionAsocNewRequest.ModelAsocList getModelAsocList()throws InvalidRequest 
	{
		return mainObject.getModelAsocList();
	}

	/**
	 * Returns false for a null list or an InvalidRequest while reading it, and true otherwise.
	 */
	public boolean existsModelAsocList(){
		try{
			return getModelAsocList() != null;
		}
		catch( InvalidRequest e ){
			return false;
		}
	}

	private __CenBdiWfActionAsocNew__ mainObject;
}
