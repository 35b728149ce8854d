/*
 * Runs one read-only query that lists the child nodes of a virtual-tree node and flags whether
 * each child has visible children of its own. Each child node resolves either to an element, with
 * its inventory and type data, or to a company. A caller supplies arguments through init or the
 * two-argument execute, and may pass its own connection through setConnection; otherwise a
 * connection is borrowed from the shared pool and returned by closeStatements. Each execute builds
 * and binds the statement in prepare, then executeQuerys runs it and stores the ResultSet for
 * getResultSet and getResults. Under JDBC that ResultSet closes with psQuery, so it must be read
 * before closeStatements or the next two-argument execute.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_BDI_NIVEL_ARBOL_VIRTUAL implements IExecutorMethod
{
	/**
	 * Error text gathered by openConnections, closeConnections and closeStatements; each of them
	 * resets it to an empty string before use.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * True once an outside connection is adopted; from then on openConnections and
	 * closeConnections neither borrow from nor return to the pool.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;

	private PreparedStatement psQuery = null;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;

	public void init( String strMethod , Vector vArgumentValues , long lUserId , String strUserName , long lProfileId , String strLanguage , String strCountry)
	{
		strMethodName = strMethod;
		// Upper-cased here and later placed inside the query's quoted language literal, so "es"
		// ends up as 'ES'.
		strLanguageUser = strLanguage.toUpperCase();

		vArguments = vArgumentValues;
	}

	public void setConnection( Connection conn )
	{
		if( conn != null )
		{
			// Returns any pooled connection this instance still holds before switching; once
			// bSetConnection is true, closeConnections frees nothing.
			closeConnections();

			conndbcenbdi = conn;

			bSetConnection = true;
		}
	}

	/**
	 * Reports a single limit of 0 for the one query this class runs.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);

		vMaxNumberOfRecords.add( 0 , new Integer(0) );

		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
	{
		// Only this query's own name is recognised; the ResultSet sits at index 1 of the single
		// name/result pair built by executeQuerys, so a successful execute must come first.
		if( strQueryName.equals("CENBDI_BDI_NIVEL_ARBOL_VIRTUAL") )
			return (ResultSet)( (Vector)(vResultSet.get(0)) ).get( 1 );

		throw new NameNotFoundException( 13 , strQueryName );
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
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
		return execute( strMethod , vArgumentsParam , ResultSet.TYPE_FORWARD_ONLY );
	}

	public boolean execute( String strMethod , Vector vArgumentsParam , int nBrowseMode ) throws GcqsQuerySystemException
	{
		boolean bBack = true;

		try
		{
			// Closes the previous statement and returns a pooled connection, so prepare borrows a
			// fresh one; an outside connection is kept.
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

		// psQuery is dropped even when closing it fails, and the connection release is still
		// attempted; a failure in either step ends in an SQLException.
		if( bError || !closeConnections() )
		{
			throw new SQLException( strError );
		}
	}

	private void prepare( int nBrowseMode ) throws SQLException , GcqsQuerySystemException
	{
		String strQuery = null;

		// Exactly one argument block is accepted because the class runs a single query.
		if( vArguments.size() != 1 )
			throw new GcqsQuerySystemException( 6 , "Arguments blocks and number queries do not match" );

		if( !openConnections() )
			throw new SQLException( strError );

		// F_EMPRESA 0 marks a node backed by an element; any other value yields company values
		// such as NOM_EMPRESA and type code 'EMP'. HAS_CHILDREN is 1 when at least one child
		// node's element passes the same state filter, else 0 through NVL. The ? marks fill in
		// order: subquery state list, parent node id, main state list, sort column.
		strQuery = "SELECT V.ID_ELEM_ARBOL "
					+" , 	 V.ID_ELEM_ARBOL_PADRE "
					+" , 	 V.F_EMPRESA "
					+" , 	 V.ID_ELEMENTO AS ID_FUNCTIONAL "
					+" , 	 V.ID_ELEMENTO_PADRE AS ID_FUNCTIONAL_PARENT "
					+" , 	 DECODE ( V.F_EMPRESA , 0 , E.ID_SECUENCIAL_INVENTARIO , TO_NUMBER ( NULL ) ) AS ID_INVENTORY "
					+" , 	 DECODE ( V.F_EMPRESA , 0 , E.COD_FUNCIONAL , 1 , '-1' ) AS CODE_FUNCTIONAL "
					+" , 	 DECODE ( W.F_EMPRESA , 0 , TEMP.COD_FUNCIONAL , '-1' ) AS CODE_PARENT "
					+" , 	 DECODE ( V.F_EMPRESA , 0 , I.COD_INVENTARIO , TO_NUMBER ( NULL ) ) AS COD_INVENTORY "
					+" , 	 DECODE ( V.F_EMPRESA , 0 , E.NOM_FUNCIONAL , EMP.NOM_EMPRESA ) AS NAME_FUNCTIONAL "
					+" , 	 DECODE ( V.F_EMPRESA , 0 , I.NOM_INVENTARIO , NULL ) AS NAME_INVENTORY "
					+" , 	 DECODE ( V.F_EMPRESA , 0 , E.COD_TIPO_ELEMENTO , 'EMP' ) AS CODE_TYPE "
					+" , 	 DECODE ( V.F_EMPRESA , 0 , CENBDT_TRASLATE_TEXT ( T.NOM_TIPO_ELEMENTO, 'LAN_i18N') , "
					+"              ( SELECT CENBDT_TRASLATE_TEXT ( NOM_TIPO_ELEMENTO, 'LAN_i18N') FROM CENBDE_TIPO_ELEMENTO WHERE COD_TIPO_ELEMENTO='EMP' ) ) AS NAME_TYPE "
					+" , 	 E.ID_SECUENCIAL_EMPRESA AS ID_COMPANY "
					+" , 	 DECODE ( V.F_EMPRESA , 0 , I.COD_CLASE_ELEMENTO , NULL ) AS CLASS_ELEMENT "
					+" , 	 DECODE ( V.F_EMPRESA , 0 , E.ITEM_F , NULL ) AS ITEM_F "
					+" , 	 DECODE ( V.F_EMPRESA , 0 , I.ITEM , NULL ) AS ITEM "
					+" , 	 E.OPTIMIST_LOCK AS OPTIMIST_FUNTIONAL "
					+" , 	 I.OPTIMIST_LOCK AS OPTIMIST_INVENTORY "
					+" , 	 DECODE ( V.F_EMPRESA , 0 , I.COD_ESTADO_ACTIVO	 , 1 ) 	AS STATE_ACTIVE_INVENTORY "
					+" , 	 DECODE ( V.F_EMPRESA , 0 , I.COD_ESTADO_LEVANTADO , 0 ) 	AS STATE_RAISED_INVENTORY "
					+" , 	 DECODE ( V.F_EMPRESA , 0 , I.COD_ESTADO_BORRADO , 0 ) 	AS STATE_DELETE_INVENTORY "
					+" , 	 DECODE ( V.F_EMPRESA , 0 , E.COD_ESTADO_ACTIVO	 , 1 ) 	AS STATE_ACTIVE_FUNTIONAL "
					+" , 	 DECODE ( V.F_EMPRESA , 0 , E.COD_ESTADO_DISPONIBLE , 0 ) 	AS STATE_AVAILABLE_FUNTIONAL "
					+" , 	 DECODE ( V.F_EMPRESA , 0 , E.COD_ESTADO_BORRADO	 , 0 ) 	AS STATE_DELETE_FUNTIONAL "
					+" , 	 DECODE ( V.F_EMPRESA , 0 , T.ICONO , NULL ) AS ICON, "
					+" 	 V.ORDEN, "
					+" 	 V.ORDENADO "
					+" , 	 NVL((SELECT 1 FROM CENBDT_ARBOL_VIRTUAL_ELEM H "
					+"			WHERE H.ID_ELEM_ARBOL_PADRE = V.ID_ELEM_ARBOL AND "
					+"			EXISTS (SELECT 1 FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = H.ID_ELEMENTO AND "
					+"				COD_ESTADO_BORRADO||COD_ESTADO_DISPONIBLE||COD_ESTADO_ACTIVO IN ( ? )) AND "
					+"				ROWNUM = 1), 0) AS HAS_CHILDREN "
					+" FROM CENBDT_ARBOL_VIRTUAL_ELEM V "
					+" , 	 CENBDT_ARBOL_VIRTUAL_ELEM W "
					+" , 	 CENBDE_ELEMENTOS E "
					+" , 	 CENBDE_ELEMENTOS TEMP "
					+" , 	 CENBDE_INVENTARIO I "
					+" , 	 CENBDE_TIPO_ELEMENTO T "
					+" , 	 CENBDE_EMPRESA EMP "
					+"WHERE V.ID_ELEM_ARBOL_PADRE = ? "
					+"	 AND V.ID_ELEMENTO = E.ID_SECUENCIAL_ELEMENTOS "
					+"	 AND V.ID_ELEMENTO_PADRE = TEMP.ID_SECUENCIAL_ELEMENTOS ( + ) "
					+"	 AND V.ID_ELEM_ARBOL_PADRE = W.ID_ELEM_ARBOL "
					+"	 AND E.ID_SECUENCIAL_INVENTARIO = I.ID_SECUENCIAL_INVENTARIO ( + ) "
					+"	 AND E.COD_TIPO_ELEMENTO = T.COD_TIPO_ELEMENTO "
					+"	 AND E.COD_ESTADO_BORRADO||E.COD_ESTADO_DISPONIBLE||E.COD_ESTADO_ACTIVO IN ( ? ) "
					+"	 AND EMP.ID_SECUENCIAL_EMPRESA = E.ID_SECUENCIAL_EMPRESA "
					+" ORDER BY ID_COMPANY , ID_ELEM_ARBOL_PADRE, ORDEN, ?";

		// Quotes in the language are doubled before substitution, so a language D'X becomes 'D''X'
		// and stays one SQL string literal.
		strQuery = CENBDI_BDI_NIVEL_ARBOL_VIRTUAL.replaceLanguage(strQuery, "LAN_i18N", CENBDI_BDI_NIVEL_ARBOL_VIRTUAL.replaceLanguage(strLanguageUser, "'", "''"));

		Vector vQueryArgument = (Vector)vArguments.get( 0 );

		// Expected block: index 0 is the parent node id as a String, index 1 a String array
		// matched against the three concatenated state columns, index 2 the String placed after
		// ORDER BY.
		if( vQueryArgument.size() != 3 )
			throw new GcqsQuerySystemException( 1 , "Invalid number of arguments" );

		// Tracks which kind of value is being cast, so a ClassCastException reports code 11 when
		// an array was expected and 12 when a String was.
		boolean bArrayExpected = false;

		try
		{
			PatternTemplateSQL ptSQL = new PatternTemplateSQL( strQuery );

			bArrayExpected = true;

			if( ((String[])vQueryArgument.get(1)).length == 0 )
				throw new GcqsQuerySystemException( 19 , "Empty arrays not allowed" );
			ptSQL.setArgumentArray(0 , (String[])vQueryArgument.get(1) , 0 );

			bArrayExpected = false;

			ptSQL.setArgument( 1, (String)vQueryArgument.get(0), 0 );


			bArrayExpected = true;

			if( ((String[])vQueryArgument.get(1)).length == 0 )
				throw new GcqsQuerySystemException( 19 , "Empty arrays not allowed" );
			// The same state array fills the second IN list, so children counted by HAS_CHILDREN
			// follow the same filter as the listed nodes.
			ptSQL.setArgumentArray(2 , (String[])vQueryArgument.get(1) , 0 );

			bArrayExpected = false;

			ptSQL.setArgument( 3, (String)vQueryArgument.get(2), 1 );

			// The full SQL text exists only once all four arguments are set; a
			// NotEnoughArgumentsException becomes an SQLException, which execute maps to code -1.
			// Under JDBC, setMaxRows(0) means no row limit.
			try{psQuery = conndbcenbdi.prepareStatement( ptSQL.getCompleteForm() , nBrowseMode , ResultSet.CONCUR_READ_ONLY );psQuery.setMaxRows( 0 );}
			catch( NotEnoughArgumentsException neaex )
			{
				throw new SQLException( neaex.toString() );
			}

		}
		catch( ClassCastException ex )
		{
			throw new GcqsQuerySystemException( bArrayExpected ? 11 : 12 , (bArrayExpected ? "An array value" : "A primitive value") + " was expected" );
		}
	}
	
	/**
	 * Replaces every non-overlapping occurrence of oldPattern from left to right; for example
	 * ("a'b", "'", "''") gives "a''b". An empty pattern returns the input as is, because indexOf
	 * would keep matching it at startIdx without ever advancing.
	 */
	public static String replaceLanguage(String input, String oldPattern, String newPattern)
	{
	  if (oldPattern.equals("")) {
	   return input;
	  }

	  StringBuffer result = new StringBuffer();

	  int startIdx = 0;
	  int idxOld = 0;
	  while ((idxOld = input.indexOf(oldPattern, startIdx)) >= 0) {
	   //GRAB EVERYTHING UP TO THE OCCURENCE
	   result.append(input.substring(startIdx, idxOld));
	   result.append(newPattern);

	   //READVANCE OUR INDEX AROUND THE STRING
	   startIdx = idxOld + oldPattern.length();
	  }

	  //CHECK IF THEIR IS MORE LEFT
	  result.append(input.substring(startIdx));
	  return result.toString();
	}

	private boolean openConnections()
	{
		boolean bOk = true;

		strError = new String();

		if( !bSetConnection )
		{
			try
			{
				// A connection is borrowed only when none is held, so repeated execute calls reuse
				// it.
				if( conndbcenbdi == null )
					conndbcenbdi = refPool.getConnection( "dbcenbdi" , "CENBDI_BDI_NIVEL_ARBOL_VIRTUAL" );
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
					refPool.freeConnection( "dbcenbdi" , "CENBDI_BDI_NIVEL_ARBOL_VIRTUAL" , conndbcenbdi );
			}
			catch( Exception excp )
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";

				bOk = false;
			}

			// Cleared even when freeing fails, so the next openConnections borrows a new one.
			conndbcenbdi = null;
		}

		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		boolean bBackResult = true;

		try
		{
			// The result is one Vector holding a single [name, ResultSet] pair; vResultSet is
			// replaced only after the query runs, so a failed run leaves the earlier result in
			// place.
			Vector vResultSetAux = new Vector(1);

			Vector vResultSetQuery = new Vector( 2 );

			vResultSetQuery.add( 0 , "CENBDI_BDI_NIVEL_ARBOL_VIRTUAL" );
			vResultSetQuery.add( 1 , psQuery.executeQuery() );
			vResultSetAux.add( 0 , vResultSetQuery );

			vResultSet = vResultSetAux;
		}
		catch( SQLException sqlex )
		{
			// Code -1 marks a database error, -2 any other failure, for example a null psQuery.
			throw new GcqsQuerySystemException( -1 , sqlex.toString() );
		}
		catch( Exception ex )
		{
			throw new GcqsQuerySystemException( -2 , ex.toString() );
		}

		return bBackResult;
	}
}
