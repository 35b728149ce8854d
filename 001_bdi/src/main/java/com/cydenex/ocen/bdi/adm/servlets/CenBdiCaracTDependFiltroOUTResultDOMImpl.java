package com.cydenex.ocen.bdi.adm.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Result built over an XML document. Value lists are added to or removed from mainObject, which is
 * bound to the document element.
 */
public class CenBdiCaracTDependFiltroOUTResultDOMImpl extends ResultDOMImpl implements ICenBdiCaracTDependFiltroOUTResult {
    /**
     *	Constructs a new instance of the result
     */
    public CenBdiCaracTDependFiltroOUTResultDOMImpl() throws InvalidResult {
        // No document is passed here, so getDocument() must already return one; otherwise
        // getDocumentElement() throws NullPointerException.
        initialize();
    }

    /**
     *	Constructs a new instance of the result over the given document
     */
     public CenBdiCaracTDependFiltroOUTResultDOMImpl( Document document ) throws InvalidResult {
        super( document );
        
        // Runs after super so the arranger binds to the given document.
        initialize();
     }

    /**
     *      Inherited.
     *      Set the internal XML-DOM document and initialize the structure
     *        over it
     */
    public final void setDocument( Document document ) {
        super.setDocument( document );
        // A new mainObject replaces the old, so value lists added before this call are no longer
        // reachable here.
        initialize();
    }

    /**
     *      Initialize the result structure and bind it to the XML-DOM
     */
    private void initialize() {
        mainObject = new ICenBdiCaracTDependFiltroOUTResult.__CenBdiCaracTDependFiltroOUT__();
        // Results pass the flag pair (false, true); requests pass (true, false).
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl( mainObject, false, true );
        mainObject.writeArranger(arranger);
        // Binds rather than fills, and needs no InvalidValueFormatException handling, unlike the
        // request classes.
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
	public void addValueList( ValueList value_list ) throws InvalidResult {
	    mainObject.addValueList(value_list);
	}
	    
	/**
	 * Inherited.
	 *  @throws  InvalidResult
	 */
	public void removeValueList(int index)
	    throws InvalidResult
	{
	    mainObject.removeValueList(index);
	}
    
        /**
         *      The main object (the complete result)
         */
    private __CenBdiCaracTDependFiltroOUT__ mainObject;

}
