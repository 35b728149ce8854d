/*
 * Loads measure parameters and parameter types from the dbcenbdi database, with descriptions
 * translated into the caller's language. init stores the method name, the arguments and the
 * upper-cased language. Each execute closes earlier statements, checks that two argument blocks
 * exist, obtains a connection and prepares both statements. executeQuerys then requires both
 * blocks to be empty, runs the queries and stores each ResultSet beside its name. The connection
 * handling works the same way: it is pooled unless setConnection supplied one, which
 * closeStatements then leaves open.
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

public class CENBDM_PARAMETROS implements IExecutorMethod
{
	private String						strError				= null;
	private String						strMethodName			= null;
	private Vector						vArguments				= null;
	private Vector						vResultSet				= null;
	

	private boolean						bSetConnection			= false;
	/**
	 * The language code, upper-cased in init, is bound into each call to CENBDT_TRASLATE_TEXT;
	 * init throws NullPointerException if strLanguage is null.
	 */
	private String strLanguageUser		= null;

	private PreparedStatement			psParametros			= null;
	private PreparedStatement			psTiposParametros		= null;

	private Pool										refPool	= Pool.getInstance();

	 

	private Connection		conndbcenbdi		= null;
	
	public void init(String strMethod
							, Vector vArgumentValues
							, long lUserId
							, String strUserName
							, long lProfileId
							, String strLanguage
							, String strCountry
							) 
	{
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}
	
	/**
	 * A null argument is ignored. Otherwise any pooled connection is freed before the caller's
	 * connection replaces it, and bSetConnection stops further pool use.
	 */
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
		Vector vMaxNumberOfRecords = new Vector(2); //Code, number
		
		vMaxNumberOfRecords.add(0, new Integer(0)); //[WARNING] It MUST be the same order that the resultSets
		vMaxNumberOfRecords.add(1, new Integer(0)); //[WARNING] It MUST be the same order that the resultSets
		
		return vMaxNumberOfRecords;
	}
	
	/**
	 * Slot 0 holds the parameters query and slot 1 the parameter types query; unknown names raise
	 * code 13. vResultSet is null until a successful execute.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException 
	{
		if(strQueryName.equals("CENBDM_GEN_CONSULTA_PARAMETROS"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else if(strQueryName.equals("CENBDM_GEN_CONSULTA_TIPOS_PARAMETROS"))
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		else
			throw(new NameNotFoundException(13, strQueryName));
	}
	
	public boolean execute() throws GcqsQuerySystemException 
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException 
	{
		try 
		{
			// Closing first also returns any pooled connection, so prepare borrows a fresh one on
			// every execute.
			closeStatements();
			prepare(nBrowseMode);
			return executeQuerys();
		} 
		catch (GcqsQuerySystemException ex) 
		{
			throw ex;
		}			
		catch (SQLException ex) 
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}
	
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException 
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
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
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}	
	
	public Vector getResults() 
	{
		return vResultSet;
	}
	
	/**
	 * Both statements are closed independently and nulled even if close fails. The connection is
	 * then released, and an SQLException is raised if any step failed.
	 */
	public void closeStatements() throws SQLException 
	{
		strError = new String();
		boolean bError = false;

		try 
		{
			if (psParametros != null)
				psParametros.close();
		} 
		catch (SQLException sqlex) 
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psParametros = null;

		try 
		{
			if (psTiposParametros != null)
				psTiposParametros.close();
		} 
		catch (SQLException sqlex) 
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psTiposParametros = null;

		if (bError || !closeConnections())
			throw new SQLException(strError);
	}

///////////////////////////////////////////////////////////////////////////////
// Private utilities
///////////////////////////////////////////////////////////////////////////////

		private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Two blocks are needed even though both must be empty; their contents are checked only
		// later, in executeQuerys.
		if (vArguments.size() != 2)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

		if (!openConnections()) 
		{
			throw new SQLException(strError);
		}
		// Codes are formatted with 'FM9999999990', which has no padding and keeps at least one
		// digit, then cut to 10 characters. Both ? placeholders take the language: one for the
		// parameter description and one for the type description, fetched by a scalar subquery.
		// Rows are sorted by type description, then by parameter description.
		String sQueryParametros = "SELECT SUBSTR ( TO_CHAR ( PA.COD_PARAM , 'FM9999999990' ) , 1 , 10 ) AS CODIGO ,    CENBDT_TRASLATE_TEXT (PA.DES_PARAM, ?) AS DESCRIPCION," + 
										 "   SUBSTR ( TO_CHAR ( PA.COD_TIPO_PARAM , 'FM9999999990' ) , 1 , 10 ) AS TIPO_PARAMETRO ,  " + 
										 "  ( SELECT CENBDT_TRASLATE_TEXT (DES_TIPO_PARAM, ?) AS DES_TIPO_PARAM FROM CENBDM_MEDIDAS_TIPO_PARAM" + 
										 " WHERE COD_TIPO_PARAM = PA.COD_TIPO_PARAM ) AS DES_TIPO_PARAM , " + 
										 "   PA.OPTIMIST_LOCK " + 
										 "   FROM CENBDM_MEDIDAS_PARAM PA " + 
										 "   WHERE PA.COD_PARAM = PA.COD_PARAM" + 
										 "   ORDER BY DES_TIPO_PARAM , DES_PARAM";
		// Unlike the default overloads, a caller-chosen browse mode is passed to the driver here,
		// always read-only.
		psParametros = conndbcenbdi.prepareStatement(sQueryParametros, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psParametros.setString(1, strLanguageUser);
		psParametros.setString(2, strLanguageUser);
		psParametros.setMaxRows(0);
		
		// Lists every parameter type, with its description translated through the single language
		// placeholder.
		String sQueryTiposParametros = "SELECT SUBSTR ( TO_CHAR ( COD_TIPO_PARAM , 'FM9999999990' ) , 1 , 10 ) AS CODIGO ,      CENBDT_TRASLATE_TEXT (DES_TIPO_PARAM, ?) AS DESCRIPCION ,      OPTIMIST_LOCK    FROM CENBDM_MEDIDAS_TIPO_PARAM";
		psTiposParametros = conndbcenbdi.prepareStatement(sQueryTiposParametros, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psTiposParametros.setString(1, strLanguageUser);
		psTiposParametros.setMaxRows(0);


	}

    /**
     * Replaces every non-overlapping occurrence left to right. For example, ("a-b-c", "-", "+")
     * finds '-' at 1, appends "a+", resumes at 2, finds '-' at 3, appends "b+", then appends the
     * tail "c", giving "a+b+c". An empty pattern returns the input at once, because indexOf with
     * "" would match at every position and never advance.
     */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
    {
        if (aOldPattern.equals(""))
        {
          return aInput;
        }
        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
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
	 * Borrows from the pool under "dbcenbdi" only when no caller connection was set and none is
	 * held yet; on failure it returns false and leaves the message in strError.
	 */
	private boolean openConnections() 
	{
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) 
		{
			try 
			{
				if (conndbcenbdi == null) 
				{
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDM_PARAMETROS");
				}
			} 
			catch (Exception excp) 
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * Frees only a pooled connection, then nulls the field; a caller-supplied connection stays
	 * open and assigned.
	 */
	private boolean closeConnections() 
	{
		boolean bOk = true;
		strError = new String();
	
		if (!bSetConnection) 
		{
			try 
			{
				if (conndbcenbdi != null) 
				{
					refPool.freeConnection("dbcenbdi", "CENBDM_PARAMETROS", conndbcenbdi);
				}
			} 
			catch (Exception excp) 
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}	    
	
			conndbcenbdi = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try 
		{
			Vector vResultSetAux = new Vector(2); //Code, Value
			
			// Both blocks must be empty because neither query takes caller arguments. The check
			// for block 1 runs after the parameters query has already been executed, but
			// vResultSet is not updated when it fails.
			Vector vQueryArgument = (Vector)vArguments.get(0);
			if (vQueryArgument.size() != 0)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDM_GEN_CONSULTA_PARAMETROS");
			vResultSetQuery.add(1, psParametros.executeQuery());
			
			vResultSetAux.add(0, vResultSetQuery);
			
			Vector vQueryArgumentTipos = (Vector)vArguments.get(1);
			if (vQueryArgumentTipos.size() != 0)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			
			Vector vResultSetTipos = new Vector(2);
			vResultSetTipos.add(0, "CENBDM_GEN_CONSULTA_TIPOS_PARAMETROS");
			vResultSetTipos.add(1, psTiposParametros.executeQuery());
			
			vResultSetAux.add(1, vResultSetTipos);
			
			// Results are published only after both queries succeed; on failure the previous
			// vResultSet remains.
			vResultSet = vResultSetAux;
			return true;		
		} 
		catch(SQLException sqlex) 
		{
			throw(new GcqsQuerySystemException(-1, sqlex.toString()));
		} 
		catch (GcqsQuerySystemException ex) 
		{
			// Validation errors are rethrown unchanged; this catch must stay before the generic
			// Exception catch, or they would be rewrapped with code -2.
			throw ex;
		}			
		catch(Exception ex)
		{
			throw(new GcqsQuerySystemException(-2, ex.toString()));
		}
	}	
}
