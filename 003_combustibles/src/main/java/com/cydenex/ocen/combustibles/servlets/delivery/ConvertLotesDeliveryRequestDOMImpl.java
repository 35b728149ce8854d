/*
 * Parses an incoming DOM request for the lot-conversion delivery operation into a mainObject and
 * serves its values through eight getters, covering a DeliveriesList, text, two Date values and
 * four Long codes. initialize runs from the constructor and from setDocument. It creates that
 * mainObject, attaches a StructureArrangerDOMImpl and fills it from the document's root element.
 * Each getter reads mainObject directly, so the getters reflect whichever document was set last.
 * Validation is a separate step: validateMandatoryFields runs validateTopMostStruct on the same
 * arranger.
 */
package com.cydenex.ocen.combustibles.servlets.delivery;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

import org.w3c.dom.Document;

public class ConvertLotesDeliveryRequestDOMImpl extends RequestDOMImp implements IConvertLotesDeliveryRequest {
	private IConvertLotesDeliveryRequest.__ConvertLotesDelivery__ mainObject;
	
	public ConvertLotesDeliveryRequestDOMImpl(Document __document__) {
		super(__document__);
		initialize();
	}
	
	@Override
	public final void setDocument(Document __document__) {
		super.setDocument(__document__);
		initialize();
	}
	
	private void initialize() {
		mainObject = new IConvertLotesDeliveryRequest.__ConvertLotesDelivery__();
		try {
			StructureArrangerDOMImpl __arranger__ = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(__arranger__);
			// The root element is the entry point. Whatever fillFromNode reads is stored in
			// mainObject, which is why mainObject is created before the arranger.
			__arranger__.fillFromNode(getDocument().getDocumentElement());
		}
		catch(InvalidValueFormatException e) {
			// A badly formatted field aborts construction or setDocument with an unchecked
			// exception that carries only the original message.
			throw new RuntimeException(e.getMessage());
		}
	}
	
	@Override
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		// readArranger returns the arranger stored by writeArranger during initialize.
		StructureArrangerDOMImpl __arranger__ = (StructureArrangerDOMImpl)mainObject.readArranger();
		__arranger__.validateTopMostStruct();
	}
	
	@Override
	public DeliveriesList getDeliveriesList() throws InvalidRequest {
		return mainObject.getDeliveriesList();
	}
	@Override
	public String getObservaciones() throws InvalidRequest {
		return mainObject.getObservaciones();
	}
	@Override
	public Date getFechaConversion() throws InvalidRequest {
		return mainObject.getFechaConversion();
	}
	@Override
	public Long getCodCentral() throws InvalidRequest {
		return mainObject.getCodCentral();
	}
	@Override
	public Date getFechaRatio() throws InvalidRequest {
		return mainObject.getFechaRatio();
	}
	@Override
	public Long getCodAlmacenDestino() throws InvalidRequest {
		return mainObject.getCodAlmacenDestino();
	}
	@Override
	public Long getCodElemAlmacenDestino() throws InvalidRequest {
		return mainObject.getCodElemAlmacenDestino();
	}
	@Override
	public Long getNUnidadSumin() throws InvalidRequest {
		return mainObject.getNUnidadSumin();
	}
}
