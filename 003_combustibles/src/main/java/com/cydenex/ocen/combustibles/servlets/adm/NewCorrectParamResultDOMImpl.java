/*
 * Builds the result of a new correction-parameter call, carrying just IdCorrectParam. initialize
 * binds a __NewCorrectParam__ holder to the document's root element through setSourceNode rather
 * than parsing it. It does this again whenever setDocument replaces the document.
 */
package com.cydenex.ocen.combustibles.servlets.adm;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class NewCorrectParamResultDOMImpl extends isf.servlets.ResultDOMImpl implements INewCorrectParamResult {

	private INewCorrectParamResult.__NewCorrectParam__ mainObject;

	/**
	 * Depends on the superclass no-argument constructor providing a document, since initialize
	 * reads getDocument() straight away.
	 */
	public NewCorrectParamResultDOMImpl() throws InvalidResult
	{
		initialize();
	}

	public NewCorrectParamResultDOMImpl(Document doc) throws InvalidResult
	{
		super(doc);
		initialize();
	}

	public final void setDocument(Document doc) {
		super.setDocument(doc);
		initialize();
	}

	private void initialize() {
		mainObject = new INewCorrectParamResult.__NewCorrectParam__();
		StructureArrangerDOMImpl arranger;
		arranger = new StructureArrangerDOMImpl(mainObject,false,true);
		mainObject.writeArranger(arranger);
		// Sets the root element as the source instead of reading from it, so no format exception
		// is handled here.
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields()
		throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}

	/**
	 * Write-only access: the class exposes no matching getter.
	 */
	public void setIdCorrectParam(Long IdCorrectParam) throws InvalidResult {
		mainObject.setIdCorrectParam(IdCorrectParam);
	}

}
