/*
 * Exposes a request document as an ICalculatePeriodTotalQuantityRequest. initialize builds a
 * __CalculatePeriodTotalQuantity__ holder, registers a StructureArrangerDOMImpl and runs
 * fillFromNode over the root element. The getters return the lots to convert, the conversion date
 * and hour, the quantity and the supply unit number from that holder. The constructor and final
 * setDocument both call initialize, so a new document fully replaces the holder.
 */
package com.cydenex.ocen.combustibles.servlets.delivery;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

public class CalculatePeriodTotalQuantityRequestDOMImpl extends RequestDOMImp implements ICalculatePeriodTotalQuantityRequest{

    
    public CalculatePeriodTotalQuantityRequestDOMImpl(org.w3c.dom.Document requestDocument){
        super(requestDocument);
        initialize();
    }
	
	/**
	 * Final so no override can skip initialize; the new document's root element is read after the
	 * superclass has stored it.
	 */
	@Override
    public final void setDocument(org.w3c.dom.Document requestDocument){
        super.setDocument(requestDocument);
        initialize();
    }
	
	private __CalculatePeriodTotalQuantity__ mainObject;
    
    private void initialize(){
        mainObject = new __CalculatePeriodTotalQuantity__();
        try{
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(arranger);
            arranger.fillFromNode(this.getDocument().getDocumentElement());
        } catch (InvalidValueFormatException ex)  //Un bloque catch para poder ejecutar el arranger y poder manejar la excepción por separado
        { 
    
            // Converts a checked format error into a RuntimeException with the same message,
            // keeping the constructor free of checked exceptions.
            throw new java.lang.RuntimeException(ex.getMessage());
        }

    }
   
	@Override
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
    {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }
    
	@Override
    public LotesConvertirList getLotesConvertirList() throws InvalidRequest {
                return  mainObject.getLotesConvertirList();
    }
	
	@Override
    public Date getFechaConversion() throws InvalidRequest {
                return  mainObject.getFechaConversion();
    }
	
	@Override
    public String getHoraConversion() throws InvalidRequest {
                return  mainObject.getHoraConversion();
    }
	
	/**
	 * Returns a primitive double, and getNUnidadSuministro below a primitive long, so these can
	 * never hand back null to the caller.
	 */
	@Override
    public double getCantidadConvertir() throws InvalidRequest {
                return  mainObject.getCantidadConvertir();
    }
	
	@Override
    public long getNUnidadSuministro() throws InvalidRequest {
                return  mainObject.getNUnidadSuministro();
    }

}
