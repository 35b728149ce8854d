/*
 * Runs two parameterised, read-only Oracle queries on the "dbcenman" connection and returns their
 * open result sets by name. The caller supplies two argument vectors through init or the
 * three-argument execute. execute then closes any earlier statements and any pooled connection,
 * prepares both statements with the requested scroll type, binds each vector's string values, runs
 * both queries and stores the [name, ResultSet] pairs in vResultSet. The connection comes from the
 * shared Pool unless setConnection supplied one, which this class then never hands back to the
 * pool. The result sets stay usable only until the next execute or closeStatements.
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
 *  ISFLEX Corporative Tool.
 *  Class implementing the CENMAN_ML_InventoryQuery class querys for CENMAN_ML_INVENTORY_QUERY.
 *
 */
public class CENMAN_ML_InventoryQuery implements IExecutorMethod
{
   /**
    * Error text shared by openConnections, closeConnections and closeStatements. Each of them
    * resets it to empty, and it becomes the message of the SQLException thrown when opening or
    * closing fails.
    */
   private String strError = null;
   private String strMethodName = null;
   /**
    * Two-element vector: index 0 holds the 12 string values for the inventory query and index 1
    * the 11 values for the special-location query. prepare and executeQuerys check these sizes
    * before binding.
    */
   private Vector vArguments = null;
   /**
    * Set only after both queries have run. Index 0 is ["CENMAN_ML_INVENTORY_QUERY", ResultSet] and
    * index 1 is ["CENMAN_ML_INVENTORY_SPECIAL_UBI_QUERY", ResultSet]. It is null until the first
    * successful execute.
    */
   private Vector vResultSet = null;
   /**
    * Once true it is never reset, so openConnections and closeConnections stop touching the pool
    * and the caller owns the connection's lifetime.
    */
   private boolean bSetConnection = false;

   /**
    * Both statements are prepared on conndbcenman in prepare and are closed and nulled in
    * closeStatements. Closing a statement also closes the result set it produced.
    */
   private PreparedStatement psInventory = null;
   private PreparedStatement psSpecialUbi = null;
   
   /**
    * Obtained when the object is built and used only while bSetConnection is false.
    */
   private Pool refPool = Pool.getInstance();
   /**
    * Holds either a pooled connection taken in openConnections or the one given to setConnection.
    */
   private Connection conndbcenman = null;

   /**
    * Main class constructor.
    */
   public CENMAN_ML_InventoryQuery()
   {
   }

   /**
    * Sets the method to be executed.
    *
    * @param strMethod Name of the method we want to execute.
    * @param vArgumentValues Vector with the arguments values.
    * @param lUserId User identifier in the session.
    * @param strUserName Code of the user in the session.
    * @param lProfileId Profile identifier in the session.
    * @param strLanguage Language associated to the user in the session.
    * @param strCountry Country associated to the user in the session.
    */
   public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
   {
      // Only stores the values; nothing is prepared until execute, and the session arguments are
      // not kept.
      this.strMethodName = strMethod;
      this.vArguments = vArgumentValues;
   }

   /**
    * Sets the connection to be used. If set, the connection will not be close
    * during the closeStatements call.
    *
    * @param conn Connection to be used.
    */
   public void setConnection(Connection conn)
   {
      // A null argument is ignored, leaving the current connection and mode unchanged.
      if(conn != null)
      {
         // Runs while bSetConnection may still be false, so a connection already taken from the
         // pool is returned before it is replaced.
         closeConnections();
         this.conndbcenman = conn;
         this.bSetConnection = true;
      }
   }
   
   /**
    * Returns the max number of records returned by the subquerys.
    *
    * @return Vector with the number of records returned by the subquerys.
    */
   public Vector getMaxNumberOfRecords()
   {
      // Holds one zero per query, in the same order as the results, matching the setMaxRows(0)
      // applied to both statements in prepare.
      Vector vMaxNumberOfRecords = new Vector(2);
      vMaxNumberOfRecords.add(0, new Integer(0));
      vMaxNumberOfRecords.add(1, new Integer(0));
      return vMaxNumberOfRecords;
   }

   /**
    * Returns the result set.
    *
    * @param strQueryName Query name we want to return.
    * @return ResultSet
    * @exception NameNotFoundException
    * @see java.sql.ResultSet
    */
   public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
   {
      // Maps each query name to its fixed slot in vResultSet and returns element 1 of that pair,
      // so it relies on execute having filled vResultSet. Any other name raises
      // NameNotFoundException with code 13.
      if(strQueryName.equals("CENMAN_ML_INVENTORY_QUERY"))
      {
         return (ResultSet)((Vector)vResultSet.get(0)).get(1);
      }
      else if(strQueryName.equals("CENMAN_ML_INVENTORY_SPECIAL_UBI_QUERY"))
      {
         return (ResultSet)((Vector)vResultSet.get(1)).get(1);
      }
      else
         throw new NameNotFoundException(13L, strQueryName);
   }

   /**
    * Executes the querys.
    *
    * @return boolean True if executed ok.
    * @exception GcqsQuerySystemException
    */
   public boolean execute() throws GcqsQuerySystemException
   {
      // Reuses the arguments stored by init and asks for a forward-only result set.
      return this.execute(ResultSet.TYPE_FORWARD_ONLY);
   }

   /**
    * Executes the querys.
    *
    * @param nBrowseMode Way of browse the result set. Possible values are
    * java.sql.ResultSet.TYPE_FORWARD_ONLY, java.sql.ResultSet.TYPE_SCROLL_INSENSITIVE and
    * java.sql.ResultSet.TYPE_SCROLL_SENSITIVE.
    * @return boolean True if executed ok.
    * @exception GcqsQuerySystemException
    */
   public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
   {
      try
      {
         // Closing first releases the previous statements and, for a pooled connection, hands it
         // back, so prepare starts from a fresh connection. Result sets from an earlier run are
         // closed by this step.
         closeStatements();
         prepare(nBrowseMode);
         return executeQuerys();
      }
      catch(GcqsQuerySystemException ex)
      {
         // Rethrown as is so that argument errors keep their own codes; only raw SQLExceptions are
         // wrapped with code -1.
         throw ex;
      }
      catch(SQLException ex)
      {
         // SQL errors from closing, opening or preparing become code -1 with the exception text.
         throw new GcqsQuerySystemException(-1L, ex.toString());
      }
   }

   /**
    * Executes the querys.
    *
    * @param strMethod Name of the method we want to execute.
    * @param vArgumentsParam Vector of Vectors containing the arguments.
    * @return boolean True if executed ok.
    * @exception GcqsQuerySystemException
    */
   public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
   {
      return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
   }

   /**
    * Executes the querys.
    *
    * @param strMethod Name of the method we want to execute.
    * @param vArgumentsParam Vector of Vectors containing the arguments.
    * @param nBrowseMode Way of browse the result set. Possible values are
    * java.sql.ResultSet.TYPE_FORWARD_ONLY, java.sql.ResultSet.TYPE_SCROLL_INSENSITIVE and
    * java.sql.ResultSet.TYPE_SCROLL_SENSITIVE.
    * @return boolean True if executed ok.
    * @exception GcqsQuerySystemException
    */
   public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
   {
      try
      {
         // Runs before the new arguments are stored, so if closeStatements throws, the old method
         // name and arguments stay in place.
         closeStatements();
         strMethodName = strMethod;
         vArguments = vArgumentsParam;
         prepare(nBrowseMode);
         return executeQuerys();
      }
      catch(GcqsQuerySystemException ex)
      {
         throw ex;
      }
      catch(SQLException ex)
      {
         throw new GcqsQuerySystemException(-1L, ex.toString());
      }
   }

   /**
    * Returns a Vector containing vector. In each vectos is the query name and the result set.
    *
    * @return Vector Vector containing vector. In each vectos is the query name and the result set.
    */
   public Vector getResults()
   {
      // Returns the live vector, not a copy; it is null before the first successful execute.
      return vResultSet;
   }

   /**
    * Closes the statements.
    *
    * @exception SQLException
    */
   public void closeStatements() throws SQLException
   {
      // Messages from both close attempts are appended here, each ending with "\r\n", so a failure
      // on one statement does not stop the other from being closed.
      strError = new String();
      boolean bError = false;
      try
      {
         if(psInventory != null)
         {
            psInventory.close();
         }
      }
      catch(SQLException sqlex)
      {
         strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      // Nulled even when close failed, so the next prepare always creates a new statement.
      psInventory = null;
      try
      {
         if(psSpecialUbi != null)
         {
            psSpecialUbi.close();
         }
      }
      catch(SQLException sqlex)
      {
         strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      psSpecialUbi = null;
      // If either close failed, the || skips closeConnections and the exception carries the
      // statement messages. Otherwise closeConnections runs and resets strError, and a failure
      // there throws with its own message.
      if(bError || !closeConnections())
         throw new SQLException(strError);
   }

   /**
    * Prepares the querys.
    * @param nBrowseMode Way of browse the result set. Possible values are
    * java.sql.ResultSet.TYPE_FORWARD_ONLY, java.sql.ResultSet.TYPE_SCROLL_INSENSITIVE and
    * java.sql.ResultSet.TYPE_SCROLL_SENSITIVE.
    * @exception SQLException
    */
   private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
   {
      //Check the number of arguments
      if(vArguments.size() != 2)
         throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
      
      //Open the connections
      if(!openConnections())
      {
         // strError holds the pool's message that openConnections recorded.
         throw new SQLException(strError);
      }
      // Takes twelve placeholders in this order. Placeholder 1 is compared with 1, so the CONNECT
      // BY branch of ELEMENTOS returns rows only when it is 1. Placeholders 2 and 3 are
      // COD_FUNCIONAL LIKE patterns, one for the subtree start and one for a direct match.
      // Placeholder 4 is the root ID_SECUENCIAL_ELEMENTOS of CONEXION. Then come four (value,
      // flag) pairs on NOM_FUNCIONAL, COD_REGLAMENTO, CODIGO and COD_ACTUACION; a flag of 0 makes
      // that filter always true. Rows are grouped per inventory, and CANT counts distinct
      // COD_REGLAMENTO values.
      psInventory = conndbcenman.prepareStatement("SELECT DISTINCT   CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ,   " +
                                                  "CENBDE_V_INVENTARIO.COD_INVENTARIO ,   CENBDE_V_INVENTARIO.NOM_INVENTARIO " +
                                                  ",   COUNT ( DISTINCT ( CENMAN_ML_REGLAMENTO.COD_REGLAMENTO ) ) AS CANT ,   " +
                                                  "'M' AS MODO_PANEL ,   'C' AS MODO_PANEL_C   FROM   CENBDE_V_INVENTARIO ,  " +
                                                  " CENBDE_V_ELEMENTOS ,    ( ( SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS    \t" +
                                                  " \t\tFROM CENBDE_V_ELEMENTOS    \t \t\tWHERE 1 = ? " +
                                                  "  \t \t\t\t START WITH CENBDE_V_ELEMENTOS.COD_FUNCIONAL LIKE ?   \t\t" +
                                                  "\t\t CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE )    UNION " +
                                                  "   ( SELECT ID_SECUENCIAL_ELEMENTOS    \t \t\tFROM CENBDE_V_ELEMENTOS   " +
                                                  " \t \t\tWHERE CENBDE_V_ELEMENTOS.COD_FUNCIONAL LIKE ? ) \t\t" +
                                                  "    ) ELEMENTOS " +
                                                  ",    ( SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS    \t \t\tFROM CENBDE_V_ELEMENTOS    \t \t\t\t START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ? " +
                                                  "  \t\t\t\t CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE ) CONEXION ,   " +
                                                  "CENMAN_ML_REGLAMENTO_EQUIPOS ,   CENMAN_ML_REGL_TIPO_EQUIPO ,   CENMAN_ML_REGLAMENTO ,   " +
                                                  "CENBDT_V_ML_TIPO_EQUIPO ,   CENMAN_ML_FICHA_ACTUACIONES   WHERE    (" +
                                                  " CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO " +
                                                  "( + ) ) AND    ( CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENMAN_ML_REGLAMENTO_EQUIPOS." +
                                                  "ID_SECUENCIAL_INVENTARIO ( + ) ) AND    ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_REGL_TIPO_EQUIPO =" +
                                                  " CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO ( + ) ) AND    ( " +
                                                  "CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGLAMENTO = CENMAN_ML_REGLAMENTO.ID_REGLAMENTO ( + ) " +
                                                  ") AND    ( CENMAN_ML_REGL_TIPO_EQUIPO.COD_TIPO_EQUIPO = CENBDT_V_ML_TIPO_EQUIPO.CODIGO ( + ) ) " +
                                                  "AND    ( CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO = CENMAN_ML_FICHA_ACTUACIONES.ID_REGL_TIPO_EQUIPO (" +
                                                  " + ) ) AND    ( CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) AND    ( " +
                                                  "CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN CONEXION.ID_SECUENCIAL_ELEMENTOS ) AND    ( ( UPPER ( " +
                                                  "CENBDE_V_ELEMENTOS.NOM_FUNCIONAL ) LIKE UPPER ( ? ) ) OR ( ? = 0 ) ) AND    ( ( UPPER ( " +
                                                  "CENMAN_ML_REGLAMENTO.COD_REGLAMENTO ) LIKE UPPER ( ? ) ) OR ( ? = 0 ) ) AND    ( ( " +
                                                  "CENBDT_V_ML_TIPO_EQUIPO.CODIGO = ? ) OR ( ? = 0 ) ) AND    ( ( CENMAN_ML_FICHA_ACTUACIONES." +
                                                  "COD_ACTUACION = ? ) OR ( ? = 0 ) )    GROUP BY CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO " +
                                                  ", CENBDE_V_INVENTARIO.COD_INVENTARIO , CENBDE_V_INVENTARIO.NOM_INVENTARIO    ORDER BY " +
                                                  "CENBDE_V_INVENTARIO.COD_INVENTARIO",
                                                  nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      // In JDBC a max-rows value of 0 means no row limit.
      psInventory.setMaxRows(0);
      // Takes eleven placeholders. Placeholder 1 selects REGLAMENTOS through DECODE: 1 gives the
      // literal 1, and any other value gives the count subquery. Placeholder 2 set to 0 counts
      // every REGL_TIPO_EQUIPO row of the inventory; otherwise only the row's own type is counted.
      // Placeholders 3 and 4 are the flag and the NOM_FUNCIONAL pattern, and 5 is the subtree root
      // ID_SECUENCIAL_ELEMENTOS. Then come (flag, value) pairs for COD_ACTUACION, COD_TIPO_EQUIPO
      // and COD_REGLAMENTO, each skipped when its flag is 0. The COD_FUNCIONAL and NOM_FUNCIONAL
      // scalar subqueries need at most one element row per inventory, or Oracle raises an error.
      psSpecialUbi = conndbcenman.prepareStatement("SELECT DISTINCT   CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ,   " +
                                                   " ( SELECT CENBDE_V_ELEMENTOS.COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS " +
                                                   "WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO = CENMAN_ML_REGLAMENTO_EQUIPOS." +
                                                   "ID_SECUENCIAL_INVENTARIO ) AS COD_FUNCIONAL ,   " +
                                                   " ( SELECT CENBDE_V_ELEMENTOS.NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO " +
                                                   "= CENMAN_ML_REGLAMENTO_EQUIPOS.ID_SECUENCIAL_INVENTARIO ) AS NOM_FUNCIONAL " +
                                                   ",   CENBDE_V_INVENTARIO.COD_INVENTARIO " +
                                                   ",   CENBDE_V_INVENTARIO.NOM_INVENTARIO " +
                                                   ",    " +
                                                   "( DECODE ( ? , 1 , 1 ," +
                                                   "    ( SELECT COUNT ( REG_EQ.ID_SECUENCIAL_INVENTARIO ) " +
                                                   "   FROM " +
                                                   "   CENMAN_ML_REGLAMENTO_EQUIPOS REG_EQ ," +
                                                   "    CENMAN_ML_REGL_TIPO_EQUIPO REG_TIP_EQ " +
                                                   "   WHERE " +
                                                   "   REG_EQ.ID_SECUENCIAL_INVENTARIO = CENMAN_ML_REGLAMENTO_EQUIPOS.ID_SECUENCIAL_INVENTARIO " +
                                                   "   AND REG_EQ.ID_REGL_TIPO_EQUIPO = REG_TIP_EQ.ID_REGL_TIPO_EQUIPO " +
                                                   "   AND ( ( 0 = ? ) OR ( REG_TIP_EQ.ID_REGL_TIPO_EQUIPO = CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO ) ) ) ) ) " +
                                                   "AS REGLAMENTOS " +
                                                   "  FROM " +
                                                   "  CENBDE_V_INVENTARIO " +
                                                   ",   CENBDT_V_UBICACION_ESPECIAL " +
                                                   ",   CENMAN_ML_REGLAMENTO_EQUIPOS " +
                                                   ",   CENMAN_ML_REGL_TIPO_EQUIPO " +
                                                   ",   CENMAN_ML_FICHA_ACTUACIONES " +
                                                   ",   CENMAN_ML_REGLAMENTO " +
                                                   "  WHERE " +
                                                   "   ( CENBDE_V_INVENTARIO.COD_UBICACION_ESPECIAL = CENBDT_V_UBICACION_ESPECIAL.COD_UBICACION_ESPECIAL ) AND " +
                                                   "   ( CENBDT_V_UBICACION_ESPECIAL.ID_SECUENCIAL_ELEMENTOS IN  " +
                                                   " \t\t \t ( SELECT ID_SECUENCIAL_ELEMENTOS    \t \t\tFROM CENBDE_V_ELEMENTOS   \t\t\t" +
                                                   "WHERE ( 0 = ? OR UPPER ( CENBDE_V_ELEMENTOS.NOM_FUNCIONAL ) LIKE UPPER ( ? ) )    \t \t\tSTART " +
                                                   "WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ?   \t\t\tCONNECT BY PRIOR COD_FUNCIONAL = " +
                                                   "COD_FUNCIONAL_PADRE )    ) AND    ( CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = " +
                                                   "CENMAN_ML_REGLAMENTO_EQUIPOS.ID_SECUENCIAL_INVENTARIO ) AND    ( CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO " +
                                                   "= CENMAN_ML_FICHA_ACTUACIONES.ID_REGL_TIPO_EQUIPO ( + ) ) AND    ( 0 = ? OR CENMAN_ML_FICHA_ACTUACIONES.COD_ACTUACION = " +
                                                   "? ) AND    ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_REGL_TIPO_EQUIPO = CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO ) AND    " +
                                                   "( 0 = ? OR CENMAN_ML_REGL_TIPO_EQUIPO.COD_TIPO_EQUIPO = ? ) AND    ( CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGLAMENTO = " +
                                                   "CENMAN_ML_REGLAMENTO.ID_REGLAMENTO ) AND    ( 0 = ? OR UPPER ( CENMAN_ML_REGLAMENTO.COD_REGLAMENTO ) LIKE UPPER ( ? ) )",
                                                   nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      
      // Applies the same unlimited row count as the first statement.
      psSpecialUbi.setMaxRows(0);
   }

   /**
    * Gets the connection with the schema.
    *
    * @return boolean
    */
   private boolean openConnections()
   {
      boolean bOk = true;
      strError = new String();
      if(!bSetConnection)
      {
         try
         {
            if(conndbcenman == null)
            {
               // A connection is taken only when none is held, so repeated opens without a close
               // reuse it.
               conndbcenman = refPool.getConnection("dbcenman", "CENMAN_ML_InventoryQuery");
            }
         }
         catch(Exception excp)
         {
            // Any exception from the pool turns into a false result, and prepare then throws
            // SQLException with this text.
            strError = strError + "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
      }
      return bOk;
   }

   /**
    * Close connection with the schema.
    *
    * @return boolean
    */
   private boolean closeConnections()
   {
      boolean bOk = true;
      strError = new String();
      if(!bSetConnection)
      {
         try
         {
            if(conndbcenman != null)
            {
               // The connection is returned under the same two keys used in openConnections.
               refPool.freeConnection("dbcenman", "CENMAN_ML_InventoryQuery", conndbcenman);
            }
         }
         catch(Exception excp)
         {
            strError = strError + "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
         // Cleared even when freeConnection failed, so the next openConnections asks the pool for
         // a new connection.
         conndbcenman = null;
      }
      return bOk;
   }

   /**
    * Goes to the database to execute the querys.
    *
    * @exception GcqsQuerySystemException
    * @return boolean True if executed ok.
    */
   private boolean executeQuerys() throws GcqsQuerySystemException
   {
      try
      {
         // Built aside and assigned to vResultSet only after both queries succeed, so a failure
         // leaves the previous vector in place.
         Vector vResultSetAux = new Vector(2);

         //Query[0]
         Vector vQueryArgument = (Vector)(vArguments.get(0));
         // The size is checked before any binding; a mismatch raises code 1, which the catch below
         // passes through.
         if(vQueryArgument.size() != 12)
         {
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
         }

         // Numeric arguments arrive as strings and pass through Double, so decimals truncate
         // toward zero: "3.7" binds 3 and "-2.9" binds -2. A non-numeric string throws
         // NumberFormatException, which is reported as code -2.
         psInventory.setLong(1, (new Double((String)(vQueryArgument.get(0)))).longValue());
         psInventory.setString(2, (String)(vQueryArgument.get(1)));
         psInventory.setString(3, (String)(vQueryArgument.get(2)));
         psInventory.setLong(4, (new Double((String)(vQueryArgument.get(3)))).longValue());
         psInventory.setString(5, (String)(vQueryArgument.get(4)));
         psInventory.setLong(6, (new Double((String)(vQueryArgument.get(5)))).longValue());
         psInventory.setString(7, (String)(vQueryArgument.get(6)));
         psInventory.setLong(8, (new Double((String)(vQueryArgument.get(7)))).longValue());
         psInventory.setString(9, (String)(vQueryArgument.get(8)));
         psInventory.setLong(10, (new Double((String)(vQueryArgument.get(9)))).longValue());
         psInventory.setString(11, (String)(vQueryArgument.get(10)));
         psInventory.setLong(12, (new Double((String)(vQueryArgument.get(11)))).longValue());
         // This pair layout is what getResultSet reads back: slot 0 holds the query name and slot
         // 1 the open result set.
         Vector vResultSetQuery = new Vector(2);
         vResultSetQuery.add(0, "CENMAN_ML_INVENTORY_QUERY");
         vResultSetQuery.add(1, psInventory.executeQuery());
         vResultSetAux.add(0, vResultSetQuery);

         //Query[1]
         Vector vQueryArgument1 = (Vector)(vArguments.get(1));
         // The second block must hold exactly 11 values.
         if(vQueryArgument1.size() != 11)
         {
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
         }

         // Here the binding order is flag then value (positions 3-4, 6-7, 8-9 and 10-11). This is
         // the reverse of the value-then-flag pairs of the first query, so the argument vector
         // must follow the same order.
         psSpecialUbi.setLong(1, (new Double((String)(vQueryArgument1.get(0)))).longValue());
         psSpecialUbi.setLong(2, (new Double((String)(vQueryArgument1.get(1)))).longValue());
         psSpecialUbi.setLong(3, (new Double((String)(vQueryArgument1.get(2)))).longValue());
         psSpecialUbi.setString(4, (String)(vQueryArgument1.get(3)));
         psSpecialUbi.setLong(5, (new Double((String)(vQueryArgument1.get(4)))).longValue());
         psSpecialUbi.setLong(6, (new Double((String)(vQueryArgument1.get(5)))).longValue());
         psSpecialUbi.setString(7, (String)(vQueryArgument1.get(6)));
         psSpecialUbi.setLong(8, (new Double((String)(vQueryArgument1.get(7)))).longValue());
         psSpecialUbi.setString(9, (String)(vQueryArgument1.get(8)));
         psSpecialUbi.setLong(10, (new Double((String)(vQueryArgument1.get(9)))).longValue());
         psSpecialUbi.setString(11, (String)(vQueryArgument1.get(10)));
         Vector vResultSetQuery1 = new Vector(2);
         vResultSetQuery1.add(0, "CENMAN_ML_INVENTORY_SPECIAL_UBI_QUERY");
         vResultSetQuery1.add(1, psSpecialUbi.executeQuery());
         vResultSetAux.add(1, vResultSetQuery1);

         // The first result set is already open when the second query runs. If the second query
         // fails, the first result set stays open until the next closeStatements.
         vResultSet = vResultSetAux;
         return true;
      }
      catch(SQLException sqlex)
      {
         throw new GcqsQuerySystemException(-1L, sqlex.toString());
      }
      catch(GcqsQuerySystemException ex)
      {
         // Rethrown before the general catch so that codes such as 1 are not replaced by -2.
         throw ex;
      }
      catch(Exception ex)
      {
         // Catches parse and cast failures of the argument values, such as a non-String element or
         // a non-numeric text.
         throw new GcqsQuerySystemException(-2L, ex.toString());
      }
   }
}
