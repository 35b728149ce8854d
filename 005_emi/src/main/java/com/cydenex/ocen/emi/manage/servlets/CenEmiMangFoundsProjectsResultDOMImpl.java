/*
 * Wraps a result DOM document in a typed structure tree so that a caller can fill in the Global
 * block of the response. Each constructor and each setDocument call run initialize, which builds a
 * new tree and binds a DOM arranger to the document's root element. setGlobal then writes into
 * that tree, and validateMandatoryFields checks it through the same arranger.
 */
package com.cydenex.ocen.emi.manage.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenEmiMangFoundsProjectsResultDOMImpl extends ResultDOMImpl implements ICenEmiMangFoundsProjectsResult {

    /**
     * Main object.
     */
    private ICenEmiMangFoundsProjectsResult.__CenEmiMangFoundsProjects__ mainObject;


    public CenEmiMangFoundsProjectsResultDOMImpl () throws InvalidResult {
        super ();
        initialize();
    }


    public CenEmiMangFoundsProjectsResultDOMImpl (Document docResult) throws InvalidResult {
        super(docResult);
        initialize();
    }


    @Override
    public final void setDocument(Document document) {
        super.setDocument(document);
        initialize();
    }


    /**
     * Must run after the document is set, because it reads getDocument(); it creates a new
     * mainObject, so Global values set before a setDocument call are not carried over to the new
     * document.
     */
    private void initialize() {
        mainObject = new ICenEmiMangFoundsProjectsResult.__CenEmiMangFoundsProjects__();
        final StructureArrangerDOMImpl sarr = new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(sarr);
        sarr.setSourceNode(getDocument().getDocumentElement());
    }


    /**
     * The cast holds only because initialize installed a StructureArrangerDOMImpl through
     * writeArranger.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }


    public void setGlobal(ICenEmiMangFoundsProjectsResult.Global Global) throws InvalidResult {
        mainObject.setGlobal(Global);
    }
}
