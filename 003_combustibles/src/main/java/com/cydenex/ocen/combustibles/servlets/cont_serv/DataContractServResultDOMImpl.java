/*
 * Builds a data-contract result document from a __DataContractServ__ structure. Callers place a
 * GeneralData block and the ListConcepts, ListCentralsStores, ListConceptsPay, ListFacDivisas,
 * ListPrices and ListPricesDet blocks into it through the setters. It can start from the base
 * class's own document or wrap a given Document, and setDocument rebuilds the structure for a new
 * one. The arranger is bound to the document root as a source node with flags (false, true), the
 * reverse of the request classes.
 */
package com.cydenex.ocen.combustibles.servlets.cont_serv;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class DataContractServResultDOMImpl extends ResultDOMImpl implements IDataContractServResult {

    private __DataContractServ__ mainObject;

    /**
     * initialize dereferences getDocument(), so this form depends on the implicit super() call
     * having produced a document; if it has not, getDocumentElement would throw
     * NullPointerException.
     */
    public DataContractServResultDOMImpl() throws InvalidResult {
        initialize();
    }
    
    public DataContractServResultDOMImpl(Document doc) throws InvalidResult {
        super(doc);
        initialize();
    }

    /**
     * Replaces the structure, dropping every block set so far, so the setters must be called again
     * after switching documents.
     */
    public final void setDocument(Document doc) {
        super.setDocument(doc);
        initialize();
    }

    /**
     * No try block is needed here, because setSourceNode declares nothing that must be caught,
     * unlike fillFromNode in the request classes.
     */
    private void initialize() {
        mainObject = new __DataContractServ__();
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(
            mainObject, false, true
        );
        mainObject.writeArranger(arranger);
        arranger.setSourceNode(getDocument().getDocumentElement());
    }

    public void validateMandatoryFields()
        throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

    public void setGeneralData(GeneralData generalData)
        throws InvalidResult {
        // Each setter hands a whole block to the structure in one call. The order of the setter
        // calls is left to the caller, since none of them depends on another.
        mainObject.setGeneralData(generalData);
    }

    public void setListConcepts(ListConcepts listConcepts)
        throws InvalidResult {
        mainObject.setListConcepts(listConcepts);
    }

    public void setListCentralsStores(ListCentralsStores listCentralsStores)
        throws InvalidResult {
        mainObject.setListCentralsStores(listCentralsStores);
    }

    public void setListConceptsPay(ListConceptsPay listConceptsPay)
        throws InvalidResult {
        mainObject.setListConceptsPay(listConceptsPay);
    }

    public void setListFacDivisas(ListFacDivisas listFacDivisas)
        throws InvalidResult {
        mainObject.setListFacDivisas(listFacDivisas);
    }

    public void setListPrices(ListPrices listPrices)
        throws InvalidResult {
        mainObject.setListPrices(listPrices);
    }

    public void setListPricesDet(ListPricesDet listPricesDet)
        throws InvalidResult {
        mainObject.setListPricesDet(listPricesDet);
    }
}
