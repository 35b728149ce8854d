/*
 * Reads the free planification request from an XML document into a typed structure. initialize
 * binds the structure to an arranger and fills it from the root element. The getters then return
 * the parsed values: the insert and delete element lists, the plan and revision ids, the plan code
 * and description, and the optimistic lock value. Parsing runs at construction and again on every
 * setDocument call, so the getters reflect the last document given.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManRPFreePlanificationRequestDOMImpl extends RequestDOMImp implements ICenManRPFreePlanificationRequest
{
    /**
     * Holds the values parsed from the current document; every initialize call builds a new one.
     */
    private ICenManRPFreePlanificationRequest.__CenManRPFreePlanification__ mainObject;

    public CenManRPFreePlanificationRequestDOMImpl(Document document)
    {
        super(document);
        initialize();
    }

    public final void setDocument(Document document)
    {
        super.setDocument(document);
        initialize();
    }

    private void initialize()
    {
        mainObject = new ICenManRPFreePlanificationRequest.__CenManRPFreePlanification__();
        // fillFromNode copies the root element's content into the structure, so the getters return
        // parsed values with no further DOM access.
        try
        {
            StructureArrangerDOMImpl mainArranger = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(mainArranger);
            mainArranger.fillFromNode(getDocument().getDocumentElement());
        }
        catch (InvalidValueFormatException ex)
        {
           // A value format error in the document becomes an unchecked exception carrying only the
           // message, so the constructor and setDocument need not declare it.
           throw new RuntimeException(ex.getMessage());
        }
    }

    /**
     * Works only after initialize, which stored the StructureArrangerDOMImpl that the cast
     * expects.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
    {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

    public ICenManRPFreePlanificationRequest.InsertElementsList getInsertElementsList() throws InvalidRequest
    {
        return mainObject.getInsertElementsList();
    }

    public ICenManRPFreePlanificationRequest.DeleteElementsList getDeleteElementsList() throws InvalidRequest
    {
        return mainObject.getDeleteElementsList();
    }

    public Long getIdPlanTbjo() throws InvalidRequest
    {
        return mainObject.getIdPlanTbjo();
    }

    public Long getIdRevision() throws InvalidRequest
    {
        return mainObject.getIdRevision();
    }

    public String getCodPlanTbjo() throws InvalidRequest
    {
        return mainObject.getCodPlanTbjo();
    }

    public String getDesPlanTbjo() throws InvalidRequest
    {
        return mainObject.getDesPlanTbjo();
    }

    public Long getOptimistLock() throws InvalidRequest
    {
        return mainObject.getOptimistLock();
    }



}
