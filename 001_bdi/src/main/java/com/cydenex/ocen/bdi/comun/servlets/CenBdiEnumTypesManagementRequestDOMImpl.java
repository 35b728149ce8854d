/*
 * Wraps an incoming XML request carrying a single enum type definition. Each document, given at
 * construction or through setDocument, is read by initialize into a new structure object via an
 * arranger registered on it. getEnumType then serves the parsed value, while
 * validateMandatoryFields checks required fields on demand after parsing.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiEnumTypesManagementRequestDOMImpl extends RequestDOMImp implements ICenBdiEnumTypesManagementRequest{
	private ICenBdiEnumTypesManagementRequest.__CenBdiEnumTypesManagement__ mainObject;

	public CenBdiEnumTypesManagementRequestDOMImpl(Document document)
	{
		super(document);
		initialize();		
	}

	/**
	 * Final so that replacing the document always triggers a fresh parse; without it, mainObject
	 * would keep the previous document's data.
	 */
	public final void setDocument(org.w3c.dom.Document document)
	{
		super.setDocument(document);
		initialize();
	}
		
	private void initialize()
	{
		mainObject = new ICenBdiEnumTypesManagementRequest.__CenBdiEnumTypesManagement__();

		try
		{
			// Registering the arranger on mainObject before the read is what lets
			// validateMandatoryFields recover it later through readArranger.
			StructureArrangerDOMImpl arranger = 
				new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
		}
		catch(InvalidValueFormatException ex)
		{
			// A value-format failure while filling is rethrown as a RuntimeException with only its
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

	public EnumType getEnumType()
		throws InvalidRequest
	{
		return mainObject.getEnumType();
	}
}
