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
* Method returning the work orders (OT) of a revision, optionally restricted
* to an element subtree and to an executing service.
*/

public class CENMAN_PED_GET_OTS_FOR_ELEMENTO_METHOD implements IExecutorMethod {

	// SQL definitions
	private String strMethodName = null;  //init value
	private String strError = null;  //init value
	// Container for arguments
	private Vector vArguments = null;  //init value
	// Cointainer for resultsets
	private Vector vResultSet = null;  //init value
	private boolean bSetConnection = false;  //init value
	private PreparedStatement ps = null;  //init value
	//Pool
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null; 



// Constructor


	/**
	* Constructs an CENMAN_PED_GET_OTS_FOR_ELEMENTO_METHOD instance.
	*/

	public CENMAN_PED_GET_OTS_FOR_ELEMENTO_METHOD() {
		super();
	}	


//package access methods

	/**
	* Initializes the Method using the arguments being passed in.<p>
	* @param strMethod java.lang.String - Methods's name
	* @param vArgumentValues java.util.Vector - Arguments for the executing queries
	* @param lUserId long - User identifier
	* @param strUserName java.lang.String - User name
	* @param lProfileId long - Profile identifier
	* @param strLanguage java.lang.String - Language
	* @param strCountry java.lang.String - Country
	*/

	public void init(
		String strMethod, Vector vArgumentValues,
		long lUserId, String strUserName,
		long lProfileId,
		String strLanguage, String strCountry) {

		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}


	/**
	* Sets a java.sql.Connection.
	* @param conn obtained externally, to be used by the Method
	*/

	public void setConnection(Connection conn) {

		// A null connection is ignored. Any pool connection held so far is returned first; after
		// that bSetConnection stays true and this Method never opens or frees a connection itself.
		if (conn != null) {
			closeConnections();
			conndbcenman = conn; 
			bSetConnection = true;
		}
	}


	/**
	* Returns a hard-coded Vector of Integers.
	* This method must be created in the development phase.
	* @return java.util.Vector - with a hard-coded Vector with the maximum number of records
	*/

	public Vector getMaxNumberOfRecords() {

		Vector vMaxNumberOfRecords = new Vector(1);

		//Insert the maximum number of records
		vMaxNumberOfRecords.add(0,new Integer(0));

		return vMaxNumberOfRecords;
	}


	/**
	* Returns the Method's resultset containing the query results.
	* @return java.sql.ResultSet based on the query name passed in
	* @param strQueryName java.lang.String - Query's name
	* @exception isf.domain.gcqs.NameNotFoundException
	*/

	public ResultSet getResultSet(
		String strQueryName)
		throws NameNotFoundException {
	  
		// The name is compared case-sensitively. Before a successful execute, vResultSet is null
		// and this call fails with NullPointerException.
		if (strQueryName.equals("CENMAN_PED_GET_OTS_FOR_ELEMENT")) {
			//Q_NAME_RSET_1
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		} else	{
			throw new NameNotFoundException(13L, strQueryName);
		}

	}


	/**
	* Executes the Method.<p>
	* @return boolean value true
	* @exception isf.util.GcqsQuerySystemException
	*/

	public boolean execute()
		throws GcqsQuerySystemException {

		return execute(
			ResultSet.TYPE_FORWARD_ONLY
		);
	}


	public boolean execute(
		int nBrowseMode)
		throws GcqsQuerySystemException {

		try {
			// This runs with the arguments set by init or by the last execute call.
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			// SQL failures surface with code -1; other unexpected failures in executeQuerys use
			// -2.
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
	* Executes the Method with the given arguments.<p>
	* @return boolean
	* @param strMethod java.lang.String
	* @param vArgumentsParam java.util.Vector
	* @exception isf.util.GcqsQuerySystemException
	*/

	public boolean execute(
		String strMethod, Vector vArgumentsParam)
		throws GcqsQuerySystemException {

		return execute(
			strMethod, vArgumentsParam,
			ResultSet.TYPE_FORWARD_ONLY
		);
	}

	public boolean execute(
		String strMethod, Vector vArgumentsParam,
		int nBrowseMode)
		throws GcqsQuerySystemException {

		try {
			// This closes the previous statement, which also closes its ResultSet, and returns a
			// pool connection. Results from an earlier call are then unusable, and prepare takes a
			// fresh connection.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}

	}

	/**
	* Returns the container with the ResultSets.
	* @return Vector obtained from executing this Method
	*/

	public Vector getResults() {
		return vResultSet;

	}


	/**
	* Method for freeing the memory used
	* @exception java.sql.SQLException
	*/

	public void closeStatements()
		throws SQLException {

		//We close the PreparedStatements
		strError = new String();  //init
		boolean bError = false;  //init
		try { if (ps != null) ps.close(); } catch (SQLException sqlex) {
			strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		ps = null;

		// The || short-circuits. When closing the statement failed, closeConnections is not called
		// and the message is the statement's; otherwise any pool error is reported.
		if (bError || !closeConnections()) throw new SQLException(strError);

	}


// private access methods

	private void prepare(
		int nBrowseMode)
		throws SQLException, GcqsQuerySystemException {
	  
		//We check the number of arguments
		if (vArguments.size() != 1) {
			// There is one argument block per query, and this Method has a single query.
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		};
	  		
		// open the connections
		if (!openConnections()) {
			throw new SQLException(strError);
		}

	  
		//Q_NAME_1 - Query CENMAN_PED_GET_OTS_FOR_ELEMENTO_METHOD
		String sQuery1 = "SELECT DISTINCT   \t CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV ,   \t CENMAN_EM_ORDEN_TRABAJO.ID_OT AS ID ,   \t TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.NUM_OT ) AS CODIGO ,   \t CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO AS DESCRIPCION ,   \t CENMAN_EM_ORDEN_TRABAJO.OPTIMIST_LOCK ,   \t CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO ,   \t CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC ,    'OT' AS TIPO_ELEMENTO ,   \t 'N' AS MODO   FROM   \t CENMAN_EM_ORDEN_TRABAJO   WHERE    CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = ? AND\t    ( 1= ? OR CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IN    \t \t\t\t\t\t ( SELECT CENMAN_RP_ELEMENTOS.ID_ELEMENTO FROM CENMAN_RP_ELEMENTOS   \t \t\t\t\t\t START WITH ID_ELEMENTO = ?   \t\t\t\t\t\t CONNECT BY PRIOR ID_ELEMENTO = ID_PADRE_REV ) ) AND   CENMAN_EM_ORDEN_TRABAJO.ID_OT NOT IN ( SELECT ID_OT FROM CENMAN_RP_OFER_ELEMENTOS , CENMAN_RP_OFERTA WHERE CENMAN_RP_OFER_ELEMENTOS.ID_OFERTA = CENMAN_RP_OFERTA.ID_OFERTA   \t\t\t\t\t\t\t \t \t AND CENMAN_RP_OFERTA.ID_REVISION = CENMAN_EM_ORDEN_TRABAJO.ID_REVISION )   AND   CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IS NOT NULL\t\t\t\t\t\t\t\t\t   AND    ( ? = 0 OR CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? )";
		
		//We prepare the statement
		ps = conndbcenman.prepareStatement(sQuery1 ,
			nBrowseMode,
			ResultSet.CONCUR_READ_ONLY
		);
		// In JDBC, zero means no row limit.
		ps.setMaxRows(0);

	}


	/**
	* Open the connection to all databases specified on the database properties
	 * file
	 *	@return true if the connections could be opened
	 */ 

   	private boolean openConnections()
	{
		boolean bOk = true;
		strError= new String();

		// With an external connection nothing is opened here; an existing pool connection is
		// reused.
		if (!bSetConnection) { //open the connection in this method
			
			try {

				//Database dbcenman
				if (conndbcenman == null) {
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_PED_GET_OTS_FOR_ELEMENTO_METHOD");
				}
			}
			catch(Exception excp) 
			{
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
			
		}

		return bOk;

	}


	/**
	* Closes the connection to all databases specified on the database properties file
	*/

   	private boolean closeConnections() {

		boolean bOk = true;		
		strError= new String();

		if (!bSetConnection) { //close the connection in this method

			try {

				//Database dbcenman
				if (conndbcenman!= null) {
					refPool.freeConnection("dbcenman", "CENMAN_PED_GET_OTS_FOR_ELEMENTO_METHOD", conndbcenman);
				}
				
			}
			catch(Exception excp) 
			{
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
			// The field is cleared even when freeing failed, so the next open asks the pool for a
			// new connection.
			conndbcenman= null;
		}
		
		return bOk;

	}


	/**
	*
	* @return boolean
	* @exception isf.util.GcqsQuerySystemException
	*/

	private boolean executeQuerys()
		throws GcqsQuerySystemException {

		try {

			Vector vResultSetAux = new Vector(1);

		  
			//Q_NAME_1
			Vector vQueryArgument = (Vector) vArguments.get(0);
			// The query has five placeholders, bound in this order: revision id, subtree switch,
			// start element, service switch and service code. Any other count ends with error 1
			// before the query runs.
			if (vQueryArgument.size() != 5) {
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}

			//We fill the query arguments
			ps.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());
			// The value 1 makes "1 = ?" true and drops the subtree filter. Any other value keeps
			// only OTs whose parent lies under the start element.
			ps.setLong(2, new Double((String) vQueryArgument.get(1)).longValue());
			// This is the root of the CONNECT BY walk, and START WITH includes the start element
			// itself in the subtree.
			ps.setLong(3, new Double((String) vQueryArgument.get(2)).longValue());
			// The value 0 turns off the service filter. Any other value requires COD_SERV_EJEC to
			// equal the fifth argument.
			ps.setLong(4, new Double((String) vQueryArgument.get(3)).longValue());
			ps.setString(5, (String) vQueryArgument.get(4) );

			//We execute the query
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_PED_GET_OTS_FOR_ELEMENT");
			// The ResultSet stays tied to ps, so the caller reads it before closeStatements or the
			// next execute.
			vResultSetQuery.add(1, ps.executeQuery());
			// Results are stored as a [name, ResultSet] pair at index 0, the layout getResultSet
			// reads.
			vResultSetAux.add(0, vResultSetQuery);

			//We store the results
			this.vResultSet = vResultSetAux;

			return true;

		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}

	}

}
