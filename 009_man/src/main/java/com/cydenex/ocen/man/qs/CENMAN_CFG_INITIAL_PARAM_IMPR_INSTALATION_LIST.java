/*
 * Runs one fixed Oracle query over CENMAN_PARAMETRIZACION_INSTALC for a caller that drives it
 * through IExecutorMethod. init stores the language and the argument blocks; execute prepares the
 * statement on a pooled or caller-supplied connection, binds fifteen string-encoded arguments and
 * runs it; getResultSet or getResults then hand back the open ResultSet. The statement ps0 and the
 * connection are instance state shared across these calls, and closeStatements releases both. Rows
 * are narrowed by optional LIKE filters, an excluded parameter code and membership in a subtree of
 * management nodes.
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

public class CENMAN_CFG_INITIAL_PARAM_IMPR_INSTALATION_LIST implements IExecutorMethod
{
	private String strError = null;
	private String strMethodName = null;

	private Vector vArguments = null;
	private Vector vResultSet = null;

	/**
	 * Set once a caller supplies its own connection; from then on openConnections and
	 * closeConnections leave conndbcenman alone, so the caller owns it.
	 */
	private boolean bSetConnection = false;

	private String strLanguageUser = null;

	private PreparedStatement ps0 = null;

	private Pool refPool;
	private Connection conndbcenman = null; 

	public CENMAN_CFG_INITIAL_PARAM_IMPR_INSTALATION_LIST()
	{
		refPool = Pool.getInstance();
	}

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		// Uppercased because it replaces the quoted 'LAN_i18N' literal in the SQL, so "es" becomes
		// 'ES'.
		strLanguageUser = strLanguage.toUpperCase();

		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			// Returns any pooled connection before the supplied one replaces it; this only works
			// while bSetConnection is still false, because closeConnections skips the release
			// afterwards.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		// One entry for the single query; 0 matches setMaxRows(0), which JDBC treats as no row
		// limit.
		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName)
		throws NameNotFoundException
	{
		// Valid only after a successful execute, since vResultSet is null until then; it holds one
		// block of [query name, ResultSet].
		if ( strQueryName.equals("CENMAN_CFG_INITIAL_PARAM_IMPR_INSTALATION_LIST_QUERY") )
		{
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
			// Uses the arguments stored by init, so init must run first.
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
			// Releases the previous statement and any pooled connection before the new arguments
			// are taken; prepare acquires the connection again.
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
		catch (SQLException sqlex)
		{
			strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}

		ps0 = null;

		// The connection is released even when closing the statement failed, and either failure
		// raises an SQLException.
		if ( bError || !closeConnections() )
			throw new SQLException(strError);
	}
	
	private void prepare(int nBrowseMode)
		throws SQLException, GcqsQuerySystemException
	{
		// One argument block per query, and this class runs a single query.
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
			"   ( DECODE ( COD_PARAMETRO, 8, CENBDT_TRASLATE_VIEWID('M0D', 'DES', VALOR, 'LAN_i18N'), null)) AS DESCRIPCION_VALOR , "+  
            "   ( DECODE ( VALOR , ? , ? , ? , ? ) ) AS DESCRIPCION_VALOR_2 "+
			"  FROM "+
			"  CENMAN_PARAMETRIZACION_INSTALC "+
			"  WHERE "+
			"   ( "+
			"   ( ID_SECUENCIAL_EMPRESA LIKE ? OR 0 = ? ) AND "+
			"   ( COD_PARAMETRO LIKE ? OR 0 = ? ) AND "+
			"   ( UPPER ( DESCRIPCION ) LIKE UPPER ( ? ) OR 0 = ? ) AND "+
			"   ( UPPER ( VALOR ) LIKE UPPER ( ? ) OR 0 = ? ) ) AND "+
			"   ( COD_PARAMETRO <> ? OR 0 = ? ) AND "+
		
	"   ( CENMAN_PARAMETRIZACION_INSTALC.ID_NODO_GESTION IN ( SELECT ID_SECUENCIAL_ELEMENTOS "+
	"  \t\t\t \t FROM "+
	"  \t\t\t\t \t CENBDE_V_ELEMENTOS "+
	"  \t\t\t\t\t START WITH ID_SECUENCIAL_ELEMENTOS = ? "+
	"  \t\t\t\t\t CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE )"+

	"    )";


		// The language goes straight into the SQL text because 'LAN_i18N' sits inside a quoted
		// literal, where a bind parameter cannot be used.
		sQueryToken0 = replaceLanguage( sQueryToken0, "LAN_i18N", strLanguageUser );

		// nBrowseMode is TYPE_FORWARD_ONLY when it comes from execute() or execute(String,
		// Vector).
		ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0 .setMaxRows(0);

	}

	//for language
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	{
	    // indexOf("") matches at every index without moving startIdx forward, so an empty pattern
	    // would never end the loop.
	    if (aOldPattern.equals("")) {
	      return aInput;
	    }
	   
	    StringBuffer result = new StringBuffer();
	    int startIdx = 0;
	    int idxOld = 0;
	    
	    // Replaces every non-overlapping match from left to right; for example, "x 'LAN_i18N' y"
	    // with "ES" gives "x 'ES' y".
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
					// Reuses a connection that is still held and takes a new one only when
					// conndbcenman is null.
					conndbcenman = refPool.getConnection("dbcenman","CENMAN_CFG_INITIAL_PARAM_IMPR_INSTALATION_LIST");
				}
			}
			catch ( Exception excp )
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
					refPool.freeConnection("dbcenman","CENMAN_CFG_INITIAL_PARAM_IMPR_INSTALATION_LIST",conndbcenman);
			}
			catch(Exception excp)
			{
				strError += "Msg="+excp.getMessage() + "\r\n";
				bOk = false;
			}

			// Cleared so that the next openConnections takes a fresh connection from the pool.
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

			Vector vQueryArgument;
	
			vQueryArgument = (Vector)vArguments.get(0);
	
			// 15 = 4 DECODE values, 8 value/flag pairs for the four filters, 1 pair for the
			// excluded code and 1 subtree root.
			if (vQueryArgument.size() != 15)
			{
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}

			
			// DECODE(VALOR, a, b, c, d) yields b when VALOR equals a, d when it equals c, and null
			// otherwise; with "S","Yes","N","No", a VALOR of "X" gives null.
			ps0.setString(1, (String)vQueryArgument.get(0) );
			ps0.setString(2, (String)vQueryArgument.get(1) ); 
			ps0.setString(3, (String)vQueryArgument.get(2) ); 
			ps0.setString(4, (String)vQueryArgument.get(3) ); 
			// Each filter is bound as a value and a flag for "(column LIKE ? OR 0 = ?)": a flag of
			// 0 makes the pair true and turns the filter off. Numbers arrive as strings and go
			// through Double, so "3.9" binds as 3, and non-numeric text is reported with code -2.
			ps0.setLong(5, (new Double((String)vQueryArgument.get(4))).longValue() ); 
			ps0.setLong(6, (new Double((String)vQueryArgument.get(5))).longValue() ); 
			ps0.setString(7, (String)vQueryArgument.get(6) ); 
			ps0.setLong(8, (new Double((String)vQueryArgument.get(7))).longValue() ); 
			ps0.setString(9, (String)vQueryArgument.get(8) ); 
			ps0.setLong(10, (new Double((String)vQueryArgument.get(9))).longValue() ); 
			ps0.setString(11, (String)vQueryArgument.get(10) ); 
			ps0.setLong(12, (new Double((String)vQueryArgument.get(11))).longValue() ); 
			// Excluded parameter code and its flag; a flag of 0 keeps every code.
			ps0.setString(13, (String)vQueryArgument.get(12) ); 
			ps0.setLong(14, (new Double((String)vQueryArgument.get(13))).longValue() ); 
			// Root of the CONNECT BY walk; a row is kept when its ID_NODO_GESTION is this element
			// or one reached through COD_FUNCIONAL_PADRE links below it.
			ps0.setLong(15, (new Double((String)vQueryArgument.get(14))).longValue() ); 

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_CFG_INITIAL_PARAM_IMPR_INSTALATION_LIST_QUERY");
			// The ResultSet stays open and belongs to ps0; closing ps0 in closeStatements also
			// closes it, so callers must read it first.
			vResultSetQuery.add(1, ps0 .executeQuery() );
			vResultSetAux.add(0, vResultSetQuery);
	
			// vResultSet is replaced only after the query succeeded.
			vResultSet = vResultSetAux;

			return true;			
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1, sqlex.toString()); 
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException(-2, ex.toString()); 
		}
	}
}
