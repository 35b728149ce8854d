/*
 * Runs one fixed read-only query over GCSS_USER and hands back its open ResultSet through the
 * IExecutorMethod contract. A caller first calls init with the argument blocks and the language,
 * may then call setConnection, and then calls an execute overload. execute runs prepare, which
 * checks the arguments, gets a connection and builds the statement, and then executeQuerys, which
 * runs the statement and stores the result. The statement, the connection and the result vector
 * live in fields, so getResultSet and getResults have data only after a successful execute, and
 * closeStatements releases what execute acquired.
 */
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

public class CENMAN_GET_USERS_OCEN_METHOD implements IExecutorMethod {
	private String strError  = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * True once a caller has supplied the connection. From then on openConnections and
	 * closeConnections leave the pool alone, and the caller owns the lifetime of conndbcenman.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	private PreparedStatement ps = null;
	private Pool refPool = Pool.getInstance();	
	private Connection conndbcenman  = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		this.strMethodName = strMethod;			
		// toUpperCase is called directly, so strLanguage must not be null. The uppercased value is
		// what prepare substitutes for the LAN_i18N token.
		this.strLanguageUser = strLanguage.toUpperCase();
		this.vArguments = vArgumentValues;		
	}
	
	public void setConnection(Connection conn) {
		if(conn != null) {
			// This runs while bSetConnection is still false, so a connection taken earlier from
			// the pool is returned before the caller's one replaces it. A null conn is ignored and
			// pool handling stays on.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);	
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}
	
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENMAN_GET_USERS_OCEN_QUERY")) {			
				// vResultSet holds one pair, [query name, ResultSet], built by executeQuerys, so
				// index 1 is the open ResultSet. Before a successful execute vResultSet is null
				// and this line throws NullPointerException.
				return(ResultSet) ((Vector)vResultSet.get(0)).get(1);
		} else {
				throw new NameNotFoundException(13L,strQueryName);			
		}
	}

	 /* Function:   execute        
         * Purpose:    Performs the query in bulk 
         * Parameters: void.              
         */
	public boolean execute()
		throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	 /* Function:   execute        
         * Purpose:    Performs the query in bulk 
         * Parameters: int.              
         */
	public boolean execute(int nBrowseMode)
		throws GcqsQuerySystemException {		
		 try {	
				
				prepare(nBrowseMode);
				return executeQuerys();

		} catch (GcqsQuerySystemException ex) {
				throw ex;
		} catch(SQLException ex) {
		    throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}
	
	public boolean execute(String strMethod, Vector vArgumentsParam)
		throws GcqsQuerySystemException {	
		return execute(strMethod, vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}
	
	public boolean execute(String strMethod, Vector vArgumentsParam,int nBrowseMode)
		throws GcqsQuerySystemException {	
	 try {	
			
			// Closes the previous statement and frees a pool-owned connection before the new
			// arguments are stored; prepare then obtains a connection again.
			closeStatements();
			
			
			strMethodName = strMethod;
			
			vArguments = vArgumentsParam;	

			// prepare checks the block count of the new vArguments stored above.
			prepare(nBrowseMode);
	
				
			return executeQuerys();
													
		}catch (GcqsQuerySystemException ex) {	
				throw ex;
		}catch(SQLException ex){
		    throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}
	
	public Vector getResults() {
		return vResultSet;
	}

    public void closeStatements() throws SQLException {
     	strError  = new String();
	    boolean bError = false;

        try {
    		if(ps != null)
    			ps.close();
    	} catch(SQLException sqlex) {
    		strError  += "Msg=" + sqlex.getMessage() + ", Error code=" +
    					 sqlex.getErrorCode() + ", State=" +  sqlex.getSQLState() + "\r\n";
    		bError     = true;	
	 	}

		ps = null;

		// Because of the short-circuit, closeConnections runs only when the statement closed
		// without error. The SQLException carries the text of whichever step failed.
		if(!bError && closeConnections())
			return;
		else 
			throw new SQLException(strError);
    }
    
    private void prepare(int nBrowseMode)
    	throws SQLException,
    		   GcqsQuerySystemException {
		
		String sQueryToken0 = "";
		
		// One argument block per query is required, so zero or two blocks fail with code 6 before
		// any connection is taken.
		if(vArguments.size() != 1) 
		throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
		
		if(!openConnections())
			throw new SQLException(strError);


				// CODIGO is the first 10 characters of LOGIN_NAME and DESCRIPCION the first 60
				// characters of the right-trimmed NAME. USER_ID and the full LOGIN_NAME follow
				// unchanged.
				sQueryToken0 = "select SUBSTR(LOGIN_NAME,1,10) AS CODIGO, " 
+ "   SUBSTR(RTRIM (NAME),1,60) AS DESCRIPCION, " 
+ "   USER_ID,  LOGIN_NAME " 
+ " from GCSS_USER";
 sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

	

		ps = (PreparedStatement)conndbcenman.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);	
		ps.setMaxRows(0);
		
	
    }
	
						    /**
						     * Replaces every non-overlapping occurrence of aOldPattern, scanning
						     * from left to right. For example, replaceLanguage("a LAN_i18N b",
						     * "LAN_i18N", "EN") gives "a EN b". An empty aOldPattern returns
						     * aInput at once, since indexOf would match it at every position and
						     * the loop would never advance.
						     */
						    public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern){
   			  				  if ( aOldPattern.equals("") ){
      				    			  return aInput;
   								}
   							 final StringBuffer result = new StringBuffer();
   							 //startIdx and idxOld delimit various chunks of aInput; these
   							 //chunks always end where aOldPattern begins
   							 int startIdx = 0;
   							 int idxOld = 0;
   							 while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
      				  //grab a part of aInput which does not include aOldPattern
      				  result.append( aInput.substring(startIdx, idxOld) );
     				  // add aNewPattern to take place of aOldPattern
					      result.append( aNewPattern );
     		
      				  //reset the startIdx to just after the current match, to see       
      				  //if there are any further matches       
      				   startIdx = idxOld + aOldPattern.length();	
   							}
   							 													   
   							 result.append( aInput.substring(startIdx) );
   							 return result.toString();
						    }

	private boolean openConnections() {
   		boolean bOk = true;
    	strError = new String();
	    
        if(!bSetConnection) {
	    	try {
               if(conndbcenman == null)
    			conndbcenman = refPool.getConnection("dbcenman","CENMAN_GET_USERS_OCEN_METHOD");
	   		}catch(Exception excp) {
    			strError += "Msg=" + excp.getMessage() + "\r\n";
    			bOk = false;	
	    	}
            
       	}
        
        return bOk;
	}
	
    private boolean closeConnections() {
    	boolean bOk = true;
    	strError = new String(); 
        
        // A caller-supplied connection is neither freed nor cleared here. A pooled one is set to
        // null even if freeConnection throws, so it is never handed back twice.
        if(!bSetConnection) {  
             try {
                  if(conndbcenman != null)
        		    refPool.freeConnection("dbcenman","CENMAN_GET_USERS_OCEN_METHOD",conndbcenman);
            } catch(Exception excp) {
                    strError += "Msg=" + excp.getMessage() + "\r\n";
                    bOk = false;
            }
                	
			conndbcenman = null;
        }
             
        return bOk; 
    }
	
	
	 /* Function:   executeQuerys        
         * Purpose:    Performs the querys  
         * Parameters: none.              
         */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = null;
			Vector vResultSetQuery = null;
			
			vQueryArgument = (Vector)vArguments.get(0);

			//   QUERY                      
			if(vQueryArgument.size() == 0) {
		
				vResultSetQuery = new Vector(2);
				vResultSetQuery.add(0, "CENMAN_GET_USERS_OCEN_QUERY");
				vResultSetQuery.add(1, ps.executeQuery()); 	  	 	
		    	vResultSetAux.add(0, vResultSetQuery );
	
		    } else {
		  		throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		    }
				     
   
			// Assigned only after the query has run, so a failed execute leaves the previous
			// result vector in place.
			vResultSet = vResultSetAux;
		
	 	   	 	 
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
