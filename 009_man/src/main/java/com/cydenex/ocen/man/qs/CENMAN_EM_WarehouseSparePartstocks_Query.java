package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Runs two queries on one "dbcenman" connection: warehouse stock rows for a spare part, and the
 * warehouses linked to a node or its ancestors that hold that part. vArguments must hold exactly
 * two blocks, the first with one value and the second with two.
 */
public class CENMAN_EM_WarehouseSparePartstocks_Query  implements IExecutorMethod { 

	
	private String strMethodName = null;
	
	private Vector vArguments = null;
	private Vector vResultSet = null;

	/**
	 * Set by setConnection and reset when prepare takes a pool connection. While it is set,
	 * closeStatements skips freeing the connection but still clears the field.
	 */
	private boolean bSetConnection = false;
	
	private PreparedStatement stockStatement = null;
	private PreparedStatement nodesStatement = null;

	private Pool refPool = Pool.getInstance();

	private Connection conndbcenman  = null;
	

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, 
						  String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	   
	}// end init method    
	
	public void setConnection(Connection _conn){

		// The held connection goes to freeConnection whether it came from the pool or from an
		// earlier setConnection. A null _conn is accepted, and prepare then fetches one from the
		// pool.
		if (conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_EM_WarehouseSparePartstocks_Query", conndbcenman);

		conndbcenman = _conn;
		
		bSetConnection = true;
	}// end setConnection    
							 
/**
  * It returns a vector that will determine the maximum numbers of records that it generates.
  * @return Array
  * If the returned vector does not have any values, the maximum number of records will not be limited. 
  * If any of the returned values are different to zero, those values will limit the maximum number of records getting by the query.
  * The number of vector's cells determine the maximum number of values to get. The first cell refers to the results of the first query etc..
*/
	public Vector getMaxNumberOfRecords()  {

		// We create a vector of two cells for the results we are going to get.
		Vector vMaxNumberOfRecords = new Vector(2);
		// One zero per query, in the same order as the result blocks. Zero means no limit,
		// matching setMaxRows(0).
		vMaxNumberOfRecords.add(0, new Integer(0)); // CENMAN_EM_WarehouseSparePartstocks_Query - No limit
		vMaxNumberOfRecords.add(1, new Integer(0)); // CENMAN_EM_WarehouseSparePartstocks_Query - No limit
		return vMaxNumberOfRecords;
	}// end getMaxNumberOfRecords
		
/**
   * It returns a ResultSet arranged in the statement of the name of the query.
   * @param strQueryName Name of the query's sql statement.
   * @return ResultSet when the query is executed.
   * @exception NameNotFoundException when the name of the query is not registered in the method.
   */	

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
	
		// Index 0 holds the stock query and index 1 the nodes query. Names must match exactly.
		// Before a successful execute, vResultSet is null and this throws NullPointerException.
		if (strQueryName.equals("CENMAN_EM_WAREHOUSE_SPAREPART_STOCK_DET_QUERY")) return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else if (strQueryName.equals("CENMAN_EM_NODES_WHEREHOUSE_QUERY")) return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
		else throw new NameNotFoundException(13L, strQueryName);

	};// end getResultSet method	
	
/**
   * It executes the sql statements, generating the results obtained.
   * The arguments that will be passed to the method must be already included.
   * @return true when the query could be executed properly or false when there is an error in the query execution.
   * @exception GcqsQuerySystemException when a fatal error appears, and the object is not able to continue its execution.
   */
		
	public boolean execute() throws GcqsQuerySystemException{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	};
	/**
   * It executes the sql statements, generating the results obtained.
   * The arguments that will be passed to the method must be already included.
   * @return true when the query could be executed properly or false when there is an error in the query execution.
   * @exception GcqsQuerySystemException when a fatal error appears, and the object is not able to continue its execution.
   */
		
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
    try{
      // Unlike the overload taking a method name, this does not call closeStatements first and
      // uses the arguments from init.
      prepare(nBrowseMode);
      return (executeQuerys());

    }//end try
    catch(GcqsQuerySystemException ex){
        throw ex;
    }//end catch
    catch(SQLException ex){
				throw new GcqsQuerySystemException(-1L, ex.toString());
    }//end catch
		
	}// end execute method    
		

/**
   * It executes the sql statements, generating the results obtained.
   * @return true when the query could be executed properly or false when there is an error in the query execution.
   * @param strMethod Name of the method that is going to be called
   * @param vArgumentsParam Parameters passed to the method
   * @exception GcqsQuerySystemException when a fatal error appears, and the object is not able to continue its execution.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException{
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  };
		
/**
   * It executes the sql statements, generating the results obtained.
   * @return true when the query could be executed properly or false when there is an error in the query execution.
   * @param strMethod Name of the method that is going to be called
   * @param vArgumentsParam Parameters passed to the method
   * @exception GcqsQuerySystemException when a fatal error appears, and the object is not able to continue its execution.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException{
		try{
			// closeStatements always clears conndbcenman, so prepare below takes a pool connection
			// even after setConnection. A failure while closing surfaces as code -1 and nothing is
			// prepared.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return (executeQuerys());

		}//end try
		catch(GcqsQuerySystemException ex){
			throw ex;
		}//end catch
		catch(SQLException ex){
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}//end catch

	}// end execute method    

/**
   * It returns a Vector containing the results of all the executed queries.
   * It is important to take into consideration if there has been an error on the execution of the method,
   * when a false is returned on the execute method call.
   * @return Vector The first row of the vector contains the ResultSet for the first query, and its name; the second row
   * arranges the results of the second query and its identification so on.
   */    
	public Vector getResults(){
		return vResultSet;
	};// end getResults method
	
/**
   * It closes the object. If there are any of the queries in execution it must be interrupted, any kind of resources in use
   * must be released and all the connections to the data source must be closed.
   * @exception SQLException if an error occurred whey closing the connections or the Statement objects or if the resources
   * were not released properly.
   */
  public void closeStatements() throws SQLException{
    // Each failure is appended with a CRLF, so several are reported in one SQLException.
    String strError = new String();
    boolean bError         = false;

    try{
      if (stockStatement != null) stockStatement.close();
    }//end try
    catch (SQLException sqlex){
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }//end catch
    // Cleared even when close failed, so a later call does not try to close it again.
    stockStatement = null;
    try{
			if (nodesStatement != null) nodesStatement.close();
    }//end try
    catch (SQLException sqlex){
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }//end catch
    nodesStatement = null;

		// If the connection has been assigned by the application we will not free it.
		if (!bSetConnection){
			try{
				if (conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_EM_WarehouseSparePartstocks_Query", conndbcenman);
			}catch (Exception excp){
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bError = true;
			}//end catch
		}
		// Cleared in both branches, including when the connection came from setConnection.
		conndbcenman  = null;
		
		if (bError){
      throw new SQLException(strError);
    }// end if
  }// end closeStatements method
    
/**
   * It tries to obtain a connection from the connection pool, and it creates the statement that is going to be executed.
   * All the queries must be already prepared and ready for its immediate execution.
   * @exception SQLException if an error occurred when trying to prepare the object to its execution or if the parameters there has been a problem creating the prepared statement.
   * @exception GcqsQuerySystemException if the application fails to found any of the queries that Query is going to execute.
   */    
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		
    // The number of arrays of arguments received must assign one array of arguments for each query that composes the method.
    if ((vArguments.size() != 2)) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
																																				 
    // We obtain connections with the pools of the different data bases that are going to be used, if they have not been yet established.
		// If there was a connection set by the application we will not use the maintained but that one established.
		if (conndbcenman == null) {
			conndbcenman = refPool.getConnection("dbcenman", " getClass().getName()");
			bSetConnection = false;
		}
		
    // After having obtained the connections we create the statements that are going to be executed with its respective connections.
    // Indicating what arguments are being searched and the data we are searching for, having assigned a parameter for every field.
      stockStatement = conndbcenman.prepareStatement("SELECT DISTINCT " +
            "   CENMAN_RPTO_ALMACEN.COD_ALMACEN , " +
            "   CENMAN_ALMACEN.DESCRIPCION, " +
            "   CENMAN_RPTO_ALMACEN.STOCK , " +
            "   CENMAN_RPTO_ALMACEN.STOCK_SEG , " +
            "   NVL (CENMAN_RPTO_ALMACEN.STOCK_EN_VALE,0 ) AS STOCK_EN_VALE_ANT, " +
            "   (select count (*) from cenman_em_ot_peticion_material PMAT where pmat.id_rpto = CENMAN_RPTO_ALMACEN.id_rpto and estado <> ( " +
            "   select valor from cenbdt_global_cte where global_cte = 'MAN_STATE_CLOSED_MATERIAL_REQUEST')) as STOCK_EN_VALE, " +
            "  (select count (*) from cenman_em_ot_peticion_material PMAT where pmat.id_rpto = CENMAN_RPTO_ALMACEN.id_rpto and estado <> ( " +
            "  select valor from cenbdt_global_cte where global_cte = 'MAN_STATE_CLOSED_MATERIAL_REQUEST')) as STOCK_EN_VALE_NEW, " +
            "   CENMAN_RPTO_ALMACEN.CANTIDAD_PTE , " +
            "   CENMAN_RPTO_ALMACEN.IMP_UNITARIO , " +
            "   CENMAN_RPTO_ALMACEN.PTO_PEDIDO , " +
            "  NVL ( CENMAN_ALMACEN_NODO.FLG_ALMACEN_DEFECTO , 0 ) AS FLG_ALMACEN_DEFECTO , " +
            "   CENMAN_ALMACEN_NODO.ID_NODO, " +
            "   CENMAN_RPTO_ALMACEN.PRECIO_DESDE, " +
            "   CENMAN_RPTO_ALMACEN.VALIDO_DESDE, " +
            "   CENMAN_RPTO_ALMACEN.NOTA_INTERNA, " +
            "   CENMAN_RPTO_ALMACEN.DATOS_BASICOS, " +
            "   CENMAN_RPTO_ALMACEN.PEDIDO_COMPRAS" +
            "   FROM " +
            "   CENMAN_RPTO_ALMACEN , CENMAN_ALMACEN_NODO , CENMAN_ALMACEN " +
            "  WHERE " +
            "   CENMAN_RPTO_ALMACEN.ID_RPTO = ? AND " + 
            "   CENMAN_RPTO_ALMACEN.COD_ALMACEN = CENMAN_ALMACEN_NODO.COD_ALMACEN AND " +
            "   CENMAN_RPTO_ALMACEN.COD_ALMACEN = CENMAN_ALMACEN.CODIGO", nBrowseMode, ResultSet.CONCUR_READ_ONLY);				
      // In the stock query, STOCK_EN_VALE and STOCK_EN_VALE_NEW are the same count: material
      // requests for the part whose state differs from the MAN_STATE_CLOSED_MATERIAL_REQUEST
      // constant. If that constant has no row, the comparison is unknown and both counts are 0.
      // NVL turns a missing default-warehouse flag into 0.
      stockStatement.setMaxRows(0);
			
			// Starting at the given element id, CONNECT BY PRIOR COD_FUNCIONAL_PADRE =
			// COD_FUNCIONAL climbs through each ancestor, so warehouses of the node and of every
			// element above it are returned. Rows come with the highest NUM_NIVEL first and,
			// within a level, flag 1 before 0.
			nodesStatement = conndbcenman.prepareStatement("SELECT DISTINCT " +
            "  CENBDE_V_ELEMENTOS.NUM_NIVEL , " +
            "  CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS , " +
            "  NVL ( CENMAN_ALMACEN_NODO.FLG_ALMACEN_DEFECTO , 0 ) AS FLG_ALMACEN_DEFECTO , " +
            "  CENMAN_ALMACEN_NODO.COD_ALMACEN " +
            "  FROM " +
            "  CENBDE_V_ELEMENTOS , CENMAN_ALMACEN_NODO , CENMAN_RPTO_ALMACEN " +
            "  WHERE " +
            "  CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN " +
            "  \t ( SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS " +
            "  \t START WITH ID_SECUENCIAL_ELEMENTOS =? " +
            "  \t CONNECT BY PRIOR COD_FUNCIONAL_PADRE=COD_FUNCIONAL ) AND " +
            "  CENMAN_ALMACEN_NODO.ID_NODO = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND " +
            "   CENMAN_RPTO_ALMACEN.ID_RPTO = ? AND " +
            "   CENMAN_RPTO_ALMACEN.COD_ALMACEN = CENMAN_ALMACEN_NODO.COD_ALMACEN " +
            "  ORDER BY NUM_NIVEL DESC , FLG_ALMACEN_DEFECTO DESC", nBrowseMode, ResultSet.CONCUR_READ_ONLY);		

      nodesStatement.setMaxRows(0);
			
  }// end prepare method 
    
  /**
   * It executes the query or queries that compose the method.
	 */		
  private boolean executeQuerys() throws GcqsQuerySystemException{
    //We create an auxiliary vector for each one of the queries that make up the method.
    Vector vResultSetAux = new Vector(2);
    try{

      // We execute all the statements of the method arranging the results obtained in the vector of results.
      // For each block of arguments we assign the arguments received to the query that is going to be executed.
      Vector queryArguments = (Vector) vArguments.get(0);
			
      // If the number of arguments received is not the same as the number expected, we throw an exception.
      if (queryArguments.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
				// Parsed as a double and truncated, so "35.0" binds 35. A non-numeric or null
				// value ends as code -2.
				stockStatement.setLong(1, new Double((String) queryArguments.get(0)).longValue());
			// We create a vector of two cells where we will store in the first cell the name of the query that has been executed and in the second the obtained ResultSet object.
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_WAREHOUSE_SPAREPART_STOCK_DET_QUERY"); 
			vResultSetQuery.add(1, stockStatement.executeQuery()); 
			vResultSetAux.add(0, vResultSetQuery); 


			// For each block of arguments we assign the arguments received to the query that is going to be executed.
			queryArguments = (Vector) vArguments.get(1);

			// If the number of arguments received is not the same as the number expected, we throw an exception.
			if (queryArguments.size() != 2) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
				// In block 1, the first value is the start element id and the second the spare
				// part id.
				nodesStatement.setLong(1,   new Double((String) queryArguments.get(0)).longValue());
				nodesStatement.setLong(2, new Double((String) queryArguments.get(1)).longValue());
			// We create a vector of two cells where we will store in the first cell the name of the query that has been executed and in the second the obtained ResultSet object.
			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0, "CENMAN_EM_NODES_WHEREHOUSE_QUERY"); 
			vResultSetQuery1.add(1, nodesStatement.executeQuery()); 
			// Block 1 is checked only after the stock query has run, so a wrong count there fails
			// with code 1 while vResultSet keeps its previous contents. Both ResultSets share one
			// connection and stay open until closeStatements.
			vResultSetAux.add(1, vResultSetQuery1); 



    }//end try
    catch(SQLException sqlex){

      throw new GcqsQuerySystemException(-1L, sqlex.toString());

    }//end catch
    catch(GcqsQuerySystemException ex){

      throw ex;

    }//end catch
    catch(Exception ex){

      throw new GcqsQuerySystemException(-2L, ex.toString());

    }// end catch

	// If everything has gone all right the final method will arrays the vector of auxiliary results with the final vector of results, that is what is going to be recovered.
	vResultSet = vResultSetAux;
	// Reached only without an exception, so this never returns false. Failures surface as
	// GcqsQuerySystemException with code -1, 1 or -2.
	return true;

	}// end executeQuerys method
		
}
