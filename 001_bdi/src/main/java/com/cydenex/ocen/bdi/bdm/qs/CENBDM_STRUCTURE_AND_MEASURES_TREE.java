/*
 * Runs two hierarchical Oracle queries rooted at one tree node: the first returns that node's
 * subtree with each element's functional name, code and sort order, and the second returns the
 * measures located on those subtree nodes, optionally filtered by measure type. Arguments arrive
 * through init or the four-argument execute as two blocks, one per query. Each execute closes
 * earlier statements, prepares both queries and runs them in order. Results are then fetched by
 * query name through getResultSet, or as name/ResultSet pairs through getResults. The connection
 * comes from the shared pool unless one is given through setConnection, in which case the pool is
 * never used for it.
 */
package com.cydenex.ocen.bdi.bdm.qs;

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

public class CENBDM_STRUCTURE_AND_MEASURES_TREE
	implements IExecutorMethod {

	/**
	 * Holds the messages collected by the last open or close step, and becomes the SQLException
	 * text when that step fails.
	 */
	private String strError= null;
	private String strMethodName= null;
	/**
	 * Expected to hold two blocks: block 0 holds the node id bound into ps0, and block 1 holds the
	 * three values substituted into the text of ps1.
	 */
	private Vector vArguments= null;
	/**
	 * List of two-element vectors, each holding a query name and its ResultSet, in the order the
	 * queries run. It stays null until the first successful execute.
	 */
	private Vector vResultSet= null;
	/**
	 * Once set to true it is never cleared, so from then on open and close leave the connection to
	 * its owner.
	 */
	private boolean bSetConnection= false;
	private String strLanguageUser = null;
	private PreparedStatement ps0	= null;
	private PreparedStatement ps1	= null;
	private Pool refPool					= Pool.getInstance();
	private Connection conndbcenbdi		= null;

	public CENBDM_STRUCTURE_AND_MEASURES_TREE() {
	}

	public void init(String strMethod, Vector vArgumentValues,
			long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName= strMethod;
		// The upper-cased language replaces "LAN_i18N" in the query text. Neither query in this
		// class contains that token, so the replacement leaves both queries unchanged. A null
		// language throws a NullPointerException here.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments= vArgumentValues;
	}

	public void setConnection(Connection conn) {
		if (conn != null) {
			// Runs while bSetConnection is still false, so any pooled connection held from an
			// earlier execute goes back to the pool before it is replaced.
			closeConnections();
			conndbcenbdi= conn;
			bSetConnection= true;
		}
	}

	public Vector getMaxNumberOfRecords() {
		// Holds one zero entry per query, in the same order as the result vector.
		Vector vMaxNumberOfRecords= new Vector(2);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName)
			throws NameNotFoundException {

		// Maps each query name to its position in vResultSet. Calling this before a successful
		// execute hits a null vResultSet.
		if (strQueryName.equals("CENBDM_STRUCTURE_TREE_FROM_NODE"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else
		if (strQueryName.equals("CENBDM_STRUCTURE_TREE_MEASURES_FROM_NODE"))
			return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
		else
			throw new NameNotFoundException(13L, strQueryName);
	}

    public boolean execute()
			throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

    public boolean execute(int nBrowseMode)
			throws GcqsQuerySystemException {
			
		try {
			// Closing the statements also closes the ResultSets returned by the previous run and
			// releases a pooled connection. prepare then obtains a fresh connection.
			closeStatements();
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam)
		throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
		throws GcqsQuerySystemException {

		try {
	
			closeStatements();
		
			// The new method name and arguments replace the values given to init before the
			// queries are prepared.
			strMethodName= strMethod;
			vArguments= vArgumentsParam;

			prepare(nBrowseMode);

			return executeQuerys();
			
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}
	
	public Vector getResults() {
		return vResultSet;
	}

	public void closeStatements()        // Close QUERYS Prepared Statements or Stored Procedures
			throws SQLException {

		strError= new String();
		boolean bError= false;

		// Each statement is closed in its own try block, so a failure on ps0 still lets ps1 be
		// closed.
		try {
			if (ps0 != null) {
				ps0.close();
			}
		} catch (SQLException sqlex) {
			strError= strError +
				"Msg=" + sqlex.getMessage() + ", Error code=" +
				sqlex.getErrorCode() + ", State=" +
				sqlex.getSQLState() + "\r\n";
			bError= true;
		}
		// The statement is cleared even when close fails, so a later call does not try to close it
		// again.
		ps0= null;

		try {
			if (ps1 != null) {
				ps1.close();
			}
		} catch (SQLException sqlex) {
			strError= strError +
				"Msg=" + sqlex.getMessage() + ", Error code=" +
				sqlex.getErrorCode() + ", State=" +
				sqlex.getSQLState() + "\r\n";
			bError= true;
		}
		ps1= null;

		// Because of the short-circuit, a failed statement close throws with the statement
		// messages and skips the connection release. Otherwise the release runs, and its message,
		// if any, becomes the exception text.
		if (bError || !closeConnections()) {
			throw new SQLException(strError);
		}
	}

	private void prepare(int nBrowseMode)
			throws SQLException, GcqsQuerySystemException {
		
		// Requires exactly one argument block per query.
		if (vArguments.size() != 2)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		if (!openConnections())
			throw new SQLException(strError);

		// Walks down from the start node through ID_ELEM_ARBOL_PADRE. ORDEN is NVL(ORDEN,0) when
		// ORDENADO is 1 and 0 otherwise. Its single ? is bound later, in executeQuerys.
		String sQueryToken0 =
			  "SELECT    ID_ELEM_ARBOL ,   \tID_ELEM_ARBOL_PADRE ,   \tID_ELEMENTO ,   \tID_ELEMENTO_PADRE ,   \t(SELECT NOM_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = E.ID_ELEMENTO) AS DES_FUNCIONAL,   \t(SELECT COD_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = E.ID_ELEMENTO) AS COD_FUNCIONAL ,   \tDECODE(ORDENADO, 1, NVL(ORDEN,0), 0) AS ORDEN   FROM CENBDT_ARBOL_VIRTUAL_ELEM E   CONNECT BY PRIOR ID_ELEM_ARBOL = ID_ELEM_ARBOL_PADRE   START WITH ID_ELEM_ARBOL = ?";

		sQueryToken0 =
			replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

		// Only this statement uses the caller's browse mode. ps1 is prepared with the default
		// result-set type.
		ps0= conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		ps0.setMaxRows(0);

		// Matches a location to a subtree node by element id when COD_TIPO_UBICACION is 1, and by
		// inventory id when it is 2. The final clause drops the type filter when the second value
		// equals 0.
		String sQueryToken1 =
			  "SELECT    medidas.COD_MEDIDA AS CMED ,    ubicacion.IDELEM AS IDELEM,    medidas.DES_MEDIDA AS DMED,    medidas.COD_PERIODO AS PER,    medidas.COD_TIPO_MEDIDA AS TMED,    (SELECT param.COD_TIPO_PARAM FROM CENBDM_medidas_PARAM param WHERE param.COD_PARAM = medidas.COD_PARAM) AS TPAR,    medidas.COD_PARAM AS PAR,    ubicacion.COD_TIPO_UBICACION AS TUBI ,    medidas.F_MODIFICABLE AS FMOD,    medidas.F_PROTEGIDA AS FPRO,    medidas.COD_UNIDAD AS UNID   FROM    CENBDM_MEDIDAS medidas,    (SELECT    ID_UBICACION,    IDELEM,    DECODE (COD_TIPO_UBICACION, 1, elem , 2, inv ) AS COD_UBICACION,    COD_TIPO_UBICACION    FROM    CENBDM_UBICACION ubic0 ,    (    SELECT    ID_ELEM_ARBOL AS IDELEM,    TO_CHAR(ID_ELEMENTO) AS ELEM,    (SELECT TO_CHAR(ID_SECUENCIAL_INVENTARIO ) FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = E.ID_ELEMENTO) AS INV    FROM CENBDT_ARBOL_VIRTUAL_ELEM E    CONNECT BY PRIOR ID_ELEM_ARBOL = ID_ELEM_ARBOL_PADRE    START WITH ID_ELEM_ARBOL = ?    ) elem    WHERE    (cod_tipo_ubicacion =1 AND cod_UBICACION = elem) OR    (cod_tipo_ubicacion =2 AND cod_UBICACION = inv)    )ubicacion   WHERE    medidas.ID_UBICACION = ubicacion.ID_UBICACION    AND medidas.COD_TIPO_VALOR = (SELECT CODIGO FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = 10457)    AND (0 = ? OR medidas.COD_TIPO_MEDIDA IN (? ))";

		sQueryToken1 =
			replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);

		// Block 1 holds three values: the node id, the value compared with 0, and a String[] of
		// measure types.
		Vector vQueryArgument= (Vector) vArguments.get(1);

		if (vQueryArgument.size() != 3)
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

		// Records which cast is being attempted, so a ClassCastException maps to 11 (an array was
		// expected) or 12 (a single value was expected). For example, a plain String at index 2
		// fails the String[] cast while the flag is true, giving 11.
		boolean bArrayExpected= false;
			
		try {
			PatternTemplateSQL ptSQL1= new PatternTemplateSQL(sQueryToken1);
			
			bArrayExpected= false;
			ptSQL1.setArgument(0, (String) vQueryArgument.get(0),
				0);
			bArrayExpected= false;
			ptSQL1.setArgument(1, (String) vQueryArgument.get(1),
				1);
			bArrayExpected= true;
			// An empty array is rejected with code 19 because it would leave the IN list with
			// nothing in it.
			if (((String[]) vQueryArgument.get(2)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			ptSQL1.setArgumentArray(2,
					(String[]) vQueryArgument.get(2), 0);

			try {			
				// executeQuerys binds nothing on ps1, so every value must already be in the text
				// that getCompleteForm returns.
				ps1= conndbcenbdi.prepareStatement(ptSQL1.getCompleteForm());
				ps1.setMaxRows(0);
			} catch (NotEnoughArgumentsException neaex) {
				throw new SQLException(neaex.toString());
			}	
		
		} catch (ClassCastException ex) {
			throw new GcqsQuerySystemException(bArrayExpected ?
				11L :
				12L,
				(bArrayExpected ?
					"An array value" : "A primitive value") + " was expected");
		}

    }
		
	/**
	 * Replaces every non-overlapping match from left to right. For example, ("a X b X", "X", "ES")
	 * gives "a ES b ES". The empty-pattern check matters because indexOf("") always matches, which
	 * would make the loop endless.
	 */
	public static String replaceLanguage(
		String aInput, String aOldPattern, String aNewPattern) {
		if (aOldPattern.equals("")) {
			return aInput;
		}
	
		StringBuffer result= new StringBuffer();
	
		int startIdx= 0;
		int idxOld= 0;

		while ((idxOld= aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
	
			startIdx= idxOld + aOldPattern.length();
		}

		result.append(aInput.substring(startIdx));

		return result.toString();
	}
	
    /**
     * Takes a pooled connection only when none was injected and none is already held. A pool
     * failure is recorded in strError instead of being thrown.
     */
    private boolean openConnections() {
		boolean bOk= true;

		strError= new String();

		if (!bSetConnection) {		
			try {
				if (conndbcenbdi == null) 
					conndbcenbdi= refPool.getConnection("dbcenbdi", "CENBDM_STRUCTURE_AND_MEASURES_TREE");
			} catch (Exception excp) {
				strError= strError + "Msg=" + excp.getMessage() + "\r\n";	
				bOk= false;
			}
		}

		return bOk;
	}
	
	/**
	 * Returns a pooled connection and forgets it. An injected connection is left untouched.
	 */
	private boolean closeConnections() {
		boolean bOk= true;

		strError= new String();

		if (!bSetConnection) {		
			try {
				if (conndbcenbdi != null) 
					refPool.freeConnection("dbcenbdi", "CENBDM_STRUCTURE_AND_MEASURES_TREE", conndbcenbdi);
			} catch (Exception excp) {
				strError= strError + "Msg=" + excp.getMessage() + "\r\n";	
				bOk= false;
			}
			conndbcenbdi= null;
		}

		return bOk;
	}

	private boolean executeQuerys()
			throws GcqsQuerySystemException {
		
		try {

			Vector vResultSetAux= new Vector(2);		
		
			// Block 0 must hold exactly one value, the start node id for ps0.
			Vector vQueryArgument= (Vector) vArguments.get(0);

			// This error is caught by the handlers below and rethrown as a new
			// GcqsQuerySystemException, so code 1 does not reach the caller.
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
				
				ps0.setString(1, (String) vQueryArgument.get(0));
				
				Vector vResultSetQuery= new Vector(2);
				vResultSetQuery.add(0, "CENBDM_STRUCTURE_TREE_FROM_NODE");
				vResultSetQuery.add(1, ps0.executeQuery());
				
				vResultSetAux.add(0, vResultSetQuery);
						
				Vector vResultSetQuery1= new Vector(2);
				vResultSetQuery1.add(0, "CENBDM_STRUCTURE_TREE_MEASURES_FROM_NODE");
				// ps1 runs after ps0, on the same connection.
				vResultSetQuery1.add(1, ps1.executeQuery());
				
				vResultSetAux.add(1, vResultSetQuery1);
						
				// vResultSet is replaced only after both queries succeed, so a failure leaves the
				// previous vector in place.
				vResultSet= vResultSetAux;

		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
		
		return true;
	}		

}
