/*
 * Reads a request to insert work-order parts and records who sent it. initialize creates a fresh
 * typed request object, attaches a structure arranger and fills the object from the root element.
 * It then copies the caller's active session onto the same object. Parts are read back through
 * getWorkOrderPartCount, getWorkOrderPart and existsWorkOrderPart, and validateMandatoryFields
 * checks them through the stored arranger. A format error or a failure to get the session stops
 * construction with an unchecked exception.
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

public class CenManEmWorkOrderPartInsertRequestDOMImpl extends RequestDOMImp
		implements ICenManEmWorkOrderPartInsertRequest {
	// The __CenManEmWorkOrderPartInsert__ type
	// instance
	private ICenManEmWorkOrderPartInsertRequest.__CenManEmWorkOrderPartInsert__ mainObject;

	public CenManEmWorkOrderPartInsertRequestDOMImpl(Document doc) {
		super(doc);
		initialize();
	}

	/**
	 * Runs the whole setup again: a new typed object, a new parse and a new copy of the session.
	 */
	public final void setDocument(Document doc) {
		super.setDocument(doc);
		initialize();
	}

	private void initialize() {
		// Create the __CenManEmWorkOrderPartInsert__
		// instance
		mainObject = new ICenManEmWorkOrderPartInsertRequest.__CenManEmWorkOrderPartInsert__();

		// Instantiate a DOM structureArrangerImpl
		// and the top-most structure and set its
		// mandatory validation flag to off and
		// maxOccurrences constraint to on.
		try {
			StructureArrangerDOMImpl structureArranger = new StructureArrangerDOMImpl(
					mainObject, true, false);
			mainObject.writeArranger(structureArranger);
			structureArranger.fillFromNode(this.getDocument()
					.getDocumentElement());

			// The session is read after parsing, so a document that fails to parse never reaches
			// this step.
			Request.ActiveSession session = getActiveSession();
			// Copies eight fields one by one from the active session into a new Session, so the
			// typed object holds its own Session built from the session as it was at construction
			// time.
			mainObject.writeSession( new Session(session.getUser(), session.getCountry(), session.getLanguage(), session.getProfile(), session.getMethod(), session.getSessionId(), session.getSessionAuthorityId(), session.getIPAddress()));


		} catch (InvalidValueFormatException e) {
		  // Both failures are wrapped with the original exception as cause, so the full chain is
		  // kept; the constructor declares no checked exceptions.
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
	public ICenManEmWorkOrderPartInsertRequest.WorkOrderPart getWorkOrderPart(int i)
	throws InvalidRequest {
		// Index i addresses the parts read from the document; bound it with getWorkOrderPartCount.
		return mainObject.getWorkOrderPart(i);
	}

	@Override
	public boolean existsWorkOrderPart() {
		// Delegates the presence check for parts to the typed object filled in initialize.
		return mainObject.existsWorkOrderPart();
	}

}
