/*
 * Wraps an incoming XML request document and exposes the CenmamAlarmsProcedures it carries. The
 * constructor and setDocument both run initialize, which builds a new __CenMamDeleteProcedure__,
 * attaches a StructureArrangerDOMImpl and fills it from the document's root element.
 * getCenmamAlarmsProcedures reads from that object, and validateMandatoryFields checks it via the
 * arranger stored on it.
 */
package com.cydenex.ocen.mam.alarms.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenMamDeleteProcedureRequestDOMImpl extends RequestDOMImp
    implements ICenMamDeleteProcedureRequest
{
    //========================================================================================
    // Variables:

    private __CenMamDeleteProcedure__ mainObject;

    //========================================================================================
    // Constructors:

    public CenMamDeleteProcedureRequestDOMImpl( Document document )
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
        // Follows super.setDocument so the refill reads the new document, discarding the
        // previously filled object.
        initialize();
    }

    private void initialize()
    {
        mainObject = new __CenMamDeleteProcedure__();
        try {
            // Create the search arranger and fill it with information from XML
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
            // Stored before the fill so readArranger later returns this same arranger.
            mainObject.writeArranger(arranger);
            arranger.fillFromNode(getDocument().getDocumentElement());
        } catch (InvalidValueFormatException e) {
            // A format error in the XML surfaces as a RuntimeException holding only the original
            // message, not the exception itself.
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
    public CenmamAlarmsProcedures getCenmamAlarmsProcedures() throws InvalidRequest
    {
        return mainObject.getCenmamAlarmsProcedures();
    }
}
