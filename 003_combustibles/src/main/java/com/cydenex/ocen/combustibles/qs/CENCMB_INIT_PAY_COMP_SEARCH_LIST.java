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
public class CENCMB_INIT_PAY_COMP_SEARCH_LIST implements IExecutorMethod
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

        // Only stores the method name and arguments. The connection is opened, and the arguments
        // are checked and bound, later in prepare.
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

        // A single query, so a single entry at index 0.
        Vector vMaxNumberOfRecords = new Vector(1);

        vMaxNumberOfRecords.add(0,new Integer(0));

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

          // Needs a prior successful execute. Element 0 of vResultSet is a [query name, ResultSet]
          // vector, with the ResultSet at 1.
          if(strQueryName.equals("CENCMB_GET_PAY_COMP_SEARCH_LIST_QUERY"))

              return(java.sql.ResultSet) ((Vector)vResultSet.get(0)).get(1);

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

            // Here prepare also casts and binds every argument. A bad argument therefore fails
            // before any query runs.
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

            // Closing the statement also frees a pooled connection, so prepare then takes a new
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

            if (payCompStatement != null)

                payCompStatement.close();

        }

        catch(SQLException sqlex)

        {

            strError += "Msg="+sqlex.getMessage()+

                        ", Error code="+sqlex.getErrorCode()+

                        ", State="+sqlex.getSQLState()+"\r\n";

            bError = true;

        }

        // Cleared even when close failed, so the next prepare starts from a fresh statement.
        payCompStatement = null;

        if(bError || !closeConnections())

            throw new SQLException(strError);

    }//end closeStatements



    //

    //PRIVATE STUFF

    //

    private String strError         = null;

    private String strMethodName    = null;

    private Vector vArguments       = null;

    private Vector vResultSet       = null;



    /**
     * True once setConnection receives a non-null connection. It is never reset, so this object
     * stops using the pool from then on.
     */
    private boolean bSetConnection = false;



    private PreparedStatement payCompStatement          = null;



    private Pool refPool            = Pool.getInstance();



    private Connection conndbcencom   = null;



    private void prepare(int nBrowseMode)

        throws SQLException, GcqsQuerySystemException

    {

       // Exactly one argument block, for the single query.
       if(vArguments.size()!=1)

          throw new GcqsQuerySystemException(6,

            "Arguments blocks and number queries do not match");



        if(!openConnections())

            throw new SQLException(strError);



        //Prepares the statement for the query named "CENCMB_GET_PAY_COMP_SEARCH_LIST_QUERY"



        Vector vQueryArgument = null;

        vQueryArgument        = (Vector) vArguments.get(0);

        // Six values in bind order: unit, concepts, states array, types array, from date, to date.
        if(vQueryArgument.size()!=6)

            throw new GcqsQuerySystemException(1,

            "Invalid number of arguments");



        //Tells which kind of value was expected when a cast fails

        boolean         bArrayExpected      = false;



        try

        {

        // bArrayExpected is set before every cast, so the ClassCastException handler can report
        // which kind of value was wrong: code 11 for an array, 12 for a single String.
        bArrayExpected = false;

        String strUnitArg = (String) vQueryArgument.get(0);

        bArrayExpected = false;

        String strConceptsArg = (String) vQueryArgument.get(1);

        bArrayExpected = true;

        String[] astrStatesArg = (String[]) vQueryArgument.get(2);

        // An empty array must be refused. placeholders(0) still yields one "?" while the loop
        // below binds nothing, which would leave that parameter unbound.
        if(astrStatesArg.length == 0)

            throw new GcqsQuerySystemException(19,"Empty arrays not allowed");

        bArrayExpected = true;

        String[] astrTypesArg = (String[]) vQueryArgument.get(3);

        if(astrTypesArg.length == 0)

            throw new GcqsQuerySystemException(19,"Empty arrays not allowed");

        bArrayExpected = false;

        // Dates are passed as strings and converted by TO_DATE with 'YYYY-MM-DD'. BETWEEN includes
        // both ends.
        String strFromArg = (String) vQueryArgument.get(4);

        bArrayExpected = false;

        String strToArg = (String) vQueryArgument.get(5);



        // COD_ESTADO in the select list is the stored state unless parameter
        // 'MEJ_V2012_RQ31_ESTADO_PREVISADO' holds 'S'. In that case a row in state
        // 'CMB_bill_com_pay_generated' that has from 1 to (UVF value - 1) CENCMB_COMPR_VISADOS
        // rows is reported with the 'CMB_bill_com_pay_pre_endorse' value. The state filter and the
        // GROUP BY use the stored column. The (+) outer join keeps payment rows that have no
        // quality commitments, and NUM_QUAL counts 0 for them. NVL makes a null penalty count as 0
        // in PENALIZACION.
        String strSQL = (

"SELECT"                                                                                                           +
"    CENCMB_COMPR_PAGO.N_COMPR_PAGO ,"                                                                             +
"    CENCMB_COMPR_PAGO.OPTIMIST_LOCK ,"                                                                            +
"    CENCMB_COMPR_PAGO.COD_COMP_PAGO ,"                                                                            +
"    CENCMB_COMPR_PAGO.COD_VERSION ,"                                                                              +
"    CENCMB_COMPR_PAGO.COD_TIPO_COMPR ,"                                                                           +
"    CENCMB_COMPR_PAGO.FEC_DESDE ,"                                                                                +
"    CENCMB_COMPR_PAGO.FEC_HASTA ,"                                                                                +
"    CENCMB_COMPR_PAGO.FEC_ALTA ,"                                                                                 +
"    CENCMB_COMPR_PAGO.IMP_COMPR ,"                                                                                +
"    CENCMB_COMPR_PAGO.N_MONEDA_COMPR ,"                                                                           +
"    CENCMB_COMPR_PAGO.IMP_COMPR2 ,"                                                                               +
"    CENCMB_COMPR_PAGO.IMP_COMPR_SIST ,"                                                                           +
"    CENCMB_COMPR_PAGO.N_GRUPO_DESVIOS ,"                                                                          +
"    CENCMB_COMPR_PAGO.CANTIDAD ,"                                                                                 +
"    CENCMB_COMPR_PAGO.COD_UNIDAD ,"                                                                               +
"    CENCMB_COMPR_PAGO.FEC_REGUL ,"                                                                                +
"    CENCMB_COMPR_PAGO.N_COMPR_VERSION ,"                                                                          +
"    DECODE ((SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'MEJ_V2012_RQ31_ESTADO_PREVISADO'), 'S'," +
"    CASE"                                                                                                         +
"    WHEN ((SELECT COUNT(*) FROM CENCMB_COMPR_VISADOS CV WHERE CV.N_COMPR_VERSION = CENCMB_COMPR_PAGO.N_COMPR_VERSION)" +
"     BETWEEN 1 AND (SELECT COD_VALOR_PARAM-1 FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'UVF') AND"      +
"    ((SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_bill_com_pay_generated') = CENCMB_COMPR_PAGO.COD_ESTADO)" +
"    )"                                                                                                            +
"    THEN (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_bill_com_pay_pre_endorse')"                 +
"    ELSE CENCMB_COMPR_PAGO.COD_ESTADO END,"                                                                       +
"    CENCMB_COMPR_PAGO.COD_ESTADO"                                                                                 +
"    ) AS COD_ESTADO,"                                                                                             +
"    CENCMB_COMPR_PAGO.N_ENTREGAS ,"                                                                               +
"    CENCMB_COMPR_PAGO.N_COMPRPAGO_REGUL ,"                                                                        +
"    CENCMB_COMPR_PAGO.PRECIO_PEN ,"                                                                               +
"    CENCMB_COMPR_PAGO.PORC_IVA ,"                                                                                 +
"    CENCMB_COMPR_PAGO.SUS ,"                                                                                      +
"    CENCMB_COMPR_PAGO.PRECIO_MEDIO ,"                                                                             +
"    CENCMB_COMPR_PAGO.IMPORTE_PRIMA ,"                                                                            +
"    CENCMB_COMPR_PAGO.CONSUMO_FRANQUICIA_MENSUAL ,"                                                               +
"    CENCMB_COMPR_PAGO.CALIDAD_ESTIMADA,"                                                                          +
"    CENCMB_COMPR_PAGO.IMPORTE_FRANQUICIA,"                                                                        +
"    NVL(PENALIZACION_PUNTUAL,0) + NVL(PENALIZACION_LOTE,0) + NVL(PENALIZACION_PERIODICA,0) AS PENALIZACION,"      +
"    COUNT ( CENCMB_COMPROMISOS_CALIDAD.N_COMPROMISOS_CALIDAD ) AS NUM_QUAL"                                       +
"   FROM"                                                                                                          +
"    CENCMB_COMPR_PAGO ,"                                                                                          +
"    CENCMB_COMPROMISOS_CALIDAD"                                                                                   +
"   WHERE"                                                                                                         +
"    CENCMB_COMPR_PAGO.N_UNIDAD_SUMIN = ? AND"                                                                     +
"    CENCMB_COMPR_PAGO.N_CONCEPTOS_MARCO = ? AND"                                                                  +
"    CENCMB_COMPR_PAGO.COD_ESTADO IN ( " + placeholders(astrStatesArg.length) + " ) AND"                          +
"    CENCMB_COMPR_PAGO.COD_TIPO_COMPR IN ( " + placeholders(astrTypesArg.length) + " ) AND"                       +
"    CENCMB_COMPR_PAGO.FEC_DESDE BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) AND"        +
"    CENCMB_COMPROMISOS_CALIDAD.N_COMPR_PAGO ( + ) =CENCMB_COMPR_PAGO.N_COMPR_PAGO"                                +
"   GROUP BY"                                                                                                      +
"    CENCMB_COMPR_PAGO.N_COMPR_PAGO ,"                                                                             +
"    CENCMB_COMPR_PAGO.OPTIMIST_LOCK ,"                                                                            +
"    CENCMB_COMPR_PAGO.COD_COMP_PAGO ,"                                                                            +
"    CENCMB_COMPR_PAGO.COD_VERSION ,"                                                                              +
"    CENCMB_COMPR_PAGO.COD_TIPO_COMPR ,"                                                                           +
"    CENCMB_COMPR_PAGO.FEC_DESDE ,"                                                                                +
"    CENCMB_COMPR_PAGO.FEC_HASTA ,"                                                                                +
"    CENCMB_COMPR_PAGO.FEC_ALTA ,"                                                                                 +
"    CENCMB_COMPR_PAGO.IMP_COMPR ,"                                                                                +
"    CENCMB_COMPR_PAGO.N_MONEDA_COMPR ,"                                                                           +
"    CENCMB_COMPR_PAGO.IMP_COMPR2 ,"                                                                               +
"    CENCMB_COMPR_PAGO.IMP_COMPR_SIST ,"                                                                           +
"    CENCMB_COMPR_PAGO.N_GRUPO_DESVIOS ,"                                                                          +
"    CENCMB_COMPR_PAGO.CANTIDAD ,"                                                                                 +
"    CENCMB_COMPR_PAGO.COD_UNIDAD ,"                                                                               +
"    CENCMB_COMPR_PAGO.FEC_REGUL ,"                                                                                +
"    CENCMB_COMPR_PAGO.N_COMPR_VERSION ,"                                                                          +
"    CENCMB_COMPR_PAGO.COD_ESTADO ,"                                                                               +
"    CENCMB_COMPR_PAGO.N_ENTREGAS ,"                                                                               +
"    CENCMB_COMPR_PAGO.N_COMPRPAGO_REGUL ,"                                                                        +
"    CENCMB_COMPR_PAGO.PRECIO_PEN ,"                                                                               +
"    CENCMB_COMPR_PAGO.PORC_IVA ,"                                                                                 +
"    CENCMB_COMPR_PAGO.SUS ,"                                                                                      +
"    CENCMB_COMPR_PAGO.PRECIO_MEDIO ,"                                                                             +
"    CENCMB_COMPR_PAGO.IMPORTE_PRIMA,"                                                                             +
"    PENALIZACION_PUNTUAL,"                                                                                        +
"    PENALIZACION_LOTE,"                                                                                           +
"    PENALIZACION_PERIODICA,"                                                                                      +
"    CENCMB_COMPR_PAGO.CONSUMO_FRANQUICIA_MENSUAL,"                                                                +
"    CENCMB_COMPR_PAGO.CALIDAD_ESTIMADA,"                                                                          +
"    CENCMB_COMPR_PAGO.IMPORTE_FRANQUICIA"

                                    );



        // Prepared without nBrowseMode, so the result set has the driver's default type and
        // concurrency whatever mode was requested.
        payCompStatement = conndbcencom.prepareStatement(strSQL);

        // In JDBC, 0 means no row limit.
        payCompStatement.setMaxRows(0);

        // Only the number of IN markers goes into the SQL text; every value is bound here, in the
        // order the ? marks appear. With 2 states and 3 types there are 4 + 2 + 3 = 9 parameters:
        // unit 1, concepts 2, states 3-4, types 5-7, from 8, to 9.
        int nParam = 1;

        payCompStatement.setString(nParam++, strUnitArg);

        payCompStatement.setString(nParam++, strConceptsArg);

        for(int i = 0; i < astrStatesArg.length; i++)

            payCompStatement.setString(nParam++, astrStatesArg[i]);

        for(int i = 0; i < astrTypesArg.length; i++)

            payCompStatement.setString(nParam++, astrTypesArg[i]);

        payCompStatement.setString(nParam++, strFromArg);

        payCompStatement.setString(nParam++, strToArg);

        }//end try

        catch(ClassCastException ex)

        {

            // Only the casts are covered here. The message reflects the flag that was set just
            // before the failing cast.
            throw new GcqsQuerySystemException(bArrayExpected ? 11:12,

            bArrayExpected ? "An array value was expected":

                           "A primitive value was expected");

        }



    }//end prepare



    /**
     * Builds comma-separated bind markers for an IN list, so placeholders(3) gives "?, ?, ?". Any
     * count below 2 gives a single "?".
     */
    private static String placeholders(int nCount)

    {

        StringBuffer sbPlaceholders = new StringBuffer("?");

        for(int i = 1; i < nCount; i++)

            sbPlaceholders.append(", ?");

        return sbPlaceholders.toString();

    }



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

                    conndbcencom = refPool.getConnection("dbcencom","CENCMB_INIT_PAY_COMP_SEARCH_LIST");//Gets the data base connection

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

                    refPool.freeConnection("dbcencom","CENCMB_INIT_PAY_COMP_SEARCH_LIST",conndbcencom);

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

            // Published to vResultSet only after the query has run; on failure the earlier value
            // stays.
            Vector vResultSetAux    = new Vector(1);



            //for the query named "CENCMB_GET_PAY_COMP_SEARCH_LIST_QUERY"

            Vector vResultSetQuery  = new Vector(2);

            vResultSetQuery.add(0,"CENCMB_GET_PAY_COMP_SEARCH_LIST_QUERY");

            // Needs no argument check here, because all values were checked and bound in prepare.
            vResultSetQuery.add(1,payCompStatement.executeQuery());

            vResultSetAux.add(0,vResultSetQuery);



            vResultSet = vResultSetAux;

            return true;

        }//end try

        catch(SQLException sqlex)

        { throw new GcqsQuerySystemException(-1,sqlex.toString()); }

        catch(Exception ex)

        { throw new GcqsQuerySystemException(-2,ex.toString()); }

    }//end executeQuerys



}//end class CENCMB_INIT_PAY_COMP_SEARCH_LIST
