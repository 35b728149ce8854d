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
 * Method returning the case assignments of an element,
 * with case and state descriptions in the user's language.
 */
public class CENMAN_PM_PlanEventAssigmentQuery 
implements IExecutorMethod 
 {

 	// SQL definitions
	private String strMethodName = null;  //init value
	private String strError = null;  //init value
	private String strLanguageUser = null; 
	// Container for arguments
	private Vector vArguments = null;
	// Cointainer for resultsets
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	private PreparedStatement ps = null;  //init value
	//Pool
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null; 



/**
 * Constructs an CENMAN_PM_PlanEventAssigmentQuery instance.
 */

public CENMAN_PM_PlanEventAssigmentQuery() 
{
	super();
}

// package access methods

/**
*  Initializes the Method using the arguments being passed in
* @param strMethod java.lang.String - Method name
* @param vArgumentValues java.util.Vector - Arguments for the executing queries
* @param lUserId long - User identifier
* @param strUserName java.lang.String - User name
* @param lProfileId long - Profile identifier
* @param strLanguage java.lang.String - Language
* @param strCountry java.lang.String - Country
*/
public void init(String strMethod, Vector vArgumentValues, long lUserId, 
					String strUserName,	long lProfileId, String strLanguage,
					String strCountry) 
{
	strMethodName = strMethod;
	// strLanguage must not be null here. It is uppercased once and later spliced into the SQL
	// text.
	strLanguageUser = strLanguage.toUpperCase();
	vArguments = vArgumentValues;
}

/**
*  Sets a java.sql.Connection.
 * @param conn obtained externally, to be used by the Method
*/
public void setConnection(Connection conn) 
{	
	// A null connection is ignored. Any pool connection held so far is returned first, and from
	// then on this Method never opens or frees a connection itself.
	if (conn != null) {
		closeConnections();
		conndbcenman = conn;  
		bSetConnection = true;
	}
}


/**
 * Returns a hard-coded Vector of Integers.
 * This method must be created in the development phase.
 * @return java.util.Vector with a hard-coded
 * Vector with the maximum number of records
 * of each resultset
 */
public Vector getMaxNumberOfRecords() 
{
	Vector vMaxNumberOfRecords = new Vector(1);
	vMaxNumberOfRecords.add(0,new Integer(0));  // Insert the maximum number of records

	return vMaxNumberOfRecords;
}


/**
 * Returns the Method's resultset containing the query results.
 * @return java.sql.ResultSet based on the query name passed in
 * @param strQueryName java.lang.String - Query's name
 * @exception isf.domain.gcqs.NameNotFoundException
 */
public ResultSet getResultSet(String strQueryName)
   throws NameNotFoundException {
	// This is a case-sensitive match on the upper-case name stored by executeQuerys. Before a
	// successful execute, vResultSet is null and this call fails with NullPointerException.
	if (strQueryName.equals("CENMAN_PM_PLANEVENTASSIGMENTQUERY")) {
	  return (java.sql.ResultSet) ((Vector) vResultSet.get(0)).get(1);
	} else	{
		throw new NameNotFoundException(13L, strQueryName);
	}

}


/**
 * Executes the Method.
 * @return boolean
 * @exception isf.util.GcqsQuerySystemException
 */
 
public boolean execute() 
	throws GcqsQuerySystemException
{
	return execute(
			ResultSet.TYPE_FORWARD_ONLY);
}

public boolean execute(int nBrowseMode) 
	throws GcqsQuerySystemException
{

	try {
		prepare( nBrowseMode );
		// This runs with the arguments set by init or by the last execute call.
		return executeQuerys();
	} catch (GcqsQuerySystemException ex) {
		throw ex;
	} catch (SQLException ex) {
		throw new GcqsQuerySystemException(-1L, ex.toString());
	}
}

public boolean execute(String strMethod, Vector vArgumentsParam) 
	throws GcqsQuerySystemException
{
	return execute(strMethod, vArgumentsParam,
			ResultSet.TYPE_FORWARD_ONLY);
}


public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) 
	throws GcqsQuerySystemException
{
	try {
		// This closes the previous statement and its ResultSet and returns a pool connection, so
		// prepare takes a fresh one.
		closeStatements();
		strMethodName = strMethod;
		vArguments = vArgumentsParam;
		prepare( nBrowseMode );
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
public Vector getResults() 
{	
	return vResultSet;
}


/**
 * Method for freeing the memory used
 * @exception java.sql.SQLException
 */
public void closeStatements() 
  throws SQLException 
{

	// We close the PreparedStatements
	strError = new String();  //init
	boolean bError = false;  //init
	try { if (ps != null) ps.close(); } catch (SQLException sqlex) {
          strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
          bError = true;
        }
	ps = null;

	// The || short-circuits. When closing the statement failed, closeConnections is skipped and
	// the statement's message is thrown.
	if (bError || !closeConnections()) throw new SQLException(strError);

}

// private access methods 

/**
* Opens a connection and prepares a statement with the 
*  corresponding language and query string
* @exception java.sql.SQLException
*/
private void prepare( int nBrowseMode )
	throws SQLException, GcqsQuerySystemException
{
	//We check the number of arguments
	if (vArguments.size() != 1)	{
		throw new GcqsQuerySystemException(6L, 
			"Arguments blocks and number queries do not match");
	};

	// open the connections
	if (!openConnections()) {
		throw new SQLException(strError);
	}	
	
	//Q_NAME_1 - Query CENMAN_PM_PlanEventAssigmentQuery
	String sQuery = "SELECT   "+
					"\tCENMAN_EM_ASIGNACION_CASO.ID_CASO,   "+
					"\tCENMAN_EM_ASIGNACION_CASO.COD_CASO,   "+
					"\t(CENBDT_TRASLATE_VIEWID('M0A', 'DES', CENMAN_EM_ASIGNACION_CASO.COD_CASO, 'LAN_i18N')) AS DES_CASO,    "+
					"\tCENMAN_EM_ASIGNACION_CASO.CAN_OCURRENCIAS,    "+
					"\tCENMAN_EM_ASIGNACION_CASO.FEC_ASIGNACION,    "+
					"\tCENMAN_EM_ASIGNACION_CASO.COD_ESTADO,   "+
					"\t(CENBDT_TRASLATE_VIEWID('M1X', 'DES', CENMAN_EM_ASIGNACION_CASO.COD_ESTADO, 'LAN_i18N')) AS DESCRIPCION,    "+
					"\tCENMAN_EM_ASIGNACION_CASO.FEC_TRATAMIENTO,   "+
					"\tCENMAN_EM_ASIGNACION_CASO.OPTIMIST_LOCK    "+
					"FROM   "+
					"\t CENMAN_EM_ASIGNACION_CASO   "+
			 		"WHERE   "+
					"\t ( ID_SECUENCIAL_ELEMENTO = ? )   "+
					"ORDER BY CENMAN_EM_ASIGNACION_CASO.COD_ESTADO DESC, CENMAN_EM_ASIGNACION_CASO.FEC_TRATAMIENTO DESC,   "+
					"CENMAN_EM_ASIGNACION_CASO.COD_CASO";				
		// the language is placed inside a SQL string literal, so quotes are doubled
		sQuery = replaceLanguage(sQuery,"LAN_i18N",
				strLanguageUser == null ? null : strLanguageUser.replace("'", "''"));
		// Both 'LAN_i18N' literals, for DES_CASO and DESCRIPCION, now carry the user language, so
		// the SQL text differs per language. If init was never called, the literal becomes 'null',
		// because StringBuffer appends a null String as that text.
		ps = conndbcenman.prepareStatement(sQuery,
						   					nBrowseMode,
				 			ResultSet.CONCUR_READ_ONLY 
						   				);
	    // In JDBC, zero means no row limit.
	    ps.setMaxRows(0);
 }


/**
 * Replaces every occurrence of aOldPattern in aInput with aNewPattern.
 */
public static String replaceLanguage( String aInput,String aOldPattern,String aNewPattern)
  {
	// An empty pattern returns the input unchanged; indexOf would match it at every position
	// without advancing, and the loop would never end.
	if ( aOldPattern.equals("") ) return aInput;
	StringBuffer result = new StringBuffer();
	int startIdx = 0;
	int idxOld = 0;
	// Matches are found left to right without overlap, for example "aXbX" with pattern "X" and
	// replacement "ES" gives "aESbES".
	while ( (idxOld = aInput.indexOf(aOldPattern,startIdx)) >= 0 ) {
		result.append(aInput.substring( startIdx, idxOld ));
		result.append(aNewPattern);
		// Scanning resumes after the match in the input, never inside the inserted text, so a
		// replacement containing the pattern is not replaced again.
		startIdx = idxOld+ aOldPattern.length();
	}
	// This appends the tail after the last match, or the whole input when nothing matched.
	result.append(aInput.substring( startIdx ));
	return result.toString();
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

	if (!bSetConnection) { //open the connection in this method

		try {
			//Database dbcenman
			if (conndbcenman == null) {
				conndbcenman = refPool.getConnection("dbcenman", "CENMAN_PM_PlanEventAssigmentQuery");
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
private boolean closeConnections() 
{	
	boolean bOk = true;		
	strError= new String();

	// An external connection is never freed here.
	if (!bSetConnection) {  //close the connection in this method

		try {
			//Database dbcenman
			if (conndbcenman!= null) {
				refPool.freeConnection("dbcenman", "CENMAN_PM_PlanEventAssigmentQuery", conndbcenman);
			}
		}
		catch(Exception excp) 
		{
			strError += "Msg="+excp.getMessage()+"\r\n";
			bOk = false;
		}
		// The field is cleared even when freeing failed, so the next open asks the pool again.
		conndbcenman= null;
	}
	return bOk;
}


/*
 * Execute the Method and store the resultset
 * @return true when the query has been executed
 * @exception isf.util.GcqsQuerySystemException
*/
private boolean executeQuerys()
	throws GcqsQuerySystemException
{
	try {
		Vector vResultSetAux = new Vector(1);
		//Q_NAME_1
		Vector vQueryArgument = (Vector) vArguments.get(0);
		// The single argument is the element's ID_SECUENCIAL_ELEMENTO. It passes through Double
		// and is truncated, so "7.0" binds 7; a null or non-numeric value ends in error -2.
		if (vQueryArgument.size() != 1 ) {
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		}
		//We fill the query arguments
		ps.setLong (1,  new Double((String) vQueryArgument.get(0)).longValue() ); 

		Vector vResultSetQuery = new Vector(2);
		vResultSetQuery.add(0, "CENMAN_PM_PLANEVENTASSIGMENTQUERY");
		// Rows come ordered by COD_ESTADO descending, then FEC_TRATAMIENTO descending, then
		// COD_CASO. The ResultSet stays tied to ps until closeStatements or the next execute.
		vResultSetQuery.add(1, ps.executeQuery());
		vResultSetAux.add(0, vResultSetQuery);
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
