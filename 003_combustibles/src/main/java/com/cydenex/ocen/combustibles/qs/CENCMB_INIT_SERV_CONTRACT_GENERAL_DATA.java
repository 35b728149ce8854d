/*
 * Loads the data for a service-contract screen by running eleven read queries over one database
 * connection and keeping their ResultSets in a positional Vector. The caller supplies eleven
 * argument blocks, through init or through the String overload of execute. prepare gets the
 * connection and compiles all eleven statements, then executeQuerys binds each block to its
 * statement and runs the statements in a fixed order. Results are read back by query key with
 * getResultSet or all together with getResults, and closeStatements closes the statements and
 * returns a pooled connection. The statements, the connection and the result Vector are fields
 * shared by these calls, so the calls must come in that order.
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
 * All state lives in instance fields that the public methods share, so a later execute replaces
 * the statements and results held from an earlier call on the same instance.
 */
public class CENCMB_INIT_SERV_CONTRACT_GENERAL_DATA implements IExecutorMethod {

  /**
   * Collects error text from the close and connection helpers; closeStatements, openConnections
   * and closeConnections each reset it to empty before appending, so it holds only the latest
   * helper's messages.
   */
  private String strError = null;
  private String strMethodName = null;
  /**
   * One Vector per query, in the order the statements run: blocks 0 and 8 to 10 hold one language
   * code, blocks 1 to 4, 6 and 7 hold one contract number as a numeric String, and block 5 must be
   * empty.
   */
  private Vector vArguments = null;
  /**
   * Null until a full run of executeQuerys succeeds; after that it has eleven entries, each a
   * two-element Vector with the query key at index 0 and its ResultSet at index 1.
   */
  private Vector vResultSet = null;
  /**
   * True once a caller supplies its own connection; from then on openConnections and
   * closeConnections leave the connection alone, so no connection is taken from or returned to the
   * pool.
   */
  private boolean bSetConnection = false;
  /**
   * The eleven statement fields are compiled together in prepare and closed together in
   * closeStatements; each one matches one slot of vArguments and one slot of vResultSet.
   */
  private PreparedStatement contractCseStatement = null;
  private PreparedStatement servContractGeneralDataStatement = null;
  private PreparedStatement servContractConceptsStatement = null;
  private PreparedStatement servContractStoragesStatement = null;
  private PreparedStatement servCompleteCheckStatement = null;
  private PreparedStatement seaportsStatement = null;
  private PreparedStatement servContractSeaportsStatement = null;
  private PreparedStatement servContractShipsStatement = null;
  private PreparedStatement tableTcbStatement = null;
  private PreparedStatement tableScbStatement = null;
  private PreparedStatement availableFuelListStatement = null;
  /**
   * Source of the connection when no external one has been set; connections are taken and returned
   * under the pool name dbcencom.
   */
  private Pool refPool = Pool.getInstance();
  /**
   * Either taken from refPool or supplied through setConnection, as recorded in bSetConnection.
   */
  private Connection conndbcencom = null;

  /**
   * Inicializa los parámetros de la petición
   * @param strMethod Clave de la petición
   * @param vArgumentValues Vector con todos los argumentos necesarios para las querys incluidas dentro del método.
   * El formato de vArgumentValues será <{query1Arg1, query1Arg2,...},{query2Arg1, query2Arg2,...},...>.
   * @param lUserId Id del usuario que hace la petición
   * @param strUserName Nombre del usuario que hace la petición
   * @param lProfileId Perfil del usuario que hace la petición
   * @param strLanguage Idioma del usuario
   * @param strCountry Pais del usuario
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    // Only the method key and the argument blocks are kept; the user, profile, language and
    // country parameters are not stored, so the language codes the queries use must come inside
    // the argument blocks.
    this.strMethodName = strMethod;
    this.vArguments = vArgumentValues;
  }

  /**
   * Inicializa la connexión
   * @param conn Connection que se quiere abrir
   */
  public void setConnection(Connection conn) {
    // A null connection is ignored and the current connection mode stays in force.
    if(conn!=null) {
      // Runs while bSetConnection may still be false, so a connection taken from the pool is
      // returned before the field is overwritten; if the current connection is already external,
      // nothing is released.
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }

  /**
   * Retorna un Vector con el numero de filas que se quiere obtener para cada Prepared Statement incluido
   * en esta clase. Si retorna 0 trae todas.
   * @return Vector Vector con el número de filas que se quiere por cada Prepared Statement
   */
  public Vector getMaxNumberOfRecords() {
    // Each position matches the query order in executeQuerys; a zero at every position asks for no
    // row limit on any of the eleven queries.
    Vector v = new Vector(11);
    v.add(0, new Integer(0)); //CENCMB_GET_CONTRACT_CSE_QUERY
    v.add(1, new Integer(0)); //CENCMB_GET_SERV_CONTRACT_GENERAL_DATA
    v.add(2, new Integer(0)); //CENCMB_GET_SERV_CONTRACT_CONCEPTS_QUERY
    v.add(3, new Integer(0)); //CENCMB_GET_SERV_CONTRACT_STORAGES_QUERY
    v.add(4, new Integer(0)); //CENCMB_GET_SERV_COMPLETE_CHECK
    v.add(5, new Integer(0)); //CENCMB_GET_SEAPORTS
    v.add(6, new Integer(0)); //CENCMB_GET_SERV_CONTRACT_SEAPORTS_QUERY
    v.add(7, new Integer(0)); //CENCMB_GET_SERV_CONTRACT_SHIPS_QUERY
    v.add(8, new Integer(0)); //CENCMB_TABLE_TCB_QUERY
    v.add(9, new Integer(0)); //CENCMB_TABLE_SCB_QUERY
    v.add(10, new Integer(0)); //CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY
    return v;
  }

  /**
   * Retorna un ResultSet
   * @param strQueryName Clave de la query de la que se quiere obtener el Resultset
   * @return ResultSet Resultado de la consulta identificada por strQueryName
   * @exception NameNotFoundException Algún error ha ocurrido al obtener el resultset
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    // Requires a successful execute first, because vResultSet stays null until then. Each key maps
    // to a fixed position and the ResultSet is read from index 1 of that entry, so reordering
    // executeQuerys means changing these indexes too. An unknown key, including one that differs
    // only in case, raises NameNotFoundException with code 13.
    if(strQueryName.equals("CENCMB_GET_CONTRACT_CSE_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    else if(strQueryName.equals("CENCMB_GET_SERV_CONTRACT_GENERAL_DATA_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(1)).get(1);
    else if(strQueryName.equals("CENCMB_GET_SERV_CONTRACT_CONCEPTS_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(2)).get(1);
    else if(strQueryName.equals("CENCMB_GET_SERV_CONTRACT_STORAGES_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(3)).get(1);
    else if(strQueryName.equals("CENCMB_GET_SERV_COMPLETE_CHECK"))
      return (ResultSet)((Vector)vResultSet.get(4)).get(1);
    else if(strQueryName.equals("CENCMB_GET_SEAPORTS"))
      return (ResultSet)((Vector)vResultSet.get(5)).get(1);
    else if(strQueryName.equals("CENCMB_GET_SERV_CONTRACT_SEAPORTS_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(6)).get(1);
    else if(strQueryName.equals("CENCMB_GET_SERV_CONTRACT_SHIPS_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(7)).get(1);
    else if(strQueryName.equals("CENCMB_TABLE_TCB_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(8)).get(1);
    else if(strQueryName.equals("CENCMB_TABLE_SCB_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(9)).get(1);
    else if(strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(10)).get(1);
    else
      throw new NameNotFoundException(13L, strQueryName);
  }

  /**
   * Ejecuta las querys necesarias
   * @return boolean <b>true</b> Si la ejecución ha sido satisfactoria
   * @exception GcqsQuerySystemException Algún error ha ocurrido al ejecutar
   */
  public boolean execute() throws GcqsQuerySystemException {
    // Forward-only scrolling is the default browse mode.
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Ejecuta las querys necesarias
   * @param nBrowseMode Tipo de acceso que se quiere
   * @return boolean <b>true</b> Si la ejecución ha sido satisfactoria
   * @exception GcqsQuerySystemException Algún error ha ocurrido al ejecutar
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    // Unlike the overload that takes a method name, this one does not close earlier statements
    // first; it runs with the arguments stored by init.
    try {
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch(GcqsQuerySystemException ex) {
      throw ex;
    }
    catch(SQLException ex) {
      // SQL failures from prepare, such as a connection that could not be opened, reach the caller
      // as GcqsQuerySystemException with code -1 and the exception text.
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  /**
   * Ejecuta las querys de manera independiente
   * @param strMethod Nombre del método
   * @param vArgumentsParam Argumentos del método
   * @return boolean <b>true</b> Si la ejecución ha sido satisfactoria
   * @exception GcqsQuerySystemException Algún error ha ocurrido al ejecutar
   */
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Ejecuta las querys de manera independiente
   * @param strMethod Nombre del método
   * @param vArgumentsParam Argumentos del método
   * @param nBrowseMode Tipo de acceso que se quiere
   * @return boolean <b>true</b> Si la ejecución ha sido satisfactoria
   * @exception GcqsQuerySystemException Algún error ha ocurrido al ejecutar
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // Closing first ends the statements of a previous run and returns a pooled connection, so
      // prepare starts again with a freshly taken one. If any close fails, the SQLException stops
      // the run before the new arguments are stored.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch(GcqsQuerySystemException ex) {
      throw ex;
    }
    catch(SQLException ex) {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  /**
   * Retorna el resultado del método
   * @return Vector Resultado del método
   */
  public Vector getResults() {
    return vResultSet;
  }

  /**
   * Cierra los PrepareStatements
   * @exception SQLException Algún error ha ocurrido
   */
  public void closeStatements() throws SQLException {
    // Set when any statement fails to close; every statement is still attempted and its field
    // nulled, so one failure never leaves the statements after it open.
    boolean _rv = false;
    // Each failed close adds a line with the message, vendor error code and SQL state, and the
    // joined text becomes the message of the thrown exception.
    strError = new String();
    try{
      if(contractCseStatement!=null)
        contractCseStatement.close();
    }
    catch(SQLException sqlex){
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      _rv = true;
    }
    // Nulled whether or not close succeeded, so a second closeStatements call skips this
    // statement.
    contractCseStatement = null;
    try{
      if(servContractGeneralDataStatement!=null)
        servContractGeneralDataStatement.close();
    }
    catch(SQLException sqlex){
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      _rv = true;
    }
    servContractGeneralDataStatement = null;
    try{
      if(servContractConceptsStatement!=null)
        servContractConceptsStatement.close();
    }
    catch(SQLException sqlex){
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      _rv = true;
    }
    servContractConceptsStatement = null;
    try{
      if(servContractStoragesStatement!=null)
        servContractStoragesStatement.close();
    }
    catch(SQLException sqlex){
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      _rv = true;
    }
    servContractStoragesStatement = null;
    try{
      if(servCompleteCheckStatement!=null)
        servCompleteCheckStatement.close();
    }
    catch(SQLException sqlex){
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      _rv = true;
    }
    servCompleteCheckStatement = null;
    try{
      if(seaportsStatement!=null)
        seaportsStatement.close();
    }
    catch(SQLException sqlex){
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      _rv = true;
    }
    seaportsStatement = null;
    try{
      if(servContractSeaportsStatement!=null)
        servContractSeaportsStatement.close();
    }
    catch(SQLException sqlex){
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      _rv = true;
    }
    servContractSeaportsStatement = null;
    try{
      if(servContractShipsStatement!=null)
        servContractShipsStatement.close();
    }
    catch(SQLException sqlex){
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      _rv = true;
    }
    servContractShipsStatement = null;
    try{
      if(tableTcbStatement!=null)
        tableTcbStatement.close();
    }
    catch(SQLException sqlex){
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      _rv = true;
    }
    tableTcbStatement = null;
    try{
      if(tableScbStatement!=null)
        tableScbStatement.close();
    }
    catch(SQLException sqlex){
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      _rv = true;
    }
    tableScbStatement = null;
    try{
      if(availableFuelListStatement!=null)
        availableFuelListStatement.close();
    }
    catch(SQLException sqlex){
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      _rv = true;
    }
    availableFuelListStatement = null;
    // The connection is released only when all eleven closes succeeded; an external connection
    // stays open because closeConnections does nothing while bSetConnection is true.
    if(!_rv) {
      if(closeConnections()) return;
    }
    // Reached both when a statement failed to close and when returning the pooled connection
    // failed, so callers see any cleanup problem as an SQLException.
    throw new SQLException(strError);
  }

  /**
   * Compiles all eleven statements on one connection; the browse mode is passed as the result-set
   * type, and the same constant third argument is passed as the result-set concurrency of every
   * statement.
   */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    // One argument block is needed per query, so a Vector of any other size is rejected with code
    // 6 before any connection is taken.
    if(vArguments.size() != 11)
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
    // openConnections records the pool's failure message in strError, and that text becomes the
    // exception message here.
    if(!openConnections())
      throw new SQLException(strError);

    // The language code is bound twice because NVL replaces a null COD_IDIOMA with the requested
    // code, so rows without a language always match. With the code ES, a row whose COD_IDIOMA is
    // null becomes ES = ES and is kept, while a row with EN is dropped.
    contractCseStatement = conndbcencom.prepareStatement("SELECT CENBDT_V_CSE.CODIGO, CENBDT_V_CSE.DESCRIPCION, CENCMB_SERVICIOS_CONCEPTOS.COD_TIPO_SERVICIO, CENBDT_V_CSE.DES_COD_TRANS " +
      "  FROM CENBDT_V_CSE, CENCMB_SERVICIOS_CONCEPTOS " +
      "  WHERE CENBDT_V_CSE.CODIGO=CENCMB_SERVICIOS_CONCEPTOS.N_CONCEPTO AND " +
      "  NVL(CENBDT_V_CSE.COD_IDIOMA, ? ) = ?", nBrowseMode, 1007);
    // Zero tells JDBC to return every row, in line with the zeros in getMaxNumberOfRecords.
    contractCseStatement.setMaxRows(0);

    // Reads one service contract's general data, selected by its contract number, which is bound
    // as a long.
    servContractGeneralDataStatement = conndbcencom.prepareStatement("SELECT CENCMB_CONT_SERVICIOS.FECHA_PAGO_BL, " +
      "  CENCMB_CONT_SERVICIOS.PRIMER_PAGO, " +
      "  CENCMB_CONT_SERVICIOS.FECHA_SEGUNDO_PAGO, " +
      "  CENCMB_CONT_SERVICIOS.RATIO_CARGA, " +
      "  CENCMB_CONT_SERVICIOS.RATIO_DESCARGA, " +
      "  CENCMB_CONT_SERVICIOS.RATIO_DEMORA, " +
      "  CENCMB_CONT_SERVICIOS.AGRUPACION_FAC, " +
      "  CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS, " +
      "  CENCMB_CONT_SERVICIOS.COD_CONTRATO, " +
      "  CENCMB_CONT_SERVICIOS.COD_TIPO_SERVICIO, " +
      "  CENCMB_CONT_SERVICIOS.COD_ESTADO, " +
      "  CENCMB_CONT_SERVICIOS.DES_CONT_SERV , " +
      "  CENCMB_CONT_SERVICIOS.FEC_VIGENCIA_DESDE, " +
      "  CENCMB_CONT_SERVICIOS.FEC_VIGENCIA_HASTA, " +
      "  CENCMB_CONT_SERVICIOS.RENOVACION, " +
      "  CENCMB_CONT_SERVICIOS.N_SUMIN, " +
      "  CENCMB_CONT_SERVICIOS.COD_COND_CONTRATO, " +
      "  CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , " +
      "  CENCMB_CONT_SERVICIOS.COD_EMPRESA, " +
      "  CENCMB_CONT_SERVICIOS.OPTIMIST_LOCK, " +
      "  CENCMB_CONT_SERVICIOS.NUM_RENOV, " +
      "  CENCMB_CONT_SERVICIOS.FEC_PRIM_VIGEN, " +
      "  CENCMB_CONT_SERVICIOS.OBSERVACIONES, " +
      "  CENCMB_CONT_SERVICIOS.COND_RESCISION, " +
      "  CENCMB_CONT_SERVICIOS.FEC_FIRMA, " +
      "  CENCMB_CONT_SERVICIOS.ALMAC_INCLUIDOS, " +
      "  CENCMB_CONT_SERVICIOS.FECHA_ADJUDICACION, " +
      "  CENCMB_CONT_SERVICIOS.URL_SC_PDF , " +
      "  CENCMB_CONT_SERVICIOS.COD_TIPO_CONTRATO, " +
      "  CENCMB_CONT_SERVICIOS.N_SUMIN_BROKER, " +
      "  CENCMB_CONT_SERVICIOS.NUM_VIAJES_FIRM, " +
      "  CENCMB_CONT_SERVICIOS.NUM_VIAJES_OPC, " +
      "  CENCMB_CONT_SERVICIOS.PAGO_BROKER, " +
      "  CENCMB_CONT_SERVICIOS.ACCESO_TERCEROS_RED, " +
      "  CENCMB_CONT_SERVICIOS.COD_TIPO_COMBUSTIBLE, " +
      "  CENCMB_CONT_SERVICIOS.COD_SUBTIPO_COMBUSTIBLE, " +
      "  CENCMB_CONT_SERVICIOS.N_COMBUSTIBLE " +
      "  FROM CENCMB_CONT_SERVICIOS WHERE CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS = ?", nBrowseMode, 1007);
    servContractGeneralDataStatement.setMaxRows(0);

    // Lists the concept rows attached to the contract.
    servContractConceptsStatement = conndbcencom.prepareStatement("SELECT CENCMB_CONTSERV_CONCEPTOS.N_CONTSERV_CONCEPTOS, CENCMB_CONTSERV_CONCEPTOS.N_CONCEPTO, " +
      "CENCMB_CONTSERV_CONCEPTOS.N_CONT_SERVICIOS, CENCMB_CONTSERV_CONCEPTOS.OPTIMIST_LOCK " +
      "FROM CENCMB_CONTSERV_CONCEPTOS WHERE CENCMB_CONTSERV_CONCEPTOS.N_CONT_SERVICIOS=?", nBrowseMode, 1007);
    servContractConceptsStatement.setMaxRows(0);

    // Lists the storages attached to the contract, filtered by the same contract number.
    servContractStoragesStatement = conndbcencom.prepareStatement("SELECT CENCMB_CONT_SERV_ALMAC.N_CONT_SERV_ALMAC, CENCMB_CONT_SERV_ALMAC.N_CONT_SERVICIOS, " +
      " CENCMB_CONT_SERV_ALMAC.COD_ALMACEN, CENCMB_CONT_SERV_ALMAC.OPTIMIST_LOCK " +
      "FROM CENCMB_CONT_SERV_ALMAC WHERE ( CENCMB_CONT_SERV_ALMAC.N_CONT_SERVICIOS=? )", nBrowseMode, 1007);
    servContractStoragesStatement.setMaxRows(0);

    // Sums up in one aggregate row how complete the contract is. Each DECODE keeps an id only when
    // its COMPLETO flag is 1 and gives NULL otherwise, so COUNT DISTINCT counts only complete
    // rows: for flags 1, 0 and 1 on ids 7, 8 and 9, the count is 2. The contract number is bound
    // twice, once in the prices subquery and once in the outer filter. Every join except the one
    // to the concept table is an outer join, so missing prices, payments, deliveries or storages
    // give zero counts.
    servCompleteCheckStatement = conndbcencom.prepareStatement("SELECT COUNT(CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS) AS N_MARCOS_ASOCIADOS, " +
      "  COUNT(DISTINCT DECODE(CENCMB_CONTSERV_PRECIOS.COMPLETO_PRECIOS,1,CENCMB_CONTSERV_PRECIOS.N_CONTSERV_CONCEPTOS,NULL)) AS N_PRECIOS_COMPLETOS, " +
      "  COUNT(DISTINCT DECODE(CENCMB_CONTSERV_PAGOS.COMPLETO_PAGOS,1,CENCMB_CONTSERV_PAGOS.N_CONTSERV_PAGOS,NULL)) AS N_PAGOS_COMPLETOS, " +
      "  COUNT(DISTINCT DECODE(CENCMB_CONTSERV_ENTREGAS.COMPLETO_ENTREGAS,1,CENCMB_CONTSERV_ENTREGAS.N_CONTSERV_ENTREGAS,NULL)) AS N_ENTREGAS_COMPLETOS, " +
      "  COUNT(DISTINCT DECODE(CENCMB_CONTSERV_ENTREGAS.COMPLETO_ENTREGAS,1,CENCMB_CONTSERV_ENTREGAS.N_CONTSERV_CONCEPTOS,NULL)) AS N_ENTREGAS_CONCEPTOS, " +
      "  COUNT(DISTINCT DECODE(CENCMB_CONTSERV_ENTREGAS.COMPLETO_ENTREGAS,1,CENCMB_CONTSERV_ENTREGAS.N_CONT_SERV_ALMAC,NULL)) AS N_ENTREGAS_ALMACENES, " +
      "  COUNT(DISTINCT CENCMB_CONTSERV_CONCEPTOS.N_CONTSERV_CONCEPTOS) AS N_CONCEPTOS, " +
      "  COUNT(DISTINCT CENCMB_CONT_SERV_ALMAC.N_CONT_SERV_ALMAC) AS N_ALMACENES " +
      "  FROM " +
      "  CENCMB_CONCEPTOS_MARCO, " +
      "  (SELECT DISTINCT N_CONT_SERVICIOS, NVL(N_CONTSERV_CONCEPTOS,0) as N_CONTSERV_CONCEPTOS, COMPLETO_PRECIOS " +
      "  FROM CENCMB_CONTSERV_PRECIOS WHERE N_CONT_SERVICIOS=? ) CENCMB_CONTSERV_PRECIOS, " +
      "  CENCMB_CONTSERV_PAGOS, " +
      "  CENCMB_CONTSERV_ENTREGAS, CENCMB_CONTSERV_CONCEPTOS, CENCMB_CONT_SERV_ALMAC, " +
      "  CENCMB_CONT_SERVICIOS " +
      "  WHERE ( CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS=? ) AND " +
      "  ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS(+)=CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS ) " +
      "  AND ( CENCMB_CONTSERV_PRECIOS.N_CONT_SERVICIOS(+)=CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS )  " +
      "  AND ( CENCMB_CONTSERV_PAGOS.N_CONT_SERVICIOS(+)=CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS )  " +
      "  AND ( CENCMB_CONTSERV_ENTREGAS.N_CONT_SERVICIOS(+)=CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS )  " +
      "  AND ( CENCMB_CONTSERV_CONCEPTOS.N_CONT_SERVICIOS=CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS )  " +
      "  AND ( CENCMB_CONT_SERV_ALMAC.N_CONT_SERVICIOS(+)=CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS )", nBrowseMode, 1007);
    servCompleteCheckStatement.setMaxRows(0);

    // Has no parameters, which is why its argument block must be empty.
    seaportsStatement = conndbcencom.prepareStatement("select n_puertos,tipo, puerto, pais, cod_almacen from cencmb_puertos", nBrowseMode, 1007);
    seaportsStatement.setMaxRows(0);

    // Joins the contract's port rows to the port table, so only ports that exist in CENCMB_PUERTOS
    // appear.
    servContractSeaportsStatement = conndbcencom.prepareStatement("SELECT " +
      "  P.N_PUERTOS, " +
      "  P.TIPO, " +
      "  P.PUERTO, " +
      "  P.PAIS, " +
      "  CP.PLANCHA, " +
      "  CP.COD_UNIDAD, " +
      "  CP.PERIODO, " +
      "  CP.CLAUSULA, " +
      "  CP.N_CONT_SERV_PUERTOS, " +
      "  CP.OPTIMIST_LOCK " +
      "  FROM CENCMB_CONT_SERV_PUERTOS CP, CENCMB_PUERTOS P WHERE " +
      "  P.N_PUERTOS = CP.N_PUERTOS " +
      "  AND CP.N_CONT_SERVICIOS = ?", nBrowseMode, 1007);
    servContractSeaportsStatement.setMaxRows(0);

    // Has two parameters: the first feeds the COD_DISTRIB_ENT subquery and the second the outer
    // WHERE, and both get the same contract number. Each subquery limited by ROWNUM = 1 returns
    // one matching value, which is not chosen by any ordering, or NULL when no row matches.
    servContractShipsStatement = conndbcencom.prepareStatement("SELECT " +
      "  CENCMB_CONT_SERV_BUQUES.N_CONT_SERV_BUQUES, " +
      "  CENCMB_CONT_SERV_BUQUES.OPTIMIST_LOCK, " +
      "  CENCMB_CONT_SERV_BUQUES.N_CONT_SERVICIOS, " +
      "  CENCMB_CONT_SERV_BUQUES.TIPO, " +
      "  CENCMB_CONT_SERV_BUQUES.NOMBRE, " +
      "  CENCMB_CONT_SERV_BUQUES.PAIS, " +
      "  (SELECT N_MARCOS_ENTREGA FROM CENCMB_MARCOS_ENTREGA WHERE ROWNUM = 1 AND CENCMB_CONT_SERV_BUQUES.N_CONT_SERV_BUQUES = CENCMB_MARCOS_ENTREGA.N_CONT_SERV_BUQUES) N_MARCOS_ENTREGA, " +
      "  (SELECT COD_DISTRIB_ENT FROM CENCMB_CONTSERV_ENTREGAS WHERE ROWNUM = 1 AND N_CONT_SERVICIOS = ? ) COD_DISTRIB_ENT " +
      "  FROM " +
      "  CENCMB_CONT_SERV_BUQUES " +
      "  WHERE CENCMB_CONT_SERV_BUQUES.N_CONT_SERVICIOS = ?", nBrowseMode, 1007);
    servContractShipsStatement.setMaxRows(0);

    // Fuel-type lookup, filtered by language with the same NVL pattern, so the code must be bound
    // twice.
    tableTcbStatement = conndbcencom.prepareStatement("SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE " +
                                                      "  WHERE " +
                                                      "  NVL(COD_IDIOMA, ? ) = ?", nBrowseMode, 1007);
    tableTcbStatement.setMaxRows(0);

    // Fuel-subtype lookup; DESCRIPCION is read under the alias DESC_SUBTIPO.
    tableScbStatement = conndbcencom.prepareStatement("SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE, " +
                                                      "  CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE, " +
                                                      "  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO, " +
                                                      "  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA FROM CENBDT_V_SUBTIPO_COMBUSTIBLE " +
                                                      "  WHERE " +
                                                      "  NVL(COD_IDIOMA, ? ) = ?", nBrowseMode, 1007);
    tableScbStatement.setMaxRows(0);

    // Pairs each fuel with its subtype and applies the language filter to both views, so four
    // placeholders are all bound to one language code.
    availableFuelListStatement = conndbcencom.prepareStatement("SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE, " +
                                                          "  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO, " +
                                                          "  CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE, " +
                                                          "  CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE " +
                                                          "  FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE "+
                                                          "  WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND " +
                                                          "  NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND "+
                                                          "  NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?", nBrowseMode, 1007);
    availableFuelListStatement.setMaxRows(0);
  }

  /**
   * Returns false only when taking a connection from the pool throws; a connection already held,
   * or an external one, is reused as it is.
   */
  private boolean openConnections(){
    boolean _rv = true;
    strError = new String();

    if(!bSetConnection){
      try{
        // Reuses a pooled connection still held from before instead of taking a second one.
        if(conndbcencom==null)
          conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_SERV_CONTRACT_GENERAL_DATA");
      }
      catch(Exception excp){
        strError += "Msg=" + excp.getMessage() + "\r\n";
        _rv = false;
      }
    }

    return _rv;
  }

  /**
   * Returns the pooled connection and clears the field so the next openConnections takes a fresh
   * one; false means the pool threw while taking it back, and the message is left in strError.
   */
  private boolean closeConnections(){
    boolean _rv = true;
    strError = new String();

    if(!bSetConnection){
      try{
        if(conndbcencom!=null)
          refPool.freeConnection("dbcencom", "CENCMB_INIT_SERV_CONTRACT_GENERAL_DATA", conndbcencom);
      }
      catch(Exception excp){
        strError += "Msg=" + excp.getMessage() + "\r\n";
        _rv = false;
      }
      // Cleared even when freeing failed, so this instance never returns the same connection
      // twice.
      conndbcencom = null;
    }

    return _rv;
  }

  /**
   * Ejecuta todas las querys incluidas dentro del método
   * @return boolean <b>true</b> Si la ejecución ha sido satisfactoria
   */
  private boolean executeQuerys() throws GcqsQuerySystemException{
    try{
      // Built locally and assigned to vResultSet only at the end, so a failure partway through
      // leaves the previous results in place.
      Vector _rvres = new Vector(11);

      // CENCMB_GET_CONTRACT_CSE_QUERY Parameters
      Vector _vcseargs = (Vector)vArguments.get(0);
      // Each block's size is checked against the placeholders of its query; a wrong count raises
      // code 1 and stops the run, and the queries already run in this call are not published.
      if(_vcseargs.size()!=1)
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      // Both NVL placeholders get the same language code from the block's single element.
      contractCseStatement.setString(1, (String)_vcseargs.get(0));  // cod_idioma
      contractCseStatement.setString(2, (String)_vcseargs.get(0));  // cod_idioma

      Vector _vcsecaseres = new Vector(2);
      _vcsecaseres.add(0, "CENCMB_GET_CONTRACT_CSE_QUERY");
      _vcsecaseres.add(1, contractCseStatement.executeQuery());
      _rvres.add(0, _vcsecaseres);

      // CENCMB_GET_SERV_CONTRACT_GENERAL_DATA Parameters
      Vector _vgendataargs = (Vector)vArguments.get(1);
      if(_vgendataargs.size()!=1)
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      // The contract number arrives as a String and is parsed as a Double, then truncated, so
      // "125" and "125.9" both bind 125; a non-numeric or null String throws here, and the error
      // reaches the caller with code -2.
      servContractGeneralDataStatement.setLong(1, new Double((String)_vgendataargs.get(0)).longValue());  // n_cont_servicios

      Vector _vgendatares = new Vector(2);
      _vgendatares.add(0, "CENCMB_GET_SERV_CONTRACT_GENERAL_DATA_QUERY");
      _vgendatares.add(1, servContractGeneralDataStatement.executeQuery());
      _rvres.add(1, _vgendatares);

      // CENCMB_GET_SERV_CONTRACT_CONCEPTS_QUERY Parameters
      Vector _vconceptsargs = (Vector)vArguments.get(2);
      if(_vconceptsargs.size()!=1)
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      servContractConceptsStatement.setLong(1, new Double((String)_vconceptsargs.get(0)).longValue());  // n_cont_servicios

      Vector _vconceptsres = new Vector(2);
      _vconceptsres.add(0, "CENCMB_GET_SERV_CONTRACT_CONCEPTS_QUERY");
      _vconceptsres.add(1, servContractConceptsStatement.executeQuery());
      _rvres.add(2, _vconceptsres);

      // CENCMB_GET_SERV_CONTRACT_STORAGES_QUERY Parameters
      Vector _vstorageargs = (Vector)vArguments.get(3);
      if(_vstorageargs.size()!=1)
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      servContractStoragesStatement.setLong(1, new Double((String)_vstorageargs.get(0)).longValue());  // n_cont_servicios

      Vector _vstorageres = new Vector(2);
      _vstorageres.add(0, "CENCMB_GET_SERV_CONTRACT_STORAGES_QUERY");
      _vstorageres.add(1, servContractStoragesStatement.executeQuery());
      _rvres.add(3, _vstorageres);

      // CENCMB_GET_SERV_COMPLETE_CHECK Parameters
      Vector _vcompleteargs = (Vector)vArguments.get(4);
      if(_vcompleteargs.size()!=1)
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      // The same contract number fills both placeholders: the filter of the prices subquery and
      // the outer contract filter.
      servCompleteCheckStatement.setLong(1, new Double((String)_vcompleteargs.get(0)).longValue());  // n_cont_servicios
      servCompleteCheckStatement.setLong(2, new Double((String)_vcompleteargs.get(0)).longValue());  // n_cont_servicios

      Vector _vcompleteres = new Vector(2);
      _vcompleteres.add(0, "CENCMB_GET_SERV_COMPLETE_CHECK");
      _vcompleteres.add(1, servCompleteCheckStatement.executeQuery());
      _rvres.add(4, _vcompleteres);

      // CENCMB_GET_SEAPORTS Parameters
      Vector _vportsargs = (Vector)vArguments.get(5);
      // The seaports block must be present but empty; any element in it is rejected with code 1.
      if(_vportsargs.size()!=0)
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");

      Vector _vportsres = new Vector(2);
      _vportsres.add(0, "CENCMB_GET_SEAPORTS");
      _vportsres.add(1, seaportsStatement.executeQuery());
      _rvres.add(5, _vportsres);

      // CENCMB_GET_SERV_CONTRACT_SEAPORTS_QUERY Parameters
      Vector _vcseports = (Vector)vArguments.get(6);
      if(_vcseports.size()!=1)
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      servContractSeaportsStatement.setLong(1, new Double((String)_vcseports.get(0)).longValue());  // n_cont_servicios

      Vector _vcseportsres = new Vector(2);
      _vcseportsres.add(0, "CENCMB_GET_SERV_CONTRACT_SEAPORTS_QUERY");
      _vcseportsres.add(1, servContractSeaportsStatement.executeQuery());
      _rvres.add(6, _vcseportsres);

      // CENCMB_GET_SERV_CONTRACT_SHIPS_QUERY Parameters
      Vector _vcseships = (Vector)vArguments.get(7);
      if(_vcseships.size()!=1)
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      // The first placeholder serves the COD_DISTRIB_ENT subquery and the second the ships filter.
      servContractShipsStatement.setLong(1, new Double((String)_vcseships.get(0)).longValue());  // n_cont_servicios
      servContractShipsStatement.setLong(2, new Double((String)_vcseships.get(0)).longValue());  // n_cont_servicios

      Vector _vcseshipsres = new Vector(2);
      _vcseshipsres.add(0, "CENCMB_GET_SERV_CONTRACT_SHIPS_QUERY");
      _vcseshipsres.add(1, servContractShipsStatement.executeQuery());
      _rvres.add(7, _vcseshipsres);

      // CENCMB_TABLE_TCB_QUERY Parameters
      Vector _vttcbres = (Vector)vArguments.get(8);
      if(_vttcbres.size()!=1)
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");

      // The language code is bound to both sides of the NVL comparison, as in the other lookups.
      tableTcbStatement.setString(1, (String)_vttcbres.get(0));        //cod_idioma
      tableTcbStatement.setString(2, (String)_vttcbres.get(0));        //cod_idioma

      Vector _vtcbres = new Vector(2);
      _vtcbres.add(0, "CENCMB_TABLE_TCB_QUERY");
      _vtcbres.add(1, tableTcbStatement.executeQuery());
      _rvres.add(8, _vtcbres);

      // CENCMB_TABLE_SCB_QUERY Parameters
      Vector _vtscbres = (Vector)vArguments.get(9);
      if(_vtscbres.size()!=1)
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");

      tableScbStatement.setString(1, (String)_vtscbres.get(0));        //cod_idioma
      tableScbStatement.setString(2, (String)_vtscbres.get(0));        //cod_idioma

      Vector _vscbres = new Vector(2);
      _vscbres.add(0, "CENCMB_TABLE_SCB_QUERY");
      _vscbres.add(1, tableScbStatement.executeQuery());
      _rvres.add(9, _vscbres);

      // CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY Parameters
      Vector _varlfres = (Vector)vArguments.get(10);
      if(_varlfres.size()!=1)
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");

      // All four placeholders get the one language code: two for the subtype view and two for the
      // fuel view.
      availableFuelListStatement.setString(1, (String)_varlfres.get(0));        //cod_idioma
      availableFuelListStatement.setString(2, (String)_varlfres.get(0));        //cod_idioma
      availableFuelListStatement.setString(3, (String)_varlfres.get(0));        //cod_idioma
      availableFuelListStatement.setString(4, (String)_varlfres.get(0));        //cod_idioma

      Vector _vfuelres = new Vector(2);
      _vfuelres.add(0, "CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
      _vfuelres.add(1, availableFuelListStatement.executeQuery());
      // The index equals the query's position, which getResultSet depends on; only after all
      // eleven queries have run does this Vector replace vResultSet.
      _rvres.add(10, _vfuelres);

      // Return ResultSets
      vResultSet = _rvres;
      return true;
    }
    catch(SQLException sqlex) {
      // JDBC errors raised while binding or running become code -1 with the driver's text.
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    }
    catch(GcqsQuerySystemException ex) {
      throw ex;
    }
    catch(Exception ex) {
      // Any other failure, such as a non-String argument causing a ClassCastException or a number
      // that cannot be parsed, becomes code -2.
      throw new GcqsQuerySystemException(-2, ex.toString());
    }
  }
}
