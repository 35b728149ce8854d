/*
 * Produces a result with a single string field. A __Content__ structure is bound to the base
 * result's content node; set writes the text into it, and validateMandatoryFields validates
 * through the arranger attached in the constructor.
 */
package com.cydenex.ocen.combustibles.servlets.cont_serv;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

public class ContentResultDOMImpl extends ResultDOMImpl implements IContentResult {

    private __Content__ mainObject;

    /**
     * The constructor declares InvalidResult and catches nothing, so any such failure reaches the
     * caller.
     */
    public ContentResultDOMImpl() throws InvalidResult {
        mainObject = new __Content__();
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject);
        mainObject.writeArranger(arranger);
        arranger.setSourceNode(getContentNode());
    }

    /*
    * (non-Javadoc)
    * @see isf.servlets.Result#validateMandatoryFields()
    */
    public void validateMandatoryFields()
        throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

    /*
    * (non-Javadoc)
    * @see com.cydenex.ocen.combustibles.servlets.cont_serv.IContentResult#set(java.lang.String)
    */
    public void set(String content) throws InvalidResult {
        // __Content__.set writes the text into the structure's one innerField.
        mainObject.set(content);
    }
}
