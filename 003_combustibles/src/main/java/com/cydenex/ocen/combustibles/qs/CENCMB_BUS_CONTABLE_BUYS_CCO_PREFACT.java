/*
 * Runs three read-only SQL queries against the "dbcencom" database and hands back their result
 * sets by query name. The caller supplies three argument blocks, through init or the execute
 * overload that takes them. Each block is a numeric key plus a from-date and a to-date in
 * YYYY-MM-DD form. execute prepares all three statements on a pooled or caller-supplied
 * connection, binds each block in turn and stores the results in vResultSet as name/ResultSet
 * pairs. getResultSet reads those pairs, and closeStatements closes the statements and returns a
 * pooled connection to the pool.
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

//Instance variables

public class CENCMB_BUS_CONTABLE_BUYS_CCO_PREFACT implements  IExecutorMethod 
{
	/**
	 * Collects error text from the open, close and statement-close helpers; openConnections and
	 * closeConnections reset it on entry, so it only holds the most recent helper's errors.
	 */
	private String		strError = null;
	private String		strMethodName = null;
	/**
	 * Must hold exactly three Vectors, one per query in fixed order, each with three Strings: key,
	 * from-date, to-date.
	 */
	private Vector vArguments = null;
	/**
	 * Null until a successful execute; then three two-element Vectors at indexes 0, 1 and 2, each
	 * holding [query name, ResultSet].
	 */
	private Vector vResultSet = null;
	
	/**
	 * Once true, openConnections and closeConnections leave conndbcencom alone, so a
	 * caller-supplied connection is neither replaced from the pool nor freed to it.
	 */
	private boolean	bSetConnection = false;
	
	//QuerySystem attributes
	
	private PreparedStatement psPrefactClose = null;
	private PreparedStatement psPrefactDesvClose = null;
	private PreparedStatement psFactDesv = null;

	//Reference to Pool

	private Pool			refPool = Pool.getInstance();

	//Connections
	
	private Connection	conndbcencom = null;

	//Initialization
	
	public void init(java.lang.String strMethod, java.util.Vector vArgumentValues, long lUserId, java.lang.String strUserName, long lProfileId, java.lang.String strLanguage, java.lang.String strCountry)
	{
		// Only the method name and argument blocks are kept; the user, profile, language and
		// country values are not stored. Statements are prepared later, by execute.
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
		//Connection

		if (conn != null)
		{
			// Called while bSetConnection may still be false, so a connection earlier taken from
			// the pool is freed before the caller's one replaces it. A null argument is ignored
			// and changes nothing.
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		//Max number of records

		Vector vMaxNumberOfRecords = new Vector(3);

		// One zero per query, in the same order as the statements; it matches setMaxRows(0), which
		// in JDBC means no row limit.
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));

		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		//QuerySystem

		if (strQueryName.equals("CENCMB_GET_PAY_PREFACT_CLOSE_QUERY"))
		{
			// Indexes follow the order in which executeQuerys fills vResultSet. The lookup only
			// works after a successful execute, since vResultSet is null before that.
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		else
			if (strQueryName.equals("CENCMB_GET_PAY_PREFACT_DESV_CLOSE_QUERY"))
			{
				return (ResultSet)((Vector)vResultSet.get(1)).get(1);
			}
			else
				if (strQueryName.equals("CENCMB_GET_PAY_FACT_DESV_QUERY"))
				{
					return (ResultSet)((Vector)vResultSet.get(2)).get(1);
				}
				else
				{
					// Any other name raises NameNotFoundException with code 13.
					throw new NameNotFoundException(13, strQueryName);
				}
	}

	//execute
	public boolean execute() throws GcqsQuerySystemException
	{
		// Defaults to a forward-only cursor.
		return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Uses the method name and argument blocks stored by init. The statements already held
			// are not closed first, unlike the overload that takes new arguments.
			prepare(nBrowseMode);

			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			// A SQLException from prepare is wrapped with code -1 and its text.
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public boolean execute(java.lang.String strMethod, java.util.Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(java.lang.String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Closes the previous statements and, for a pooled connection, frees it so prepare
			// takes a fresh one. If a close fails, the exception is wrapped as code -1 and the new
			// method name and arguments are not stored.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare(nBrowseMode);

			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public java.util.Vector getResults()
	{
		//getResults

		return vResultSet;
	}

	/**
	 * Each statement is closed in its own try, so one failure does not skip the rest. Each
	 * reference is nulled either way, and each failure appends its message, vendor error code and
	 * SQL state to strError.
	 */
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;

		//closeStatements

		try
		{
			if (psPrefactClose != null) psPrefactClose.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psPrefactClose = null;
		try
		{
			if (psPrefactDesvClose != null) psPrefactDesvClose.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psPrefactDesvClose = null;
		try
		{
			if (psFactDesv != null) psFactDesv.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psFactDesv = null;
		// Because of the short-circuit, closeConnections runs only when all three closes
		// succeeded. Otherwise the SQLException carries the collected statement errors.
		if (!bError && closeConnections()) return;
		throw new SQLException(strError);
	}

	//Prepare Statement: prepare the PrepareStatements
	
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// The outer block count is checked before any connection is opened.
		if (vArguments.size() != 3)
		{
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}

		// openConnections returns false only when the pool lookup threw; strError then holds that
		// message.
		if (!openConnections()) throw new SQLException(strError);

		// The browse mode becomes the cursor type, with read-only concurrency. Parameters are the
		// key, then the two dates checked against FEC_HASTA; only version 1 rows in states CAL or
		// CON are returned.
		psPrefactClose = conndbcencom.prepareStatement("SELECT CENCMB_PREFACTURAS.N_PREFACTURAS ,   CENCMB_PREFACTURAS.COD_PREFAC ,   CENCMB_PREFACTURAS.N_PREFAC_VERSION ,   CENCMB_PREFACTURAS.COD_VERSION ,   CENCMB_PREFACTURAS.N_GRUPO_DESVIOS ,   CENCMB_PREFACTURAS.COD_TIPO_PREF ,   CENCMB_PREFACTURAS.FEC_ALTA ,   CENCMB_PREFACTURAS.FEC_REGUL ,   CENCMB_PREFACTURAS.FEC_HASTA ,   CENCMB_PREFACTURAS.COD_ESTADO ,   CENCMB_PREFACTURAS.IMP_PREFACT ,   CENCMB_PREFACTURAS.N_MONEDA_PREF ,   CENCMB_PREFACTURAS.IMP_PREFACT2 ,   'PRE' TIPO_ENTIDAD   FROM CENCMB_PREFACTURAS   WHERE CENCMB_PREFACTURAS.N_CONCEPTOS_MARCO = ?   AND CENCMB_PREFACTURAS.COD_VERSION = 1   AND CENCMB_PREFACTURAS.COD_ESTADO IN ( 'CAL' , 'CON' )   AND CENCMB_PREFACTURAS.FEC_HASTA BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' )    ORDER BY CENCMB_PREFACTURAS.FEC_HASTA ,   CENCMB_PREFACTURAS.FEC_ALTA ,   CENCMB_PREFACTURAS.FEC_REGUL ,   CENCMB_PREFACTURAS.COD_PREFAC ,   CENCMB_PREFACTURAS.COD_VERSION", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psPrefactClose.setMaxRows(0); 

		// Each group is matched through either N_GRUPO_DESVIOS or N_GRUPO_DESVIOS_RDA of a
		// prefactura, and MES_CONTAB must fall in the date range. DISTINCT collapses a group that
		// several prefacturas point to.
		psPrefactDesvClose = conndbcencom.prepareStatement("SELECT DISTINCT CENCMB_GRUPO_DESVIOS.N_GRUPO_DESVIOS ,   CENCMB_GRUPO_DESVIOS.OPTIMIST_LOCK ,   CENCMB_GRUPO_DESVIOS.COD_DESVIO ,   NULL ASOCIADO ,   CENCMB_GRUPO_DESVIOS.TIPO_DESVIO ,   CENCMB_GRUPO_DESVIOS.FEC_ALTA ,   NULL FEC_REGUL ,   CENCMB_GRUPO_DESVIOS.MES_CONTAB ,   CENCMB_GRUPO_DESVIOS.COD_ESTADO ,   NULL IMPORTE1 ,   CENCMB_GRUPO_DESVIOS.IMP_DESVIO ,   'DES' TIPO_ENTIDAD   FROM CENCMB_GRUPO_DESVIOS , CENCMB_PREFACTURAS   WHERE (CENCMB_PREFACTURAS.N_GRUPO_DESVIOS = CENCMB_GRUPO_DESVIOS.N_GRUPO_DESVIOS OR    CENCMB_PREFACTURAS.N_GRUPO_DESVIOS_RDA = CENCMB_GRUPO_DESVIOS.N_GRUPO_DESVIOS)   AND CENCMB_PREFACTURAS.N_CONCEPTOS_MARCO = ?   AND CENCMB_PREFACTURAS.COD_ESTADO IN ( 'CAL' , 'GEN' , 'CON' )   AND CENCMB_GRUPO_DESVIOS.MES_CONTAB BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) "
		   + "   AND TO_DATE ( ? , 'YYYY-MM-DD' )   ORDER BY CENCMB_GRUPO_DESVIOS.MES_CONTAB , CENCMB_GRUPO_DESVIOS.FEC_ALTA , CENCMB_GRUPO_DESVIOS.COD_DESVIO", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psPrefactDesvClose.setMaxRows(0); 

		// Keeps groups reached through CENCMB_FACTURAS that no prefactura and no CENCMB_COMPR_PAGO
		// row references, filtered by state and by MES_CONTAB in the date range.
		psFactDesv = conndbcencom.prepareStatement("SELECT DISTINCT CENCMB_GRUPO_DESVIOS.N_GRUPO_DESVIOS ,   CENCMB_GRUPO_DESVIOS.OPTIMIST_LOCK ,   CENCMB_GRUPO_DESVIOS.COD_DESVIO ,   NULL ASOCIADO ,   CENCMB_GRUPO_DESVIOS.TIPO_DESVIO ,   CENCMB_GRUPO_DESVIOS.FEC_ALTA ,   NULL FEC_REGUL ,   CENCMB_GRUPO_DESVIOS.MES_CONTAB ,   CENCMB_GRUPO_DESVIOS.COD_ESTADO ,   NULL IMPORTE1 ,   CENCMB_GRUPO_DESVIOS.IMP_DESVIO ,   'DES' TIPO_ENTIDAD   FROM CENCMB_GRUPO_DESVIOS , CENCMB_FACTURAS   WHERE CENCMB_FACTURAS.N_CONCEPTOS_MARCO = ?   AND CENCMB_FACTURAS.N_GRUPO_DESVIOS = CENCMB_GRUPO_DESVIOS.N_GRUPO_DESVIOS   /*AND CENCMB_GRUPO_DESVIOS.TIPO_DESVIO = 'RFA'*/   AND NOT EXISTS (SELECT NULL FROM CENCMB_PREFACTURAS PF WHERE PF.N_GRUPO_DESVIOS = CENCMB_GRUPO_DESVIOS.N_GRUPO_DESVIOS)   AND NOT EXISTS (SELECT NULL FROM CENCMB_COMPR_PAGO CP WHERE CP.N_GRUPO_DESVIOS = CENCMB_GRUPO_DESVIOS.N_GRUPO_DESVIOS)   AN"
		   + "D CENCMB_GRUPO_DESVIOS.COD_ESTADO IN ( 'CAL' , 'GEN' , 'CON' )   AND CENCMB_GRUPO_DESVIOS.MES_CONTAB BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' )   ORDER BY CENCMB_GRUPO_DESVIOS.MES_CONTAB , CENCMB_GRUPO_DESVIOS.FEC_ALTA , CENCMB_GRUPO_DESVIOS.COD_DESVIO", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psFactDesv.setMaxRows(0); 

	}

	//OpenConnection
	
	private boolean openConnections()
	{
		boolean		bOk = true;
		strError = new String();
		if (!bSetConnection)
		{
			try
			{
				// An existing connection is reused; the pool is asked only when none is held.
				if (conndbcencom == null)
				{
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_BUS_CONTABLE_BUYS_CCO_PREFACT");
				}
			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	//CloseConnection
	
	private boolean closeConnections()
	{
		boolean		bOk = true;
		strError = new String();
		if (!bSetConnection)
		{
			try
			{
				if (conndbcencom != null)
				{
					// Freed under the same pool name and label used in openConnections.
					refPool.freeConnection("dbcencom", "CENCMB_BUS_CONTABLE_BUYS_CCO_PREFACT", conndbcencom);
				}
			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Nulled even when freeing fails, so the next openConnections asks the pool again.
			conndbcencom = null;
		}
		return bOk;
	}

	//QuerySystem Methods
	
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		boolean				bReturn = false;

		try
		{
			// Results are built locally and assigned to vResultSet only after all three queries
			// run, so any failure leaves the previous results in place.
			Vector vResultSetAux = new Vector(3);
			Vector vResultSetQuery;


			//CENCMB_GET_PAY_PREFACT_CLOSE_QUERY
			
			Vector vQueryArgument = (Vector)vArguments.get(0);
			if (vQueryArgument.size() != 3)
			{
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			}
			// The key is parsed as a double and truncated: "123" and "123.0" both bind 123, and
			// "12.9" binds 12. A non-numeric, null or non-String value ends in the generic catch
			// as code -2.
			psPrefactClose.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
			// Dates are bound as text and converted by TO_DATE in SQL, so a malformed date fails
			// at executeQuery as a SQLException, code -1.
			psPrefactClose.setString(2, (String)vQueryArgument.get(1)); // fec_desde
			psPrefactClose.setString(3, (String)vQueryArgument.get(2)); // fec_hasta

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_PAY_PREFACT_CLOSE_QUERY");
			vResultSetQuery.add(1, psPrefactClose.executeQuery());
			
			vResultSetAux.add(0,vResultSetQuery);

			//CENCMB_GET_PAY_PREFACT_DESV_CLOSE_QUERY
			
			Vector vQueryArgument1 = (Vector)vArguments.get(1);
			// Each block is checked only when its turn comes, so a bad second block throws after
			// the first query has already run.
			if (vQueryArgument1.size() != 3)
			{
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			}
			psPrefactDesvClose.setLong(1, (new Double((String)vQueryArgument1.get(0))).longValue());
			psPrefactDesvClose.setString(2, (String)vQueryArgument1.get(1)); // fec_desde
			psPrefactDesvClose.setString(3, (String)vQueryArgument1.get(2)); // fec_hasta

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_PAY_PREFACT_DESV_CLOSE_QUERY");
			vResultSetQuery.add(1, psPrefactDesvClose.executeQuery());
			
			vResultSetAux.add(1,vResultSetQuery);

			//CENCMB_GET_PAY_FACT_DESV_QUERY
			
			Vector vQueryArgument2 = (Vector)vArguments.get(2);
			if (vQueryArgument2.size() != 3)
			{
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			}
			psFactDesv.setLong(1, (new Double((String)vQueryArgument2.get(0))).longValue());
			psFactDesv.setString(2, (String)vQueryArgument2.get(1)); // fec_desde
			psFactDesv.setString(3, (String)vQueryArgument2.get(2)); // fec_hasta

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_PAY_FACT_DESV_QUERY");
			vResultSetQuery.add(1, psFactDesv.executeQuery());
			
			vResultSetAux.add(2,vResultSetQuery);

			vResultSet = vResultSetAux;

			bReturn = true;
		}
		catch(SQLException sqlex)
		{
			// Database errors map to code -1, keeping the driver's text.
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(Exception ex)
		{
			// Any other runtime failure, such as a bad cast or number format, maps to code -2.
			throw new GcqsQuerySystemException(-2, ex.toString());
		}

		// Every failure path throws, so this method, and with it each execute overload, either
		// returns true or throws.
		return bReturn;
	}

}
