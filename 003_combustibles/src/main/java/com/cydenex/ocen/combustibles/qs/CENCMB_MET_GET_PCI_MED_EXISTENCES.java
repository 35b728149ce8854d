/*
 * Runs one parameterized query that returns, for a caller-given list of existence value keys, each
 * matching existence quantity together with its quality ratio value. The ratio rows are restricted
 * to the parameter code read from one aggregation-level row and to the differentiator held in a
 * global constant. Callers set the method name and arguments through init or the three-argument
 * execute, then call execute. prepare validates the argument block, takes a pooled connection
 * unless setConnection supplied one, and binds the statement. executeQuerys stores the result set
 * under its query name for getResultSet and getResults, and closeStatements releases the statement
 * and, for pooled use, the connection.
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

public class CENCMB_MET_GET_PCI_MED_EXISTENCES
implements IExecutorMethod {

	private String				strError=null;
	private String				strMethodName=null;
	private Vector				vArguments=null;
	private Vector				vResultSet=null;
	/**
	 * True once setConnection has supplied an external connection; from then on openConnections
	 * and closeConnections leave that connection alone, so the caller owns its lifetime.
	 */
	private boolean				bSetConnection=false;

	private PreparedStatement	ps0=null;

	private Pool				refPool=Pool.getInstance();
	private Connection	 	conndbcencom=null;


	public void init(String strMethod, Vector vArgumentValues, long lUserId,
					 String strUserName, long lProfileId, String strLanguage,
					 String strCountry) {

		strMethodName=strMethod;
		vArguments=vArgumentValues;

	}


	/**
	 * A null argument is ignored. Otherwise any pooled connection is handed back while the flag is
	 * still false, so it is not lost when the field is overwritten.
	 */
	public void setConnection(Connection conn) {

		if(conn!=null) {
			closeConnections();
			conndbcencom=conn;
			bSetConnection=true;
		}

	}


	public Vector getMaxNumberOfRecords() {
		
		Vector vMaxNumberOfRecords=new Vector(1);

		// Holds a single Integer zero, matching the single query.
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;

	}


	public ResultSet getResultSet(String strQueryName)
	throws NameNotFoundException {

		// Only valid after a successful execute: the one block stores the query name at index 0
		// and the ResultSet at index 1, and any other name raises code 13.
		if(strQueryName.equals("CENCMB_GET_PCI_MED_EXISTENCES"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L,strQueryName);

	}


	public boolean execute()
	throws GcqsQuerySystemException {
	
		return execute(ResultSet.TYPE_FORWARD_ONLY);

	}


	public boolean execute(int nBrowseMode)
	throws GcqsQuerySystemException {

		try {

			prepare(nBrowseMode);
			return executeQuerys();

		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}

	}


	public boolean execute(String strMethod, Vector vArgumentsParam)
	throws GcqsQuerySystemException {

		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);

	}


	public boolean execute(String strMethod, Vector vArgumentsParam,
										 int nBrowseMode)
	throws GcqsQuerySystemException {

		try {

			// Closing first releases the previous statement and, when pooled, the connection, so
			// prepare starts from a fresh connection on every repeated call.
			closeStatements();

			strMethodName=strMethod;
			vArguments=vArgumentsParam;

			prepare(nBrowseMode);

			return executeQuerys();

		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}

	}


	public Vector getResults() {
		
		return vResultSet;

	}


	public void closeStatements()
	throws SQLException {

		strError=new String();
		boolean bError=false;

		try {
			if(ps0!=null) ps0.close();
		} catch(SQLException sqlex) {
			strError+="Msg="+sqlex.getMessage()+", Error code="
				 +sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		ps0=null;
		
		// closeConnections runs only when the statement closed cleanly, because the || stops at a
		// true bError; either failure ends in one SQLException.
		if(bError || !closeConnections())
			throw new SQLException(strError);

	}


	/**
	 * Prepares all queries in the union.
	 */
	private void prepare(int nBrowseMode)
	throws SQLException, GcqsQuerySystemException {

		// Exactly one argument block, one per query, is required; a mismatch gives code 6 before
		// any connection is taken.
		if(vArguments.size()!=1)
			throw new GcqsQuerySystemException(6L,
																				 "Arguments blocks and number "+
																				 "queries do not match");

		if(!openConnections()) throw new SQLException(strError);

		Vector vQueryArgument=(Vector)vArguments.get(0);

		// The block must hold two values: a String array of keys for the IN list, and a String
		// aggregation-level key.
		if(vQueryArgument.size()!=2)
			throw new GcqsQuerySystemException(1L,
																				 "Invalid number of "+
																				 "arguments");

		boolean bArrayExpected=false;

		try {

			// bArrayExpected marks which cast is running, so a ClassCastException maps to code 11
			// for the array or 12 for the single String.
			bArrayExpected=true;
			String[] astrValues=(String[])vQueryArgument.get(0);
			if(astrValues.length==0) {
				throw new GcqsQuerySystemException(19L,
																					 "Empty arrays not allowed");
			}

			bArrayExpected=false;

			String strDatosNivelAgr=(String)vQueryArgument.get(1);

			StringBuffer sbMarks=new StringBuffer();
			// One placeholder per key, e.g. three keys give "?,?,?".
			for(int i=0;i<astrValues.length;i++)
				sbMarks.append(i==0 ? "?" : ",?");

			ps0=conndbcencom.prepareStatement(
"SELECT VALOR_CONS_EXIST.CANT_EXISTENCIAS, CALIDAD_RATIOS.VALOR "+
"   FROM   \t "+
"CENCMB_VALOR_CONS_EXIST VALOR_CONS_EXIST,   \t "+
"CENCMB_CALIDAD_RATIOS CALIDAD_RATIOS    "+
"WHERE    \t "+
"CALIDAD_RATIOS.N_VALOR_CONS_EXIST IN ("+sbMarks.toString()+" ) AND   \t "+
"VALOR_CONS_EXIST.N_VALOR_CONS_EXIST = "+
"CALIDAD_RATIOS.N_VALOR_CONS_EXIST AND   \t "+
"CALIDAD_RATIOS.DIFERENCIADOR = "+
"(SELECT VALOR FROM CENBDT_GLOBAL_CTE   \t \t\t\t\t\t\t "+
"WHERE GLOBAL_CTE = 'CMB_exist_differentiating')    AND "+
"CALIDAD_RATIOS.COD_PARAMETRO = "+
"(SELECT COD_PARAMETRO_PCI_SB   \t\t\t\t\t\t "+
"FROM CENCMB_DATOS_NIVEL_AGR WHERE N_DATOS_NIVEL_AGR = ? )");
			// Zero means no row limit under JDBC.
			ps0.setMaxRows(0);

			for(int i=0;i<astrValues.length;i++)
				ps0.setString(i+1, astrValues[i]);
			// Keys fill positions 1..n and the aggregation-level key takes n+1; with three keys it
			// is bound at position 4.
			ps0.setString(astrValues.length+1, strDatosNivelAgr);

		} catch(ClassCastException ex) {
			throw new GcqsQuerySystemException((bArrayExpected ? 11L : 12L),
																				 (bArrayExpected ? "An array value" :
																				  																	 "A primitive value")+
																				 " was expected");
		} 

	}


	/**
	 * Opens all connections (if necessary).
	 */
	private boolean openConnections() {

		boolean bOk=true;
		strError=new String();

		// A pool connection is requested only when none was supplied and none is held; a pool
		// failure is recorded in strError and returned as false, which prepare turns into an
		// SQLException.
		if(!bSetConnection) {
			try {
				if(conndbcencom==null)
					conndbcencom=refPool.getConnection("dbcencom",
																						 "CENCMB_MET_GET_PCI_MED_EXISTENCES");
			} catch(Exception excp) {
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
		}

		return bOk;

	}


	/**
	 * Close all connections (if necessary).
	 */
	private boolean closeConnections() {

		boolean bOk=true;
		strError=new String();

		if(!bSetConnection) {
			try {
				if(conndbcencom!=null)
					refPool.freeConnection("dbcencom",
																 "CENCMB_MET_GET_PCI_MED_EXISTENCES",
																 conndbcencom);
			} catch(Exception excp) {
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
			// Cleared even when freeing fails, so the next openConnections asks the pool again.
			conndbcencom=null;
		}

		return bOk;

	}


	/**
	 * Executes all queries in the union.
	 */
	private boolean executeQuerys()
	throws GcqsQuerySystemException {

		try {

Vector vResultSetAux=new Vector(1);

Vector vResultSetQuery=new Vector(2);
vResultSetQuery.add(0,"CENCMB_GET_PCI_MED_EXISTENCES");
vResultSetQuery.add(1,ps0.executeQuery());
vResultSetAux.add(0,vResultSetQuery);

// vResultSet is replaced only after executeQuery succeeds, so a failed run leaves the previous
// results in place.
vResultSet=vResultSetAux;

return true;


		} catch(SQLException sqlex) {
			// JDBC errors map to code -1 and any other failure to code -2.
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		} catch(Exception ex) {
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}

	}


}
