/*
 * Wraps a calculate-datas request held in an XML DOM document. It fills a nested structure from
 * the root element and lets callers both read and write the date. toResult turns the request into
 * a response by handing the current document to a plain ResultDOMImpl, so the response is built
 * from whatever that document holds at the time of the call.
 */
package com.cydenex.ocen.combustibles.servlets.ratios;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CalculateDatasCCExtendedRequestDOMImpl extends RequestDOMImp implements ICalculateDatasCCExtendedRequest {
    
    private ICalculateDatasCCExtendedRequest.__CalculateDatasCC__ mainObject;
    
    public CalculateDatasCCExtendedRequestDOMImpl (Document doc) {
        super(doc);
        initialize();
    }
    
    public final void setDocument(Document doc) {
        
        super.setDocument(doc);
        initialize();
    }
    
    private void initialize() {
        
        mainObject = new ICalculateDatasCCExtendedRequest.__CalculateDatasCC__();
        
        try {
            
            // Both flags are true here, unlike in the annul request wrappers.
            StructureArrangerDOMImpl paStructArranger = new StructureArrangerDOMImpl(mainObject, true, true);
            mainObject.writeArranger(paStructArranger);
            paStructArranger.fillFromNode(this.getDocument().getDocumentElement());
            
        } catch (InvalidValueFormatException e) {
            throw new RuntimeException(e.getMessage());
        }
        
    }
    
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }
    
    @Override
    public java.util.Date getFecha() throws InvalidRequest {
        return mainObject.getFecha();
    }
    
    /**
     * Writes a value into a request: the date goes into the nested structure, and any failure is
     * raised as InvalidResult, the exception used on the result side.
     */
    public void setFecha (java.util.Date date) throws InvalidResult {
        mainObject.setFecha(date);
    }
    
    @Override
    public Result toResult() throws InvalidResult {
        // No result-specific structure is attached; the generic ResultDOMImpl receives this
        // request's document.
        return new ResultDOMImpl(this.getDocument());
    }
}
