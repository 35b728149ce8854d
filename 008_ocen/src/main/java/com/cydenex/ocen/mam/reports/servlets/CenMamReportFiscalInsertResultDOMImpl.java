/*
 * Exposes a DOM document as the fiscal-insert result: initialize, run by both constructors and
 * setDocument, creates a new main object and ties a StructureArrangerDOMImpl to the root element.
 * It holds no session fields, only the CenMamData section set through setCenMamData, which
 * validateMandatoryFields then checks through the same arranger.
 */
package com.cydenex.ocen.mam.reports.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenMamReportFiscalInsertResultDOMImpl
        extends ResultDOMImpl implements ICenMamReportFiscalInsertResult{
    private ICenMamReportFiscalInsertResult.__CenMamReportFiscalInsert__ mainObject;

    /**
     * initialize reads getDocument() right after the implicit superclass constructor, so a
     * document with a root element must exist by then.
     */
    public CenMamReportFiscalInsertResultDOMImpl() throws InvalidResult {
        initialize();
    }

    public CenMamReportFiscalInsertResultDOMImpl(Document document) throws InvalidResult {
        super(document);
        initialize();
    }

    @Override
    public final void setDocument(Document document) {
        super.setDocument(document);
        initialize();
    }

    private void initialize() {
        mainObject = new ICenMamReportFiscalInsertResult.__CenMamReportFiscalInsert__();

        StructureArrangerDOMImpl arranger =
            new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(arranger);
        arranger.setSourceNode(getDocument().getDocumentElement());
    }




    public void validateMandatoryFields() throws MissingMandatoryFieldException,
            InvalidValueFormatException {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }


    /**
     * Stores the data in the current main object; a later setDocument replaces that object,
     * leaving this data behind.
     */
    public void setCenMamData(ICenMamReportFiscalInsertResult.CenMamData CenMamData
    ) throws InvalidResult {
        mainObject.setCenMamData(
           CenMamData);
    }
}
