/*
 * Builds an outgoing DOM result by gathering a CenbdtContrataEmpresa record and lists of
 * CenbdtContrataCodigos, CenbdtContrataDelegacion and CenbdtContrataElemBdi entries. Both
 * constructors and setDocument call initialize. It creates an empty __CenbdtReadContrataEmpresa__,
 * registers a StructureArrangerDOMImpl with it and binds that arranger to the root element as its
 * source node. The setter and add/remove methods only forward to mainObject, and
 * validateMandatoryFields checks the collected content through that arranger.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenbdtReadContrataEmpresaResultDOMImpl extends ResultDOMImpl implements ICenbdtReadContrataEmpresaResult {
    
    /**
     * Collects everything supplied through the setter and add/remove methods; a fresh, empty
     * instance replaces it on each setDocument.
     */
    private ICenbdtReadContrataEmpresaResult.__CenbdtReadContrataEmpresa__     mainObject;
    
    
    public CenbdtReadContrataEmpresaResultDOMImpl() throws InvalidResult {
        super();
        initialize();
    }
    public CenbdtReadContrataEmpresaResultDOMImpl(final Document doc) throws InvalidResult {
        super(doc);
        initialize();
    }
    
    public final void setDocument(final Document document) {
        super.setDocument(document);
        // After switching documents the record and all lists start empty, so the caller must
        // supply them again.
        initialize();
    }
    
    private void initialize() {
        mainObject = new ICenbdtReadContrataEmpresaResult.__CenbdtReadContrataEmpresa__();
        
        StructureArrangerDOMImpl arr = new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(arr);
        // Bound with setSourceNode, not filled from the document, because a result's content
        // arrives through the setters.
        arr.setSourceNode(getDocument().getDocumentElement());
    }
    
    public void validateMandatoryFields() throws MissingMandatoryFieldException,InvalidValueFormatException {
        StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl)mainObject.readArranger();
        // Depends on readArranger returning the StructureArrangerDOMImpl set in initialize.
        arranger.validateTopMostStruct();
    }
    public void setCenbdtContrataEmpresa(ICenbdtReadContrataEmpresaResult.CenbdtContrataEmpresa cenbdtContrataEmpresa) throws InvalidResult {
        mainObject.setCenbdtContrataEmpresa(cenbdtContrataEmpresa);
    }
    public void addCenbdtContrataCodigos(ICenbdtReadContrataEmpresaResult.CenbdtContrataCodigos cenbdtContrataCodigos) throws InvalidResult {
        mainObject.addCenbdtContrataCodigos(cenbdtContrataCodigos);
    }
    public void removeCenbdtContrataCodigos(int i) throws InvalidResult {
        // The index is passed through unchecked; removeCenbdtContrataDelegacion and
        // removeCenbdtContrataElemBdi behave the same way.
        mainObject.removeCenbdtContrataCodigos(i);
    }
    public void addCenbdtContrataDelegacion(ICenbdtReadContrataEmpresaResult.CenbdtContrataDelegacion cenbdtContrataDelegacion) throws InvalidResult {
        mainObject.addCenbdtContrataDelegacion(cenbdtContrataDelegacion);
    }
    public void removeCenbdtContrataDelegacion(int i) throws InvalidResult {
        mainObject.removeCenbdtContrataDelegacion(i);
    }
    public void addCenbdtContrataElemBdi(ICenbdtReadContrataEmpresaResult.CenbdtContrataElemBdi cenbdtContrataElemBdi) throws InvalidResult {
        mainObject.addCenbdtContrataElemBdi(cenbdtContrataElemBdi);
    }
    public void removeCenbdtContrataElemBdi(int i) throws InvalidResult {
        mainObject.removeCenbdtContrataElemBdi(i);
    }
}
