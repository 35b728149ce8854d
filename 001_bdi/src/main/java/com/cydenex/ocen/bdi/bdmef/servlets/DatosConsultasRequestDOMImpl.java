package com.cydenex.ocen.bdi.bdmef.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation for the contract of service DatosConsultasRequest. This is the document model 
 * by default.
 * 
 */

public class DatosConsultasRequestDOMImpl extends RequestDOMImp implements IDatosConsultasRequest
{
	/**
	 * Rebuilt by initialize() from the constructor and from setDocument, so it always matches the
	 * current document.
	 */
	private IDatosConsultasRequest.__DatosConsultas__ mainObject;

	public DatosConsultasRequestDOMImpl(Document docRequest) {
		super(docRequest);
		initialize();
	}


	/**
	 * Sets the document which is holding the request data.
	 * @param docxmlDocument The DOM document to use.
	 */
	public final void setDocument(Document docxmlDocument)
	{
		super.setDocument(docxmlDocument);
		initialize();
	}

	/**
	 * writeArranger must come before fillFromNode, so mainObject reads through the arranger that
	 * is filled from the root element.
	 */
	private void initialize() {
		mainObject = new IDatosConsultasRequest.__DatosConsultas__();
		try {
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException e) {
			// The constructor and setDocument declare no checked exceptions, so a format error
			// becomes unchecked, keeping only its message.
			throw new RuntimeException(e.getMessage());
		}
	}


	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		// The cast holds because initialize() always installs a StructureArrangerDOMImpl.
		StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl) mainObject.readArranger();
		arranger.validateTopMostStruct();
	}



	// Interface Request


	public IDatosConsultasRequest.Peticiones getPeticiones() throws InvalidRequest
	{
		return mainObject.getPeticiones(); 
	}


}
