/*
 * Exposes an incoming request held as a DOM document through typed getters for one
 * CenbdtContrataEmpresa record and indexed lists of CenbdtContrataCodigos and
 * CenbdtContrataDelegacion entries. The constructor and setDocument both run initialize. It builds
 * a fresh __CenbdtNewContrataEmpresa__, registers a StructureArrangerDOMImpl with it and fills it
 * from the document's root element. Every getter and validateMandatoryFields then delegates to
 * that object, so they only ever see data parsed from the most recent document.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenbdtNewContrataEmpresaRequestDOMImpl extends RequestDOMImp implements ICenbdtNewContrataEmpresaRequest {
    
    /**
     * Typed view of the parsed request, replaced by a new instance each time initialize runs; all
     * getters read from it.
     */
    private ICenbdtNewContrataEmpresaRequest.__CenbdtNewContrataEmpresa__     mainObject;
    
    
    public CenbdtNewContrataEmpresaRequestDOMImpl(final Document doc) {
        super(doc);
        initialize();
    }
    
    
    /**
     * Rebuilds mainObject after the parent swaps the document, so getters do not return values
     * parsed from the previous one.
     */
    public final void setDocument(final Document document) {
        super.setDocument(document);
        initialize();
    }
    private void initialize() {
        mainObject = new ICenbdtNewContrataEmpresaRequest.__CenbdtNewContrataEmpresa__();
        
        try {
            StructureArrangerDOMImpl arr = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(arr);
            // Parsing starts at the root element, so getDocument() must already return the
            // document; initialize therefore runs only after super(doc) or super.setDocument.
            arr.fillFromNode(getDocument().getDocumentElement());
        }
        catch(InvalidValueFormatException e) {
            // A malformed value surfaces as an unchecked RuntimeException carrying just the
            // message, so neither the constructor nor setDocument declares
            // InvalidValueFormatException.
            throw new RuntimeException(e.getMessage());
        }
    }
    
    
    public void validateMandatoryFields() throws MissingMandatoryFieldException,InvalidValueFormatException {
        // The cast relies on readArranger returning the StructureArrangerDOMImpl that initialize
        // stored with writeArranger.
        StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl)mainObject.readArranger();
        arranger.validateTopMostStruct();
    }
    public ICenbdtNewContrataEmpresaRequest.CenbdtContrataEmpresa getCenbdtContrataEmpresa() throws InvalidRequest {
        return mainObject.getCenbdtContrataEmpresa();
    }
    public int getCenbdtContrataCodigosCount() throws InvalidRequest {
        return mainObject.getCenbdtContrataCodigosCount();
    }
    /**
     * indice is forwarded without any check here; bound it with getCenbdtContrataCodigosCount.
     */
    public ICenbdtNewContrataEmpresaRequest.CenbdtContrataCodigos getCenbdtContrataCodigos(int indice) throws InvalidRequest {
        return mainObject.getCenbdtContrataCodigos(indice);
    }
    public int getCenbdtContrataDelegacionCount() throws InvalidRequest {
        return mainObject.getCenbdtContrataDelegacionCount();
    }
    public ICenbdtNewContrataEmpresaRequest.CenbdtContrataDelegacion getCenbdtContrataDelegacion(int indice) throws InvalidRequest {
        return mainObject.getCenbdtContrataDelegacion(indice);
    }
}
