/*
 * Runs a fixed block of seven read-only queries that load the data for a laboratory fuel sample:
 * fuel subtypes, types and fuels filtered by language, the contract quality limits and recorded
 * quality results of a sample, the sample with its delivery, and the quality tests reachable from
 * a company. A caller sets the arguments through init or execute(String, Vector), may hand in its
 * own connection through setConnection, then calls execute, which prepares all seven statements on
 * one connection and runs them in a fixed order. The results are kept as seven [name, ResultSet]
 * pairs that getResults returns whole and getResultSet looks up by query name. closeStatements
 * closes the statements and, for a connection taken from the pool, gives it back, while strError
 * collects the messages of failed opens and closes.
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

/**@annotation
<SOURCE FILE = "CENCMB_INIT_LAB_SAMPLE_CONSULT.java">
  <INCLUDE>
    <NUMBER>1</NUMBER>
  </INCLUDE>
  <INCLUDE>isf.domain.gcqs.IExecutorMethod</INCLUDE> 
</SOURCE>
*/

public class CENCMB_INIT_LAB_SAMPLE_CONSULT implements IExecutorMethod {

 //Variables de trabajo
 private String        strError           = null; 
 private String        strMethodName      = null; 
 /**
  * Argument block: a Vector of seven Vectors, one per query in execution order, each holding
  * exactly one String; prepare checks the outer size and executeQuerys checks each inner size.
  */
 private Vector        vArguments         = null; 
 /**
  * Seven two-element Vectors, each with the query name at index 0 and its ResultSet at index 1, in
  * the order subtype, type, fuel list, contract quality, sample quality, sample, supply test; null
  * until the first successful run.
  */
 private Vector        vResultSet         = null;
 /**
  * True once a caller has supplied a connection; from then on openConnections never takes and
  * closeConnections never returns a pooled connection, so the caller keeps ownership. Nothing in
  * this class sets it back to false.
  */
 private boolean       bSetConnection     = false;
 private String        strLanguageUser    = null;

 //Sentencias
 private PreparedStatement psSubtype                     = null;
 /**
  * Like psSubtype, each statement field is filled by prepare and nulled by closeStatements, and
  * each matches one slot of vResultSet.
  */
 private PreparedStatement psType                        = null;
 private PreparedStatement psFuelList                    = null;
 private PreparedStatement psContractQuality              = null;
 private PreparedStatement psSampleQuality                = null;
 private PreparedStatement psSample                       = null;
 private PreparedStatement psSupplyTest                   = null;

 //Pool de conexiones
 private Pool          refPool      = Pool.getInstance();


 //Conexion Oracle
 private Connection conndbcencom  = null;


 /**@annotation
   <METHOD FILE = "CENCMB_INIT_LAB_SAMPLE_CONSULT.java">
     <DESCRIPTION>Initializes the method name, language and arguments</DESCRIPTION>
   </METHOD>
  */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    strMethodName     = strMethod;
    // The language is stored uppercased and is the value replaceLanguage substitutes for LAN_i18N
    // in every SQL text; a null language makes toUpperCase throw NullPointerException.
    strLanguageUser   = strLanguage.toUpperCase();
    // The caller's Vector is kept by reference, so changes the caller makes to it afterwards are
    // seen by the next execute.
    vArguments        = vArgumentValues;
  }

 /**@annotation
   <METHOD FILE = "CENCMB_INIT_LAB_SAMPLE_CONSULT.java">
     <DESCRIPTION>Set  a connection</DESCRIPTION>
   </METHOD>
  */
 public void setConnection(Connection conn ) {
   // A null connection is ignored and leaves the current state untouched.
   if( conn != null ) {
     // On the first call bSetConnection is still false, so a connection taken earlier from the
     // pool is returned to it before being replaced; once a caller connection is set, later calls
     // skip the return and only swap the reference.
     closeConnections();
     conndbcencom = conn;
     bSetConnection = true;
   }
 }


 /**@annotation
   <METHOD FILE = "CENCMB_INIT_LAB_SAMPLE_CONSULT.java">
     <DESCRIPTION>Get the maximum number of records that each query can obtain</DESCRIPTION>
   </METHOD>
  */
  public Vector getMaxNumberOfRecords() {
    // One entry per query, in the same order as vResultSet; each is 0, matching the setMaxRows(0)
    // given to every statement in prepare, which JDBC treats as no row limit.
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

 /**@annotation
   <METHOD FILE = "CENCMB_INIT_LAB_SAMPLE_CONSULT.java">
     <DESCRIPTION>Get a ResltSet</DESCRIPTION>
   </METHOD>
  */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    // Maps each query name to its fixed slot in vResultSet and returns the ResultSet at index 1 of
    // that pair; for example CENCMB_GET_LAB_SAMPLE_QUERY reads slot 5. Before any successful
    // execute vResultSet is null and this throws NullPointerException.
    if (strQueryName.equals("CENCMB_TABLE_SCB_QUERY")) {
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    }else if (strQueryName.equals("CENCMB_TABLE_TCB_QUERY")) {
      return (ResultSet)((Vector)vResultSet.get(1)).get(1);
    }else if (strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY")) {
      return (ResultSet)((Vector)vResultSet.get(2)).get(1);
    }else if (strQueryName.equals("CENCMB_GET_LAB_SAMPLE_CONTRACT_QUALITY_QUERY")) {
      return (ResultSet)((Vector)vResultSet.get(3)).get(1);
    }else if (strQueryName.equals("CENCMB_GET_LAB_SAMPLE_QUALITY_QUERY")) {
      return (ResultSet)((Vector)vResultSet.get(4)).get(1);
    }else if (strQueryName.equals("CENCMB_GET_LAB_SAMPLE_QUERY")) {
      return (ResultSet)((Vector)vResultSet.get(5)).get(1);
    }else if (strQueryName.equals("CENCMB_GET_SUPPLY_TEST_QUERY")) {
      return (ResultSet)((Vector)vResultSet.get(6)).get(1);
    }
    // Any name outside the seven, including a misspelling of one, ends here with code 13.
    throw new NameNotFoundException(13,strQueryName);
  }

 /**@annotation
   <METHOD FILE = "CENCMB_INIT_LAB_SAMPLE_CONSULT.java">
     <DESCRIPTION>Execute the queries of the Block</DESCRIPTION>
   </METHOD>
  */
   public boolean execute()  throws GcqsQuerySystemException {

    // Forward-only is the default browse mode; the int overload lets a caller ask for a scrollable
    // ResultSet type instead.
    return execute(ResultSet.TYPE_FORWARD_ONLY);
   }
  public boolean execute(int nBrowseMode)  throws GcqsQuerySystemException {

    try {
      // Uses the arguments already set by init; prepare checks their count and opens the
      // connection before any statement is built.
      prepare(nBrowseMode);
      return executeQuerys();
    }catch(GcqsQuerySystemException ex ) {
      throw ex;
    }catch(SQLException ex ) {
      // SQL failures from prepare, such as a failed connection or statement creation, are
      // rewrapped with code -1 and the driver's text.
      throw new GcqsQuerySystemException(-1,ex.toString());
    }
  }

 /**@annotation
   <METHOD FILE = "CENCMB_INIT_LAB_SAMPLE_CONSULT.java">
     <DESCRIPTION>Executes the query of the Block with new arguments</DESCRIPTION>
   </METHOD>
  */
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // Closing the statements first also closes, per JDBC, the ResultSets of the previous run and
      // returns a pooled connection, which prepare then takes again. A failure here is a
      // SQLException and becomes code -1 before the new method name and arguments are stored.
      closeStatements();
      strMethodName = strMethod;
      vArguments    = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }catch(GcqsQuerySystemException ex ) {
      throw ex;
    }catch(SQLException ex ) {
      throw new GcqsQuerySystemException(-1,ex.toString());
    }
  }

 /**@annotation
   <METHOD FILE = "CENCMB_INIT_LAB_SAMPLE_CONSULT.java">
     <DESCRIPTION>Get the result of the last execution</DESCRIPTION>
   </METHOD>
  */
   public Vector getResults(){
     // Returns the live Vector itself, so its ResultSets are the same ones that closeStatements
     // and a later execute(String, Vector) close.
     return vResultSet;
   }

 /**@annotation
   <METHOD FILE = "CENCMB_INIT_LAB_SAMPLE_CONSULT.java">
     <DESCRIPTION>Close the PreparedStatements and their connections</DESCRIPTION>
   </METHOD>
  */
  public void closeStatements() throws SQLException{
    // Set when any statement fails to close; closing still goes on through all seven so one
    // failure does not leave the rest open.
    boolean bError = false;

    //Reseteo el string de error
    strError = new String();


    // Cierra los objetos de la sentencia.
    try {
      // Each close sits in its own try so its SQLException is appended to strError instead of
      // stopping the remaining closes; the field is nulled afterwards whether or not the close
      // succeeded.
      if (psSubtype != null) psSubtype.close();
    } catch(SQLException sqlex) {
      strError += "Msg="+ sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    // Para que el gc lo coja si es posible
    psSubtype = null;

    try {
      if (psType != null) psType.close();
    } catch(SQLException sqlex) {
      strError += "Msg="+ sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    // Para que el gc lo coja si es posible
    psType = null;

    try {
      if (psFuelList != null) psFuelList.close();
    } catch(SQLException sqlex) {
      strError += "Msg="+ sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    // Para que el gc lo coja si es posible
    psFuelList = null;

    try {
      if (psContractQuality != null) psContractQuality.close();
    } catch(SQLException sqlex) {
      strError += "Msg="+ sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    // Para que el gc lo coja si es posible
    psContractQuality = null;

    try {
      if (psSampleQuality != null) psSampleQuality.close();
    } catch(SQLException sqlex) {
      strError += "Msg="+ sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    // Para que el gc lo coja si es posible
    psSampleQuality = null;

    try {
      if (psSample != null) psSample.close();
    } catch(SQLException sqlex) {
      strError += "Msg="+ sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    // Para que el gc lo coja si es posible
    psSample = null;

    try {
      if (psSupplyTest != null) psSupplyTest.close();
    } catch(SQLException sqlex) {
      strError += "Msg="+ sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    // Para que el gc lo coja si es posible
    psSupplyTest = null;



    // closeConnections runs only when every statement closed; if a close failed, the short-circuit
    // skips it and the collected messages are thrown. closeConnections resets strError, so when it
    // fails the thrown message carries only its own text.
    if( !bError && closeConnections() ) return;
    else throw new SQLException(strError);
  }


  /**
   * Prepare the PreparedStatements of the Block
   *	@param nBrowseMode result set type used for every statement
   */
   private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    // Exactly seven argument blocks are required, one per query, checked before any connection is
    // taken; any other count fails with code 6.
    if(vArguments.size() != 7 ) throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match" );
    // On failure strError holds the pool's message, which execute rewraps as code -1.
    if ( !openConnections() ) throw new SQLException(strError);

    // Both placeholders get the same language argument: NVL turns a null COD_IDIOMA into that
    // value, so rows without a language always match and rows with one match only their own.
    // Example with ES: null gives ES = ES, true; EN gives EN = ES, false.
    String sqlSubtype = "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE," +
                        "   CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE," +
                        "   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO," +
                        "   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA FROM CENBDT_V_SUBTIPO_COMBUSTIBLE" +
                        "   WHERE" +
                        "   NVL(COD_IDIOMA, ? ) = ?";
    // Substitutes the uppercased user language for every LAN_i18N token in the text; the same step
    // follows each of the seven SQL strings.
    sqlSubtype = replaceLanguage(sqlSubtype,"LAN_i18N", strLanguageUser );
    // The browse mode chosen by execute applies to all seven statements, each read-only.
    psSubtype = conndbcencom.prepareStatement(sqlSubtype,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    // 0 means no row limit under JDBC, matching getMaxNumberOfRecords.
    psSubtype.setMaxRows(0);

    // Same language filter as the subtype query, with one argument bound to both placeholders.
    String sqlType = "SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE" +
                     "   WHERE" +
                     "   NVL(COD_IDIOMA, ? ) = ?";
    sqlType = replaceLanguage(sqlType,"LAN_i18N", strLanguageUser );
    psType = conndbcencom.prepareStatement(sqlType,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    psType.setMaxRows(0);

    // Joins fuels to their subtypes; the four placeholders form two NVL language pairs, one per
    // view, and executeQuerys binds the one language argument to all four.
    String sqlFuelList = "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE," +
                         "   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO," +
                         "   CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE," +
                         "   CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE" +
                         "   FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE" +
                         "   WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND" +
                         "   NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND" +
                         "   NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?";
    sqlFuelList = replaceLanguage(sqlFuelList,"LAN_i18N", strLanguageUser );
    psFuelList = conndbcencom.prepareStatement(sqlFuelList,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    psFuelList.setMaxRows(0);

    // Takes one sample number and walks from the sample to its delivery and the delivery's supply
    // unit; a contract quality row is kept when its contract equals either the supply unit's
    // contract or the contract of a CENCMB_CONCEPTOS_MARCO row whose N_MARCOS_ENTREGA is the
    // delivery's. DISTINCT collapses rows the OR repeats across several matching
    // CENCMB_CONCEPTOS_MARCO rows.
    String sqlContractQuality = "SELECT DISTINCT" +
                                "   \tCENCMB_CONT_CALIDAD.COD_PARAMETRO," +
                                "   \tCENCMB_CONT_CALIDAD.VAL_MAX," +
                                "   \tCENCMB_CONT_CALIDAD.VAL_MIN," +
                                "   \tCENCMB_CONT_CALIDAD.PARAM_OBLIG," +
                                "   \tCENCMB_CONT_CALIDAD.COD_UNIDAD," +
                                "   \tCENCMB_CONT_CALIDAD.OPTIMIST_LOCK" +
                                "   FROM" +
                                "   \tCENCMB_CALIDAD_MUESTRAS," +
                                "   \tCENCMB_CONT_CALIDAD," +
                                "   \tCENCMB_CONTRATOS_COMB," +
                                "   \tCENCMB_UNIDAD_SUMIN," +
                                "   \tCENCMB_ENTREGAS , " +
                                "   CENCMB_CONCEPTOS_MARCO" +
                                "   WHERE" +
                                "   \tCENCMB_CALIDAD_MUESTRAS.N_CALIDAD_MUESTRAS=?" +
                                "   \tAND" +
                                "   \tCENCMB_ENTREGAS.N_ENTREGAS=CENCMB_CALIDAD_MUESTRAS.N_ENTREGAS" +
                                "   \tAND" +
                                "   \tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_ENTREGAS.N_UNIDAD_SUMIN" +
                                "   \tAND " +
                                "   (" +
                                "   \tCENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB=CENCMB_CONT_CALIDAD.N_CONTRATOS_COMB "+
                                "   OR "+
                                "   CENCMB_CONT_CALIDAD.N_CONTRATOS_COMB=CENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB "+
                                "   ) "+
                                "   AND "+
                                "   CENCMB_ENTREGAS.N_MARCOS_ENTREGA=CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA";
    sqlContractQuality = replaceLanguage(sqlContractQuality,"LAN_i18N", strLanguageUser );
    psContractQuality = conndbcencom.prepareStatement(sqlContractQuality,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    psContractQuality.setMaxRows(0);

    // Result rows recorded for the given sample, ordered by result number so the caller reads them
    // in a stable order.
    String sqlSampleQuality = "SELECT" +
                              "   CENCMB_CALIDAD_RESULTADOS.N_CALIDAD_RESULTADOS ," +
                              "   CENCMB_CALIDAD_RESULTADOS.OPTIMIST_LOCK ," +
                              "   CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO ," +
                              "   CENCMB_CALIDAD_RESULTADOS.RESULTADO ," +
                              "   CENCMB_CALIDAD_RESULTADOS.COD_UNIDAD ," +
                              "   CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD" +
                              "   FROM" +
                              "   CENCMB_CALIDAD_RESULTADOS ," +
                              "   CENCMB_CALIDAD_MUESTRAS" +
                              "   WHERE" +
                              "   CENCMB_CALIDAD_MUESTRAS.N_CALIDAD_MUESTRAS=?" +
                              "   AND" +
                              "   CENCMB_CALIDAD_RESULTADOS.N_CALIDAD_MUESTRAS=CENCMB_CALIDAD_MUESTRAS.N_CALIDAD_MUESTRAS" +
                              "   ORDER BY" +
                              "   CENCMB_CALIDAD_RESULTADOS.N_CALIDAD_RESULTADOS";
    sqlSampleQuality = replaceLanguage(sqlSampleQuality,"LAN_i18N", strLanguageUser );
    psSampleQuality = conndbcencom.prepareStatement(sqlSampleQuality,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    psSampleQuality.setMaxRows(0);

    // Returns the sample with its delivery and the delivery's CENCMB_MARCOS_ENTREGA row; the
    // delivery must share the sample's COD_VERSION as well as its number, so a sample whose
    // COD_VERSION differs from the delivery's yields no row.
    String sqlSample = "SELECT" +
                       "   CENCMB_CALIDAD_MUESTRAS.N_CALIDAD_MUESTRAS," +
                       "   CENCMB_CALIDAD_MUESTRAS.COD_MUESTRA," +
                       "   CENCMB_CALIDAD_MUESTRAS.COD_ESTADO," +
                       "   CENCMB_CALIDAD_MUESTRAS.COD_ANALISIS," +
                       "   CENCMB_CALIDAD_MUESTRAS.FEC_ANALISIS," +
                       "   CENCMB_CALIDAD_MUESTRAS.OPTIMIST_LOCK," +
                       "   CENCMB_CALIDAD_MUESTRAS.N_ENTREGAS," +
                       "   CENCMB_CALIDAD_MUESTRAS.COD_VERSION," +
                       "   CENCMB_CALIDAD_MUESTRAS.COD_LABORATORIO," +
                       "   CENCMB_ENTREGAS.COD_ALMACEN," +
                       "   CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE," +
                       "   CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE," +
                       "   CENCMB_ENTREGAS.N_COMBUSTIBLE," +
                       "   CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS AS FEC_ENTREGA," +
                       "   CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO," +
                       "   CENCMB_ENTREGAS.COD_REFERENCIA," +
                       "   CENCMB_MARCOS_ENTREGA.N_COD_TEST_ENT" +
                       "   FROM" +
                       "   CENCMB_CALIDAD_MUESTRAS," +
                       "   CENCMB_ENTREGAS," +
                       "   CENCMB_MARCOS_ENTREGA" +
                       "   WHERE" +
                       "   CENCMB_CALIDAD_MUESTRAS.N_CALIDAD_MUESTRAS=?" +
                       "   AND" +
                       "   CENCMB_ENTREGAS.N_ENTREGAS=CENCMB_CALIDAD_MUESTRAS.N_ENTREGAS" +
                       "   AND" +
                       "   CENCMB_ENTREGAS.COD_VERSION=CENCMB_CALIDAD_MUESTRAS.COD_VERSION" +
                       "   AND" +
                       "   CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA=CENCMB_ENTREGAS.N_MARCOS_ENTREGA";
    sqlSample = replaceLanguage(sqlSample,"LAN_i18N", strLanguageUser );
    psSample = conndbcencom.prepareStatement(sqlSample,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    psSample.setMaxRows(0);

    // The single placeholder is COD_EMPRESA. The inline view starts at that company's element in
    // CENBDE_ELEMENTOS and, since each next row's COD_FUNCIONAL equals the prior row's
    // COD_FUNCIONAL_PADRE, climbs through its ancestors; tests tied to aggregation data of any of
    // those elements are returned, each ACTUAL row paired with every PRI row of the same
    // aggregation data, ordered by test code.
    String sqlSupplyTest = "SELECT" +
                           "   ACTUAL.N_TEST_CALIDAD," +
                           "   PRIMARIO.N_TEST_CALIDAD AS N_PRIMARIO," +
                           "   ACTUAL.OPTIMIST_LOCK," +
                           "   ACTUAL.N_DATOS_NIVEL_AGR," +
                           "   ACTUAL.COD_TIPO_TEST," +
                           "   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE," +
                           "   CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE," +
                           "   CENCMB_TEST_CALIDAD.COD_TEST_CALIDAD," +
                           "   CENCMB_TEST_CALIDAD.DES_TEST_CALIDAD" +
                           "   FROM" +
                           "   CENCMB_DATOS_NIVEL_AGR," +
                           "   CENCMB_TEST_CALIDAD_NIVEL_AGR ACTUAL," +
                           "   CENCMB_TEST_CALIDAD_NIVEL_AGR PRIMARIO," +
                           "   CENCMB_TEST_CALIDAD ," +
                           "   (" +
                           "   SELECT " +
                           "   ID_SECUENCIAL_ELEMENTOS" +
                           "   FROM" +
                           "   \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS" +
                           "   \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU" +
                           "   \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )" +
                           "   \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL" +
                           "   ) ELEMENTOS" +
                           "   WHERE" +
                           "   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND" +
                           "   ACTUAL.N_DATOS_NIVEL_AGR = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR" +
                           "   AND" +
                           "   CENCMB_TEST_CALIDAD.N_TEST_CALIDAD=ACTUAL.N_TEST_CALIDAD" +
                           "   AND" +
                           "   (" +
                           "   PRIMARIO.N_DATOS_NIVEL_AGR = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR" +
                           "   AND" +
                           "   PRIMARIO.COD_TIPO_TEST='PRI'" +
                           "   )" +
                           "   ORDER BY CENCMB_TEST_CALIDAD.COD_TEST_CALIDAD";
    sqlSupplyTest = replaceLanguage(sqlSupplyTest,"LAN_i18N", strLanguageUser );
    psSupplyTest = conndbcencom.prepareStatement(sqlSupplyTest,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    psSupplyTest.setMaxRows(0);

  }

  /**@annotation
   <METHOD FILE = "CENCMB_INIT_LAB_SAMPLE_CONSULT.java">
     <DESCRIPTION>Replace a String by another</DESCRIPTION>
   </METHOD>
  */
  public static String replaceLanguage(String  input, String  oldPattern, String  newPattern) {
    // Checks if oldPattern doesn't equal ""
    if (oldPattern.equals("")) return input;

    // The empty-pattern guard above is needed because indexOf of an empty string matches at every
    // position and startIdx would never advance.
    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    // Loop for input to find the pattern
    while ((idxOld = input.indexOf(oldPattern, startIdx)) >= 0 ) {
      // Copies the text between the previous match and this one, then the replacement; scanning
      // resumes past the match, so matches are taken left to right without overlap. Example: input
      // 'A LAN_i18N B', pattern LAN_i18N, replacement ES gives 'A ES B'.
      result.append( input.substring( startIdx, idxOld ) );
      result.append( newPattern );
      startIdx = idxOld + oldPattern.length();
    }
    // Appends the rest of the input string to the result
    result.append( input.substring( startIdx ) );

    // With no match the loop never runs and the result equals the input; a null input or old
    // pattern throws NullPointerException.
    return result.toString();
  }


 /**@annotation
   <METHOD FILE = "CENCMB_INIT_LAB_SAMPLE_CONSULT.java">
     <DESCRIPTION>Get the connections needed for the PreparedStatements</DESCRIPTION>
   </METHOD>
  */
 private boolean openConnections() {

   boolean bOk = true;
   // Clearing strError here means the message thrown by prepare describes only this attempt.
   strError = new String();

   // A caller-supplied connection is used as is; the pool is consulted only when none was set.
   if ( !bSetConnection )  {
     try {
       // Reuses a connection already held, so repeated prepare calls with no close in between keep
       // the same pooled connection.
       if (conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom","CENCMB_INIT_LAB_SAMPLE_CONSULT");

     } catch(Exception excp) {
       // Any exception from the pool, not only SQLException, becomes a false result with its
       // message in strError.
       strError += "Msg="+ excp.getMessage() + "\r\n";
       bOk = false;
     }
   }

   return bOk;
}

 /**@annotation
   <METHOD FILE = "CENCMB_INIT_LAB_SAMPLE_CONSULT.java">
     <DESCRIPTION>Close the connections</DESCRIPTION>
   </METHOD>
  */
 private boolean closeConnections() {

   boolean bOk = true;

   strError = new String();

   // Only a pooled connection is returned; one given through setConnection stays open and belongs
   // to the caller.
   if ( !bSetConnection )  {

     // Cierra la conexión.
     try {
       if (conndbcencom != null) refPool.freeConnection("dbcencom","CENCMB_INIT_LAB_SAMPLE_CONSULT",conndbcencom);
     } catch(Exception excp) {
       strError += "Msg="+ excp.getMessage() + "\r\n";
       bOk = false;
     }

     // Nulled even when freeing failed, so the next openConnections asks the pool for a new
     // connection.
     conndbcencom = null;

   }

   return bOk;
 }

 /**@annotation
   <METHOD FILE = "CENCMB_INIT_LAB_SAMPLE_CONSULT.java">
     <DESCRIPTION>Execute each of the queries</DESCRIPTION>
   </METHOD>
  */
 private boolean executeQuerys() throws GcqsQuerySystemException {
   try{
     // Results are gathered in a local Vector and published to vResultSet only after all seven
     // queries ran, so a failure part way leaves vResultSet pointing at the previous run.
     Vector vResultSetAux = new Vector(7);

    //Obtengo el argumento de la query
  Vector vSubtypeArgument = (Vector)vArguments.get(0);
  // Each block must hold exactly one value; any other size stops the run with code 1, and queries
  // already executed in this run are not recorded.
  if(vSubtypeArgument.size() != 1 ) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
  //Establezco los parametros
  psSubtype.setString(1, (String)vSubtypeArgument.get(0));
  // The same language string fills both NVL placeholders.
  psSubtype.setString(2, (String)vSubtypeArgument.get(0));
  //Ejecuto la query y la guardo en el vector de resultados
  Vector vSubtypeQuery =  new Vector(2);
  // The stored name is the one getResultSet looks up for slot 0.
  vSubtypeQuery.add(0,"CENCMB_TABLE_SCB_QUERY");
  vSubtypeQuery.add(1, psSubtype.executeQuery());
  vResultSetAux.add(0,vSubtypeQuery);

  //Obtengo el argumento de la query
  Vector vTypeArgument = (Vector)vArguments.get(1);
  if(vTypeArgument.size() != 1 ) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
  //Establezco los parametros
  psType.setString(1, (String)vTypeArgument.get(0));
  psType.setString(2, (String)vTypeArgument.get(0));
  //Ejecuto la query y la guardo en el vector de resultados
  Vector vTypeQuery =  new Vector(2);
  vTypeQuery.add(0,"CENCMB_TABLE_TCB_QUERY");
  vTypeQuery.add(1, psType.executeQuery());
  vResultSetAux.add(1,vTypeQuery);

  //Obtengo el argumento de la query
  Vector vFuelListArgument = (Vector)vArguments.get(2);
  if(vFuelListArgument.size() != 1 ) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
  //Establezco los parametros
  psFuelList.setString(1, (String)vFuelListArgument.get(0));
  // All four placeholders, two per view, take the one language value.
  psFuelList.setString(2, (String)vFuelListArgument.get(0));
  psFuelList.setString(3, (String)vFuelListArgument.get(0));
  psFuelList.setString(4, (String)vFuelListArgument.get(0));
  //Ejecuto la query y la guardo en el vector de resultados
  Vector vFuelListQuery =  new Vector(2);
  vFuelListQuery.add(0,"CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
  vFuelListQuery.add(1, psFuelList.executeQuery());
  vResultSetAux.add(2,vFuelListQuery);

  //Obtengo el argumento de la query
  Vector vContractQualityArgument = (Vector)vArguments.get(3);
  // The numeric queries take their value as a String parsed through Double and truncated to long,
  // so '1234' and '1234.9' both bind 1234 and '1e3' binds 1000; a non-numeric string throws
  // NumberFormatException, reported as code -2.
  if(vContractQualityArgument.size() != 1 ) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
  //Establezco los parametros
  psContractQuality.setLong(1, new Double((String)vContractQualityArgument.get(0)).longValue());
  //Ejecuto la query y la guardo en el vector de resultados
  Vector vContractQualityQuery =  new Vector(2);
  vContractQualityQuery.add(0,"CENCMB_GET_LAB_SAMPLE_CONTRACT_QUALITY_QUERY");
  vContractQualityQuery.add(1, psContractQuality.executeQuery());
  vResultSetAux.add(3,vContractQualityQuery);

  //Obtengo el argumento de la query
  Vector vSampleQualityArgument = (Vector)vArguments.get(4);
  if(vSampleQualityArgument.size() != 1 ) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
  //Establezco los parametros
  psSampleQuality.setLong(1, new Double((String)vSampleQualityArgument.get(0)).longValue());
  //Ejecuto la query y la guardo en el vector de resultados
  Vector vSampleQualityQuery =  new Vector(2);
  vSampleQualityQuery.add(0,"CENCMB_GET_LAB_SAMPLE_QUALITY_QUERY");
  vSampleQualityQuery.add(1, psSampleQuality.executeQuery());
  vResultSetAux.add(4,vSampleQualityQuery);

  //Obtengo el argumento de la query
  Vector vSampleArgument = (Vector)vArguments.get(5);
  if(vSampleArgument.size() != 1 ) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
  //Establezco los parametros
  psSample.setLong(1, new Double((String)vSampleArgument.get(0)).longValue());
  //Ejecuto la query y la guardo en el vector de resultados
  Vector vSampleQuery =  new Vector(2);
  vSampleQuery.add(0,"CENCMB_GET_LAB_SAMPLE_QUERY");
  vSampleQuery.add(1, psSample.executeQuery());
  vResultSetAux.add(5,vSampleQuery);

  //Obtengo el argumento de la query
  Vector vSupplyTestArgument = (Vector)vArguments.get(6);
  // The company code is parsed the same numeric way and bound to COD_EMPRESA.
  if(vSupplyTestArgument.size() != 1 ) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
  //Establezco los parametros
  psSupplyTest.setLong(1, new Double((String)vSupplyTestArgument.get(0)).longValue());
  //Ejecuto la query y la guardo en el vector de resultados
  Vector vSupplyTestQuery =  new Vector(2);
  vSupplyTestQuery.add(0,"CENCMB_GET_SUPPLY_TEST_QUERY");
  vSupplyTestQuery.add(1, psSupplyTest.executeQuery());
  vResultSetAux.add(6,vSupplyTestQuery);



     vResultSet=vResultSetAux;
     return true;
   }catch (SQLException sqlex) {
     // Driver errors map to -1, the size checks above keep their own code 1, and anything else,
     // such as a ClassCastException from a block that is not a Vector or a value that is not a
     // String, maps to -2.
     throw new GcqsQuerySystemException(-1,sqlex.toString());
   }catch(GcqsQuerySystemException ex){
     throw ex;
   } catch (Exception ex) {
       throw new GcqsQuerySystemException(-2,ex.toString());
   }

 }

}
