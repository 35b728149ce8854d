/*
 * Collects the fields of an outgoing nomination report result that has contact lists, a Datos list
 * and String header fields, written through a __CenCmbNominationReportTuxPdfProYeaMon__ holder
 * tied to the document's root element. initialize runs from both constructors and from
 * setDocument, building the holder, registering a StructureArrangerDOMImpl and making the root its
 * source node. Every method delegates to the holder, and validateMandatoryFields checks the
 * top-level structure.
 */
package com.cydenex.ocen.combustibles.servlets.pet_comb.report;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenCmbNominationReportTuxPdfProYeaMonResultDOMImpl extends ResultDOMImpl implements ICenCmbNominationReportTuxPdfProYeaMonResult {

	private __CenCmbNominationReportTuxPdfProYeaMon__ mainObject;

	/**
	 * Calls initialize without a document, relying on getDocument() from the superclass to already
	 * return one.
	 */
	public CenCmbNominationReportTuxPdfProYeaMonResultDOMImpl() throws InvalidResult {
		initialize();
	}

	public CenCmbNominationReportTuxPdfProYeaMonResultDOMImpl(Document document) throws InvalidResult {
		super(document);
		initialize();
	}

	/**
	 * Rebuilding on a new document clears every list entry and header field set before this call.
	 */
	public final void setDocument(Document document) {
		super.setDocument(document);
		initialize();
	}

	private void initialize() {
		mainObject = new __CenCmbNominationReportTuxPdfProYeaMon__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}

	/**
	 * The remove methods pass an int position to the holder unchanged; which positions are valid
	 * is up to the holder.
	 */
	public void addPersonaContacto(PersonaContacto personaContacto) throws InvalidResult {
		mainObject.addPersonaContacto(personaContacto);
	}

	public void removePersonaContacto(int position) throws InvalidResult {
		mainObject.removePersonaContacto(position);
	}

	public void addFaxContacto(FaxContacto faxContacto) throws InvalidResult {
		mainObject.addFaxContacto(faxContacto);
	}

	public void removeFaxContacto(int position) throws InvalidResult {
		mainObject.removeFaxContacto(position);
	}

	/**
	 * Datos entries form their own repeating list, with removeDatos taking a position in it.
	 */
	public void addDatos(Datos datos) throws InvalidResult {
		mainObject.addDatos(datos);
	}

	public void removeDatos(int position) throws InvalidResult {
		mainObject.removeDatos(position);
	}

	/**
	 * The header setters take Strings; unlike the two other report results here, this class has no
	 * setMes.
	 */
	public void setSuministrador(String suministrador) throws InvalidResult {
		mainObject.setSuministrador(suministrador);
	}

	public void setAdquiriente(String adquiriente) throws InvalidResult {
		mainObject.setAdquiriente(adquiriente);
	}

	public void setAnno(String anno) throws InvalidResult {
		mainObject.setAnno(anno);
	}

	public void setNumContrato(String numcontrato) throws InvalidResult {
		mainObject.setNumContrato(numcontrato);
	}

	public void setNumCaseta(String numcaseta) throws InvalidResult {
		mainObject.setNumCaseta(numcaseta);
	}

	public void setClave(String clave) throws InvalidResult {
		mainObject.setClave(clave);
	}

	public void setResponsable(String responsable) throws InvalidResult {
		mainObject.setResponsable(responsable);
	}

	public void setTelefono(String telefono) throws InvalidResult {
		mainObject.setTelefono(telefono);
	}

	public void setFax(String fax) throws InvalidResult {
		mainObject.setFax(fax);
	}

}
