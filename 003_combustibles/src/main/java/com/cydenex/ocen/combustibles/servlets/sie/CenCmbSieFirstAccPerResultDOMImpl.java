package com.cydenex.ocen.combustibles.servlets.sie;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import org.w3c.dom.Document;

/**
 * Write side with a single field, FechaContable, which is passed as a String.
 */
public class CenCmbSieFirstAccPerResultDOMImpl extends ResultDOMImpl implements ICenCmbSieFirstAccPerResult {

	/**
	 * Contenedor de los datos de este objeto.
	 */
	private __CenCmbSieFirstAccPer__ mainObject;

	/**
	 * Crea un nuevo CenCmbSieFirstAccPerResult DOM implementation.
	 */
	public CenCmbSieFirstAccPerResultDOMImpl() throws InvalidResult {
		// initialize reads getDocument() right after the implicit super(), so the parent's no-arg
		// constructor must supply a document.
		initialize();
	}

	/**
	 * Crea un nuevo CenCmbSieFirstAccPerResult DOM implementation con el documento DOM dado.
	 */
	public CenCmbSieFirstAccPerResultDOMImpl(Document document) throws InvalidResult {
		super(document);
		initialize();
	}

	/**
	 * Redefine ResultDOMImpl.setDocument, asignando el nuevo documento en el padre y
	 * reinicializando la información dentro del esta implementación.
	 */
	@Override
	final public void setDocument(Document document) {
		super.setDocument(document);
		// This swaps in an empty container, so a FechaContable set earlier is lost.
		initialize();
	}

	private void initialize() {
		mainObject = new __CenCmbSieFirstAccPer__();
		StructureArrangerDOMImpl psArr = new StructureArrangerDOMImpl3(mainObject, false, true);
		mainObject.writeArranger(psArr);
		// Only the root element is bound here, with no fillFromNode, so nothing here throws
		// InvalidValueFormatException.
		psArr.setSourceNode(getDocument().getDocumentElement());
	}

	/**
	 * Valida que todos los campos indicados como obligatorios en la definición de la interfaz de resultado hayan sido proveídos.
	 * 
	 * @throws MissingMandatoryFieldException
	 *             si no se ha proveído algún campo obligatorio.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}

	/**
	 * Fija el valor del campo FechaContable.
	 */
	@Override
	public void setFechaContable(String fecha_contable) throws InvalidResult {
		mainObject.setFechaContable(fecha_contable);
	}

}
