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
 * Runs one query that lists reports. vArguments must hold exactly one block of three entries:
 * [report type, type filter flag, start tree element].
 */
public class CENEMI_OBTAIN_LIST_REPORT_DEP_METHOD implements IExecutorMethod{
	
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
	private PreparedStatement psReportDep = null;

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
		// A null connection is ignored. Once a connection is set from outside, it is never
		// returned to the pool by this class.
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
		// One entry because there is one result set.
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));      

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
		if (strQueryName.equals("CENEMI_OBTAIN_LIST_REPORT_DEP_QUERY")) {
			// Element 1 of the pair is the ResultSet. vResultSet is null before a successful
			// execution.
			Vector strNombre = (Vector) vResultSet.get(0);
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
		try {
			// Closing first releases the previous statement and its result set.
			closeStatements();

			prepare(nBrowseMode);  

			/* It is executed the query method... */
			return(executeQuerys());

		} catch (GcqsQuerySystemException ex) {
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
			// Closing first releases the previous statement, its result set and any pooled
			// connection before a new statement is prepared.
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
			if (psReportDep != null)
				psReportDep.close();
		} catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
			", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psReportDep = null;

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
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		/* Open the connections */
		if (!openConnections())
			throw new SQLException(strError);


		// The second parameter switches the type filter. A value of 0 returns every report type,
		// and any other value keeps only reports whose type equals the first parameter. For
		// example, ("3","0",e) returns all types and ("3","3",e) returns type 3 only. The tree
		// walk starts at the given element and includes it along with all of its descendants.
		psReportDep =  conndbcenemi.prepareStatement("SELECT id_report, description, cod_type_report , (select nom_funcional from cenbde_v_elementos "+
				"where cenbde_v_elementos.id_secuencial_elementos = cenemi_report.id_secuencial_elementos) as nodo "+  
				"  FROM cenemi_report  "+
				" WHERE (cenemi_report.COD_TYPE_REPORT = ? or 0 = ? ) "+
				"  and (cenemi_report.ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_ELEMENTO AS ID_SECUENCIAL_ELEMENTOS  "+
				" \t \t\t\t \t FROM CENBDT_V_ARBOL_VIRTUAL_ELEM  "+ 
				" \t\t\t\t\t START WITH ID_ELEM_ARBOL = ?  "+  
				" \t\t\t\t\t CONNECT BY PRIOR ID_ELEM_ARBOL = ID_ELEM_ARBOL_PADRE))",
				nBrowseMode,
				ResultSet.CONCUR_READ_ONLY);
		/* In case of trying to execute a query you must assign a maximum number of rows to be generated on it.
        Zero value indicates no limit.*/
		psReportDep.setMaxRows(0);
	}


	/** openConnections
    Method that open the session objects 
    Input: N/A.
    Output: TRUE or FALSE whether the openConnections is successful or not.
	 */     
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();         

		if (!bSetConnection) {
			try {	
				/* Get the connection from the connection pool */
				if (conndbcenemi == null)
					conndbcenemi = refPool.getConnection("dbcenemi", "CENEMI_OBTAIN_LIST_REPORT_DEP_METHOD");                    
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
					refPool.freeConnection("dbcenemi", "CENEMI_OBTAIN_LIST_REPORT_DEP_METHOD", conndbcenemi);
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			// Cleared even if freeing failed, so the next open takes a new pooled connection.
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
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument =  (Vector)vArguments.get(0);
			// The block must contain exactly type, flag and start element.
			if (vQueryArgument.size() != 3)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			// Numeric strings are parsed through Double and truncated, so "3.0" binds 3. A
			// non-numeric or null value is reported with code -2.
			psReportDep.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
			psReportDep.setLong(2,new Double((String)vQueryArgument.get(1)).longValue());
			// The tree element is bound as a string, with no numeric parsing.
			psReportDep.setString(3,(String)vQueryArgument.get(2));


			// Execute the query and its resultset is added to the result 
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENEMI_OBTAIN_LIST_REPORT_DEP_QUERY");
			vResultSetQuery.add(1, psReportDep.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);           

			// Results are replaced only after the query has run.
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
