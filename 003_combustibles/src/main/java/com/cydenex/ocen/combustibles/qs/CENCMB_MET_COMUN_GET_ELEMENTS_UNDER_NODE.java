/*
 * Runs one hierarchical Oracle query that lists elements (id, functional code, functional name)
 * found below starting nodes, sorted by name. The starting nodes are either every element whose
 * type is in a given list, or one element id. The caller supplies exactly one argument block
 * through init or the execute overloads that take arguments. execute then gets a connection
 * (unless setConnection supplied one), builds the statement in prepare and runs it in
 * executeQuerys. getResultSet or getResults read the stored ResultSet, and closeStatements closes
 * the statement and hands a pooled connection back.
 */
package com.cydenex.ocen.combustibles.qs;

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

public class CENCMB_MET_COMUN_GET_ELEMENTS_UNDER_NODE implements IExecutorMethod {
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Becomes true once a caller-supplied connection is adopted; from then on openConnections and
	 * closeConnections leave the pool alone, and nothing sets it back to false.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;
	public void init(String strMethod, Vector vArgumentValues,long lUserId, String strUserName, long lProfileId,
		String strLanguage, String strCountry){
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}
	
	public void setConnection(Connection conn){
		// A null connection is ignored. Otherwise any connection taken from the pool is released
		// first, while bSetConnection is still false, and only then replaced.
		if(null != conn){
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}
	
	public Vector getMaxNumberOfRecords(){
		Vector vMaxNumberOfRecords = new Vector(1);
		// The zero matches setMaxRows(0) in prepare, which in JDBC means no row limit.
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}
	
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
		// Hands back the ResultSet stored at position 1 of the single entry built by
		// executeQuerys; any other query name raises code 13.
		if(strQueryName.equals("CENCMB_QRY_COMUN_GET_ELEMENTS_UNDER_NODE"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L, strQueryName);
	}
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try{

			prepare(nBrowseMode);
			return executeQuerys();
		} catch(GcqsQuerySystemException ex){
			throw ex;
		} catch(SQLException ex){
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);		
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try{

			// Closes the previous statement and releases a pooled connection before the new
			// arguments are installed, so a reused instance does not leave the old statement open.
			closeStatements();
		
			strMethodName = strMethod;

			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch(GcqsQuerySystemException ex){
			throw ex;
		} catch(SQLException ex){
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public Vector getResults(){
		return vResultSet;
	}

	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try{
			if(null != ps0)
				ps0.close();
		}catch(SQLException sqlex){
			strError +="Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		// The statement reference is dropped even when close failed, so a later call never tries
		// to close it again.
		ps0 = null;
		if(bError || !closeConnections())
			throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		if(vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		if(!openConnections())
			throw new SQLException(strError);
		// The block must hold three values: element id or selector flag, maximum tree level, and
		// an array of element type codes.
		Vector vQueryArgument = (Vector)vArguments.get(0);
		if(vQueryArgument.size() != 3)
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

		// tells whether a failing cast was expecting an array or a single value
		boolean bArrayExpected = false;
		try{
			// Index 0 and index 5 take the type array for the two IN lists, indexes 1 to 3 take
			// value 0, and index 4 takes value 1 as the NUM_NIVEL limit. If value 0 is "1", the
			// walk starts from every element of the listed types. For "345" it starts from element
			// 345 alone. The final IN filters the whole subtree by the same types.
			PatternTemplateSQL ptSQL0 = new PatternTemplateSQL("SELECT    CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS,    CENBDE_V_ELEMENTOS.COD_FUNCIONAL,    CENBDE_V_ELEMENTOS.NOM_FUNCIONAL   FROM    CENBDE_V_ELEMENTOS,    (SELECT    CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS    FROM    CENBDE_V_ELEMENTOS    START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS in ( SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS WHERE COD_TIPO_ELEMENTO IN (? ) AND ? = 1    UNION    SELECT TO_NUMBER ( ? ) AS ID_SECUENCIAL_ELEMENTOS FROM DUAL WHERE ? <> 1 )    CONNECT BY PRIOR CENBDE_V_ELEMENTOS.COD_FUNCIONAL = CENBDE_V_ELEMENTOS.COD_FUNCIONAL_PADRE    AND NUM_NIVEL <= ? ) TABLA_AUX   WHERE    CENBDE_V_ELEMENTOS.COD_TIPO_ELEMENTO IN (? ) AND    TABLA_AUX.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS   ORDER BY    CENBDE_V_ELEMENTOS.NOM_FUNCIONAL");
			bArrayExpected = true;
			if(((String[])vQueryArgument.get(2)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			ptSQL0.setArgumentArray(0, (String[])vQueryArgument.get(2), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(1, (String)vQueryArgument.get(0), 1);
			ptSQL0.setArgument(2, (String)vQueryArgument.get(0), 1);
			ptSQL0.setArgument(3, (String)vQueryArgument.get(0), 1);
			ptSQL0.setArgument(4, (String)vQueryArgument.get(1), 1);
			bArrayExpected = true;
			// Checks the same array again because it is bound a second time, at placeholder index
			// 5.
			if(((String[])vQueryArgument.get(2)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			ptSQL0.setArgumentArray(5, (String[])vQueryArgument.get(2), 0);

			try{			
				ps0 = conndbcencom.prepareStatement(ptSQL0.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
			
				ps0.setMaxRows(0);
			} catch(NotEnoughArgumentsException neaex){
				throw new SQLException(neaex.toString());
			}
		}catch(ClassCastException ex){
			// Code 11 means an array was expected but a single value came; code 12 means the
			// opposite.
			throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L, (bArrayExpected ? "An array value" : "A primitive value") + " was expected"); 
		}
	}
	
	private boolean openConnections(){
		boolean bOk = true;
		strError = new String();
		// Takes a pool connection only when none is held and none was supplied by the caller;
		// errors are collected in strError for prepare to throw.
		if(!bSetConnection){
			try{
				if(null == conndbcencom)
					conndbcencom = refPool.getConnection("dbcencom","CENCMB_MET_COMUN_GET_ELEMENTS_UNDER_NODE");
			}catch(Exception excp){
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}
	
	private boolean closeConnections(){
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection){
			try{
				if(null != conndbcencom)
					refPool.freeConnection("dbcencom","CENCMB_MET_COMUN_GET_ELEMENTS_UNDER_NODE",conndbcencom);			}catch(Exception excp){
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcencom = null;
		}
		return bOk;
	}
	
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try{
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_QRY_COMUN_GET_ELEMENTS_UNDER_NODE");
			vResultSetQuery.add(1,ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			// vResultSet is replaced only after executeQuery succeeds, so a failed run leaves the
			// previous results in place.
			vResultSet = vResultSetAux; 
		} catch(SQLException sqlex){
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}catch(Exception ex){
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
		return true;
	}
}
