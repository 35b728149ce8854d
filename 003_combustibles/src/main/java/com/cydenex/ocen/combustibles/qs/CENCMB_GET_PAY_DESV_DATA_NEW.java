/*
 * Runs a fixed batch of seven read-only SQL queries and hands each ResultSet back under a query
 * name. Callers call init to store the method name, the language and seven argument blocks. They
 * may call setConnection to supply their own connection, then call one of the execute overloads.
 * Execute calls prepare, which checks the block count, opens a pooled "dbcencom" connection unless
 * one was supplied, and prepares the seven statements. It then calls executeQuerys, which checks
 * and binds each block in order and stores [name, ResultSet] pairs in vResultSet. Results are read
 * through getResultSet or getResults. Afterwards closeStatements must be called; it closes every
 * statement, and with them their result sets, and returns a pooled connection to the pool.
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
 * All state is held in instance fields that each run overwrites. An instance therefore works on
 * one batch at a time, and a successful run replaces the results of the previous run.
 */
public class CENCMB_GET_PAY_DESV_DATA_NEW implements IExecutorMethod
{
	/**
    * Error String get it from "closeStatements" and "closeConnections" methods
    * after to execute an instruction "closeXXX"
    */
   private String strError  = null;
   /**
    * Method name to execute.
    */
   private String strMethodName = null;
   /**
    * Object Vector which must contain any Object Vector with the arguments for
    * each one of the querys.
    */
   private Vector vArguments = null;
   /**
    * Object Vector which will contain the getted ResultSet.
    */
   private Vector vResultSet = null;
   /**
    * Flag to indicate if the connection is set
    */
   private boolean bSetConnection = false;

   /**
    * Language User take from method Init, and used to create the queries
    */
   private String strLanguageUser = null;

   /**
    * First query of the batch. It is stored at result index 0 as CENCMB_TABLE_SCB_QUERY, and both
    * of its placeholders take the single value in argument block 0.
    */
   private PreparedStatement psSubtipo = null;
   /**
    * Second query, stored at index 1 as CENCMB_TABLE_TCB_QUERY. Its two placeholders both take the
    * single value in block 1.
    */
   private PreparedStatement psTipo = null;
   /**
    * Third query, stored at index 2. All four of its placeholders take the one value in block 2.
    */
   private PreparedStatement psCombustible = null;
   /**
    * Fourth query, stored at index 3. Its two placeholders take the one value in block 3.
    */
   private PreparedStatement psCse = null;
   /**
    * Fifth query, stored at index 4. Its single numeric placeholder takes the parsed value in
    * block 4.
    */
   private PreparedStatement psConcepto = null;
   /**
    * Sixth query, stored at index 5. Its eight placeholders are filled from the three-element
    * block 5.
    */
   private PreparedStatement psPrefactura = null;
   /**
    * Seventh query, stored at index 6. Its single numeric placeholder takes the parsed value in
    * block 6.
    */
   private PreparedStatement psFactura = null;

   /**
    * Pool object used to access to the connection Pool.
    */
   private Pool refPool = Pool.getInstance();

   /**
    * Holds a connection taken from the pool when bSetConnection is false, or the caller's
    * connection when it is true. The class returns only pooled connections to the pool.
    */
   private java.sql.Connection conndbcencom = null;


   /**
    * Initializes the object. Must do all the actions necesaries to prepare the
    * method for his execution.
    */
   public void init ( String strMethod, java.util.Vector vArgumentValues,long lUserId ,
                                    String strUserName,long lProfileId, String strLanguage,
                                    String strCountry )
   {

      strMethodName = strMethod;
      // A null language throws NullPointerException here. The uppercased value is used only as the
      // replacement text passed to replaceLanguage in prepare.
      strLanguageUser = strLanguage.toUpperCase();
      // The vector is kept by reference and is not checked here. prepare checks the number of
      // blocks and executeQuerys checks the size and element types of each block, both at execute
      // time.
      vArguments = vArgumentValues;
   }

   /**
    * Receives a connection from other object, assings the connection to the
    * related connection object and assigns the flag bSetConnection to true. This
    * method must be called before to invoke execute ( int nBrowseMode ).
    * @param conn The connection to set.
    */
   public void setConnection ( java.sql.Connection conn )
   {
      // A null connection is ignored, and the object keeps whatever connection state it already
      // had.
      if ( conn != null )
      {
         // Returns any connection this object took from the pool before adopting the caller's.
         // Once bSetConnection is true, this call does nothing, so a second setConnection simply
         // replaces the field.
         closeConnections();
         conndbcencom = conn;
         // Nothing in this class sets the flag back to false. From now on openConnections and
         // closeConnections skip the pool, and the caller is responsible for closing its
         // connection.
         bSetConnection = true;
      }
   }

   /**
    * Returns the maximum number of records for its corresponding querys.
    */
   public java.util.Vector getMaxNumberOfRecords ()
   {
      // Holds one entry per query, in the same index order that executeQuerys uses to fill
      // vResultSet and getResultSet uses to read it.
      Vector vMaxNumberOfRecords = new Vector ( 7 );
      vMaxNumberOfRecords.add( 0, new Integer( 0 ) );
      vMaxNumberOfRecords.add( 1, new Integer( 0 ) );
      vMaxNumberOfRecords.add( 2, new Integer( 0 ) );
      vMaxNumberOfRecords.add( 3, new Integer( 0 ) );
      vMaxNumberOfRecords.add( 4, new Integer( 0 ) );
      vMaxNumberOfRecords.add( 5, new Integer( 0 ) );
      vMaxNumberOfRecords.add( 6, new Integer( 0 ) );
      return vMaxNumberOfRecords;
   }

   /**
    * Return the result set of the given query name.
    */
   public java.sql.ResultSet getResultSet ( String strQueryName )
                                          throws isf.domain.gcqs.NameNotFoundException
   {
      // Maps each fixed name to a fixed index in vResultSet and returns element 1 of that pair.
      // The name stored in element 0 is not compared. Before the first successful execute,
      // vResultSet is null and this throws NullPointerException; a null name also throws
      // NullPointerException.
      if ( strQueryName.equals("CENCMB_TABLE_SCB_QUERY") )
      { return (java.sql.ResultSet)( (Vector)(vResultSet.get(0))).get(1); }
      else if ( strQueryName.equals("CENCMB_TABLE_TCB_QUERY") )
      { return (java.sql.ResultSet)( (Vector)(vResultSet.get(1))).get(1); }
      else if ( strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY") )
      { return (java.sql.ResultSet)( (Vector)(vResultSet.get(2))).get(1); }
      else if ( strQueryName.equals("CENCMB_GET_CONTRACT_CSE_QUERY") )
      { return (java.sql.ResultSet)( (Vector)(vResultSet.get(3))).get(1); }
      else if ( strQueryName.equals("CENCMB_GET_PAY_CONCEPT_DATA_QUERY") )
      { return (java.sql.ResultSet)( (Vector)(vResultSet.get(4))).get(1); }
      else if ( strQueryName.equals("CENCMB_GET_PAY_PREFACT_OR_COMPR_PAGO_QUERY") )
      { return (java.sql.ResultSet)( (Vector)(vResultSet.get(5))).get(1); }
      else if ( strQueryName.equals("CENCMB_GET_PAY_DESV_NEW_FACT_QUERY") )
      { return (java.sql.ResultSet)( (Vector)(vResultSet.get(6))).get(1); }
      else
      {
         // Any name outside the seven known names is rejected with code 13, and the requested name
         // is attached.
         throw new isf.domain.gcqs.NameNotFoundException (
               13, strQueryName );
      }
   }

   /**
    * Executes the querys of this method receives a browseMode used in the creation
    * of the Statement.
    * Firstly the method prepares the Statements, after that it sets the parms in
    * each Statement and finally it executes each Statement.
    * the ResultSet obtained in the execution is added to the ResultSet returned
    * Vector.
    * @param nBrowseMode The browseMode flag to use in the querys.
    */
   public boolean execute ( int nBrowseMode ) throws isf.util.GcqsQuerySystemException
   {
      try
      {
         // prepare must run before executeQuerys, because it checks the number of blocks and fills
         // the statement fields that executeQuerys binds. This overload reuses the method name and
         // arguments stored by init.
         prepare(nBrowseMode);
         return executeQuerys();
      }
      catch ( isf.util.GcqsQuerySystemException ex5 )
      {
         // Rethrown unchanged so that the codes set by prepare and executeQuerys (6, 1, -1, -2)
         // reach the caller without being wrapped.
         throw ex5;
      }
      catch ( java.sql.SQLException ex55 )
      {
         // An SQLException from prepare is wrapped with code -1. Such an exception comes either
         // from the driver while preparing a statement or from a failed open, in which case it
         // carries strError.
         throw new isf.util.GcqsQuerySystemException (
            -1, ex55.toString() );
      }
   }

   /**
    * Executes the querys for the current method using a forward-only browse mode
    * in the creation of the Statement.
    * Firstly the method prepares the Statements, after that it sets the parms in
    * each Statement and finally it executes each Statement.
    * the ResultSet obtained in the execution is added to the ResultSet returned
    * Vector.
    */
   public boolean execute () throws isf.util.GcqsQuerySystemException
   {
      // TYPE_FORWARD_ONLY result sets can only be read once, from the first row to the last.
      return execute(ResultSet.TYPE_FORWARD_ONLY);
   }


   /**
    * Executes the querys for a determinated method using a forward-only browse
    * mode in the creation of the Statement.
    * Firstly the method prepares the Statements, after that it sets the parms in
    * each Statement and finally it executes each Statement.
    * the ResultSet obtained in the execution is added to the ResultSet returned
    * Vector.
    */
   public boolean execute ( String strMethod, java.util.Vector vArgumentsParam )
                                                   throws isf.util.GcqsQuerySystemException
   {
      // Delegates with a forward-only browse mode, so the statements are closed and the new
      // arguments are stored before preparing.
      return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
   }

   /**
    * Executes the querys for a determinated method receives a browseMode used in
    * the creation of the Statement.
    * Firstly the method prepares the Statements, after that it sets the parms in
    * each Statement and finally it executes each Statement.
    * the ResultSet obtained in the execution is added to the ResultSet returned
    * Vector.
    * @param nBrowseMode The browseMode flag to use in the querys.
    */
   public boolean execute ( String strMethod, java.util.Vector vArgumentsParam,
                                       int nBrowseMode ) throws isf.util.GcqsQuerySystemException
   {
      try
      {
         // Closes the previous run's statements and returns a pooled connection before anything
         // new is stored. If this throws, the old method name and arguments stay in place and
         // nothing is prepared.
         closeStatements();
         strMethodName = strMethod;
         vArguments = vArgumentsParam;
         // prepare reopens a pooled connection here, because closeStatements released it.
         prepare(nBrowseMode);
         return executeQuerys();
      }
      catch ( isf.util.GcqsQuerySystemException ex6 )
      {
         throw ex6;
      }
      catch ( java.sql.SQLException ex66 )
      {
         // An SQLException from closeStatements or prepare is wrapped with code -1 and its
         // toString text.
         throw new isf.util.GcqsQuerySystemException (
            -1, ex66.toString() );
      }
   }

   /**
    * Returns the Vector with the results obtained in the querys execution.
    */
   public java.util.Vector getResults ()
   {
      // Returns the live vector, not a copy. It is null until a run succeeds. Each element is a
      // two-element Vector of name and ResultSet, in query order 0 to 6.
      return vResultSet;
   }

   /**
    * Closes all the Statement associated with the method and closes the connection
    * in it only if the connection was obtained through the open method and any
    * connection not set (or null).
    * @exceptions java.sql.SQLException if it can not close any Statement.
    */
   public void closeStatements () throws java.sql.SQLException
   {
      // Resets the message buffer so that this call reports only its own failures.
      strError  = new String();
      boolean bError = false;
      // Each close has its own try, so a failure on one statement does not stop the others from
      // being closed.
      try
      {
         if ( psSubtipo != null )
         {
            // Under JDBC, closing a statement also closes its current ResultSet. Results obtained
            // earlier through getResultSet become unusable after this call.
            psSubtipo.close();
         }
      }
      catch ( java.sql.SQLException sqlex )
      {
         // Appends one line per failure in the form "Msg=..., Error code=..., State=..." ended by
         // CRLF.
         strError  = strError + "Msg=" + sqlex.getMessage() + ", "
                       + "Error code=" + sqlex.getErrorCode() + ", "
                       + "State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      // The field is cleared even when close failed, so a later call will not try that statement
      // again.
      psSubtipo = null;
      try
      {
         if ( psTipo != null )
         {
            psTipo.close();
         }
      }
      catch ( java.sql.SQLException sqlex )
      {
         strError  = strError + "Msg=" + sqlex.getMessage() + ", "
                       + "Error code=" + sqlex.getErrorCode() + ", "
                       + "State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      psTipo = null;
      try
      {
         if ( psCombustible != null )
         {
            psCombustible.close();
         }
      }
      catch ( java.sql.SQLException sqlex )
      {
         strError  = strError + "Msg=" + sqlex.getMessage() + ", "
                       + "Error code=" + sqlex.getErrorCode() + ", "
                       + "State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      psCombustible = null;
      try
      {
         if ( psCse != null )
         {
            psCse.close();
         }
      }
      catch ( java.sql.SQLException sqlex )
      {
         strError  = strError + "Msg=" + sqlex.getMessage() + ", "
                       + "Error code=" + sqlex.getErrorCode() + ", "
                       + "State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      psCse = null;
      try
      {
         if ( psConcepto != null )
         {
            psConcepto.close();
         }
      }
      catch ( java.sql.SQLException sqlex )
      {
         strError  = strError + "Msg=" + sqlex.getMessage() + ", "
                       + "Error code=" + sqlex.getErrorCode() + ", "
                       + "State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      psConcepto = null;
      try
      {
         if ( psPrefactura != null )
         {
            psPrefactura.close();
         }
      }
      catch ( java.sql.SQLException sqlex )
      {
         strError  = strError + "Msg=" + sqlex.getMessage() + ", "
                       + "Error code=" + sqlex.getErrorCode() + ", "
                       + "State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      psPrefactura = null;
      try
      {
         if ( psFactura != null )
         {
            psFactura.close();
         }
      }
      catch ( java.sql.SQLException sqlex )
      {
         strError  = strError + "Msg=" + sqlex.getMessage() + ", "
                       + "Error code=" + sqlex.getErrorCode() + ", "
                       + "State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      psFactura = null;

      // The OR short-circuits. If any statement failed to close, closeConnections is not called,
      // and strError keeps the statement messages. Otherwise closeConnections runs, resets
      // strError and returns false only if the pool release failed.
      if  ( bError || !closeConnections() )
      {
         // The message contains the accumulated statement errors, or the pool error text when only
         // the release failed.
         throw new java.sql.SQLException( strError );
      }
   }

   /**
    * Prepares the Statements to execute them
    * @param nBrowseMode The browseMode flag to use in the querys.
    * @exceptions java.sql.SQLException if it can not prepare some Statement.
    * @exceptions isf.util.GcqsQuerySystemException if some parameter is not as expected
    */
   private void prepare ( int nBrowseMode ) throws java.sql.SQLException ,
                                                  isf.util.GcqsQuerySystemException
   {
      // Requires exactly one argument block per query. The check runs before a connection is
      // opened, so a wrong count fails without taking one from the pool.
      if ( vArguments.size() != 7 )
      {
         throw new  isf.util.GcqsQuerySystemException (
            6, "Arguments blocks and number queries do not match" );
      }
      // A failed pool request becomes an SQLException carrying the message that openConnections
      // stored in strError.
      if ( !openConnections() )
      {
         throw new java.sql.SQLException( strError );
      }

   // NVL(COD_IDIOMA, ?) = ? receives the same value twice. With "ES" bound, a row whose COD_IDIOMA
   // is null gives NVL = "ES" and matches, a row with "EN" is excluded, and a row with "ES"
   // matches. Rows without a language therefore appear for every language.
   java.lang.String sQuerySubtipo=
   "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE, " +
   "  CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE, " +
   "  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO, " +
   "  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA " +
   "FROM CENBDT_V_SUBTIPO_COMBUSTIBLE " +
   "  WHERE " +
   "  NVL(COD_IDIOMA, ? ) = ?";
      // Replaces every LAN_i18N marker in the text with the uppercased language before preparing.
      // The language filter itself comes from the bound placeholders.
      sQuerySubtipo = replaceLanguage(sQuerySubtipo,"LAN_i18N",strLanguageUser);
      // The browse mode chosen by the caller decides whether consumers can scroll the result;
      // concurrency is always read-only.
      psSubtipo = conndbcencom.prepareStatement( sQuerySubtipo, nBrowseMode,
                                                 java.sql.ResultSet.CONCUR_READ_ONLY );
      // Under JDBC a maximum of zero rows means no limit, so every matching row is returned.
      psSubtipo.setMaxRows(  0 );

   // Uses the same null-tolerant language filter as the first query, over a single view.
   java.lang.String sQueryTipo=
   "SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE " +
   "  WHERE " +
   "  NVL(COD_IDIOMA, ? ) = ?";
      sQueryTipo = replaceLanguage(sQueryTipo,"LAN_i18N",strLanguageUser);
      psTipo = conndbcencom.prepareStatement( sQueryTipo, nBrowseMode,
                                                 java.sql.ResultSet.CONCUR_READ_ONLY );
      psTipo.setMaxRows(  0 );

   // An inner join of fuels to their subtype. Each side has its own null-tolerant language filter,
   // so a row is returned only when both the fuel and its subtype pass the filter.
   java.lang.String sQueryCombustible=
   "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE, " +
   "  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO, " +
   "  CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE, " +
   "  CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE " +
   "  FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE " +
   "  WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND " +
   "  NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND " +
   "  NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?";
      sQueryCombustible = replaceLanguage(sQueryCombustible,"LAN_i18N",strLanguageUser);
      psCombustible = conndbcencom.prepareStatement( sQueryCombustible, nBrowseMode,
                                                 java.sql.ResultSet.CONCUR_READ_ONLY );
      psCombustible.setMaxRows(  0 );

   // Returns only codes that have a matching N_CONCEPTO row in CENCMB_SERVICIOS_CONCEPTOS. The
   // language filter applies to the code view only.
   java.lang.String sQueryCse=
   "SELECT CENBDT_V_CSE.CODIGO, CENBDT_V_CSE.DESCRIPCION, CENCMB_SERVICIOS_CONCEPTOS.COD_TIPO_SERVICIO, CENBDT_V_CSE.DES_COD_TRANS " +
   "  FROM CENBDT_V_CSE, CENCMB_SERVICIOS_CONCEPTOS " +
   "  WHERE CENBDT_V_CSE.CODIGO=CENCMB_SERVICIOS_CONCEPTOS.N_CONCEPTO AND " +
   "  NVL(CENBDT_V_CSE.COD_IDIOMA, ? ) = ?";
      sQueryCse = replaceLanguage(sQueryCse,"LAN_i18N",strLanguageUser);
      psCse = conndbcencom.prepareStatement( sQueryCse, nBrowseMode,
                                                 java.sql.ResultSet.CONCUR_READ_ONLY );
      psCse.setMaxRows(  0 );

   // Selects one concept row by id and inner-joins its marco and supply unit. Contract tables are
   // outer-joined with (+), so a concept without contracts still returns a row. The DECODEs prefer
   // the service contract when N_CONT_SERVICIOS is set, then the contract when N_CONTRATOS is set,
   // and otherwise give an empty value. For COD_TIPO_CONTRATO 'MAR', a row is kept only when the
   // warehouse matches COD_ALMACEN_ENTREGAS, or when the marco type is 'VE'.
   java.lang.String sQueryConcepto=
   "SELECT " +
   "  \tCENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO , " +
   "  \tCENCMB_CONCEPTOS_MARCO.OPTIMIST_LOCK , " +
   "  \tCENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO , " +
   "  \tCENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO AS NOMBRE , " +
   "  \tCENCMB_CONCEPTOS_MARCO.N_SUMIN , " +
   "  \tCENCMB_CONCEPTOS_MARCO.N_CONTRATOS , " +
   "  \tCENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , " +
   "  \tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , CENCMB_CONTRATOS.COD_CONTRATO ) , CENCMB_CONT_SERVICIOS.COD_CONTRATO ) AS CODIGO , " +
   "  \tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , 'NO' ) , DECODE ( CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , 'GEN' , 'SI' , 'NO' ) ) AS CONCEPTOS_ASOCIADOS , " +
   "  \tCENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA , " +
   "  \tCENCMB_MARCOS_ENTREGA.COD_MARCO , " +
   "  \tCENCMB_MARCOS_ENTREGA.NOM_MARCO , " +
   "  \tCENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO , " +
   "  \tCENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS , " +
   "  \tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN , " +
   "  \tCENCMB_UNIDAD_SUMIN.COD_UD_SUMIN , " +
   "  \tCENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN , " +
   "  \tCENCMB_UNIDAD_SUMIN.COD_ESTADO , " +
   "  \tCENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN , " +
   "  \tCENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE , " +
   "  \tCENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE , " +
   "  \tCENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE , " +
   "  \tCENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB , " +
   "  \tCENCMB_UNIDAD_SUMIN.FEC_ALTA , " +
   "  \tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN_AGRUP , " +
   "  \t(SELECT PREVPAGO.N_PREVIS_PAGO FROM CENCMB_PREVIS_PAGO PREVPAGO WHERE PREVPAGO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) AS N_PREVIS_PAGO, " +
   "  \t(SELECT COUNT(MARCO.N_MARCOS_ENTREGA) FROM CENCMB_MARCOS_ENTREGA MARCO WHERE MARCO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) AS TRANSITO, " +
   "  \t(SELECT PREVPAGO.COD_TIPO_REVISION FROM CENCMB_PREVIS_PAGO PREVPAGO WHERE PREVPAGO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) AS COD_TIPO_REVISION, " +
   "  \tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , CENCMB_CONTRATOS.COD_TIPO_CONTRATO ) , '' ) AS COD_TIPO_CONTRATO , " +
   "  \tCENCMB_CONTRATOS_COMB.DEFIN_LOTE , " +
   "  \tCENCMB_CONTRATOS_COMB.COD_FACTUR_REAL , " +
   "  \tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , NVL ( CENCMB_CONTMARCO_COMB.N_MONEDA , CENCMB_CONTRATOS_COMB.N_MONEDA ) , NULL ) AS N_MONEDA , " +
   "  \tDECODE ( DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , 'NO' ) , DECODE ( CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , 'GEN' , 'SI' , 'NO' ) ) , 'SI' , CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , NULL ) AS COND_DEFINICION , " +
   "  \tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , '' , CENCMB_CONT_SERVICIOS.COD_COND_CONTRATO ) AS COD_COND_CONTRATO , " +
   "  \tDECODE ( CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO , 'EC' , CENCMB_MARCOS_ENTREGA.NUM_NIVEL - 1 , 'EA' , CENCMB_MARCOS_ENTREGA.NUM_NIVEL - 1 , 'VE' , CENCMB_MARCOS_ENTREGA.NUM_NIVEL - 1, CENCMB_MARCOS_ENTREGA.NUM_NIVEL ) AS NUM_MARCOS, " +
   "  \tTO_DATE ( DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , NULL , CENCMB_CONTRATOS.FEC_VIGENCIA_DESDE ) , CENCMB_CONT_SERVICIOS.FEC_VIGENCIA_DESDE ) ) AS FEC_VIGENCIA_DESDE , " +
   "  \tTO_DATE ( DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , NULL , CENCMB_CONTRATOS.FEC_VIGENCIA_HASTA ) , CENCMB_CONT_SERVICIOS.FEC_VIGENCIA_HASTA ) ) AS FEC_VIGENCIA_HASTA , " +
   "  \tCENCMB_CONT_SOLICITUDES.TIPO_SOLICITUD, " +
   "  \t((SELECT COUNT(*) FROM CENCMB_CONTCANT_LIMITES " +
   "  \t WHERE CENCMB_CONTCANT_LIMITES.N_CONTRATOS_COMB=CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND " +
   "  \t CENCMB_CONTCANT_LIMITES.COD_TIPO_LIMITE='TOP' AND " +
   "  \t\t CENCMB_CONTCANT_LIMITES.COD_VIGENCIA_MAKE_UP IS NOT NULL\t " +
   "  \t) " +
   "  \t + " +
   "  \t (SELECT COUNT(*) FROM CENCMB_CLAUSULA_TOP_US " +
   "  \t WHERE CENCMB_CLAUSULA_TOP_US.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND " +
   "  \t CENCMB_CLAUSULA_TOP_US.COD_TIPO_LIMITE='TOP' AND " +
   "  \t\t CENCMB_CLAUSULA_TOP_US.COD_VIGENCIA_MAKE_UP IS NOT NULL)) AS CLAUSULAS_MAKEUP, " +
   "  \t((SELECT COUNT(*) FROM CENCMB_CONTCANT_LIMITES " +
   "  \t WHERE CENCMB_CONTCANT_LIMITES.N_CONTRATOS_COMB=CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND " +
   "  \t CENCMB_CONTCANT_LIMITES.COD_TIPO_LIMITE='TOP' AND " +
   "  \t\t CENCMB_CONTCANT_LIMITES.COD_VIGENCIA_CARRY_FORWARD IS NOT NULL\t " +
   "  \t) " +
   "  \t + " +
   "  \t (SELECT COUNT(*) FROM CENCMB_CLAUSULA_TOP_US " +
   "  \t WHERE CENCMB_CLAUSULA_TOP_US.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND " +
   "  \t CENCMB_CLAUSULA_TOP_US.COD_TIPO_LIMITE='TOP' AND " +
   "  \t\t CENCMB_CLAUSULA_TOP_US.COD_VIGENCIA_CARRY_FORWARD IS NOT NULL)) AS CLAUSULAS_CARRYFORWARD " +
   "  FROM " +
   "  \tCENCMB_UNIDAD_SUMIN , " +
   "  \tCENCMB_MARCOS_ENTREGA , " +
   "  \tCENCMB_CONCEPTOS_MARCO , " +
   "  \tCENCMB_CONT_SERVICIOS , " +
   "  \tCENCMB_CONTRATOS , " +
   "  \tCENCMB_CONTRATOS_COMB , " +
   "  \tCENCMB_CONT_COMB_ALMAC , " +
   "  \tCENCMB_CONTMARCO_COMB , " +
   "  \tCENCMB_CONT_SOLICITUDES " +
   "  WHERE " +
   "  \tCENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO = ? " +
   "  \tAND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA " +
   "  \tAND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN " +
   "  \tAND CENCMB_CONTRATOS.N_CONTRATOS ( + ) = CENCMB_CONCEPTOS_MARCO.N_CONTRATOS " +
   "  \tAND CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS ( + ) = CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS " +
   "  \tAND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB ( + ) = CENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB " +
   "  \tAND CENCMB_CONT_COMB_ALMAC.N_CONTRATOS ( + ) = CENCMB_CONTRATOS.N_CONTRATOS " +
   "  \tAND CENCMB_CONTMARCO_COMB.N_CONTRATOS_COMB ( + ) = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB " +
   "  \tAND ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS IS NULL " +
   "  \t\tOR CENCMB_CONTRATOS.COD_TIPO_CONTRATO <> 'MAR' " +
   "  \t\tOR ( CENCMB_CONTRATOS.COD_TIPO_CONTRATO = 'MAR' " +
   "  \t\t\tAND " +
   "  \t\t\t(CENCMB_CONT_COMB_ALMAC.COD_ALMACEN = CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS " +
   "  \t\t\t\tAND CENCMB_CONTMARCO_COMB.N_CONT_COMB_ALMAC = CENCMB_CONT_COMB_ALMAC.N_CONT_COMB_ALMAC) " +
   "  \t\t\tOR (CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO = 'VE') ) " +
   "  \t\t) " +
   "  \tAND CENCMB_CONT_SOLICITUDES.N_CONTRATOS_COMB ( + ) = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB " +
   "  \tAND CENCMB_CONT_SOLICITUDES.TIPO_SOLICITUD ( + ) <> 'PRO'";
      sQueryConcepto = replaceLanguage(sQueryConcepto,"LAN_i18N",strLanguageUser);
      // NUM_MARCOS subtracts one from NUM_NIVEL for marco types EC, EA and VE: 'EA' with level 3
      // gives 2, and any other type with level 3 gives 3. Each clause column adds two counts, so
      // one contract limit and two supply-unit clauses give 3. The scalar subqueries on
      // CENCMB_PREVIS_PAGO make the query fail if a unit has more than one row there.
      psConcepto = conndbcencom.prepareStatement( sQueryConcepto, nBrowseMode,
                                                 java.sql.ResultSet.CONCUR_READ_ONLY );
      psConcepto.setMaxRows(  0 );

   // Five SELECTs joined by UNION ALL, tagged by TIPO. Two branches return pre-invoices with TIPO
   // 1: 'COM' ones filtered by COD_FACTUR_REAL or a null value, and 'SER'/'LIB' ones with no such
   // filter. One branch returns payment vouchers with TIPO 2 and a strict COD_FACTUR_REAL match.
   // Two branches return pre-charges with TIPO 3: 'CC' ones with the billing filter, and 'CS'/'LI'
   // ones without it. Every branch excludes rows that are regularised or already in a deviation
   // group.
   java.lang.String sQueryPrefactura=
   "SELECT 1 AS TIPO, " +
   "   CENCMB_PREFACTURAS.N_PREFACTURAS, " +
   "   CENCMB_PREFACTURAS.N_PREFAC_VERSION,CENCMB_PREFACTURAS.N_GRUPO_DESVIOS, " +
   "   CENCMB_PREFACTURAS.COD_PREFAC, CENCMB_PREFACTURAS.COD_VERSION, " +
   "   CENCMB_PREFACTURAS.COD_TIPO_PREF, CENCMB_PREFACTURAS.FEC_DESDE, " +
   "   CENCMB_PREFACTURAS.FEC_HASTA, CENCMB_PREFACTURAS.FEC_ALTA, " +
   "   CENCMB_PREFACTURAS.IMP_PREFACT, CENCMB_PREFACTURAS.N_MONEDA_PREF, " +
   "   CENCMB_PREFACTURAS.IMP_PREFACT2, CENCMB_PREFACTURAS.IMP_PREFACT_SIST, " +
   "   CENCMB_PREFACTURAS.CANTIDAD, CENCMB_PREFACTURAS.OPTIMIST_LOCK, " +
   "   DECODE((SELECT DESV.N_PREFAC_VERSION FROM CENCMB_GRUPO_DESVIOS DESV " +
   "   WHERE DESV.N_PREFAC_VERSION = CENCMB_PREFACTURAS.N_PREFAC_VERSION AND ROWNUM = 1), " +
   "   NULL, 0, 1) AS PREFACT_DESVIO, " +
   "   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AS N_UNIDAD_SUMIN, " +
   "   CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN AS UNIDAD_SUMINISTRO " +
   "  FROM " +
   "   CENCMB_PREFACTURAS , CENCMB_UNIDAD_SUMIN , CENCMB_CONTRATOS_COMB " +
   "  WHERE " +
   "   CENCMB_PREFACTURAS.N_CONCEPTOS_MARCO=? AND " +
   "   CENCMB_PREFACTURAS.COD_ESTADO IN ('CAL','CON') AND " +
   "   CENCMB_PREFACTURAS.FEC_REGUL IS NULL AND " +
   "   CENCMB_PREFACTURAS.N_GRUPO_DESVIOS IS NULL AND " +
   "   CENCMB_PREFACTURAS.COD_TIPO_PREF='COM' AND " +
   "   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_PREFACTURAS.N_UNIDAD_SUMIN AND " +
   "   CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB =CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB AND " +
   "   (CENCMB_CONTRATOS_COMB.COD_FACTUR_REAL = ? OR CENCMB_CONTRATOS_COMB.COD_FACTUR_REAL IS NULL) " +
   "   AND " +
   "   ( " +
   "   (CENCMB_PREFACTURAS.COD_PREFAC NOT LIKE 'PFD%') " +
   "   OR " +
   "   ('S' = (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'USE_PFD_EQUAL_MONTH_CREATED_ASSOCIATED') " +
   "   AND CENCMB_PREFACTURAS.COD_PREFAC LIKE 'PFD%') " +
   "   OR " +
   "   ('N' = (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'USE_PFD_EQUAL_MONTH_CREATED_ASSOCIATED') " +
   "   AND CENCMB_PREFACTURAS.COD_PREFAC LIKE 'PFD%' " +
   "   AND TO_CHAR(CENCMB_PREFACTURAS.FEC_ALTA, 'MMYYYY') <> TO_CHAR(SYSDATE, 'MMYYYY')) " +
   "   ) " +
   "  UNION ALL " +
   "  SELECT 1 AS TIPO, " +
   "   CENCMB_PREFACTURAS.N_PREFACTURAS, " +
   "   CENCMB_PREFACTURAS.N_PREFAC_VERSION,CENCMB_PREFACTURAS.N_GRUPO_DESVIOS, " +
   "   CENCMB_PREFACTURAS.COD_PREFAC, CENCMB_PREFACTURAS.COD_VERSION, " +
   "   CENCMB_PREFACTURAS.COD_TIPO_PREF, CENCMB_PREFACTURAS.FEC_DESDE, " +
   "   CENCMB_PREFACTURAS.FEC_HASTA, CENCMB_PREFACTURAS.FEC_ALTA, " +
   "   CENCMB_PREFACTURAS.IMP_PREFACT, CENCMB_PREFACTURAS.N_MONEDA_PREF, " +
   "   CENCMB_PREFACTURAS.IMP_PREFACT2, CENCMB_PREFACTURAS.IMP_PREFACT_SIST, " +
   "   CENCMB_PREFACTURAS.CANTIDAD, CENCMB_PREFACTURAS.OPTIMIST_LOCK, " +
   "   DECODE((SELECT DESV.N_PREFAC_VERSION FROM CENCMB_GRUPO_DESVIOS DESV " +
   "   WHERE DESV.N_PREFAC_VERSION = CENCMB_PREFACTURAS.N_PREFAC_VERSION AND ROWNUM = 1), " +
   "   NULL, 0, 1) AS PREFACT_DESVIO, " +
   "   CENCMB_PREFACTURAS.N_UNIDAD_SUMIN AS N_UNIDAD_SUMIN, " +
   "   (SELECT COD_UD_SUMIN FROM CENCMB_UNIDAD_SUMIN WHERE N_UNIDAD_SUMIN = CENCMB_PREFACTURAS.N_UNIDAD_SUMIN) AS UNIDAD_SUMINISTRO " +
   "  FROM " +
   "   CENCMB_PREFACTURAS " +
   "  WHERE " +
   "   CENCMB_PREFACTURAS.N_CONCEPTOS_MARCO=? AND " +
   "   CENCMB_PREFACTURAS.COD_ESTADO IN ('CAL','CON') AND " +
   "   CENCMB_PREFACTURAS.FEC_REGUL IS NULL AND " +
   "   CENCMB_PREFACTURAS.N_GRUPO_DESVIOS IS NULL AND " +
   "   CENCMB_PREFACTURAS.COD_TIPO_PREF IN ('SER' ,'LIB') " +
   "   AND " +
   "   ( " +
   "   (CENCMB_PREFACTURAS.COD_PREFAC NOT LIKE 'PFD%') " +
   "   OR " +
   "   ('S' = (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'USE_PFD_EQUAL_MONTH_CREATED_ASSOCIATED') " +
   "   AND CENCMB_PREFACTURAS.COD_PREFAC LIKE 'PFD%') " +
   "   OR " +
   "   ('N' = (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'USE_PFD_EQUAL_MONTH_CREATED_ASSOCIATED') " +
   "   AND CENCMB_PREFACTURAS.COD_PREFAC LIKE 'PFD%' " +
   "   AND TO_CHAR(CENCMB_PREFACTURAS.FEC_ALTA, 'MMYYYY') <> TO_CHAR(SYSDATE, 'MMYYYY')) " +
   "   ) " +
   "  UNION ALL " +
   "  SELECT 2 AS TIPO, " +
   "   CENCMB_COMPR_PAGO.N_COMPR_PAGO AS N_PREFACTURAS , " +
   "   CENCMB_COMPR_PAGO.N_COMPR_VERSION AS N_PREFAC_VERSION, CENCMB_COMPR_PAGO.N_GRUPO_DESVIOS , " +
   "   CENCMB_COMPR_PAGO.COD_COMP_PAGO AS COD_PREFAC , CENCMB_COMPR_PAGO.COD_VERSION , " +
   "   CENCMB_COMPR_PAGO.COD_TIPO_COMPR AS COD_TIPO_PREF , CENCMB_COMPR_PAGO.FEC_DESDE , " +
   "   CENCMB_COMPR_PAGO.FEC_HASTA , CENCMB_COMPR_PAGO.FEC_ALTA , " +
   "   CENCMB_COMPR_PAGO.IMP_COMPR AS IMP_PREFACT , NVL ( CENCMB_COMPR_PAGO.N_MONEDA_COMPR , CENCMB_CONTRATOS_COMB.N_MONEDA ) AS N_MONEDA_PREF , " +
   "   CENCMB_COMPR_PAGO.IMP_COMPR2 AS IMP_PREFACT2 , CENCMB_COMPR_PAGO.IMP_COMPR_SIST AS IMP_PREFACT_SIST , " +
   "   CENCMB_COMPR_PAGO.CANTIDAD , CENCMB_COMPR_PAGO.OPTIMIST_LOCK, 0 AS PREFACT_DESVIO, " +
   "   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AS N_UNIDAD_SUMIN, " +
   "   CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN AS UNIDAD_SUMINISTRO " +
   "  FROM " +
   "   CENCMB_COMPR_PAGO , CENCMB_UNIDAD_SUMIN , CENCMB_CONTRATOS_COMB, CENCMB_CONCEPTOS_MARCO " +
   "  WHERE " +
   "   CENCMB_COMPR_PAGO.N_CONCEPTOS_MARCO=? AND " +
   "   CENCMB_COMPR_PAGO.FEC_REGUL IS NULL AND " +
   "   CENCMB_COMPR_PAGO.COD_ESTADO IN ('AUT','CON') AND " +
   "   CENCMB_COMPR_PAGO.N_GRUPO_DESVIOS IS NULL AND " +
   "   CENCMB_COMPR_PAGO.N_CONCEPTOS_MARCO = CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO AND " +
   "   CENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND " +
   "   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_COMPR_PAGO.N_UNIDAD_SUMIN AND " +
   "   CENCMB_CONTRATOS_COMB.COD_FACTUR_REAL = ? " +
   "  UNION ALL " +
   "  SELECT 3 AS TIPO, " +
   "   CENCMB_PRECARGOS.N_PRECARGOS, 0, CENCMB_PRECARGOS.N_GRUPO_DESVIOS, " +
   "   CENCMB_PRECARGOS.COD_PRECARGO, TO_NUMBER(NULL) AS COD_VERSION, " +
   "   CENCMB_PRECARGOS.COD_TIPO_PREC, CENCMB_PRECARGOS.FEC_DESDE, " +
   "   CENCMB_PRECARGOS.FEC_HASTA, CENCMB_PRECARGOS.FEC_ALTA, " +
   "   CENCMB_PRECARGOS.IMP_PRECARGO, CENCMB_PRECARGOS.N_MONEDA_PREC, " +
   "   CENCMB_PRECARGOS.IMP_PRECARGO2, TO_NUMBER(NULL) AS IMP_PREFACT_SIST, " +
   "   CENCMB_PRECARGOS.CANTIDAD, CENCMB_PRECARGOS.OPTIMIST_LOCK, " +
   "   0 AS PREFACT_DESVIO, " +
   "   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AS N_UNIDAD_SUMIN, " +
   "   CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN AS UNIDAD_SUMINISTRO " +
   "  FROM " +
   "   CENCMB_PRECARGOS , CENCMB_UNIDAD_SUMIN , CENCMB_CONTRATOS_COMB " +
   "  WHERE " +
   "   CENCMB_PRECARGOS.N_CONCEPTOS_MARCO=? AND " +
   "   CENCMB_PRECARGOS.COD_ESTADO IN ('CAL','CON') AND " +
   "   CENCMB_PRECARGOS.N_GRUPO_DESVIOS IS NULL AND " +
   "   CENCMB_PRECARGOS.COD_TIPO_PREC='CC' AND " +
   "   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_PRECARGOS.N_UNIDAD_SUMIN AND " +
   "   CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB =CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB AND " +
   "   (CENCMB_CONTRATOS_COMB.COD_FACTUR_REAL = ? OR CENCMB_CONTRATOS_COMB.COD_FACTUR_REAL IS NULL) " +
   "  UNION ALL " +
   "  SELECT 3 AS TIPO, " +
   "   CENCMB_PRECARGOS.N_PRECARGOS, 0, CENCMB_PRECARGOS.N_GRUPO_DESVIOS, " +
   "   CENCMB_PRECARGOS.COD_PRECARGO, TO_NUMBER(NULL) AS COD_VERSION, " +
   "   CENCMB_PRECARGOS.COD_TIPO_PREC, CENCMB_PRECARGOS.FEC_DESDE, " +
   "   CENCMB_PRECARGOS.FEC_HASTA, CENCMB_PRECARGOS.FEC_ALTA, " +
   "   CENCMB_PRECARGOS.IMP_PRECARGO, CENCMB_PRECARGOS.N_MONEDA_PREC, " +
   "   CENCMB_PRECARGOS.IMP_PRECARGO2, TO_NUMBER(NULL) AS IMP_PREFACT_SIST, " +
   "   CENCMB_PRECARGOS.CANTIDAD, CENCMB_PRECARGOS.OPTIMIST_LOCK, " +
   "   0 AS PREFACT_DESVIO, " +
   "   CENCMB_PRECARGOS.N_UNIDAD_SUMIN AS N_UNIDAD_SUMIN, " +
   "   (SELECT COD_UD_SUMIN FROM CENCMB_UNIDAD_SUMIN WHERE N_UNIDAD_SUMIN = CENCMB_PRECARGOS.N_UNIDAD_SUMIN) AS UNIDAD_SUMINISTRO " +
   "  FROM " +
   "   CENCMB_PRECARGOS " +
   "  WHERE " +
   "   CENCMB_PRECARGOS.N_CONCEPTOS_MARCO=? AND " +
   "   CENCMB_PRECARGOS.COD_ESTADO IN ('CAL','CON') AND " +
   "   CENCMB_PRECARGOS.N_GRUPO_DESVIOS IS NULL AND " +
   "   CENCMB_PRECARGOS.COD_TIPO_PREC IN ('CS' ,'LI')";
      // For codes starting with PFD, the parameter USE_PFD_EQUAL_MONTH_CREATED_ASSOCIATED decides.
      // With 'S' they pass. With 'N' they pass only if created in a different month and year from
      // SYSDATE. With any other value, or no parameter row, they are excluded. Other codes always
      // pass.
      sQueryPrefactura = replaceLanguage(sQueryPrefactura,"LAN_i18N",strLanguageUser);
      // Placeholders in order: 1 concept, 2 billing, 3 concept, 4 concept, 5 billing, 6 concept, 7
      // billing, 8 concept. executeQuerys fills them with block elements 2, 1, 2, 2, 0, 2, 1, 2.
      psPrefactura = conndbcencom.prepareStatement( sQueryPrefactura, nBrowseMode,
                                                 java.sql.ResultSet.CONCUR_READ_ONLY );
      // The branches line up column by column. Missing values are filled with 0 or
      // TO_NUMBER(NULL), and the voucher columns are aliased to pre-invoice names. PREFACT_DESVIO
      // is 1 when some deviation group references the version; ROWNUM = 1 keeps that subquery to
      // one row.
      psPrefactura.setMaxRows(  0 );

   // Returns invoices of one concept that are in state 'VIS' and version 1, not yet regularised
   // and not assigned to a deviation group.
   java.lang.String sQueryFactura=
   "SELECT " +
   "  CENCMB_FACTURAS.N_FACTURAS, " +
   "  CENCMB_FACTURAS.COD_FACTURA, " +
   "  CENCMB_FACTURAS.COD_VERSION, " +
   "  CENCMB_FACTURAS.COD_ESTADO, " +
   "  CENCMB_FACTURAS.FEC_FACTURA, " +
   "  CENCMB_FACTURAS.FEC_ALTA, " +
   "  CENCMB_FACTURAS.IMP_FACT, " +
   "  CENCMB_FACTURAS.N_MONEDA_FACT, " +
   "  CENCMB_FACTURAS.COD_TIPO_CAMBIO, " +
   "  CENCMB_FACTURAS.IMP_FACT2, " +
   "  CENCMB_FACTURAS.IMP_IVA, " +
   "  CENCMB_FACTURAS.IMP_FACT_SIST, " +
   "  CENCMB_FACTURAS.OPTIMIST_LOCK, " +
   "  CENCMB_FACTURAS.PREV_PAGO, " +
   "  CENCMB_FACTURAS.MES_CONTAB, " +
   "  CENCMB_FACTURAS.N_UNIDAD_SUMIN, " +
   "  CENCMB_FACTURAS.N_CONCEPTOS_MARCO, " +
   "  CENCMB_FACTURAS.N_GRUPO_DESVIOS, " +
   "  CENCMB_FACTURAS.N_FACT_HIJA_VERSION " +
   "  FROM " +
   "  CENCMB_FACTURAS " +
   "  WHERE " +
   "  CENCMB_FACTURAS.N_CONCEPTOS_MARCO=? " +
   "  AND " +
   "  CENCMB_FACTURAS.COD_ESTADO='VIS' " +
   "  AND " +
   "  CENCMB_FACTURAS.COD_VERSION=1 " +
   "  AND " +
   "  CENCMB_FACTURAS.FEC_REGUL IS NULL " +
   "  AND " +
   "  CENCMB_FACTURAS.N_GRUPO_DESVIOS IS NULL";
      sQueryFactura = replaceLanguage(sQueryFactura,"LAN_i18N",strLanguageUser);
      psFactura = conndbcencom.prepareStatement( sQueryFactura, nBrowseMode,
                                                 java.sql.ResultSet.CONCUR_READ_ONLY );
      // Each statement stays open in its field until closeStatements runs, so its result set
      // remains readable after execute returns.
      psFactura.setMaxRows(  0 );

   }


   /**
    * Replaces literal text, not a regular expression, scanning left to right over non-overlapping
    * matches. A null input or null replacement throws NullPointerException.
    */
   public static String replaceLanguage(String aInput, String aOldPattern,
                                         String aNewPattern)
   {
      // Without this guard, indexOf("") would keep returning startIdx, startIdx would never
      // advance, and the loop would never end.
      if ( aOldPattern.equals("") )
      {
         return aInput;
      }

      StringBuffer result = new StringBuffer();
      int startIdx = 0;
      int idxOld = 0;
      // Example: replacing "LAN_i18N" in "a LAN_i18N b LAN_i18N" with "ES". The first match is at
      // 2, so "a ES" is built and startIdx becomes 10. The next match is at 13, giving "a ES b ES"
      // with startIdx 21. The search then fails.
      while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 )
      {
         result.append( aInput.substring(startIdx, idxOld) );
         result.append( aNewPattern );
         // The scan continues after the match in the input, not in the result. Replacement text
         // that contains the pattern is therefore never scanned again.
         startIdx = idxOld + aOldPattern.length();
      }
      // Appends the text after the last match. With no match at all, the result equals the whole
      // input.
      result.append( aInput.substring(startIdx) );
      return result.toString();
   }

   /**
    * Open the connections to the DataBases needed.
    */
   private boolean openConnections ()
   {
      // Returns true when the connection is already usable or was obtained from the pool. It
      // returns false, with the cause in strError, when the pool request fails.
      boolean bOk = true;
      strError  = new String();
      if( bSetConnection == false )
      {
         try
         {
            // A pooled connection kept from an earlier run is reused; the pool is asked only when
            // the field is null.
            if ( conndbcencom == null )
            {
               conndbcencom = refPool.getConnection("dbcencom","CENCMB_GET_PAY_DESV_DATA_NEW");
            }
         }
         catch ( Exception excp )
         {
            // Any exception from the pool is turned into a false result, and prepare converts that
            // into an SQLException.
            strError  = strError + "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
      }
      return bOk;
   }

   /**
    * Close the connections opened.
    */
   private boolean closeConnections ()
   {
      // Returns false only when releasing a pooled connection throws. It resets strError on entry,
      // so any earlier message is lost.
      boolean bOk = true;
      strError  = new String();
      // A caller-supplied connection is never released here.
      if ( bSetConnection == false )
      {
         try
         {
            if ( conndbcencom != null )
            {
               refPool.freeConnection("dbcencom","CENCMB_GET_PAY_DESV_DATA_NEW",conndbcencom);
            }
         }
         catch ( Exception excp )
         {
            strError  = strError + "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
         // The field is cleared even if the release threw, so the next openConnections asks the
         // pool for a fresh connection.
         conndbcencom = null;
      }

      return bOk;
   }

   /**
    * Executes all the querys assigned to the method.
    * @exceptions isf.util.GcqsQuerySystemException if an error with the ResultSet
    * was found.
    */
   private boolean executeQuerys () throws isf.util.GcqsQuerySystemException
   {
      // Binds and runs the seven statements in index order. It returns true only after all seven
      // succeed; every failure is raised as an exception.
      try
      {
         // Results are collected in a local vector, so a failure partway through leaves the
         // previous vResultSet in place.
         Vector vResultSetAux = new Vector ( 7 );

         // Each block must be a Vector. Any other type throws ClassCastException, which is
         // reported below with code -2.
         Vector vArgsSubtipo = (Vector)vArguments.get(0);
         // Each block must match its query's expected size exactly (one value here). A wrong size
         // fails with code 1 before anything is bound.
         if ( vArgsSubtipo.size() != 1 )
         {
            throw new  isf.util.GcqsQuerySystemException (
               1, "Invalid number of arguments" );
         }
         // The same language value fills both sides of NVL(COD_IDIOMA, ?) = ?, which is what lets
         // rows with a null language pass.
         psSubtipo.setString(1,(String)vArgsSubtipo.get(0));
         psSubtipo.setString(2,(String)vArgsSubtipo.get(0));
         Vector vSubtipoResult = new Vector ( 2 );
         vSubtipoResult.add( 0, "CENCMB_TABLE_SCB_QUERY" );
         // Runs the query right away. The open result set is stored next to its query name at the
         // position getResultSet reads from.
         vSubtipoResult.add( 1, psSubtipo.executeQuery() );
         vResultSetAux.add( 0, vSubtipoResult );


         Vector vArgsTipo = (Vector)vArguments.get(1);
         if ( vArgsTipo.size() != 1 )
         {
            throw new  isf.util.GcqsQuerySystemException (
               1, "Invalid number of arguments" );
         }
         // Same double binding of the language value as for index 0.
         psTipo.setString(1,(String)vArgsTipo.get(0));
         psTipo.setString(2,(String)vArgsTipo.get(0));
         Vector vTipoResult = new Vector ( 2 );
         vTipoResult.add( 0, "CENCMB_TABLE_TCB_QUERY" );
         vTipoResult.add( 1, psTipo.executeQuery() );
         vResultSetAux.add( 1, vTipoResult );


         Vector vArgsCombustible = (Vector)vArguments.get(2);
         if ( vArgsCombustible.size() != 1 )
         {
            throw new  isf.util.GcqsQuerySystemException (
               1, "Invalid number of arguments" );
         }
         // The join filters two views by language, so the one value is bound to all four
         // placeholders.
         psCombustible.setString(1,(String)vArgsCombustible.get(0));
         psCombustible.setString(2,(String)vArgsCombustible.get(0));
         psCombustible.setString(3,(String)vArgsCombustible.get(0));
         psCombustible.setString(4,(String)vArgsCombustible.get(0));
         Vector vCombustibleResult = new Vector ( 2 );
         vCombustibleResult.add( 0, "CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY" );
         vCombustibleResult.add( 1, psCombustible.executeQuery() );
         vResultSetAux.add( 2, vCombustibleResult );


         Vector vArgsCse = (Vector)vArguments.get(3);
         if ( vArgsCse.size() != 1 )
         {
            throw new  isf.util.GcqsQuerySystemException (
               1, "Invalid number of arguments" );
         }
         // Both placeholders of the code query receive the single value in block 3.
         psCse.setString(1,(String)vArgsCse.get(0));
         psCse.setString(2,(String)vArgsCse.get(0));
         Vector vCseResult = new Vector ( 2 );
         vCseResult.add( 0, "CENCMB_GET_CONTRACT_CSE_QUERY" );
         vCseResult.add( 1, psCse.executeQuery() );
         vResultSetAux.add( 3, vCseResult );


         Vector vArgsConcepto = (Vector)vArguments.get(4);
         if ( vArgsConcepto.size() != 1 )
         {
            throw new  isf.util.GcqsQuerySystemException (
               1, "Invalid number of arguments" );
         }
         // The id is parsed as a Double and truncated, so "42.9" binds 42. A non-numeric string
         // throws NumberFormatException, which is reported with code -2.
         psConcepto.setLong(1,new Double((String)vArgsConcepto.get(0)).longValue());
         Vector vConceptoResult = new Vector ( 2 );
         vConceptoResult.add( 0, "CENCMB_GET_PAY_CONCEPT_DATA_QUERY" );
         vConceptoResult.add( 1, psConcepto.executeQuery() );
         vResultSetAux.add( 4, vConceptoResult );


         Vector vArgsPrefactura = (Vector)vArguments.get(5);
         // The pre-invoice query needs three values: element 0, element 1 and the concept id at
         // element 2.
         if ( vArgsPrefactura.size() != 3 )
         {
            throw new  isf.util.GcqsQuerySystemException (
               1, "Invalid number of arguments" );
         }
         // Example block ["X", "Y", "42"]: 42 fills placeholders 1, 3, 4, 6 and 8, "Y" fills 2 and
         // 7, and "X" fills only 5, the payment-voucher branch.
         psPrefactura.setLong(1,new Double((String)vArgsPrefactura.get(2)).longValue());
         psPrefactura.setString(2,(String)vArgsPrefactura.get(1));
         psPrefactura.setLong(3,new Double((String)vArgsPrefactura.get(2)).longValue());
         psPrefactura.setLong(4,new Double((String)vArgsPrefactura.get(2)).longValue());
         psPrefactura.setString(5,(String)vArgsPrefactura.get(0));
         psPrefactura.setLong(6,new Double((String)vArgsPrefactura.get(2)).longValue());
         psPrefactura.setString(7,(String)vArgsPrefactura.get(1));
         psPrefactura.setLong(8,new Double((String)vArgsPrefactura.get(2)).longValue());
         Vector vPrefacturaResult = new Vector ( 2 );
         vPrefacturaResult.add( 0, "CENCMB_GET_PAY_PREFACT_OR_COMPR_PAGO_QUERY" );
         vPrefacturaResult.add( 1, psPrefactura.executeQuery() );
         vResultSetAux.add( 5, vPrefacturaResult );


         Vector vArgsFactura = (Vector)vArguments.get(6);
         if ( vArgsFactura.size() != 1 )
         {
            throw new  isf.util.GcqsQuerySystemException (
               1, "Invalid number of arguments" );
         }
         // Parsed and truncated the same way as the concept id in block 4.
         psFactura.setLong(1,new Double((String)vArgsFactura.get(0)).longValue());
         Vector vFacturaResult = new Vector ( 2 );
         vFacturaResult.add( 0, "CENCMB_GET_PAY_DESV_NEW_FACT_QUERY" );
         vFacturaResult.add( 1, psFactura.executeQuery() );
         vResultSetAux.add( 6, vFacturaResult );

         // Published only after all seven queries have run. The statements still own these result
         // sets.
         vResultSet = vResultSetAux;
         return true;
      }
      catch ( java.sql.SQLException sqlex )
      {
         // Driver errors during binding or execution are reported with code -1.
         throw new isf.util.GcqsQuerySystemException (
            -1 , sqlex.toString() );
      }
      catch ( isf.util.GcqsQuerySystemException ex7 )
      {
         // Size-check failures keep their own code 1 instead of falling into the generic branch.
         throw ex7;
      }
      catch ( java.lang.Exception ex77 )
      {
         // Any other runtime failure, such as a wrong element type, a null value or an unparsable
         // number, is reported with code -2 and the exception text.
         throw new isf.util.GcqsQuerySystemException (
            -2, ex77.toString() );
      }
   }

}
