package com.cydenex.ocen.bdi.comun.qs;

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
* Querys for table CENBDT_WF_ACT_PROCESS_TYPE
*/
public class CENBDI_MET_GET_WF_ACT_PROCESS_TYPE implements IExecutorMethod {

  /**
   * strError is rebuilt by each open or close helper and becomes the text of the SQLException
   * thrown when one of them fails.
   */
  private String strError								= null;
	private String strMethodName					= null;
	private Vector vArguments             = null;
	private Vector vResultSet							= null;
	/**
	 * Once true, openConnections and closeConnections never touch the pool, so a connection handed
	 * in through setConnection stays the caller's to close.
	 */
	private boolean bSetConnection				= false;	
	private String strLanguageUser				= null;
	
                
	private PreparedStatement ps0     		= null;  
	
  private Pool refPool                   = Pool.getInstance();
  private Connection conndbcenbdi        = null;

	/**
	* to be called by Query System AFTER creation and BEFORE executing.
	* @param String strMethod
	* @param Vector vArgumentValues
	* @param long lUserId
	* @param String strUserName
	* @param long lProfileId
	* @param String strLanguage
	* @param String strCountry
	*/
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		this.strMethodName = strMethod;
		// Language always uppercase.
    this.strLanguageUser = strLanguage.toUpperCase();

    vArguments = vArgumentValues;
	}
	
	public void setConnection(Connection conn) {
		// A null connection is ignored and the component keeps using the pool.
		if(conn == null) return ;
		
		// debe cerrarse previamente si fue abierta desde el Query System.
		closeConnections();
		
		// The pool connection has already been released above, so only the caller's connection is
		// held from here on.
		conndbcenbdi = conn;
    bSetConnection = true;
	}
			
	public Vector getMaxNumberOfRecords() {
	  Vector vMaxNumberOfRecords = new Vector(1);
		// Holds one entry for the single query; zero matches setMaxRows(0) in prepare, meaning no
		// row limit.
		vMaxNumberOfRecords.add(0, new Integer(0));
  	return vMaxNumberOfRecords;	
	}
	
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// Valid only after an execute has stored results; vResultSet[0] is the pair (query name,
		// ResultSet).
		if (strQueryName.equals("CENBDI_QRY_GET_WF_ACT_PROCESS_TYPE") )
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
      throw new NameNotFoundException(13, strQueryName);
	}
	
	/**
	* Default Recordset Scrolling Type.  
	*/
	public boolean execute() throws GcqsQuerySystemException {
		return this.execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
  /**
	* Don't use Query System.
	*/
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare( nBrowseMode );
			return executeQuerys();
    } catch(GcqsQuerySystemException ex) {
      throw ex;
    } catch(SQLException ex) {
      throw new GcqsQuerySystemException(-1, ex.toString());
		} 			
	}
	
  /**
	* To be called by Query System ANYTIME.
	* Will not invoke init.
	* Default Recordset Scrolling Type.
	* @param String strMethod
	* @param Vector vArgumentsParam
	*/
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	
  /**
	* To be called by Query System ANYTIME.
	* Will reset the component.
	* @param String strMethod
	* @param Vector vArgumentsParam
	* @param int nBrowseMode
	*/
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {	
		try {
			// Closes the previous statement, and releases a pool connection, before a new
			// statement is prepared.
			closeStatements();
			
			this.strMethodName = strMethod;
		
			vArguments = vArgumentsParam;

			prepare(nBrowseMode);
			
			return executeQuerys();
    } catch(GcqsQuerySystemException ex) {
      throw ex;
    } catch(SQLException ex) {
      throw new GcqsQuerySystemException(-1, ex.toString());
		} 			
	}
	
	public Vector getResults() { 
		return this.vResultSet;
	}
	
  public void closeStatements() throws SQLException {
		boolean bError = false;
		this.strError = new String();
	 	
	 	try{
      if (ps0 != null) ps0.close();
    } catch( SQLException sqlex ) {
			this.strError = this.strError + "Msg=" + sqlex.getMessage() +
		    ", Error code=" + sqlex.getErrorCode() +	
		    ", State=" + sqlex.getSQLState() + "\r\n";
		  
		  bError = true;
    }
    ps0            = null;
		
		// Because || short-circuits, a statement close error skips closeConnections, so the
		// statement message is the one thrown; otherwise closeConnections rewrites strError.
		if( bError || !closeConnections() )	
		  throw new SQLException( this.strError );
	}
	
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// There is exactly one query, so exactly one argument block is expected.
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}
		if( !openConnections() )
		  throw new SQLException (this.strError);
  
    String sQueryToken0 = "SELECT create_date, update_date, update_user, update_program, optimist_lock, cod_develop, user_id, name_type " +
                          "FROM cenbdt_wf_act_process_type";      
    // The SQL holds no LAN_i18N placeholder, so the text passes through unchanged.
    sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", this.strLanguageUser);
        
		ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
	}
	
	// Placeholder Query Replacements
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
    	// An empty pattern would match at every index and never advance startIdx, so the input is
    	// returned as is.
    	if ( aOldPattern.equals("") ) {
      		return aInput;
    	}

    	final StringBuffer result = new StringBuffer();
    	// startIdx and idxOld delimit various chunks of aInput; these
    	// chunks always end where aOldPattern begins
    	int startIdx = 0;
    	int idxOld = 0;
    	// Matches are replaced left to right without overlap, e.g. ("a_LAN_i18N_b", "LAN_i18N",
    	// "ES") gives "a_ES_b".
    	while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
      		// grab a part of aInput which does not include aOldPattern
      		result.append(aInput.substring(startIdx, idxOld));
      		// add aNewPattern to take place of aOldPattern
      		result.append(aNewPattern);

      		// reset the startIdx to just after the current match, to see
      		// if there are any further matches
      		startIdx = idxOld + aOldPattern.length();
    	}
    	// the final chunk will go to the end of aInput
    	result.append(aInput.substring(startIdx));
    	return result.toString();
  	}

	private boolean openConnections () {
	  boolean bOk = true;
	  this.strError = new String();
    
    if( !bSetConnection) {
	    try {
        // A pool connection is borrowed once and reused until closeConnections releases it.
        if( conndbcenbdi == null )
          conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_MET_GET_WF_ACT_PROCESS_TYPE");
      } catch( Exception excp ) {
        this.strError = this.strError + "Msg=" + excp.getMessage() + "\r\n";
	      bOk = false;
      }
	  }

	  return bOk;
	}
	
	private boolean closeConnections () {
	  boolean bOk = true;
    this.strError = new String();

	  if( !bSetConnection) {
	    try {
        if( conndbcenbdi != null )
				  refPool.freeConnection("dbcenbdi", "CENBDI_MET_GET_WF_ACT_PROCESS_TYPE", conndbcenbdi);
      } catch( Exception excp ) {
		    this.strError = this.strError + "Msg=" + excp.getMessage() + "\r\n";
		    bOk = false;
      }
      // The reference is dropped even if freeConnection failed, so a later open borrows a new
      // connection.
      conndbcenbdi = null;
	  }
    return bOk;
	}
	
	private boolean executeQuerys() throws GcqsQuerySystemException {
      Vector vResultSetAux   = new Vector(1);
		Vector vQueryArgument  = null;

    try {
		    vQueryArgument = (Vector)vArguments.get(0);
        
		    // This query takes no parameters, so its argument block must be an empty Vector.
		    int nArgumentCount = vQueryArgument.size();
		    if ( nArgumentCount != 0 ) {
		        throw new GcqsQuerySystemException(1, "Invalid number of arguments");			
		    }

		    Vector vResultSetQuery = new Vector(2);
		    vResultSetQuery.add(0,"CENBDI_QRY_GET_WF_ACT_PROCESS_TYPE");
		    vResultSetQuery.add(1, ps0.executeQuery() );
		    vResultSetAux.add(0, vResultSetQuery);		
	
		    this.vResultSet = vResultSetAux;
		
		    return true;
        
    } catch(SQLException sqlex) {
        throw new GcqsQuerySystemException(-1, sqlex.toString());
	  } catch(GcqsQuerySystemException ex) {
      throw ex;
    } catch(Exception ex) {
      // Anything else, such as an argument block that is not a Vector, is reported with code -2.
      throw new GcqsQuerySystemException(-2, ex.toString());
    }
	}
}
