/*
 * Looks up an element's functional code, its three state codes, company and element ids and level
 * in CENBDE_ELEMENTOS, by element id and an optional company id. Arguments arrive through init or
 * the execute overloads that take them. execute runs prepare, which checks the argument shape,
 * gets a connection and builds the statement, and then executeQuerys, which binds the values and
 * stores the result set under the query name. getResultSet and getResults read that stored result,
 * and closeStatements closes the statement and returns a pooled connection.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_BDI_COD_FUNCIONAL_ELEMENTO_IDF implements IExecutorMethod
{
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * True once setConnection has supplied a connection; openConnections and closeConnections then
	 * skip the pool, so the caller keeps ownership of that connection.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	private PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;

	public void init (String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments =  vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws  NameNotFoundException
	{
		// The result sits at index 1 of the first pair built by executeQuerys; before a successful
		// execute vResultSet is null and this line throws a NullPointerException.
		if (strQueryName.equals("CENBDI_BDI_COD_FUNCIONAL_ELEMENTO_IDF"))
			return (ResultSet)((Vector) vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13, strQueryName);
		
	}

	public boolean execute() throws  GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute( int nBrowseMode) throws GcqsQuerySystemException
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
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	public boolean execute (String strMethod, Vector vArgumentsParam) throws  GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute (String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Closes the previous statement and frees a pooled connection, so prepare fetches a
			// fresh one; a failure here is rethrown as code -1.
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
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	public Vector getResults() 
	{
		return vResultSet;
	}

	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;
		try
		{
			if (ps0 != null)
				ps0.close();
		}
		catch (SQLException sqlex) 
		{
			strError += "Msg=" + sqlex.getMessage()+ ", Error code=" + sqlex.getErrorCode()+ ", State=" + sqlex.getSQLState()+ "\r\n";
			bError=true;
		}
		ps0 = null;
		// The connection is released only when the statement closed without error;
		// closeConnections resets strError, so the thrown message comes from whichever step
		// failed.
		if (!bError && !closeConnections() )
			bError = true;

		if (bError)
			throw new SQLException(strError);

	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{

		
	
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

		
		if (!openConnections())
			throw new SQLException(strError);

		String sQueryToken0 = "SELECT COD_FUNCIONAL , COD_ESTADO_ACTIVO , COD_ESTADO_DISPONIBLE , COD_ESTADO_BORRADO,ID_SECUENCIAL_EMPRESA, ID_SECUENCIAL_ELEMENTOS, NUM_NIVEL  "+ 
"  FROM CENBDE_ELEMENTOS "+ 
"  WHERE ID_SECUENCIAL_EMPRESA = NVL ( RTRIM ( ? ) , ID_SECUENCIAL_EMPRESA )  "+ 
"  AND ID_SECUENCIAL_ELEMENTOS = ?";

		sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);
		
		ps0 =conndbcenbdi.prepareStatement(sQueryToken0,  nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);


		
	}

	public static String replaceLanguage(String aInput, String aOldPattern,String aNewPattern)
	{ 
	   // With an empty pattern, indexOf would return startIdx on every pass without advancing it
	   // and the loop would never end, so the input is returned unchanged.
	   if (aOldPattern.equals("")) 
		  return aInput;

	   StringBuffer result = new StringBuffer();

	   int startIdx = 0; int idxOld = 0;
	   // Copies the text before each match, then the replacement, and resumes after the match:
	   // replacing "X" with "YY" in "aXbX" gives "aYYbYY".
	   while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
	   {
		  result.append( aInput.substring(startIdx, idxOld) );
		  result.append( aNewPattern );

		  startIdx = idxOld + aOldPattern.length(); 
	   }
	   result.append( aInput.substring(startIdx) );
	   return result.toString();
	}

	private boolean  openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection)
		{
			try
			{
				if (conndbcenbdi==null)
					conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDI_BDI_COD_FUNCIONAL_ELEMENTO_IDF");
			}
			catch (Exception excp)
				{
					strError += "Msg=" + excp.getMessage() + "\r\n";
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
				if (conndbcenbdi!=null)
				{
					refPool.freeConnection("dbcenbdi","CENBDI_BDI_COD_FUNCIONAL_ELEMENTO_IDF",conndbcenbdi);
				}
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenbdi=null;
		}
		
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);

			Vector vQueryArgument;

			vQueryArgument = (Vector)vArguments.get(0);
			// The single block must hold exactly two strings, company id then element id; any
			// other count raises code 1, and a block count other than one raises code 6 earlier in
			// prepare.
			if (vQueryArgument.size()!=2)
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			ps0.setString(1,	(String)vQueryArgument.get(0));
			ps0.setString(2, ((String)vQueryArgument.get(1)));
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENBDI_BDI_COD_FUNCIONAL_ELEMENTO_IDF");
			vResultSetQuery.add(1,ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
		
			

			vResultSet = vResultSetAux;
		}
		catch (SQLException sqlex) 
		{
			// SQL errors become code -1, anything else, such as a ClassCastException from a
			// non-String argument, becomes -2, and the codes raised above pass through unchanged.
			throw new GcqsQuerySystemException (-1, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex) 
		{
			throw ex;
		}
		catch (Exception ex) 
		{
			throw new GcqsQuerySystemException(-2,ex.toString());
		}
		return true;
	}
}
