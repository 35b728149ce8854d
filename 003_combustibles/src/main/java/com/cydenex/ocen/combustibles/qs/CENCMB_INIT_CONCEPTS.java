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
 * Runs one parameterless query over CENBDT_V_CSE, returning CODIGO and DESCRIPCION. It expects
 * exactly one argument block, and that block must be empty.
 */
public class CENCMB_INIT_CONCEPTS implements IExecutorMethod {
	private java.lang.String strError = null;
	private java.lang.String strMethodName = null;
	
	private java.util.Vector<Vector> vArguments = null;
	private java.util.Vector<Vector> vResultSet = null;

    private boolean bSetConnection = false; 
	private PreparedStatement ps = null;
    
    private Pool refPool = Pool.getInstance();

//dbcencom: logical name of the pooled connection.
    private java.sql.Connection conndbcencom = null;

//Stores the method name and the query arguments.
	public void init(String strMethod, Vector vArgumentValues, long UserId, String UserName, long ProfileId, String language, String country) {
		// Language and user data are not used, so a null language does no harm here.
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

//Uses the given connection instead of one taken from the pool.
    public void setConnection(java.sql.Connection conn) {
        if (conn != null) {
            // Returns any pooled connection first. A failure there is ignored.
            closeConnections();
            conndbcencom = conn; 
            bSetConnection = true;
        }
    }

//Maximum number of records for each query.
    public java.util.Vector getMaxNumberOfRecords() {
      Vector vMaxNumberOfRecords = new Vector(1);
      vMaxNumberOfRecords.add(0, new Integer(0));
      return vMaxNumberOfRecords;
    }

//Returns the result set of the named query.
    public java.sql.ResultSet getResultSet(String strQueryName)throws NameNotFoundException {
        if (strQueryName.equals("CENCMB_TABLE_CSE_QUERY")) {        	
            // vResultSet is null until an execute succeeds. Block 0 holds the query name at index
            // 0 and its ResultSet at index 1.
            return (java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1);
        }
        else {
            throw new NameNotFoundException(13L, strQueryName);
        }
    }

    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }
//Method that execute querys
//nBrowseMode = result set type, e.g. ResultSet.TYPE_FORWARD_ONLY (1003)
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

//Method executes the query of the qs with new arguments.
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }
//Method executes the query of the qs with new arguments
//nBrowseMode = result set type, e.g. ResultSet.TYPE_FORWARD_ONLY (1003)
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Closes the previous statement and its ResultSet and frees a pooled connection before
            // preparing again. prepare checks the block count of the new arguments.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

//Method that returns the resultSet, Vector of Vectors.
    public java.util.Vector getResults() {
    	return vResultSet;
    }

/**Method that closes all querys and the pooled connection.
* @throws java.sql.SQLException.
*/
    public void closeStatements() throws SQLException {
        strError = new String();
        boolean bError = false;            

        try {
            if (ps != null) {
                ps.close();
            }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps = null;

        // If closing the statement failed, closeConnections is skipped and a pooled connection
        // stays held.
        if (bError || !closeConnections()) {
            throw new SQLException(strError);
        }
    }                    

//Method that prepares the querys
//nBrowseMode = result set type, e.g. ResultSet.TYPE_FORWARD_ONLY (1003)
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

        if (vArguments.size() != 1) {
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        }
        if (!openConnections()) {
            throw new SQLException(strError);
        }

        // Fixed SQL with no placeholders, so nothing is bound before it runs.
        ps = this.conndbcencom.prepareStatement("SELECT CODIGO, DESCRIPCION FROM CENBDT_V_CSE", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps.setMaxRows(0);
	}	

//Method for opening connections
	private boolean openConnections() {
		boolean bOk = true;

		strError = new String();

		if (!bSetConnection) {
			try {
				if (conndbcencom == null) {
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_CONCEPTS");
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		
		return bOk;
	}

//Method for closing connections
	private boolean closeConnections() {
		boolean bOk = true;

		strError = new String();
		
		if (!bSetConnection) {
			try {
				if (conndbcencom != null){
					refPool.freeConnection("dbcencom", "CENCMB_INIT_CONCEPTS", conndbcencom);
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			
			conndbcencom = null;
		}
		
		return bOk;
	}

//Method that executes all querys
	private boolean executeQuerys() throws GcqsQuerySystemException {
		java.util.Vector vQueryArgument = null;
		java.util.Vector vResultSetAux = null;

		try {
			vResultSetAux = new Vector(1);

			vQueryArgument = (Vector)vArguments.get(0);
            // The single block must be empty; any value is rejected with code 1.
            if (vQueryArgument.size() != 0) {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }
            
    		Vector vResultSetQuery = new Vector(2);                  
//Query name used by getResultSet, and the query's result set.
            vResultSetQuery.add(0, "CENCMB_TABLE_CSE_QUERY");
            vResultSetQuery.add(1, ps.executeQuery());
//Vector with what is needed for a normalized resultset. This case the vector has only one component.
            vResultSetAux.add(0, vResultSetQuery);

			// Results are replaced only after the query has run.
			vResultSet = vResultSetAux;
			
			return true;
		}
        catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
        catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (Exception ex) {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
	}

}
