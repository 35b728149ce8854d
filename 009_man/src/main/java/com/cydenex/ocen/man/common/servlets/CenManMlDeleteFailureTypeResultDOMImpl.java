package com.cydenex.ocen.man.common.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Define la forma de la respuesta para el servlet CenManMlDeleteFailureTypeServlet.
 */
public class CenManMlDeleteFailureTypeResultDOMImpl extends ResultDOMImpl implements ICenManMlDeleteFailureTypeResult
{
/**
 * Provee el objeto principal.
 */
	private __CenManMlDeleteFailureType__ mainObject;
/**
 * Crea un nuevo objeto inicializado con una forma de respuesta vacía.
 * @throws InvalidResult para indicar que el resultado es inválido.
 */
	public CenManMlDeleteFailureTypeResultDOMImpl() throws InvalidResult
	{
		// Must follow super(), because initialize reads the root element through getDocument().
		super();
		initialize();
	}
/**
 * Crea un nuevo objeto a partir del documento provisto.
 * @param existingDocument documento de la respuesta.
 * @throws InvalidResult para indicar que el resultado es inválido.
 */
	public CenManMlDeleteFailureTypeResultDOMImpl(Document existingDocument) throws InvalidResult
	{
		super(existingDocument);
		initialize();
	}
/**
 * Actualiza el documento interno y reconstruye la estructura de elementos
 * a partir del documento provisto.
 * @param existingDocument El nuevo documento a ser colocado.
 * @see #CenManMlDeleteFailureTypeResultDOMImpl(Document existingDocument)
 */
	public final void setDocument(Document existingDocument)
	{
		// The base class must hold the new document before initialize runs, or the main object
		// would bind to the old root element.
		super.setDocument(existingDocument);
		// A new main object is built here, so a field set before this call is no longer reached
		// through this instance.
		initialize();
	}
/**
 * Crea el objeto principal y lo enlaza con el elemento raíz del documento.
 */
	private void initialize()
	{
		mainObject = new __CenManMlDeleteFailureType__();
		// Request classes pass true, false and fill from the node, while results pass false, true
		// and only bind to the root element.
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
 * Establece el campo CENMAN_ML_DELETE_FAILURE_TYPE.
 * @throws InvalidResult para indicar que el valor no es válido.
 */
	public void setCenManMlDeleteFailureType(ICenManMlDeleteFailureTypeResult.CenManMlDeleteFailureType CENMAN_ML_DELETE_FAILURE_TYPE) throws InvalidResult
	{
		// Goes into the current main object, so after a setDocument the field must be set again.
		mainObject.setCenManMlDeleteFailureType(CENMAN_ML_DELETE_FAILURE_TYPE);
	}
}
