package com.cydenex.ocen.combustibles.servlets.shipment;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Clase que facilita leer y escribir los datos del XML de Entrada del servicio "qualityShipment".
 * Crea la estructura de datos de primer nivel y se asocia a un 
 * documento XML con #setDocument.
 * @see RequestDOMImp
 */
public class QualityShipmentInRequestDOMImpl extends RequestDOMImp implements
		IQualityShipmentInRequest {

	/**
	 * Crea una clase nueva gestora de este tipo de documento con los datos del documento indicado
	 */
	public QualityShipmentInRequestDOMImpl(Document doc) {
		super(doc);

		// The whole document is parsed during construction, so a malformed value makes the
		// constructor fail rather than a later getter.
		initialize();
	}

	/**
	 * Asocia el documento XML y vuelve a leer sus datos
	 */
	public final void setDocument(Document doc) {
		super.setDocument(doc);

		initialize();
	}

	private void initialize(){
		mainObject=new __QualityShipmentIn__();

		try {
			StructureArrangerDOMImpl arranger=new StructureArrangerDOMImpl(mainObject, true,false);
			mainObject.writeArranger(arranger);
			// The arranger must be registered before filling so that validateMandatoryFields can
			// get it back through readArranger.
			arranger.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException e) {
			// Only the message is carried over. The InvalidValueFormatException is not attached as
			// the cause of this unchecked exception.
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
	 * Lee el campo <code>n-shipment</code>
	 * @return El campo leido
	 * @throws InvalidRequest
	 */
	public Long getNShipment() throws InvalidRequest {
		return mainObject.getNShipment();
	}

	/**
	 * Objeto interno con los datos del XML
	 */
	private __QualityShipmentIn__ mainObject;

}
