/*
 * Runs six fixed SELECT queries with no parameters and hands back their open result sets as name
 * and result-set pairs. Each query reads ORDEN, CODIGO and DESCRIPCION from one view, ordered by
 * ORDEN. A caller either calls init and then execute, or calls the execute overload that takes a
 * method name and arguments. Both paths check the argument blocks, prepare all six statements on
 * one connection and run them in a fixed order. The connection comes from the pool under
 * "dbcencom" unless setConnection supplied one. closeStatements closes every statement and returns
 * a pooled connection.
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

public class CENCMB_INIT_PERIODIC_DATA implements IExecutorMethod {

	/**
	 * Collects error messages for the exceptions thrown here; openConnections, closeConnections
	 * and closeStatements each start it empty.
	 */
	private String strError=null;
	private String strMethodName=null;
	private Vector vArguments=null;
	private Vector vResultSet=null;
	/**
	 * Becomes true once a caller supplies a connection and is never reset, so from then on
	 * openConnections and closeConnections leave conndbcencom untouched.
	 */
	private boolean bSetConnection=false;

	/**
	 * One statement per view; prepare creates all six on conndbcencom and closeStatements nulls
	 * them.
	 */
	private PreparedStatement statementPe1=null;
	private PreparedStatement statementPe3=null;
	private PreparedStatement statementPr1=null;
	private PreparedStatement statementPr3=null;
	private PreparedStatement statementPr4=null;
	private PreparedStatement statementPr5=null;
	private Pool refPool=null;
	private Connection conndbcencom=null;

	public CENCMB_INIT_PERIODIC_DATA() {
		refPool=Pool.getInstance();
	}

	/**
	 * Stores only the method name and argument vector; the user, profile, language and country
	 * values are ignored.
	 */
	public void init(String strMethod,Vector vArgumentValues,
				long lUserId,String strUserName,long lProfileId,
				String strLanguage,String strCountry) {

		strMethodName=strMethod;
		vArguments=vArgumentValues;
	}

	/**
	 * A null connection is ignored. closeConnections runs before the flag is set, so a connection
	 * taken earlier from the pool is returned rather than dropped.
	 */
	public void setConnection(Connection conn) {

		if (conn != null) {
			closeConnections();
			conndbcencom=conn;
			bSetConnection=true;
		}
	}

	/**
	 * Returns one zero for each of the six queries, in the same order as the slots in
	 * getResultSet.
	 */
	public Vector getMaxNumberOfRecords() {

		Vector vMaxNumberOfRecords=new Vector(6);
		vMaxNumberOfRecords.add(0,new Integer(0));
		vMaxNumberOfRecords.add(1,new Integer(0));
		vMaxNumberOfRecords.add(2,new Integer(0));
		vMaxNumberOfRecords.add(3,new Integer(0));
		vMaxNumberOfRecords.add(4,new Integer(0));
		vMaxNumberOfRecords.add(5,new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Maps each query name to its fixed slot in vResultSet and returns element 1 of that pair. Any
	 * other name throws code 13, and calling this before a successful execute fails because
	 * vResultSet is still null.
	 */
	public java.sql.ResultSet getResultSet(String strQueryName)
		throws NameNotFoundException {

		if (strQueryName.equals("CENCMB_TABLE_PE1_QUERY"))
				return (ResultSet)(((Vector)vResultSet.get(0)).get(1));
		if (strQueryName.equals("CENCMB_TABLE_PE3_QUERY"))
				return (ResultSet)(((Vector)vResultSet.get(1)).get(1));
		if (strQueryName.equals("CENCMB_TABLE_PR1_QUERY"))
				return (ResultSet)(((Vector)vResultSet.get(2)).get(1));
		if (strQueryName.equals("CENCMB_TABLE_PR3_QUERY"))
				return (ResultSet)(((Vector)vResultSet.get(3)).get(1));
		if (strQueryName.equals("CENCMB_TABLE_PR4_QUERY"))
				return (ResultSet)(((Vector)vResultSet.get(4)).get(1));
		if (strQueryName.equals("CENCMB_TABLE_PR5_QUERY"))
				return (ResultSet)(((Vector)vResultSet.get(5)).get(1));
		throw new NameNotFoundException(13L,strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException {

		// Forward-only is the default result set type passed on to prepareStatement.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Uses the arguments stored by init. Query-system errors pass through unchanged, while SQL
	 * errors from prepare or connection opening are wrapped with code -1.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	public boolean execute(String strMethod,Vector vArgumentsParam)
		throws GcqsQuerySystemException {

		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode)
		throws GcqsQuerySystemException {

		try {
			// Closing first releases statements and a pooled connection left from an earlier run
			// before prepare opens new ones. Under JDBC this also closes the result sets that run
			// returned.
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

	/**
	 * Each element is a two-element vector of query name and ResultSet, in query order; it is null
	 * until a run succeeds.
	 */
	public Vector getResults() {

		return vResultSet;
	}

	/**
	 * Each close sits in its own try, so one failure does not stop the others. Every field is
	 * nulled even if its close failed.
	 */
	public void closeStatements() throws SQLException {

		strError=new String();
		boolean bError=false;

		try {
			if (statementPe1!=null) statementPe1.close();
		} catch(SQLException sqlex) {
			strError+="Msg="+sqlex.getMessage()+
				", Error code="+sqlex.getErrorCode()+
				", State="+sqlex.getSQLState()+
				"\r\n";
			bError=true;
		}
		statementPe1=null;

		try {
			if (statementPe3!=null) statementPe3.close();
		} catch(SQLException sqlex) {
			strError+="Msg="+sqlex.getMessage()+
				", Error code="+sqlex.getErrorCode()+
				", State="+sqlex.getSQLState()+
				"\r\n";
			bError=true;
		}
		statementPe3=null;

		try {
			if (statementPr1!=null) statementPr1.close();
		} catch(SQLException sqlex) {
			strError+="Msg="+sqlex.getMessage()+
				", Error code="+sqlex.getErrorCode()+
				", State="+sqlex.getSQLState()+
				"\r\n";
			bError=true;
		}
		statementPr1=null;

		try {
			if (statementPr3!=null) statementPr3.close();
		} catch(SQLException sqlex) {
			strError+="Msg="+sqlex.getMessage()+
				", Error code="+sqlex.getErrorCode()+
				", State="+sqlex.getSQLState()+
				"\r\n";
			bError=true;
		}
		statementPr3=null;

		try {
			if (statementPr4!=null) statementPr4.close();
		} catch(SQLException sqlex) {
			strError+="Msg="+sqlex.getMessage()+
				", Error code="+sqlex.getErrorCode()+
				", State="+sqlex.getSQLState()+
				"\r\n";
			bError=true;
		}
		statementPr4=null;

		try {
			if (statementPr5!=null) statementPr5.close();
		} catch(SQLException sqlex) {
			strError+="Msg="+sqlex.getMessage()+
				", Error code="+sqlex.getErrorCode()+
				", State="+sqlex.getSQLState()+
				"\r\n";
			bError=true;
		}
		statementPr5=null;

		// Throws with strError as the message when any statement failed to close or the pooled
		// connection could not be freed.
		if (bError || !closeConnections())
			throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException,
		GcqsQuerySystemException {

		// One argument block is required per query, and this is checked before any connection is
		// taken.
		if (vArguments.size() != 6)
			throw new GcqsQuerySystemException(6L,
				"Arguments blocks and number queries do not match");
		// A pool failure surfaces as an SQLException carrying the pool's message.
		if (!openConnections()) throw new SQLException(strError);

		// The result set type comes from nBrowseMode and concurrency is read-only; setMaxRows(0)
		// means no row limit in JDBC.
		statementPe1=conndbcencom.prepareStatement("SELECT ORDEN, CODIGO, DESCRIPCION FROM CENBDT_V_PE1 ORDER BY ORDEN",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		statementPe1.setMaxRows(0);
		statementPe3=conndbcencom.prepareStatement("SELECT ORDEN,CODIGO, DESCRIPCION FROM CENBDT_V_PE3 ORDER BY ORDEN",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		statementPe3.setMaxRows(0);
		statementPr1=conndbcencom.prepareStatement("SELECT ORDEN, CODIGO, DESCRIPCION FROM CENBDT_V_PR1 ORDER BY ORDEN",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		statementPr1.setMaxRows(0);
		statementPr3=conndbcencom.prepareStatement("SELECT ORDEN,CODIGO, DESCRIPCION FROM CENBDT_V_PR3 ORDER BY ORDEN",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		statementPr3.setMaxRows(0);
		statementPr4=conndbcencom.prepareStatement("SELECT ORDEN, CODIGO, DESCRIPCION FROM CENBDT_V_PR4 ORDER BY ORDEN",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		statementPr4.setMaxRows(0);
		statementPr5=conndbcencom.prepareStatement("SELECT ORDEN, CODIGO, DESCRIPCION FROM CENBDT_V_PR5 ORDER BY ORDEN",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		statementPr5.setMaxRows(0);
	}

	/**
	 * Takes a pooled connection only when the caller supplied none and none is held. A repeated
	 * prepare without a close reuses the connection it already holds. Returns false if the pool
	 * throws.
	 */
	private boolean openConnections() {

		boolean bOk=true;
		strError=new String();

		if (!bSetConnection) {
			try {
				if (conndbcencom==null)
					conndbcencom=refPool.getConnection("dbcencom","CENCMB_INIT_PERIODIC_DATA");
			} catch (Exception excp) {
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
		}
		return bOk;
	}

	/**
	 * Nulls the connection even when freeing fails, so a connection that may already be released
	 * is not reused. A caller-supplied connection is never freed here.
	 */
	private boolean closeConnections() {

		boolean bOk=true;
		strError=new String();

		if (!bSetConnection) {
			try {
				if (conndbcencom!=null)
					refPool.freeConnection("dbcencom","CENCMB_INIT_PERIODIC_DATA",conndbcencom);
			} catch (Exception excp) {
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
			conndbcencom=null;
		}
		return bOk;
	}

	/**
	 * For each query in order, requires its argument block to be empty (code 1) before running it.
	 * For example, if block 3 holds one value, queries 0 to 2 run and then code 1 is thrown. Their
	 * result sets are not stored, and vResultSet keeps the previous run's value. A block that is
	 * not a Vector fails the cast and is reported as code -2.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException  {

		try {
			Vector vQuerys=new Vector(6);
			Vector vInnerPe1Argumens=(Vector)vArguments.get(0);
			if (vInnerPe1Argumens.size() != 0)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			Vector vQueryPe1=new Vector(2);
			vQueryPe1.add(0,"CENCMB_TABLE_PE1_QUERY");
			vQueryPe1.add(1,statementPe1.executeQuery());
			vQuerys.add(0,vQueryPe1);
			Vector vInnerPe3Argumens=(Vector)vArguments.get(1);
			if (vInnerPe3Argumens.size() != 0)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			Vector vQueryPe3=new Vector(2);
			vQueryPe3.add(0,"CENCMB_TABLE_PE3_QUERY");
			vQueryPe3.add(1,statementPe3.executeQuery());
			vQuerys.add(1,vQueryPe3);
			Vector vInnerPr1Argumens=(Vector)vArguments.get(2);
			if (vInnerPr1Argumens.size() != 0)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			Vector vQueryPr1=new Vector(2);
			vQueryPr1.add(0,"CENCMB_TABLE_PR1_QUERY");
			vQueryPr1.add(1,statementPr1.executeQuery());
			vQuerys.add(2,vQueryPr1);
			Vector vInnerPr3Argumens=(Vector)vArguments.get(3);
			if (vInnerPr3Argumens.size() != 0)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			Vector vQueryPr3=new Vector(2);
			vQueryPr3.add(0,"CENCMB_TABLE_PR3_QUERY");
			vQueryPr3.add(1,statementPr3.executeQuery());
			vQuerys.add(3,vQueryPr3);
			Vector vInnerPr4Argumens=(Vector)vArguments.get(4);
			if (vInnerPr4Argumens.size() != 0)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			Vector vQueryPr4=new Vector(2);
			vQueryPr4.add(0,"CENCMB_TABLE_PR4_QUERY");
			vQueryPr4.add(1,statementPr4.executeQuery());
			vQuerys.add(4,vQueryPr4);
			Vector vInnerPr5Argumens=(Vector)vArguments.get(5);
			if (vInnerPr5Argumens.size() != 0)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			Vector vQueryPr5=new Vector(2);
			vQueryPr5.add(0,"CENCMB_TABLE_PR5_QUERY");
			vQueryPr5.add(1,statementPr5.executeQuery());
			vQuerys.add(5,vQueryPr5);

			// Published only after all six queries succeed, so getResultSet never sees a partly
			// filled vector.
			vResultSet=vQuerys;
			return true;
		} catch(SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch(Exception ex) {
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}
}
