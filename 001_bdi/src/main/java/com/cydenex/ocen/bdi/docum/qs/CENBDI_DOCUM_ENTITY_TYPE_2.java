/*
 * Runs one parameterised SQL query that, for a given document id, lists the linked entities of
 * type 2 joined to their CENBDE_INVENTARIO and CENBDE_TIPO_ELEMENTO rows, with the type name
 * passed through CENBDT_TRASLATE_TEXT for the user's language. init stores the argument vector and
 * the upper-cased language. execute then opens or reuses a connection, builds and prepares the
 * statement, binds the id and runs it. The open ResultSet is kept in vResultSet for getResultSet
 * or getResults, and closeStatements closes the statement and hands a pooled connection back.
 */
package com.cydenex.ocen.bdi.docum.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_DOCUM_ENTITY_TYPE_2 implements IExecutorMethod {

	// Internal data members
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Outer vector holds one block per query, here exactly one, and that block holds the document
	 * id as a String.
	 */
	private Vector vArguments = null;
	/**
	 * Set by executeQuerys to a one-element vector whose entry is a [query name, ResultSet] pair;
	 * null until a query has run.
	 */
	private Vector vResultSet = null;
	/**
	 * Once true, the connection belongs to the caller: openConnections and closeConnections no
	 * longer touch the pool.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;

	// Created statements
	private PreparedStatement ps0 = null;

	// Connection management objects
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;
	
	public CENBDI_DOCUM_ENTITY_TYPE_2() {
	}

	public void init(String strMethod, Vector vArgumentValues, long lUserId,
			String strUserName, long lProfileId, String strLanguage,
			String strCountry) {
		strMethodName = strMethod;
		// Kept upper-cased because prepare writes it straight into the SQL text rather than
		// binding it.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn) {
		if(conn!=null){
			// Returns any connection this object borrowed from the pool before adopting the
			// caller's; a null argument changes nothing.
			closeConnections();
			conndbcenbdi= conn;
			this.bSetConnection = true;	
		}
	}

	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		
		// Valid only after a successful execute, since the ResultSet is the second element of the
		// single pair in vResultSet; any other name raises error code 13.
		if (strQueryName.equals("CENBDI_DOCUM_ENTITY_TYPE_2")) {
			return (ResultSet)
					((Vector)vResultSet.get(0)).get(1);
		}
		
		throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Uses the arguments stored by init and, unlike the overload taking a method name, does not
	 * close an earlier statement first.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
		return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
		
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closes the previous statement and releases a pooled connection before the new
			// arguments are prepared.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public Vector getResults() {
		return vResultSet;
	}

	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;

		// Close statements
		try {
			if (ps0!=null) {
				ps0.close(); 
			}
		}
		catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; 
			bError = true;
		}
		
		// Cleared even when close failed, so a later call does not try to close the same statement
		// again.
		ps0 = null;
		
		// Close connections
		if (bError || (closeConnections()==false)) {
			throw new SQLException(strError);		
		}
	}
	
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		
		// One block of arguments is expected per query
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		// Open connections
		if (openConnections()==false) {
			throw new SQLException(strError);	
		}
		
		// Prepare query statements
		String sQueryToken0 = "SELECT ENT.ID_ENTIDAD AS INVENTORY_ID " +
  						  ",   \t I.COD_INVENTARIO AS INVENTORY_CODE " +
  						  ",   \t I.NOM_INVENTARIO AS INVENTORY_NAME " +
  						  ",   \t I.COD_TIPO_ELEMENTO AS TYPE_CODE " +
  						  ",   \t"+"CENBDT_TRASLATE_TEXT (T.NOM_TIPO_ELEMENTO, 'LAN_i18N') AS TYPE_DESCRIPTION "+ 
  						  "  FROM CENBDT_ENTIDADES_DOCUM ENT " +
  						  ",   \t CENBDE_INVENTARIO I " +
  						  ",   \t CENBDE_TIPO_ELEMENTO T " +
  						  "  WHERE ENT.ID_DOCUM = ? " +
  						  "  \t AND ENT.TIPO_ENTIDAD = 2 " +
  						  "  \t AND ENT.ID_ENTIDAD = I.ID_SECUENCIAL_INVENTARIO " +
  						  "  \t AND I.COD_TIPO_ELEMENTO = T.COD_TIPO_ELEMENTO";

		// The language is placed inside a SQL string literal, so quotes are doubled
		String strLanguageLiteral = (strLanguageUser == null) ? null : strLanguageUser.replace("'", "''");
		// Example: init turns "es" into "ES", so the SQL ends up calling CENBDT_TRASLATE_TEXT
		// (T.NOM_TIPO_ELEMENTO, 'ES').
		sQueryToken0 = 	CENBDI_DOCUM_ENTITY_TYPE_2.replaceLanguage(sQueryToken0,"LAN_i18N", strLanguageLiteral);  
		ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Under JDBC a max-row value of 0 means no row limit.
		ps0.setMaxRows(0);
	}

	
// Replaces every occurrence of aOldPattern in aInput with aNewPattern
public static String replaceLanguage(String aInput,String aOldPattern, String aNewPattern){  
    // An empty pattern would match at the same index forever without advancing, so the input is
    // returned as it is.
    if ( aOldPattern.equals("") ) {
      return aInput;  
    } 

    StringBuffer result = new StringBuffer();  
    int startIdx = 0;
    int idxOld = 0;
    while ( (idxOld = aInput.indexOf(aOldPattern,startIdx)) >= 0 ){
      result.append( aInput.substring(startIdx,idxOld) );  
      result.append( aNewPattern ); 
      // Searching resumes just past the match, so inserted text is never rescanned; e.g. ("a X b
      // X", "X", "ES") gives "a ES b ES".
      startIdx = idxOld + aOldPattern.length();  
    } 
    result.append( aInput.substring(startIdx) ); 
    return result.toString(); 
}
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();

		// Open connections
		if (!bSetConnection) {
			try {
				// Borrows from the pool only when no connection is held, so repeated prepare calls
				// reuse one connection.
				if (conndbcenbdi==null) {
					conndbcenbdi=refPool.getConnection	("dbcenbdi", "CENBDI_DOCUM_ENTITY_TYPE_2");
				}
			}
			catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk=false;
			}
		}
		return bOk;
	}

	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();

		// Close connections
		if (!bSetConnection) {
			try {
				if (conndbcenbdi!=null) {
					refPool.freeConnection("dbcenbdi", "CENBDI_DOCUM_ENTITY_TYPE_2", conndbcenbdi);
				}
			}
			catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk=false;
			}
			// Dropped even if freeConnection threw, so the next openConnections borrows a fresh
			// one.
			conndbcenbdi=null;
		}
		
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		Vector vResultSetQuery;
		Vector vQueryArgument;

		try {
			
			Vector vResultSetAux = new Vector(1);
			vQueryArgument = (Vector)vArguments.get(0);
			
			
			// Exactly one value, the document id, is bound; any other count gives error code 1.
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			// The id arrives as a String and goes through Double, so "42" and "42.9" both bind 42;
			// a non-numeric text or non-String element lands in the catch-all as code -2.
			ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_DOCUM_ENTITY_TYPE_2");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			vResultSet = vResultSetAux;
			return true;
		} 
		catch (SQLException sqlex)
		{
			
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (Exception ex) {
			
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}

	
}
