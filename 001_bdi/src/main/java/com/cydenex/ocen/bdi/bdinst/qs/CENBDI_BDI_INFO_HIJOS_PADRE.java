/*
 * Runs two read-only queries for one element of CENBDE_ELEMENTOS. The first finds the elements
 * whose parent functional code is that element's functional code, and the second finds the element
 * whose functional code is that element's parent code, both within the same company. init or the
 * three-argument execute stores the method name, language and argument blocks. execute then
 * prepares both statements on a pooled or caller-supplied connection, binds the language and one
 * element id per block, and keeps the open result sets as name/ResultSet pairs for getResultSet
 * and getResults until closeStatements ends the cycle.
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

public class CENBDI_BDI_INFO_HIJOS_PADRE implements IExecutorMethod {
	/**
	 * Holds the messages of close or pool failures; closeStatements, openConnections and
	 * closeConnections each reset it, and its text becomes the message of the SQLException that
	 * follows.
	 */
	private String  strError = null;
	private String  strMethodName = null;
	private Vector  vArguments = null;
	private Vector  vResultSet = null;
	/**
	 * Becomes true once setConnection receives a connection; from then on openConnections and
	 * closeConnections neither take a connection from the pool nor return one, so the caller owns
	 * it.
	 */
	private boolean bSetConnection = false;
	private String  strLanguageUser = null;

	/**
	 * ps0 runs the children query and ps1 the parent query; under JDBC the result sets handed out
	 * by getResultSet close when closeStatements closes these statements.
	 */
	private PreparedStatement ps0 = null;
	private PreparedStatement ps1 = null;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;

	public void init(java.lang.String strMethod, java.util.Vector vArgumentValues, long lUserId, java.lang.String strUserName, long lProfileId, java.lang.String strLanguage, java.lang.String strCountry)  {
		strMethodName = strMethod;
		// The uppercased language is bound as the first parameter of both queries; a null language
		// throws NullPointerException here.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	public void setConnection(java.sql.Connection conn)  {
		if(conn != null) {
			// A pooled connection held before is returned first so it is not lost when the
			// supplied one replaces it.
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	public java.util.Vector getMaxNumberOfRecords()  {
		Vector vMaxNumberOfRecords = new Vector(2);
		vMaxNumberOfRecords.add(0,new Integer(0));
		vMaxNumberOfRecords.add(1,new Integer(0));
		return vMaxNumberOfRecords;
	}

	public java.sql.ResultSet getResultSet(java.lang.String strQueryName) throws NameNotFoundException {
		// Index 0 of vResultSet holds the children pair and index 1 the parent pair, as built by
		// executeQuerys; vResultSet stays null until an execute succeeds, so an earlier call
		// throws NullPointerException.
		if( strQueryName.equals("CENBDI_BDI_INFO_HIJOS") )
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else if( strQueryName.equals("CENBDI_BDI_INFO_PADRE") )
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);

		throw new NameNotFoundException(13, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public boolean execute(java.lang.String strMethod, java.util.Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(java.lang.String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closing first also returns a pooled connection, so prepare takes one again; a close
			// failure surfaces as code -1 before the new arguments are stored.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare(nBrowseMode);

			return executeQuerys();
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public Vector getResults()  {
	    return vResultSet;
	}

	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;

		try {
			// Each statement is closed in its own try, so a failure on ps0 still lets ps1 close
			// and both messages collect in strError.
			if(ps0 != null) ps0.close();
		} catch(SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;

		try {
			if(ps1 != null) ps1.close();
		} catch(SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps1 = null;

		// Because of the short-circuit, closeConnections runs only when both statements closed
		// without error; otherwise the collected statement messages are thrown.
		if(bError || !closeConnections())
			throw new SQLException(strError);
	}

	// Private methods
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// One argument block is needed per query, so exactly two, checked before any connection is
		// taken.
		if(vArguments.size() != 2)
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

		if(!openConnections())
			throw new SQLException(strError);

		// setting statements
	    String sQueryToken0 =   "SELECT E.ID_SECUENCIAL_ELEMENTOS, E.COD_FUNCIONAL, E.NOM_FUNCIONAL, E.COD_TIPO_ELEMENTO, E.COD_ESTADO_BORRADO, E.COD_ESTADO_DISPONIBLE, E.COD_ESTADO_ACTIVO, I.ID_SECUENCIAL_INVENTARIO, I.COD_INVENTARIO, I.NOM_INVENTARIO,  " +
					" CENBDT_TRASLATE_TEXT ( NOM_TIPO_ELEMENTO, ? ) AS NOM_TIPO_ELEMENTO  " +
					" FROM CENBDE_ELEMENTOS E, CENBDE_INVENTARIO I, CENBDE_TIPO_ELEMENTO T, " +
					"(SELECT COD_FUNCIONAL, ID_SECUENCIAL_EMPRESA FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = ? ) S " +
					"WHERE E.COD_FUNCIONAL_PADRE = S.COD_FUNCIONAL AND E.ID_SECUENCIAL_EMPRESA = S.ID_SECUENCIAL_EMPRESA AND " +
					"T.COD_TIPO_ELEMENTO = E.COD_TIPO_ELEMENTO AND " +
					"E.ID_SECUENCIAL_INVENTARIO = I.ID_SECUENCIAL_INVENTARIO(+)";
		// Children query: the inline view S reads the functional code and company of the element
		// with the given id, and E keeps the elements whose parent code and company match it; the
		// (+) outer join keeps elements with no inventory, with null inventory columns. Parameter
		// 1 is the language passed with the type name to CENBDT_TRASLATE_TEXT, and parameter 2 is
		// the element id.
		ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Under JDBC a limit of zero means no row limit.
		ps0.setMaxRows(0);
		// Parent query: same columns and joins, but S reads the given element's parent code and E
		// keeps the element whose own functional code equals it; if no element in that company
		// carries that code, the result is empty.
		String sQueryToken1 =   "SELECT E.ID_SECUENCIAL_ELEMENTOS, E.COD_FUNCIONAL, E.NOM_FUNCIONAL, E.COD_TIPO_ELEMENTO, E.COD_ESTADO_BORRADO, E.COD_ESTADO_DISPONIBLE, E.COD_ESTADO_ACTIVO, I.ID_SECUENCIAL_INVENTARIO, I.COD_INVENTARIO, I.NOM_INVENTARIO,  " +
					" CENBDT_TRASLATE_TEXT ( NOM_TIPO_ELEMENTO, ? ) AS NOM_TIPO_ELEMENTO  " +
					" FROM CENBDE_ELEMENTOS E, CENBDE_INVENTARIO I, CENBDE_TIPO_ELEMENTO T, " +
					"(SELECT COD_FUNCIONAL_PADRE, ID_SECUENCIAL_EMPRESA FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = ? ) S " +
					"WHERE E.COD_FUNCIONAL = S.COD_FUNCIONAL_PADRE AND E.ID_SECUENCIAL_EMPRESA = S.ID_SECUENCIAL_EMPRESA AND " +
					"T.COD_TIPO_ELEMENTO = E.COD_TIPO_ELEMENTO AND " +
					"E.ID_SECUENCIAL_INVENTARIO = I.ID_SECUENCIAL_INVENTARIO(+)";
		ps1 = conndbcenbdi.prepareStatement(sQueryToken1, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps1.setMaxRows(0);
	}

	/**
	 * Replace a substring with another substring inside a larger string, for all
	 * occurrences of the search string.
	 *
	 * @param aInput String to examine.
	 * @param aOldPattern String to search for.
	 * @param aNewPattern String to replace with.
	 * @return input string with replacements.
	 * @throws NullPointerException if aOldPattern is null.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
		if ("".equals(aOldPattern)) {
			// prevent infinite loop
			return aInput;
		}
		final StringBuffer result = new StringBuffer();

		// startIdx and idxOld delimit various chunks of aInput; these
		// chunks always end where aOldPattern begins
		int startIdx = 0;
		int idxOld = 0;
		// Matches never overlap: replacing "XX" with "Y" in "XXX" appends Y for the match at 0,
		// moves startIdx to 2, finds no further match and appends the trailing X, giving "YX".
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			// copy the part of aInput before the match, then the replacement:
			result.append(aInput.substring(startIdx, idxOld));

			result.append(aNewPattern);

			// reset the startIdx to just after aOldPattern:
			startIdx = idxOld + aOldPattern.length();
		}
		result.append(aInput.substring(startIdx));
		return result.toString();
	}

	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();

		if( !bSetConnection ) {
			try {
				// An existing connection is reused; otherwise one is requested from the dbcenbdi
				// pool under this class name, and any exception becomes a false result with its
				// message in strError.
				if( conndbcenbdi == null ) conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDI_BDI_INFO_HIJOS_PADRE");
			} catch(Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();

		if(!bSetConnection) {
			try {
				// Only a pooled connection is freed and cleared; a supplied one is left open for
				// its caller.
				if( conndbcenbdi != null ) refPool.freeConnection("dbcenbdi","CENBDI_BDI_INFO_HIJOS_PADRE",conndbcenbdi);
			} catch(Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			conndbcenbdi = null;
		}

		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {

		try {
		
		Vector vResultSetAux = new Vector(2);
		// Working with block parameters: Query 0
		Vector vQueryArgument = (Vector)vArguments.get(0);
		// Each block must hold exactly one value, the element id, or code 1 is thrown.
		if(vQueryArgument.size() != 1)
			throw new GcqsQuerySystemException(1,"Invalid number of arguments");

		   ps0.setString(1, strLanguageUser );
		   // The id arrives as a String and is parsed through Double, so "42" and "42.0" both bind
		   // 42 and "42.9" is truncated to 42; a non-numeric string ends as code -2.
		   ps0.setLong(2, new Double((String)vQueryArgument.get(0)).longValue() );

		Vector vResultSetQuery = new Vector(2);
		vResultSetQuery.add(0,"CENBDI_BDI_INFO_HIJOS");
		vResultSetQuery.add(1,ps0.executeQuery());
		vResultSetAux.add(0,vResultSetQuery);

		// Working with block parameters: Query 1
		Vector vQueryArgument1 = (Vector)vArguments.get(1);
		if(vQueryArgument1.size() != 1)
			throw new GcqsQuerySystemException(1,"Invalid number of arguments");

		   ps1.setString(1, strLanguageUser );
		   ps1.setLong(2, new Double((String)vQueryArgument1.get(0)).longValue() );

		Vector vResultSetQuery1 = new Vector(2);
		vResultSetQuery1.add(0,"CENBDI_BDI_INFO_PADRE");
		vResultSetQuery1.add(1,ps1.executeQuery());
		vResultSetAux.add(1,vResultSetQuery1);

		// Assigned only after both queries ran, so a failure part way leaves vResultSet as it was.
		vResultSet = vResultSetAux;

			return true;
		} catch(SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch(Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}
