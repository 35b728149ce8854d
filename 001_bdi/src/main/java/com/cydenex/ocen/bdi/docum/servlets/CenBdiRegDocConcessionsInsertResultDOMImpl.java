/*
 * Builds the XML result for a concession insert by writing values into a
 * __CenBdiRegDocConcessionsInsert__ holder linked to the document's root element. Either
 * constructor, or setDocument, rebuilds the holder and its link. setIdConcesion is the only value
 * setter, and validateMandatoryFields checks the top-level structure through the same arranger.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import org.w3c.dom.Document;

public class CenBdiRegDocConcessionsInsertResultDOMImpl
	extends ResultDOMImpl
	implements 	ICenBdiRegDocConcessionsInsertResult
{
	private __CenBdiRegDocConcessionsInsert__ mainObject;

	public CenBdiRegDocConcessionsInsertResultDOMImpl()
		throws InvalidResult
	{
		super();
		initialize();
	}

	public CenBdiRegDocConcessionsInsertResultDOMImpl(Document document)
		throws InvalidResult
	{
		super(document);
		initialize();
	}

	@Override
	public final void setDocument(Document document)
	{
		super.setDocument(document);
		initialize();
	}

	/**
	 * Unlike the request class, this does not load content from the document. It only binds the
	 * arranger to the root element with setSourceNode, so values set later on mainObject are
	 * written against that element.
	 */
	private void initialize()
	{
		mainObject = new __CenBdiRegDocConcessionsInsert__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl3(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	@Override
	public void validateMandatoryFields()
		throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	@Override
	public void setIdConcesion(Long id_concesion)
		throws InvalidResult
	{
		mainObject.setIdConcesion(id_concesion);
	}
}
