/*
 * Runs one parameterized query that returns the work types linked to a given element or to any of
 * its ancestors in the functional hierarchy, through the IExecutorMethod contract. A caller calls
 * init, may pass its own connection with setConnection, and then calls execute. prepare checks the
 * argument blocks, borrows a pooled connection when none was supplied and prepares the SQL with
 * the user's language written into it. executeQuerys then binds the element id and runs the query.
 * The open ResultSet stays in vResultSet for getResults and getResultSet until closeStatements
 * closes the statement and returns any pooled connection.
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

public class CENMAN_EM_TYPE_WORK_BY_NODE_ONLY implements IExecutorMethod
{

	/**
	 * Error text from the last open, close or statement-close attempt; each attempt resets it, and
	 * it becomes the SQLException message when that attempt fails.
	 */
	private String strError = null; 
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	
	/**
	 * True once a caller has supplied a connection; from then on openConnections and
	 * closeConnections skip the pool, so this class never frees that connection.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null; 
	
	private PreparedStatement ps0 = null; 


	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;	  

	public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, 
						long lProfileId, String strLanguage, String strCountry )
	{
		strMethodName = strMethod;
		// The language must not be null, since it is upper-cased here; the arguments vector is
		// kept as given and read later by prepare and executeQuerys.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	public void setConnection( Connection conn )
	{ 
		if (conn != null) 
		{
			// A connection borrowed from the pool earlier is returned first; a null argument is
			// ignored and keeps pooled mode.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true; 
		} 
	}

	public java.util.Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords =new Vector(1); 
		// One entry for the single query, holding 0, which matches the setMaxRows(0) call in
		// prepare (in JDBC, 0 means no row limit).
		vMaxNumberOfRecords.add( 0, new Integer(0) );

		return vMaxNumberOfRecords;
	}

	public java.sql.ResultSet getResultSet( String strQueryName ) throws isf.domain.gcqs.NameNotFoundException
	{
		// Only this exact name is served, and only after a successful execute, because vResultSet
		// is null before that; any other name raises NameNotFoundException with code 13.
		if( strQueryName.equals("CENMAN_EM_TYPE_WORK_BY_NODE_ONLY") )
			return(ResultSet)((Vector)vResultSet.get(0)).get(1);
		else 
			throw(new NameNotFoundException(13L,strQueryName));
	}

	public boolean execute() throws GcqsQuerySystemException
	{ 
		return execute( ResultSet.TYPE_FORWARD_ONLY );
	}

	public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException
	{ 
		try 
		{
			// Uses the arguments given to init and, unlike the overload that takes arguments, does
			// not call closeStatements first.
			prepare( nBrowseMode );
			return executeQuerys();  
		}
		catch( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch( SQLException ex )
		{
			throw new GcqsQuerySystemException( -1L, ex.toString() );
		}
	}

	public boolean execute( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException
	{ 
		return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
	}

	public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException
	{ 
		try 
		{
			// Closing first returns a pooled connection, so prepare borrows a fresh one; a failure
			// here becomes code -1 before the new arguments are stored.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare( nBrowseMode );
			return executeQuerys();  
		}

		catch( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch( SQLException ex )
		{
			throw new GcqsQuerySystemException( -1L, ex.toString() );
		}
	}

	public java.util.Vector getResults()
	{ 
		return vResultSet;
	}

	public void closeStatements() throws SQLException
	{ 

		strError = new String();
		boolean bError = false;

		try { if( ps0 != null ) ps0.close(); } catch( SQLException sqlex )
		{
			bError = true;
			strError += "Msg=" + sqlex.getMessage()+ ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
		}
		ps0 = null;

		// Because || short-circuits, closeConnections runs only when the statement closed without
		// error, and the thrown message then comes from the pool release.
		if( bError || closeConnections() == false ) throw new SQLException( strError );
	}

	private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException
	{

		// One argument block per query; this class has one query, so any other count is rejected
		// with code 6 before a connection is taken.
		if (vArguments.size() != 1 )
			throw new GcqsQuerySystemException( 6L, "Arguments blocks and number queries do not match");
		if( openConnections() == false )
			throw new SQLException( strError );

		// The inner query starts at the bound element id and climbs to each parent through CONNECT
		// BY PRIOR cod_funcional_padre = cod_funcional, keeping only elements that appear in
		// CENMAN_EM_TIPO_TBJO; the outer join returns their work types where FLG_CONFIGURACION =
		// 0.
		String sQueryToken0 = "SELECT CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO " 
			+ ",    CENMAN_EM_TIPO_TBJO.COD_TIPO_TBJO " 
			+ ",    CENBDT_TRASLATE_TEXT (DES_TIPO_TBJO, 'LAN_i18N') AS DES_TIPO_TBJO" 
			+ ",    CENMAN_EM_TIPO_TBJO.ORDEN " 
			+ ",    CENMAN_EM_TIPO_TBJO.FLG_INSPECCION" 
			+ ",    CENMAN_EM_TIPO_TBJO.TIPO_PRESUP" 
			+ ",    CENMAN_EM_TIPO_TBJO.FLG_ACC_MTO " 
			+ "  FROM CENMAN_EM_TIPO_TBJO" 
			+ ",    (SELECT id_sec_elem " 
			+ "   FROM (" 
			+ "    (SELECT num_nivel AS nivel,    id_secuencial_elementos AS id_sec_elem, " 
			+ "   cod_funcional    FROM CENBDE_ELEMENTOS    WHERE id_secuencial_elementos IN    (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENMAN_EM_TIPO_TBJO    )" 
			+ "    START WITH id_secuencial_elementos = ? " 
			+ "   CONNECT BY PRIOR cod_funcional_padre = cod_funcional " 
			+ "   ORDER BY num_nivel DESC    ))" 
			+ "    ) elementos  " 
			+ " WHERE CENMAN_EM_TIPO_TBJO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.id_sec_elem AND FLG_CONFIGURACION = 0";



		// For language "es", init stored "ES", so the call becomes CENBDT_TRASLATE_TEXT
		// (DES_TIPO_TBJO, 'ES'); the language is inlined in the text, not bound.
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

		// nBrowseMode sets the result set type (TYPE_FORWARD_ONLY from the no-argument execute),
		// with read-only concurrency.
		ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
		ps0.setMaxRows( 0 ); 


	}   

	// Replaces every occurrence of aOldPattern in aInput with aNewPattern
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	{ 
		// An empty pattern would match at every index without advancing, so the input is returned
		// unchanged.
		if ( aOldPattern.equals("") ) return aInput; 
		StringBuffer result = new StringBuffer(); 
		int startIdx = 0; 
		int idxOld = 0; 
		while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ) { 
		result.append( aInput.substring(startIdx, idxOld) ); 
		result.append( aNewPattern );        
		// The search resumes after the replaced text, so the replacement is not rescanned; for
		// example "'LAN_i18N'" with "EN" gives "'EN'".
		startIdx = idxOld + aOldPattern.length(); 
		} 
		result.append( aInput.substring(startIdx) ); 
		return result.toString(); 
	}


	private boolean openConnections()
	{ 

		boolean bOk = true; 
	  strError = new String();

			
			if( bSetConnection == false)
				{
				try
				{
					// Borrows from the pool, keyed by database name and class name, only when no
					// connection is held; a failure is reported through strError and the return
					// value rather than thrown.
					if( conndbcenman== null )conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_TYPE_WORK_BY_NODE_ONLY");
				}
				catch( Exception excp )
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

		if ( bSetConnection == false )
		{
			try
			{
				if ( conndbcenman != null )
					refPool.freeConnection( "dbcenman","CENMAN_EM_TYPE_WORK_BY_NODE_ONLY",conndbcenman);

			} 	  
			catch( Exception excp ) 
			{ 
				strError += "Msg=" + excp.getMessage() + "\r\n";
						
				bOk = false; 
			} 
			// Cleared even when freeing failed, so the next openConnections borrows a new
			// connection.
			conndbcenman = null; 
		} 

		return bOk; 
	}  

	private boolean executeQuerys() throws GcqsQuerySystemException
	{ 
		try 
		{ 
			Vector vResultSetAux = new Vector(1); 
			Vector vQueryArgument = null;
			int nQueryIndex = 0; 
			double dValue = 0;


			vQueryArgument = (Vector)vArguments.get(nQueryIndex);

			// The single block must hold exactly one value, the element id; otherwise code 1.
			if (vQueryArgument.size() != 1 )
				throw new GcqsQuerySystemException( 1L, "Invalid number of arguments");



			// The id arrives as a String, is parsed as a double and then truncated, so "42.9"
			// binds 42; a value that is not a String or cannot be parsed ends as code -2.
			dValue = new Double((String) vQueryArgument.get(0) ).doubleValue();
			ps0.setLong( 1, (long)dValue );



			Vector vResultSetQuery = new Vector(2) ; 
			vResultSetQuery.add( 0, "CENMAN_EM_TYPE_WORK_BY_NODE_ONLY" ); 
			vResultSetQuery.add( 1, ps0.executeQuery() ); 


			vResultSetAux.add( 0, vResultSetQuery ); 

			// vResultSet is replaced only after the query has run, so a failure leaves the
			// previous vector in place.
			vResultSet = vResultSetAux; 


			return true; 

		} 
		catch( SQLException sqlex )
		{ 
			throw new GcqsQuerySystemException( -1L, sqlex.toString() ); 
		} 
		catch( GcqsQuerySystemException ex )
		{ 
			throw ex; 
		} 
		catch( Exception ex )
		{ 
			throw new GcqsQuerySystemException( -2L, ex.toString() ); 
		} 

	} 


}
