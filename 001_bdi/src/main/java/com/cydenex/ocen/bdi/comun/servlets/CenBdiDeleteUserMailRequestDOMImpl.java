/*
 * Reads an incoming XML request holding a repeated list of user-mail entries and exposes them as a
 * count plus indexed lookup. Each time a document is supplied, initialize discards the old
 * structure, registers an arranger on a new one and fills it from the root element.
 * Mandatory-field validation is not done during filling; callers invoke validateMandatoryFields
 * separately.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiDeleteUserMailRequestDOMImpl extends RequestDOMImp implements ICenBdiDeleteUserMailRequest{
	private ICenBdiDeleteUserMailRequest.__CenBdiDeleteUserMail__ mainObject;

	public CenBdiDeleteUserMailRequestDOMImpl(Document document)
	{
		super(document);
		initialize();		
	}

	/**
	 * Final, so every new document is re-parsed right after the parent stores it.
	 */
	public final void setDocument(org.w3c.dom.Document document)
	{
		super.setDocument(document);
		initialize();
	}
		
	private void initialize()
	{
		mainObject = new ICenBdiDeleteUserMailRequest.__CenBdiDeleteUserMail__();

		try
		{
			// The arranger must be registered through writeArranger before filling, because
			// validateMandatoryFields later retrieves it through readArranger.
			StructureArrangerDOMImpl arranger = 
				new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
		}
		catch(InvalidValueFormatException ex)
		{
			// Converts the checked format error into an unchecked one, keeping only the message
			// text.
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

	/**
	 * Delegates to the parsed structure; pair with getDeleteUserMail to walk the entries.
	 */
	public int getDeleteUserMailCount()
	throws InvalidRequest
	{
		return mainObject.getDeleteUserMailCount();
	} 

	/**
	 * The index is passed unchanged to mainObject, which decides what happens for a value outside
	 * the list.
	 */
	public DeleteUserMail getDeleteUserMail(int index)
	throws InvalidRequest
	{
		return mainObject.getDeleteUserMail(index);
	}

}
