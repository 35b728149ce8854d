package com.cydenex.ocen.combustibles.servlets.sie;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

import org.w3c.dom.Document;

/**
 * Clase que facilita leer y escribir los datos del XML de Entrada del servicio "CenCmbSieCcInterfaceAccTransit".
 * Crea la estructura de datos de primer nivel y se asocia a un 
 * documento XML con #setDocument.
 * @see RequestDOMImp
 */
public class CenCmbSieCcInterfaceAccTransitRequestDOMImpl extends RequestDOMImp
		implements ICenCmbSieCcInterfaceAccTransitRequest {

	/**
	 * Crea una clase nueva gestora de este tipo de documento con los datos del documento indicado
	 */
	public CenCmbSieCcInterfaceAccTransitRequestDOMImpl(Document doc) {
		super(doc);

		// Parses the root element during construction, so all four fields are read before any
		// getter.
		initialize();
	}

	/**
	 * Asocia el documento XML y vuelve a leer sus datos
	 */
	public final void setDocument(Document doc) {
		super.setDocument(doc);

		// Builds and fills a new structure from the new document. Values from the previous
		// document do not carry over.
		initialize();
	}

	private void initialize(){
		mainObject=new __CenCmbSieCcInterfaceAccTransit__();

		try {
			// The plain arranger is used here; other requests in this package use
			// StructureArrangerDOMImpl3.
			StructureArrangerDOMImpl arranger=new StructureArrangerDOMImpl(mainObject, true,false);
			mainObject.writeArranger(arranger);
			// Comes after writeArranger so that validateMandatoryFields can get this arranger back
			// through readArranger.
			arranger.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException e) {
			// Only the message text of the format error is kept.
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * Valida toda el documento.
	 * @exception MissingMandatoryFieldException Si faltan campos obligatorios
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException,
			InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	/**
	 * Lee el campo <code>dateFrom</code>
	 * @return El campo leido
	 * @throws InvalidRequest
	 */
	public Date getDateFrom() throws InvalidRequest {
		// Nothing in this class relates dateFrom and dateTo; each is read on its own.
		return mainObject.getDateFrom();
	}

	/**
	 * Lee el campo <code>dateTo</code>
	 * @return El campo leido
	 * @throws InvalidRequest
	 */
	public Date getDateTo() throws InvalidRequest {
		return mainObject.getDateTo();
	}

	/**
	 * Lee el campo <code>fecha-contable</code>
	 * @return El campo leido
	 * @throws InvalidRequest
	 */
	public Date getFechaContable() throws InvalidRequest {
		return mainObject.getFechaContable();
	}

	/**
	 * Lee el campo <code>tipo-ratio</code>
	 * @return El campo leido
	 * @throws InvalidRequest
	 */
	public String getTipoRatio() throws InvalidRequest {
		return mainObject.getTipoRatio();
	}

	/**
	 * Objeto interno con los datos del XML
	 */
	private __CenCmbSieCcInterfaceAccTransit__ mainObject;

}
