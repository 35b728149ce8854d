package com.cydenex.ocen.man.web.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of message:
 * <br/>CenManWebContractQuery
 * <br/>Process type: WEB
 *
 */
public class CenManWebContractQueryResultDOMImpl
             extends ResultDOMImpl
             implements ICenManWebContractQueryResult
{
	//-------------------------------------------------------------------------
	/** Inner class containing the main object */
	private ICenManWebContractQueryResult.__CenManWebContractQuery__ mainObject;

	//-------------------------------------------------------------------------
	/** Initialize a new, empty CenManWebContractQueryResultDOMImpl.
	 */
	public CenManWebContractQueryResultDOMImpl() throws InvalidResult
	{
		super();
		// mainObject is built on the document super() set up. getDocumentElement() gives null if
		// that document has no root element.
		initialize();
	}
	/** Initialize a new CenManWebContractQueryResultDOMImpl from a DOM
	 *  Document.
	 *  @param p_document The XML Document to initialize the object.
	 */
	public CenManWebContractQueryResultDOMImpl(Document p_document) throws InvalidResult
	{
		super(p_document);
		initialize();
	}

	//-------------------------------------------------------------------------
	/** Sets the inner DOM Document.
	*  Use this method to set another DOM Document to update this class's inner
	*  Document.
	*  If you call this method, the inner Document will be replaced.
	*  @param p_document An XML Document containing the data to be used internally
	*         by this class.
	*/
	public final void setDocument(Document p_document)
	{
		super.setDocument(p_document);
		// This replaces mainObject, so Rows passed in before this call are no longer held by this
		// object.
		initialize();
	}

	//-------------------------------------------------------------------------
	/** Initializes the object from the inner Document.
	*/
	private void initialize()
	{
		mainObject = new ICenManWebContractQueryResult.__CenManWebContractQuery__();
		// The arranger is pointed at the root element instead of being filled from it, so no
		// InvalidValueFormatException has to be caught here.
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}
	//-------------------------------------------------------------------------
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();;
	}
	//-------------------------------------------------------------------------
		public void setRows(ICenManWebContractQueryResult.Rows rows)
		throws InvalidResult
		{
			// The rows are kept on the current mainObject only. Calling setDocument afterwards
			// drops them.
			mainObject.setRows(rows);
		}
	}
