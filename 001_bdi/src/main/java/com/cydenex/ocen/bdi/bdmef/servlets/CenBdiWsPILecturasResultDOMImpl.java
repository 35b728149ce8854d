/*
 * Builds an outgoing result document for the Lecturas contract through a typed tree rooted at
 * __CenBdiWsPILecturas__. initialize attaches the document's root element as the arranger's source
 * node instead of reading from it, and setDatosLecturas places caller data into that tree. Every
 * constructor and every setDocument call replaces the tree, so values set earlier are dropped from
 * mainObject when the document changes.
 */
package com.cydenex.ocen.bdi.bdmef.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation for the contract of service CenBdiWsPILecturasResult. This is the document model 
 * by default.
 * 
 */

public class CenBdiWsPILecturasResultDOMImpl extends ResultDOMImpl implements ICenBdiWsPILecturasResult
{

	private ICenBdiWsPILecturasResult.__CenBdiWsPILecturas__ mainObject;

	public CenBdiWsPILecturasResultDOMImpl() throws InvalidResult {
		super();
		initialize();
	}


	public CenBdiWsPILecturasResultDOMImpl(Document docResult) throws InvalidResult {
		super(docResult);
		initialize();
	}


	/**
	 * Sets the document which is holding the result data.
	 * @param docxmlDocument The DOM document to use.
	 */
	public final void setDocument(Document docxmlDocument)
	{
		super.setDocument(docxmlDocument);
		initialize();
	}

	private void initialize() {
		mainObject = new ICenBdiWsPILecturasResult.__CenBdiWsPILecturas__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}


	/**
	 * Validation runs against the tree's own arranger and checks the top-level structure. The cast
	 * depends on initialize having installed a StructureArrangerDOMImpl.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl) mainObject.readArranger();
		arranger.validateTopMostStruct();
	}



	// Interface Result


	public void setDatosLecturas(ICenBdiWsPILecturasResult.DatosLecturas DatosLecturasResult) throws InvalidResult
	{
		mainObject.setDatosLecturas(DatosLecturasResult); 
	}


}
