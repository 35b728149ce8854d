/*
 * Runs two read-only queries in one call. The first lists users with code, login, name and a
 * combined login-and-name column. The second lists every version row of one request number,
 * ordered by modification date. The argument vector carries one block per query: the first must be
 * empty, and the second holds the request number as a String. prepare checks the block count, gets
 * a pooled connection unless setConnection supplied one, and prepares both statements with the
 * caller's browse mode. executeQuerys then validates each block, runs the statements in order and
 * stores both result sets by name for getResultSet.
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

public class CENCMB_MET_GET_PETIC_COMB_VERSION
implements IExecutorMethod {

	private String				strError=null;
	private String				strMethodName=null;
	private Vector				vArguments=null;
	private Vector				vResultSet=null;
	/**
	 * True once setConnection has supplied an external connection; open and close then skip the
	 * pool, leaving that connection to the caller.
	 */
	private boolean				bSetConnection=false;

	private PreparedStatement	ps0=null;
	private PreparedStatement	ps1=null;

	private Pool				refPool=Pool.getInstance();
	private Connection	 	conndbcencom=null;


	public void init(String strMethod, Vector vArgumentValues, long lUserId,
					 String strUserName, long lProfileId, String strLanguage,
					 String strCountry) {

		strMethodName=strMethod;
		vArguments=vArgumentValues;

	}


	/**
	 * A null argument is ignored. Otherwise any pooled connection is freed while the flag is still
	 * false, before the field is overwritten.
	 */
	public void setConnection(Connection conn) {

		if(conn!=null) {
			closeConnections();
			conndbcencom=conn;
			bSetConnection=true;
		}

	}


	public Vector getMaxNumberOfRecords() {
		
		// Two zeros, one per query, in the same order as the result blocks.
		Vector vMaxNumberOfRecords=new Vector(2);

		vMaxNumberOfRecords.add(0,new Integer(0));
		vMaxNumberOfRecords.add(1,new Integer(0));
		return vMaxNumberOfRecords;

	}


	public ResultSet getResultSet(String strQueryName)
	throws NameNotFoundException {

		// Names map to fixed blocks in vResultSet: the user query is block 0 and the version query
		// block 1, each with its ResultSet at index 1. Unknown names raise code 13.
		if(strQueryName.equals("CENCMB_GET_BDI_USERS_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else if(strQueryName.equals("CENCMB_QRY_GET_PETIC_COMB_VERSION"))
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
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

			// Releases the earlier statements and, when pooled, the connection before re-preparing
			// with the new arguments.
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
		try {
			if(ps1!=null) ps1.close();
		} catch(SQLException sqlex) {
			strError+="Msg="+sqlex.getMessage()+", Error code="
				 +sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		ps1=null;
		
		// As the || stops at a true bError, the connection is released only when both statements
		// closed cleanly.
		if(bError || !closeConnections())
			throw new SQLException(strError);

	}


	/**
	 * Prepares all queries in the union.
	 */
	private void prepare(int nBrowseMode)
	throws SQLException, GcqsQuerySystemException {

		// Two argument blocks are required, one per statement; a mismatch gives code 6 before a
		// connection is opened.
		if(vArguments.size()!=2)
			throw new GcqsQuerySystemException(6L,
																				 "Arguments blocks and number "+
																				 "queries do not match");

		if(!openConnections()) throw new SQLException(strError);

		// nBrowseMode becomes the result set type, e.g. TYPE_FORWARD_ONLY from the overloads
		// without a mode; concurrency is always read-only.
		ps0=conndbcencom.prepareStatement(
"SELECT "+
"  CENBDT_V_USUARIOS_CL.CODIGO , "+
"  CENBDT_V_USUARIOS_CL.DESCRIPCION AS LOGIN , "+
"  CENBDT_V_USUARIOS.DESCRIPCION AS NOMBRE , "+
"  CENBDT_V_USUARIOS_CL.DESCRIPCION || ' ' "+
"|| CENBDT_V_USUARIOS.DESCRIPCION AS LOGIN_NOMBRE "+
"  FROM CENBDT_V_USUARIOS , CENBDT_V_USUARIOS_CL "+
"  WHERE   CENBDT_V_USUARIOS_CL.CODIGO = CENBDT_V_USUARIOS.CODIGO"
,nBrowseMode,ResultSet.CONCUR_READ_ONLY);

ps0.setMaxRows(0);

		// Its single parameter, the request number, is bound later in executeQuerys; rows come
		// back oldest modification first.
		ps1=conndbcencom.prepareStatement(
"SELECT "+
"  PETIC_VERSION.N_PETIC_COMB_VERSION, "+
"  PETIC_VERSION.N_PETICIONES_COMB, "+
"  PETIC_VERSION.N_USUARIO, "+
"  PETIC_VERSION.FEC_HOR_ACT, "+
"  PETIC_VERSION.OPTIMIST_LOCK, "+
"  PETIC_VERSION.FEC_MODIFICACION, "+
"  PETIC_VERSION.N_USUARIO_MODIFIC, "+
"  PETIC_VERSION.VERSION, "+
"  PETIC_VERSION.CANTIDAD_TOTAL, "+
"  PETIC_VERSION.COD_UNIDAD, "+
"  PETIC_VERSION.COD_ESTADO, "+
"  PETIC_VERSION.FEC_CAMBIO_ESTADO, "+
"  PETIC_VERSION.COD_TERM_EN, "+
"  PETIC_VERSION.COD_PROCESO, "+
"  PETIC_VERSION.OBSERVACIONES "+
"  FROM "+
"  CENCMB_PETIC_COMB_VERSION PETIC_VERSION, "+
"  CENCMB_PETICIONES_COMB PETICIONES_COMB "+
"  WHERE "+
"  PETIC_VERSION.N_PETICIONES_COMB = PETICIONES_COMB.N_PETICIONES_COMB"+
"   AND PETICIONES_COMB.N_PETICIONES_COMB = ?"+
"   ORDER BY PETIC_VERSION.FEC_MODIFICACION ASC"
,nBrowseMode,ResultSet.CONCUR_READ_ONLY);

ps1.setMaxRows(0);

	}


	/**
	 * Opens all connections (if necessary).
	 */
	private boolean openConnections() {

		boolean bOk=true;
		strError=new String();

		// A pool connection is requested only when none was supplied and none is held; a failure
		// is kept in strError and returned as false.
		if(!bSetConnection) {
			try {
				if(conndbcencom==null)
					conndbcencom=refPool.getConnection("dbcencom",
																						 "CENCMB_MET_GET_PETIC_COMB_VERSION");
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
																 "CENCMB_MET_GET_PETIC_COMB_VERSION",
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

Vector vResultSetAux=new Vector(2);

Vector vQueryArgument=(Vector)vArguments.get(0);
			// The user query takes no parameters, so its block must be empty; this check runs
			// after both statements were already prepared.
			if(vQueryArgument.size()!=0)
				throw new GcqsQuerySystemException(1L,
																					 "Invalid number of "+
																					 "arguments");


			
Vector vResultSetQuery=new Vector(2);
vResultSetQuery.add(0,"CENCMB_GET_BDI_USERS_QUERY");
vResultSetQuery.add(1,ps0.executeQuery());
vResultSetAux.add(0,vResultSetQuery);


// The version query runs only if block 1 holds exactly one value; by then the user query has
// already executed.
Vector vQueryArgument1=(Vector)vArguments.get(1);
			if(vQueryArgument1.size()!=1)
				throw new GcqsQuerySystemException(1L,
																					 "Invalid number of "+
																					 "arguments");


			// The String is parsed as a double and truncated, so "42" and "42.9" both bind 42; a
			// non-numeric or non-String value reaches the generic catch as code -2.
			ps1.setLong(1, new Double((String)vQueryArgument1.get(0)).longValue());
			
Vector vResultSetQuery1=new Vector(2);
vResultSetQuery1.add(0,"CENCMB_QRY_GET_PETIC_COMB_VERSION");
vResultSetQuery1.add(1,ps1.executeQuery());
vResultSetAux.add(1,vResultSetQuery1);

// Replaced only after both queries succeed, so any failure leaves the previous results in place.
vResultSet=vResultSetAux;

return true;


		} catch(SQLException sqlex) {
			// JDBC errors become code -1, the argument-count errors keep their code 1, and
			// anything else becomes -2.
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch(Exception ex) {
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}

	}


}
