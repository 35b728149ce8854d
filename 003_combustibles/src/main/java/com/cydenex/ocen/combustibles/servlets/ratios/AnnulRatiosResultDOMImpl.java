/*
 * Builds an annul-ratios response in an XML DOM document. The nested structure gets a DOM arranger
 * whose source node is the document's root element, and setAnulado passes the outcome value into
 * that structure. Unlike the request classes, this class reads nothing from the document; the
 * arranger only points at the root.
 */
package com.cydenex.ocen.combustibles.servlets.ratios;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class AnnulRatiosResultDOMImpl extends ResultDOMImpl implements IAnnulRatiosResult {
    
    private IAnnulRatiosResult.__AnnulRatios__ mainObject;
    
    /**
     * Depends on the superclass to supply a document, because initialize calls getDocument()
     * straight away.
     */
    public AnnulRatiosResultDOMImpl () throws InvalidResult {
        initialize();
    }
    
    public AnnulRatiosResultDOMImpl (Document doc) throws InvalidResult {
        super(doc);
        initialize();
    }
    
    public final void setDocument(Document doc) {
        
        super.setDocument(doc);
        initialize();
    }
    
    private void initialize() {
        
        mainObject = new IAnnulRatiosResult.__AnnulRatios__();
        
        // Passes false and true, the reverse of the (true, false) used by the annul request
        // wrappers.
        StructureArrangerDOMImpl paStructArranger = new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(paStructArranger);
        paStructArranger.setSourceNode(this.getDocument().getDocumentElement());
        
    }
    
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

    @Override
    public void setAnulado(int i) throws InvalidResult {
       mainObject.setAnulado(i);
    }
}
