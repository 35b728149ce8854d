/*
 * Builds an outgoing result document through a typed tree rooted at __CenBdiWsPIEscrituras__.
 * Unlike the request wrapper, initialize does not fill the tree from the document; it attaches the
 * root element as the arranger's source node. setDatosEscrituras then stores data into that tree.
 * Both constructors and setDocument rebuild the tree, so data set before a setDocument call can no
 * longer be reached through mainObject.
 */
package com.cydenex.ocen.bdi.bdmef.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation for the contract of service CenBdiWsPIEscriturasResult. This is the document model 
 * by default.
 * 
 */

public class CenBdiWsPIEscriturasResultDOMImpl extends ResultDOMImpl implements ICenBdiWsPIEscriturasResult
{

	private ICenBdiWsPIEscriturasResult.__CenBdiWsPIEscrituras__ mainObject;

	public CenBdiWsPIEscriturasResultDOMImpl() throws InvalidResult {
		super();
		initialize();
	}


	public CenBdiWsPIEscriturasResultDOMImpl(Document docResult) throws InvalidResult {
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
		mainObject = new ICenBdiWsPIEscriturasResult.__CenBdiWsPIEscrituras__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}


	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		// The cast holds because initialize writes a StructureArrangerDOMImpl into mainObject in
		// every constructor and in setDocument, before any caller can reach this method.
		StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl) mainObject.readArranger();
		arranger.validateTopMostStruct();
	}



	// Interface Result


	public void setDatosEscrituras(ICenBdiWsPIEscriturasResult.DatosEscrituras DatosEscriturasResult) throws InvalidResult
	{
		mainObject.setDatosEscrituras(DatosEscriturasResult); 
	}


}
