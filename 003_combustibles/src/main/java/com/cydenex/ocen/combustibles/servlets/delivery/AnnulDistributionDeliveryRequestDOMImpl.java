/*
 * Exposes a request DOM document as an IAnnulDistributionDeliveryRequest carrying a single
 * ConsumesList. initialize builds an __AnnulDistributionDelivery__ holder, registers a
 * StructureArrangerDOMImpl and runs fillFromNode on the document's root element. getConsumesList
 * returns whatever the holder then has. The constructor and the final setDocument both call
 * initialize, so the list always reflects the current document.
 */
package com.cydenex.ocen.combustibles.servlets.delivery;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

public class AnnulDistributionDeliveryRequestDOMImpl extends RequestDOMImp implements IAnnulDistributionDeliveryRequest{

    
    public AnnulDistributionDeliveryRequestDOMImpl(org.w3c.dom.Document requestDocument){
        super(requestDocument);
        initialize();
    }
	
	@Override
    public final void setDocument(org.w3c.dom.Document requestDocument){
        super.setDocument(requestDocument);
        initialize();
    }
	
	private __AnnulDistributionDelivery__ mainObject;
    
    private void initialize(){
        mainObject = new __AnnulDistributionDelivery__();
        try{
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(arranger);
            arranger.fillFromNode(this.getDocument().getDocumentElement());
        } catch (InvalidValueFormatException ex)  //Un bloque catch para poder ejecutar el arranger y poder manejar la excepción por separado
        { 
    
            // An unreadable value in the document surfaces here as a RuntimeException with the
            // original message, so creating this request can fail without declaring a checked
            // exception.
            throw new java.lang.RuntimeException(ex.getMessage());
        }

    }
   
	@Override
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
    {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }
    
	@Override
    public ConsumesList getConsumesList() throws InvalidRequest {
                return  mainObject.getConsumesList();
    }

}
