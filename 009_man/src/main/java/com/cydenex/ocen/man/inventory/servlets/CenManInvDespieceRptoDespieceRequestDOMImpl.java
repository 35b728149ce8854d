/*
 * Reads an incoming XML request into a typed structure and exposes its header and global parts.
 * Each time a document is supplied, initialize builds a new structure and fills it from the root
 * element through a StructureArrangerDOMImpl. It then attaches a Session copied from the active
 * session. The getters, the exists checks and validateMandatoryFields all read that same
 * structure.
 */
package com.cydenex.ocen.man.inventory.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManInvDespieceRptoDespieceRequestDOMImpl extends RequestDOMImp implements ICenManInvDespieceRptoDespieceRequest {

	public CenManInvDespieceRptoDespieceRequestDOMImpl(Document doc) {
		super(doc);
		// Must come after super(doc), because initialize reads the document back through
		// getDocument().
		initialize();
	}

	public final void setDocument(Document doc) {
		super.setDocument(doc);
		// Rebuilds the structure so the getters never return data from the previous document;
		// final stops subclasses from skipping this.
		initialize();
	}

	private ICenManInvDespieceRptoDespieceRequest.__CenManInvDespieceRptoDespiece__ mainObject;
	private void initialize() {
		mainObject = new ICenManInvDespieceRptoDespieceRequest.__CenManInvDespieceRptoDespiece__();
		try {
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			// The arranger is registered before filling so that validateMandatoryFields can later
			// recover it with readArranger.
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
			Request.ActiveSession a_actSess;
			a_actSess = getActiveSession();
			// Copies the eight active-session values into a new Session held by the structure.
			mainObject.writeSession(new Session(a_actSess.getUser(), a_actSess.getCountry(), a_actSess.getLanguage(), a_actSess.getProfile(), a_actSess.getMethod(), a_actSess.getSessionId(), a_actSess.getSessionAuthorityId(), a_actSess.getIPAddress()));
		} catch (InvalidValueFormatException e) {
			// Checked failures are rethrown unchecked with the cause kept, so neither the
			// constructor nor setDocument needs a throws clause.
			throw new RuntimeException(e);
		} catch (InvalidRequest e) {
			throw new RuntimeException(e);
		}
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public ICenManInvDespieceRptoDespieceRequest.Header getHeader() throws InvalidRequest {
		return ((ICenManInvDespieceRptoDespieceRequest.Header)mainObject.getHeader());
	}

	public boolean existsHeader() {
		try {
			// Yields false both when the header is null and when reading it throws InvalidRequest.
			return ((ICenManInvDespieceRptoDespieceRequest.Header)getHeader()) != null;
		} catch (InvalidRequest e) {
			return false;
		}
	}

	public ICenManInvDespieceRptoDespieceRequest.DespieceGlobal getDespieceGlobal() throws InvalidRequest {
		return ((ICenManInvDespieceRptoDespieceRequest.DespieceGlobal)mainObject.getDespieceGlobal());
	}

	public boolean existsDespieceGlobal() {
		try {
			return ((ICenManInvDespieceRptoDespieceRequest.DespieceGlobal)getDespieceGlobal()) != null;
		} catch (InvalidRequest e) {
			return false;
		}
	}

}
