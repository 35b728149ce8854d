/*
 * Runs three read-only queries about one supply unit on the dbcencom database and returns their
 * result sets by query name. A caller either passes in a connection through setConnection or lets
 * the class borrow one from the pool. init or the three-argument execute stores the argument
 * blocks, prepare opens the connection and builds the statements, and executeQuerys binds one
 * value per query and runs them in order. Results are kept in vResultSet as three [name,
 * ResultSet] pairs, which getResultSet and getResults read. closeStatements must run before the
 * object is reused, since it closes the statements and releases a pooled connection.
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

public class CENCMB_TOP_CLAUSES_COMB_US implements IExecutorMethod
{
	/**
	 * Error text built up by openConnections, closeConnections and closeStatements; each of them
	 * resets it before appending.
	 */
	private String strError;
	private String strMethodName;
	private Vector vArguments;
	/**
	 * Filled only after all three queries run; positions 0, 1 and 2 hold the top clauses, executed
	 * rights and rights evolution pairs.
	 */
	private Vector vResultSet;
	//Data Connection
	private boolean bSetConnection;
	//QueryVars
	private PreparedStatement ps0, ps1, ps2;
	//DB Connection Pool
	private Pool refPool;
	//Names of data connections
	private java.sql.Connection conndbcencom;
	
	public CENCMB_TOP_CLAUSES_COMB_US()
	{
		strError = null;
		strMethodName = null;
		vArguments = null;
		vResultSet = null;
		bSetConnection = false; 
		ps0 = ps1 = ps2 =  null;
		refPool = Pool.getInstance();
		conndbcencom = null;
	}

	/**
	 * Only the method name and argument blocks are kept; the user, profile and locale values are
	 * not used by this class.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	public void setConnection( Connection conn )
	{
		if ( conn != null )
		{
			// Returns any pooled connection first, while bSetConnection is still false, so it is
			// not lost when replaced. Once the flag is true, openConnections and closeConnections
			// leave the pool alone.
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}
	
	/**
	 * One entry per query, each zero, in the same order as the three result positions.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords;
		
		vMaxNumberOfRecords = new Vector( 3 );
		vMaxNumberOfRecords.add( 0, new Integer(0) );
		vMaxNumberOfRecords.add( 1, new Integer(0) );
		vMaxNumberOfRecords.add( 2, new Integer(0) );
		
		return vMaxNumberOfRecords;
	}

	/**
	 * Valid only after a successful execute. Maps each known query name to its slot in vResultSet
	 * and returns the ResultSet stored at index 1 of that pair.
	 */
	public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
	{
		if ( strQueryName.equals( "CENCMB_GET_TOP_CLAUSES_US_QUERY" ) )
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else if ( strQueryName.equals( "CENCMB_GET_EXECUTED_CLAUSES_US_QUERY" ) )
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		else if ( strQueryName.equals( "CENCMB_GET_EVOLUTION_CLAUSES_US_QUERY" ) )
			return (ResultSet)((Vector)vResultSet.get(2)).get(1);
		else
			throw new NameNotFoundException( 13L, strQueryName );
	}

	public boolean execute() throws GcqsQuerySystemException 
	{
		// Defaults to a forward-only cursor.
		return execute( java.sql.ResultSet.TYPE_FORWARD_ONLY );
	}
	
	/**
	 * Uses the arguments stored by init; SQL failures from prepare become a
	 * GcqsQuerySystemException with code -1.
	 */
	public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException 
	{
		try
		{
			prepare( nBrowseMode );
			return executeQuerys();
		}
		catch( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch ( java.sql.SQLException  ex )
		{
			throw new GcqsQuerySystemException(-1L, ex.toString() );
		}
	}
	
	public boolean execute( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException 
	{
		return execute( strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY );
	}
	
	public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException 
	{
		try
		{
			// Closing first releases the earlier statements, their result sets and any pooled
			// connection, so prepare then borrows a fresh connection.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare( nBrowseMode );
			return executeQuerys();
		}
		catch ( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch ( java.sql.SQLException  ex )
		{
			throw new GcqsQuerySystemException(-1L, ex.toString() );
		}
	}

	public Vector getResults()
	{
		return vResultSet;
	}
	
	/**
	 * Closing a statement under JDBC also closes its open ResultSet, so results obtained earlier
	 * are unusable afterwards.
	 */
	public void closeStatements() throws SQLException
	{
		boolean bError = false;
		strError = new String();
		//1-Close Statement
		try
		{
			if ( ps0 != null )
				ps0.close();	
		}
		catch ( SQLException sqlex )
		{
			// The failure is recorded and the next statement is still closed, so one bad close
			// does not leave the others open.
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Cleared even when close failed, so a later prepare never reuses the old statement.
		ps0 = null;
		try
		{
			if ( ps1 != null )
				ps1.close();	
		}
		catch ( SQLException sqlex )
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps1 = null;
		try
		{
			if ( ps2 != null )
				ps2.close();	
		}
		catch ( SQLException sqlex )
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps2 = null;
		
		//2-Close connections
		if ( bError == true || !closeConnections() )
		{
			// Because of the short-circuit, if any statement close failed, closeConnections is
			// skipped and the message lists those failures. Otherwise the connection is released
			// and its own error, if any, is thrown.
			throw new SQLException(strError);
		}
	}
	
	private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException
	{
		// One argument block per query is required, for example [[unit], [unit], [unit]]; any
		// other count stops with code 6.
		String sQueryToken0,sQueryToken1,sQueryToken2;
		
		//0.-Consistentce Checks
		if ( vArguments.size() != 3 )
			throw new GcqsQuerySystemException( 6L, "Arguments blocks and number queries do not match" );
		// A failed pool fetch leaves its message in strError, which becomes the SQLException text.
		if ( !openConnections() )
			throw new java.sql.SQLException( strError );
		// 1.Prepare Statements;
		sQueryToken0=
						"SELECT " +
							"CENCMB_CLAUSULA_TOP_US.N_UNIDAD_SUMIN, " +
							"COD_UD_SUMIN, " +
							"N_CLAUSULA_TOP_US, " +
							"COD_TIPO_LIMITE, " +
							"CODIGO, " +
							"COD_CONDICION, " +
							"COD_PERIODO, " +
							"VAL_MIN, " +
							"VAL_MAX, " +
							"CENCMB_CLAUSULA_TOP_US.COD_UNIDAD, " +
							"COD_TIPO_PENALIZ, " +
							"VALOR, " +
							"CENCMB_CLAUSULA_TOP_US.COD_FORMULA, " +
							"COD_FORMULA_CANTIDAD, " +
							"VIGENCIA_DERECHOS_TOP, " +
							"TIPO_RECUPERACION, " +
							"VALOR_RECUPERACION, " +
							"COD_FORMULA_RECUPERACION, " +
							"REPARTO_US " +
						"FROM " +
							"CENCMB_CLAUSULA_TOP_US, " +
							"CENCMB_UNIDAD_SUMIN " +
			            "WHERE " +
			               "CENCMB_CLAUSULA_TOP_US.N_UNIDAD_SUMIN = ? " +
			               "AND " +
						   "CENCMB_CLAUSULA_TOP_US.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN";

		// The caller's browse mode sets the cursor type, and read-only concurrency blocks updates
		// through the result. Under JDBC, setMaxRows(0) means no row limit.
		ps0 = conndbcencom.prepareStatement( sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
		ps0.setMaxRows(0);
		// Query 1 reads the rights rows of the unit, with a scalar subquery that resolves
		// COD_CONTRATO through CENCMB_CONTRATOS_COMB to CENCMB_CONTRATOS; it yields NULL when no
		// contract matches.
		sQueryToken1=	
					"SELECT " +
						"DERECHOS.N_UNIDAD_SUMIN, " +
						"US.COD_UD_SUMIN, " +
						"DERECHOS.N_TOP_DERECHOS, " +
						"DERECHOS.N_CLAUSULA_TOP_US, " +
						"DERECHOS.PERIODO_ORIGEN, " +
						"DERECHOS.CANTIDAD_ORIGEN, " +
						"DERECHOS.COD_UNIDAD, " +
						"DERECHOS.VALOR_ORIGEN, " +
						"DERECHOS.COD_MONEDA, " +
						"DERECHOS.COD_ESTADO, " +
						"DERECHOS.COD_TIPO, " +
						"(SELECT CONTRATOS.COD_CONTRATO " +
						"FROM CENCMB_CONTRATOS_COMB CONTRATOS_COMB, " +
					    "	 CENCMB_CONTRATOS CONTRATOS " +
						"WHERE " +
					    "	 CONTRATOS_COMB.N_CONTRATOS_COMB = DERECHOS.N_CONTRATOS_COMB AND " +
					    "	 CONTRATOS.N_CONTRATOS = CONTRATOS_COMB.N_CONTRATOS " +
					    ") COD_CONTRATO, " +
						"DERECHOS.N_CONTRATOS_COMB " +
					"FROM " +
						"CENCMB_TOP_DERECHOS DERECHOS, " +
						"CENCMB_UNIDAD_SUMIN US " +
					"WHERE " +
						"DERECHOS.N_UNIDAD_SUMIN = ? AND " +
						"DERECHOS.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN";

		ps1 = conndbcencom.prepareStatement( sQueryToken1, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
		ps1.setMaxRows(0);
		// Query 2 reads the per-period detail of each right of the unit and renames the quantity
		// columns to PERIODO, CANTIDAD_INI, MOVIMIENTO and CANTIDAD_FIN.
		sQueryToken2 = 
					"SELECT " +
						"COD_UD_SUMIN, " +
						"CENCMB_TOP_DERECHOS.N_CLAUSULA_TOP_US, " +
						"CENCMB_TOP_DERECHOS.N_TOP_DERECHOS, " +
						"N_TOP_DERECHOS_PERIOD, " +
						"PERIODO_DETALLE AS PERIODO, " +
						"CANTIDAD_ORIGEN AS CANTIDAD_INI, " +
						"CANTIDAD_PERIODO AS MOVIMIENTO, " +
						"CANTIDAD_FINAL_PERIODO AS CANTIDAD_FIN, " +
						"CENCMB_TOP_DERECHOS.COD_UNIDAD, " +
						"COD_TIPO " +
					"FROM " +
						"CENCMB_TOP_DERECHOS, " +
						"CENCMB_TOP_DERECHOS_PERIOD, " +
						"CENCMB_UNIDAD_SUMIN " +
					"WHERE " +
						"CENCMB_TOP_DERECHOS.N_UNIDAD_SUMIN = ? " +
						"AND " +
						"CENCMB_TOP_DERECHOS.N_TOP_DERECHOS = CENCMB_TOP_DERECHOS_PERIOD.N_TOP_DERECHOS " +
						"AND " +
						"CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_TOP_DERECHOS.N_UNIDAD_SUMIN";

		ps2 = conndbcencom.prepareStatement( sQueryToken2, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
		ps2.setMaxRows(0);
	}

	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		
		if ( !bSetConnection )
		{
			try
			{
				// Keeps a connection already held, so repeated prepares without closeStatements
				// reuse it.
				if ( conndbcencom == null )
					conndbcencom = refPool.getConnection( "dbcencom", "CENCMB_TOP_CLAUSES_COMB_US" );
			}
			catch ( Exception excp )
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
		if ( !bSetConnection )
		{
			try
			{
				if ( conndbcencom != null )
					refPool.freeConnection( "dbcencom", "CENCMB_TOP_CLAUSES_COMB_US",  conndbcencom );
			}
			catch ( Exception excp )
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Nulled even when freeing failed, so the next openConnections fetches a new
			// connection.
			conndbcencom = null;
		}
		return bOk;
	}
	
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux, vQueryArgument, vResultSetQuery, vResultSetQuery1, vResultSetQuery2;
			
			//Set Param vectors
			vResultSetAux = new Vector(3);
			//Query0
			vQueryArgument = (Vector)vArguments.get(0);
			
			// Each block must hold exactly one value; any other count stops with code 1 before the
			// query runs.
			if ( vQueryArgument.size() != 1 )	
				throw new GcqsQuerySystemException( 1L, "Invalid number of arguments");
			else
				ps0.setString(1, (String)vQueryArgument.get(0) );
			
			//excecuteQuery
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add( 0, "CENCMB_GET_TOP_CLAUSES_US_QUERY" );
			vResultSetQuery.add( 1, ps0.executeQuery() );
			
			//Build resultset information for query
			vResultSetAux.add( 0, vResultSetQuery );
			
			//----------------------------------------------------------------------------------------
			//Query1
			vQueryArgument = (Vector)vArguments.get(1);
			
			if ( vQueryArgument.size() != 1 )	
				throw new GcqsQuerySystemException( 1L, "Invalid number of arguments");
			else
			{
				// The text is parsed as a double and truncated, so "12" and "12.9" both bind 12.
				// Non-numeric text throws NumberFormatException, which is reported as code -2.
				ps1.setLong(1, new Double((String)vQueryArgument.get(0)).longValue() );
			}
			
			//excecuteQuery
			vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add( 0, "CENCMB_GET_EXECUTED_CLAUSES_US_QUERY" );
			vResultSetQuery1.add( 1, ps1.executeQuery() );
			
			
			//Build resultset information for query
			vResultSetAux.add( 1, vResultSetQuery1 );
			
			//----------------------------------------------------------------------------------------
			//Query2
			vQueryArgument = (Vector)vArguments.get(2);
			
			if ( vQueryArgument.size() != 1 )	
				throw new GcqsQuerySystemException( 1L, "Invalid number of arguments");
			else
			{
				ps2.setString(1, (String)vQueryArgument.get(0) );
			}
			
			//excecuteQuery
			vResultSetQuery2 = new Vector(2);
			vResultSetQuery2.add( 0, "CENCMB_GET_EVOLUTION_CLAUSES_US_QUERY" );
			vResultSetQuery2.add( 1, ps2.executeQuery() );
			
			
			//Build resultset information for query
			vResultSetAux.add( 2, vResultSetQuery2 );
			
			// Assigned only after all three queries succeed, so a failure midway leaves the
			// previous results in place.
			vResultSet = vResultSetAux;
			return true;
		}
		catch ( SQLException sqlex )
		{
			// Database errors become code -1, argument checks keep their own code, and anything
			// else, such as a wrong element type, becomes -2.
			throw new GcqsQuerySystemException(-1L, sqlex.toString() );
		}
		catch ( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch ( Exception ex )
		{
			throw new GcqsQuerySystemException(-2L, ex.toString() );
		}
	}
}
