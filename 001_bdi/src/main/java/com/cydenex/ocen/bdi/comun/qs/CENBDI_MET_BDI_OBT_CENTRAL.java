/*
 * Runs one fixed Oracle query that starts at a given element, walks up through its functional
 * parents within one company, adds one row for the company itself, and joins the rows to
 * CENBDT_REF_COD_PARAM where the element type equals CODIGO under key 200. Callers pass one
 * argument block of three numeric strings. execute prepares the statement on a pooled or
 * externally supplied connection, binds the values, and stores the open result set under the query
 * name, where getResultSet finds it. closeStatements closes the statement and returns a pooled
 * connection, but leaves an externally set connection open.
 */
package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_MET_BDI_OBT_CENTRAL implements IExecutorMethod
{


	private String        strError           = null;
	private String        strMethodName      = null;
	private Vector        vArguments         = null;
	private Vector        vResultSet         = null;
	/**
	 * Once setConnection has run this stays true, so openConnections and closeConnections no
	 * longer touch the pool.
	 */
	private boolean       bSetConnection     = false;
	private String        strLanguageUser    = null;
    private PreparedStatement ps = null;

	private Pool refPool = Pool.getInstance();

	// Conexiones 
	private Connection conndbcenbdi = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		
		strMethodName      = strMethod;
		// Throws NullPointerException when strLanguage is null; the upper-cased value is what
		// replaceLanguage puts into the query text.
		strLanguageUser    = strLanguage.toUpperCase();
		vArguments         = vArgumentValues;
	}
 
	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			// Returns any connection still held from the pool before adopting the caller's one; on
			// a first call bSetConnection is still false, so the pool path runs.
			closeConnections();
			
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}
 
	public Vector getMaxNumberOfRecords()
	{			
		
		// One entry, 0, for the single query this class runs.
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));

		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) 
		throws NameNotFoundException
	{
		// Valid only after a successful execute; before that vResultSet is null and the lookup
		// throws NullPointerException.
		if (strQueryName.equals("CENBDI_QRY_BDI_OBT_CENTRAL")) 
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13,strQueryName);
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
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) 
		throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) 
		throws GcqsQuerySystemException
	{
		try
		{
			// Closes the previous statement and frees a pooled connection first, so prepare
			// obtains a fresh one; a close failure surfaces as GcqsQuerySystemException code -1.
			closeStatements();
			strMethodName = strMethod;
      		vArguments    = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1,ex.toString());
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
			if (ps != null)
				ps.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+ "\r\n";
            				
			bError = true;			
		}

		// Cleared even if close failed, so the next prepare never reuses the old statement.
		ps   = null;
	
	    if (bError || !closeConnections()) 
			throw new SQLException(strError);
	}
	
	private void prepare(int nBrowseMode)
		throws SQLException, GcqsQuerySystemException		
	{
		// Exactly one argument block, matching the single query.
		if(vArguments.size() != 1)
			throw new GcqsQuerySystemException((long)6,"Arguments blocks and number queries do not match");	
		 				
		if(!openConnections())
			throw new SQLException(strError);
		
		// Placeholders: 1 is the company id filtering the walk, 2 the starting element, 3 the
		// company id for the union row; CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL makes
		// each next row the parent of the prior one.
		String sQuery = 
		"SELECT ID_SECUENCIAL_ELEMENTOS ,   NOM_FUNCIONAL as DES_CENTRAL"+
		"   FROM    ( SELECT DISTINCT ( ID_SECUENCIAL_ELEMENTOS ) , COD_TIPO_ELEMENTO , NOM_FUNCIONAL "+
		"  FROM CENBDE_V_ELEMENTOS   WHERE ID_SECUENCIAL_EMPRESA = ? "+
        "  START WITH ID_SECUENCIAL_ELEMENTOS = ? "+
        "  CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL "+
        "  UNION "+
        "  SELECT ID_SECUENCIAL_EMPRESA , 'XXX' , 'YYY' "+
        "  FROM CENBDE_EMPRESA   WHERE ID_SECUENCIAL_EMPRESA = ? )"+
        " ,   CENBDT_REF_COD_PARAM   WHERE COD_TIPO_ELEMENTO = CODIGO   AND COD_CLAVE = 200";
		sQuery = replaceLanguage(sQuery, "LAN_i18N",strLanguageUser);
		ps = conndbcenbdi.prepareStatement(sQuery,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		// Zero means JDBC applies no row limit.
		ps.setMaxRows(0);
	}
	
	/**
	 * Replaces every non-overlapping match from left to right, for example ("A_LAN_i18N_B",
	 * "LAN_i18N", "ES") gives "A_ES_B"; an empty pattern returns the input, because indexOf("")
	 * would match at startIdx forever.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	{			
		if ( aOldPattern.equals("") )
			return aInput;
		
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		while ( ( idxOld = aInput.indexOf(aOldPattern,startIdx)) >= 0 )
		{
			result.append( aInput.substring(startIdx,idxOld) );
			result.append( aNewPattern);

			startIdx = idxOld + aOldPattern.length();
		} 
		result.append( aInput.substring(startIdx) );
		return result.toString();
	}
	
	private boolean openConnections()
	{
		boolean bOk = true;

		strError = new String();

	    // Draws from the pool only when no external connection was set and none is held; a failure
	    // is recorded in strError and reported as false.
	    if(!bSetConnection)
	    {
			try
			{
				if (conndbcenbdi == null)
					conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDI_MET_BDI_OBT_CENTRAL");			}
			catch(Exception excp)
			{ 
				strError += "Msg="+excp.getMessage()+"\r\n";
				
				bOk = false; 
			}
	    }

		return bOk;
	}	

	private boolean closeConnections()
	{
		boolean bOk = true;

		strError = new String();

	    if(!bSetConnection)
		{
			try
			{
				if (conndbcenbdi != null)
					refPool.freeConnection("dbcenbdi","CENBDI_MET_BDI_OBT_CENTRAL",conndbcenbdi);
			}

			catch(Exception excp)
			{
				strError += "Msg="+excp.getMessage()+"\r\n";
				
				bOk = false; 
			}

			// Dropped even when freeConnection failed, so the next open asks the pool again.
			conndbcenbdi = null;

		}

		return bOk;
	}	

	private boolean executeQuerys() 
		throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);

			Vector vQueryArgument = null;
			Vector vResultSetQuery = null;

			// CENBDI_QRY_BDI_OBT_CENTRAL
			vQueryArgument = ((Vector)vArguments.get(0));
			// Each value is parsed as a Double and truncated, so "12.7" binds 12; a non-numeric or
			// non-String value ends as GcqsQuerySystemException code -2.
			if(vQueryArgument.size() != 3)
				throw new GcqsQuerySystemException((long)1,"Invalid number of arguments");
			ps.setLong(1,((new Double((String)vQueryArgument.get(0))).longValue()));
			ps.setLong(2,((new Double((String)vQueryArgument.get(1))).longValue()));
			ps.setLong(3,((new Double((String)vQueryArgument.get(2))).longValue()));
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENBDI_QRY_BDI_OBT_CENTRAL");
			// The result set stays open until closeStatements closes ps, which under JDBC also
			// closes it.
			vResultSetQuery.add(1,ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Replaced only after the query succeeds, so a failed run leaves the previous results
			// in place.
			vResultSet = vResultSetAux;

			return true;
		}
		catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException((long)-1,sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException((long)-2,ex.toString());
		}
	}
	
}
