/*
 * Wraps an incoming XML request document and exposes its Global section. The constructor and each
 * setDocument call run initialize, which creates a new __CenMamAlarmsMeaGraphList__, fills it from
 * the root element with a StructureArrangerDOMImpl3 and stores that arranger on it. getGlobal,
 * existsGlobal and validateMandatoryFields all read back from this object.
 */
package com.cydenex.ocen.mam.alarms.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import org.w3c.dom.Document;

public class CenMamAlarmsMeaGraphListRequestDOMImpl extends RequestDOMImp implements
    ICenMamAlarmsMeaGraphListRequest
{
    //========================================================================================
    // Variables:

    private __CenMamAlarmsMeaGraphList__ mainObject;

    //========================================================================================
    // Constructors:

    public CenMamAlarmsMeaGraphListRequestDOMImpl( Document document )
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
        initialize();
    }

    private void initialize()
    {
        mainObject = new __CenMamAlarmsMeaGraphList__();
        try {
            // Create the search arranger and fill it with information from XML
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl3(mainObject, true, false);
            // The arranger is a StructureArrangerDOMImpl3 held through its
            // StructureArrangerDOMImpl supertype. It is stored before filling so later calls can
            // retrieve it.
            mainObject.writeArranger(arranger);
            arranger.fillFromNode(getDocument().getDocumentElement());
        } catch (InvalidValueFormatException e) {
            // Only the message survives the wrap; the original exception is not set as the cause.
            throw new RuntimeException(e.getMessage());
        }
    }

    @Override
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
    {
        // Verify
        StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl) mainObject.readArranger();
        // The readArranger cast succeeds because initialize stored a StructureArrangerDOMImpl3,
        // which is a StructureArrangerDOMImpl.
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
     * A null from getGlobal and an InvalidRequest both give false.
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
