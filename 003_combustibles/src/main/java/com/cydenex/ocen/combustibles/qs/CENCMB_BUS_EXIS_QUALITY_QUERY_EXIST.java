/*
 * Runs one fixed read-only SQL query that returns the CENCMB_CALIDAD_EXISTENCIAS rows of a single
 * CENCMB_EXISTENCIAS record. It keeps only parameters of tests with COD_TIPO_TEST 'PRI' that are
 * linked to CENCMB_DATOS_NIVEL_AGR rows in the CENBDE_ELEMENTOS hierarchy reached from a given
 * COD_EMPRESA. A caller uses init or setConnection, then execute, which prepares the statement on
 * a pooled or supplied connection, binds four numeric arguments and stores the open ResultSet.
 * getResultSet or getResults then read that ResultSet, and closeStatements closes the statement
 * and returns any pooled connection. Connection, statement and result live in fields, so an
 * instance serves one query at a time.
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

public class CENCMB_BUS_EXIS_QUALITY_QUERY_EXIST implements  IExecutorMethod
{
//Errors values
	private static final long					QUERY_IDS_NOMATCH = 6;
	/**
	 * Error codes for the exceptions: 6 when the argument vector does not hold exactly one block,
	 * 13 when getResultSet is asked for a name other than the one stored by executeQuerys.
	 */
	private static final long					QUERY_ID_NOTFOUND = 13;
//Global values
	private String							strError = null;
	private String							strMethodName = null;
	/**
	 * A Vector with exactly one element, itself a Vector of four numeric strings; prepare checks
	 * the outer size and executeQuerys checks the inner one.
	 */
	private Vector							vArguments = null;
	/**
	 * Null until a query succeeds, then a one-element Vector whose entry is a two-element Vector
	 * holding the query name and its open ResultSet.
	 */
	private Vector							vResultSet = null;
	/**
	 * True once a caller has supplied a connection; from then on openConnections and
	 * closeConnections never touch conndbcencom, so the caller must close it.
	 */
	private boolean							bSetConnection = false;
	
//JDBC values
	private PreparedStatement				ps0 = null;
	
//Connection values
	private Pool							refPool = Pool.getInstance();
	/**
	 * Either borrowed from the pool under the name dbcencom or supplied through setConnection;
	 * null while no pooled connection is held.
	 */
	private Connection					 	conndbcencom = null;

  /**
   * Keeps only the method name and arguments; the user, profile and locale values are not used,
   * and no connection is opened until execute.
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName,long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  /**
   * Returns any pooled connection already held before adopting the caller's one; a null argument
   * changes nothing.
   */
  public void setConnection(Connection conn)
  {
    if (conn != null)
    {
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }

  /**
   * Reports a single limit of 0, the same value prepare passes to setMaxRows, which JDBC treats as
   * no row limit.
   */
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String strQueryName)
    throws NameNotFoundException
  {
    // Valid only after a successful execute, because vResultSet is null before then.
    if (strQueryName.equals("CENCMB_GET_EXIS_RESULT_QUALITY_QUERY")) return (ResultSet)((Vector)vResultSet.get(0)).get(1);

		throw new NameNotFoundException(QUERY_ID_NOTFOUND, strQueryName);
	}

	public boolean execute()
		throws GcqsQuerySystemException
	{
	  return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Uses the arguments stored by init and does not close an earlier statement or connection
	 * first.
	 */
	public boolean execute(int nBrowseMode)
		throws GcqsQuerySystemException
	{
		boolean bOk = false;
		try
		{
  // Preparing staements to execute
			prepare(nBrowseMode);

			bOk = executeQuerys();
		}
		catch (GcqsQuerySystemException gcex)
		{
			throw gcex;
		}
		catch (SQLException sqlex)
		{
			// SQL failures from prepare, including a failed connection open, are rewrapped with
			// code -1.
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		
		return bOk;
	}

	public boolean execute(String strMethod, Vector vArgumentsParam)
		throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
		throws GcqsQuerySystemException
	{
	  boolean bOk = false;
		try
		{
			// Closes the previous statement and returns a pooled connection, so prepare borrows a
			// fresh one; a failure here aborts the call as a code -1 error.
			closeStatements();

  		strMethodName = strMethod;
  		vArguments = vArgumentsParam;

  // Preparing statements to execute
			prepare(nBrowseMode);
			bOk = executeQuerys();
		}
		catch (GcqsQuerySystemException gcex)
		{
			throw gcex;
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		
		return bOk;
	}

	public Vector getResults()
	{
		return vResultSet;
	}

	public void closeStatements()
		throws SQLException
	{
	  boolean bError = false;
		strError = new String();
		
  // Storing statement errors
    try
    {
		  if (ps0 != null) ps0.close();
    }
    catch (SQLException sqlex)
    {
	    strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
	    bError = true;
    }
    
  	// Cleared even when close failed, so a later call does not close the same statement again.
  	ps0 = null;

  // Closing connection to the database
		if (bError || !closeConnections()) throw new SQLException(strError);
  }

  private void prepare(int nBrowseMode)
    throws SQLException, GcqsQuerySystemException
  {
    if (vArguments.size() != 1) throw new GcqsQuerySystemException(QUERY_IDS_NOMATCH, "Arguments blocks and number queries do not match");

  // Opening the connection to the database
		if (!openConnections()) throw new SQLException(strError);

    // Binds in order: 1 the N_EXISTENCIAS value; 2 the COD_EMPRESA whose element starts a CONNECT
    // BY walk from each row to the row whose COD_FUNCIONAL is its COD_FUNCIONAL_PADRE; 3 the
    // COD_TIPO_COMBUSTIBLE, matched where NIVEL_AGREGACION is 1; 4 the COD_SUBTIPO_COMBUSTIBLE,
    // matched where it is 2.
    ps0 = conndbcencom.prepareStatement(
    "SELECT CENCMB_CALIDAD_EXISTENCIAS.N_CALIDAD_EXISTENCIAS N_CALIDAD_RESULTADOS "
    + ",    CENCMB_CALIDAD_EXISTENCIAS.N_EXISTENCIAS "
    + ",    CENCMB_CALIDAD_EXISTENCIAS.OPTIMIST_LOCK "
    + ",    CENCMB_CALIDAD_EXISTENCIAS.COD_PARAMETRO "
    + ",    CENCMB_CALIDAD_EXISTENCIAS.RESULTADO "
    + ",    CENCMB_CALIDAD_EXISTENCIAS.FACTOR_HUMEDAD "
    + ",    CENCMB_CALIDAD_EXISTENCIAS.COD_UNIDAD "
    + "  FROM CENCMB_CALIDAD_EXISTENCIAS "
    + ", CENCMB_EXISTENCIAS "
    + "  WHERE CENCMB_EXISTENCIAS.N_EXISTENCIAS = ? "
    + "  AND CENCMB_CALIDAD_EXISTENCIAS.N_EXISTENCIAS = CENCMB_EXISTENCIAS.N_EXISTENCIAS "
    + "  AND CENCMB_CALIDAD_EXISTENCIAS.COD_PARAMETRO IN "
    + "  ( SELECT CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO "
    + "  FROM CENCMB_DATOS_NIVEL_AGR "
    + ", CENCMB_PARAM_TEST_CALIDAD "
    + ", CENCMB_TEST_CALIDAD_NIVEL_AGR "
    + ", CENBDT_V_TIPO_COMBUSTIBLE "
    + ",   ( "
    + "  SELECT  "
    + "  ID_SECUENCIAL_ELEMENTOS "
    + "  FROM "
    + "  \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS "
    + "  \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU "
    + "  \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) "
    + "  \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL "
    + "  ) ELEMENTOS "
    + "  WHERE "
    + "  CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND "
    + "  CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE = CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE "
    + "  AND ( ( CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION = 1 AND CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE = ? ) "
    + "  OR ( CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION = 2 AND CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE = ? ) ) "
    + "  AND CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR = CENCMB_TEST_CALIDAD_NIVEL_AGR.N_DATOS_NIVEL_AGR "
    + "  AND CENCMB_TEST_CALIDAD_NIVEL_AGR.COD_TIPO_TEST = 'PRI' "
    + "  AND CENCMB_TEST_CALIDAD_NIVEL_AGR.N_TEST_CALIDAD = CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD )"
    , nBrowseMode, ResultSet.CONCUR_READ_ONLY );

    ps0.setMaxRows(0);
  }

  private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		
  // If connection is not externally defined
		if (!bSetConnection)
		{
  // Obtaining a connection to database dbcencom
		  try
		  {
  			// The class name is passed as the second pool argument here and again when freeing.
  			if (conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_BUS_EXIS_QUALITY_QUERY_EXIST");
  		}
  		catch (Exception excp)
  		{
            strError = strError + "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
      }
		}

		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		
  // If connection is not externally defined
		if (!bSetConnection)
		{
  // Freeing connection to database dbcencom
		  try
		  {
  		    if (conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_BUS_EXIS_QUALITY_QUERY_EXIST", conndbcencom);
        }
  		  catch (Exception excp)
  		  {
     		    strError = strError + "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
        }
        
        // Cleared even when freeing fails, so the next openConnections borrows anew.
        conndbcencom = null;
		}

		return bOk;
	}

	private boolean executeQuerys()
    	throws GcqsQuerySystemException
	{
	    boolean bOk = false;
		Vector vQueryArgument = null;
		Vector vResultSetAux = new Vector(1);

	  	try
	  	{
  	// Instantiating invocated queries
			vQueryArgument = (Vector)vArguments.get(0);

			// Each string is parsed as a double and truncated to a long, so "42" and "42.9" both
			// bind 42; a null, non-numeric or non-String value fails and the last catch rewraps it
			// with code -2.
			if (vQueryArgument.size() != 4) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
  		ps0.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
  		ps0.setLong(2, (new Double((String)vQueryArgument.get(1))).longValue());
  		ps0.setLong(3, (new Double((String)vQueryArgument.get(2))).longValue());
  		ps0.setLong(4, (new Double((String)vQueryArgument.get(3))).longValue());

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_EXIS_RESULT_QUALITY_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			// vResultSet is replaced only after the query has run, so a failed call leaves the
			// previous result in place.
			vResultSetAux.add(0, vResultSetQuery);

  	// Storing the result sets of the queries
	        vResultSet = vResultSetAux;
	  		
  	  		bOk = true;
	  	}
  		catch (SQLException sqlex)
  		{
			throw new GcqsQuerySystemException(-1, sqlex.toString());
  		}
  		catch (GcqsQuerySystemException gcex)
  		{
  			throw gcex;
  		}
  		catch (Exception ex)
  		{
			throw new GcqsQuerySystemException(-2, ex.toString());
  		}
	  	
	  	return bOk;
	}
}
