package com.cydenex.ocen.util;

import isf.servlets.InvalidResult;
import isf.servlets.ResultDOMImpl;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Resultado XML de una consulta din&aacute;mica: un elemento ROW por registro con un elemento por
 * columna (nombre de la columna, valor como texto; las columnas nulas quedan vac&iacute;as).
 */
public class ResultDBQueryDOMImpl extends ResultDOMImpl {

	private static final String _ROOT = "RESULT";
	private static final String _ROW = "ROW";

	public ResultDBQueryDOMImpl() throws InvalidResult {
		super();
	}

	/** A&ntilde;ade un registro con los nombres de columna y valores dados. */
	void addRow(String[] columnNames, String[] values) {
		Document document = getResultDocument();
		Element row = document.createElement(_ROW);
		for (int i = 0; i < columnNames.length; i++) {
			Element column = document.createElement(columnNames[i]);
			if (values[i] != null) {
				column.appendChild(document.createTextNode(values[i]));
			}
			row.appendChild(column);
		}
		document.getDocumentElement().appendChild(row);
	}

	/** Documento del resultado; si no tiene elemento ra&iacute;z se crea uno. */
	private Document getResultDocument() {
		Document document = getDocument();
		if (document == null) {
			try {
				document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			}
			catch (ParserConfigurationException e) {
				throw new IllegalStateException(e.toString());
			}
			setDocument(document);
		}
		if (document.getDocumentElement() == null) {
			document.appendChild(document.createElement(_ROOT));
		}
		return document;
	}
}
