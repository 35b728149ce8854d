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
 * Request read from a DOM document, together with a copy of the caller's active session. The
 * constructor and setDocument both rebuild mainObject, replacing earlier fields and session.
 */
public class CenmanEmOrdenTrabajoInsertRequestDOMImpl extends RequestDOMImp implements ICenmanEmOrdenTrabajoInsertRequest {

	/**
	 * the main structure object
	 */
	private __CenmanEmOrdenTrabajoInsert__	mainObject		=	null;
	
	
	public CenmanEmOrdenTrabajoInsertRequestDOMImpl (Document doc) 
	{ 
		super (doc); 
		initialize ();
	}
	
	public final void setDocument (Document doc)
	{
		super.setDocument (doc); 
		initialize ();
	}
	
	private void initialize ()
	{
		/** creating the main structure object */
		mainObject		=	new __CenmanEmOrdenTrabajoInsert__ ();

		/** creating the arranger for this object */
		StructureArrangerDOMImpl arranger	=	null;

		try
		{
			arranger	=	new StructureArrangerDOMImpl (mainObject, true, false);
			mainObject.writeArranger (arranger);
			arranger.fillFromNode (this.getDocument().getDocumentElement());
			
			/** the session */
			/** copying the session being used for this request into a new session and adding it to the object */
			Request.ActiveSession sess				=	this.getActiveSession ();
			// A new Session is built from the active session's user, country, language, profile,
			// method, session ids and IP address. It is written into mainObject after the fields
			// are filled.
			Session sessionWriter	=	new Session (
																				sess.getUser(),
																				sess.getCountry(),
																				sess.getLanguage(),
																				sess.getProfile(),
																				sess.getMethod(),
																				sess.getSessionId(),
																				sess.getSessionAuthorityId(),
																				sess.getIPAddress()
																			);
			mainObject.writeSession (sessionWriter);
		}
		catch (InvalidValueFormatException exc)
		{
			// Format and request errors are wrapped with their cause in RuntimeException, so no
			// checked exception is declared.
			throw	new	RuntimeException (exc);
		}
		catch (InvalidRequest exc)
		{
			throw	new	RuntimeException (exc);
		}
	}
	
	/**
	 * validating the mandatory fields
	 * @throws MissingMandatoryFieldException
	 * @throws InvalidValueFormatException
	 */
	public void validateMandatoryFields () throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		/** getting the arranger */
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct ();
	}
	
	/** 
	 * the getter for InsertGlobal object
	 * @throws InvalidRequest 
	 */
	public InsertGlobal getInsertGlobal () throws InvalidRequest    { return (mainObject.getInsertGlobal()); } 
	
	/** 
	 * the existance method for InsertGlobal object
	 */
	public  boolean  existsInsertGlobal () 
	{ 
		// An InvalidRequest from the getter counts as absent, the same as a null InsertGlobal.
		try { return (getInsertGlobal() != null); }
		catch (InvalidRequest exc) { return (false); }
	}
}
