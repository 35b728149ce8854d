package com.cydenex.ocen.bdi.ig.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Request wrapper for UpdateTypeIG. It parses the DOM document into mainObject and attaches the
 * active session's values.
 */
public class CenBdiIgUpdateTypeIGRequestDOMImpl extends RequestDOMImp implements ICenBdiIgUpdateTypeIGRequest
{

	private ICenBdiIgUpdateTypeIGRequest.__CenBdiIgUpdateTypeIG__  mainObject;

	/**
	 * Constructs an instance of this class from a DOM Document.
	 *
	 * @param   document  a DOM Document.
	 */
	public CenBdiIgUpdateTypeIGRequestDOMImpl(Document document)
	{
		super(document);
		initialize();
	}

	/** Sets the DOM document. */
	public final void setDocument(Document document)
	{
		// initialize builds a new mainObject, so values parsed from the previous document are
		// dropped.
		super.setDocument(document);
		initialize();
	}

	private void initialize()
	{
		// Create the main object's instance
		mainObject = new ICenBdiIgUpdateTypeIGRequest.__CenBdiIgUpdateTypeIG__();

		// Fill the object hierarchy with the request values
		try
		{
			StructureArrangerDOMImpl oArranger = new StructureArrangerDOMImpl(mainObject, true, false);
			// The arranger is stored before filling so that validateMandatoryFields can read it
			// back. Its cast holds because initialize only ever stores a StructureArrangerDOMImpl.
			mainObject.writeArranger(oArranger);
			oArranger.fillFromNode(getDocument().getDocumentElement());

			// Add properties to the exchange structure
			Request.ActiveSession session = getActiveSession();
			mainObject.writeSession(new Session(
					session.getUser(),
					session.getCountry(),
					session.getLanguage(),
					session.getProfile(),
					session.getMethod(),
					session.getSessionId(),
					session.getSessionAuthorityId(),
					session.getIPAddress()));
		}
		catch (InvalidValueFormatException ex)
		{
			// The constructor and setDocument declare no checked exceptions, so parse and session
			// failures are rethrown unchecked with the cause kept.
			throw new RuntimeException(ex);
		}
		catch (InvalidRequest ex)
		{
			throw new RuntimeException(ex);
		}
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)(mainObject.readArranger())).validateTopMostStruct();
	}

	public ICenBdiIgUpdateTypeIGRequest.Global getGlobal() throws InvalidRequest 
	{
		return mainObject.getGlobal();
	}

	/** Returns true when the request knows how to get the value, or false otherwise. */
	public boolean existsGlobal()
	{
		try
		{
			// Returns false both when Global is null and when reading it throws.
			return getGlobal() != null;
		}
		catch (InvalidRequest ex)
		{
			return false;
		}
	}
	
}
