/*
 * Runs six fixed read-only SQL queries on one database connection and returns their open result
 * sets, each paired with a query name. A caller supplies the method name and six argument blocks
 * through init or the three-argument execute, may hand in its own connection with setConnection,
 * and then calls execute. prepare checks the block count, opens a pooled connection if none is
 * held, and builds all six statements. executeQuerys then binds each block and runs the statements
 * in order. The results are read through getResults, or by name through getResultSet, and stay
 * usable until closeStatements closes the statements and releases a pooled connection.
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

/**
 *<HR>
 *<CODE><B>CENCMB_INIT_CONS_LAB_SAMPLE_LIST</B></CODE> method executor.
 */
public class CENCMB_INIT_CONS_LAB_SAMPLE_LIST implements IExecutorMethod
{
  /**
   * Holds the error text of the last open or close step. openConnections, closeConnections and
   * closeStatements each reset it to empty before they start.
   */
  private String                 strError                = null;
  private String                 strMethodName           = null;
  /**
   * Holds one inner Vector of argument values per query, in query order. prepare rejects any count
   * other than six.
   */
  private Vector                 vArguments              = null;
  /**
   * Stays null until the first successful executeQuerys, so getResultSet needs a successful
   * execute before it is called. Each element is a two-element Vector holding the query name and
   * its ResultSet.
   */
  private Vector                 vResultSet              = null;
  /**
   * Becomes true once an external connection is set, and the shown code never sets it back to
   * false. While it is true, openConnections and closeConnections skip the pool entirely.
   */
  private boolean                bSetConnection          = false;
  /**
   * ps0 to ps5 match queries 0 to 5 and the same indexes in vResultSet.
   */
  private PreparedStatement      ps0                     = null;
  private PreparedStatement      ps1                     = null;
  private PreparedStatement      ps2                     = null;
  private PreparedStatement      ps3                     = null;
  private PreparedStatement      ps4                     = null;
  private PreparedStatement      ps5                     = null;
  /**
   * Shared pool that lends and takes back the "dbcencom" connection when no external connection is
   * set.
   */
  private Pool                   refPool                 = Pool.getInstance();
  private Connection             conndbcencom            = null;

  public CENCMB_INIT_CONS_LAB_SAMPLE_LIST()
  {
  }

  /**
   * Only the method name and argument blocks are kept; the user, profile, language and country
   * values are not stored.
   */
  public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry )
  {
    strMethodName = strMethod;
    vArguments    = vArgumentValues;
  }

  public void setConnection( Connection conn )
  {
    // A null connection is ignored, so any current connection and mode stay as they were.
    if ( null != conn )
    {
      // Closes resources only when the connections are used inside the QS,
      // for external connections the user must close all ResultSets before close the connection.
      closeConnections();
      // Set external received connection
      conndbcencom = conn;
      // closeConnections must run before this flag is set: once the flag is true, closeConnections
      // no longer frees a connection that was borrowed from the pool earlier.
      bSetConnection = true;
    }
  }

  /**
   * Returns one entry per query, all zero, which matches the setMaxRows(0) calls in prepare.
   */
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(6);

    vMaxNumberOfRecords.add(0,new Integer(0));
    vMaxNumberOfRecords.add(1,new Integer(0));
    vMaxNumberOfRecords.add(2,new Integer(0));
    vMaxNumberOfRecords.add(3,new Integer(0));
    vMaxNumberOfRecords.add(4,new Integer(0));
    vMaxNumberOfRecords.add(5,new Integer(0));
    return vMaxNumberOfRecords;
  }

    /**
     * Each name matches the label stored at the same index by executeQuerys. Any other name throws
     * code 13, and a null name fails on equals.
     */
    public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
    {
        if ( strQueryName.equals("CENCMB_TABLE_TCB_QUERY") )
            return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
        if ( strQueryName.equals("CENCMB_TABLE_SCB_QUERY") )
            return (ResultSet) ((Vector)vResultSet.get(1)).get(1);
        if ( strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY") )
            return (ResultSet) ((Vector)vResultSet.get(2)).get(1);
        if ( strQueryName.equals("CENCMB_GET_SUPPLY_TEST_QUERY") )
            return (ResultSet) ((Vector)vResultSet.get(3)).get(1);
        if ( strQueryName.equals("CENCMB_GET_PARAMETER_LIST_QUERY") )
            return (ResultSet) ((Vector)vResultSet.get(4)).get(1);
        if ( strQueryName.equals("CENCMB_GET_TEST_CALIDAD_GRUPOS_CONSUMO") )
            return (ResultSet) ((Vector)vResultSet.get(5)).get(1);
        throw new NameNotFoundException( 13, strQueryName );
    }

    public boolean execute() throws GcqsQuerySystemException
    {
        // For ResultSet.TYPE_FORWARD_ONLY and ResultSet.CONCUR_READ_ONLY
        return execute( ResultSet.TYPE_FORWARD_ONLY );
    }

    /**
     * Reuses the method name and blocks set by init. Unlike the three-argument version, it does
     * not close earlier statements first. SQL errors from prepare are wrapped with code -1.
     */
    public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException
    {
        try
        {
        // Prepares the statements for the given browse mode
            prepare( nBrowseMode );
            return executeQuerys();
        }
        catch ( GcqsQuerySystemException ex )
        {
            throw ex;
        }
        catch ( SQLException ex )
        {
            throw new GcqsQuerySystemException(-1, ex.toString() );
        }
    }

    public boolean execute( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException
    {
        return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
    }

    /**
     * closeStatements runs first, so the earlier statements are closed and a pooled connection is
     * returned before prepare borrows a fresh one. If closing fails, its SQLException is wrapped
     * as code -1 and nothing new is prepared.
     */
    public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException
    {
        try
        {
            // Closes statements before to prepare and execute
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            // Prepares the statements for the given browse mode
            prepare( nBrowseMode );
            return executeQuerys();
        }
        catch ( GcqsQuerySystemException ex )
        {
            throw ex;
        }
        catch ( SQLException ex )
        {
            throw new GcqsQuerySystemException(-1, ex.toString() );
        }
    }

    public Vector getResults()
    {
        // Returns the stored Vector itself, so changes made by the caller affect later
        // getResultSet lookups.
        return vResultSet;
    }

    /**
     * Each statement is closed in its own try block, so one failure does not stop the others from
     * closing. Every field is nulled whatever the outcome.
     */
    public void closeStatements() throws SQLException
    {
        boolean bError  = false;

        strError = new String();

        try
        {
            if ( null != ps0 )ps0.close();
        }
        catch ( SQLException sqlex )
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        ps0 = null;
        try
        {
            if ( null != ps1 )ps1.close();
        }
        catch ( SQLException sqlex )
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        ps1 = null;
        try
        {
            if ( null != ps2 )ps2.close();
        }
        catch ( SQLException sqlex )
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        ps2 = null;
        try
        {
            if ( null != ps3 )ps3.close();
        }
        catch ( SQLException sqlex )
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        ps3 = null;
        try
        {
            if ( null != ps4 )ps4.close();
        }
        catch ( SQLException sqlex )
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        ps4 = null;
        try
        {
            if ( null != ps5 )ps5.close();
        }
        catch ( SQLException sqlex )
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        ps5 = null;

        // Because of short-circuit evaluation, closeConnections is skipped when a statement failed
        // to close, and the message then lists the statement errors. Otherwise closeConnections
        // resets strError, and only its own error can appear.
        if ( bError || !closeConnections() ) throw new SQLException( strError );
    }

    private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException
    {
        // The block count is checked before any connection is opened, so a wrong count never
        // borrows from the pool.
        if ( vArguments.size() != 6 ) throw new GcqsQuerySystemException( 6, "Arguments blocks and number queries do not match" );
        // nBrowseMode becomes the result set type of every statement below.
        if ( !openConnections() ) throw new SQLException( strError );

        // We use ConcurrencyType: CONCUR_READ_ONLY by default.
        ps0 = conndbcencom.prepareStatement(
"SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA "+
"FROM CENBDT_V_TIPO_COMBUSTIBLE  "+
" WHERE  "+
" NVL(COD_IDIOMA, ? ) = ?"
                                            , nBrowseMode , ResultSet.CONCUR_READ_ONLY);
        // A limit of zero means no row limit in JDBC.
        ps0.setMaxRows(0);
        ps1 = conndbcencom.prepareStatement(
"SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,  "+
" CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,  "+
" CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,  "+
" CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA "+
"FROM CENBDT_V_SUBTIPO_COMBUSTIBLE  "+
" WHERE  "+
" NVL(COD_IDIOMA, ? ) = ?"
                                            , nBrowseMode , ResultSet.CONCUR_READ_ONLY);
        ps1.setMaxRows(0);
        // All four placeholders receive the same language value, so the null-language rule applies
        // to both views.
        ps2 = conndbcencom.prepareStatement(
"SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,  "+
" CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,  "+
" CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE,  "+
" CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE  "+
" FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE  "+
" WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND  "+
" NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND  "+
" NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?"
                                            , nBrowseMode , ResultSet.CONCUR_READ_ONLY);
        ps2.setMaxRows(0);
        // Elements are walked up the hierarchy starting from the company's elements
        ps3 = conndbcencom.prepareStatement(
"SELECT  "+
" ACTUAL.N_TEST_CALIDAD,  "+
" PRIMARIO.N_TEST_CALIDAD AS N_PRIMARIO,  "+
" ACTUAL.OPTIMIST_LOCK,  "+
" ACTUAL.N_DATOS_NIVEL_AGR,  "+
" ACTUAL.COD_TIPO_TEST,  "+
" CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE,  "+
" CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE,  "+
" CENCMB_TEST_CALIDAD.COD_TEST_CALIDAD,  "+
" CENCMB_TEST_CALIDAD.DES_TEST_CALIDAD  "+
" FROM  "+
" CENCMB_DATOS_NIVEL_AGR,  "+
" CENCMB_TEST_CALIDAD_NIVEL_AGR ACTUAL,  "+
" CENCMB_TEST_CALIDAD_NIVEL_AGR PRIMARIO,  "+
" CENCMB_TEST_CALIDAD ,  "+
" (  "+
" SELECT    ID_SECUENCIAL_ELEMENTOS   "+
"FROM   "+
"\t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   "+
"\t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   "+
"\tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )   "+
"\tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   "+
") ELEMENTOS  "+
" WHERE  "+
" CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND  "+
" ACTUAL.N_DATOS_NIVEL_AGR = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR  "+
" AND  "+
" CENCMB_TEST_CALIDAD.N_TEST_CALIDAD=ACTUAL.N_TEST_CALIDAD  "+
" AND  "+
" (  "+
" PRIMARIO.N_DATOS_NIVEL_AGR = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR  "+
" AND  "+
" PRIMARIO.COD_TIPO_TEST='PRI'  "+
" )  "+
" ORDER BY CENCMB_TEST_CALIDAD.COD_TEST_CALIDAD"
                                            , nBrowseMode , ResultSet.CONCUR_READ_ONLY);
        ps3.setMaxRows(0);
        // Has no filter and returns every parameter, ordered by test and then by ORDEN.
        // COD_PARAMETRO is selected twice, the second time under the alias COD_UNIDAD.
        ps4 = conndbcencom.prepareStatement(
"SELECT  "+
" CENCMB_PARAM_TEST_CALIDAD.N_PARAM_TEST_CALIDAD ,  "+
" CENCMB_PARAM_TEST_CALIDAD.OPTIMIST_LOCK ,  "+
" CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD AS N_TEST_CALIDAD_NIVEL_AGR ,  "+
" CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO ,  "+
" CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO AS COD_UNIDAD ,  "+
" CENCMB_PARAM_TEST_CALIDAD.ORDEN  "+
" FROM  "+
" CENCMB_PARAM_TEST_CALIDAD  "+
" ORDER BY  "+
" CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD ,  "+
" CENCMB_PARAM_TEST_CALIDAD.ORDEN"
                                            , nBrowseMode , ResultSet.CONCUR_READ_ONLY);
        ps4.setMaxRows(0);
        // DISTINCT collapses repeated consumption rows, so each test and group pair appears once.
        ps5 = conndbcencom.prepareStatement(
"SELECT DISTINCT  "+
" \t   CENCMB_TEST_CALIDAD.N_TEST_CALIDAD,  "+
" \t   CENCMB_TEST_CALIDAD.DES_TEST_CALIDAD,  "+
" \t   CENCMB_CONSUMOS.COD_GRUPO  "+
" FROM CENCMB_CONSUMOS,CENCMB_TEST_CALIDAD  "+
" WHERE CENCMB_TEST_CALIDAD.N_TEST_CALIDAD=CENCMB_CONSUMOS.N_TEST_CALIDAD"
                                            , nBrowseMode , ResultSet.CONCUR_READ_ONLY);
        ps5.setMaxRows(0);
    }

    /**
     * Opens the connections used inside the Query System.
     */
    private boolean openConnections()
    {
        // Starts as success, so an external connection or an already held one passes without any
        // pool call.
        boolean bOk = true;

        strError = new String();

        if ( !bSetConnection )
        {
            try
            {
                // Borrows only when nothing is held, so repeated calls without a close reuse the
                // same connection.
                if ( null == conndbcencom ) conndbcencom = refPool.getConnection( "dbcencom", "CENCMB_INIT_CONS_LAB_SAMPLE_LIST" );
            }
            catch( Exception excp )
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    /**
     * Closes the connections used inside the Query System
     */
    private boolean closeConnections()
    {
        boolean bOk = true;

        strError = new String();

        // With an external connection nothing is freed or nulled, and the caller keeps ownership.
        if ( !bSetConnection )
        {
            try
            {
                if ( null != conndbcencom ) refPool.freeConnection( "dbcencom", "CENCMB_INIT_CONS_LAB_SAMPLE_LIST", conndbcencom );
            }
            catch( Exception excp  )
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // The field is cleared even when freeing fails, so the next openConnections borrows a
            // new connection.
            conndbcencom = null;
        }
        return bOk;
    }

    /**
     * Each block is checked just before its own query runs. An error in a later block therefore
     * throws after the earlier result sets are already open, and those stay attached to their
     * statements until closeStatements runs.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try
        {
            int nNumberOfQueries = 6;
            // Results build up in this local Vector, so vResultSet keeps its previous value if any
            // query fails.
            Vector vResultSetAux = new Vector(nNumberOfQueries);
            int nNumberResultSet = 0;

            //
            // Query 0
            //
            Vector vQueryArgument = (Vector)vArguments.get(0);
            // Blocks 0 to 3 must each hold exactly one value.
            if ( vQueryArgument.size() != 1 )
                throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );

            // String
            ps0.setString(1,(String)vQueryArgument.get(0));
            // The same value fills both placeholders of the NVL language filter.
            ps0.setString(2,(String)vQueryArgument.get(0));

            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENCMB_TABLE_TCB_QUERY");
            vResultSetQuery.add(1,ps0.executeQuery());
            vResultSetAux.add(nNumberResultSet++,vResultSetQuery);
            //
            // Query 1
            //
            Vector vQueryArgument1 = (Vector)vArguments.get(1);
            if ( vQueryArgument1.size() != 1 )
                throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );

            // String
            ps1.setString(1,(String)vQueryArgument1.get(0));
            ps1.setString(2,(String)vQueryArgument1.get(0));

            Vector vResultSetQuery1 = new Vector(2);
            vResultSetQuery1.add(0,"CENCMB_TABLE_SCB_QUERY");
            vResultSetQuery1.add(1,ps1.executeQuery());
            vResultSetAux.add(nNumberResultSet++,vResultSetQuery1);
            //
            // Query 2
            //
            Vector vQueryArgument2 = (Vector)vArguments.get(2);
            if ( vQueryArgument2.size() != 1 )
                throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );

            // String
            ps2.setString(1,(String)vQueryArgument2.get(0));
            ps2.setString(2,(String)vQueryArgument2.get(0));
            ps2.setString(3,(String)vQueryArgument2.get(0));
            ps2.setString(4,(String)vQueryArgument2.get(0));

            Vector vResultSetQuery2 = new Vector(2);
            vResultSetQuery2.add(0,"CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
            vResultSetQuery2.add(1,ps2.executeQuery());
            vResultSetAux.add(nNumberResultSet++,vResultSetQuery2);
            //
            // Query 3
            //
            Vector vQueryArgument3 = (Vector)vArguments.get(3);
            if ( vQueryArgument3.size() != 1 )
                throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );

            // String parsed as a number
            ps3.setLong(1,(new Double((String)vQueryArgument3.get(0))).longValue());

            Vector vResultSetQuery3 = new Vector(2);
            vResultSetQuery3.add(0,"CENCMB_GET_SUPPLY_TEST_QUERY");
            vResultSetQuery3.add(1,ps3.executeQuery());
            vResultSetAux.add(nNumberResultSet++,vResultSetQuery3);
            //
            // Query 4
            //
            Vector vQueryArgument4 = (Vector)vArguments.get(4);
            // Blocks 4 and 5 must be empty Vectors because their queries have no placeholders.
            if ( vQueryArgument4.size() != 0 )
                throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );

            // Without arguments

            Vector vResultSetQuery4 = new Vector(2);
            vResultSetQuery4.add(0,"CENCMB_GET_PARAMETER_LIST_QUERY");
            vResultSetQuery4.add(1,ps4.executeQuery());
            vResultSetAux.add(nNumberResultSet++,vResultSetQuery4);
            //
            // Query 5
            //
            Vector vQueryArgument5 = (Vector)vArguments.get(5);
            if ( vQueryArgument5.size() != 0 )
                throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );

            // Without arguments

            Vector vResultSetQuery5 = new Vector(2);
            vResultSetQuery5.add(0,"CENCMB_GET_TEST_CALIDAD_GRUPOS_CONSUMO");
            vResultSetQuery5.add(1,ps5.executeQuery());
            vResultSetAux.add(nNumberResultSet++,vResultSetQuery5);

            // Set the result
            vResultSet = vResultSetAux;

            return true;
        }
        catch ( SQLException sqlex )
        {
            // SQL errors map to code -1, the system's own exceptions pass through unchanged, and
            // any other failure, such as a bad cast or parse, maps to code -2.
            throw new GcqsQuerySystemException(-1, sqlex.toString() );
        }
        catch ( GcqsQuerySystemException ex )
        {
            throw ex;
        }
        catch ( Exception ex )
        {
            throw new GcqsQuerySystemException(-2, ex.toString() );
        }
    }

} // END CLASS
