/*
 * Builds a DOM-backed result for updating the state of elements. Each constructor and each
 * setDocument call rebuilds mainObject and binds it, through a DOM structure arranger, to the root
 * element of the current document. setCenMamElement writes into that structure, and
 * validateMandatoryFields checks the top-level structure through the same arranger.
 */
package com.cydenex.ocen.mam.measures.servlets;

import org.w3c.dom.Document;

public class CenMamUpdateStateElementsResultDOMImpl extends isf.servlets.ResultDOMImpl implements ICenMamUpdateStateElementsResult
{

    private ICenMamUpdateStateElementsResult.__CenMamUpdateStateElements__ mainObject;

    public CenMamUpdateStateElementsResultDOMImpl() throws isf.servlets.InvalidResult
    {
        initialize();
    }

    public CenMamUpdateStateElementsResultDOMImpl(Document document) throws isf.servlets.InvalidResult
    {
        super(document);
        initialize();
    }

    @Override
    public final void setDocument(Document document)
    {
        super.setDocument(document);
        initialize();
    }

    /**
     * Must run after every document change, because the arranger is bound to getDocument()'s root
     * element once, here. The source node is set only after writeArranger has installed the
     * arranger on the new mainObject.
     */
    private void initialize()
    {
        mainObject = new ICenMamUpdateStateElementsResult.__CenMamUpdateStateElements__();
        isf.servlets.StructureArrangerDOMImpl arranger = new isf.servlets.StructureArrangerDOMImpl(mainObject,
                false, true);
        mainObject.writeArranger(arranger);
        arranger.setSourceNode(getDocument().getDocumentElement());
    }

    /**
     * The cast relies on initialize having installed a StructureArrangerDOMImpl on mainObject.
     */
    public void validateMandatoryFields()
            throws isf.servlets.MissingMandatoryFieldException, isf.servlets.InvalidValueFormatException
    {
        ((isf.servlets.StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

    @Override
    public void setCenMamElement(ICenMamUpdateStateElementsResult.CenMamElement CenMamElement)
            throws isf.servlets.InvalidResult
    {
        mainObject.setCenMamElement(CenMamElement);
    }

}
