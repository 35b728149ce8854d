package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import org.w3c.dom.Document;

/***
 * Class CenBdiListImportLogsResultDOMImpl
 *
 * Servlet DOM-Based implementation of an XMLResult: CenBdiListImportLogs
 *
 */

public class CenBdiListImportLogsResultDOMImpl
    extends  ResultDOMImpl
    implements ICenBdiListImportLogsResult
{

    private ICenBdiListImportLogsResult.__CenBdiListImportLogs__   mainObject;


    /**
     * Default constructor. 
     */
    public CenBdiListImportLogsResultDOMImpl() throws InvalidResult {
        super();
        initialize();
    }


    /**
     * Constructor with initial document object
     */
    public CenBdiListImportLogsResultDOMImpl(Document documentObject) throws InvalidResult {
        // getDocument() must return the stored document once super() returns, because initialize()
        // takes its root element.
        super(documentObject);
        initialize();
    }

    
    /**
     * Provide new document reference
     * Set new document object as current documentObject attribute.  Call super.setDocument().
     * 
     * @param  newDocument  New document object
     */
    public final void setDocument(Document newDocument) {
        // The old mainObject is discarded, so any Ruta entries added before are not kept.
        super.setDocument(newDocument);
        initialize();
    }

    /**
     * Initialize result object information from document object supplied
     */
    private void initialize() {
        mainObject = new ICenBdiListImportLogsResult.__CenBdiListImportLogs__();
        // Uses StructureArrangerDOMImpl3, as the matching request class does, and it is only given
        // the source node.
        StructureArrangerDOMImpl sArranger = new StructureArrangerDOMImpl3(mainObject, false, true);
        mainObject.writeArranger(sArranger);
        sArranger.setSourceNode(getDocument().getDocumentElement());
    }
        
    /**
     * Validate the mandatory fields for this Result
     * Verify all mandatory fields are present and are not null.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

    
    /***
     * ICenBdiListImportLogsResult method adds Ruta object.
     */
    public void addRuta(String newRuta) throws InvalidResult  {
        // Each call adds one more Ruta entry to mainObject.
        mainObject.addRuta(newRuta);
    }

    /***
     * ICenBdiListImportLogsResult method removes Ruta object.
     * @param structIndex - Index of the structure
     */
    public void removeRuta(int structIndex) throws InvalidResult  {
        // structIndex is handed to mainObject unchanged; range handling happens there.
        mainObject.removeRuta(structIndex);
    }

    
}
