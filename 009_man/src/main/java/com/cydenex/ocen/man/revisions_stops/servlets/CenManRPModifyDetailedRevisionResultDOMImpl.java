/*
 * Builds the XML result of the modify detailed revision operation. A typed structure is bound
 * through an arranger to the document's root element. The two setters store the level list and the
 * revision's optimistic lock value in that structure. Constructors and setDocument rebuild the
 * binding, so values set before a setDocument call stay with the discarded structure.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManRPModifyDetailedRevisionResultDOMImpl extends ResultDOMImpl implements ICenManRPModifyDetailedRevisionResult
{
    /**
     * Result structure for the current document; initialize replaces it.
     */
    private ICenManRPModifyDetailedRevisionResult.__CenManRPModifyDetailedRevision__ mainObject;

    public CenManRPModifyDetailedRevisionResultDOMImpl() throws InvalidResult
    {
        super();
        initialize();
    }

    public CenManRPModifyDetailedRevisionResultDOMImpl(Document document) throws InvalidResult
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
     * Binds without parsing: the arranger gets the root element as its source node and the
     * structure keeps the arranger for later validation.
     */
    private void initialize()
    {
        mainObject = new ICenManRPModifyDetailedRevisionResult.__CenManRPModifyDetailedRevision__();
        StructureArrangerDOMImpl mainArranger = new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(mainArranger);
        mainArranger.setSourceNode(getDocument().getDocumentElement());
    }

    /**
     * The cast relies on the arranger type written by initialize.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
    {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

    public void setLevelList(ICenManRPModifyDetailedRevisionResult.LevelList Level_list) throws InvalidResult
    {
        mainObject.setLevelList(Level_list);
    }

    /**
     * Stores the revision's optimistic lock value to be returned in the result.
     */
    public void setRevOptimistLock(Long Rev_Optimist_Lock) throws InvalidResult
    {
        mainObject.setRevOptimistLock(Rev_Optimist_Lock);
    }



}
