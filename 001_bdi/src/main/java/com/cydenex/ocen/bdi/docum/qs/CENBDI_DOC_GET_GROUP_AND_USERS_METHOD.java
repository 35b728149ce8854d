/*
 * Runs one fixed query that returns every row of the group table and every row of the user table
 * in a single result, with IS_GROUP set to 1 for a group row and 0 for a user row. Arguments
 * arrive through init or the two-argument execute. prepare checks the argument blocks, gets a
 * connection and builds the statement. executeQuerys checks the parameters, runs the query and
 * stores the result for getResultSet and getResults. The connection comes from the shared pool
 * unless setConnection supplied one, and closeStatements releases the statement and any pooled
 * connection.
 */
package com.cydenex.ocen.bdi.docum.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_DOC_GET_GROUP_AND_USERS_METHOD  implements  IExecutorMethod
 {

    private String strError=null;
    private String strMethodName=null;
    private Vector vArguments=null;
    private Vector vResultSet=null;
    /**
     * Becomes true once setConnection stores a caller connection. From then on openConnections and
     * closeConnections leave the connection alone, so the caller must close it.
     */
    private boolean bSetConnection=false;

    private PreparedStatement ps0=null;

    private Pool refPool = Pool.getInstance () ;
    private Connection conndbcenbdi=null;


    public CENBDI_DOC_GET_GROUP_AND_USERS_METHOD () {
    }

    public void init (String strMethod,Vector vArgumentValues,
        long lUserId,String strUserName,long lProfileId,String strLanguage,
        String strCountry) {

        this.strMethodName=strMethod;
        this.vArguments=vArgumentValues;

    }

    /**
     * A null argument is ignored. Otherwise any pooled connection held so far is freed first, so
     * it is not stranded when the field is overwritten.
     */
    public void setConnection (Connection conn) {
        if (conn!=null) {
            closeConnections();
            this.conndbcenbdi=conn;
            this.bSetConnection=true;
        }
    }

    public Vector getMaxNumberOfRecords ()
    {
        Vector vMaxNumberOfRecords=new Vector (1);
        vMaxNumberOfRecords.add (0,new Integer (0));
        return vMaxNumberOfRecords;
    }

    /**
     * The result set is the second element of the single [name, ResultSet] pair built by
     * executeQuerys. The name must equal the query label exactly; any other name raises code 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

        ResultSet rsQueryName=null;
        if (strQueryName.equals ("CENBDI_DOC_GET_GROUP_AND_USERS"))
            rsQueryName=(ResultSet)((Vector)this.vResultSet.get (0)).get (1);
        else
            throw new NameNotFoundException(13L, strQueryName);
        return rsQueryName;
    }

    public boolean execute() throws GcqsQuerySystemException {
        return execute (ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Uses the arguments given to init and, unlike the three-argument form, does not close an
     * earlier statement first.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

        try {
            prepare (nBrowseMode);
            return executeQuerys ();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString() );
        }

    }

    public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute (strMethod,vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException
    {
        try {

            // Releases the previous statement, its result set and any pooled connection before the
            // new arguments replace the old ones.
            closeStatements();

            this.strMethodName=strMethod;
            this.vArguments=vArgumentsParam;

            prepare (nBrowseMode);

            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString() );
        }

    }

    public Vector getResults() {
        return this.vResultSet;
    }

    /**
     * Closing the statement also closes the result set it produced, so callers must finish reading
     * getResultSet first. If the close fails, the error text is thrown at once and the pooled
     * connection is not released in this call.
     */
    public void closeStatements() throws SQLException {

        strError=new String();
        boolean bError=false;

        try {

            if (ps0!=null)
                ps0.close(); ps0=null;

            } catch(SQLException sqlex) {
            this.strError=this.strError+"Msg="+sqlex.getMessage()+
                ", Error code="+sqlex.getErrorCode()+
                ", State="+sqlex.getSQLState()+"\r\n";
            bError=true;
        }

        ps0=null;


        if (!bError) {
            // closeConnections rebuilds strError, so its message is the one thrown here.
            if (! closeConnections()) {
                throw new SQLException(strError);
            }
        } else {
            throw new SQLException(strError);
        }

    }

    private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException {

        // Even a query without parameters needs exactly one argument block. A vector holding one
        // empty vector passes, while an empty outer vector raises code 6.
        if (((Vector) this.vArguments).
                size () != 1) {             //Number of arguments block of Query without parameters (Fixed Query)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        }

        if (!openConnections()) {
            throw new SQLException(strError);
        }

        //Query CENBDI_DOC_GET_GROUP_AND_USERS
        ps0 = this.conndbcenbdi.prepareStatement(
            "SELECT ID_GRUPO AS ID,    COD_GRUPO AS CODIGO,    DES_GRUPO AS DESCRIPCION,    1 AS IS_GROUP    FROM CENBDT_GRUPOS_USU  UNION ALL  SELECT USER_ID AS ID,    LOGIN_NAME AS CODIGO,    NAME AS DESCRIPCION,     0 AS IS_GROUP    FROM GCSS_USER",
            nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // Zero means no row limit under JDBC, so both tables come back in full.
        ps0.setMaxRows (0);

    }

    /**
     * Gets a connection only when none is held and none was supplied, so repeated prepare calls
     * reuse the same pooled connection. A failure is reported through strError and a false return.
     */
    private boolean openConnections() {

        boolean bOk=true;
        this.strError=new String();

        if (!bSetConnection) {
            //Open connections
            try {

                if (this.conndbcenbdi==null)
                 {
                    this.conndbcenbdi = refPool.getConnection ("dbcenbdi", "CENBDI_DOC_GET_GROUP_AND_USERS_METHOD");
                }
            }
            catch (Exception excp) {

                this.strError=this.strError+"Msg="+excp.getMessage()+"\r\n";
                bOk=false;
            }
        }

        return bOk;
    }

    private boolean closeConnections () {

        boolean bOk=true;
        this.strError=new String();

        if (!bSetConnection) {
            //Free connection
            try {

                if (this.conndbcenbdi!=null)
                 {
                    refPool.freeConnection ("dbcenbdi", "CENBDI_DOC_GET_GROUP_AND_USERS_METHOD",this.conndbcenbdi);
                }
            }
            catch (Exception excp) {

                this.strError=this.strError+"Msg="+excp.getMessage()+"\r\n";
                bOk=false;
            }

            this.conndbcenbdi=null;
        }


        return bOk;

    }


    /**
     * SQL errors become code -1 and argument errors keep their own code. Anything else, such as a
     * block that is not a Vector, becomes code -2.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {

        //To check for SQLException, it is therefore necessary to check for
        //GcqsQuerySystemException and, in a second place, for Exceptions
        try {

            Vector vResultSetAux=new Vector(1);
            Vector vQueryArgument=null;

            vQueryArgument=(Vector)((Vector)this.vArguments.get (0));

            // The single block must be empty because the statement has no placeholders.
            if (vQueryArgument.size ()!=0 ) {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }

            // The stored pair is [query label, ResultSet], the shape getResultSet reads.
            Vector vResultSetQuery=new Vector(2);
            vResultSetQuery.add (0,"CENBDI_DOC_GET_GROUP_AND_USERS");
            vResultSetQuery.add (1,ps0.executeQuery ());
            vResultSetAux.add (0,vResultSetQuery);

            this.vResultSet=vResultSetAux;
            return true;

        } catch ( SQLException sqlex ) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString() );
        } catch ( GcqsQuerySystemException ex ) {
            throw ex;
        } catch ( Exception ex ) {
            throw new GcqsQuerySystemException(-2L, ex.toString() );
        }

    }

}
