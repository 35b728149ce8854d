/*
 * Builds a task-type result over a DOM document by passing its single setter to a generated
 * structure object whose arranger is bound to the root element. Both constructors and setDocument
 * run initialize last, so the structure object matches the current document.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManEmTipoTareasResult over a DOM document.
 *
 * @see ICenManEmTipoTareasResult
 */
public class CenManEmTipoTareasResultDOMImpl
	extends ResultDOMImpl
	implements ICenManEmTipoTareasResult
{
	private ICenManEmTipoTareasResult.__CenManEmTipoTareas__ mainObject;

	public CenManEmTipoTareasResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManEmTipoTareasResultDOMImpl(Document targetDocument)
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
		mainObject = new ICenManEmTipoTareasResult.__CenManEmTipoTareas__();
		// The result side passes the flags in the opposite order from the requests and binds with
		// setSourceNode instead of filling.
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	/**
	 * This must be called again after setDocument, which discards the earlier structure object.
	 */
	public void setCenmanEmTipoTareas(CenmanEmTipoTareas cenman_em_tipo_tareas) throws isf.servlets.InvalidResult
	{
		mainObject.setCenmanEmTipoTareas(cenman_em_tipo_tareas);
	}

}
