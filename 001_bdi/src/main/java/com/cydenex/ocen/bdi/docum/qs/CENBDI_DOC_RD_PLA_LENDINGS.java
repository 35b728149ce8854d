/*
 * Runs one read-only query that lists the lending rows of table CENBDT_PLANO_PRESTAMO for a single
 * ID_PLANO and hands the open ResultSet back to the caller. A run goes through prepare, which
 * checks the argument blocks, gets a connection and builds the statement, and then executeQuerys,
 * which binds the id and stores the result as [[name, ResultSet]] in vResultSet. A connection
 * comes either from setConnection, and is then never released here, or from the pool "dbcenbdi",
 * in which case closeStatements returns it.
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

public class CENBDI_DOC_RD_PLA_LENDINGS implements IExecutorMethod {
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * True once a caller-supplied connection is set; from then on openConnections and
	 * closeConnections skip the pool.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement ps = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;
	 
	
	public void init(String strMethod, Vector vArgumentValues,
			long lUserId, String strUserName, long lProfileId,
			String strLanguage, String strCountry) {
		strMethodName=strMethod;
		vArguments=vArgumentValues;
	}

	
	/**
	 * A null argument is ignored. Otherwise any pooled connection still held is released first, so
	 * it is not lost when the field is overwritten.
	 */
	public void setConnection(Connection conn) {
		if (conn!=null) {
			closeConnections();
			conndbcenbdi=conn;
			bSetConnection=true;
		}
	}	
	
	
	/**
	 * Always a one-element vector holding 0.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	
	/**
	 * Valid only after a successful execute, since vResultSet is filled there; the ResultSet sits
	 * at index 1 of the first block.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENBDI_DOC_RD_PLA_LENDINGS"))
			return (ResultSet)(((Vector)vResultSet.get(0)).get(1));
		throw new NameNotFoundException(13, strQueryName);
	}


	/**
	 * Reuses the method name and arguments given to init, and does not close a statement left from
	 * an earlier run.
	 */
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


  public boolean execute(String strMethod, Vector vArgumentsParam)
      throws GcqsQuerySystemException {
    return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }




	/**
	 * Closes the previous statement first, which under JDBC also closes the ResultSet it produced,
	 * so earlier results must be read before calling this.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
			throws GcqsQuerySystemException {
		try {
			closeStatements();
			strMethodName=strMethod;
			vArguments=vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}


	public Vector getResults() {
		return vResultSet;
	}


	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError=false;
		try { 
			if (ps!=null) ps.close();
			}
		catch (SQLException sqlex) {
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+
			", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		ps = null;

		// Frees a pooled connection even when closing the statement failed, and then reports the
		// failure as a single SQLException.
		if (bError || !closeConnections()) throw new SQLException(strError);
	}


	private void prepare(int nBrowseMode)
				throws SQLException,
							 GcqsQuerySystemException {

		// vArguments holds one block per query, and this class has exactly one query.
		if ((vArguments.size())!=1)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

		if (!openConnections()) throw new SQLException(strError);

		ps = conndbcenbdi.prepareStatement(
	"SELECT " +
	"   ID_PLANO_PRESTAMO AS ID_PRESTAMO, " +
	"   COD_SOLICITANTE, " +
	"   FECHA_DESDE, " +
	"   FECHA_HASTA, " +
	"   OBSERVACIONES " +
	"  FROM " +
	"   CENBDT_PLANO_PRESTAMO " +
	"  WHERE " +
	"   ID_PLANO = ?" , nBrowseMode, ResultSet.CONCUR_READ_ONLY); 

		// Zero means JDBC applies no row limit.
		ps.setMaxRows(0);
	}


	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
			try {
				// Only fetches a connection when none is held, so repeated prepares reuse the same
				// one.
				if (conndbcenbdi==null)conndbcenbdi=refPool.getConnection("dbcenbdi","CENBDI_DOC_RD_PLA_LENDINGS");
			} catch (Exception excp) {
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
		}
		return bOk;
	}


	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
			try {
				if (conndbcenbdi!=null)refPool.freeConnection("dbcenbdi", "CENBDI_DOC_RD_PLA_LENDINGS", conndbcenbdi);
			} catch (Exception excp) {
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
			// Cleared so the next openConnections fetches a fresh pooled connection.
			conndbcenbdi=null;
		}
		return bOk;
	}


 @SuppressWarnings({ "unchecked", "rawtypes" })
private boolean executeQuerys() throws GcqsQuerySystemException {
 try {
// Resultados ...

 Vector vResultSetAux = new Vector(1);
 Vector vQueryArgument = (Vector)vArguments.get(0);

// Validar argumentos ...

 if ((vQueryArgument.size())!=1)
 throw new GcqsQuerySystemException(1, "Invalid number of arguments");

 // The single argument is a string parsed as a double and truncated, so "42.9" binds 42. A
 // non-numeric value fails in the generic catch and comes back as code -2.
 ps.setLong(1,
 new Double((String) vQueryArgument.get(0)).longValue());

 // Each block pairs the query name that getResultSet matches with the open ResultSet.
 Vector vResultSetQuery = new Vector(2);
 vResultSetQuery.add(0,"CENBDI_DOC_RD_PLA_LENDINGS");
 vResultSetQuery.add(1,ps.executeQuery());

 vResultSetAux.add(0, vResultSetQuery);
 vResultSet = vResultSetAux;
 return true;
} catch (SQLException sqlex) {
 throw new GcqsQuerySystemException(-1, sqlex.toString());
 } catch (GcqsQuerySystemException ex) {
 throw ex;
 } catch (Exception ex) {
 throw new GcqsQuerySystemException(-2, ex.toString());
 }
 }

}
