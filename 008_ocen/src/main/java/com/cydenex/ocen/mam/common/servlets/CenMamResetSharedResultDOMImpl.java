/*
 * Wraps a result as a __CenMamResetShared__ structure whose arranger gets the document root as its
 * source node, and setSalida stores the output in that structure. Construction and each
 * setDocument call create a new structure.
 */
package com.cydenex.ocen.mam.common.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenMamResetSharedResultDOMImpl extends ResultDOMImpl
	implements ICenMamResetSharedResult
{
	private __CenMamResetShared__ mainObject;

	public CenMamResetSharedResultDOMImpl() throws InvalidResult
	{
		initialize();
	}

	public CenMamResetSharedResultDOMImpl(Document document)
		throws InvalidResult
	{
		super(document);
		initialize();
	}

	/**
	 * Replacing the document discards the current structure along with any Salida already set on
	 * it.
	 */
	public final void setDocument(Document document)
	{
		super.setDocument(document);
		initialize();
	}

	private void initialize()
	{
		mainObject = new __CenMamResetShared__();
		// Unlike the request wrappers, this arranger is not filled from the document; it is only
		// given the root as its source node.
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields()
		throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void setSalida(Salida salida) throws InvalidResult
	{
		mainObject.setSalida(salida);
	}

}
