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

/**
*	This class implements the interface IExecutorMethod and
*	allows the execution of one or more queries against the
*	JDBC driver. It implements the methods: "execute" and "getResultSet".
*/
public class CENCMB_BUS_RATIOS_DET implements IExecutorMethod {
	/** 
	* If any error occurs, it contains the error message, otherwise it
	* is null. By default it is null.
	*/
	private String strError = null;
	/**
	* It contains the name of the executor method that the generator uses to
	* identify this subclass.
	*/
	private	String strMethodName = null;
	/**
	* It stores the value of the variables for each query.
	*/
	private Vector vArguments = null;
	/**
	* It contains a vector with the record sets that each query returns
	* when the method "execute" runs. The vector structure is the following:
	* - Vector[position : value]
	* - 0 : Vector[Name query, Resultset]
	* - 1 : Vector[Name query, Resultset]
	* Only the second element of each inner vector is required to get the resultset
	* of a query, the first element is the query name.
	*/
	private Vector vResultSet = null;
	/**
	* It is used to indicate that the method setConnection has been called.
	*/
	private boolean bSetConnection = false;
	/**
	* Queries object which will be executed.
	*/
	private PreparedStatement statement = null;
	/**
	* This class allows the use of a pool of connections.
	*/
	private Pool refPool = Pool.getInstance();
	/**
	* The connection used by all methods.
	*/
	private Connection conndbcencom = null;
	
	/**
	*	This is the default constructor.
	*/
	public CENCMB_BUS_RATIOS_DET () {
	}//constructor
	
	/**
	* 	It is used as a constructor but with parameters, this method is used to initialize
	*   the fixed data when executing the method.
	*
	*	@param strMethod	represent the method name.
	*	@param vArgumentValues vector containing the values of the arguments to execute.
	*	@param lUserId	user number that executes.
	*	@param strUserName user name that executes.
	*	@param lProfileId profile of the user that executes.
	*	@param strLanguage the user's language.
	*	@param strCountry the user's country.
	*/
	public void init (String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {

		// Only the method name and arguments are kept; the user, profile and locale values are not
		// used by this class.
		this.strMethodName = strMethod;
		this.vArguments = vArgumentValues;
		
	} //init
	
	/**
	* It establishes the connection that will be used, this way you could use different connections
	* if you want to use a single connection outside of this method.
	*
	* @param connection the connection to use.
	*/

	public void setConnection (Connection connection) {
		// A null connection is ignored, leaving the current connection and mode unchanged.
		if(connection != null) {
			// While bSetConnection is still false, this returns any pooled connection to the pool
			// before the external one replaces it. Once the flag is set, open and close never
			// touch the pool again, and the caller owns and closes the supplied connection.
			closeConnections();
			conndbcencom = connection;
			bSetConnection = true;
		}
	} //setConnection
	
	/**
	* This method returns the maximum number of records of each query. It returns a structure 
	* like this:
	* - position 0 => Maximum number of records en Query1
	* - position 1 => Maximum number of records en Query2
	* - and so on.
 	*/
	
	public Vector getMaxNumberOfRecords () {
	
		/**
		* This vector contains the maximum number of records of each query.
		*/
		Vector vMaxNumberOfRecords = new Vector(1);
		
		// Only one query exists, so there is a single entry, and 0 stands for no row limit.
		vMaxNumberOfRecords.add(0, new Integer(0));	
		
		return vMaxNumberOfRecords;
	} //getMaxNumberOfRecords
	
	
	/**
	* Returns the resultset for the query whose query name is equal to "strQueryName".
	*
	* @param strQueryName query name whose XXXXXX_QUERY format.
	* @return the ResultSet object.
	* @exception NameNotFoundException
	*/
	public ResultSet getResultSet (String strQueryName) throws NameNotFoundException {
		/*
		* Checks whether the query name matches the query of this method.
		*/

		if (strQueryName.equals("CENCMB_GET_RATIOS_DET_QUERY"))
			return (ResultSet) ((Vector) this.vResultSet.get(0)).get(1);
		else {
			/*
			* If we cannot find the query name generates an exception.
			*/
			throw new NameNotFoundException(13L, strQueryName);
		}
	} //getResultSet
	
	/**
	* Executes the query, with the values given in the vector of
	* arguments.
	*
	*	@return true if the execution is correct.
	*	@exception GcqsQuerySystemException.
	*/
	public boolean execute() throws GcqsQuerySystemException {
		// Forward-only is the default result set type when none is given.
		return this.execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
	* Executes the query, with the values given in the vector of
	* arguments and the given result set type.
	*
	* @return true if the execution is correct.
	* @param nBrowseMode is the result set type used to prepare the query.
	* @exception GcqsQuerySystemException.
	*/
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {

			prepare(nBrowseMode);
			return executeQuerys();

		} catch (GcqsQuerySystemException excp) {
			throw excp;
		} catch (SQLException sqlExcp) {
			// SQL errors are wrapped with code -1, keeping the driver message as text.
			throw new GcqsQuerySystemException(-1L, sqlExcp.toString());
		}

		
	}
	
	/**
	* Execute the method with certain name and values for its query arguments.
	*
	* @param strMethod executor method name.
	* @param vArgumentsParam vector with values of arguments for each query.
	* @return true if the execution was correct
	* @exception GcqsQuerySystemException whether any error is found.
	*/
	
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
	
		return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
	* Execute the method with certain name and values for its query arguments.
	*
	* @param strMethod executor method name.
	* @param vArgumentsParam vector with values of arguments for each query.
	* @param nBrowseMode is the result set type used to prepare the query.
	* @return true if the execution was correct
	* @exception GcqsQuerySystemException whether any error is found.
	*/
	
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
	
		try {
			// This closes the previous statement, which per JDBC also closes its ResultSet, and
			// releases a pooled connection before the new one is prepared.
			closeStatements();
			this.strMethodName = strMethod;
			this.vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException excp) {
			throw excp;
		} catch (SQLException sqlExcp) {
			throw new GcqsQuerySystemException(-1L, sqlExcp.toString());
		}
	}
	
	
	/**
	* Get the vector with the all the results.
	*
	* @return vResultSet the vector with the all the results.
	*/
	
	public Vector getResults() {
		return vResultSet;
	
	} //getResults
	
	
	/**
	* This method close all Statements of the queries. We must call
	* this method whether we want to get another resultset.
	*
	* @exception SQLException.
	*/
	
	public void closeStatements() throws SQLException {
		// The error text is rebuilt on every call, so it never accumulates messages from earlier
		// calls.
		strError = new String();
		boolean bError = false;
		if(this.statement != null) {
			try {
				
				this.statement.close();	
				
			} catch (SQLException sqlExcp) {
				strError = strError + "Msg=" +sqlExcp.getMessage()+ ", Error code=" + sqlExcp.getErrorCode()+ ", State=" + sqlExcp.getSQLState() + "\r\n";
				bError = true;
			}
			
		}	//if
		
		statement = null;
		// Because of short-circuit evaluation, a failed statement close skips closeConnections, so
		// a pooled connection stays held. Otherwise closeConnections resets strError, and the
		// thrown message then carries only the release error.
		if(bError || !closeConnections()){
			throw new SQLException(strError);
		}
	} //closeStatements

	/**
	* This method creates the query objects and checks the number of
	* argument blocks.
	*/

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Exactly one argument block is required because this method runs a single query.
		if(vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}
		if(!openConnections()){
			throw new SQLException(strError);
		}
		// DECODE turns a stored energy value of 0 into SQL NULL, so readers of ENERGIA_CONSUMO_PCS
		// and ENERGIA_CONSUMO_PCI must expect null rather than zero.
		statement= conndbcencom.prepareStatement("SELECT CENCMB_DET_RATIOS_CONSUMO.COD_TIPO_COMBUSTIBLE , " + 
		"  CENCMB_DET_RATIOS_CONSUMO.COD_SUBTIPO_COMBUSTIBLE , " + 
		"  CENCMB_DET_RATIOS_CONSUMO.N_COMBUSTIBLE , " + 
		"  CENCMB_DET_RATIOS_CONSUMO.COSTE_TOTAL_CONSUMO , " + 
		"  CENCMB_DET_RATIOS_CONSUMO.CANTIDAD_TOTAL_CONSUMO , " + 
		"  DECODE ( CENCMB_DET_RATIOS_CONSUMO.ENERGIA_CONSUMO_PCS , 0 , NULL , CENCMB_DET_RATIOS_CONSUMO.ENERGIA_CONSUMO_PCS ) AS ENERGIA_CONSUMO_PCS , " + 
		"  CENCMB_DET_RATIOS_CONSUMO.COD_UNIDAD_PCS , " + 
		"  CENCMB_DET_RATIOS_CONSUMO.COD_TERM_EN_PCS , " + 
		"  DECODE ( CENCMB_DET_RATIOS_CONSUMO.ENERGIA_CONSUMO_PCI , 0 , NULL , CENCMB_DET_RATIOS_CONSUMO.ENERGIA_CONSUMO_PCI ) AS ENERGIA_CONSUMO_PCI , " + 
		"  CENCMB_DET_RATIOS_CONSUMO.COD_UNIDAD_PCI , " + 
		"  CENCMB_DET_RATIOS_CONSUMO.COD_TERM_EN_PCI , " + 
		"  CENCMB_RATIOS_CONSUMO_GRUPO.COD_GRUPO " + 
		"  FROM CENCMB_DET_RATIOS_CONSUMO , CENCMB_RATIOS_CONSUMO_GRUPO " + 
		"  WHERE CENCMB_RATIOS_CONSUMO_GRUPO.N_RATIOS_CONSUMO = ? " + 
		"  AND CENCMB_DET_RATIOS_CONSUMO.N_RATIOS_CONSUMO_GRUPO = CENCMB_RATIOS_CONSUMO_GRUPO.N_RATIOS_CONSUMO_GRUPO", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// A limit of 0 means no row limit, which matches the 0 reported by getMaxNumberOfRecords.
		statement.setMaxRows(0);
		
	} //prepare
	
	/**
	* Get the connections
	*
	* @return boolean
	*/

	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection) {
			try {
				// A pooled connection not yet released is reused instead of requesting another.
				if (conndbcencom == null) {
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_BUS_RATIOS_DET");
				}
			
			} catch (Exception excp) {
			
				strError = strError + "Msg=" +excp.getMessage()+ "\r\n";
				bOk = false;
											
			}
		}
		
		return bOk;
		
	} //openConnections

	/**
	* Close the connections
	*
	* @return boolean
	*/	

	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection) {
			try {
				if (conndbcencom != null) {
					refPool.freeConnection("dbcencom", "CENCMB_BUS_RATIOS_DET", conndbcencom);
				
				}
				
			} catch (Exception excp) {
				
					strError = strError + "Msg=" +excp.getMessage()+ "\r\n";
					bOk = false;
												
			}
			// The reference is cleared even when freeing failed, so the next open requests a fresh
			// connection.
			conndbcencom = null;
		}
		return bOk;		
		
	} //closeConnections
	
	/**
	* Executes the query.
	*
	* @return boolean
	* @exception GcqsQuerySystemException.
	*/	
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			/**
			* This variable will contain the record sets of the queries.
			*/
			Vector vResultSetAux = new Vector(1);
			/**
			* This vector contains the query arguments values.
			*/
			Vector vQueryArgument = (Vector) this.vArguments.get(0);
			/**
			* Checks whether the block of arguments correspond to the current query.
			*/
			if(vQueryArgument.size() != 1) {
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			
			// The argument arrives as a String and is parsed as a Double, then truncated to long,
			// so "42.9" binds as 42. Non-numeric text or a non-String element surfaces as error
			// code -2.
			statement.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());

			/**
			* Creates the vector with the query name and the query record set.
			*/
			Vector vResultSetQuery = new Vector(2);
			/**
			* This first element is also the query name.
			*/
			vResultSetQuery.add(0, "CENCMB_GET_RATIOS_DET_QUERY");
			vResultSetQuery.add(1, statement.executeQuery());
			
			vResultSetAux.add(0, vResultSetQuery);
			// vResultSet is replaced only after the query succeeds, so on failure the previous
			// results remain visible.
			this.vResultSet = vResultSetAux;
			return true;

		} catch (SQLException sqlExcp) {
			throw new GcqsQuerySystemException(-1L, sqlExcp.toString());
		} catch (GcqsQuerySystemException excp) {
			throw excp;
		
		} catch (Exception excp) {
			throw new GcqsQuerySystemException(-2L, excp.toString());
		
		}												
	} //executeQuerys
}
