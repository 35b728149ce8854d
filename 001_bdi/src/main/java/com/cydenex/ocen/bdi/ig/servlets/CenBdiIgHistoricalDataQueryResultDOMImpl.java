package com.cydenex.ocen.bdi.ig.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
     * Implements the output <code>Result</code> attributes for the
     * <code>CenBdiIgHistoricalDataQuery</code> service.
     */
public class CenBdiIgHistoricalDataQueryResultDOMImpl extends ResultDOMImpl implements ICenBdiIgHistoricalDataQueryResult {
    private ICenBdiIgHistoricalDataQueryResult.__CenBdiIgHistoricalDataQuery__ mainObject;

    /**
     * Creates a new <code>CenBdiIgHistoricalDataQueryResultDOMImpl</code> object
     * ready to be set with the service output information.
     */
    public CenBdiIgHistoricalDataQueryResultDOMImpl() throws InvalidResult {
        // initialize reads getDocument(), so this path needs the base default constructor to leave
        // a document available.
        initialize();
    }

    /**
    * Creates a new <code>CenBdiIgHistoricalDataQueryResultDOMImpl</code> object
    * ready to be set with the service output information.
    * 
    * @param aDocument the <code>Document</code> where all service data is located
    *        organized in node.
    */
    public CenBdiIgHistoricalDataQueryResultDOMImpl(Document aDocument) throws InvalidResult {
        super(aDocument);
        initialize();
    }

    @Override
    public final void setDocument(Document aDocument) {
        super.setDocument(aDocument);
        // Rebuilding mainObject drops any AllData set before the document was changed.
        initialize();
    }

    private void initialize() {
        mainObject = new ICenBdiIgHistoricalDataQueryResult.__CenBdiIgHistoricalDataQuery__();
        StructureArrangerDOMImpl arr = new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(arr);
        // Nothing is read from the document here. The root element is only handed to the arranger,
        // unlike the request classes, which fill from it.
        arr.setSourceNode(getDocument().getDocumentElement());
    }

   /**
     * This method validate that all mandatory fields were set when the result was created.
     * @throws isf.servlets.MissingMandatoryFieldException if an unset mandatory field is found.
     * @throws isf.servlets.InvalidValueFormatException in case of invalid XML setting.
     */
    @Override
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((isf.servlets.StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

    /**
     * 
     * @param value The all data.
     * @throws isf.servlets.InvalidResult;
     */
    @Override
    public void setAllData(ICenBdiIgHistoricalDataQueryResult.AllData value) throws InvalidResult {
        // Delegates straight to mainObject, and any InvalidResult it raises propagates unchanged.
        mainObject.setAllData(value);
    }
}
