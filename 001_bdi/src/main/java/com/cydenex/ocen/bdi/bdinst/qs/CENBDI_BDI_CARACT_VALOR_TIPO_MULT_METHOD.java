package com.cydenex.ocen.bdi.bdinst.qs;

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
 * Runs two queries. The first lists the multiple values for a set of tipo_resto ids and one
 * id_secuencial_inventario. The second returns the data of those types, with the description in
 * the user's language.
 */
public class CENBDI_BDI_CARACT_VALOR_TIPO_MULT_METHOD implements IExecutorMethod {
  // Descriptor y datos del metodo invocado
  private String strError = null;                                         // Descripción de último error producido
  private String strMethodName = null;                                     // isf method name
  private Vector vArguments = null;                                       // isf arguments
  private Vector vResultSet = null;

  private boolean bSetConnection = false;                                 // true si asigna una conexion con setConnection
  private String strLanguageUser = null;                                   // isf language
  private PreparedStatement ps = null;                    //Definiendo conexion statements para las operaciones de BD
  private PreparedStatement psData = null;                    //Definiendo conexion statements para las operaciones de BD

  private Pool refPool = Pool.getInstance();					// Connection pool reference below

  private Connection conndbcenbdi = null;                     //Conexion a la base de datos dbcenbdi


//Public Methods

    /**
    * Initializes the method name, the user language and the arguments.
    * @param strMethod: Name of the method
    * @param vArgumentValues: (vector of vector)
    *       param jj:
    *         vector of strings
    *               row ii:
    *                 column ii: string value
    */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    strMethodName = strMethod;
    // strLanguage must not be null. It is upper-cased before being placed in the SQL.
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
}//init

  public void setConnection(Connection conn){
    if (conn!=null){
      closeConnections ();
      conndbcenbdi = conn;
      bSetConnection = true;
    }
  }

  /**
   * Two entries, one per query, in result vector order.
   */
  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(2);

    // Numero maximo de registros de cada query
    vMaxNumberOfRecords.add(0,new Integer(0));
    vMaxNumberOfRecords.add(1,new Integer(0));

    return vMaxNumberOfRecords;
  }

  /**
   * Returns the result set of the named query.
   * @param strQueryName: Name of the query
   * strQueryName Values: CENBDI_BDI_CARAC_VALOR_TIPO_MULT, CENBDI_BDI_CARAC_VALOR_TIPO_DATA
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    // Index 0 holds the values query and index 1 the data query, matching the order built in
    // executeQuerys.
    if (strQueryName.equals("CENBDI_BDI_CARAC_VALOR_TIPO_MULT")) { return (ResultSet)((Vector)vResultSet.elementAt(0)).elementAt(1); }
    else if (strQueryName.equals("CENBDI_BDI_CARAC_VALOR_TIPO_DATA")) { return (ResultSet)((Vector)vResultSet.elementAt(1)).elementAt(1); }
    else{ throw new NameNotFoundException(13,strQueryName); }
  }


/**
 * Prepares and runs the method queries with the current arguments.
 */
  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // Metodo principal de ejecucion de queries

      // Prepara y ejecuta las queries del metodo.
      // Los componentes de vArguments deben ser Vector con los argumentos de cada query.
      prepare(nBrowseMode);
      return executeQuerys();
    }//try
    catch(GcqsQuerySystemException ex){
      throw ex;
    } catch(java.sql.SQLException ex){
      throw  new GcqsQuerySystemException(-1,ex.toString());
    }
  }
/**
 * Closes the previous statements and runs the method queries with the given arguments.
 */
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // Metodo principal de ejecucion de queries

      // Prepara y ejecuta las queries del metodo.
      // Los componentes de vArguments deben ser Vector con los argumentos de cada query.

      closeStatements ();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();

    }//try
    catch(GcqsQuerySystemException ex){
      throw ex;
    } catch(java.sql.SQLException ex){
      throw  new GcqsQuerySystemException(-1,ex.toString());
    }
  }

  public Vector getResults () {
    return  vResultSet;
  }

  /* * Closing all the open prepared statements and releasing the connection, with exception management. */
  public void closeStatements() throws SQLException{
    // Each statement is closed in its own try, so a failure on ps does not stop psData from being
    // closed. All errors are collected in strError.
    strError = new String();
    boolean bError = false;

    //
    // Cerrar todos los stamenent
    //
    //JDBC close
    try{
      if (ps != null){ps.close();}
    }catch (SQLException sqlex){
      strError = strError + "Msg=" + sqlex.getMessage () + ", Error code=" + sqlex.getErrorCode () + ", State=" + sqlex.getSQLState () + "\r\n";
      bError = true;
    }
    ps = null;
    try{
      if (psData != null){psData.close();}
    }catch (SQLException sqlex){
      strError = strError + "Msg=" + sqlex.getMessage () + ", Error code=" + sqlex.getErrorCode () + ", State=" + sqlex.getSQLState () + "\r\n";
      bError = true;
    }
    psData = null;

    // A statement close error skips releasing the connection and is what gets thrown.
    if (!bError && closeConnections()) return;
    else throw new SQLException  (strError);
  }//closeStatements


//Implementation Methods

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

    // Exactly two blocks, one per query. Block order is fixed: values first, data second.
    if(vArguments.size()!=2) throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

    // Mecanismo de abrir la conexion a la BD
    if (!openConnections()) {
      throw new java.sql.SQLException  (strError);
    }
    //
    // Construir la query de acuerdo al idioma de descripcion
    //
    String sQueryToken =

    "SELECT tipo.id_tipo_resto "
    +"   \t , mult.orden "
    +"   \t , mult.valor_caracteristica "
    +"   \t , tipo.id_secuencial_inventario "
    +"   \t , tipo.cod_inventario "
    +"   \t , resto.id_tipo_resto_asoc "
    +"   FROM cenbde_valor_carac_tipo_mult mult "
    +"   \t , cenbde_valor_carac_tipo tipo "
    +"   \t , cenbde_tipo_resto resto "
    +"   WHERE tipo.id_tipo_resto in (? ) "
    +"   \t AND tipo.id_secuencial_inventario = ? "
    +"   \t AND mult.id_valor_carac_tipo = tipo.id_valor_carac_tipo "
    +"   \t AND resto.id_tipo_resto = tipo.id_tipo_resto "
    +"   ORDER BY id_tipo_resto, orden";

    //
    // Sustituir el LAN_i18N por el idioma del usuario
    sQueryToken = replaceLanguage(sQueryToken, "LAN_i18N", replaceLanguage(strLanguageUser, "'", "''"));

    // Iniciar los argumentos de las querys.
    // Inicia Argumento (query 1)
    Vector vQueryArgument = (Vector)vArguments.elementAt(0);
    if (vQueryArgument.size() != 2){
      throw new GcqsQuerySystemException(1,"Invalid number of arguments") ;
    }
    // Records which cast is being attempted, so a ClassCastException maps to 11 for an expected
    // array or 12 for an expected single value.
    boolean bArrayExpected = false;

    try{
      PatternTemplateSQL ptSQL = new PatternTemplateSQL(sQueryToken);
      bArrayExpected = true;
      // Block 0 holds a non-empty String[] of tipo_resto ids in element 0 and the inventory id
      // String in element 1. An empty array is rejected with code 19.
      if (((String[])vQueryArgument.elementAt(0)).length!=0){
        ptSQL.setArgumentArray(0, (String[])vQueryArgument.elementAt(0),1);
      }else{
        throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
      }

      bArrayExpected = false;

      ptSQL.setArgument(1,(String)vQueryArgument.elementAt(1),1);//Argument type: 1 String
        //End setting arguments

        //Checking if the used arguments' number fulfill the ones loaded in the object
      try{

        // Prepared without nBrowseMode, so both statements use the JDBC defaults: forward-only and
        // read-only.
        ps = conndbcenbdi.prepareStatement(ptSQL.getCompleteForm());
        ps.setMaxRows  (0);

      } catch (NotEnoughArgumentsException neaex){
        // Reported as SQLException, which execute turns into code -1.
        throw new SQLException(neaex.toString());
      }
    }catch(java.lang.ClassCastException ex){
      throw new GcqsQuerySystemException(bArrayExpected?11:12, ((bArrayExpected)?"An array value":"A primitive value") + " was expected");
    }

    //Preparing the second query
    String sQueryTokenData =

    "SELECT    resto.nom_caracteristica "
        +"    , CENBDT_TRASLATE_TEXT (resto.des_caracteristica, 'LAN_i18N') AS des_caracteristica "
        +"    , resto.id_tipo_resto "
        +"    , resto.decod_contra "
        +"    , resto.cod_caracteristica "
        +"    , (SELECT id_valor_carac_tipo "
        +"    FROM cenbde_valor_carac_tipo tipo "
        +"    WHERE tipo.id_tipo_resto = resto.id_tipo_resto "
        +"     AND tipo.id_secuencial_inventario = ? ) as id_valor_carac_tipo "
        +"    , (SELECT optimist_lock "
        +"    FROM cenbde_valor_carac_tipo tipo "
        +"    WHERE tipo.id_tipo_resto = resto.id_tipo_resto "
        +"     AND tipo.id_secuencial_inventario = ? ) as optimist_lock "
        +"   FROM    cenbde_tipo_resto resto "
        +"   WHERE    resto.id_tipo_resto IN (? )";
    //
    // Sustituir el LAN_i18N por el idioma del usuario
    sQueryTokenData = replaceLanguage(sQueryTokenData, "LAN_i18N", replaceLanguage(strLanguageUser, "'", "''"));
    // Iniciar los argumentos de las querys.
    //Inicia Argumento (query 2)
    Vector vQueryArgumentData = (Vector)vArguments.elementAt(1);
    // Block 1 is laid out the other way round from block 0. Element 0 is the inventory id String
    // and element 1 the non-empty String[] of tipo_resto ids.
    if (vQueryArgumentData.size() != 2){
      throw new GcqsQuerySystemException(1,"Invalid number of arguments") ;
    }
    boolean bArrayExpectedData = false;

    try{
      PatternTemplateSQL ptSQLData = new PatternTemplateSQL(sQueryTokenData);
      bArrayExpectedData = false;
      ptSQLData.setArgument(0,(String)vQueryArgumentData.elementAt(0),1);//Argument type: 1 String

      bArrayExpectedData = false;
      // The same inventory id feeds both scalar subqueries.
      ptSQLData.setArgument(1,(String)vQueryArgumentData.elementAt(0),1);//Argument type: 1 String

      bArrayExpectedData = true;
      if (((String[])vQueryArgumentData.elementAt(1)).length!=0){
        ptSQLData.setArgumentArray(2, (String[])vQueryArgumentData.elementAt(1),1);
      }else{
        throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
      }
      //End setting arguments

      //Checking if the used arguments' number fulfill the ones loaded in the object
      try{
        psData = conndbcenbdi.prepareStatement(ptSQLData.getCompleteForm());
        psData.setMaxRows  (0);

      } catch (NotEnoughArgumentsException neaex){
        throw new SQLException(neaex.toString());
      }
    }catch(java.lang.ClassCastException ex){
      throw new GcqsQuerySystemException(bArrayExpectedData?11:12, ((bArrayExpectedData)?"An array value":"A primitive value") + " was expected");
    }
  }// prepare method

//--------------------------------------------------------------------------------
// Method and BD connections Local Methods
//--------------------------------------------------------------------------------

    /**
   * Returns a new string resulting from replacing all
   * occurrences of oldPattern in aInput with newPattern.
   */
  public static String replaceLanguage(String aInput,String aOldPattern,String aNewPattern) {
    // With an empty pattern, indexOf would match at every position without advancing, so the input
    // is returned as is. A null argument throws NullPointerException.
    if ( aOldPattern.equals("") ) {
      return aInput;
    }
    StringBuffer result = new StringBuffer();
    //startIdx and idxOld delimit various chunks of aInput; these
    //chunks always end where aOldPattern occurs.
    int startIdx = 0;
    int idxOld = 0;
    // Matches are found left to right without overlap. Text inserted from aNewPattern is never
    // rescanned, so replacing "'" with "''" in "a'b" gives "a''b".
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
      //grab a part of aInput which does not include aOldPattern
      result.append( aInput.substring(startIdx, idxOld) );
      //add aNewPattern to take place of oldPattern
      result.append( aNewPattern );

      //reset the startIdx to just after the current match, to see
      //if there are any further matches
      startIdx = idxOld + aOldPattern.length();
    }
    //the final chunk will go to the end of aInput
    result.append( aInput.substring(startIdx) );
    return result.toString();
  }//replaceLanguage
 
//--------------------------------------------------------------------------------
// BD Open/Closes connections
//--------------------------------------------------------------------------------
  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();
    // Hacer aqui el mecanismo de conexion.
    if (!bSetConnection){
      try {
        if (conndbcenbdi==null){
          conndbcenbdi =  refPool.getConnection("dbcenbdi", "CENBDI_BDI_CARACT_VALOR_TIPO_MULT_METHOD");
        }
      } catch (Exception excp) {
        strError = strError + "Msg=" + excp.getMessage () + "\r\n";
        bOk = false;
      }
    }

    return bOk;
  }//openConnection

  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();

    if( !bSetConnection){
      try {
        if(conndbcenbdi != null){
          refPool.freeConnection("dbcenbdi", "CENBDI_BDI_CARACT_VALOR_TIPO_MULT_METHOD", conndbcenbdi);
        }
      }catch (Exception excp) {
        strError = strError + "Msg=" + excp.getMessage () + "\r\n";
        bOk = false;
      }

      conndbcenbdi = null;
    }//if
    return  bOk;
  }

  /**
   * The values query runs before the data query. If the second one fails, vResultSet keeps its old
   * value and the first result set stays open until closeStatements.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {
    try{
      Vector vResultSetAux = new Vector(2);

      // 1.- Almacenar el resultado de la query
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENBDI_BDI_CARAC_VALOR_TIPO_MULT");
      vResultSetQuery.add(1,ps.executeQuery());
      vResultSetAux.add(0,vResultSetQuery);

      // Execute 2
      // Almacenar el resultado de la query
      Vector vResultSetQueryData = new Vector(2);
      vResultSetQueryData.add(0,"CENBDI_BDI_CARAC_VALOR_TIPO_DATA");
      vResultSetQueryData.add(1,psData.executeQuery());
      vResultSetAux.add(1,vResultSetQueryData);

      vResultSet = vResultSetAux;

      return true;
    }
    catch(java.sql.SQLException sqlex){
      throw  new GcqsQuerySystemException(-1,sqlex.toString());
    }
    catch(Exception ex){
      throw  new GcqsQuerySystemException(-2,ex.toString());
    }
  }// executeQuerys method
}
