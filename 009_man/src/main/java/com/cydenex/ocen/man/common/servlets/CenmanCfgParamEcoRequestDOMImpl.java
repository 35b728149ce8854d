/*
 * Parses the CfgParamEco request document into a __CenmanCfgParamEco__ object and exposes its
 * fields one by one. These are a Long parameter id and a Long lock value, the currency, base
 * currency, exchange rate, unit, operation, project, centre and nature strings, and six numbered
 * TipoDato and Dato string pairs. The constructor and setDocument both rebuild the object by
 * filling a StructureArrangerDOMImpl from the document element. As a result, every getter reflects
 * the most recently set document, and validateMandatoryFields checks the top-level structure
 * through the same arranger.
 */
package com.cydenex.ocen.man.common.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * 
 * CenManCfgParamEco 
 * 
 */
public class CenmanCfgParamEcoRequestDOMImpl extends RequestDOMImp implements ICenmanCfgParamEcoRequest 
{
    private __CenmanCfgParamEco__ mainObject;
    
    public CenmanCfgParamEcoRequestDOMImpl(Document doc) 
    {
        super(doc);
        initialize();
    }
    
    @Override 
    final public void setDocument(Document doc) 
    {
        super.setDocument(doc);
        initialize();
    }
    
    /**
     * Any InvalidValueFormatException from fillFromNode is converted to a RuntimeException
     * carrying only its message text. A badly formatted field therefore fails construction or
     * setDocument as an unchecked exception, and the getters are never reached.
     */
    private void initialize() 
    {
        mainObject = new __CenmanCfgParamEco__();
        try 
        {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject,true,false);
            mainObject.writeArranger(arranger);
            arranger.fillFromNode(getDocument().getDocumentElement());
        } 
        catch (InvalidValueFormatException ex) 
        {
            throw new RuntimeException(ex.getMessage());
        }
    }
    @Override
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }     
    /**
     * Returned boxed as a Long, while the result class takes a primitive long. A caller that
     * unboxes this value must handle null if the bound object returns one.
     */
    @Override 
    public Long getIdParametro() throws InvalidRequest 
    { 
        return mainObject.getIdParametro();
    }
    /**
     * Also a boxed Long. It is read from the request here and written back as a primitive long by
     * CenmanCfgParamEcoResultDOMImpl.setOptimistLock.
     */
    @Override 
    public Long getOptimistLock() throws InvalidRequest 
    { 
        return mainObject.getOptimistLock();
    }
    @Override 
    public String getMoneda() throws InvalidRequest 
    { 
        return mainObject.getMoneda();
    }
    @Override 
    public String getMonedaBase() throws InvalidRequest 
    { 
        return mainObject.getMonedaBase();
    }
    /**
     * The exchange rate comes back as a String with no numeric conversion here, so any parsing is
     * left to the caller.
     */
    @Override 
    public String getTipoCambio() throws InvalidRequest 
    { 
        return mainObject.getTipoCambio();
    }
    @Override 
    public String getUnidad() throws InvalidRequest 
    { 
        return mainObject.getUnidad();
    }
    @Override 
    public String getOperacion() throws InvalidRequest 
    { 
        return mainObject.getOperacion();
    }
    @Override 
    public String getProyecto() throws InvalidRequest 
    { 
        return mainObject.getProyecto();
    }
    @Override 
    public String getCentro() throws InvalidRequest 
    { 
        return mainObject.getCentro();
    }
    @Override 
    public String getNaturaleza() throws InvalidRequest 
    { 
        return mainObject.getNaturaleza();
    }
    /**
     * Each of the six TipoDato/Dato pairs, numbered 1 to 6, reads its own field of the parsed
     * object. All are returned as raw Strings, and no pairing check is made here.
     */
    @Override 
    public String getTipoDato1() throws InvalidRequest 
    { 
        return mainObject.getTipoDato1();
    }
    @Override 
    public String getDato1() throws InvalidRequest 
    { 
        return mainObject.getDato1();
    }
    @Override 
    public String getTipoDato2() throws InvalidRequest 
    { 
        return mainObject.getTipoDato2();
    }
    @Override 
    public String getDato2() throws InvalidRequest 
    { 
        return mainObject.getDato2();
    }
    @Override 
    public String getTipoDato3() throws InvalidRequest 
    { 
        return mainObject.getTipoDato3();
    }
    @Override 
    public String getDato3() throws InvalidRequest 
    { 
        return mainObject.getDato3();
    }
    @Override 
    public String getTipoDato4() throws InvalidRequest 
    { 
        return mainObject.getTipoDato4();
    }
    @Override 
    public String getDato4() throws InvalidRequest 
    { 
        return mainObject.getDato4();
    }
    @Override 
    public String getTipoDato5() throws InvalidRequest 
    { 
        return mainObject.getTipoDato5();
    }
    @Override 
    public String getDato5() throws InvalidRequest 
    { 
        return mainObject.getDato5();
    }
    @Override 
    public String getTipoDato6() throws InvalidRequest 
    { 
        return mainObject.getTipoDato6();
    }
    @Override 
    public String getDato6() throws InvalidRequest 
    { 
        return mainObject.getDato6();
    }
}
