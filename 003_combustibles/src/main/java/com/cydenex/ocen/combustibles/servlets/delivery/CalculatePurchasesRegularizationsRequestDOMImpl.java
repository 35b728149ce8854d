/*
 * Wraps a parsed XML document as the CalculatePurchasesRegularizations request. The constructor
 * and every setDocument call run initialize, which builds a fresh main object, attaches a
 * StructureArrangerDOMImpl to it and fills it from the document's root element. Initialize then
 * copies the caller's active session into that object. The typed getters read values back from the
 * main object, and each exists method turns a null value or an InvalidRequest into false.
 */
package com.cydenex.ocen.combustibles.servlets.delivery;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 *Implementacion DOM de la request <b>CalculatePurchasesRegularizations</b>.
 *
**/
public class CalculatePurchasesRegularizationsRequestDOMImpl extends RequestDOMImp implements ICalculatePurchasesRegularizationsRequest {
	/**
	 * Holds the parsed values, the arranger and the session; it is replaced on every initialize,
	 * so it always reflects the latest document.
	 */
	private __CalculatePurchasesRegularizations__ mainObject;


	/**
	 * initialize runs after super so that getDocument already returns myDocument.
	 */
	public CalculatePurchasesRegularizationsRequestDOMImpl(Document myDocument) {
		super(myDocument);
		initialize();
	}

	/**
	 * Final, so a document swap cannot bypass initialize; values parsed from the previous document
	 * are discarded.
	 */
	@Override
	public final void setDocument(Document myDocument) {
		super.setDocument(myDocument);
		initialize();
	}

	/**
	 * The arranger is stored in the main object so that validateMandatoryFields can later fetch it
	 * with readArranger.
	 */
	private void initialize() {
		mainObject = new __CalculatePurchasesRegularizations__();
		try {
			StructureArrangerDOMImpl Arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(Arranger);
			Arranger.fillFromNode(getDocument().getDocumentElement());
			Request.ActiveSession session = getActiveSession();
			// All eight session values are copied field by field into a new isf.servlets.Session
			// owned by the main object.
			mainObject.writeSession(
				new isf.servlets.Session(session.getUser(), session.getCountry(), session.getLanguage(), session.getProfile(), session.getMethod(), session.getSessionId(), session.getSessionAuthorityId(), session.getIPAddress()));
		} catch (InvalidValueFormatException ex) {
			// Checked parsing failures are rethrown unchecked with the original exception kept as
			// the cause, so neither the constructor nor setDocument declares them.
			throw new RuntimeException(ex);
		} catch (InvalidRequest ex) {
			throw new RuntimeException(ex);
		}
	}
	/**
	 * The cast depends on initialize having stored a StructureArrangerDOMImpl.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}
	public ICalculatePurchasesRegularizationsRequest.AccountingDeliveriesList getAccountingDeliveriesList() throws InvalidRequest {
		return mainObject.getAccountingDeliveriesList();
	}
	/**
	 * Never throws: a missing list (null) and an InvalidRequest from the getter both give false.
	 */
	public boolean existsAccountingDeliveriesList() {
		try {
			return getAccountingDeliveriesList() != null;
		} catch (InvalidRequest ex) {
			return false;
		}
	}
	public java.lang.Long getCodCentral() throws InvalidRequest {
		return mainObject.getCodCentral();
	}
	/**
	 * Same rule as existsAccountingDeliveriesList, applied to the central code.
	 */
	public boolean existsCodCentral() {
		try {
			return getCodCentral() != null;
		} catch (InvalidRequest ex) {
			return false;
		}
	}
	public java.util.Date getFecha() throws InvalidRequest {
		return mainObject.getFecha();
	}
	/**
	 * Same rule as the other exists methods, applied to the date.
	 */
	public boolean existsFecha() {
		try {
			return getFecha() != null;
		} catch (InvalidRequest ex) {
			return false;
		}
	}
}
