package com.cydenex.ocen.combustibles.servlets.adm;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Request over a deleteObservation document holding one observationList. The list can be replaced
 * and the request returned as a Result.
 */
public class DeleteObservationExtendedRequestDOMImpl extends RequestDOMImp implements IDeleteObservationExtendedRequest
{

	/**
	 * mainObject
	 */
	private IDeleteObservationExtendedRequest.__DeleteObservation__ mainObject;

	/**
	 * This is the only available constructor for this class.
	 *
	 */
	public DeleteObservationExtendedRequestDOMImpl(Document document)
	{
		// You can change the behaviour of this class adding extra
		// initialization code in this method.
		super(document);

		this.initialize();
	}

	/* (non-Javadoc)
	* @see isf.servlets.RequestDOMImp#setDocument(org.w3c.dom.Document)
	*/
	public final void setDocument(Document document)
	{
		// You shall not change the behaviour of this method because it might
		// break essential initializations of the object. If you want to make
		// your own extra initialization would be better if you do so in
		// the method initialize(), defined below.
		super.setDocument(document);

		// A fresh mainObject is built, so a list set through setObservationList before this call
		// is discarded.
		this.initialize();
	}

	/**
	 * Builds the main object and fills it with the contents of the document.
	 */
	private void initialize()
	{
		this.mainObject = new IDeleteObservationExtendedRequest.__DeleteObservation__();
		try {
			// Set up as in the other initializers. writeArranger must come before fillFromNode,
			// because validateMandatoryFields casts readArranger() to StructureArrangerDOMImpl.
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(this.mainObject, true, true);
			this.mainObject.writeArranger(arranger);
			arranger.fillFromNode(this.getDocument().getDocumentElement());
		} catch (InvalidValueFormatException e) {
			// Parse format errors surface as an unchecked exception with only the message.
			throw new RuntimeException(e.getMessage());
		}
	}
	/* (non-Javadoc)
	* @see isf.servlets.IValidable#validateMandatoryFields()
	*/
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)this.mainObject.readArranger()).validateTopMostStruct();

	}

	/* (non-Javadoc)
	* @see com.cydenex.ocen.combustibles.servlets.adm.IDeleteObservationExtendedRequest#getObservationList()
	*/
	public IDeleteObservationExtendedRequest.ObservationList getObservationList() throws InvalidRequest
	{
		return this.mainObject.getObservationList();
	}

	/* (non-Javadoc)
	* @see com.cydenex.ocen.combustibles.servlets.adm.IDeleteObservationExtendedRequest#setObservationList(com.cydenex.ocen.combustibles.servlets.adm.IDeleteObservationExtendedRequest.ObservationList)
	*/
	public void setObservationList(IDeleteObservationExtendedRequest.ObservationList ObservationList) throws InvalidResult
	{
		this.mainObject.setObservationList(ObservationList);
	}

	/* (non-Javadoc)
	* @see com.cydenex.ocen.combustibles.servlets.adm.IDeleteObservationExtendedRequest#toResult()
	*/
	public Result toResult() throws InvalidResult
	{
		// The result wraps the same document as the request.
		return new ResultDOMImpl(this.getDocument());
	}

}
