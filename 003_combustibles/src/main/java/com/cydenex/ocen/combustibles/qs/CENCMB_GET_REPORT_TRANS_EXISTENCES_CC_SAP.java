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

public class CENCMB_GET_REPORT_TRANS_EXISTENCES_CC_SAP implements IExecutorMethod {
	
	/**Ultimo error producido por la QS*/
	private String	strError = null;
	
	/**Nombre del metodo a ejecutar*/
	private	String	strMethodName = null;

	/**Array de argumentos para ejecutar los querys del metodo*/
	private	Vector	vArguments = null;
	
	/**Array de resultados devueltos por los querys del metodo*/
	private	Vector	vResultSet = null;

	/**Indica si se usa una conexion pasada utilizando setConnection()*/
	private boolean bSetConnection = false;

	/**PreparedStatements de las consultas de compras y de salidas*/	
	private	PreparedStatement psCompras = null;
	private	PreparedStatement psSalidas = null;

	/**Referencia al pool de conexiones*/
	private Pool refPool = Pool.getInstance();

	/**Conexiones utilizadas por este metodo*/
	private Connection conndbcencom=null;
	
	/**
	 * Initializes the instance
	 */		
	public	void	init(	String strMethod, 
							Vector vArgumentValues,
							long lUserId,
							String strUserName,
							long lProfileId,
							String strLanguage,
							String strCountry) {
		// Only the method name and the arguments are kept; the user, profile and locale values are
		// not used.
		strMethodName=strMethod;
		vArguments=vArgumentValues;
	}


	//==========================================================================================================================================	
	//  M E T O D O S  P U B L I C O S
	//==========================================================================================================================================	
	
	/**
	 * Used to set a connection from other applications. 
	 * It will not create any additional connections by itself
	 * @param conn Already existing connection
	 */
	public void setConnection(Connection conn) {
		if (conn!=null) {
			closeConnections();
			// The pooled connection, if any, is returned before the caller's connection replaces
			// it. From here on, openConnections() and closeConnections() leave conndbcencom alone,
			// so the caller keeps ownership. A null argument is ignored and the current connection
			// stays in use.
			conndbcencom=conn;
			// Never reset afterwards, so this instance never goes back to the pool.
			bSetConnection=true;
		}
	}
	
	/**
	 * Used to know the maximum number of rows that can be obtained.
	 * There are no limits here.
	 * @return a vector with an Integer 0 (no limit) for each query
	 */		
	public	Vector getMaxNumberOfRecords() {
		// One entry per query, in the same order as the result vector.
		Vector vMaxNumberOfRecords=new Vector(2);
		vMaxNumberOfRecords.add(0,new Integer(0));		
		vMaxNumberOfRecords.add(1,new Integer(0));
		return vMaxNumberOfRecords;
	}
	
	/**
	 * Returns the ResultSet where cursor points to record before first
	 * @param strQueryName Result set name. Can be obtained using 
	 * getResults()
	 * @return ResultSet of strQueryName
	 * @throws NameNotFoundException when the query name is not one of this method's queries
	 */	
	public	ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
		// Index 0 and index 1 follow the order in which executeQuerys() stores the results. This
		// is only valid after a successful execute, because vResultSet stays null until then.
		if(strQueryName.equals("CENCMB_CANT_VAL_COM_TRANSITOS_CC_SAP")){
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		else if(strQueryName.equals("CENCMB_CANT_VAL_SAL_TRANSITOS_CC_SAP")){
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		}
		throw new NameNotFoundException(13,strQueryName);
	}

	/**
	 * Executes the Method with the arguments set to the default.
	 * Those defaults are set by init() or by a previous
	 * execute(strMethod, vArgumentsParam) call
	 * @return whether the Method succeeded
	 */
	public	boolean	execute() throws GcqsQuerySystemException {
		// 1003 is the JDBC value of ResultSet.TYPE_FORWARD_ONLY, so results from this overload can
		// only be read forwards.
		return execute(1003);
	}

	/**
	 * Executes the Method with the arguments set to the default.
	 * Those defaults are set by init() or by a previous
	 * execute(strMethod, vArgumentsParam) call
	 * @param nBrowseMode ResultSet type used to prepare the statements.
	 * Use ResultSet.TYPE_SCROLL_INSENSITIVE to obtain a resultSet where
	 * its cursor can be moved backwards, forwards and absolutely.
	 * The concurrency mode is always ResultSet.CONCUR_READ_ONLY
	 */
	public	boolean	execute(int nBrowseMode) throws GcqsQuerySystemException {
		try	{
			closeStatements();
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}	
		catch(SQLException ex)	{
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	/**
	 * Executes strMethodName with Arguments vArgumentsParam.
	 * The given arguments become the new default values
	 * @param strMethod Method name
	 * @param vArgumentsParam Array with the argument values. It is an 
	 * array of arguments. Each Argument in the array is a vector itself all has its arguments
	 * for each query in the method
	 * @return whether the Method succeeded
	 */
	public	boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException {
		// 1003 is ResultSet.TYPE_FORWARD_ONLY, as in execute().
		return execute(strMethod,vArgumentsParam,1003);
	}

	/**
	 * Executes strMethodName with Arguments vArgumentsParam.
	 * The given arguments become the new default values
	 * @param strMethod Method name
	 * @param vArgumentsParam Array with the argument values. It is an 
	 * array of arguments. Each Argument in the array is a vector itself all has its arguments
	 * for each query in the method
	 * @param nBrowseMode ResultSet type used to prepare the statements.
	 * Use ResultSet.TYPE_SCROLL_INSENSITIVE to obtain a resultSet where
	 * its cursor can be moved backwards, forwards and absolutely.
	 * The concurrency mode is always ResultSet.CONCUR_READ_ONLY
	 * @return whether the Method succeeded
	 */
	public	boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try	{
			// Closing the statements also closes their previous ResultSets and returns a pooled
			// connection, so any results obtained earlier stop being usable.
			closeStatements();
			strMethodName=strMethod;
			vArguments=vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) { 
			throw ex;
		}
		catch(SQLException ex)	{
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	/** 
	 * Returns the resultset of strMethodName.
	 * Each QuerySet (<b>M</b>) in the Vector represents the resultset of an adquisition query (<b>Q</b>)
	 * of one of the querys that were executed, so <b>M(n)</b> is the QuerySet of <b>Q(n)</b>.
	 * Each QuerySet (M(i)) is also a vector, whose first element (M(i)(0)) is the name of the
	 * element (ResultSet) correspondent to the query Q(i), and whose second 
	 * (M(i)(1)) element is the ResultSet itself
	 * @return Result set of the Method
	 */	
	public	Vector getResults() {
		return vResultSet;
	}

	/** 
	 * closes al Statements of the Method
	 */	
	public	void closeStatements() throws SQLException {
		strError = new String();
		boolean bError=false;

		try
		{
			if(psCompras!=null) {
				psCompras.close();
			}
		}catch(SQLException sqlex) {
			strError = strError + "Msg="+ sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Nulled even when close failed, so the next call does not try to close it again.
		psCompras=null;

		try
		{
			if(psSalidas!=null) {
				psSalidas.close();
			}
		}catch(SQLException sqlex) {
			strError = strError + "Msg="+ sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psSalidas=null;

		// Both statements are always attempted before this check, and the connection is released
		// even when a statement failed to close.
		if(bError || !closeConnections()) {
			throw new SQLException(strError);
		}
	}

	//==========================================================================================================================================	
	//  M E T O D O S  P R I V A D O S
	//==========================================================================================================================================	
	
	/** 
	 * Prepares all statements for strMethodName
	 * @param nBrowseMode ResultSet type used to prepare the statements.
	 * Use ResultSet.TYPE_SCROLL_INSENSITIVE to obtain a resultSet where
	 * its cursor can be moved backwards, forwards and absolutely.
	 * The concurrency mode is always ResultSet.CONCUR_READ_ONLY
	 */	
	private	void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// There must be exactly one argument block per query. The check runs before a connection
		// is taken, so bad input never uses up a pooled connection.
		if(vArguments.size()!=2){
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
		}
		if(!openConnections()) {
			throw new SQLException(strError);
		}
		psCompras = conndbcencom.prepareStatement
		(
			"SELECT " +
			"\t'' AS COD_CENTRAL, " +
			"\tAPUNTES.COD_TIPO_COMBUSTIBLE, " +
			"\tAPUNTES.COD_SUBTIPO_COMBUSTIBLE, " +
			"\tto_char(APUNTES.FECHA_RATIO, 'DD/MM/YYYY') AS FECHA, " +
			"\tSUM(APUNTES.IMPORTE) AS VALOR_COMPRAS, " +
			"\tSUM(APUNTES.CANTIDAD_FISICA) AS CANT_COMPRAS " +
			"FROM " +
			"\tCENCMB_RATIOS_SIE_CC_APUNTES APUNTES, " +
			"\tCENCMB_RATIOS_CONSUMO RATIOS " +
			"WHERE " +
			"\tAPUNTES.N_RATIOS_CONSUMO = RATIOS.N_RATIOS_CONSUMO " +
			"\tAND RATIOS.COD_TIPO_RATIO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_type_ratio_contable') " +
			"\tAND RATIOS.FEC_RATIO BETWEEN TRUNC(TO_DATE(? , 'YYYY-MM-DD'), 'YYYY') AND LAST_DAY(TO_DATE(? , 'YYYY-MM-DD')) " +
			"\tAND APUNTES.COD_TIPO_OPERACION IN ( " +
			"\t\t(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_SIE_CC_TIPO_OPER_CP'), " +
			"\t\t(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_SIE_CC_TIPO_OPER_CB') " +
			"\t) " +
			"\tAND APUNTES.IMPORTE >= 0 " +
			"GROUP BY " +
			"\t'', " +
			"\tAPUNTES.COD_TIPO_COMBUSTIBLE, " +
			"\tAPUNTES.COD_SUBTIPO_COMBUSTIBLE, " +
			"\tAPUNTES.FECHA_RATIO " +
			"ORDER BY APUNTES.FECHA_RATIO", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// 0 means no row limit, matching getMaxNumberOfRecords().
		psCompras.setMaxRows(0);

		psSalidas = conndbcencom.prepareStatement
		(
			"SELECT " +
			"\t'' AS COD_CENTRAL, " +
			"\tAPUNTES.COD_TIPO_COMBUSTIBLE, " +
			"\tAPUNTES.COD_SUBTIPO_COMBUSTIBLE, " +
			"\tto_char(APUNTES.FECHA_RATIO, 'DD/MM/YYYY') AS FECHA, " +
			"\tSUM(DECODE(APUNTES.COD_TIPO_OPERACION, (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_SIE_CC_TIPO_OPER_CB'), ABS(APUNTES.IMPORTE), APUNTES.IMPORTE)) AS VALOR_COMPRAS, " +
			"\tSUM(DECODE(APUNTES.COD_TIPO_OPERACION, (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_SIE_CC_TIPO_OPER_CB'), ABS(APUNTES.CANTIDAD_FISICA), APUNTES.CANTIDAD_FISICA)) AS CANT_COMPRAS " +
			"FROM " +
			"\tCENCMB_RATIOS_SIE_CC_APUNTES APUNTES, " +
			"\tCENCMB_RATIOS_CONSUMO RATIOS " +
			"WHERE " +
			"\tAPUNTES.N_RATIOS_CONSUMO = RATIOS.N_RATIOS_CONSUMO " +
			"\tAND RATIOS.COD_TIPO_RATIO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_type_ratio_contable') " +
			"\tAND RATIOS.FEC_RATIO BETWEEN TRUNC(TO_DATE(? , 'YYYY-MM-DD'), 'YYYY') AND LAST_DAY(TO_DATE(? , 'YYYY-MM-DD')) " +
			"\tAND " +
			"\t( " +
			"\t\tAPUNTES.COD_TIPO_OPERACION IN ( " +
			"\t\t\t(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_OPERACION_TRASPASOS'), " +
			"\t\t\t(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_OPERACION_SALIDA_EXISTENCIAS') " +
			"\t\t) " +
			"\t\tOR " +
			"\t\t(APUNTES.COD_TIPO_OPERACION = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_SIE_CC_TIPO_OPER_CB') " +
			"\t\tAND APUNTES.IMPORTE < 0) " +
			"\t) " +
			"GROUP BY " +
			"\t'', " +
			"\tAPUNTES.COD_TIPO_COMBUSTIBLE, " +
			"\tAPUNTES.COD_SUBTIPO_COMBUSTIBLE, " +
			"\tAPUNTES.FECHA_RATIO " +
			"ORDER BY APUNTES.FECHA_RATIO", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psSalidas.setMaxRows(0);
	}

	/**
	 * Opens needed connections to execution databases
	 * @return whether the method succeeded
	 */
	private	boolean	openConnections() {
		boolean	bOk=true;
		strError=new String();
		if(!bSetConnection) {
			try	{
				// An existing pooled connection is reused, so repeated execute() calls without
				// closeStatements() never take a second one.
				if(conndbcencom==null	)	{
					conndbcencom = refPool.getConnection("dbcencom","CENCMB_GET_REPORT_TRANS_EXISTENCES_CC_SAP");
				}
			}	catch(Exception	excp)	{
				strError=strError+"Msg="+	excp.getMessage()+"\r\n";
				bOk=false;
			}
		}
		return bOk;
	}

	/**
	 * Close all connections that were opened
	 * @return whether the method succeeded
	 */
	private	boolean	closeConnections() {
		boolean	bOk=true;
		strError=new String();
		if(!bSetConnection) {
			try	{
				if(conndbcencom!=null	)	{
					refPool.freeConnection("dbcencom","CENCMB_GET_REPORT_TRANS_EXISTENCES_CC_SAP",conndbcencom);
				}
			}	catch(Exception	excp)	{
				strError=strError+"Msg="+	excp.getMessage()+"\r\n";
				bOk=false;
			}
			conndbcencom=null;
		}
		return bOk;
	}

	/**
	 * Executes every query of the method. The results could be accessed through getResults() operation
	 * @return whether the execution was succesful
	 */
	private	boolean	executeQuerys() throws GcqsQuerySystemException {
		try
		{
			Vector vResultSetAux=new Vector(2);
			
			//Acceso a ResultSet 0			
			Vector vQueryArgument=(Vector)vArguments.get(0);
			// Each block holds exactly one String, the date that is bound twice in its query.
			if(vQueryArgument.size()!=1) {
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			}
			psCompras.setString(1,(String)vQueryArgument.get(0));
			psCompras.setString(2,(String)vQueryArgument.get(0));

			Vector vResultSetQuery=new Vector(2);			
			vResultSetQuery.add(0,"CENCMB_CANT_VAL_COM_TRANSITOS_CC_SAP");
			vResultSetQuery.add(1,psCompras.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			
			//Acceso a ResultSet 1
			Vector vQueryArgument1=(Vector)vArguments.get(1);
			if(vQueryArgument1.size()!=1) {
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			}
			psSalidas.setString(1,(String)vQueryArgument1.get(0));
			psSalidas.setString(2,(String)vQueryArgument1.get(0));

			Vector vResultSetQuery1=new Vector(2);			
			vResultSetQuery1.add(0,"CENCMB_CANT_VAL_SAL_TRANSITOS_CC_SAP");
			vResultSetQuery1.add(1,psSalidas.executeQuery());
			vResultSetAux.add(1,vResultSetQuery1);
			
			// Results are published only after both queries have run, so a failure in the second
			// query leaves the previous vector in place.
			vResultSet=vResultSetAux;
		
			return true;

		} catch(SQLException sqlex) {
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		}catch(Exception ex) {
			throw new GcqsQuerySystemException(-2,ex.toString());
		}

	}

}
