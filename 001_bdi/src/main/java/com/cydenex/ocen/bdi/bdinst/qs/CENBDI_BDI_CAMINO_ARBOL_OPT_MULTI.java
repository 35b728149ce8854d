/*
 * Runs one fixed Oracle tree query over CENBDE_ELEMENTOS for the query system. init or the
 * argument-taking execute stores one block of five arguments, prepare fills the SQL template and
 * prepares it on a connection, and executeQuerys stores the ResultSet under the query name for
 * getResultSet and getResults. The connection comes either from the shared pool under the name
 * dbcenbdi, taken in prepare and returned in closeStatements, or from setConnection, after which
 * this class never takes or returns one itself.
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

public class CENBDI_BDI_CAMINO_ARBOL_OPT_MULTI implements IExecutorMethod {

	/**
	 * Error text that openConnections, closeConnections and closeStatements each reset to empty
	 * before appending; it becomes the message of the SQLException they lead to.
	 */
	private java.lang.String strError = null;
	private java.lang.String strMethodName = null;
	/**
	 * Argument blocks, one per query; prepare accepts exactly one block, itself a Vector of five
	 * values.
	 */
	private java.util.Vector vArguments = null;
	private java.util.Vector vResultSet = null;
	/**
	 * True once a caller has supplied the connection; nothing resets it, and while it is true the
	 * pool is never asked for or given back a connection.
	 */
	private boolean bSetConnection = false;
	private java.lang.String strLanguageUser = null;
	private PreparedStatement psQuery = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;
	
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{

		strMethodName = strMethod;
		// The language is later spliced into the SQL as a quoted literal; a null language throws
		// NullPointerException here.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
		// A null connection is ignored; otherwise any pooled connection still held is returned
		// before the caller's one is adopted.
		if( conn != null )
		{
			closeConnections(); 
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}	

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		// Zero is also what prepare passes to setMaxRows, where JDBC reads it as no row limit.
		vMaxNumberOfRecords.add(0, new Integer(0) );
		return vMaxNumberOfRecords;
	}
	
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Only this one query name is known; the ResultSet sits at position 1 of the first entry
		// built by executeQuerys, so calling this before a successful execute throws
		// NullPointerException.
		if( strQueryName.equals("CENBDI_BDI_CAMINO_ARBOL_OPT_MULTI") )
			return (ResultSet)(((Vector)vResultSet.get(0)).get(1));
		else
			throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute( ) throws GcqsQuerySystemException
	{
		// Uses a forward-only cursor and the arguments given to init.
		return( execute(ResultSet.TYPE_FORWARD_ONLY) );
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			prepare(nBrowseMode);
			return( executeQuerys() );
		}catch(GcqsQuerySystemException ex) {
			throw ex;
		}catch(SQLException ex) {
			// A GcqsQuerySystemException keeps its own code, while SQL failures are reported as
			// code -1.
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(java.lang.String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return( execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY) );
	}

	public boolean execute(java.lang.String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Closing first ends the previous statement, which under JDBC also closes any
			// ResultSet it produced, and returns a pooled connection that prepare then takes
			// again.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return( executeQuerys() );
		}catch(GcqsQuerySystemException ex) {
			throw ex;
		}catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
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
			if(psQuery != null) psQuery.close();
		}catch(SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psQuery = null;
		// Fails when the statement could not be closed or the pooled connection could not be
		// returned.
		if( bError || !closeConnections() )	throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		if( vArguments.size() != 1 )
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		
		if( !openConnections() ) throw new SQLException(strError);
	
		// RUT starts at the requested element ids and climbs to each parent through CONNECT BY
		// PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL, minus the same climb from the parent of the
		// given code; the outer query keeps the children of those rows plus the given code's own
		// row, filtered by the concatenated state codes, and HAS_CHILDREN is 1 when a child with
		// an accepted state exists, else 0.
		String strQuery = "SELECT A.NUM_NIVEL ,   \t A.ID_SECUENCIAL_ELEMENTOS AS ID_FUNCTIONAL ,   \t A.ID_SECUENCIAL_INVENTARIO AS ID_INVENTORY ,   \t A.COD_FUNCIONAL AS CODE_FUNCTIONAL ,   \t A.COD_FUNCIONAL_PADRE AS CODE_PARENT ,   \t ( SELECT COD_INVENTARIO FROM CENBDE_INVENTARIO   \t WHERE ID_SECUENCIAL_INVENTARIO = A.ID_SECUENCIAL_INVENTARIO ) AS COD_INVENTORY ,   \t A.NOM_FUNCIONAL AS NAME_FUNCTIONAL ,   \t ( SELECT NOM_INVENTARIO FROM CENBDE_INVENTARIO   \t WHERE ID_SECUENCIAL_INVENTARIO = A.ID_SECUENCIAL_INVENTARIO ) AS NAME_INVENTORY ,    A.COD_TIPO_ELEMENTO AS CODE_TYPE ,   CENBDT_TRASLATE_TEXT ( C.NOM_TIPO_ELEMENTO, 'LAN_i18N') AS NAME_TYPE,    A.ID_SECUENCIAL_EMPRESA AS ID_COMPANY ,    ( SELECT COD_CLASE_ELEMENTO FROM CENBDE_INVENTARIO   \t WHERE ID_SECUENCIAL_INVENTARIO = A.ID_SECUENCIAL_INVENTARIO ) AS CLASS_ELEMENT ,   \t\t A.ITEM_F AS ITEM_F ,    ( SELECT ITEM FROM CENBDE_INVENTARIO   \t WHERE ID_SECUENCIAL_INVENTARIO = A.ID_SECUENCIAL_INVENTARIO ) AS ITEM ,    A.OPTIMIST_LOCK AS OPTIMIST_FUNTIONAL ,    ( SELECT OPTIMIST_LOCK FROM CENBDE_INVENTARIO   \t WHERE ID_SECUENCIAL_INVENTARIO = A.ID_SECUENCIAL_INVENTARIO ) AS OPTIMIST_INVENTORY ,    ( SELECT COD_ESTADO_ACTIVO FROM CENBDE_INVENTARIO   \t WHERE ID_SECUENCIAL_INVENTARIO = A.ID_SECUENCIAL_INVENTARIO ) AS STATE_ACTIVE_INVENTORY ,    ( SELECT COD_ESTADO_LEVANTADO FROM CENBDE_INVENTARIO   \t WHERE ID_SECUENCIAL_INVENTARIO = A.ID_SECUENCIAL_INVENTARIO ) AS STATE_RAISED_INVENTORY ,    ( SELECT COD_ESTADO_BORRADO FROM CENBDE_INVENTARIO   \t WHERE ID_SECUENCIAL_INVENTARIO = A.ID_SECUENCIAL_INVENTARIO ) AS STATE_DELETE_INVENTORY ,       A.COD_ESTADO_ACTIVO AS STATE_ACTIVE_FUNTIONAL ,    A.COD_ESTADO_DISPONIBLE AS STATE_AVAILABLE_FUNTIONAL ,    A.COD_ESTADO_BORRADO AS STATE_DELETE_FUNTIONAL ,    C.ICONO AS ICON,    A.ES_EMPRESA AS IS_COMPANY,    ( SELECT ID_SAP FROM CENBDE_INVENTARIO   \t WHERE ID_SECUENCIAL_INVENTARIO = A.ID_SECUENCIAL_INVENTARIO ) AS ID_SAP ,    NVL((SELECT 1 FROM CENBDE_ELEMENTOS    WHERE ID_SECUENCIAL_EMPRESA = A.ID_SECUENCIAL_EMPRESA AND COD_FUNCIONAL_PADRE = A.COD_FUNCIONAL AND    COD_ESTADO_BORRADO||COD_ESTADO_DISPONIBLE||COD_ESTADO_ACTIVO IN ( ? ) AND ROWNUM = 1), 0) AS HAS_CHILDREN       FROM (   \tSELECT DISTINCT * FROM CENBDE_ELEMENTOS   \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL START WITH ID_SECUENCIAL_EMPRESA= ? AND ID_SECUENCIAL_ELEMENTOS IN (? )   \tMINUS   \tSELECT * FROM CENBDE_ELEMENTOS   \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL START WITH ID_SECUENCIAL_EMPRESA= ? AND COD_FUNCIONAL IN (   \t\tSELECT COD_FUNCIONAL_PADRE FROM CENBDE_ELEMENTOS WHERE COD_FUNCIONAL = ? )    ) RUT,    CENBDE_ELEMENTOS A,    CENBDE_TIPO_ELEMENTO C    WHERE    (A.COD_FUNCIONAL_PADRE = RUT.COD_FUNCIONAL AND A.ID_SECUENCIAL_EMPRESA= ? OR    A.COD_FUNCIONAL = ? AND A.ID_SECUENCIAL_EMPRESA = ? AND RUT.ID_SECUENCIAL_ELEMENTOS IN (? ))    AND A.COD_TIPO_ELEMENTO = C.COD_TIPO_ELEMENTO    AND A.COD_ESTADO_BORRADO||A.COD_ESTADO_DISPONIBLE||A.COD_ESTADO_ACTIVO IN ( ? )    ORDER BY ID_COMPANY , NUM_NIVEL, ?";
		// The placeholder becomes the language with quotes doubled, so ES gives
		// CENBDT_TRASLATE_TEXT ( C.NOM_TIPO_ELEMENTO, 'ES').
		strQuery = replaceLanguage(strQuery, "LAN_i18N", replaceLanguage(strLanguageUser, "'", "''"));
		Vector vQueryArgument = (Vector)vArguments.get(0);
	
		// Going by where they land: value 0 fills both COD_FUNCIONAL markers, 1 the four company
		// markers, 2 both element-id lists, 3 both state lists, and 4 the ORDER BY term.
		if( vQueryArgument.size() != 5 )
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		
		// Set just before each cast, so a ClassCastException can report whether an array (code 11)
		// or a single String (code 12) was expected.
		boolean bArrayExpected = false;
		
		try
		{
			PatternTemplateSQL ptSQL = new PatternTemplateSQL(strQuery);
			bArrayExpected = true;
			// Each of the four array settings is preceded by this length check, failing with code
			// 19.
			if(((java.lang.String [])vQueryArgument.get(3)).length == 0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			// Marker numbers follow the question marks in textual order, so marker 0 is the list
			// inside HAS_CHILDREN and marker 10 is the ORDER BY term.
			ptSQL.setArgumentArray(0, ((java.lang.String [])vQueryArgument.get(3)), 0);
			bArrayExpected = false;
			ptSQL.setArgument(1, (java.lang.String)vQueryArgument.get(1), 1);
			bArrayExpected = true;
			if(((java.lang.String [])vQueryArgument.get(2)).length == 0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			ptSQL.setArgumentArray(2, ((java.lang.String [])vQueryArgument.get(2)), 1);
			bArrayExpected = false;
			ptSQL.setArgument(3, (java.lang.String)vQueryArgument.get(1), 1);
			bArrayExpected = false;
			ptSQL.setArgument(4, (java.lang.String)vQueryArgument.get(0), 0);
			bArrayExpected = false;
			ptSQL.setArgument(5, (java.lang.String)vQueryArgument.get(1), 1);
			bArrayExpected = false;
			ptSQL.setArgument(6, (java.lang.String)vQueryArgument.get(0), 0);
			bArrayExpected = false;
			ptSQL.setArgument(7, (java.lang.String)vQueryArgument.get(1), 1);
			bArrayExpected = true;
			if(((java.lang.String [])vQueryArgument.get(2)).length == 0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			ptSQL.setArgumentArray(8, ((java.lang.String [])vQueryArgument.get(2)), 1);
			bArrayExpected = true;
			if(((java.lang.String [])vQueryArgument.get(3)).length == 0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			ptSQL.setArgumentArray(9, ((java.lang.String [])vQueryArgument.get(3)), 0);
			bArrayExpected = false;
			ptSQL.setArgument(10, (java.lang.String)vQueryArgument.get(4), 1);

			try
			{
				// The completed text is prepared as is and no JDBC parameters are bound
				// afterwards; the cursor type is the caller's browse mode and the cursor is
				// read-only.
				psQuery = conndbcenbdi.prepareStatement(ptSQL.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
				psQuery.setMaxRows(0);
			}catch(NotEnoughArgumentsException neaex) {
				// A template left with unfilled markers is reported like an SQL failure, so
				// execute turns it into code -1.
				throw new SQLException(neaex.toString());
			}
		}catch(ClassCastException ex) {
			throw new GcqsQuerySystemException( (bArrayExpected) ? 11L : 12L, (bArrayExpected) ? "An array value was expected" : "A primitive value was expected" );
		}
	}
	/**
	 * Replaces every non-overlapping match scanning left to right, so replaceLanguage("a'b'", "'",
	 * "''") gives "a''b''"; an empty pattern returns the input at once, since indexOf would keep
	 * matching at the same index and the loop would never advance.
	 */
	public static String replaceLanguage(final String aInput, final String aOldPattern, final String aNewPattern)
    {
	if ( aOldPattern.equals("") ) {
	  return aInput;
	}

	final StringBuffer result = new StringBuffer();
	//startIdx and idxOld delimit various chunks of aInput; these
	//chunks always end where aOldPattern begins
	int startIdx = 0;
	int idxOld = 0;
	while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
	{
		  //grab a part of aInput which does not include aOldPattern
	  result.append( aInput.substring(startIdx, idxOld) );
	  //add aNewPattern to take place of aOldPattern
	  result.append( aNewPattern );

	  //reset the startIdx to just after the current match, to see
	  //if there are any further matches
	  startIdx = idxOld + aOldPattern.length();
	}
	//the final chunk will go to the end of aInput
	result.append( aInput.substring(startIdx) );
	return result.toString();
    }

	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		
		if( !bSetConnection )
		{
			// The pool is asked only when no connection is held, so repeated prepares reuse the
			// one already taken.
			try {if(conndbcenbdi == null) conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_BDI_CAMINO_ARBOL_OPT_MULTI");} catch(Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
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
			// The field is cleared even when returning fails, so the next open takes a fresh
			// connection.
			try {if(conndbcenbdi != null) refPool.freeConnection("dbcenbdi", "CENBDI_BDI_CAMINO_ARBOL_OPT_MULTI", conndbcenbdi);} catch(Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenbdi = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try {
			// The result has the shape [[query name, ResultSet]] and replaces vResultSet only
			// after executeQuery succeeds.
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery = new Vector(2);

			vResultSetQuery.add(0, "CENBDI_BDI_CAMINO_ARBOL_OPT_MULTI");
			vResultSetQuery.add(1, psQuery.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			vResultSet = vResultSetAux;
			return true;
		} catch(SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (Exception ex) {
			// Failures other than SQL ones are reported as code -2.
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
