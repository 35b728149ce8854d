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

/*                                                                          */
/* SQL Query Statements                                                     */
/* dbcencom                                                                 */
/*                                                                          */
public class CENCMB_INIT_NOTES_SAP_SENT implements IExecutorMethod
{

    /**
     * Initializes the class. This method is called internally, before and

     * any requests to execute queries is done, which allows GCQS to set

     * up the iExecutorMethod object as needed.

     *

     * @param   strMethod

     *          is the cined method to be executed

     * @param   vArgumentValues

     *          are the arguments for the query

     * @param   lUserId

     *          is the id of user requesting the operation

     * @param   strUserName

     *          is the login of user requesting the operation

     * @param   lProfileId

     *          is the id of profile the user is accessing

     * @param   strLanguage

     *          is the language in which the user is

     * @param   strCountry

     *          is the country in which the user is

     */

    public void init(       String  strMethod,

                            Vector  vArgumentValues,

                            long    lUserId,

                            String  strUserName,

                            long    lProfileId,

                            String  strLanguage,

                            String  strCountry)

    {

        // Only stores the method name and arguments. The connection is opened and the argument
        // blocks are checked later, in prepare.
        strMethodName = strMethod;

        vArguments= vArgumentValues;

    }


    /**

     * This is a method for passing a connection to the qs. This is not usually needed,

     * but in certain contexts where connection incompatibilities may occur this could

     * be needed.

     *

     * @param conn

     *         the connection to used

     *

     */

    public void setConnection(Connection conn)

    {

        // A null connection is ignored and the current one is kept. Once a connection is supplied,
        // bSetConnection stays true, and from then on this object neither takes nor frees pool
        // connections; the caller owns that connection.
        if(conn!=null)

        {

            // Must run before bSetConnection is set. closeConnections skips the pool when the flag
            // is true, so a pooled connection taken earlier would never be freed.
            closeConnections();

            conndbcencom = conn;

            bSetConnection = true;

        }

    }


    /**

     * This method returns a vector telling the maximum number of records expected

     * for each query.

     *

     * @return Vector     a vector with one Integer for each query

     */


    public Vector getMaxNumberOfRecords()

    {

        // One entry per query, in the same order as the result vector: 0 for
        // CENCMB_ACCOUNT_SAP_QUERY, 1 for CENCMB_WORK_ORDER_SAP_QUERY.
        Vector vMaxNumberOfRecords = new Vector(2);

        vMaxNumberOfRecords.add(0,new Integer(0));

        vMaxNumberOfRecords.add(1,new Integer(0));

        return vMaxNumberOfRecords;

    }


    /**

     * This method is used for retrieving the plain ResultSet generated

     * by the execution of a query. This ResultSet must be explicitly closed

     * by the user after it has been used.

     *

     * @param   strQueryName

     *                    the name of the query who retrieves the needed ResultSet

     */

    public java.sql.ResultSet getResultSet(String strQueryName)

    throws isf.domain.gcqs.NameNotFoundException

      {

          // Needs a prior successful execute. Each element of vResultSet is a two-item vector
          // holding the query name at 0 and the ResultSet at 1.
          if(strQueryName.equals("CENCMB_ACCOUNT_SAP_QUERY"))

              return(java.sql.ResultSet) ((Vector)vResultSet.get(0)).get(1);

          if(strQueryName.equals("CENCMB_WORK_ORDER_SAP_QUERY"))

              return(java.sql.ResultSet) ((Vector)vResultSet.get(1)).get(1);

          // Names are matched exactly, so any other spelling or case ends here.
          throw new NameNotFoundException(13,strQueryName);

      }



    /**

     * This method executes all queries represented by this

     * iExecutorMethod object, with the parameters passed on

     * initialization.

     *

     * @return    true    in case of success

     *

     * @exception GcqsQuerySystemException    on errors during queries

     *            execution

     */

    public boolean execute()

        throws GcqsQuerySystemException

    { return execute(ResultSet.TYPE_FORWARD_ONLY); }



    /**

     * This method executes all queries represented by this

     * iExecutorMethod object, with the parameters passed on

     * initialization and with the specified scroll behavior

     *

     * @param nBrowseMode    a type constant, like the ones available

     *                       in java.sql.ResultSet

     *

     * @return         true in case of success

     *

     * @exception GcqsQuerySystemException    on errors during queries

     *            execution

     */

    public boolean execute(int nBrowseMode)

        throws GcqsQuerySystemException

    {

        try

        {

            // prepare checks the argument blocks and opens the connection before building the
            // statements. An SQLException from it is rethrown as GcqsQuerySystemException with
            // code -1.
            prepare(nBrowseMode);

            return executeQuerys();

        }

        catch(GcqsQuerySystemException ex)

        { throw ex; }

        catch(SQLException ex)

        { throw new GcqsQuerySystemException(-1,ex.toString()); }

    }//end execute



    /**

     * This method closes the current statements, prepares them again

     * and executes all queries, storing the given method name and

     * arguments. The default scroll behavior is used.

     *

     * @return         true in case of success

     *

     * @exception GcqsQuerySystemException    on errors during queries

     *            execution

     */

    public boolean execute( String  strMethod,

                            Vector vArgumentsParam)

        throws GcqsQuerySystemException

    { return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY); }



    /**

     * This method closes the current statements, prepares them again

     * with the specified scroll behavior and executes all queries,

     * storing the given method name and arguments.

     *

     * @return         true in case of success

     *

     * @exception GcqsQuerySystemException    on errors during queries

     *            execution

     */

    public boolean execute( String  strMethod,

                            Vector vArgumentsParam,

                            int nBrowseMode)

        throws GcqsQuerySystemException

    {

        try

        {

            // Closing the statements also frees a pooled connection, so prepare then takes a new
            // one from the pool. If closing fails, no query is executed.
            closeStatements();

            strMethodName   = strMethod;

            vArguments      = vArgumentsParam;

            prepare(nBrowseMode);

            return executeQuerys();

        }

        catch(GcqsQuerySystemException ex)

        { throw ex; }

        catch(SQLException ex)

        { throw new GcqsQuerySystemException(-1,ex.toString()); }

    }//end execute



    /**

     * This is the method which actually allows retrieving the ResultSet

     *

     * @return        a vector with all the ResultSet

     */

    public Vector getResults()

    { return vResultSet; }



    /**

     * This method must be called once we finished with the

     * use of the data in the ResultSet objects

     *

     * @exception     SQLException

     */

    public void closeStatements() throws SQLException

    {

        // Reset so the message holds only the errors from this call.
        strError    = new String();

        boolean bError  = false;



        try

        {

            // Each statement is closed in its own try, so a failure on one still lets the other be
            // closed.
            if (accountStatement != null)

                accountStatement.close();

        }

        catch(SQLException sqlex)

        {

            strError += "Msg="+sqlex.getMessage()+

                        ", Error code="+sqlex.getErrorCode()+

                        ", State="+sqlex.getSQLState()+"\r\n";

            bError = true;

        }

        // Cleared even when close failed, so the next prepare starts from a fresh statement.
        accountStatement = null;



        try

        {

            if (workOrderStatement != null)

                workOrderStatement.close();

        }

        catch(SQLException sqlex)

        {

            strError += "Msg="+sqlex.getMessage()+

                        ", Error code="+sqlex.getErrorCode()+

                        ", State="+sqlex.getSQLState()+"\r\n";

            bError = true;

        }

        workOrderStatement = null;



        if(bError || !closeConnections())

            throw new SQLException(strError);

    }//end closeStatements



    //

    //PRIVATE STUFF

    //

    private String strError         = null;

    private String strMethodName    = null;

    private Vector vArguments       = null;

    /**
     * Set only by executeQuerys. It holds one [query name, ResultSet] vector per query, in query
     * order.
     */
    private Vector vResultSet       = null;



    /**
     * True once setConnection receives a non-null connection. It is never reset, so this object
     * stops using the pool from then on.
     */
    private boolean bSetConnection = false;



    private PreparedStatement accountStatement          = null;

    private PreparedStatement workOrderStatement        = null;



    private Pool refPool            = Pool.getInstance();



    private Connection conndbcencom   = null;



    private void prepare(int nBrowseMode)

        throws SQLException, GcqsQuerySystemException

    {

       // One argument block per query, in query order: block 0 for the account query, block 1 for
       // the work order query.
       if(vArguments.size()!=2)

          throw new GcqsQuerySystemException(6,

            "Arguments blocks and number queries do not match");



        // Fails only when a pool connection was needed and could not be taken; strError then holds
        // the pool message.
        if(!openConnections())

            throw new SQLException(strError);



        // Has no bind parameters, which is why both argument blocks must be empty. Uses the
        // requested scroll type with read-only concurrency.
        accountStatement = conndbcencom.prepareStatement(

"SELECT DISTINCT "                                   +
"CODIGO_CUENTA, "                                    +
"NOMBRE_CUENTA "                                     +
"FROM "                                              +
"CENCMB_SAP_CUENTAS "                                +
" "                                                  +
"ORDER BY "                                          +
"NOMBRE_CUENTA"                                         , nBrowseMode, ResultSet.CONCUR_READ_ONLY);

        // In JDBC, 0 means no row limit.
        accountStatement.setMaxRows(0);



        // A config row matches an account when either its DEBE or its HABER aggregate concept
        // equals the account's. DISTINCT keeps one row when both match the same account. Config
        // rows with a null ORDEN_TRABAJO are left out.
        workOrderStatement = conndbcencom.prepareStatement(

"SELECT DISTINCT "                                   +
"ORDEN_TRABAJO, "                                    +
"CODIGO_CUENTA, "                                    +
"NOMBRE_CUENTA, "                                    +
"CUENTAS.CONCEPTO_AGREGADO "                         +
" "                                                  +
"FROM "                                              +
"       CENCMB_SAP_CONFIG CONFIG,"                   +
"      CENCMB_SAP_CUENTAS CUENTAS "                  +
" WHERE "                                            +
"      CONFIG.ORDEN_TRABAJO IS NOT NULL "            +
"     AND ( "                                        +
"            CONFIG.CONCEPTO_AGREGADO_DEBE = CUENTAS.CONCEPTO_AGREGADO OR "   +
"            CONFIG.CONCEPTO_AGREGADO_HABER = CUENTAS.CONCEPTO_AGREGADO "    +
"            ) "                                     +
" ORDER BY ORDEN_TRABAJO"                                           , nBrowseMode, ResultSet.CONCUR_READ_ONLY);

        workOrderStatement.setMaxRows(0);





    }//end prepare



    private boolean openConnections()

    {

        boolean bOk = true;



        strError = new String();



        // A supplied connection is used as is. A pooled connection already held is reused rather
        // than taken again.
        if(!bSetConnection)

        {

            try

            {

                if(conndbcencom==null)

                    conndbcencom = refPool.getConnection("dbcencom","CENCMB_INIT_NOTES_SAP_SENT");//Gets the data base connection

            }

            catch(Exception excp)

            {

                    strError += "Msg="+excp.getMessage()+"\r\n";

                    bOk = false;

            }

        }



        return bOk;

    }//end openConnections



    private boolean closeConnections()

    {

        boolean bOk = true; //Always assume everything will work alright



        //Prepares to receive an exception

        strError = new String();



        // A supplied connection is neither freed nor cleared here; it stays for the next prepare.
        if(!bSetConnection)

        {

            try

            {

                if (conndbcencom != null)

                    refPool.freeConnection("dbcencom","CENCMB_INIT_NOTES_SAP_SENT",conndbcencom);

            }

            catch(Exception excp)

            {

                strError += "Msg="+excp.getMessage()+"\r\n";

                bOk = false;

            }

        conndbcencom = null;

        }



        return bOk;

    }//end closeConnections



    private boolean executeQuerys()

        throws GcqsQuerySystemException

    {

        try

        {

            // Results are collected locally and published only after both queries have run, so on
            // any failure vResultSet keeps its earlier value.
            Vector vResultSetAux    = new Vector(2);



            //for the query named "CENCMB_ACCOUNT_SAP_QUERY"

            Vector vQueryArgument = null;

            vQueryArgument = (Vector) vArguments.get(0);

            // Neither query takes parameters. Block 0 is checked and its query run before block 1
            // is checked, so a bad block 1 fails after the account query has already executed.
            if(vQueryArgument.size()!=0)

              throw new GcqsQuerySystemException(1,

              "Invalid number of arguments");



            Vector vResultSetQuery  = new Vector(2);

            vResultSetQuery.add(0,"CENCMB_ACCOUNT_SAP_QUERY");

            vResultSetQuery.add(1,accountStatement.executeQuery());

            vResultSetAux.add(0,vResultSetQuery);



            //for the query named "CENCMB_WORK_ORDER_SAP_QUERY"

            Vector vWorkOrderArgument = null;

            vWorkOrderArgument        = (Vector) vArguments.get(1);

            if(vWorkOrderArgument.size()!=0)

              throw new GcqsQuerySystemException(1,

              "Invalid number of arguments");



            Vector vWorkOrderResultSetQuery  = new Vector(2);

            vWorkOrderResultSetQuery.add(0,"CENCMB_WORK_ORDER_SAP_QUERY");

            vWorkOrderResultSetQuery.add(1,workOrderStatement.executeQuery());

            vResultSetAux.add(1,vWorkOrderResultSetQuery);





            vResultSet = vResultSetAux;

            return true;

        }//end try

        catch(SQLException sqlex)

        { throw new GcqsQuerySystemException(-1,sqlex.toString()); }

        catch(GcqsQuerySystemException ex)

        { throw ex; }

        catch(Exception ex)

        { throw new GcqsQuerySystemException(-2,ex.toString()); }

    }//end executeQuerys



}//end class CENCMB_INIT_NOTES_SAP_SENT
