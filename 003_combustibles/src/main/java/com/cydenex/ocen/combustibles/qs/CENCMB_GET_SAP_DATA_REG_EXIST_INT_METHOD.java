/*
 * Fetches the fixed SAP-side data for one row of CENCMB_EXIST_REGUL_ALMACEN_INT, picked by
 * N_EXIST_REGUL_ALMACEN_INT, with one parameterized query on the "dbcencom" connection. The row
 * yields currency and document type descriptions, material and concept codes, the center value,
 * the application date as FEC_EMISION, and the fuel fields. The flow is init then execute(), or
 * execute(method, args), which closes the previous statement and pooled connection first. prepare
 * validates the argument blocks and prepares the statement, and executeQuerys binds it and stores
 * a name/ResultSet pair for getResultSet. Only connections obtained from the pool are ever freed
 * here.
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

public class CENCMB_GET_SAP_DATA_REG_EXIST_INT_METHOD implements IExecutorMethod{
	
    /**
     * Error text built by openConnections, closeConnections and closeStatements and used as the
     * SQLException message; each of them resets it before starting.
     */
    private String strError=null;
	private String strMethodName=null;
	private Vector vArguments=null;
	private Vector vResultSet=null;
	/**
	 * Set once a caller supplies a connection; after that the pool is never asked for, or given
	 * back, a connection.
	 */
	private boolean bSetConnection=false;

	private Pool refPool=Pool.getInstance();
	private Connection conndbcencom=null;
	private PreparedStatement ps0=null;
	public CENCMB_GET_SAP_DATA_REG_EXIST_INT_METHOD(){
	}
	/**
	 * Stores the method name and argument vector; user id, user name, profile and locale are not
	 * used.
	 */
	public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry) {
		strMethodName=strMethod;
		vArguments=vArgumentValues;
	}

	/**
	 * A non-null connection replaces any pooled one, which is released first; null leaves the
	 * current state unchanged.
	 */
	public void setConnection(Connection conn) { 
		if (conn==null) {
			return;
		} else {
			closeConnections();
			conndbcencom=conn;
			bSetConnection=true;
			return;
		}
	}

	/**
	 * One query, so one limit entry, 0.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords=new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Only this query name is recognized; any other name gives NameNotFoundException code 13. A
	 * call before a successful execute finds vResultSet null.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENCMB_GET_SAP_DATA_REG_EXIST_INT_QUERY")) {
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		}
		throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException { 
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Reuses whatever arguments init stored and does not close an earlier statement first.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException { 
		try { 
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
            throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * The close happens before the new arguments are stored, so a close failure leaves the old
	 * method name and arguments in place.
	 */
	public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException {
		try { 
			closeStatements();
			strMethodName=strMethod;
			vArguments=vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	public Vector getResults() {
		return vResultSet;
	}

	/**
	 * The statement is closed first and the connection after it; a failure in either step ends in
	 * an SQLException.
	 */
	public void closeStatements() throws SQLException {
		boolean bError=false;
		strError=new String();

		try { 
			if (ps0!=null)
				ps0.close();
		}
		catch (SQLException sqlex) { 
			strError+="Msg="+sqlex.getMessage() + ", Error code="+sqlex.getErrorCode() + ", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		ps0=null;

		if (bError || !closeConnections()) { 
			throw new SQLException(strError);
		}
	}

	/**
	 * An argument vector whose size is not 1 fails with code 6 and never touches the database.
	 */
	private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException {
		
		 
		//Verification of the integrity of Arguments
		if (vArguments.size()!=1) {
			throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
		} 
		 
		if (!openConnections()) 
			throw new SQLException(strError);
		else {
			// Nine placeholders, with the browse mode from the caller and read-only concurrency.
			// Each CONNECT BY subquery climbs from the company's element through its parents, and
			// ROWNUM=1 returns at most one value per column.
			ps0=conndbcencom.prepareStatement("select   (select CENBDT_V_MONEDAS.DESCRIPCION   from CENCMB_PARAM_FUNC_COMB, CENBDT_V_MONEDAS   where CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = ? and CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = ? and   CENBDT_V_MONEDAS.CODIGO = CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM) as DS_MONEDA,   (select DESCRIPCION_LARGA from CENBDT_V_ESQUEMAS_CONTABLES   WHERE (NVL(CENBDT_V_ESQUEMAS_CONTABLES.COD_IDIOMA, ? ) = ? ) AND CODIGO = ? ) as DES_TIPO_DOCUMENTO,   (select CENCMB_INF_COMBUSTIBLES.COD_MATERIAL_SAP from CENCMB_INF_COMBUSTIBLES ,   (   SELECT    ID_SECUENCIAL_ELEMENTOS   FROM   \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )   \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   ) ELEMENTOS   where   CENCMB_INF_COMBUSTIBLES.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND   CENCMB_INF_COMBUSTIBLES.N_COMBUSTIBLE = CENCMB_EXIST_REGUL_ALMACEN_INT.N_COMBUSTIBLE   AND ROWNUM=1) as COD_MATERIAL,   (select CENCMB_INF_COMBUSTIBLES.COD_CONCEPTO_SAP from CENCMB_INF_COMBUSTIBLES ,   (   SELECT    ID_SECUENCIAL_ELEMENTOS   FROM   \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )   \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   ) ELEMENTOS   where   CENCMB_INF_COMBUSTIBLES.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND   CENCMB_INF_COMBUSTIBLES.N_COMBUSTIBLE = CENCMB_EXIST_REGUL_ALMACEN_INT.N_COMBUSTIBLE   AND ROWNUM=1) as COD_CONCEPTO,   (select CARACT.VALOR_CARACTERISTICA   from   CENBDE_V_ELEMENTOS V_ELEM, CENBDE_V_VALOR_CARAC_TIPO CARACT, CENBDT_V_REF_COD_PARAM PARAM   where   V_ELEM.ID_SECUENCIAL_ELEMENTOS = CENCMB_EXIST_REGUL_ALMACEN_INT.COD_ALMACEN AND   PARAM.COD_CLAVE = ? AND   CARACT.ID_SECUENCIAL_INVENTARIO = V_ELEM.ID_SECUENCIAL_INVENTARIO AND   CARACT.ID_TIPO_RESTO = TO_NUMBER(PARAM.CODIGO) ) as COD_CENTRO,   FEC_APLICACION as FEC_EMISION,   COD_TIPO_COMBUSTIBLE,   COD_SUBTIPO_COMBUSTIBLE,   N_COMBUSTIBLE   FROM   CENCMB_EXIST_REGUL_ALMACEN_INT   where CENCMB_EXIST_REGUL_ALMACEN_INT.N_EXIST_REGUL_ALMACEN_INT = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
			ps0.setMaxRows(0); 
		}
	}

	/**
	 * Keeps a held connection and, with an injected one, returns true without touching the pool.
	 */
	private boolean openConnections() {
		boolean bOk=true;
		strError=new String();
		if (!bSetConnection) {
			try { 
				if (conndbcencom==null)
					conndbcencom=refPool.getConnection("dbcencom","CENCMB_GET_SAP_DATA_REG_EXIST_INT_METHOD");
			}
			catch (Exception excp) { 
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
		}
		return bOk;
	}

	/**
	 * With an injected connection this does nothing and returns true; otherwise the reference is
	 * dropped even when freeing fails.
	 */
	private boolean closeConnections() {
		boolean bOk=true;
		strError=new String();
		if (!bSetConnection) {
			try { 
				if (conndbcencom!=null)
					refPool.freeConnection("dbcencom","CENCMB_GET_SAP_DATA_REG_EXIST_INT_METHOD",conndbcencom);
			}
			catch (Exception excp) { 
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
			conndbcencom=null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		
		try { 
			Vector vResultSetAux=new Vector(1), vQueryArgument=null, vResultSetQuery=null; 
			 
			//Query: CENCMB_GET_SAP_DATA_REG_EXIST_INT_QUERY
 
			//Make a query to obtain the fixed data that comes from SAP 
			vQueryArgument=(Vector) vArguments.get(0);
			
			// Six values are required, in order: function parameter code, language, accounting
			// scheme code, company, parameter key and the regularization key.
			if (vQueryArgument.size()!=6) {
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			}
			ps0.setString(1,(String)vQueryArgument.get(0));
			// The company string goes through Double and is truncated toward zero, for example
			// "7.9" becomes 7, and it is bound at placeholders 2, 6 and 7.
			ps0.setLong(2,(new Double((String)vQueryArgument.get(3))).longValue());
			ps0.setString(3,(String)vQueryArgument.get(1));
			// The language is bound twice so that NVL can compare it against rows whose language
			// is null.
			ps0.setString(4,(String)vQueryArgument.get(1));
			ps0.setString(5,(String)vQueryArgument.get(2));
			ps0.setLong(6,(new Double((String)vQueryArgument.get(3))).longValue());
			ps0.setLong(7,(new Double((String)vQueryArgument.get(3))).longValue());
			ps0.setLong(8,(new Double((String)vQueryArgument.get(4))).longValue());
			// The regularization key is parsed as a number, so a value such as "105.0" binds 105.
			ps0.setLong(9,(new Double((String)vQueryArgument.get(5))).longValue());
			vResultSetQuery=new Vector(2);
			vResultSetQuery.add(0,"CENCMB_GET_SAP_DATA_REG_EXIST_INT_QUERY");
			vResultSetQuery.add(1,ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			
			//The result is inserted in the result Vector
			vResultSet=vResultSetAux;
			
			return true;
		}
		catch (SQLException sqlex) { 
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}
}
