/*
 * Parses the CfgReglaRelacion request document into a __CenmanCfgReglaRelacion__ object and
 * exposes its Reglamento and DeleteList structures. The constructor and setDocument each rebuild
 * the object by filling a StructureArrangerDOMImpl from the document element.
 * validateMandatoryFields checks the top-level structure through that same arranger.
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
 * CenmanCfgReglaRelacion 
 * 
 */
public class CenmanCfgReglaRelacionRequestDOMImpl extends RequestDOMImp implements ICenmanCfgReglaRelacionRequest 
{
    private __CenmanCfgReglaRelacion__ mainObject;
    
    public CenmanCfgReglaRelacionRequestDOMImpl(Document doc) 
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
     * fillFromNode's InvalidValueFormatException is rethrown as a RuntimeException with only its
     * message, because the constructor and setDocument declare no checked exception.
     */
    private void initialize() 
    {
        mainObject = new __CenmanCfgReglaRelacion__();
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
    @Override 
    public Reglamento getReglamento() throws InvalidRequest 
    { 
        return mainObject.getReglamento();
    }
    /**
     * Reads from the same parsed object as getReglamento, so both come from one document.
     */
    @Override 
    public DeleteList getDeleteList() throws InvalidRequest 
    { 
        return mainObject.getDeleteList();
    }
}
