/*
 * Builds the query result. A __ConsultaInfMercados__ from IConsultaInfMercadosResult receives the
 * rows through setFilas, and a DOM arranger bound to the document's root element is attached to
 * it.
 */
package com.cydenex.ocen.combustibles.servlets.imarket;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class ConsultaInfMercadosResultDOMImpl extends ResultDOMImpl implements IConsultaInfMercadosResult
{
	private __ConsultaInfMercados__ mainObject;
	
	public ConsultaInfMercadosResultDOMImpl() throws InvalidResult
	{
		super();
		initialize();
	}
	public ConsultaInfMercadosResultDOMImpl(Document docContent) throws InvalidResult
	{
		super(docContent);
		initialize();
	}
	public final void setDocument(Document document)
	{
		super.setDocument(document);
		initialize();
	}
	private void initialize()
	{
		mainObject = new __ConsultaInfMercados__();
		// This replaces the StructureArrangerNudeImpl that the structure's own constructor
		// installed. The cast in validateMandatoryFields depends on the DOM arranger being the one
		// stored.
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		// Unlike ContentResultDOMImpl, the source node here is the document element rather than
		// getContentNode().
		arranger.setSourceNode(getDocument().getDocumentElement());
	}
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}
	public void setFilas(Filas filas) throws InvalidResult
	{
		mainObject.setFilas(filas);
	}
}
