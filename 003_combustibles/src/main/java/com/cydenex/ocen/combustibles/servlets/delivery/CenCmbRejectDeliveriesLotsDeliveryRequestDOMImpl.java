/*
 * Wraps a parsed XML document as the CenCmbRejectDeliveriesLotsDelivery request. Initialize
 * creates a main object, stores a StructureArrangerDOMImpl in it and fills it from the root
 * element, at construction and on each setDocument. The getters then pass through to that object
 * for the deliveries and lots lists, the delivery type, the rejection date, the notes, the
 * quantity and the unit and terminal codes.
 */
package com.cydenex.ocen.combustibles.servlets.delivery;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 *Implementacion DOM de la request <b>CenCmbRejectDeliveriesLotsDelivery</b>.
 *
**/
public class CenCmbRejectDeliveriesLotsDeliveryRequestDOMImpl extends RequestDOMImp implements ICenCmbRejectDeliveriesLotsDeliveryRequest {
	/**
	 * Recreated by each initialize, so values from an earlier document are dropped.
	 */
	private __CenCmbRejectDeliveriesLotsDelivery__ mainObject;


	public CenCmbRejectDeliveriesLotsDeliveryRequestDOMImpl(Document myDocument) {
		super(myDocument);
		initialize();
	}

	/**
	 * Final, so every document swap reparses the document.
	 */
	@Override
	public final void setDocument(Document myDocument) {
		super.setDocument(myDocument);
		initialize();
	}

	private void initialize() {
		mainObject = new __CenCmbRejectDeliveriesLotsDelivery__();
		try {
			StructureArrangerDOMImpl Arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(Arranger);
			// The arranger is stored first so that validateMandatoryFields can fetch it later.
			Arranger.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException ex) {
			// Only the message text of the parsing failure is carried forward.
			throw new RuntimeException(ex.getMessage());
		}
	}
	/**
	 * The cast relies on initialize having stored a StructureArrangerDOMImpl.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}
	public ICenCmbRejectDeliveriesLotsDeliveryRequest.DeliveriesList getDeliveriesList() throws InvalidRequest {
		return mainObject.getDeliveriesList();
	}
	public ICenCmbRejectDeliveriesLotsDeliveryRequest.LotsList getLotsList() throws InvalidRequest {
		return mainObject.getLotsList();
	}
	public java.lang.String getTipoEntrega() throws InvalidRequest {
		return mainObject.getTipoEntrega();
	}
	public java.util.Date getFecRechazo() throws InvalidRequest {
		return mainObject.getFecRechazo();
	}
	public java.lang.String getObservaciones() throws InvalidRequest {
		return mainObject.getObservaciones();
	}
	/**
	 * Boxed Double, so null has to be handled by the caller.
	 */
	public java.lang.Double getCantidadEntrega() throws InvalidRequest {
		return mainObject.getCantidadEntrega();
	}
	public java.lang.Long getCodUnidadExist() throws InvalidRequest {
		return mainObject.getCodUnidadExist();
	}
	public java.lang.String getCodTermEnCon() throws InvalidRequest {
		return mainObject.getCodTermEnCon();
	}
}
