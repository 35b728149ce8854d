package com.cydenex.ocen.man.common.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Define la forma de la respuesta para el servlet CenManLoadCacheOracleServlet.
 */
public class CenManLoadCacheOracleResultDOMImpl extends ResultDOMImpl implements ICenManLoadCacheOracleResult
{
/**
 * Provee el objeto principal.
 */
	private __CenManLoadCacheOracle__ mainObject;
/**
 * Crea un nuevo objeto inicializado con una forma de respuesta vacía.
 * @throws InvalidResult para indicar que el resultado es inválido.
 */
	public CenManLoadCacheOracleResultDOMImpl() throws InvalidResult
	{
		super();
		// Must follow super(), because initialize reads the root element through getDocument().
		initialize();
	}
/**
 * Crea un nuevo objeto a partir del documento provisto.
 * @param existingDocument documento de la respuesta.
 * @throws InvalidResult para indicar que el resultado es inválido.
 */
	public CenManLoadCacheOracleResultDOMImpl(Document existingDocument) throws InvalidResult
	{
		super(existingDocument);
		initialize();
	}
/**
 * Actualiza el documento interno y reconstruye la estructura de elementos
 * a partir del documento provisto.
 * @param existingDocument El nuevo documento a ser colocado.
 * @see #CenManLoadCacheOracleResultDOMImpl(Document existingDocument)
 */
	public final void setDocument(Document existingDocument)
	{
		// The base class must hold the new document before initialize runs, or the main object
		// would bind to the old root element.
		super.setDocument(existingDocument);
		// A new main object is built here, so values set before this call are no longer reached
		// through this instance.
		initialize();
	}
/**
 * Crea el objeto principal y lo enlaza con el elemento raíz del documento.
 */
	private void initialize()
	{
		mainObject = new __CenManLoadCacheOracle__();
		// Request classes pass true, false and fill from the node, while results pass false, true
		// and only bind to the root.
		final StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}
/**
 * Valida los campos obligatorios de la estructura principal.
 * @throws MissingMandatoryFieldException si falta algún campo obligatorio.
 * @throws InvalidValueFormatException si algún campo tiene un formato inválido.
 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}
/**
 * Establece el campo QS.
 * @throws InvalidResult para indicar que el valor no es válido.
 */
	public void setQs(ICenManLoadCacheOracleResult.Qs QS) throws InvalidResult
	{
		// Goes into the current main object, which the next setDocument replaces.
		mainObject.setQs(QS);
	}
}
