/*
 * Runs one fixed query with no parameters that reads every row of CENBDM_FTP_OPE ordered by ORDEN,
 * and hands the open ResultSet back through the IExecutorMethod interface. Callers supply one
 * argument block through init or execute. Each execute then closes the previous statement,
 * releases the pooled connection, prepares the statement again and runs it. Connections come from
 * the shared Pool under the alias dbcenbdi, unless setConnection supplied one, in which case the
 * pool is not used.
 */
package com.cydenex.ocen.bdi.bdm.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_BDM_FTP_OPERATIONS implements IExecutorMethod {
    private String strError = null;
    private String strMethodName = null;
    /**
     * Holds one inner Vector per query; prepare requires exactly one block, and executeQuerys
     * requires that block to be empty.
     */
    private Vector vArguments = null;
    /**
     * After a successful run, holds one entry: a two-element Vector of the class's simple name and
     * the open ResultSet.
     */
    private Vector vResultSet = null;

    //Other attributes
    private boolean bSetConnection = false;
    private PreparedStatement preparedStatement = null;
    private Pool	refPool = Pool.getInstance();
    private Connection conndbcenbdi	= null;
    /**
	* CENBDI_BDM_FTP_OPERATIONS - initializes the executor with its parameters
	* @param strMethod method name
	* @param vArgumentValues vector of vectors
	* @param lUserId user identifier
	* @param strUserName user name
	* @param lProfileId profile identifier
	* @param strLanguage language
	* @param strCountry country
	*/
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues; 
    }
    
    /**
     * Frees any pooled connection while bSetConnection is still false, then marks the given
     * connection as external so that openConnections and closeConnections stop using the pool; a
     * null argument is ignored.
     */
    public void setConnection(Connection conn)
   	{
	    if (conn != null) {
		    closeConnections();           
    		conndbcenbdi = conn;
    		bSetConnection = true;	
	    }
    }
    
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        // One entry of 0, which matches the setMaxRows(0) call in prepare.
        vMaxNumberOfRecords.add(0,new Integer(0));
	    return vMaxNumberOfRecords;
	}
    
    /**
     * Accepts only this class's own query name; before the first successful execute, vResultSet is
     * still null and the lookup fails.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
   		if (strQueryName.equals("CENBDI_BDM_FTP_OPERATIONS"))
    		return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
   		throw new NameNotFoundException(13, strQueryName);
    }

	public boolean execute() throws GcqsQuerySystemException {
		return (this.execute(ResultSet.TYPE_FORWARD_ONLY));
    }

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    	try {
        	// Closing the statement also closes the ResultSet it produced under JDBC, so a result
        	// from an earlier call cannot be read after a new execute.
        	this.closeStatements();
        	prepare(nBrowseMode);
            return executeQuerys();	
    	} catch (GcqsQuerySystemException ex) {throw ex;}
          catch(SQLException ex) { throw new GcqsQuerySystemException(-1, ex.toString());} 
    }
   
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    	return (this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
    }
   
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    	try {
    		this.closeStatements();
    		strMethodName = strMethod;
    		vArguments = vArgumentsParam;
    		prepare(nBrowseMode);
			return executeQuerys();	
    	} catch (GcqsQuerySystemException ex) {throw ex;}
          catch(SQLException ex) { throw new GcqsQuerySystemException(-1, ex.toString());} 
    }
    
    public Vector getResults() {
        return vResultSet;
    }
    
    public void closeStatements() throws SQLException{
    	this.strError = new String();
    	boolean bError = false;
        
        try {if (this.preparedStatement!=null)
					this.preparedStatement.close();
        } catch(SQLException sqlex) {
           // Builds the message text that the SQLException thrown at the end of this method
           // carries.
           this.strError += "Msg=" + sqlex.getMessage()+ ", Error code=" + sqlex.getErrorCode()+ ", State=" + sqlex.getSQLState() + "\r\n";
           bError = true;	
        }
        this.preparedStatement = null;             
    
        // The connection is released only when the statement closed without error;
        // closeConnections then resets strError, so a later throw reports only its own failure.
        if (!bError)
			if (closeConnections()) return;
    	
    	throw new SQLException(this.strError);
    }
    
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // Requires exactly one argument block, because this executor runs exactly one query; any
        // other count fails with code 6.
        if (this.vArguments.size() != 1) throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
        if (!openConnections()) throw new SQLException(this.strError);
         
        //PreparedStatement for CENBDI_BDM_FTP_OPERATIONS query
        this.preparedStatement = this.conndbcenbdi.prepareStatement("select SERVIDOR, USUARIO, PASSWORD, REM_DIR, LOCAL_DIR, GET_FILES, PUT_FILES, DEL_FILES, ORDEN from CENBDM_FTP_OPE order by ORDEN", nBrowseMode, ResultSet.CONCUR_READ_ONLY);        
        // A limit of 0 means JDBC applies no row limit.
        this.preparedStatement.setMaxRows(0);	
    }
            
    private boolean openConnections()	{
       boolean		bOk	= true;
       this.strError = new String();		
       if (!this.bSetConnection)
       {
       	  try	{
        			if (this.conndbcenbdi == null)
        				this.conndbcenbdi = this.refPool.getConnection("dbcenbdi","CENBDI_BDM_FTP_OPERATIONS");
           } catch(Exception excp) {
            			 	this.conndbcenbdi = null;
    					strError += "Msg=" + excp.getMessage() + "\r\n";
            			bOk	= false;
       		}
       }
       return bOk;
	}
	   
    private boolean closeConnections()	{
        boolean bOk	 = true;
        this.strError = new String();

        // An external connection is never freed or cleared here, so it stays usable across calls.
        if (!this.bSetConnection)
        {
            try {if (this.conndbcenbdi != null)
           				refPool.freeConnection("dbcenbdi","CENBDI_BDM_FTP_OPERATIONS",this.conndbcenbdi);
            } catch(Exception excp) {
           		strError += "Msg=" + excp.getMessage() + "\r\n";
           		bOk	= false;
            } 
            //Forces recreation of connections objects in the following	invocation of the query
            this.conndbcenbdi = null;
        }
        return bOk;
	}
	
	private boolean executeQuerys() throws GcqsQuerySystemException {
		Vector vResultSetAux;
		Vector vResultSetQuery;
		Vector vQueryArgument;
		
		try {
				//New results container
				vResultSetAux = new Vector(1);
				
				//Query arguments
				vQueryArgument = (Vector) this.vArguments.get(0);
				// The query has no placeholders, so the block must be empty; otherwise it fails
				// with code 1.
				if (vQueryArgument.size() != 0) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
				
				//Results
				vResultSetQuery = new Vector(2);
				// The simple class name is the key that getResultSet compares against.
				vResultSetQuery.add(0,CENBDI_BDM_FTP_OPERATIONS.class.getSimpleName());
				vResultSetQuery.add(1,this.preparedStatement.executeQuery());
				vResultSetAux.add(0,vResultSetQuery);
				this.vResultSet  = vResultSetAux;
				
			    return true;
		} catch( SQLException sqlex){ throw new GcqsQuerySystemException(-1, sqlex.toString());				    	
		} catch( GcqsQuerySystemException ex){ throw	ex;				    	
		} catch(Exception ex){ throw	new	GcqsQuerySystemException(-2, ex.toString());}
	}
	
}
