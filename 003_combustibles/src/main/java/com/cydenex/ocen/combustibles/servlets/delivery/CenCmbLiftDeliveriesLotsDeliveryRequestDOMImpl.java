/*
 * Wraps a parsed XML document as the CenCmbLiftDeliveriesLotsDelivery request. Initialize creates
 * a main object, stores a StructureArrangerDOMImpl in it and fills it from the document's root
 * element, at construction and again on each setDocument. Every getter passes straight through to
 * that object, including the deliveries and lots lists and the scalar fields. No conversion
 * happens here, so values arrive typed exactly as the main object returns them.
 */
package com.cydenex.ocen.combustibles.servlets.delivery;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 *Implementacion DOM de la request <b>CenCmbLiftDeliveriesLotsDelivery</b>.
 *
**/
public class CenCmbLiftDeliveriesLotsDeliveryRequestDOMImpl extends RequestDOMImp implements ICenCmbLiftDeliveriesLotsDeliveryRequest {
	/**
	 * Replaced on every initialize, so the getters always read the current document.
	 */
	private __CenCmbLiftDeliveriesLotsDelivery__ mainObject;


	/**
	 * super must run first so that initialize finds myDocument.
	 */
	public CenCmbLiftDeliveriesLotsDeliveryRequestDOMImpl(Document myDocument) {
		super(myDocument);
		initialize();
	}

	/**
	 * Final, so swapping the document always reparses it.
	 */
	@Override
	public final void setDocument(Document myDocument) {
		super.setDocument(myDocument);
		initialize();
	}

	private void initialize() {
		mainObject = new __CenCmbLiftDeliveriesLotsDelivery__();
		try {
			StructureArrangerDOMImpl Arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(Arranger);
			// The arranger is stored before filling so that validateMandatoryFields can retrieve
			// it.
			Arranger.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException ex) {
			// The unchecked exception keeps only the message text of the parsing failure.
			throw new RuntimeException(ex.getMessage());
		}
	}
	/**
	 * The cast relies on initialize having stored a StructureArrangerDOMImpl.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}
	public ICenCmbLiftDeliveriesLotsDeliveryRequest.DeliveriesList getDeliveriesList() throws InvalidRequest {
		return mainObject.getDeliveriesList();
	}
	public ICenCmbLiftDeliveriesLotsDeliveryRequest.LotsList getLotsList() throws InvalidRequest {
		return mainObject.getLotsList();
	}
	public java.lang.String getTipoEntrega() throws InvalidRequest {
		return mainObject.getTipoEntrega();
	}
	/**
	 * Boxed Long like the other numeric getters here, so a caller must allow for null.
	 */
	public java.lang.Long getNUnidadSumin() throws InvalidRequest {
		return mainObject.getNUnidadSumin();
	}
	public java.lang.Long getNMarcosEntrega() throws InvalidRequest {
		return mainObject.getNMarcosEntrega();
	}
	public java.util.Date getFecLevant() throws InvalidRequest {
		return mainObject.getFecLevant();
	}
	public java.lang.String getObservaciones() throws InvalidRequest {
		return mainObject.getObservaciones();
	}
	/**
	 * Returned as a String, whereas getPrecLevant returns a Double; callers must convert it
	 * themselves.
	 */
	public java.lang.String getPrecEntrada() throws InvalidRequest {
		return mainObject.getPrecEntrada();
	}
	public java.lang.Double getPorcentaje() throws InvalidRequest {
		return mainObject.getPorcentaje();
	}
	public java.lang.Double getPrecLevant() throws InvalidRequest {
		return mainObject.getPrecLevant();
	}
	public java.lang.Double getCantidadEntrega() throws InvalidRequest {
		return mainObject.getCantidadEntrega();
	}
	public java.lang.String getTipoAlmacen() throws InvalidRequest {
		return mainObject.getTipoAlmacen();
	}
	public java.lang.Long getCodUnidadExist() throws InvalidRequest {
		return mainObject.getCodUnidadExist();
	}
	public java.lang.String getCodTermEnCon() throws InvalidRequest {
		return mainObject.getCodTermEnCon();
	}
	/**
	 * A String, not a Boolean; any interpretation as yes or no is left to the caller, as it is for
	 * getOpenMonth.
	 */
	public java.lang.String getGenerateNewLots() throws InvalidRequest {
		return mainObject.getGenerateNewLots();
	}
	public java.lang.String getOpenMonth() throws InvalidRequest {
		return mainObject.getOpenMonth();
	}
}
