package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/*
 * Obtiene las formulas de un modulo desde CENBDT_FOR
 */

public class CENCMB_FORMULAS_BY_MODULE_METHOD implements isf.domain.gcqs.IExecutorMethod
{

	private String strError = null; // Have the error text
	private String strMethodName = null; // Have the method name
	private Vector vArguments = null; // Have the arguments value
	private Vector vResultSet = null; // Have the result set objects
	private boolean bSetConnection = false; // true if the connections were set from outside
	/**
	 * Set from init in upper case. A null language there throws before any query runs.
	 */
	private String strLanguageUser = null;
	private PreparedStatement preparedStatement = null;
	private Pool refPool = isf.db.Pool.getInstance(); // Connection pool
	private Connection conndbcencom = null;
	
	
	/**
	 * strLanguage must not be null, because toUpperCase is called on it.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName,
						  long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;

	}

	/**
	 * An outside connection replaces and releases any pool connection. It is never released by
	 * this class.
	 */
	public void setConnection( Connection conn )
	{
		if ( conn != null )
		{
			closeConnections();

			conndbcencom = conn;

			bSetConnection = true;
		}
	}

	/**
	 * The 0 here pairs with setMaxRows(0): no limit on returned rows.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);

		vMaxNumberOfRecords.add(0,new Integer(0));

		return vMaxNumberOfRecords;
	}

	/**
	 * vResultSet is [[query name, ResultSet]]. The lookup name differs from the class name and is
	 * case-sensitive. It is null before any execute succeeds.
	 */
	public ResultSet getResultSet(String strQueryName)
													throws isf.domain.gcqs.NameNotFoundException
	{
		if (strQueryName.equals("CENCMB_FORMULAS_BY_MODULE"))
			return (java.sql.ResultSet) ( (Vector) vResultSet.get(0)).get(1);
		else
			throw new isf.domain.gcqs.NameNotFoundException(13L,strQueryName);
	}

	public boolean execute()
								throws isf.util.GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode)
										 throws isf.util.GcqsQuerySystemException
	{
		try
		{
			prepare(nBrowseMode);

			return executeQuerys();

		} catch (isf.util.GcqsQuerySystemException ex)
		{
			throw ex;
		} catch (java.sql.SQLException ex)
		{
			throw new isf.util.GcqsQuerySystemException(-1L,
																									ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam)
											 throws isf.util.GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
										 throws isf.util.GcqsQuerySystemException
	{
		try
		{
			closeStatements();

			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare(nBrowseMode);

			return executeQuerys();

		} catch (isf.util.GcqsQuerySystemException ex)
		{
			throw ex;
		} catch (java.sql.SQLException ex)
		{
			throw new isf.util.GcqsQuerySystemException(-1L,
																									ex.toString());
		}
	}

	public Vector getResults()
	{
		return vResultSet;
	}

	/**
	 * The statement is forgotten even if close fails, and closing it also closes the ResultSet
	 * already handed out.
	 */
	public void closeStatements()
											 throws SQLException
	{
		strError = new String();

		boolean bError = false;

		try
		{
			if (preparedStatement != null) preparedStatement.close();
		} catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
				sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		preparedStatement = null;

		//if any error was produced throw an SQL exception
		if (bError || (closeConnections() == false))
		{
			throw new SQLException(strError);
		}
	}

	private void prepare(int nBrowseMode)
											 throws SQLException, isf.util.GcqsQuerySystemException
	{
		// One argument block is required because only one query is defined.
		if ( vArguments.size() != 1 )
		{
			throw new isf.util.GcqsQuerySystemException(6L,
																									"Arguments blocks and number queries do not match");
		}

		if ( openConnections() == false )
			throw new SQLException(strError);

		/* Query Block 1: Query name: CENCMB_FORMULAS_BY_MODULE */

		String query =
				"SELECT * FROM CENBDT_FOR WHERE COD_FOR_MOD = ?";
				
		//dynamic determination of language
		query=replaceLanguage(query,"LAN_i18N",strLanguageUser);
				
		// The query text holds no LAN_i18N, so replaceLanguage leaves it unchanged here.
		preparedStatement = conndbcencom.prepareStatement(query,
		nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		preparedStatement.setMaxRows(0);
	}
	
	/**
	 * Replaces every non-overlapping occurrence, left to right and case-sensitively. For example
	 * ("A_LAN_i18N_B", "LAN_i18N", "ES") gives "A_ES_B", and input without the pattern comes back
	 * unchanged. A null aOldPattern throws.
	 */
	public static String replaceLanguage(String aInput,String aOldPattern,String aNewPattern)
  {
    // indexOf("") matches at every position without moving startIdx, so without this guard the
    // loop would never end.
    if (aOldPattern.equals(""))
    {
      return aInput;
    }

     StringBuffer result=new StringBuffer();

     //startIdx and idxOld delimit various chunks of aInput; these
     //chunks always end where aOldPattern begins
     int startIdx=0;
     int idxOld=0;

     while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
     {
       //grab a part of aInput which does not include aOldPattern
       result.append(aInput.substring(startIdx, idxOld));
       //add aNewPattern to take place of aOldPattern
       result.append(aNewPattern);

       //reset the startIdx to just after the current match, to see
       //if there are any further matches
       startIdx = idxOld + aOldPattern.length();
     }
     //the final chunk will go to the end of aInput
     result.append(aInput.substring(startIdx));

     return result.toString();
  }

	private boolean openConnections()
	{
		boolean bOk = true;

		strError = new String();

		//If the connection was set from outside, don't need to open it
		if (bSetConnection == false)
		{

			try
			{
				//gets the connection
				if (conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom",
																							 "CENCMB_FORMULAS_BY_MODULE_METHOD");

			} catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	/**
	 * conndbcencom is cleared even when freeing fails; the next open takes a new pool connection.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;

		strError = new String();

		//If the connection was set from outside, don't need to close it
		if (bSetConnection == false)
		{
			try
			{
				if (conndbcencom != null)
					refPool.freeConnection("dbcencom", "CENCMB_FORMULAS_BY_MODULE_METHOD", conndbcencom);
			} catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			conndbcencom = null;
		}

		return bOk;
	}

	/**
	 * Failures map to -1 for SQL, 1 for a wrong argument count and -2 for anything else.
	 */
	private boolean executeQuerys()
													 throws isf.util.GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery;
			Vector vQueryArgument;

			//Execute the query with name CENCMB_FORMULAS_BY_MODULE
			vQueryArgument = (Vector) vArguments.get(0);

			// The one value is the COD_FOR_MOD code as a String, bound with setLong after a Double
			// parse. "7" binds 7, "7.8" binds 7, and a non-numeric or null value becomes code -2.
			if (vQueryArgument.size() != 1)
			{
				throw new isf.util.GcqsQuerySystemException(1L,
																										"Invalid number of arguments");
			}

			//Set the argument in the prepared statement
			preparedStatement.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_FORMULAS_BY_MODULE");
			vResultSetQuery.add(1, preparedStatement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			vResultSet = vResultSetAux;

			return true;

		} catch (java.sql.SQLException sqlex)
		{
			throw new isf.util.GcqsQuerySystemException(-1L,
																									sqlex.toString());
		} catch (isf.util.GcqsQuerySystemException ex)
		{
			throw ex;
		} catch (Exception ex)
		{
			throw new isf.util.GcqsQuerySystemException(-2L,
																									ex.toString());
		}
	}

}
