/*
 * Builds an incidence work-order update result over a DOM document by passing setDataIncidence to
 * a generated structure object whose arranger is bound to the root element. The constructors and
 * setDocument all end in initialize, which creates that structure object afresh.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManEmUpdateIncidenceWorkOrderResult over a DOM document.
 *
 * @see ICenManEmUpdateIncidenceWorkOrderResult
 */
public class CenManEmUpdateIncidenceWorkOrderResultDOMImpl
	extends ResultDOMImpl
	implements ICenManEmUpdateIncidenceWorkOrderResult
{
	private ICenManEmUpdateIncidenceWorkOrderResult.__CenManEmUpdateIncidenceWorkOrder__ mainObject;

	public CenManEmUpdateIncidenceWorkOrderResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManEmUpdateIncidenceWorkOrderResultDOMImpl(Document targetDocument)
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
		mainObject = new ICenManEmUpdateIncidenceWorkOrderResult.__CenManEmUpdateIncidenceWorkOrder__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		// Binding comes after writeArranger, so the structure object already holds the arranger
		// that validateMandatoryFields reads back.
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	/**
	 * After setDocument the value must be set again, since the earlier structure object is
	 * replaced.
	 */
	public void setDataIncidence(DataIncidence data_incidence) throws isf.servlets.InvalidResult
	{
		mainObject.setDataIncidence(data_incidence);
	}

}
