/*
 * Runs one fixed Oracle report query that totals costs by concept (own and external staff,
 * material, other, work units) for each plan element of a revision, summed across the element's
 * whole subtree. The rows come back as budgeted, planned and real figures, tagged in a CLASE
 * column. Arguments arrive through init or the three-argument execute. execute then closes any
 * earlier statement, prepares the SQL on a connection, binds 24 values and stores the open
 * ResultSet for getResultSet or getResults. The connection comes from the "dbcenman" pool unless
 * setConnection injected one. The ResultSet stays usable only until the next execute or
 * closeStatements.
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

public class CENMAN_RP_FOLLOW_BUD_BY_CONCEPT_METHOD implements IExecutorMethod {

/* Class level variables */

	private String strError = null;
	private String strMethodName = null;
	/**
	 * Vector of argument blocks; prepare requires exactly one, itself a Vector of 24 Strings in
	 * placeholder order.
	 */
	private Vector vArguments = null;
	/**
	 * Holds one entry, a two-element Vector of the query name and its open ResultSet; it is null
	 * before the first execute, so getResultSet then fails with a NullPointerException.
	 */
	private Vector vResultSet = null;
	/**
	 * Set once setConnection accepts a connection and never reset; from then on openConnections
	 * and closeConnections skip the pool, so the caller owns that connection and must close it.
	 */
	private boolean bSetConnection = false;

/* JDBC objects */

	private PreparedStatement ps = null;
	/**
	 * Pool taken at construction; openConnections and closeConnections borrow and return
	 * connections named "dbcenman" through it.
	 */
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

/* ------------------- Public Methods ----------------------*/

	public void init (String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * A null argument is ignored. Any pooled connection held so far is returned first, because
	 * once bSetConnection is true closeConnections would no longer free it.
	 */
	public void setConnection (Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}	

	/**
	 * Reports a single limit of 0, the same value prepare passes to setMaxRows, which JDBC treats
	 * as no row limit.
	 */
	public Vector getMaxNumberOfRecords ()	{

		Vector vMaxNumberOfRecords = new Vector(1);

		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;
	}	

	public ResultSet getResultSet (String strQueryName)
	throws NameNotFoundException {

		// Only this exact name, spelled QUERRY as executeQuerys stores it, is recognised; any
		// other name raises NameNotFoundException with code 13.
		if (strQueryName.equals("CENMAN_RP_FOLLOW_BUD_BY_CONCEPT_QUERRY"))
			return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
		else throw new NameNotFoundException(13, strQueryName);
	}

	public boolean execute ()
	throws GcqsQuerySystemException {
		// Defaults to a forward-only cursor; the browse mode becomes the result-set type given to
		// prepareStatement.
		return execute (ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute (int nBrowseMode)
	throws GcqsQuerySystemException {
		try {
			// Closing first also closes the previous ResultSet, since JDBC closes a statement's
			// results with it. It frees a pooled connection so prepare borrows a fresh one.
			closeStatements();
			prepare (nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			// SQL failures from closeStatements or prepare are wrapped with code -1, the same code
			// executeQuerys uses.
			throw new GcqsQuerySystemException (-1, ex.toString());
		}
	}

	public boolean execute (String strMethod, Vector vArgumentsParam)
	throws GcqsQuerySystemException {
		return execute (strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute (String strMethod, Vector vArgumentsParam, int nBrowseMode)
	throws GcqsQuerySystemException {

		try {
			closeStatements();
			// The arguments are replaced only after the old statement closes, so a failure in
			// closeStatements leaves the earlier arguments in place.
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare (nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException (-1, ex.toString());
		}
	}

        public Vector getResults () {
		return vResultSet;
	}

	/**
	 * Closes the statement, then releases a pooled connection; a failure in either step raises one
	 * SQLException whose message is strError.
	 */
	public void closeStatements ()
	throws SQLException {
		
		strError = new String();
		boolean bError = false;

		try	{
			if (ps != null) ps.close();
		}
		catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Cleared even when close failed, so a later call does not try to close the same statement
		// again.
		ps = null;

		// Short-circuiting matters: when ps.close failed, the connection is not released here and
		// strError keeps the close message; otherwise closeConnections runs and its own error text
		// becomes the message.
		if (bError || !closeConnections()){
			throw new SQLException(strError);
		}
	}

/* ------------------- Private Methods ----------------------*/

	private void prepare (int nBrowseMode)
	throws SQLException,GcqsQuerySystemException {

		// One query needs one argument block; for example two blocks fail with code 6 before any
		// connection is opened.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

		// On failure strError already holds the pool's exception message from openConnections.
		if (!openConnections())
			throw new SQLException(strError);

		// Three UNIONed branches each return one row per element of revision ? whose level number
		// is at most ?. Each row sums over that element and all descendants reached by CONNECT BY
		// on ID_PADRE_REV, so parent totals include their children. 'PRESUPUESTO' reads budget
		// rows; 'PLANIFICADO' reads work-order detail tables (e.g. hours times hourly rate),
		// skipping elements and orders whose FLG_NUEVO is non-zero; 'REAL' reads the work order's
		// cost columns. In each 'X = ? OR 0 = ?' pair, a switch value of 0 turns that filter off.
		ps = conndbcenman.prepareStatement("SELECT    CENMAN_RP_ELEMENTOS.ID_ELEMENTO ,    SUM ( NVL ( CENMAN_RP_PRESUPUESTO.IMP_PER_PROPIO , 0 ) ) AS IMP_PER_PROPIO ,    SUM ( NVL ( CENMAN_RP_PRESUPUESTO.IMP_PER_EXTERNO , 0 ) ) AS IMP_PER_EXTERNO ,    SUM ( NVL ( CENMAN_RP_PRESUPUESTO.IMP_MAT_PROPIO , 0 ) ) AS IMP_MAT_PROPIO ,    SUM ( NVL ( CENMAN_RP_PRESUPUESTO.IMP_MAT_EXTERNO , 0 ) ) AS IMP_MAT_EXTERNO ,    SUM ( NVL ( CENMAN_RP_PRESUPUESTO.IMP_OTR_PROPIO , 0 ) ) AS IMP_OTR_PROPIO ,    SUM ( NVL ( CENMAN_RP_PRESUPUESTO.IMP_OTR_EXTERNO , 0 ) ) AS IMP_OTR_EXTERNO , \t    SUM ( NVL ( CENMAN_RP_PRESUPUESTO.IMP_UNIDAD_OBRA , 0 ) ) AS IMP_UNIDAD_OBRA ,    'PRESUPUESTO' AS CLASE   FROM    CENMAN_RP_ELEMENTOS ,    CENMAN_RP_REVISION_NIVEL ,    CENMAN_RP_PRESUPUESTO   WHERE   CENMAN_RP_ELEMENTOS.ID_REVISION = ?   AND    ( CENMAN_RP_ELEMENTOS.COD_SERV_EJEC = ? OR    CENMAN_RP_ELEMENTOS.COD_SERV_EJEC IS NULL OR 0 = ? )   AND   CENMAN_RP_REVISION_NIVEL.NUM_NIVEL <= ?   AND   CENMAN_RP_REVISION_NIVEL.ID_NIVEL = CENMAN_RP_ELEMENTOS.ID_NIVEL   AND   CENMAN_RP_PRESUPUESTO.ID_ELEMENTO IN ( \t\t   \t\tSELECT DISTINCT ELE.ID_ELEMENTO FROM CENMAN_RP_ELEMENTOS ELE   \t \tSTART WITH ELE.ID_ELEMENTO = CENMAN_RP_ELEMENTOS.ID_ELEMENTO   \t \tCONNECT BY PRIOR ELE.ID_ELEMENTO=ELE.ID_PADRE_REV )   AND    ( CENMAN_RP_PRESUPUESTO.COD_SERV_EJEC = ? OR 0 = ? )   AND    ( CENMAN_RP_PRESUPUESTO.TIPO_PRESUP = ? OR 0 = ? )   GROUP BY   CENMAN_RP_ELEMENTOS.ID_ELEMENTO   UNION    SELECT DISTINCT   \t CENMAN_RP_ELEMENTOS.ID_ELEMENTO ,   \t SUM (   \t \t ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_RRHH_PROPIO.IMP_HORA * CENMAN_EM_OT_PR_RRHH_PROPIO.NUM_HORAS , 0 ) )   \t\t FROM CENMAN_EM_OT_PR_RRHH_PROPIO   \t\t WHERE CENMAN_EM_OT_PR_RRHH_PROPIO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) ) AS IMP_PER_PROPIO ,   \t SUM ( \t   \t\t NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_ADMIN.IMP_TOTAL , 0 ) )   \t\t FROM CENMAN_EM_OT_PR_ADMIN   \t\t WHERE CENMAN_EM_OT_PR_ADMIN.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) , 0 ) +   \t\t NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_TANTO_ALZADO.IMP_TOTAL , 0 ) )   \t\t FROM CENMAN_EM_OT_PR_TANTO_ALZADO   \t\t WHERE CENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) , 0 ) ) AS IMP_PER_EXTERNO ,   \t SUM ( \t\t\t   \t\t NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_REPUESTOS.IMP_UNITARIO * CENMAN_EM_OT_PR_REPUESTOS.CAN_PREVISTA , 0 ) )   \t\t FROM CENMAN_EM_OT_PR_REPUESTOS   \t\t WHERE CENMAN_EM_OT_PR_REPUESTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) , 0 ) +   \t\t NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_MATERIAL.IMP_TOTAL , 0 ) )   \t\t FROM CENMAN_EM_OT_PR_MATERIAL   \t\t WHERE CENMAN_EM_OT_PR_MATERIAL.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND   \t\t \t\t CENMAN_EM_OT_PR_MATERIAL.COD_AMBITO = 'PROPIO' ) , 0 ) ) AS IMP_MAT_PROPIO ,    \t SUM (   \t\t ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_MATERIAL.IMP_UNITARIO * CENMAN_EM_OT_PR_MATERIAL.CAN_PREVISTA , 0 ) )   \t\t FROM CENMAN_EM_OT_PR_MATERIAL   \t\t WHERE CENMAN_EM_OT_PR_MATERIAL.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND   \t\t \t\t CENMAN_EM_OT_PR_MATERIAL.COD_AMBITO = 'EXTERNO' ) ) AS IMP_MAT_EXTERNO ,    \t SUM (   \t\t ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_OTROS.CTE_UNITARIO * CENMAN_EM_OT_PR_OTROS.CAN_PREVISTA , 0 ) )   \t\t FROM CENMAN_EM_OT_PR_OTROS   \t\t WHERE CENMAN_EM_OT_PR_OTROS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND   \t\t \t CENMAN_EM_OT_PR_OTROS.COD_AMBITO = 'PROPIO' ) ) AS IMP_OTR_PROPIO ,   \t SUM (   \t\t ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_OTROS.CTE_UNITARIO * CENMAN_EM_OT_PR_OTROS.CAN_PREVISTA , 0 ) )   \t\t FROM CENMAN_EM_OT_PR_OTROS   \t\t WHERE CENMAN_EM_OT_PR_OTROS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND   \t\t \t CENMAN_EM_OT_PR_OTROS.COD_AMBITO = 'EXTERNO' ) ) AS IMP_OTR_EXTERNO ,   \t SUM (   \t\t ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_TOTAL_UUOO.IMP_TOTAL , 0 ) )   \t\t FROM CENMAN_EM_OT_PR_TOTAL_UUOO   \t\t WHERE CENMAN_EM_OT_PR_TOTAL_UUOO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) ) AS IMP_UNIDAD_OBRA ,   \t\t   \t\t 'PLANIFICADO' AS CLASE   FROM   \t CENMAN_EM_ORDEN_TRABAJO , CENMAN_RP_ELEMENTOS , CENMAN_RP_REVISION_NIVEL   WHERE   CENMAN_RP_ELEMENTOS.ID_REVISION = ?   AND   NVL ( CENMAN_RP_ELEMENTOS.FLG_NUEVO , 0 ) = 0   AND    ( CENMAN_RP_ELEMENTOS.COD_SERV_EJEC = ? OR    CENMAN_RP_ELEMENTOS.COD_SERV_EJEC IS NULL OR 0 = ? )   AND   CENMAN_RP_REVISION_NIVEL.NUM_NIVEL <= ?   AND   CENMAN_RP_REVISION_NIVEL.ID_NIVEL = CENMAN_RP_ELEMENTOS.ID_NIVEL   AND   CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = CENMAN_RP_ELEMENTOS.ID_REVISION   AND   NVL ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO , 0 ) = 0   AND    ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? OR 0 = ? )   AND    ( CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP = ? OR 0 = ? )   AND   CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IN (   \t \t\t\t SELECT DISTINCT   \t\t\t \t\t\tELE.ID_ELEMENTO   \t\t\t\t FROM   \t\t\t\t \t CENMAN_RP_ELEMENTOS ELE    \t\t\t\t START WITH ELE.ID_ELEMENTO = CENMAN_RP_ELEMENTOS.ID_ELEMENTO   \t\t\t\t CONNECT BY PRIOR ELE.ID_ELEMENTO=ELE.ID_PADRE_REV   \t\t\t\t )      GROUP BY   CENMAN_RP_ELEMENTOS.ID_ELEMENTO   UNION   SELECT   \t CENMAN_RP_ELEMENTOS.ID_ELEMENTO ,   \t SUM ( NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_PERSONAL_PROPIO , 0 ) ) AS IMP_PER_PROPIO ,   \t SUM ( NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_PERSONAL_CONTRATA_TTO_AL , 0 ) +   \t \t NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_PERSONAL_CONTRATA_ADMINI , 0 ) ) AS IMP_PER_EXTERNO ,   \t SUM ( NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_MATERIAL_PROPIO_GENERALE , 0 ) +   \t \t NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_MATERIAL_PROPIO_ESPECIFI , 0 ) ) AS IMP_MAT_PROPIO ,   \t SUM ( NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_MATERIAL_EXTERNO , 0 ) ) AS IMP_MAT_EXTERNO ,   \t SUM ( NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_OTROS_PROPIO , 0 ) ) AS IMP_OTR_PROPIO ,   \t SUM ( NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_OTROS_EXTERNO , 0 ) ) AS IMP_OTR_EXTERNO ,   \t SUM ( NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_UNIDADES_OBRA , 0 ) ) AS IMP_UNIDAD_OBRA ,   \t 'REAL' AS CLASE   FROM   \t CENMAN_EM_ORDEN_TRABAJO , CENMAN_RP_ELEMENTOS , CENMAN_RP_REVISION_NIVEL   WHERE   CENMAN_RP_ELEMENTOS.ID_REVISION = ?   AND    ( CENMAN_RP_ELEMENTOS.COD_SERV_EJEC = ? OR    CENMAN_RP_ELEMENTOS.COD_SERV_EJEC IS NULL OR 0 = ? )   AND   CENMAN_RP_REVISION_NIVEL.NUM_NIVEL <= ?   AND   CENMAN_RP_REVISION_NIVEL.ID_NIVEL = CENMAN_RP_ELEMENTOS.ID_NIVEL   AND   CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = CENMAN_RP_ELEMENTOS.ID_REVISION   AND    ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? OR 0 = ? )   AND    ( CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP = ? OR 0 = ? )   AND   CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IN (   \t \t\t\t SELECT DISTINCT   \t\t\t \t\t\tELE.ID_ELEMENTO   \t\t\t\t FROM   \t\t\t\t \t CENMAN_RP_ELEMENTOS ELE    \t\t\t\t START WITH ELE.ID_ELEMENTO = CENMAN_RP_ELEMENTOS.ID_ELEMENTO   \t\t\t\t CONNECT BY PRIOR ELE.ID_ELEMENTO=ELE.ID_PADRE_REV   \t\t\t\t )   GROUP BY   CENMAN_RP_ELEMENTOS.ID_ELEMENTO", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps.setMaxRows(0);

	}

	/**
	 * Borrows from the pool only when no connection was injected and none is held yet; a failure
	 * returns false with the message in strError instead of throwing.
	 */
	private boolean openConnections(){

		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
			try {
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman","CENMAN_RP_FOLLOW_BUD_BY_CONCEPT_METHOD");
			}
			catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	/**
	 * Returns a pooled connection and clears the field even if freeing failed, so the next
	 * openConnections borrows anew; with an injected connection it does nothing and returns true.
	 */
	private boolean closeConnections(){

		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
			try	{
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman","CENMAN_RP_FOLLOW_BUD_BY_CONCEPT_METHOD", conndbcenman);
			}
			catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			conndbcenman = null;
		}

		return bOk;
	}

	private boolean executeQuerys ()
	throws GcqsQuerySystemException {

		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = null;

			vQueryArgument = (Vector) vArguments.get(0);
			// The 24 values are three runs of the same eight for the three branches. Each run is:
			// revision id, element service code, its switch, maximum level, budget or work-order
			// service code, its switch, budget type, its switch.
			if (vQueryArgument.size() != 24) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			// Numeric arguments arrive as Strings, are parsed as double and truncated to long,
			// e.g. "42.0" gives 42 and "3.9" gives 3; a non-numeric or null String ends in the
			// catch-all below.
			ps.setLong (1, (new Double ((String)vQueryArgument.get(0))).longValue());
			ps.setString (2, (String)vQueryArgument.get(1));
			ps.setLong (3, (new Double ((String)vQueryArgument.get(2))).longValue());
			ps.setLong (4, (new Double ((String)vQueryArgument.get(3))).longValue());
			ps.setString (5, (String)vQueryArgument.get(4));
			ps.setLong (6, (new Double ((String)vQueryArgument.get(5))).longValue());
			ps.setString (7, (String)vQueryArgument.get(6));
			ps.setLong (8, (new Double ((String)vQueryArgument.get(7))).longValue());
			ps.setLong (9, (new Double ((String)vQueryArgument.get(8))).longValue());
			ps.setString (10, (String)vQueryArgument.get(9));
			ps.setLong (11, (new Double ((String)vQueryArgument.get(10))).longValue());
			ps.setLong (12, (new Double ((String)vQueryArgument.get(11))).longValue());
			ps.setString (13, (String)vQueryArgument.get(12));
			ps.setLong (14, (new Double ((String)vQueryArgument.get(13))).longValue());
			ps.setString (15, (String)vQueryArgument.get(14));
			ps.setLong (16, (new Double ((String)vQueryArgument.get(15))).longValue());
			ps.setLong (17, (new Double ((String)vQueryArgument.get(16))).longValue());
			ps.setString (18, (String)vQueryArgument.get(17));
			ps.setLong (19, (new Double ((String)vQueryArgument.get(18))).longValue());
			ps.setLong (20, (new Double ((String)vQueryArgument.get(19))).longValue());
			ps.setString (21, (String)vQueryArgument.get(20));
			ps.setLong (22, (new Double ((String)vQueryArgument.get(21))).longValue());
			ps.setString (23, (String)vQueryArgument.get(22));
			ps.setLong (24, (new Double ((String)vQueryArgument.get(23))).longValue());
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add (0, "CENMAN_RP_FOLLOW_BUD_BY_CONCEPT_QUERRY");
			// The ResultSet is handed out open and depends on ps and the connection staying open
			// until closeStatements runs.
			vResultSetQuery.add (1, ps.executeQuery());
			vResultSetAux.add (0, vResultSetQuery);
			// Replaced only after executeQuery succeeds, so a failure leaves the previous vector,
			// whose ResultSet closeStatements has already closed.
			vResultSet = vResultSetAux;

			return true;
		}
		catch (SQLException sqlex) {
			throw new GcqsQuerySystemException (-1, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (Exception ex) {
			throw new GcqsQuerySystemException (-2, ex.toString());
		}

	}

}
