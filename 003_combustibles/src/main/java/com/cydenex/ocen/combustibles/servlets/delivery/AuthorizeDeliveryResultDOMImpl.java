/*
 * Result counterpart for delivery authorization. initialize makes an __AuthorizeDelivery__ holder,
 * attaches a StructureArrangerDOMImpl and binds it to the document's root element. The two setters
 * store the supplies unit list and the lab send error value in that holder. Each constructor and
 * setDocument call replaces the holder, so values set earlier are lost.
 */
package com.cydenex.ocen.combustibles.servlets.delivery;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

public class AuthorizeDeliveryResultDOMImpl extends ResultDOMImpl implements IAuthorizeDeliveryResult{

    /**
     * Needs the ResultDOMImpl default constructor to supply a document, since initialize
     * dereferences getDocument() immediately.
     */
    public AuthorizeDeliveryResultDOMImpl() throws InvalidResult{
        initialize();
    }
    
    public AuthorizeDeliveryResultDOMImpl(org.w3c.dom.Document requestDocument) throws InvalidResult{
        super(requestDocument);
        initialize();
    }
    
    @Override
    public final void setDocument(org.w3c.dom.Document requestDocument){
        super.setDocument(requestDocument);
        initialize();
    }
    
    private __AuthorizeDelivery__ mainObject;
    
    private void initialize(){
        mainObject = new __AuthorizeDelivery__();
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(this.getDocument().getDocumentElement());
    }
    
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
    {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }
    
    @Override
    public void setSuppliesUnitList(SuppliesUnitList value) throws InvalidResult{
        mainObject.setSuppliesUnitList(value);
    }
    @Override
    public void setExistErrorSendLab(Long value) throws InvalidResult{
        mainObject.setExistErrorSendLab(value);
    }
}
