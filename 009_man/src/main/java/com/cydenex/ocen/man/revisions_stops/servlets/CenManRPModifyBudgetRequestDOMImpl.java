/*
 * Reads the modify budget request from an XML document. initialize binds a typed structure to an
 * arranger and fills it from the document's root element. The getters then return the parsed
 * budget list, executing service code and budget type code. setDocument reparses, replacing the
 * earlier structure.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManRPModifyBudgetRequestDOMImpl extends RequestDOMImp implements ICenManRPModifyBudgetRequest
{
    /**
     * Parsed request values; replaced on every initialize call.
     */
    private ICenManRPModifyBudgetRequest.__CenManRPModifyBudget__ mainObject;

    public CenManRPModifyBudgetRequestDOMImpl(Document document)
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
        mainObject = new ICenManRPModifyBudgetRequest.__CenManRPModifyBudget__();
        try
        {
            StructureArrangerDOMImpl mainArranger = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(mainArranger);
            // The arranger must be attached to the structure before filling, because
            // validateMandatoryFields reads it back from there.
            mainArranger.fillFromNode(getDocument().getDocumentElement());
        }
        catch (InvalidValueFormatException ex)
        {
           // Only the message of the format error is carried into the unchecked exception, so
           // callers cannot reach the original exception object.
           throw new RuntimeException(ex.getMessage());
        }
    }

    /**
     * Delegates the mandatory-field check for the top-level structure to the arranger stored by
     * initialize.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
    {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

    public ICenManRPModifyBudgetRequest.BudgetList getBudgetList() throws InvalidRequest
    {
        return mainObject.getBudgetList();
    }

    public String getCodServExe() throws InvalidRequest
    {
        return mainObject.getCodServExe();
    }

    public String getCodTypeBudget() throws InvalidRequest
    {
        return mainObject.getCodTypeBudget();
    }



}
