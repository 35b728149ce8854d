/*
 * Finds user groups that have at least one member matching the user filters, narrowed by group
 * code, description and id. Each filter is a flag and value pair: a flag of 0 makes "0 = ?" true
 * and switches that condition off. The caller passes one block of ten strings through init or the
 * two-argument execute. prepare checks the block count, gets a connection and builds the
 * statement. executeQuerys binds the ten values, runs the query and stores the rows for
 * getResultSet. A connection from setConnection is left to the caller; otherwise closeStatements
 * returns the pooled one.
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

public class CENBDI_DOC_GET_GROUP_USER_METHOD  implements  IExecutorMethod
 {

    private String strError=null;
    private String strMethodName=null;
    private Vector vArguments=null;
    private Vector vResultSet=null;
    /**
     * Becomes true when the caller supplies a connection. After that the open and close helpers
     * skip the pool entirely.
     */
    private boolean bSetConnection=false;

    private PreparedStatement ps0=null;

    private Pool refPool = Pool.getInstance () ;
    private Connection conndbcenbdi=null;


    public CENBDI_DOC_GET_GROUP_USER_METHOD () {
    }

    public void init (String strMethod,Vector vArgumentValues,
        long lUserId,String strUserName,long lProfileId,String strLanguage,
        String strCountry) {

        this.strMethodName=strMethod;
        this.vArguments=vArgumentValues;

    }

    /**
     * Frees any pooled connection already held before taking the caller's one. A null argument
     * changes nothing.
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
     * Reads the ResultSet at index 1 of the single [name, ResultSet] pair, and must follow a
     * successful execute. Names other than the exact query label raise code 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

        ResultSet rsQueryName=null;
        if (strQueryName.equals ("CENBDI_DOC_GET_GROUP_USER"))
            rsQueryName=(ResultSet)((Vector)this.vResultSet.get (0)).get (1);
        else
            throw new NameNotFoundException(13L, strQueryName);
        return rsQueryName;
    }

    public boolean execute() throws GcqsQuerySystemException {
        return execute (ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Reuses the arguments from init and builds a new statement without closing one left by a
     * prior call.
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

            // Releases the prior statement, its result set and a pooled connection before the new
            // arguments replace the old ones.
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
     * Any result set from getResultSet is closed along with the statement. A failed close throws
     * straight away without freeing the pooled connection. Otherwise, a failure to free the
     * connection is thrown with the pool's message.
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
            // An empty outer vector or two blocks raise this before any connection is taken.
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        }

        if (!openConnections()) {
            throw new SQLException(strError);
        }

        //Query CENBDI_DOC_GET_GROUP_USER
        ps0 = this.conndbcenbdi.prepareStatement(
            "SELECT G.ID_GRUPO, G.COD_GRUPO, G.DES_GRUPO   FROM CENBDT_GRUPOS_USU G   WHERE    (0 = ? OR UPPER(G.COD_GRUPO) LIKE UPPER(? )) AND    (0 = ? OR UPPER(G.DES_GRUPO) LIKE UPPER(? )) AND    EXISTS ( SELECT 1 FROM CENBDT_GRUPOS_USU_ELEM E, GCSS_USER U    WHERE E.user_id = U.user_id AND    G.id_grupo = E.id_grupo AND    (0 = ? OR U.USER_ID = (? )) AND    (0 = ? OR UPPER(U.NAME) LIKE UPPER(? )) AND    (0 = ? OR G.ID_GRUPO = ? ) )",
            nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // 0 lifts the JDBC row limit, so every matching group is returned.
        ps0.setMaxRows (0);

    }

    /**
     * Takes a pooled connection only when none is supplied or held, so a second prepare reuses it.
     */
    private boolean openConnections() {

        boolean bOk=true;
        this.strError=new String();

        if (!bSetConnection) {
            //Open connections
            try {

                if (this.conndbcenbdi==null)
                 {
                    this.conndbcenbdi = refPool.getConnection ("dbcenbdi", "CENBDI_DOC_GET_GROUP_USER_METHOD");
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
     * Always resets strError. With a supplied connection it does nothing else and reports success.
     */
    private boolean closeConnections () {

        boolean bOk=true;
        this.strError=new String();

        if (!bSetConnection) {
            //Free connection
            try {

                if (this.conndbcenbdi!=null)
                 {
                    refPool.freeConnection ("dbcenbdi", "CENBDI_DOC_GET_GROUP_USER_METHOD",this.conndbcenbdi);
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
     * Parse and cast failures land in the last catch as code -2, SQL errors as code -1, and
     * argument-count errors keep code 1.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {

        //To check for SQLException, it is therefore necessary to check for
        //GcqsQuerySystemException and, in a second place, for Exceptions
        try {

            Vector vResultSetAux=new Vector(1);
            Vector vQueryArgument=null;

            vQueryArgument=(Vector)((Vector)this.vArguments.get (0));

            // The order is flag then value for group code, group description, user id, user name
            // and group id. For example, ["0","","1","%admin%","0","","0","","0","0"] keeps only
            // groups whose description contains "ADMIN" in any case and that have at least one
            // member.
            if (vQueryArgument.size ()!=10 ) {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }

            // Numeric arguments arrive as strings and go through Double, so "1.0" binds as 1 and
            // "2.9" as 2 through longValue truncation. A non-numeric string throws
            // NumberFormatException, which is reported as code -2.
            java.lang.Double dFilterCodGrupo=new java.lang.Double ((String)vQueryArgument.get (0));
            this.ps0.setLong (1,dFilterCodGrupo.longValue ());
                String strARG_COD_GRUPO = (String)vQueryArgument.get (1);
            // The value is bound as given and compared with LIKE after UPPER on both sides, so
            // wildcards such as % must already be in the string.
            this.ps0.setString (2,strARG_COD_GRUPO);
            java.lang.Double dFilterDesGrupo=new java.lang.Double ((String)vQueryArgument.get (2));
            this.ps0.setLong (3,dFilterDesGrupo.longValue ());
                String strARG_DES_GRUPO = (String)vQueryArgument.get (3);
            this.ps0.setString (4,strARG_DES_GRUPO);
            java.lang.Double dFilterUserId=new java.lang.Double ((String)vQueryArgument.get (4));
            this.ps0.setLong (5,dFilterUserId.longValue ());
                String strARG_USER_ID = (String)vQueryArgument.get (5);
            // The user id value is bound as a string, unlike the group id in the last position,
            // which is parsed to a long.
            this.ps0.setString (6,strARG_USER_ID);
            java.lang.Double dFilterName=new java.lang.Double ((String)vQueryArgument.get (6));
            this.ps0.setLong (7,dFilterName.longValue ());
                String strARG_NAME = (String)vQueryArgument.get (7);
            this.ps0.setString (8,strARG_NAME);
            java.lang.Double dFilterIdGrupo=new java.lang.Double ((String)vQueryArgument.get (8));
            // The group id pair refers to G but sits inside the EXISTS. With its flag on, only
            // that group can appear, and only if it has a member passing the user filters.
            this.ps0.setLong (9,dFilterIdGrupo.longValue ());
            java.lang.Double dARG_ID_GRUPO=new java.lang.Double ((String)vQueryArgument.get (9));
            this.ps0.setLong (10,dARG_ID_GRUPO.longValue ());

            // The stored pair [label, ResultSet] is what getResultSet reads.
            Vector vResultSetQuery=new Vector(2);
            vResultSetQuery.add (0,"CENBDI_DOC_GET_GROUP_USER");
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
