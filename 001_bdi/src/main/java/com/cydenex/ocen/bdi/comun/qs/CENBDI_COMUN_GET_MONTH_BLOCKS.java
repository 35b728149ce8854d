package com.cydenex.ocen.bdi.comun.qs;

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
 *
 * Clase que obtiene los bloques.
 *
 */

public class CENBDI_COMUN_GET_MONTH_BLOCKS implements IExecutorMethod
{
  /**
   * strError holds the last failure message. openConnections, closeConnections and closeStatements
   * each reset it.
   */
  private String strError = null;
  // method name
  private String strMethodName = null;
  /**
   * This must hold exactly one block: a Vector of [String[] measure codes, month, year], with
   * month and year as Strings.
   */
  private Vector vArguments = null;
  /**
   * This is null until an execute succeeds. After that, element 0 is a Vector of [query name,
   * ResultSet].
   */
  private Vector vResultSet = null;
  // if you want to use also your connection
  private boolean bSetConnection = false;
  // Language user
  private String strLanguageUser = null;
  // Statement for each query
  private PreparedStatement ps = null;
  /**
   * The pool is used only while no connection has come through setConnection.
   */
  private Pool refPool = Pool.getInstance();
  // Connection
  private Connection conndbcenbdi = null;

  //Inicio del metodo init.   
  /**
   * Inicializaci&oacute;n de una ejecuci&oacute;n de QS.
   * @param   strMethod      M&eacute;todo a invocar.
   * @param   vArgumentValues Argumentos de la invocaci&oacute;n tanto para QCP como para QO.
   * @param   lUserId         C&oacute;digo de usuario.
   * @param   strUserName     Nombre de usuario.
   * @param   lProfileId      C&oacute;digo de perfil.
   * @param   strLanguage     C&oacute;digo del idioma de usuario.
   * @param   strCountry      C&oacute;digo del pa&iacute;s del usuario.
   * @see setConnection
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
    // strLanguage must not be null, or this throws NullPointerException.
    strLanguageUser = strLanguage.toUpperCase();
    // init the arguments
    vArguments = vArgumentValues;
  }
  //Fin del metodo init

  //Inicio del metodo setConnection.
  /**
   * Definir una conexi&oacute;n de base de datos al ejecutor QCP.
   *
   * @param   conn Conexi&oacute;n de base de datos.
   *
   * @see init
   */
  public void setConnection(Connection conn)
  {

    // A null connection is ignored, so the executor keeps its current connection mode.
    if (conn != null)
    {
      // This releases any pooled connection while bSetConnection is still false. Once the flag is
      // set, the pool is never used again and this class never closes the supplied connection.
      closeConnections();
      conndbcenbdi = conn;
      bSetConnection = true;
    }
  }
  //Fin del metodo setConnection.

  /**
   * M&aacute;ximo n&uacute;mero de registros a recuperar cuando se trabaja con paginaci&oacute;n.
   * @return  Vector con un atributo por consulta en la invocaci&oacute;n.
   * @see getResultSet
   */
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);

    // There is one entry because this executor runs a single query.
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  //Inicio del metodo getResultSet.  
  /**
  * Resultado de una consulta.
  *
  * @param  strQueryName  Identificador de la consulta.
  * @return              ResultSet de la consulta.
  * @throws       NameNotFoundException Si se produce alg&uacute;n error.
  */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    // This is valid only after a successful execute, since vResultSet is null before that. Any
    // other name throws code 13.
    if (strQueryName.equals("CENBDI_COMUN_GET_MONTH_BLOCKS")) return (ResultSet)
        ( (Vector) vResultSet.get(0)).get(1);
    throw new NameNotFoundException(13L,
                                    strQueryName);
  }
  //Fin del metodo getResultSet.

  //Inicio del metodo execute.
  /**
   * Ejecutar una consulta. Las columnas ser&aacute;n consultadas en orden
   * ascendente desde la primera columna.
   *
   * @return         true si resultado de la ejecuci&oacute;n, false si no.
   * @throws        GcqsQuerySystemException Si error en ejecuci&oacute;n.
   * @see setConnection
   * @see getResultSet
   */
  public boolean execute() throws GcqsQuerySystemException
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }
  //Fin del metodo execute.

  //Inicio del metodo execute.
  /**
   * Ejecutar una consulta.
   *
   * @param   nBrowseMode tipo del resulset: TYPE_FORWARD_ONLY, TYPE_SCROLL_SENSITIVE o
   *                      TYPE_SCROLL_INSENSITIVE.
   * @return              true si se consiguieron resultados, false si no.
   * @throws              GcqsQuerySystemException Si error en ejecuci&oacute;n.
   * @see getResultSet
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // This path uses the arguments given to init.
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex)
    {
      // This is rethrown as is, so its own code is kept. Only an SQLException is wrapped, with
      // code -1.
      throw ex;
    }
    catch (SQLException ex)
    {
      throw new GcqsQuerySystemException( -1, ex.toString());
    }
  }
  //Fin del metodo execute.

  //Inicio del metodo execute.
  /**
   * Ejecutar una consulta.
   *
   * @param   strMethod        M&eacute;todo a ejecutar.
   * @param   vArgumentsParam Argumentos de ejecuci&oacute;n.
   * @return                 true si se consiguieron resultados, false si no.
   * @throws                 GcqsQuerySystemException Si error en ejecuci&oacute;n.
   * @see setConnection
   * @see getResultSet
   */
  public boolean execute(String strMethod,
                         Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam,
                   ResultSet.TYPE_FORWARD_ONLY);
  }
  //Fin del metodo execute.

  //Inicio del metodo execute.
  /**
   * Ejecutar una consulta.
   *
   * @param   strMethod        M&eacute;todo a ejecutar.
   * @param   vArgumentsParam Argumentos de ejecuci&oacute;n.
   * @param   nBrowseMode     tipo del resulset: TYPE_FORWARD_ONLY, TYPE_SCROLL_SENSITIVE o
   *                          TYPE_SCROLL_INSENSITIVE.
   * @return                 true si se consiguieron resultados, false si no.
   * @throws                 GcqsQuerySystemException Si error en ejecuci&oacute;n.
   * @see getResultSet
   */
  public boolean execute(String strMethod,
                         Vector vArgumentsParam,
                         int nBrowseMode) throws GcqsQuerySystemException
  {
    // The previous statement and pooled connection are released first. If that release fails, the
    // call ends with code -1 before any query runs.
    try
    {
      // close the statements.
      closeStatements();
      // get the method and the arguments
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      // prepare again
      prepare(nBrowseMode);
      // do query
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (SQLException ex)
    {
      throw new GcqsQuerySystemException( -1, ex.toString());
    }
  }
  //Fin del metodo execute.

  /**
   * Resultados en base de datos tras ejecuci&oacute;n.
   * Se devuelven las filas resultantes.<br>
   * Cuando un paquete define un cursor la estructura ser&aacute; la
   * misma que la devuelta por la consulta.<br>
   * Si el cursor exporta diferentes resultsets, se implementar&aacute;
   * un st_table_object con dicha definici&oacute;n y se devolver&aacute;
   * la posici&oacute;n0.
   *
   * @return    Vector de informaci&oacute;n con los resultados.
   * @see getResultSet
   */
  public Vector getResults()
  {
    // This is null until an execute succeeds.
    return this.vResultSet;
  }

  //Inicio del metodo closeStatements.
  /**
   * Libera los recursos de memoria del ejecutor de consultas QS.
   * Cierra los statements y las conexiones a base de datos abiertas.
   *
   * @throws SQLException Si se produce un error de SQL.
   */
  public void closeStatements() throws SQLException
  {
    // clear error state.
    strError = new String();
    // ps is dropped even if closing it failed. Closing the statement also closes the ResultSet it
    // produced, so earlier results become unusable. An SQLException is thrown if either the
    // statement or the pooled connection could not be released.
    boolean bError = false;
    // close statements
    try
    {
      if (ps != null)
        ps.close();
    }
    catch (SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() +
          ", Error code=" + sqlex.getErrorCode() +
          ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    // set to null
    ps = null;
    // close connections
    if (bError || !closeConnections())
      throw new SQLException(strError);
  }
  //Fin del metodo closeStatements.

  //Inicio del metodo prepare.
  /**
   * Prepara la sentencia.
   *
   * @throws SQLException Si se produce un error de SQL.
   * @throws GcqsQuerySystemException Si se produce alg&uacute;n error.
   */
  private void prepare(int nBrowseMode) throws SQLException,
      GcqsQuerySystemException
  {
    // check arguments and query number match.
    if (vArguments.size() != 1)
      throw new GcqsQuerySystemException(6L,
                                         "Arguments blocks and number queries do not match");
    // open connections
    if (! (openConnections()))
      throw new SQLException(this.strError);
    // prepare statements
    String sQuery = "SELECT DIAS.FECHA,   " +
        "\t COD_MEDIDA,   " +
        "\t VALOR,    " +
        "(SELECT FECHA_INI_VIGENCIA FROM CENBDM_MEDIDAS WHERE COD_MEDIDA = MEDS.COD_MEDIDA) AS FECHA_INI_VIGENCIA, " +
        "\t   \t " +
        "(SELECT FECHA_FIN_VIGENCIA FROM CENBDM_MEDIDAS WHERE COD_MEDIDA = MEDS.COD_MEDIDA) AS FECHA_FIN_VIGENCIA " +
        "  FROM    " +
        "\t(SELECT TO_DATE(NUM || '/' || ? || '/' || ? ,'DD/MM/YYYY') AS FECHA   " +
        "\t \t FROM CENBDT_SYS_NUM   " +
        "\t\t WHERE NUM <= TO_NUMBER(TO_CHAR(TO_DATE(1 || '/' || DECODE(? ,12,1,TO_NUMBER(? + 1)) || '/' || DECODE(? ,12 , TO_NUMBER(? +1) , ? ) , 'DD/MM/YYYY') - 1,'DD')) ) DIAS,    " +
        "\t(SELECT VALOR,   \t\t\tFECHA_DESDE,   \t\t\tFECHA_HASTA,   \t\t\tCOD_MEDIDA   " +
        "\t \t FROM CENBDM_MEDICIONES_ATTR_MED   \t WHERE COD_MEDIDA IN (? )   \t\t \t " +
        "AND TO_DATE(TO_CHAR(? )||'/'||TO_CHAR(? ),'MM/YYYY') " +
        "BETWEEN TO_DATE(TO_NUMBER(TO_CHAR((FECHA_DESDE),'MM'))||'/'||TO_CHAR(TO_CHAR((FECHA_DESDE),'YYYY')),'MM/YYYY') " +
        "AND TO_DATE(TO_NUMBER(TO_CHAR((FECHA_HASTA),'MM'))||'/'||TO_NUMBER(TO_CHAR((FECHA_HASTA),'YYYY')),'MM/YYYY')   " +
        "\t\t\t AND COD_ATTR = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_attr_blocked_measurement') " +
        "  " +
        "\t\t\t AND VALOR = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_val_attr_blocked_measurement')) MEDS " +
        "  WHERE CENBDT_F_ZONA_TO_SRV_DATE(DIAS.FECHA, (select id_zona_horaria from cenbdm_medidas where cenbdm_medidas.cod_medida = MEDS.COD_MEDIDA)) >= MEDS.FECHA_DESDE " +
        "AND CENBDT_F_ZONA_TO_SRV_DATE(DIAS.FECHA, (select id_zona_horaria from cenbdm_medidas where cenbdm_medidas.cod_medida = MEDS.COD_MEDIDA)) < FECHA_HASTA  " +
        " ORDER BY 2,1";
    // replace LAN_i18N with Language
    sQuery = replaceLanguage(sQuery, "LAN_i18N",
                             this.strLanguageUser);
    // get the arguments
    Vector vQueryArgument = (Vector) vArguments.get(0);
    // check argument array
    if (vQueryArgument.size() != 3)
      throw new GcqsQuerySystemException(1L,
                                         "Invalid number of arguments");
    //
    boolean bArrayExpected = false;
    // bArrayExpected marks whether the value being cast is the code array. A ClassCastException
    // below then reports code 11 (array expected) or code 12 (primitive expected).
    try
    {
      // prepare the query.
      PatternTemplateSQL ptSQL = new PatternTemplateSQL(sQuery);
      // in case of errors generate correct exceptions
      // set arguments
      bArrayExpected = false;
      // Placeholders 0 and 1 build each day as NUM/month/year in DD/MM/YYYY format. So argument 1
      // is the month and argument 2 the year.
      ptSQL.setArgument(0, (String) vQueryArgument.get(1),
                        1);
      // set arguments
      bArrayExpected = false;
      ptSQL.setArgument(1, (String) vQueryArgument.get(2),
                        1);
      // set arguments
      bArrayExpected = false;
      // Placeholders 2 to 6 compute the month's last day as day 1 of the next month minus one day.
      // For month 12, the DECODEs roll over to month 1 of year+1, giving 31. For month 2 of a leap
      // year the result is 29. Only NUM values up to that day become rows.
      ptSQL.setArgument(2, (String) vQueryArgument.get(1),
                        1);
      // set arguments
      bArrayExpected = false;
      ptSQL.setArgument(3, (String) vQueryArgument.get(1),
                        1);
      // set arguments
      bArrayExpected = false;
      ptSQL.setArgument(4, (String) vQueryArgument.get(1),
                        1);
      // set arguments
      bArrayExpected = false;
      ptSQL.setArgument(5, (String) vQueryArgument.get(2),
                        1);
      // set arguments
      bArrayExpected = false;
      ptSQL.setArgument(6, (String) vQueryArgument.get(2),
                        1);
      // set arguments
      bArrayExpected = true;
         // check array size zero
        if (( (String[]) vQueryArgument.get(0)).length == 0)
          throw new GcqsQuerySystemException(19L,
                                             "Empty arrays not allowed");
        // Argument 0 fills the IN list of measure codes. An empty array is rejected with code 19
        // before binding, and a value that is not an array gives code 11.
        ptSQL.setArgumentArray(7, (String[]) vQueryArgument.get(0),
                                  1);
      // set arguments
      bArrayExpected = false;
      // Placeholders 8 and 9 keep only records whose FECHA_DESDE..FECHA_HASTA span, compared by
      // month, covers the requested month. The outer WHERE then keeps each day whose
      // zone-converted date lies in [FECHA_DESDE, FECHA_HASTA). Rows are ordered by measure code,
      // then by day.
      ptSQL.setArgument(8, (String) vQueryArgument.get(1),
                        1);
      // set arguments
      bArrayExpected = false;
      ptSQL.setArgument(9, (String) vQueryArgument.get(2),
                        1);
      // check complete form
      try
      {
        // must apply the set arguments
        this.ps = this.conndbcenbdi.prepareStatement(ptSQL.getCompleteForm(),
                                                     nBrowseMode,
                                                     ResultSet.CONCUR_READ_ONLY);
        // set max rows
        this.ps.setMaxRows(0);
      }
      catch (NotEnoughArgumentsException neaex)
      {
        // A placeholder left unfilled surfaces as an SQLException, which execute reports as code
        // -1.
        throw new SQLException(neaex.toString());
      }
    }
    catch (ClassCastException ex)
    {
      throw new GcqsQuerySystemException(bArrayExpected
                                         ? 11L
                                         : 12L,
                                         (bArrayExpected ? "An array value" :
                                          "A primitive value") +
                                         " was expected");
    }
  }
  //Fin del metodo prepare.

  //Inicio del metodo replaceLanguage.
  /**
   * Replaces in the string {@code aInput} all occurrences of
   * {@code aOldPattern} with {@code aNewPattern}.
   *
   * @param aInput the original {@code String}
   * @param aOldPattern the pattern which is to be replaced
   * @param aNewPattern the new pattern
   * @return The resulting {@code String}
   *
   * Si aOldPattern est&aacute; vac&iacute;o se retorna aInput sin cambios.
   */
  public static String replaceLanguage(String aInput, String aOldPattern,
                                       String aNewPattern)
  {
    // nothing to do
    if (aOldPattern.equals(""))
    {
      // An empty pattern would match at every index without advancing startIdx, so the loop would
      // never end.
      return aInput;
    }
    //
    int idxOld = 0;
    StringBuffer result = new StringBuffer();
    //startIdx and idxOld delimit various chunks of aInput; these
    //chunks always end where aOldPattern begins
    int startIdx = 0;

    // Matches are found left to right without overlap, and inserted text is never rescanned. For
    // example, replacing "aa" with "b" in "aaa" gives "ba". A null argument throws
    // NullPointerException.
    while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
    {
      //grab a part of aInput which does not include the
      //aOldPattern
      result.append(aInput.substring(startIdx, idxOld));
      //add aNewPattern to take place of aOldPattern
      result.append(aNewPattern);
      //reset the startIdx to just after the current extract
      startIdx = idxOld + aOldPattern.length();
    }
    //the final chunk will go to the end of aInput
    result.append(aInput.substring(startIdx));
    return result.toString();
  }

  //Inicio del metodo openConnections.
  /**
   * Abre las conexiones a las bases de datos necesarias.
   *
   * @return        true si tiene &eacute;xito, false si no.
   * @see closeConnections
   */
  private boolean openConnections()
  {
    // This borrows from the pool only when no connection was supplied and none is held yet;
    // otherwise the held connection is reused. On failure it returns false with the message in
    // strError.
    boolean bOk = true;

    // clear error state.
    strError = new String();
    // check if you want to use also your connection or
    // you have already used setConnection().
    if (!bSetConnection)
    {
      try
      {

        if (this.conndbcenbdi == null)
          this.conndbcenbdi = this.refPool.getConnection("dbcenbdi",
              "CENBDI_COMUN_GET_MONTH_BLOCKS");
      }
      catch (Exception excp)
      {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }
  //Fin del metodo openConnections.

  //Inicio del metodo closeConnections.
  /**
   * Cierra las conexiones a las bases de datos necesarias.
   *
   * @return       true si tiene &eacute;xito, false si no.
   * @see openConnections
   */
  private boolean closeConnections()
  {
    boolean bOk = true;

    // clear error state.
    strError = new String();
    // check if you want to use also your connection or
    // you have already used setConnection().
    if (!bSetConnection)
    {
      try
      {
        // A connection supplied through setConnection is never released here. A pooled connection
        // is dropped below even if freeConnection failed, so the next open borrows a new one.
        if (this.conndbcenbdi != null)
          this.refPool.freeConnection("dbcenbdi",
                                      "CENBDI_COMUN_GET_MONTH_BLOCKS",
                                      this.conndbcenbdi);
      }
      catch (Exception excp)
      {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // anyway
      this.conndbcenbdi = null;
    }
    return bOk;
  }
  //Fin del metodo closeConnections.

  //Inicio del metodo executeQuerys.
  /**
   * Ejecutar las consultas y guardar los resultados.
   *
   * @return                          true si se consiguieron resultados, false si no.
   * @throws      GcqsQuerySystemException Si error en ejecuci&oacute;n.
   * @see getResultSet
   */
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    // do queries
    try
    {
      // get a Vector for the resultsets
      Vector vResultSetAux = new Vector(1);
      // do query one.
      Vector vResultSetQuery = new Vector(2);
      // QUERY NAME
      vResultSetQuery.add(0, "CENBDI_COMUN_GET_MONTH_BLOCKS");
      // The ResultSet stays open and tied to ps. closeStatements, or the next execute with
      // arguments, closes it, so callers must read it first.
      vResultSetQuery.add(1, this.ps.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      // global assign
      vResultSet = vResultSetAux;
      // This returns true even when the query finds no rows. Failures arrive only as exceptions.
      return true;
    }
    catch (SQLException sqlex)
    {
      throw new GcqsQuerySystemException( -1, sqlex.toString());
    }
    catch (Exception ex)
    {
      // Any failure that is not an SQLException is reported as code -2.
      throw new GcqsQuerySystemException( -2, ex.toString());
    }
  }
  //Fin del metodo executeQuerys.
}
//Fin de la clase CENBDI_COMUN_GET_MONTH_BLOCKS.
