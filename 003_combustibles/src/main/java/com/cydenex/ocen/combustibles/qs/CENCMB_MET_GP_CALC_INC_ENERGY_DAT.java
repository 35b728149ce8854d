package com.cydenex.ocen.combustibles.qs;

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

	/**
	 * Runs a single SELECT on the "dbcencom" pool. It pivots the PRODUCCION of firm-type
	 * consumption ratios in validated budgets into twelve monthly columns per budget unit, plant,
	 * group and unit. The result is kept as a Vector of one [query name, ResultSet] pair.
	 */
	public class  CENCMB_MET_GP_CALC_INC_ENERGY_DAT implements IExecutorMethod{   

    /**
     * Variable containing the SQLError Message (if exists)
     */
    private String strError = null;
    
    /**
     * Name of the method executed
     */ 
    private String strMethodName = null;
    
    /** 
     * Vector containing the arguments of the queries
     */
    private Vector vArguments = null;
    
    /**
     * Vector containing the information of the ResultSets.
     */
    private Vector vResultSet = null;
    
     /**
     * Variable that indicates that the connections should not be opened or closed.
     * The connection is set through setConnection, and only the caller
     * sets and frees it.
     */     
    private boolean bSetConnection = false;
    
    /**
     * Variable containing the prepared statements used on the queries executed
     */
    private PreparedStatement ps0 = null;

    /**
     * Instance of the Pool class
     */    
    private Pool refPool = Pool.getInstance();
    
	/**
	 * Null while no connection is held. It comes from the pool unless it was supplied through
	 * setConnection, in which case this class never frees it.
	 */
	private Connection conndbcencom = null;

    /**
     * This method should initialize the IExecutorMethod object with the
     * following parameters.
     * @param strMethod Name of the method (An IExecutorMethod can run
     * several methods,this one is to indicate which should run)
     * @param vArgumentValues Vector with the same number  of records as
     * queries inside the method
     * @param lUserId User ID of the user that is executing the method
     * @param strUserName Name of the user that is executing the method
     * @param lProfileId Profile ID of the user executing the method
     * @param strLanguage Language of the user executing the method
     * @param strCountry Country of the user executing the method
     */     
    public void init(String strMethod, Vector vArgumentValues, long lUserId, 
                     String strUserName, long lProfileId, String strLanguage,
                     String strCountry){         
        // Only the method name and the argument blocks are kept; the user, profile and locale
        // values are not stored.
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }
    
    /**
     * This method allows to set the connection that the method should use.
     * Should only be used when several method are grouped inside the same
     * transaction.
     * @param conn The connection to set the methods to.
     */
    public void setConnection(Connection conn){
    	// A null connection is ignored, so the current mode and connection stay as they were.
    	if (conn != null){
    		// This must run before bSetConnection becomes true, so that a pool connection already
    		// held goes back to the pool. Once the flag is set, nothing in this class clears it
    		// again.
    		closeConnections();
    		conndbcencom = conn;
    		bSetConnection = true;    
    	}
    }

    /**
     * Returns a Vector where each item contains the max number of records
     * for the ResultSet of the query at the same index.
     *
     * @return A Vector with every Query's max number of records.
     */    
    public Vector getMaxNumberOfRecords(){

        /*
         * The only value is 0, as all the ResultSets are read without a limit.
         * WARNING: The number of elements that this Vector contains should be
         * equal to the number of queries inside the method.
         */
        Vector vMaxNumberOfRecords = new Vector(1);           
        // Index 0 matches the only query. Zero means no limit, the same value passed to setMaxRows
        // in prepare.
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    } 
    
    /**
     * Returns the Query ResultSet that matches strQueryName.
     * Only the ResultSet of the single query of this method is returned.
     *
     * @param strQueryName Name of the Query for whom the ResultSet must be returned
     * @return ResultSet
     * @throws NameNotFoundException When strQueryName does not match any of the
     * Query's name.
     */         
    public ResultSet getResultSet(String strQueryName)
                                                throws NameNotFoundException{

        // strQueryName must not be null, and execute must have succeeded first, because vResultSet
        // is still null before that.
        if (strQueryName.equals("CENCMB_QRY_GP_CALC_INC_ENERGY_DAT")) {
            // Element 0 is the only query's pair and element 1 is its ResultSet. With the default
            // TYPE_FORWARD_ONLY it can be read only once.
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        }
        else throw new NameNotFoundException(13, strQueryName);
    } 

    /**
     * Executes the queries inside the method. Each PreparedStatement is
     * prepared with a ResultSet type of TYPE_FORWARD_ONLY, and concurrency
     * mode of ResultSet.CONCUR_READ_ONLY.
     * @return Success or non-Success on the execution of the method.
     * @throws GcqsQuerySystemException When an SQL error or a non SQL error
     * occurs while executing the queries.
     */         
    public boolean execute()
                    throws GcqsQuerySystemException{

        // The plain execute always uses a forward-only, read-only ResultSet.
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    } // End execute

    /**
     * Executes the queries inside the method. Each PreparedStatement is
     * prepared with the ResultSet type given by nBrowseMode, and concurrency
     * mode of ResultSet.CONCUR_READ_ONLY.
     *
     * @param nBrowseMode ResultSet type for the ResultSet returned by the
     * query.
     * @throws GcqsQuerySystemException When an SQL error or a non SQL error
     * occurs while executing the queries.
     * @return Success or non-Success on the execution of the method.
     */    
    public boolean execute(int nBrowseMode)
                    throws GcqsQuerySystemException{

        boolean bSuccess = true;

        try {           
            // Prepares the queries to be executed, and open the connections
            // needed.
            prepare(nBrowseMode);
            // Runs the queries to be executed.
            bSuccess = executeQuerys();
        }
        catch (GcqsQuerySystemException ex) {
            // Rethrowing keeps the original error code instead of wrapping it as -1.
            throw ex;
        }        
        catch (SQLException ex) {
            // SQL failures while preparing or opening the connection are all reported with code
            // -1.
            throw new GcqsQuerySystemException(-1,ex.toString());
        } 
        // Success or non-Success of the query Execution
        return bSuccess;
    } // End execute 


    /**
     * Executes the queries inside the method. Each PreparedStatement is
     * prepared with a ResultSet type of TYPE_FORWARD_ONLY, and concurrency
     * mode of ResultSet.CONCUR_READ_ONLY.
     *
     * @param strMethod Name of the method that must be run.
     * @param vArgumentsParam Arguments of the queries.
     * @return Success or non-Success of the execution of the Queries inside the method.
     * @throws GcqsQuerySystemException When an SQL error or a non SQL error
     * occurs while executing the queries.
     */        
    public boolean execute(String strMethod, Vector vArgumentsParam)
                    throws GcqsQuerySystemException{
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    } // End execute

    /**
     * Executes a set of queries inside the method. Each PreparedStatement is
     * prepared with the ResultSet type given by nBrowseMode, and concurrency
     * mode of ResultSet.CONCUR_READ_ONLY.
     *
     * @param strMethod Name of the method that must be run.
     * @param vArgumentsParam Arguments of the queries.
     * @param nBrowseMode ResultSet type for the ResultSet returned by the
     * query.
     * @throws GcqsQuerySystemException When an SQL error or a non SQL error
     * occurs while executing the queries.
     * @return Success or non-Success of the execution of the Queries inside the method.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
                    throws GcqsQuerySystemException{

        boolean bSuccess = false;
        try {
            // This frees the previous statement and returns a pooled connection, so prepare takes
            // a fresh one from the pool.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            bSuccess = executeQuerys(); 
           
        }
        catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1,ex.toString());
        }         
        // Return Success or non-Success of the query execution
        return bSuccess;
    } // end execute
    
    /**
     * Returns the results of a SELECT statement.
     *
     * @return Vector with the SELECT results.
     */    
    public Vector getResults(){
        return vResultSet;
    } // End getResults    

    /**
     * Closes every Statement used on the methods.
     * @throws SQLException When an SQL error. The SQL error message,
     * ErrorCode and State are stored on the Exception. 
     */
    public void closeStatements()
                                throws SQLException{

        // ps0 is cleared even if closing it fails, so a later call does not try to close it again.
        boolean bError = false;
        // strError is reset on every call, so it holds only messages from this close.
        strError = new String();
        try{            
            if (ps0 != null) ps0.close();
        }
        catch(SQLException sqlex){
            strError += "Msg=" + sqlex.getMessage() + ", " +
                        "Error code=" + sqlex.getErrorCode() + ", " +
                        "State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }                
        // Closing the prepared statements.        
        ps0 = null;        
        if (bError || !closeConnections()) throw new SQLException(strError);
    } // End closeStatements

    /**
     * Prepares every query to be executed and opens the connections.
     * @throws SQLException When an SQL error. The SQL error Message,
     * ErrorCode and State are stored on the Exception.    
     */
    private void prepare(int nBrowseMode)
                                throws SQLException, GcqsQuerySystemException{

        /* Comparing the number of queries configured with number of
         * arguments blocks.
         */
        if (vArguments.size() != 1) {
            // Exactly one argument block is needed, one per query. Any other count fails with code
            // 6 before a connection is opened.
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match" );
        }
        
        // Opening the connections.        
        if (!openConnections()) throw new SQLException(strError);
        
        // Preparing the queries.
        ps0 = conndbcencom.prepareStatement
("SELECT PRESUPUESTO.ID_CFG_UNID_PRESUP, PRESUPUESTO.DES_UNID_PRESUP,"+
    " PRESUPUESTO.COD_CENTRAL, PRESUPUESTO.CENTRAL, PRESUPUESTO.COD_GRUPO,"+
    " PRESUPUESTO.GRUPO, PRESUPUESTO.COD_UNIDAD, PRESUPUESTO.DES_UNIDAD, "+
    "		 PRESUPUESTO.COD_TERM_EN_PPTO AS COD_TERM_EN,"+
    " SUM (DECODE (TO_CHAR (PRESUPUESTO.FECHA, 'MM'),'01', PRODUCCION,NULL)) VALOR_1,"+
    " SUM (DECODE (TO_CHAR (PRESUPUESTO.FECHA, 'MM'),'02', PRODUCCION,NULL)) VALOR_2,"+
    " SUM (DECODE (TO_CHAR (PRESUPUESTO.FECHA, 'MM'),'03', PRODUCCION,NULL)) VALOR_3,"+
    " SUM (DECODE (TO_CHAR (PRESUPUESTO.FECHA, 'MM'),'04', PRODUCCION,NULL)) VALOR_4,"+
    " SUM (DECODE (TO_CHAR (PRESUPUESTO.FECHA, 'MM'),'05', PRODUCCION,NULL)) VALOR_5,"+
    " SUM (DECODE (TO_CHAR (PRESUPUESTO.FECHA, 'MM'),'06', PRODUCCION,NULL)) VALOR_6,"+
    " SUM (DECODE (TO_CHAR (PRESUPUESTO.FECHA, 'MM'),'07', PRODUCCION,NULL)) VALOR_7,"+
    " SUM (DECODE (TO_CHAR (PRESUPUESTO.FECHA, 'MM'),'08', PRODUCCION,NULL)) VALOR_8,"+
    " SUM (DECODE (TO_CHAR (PRESUPUESTO.FECHA, 'MM'),'09', PRODUCCION,NULL)) VALOR_9,"+
    " SUM (DECODE (TO_CHAR (PRESUPUESTO.FECHA, 'MM'),'10', PRODUCCION,NULL)) VALOR_10,"+
    " SUM (DECODE (TO_CHAR (PRESUPUESTO.FECHA, 'MM'),'11', PRODUCCION,NULL)) VALOR_11,"+
    " SUM (DECODE (TO_CHAR (PRESUPUESTO.FECHA, 'MM'),'12', PRODUCCION,NULL)) VALOR_12"+
    " FROM (SELECT UNIDADES_PRESUPUESTARIAS.ID_CFG_UNID_PRESUP,"+
    " UNIDADES_PRESUPUESTARIAS.DES_UNID_PRESUP,"+
    " ELEMENTOS_UNIDADES_PRESUP.COD_CENTRAL,"+
    " (SELECT NOM_FUNCIONAL"+
    " FROM CENBDE_V_ELEMENTOS"+
    " WHERE ID_SECUENCIAL_ELEMENTOS = "+
    " ELEMENTOS_UNIDADES_PRESUP.COD_CENTRAL)"+
    " AS CENTRAL,"+
    " RATIOS_CONSUMO_GRUPO.COD_GRUPO,"+
    " (SELECT NOM_FUNCIONAL"+
    " FROM CENBDE_V_ELEMENTOS"+
    " WHERE ID_SECUENCIAL_ELEMENTOS = "+
    " RATIOS_CONSUMO_GRUPO.COD_GRUPO)"+
    " AS GRUPO,"+
    " COD_UNIDAD, (SELECT DESCRIPCION"+
    " FROM CENBDT_V_UNIDADES_ABRV"+
    " WHERE CODIGO = COD_UNIDAD) AS DES_UNIDAD,"+
    " PRODUCCION,"+
    " TRUNC (RATIOS_CONSUMO.FEC_RATIO, 'MONTH') AS FECHA, "+
    "				 ENERG_MEDIDAS_GRUPO.COD_TERM_EN_PPTO"+
    " FROM CENCMB_PPT_CFG_PRESUP PRESUPUESTOS,"+
    " CENCMB_PPT_CFG_UNID_PRES UNIDADES_PRESUPUESTARIAS,"+
    " CENCMB_PPT_CFG_UNID_PRES_ELEM ELEMENTOS_UNIDADES_PRESUP,"+
    " CENCMB_RATIOS_CONSUMO RATIOS_CONSUMO,"+
    " CENCMB_RATIOS_CONSUMO_GRUPO RATIOS_CONSUMO_GRUPO,"+
    "				 CENCMB_ENERG_MEDIDAS_GRUPO ENERG_MEDIDAS_GRUPO"+
    " WHERE PRESUPUESTOS.ID_CFG_PRESUP ="+
    " UNIDADES_PRESUPUESTARIAS.ID_CFG_PRESUP"+
    " AND PRESUPUESTOS.COD_ESTADO ="+
    " (SELECT VALOR"+
    " FROM CENBDT_GLOBAL_CTE"+
    " WHERE GLOBAL_CTE = 'CMB_GP_budget_status_validated')"+
    " AND ELEMENTOS_UNIDADES_PRESUP.ID_CFG_UNID_PRESUP ="+
    " UNIDADES_PRESUPUESTARIAS.ID_CFG_UNID_PRESUP"+
    " AND RATIOS_CONSUMO.COD_CENTRAL ="+
    " ELEMENTOS_UNIDADES_PRESUP.COD_CENTRAL"+
    " AND RATIOS_CONSUMO_GRUPO.N_RATIOS_CONSUMO ="+
    " RATIOS_CONSUMO.N_RATIOS_CONSUMO"+
    "				 AND RATIOS_CONSUMO_GRUPO.COD_GRUPO = ENERG_MEDIDAS_GRUPO.COD_GRUPO"+
    "				 AND ENERG_MEDIDAS_GRUPO.IDENTIFICADOR_MEDIDA = ?"+
    " AND PRESUPUESTOS.ANYO = ?"+
    " AND RATIOS_CONSUMO.FEC_RATIO >= ?"+
    " AND RATIOS_CONSUMO.FEC_RATIO < ?"+
    " AND RATIOS_CONSUMO.COD_TIPO_RATIO ="+
    " (SELECT VALOR"+
    " FROM CENBDT_GLOBAL_CTE"+
    " WHERE GLOBAL_CTE = 'CMB_type_ratio_firm')) PRESUPUESTO"+
    " GROUP BY PRESUPUESTO.ID_CFG_UNID_PRESUP,"+
    " PRESUPUESTO.DES_UNID_PRESUP,"+
    " PRESUPUESTO.COD_CENTRAL,"+
    " PRESUPUESTO.CENTRAL,"+
    " PRESUPUESTO.COD_GRUPO,"+
    " PRESUPUESTO.GRUPO,"+
    " PRESUPUESTO.COD_UNIDAD,"+
    " PRESUPUESTO.DES_UNIDAD,"+
    " PRESUPUESTO.COD_TERM_EN_PPTO"
,nBrowseMode,ResultSet.CONCUR_READ_ONLY
);
        // No limit on the number of rows read.
        ps0.setMaxRows(0);

    } // End prepare()

    /**
     * If the connections are not set by an external application it gets the connection from
     * the internal database's pools.
     *
     * @return Success or non-Success in the opening of the connections.
     */
    private boolean openConnections(){
        
        // A failure is reported through the return value and strError rather than an exception.
        // prepare turns a false result into an SQLException.
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                // An already held pool connection is reused, so calling this again does not take a
                // second one.
                if (conndbcencom == null)
                    conndbcencom = refPool.getConnection("dbcencom", 
                                                     "CENCMB_MET_GP_CALC_INC_ENERGY_DAT");
            }
            catch(Exception excp) {
                // Any exception from the pool, not only SQLException, counts as a failed open.
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    } // end openConnections.


    /**
     * If the connections were not set by an external application it returns
     * the connection to the pool.
     *
     * @return Success or non-Success in the closure of the connections.
     */    
    private boolean closeConnections(){
        
        // Connections supplied by setConnection are never freed here; the caller owns them.
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                if (conndbcencom != null)
                	refPool.freeConnection("dbcencom", 
                                           "CENCMB_MET_GP_CALC_INC_ENERGY_DAT", conndbcencom);
            }
            catch(Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // The reference is dropped even if freeing fails, so the same connection is never
            // freed twice.
            conndbcencom = null;
        }
        return bOk;
    } // end closeConnections.

    /**
     * Sets the arguments on the prepared query and executes it.
     *
     * @return Success or non-Success in the execution of the query.
     * @throws GcqsQuerySystemException when an SQL error or a non SQL error
     * occurs, or the number of arguments is invalid.
     */    
    private boolean executeQuerys()
                                throws GcqsQuerySystemException {
        try {

            /* Vector used to set the ResultSet information of the query.
             * The ResultSet information contained is:
             * @id strQueryName The query's name as the ResultSet's id.
             * @id rsId The ResultSet returned after the execution of the query.
             */                        
            Vector vResultSetAux = new Vector(1);

            /* Inside element of the method Vector vector containing the
             * information of each query.
             */
            Vector vQueryArgument;            
            
            // Setting each parameter to the query.
            vQueryArgument = (Vector)vArguments.get(0);
			
            // A missing or extra argument fails with code 1, before any parameter is bound.
            if (vQueryArgument.size() != 4)
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
		   
            // The parameter order is: 1 measure identifier, 2 budget year (bound as a string), 3
            // first FEC_RATIO date included, 4 first FEC_RATIO date excluded. For example, the
            // range 01/01 to 01/01 of the next year covers a whole year. A month with no matching
            // rows gives NULL in its VALOR_n column, not 0.
            ps0.setString(1, (String)vQueryArgument.get(0));
            ps0.setString(2, (String)vQueryArgument.get(1));
            // The argument strings are parsed by DateConverse.stringToDate and passed on as
            // java.sql.Date built from the same milliseconds. A parse error or a non-String
            // argument ends in the generic handler with code -2.
            ps0.setDate(3, new Date(isf.util.DateConverse.stringToDate((String)vQueryArgument.get(2)).getTime()));
            ps0.setDate(4, new Date(isf.util.DateConverse.stringToDate((String)vQueryArgument.get(3)).getTime()));
            /* Vector containing the information of the ResultSet associated with the
             * query executed.
             * @element 0 -> @rsName Name of the Query.
             * @element 1 -> @rsId ResultSet Id. The ResultSet returned by the 
             * prepared statement that corresponds to the query.
             */                         
    
        	Vector vResultSetQuery = new Vector(2);
            
            
            // Adding the name of the query.
            vResultSetQuery.add(0, "CENCMB_QRY_GP_CALC_INC_ENERGY_DAT");
            // Adding the ResultSet associated with the query.
            vResultSetQuery.add(1, ps0.executeQuery());
            // vResultSet is replaced only after executeQuery succeeds, so a failed run leaves the
            // previous results in place.
            vResultSetAux.add(0, vResultSetQuery);

            // Setting the result vResultSet.
            vResultSet = vResultSetAux;   
        }
        catch(SQLException sqlex){
            // SQL errors map to code -1, the same code the execute overloads use.
            throw new GcqsQuerySystemException(-1,sqlex.toString());
        } 
        catch(GcqsQuerySystemException ex){
        		// This handler must stay before the generic Exception one; otherwise the code-1
        		// argument error would be rewrapped as -2.
        		throw ex;
        } 
        catch(Exception ex){
        	 // Any other runtime failure, such as a cast or parse error, maps to code -2.
        	 throw new GcqsQuerySystemException(-2, ex.toString());
		}
        	 // Reaching this point always means success. Failures are reported only by exceptions,
        	 // so the execute methods never return false.
        	 return true;       
    } // End executeQuerys    

} // End CENCMB_MET_GP_CALC_INC_ENERGY_DAT
