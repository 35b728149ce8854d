/*
 * Runs one read-only hierarchical query that walks the element tree down from a given element. It
 * returns each reached element that belongs to a given company and is linked to a given module,
 * with columns from CENBDI_GRUPO outer-joined. init or the two-argument execute supply the
 * arguments, and setConnection can supply an outside connection; otherwise prepare borrows a
 * pooled connection and closeStatements returns it. prepare only compiles the SQL, while
 * executeQuerys checks and binds the three values, runs the query and stores the ResultSet for
 * getResultSet and getResults.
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

public class CENBDI_BDI_NODOS_REF implements IExecutorMethod
{

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Set by setConnection; while true, the connection is never borrowed from or returned to the
	 * pool.
	 */
	private boolean bSetConnection = false;

	private PreparedStatement psQuery = null;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;

	public void init( String strMethod , Vector vArgumentValues , long lUserId , String strUserName , long lProfileId , String strLanguage , String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	public void setConnection( Connection conn )
	{
		if( conn != null )
		{
			// Returns any pooled connection already held before the outside one is adopted.
			closeConnections();

			conndbcenbdi = conn;

			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector( 1 );

		vMaxNumberOfRecords.add( 0 , new Integer(0) );

		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
	{
		// The ResultSet sits at index 1 of the single name/result pair stored by executeQuerys, so
		// a successful execute must come first.
		if( strQueryName.equals( "CENBDI_BDI_NODOS_REF" ) )
			return (ResultSet)( (Vector)(vResultSet.get(0)) ).get( 1 );

		throw new NameNotFoundException( 13 , strQueryName );
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return execute( ResultSet.TYPE_FORWARD_ONLY );
	}
	public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException
	{
		boolean bBack = true;

		try
		{
			prepare( nBrowseMode );
			bBack = executeQuerys();
		}
		catch( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch( SQLException ex )
		{
			throw new GcqsQuerySystemException( -1 , ex.toString() );
		}


		return bBack;
	}

	public boolean execute( String strMethod , Vector vArgumentsParam ) throws GcqsQuerySystemException
	{
		return execute( strMethod, vArgumentsParam , ResultSet.TYPE_FORWARD_ONLY );
	}
	public boolean execute( String strMethod , Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException
	{
		boolean bBack = true;

		try
		{
			// Releases the previous statement and any pooled connection before the new arguments
			// are applied.
			closeStatements();

			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare( nBrowseMode );

			bBack = executeQuerys();
		}
		catch( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch( SQLException ex )
		{
			throw new GcqsQuerySystemException( -1 , ex.toString() );
		}


		return bBack;
	}

	public Vector getResults()
	{
		return vResultSet;
	}
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;

		try{if( psQuery != null ) psQuery.close();}
		catch( SQLException sqlex )
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";

			bError = true;
		}
		psQuery = null;

		// psQuery is cleared even if close failed, and the connection release is still attempted;
		// either failure ends in an SQLException.
		if( bError || !closeConnections() )
		{
			throw new SQLException( strError );
		}
	}

	private void prepare( int nBrowseMode ) throws SQLException , GcqsQuerySystemException
	{
		// A single argument block is required because only one query runs.
		if( vArguments.size() != 1 )
			throw new GcqsQuerySystemException( 6 , "Arguments blocks and number queries do not match" );

		if( !openConnections() )
			throw new SQLException( strError );

		// Binding order is company id, module id, then start element id. Oracle applies the
		// company and module conditions after CONNECT BY builds the hierarchy, so the walk can
		// pass through elements that are then left out of the result. The outer join keeps
		// elements that have no CENBDI_GRUPO row, and their numeric columns default to 0.
		psQuery = conndbcenbdi.prepareStatement("SELECT INTER.ID_SECUENCIAL_ELEMENTOS, " +
																						"	      INTER.COD_FUNCIONAL, " +
																						"	      INTER.COD_FUNCIONAL_PADRE, " +
																						"	      INTER.NOM_FUNCIONAL, " +
																						"	      INTER.COD_TIPO_ELEMENTO, " +
																						"	      INTER.ID_SECUENCIAL_INVENTARIO, " +
																						"	      NVL ( GRU.POT_NOM_NETA , 0 ) AS POT_NOM_NETA , " +
																						"	      NVL ( GRU.POT_NOM_BRUTA , 0 ) AS POT_NOM_BRUTA , " +
																						"       NVL ( GRU.TENSION_SALIDA , 0 ) AS TENSION_SALIDA , " +
																						"	      NVL ( GRU.MINIMO_TECNICO , 0 ) AS MINIMO_TECNICO , " +
																						"	      NVL ( GRU.UNIDAD_OFERTA , '' ) AS UNIDAD_OFERTA , " +
																						"	      NVL ( GRU.REGULACION ,'' ) AS REGULACION " +
																						"     FROM  " +
																						"      ( SELECT ID_SECUENCIAL_ELEMENTOS , " +
																						"              COD_FUNCIONAL, " +
																						"              COD_FUNCIONAL_PADRE, " +
																						"              NOM_FUNCIONAL, " +
// Inventario
	                                                                    "           COD_TIPO_ELEMENTO, " +
	                                                                    "           ID_SECUENCIAL_INVENTARIO " +
																						"     FROM CENBDE_ELEMENTOS      " +
// Id Empresa
																						"     WHERE ID_SECUENCIAL_EMPRESA = ? AND " +
// Instalación
																						"     ID_SECUENCIAL_ELEMENTOS IN  " +
																						"      ( SELECT ID_BDI_INST  " +
																						"      FROM CENOPE_BDI_REL_MOD_INST  " +
// Modelo
																						"      WHERE ID_COMUN_MODULOS = ? )  " +
// Nodo Elemento
																						"     START WITH ID_SECUENCIAL_ELEMENTOS =  ? " +
																						"        CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE ) INTER , " +		//Cerrado select
																						"      CENBDI_GRUPO GRU  " +
																						"      WHERE INTER.ID_SECUENCIAL_INVENTARIO = GRU.ID_SECUENCIAL_INVENTARIO ( + )"
																							, nBrowseMode , ResultSet.CONCUR_READ_ONLY );

		// Under JDBC, zero means no row limit.
		psQuery.setMaxRows( 0 );
	}

	private boolean openConnections()
	{
		boolean bOk = true;

		strError = new String();

		if( !bSetConnection )
		{
			try
			{
				// A connection is borrowed only when none is held, so repeated calls reuse it.
				if( conndbcenbdi == null )
					conndbcenbdi = refPool.getConnection( "dbcenbdi" , "CENBDI_BDI_NODOS_REF" );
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
		if( !bSetConnection )
		{
			try
			{
				if( conndbcenbdi != null )
					refPool.freeConnection( "dbcenbdi" , "CENBDI_BDI_NODOS_REF" , conndbcenbdi );
			}
			catch( Exception excp )
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";

				bOk = false;
			}

			// Cleared even when freeing fails, so the next openConnections borrows again.
			conndbcenbdi = null;
		}

		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		boolean bRetorno = true;

		try
		{
			Vector vResultSetAux = new Vector(1);

			Vector vQueryArgument = (Vector)vArguments.get( 0 );

			// The count is checked only here, after the statement is already prepared; this
			// exception passes through the catch below unchanged.
			if( vQueryArgument.size() != 3 )
				throw new GcqsQuerySystemException( 1 , "Invalid number of arguments" );

			// Each value arrives as a String, is parsed as a double and then truncated, so "42"
			// and "42.9" both bind 42; a null, non-numeric or non-String value ends as code -2.
			psQuery.setLong( 1 , new Double( (String)vQueryArgument.get(0) ).longValue() );
			psQuery.setLong( 2 , new Double( (String)vQueryArgument.get(1) ).longValue() ); 
			psQuery.setLong( 3 , new Double( (String)vQueryArgument.get(2) ).longValue() );

			Vector vResultSetQuery = new Vector( 2 );

			vResultSetQuery.add( 0 , "CENBDI_BDI_NODOS_REF" );

			vResultSetQuery.add( 1 , psQuery.executeQuery() );
			vResultSetAux.add( 0 , vResultSetQuery );

			// vResultSet is replaced only after the query succeeds, so a failed run leaves the
			// earlier result in place.
			vResultSet = vResultSetAux;
		}
		catch( SQLException sqlex )
		{
			throw new GcqsQuerySystemException( -1 , sqlex.toString() );
		}
		catch( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch( Exception ex )
		{
			// Anything other than a database or argument-count error, such as a parse failure, is
			// reported with code -2.
			throw new GcqsQuerySystemException( -2 , ex.toString() );
		}

		return bRetorno;
	}
}
