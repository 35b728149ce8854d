/*
 * Backs a laboratory sample management result with a DOM document. initialize builds a new
 * top-level structure with an arranger bound to the root element. setError writes into that
 * structure.
 */
package com.cydenex.ocen.combustibles.servlets.common;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class LaboratorySampleManagementResultDOMImpl  extends ResultDOMImpl implements
	ILaboratorySampleManagementResult {
	private ILaboratorySampleManagementResult.__LaboratorySampleManagement__ mainObject;
	
	public LaboratorySampleManagementResultDOMImpl() throws InvalidResult
	{
		initialize();
	}

	public LaboratorySampleManagementResultDOMImpl(Document document) throws InvalidResult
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
	
	private void initialize() {
		mainObject = new ILaboratorySampleManagementResult.__LaboratorySampleManagement__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		// Here the root is set as the source node rather than read with fillFromNode, so no
		// content is parsed from the document.
		arranger.setSourceNode(getDocument().getDocumentElement());
	}
	
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}
	
	@Override
	public void setError(String nError) throws InvalidResult
	{
		mainObject.setError(nError);
	}
}
