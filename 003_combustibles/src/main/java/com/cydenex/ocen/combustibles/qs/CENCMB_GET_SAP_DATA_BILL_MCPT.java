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

/**
 * Runs one fixed query and exposes its ResultSet under the name
 * CENCMB_GET_SAP_DATA_BILL_MCPT_QUERY. Results are kept as a one-element vector whose element is
 * the pair [name, ResultSet].
 */
public class CENCMB_GET_SAP_DATA_BILL_MCPT implements IExecutorMethod
{
	// Class var declaration
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;

	private boolean bSetConnection = false;
	private PreparedStatement preparedStatement = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;

	/**
	 * Method declaration
	 * @param strMethod
	 * @param vArgumentValues
	 * @param lUserId
	 * @param strUserName
	 * @param lProfileId
	 * @param strLanguage
	 * @param strCountry
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId,
						   String strUserName, long lProfileId,
						   String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * This method add, to the Class, the JDBC Connection to the database used to the queries
	 * execution
	 * @param conn
	 */
	public void setConnection(Connection conn)
	{
		//If we occur several calls to "setConnection" method, we must close the old connection before allocate the new one.
		if(conn!=null)
		{
			// Only a connection taken from the pool is handed back here. A connection supplied by
			// an earlier call is left open.
			closeConnections();
			conndbcencom = conn;
			// From here on, openConnections and closeConnections never touch the pool, so the
			// caller keeps ownership of this connection.
			bSetConnection = true;
		}
	}

	/**
	 * Method returns a vector with the maximum of records, that the user in the GCQS wants to show in a page
	 * @return Vector
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Method return the requested ResulSet if this exist.
	 * @param strQueryName
	 * @return ResultSet
	 * @throws NameNotFoundException
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
	    // Throws NullPointerException if called before a successful execute, because vResultSet is
	    // still null. The name must match the one stored by executeQuerys exactly.
	    if(strQueryName.equals("CENCMB_GET_SAP_DATA_BILL_MCPT_QUERY"))    return (ResultSet)(((Vector)vResultSet.get(0)).get(1));
		throw new NameNotFoundException(13L, strQueryName);
	}

	/**
	 * Method returns a boolean with the status of the querys execution, (true - OK | false - NOK)
	 * @return boolean
	 * @throws GcqsQuerySystemException
	 */
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Method returns a vector with the results of executing the querys, ready to use with
	 * getResultSet(strInstructionName)
	 */
	public Vector getResults()
	{
		return vResultSet;
	}

	/**
	 * Method returns a boolean with the status of the querys execution, (true - OK | false - NOK)
	 * @param nBrowseMode
	 * @return boolean
	 * @throws GcqsQuerySystemException
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			// Re-throw application Errors
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
	 * Method returns a boolean with the status of the querys execution, (true - OK | false - NOK)
	 * @param strMethod
	 * @param vArgumentsParam
	 * @return boolean
	 * @throws GcqsQuerySystemException
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Method returns a boolean with the status of the querys execution, (true - OK | false - NOK)
	 * @param strMethod
	 * @param vArgumentsParam
	 * @param nBrowseMode
	 * @return boolean
	 * @throws GcqsQuerySystemException
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Closing the old statement also closes the ResultSet it produced. A pool connection
			// is returned here and taken again by prepare.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			// Re-throw application Errors
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
	 * Method to close all the executed querys and free their resources
	 * @throws java.sql.SQLException
	 */
	public void closeStatements()
	throws SQLException
	{
		strError = new String();
		boolean bError = false;

		try {if(preparedStatement != null)  preparedStatement.close();}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() +
						", Error code=" + sqlex.getErrorCode() +
						", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		// Cleared even when close failed, so a later call never tries to close it again.
		preparedStatement = null;

		// Because of the short-circuit, the connection is released only when the statement closed
		// without error.
		if(bError || !closeConnections())  throw new SQLException(strError);
	}


	//	=========================================================================
	//	OwnClass Methods
	//	=========================================================================

	/**
	 * This methoss prepared all the instructions that can be executed
	 * @param nBrowseMode
	 * @throws java.sql.SQLException
	 * @throws GcqsQuerySystemException
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
	    // Check that number of queries are a number in the array arguments
	    if(vArguments.size() != 1)
	    {
	    	// Code 6 means the outer vector does not hold exactly one argument block. A null
	    	// vArguments fails here with a NullPointerException, which execute does not wrap.
	    	throw new GcqsQuerySystemException(6L,
	    									   "Arguments blocks and number queries do not match");
	    }

	    if(!openConnections())  throw new SQLException(strError);
	   	// There are seven placeholders: 1 is the parameter code, 2 and 3 are the language, 4 is
	   	// the document type code, and 5 to 7 are the invoice number. Rows with a null COD_IDIOMA
	   	// always match the language. Amounts are absolute and SIGNO carries the sign of IMP_FACT2.
	   	// For example, IMP_FACT2 -100 with VALOR_IVA -21 gives IMPORTE 121, BASE_IVA 100 and SIGNO
	   	// '-'.
	   	String sQuery =
		"select   " +
		"(select CENBDT_V_MONEDAS.DESCRIPCION   " +
		"from CENCMB_PARAM_FUNC_COMB, CENBDT_V_MONEDAS   " +
		"where CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = ? and CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = FACT.COD_EMPRESA and   " +
		"CENBDT_V_MONEDAS.CODIGO = CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM) as DS_MONEDA,   " +
		"(select MONEDAS.DESCRIPCION from CENBDT_V_MONEDAS MONEDAS " +
		"where MONEDAS.CODIGO = FACT.N_MONEDA_FACT) as DS_MONEDA_DOC,   " +
		"(select DESCRIPCION_LARGA from CENBDT_V_ESQUEMAS_CONTABLES   " +
		"WHERE (NVL(CENBDT_V_ESQUEMAS_CONTABLES.COD_IDIOMA, ? ) = ? ) AND CODIGO = ? ) as DES_TIPO_DOCUMENTO,   " +
		"(select CENBDT_V_SUMINISTRADORES.COD_EXTERNO   " +
		"from CENCMB_FACT_MULTICONC_PADRE FACT, CENBDT_V_SUMINISTRADORES   " +
		"where   " +
		"FACT.N_FACT_MULTICONC_PADRE = ? AND   " +
		"CENBDT_V_SUMINISTRADORES.COD_CONTRATA = FACT.N_SUMIN ) as COD_PROVEEDOR_EXT,   " +
		"(select CENBDT_V_SUMINISTRADORES.EMP_CIF   " +
		"from CENCMB_FACT_MULTICONC_PADRE FACT, CENBDT_V_SUMINISTRADORES   " +
		"where   " +
		"FACT.N_FACT_MULTICONC_PADRE = ? AND   " +
		"CENBDT_V_SUMINISTRADORES.COD_CONTRATA = FACT.N_SUMIN ) as CIF_PROVEEDOR,   " +
		"FACT.COD_FACTURA as REFERENCIA,   " +
		"FACT.FEC_FACTURA,   " +
		"FACT.FEC_PAGO,   " +
		"ABS(FACT.IMP_FACT2 + FACT.VALOR_IVA) as IMPORTE,   " +
		"ABS(FACT.IMPORTE_FACT) as IMPORTE_DOC,   " +
		"FACT.TIPO_CAMBIO,   " +
		"DECODE( SIGN(FACT.IMP_FACT2), -1, '-', NULL) AS SIGNO,   " +
		"FACT.COD_CONDICION_PAGO,   " +
		"ROUND (NVL(FACT.PORCENTAJE_IVA,0) , 2) AS PORC_IVA ,   " +
		"ABS(FACT.IMP_FACT2) AS BASE_IVA,   " +
		"ABS(FACT.VALOR_IVA) AS VALOR_IVA,   " +
		"FACT.N_FACT_MULTICONC_VERSION,   " +
		"FACT.FEC_FACTURA as FEC_EMISION   " +
		"from   " +
		"CENCMB_FACT_MULTICONC_PADRE FACT   " +
		"where   " +
		"FACT.N_FACT_MULTICONC_PADRE = ?";

	    	preparedStatement = conndbcencom.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Zero means no row limit.
		preparedStatement.setMaxRows(0);

	}


	/**
	 * This method open the connection to the database if the Component owns the Connection objetc (Normal behaviour)
	 * @return boolean
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection)
		{
			try
			{
		  		// A pool connection is taken only when none is held, so repeated prepares reuse it
		  		// until closeConnections releases it.
		  		if(conndbcencom==null) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_SAP_DATA_BILL_MCPT");
		  	}
		 	catch(Exception excp)
		 	{
		 		strError += "Msg=" + excp.getMessage() + "\r\n";
		 		bOk = false;
		 	}
	 	}
		return bOk;
	}


	/**
	 * Utiility method to close all connections if the connection is internal
	 * @return boolean
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;

		strError = new String();
		if(!bSetConnection)
		{
			try
			{
				if(conndbcencom!=null)  refPool.freeConnection("dbcencom", "CENCMB_GET_SAP_DATA_BILL_MCPT", conndbcencom);
			}
			catch(Exception excp)
			{ strError += "Msg=" + excp.getMessage() + "\r\n";
			  bOk = false;
			}
			// Nulled even if the release failed, so the next open asks the pool again.
			conndbcencom = null;
		}
		return bOk;
	}


	/**
	 * This method apply the number of parameters on the display queries and execute them.
	 * @return boolean
	 * @throws GcqsQuerySystemException
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
	   	try
		{
		    //Create, read and prepared queries arguments from the vector containing the query's arguments
		    Vector vResultSetAux = new Vector(1);
		    Vector vQueryArgument = (Vector)vArguments.get(0);
		    //Verify the number of arguments of this query
		    if(vQueryArgument.size() != 4)
		    {
				throw new GcqsQuerySystemException(1L,
							  "Invalid number of arguments");
			}
			// Argument 1 is bound twice, as the NVL fallback and as the compared value. Argument 3
			// fills all three invoice-number placeholders.
			preparedStatement.setString(1, (String)vQueryArgument.get(0));
			preparedStatement.setString(2, (String)vQueryArgument.get(1));
			preparedStatement.setString(3, (String)vQueryArgument.get(1));
			preparedStatement.setString(4, (String)vQueryArgument.get(2));
			// Parsed as a Double and truncated, so "12.9" binds 12. A null, non-String or
			// non-numeric argument ends up as error code -2.
			preparedStatement.setLong(5, new Double((String)vQueryArgument.get(3)).longValue());
			preparedStatement.setLong(6, new Double((String)vQueryArgument.get(3)).longValue());
			preparedStatement.setLong(7, new Double((String)vQueryArgument.get(3)).longValue());
		    Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_SAP_DATA_BILL_MCPT_QUERY");
		    vResultSetQuery.add(1, preparedStatement.executeQuery());
		    vResultSetAux.add(0, vResultSetQuery);
		    // Assigned only after the query succeeds, so a failing run leaves the previous results
		    // in place.
		    vResultSet = vResultSetAux;

		    return true;
	    }
	    catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L,
											   sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;   // Re-throw application Errors
		}
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException(-2L,
											   ex.toString());
		}
	}
}
