/*
 * Builds a task result over a DOM document by adding task entries to a generated structure object
 * whose arranger is bound to the root element. initialize recreates the structure object after
 * each constructor and after setDocument.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManEmTareasResult over a DOM document.
 *
 * @see ICenManEmTareasResult
 */
public class CenManEmTareasResultDOMImpl
	extends ResultDOMImpl
	implements ICenManEmTareasResult
{
	private ICenManEmTareasResult.__CenManEmTareas__ mainObject;

	public CenManEmTareasResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManEmTareasResultDOMImpl(Document targetDocument)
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
		mainObject = new ICenManEmTareasResult.__CenManEmTareas__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	/**
	 * Entries go into the current structure object, and a later setDocument starts a new one, so
	 * entries added before that call no longer appear through this wrapper.
	 */
	public void addCenmanEmTareas(CenmanEmTareas cenmanemtareas) throws InvalidResult
	{
		mainObject.addCenmanEmTareas(cenmanemtareas);
	}

}
