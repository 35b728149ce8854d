/*
 * Builds a result on a DOM document. Each constructor and every setDocument call makes a new main
 * structure, attaches a DOM structure arranger and binds it to the root element as its source
 * node, rather than filling the structure from it as a request does. The return code setter and
 * mandatory-field validation both act on that structure.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenmanEmIlmsClosedPlannedNoteByOtResult over a DOM document.
 *
 * @see ICenmanEmIlmsClosedPlannedNoteByOtResult
 */
public class CenmanEmIlmsClosedPlannedNoteByOtResultDOMImpl
	extends ResultDOMImpl
	implements ICenmanEmIlmsClosedPlannedNoteByOtResult
{
	private ICenmanEmIlmsClosedPlannedNoteByOtResult.__CenmanEmIlmsClosedPlannedNoteByOt__ mainObject;

	public CenmanEmIlmsClosedPlannedNoteByOtResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenmanEmIlmsClosedPlannedNoteByOtResultDOMImpl(Document targetDocument)
	throws InvalidResult
	{
		super(targetDocument);
		initialize();
	}

	public final void setDocument(Document document)
	{
		super.setDocument(document);
		// Discards the previous structure, so a return code set before this call is not held by
		// the new one.
		initialize();
	}

	private void initialize()
	{
		mainObject = new ICenmanEmIlmsClosedPlannedNoteByOtResult.__CenmanEmIlmsClosedPlannedNoteByOt__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void setCodReturn(Long __fvValue__) throws isf.servlets.InvalidResult
	{
		mainObject.setCodReturn(__fvValue__);
	}

}
