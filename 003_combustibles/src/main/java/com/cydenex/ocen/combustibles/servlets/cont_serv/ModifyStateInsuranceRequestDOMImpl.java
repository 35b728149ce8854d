/*
 * Exposes a request DOM document as an IModifyStateInsuranceRequest. initialize creates a fresh
 * __ModifyStateInsurance__ holder and registers a StructureArrangerDOMImpl on it with
 * writeArranger. It then passes the document's root element to fillFromNode. Each getter reads
 * straight from that holder. The constructor and setDocument both end by calling initialize, so
 * the holder is rebuilt whenever the document changes. validateMandatoryFields reaches the
 * arranger again through readArranger, so it depends on initialize having stored one.
 */
package com.cydenex.ocen.combustibles.servlets.cont_serv;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

public class ModifyStateInsuranceRequestDOMImpl extends RequestDOMImp implements IModifyStateInsuranceRequest{

    
    public ModifyStateInsuranceRequestDOMImpl(org.w3c.dom.Document requestDocument){
        super(requestDocument);
        initialize();
    }
	
	/**
	 * Final so that no subclass can swap the document without initialize running again; the
	 * previous holder and its values are dropped and the new root element is read.
	 */
	@Override
    public final void setDocument(org.w3c.dom.Document requestDocument){
        super.setDocument(requestDocument);
        initialize();
    }
	
	/**
	 * Replaced by every initialize call; all getters delegate to it, so a getter called before
	 * initialize would throw a NullPointerException.
	 */
	private __ModifyStateInsurance__ mainObject;
    
    private void initialize(){
        mainObject = new __ModifyStateInsurance__();
        try{
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(arranger);
            // Reads the root element of whatever document the superclass holds at this point,
            // which is why super.setDocument runs before initialize.
            arranger.fillFromNode(this.getDocument().getDocumentElement());
        } catch (InvalidValueFormatException ex)  //Un bloque catch para poder ejecutar el arranger y poder manejar la excepción por separado
        { 
    
            // Wrapping the checked InvalidValueFormatException in an unchecked one lets the
            // constructor and setDocument keep their signatures; only the message text is carried
            // over, not the original exception.
            throw new java.lang.RuntimeException(ex.getMessage());
        }

    }
   
	@Override
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
    {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }
    
	@Override
    public String getModo() throws InvalidRequest {
        return  mainObject.getModo();
    }
	
	@Override
    public Long getNEstadoSeguros() throws InvalidRequest {
        return  mainObject.getNEstadoSeguros();
    }
	
	@Override
    public Long getOptimistLock() throws InvalidRequest {
        return  mainObject.getOptimistLock();
    }
	
	@Override
    public Long getNContServicios() throws InvalidRequest {
        return  mainObject.getNContServicios();
    }
	
	@Override
    public Long getNSumin() throws InvalidRequest {
        return  mainObject.getNSumin();
    }
	
	@Override
    public String getTipoServicio() throws InvalidRequest {
        return  mainObject.getTipoServicio();
    }
	
	@Override
    public String getEmpresaAseguradora() throws InvalidRequest {
        return  mainObject.getEmpresaAseguradora();
    }
	
	@Override
    public String getNumeroPoliza() throws InvalidRequest {
        return  mainObject.getNumeroPoliza();
    }
	
	@Override
    public Date getFecSolicitudPoliza() throws InvalidRequest {
        return  mainObject.getFecSolicitudPoliza();
    }
	
	@Override
    public Date getFecRecepcionPoliza() throws InvalidRequest {
        return  mainObject.getFecRecepcionPoliza();
    }
	
	@Override
    public Date getFecPagoRecibo() throws InvalidRequest {
        return  mainObject.getFecPagoRecibo();
    }
	
	@Override
    public String getGrupoRiesgo() throws InvalidRequest {
        return  mainObject.getGrupoRiesgo();
    }
	
	@Override
    public String getObservaciones() throws InvalidRequest {
        return  mainObject.getObservaciones();
    }

}
