/*
 * Looks up the COD_PARAMETRO_PCI_SB and COD_PARAMETRO_PCS_SB codes for one fuel by joining the
 * fuel, subtype and type views with CENCMB_DATOS_NIVEL_AGR in dbcencom, filtered by a language
 * code. The caller supplies one argument block through init or an execute overload, optionally
 * with its own Connection. Both execute paths call closeStatements before prepare, so each run
 * closes the previous statement and returns any pooled connection. prepare then reopens a
 * connection and builds ps0. executeQuerys binds the fuel number and language and stores the
 * ResultSet under CENCMB_PCIPCS_COMBUSTIBLE.
 */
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

public class CENCMB_PCIPCS_COMBUSTIBLE implements  IExecutorMethod
{
	//Error of last operation for statement, connection or execution
	private String strError = null;
	//Method's name to be processed
	private String strMethodName = null;
	//Vector of objects Vector with the arguments' values of the method
	private Vector vArguments = null;
	//Vector of objects Vectors with the result resultsets. Every member Vector has two objects:	
	//vResultSet[m] = {Vector of objects} {String resultset id,	ResultSet queries result data}
	private Vector vResultSet = null;
	//Connections control: true = the input connections have been set out of object
	private boolean bSetConnection = false;
	
	//Prepared statements 
	private PreparedStatement ps0 = null;	//CENCMB_PCIPCS_COMBUSTIBLE
	//Pool reference
	private Pool refPool = Pool.getInstance();
	//Connections
	private Connection conndbcencom = null;	//Connection for database 'dbcencom'

	/**
	 * Only the method name and arguments are kept; the language for this query travels inside the
	 * argument block instead.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName,  long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}
	
	/**
	 * The pooled connection is returned before the caller's one is adopted, and bSetConnection
	 * then keeps this object from freeing it. Null does nothing.
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}
 
	public Vector getMaxNumberOfRecords(){
	
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0)) ;
				
		return vMaxNumberOfRecords;
       	    
	}
	
	 
	/**
	 * vResultSet stays null until a successful execute, so this must follow one; other names throw
	 * code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENCMB_PCIPCS_COMBUSTIBLE"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute()	throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
	 * Closing first means a second execute() does not leave the previous statement open, and a
	 * pooled connection is fetched again in prepare.
	 */
	public boolean execute(int nBrowseMode)	throws GcqsQuerySystemException {
	     	
		try {			
			closeStatements();
			prepare(nBrowseMode);
		    return executeQuerys(); 
		    
		}	catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}
	
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    	return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }
    
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    	try {			
			closeStatements();
    		strMethodName = strMethod;
    		vArguments = vArgumentsParam;
    		prepare(nBrowseMode);
            return executeQuerys(); 
    		    
        }	catch(GcqsQuerySystemException ex) {
    		throw ex;
    	} catch(SQLException ex) {
    		throw new GcqsQuerySystemException(-1L, ex.toString());
    	}
    }
 
	public Vector getResults() {
		return vResultSet;	
	}
	
	/**
	 * Closing ps0 also closes the stored ResultSet. A failed close short-circuits past
	 * closeConnections and throws the statement message; otherwise a pool release failure throws.
	 */
	public void closeStatements() throws SQLException	{
		strError = new String();
		boolean bError = false;
	    	
		try {
			if (ps0 != null) ps0.close();
		} catch(SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
				
		ps0 = null;   
	   	if ((bError) || (!closeConnections())) throw new java.sql.SQLException(strError);
	}
	
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		//Checks arguments and number of queries
		if (vArguments.size() != 1)	throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		
		if (!openConnections()) throw new java.sql.SQLException(strError);
	   	
	   		
			// Rows with a null COD_IDIOMA match any language, because NVL swaps null for the bound
			// language: with "ES", a null row gives "ES" = "ES" and passes, an "EN" row fails. A
			// null subtype in NIVEL_AGR likewise matches every subtype of its fuel type.
			ps0 = conndbcencom.prepareStatement("SELECT  "+
" COD_PARAMETRO_PCI_SB, "+
"COD_PARAMETRO_PCS_SB   "+
"FROM   "+
" CENBDT_V_COMBUSTIBLES,   "+
" CENBDT_V_SUBTIPO_COMBUSTIBLE,   "+
" CENBDT_V_TIPO_COMBUSTIBLE,   "+
" CENCMB_DATOS_NIVEL_AGR NIVEL_AGR   "+
"WHERE  "+
" CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE=? AND  "+
" CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE=CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND  "+
" CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE=CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE AND  "+
" NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ? AND  "+
" NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND  "+
" NVL(CENBDT_V_TIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND  "+
" NIVEL_AGR.COD_TIPO_COMBUSTIBLE = CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE AND  "+
" NVL(NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE, CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE) = CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE",nBrowseMode,ResultSet.CONCUR_READ_ONLY
);


			// Zero sets no row limit, consistent with getMaxNumberOfRecords.
			ps0.setMaxRows(0);	
					   	   	
	}


	private boolean openConnections()
	{
		boolean bOk = true;

		strError = new String();

		if (!bSetConnection) {
			try {
				// Asks the pool only when neither a held nor a caller-supplied connection exists;
				// errors become false with the message in strError.
				if (conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_PCIPCS_COMBUSTIBLE");
	
			} catch(Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}		
		}
		
		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk = true;

		strError = new String();

		if (!bSetConnection) {
			try {
				if (conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_PCIPCS_COMBUSTIBLE", conndbcencom);
	
			} catch(Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			// Nulled even when freeing fails, so the next run always fetches anew.
			conndbcencom = null;
		}

		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			//Every result set of vResultSetAux is a Vector local = {String resultset id, ResultSet query data}
			Vector vResultSetAux = new Vector(1);
			
			//vQueryArgument : Vector arguments of QUERY 
			Vector vQueryArgument = (Vector) vArguments.get(0);
			// Two arguments: the fuel number and the language code.
			if (vQueryArgument.size() != 2) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			// Goes through Double and is truncated, so "3.0" binds 3; a non-numeric string ends as
			// code -2.
			ps0.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
			// The same language string fills placeholders 2 to 7, one NVL default and one compared
			// value for each of the three views.
			ps0.setString(2,(String)vQueryArgument.get(1));
			ps0.setString(3,(String)vQueryArgument.get(1));
			ps0.setString(4,(String)vQueryArgument.get(1));
			ps0.setString(5,(String)vQueryArgument.get(1));
			ps0.setString(6,(String)vQueryArgument.get(1));
			ps0.setString(7,(String)vQueryArgument.get(1));

			Vector vResultSetQuery = new Vector(2);
			//vResultSetQuery : Vector[0] = "name", Vector[1] = ResultSet object
			vResultSetQuery.add(0, "CENCMB_PCIPCS_COMBUSTIBLE");
			vResultSetQuery.add(1, ps0.executeQuery());
			//Add result table to the vector of result tables
			vResultSetAux.add(0, vResultSetQuery);
			
			vResultSet = vResultSetAux;
			
			return true;
		}  catch(SQLException sqlex) {
			// SQL errors become -1, the argument-count error keeps code 1, and other runtime
			// errors become -2.
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch(Exception ex) {
			//Error because is not an SQL error
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
