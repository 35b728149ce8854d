/*
 * Lists the inventory items of one regulation and equipment type, restricted to a caller-given
 * list of inventory ids, with the equipment-type description translated into the user's language.
 * The rows are exposed as CENMAN_ML_REGL_TIPO_EQUIP_QUERY. prepare does all validation and
 * binding, including building an IN list sized to the id array, so executeQuerys only runs the
 * statement. The connection comes from the "dbcenman" pool and is returned by closeStatements,
 * unless setConnection supplies one, in which case the pool is left alone.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_ML_agrupacion_equip_method implements IExecutorMethod {
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	private PreparedStatement ps = null;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	public void init(
		String strMethod,
		Vector vArgumentValues,
		long lUserId,
		String strUserName,
		long lProfileId,
		String strLanguage,
		String strCountry) {

		strMethodName = strMethod;
		// static language
		strLanguageUser = strLanguage.toUpperCase();

		vArguments = vArgumentValues;
	}

	// with dynamic connection
	// ownership of the connection is passed 
	public void setConnection(Connection conn) {
		if (conn != null) {
			// Releases any pool connection while bSetConnection is still false, so the release
			// actually happens before the external connection takes over.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	// returns 0's if no limit is defined
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName)
		throws NameNotFoundException {
		// vResultSet holds [[name, ResultSet]] after a successful execute and is null before one,
		// so this returns element 1 of the first inner vector.
		if (strQueryName.equals("CENMAN_ML_REGL_TIPO_EQUIP_QUERY")) {
			// ResultSet stored within a vector
			return (ResultSet) ((Vector) vResultSet.get(0)).get(
				1);
		} else {
			throw new NameNotFoundException(13L, strQueryName);
		}
	}

	// mode: default for no arguments
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	// executes internally a prepare
	// after supposing that previous ResultSet's are closed
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
		return executeQuerys();
	}

	public boolean execute(String strMethod, Vector vArgumentsParam)
		throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
		throws GcqsQuerySystemException {
		try {
			// as no result sets from previous execution method neither from getResultSet are get
			// supposing that they are closed it is proceeded to close polled statements 
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
		return executeQuerys();
	}

	public Vector getResults() {
		return vResultSet;
	}

	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if (ps != null) {
				ps.close();
			}
		} catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps = null;
		// The || short-circuits: the connection is released only if the statement closed cleanly,
		// and either failure raises an SQLException with strError.
		if (bError || !closeConnections()) {
			throw new SQLException(strError);
		}
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}

		if (!openConnections()) {
			throw new SQLException(strError);
		}

		Vector vQueryArgument = (Vector) vArguments.get(0);
		// The block must hold exactly three entries: the regulation id and the equipment-type code
		// as Strings, then a String[] of inventory ids. Any other size fails with code 1.
		if (vQueryArgument.size() != 3) {
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		}

		// bArrayExpected records which cast is in progress, so that the ClassCastException handler
		// reports code 12 for a non-String in the first two slots and code 11 for a non-array in
		// the third.
		boolean bArrayExpected = false;
		try {
			bArrayExpected = false;
			String strReglamento = (String) vQueryArgument.get(0);
			bArrayExpected = false;
			String strTipoEquipo = (String) vQueryArgument.get(1);
			bArrayExpected = true;
			String[] multivaluedType0 = (String[]) vQueryArgument.get(2);
			// An empty array would produce "in( )", which is not valid SQL, so it is refused with
			// code 19.
			if (multivaluedType0.length == 0) {
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			}

			StringBuffer inList = new StringBuffer();
			// One placeholder per id, separated by commas: three ids give "?, ?, ?".
			for (int i = 0; i < multivaluedType0.length; i++) {
				if (i > 0) {
					inList.append(", ");
				}
				inList.append("?");
			}

			String query = (
				"SELECT DISTINCT   "+
				"\t0 AS NUM_ORDEN,   "+
				"\t(SELECT COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO= CENMAN_ML_REGLAMENTO_EQUIPOS.ID_SECUENCIAL_INVENTARIO) AS COD_FUNCIONAL,   "+
				"\t(SELECT COD_INVENTARIO FROM CENBDE_V_INVENTARIO WHERE CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENMAN_ML_REGLAMENTO_EQUIPOS.ID_SECUENCIAL_INVENTARIO)AS COD_INVENTARIO,    "+
				"\tCENMAN_ML_REGLAMENTO_EQUIPOS.ID_SECUENCIAL_INVENTARIO,   "+
				"\tCENBDT_TRASLATE_VIEWID('M25', 'DES', CENMAN_ML_REGL_TIPO_EQUIPO.COD_TIPO_EQUIPO, ?) AS DES_TIPO_EQUIPO   "+
				"FROM \t\t\t\t   "+
				"\t CENMAN_ML_REGLAMENTO_EQUIPOS,    "+
				"\t CENMAN_ML_REGL_TIPO_EQUIPO   "+
				"WHERE    "+
				"\t ( CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGLAMENTO = ? ) AND   "+
				"\t ( CENMAN_ML_REGL_TIPO_EQUIPO.COD_TIPO_EQUIPO = ? ) AND   "+
				"\t ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_SECUENCIAL_INVENTARIO in(" + inList.toString() + " )) AND   "+
				"\t ( CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO = CENMAN_ML_REGLAMENTO_EQUIPOS.ID_REGL_TIPO_EQUIPO)" );

			ps = conndbcenman.prepareStatement(query);
			ps.setMaxRows(0);

			// Parameters are bound in the order they appear in the text: 1 is the language, 2 the
			// regulation id, 3 the equipment-type code, then one per id. With ids {"7","8"}, the
			// ids take positions 4 and 5.
			int nParam = 1;
			// binding the static language
			ps.setString(nParam++, strLanguageUser);
			// Numeric Strings are parsed as Double and truncated, so "12.0" binds 12 and "12.7"
			// binds 12.
			ps.setLong(nParam++, new Double(strReglamento).longValue());
			ps.setString(nParam++, strTipoEquipo);
			for (int i = 0; i < multivaluedType0.length; i++) {
				ps.setLong(nParam++, new Double(multivaluedType0[i]).longValue());
			}
		} catch (ClassCastException ex) {
			throw new GcqsQuerySystemException(
				bArrayExpected ? 11L : 12L,
				(bArrayExpected ? "An array value" : "A primitive value") + " was expected");
		} catch (NumberFormatException ex) {
			// A malformed number becomes an SQLException, which the calling execute wraps with
			// code -1.
			throw new SQLException(ex.toString());
		}

	}

	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
		// An empty pattern returns the input as is, because indexOf would otherwise keep matching
		// at startIdx; other patterns are replaced left to right without overlap.
		if (aOldPattern.equals("")) {
			return aInput;
		}

		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);

			startIdx = idxOld + aOldPattern.length();
		}
		result.append(aInput.substring(startIdx));
		return result.toString();
	}

	// method to open ISF pool related connections
	private boolean openConnections() {
		boolean bOk = true;

		strError = new String();

		if (!bSetConnection) {
			try {
				// A connection already held is reused rather than taking another one from the
				// pool.
				if (conndbcenman == null) {
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_ML_agrupacion_equip_method");
				}
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	// method to close the related connections
	private boolean closeConnections() {
		boolean bOk = true;

		strError = new String();

		if (!bSetConnection) {
			try {
				if (conndbcenman != null) {
					refPool.freeConnection("dbcenman", "CENMAN_ML_agrupacion_equip_method", conndbcenman);
				}
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			// Nulled even if freeConnection failed, so the next openConnections requests a new
			// connection.
			conndbcenman = null;
		}

		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);

			// Binding is complete once prepare returns, so this step only executes the statement;
			// SQL errors become code -1 and anything else becomes code -2.
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_ML_REGL_TIPO_EQUIP_QUERY");
			// executing and storing the ResultSet as an attribute of the vector
			vResultSetQuery.add(1, ps.executeQuery());

			vResultSetAux.add(0, vResultSetQuery);

			// Replaced only after executeQuery succeeds, leaving the previous result in place on
			// failure.
			vResultSet = vResultSetAux;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}

		return true;
	}
}
