/*
 * Builds the result document of the update-mandatory-fields call. It binds a new
 * __CenManUpdateMandatoryFields__ to the document element through a StructureArrangerDOMImpl and
 * then accepts the CenManUpdateMandatoryFields structure through the setter. Calling setDocument
 * rebuilds the binding and drops the earlier object. validateMandatoryFields checks the top-level
 * structure through the arranger.
 */
package com.cydenex.ocen.man.common.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManUpdateMandatoryFieldsResultDOMImpl extends ResultDOMImpl implements ICenManUpdateMandatoryFieldsResult 
{
    private __CenManUpdateMandatoryFields__ mainObject;
    
    public CenManUpdateMandatoryFieldsResultDOMImpl() throws InvalidResult 
    {
        super();
        initialize();
    }
    
    public CenManUpdateMandatoryFieldsResultDOMImpl(Document doc) throws InvalidResult 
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
     * The arranger is registered with mainObject before setSourceNode, so the object and the
     * document element are linked when a setter is called.
     */
    private void initialize() 
    {
        mainObject = new __CenManUpdateMandatoryFields__();
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject,false,true);
        mainObject.writeArranger(arranger);
        arranger.setSourceNode(getDocument().getDocumentElement());            
    }    

    @Override
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException 
    {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();    
    }
    
    /**
     * Stores the structure on the object bound in the latest initialize call, so call it after any
     * setDocument.
     */
    @Override    
    public void setCenManUpdateMandatoryFields(CenManUpdateMandatoryFields CenMan_Update_Mandatory_Fields) throws InvalidResult
    {
        mainObject.setCenManUpdateMandatoryFields(CenMan_Update_Mandatory_Fields);
    }
    
    
}
