/*
 * Runs one read-only query that lists a contractor's certifications, each with the company and
 * certification descriptions, and holds the result set so callers can fetch it by name. The call
 * flow matches the other query executors: init or execute with arguments, then prepare opens the
 * connection and builds the statement, then executeQuerys binds the contractor code and stores the
 * result. The connection comes from the pool unless setConnection supplied one, and in that case
 * closing leaves it open.
 */
package com.cydenex.ocen.man.qs;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_DetailedCertification_Query implements isf.domain.gcqs.IExecutorMethod{

    private java.lang.String strError = null;
    private java.lang.String strMethodName = null;
    private java.util.Vector vArguments = null;
    private java.util.Vector vResultSet = null;
    /**
     * Becomes true when setConnection accepts a connection; after that, the open and close helpers
     * skip the pool and the caller manages the connection.
     */
    private boolean bSetConnection=false;

    private PreparedStatement ps0 = null;

    private isf.db.Pool refPool=isf.db.Pool.getInstance();
    private java.sql.Connection conndbcenman=null;

    /**
     * Only the method name and arguments are kept; the language and user details are ignored
     * because the query has no language token.
     */
    public void init(String strMethod, java.util.Vector vArgumentValues, long lUserId, java.lang.String strUserName, long lProfileId, java.lang.String strLanguage, java.lang.String strCountry) {

        strMethodName=strMethod;
        vArguments=vArgumentValues;
    }

    /**
     * Any pool connection already held is returned before the supplied one takes its place; a null
     * argument is ignored.
     */
    public void setConnection(java.sql.Connection conn) {

        if (conn!=null) {

            closeConnections();
            conndbcenman=conn;
            bSetConnection=true;
        }
    }

    /**
     * A single zero for the single query, meaning no row limit, consistent with setMaxRows(0).
     */
    public Vector getMaxNumberOfRecords() {

    Vector vMaxNumberOfRecords=new Vector(1);
 		vMaxNumberOfRecords.add(0, new Integer(0));
		return(vMaxNumberOfRecords);
    }

    /**
     * Requires a prior successful execute, since vResultSet is null until then; an unknown name
     * raises code 13.
     */
    public java.sql.ResultSet getResultSet(java.lang.String strQueryName) throws isf.domain.gcqs.NameNotFoundException{

        if (strQueryName.equals("CENMAN_EM_DETAILED_CERTIFICATION_QUERY")) {

            return((ResultSet)((Vector)vResultSet.get(0)).get(1));
        }

        else throw new isf.domain.gcqs.NameNotFoundException(13L, strQueryName);
    }

    public boolean execute() throws isf.util.GcqsQuerySystemException {
    
        return(execute(ResultSet.TYPE_FORWARD_ONLY));
    }

    public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException {
        
        try {
            
            prepare(nBrowseMode);
        
            return(executeQuerys());
        
        } catch (isf.util.GcqsQuerySystemException ex) {
            throw ex;
 		} catch (java.sql.SQLException ex) {
            throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
        }
     }

    public boolean execute(java.lang.String strMethod, java.util.Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException {

        return(execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
    }

    public boolean execute(java.lang.String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException {
    
         try {

            // Closing the statement here also closes the earlier result set and, for pool-owned
            // connections, returns the connection before prepare takes one again.
            closeStatements();
            strMethodName=strMethod;
            vArguments=vArgumentsParam;

            prepare(nBrowseMode);

            return(executeQuerys());
        
        } catch (isf.util.GcqsQuerySystemException ex) {
            throw ex;
 		} catch (java.sql.SQLException ex) {
            throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public java.util.Vector getResults() {

        return(vResultSet);
    }

    /**
     * The statement reference is nulled even if close fails.
     */
    public void closeStatements() throws java.sql.SQLException {
        
        strError = new String();
        boolean bError=false;
            
        try {

            if (ps0!=null) ps0.close();
        }
 		catch (java.sql.SQLException sqlex) {
            strError=strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
            bError=true;
        }
        ps0=null;

        // closeConnections is evaluated only if the statement closed cleanly; its own reset of
        // strError decides the message in that case.
        if (bError||!closeConnections()) {

            // There was some error
            throw new SQLException(strError);
        }
    }
        
    /**
     * Exactly one argument block is accepted, matching the one statement, or code 6 is thrown.
     */
    private void prepare(int nBrowseMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException {
        
        // Check the number of arguments.
        if (vArguments.size()!=1)
            throw new isf.util.GcqsQuerySystemException(6L,
                                                    "Arguments blocks and number queries do not match");

        // Open every connection.
        if (!openConnections()) throw new java.sql.SQLException(strError);
        
        // The contract-company join is an inner join, so certifications whose contractor has no
        // row in that view are dropped, while the (+) on the certification view keeps rows without
        // a description. Both description columns share the label DESCRIPCION, so they are told
        // apart by position: column 3 for the company, column 5 for the certification.
        ps0=conndbcenman.prepareStatement("SELECT " +
		"  CENMAN_CONTR_CERTIFICACIONES.ID_CERTIFIC , " +
		"  CENMAN_CONTR_CERTIFICACIONES.COD_CONTRATISTA , " +
		"  CENBDT_V_CONTRATA_EMPRESA.DESCRIPCION , " +
		"  CENMAN_CONTR_CERTIFICACIONES.COD_CERTIFIC , " +
		"  CENBDT_V_CERTIFICACIONES.DESCRIPCION , " +
		"  CENMAN_CONTR_CERTIFICACIONES.FEC_CERTIFIC , " +
		"  CENMAN_CONTR_CERTIFICACIONES.DES_ORGANISMO , " +
		"  CENMAN_CONTR_CERTIFICACIONES.OPTIMIST_LOCK  " +
		"  FROM  " +
		"  CENMAN_CONTR_CERTIFICACIONES ,  " +
		"  CENBDT_V_CONTRATA_EMPRESA ,  " +
		"  CENBDT_V_CERTIFICACIONES  " +
		"  WHERE  " +
		"   ( CENBDT_V_CONTRATA_EMPRESA.CODIGO = CENMAN_CONTR_CERTIFICACIONES.COD_CONTRATISTA ) AND  " +
		"   ( CENMAN_CONTR_CERTIFICACIONES.COD_CERTIFIC = CENBDT_V_CERTIFICACIONES.CODIGO ( + ) ) AND  " +
		"   ( CENMAN_CONTR_CERTIFICACIONES.COD_CONTRATISTA = ? )",
                                          nBrowseMode,
                                          java.sql.ResultSet.CONCUR_READ_ONLY);

        ps0.setMaxRows(0);
    }
    
    /**
     * A connection is taken from the pool only when none is held and none was supplied; a failure
     * is reported through strError and the false return.
     */
    private boolean openConnections() {

        boolean bOk=true;
        strError = new String();
            
        if (!bSetConnection) {

            try {

				if (conndbcenman==null) conndbcenman=refPool.getConnection("dbcenman",
"CENMAN_EM_DetailedCertification_Query"); 
			 		} 	catch (java.lang.Exception excp){
				strError=strError+"Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
		}
        
        return(bOk);
    }
     
    /**
     * The reference is cleared even if the pool rejects it, so the next open requests a new
     * connection.
     */
    private boolean closeConnections() {
        
        boolean bOk=true;
        strError = new String();
            
        if (!bSetConnection) {

            try {

				if (conndbcenman!=null) refPool.freeConnection("dbcenman",
"CENMAN_EM_DetailedCertification_Query",conndbcenman);
			 		} 	catch (java.lang.Exception excp){
				strError=strError+"Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}

            conndbcenman=null;
		}
        
        return(bOk);
    }

    private boolean executeQuerys() throws isf.util.GcqsQuerySystemException {

        try {

            Vector vResultSetAux=new Vector(1);

            Vector vResultSetQuery=null;

            Vector vQueryArgument;
            
    		vQueryArgument=(Vector)vArguments.get(0);

            if (vQueryArgument.size()!=1)
                throw new isf.util.GcqsQuerySystemException(1L,
                                                        "Invalid number of arguments");

    		// The contractor code arrives as a String, is parsed as a Double and truncated to a
    		// long; for example, "1007.0" binds 1007. A non-numeric value surfaces as code -2.
    		ps0.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
                    
               
    		vResultSetQuery=new Vector(2);
                
    		vResultSetQuery.add(0, "CENMAN_EM_DETAILED_CERTIFICATION_QUERY");
            vResultSetQuery.add(1, ps0.executeQuery());
    
    		vResultSetAux.add(0, vResultSetQuery);
            
            // The result is assigned only after the query succeeds, so a failed run keeps the
            // previous result.
            vResultSet=vResultSetAux;

            return(true);

        } catch (java.sql.SQLException sqlex) {
            throw new isf.util.GcqsQuerySystemException(-1L,
                                                    sqlex.toString());
        } catch (isf.util.GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new isf.util.GcqsQuerySystemException(-2L,
                                                    ex.toString());
        }

    }
}
