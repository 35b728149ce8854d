package com.cydenex.ocen.combustibles.servlets.adm;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Read-only view of a destCorreoTiposConcepto document with a new list and a delete list. It has
 * no update list and no setters.
 */
public class DestCorreoTiposConceptoRequestDOMImpl extends RequestDOMImp implements IDestCorreoTiposConceptoRequest
{

	/**
	 * mainObject
	 */
	private IDestCorreoTiposConceptoRequest.__DestCorreoTiposConcepto__ mainObject;

	/**
	 * This is the only available constructor for this class.
	 *
	 */
	public DestCorreoTiposConceptoRequestDOMImpl(Document document)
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

		// Replaces mainObject entirely, so state from the previous document is not kept.
		this.initialize();
	}

	/**
	 * Builds the main object and fills it with the contents of the document.
	 */
	private void initialize()
	{
		this.mainObject = new IDestCorreoTiposConceptoRequest.__DestCorreoTiposConcepto__();
		try {
			// The third flag is false, as in the other request that has no setters or toResult.
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(this.mainObject, true, false);
			this.mainObject.writeArranger(arranger);
			arranger.fillFromNode(this.getDocument().getDocumentElement());
		} catch (InvalidValueFormatException e) {
			// Format errors are rethrown unchecked with the message only.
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
	* @see com.cydenex.ocen.combustibles.servlets.adm.IDestCorreoTiposConceptoRequest#getNewList()
	*/
	public IDestCorreoTiposConceptoRequest.NewList getNewList() throws InvalidRequest
	{
		return this.mainObject.getNewList();
	}

	/* (non-Javadoc)
	* @see com.cydenex.ocen.combustibles.servlets.adm.IDestCorreoTiposConceptoRequest#getDeleteList()
	*/
	public IDestCorreoTiposConceptoRequest.DeleteList getDeleteList() throws InvalidRequest
	{
		return this.mainObject.getDeleteList();
	}

}
