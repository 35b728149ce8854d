/*
 * Reads a CenBdmUpdateAssignForToMeasurement request from a DOM document into a typed structure
 * and also stores a copy of the caller's active session in it. initialize, run by the constructor
 * and by setDocument, first fills the structure from the document root, then writes the session,
 * so both come from the same setup pass. Callers read the list of AssignForMeasurement entries
 * through the count, indexed getter and existence check.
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

public class CenBdmUpdateAssignForToMeasurementRequestDOMImpl extends RequestDOMImp implements ICenBdmUpdateAssignForToMeasurementRequest
{
	/**
	 * Parsed request plus session copy; rebuilt on each initialize.
	 */
	private ICenBdmUpdateAssignForToMeasurementRequest.__CenBdmUpdateAssignForToMeasurement__	mainObject;

	
	/**
	 * Create new instance to handle <b>CenBdmUpdateAssignForToMeasurement</b> DOM structures
	 */
	public CenBdmUpdateAssignForToMeasurementRequestDOMImpl (Document newDocument)
	{
		super(newDocument);
		initialize();
	}

	public final void setDocument (Document newDocument)
	{
		super.setDocument(newDocument);
		initialize();
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException,
			InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	private void initialize()
	{
		mainObject= new ICenBdmUpdateAssignForToMeasurementRequest.__CenBdmUpdateAssignForToMeasurement__();
		
		try
		{
			// Same reading setup as the other request classes: built with (true, false), then
			// filled from the root element.
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			
			arranger.fillFromNode(getDocument().getDocumentElement());
			
			// Copy the active session of the request into the structure
			Request.ActiveSession session = getActiveSession();
			// Session is built from eight values of the active session, in the order user,
			// country, language, profile, method, session id, session authority id and IP address;
			// a wrong order in this constructor call would swap fields silently.
			mainObject.writeSession(new Session(session.getUser(), session.getCountry(), session.getLanguage(), session.getProfile(), session.getMethod(), session.getSessionId(), session.getSessionAuthorityId(), session.getIPAddress()));
		}
		catch(InvalidValueFormatException ivfex)
		{
			// Both checked exceptions are wrapped with the original as cause, unlike the
			// message-only wrapping in some sibling classes.
			throw new RuntimeException(ivfex);
		}
		catch(InvalidRequest ireq)
		{
			throw new RuntimeException(ireq);
		}
	}

	/**
	 * Count of entries parsed from the document; meant to be used together with the indexed
	 * getter.
	 */
	public int getAssignForMeasurementCount()throws InvalidRequest {
		return mainObject.getAssignForMeasurementCount();
	}

	public AssignForMeasurement getAssignForMeasurement(int index)throws InvalidRequest {
		return mainObject.getAssignForMeasurement(index);
	}

	/**
	 * Forwards directly to the structure, without the try/catch that the other exists methods in
	 * this package use.
	 */
	public boolean existsAssignForMeasurement (){
		return mainObject.existsAssignForMeasurement();
	}
}
