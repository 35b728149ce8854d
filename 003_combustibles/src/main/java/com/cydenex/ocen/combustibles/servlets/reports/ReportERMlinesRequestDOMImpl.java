/*
 * Parses a request for the ERM lines report from XML. On construction or setDocument, initialize
 * creates a nested structure, stores an arranger in it and fills it from the root element, and
 * after that the getters read values directly from that structure. The values are the line and
 * header lists, a central code and its description, decimal and thousands separators, a mail flag,
 * HTML and text strings, and a date range.
 */
package com.cydenex.ocen.combustibles.servlets.reports;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

import org.w3c.dom.Document;

public class ReportERMlinesRequestDOMImpl
    extends RequestDOMImp
    implements IReportERMlinesRequest {

    public ReportERMlinesRequestDOMImpl(Document Document_) {
       super(Document_);
       initialize();
    }

    public final void setDocument (Document Document_) {
        super.setDocument(Document_);
        initialize();
    }

    private ReportERMlinesRequestDOMImpl.__ReportERMlines__ mainObject;

    private void initialize() {
        mainObject = new ReportERMlinesRequestDOMImpl.__ReportERMlines__();
    // Parsing happens here rather than in the getters, so a malformed value makes the constructor
    // or setDocument throw a RuntimeException that carries the original message.
    try {   StructureArrangerDOMImpl _xArranger = new StructureArrangerDOMImpl(mainObject, true, false);   mainObject.writeArranger(_xArranger);
     _xArranger.fillFromNode(getDocument().getDocumentElement());
    } catch (InvalidValueFormatException e) {throw new RuntimeException(e.getMessage());}
    }

    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

	/**
	 * Each getter returns whatever mainObject parsed; this class applies no conversion or default.
	 */
	public LinesList getLinesList() throws InvalidRequest {
		return mainObject.getLinesList();
	}

	public CabecerasList getCabecerasList() throws InvalidRequest {
		return mainObject.getCabecerasList();
	}

	public Long getCentral() throws InvalidRequest {
		return mainObject.getCentral();
	}

	public String getDesCentral() throws InvalidRequest {
		return mainObject.getDesCentral();
	}

	/**
	 * The separators are returned as strings from the request and are not applied to anything in
	 * this class.
	 */
	public String getSeparadorDecimal() throws InvalidRequest {
		return mainObject.getSeparadorDecimal();
	}

	public String getSeparadorMiles() throws InvalidRequest {
		return mainObject.getSeparadorMiles();
	}

	public Long getEnviarMail() throws InvalidRequest {
		return mainObject.getEnviarMail();
	}

	public String getCadenaHtml() throws InvalidRequest {
		return mainObject.getCadenaHtml();
	}

	public String getCadenaText() throws InvalidRequest {
		return mainObject.getCadenaText();
	}

	/**
	 * Both bounds of the date range come back as java.util.Date values parsed during initialize.
	 */
	public Date getFechaDesde() throws InvalidRequest {
		return mainObject.getFechaDesde();
	}

	public Date getFechaHasta() throws InvalidRequest {
		return mainObject.getFechaHasta();
	}


}
