/*
 * Looks up, for one document, the users and groups linked to its document type under a given
 * association type, returning USER_ID and ID_GRUPO pairs. The query joins the document table to
 * the relation table on the document's type code. A caller passes one block of two strings, the
 * document id and the association type, through init or the two-argument execute. prepare builds
 * the statement on a pooled or supplied connection, and executeQuerys binds and runs it so
 * getResultSet can return the rows under the query label. closeStatements closes the statement,
 * which also closes those rows, and frees a pooled connection.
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

public class CENBDI_DOC_GET_TIPO_USR_GRP_METHOD  implements  IExecutorMethod
 {

    private String strError=null;
    private String strMethodName=null;
    private Vector vArguments=null;
    private Vector vResultSet=null;
    /**
     * Set by setConnection. While it is true, neither openConnections nor closeConnections touches
     * the connection, which the caller must close.
     */
    private boolean bSetConnection=false;

    private PreparedStatement ps0=null;

    private Pool refPool = Pool.getInstance () ;
    private Connection conndbcenbdi=null;


    public CENBDI_DOC_GET_TIPO_USR_GRP_METHOD () {
    }

    public void init (String strMethod,Vector vArgumentValues,
        long lUserId,String strUserName,long lProfileId,String strLanguage,
        String strCountry) {

        this.strMethodName=strMethod;
        this.vArguments=vArgumentValues;

    }

    /**
     * Releases a pooled connection already held so that replacing the field does not strand it. A
     * null argument is ignored.
     */
    public void setConnection (Connection conn) {
        if (conn!=null) {
            closeConnections();
            this.conndbcenbdi=conn;
            this.bSetConnection=true;
        }
    }

    /**
     * Holds one entry of 0 for the single query.
     */
    public Vector getMaxNumberOfRecords ()
    {
        Vector vMaxNumberOfRecords=new Vector (1);
        vMaxNumberOfRecords.add (0,new Integer (0));
        return vMaxNumberOfRecords;
    }

    /**
     * The label carries a _QUERY suffix that the class name lacks; any other string raises code
     * 13. This must follow a successful execute, which fills vResultSet.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

        ResultSet rsQueryName=null;
        if (strQueryName.equals ("CENBDI_DOC_GET_TIPO_USR_GRP_QUERY"))
            rsQueryName=(ResultSet)((Vector)this.vResultSet.get (0)).get (1);
        else
            throw new NameNotFoundException(13L, strQueryName);
        return rsQueryName;
    }

    public boolean execute() throws GcqsQuerySystemException {
        return execute (ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Reads the arguments from init, and the previous statement is not closed first.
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

            // Clears the previous statement and a pooled connection before the new arguments are
            // stored, so rows from an earlier call are closed here.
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
     * When the statement fails to close, its message, error code and SQL state are thrown at once,
     * and the connection is not released in this call.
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
            if (! closeConnections()) {
                throw new SQLException(strError);
            }
        } else {
            throw new SQLException(strError);
        }

    }

    private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException {

        if (((Vector) this.vArguments).
                size () != 1) {             //Exactly one block of arguments for the single query
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        }

        // On failure strError already holds the pool's message, which becomes the SQLException
        // text.
        if (!openConnections()) {
            throw new SQLException(strError);
        }

        //Query CENBDI_DOC_GET_TIPO_USR_GRP_QUERY
        ps0 = this.conndbcenbdi.prepareStatement(
            "SELECT   RT.USER_ID,   RT.ID_GRUPO   FROM CENBDT_RELA_USU_TIPOS_DOC RT, CENBDT_DOCUMENTOS DO   WHERE DO.ID_DOCUM = ?   AND DO.COD_TIPO_DOCUM = RT.CODIGO   AND RT.TIPO_ASOCIACION = ?",
            nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // 0 lifts the row limit, so every matching relation row is returned.
        ps0.setMaxRows (0);

    }

    /**
     * The pool lookup happens only for a missing, unsupplied connection. A failure returns false
     * with the message in strError.
     */
    private boolean openConnections() {

        boolean bOk=true;
        this.strError=new String();

        if (!bSetConnection) {
            //Open connections
            try {

                if (this.conndbcenbdi==null)
                 {
                    this.conndbcenbdi = refPool.getConnection ("dbcenbdi", "CENBDI_DOC_GET_TIPO_USR_GRP_METHOD");
                }
            }
            catch (Exception excp) {

                this.strError=this.strError+"Msg="+excp.getMessage()+"\r\n";
                bOk=false;
            }
        }

        return bOk;
    }

    /**
     * A pooled connection is freed and the field cleared even if freeing fails, so the next
     * openConnections takes a fresh one.
     */
    private boolean closeConnections () {

        boolean bOk=true;
        this.strError=new String();

        if (!bSetConnection) {
            //Free connection
            try {

                if (this.conndbcenbdi!=null)
                 {
                    refPool.freeConnection ("dbcenbdi", "CENBDI_DOC_GET_TIPO_USR_GRP_METHOD",this.conndbcenbdi);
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


    private boolean executeQuerys() throws GcqsQuerySystemException {

        //To check for SQLException, it is therefore necessary to check for
        //GcqsQuerySystemException and, in a second place, for Exceptions
        try {

            Vector vResultSetAux=new Vector(1);
            Vector vQueryArgument=null;

            vQueryArgument=(Vector)((Vector)this.vArguments.get (0));

            // Exactly two values are required; for example ["125","A"] binds document id 125 and
            // association type "A".
            if (vQueryArgument.size ()!=2 ) {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }

            // The id passes through Double and longValue, so "125.0" and "125.7" both bind 125.
            // Text that is not a number throws NumberFormatException, which ends as code -2.
            java.lang.Double dIdDocum=new java.lang.Double ((String)vQueryArgument.get (0));
            this.ps0.setLong (1,dIdDocum.longValue ());
                String strTipoAsociacion = (String)vQueryArgument.get (1);
            // The association type is compared by plain equality, with no UPPER or wildcard
            // handling.
            this.ps0.setString (2,strTipoAsociacion);

            // Stores [label, ResultSet] as the one entry getResultSet reads.
            Vector vResultSetQuery=new Vector(2);
            vResultSetQuery.add (0,"CENBDI_DOC_GET_TIPO_USR_GRP_QUERY");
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
