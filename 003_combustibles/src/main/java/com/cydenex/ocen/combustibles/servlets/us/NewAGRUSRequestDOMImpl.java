/*
 * Parses a request that creates a supply-unit grouping. The XML document's root element fills a
 * structure holding a list of supply units, a list of recipients, and scalar values read through
 * getters such as getNombre, getTipo, getCdgMinimo and getFecAlta. initialize runs on construction
 * and on each setDocument, replacing the structure. validateMandatoryFields checks the filled
 * structure. Each getter reads one value directly from it, with no conversion or defaulting in
 * this class.
 */
package com.cydenex.ocen.combustibles.servlets.us;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

import org.w3c.dom.Document;

public class NewAGRUSRequestDOMImpl 
	extends	RequestDOMImp 
implements 	INewAGRUSRequest {
	/**
	 * Replaced by each initialize call, not refilled. Values read before a setDocument call come
	 * from the previous structure.
	 */
	private INewAGRUSRequest.__NewAGRUS__ 
		mainObject;

	public NewAGRUSRequestDOMImpl(Document doc) {
		super(doc);
		initialize();
	}

	public final void setDocument(Document doc) {
		super.setDocument(doc);
		initialize();
	}

	/**
	 * A format error while filling is rethrown as an unchecked exception with only its message.
	 * Callers therefore see a RuntimeException, not an InvalidValueFormatException.
	 */
	private void initialize() {
		mainObject = new INewAGRUSRequest.__NewAGRUS__();
		try {
			StructureArrangerDOMImpl arranger = 
				new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException e) {
			throw new RuntimeException(e.getMessage());
		}
	}
	
	/**
	 * Casts the stored arranger back to StructureArrangerDOMImpl. initialize writes one, so this
	 * must be called after construction or setDocument.
	 */
	public void validateMandatoryFields() 
	throws MissingMandatoryFieldException,
			InvalidValueFormatException {
		
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}
	
	
	/**
	 * The units list and the recipients list are filled separately from the same document root.
	 */
	public INewAGRUSRequest.UsList getUsList()
	throws InvalidRequest {
		return mainObject.getUsList();
	}

	
	public INewAGRUSRequest.DestinatariosList getDestinatariosList()
	throws InvalidRequest {
		return mainObject.getDestinatariosList();
	}

	/**
	 * @see com.cydenex.ocen.combustibles.servlets.us.INewAGRUSRequest#getNombre()
	 */
	public String getNombre() throws InvalidRequest {
		return mainObject.getNombre();
	}

	/**
	 * @see com.cydenex.ocen.combustibles.servlets.us.INewAGRUSRequest#getEstado()
	 */
	public String getEstado() throws InvalidRequest {
		return mainObject.getEstado();
	}

	/**
	 * @see com.cydenex.ocen.combustibles.servlets.us.INewAGRUSRequest#getTipo()
	 */
	public Long getTipo() throws InvalidRequest {
		// Boxed values pass through unchanged, and unboxing a null Long into long throws
		// NullPointerException. The same applies to the other Long getters here.
		return mainObject.getTipo();
	}

	/**
	 * @see com.cydenex.ocen.combustibles.servlets.us.INewAGRUSRequest#getSubtipo()
	 */
	public Long getSubtipo() throws InvalidRequest {
		return mainObject.getSubtipo();
	}

	/**
	 * @see com.cydenex.ocen.combustibles.servlets.us.INewAGRUSRequest#getSubtipoDesc()
	 */
	public String getSubtipoDesc() throws InvalidRequest {
		return mainObject.getSubtipoDesc();
	}

	/**
	 * @see com.cydenex.ocen.combustibles.servlets.us.INewAGRUSRequest#getCombustible()
	 */
	public Long getCombustible() throws InvalidRequest {
		return mainObject.getCombustible();
	}

	/**
	 * @see com.cydenex.ocen.combustibles.servlets.us.INewAGRUSRequest#getCdgMinimo()
	 */
	public Long getCdgMinimo() throws InvalidRequest {
		// The minimum and maximum are returned independently, and nothing here checks their order.
		return mainObject.getCdgMinimo();
	}

	/**
	 * @see com.cydenex.ocen.combustibles.servlets.us.INewAGRUSRequest#getCdgMaximo()
	 */
	public Long getCdgMaximo() throws InvalidRequest {
		return mainObject.getCdgMaximo();
	}

	/**
	 * @see com.cydenex.ocen.combustibles.servlets.us.INewAGRUSRequest#getCodUnidadCdg()
	 */
	public Long getCodUnidadCdg() throws InvalidRequest {
		return mainObject.getCodUnidadCdg();
	}

	/**
	 * @see com.cydenex.ocen.combustibles.servlets.us.INewAGRUSRequest#getCodTermEnCdg()
	 */
	public String getCodTermEnCdg() throws InvalidRequest {
		return mainObject.getCodTermEnCdg();
	}

	/**
	 * @see com.cydenex.ocen.combustibles.servlets.us.INewAGRUSRequest#getFecAlta()
	 */
	public Date getFecAlta() throws InvalidRequest {
		return mainObject.getFecAlta();
	}

	/**
	 * @see com.cydenex.ocen.combustibles.servlets.us.INewAGRUSRequest#getCodEmpresa()
	 */
	public Long getCodEmpresa() throws InvalidRequest {
		return mainObject.getCodEmpresa();
	}
}
