package com.cydenex.ocen.man.web.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of message:
 * <br/>CenManWebContractSendOffer
 * <br/>Process type: WEB
 *
 */
public class CenManWebContractSendOfferResultDOMImpl
             extends ResultDOMImpl
             implements ICenManWebContractSendOfferResult
{
	//-------------------------------------------------------------------------
	/** Inner class containing the main object */
	private ICenManWebContractSendOfferResult.__CenManWebContractSendOffer__ mainObject;

	//-------------------------------------------------------------------------
	/** Initialize a new, empty CenManWebContractSendOfferResultDOMImpl.
	 */
	public CenManWebContractSendOfferResultDOMImpl() throws InvalidResult
	{
		super();
		// mainObject is built against the document that super() set up. getDocumentElement()
		// returns null when there is no root element.
		initialize();
	}
	/** Initialize a new CenManWebContractSendOfferResultDOMImpl from a DOM
	 *  Document.
	 *  @param p_document The XML Document to initialize the object.
	 */
	public CenManWebContractSendOfferResultDOMImpl(Document p_document) throws InvalidResult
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
		// This replaces mainObject, so a WorkOrderList given before this call is no longer held by
		// this object.
		initialize();
	}

	//-------------------------------------------------------------------------
	/** Initializes the object from the inner Document.
	*/
	private void initialize()
	{
		mainObject = new ICenManWebContractSendOfferResult.__CenManWebContractSendOffer__();
		// In contrast to the request classes, the arranger is only given the root element as its
		// source node and is not filled from it. For that reason no InvalidValueFormatException is
		// caught here.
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
		public void setWorkOrderList(ICenManWebContractSendOfferResult.WorkOrderList work_order_list)
		throws InvalidResult
		{
			// Stored on the current mainObject; a later setDocument discards it.
			mainObject.setWorkOrderList(work_order_list);
		}
	}
