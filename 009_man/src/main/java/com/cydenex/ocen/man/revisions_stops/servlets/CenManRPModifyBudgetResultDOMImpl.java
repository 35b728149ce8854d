/*
 * Builds the XML result of the modify budget operation. A typed structure is bound through an
 * arranger to the document's root element, and setBudgetList stores the budget list in it.
 * Constructors and setDocument rebuild that binding for the current document.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManRPModifyBudgetResultDOMImpl extends ResultDOMImpl implements ICenManRPModifyBudgetResult
{
    /**
     * Result structure tied to the current document; replaced by initialize.
     */
    private ICenManRPModifyBudgetResult.__CenManRPModifyBudget__ mainObject;

    public CenManRPModifyBudgetResultDOMImpl() throws InvalidResult
    {
        super();
        initialize();
    }

    public CenManRPModifyBudgetResultDOMImpl(Document document) throws InvalidResult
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
     * Unlike the request readers, nothing is parsed here: the arranger is only given the root
     * element as its source node.
     */
    private void initialize()
    {
        mainObject = new ICenManRPModifyBudgetResult.__CenManRPModifyBudget__();
        StructureArrangerDOMImpl mainArranger = new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(mainArranger);
        mainArranger.setSourceNode(getDocument().getDocumentElement());
    }

    /**
     * The cast relies on initialize having stored a StructureArrangerDOMImpl.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
    {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

    public void setBudgetList(ICenManRPModifyBudgetResult.BudgetList Budget_List) throws InvalidResult
    {
        mainObject.setBudgetList(Budget_List);
    }



}
