package com.cydenex.ocen.combustibles.servlets.common;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

/**
 * Result built from scratch. The arranger is bound to getContentNode() rather than the document
 * root, and no setDocument override rebinds it.
 */
public class ChangeStateElementResultDOMImpl extends ResultDOMImpl 
                                             implements IChangeStateElementResult
{

    private IChangeStateElementResult.__ChangeStateElement__ mainObject;

    /**
     * Creates a new ChangeStateElementResultDOMImpl on the ResultDOMImpl
     * constructor
     */
    public ChangeStateElementResultDOMImpl() throws InvalidResult
    {
        mainObject = new IChangeStateElementResult.__ChangeStateElement__();
        
        StructureArrangerDOMImpl arranger = 
                new StructureArrangerDOMImpl(mainObject);
        mainObject.writeArranger(arranger);
        // The content node must exist once the superclass constructor has run, because it is read
        // here.
        arranger.setSourceNode(getContentNode());
    }

    
    /**
     * Verify if all the mandatory fields are present and have a non-null
     * values.
     * 
     * @exception MissingMandatoryFieldException if a mandatory element or attribute is missing.
     * @exception InvalidValueFormatException if some element or attribute has a invalid value.
     */	    
    public void validateMandatoryFields() 
        throws MissingMandatoryFieldException, InvalidValueFormatException
    {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

    /**
     * Sets value of the field OPTIMIST_LOCK
     * Control de acceso concurrente (OPTIMIST_LOCK)                    .
     * @param optimist_lock new value.
     */ 
    public void setOptimistLock(long optimist_lock) throws InvalidResult
    {
        // Takes a primitive long, so this field cannot be set to null through this method.
        mainObject.setOptimistLock(optimist_lock);
    }

    /**
     * Sets value of the field FEC_CAMBIO
     * Fecha Cambio Estado                                              .
     * @param fec_cambio new value.
     */ 
    public void setFecCambio(Date fec_cambio)  throws InvalidResult
    {
        mainObject.setFecCambio(fec_cambio);
    }

    /**
     * Sets value of the field COD_ELEMENT
     * Código de elemento                                               .
     * @param cod_element new value.
     */ 
    public void setCodElement(String cod_element) throws InvalidResult 
    {
        mainObject.setCodElement(cod_element);
    }


}
