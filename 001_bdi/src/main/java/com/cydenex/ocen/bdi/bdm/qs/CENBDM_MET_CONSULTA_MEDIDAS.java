/*
 * Runs one fixed read of the CENBDM_V_MEDIDAS view for a list of measure codes and returns the
 * open ResultSet under the query name CENBDM_QRY_CONSULTA_MEDIDAS. The arguments come from init or
 * from the three-argument execute. Execute calls prepare, which checks the argument shape, obtains
 * a connection and builds the statement, and then executeQuerys, which runs the statement and
 * stores the result. The connection comes either from the shared pool or from setConnection, and
 * the bSetConnection flag decides whether this class may return it to the pool. closeStatements
 * closes the statement and releases a pooled connection, and the three-argument execute calls it
 * before each new run.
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

public class CENBDM_MET_CONSULTA_MEDIDAS implements IExecutorMethod{

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * True once a caller has handed in its own connection; from then on openConnections and
	 * closeConnections leave that connection alone instead of using the pool.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;
	
	public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry){
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}
	public void setConnection(Connection conn){
		// A null connection is ignored and the current mode stays. Otherwise any pooled connection
		// already held is released first, so it is not lost when the field is overwritten.
		if(conn!=null){
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}
	public Vector getMaxNumberOfRecords(){
		Vector vMaxNumberOfRecords = new Vector(1);
		// Always a single entry of 0, for the one query this class runs.
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
		// Works only after a successful execute. vResultSet then holds one entry, a pair of query
		// name and ResultSet, so index 1 of that pair is the ResultSet.
		if(strQueryName.equals("CENBDM_QRY_CONSULTA_MEDIDAS"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13,strQueryName);
	}
	public boolean execute() throws GcqsQuerySystemException{
		return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
		try{
			// This form reuses the arguments given to init and does not close any earlier
			// statement first.
			prepare(nBrowseMode);
			return executeQuerys();
		}catch(GcqsQuerySystemException ex){
			throw ex;
		}catch(java.sql.SQLException ex){
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}
	public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException{
		return execute(strMethod,vArgumentsParam,java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}
	public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException{
		try{
			// Closes the previous statement and returns a pooled connection before the new
			// arguments are stored; prepare then fetches a fresh connection from the pool.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}catch(GcqsQuerySystemException ex){
			throw ex;
		}catch(java.sql.SQLException ex){
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}
	public Vector getResults(){
		return vResultSet;
	}
	public void closeStatements() throws SQLException{
		strError = new String();
		boolean bError = false;
		try{
			if(ps0!=null) ps0.close();
		}catch(SQLException sqlex){
			strError+="Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Cleared even when close failed, so a later close does not try the same statement again.
		ps0 = null;
		if(bError || !closeConnections())
			throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException {
		// There is one argument block per query and only one query, so exactly one block is
		// accepted. That block must itself hold one element, a non-empty String array of measure
		// codes.
		if(vArguments.size()!=1)
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
		if(!openConnections())
			throw new SQLException(strError);
		Vector vQueryArgument = null;
		vQueryArgument = (Vector)vArguments.get(0);
		if(vQueryArgument.size()!=1)
			throw new GcqsQuerySystemException(1,"Invalid number of arguments");
		boolean bArrayExpected = false;
		try{
			String sQueryToken0 = "SELECT"	
				+"    COD_MEDIDA ,"
				+"    DES_MEDIDA ,"
				+"    COD_UBICACION ,"
				+"   	 DES_UBICACION ,"
				+"   	 COD_PARAM ," 
				+"   	 DES_PARAM ,"
				+"   	 COD_TIPO_VALOR ,"
				+"   	 DES_TIPO_VALOR ,"
				+"   	 COD_ORIGEN ," 
				+"   	 DES_ORIGEN ,"
				+"   	 COD_PERIODO ,"
				+"   	 DES_PERIODO ,"
				+"   	 COD_EQMED_ACT ," 
				+"   	 DES_EQMED_ACT ,"
				+"   	 COD_UNIDAD ,"
				+"   	 ARV_UNIDAD ,"
				+"   	 DES_UNIDAD ,"
				+"   	 F_MODIFICABLE ,"
				+"   	 F_PROTEGIDA ,"
				+"   	 TIENE_MEDICIONES ,"
				+"   	 COD_TIPO_MEDIDA ,"
				+"   	 DES_TIPO_MEDIDA ,"
				+"   	 GESTION_CALENDARIO ,"
				+"   	 FECHA_VALOR ," 
				+"   	 VALOR ,"
				+"   	 COD_TIPO_ENUM ,"
				+"   	 MINIMO_MED ,"
				+"   	 MAXIMO_MED ,"
				+"   	 F_GUARDA_VALOR ,"
				+"   	 F_GUARDA_MAXMIN ,"
				+"   	 V_MIN_CONTADOR ," 
				+"   	 V_MAX_CONTADOR ,"
				+"   	 F_INDEX_ANT ,"
				+"   	 F_INDEX_POST ,"
				+"   	 COD_PART_AGR" 
				+"    FROM CENBDM_V_MEDIDAS"  
				+"   WHERE COD_MEDIDA IN ( "
				+"?"
				+" )"
				;
			PatternTemplateSQL ptSQL0 = new PatternTemplateSQL(sQueryToken0);
			// Set before the casts below, so a ClassCastException from here on is reported as code
			// 11, meaning an array was expected; code 12 applies only to a failure before this
			// point.
			bArrayExpected = true;
			if(((String[])vQueryArgument.get(0)).length==0)
				throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
			// The codes go to template argument 0, the single ? in the IN list. executeQuerys
			// binds no parameters, so the text from getCompleteForm is the SQL that runs.
			ptSQL0.setArgumentArray(0,(String[])vQueryArgument.get(0),1);
			try{
				ps0 = conndbcenbdi.prepareStatement(ptSQL0.getCompleteForm());
				// Zero means no row limit.
				ps0.setMaxRows(0);
			}catch(NotEnoughArgumentsException neaex){
				// A missing template argument surfaces as a SQLException, which execute turns into
				// code -1.
				throw new SQLException(neaex.toString());
			}
		}catch(ClassCastException ex){
			throw new GcqsQuerySystemException((bArrayExpected)?11:12,((bArrayExpected)?"An array value":"A primitive value") + " was expected");
		}
	}
	private boolean openConnections(){
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection){
			try{
				// Reuses a connection already held, and fetches from the pool only when none is
				// held and the caller supplied none.
				if(conndbcenbdi==null)
					conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDM_MET_CONSULTA_MEDIDAS");
			}catch(Exception excp){
				strError+="Msg=" + excp.getMessage()+"\r\n";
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
				if(conndbcenbdi!=null)
					refPool.freeConnection("dbcenbdi","CENBDM_MET_CONSULTA_MEDIDAS",conndbcenbdi);
			}catch(Exception excp){
				strError+="Msg=" + excp.getMessage()+"\r\n";
				bOk = false;
			}
			// Cleared even if freeing failed, so the next openConnections asks the pool for a new
			// connection.
			conndbcenbdi = null;
		}
		return bOk;
	}
	private boolean executeQuerys() throws GcqsQuerySystemException{
		try{
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENBDM_QRY_CONSULTA_MEDIDAS");
			vResultSetQuery.add(1,ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			// The stored result is replaced only after the query has succeeded, so a failed run
			// leaves the previous result in place.
			vResultSet = vResultSetAux;
			return true;
		}catch(java.sql.SQLException sqlex){
			// SQL errors become code -1, and any other exception becomes code -2.
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		}catch(Exception ex){
			throw new GcqsQuerySystemException(-2,ex.toString());
		}
	}
}
