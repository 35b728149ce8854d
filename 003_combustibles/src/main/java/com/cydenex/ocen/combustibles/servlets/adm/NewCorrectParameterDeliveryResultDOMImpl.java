/*
 * Builds a result around a DOM document, new or supplied, by binding a
 * __NewCorrectParameterDelivery__ structure to the document's root element. setNParamCorrecCalidad
 * writes through that structure, and validateMandatoryFields checks it. Each constructor and
 * setDocument run initialize, so the structure always matches the current document.
 */
package com.cydenex.ocen.combustibles.servlets.adm;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.StructureArrangerDOMImpl;

public class NewCorrectParameterDeliveryResultDOMImpl extends isf.servlets.ResultDOMImpl
						implements INewCorrectParameterDeliveryResult
{
	private __NewCorrectParameterDelivery__ mainObject;

	public NewCorrectParameterDeliveryResultDOMImpl()
		throws InvalidResult
	{
		super();
		initialize();
	}

	public NewCorrectParameterDeliveryResultDOMImpl(org.w3c.dom.Document di) 
		throws InvalidResult
	{
		super(di);
		initialize();
	}
	
	public final void setDocument(org.w3c.dom.Document dep)
	{
		super.setDocument(dep);
		initialize();		
	}

	private void initialize()
	{
		mainObject = new __NewCorrectParameterDelivery__();
		StructureArrangerDOMImpl saf = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(saf);
		// Unlike the request wrappers, the arranger gets false as its second argument and is
		// handed the root with setSourceNode rather than filled from it.
		saf.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields()
		throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}
	public void setNParamCorrecCalidad(Long e) throws InvalidResult
	{
		mainObject.setNParamCorrecCalidad(e);
	}
}
