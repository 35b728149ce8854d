/*
 * Wraps a request by parsing an XML DOM document into a __CenMamResetShared__ structure, and
 * exposes its value through get. The structure is rebuilt from the document root on construction
 * and on every setDocument call, so earlier parsed values are discarded.
 */
package com.cydenex.ocen.mam.common.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenMamResetSharedRequestDOMImpl extends RequestDOMImp
	implements ICenMamResetSharedRequest
{
	private __CenMamResetShared__ mainObject;
	public CenMamResetSharedRequestDOMImpl(Document document)
	{
		super(document);
		initialize();
	}

	public final void setDocument(Document document)
	{
		super.setDocument(document);
		initialize();
	}

	/**
	 * A format error while filling becomes an unchecked RuntimeException that keeps only the
	 * exception message.
	 */
	private void initialize()
	{
		mainObject = new __CenMamResetShared__();
		try
		{
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
		}
		catch (InvalidValueFormatException ex)
		{
			throw new RuntimeException(ex.getMessage());
		}
	}

	public void validateMandatoryFields()
		throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public String get() throws InvalidRequest
	{
		return mainObject.get();
	}

}
