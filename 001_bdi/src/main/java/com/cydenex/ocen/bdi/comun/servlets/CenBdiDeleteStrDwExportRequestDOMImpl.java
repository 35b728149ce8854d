/*
 * Parses an incoming XML request into a typed object whose payload is a structure definition,
 * exposed through getStructureDefinition. Construction and setDocument both run initialize, which
 * registers an arranger on a fresh structure object and fills it from the root element. Validation
 * of mandatory fields is a separate, later call.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiDeleteStrDwExportRequestDOMImpl extends RequestDOMImp implements ICenBdiDeleteStrDwExportRequest{
	private ICenBdiDeleteStrDwExportRequest.__CenBdiDeleteStrDwExport__ mainObject;

	public CenBdiDeleteStrDwExportRequestDOMImpl(Document document)
	{
		super(document);
		initialize();		
	}

	public final void setDocument(org.w3c.dom.Document document)
	{
		super.setDocument(document);
		initialize();
	}
		
	/**
	 * Unlike the other requests in this package, the arranger here is built with the
	 * single-argument constructor rather than with the two extra flags (true, false).
	 */
	private void initialize()
	{
		mainObject = new ICenBdiDeleteStrDwExportRequest.__CenBdiDeleteStrDwExport__();

		try
		{
			StructureArrangerDOMImpl arranger = 
				new StructureArrangerDOMImpl(mainObject);
			mainObject.writeArranger(arranger);
			// Reading starts at the document element, so the root element is taken as the request
			// structure itself.
			arranger.fillFromNode(getDocument().getDocumentElement());
		}
		catch(InvalidValueFormatException ex)
		{
			// Format problems found while filling surface as an unchecked RuntimeException
			// carrying just the message.
			throw new RuntimeException(ex.getMessage());
		}
	}

	/**
	 * Valida que todos los campos marcados como
	 * <b>Obligatorio</b> hayan llegado en el XML y que posean un
	 * valor que se encuadre dentro del tipo de datos correspondiente.
	 */
	public void validateMandatoryFields()
	throws 
		MissingMandatoryFieldException,
		InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public StructureDefinition getStructureDefinition()
		throws InvalidRequest
	{
		return mainObject.getStructureDefinition();
	}
}
