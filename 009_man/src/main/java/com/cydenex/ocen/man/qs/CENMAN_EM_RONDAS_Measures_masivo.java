/*
 * Runs one read-only query that lists the manual measurements (FLG_MANUAL = 1) of a set of round
 * ids, with element names, plant, unit, limits, reading value and alarm texts, and returns the
 * open ResultSet under the name CENMAN_EM_RONDAS_MEASURES_QUERY_MASIVO. Callers set arguments
 * through init or the execute overload that takes a method and arguments, may pass their own
 * Connection, then call execute, which runs prepare and then executeQuerys. The connection,
 * statement, arguments and result vector are shared instance state, so the ResultSet stays
 * readable only until closeStatements or the next execute closes the statement.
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

public class CENMAN_EM_RONDAS_Measures_masivo implements IExecutorMethod {

   /**
    * Filled by openConnections, closeConnections and closeStatements, each of which resets it
    * first; it becomes the message of the SQLException they lead to.
    */
   private String strError= null;
   private String strMethodName= null;
   private Vector vArguments= null;
   private Vector vResultSet= null;
   /**
    * True once setConnection supplied a connection; from then on openConnections and
    * closeConnections leave the pool and that connection alone.
    */
   private boolean bSetConnection= false;
   private String strLanguageUser= null;
   private PreparedStatement preparedStatement= null;

   private Pool pool= Pool.getInstance();
   private Connection connection= null;

   /**
    * strLanguage must be non-null or toUpperCase throws; the user, profile and country values are
    * not kept.
    */
   public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
      this.strMethodName= strMethod;
      this.strLanguageUser= strLanguage.toUpperCase();
      this.vArguments= vArgumentValues;
   }

   /**
    * A null connection is ignored. Otherwise any pooled connection still held is returned first,
    * while the flag is still false, so switching connections does not leave one checked out.
    */
   public void setConnection(Connection conn) {
      if (conn != null) {
         this.closeConnections();
         this.connection= conn;
         bSetConnection= true;
      }
   }

   public Vector getMaxNumberOfRecords() {
      Vector vMaxNumberOfRecords= new Vector(1);
      vMaxNumberOfRecords.add(0,new Integer(0));
      return vMaxNumberOfRecords;
   }

   /**
    * vResultSet is null until executeQuerys succeeds, so execute must run first; any other name
    * raises code 13.
    */
   public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
      if (strQueryName.equals("CENMAN_EM_RONDAS_MEASURES_QUERY_MASIVO")) {
         return (ResultSet)((Vector)vResultSet.get(0)).get(1);
      }
      throw new NameNotFoundException(13,strQueryName);
   }

   public boolean execute() throws GcqsQuerySystemException {
      return execute(ResultSet.TYPE_FORWARD_ONLY);
   }

   /**
    * SQLExceptions from prepare become code -1, while GcqsQuerySystemException passes through so
    * its own code (1, 6, 11, 12, 19) reaches the caller.
    */
   public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
      try {
         this.prepare(nBrowseMode);
         return this.executeQuerys();
      }
      catch (GcqsQuerySystemException ex) {
         throw ex;
      }
      catch (SQLException ex) {
          throw new GcqsQuerySystemException(-1,ex.toString());
      }
   }

   public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
      return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
   }

   /**
    * Closes the old statement and returns a pooled connection before taking the new method and
    * arguments; prepare then takes a fresh pooled connection.
    */
   public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
      try {
         this.closeStatements();
         this.strMethodName= strMethod;
         this.vArguments= vArgumentsParam;
         this.prepare(nBrowseMode);
         return this.executeQuerys();
      }
      catch (GcqsQuerySystemException ex) {
         throw ex;
      }
      catch (SQLException ex) {
          throw new GcqsQuerySystemException(-1,ex.toString());
      }
   }

   public Vector getResults() {
      return vResultSet;
   }

   /**
    * Because of the short-circuit, closeConnections runs only when the statement closed without
    * error; either failure throws with the text strError holds then. Closing the statement also
    * closes the ResultSet handed out by getResultSet.
    */
   public void closeStatements() throws SQLException {
      strError= new String();
      boolean bError= false;
      try {
         if (this.preparedStatement != null) {
            this.preparedStatement.close();
         }
      }
      catch (SQLException sqlex) {
         strError+= "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError= true;
      }
      this.preparedStatement= null;
      if (bError || ! this.closeConnections()) {
         throw new SQLException(strError);
      }
   }

   private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
      /*  CENMAN_EM_RONDAS_MEASURES_QUERY_MASIVO:
          Retrieves the manual measures of one or more rounds.
          
          The following arguments are required:
          0    [type java.lang.String]   location type code of inventory locations
          1    [type java.lang.String]   location type code of element locations
          2    [type java.lang.String[]] round ids
       */
      if (vArguments.size() != 1) {
         // For example, two argument blocks raise code 6 before any connection is taken.
         throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
      }
      // open connections if required
      if (! this.openConnections()) {
         throw new SQLException(strError);
      }



      // Positions 0, 2 and 4 get the inventory location type code and 1, 3 and 5 the element type
      // code, so a location of the first type is resolved through ID_SECUENCIAL_INVENTARIO and one
      // of the second through ID_SECUENCIAL_ELEMENTOS; any other type gives NULL names and plant.
      // VALOR is the reading from CENBDM_MEDICION_S or CENBDM_MEDICION_C as text, or its enum
      // description when the measure has COD_TIPO_ENUM, and the alarm texts follow the same rule.
      // The last ? takes the round ids.
      String sQuery="SELECT 0 as FLG_DOC_INT, 0 AS ID_DOCUMENTO, U.COD_UBICACION AS ID_SECUENCIAL_ELEMENTOS, "          +
      "(SELECT ID_SECUENCIAL_INVENTARIO FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = U.COD_UBICACION) AS ID_SECUENCIAL_INVENTARIO, "  +
      "M.DES_MEDIDA, "  +
      "   DECODE(U.COD_TIPO_UBICACION, ? " +
      ",(SELECT COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS "  +
      "   WHERE ID_SECUENCIAL_INVENTARIO = U.COD_UBICACION), ? " +
      ", (SELECT COD_FUNCIONAL "  +
      "   FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = U.COD_UBICACION))"  +
      "AS COD_FUNCIONAL, "  +
      "   DECODE(U.COD_TIPO_UBICACION, ? " +
      ",(SELECT NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS "  +
      "   WHERE ID_SECUENCIAL_INVENTARIO = U.COD_UBICACION), ? " +
      ", (SELECT NOM_FUNCIONAL "  +
      "   FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = U.COD_UBICACION))"  +
      "AS NOM_FUNCIONAL,"  +
      " "  +
      "   (SELECT PLANTA.NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS, CENMAN_INV_ELEMENTOS, CENBDE_V_ELEMENTOS PLANTA    " +
      "   WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS "  +
      "   AND (U.COD_TIPO_UBICACION = ? AND CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO = U.COD_UBICACION "   +
      "OR U.COD_TIPO_UBICACION = ? AND CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = U.COD_UBICACION) "        +
      "   AND PLANTA.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_ELEMENTOS.ID_PLANTA) AS PLANTA, "  +
      " " +
      "(select descripcion from cenbdt_v_unidades where codigo = m.cod_unidad) as DES_UNIDAD, "  +
      "   M.VALOR_MIN, "+
      "   M.VALOR_MAX, "+
      "   M.MINIMO_MED, "+
      "   M.MAXIMO_MED, "+
      "   M.COD_MEDIDA, "+
      "   DECODE(COD_TIPO_ENUM, NULL,"+
      "   TO_CHAR(("+
      "		(SELECT VALOR"+
      "   FROM CENBDM_MEDICION_S S WHERE S.COD_MEDIDA = CENMAN_EM_RONDA_MEDIDAS.ID_MEDIDA AND S.FECHA = CENMAN_EM_RONDA_MEDIDAS.FECHA_MEDIDA_TS AND S.cod_part_mes_agr = CENBDM_F_MESAGRCODE(FECHA_MEDIDA_TS,1)"+
      "	UNION (SELECT VALOR FROM CENBDM_MEDICION_C S WHERE S.COD_MEDIDA = CENMAN_EM_RONDA_MEDIDAS.ID_MEDIDA AND S.FECHA = CENMAN_EM_RONDA_MEDIDAS.FECHA_MEDIDA_TS and S.cod_part_mes_agr = CENBDM_F_MESAGRCODE(FECHA_MEDIDA_TS,1)))"+
      "	),"+
      "		(SELECT DES_ENUM FROM CENBDM_MED_ENUM WHERE CENBDM_MED_ENUM.COD_TIPO_ENUM = M.COD_TIPO_ENUM AND ID_ENUM = ("+
      "		 (SELECT VALOR"+
      "   FROM CENBDM_MEDICION_S S WHERE S.COD_MEDIDA = CENMAN_EM_RONDA_MEDIDAS.ID_MEDIDA AND S.FECHA = CENMAN_EM_RONDA_MEDIDAS.FECHA_MEDIDA_TS AND S.cod_part_mes_agr = CENBDM_F_MESAGRCODE(FECHA_MEDIDA_TS,1)"+
      "	UNION (SELECT VALOR FROM CENBDM_MEDICION_C S WHERE S.COD_MEDIDA = CENMAN_EM_RONDA_MEDIDAS.ID_MEDIDA AND S.FECHA = CENMAN_EM_RONDA_MEDIDAS.FECHA_MEDIDA_TS AND S.cod_part_mes_agr = CENBDM_F_MESAGRCODE(FECHA_MEDIDA_TS,1) )"+
      "	)"+
      "	) ))"+
      "	AS VALOR,"+
      "  "+
      " (SELECT VALOR"+
      "   FROM CENBDM_MEDICION_S S WHERE S.COD_MEDIDA = CENMAN_EM_RONDA_MEDIDAS.ID_MEDIDA AND S.FECHA = CENMAN_EM_RONDA_MEDIDAS.FECHA_MEDIDA_TS AND S.cod_part_mes_agr = CENBDM_F_MESAGRCODE(FECHA_MEDIDA_TS,1)"+
      "	UNION SELECT VALOR FROM CENBDM_MEDICION_C S WHERE S.COD_MEDIDA = CENMAN_EM_RONDA_MEDIDAS.ID_MEDIDA AND S.FECHA = CENMAN_EM_RONDA_MEDIDAS.FECHA_MEDIDA_TS AND S.cod_part_mes_agr = CENBDM_F_MESAGRCODE(FECHA_MEDIDA_TS,1))"+
      "   AS VALOR_NUM, "+
      "   CENMAN_EM_RONDA_MEDIDAS.FECHA_MEDIDA_TS, "+
      "   CENMAN_EM_RONDA_MEDIDAS.COD_OBSERV, "+
      "   CENMAN_EM_RONDA_MEDIDAS.OPTIMIST_LOCK, FLG_MANUAL, FLG_COD_BARRAS_LEIDO, CENMAN_EM_RONDA_MEDIDAS.FLG_GENERAL, "+
      "   FLG_MOBILE, FLG_CHIP_LEIDO, CENMAN_EM_RONDA_MEDIDAS.ORDEN, COMENTARIOS, FLG_A1, FLG_A2, FLG_A3, FLG_OT_NTC_MOD, FLG_OT_NTC_GEN, FLG_OT_NTC_ACT, "+
      "   CENMAN_EM_RONDA_MEDIDAS.ALARMA_SUP, CENMAN_EM_RONDA_MEDIDAS.ALARMA_INF, CENMAN_EM_RONDA_MEDIDAS.ALARMA_3, DECODE(CENMAN_EM_RONDA_MEDIDAS.FLG_MARCHA,'S',1,'1',1,0) AS F_LECTURA_MARCHA, DECODE(CENMAN_EM_RONDA_MEDIDAS.FLG_PARADA,'S',1,'1',1,0) AS F_LECTURA_PARADA, "+
      "   M.COD_TIPO_ENUM, "+
      "   DECODE(COD_TIPO_ENUM, NULL, TO_CHAR(CENMAN_EM_RONDA_MEDIDAS.ALARMA_SUP,'999999999999990.99'), TO_CHAR("+
      "   (SELECT DES_ENUM FROM CENBDM_MED_ENUM WHERE CENBDM_MED_ENUM.COD_TIPO_ENUM = M.COD_TIPO_ENUM AND ID_ENUM = CENMAN_EM_RONDA_MEDIDAS.ALARMA_SUP))) AS ALARMA_SUP_TEXTO, "+
      "   DECODE(COD_TIPO_ENUM, NULL, TO_CHAR(CENMAN_EM_RONDA_MEDIDAS.ALARMA_INF,'999999999999990.99'), TO_CHAR("+
      "   (SELECT DES_ENUM FROM CENBDM_MED_ENUM WHERE CENBDM_MED_ENUM.COD_TIPO_ENUM = M.COD_TIPO_ENUM AND ID_ENUM = CENMAN_EM_RONDA_MEDIDAS.ALARMA_INF))) AS ALARMA_INF_TEXTO, "+
      "   DECODE(COD_TIPO_ENUM, NULL, TO_CHAR(CENMAN_EM_RONDA_MEDIDAS.ALARMA_3), TO_CHAR("+
      "   (SELECT DES_ENUM FROM CENBDM_MED_ENUM WHERE CENBDM_MED_ENUM.COD_TIPO_ENUM = M.COD_TIPO_ENUM AND ID_ENUM = CENMAN_EM_RONDA_MEDIDAS.ALARMA_3))) AS ALARMA_3_TEXTO, "+
      "  CENMAN_EM_RONDA_MEDIDAS.FLG_ACT_MAN, M.VALOR_DEFECTO"+
      "  FROM CENMAN_EM_RONDA_MEDIDAS, CENBDM_MEDIDAS M, cenbdm_ubicacion U "+
      "  WHERE CENMAN_EM_RONDA_MEDIDAS.ID_RONDA in(? ) "+
      "   AND CENMAN_EM_RONDA_MEDIDAS.ID_MEDIDA = M.COD_MEDIDA AND CENMAN_EM_RONDA_MEDIDAS.FLG_MANUAL = 1 "  +
      "   AND M.id_ubicacion = U.id_ubicacion";

      // The query has no LAN_i18N token, so the text passes through unchanged.
      sQuery= replaceLanguage(sQuery,"LAN_i18N",strLanguageUser);
      Vector vQueryArgument= (Vector)vArguments.get(0);
      // The block must hold exactly three entries, two type code Strings and a String[] of round
      // ids; any other count gives code 1.
      if (vQueryArgument.size() != 3) { throw new GcqsQuerySystemException(1,"Invalid number of arguments"); }
      // query execution preparation
      boolean bArrayExpected= false;
      // bArrayExpected records which cast is being tried, so the ClassCastException handler can
      // say whether a String or the String[] had the wrong type.
      try {
         PatternTemplateSQL patternTemplate= new PatternTemplateSQL(sQuery);
         bArrayExpected=false;patternTemplate.setArgument(0,(String)vQueryArgument.get(0),java.sql.Types.CHAR);
         bArrayExpected=false;patternTemplate.setArgument(1,(String)vQueryArgument.get(1),java.sql.Types.CHAR);
         bArrayExpected=false;patternTemplate.setArgument(2,(String)vQueryArgument.get(0),java.sql.Types.CHAR);
         bArrayExpected=false;patternTemplate.setArgument(3,(String)vQueryArgument.get(1),java.sql.Types.CHAR);
         bArrayExpected=false;patternTemplate.setArgument(4,(String)vQueryArgument.get(0),java.sql.Types.CHAR);
         bArrayExpected=false;patternTemplate.setArgument(5,(String)vQueryArgument.get(1),java.sql.Types.CHAR);
         bArrayExpected=true;
         // An empty id array is rejected with code 19 before any statement is prepared.
         if (((String[])vQueryArgument.get(2)).length == 0) {
            throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
         }
         patternTemplate.setArgumentArray(6,(String[])vQueryArgument.get(2),java.sql.Types.CHAR);
         try {
            // A statement from an earlier prepare is closed first so that reusing this object does
            // not leave it open.
            if (preparedStatement != null) {
               preparedStatement.close();
               preparedStatement= null;
            }
            // nBrowseMode is TYPE_FORWARD_ONLY unless the caller passed another ResultSet type;
            // setMaxRows(0) means no JDBC row limit.
            preparedStatement= connection.prepareStatement(patternTemplate.getCompleteForm(),nBrowseMode,ResultSet.CONCUR_READ_ONLY);
            preparedStatement.setMaxRows(0);
         }
         catch (NotEnoughArgumentsException neaex) {
            throw new SQLException(neaex.toString());
         }
      }
      catch (ClassCastException ex) {
         // Example: an Integer as argument 0 gives code 12, "A primitive value was expected"; a
         // plain String as argument 2 gives code 11, "An array value was expected".
         throw new GcqsQuerySystemException(bArrayExpected?11:12,(bArrayExpected?"An array value":"A primitive value") + " was expected");
      }
   }

   /**
    * Replaces each non-overlapping occurrence left to right, so ("a X b X", "X", "ES") gives "a ES
    * b ES". An empty pattern returns the input, since indexOf would match at the same index
    * forever.
    */
   public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
     if (aOldPattern.equals("")) return aInput;
     StringBuffer result= new StringBuffer();
     int startIdx=0;
     for (int idxOld=0;(idxOld=aInput.indexOf(aOldPattern,startIdx)) >= 0;startIdx=idxOld + aOldPattern.length()) {
       result.append(aInput.substring(startIdx,idxOld));
       result.append(aNewPattern);
     }
     result.append(aInput.substring(startIdx));
     return result.toString();
   }

   /**
    * Acts only when no connection was supplied and none is held, so repeated calls reuse one
    * pooled connection; a pool failure yields false with its message in strError.
    */
   private boolean openConnections() {
      boolean bOk= true;
      strError= new String();
      if (! bSetConnection) {
         try {
            if (connection == null) {
               connection= pool.getConnection("dbcenman" , "CENMAN_EM_RONDAS_Measures_masivo");
            }
         } catch (Exception excp) {
            strError+="Msg=" + excp.getMessage() + "\r\n";
            bOk= false;
         }
      }
      return bOk;
   }

   /**
    * The field is nulled even when freeConnection throws; a supplied connection is never touched
    * and the result is then true.
    */
   private boolean closeConnections() {
      boolean bOk= true;
      strError= new String();
      if (! bSetConnection) {
         try {
            if (connection != null) {
               pool.freeConnection("dbcenman" , "CENMAN_EM_RONDAS_Measures_masivo", connection);
            }
         } catch (Exception excp) {
            strError+="Msg=" + excp.getMessage() + "\r\n";
            bOk= false;
         }
         connection= null;
      }
      return bOk;
   }

   /**
    * Publishes a one-element vector holding [query name, ResultSet], whose index 1 getResultSet
    * reads; vResultSet is replaced only after the query succeeds, so a failed run keeps the
    * previous vector.
    */
   private boolean executeQuerys() throws GcqsQuerySystemException {
      try {
         Vector vResultSetAux= new Vector(1);
         Vector vResultSetQuery= new Vector(2);
         vResultSetQuery.add(0, "CENMAN_EM_RONDAS_MEASURES_QUERY_MASIVO");
         vResultSetQuery.add(1,preparedStatement.executeQuery());
         vResultSetAux.add(0, vResultSetQuery);
         vResultSet= vResultSetAux;
         return true;
      }
      catch(SQLException sqlex) {
         throw new GcqsQuerySystemException(-1,sqlex.toString());
      }
      catch(Exception ex) {
         throw new GcqsQuerySystemException(-2,ex.toString());
      }
   }
}
