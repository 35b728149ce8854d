package com.cydenex.ocen.man.common.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Define la forma de la solicitud para el servlet CenManModifyGeneralParamServlet.
 */
public class CenManModifyGeneralParamRequestDOMImpl extends RequestDOMImp implements ICenManModifyGeneralParamRequest
{
/**
 * Provee el objeto principal.
 */
	private __CenManModifyGeneralParam__ mainObject;
/**
 * Crea un nuevo objeto a partir del documento provisto, cargando los valores
 * de sus elementos.
 * @param existingDocument documento de la solicitud.
 */
	public CenManModifyGeneralParamRequestDOMImpl(Document existingDocument)
	{
		super(existingDocument);
		// Must follow super(), because initialize reads the root element through getDocument().
		initialize();
	}
/**
 * Actualiza el documento interno y reconstruye el árbol de elementos
 * a partir del documento provisto.
 * @param newDocument El nuevo documento a ser colocado.
 * @see #CenManModifyGeneralParamRequestDOMImpl(Document)
 */
	public final void setDocument(Document newDocument)
	{
		// The base class must hold the new document first, so that the fill reads the new root
		// element.
		super.setDocument(newDocument);
		initialize();
	}
/**
 * Crea el objeto principal y lo llena a partir del elemento raíz del documento;
 * un formato inválido se relanza como RuntimeException.
 */
	private void initialize()
	{
		// This is assigned before the fill. A fill that fails during setDocument leaves a main
		// object that may be only partly filled.
		mainObject = new __CenManModifyGeneralParam__();
		try{
			final StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
		}catch(InvalidValueFormatException ivfe){
				// Only the message is kept. The constructor and setDocument declare no checked
				// exceptions, so a bad value format reaches callers unchecked.
				throw new RuntimeException(ivfe.getMessage());
		}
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
 * Provee el objeto que almacena el campo CENMAN_MODIFY_GENERAL_PARAM.
 * @throws InvalidRequest para indicar que la solicitud no es válida.
 */
	public CenManModifyGeneralParam getCenManModifyGeneralParam() throws InvalidRequest
	{
		return mainObject.getCenManModifyGeneralParam();
	}
}
