/*
 * Builds an outgoing XML result for enum type management: callers set an enum type on a structure
 * object that is bound to the document's root element. Unlike the request classes, initialize does
 * not read from the document; it attaches the arranger to the root element as its source node.
 * validateMandatoryFields can be called before sending to check required fields.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiEnumTypesManagementResultDOMImpl 
	extends ResultDOMImpl 
	implements ICenBdiEnumTypesManagementResult
{
	private ICenBdiEnumTypesManagementResult.__CenBdiEnumTypesManagement__ mainObject;

	/**
	 * Uses the parent's no-argument constructor, and initialize dereferences getDocument(), so
	 * this relies on that constructor leaving a document in place.
	 */
	public CenBdiEnumTypesManagementResultDOMImpl()
	throws InvalidResult
	{
		initialize();		
	}

	public CenBdiEnumTypesManagementResultDOMImpl(Document document)
	throws InvalidResult
	{
		super(document);
		initialize();		
	}

	public final void setDocument(org.w3c.dom.Document document)
	{
		super.setDocument(document);
		initialize();
	}
		
	private void initialize()
	{
		mainObject = new ICenBdiEnumTypesManagementResult.__CenBdiEnumTypesManagement__();

		// The flags are reversed relative to the request classes, which pass (true, false).
		StructureArrangerDOMImpl arranger = 
			new StructureArrangerDOMImpl(mainObject, false, true);
		
		mainObject.writeArranger(arranger);
		// The root element is bound rather than read with fillFromNode, so no format exception is
		// handled here.
		arranger.setSourceNode(getDocument().getDocumentElement());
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

	/**
	 * Stores the value in mainObject; the parameter name shadows the type name but refers only to
	 * the argument.
	 */
	public void setEnumType(EnumType EnumType)
		throws InvalidResult
	{
		mainObject.setEnumType(EnumType);
	}

}
