/*
 * Builds the result side of the toolbar-users exchange around a __CenBdiUsersByToolbarAction__
 * holder. The holder is bound to a StructureArrangerDOMImpl whose source node is the root of the
 * result document. The object can be created without a document or from a supplied one, and
 * setDocument rebuilds the holder the same way. setListaUsuarios stores the output list in the
 * holder. Each session setter updates the superclass first, then writes a rebuilt Session into the
 * holder, so both keep the same values.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Session;

import org.w3c.dom.Document;

public class CenBdiUsersByToolbarActionResultDOMImpl extends ResultDOMImpl implements ICenBdiUsersByToolbarActionResult{

	public CenBdiUsersByToolbarActionResultDOMImpl() throws InvalidResult{
		super();
		initialize();
	}

	public CenBdiUsersByToolbarActionResultDOMImpl(org.w3c.dom.Document sourceDocument) throws InvalidResult{
		super( sourceDocument );
		initialize();
	}

	final public void setDocument(Document sourceDocument)
	{
		super.setDocument( sourceDocument );
		// initialize builds a new holder here, so values stored in the previous holder, such as a
		// list already set, are not carried into the new one.
		initialize();
	}

	private void initialize(){
		mainObject = new __CenBdiUsersByToolbarAction__();
		// Unlike the request side, the arranger is only pointed at the root element with
		// setSourceNode instead of being filled from it, and no session is written here.
		isf.servlets.StructureArrangerDOMImpl lAr = new isf.servlets.StructureArrangerDOMImpl(mainObject,false,true);
		mainObject.writeArranger(lAr);
		lAr.setSourceNode( getDocument().getDocumentElement() );
	}

	public void setLanguage( isf.servlets.Language r ) throws InvalidResult{
		super.setLanguage( r );
		// The new language takes the third position, and the other seven values are read back from
		// the holder's current session. For example, (u, c, oldLang, p, m, s, a, ip) becomes (u,
		// c, r, p, m, s, a, ip).
		mainObject.writeSession( new Session( mainObject.readSession().getUser(), mainObject.readSession().getCountry(),r , mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress() ) );
	}
	public void setCountry( isf.servlets.Country r ) throws InvalidResult{
		// The superclass is updated before the holder, so if super.setCountry throws InvalidResult
		// the holder's session stays as it was.
		super.setCountry( r );
		mainObject.writeSession( new Session( mainObject.readSession().getUser(), r, mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress() ) );
	}
	public void setMethod( isf.servlets.Method r ) throws InvalidResult{
		super.setMethod( r );
		// The method is the fifth constructor argument, so r replaces only that position.
		mainObject.writeSession( new Session( mainObject.readSession().getUser(), mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), r, mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress() ) );
	}
	public void setUser( isf.servlets.User r ) throws InvalidResult{
		super.setUser( r );
		mainObject.writeSession( new Session( r, mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress() ) );
	}
	public void setProfile( isf.servlets.Profile r ) throws InvalidResult{
		super.setProfile( r );
		mainObject.writeSession( new Session( mainObject.readSession().getUser(), mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(), r, mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress() ) );
	}
	public void setSessionId( java.lang.String r ) throws InvalidResult{
		super.setSessionId( r );
		mainObject.writeSession( new Session( mainObject.readSession().getUser(), mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), r, mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress() ) );
	}
	public void setSessionAuthorityId( java.lang.String r ) throws InvalidResult{
		super.setSessionAuthorityId( r );
		// Every setter here passes the current IP address through unchanged, because none of them
		// takes it as an argument.
		mainObject.writeSession( new Session( mainObject.readSession().getUser(), mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), r, mainObject.readSession().getIPAddress() ) );
	}
	
	public void validateMandatoryFields() throws MissingMandatoryFieldException,InvalidValueFormatException
	{
		((isf.servlets.StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void setListaUsuarios( ListaUsuarios p )throws InvalidResult 
	{
		// Stores the list in the holder made by the latest initialize call.
		this.mainObject.setListaUsuarios( p );
	}

	private __CenBdiUsersByToolbarAction__ mainObject;
}
