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

public class CENCMB_BUS_GET_REQUEST_LIST_BY_SUPPLIER2 implements IExecutorMethod {


  /**
   * Error messages container.
   */
  private String strError = null;


  /**
   * Database pool.
   */
    private Pool refPool = null;


  /**
   * Database connection.
   */
    private Connection conndbcencom = null;


  /**
   * Name of the GCQS method whose queries must be executed
   */
  private String strMethodName = null;


  /**
   * Array of arrays of arguments.
   */
    private Vector vArguments = null;


  /**
   * List of result sets obtained from the executed queries.
   */
    private Vector vResultSet = null;


  /**
   * Flag indicating connection set (true) or refered to database pool (false).
   */
  private boolean bSetConnection = false;


  /**
   * Prepared statement for request list.
   */
  private PreparedStatement psRequestList = null;


  /**
   * Prepared statement for request quantity list.
   */
  private PreparedStatement psRequestQuantityList = null;


  /**
   *  Constructor.
   */
  public CENCMB_BUS_GET_REQUEST_LIST_BY_SUPPLIER2 () {
    // Only the pool reference is taken here. A connection is requested lazily in openConnections.
    this.refPool = Pool.getInstance ();
  }


  /**
   * Initialization with the method name and its arguments.
   * The session values are not used by this method.
   *
   * @param strMethod the name of the method that will be invoked
   * @param vArgumentValues array of arrays of values each one corresponding to one query
   * @param lUserId session user identifier
   * @param strUserName alphanumeric code for the user
   * @param lProfileId identifier of the user's profile
   * @param strLanguage language of the session
   * @param strCountry code of the country
   */
  public void init (String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    // The session values are ignored, and the statements are not prepared until execute is called.
    this.strMethodName = strMethod;
    this.vArguments = vArgumentValues;
  }


  /**
   * Initialization using a database connection.
   *
   * @param connValue database connection.
   */
  public void setConnection (Connection connValue) {
    // A null connection is ignored and leaves the current state as it is. Any pooled connection is
    // returned first. Once the flag is true, this object never fetches or frees a connection, so
    // the caller owns the supplied one.
    if (connValue != null) {
      this.closeConnections ();
      this.conndbcencom = connValue;
      this.bSetConnection = true;
    }
  }


  /**
   * Obtains the maximum number of records for each query in the method, that is, for each pair result set
   * (method return value) - PreparedStatement (method argument).
   * 
   * @return Vector with as many elements as PreparedStatements the method has.
   * Each element is an Integer representing the maximum number of records
   * for that query. Zero means every record.
   */
  public Vector getMaxNumberOfRecords () {

    // There is one entry per query, in the same order as the result blocks: index 0 for the
    // request list and index 1 for the quantities.
    Vector vMaxNumberOfRecords = new Vector (2);
    
    vMaxNumberOfRecords.add (0,new Integer (0));
    vMaxNumberOfRecords.add (1,new Integer (0));

    return vMaxNumberOfRecords;

  }


  /**
   * Obtains the result set corresponding to the query with the given name.
   *
   * @param strQueryName alphabetical name of the query.
   * @throws NameNotFoundException if there is no query with the queried name
   */
  public ResultSet getResultSet (String strQueryName) throws NameNotFoundException{

    // The results are looked up by position, which is valid only after a successful execute;
    // before that vResultSet is null. Index 1 of each block holds the ResultSet.
    if (strQueryName.equals ("CENCMB_GET_REQ_LIST_BY_SUPPLIER2_QUERY"))
        return (ResultSet)((Vector)vResultSet.get (0)).get (1);
    if (strQueryName.equals ("CENCMB_GET_REQ_LIST_BY_SUPPLIER_QUANTITY2_QUERY"))
        return (ResultSet)((Vector)vResultSet.get (1)).get (1);

    // Any name other than the two query names gives error code 13.
    throw new NameNotFoundException (13L, strQueryName);

  }


  /**
   * Executes the available queries.
   *
   * @return true if executed well
   * @throws GcqsQuerySystemException if an error occurred while executing the queries
   */
  public boolean execute () throws GcqsQuerySystemException {

    return this.execute (ResultSet.TYPE_FORWARD_ONLY);

  }


  /**
   * Executes the available queries.
   *
   * @param iBrowseMode requested ResultSet type; it is not used when preparing the statements.
   * @return true if executed well
   * @throws GcqsQuerySystemException if an error occurred while executing the queries
   */
  public boolean execute (int iBrowseMode) throws GcqsQuerySystemException {

    try {

      // This uses the method name and arguments given to init, which must have been called first.
      // iBrowseMode is not used when the statements are prepared.
      this.prepare (iBrowseMode);

      return this.executeQuerys ();

    } catch (GcqsQuerySystemException ex) {

      throw ex;

    } catch (SQLException ex) {

      // SQL failures from preparing are reported with code -1, and GCQS errors pass through
      // unchanged.
      throw new GcqsQuerySystemException (-1L, ex.toString ());

    }

  }


  /**
   * Executes the queries of the given method with the given arguments.
   * @param methodName  the name of the method, as it was called from the application.
   * @param arguments   the arguments that must be entered in the queries.
   * @return            boolean flag true if the method is executed properly, throw an exception otherwise.
   */
  public boolean execute (String methodName, java.util.Vector arguments) throws GcqsQuerySystemException {

    return execute (methodName,arguments,ResultSet.TYPE_FORWARD_ONLY);

  }


  /**
   * Closes the previous statements and executes the queries of the given method with the given arguments.
   * @param methodName  the name of the method, as it was called from the application.
   * @param arguments   the arguments that must be entered in the queries.
   * @param browseType  the type of ResultSet.
   * @return            boolean flag true if the method is executed properly, throw an exception otherwise.
   */
  public boolean execute (String methodName, java.util.Vector arguments, int browseType) throws GcqsQuerySystemException {

    try {

      // The previous statements, and with them their result sets, are closed before the new
      // arguments are prepared.
      this.closeStatements ();

      this.strMethodName = methodName;

      this.vArguments = arguments;

      this.prepare (browseType);

      return this.executeQuerys ();

    } catch (GcqsQuerySystemException ex) {

      throw ex;

    } catch (SQLException ex) {

      throw new GcqsQuerySystemException (-1L, ex.toString ());

    }

  }


  /**
   * Returns the results of the last execution:
   * - vResultSet.get (x) -> Vector with two objects as elements
   *    - vResultSet.get (x).get (0) -> query name (String)
   *    - vResultSet.get (x).get (1) -> result set of the query (ResultSet)
   *
   * @return  a Vector as has been described before or null, if no query has been executed
   */
  public Vector getResults () {

    return this.vResultSet;

  }


  /**
   * Close all prepared statements and result sets of the queries.
   *
   * @throws SQLException if an error occurred while closing one of the queries
   */
  public void closeStatements () throws SQLException {

    this.strError = new String ();

    boolean bError = false;

    // Each statement is closed in its own try, so a failure on the first still lets the second
    // close. Both fields are nulled either way. Closing a statement also closes its current
    // ResultSet, so results from getResults are unusable after this call.
    try {

      if (this.psRequestList != null)
        this.psRequestList.close ();

    } catch (SQLException sqlex) {

      this.strError = this.strError
                      + "Msg=" + sqlex.getMessage () + ", Error code=" + sqlex.getErrorCode ()
                      + ", State=" + sqlex.getSQLState () + "\r\n";
      bError = true;

    }

    this.psRequestList = null;

    try {

      if (this.psRequestQuantityList != null)
        this.psRequestQuantityList.close ();

    } catch (SQLException sqlex) {

      this.strError = this.strError
                      + "Msg=" + sqlex.getMessage () + ", Error code=" + sqlex.getErrorCode ()
                      + ", State=" + sqlex.getSQLState () + "\r\n";
      bError = true;

    }

    this.psRequestQuantityList = null;

    if (bError || !this.closeConnections ())
      throw new SQLException (this.strError);

  }


  /**
   * Fills an array with the arguments for the queries and creates the prepared statement for each one.
   * @param browseType ResultSet modality.
   * @throws SQLException if a statement could not be created
   */
  private void prepare (int browseType) throws SQLException, GcqsQuerySystemException {

    // The number of blocks is checked before a connection is opened, so a malformed call does not
    // take one from the pool.
    if (this.vArguments.size () != 2)
      throw new GcqsQuerySystemException (6L,
                                          "Arguments blocks and number queries do not match");
    if (!this.openConnections ())
      throw new SQLException (this.strError);

    //
    // Arguments block corresponding to the query CENCMB_GET_REQ_LIST_BY_SUPPLIER2_QUERY
    //
    Vector vRequestArguments = (Vector)this.vArguments.get (0);

    // The 15 arguments feed 25 template markers, because several are bound more than once.
    if (vRequestArguments.size () != 15)
      throw new GcqsQuerySystemException (1L,"Invalid number of arguments");

    // This variable indicates if the expected type for the argument is an array (true)
    // or a primitive value (false).
    boolean bArrayExpected = false;

    try {
      
    // FEC_RECALCULO falls back to 1900-01-01 when the request has no row for its current version
    // or that row has no recalculation date, so the column is never null. NUM_ENTREGAS counts
    // every delivery of the request, whatever its state.
    PatternTemplateSQL templateRequestList =
        new PatternTemplateSQL ("SELECT   (SELECT COUNT (E.N_ENTREGAS) FROM CENCMB_ENTREGAS E   WHERE CENCMB_PETICIONES_COMB.N_PETICIONES_COMB = E.N_PETICIONES_COMB) NUM_ENTREGAS,   CENCMB_PETICIONES_COMB.N_PETICIONES_COMB AS N_PETICIONES_COMB ,   CENCMB_PETICIONES_COMB.COD_PETICION AS COD_PETICION ,   CENCMB_PETICIONES_COMB.N_PETIC_CONTRATO AS N_PETIC_CONTRATO ,   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AS N_UNIDAD_SUMIN ,   CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN AS COD_UD_SUMIN ,   CENCMB_CONCEPTOS_MARCO.N_SUMIN AS N_SUMIN ,   CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE AS COD_SUBTIPO_COMBUSTIBLE ,   CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE AS N_COMBUSTIBLE ,   CENCMB_PETICIONES_COMB.FEC_INICIO AS FEC_INICIO ,   CENCMB_PETICIONES_COMB.FEC_FIN AS FEC_FIN ,   CENCMB_PETICIONES_COMB.COD_ESTADO AS COD_ESTADO ,   CENCMB_PETICIONES_COMB.FEC_CAMBIO_ESTADO AS FEC_CAMBIO_ESTADO ,   CENCMB_PETICIONES_COMB.FEC_LIMITE_ENVIO AS FEC_LIMITE_ENVIO ,   CENCMB_PETICIONES_COMB.CANTIDAD_TOTAL AS CANTIDAD_TOTAL ,   CENCMB_PETICIONES_COMB.COD_UNIDAD AS COD_UNIDAD ,   CENCMB_PETICIONES_COMB.COD_TERM_EN ,   CENCMB_PETICIONES_COMB.FEC_ALTA AS FEC_ALTA ,   CENCMB_PETICIONES_COMB.OPTIMIST_LOCK AS OPTIMIST_LOCK ,   CENCMB_PETICIONES_COMB.COD_PETICION_ORIGEN AS COD_PETICION_ORIGEN ,   CENCMB_CONTRATOS.COD_CONTRATO AS COD_CONTRATO ,   CENCMB_CONTRATOS.N_CONTRATOS AS N_CONTRATOS ,   CENCMB_CONTRATOS.COD_TIPO_CONTRATO AS COD_TIPO_CONTRATO ,   CENCMB_CONT_SOLICITUDES.NUM_PER_INCLUIDOS AS NUM_PER_INCLUIDOS ,   CENCMB_CONT_SOLICITUDES.COD_TIPO_PER_INC AS COD_TIPO_PER_INC ,   CENCMB_CONT_SOLICITUDES.COD_PERIODICIDAD_ENVIO AS COD_PERIODICIDAD_ENVIO,   CENCMB_PETICIONES_COMB.COD_VERSION ,   CENCMB_PETICIONES_COMB.COD_REGUL,   CENCMB_MARCOS_ENTREGA.COD_MEDIO_ENT AS MEDIO_ENTREGA,   decode((select count(*) from cencmb_petic_comb_version   \t where cencmb_petic_comb_version.n_peticiones_comb = cencmb_peticiones_comb.n_peticiones_comb   \t and cencmb_petic_comb_version.version = cencmb_peticiones_comb.cod_version)   \t , 0   \t , to_date('1900-01-01', 'YYYY-MM-DD')   \t , NVL((select cencmb_petic_comb_version.fec_recalculo   \t\tfrom cencmb_petic_comb_version   \t\twhere cencmb_petic_comb_version.n_petic_comb_version = (select max(n_petic_comb_version) from cencmb_petic_comb_version   \t\t\t \t\t\t where cencmb_petic_comb_version.n_peticiones_comb = cencmb_peticiones_comb.n_peticiones_comb   \t\t \t \t\t\t\t and cencmb_petic_comb_version.version = cencmb_peticiones_comb.cod_version)), to_date('1900-01-01', 'YYYY-MM-DD')))   as fec_recalculo,   cencmb_peticiones_comb.num_ajustes   FROM CENCMB_PETICIONES_COMB , CENCMB_UNIDAD_SUMIN , CENCMB_MARCOS_ENTREGA ,   CENCMB_CONCEPTOS_MARCO , CENCMB_CONTRATOS , CENCMB_CONTRATOS_COMB , CENCMB_CONT_SOLICITUDES   WHERE   CENCMB_PETICIONES_COMB.TIPO_SOLICITUD = ?   AND CENCMB_PETICIONES_COMB.N_UNIDAD_SUMIN =CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN   AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN   AND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA   AND CENCMB_PETICIONES_COMB.N_CONTRATO = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB   AND CENCMB_CONTRATOS_COMB.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS   AND CENCMB_CONCEPTOS_MARCO.N_CONTRATOS IS NOT NULL   AND ( ? IS NULL OR    CENCMB_PETICIONES_COMB.COD_PETICION = ? )   AND ( ? IS NULL OR    CENCMB_PETICIONES_COMB.COD_ESTADO = ? )   AND ( ( ? IS NULL AND ? IS NULL ) OR    CENCMB_PETICIONES_COMB.FEC_INICIO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) )   AND ( ? IS NULL OR   \tCENCMB_CONCEPTOS_MARCO.N_SUMIN = ? )   AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN IN (    SELECT    CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN    FROM    CENCMB_UNIDAD_SUMIN ,    CENCMB_MARCOS_ENTREGA    WHERE    ( ? IS NULL OR CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE = ? )    AND ( ? = '1' OR CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE IN (? ) )    AND ( ? IS NULL OR CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE = ? )    AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN    AND CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO = 'EC'    AND CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS IN ( ? )    )   AND ( ? IS NULL OR    CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS = ? )   AND CENCMB_PETICIONES_COMB.N_PETIC_CONTRATO = CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES   AND ( ? IS NULL OR    CENCMB_CONT_SOLICITUDES.COD_PERIODICIDAD_ENVIO = ? )   AND CENCMB_CONTRATOS_COMB.N_CONTRATOS = ?   AND (CENCMB_MARCOS_ENTREGA.COD_MEDIO_ENT = ? OR ? IS NULL)");

      Vector vRequestBinds = new Vector ();

      bArrayExpected = false;
      // Arguments used in a "? IS NULL OR column = ?" filter are bound twice, once for each
      // marker. The mapping is 0 once, 1, 2, 5, 6, 9, 11, 12 and 14 twice each, 3 and 4 as
      // 3,4,3,4, 7 once, 13 once, and 8 and 10 as arrays. A null value makes the IS NULL test true
      // when it is bound as NULL, so that filter is skipped.
      templateRequestList.setArgument (0,this.bindValue (vRequestBinds,(String)vRequestArguments.get (0)),1);
      bArrayExpected = false;
      templateRequestList.setArgument (1,this.bindValue (vRequestBinds,(String)vRequestArguments.get (1)),1);
      bArrayExpected = false;
      templateRequestList.setArgument (2,this.bindValue (vRequestBinds,(String)vRequestArguments.get (1)),1);
      bArrayExpected = false;
      templateRequestList.setArgument (3,this.bindValue (vRequestBinds,(String)vRequestArguments.get (2)),1);
      bArrayExpected = false;
      templateRequestList.setArgument (4,this.bindValue (vRequestBinds,(String)vRequestArguments.get (2)),1);
      bArrayExpected = false;
      // Arguments 3 and 4 are bound as null, null, start, end. Both must be null to skip the date
      // filter, and both must be 'YYYY-MM-DD' strings to apply it. If only one is null, BETWEEN
      // compares against NULL and no row passes.
      templateRequestList.setArgument (5,this.bindValue (vRequestBinds,(String)vRequestArguments.get (3)),1);
      bArrayExpected = false;
      templateRequestList.setArgument (6,this.bindValue (vRequestBinds,(String)vRequestArguments.get (4)),1);
      bArrayExpected = false;
      templateRequestList.setArgument (7,this.bindValue (vRequestBinds,(String)vRequestArguments.get (3)),1);
      bArrayExpected = false;
      templateRequestList.setArgument (8,this.bindValue (vRequestBinds,(String)vRequestArguments.get (4)),1);
      bArrayExpected = false;
      templateRequestList.setArgument (9,this.bindValue (vRequestBinds,(String)vRequestArguments.get (5)),1);
      bArrayExpected = false;
      templateRequestList.setArgument (10,this.bindValue (vRequestBinds,(String)vRequestArguments.get (5)),1);
      bArrayExpected = false;
      templateRequestList.setArgument (11,this.bindValue (vRequestBinds,(String)vRequestArguments.get (6)),1);
      bArrayExpected = false;
      templateRequestList.setArgument (12,this.bindValue (vRequestBinds,(String)vRequestArguments.get (6)),1);
      bArrayExpected = false;
      // Argument 7 feeds "? = '1'". When it is '1', the subtype IN list is ignored, but argument 8
      // must still be a non-empty array.
      templateRequestList.setArgument (13,this.bindValue (vRequestBinds,(String)vRequestArguments.get (7)),1);
      bArrayExpected = true;
      // An empty array would leave no markers inside "IN ( )" and produce invalid SQL, so it is
      // rejected with code 19 before anything is bound. The cast here runs with the flag already
      // true, so a non-array value reports code 11.
      if (((String[])vRequestArguments.get (8)).length == 0)
        throw new GcqsQuerySystemException (19L,
                                            "Empty arrays not allowed");
      templateRequestList.setArgumentArray (14,this.bindValues (vRequestBinds,(String[])vRequestArguments.get (8)),1);
      bArrayExpected = false;
      templateRequestList.setArgument (15,this.bindValue (vRequestBinds,(String)vRequestArguments.get (9)),1);
      bArrayExpected = false;
      templateRequestList.setArgument (16,this.bindValue (vRequestBinds,(String)vRequestArguments.get (9)),1);
      bArrayExpected = true;
      if (((String[])vRequestArguments.get (10)).length == 0)
        throw new GcqsQuerySystemException (19L,
                                            "Empty arrays not allowed");
      templateRequestList.setArgumentArray (17,this.bindValues (vRequestBinds,(String[])vRequestArguments.get (10)),1);
      bArrayExpected = false;
      templateRequestList.setArgument (18,this.bindValue (vRequestBinds,(String)vRequestArguments.get (11)),1);
      bArrayExpected = false;
      templateRequestList.setArgument (19,this.bindValue (vRequestBinds,(String)vRequestArguments.get (11)),1);
      bArrayExpected = false;
      templateRequestList.setArgument (20,this.bindValue (vRequestBinds,(String)vRequestArguments.get (12)),1);
      bArrayExpected = false;
      templateRequestList.setArgument (21,this.bindValue (vRequestBinds,(String)vRequestArguments.get (12)),1);
      bArrayExpected = false;
      // Argument 14 is bound to "COD_MEDIO_ENT = ? OR ? IS NULL". The markers are in the reverse
      // order of the other optional filters, but both carry the same value, so the result is the
      // same.
      templateRequestList.setArgument (22,this.bindValue (vRequestBinds,(String)vRequestArguments.get (13)),1);
      bArrayExpected = false;
      templateRequestList.setArgument (23,this.bindValue (vRequestBinds,(String)vRequestArguments.get (14)),1);
      bArrayExpected = false;
      templateRequestList.setArgument (24,this.bindValue (vRequestBinds,(String)vRequestArguments.get (14)),1);

      try {

        this.psRequestList =
            this.conndbcencom.prepareStatement (templateRequestList.getCompleteForm ());
        // Zero means no row limit, which matches the zeros reported by getMaxNumberOfRecords.
        this.psRequestList.setMaxRows (0);
        // Parameter i+1 receives bind i, and the bind list is filled in call order, so the
        // setArgument calls above must stay in the order their markers appear in the SQL text.
        // Each array widens the list: with 3 subtypes in argument 8 and 2 warehouses in argument
        // 10 there are 23 + 3 + 2 = 28 parameters, and every later marker shifts accordingly.
        for (int i = 0; i < vRequestBinds.size (); i++)
          this.psRequestList.setString (i + 1, (String)vRequestBinds.get (i));
      } catch (NotEnoughArgumentsException neaex) {

        throw new SQLException (neaex.toString ());

      }

    } catch (ClassCastException ex) {

      // The flag was set just before the cast that failed. Code 11 means a String[] was expected
      // and code 12 means a String was expected.
      throw new GcqsQuerySystemException (bArrayExpected ? 11L : 12L,
                                          (bArrayExpected ? "An array value" : "A primitive value") + " was expected");

    }

    //
    // Arguments block corresponding to the query CENCMB_GET_REQ_LIST_BY_SUPPLIER_QUANTITY2_QUERY
    //
    Vector vQuantityArguments = (Vector)this.vArguments.get (1);

    // The quantity block must have the same 15-element layout as the request block, because both
    // templates have the same markers in the same order.
    if (vQuantityArguments.size () != 15)
      throw new GcqsQuerySystemException (1L,"Invalid number of arguments");

    // This variable indicates if the expected type for the argument is an array (true)
    // or a primitive value (false).
    boolean bArrayExpectedQuantity = false;

    try {
      
    // This query has the same filters as the request list, joined to deliveries in states other
    // than VIR, REC and PEN with no FEC_REGUL. It is an inner join grouped by request, so requests
    // with no qualifying delivery are missing here and callers must match rows on
    // N_PETICIONES_COMB.
    PatternTemplateSQL templateQuantityList =
        new PatternTemplateSQL ("SELECT   \tCENCMB_PETICIONES_COMB.N_PETICIONES_COMB AS N_PETICIONES_COMB ,   \tSUM ( CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) AS CANTIDAD_ENTREGADA   FROM   \tCENCMB_PETICIONES_COMB ,   \tCENCMB_UNIDAD_SUMIN ,   \tCENCMB_MARCOS_ENTREGA ,   \tCENCMB_CONCEPTOS_MARCO ,   \tCENCMB_CONTRATOS ,   \tCENCMB_CONTRATOS_COMB ,   \tCENCMB_CONT_SOLICITUDES ,   \tCENCMB_ENTREGAS   WHERE   \tCENCMB_PETICIONES_COMB.TIPO_SOLICITUD = ?   \tAND CENCMB_PETICIONES_COMB.N_UNIDAD_SUMIN =CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN   \tAND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN   \tAND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA   \tAND CENCMB_PETICIONES_COMB.N_CONTRATO = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB   \tAND CENCMB_CONTRATOS_COMB.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS   \tAND CENCMB_CONCEPTOS_MARCO.N_CONTRATOS IS NOT NULL   \tAND ( ? IS NULL   \t\tOR CENCMB_PETICIONES_COMB.COD_PETICION = ? )   \tAND ( ? IS NULL   \t\tOR CENCMB_PETICIONES_COMB.COD_ESTADO = ? )   \tAND ( ( ? IS NULL AND ? IS NULL ) OR   \t \tCENCMB_PETICIONES_COMB.FEC_INICIO BETWEEN   \t \tTO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) )   \tAND ( ? IS NULL OR   \t\tCENCMB_CONCEPTOS_MARCO.N_SUMIN = ? )   \tAND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN IN (   \t\t SELECT   \t\t \tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN   \t\t FROM   \t\t\t CENCMB_UNIDAD_SUMIN ,   \t\t\t CENCMB_MARCOS_ENTREGA   \t\t WHERE   \t\t ( ? IS NULL OR   \t\t CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE = ? )    AND ( ? = '1' OR CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE IN (? ) )   \t\t AND ( ? IS NULL OR   \t\t \t CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE = ? )   \t\t AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN   \t\t AND CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO = 'EC'   \t\t AND CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS IN ( ? )   \t\t )   \tAND ( ? IS NULL OR   \t\tCENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS = ? )   \tAND CENCMB_PETICIONES_COMB.N_PETIC_CONTRATO = CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES   \tAND ( ? IS NULL OR   \t\tCENCMB_CONT_SOLICITUDES.COD_PERIODICIDAD_ENVIO = ? )   \tAND CENCMB_ENTREGAS.N_UNIDAD_SUMIN = CENCMB_PETICIONES_COMB.N_UNIDAD_SUMIN   \tAND CENCMB_ENTREGAS.N_PETICIONES_COMB = CENCMB_PETICIONES_COMB.N_PETICIONES_COMB   \tAND CENCMB_ENTREGAS.COD_ESTADO NOT IN ( 'VIR' , 'REC' , 'PEN' )   \tAND CENCMB_ENTREGAS.FEC_REGUL IS NULL   \tAND CENCMB_CONTRATOS_COMB.N_CONTRATOS = ?   \tAND (CENCMB_MARCOS_ENTREGA.COD_MEDIO_ENT = ? OR ? IS NULL) \t   GROUP BY   \t CENCMB_PETICIONES_COMB.N_PETICIONES_COMB");

      Vector vQuantityBinds = new Vector ();

      bArrayExpectedQuantity = false;
      templateQuantityList.setArgument (0,this.bindValue (vQuantityBinds,(String)vQuantityArguments.get (0)),1);
      bArrayExpectedQuantity = false;
      templateQuantityList.setArgument (1,this.bindValue (vQuantityBinds,(String)vQuantityArguments.get (1)),1);
      bArrayExpectedQuantity = false;
      templateQuantityList.setArgument (2,this.bindValue (vQuantityBinds,(String)vQuantityArguments.get (1)),1);
      bArrayExpectedQuantity = false;
      templateQuantityList.setArgument (3,this.bindValue (vQuantityBinds,(String)vQuantityArguments.get (2)),1);
      bArrayExpectedQuantity = false;
      templateQuantityList.setArgument (4,this.bindValue (vQuantityBinds,(String)vQuantityArguments.get (2)),1);
      bArrayExpectedQuantity = false;
      templateQuantityList.setArgument (5,this.bindValue (vQuantityBinds,(String)vQuantityArguments.get (3)),1);
      bArrayExpectedQuantity = false;
      templateQuantityList.setArgument (6,this.bindValue (vQuantityBinds,(String)vQuantityArguments.get (4)),1);
      bArrayExpectedQuantity = false;
      templateQuantityList.setArgument (7,this.bindValue (vQuantityBinds,(String)vQuantityArguments.get (3)),1);
      bArrayExpectedQuantity = false;
      templateQuantityList.setArgument (8,this.bindValue (vQuantityBinds,(String)vQuantityArguments.get (4)),1);
      bArrayExpectedQuantity = false;
      templateQuantityList.setArgument (9,this.bindValue (vQuantityBinds,(String)vQuantityArguments.get (5)),1);
      bArrayExpectedQuantity = false;
      templateQuantityList.setArgument (10,this.bindValue (vQuantityBinds,(String)vQuantityArguments.get (5)),1);
      bArrayExpectedQuantity = false;
      templateQuantityList.setArgument (11,this.bindValue (vQuantityBinds,(String)vQuantityArguments.get (6)),1);
      bArrayExpectedQuantity = false;
      templateQuantityList.setArgument (12,this.bindValue (vQuantityBinds,(String)vQuantityArguments.get (6)),1);
      bArrayExpectedQuantity = false;
      templateQuantityList.setArgument (13,this.bindValue (vQuantityBinds,(String)vQuantityArguments.get (7)),1);
      bArrayExpectedQuantity = true;
      if (((String[])vQuantityArguments.get (8)).length == 0)
        throw new GcqsQuerySystemException (19L,
                                            "Empty arrays not allowed");
      templateQuantityList.setArgumentArray (14,this.bindValues (vQuantityBinds,(String[])vQuantityArguments.get (8)),1);
      bArrayExpectedQuantity = false;
      templateQuantityList.setArgument (15,this.bindValue (vQuantityBinds,(String)vQuantityArguments.get (9)),1);
      bArrayExpectedQuantity = false;
      templateQuantityList.setArgument (16,this.bindValue (vQuantityBinds,(String)vQuantityArguments.get (9)),1);
      bArrayExpectedQuantity = true;
      if (((String[])vQuantityArguments.get (10)).length == 0)
        throw new GcqsQuerySystemException (19L,
                                            "Empty arrays not allowed");
      templateQuantityList.setArgumentArray (17,this.bindValues (vQuantityBinds,(String[])vQuantityArguments.get (10)),1);
      bArrayExpectedQuantity = false;
      templateQuantityList.setArgument (18,this.bindValue (vQuantityBinds,(String)vQuantityArguments.get (11)),1);
      bArrayExpectedQuantity = false;
      templateQuantityList.setArgument (19,this.bindValue (vQuantityBinds,(String)vQuantityArguments.get (11)),1);
      bArrayExpectedQuantity = false;
      templateQuantityList.setArgument (20,this.bindValue (vQuantityBinds,(String)vQuantityArguments.get (12)),1);
      bArrayExpectedQuantity = false;
      templateQuantityList.setArgument (21,this.bindValue (vQuantityBinds,(String)vQuantityArguments.get (12)),1);
      bArrayExpectedQuantity = false;
      templateQuantityList.setArgument (22,this.bindValue (vQuantityBinds,(String)vQuantityArguments.get (13)),1);
      bArrayExpectedQuantity = false;
      templateQuantityList.setArgument (23,this.bindValue (vQuantityBinds,(String)vQuantityArguments.get (14)),1);
      bArrayExpectedQuantity = false;
      templateQuantityList.setArgument (24,this.bindValue (vQuantityBinds,(String)vQuantityArguments.get (14)),1);

      try {

        this.psRequestQuantityList =
            this.conndbcencom.prepareStatement (templateQuantityList.getCompleteForm ());
        this.psRequestQuantityList.setMaxRows (0);
        for (int i = 0; i < vQuantityBinds.size (); i++)
          this.psRequestQuantityList.setString (i + 1, (String)vQuantityBinds.get (i));
      } catch (NotEnoughArgumentsException neaex) {

        throw new SQLException (neaex.toString ());

      }

    } catch (ClassCastException ex) {

      throw new GcqsQuerySystemException (bArrayExpectedQuantity ? 11L : 12L,
                                          (bArrayExpectedQuantity ? "An array value" : "A primitive value") + " was expected");

    }

  }
  
  
  /**
   * Registers a value to be bound to the statement and returns its placeholder.
   */
  private String bindValue (Vector vBinds, String strValue) {
    // Only the marker enters the SQL text. The value goes to the bind list and reaches the
    // statement through setString.
    vBinds.add (strValue);
    return "?";
  }


  /**
   * Registers the values of an array to be bound to the statement and returns their placeholders.
   */
  private String[] bindValues (Vector vBinds, String[] astrValues) {
    // One marker is produced per element, so {"A","B"} becomes "?", "?" and adds two binds in
    // array order.
    String[] astrMarkers = new String[astrValues.length];
    for (int i = 0; i < astrValues.length; i++) {
      vBinds.add (astrValues[i]);
      astrMarkers[i] = "?";
    }
    return astrMarkers;
  }


  /**
   * Open database connections to dbCencom database.
   * @return true if the connection is available, false otherwise (the error is kept in strError)
   */
  private boolean openConnections () {

    boolean bOk = true;

    this.strError = new String ();

    if (!this.bSetConnection) {

      try {

        // An existing connection is reused; the pool is asked only when none is held.
        if (this.conndbcencom == null)
          this.conndbcencom = this.refPool.getConnection ("dbcencom", "CENCMB_BUS_GET_REQUEST_LIST_BY_SUPPLIER2");

      } catch (Exception excp) {

        this.strError = this.strError + "Msg=" + excp.getMessage () + "\r\n";
        bOk = false;

      }

    }

    return bOk;

  }


  /**
   * Close database connection to dbCencom database.
   */
  private boolean closeConnections () {

    boolean bOk = true;

    // strError is reset here, so any earlier text in it is replaced by this call's errors.
    this.strError = new String ();

    if (!this.bSetConnection) {

      try {
        
        if (this.conndbcencom != null)
          this.refPool.freeConnection ("dbcencom", "CENCMB_BUS_GET_REQUEST_LIST_BY_SUPPLIER2", this.conndbcencom);

      } catch (Exception excp) {

        this.strError = this.strError + "Msg=" + excp.getMessage () + "\r\n";
        bOk = false;

      }

      // The reference is dropped even if freeConnection failed, so the next open asks the pool for
      // a new connection.
      this.conndbcencom = null;

    }

    return bOk;

  }

  
  /**
   * Executes all queries and stores the results internally. These results can be obtained by
   * getResults or getResultSet. The result of one query is the prepared statement execution and it has a
   * correspondence with the arguments block contained in vArguments. This correspondence is:
   * result x -&gt; block arguments vArguments.get (x)
   * @throws GcqsQuerySystemException if an error occurred in the query execution
   */
  private boolean executeQuerys () throws GcqsQuerySystemException {
    
    try {

      //
      // Prepare the internal structures where the results will be saved.
      //
      Vector vResultSetAux = new Vector (2);

      //
      // Executes CENCMB_GET_REQ_LIST_BY_SUPPLIER2_QUERY
      //
      Vector vRequestResult = new Vector (2);

      vRequestResult.add (0,"CENCMB_GET_REQ_LIST_BY_SUPPLIER2_QUERY");
      vRequestResult.add (1,this.psRequestList.executeQuery ());

      vResultSetAux.add (0,vRequestResult);

      //
      // Executes CENCMB_GET_REQ_LIST_BY_SUPPLIER_QUANTITY2_QUERY
      //
      Vector vQuantityResult = new Vector (2);

      vQuantityResult.add (0,"CENCMB_GET_REQ_LIST_BY_SUPPLIER_QUANTITY2_QUERY");
      vQuantityResult.add (1,this.psRequestQuantityList.executeQuery ());

      vResultSetAux.add (1,vQuantityResult);

      this.vResultSet = vResultSetAux;

      return true;

    } catch (SQLException sqlex) {

      // Driver errors map to code -1. Anything else, such as statements that were never prepared,
      // maps to code -2.
      throw new GcqsQuerySystemException (-1L, sqlex.toString ());

    } catch (Exception ex) {

      throw new GcqsQuerySystemException (-2L, ex.toString ());

    }

  }


}
