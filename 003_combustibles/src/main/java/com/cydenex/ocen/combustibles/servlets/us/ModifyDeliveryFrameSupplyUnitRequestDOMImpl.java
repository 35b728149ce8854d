/*
 * Parses an XML request for changing a supply unit's delivery frame into a structure, and also
 * records the caller's active session in it. initialize runs on construction and on each
 * setDocument. It fills the structure from the document root, then copies the session's user,
 * country, language, profile, method, ids and IP address into a new Session. The getters read the
 * frame and the supply unit. The exists methods turn a null value or an InvalidRequest into false.
 */
package com.cydenex.ocen.combustibles.servlets.us;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class ModifyDeliveryFrameSupplyUnitRequestDOMImpl 
	extends	RequestDOMImp 
implements 	IModifyDeliveryFrameSupplyUnitRequest {
	private IModifyDeliveryFrameSupplyUnitRequest.__ModifyDeliveryFrameSupplyUnit__ 
		mainObject;

	public ModifyDeliveryFrameSupplyUnitRequestDOMImpl(Document doc) {
		super(doc);
		initialize();
	}

	public final void setDocument(Document doc) {
		super.setDocument(doc);
		initialize();
	}

	private void initialize() {
		mainObject = new IModifyDeliveryFrameSupplyUnitRequest.__ModifyDeliveryFrameSupplyUnit__();
		try {
			StructureArrangerDOMImpl arranger = 
				new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
			// Session data is read only after the structure is filled. An InvalidRequest raised
			// while reading it is wrapped with its cause kept, the same way a format error is.
			Request.ActiveSession sess = getActiveSession();
			mainObject.writeSession(new Session(sess.getUser(), sess.getCountry(), sess.getLanguage(),
					sess.getProfile(), sess.getMethod(), sess.getSessionId(),
					sess.getSessionAuthorityId(), sess.getIPAddress()));
		} catch (InvalidValueFormatException e) {
			throw new RuntimeException(e);
		} catch (InvalidRequest e) {
			throw new RuntimeException(e);
		}
	}
	
	public void validateMandatoryFields() 
	throws MissingMandatoryFieldException,
			InvalidValueFormatException {
		
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}
	
	
	public IModifyDeliveryFrameSupplyUnitRequest.DeliveryFrame getDeliveryFrame()
	throws InvalidRequest {
		return mainObject.getDeliveryFrame();
	}

	/**
	 * True only when getDeliveryFrame returns a non-null value without throwing. For example, an
	 * InvalidRequest yields false, not an exception.
	 */
	public boolean existsDeliveryFrame() {
		try {
			return getDeliveryFrame() != null;
		} catch (InvalidRequest e1) {
			return false;
		}
	}
	
	public IModifyDeliveryFrameSupplyUnitRequest.SupplyUnit getSupplyUnit()
	throws InvalidRequest {
		return mainObject.getSupplyUnit();
	}

	/**
	 * Same rule as existsDeliveryFrame, applied to the supply unit.
	 */
	public boolean existsSupplyUnit() {
		try {
			return getSupplyUnit() != null;
		} catch (InvalidRequest e1) {
			return false;
		}
	}
}
