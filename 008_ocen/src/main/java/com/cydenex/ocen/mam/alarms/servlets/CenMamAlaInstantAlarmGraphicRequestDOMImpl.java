/*
 * Wraps an incoming XML request document and exposes the InstantAlarm it carries. The constructor
 * and every later setDocument call run initialize. It builds a fresh
 * __CenMamAlaInstantAlarmGraphic__, attaches a StructureArrangerDOMImpl to it and fills it from
 * the document's root element. getInstantAlarm reads from that object, and validateMandatoryFields
 * checks it through the same arranger, so neither gives a meaningful result before initialize has
 * run.
 */
package com.cydenex.ocen.mam.alarms.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenMamAlaInstantAlarmGraphicRequestDOMImpl extends RequestDOMImp implements
    ICenMamAlaInstantAlarmGraphicRequest
{
    //========================================================================================
    // Variables:

    private __CenMamAlaInstantAlarmGraphic__ mainObject;

    //========================================================================================
    // Constructors:

    public CenMamAlaInstantAlarmGraphicRequestDOMImpl( Document document )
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
        // Runs after super.setDocument so that initialize reads the new document; the old main
        // object is replaced, not merged.
        initialize();
    }

    private void initialize()
    {
        mainObject = new __CenMamAlaInstantAlarmGraphic__();
        try {
            // Create the search arranger and fill it with information from XML
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
            // The arranger is stored on the main object before filling, so validateMandatoryFields
            // can fetch it back through readArranger.
            mainObject.writeArranger(arranger);
            arranger.fillFromNode(getDocument().getDocumentElement());
        } catch (InvalidValueFormatException e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    @Override
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
    {
        // Verify
        StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl) mainObject.readArranger();
        arranger.validateTopMostStruct();
    }


    //========================================================================================
    // Public Methods:

    @Override
    public InstantAlarm getInstantAlarm() throws InvalidRequest
    {
        return mainObject.getInstantAlarm();
    }


}
