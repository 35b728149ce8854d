/*
 * Runs one hierarchical Oracle query: it returns the measures located on an element and on all its
 * descendants, with the descendants found by linking functional codes in the element table,
 * optionally filtered by measure type. The single argument block holds three values, and all of
 * them are written into the SQL text, so nothing is bound at execution. Callers supply arguments
 * through init or the four-argument execute, then read the result by name through getResultSet or
 * as a name/ResultSet pair through getResults. The connection comes from the shared pool unless
 * one is given through setConnection.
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

public class CENBDM_STRUCTURE_BDI_TREE_IMPORT_MEASURES_METHOD
	implements IExecutorMethod {

	private String strError= null;
	private String strMethodName= null;
	/**
	 * Expected to hold a single block of three values: the start element id, the value compared
	 * with 0, and a String[] of measure types.
	 */
	private Vector vArguments= null;
	private Vector vResultSet= null;
	/**
	 * Once set to true it is never cleared, so open and close no longer touch the given
	 * connection.
	 */
	private boolean bSetConnection= false;
	private PreparedStatement ps0	= null;
	private Pool refPool					= Pool.getInstance();
	private Connection conndbcenbdi		= null;

	public CENBDM_STRUCTURE_BDI_TREE_IMPORT_MEASURES_METHOD() {
	}

	public void init(String strMethod, Vector vArgumentValues,
			long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		// Keeps only the method name and the arguments; the other parameters are not stored.
		strMethodName= strMethod;
		vArguments= vArgumentValues;
	}

	public void setConnection(Connection conn) {
		if (conn != null) {
			// Releases any pooled connection still held before the given one takes its place.
			closeConnections();
			conndbcenbdi= conn;
			bSetConnection= true;
		}
	}

	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords= new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName)
			throws NameNotFoundException {

		// QUERY is the only name accepted; any other name throws NameNotFoundException with code
		// 13.
		if (strQueryName.equals("CENBDM_STRUCTURE_BDI_TREE_IMPORT_MEASURES_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L, strQueryName);
	}

    public boolean execute()
			throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

    /**
     * Unlike the four-argument form, this does not call closeStatements first, so the connection
     * already held is reused and prepare overwrites ps0.
     */
    public boolean execute(int nBrowseMode)
			throws GcqsQuerySystemException {
			
		try {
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
	
			// Closing the old statement also closes the ResultSet from the previous run.
			closeStatements();
		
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
		ps0= null;

		// Because of the short-circuit, a failed statement close throws with the statement
		// messages and skips releasing the connection.
		if (bError || !closeConnections()) {
			throw new SQLException(strError);
		}
	}

	private void prepare(int nBrowseMode)
			throws SQLException, GcqsQuerySystemException {
		
		// Requires exactly one argument block, because there is only one query.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		if (!openConnections())
			throw new SQLException(strError);

		Vector vQueryArgument= (Vector) vArguments.get(0);

		if (vQueryArgument.size() != 3)
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

		boolean bArrayExpected= false;
			
		try {
			// Starts at the given element id and descends wherever a row's COD_FUNCIONAL_PADRE
			// equals its parent's COD_FUNCIONAL. A location matches by element id for type 1 and
			// by inventory id for type 2.
			PatternTemplateSQL ptSQL0= new PatternTemplateSQL(
				  "SELECT    medidas.COD_MEDIDA AS CMED ,    ubicacion.IDELEM AS IDELEM,    ubicacion.COD_UBICACION AS UBI,    medidas.DES_MEDIDA AS DMED,    medidas.COD_PERIODO AS PER,    medidas.COD_TIPO_MEDIDA AS TMED,    (SELECT param.COD_TIPO_PARAM FROM CENBDM_medidas_PARAM param WHERE param.COD_PARAM = medidas.COD_PARAM) AS TPAR,    medidas.COD_PARAM AS PAR,    ubicacion.COD_TIPO_UBICACION AS TUBI   FROM    CENBDM_MEDIDAS medidas,    (SELECT    ID_UBICACION,    elem.elem as IDELEM,    DECODE (COD_TIPO_UBICACION, 1, elem , 2, inv ) AS COD_UBICACION,    COD_TIPO_UBICACION    FROM    CENBDM_UBICACION ubic0 ,    (SELECT TO_CHAR(a.id_secuencial_elementos) AS elem, TO_CHAR(A.id_secuencial_inventario) AS inv    FROM cenbde_elementos a    START WITH a.ID_SECUENCIAL_ELEMENTOS = ? CONNECT BY PRIOR a.COD_FUNCIONAL = a.COD_FUNCIONAL_PADRE ) elem    WHERE    (cod_tipo_ubicacion =1 AND cod_UBICACION = elem) OR    (cod_tipo_ubicacion =2 AND cod_UBICACION = inv)    )ubicacion   WHERE    medidas.ID_UBICACION = ubicacion.ID_UBICACION    AND medidas.COD_TIPO_VALOR = (SELECT CODIGO FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = 10457)    AND (0 = ? OR medidas.COD_TIPO_MEDIDA IN (? ))");
			
			bArrayExpected= false;
			ptSQL0.setArgument(0, (String) vQueryArgument.get(0),
				1);
			bArrayExpected= false;
			ptSQL0.setArgument(1, (String) vQueryArgument.get(1),
				1);
			// Marks the array cast, so a non-array value at index 2 reports code 11 rather than
			// 12.
			bArrayExpected= true;
			// An empty type list is rejected with code 19 because the IN clause would then be
			// empty.
			if (((String[]) vQueryArgument.get(2)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			ptSQL0.setArgumentArray(2,
					(String[]) vQueryArgument.get(2), 0);

			try {			
				// All three values were written into the text by the template, and executeQuerys
				// binds nothing on this statement.
				ps0= conndbcenbdi.prepareStatement(ptSQL0.getCompleteForm());
				ps0.setMaxRows(0);
			} catch (NotEnoughArgumentsException neaex) {
				// Surfaces as code -1 through execute, like other SQL errors.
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
     * Gets a pooled connection only when none was injected and none is held. The error goes to
     * strError and false is returned.
     */
    private boolean openConnections() {
		boolean bOk= true;

		strError= new String();

		if (!bSetConnection) {		
			try {
				if (conndbcenbdi == null) 
					conndbcenbdi= refPool.getConnection("dbcenbdi", "CENBDM_STRUCTURE_BDI_TREE_IMPORT_MEASURES_METHOD");
			} catch (Exception excp) {
				strError= strError + "Msg=" + excp.getMessage() + "\r\n";	
				bOk= false;
			}
		}

		return bOk;
	}
	
	/**
	 * Returns a pooled connection and clears the reference. An injected connection is left alone.
	 */
	private boolean closeConnections() {
		boolean bOk= true;

		strError= new String();

		if (!bSetConnection) {		
			try {
				if (conndbcenbdi != null) 
					refPool.freeConnection("dbcenbdi", "CENBDM_STRUCTURE_BDI_TREE_IMPORT_MEASURES_METHOD", conndbcenbdi);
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

			Vector vResultSetAux= new Vector(1);		
		
				Vector vResultSetQuery= new Vector(2);
				vResultSetQuery.add(0, "CENBDM_STRUCTURE_BDI_TREE_IMPORT_MEASURES_QUERY");
				// Any SQLException maps to code -1 and any other exception to -2.
				vResultSetQuery.add(1, ps0.executeQuery());
				
				vResultSetAux.add(0, vResultSetQuery);
						
				// vResultSet is replaced only after the query succeeds.
				vResultSet= vResultSetAux;

		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
		
		return true;
	}		

}
