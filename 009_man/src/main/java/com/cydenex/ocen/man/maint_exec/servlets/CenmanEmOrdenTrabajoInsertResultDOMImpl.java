package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Result built over a DOM document. Every constructor and setDocument rebuild mainObject through
 * initialize, so a work order set before a document change is dropped. The default constructor
 * relies on the no-argument ResultDOMImpl constructor leaving a document in place, because
 * initialize reads its root element.
 */
public class CenmanEmOrdenTrabajoInsertResultDOMImpl extends ResultDOMImpl implements ICenmanEmOrdenTrabajoInsertResult {

	/**
	 * the main structure object
	 */
	private __CenmanEmOrdenTrabajoInsert__ 	mainObject		=	null;
	
	
	/**
	 * default constructor
	 * @throws InvalidResult 
	 */
	public CenmanEmOrdenTrabajoInsertResultDOMImpl () throws InvalidResult  
	{ 
		/** all instantiation is left up to the "initialize" routine */
		initialize (); 
	}
	
	/**
	 * contructor with DOM
	 * @param doc
	 * @throws InvalidResult 
	 */
	public CenmanEmOrdenTrabajoInsertResultDOMImpl (Document doc) throws InvalidResult 
	{ 
		// super must run first, since initialize reads getDocument() and binds the new arranger to
		// that document's root element.
		super (doc); 
		/** all instantiation is left up to the "initialize" routine */
		initialize (); 
	}
	
	/**
	 * setting document (DOM) for this result
	 * @param doc
	 */
	public final void setDocument (Document doc)
	{
		/** calling super */
		super.setDocument (doc); 
		/** all instantiation is left up to the "initialize" routine */
		initialize (); 
	}
	
	/**
	 * initializing the object for this set of attributes
	 */
	private void initialize ()
	{
		/** creating the main structure object */
		mainObject		=	new __CenmanEmOrdenTrabajoInsert__ ();
		
		/** creating the arranger for this object */
		StructureArrangerDOMImpl arranger	=	new StructureArrangerDOMImpl (mainObject, false, true);
		
		/** asking the object to write itself onto the arranger */
		mainObject.writeArranger (arranger);

		/** assigning the node */
		arranger.setSourceNode (getDocument().getDocumentElement());
	}
	
	/**
	 * validating the mandatory fields
	 * @throws MissingMandatoryFieldException
	 * @throws InvalidValueFormatException
	 */
	public void validateMandatoryFields () throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		/** getting the arranger */
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct ();
	}
	
	/** 
	 * setter
	 * @param cenman_EmOrdenTrabajo
	 * @throws InvalidResult 
	 */
	public void setCenmanEmOrdenTrabajo (ICenmanEmOrdenTrabajoInsertResult.CenmanEmOrdenTrabajo cenman_EmOrdenTrabajo)  throws InvalidResult   { mainObject.setCenmanEmOrdenTrabajo(cenman_EmOrdenTrabajo); } 
}
