/*
 * Builds the UpdatePmOt result document. On construction or setDocument it creates a fresh
 * mainObject whose arranger is attached to the root element, and callers then write the resultado
 * and OptimistLock values into it. Unlike the spare-parts results, this class overrides no session
 * setters, so nothing here copies session values into mainObject.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenmanEmUpdatePmOtResult over a DOM document.
 *
 * @see ICenmanEmUpdatePmOtResult
 */
public class CenmanEmUpdatePmOtResultDOMImpl
	extends ResultDOMImpl
	implements ICenmanEmUpdatePmOtResult
{
	private ICenmanEmUpdatePmOtResult.__CenmanEmUpdatePmOt__ mainObject;

	public CenmanEmUpdatePmOtResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenmanEmUpdatePmOtResultDOMImpl(Document targetDocument)
	throws InvalidResult
	{
		super(targetDocument);
		initialize();
	}

	public final void setDocument(Document document)
	{
		super.setDocument(document);
		// Because mainObject is recreated, values already given to setResultado and
		// setOptimistLock are lost for the new document.
		initialize();
	}

	private void initialize()
	{
		mainObject = new ICenmanEmUpdatePmOtResult.__CenmanEmUpdatePmOt__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		// Must follow writeArranger so that validateMandatoryFields finds this same arranger on
		// mainObject.
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void setResultado(Long resultado) throws InvalidResult
	{
		mainObject.setResultado(resultado);
	}

	public void setOptimistLock(Long optimist_lock) throws InvalidResult
	{
		mainObject.setOptimistLock(optimist_lock);
	}

}
