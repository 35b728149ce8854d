/*
 * Wraps an incoming XML request document and exposes its Global section. initialize, called by the
 * constructor and again by every setDocument, replaces the __CenMamAlarmsMeasurementsGraphList__
 * main object. It fills that object from the document's root element through a
 * StructureArrangerDOMImpl3 and keeps the arranger on it. getGlobal and existsGlobal read the
 * filled object, and validateMandatoryFields reuses the stored arranger.
 */
package com.cydenex.ocen.mam.alarms.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import org.w3c.dom.Document;

public class CenMamAlarmsMeasurementsGraphListRequestDOMImpl extends RequestDOMImp implements
    ICenMamAlarmsMeasurementsGraphListRequest
{
    //========================================================================================
    // Variables:

    private __CenMamAlarmsMeasurementsGraphList__ mainObject;

    //========================================================================================
    // Constructors:

    public CenMamAlarmsMeasurementsGraphListRequestDOMImpl( Document document )
    {
        super(document);
        initialize();
    }

    //========================================================================================
    // Private Methods:

    @Override
    public final void setDocument( Document document )
    {
        super.setDocument(document);
        // Called after super.setDocument so the fill uses the new document's root element.
        initialize();
    }

    private void initialize()
    {
        mainObject = new __CenMamAlarmsMeasurementsGraphList__();
        try {
            // Create the search arranger and fill it with information from XML
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl3(mainObject, true, false);
            mainObject.writeArranger(arranger);
            arranger.fillFromNode(getDocument().getDocumentElement());
        } catch (InvalidValueFormatException e) {
            // A value format error becomes an unchecked RuntimeException carrying only the
            // message.
            throw new RuntimeException(e.getMessage());
        }
    }

    @Override
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
    {
        // Verify
        StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl) mainObject.readArranger();
        // The cast succeeds since the stored arranger is a StructureArrangerDOMImpl3, a
        // StructureArrangerDOMImpl subtype.
        arranger.validateTopMostStruct();
    }


    //========================================================================================
    // Public Methods:

    @Override
    public Global getGlobal() throws InvalidRequest
    {
        return mainObject.getGlobal();
    }

    /**
     * Reports false for a null Global or for an InvalidRequest thrown while reading it.
     */
    @Override
    public boolean existsGlobal()
    {
        try {
            return getGlobal() != null;
        } catch (InvalidRequest e) {
            return false;
        }
    }
}
