/*
 * Runs one fixed, parameterised Oracle search over maintenance actions and hands back its open
 * ResultSet through the IExecutorMethod contract. Arguments arrive through init or through the
 * execute overloads that take them. prepare gets a connection, builds the SQL with the user's
 * language spliced in and prepares it. executeQuerys then binds all 92 parameters from the
 * argument strings and runs the query, storing a one-entry vector that pairs the query name with
 * its ResultSet for getResults and getResultSet. Connections come from the shared pool unless
 * setConnection supplied one, and closeStatements releases the statement and any pooled
 * connection.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_BDI_Advanced_Maintenance_ActionQuery implements IExecutorMethod
{
   /**
    * Error text built by openConnections, closeConnections and closeStatements; each resets it to
    * empty first, and it becomes the message of the SQLException those failures lead to.
    */
   private String              strError          = null;
   private String              strMethodName     = null;
   /**
    * Argument blocks, one Vector of Strings per query; prepare requires exactly one block, and
    * executeQuerys requires that block to hold exactly 92 entries.
    */
   private Vector              vArguments        = null;
   /**
    * Null until the first successful query; afterwards a one-element Vector whose element is a
    * two-element Vector of query name and ResultSet.
    */
   private Vector              vResultSet        = null;
   /**
    * True once setConnection has supplied a connection; that connection then belongs to the
    * caller, so openConnections and closeConnections neither take it from nor return it to the
    * pool.
    */
   private boolean             bSetConnection    = false;
   private String              strLanguageUser   = null;
   private PreparedStatement   statement         = null;

   private Pool refPool = Pool.getInstance();
   /**
    * Either the caller's connection or one borrowed from the pool under the name dbcenman; null
    * while no pooled connection is held.
    */
   private Connection conndbcenman = null;

   /**
    * Stores call state only; no connection is opened here. strLanguage must be non-null because it
    * is upper-cased at once, and that value later replaces the LAN_i18N markers in the SQL. The
    * user, profile and country arguments are not kept.
    */
   public void init( String strMethod,
                     Vector vArgumentValues,
                     long lUserId,
                     String strUserName,
                     long lProfileId,
                     String strLanguage,
                     String strCountry )
   {
      strMethodName   = strMethod;
      strLanguageUser = strLanguage.toUpperCase();
      vArguments      = vArgumentValues;
   }

   /**
    * A null connection is ignored. Otherwise any pooled connection still held is freed first,
    * while bSetConnection is still false, so it returns to the pool before being overwritten; from
    * then on the given connection is used as is and never freed by this class.
    */
   public void setConnection( Connection conn )
   {
      if ( conn != null )
      {
         closeConnections();
         conndbcenman    = conn;
         bSetConnection  = true;
      }
   }

   /**
    * The single entry is 0; prepare likewise calls setMaxRows(0), which in JDBC means no row
    * limit.
    */
   public Vector getMaxNumberOfRecords()
   {
      Vector vMaxNumberOfRecords = new Vector(1);
      vMaxNumberOfRecords.add( 0, new Integer( 0 ) );
      return vMaxNumberOfRecords;
   }

   /**
    * Only the exact, case-sensitive name stored by executeQuerys is accepted; any other name
    * raises NameNotFoundException with code 13. It unwraps entry 1 of the first inner vector, so a
    * successful execute must come first, and every call returns the same open ResultSet.
    */
   public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
   {
      if ( strQueryName.equals( "CENMAN_EM_BDI_ADVANCED_MAINTENANCE_ACTIONQUERY" ) )
         return (ResultSet) ( (Vector)( vResultSet.get( 0 ) ) ).get( 1 );
      else
         throw new NameNotFoundException( 13, strQueryName );
   }

   /**
    * Uses a forward-only cursor. Unlike the overload that takes a method name, it does not call
    * closeStatements first, so it reuses the arguments and connection already held.
    */
   public boolean execute() throws GcqsQuerySystemException
   {
      return execute( ResultSet.TYPE_FORWARD_ONLY );
   }

   /**
    * nBrowseMode becomes the ResultSet type given to prepareStatement, e.g.
    * ResultSet.TYPE_SCROLL_INSENSITIVE for a scrollable result. SQL errors are wrapped with code
    * -1, while argument-count errors keep their own codes 6 and 1.
    */
   public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException
   {
      try
      {
         prepare( nBrowseMode );
         return executeQuerys();
      }
      catch( GcqsQuerySystemException ex )
      {
         throw ex;
      }
      catch( SQLException ex )
      {
         throw new GcqsQuerySystemException(-1,ex.toString());
      }
   }

   public boolean execute(String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException
   {
      return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
   }

   /**
    * closeStatements runs before the new arguments are stored, so the previous statement is closed
    * and a pooled connection is returned before prepare borrows one again; if that close fails,
    * the error is wrapped with code -1 and the new arguments are never stored.
    */
   public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException
   {
      try
      {
         closeStatements();
         strMethodName = strMethod;
         vArguments    = vArgumentsParam;
         prepare( nBrowseMode );
         return executeQuerys();
      }
      catch( GcqsQuerySystemException ex )
      {
         throw ex;
      }
      catch( SQLException ex )
      {
         throw new GcqsQuerySystemException(-1,ex.toString());
      }
   }

   /**
    * Returns the field itself; null before the first successful query.
    */
   public Vector getResults()
   {
      return vResultSet;
   }

   /**
    * The statement reference is cleared even when close fails. Because the check uses ||,
    * closeConnections runs only when the statement closed without error; either failure ends in an
    * SQLException carrying strError.
    */
   public void closeStatements() throws SQLException
   {
      strError  = new String();
      boolean bError = false;
      try
      {
         if ( statement != null )
            statement.close();
      }
      catch ( SQLException sqlex )
      {
         // Keeps the driver message, vendor error code and SQL state for the exception thrown
         // below.
         strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      statement   = null;
      if ( bError || !closeConnections() )
         throw new SQLException( strError );
   }

   private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
   {
      // Exactly one argument block is accepted because a single query runs; any other count fails
      // with code 6 before a connection is taken.
      if (vArguments.size()!=1)
         throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
      // Stops before any SQL is built when no connection could be obtained, passing on the pool's
      // error text.
      if ( !openConnections() )
         throw new SQLException( strError );
      // Oracle SQL with 92 positional parameters, bound in order by executeQuerys. PLANTA walks up
      // the element tree from ID_PLANTA (PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL) and keeps the
      // ancestor whose type matches parameter 1; 2–5 are strings emitted into FLG_GEN for each
      // generation flag equal to 1; 6–7 pick the CODIGO source; 8 is the document type. Filters
      // mostly read (condition OR 0 = flag), so a flag of 0 turns the clause off: binding "MA%"
      // and 1 to parameters 9 and 10 keeps codes starting with MA, while 0 for parameter 10
      // ignores the pattern.
      String sQueryToken0 = 
      "SELECT DISTINCT   C_E_A_M.ID_PLANTA ,  " +
      "  ( SELECT NOM_FUNCIONAL   " + 
      "\t FROM CENBDE_V_ELEMENTOS   " +
      "\t WHERE COD_TIPO_ELEMENTO = ( SELECT CENBDT_V_REF_COD_PARAM.CODIGO   " +
      "\t \t\t\t FROM CENBDT_V_REF_COD_PARAM   " +
      "\t\t\t\t WHERE CENBDT_V_REF_COD_PARAM.COD_CLAVE = ? )    AND   " +
      "\t ID_SECUENCIAL_ELEMENTOS IN   " +
      "\t\t ( SELECT ID_SECUENCIAL_ELEMENTOS   " + 
      "\t\tFROM CENBDE_V_ELEMENTOS   " +
      "\t\tSTART WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = C_E_A_M.ID_PLANTA   " +
      "\t\tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL ) )" +
      " AS PLANTA ,   " + 
      "C_E_A_M.ID_ACCION_MTO ,   " +
      "C_E_A_M.COD_ACCION_MTO ,   " +
      "C_E_A_M.NUM_TAREA ,   " +
      "C_E_A_M.DES_TRABAJO ,   " +
      "C_E_A_M.ID_SECUENCIAL_ELEMENTOS ,   " +
      "C_E_A_M.ID_SECUENCIAL_INVENTARIO ,   " +
      "C_E_A_M.FLG_FISICO_FUNC ,   " +
      "C_E_A_M.OPTIMIST_LOCK ,   " +
      "(SELECT CENBDT_TRASLATE_TEXT(CENBDT_V_EM_SERVICIOS.DESCRIPCION, 'LAN_i18N') AS DESCRIPCION FROM   CENBDT_V_EM_SERVICIOS WHERE CODIGO = C_E_A_M.COD_SERV_EJEC AND ROWNUM = 1) AS DES_SERVICIOS,   " +
      "CENBDT_TRASLATE_VIEWID('M0C', 'DES', C_E_A_M.COD_CONDIC_OP , 'LAN_i18N') AS DES_COND_OP ,   " +
      "C_E_A_M.FEC_PROXIMA_GEN ,   " +
      "LTRIM ( DECODE ( C_E_A_M.FLG_GEN_PERIOD , 1 , ? , '' ) ||   " +
      "DECODE ( C_E_A_M.FLG_GEN_MEDIDA , 1 , ? , '' ) ||   " +
      "DECODE ( C_E_A_M.FLG_GEN_CONTAD , 1 , ? , '' ) ||   " +
      "DECODE ( C_E_A_M.FLG_GEN_CASO , 1 , ? , '' ) ) AS FLG_GEN ,   " +
      "CENMAN_EM_AC_MTO_GRUPO_RELAC.COD_GRUPO_RELAC AS COD_GRUPO_REL ,   " +
      "CENMAN_EM_ORDEN_TRABAJO.NUM_OT ,   " +
      "CENBDT_V_EM_AC_MTO_CASO.DESCRIPCION AS DES_CASO ,   " +
      "NVL ( DECODE ( C_E_A_M.FLG_FISICO_FUNC , " +
      			"? , CENBDE_V_ELEMENTOS.COD_FUNCIONAL , " +
      			"? , CENBDE_V_INVENTARIO.COD_INVENTARIO ) , " +
      			"CENMAN_INV_AGRUPACION.COD_AGRUPACION ) " +
      			"AS CODIGO ,   " +
      "DECODE ( CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO , "+
      			"? , CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO , NULL ) AS COD_DOCUMENTO ,   " +
      "C_E_A_M.COD_ESTADO ,   " +
      "CENMAN_EM_CONDICION_GEN.FLG_GEN_AUTO ,   " +
      "C_E_A_M.FLG_GEN_PERIOD ,   " +
      "C_E_A_M.TIPO_ACTUALIZ ,   " +
      "C_E_A_M.COD_SERV_EJEC ,   " +
      "C_E_A_M.NUM_VERSION   " +
      "FROM   " +
      "CENMAN_EM_ACCION_MANTENIMIENTO C_E_A_M ,   " +
      "CENBDT_V_EM_SERVICIOS ,   " +
      "CENBDT_V_EM_CONDICION_OP ,   " +
      "CENBDT_V_EM_AC_MTO_CASO ,   " +
      "CENMAN_EM_AC_MTO_GEN_CASO ,   " +
      "CENMAN_INV_AGRUPACION ,   " +
      "CENMAN_EM_ORDEN_TRABAJO ,   " +
      "CENMAN_EM_AC_MTO_DOC_INT ,   " +
      "CENMAN_EM_DOCUMENTO_INT ,   "+
      "CENBDE_V_ELEMENTOS ,   "+
      "CENBDE_V_INVENTARIO ,   " +
      "CENMAN_EM_AC_MTO_GRUPO_RELAC ,   " +
      "CENMAN_EM_CONDICION_GEN   " +
      "WHERE    ( CENBDT_V_EM_SERVICIOS.CODIGO ( + ) = C_E_A_M.COD_SERV_EJEC ) AND " +
      "   ( CENBDT_V_EM_CONDICION_OP.CODIGO = C_E_A_M.COD_CONDIC_OP ) AND " +
      "   ( CENMAN_EM_AC_MTO_GEN_CASO.ID_ACCION_MTO ( + ) = C_E_A_M.ID_ACCION_MTO ) AND " +
      "   ( CENMAN_EM_CONDICION_GEN.ID_CONDIC_GEN ( + ) = C_E_A_M.ID_CONDIC_GEN ) AND " +
      "   ( CENBDT_V_EM_AC_MTO_CASO.CODIGO ( + ) = CENMAN_EM_AC_MTO_GEN_CASO.COD_CASO ) AND " +
      "   ( C_E_A_M.ID_GRUPO_RELAC = CENMAN_EM_AC_MTO_GRUPO_RELAC.ID_GRUPO_RELAC ( + ) ) AND " +
      "   ( CENMAN_INV_AGRUPACION.ID_AGRUPACION ( + ) = C_E_A_M.ID_AGRUPACION ) AND " +
      "   ( CENMAN_EM_ORDEN_TRABAJO.ID_OT ( + ) = C_E_A_M.ID_OT_CURSO ) AND " +
      "   ( CENMAN_EM_AC_MTO_DOC_INT.ID_ACCION_MTO ( + ) = C_E_A_M.ID_ACCION_MTO ) AND " +
      "   ( CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO ( + ) = CENMAN_EM_AC_MTO_DOC_INT.ID_DOCUMENTO ) AND " +
      "   ( CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ( + ) = C_E_A_M.ID_SECUENCIAL_ELEMENTOS ) AND " +   
      "   ( CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ( + ) = C_E_A_M.ID_SECUENCIAL_INVENTARIO ) AND " + 
      "   ( C_E_A_M.COD_ACCION_MTO LIKE ? " +
      		   "OR 0 = ? ) AND " +
      "   ( C_E_A_M.NUM_TAREA = ( ? ) OR 0 = ? ) AND " +
      "   ( UPPER ( C_E_A_M.DES_TRABAJO ) LIKE ( UPPER ( ? ) ) OR 0 = ? ) AND " +
      "   ( C_E_A_M.ID_AGRUPACION = ( ? ) OR 0 = ? ) AND " +
      "   ( C_E_A_M.ID_RESPONSABLE = ( ? ) OR 0 = ? ) AND " +
      "   ( C_E_A_M.ID_PEDIDO = ( ? ) OR 0 = ? ) AND " +
      "   ( C_E_A_M.COD_CONTRATISTA = ? OR 0 = ? ) AND " +
      "   ( C_E_A_M.COD_GRUPO_TEC = ? OR 0 = ? ) AND " +
      "   ( C_E_A_M.COD_PRIORIDAD = ? OR 0 = ? ) AND " +
      "   ( CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO LIKE ? " +
               "OR 0 = ? ) AND " +
      "   ( CENMAN_EM_AC_MTO_GEN_CASO.COD_CASO LIKE ? " +
                "OR 0 = ? ) AND " +
      "   ( C_E_A_M.ID_CONDIC_GEN = ? OR 0 = ? ) AND " +
      "   ( C_E_A_M.COD_EQUIPO_TBJO = ? OR 0 = ? ) AND " +
      "   ( C_E_A_M.ID_GRUPO_RELAC = ? OR 0 = ? ) AND " +
      "   ( " +
      "( ( C_E_A_M.FLG_GEN_PERIOD =1 AND 1= ? ) ) OR " +
      "   ( ( C_E_A_M.FLG_GEN_MEDIDA =1 AND 1= ? ) ) OR " +
      "   ( ( C_E_A_M.FLG_GEN_CONTAD =1 AND 1= ? ) ) OR " +
      "   ( ( C_E_A_M.FLG_GEN_CASO =1 AND 1= ? ) ) OR " +
      "   ( 0 = ? ) " +
      ") AND " +
      "   ( " +
      "( C_E_A_M.COD_ESTADO = ? ) OR " +
      "   ( C_E_A_M.COD_ESTADO = ? ) OR " +
      "   ( C_E_A_M.COD_ESTADO = ? ) OR " +
      "   ( 0 = ? ) " +
      ") AND " +
      "   ( " +
      "( C_E_A_M.COD_CONDIC_OP = ? ) OR " +
      "   ( C_E_A_M.COD_CONDIC_OP = ? ) OR " +
      "   ( C_E_A_M.COD_CONDIC_OP = ? ) OR " +
      "   ( C_E_A_M.COD_CONDIC_OP = ? ) OR " +
      "   ( C_E_A_M.COD_CONDIC_OP = ? ) OR " +
      "   ( 0 = ? ) " +
      ") AND " +
      "   ( " +
      "( C_E_A_M.ID_TIPO_TBJO = ? ) OR " +
      "   ( C_E_A_M.ID_TIPO_TBJO = ? ) OR " +
      "   ( C_E_A_M.ID_TIPO_TBJO = ? ) OR " +
      "   ( C_E_A_M.ID_TIPO_TBJO = ? ) OR " +
      "   ( C_E_A_M.ID_TIPO_TBJO = ? ) OR " +
      "   ( 0 = ? ) " +
      ") AND " +
      "   ( " +
      "( C_E_A_M.COD_SERV_EJEC = ? ) OR " +
      "   ( C_E_A_M.COD_SERV_EJEC = ? ) OR ";
      // Parameters 60–92. Date ranges use BETWEEN, so both bounds are included. In the
      // functional-code group AND binds tighter than OR, so it reads (tree match on 79–81 or flag
      // 82 zero, AND code match 83 or flag 84 zero) OR grouping match on 85–87 OR flag 88 zero.
      // These subqueries walk down the tree (PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE), matching
      // the start element and its descendants. The scope on roots 89 and 90 has no off flag, so
      // every run limits results to actions under that element or to groupings holding one of its
      // elements.
      sQueryToken0 = sQueryToken0 + 
      "   ( \t C_E_A_M.COD_SERV_EJEC = ? ) OR " + 
      "   ( C_E_A_M.COD_SERV_EJEC = ? ) OR " +
      "   ( C_E_A_M.COD_SERV_EJEC = ? ) OR " +
      "   ( 0 = ? ) " +
      ") AND " +
      "   ( ( C_E_A_M.FEC_PROXIMA_GEN BETWEEN ( ? ) AND " +
      "   ( ? ) ) OR 0 = ? ) AND " +
      "   ( ( C_E_A_M.FEC_LIMITE_GEN BETWEEN ( ? ) AND " +
      "   ( ? ) ) OR 0 = ? ) AND " +
      "   ( ( C_E_A_M.NUM_TAREA=0 AND C_E_A_M.ID_GRUPO_RELAC IS NOT NULL ) " +
       		"  OR 0 = ? ) AND " +
      "   ( " +
      "( 0 = ? ) OR " +
      "   ( C_E_A_M.ID_ACCION_MTO IN ( SELECT DISTINCT CENMAN_EM_AC_MTO_COMPRENDIDAS.ID_ACCION_MTO FROM CENMAN_EM_AC_MTO_COMPRENDIDAS ) ) OR " +
      "   ( C_E_A_M.ID_ACCION_MTO IN ( SELECT DISTINCT CENMAN_EM_AC_MTO_COMPRENDIDAS.ID_ACCION_COMP FROM CENMAN_EM_AC_MTO_COMPRENDIDAS ) ) " +
      ") AND " +
      "   ( C_E_A_M.FLG_ASOCIADAS <>0 OR 0=? ) " +
      "   AND " +
      "   ( " +
      "( C_E_A_M.NUM_TAREA = 0 AND C_E_A_M.ID_GRUPO_RELAC IS NULL AND C_E_A_M.FLG_ASOCIADAS = 0 AND " +
      "   ( C_E_A_M.ID_ACCION_MTO NOT IN ( SELECT DISTINCT CENMAN_EM_AC_MTO_COMPRENDIDAS.ID_ACCION_MTO FROM CENMAN_EM_AC_MTO_COMPRENDIDAS ) ) AND " +
      "   ( C_E_A_M.ID_ACCION_MTO NOT IN ( SELECT DISTINCT CENMAN_EM_AC_MTO_COMPRENDIDAS.ID_ACCION_COMP FROM CENMAN_EM_AC_MTO_COMPRENDIDAS ) ) " +
      "   ) OR 0=? ) AND " +
      "   ( " +
      "   ( CENBDE_V_INVENTARIO.COD_INVENTARIO LIKE ? ) OR " +
      "   ( C_E_A_M.ID_AGRUPACION IN ( ( SELECT DISTINCT CENMAN_INV_AGRUP_INVENTARIO.ID_AGRUPACION FROM CENMAN_EM_ACCION_MANTENIMIENTO , CENBDE_V_INVENTARIO , CENMAN_INV_AGRUP_INVENTARIO WHERE " +
      "   ( ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_INVENTARIO = CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_INVENTARIO ) AND " +
      "   ( CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ) AND " +
      "   ( CENBDE_V_INVENTARIO.COD_INVENTARIO LIKE ? ) ) ) ) ) OR " +
      "   ( C_E_A_M.ID_AGRUPACION IN ( ( SELECT DISTINCT CENMAN_INV_AGRUPACION.ID_AGRUPACION FROM CENMAN_INV_AGRUPACION , CENMAN_EM_ACCION_MANTENIMIENTO WHERE " +
      "   ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_INVENTARIO = CENMAN_INV_AGRUPACION.ID_SECUENCIAL_INVENTARIO ) AND " +
      "   ( CENMAN_INV_AGRUPACION.ID_SECUENCIAL_INVENTARIO = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ) AND " +
      "   ( CENBDE_V_INVENTARIO.COD_INVENTARIO LIKE ? ) ) ) ) OR " +
      "   ( C_E_A_M.ID_AGRUPACION = ? ) OR " +
      "   ( 0 = ? ) " +
      ") AND " +

      "   ( " +
      "( " +
      "( C_E_A_M.ID_SECUENCIAL_ELEMENTOS IN ( SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS START WITH COD_FUNCIONAL LIKE ? CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) ) OR " +
      "   ( C_E_A_M.ID_AGRUPACION IN ( ( SELECT DISTINCT CENMAN_INV_AGRUP_INVENTARIO.ID_AGRUPACION FROM CENMAN_EM_ACCION_MANTENIMIENTO , CENMAN_INV_AGRUP_INVENTARIO WHERE " +
      "   ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_ELEMENTOS ) AND " +
      "   ( CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_ELEMENTOS IN ( SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS START WITH COD_FUNCIONAL LIKE ? CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) ) ) ) ) OR " +
      "   ( C_E_A_M.ID_AGRUPACION IN ( ( SELECT DISTINCT CENMAN_INV_AGRUPACION.ID_AGRUPACION FROM CENMAN_INV_AGRUPACION WHERE " +
      "   ( CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS IN ( SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS START WITH COD_FUNCIONAL LIKE ? CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) ) ) ) ) OR " +
      "   ( 0= ? ) ) AND " +

      "   ( ( CENBDE_V_ELEMENTOS.COD_FUNCIONAL LIKE ? ) OR " +
      "   ( 0= ? ) ) OR " +

      "   ( ( C_E_A_M.ID_AGRUPACION IN ( ( SELECT DISTINCT CENMAN_INV_AGRUP_INVENTARIO.ID_AGRUPACION FROM CENMAN_EM_ACCION_MANTENIMIENTO , CENBDE_V_ELEMENTOS , CENMAN_INV_AGRUP_INVENTARIO WHERE " +
      "   ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_ELEMENTOS ) AND " +
      "   ( CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) AND " +
      "   ( CENBDE_V_ELEMENTOS.COD_FUNCIONAL LIKE ? ) ) ) ) OR " +
      "   ( C_E_A_M.ID_AGRUPACION IN ( ( SELECT DISTINCT CENMAN_INV_AGRUPACION.ID_AGRUPACION FROM CENMAN_INV_AGRUPACION , CENBDE_V_ELEMENTOS , CENMAN_EM_ACCION_MANTENIMIENTO WHERE " +
      "   ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS ) AND " +
      "   ( CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) AND " +
      "   ( CENBDE_V_ELEMENTOS.COD_FUNCIONAL LIKE ? ) ) ) ) OR " +
      		  "( C_E_A_M.ID_AGRUPACION = ? ) ) OR " +

      		  "   ( 0 = ? ) ) AND " +

      "   ( C_E_A_M.ID_SECUENCIAL_ELEMENTOS IN " +
      "( SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS " +
      		"FROM CENBDE_V_ELEMENTOS  " +
      		" START WITH ID_SECUENCIAL_ELEMENTOS = ? " +
      		"CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) " +
      		"  OR C_E_A_M.ID_AGRUPACION IN (  " +
      " SELECT DISTINCT ID_AGRUPACION " +
      		"FROM CENMAN_INV_AGRUP_INVENTARIO " +
      		"WHERE ID_SECUENCIAL_ELEMENTOS IN ( SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS " +
      		"FROM CENBDE_V_ELEMENTOS  " +
      		" START WITH ID_SECUENCIAL_ELEMENTOS = ? " +
      		"CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) ) ) " +
      		"AND  " +
      		                       
      " ( C_E_A_M.NUM_VERSION = ? OR 0=? ) " +        
      "  ORDER BY C_E_A_M.COD_ACCION_MTO , C_E_A_M.NUM_TAREA";

      // Every LAN_i18N marker sits inside a quoted argument of a translation function, so for a
      // language of es the literal 'LAN_i18N' becomes 'ES'.
      sQueryToken0 = replaceLanguage( sQueryToken0, "LAN_i18N", strLanguageUser );
      // Read-only, with the caller's browse mode as result type; no parameter is bound yet,
      // executeQuerys does that.
      statement = conndbcenman.prepareStatement( sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
      // In JDBC a limit of zero means no row limit.
      statement.setMaxRows( 0 );     
   }
   
   /**
    * Literal, non-regex replacement of every occurrence, scanning left to right: replacing
    * LAN_i18N with FR in "a LAN_i18N b LAN_i18N" gives "a FR b FR". The empty-pattern guard is
    * needed because indexOf of an empty string returns startIdx itself, and startIdx would then
    * never advance.
    */
   public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
	     if (aOldPattern.equals("")) {
	         return aInput;
	       }
	     StringBuffer result = new StringBuffer();
	     int startIdx = 0;
	     int idxOld = 0;
	     while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
	         result.append( aInput.substring(startIdx, idxOld) );
	         result.append( aNewPattern );
	         // Skipping past the whole match means text just inserted is never scanned again, even
	         // if it contains the pattern.
	         startIdx = idxOld + aOldPattern.length();
	       }
	     // Appends the tail after the last match, or the whole input when nothing matched.
	     result.append( aInput.substring(startIdx) );
	     return result.toString();
   }

   /**
    * Borrows from the pool only when no caller connection was supplied and none is held. Failure
    * is reported through false and strError rather than an exception; prepare turns false into an
    * SQLException.
    */
   private boolean openConnections()
   {
      boolean bOk = true;
      strError  = new String();
      if ( !bSetConnection )
      {
         try
         {
            if ( conndbcenman == null )
               conndbcenman = refPool.getConnection( "dbcenman", "CENMAN_EM_BDI_Advanced_Maintenance_ActionQuery" );
         }
         catch( Exception excp )
         {
            strError = strError + "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
      }
      return bOk;
   }

   /**
    * Frees only a pooled connection; a caller-supplied one is left open and kept. The pooled
    * reference is cleared even when freeing fails, so the next openConnections borrows a new one.
    */
   private boolean closeConnections()
   {
      boolean bOk = true;
      strError  = new String();

      if ( !bSetConnection )
      {
         try
         {
            if ( conndbcenman != null )
               refPool.freeConnection( "dbcenman", "CENMAN_EM_BDI_Advanced_Maintenance_ActionQuery", conndbcenman );
         }
         catch( Exception excp )
         {
            strError = strError + "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
         conndbcenman = null;
      }
      return bOk;
   }


   /**
    * Binds the single block's 92 strings to parameters 1–92, argument i going to parameter i+1.
    * Text slots are bound unchanged; numeric slots go through Double and longValue, so "12.7"
    * binds 12 and "-3.9" binds -3; date slots are converted by DateConverse.stringToDate and bound
    * as java.sql.Date.
    */
   private boolean executeQuerys() throws GcqsQuerySystemException
   {
      try
      {
         Vector vResultSetAux = new Vector(1);
         Vector vQueryArgument = null;
         vQueryArgument = (Vector)vArguments.get(0);

         // This count must equal the placeholders in prepare's SQL; adding a filter means changing
         // the SQL, this count and the bindings together.
         if ( vQueryArgument.size() != 92 )
            throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );

         statement.setString(1,(String)vQueryArgument.get(0));
         statement.setString(2,(String)vQueryArgument.get(1));
         statement.setString(3,(String)vQueryArgument.get(2));
         statement.setString(4,(String)vQueryArgument.get(3));
         statement.setString(5,(String)vQueryArgument.get(4));
         statement.setString(6,(String)vQueryArgument.get(5));
         statement.setString(7,(String)vQueryArgument.get(6));
         statement.setString(8,(String)vQueryArgument.get(7));
         statement.setString(9,(String)vQueryArgument.get(8));
         statement.setLong(10,(new Double((String)vQueryArgument.get(9))).longValue());
         statement.setLong(11,(new Double((String)vQueryArgument.get(10))).longValue());
         statement.setLong(12,(new Double((String)vQueryArgument.get(11))).longValue());
         statement.setString(13,(String)vQueryArgument.get(12));
         statement.setLong(14,(new Double((String)vQueryArgument.get(13))).longValue());
         statement.setLong(15,(new Double((String)vQueryArgument.get(14))).longValue());
         statement.setLong(16,(new Double((String)vQueryArgument.get(15))).longValue());
         statement.setLong(17,(new Double((String)vQueryArgument.get(16))).longValue());
         statement.setLong(18,(new Double((String)vQueryArgument.get(17))).longValue());
         statement.setLong(19,(new Double((String)vQueryArgument.get(18))).longValue());
         statement.setLong(20,(new Double((String)vQueryArgument.get(19))).longValue());
         statement.setString(21,(String)vQueryArgument.get(20));
         statement.setLong(22,(new Double((String)vQueryArgument.get(21))).longValue());
         statement.setString(23,(String)vQueryArgument.get(22));
         statement.setLong(24,(new Double((String)vQueryArgument.get(23))).longValue());
         statement.setString(25,(String)vQueryArgument.get(24));
         statement.setLong(26,(new Double((String)vQueryArgument.get(25))).longValue());
         statement.setString(27,(String)vQueryArgument.get(26));
         statement.setLong(28,(new Double((String)vQueryArgument.get(27))).longValue());
         statement.setString(29,(String)vQueryArgument.get(28));
         statement.setLong(30,(new Double((String)vQueryArgument.get(29))).longValue());
         statement.setLong(31,(new Double((String)vQueryArgument.get(30))).longValue());
         statement.setLong(32,(new Double((String)vQueryArgument.get(31))).longValue());
         statement.setString(33,(String)vQueryArgument.get(32));
         statement.setLong(34,(new Double((String)vQueryArgument.get(33))).longValue());
         statement.setLong(35,(new Double((String)vQueryArgument.get(34))).longValue());
         statement.setLong(36,(new Double((String)vQueryArgument.get(35))).longValue());
         statement.setLong(37,(new Double((String)vQueryArgument.get(36))).longValue());
         statement.setLong(38,(new Double((String)vQueryArgument.get(37))).longValue());
         statement.setLong(39,(new Double((String)vQueryArgument.get(38))).longValue());
         statement.setLong(40,(new Double((String)vQueryArgument.get(39))).longValue());
         statement.setLong(41,(new Double((String)vQueryArgument.get(40))).longValue());
         statement.setString(42,(String)vQueryArgument.get(41));
         statement.setString(43,(String)vQueryArgument.get(42));
         statement.setString(44,(String)vQueryArgument.get(43));
         statement.setLong(45,(new Double((String)vQueryArgument.get(44))).longValue());
         statement.setString(46,(String)vQueryArgument.get(45));
         statement.setString(47,(String)vQueryArgument.get(46));
         statement.setString(48,(String)vQueryArgument.get(47));
         statement.setString(49,(String)vQueryArgument.get(48));
         statement.setString(50,(String)vQueryArgument.get(49));
         statement.setLong(51,(new Double((String)vQueryArgument.get(50))).longValue());
         statement.setString(52,(String)vQueryArgument.get(51));
         statement.setString(53,(String)vQueryArgument.get(52));
         statement.setString(54,(String)vQueryArgument.get(53));
         statement.setString(55,(String)vQueryArgument.get(54));
         statement.setString(56,(String)vQueryArgument.get(55));
         statement.setLong(57,(new Double((String)vQueryArgument.get(56))).longValue());
         statement.setString(58,(String)vQueryArgument.get(57));
         statement.setString(59,(String)vQueryArgument.get(58));
         statement.setString(60,(String)vQueryArgument.get(59));
         statement.setString(61,(String)vQueryArgument.get(60));
         statement.setString(62,(String)vQueryArgument.get(61));
         statement.setLong(63,(new Double((String)vQueryArgument.get(62))).longValue());
         // Parameters 64–65 and 67–68 are the inclusive bounds of the next-generation and limit
         // date ranges; their off flags are 66 and 69.
         statement.setDate(64,new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(63)).getTime()));
         statement.setDate(65,new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(64)).getTime()));
         statement.setLong(66,(new Double((String)vQueryArgument.get(65))).longValue());
         statement.setDate(67,new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(66)).getTime()));
         statement.setDate(68,new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(67)).getTime()));
         statement.setLong(69,(new Double((String)vQueryArgument.get(68))).longValue());
         statement.setLong(70,(new Double((String)vQueryArgument.get(69))).longValue());
         statement.setLong(71,(new Double((String)vQueryArgument.get(70))).longValue());
         statement.setLong(72,(new Double((String)vQueryArgument.get(71))).longValue());
         statement.setLong(73,(new Double((String)vQueryArgument.get(72))).longValue());
         statement.setString(74,(String)vQueryArgument.get(73));
         statement.setString(75,(String)vQueryArgument.get(74));
         statement.setString(76,(String)vQueryArgument.get(75));
         statement.setLong(77,(new Double((String)vQueryArgument.get(76))).longValue());
         statement.setLong(78,(new Double((String)vQueryArgument.get(77))).longValue());
         statement.setString(79,(String)vQueryArgument.get(78));
         statement.setString(80,(String)vQueryArgument.get(79));
         statement.setString(81,(String)vQueryArgument.get(80));
         statement.setLong(82,(new Double((String)vQueryArgument.get(81))).longValue());
         statement.setString(83,(String)vQueryArgument.get(82));
         statement.setLong(84,(new Double((String)vQueryArgument.get(83))).longValue());
         statement.setString(85,(String)vQueryArgument.get(84));
         statement.setString(86,(String)vQueryArgument.get(85));
         statement.setLong  (87, (new Double((String)vQueryArgument.get(86))).longValue());
         statement.setLong  (88, (new Double((String)vQueryArgument.get(87))).longValue());
         // Parameters 89 and 90 are the start elements of the scope clause that has no off flag,
         // so these two values always restrict the result.
         statement.setLong  (89, (new Double((String)vQueryArgument.get(88))).longValue());
         statement.setLong  (90, (new Double((String)vQueryArgument.get(89))).longValue());
         statement.setLong(91,(new Double((String)vQueryArgument.get(90))).longValue());
         statement.setLong(92,(new Double((String)vQueryArgument.get(91))).longValue());

         // Built in locals and stored in vResultSet only after executeQuery succeeds, so a failed
         // run leaves the previous result in place.
         Vector vResultSetQuery = new Vector(2);

         vResultSetQuery.add( 0, "CENMAN_EM_BDI_ADVANCED_MAINTENANCE_ACTIONQUERY" );
         // The ResultSet stays open and tied to statement; in JDBC, closing that statement in
         // closeStatements also closes this result.
         vResultSetQuery.add( 1, (ResultSet) statement.executeQuery() );

         vResultSetAux.add( 0, vResultSetQuery );

         vResultSet = vResultSetAux;

         return true;
      }
      catch( SQLException sqlex )
      {
         throw new GcqsQuerySystemException(-1,sqlex.toString());
      }
      catch( GcqsQuerySystemException ex )
      {
         throw ex;
      }
      catch( Exception ex )
      {
         // A non-numeric numeric slot (NumberFormatException), a non-String entry
         // (ClassCastException) or a null numeric entry (NullPointerException from the Double
         // constructor) ends here with code -2, while SQL errors get -1.
         throw new GcqsQuerySystemException(-2,ex.toString());
      }
   }
}
