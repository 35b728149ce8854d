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
 * Request over a deleteConcept document whose IdConcepto and OptimistLock values can be read,
 * overwritten and handed back as a Result.
 */
public class DeleteConceptExtendedRequestDOMImpl extends RequestDOMImp implements IDeleteConceptExtendedRequest
{

	/**
	 * mainObject
	 */
	private IDeleteConceptExtendedRequest.__DeleteConcept__ mainObject;

	/**
	 * This is the only available constructor for this class.
	 *
	 */
	public DeleteConceptExtendedRequestDOMImpl(Document document)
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

		// Re-parses the document into a fresh mainObject, so values set through setIdConcepto or
		// setOptimistLock before this call are dropped.
		this.initialize();
	}

	/**
	 * Builds the main object and fills it with the contents of the document.
	 */
	private void initialize()
	{
		this.mainObject = new IDeleteConceptExtendedRequest.__DeleteConcept__();
		try {
			// The third flag is true here, as in the other requests that have setters and
			// toResult. The read-only requests pass false.
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(this.mainObject, true, true);
			this.mainObject.writeArranger(arranger);
			arranger.fillFromNode(this.getDocument().getDocumentElement());
		} catch (InvalidValueFormatException e) {
			// Format errors become an unchecked exception that carries only the message.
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
	* @see com.cydenex.ocen.combustibles.servlets.adm.IDeleteConceptExtendedRequest#getIdConcepto()
	*/
	public Long getIdConcepto() throws InvalidRequest
	{
		return this.mainObject.getIdConcepto();
	}

	/* (non-Javadoc)
	* @see com.cydenex.ocen.combustibles.servlets.adm.IDeleteConceptExtendedRequest#setIdConcepto(java.lang.Long)
	*/
	public void setIdConcepto(Long IdConcepto) throws InvalidResult
	{
		this.mainObject.setIdConcepto(IdConcepto);
	}

	/* (non-Javadoc)
	* @see com.cydenex.ocen.combustibles.servlets.adm.IDeleteConceptExtendedRequest#getOptimistLock()
	*/
	public Long getOptimistLock() throws InvalidRequest
	{
		return this.mainObject.getOptimistLock();
	}

	/* (non-Javadoc)
	* @see com.cydenex.ocen.combustibles.servlets.adm.IDeleteConceptExtendedRequest#setOptimistLock(java.lang.Long)
	*/
	public void setOptimistLock(Long OptimistLock) throws InvalidResult
	{
		this.mainObject.setOptimistLock(OptimistLock);
	}

	/* (non-Javadoc)
	* @see com.cydenex.ocen.combustibles.servlets.adm.IDeleteConceptExtendedRequest#toResult()
	*/
	public Result toResult() throws InvalidResult
	{
		// The result wraps the same document as the request.
		return new ResultDOMImpl(this.getDocument());
	}

}
