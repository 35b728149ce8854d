package com.cydenex.ocen.bdi.ig.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

import org.w3c.dom.Document;

/**
 * Implements the input <code>Request</code> attributes for the
 * <code>CenBdiIgInfoManageQuery</code> service.
 */
public class CenBdiIgInfoManageQueryRequestDOMImpl extends RequestDOMImp implements ICenBdiIgInfoManageQueryRequest {
    private ICenBdiIgInfoManageQueryRequest.__CenBdiIgInfoManageQuery__ mainObject;

    /**
     * Creates a new <code>CenBdiIgInfoManageQueryRequestDOMImpl</code> object
     * from a given <code>Document</code>.
     * 
     * @param aDocument the organized document with the service input data.
     */
    public CenBdiIgInfoManageQueryRequestDOMImpl(Document aDocument) {
        super(aDocument);
        initialize();
    }

    /**
     * This method sets the <code>Document</code> with all service input data.
     * 
     * @param aDocument The document to set.
     */
    @Override
    public final void setDocument(Document aDocument) {
        super.setDocument(aDocument);
        initialize();
    }

    /**
     * Rebuilt on each document change. Parse failures end as a RuntimeException with the message
     * only, since the callers declare no checked exceptions.
     */
    private void initialize() {
        mainObject = new ICenBdiIgInfoManageQueryRequest.__CenBdiIgInfoManageQuery__();
        try {
            StructureArrangerDOMImpl arranger = 
                new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(arranger);
            arranger.fillFromNode(getDocument().getDocumentElement());
        }
        catch (InvalidValueFormatException e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * This method validate that all mandatory fields were set when the request was created.
     * @throws isf.servlets.MissingMandatoryFieldException
     * @throws isf.servlets.InvalidValueFormatException
     */
    @Override
    public void validateMandatoryFields() throws MissingMandatoryFieldException,
            InvalidValueFormatException {
        ((isf.servlets.StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

    /**
     * @return The Col Criteria List.
     * @throws isf.servlets.InvalidRequest
     */
    @Override
    public ICenBdiIgInfoManageQueryRequest.ColCriteriaList getColCriteriaList()
           throws InvalidRequest {
        // An absent criteria list comes back as null, which is exactly what existsColCriteriaList
        // tests.
        return mainObject.getColCriteriaList();
    }

    /**
     * 
     * @return <code>true</code> if the property is set, 
     *         <code>false</code> in other case.
     */
    @Override
    public boolean existsColCriteriaList() {
        // Each exists method treats an InvalidRequest from its getter the same as an absent value.
        // Both give false, so a caller cannot tell a missing field from a failed read.
        try { 
            return getColCriteriaList() != null;
        } catch (InvalidRequest e) {
            return false;
        }
    }

    /**
     * @return The Row Criteria List.
     * @throws isf.servlets.InvalidRequest
     */
    @Override
    public ICenBdiIgInfoManageQueryRequest.RowCriteriaList getRowCriteriaList()
           throws InvalidRequest {
        return mainObject.getRowCriteriaList();
    }

    /**
     * 
     * @return <code>true</code> if the property is set, 
     *         <code>false</code> in other case.
     */
    @Override
    public boolean existsRowCriteriaList() {
        try { 
            return getRowCriteriaList() != null;
        } catch (InvalidRequest e) {
            return false;
        }
    }

    /**
     * @return The Id Info Management.
     * @throws isf.servlets.InvalidRequest
     */
    @Override
    public Long getIdInfoManagement() throws InvalidRequest {
        // Ids are boxed Long, so an absent id is null, not 0. Unboxing without checking
        // existsIdInfoManagement first can throw NullPointerException.
        return mainObject.getIdInfoManagement();
    }

    /**
     * 
     * @return <code>true</code> if the property is set, 
     *         <code>false</code> in other case.
     */
    @Override
    public boolean existsIdInfoManagement() {
        try { 
            // An id of 0 still counts as set. Only null, or a failed read, gives false.
            return getIdInfoManagement() != null;
        } catch (InvalidRequest e) {
            return false;
        }
    }

    /**
     * @return The Id Filter Period.
     * @throws isf.servlets.InvalidRequest
     */
    @Override
    public Long getIdFilterPeriod() throws InvalidRequest {
        return mainObject.getIdFilterPeriod();
    }

    /**
     * 
     * @return <code>true</code> if the property is set, 
     *         <code>false</code> in other case.
     */
    @Override
    public boolean existsIdFilterPeriod() {
        try { 
            return getIdFilterPeriod() != null;
        } catch (InvalidRequest e) {
            return false;
        }
    }

    /**
     * @return The Id Manage Criteria.
     * @throws isf.servlets.InvalidRequest
     */
    @Override
    public Long getIdManageCriteria() throws InvalidRequest {
        return mainObject.getIdManageCriteria();
    }

    /**
     * 
     * @return <code>true</code> if the property is set, 
     *         <code>false</code> in other case.
     */
    @Override
    public boolean existsIdManageCriteria() {
        try { 
            return getIdManageCriteria() != null;
        } catch (InvalidRequest e) {
            return false;
        }
    }

    /**
     * @return The Id Sort Type.
     * @throws isf.servlets.InvalidRequest
     */
    @Override
    public Long getIdSortType() throws InvalidRequest {
        return mainObject.getIdSortType();
    }

    /**
     * 
     * @return <code>true</code> if the property is set, 
     *         <code>false</code> in other case.
     */
    @Override
    public boolean existsIdSortType() {
        try { 
            return getIdSortType() != null;
        } catch (InvalidRequest e) {
            return false;
        }
    }

    /**
     * @return The Sort Criteria.
     * @throws isf.servlets.InvalidRequest
     */
    @Override
    public Long getIdSortCriteria() throws InvalidRequest {
        return mainObject.getIdSortCriteria();
    }

    /**
     * 
     * @return <code>true</code> if the property is set, 
     *         <code>false</code> in other case.
     */
    @Override
    public boolean existsIdSortCriteria() {
        try { 
            return getIdSortCriteria() != null;
        } catch (InvalidRequest e) {
            return false;
        }
    }

    /**
     * @return The Cod Info Type.
     * @throws isf.servlets.InvalidRequest
     */
    @Override
    public String getCodInfoType() throws InvalidRequest {
        // Codes are plain strings, so an empty code counts as set. Only null gives false.
        return mainObject.getCodInfoType();
    }

    /**
     * 
     * @return <code>true</code> if the property is set, 
     *         <code>false</code> in other case.
     */
    @Override
    public boolean existsCodInfoType() {
        try { 
            return getCodInfoType() != null;
        } catch (InvalidRequest e) {
            return false;
        }
    }

    /**
     * @return The Cod Module.
     * @throws isf.servlets.InvalidRequest
     */
    @Override
    public String getCodModule() throws InvalidRequest {
        return mainObject.getCodModule();
    }

    /**
     * 
     * @return <code>true</code> if the property is set, 
     *         <code>false</code> in other case.
     */
    @Override
    public boolean existsCodModule() {
        try { 
            return getCodModule() != null;
        } catch (InvalidRequest e) {
            return false;
        }
    }

    /**
     * @return The Initial Date.
     * @throws isf.servlets.InvalidRequest
     */
    @Override
    public Date getInitialDate() throws InvalidRequest {
        // An absent date is null, so check existsInitialDate before using the value.
        return mainObject.getInitialDate();
    }

    /**
     * 
     * @return <code>true</code> if the property is set, 
     *         <code>false</code> in other case.
     */
    @Override
    public boolean existsInitialDate() {
        try { 
            return getInitialDate() != null;
        } catch (InvalidRequest e) {
            return false;
        }
    }

    /**
     * @return The Final Date.
     * @throws isf.servlets.InvalidRequest
     */
    @Override
    public Date getFinalDate() throws InvalidRequest {
        // The two dates are returned independently. Nothing here checks that the final date comes
        // after the initial one.
        return mainObject.getFinalDate();
    }

    /**
     * 
     * @return <code>true</code> if the property is set, 
     *         <code>false</code> in other case.
     */
    @Override
    public boolean existsFinalDate() {
        try { 
            return getFinalDate() != null;
        } catch (InvalidRequest e) {
            return false;
        }
    }
}
