/*
 * Parses an incoming modify transfer existences request into the nested
 * __CenCmbmodifyTrasvasesExistences__ structure. A plain StructureArrangerDOMImpl is attached and
 * filled from the document root. Each getter returns one value from that structure with no
 * processing. The values are a mode string, the origin and destination storage element codes, the
 * quantity and the existences on each side, a unit, a terminal code, two dates and the transfer
 * number. setDocument reparses from scratch.
 */
package com.cydenex.ocen.combustibles.servlets.existences;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;
import java.util.Date;

import org.w3c.dom.Document;

public class CenCmbmodifyTrasvasesExistencesRequestDOMImpl extends RequestDOMImp implements ICenCmbmodifyTrasvasesExistencesRequest {

	private __CenCmbmodifyTrasvasesExistences__ mainObject;

	public CenCmbmodifyTrasvasesExistencesRequestDOMImpl(Document document) {
		super(document);
		initialize();
	}

	public final void setDocument(Document document) {
		super.setDocument(document);
		initialize();
	}

	private void initialize() {
		mainObject = new __CenCmbmodifyTrasvasesExistences__();
		try {
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException ex) {
			// Only the message is kept, so a malformed date or number in any field fails the whole
			// request.
			throw new RuntimeException(ex.getMessage());
		}
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}

	/**
	 * Returned as a String exactly as parsed; this class does not check it against any set of
	 * modes.
	 */
	public String getMode() throws InvalidRequest {
		return mainObject.getMode();
	}

	public Long getAlmacen() throws InvalidRequest {
		return mainObject.getAlmacen();
	}

	public Long getCodElemAlmacOrigen() throws InvalidRequest {
		return mainObject.getCodElemAlmacOrigen();
	}

	public Date getFecRegistro() throws InvalidRequest {
		return mainObject.getFecRegistro();
	}

	public Long getCodElemAlmacDestino() throws InvalidRequest {
		return mainObject.getCodElemAlmacDestino();
	}

	/**
	 * Quantity and both existences come back as Double, so callers doing arithmetic must allow for
	 * rounding.
	 */
	public Double getCantidadTrasv() throws InvalidRequest {
		return mainObject.getCantidadTrasv();
	}

	public Double getExistOrigen() throws InvalidRequest {
		return mainObject.getExistOrigen();
	}

	public Double getExistDestino() throws InvalidRequest {
		return mainObject.getExistDestino();
	}

	public Long getCodUnidadExist() throws InvalidRequest {
		return mainObject.getCodUnidadExist();
	}

	public String getCodTermEnCon() throws InvalidRequest {
		return mainObject.getCodTermEnCon();
	}

	public Date getFechaTrasv() throws InvalidRequest {
		return mainObject.getFechaTrasv();
	}

	public Long getNExistTrasvase() throws InvalidRequest {
		return mainObject.getNExistTrasvase();
	}

}
