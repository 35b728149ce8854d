/*
 * Exposes a delivery authorization request read from a DOM document. initialize creates an
 * __AuthorizeDelivery__ holder, registers a StructureArrangerDOMImpl and runs fillFromNode over
 * the root element. The getters return the delivery and parameter lists, the first filter date and
 * three string fields from that holder. The constructor and final setDocument each rerun
 * initialize, and validateMandatoryFields validates through the arranger that initialize stored on
 * the holder.
 */
package com.cydenex.ocen.combustibles.servlets.delivery;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

public class AuthorizeDeliveryRequestDOMImpl extends RequestDOMImp implements IAuthorizeDeliveryRequest{

    
    public AuthorizeDeliveryRequestDOMImpl(org.w3c.dom.Document requestDocument){
        super(requestDocument);
        initialize();
    }
	
	/**
	 * Final so replacing the document always rebuilds the holder; values read from the previous
	 * document are lost.
	 */
	@Override
    public final void setDocument(org.w3c.dom.Document requestDocument){
        super.setDocument(requestDocument);
        initialize();
    }
	
	private __AuthorizeDelivery__ mainObject;
    
    private void initialize(){
        mainObject = new __AuthorizeDelivery__();
        try{
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(arranger);
            arranger.fillFromNode(this.getDocument().getDocumentElement());
        } catch (InvalidValueFormatException ex)  //Un bloque catch para poder ejecutar el arranger y poder manejar la excepción por separado
        { 
    
            // Format errors found while reading the document leave the constructor as a
            // RuntimeException carrying only the message.
            throw new java.lang.RuntimeException(ex.getMessage());
        }

    }
   
	@Override
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
    {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }
    
	/**
	 * This getter and the ones after it only delegate, so their values are whatever the holder
	 * received during the last initialize.
	 */
	@Override
    public DeliveriesList getDeliveriesList() throws InvalidRequest {
                return  mainObject.getDeliveriesList();
    }
	
	@Override
    public ParametersList getParametersList() throws InvalidRequest {
                return  mainObject.getParametersList();
    }
	
	@Override
    public Date getDateFirstFilter() throws InvalidRequest {
                return  mainObject.getDateFirstFilter();
    }
	
	@Override
    public String getMovement() throws InvalidRequest {
                return  mainObject.getMovement();
    }
	
	@Override
    public String getStorageType() throws InvalidRequest {
                return  mainObject.getStorageType();
    }
	
	@Override
    public String getAuthDelExistNegativeZero() throws InvalidRequest {
                return  mainObject.getAuthDelExistNegativeZero();
    }

}
