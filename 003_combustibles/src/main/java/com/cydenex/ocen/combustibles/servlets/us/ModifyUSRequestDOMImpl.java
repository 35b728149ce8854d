/*
 * Parses a request to modify a supply unit. initialize fills a structure from the XML document's
 * root element, and each getter returns one field of it unchanged, as a String, Long, Double or
 * Date. Construction and setDocument both call initialize, so the getters read the structure built
 * from the most recent document. validateMandatoryFields can be called after either of them to
 * check the filled structure.
 */
package com.cydenex.ocen.combustibles.servlets.us;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

import org.w3c.dom.Document;

public class ModifyUSRequestDOMImpl 
	extends RequestDOMImp 
	implements IModifyUSRequest {

	private IModifyUSRequest.__ModifyUS__ 
		mainObject;

	public ModifyUSRequestDOMImpl(Document doc) {
		super(doc);
		initialize();
	}

	public final void setDocument(Document doc) {
		super.setDocument(doc);
		initialize();
	}

	/**
	 * Runs after the superclass has the document, so getDocument() returns the new one. A format
	 * error is rethrown unchecked with only its message.
	 */
	private void initialize() {
		mainObject = new IModifyUSRequest.__ModifyUS__();
		try {
			StructureArrangerDOMImpl arranger = 
				new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException e) {
			throw new RuntimeException(e.getMessage());
		}
	}
	
	public void validateMandatoryFields() 
	throws MissingMandatoryFieldException,
			InvalidValueFormatException {
		
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	/**
	 * The identifier and the value from getOlUS are returned as Strings, unlike the Long codes
	 * below. No conversion is done here.
	 */
	public String getIdUS() throws InvalidRequest {
		return mainObject.getIdUS();
	}

	public String getOlUS() throws InvalidRequest {
		return mainObject.getOlUS();
	}

	public String getNombre() throws InvalidRequest {
		return mainObject.getNombre();
	}

	public String getObservaciones() throws InvalidRequest {
		return mainObject.getObservaciones();
	}

	/**
	 * The codes and the getTipoUsTransitos value are boxed Longs, and the quantities are boxed
	 * Doubles. Unboxing a null one into a primitive throws NullPointerException.
	 */
	public Long getCodNavio() throws InvalidRequest {
		return mainObject.getCodNavio();
	}

	public Long getCodPuertoCarga() throws InvalidRequest {
		return mainObject.getCodPuertoCarga();
	}

	public String getDefinicionMermas() throws InvalidRequest {
		return mainObject.getDefinicionMermas();
	}

	public Double getValorMaxMermas() throws InvalidRequest {
		return mainObject.getValorMaxMermas();
	}

	public Long getCodMina() throws InvalidRequest {
		return mainObject.getCodMina();
	}

	/**
	 * Dates come back exactly as the structure holds them. Nothing in this class checks that the
	 * start date precedes the end date.
	 */
	public Date getFechaInicio() throws InvalidRequest {
		return mainObject.getFechaInicio();
	}

	public Date getFechaFin() throws InvalidRequest {
		return mainObject.getFechaFin();
	}

	public Double getCantidadVinculante() throws InvalidRequest {
		return mainObject.getCantidadVinculante();
	}

	public String getTipoSalida() throws InvalidRequest {
		return mainObject.getTipoSalida();
	}

	public Long getTipoUsTransitos() throws InvalidRequest {
		return mainObject.getTipoUsTransitos();
	}

	public String getTipoEntrada() throws InvalidRequest {
		return mainObject.getTipoEntrada();
	}

}
