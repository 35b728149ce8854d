/*
 * Loads, in one call, the seven result sets behind a supply petition: equipment rows for a
 * company's element hierarchy, fuel types, subtypes and fuels in one language, and the petitions,
 * contract request and unit row of one supply unit. prepare gets a connection and prepares seven
 * read-only statements. executeQuerys binds each argument block and stores every result as a
 * name/ResultSet pair at a fixed index, and getResultSet maps a query name back to that index. A
 * connection given to setConnection is used as is; otherwise one is borrowed from the pool for
 * "dbcencom" in prepare and handed back by closeStatements, which also closes the result sets.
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

public class CENCMB_INIT_SUPPLY_PETITION implements IExecutorMethod
{
    /**
     * Collected error text, reset by closeStatements, openConnections and closeConnections and
     * used as the message of the SQLException they lead to.
     */
    private String strError = null;
    private String strMethodName = null;
    /**
     * Seven argument blocks, each a Vector of Strings, in query order: block 0 holds a company id
     * and a language, blocks 1 to 3 a language, blocks 4 to 6 a supply unit id.
     */
    private Vector vArguments = null;
    /**
     * Null until an execute succeeds; then seven two-element Vectors, each with the query name at
     * index 0 and its ResultSet at index 1.
     */
    private Vector vResultSet = null;
    /**
     * True once a caller supplied the connection; from then on openConnections and
     * closeConnections never touch conndbcencom, so the caller closes it.
     */
    private boolean bSetConnection = false;
    /**
     * One statement per query; prepare replaces each and closeStatements closes and nulls it.
     */
    private PreparedStatement psMen = null;
    private PreparedStatement psScb = null;
    private PreparedStatement psTcb = null;
    private PreparedStatement psFuel = null;
    private PreparedStatement psPetition = null;
    private PreparedStatement psRequest = null;
    private PreparedStatement psUnit = null;
    private Pool refPool = Pool.getInstance();
    /**
     * Either the caller's connection or one borrowed from refPool; null while no pool connection
     * is held.
     */
    private Connection conndbcencom = null;

    public CENCMB_INIT_SUPPLY_PETITION()
    {
    }

    /**
     * Only the method name and argument blocks are kept; user, profile and locale are dropped, so
     * the language must be passed inside the argument blocks.
     */
    public void init( String strMethod, Vector vArgumentValues, long lUserId,
                      String strUserName, long lProfileId,
                      String strLanguage, String strCountry )
    {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    public void setConnection( Connection conn )
    {
        // A null connection is ignored and leaves the current mode as it was.
        if( conn != null )
        {
          // Runs while bSetConnection may still be false, so a pool connection already held is
          // handed back before the caller's one replaces it; once the flag is true this call only
          // swaps the reference.
          closeConnections();
          conndbcencom = conn;
          bSetConnection = true;
        }
    }

    /**
     * One zero per query, in result order, matching the setMaxRows(0) calls in prepare, which JDBC
     * reads as no row limit.
     */
    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(7);
        vMaxNumberOfRecords.add(0,new Integer(0));
        vMaxNumberOfRecords.add(1,new Integer(0));
        vMaxNumberOfRecords.add(2,new Integer(0));
        vMaxNumberOfRecords.add(3,new Integer(0));
        vMaxNumberOfRecords.add(4,new Integer(0));
        vMaxNumberOfRecords.add(5,new Integer(0));
        vMaxNumberOfRecords.add(6,new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Valid only after a successful execute, because vResultSet is null before that; names match
     * exactly and case-sensitively, and any other name gets NameNotFoundException with code 13.
     */
    public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
    {
        // Each index here must stay in step with the index at which executeQuerys stores the same
        // name.
        if( strQueryName.equals("CENCMB_TABLE_MEN_QUERY") )
          return (ResultSet)((Vector)vResultSet.get( 0 )).get(1);
        if( strQueryName.equals("CENCMB_TABLE_SCB_QUERY") )
          return (ResultSet)((Vector)vResultSet.get( 1 )).get(1);
        if( strQueryName.equals("CENCMB_TABLE_TCB_QUERY") )
          return (ResultSet)((Vector)vResultSet.get( 2 )).get(1);
        if( strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY") )
          return (ResultSet)((Vector)vResultSet.get( 3 )).get(1);
        if( strQueryName.equals("CENCMB_GET_SUPPLY_PETITION_QUERY") )
          return (ResultSet)((Vector)vResultSet.get( 4 )).get(1);
        if( strQueryName.equals("CENCMB_GET_SUPPLY_REQUEST_QUERY") )
          return (ResultSet)((Vector)vResultSet.get( 5 )).get(1);
        if( strQueryName.equals("CENCMB_GET_SUPPLY_UNIT_QUERY") )
          return (ResultSet)((Vector)vResultSet.get( 6 )).get(1);
        throw new NameNotFoundException( 13L, strQueryName );
    }

    public boolean execute() throws GcqsQuerySystemException
    {
        // Forward-only result sets are the default browse mode.
        return execute( ResultSet.TYPE_FORWARD_ONLY );
    }

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            // A wrong block count or a failed connection stops the run here before any query
            // executes.
            prepare( nBrowseMode );
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch (SQLException ex)
        {
            // SQL errors from preparing or running are reported with code -1 and the exception's
            // text.
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public boolean execute( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException
    {
        return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
    }

    /**
     * Runs with new arguments: old statements and their result sets are closed first, and a pool
     * connection is given back and borrowed again in prepare.
     */
    public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException
    {
        try
        {
            // A failed close throws SQLException, reported as code -1, before the new name and
            // arguments are stored.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch (SQLException ex)
        {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public Vector getResults()
    {
        // Returns the Vector that getResultSet reads, or null before any successful execute.
        return vResultSet;
    }

    /**
     * Closes each statement in its own try so one failure does not skip the rest, adds each
     * failure's message, code and state to strError, then releases a pool connection.
     */
    public void closeStatements() throws SQLException
    {
        // Starts a fresh message so text from earlier calls does not leak into this exception.
        strError = new String();
        boolean bError = false;
        try
        {
            if( psMen != null )
              psMen.close();
        }
        catch( SQLException sqlex )
        {
            strError = strError +
                           "Msg=" + sqlex.getMessage() +
                          ", Error code=" + sqlex.getErrorCode() +
                          ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // Nulled even if close failed, so a later call does not try it again.
        psMen = null;
        try
        {
            if( psScb != null )
              psScb.close();
        }
        catch( SQLException sqlex )
        {
            strError = strError +
                           "Msg=" + sqlex.getMessage() +
                          ", Error code=" + sqlex.getErrorCode() +
                          ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psScb = null;
        try
        {
            if( psTcb != null )
              psTcb.close();
        }
        catch( SQLException sqlex )
        {
            strError = strError +
                           "Msg=" + sqlex.getMessage() +
                          ", Error code=" + sqlex.getErrorCode() +
                          ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psTcb = null;
        try
        {
            if( psFuel != null )
              psFuel.close();
        }
        catch( SQLException sqlex )
        {
            strError = strError +
                           "Msg=" + sqlex.getMessage() +
                          ", Error code=" + sqlex.getErrorCode() +
                          ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psFuel = null;
        try
        {
            if( psPetition != null )
              psPetition.close();
        }
        catch( SQLException sqlex )
        {
            strError = strError +
                           "Msg=" + sqlex.getMessage() +
                          ", Error code=" + sqlex.getErrorCode() +
                          ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psPetition = null;
        try
        {
            if( psRequest != null )
              psRequest.close();
        }
        catch( SQLException sqlex )
        {
            strError = strError +
                           "Msg=" + sqlex.getMessage() +
                          ", Error code=" + sqlex.getErrorCode() +
                          ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psRequest = null;
        try
        {
            if( psUnit != null )
              psUnit.close();
        }
        catch( SQLException sqlex )
        {
            strError = strError +
                           "Msg=" + sqlex.getMessage() +
                          ", Error code=" + sqlex.getErrorCode() +
                          ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psUnit = null;
        // The || short-circuits: closeConnections runs only when every statement closed, and since
        // it resets strError the exception carries the statement messages when a close failed,
        // otherwise the pool's message.
        if( bError || ( closeConnections() == false ) )
          throw new SQLException( strError );
    }

    /**
     * nBrowseMode becomes the JDBC result-set type of all seven statements, for example
     * ResultSet.TYPE_FORWARD_ONLY from the no-argument execute, always with read-only concurrency.
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
     {
        // Exactly seven blocks, one per query, are required before a connection is taken; six
        // blocks fail with code 6 and nothing is opened.
        if( vArguments.size() != 7 )
            throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
        // With a caller connection this step always passes; on a pool failure strError holds the
        // pool's message.
        if( openConnections() == false )
          throw new SQLException( strError );
        // Three placeholders: company code, then the language twice. The inner CONNECT BY starts
        // at the company's elements and moves to the element whose COD_FUNCIONAL equals the
        // current COD_FUNCIONAL_PADRE, so it yields those elements and all their ancestors.
        // NVL(COD_IDIOMA, ?) = ? with one value bound twice keeps rows in that language plus rows
        // with no language.
        psMen = conndbcencom.prepareStatement("SELECT "
                + "  CENCMB_SUBTIPO_MED_ENT.N_SUBTIPO_COMBUSTIBLE, "
                + "  CENBDT_V_MEN.CODIGO, "
                + "  CENBDT_V_MEN.DESCRIPCION, "
                + "  CENBDT_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE, "
                + "  CENCMB_SUBTIPO_MED_ENT.COD_TIPO_EQ_MEDIDA "
                + "  FROM "
                + "  CENBDT_V_MEN, "
                + "  CENCMB_SUBTIPO_MED_ENT, "
                + "  CENBDT_SUBTIPO_COMBUSTIBLE , "
                + "  ( "
                + "  SELECT "
                + "   ID_SECUENCIAL_ELEMENTOS "
                + "  FROM "
                + "  \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS"
                + "   \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU "
                + "  \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) "
                + "  \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL "
                + "  ) ELEMENTOS "
                + "  WHERE "
                + "  CENCMB_SUBTIPO_MED_ENT.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND "
                + "  CENCMB_SUBTIPO_MED_ENT.COD_MEDIO_ENT=CENBDT_V_MEN.CODIGO "
                + "  AND "
                + "  CENCMB_SUBTIPO_MED_ENT.N_SUBTIPO_COMBUSTIBLE=CENBDT_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE "
                + "  AND "
                + "  NVL(CENBDT_V_MEN.COD_IDIOMA, ? ) = ?"
                ,nBrowseMode,
                ResultSet.CONCUR_READ_ONLY );
        psMen.setMaxRows( 0 );
        // Two placeholders, both the language, with the same NVL rule as the previous query.
        psScb = conndbcencom.prepareStatement("SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE, "
                + "  CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE, "
                + "  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO, "
                + "  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA FROM CENBDT_V_SUBTIPO_COMBUSTIBLE "
                + "  WHERE "
                + "  NVL(COD_IDIOMA, ? ) = ?"
                ,nBrowseMode,
                ResultSet.CONCUR_READ_ONLY );
        psScb.setMaxRows( 0 );
        // Two placeholders, both the language; fuel types are filtered by the same NVL rule.
        psTcb = conndbcencom.prepareStatement("SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE "
                + "  WHERE "
                + "  NVL(COD_IDIOMA, ? ) = ?"
                ,nBrowseMode,
                ResultSet.CONCUR_READ_ONLY );
        psTcb.setMaxRows( 0 );
        // Four placeholders, all the language; subtypes and fuels each pass the NVL rule, and a
        // fuel appears only if its subtype row also passes.
        psFuel = conndbcencom.prepareStatement("SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE, "
                + "  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO, "
                + "  CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE, "
                + "  CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE "
                + "  FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE "
                + "  WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND "
                + "  NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND "
                + "  NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?"
                ,nBrowseMode,
                ResultSet.CONCUR_READ_ONLY );
        psFuel.setMaxRows( 0 );
        // One placeholder, the supply unit number. Rows whose TIPO_SOLICITUD is null are dropped
        // too, since a comparison with null is never true in SQL.
        psPetition = conndbcencom.prepareStatement( "SELECT "
                + "CENCMB_PETICIONES_COMB.N_PETICIONES_COMB , "
                + "CENCMB_PETICIONES_COMB.N_CONTRATO , "
                + "CENCMB_PETICIONES_COMB.COD_PETICION , "
                + "CENCMB_PETICIONES_COMB.COD_ESTADO , "
                + "CENCMB_PETICIONES_COMB.FEC_ALTA , "
                + "CENCMB_PETICIONES_COMB.FEC_INICIO , "
                + "CENCMB_PETICIONES_COMB.FEC_FIN , "
                + "CENCMB_PETICIONES_COMB.FEC_LIMITE_ENVIO , "
                + "CENCMB_PETICIONES_COMB.FEC_CAMBIO_ESTADO , "
                + "CENCMB_PETICIONES_COMB.N_UNIDAD_SUMIN , "
                + "CENCMB_PETICIONES_COMB.OPTIMIST_LOCK , "
                + "CENCMB_PETICIONES_COMB.CANTIDAD_TOTAL , "
                + "CENCMB_PETICIONES_COMB.COD_TERM_EN , "
                + "CENCMB_PETICIONES_COMB.COD_UNIDAD , "
                + "CENCMB_PETICIONES_COMB.COD_PER_RENOV , "
                + "CENCMB_PETICIONES_COMB.FEC_DESDE_RENOV , "
                + "CENCMB_PETICIONES_COMB.FEC_HASTA_RENOV , "
                + "CENCMB_PETICIONES_COMB.NUM_PER_ANT_GEN , "
                + "CENCMB_PETICIONES_COMB.COD_TIPO_PER_ANT_GEN , "
                + "CENCMB_PETICIONES_COMB.RENOVACION , "
                + "CENCMB_PETICIONES_COMB.NUM_PER_RENOV , "
                + "CENCMB_PETICIONES_COMB.COD_PETICION_ORIGEN "
                + "FROM "
                + "CENCMB_PETICIONES_COMB "
                + "WHERE "
                + "CENCMB_PETICIONES_COMB.N_UNIDAD_SUMIN=? "
                + "  AND TIPO_SOLICITUD<>'PRO'"
                ,nBrowseMode,
                ResultSet.CONCUR_READ_ONLY );
        psPetition.setMaxRows( 0 );
        // One placeholder, the supply unit number; the unit joins its request by
        // N_CONT_SOLICITUDES and the request its contract by N_CONTRATOS_COMB, so a unit with no
        // request gives no rows.
        psRequest = conndbcencom.prepareStatement( "SELECT "
                + "CENCMB_CONT_SOLICITUDES.TIPO_SOLICITUD , "
                + "CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES , "
                + "CENCMB_CONT_SOLICITUDES.N_CONTRATOS_COMB , "
                + "CENCMB_CONT_SOLICITUDES.COD_SOLICITUD , "
                + "CENCMB_CONT_SOLICITUDES.TIPO_SOLICITUD , "
                + "CENCMB_CONT_SOLICITUDES.COD_CARACTER_SOLIC , "
                + "CENCMB_CONT_SOLICITUDES.COD_PERIODICIDAD_ENVIO , "
                + "CENCMB_CONT_SOLICITUDES.NUM_PER_INCLUIDOS , "
                + "CENCMB_CONT_SOLICITUDES.COD_TIPO_PER_INC , "
                + "CENCMB_CONT_SOLICITUDES.COD_TIPO_PER_DETALL , "
                + "CENCMB_CONT_SOLICITUDES.NUM_PER_ANTICIPO , "
                + "CENCMB_CONT_SOLICITUDES.COD_TIPO_PER_ANTICIPO , "
                + "CENCMB_CONT_SOLICITUDES.COD_ALMACEN , "
                + "CENCMB_CONT_SOLICITUDES.COMPLETO_SOLICITUDES , "
                + "CENCMB_CONT_SOLICITUDES.OPTIMIST_LOCK , "
                + "CENCMB_CONTRATOS_COMB.COD_MEDIO_ENT , "
                + "CENCMB_CONTRATOS.COD_CONTRATO , "
                + "CENCMB_CONTRATOS.N_SUMIN "
                + "FROM "
                + "CENCMB_CONT_SOLICITUDES , "
                + "CENCMB_CONTRATOS_COMB , "
                + "CENCMB_CONTRATOS , "
                + "CENCMB_UNIDAD_SUMIN "
                + "WHERE "
                + "CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=? "
                + "AND "
                + "CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES=CENCMB_UNIDAD_SUMIN.N_CONT_SOLICITUDES "
                + "AND "
                + "CENCMB_CONT_SOLICITUDES.N_CONTRATOS_COMB=CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB "
                + "AND "
                + "CENCMB_CONTRATOS.N_CONTRATOS=CENCMB_CONTRATOS_COMB.N_CONTRATOS"
                ,nBrowseMode,
                ResultSet.CONCUR_READ_ONLY );
        psRequest.setMaxRows( 0 );
        // One placeholder, the supply unit number. MODIFICA_PUERTO is 0 only when the unit has a
        // fuel contract, that contract has no COD_PUERTO_CARGA and the unit's COD_ESTADO is 'BOR';
        // a unit with no contract, or whose contract has a port, gets 1. REGUL_MERMAS is always
        // the constant 0.
        psUnit = conndbcencom.prepareStatement("SELECT " + 
                "  \t CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN, " + 
                "  \t CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN, " + 
                "  \t CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN, " + 
                "  \t CENCMB_UNIDAD_SUMIN.COD_ESTADO, " +
                "  \t CENCMB_UNIDAD_SUMIN.FEC_ALTA, " + 
                "  \t CENCMB_UNIDAD_SUMIN.OPTIMIST_LOCK, " + 
                "  \t CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN, " + 
                "  \t CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE, " + 
                "  \t CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE, " + 
                "  \t CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE, " + 
                "  \t CENCMB_UNIDAD_SUMIN.OBSERVACIONES, " + 
                "  \t CENCMB_UNIDAD_SUMIN.MERMAS, " + 
                "  \t CENCMB_UNIDAD_SUMIN.HUMEDAD_MERMAS, " + 
                "  \t 0 AS REGUL_MERMAS, " + 
                "  \t CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB, " + 
                "  \t CENCMB_UNIDAD_SUMIN.N_CONT_SOLICITUDES, " + 
                "  \t CENCMB_UNIDAD_SUMIN.COD_NAVIO, " + 
                "  \t CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA, " + 
                "   CENCMB_UNIDAD_SUMIN.DEFINICION_MERMAS, " + 
                "   CENCMB_UNIDAD_SUMIN.VALOR_MAX_MERMAS, " + 
                "   CENCMB_UNIDAD_SUMIN.FEC_INI_PREVISTA_VINCULANTE, " + 
                "   CENCMB_UNIDAD_SUMIN.FEC_FIN_PREVISTA_VINCULANTE, " + 
                "   CENCMB_UNIDAD_SUMIN.CANTIDAD_PREVISTA_VINCULANTE, " + 
                "  \t DECODE(CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB,NULL,1, " + 
                "  \t DECODE((SELECT COD_PUERTO_CARGA FROM CENCMB_CONTRATOS_COMB WHERE CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB),NULL,DECODE(COD_ESTADO,'BOR',0,1),1)) " + 
                "  \t AS MODIFICA_PUERTO, " + 
                "   CENCMB_UNIDAD_SUMIN.COD_MINA, " + 
                "   CENCMB_UNIDAD_SUMIN.TIPO_SALIDA , " + 
                "  CENCMB_UNIDAD_SUMIN.TIPO_US_TRANSITOS, " + 
                "  CENCMB_UNIDAD_SUMIN.FEC_CIERRE_FISICO, " + 
                "  CENCMB_UNIDAD_SUMIN.USO_CANTIDAD_MERMAS, " + 
                "  CENCMB_UNIDAD_SUMIN.TIPO_ENTRADA " + 
                "  FROM CENCMB_UNIDAD_SUMIN " + 
                "  WHERE " + 
                "  \t CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=?"
                ,nBrowseMode,
                ResultSet.CONCUR_READ_ONLY );
        psUnit.setMaxRows( 0 );
    }

    /**
     * Borrows only when no caller connection is set and none is already held, so repeated calls
     * reuse one pool connection.
     */
    private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String();
        if( bSetConnection == false )
        {
          try
          {
            if( conndbcencom == null )
              conndbcencom = refPool.getConnection( "dbcencom", "CENCMB_INIT_SUPPLY_PETITION" );
          }
          catch( Exception excp )
          {
            strError = strError + "Msg=" + excp.getMessage() + "\r\n";
            // Pool errors of any type are turned into a false result and a message, not thrown.
            bOk = false;
          }
        }
        return bOk;
    }

    /**
     * Hands a pool connection back; with a caller connection nothing happens and the result is
     * true.
     */
    private boolean closeConnections()
    {
        boolean bOk = true;
        strError = new String();
        if( bSetConnection == false )
        {
          try
          {
            if( conndbcencom != null )
              refPool.freeConnection( "dbcencom", "CENCMB_INIT_SUPPLY_PETITION", conndbcencom );
          }
          catch( Exception excp )
          {
            strError = strError + "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
          }
          // Cleared even when freeing failed, so the next openConnections borrows a new one.
          conndbcencom = null;
        }
        return bOk;
    }

    /**
     * Binds and runs the queries in index order 0 to 6, checking each block's size just before its
     * query, so a bad block 4 fails after queries 0 to 3 have already run.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try
        {
            // Filled locally and put in vResultSet only after all seven queries run, so a failure
            // leaves vResultSet as it was.
            Vector vResultSetAux = new Vector(7);
            Vector vMenArgs = (Vector)vArguments.get(0);
            // Block 0 needs exactly two values, company id then language; every other block needs
            // exactly one.
            if( vMenArgs.size() != 2 )
                throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
            // Numeric ids arrive as strings and go through Double, so "1500" and "1500.0" both
            // bind 1500, "1500.9" binds 1500 after truncation, and a non-number throws
            // NumberFormatException, reported as code -2.
            psMen.setLong(1, new Double((String)vMenArgs.get(0)).longValue());
            // The language fills both NVL placeholders: the default used for a null language and
            // the value it is compared with.
            psMen.setString(2, (String)vMenArgs.get(1));
            psMen.setString(3, (String)vMenArgs.get(1));
            Vector vMenResultSet = new Vector(2);
            vMenResultSet.add( 0, "CENCMB_TABLE_MEN_QUERY" );
            vMenResultSet.add( 1, psMen.executeQuery() );
            vResultSetAux.add( 0, vMenResultSet );
            Vector vScbArgs = (Vector)vArguments.get(1);
            if( vScbArgs.size() != 1 )
                throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
            psScb.setString(1, (String)vScbArgs.get(0));
            psScb.setString(2, (String)vScbArgs.get(0));
            Vector vScbResultSet = new Vector(2);
            vScbResultSet.add( 0, "CENCMB_TABLE_SCB_QUERY" );
            vScbResultSet.add( 1, psScb.executeQuery() );
            vResultSetAux.add( 1, vScbResultSet );
            Vector vTcbArgs = (Vector)vArguments.get(2);
            if( vTcbArgs.size() != 1 )
                throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
            psTcb.setString(1, (String)vTcbArgs.get(0));
            psTcb.setString(2, (String)vTcbArgs.get(0));
            Vector vTcbResultSet = new Vector(2);
            vTcbResultSet.add( 0, "CENCMB_TABLE_TCB_QUERY" );
            vTcbResultSet.add( 1, psTcb.executeQuery() );
            vResultSetAux.add( 2, vTcbResultSet );
            Vector vFuelArgs = (Vector)vArguments.get(3);
            if( vFuelArgs.size() != 1 )
                throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
            // The one language value fills all four placeholders of the fuel query.
            psFuel.setString(1, (String)vFuelArgs.get(0));
            psFuel.setString(2, (String)vFuelArgs.get(0));
            psFuel.setString(3, (String)vFuelArgs.get(0));
            psFuel.setString(4, (String)vFuelArgs.get(0));
            Vector vFuelResultSet = new Vector(2);
            vFuelResultSet.add( 0, "CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY" );
            vFuelResultSet.add( 1, psFuel.executeQuery() );
            vResultSetAux.add( 3, vFuelResultSet );
            Vector vPetitionArgs = (Vector)vArguments.get(4);
            if( vPetitionArgs.size() != 1 )
                throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
            psPetition.setLong(1, new Double((String)vPetitionArgs.get(0)).longValue());
            Vector vPetitionResultSet = new Vector(2);
            vPetitionResultSet.add( 0, "CENCMB_GET_SUPPLY_PETITION_QUERY" );
            vPetitionResultSet.add( 1, psPetition.executeQuery() );
            vResultSetAux.add( 4, vPetitionResultSet );
            Vector vRequestArgs = (Vector)vArguments.get(5);
            if( vRequestArgs.size() != 1 )
                throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
            psRequest.setLong(1, new Double((String)vRequestArgs.get(0)).longValue());
            Vector vRequestResultSet = new Vector(2);
            vRequestResultSet.add( 0, "CENCMB_GET_SUPPLY_REQUEST_QUERY" );
            vRequestResultSet.add( 1, psRequest.executeQuery() );
            vResultSetAux.add( 5, vRequestResultSet );
            Vector vUnitArgs = (Vector)vArguments.get(6);
            if( vUnitArgs.size() != 1 )
                throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
            psUnit.setLong(1, new Double((String)vUnitArgs.get(0)).longValue());
            Vector vUnitResultSet = new Vector(2);
            vUnitResultSet.add( 0, "CENCMB_GET_SUPPLY_UNIT_QUERY" );
            vUnitResultSet.add( 1, psUnit.executeQuery() );
            vResultSetAux.add( 6, vUnitResultSet );
            vResultSet = vResultSetAux;
        }
        catch (SQLException sqlex)
        {
            // SQL errors from binding or executing become code -1 with the exception text.
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch (Exception ex)
        {
            // Anything else, such as a NumberFormatException or a ClassCastException from a
            // non-String argument, becomes code -2.
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
        return true;
    }
}
