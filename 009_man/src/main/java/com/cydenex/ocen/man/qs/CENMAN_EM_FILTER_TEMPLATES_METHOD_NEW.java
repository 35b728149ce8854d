/*
 * Runs one fixed Oracle query that lists maintenance templates under an element hierarchy,
 * narrowed by optional filters, and hands back its ResultSet under the name
 * CENMAN_EM_FILTER_TEMPLATES_QUERY_NEW. A caller sets the method name and argument blocks through
 * init or the four-argument execute, may supply its own connection with setConnection, and then
 * calls execute. execute runs prepare, which gets a connection, substitutes the language and fills
 * 39 template placeholders from 38 arguments, and then executeQuerys. Results are read through
 * getResults or getResultSet while the statement is still open; closeStatements closes it and
 * returns a pooled connection. The statement, connection and last error text live in fields shared
 * by these steps.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Implements the executor contract used by the query system; callers see its result structure and
 * the error codes it raises: 1, 6, 11, 12, 19, -1 and -2 through GcqsQuerySystemException, and 13
 * through NameNotFoundException.
 */
public class CENMAN_EM_FILTER_TEMPLATES_METHOD_NEW implements IExecutorMethod
{
   /**
    * Text of the last pool or close failure. openConnections, closeConnections and closeStatements
    * reset it to empty, and it then becomes the message of the SQLException they cause.
    */
   private String strError = null;
   private String strMethodName = null;
   /**
    * List of argument blocks, one per query. prepare requires exactly one block, whose 38 entries
    * are Strings except entry 5, which is a String array.
    */
   private Vector vArguments = null;
   /**
    * Null until a query succeeds; then a one-element Vector holding a two-element Vector of query
    * name and open ResultSet.
    */
   private Vector vResultSet = null;
   /**
    * True once a caller has supplied a connection. From then on openConnections and
    * closeConnections leave conndbcenman alone, and nothing here resets the flag to false.
    */
   private boolean bSetConnection = false;
   private String strLanguageUser = null;
   private PreparedStatement statement = null;
   private Pool refPool = Pool.getInstance();
   /**
    * Either a connection borrowed from the pool under the name dbcenman or the caller's
    * connection, depending on bSetConnection.
    */
   private Connection conndbcenman = null;

   /**
    * Only the method name, arguments and language are kept; the user and privilege values are
    * ignored. The language is upper-cased because prepare substitutes it verbatim into the SQL, so
    * 'es' becomes 'ES'.
    */
   public void init( String strMethodName, Vector vArguments, long lIdUsername,
      String strUsername, long lIdPrivilege, String strLanguage, String strCountry )
   {
      this.strMethodName = strMethodName;
      strLanguageUser = strLanguage.toUpperCase();
      this.vArguments = vArguments;
   }

   /**
    * A null connection is ignored. Otherwise any pooled connection is first returned to the pool,
    * because once bSetConnection is true closeConnections no longer releases it.
    */
   public void setConnection( Connection conn )
   {
      if ( conn != null ) {
         closeConnections();
         conndbcenman = conn;
         bSetConnection = true;
      }
   }

   /**
    * Always reports 0 as the single record limit, which matches the setMaxRows(0) call in prepare;
    * in JDBC, 0 means no row limit.
    */
   public java.util.Vector getMaxNumberOfRecords()
   {
      Vector vMaxNumberOfRecords = new Vector( 1 );

      vMaxNumberOfRecords.add( 0, new Integer(0) );
      return vMaxNumberOfRecords;
   }

   /**
    * Only the one known name is accepted. It reads the ResultSet stored at index 1 of the first
    * entry built by executeQuerys, so execute must have succeeded first. Any other name raises
    * code 13.
    */
   public ResultSet getResultSet( String strNameResultSet ) throws NameNotFoundException
   {
      if ( strNameResultSet.equals("CENMAN_EM_FILTER_TEMPLATES_QUERY_NEW") ) return (ResultSet) (((Vector) vResultSet.get(0)).get(1));

      throw new NameNotFoundException( 13, strNameResultSet );
   }

   /**
    * Uses a forward-only mode and the method name and arguments set by init.
    */
   public boolean execute() throws GcqsQuerySystemException
   {
      return execute( ResultSet.TYPE_FORWARD_ONLY );
   }

   /**
    * A GcqsQuerySystemException from prepare passes through unchanged. SQL failures, including a
    * failed connection or a missing template argument, become code -1 carrying the SQL message.
    */
   public boolean execute( int nModeResultSet ) throws GcqsQuerySystemException
   {
      try {
         prepare( nModeResultSet );
         return executeQuerys();
      } catch ( GcqsQuerySystemException use ) {
         throw use;
      } catch ( SQLException sqlex ) {
         throw new GcqsQuerySystemException( -1L, sqlex.toString() );
      }
   }

   public boolean execute( String strMethodName, Vector vArguments ) throws GcqsQuerySystemException
   {
      return execute( strMethodName, vArguments, ResultSet.TYPE_FORWARD_ONLY );
   }

   /**
    * Unlike the other overloads, this one first closes the previous statement and, for a pooled
    * connection, returns it to the pool. A ResultSet from an earlier call is therefore no longer
    * usable afterwards, and prepare then borrows a fresh connection.
    */
   public boolean execute( String strMethodName, Vector vArguments, int nModeResultSet ) throws GcqsQuerySystemException
   {
      try {
         closeStatements();
         this.strMethodName = strMethodName;
         this.vArguments = vArguments;
         prepare( nModeResultSet );
         return executeQuerys();
      } catch ( GcqsQuerySystemException use ) {
         throw use;
      } catch ( SQLException sqlex ) {
         throw new GcqsQuerySystemException( -1L, sqlex.toString() );
      }
   }

   /**
    * Returns the structure built by executeQuerys, or null if no query has succeeded yet.
    */
   public Vector getResults()
   {
      return vResultSet;
   }

   /**
    * The statement field is cleared even if close fails, so a later call does not try to close it
    * again.
    */
   public void closeStatements() throws SQLException
   {
      strError = new String();
      boolean bError = false;

      try {
         if ( statement != null ) statement.close();
      } catch ( SQLException sqlex ) {
         strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      statement = null;

      // The && short-circuits, so closeConnections runs only when the statement closed without
      // error, and strError then holds only the pool message. Otherwise strError holds the
      // statement's close error and the connection is left as it was.
      if ( !bError && closeConnections() ) return ;

      throw new SQLException( strError );
   }

   /**
    * Builds the SQL text, substitutes the language, fills every template placeholder from the
    * single argument block and prepares the statement on the open connection; nothing is executed
    * here.
    */
   private void prepare( int nModeResultSet ) throws SQLException, GcqsQuerySystemException
   {
      // Read only by the ClassCastException handler. It is set to true just before the one array
      // cast, so a wrong type there reports code 11 and a wrong type anywhere else reports code
      // 12.
      boolean bArrayExpected = false;
      // This method runs one query, so exactly one argument block is required; any other count
      // fails with code 6 before a connection is opened.
      if ( vArguments.size() != 1 ) throw new GcqsQuerySystemException( 6, "Arguments blocks and number queries do not match" );
      // A failed pool lookup surfaces as an SQLException carrying the pool message, which execute
      // wraps as code -1.
      if ( openConnections() == false ) throw new SQLException( strError );

      // Template positions count every ? in order from 0. Most filters come as a pair '? = 0 OR
      // condition', where a first value of 0 switches the filter off. The ELEMENTOS subquery walks
      // down from the start element to its descendants, while the AREA subquery walks up from each
      // template's element. ID_TIPO_TBJO at position 32 has no switch and always filters. LAN_i18N
      // is a marker that is replaced by the user language below.
      String query = "SELECT PLANT.ID_PLANTILLA AS ID_ACCION_MTO, PLANT.COD_ACCION_MTO, " +
         "PLANT.DES_TRABAJO, PLANT.NUM_VERSION, PLANT.NUM_TAREA, " +
         "PLANT.COD_ESTADO, " +
         "(CENBDT_TRASLATE_VIEWID('M0E', 'DES', PLANT.COD_ESTADO , 'LAN_i18N')) AS DES_ESTADO, " +
         "DECODE( (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'RON_UsuariosPerfilMobile'), '1',  " + 
         " (SELECT NAME FROM GCSS_USER WHERE USER_ID = PLANT.ID_RESPONSABLE),  " + 
         " (SELECT NOMBRE FROM CENMAN_PERSONAL WHERE ID_PERSONAL = PLANT.ID_RESPONSABLE)) AS RESPONSABLE, " +
         "CENMAN_EM_PLANT_GEN_PERIOD.FEC_PROX_GEN AS FEC_PROXIMA_GEN, " +
         "ELEMENTOS.COD_FUNCIONAL AS COD_LOCATION, " +
         "ELEMENTOS.NOM_FUNCIONAL AS LOCATION, " +
         "( " +
         "SELECT CENBDT_TRASLATE_TEXT(descripcion, 'LAN_i18N') " +
         "FROM CENBDT_V_RND_AREA " +
         "WHERE nodo IN " +
         "(SELECT ID_SECUENCIAL_ELEMENTOS " + 
         "FROM CENBDE_ELEMENTOS " +
         "CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL " +
         "START WITH ID_SECUENCIAL_ELEMENTOS = PLANT.ID_SECUENCIAL_ELEMENTOS " +
         ") " +                                 
         "AND codigo = PLANT.COD_SERV_EJEC " +
         ") AS AREA," + 
         "PLANT.ID_OT_CURSO, PLANT.TIPO_ACTUALIZ, PLANT.FLG_GEN_PERIOD, " +
         "PLANT.FLG_GEN_CONTAD, PLANT.FLG_GEN_MEDIDA, PLANT.FLG_GEN_CASO, PLANT.OPTIMIST_LOCK, " +
         "PLANT.FLG_ORDEN_MEDIDAS, PLANT.FLG_SYNC, PLANT.FLG_CERRAR_RONDA, " +
         "LTRIM ( DECODE ( PLANT.FLG_GEN_PERIOD , 1 , 'P' , '' ) || " +
         "DECODE ( PLANT.FLG_GEN_MEDIDA , 1 , 'M' , '' ) || " +
         "DECODE ( PLANT.FLG_GEN_CONTAD , 1 , 'C' , '' ) || " +
         "DECODE ( PLANT.FLG_GEN_CASO , 1 , 'CS' , '' ) ) AS FLG_GEN , " +
         "TRIM ( DECODE ( PLANT.FLG_GEN_PERIOD , 1 , 'P ' , '' ) || " + 
         "TRIM ( CENMAN_EM_PLANT_GEN_PERIOD.CAN_PERIODO || ' ' || " + 
         "SUBSTR ( CENBDT_TRASLATE_VIEWID('M1P', 'DES', CENMAN_EM_PLANT_GEN_PERIOD.UND_PERIODO, 'LAN_i18N'), 1 , 3 ) ) ||' '|| " + 
         "DECODE ( PLANT.FLG_GEN_CASO , 1 , 'CS ' , '' ) || " + 
         "TRIM ( CENMAN_EM_PLANT_GEN_CASO.VAL_GEN|| ' ' || " + 
         "CENMAN_EM_PLANT_GEN_CASO.COD_CASO ) || ' ' || " + 
         "DECODE ( PLANT.FLG_GEN_CONTAD , 1 , 'CO ' , '' ) || " + 
         "TRIM ( CENMAN_EM_PLANT_GEN_CONTADOR.VAL_INTERVALO || ' ' || " + 
         "SUBSTR ( CENBDM_V_MEDIDAS.DES_UNIDAD , 1 , 5 ) ) || ' ' || " + 
         "DECODE ( PLANT.FLG_GEN_MEDIDA , 1 , 'M ' , '' ) || ' ' || CENMAN_EM_PLANT_GEN_MEDIDA.OPERADOR || ' ' || " + 
         "TRIM ( CENMAN_EM_PLANT_GEN_MEDIDA.VAL_MEDIDA || ' ' || SUBSTR ( MEDIDA.DES_UNIDAD , 1 , 5 ) ) " + 
         ") AS PERIODO , " + 
         "( SELECT CENBDT_V_EM_AC_MTO_CASO.DESCRIPCION FROM CENBDT_V_EM_AC_MTO_CASO WHERE CENBDT_V_EM_AC_MTO_CASO.CODIGO ( + ) = CENMAN_EM_PLANT_GEN_CASO.COD_CASO ) AS DES_CASO, " +
         "(SELECT NUM_RONDA FROM CENMAN_EM_RONDAS WHERE PLANT.ID_OT_CURSO = ID_RONDA) AS NUM_RONDA, " +
         "PLANT.FLG_LGB, " + 
         "PLANT.COD_TIPO_RUTINA, " + 
         "(CENBDT_TRASLATE_VIEWID('M3A', 'DES', PLANT.COD_TIPO_RUTINA , 'LAN_i18N')) AS DES_TIPO_RUTINA, " + 
         "PLANT.COD_TURNO, " + 
         "(CENBDT_TRASLATE_VIEWID('M2Z', 'DES', PLANT.COD_TURNO , 'LAN_i18N')) AS DES_TURNO, " +
         "(CENBDT_TRASLATE_VIEWID('M0D', 'DES', PLANT.COD_PRIORIDAD , 'LAN_i18N')) AS PRIORIDAD, " + 
         "(SELECT NUM_ACCION FROM CENMAN_EM_RONDAS WHERE PLANT.ID_OT_CURSO = ID_RONDA) AS NUM_ACCION, " + 
         "PLANT.ID_TURNO, PLANT.ID_SECUENCIAL_ELEMENTOS, PLANT.FEC_VENCIMIENTO, " +
         "CENMAN_EM_PLANT_GEN_PERIOD.PER_HORA AS HORA_GENERACION " +
         "FROM CENMAN_EM_PLANTILLAS PLANT, " +
         "(SELECT ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL, ITEM_F FROM CENBDE_V_ELEMENTOS " +
         "START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ? " +
         "CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE) ELEMENTOS, " +
         "CENMAN_EM_PLANT_GEN_CASO, " + 
         "CENMAN_EM_PLANT_GEN_PERIOD , " + 
         "CENBDM_V_MEDIDAS MEDIDA , " + 
         "CENMAN_EM_PLANT_GEN_MEDIDA , " + 
         "CENBDM_V_MEDIDAS , " + 
         "CENMAN_EM_PLANT_GEN_CONTADOR " +
         "WHERE PLANT.ID_AGRUPACION IS NULL " +
         "AND PLANT.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS " + 
         "AND PLANT.ID_PLANTILLA = CENMAN_EM_PLANT_GEN_CASO.ID_PLANTILLA (+) " + 
         "AND ( MEDIDA.COD_MEDIDA ( + ) = CENMAN_EM_PLANT_GEN_MEDIDA.COD_MEDIDA ) " + 
         "AND ( CENMAN_EM_PLANT_GEN_MEDIDA.ID_PLANTILLA ( + ) = PLANT.ID_PLANTILLA ) " + 
         "AND ( CENMAN_EM_PLANT_GEN_CONTADOR.ID_PLANTILLA ( + ) = PLANT.ID_PLANTILLA ) " + 
         "AND ( CENBDM_V_MEDIDAS.COD_MEDIDA ( + ) = CENMAN_EM_PLANT_GEN_CONTADOR.COD_CONTADOR ) " + 
         "AND ( CENMAN_EM_PLANT_GEN_PERIOD.ID_PLANTILLA ( + ) = PLANT.ID_PLANTILLA ) " +
         "AND (? = 0 OR UPPER(PLANT.COD_ACCION_MTO) LIKE UPPER(? )) " +
         "AND (? = 0 OR UPPER(PLANT.DES_TRABAJO) LIKE UPPER(? ) ) " +
         "AND (? = 0 OR PLANT.COD_ESTADO IN (? )) " +
         "AND (? = 0 OR PLANT.NUM_VERSION = ? ) " +
         "AND (? = 0 OR PLANT.FEC_PROXIMA_GEN >= TO_DATE(?, 'YYYY-MM-DD') ) " +
         "AND (? = 0 OR PLANT.FEC_PROXIMA_GEN <= TO_DATE(?, 'YYYY-MM-DD') ) " +
         "AND (? = 0 OR PLANT.ID_RESPONSABLE = ? ) " +
         "AND (? = 0 OR PLANT.COD_SERV_EJEC = ? ) " +
         "AND (? = 0 OR PLANT.COD_PRIORIDAD = ? ) " +                                
         "AND (? = 0 OR PLANT.ID_PLANTILLA in (SELECT ID_PLANTILLA FROM CENMAN_EM_PLANT_DOC_INT, CENMAN_EM_DOCUMENTO_INT " +
         "WHERE CENMAN_EM_PLANT_DOC_INT.ID_PLANTILLA = PLANT.ID_PLANTILLA " +
         "AND CENMAN_EM_PLANT_DOC_INT.ID_DOCUMENTO = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO (+) " +
         "AND CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO LIKE ? )) " +
         "AND (1 = ? OR PLANT.ID_SECUENCIAL_ELEMENTOS = ? ) " +
         "AND (( 0 = ? ) OR " +
         "( ( FLG_GEN_PERIOD =1) AND 1= ? ) OR " +
         "( ( FLG_GEN_MEDIDA =1 AND 1= ? ) ) OR " +
         "( ( FLG_GEN_CONTAD =1 AND 1= ? ) ) OR " + 
         "( ( FLG_GEN_CASO =1 AND 1= ? ) ) ) " +
         "AND (? = 0 OR CENMAN_EM_PLANT_GEN_CASO.COD_CASO = ? ) " +
         "AND (? = 0 OR PLANT.ID_PLANTILLA IN (SELECT ID_PLANTILLA FROM CENMAN_EM_PLANT_MEDIDAS " +
         "WHERE CENMAN_EM_PLANT_MEDIDAS.ID_PLANTILLA = PLANT.ID_PLANTILLA AND CENMAN_EM_PLANT_MEDIDAS.COD_MEDIDA = ? )) " +
         "AND ID_TIPO_TBJO = ? " + 
         "AND (? = 0 OR PLANT.FLG_LGB = ? ) " + 
         "AND (? = 0 OR PLANT.COD_TIPO_RUTINA = ? ) " + 
         "AND (? = 0 OR PLANT.COD_TURNO = ? ) " + 
         "ORDER BY COD_ACCION_MTO";
      // Dynamic change of language
      query = replaceLanguage(query, "LAN_i18N", strLanguageUser);

      // Argument k feeds placeholder k+1, so argument 0 fills position 1. Argument 21 also fills
      // position 0, the element where the hierarchy starts.
      Vector queryArguments = (Vector) vArguments.get(0);

      // 38 arguments fill 39 placeholders because the element id is used twice.
      if ( queryArguments.size() != 38 ) throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );

      try {
         PatternTemplateSQL patternTemplate = new PatternTemplateSQL( query );
         bArrayExpected = false;
         patternTemplate.setArgument( 0, (String) queryArguments.get(21), 1 );
         bArrayExpected = false;
         patternTemplate.setArgument( 1, (String) queryArguments.get(0), 1 );
         bArrayExpected = false;
         patternTemplate.setArgument( 2, (String) queryArguments.get(1), 0 );
         bArrayExpected = false;
         patternTemplate.setArgument( 3, (String) queryArguments.get(2), 1 );
         bArrayExpected = false;
         patternTemplate.setArgument( 4, (String) queryArguments.get(3), 0 );
         bArrayExpected = false;
         patternTemplate.setArgument( 5, (String) queryArguments.get(4), 1 );
         bArrayExpected = true;

         // Argument 5 must be a String array for the COD_ESTADO IN list. An empty array is refused
         // with code 19 before it reaches the template.
         if ( ((String[]) queryArguments.get(5)).length == 0 ) throw new GcqsQuerySystemException( 19, "Empty arrays not allowed" );

         patternTemplate.setArgumentArray( 6, (String[]) queryArguments.get(5), 0 );
         bArrayExpected = false;
         patternTemplate.setArgument( 7, (String) queryArguments.get(6), 1 );
         bArrayExpected = false;
         patternTemplate.setArgument( 8, (String) queryArguments.get(7), 1 );
         bArrayExpected = false;
         patternTemplate.setArgument( 9, (String) queryArguments.get(8), 1 );
         bArrayExpected = false;
         patternTemplate.setArgument( 10, (String) queryArguments.get(9), 0 );
         bArrayExpected = false;
         patternTemplate.setArgument( 11, (String) queryArguments.get(10), 1 );
         bArrayExpected = false;
         patternTemplate.setArgument( 12, (String) queryArguments.get(11), 0 );
         bArrayExpected = false;
         patternTemplate.setArgument( 13, (String) queryArguments.get(12), 1 );
         bArrayExpected = false;
         patternTemplate.setArgument( 14, (String) queryArguments.get(13), 1 );
         bArrayExpected = false;
         patternTemplate.setArgument( 15, (String) queryArguments.get(14), 1 );
         bArrayExpected = false;
         patternTemplate.setArgument( 16, (String) queryArguments.get(15), 0 );
         bArrayExpected = false;
         patternTemplate.setArgument( 17, (String) queryArguments.get(16), 1 );
         bArrayExpected = false;
         patternTemplate.setArgument( 18, (String) queryArguments.get(17), 0 );
         bArrayExpected = false;
         patternTemplate.setArgument( 19, (String) queryArguments.get(18), 1 );
         bArrayExpected = false;
         patternTemplate.setArgument( 20, (String) queryArguments.get(19), 0 );
         bArrayExpected = false;
         // Argument 20 fills '1 = ?', so the switch works the other way from the rest: a value of
         // 1 drops the exact element match and keeps the whole hierarchy, while any other value
         // keeps only templates on the element given in argument 21.
         patternTemplate.setArgument( 21, (String) queryArguments.get(20), 1 );
         bArrayExpected = false;
         patternTemplate.setArgument( 22, (String) queryArguments.get(21), 1 );
         bArrayExpected = false;
         // Arguments 22 to 26 drive the generation group. For example, 22=1, 23=1 and 24 to 26 all
         // 0 keeps only templates with FLG_GEN_PERIOD = 1, while 22=0 keeps every template
         // whatever its flags.
         patternTemplate.setArgument( 23, (String) queryArguments.get(22), 1 );
         bArrayExpected = false;
         patternTemplate.setArgument( 24, (String) queryArguments.get(23), 1 );
         bArrayExpected = false;
         patternTemplate.setArgument( 25, (String) queryArguments.get(24), 1 );
         bArrayExpected = false;
         patternTemplate.setArgument( 26, (String) queryArguments.get(25), 1 );
         bArrayExpected = false;
         patternTemplate.setArgument( 27, (String) queryArguments.get(26), 1 );
         bArrayExpected = false;
         patternTemplate.setArgument( 28, (String) queryArguments.get(27), 1 );
         bArrayExpected = false;
         patternTemplate.setArgument( 29, (String) queryArguments.get(28), 0 );
         bArrayExpected = false;
         patternTemplate.setArgument( 30, (String) queryArguments.get(29), 1 );
         bArrayExpected = false;
         patternTemplate.setArgument( 31, (String) queryArguments.get(30), 1 );
         bArrayExpected = false;
         // Argument 31 fills the ID_TIPO_TBJO equality, the one filter with no switch.
         patternTemplate.setArgument( 32, (String) queryArguments.get(31), 1 );
         bArrayExpected = false;
         patternTemplate.setArgument( 33, (String) queryArguments.get(32), 1 );
         bArrayExpected = false;
         patternTemplate.setArgument( 34, (String) queryArguments.get(33), 1 );
         bArrayExpected = false;
         patternTemplate.setArgument( 35, (String) queryArguments.get(34), 1 );
         bArrayExpected = false;
         patternTemplate.setArgument( 36, (String) queryArguments.get(35), 0 );
         bArrayExpected = false;
         patternTemplate.setArgument( 37, (String) queryArguments.get(36), 1 );
         bArrayExpected = false;
         patternTemplate.setArgument( 38, (String) queryArguments.get(37), 0 );

         try {
            // No JDBC parameters are bound afterwards, so the text from getCompleteForm is
            // executed as is. A NotEnoughArgumentsException from that call becomes an SQLException
            // for execute to wrap.
            statement = conndbcenman.prepareStatement( patternTemplate.getCompleteForm() );
            statement.setMaxRows( 0 );
         } catch ( NotEnoughArgumentsException neaex ) {
            throw new SQLException( neaex.toString() );
         }
      } catch ( ClassCastException ex ) {
         // A ClassCastException from any argument cast is mapped to code 11 or 12 according to
         // bArrayExpected.
         throw new GcqsQuerySystemException( bArrayExpected ? 11L : 12L, (bArrayExpected ? "An array value" : "A primitive value") + " was expected" );
      }
   }

   /**
    * Replaces every non-overlapping occurrence of aOldPattern, scanning left to right, as plain
    * text with no regular expressions. For example, replacing LAN_i18N by ES turns each 'LAN_i18N'
    * argument of the translation calls into 'ES'.
    */
   public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
        // An empty pattern would match at startIdx every time and never advance it, so the input
        // is returned unchanged.
        if ( aOldPattern.equals("") ) {
            return aInput;
        }
        final StringBuffer result = new StringBuffer();
        //startIdx and idxOld delimit various chunks of aInput; these
        //chunks always end where aOldPattern begins
        int startIdx = 0;
        int idxOld = 0;
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            //grab a part of aInput which does not include aOldPattern
            result.append( aInput.substring(startIdx, idxOld) );
            //add aNewPattern to take place of aOldPattern
            result.append( aNewPattern );
            //reset the startIdx to just after the current match, to see
            //if there are any further matches
            startIdx = idxOld + aOldPattern.length();
        }
        //the final chunk will go to the end of aInput
        result.append( aInput.substring(startIdx) );
        return result.toString();
    }

   /**
    * Borrows from the pool only when no connection was supplied by setConnection and none is
    * already held, so repeated execute calls reuse the same pooled connection. Any exception turns
    * into a false result, with its message kept in strError.
    */
   private boolean openConnections()
   {
      boolean bOk = true;

      strError = new String();
      if ( bSetConnection == false ) {
         try {
            if ( conndbcenman == null ) conndbcenman = refPool.getConnection( "dbcenman", "CENMAN_EM_FILTER_TEMPLATES_METHOD_NEW" );
         } catch ( Exception excp ) {
            strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
      }

      return bOk;
   }

   /**
    * Returns a pooled connection under the same pool name and owner label used to borrow it, then
    * drops the reference even if freeing fails. A caller-supplied connection is neither closed nor
    * dropped.
    */
   private boolean closeConnections()
   {
      boolean bOk = true;

      strError = new String();
      if ( bSetConnection == false ) {
         try {
            if ( conndbcenman != null ) refPool.freeConnection( "dbcenman", "CENMAN_EM_FILTER_TEMPLATES_METHOD_NEW", conndbcenman );
         } catch ( Exception excp ) {
            strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
         conndbcenman = null;
      }

      return bOk;
   }

   /**
    * Runs the prepared statement and stores the open ResultSet with its name as the single entry
    * read by getResultSet. vResultSet is replaced only after the query succeeds, so a failed run
    * leaves the previous result in place. SQL errors map to code -1, and anything else, such as a
    * null statement, maps to -2.
    */
   private boolean executeQuerys() throws GcqsQuerySystemException
   {
      try {
         Vector vResultSetAux = new Vector( 1 );
         Vector vResultSetQuery = new Vector( 2 );

         vResultSetQuery.add( 0, "CENMAN_EM_FILTER_TEMPLATES_QUERY_NEW" );
         vResultSetQuery.add( 1, statement.executeQuery() );
         vResultSetAux.add( 0, vResultSetQuery );
         vResultSet = vResultSetAux;
         return true;
      } catch ( SQLException sqlex ) {
         throw new GcqsQuerySystemException( -1L, sqlex.toString() );
      } catch ( Exception ex ) {
         throw new GcqsQuerySystemException( -2L, ex.toString() );
      }
   }
}
