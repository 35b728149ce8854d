/*
 * Checks whether an inventory element or node is still referenced in twelve related tables, using
 * one COUNT query per table, and returns the open result sets by query name. A call sequence runs
 * closeStatements (which also releases any pooled connection), then prepare (which opens a
 * connection and compiles the twelve statements), then executeQuerys (which binds one argument
 * block per statement and runs them in a fixed order). The argument blocks, the statements, the
 * connection and the result vector are all instance state shared by these steps. Results stay
 * readable only until the next execute or closeStatements call closes the statements.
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

/**
 * One instance holds a single set of statements and results, so concurrent calls on the same
 * instance would close each other's statements.
 */
public class CENMAN_INV_DeleteElementsCheck implements IExecutorMethod
{

   /**
    * Error text gathered while opening or releasing the connection; it becomes the message of the
    * SQLException thrown by prepare or closeStatements.
    */
   private String strError = null;
   private String strMethodName = null;
   /**
    * Vector of twelve argument blocks, each itself a Vector of String values, indexed in the same
    * order as the statements below.
    */
   private Vector vArguments = null;
   /**
    * Holds twelve two-element Vectors of [query name, ResultSet]; it stays null until
    * executeQuerys first completes all twelve queries.
    */
   private Vector vResultSet = null;
   /**
    * True once a caller has supplied its own connection; from then on openConnections and
    * closeConnections leave the connection alone, so the caller owns its lifetime.
    */
   private boolean bSetConnection = false;


   // Attributes.
   private PreparedStatement psSolWork = null;
   /**
    * Each statement field is null whenever closeStatements has run and prepare has not yet run
    * again.
    */
   private PreparedStatement psWord = null;
   private PreparedStatement psMact = null;
   private PreparedStatement psTasks = null;
   private PreparedStatement psDocsInt = null;
   private PreparedStatement psReglam = null;
   private PreparedStatement psInspecc = null;
   private PreparedStatement psGroup = null;
   private PreparedStatement psPeople = null;
   private PreparedStatement psProject = null;
   private PreparedStatement psGroupRel = null;
   private PreparedStatement psInstalc = null;

   // Connection attributes.
   private Pool refPool = Pool.getInstance();
   /**
    * Either a connection borrowed from the pool under the name "dbcenman" or one supplied through
    * setConnection.
    */
   private Connection conndbcenman = null;


   /**
    * Only the method name and the argument blocks are kept; the user, profile and locale values
    * are ignored by this class.
    */
   public void init(String strMethod,
                    Vector vArgumentValues,
                    long lUserId,
                    String strUserName,
                    long lProfileId,
                    String strLanguage,
                    String strCountry)
   {
      strMethodName = strMethod;
      vArguments = vArgumentValues;
   }

   /**
    * A null connection is ignored, leaving the current borrowing mode unchanged.
    */
   public void setConnection (Connection conn)
   {
      if (conn != null)
      {
         // Any connection borrowed from the pool is returned first, because bSetConnection is
         // still false at this point; once the flag is set below, closeConnections would no longer
         // free it.
         closeConnections();
         conndbcenman = conn;
         bSetConnection = true;
      }
   }

   /**
    * Returns one zero per query position, in the same order as the result vector, matching the
    * setMaxRows(0) calls in prepare, which JDBC treats as no row limit.
    */
   public Vector getMaxNumberOfRecords ()
   {
      Vector vMaxNumberOfRecords =  new Vector (12);
      vMaxNumberOfRecords.add ( 0, new Integer( 0));
      vMaxNumberOfRecords.add ( 1, new Integer( 0));
      vMaxNumberOfRecords.add ( 2, new Integer( 0));
      vMaxNumberOfRecords.add ( 3, new Integer( 0));
      vMaxNumberOfRecords.add ( 4, new Integer( 0));
      vMaxNumberOfRecords.add ( 5, new Integer( 0));
      vMaxNumberOfRecords.add ( 6, new Integer( 0));
      vMaxNumberOfRecords.add ( 7, new Integer( 0));
      vMaxNumberOfRecords.add ( 8, new Integer( 0));
      vMaxNumberOfRecords.add ( 9, new Integer( 0));
      vMaxNumberOfRecords.add (10, new Integer( 0));
      vMaxNumberOfRecords.add (11, new Integer( 0));
      return vMaxNumberOfRecords;
   }

   /**
    * Maps each query name to its fixed slot in vResultSet and returns the ResultSet stored at
    * position 1 of that slot's pair; a successful execute must come first, and strQueryName must
    * not be null.
    */
   public ResultSet getResultSet (String strQueryName)
                     throws NameNotFoundException
   {
     // Slot order here must match the order in which executeQuerys adds the pairs; reordering
     // either side returns the wrong table's count.
     if (strQueryName.equals("CENMAN_INV_EQUIPMENTS_DELETE_SOL_WORK_QUERY"))
         return (ResultSet) ( ( (Vector) vResultSet.get(0) ).get(1) );
     if (strQueryName.equals("CENMAN_INV_EQUIPMENTS_DELETE_WORD_QUERY"))
         return (ResultSet) ( ( (Vector) vResultSet.get(1) ).get(1) );
     if (strQueryName.equals("CENMAN_INV_EQUIPMENTS_DELETE_MACT_QUERY"))
         return (ResultSet) ( ( (Vector) vResultSet.get(2) ).get(1) );
     if (strQueryName.equals("CENMAN_INV_EQUIPMENTS_DELETE_TASKS_QUERY"))
         return (ResultSet) ( ( (Vector) vResultSet.get(3) ).get(1) );
     if (strQueryName.equals("CENMAN_INV_EQUIPMENTS_DELETE_DOCS_INT_QUERY"))
         return (ResultSet) ( ( (Vector) vResultSet.get(4) ).get(1) );
     if (strQueryName.equals("CENMAN_INV_EQUIPMENTS_DELETE_REGLAM_QUERY"))
         return (ResultSet) ( ( (Vector) vResultSet.get(5) ).get(1) );
     if (strQueryName.equals("CENMAN_INV_EQUIPMENTS_DELETE_INSPECC_QUERY"))
         return (ResultSet) ( ( (Vector) vResultSet.get(6) ).get(1) );
     if (strQueryName.equals("CENMAN_INV_EQUIPMENTS_DELETE_GROUP_QUERY"))
         return (ResultSet) ( ( (Vector) vResultSet.get(7) ).get(1) );
     if (strQueryName.equals("CENMAN_INV_EQUIPMENTS_DELETE_PEOPLE_QUERY"))
         return (ResultSet) ( ( (Vector) vResultSet.get(8) ).get(1) );
     if (strQueryName.equals("CENMAN_INV_EQUIPMENTS_DELETE_PROJECT_QUERY"))
         return (ResultSet) ( ( (Vector) vResultSet.get(9) ).get(1) );
     if (strQueryName.equals("CENMAN_INV_EQUIPMENTS_DELETE_GROUP_REL_QUERY"))
         return (ResultSet) ( ( (Vector) vResultSet.get(10) ).get(1) );
     if (strQueryName.equals("CENMAN_INV_EQUIPMENTS_DELETE_INSTALC_QUERY"))
         return (ResultSet) ( ( (Vector) vResultSet.get(11) ).get(1) );
     // Any name outside the twelve known ones is rejected with error code 13.
     throw new NameNotFoundException (13L, strQueryName);
   }

   /**
    * 1003 is the JDBC value of ResultSet.TYPE_FORWARD_ONLY, so the default result sets can only be
    * read once from first row to last.
    */
   public boolean execute()
                  throws GcqsQuerySystemException
   {
     return execute(1003); // forward and read only.
   }

   /**
    * Reuses the argument blocks given to init; nBrowseMode is passed to prepareStatement as the
    * result set type.
    */
   public boolean execute(int nBrowseMode)
                  throws GcqsQuerySystemException
   {
      try
      {
         // Closing first also returns any pooled connection, so prepare borrows a fresh one on
         // every run; on a failure after this point, the statements and the connection stay open
         // until the next execute or closeStatements.
         closeStatements();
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

   public boolean execute(String strMethod,
                          Vector vArgumentsParam)
                  throws GcqsQuerySystemException
   {
      return execute (strMethod, vArgumentsParam, 1003);
   }

   /**
    * Same run as execute(int), but it first replaces the method name and the argument blocks, so
    * later parameterless execute calls reuse these values.
    */
   public boolean execute(String strMethod,
                          Vector vArgumentsParam,
                          int nBrowseMode)
                  throws GcqsQuerySystemException
   {
      try
      {
         // Closing must happen before the new arguments are stored, so a close failure leaves the
         // previous arguments in place.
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

   /**
    * Returns the live result vector itself; its result sets are closed by the next execute or
    * closeStatements call.
    */
   public Vector getResults()
   {
      return vResultSet;
   }

   /**
    * Closes all twelve statements even when one fails, then releases the connection; throws
    * SQLException if any statement close or the connection release failed. In JDBC, closing a
    * statement also closes its current ResultSet.
    */
   public void closeStatements()
      throws SQLException
   {
     // Reset so that errors from an earlier call are not carried into this one.
     strError = new String();// Reset Error string.
     boolean bError = false;

     // Each close has its own try so that one failing statement does not stop the rest from being
     // closed.
     try { if (psSolWork != null) psSolWork.close(); }
     catch (SQLException sqlex)
     {
        strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
        bError = true;
     }
     // Nulled whether or not close succeeded, so a second call never tries to close the same
     // statement again.
     psSolWork = null;
     try { if (psWord != null) psWord.close(); }
     catch (SQLException sqlex)
     {
        strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
        bError = true;
     }
     psWord = null;
     try { if (psMact != null) psMact.close(); }
     catch (SQLException sqlex)
     {
        strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
        bError = true;
     }
     psMact = null;
     try { if (psTasks != null) psTasks.close(); }
     catch (SQLException sqlex)
     {
        strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
        bError = true;
     }
     psTasks = null;
     try { if (psDocsInt != null) psDocsInt.close(); }
     catch (SQLException sqlex)
     {
        strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
        bError = true;
     }
     psDocsInt = null;
     try { if (psReglam != null) psReglam.close(); }
     catch (SQLException sqlex)
     {
        strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
        bError = true;
     }
     psReglam = null;
     try { if (psInspecc != null) psInspecc.close(); }
     catch (SQLException sqlex)
     {
        strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
        bError = true;
     }
     psInspecc = null;
     try { if (psGroup != null) psGroup.close(); }
     catch (SQLException sqlex)
     {
        strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
        bError = true;
     }
     psGroup = null;
     try { if (psPeople != null) psPeople.close(); }
     catch (SQLException sqlex)
     {
        strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
        bError = true;
     }
     psPeople = null;
     try { if (psProject != null) psProject.close(); }
     catch (SQLException sqlex)
     {
        strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
        bError = true;
     }
     psProject = null;
     try { if (psGroupRel != null) psGroupRel.close(); }
     catch (SQLException sqlex)
     {
        strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
        bError = true;
     }
     psGroupRel = null;
     try { if (psInstalc != null) psInstalc.close(); }
     catch (SQLException sqlex)
     {
        strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
        bError = true;
     }
     psInstalc = null;

     // closeConnections runs only when no statement close failed, because the || short-circuits
     // once bError is true; in that case a pooled connection stays borrowed.
     if (bError || !closeConnections())
         throw new SQLException(strError);
   }

    /**
     * Compiles all twelve statements on the current connection, with the caller's result set type
     * and read-only concurrency.
     */
    private void prepare(int nBrowseMode)
            throws SQLException,
            GcqsQuerySystemException
    {
      // The block count is checked before the connection is opened, so a wrong count (for example
      // 11 blocks) fails with code 6 without touching the pool.
      if (vArguments.size() != 12)
          throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
      // When the pool lookup fails, strError holds the pool's message and becomes the text of this
      // SQLException.
      if (!openConnections())
          throw new SQLException(strError);

      // Because ROWNUM < 2 stops the scan at the first matching row, CONTADOR is only ever 0 or 1:
      // an element referenced by 40 rows still gives 1, which is enough to show that a reference
      // exists.
      psSolWork = conndbcenman.prepareStatement("SELECT COUNT ( * ) AS CONTADOR FROM CENMAN_EM_SOLICITUD_TRABAJO   WHERE    ( ID_SECUENCIAL_ELEMENTOS = ? ) AND    ( ROWNUM < 2 )" , nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      // Zero means no limit on the number of rows returned; each query returns a single row
      // anyway.
      psSolWork.setMaxRows(0);
      psWord = conndbcenman.prepareStatement("SELECT COUNT ( * ) AS CONTADOR    FROM   CENMAN_EM_OT_ELEMENTOS   WHERE    ( CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ? ) AND    ( ROWNUM < 2 )" , nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      psWord.setMaxRows(0);
      // This is the only statement with two parameters, the element id and a state code, which is
      // why argument block 2 must hold two values.
      psMact = conndbcenman.prepareStatement("SELECT COUNT ( * ) AS CONTADOR FROM CENMAN_EM_ACCION_MANTENIMIENTO   WHERE    ( ID_SECUENCIAL_ELEMENTOS = ? ) AND (COD_ESTADO = ? ) AND ( ROWNUM<2 )" , nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      psMact.setMaxRows(0);
      psTasks = conndbcenman.prepareStatement("SELECT COUNT ( * ) AS CONTADOR    FROM   CENMAN_EM_TAREAS   WHERE    ( CENMAN_EM_TAREAS.ID_SECUENCIAL_ELEMENTOS = ? ) AND    ( ROWNUM < 2 )" , nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      psTasks.setMaxRows(0);
      psDocsInt = conndbcenman.prepareStatement("SELECT COUNT ( * ) AS CONTADOR    FROM   CENMAN_EM_DOCUMENTO_INT   WHERE    ( CENMAN_EM_DOCUMENTO_INT.ID_SECUENCIAL_ELEMENTOS = ? ) AND    ( ROWNUM < 2 )" , nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      psDocsInt.setMaxRows(0);
      // Binds a node id (ID_NODO_CONEXION) rather than an element id, so block 5 must carry that
      // value.
      psReglam = conndbcenman.prepareStatement("SELECT COUNT ( * ) AS CONTADOR FROM CENMAN_ML_REGLAMENTO   WHERE    ( ID_NODO_CONEXION = ? ) AND    ( ROWNUM<2 )" , nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      psReglam.setMaxRows(0);
      psInspecc = conndbcenman.prepareStatement("SELECT COUNT ( * ) AS CONTADOR FROM CENMAN_ML_INSPECCION   WHERE    ( ID_SECUENCIAL_ELEMENTOS = ? ) AND    ( ROWNUM<2 )" , nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      psInspecc.setMaxRows(0);
      psGroup = conndbcenman.prepareStatement("SELECT COUNT ( * ) AS CONTADOR    FROM   CENMAN_INV_AGRUPACION   WHERE    ( CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS = ? ) AND    ( ROWNUM < 2 )" , nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      psGroup.setMaxRows(0);
      psPeople = conndbcenman.prepareStatement("SELECT COUNT ( * ) AS CONTADOR    FROM   CENMAN_PERS_NODO   WHERE    ( CENMAN_PERS_NODO.ID_SECUENCIAL_ELEMENTOS = ? ) AND    ( ROWNUM < 2 )" , nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      psPeople.setMaxRows(0);
      // This and the next two statements filter on ID_NODO_GESTION, so blocks 9, 10 and 11 carry
      // that id.
      psProject = conndbcenman.prepareStatement("SELECT COUNT ( * ) AS CONTADOR FROM CENMAN_EM_PROYECTO   WHERE    ( ID_NODO_GESTION = ? ) AND    ( ROWNUM<2 )" , nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      psProject.setMaxRows(0);
      psGroupRel = conndbcenman.prepareStatement("SELECT COUNT ( * ) AS CONTADOR FROM CENMAN_EM_AC_MTO_GRUPO_RELAC   WHERE    ( ID_NODO_GESTION = ? ) AND    ( ROWNUM<2 )" , nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      psGroupRel.setMaxRows(0);
      psInstalc = conndbcenman.prepareStatement("SELECT COUNT ( * ) AS CONTADOR    FROM   CENMAN_PARAMETRIZACION_INSTALC   WHERE    ( CENMAN_PARAMETRIZACION_INSTALC.ID_NODO_GESTION = ? ) AND    ( ROWNUM < 2 )" , nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      psInstalc.setMaxRows(0);
    }

    /**
     * Borrows a pool connection only when none was supplied and none is held; returns false with
     * strError set if the pool throws.
     */
    private boolean openConnections()
    {
      boolean bOk = true;
      strError = new String();

      // With a caller-supplied connection nothing is opened, and the method always returns true.
      if (!bSetConnection)
      {
          try
          {
              // The null check means a connection still held from an earlier run is reused rather
              // than borrowed twice.
              if (conndbcenman == null)
                  conndbcenman = refPool.getConnection("dbcenman", "CENMAN_INV_DeleteElementsCheck");
          }
          catch (Exception excp)
          {
              strError = strError + "Msg=" + excp.getMessage() + "\r\n";
              bOk = false;
          }
      }
      return bOk;
    }

    /**
     * Returns the pooled connection and forgets it; with a caller-supplied connection it does
     * nothing and returns true.
     */
    private boolean closeConnections()
    {
       boolean bOk = true;
       strError = new String(); // Reset Error string.

       // The rest of this block runs only for pooled connections, so a caller-supplied connection
       // is never freed or cleared here.
       if (!bSetConnection)
       {
           try
           {
               if (conndbcenman != null)
                   refPool.freeConnection("dbcenman", "CENMAN_INV_DeleteElementsCheck", conndbcenman);
           }
           catch (Exception excp)
           {
               strError = strError + "Msg=" + excp.getMessage() + "\r\n";
               bOk = false;
           }
           // Cleared even when freeConnection throws, so the next openConnections borrows a new
           // connection.
           conndbcenman = null;
       }
       return bOk;
    }

    /**
     * Binds each argument block to its statement in order 0 to 11 and runs it. Error code 1 means
     * a block had the wrong size, -1 means a SQL failure, and -2 means any other failure, such as
     * a value that does not parse as a number or is not a String.
     */
    private boolean executeQuerys ()
               throws GcqsQuerySystemException
    {
       try
       {
          // Results are gathered here and published only after all twelve queries succeed, so a
          // failure part-way never leaves a partly filled vResultSet.
          Vector vResultSetAux = new Vector (12);
    // Block 0 must hold exactly one value; for example ["1205"] binds 1205.
    Vector vQueryArgument = (Vector) vArguments.get (0);
    if (vQueryArgument.size () != 1)
             throw new GcqsQuerySystemException (1L, "Invalid number of arguments");
    // Parameter ID_SECUENCIAL_ELEMENTOS.
    psSolWork.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
    // Each pair is [query name, ResultSet]; getResultSet reads index 1, and the name at index 0 is
    // there for callers that walk getResults.
    Vector vResultSetQuery = new Vector (2);
    vResultSetQuery.add (0, "CENMAN_INV_EQUIPMENTS_DELETE_SOL_WORK_QUERY");
    // The ResultSet stays open and tied to psSolWork; this class never reads or closes it apart
    // from through closeStatements.
    vResultSetQuery.add (1, psSolWork.executeQuery() );
    // The add index must equal the block index, because getResultSet looks up results by fixed
    // slot position.
    vResultSetAux.add(0, vResultSetQuery);

    Vector vQueryArgument1 = (Vector) vArguments.get (1);
    if (vQueryArgument1.size () != 1)
             throw new GcqsQuerySystemException (1L, "Invalid number of arguments");
    // Parameter ID_SECUENCIAL_ELEMENTOS.
    psWord.setLong(1, new Double((String)vQueryArgument1.get(0)).longValue());
    Vector vResultSetQuery1 = new Vector (2);
    vResultSetQuery1.add (0, "CENMAN_INV_EQUIPMENTS_DELETE_WORD_QUERY");
    vResultSetQuery1.add (1, psWord.executeQuery() );
    vResultSetAux.add(1, vResultSetQuery1);

    Vector vQueryArgument2 = (Vector) vArguments.get (2);
    // Block 2 must hold [element id, state code]; for example ["1205", "X"] binds 1205 as a long
    // and "X" as a string.
    if (vQueryArgument2.size () != 2)
             throw new GcqsQuerySystemException (1L, "Invalid number of arguments");
    // Parameter ID_SECUENCIAL_ELEMENTOS.
    psMact.setLong(1, new Double((String)vQueryArgument2.get(0)).longValue());
    // Parameter COD_ESTADO.
    psMact.setString(2, (String)vQueryArgument2.get(1));
    // The state code is bound with setString unchanged, with no numeric parsing, unlike the id
    // values.
    Vector vResultSetQuery2 = new Vector (2);
    vResultSetQuery2.add (0, "CENMAN_INV_EQUIPMENTS_DELETE_MACT_QUERY");
    vResultSetQuery2.add (1, psMact.executeQuery() );
    vResultSetAux.add(2, vResultSetQuery2);

    Vector vQueryArgument3 = (Vector) vArguments.get (3);
    if (vQueryArgument3.size () != 1)
             throw new GcqsQuerySystemException (1L, "Invalid number of arguments");
    // Parameter ID_SECUENCIAL_ELEMENTOS.
    psTasks.setLong(1, new Double((String)vQueryArgument3.get(0)).longValue());
    Vector vResultSetQuery3 = new Vector (2);
    vResultSetQuery3.add (0, "CENMAN_INV_EQUIPMENTS_DELETE_TASKS_QUERY");
    vResultSetQuery3.add (1, psTasks.executeQuery() );
    vResultSetAux.add(3, vResultSetQuery3);

    Vector vQueryArgument4 = (Vector) vArguments.get (4);
    if (vQueryArgument4.size () != 1)
             throw new GcqsQuerySystemException (1L, "Invalid number of arguments");
    // Parameter ID_SECUENCIAL_ELEMENTOS.
    psDocsInt.setLong(1, new Double((String)vQueryArgument4.get(0)).longValue());
    Vector vResultSetQuery4 = new Vector (2);
    vResultSetQuery4.add (0, "CENMAN_INV_EQUIPMENTS_DELETE_DOCS_INT_QUERY");
    vResultSetQuery4.add (1, psDocsInt.executeQuery() );
    vResultSetAux.add(4, vResultSetQuery4);

    // Ids arrive as Strings and pass through Double, so "1205.0" and "1205.7" both bind as 1205,
    // while "abc" fails with code -2.
    Vector vQueryArgument5 = (Vector) vArguments.get (5);
    if (vQueryArgument5.size () != 1)
             throw new GcqsQuerySystemException (1L, "Invalid number of arguments");
    // Parameter ID_NODO_CONEXION.
    psReglam.setLong(1, new Double((String)vQueryArgument5.get(0)).longValue());
    Vector vResultSetQuery5 = new Vector (2);
    vResultSetQuery5.add (0, "CENMAN_INV_EQUIPMENTS_DELETE_REGLAM_QUERY");
    vResultSetQuery5.add (1, psReglam.executeQuery() );
    vResultSetAux.add(5, vResultSetQuery5);

    Vector vQueryArgument6 = (Vector) vArguments.get (6);
    if (vQueryArgument6.size () != 1)
             throw new GcqsQuerySystemException (1L, "Invalid number of arguments");
    // Parameter ID_SECUENCIAL_ELEMENTOS.
    psInspecc.setLong(1, new Double((String)vQueryArgument6.get(0)).longValue());
    Vector vResultSetQuery6 = new Vector (2);
    vResultSetQuery6.add (0, "CENMAN_INV_EQUIPMENTS_DELETE_INSPECC_QUERY");
    vResultSetQuery6.add (1, psInspecc.executeQuery() );
    vResultSetAux.add(6, vResultSetQuery6);

    Vector vQueryArgument7 = (Vector) vArguments.get (7);
    if (vQueryArgument7.size () != 1)
             throw new GcqsQuerySystemException (1L, "Invalid number of arguments");
    // Parameter ID_SECUENCIAL_ELEMENTOS.
    psGroup.setLong(1, new Double((String)vQueryArgument7.get(0)).longValue());
    Vector vResultSetQuery7 = new Vector (2);
    vResultSetQuery7.add (0, "CENMAN_INV_EQUIPMENTS_DELETE_GROUP_QUERY");
    vResultSetQuery7.add (1, psGroup.executeQuery() );
    vResultSetAux.add(7, vResultSetQuery7);

    Vector vQueryArgument8 = (Vector) vArguments.get (8);
    if (vQueryArgument8.size () != 1)
             throw new GcqsQuerySystemException (1L, "Invalid number of arguments");
    // Parameter ID_SECUENCIAL_ELEMENTOS.
    psPeople.setLong(1, new Double((String)vQueryArgument8.get(0)).longValue());
    Vector vResultSetQuery8 = new Vector (2);
    vResultSetQuery8.add (0, "CENMAN_INV_EQUIPMENTS_DELETE_PEOPLE_QUERY");
    vResultSetQuery8.add (1, psPeople.executeQuery() );
    vResultSetAux.add(8, vResultSetQuery8);

    // From here on, the last three blocks carry the ID_NODO_GESTION value expected by the project,
    // group-relation and installation statements.
    Vector vQueryArgument9 = (Vector) vArguments.get (9);
    if (vQueryArgument9.size () != 1)
             throw new GcqsQuerySystemException (1L, "Invalid number of arguments");
    // Parameter ID_NODO_GESTION.
    psProject.setLong(1, new Double((String)vQueryArgument9.get(0)).longValue());
    Vector vResultSetQuery9 = new Vector (2);
    vResultSetQuery9.add (0, "CENMAN_INV_EQUIPMENTS_DELETE_PROJECT_QUERY");
    vResultSetQuery9.add (1, psProject.executeQuery() );
    vResultSetAux.add(9, vResultSetQuery9);

    Vector vQueryArgument10 = (Vector) vArguments.get (10);
    if (vQueryArgument10.size () != 1)
             throw new GcqsQuerySystemException (1L, "Invalid number of arguments");
    // Parameter ID_NODO_GESTION.
    psGroupRel.setLong(1, new Double((String)vQueryArgument10.get(0)).longValue());
    Vector vResultSetQuery10 = new Vector (2);
    vResultSetQuery10.add (0, "CENMAN_INV_EQUIPMENTS_DELETE_GROUP_REL_QUERY");
    vResultSetQuery10.add (1, psGroupRel.executeQuery() );
    vResultSetAux.add(10, vResultSetQuery10);

    Vector vQueryArgument11 = (Vector) vArguments.get (11);
    if (vQueryArgument11.size () != 1)
             throw new GcqsQuerySystemException (1L, "Invalid number of arguments");
    // Parameter ID_NODO_GESTION.
    psInstalc.setLong(1, new Double((String)vQueryArgument11.get(0)).longValue());
    Vector vResultSetQuery11 = new Vector (2);
    vResultSetQuery11.add (0, "CENMAN_INV_EQUIPMENTS_DELETE_INSTALC_QUERY");
    vResultSetQuery11.add (1, psInstalc.executeQuery() );
    vResultSetAux.add(11, vResultSetQuery11);

          // Replacing the vector only here means that after a failed run, vResultSet still refers
          // to the previous results, whose statements closeStatements has already closed.
          vResultSet = vResultSetAux;
          return true;
       }
       catch (SQLException sqlex)
       {
           // Any SQL failure during binding or execution is reported with code -1 and the driver's
           // message text.
           throw new GcqsQuerySystemException (-1L, sqlex.toString());
       }
       catch (GcqsQuerySystemException ex)
       {
           throw ex;
       }
       catch (Exception ex)
       {
           // Runtime failures such as NumberFormatException, ClassCastException or an index error
           // from a short block end up here with code -2.
           throw new GcqsQuerySystemException (-2L, ex.toString());
       }
    }
}/* end CENMAN_INV_DeleteElementsCheck */
