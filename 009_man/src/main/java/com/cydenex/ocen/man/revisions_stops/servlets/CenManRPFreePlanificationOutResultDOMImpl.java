/*
 * Builds the XML result of the free planification operation by binding a typed result structure to
 * the root element of a DOM document through a structure arranger. The two setters, the work plan
 * id and the numeric result, write into that structure. Each constructor and each setDocument call
 * replaces the structure with a fresh one bound to the current document.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManRPFreePlanificationOutResultDOMImpl extends ResultDOMImpl implements ICenManRPFreePlanificationOutResult
{
    /**
     * Typed result structure for the current document; initialize replaces it each time it runs.
     */
    private ICenManRPFreePlanificationOutResult.__CenManRPFreePlanificationOut__ mainObject;

    public CenManRPFreePlanificationOutResultDOMImpl() throws InvalidResult
    {
        super();
        initialize();
    }

    public CenManRPFreePlanificationOutResultDOMImpl(Document document) throws InvalidResult
    {
        super(document);
        initialize();
    }

    public final void setDocument(Document document)
    {
        super.setDocument(document);
        initialize();
    }

    /**
     * Creates the structure, gives it an arranger that validateMandatoryFields later reads back,
     * and points that arranger at the root element the values belong under.
     */
    private void initialize()
    {
        mainObject = new ICenManRPFreePlanificationOutResult.__CenManRPFreePlanificationOut__();
        StructureArrangerDOMImpl mainArranger = new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(mainArranger);
        mainArranger.setSourceNode(getDocument().getDocumentElement());
    }

    /**
     * The cast holds because initialize stored a StructureArrangerDOMImpl through writeArranger.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
    {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

    public void setIdPlanTbjo(Long Id_Plan_Tbjo) throws InvalidResult
    {
        mainObject.setIdPlanTbjo(Id_Plan_Tbjo);
    }

    public void setResult(Long Errors) throws InvalidResult
    {
        mainObject.setResult(Errors);
    }



}
