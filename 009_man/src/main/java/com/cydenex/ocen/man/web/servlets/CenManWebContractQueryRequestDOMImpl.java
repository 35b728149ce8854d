package com.cydenex.ocen.man.web.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of message:
 * <br/>CenManWebContractQuery
 * <br/>Process type: WEB
 *
 */
public class CenManWebContractQueryRequestDOMImpl
             extends RequestDOMImp
             implements ICenManWebContractQueryRequest
{
	//-------------------------------------------------------------------------
	/** Inner class containing the main object */
	private ICenManWebContractQueryRequest.__CenManWebContractQuery__ mainObject;

	//-------------------------------------------------------------------------
	/** Initialize a new CenManWebContractQueryRequestDOMImpl from a DOM
	 *  Document.
	 *  @param p_document The XML Document to initialize the object.
	 */
	public CenManWebContractQueryRequestDOMImpl(Document p_document)
	{
		// super must run first, because initialize reads the document through getDocument().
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
		// Runs after the new document is stored. mainObject is rebuilt, so values from the
		// previous document are not kept.
		initialize();
	}

	//-------------------------------------------------------------------------
	/** Initializes the object from the inner Document.
	*/
	private void initialize()
	{
		// Each call builds a fresh main object; nothing carries over from an earlier document.
		mainObject = new ICenManWebContractQueryRequest.__CenManWebContractQuery__();
		try
		{
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			// The arranger is bound before fillFromNode. validateMandatoryFields later reaches it
			// again through readArranger().
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
		}
		catch (InvalidValueFormatException exception)
		{
			// The exception is wrapped unchecked because the constructor and setDocument declare
			// none. Only the message is kept, not the cause.
			throw new RuntimeException(exception.getMessage());
		}
	}
	//-------------------------------------------------------------------------
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();;
	}
	//-------------------------------------------------------------------------
		public ICenManWebContractQueryRequest.Query getQuery()
		throws InvalidRequest
		{
			// This returns the query read from the document set last.
			return mainObject.getQuery();
		}
	}
