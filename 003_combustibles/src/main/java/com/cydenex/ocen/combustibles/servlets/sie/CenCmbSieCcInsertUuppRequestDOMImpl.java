package com.cydenex.ocen.combustibles.servlets.sie;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Clase que facilita leer y escribir los datos del XML de Entrada del servicio "CenCmbSieCcInsertUupp".
 * Crea la estructura de datos de primer nivel y se asocia a un 
 * documento XML con #setDocument.
 * @see RequestDOMImp
 */
public class CenCmbSieCcInsertUuppRequestDOMImpl extends RequestDOMImp
		implements ICenCmbSieCcInsertUuppRequest {

	/**
	 * Crea una clase nueva gestora de este tipo de documento con los datos del documento indicado
	 */
	public CenCmbSieCcInsertUuppRequestDOMImpl(Document doc) {
		// All three fields are parsed here, before any getter is called.
		super(doc);

		initialize();
	}

	/**
	 * Asocia el documento XML y vuelve a leer sus datos
	 */
	public final void setDocument(Document doc) {
		super.setDocument(doc);

		// Re-reads the new document into a fresh structure; nothing from the previous document is
		// kept.
		initialize();
	}

	private void initialize(){
		mainObject=new __CenCmbSieCcInsertUupp__();

		try {
			// The plain arranger is used here, not the StructureArrangerDOMImpl3 variant used by
			// other requests in this package.
			StructureArrangerDOMImpl arranger=new StructureArrangerDOMImpl(mainObject, true,false);
			mainObject.writeArranger(arranger);
			// Filled after the arranger is registered, so that readArranger returns it during
			// validation.
			arranger.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException e) {
			// Only the message is kept; the original exception is not attached as the cause.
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
	 * Lee el campo <code>List</code>
	 * @return El campo leido
	 * @throws InvalidRequest
	 */
	public List getList() throws InvalidRequest {
		// Gives the List structure filled in initialize. Reading it does not check mandatory
		// fields; validateMandatoryFields does that.
		return mainObject.getList();
	}

	/**
	 * Lee el campo <code>cod-central</code>
	 * @return El campo leido
	 * @throws InvalidRequest
	 */
	public Long getCodCentral() throws InvalidRequest {
		return mainObject.getCodCentral();
	}

	/**
	 * Lee el campo <code>cod-empresa-sie</code>
	 * @return El campo leido
	 * @throws InvalidRequest
	 */
	public String getCodEmpresaSie() throws InvalidRequest {
		return mainObject.getCodEmpresaSie();
	}

	/**
	 * Objeto interno con los datos del XML
	 */
	private __CenCmbSieCcInsertUupp__ mainObject;

}
