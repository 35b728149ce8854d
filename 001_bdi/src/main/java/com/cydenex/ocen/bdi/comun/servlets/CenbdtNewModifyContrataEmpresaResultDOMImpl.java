/*
 * Builds an outgoing DOM result by collecting one CenbdtContrataEmpresa record plus lists of
 * CenbdtContrataCodigos, CenbdtContrataDelegacion and CenbdtContrataElemBdi entries. Both
 * constructors and setDocument run initialize. It creates an empty
 * __CenbdtNewModifyContrataEmpresa__, registers a StructureArrangerDOMImpl with it and binds that
 * arranger to the document's root element as its source node. Nothing is parsed from the document
 * here; the setter and add/remove methods only feed mainObject, and validateMandatoryFields checks
 * it through the same arranger.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenbdtNewModifyContrataEmpresaResultDOMImpl extends ResultDOMImpl implements ICenbdtNewModifyContrataEmpresaResult {
    
    /**
     * Target of every setter and add/remove call; setDocument swaps in a fresh, empty instance, so
     * later calls go to that one.
     */
    private ICenbdtNewModifyContrataEmpresaResult.__CenbdtNewModifyContrataEmpresa__     mainObject;
    
    
    public CenbdtNewModifyContrataEmpresaResultDOMImpl() throws InvalidResult {
        super();
        initialize();
    }
    public CenbdtNewModifyContrataEmpresaResultDOMImpl(final Document doc) throws InvalidResult {
        super(doc);
        initialize();
    }
    
    public final void setDocument(final Document document) {
        super.setDocument(document);
        // After this call mainObject starts empty again, so any record or list entries must be
        // supplied anew for the new document.
        initialize();
    }
    
    private void initialize() {
        mainObject = new ICenbdtNewModifyContrataEmpresaResult.__CenbdtNewModifyContrataEmpresa__();
        
        StructureArrangerDOMImpl arr = new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(arr);
        // The arranger is bound to the root element with setSourceNode instead of being filled
        // from it as the request classes do with fillFromNode.
        arr.setSourceNode(getDocument().getDocumentElement());
    }
    
    public void validateMandatoryFields() throws MissingMandatoryFieldException,InvalidValueFormatException {
        StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl)mainObject.readArranger();
        // The cast relies on readArranger handing back the StructureArrangerDOMImpl stored in
        // initialize.
        arranger.validateTopMostStruct();
    }
    public void setCenbdtContrataEmpresa(ICenbdtNewModifyContrataEmpresaResult.CenbdtContrataEmpresa cenbdtContrataEmpresa) throws InvalidResult {
        mainObject.setCenbdtContrataEmpresa(cenbdtContrataEmpresa);
    }
    public void addCenbdtContrataCodigos(ICenbdtNewModifyContrataEmpresaResult.CenbdtContrataCodigos cenbdtContrataCodigos) throws InvalidResult {
        mainObject.addCenbdtContrataCodigos(cenbdtContrataCodigos);
    }
    public void removeCenbdtContrataCodigos(int i) throws InvalidResult {
        // Removal is by position and the index is forwarded unchecked; the same applies to the
        // other two remove methods below.
        mainObject.removeCenbdtContrataCodigos(i);
    }
    public void addCenbdtContrataDelegacion(ICenbdtNewModifyContrataEmpresaResult.CenbdtContrataDelegacion cenbdtContrataDelegacion) throws InvalidResult {
        mainObject.addCenbdtContrataDelegacion(cenbdtContrataDelegacion);
    }
    public void removeCenbdtContrataDelegacion(int i) throws InvalidResult {
        mainObject.removeCenbdtContrataDelegacion(i);
    }
    public void addCenbdtContrataElemBdi(ICenbdtNewModifyContrataEmpresaResult.CenbdtContrataElemBdi cenbdtContrataElemBdi) throws InvalidResult {
        mainObject.addCenbdtContrataElemBdi(cenbdtContrataElemBdi);
    }
    public void removeCenbdtContrataElemBdi(int i) throws InvalidResult {
        mainObject.removeCenbdtContrataElemBdi(i);
    }
}
