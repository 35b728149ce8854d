package com.cydenex.ocen.combustibles.servlets.shipment;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Clase que facilita leer y escribir los datos del XML de Salida del servicio "managementShipment".
 * Crea la estructura de datos de primer nivel y se asocia a un 
 * documento XML con #setDocument.
 * @see ResultDOMImpl
 */
public class ManagementShipmentResultDOMImpl extends ResultDOMImpl implements
		IManagementShipmentResult {
	/**
	 * Crea una clase nueva gestora de este tipo de documento, cuyos datos están a null
	 * @exception InvalidResult Si no se puede crear el documento
	 */
	public ManagementShipmentResultDOMImpl() throws InvalidResult {
		// The parent constructor must create the document first, because initialize reads its root
		// element.
		super();
		initialize();
	}
	/**
	 * Crea una clase nueva gestora de este tipo de documento asociada al documento indicado
	 */
	public ManagementShipmentResultDOMImpl(Document doc) throws InvalidResult{
		super(doc);
		initialize();
	}

	/**
	 * Asocia el documento XML y vuelve a crear la estructura de datos
	 */
	public final void setDocument(Document doc) {
		super.setDocument(doc);

		// Builds a new, empty structure over the new root. Values set through the setters before
		// this call are dropped with the old structure.
		initialize();
	}

	private void initialize(){
		mainObject=new __ManagementShipment__();
		// The root element is attached with setSourceNode instead of being read with fillFromNode,
		// so every field starts null until a setter fills it.
		StructureArrangerDOMImpl arranger=new StructureArrangerDOMImpl(mainObject, false,true);
		// Registered here so validateMandatoryFields can get the same arranger back through
		// readArranger.
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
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
	 * Escribe el campo <code>n-shipment</code>
	 * @param value
	 * @throws InvalidResult
	 */
	public void setNShipment(Long value) throws InvalidResult {
		mainObject.setNShipment(value);
	}

	/**
	 * Escribe el campo <code>optimistLock</code>
	 * @param value
	 * @throws InvalidResult
	 */
	public void setOptimistLock(Long value) throws InvalidResult {
		mainObject.setOptimistLock(value);
	}

	/**
	 * Objeto interno con los datos del XML
	 */
	private IManagementShipmentResult.__ManagementShipment__ mainObject;

}
