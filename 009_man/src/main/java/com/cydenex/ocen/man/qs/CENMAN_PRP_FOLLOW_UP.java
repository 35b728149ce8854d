/*
 * Runs three parameterised budget follow-up queries against the dbcenman database and hands back
 * their open result sets by name. A caller supplies a Vector of three argument blocks, either
 * through init or through the execute overload that takes a method name, can optionally pass its
 * own connection with setConnection, and then calls execute. prepare checks each block, binds it
 * into a PatternTemplateSQL template and prepares one statement per query. executeQuerys then runs
 * the statements in a fixed order and stores each result set next to its query name, where
 * getResultSet and getResults read it. closeStatements closes the statements and, when the
 * connection came from the pool, returns it; the connection, statements, argument blocks and
 * strError are instance state shared by all these steps.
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
   * The codes passed to GcqsQuerySystemException are 1 for a wrong argument count, 6 for a wrong
   * number of blocks, 11 or 12 for a wrong argument type, 13 for an unknown query name, 19 for an
   * empty array, -1 for an SQL failure and -2 for any other failure.
   */
  public class CENMAN_PRP_FOLLOW_UP implements IExecutorMethod{

     /**
      * Collects error text from the open and close steps and becomes the message of the
      * SQLException thrown afterwards; openConnections, closeConnections and closeStatements each
      * reset it to an empty string first.
      */
     private String strError = null;
     private String strMethodName = null;
     /**
      * Three argument blocks, in the order concepts, costs, planned costs; prepare requires each
      * block to be a Vector of exactly 12 entries.
      */
     private Vector vArguments = null;
     /**
      * Set by executeQuerys to three two-element Vectors, each holding a query name at index 0 and
      * its open ResultSet at index 1; null until the first successful execute.
      */
     private Vector vResultSet = null;
     /**
      * Becomes true once setConnection receives a non-null connection; from then on
      * openConnections and closeConnections leave conndbcenman alone, so the caller keeps
      * ownership of that connection.
      */
     private boolean bSetConnection = false;
     private String strLanguageUser = null;
     // Sentencias SQL
     private java.sql.PreparedStatement psConceptos = null;
     /**
      * Like psConceptos, these are assigned by prepare, used by executeQuerys and set back to null
      * by closeStatements.
      */
     private java.sql.PreparedStatement psCostes = null;
     private java.sql.PreparedStatement psCostesPlanif = null;
     // Pool de conexiones
     private Pool refPool = Pool.getInstance();
     /**
      * The single connection used to prepare all three statements; it is either borrowed from the
      * pool under the name dbcenman or supplied through setConnection.
      */
     private Connection conndbcenman = null;

     /**
      * Stores the method name and argument blocks for the execute overloads that take no method
      * name. The language is upper-cased and each single quote is doubled, because prepare pastes
      * it inside the SQL literal 'LAN_i18N'; for example es becomes ES, and O'X becomes O''X. A
      * null strLanguage throws NullPointerException here.
      */
     public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry)
     {
        strMethodName = strMethod;
        strLanguageUser = replaceLanguage(strLanguage.toUpperCase(), "'", "''");
        vArguments = vArgumentValues;
     }
     /**
      * A null connection is ignored. Otherwise closeConnections runs first, so a connection
      * borrowed from the pool while bSetConnection was still false is returned before being
      * replaced. The supplied connection is then kept and is not handed to the pool by this class.
      */
     public void setConnection(Connection conn)
     {
        if (conn != null)
        {
            this.closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
     }
     /**
      * Holds one entry per query, in the same order as the argument blocks, and every entry is 0.
      */
     public Vector getMaxNumberOfRecords()
     {
        Vector vMaxNumberOfRecords = new Vector(3);
        vMaxNumberOfRecords.add(0,new Integer(0));
        vMaxNumberOfRecords.add(1,new Integer(0));
        vMaxNumberOfRecords.add(2,new Integer(0));
        return vMaxNumberOfRecords;
     }
     /**
      * Maps each of the three query names to the ResultSet at index 1 of the matching slot, whose
      * order executeQuerys fixes; any other name raises code 13. Before a successful execute,
      * vResultSet is null, so even a valid name fails with NullPointerException. Each ResultSet
      * stays usable only until closeStatements closes its statement.
      */
     public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
     {
        if (strQueryName.equals("CENMAN_PRP_FOLLOW_CONCEPTS"))
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        else
          if (strQueryName.equals("CENMAN_PRP_FOLLOW_COSTS"))
            return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
          else
            if (strQueryName.equals("CENMAN_PRP_FOLLOW_COSTS_PLANIF"))
              return (ResultSet) ((Vector) vResultSet.get(2)).get(1);
           else
              throw new NameNotFoundException(13L, strQueryName);
     }
     /**
      * Uses forward-only browsing and the method name and arguments stored by init.
      */
     public boolean execute() throws GcqsQuerySystemException
     {
        return this.execute(ResultSet.TYPE_FORWARD_ONLY);
     }

     /**
      * Prepares all three statements straight away, without calling closeStatements first, and
      * then runs them. A GcqsQuerySystemException from the argument checks passes through
      * unchanged, while an SQLException from opening or preparing is wrapped with code -1.
      */
     public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
     {
            try
            {
                prepare(nBrowseMode);
                return this.executeQuerys();
            }
            catch (GcqsQuerySystemException ex)
            {
                throw ex;
            }
            catch (java.sql.SQLException ex)
            {
                throw new GcqsQuerySystemException(-1L, ex.toString());
            }
   }
   /**
    * Forward-only form of the overload below.
    */
   public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException
   {
        return this.execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
   }
   /**
    * closeStatements runs first; it closes statements from a previous run and, for a pooled
    * connection, returns that connection, which prepare borrows again through openConnections. If
    * closing fails, the SQLException is wrapped with code -1 before the new method name and
    * arguments are stored.
    */
   public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException
   {
            try {
                closeStatements();
                strMethodName = strMethod;
                vArguments = vArgumentsParam;
                prepare(nBrowseMode);
                return this.executeQuerys();
            }
            catch (GcqsQuerySystemException ex) {
                throw ex;
            }
            catch (java.sql.SQLException ex) {
                throw new GcqsQuerySystemException(-1L, ex.toString());
            }
       }
       /**
        * Returns the stored Vector itself, so callers share the same open ResultSets that
        * getResultSet hands out.
        */
       public java.util.Vector getResults() {
         return vResultSet;
       }
       // Cerrar todas las consultas
       public void closeStatements() throws SQLException {
          // Each statement is closed in its own try, so one failure does not stop the others.
          // Every failure appends one line holding the message, vendor error code and SQLState,
          // and each field is set to null either way.
          this.strError = new String();
          boolean bError = false;
          // Cerrar sentencia Conceptos
          try {
             if (psConceptos != null)
                psConceptos.close();
          }
          catch (SQLException sqlex) {
             this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
             bError = true;
          }
          psConceptos = null;
          // Cerrar sentencia de Resumen de Costes
          try {
             if (psCostes != null)
                psCostes.close();
          }
          catch (SQLException sqlex) {
             this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
             bError = true;
          }
          psCostes = null;
          // Cerrar sentencia de Costes Planif
          try {
             if (psCostesPlanif != null)
                psCostesPlanif.close();
          }
          catch (SQLException sqlex) {
             this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
             bError = true;
          }
          psCostesPlanif = null;

          // The connection is released only when all three closes succeeded; otherwise the
          // collected lines are thrown and a pooled connection stays in conndbcenman. On the
          // success path, closeConnections resets strError, so a failed release reports only its
          // own message.
          if (!bError) {
             if (!this.closeConnections())
                throw new java.sql.SQLException(this.strError);
          }
          else
             throw new java.sql.SQLException(this.strError);
       }
//==========================================================================
// Preparar metodo
//==========================================================================
       private void prepare(int nBrowseMode) throws java.sql.SQLException, GcqsQuerySystemException {
         // vArguments must hold exactly three blocks, one per query, or code 6 is raised.
         if (vArguments.size() != 3)  //num. of query
            throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

         // Borrows a pooled connection if none is held; a pool failure surfaces here as an
         // SQLException carrying the pool's message.
         if (!this.openConnections())
           throw new java.sql.SQLException(this.strError);

         // bArray records whether the cast being attempted is to String[] (true) or to String
         // (false), so the ClassCastException handler can choose code 11 or 12.
         boolean bArray = false;
         // Query para CENMAN_PRP_FOLLOW_CONCEPTS -----------------------------
         String sQueryConceptos = "SELECT PRPS_CPTOS.ID_PRPS_CPTOS ,   \t CONCEPTOS.ID_CONCEPTO ,   \t CONCEPTOS.COD_CONCEPTO ,   \t CONCEPTOS.DES_CONCEPTO ,   \t ( SELECT CONCEPADR.COD_CONCEPTO   \t\t FROM CENMAN_PRP_CONCEPTOS CONCEPADR   \t\t WHERE CONCEPADR.ID_CONCEPTO = CONCEPTOS.ID_CONCEPTO_PADRE )   \t COD_CONCEPTO_PADRE ,   \t ( SELECT TIPO_TBJO.DES_TIPO_TBJO    \t\t FROM CENMAN_EM_TIPO_TBJO TIPO_TBJO   \t\t WHERE TIPO_TBJO.ID_TIPO_TBJO = PRPS_CPTOS.ID_TIPO_TBJO )   \t DES_TIPO_TBJO ,   \t ( SELECT CENBDT_TRASLATE_TEXT (descripcion,'LAN_i18N') as descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( select p.id_secuencial_elementos   \t \t\t from cenman_prp_conceptos p where p.id_concepto= conceptos.id_concepto ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) )   \t where PRPS_CPTOS.COD_SERV_EJEC = CODIGO ) AS DES_SERV_EJEC ,   \t CENBDT_TRASLATE_VIEWID('M62', 'DES', PRPS_CPTOS.COD_TRABAJO, 'LAN_i18N') AS DES_TIPO_TRABAJO,   \t CENBDT_TRASLATE_VIEWID('M63', 'DES', PRPS_CPTOS.TIPO_PRESUP, 'LAN_i18N') AS DES_TIPO_COSTE,   \t NVL ( PRPS_CPTOS.CANT_INI_COSTE_PERSONAL , 0.00 ) CANT_INI_COSTE_PERSONAL ,   \t NVL ( PRPS_CPTOS.CANT_INI_COSTE_MATERIAL , 0.00 ) CANT_INI_COSTE_MATERIAL ,   \t NVL ( PRPS_CPTOS.CANT_INI_COSTE_UO , 0.00 ) CANT_INI_COSTE_UO ,   \t NVL ( PRPS_CPTOS.CANT_INI_COSTE_OTROS , 0.00 ) CANT_INI_COSTE_OTROS ,   \t NVL ( PRPS_CPTOS.CANTIDAD_EXT , 0.00 ) CANTIDAD_EXT ,   \t NVL ( PRPS_CPTOS.COSTE_PLANIFICADO_CERRADO , 0.00 ) PLANIFICADO ,   \t NVL ( PRPS_CPTOS.COSTE_REAL_PERSONAL_CERRADO , 0.00 ) COSTE_PERSONAL ,   \t NVL ( PRPS_CPTOS.COSTE_REAL_MATERIAL_CERRADO , 0.00 ) COSTE_MATERIAL ,   \t NVL ( PRPS_CPTOS.COSTE_REAL_UO_CERRADO , 0.00 ) COSTE_UO ,   \t NVL ( PRPS_CPTOS.COSTE_REAL_OTROS_CERRADO , 0.00 ) COSTE_OTROS   "
                 +"FROM CENMAN_PRP_PRPS_CPTOS PRPS_CPTOS ,   \t CENMAN_PRP_CONCEPTOS CONCEPTOS   "
                 +"WHERE PRPS_CPTOS.ID_CONCEPTO = CONCEPTOS.ID_CONCEPTO AND   \t PRPS_CPTOS.ID_PRESUP = ? AND   \t ( 0 = ? OR CONCEPTOS.COD_CONCEPTO = ? ) AND   \t ( 0 = ? OR   \t\t \t CONCEPTOS.COD_CONCEPTO IN (    \t\t \t\t SELECT CONCEP_AUX.COD_CONCEPTO   \t\t\t\t FROM CENMAN_PRP_CONCEPTOS CONCEP_AUX   \t\t\t\t START WITH CONCEP_AUX.COD_CONCEPTO = ?   \t\t\t\t CONNECT BY PRIOR CONCEP_AUX.ID_CONCEPTO = CONCEP_AUX.ID_CONCEPTO_PADRE )   \t ) AND   \t ( 0 = ? OR PRPS_CPTOS.COD_TRABAJO = ? ) AND   \t ( 0 = ? OR PRPS_CPTOS.TIPO_PRESUP = ? ) AND   \t ( 0 = ? OR PRPS_CPTOS.COD_SERV_EJEC IN ( ? ) OR PRPS_CPTOS.COD_SERV_EJEC IS NULL ) AND   \t ( 0 = ? OR PRPS_CPTOS.ID_TIPO_TBJO IN ( ? ) OR PRPS_CPTOS.ID_TIPO_TBJO IS NULL )" ;
         // The query above lists the concepts of one budget with their parent code, work-type
         // description, translated descriptions, initial amounts and closed planned and real
         // costs, each turned into 0.00 when null. Each optional filter reads 0 = ? OR condition,
         // so binding 0 to the flag switches that filter off. The START WITH ... CONNECT BY filter
         // keeps the given concept and all its descendants. The replacement below puts the escaped
         // user language into the translation calls.
         sQueryConceptos = this.replaceLanguage(sQueryConceptos,"LAN_i18N",strLanguageUser);
       //Recuperamos los argumentos para la sentencia
         Vector vArgsConceptos = (Vector) this.vArguments.get(0);
         // The 12 entries fill 13 placeholders, because entry 3 supplies both the exact concept
         // code and the START WITH code.
         if (vArgsConceptos.size()!=12) //vArgsConceptos.size() != num of arguments
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
         bArray=false;
          //Preparamos la sentencia
         try {
           // Binding follows the placeholder order. Entry 0 is the budget id, entry 1 flags the
           // exact concept match and entry 2 flags the subtree match. Entries 4/5, 6/7, 8/9 and
           // 10/11 are flag/value pairs for work code, budget type, service list and work-type
           // list.
           PatternTemplateSQL ptSqlConceptos = new PatternTemplateSQL(sQueryConceptos);
           // Cada filtro opcional lleva un indicador (0 = ?) seguido de su valor
           bArray=false;
           ptSqlConceptos.setArgument(0, (String) vArgsConceptos.get(0), 1);
           bArray=false;
           ptSqlConceptos.setArgument(1, (String) vArgsConceptos.get(1), 1);
           bArray=false;
           ptSqlConceptos.setArgument(2, (String) vArgsConceptos.get(3), 0);
           bArray=false;
           ptSqlConceptos.setArgument(3, (String) vArgsConceptos.get(2), 1);
           bArray=false;
           ptSqlConceptos.setArgument(4, (String) vArgsConceptos.get(3), 0);
           bArray=false;
           ptSqlConceptos.setArgument(5, (String) vArgsConceptos.get(4), 1);
           bArray=false;
           ptSqlConceptos.setArgument(6, (String) vArgsConceptos.get(5), 0);
           bArray=false;
           ptSqlConceptos.setArgument(7, (String) vArgsConceptos.get(6), 1);
           bArray=false;
           ptSqlConceptos.setArgument(8, (String) vArgsConceptos.get(7), 0);
           bArray=false;
           ptSqlConceptos.setArgument(9, (String) vArgsConceptos.get(8), 1);
           bArray=true;
           // Entries 9 and 11 fill IN lists and must be non-empty String[]; an empty array is
           // rejected with code 19 before binding, and a plain String here fails the cast while
           // bArray is true, giving code 11.
           if ((((String[])vArgsConceptos.get(9)).length == 0))
               throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
           ptSqlConceptos.setArgumentArray(10,(String[])vArgsConceptos.get(9), 0);
           bArray=false;
           ptSqlConceptos.setArgument(11, (String) vArgsConceptos.get(10), 1);
           bArray=true;
           if ((((String[])vArgsConceptos.get(11)).length == 0))
               throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
           ptSqlConceptos.setArgumentArray(12, (String[])vArgsConceptos.get(11), 1);
           try {
              // The text from getCompleteForm is prepared and executed without any further JDBC
              // parameter calls. A NotEnoughArgumentsException is rethrown as SQLException, and
              // setMaxRows(0) means no row limit under JDBC.
              psConceptos = conndbcenman.prepareStatement(ptSqlConceptos.getCompleteForm());
              psConceptos.setMaxRows(0);
           }
           catch (NotEnoughArgumentsException neaex) {
               throw new java.sql.SQLException(neaex.toString());
           }
        }
        catch (java.lang.ClassCastException ex) {
            // For example, a String[] in entry 0 fails the String cast while bArray is false and
            // yields code 12 with "A primitive value was expected".
            throw new GcqsQuerySystemException((bArray) ? 11L : 12L, (bArray ? "An array value" : "A primitive value")+" was expected");
        }
         // Query para CENMAN_PRP_FOLLOW_COSTS -----------------------------
         String sQueryCostes = "SELECT CONCEPTO.ID_PRPS_CPTOS,   \t SUM(DECODE(CONCEPTO.COD_TRABAJO,   \t\t 'P',NVL(OT.COSTE_PERSONAL_PROPIO,0),   \t\t 'E',NVL(OT.COSTE_PERSONAL_CONTRATA_TTO_AL,0) +   \t\t NVL(OT.COSTE_PERSONAL_CONTRATA_ADMINI,0) )   \t ) COSTE_PERSONAL,   \t SUM(DECODE(CONCEPTO.COD_TRABAJO,   \t\t 'P',NVL(OT.COSTE_MATERIAL_PROPIO_GENERALE,0) +   \t\t NVL(OT.COSTE_MATERIAL_PROPIO_ESPECIFI,0),   \t\t 'E',NVL(OT.COSTE_MATERIAL_EXTERNO,0) )   \t ) COSTE_MATERIAL,   \t SUM(DECODE(CONCEPTO.COD_TRABAJO,   \t\t 'P',0,   \t\t 'E',NVL(OT.COSTE_UNIDADES_OBRA,0) )   \t ) COSTE_UO,   \t SUM(DECODE(CONCEPTO.COD_TRABAJO,   \t\t 'P',NVL(OT.COSTE_OTROS_PROPIO,0),   \t\t 'E',NVL(OT.COSTE_OTROS_EXTERNO,0) )   \t ) COSTE_OTROS,   \t 0 COSTE_PLANIFICADO   "
                +"FROM   \t CENMAN_EM_ORDEN_TRABAJO OT,   \t (SELECT PRPS_CPTOS.ID_PRPS_CPTOS,   \t\t PRPS_CPTOS.ID_TIPO_TBJO,   \t\t PRPS_CPTOS.COD_SERV_EJEC,   \t\t PRPS_CPTOS.COD_TRABAJO,   \t\t PRPS_CPTOS.TIPO_PRESUP,   \t\t ELEM.ID_SECUENCIAL_ELEMENTOS,   \t\t PRESUP.FECHA_INI,   \t\t PRESUP.FECHA_FIN,   \t\t CONCEPTOS.COD_CONCEPTO   \t FROM CENMAN_PRP_PRPS_CPTOS PRPS_CPTOS,   \t\t CENMAN_PRP_CONCEPTOS CONCEPTOS,   \t \t CENMAN_INV_ELEMENTOS ELEM,   \t\t CENMAN_PRP_PRESUPUESTO PRESUP   \t WHERE PRPS_CPTOS.ID_CONCEPTO = CONCEPTOS.ID_CONCEPTO AND   \t\t PRESUP.ID_PRESUP = PRPS_CPTOS.ID_PRESUP AND   \t\t PRESUP.ID_PRESUP = ? AND   \t\t(0 = ? OR CONCEPTOS.COD_CONCEPTO = ? ) AND   \t\t(0 = ? OR   \t\t\t \t CONCEPTOS.COD_CONCEPTO IN (   \t \t\t \t\t SELECT CONCEP_AUX.COD_CONCEPTO   \t\t\t\t\t FROM CENMAN_PRP_CONCEPTOS CONCEP_AUX   \t\t\t\t\t START WITH CONCEP_AUX.COD_CONCEPTO = ?   \t\t\t\t\t CONNECT BY PRIOR CONCEP_AUX.ID_CONCEPTO = CONCEP_AUX.ID_CONCEPTO_PADRE)   \t\t ) AND   \t\t(0 = ? OR PRPS_CPTOS.COD_TRABAJO = ? ) AND   \t\t(0 = ? OR PRPS_CPTOS.TIPO_PRESUP = ? ) AND   \t\t(0 = ? OR   \t\t \t ((PRPS_CPTOS.COD_SERV_EJEC IS NOT NULL AND PRPS_CPTOS.COD_SERV_EJEC IN (? )) OR   \t\t\t PRPS_CPTOS.COD_SERV_EJEC IS NULL)    \t ) AND   \t\t(0 = ? OR   \t\t \t ((PRPS_CPTOS.ID_TIPO_TBJO IS NOT NULL AND PRPS_CPTOS.ID_TIPO_TBJO IN (? )) OR   \t\t\t PRPS_CPTOS.ID_TIPO_TBJO IS NULL)   \t\t) AND   \t\t ELEM.ID_CONCEPTO = CONCEPTOS.ID_CONCEPTO   \t ) CONCEPTO,   \t CENMAN_INV_AGRUPACION AGRUP   "
                +"WHERE   \t (CONCEPTO.COD_SERV_EJEC IS NULL OR OT.COD_SERV_EJEC = CONCEPTO.COD_SERV_EJEC) AND   \t (CONCEPTO.ID_TIPO_TBJO IS NULL OR OT.ID_TIPO_TBJO = CONCEPTO.ID_TIPO_TBJO) AND   \t OT.TIPO_PRESUP = CONCEPTO.TIPO_PRESUP AND   \t (   \t (OT.FEC_REAL_INICIO_TS >= CONCEPTO.FECHA_INI) AND   \t ( (OT.FEC_REAL_FINAL_TS IS NULL AND OT.FEC_REAL_INICIO_TS <= CONCEPTO.FECHA_FIN )   \t \tOR OT.FEC_REAL_FINAL_TS <= CONCEPTO.FECHA_FIN )   \t OR   \t ( OT.FEC_REAL_INICIO_TS <= CONCEPTO.FECHA_INI AND OT.FEC_REAL_FINAL_TS >= CONCEPTO.FECHA_INI)   \t )AND   \t OT.ID_AGRUPACION = AGRUP.ID_AGRUPACION (+) AND   \t (   \t (OT.ID_SECUENCIAL_ELEMENTOS IS NOT NULL AND OT.ID_SECUENCIAL_ELEMENTOS IN (   \t \t SELECT VELEM.ID_SECUENCIAL_ELEMENTOS   \t \t FROM CENBDE_V_ELEMENTOS VELEM   \t\t \t START WITH VELEM.ID_SECUENCIAL_ELEMENTOS = CONCEPTO.ID_SECUENCIAL_ELEMENTOS   \t\t\t \t CONNECT BY PRIOR VELEM.COD_FUNCIONAL=VELEM.COD_FUNCIONAL_PADRE)   \t ) OR   \t (OT.ID_SECUENCIAL_ELEMENTOS IS NULL AND AGRUP.ID_SECUENCIAL_ELEMENTOS IN (   \t \t SELECT VELEM.ID_SECUENCIAL_ELEMENTOS   \t \t FROM CENBDE_V_ELEMENTOS VELEM   \t\t \t START WITH VELEM.ID_SECUENCIAL_ELEMENTOS = CONCEPTO.ID_SECUENCIAL_ELEMENTOS   \t\t\t \t CONNECT BY PRIOR VELEM.COD_FUNCIONAL=VELEM.COD_FUNCIONAL_PADRE)   \t )   \t )   "
                +"GROUP BY    \t CONCEPTO.ID_PRPS_CPTOS" ;
         // The query above sums the real costs of work orders per budget concept. DECODE on
         // COD_TRABAJO picks own-resource columns for 'P' and contract or external columns for
         // 'E'; any other code gives NULL, which SUM skips. An order counts when its budget type
         // matches, its service and work type match unless the concept leaves them null, and its
         // real dates overlap the budget window. Its element, or its grouping's element through
         // the outer join when its own is null, must also lie in the concept's element subtree.
         sQueryCostes = this.replaceLanguage(sQueryCostes,"LAN_i18N",strLanguageUser);
       //Recuperamos los argumentos para la sentencia
         Vector vArgsCostes = (Vector) this.vArguments.get(1);
         // Same 12-entry layout and binding order as the concepts block, because the inner query's
         // filter has the same 13 placeholders in the same order.
         if (vArgsCostes.size()!=12) //vArgsCostes.size() != num of arguments
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
         // On dates, an order that starts before FECHA_INI and ends after it counts through the
         // second branch, while one that starts inside the window but ends after FECHA_FIN does
         // not; COSTE_PLANIFICADO is always 0 here, so these rows have the same columns as the
         // planned-costs rows.
         bArray=false;
          //Preparamos la sentencia
         try {
           PatternTemplateSQL ptSqlCostes = new PatternTemplateSQL(sQueryCostes);
           bArray=false;
           ptSqlCostes.setArgument(0, (String) vArgsCostes.get(0), 1);
           bArray=false;
           ptSqlCostes.setArgument(1, (String) vArgsCostes.get(1), 1);
           bArray=false;
           ptSqlCostes.setArgument(2, (String) vArgsCostes.get(3), 0);
           bArray=false;
           ptSqlCostes.setArgument(3, (String) vArgsCostes.get(2), 1);
           bArray=false;
           ptSqlCostes.setArgument(4, (String) vArgsCostes.get(3), 0);
           bArray=false;
           ptSqlCostes.setArgument(5, (String) vArgsCostes.get(4), 1);
           bArray=false;
           ptSqlCostes.setArgument(6, (String) vArgsCostes.get(5), 0);
           bArray=false;
           ptSqlCostes.setArgument(7, (String) vArgsCostes.get(6), 1);
           bArray=false;
           ptSqlCostes.setArgument(8, (String) vArgsCostes.get(7), 0);
           bArray=false;
           ptSqlCostes.setArgument(9, (String) vArgsCostes.get(8), 1);
           bArray=true;
           if ((((String[])vArgsCostes.get(9)).length == 0))
               throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
           ptSqlCostes.setArgumentArray(10,(String[])vArgsCostes.get(9), 0);
           bArray=false;
           ptSqlCostes.setArgument(11, (String) vArgsCostes.get(10), 1);
           bArray=true;
           if ((((String[])vArgsCostes.get(11)).length == 0))
               throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
           ptSqlCostes.setArgumentArray(12, (String[])vArgsCostes.get(11), 1);
           try {
              psCostes = conndbcenman.prepareStatement(ptSqlCostes.getCompleteForm());
              psCostes.setMaxRows(0);
           }
           catch (NotEnoughArgumentsException neaex) {
               throw new java.sql.SQLException(neaex.toString());
           }
        }
        catch (java.lang.ClassCastException ex) {
            throw new GcqsQuerySystemException((bArray) ? 11L : 12L, (bArray ? "An array value" : "A primitive value")+" was expected");
        }
         // Query para CENMAN_PRP_FOLLOW_COSTS_PLANIF -----------------------------
         String sQueryCostesPlanif = "SELECT CONCEPTO.ID_PRPS_CPTOS,   \t 0 COSTE_PERSONAL,   \t 0 COSTE_MATERIAL,   \t 0 COSTE_UO,   \t 0 COSTE_OTROS,   \t SUM(DECODE(CONCEPTO.COD_TRABAJO,   \t\t 'P',NVL((SELECT SUM(NVL(REP.CAN_PREVISTA,0) * NVL(REP.IMP_UNITARIO,0))   \t\t\t\t FROM CENMAN_EM_OT_PR_REPUESTOS REP   \t\t\t\t WHERE REP.ID_OT = OT.ID_OT),0) +   \t\t\t NVL((SELECT SUM(NVL(RRHH.NUM_HORAS,0) * NVL(RRHH.IMP_HORA,0))   \t\t\t\t FROM CENMAN_EM_OT_PR_RRHH_PROPIO RRHH   \t\t\t\t WHERE RRHH.ID_OT = OT.ID_OT),0) +   \t\t\t NVL((SELECT SUM(NVL(OTROS.CAN_PREVISTA,0) * NVL(OTROS.CTE_UNITARIO,0))   \t\t\t\t FROM CENMAN_EM_OT_PR_OTROS OTROS   \t\t\t\t WHERE OTROS.ID_OT = OT.ID_OT AND   \t\t\t \t OTROS.COD_AMBITO = 'PROPIO'),0) +   \t\t\t NVL((SELECT SUM(NVL(MATERIAL.CAN_PREVISTA,0) * NVL(MATERIAL.IMP_UNITARIO,0))   \t\t\t\t FROM CENMAN_EM_OT_PR_MATERIAL MATERIAL   \t\t\t\t WHERE MATERIAL.ID_OT = OT.ID_OT AND   \t\t\t\t MATERIAL.COD_AMBITO = 'PROPIO'),0),   \t\t 'E',NVL((SELECT SUM(NVL(MATERIAL.CAN_PREVISTA,0) * NVL(MATERIAL.IMP_UNITARIO,0))   \t\t\t\t FROM CENMAN_EM_OT_PR_MATERIAL MATERIAL   \t\t\t\t WHERE MATERIAL.ID_OT = OT.ID_OT AND   \t\t\t\t MATERIAL.COD_AMBITO = 'EXTERNO'),0) +   \t\t\t NVL((SELECT SUM(NVL(OTROS.CAN_PREVISTA,0) * NVL(OTROS.CTE_UNITARIO,0))   \t\t\t\t FROM CENMAN_EM_OT_PR_OTROS OTROS   \t\t\t\t WHERE OTROS.ID_OT = OT.ID_OT AND   \t\t\t\t OTROS.COD_AMBITO = 'EXTERNO' ),0) +   \t\t\t NVL((SELECT SUM(NVL(RRHH.NUM_HORAS,0) * NVL(RRHH.IMP_HORA,0))   \t\t\t\t FROM CENMAN_EM_OT_PR_RRHH_ADMIN RRHH   \t\t\t\t WHERE RRHH.ID_OT = OT.ID_OT),0) +   \t\t\t NVL((SELECT SUM(NVL(ALZADO.IMP_TOTAL,0))   \t\t\t\t FROM CENMAN_EM_OT_PR_TANTO_ALZADO ALZADO   \t\t\t\t WHERE ALZADO.ID_OT = OT.ID_OT),0) +   \t\t\t NVL((SELECT SUM(NVL(UO.IMP_UNIDAD,0) * NVL(UO.NUM_UUOO,0))   \t\t\t\t FROM CENMAN_EM_OT_PR_UNIDADES_OBRA UO   \t\t\t\t WHERE UO.ID_OT = OT.ID_OT),0)   \t\t )   \t ) COSTE_PLANIFICADO   "
                +"FROM   \t CENMAN_EM_ORDEN_TRABAJO OT,   \t (SELECT PRPS_CPTOS.ID_PRPS_CPTOS,   \t\t PRPS_CPTOS.ID_TIPO_TBJO,   \t\t PRPS_CPTOS.COD_SERV_EJEC,   \t\t PRPS_CPTOS.COD_TRABAJO,   \t\t PRPS_CPTOS.TIPO_PRESUP,   \t\t ELEM.ID_SECUENCIAL_ELEMENTOS,   \t\t PRESUP.FECHA_INI,   \t\t PRESUP.FECHA_FIN,   \t\t CONCEPTOS.COD_CONCEPTO   \t FROM CENMAN_PRP_PRPS_CPTOS PRPS_CPTOS,   \t\t CENMAN_PRP_CONCEPTOS CONCEPTOS,   \t \t CENMAN_INV_ELEMENTOS ELEM,   \t\t CENMAN_PRP_PRESUPUESTO PRESUP   \t WHERE PRPS_CPTOS.ID_CONCEPTO = CONCEPTOS.ID_CONCEPTO AND   \t\t PRESUP.ID_PRESUP = PRPS_CPTOS.ID_PRESUP AND   \t\t PRESUP.ID_PRESUP = ? AND   \t\t(0 = ? OR CONCEPTOS.COD_CONCEPTO = ? ) AND   \t\t(0 = ? OR   \t\t\t \t CONCEPTOS.COD_CONCEPTO IN (   \t \t\t \t\t SELECT CONCEP_AUX.COD_CONCEPTO   \t\t\t\t\t FROM CENMAN_PRP_CONCEPTOS CONCEP_AUX   \t\t\t\t\t START WITH CONCEP_AUX.COD_CONCEPTO = ?   \t\t\t\t\t CONNECT BY PRIOR CONCEP_AUX.ID_CONCEPTO = CONCEP_AUX.ID_CONCEPTO_PADRE)   \t\t ) AND   \t\t(0 = ? OR PRPS_CPTOS.COD_TRABAJO = ? ) AND   \t\t(0 = ? OR PRPS_CPTOS.TIPO_PRESUP = ? ) AND   \t\t(0 = ? OR   \t\t \t ((PRPS_CPTOS.COD_SERV_EJEC IS NOT NULL AND PRPS_CPTOS.COD_SERV_EJEC IN (? )) OR   \t\t\t PRPS_CPTOS.COD_SERV_EJEC IS NULL)    \t ) AND   \t\t(0 = ? OR   \t\t \t ((PRPS_CPTOS.ID_TIPO_TBJO IS NOT NULL AND PRPS_CPTOS.ID_TIPO_TBJO IN (? )) OR   \t\t\t PRPS_CPTOS.ID_TIPO_TBJO IS NULL)   \t\t) AND   \t\t ELEM.ID_CONCEPTO = CONCEPTOS.ID_CONCEPTO   \t ) CONCEPTO,   \t CENMAN_INV_AGRUPACION AGRUP   "
                +"WHERE   \t (CONCEPTO.COD_SERV_EJEC IS NULL OR OT.COD_SERV_EJEC = CONCEPTO.COD_SERV_EJEC) AND   \t (CONCEPTO.ID_TIPO_TBJO IS NULL OR OT.ID_TIPO_TBJO = CONCEPTO.ID_TIPO_TBJO) AND   \t OT.TIPO_PRESUP = CONCEPTO.TIPO_PRESUP AND   \t (   \t (OT.FEC_PREV_INICIO_TS >= CONCEPTO.FECHA_INI) AND   \t ( (OT.FEC_PREV_FINAL_TS IS NULL AND OT.FEC_PREV_INICIO_TS <= CONCEPTO.FECHA_FIN )   \t \tOR OT.FEC_PREV_FINAL_TS <= CONCEPTO.FECHA_FIN )   \t OR   \t ( OT.FEC_PREV_INICIO_TS <= CONCEPTO.FECHA_INI AND OT.FEC_PREV_FINAL_TS >= CONCEPTO.FECHA_INI)   \t )AND   \t OT.ID_AGRUPACION = AGRUP.ID_AGRUPACION (+) AND   \t (   \t (OT.ID_SECUENCIAL_ELEMENTOS IS NOT NULL AND OT.ID_SECUENCIAL_ELEMENTOS IN (   \t \t SELECT VELEM.ID_SECUENCIAL_ELEMENTOS   \t \t FROM CENBDE_V_ELEMENTOS VELEM   \t\t \t START WITH VELEM.ID_SECUENCIAL_ELEMENTOS = CONCEPTO.ID_SECUENCIAL_ELEMENTOS   \t\t\t \t CONNECT BY PRIOR VELEM.COD_FUNCIONAL=VELEM.COD_FUNCIONAL_PADRE)   \t ) OR   \t (OT.ID_SECUENCIAL_ELEMENTOS IS NULL AND AGRUP.ID_SECUENCIAL_ELEMENTOS IN (   \t \t SELECT VELEM.ID_SECUENCIAL_ELEMENTOS   \t \t FROM CENBDE_V_ELEMENTOS VELEM   \t\t \t START WITH VELEM.ID_SECUENCIAL_ELEMENTOS = CONCEPTO.ID_SECUENCIAL_ELEMENTOS   \t\t\t \t CONNECT BY PRIOR VELEM.COD_FUNCIONAL=VELEM.COD_FUNCIONAL_PADRE)   \t )   \t )   "
                +"GROUP BY    \t CONCEPTO.ID_PRPS_CPTOS" ;
         // The query above reuses the same filters and matching rules, but it compares planned
         // dates (FEC_PREV_*) and adds up each order's planned detail lines. For 'P' these are
         // parts, own staff hours and own-scope other and material lines. For 'E' they are
         // external material and other lines, admin hours, lump sums and work units. For example,
         // a 'P' order with parts 2 × 10 and own hours 3 × 15 contributes 20 + 45 = 65, and the
         // four real-cost columns are 0.
         sQueryCostesPlanif = this.replaceLanguage(sQueryCostesPlanif,"LAN_i18N",strLanguageUser);
       //Recuperamos los argumentos para la sentencia
         Vector vArgsCostesPlanif = (Vector) this.vArguments.get(2);
         // The third block is checked and bound exactly like the first two.
         if (vArgsCostesPlanif.size()!=12) //vArgsCostesPlanif.size() != num of arguments
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
         bArray=false;
          //Preparamos la sentencia
         try {
           PatternTemplateSQL ptSqlCostesPlanif = new PatternTemplateSQL(sQueryCostesPlanif);
           bArray=false;
           ptSqlCostesPlanif.setArgument(0, (String) vArgsCostesPlanif.get(0), 1);
           bArray=false;
           ptSqlCostesPlanif.setArgument(1, (String) vArgsCostesPlanif.get(1), 1);
           bArray=false;
           ptSqlCostesPlanif.setArgument(2, (String) vArgsCostesPlanif.get(3), 0);
           bArray=false;
           ptSqlCostesPlanif.setArgument(3, (String) vArgsCostesPlanif.get(2), 1);
           bArray=false;
           ptSqlCostesPlanif.setArgument(4, (String) vArgsCostesPlanif.get(3), 0);
           bArray=false;
           ptSqlCostesPlanif.setArgument(5, (String) vArgsCostesPlanif.get(4), 1);
           bArray=false;
           ptSqlCostesPlanif.setArgument(6, (String) vArgsCostesPlanif.get(5), 0);
           bArray=false;
           ptSqlCostesPlanif.setArgument(7, (String) vArgsCostesPlanif.get(6), 1);
           bArray=false;
           ptSqlCostesPlanif.setArgument(8, (String) vArgsCostesPlanif.get(7), 0);
           bArray=false;
           ptSqlCostesPlanif.setArgument(9, (String) vArgsCostesPlanif.get(8), 1);
           bArray=true;
           if ((((String[])vArgsCostesPlanif.get(9)).length == 0))
               throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
           ptSqlCostesPlanif.setArgumentArray(10,(String[])vArgsCostesPlanif.get(9), 0);
           bArray=false;
           ptSqlCostesPlanif.setArgument(11, (String) vArgsCostesPlanif.get(10), 1);
           bArray=true;
           if ((((String[])vArgsCostesPlanif.get(11)).length == 0))
               throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
           ptSqlCostesPlanif.setArgumentArray(12, (String[])vArgsCostesPlanif.get(11), 1);
           try {
              psCostesPlanif = conndbcenman.prepareStatement(ptSqlCostesPlanif.getCompleteForm());
              psCostesPlanif.setMaxRows(0);
           }
           catch (NotEnoughArgumentsException neaex) {
               throw new java.sql.SQLException(neaex.toString());
           }
        }
        catch (java.lang.ClassCastException ex) {
            throw new GcqsQuerySystemException((bArray) ? 11L : 12L, (bArray ? "An array value" : "A primitive value")+" was expected");
        }
   }

     /**
      * Replaces every non-overlapping occurrence, left to right, restarting the search just past
      * each match, so replacing ' with '' turns O'X into O''X without rescanning the inserted
      * quote. An empty pattern returns the input unchanged; otherwise indexOf would keep matching
      * at startIdx and the loop would never end.
      */
     public static String replaceLanguage(String aInput,String aOldPattern,String aNewPattern) {
         if (aOldPattern.equals("")) {
             return aInput;
         }
         StringBuffer result = new StringBuffer();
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
//==========================================================================
// Abrir conexion(es)
//==========================================================================
   private boolean openConnections()
   {
      // Borrows only when no connection was supplied and none is held yet, so repeated calls reuse
      // the same one. A pool exception becomes a false result, with its message in strError.
      boolean bOk = true;
      strError = new String();

      if (!bSetConnection)
      {
        try
        {
          if (conndbcenman == null)
            conndbcenman = refPool.getConnection("dbcenman","CENMAN_PRP_FOLLOW_UP");
        }
        catch (Exception excp)
        {
          strError += "Msg=" + excp.getMessage() + "\r\n";
          bOk = false;
        }
      }
      return bOk;
   }  // openConnections
   // Cerrar conexion(es)
   // -------------------
   private boolean closeConnections()
   {
      // Returns a pooled connection and clears the field, while a supplied connection is left open
      // and kept. The field is cleared even when freeConnection throws, so the next
      // openConnections borrows again.
      boolean bOk = true;
      strError = new String();

      if (!bSetConnection)
      {
        try
        {
          if (conndbcenman != null)
             refPool.freeConnection("dbcenman","CENMAN_PRP_FOLLOW_UP",conndbcenman);
        }
        catch (Exception excp)
        {
          strError += "Msg=" + excp.getMessage() + "\r\n";
          bOk = false;
        }
        conndbcenman = null;
      }
      return bOk;
   } // closeConnections
//==========================================================================
// Ejecutar consulta(s)
//==========================================================================
       private boolean executeQuerys() throws GcqsQuerySystemException
       {
         try
         {
           // Runs the statements in the order concepts, costs, planned costs, which is the slot
           // order getResultSet relies on. Results go into a new Vector that replaces vResultSet
           // only after all three succeed, so a failure leaves the earlier Vector in place. An
           // SQLException becomes code -1, and any other exception, such as a NullPointerException
           // when no statement was prepared, becomes code -2.
           Vector vResultSetAux = new Vector(3);
           // Recupera resultados queries
           Vector vResultSetQuery = new Vector(2);
           // The name at index 0 of each pair is the one getResultSet answers to.
           vResultSetQuery.add(0,"CENMAN_PRP_FOLLOW_CONCEPTS");
           vResultSetQuery.add(1,psConceptos.executeQuery());
           vResultSetAux.add(0,vResultSetQuery);
           // 1
           Vector vResultSetQueryCostes = new Vector(2);
           vResultSetQueryCostes.add(0,"CENMAN_PRP_FOLLOW_COSTS");
           vResultSetQueryCostes.add(1,psCostes.executeQuery());
           vResultSetAux.add(1,vResultSetQueryCostes);
           // 2
           Vector vResultSetQueryCostesPlanif = new Vector(2);
           vResultSetQueryCostesPlanif.add(0,"CENMAN_PRP_FOLLOW_COSTS_PLANIF");
           vResultSetQueryCostesPlanif.add(1,psCostesPlanif.executeQuery());
           vResultSetAux.add(2,vResultSetQueryCostesPlanif);
           vResultSet = vResultSetAux;
           return true;
         }
         catch(java.sql.SQLException sqlex)
         {
            throw new GcqsQuerySystemException(-1L,sqlex.toString());
         }
         catch(java.lang.Exception ex)
         {
            throw new GcqsQuerySystemException(-2L,ex.toString());
         }
       }
  }
