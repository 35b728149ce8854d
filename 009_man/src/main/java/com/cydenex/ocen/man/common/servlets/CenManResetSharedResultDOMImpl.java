/*
 * Binds the result document of the reset-shared call to a __CenManResetShared__ object through a
 * StructureArrangerDOMImpl attached to the document element. Both constructors and setDocument
 * rebuild that binding. setSalida hands the output to the bound object, and
 * validateMandatoryFields checks the top-level structure through the same arranger.
 */
package com.cydenex.ocen.man.common.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManResetSharedResultDOMImpl extends ResultDOMImpl implements ICenManResetSharedResult 
{
    /**
     * Replaced on each initialize call, so it is tied to whichever document was set last.
     */
    private __CenManResetShared__ mainObject;
    
    public CenManResetSharedResultDOMImpl() throws InvalidResult 
    {
        super();
        initialize();
    }
    
    public CenManResetSharedResultDOMImpl(Document doc) throws InvalidResult 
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
     * This must run after the document exists because it reads getDocument().getDocumentElement().
     * The arranger is registered on mainObject before it is given its source node.
     */
    private void initialize() 
    {
        mainObject = new __CenManResetShared__();
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject,false,true);
        mainObject.writeArranger(arranger);
        arranger.setSourceNode(getDocument().getDocumentElement());            
    }    

    @Override
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException 
    {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();    
    }
    
    @Override    
    public void setSalida(Salida salida) throws InvalidResult
    {
        mainObject.setSalida(salida);
    }
    
    
}
