/*
 * Runs one query that returns change-history rows from CENCMB_HISTORICOS matching any of eleven
 * numeric keys together with a document type, ordered by history number, version and dates. init
 * or execute(String, Vector) stores the arguments; prepare checks that there is exactly one
 * argument block, gets a connection and prepares the statement; executeQuerys binds the block and
 * stores the [name, ResultSet] pair in vResultSet for getResultSet and getResults. A connection
 * passed to setConnection is used as given; otherwise one is borrowed from the "dbcencom" pool and
 * returned by closeStatements.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;


public class CENCMB_INIT_REQUEST_FUELS_HISTORICS implements IExecutorMethod
{
	private String			strError = null;
	private String			strMethodName = null;
	private Vector			vArguments = null;
	private Vector			vResultSet = null;
	/**
	 * Becomes true once setConnection receives a non-null connection, and from then on the pool is
	 * never touched.
	 */
	private boolean	    bSetConnection = false;
	private PreparedStatement	psHistorics = null;


	private Pool			refPool = Pool.getInstance();
	private Connection		conndbcencom = null;



	public CENCMB_INIT_REQUEST_FUELS_HISTORICS() {
	}



	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	} // init



	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			closeConnections();

			conndbcencom = conn;

			bSetConnection = true;
		}
	} // setConnection



	/**
	 * Returns a single zero for the single query, in step with setMaxRows(0), which in JDBC means
	 * no row limit.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector	vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	} // getMaxNumberOfRecords



	/**
	 * vResultSet is null until a successful execute, so call this afterwards.
	 */
	public ResultSet getResultSet(String strQueryName)
		throws NameNotFoundException
	{
		if (strQueryName.equals("CENCMB_GET_SERV_HISTORICS_QUERY"))
		{
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		}
		else
		{
		  throw new NameNotFoundException(13L, strQueryName);
		}
	} // getResultSet



	public boolean execute()
		throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);

	} // execute


	/**
	 * Uses the arguments stored by init; nBrowseMode becomes the statement's ResultSet type.
	 */
	public boolean execute(int nBrowseMode)
		throws GcqsQuerySystemException
	{
		try
		{
			prepare(nBrowseMode);

			return executeQuerys();

		} // try
		catch (GcqsQuerySystemException qsex)
		{
			throw qsex;

		} // catch
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());

		} // catch

	} // execute



	public boolean execute(String strMethod, Vector vArgumentsParam)
		throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);

	} // execute



	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
		throws GcqsQuerySystemException
	{
		try
		{
			// Closes the previous statement and returns any pooled connection; result sets from
			// the previous run become unusable.
			closeStatements();

			// the arguments are checked by prepare
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare(nBrowseMode);

			return executeQuerys();

		} // try
		catch (GcqsQuerySystemException qsex)
		{
			throw qsex;

		} // catch
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());

		} // catch

	} // execute



	public Vector getResults()
	{
		return vResultSet;
	} // getResults



	/**
	 * Throws when closing the statement fails or when returning the pooled connection fails, but
	 * only after the statement reference has been cleared.
	 */
	public void closeStatements()
		throws SQLException
	{
		strError = new String();
		boolean bError = false;
		try
		{
			if( psHistorics != null )
			{
				psHistorics.close();
			}
		} // try
		catch (SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() +
							", Error code=" + sqlex.getErrorCode() +
							", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psHistorics = null;

		if (bError || !closeConnections())
		{
			throw new SQLException(strError);
		}

	} // closeStatements



	private void prepare(int nBrowseMode)
		throws SQLException, GcqsQuerySystemException
	{
		// Exactly one argument block is accepted, since there is only one query.
		if (vArguments.size() != 1)
		{
			throw new GcqsQuerySystemException(6L,
			  "Arguments blocks and number queries do not match");

		} // if

		if (!openConnections())
			throw new SQLException(strError);

		// PREPARE CENCMB_GET_SERV_HISTORICS_QUERY
		psHistorics = conndbcencom.prepareStatement("SELECT   CENCMB_HISTORICOS.N_HISTORICO ,   CENCMB_HISTORICOS.COD_ESTADO ,   DECODE ( CENCMB_HISTORICOS.COD_VERSION , 0 , NULL , CENCMB_HISTORICOS.COD_VERSION ) AS COD_VERSION ,   CENCMB_HISTORICOS.FEC_CAMBIO ,   CENCMB_HISTORICOS.N_USUARIO_PROCESO AS N_USUARIO ,   CENCMB_HISTORICOS.OBSERVACIONES ,   CENCMB_HISTORICOS.MOTIVO_CAMBIO   FROM   CENCMB_HISTORICOS   WHERE    (    ( CENCMB_HISTORICOS.N_CONTRATOS=? )   OR    ( CENCMB_HISTORICOS.N_CONT_SERVICIOS=? )   OR    ( CENCMB_HISTORICOS.N_PETICIONES_COMB=? )   OR    ( CENCMB_HISTORICOS.N_UNIDAD_SUMIN=? )   OR    ( CENCMB_HISTORICOS.N_ENTREGAS=? )   OR    ( CENCMB_HISTORICOS.N_COMPR_PAGO=? )   OR    ( CENCMB_HISTORICOS.N_FACTURAS=? )   OR    ( CENCMB_HISTORICOS.N_FACT_MULTICONC_VERSION=? )   OR    ( CENCMB_HISTORICOS.N_PREFACTURAS=? )   OR    ( CENCMB_HISTORICOS.N_ENTREGAS_LOTE=? )   OR    ( CENCMB_HISTORICOS.N_GRUPO_DESVIOS=? )    )   AND    ( CENCMB_HISTORICOS.COD_TIPO_DOCUMENTO=? )   ORDER BY   CENCMB_HISTORICOS.N_HISTORICO ,   CENCMB_HISTORICOS.COD_VERSION ,   CENCMB_HISTORICOS.FEC_CAMBIO ,   CENCMB_HISTORICOS.FEC_HOR_ACT",nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psHistorics.setMaxRows(0);

	} // prepare



	/**
	 * Borrows only when no external connection is set and none is held; on failure it returns
	 * false with the message in strError.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection)
		{
			try
			{
				if (conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_REQUEST_FUELS_HISTORICS");
			} // try
			catch (Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			} // catch

		} // if

		return bOk;

	} // openConnections



	/**
	 * Clears the reference even when freeing fails, so the next openConnections borrows again.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection)
		{
			try
			{
				if (conndbcencom != null)
					refPool.freeConnection("dbcencom", "CENCMB_INIT_REQUEST_FUELS_HISTORICS", conndbcencom);
			} // try
			catch (Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			} // catch
			conndbcencom = null;

		} // if

		return bOk;

	} // closeConnections



	private boolean executeQuerys()
		throws GcqsQuerySystemException
	{
		try
		{
			Vector	vResultSetAux = new Vector(1);
			Vector	vResultSetQuery = null;

			Vector	vQueryArgument = (Vector) vArguments.get(0);
			// The block must hold exactly eleven strings.
			if (vQueryArgument.size() != 11)
				throw new GcqsQuerySystemException(1L,
							"Invalid number of arguments");

			// Each key string is parsed as a double and then truncated to a long, so "42" and
			// "42.0" both bind 42.
			psHistorics.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());
			psHistorics.setLong(2, (new Double((String) vQueryArgument.get(1))).longValue());
			psHistorics.setLong(3, (new Double((String) vQueryArgument.get(2))).longValue());
			psHistorics.setLong(4, (new Double((String) vQueryArgument.get(3))).longValue());
			psHistorics.setLong(5, (new Double((String) vQueryArgument.get(4))).longValue());
			psHistorics.setLong(6, (new Double((String) vQueryArgument.get(5))).longValue());
			psHistorics.setLong(7, (new Double((String) vQueryArgument.get(6))).longValue());
			psHistorics.setLong(8, (new Double((String) vQueryArgument.get(6))).longValue());
			psHistorics.setLong(9, (new Double((String) vQueryArgument.get(7))).longValue());
			psHistorics.setLong(10, (new Double((String) vQueryArgument.get(8))).longValue());
			psHistorics.setLong(11, (new Double((String) vQueryArgument.get(9))).longValue());
			// The twelfth placeholder, the document type, is bound as a string from entry 10.
			psHistorics.setString(12, (String) vQueryArgument.get(10));

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_SERV_HISTORICS_QUERY");
			vResultSetQuery.add(1, psHistorics.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// vResultSet is replaced only after the query succeeds.
			vResultSet = vResultSetAux;
			return true;
		} // try
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());

		} // catch
		catch (GcqsQuerySystemException gqsex)
		{
			// The argument-count error is rethrown unchanged, so it keeps code 1 instead of being
			// wrapped as -2 by the generic catch below.
			throw gqsex;

		} // catch
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException(-2L, ex.toString());

		} // catch

	} // executeQuerys

} // CENCMB_INIT_REQUEST_FUELS_HISTORICS
