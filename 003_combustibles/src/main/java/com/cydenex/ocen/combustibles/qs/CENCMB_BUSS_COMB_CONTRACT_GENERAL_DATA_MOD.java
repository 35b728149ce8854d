/*
 * Loads one fuel contract's data through three read-only SQL queries that run on a single
 * connection. The first returns the contract's general row with derived price, delivery,
 * observation and warehouse indicators. The second returns the fuels included in the contract,
 * filtered by company hierarchy and language, and the third returns its warehouses with request
 * counts. A caller stores the argument blocks with init, then calls execute, which prepares all
 * three statements in prepare and binds and runs them in executeQuerys; results are read by query
 * name through getResultSet or all together through getResults. The connection is borrowed from
 * the shared pool unless setConnection supplies one, and closeStatements closes the statements
 * and, for a pooled connection, returns it.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.domain.gcqs.NameNotFoundException;

import java.sql.Connection;
import java.util.Vector;

public class CENCMB_BUSS_COMB_CONTRACT_GENERAL_DATA_MOD implements isf.domain.gcqs.IExecutorMethod
{

 /**
  * Scratch text for error messages; openConnections, closeConnections and closeStatements each
  * reset it to empty before collecting messages, so it holds only those of the most recent call
  * that reset it.
  */
 private String strError = null;
 private String strMethodName = null;
 /**
  * Holds three argument blocks, one Vector per query in query order; prepare rejects any other
  * count and executeQuerys checks each block's size as 1, 3 and 2.
  */
 private Vector vArguments = null;
 /**
  * After a successful execute, holds three two-element Vectors in query order, each with the query
  * name at index 0 and its ResultSet at index 1; null until then.
  */
 private Vector vResultSet = null;
 /**
  * Set by setConnection; once true, the pool is never asked for a connection nor given this one
  * back for the life of the object.
  */
 private boolean bSetConnection = false;
 private String strLanguageUser = null;

private java.sql.PreparedStatement ps0 = null;
private java.sql.PreparedStatement ps1 = null;
private java.sql.PreparedStatement ps2 = null;

 private isf.db.Pool refPool = isf.db.Pool.getInstance();
 /**
  * The one connection all three statements are prepared on, either borrowed from the pool under
  * the name dbcencom or supplied by setConnection.
  */
 private Connection conndbcencom  = null;


  public CENCMB_BUSS_COMB_CONTRACT_GENERAL_DATA_MOD()
  {
  }

  /**Stores the request name, the query arguments and the user language
   * @param strMethod Gcqs request name
   * @param vArgumentValues Vector containing the parameters to the query
   * @param lUserId user identification key
   * @param strUserName logic name user
   * @param lProfileId user profile identification key
   * @param strLanguage  Value of Language
   * @param strCountry  Value of Country
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName,long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod;
    // The language is stored upper-cased for replaceLanguage; strLanguage must not be null because
    // toUpperCase is called on it. The user, profile and country arguments are not kept.
    strLanguageUser= strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

 /**Release the pooled connection and use the given one instead
  * @param conn Connection Object ready to use
  */
 public void setConnection(Connection conn)
 {
  if (conn != null) {
   // While no external connection is set, this returns any connection already borrowed from the
   // pool before replacing it; its success flag is ignored here.
   closeConnections();

   conndbcencom = conn;
   // From now on openConnections and closeConnections leave the connection alone, so nothing in
   // this class closes it.
   bSetConnection = true;
  }
 }

  /**
  * Returns Max Number Of Records of each Query
  */
 public Vector getMaxNumberOfRecords()
 {
     // One entry per query in query order; each 0 matches the setMaxRows(0) used in prepare, which
     // JDBC treats as no row limit.
     Vector vMaxNumberOfRecords = new Vector(3);

     vMaxNumberOfRecords.add(0,new Integer(0));
     vMaxNumberOfRecords.add(1,new Integer(0));
     vMaxNumberOfRecords.add(2,new Integer(0));

     return vMaxNumberOfRecords;
 }

  /**Return the ResultSet obtained for QueryName
   * @param strQueryName Name of query to which you want to obtain your result set.
   * @return A ResultSet with records returned.
   * @throws NameNotFoundException
   */
  public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    // Maps each query name to the position executeQuerys stored it at; calling this before a
    // successful execute fails because vResultSet is still null. Any other name raises
    // NameNotFoundException with code 13.
    if (strQueryName.equals("CENCMB_GET_COMB_CONTRACT_GENERAL_DATA_QUERY"))
   {
     return (java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1);
   }
  else if (strQueryName.equals("CENCMB_GET_COMB_CONTRACT_INCLUDED_FUEL_QUERY"))
   {
     return (java.sql.ResultSet)((Vector)vResultSet.get(1)).get(1);
   }
  else if (strQueryName.equals("CENCMB_GET_COMB_CONTRACT_STORAGE_LIST_QUERY_PETIC"))
   {
     return (java.sql.ResultSet)((Vector)vResultSet.get(2)).get(1);
   }
   else
    throw new NameNotFoundException(13,strQueryName);
  }

  /**
  * Perform al queries of execution queue
  * @return true if executed correctly
  * @throws GcqsQuerySystemException  An exception with all information
  * */
  public  boolean execute() throws isf.util.GcqsQuerySystemException
  {
    // Defaults to a forward-only cursor, so each ResultSet can be read once from first to last
    // row.
    return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
  * Perform all queries of execution queue 
  * @return true if executed correctly
  * @throws GcqsQuerySystemException   An exception with all information
  * */
  public  boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException
  {
   try
   {
    // Uses the method name and arguments stored by init; SQL errors from preparing are wrapped as
    // GcqsQuerySystemException with code -1, while that exception type passes through unchanged.
    prepare(nBrowseMode);
    return executeQuerys();
   }
   catch (isf.util.GcqsQuerySystemException ex)
   {
    throw ex;
   }
   catch (java.sql.SQLException ex)
   {
    throw new isf.util.GcqsQuerySystemException(-1,ex.toString());
   }
  }

 /** Execute query queue with already prepared parameters
  * @param strMethod Gcqs method name
  * @param vArgumentsParam Vector containing all argument to queries
  * @return true if executed correctly
  * @throws GcqsQuerySystemException An exception with all information
  * */
  public  boolean execute(String strMethod, Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException
  {
   return execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);
  }

  /** Close previous PreparedStatement then execute query queue with already prepared parameters
  * @param strMethod Gcqs method name
  * @param vArgumentsParam Vector containing all argument to queries
  * @param nBrowseMode  Type of ResultSet. ( TYPE_FORWARD_ONLY / TYPE_SCROLL_INSENSITIVE / TYPE_SCROLL_SENSITIVE ),
  * @return true if executed correctly
  * @throws GcqsQuerySystemException An exception with all information
  * */
  public  boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException
  {
   try
   {
    // Closing first releases the statements of an earlier run and, for a pooled connection,
    // returns it so prepare borrows a fresh one; if closing fails, the new arguments are never
    // stored and the SQLException becomes code -1.
    closeStatements();
    strMethodName = strMethod;
    vArguments = vArgumentsParam;
    prepare(nBrowseMode);
    return executeQuerys();
   }
   catch (isf.util.GcqsQuerySystemException ex)
   {
    throw ex;
   }
   catch (java.sql.SQLException ex)
   {
    throw new isf.util.GcqsQuerySystemException(-1,ex.toString());
   }
 }

  /**Return a Vector with executed queries resultSets
  * @return a Vector with executed queries resultSets
  */
   public Vector getResults()
 {
     return vResultSet;
 }

  /**Close all PreparedStatement
   * @throws SQLException
   */
   public void closeStatements() throws java.sql.SQLException
 {
   strError= new String();
   boolean bError = false;
   // Each statement is closed in its own try so one failure does not stop the others, and each
   // field is nulled whether or not its close succeeded.
   try
   {
    if (ps0 != null)
    {
    ps0.close();
    }
   }
   catch(java.sql.SQLException sqlex)
   {
          strError = strError + "Msg=" + sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
          bError = true;
   }
  ps0 = null;
   try
   {
    if (ps1 != null)
    {
    ps1.close();
    }
   }
   catch(java.sql.SQLException sqlex)
   {
          strError = strError + "Msg=" + sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
          bError = true;
   }
  ps1 = null;
   try
   {
    if (ps2 != null)
    {
    ps2.close();
    }
   }
   catch(java.sql.SQLException sqlex)
   {
          strError = strError + "Msg=" + sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
          bError = true;
   }
  ps2 = null;
  // Because || short-circuits, the connection is handed back only when all three statements closed
  // without error; the thrown message then holds either the statement errors or, since
  // closeConnections resets strError, only the pool error.
  if (bError || closeConnections() == false)
  {
    throw new java.sql.SQLException(strError);
  }
 }

 /**Prepares all queries of queue
   * @param nBrowseMode Type of resultSet
   * @throws SQLException
   * @throws GcqsQuerySystemException
   */
 private void prepare(int nBrowseMode) throws java.sql.SQLException,isf.util.GcqsQuerySystemException
  {
   // There must be exactly one argument block per query, so three; the check runs before any
   // connection is opened.
   if (vArguments.size()!=3)
    throw new isf.util.GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
   // On failure openConnections has left the pool's message in strError, which becomes the
   // SQLException text.
   if (openConnections() == false)
    throw new java.sql.SQLException(strError);

// Fetches one contract by N_CONTRATOS, the only parameter. VAR_PRECIOS_BY_DEL is 0 when the
// contract has no delivery detail rows, 1 when the detail count equals the count of detail rows
// joined to prices that have a formula or value, and 0 otherwise; for example 4 details with 4
// priced rows give 1, while 4 with 3 give 0. EXISTS_PRICES_WITHOUT_DEL is 1 when any price row of
// the contract's fuels has no delivery detail. COD_ALMAC_UNIT uses MAX so several warehouse rows
// collapse to one value.
String sQueryToken0 = "SELECT   " +
"CENCMB_CONTRATOS.N_CONTRATOS , " +
  "  CENCMB_CONTRATOS.COD_CONTRATO, " +
  "  CENCMB_CONTRATOS.DES_CONTRATO, " +
  "  CENCMB_CONTRATOS.FEC_FIRMA , " +
  "  CENCMB_CONTRATOS.COD_TIPO_CONTRATO , " +
  "  CENCMB_CONTRATOS.COD_PRETIPO_CONTRATO, " +
  "  CENCMB_CONTRATOS.COD_ESTADO , " +
  "  CENCMB_CONTRATOS.FEC_VIGENCIA_DESDE , " +
  "  CENCMB_CONTRATOS.FEC_VIGENCIA_HASTA , " +
  "  CENCMB_CONTRATOS.RENOVACION , " +
  "  CENCMB_CONTRATOS.NUM_RENOV , " +
  "  CENCMB_CONTRATOS.FEC_PRIM_VIGEN , " +
  "  CENCMB_CONTRATOS.N_SUMIN , " +
  "  CENCMB_CONTRATOS.PUNTO_ENTREGA , " +
  "  CENCMB_CONTRATOS.COD_TIPO_COMBUSTIBLE , " +
  "  CENCMB_CONTRATOS.OPTIMIST_LOCK , " +
  "  CENCMB_CONTRATOS.VAR_ENTREGAS , " +
  "  CENCMB_CONTRATOS.VAR_PRECIOS , " +
  "  DECODE   " +
  " (" +
   "(SELECT COUNT(*) FROM CENCMB_CONTRATOS_COMB COMB, CENCMB_CONT_ENTREGAS ENT, CENCMB_CONT_ENT_DETALLE ENT_DET " +
   "   WHERE COMB.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS AND ENT.N_CONTRATOS_COMB = COMB.N_CONTRATOS_COMB " +
   "   AND ENT_DET.N_CONT_ENTREGAS = ENT.N_CONT_ENTREGAS), 0, 0, " +
   "   (SELECT COUNT(*) FROM CENCMB_CONTRATOS_COMB COMB, CENCMB_CONT_ENTREGAS ENT, CENCMB_CONT_ENT_DETALLE ENT_DET, CENCMB_CONT_COMB_PRECIOS PREC " +
   "   WHERE COMB.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS AND ENT.N_CONTRATOS_COMB = COMB.N_CONTRATOS_COMB AND ENT_DET.N_CONT_ENTREGAS = ENT.N_CONT_ENTREGAS AND " +
   "   ENT_DET.N_CONT_ENT_DETALLE = PREC.N_CONT_ENT_DETALLE AND (PREC.COD_FORMULA IS NOT NULL OR PREC.VALOR IS NOT NULL)), 1, 0) AS VAR_PRECIOS_BY_DEL, " +
 "  DECODE " +
    "   " +
    "(" +
    "(SELECT COUNT(*) FROM CENCMB_CONTRATOS_COMB COMB, CENCMB_CONT_COMB_PRECIOS PREC WHERE COMB.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS AND " +
    "   PREC.N_CONTRATOS_COMB = COMB.N_CONTRATOS_COMB AND (PREC.N_CONT_ENT_DETALLE IS NULL)), 0, 0, 1) AS EXISTS_PRICES_WITHOUT_DEL, " +
  "  CENCMB_CONTRATOS.VAR_PAGOS , " +
  "  CENCMB_CONTRATOS.VAR_CALIDAD , " +
  "  CENCMB_CONTRATOS.VAR_SOLICITUDES , " +
  "  CENCMB_CONTRATOS.VAR_CANTIDAD , " +
  "  CENCMB_CONTRATOS.FECHA_ADJUDICACION, " +
  "  CENCMB_CONTRATOS.CANT_MAXIMA, " +
  "  CENCMB_CONTRATOS.COD_UNIDAD, " +
  "  CENCMB_CONTRATOS.URL_CC_PDF, " +
  "  DECODE(NVL(TRIM(CENCMB_CONTRATOS.OBSERVACIONES),''), '', 0, 1) AS VAR_OBSERVACIONES, " +
  "  ( SELECT COUNT ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS ) " +
  "FROM CENCMB_CONCEPTOS_MARCO " +
  "   WHERE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS=CENCMB_CONTRATOS.N_CONTRATOS ) " +
  ") AS N_MARCOS_ASOCIADOS, " +
  "  (SELECT ALM.COD_ALMACEN FROM CENCMB_CONT_COMB_ALMAC ALM " +
  "  WHERE CENCMB_CONTRATOS.COD_TIPO_CONTRATO = 'SUM' AND ALM.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS) AS COD_ALMACEN, " +
  "  CENCMB_CONTRATOS.TIPO_GESTION, " +
  "  (" +
  "SELECT " +
  "MAX(ALMAC.COD_ALMACEN) " +
  "FROM CENCMB_CONT_COMB_ALMAC ALMAC " +
  "WHERE ALMAC.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS" +
  ") AS COD_ALMAC_UNIT, " +
  "  CENCMB_CONTRATOS.LIST_EMP_INF " +
  "  FROM " +
  "  CENCMB_CONTRATOS " +
  "  WHERE " +
  "  CENCMB_CONTRATOS.N_CONTRATOS = ?";
// Replaces each LAN_i18N token with the upper-cased user language before the text is prepared;
// text without the token passes through unchanged.
sQueryToken0 =replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);

// Prepared with the caller's cursor type and read-only concurrency; the statement stays open until
// closeStatements, since closing it would also close its ResultSet.
ps0 = conndbcencom.prepareStatement(sQueryToken0, nBrowseMode ,java.sql.ResultSet.CONCUR_READ_ONLY);
ps0.setMaxRows(0);

// Lists the contract's fuels with descriptions and a count of distinct requests per fuel.
// Parameter 1 is a company code: CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL walks from
// that company's element up through its parents, and only fuel rows tied to one of those elements
// are kept. Parameter 2 is the contract number. Parameters 3 to 6 are language codes in pairs,
// where NVL(COD_IDIOMA, ?) = ? keeps rows whose language matches or is null, because a null is
// replaced by the same value it is compared with.
String sQueryToken1 = "SELECT DISTINCT CENCMB_CONTRATOS_COMB.N_CONTRATOS , CENCMB_CONTRATOS.COD_CONTRATO , CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB , " +
    "  CENCMB_CONTRATOS_COMB.N_COMBUSTIBLE , " +
    "  CENCMB_CONTRATOS_COMB.COD_MEDIO_ENT , " +
    "  CENCMB_CONTRATOS_COMB.COMPLETO_PRECIOS , " +
    "  CENCMB_CONTRATOS_COMB.COMPLETO_ENTREGAS , " +
    "  CENCMB_CONTRATOS_COMB.COMPLETO_CALIDAD , " +
    "  CENCMB_CONTRATOS_COMB.COMPLETO_PAGOS , " +
    "  CENCMB_CONTRATOS_COMB.COD_TIPO_PRECIO , " +
    "  CENCMB_CONTRATOS_COMB.COD_COND_TEMPORAL , " +
    "  CENCMB_CONTRATOS_COMB.N_MONEDA , " +
    "\t   CENCMB_CONTRATOS_COMB.DEFIN_LOTE , " +
    "  CENCMB_CONTRATOS_COMB.COD_PERIODO_CAL , " +
    "\t   CENCMB_CONTRATOS_COMB.NUM_MIN_ENT_PEN_LOTE , " +
    "  CENCMB_CONTRATOS_COMB.NUM_MAX_RECH_LOTE , " +
    "\t   CENCMB_CONTRATOS_COMB.COD_FACTUR_REAL , " +
    "  CENCMB_CONTRATOS_COMB.IND_PROVISIONAL, " +
    "  CENCMB_CONTRATOS_COMB.COD_MAGNITUD , " +
    "\t   CENCMB_CONTRATOS_COMB.COD_PERIODO_PRE , " +
    "  CENCMB_CONTRATOS_COMB.COD_UNIDAD , " +
    "\t   CENCMB_CONTRATOS_COMB.NUM_ENTRADAS , " +
    "  CENCMB_CONTRATOS_COMB.INCOTERM , " +
    "\t   CENCMB_CONTRATOS_COMB.COD_AGRUP_ENT_PAGOS , " +
    "  CENCMB_CONTRATOS_COMB.OPTIMIST_LOCK , " +
    "\t   CENCMB_CONTRATOS_COMB.COD_CONDICION_PAGO, " +
    "  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO , " +
    "\t   CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE , " +
    "\t   CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE , " +
    "\t    ( SELECT COUNT ( DISTINCT CENCMB_PETICIONES_COMB.N_PETICIONES_COMB ) " +
    "   FROM CENCMB_PETICIONES_COMB , CENCMB_CONT_SOLICITUDES " +
    "   WHERE CENCMB_PETICIONES_COMB.N_PETIC_CONTRATO = CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES " +
    "   AND CENCMB_CONT_SOLICITUDES.N_CONTRATOS_COMB = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB\t" +
    " ) AS NUM_PETICIONES," +
                "   CENCMB_CONTRATOS_COMB.COD_TIPO_PROVEEDOR," +
                "   CENCMB_CONTRATOS_COMB.COD_PROVEEDOR_INF," +
                "   CENCMB_CONTRATOS_COMB.COD_COMBUSTIBLE_INF," +
                "   CENCMB_CONTRATOS_COMB.COD_PROCEDENCIA," +
                "   CENCMB_CONTRATOS_COMB.COD_TIPO_MERCADO," +
                "   CENCMB_INF_COMBUSTIBLES.COD_COMB_INF_OF || ' ' || CENCMB_INF_COMBUSTIBLES. NOMBRE_COMB_INF_OF as COD_COMBUSTIBLE_INF2," +
                "   CENCMB_CONTRATOS_COMB.COD_MINA," +
                "   CENCMB_CONTRATOS_COMB.COD_PUERTO_CARGA" +
    "   FROM CENCMB_CONTRATOS , CENCMB_CONTRATOS_COMB , CENBDT_V_SUBTIPO_COMBUSTIBLE , CENBDT_V_COMBUSTIBLES, " +
    "   CENCMB_INF_COMBUSTIBLES, " +
    "   (   SELECT " +
    "   ID_SECUENCIAL_ELEMENTOS " +
    "  FROM " +
    "  \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS " +
    "  \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU " +
    "  \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) " +
    "  \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL " +
 "  ) ELEMENTOS " +
 "  WHERE " +
 "   CENCMB_INF_COMBUSTIBLES.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND " +
 "\t    CENCMB_CONTRATOS.N_CONTRATOS = ? AND " +
 "\t    CENCMB_CONTRATOS.N_CONTRATOS = CENCMB_CONTRATOS_COMB.N_CONTRATOS AND " +
 "\t    CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE = CENCMB_CONTRATOS_COMB.N_COMBUSTIBLE AND " +
 "\t    CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE " +
 "  AND CENCMB_INF_COMBUSTIBLES.N_COMBUSTIBLE (+)= CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE " +
 "  AND NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA , ? )=? " +
 "  AND NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA , ? )=?" ;
sQueryToken1 =replaceLanguage(sQueryToken1,"LAN_i18N",strLanguageUser);

ps1 = conndbcencom.prepareStatement(sQueryToken1, nBrowseMode ,java.sql.ResultSet.CONCUR_READ_ONLY);
ps1.setMaxRows(0);

// Lists the contract's warehouses, each with the count of distinct requests whose solicitation
// names that warehouse. Parameter 1, inside the subquery, and parameter 2, in the outer filter,
// are both contract numbers.
String sQueryToken2 = "SELECT " +
    "CENCMB_CONT_COMB_ALMAC.N_CONT_COMB_ALMAC, " +
    "CENCMB_CONT_COMB_ALMAC.COD_ALMACEN, " +
    "CENCMB_CONT_COMB_ALMAC.OPTIMIST_LOCK, " +
    "(SELECT COUNT (DISTINCT CENCMB_PETICIONES_COMB.N_PETICIONES_COMB) " +
    "FROM  CENCMB_PETICIONES_COMB , CENCMB_CONT_SOLICITUDES, CENCMB_CONTRATOS_COMB, CENCMB_CONTRATOS " +
    "WHERE CENCMB_CONTRATOS_COMB.N_CONTRATOS = ? " +
    "AND CENCMB_CONT_SOLICITUDES.N_CONTRATOS_COMB = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB " +
    "AND CENCMB_PETICIONES_COMB.N_PETIC_CONTRATO = CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES " +
    "AND CENCMB_CONT_SOLICITUDES.COD_ALMACEN = CENCMB_CONT_COMB_ALMAC.COD_ALMACEN" +
    ") AS NUM_PETICIONES " +
  "FROM CENCMB_CONTRATOS, CENCMB_CONT_COMB_ALMAC " +
  "WHERE CENCMB_CONTRATOS.N_CONTRATOS = ? " +
  "AND CENCMB_CONTRATOS.N_CONTRATOS = CENCMB_CONT_COMB_ALMAC.N_CONTRATOS";
sQueryToken2 =replaceLanguage(sQueryToken2,"LAN_i18N",strLanguageUser);

ps2 = conndbcencom.prepareStatement(sQueryToken2, nBrowseMode ,java.sql.ResultSet.CONCUR_READ_ONLY);
ps2.setMaxRows(0);
  }

  /**
   * Replaces every occurrence of aOldPattern, left to right and without overlap; for example
   * ("A_LAN_i18N_B", "LAN_i18N", "ES") finds the token at 2, appends "A_" and "ES", moves startIdx
   * to 10 and appends "_B", giving "A_ES_B".
   */
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
  {
        // An empty pattern would match at every index without advancing startIdx, so the loop
        // would never end; the input is returned as is instead.
        if ( aOldPattern.equals(""))
        {
      return aInput;
    }
    final StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 )
        {
      result.append( aInput.substring( startIdx, idxOld ) );
            result.append( aNewPattern );
            startIdx = idxOld + aOldPattern.length();
    }
    // Appends whatever follows the last match, or the whole input when there was no match.
    result.append( aInput.substring(startIdx) );
    return result.toString();
  }
  private boolean openConnections() //Connection pool
  {
   boolean bOk = true;
   strError= new String();
   // With an external connection nothing is borrowed; with a pooled one already held it is reused,
   // so repeated prepares share one connection until closeConnections releases it.
   if (bSetConnection == false)
   {
     try
     {
   if (conndbcencom==null)
      conndbcencom = refPool.getConnection("dbcencom", "CENCMB_BUSS_COMB_CONTRACT_GENERAL_DATA_MOD");
     } catch(Exception excp)
     {
        // Any exception from the pool becomes a false result, with its message kept for the caller
        // to throw.
        strError = strError + "Msg=" + excp.getMessage()+"\r\n";
        bOk = false;
     }
   }
   return bOk;
  }

  private boolean closeConnections()
  {
   boolean bOk = true;
   strError= new String();
   // Only a pooled connection is returned; an external one set by setConnection is kept.
   if (bSetConnection == false )
   {
    try
    {
   if (conndbcencom != null)
      refPool.freeConnection("dbcencom", "CENCMB_BUSS_COMB_CONTRACT_GENERAL_DATA_MOD", conndbcencom);

    } catch(Exception excp)
    {
      strError = strError + "Msg=" + excp.getMessage()+"\r\n";
      bOk = false;
    }
    // Nulled even when freeing threw, so the next openConnections borrows a new connection rather
    // than reusing this one.
    conndbcencom = null;
   }
   return bOk;
  }


 /**Excecute all query of queue
   * @return true when everything was executed successfully
   * @throws GcqsQuerySystemException Error
   */
 private boolean executeQuerys() throws isf.util.GcqsQuerySystemException
 {
 try
 {
   // Results are gathered here and published to vResultSet only after all three queries ran, so a
   // failure leaves the previous results in place.
   Vector vResultSetAux = new Vector(3);
   Vector vQueryArgument=null;

     vQueryArgument = (Vector)vArguments.get(0);
     if (vQueryArgument.size()!=1)
      throw new isf.util.GcqsQuerySystemException(1,"Invalid number of arguments");
    // Numeric arguments arrive as Strings and are parsed as double, then truncated to long, so
    // "1234" and "1234.9" both bind 1234; a non-numeric or non-String value raises an exception
    // that becomes code -2.
    ps0.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
    Vector vResultSetQuery=null;
  vResultSetQuery = new Vector(2);
  vResultSetQuery.add(0,"CENCMB_GET_COMB_CONTRACT_GENERAL_DATA_QUERY");
  // Each ResultSet stays open while the next statement runs, so all three are open together on the
  // one connection until closeStatements.
  vResultSetQuery.add(1,ps0.executeQuery());
  vResultSetAux.add(0,vResultSetQuery);
    vQueryArgument = (Vector)vArguments.get(1);
     if (vQueryArgument.size()!=3)
      throw new isf.util.GcqsQuerySystemException(1,"Invalid number of arguments");
    ps1.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
    ps1.setLong(2,(new Double((String)vQueryArgument.get(1))).longValue());
    // The third element is a language code bound to all four language placeholders, on both sides
    // of both NVL comparisons.
    ps1.setString(3,(String)vQueryArgument.get(2));
    ps1.setString(4,(String)vQueryArgument.get(2));
    ps1.setString(5,(String)vQueryArgument.get(2));
    ps1.setString(6,(String)vQueryArgument.get(2));
    Vector vResultSetQuery1=null;
  vResultSetQuery1 = new Vector(2);
  vResultSetQuery1.add(0,"CENCMB_GET_COMB_CONTRACT_INCLUDED_FUEL_QUERY");
  vResultSetQuery1.add(1,ps1.executeQuery());
  vResultSetAux.add(1,vResultSetQuery1);
    vQueryArgument = (Vector)vArguments.get(2);
     if (vQueryArgument.size()!=2)
      throw new isf.util.GcqsQuerySystemException(1,"Invalid number of arguments");
    // Binds the subquery's contract number from element 0 and the outer filter's contract number
    // from element 1.
    ps2.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
    ps2.setLong(2,(new Double((String)vQueryArgument.get(1))).longValue());
    Vector vResultSetQuery2=null;
  vResultSetQuery2 = new Vector(2);
  vResultSetQuery2.add(0,"CENCMB_GET_COMB_CONTRACT_STORAGE_LIST_QUERY_PETIC");
  vResultSetQuery2.add(1,ps2.executeQuery());
  vResultSetAux.add(2,vResultSetQuery2);

   vResultSet = vResultSetAux;

   return true;
  }
  catch(java.sql.SQLException sqlex)
  {
   // SQL errors become code -1, argument size mismatches keep their code 1, and any other
   // exception, such as a parse or cast failure, becomes code -2.
   throw new isf.util.GcqsQuerySystemException(-1,sqlex.toString());
  }
  catch(isf.util.GcqsQuerySystemException ex)
  {
   throw ex;
  }
  catch(Exception ex)
  {
   throw new isf.util.GcqsQuerySystemException(-2,ex.toString());
  }

 }
}
