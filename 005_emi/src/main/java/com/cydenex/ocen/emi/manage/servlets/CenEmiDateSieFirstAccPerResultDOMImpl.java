/*
 * Builds the response carrying two accounting dates, one as a String and one as a java.util.Date,
 * in a typed structure whose arranger is bound to the result document's root element. A new
 * document replaces the structure, so dates must be set after the final setDocument call.
 */
package com.cydenex.ocen.emi.manage.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

import org.w3c.dom.Document;

public class CenEmiDateSieFirstAccPerResultDOMImpl extends ResultDOMImpl implements ICenEmiDateSieFirstAccPerResult {

    private ICenEmiDateSieFirstAccPerResult.__CenEmiDateSieFirstAccPer__ mainObject;

    /**
     * Needs the base no-argument constructor to leave a document in place, as initialize reads its
     * root element.
     */
    public CenEmiDateSieFirstAccPerResultDOMImpl() throws InvalidResult {
        super();
        initialize();
    }

    public CenEmiDateSieFirstAccPerResultDOMImpl(Document document) throws InvalidResult {
        super(document);
        initialize();
    }

    public final void setDocument(Document document) {
        super.setDocument(document);
        initialize();
    }

    private void initialize() {
        mainObject = new ICenEmiDateSieFirstAccPerResult.__CenEmiDateSieFirstAccPer__();
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(arranger);
        arranger.setSourceNode(getDocument().getDocumentElement());
    }

    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

    /**
     * Takes the date as text, unlike setFechaContable, which takes a Date.
     */
    public void setFechaContableSie(String fecha_contable_sie) throws InvalidResult {
        mainObject.setFechaContableSie(fecha_contable_sie);
    }

    public void setFechaContable(Date fecha_contable) throws InvalidResult {
        mainObject.setFechaContable(fecha_contable);
    }
}
