package com.cydenex.ocen.util;

import isf.servlets.InvalidResult;
import isf.servlets.ResultDOMImpl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Resultado XML con una o varias tablas bajo el elemento ra&iacute;z:
 * &lt;table name=".." atributo=".."&gt;&lt;row&gt;&lt;col name="COLUMNA"&gt;valor&lt;/col&gt;...&lt;/row&gt;...&lt;/table&gt;.
 * Los valores nulos dan un col vac&iacute;o; las fechas se escriben como "yyyy-MM-dd HH:mm:ss".
 */
public class ResultTabularDOMImpl extends ResultDOMImpl {

	private static final String _ROW = "row";
	private static final String _COL = "col";
	private static final String _NAME = "name";
	private static final String _DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

	public ResultTabularDOMImpl() throws InvalidResult {
		super();
	}

	/** Nombre del elemento de cada tabla ("table" por defecto); se aplica a las tablas que se a&ntilde;adan. */
	public void changeTableNodeName(String szTableNodeName) {
		_tableNodeName = szTableNodeName;
	}

	/**
	 * A&ntilde;ade una tabla.
	 * @param szName nombre de la tabla (atributo name; ninguno si es null).
	 * @param lstColumnNames nombres de las columnas.
	 * @param lstValues registros, cada uno con un valor por columna.
	 * @return el &iacute;ndice de la tabla, para setTableAttribute.
	 */
	public int addTable(String szName, List<String> lstColumnNames, List<List<Object>> lstValues) {
		Document document = getDocument();
		Element table = document.createElement(_tableNodeName);
		if (szName != null) {
			table.setAttribute(_NAME, szName);
		}
		if (lstValues != null) {
			for (List<Object> values : lstValues) {
				Element row = document.createElement(_ROW);
				for (int i = 0; i < lstColumnNames.size(); i++) {
					Element col = document.createElement(_COL);
					col.setAttribute(_NAME, lstColumnNames.get(i));
					Object value = values != null && i < values.size() ? values.get(i) : null;
					if (value != null) {
						col.appendChild(document.createTextNode(toText(value)));
					}
					row.appendChild(col);
				}
				table.appendChild(row);
			}
		}
		document.getDocumentElement().appendChild(table);
		_tables.add(table);
		return _tables.size() - 1;
	}

	/** Pone un atributo a la tabla de &iacute;ndice iTable. */
	public void setTableAttribute(int iTable, String szName, String szValue) {
		_tables.get(iTable).setAttribute(szName, szValue != null ? szValue : "");
	}

	private static String toText(Object value) {
		if (value instanceof Date) {
			return new SimpleDateFormat(_DATE_FORMAT).format((Date) value);
		}
		return value.toString();
	}

	private String _tableNodeName = "table";
	private final List<Element> _tables = new ArrayList<Element>();
}
