/*
 * Reads a generate request from an XML DOM document into an IGenerateProvRequest.__GenerateProv__
 * structure and serves its values. initialize creates the structure, writes a DOM arranger into it
 * and fills that arranger from the document's root element. The constructor and setDocument both
 * run initialize, so each document gets a fresh structure. Every getter forwards to the same-named
 * method of the structure, and the two list getters return nested list structures rather than
 * plain values.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_prov;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

import org.w3c.dom.Document;

public class GenerateProvRequestDOMImpl extends RequestDOMImp implements IGenerateProvRequest
{
	public GenerateProvRequestDOMImpl(Document document)
	{
		super(document);
		initialize();
	}
	@Override
	public final void setDocument(Document document)
	{
		super.setDocument(document);
		initialize();
	}
	/**
	 * A new structure is built on every call, so values read from an earlier document never carry
	 * over. The DOM arranger written here is written over the nude arranger that the structure's
	 * own constructor installs.
	 */
	private void initialize()
	{
		mainObject = new __GenerateProv__();
		StructureArrangerDOMImpl arranger;
		try {
			arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException e) {
			throw new RuntimeException(e.getMessage());
		}
	}
	/**
	 * Delegates to the DOM arranger's top-level check; the cast holds only because initialize
	 * wrote a StructureArrangerDOMImpl into mainObject.
	 */
	@Override
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}
	/**
	 * Returns the first instance of the deliveryList structure, not a copy of its values; the
	 * scalar getters below each forward to one structure method of the same name.
	 */
	public DeliveryList getDeliveryList() throws InvalidRequest {
		return mainObject.getDeliveryList(); 	}
	public DeliveryListPrev getDeliveryListPrev() throws InvalidRequest {
		return mainObject.getDeliveryListPrev(); 	}
	public Double getImpDivisa() throws InvalidRequest {
		return mainObject.getImpDivisa(); 	}
	public Double getImpSistema() throws InvalidRequest {
		return mainObject.getImpSistema(); 	}
	public Long getMonedaDivisa() throws InvalidRequest {
		return mainObject.getMonedaDivisa(); 	}
	public Double getImpSistemaIva() throws InvalidRequest {
		return mainObject.getImpSistemaIva(); 	}
	public Double getCodTipoCambio() throws InvalidRequest {
		return mainObject.getCodTipoCambio(); 	}
	public Double getPorcentajeIva() throws InvalidRequest {
		return mainObject.getPorcentajeIva(); 	}
	public String getCodEstado() throws InvalidRequest {
		return mainObject.getCodEstado(); 	}
	public String getCodTipo() throws InvalidRequest {
		return mainObject.getCodTipo(); 	}
	public Date getFecDesde() throws InvalidRequest {
		return mainObject.getFecDesde(); 	}
	public Date getFecHasta() throws InvalidRequest {
		return mainObject.getFecHasta(); 	}
	public Long getNUnidadSumin() throws InvalidRequest {
		return mainObject.getNUnidadSumin(); 	}
	public Long getNConceptosMarco() throws InvalidRequest {
		return mainObject.getNConceptosMarco(); 	}
	public Double getCantidad() throws InvalidRequest {
		return mainObject.getCantidad(); 	}
	public Long getCodUnidad() throws InvalidRequest {
		return mainObject.getCodUnidad(); 	}
	public String getCodTermEn() throws InvalidRequest {
		return mainObject.getCodTermEn(); 	}
	public Double getPrecioMedio() throws InvalidRequest {
		return mainObject.getPrecioMedio(); 	}
	private IGenerateProvRequest.__GenerateProv__ mainObject;
}
