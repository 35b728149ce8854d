package com.cydenex.ocen.util;

import isf.servlets.InvalidResult;
import isf.servlets.User;
import isf.util.log.Log;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLTimeoutException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * Ejecuci&oacute;n de sentencias SQL construidas en tiempo de ejecuci&oacute;n.
 * <P>
 * Una consulta devuelve sus registros como RegOutBD (executeTempSentence) o como XML
 * (executeSentence); cualquier otra sentencia se ejecuta como actualizaci&oacute;n y no devuelve registros.
 * Sin registros se lanza CenDynamicQueryNoDataFoundException salvo que se pida lo contrario;
 * una consulta que supera el tiempo m&aacute;ximo lanza CenDynamicQueryTimeOutException.
 */
public final class DynamicQueryObject {

	private static final int _EVENT_ACTION = -100;
	private static final String _NO_DATA_FOUND = "NoDataFound";
	private static final String _TIME_OUT = "MaximumTimeExceeded";
	private static final String _COLUMN_SEPARATOR = "\t";
	private static final String _LINE_SEPARATOR = "\n";

	private DynamicQueryObject() {
	}

	public static ArrayList executeTempSentence(Connection conn, String sentence)
			throws CenDynamicQueryTooManyRowsException, CenDynamicQueryTimeOutException, CenDynamicQueryNoDataFoundException, SQLException {
		return executeTempSentence(conn, sentence, true);
	}

	/**
	 * @param exception si es true una consulta sin registros lanza CenDynamicQueryNoDataFoundException;
	 * si es false devuelve la lista vac&iacute;a.
	 */
	public static ArrayList executeTempSentence(Connection conn, String sentence, boolean exception)
			throws CenDynamicQueryTooManyRowsException, CenDynamicQueryTimeOutException, CenDynamicQueryNoDataFoundException, SQLException {
		ExecuteSentenceOptions options = new ExecuteSentenceOptions();
		options.setException(exception);
		return executeTempSentence(conn, sentence, options);
	}

	/**
	 * @param language idioma del usuario que lanza la consulta.
	 */
	public static ArrayList executeTempSentence(Connection conn, String sentence, boolean exception, String language)
			throws CenDynamicQueryTooManyRowsException, CenDynamicQueryTimeOutException, CenDynamicQueryNoDataFoundException, SQLException {
		ExecuteSentenceOptions options = new ExecuteSentenceOptions();
		options.setException(exception);
		options.setLanguage(language);
		return executeTempSentence(conn, sentence, options);
	}

	public static ArrayList executeTempSentence(Connection conn, String sentence, ExecuteSentenceOptions options)
			throws CenDynamicQueryTooManyRowsException, CenDynamicQueryTimeOutException, CenDynamicQueryNoDataFoundException, SQLException {
		final ArrayList result = new ArrayList();
		execute(conn, sentence, options, new RowHandler() {
			public void row(String[] columnNames, String[] values) {
				RegOutBD reg = new RegOutBD();
				for (int i = 0; i < values.length; i++) {
					reg.add(values[i]);
				}
				result.add(reg);
			}
		});
		return result;
	}

	public static ResultDBQueryDOMImpl executeSentence(Connection conn, String sentence)
			throws CenDynamicQueryTooManyRowsException, CenDynamicQueryTimeOutException, CenDynamicQueryNoDataFoundException, SQLException, InvalidResult {
		return executeSentence(conn, sentence, true);
	}

	/**
	 * @param exception si es true una consulta sin registros lanza CenDynamicQueryNoDataFoundException.
	 */
	public static ResultDBQueryDOMImpl executeSentence(Connection conn, String sentence, boolean exception)
			throws CenDynamicQueryTooManyRowsException, CenDynamicQueryTimeOutException, CenDynamicQueryNoDataFoundException, SQLException, InvalidResult {
		ExecuteSentenceOptions options = new ExecuteSentenceOptions();
		options.setException(exception);
		return executeSentence(conn, sentence, options);
	}

	public static ResultDBQueryDOMImpl executeSentence(Connection conn, String sentence, ExecuteSentenceOptions options)
			throws CenDynamicQueryTooManyRowsException, CenDynamicQueryTimeOutException, CenDynamicQueryNoDataFoundException, SQLException, InvalidResult {
		final ResultDBQueryDOMImpl result = new ResultDBQueryDOMImpl();
		execute(conn, sentence, options, new RowHandler() {
			public void row(String[] columnNames, String[] values) {
				result.addRow(columnNames, values);
			}
		});
		return result;
	}

	/**
	 * Activa o desactiva en la sesi&oacute;n de la conexi&oacute;n el par&aacute;metro de Oracle
	 * _old_connect_by_enabled (sintaxis antigua de CONNECT BY).
	 */
	public static void setParamActiveOldConnect(Connection conn, boolean active) throws SQLException {
		Statement statement = conn.createStatement();
		try {
			statement.execute("ALTER SESSION SET \"_old_connect_by_enabled\" = " + (active ? "TRUE" : "FALSE"));
		}
		finally {
			statement.close();
		}
	}

	/**
	 * Llama a una funci&oacute;n de base de datos (p.ej. "PAQUETE.FUNCION()") y devuelve su resultado.
	 * @param sqlType tipo java.sql.Types del resultado.
	 */
	public static Object callFunction(Connection conn, String function, boolean trace, int sqlType) throws SQLException {
		if (trace) {
			Log.getInstance().trace("DynamicQueryObject: ? = call " + function);
		}
		CallableStatement statement = conn.prepareCall("{? = call " + function + "}");
		try {
			statement.registerOutParameter(1, sqlType);
			statement.execute();
			return statement.getObject(1);
		}
		finally {
			statement.close();
		}
	}

	/** Llama a un procedimiento de base de datos (p.ej. "PAQUETE.PROCEDIMIENTO()"). */
	public static void callProcedure(Connection conn, String procedure, boolean trace) throws SQLException {
		if (trace) {
			Log.getInstance().trace("DynamicQueryObject: call " + procedure);
		}
		CallableStatement statement = conn.prepareCall("{call " + procedure + "}");
		try {
			statement.execute();
		}
		finally {
			statement.close();
		}
	}

	/** Valores de todas las columnas de todos los registros (RegOutBD) en una lista, registro tras registro. */
	public static List<String> getListData(ArrayList registers) {
		List<String> result = new ArrayList<String>();
		for (int i = 0; i < registers.size(); i++) {
			List values = ((RegOutBD) registers.get(i)).values();
			for (int j = 0; j < values.size(); j++) {
				result.add((String) values.get(j));
			}
		}
		return result;
	}

	/**
	 * Los registros como texto tabular: el prefijo de tabla, una l&iacute;nea por registro (prefijo de
	 * fila, valores separados por tabuladores, sufijo de fila) y el sufijo de tabla. Los
	 * prefijos y sufijos nulos se omiten.
	 */
	public static String getTabularData(ArrayList registers, String tabPrefix, String tabSuffix, String rowPrefix, String rowSuffix) {
		StringBuffer result = new StringBuffer();
		if (tabPrefix != null) {
			result.append(tabPrefix).append(_LINE_SEPARATOR);
		}
		for (int i = 0; i < registers.size(); i++) {
			List values = ((RegOutBD) registers.get(i)).values();
			if (rowPrefix != null) {
				result.append(rowPrefix).append(_COLUMN_SEPARATOR);
			}
			for (int j = 0; j < values.size(); j++) {
				if (j > 0) {
					result.append(_COLUMN_SEPARATOR);
				}
				result.append(values.get(j) == null ? "" : values.get(j));
			}
			if (rowSuffix != null) {
				result.append(_COLUMN_SEPARATOR).append(rowSuffix);
			}
			result.append(_LINE_SEPARATOR);
		}
		if (tabSuffix != null) {
			result.append(tabSuffix).append(_LINE_SEPARATOR);
		}
		return result.toString();
	}

	private interface RowHandler {
		void row(String[] columnNames, String[] values);
	}

	private static void execute(Connection conn, String sentence, ExecuteSentenceOptions options, RowHandler handler)
			throws CenDynamicQueryTooManyRowsException, CenDynamicQueryTimeOutException, CenDynamicQueryNoDataFoundException, SQLException {
		if (options == null) {
			options = new ExecuteSentenceOptions();
		}
		if (options.getTrace()) {
			Log.getInstance().trace("DynamicQueryObject: " + sentence);
		}
		Statement statement = conn.createStatement();
		int rows = 0;
		try {
			if (options.getTimeOut() != null) {
				statement.setQueryTimeout(options.getTimeOut().intValue());
			}
			boolean isQuery = statement.execute(sentence);
			if (!isQuery) {
				return;
			}
			ResultSet rs = statement.getResultSet();
			try {
				ResultSetMetaData metaData = rs.getMetaData();
				int columns = metaData.getColumnCount();
				String[] names = new String[columns];
				List columnsMetadata = new ArrayList(columns);
				for (int i = 0; i < columns; i++) {
					names[i] = metaData.getColumnLabel(i + 1);
					columnsMetadata.add(new ColumnMetadata(names[i], metaData.getColumnType(i + 1)));
				}
				options.setColumnsMetadata(columnsMetadata);
				while (rs.next()) {
					rows++;
					String[] values = new String[columns];
					for (int i = 0; i < columns; i++) {
						values[i] = rs.getString(i + 1);
					}
					handler.row(names, values);
				}
			}
			finally {
				rs.close();
			}
		}
		catch (SQLTimeoutException e) {
			throw (CenDynamicQueryTimeOutException) new CenDynamicQueryTimeOutException(_EVENT_ACTION, _TIME_OUT, e.getMessage()).initCause(e);
		}
		finally {
			statement.close();
		}
		if (rows == 0 && options.getException()) {
			throw new CenDynamicQueryNoDataFoundException(_EVENT_ACTION, _NO_DATA_FOUND, "No data found: " + sentence);
		}
	}

	/**
	 * Opciones de ejecuci&oacute;n de una sentencia.
	 */
	public static class ExecuteSentenceOptions {

		public ExecuteSentenceOptions() {
		}

		/** Si es true (por defecto) una consulta sin registros lanza CenDynamicQueryNoDataFoundException. */
		public void setException(boolean exception) {
			_exception = exception;
		}

		boolean getException() {
			return _exception;
		}

		/** Tiempo m&aacute;ximo de la consulta en segundos. */
		public void setTimeOut(Long timeOut) {
			_timeOut = timeOut;
		}

		Long getTimeOut() {
			return _timeOut;
		}

		/** Si es true la sentencia se escribe en el log de traza. */
		public void setTrace(boolean trace) {
			_trace = trace;
		}

		boolean getTrace() {
			return _trace;
		}

		/** Idioma del usuario que lanza la consulta. */
		public void setLanguage(String language) {
			_language = language;
		}

		/** Usuario que lanza la consulta. */
		public void setUser(User user) {
			_user = user;
		}

		/** Pide la conversi&oacute;n de las columnas de medida en el servidor. */
		public void setConvertirMtz(boolean convertirMtz) {
			_convertirMtz = convertirMtz;
		}

		/** @return la descripci&oacute;n de las columnas de la &uacute;ltima consulta ejecutada con estas opciones. */
		public List<ColumnMetadata> getColumnsMetadata() {
			return _columnsMetadata;
		}

		void setColumnsMetadata(List columnsMetadata) {
			_columnsMetadata = columnsMetadata;
		}

		public String toString() {
			return ObjectAnalyzer.toString(this, false, true);
		}

		private boolean _exception = true;
		private Long _timeOut = null;
		private boolean _trace = true;
		private String _language = null;
		private User _user = null;
		private boolean _convertirMtz = false;
		private List<ColumnMetadata> _columnsMetadata = null;
	}

	/**
	 * Nombre y tipo (java.sql.Types) de una columna del resultado.
	 */
	public static class ColumnMetadata {

		ColumnMetadata(String columnName, int columnType) {
			_columnName = columnName;
			_columnType = columnType;
		}

		public String getColumnName() {
			return _columnName;
		}

		public int getColumnType() {
			return _columnType;
		}

		public String toString() {
			return _columnName + ":" + _columnType;
		}

		private final String _columnName;
		private final int _columnType;
	}
}
