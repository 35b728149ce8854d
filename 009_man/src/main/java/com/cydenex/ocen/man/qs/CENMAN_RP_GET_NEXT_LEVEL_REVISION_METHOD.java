/*
 * Runs one fixed Oracle query that lists, for a revision, the elements at one level together with
 * work orders under a parent, and returns the open ResultSet through the IExecutorMethod contract.
 * The caller supplies one argument block, either through init or through the three-argument
 * execute. prepare checks the block count, obtains a connection and compiles the statement.
 * executeQuerys then binds thirteen numeric strings and runs the query. The connection comes from
 * the "dbcenman" pool unless setConnection supplied one, and results stay readable until
 * closeStatements closes the statement.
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

public class CENMAN_RP_GET_NEXT_LEVEL_REVISION_METHOD implements IExecutorMethod{

	private String strError = null;
	private String strMethodName = null;

	private Vector vArguments = null;
	/**
	 * Holds one entry per query, each a two-element Vector of query name then ResultSet; it stays
	 * null until executeQuerys succeeds.
	 */
	private Vector vResultSet = null;


	/**
	 * True once setConnection has supplied a connection; from then on openConnections and
	 * closeConnections skip the pool, so the caller manages that connection.
	 */
	private boolean bSetConnection = false;

	private PreparedStatement ps0 = null;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;


	public void init (String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * A null argument is ignored; otherwise any pooled connection is returned first so it is not
	 * lost when the field is overwritten.
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcenman = conn;

			bSetConnection = true;
		}
	}


	public Vector getMaxNumberOfRecords () {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}


	/**
	 * Only the name stored by executeQuerys is accepted and any other name gives code 13; before a
	 * successful execute this fails because vResultSet is still null.
	 */
	public ResultSet getResultSet (String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENMAN_RP_GET_NEXT_LEVEL_REVISION_QUERY")) {
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		else {
			throw new NameNotFoundException(13L, strQueryName);
		}
	}


	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Runs with the arguments stored by init; SQL failures become code -1, while query-system
	 * errors pass through unchanged.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Releases the previous statement and any pooled connection before swapping in the new
	 * arguments, so each run starts from a fresh statement.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			closeStatements();
			strMethodName = strMethod; vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}


	public Vector getResults() {
		return vResultSet;
	}

	/**
	 * Closing the statement also closes the ResultSet handed out by getResultSet, so callers must
	 * read it first. ps0 is nulled even if close fails, and an SQLException follows if the close
	 * or the connection release failed.
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if (ps0 != null) { ps0.close(); }
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage()+ ", Error code=" + sqlex.getErrorCode() + ", State=" +sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;
		if (bError || !closeConnections()) {
			throw new SQLException (strError);
		}
	}



	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Exactly one argument block matches the single query; zero or two blocks give code 6
		// before any connection is taken.
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}
		if (!openConnections()) {
			throw new SQLException (strError);
		}


		// Placeholders in order are: 1 start element of the hierarchy subquery, 2 revision id, 3
		// level number, 4 parent id, 5 parent switch; 6 to 9 and 10 to 13 repeat revision id,
		// parent id, parent switch and work-order switch for the two work-order branches. Passing
		// 0 for a parent switch makes 0=? true, so every parent passes. The work-order switch must
		// be 1 for those branches to return rows. Work orders get NUM_NIVEL -1, and those already
		// in an offer get ID_PEDIDO -1. AVANCE turns 45.5 into ' 45 , 50%'.
		ps0 = conndbcenman.prepareStatement(
			"SELECT DISTINCT " +
			"  CENMAN_RP_REVISION_NIVEL.NUM_NIVEL , " +
			"  CENMAN_RP_ELEMENTOS.ID_ELEMENTO , " +
			"  CENMAN_RP_ELEMENTOS.ID_PADRE_REV , " +
			"  CENMAN_RP_ELEMENTOS.COD_ELEMENTO , " +
			"  CENMAN_RP_ELEMENTOS.DES_ELEMENTO , " +
			"  CENMAN_RP_ELEMENTOS.COD_SERV_EJEC , " +
			"  REPLACE ( TO_CHAR ( NVL ( CENMAN_RP_ELEMENTOS.AVANCE , 0 ) , '990.99' ) || '%' , '.' , ' , ' ) AS AVANCE , " +
			"  0 AS ID_PEDIDO , " +
			"  CENMAN_RP_ELEMENTOS.COD_ESTADO " +
			"  FROM " +
			"  CENMAN_RP_REVISION , CENMAN_RP_REVISION_NIVEL , CENMAN_RP_ELEMENTOS " +
			"  WHERE " +
			"   ( CENMAN_RP_REVISION.ID_SECUENCIAL_ELEMENTO IN ( " +
			"  SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS START WITH " +
			"  ID_SECUENCIAL_ELEMENTOS = ? CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) OR 0=0 ) " +
			"  AND CENMAN_RP_REVISION.ID_REVISION = ? " +
			"  AND CENMAN_RP_REVISION_NIVEL.NUM_NIVEL = ? " +
			"  AND CENMAN_RP_REVISION_NIVEL.ID_REVISION = CENMAN_RP_REVISION.ID_REVISION " +
			"  AND CENMAN_RP_ELEMENTOS.ID_NIVEL = CENMAN_RP_REVISION_NIVEL.ID_NIVEL " +
			"  AND CENMAN_RP_REVISION.ID_REVISION = CENMAN_RP_ELEMENTOS.ID_REVISION " +
			"  AND ( CENMAN_RP_ELEMENTOS.ID_PADRE_REV = ? OR 0=? ) " +
			"  UNION " +
			"  SELECT "+
			"  -1 AS NUM_NIVEL , "+
			"  CENMAN_EM_ORDEN_TRABAJO.ID_OT AS ID_ELEMENTO , "+
			"  CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV AS ID_PADRE_REV , "+
			"  TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.NUM_OT ) AS COD_ELEMENTO , "+
			"  CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO AS DES_ELEMENTO , "+
			"  CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC , "+
			"  '0' AS AVANCE , "+
			"  CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO , "+
			"  CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO "+
			"  FROM CENMAN_EM_ORDEN_TRABAJO "+
			"  WHERE "+
			"   ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION =? ) "+
			"  AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV = ? OR 0=? ) "+
			"  AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IS NOT NULL AND 1=? ) "+
			"  AND   CENMAN_EM_ORDEN_TRABAJO.ID_OT NOT IN ( SELECT ID_OT FROM CENMAN_RP_OFER_ELEMENTOS , CENMAN_RP_OFERTA WHERE CENMAN_RP_OFER_ELEMENTOS.ID_OFERTA = CENMAN_RP_OFERTA.ID_OFERTA "+
			"  \t\t\t\t\t\t\t \t \t AND CENMAN_RP_OFERTA.ID_REVISION = CENMAN_EM_ORDEN_TRABAJO.ID_REVISION ) "+

			"  UNION "+
			"  SELECT DISTINCT "+
			"  -1 AS NUM_NIVEL , "+
			"  CENMAN_EM_ORDEN_TRABAJO.ID_OT AS ID_ELEMENTO , "+
			"  CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV AS ID_PADRE_REV , "+
			"  TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.NUM_OT ) AS COD_ELEMENTO , "+
			"  CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO AS DES_ELEMENTO , "+
			"  CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC , "+
			"  '0' AS AVANCE , "+
			"  -1 , "+
			"  CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO "+
			"  FROM CENMAN_EM_ORDEN_TRABAJO "+
			"  WHERE "+
			"   ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION =? ) "+
			"  AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV = ? OR 0=? ) "+
			"  AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IS NOT NULL AND 1=? ) "+
			"  AND   CENMAN_EM_ORDEN_TRABAJO.ID_OT IN ( SELECT ID_OT FROM CENMAN_RP_OFER_ELEMENTOS , CENMAN_RP_OFERTA WHERE CENMAN_RP_OFER_ELEMENTOS.ID_OFERTA = CENMAN_RP_OFERTA.ID_OFERTA "+
			"  \t\t\t\t\t\t\t \t \t AND CENMAN_RP_OFERTA.ID_REVISION = CENMAN_EM_ORDEN_TRABAJO.ID_REVISION ) "+

			"  ORDER BY NUM_NIVEL ASC , " +
			"COD_ELEMENTO ASC",
			nBrowseMode,
			ResultSet.CONCUR_READ_ONLY
		);
		// 0 means no row limit in JDBC, which matches the 0 reported by getMaxNumberOfRecords.
		ps0.setMaxRows(0);

	}


	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
			// Borrows from the pool only when no connection is held, so repeated prepares reuse
			// one connection. A pool failure is kept in strError and reported as false.
			if (conndbcenman == null) { conndbcenman = refPool.getConnection("dbcenman", "CENMAN_RP_GET_NEXT_LEVEL_REVISION_METHOD"); }
			}
			catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}


	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				// Returns the connection under the same pool name it was borrowed with; the field
				// is cleared even if the release throws, so the next open borrows again.
				if (conndbcenman != null) { refPool.freeConnection("dbcenman", "CENMAN_RP_GET_NEXT_LEVEL_REVISION_METHOD", conndbcenman); }
			}
			catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenman = null;
		}
		return bOk;
	}


	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			/***** results of all queries recorded in a vector *****/
			Vector vResultSetAux = new Vector(1);

			/***** extract arguments of the query *****/
			Vector vQueryArgument = (Vector)vArguments.get(0);

			/* argument control - checks if number of provided arguments matches the number of variables of this query
			 * it prevents this very common JDBCException: "Invalid column index" */
			if (vQueryArgument.size() != 13) {
				// Thirteen strings are needed, one per placeholder in prepare; any other count
				// stops here with code 1.
				throw new GcqsQuerySystemException (1L, "Invalid number of arguments");
			}

			// Each value is parsed as a decimal and truncated toward zero, so "12" binds 12 and
			// "3.9" binds 3. A non-numeric string or a non-String element reaches the generic
			// catch as code -2.
			ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			ps0.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
			ps0.setLong(3, new Double((String)vQueryArgument.get(2)).longValue());
			ps0.setLong(4, new Double((String)vQueryArgument.get(3)).longValue());
			ps0.setLong(5, new Double((String)vQueryArgument.get(4)).longValue());
			ps0.setLong(6, new Double((String)vQueryArgument.get(5)).longValue());
			ps0.setLong(7, new Double((String)vQueryArgument.get(6)).longValue());
			ps0.setLong(8, new Double((String)vQueryArgument.get(7)).longValue());
			ps0.setLong(9, new Double((String)vQueryArgument.get(8)).longValue());
			ps0.setLong(10, new Double((String)vQueryArgument.get(9)).longValue());
			ps0.setLong(11, new Double((String)vQueryArgument.get(10)).longValue());
			ps0.setLong(12, new Double((String)vQueryArgument.get(11)).longValue());
			ps0.setLong(13, new Double((String)vQueryArgument.get(12)).longValue());

			/* executes query and add it's result to results of all queries */
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_RP_GET_NEXT_LEVEL_REVISION_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			/***** assigns results to attribute *****/

			vResultSet = vResultSetAux;

			return true;
		}
		catch(SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}

}
