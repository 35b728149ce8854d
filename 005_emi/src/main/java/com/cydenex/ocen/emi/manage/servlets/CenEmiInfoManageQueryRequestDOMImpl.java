/*
 * Wraps a DOM request document as a typed query request. On construction, and again each time the
 * document is replaced, a new main object is built and bound to an arranger that fills it from the
 * document's root element. Every getter and exists method then passes straight through to that
 * main object, so callers read values rather than DOM nodes. Mandatory-field checking is not part
 * of construction: callers run validateMandatoryFields themselves once the object exists.
 */
package com.cydenex.ocen.emi.manage.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import java.util.Date;

import org.w3c.dom.Document;

public class CenEmiInfoManageQueryRequestDOMImpl extends RequestDOMImp implements ICenEmiInfoManageQueryRequest {

    /**
     * Recreated on each initialize call, so it always mirrors the document last given to the
     * constructor or to setDocument.
     */
    private ICenEmiInfoManageQueryRequest.__CenEmiInfoManageQuery__ mainObject;

    public CenEmiInfoManageQueryRequestDOMImpl(Document document) {
        super(document);
        initialize();
    }

    /**
     * The superclass call must come first so that getDocument returns the new document when
     * initialize rebuilds the main object. Because the method is final, a subclass cannot skip
     * that rebuild.
     */
    public final void setDocument(Document document) {
        super.setDocument(document);
        initialize();
    }

    private void initialize() {
        mainObject = new ICenEmiInfoManageQueryRequest.__CenEmiInfoManageQuery__();
        try {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl3(mainObject, true, false);
            // The arranger is stored in the main object before filling, and
            // validateMandatoryFields later reads it back from there.
            mainObject.writeArranger(arranger);
            // Filling happens right away, so a malformed value in the incoming document shows up
            // here as an InvalidValueFormatException.
            arranger.fillFromNode(getDocument().getDocumentElement());
        } catch (InvalidValueFormatException ex) {
            // The checked exception is rethrown unchecked with only its message. That keeps the
            // constructor and setDocument free of a throws clause, but the original exception is
            // not attached.
            throw new RuntimeException(ex.getMessage());
        }
    }

    /**
     * Runs the top-level check of the arranger that initialize registered. Since every constructor
     * calls initialize, that arranger is always present.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

    /**
     * Each getter is paired with an exists method. Callers can test whether a value is present
     * before calling a getter that may throw InvalidRequest.
     */
    public ColCriteriaList getColCriteriaList() throws InvalidRequest {
        return mainObject.getColCriteriaList();
    }

    public boolean existsColCriteriaList() {
        return mainObject.existsColCriteriaList();
    }

    public Long getIdInfoManagement() throws InvalidRequest {
        return mainObject.getIdInfoManagement();
    }

    public boolean existsIdInfoManagement() {
        return mainObject.existsIdInfoManagement();
    }

    public Long getIdFilterPeriod() throws InvalidRequest {
        return mainObject.getIdFilterPeriod();
    }

    public boolean existsIdFilterPeriod() {
        return mainObject.existsIdFilterPeriod();
    }

    public Long getIdManageCriteria() throws InvalidRequest {
        return mainObject.getIdManageCriteria();
    }

    public boolean existsIdManageCriteria() {
        return mainObject.existsIdManageCriteria();
    }

    public Long getIdSortType() throws InvalidRequest {
        return mainObject.getIdSortType();
    }

    public boolean existsIdSortType() {
        return mainObject.existsIdSortType();
    }

    public Long getIdSortCriteria() throws InvalidRequest {
        return mainObject.getIdSortCriteria();
    }

    public boolean existsIdSortCriteria() {
        return mainObject.existsIdSortCriteria();
    }

    public String getCodInfoType() throws InvalidRequest {
        return mainObject.getCodInfoType();
    }

    public boolean existsCodInfoType() {
        return mainObject.existsCodInfoType();
    }

    public String getCodModule() throws InvalidRequest {
        return mainObject.getCodModule();
    }

    public boolean existsCodModule() {
        return mainObject.existsCodModule();
    }

    public Date getInitialDate() throws InvalidRequest {
        return mainObject.getInitialDate();
    }

    public boolean existsInitialDate() {
        return mainObject.existsInitialDate();
    }

    public Date getFinalDate() throws InvalidRequest {
        return mainObject.getFinalDate();
    }

    public boolean existsFinalDate() {
        return mainObject.existsFinalDate();
    }
}
