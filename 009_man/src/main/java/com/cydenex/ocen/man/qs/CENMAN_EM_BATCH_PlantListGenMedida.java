/*
 * Lists rows of CENMAN_EM_PLANTILLAS joined to CENMAN_EM_PLANT_GEN_MEDIDA, CENMAN_EM_CONDICION_GEN
 * and CENBDM_V_MEDIDAS whose FEC_PROX_GEN falls on or before a given date. No node filter is
 * applied. execute calls prepare to check the arguments, get a connection and compile ps0, then
 * executeQuerys to bind the single date string. The open ResultSet is kept in vResultSet for
 * getResults and getResultSet. A connection passed to setConnection replaces the shared Pool for
 * the rest of the object's life and is never freed here.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_BATCH_PlantListGenMedida implements IExecutorMethod
{

	private String strError = null;

	private String strMethodName = null;

	private Vector vArguments = null;

	private Vector vResultSet = null;

	/**
	 * While false, connections are taken from and returned to the Pool. Once setConnection makes
	 * it true, it never goes back.
	 */
	private boolean bSetConnection = false;

	private String strLanguageUser = null;

	/**
	 * Holds the ResultSet that getResultSet returns, so closing or re-preparing the statement ends
	 * that result under JDBC.
	 */
	private java.sql.PreparedStatement ps0 = null;

	//Attributes
	private Pool refPool = Pool.getInstance();

	//DB Connections
	private java.sql.Connection conndbcenman = null;

	public void init(
		String strMethod,
		Vector vArgumentValues,
		long lUserId,
		String strUserName,
		long lProfileId,
		String strLanguage,
		String strCountry)
	{
		this.strMethodName = strMethod;
		// Upper-casing requires a non-null language. The result replaces LAN_i18N in the query
		// text.
		strLanguageUser = strLanguage.toUpperCase();
		this.vArguments = vArgumentValues;
	}

	/**
	 * This method sets a connection
	 *
	 * @return void
	 *
	 * @param conn a connection to be used by methods.
	 */
	public void setConnection(java.sql.Connection conn)
	{
		if (conn != null)
		{
			// A held pool connection is freed first so overwriting the field does not lose it.
			closeConnections(); //If exists a connection, we close it.
			this.conndbcenman = conn;
			this.bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;
	}

	/**
	 * Method getResultSet
	 *
	 * @return java.sql.ResultSet
	 *
	 * @param strQueryName String Query Name
	 *
	 * @exception NameNotFoundException if the query name is unknown
	 *
	 */
	public java.sql.ResultSet getResultSet(String strQueryName)
		throws NameNotFoundException
	{

		// The name must match exactly. The ResultSet sits at index 1 of the first block and exists
		// only after a successful execute.
		if (strQueryName.equals("CENMAN_BATCH_PLANT_LIST_GEN_MEDIDA"))
			return (java.sql.ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(
				13L,
				strQueryName);
	}

	/**
	 * This method invokes execute(BROWSE_FWD)
	 */
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(
		    java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{

		try
		{
			// prepare reuses any connection still held and closes the earlier ps0 itself.
			prepare(nBrowseMode);

			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (java.sql.SQLException ex)
		{
			throw new GcqsQuerySystemException(
				-1L,
				ex.toString());
		}
	}

	/**
	 * This method invokes execute(BROWSE_FWD)
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam)
		throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
		throws GcqsQuerySystemException
	{
		try
		{
			// Releasing statement and pool connection first makes prepare obtain a new connection
			// for the new arguments.
			closeStatements();
			this.strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (java.sql.SQLException ex)
		{
			throw new GcqsQuerySystemException(
				-1L,
				ex.toString());
		}
	}

	public Vector getResults()
	{
		return vResultSet;
	}

	/**
	 * This method closes the statement and the connection to data base
	 *
	 * @return void
	 *
	 * @exception SQLException if there is a problem in data base.
	 *
	 */
	public void closeStatements() throws java.sql.SQLException
	{
		strError = new String();
		boolean bError = false;

		try
		{

			if (ps0 != null
				)
			{
				ps0.close();
			}
		}
		catch (SQLException sqlex)
		{
			strError +=
				"Msg="
					+ sqlex.getMessage()
					+ ", Error code="
					+ sqlex.getErrorCode()
					+ ", State="
					+ sqlex.getSQLState()
					+ "\r\n";
			bError = true;
		}

		// Set to null even after a failed close, so it is not closed again.
		ps0 = null;

		// closeConnections runs even when the statement close failed, and both kinds of failure
		// raise a SQLException.
		if (bError || !closeConnections())
			throw new SQLException(strError);

	}

	private void prepare(int nBrowseMode)
		throws java.sql.SQLException, GcqsQuerySystemException
	{
		// A block count other than one fails with code 6 before any connection is requested.
		if (this.vArguments.size() != 1)
			throw new GcqsQuerySystemException(
				6L,
				"Arguments blocks and number queries do not match");

		if (! openConnections())
		{
			throw new SQLException(strError);
		}

		//Query 0:CENMAN_BATCH_PLANT_LIST_GEN_MEDIDA
		String sQueryToken0 =
			 "SELECT CENMAN_EM_PLANTILLAS.ID_PLANTILLA AS ID_ACCION_MTO"
			+" , CENMAN_EM_PLANTILLAS.OPTIMIST_LOCK"
			+" , CENBDM_V_MEDIDAS.VALOR"
			+"   FROM CENMAN_EM_PLANTILLAS"
			+" , CENMAN_EM_PLANT_GEN_MEDIDA"
			+" , CENMAN_EM_CONDICION_GEN"
			+" , CENBDM_V_MEDIDAS"
			+" ,   CENMAN_EM_PLANT_COMPRENDIDAS"
			+"   WHERE CENMAN_EM_PLANT_GEN_MEDIDA.FEC_PROX_GEN <= TO_DATE ( ? , 'YYYY-MM-DD' )"
			+"   AND CENMAN_EM_PLANTILLAS.NUM_TAREA=0"
			+"   AND CENMAN_EM_PLANTILLAS.COD_ESTADO='A'"
			+"   AND CENMAN_EM_PLANT_GEN_MEDIDA.ID_PLANTILLA=CENMAN_EM_PLANTILLAS.ID_PLANTILLA"
			+"   AND CENMAN_EM_CONDICION_GEN.FLG_GEN_AUTO = 1"
			+"   AND CENMAN_EM_CONDICION_GEN.ID_CONDIC_GEN = CENMAN_EM_PLANTILLAS.ID_CONDIC_GEN"
			+"   AND CENMAN_EM_PLANT_GEN_MEDIDA.COD_MEDIDA = CENBDM_V_MEDIDAS.COD_MEDIDA"
			+"   AND CENMAN_EM_PLANT_COMPRENDIDAS.ID_PLANTILLA ( + ) = CENMAN_EM_PLANTILLAS.ID_PLANTILLA"
			+"   ORDER BY ID_PLANT_COMP ASC"
			+" , CENMAN_EM_PLANTILLAS.COD_ACCION_MTO"
			+" , CENMAN_EM_PLANTILLAS.NUM_TAREA" ;


		// The query above has one placeholder, the cut-off date as YYYY-MM-DD. Templates without a
		// CENMAN_EM_PLANT_COMPRENDIDAS row survive the (+) outer join.
		sQueryToken0 =
			replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

		if (this.ps0 != null)
			this.ps0.close();
		// The browse mode comes from the caller, for example TYPE_FORWARD_ONLY from the
		// no-argument execute, and the concurrency is always read-only.
		this.ps0 =
			this.conndbcenman.prepareStatement(
				sQueryToken0,
				nBrowseMode,
				java.sql.ResultSet.CONCUR_READ_ONLY);
		// no limit on the number of rows
		ps0.setMaxRows(0);

	}

	public static String replaceLanguage(
		String aInput,
		String aOldPattern,
		String aNewPattern)
	{

		// Without this guard an empty pattern would match at the same index forever.
		if (aOldPattern.equals(""))
		{
			return aInput;
		}

		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		// Non-overlapping, left-to-right replacement. For example, "X LAN_i18N Y" with "EN" gives
		// "X EN Y".
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
		{
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);

			startIdx = idxOld + aOldPattern.length();
		}
		result.append(aInput.substring(startIdx));

		return result.toString();
	}

	/**
	 * This method opens the connection to data base
	 *
	 * @return boolean 
	 *
	 */
	private boolean openConnections()
	{
		boolean bOk = true;

		//Connecting with the server
		strError = new String();

		if (!this.bSetConnection)
		{
			try
			{
				// Reuses a pool connection that has not yet been freed.
				if (conndbcenman == null)
				{
					conndbcenman =
						refPool.getConnection(
							"dbcenman",
							"CENMAN_EM_BATCH_PlantListGenMedida");

				}
			}
			catch (Exception excp)
			{
				strError += new String("Msg=" + excp.getMessage() + "\r\n");
				bOk = false;
			}
		}

		return bOk;
	}

	/**
	 * This method closes the connection to data base
	 *
	 * @return boolean 
	 *
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;

		strError = new String();

		if (!this.bSetConnection)
		{
			//Disconnection of the server
			try
			{
				if (conndbcenman != null)
				{
					refPool.freeConnection(
						"dbcenman",
						"CENMAN_EM_BATCH_PlantListGenMedida",
						conndbcenman);
				}
			}

			catch (Exception excp)
			{
				strError += new String("Msg=" + excp.getMessage() + "\r\n");
				bOk = false;
			}

			// Cleared after freeing, or after a failed free, so the next open fetches a new
			// connection.
			conndbcenman = null;
		}

		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = null;
			Vector vResultSetQuery = null;

			vQueryArgument = (Vector) vArguments.get(0);

			// Exactly one value, the date, is allowed. Any other count fails with code 1.
			if (vQueryArgument.size() != 1)
			{
				throw new GcqsQuerySystemException(
					1L,
					"Invalid number of arguments");
			}

			// A value that is not a String causes a ClassCastException, reported as code -2.
			ps0.setString(1, (String) vQueryArgument.get(0));

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_BATCH_PLANT_LIST_GEN_MEDIDA");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Replaced only after the query succeeds, so earlier results survive a failure.
			vResultSet = vResultSetAux;

			return true;

		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(
				-1L,
				sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException(
				-2L,
				ex.toString());
		}

	}

}
