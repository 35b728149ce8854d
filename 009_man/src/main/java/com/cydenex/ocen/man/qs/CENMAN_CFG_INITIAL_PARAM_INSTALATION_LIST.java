/*
 * Runs one Oracle query over CENMAN_PARAMETRIZACION_INSTALC that returns installation parameters
 * ordered numerically by code, driven through IExecutorMethod in the same way as the other list
 * executors. init stores the language and the argument blocks; execute passes them to prepare,
 * which builds the SQL, widens a NOT IN list to fit an array argument and binds all values before
 * executeQuerys runs the statement. The statement ps0, the connection and the result block are
 * instance state shared across calls, and closeStatements releases the statement and any pooled
 * connection. Type mismatches in the arguments are reported with separate error codes for array
 * and scalar positions.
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

public class CENMAN_CFG_INITIAL_PARAM_INSTALATION_LIST implements IExecutorMethod
{
	private String strError = null;
	private String strMethodName = null;

	private Vector vArguments = null;
	private Vector vResultSet = null;

	/**
	 * True after setConnection; from then on this class neither takes nor returns pooled
	 * connections.
	 */
	private boolean bSetConnection = false;

	private String strLanguageUser = null;

	private PreparedStatement ps0 = null;

	private Pool refPool;
	private Connection conndbcenman = null; 

	public CENMAN_CFG_INITIAL_PARAM_INSTALATION_LIST()
	{
		refPool = Pool.getInstance();
	}

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		// Uppercased for the quoted 'LAN_i18N' literal, so "es" becomes 'ES'.
		strLanguageUser = strLanguage.toUpperCase();

		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			// Must run before the flag is set, so that a pooled connection is still returned to
			// the pool.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		
		// A single 0 for the one query, read as no limit, like setMaxRows(0) in prepare.
		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName)
		throws NameNotFoundException
	{
		if ( strQueryName.equals("CENMAN_CFG_INITIAL_PARAM_INSTALATION_LIST_QUERY") )
		{
			// Requires a prior successful execute; the stored block is [query name, ResultSet].
			return ( (ResultSet)( ( (Vector)vResultSet.get(0) ).get(1) ) ) ;
		}
		else
		{
			throw new NameNotFoundException(13, strQueryName);
		}
	}

	public boolean execute()
		throws GcqsQuerySystemException
	{
		return (execute(ResultSet.TYPE_FORWARD_ONLY));
	}

	public boolean execute(int nBrowseMode)
		throws GcqsQuerySystemException
	{
		try 
		{
			// Needs init to have stored vArguments; all binding happens inside prepare.
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) 
		{
			throw ex;
		}
		catch ( SQLException ex ) 
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam)
		throws GcqsQuerySystemException
	{
		return (execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
		throws GcqsQuerySystemException
	{
		try 
		{
			// Drops the previous statement and pooled connection; prepare takes a connection
			// again.
			closeStatements();

			// the arguments are bound while preparing, so they must be set first
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare(nBrowseMode);

			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) 
		{
			throw ex;
		}
		catch ( SQLException ex ) 
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public Vector getResults()
	{
		return vResultSet;
	}

	public void closeStatements()
		throws SQLException
	{
		strError = new String();
		boolean bError = false;
		try
		{
			if (ps0 != null)
				ps0 .close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}

		ps0 = null;

		// Also reached when ps0.close() failed, so the connection is still released.
		if ( bError || !closeConnections() )
			throw new SQLException(strError);
	}
	
	private void prepare(int nBrowseMode)
		throws SQLException, GcqsQuerySystemException
	{
		// One argument block is required because only one query is built.
		if (vArguments.size() != 1)
		{
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}

		if ( !openConnections() )
			throw new SQLException(strError);

		// queries
		String sQueryToken0 =
			"SELECT "+
			"  ID_PARAMETRO , ID_SECUENCIAL_EMPRESA , COD_PARAMETRO , DESCRIPCION , VALOR , OPTIMIST_LOCK , "+
			"   ( SELECT CENBDT_TRASLATE_VIEWID('M0D', 'DES', CODIGO, 'LAN_i18N') as DESCRIPCION FROM CENBDT_V_EM_PRIORIDAD WHERE COD_PARAMETRO = 8 AND CENBDT_V_EM_PRIORIDAD.CODIGO = VALOR ) AS DESCRIPCION_VALOR , "+
			"   ( DECODE ( VALOR , ? , ? , ? , ? ) ) AS DESCRIPCION_VALOR_2 "+
			"  FROM "+
			"  CENMAN_PARAMETRIZACION_INSTALC "+
			"  WHERE "+
			"   ( "+
			"   ( ID_SECUENCIAL_EMPRESA LIKE ? OR 0 = ? ) AND "+
			"   ( COD_PARAMETRO LIKE ? OR 0 = ? ) AND "+
			"   ( UPPER ( DESCRIPCION ) LIKE UPPER ( ? ) OR 0 = ? ) AND "+
			"   ( UPPER ( VALOR ) LIKE UPPER ( ? ) OR 0 = ? ) ) AND "+
			"  ( COD_PARAMETRO NOT IN(? ) OR 0 = ? ) "+
			"  ORDER BY TO_NUMBER(COD_PARAMETRO)";

		// Done first so that the later NOT IN rewrite works on the final SQL text; the scalar
		// subquery fills DESCRIPCION_VALOR only for COD_PARAMETRO 8 and leaves null elsewhere.
		sQueryToken0 = replaceLanguage( sQueryToken0, "LAN_i18N", strLanguageUser );

    Vector vQueryArgument0;

    vQueryArgument0 = (Vector)vArguments.get(0);

    // 14 entries: twelve scalars at 0 to 11, the string array of excluded codes at 12, and its
    // flag at 13.
    if (vQueryArgument0.size() != 14)
    {
      throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    }

    // verify argument types
		boolean bArrayExpected = false;
		try 
		{
			// Records which kind of value is being cast, so the ClassCastException handler can
			// choose between code 11 and code 12.
			bArrayExpected = true;
			
			//controlo array
			String[] aCodParametro = (String[])vQueryArgument0.get(12);
			// A plain String at index 12 fails this cast and is reported as code 11. An empty
			// array is rejected because "NOT IN( )" would have no values.
			if ( aCodParametro.length == 0 )
			{
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			}

			StringBuffer sbMarks = new StringBuffer();
			// Builds one marker per code; three codes give "?, ?, ?".
			for (int i = 0; i < aCodParametro.length; i++)
			{
				if (i > 0)
					sbMarks.append(", ");
				sbMarks.append("?");
			}
			// The pattern must match the query text exactly, spacing included; with two codes the
			// clause becomes "NOT IN(?, ? )".
			sQueryToken0 = replaceLanguage( sQueryToken0, "NOT IN(? )", "NOT IN(" + sbMarks.toString() + " )" );

			ps0 = conndbcenman.prepareStatement(sQueryToken0);
			ps0 .setMaxRows(0);

			try
			{
				int nIndex = 1;
				bArrayExpected = false;
				// Binding order follows the SQL: four DECODE values, then value/flag pairs for the
				// four filters, where a flag of 0 makes "OR 0 = ?" true and disables that filter.
				ps0.setString(nIndex++, (String)vQueryArgument0.get(0) );
				bArrayExpected = false;
				ps0.setString(nIndex++, (String)vQueryArgument0.get(1) );
				bArrayExpected = false;
				ps0.setString(nIndex++, (String)vQueryArgument0.get(2) );
				bArrayExpected = false;
				ps0.setString(nIndex++, (String)vQueryArgument0.get(3) );
				bArrayExpected = false;
				// Numeric strings pass through Double, so "2.7" binds as 2; non-numeric text
				// becomes an SQLException, which execute reports as code -1.
				ps0.setLong(nIndex++, (new Double((String)vQueryArgument0.get(4))).longValue() );
				bArrayExpected = false;
				ps0.setLong(nIndex++, (new Double((String)vQueryArgument0.get(5))).longValue() );
				bArrayExpected = false;
				ps0.setString(nIndex++, (String)vQueryArgument0.get(6) );
				bArrayExpected = false;
				ps0.setLong(nIndex++, (new Double((String)vQueryArgument0.get(7))).longValue() );
				bArrayExpected = false;
				ps0.setString(nIndex++, (String)vQueryArgument0.get(8) );
				bArrayExpected = false;
				ps0.setLong(nIndex++, (new Double((String)vQueryArgument0.get(9))).longValue() );
				bArrayExpected = false;
				ps0.setString(nIndex++, (String)vQueryArgument0.get(10) );
				bArrayExpected = false;
				ps0.setLong(nIndex++, (new Double((String)vQueryArgument0.get(11))).longValue() );
				// The codes occupy positions 13 to 12+n in array order.
				for (int i = 0; i < aCodParametro.length; i++)
				{
					ps0.setString(nIndex++, aCodParametro[i] );
				}
				bArrayExpected = false;
				// The exclusion flag comes last at position 13+n, for example position 15 for two
				// codes; a flag of 0 keeps every code.
				ps0.setLong(nIndex++, (new Double((String)vQueryArgument0.get(13))).longValue() );
			}
			catch(NumberFormatException nfex)
			{
				// transform to SQLException
				throw new SQLException(nfex.toString());
			}
		}
		catch (ClassCastException ex) 
		{
			// Code 11 means an array was expected at index 12; code 12 means a scalar position
			// held something other than a String.
			throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
		}
	}

	//for language
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	{
	    // An empty pattern would match at every index without advancing, so the input is returned
	    // unchanged.
	    if (aOldPattern.equals("")) {
	      return aInput;
	    }
	   
	    StringBuffer result = new StringBuffer();
	    int startIdx = 0;
	    int idxOld = 0;
	    
	    // Replaces all non-overlapping matches from left to right; prepare uses it both for the
	    // language literal and for the NOT IN markers.
	    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) 
	    {
	      //-- grab a part of aInput which does not include aOldPattern 
	      result.append( aInput.substring(startIdx, idxOld) );
	      
	      //-- add aNewPattern to take place of aOldPattern
	      result.append( aNewPattern );
	      
	      //-- reset the startIdx to just after the current match, to see 
	      //whether there are any further matches     
	      startIdx = idxOld + aOldPattern.length();
	    }

	    //-- the final chunk will go to the end of aInput
	    result.append( aInput.substring(startIdx) );    
	    
	    return result.toString();
	}

	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection)
		{
			try
			{
				if (conndbcenman == null)
				{
					// Only reached when no caller connection was set and none is held yet.
					conndbcenman = refPool.getConnection("dbcenman","CENMAN_CFG_INITIAL_PARAM_INSTALATION_LIST");
				}
			}
			catch( Exception excp )
			{
				strError += "Msg="+excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk = true;

		strError = new String();

		if (!bSetConnection)
		{
			try
			{
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman","CENMAN_CFG_INITIAL_PARAM_INSTALATION_LIST",conndbcenman);
			}
			catch(Exception excp)
			{
				strError += "Msg="+excp.getMessage() + "\r\n";

				bOk = false;
			}

			// Cleared so the next prepare obtains a fresh pooled connection.
			conndbcenman = null;
		}
		return bOk;
	}

	private boolean executeQuerys() 
		throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery = null;

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_CFG_INITIAL_PARAM_INSTALATION_LIST_QUERY");
			// Runs the statement that prepare has already fully bound; the ResultSet is closed
			// together with ps0 in closeStatements.
			vResultSetQuery.add(1, ps0 .executeQuery() );
			vResultSetAux.add(0, vResultSetQuery);
	
			vResultSet = vResultSetAux;

			return true;
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1, sqlex.toString()); 
		}
		catch (Exception ex)
		{
			// Any other runtime failure during execution is reported with code -2.
			throw new GcqsQuerySystemException(-2L, ex.toString()); 
		}
	}
}
