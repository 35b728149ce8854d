package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/***
 * Class CenBdiLoadTemplateDeleteResultDOMImpl
 *
 * Servlet DOM-Based implementation of an XMLResult: CenBdiLoadTemplateDelete
 *
 */

public class CenBdiLoadTemplateDeleteResultDOMImpl
    extends  ResultDOMImpl
    implements ICenBdiLoadTemplateDeleteResult
{

    private ICenBdiLoadTemplateDeleteResult.__CenBdiLoadTemplateDelete__   mainObject;


    /**
     * Default constructor. 
     */
    public CenBdiLoadTemplateDeleteResultDOMImpl() throws InvalidResult {
        // initialize() takes the root element of the document from super(), so it must run after
        // super().
        super();
        initialize();
    }


    /**
     * Constructor with initial document object
     */
    public CenBdiLoadTemplateDeleteResultDOMImpl(Document documentObject) throws InvalidResult {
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
        // The old mainObject and any result already set on it are discarded.
        super.setDocument(newDocument);
        initialize();
    }

    /**
     * Initialize result object information from document object supplied
     */
    private void initialize() {
        mainObject = new ICenBdiLoadTemplateDeleteResult.__CenBdiLoadTemplateDelete__();
        // The arranger is only given the root element as a source node, not filled from it, so no
        // InvalidValueFormatException can arise here.
        StructureArrangerDOMImpl sArranger = new StructureArrangerDOMImpl(mainObject, false, true);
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
     * ICenBdiLoadTemplateDeleteResult method sets the result
     * @param newResult - New result
     */
    public void setResult(Long newResult) throws InvalidResult {
        // The result is stored as a Long object; setting it again replaces the earlier value in
        // mainObject.
        mainObject.setResult(newResult);
    }

    
}
