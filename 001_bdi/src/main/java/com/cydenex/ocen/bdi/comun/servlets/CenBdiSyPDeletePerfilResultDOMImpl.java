/*
 * Builds the result for deleting a Perfil. Constructors and setDocument recreate a
 * __CenBdiSyPDeletePerfil__ and bind its StructureArrangerDOMImpl to the root element. setPerfil
 * stores into that object, and validateMandatoryFields checks the top structure through the
 * arranger.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiSyPDeletePerfilResultDOMImpl extends ResultDOMImpl implements ICenBdiSyPDeletePerfilResult
{
	private __CenBdiSyPDeletePerfil__ mainObject;

	public CenBdiSyPDeletePerfilResultDOMImpl() throws InvalidResult
	{
		// Depends on the superclass no-argument constructor to provide a document, because
		// initialize reads its root element.
		initialize();
	}

	public CenBdiSyPDeletePerfilResultDOMImpl(Document theDocument) throws InvalidResult
	{
		super(theDocument);
		initialize();
	}

	public final void setDocument(Document theDocument)
	{
		super.setDocument(theDocument);
		initialize();
	}

	private void initialize()
	{
		mainObject = new __CenBdiSyPDeletePerfil__();
		
		StructureArrangerDOMImpl arr = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arr);
		// Only sets the arranger's source node to the root element.
		arr.setSourceNode(getDocument().getDocumentElement());
	}
	
	
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

		
	public void setPerfil(Perfil thePerfil) throws InvalidResult
	{
		// Updates the current mainObject only, so the value is lost if setDocument is called
		// later.
		mainObject.setPerfil(thePerfil);
	}
	

}
