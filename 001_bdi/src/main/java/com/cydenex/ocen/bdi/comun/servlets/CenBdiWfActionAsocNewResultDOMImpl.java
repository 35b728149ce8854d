/*
 * Prepares the result for the ModelAsocList request. A __CenBdiWfActionAsocNew__ holder is bound
 * to a StructureArrangerDOMImpl that uses the result document's root element as its source node.
 * setReturn records a Long in the holder. The session setters keep the superclass and the holder
 * consistent by updating the superclass first and then writing the holder a new Session with one
 * field replaced. Both constructors and setDocument go through initialize.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Session;

import org.w3c.dom.Document;

public class CenBdiWfActionAsocNewResultDOMImpl extends ResultDOMImpl implements ICenBdiWfActionAsocNewResult{

	public CenBdiWfActionAsocNewResultDOMImpl() throws InvalidResult{
		super();
		initialize();
	}

	public CenBdiWfActionAsocNewResultDOMImpl(org.w3c.dom.Document sourceDocument) throws InvalidResult{
		super( sourceDocument );
		initialize();
	}

	final public void setDocument(Document sourceDocument)
	{
		super.setDocument( sourceDocument );
		// The holder is recreated, so a return value stored earlier does not survive a document
		// change.
		initialize();
	}

	private void initialize(){
		mainObject = new __CenBdiWfActionAsocNew__();
		// No session is written during initialize, so the holder's session comes only from what
		// the setters below write.
		isf.servlets.StructureArrangerDOMImpl lAr = new isf.servlets.StructureArrangerDOMImpl(mainObject,false,true);
		mainObject.writeArranger(lAr);
		lAr.setSourceNode( getDocument().getDocumentElement() );
	}

	public void setLanguage( isf.servlets.Language r ) throws InvalidResult{
		super.setLanguage( r );
		// Only the language position gets r, and the other seven values are read from the holder's
		// current session. For example, (u, c, l0, p, m, s, a, ip) becomes (u, c, r, p, m, s, a,
		// ip).
		mainObject.writeSession( new Session( mainObject.readSession().getUser(), mainObject.readSession().getCountry(),r , mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress() ) );
	}
	public void setCountry( isf.servlets.Country r ) throws InvalidResult{
		super.setCountry( r );
		// Updating the superclass first means an InvalidResult from it leaves the holder's session
		// unchanged.
		mainObject.writeSession( new Session( mainObject.readSession().getUser(), r, mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress() ) );
	}
	public void setMethod( isf.servlets.Method r ) throws InvalidResult{
		super.setMethod( r );
		mainObject.writeSession( new Session( mainObject.readSession().getUser(), mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), r, mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress() ) );
	}
	public void setUser( isf.servlets.User r ) throws InvalidResult{
		super.setUser( r );
		mainObject.writeSession( new Session( r, mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress() ) );
	}
	public void setProfile( isf.servlets.Profile r ) throws InvalidResult{
		super.setProfile( r );
		// The profile is the fourth constructor argument.
		mainObject.writeSession( new Session( mainObject.readSession().getUser(), mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(), r, mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress() ) );
	}
	public void setSessionId( java.lang.String r ) throws InvalidResult{
		super.setSessionId( r );
		mainObject.writeSession( new Session( mainObject.readSession().getUser(), mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), r, mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress() ) );
	}
	public void setSessionAuthorityId( java.lang.String r ) throws InvalidResult{
		super.setSessionAuthorityId( r );
		// The authority id takes the seventh position, and the IP address is passed through
		// unchanged, as in every setter here.
		mainObject.writeSession( new Session( mainObject.readSession().getUser(), mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), r, mainObject.readSession().getIPAddress() ) );
	}
	
	public void validateMandatoryFields() throws MissingMandatoryFieldException,InvalidValueFormatException
	{
		((isf.servlets.StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void setReturn( java.lang.Long p )throws InvalidResult 
	{
		// Writes into the holder from the most recent initialize call.
		this.mainObject.setReturn( p );
	}

	private __CenBdiWfActionAsocNew__ mainObject;
}
