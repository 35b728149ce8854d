/*
 * Builds a result holding a CenManEmWorkOrderPart and a CenManDataOt over a DOM document, passing
 * both setters to one generated structure object bound to the root element. initialize recreates
 * that structure object after each constructor and after setDocument.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManEmWOAndPartResult over a DOM document.
 *
 * @see ICenManEmWOAndPartResult
 */
public class CenManEmWOAndPartResultDOMImpl
	extends ResultDOMImpl
	implements ICenManEmWOAndPartResult
{
	private ICenManEmWOAndPartResult.__CenManEmWOAndPart__ mainObject;

	public CenManEmWOAndPartResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManEmWOAndPartResultDOMImpl(Document targetDocument)
	throws InvalidResult
	{
		super(targetDocument);
		initialize();
	}

	public final void setDocument(Document document)
	{
		super.setDocument(document);
		initialize();
	}

	private void initialize()
	{
		mainObject = new ICenManEmWOAndPartResult.__CenManEmWOAndPart__();
		// As in every result class here, the arranger is created with false then true and is bound
		// with setSourceNode.
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	/**
	 * Both setters write into the same structure object, and both values drop out of this wrapper
	 * when setDocument installs a new one.
	 */
	public void setCenManEmWorkOrderPart(CenManEmWorkOrderPart CenMan_em_work_order_part) throws InvalidResult
	{
		mainObject.setCenManEmWorkOrderPart(CenMan_em_work_order_part);
	}

	public void setCenManDataOt(CenManDataOt CenMan_data_ot) throws InvalidResult
	{
		mainObject.setCenManDataOt(CenMan_data_ot);
	}

}
