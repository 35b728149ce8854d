package com.cydenex.ocen.emi.qs;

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
 * Runs two queries per execution. vArguments must hold exactly two blocks. Block 0 is [panel name,
 * info management id as a numeric string] and block 1 is [panel name]. After a run, vResultSet
 * holds one [query name, ResultSet] pair per query, in that order.
 */
public class CENEMI_OBTAIN_HISTORIC_MANAGEMENT_INFORMATION_METHOD implements IExecutorMethod{
    /* Text of the errors generated in the treatment. */
    private String strError = null;
    
    /* Define name of the method */
    private String strMethodName = null;

    /* Vector with the arguments for the execution of the query method */
    private Vector vArguments = null;
    
    /* Vector with the resultssets for the execution of the querys */
    private Vector vResultSet = null;

    /* Flag that indicates whether there is a Connection object to use or if it has to be perform each certain operation */
    private boolean bSetConnection = false;
    
    /* Object that allows to execute the different statements aimed to retrieve resources of the GE */
    private PreparedStatement psInfoManagement = null;
    private PreparedStatement psSortType = null;
        
    /* Reference of the connections pool */
    private Pool refPool = Pool.getInstance();

    /* Connection where we make the querys */
    private Connection conndbcenemi = null;    


    /** Init: 
      Method where the query method is initialized. 
      Input: Name of the method,
               Values of the arguments,
               User identification,
               User name,
               Profile identification,
               Default language,
               Default country.
      Output: N/A.
    */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, 
                        String strLanguage, String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues; 
    }


    /** setConnection
        Method that defines the connection to use.
        This method will allow us to use a Connection object assigned externally.
        If the object is null, then the default one will be used.
        Input: Connection.
        Output: N/A.
    */   
    public void setConnection(Connection conn) {
        // A null connection is ignored and the pool keeps being used. Once a connection is set,
        // bSetConnection stays true for this object. Open and close then leave it alone, so the
        // caller keeps ownership and must close it.
        if (conn != null) {
            /* The database connection is previously closed */
            closeConnections();
            conndbcenemi = conn;
            bSetConnection = true;
        }   
    }


    /** getMaxNumberOfRecords
        Method where the MaxNumberOfRecords is defined. 
        As many Integers as resultsets will be included in the vector.
        Input: N/A.
        Output: Maximum number of registers for all resultsets.
    */
    public Vector getMaxNumberOfRecords(){
        // One entry per result set, in the same order as vResultSet.
        Vector vMaxNumberOfRecords = new Vector(2);
        vMaxNumberOfRecords.add(0, new Integer(0));      
        vMaxNumberOfRecords.add(1, new Integer(0));      
        
        return(vMaxNumberOfRecords);
    }
    
  
    /** getResultSet
        Method that returns the resultset of a given query.
        Input: Name of the query.
        Output: Resultset of the query.
    */
    public ResultSet getResultSet(String strQueryName) 
        throws NameNotFoundException {
        /* Among the querys that exist, the one that wants to be executed is identified */
        if (strQueryName.equals("CENEMI_GET_GEST_INFO_BY_PANEL")) {
        	// Index 0 is the info management pair and element 1 of the pair is its ResultSet.
        	// vResultSet is null until an execution succeeds.
        	Vector strNombre = (Vector) vResultSet.get(0);
            return((ResultSet)(strNombre.get(1)));
        }
		else if(strQueryName.equals("CENEMI_SORT_TYPE_QRY")){
			Vector strNombre = (Vector) vResultSet.get(1);
			return((ResultSet)(strNombre.get(1)));			
		}
		else
			throw new NameNotFoundException(13L, strQueryName);
    }
    
    
	/** execute from execute()
	    Method that executes the query method whit the parameters defined. 
	    Input: N/A.
	    Output: TRUE or FALSE whether the declaration is successful or not.
	*/   
    public boolean execute()
        throws GcqsQuerySystemException {
		return(execute(ResultSet.TYPE_FORWARD_ONLY));
    }
    
    
    /** execute from init()
	    Method that executes the query method whit the parameters defined. 
	    Input: Browse mode of the resultset.
	    Output: TRUE or FALSE whether the declaration is successful or not.
	*/     
    public boolean execute(int nBrowseMode) 
        throws GcqsQuerySystemException {
        // Unlike the three-argument overload, nothing is closed before preparing. The arguments
        // used are those given to init.
        try {
            prepare(nBrowseMode);  
            
            /* It is executed the query method... */
            return(executeQuerys());
        
        } catch (GcqsQuerySystemException ex) {
            // Rethrown as it is so its own code is not replaced by the -1 wrapper below.
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        } 
    }
    
    
	/** execute from execute(String, Vector)
	    Method that executes the query method whit the parameters defined. 
	    Input: Name of the method and values of the arguments.
	    Output: TRUE or FALSE whether the declaration is successful or not.
	*/    
    public boolean execute(String strMethod, Vector vArgumentsParam) 
        throws GcqsQuerySystemException {
		return(execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));         
    }
    
    
	/** execute from execute(String, Vector, int)
	    Method that executes the query method whit the parameters defined. 
	    Input: Name of the method, value of the arguments and the browse mode of the resultset.
	    Output: TRUE or FALSE whether the declaration is successful or not.
	*/        
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) 
        throws GcqsQuerySystemException {
        try {
            // Closing the statements first also hands a pooled connection back to the pool, so
            // prepare below obtains a fresh one. The statements of a previous run, and their
            // result sets, are closed before new ones are created.
            closeStatements();
            
            strMethodName = strMethod;
            vArguments = vArgumentsParam;   

            prepare(nBrowseMode);  
    
            /* Execute the query method */
            return(executeQuerys());    
        
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }           
    }        
    
    
    /** getResults
        Method that returns an array of resultsets that provide the result of the query method execution.
        Input: N/A.
        Output: Array of resultsets.
    */    
    public Vector getResults() {
        return(vResultSet);
    }
        
        
    /** closeStatements
        Method that carries out the closing of all the statements.
        Input: N/A.
        Output: N/A.
    */     
    public void closeStatements() throws SQLException
    {
        strError = new String();
        boolean bError = false;

        try {
            if (psInfoManagement != null)
                psInfoManagement.close();
        } catch (SQLException sqlex) {
            // Messages are appended so that a failure closing the first statement does not stop
            // the second from being closed.
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
                                                                                ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // The reference is cleared even if close failed, so a later call does not try to close it
        // again.
        psInfoManagement = null;
        
        try {
            if (psSortType != null)
                psSortType.close();
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
                                                                                ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }            
        psSortType = null;        

        /* Close the connections */
        if ( (bError) || (!closeConnections()) )
            throw new SQLException(strError);
    }
        
        
    /** prepare
        Method that prepare the query method for an intended execution.
        Input: Browse mode of the resultset.
        Output: N/A.
    */     
    private void prepare(int nBrowseMode)
        throws SQLException, GcqsQuerySystemException {

        /* It is checked if the number of resultsets matches the number of input vectors (arguments) */
        if (vArguments.size() != 2)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

        /* Open the connections */
        if (!openConnections())
            throw new SQLException(strError);

        // The first branch returns the info item when the panel's own configuration lists its
        // type. The second returns it by module when the panel has no configuration rows at all.
        // The third returns it through the panel's groups, unless the first branch's configuration
        // already covers it. UNION drops duplicate rows between branches. ES_JERARQUICO is 1 when
        // any criteria of the row criteria type has a parent, otherwise 0.
        psInfoManagement =  conndbcenemi.prepareStatement(
								  "SELECT CENEMI_INFO_MANAGEMENT.ID_INFO_MANAGEMENT,"+ 
								  "    CENEMI_INFO_MANAGEMENT.DESCRIPTION,"+ 
								  "    CENEMI_INFO_MANAGEMENT.ID_CRITERIA_TYPE_ROW,"+ 
								  "    CENEMI_INFO_MANAGEMENT.ID_CRITERIA_TYPE_COL,"+ 
								  "    CENEMI_INFO_MANAGEMENT.LABEL_DESC_ROW,"+ 
								  "    DECODE((SELECT COUNT(*) AS CONTADOR"+ 
								  "    FROM CENEMI_MANAGEMENT_CRITERIA"+ 
								  "    WHERE ID_CRITERIA_TYPE = CENEMI_INFO_MANAGEMENT.ID_CRITERIA_TYPE_ROW AND"+ 
								  "    ID_PARENT_MANAGE_CRITERIA IS NOT NULL), 0, 0, 1) AS ES_JERARQUICO,"+ 
								  "    CENEMI_INFO_MANAGEMENT.COD_INFO_TYPE,"+ 
								  "    CENEMI_INFO_MANAGEMENT.COD_MODULE"+ 
								  "    FROM CENEMI_INFO_MANAGEMENT,"+ 
								  "    CENEMI_PANEL_CONF_INFO,"+ 
								  "    CENEMI_PANEL_CONFIGURATION"+ 
								  "    WHERE CENEMI_INFO_MANAGEMENT.ID_TYPE_INFO_MANAGE = CENEMI_PANEL_CONF_INFO.ID_TYPE_INFO_MANAGE AND"+ 
								  "    CENEMI_PANEL_CONF_INFO.ID_PANEL_CONFIGURATION = CENEMI_PANEL_CONFIGURATION.ID_PANEL_CONFIGURATION AND"+ 
								  "    CENEMI_PANEL_CONFIGURATION.NAME_PANEL = ?"+ 
								  "    AND CENEMI_INFO_MANAGEMENT.ID_INFO_MANAGEMENT = ?"+ 
								  "   UNION"+ 
								  "   SELECT CENEMI_INFO_MANAGEMENT.ID_INFO_MANAGEMENT,"+ 
								  "    CENEMI_INFO_MANAGEMENT.DESCRIPTION,"+ 
								  "    CENEMI_INFO_MANAGEMENT.ID_CRITERIA_TYPE_ROW,"+ 
								  "    CENEMI_INFO_MANAGEMENT.ID_CRITERIA_TYPE_COL,"+ 
								  "    CENEMI_INFO_MANAGEMENT.LABEL_DESC_ROW,"+ 
								  "    DECODE((SELECT COUNT(*) AS CONTADOR"+ 
								  "    FROM CENEMI_MANAGEMENT_CRITERIA"+ 
								  "    WHERE ID_CRITERIA_TYPE = CENEMI_INFO_MANAGEMENT.ID_CRITERIA_TYPE_ROW AND"+ 
								  "    ID_PARENT_MANAGE_CRITERIA IS NOT NULL), 0, 0, 1) AS ES_JERARQUICO,"+ 
								  "    CENEMI_INFO_MANAGEMENT.COD_INFO_TYPE,"+ 
								  "    CENEMI_INFO_MANAGEMENT.COD_MODULE"+ 
								  "    FROM CENEMI_INFO_MANAGEMENT"+ 
								  "    WHERE CENEMI_INFO_MANAGEMENT.COD_MODULE = (SELECT COD_MODULE"+ 
								  "    FROM CENEMI_PANEL_CONFIGURATION"+ 
								  "    WHERE CENEMI_PANEL_CONFIGURATION.ID_PANEL_CONFIGURATION NOT IN"+ 
								  "    (SELECT ID_PANEL_CONFIGURATION FROM CENEMI_PANEL_CONF_INFO) AND"+ 
								  "    CENEMI_PANEL_CONFIGURATION.NAME_PANEL = ? )"+ 
								  "    AND CENEMI_INFO_MANAGEMENT.ID_INFO_MANAGEMENT = ?"+ 
								  "   UNION"+  
								  "    SELECT CENEMI_INFO_MANAGEMENT.ID_INFO_MANAGEMENT,"+ 
								  "    CENEMI_INFO_MANAGEMENT.DESCRIPTION,"+ 
								  "    CENEMI_INFO_MANAGEMENT.ID_CRITERIA_TYPE_ROW,"+ 
								  "    CENEMI_INFO_MANAGEMENT.ID_CRITERIA_TYPE_COL,"+ 
								  "    CENEMI_INFO_MANAGEMENT.LABEL_DESC_ROW,"+ 
								  "    DECODE((SELECT COUNT(*) AS CONTADOR"+ 
								  "    FROM CENEMI_MANAGEMENT_CRITERIA"+ 
								  "    WHERE ID_CRITERIA_TYPE = CENEMI_INFO_MANAGEMENT.ID_CRITERIA_TYPE_ROW AND"+ 
								  "    ID_PARENT_MANAGE_CRITERIA IS NOT NULL), 0, 0, 1) AS ES_JERARQUICO,"+ 
								  "    CENEMI_INFO_MANAGEMENT.COD_INFO_TYPE,"+ 
								  "    CENEMI_INFO_MANAGEMENT.COD_MODULE"+ 
								  "    FROM CENEMI_INFO_MANAGEMENT,"+ 
								  "    CENEMI_GROUP_INFO_PANEL, CENEMI_GROUP_INFO_MANAGE,"+ 
								  "    CENEMI_PANEL_CONFIGURATION"+ 
								  "    WHERE"+ 
								  "    CENEMI_PANEL_CONFIGURATION.NAME_PANEL = ?"+ 
								  "    AND CENEMI_INFO_MANAGEMENT.ID_INFO_MANAGEMENT = CENEMI_GROUP_INFO_MANAGE.ID_INFO_MANAGEMENT"+ 
								  "    AND CENEMI_GROUP_INFO_MANAGE.ID_GROUP_INFO = CENEMI_GROUP_INFO_PANEL.ID_GROUP_INFO"+ 
								  "    AND CENEMI_GROUP_INFO_PANEL.ID_PANEL_CONFIGURATION ="+ 
								"    CENEMI_PANEL_CONFIGURATION.ID_PANEL_CONFIGURATION"+ 
								  "    AND NOT EXISTS(SELECT INFO.ID_INFO_MANAGEMENT FROM CENEMI_PANEL_CONFIGURATION,"+ 
								  "    CENEMI_PANEL_CONF_INFO, CENEMI_INFO_MANAGEMENT INFO WHERE"+ 
								  "    CENEMI_PANEL_CONFIGURATION.NAME_PANEL = ? AND"+ 
								  "    CENEMI_PANEL_CONFIGURATION.ID_PANEL_CONFIGURATION = CENEMI_PANEL_CONF_INFO.ID_PANEL_CONFIGURATION"+ 
								  "    AND CENEMI_PANEL_CONF_INFO.ID_TYPE_INFO_MANAGE = INFO.ID_TYPE_INFO_MANAGE"+ 
								  "    AND INFO.ID_INFO_MANAGEMENT = ? )"+ 
								  "    AND CENEMI_INFO_MANAGEMENT.ID_INFO_MANAGEMENT = ?",
								  nBrowseMode,
								  ResultSet.CONCUR_READ_ONLY);
		
        /* In case of trying to execute a query you must assign a maximum number of rows to be generated on it.
           Zero value indicates no limit */  
        psInfoManagement.setMaxRows(0);        
        
        // Sort types for the module of the named panel, in CALC_ORDER order. The module comes from
        // a scalar subquery, so the execution fails if more than one panel row has this name.
        psSortType =  conndbcenemi.prepareStatement(
		  							"SELECT"+
									"   ST.ID_SORT_TYPE,"+
									"   ST.DESCRIPTION,"+
									"   ST.COD_MODULE,"+
									"   ST.ID_CRITERIA_TYPE,"+
									"   STM.ID_INFO_MANAGEMENT,"+
									"   STM.CALC_ORDER,"+
									"   STM.ID_SORT_TYPE_MANAG,"+
									"   CENEMI_CRITERIA_TYPE.IS_COLUMN,"+
									"   CENEMI_CRITERIA_TYPE.IS_ROW"+
									"   FROM"+
									"   CENEMI_SORT_TYPE_MANAGEMENT STM,"+
									"   CENEMI_SORT_TYPE ST,"+
									"   CENEMI_CRITERIA_TYPE"+
									"   WHERE"+
									"   STM.ID_SORT_TYPE = ST.ID_SORT_TYPE AND"+
									"   ST.COD_MODULE = (SELECT COD_MODULE FROM CENEMI_PANEL_CONFIGURATION WHERE NAME_PANEL = ? ) AND"+
									"   CENEMI_CRITERIA_TYPE.ID_CRITERIA_TYPE = ST.ID_CRITERIA_TYPE"+
									"   ORDER BY STM.CALC_ORDER ASC",
		  							nBrowseMode,
		  							ResultSet.CONCUR_READ_ONLY);
       
        /* In case of trying to execute a query you must assign a maximum number of rows to be generated on it.
           Zero value indicates no limit.*/
        psSortType.setMaxRows(0);
    }
    
    
    /** openConnections
        Method that open the session objects 
        Input: N/A.
        Output: TRUE or FALSE whether the openConnections is successful or not.
    */     
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();         
    
        // A pooled connection still held from an earlier run is reused. A connection set from
        // outside is used as it is.
        if (!bSetConnection) {
            try {	
                /* Get the connection from the connection pool */
                if (conndbcenemi == null)
                    conndbcenemi = refPool.getConnection("dbcenemi", "CENEMI_OBTAIN_HISTORIC_MANAGEMENT_INFORMATION_METHOD");                    
            } catch (Exception excp) {
                /* The error that took place is captured */
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;            
            }	
        }         
            
        return(bOk);
    }


    /** closeConnections
        Method that close the session objects.
        Input: N/A.
        Output: TRUE or FALSE whether the closeConnections is successful or not.
    */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();   

        /* The connections are closed if set connection object was not passed */ 
        if (!bSetConnection) {                     
            try {
                /* It is passed the connection objet over to the connection pool so that it releases the connection */              
                if (conndbcenemi != null)
                    refPool.freeConnection("dbcenemi", "CENEMI_OBTAIN_HISTORIC_MANAGEMENT_INFORMATION_METHOD", conndbcenemi);
            } catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
                            
            // Cleared even when freeing failed, so the next open asks the pool for a new
            // connection.
            conndbcenemi = null;
        }
                
        return(bOk);
    }


    /** executeQuerys
        Method that executes the query method.
        Input: N/A.
        Output: TRUE and trhows an GcqsQuerySystemException exception if there is an error.
    */  
    private boolean executeQuerys()
        throws GcqsQuerySystemException {
        try {             
            Vector vResultSetAux = new Vector(2);
            Vector vQueryArgument =  (Vector)vArguments.get(0);
                // The first block must contain exactly the panel name and the id.
                if (vQueryArgument.size() != 2)
                    throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

                // The eight placeholders span the three UNION branches, and this binding order
                // must follow them: 1 panel, 2 id, 3 panel, 4 id, 5 panel, 6 panel (inside NOT
                // EXISTS), 7 id (inside NOT EXISTS), 8 id. Moving a placeholder in the SQL means
                // remapping these indexes.
                psInfoManagement.setString(1,(String)vQueryArgument.get(0));
                // The id goes through Double and is truncated to long, so "12" and "12.0" both
                // bind 12 and "12.7" binds 12. A non-numeric or null entry fails here and is
                // reported with code -2.
                psInfoManagement.setLong(2,new Double((String)vQueryArgument.get(1)).longValue());
                psInfoManagement.setString(3,(String)vQueryArgument.get(0));
                psInfoManagement.setLong(4,new Double((String)vQueryArgument.get(1)).longValue());
                psInfoManagement.setString(5,(String)vQueryArgument.get(0));
                psInfoManagement.setString(6,(String)vQueryArgument.get(0));
                psInfoManagement.setLong(7,new Double((String)vQueryArgument.get(1)).longValue());
                psInfoManagement.setLong(8,new Double((String)vQueryArgument.get(1)).longValue());
                
               // Execute the query and its resultset is added to the result 
                Vector vResultSetQuery = new Vector(2);
                vResultSetQuery.add(0, "CENEMI_GET_GEST_INFO_BY_PANEL");
                vResultSetQuery.add(1, psInfoManagement.executeQuery());
                vResultSetAux.add(0,vResultSetQuery);           
                
                vQueryArgument =  (Vector)vArguments.get(1);
                    // The second block must contain only the panel name.
                    if (vQueryArgument.size() != 1)
                        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
                    
                     psSortType.setString(1,(String)vQueryArgument.get(0));
                   
					 // Execute the query and its resultset is added to the result 
					 Vector vSortTypeResultSet = new Vector(2);
					 vSortTypeResultSet.add(0, "CENEMI_SORT_TYPE_QRY");
                     vSortTypeResultSet.add(1, psSortType.executeQuery());
					 vResultSetAux.add(1,vSortTypeResultSet);
                     
                    
                // vResultSet is replaced only after both queries succeed. If either fails, the
                // results of the previous run stay in place.
                vResultSet = vResultSetAux;
                return(true);
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
