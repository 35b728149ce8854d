/*
 * Holds the virtual tree service result as a structure bound to a DOM document, for writing rather
 * than parsing. initialize attaches a DOM arranger and gives it the document's root element as its
 * source node instead of filling from it. setArbol writes into that structure, and
 * validateMandatoryFields checks it through the same arranger.
 */
package com.cydenex.ocen.mam.common.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenMamVirtualTreeServiceResultDOMImpl extends ResultDOMImpl 
		implements ICenMamVirtualTreeServiceResult 
{
    private __CenMamVirtualTreeService__ mainObject;
    
    public CenMamVirtualTreeServiceResultDOMImpl()
    	throws InvalidResult
    {
    	initialize();
    }

	public CenMamVirtualTreeServiceResultDOMImpl(Document doc)
                            throws InvalidResult
    {
        super(doc);
        initialize();
    }

    public final void setDocument( Document doc )
    {
        super.setDocument(doc);
        // Any value set with setArbol before this call is lost, because initialize replaces
        // mainObject with a new empty structure.
        initialize();
    }
    
    private void initialize()
    {
        mainObject = new __CenMamVirtualTreeService__();
        StructureArrangerDOMImpl arranger =
            new StructureArrangerDOMImpl( mainObject, false, true );
        mainObject.writeArranger(arranger);
        arranger.setSourceNode(getDocument().getDocumentElement());
    }   

    public void validateMandatoryFields  ()
                   throws MissingMandatoryFieldException, InvalidValueFormatException
    {
        ((StructureArrangerDOMImpl)(mainObject.readArranger())).validateTopMostStruct();
    }
 

	public void setArbol(String value) 
			throws InvalidResult
	{
	        mainObject.setArbol(value);
	}

}
