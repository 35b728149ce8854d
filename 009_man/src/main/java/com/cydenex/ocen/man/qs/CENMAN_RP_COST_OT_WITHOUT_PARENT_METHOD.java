/*
 * Runs one fixed Oracle report query that totals hours and costs per work order of one revision
 * whose ID_PADRE_REV is null, and exposes the resulting ResultSet. A caller supplies a Vector
 * holding exactly one block of twenty string arguments through init or the two-argument execute.
 * execute then prepares the statement in prepare, binds and runs it in executeQuerys, and stores
 * it in vResultSet, which getResults and getResultSet read. The connection is borrowed from the
 * Pool under the name "dbcenman" unless setConnection supplied one, in which case the pool is
 * never touched.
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

public class CENMAN_RP_COST_OT_WITHOUT_PARENT_METHOD implements IExecutorMethod {

   /**
    * Holds the text of the last connection or close failure. openConnections and closeConnections
    * reset it to empty before each attempt, and its content becomes the message of the
    * SQLException thrown by prepare or closeStatements.
    */
   private String strError = null;
   private String strMethodName = null;
   /**
    * Holds one Vector per query. prepare requires exactly one, and executeQuerys reads its element
    * 0 as the twenty bind values, each a String.
    */
   private Vector vArguments = null;
   /**
    * Null until executeQuerys succeeds. After that it is a one-element Vector whose element 0 is a
    * two-element Vector of the query name and its ResultSet.
    */
   private Vector vResultSet = null;

   /**
    * Set once a caller supplies a connection. From then on openConnections and closeConnections
    * skip the pool, so the supplied connection is neither borrowed, returned nor cleared here.
    */
   private boolean bSetConnection = false;

   /**
    * The single prepared statement. Closing it in closeStatements also closes any ResultSet it
    * produced, as JDBC specifies for Statement.close.
    */
   private PreparedStatement ps0 = null;

   private Pool refPool = Pool.getInstance();
   /**
    * Holds either a connection borrowed from refPool under the key "dbcenman" or the one given to
    * setConnection.
    */
   private Connection conndbcenman = null;

   // Constructor
   public CENMAN_RP_COST_OT_WITHOUT_PARENT_METHOD() {
   }

   /**
    * Keeps only the method name and argument blocks; the user, profile and locale values are not
    * stored. No statement is prepared until execute runs.
    */
   public void init(
         String strMethod,
         Vector vArgumentValues,
         long lUserId,
         String strUserName,
         long lProfileId,
         String strLanguage,
         String strCountry) {
      strMethodName = strMethod;
      vArguments = vArgumentValues;
   }

   public void setConnection(java.sql.Connection conn) {
      if (conn != null) {
         // Returns any pooled connection before the caller's connection replaces it. Once
         // bSetConnection is true, a later call only overwrites the reference, and a null
         // connection leaves the current state as it is.
         closeConnections();

         conndbcenman = conn;

         bSetConnection = true;
      }
   }

   /**
    * Returns one entry because the method runs a single query; the value agrees with setMaxRows(0)
    * in prepare.
    */
   public Vector getMaxNumberOfRecords() {
      //Return maxnumberofrecords of every query:
      Vector vMaxNumberOfRecords = new Vector(1); //For number of queries

      //Query 0:
      vMaxNumberOfRecords.add(0, new Integer(0)); //0 --> Unlimited
      return vMaxNumberOfRecords;
   }

   public java.sql.ResultSet getResultSet(String strQueryName)
         throws NameNotFoundException {
      //Retrieve the resultset with the name = strQueryName.
      if (strQueryName.equals("CENMAN_RP_COST_OT_WITHOUT_PARENT_QUERY")) {
         // Element 0 is the only query block and its element 1 is the ResultSet stored by
         // executeQuerys, so this must follow a successful execute. The name match is exact and
         // case-sensitive.
         return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
      } else {
         throw (new NameNotFoundException(13, strQueryName));
      }

   }

   /**
    * Uses a forward-only ResultSet, so the caller can read the rows only once and in order.
    */
   public boolean execute() throws GcqsQuerySystemException {
      return execute(ResultSet.TYPE_FORWARD_ONLY);
   }

   /**
    * Prepares on the current argument blocks without closing an earlier statement first. SQL
    * failures become a GcqsQuerySystemException with code -1, while that exception itself passes
    * through unchanged.
    */
   public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
      try {
         // Preparar las sentencias JDBC:
         prepare(nBrowseMode);

         // Ejecutar los querys en el metodo:
         return executeQuerys();
      } catch (GcqsQuerySystemException ex) {
         throw ex;
      } catch (SQLException ex) {
         throw new GcqsQuerySystemException(-1L, ex.toString());
      }
   }

   public boolean execute(String strMethod, Vector vArgumentsParam)
         throws GcqsQuerySystemException {
      return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
   }

   /**
    * Closes the earlier statement, and with it its ResultSet, before storing the new method name
    * and arguments. For a pooled connection, closeStatements also returns the connection and
    * prepare borrows one again. If closing fails, the call stops before the new arguments are
    * stored.
    */
   public boolean execute(String strMethod,
         Vector vArgumentsParam,
         int nBrowseMode) throws GcqsQuerySystemException {
      try {
         // Cerrar las sentencias JDBC del metodo:
         closeStatements();

         strMethodName = strMethod;
         vArguments = vArgumentsParam;

         // Preparar las sentencias JDBC:
         prepare(nBrowseMode);

         // Ejecutar los querys en el metodo:
         return executeQuerys();
      } catch (GcqsQuerySystemException ex) {
         throw ex;
      } catch (SQLException ex) {
         throw new GcqsQuerySystemException(-1L, ex.toString());
      }
   }

   /**
    * Returns the stored Vector itself, which is null before the first successful execute.
    */
   public Vector getResults() {
      return vResultSet;
   }

   /**
    * Closes ps0 and then gives a pooled connection back, turning a failure in either step into one
    * SQLException.
    */
   public void closeStatements()
         throws SQLException {
      strError = new String();
      boolean bError = false;

      try {
         if (ps0 != null) {
            ps0.close();
         }

      } catch (SQLException sqlex) {
         strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      // Cleared even when close failed, so the next prepare always creates a new statement.
      ps0 = null;

      // closeConnections is evaluated only when the statement closed without error, because ||
      // stops at a true bError.
      if (bError || (!closeConnections())) {
         throw new SQLException(strError);
      }
   }

   private void prepare(int nBrowseMode)
         throws SQLException, GcqsQuerySystemException {
      //Check arguments:
      if (vArguments.size() != 1) {
         // The method runs one query, so it needs exactly one argument block; any other count
         // raises code 6 before a connection is opened.
         throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
      }

      // Reuses conndbcenman when it is already set, and borrows from the pool only when the field
      // is null and no connection was supplied.
      if (!openConnections()) {
         throw new SQLException(strError);
      }

      // Joins two SELECTs with UNION; each groups by work order of revision ? with no ID_PADRE_REV
      // and takes the same ten parameters in the same order. The first, tagged CLASE 'P', sums
      // detail-table hours and costs through correlated subqueries counted only while
      // NVL(FLG_NUEVO,0) is 0, plus three *_1 totals without that condition. The second, tagged
      // 'R', sums columns held on the work order row and pads three zeros so both branches have
      // the same column count. UNION also drops rows that match in every column.
      ps0 = conndbcenman.prepareStatement("SELECT DISTINCT  \r\n" +
            "\tOT.ID_OT AS ID_ELEMENTO , 'OT' AS TIPO_ELEMENTO , -1 AS NUM_NIVEL ,  \r\n" +
            "\tcenbdt_contrata_empresa.EMP_DES_CONTRATA as empresa,  \r\n" +
            "\tOT.ID_PADRE_REV ,   OT.NUM_OT AS COD_ELEMENTO ,   OT.DES_TRABAJO AS DES_ELEMENTO ,  \r\n" +
            "\tOT.TIPO_PRESUP ,  \r\n" +
            "\tSUM (  \r\n" +
            "\t \tNVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_RRHH_PROPIO.NUM_HORAS , 0 ) )  \r\n" +
            "\t\tFROM CENMAN_EM_OT_PR_RRHH_PROPIO  \r\n" +
            "\t\tWHERE CENMAN_EM_OT_PR_RRHH_PROPIO.ID_OT = OT.ID_OT  \r\n" +
            "\t\tAND NVL ( OT.FLG_NUEVO , 0 ) = 0 ) , 0 ) ) AS NUM_HORAS_ADMIN_PRO ,   \r\n" +
            "\tSUM (  \r\n" +
            "\t\tNVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_TOTAL_UUOO.NUM_HORAS , 0 ) )  \r\n" +
            "\t\tFROM CENMAN_EM_OT_PR_TOTAL_UUOO  \r\n" +
            "\t\tWHERE CENMAN_EM_OT_PR_TOTAL_UUOO.ID_OT = OT.ID_OT  \r\n" +
            "\t\tAND NVL ( OT.FLG_NUEVO , 0 ) = 0 ) , 0 ) ) AS NUM_HORAS_UUOO_EXT ,  \r\n" +
            "\tSUM (  \r\n" +
            "\t\tNVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_TANTO_ALZADO.NUM_HORAS , 0 ) )  \r\n" +
            "\t\tFROM CENMAN_EM_OT_PR_TANTO_ALZADO  \r\n" +
            "\t\tWHERE CENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT = OT.ID_OT  \r\n" +
            "\t\tAND NVL ( OT.FLG_NUEVO , 0 ) = 0 ) , 0 ) ) AS NUM_HORAS_TA_EXT ,  \r\n" +
            "\tSUM (  \r\n" +
            "\t\tNVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_RRHH_ADMIN.NUM_HORAS , 0 ) )  \r\n" +
            "\t\tFROM CENMAN_EM_OT_PR_RRHH_ADMIN  \r\n" +
            "\t\tWHERE CENMAN_EM_OT_PR_RRHH_ADMIN.ID_OT = OT.ID_OT  \r\n" +
            "\t\tAND NVL ( OT.FLG_NUEVO , 0 ) = 0 ) , 0 ) ) AS NUM_HORAS_ADM_EXT ,  \r\n" +
            "\tSUM (  \r\n" +
            "\t \tNVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_RRHH_PROPIO.IMP_HORA * CENMAN_EM_OT_PR_RRHH_PROPIO.NUM_HORAS , 0 ) )  \r\n" +
            "\t\tFROM CENMAN_EM_OT_PR_RRHH_PROPIO  \r\n" +
            "\t\tWHERE CENMAN_EM_OT_PR_RRHH_PROPIO.ID_OT = OT.ID_OT  \r\n" +
            "\t\tAND NVL ( OT.FLG_NUEVO , 0 ) = 0 ) , 0 ) ) AS IMP_PER_PROPIO ,  \r\n" +
            "\tSUM (  \r\n" +
            "\t\tNVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_TANTO_ALZADO.IMP_TOTAL , 0 ) )  \r\n" +
            "\t\tFROM CENMAN_EM_OT_PR_TANTO_ALZADO  \r\n" +
            "\t\tWHERE CENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT = OT.ID_OT  \r\n" +
            "\t\tAND NVL ( OT.FLG_NUEVO , 0 ) = 0 ) , 0 ) ) AS IMP_PER_TA_EXT ,  \r\n" +
            "\tSUM (  \r\n" +
            "\t\tNVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_ADMIN.IMP_TOTAL , 0 ) )  \r\n" +
            "\t\tFROM CENMAN_EM_OT_PR_ADMIN  \r\n" +
            "\t\tWHERE CENMAN_EM_OT_PR_ADMIN.ID_OT = OT.ID_OT  \r\n" +
            "\t\tAND NVL ( OT.FLG_NUEVO , 0 ) = 0 ) , 0 ) ) AS IMP_PER_ADM_EXT ,  \r\n" +
            "\tSUM (  \r\n" +
            "\t\tNVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_REPUESTOS.IMP_UNITARIO * CENMAN_EM_OT_PR_REPUESTOS.CAN_PREVISTA , 0 ) )  \r\n" +
            "\t\tFROM CENMAN_EM_OT_PR_REPUESTOS  \r\n" +
            "\t\tWHERE CENMAN_EM_OT_PR_REPUESTOS.ID_OT = OT.ID_OT  \r\n" +
            "\t\t\t\tAND NVL ( OT.FLG_NUEVO , 0 ) = 0 ) , 0 ) +  \r\n" +
            "\t\tNVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_MATERIAL.IMP_TOTAL , 0 ) )  \r\n" +
            "\t\tFROM CENMAN_EM_OT_PR_MATERIAL  \r\n" +
            "\t\tWHERE CENMAN_EM_OT_PR_MATERIAL.ID_OT = OT.ID_OT AND  \r\n" +
            "\t\t \tCENMAN_EM_OT_PR_MATERIAL.COD_AMBITO = 'PROPIO'  \r\n" +
            "\t\t\t\tAND NVL ( OT.FLG_NUEVO , 0 ) = 0 ) , 0 ) ) AS IMP_MAT_PRO ,   \r\n" +
            "\tSUM (  \r\n" +
            "\t\tNVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_MATERIAL.IMP_UNITARIO * CENMAN_EM_OT_PR_MATERIAL.CAN_PREVISTA , 0 ) )  \r\n" +
            "\t\tFROM CENMAN_EM_OT_PR_MATERIAL  \r\n" +
            "\t\tWHERE CENMAN_EM_OT_PR_MATERIAL.ID_OT = OT.ID_OT AND  \r\n" +
            "\t\t \t\t CENMAN_EM_OT_PR_MATERIAL.COD_AMBITO = 'EXTERNO'  \r\n" +
            "\t\t\t\tAND NVL ( OT.FLG_NUEVO , 0 ) = 0 ) , 0 ) ) AS IMP_MAT_EXT ,  \r\n" +
            "\tSUM (  \r\n" +
            "\t\tNVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_OTROS.CTE_UNITARIO * CENMAN_EM_OT_PR_OTROS.CAN_PREVISTA , 0 ) )  \r\n" +
            "\t\tFROM CENMAN_EM_OT_PR_OTROS  \r\n" +
            "\t\tWHERE CENMAN_EM_OT_PR_OTROS.ID_OT = OT.ID_OT AND  \r\n" +
            "\t\t \tCENMAN_EM_OT_PR_OTROS.COD_AMBITO = 'PROPIO'  \r\n" +
            "\t\t\tAND NVL ( OT.FLG_NUEVO , 0 ) = 0 ) , 0 ) ) AS IMP_OTR_PRO ,  \r\n" +
            "\tSUM (  \r\n" +
            "\t\tNVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_OTROS.CTE_UNITARIO * CENMAN_EM_OT_PR_OTROS.CAN_PREVISTA , 0 ) )  \r\n" +
            "\t\tFROM CENMAN_EM_OT_PR_OTROS  \r\n" +
            "\t\tWHERE CENMAN_EM_OT_PR_OTROS.ID_OT = OT.ID_OT AND  \r\n" +
            "\t\t \tCENMAN_EM_OT_PR_OTROS.COD_AMBITO = 'EXTERNO'  \r\n" +
            "\t\t\tAND NVL ( OT.FLG_NUEVO , 0 ) = 0 ) , 0 ) ) AS IMP_OTR_EXT ,   \r\n" +
            "\tSUM (  \r\n" +
            "\t\tNVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_TOTAL_UUOO .IMP_TOTAL , 0 ) )  \r\n" +
            "\t\tFROM CENMAN_EM_OT_PR_TOTAL_UUOO  \r\n" +
            "\t\tWHERE CENMAN_EM_OT_PR_TOTAL_UUOO.ID_OT = OT.ID_OT  \r\n" +
            "\t\tAND NVL ( OT.FLG_NUEVO , 0 ) = 0 ) , 0 ) )  \r\n" +
            "\tAS IMP_UNIDAD_OBRA ,   \r\n" +
            "\tSUM (  \r\n" +
            "\t\tNVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_TOTAL_UUOO .IMP_TOTAL , 0 ) )  \r\n" +
            "\t\tFROM CENMAN_EM_OT_PR_TOTAL_UUOO  \r\n" +
            "\t\tWHERE CENMAN_EM_OT_PR_TOTAL_UUOO.ID_OT = OT.ID_OT ) , 0 ) )  \r\n" +
            "\tAS IMP_UNIDAD_OBRA_1 , \t  \r\n" +
            "\tSUM (  \r\n" +
            "\t\tNVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_TANTO_ALZADO.IMP_TOTAL , 0 ) )  \r\n" +
            "\t\tFROM CENMAN_EM_OT_PR_TANTO_ALZADO  \r\n" +
            "\t\tWHERE CENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT = OT.ID_OT ) , 0 ) ) AS IMP_PER_TA_EXT_1 ,  \r\n" +
            "\tSUM (  \r\n" +
            "\t\tNVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_ADMIN.IMP_TOTAL , 0 ) )  \r\n" +
            "\t\tFROM CENMAN_EM_OT_PR_ADMIN  \r\n" +
            "\t\tWHERE CENMAN_EM_OT_PR_ADMIN.ID_OT = OT.ID_OT ) , 0 ) ) AS IMP_PER_ADM_EXT_1 ,  \r\n" +
            "\t\t'P' AS CLASE  \r\n" +
            "FROM  \r\n" +
            "\tCENMAN_EM_ORDEN_TRABAJO OT , CENMAN_EM_OT_PR_TANTO_ALZADO ,  \r\n" +
            "\tCENMAN_EM_OT_PR_ADMIN , CENMAN_EM_OT_PR_TOTAL_UUOO,  \r\n" +
            "\tcenbdt_contrata_empresa  \r\n" +
            "WHERE \r\n" +
            "  OT.ID_REVISION = ? \r\n" +
            "  AND \r\n" +
            "  OT.ID_PADRE_REV IS NULL \r\n" +
            "  AND \r\n" +
            "   ( 0 = ? OR OT.TIPO_PRESUP = ? ) \r\n" +
            "  AND \r\n" +
            "   ( 0 = ? OR OT.COD_SERV_EJEC = ? ) \r\n" +
            "  AND \r\n" +
            "  OT.ID_OT = CENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT ( + ) \r\n" +
            "  AND \r\n" +
            "   ( 0 = ? OR OT.ID_OT = CENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT ) \r\n" +
            "  AND \r\n" +
            "  OT.ID_OT = CENMAN_EM_OT_PR_TOTAL_UUOO.ID_OT ( + ) \r\n" +
            "  AND \r\n" +
            "   ( 0 = ? OR OT.ID_OT = CENMAN_EM_OT_PR_TOTAL_UUOO.ID_OT ) \r\n" +
            "  AND \r\n" +
            "  OT.ID_OT = CENMAN_EM_OT_PR_ADMIN.ID_OT ( + ) \r\n" +
            "  AND \r\n" +
            "   ( 0 = ? OR OT.ID_OT = CENMAN_EM_OT_PR_ADMIN.ID_OT ) \r\n" +
            "  AND \r\n" +
            "   ( 0 = ? OR OT.COD_CONTRATISTA = ? )  \r\n" +
            "   and ot.cod_contratista = cenbdt_contrata_empresa.COD_CONTRATA (+)  \r\n" +
            "  GROUP BY  \r\n" +
            "\tOT.ID_OT ,  \r\n" +
            "\tOT.ID_PADRE_REV , \r\n" +
            "   OT.NUM_OT , \r\n" +
            "   OT.DES_TRABAJO , \r\n" +
            "\tOT.TIPO_PRESUP,  \r\n" +
            "\tcenbdt_contrata_empresa.EMP_DES_CONTRATA\t  \r\n" +
            " UNION  \r\n" +
            "SELECT  \r\n" +
            "\tOT.ID_OT AS ID_ELEMENTO , 'OT' AS TIPO_ELEMENTO , -1 AS NUM_NIVEL ,  \r\n" +
            "\tcenbdt_contrata_empresa.EMP_DES_CONTRATA as empresa,\t  \r\n" +
            "\tOT.ID_PADRE_REV ,   OT.NUM_OT AS COD_ELEMENTO ,   OT.DES_TRABAJO AS DES_ELEMENTO ,  \r\n" +
            "\tOT.TIPO_PRESUP ,  \r\n" +
            "\tSUM ( NVL ( OT.HORAS_PERSONAL_PROPIO , 0 ) ) AS NUM_HORAS_ADM_PRO ,  \r\n" +
            "\tSUM ( NVL ( OT.HORAS_UNIDADES_OBRA , 0 ) ) AS NUM_HORAS_UUOO_EXT ,  \r\n" +
            "\tSUM ( NVL ( OT.HORAS_TANTO_ALZADO , 0 ) ) AS NUM_HORAS_TA_EXT ,  \r\n" +
            "\tSUM ( NVL ( OT.HORAS_PERSONAL_EXTERNO , 0 ) ) AS NUM_HORAS_ADM_EXT ,  \r\n" +
            "\tSUM ( NVL ( OT.COSTE_PERSONAL_PROPIO , 0 ) ) AS IMP_PER_PRO ,  \r\n" +
            "\tSUM ( NVL ( OT.COSTE_PERSONAL_CONTRATA_TTO_AL , 0 ) ) AS IMP_PER_TA_EXT ,  \r\n" +
            "\tSUM ( NVL ( OT.COSTE_PERSONAL_CONTRATA_ADMINI , 0 ) ) AS IMP_PER_ADM_EXT ,  \r\n" +
            "\tSUM ( NVL ( OT.COSTE_MATERIAL_PROPIO_GENERALE , 0 ) +  \r\n" +
            "\tNVL ( OT.COSTE_MATERIAL_PROPIO_ESPECIFI , 0 ) ) AS IMP_MAT_PRO ,  \r\n" +
            "\tSUM ( NVL ( OT.COSTE_MATERIAL_EXTERNO , 0 ) ) AS IMP_MAT_EXT ,  \r\n" +
            "\tSUM ( NVL ( OT.COSTE_OTROS_PROPIO , 0 ) ) AS IMP_OTR_PRO ,  \r\n" +
            "\tSUM ( NVL ( OT.COSTE_OTROS_EXTERNO , 0 ) ) AS IMP_OTR_EXT ,  \r\n" +
            "\tSUM ( NVL ( OT.COSTE_UNIDADES_OBRA , 0 ) ) AS IMP_UNIDAD_OBRA , 0 , 0 , 0 ,  \r\n" +
            "\t'R' AS CLASE  \r\n" +
            "FROM  \r\n" +
            "\tCENMAN_EM_ORDEN_TRABAJO OT , CENMAN_EM_OT_PR_TANTO_ALZADO ,  \r\n" +
            "\tCENMAN_EM_OT_PR_ADMIN , CENMAN_EM_OT_PR_TOTAL_UUOO, \r\n" +
            "\tcenbdt_contrata_empresa  \r\n" +
            "WHERE \r\n" +
            "  OT.ID_REVISION = ? \r\n" +
            "  AND \r\n" +
            "  OT.ID_PADRE_REV IS NULL \r\n" +
            "  AND \r\n" +
            "   ( 0 = ? OR OT.TIPO_PRESUP = ? ) \r\n" +
            "  AND \r\n" +
            "   ( 0 = ? OR OT.COD_SERV_EJEC = ? ) \r\n" +
            "  AND \r\n" +
            "  OT.ID_OT = CENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT ( + ) \r\n" +
            "  AND \r\n" +
            "   ( 0 = ? OR OT.ID_OT = CENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT ) \r\n" +
            "  AND \r\n" +
            "  OT.ID_OT = CENMAN_EM_OT_PR_TOTAL_UUOO.ID_OT ( + ) \r\n" +
            "  AND \r\n" +
            "   ( 0 = ? OR OT.ID_OT = CENMAN_EM_OT_PR_TOTAL_UUOO.ID_OT ) \r\n" +
            "  AND \r\n" +
            "  OT.ID_OT = CENMAN_EM_OT_PR_ADMIN.ID_OT ( + ) \r\n" +
            "  AND \r\n" +
            "   ( 0 = ? OR OT.ID_OT = CENMAN_EM_OT_PR_ADMIN.ID_OT ) \r\n" +
            "  AND \r\n" +
            "   ( 0 = ? OR OT.COD_CONTRATISTA = ? )  \r\n" +
            "   and ot.cod_contratista = cenbdt_contrata_empresa.COD_CONTRATA (+)  \r\n" +
            "  GROUP BY  \r\n" +
            "\tOT.ID_OT ,  \r\n" +
            "\tOT.ID_PADRE_REV , \r\n" +
            "   OT.NUM_OT , \r\n" +
            "   OT.DES_TRABAJO , \r\n" +
            "\tOT.TIPO_PRESUP, \r\n" +
            "  cenbdt_contrata_empresa.EMP_DES_CONTRATA", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      // JDBC treats zero as no limit, so every row the query yields is returned.
      ps0.setMaxRows(0);
   }

   /**
    * Reports a pool failure by returning false with the message in strError instead of throwing,
    * so that prepare can turn it into an SQLException.
    */
   private boolean openConnections() {
      boolean bOk = true;
      strError = new String();

      if (!bSetConnection) {
         try {

            // Passes the class name as the caller label; freeConnection in closeConnections uses
            // the same key and label.
            if (conndbcenman == null)
               conndbcenman = refPool.getConnection("dbcenman", "CENMAN_RP_COST_OT_WITHOUT_PARENT_METHOD");

         } catch (Exception excp) {
            strError = strError + "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
      }

      return bOk;
   }

   /**
    * Returns a borrowed connection to the pool and clears the field, so the next openConnections
    * borrows afresh. With a supplied connection it does nothing and returns true.
    */
   private boolean closeConnections() {
      boolean bOk = true;
      strError = new String();

      if (!bSetConnection) {
         try {

            if (conndbcenman != null)
               refPool.freeConnection("dbcenman", "CENMAN_RP_COST_OT_WITHOUT_PARENT_METHOD", conndbcenman);

         } catch (Exception excp) {
            strError = strError + "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
         // Cleared even when freeConnection failed, so that connection is never used again through
         // this field.
         conndbcenman = null;
      }

      return bOk;
   }

   /**
    * Builds the result in a local Vector and assigns vResultSet only at the end, so a failure
    * leaves the previous vResultSet in place.
    */
   private boolean executeQuerys()
         throws GcqsQuerySystemException {
      try {
         // Resultsets o campos output de las sentencias sql
         Vector vResultSetAux = new Vector(1); //For number of queries

         // Ejecutar las sentencias sql
         Vector vQueryArgument = (Vector) vArguments.get(0);

         // Needs ten values for each UNION branch; any other count raises code 1 before anything
         // is bound.
         if (vQueryArgument.size() != 20) {
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
         }

         // Positions 1 to 10 fill the first branch and 11 to 20 the second. In each, the order is
         // the revision id, then flag and value for TIPO_PRESUP, flag and value for COD_SERV_EJEC,
         // the three join flags, and flag and value for COD_CONTRATISTA. A flag of 0 turns its
         // filter off, so "0","x" keeps every TIPO_PRESUP, while a nonzero join flag keeps only
         // orders with a matching row in that table. Numbers are parsed through Double and
         // truncated, so "12.7" binds 12.
         ps0.setLong(1, ((new Double((String) vQueryArgument.get(0))).longValue()));
         ps0.setLong(2, ((new Double((String) vQueryArgument.get(1))).longValue()));
         ps0.setString(3, ((String) vQueryArgument.get(2)));
         ps0.setLong(4, ((new Double((String) vQueryArgument.get(3))).longValue()));
         ps0.setString(5, ((String) vQueryArgument.get(4)));
         ps0.setLong(6, ((new Double((String) vQueryArgument.get(5))).longValue()));
         ps0.setLong(7, ((new Double((String) vQueryArgument.get(6))).longValue()));
         ps0.setLong(8, ((new Double((String) vQueryArgument.get(7))).longValue()));
         ps0.setLong(9, ((new Double((String) vQueryArgument.get(8))).longValue()));
         ps0.setLong(10, ((new Double((String) vQueryArgument.get(9))).longValue()));
         ps0.setLong(11, ((new Double((String) vQueryArgument.get(10))).longValue()));
         ps0.setLong(12, ((new Double((String) vQueryArgument.get(11))).longValue()));
         ps0.setString(13, ((String) vQueryArgument.get(12)));
         ps0.setLong(14, ((new Double((String) vQueryArgument.get(13))).longValue()));
         ps0.setString(15, ((String) vQueryArgument.get(14)));
         ps0.setLong(16, ((new Double((String) vQueryArgument.get(15))).longValue()));
         ps0.setLong(17, ((new Double((String) vQueryArgument.get(16))).longValue()));
         ps0.setLong(18, ((new Double((String) vQueryArgument.get(17))).longValue()));
         ps0.setLong(19, ((new Double((String) vQueryArgument.get(18))).longValue()));
         ps0.setLong(20, ((new Double((String) vQueryArgument.get(19))).longValue()));

         // Element 0 is the name that getResultSet matches, and element 1 is the live ResultSet,
         // which stays open until closeStatements closes ps0.
         Vector vResultSetQuery = new Vector(2);
         vResultSetQuery.add(0, "CENMAN_RP_COST_OT_WITHOUT_PARENT_QUERY");

         vResultSetQuery.add(1, ps0.executeQuery());

         vResultSetAux.add(0, vResultSetQuery);

         // Asignar los valores obtenidos al resultset del método
         vResultSet = vResultSetAux;

         return true;
      } catch (SQLException sqlex) {
         throw new GcqsQuerySystemException(-1L, sqlex.toString());
      } catch (GcqsQuerySystemException ex) {
         throw ex;
      } catch (Exception ex) {
         // Catches parse and cast failures of the arguments and reports them with code -2; for
         // example, "abc" gives a NumberFormatException, and a null argument gives a
         // NullPointerException from the Double parse.
         throw new GcqsQuerySystemException(-2L, ex.toString());
      }
   }

}
