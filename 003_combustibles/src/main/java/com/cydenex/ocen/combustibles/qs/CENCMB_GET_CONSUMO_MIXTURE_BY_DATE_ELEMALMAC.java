package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * Returns the mixture consumptions whose main component is the given storage element, with one row
 * per component of each such consumption.
 */
public class CENCMB_GET_CONSUMO_MIXTURE_BY_DATE_ELEMALMAC implements IExecutorMethod {

// <FAT>
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;

	private PreparedStatement preparedStatement =  null;
	private Pool refPool = Pool.getInstance ();
	private Connection conndbcencom = null;
// </FAT>
// <CUSTOM>
/*
* Obtiene la información de los consumos de mezcla en una 
* fecha y una hora determinadas. 
* IN 1: código del elemento de almacenamiento 
* IN 2: subelemento (0 = cualquiera) 
* IN 3: fecha y hora del consumo 
* IN 4: código del grupo 
*/
// </CUSTOM>


/**
* Initializes object on the GetMethodNameToExecute method
* @param strMethod Method name
* @param vArgumentValues Arguments Vector
* @param lUserId User identifier
* @param strUserName User name
* @param lProfileId Profile identifier
* @param strLanguage Language encoding
* @param strCountry Country encoding
*/
public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
	strMethodName = strMethod;
	vArguments = vArgumentValues;
}


/**
* Set an external connection
* @param conn Connection Object
*/
public void setConnection(Connection conn) {
	if (conn!=null) {
		closeConnections();
		conndbcencom = conn;
		bSetConnection = true;
	}
}


/**
* Get max number of records from all queries that compose the executor method
*/
public Vector getMaxNumberOfRecords() {
	Vector vMaxNumberOfRecords = new Vector (1);
	vMaxNumberOfRecords.add(0, new Integer(0));
	return vMaxNumberOfRecords;
}


/** 
* Get a query result
* @param strQueryName Query name to search
* @return Query resultset
* @throws NameNotFoundException The query does not exist
*/
public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
	// The query name is the class name itself, with no _QUERY suffix; callers must pass exactly
	// this string.
	if (strQueryName.equals("CENCMB_GET_CONSUMO_MIXTURE_BY_DATE_ELEMALMAC")) {
		// vResultSet is null until execute succeeds; its single entry pairs the query name at 0
		// with the ResultSet at 1.
		return (ResultSet)((Vector) vResultSet.get(0)).get(1);
	}
	throw new NameNotFoundException(13, strQueryName);
}


/**
* Execute querys with forward-only mode
* @return True or false in case of success or failure
* @throws GcqsQuerySystemException An error has occurred in the qs
*/
public boolean execute() throws GcqsQuerySystemException {
	return execute(ResultSet.TYPE_FORWARD_ONLY);
}


/**
* Execute querys using the browse mode
* @param nBrowseMode Execution mode
* @return True or false in case of success or failure
* @throws GcqsQuerySystemException An error has occurred in the qs
*/
public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
	try {
		prepare(nBrowseMode);
		return executeQuerys();
	} catch (GcqsQuerySystemException ex) {
		throw ex;		
	} catch (SQLException ex) {
		throw new GcqsQuerySystemException(-1,ex.toString());
	}
}


/** 
* Execute querys with forward-only mode using a new method-name and query arguments
* @param strMethod New method-name
* @param vArgumentsParam Query arguments
* @return True or false in case of success or failure
* @throws GcqsQuerySystemException An error has occurred in the qs
*/
public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
	return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
}


/** 
* Execute querys using the browse mode, a new method-name and query arguments
* @param strMethod New method-name
* @param vArgumentsParam Query arguments
* @param nBrowseMode Execution mode
* @return True or false in case of success or failure
* @throws GcqsQuerySystemException An error has occurred in the qs
*/
public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
	try {
		// Closes the prior statement and its ResultSet and returns a pooled connection before the
		// new arguments are bound.
		closeStatements();
		strMethodName = strMethod;
		vArguments = vArgumentsParam;
		prepare(nBrowseMode);
		return executeQuerys();
	} catch (GcqsQuerySystemException ex) {
		throw ex;		
	} catch (SQLException ex) {
		throw new GcqsQuerySystemException(-1,ex.toString());
	}
}	


/**
* Return method query result
* @return Result vector
*/
public Vector getResults() {
	return vResultSet;
}


/** 
* Close open JDBC statements
* @throws SQLException An error has occurred
*/
public void closeStatements() throws SQLException {
	strError = new String();
	boolean bError = false;
	try
	{
		if (preparedStatement != null) {
			preparedStatement.close();
		}
	}
	catch (SQLException sqlex)
	{
		strError += "Msg=" + sqlex.getMessage() +  ", Error code="+sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()+ "\r\n";
		bError = true;
	}
	preparedStatement = null;
	if (bError || !closeConnections())
		throw new SQLException(strError);
}
	

/**
* Prepare the method querys to run
* @param nBrowseMode Execution mode
* @throws SQLException An error has occurred creating the statement
*/
private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
	// Initialization
	if (vArguments.size()!=1) {
		// One argument block per query; this method runs one query.
		throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
	}
	if (!openConnections()) {
		throw new SQLException(strError);
	}
	// Query definition
	String queryText = 	"SELECT " + 
	"   CENCMB_CONSUMOS.N_CONSUMOS , " + 
	"   CENCMB_CONSUMOS.COD_CONSUMO , " + 
	"   CENCMB_CONSUMOS.COD_VERSION , " + 
	"   CENCMB_CONSUMOS.COD_TIPO_CONSUMO , " + 
	"   CENCMB_CONSUMOS.COD_GRUPO , " + 
	"   CENCMB_CONSUMOS.CANTIDAD , " + 
	"   CENCMB_CONSUMOS.FEC_RECALCULO , " + 
	"   CENCMB_CONSUMOS.COD_UNIDAD , " + 
	"   CENCMB_CONSUMOS.N_USUARIO , " + 
	"   CENCMB_CONSUMOS.COD_EMPRESA , " + 
	"   CENCMB_CONSUMOS.FEC_HOR_ACT , " + 
	"   CENCMB_CONSUMOS.OPTIMIST_LOCK , " + 
	"   CENCMB_CONSUMOS.COD_TIPO_CALIDAD , " + 
	"   CENCMB_CONSUMOS.FEC_REGUL , " + 
	"   CENCMB_CONSUMOS.FEC_HOR_CONSUMO , " + 
	"   CENCMB_CONSUMOS.N_USUARIO_REGUL , " + 
	"   CENCMB_CONSUMOS.N_TEST_CALIDAD , " + 
	"   CENCMB_CONSUMOS.FEC_ALTA , " + 
	"   CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS_COMB_MEZCLA , " + 
	"   CENCMB_CONSUMOS_COMB_MEZCLA.CANTIDAD AS CANTIDAD_COMPONENTE , " + 
	"   CENCMB_CONSUMOS_COMB_MEZCLA.N_USUARIO AS N_USUARIO_COMPONENTE , " + 
	"   CENCMB_CONSUMOS_COMB_MEZCLA.FEC_HOR_ACT AS FEC_HOR_ACT_COMPONENTE , " + 
	"   CENCMB_CONSUMOS_COMB_MEZCLA.OPTIMIST_LOCK AS OPTIMIST_LOCK_COMPONENTE , " + 
	"   CENCMB_CONSUMOS_COMB_MEZCLA.COD_ELEM_ALMAC AS COD_ELEM_ALMAC_COMPONENTE , " + 
	"   CENCMB_CONSUMOS_COMB_MEZCLA.SUBELEMENTO AS SUBELEMENTO_COMPONENTE , " +
	"   CENCMB_CONSUMOS_COMB_MEZCLA.IND_PRINCIPAL , " + 
	"   CENCMB_CONSUMOS_COMB_MEZCLA.COD_TIPO_CALIDAD AS COD_TIPO_CALIDAD_COMPONENTE , " + 
	"   CENCMB_CONSUMOS_COMB_MEZCLA.COD_CONSUMO AS COD_CONSUMO_COMPONENTE " + 
	"  FROM " + 
	"   CENCMB_CONSUMOS , " + 
	"   CENCMB_CONSUMOS_COMB_MEZCLA " + 
	"  WHERE " + 
	"   CENCMB_CONSUMOS.N_CONSUMOS IN " + 
	"   ( SELECT " + 
	"   CENCMB_CONSUMOS.N_CONSUMOS " +
	"   FROM " + 
	"   CENCMB_CONSUMOS , CENCMB_CONSUMOS_COMB_MEZCLA " + 
	"   WHERE " + 
	"   CENCMB_CONSUMOS.COD_VERSION = 1 AND " + 
	"   CENCMB_CONSUMOS.COD_TIPO_CONSUMO = 'MEZ' AND " + 
	"   CENCMB_CONSUMOS.N_CONSUMOS = CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS AND " + 
	"   CENCMB_CONSUMOS_COMB_MEZCLA.COD_ELEM_ALMAC = ? AND " + 
	"   (CENCMB_CONSUMOS_COMB_MEZCLA.SUBELEMENTO = ? OR 0 = ? ) AND " +
	"   CENCMB_CONSUMOS_COMB_MEZCLA.IND_PRINCIPAL = 1 AND " + 
	"   CENCMB_CONSUMOS.FEC_HOR_CONSUMO = ? AND " + 
	"   CENCMB_CONSUMOS.N_TEST_CALIDAD IS NOT NULL AND " + 
	"   CENCMB_CONSUMOS.COD_GRUPO = ? " + 
	"   ) AND " + 
	"   CENCMB_CONSUMOS.N_CONSUMOS = CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS";
	// The subquery selects consumptions of version 1, type MEZ and with a quality test, where the
	// element is the main component; the outer condition then returns every component of those
	// consumptions, not just the main one. nBrowseMode becomes the ResultSet type, and 1007 is the
	// JDBC value of ResultSet.CONCUR_READ_ONLY.
	preparedStatement = conndbcencom.prepareStatement(queryText, nBrowseMode,1007);
	// 0 means no row limit in JDBC.
	preparedStatement.setMaxRows(0);
}

	
	/** 
	* Open connections 
	* @return True or false in case of success or failure
	*/
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		// An external connection is used as set; a pooled one is fetched only when none is held
		// yet.
		if (!bSetConnection) {
			try
			{
				if (conndbcencom==null) {conndbcencom = refPool.getConnection("dbcencom","CENCMB_GET_CONSUMO_MIXTURE_BY_DATE_ELEMALMAC");}
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}
	
	/** 
	* Close connections 
	* @return True or false in case of success or failure
	*/
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		// External connections are left open for their caller; a pooled one is cleared even if its
		// release fails.
		if (!bSetConnection) {
			try
			{
				if (conndbcencom!=null) {refPool.freeConnection("dbcencom","CENCMB_GET_CONSUMO_MIXTURE_BY_DATE_ELEMALMAC", conndbcencom);}
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcencom = null;
		}
		return bOk;
	}
	

	/**
	* Execute querys
	* @return True or false in case of success or failure
	* @throws GcqsQuerySystemException An error has occurred
	*/
	private boolean executeQuerys() throws GcqsQuerySystemException {

		try {
			Vector vResultSetAux = new Vector (1);
			Vector vResultSetQuery;

			// Argument 0
			Vector vQueryArgument = (Vector) vArguments.get(0);
			// Four values in this order, all as Strings: storage element code, subelement,
			// consumption date-time, group code. Binding happens here rather than in prepare, so a
			// wrong count only surfaces at execute.
			if (vQueryArgument.size() != 4) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			// Numeric values are parsed as Double and truncated toward zero, so "12", "12.0" and
			// "12.9" all bind 12. A non-numeric or null value ends up as code -2.
			preparedStatement.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
			// The subelement is bound twice: a value of 0 matches any subelement
			preparedStatement.setLong(2,new Double((String)vQueryArgument.get(1)).longValue());
			// Both placeholders must get the same value for the "any subelement" test to hold.
			preparedStatement.setLong(3,new Double((String)vQueryArgument.get(1)).longValue());
			// Compared with equality, so the parsed time must match FEC_HOR_CONSUMO exactly, down
			// to the milliseconds kept by Timestamp.
			preparedStatement.setTimestamp(4,new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(2)).getTime()));
			preparedStatement.setLong(5,new Double((String)vQueryArgument.get(3)).longValue());

			vResultSetQuery = new Vector (2);
			vResultSetQuery.add(0,"CENCMB_GET_CONSUMO_MIXTURE_BY_DATE_ELEMALMAC");
			vResultSetQuery.add(1,preparedStatement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Replaced only after the query runs, so a failure leaves the previous results.
			vResultSet =  vResultSetAux;
		} catch (SQLException sqlex){
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		} catch (GcqsQuerySystemException ex){
			// Rethrown as is so the argument-count error keeps code 1 instead of being wrapped as
			// -2.
			throw ex;
		} catch (Exception ex){
			throw new GcqsQuerySystemException(-2,ex.toString());
		}
		return true;
	
	}
	
}
