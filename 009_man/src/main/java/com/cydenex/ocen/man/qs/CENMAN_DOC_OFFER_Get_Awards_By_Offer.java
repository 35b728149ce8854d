/*
 * Runs one parameterised count query that reports whether CENMAN_RP_OFER_CONTRATISTAS holds a row
 * for a given ID_OFERTA and COD_ESTADO, behind the IExecutorMethod contract. Arguments arrive
 * through init or the execute overloads. prepare checks the block count, obtains a connection and
 * compiles the statement, and executeQuerys binds the values and stores the open ResultSet under a
 * fixed query name. getResultSet or getResults read it back, and closeStatements closes the
 * statement and returns any pooled connection.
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

public class CENMAN_DOC_OFFER_Get_Awards_By_Offer
    implements IExecutorMethod
{
    private String strError=null;
    private String strMethodName=null;
    /**
     * One entry per query, so exactly one here: a Vector of two strings, the offer id as numeric
     * text and the state code.
     */
    private Vector vArguments=null;
    /**
     * Null until executeQuerys succeeds; afterwards it holds one Vector of [query name, open
     * ResultSet].
     */
    private Vector vResultSet=null;
    /**
     * Becomes true once a caller supplies a connection; from then on openConnections and
     * closeConnections leave conndbcenman alone and the caller keeps ownership.
     */
    private boolean bSetConnection=false;

    private PreparedStatement ps0=null;

    private Pool refPool=Pool.getInstance();
    private Connection conndbcenman=null;


    public void init(java.lang.String strMethod
					 , Vector vArgumentValues
					 , long lUserId
					 , String strUserName
					 , long lProfileId
					 , String strLanguage
					 , String strCountry) {
        this.strMethodName = strMethod;

        this.vArguments = vArgumentValues;

    }

    public void setConnection(Connection conn){
        if (conn !=null){
            // The flag is still false here, so any connection already taken from the pool is
            // returned before the caller's one replaces it.
            closeConnections();
    		this.conndbcenman=conn;
            bSetConnection=true;
        }
    }

    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        // Only this fixed name is known; any other raises code 13, and calling before a successful
        // execute fails because vResultSet is still null.
        if (strQueryName.equals("CENMAN_DOC_OFFER_GET_AWARDS_BY_OFFER_QUERY"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L,
				strQueryName);

    }

    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }


    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try{
            prepare(nBrowseMode);
            return executeQuerys();
        }catch (GcqsQuerySystemException ex) {
            throw ex;
        }catch(SQLException ex){
            // SQL failures from prepare are wrapped with code -1, so callers handle one exception
            // type.
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }

    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }


    public boolean execute(String strMethod, Vector vArgumentsParam
                 , int nBrowseMode) throws GcqsQuerySystemException {
            try{
                // Closes the previous statement and frees a pooled connection before the new
                // arguments are installed, so prepare starts fresh.
                closeStatements();
                this.strMethodName = strMethod;
                this.vArguments = vArgumentsParam;
                prepare(nBrowseMode);
                return executeQuerys();
            }catch (GcqsQuerySystemException ex) {
                throw ex;
            }catch(SQLException ex){
                throw new GcqsQuerySystemException(-1L, ex.toString());
            }

    }

    public Vector getResults() {
        return this.vResultSet;
    }

    public void closeStatements() throws SQLException {
       strError=new String();
       boolean bError=false;

       try{
           if (ps0!=null)
                ps0.close();
       }catch(SQLException sqlex){
           strError= strError+ "Msg="+sqlex.getMessage()
                     + ", Error code="+sqlex.getErrorCode()
                     + ", State="+sqlex.getSQLState()+"\r\n";
            bError=true;
       }
       ps0=null;

       // A failure in either the statement close or the connection release ends in one
       // SQLException.
       if (bError || !closeConnections())
            throw new SQLException(strError);
    }


    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{

        // Exactly one argument block matches the single query; other counts fail with code 6
        // before any connection is opened.
        if (vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

    		if (!openConnections())
    			throw new SQLException(strError);


    		 // ROWNUM<2 stops Oracle after the first matching row, so NUM_OFERTAS_ADJUDICADAS is 0
    		 // or 1 and acts as an existence flag.
    		 String sQueryToken0="SELECT COUNT ( * ) AS NUM_OFERTAS_ADJUDICADAS "+

    		  "  FROM   CENMAN_RP_OFER_CONTRATISTAS "+

    			 "  WHERE   CENMAN_RP_OFER_CONTRATISTAS.ID_OFERTA =?" +
    					"   AND CENMAN_RP_OFER_CONTRATISTAS.COD_ESTADO =?" +
    						"   AND ROWNUM<2";
    		// The browse mode picks the ResultSet type, TYPE_FORWARD_ONLY from the overloads
    		// without one; concurrency is always read-only.
    		ps0=conndbcenman.prepareStatement(sQueryToken0,nBrowseMode
                     ,ResultSet.CONCUR_READ_ONLY);
            // In JDBC, 0 means no row limit.
            ps0.setMaxRows(0);

    }

    private boolean openConnections() {
        boolean bOk=true;
        strError=new String();
        if (!bSetConnection){
            try{
        		// Fetched only when none is held, so repeated execute calls reuse one pooled
        		// connection until closeConnections runs.
        		if (conndbcenman == null)
                    conndbcenman = refPool.getConnection("dbcenman","CENMAN_DOC_OFFER_Get_Awards_By_Offer");
            }catch(java.lang.Exception excp){
                strError= strError+ "Msg="+excp.getMessage() + "\r\n";
                bOk=false;
            }
        }
        return bOk;
    }


    private boolean closeConnections() {
        boolean bOk=true;
        strError=new String();
        if (!bSetConnection){
            try{
        		if (conndbcenman != null)
                    refPool.freeConnection("dbcenman", "CENMAN_DOC_OFFER_Get_Awards_By_Offer", conndbcenman);
            }catch(java.lang.Exception excp){
                strError= strError+ "Msg="+excp.getMessage() + "\r\n";
                bOk=false;
            }

            // Cleared even when freeing failed, so the next openConnections asks the pool again.
            conndbcenman=null;
        }
        return bOk;

    }

    private boolean executeQuerys() throws GcqsQuerySystemException{
        try{
            Vector vResultSetAux=new Vector(1);
            Vector vQueryArgument=null;

        	vQueryArgument=(Vector)vArguments.get(0);

            // Index 0 binds ID_OFERTA and index 1 binds COD_ESTADO; any other size fails with code
            // 1.
            if (vQueryArgument.size() != 2)
                throw new GcqsQuerySystemException(1L,
					"Invalid number of arguments");

        	// The id goes through Double and is truncated, so "42" and "42.9" both bind 42;
        	// non-numeric text throws NumberFormatException, reported as code -2.
        	this.ps0.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
        	this.ps0.setString(2,(String)vQueryArgument.get(1));
            Vector vResultSetQuery=new Vector(2);
            vResultSetQuery.add(0,"CENMAN_DOC_OFFER_GET_AWARDS_BY_OFFER_QUERY");
            // The ResultSet belongs to ps0 and can be read only until closeStatements closes it.
            vResultSetQuery.add(1,this.ps0.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);
            // Assigned last, so a failure before this keeps the earlier results.
            this.vResultSet=vResultSetAux;
            return true;
        }catch(SQLException sqlex){
            throw new GcqsQuerySystemException(-1L,
		sqlex.toString());
        }catch (GcqsQuerySystemException ex) {
            throw ex;
        }catch(Exception ex){
            throw new GcqsQuerySystemException(-2L,
		ex.toString());
        }

    }
}
