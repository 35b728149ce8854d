package com.cydenex.ocen.combustibles.servlets.adm;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Read-only view of a conceptManagement document. It exposes the new, update and delete lists and
 * has no setters or toResult.
 */
public class ConceptManagementRequestDOMImpl extends RequestDOMImp implements IConceptManagementRequest
{

	/**
	 * mainObject
	 */
	private IConceptManagementRequest.__ConceptManagement__ mainObject;

	/**
	 * This is the only available constructor for this class.
	 *
	 */
	public ConceptManagementRequestDOMImpl(Document document)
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

		// Rebuilds mainObject from the new document, so nothing read from the previous document
		// survives this call.
		this.initialize();
	}

	/**
	 * Builds the main object and fills it with the contents of the document.
	 */
	private void initialize()
	{
		this.mainObject = new IConceptManagementRequest.__ConceptManagement__();
		try {
			// The DOM arranger replaces the StructureArrangerNudeImpl installed by the no-arg
			// constructor, and it must be attached before filling. validateMandatoryFields casts
			// readArranger() to StructureArrangerDOMImpl, so it depends on this step.
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(this.mainObject, true, false);
			this.mainObject.writeArranger(arranger);
			arranger.fillFromNode(this.getDocument().getDocumentElement());
		} catch (InvalidValueFormatException e) {
			// Format errors leave the constructor and setDocument unchecked, and only the original
			// message is kept.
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
	* @see com.cydenex.ocen.combustibles.servlets.adm.IConceptManagementRequest#getNewList()
	*/
	public IConceptManagementRequest.NewList getNewList() throws InvalidRequest
	{
		return this.mainObject.getNewList();
	}

	/* (non-Javadoc)
	* @see com.cydenex.ocen.combustibles.servlets.adm.IConceptManagementRequest#getUpdateList()
	*/
	public IConceptManagementRequest.UpdateList getUpdateList() throws InvalidRequest
	{
		return this.mainObject.getUpdateList();
	}

	/* (non-Javadoc)
	* @see com.cydenex.ocen.combustibles.servlets.adm.IConceptManagementRequest#getDeleteList()
	*/
	public IConceptManagementRequest.DeleteList getDeleteList() throws InvalidRequest
	{
		return this.mainObject.getDeleteList();
	}

}
