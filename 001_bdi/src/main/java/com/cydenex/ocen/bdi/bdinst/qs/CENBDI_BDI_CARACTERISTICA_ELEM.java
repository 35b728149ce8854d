/*
 * Looks up the stored value of one characteristic for one element and returns VALOR_CARACTERISTICA
 * as VALOR. The query joins CENBDE_ELEMENTOS to CENBDE_TIPO_RESTO on the element type and to
 * CENBDE_VALOR_CARAC_TIPO on the type row and the inventory id. Its single argument block carries
 * two strings, the characteristic code and the element's ID_SECUENCIAL_ELEMENTOS, bound in that
 * order. Calls run in the same order as the other executors: init or execute supplies the
 * arguments, prepare opens the connection and prepares the statement, executeQuerys binds and runs
 * it, and getResultSet returns it by name.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_BDI_CARACTERISTICA_ELEM  implements IExecutorMethod {

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	
	/**
	 * Becomes true once setConnection supplies a connection; from then on the pool is skipped when
	 * opening and closing.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement valorStatement = null;
	
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;

	public CENBDI_BDI_CARACTERISTICA_ELEM() {
		super();
	}
	
	public void init(	String strMethodName,
				Vector vArguments,
				long lUserId,
				String strUserName,
				long lProfileId,				
				String strLanguageUser,
			    String strcountry){
		this.strMethodName = strMethodName;
		// The language code is not kept, because this query has no translated column.
		this.vArguments = vArguments;
	}

	public void setConnection(Connection conn){
		if(conn != null){
			// Frees any pooled connection while the flag is still false, since afterwards
			// closeConnections leaves the connection untouched.
			this.closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords(){
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
		if (strQueryName.equals("CENBDI_BDI_CARACTERISTICA_ELEM")){
			return (ResultSet)(((Vector)vResultSet.get(0)).get(1));
		}
		throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nScrollType) throws GcqsQuerySystemException{
		try {
			prepare(nScrollType);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String strMethodName_, Vector vArguments_) throws GcqsQuerySystemException{
		return execute(strMethodName_, vArguments_, ResultSet.TYPE_FORWARD_ONLY);
	}
	public boolean execute(String strMethodName_, Vector vArguments_, int nScrollType) throws GcqsQuerySystemException{
		try {
			// Closing first closes the previous statement and any ResultSet it produced, and
			// returns a pooled connection, so prepare fetches a new one.
			closeStatements();
			strMethodName = strMethodName_;
			vArguments = vArguments_;
			prepare(nScrollType);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	} 	

	public Vector getResults(){
		return vResultSet;
	}

	/**
	 * Clears the statement reference even when close throws, then throws a SQLException if the
	 * close failed or the pool release reported failure.
	 */
	public void closeStatements() throws SQLException{
		strError = new String();
		boolean bError = false;
		try{
			if(valorStatement!=null){
				valorStatement.close();
			}
		}catch(SQLException sqlex){
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}		
		valorStatement = null;
		if(bError || !closeConnections()){
			throw new SQLException(strError);
		}
	}

	private void prepare(int nScrollType) throws SQLException, GcqsQuerySystemException{
		// Exactly one block is expected, because there is one query; its two values are checked in
		// executeQuerys.
		if(vArguments.size() != 1){
			throw new GcqsQuerySystemException(6L,
							"Arguments blocks and number queries do not match");
		}

		if(!openConnections()){
			throw new SQLException(strError);
		}
		
		// Parameter 1 is TIPO.COD_CARACTERISTICA and parameter 2 is ELEM.ID_SECUENCIAL_ELEMENTOS;
		// the join yields one row per matching value, or none if nothing matches.
		valorStatement = conndbcenbdi.prepareStatement("SELECT VALOR.VALOR_CARACTERISTICA AS VALOR  "+
					" FROM CENBDE_VALOR_CARAC_TIPO VALOR,  " +
					" \t CENBDE_TIPO_RESTO TIPO,  " +
					" \t CENBDE_ELEMENTOS ELEM  " +
					" WHERE TIPO.COD_CARACTERISTICA = ?  " +
					" \t AND ELEM.ID_SECUENCIAL_ELEMENTOS = ?  " +
					" \t AND TIPO.COD_TIPO_ELEMENTO = ELEM.COD_TIPO_ELEMENTO  " +
					" \t AND TIPO.ID_TIPO_RESTO = VALOR.ID_TIPO_RESTO  " +
					" \t AND VALOR.ID_SECUENCIAL_INVENTARIO = ELEM.ID_SECUENCIAL_INVENTARIO"
					,nScrollType,ResultSet.CONCUR_READ_ONLY);
		// Under JDBC, zero means no limit on the number of rows.
		valorStatement.setMaxRows(0);

	}

       
	/**
	 * Gets a pooled connection only when none is held and none was supplied, and reports a pool
	 * failure as false with the message in strError.
	 */
	private boolean openConnections(){
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection){
			try{
				if(conndbcenbdi == null){
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_BDI_CARACTERISTICA_ELEM");
				}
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
				if(conndbcenbdi!=null){
					refPool.freeConnection("dbcenbdi", "CENBDI_BDI_CARACTERISTICA_ELEM", conndbcenbdi);
				}
			}catch(Exception excp){
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenbdi = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {

			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument;
			Vector vResultSetQuery;


			vQueryArgument = (Vector)vArguments.get(0);  //CENBDI_BDI_CARACTERISTICA_ELEM
			// The block must hold exactly two values, the characteristic code followed by the
			// element id; any other count fails with code 1.
			if(vQueryArgument.size()!=2){
				throw new GcqsQuerySystemException(1L,
									"Invalid number of arguments");
			}
			
			// Each value is parsed as a double and truncated to long, so "42" binds 42 and "12.7"
			// binds 12; text that does not parse throws NumberFormatException, which becomes code
			// -2.
			valorStatement.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
			valorStatement.setLong(2,new Double((String)vQueryArgument.get(1)).longValue());
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENBDI_BDI_CARACTERISTICA_ELEM");
			vResultSetQuery.add(1,valorStatement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);			

			// vResultSet is replaced only once the query has run, so a failure keeps the previous
			// result.
			vResultSet = vResultSetAux;

			return true;
		}
		catch(SQLException sqlex){
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}		
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
