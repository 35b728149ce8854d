/*
 * Parses a regularization request from an XML DOM document into a __RegulCalibrationConsumption__
 * and hands its values out through getters. These return a list, a string, primitive double,
 * boolean and long values, and a Date. The object is rebuilt from the document root whenever the
 * document is set, and validateMandatoryFields checks it through the arranger stored inside it.
 */
package com.cydenex.ocen.combustibles.servlets.consume;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

import org.w3c.dom.Document;

public class RegulCalibrationConsumptionRequestDOMImpl extends RequestDOMImp implements IRegulCalibrationConsumptionRequest {


	public RegulCalibrationConsumptionRequestDOMImpl( Document document ) {
		super(document);
		initialize();
	}
	
	
	public final void setDocument(Document aDocument ) {
		super.setDocument(aDocument);
		initialize();
	}
	

	private __RegulCalibrationConsumption__ mainObject;
	
	/**
	 * Each call discards the earlier object, so values never carry over from one document to the
	 * next.
	 */
	private void initialize() {
		mainObject = new __RegulCalibrationConsumption__();
		try {
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode( getDocument().getDocumentElement() );
		} catch( InvalidValueFormatException ex ) {
			throw new RuntimeException( ex.getMessage() );
		}
	}




	public void validateMandatoryFields()
		throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public ConsumptionList getConsumptionList()
		throws InvalidRequest
	{
		return mainObject.getConsumptionList();
	}
	public String getRegularizacionMasiva()
		throws InvalidRequest
	{
		return mainObject.getRegularizacionMasiva();
	}
	/**
	 * The primitive return type means an absent value can never reach the caller as null.
	 */
	public double getFactor()
		throws InvalidRequest
	{
		return mainObject.getFactor();
	}
	/**
	 * A primitive boolean as well, so the caller always receives true or false.
	 */
	public boolean getAddMultiply()
		throws InvalidRequest
	{
		return mainObject.getAddMultiply();
	}
	/**
	 * The Date is returned as the held object gives it; this method makes no copy of its own.
	 */
	public Date getFechaAplicacion()
		throws InvalidRequest
	{
		return mainObject.getFechaAplicacion();
	}
	/**
	 * Primitive long, read from the structure filled at the last initialize.
	 */
	public long getIdCentral()
		throws InvalidRequest
	{
		return mainObject.getIdCentral();
	}

}
