package com.cydenex.ocen.man.web.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of message:
 * <br/>CenManWebContractSendOffer
 * <br/>Process type: WEB
 *
 */
public class CenManWebContractSendOfferRequestDOMImpl
             extends RequestDOMImp
             implements ICenManWebContractSendOfferRequest
{
	//-------------------------------------------------------------------------
	/** Inner class containing the main object */
	private ICenManWebContractSendOfferRequest.__CenManWebContractSendOffer__ mainObject;

	//-------------------------------------------------------------------------
	/** Initialize a new CenManWebContractSendOfferRequestDOMImpl from a DOM
	 *  Document.
	 *  @param p_document The XML Document to initialize the object.
	 */
	public CenManWebContractSendOfferRequestDOMImpl(Document p_document)
	{
		// super must run first, because initialize reads the document back through getDocument().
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
		// Runs after the new document is stored. It rebuilds mainObject, so data from the previous
		// document is not kept.
		initialize();
	}

	//-------------------------------------------------------------------------
	/** Initializes the object from the inner Document.
	*/
	private void initialize()
	{
		// Each call builds a fresh main object, so nothing survives from an earlier document.
		mainObject = new ICenManWebContractSendOfferRequest.__CenManWebContractSendOffer__();
		try
		{
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			// writeArranger attaches the arranger before the fill. validateMandatoryFields takes
			// the same arranger back through readArranger().
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
		}
		catch (InvalidValueFormatException exception)
		{
			// The exception is wrapped unchecked because the constructor and setDocument declare
			// no checked exceptions. Only the message is kept; the cause is lost.
			throw new RuntimeException(exception.getMessage());
		}
	}
	//-------------------------------------------------------------------------
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();;
	}
	//-------------------------------------------------------------------------
		public ICenManWebContractSendOfferRequest.OfferContract getOfferContract()
		throws InvalidRequest
		{
			// This reflects whichever document was set last.
			return mainObject.getOfferContract();
		}
	}
