/*
 * Counts the elements in a tree rooted at a given code whose timestamp falls in a caller-given
 * date range, using one hierarchical query on a "dbcenbdi" connection exposed through the
 * IExecutorMethod contract. The caller supplies one argument block holding the root code, a start
 * date and an end date, either through init followed by execute(int) or through execute(String,
 * Vector, int). prepare opens the connection and builds the statement, then executeQuerys binds
 * and runs it and stores a [name, ResultSet] pair at index 0 for getResultSet. Pooled and injected
 * connections are handled as in CENBDI_EST_USO_BDI_BDM_COMUN, whose endOfDay supplies the
 * inclusive end bound.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_EST_USO_BDI_BDM_ELE implements IExecutorMethod {
	
		
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	/**
	 * Null until the first successful run, then a single [query name, ResultSet] pair at index 0.
	 */
	private Vector vResultSet = null;
	
	/**
	 * Once true, openConnections and closeConnections leave the caller-supplied connection alone.
	 */
	private boolean bSetConnection = false;

	private PreparedStatement psElementos = null;
	

	private Pool refPool = Pool.getInstance();
	
	private Connection conndbcenbdi = null;

	
	public void init(String strMethod,Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		
		strMethodName=strMethod;
		vArguments=vArgumentValues;
	}
	
	/**
	 * Null is ignored. Any pooled connection is returned before the given one is adopted.
	 */
	public void setConnection(Connection conn) {
		if (conn!=null) {
			closeConnections();
			conndbcenbdi	= conn;
			bSetConnection=true;
		}
	}
	
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}
		
	/**
	 * Only one name is known, and a call before a successful execute fails with
	 * NullPointerException.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException	{
		if (strQueryName.equals("CENBDI_EST_USO_BDI_ELEMENTOS")) {
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}

		throw new NameNotFoundException (13L,strQueryName);
	}
		
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {		
		try {				
			prepare(nBrowseMode);	
			return executeQuerys();
		} catch (GcqsQuerySystemException ex){
			throw ex;
		}	catch(SQLException ex){
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
	 * Closes the previous statement and any pooled connection before storing the new arguments and
	 * preparing.
	 */
	public boolean execute(String strMethod,Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			closeStatements();
			strMethodName=strMethod;
			vArguments=vArgumentsParam;
			
			prepare(nBrowseMode);

			return executeQuerys();

		} catch (GcqsQuerySystemException ex){
			throw ex;
		}	catch(SQLException ex){
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}
	
	public Vector getResults() {
		return vResultSet;
	}
	
	/**
	 * closeConnections runs only when the statement closed without error, because ||
	 * short-circuits.
	 */
	public void closeStatements() throws SQLException {
		
		strError=new String();
		boolean bError = false;
				
		try {
			if (psElementos!=null) psElementos.close();
		}
		catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psElementos=null;
		
		if (bError || !closeConnections()) throw new SQLException(strError);						
		
	}
			
	/**
	 * START WITH / CONNECT BY walks from the row whose cod_funcional equals the bound code down
	 * through each child whose cod_funcional_padre matches its parent's cod_funcional. The root
	 * row is included, and the outer query keeps rows dated within the range.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		
		if (vArguments.size()!=1) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		if (!openConnections()) throw new SQLException(strError);
	
		//********************************************************************************
		// Preparing query: CENBDI_EST_USO_BDI_ELEMENTOS		
		//********************************************************************************
		psElementos=conndbcenbdi.prepareStatement("Select count (1) as cuenta "+
 "  from "+
 "  ( Select fec_hor_act "+
 "  from cenbde_elementos "+
 "  start with cod_funcional = ? "+
 "  connect by prior cod_funcional = cod_funcional_padre) "+
 "  where fec_hor_act between ? "+
 "  and ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psElementos.setMaxRows(0);
		
	}
	
	/**
	 * A pooled connection is fetched only when none is held, and any pool exception becomes false
	 * plus a message.
	 */
	private boolean openConnections() {
	
		boolean bOk = true;
		strError=new String();
		if (!bSetConnection) {
			try {
				if (conndbcenbdi==null) conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_EST_USO_BDI_BDM_ELE");
		} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk= false;
			}
		}
		return bOk;
	}

	/**
	 * Returns true without acting for an injected connection, and otherwise nulls the field even
	 * when freeing fails.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcenbdi != null) refPool.freeConnection("dbcenbdi", "CENBDI_EST_USO_BDI_BDM_ELE", conndbcenbdi);
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenbdi=null;
		}
		return bOk;
	}
	
	private boolean executeQuerys() throws GcqsQuerySystemException {
		
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = null;
		
		
 			//********************************************************************************
			// Executing query: CENBDI_EST_USO_BDI_ELEMENTOS
			//********************************************************************************
			vQueryArgument=(Vector)vArguments.get(0);
			// The single block must hold exactly three values (root code, start date, end date),
			// otherwise code 1.
			if (vQueryArgument.size()!=3) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			psElementos.setString(1,(String)vQueryArgument.get(0));
			psElementos.setDate(2,new Date(DateConverse.stringToDate((String)vQueryArgument.get(1)).getTime()));
			// Shares the helper with CENBDI_EST_USO_BDI_BDM_COMUN, so a change there moves both
			// end bounds to 23:59:59.999 of the end day or otherwise.
			psElementos.setTimestamp(3,CENBDI_EST_USO_BDI_BDM_COMUN.endOfDay(DateConverse.stringToDate((String)vQueryArgument.get(2))));
			Vector vElementosQuery = new Vector(2);
			vElementosQuery.add(0,"CENBDI_EST_USO_BDI_ELEMENTOS");
			vElementosQuery.add(1,psElementos.executeQuery());
			vResultSetAux.add(0,vElementosQuery);
			
			// Replaced only after the query ran, so a failure keeps the previous result.
			vResultSet=vResultSetAux;
			
			return true;
		}
		catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}	
	
	}

}
