/*
 * Runs two read-only queries on the "dbcencom" database for one supply unit, store and service
 * contract over a date range. The first lists deliveries; the second lists closed nomination
 * requests joined to those deliveries. A caller sets the method and arguments through init or an
 * execute overload. Execute closes earlier statements, prepares both queries, binds arguments and
 * stores each result set with its query name, which getResultSet and getResults then read. A
 * connection comes from the pool and is freed on close, unless setConnection supplied one, which
 * is then left open.
 */
package com.cydenex.ocen.combustibles.qs;

import java.sql.ResultSet;
import java.util.Vector;

public class CENCMB_INIT_PAY_FACT_PRE_CS_TRANSPORT implements isf.domain.gcqs.IExecutorMethod
{

	//Error, method name and arguments
	private String 			strError = null;
	private String 			strMethodName = null;
	/**
	 * Must hold exactly two blocks, one per query, each a Vector of five Strings: three numbers,
	 * then start and end dates as 'YYYY-MM-DD'.
	 */
	private Vector 			vArguments = null;
	/**
	 * Null until a successful execute; then two entries, each a two-element Vector of query name
	 * and its open ResultSet.
	 */
	private java.util.Vector 			vResultSet = null;  
	/**
	 * Once true it stays true, so openConnections and closeConnections never touch a
	 * caller-supplied connection.
	 */
	private boolean		bSetConnection=false;

	private java.sql.PreparedStatement 			deliveriesStatement = null;
	private java.sql.PreparedStatement 			nominationsStatement = null;
	//Connection to pool
	private isf.db.Pool refPool = isf.db.Pool.getInstance();
	private java.sql.Connection		conndbcencom = null ; 


	/**
	 * Only the method name and argument blocks are kept; the user, profile and locale values are
	 * not used.
	 */
	public void init(String strMethod, java.util.Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		//Initialize
		strMethodName		= strMethod;
		vArguments			= vArgumentValues;
	}

	/**
	 * A null connection is ignored. Otherwise any pooled connection held so far is returned first,
	 * so replacing it does not leak it.
	 */
	public void setConnection(java.sql.Connection conn){
		if(conn != null) {
			//Close previous connections 
			this.closeConnections();
			//Connection received from user, set flag	
			conndbcencom = conn;
			bSetConnection = true ;
		}
	}

	/**
	 * One zero per query, matching the setMaxRows(0) applied to both statements.
	 */
	public java.util.Vector getMaxNumberOfRecords()
	{
		java.util.Vector vMaxNumberOfRecords= new Vector(2);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		return vMaxNumberOfRecords;
	}
	/**
	 * Valid only after a successful execute, since vResultSet is null before that; any other name
	 * throws NameNotFoundException with code 13.
	 */
	public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException
	{
		if(strQueryName.equals("CENCMB_GET_PAY_PREBILL_DELIVERIES_QUERY")){
			return (java.sql.ResultSet)((java.util.Vector)vResultSet.get(0)).get(1);
		}
		if(strQueryName.equals("CENCMB_GET_PAY_PREBILL_NOMINATIONS_QUERY")){
			return (java.sql.ResultSet)((java.util.Vector)vResultSet.get(1)).get(1);
		}
		throw new isf.domain.gcqs.NameNotFoundException (13L, strQueryName);
	}


	public boolean execute() throws isf.util.GcqsQuerySystemException
	{
		return (execute(ResultSet.TYPE_FORWARD_ONLY));
	}
	/**
	 * Closing first releases the previous statements, their result sets and any pooled connection
	 * before prepare opens a fresh one.
	 */
	public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException
	{
		try
		{
			//Close current statement
			closeStatements();
			//Prepare the statement
			prepare(nBrowseMode);
			//Call excecuteQuerys
			return (executeQuerys());
		}
		catch(isf.util.GcqsQuerySystemException ex){
			throw ex; 
		}
		catch(java.sql.SQLException ex)
		{
			//Sql Exception
			throw new isf.util.GcqsQuerySystemException(-1L, ex.toString() );
		}
	}
	public boolean execute( String strMethod, java.util.Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException
	{
		return (execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
	}
	/**
	 * Method and arguments are replaced before prepare so its block-count check sees the new
	 * values.
	 */
	public boolean execute( String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException
	{
		try
		{
			//Close current statement
			closeStatements();
			//Initialize
			strMethodName		= strMethod;
			vArguments			= vArgumentsParam;
			//Prepare the statement
			prepare(nBrowseMode);
			//Call excecuteQuerys
			return (executeQuerys());
		}
		catch(isf.util.GcqsQuerySystemException ex){
			throw ex; 
		}
		catch(java.sql.SQLException ex)
		{
			//Sql Exception
			throw new isf.util.GcqsQuerySystemException(-1L, ex.toString() );
		}
	}
	public java.util.Vector getResults()
	{
		return vResultSet;
	}
	public void closeStatements() throws java.sql.SQLException
	{
		strError = new String();
		boolean bError = false;
		try
		{
			// Each statement is closed in its own try so a failure on one still lets the other be
			// closed and nulled.
			if(deliveriesStatement != null)
				deliveriesStatement.close();
		}
		catch(java.sql.SQLException  sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		deliveriesStatement = null;
		try
		{
			if(nominationsStatement != null)
				nominationsStatement.close();
		}
		catch(java.sql.SQLException  sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		nominationsStatement = null;
		//Close connections
		if(bError == true || closeConnections() == false)
		{
			throw new java.sql.SQLException(strError);
		}
	}
	private void prepare(int nBrowseMode)  throws java.sql.SQLException, isf.util.GcqsQuerySystemException
	{
		//check arguments	
		if(vArguments.size() != 2 )
			throw new isf.util.GcqsQuerySystemException(6L , "Arguments blocks and number queries do not match");
		//Open connections
		if(openConnections() == false)
			throw new java.sql.SQLException(strError);
		
		// Placeholders are supply unit, store, service contract, start date and end date. Rows
		// with no service contract also match. Appending ' 23.59.59' to the end date includes the
		// whole last day, so an end of '2000-01-31' admits deliveries up to 23:59:59 that day.
		deliveriesStatement = conndbcencom.prepareStatement("SELECT DISTINCT   \t CENCMB_ENTREGAS.N_ENTREGAS , " +
					"  \t CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS AS FEC_ENTREGA , " +
					"  \t CENCMB_ENTREGAS.COD_VERSION , " +
					"  \t CENCMB_ENTREGAS.COD_ESTADO , " +
					"  \t CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO , " +
					"  \t CENCMB_ENTREGAS.CANTIDAD_REFER AS CANTIDAD_TRANSPORTISTA , " +
					"  \t CENCMB_ENTREGAS.COD_UNIDAD_ENT , " +
					"  \t CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE , " +
					"  \t CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE , " +
					"  \t CENCMB_ENTREGAS.N_COMBUSTIBLE , " +
					"  \t CENCMB_ENTREGAS.N_SUMIN,"+
                                        "     CENCMB_ENTREGAS.COD_MEDIO_ENT "+
					"  FROM " +
					"  \t CENCMB_ENTREGAS " +
					"  WHERE " +
					"  \t CENCMB_ENTREGAS.N_UNIDAD_SUMIN = ? " +
					"  AND " +
					"  \tCENCMB_ENTREGAS.COD_ALMACEN = ? "+
					"  AND " +
					"  \t( CENCMB_ENTREGAS.N_CONT_SERVICIOS = ? OR CENCMB_ENTREGAS.N_CONT_SERVICIOS IS NULL)" +
					"   AND " +
					"  \tCENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) " +
					"  AND " +
					"  \tTO_DATE ( CONCAT ( ? , ' 23.59.59' ) , 'YYYY-MM-DD HH24.MI.SS' ) " +
					"  ORDER BY " +
					"FEC_ENTREGA",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		
		// Zero means no row limit under JDBC.
		deliveriesStatement.setMaxRows(0);
		// Uses the same five delivery filters and joins each delivery to its request, keeping only
		// state 'CER' and type 'NOM'. Placeholders six and seven bound the request start date, but
		// the upper bound is midnight of the end date, not its last second.
		nominationsStatement = conndbcencom.prepareStatement("SELECT DISTINCT " +
					"  CENCMB_PETICIONES_COMB.COD_PETICION , " +
					"  CENCMB_PETICIONES_COMB.FEC_INICIO , " +
					"  CENCMB_PETICIONES_COMB.FEC_FIN , " +
					"  CENCMB_PETICIONES_COMB.CANTIDAD_TOTAL , " +
					"  CENCMB_PETICIONES_COMB.COD_UNIDAD , " +
					"  CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE , " +
					"  CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE , " +
					"  CENCMB_ENTREGAS.N_COMBUSTIBLE , CENCMB_ENTREGAS.N_SUMIN " +

					"  FROM CENCMB_ENTREGAS , CENCMB_PETICIONES_COMB " +
					"  WHERE CENCMB_ENTREGAS.N_UNIDAD_SUMIN = ? " +
					"  AND CENCMB_ENTREGAS.COD_ALMACEN = ? "+
					"  AND (CENCMB_ENTREGAS.N_CONT_SERVICIOS = ? OR CENCMB_ENTREGAS.N_CONT_SERVICIOS IS NULL)" +
					"   AND CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) " +
					"  AND TO_DATE ( CONCAT ( ? , ' 23.59.59' ) , 'YYYY-MM-DD HH24.MI.SS' )" +
					"   AND CENCMB_ENTREGAS.N_PETICIONES_COMB = CENCMB_PETICIONES_COMB.N_PETICIONES_COMB "+
					"  AND CENCMB_PETICIONES_COMB.COD_ESTADO='CER' "+
					"  AND CENCMB_PETICIONES_COMB.TIPO_SOLICITUD='NOM' "+
					"  AND CENCMB_PETICIONES_COMB.FEC_INICIO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) "+
					"  AND TO_DATE ( ? , 'YYYY-MM-DD' ) "+
					"  ORDER BY FEC_INICIO ASC",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		
		
		nominationsStatement.setMaxRows(0);
	}
	/**
	 * A pooled connection is taken only when none is held, so repeated calls reuse it. A failure
	 * is recorded in strError and returns false, which prepare turns into an SQLException.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if(bSetConnection == false) {
			//Connection was not set, get a new connection 
			try
			{
				if(conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_PAY_FACT_PRE_CS_TRANSPORT");
			}
			catch(java.lang.Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}
	/**
	 * The reference is cleared even if freeing fails, so the same connection is not freed twice.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if(bSetConnection == false) {
			//Connection was not set, free connection 
			try
			{
				if(conndbcencom != null)
					refPool.freeConnection("dbcencom", "CENCMB_INIT_PAY_FACT_PRE_CS_TRANSPORT", conndbcencom);
			}
			catch(java.lang.Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcencom = null;
		}
		return bOk;
	}
	
	/**
	 * vResultSet is assigned only after both queries have run, so a failure part-way never stores
	 * a half-filled result.
	 */
	private boolean executeQuerys() throws isf.util.GcqsQuerySystemException{
		//Execute statement with next arguments and return resultset
		try
		{
			//Create vectors for resultsets
			java.util.Vector vResultSetAux = new Vector(2);

			//query CENCMB_GET_PAY_PREBILL_DELIVERIES
			java.util.Vector vQueryArgument = (java.util.Vector) vArguments.get(0);
			//set parameters
			if(vQueryArgument.size() !=  5)
				throw new isf.util.GcqsQuerySystemException(1L , "Invalid number of arguments");

			// Numeric arguments are parsed as Double and truncated, so "12.7" binds as 12 and
			// "1e3" as 1000. Non-numeric text throws NumberFormatException, reported below with
			// code -2.
			deliveriesStatement.setLong(1, ( (new Double ((String) vQueryArgument.get(0))).longValue()));
			deliveriesStatement.setLong(2, ( (new Double ((String) vQueryArgument.get(1))).longValue()));
			deliveriesStatement.setLong(3, ( (new Double ((String) vQueryArgument.get(2))).longValue()));
			// Dates stay as strings; the TO_DATE calls in the SQL convert them, so they must match
			// 'YYYY-MM-DD'.
			deliveriesStatement.setString(4, ((String) vQueryArgument.get(3)));
			deliveriesStatement.setString(5, ((String) vQueryArgument.get(4)));
			
			java.util.Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_PAY_PREBILL_DELIVERIES_QUERY");
			vResultSetQuery.add(1, deliveriesStatement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			//query CENCMB_GET_PAY_PREBILL_NOMINATIONS
			java.util.Vector vQueryArgument1 = (java.util.Vector) vArguments.get(1);
			//set parameters
			if(vQueryArgument1.size() !=  5)
				throw new isf.util.GcqsQuerySystemException(1L , "Invalid number of arguments");
			
			nominationsStatement.setLong(1, ( (new Double ((String) vQueryArgument1.get(0))).longValue()));
			nominationsStatement.setLong(2, ( (new Double ((String) vQueryArgument1.get(1))).longValue()));
			nominationsStatement.setLong(3, ( (new Double ((String) vQueryArgument1.get(2))).longValue()));
			nominationsStatement.setString(4, ((String) vQueryArgument1.get(3)));
			nominationsStatement.setString(5, ((String) vQueryArgument1.get(4)));
			// The start and end date strings are bound a second time to bound the request start
			// date.
			nominationsStatement.setString(6, ((String) vQueryArgument1.get(3)));
			nominationsStatement.setString(7, ((String) vQueryArgument1.get(4)));
			
			java.util.Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0, "CENCMB_GET_PAY_PREBILL_NOMINATIONS_QUERY");
			vResultSetQuery1.add(1, nominationsStatement.executeQuery());
			vResultSetAux.add(1, vResultSetQuery1);
			
			vResultSet = vResultSetAux;
			return (true);
		}
		catch(java.sql.SQLException  sqlex)
		{
			// SQL failures map to code -1. Argument errors keep their own codes: 1 for a bad
			// argument count, 6 for a bad block count. Any other failure, such as a wrong element
			// type or a bad number, maps to -2.
			throw new isf.util.GcqsQuerySystemException(-1L, sqlex.toString() );
		}
		catch(isf.util.GcqsQuerySystemException ex){
			throw ex; 
		}
		catch(java.lang.Exception ex)
		{
			throw new isf.util.GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
