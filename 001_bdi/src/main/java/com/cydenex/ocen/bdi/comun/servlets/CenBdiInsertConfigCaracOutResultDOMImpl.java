package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/***
 * Class CenBdiInsertConfigCaracOutResultDOMImpl
 *
 * Servlet DOM-Based implementation of an XMLResult: CenBdiInsertConfigCaracOut
 *
 */

public class CenBdiInsertConfigCaracOutResultDOMImpl
    extends  ResultDOMImpl
    implements ICenBdiInsertConfigCaracOutResult
{

    private ICenBdiInsertConfigCaracOutResult.__CenBdiInsertConfigCaracOut__   mainObject;


    /**
     * Default constructor. 
     */
    public CenBdiInsertConfigCaracOutResultDOMImpl() throws InvalidResult {
        // initialize() needs a document from super(), since it takes that document's root element
        // as the source node.
        super();
        initialize();
    }


    /**
     * Constructor with initial document object
     */
    public CenBdiInsertConfigCaracOutResultDOMImpl(Document documentObject) throws InvalidResult {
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
        // The old mainObject is discarded, so any ListValores added before the document was
        // replaced are not kept.
        super.setDocument(newDocument);
        initialize();
    }

    /**
     * Initialize result object information from document object supplied
     */
    private void initialize() {
        mainObject = new ICenBdiInsertConfigCaracOutResult.__CenBdiInsertConfigCaracOut__();
        // The arranger is only given the root element as a source node, not filled from it;
        // nothing is parsed here, so no InvalidValueFormatException has to be caught.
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
     * ICenBdiInsertConfigCaracOutResult method adds ListValores object.
     */
    public void addListValores(ICenBdiInsertConfigCaracOutResult.ListValores newListValores) throws InvalidResult  {
        // Values go into mainObject, whose arranger was given the root element in initialize().
        mainObject.addListValores(newListValores);
    }

    /***
     * ICenBdiInsertConfigCaracOutResult method removes ListValores object.
     * @param structIndex - Index of the structure
     */
    public void removeListValores(int structIndex) throws InvalidResult  {
        mainObject.removeListValores(structIndex);
    }

    
}
