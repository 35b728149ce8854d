/*
 * Runs one fixed read-only report query through the query framework's executor interface and
 * returns its open result set. A caller may hand in a connection through setConnection, which the
 * class then never releases; otherwise prepare borrows one from the shared pool under the name
 * dbcenbdi, and closeStatements gives it back. init or the three-argument execute stores the
 * argument block, prepare checks it and prepares the statement, and executeQuerys runs it and
 * stores the result under the query's own name. getResultSet and getResults only return data after
 * a successful execute.
 */
package com.cydenex.ocen.bdi.bdm.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_BDM_CONSULTA_DDUGF_INFO implements IExecutorMethod 
{
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments =null;

	private Vector vResultSet = null;

	/**
	 * Once true, openConnections and closeConnections leave the connection alone; nothing in the
	 * class sets it back to false.
	 */
	private boolean bSetConnection = false;

	private PreparedStatement ps = null;
	
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;

	public CENBDI_BDM_CONSULTA_DDUGF_INFO(){}

	public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry){
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * Frees any pooled connection while the flag is still false, so it is not dropped when the
	 * field is overwritten; a null argument changes nothing.
	 */
	public void setConnection(Connection conn){
		if (conn != null) {
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords(){
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * The results vector holds one pair, with the query name at index 0 and the result set at
	 * index 1. Any other name raises error 13, and calling this before execute fails because
	 * vResultSet is still null.
	 */
	public ResultSet getResultSet(String strQueryName) throws  NameNotFoundException {
		if (strQueryName.equals("CENBDI_BDM_CONSULTA_DDUGF_INFO"))
			return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L,strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Closing first releases the previous statement and pooled connection, so prepare borrows a
	 * fresh connection for the new arguments.
	 */
	public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException {
		try {
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	public Vector getResults(){
		return vResultSet;
	}

	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;

		try {
			if (ps != null)
				ps.close();
		}
		catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// ps is cleared even when close failed, so a later call does not try to close it again.
		ps = null;

		if ((bError) ||(!closeConnections()))
			throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException {

		// Exactly one argument block is allowed, one per query (code 6); the contents of the block
		// are checked in executeQuerys.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

		if (!openConnections())
			throw new SQLException(strError);

		// Builds one pipe-separated line per UNIDAD_OFERTA, ending in a newline: the unit, the
		// previous month as YYYYMM, the summed POTENCIA_BRUTA and POTENCIA_NETA, and the hours in
		// that month. A missing characteristic counts as '0', and TO_NUMBER reads '.' as the
		// decimal mark. For a 30-day previous month the last field is 30 * 24 = 720.
		ps = conndbcenbdi.prepareStatement("SELECT REGISTRO FROM ( SELECT UNIDAD_OFERTA || '|' || TO_CHAR ( ADD_MONTHS ( TRUNC ( SYSDATE , 'MM' ) , -1 ) , 'YYYYMM' ) || '|' || TO_CHAR ( SUM ( TO_NUMBER " + 
"( POTENCIA_BRUTA , '99999999999.99999' , 'NLS_NUMERIC_CHARACTERS = ''. , ''' ) ) ) || '|' || TO_CHAR ( SUM ( TO_NUMBER ( POTENCIA_NETA , '99999999999.99999' , " + 
"'NLS_NUMERIC_CHARACTERS = ''. , ''' ) ) ) || '|' || ( ( TRUNC ( SYSDATE , 'MM' ) - ADD_MONTHS ( TRUNC ( SYSDATE , 'MM' ) , -1 ) ) * 24 ) || CHR ( 10 ) AS REGISTRO " + 
"FROM ( SELECT VCT.VALOR_CARACTERISTICA AS UNIDAD_OFERTA , NVL ( ( SELECT VALOR_CARACTERISTICA FROM CENBDE_VALOR_CARAC_TIPO WHERE ID_SECUENCIAL_INVENTARIO = " + 
"VCT.ID_SECUENCIAL_INVENTARIO AND ID_TIPO_RESTO = ( SELECT ID_TIPO_RESTO FROM CENBDE_TIPO_RESTO WHERE ID_TIPO_RESTO = ( SELECT CODIGO FROM CENBDT_REF_COD_PARAM " + 
"WHERE COD_CLAVE = 115 ) AND COD_TIPO_ELEMENTO = ( SELECT CODIGO FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = 201 ) ) ) , '0' ) AS POTENCIA_BRUTA , " + 
"NVL ( ( SELECT VALOR_CARACTERISTICA FROM CENBDE_VALOR_CARAC_TIPO WHERE ID_SECUENCIAL_INVENTARIO = VCT.ID_SECUENCIAL_INVENTARIO AND ID_TIPO_RESTO = " + 
"( SELECT ID_TIPO_RESTO FROM CENBDE_TIPO_RESTO WHERE ID_TIPO_RESTO = ( SELECT CODIGO FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = 110 ) " + 
"AND COD_TIPO_ELEMENTO = ( SELECT CODIGO FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = 201 ) ) ) , '0' ) AS POTENCIA_NETA " + 
"FROM CENBDE_VALOR_CARAC_TIPO VCT WHERE ID_TIPO_RESTO = ( SELECT ID_TIPO_RESTO FROM CENBDE_TIPO_RESTO WHERE ID_TIPO_RESTO = " + 
"( SELECT CODIGO FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = 134 ) AND COD_TIPO_ELEMENTO = ( SELECT CODIGO FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = 201 ) ) " + 
"AND ID_SECUENCIAL_INVENTARIO NOT IN ( 1716 , 1717 , 1718 , 1755 , 1756 , 1757 ) ) GROUP BY UNIDAD_OFERTA ) ORDER BY SUBSTR ( REGISTRO , 6 , 6 ) , REGISTRO", nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		ps.setMaxRows(0);
	}

	/**
	 * Borrows from the pool only when no caller connection is set and none is held yet. Repeated
	 * prepares therefore reuse one connection, and a failure returns false with the message in
	 * strError.
	 */
	private boolean openConnections(){
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
			try {
				if (conndbcenbdi == null)
					conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDI_BDM_CONSULTA_DDUGF_INFO");
			}
			catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * The field is cleared even if freeing fails, so a failed release is reported once and not
	 * retried.
	 */
	private boolean closeConnections(){
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
			try {
				if (conndbcenbdi != null)
					refPool.freeConnection("dbcenbdi","CENBDI_BDM_CONSULTA_DDUGF_INFO",conndbcenbdi);
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			conndbcenbdi = null;
		}

		return bOk;
	}

	/**
	 * The single block must be empty because the query takes no parameters (code 1). Unexpected
	 * exceptions become code -2.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException  {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument =(Vector) this.vArguments.get(0);

			if (vQueryArgument.size() != 0)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENBDI_BDM_CONSULTA_DDUGF_INFO");
			vResultSetQuery.add(1,ps.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		}
		catch (GcqsQuerySystemException ex){
			throw ex;
		}
		catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}

}
