/*
 * Turns a request to create a correction parameter into typed fields: Tipo, Subtipo, Combustible,
 * Mesanno, Central, Grupo and Hidrogeno. Whenever a document is set, initialize creates a
 * __NewCorrectParam__ holder, registers a StructureArrangerDOMImpl with it and fills it from the
 * root element. The getters and setters then work on that holder only.
 */
package com.cydenex.ocen.combustibles.servlets.adm;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

import org.w3c.dom.Document;

public class NewCorrectParamExtendedRequestDOMImpl extends isf.servlets.RequestDOMImp implements INewCorrectParamExtendedRequest {

	/**
	 * Rebuilt on every initialize call, so setter values do not survive a later setDocument.
	 */
	private INewCorrectParamExtendedRequest.__NewCorrectParam__ mainObject;

	public NewCorrectParamExtendedRequestDOMImpl(Document doc) {
		super(doc);
		initialize();
	}

	/**
	 * Re-parses right after replacing the document, so getters never read a stale holder.
	 */
	public final void setDocument(Document doc) {
		super.setDocument(doc);
		initialize();
	}

	private void initialize() {
		mainObject = new INewCorrectParamExtendedRequest.__NewCorrectParam__();
				StructureArrangerDOMImpl arranger;
		try {
			arranger = new StructureArrangerDOMImpl(mainObject,true,true);
			mainObject.writeArranger(arranger);
			// Parsing is eager; a malformed value such as a bad Mesanno date fails during
			// construction.
			arranger.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException e) {

			// Rethrown unchecked because the constructor and setDocument declare no checked
			// exceptions.
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * Must be called explicitly; initialize fills the holder without invoking this check.
	 */
	public void validateMandatoryFields()
		throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}

	/**
	 * Each accessor below delegates unchanged to mainObject.
	 */
	public Long getTipo() throws InvalidRequest {
			return mainObject.getTipo();
	}

	public void setTipo(Long Tipo) throws InvalidResult {
		mainObject.setTipo(Tipo);
	}

	public Long getSubtipo() throws InvalidRequest {
			return mainObject.getSubtipo();
	}

	public void setSubtipo(Long Subtipo) throws InvalidResult {
		mainObject.setSubtipo(Subtipo);
	}

	public Long getCombustible() throws InvalidRequest {
			return mainObject.getCombustible();
	}

	public void setCombustible(Long Combustible) throws InvalidResult {
		mainObject.setCombustible(Combustible);
	}

	/**
	 * Mesanno is the only date-typed field and arrives as a java.util.Date.
	 */
	public Date getMesanno() throws InvalidRequest {
			return mainObject.getMesanno();
	}

	public void setMesanno(Date Mesanno) throws InvalidResult {
		mainObject.setMesanno(Mesanno);
	}

	public Long getCentral() throws InvalidRequest {
			return mainObject.getCentral();
	}

	public void setCentral(Long Central) throws InvalidResult {
		mainObject.setCentral(Central);
	}

	public Long getGrupo() throws InvalidRequest {
			return mainObject.getGrupo();
	}

	public void setGrupo(Long Grupo) throws InvalidResult {
		mainObject.setGrupo(Grupo);
	}

	/**
	 * Hidrogeno is a Double, so an absent value can be null.
	 */
	public Double getHidrogeno() throws InvalidRequest {
			return mainObject.getHidrogeno();
	}

	public void setHidrogeno(Double Hidrogeno) throws InvalidResult {
		mainObject.setHidrogeno(Hidrogeno);
	}


	/**
	 * Wraps this request's own Document as a plain result.
	 */
	public Result toResult() throws InvalidResult {
		return new isf.servlets.ResultDOMImpl(getDocument());
	}

}
