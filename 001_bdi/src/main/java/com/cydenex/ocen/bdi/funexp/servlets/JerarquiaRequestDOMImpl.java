/*
 * Binds a hierarchy request to a parsed XML DOM document by building a __Jerarquia__ structure,
 * filling it through a DOM arranger from the root element, and forwarding getDatos to it. Each new
 * document rebuilds that structure.
 */
package com.cydenex.ocen.bdi.funexp.servlets;

public class JerarquiaRequestDOMImpl
	extends isf.servlets.RequestDOMImp
	implements IJerarquiaRequest
{
	public JerarquiaRequestDOMImpl(org.w3c.dom.Document doc)
	{
		super(doc);
		initialize();
	}

	/**
	 * Final so a replaced document is always re-parsed by initialize.
	 */
	public final void setDocument(org.w3c.dom.Document doc)
	{
		super.setDocument(doc);
		initialize();
	}

	private void initialize()
	{
		mainObject = new __Jerarquia__();
		try {
			// Attach before filling so values go into mainObject; format errors surface as
			// RuntimeException with only the message.
			isf.servlets.StructureArrangerDOMImpl arranger = new isf.servlets.StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
		}
		catch (isf.servlets.InvalidValueFormatException ex) {
			throw new RuntimeException(ex.getMessage());
		}
	}

	public void validateMandatoryFields()
		throws isf.servlets.MissingMandatoryFieldException,
			isf.servlets.InvalidValueFormatException
	{
		((isf.servlets.StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	private __Jerarquia__ mainObject;

	public Datos getDatos() throws isf.servlets.InvalidRequest
	{
		return mainObject.getDatos();
	}
}
