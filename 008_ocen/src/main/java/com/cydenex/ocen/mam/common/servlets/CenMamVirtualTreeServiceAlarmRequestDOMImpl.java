/*
 * Turns an incoming XML DOM document into the typed alarm request tree of
 * __CenMamVirtualTreeServiceAlarm__ and records the caller's session for the current thread. The
 * constructor and setDocument both rebuild the tree through initialize, so the structure always
 * matches the latest document. getGlobal and existsGlobal then read from that tree, and
 * validateMandatoryFields checks it through the DOM arranger attached during initialize.
 */
package com.cydenex.ocen.mam.common.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenMamVirtualTreeServiceAlarmRequestDOMImpl
	extends RequestDOMImp
	implements ICenMamVirtualTreeServiceAlarmRequest
{
	private __CenMamVirtualTreeServiceAlarm__ mainObject;
		
	public CenMamVirtualTreeServiceAlarmRequestDOMImpl(Document doc)
	{
		super(doc);
		initialize();
	}

	public final void setDocument( Document doc )
	{
		// Super goes first so that initialize reads the new document's root element, not the old
		// one.
		super.setDocument(doc);
		initialize();
	}
	
	private void initialize()
	{
		mainObject = new __CenMamVirtualTreeServiceAlarm__();
		try
		{
			StructureArrangerDOMImpl arranger =
				new StructureArrangerDOMImpl( mainObject, true, false );
			// The arranger is attached before filling so that validateMandatoryFields can later
			// fetch this same DOM arranger with readArranger and cast it safely to
			// StructureArrangerDOMImpl.
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
			Request.ActiveSession activeSession = getActiveSession();
            // writeSession stores this copy in a static thread-local, so it is seen by later code
            // on the same thread rather than being tied to this object.
            mainObject.writeSession(new Session(activeSession.getUser(), activeSession.getCountry(), activeSession.getLanguage(), activeSession.getProfile(), activeSession.getMethod(), activeSession.getSessionId(), activeSession.getSessionAuthorityId(), activeSession.getIPAddress()));
		}
		catch( InvalidValueFormatException e ) 
		{
			// Checked parse errors are wrapped with their cause kept, so the constructor and
			// setDocument need not declare them.
			throw new RuntimeException(e);
		}
		catch (InvalidRequest e) {
			
			throw new RuntimeException(e);
		}
	}	

	public void validateMandatoryFields  ()
		throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)(mainObject.readArranger())).validateTopMostStruct();
	}

	/* (non-Javadoc)
	 * @see com.cydenex.ocen.mam.common.servlets.ICenMamVirtualTreeServiceAlarmRequest#getGlobal()
	 */
	public Global getGlobal() throws InvalidRequest {
		return mainObject.getGlobal();
	}

	/* (non-Javadoc)
	 * @see com.cydenex.ocen.mam.common.servlets.ICenMamVirtualTreeServiceAlarmRequest#existsGlobal()
	 */
	public boolean existsGlobal() {
		try {
			return getGlobal() != null;
		} catch (InvalidRequest e) {
			
			return false;
		}
	}
}
