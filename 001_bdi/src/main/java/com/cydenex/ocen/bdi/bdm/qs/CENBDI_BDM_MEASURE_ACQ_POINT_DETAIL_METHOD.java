/*
 * Runs one Oracle query that, for a single measure code, returns its acquisition point: tag type,
 * tag code, interface class, translated interface description, interface function, and the active
 * and save flags. The caller calls init with one argument block, then execute. execute prepares
 * the statement on a pooled or caller-supplied connection, binds the code and keeps the open
 * ResultSet in resultSet, where getResultSet and getResults read it. The statement and any pooled
 * connection stay open until closeStatements runs or execute is called with new arguments. A
 * connection passed to setConnection is never handed to the pool here.
 */
package com.cydenex.ocen.bdi.bdm.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

@SuppressWarnings("all")
public class CENBDI_BDM_MEASURE_ACQ_POINT_DETAIL_METHOD implements IExecutorMethod
{
	/**
	 * Holds the text of the last failure in openConnections, closeConnections or closeStatements,
	 * and each of them starts it empty.
	 */
	private String error = null;
	private String methodName = null;
	/**
	 * A Vector of argument blocks; prepare accepts exactly one block, itself a Vector of strings.
	 */
	private Vector arguments = null;
	/**
	 * After a successful run, a one-element Vector holding a pair Vector: the query name at index
	 * 0 and the open ResultSet at index 1. It is null before the first run.
	 */
	private Vector resultSet = null;
	/**
	 * Becomes true once setConnection receives a non-null connection and is never reset, so from
	 * then on openConnections and closeConnections leave the pool alone.
	 */
	private boolean connectionSet = false;
	private String languageUser = null;
	private PreparedStatement statement = null;
	
	private Pool pool = Pool.getInstance();

	private Connection connection = null;

	public CENBDI_BDM_MEASURE_ACQ_POINT_DETAIL_METHOD ()
	{
	}

	public void init (String method,
					  Vector argumentValues,
					  long userId,
					  String userName,
					  long profileId,
					  String language,
					  String country)
	{
		methodName = method;
		// Upper-cased once here and quote-doubled later in prepare; a null language fails here
		// with NullPointerException.
		languageUser = language.toUpperCase();
		arguments = argumentValues;
	}

	public void setConnection (Connection conn)
	{
		if (conn != null) {
			// A connection borrowed from the pool earlier is returned before it is replaced,
			// because connectionSet is still false at this point.
			closeConnections();

			connection = conn;
			connectionSet = true;
		}
	}

	public Vector getMaxNumberOfRecords ()
	{
		Vector maxNumberOfRecords = new Vector (1);
		// One entry for the one query; 0 matches the setMaxRows(0) in prepare, which JDBC treats
		// as no row limit.
		maxNumberOfRecords.add(0,new Integer(0));
		return maxNumberOfRecords;
	}

	public ResultSet getResultSet (String queryName) throws NameNotFoundException
	{
		if (queryName.equals("CENBDI_BDM_MEASURE_ACQ_POINT_DETAIL")) {
			// Works only after a successful execute, since resultSet stays null until
			// executeQuerys fills it.
			return (ResultSet)((Vector)resultSet.get(0)).get(1);
		} else {
			// Exception : queryName not exist
			throw new NameNotFoundException(13L,
					queryName);
		}
	}

	public boolean execute () throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute (int browseMode) throws GcqsQuerySystemException
	{
		try {
			// This overload reuses the arguments given to init.
			prepare(browseMode);

			return executeQuerys();
		} catch (GcqsQuerySystemException gcbe) {
			throw gcbe;
		} catch (SQLException sqle) {
			// Driver errors are wrapped with code -1, the same code executeQuerys uses.
			throw new GcqsQuerySystemException(-1L,
					sqle.toString());
		}
	}

	public boolean execute (String method,
							Vector argumentsParam)
						throws GcqsQuerySystemException
	{
		return execute(method,argumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute (String method,
							Vector argumentsParam,
							int browseMode)
						throws GcqsQuerySystemException
	{
		try {
			// The old statement and any pooled connection are released first. prepare checks the
			// block count after the new arguments are stored.
			closeStatements();

			methodName = method;
			arguments = argumentsParam;
			prepare(browseMode);

			return executeQuerys();
		} catch (GcqsQuerySystemException gcqse) {
			throw gcqse;
		} catch (SQLException sqle) {
			throw new GcqsQuerySystemException(-1L,
					sqle.toString());
		}
	}

	public Vector getResults ()
	{
		return resultSet;
	}

	public void closeStatements () throws SQLException
	{
		error = new String();
		boolean hasError = false;

		try {
			if (statement != null) {
				statement.close();
			}
		} catch (SQLException sqle) {
			error += "Msg=" + sqle.getMessage() +
					 ", Error code=" + sqle.getErrorCode() +
					 ", State=" + sqle.getSQLState() + "\r\n";
			hasError = true;
		}

		// Cleared even when close failed, so a later call does not close the same statement again.
		statement = null;

		if (hasError || (! closeConnections())) {
			throw new SQLException(error);
		}
	}




	private void prepare (int browseMode) throws SQLException, GcqsQuerySystemException
	{
		// One argument block per query, and this class runs one query.
		if (arguments.size() != 1) {
			throw new GcqsQuerySystemException(6L,
					"Arguments blocks and number queries do not match");
		}

		if (! openConnections()) {
			throw new SQLException(error);
		}

		// The inner query T picks one tag period for the measure. With Julian day numbers, |from -
		// today| + |to - today| - |from - to| is 0 when today falls inside the period, and twice
		// the gap to the nearest edge otherwise. For from 100 and to 110, today 105 gives 5 + 5 -
		// 10 = 0, and today 120 gives 20 + 10 - 10 = 20. The lowest score wins and ROWNUM = 1
		// keeps one row on ties. An open end takes a fixed fallback date. Taking one second off
		// FECHA_HASTA makes an end at midnight count as the day before.
		String query = "" +

			"SELECT P.COD_MEDIDA, T.COD_TIPO_TAG,t.COD_TAG_MEDIDA,I.ID_CLASE_INTERFASE, "+
			"  (SELECT CENBDT_TRASLATE_TEXT (DES_INTERFASE, 'LAN_i18N') AS DES_INTERFASE FROM CENBDT_INTERFASE WHERE ID_INTERFASE = P.ID_INTERFASE) AS DES_INTERFASE , "+
			"  DECODE(I.ID_CLASE_INTERFASE, '1', (SELECT FUNCION FROM CENBDT_INTERFASE_SERVLET T WHERE "+
			"  T.ID_INTERFASE = I.ID_INTERFASE), '3', (SELECT FUNCION_NEGOCIO FROM CENBDT_INTERFASE_OPLINK T WHERE "+
			"  T.ID_INTERFASE = I.ID_INTERFASE),NULL) AS FUNCION   ,P.ACTIVO_FLAG, p.GRABAR_BD_FLAG "+
			"  FROM   CENBDm_PUNTO_ADQUISICION P, "+
			"  ("+
			"    SELECT MTA.COD_MEDIDA AS COD_MEDIDA,"+
			"    TA.COD_TIPO_TAG AS COD_TIPO_TAG,"+
			"    MTA.ID_TAG AS ID_TAG,"+
			"    MTA.FECHA_DESDE AS FECHA_DESDE,"+
			"    MTA.FECHA_HASTA AS FECHA_HASTA,"+
			"   \tTA.COD_TAG_MEDIDA AS COD_TAG_MEDIDA"+
			"    FROM CENBDM_MEDIDA_TAG MTA,"+
			"    CENBDM_TAG TA"+
			"    WHERE MTA.COD_MEDIDA = MTA.COD_MEDIDA AND"+
			"    MTA.ID_TAG = MTA.ID_TAG AND"+
			"    MTA.FECHA_DESDE = MTA.FECHA_DESDE AND"+
			"    MTA.ID_TAG = TA.ID_TAG AND"+
			"    TA.ID_TAG = TA.ID_TAG AND"+
			"    MTA.COD_MEDIDA = ? AND"+
			"    (ABS(TO_NUMBER(TO_CHAR(FECHA_DESDE,'J')) - TO_NUMBER(TO_CHAR(SYSDATE,'J'))) +"+
			"   \t\t\t ABS(TO_NUMBER(TO_CHAR(NVL(FECHA_HASTA - 1/86400 ,TO_DATE('30000101','YYYYMMDD')),'J')) - TO_NUMBER(TO_CHAR(SYSDATE,'J'))) -"+
			"   \t\t\t ABS(TO_NUMBER(TO_CHAR(FECHA_DESDE,'J')) - TO_NUMBER(TO_CHAR(NVL(FECHA_HASTA- 1/86400,TO_DATE('30000101','YYYYMMDD')),'J')))"+
			"   \t\t\t ) = (SELECT MIN(ABS(TO_NUMBER(TO_CHAR(FECHA_DESDE,'J')) - TO_NUMBER(TO_CHAR(SYSDATE,'J'))) +"+
			"    \t \t \t ABS(TO_NUMBER(TO_CHAR(NVL(FECHA_HASTA - 1/86400,TO_DATE('30000101','YYYYMMDD')),'J')) - TO_NUMBER(TO_CHAR(SYSDATE,'J'))) -"+
			"   \t\t\t ABS(TO_NUMBER(TO_CHAR(FECHA_DESDE,'J')) - TO_NUMBER(TO_CHAR(NVL(FECHA_HASTA- 1/86400,TO_DATE('30000101','YYYYMMDD')),'J')))"+
			"   \t\t\t )"+
			"   \t\t\t FROM CENBDM_MEDIDA_TAG X"+
			"   \t\t\t WHERE X.COD_MEDIDA = MTA.COD_MEDIDA"+
			"   \t\t\t ) AND"+
			"   \t\t\t ROWNUM = 1"+
			"    ) T,"+
			"   CENBDM_MEDIDA_TAG MT,"+
			"   CENBDT_INTERFASE I"+
			"   WHERE"+
			"    P.COD_MEDIDA = ?"+
			"    AND P.ID_INTERFASE = I.ID_INTERFASE"+
			"   AND MT.COD_MEDIDA = P.COD_MEDIDA"+
			"   AND T.ID_TAG = MT.ID_TAG"+
			"   AND T.FECHA_DESDE = MT.FECHA_DESDE";


		// The language is placed inside a SQL string literal, so quotes are doubled
		query = replaceLanguage(query,"LAN_i18N",
				languageUser == null ? null : languageUser.replace("'", "''"));

		// Read-only statement using the caller's scroll type; both placeholders are bound later in
		// executeQuerys.
		statement = connection.prepareStatement(query,browseMode,ResultSet.CONCUR_READ_ONLY);
		statement.setMaxRows(0);
	}

   // Replaces every occurrence of oldPattern in inString with newPattern
   public static String replaceLanguage(String inString, String oldPattern, String newPattern)
    {
        // An empty pattern would match at every index without advancing, so the input is returned
        // unchanged.
        if ( oldPattern.equals("") ) return inString;
        StringBuffer result = new StringBuffer();
        int startIndex = 0;
        int idxOld = 0;
        // Each search resumes after the last match, so inserted text is never searched again:
        // replacing "a" with "aa" in "ab" gives "aab".
        while ((idxOld = inString.indexOf (oldPattern, startIndex)) >= 0)
        {
            result.append (inString.substring (startIndex, idxOld));
            result.append (newPattern);
            startIndex = idxOld + oldPattern.length();
        }
        // Appends the tail after the last match, or the whole input when nothing matched.
        result.append (inString.substring (startIndex));
        return result.toString();
    }
	private boolean openConnections ()
	{
		boolean ok = true;

		error = new String();

		// A connection from setConnection is used as given. Otherwise one is borrowed from the
		// dbcenbdi pool, and only when none is held yet.
		if (! connectionSet) {
			try {
			if (connection == null) {
					connection = pool.getConnection("dbcenbdi","CENBDI_BDM_MEASURE_ACQ_POINT_DETAIL_METHOD");
			}
			} catch (Exception e) {
					error +=  "Msg=" + e.getMessage() + "\r\n";
					ok = false;
			}
		}
		return ok;
	}

	private boolean closeConnections ()
	{
		boolean ok = true;

		error = new String();

		if (! connectionSet) {
			try {
			if (connection != null) {
					pool.freeConnection("dbcenbdi","CENBDI_BDM_MEASURE_ACQ_POINT_DETAIL_METHOD",connection);
			}
			} catch (Exception e) {
					error += "Msg=" + e.getMessage() + "\r\n";
					ok = false;
			}
			// Dropped even when freeing failed, so the next openConnections borrows a fresh one.
			connection = null;
		}
		return ok;
	}



	private boolean executeQuerys () throws GcqsQuerySystemException
	{
		try {
			Vector resultSetAux = new Vector (1);

			Vector queryArgument = (Vector)arguments.get(0);
			// The single block must hold exactly one value, the measure code as a string.
			if (queryArgument.size() != 1) {
				throw new GcqsQuerySystemException(1L,
						"Invalid number of arguments");
			}
			// The measure code is bound to both placeholders of the query
			statement.setLong(1,new Double((String)queryArgument.get(0)).longValue());
			statement.setLong(2,new Double((String)queryArgument.get(0)).longValue());
			Vector resultSetQuery = new Vector (2);
			resultSetQuery.add(0,"CENBDI_BDM_MEASURE_ACQ_POINT_DETAIL");
			// The ResultSet stays open and tied to statement, so it is usable only until
			// closeStatements runs.
			resultSetQuery.add(1,statement.executeQuery());

			resultSetAux.add(0,resultSetQuery);

			// Assigned only after the query succeeds, so a failed run leaves the earlier results
			// in place.
			resultSet = resultSetAux;

			return true;
		} catch (SQLException sqle) {
			throw new GcqsQuerySystemException(-1L,
					sqle.toString());
		} catch (GcqsQuerySystemException gcqse) {
			throw gcqse;
		} catch (Exception e) {
			throw new GcqsQuerySystemException(-2L,
					e.toString());
		}
	}
}
