/*
 * Exposes a request DOM document as an IObsRescContractServRequest. initialize builds a new
 * __ObsRescContractServ__ holder, registers a StructureArrangerDOMImpl on it and runs fillFromNode
 * over the document's root element. The four getters read from that holder. Both the constructor
 * and setDocument call initialize after the superclass has the document, so the holder always
 * matches the current document.
 */
package com.cydenex.ocen.combustibles.servlets.cont_serv;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

public class ObsRescContractServRequestDOMImpl extends RequestDOMImp implements IObsRescContractServRequest{

    
    public ObsRescContractServRequestDOMImpl(org.w3c.dom.Document requestDocument){
        super(requestDocument);
        initialize();
    }
	
	/**
	 * Final so the rebuild in initialize cannot be skipped by an override; any values read from
	 * the previous document are discarded.
	 */
	@Override
    public final void setDocument(org.w3c.dom.Document requestDocument){
        super.setDocument(requestDocument);
        initialize();
    }
	
	private __ObsRescContractServ__ mainObject;
    
    private void initialize(){
        mainObject = new __ObsRescContractServ__();
        try{
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(arranger);
            arranger.fillFromNode(this.getDocument().getDocumentElement());
        } catch (InvalidValueFormatException ex)  //Un bloque catch para poder ejecutar el arranger y poder manejar la excepción por separado
        { 
    
            // Converts the checked format error into a RuntimeException so construction and
            // setDocument throw nothing checked; callers receive only the message text.
            throw new java.lang.RuntimeException(ex.getMessage());
        }

    }
   
	@Override
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
    {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }
    
	@Override
    public Long getNContServicios() throws InvalidRequest {
        return  mainObject.getNContServicios();
    }
	
	@Override
    public Long getOptimistLock() throws InvalidRequest {
        return  mainObject.getOptimistLock();
    }
	
	@Override
    public String getObservations() throws InvalidRequest {
        return  mainObject.getObservations();
    }
	
	@Override
    public String getRescission() throws InvalidRequest {
        return  mainObject.getRescission();
    }

}
