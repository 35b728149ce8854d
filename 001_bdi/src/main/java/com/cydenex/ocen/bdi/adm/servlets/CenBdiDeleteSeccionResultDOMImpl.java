package com.cydenex.ocen.bdi.adm.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import org.w3c.dom.Document;

/**
 * Result built over an XML document holding one Delete part, written through mainObject to the
 * bound document element.
 */
public class CenBdiDeleteSeccionResultDOMImpl extends ResultDOMImpl implements ICenBdiDeleteSeccionResult {
    /**
     *	Constructs a new instance of the result
     */
    public CenBdiDeleteSeccionResultDOMImpl() throws InvalidResult {
        // getDocument() must return a document at this point, or getDocumentElement() throws
        // NullPointerException.
        initialize();
    }

    /**
     *	Constructs a new instance of the result over the given document
     */
     public CenBdiDeleteSeccionResultDOMImpl( Document document ) throws InvalidResult {
        super( document );
        
        // Follows super so binding uses the supplied document.
        initialize();
     }

    /**
     *      Inherited.
     *      Set the internal XML-DOM document and initialize the structure
     *        over it
     */
    public final void setDocument( Document document ) {
        super.setDocument( document );
        // A Delete set before this call is lost with the old mainObject.
        initialize();
    }

    /**
     *      Initialize the result structure and bind it to the XML-DOM
     */
    private void initialize() {
        // This is the result's own nested type, distinct from the request's type of the same
        // simple name; the field resolves to it through the implemented interface.
        mainObject = new ICenBdiDeleteSeccionResult.__CenBdiDeleteSeccion__();
        // Same StructureArrangerDOMImpl3 as the request, with the result flag pair (false, true).
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl3( mainObject, false, true );
        mainObject.writeArranger(arranger);
        arranger.setSourceNode( getDocument().getDocumentElement() );
    
    }

    /**
     *      Inherited
     */
    public void validateMandatoryFields()
        throws
            MissingMandatoryFieldException,
            InvalidValueFormatException
    {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

	/**
	 *  Inherited.
	 *	@throws  InvalidResult
	 */
	public void setDelete( Delete Delete ) throws InvalidResult {
	    mainObject.setDelete(Delete);
	}
    
        /**
         *      The main object (the complete result)
         */
    private __CenBdiDeleteSeccion__ mainObject;

}
