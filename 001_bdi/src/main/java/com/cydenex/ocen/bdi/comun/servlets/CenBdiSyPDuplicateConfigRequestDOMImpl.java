/*
 * Reads an incoming XML request for duplicating a configuration and exposes its Configuration.
 * Each time a document is supplied, through the constructor or setDocument, initialize rebuilds
 * the holder and fills it from the root element. validateMandatoryFields and getConfiguration both
 * work on that holder.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiSyPDuplicateConfigRequestDOMImpl extends RequestDOMImp implements ICenBdiSyPDuplicateConfigRequest
{
	private ICenBdiSyPDuplicateConfigRequest.__CenBdiSyPDuplicateConfig__ mainObject;

	public CenBdiSyPDuplicateConfigRequestDOMImpl(Document aDocument)
	{
		super(aDocument);
		initialize();
	}

	public final void setDocument(Document aDocument)
	{
		super.setDocument(aDocument);
		initialize();
	}

	private void initialize()
	{
		// A new holder is created before filling, so values from a previously set document do not
		// carry over.
		mainObject = new ICenBdiSyPDuplicateConfigRequest.__CenBdiSyPDuplicateConfig__();
		try
		{
			StructureArrangerDOMImpl mainObjectAsf = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(mainObjectAsf);
			mainObjectAsf.fillFromNode(getDocument().getDocumentElement());
		}
		catch (InvalidValueFormatException iveExc)
		{
			// A malformed value is rethrown unchecked, which is why the constructor and
			// setDocument declare no checked exceptions.
			throw new RuntimeException(iveExc.getMessage());
		}
	}

	public void validateMandatoryFields()
	  throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public Configuration getConfiguration()
	  throws InvalidRequest
	{
		return mainObject.getConfiguration();
	}
}
