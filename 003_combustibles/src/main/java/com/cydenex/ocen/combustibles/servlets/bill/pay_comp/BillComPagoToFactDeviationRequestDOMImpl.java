/*
 * Reads a request from an XML DOM document into a generated structure that holds two nested
 * selection structures and six scalar fields. initialize runs from the constructor and again from
 * setDocument; it replaces the structure object, binds a source-side arranger and fills it from
 * the root element. The getters then return whatever that fill produced. validateMandatoryFields
 * checks the top-level structure through the same arranger.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_comp;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

import org.w3c.dom.Document;

public class BillComPagoToFactDeviationRequestDOMImpl extends RequestDOMImp implements IBillComPagoToFactDeviationRequest 
{

	public BillComPagoToFactDeviationRequestDOMImpl(Document document)
	{
		super(document);
		this.initialize();
	}

	public final void setDocument(Document document)
	{
		super.setDocument(document);
		initialize();
	}

	private void initialize()
	{
		// A new structure object on each call means a second setDocument does not merge with the
		// previous document's values.
		mainObject = new __BillComPagoToFactDeviation__();
		try 
		{
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true /* source */, false /* not target */);
			mainObject.writeArranger(arranger);
			// The fill happens eagerly, so format errors show up when the object is constructed or
			// setDocument is called, not on the first getter call.
			arranger.fillFromNode(this.getDocument().getDocumentElement());
		} 
		catch(InvalidValueFormatException ex) 
		{
			throw new RuntimeException(ex.getMessage());
		}
	}

	private __BillComPagoToFactDeviation__ mainObject;

	/**
	 * Reads the arranger back from the structure and casts it; the cast holds because initialize
	 * registers a StructureArrangerDOMImpl in every path that reaches here.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	
	public com.cydenex.ocen.combustibles.servlets.bill.pay_comp.IBillComPagoToFactDeviationRequest.ComPagoSelected getComPagoSelected() throws InvalidRequest {
		return mainObject.getComPagoSelected();
	}

	public com.cydenex.ocen.combustibles.servlets.bill.pay_comp.IBillComPagoToFactDeviationRequest.FactSelected getFactSelected() throws InvalidRequest {
		return mainObject.getFactSelected();
	}

	public java.lang.String getTipoDesvio() throws InvalidRequest {
		return mainObject.getTipoDesvio();
	}

	public java.lang.String getEstado() throws InvalidRequest {
		return mainObject.getEstado();
	}

	public java.lang.Double getTotalDesvio() throws InvalidRequest {
		return mainObject.getTotalDesvio();
	}

	public java.lang.Double getPorcDesvio() throws InvalidRequest {
		return mainObject.getPorcDesvio();
	}

	public java.util.Date getMesContable() throws InvalidRequest {
		return mainObject.getMesContable();
	}

	public java.lang.String getMotivoDesvio() throws InvalidRequest {
		return mainObject.getMotivoDesvio();
	}

}
