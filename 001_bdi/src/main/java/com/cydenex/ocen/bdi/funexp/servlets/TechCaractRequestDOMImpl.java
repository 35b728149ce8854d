/*
 * Binds a technical-characteristic request to a parsed XML DOM document by building a
 * __TechCaract__ structure, filling it through a DOM arranger from the root element, and
 * forwarding getDatos to it. A new document rebuilds the structure.
 */
package com.cydenex.ocen.bdi.funexp.servlets;

public class TechCaractRequestDOMImpl
	extends isf.servlets.RequestDOMImp
	implements ITechCaractRequest
{
	public TechCaractRequestDOMImpl(org.w3c.dom.Document doc)
	{
		super(doc);
		initialize();
	}

	public final void setDocument(org.w3c.dom.Document doc)
	{
		super.setDocument(doc);
		initialize();
	}

	private void initialize()
	{
		mainObject = new __TechCaract__();
		try {
			// Attach before filling so values land in mainObject; format errors are rethrown
			// unchecked with only their message.
			isf.servlets.StructureArrangerDOMImpl arranger = new isf.servlets.StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
		}
		catch (isf.servlets.InvalidValueFormatException ex) {
			throw new RuntimeException(ex.getMessage());
		}
	}

	/**
	 * Works only while the DOM arranger from initialize stays attached.
	 */
	public void validateMandatoryFields()
		throws isf.servlets.MissingMandatoryFieldException,
			isf.servlets.InvalidValueFormatException
	{
		((isf.servlets.StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	private __TechCaract__ mainObject;

	public Datos getDatos() throws isf.servlets.InvalidRequest
	{
		return mainObject.getDatos();
	}
}
