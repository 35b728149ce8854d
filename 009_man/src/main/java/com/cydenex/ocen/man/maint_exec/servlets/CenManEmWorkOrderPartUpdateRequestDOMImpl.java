/*
 * Reads a request to update work-order parts and records who sent it. initialize creates a fresh
 * typed request object, attaches a structure arranger, fills the object from the root element,
 * then copies the active session onto it. Callers read the parts with getWorkOrderPartCount,
 * getWorkOrderPart and existsWorkOrderPart, and validateMandatoryFields uses the same stored
 * arranger. Any failure while parsing or fetching the session stops construction with an unchecked
 * exception that keeps the original as its cause.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManEmWorkOrderPartUpdateRequestDOMImpl extends RequestDOMImp
		implements ICenManEmWorkOrderPartUpdateRequest {
	// The __CenManEmWorkOrderPartUpdate__ type
	// instance
	private ICenManEmWorkOrderPartUpdateRequest.__CenManEmWorkOrderPartUpdate__ mainObject;

	public CenManEmWorkOrderPartUpdateRequestDOMImpl(Document doc) {
		super(doc);
		initialize();
	}

	/**
	 * Repeats the parse and the session copy, replacing the typed object built for the earlier
	 * document.
	 */
	public final void setDocument(Document doc) {
		super.setDocument(doc);
		initialize();
	}

	private void initialize() {
		// Create the __CenManEmWorkOrderPartUpdate__
		// instance
		mainObject = new ICenManEmWorkOrderPartUpdateRequest.__CenManEmWorkOrderPartUpdate__();

		// Instantiate a DOM structureArrangerImpl
		// and the top-most structure and set its
		// mandatory validation flag to off and
		// maxOccurrences constraint to on.
		try {
			StructureArrangerDOMImpl structureArranger = new StructureArrangerDOMImpl(
					mainObject, true, false);
			mainObject.writeArranger(structureArranger);
			// Parsing comes before the session step, so a format error is reported before the
			// session is touched.
			structureArranger.fillFromNode(this.getDocument()
					.getDocumentElement());

            // getActiveSession may throw InvalidRequest, and the catch below turns it into an
            // unchecked exception.
            Request.ActiveSession session = getActiveSession();
			// Builds a separate Session from eight fields of the active one, so the typed object
			// keeps the values read at construction.
			mainObject.writeSession( new Session(session.getUser(), session.getCountry(), session.getLanguage(), session.getProfile(), session.getMethod(), session.getSessionId(), session.getSessionAuthorityId(), session.getIPAddress()));

		} catch (InvalidValueFormatException e) {
		  // The exception itself is wrapped, not just its message, so its stack trace stays
		  // visible.
		  throw new RuntimeException(e);
		} catch (InvalidRequest e) {
		  throw new RuntimeException(e);
		}
	}

	@Override
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		StructureArrangerDOMImpl structureArranger = (StructureArrangerDOMImpl) mainObject
				.readArranger();
		structureArranger.validateTopMostStruct();
	}

	@Override
	public int getWorkOrderPartCount()
	throws InvalidRequest {
		return mainObject.getWorkOrderPartCount();
	}

	@Override
	public ICenManEmWorkOrderPartUpdateRequest.WorkOrderPart getWorkOrderPart(int i)
	throws InvalidRequest {
		// Index i selects among the parsed parts; getWorkOrderPartCount gives the bound.
		return mainObject.getWorkOrderPart(i);
	}

	@Override
	public boolean existsWorkOrderPart() {
		// Reports whether any part was present, as decided by the typed object.
		return mainObject.existsWorkOrderPart();
	}

}
