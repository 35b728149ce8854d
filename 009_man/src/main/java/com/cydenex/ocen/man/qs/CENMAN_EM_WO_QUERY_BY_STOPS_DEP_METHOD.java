/*
 * Runs one parameterised query for the work orders, and their stops, that are linked to a given
 * element or to any element beneath it in the element hierarchy, optionally filtered by order
 * state and by stop start and end dates. Arguments are set by init or by the four-argument
 * execute. Each execute then calls prepare, which checks the arguments, obtains a connection and
 * binds the statement. Next, executeQuerys stores the open ResultSet under the query name for
 * getResultSet and getResults. closeStatements closes the statement and returns a pooled
 * connection; a connection given through setConnection stays with the caller.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_WO_QUERY_BY_STOPS_DEP_METHOD implements IExecutorMethod {

	/**
	 * Holds the error text from the last open, close or statement close, and becomes the message
	 * of the SQLException raised by prepare or closeStatements.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * When true, the connection belongs to the caller, and openConnections and closeConnections
	 * leave it untouched instead of using the pool.
	 */
	private boolean bSetConnection = false;

	private PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn) {
		if (conn != null) {
			// Runs before the flag is set, so a pooled connection obtained earlier is handed back
			// to the pool rather than dropped.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		// Zero matches setMaxRows(0) in prepare, meaning no row limit.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// vResultSet holds one entry, a pair of query name and ResultSet, so this needs an earlier
		// successful execute; any other name raises error 13.
		if(strQueryName.equals("CENMAN_EM_WO_QUERY_BY_STOPS_DEP_QUERY")) return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// GcqsQuerySystemException is rethrown unchanged so that only driver errors are
			// wrapped, with code -1.
			prepare(nBrowseMode);
			return executeQuerys();
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Releases the previous statement and any pooled connection first; prepare obtains a
			// fresh connection afterwards.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public Vector getResults() {
		return vResultSet;
	}

	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;

		try {
			if(ps0 != null) ps0.close();
		} catch(SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() +
						", Error code=" + sqlex.getErrorCode() +
						", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Cleared even when close failed, so a later call does not try to close the same statement
		// again.
		ps0 = null;
		if(bError || !closeConnections()) { 
			throw new SQLException(strError); 
		}
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Exactly one argument block is accepted because this method runs a single query.
		if(vArguments.size() != 1) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		if(!openConnections()) throw new SQLException(strError);
		Vector vQueryArgument = (Vector)vArguments.get(0);
		// Eleven values: the element id, an array of state codes, and nine strings for the date
		// and flag markers.
		if(vQueryArgument.size() != 11) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		// Tells the ClassCastException handler whether the failing cast was the state array (code
		// 11) or a plain string (code 12).
		boolean bArrayExpected = false;
		try {
			bArrayExpected = false;
			String strElemento = (String)vQueryArgument.get(0);
			bArrayExpected = true;
			String[] aEstados = (String[])vQueryArgument.get(1);
			// An empty array would produce "IN ( )", which is not valid SQL.
			if(aEstados.length==0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			bArrayExpected = false;
			String[] aValores = new String[9];
			// Positions 2 to 10 fill the markers that follow the state list, in order: the state
			// flag, then four pairs of date string and flag. A flag of 0 turns off the condition
			// it belongs to.
			for(int i = 0; i < aValores.length; i++) aValores[i] = (String)vQueryArgument.get(i + 2);
			StringBuffer sbEstados = new StringBuffer();
			// Builds one marker per state. For example, three states give "?, ?, ?".
			for(int i = 0; i < aEstados.length; i++) {
				if(i > 0) sbEstados.append(", ");
				sbEstados.append("?");
			}
			// Ordenes de trabajo de los elementos colgantes del elemento dado, con sus paradas, filtradas por estado y fechas de parada
			String strSQL0 = "SELECT DISTINCT CENMAN_EM_ORDEN_TRABAJO.ID_OT, CENMAN_EM_ORDEN_TRABAJO.NUM_OT, CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO,   " 
					   + "\t CENMAN_EM_OT_LISTA_PARADAS.ID_SECUENCIAL_ELEMENTOS,   "
					   + "\t (select nom_funcional from cenbde_v_elementos where id_secuencial_elementos = CENMAN_EM_OT_LISTA_PARADAS.id_secuencial_elementos) nom_funcional,   " 
					   + "\t\t(select descripcion from cenbdt_v_em_estado_ot where codigo = cenman_em_orden_trabajo.cod_estado) as estado,   " 
					   + "\t\t(select des_tipo_tbjo from cenman_em_tipo_tbjo where id_tipo_tbjo = cenman_em_orden_trabajo.id_tipo_tbjo) as tipo_trabajo,   " 
					   + "\t\t(select descripcion from cenbdt_v_em_motivo_ot where codigo = cenman_em_orden_trabajo.COD_MOTIVO) as motivo_ot,   "
					   + "\t\tcenman_em_ot_paradas.FEC_PARADA_INICIO_TS,   " 
					   + "\t\tcenman_em_ot_paradas.FEC_PARADA_fin_TS,   cenman_em_ot_lista_paradas.id_parada,   " 
					   + "cenman_em_orden_trabajo.observaciones,   cenman_em_orden_trabajo.COD_MOTIVO,   "
					   + "cenman_em_orden_trabajo.ID_TIPO_TBJO,   (select cod_tipo_tbjo from cenman_em_tipo_tbjo where id_tipo_tbjo = cenman_em_orden_trabajo.id_tipo_tbjo) as cod_tipo_trabajo ,   "

					   /**
					    * Default para informe de primer elemento de lista de elementos agrupados, 
					    * si no hay agrupacion se devuelve el informe normal de orden de trabajo
					    */
					   + "DECODE(CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION , null, "
							   + "   (select oe.informe from cenman_em_ot_elementos oe where oe.id_ot = CENMAN_EM_ORDEN_TRABAJO.ID_OT), "
							   + "   (select oe2.informe from cenman_em_ot_elementos oe2 where oe2.id_ot = CENMAN_EM_ORDEN_TRABAJO.ID_OT and oe2.num_orden=1) "
							   + ") as INFORME_FINAL   "
					   
					   + "FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_ELEMENTOS, CENMAN_EM_OT_LISTA_PARADAS, CENMAN_EM_OT_PARADAS,   " 
					   + "\t (SELECT ID_SECUENCIAL_ELEMENTOS   " 
					   + "\t FROM CENBDE_V_ELEMENTOS   " 
					   + "\t CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE   " 
					   + "\t START WITH ID_SECUENCIAL_ELEMENTOS = ? ) ELEMENTOS   "
					   + "WHERE CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_ELEMENTOS.ID_OT   " 
					   + "\t AND CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS   " 
					   + "\t AND (CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO IN (" + sbEstados.toString() + " ) OR ? = 0)   " 
					   + "\t AND CENMAN_EM_OT_LISTA_PARADAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT   " 
					   + "\t AND CENMAN_EM_OT_LISTA_PARADAS.ID_PARADA = CENMAN_EM_OT_PARADAS.ID_PARADA   " 
					   + "\t AND (TO_DATE(TO_CHAR(CENMAN_EM_OT_PARADAS.FEC_PARADA_INICIO_TS, 'DD-MON-YYYY HH24.MI.SS' ) , 'DD-MON-YYYY HH24.MI.SS' ) >= TO_DATE(?, 'YYYY-MM-DD HH24:MI:SS.?') OR ? = 0)   " 
					   + "\t AND (TO_DATE(TO_CHAR(CENMAN_EM_OT_PARADAS.FEC_PARADA_INICIO_TS, 'DD-MON-YYYY HH24.MI.SS' ) , 'DD-MON-YYYY HH24.MI.SS' ) <= TO_DATE(?, 'YYYY-MM-DD HH24:MI:SS.?') OR ? = 0)   " 
					   + "\t AND (TO_DATE(TO_CHAR(CENMAN_EM_OT_PARADAS.FEC_PARADA_FIN_TS, 'DD-MON-YYYY HH24.MI.SS' ) , 'DD-MON-YYYY HH24.MI.SS' ) >= TO_DATE(?, 'YYYY-MM-DD HH24:MI:SS.?') OR ? = 0)   " 
					   + "\t AND (TO_DATE(TO_CHAR(CENMAN_EM_OT_PARADAS.FEC_PARADA_FIN_TS, 'DD-MON-YYYY HH24.MI.SS' ) , 'DD-MON-YYYY HH24.MI.SS' ) <= TO_DATE(?, 'YYYY-MM-DD HH24:MI:SS.?') OR ? = 0)";
			
			// Binding order must follow the markers in the text; the ? inside the quoted date
			// formats is not a marker. With two states, index 1 is the element, 2 and 3 are the
			// states, 4 is the state flag, and 5 to 12 are the date and flag pairs.
			ps0 = conndbcenman.prepareStatement(strSQL0);
			int nIndex = 1;
			ps0.setString(nIndex++, strElemento);
			for(int i = 0; i < aEstados.length; i++) ps0.setString(nIndex++, aEstados[i]);
			for(int i = 0; i < aValores.length; i++) ps0.setString(nIndex++, aValores[i]);
			ps0.setMaxRows(0);
		} catch(ClassCastException ex) {
			// Converts a wrong argument type into the query system's error codes.
			throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
		}
	}

	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection) {
			try { 
				// Takes a connection from the "dbcenman" pool only when none is held, so repeated
				// prepares reuse the same connection until closeConnections releases it.
				if(conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_WO_QUERY_BY_STOPS_DEP_METHOD");
			} catch(Exception excp) {
				// The failure is only recorded here; prepare turns the false result into an
				// SQLException that carries this text.
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection) {
			try { 
				// Only pooled connections are freed here; a connection set by the caller is kept,
				// along with the flag.
				if(conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_EM_WO_QUERY_BY_STOPS_DEP_METHOD", conndbcenman);
			} catch(Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Dropped even if freeing failed, so the next openConnections fetches a new
			// connection.
			conndbcenman = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_WO_QUERY_BY_STOPS_DEP_QUERY");
			// The ResultSet stays open for the caller; closeStatements closes the statement that
			// owns it.
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// vResultSet is replaced only after the query succeeds, so a failed run leaves the
			// previous results in place.
			vResultSet = vResultSetAux;
			return true;
		} catch(SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch(Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
