/*
 * Reads a request XML document into a __CenBdiUsersByToolbarAction__ holder and exposes its
 * toolbar, accion, nodo, indicator and user-id values. The constructor and setDocument both call
 * initialize. initialize builds a fresh holder, binds a StructureArrangerDOMImpl to it, fills it
 * from the document's root element and copies the active session into it. Each getter delegates to
 * the holder, and each exists method wraps its getter.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;

import org.w3c.dom.Document;

public class CenBdiUsersByToolbarActionRequestDOMImpl extends RequestDOMImp implements ICenBdiUsersByToolbarActionRequest{

	public CenBdiUsersByToolbarActionRequestDOMImpl(org.w3c.dom.Document sourceDocument){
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
		// A new holder is made on every call, so after setDocument none of the previous document's
		// values remain in it.
		this.mainObject = new __CenBdiUsersByToolbarAction__();
		try
		{
			isf.servlets.StructureArrangerDOMImpl lAr = new isf.servlets.StructureArrangerDOMImpl( mainObject,true,false );
			// The arranger is registered with the holder before it is filled.
			// validateMandatoryFields later reads this same instance back and casts it, so it must
			// stay a StructureArrangerDOMImpl.
			mainObject.writeArranger( lAr );
			lAr.fillFromNode( getDocument().getDocumentElement() );
			Request.ActiveSession lS = getActiveSession();
			mainObject.writeSession( new Session( lS.getUser(), lS.getCountry(), lS.getLanguage(), lS.getProfile(), lS.getMethod(), lS.getSessionId(), lS.getSessionAuthorityId(), lS.getIPAddress() ) );
		}
		catch( InvalidValueFormatException e ){
			// Both checked failures are rethrown as RuntimeException, so a malformed document
			// makes the constructor or setDocument fail unchecked, with the original exception as
			// the cause.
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

	public java.lang.String getToolbar()throws InvalidRequest 
	{
		return mainObject.getToolbar();
	}

	/**
	 * Returns false when the value is null or when reading it throws InvalidRequest. The other
	 * exists methods below follow the same rule.
	 */
	public boolean existsToolbar(){
		try{
			return getToolbar() != null;
		}
		catch( InvalidRequest e ){
			return false;
		}
	}

	public java.lang.String getAccion()throws InvalidRequest 
	{
		return mainObject.getAccion();
	}

	public boolean existsAccion(){
		try{
			return getAccion() != null;
		}
		catch( InvalidRequest e ){
			return false;
		}
	}

	public java.lang.Long getNodo()throws InvalidRequest 
	{
		return mainObject.getNodo();
	}

	public boolean existsNodo(){
		try{
			return getNodo() != null;
		}
		catch( InvalidRequest e ){
			return false;
		}
	}

	public java.lang.String getIndOcensyp()throws InvalidRequest 
	{
		return mainObject.getIndOcensyp();
	}

	public boolean existsIndOcensyp(){
		try{
			return getIndOcensyp() != null;
		}
		catch( InvalidRequest e ){
			return false;
		}
	}

	public java.lang.String getIndFlgEmpresa()throws InvalidRequest 
	{
		return mainObject.getIndFlgEmpresa();
	}

	public boolean existsIndFlgEmpresa(){
		try{
			return getIndFlgEmpresa() != null;
		}
		catch( InvalidRequest e ){
			return false;
		}
	}

	public long getIdUser()throws InvalidRequest 
	{
		return mainObject.getIdUser();
	}

	/**
	 * getIdUser returns a primitive long, so there is no null case. Any value, including 0, counts
	 * as present, and only an InvalidRequest gives false.
	 */
	public boolean existsIdUser(){
		try{
		getIdUser();
			return true;
		}
		catch( InvalidRequest e ){
			return false;
		}
	}

	private __CenBdiUsersByToolbarAction__ mainObject;
}
