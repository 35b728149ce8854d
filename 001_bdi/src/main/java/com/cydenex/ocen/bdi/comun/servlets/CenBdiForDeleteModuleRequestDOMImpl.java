/*
 * Parses an incoming XML request identifying a module to delete and hands it out through
 * getForModule. Each supplied document runs initialize, which replaces the structure object and
 * fills it from the root element through an arranger registered on it. Mandatory-field validation
 * is a separate step that callers run after parsing.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiForDeleteModuleRequestDOMImpl extends RequestDOMImp implements ICenBdiForDeleteModuleRequest{
	private ICenBdiForDeleteModuleRequest.__CenBdiForDeleteModule__ mainObject;

	public CenBdiForDeleteModuleRequestDOMImpl(Document document)
	{
		super(document);
		initialize();		
	}

	/**
	 * Final, so subclasses cannot skip re-parsing when the document changes.
	 */
	public final void setDocument(org.w3c.dom.Document document)
	{
		super.setDocument(document);
		initialize();
	}
		
	private void initialize()
	{
		mainObject = new ICenBdiForDeleteModuleRequest.__CenBdiForDeleteModule__();

		try
		{
			// Registered on mainObject before reading so that validateMandatoryFields can fetch
			// and cast it later.
			StructureArrangerDOMImpl arranger = 
				new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
		}
		catch(InvalidValueFormatException ex)
		{
			// Format problems while filling become an unchecked RuntimeException carrying just the
			// message.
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

	public ForModule getForModule()
		throws InvalidRequest
	{
		return mainObject.getForModule();
	}
}
