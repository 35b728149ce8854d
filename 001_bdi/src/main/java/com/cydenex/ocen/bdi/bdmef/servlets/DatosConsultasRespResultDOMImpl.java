/*
 * Builds an outgoing result document whose typed tree, rooted at __DatosConsultasResp__, takes two
 * sections: data through setDatos and errors through setErrores. Each setter stores its section
 * into mainObject independently, and neither depends on the other having been called. initialize
 * binds the document's root element as the arranger's source node without reading from it.
 * setDocument rebuilds the tree from scratch and discards both sections.
 */
package com.cydenex.ocen.bdi.bdmef.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation for the contract of service DatosConsultasRespResult. This is the document model 
 * by default.
 * 
 */

public class DatosConsultasRespResultDOMImpl extends ResultDOMImpl implements IDatosConsultasRespResult
{

	private IDatosConsultasRespResult.__DatosConsultasResp__ mainObject;

	public DatosConsultasRespResultDOMImpl() throws InvalidResult {
		super();
		initialize();
	}


	public DatosConsultasRespResultDOMImpl(Document docResult) throws InvalidResult {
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
		mainObject = new IDatosConsultasRespResult.__DatosConsultasResp__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}


	/**
	 * Reads back the arranger that initialize wrote. If called after setDocument, it validates the
	 * new, empty tree rather than any sections set earlier.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl) mainObject.readArranger();
		arranger.validateTopMostStruct();
	}



	// Interface Result


	public void setDatos(IDatosConsultasRespResult.Datos DatosResult) throws InvalidResult
	{
		mainObject.setDatos(DatosResult); 
	}


	public void setErrores(IDatosConsultasRespResult.Errores ErroresResult) throws InvalidResult
	{
		mainObject.setErrores(ErroresResult); 
	}


}
