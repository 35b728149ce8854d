package com.cydenex.ocen.bdi.adm.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Result built over an XML document. It holds common data plus lists of filters and columns,
 * written through mainObject to the bound document element.
 */
public class CenBdiCaracTDependGetFilterDataOUTResultDOMImpl extends ResultDOMImpl implements ICenBdiCaracTDependGetFilterDataOUTResult {
    /**
     *	Constructs a new instance of the result
     */
    public CenBdiCaracTDependGetFilterDataOUTResultDOMImpl() throws InvalidResult {
        // getDocument() must already return a document here; a null one makes getDocumentElement()
        // throw NullPointerException.
        initialize();
    }

    /**
     *	Constructs a new instance of the result over the given document
     */
     public CenBdiCaracTDependGetFilterDataOUTResultDOMImpl( Document document ) throws InvalidResult {
        super( document );
        
        // Called after super so the structure binds to the supplied document.
        initialize();
     }

    /**
     *      Inherited.
     *      Set the internal XML-DOM document and initialize the structure
     *        over it
     */
    public final void setDocument( Document document ) {
        super.setDocument( document );
        // Replaces mainObject, so common data, filters and columns set earlier are no longer
        // reachable through this object.
        initialize();
    }

    /**
     *      Initialize the result structure and bind it to the XML-DOM
     */
    private void initialize() {
        mainObject = new ICenBdiCaracTDependGetFilterDataOUTResult.__CenBdiCaracTDependGetFilterDataOUT__();
        // Result flag pair (false, true), the reverse of the request classes.
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl( mainObject, false, true );
        mainObject.writeArranger(arranger);
        // Binding to the root replaces fillFromNode here; no InvalidValueFormatException is
        // caught.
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
	public void setCommonData( CommonData common_data ) throws InvalidResult {
	    mainObject.setCommonData(common_data);
	}
	    
	/**
	 *  Inherited.
	 *	@throws  InvalidResult
	 */
	public void addFilters( Filters filters ) throws InvalidResult {
	    mainObject.addFilters(filters);
	}
	    
	/**
	 * Inherited.
	 *  @throws  InvalidResult
	 */
	public void removeFilters(int index)
	    throws InvalidResult
	{
	    // The index is passed on unchanged; its range is checked by mainObject, if at all.
	    mainObject.removeFilters(index);
	}
    
	/**
	 *  Inherited.
	 *	@throws  InvalidResult
	 */
	public void addColumns( Columns columns ) throws InvalidResult {
	    mainObject.addColumns(columns);
	}
	    
	/**
	 * Inherited.
	 *  @throws  InvalidResult
	 */
	public void removeColumns(int index)
	    throws InvalidResult
	{
	    mainObject.removeColumns(index);
	}
    
        /**
         *      The main object (the complete result)
         */
    private __CenBdiCaracTDependGetFilterDataOUT__ mainObject;

}
