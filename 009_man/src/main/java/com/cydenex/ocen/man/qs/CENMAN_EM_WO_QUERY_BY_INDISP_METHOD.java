/*
 * Runs one fixed SQL query listing the distinct work orders linked to a caller-supplied set of
 * stop ids (ID_PARADA) and returns the open ResultSet. Calls follow the same order as
 * CENMAN_EM_WO_CLOSED_QUERY: init with one argument block, setConnection if needed, then execute.
 * In this class, prepare expands the IN list to one placeholder per stop and binds the values,
 * while executeQuerys runs the statement and stores [name, ResultSet] in vResultSet for
 * getResultSet and getResults. closeStatements closes the statement and, unless the caller owns
 * the connection, returns it to the pool.
 */
package com.cydenex.ocen.man.qs;

import isf.domain.gcqs.IExecutorMethod;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_WO_QUERY_BY_INDISP_METHOD implements IExecutorMethod
{
	/**
	 * Holds error text from the open and close helpers; each helper resets it, and it becomes the
	 * message of the SQLException thrown by prepare or closeStatements.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Becomes true once a caller supplies a connection; after that the pool is never asked for or
	 * given back a connection, and the caller owns it.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	private java.sql.PreparedStatement ps = null;
	private isf.db.Pool refPool = isf.db.Pool.getInstance();
	private java.sql.Connection conndbcenman = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();

		vArguments = vArgumentValues;
	}

	/**
	 * A null argument is ignored. A pooled connection already held is returned before the caller's
	 * connection replaces it.
	 */
	public void setConnection(java.sql.Connection conn)
	{
		if (conn != null)
		{
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	/**
	 * One entry, 0, for the single query, matching setMaxRows(0), which JDBC treats as no row
	 * limit.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);

		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;
	}

	/**
	 * Only the name CENMAN_EM_WO_QUERY_BY_INDISP_QUERY is accepted, with the _QUERY suffix rather
	 * than the class's _METHOD, and anything else raises code 13. It needs a prior successful
	 * execute, because vResultSet is null until then.
	 */
	public ResultSet getResultSet(String strQueryName)
		throws isf.domain.gcqs.NameNotFoundException
	{
		if (strQueryName.equals("CENMAN_EM_WO_QUERY_BY_INDISP_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new isf.domain.gcqs.NameNotFoundException(13L, strQueryName);
	}

	public boolean execute()
		throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode)
		throws GcqsQuerySystemException
	{
		try
		{
			prepare(nBrowseMode);

			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam)
		throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Closes the earlier statement and pooled connection before taking new arguments, so one
	 * object can be run again. A close failure aborts with code -1.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
		throws GcqsQuerySystemException
	{
		try
		{
			closeStatements();

			strMethodName = strMethod;

			vArguments = vArgumentsParam;

			prepare(nBrowseMode);

			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public Vector getResults()
	{
		return vResultSet;
	}

	/**
	 * Closing the statement also closes the ResultSet handed out by the last run, so callers must
	 * finish reading it first.
	 */
	public void closeStatements()
		throws SQLException
	{
		strError = new String();

		// Close statement
		boolean bError = false;

		try
		{
			if (ps != null)
				ps.close();
		}
		catch (SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Clear Statement
		ps = null;

		// The short-circuit means the pooled connection is released only when the statement closed
		// without error. The thrown message comes from whichever step failed.
		if (bError == true || closeConnections() == false)
		{
			throw new SQLException(strError);
		}
	}

	/**
	 * Unlike the closed-order query, argument checks and binding both happen here, after the
	 * connection is opened, so executeQuerys only runs the statement.
	 */
	private void prepare(int nBrowseMode)
		throws SQLException, GcqsQuerySystemException
	{
		String sQuery = null;
		if(vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		if (openConnections() == false)
			throw new SQLException(strError);

		// ES_PREVENTIVO and ES_CORRECTIVO are 1 when the order's work type code equals the value
		// stored under the matching CENBDT_GLOBAL_CTE key, otherwise 0. INFORME_FINAL takes the
		// order's element report when ID_AGRUPACION is null, otherwise the report of the element
		// with num_orden 1. Rows are sorted by ID_PARADA in descending order.
		sQuery = "SELECT DISTINCT    CENMAN_EM_ORDEN_TRABAJO.ID_OT,    CENMAN_EM_ORDEN_TRABAJO.NUM_OT,    CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO,    (select nom_funcional    from cenbde_v_elementos    where id_secuencial_elementos = cenman_em_ot_lista_paradas.id_secuencial_elementos) as INSTALACION,    (select descripcion    from cenbdt_v_em_estado_ot    where codigo = cenman_em_orden_trabajo.cod_estado) as ESTADO,    (select des_tipo_tbjo    from cenman_em_tipo_tbjo    where id_tipo_tbjo = cenman_em_orden_trabajo.id_tipo_tbjo) as TIPO_TRABAJO,    (select descripcion    from cenbdt_v_em_motivo_ot    where codigo = cenman_em_orden_trabajo.COD_MOTIVO) as MOTIVO_OT,    cenman_em_ot_paradas.FEC_PARADA_INICIO_TS,    cenman_em_ot_paradas.FEC_PARADA_FIN_TS,    CENMAN_EM_OT_PARADAS.ID_PARADA,    CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS,    CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS,    CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS,    CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS,    DECODE((SELECT COD_TIPO_TBJO    FROM CENMAN_EM_TIPO_TBJO A    WHERE CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO = A.ID_TIPO_TBJO), (SELECT VALOR    FROM CENBDT_GLOBAL_CTE    WHERE GLOBAL_CTE = 'MAN_value_preventive_type_work'),    1, 0) AS ES_PREVENTIVO,    DECODE((SELECT COD_TIPO_TBJO    FROM CENMAN_EM_TIPO_TBJO A    WHERE CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO = A.ID_TIPO_TBJO), (SELECT VALOR    FROM CENBDT_GLOBAL_CTE    WHERE GLOBAL_CTE = 'MAN_value_corrective_type_work'),    1, 0) AS ES_CORRECTIVO,   CENMAN_EM_ORDEN_TRABAJO.OBSERVACIONES,   (select cod_tipo_tbjo    from cenman_em_tipo_tbjo    where id_tipo_tbjo = cenman_em_orden_trabajo.id_tipo_tbjo) as COD_TIPO_TRABAJO,    DECODE(CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION , null,    (select oe.informe from cenman_em_ot_elementos oe where oe.id_ot = CENMAN_EM_ORDEN_TRABAJO.ID_OT),    (select oe2.informe from cenman_em_ot_elementos oe2 where oe2.id_ot = CENMAN_EM_ORDEN_TRABAJO.ID_OT and oe2.num_orden=1) ) as INFORME_FINAL,    cenman_em_orden_trabajo.COD_MOTIVO as COD_MOTIVO_OT    FROM CENMAN_EM_ORDEN_TRABAJO,    CENMAN_EM_OT_LISTA_PARADAS,    CENMAN_EM_OT_PARADAS    WHERE CENMAN_EM_OT_LISTA_PARADAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT    AND CENMAN_EM_OT_LISTA_PARADAS.ID_PARADA = CENMAN_EM_OT_PARADAS.ID_PARADA    AND CENMAN_EM_OT_PARADAS.ID_PARADA IN (? )   ORDER BY ID_PARADA DESC";

		sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);

		Vector vQueryArgument = (Vector)vArguments.get(0);

		// The block must hold exactly one value (code 1).
		if (vQueryArgument.size() != 1)
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

		boolean bArrayExpected = false;

		try
		{
			// Set before the cast, so a ClassCastException raised in this block is reported as
			// code 11, "An array value was expected".
			bArrayExpected = true;

			// The single value must be a String[] of stop ids. An empty array is rejected with
			// code 19, because the IN list needs at least one value.
			String[] saParadas = (String[])vQueryArgument.get(0);

			if (saParadas.length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");

			// Builds one comma-separated marker per stop, for example "?, ?, ?" for three stops.
			StringBuffer sbMarks = new StringBuffer();
			for (int i = 0; i < saParadas.length; i++)
			{
				if (i > 0)
					sbMarks.append(", ");
				sbMarks.append("?");
			}

			// The target must match the SQL text exactly, including the space before ")". With
			// three stops, "IN (? )" becomes "IN (?, ?, ? )"; if the spacing in the SQL changed,
			// only one placeholder would remain and binding the second stop would fail.
			sQuery = replaceLanguage(sQuery, "IN (? )", "IN (" + sbMarks.toString() + " )");

			ps = conndbcenman.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);

			ps.setMaxRows(0);

			// The IN-list markers are the query's only parameters, so stop i is bound as a string
			// at the 1-based index i + 1.
			for (int i = 0; i < saParadas.length; i++)
				ps.setString(i + 1, saParadas[i]);
		}
		catch (ClassCastException ex)
		{
			throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
		}
	}
	/**
	 * Also used above to expand the IN list. It replaces every non-overlapping occurrence from
	 * left to right and returns the input unchanged for an empty pattern, which would otherwise
	 * keep matching at startIdx.
	 */
	public static String replaceLanguage(String aInput, 
	        String aOldPattern, String aNewPattern){
	      if ( aOldPattern.equals("") ) {
	        return aInput;
	      }
	    
	      StringBuffer result = new StringBuffer();
	      //startIdx and idxOld delimit various chunks of aInput; these 
	      //chunks always end where aOldPattern begins
	      int startIdx = 0;
	      int idxOld = 0;
	      while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
	        //grab a part of aInput which does not include aOldPattern
	        result.append( aInput.substring(startIdx, idxOld) );
	        //add aNewPattern to take place of oldPattern
	        result.append( aNewPattern );
	        
	        //reset the startIdx to just after the current match, to see 
	        //if there are any further matches
	        startIdx = idxOld + aOldPattern.length();
	      }
	      //the final chunk will go to the end of aInput
	      result.append( aInput.substring(startIdx) );
	      return result.toString();
	}
	/**
	 * Borrows a "dbcenman" connection only when no caller connection is set and none is held yet.
	 * A failure is reported through strError and a false result.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;

		strError = new String();

		if (bSetConnection == false)
		{
			try
			{
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_WO_QUERY_BY_INDISP_METHOD");
			}
			catch  (Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	/**
	 * A caller-supplied connection is left open. A pooled one is cleared even when freeConnection
	 * fails, so the next openConnections borrows a new one.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;

		strError = new String();

		if (bSetConnection == false)
		{
			try
			{
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_EM_WO_QUERY_BY_INDISP_METHOD", conndbcenman);
			}
			catch  (Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenman = null;
		}

		return bOk;
	}

	/**
	 * Runs the statement that prepare already bound. SQL errors become code -1 and any other
	 * failure becomes code -2.
	 */
	private boolean executeQuerys()
		throws GcqsQuerySystemException
	{
		try
		{
			// Stored as a one-element Vector holding [query name, ResultSet], the layout that
			// getResultSet reads.
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery = null;

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_WO_QUERY_BY_INDISP_QUERY");
			vResultSetQuery.add(1, ps.executeQuery());

			vResultSetAux.add(0, vResultSetQuery);

			vResultSet = vResultSetAux;

			return true;
		}
		catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
