package com.cydenex.ocen.combustibles.qs;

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
 * Class of method CENCMB_BUS_BILLING_GENERAL_CONSULT_PRELOADS
 */
public class CENCMB_BUS_BILLING_GENERAL_CONSULT_PRELOADS implements IExecutorMethod {

  /**
   * Only the most recent open, close or closeStatements call leaves its messages here.
   */
  private String strError = null;
  private String strMethodName = null;
  /**
   * A Vector of argument blocks. prepare accepts exactly one block.
   */
  private Vector vArguments = null;
  /**
   * Holds one element, itself a Vector of [query name, ResultSet]. It stays null until
   * executeQuerys succeeds, so getResultSet fails before the first successful execution.
   */
  private Vector vResultSet = null;
  /**
   * Once a connection has been given through setConnection this stays true, and the pool is never
   * used again: openConnections and closeConnections leave that connection alone, so the caller
   * owns it. setConnection first returns any pooled connection, and it ignores null.
   */
  private boolean bSetConnection = false;
  private String strLanguageUser = null;
  private PreparedStatement preparedStatement = null;
  /**
   * The pool is used only while no connection has been set from outside.
   */
  private Pool refPool = Pool.getInstance();
  /**
   * This is either a pooled "dbcencom" connection or one supplied by the caller. A pooled
   * connection is kept between executions until it is freed.
   */
  private Connection conndbcencom = null;

  /**
   * This method is required by all methods.
   * It is used to initialize the class
   * @param strMethod It's the name of this method
   * @param vArgumentValues It's a vector of vectors with the method's arguments
   * @param lUserId It's the userId
   * @param strUserName It's the user name
   * @param lProfileId It's the profile id
   * @param strLanguage It's the language of the user
   * @param strCountry It's the country of the user
   * @throw void
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {

    // The method name is initialized with the paremeter one.
    strMethodName = strMethod;

    // A null language throws NullPointerException here.
    strLanguageUser = strLanguage.toUpperCase();

    // The arguments are initialized.
    vArguments = vArgumentValues;

  }

  /**
   * This method is required by all methods.
   * It is used to set the Connection
   * @param conn It's the connection to be used
   * @throw void
   */
  public void setConnection(Connection conn) {

    // If the connection is not null.
    if (conn != null) {

      // The current connections are closed.
      closeConnections();

      // The connections is initiliazed.
      conndbcencom = conn;

      // The set connection is set to true.
      bSetConnection = true;

    }

  }

  /**
   * Gets in a vector the max number of the records of the queries
   * @param void
   * @throw void
   * @return Vector with de max number of records of the queries
   */
  public Vector getMaxNumberOfRecords() {

    // The return vector is declared.
    Vector vMaxNumberOfRecords = new Vector(1);
    // One entry, matching the single query of this method.
    vMaxNumberOfRecords.add(0, new Integer(0));

    // The vector is returned.
    return vMaxNumberOfRecords;

  }

  /**
   * Gets the resulset of one query, given a name.
   * @param strQueryName It's tha name of the query
   * @throw NameNotFoundException
   * @return ResultSet associated with the query name
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

    // If the query is "CENCMB_GET_BILLING_GENERAL_CONSULT_PRELOADS_QUERY".
    if (strQueryName.equals("CENCMB_GET_BILLING_GENERAL_CONSULT_PRELOADS_QUERY"))

      // The resultset is returned.
      return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
    else

      // An exception is thrown because no queries were found.
      throw new NameNotFoundException(13, strQueryName);

  }

  /**
   * Executes the method with all arguments in one vector
   * @param void
   * @throw GcqsQuerySystemException
   * @return true if the method was executed ok; false in other case
   */
  public boolean execute() throws GcqsQuerySystemException {

    // Defaults to a forward-only result set.
    return execute(ResultSet.TYPE_FORWARD_ONLY);

  }

  /**
   * Executes the method with all arguments in one vector
   * @param nBrowseMode It indicates the browse mode of the resultset FORWARD ONLY or SCROLLABLE
   * @throw GcqsQuerySystemException
   * @return true if the method was executed ok; false in other case
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

    // Exceptions are handled.
    try {

      // The Statements are created.
      prepare(nBrowseMode);

      // The method finished correctly.
      return executeQuerys();

    } catch (GcqsQuerySystemException ex) {

      // The exception is thrown again.
      throw ex;

    // Exceptions are handled.
    } catch (SQLException ex) {

      // The exception is thrown again.
      throw new GcqsQuerySystemException(-1, ex.toString());

    }

  }

  /**
   * Executes a method with arguments given by parameters
   * @param strMethod It's the method name
   * @param vArgumentsParam It's a vector of vectors with arguments of the method
   * @throw GcqsQuerySystemException
   * @return true if the method was executed ok; false in other case
   */
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {

    // The three-argument form closes the previous statement first, and closing a Statement closes
    // its ResultSet, so results from an earlier run become unusable.
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);

  }

  /**
   * Executes a method with arguments given by parameters
   * @param strMethod It's the method name
   * @param vArgumentsParam It's a vector of vectors with arguments of the method
   * @param nBrowseMode It indicates the browse mode of the resultset FORWARD ONLY or SCROLLABLE
   * @throw GcqsQuerySystemException
   * @return true if the method was executed ok; false in other case
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {

    // Exceptions are handled.
    try {

      // The statements are closed.
      closeStatements();

      // The method name is initialized with the given one.
      strMethodName = strMethod;

      // The arguments are initiliazed with the given ones.
      vArguments = vArgumentsParam;

      // The Statements are created.
      prepare(nBrowseMode);

      // The method finished correctly.
      return executeQuerys();

    } catch (GcqsQuerySystemException ex) {

      // The exception is thrown again.
      throw ex;

    // Exceptions are handled.
    } catch (SQLException ex) {

      // The exception is thrown again.
      throw new GcqsQuerySystemException(-1, ex.toString());

    }

  }

  /**
   * This method is required by all methods.
   * It is used to get the resultset in a vector
   * @param void
   * @throw void
   * @return Vector with de results of the queries in the method
   */
  public Vector getResults() {

    // The vResultSet is returned.
    return vResultSet;

  }

  /**
   * Closes the preparedStatement used
   * @param void
   * @throw SQLException
   * @return void
   */
  public void closeStatements() throws SQLException {

    // The error message and flag collect the problems found while closing.
    strError = new String();
    // The connection is released even when the statement close fails; the failure is reported
    // afterwards as an SQLException.
    boolean bError = false;

    // Exceptions are handled.
    try {

      // If the statement is no null.
      if (preparedStatement != null)

        // The statement is closed.
        preparedStatement.close();

    // Exceptions are handled.
    } catch (SQLException sqlex) {

      // The sqlexception is held, to manager later.
      strError += ("Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n");
      bError = true;

    }
    // The reference is dropped even when close failed, so a later call does not try to close it
    // again.
    preparedStatement = null;

    // If there was a previous error, or the connection cannot be closed.
    if (bError || !closeConnections())

      // An exception is thrown.
      throw new SQLException(strError);

  }

  /**
   * Private method used to create the statements with the sql queries
   * @param nBrowseMode It can be a scrollable or forward only resultset
   * @throw SQLException
   * @throw GcqsQuerySystemException
   * @return void
   */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

    // First, is checked that the there are the same amount of arguments
    // blocks and queries. If not the method stops its execution and throws
    // an exception.
    if (vArguments.size() != 1)

      // An exception is thrown.
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

    // If the connections cannot be opened.
    if (!openConnections())

      // An exception is thrown.
      throw new SQLException(strError);
    // The query is three UNION ALL branches: pre-charges, deviation groups tied to invoices that
    // appear in no payment voucher or pre-invoice, and deviation groups tied to pre-charges that
    // no invoice references. Branches must keep the same column count and order, because UNION ALL
    // pairs columns by position and names come from the first branch. Outer joins (+) keep
    // pre-charges without a fuel contract or contract. TRANSITOS is 0 when the supply unit has
    // exactly one delivery frame and 1 otherwise. In the first branch DESVIO_ASOCIADO is 1 only
    // when the pre-charge has a deviation group.
    String sQuery =

    "SELECT   " +
    "\tDATOS.*,   " +
    "\tDECODE (DATOS.COD_TIPO_CONCEPTO, ? ,   " +
    "\t (SELECT CLI.DESCRIPCION FROM CENBDT_V_CLI CLI WHERE DATOS.NOM_CONCEPTO = CLI.CODIGO AND NVL(CLI.COD_IDIOMA, ? )=? ),   " +
    "\t ? , DECODE ((SELECT CONT_SERV.COD_COND_PAGOS FROM CENCMB_CONT_SERVICIOS CONT_SERV WHERE DATOS.COD_TIPO_CONCEPTO = ?   " +
    "\t AND DATOS.N_CONT_SERVICIOS = CONT_SERV.N_CONT_SERVICIOS),   " +
    "\t ? , (SELECT CSE.DESCRIPCION FROM CENBDT_V_CSE CSE WHERE CSE.CODIGO = DATOS.NOM_CONCEPTO   " +
    "\t AND NVL(CSE.COD_IDIOMA, ? )=? ),   " +
    "\t ? ,(SELECT TCS.DESCRIPCION FROM CENBDT_V_TCS TCS WHERE TCS.CODIGO = DATOS.NOM_CONCEPTO   " +
    "\t AND NVL(TCS.COD_IDIOMA, ? )=? )),   " +
    "\t DATOS.NOM_CONCEPTO) AS DESC_CONCEPTO   " +
    "FROM   " +
    "(   " +
    "\tSELECT   " +
    "\t\tPREC.N_PRECARGOS AS N_ID ,   " +
    "\t\tUS.N_UNIDAD_SUMIN ,   " +
    "\t\tCONCAT(CONCAT(COD_UD_SUMIN,' '), NOM_UD_SUMIN) AS COD_UD_SUMIN ,   " +
    "\t\tCONCAT(CONCAT(MAR.COD_MARCO, ' '), NOM_MARCO) AS COD_MARCO,   " +
    "\t\tCONCEPT.N_SUMIN ,   " +
    "\t\tCONCEPT.N_CONCEPTOS_MARCO ,   " +
    "\t\tCONCEPT.N_CONT_SERVICIOS,   " +
    "\t\tCONCEPT.COD_TIPO_CONCEPTO ,   " +
    "\t\tCONCEPT.NOM_CONCEPTO ,   " +
    "\t\tPREC.COD_PRECARGO AS CODIGO ,   " +
    "\t\tPREC.COD_ESTADO ,   " +
    "\t\tPREC.FEC_DESDE,   " +
    "\t\tPREC.FEC_HASTA,   " +
    "\t\tPREC.FEC_ALTA ,   " +
    "\t\tPREC.IMP_PRECARGO AS TOTAL ,   " +
    "\t\tPREC.IMP_PRECARGO AS IMPORTE_MON_PREF ,   " +
    "\t\tPREC.IMP_PRECARGO2 AS IMPORTE,   " +
    "\t\tPREC.N_MONEDA_PREC AS MONEDA ,   " +
    "\t\tUS.COD_ESTADO AS COD_ESTADO_US ,   " +
    "\t\tUS.COD_TIPO_COMBUSTIBLE ,   " +
    "\t\tUS.COD_SUBTIPO_COMBUSTIBLE ,   " +
    "\t\tUS.N_COMBUSTIBLE ,   " +
    "\t\tDECODE(PREC.COD_TIPO_PREC , 'SER' , (SELECT COD_CONTRATO FROM CENCMB_CONT_SERVICIOS WHERE CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS = CONCEPT.N_CONT_SERVICIOS), DECODE(PREC.COD_TIPO_PREC , 'LIB', NULL,CONT.COD_CONTRATO )) COD_CONTRATO,   " +
    "\t\tDECODE (PREC.N_GRUPO_DESVIOS , NULL , 0 , 1 ) AS DESVIO_ASOCIADO ,   " +
    "\t\tPREC.COD_TIPO_PREC ,   " +
    "\t\tCONT_COMB.DEFIN_LOTE ,   " +
    "\t\tPREC.N_GRUPO_DESVIOS ,   " +
    "\t\tPREC.OPTIMIST_LOCK ,   " +
    "\t\tDESV.COD_DESVIO,   " +
    "\t\tDECODE((SELECT COUNT(*) FROM CENCMB_MARCOS_ENTREGA M WHERE M.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN), 1, 0, 1) AS TRANSITOS,   " +
    "\t\t0 AS CALIDAD_ESTIMADA,   " +
    "\t\tMAR.COD_ELEM_ALMAC_ENT   " +
    "\tFROM   " +
    "\t\tCENCMB_PRECARGOS PREC ,   " +
    "\t\tCENCMB_UNIDAD_SUMIN US ,   " +
    "\t\tCENCMB_MARCOS_ENTREGA MAR ,   " +
    "\t\tCENCMB_CONCEPTOS_MARCO CONCEPT ,   " +
    "\t\tCENCMB_CONTRATOS_COMB CONT_COMB ,   " +
    "\t\tCENCMB_CONTRATOS CONT ,   " +
    "\t\tCENCMB_GRUPO_DESVIOS DESV   " +
    "\tWHERE   " +
    "\t\tCONCEPT.N_CONCEPTOS_MARCO = PREC.N_CONCEPTOS_MARCO   " +
    "\t\tAND MAR.N_MARCOS_ENTREGA = CONCEPT.N_MARCOS_ENTREGA   " +
    "\t\tAND US.N_UNIDAD_SUMIN=MAR.N_UNIDAD_SUMIN   " +
    "\t\tAND CONT_COMB.N_CONTRATOS_COMB (+) = US.N_CONTRATOS_COMB   " +
    "\t\tAND CONT.N_CONTRATOS (+) = CONT_COMB.N_CONTRATOS   " +
    "\t\tAND ( ? IS NULL OR PREC.COD_PRECARGO = ? )   " +
    "\t\tAND ( ( ? IS NULL AND ? IS NULL )   " +
    "\t\t\tOR   " +
    "\t\t\tPREC.FEC_DESDE BETWEEN TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'MONTH' ) AND LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ) ) )   " +
    "\t\tAND PREC.COD_ESTADO IN ( ? )   " +
    "\t\tAND ( '0' IN (? ) OR CONCEPT.N_SUMIN IN (? ) )   " +
    "\t\tAND US.COD_ESTADO IN ( ? )   " +
    "\t\tAND ( '0' IN (? ) OR US.COD_TIPO_COMBUSTIBLE IN (? ) )   " +
    "\t\tAND ( ? = '1' OR US.COD_SUBTIPO_COMBUSTIBLE IN (? ) )   " +
    "\t\tAND ( '0' IN (? ) OR US.N_COMBUSTIBLE IN (? ) )   " +
    "\t\tAND ( ? IS NULL OR MAR.COD_TIPO_MARCO = ? )   " +
    "\t\tAND (MAR.COD_ALMACEN_ENTREGAS IN (? ) OR (MAR.COD_ALMACEN_ENTREGAS IS NULL AND ? = '1') )   " +
    "\t\tAND ( '0' IN (? ) OR US.N_UNIDAD_SUMIN IN (? ))   " +
    "\t\tAND ( '0' IN ( ? ) OR MAR.N_MARCOS_ENTREGA IN ( ? ) )   " +
    "\t\tAND DESV.N_GRUPO_DESVIOS ( + ) = PREC.N_GRUPO_DESVIOS   " +
    "\t\tAND ( ('0' = ? ) OR (DESV.TIPO_DESVIO <> 'PAS' OR DESV.TIPO_DESVIO IS NULL))   " +
    "\t\tAND US.COD_EMPRESA = ?   " +
    "\tUNION ALL   " +
    "\tSELECT DISTINCT   " +
    "\t\tTO_NUMBER(NULL) AS N_ID ,   " +
    "\t\tUS.N_UNIDAD_SUMIN ,   " +
    "\t\tCONCAT(CONCAT(COD_UD_SUMIN,' '), NOM_UD_SUMIN) AS COD_UD_SUMIN ,   " +
    "\t\tCONCAT(CONCAT(MAR.COD_MARCO, ' '), NOM_MARCO) AS COD_MARCO,   " +
    "\t\tCONCEPT.N_SUMIN ,   " +
    "\t\tCONCEPT.N_CONCEPTOS_MARCO ,   " +
    "\t\tCONCEPT.N_CONT_SERVICIOS,   " +
    "\t\tCONCEPT.COD_TIPO_CONCEPTO ,   " +
    "\t\tCONCEPT.NOM_CONCEPTO ,   " +
    "\t\tDESV.COD_DESVIO AS CODIGO ,   " +
    "\t\tDESV.COD_ESTADO ,   " +
    "\t\tDESV.MES_CONTAB AS FEC_DESDE ,   " +
    "\t\tDESV.MES_CONTAB AS FEC_HASTA ,   " +
    "\t\tDESV.MES_CONTAB AS FEC_ALTA ,   " +
    "\t\tDESV.IMP_DESVIO AS TOTAL ,   " +
    "\t\tDESV.IMP_DESVIO AS IMPORTE_MON_PREF ,   " +
    "\t\tDESV.IMP_DESVIO AS IMPORTE,   " +
    "\t\t? AS MONEDA ,   " +
    "\t\tUS.COD_ESTADO AS COD_ESTADO_US ,   " +
    "\t\tUS.COD_TIPO_COMBUSTIBLE ,   " +
    "\t\tUS.COD_SUBTIPO_COMBUSTIBLE ,   " +
    "\t\tUS.N_COMBUSTIBLE ,   " +
    "\t\tCONT.COD_CONTRATO ,   " +
    "\t\t1 AS DESVIO_ASOCIADO ,   " +
    "\t\tCONCEPT.COD_TIPO_CONCEPTO AS COD_TIPO_PREF ,   " +
    "\t\tCONT_COMB.DEFIN_LOTE ,   " +
    "\t\tDESV.N_GRUPO_DESVIOS ,   " +
    "\t\tDESV.OPTIMIST_LOCK ,   " +
    "\t\tTO_CHAR(NULL) AS COD_DESVIO,   " +
    "\t\tDECODE((SELECT COUNT(*) FROM CENCMB_MARCOS_ENTREGA M WHERE M.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN), 1, 0, 1) AS TRANSITOS,   " +
    "\t\t0 AS CALIDAD_ESTIMADA,   " +
    "\t\tMAR.COD_ELEM_ALMAC_ENT   " +
    "\tFROM   " +
    "\t\tCENCMB_FACTURAS FAC ,   " +
    "\t\tCENCMB_UNIDAD_SUMIN US ,   " +
    "\t\tCENCMB_MARCOS_ENTREGA MAR ,   " +
    "\t\tCENCMB_CONCEPTOS_MARCO CONCEPT ,   " +
    "\t\tCENCMB_CONTRATOS_COMB CONT_COMB ,   " +
    "\t\tCENCMB_CONTRATOS CONT ,   " +
    "\t\tCENCMB_GRUPO_DESVIOS DESV   " +
    "\tWHERE   " +
    "\t\t? = 1   " +
    "\t\tAND CONCEPT.N_CONCEPTOS_MARCO = FAC.N_CONCEPTOS_MARCO   " +
    "\t\tAND MAR.N_MARCOS_ENTREGA = CONCEPT.N_MARCOS_ENTREGA   " +
    "\t\tAND US.N_UNIDAD_SUMIN = MAR.N_UNIDAD_SUMIN   " +
    "\t\tAND CONT_COMB.N_CONTRATOS_COMB (+) = US.N_CONTRATOS_COMB   " +
    "\t\tAND CONT.N_CONTRATOS (+) = CONT_COMB.N_CONTRATOS   " +
    "\t\tAND ( ? IS NULL OR 1=0 )   " +
    "\t\tAND ( ( ? IS NULL AND ? IS NULL )   " +
    "\t\t\tOR   " +
    "\t\t\tDESV.MES_CONTAB BETWEEN TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'MONTH' ) AND LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ) ) )   " +
    "\t\tAND DESV.COD_ESTADO IN (? )   " +
    "\t\tAND ( '0' IN (? ) OR CONCEPT.N_SUMIN IN (? ) )   " +
    "\t\tAND US.COD_ESTADO IN ( ? )   " +
    "\t\tAND ( '0' IN (? ) OR US.COD_TIPO_COMBUSTIBLE IN (? ) )   " +
    "\t\tAND ( ? = '1' OR US.COD_SUBTIPO_COMBUSTIBLE IN (? ) )   " +
    "\t\tAND ( '0' IN (? ) OR US.N_COMBUSTIBLE IN (? ) )   " +
    "\t\tAND ( ? IS NULL OR MAR.COD_TIPO_MARCO = ? )   " +
    "\t\tAND (MAR.COD_ALMACEN_ENTREGAS IN (? ) OR (MAR.COD_ALMACEN_ENTREGAS IS NULL AND ? = '1') )   " +
    "\t\tAND ( '0' IN (? ) OR US.N_UNIDAD_SUMIN IN (? ))   " +
    "\t\tAND ( '0' IN ( ? ) OR MAR.N_MARCOS_ENTREGA IN ( ? ) )   " +
    "\t\tAND DESV.N_GRUPO_DESVIOS = FAC.N_GRUPO_DESVIOS   " +
    "\t\tAND ( ('0' = ? ) OR (DESV.TIPO_DESVIO <> 'PAS' OR DESV.TIPO_DESVIO IS NULL))   " +
    "\t\tAND US.COD_EMPRESA = ?   " +
    "\t\tAND DESV.N_GRUPO_DESVIOS NOT IN (SELECT N_GRUPO_DESVIOS FROM CENCMB_COMPR_PAGO WHERE N_GRUPO_DESVIOS IS NOT NULL)   " +
    "\t\tAND DESV.N_GRUPO_DESVIOS NOT IN (SELECT N_GRUPO_DESVIOS FROM CENCMB_PREFACTURAS WHERE N_GRUPO_DESVIOS IS NOT NULL)   " +
    "\tUNION ALL   " +
    "\tSELECT DISTINCT   " +
    "\t\tTO_NUMBER(NULL) AS N_ID ,   " +
    "\t\tUS.N_UNIDAD_SUMIN ,   " +
    "\t\tCONCAT(CONCAT(COD_UD_SUMIN,' '), NOM_UD_SUMIN) AS COD_UD_SUMIN ,   " +
    "\t\tCONCAT(CONCAT(MAR.COD_MARCO, ' '), NOM_MARCO) AS COD_MARCO,   " +
    "\t\tCONCEPT.N_SUMIN ,   " +
    "\t\tCONCEPT.N_CONCEPTOS_MARCO ,   " +
    "\t\tCONCEPT.N_CONT_SERVICIOS,   " +
    "\t\tCONCEPT.COD_TIPO_CONCEPTO ,   " +
    "\t\tCONCEPT.NOM_CONCEPTO ,   " +
    "\t\tDESV.COD_DESVIO AS CODIGO ,   " +
    "\t\tDESV.COD_ESTADO ,   " +
    "\t\tDESV.MES_CONTAB AS FEC_DESDE ,   " +
    "\t\tDESV.MES_CONTAB AS FEC_HASTA ,   " +
    "\t\tDESV.MES_CONTAB AS FEC_ALTA ,   " +
    "\t\tDESV.IMP_DESVIO AS TOTAL ,   " +
    "\t\tDESV.IMP_DESVIO AS IMPORTE_MON_PREF ,   " +
    "\t\tDESV.IMP_DESVIO AS IMPORTE,   " +
    "\t\t? AS MONEDA ,   " +
    "\t\tUS.COD_ESTADO AS COD_ESTADO_US ,   " +
    "\t\tUS.COD_TIPO_COMBUSTIBLE ,   " +
    "\t\tUS.COD_SUBTIPO_COMBUSTIBLE ,   " +
    "\t\tUS.N_COMBUSTIBLE ,   " +
    "\t\tDECODE(PRECAR.COD_TIPO_PREC, 'SER' , (SELECT COD_CONTRATO FROM CENCMB_CONT_SERVICIOS WHERE CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS = CONCEPT.N_CONT_SERVICIOS), DECODE(PRECAR.COD_TIPO_PREC , 'LIB', NULL,CONT.COD_CONTRATO )) COD_CONTRATO,   " +
    "\t\t1 AS DESVIO_ASOCIADO ,   " +
    "\t\tCONCEPT.COD_TIPO_CONCEPTO AS COD_TIPO_PREC ,   " +
    "\t\tCONT_COMB.DEFIN_LOTE ,   " +
    "\t\tDESV.N_GRUPO_DESVIOS ,   " +
    "\t\tDESV.OPTIMIST_LOCK ,   " +
    "\t\tTO_CHAR(NULL) AS COD_DESVIO,   " +
    "\t\tDECODE((SELECT COUNT(*) FROM CENCMB_MARCOS_ENTREGA M WHERE M.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN), 1, 0, 1) AS TRANSITOS,   " +
    "\t\t0 AS CALIDAD_ESTIMADA,   " +
    "\t\tMAR.COD_ELEM_ALMAC_ENT   " +
    "\tFROM   " +
    "\t\tCENCMB_PRECARGOS PRECAR ,   " +
    "\t\tCENCMB_UNIDAD_SUMIN US ,   " +
    "\t\tCENCMB_MARCOS_ENTREGA MAR ,   " +
    "\t\tCENCMB_CONCEPTOS_MARCO CONCEPT ,   " +
    "\t\tCENCMB_CONTRATOS_COMB CONT_COMB ,   " +
    "\t\tCENCMB_CONTRATOS CONT ,   " +
    "\t\tCENCMB_GRUPO_DESVIOS DESV   " +
    "\tWHERE   " +
    "\t\t? = 1   " +
    "\t\tAND CONCEPT.N_CONCEPTOS_MARCO = PRECAR.N_CONCEPTOS_MARCO   " +
    "\t\tAND MAR.N_MARCOS_ENTREGA = CONCEPT.N_MARCOS_ENTREGA   " +
    "\t\tAND US.N_UNIDAD_SUMIN = MAR.N_UNIDAD_SUMIN   " +
    "\t\tAND CONT_COMB.N_CONTRATOS_COMB (+) = US.N_CONTRATOS_COMB   " +
    "\t\tAND CONT.N_CONTRATOS (+) = CONT_COMB.N_CONTRATOS   " +
    "\t\tAND ( ? IS NULL OR PRECAR.COD_PRECARGO = ? )   " +
    "\t\tAND ( ( ? IS NULL AND ? IS NULL )   " +
    "\t\t\tOR   " +
    "\t\t\tDESV.MES_CONTAB BETWEEN TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'MONTH' ) AND LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ) ) )   " +
    "\t\tAND PRECAR.COD_ESTADO IN ( ? )   " +
    "\t\tAND ( '0' IN (? ) OR CONCEPT.N_SUMIN IN (? ) )   " +
    "\t\tAND US.COD_ESTADO IN ( ? )   " +
    "\t\tAND ( '0' IN (? ) OR US.COD_TIPO_COMBUSTIBLE IN (? ) )   " +
    "\t\tAND ( ? = '1' OR US.COD_SUBTIPO_COMBUSTIBLE IN (? ) )   " +
    "\t\tAND ( '0' IN (? ) OR US.N_COMBUSTIBLE IN (? ) )   " +
    "\t\tAND ( ? IS NULL OR MAR.COD_TIPO_MARCO = ? )   " +
    "\t\tAND (MAR.COD_ALMACEN_ENTREGAS IN (? ) OR (MAR.COD_ALMACEN_ENTREGAS IS NULL AND ? = '1') )   " +
    "\t\tAND ( '0' IN (? ) OR US.N_UNIDAD_SUMIN IN (? ))   " +
    "\t\tAND ( '0' IN ( ? ) OR MAR.N_MARCOS_ENTREGA IN ( ? ) )   " +
    "\t\tAND (DESV.N_GRUPO_DESVIOS = PRECAR.N_GRUPO_DESVIOS)   " +
    "\t\tAND ( ('0' = ? ) OR (DESV.TIPO_DESVIO <> 'PAS' OR DESV.TIPO_DESVIO IS NULL))   " +
    "\t\tAND US.COD_EMPRESA = ?   " +
    "\t\tAND DESV.N_GRUPO_DESVIOS NOT IN (SELECT N_GRUPO_DESVIOS FROM CENCMB_FACTURAS WHERE N_GRUPO_DESVIOS IS NOT NULL)   " +
    ") DATOS";
    // Every LAN_i18N marker is replaced with the language upper-cased in init; the match is
    // case-sensitive.
    sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
    // The single block is taken; the block count was already checked before the connection was
    // opened.
    Vector vQueryArgument = (Vector) vArguments.get(0);
    // The single block must hold exactly 24 entries. Entries 10-13, 15, 16, 18, 20 and 21 are
    // String[]; the rest are String. This count is checked only after the connection has been
    // opened.
    if (vQueryArgument.size() != 24)

      // The exception is thrown.
      throw new GcqsQuerySystemException(1, "Invalid number of arguments");
    // The flag is set before every cast so the ClassCastException handler can report code 11 when
    // a String[] entry held something else, or code 12 when a String entry did. A new binding
    // needs the matching flag.
    boolean bArrayExpected = false;
    try {

      // The PatternTemplateSQL is created to hold the query.
      PatternTemplateSQL ptSQL = new PatternTemplateSQL(sQuery);

      // All the arguments are processed.
      bArrayExpected = false;
      // The indexes follow the order of the question marks in sQuery, 0 to 91, and each call binds
      // one vector entry to one of them. Adding, removing or moving a question mark shifts every
      // later index. The three branches repeat the same filter pattern at 11-36, 39-63 and 66-91,
      // so a filter change must be made in all of them.
      ptSQL.setArgument(0, (String) vQueryArgument.get(0), 0);
      bArrayExpected = false;
      // Entry 4 is bound to both sides of each "NVL(COD_IDIOMA, ?) = ?", so a description row
      // matches when its language equals entry 4 or is null.
      ptSQL.setArgument(1, (String) vQueryArgument.get(4), 0);
      bArrayExpected = false;
      ptSQL.setArgument(2, (String) vQueryArgument.get(4), 0);
      bArrayExpected = false;
      // Entries 0-3 drive DESC_CONCEPTO. A concept type equal to entry 0 takes the CLI
      // description. A type equal to entry 1 looks up the service contract's payment condition:
      // entry 2 gives the CSE description, entry 3 the TCS description, and any other condition
      // gives null. Every other type shows NOM_CONCEPTO.
      ptSQL.setArgument(3, (String) vQueryArgument.get(1), 0);
      bArrayExpected = false;
      ptSQL.setArgument(4, (String) vQueryArgument.get(1), 0);
      bArrayExpected = false;
      ptSQL.setArgument(5, (String) vQueryArgument.get(2), 0);
      bArrayExpected = false;
      ptSQL.setArgument(6, (String) vQueryArgument.get(4), 0);
      bArrayExpected = false;
      ptSQL.setArgument(7, (String) vQueryArgument.get(4), 0);
      bArrayExpected = false;
      ptSQL.setArgument(8, (String) vQueryArgument.get(3), 0);
      bArrayExpected = false;
      ptSQL.setArgument(9, (String) vQueryArgument.get(4), 0);
      bArrayExpected = false;
      ptSQL.setArgument(10, (String) vQueryArgument.get(4), 0);
      bArrayExpected = false;
      // Entry 7 is a pre-charge code; null disables the code filter.
      ptSQL.setArgument(11, (String) vQueryArgument.get(7), 0);
      bArrayExpected = false;
      ptSQL.setArgument(12, (String) vQueryArgument.get(7), 0);
      bArrayExpected = false;
      // Entries 8 and 9 are 'YYYY-MM-DD' dates. When both are null, no date filter applies.
      // Otherwise the range runs from the first day of entry 8's month to the last day of entry
      // 9's month, so both months are included whole. With only one of them null, BETWEEN gets a
      // null bound and the branch returns no rows.
      ptSQL.setArgument(13, (String) vQueryArgument.get(8), 0);
      bArrayExpected = false;
      ptSQL.setArgument(14, (String) vQueryArgument.get(9), 0);
      bArrayExpected = false;
      ptSQL.setArgument(15, (String) vQueryArgument.get(8), 0);
      bArrayExpected = false;
      ptSQL.setArgument(16, (String) vQueryArgument.get(9), 0);
      bArrayExpected = true;
      // Every String[] entry must be non-null and non-empty. An empty one stops preparation with
      // code 19 before a new statement is created. Entry 10 lists the states to keep and has no
      // '0' shortcut, so it always filters.
      if (((String[]) (String[]) vQueryArgument.get(10)).length == 0)

        // The exception is thrown.
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSQL.setArgumentArray(17, (String[]) (String[]) vQueryArgument.get(10), 0);
      bArrayExpected = true;
      if (((String[]) (String[]) vQueryArgument.get(11)).length == 0)

        // The exception is thrown.
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      // Entry 11 is bound to both lists of "'0' IN (?) OR col IN (?)". A list that contains '0'
      // turns the filter off; otherwise the column must be in the list. Entries 13, 16, 20 and 21
      // follow the same rule.
      ptSQL.setArgumentArray(18, (String[]) (String[]) vQueryArgument.get(11), 0);
      bArrayExpected = true;
      if (((String[]) (String[]) vQueryArgument.get(11)).length == 0)

        // The exception is thrown.
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSQL.setArgumentArray(19, (String[]) (String[]) vQueryArgument.get(11), 0);
      bArrayExpected = true;
      if (((String[]) (String[]) vQueryArgument.get(12)).length == 0)

        // The exception is thrown.
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSQL.setArgumentArray(20, (String[]) (String[]) vQueryArgument.get(12), 0);
      bArrayExpected = true;
      if (((String[]) (String[]) vQueryArgument.get(13)).length == 0)

        // The exception is thrown.
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSQL.setArgumentArray(21, (String[]) (String[]) vQueryArgument.get(13), 0);
      bArrayExpected = true;
      if (((String[]) (String[]) vQueryArgument.get(13)).length == 0)

        // The exception is thrown.
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSQL.setArgumentArray(22, (String[]) (String[]) vQueryArgument.get(13), 0);
      bArrayExpected = false;
      // Entry 14 equal to '1' switches off the subtype filter; otherwise entry 15 lists the
      // subtypes to keep.
      ptSQL.setArgument(23, (String) vQueryArgument.get(14), 0);
      bArrayExpected = true;
      if (((String[]) (String[]) vQueryArgument.get(15)).length == 0)

        // The exception is thrown.
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSQL.setArgumentArray(24, (String[]) (String[]) vQueryArgument.get(15), 0);
      bArrayExpected = true;
      if (((String[]) (String[]) vQueryArgument.get(16)).length == 0)

        // The exception is thrown.
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSQL.setArgumentArray(25, (String[]) (String[]) vQueryArgument.get(16), 0);
      bArrayExpected = true;
      if (((String[]) (String[]) vQueryArgument.get(16)).length == 0)

        // The exception is thrown.
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSQL.setArgumentArray(26, (String[]) (String[]) vQueryArgument.get(16), 0);
      bArrayExpected = false;
      // Entry 17 null disables the frame-type filter; otherwise MAR.COD_TIPO_MARCO must equal it.
      ptSQL.setArgument(27, (String) vQueryArgument.get(17), 0);
      bArrayExpected = false;
      ptSQL.setArgument(28, (String) vQueryArgument.get(17), 0);
      bArrayExpected = true;
      if (((String[]) (String[]) vQueryArgument.get(18)).length == 0)

        // The exception is thrown.
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      // Entry 18 lists the warehouses to keep and has no '0' shortcut. Rows without a warehouse
      // are kept only when entry 19 is '1'.
      ptSQL.setArgumentArray(29, (String[]) (String[]) vQueryArgument.get(18), 0);
      bArrayExpected = false;
      ptSQL.setArgument(30, (String) vQueryArgument.get(19), 1);
      bArrayExpected = true;
      if (((String[]) (String[]) vQueryArgument.get(20)).length == 0)

        // The exception is thrown.
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSQL.setArgumentArray(31, (String[]) (String[]) vQueryArgument.get(20), 0);
      bArrayExpected = true;
      if (((String[]) (String[]) vQueryArgument.get(20)).length == 0)

        // The exception is thrown.
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSQL.setArgumentArray(32, (String[]) (String[]) vQueryArgument.get(20), 0);
      bArrayExpected = true;
      if (((String[]) (String[]) vQueryArgument.get(21)).length == 0)

        // The exception is thrown.
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSQL.setArgumentArray(33, (String[]) (String[]) vQueryArgument.get(21), 0);
      bArrayExpected = true;
      if (((String[]) (String[]) vQueryArgument.get(21)).length == 0)

        // The exception is thrown.
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSQL.setArgumentArray(34, (String[]) (String[]) vQueryArgument.get(21), 0);
      bArrayExpected = false;
      // Entry 22 equal to '0' keeps deviation groups of type 'PAS'. Any other value drops them,
      // while rows without a group type still pass.
      ptSQL.setArgument(35, (String) vQueryArgument.get(22), 0);
      bArrayExpected = false;
      // Entry 23 must equal US.COD_EMPRESA. A null value matches no row, since a comparison with
      // NULL is never true. The third argument is 1 here and for entries 5, 6 and 19; keep the
      // same value for an entry in every branch.
      ptSQL.setArgument(36, (String) vQueryArgument.get(23), 1);
      bArrayExpected = false;
      // Second branch begins. Entry 5 is returned as MONEDA for every deviation row.
      ptSQL.setArgument(37, (String) vQueryArgument.get(5), 1);
      bArrayExpected = false;
      // Entry 6 must be 1 for the second and third branches to return rows; any other value leaves
      // only pre-charges.
      ptSQL.setArgument(38, (String) vQueryArgument.get(6), 1);
      bArrayExpected = false;
      // In this branch entry 7 only reaches "? IS NULL OR 1=0", so when a pre-charge code is
      // given, every invoice-linked deviation is dropped.
      ptSQL.setArgument(39, (String) vQueryArgument.get(7), 0);
      bArrayExpected = false;
      ptSQL.setArgument(40, (String) vQueryArgument.get(8), 0);
      bArrayExpected = false;
      ptSQL.setArgument(41, (String) vQueryArgument.get(9), 0);
      bArrayExpected = false;
      ptSQL.setArgument(42, (String) vQueryArgument.get(8), 0);
      bArrayExpected = false;
      ptSQL.setArgument(43, (String) vQueryArgument.get(9), 0);
      bArrayExpected = true;
      // In this branch the state list filters DESV.COD_ESTADO instead of the pre-charge state.
      if (((String[]) (String[]) vQueryArgument.get(10)).length == 0)

        // The exception is thrown.
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSQL.setArgumentArray(44, (String[]) (String[]) vQueryArgument.get(10), 0);
      bArrayExpected = true;
      if (((String[]) (String[]) vQueryArgument.get(11)).length == 0)

        // The exception is thrown.
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSQL.setArgumentArray(45, (String[]) (String[]) vQueryArgument.get(11), 0);
      bArrayExpected = true;
      if (((String[]) (String[]) vQueryArgument.get(11)).length == 0)

        // The exception is thrown.
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSQL.setArgumentArray(46, (String[]) (String[]) vQueryArgument.get(11), 0);
      bArrayExpected = true;
      if (((String[]) (String[]) vQueryArgument.get(12)).length == 0)

        // The exception is thrown.
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSQL.setArgumentArray(47, (String[]) (String[]) vQueryArgument.get(12), 0);
      bArrayExpected = true;
      if (((String[]) (String[]) vQueryArgument.get(13)).length == 0)

        // The exception is thrown.
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSQL.setArgumentArray(48, (String[]) (String[]) vQueryArgument.get(13), 0);
      bArrayExpected = true;
      if (((String[]) (String[]) vQueryArgument.get(13)).length == 0)

        // The exception is thrown.
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSQL.setArgumentArray(49, (String[]) (String[]) vQueryArgument.get(13), 0);
      bArrayExpected = false;
      ptSQL.setArgument(50, (String) vQueryArgument.get(14), 0);
      bArrayExpected = true;
      if (((String[]) (String[]) vQueryArgument.get(15)).length == 0)

        // The exception is thrown.
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSQL.setArgumentArray(51, (String[]) (String[]) vQueryArgument.get(15), 0);
      bArrayExpected = true;
      if (((String[]) (String[]) vQueryArgument.get(16)).length == 0)

        // The exception is thrown.
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSQL.setArgumentArray(52, (String[]) (String[]) vQueryArgument.get(16), 0);
      bArrayExpected = true;
      if (((String[]) (String[]) vQueryArgument.get(16)).length == 0)

        // The exception is thrown.
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSQL.setArgumentArray(53, (String[]) (String[]) vQueryArgument.get(16), 0);
      bArrayExpected = false;
      ptSQL.setArgument(54, (String) vQueryArgument.get(17), 0);
      bArrayExpected = false;
      ptSQL.setArgument(55, (String) vQueryArgument.get(17), 0);
      bArrayExpected = true;
      if (((String[]) (String[]) vQueryArgument.get(18)).length == 0)

        // The exception is thrown.
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSQL.setArgumentArray(56, (String[]) (String[]) vQueryArgument.get(18), 0);
      bArrayExpected = false;
      ptSQL.setArgument(57, (String) vQueryArgument.get(19), 1);
      bArrayExpected = true;
      if (((String[]) (String[]) vQueryArgument.get(20)).length == 0)

        // The exception is thrown.
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSQL.setArgumentArray(58, (String[]) (String[]) vQueryArgument.get(20), 0);
      bArrayExpected = true;
      if (((String[]) (String[]) vQueryArgument.get(20)).length == 0)

        // The exception is thrown.
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSQL.setArgumentArray(59, (String[]) (String[]) vQueryArgument.get(20), 0);
      bArrayExpected = true;
      if (((String[]) (String[]) vQueryArgument.get(21)).length == 0)

        // The exception is thrown.
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSQL.setArgumentArray(60, (String[]) (String[]) vQueryArgument.get(21), 0);
      bArrayExpected = true;
      if (((String[]) (String[]) vQueryArgument.get(21)).length == 0)

        // The exception is thrown.
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSQL.setArgumentArray(61, (String[]) (String[]) vQueryArgument.get(21), 0);
      bArrayExpected = false;
      ptSQL.setArgument(62, (String) vQueryArgument.get(22), 0);
      bArrayExpected = false;
      ptSQL.setArgument(63, (String) vQueryArgument.get(23), 1);
      bArrayExpected = false;
      // Third branch begins. The code and state filters apply to the pre-charge PRECAR, and the
      // other entries repeat the second branch's pattern.
      ptSQL.setArgument(64, (String) vQueryArgument.get(5), 1);
      bArrayExpected = false;
      ptSQL.setArgument(65, (String) vQueryArgument.get(6), 1);
      bArrayExpected = false;
      ptSQL.setArgument(66, (String) vQueryArgument.get(7), 0);
      bArrayExpected = false;
      ptSQL.setArgument(67, (String) vQueryArgument.get(7), 0);
      bArrayExpected = false;
      ptSQL.setArgument(68, (String) vQueryArgument.get(8), 0);
      bArrayExpected = false;
      ptSQL.setArgument(69, (String) vQueryArgument.get(9), 0);
      bArrayExpected = false;
      ptSQL.setArgument(70, (String) vQueryArgument.get(8), 0);
      bArrayExpected = false;
      ptSQL.setArgument(71, (String) vQueryArgument.get(9), 0);
      bArrayExpected = true;
      if (((String[]) (String[]) vQueryArgument.get(10)).length == 0)

        // The exception is thrown.
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSQL.setArgumentArray(72, (String[]) (String[]) vQueryArgument.get(10), 0);
      bArrayExpected = true;
      if (((String[]) (String[]) vQueryArgument.get(11)).length == 0)

        // The exception is thrown.
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSQL.setArgumentArray(73, (String[]) (String[]) vQueryArgument.get(11), 0);
      bArrayExpected = true;
      if (((String[]) (String[]) vQueryArgument.get(11)).length == 0)

        // The exception is thrown.
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSQL.setArgumentArray(74, (String[]) (String[]) vQueryArgument.get(11), 0);
      bArrayExpected = true;
      if (((String[]) (String[]) vQueryArgument.get(12)).length == 0)

        // The exception is thrown.
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSQL.setArgumentArray(75, (String[]) (String[]) vQueryArgument.get(12), 0);
      bArrayExpected = true;
      if (((String[]) (String[]) vQueryArgument.get(13)).length == 0)

        // The exception is thrown.
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSQL.setArgumentArray(76, (String[]) (String[]) vQueryArgument.get(13), 0);
      bArrayExpected = true;
      if (((String[]) (String[]) vQueryArgument.get(13)).length == 0)

        // The exception is thrown.
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSQL.setArgumentArray(77, (String[]) (String[]) vQueryArgument.get(13), 0);
      bArrayExpected = false;
      ptSQL.setArgument(78, (String) vQueryArgument.get(14), 0);
      bArrayExpected = true;
      if (((String[]) (String[]) vQueryArgument.get(15)).length == 0)

        // The exception is thrown.
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSQL.setArgumentArray(79, (String[]) (String[]) vQueryArgument.get(15), 0);
      bArrayExpected = true;
      if (((String[]) (String[]) vQueryArgument.get(16)).length == 0)

        // The exception is thrown.
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSQL.setArgumentArray(80, (String[]) (String[]) vQueryArgument.get(16), 0);
      bArrayExpected = true;
      if (((String[]) (String[]) vQueryArgument.get(16)).length == 0)

        // The exception is thrown.
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSQL.setArgumentArray(81, (String[]) (String[]) vQueryArgument.get(16), 0);
      bArrayExpected = false;
      ptSQL.setArgument(82, (String) vQueryArgument.get(17), 0);
      bArrayExpected = false;
      ptSQL.setArgument(83, (String) vQueryArgument.get(17), 0);
      bArrayExpected = true;
      if (((String[]) (String[]) vQueryArgument.get(18)).length == 0)

        // The exception is thrown.
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSQL.setArgumentArray(84, (String[]) (String[]) vQueryArgument.get(18), 0);
      bArrayExpected = false;
      ptSQL.setArgument(85, (String) vQueryArgument.get(19), 1);
      bArrayExpected = true;
      if (((String[]) (String[]) vQueryArgument.get(20)).length == 0)

        // The exception is thrown.
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSQL.setArgumentArray(86, (String[]) (String[]) vQueryArgument.get(20), 0);
      bArrayExpected = true;
      if (((String[]) (String[]) vQueryArgument.get(20)).length == 0)

        // The exception is thrown.
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSQL.setArgumentArray(87, (String[]) (String[]) vQueryArgument.get(20), 0);
      bArrayExpected = true;
      if (((String[]) (String[]) vQueryArgument.get(21)).length == 0)

        // The exception is thrown.
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSQL.setArgumentArray(88, (String[]) (String[]) vQueryArgument.get(21), 0);
      bArrayExpected = true;
      if (((String[]) (String[]) vQueryArgument.get(21)).length == 0)

        // The exception is thrown.
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSQL.setArgumentArray(89, (String[]) (String[]) vQueryArgument.get(21), 0);
      bArrayExpected = false;
      ptSQL.setArgument(90, (String) vQueryArgument.get(22), 0);
      bArrayExpected = false;
      ptSQL.setArgument(91, (String) vQueryArgument.get(23), 1);
      try {

        // A Perpared statement is requested.
        preparedStatement = conndbcencom.prepareStatement(ptSQL.getCompleteForm());
        // In JDBC, zero means no limit on the number of rows.
        preparedStatement.setMaxRows(0);

        // The statement is ready.
        return;

      } catch (NotEnoughArgumentsException neaex) {

        // This means a programming error.
        throw new SQLException(neaex.toString());

      }

    } catch (ClassCastException ex) {

      // The exception is thrown.
      throw new GcqsQuerySystemException(bArrayExpected ? 11 : 12, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");

    }

  }

  /**
   * Replaces the occurrences of a substring in another string for another name
   * @param aInput This parameter has the original string
   * @param aOldPattern This parameter has the substring
   * @param aNewPattern This parameter has the new name
   * @return The string replaced it's returned
   */
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {

    // An empty pattern must return early: indexOf("") matches at every position, and startIdx
    // would never advance.
    if (aOldPattern.equals(""))

      // The string is returned without change.
      return aInput;
    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    // Matches are replaced left to right without overlap; for example, "XXX" with pattern "XX" and
    // replacement "b" gives "bX".
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {

      // The result is built.
      result.append(aInput.substring(startIdx, idxOld));
      // StringBuffer appends a null replacement as the text "null".
      result.append(aNewPattern);

      // The start position is set to the right value.
      startIdx = idxOld + aOldPattern.length();

    }

    // The result is built.
    result.append(aInput.substring(startIdx));

    // The final string is returned.
    return result.toString();

  }

  /**
   * This private method is used for establish a connections for the different data sources.
   * @param void
   * @throw void
   * @return boolean value, it indicates if there were exceptions in the opening of the connections
   */
  private boolean openConnections() {

    // The variable is initialized and error string cleaned.
    boolean bOk = true;
    // Each call discards messages left by an earlier open or close.
    strError = new String();

    // The connections are initiliazed.
    if (!bSetConnection)

      // Exception is handled.
      try {

        // If the connection is not open yet.
        if (conndbcencom == null)

          // The connections are initiliazed.
          conndbcencom = refPool.getConnection("dbcencom", "CENCMB_BUS_BILLING_GENERAL_CONSULT_PRELOADS");

      // Exception is handled.
      } catch (Exception excp) {

        // The exception is held and the error flag it's set to true.
        strError += ("Msg=" + excp.getMessage() + "\r\n");
        // prepare turns this false into an SQLException carrying strError.
        bOk = false;

      }

    // The variable indicating success is returned.
    return bOk;

  }

  /**
   * This private method is used for closing a connections for the different data sources.
   * @param void
   * @throw void
   * @return boolean value, it indicates if there were exceptions in the closing of the connections
   */
  private boolean closeConnections() {

    // The variable is initialized and error string cleaned.
    boolean bOk = true;
    // Messages collected by closeStatements before this call are discarded here.
    strError = new String();

    // If no connections were previously set.
    if (!bSetConnection) {

      // Exception is handled.
      try {

        // The connections are freed.
        if (conndbcencom != null)
          refPool.freeConnection("dbcencom", "CENCMB_BUS_BILLING_GENERAL_CONSULT_PRELOADS", conndbcencom);

      // Exception is handled.
      } catch (Exception excp) {

        // The exception is attached to the error string
        strError += ("Msg=" + excp.getMessage() + "\r\n");
        // The pooled reference is cleared even when freeing fails, so the same connection is never
        // freed twice.
        bOk = false;

      }

      // The connections are restored to the null state.
      conndbcencom = null;

    }

    // The variable indicating success is returned.
    return bOk;

  }

  /**
   * Runs the statement built by prepare. vResultSet is replaced only after executeQuery succeeds.
   * An SQLException is rethrown with code -1, and any other exception with code -2.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {

    // Exceptions are handled.
    try {

      // This vector holds the total queries.
      Vector vResultSetAux = new Vector(1);

      // The resultsets are built.
      Vector vResultSetQuery = new Vector(2);

      // The name of the query is set.
      vResultSetQuery.add(0, "CENCMB_GET_BILLING_GENERAL_CONSULT_PRELOADS_QUERY");

      // The resultset is stored.
      vResultSetQuery.add(1, preparedStatement.executeQuery());

      // The result set query is put.
      vResultSetAux.add(0, vResultSetQuery);

      // The vector is stored in the global variable.
      vResultSet = vResultSetAux;

      // The status is returned, ok.
      return true;

    // Exceptions are handled.
    } catch (SQLException sqlex) {

      // The exception is thrown again, now as a GcqsQuerySystemException.
      throw new GcqsQuerySystemException(-1, sqlex.toString());

    } catch (Exception ex) {

      // The exception is thrown again, now as a GcqsQuerySystemException.
      throw new GcqsQuerySystemException(-2, ex.toString());

    }

  }

}
