/*
 * Parses an incoming DOM request for the distribute-delivery-by-supply-unit operation and serves
 * nine values: seven Long fields such as getNUnidadSumin and getNCentral, plus the two Date bounds
 * getFecInicio and getFecFin. initialize runs from the constructor and from setDocument. It
 * creates mainObject, attaches a StructureArrangerDOMImpl and fills it from the document's root
 * element. Every getter returns the value in mainObject, so the getters follow the last document
 * given. validateMandatoryFields reuses the arranger to check the top-level structure.
 */
package com.cydenex.ocen.combustibles.servlets.delivery;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

import org.w3c.dom.Document;

public class DistribDeliverySupplyUnitRequestDOMImpl extends RequestDOMImp implements IDistribDeliverySupplyUnitRequest {
	private IDistribDeliverySupplyUnitRequest.__DistribDeliverySupplyUnit__ mainObject;
	
	public DistribDeliverySupplyUnitRequestDOMImpl(Document __document__) {
		super(__document__);
		initialize();
	}
	
	/**
	 * Because this is final and calls initialize, subclasses cannot skip rebuilding mainObject
	 * when the document changes.
	 */
	@Override
	public final void setDocument(Document __document__) {
		super.setDocument(__document__);
		initialize();
	}
	
	private void initialize() {
		mainObject = new IDistribDeliverySupplyUnitRequest.__DistribDeliverySupplyUnit__();
		try {
			StructureArrangerDOMImpl __arranger__ = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(__arranger__);
			// The arranger is attached to mainObject before filling so that
			// validateMandatoryFields can recover it later.
			__arranger__.fillFromNode(getDocument().getDocumentElement());
		}
		catch(InvalidValueFormatException e) {
			// Only the message of the format error is kept in the unchecked exception thrown here.
			throw new RuntimeException(e.getMessage());
		}
	}
	
	@Override
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		// The cast holds because initialize always stores a StructureArrangerDOMImpl.
		StructureArrangerDOMImpl __arranger__ = (StructureArrangerDOMImpl)mainObject.readArranger();
		__arranger__.validateTopMostStruct();
	}
	
	@Override
	public Long getNUnidadSumin() throws InvalidRequest {
		return mainObject.getNUnidadSumin();
	}
	@Override
	public Long getNTipo() throws InvalidRequest {
		return mainObject.getNTipo();
	}
	@Override
	public Long getNSubtipo() throws InvalidRequest {
		return mainObject.getNSubtipo();
	}
	@Override
	public Long getNCombustible() throws InvalidRequest {
		return mainObject.getNCombustible();
	}
	@Override
	public Long getNCentral() throws InvalidRequest {
		return mainObject.getNCentral();
	}
	@Override
	public Long getNAlmacen() throws InvalidRequest {
		return mainObject.getNAlmacen();
	}
	@Override
	public Long getNElemAlmac() throws InvalidRequest {
		return mainObject.getNElemAlmac();
	}
	@Override
	public Date getFecInicio() throws InvalidRequest {
		return mainObject.getFecInicio();
	}
	@Override
	public Date getFecFin() throws InvalidRequest {
		return mainObject.getFecFin();
	}
}
