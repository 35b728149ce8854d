/*
 * Runs two read-only queries on one database connection, a delivery listing and a nominations
 * listing, and hands back their open ResultSets by query name. Arguments arrive through init or
 * the three-argument execute; execute calls prepare, which checks for two argument blocks, gets or
 * reuses the connection and prepares both statements, then executeQuerys binds each block and runs
 * the queries in order, storing name and ResultSet pairs in vResultSet. getResultSet and
 * getResults read that store, so they only work after a successful execute. closeStatements closes
 * both statements, which under JDBC also closes their result sets, and returns a pooled connection
 * unless the caller supplied one through setConnection.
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

public class CENCMB_GET_PAY_PREBILL_DELIVERIES_ENC_METHOD implements IExecutorMethod {
	/** Error String **/
	private String strError = null;
	/** Method called **/
	private String strMethodName = null;
	/** Input arguments for the method **/
	private Vector vArguments = null;
	/** Represents the Result of the execution of each query **/
	private Vector vResultSet = null;
	/** If it has been called to setConnection or not **/
	private boolean bSetConnection = false;
	/** Prepared Statements **/
	private PreparedStatement ps0 = null;
	/**
	 * Holds the nominations query; its result sits at index 1 of vResultSet, after the delivery
	 * query's at index 0.
	 */
	private PreparedStatement ps1 = null;
	/** Get Connection from Pool **/
	private Pool refPool = Pool.getInstance();
	
	/**
	 * Either taken from the pool under the name dbcencom or given by setConnection; in the second
	 * case openConnections and closeConnections leave it untouched.
	 */
	private Connection conndbcencom = null;

	/**
	 * Method for initialize values
	 *
	 *@param strMethod Method Name
	 *@param vArgumentValues Input argument values for the method
         *@param lUserId Id of the user
         *@param strUserName UserName
         *@param lProfileId Id of the profile
         *@param strLanguage Language
         *@param strCountry Country
	 **/
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage,String strCountry) {
		// Only stores the method name and arguments; no query runs until execute.
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * Method for set connection
         * @param conn Connection to set
	 **/
	public void setConnection(Connection conn){
		if (conn != null) {
			// Runs while bSetConnection is still false, so a pooled connection from an earlier run
			// is freed before being replaced; after the flag is set this class never frees the
			// supplied connection. A null argument changes nothing.
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	/*
	* Method for get the MAX_NUM of each query
	*/
	public Vector getMaxNumberOfRecords(){
		// One entry per query, in the same order as vResultSet; the zeros match the setMaxRows(0)
		// calls in prepare, which under JDBC set no row limit.
		Vector vMaxNumberOfRecords = new Vector(2);
		vMaxNumberOfRecords.add(0,new Integer(0));
		vMaxNumberOfRecords.add(1,new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Function that get ResultSet of the Query
	 *
	 *@param strQueryName Name of the query
         *@return Resulset of the QueryName parameter
	 *@throws NameNotFoundException
	 **/
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
		// Index 0 is the delivery query and index 1 the nominations query, as executeQuerys stores
		// them; vResultSet is null until the first successful execute.
		if(strQueryName.equals("CENCMB_GET_PAY_PREBILL_DELIVERIES_ENC_QUERY")){
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}else if(strQueryName.equals("CENCMB_GET_PAY_PREBILL_NOMINATIONS_QUERY")){
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		}else{
			// Any other name, including one that differs only in case, raises code 13.
			throw new NameNotFoundException(13,strQueryName);
		}
	}

	/*
	* Method for execute Querys
	*/
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/*
	* Method for execute Querys
	* @param nBrowseMode
	*/
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Calls prepare directly and reuses the arguments stored by init or an earlier
			// execute.
			prepare(nBrowseMode);
			return executeQuerys();
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	/*
	* Method for execute Querys
	* @param strMethod
	* @param vArgumentsParam
	*/
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}

	/*
	* Method for execute Querys
	* @param strMethod
	* @param vArgumentsParam
	* @param nBrowseMode
	*/
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closes the previous statements and frees a pooled connection before the new
			// arguments are stored; if closing fails the call ends with code -1 and the old
			// arguments stay in place.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	/**
	 * Function that get an object Vector with the ResultSet of all Querys
	 *
	 *@return Object Vector with the ResultSet of all Querys
	 **/
	public Vector getResults() {
		// Each element is a two-element Vector of query name then open ResultSet; null before the
		// first successful execute.
		return vResultSet;
	}

	/*
	* Method for close Prepared Statements and connections
	*/
	public void closeStatements()throws SQLException {
	    	// Starts an empty message so it reports only this call; each close has its own try, so
	    	// a failure on ps0 still lets ps1 close, and both fields are nulled either way.
	    	strError = new String();
	    	boolean bError = false;
	    
    	    	try{
    			if (ps0 != null){
    				ps0.close();
    			}
    		} catch (SQLException sqlex){
    			strError = strError + "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";		
    			bError = true;
    		}
    		ps0 = null;
    		try{
    			if (ps1 != null){
    				ps1.close();
    			}
    		} catch (SQLException sqlex){
    			strError = strError + "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";		
    			bError = true;
    		}
    		ps1 = null;
    			
	    	// Because of the short-circuit, closeConnections runs only when both statements closed
	    	// cleanly; it also resets strError, so when it fails the thrown message holds only the
	    	// connection error.
	    	if (bError || !closeConnections()) {
	    		throw new SQLException(strError);
	    	}
	}

	/*
	* Method for create the Prepared Statements
	* @param nBrowseMode
	*/
	private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException {

		// One argument block per query, in query order; any other count gives code 6 before a
		// connection is taken.
		if(vArguments.size() != 2)
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

		// openConnections has left the pool's message in strError, which becomes the SQLException
		// text.
		if(!openConnections()){
			throw new SQLException(strError);
		}

		/* Query Name=CENCMB_GET_PAY_PREBILL_DELIVERIES_ENC_QUERY, Connection=dbcencom */
		ps0 = conndbcencom.prepareStatement("SELECT * FROM   "
		+"(   "
		+"SELECT DISTINCT    "
		+"CENCMB_ENTREGAS.N_ENTREGAS ,    "
		+"CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS AS FEC_ENTREGA ,    "
		+"CENCMB_ENTREGAS.COD_VERSION ,    "
		+"CENCMB_ENTREGAS.COD_ESTADO ,    "
		+"CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ,    "
		+"CENCMB_ENTREGAS.CANTIDAD_REFER AS CANTIDAD_TRANSPORTISTA ,    "
		+"CENCMB_ENTREGAS.COD_UNIDAD_ENT ,    "
		+"CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE ,    "
		+"CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE ,    "
		+"CENCMB_ENTREGAS.N_COMBUSTIBLE ,    "
		+"CENCMB_ENTREGAS.N_SUMIN,    "
		+"CENCMB_ENTREGAS.COD_MEDIO_ENT   "
		+"FROM    "
		+"CENCMB_ENTREGAS   "
		+"WHERE    "
		+"CENCMB_ENTREGAS.N_UNIDAD_SUMIN = ?   "
		+"AND    "
		+"(CENCMB_ENTREGAS.COD_ALMACEN = ? OR (? = 0 AND PUNTO_ENTREGA = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_del_point_origin')))   "
		+"AND    "
		+"CENCMB_ENTREGAS.N_CONT_SERVICIOS IS NULL   "
		+"AND    "
		+"CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' )   "
		+"AND    "
		+"TO_DATE ( CONCAT ( ? , ' 23.59.59' ) , 'YYYY-MM-DD HH24.MI.SS' )   "
		+"AND (? = 1)   "
		+"UNION ALL   "
		+"SELECT DISTINCT    "
		+"CENCMB_ENTREGAS.N_ENTREGAS ,    "
		+"CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS AS FEC_ENTREGA ,    "
		+"CENCMB_ENTREGAS.COD_VERSION ,    "
		+"CENCMB_ENTREGAS.COD_ESTADO ,    "
		+"CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ,    "
		+"CENCMB_ENTREGAS.CANTIDAD_REFER AS CANTIDAD_TRANSPORTISTA ,    "
		+"CENCMB_ENTREGAS.COD_UNIDAD_ENT ,    "
		+"CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE ,    "
		+"CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE ,    "
		+"CENCMB_ENTREGAS.N_COMBUSTIBLE ,    "
		+"CENCMB_ENTREGAS.N_SUMIN,    "
		+"CENCMB_ENTREGAS.COD_MEDIO_ENT   "
		+"FROM    "
		+"CENCMB_ENTREGAS,    "
		+"CENCMB_CONT_SERVICIOS,    "
		+"CENCMB_CONCEPTOS_MARCO,    "
		+"(SELECT COD_MEDIO_ENT FROM CENCMB_CONCEPTOS_MARCO WHERE N_CONCEPTOS_MARCO = ? ) MED   "
		+"WHERE    "
		+"CENCMB_ENTREGAS.N_UNIDAD_SUMIN = ?   "
		+"AND    "
		+"(CENCMB_ENTREGAS.COD_ALMACEN = ? OR (? = 0 AND PUNTO_ENTREGA = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_del_point_origin')))   "
		+"AND    "
		+"CENCMB_ENTREGAS.N_CONT_SERVICIOS = ?   "
		+"AND    "
		+"CENCMB_ENTREGAS.N_CONT_SERVICIOS = CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS   "
		+"AND    "
		+"((CENCMB_CONT_SERVICIOS.COD_COND_PAGOS <> 'CON' OR MED.COD_MEDIO_ENT IS NULL)    "
		+"OR    "
		+"(CENCMB_CONT_SERVICIOS.COD_COND_PAGOS = 'CON'    "
		+"AND    "
		+"MED.COD_MEDIO_ENT IS NOT NULL    "
		+"AND    "
		+"CENCMB_ENTREGAS.N_CONCEPTOS_MARCO = CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO    "
		+"AND    "
		+"CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO = ?    "
		+"))   "
		+"AND    "
		+"CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' )   "
		+"AND    "
		+"TO_DATE ( CONCAT ( ? , ' 23.59.59' ) , 'YYYY-MM-DD HH24.MI.SS' )   "
		+"AND (? = 0)   "
		+")ORDER BY FEC_ENTREGA",nBrowseMode,1007);
		// The delivery query is a UNION ALL of two branches: the first takes deliveries with no
		// service contract, the second those under a given contract and framework concept; the
		// flags bound in executeQuerys decide which branch can return rows.
		ps0.setMaxRows(0);
		/* Query Name=CENCMB_GET_PAY_PREBILL_NOMINATIONS_QUERY, Connection=dbcencom */
		ps1 = conndbcencom.prepareStatement("SELECT DISTINCT "
		+"  CENCMB_PETICIONES_COMB.COD_PETICION , "
		+"  CENCMB_PETICIONES_COMB.FEC_INICIO , "
		+"  CENCMB_PETICIONES_COMB.FEC_FIN , "
		+"  CENCMB_PETICIONES_COMB.CANTIDAD_TOTAL , "
		+"  CENCMB_PETICIONES_COMB.COD_UNIDAD , "
		+"  CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE , "
		+"  CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE , "
		+"  CENCMB_ENTREGAS.N_COMBUSTIBLE , CENCMB_ENTREGAS.N_SUMIN "
		+"  FROM CENCMB_ENTREGAS , CENCMB_PETICIONES_COMB "
		+"  WHERE CENCMB_ENTREGAS.N_UNIDAD_SUMIN = ? "
		+"  AND CENCMB_ENTREGAS.COD_ALMACEN = ? "
		+"  AND (CENCMB_ENTREGAS.N_CONT_SERVICIOS = ? OR CENCMB_ENTREGAS.N_CONT_SERVICIOS IS NULL) "
		+"  AND CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) "
		+"  AND TO_DATE ( CONCAT ( ? , ' 23.59.59' ) , 'YYYY-MM-DD HH24.MI.SS' ) "
		+"  AND CENCMB_ENTREGAS.N_PETICIONES_COMB = CENCMB_PETICIONES_COMB.N_PETICIONES_COMB "
		+"  AND CENCMB_PETICIONES_COMB.COD_ESTADO='CER' "
		+"  AND CENCMB_PETICIONES_COMB.TIPO_SOLICITUD='NOM' "
		+"  AND CENCMB_PETICIONES_COMB.FEC_INICIO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) "
		+"  AND TO_DATE ( ? , 'YYYY-MM-DD' ) "
		+"  ORDER BY FEC_INICIO ASC",nBrowseMode,1007);
		// The nominations query bounds FEC_INICIO with the same two dates as the delivery date but
		// without the end-of-day time added.
		ps1.setMaxRows(0);
	}

	/*
	* Method for open connections to databases
	*/
	private boolean openConnections(){
		boolean bOk = true;
		strError= new String();

		if(!bSetConnection) {
			// dbcencom CONNECTION OPEN
			try{
				if (conndbcencom == null) {
					// Asks the pool only when no connection is held, so repeated execute(int)
					// calls reuse the same pooled connection.
					conndbcencom = refPool.getConnection("dbcencom","CENCMB_GET_PAY_PREBILL_DELIVERIES_ENC_METHOD");
				}
			} catch (Exception excp){
				strError = strError + "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
		}
		return bOk;
	}
	/*
	* Method for close connections
	*/
	private boolean closeConnections(){
		boolean bOk = true;
		strError = new String();

		if(!bSetConnection) {
			// dbcencom CONNECTION CLOSE
			try{
				if (conndbcencom != null) {
					refPool.freeConnection("dbcencom","CENCMB_GET_PAY_PREBILL_DELIVERIES_ENC_METHOD",conndbcencom);
				}	
			} catch (Exception excp){
				strError = strError + "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
			// Nulled even when freeing fails, so the next openConnections asks the pool for a new
			// one.
			conndbcencom = null;
		}
		return bOk;
	}

	/*
	* Method for execute querys
	*/
	private boolean executeQuerys() throws GcqsQuerySystemException{
		try{
			Vector vResultSetAux = new Vector(2);
			/* Query=CENCMB_GET_PAY_PREBILL_DELIVERIES_ENC_QUERY, Connection=dbcencom */
			Vector vQueryArgument = (Vector)vArguments.get(0);
			// Checked only after both statements are prepared; a wrong count gives code 1.
			if(vQueryArgument.size() != 8)
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");

			// Numeric text goes through Double and is truncated to long, so "12.7" binds 12; text
			// that is not a number fails with code -2.
			ps0.setLong(1,(new Double((String)vQueryArgument.get(1))).longValue());

			// The warehouse value fills both the COD_ALMACEN test and the zero test: "0" binds 0
			// twice, so rows also match when PUNTO_ENTREGA equals the CMB_del_point_origin
			// constant.
			ps0.setLong(2,(new Double((String)vQueryArgument.get(2))).longValue());

			ps0.setLong(3,(new Double((String)vQueryArgument.get(2))).longValue());

			// Dates are YYYY-MM-DD text; the end date gets " 23.59.59" appended in the SQL, so
			// deliveries late on the last day are included.
			ps0.setString(4,(String)vQueryArgument.get(5));

			ps0.setString(5,(String)vQueryArgument.get(6));

			// Argument 7 feeds the first branch's "= 1" test here and the second branch's "= 0"
			// test at parameter 15, so "1" returns only deliveries without a contract, "0" only
			// those with one, and any other value returns none.
			ps0.setString(6,(String)vQueryArgument.get(7));

			// Parameters 7 to 15 serve the second branch: argument 0 picks the framework concept
			// whose COD_MEDIO_ENT decides whether the NOM_CONCEPTO match from argument 4 is
			// required.
			ps0.setLong(7,(new Double((String)vQueryArgument.get(0))).longValue());

			ps0.setLong(8,(new Double((String)vQueryArgument.get(1))).longValue());

			ps0.setLong(9,(new Double((String)vQueryArgument.get(2))).longValue());

			ps0.setLong(10,(new Double((String)vQueryArgument.get(2))).longValue());

			ps0.setLong(11,(new Double((String)vQueryArgument.get(3))).longValue());

			ps0.setString(12,(String)vQueryArgument.get(4));

			ps0.setString(13,(String)vQueryArgument.get(5));

			ps0.setString(14,(String)vQueryArgument.get(6));

			ps0.setString(15,(String)vQueryArgument.get(7));

			/* QueryN_=CENCMB_GET_PAY_PREBILL_DELIVERIES_ENC_QUERY */
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_GET_PAY_PREBILL_DELIVERIES_ENC_QUERY");
			// Runs before block 1 is checked, so a bad nominations block still leaves this result
			// set open until closeStatements.
			vResultSetQuery.add(1,ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);

			/* Query=CENCMB_GET_PAY_PREBILL_NOMINATIONS_QUERY, Connection=dbcencom */
			Vector vQueryArgument1 = (Vector)vArguments.get(1);
			if(vQueryArgument1.size() != 5)
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");

			ps1.setLong(1,(new Double((String)vQueryArgument1.get(0))).longValue());

			ps1.setLong(2,(new Double((String)vQueryArgument1.get(1))).longValue());

			ps1.setLong(3,(new Double((String)vQueryArgument1.get(2))).longValue());

			ps1.setString(4,(String)vQueryArgument1.get(3));

			ps1.setString(5,(String)vQueryArgument1.get(4));

			// The same date pair bounds both the delivery timestamp and the nomination start date.
			ps1.setString(6,(String)vQueryArgument1.get(3));

			ps1.setString(7,(String)vQueryArgument1.get(4));

			/* QueryN_=CENCMB_GET_PAY_PREBILL_NOMINATIONS_QUERY */
			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0,"CENCMB_GET_PAY_PREBILL_NOMINATIONS_QUERY");
			vResultSetQuery1.add(1,ps1.executeQuery());
			vResultSetAux.add(1,vResultSetQuery1);


			// Replaced only after both queries succeed, so any failure above leaves the previous
			// results in place.
			vResultSet = vResultSetAux;

			return true;
		}  catch (SQLException sqlex){
			// SQL errors become code -1, this class's own errors keep their codes, and anything
			// else, such as a cast or number format error, becomes code -2.
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		} catch (GcqsQuerySystemException ex){
			throw ex;
		} catch (Exception ex){
			throw new GcqsQuerySystemException(-2,ex.toString());
		}
	}
}
