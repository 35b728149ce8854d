/*
 * Builds an outgoing DOM result for a work-order incidence delete. Unlike the request side,
 * initialize does not read the document: it points the arranger at the root element with
 * setSourceNode, so values given later through setCenManEmWorkOrderIncidence land in the structure
 * bound to that element. Both constructors and setDocument rebuild the structure, so anything set
 * before a setDocument call is dropped.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManEmWorkOrderIncidenceDeleteResult over a DOM document.
 *
 * @see ICenManEmWorkOrderIncidenceDeleteResult
 */
public class CenManEmWorkOrderIncidenceDeleteResultDOMImpl
	extends ResultDOMImpl
	implements ICenManEmWorkOrderIncidenceDeleteResult
{
	private ICenManEmWorkOrderIncidenceDeleteResult.__CenManEmWorkOrderIncidenceDelete__ mainObject;

	public CenManEmWorkOrderIncidenceDeleteResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManEmWorkOrderIncidenceDeleteResultDOMImpl(Document targetDocument)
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
		mainObject = new ICenManEmWorkOrderIncidenceDeleteResult.__CenManEmWorkOrderIncidenceDelete__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	/**
	 * Relies on initialize having stored the arranger, which both constructors do; the cast holds
	 * because a StructureArrangerDOMImpl is what was written there.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void setCenManEmWorkOrderIncidence(CenManEmWorkOrderIncidence CenMan_em_work_order_incidence) throws isf.servlets.InvalidResult
	{
		mainObject.setCenManEmWorkOrderIncidence(CenMan_em_work_order_incidence);
	}

}
