/*
 * Runs eight read-only SQL queries about one fuel contract and its fuel lines, and hands back
 * their open ResultSets by query name. A caller supplies a Vector of eight argument blocks, one
 * per query in fixed slot order, through init or execute(name, args). execute borrows a pooled
 * dbcencom connection (or uses one injected with setConnection), prepares every statement, binds
 * each block and stores a [name, ResultSet] pair per slot. getResultSet and getResults read those
 * pairs, so they are usable only after a successful execute and until closeStatements closes the
 * statements and returns a pooled connection. Database failures reach the caller as
 * GcqsQuerySystemException with code -1.
 */
package com.cydenex.ocen.combustibles.qs;

/**
 * Keeps one set of eight prepared statements, their results and the connection in mutable fields
 * with no synchronization, so each execution needs its own instance or serialized calls.
 */
public class CENCMB_INIT_COMB_CONTRACT_QUANTITY implements isf.domain.gcqs.IExecutorMethod
{
  /**
   * Messages gathered by the close and connection helpers; openConnections and closeConnections
   * each reset it, and prepare or closeStatements throw it as SQLException text.
   */
  private String strError=null;
  private String strMethodName=null;
  /**
   * Eight argument blocks, each itself a Vector of String values, indexed the same as the query
   * slots; prepare rejects any other count.
   */
  private java.util.Vector vArguments=null;
  /**
   * Eight two-element Vectors [query name, open ResultSet], assigned as a whole only when
   * executeQuerys finishes all eight queries; null until then.
   */
  private java.util.Vector vResultSet=null;
  /**
   * True once an external connection is injected; from then on openConnections and
   * closeConnections leave the connection alone and never touch the pool.
   */
  private boolean bSetConnection=false;
  /**
   * Uppercased language code, used only as the replacement text passed to replaceLanguage.
   */
  private String strLanguageUser=null;
 
  /**
   * One statement per query slot, ps0 through ps7 matching vArguments and vResultSet indexes 0 to
   * 7; prepare creates them and closeStatements closes and nulls them.
   */
  private java.sql.PreparedStatement ps0 = null;
  
  private java.sql.PreparedStatement ps1 = null;
  
  private java.sql.PreparedStatement ps2 = null;
  
  private java.sql.PreparedStatement ps3 = null;
  
  private java.sql.PreparedStatement ps4 = null;
  
  private java.sql.PreparedStatement ps5 = null;
  
  private java.sql.PreparedStatement ps6 = null;
  
  private java.sql.PreparedStatement ps7 = null;
  

  /**
   * Shared pool from which the dbcencom connection is borrowed when no connection has been
   * injected.
   */
  private isf.db.Pool refPool = isf.db.Pool.getInstance();
  private java.sql.Connection conndbcencom=null;

  public CENCMB_INIT_COMB_CONTRACT_QUANTITY()
  {
  }

  /**
   * Stores the method name and argument blocks for a later execute() and uppercases the language;
   * the user, profile and country parameters are not stored. A null language parameter throws
   * NullPointerException here.
   */
  public void init(String strMethodName,
                   java.util.Vector vArguments,
                   long lUserId,
                   String strUserName,
                   long lProfileId,
                   String strLanguageUserParam,
                   String strCountryUser)
  {
    this.strMethodName = strMethodName;
    this.strLanguageUser = strLanguageUserParam.toUpperCase();
    this.vArguments = vArguments;
  }

  public void setConnection(java.sql.Connection conn)
  {
    // A null connection is ignored, leaving the current connection and mode as they were.
    // Otherwise any pooled connection held so far is returned first, which works only because
    // closeConnections still sees bSetConnection as false at that point.
    if(conn != null)
    {
      this.closeConnections();
      this.conndbcencom = conn;
      bSetConnection = true;
    }
  }

  public java.util.Vector getMaxNumberOfRecords()
  {
    // One zero per query slot, in the same order as the statements and as getResultSet's indexes.
    java.util.Vector vMaxNumberOfRecords = new java.util.Vector(8);

    vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));
    vMaxNumberOfRecords.add(2, new Integer(0));
    vMaxNumberOfRecords.add(3, new Integer(0));
    vMaxNumberOfRecords.add(4, new Integer(0));
    vMaxNumberOfRecords.add(5, new Integer(0));
    vMaxNumberOfRecords.add(6, new Integer(0));
    vMaxNumberOfRecords.add(7, new Integer(0));
    return vMaxNumberOfRecords;
  }

  public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException
  {
    // Maps each query name to its slot in vResultSet and returns element 1 of that pair; for
    // example CENCMB_GET_LIMITS_QUANTITIES_QUERY reads slot 4. Names match exactly and
    // case-sensitively, and an unknown name throws NameNotFoundException with code 13. Call only
    // after execute has succeeded, since vResultSet stays null until then.
    if(strQueryName.equals("CENCMB_TABLE_TCB_QUERY"))
    {
    
      return (java.sql.ResultSet)((java.util.Vector)this.vResultSet.get(0)).get(1);
    }
    else if(strQueryName.equals("CENCMB_GET_COMB_CONTRACT_GENERAL_DATA_QUERY"))
    {
    
      return (java.sql.ResultSet)((java.util.Vector)this.vResultSet.get(1)).get(1);
    }
    else if(strQueryName.equals("CENCMB_GET_COMB_CONTRACT_INCLUDED_FUEL_UNIT_QUERY"))
    {
    
      return (java.sql.ResultSet)((java.util.Vector)this.vResultSet.get(2)).get(1);
    }
    else if(strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY"))
    {
    
      return (java.sql.ResultSet)((java.util.Vector)this.vResultSet.get(3)).get(1);
    }
    else if(strQueryName.equals("CENCMB_GET_LIMITS_QUANTITIES_QUERY"))
    {
    
      return (java.sql.ResultSet)((java.util.Vector)this.vResultSet.get(4)).get(1);
    }
    else if(strQueryName.equals("CENCMB_GET_DESBALANCES"))
    {
    
      return (java.sql.ResultSet)((java.util.Vector)this.vResultSet.get(5)).get(1);
    }
    else if(strQueryName.equals("CENCMB_GET_CONTRACT_CURRENCY_QUERY"))
    {
    
      return (java.sql.ResultSet)((java.util.Vector)this.vResultSet.get(6)).get(1);
    }
    else if(strQueryName.equals("CENCMB_TIPOS_CONTRATOS_QUERY"))
    {
    
      return (java.sql.ResultSet)((java.util.Vector)this.vResultSet.get(7)).get(1);
    }
    else
    {
      throw new isf.domain.gcqs.NameNotFoundException(13, strQueryName);
    }
  }

  public boolean execute() throws isf.util.GcqsQuerySystemException
  {
    // Uses a forward-only cursor type for every statement that is prepared with the browse mode.
    return this.execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException
  {
    try
    {
      // prepare opens the connection, builds all eight statements and binds slot 5; executeQuerys
      // binds the other slots and runs all eight in order. JDBC errors become code -1 and
      // query-system errors pass through unchanged. A non-numeric contract number in block 5
      // raises NumberFormatException from prepare, which neither catch handles.
      this.prepare(nBrowseMode);
      return executeQuerys();
    }
    catch(isf.util.GcqsQuerySystemException qserrex)
    {
      throw qserrex;
    }
    catch(java.sql.SQLException sqlex)
    {
      throw new isf.util.GcqsQuerySystemException(-1, sqlex.toString());
    }
  }

  public boolean execute(String strMethodName, java.util.Vector vArguments) throws isf.util.GcqsQuerySystemException
  {
    return this.execute(strMethodName, vArguments, java.sql.ResultSet.TYPE_FORWARD_ONLY);
  }
  
  public boolean execute(String strMethodName, java.util.Vector vArguments, int nBrowseMode) throws isf.util.GcqsQuerySystemException
  {
    try
    {
      // Closing first releases the previous statements, and with them their ResultSets, and hands
      // a pooled connection back; prepare then borrows a connection again. If any close fails, the
      // SQLException is wrapped as code -1 and no query runs.
      this.closeStatements();
      this.strMethodName = strMethodName;
      this.vArguments = vArguments;
      this.prepare(nBrowseMode);
      return executeQuerys();
    }
    catch(isf.util.GcqsQuerySystemException qserrex)
    {
      throw qserrex;
    }
    catch(java.sql.SQLException sqlex)
    {
      throw new isf.util.GcqsQuerySystemException(-1, sqlex.toString());
    }
}

  public java.util.Vector getResults()
  {
    // Returns the field itself, not a copy, so callers see the live [name, ResultSet] pairs; null
    // before the first successful execute.
    return this.vResultSet;
  }

  public void closeStatements() throws java.sql.SQLException
  {
    // Each statement is closed in its own try so that one failure does not stop the rest, and each
    // field is nulled even when its close failed. Closing a statement also closes the ResultSet it
    // produced, so results from getResultSet are unusable after this call.
    this.strError=new String();
    boolean bError=false;

    try
    {
      if(ps0 != null)
      {
        ps0.close();
      }
    }
    catch(java.sql.SQLException sqlex)
    {
     this.strError+="Msg=" + sqlex.getMessage()+", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()+"\r\n";
     bError=true;
    }
    ps0=null;

    try
    {
      if(ps1 != null)
      {
        ps1.close();
      }
    }
    catch(java.sql.SQLException sqlex)
    {
     this.strError+="Msg=" + sqlex.getMessage()+", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()+"\r\n";
     bError=true;
    }
    ps1=null;

    try
    {
      if(ps2 != null)
      {
        ps2.close();
      }
    }
    catch(java.sql.SQLException sqlex)
    {
     this.strError+="Msg=" + sqlex.getMessage()+", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()+"\r\n";
     bError=true;
    }
    ps2=null;

    try
    {
      if(ps3 != null)
      {
        ps3.close();
      }
    }
    catch(java.sql.SQLException sqlex)
    {
     this.strError+="Msg=" + sqlex.getMessage()+", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()+"\r\n";
     bError=true;
    }
    ps3=null;

    try
    {
      if(ps4 != null)
      {
        ps4.close();
      }
    }
    catch(java.sql.SQLException sqlex)
    {
     this.strError+="Msg=" + sqlex.getMessage()+", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()+"\r\n";
     bError=true;
    }
    ps4=null;

    try
    {
      if(ps5 != null)
      {
        ps5.close();
      }
    }
    catch(java.sql.SQLException sqlex)
    {
     this.strError+="Msg=" + sqlex.getMessage()+", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()+"\r\n";
     bError=true;
    }
    ps5=null;

    try
    {
      if(ps6 != null)
      {
        ps6.close();
      }
    }
    catch(java.sql.SQLException sqlex)
    {
     this.strError+="Msg=" + sqlex.getMessage()+", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()+"\r\n";
     bError=true;
    }
    ps6=null;

    try
    {
      if(ps7 != null)
      {
        ps7.close();
      }
    }
    catch(java.sql.SQLException sqlex)
    {
     this.strError+="Msg=" + sqlex.getMessage()+", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()+"\r\n";
     bError=true;
    }
    ps7=null;

    // Because || short-circuits, closeConnections runs only when every statement closed without
    // error; otherwise the method throws at once with the statement messages, and a pooled
    // connection stays held.
    if(bError || !this.closeConnections())
    {
      throw new java.sql.SQLException(this.strError);
    }
  }

  private void prepare(int nBrowseMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException
  {

    // All eight blocks must be present even though queries 6 and 7 take no values; block 5's size
    // is checked below and the others in executeQuerys.
    if(this.vArguments.size() != 8)
    {
      throw new isf.util.GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
    }

    // If borrowing from the pool fails, the message collected in strError becomes the SQLException
    // text, which execute wraps as code -1.
    if(!this.openConnections())
    {
      throw new java.sql.SQLException(this.strError);
    }
    // Both placeholders get the same language value, so rows with a null COD_IDIOMA are kept
    // alongside rows in that language: with ES, NVL(NULL,'ES')='ES' passes and NVL('EN','ES')='ES'
    // does not. Queries 2 and 3 use the same NVL pattern.
    String sQueryToken0 = "SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE "
    			       + "  WHERE "
				       + "  NVL(COD_IDIOMA, ? ) = ?";
    // None of the eight query texts contains LAN_i18N, so every replaceLanguage call in this
    // method returns its text unchanged.
    sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", this.strLanguageUser);
    // Every statement except ps5 is prepared with the caller's cursor type and read-only
    // concurrency.
    this.ps0 = this.conndbcencom.prepareStatement(sQueryToken0, nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
    ps0.setMaxRows(0);
    // Selects one contract by N_CONTRATOS plus derived flags. VAR_PRECIOS_BY_DEL is 0 when the
    // contract has no delivery detail rows, and 1 only when the detail count equals the count of
    // detail-price joins having a formula or value: 3 details with 3 priced give 1, with 2 priced
    // give 0. EXISTS_PRICES_WITHOUT_DEL is 1 when any price row lacks a delivery detail.
    // COD_ALMACEN is filled only for contract type SUM, while COD_ALMAC_UNIT takes the highest
    // warehouse code for any type.
    String sQueryToken1 = "SELECT "
	+  "  "
	+ "  CENCMB_CONTRATOS.N_CONTRATOS ,  "
	+ "  CENCMB_CONTRATOS.COD_CONTRATO, "
	+ "  CENCMB_CONTRATOS.DES_CONTRATO, "
	+ "  CENCMB_CONTRATOS.FEC_FIRMA , "
	+ "  CENCMB_CONTRATOS.COD_TIPO_CONTRATO , "
	+ "  CENCMB_CONTRATOS.COD_PRETIPO_CONTRATO, "
	+ "  CENCMB_CONTRATOS.COD_ESTADO , "
	+ "  CENCMB_CONTRATOS.FEC_VIGENCIA_DESDE , "
	+ "  CENCMB_CONTRATOS.FEC_VIGENCIA_HASTA , "
	+ "  CENCMB_CONTRATOS.RENOVACION , "
	+ "  CENCMB_CONTRATOS.NUM_RENOV , "
	+ "  CENCMB_CONTRATOS.FEC_PRIM_VIGEN , "
	+ "  CENCMB_CONTRATOS.N_SUMIN , "
	+ "  CENCMB_CONTRATOS.PUNTO_ENTREGA , "
	+ "  CENCMB_CONTRATOS.COD_TIPO_COMBUSTIBLE , "
	+ "  CENCMB_CONTRATOS.OPTIMIST_LOCK , "
	+ "  CENCMB_CONTRATOS.VAR_ENTREGAS , "
	+ "  CENCMB_CONTRATOS.VAR_PRECIOS , "
	+ "  DECODE "
	+ "   ((SELECT COUNT(*) FROM CENCMB_CONTRATOS_COMB COMB, CENCMB_CONT_ENTREGAS ENT, CENCMB_CONT_ENT_DETALLE ENT_DET "
	+ "   WHERE COMB.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS AND ENT.N_CONTRATOS_COMB = COMB.N_CONTRATOS_COMB "
	+ "   AND ENT_DET.N_CONT_ENTREGAS = ENT.N_CONT_ENTREGAS), 0, 0, "
	+ "   (SELECT COUNT(*) FROM CENCMB_CONTRATOS_COMB COMB, CENCMB_CONT_ENTREGAS ENT, CENCMB_CONT_ENT_DETALLE ENT_DET, CENCMB_CONT_COMB_PRECIOS PREC "
	+ "   WHERE COMB.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS AND ENT.N_CONTRATOS_COMB = COMB.N_CONTRATOS_COMB AND ENT_DET.N_CONT_ENTREGAS = ENT.N_CONT_ENTREGAS AND "
	+ "   ENT_DET.N_CONT_ENT_DETALLE = PREC.N_CONT_ENT_DETALLE AND (PREC.COD_FORMULA IS NOT NULL OR PREC.VALOR IS NOT NULL)), 1, "
	+ "   0) AS VAR_PRECIOS_BY_DEL, "
	+ "  DECODE "
	+ "   ((SELECT COUNT(*) FROM CENCMB_CONTRATOS_COMB COMB, CENCMB_CONT_COMB_PRECIOS PREC WHERE COMB.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS AND "
	+ "   PREC.N_CONTRATOS_COMB = COMB.N_CONTRATOS_COMB AND (PREC.N_CONT_ENT_DETALLE IS NULL)), 0, 0, 1) AS EXISTS_PRICES_WITHOUT_DEL, "
	+ "  CENCMB_CONTRATOS.VAR_PAGOS , "
	+ "  CENCMB_CONTRATOS.VAR_CALIDAD , "
	+ "  CENCMB_CONTRATOS.VAR_SOLICITUDES , "
	+ "  CENCMB_CONTRATOS.VAR_CANTIDAD , "
	+ "  CENCMB_CONTRATOS.FECHA_ADJUDICACION, "
	+ "  CENCMB_CONTRATOS.CANT_MAXIMA, "
	+ "  CENCMB_CONTRATOS.COD_UNIDAD, "
	+ "  CENCMB_CONTRATOS.URL_CC_PDF, "
	+ "  DECODE(NVL(TRIM(CENCMB_CONTRATOS.OBSERVACIONES),''), '', 0, 1) AS VAR_OBSERVACIONES, "
	+ "  ( SELECT COUNT ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS ) FROM CENCMB_CONCEPTOS_MARCO "
	+ "   WHERE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS=CENCMB_CONTRATOS.N_CONTRATOS ) ) AS N_MARCOS_ASOCIADOS, "
	+ "  (SELECT ALM.COD_ALMACEN FROM CENCMB_CONT_COMB_ALMAC ALM  "
	+ "  WHERE CENCMB_CONTRATOS.COD_TIPO_CONTRATO = 'SUM' AND ALM.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS) AS COD_ALMACEN, "
	+ "  CENCMB_CONTRATOS.TIPO_GESTION, "
	+ "  (SELECT MAX(ALMAC.COD_ALMACEN) FROM CENCMB_CONT_COMB_ALMAC ALMAC WHERE ALMAC.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS) AS COD_ALMAC_UNIT, "
    + "  CENCMB_CONTRATOS.LIST_EMP_INF "
	+ "  FROM  "
	+ "  CENCMB_CONTRATOS  "
	+ "  WHERE  "
	+ "  CENCMB_CONTRATOS.N_CONTRATOS = ?";
    sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", this.strLanguageUser);
    this.ps1 = this.conndbcencom.prepareStatement(sQueryToken1, nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
    ps1.setMaxRows(0);
    // Lists the contract's fuel lines joined to fuel, subtype and aggregation data, computing
    // COMPLETO_PREC_BY_DEL like VAR_PRECIOS_BY_DEL but per line. The inline view starts at the
    // element of the company bound to placeholder 1 and climbs through COD_FUNCIONAL_PADRE links,
    // so aggregation data on that element or any ancestor matches. NIVEL_AGREGACION 1 matches
    // aggregation data by fuel type, 2 by subtype. The last three placeholders share one value: -1
    // disables the COD_CENTRAL_AGR filter, while 5 keeps rows whose COD_CENTRAL_AGR is 5 or null.
    String sQueryToken2 = "SELECT DISTINCT CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB , "
	+ "  CENCMB_CONTRATOS_COMB.N_COMBUSTIBLE , "
	+ "  CENCMB_CONTRATOS_COMB.COD_MEDIO_ENT , "
	+ "  CENCMB_CONTRATOS_COMB.COMPLETO_PRECIOS , "
    + "  DECODE "
	+ "   ((SELECT COUNT(*) FROM CENCMB_CONT_ENTREGAS ENT, CENCMB_CONT_ENT_DETALLE ENT_DET "
	+ "   WHERE ENT.N_CONTRATOS_COMB = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND ENT_DET.N_CONT_ENTREGAS = ENT.N_CONT_ENTREGAS), 0, "
	+ "	  0, (SELECT COUNT(*) FROM CENCMB_CONT_ENTREGAS ENT, CENCMB_CONT_ENT_DETALLE ENT_DET, CENCMB_CONT_COMB_PRECIOS PREC "
	+ "   WHERE ENT.N_CONTRATOS_COMB = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND ENT_DET.N_CONT_ENTREGAS = ENT.N_CONT_ENTREGAS AND "
	+ "   ENT_DET.N_CONT_ENT_DETALLE = PREC.N_CONT_ENT_DETALLE AND (PREC.COD_FORMULA IS NOT NULL OR PREC.VALOR IS NOT NULL)),  "
	+ "   1, 0) AS COMPLETO_PREC_BY_DEL, "
	+ "  CENCMB_CONTRATOS_COMB.COMPLETO_ENTREGAS , "
	+ "  CENCMB_CONTRATOS_COMB.COMPLETO_CALIDAD , "
	+ "  CENCMB_CONTRATOS_COMB.COMPLETO_PAGOS , "
	+ "  CENCMB_CONTRATOS_COMB.COMPLETO_CANTIDAD , "
	+ "  CENCMB_CONTRATOS_COMB.COD_TIPO_PRECIO , "
	+ "  CENCMB_CONTRATOS_COMB.COD_COND_TEMPORAL , "
	+ "  CENCMB_CONTRATOS_COMB.N_MONEDA , "
	+ "  CENCMB_CONTRATOS_COMB.DEFIN_LOTE , "
	+ "  CENCMB_CONTRATOS_COMB.COD_PERIODO_CAL , "
	+ "  CENCMB_CONTRATOS_COMB.NUM_MIN_ENT_PEN_LOTE , "
	+ "  CENCMB_CONTRATOS_COMB.NUM_MAX_RECH_LOTE , "
	+ "  CENCMB_CONTRATOS_COMB.COD_FACTUR_REAL , "
	+ "  CENCMB_CONTRATOS_COMB.COD_MAGNITUD , "
	+ "  CENCMB_CONTRATOS_COMB.COD_PERIODO_PRE , "
	+ "  CENCMB_CONTRATOS_COMB.COD_UNIDAD , "
	+ "  CENCMB_CONTRATOS_COMB.NUM_ENTRADAS , "
	+ "  CENCMB_CONTRATOS_COMB.INCOTERM , "
	+ "  CENCMB_CONTRATOS_COMB.FRANQUICIA, "
	+ "  CENCMB_CONTRATOS_COMB.COD_AGRUP_ENT_PAGOS , "
	+ "  CENCMB_CONTRATOS_COMB.OPTIMIST_LOCK , "
	+ "  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO , "
	+ "  CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE , "
	+ "  CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE , "
	+ "  CENCMB_DATOS_NIVEL_AGR.COD_TIPO_ELEM_ALMAC , "
	+ "  CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_ENT , "
	+ "  CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_CON , "
	+ "  CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_ENT , "
	+ "  CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_CON , "
	+ "  CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_ENT , "
	+ "  CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_CON , "
	+ "  CENCMB_CONTRATOS.FEC_VIGENCIA_DESDE , "
	+ "  CENCMB_CONTRATOS.FEC_VIGENCIA_HASTA , "
	+ "  CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR "
	+ "  FROM CENCMB_CONTRATOS , CENCMB_CONTRATOS_COMB , CENBDT_V_SUBTIPO_COMBUSTIBLE , CENBDT_V_COMBUSTIBLES , CENCMB_DATOS_NIVEL_AGR , CENBDT_V_TIPO_COMBUSTIBLE , "
	+ "  ( "
	+ "  SELECT  "
	+ "   ID_SECUENCIAL_ELEMENTOS "
	+ "  FROM  "
	+ "	(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU "
	+ "	START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) "
	+ "	CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL "
	+ "  ) ELEMENTOS "
	+ "  WHERE "
	+ "  CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS "
	+ "  AND CENCMB_CONTRATOS.N_CONTRATOS = ? "
	+ "  AND CENCMB_CONTRATOS.N_CONTRATOS = CENCMB_CONTRATOS_COMB.N_CONTRATOS "
	+ "  AND CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE = CENCMB_CONTRATOS_COMB.N_COMBUSTIBLE "
	+ "  AND CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE "
    + "  AND CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE = CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE  "
	+ "  AND ( ( CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION= 1 " 
	+ "   AND CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE = CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE ) "
	+ "	 OR ( CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION = 2 "
	+ "	 AND CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE= CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE ) ) "
	+ "  AND NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA , ? )=? "
	+ "  AND NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA , ? )=? "
	+ "  AND ((NOT (? = -1) AND (CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR = ? OR CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR IS NULL)) " 
	+ "	  OR (? =-1))";
    sQueryToken2 = replaceLanguage(sQueryToken2, "LAN_i18N", this.strLanguageUser);
    this.ps2 = this.conndbcencom.prepareStatement(sQueryToken2, nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
    ps2.setMaxRows(0);
    // Lists every fuel with its subtype, in the bound language or with no language, through two
    // NVL pairs that all receive the same value.
    String sQueryToken3 = "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE, "
	+ "  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO, "
    + "  CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE, "
    + "  CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE "
    + "  FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE "
	+ "  WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND "
	+ "  NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND "
    + "  NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?";
    sQueryToken3 = replaceLanguage(sQueryToken3, "LAN_i18N", this.strLanguageUser);
    this.ps3 = this.conndbcencom.prepareStatement(sQueryToken3, nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
    ps3.setMaxRows(0);
    // Reads the quantity limit rows of every fuel line of the contract, keeping only rows with
    // ULTIMA_VERSION = 1.
    String sQueryToken4 = "SELECT  "
	+ "  CENCMB_CONTCANT_LIMITES.N_CONTCANT_LIMITES , "
	+ "  CENCMB_CONTCANT_LIMITES.OPTIMIST_LOCK , "
	+ "  CENCMB_CONTCANT_LIMITES.N_CONTRATOS_COMB , "
	+ "  CENCMB_CONTCANT_LIMITES.COD_TIPO_LIMITE , "
	+ "  CENCMB_CONTCANT_LIMITES.COD_UNIDAD , "
	+ "  CENCMB_CONTCANT_LIMITES.COD_FORMULA , "
	+ "  CENCMB_CONTCANT_LIMITES.VALOR , "
	+ "  CENCMB_CONTCANT_LIMITES.COD_PERIODO , "
	+ "  CENCMB_CONTCANT_LIMITES.COD_TIPO_PENALIZ , "
	+ "  CENCMB_CONTCANT_LIMITES.VAL_MAX , "
	+ "  CENCMB_CONTCANT_LIMITES.VAL_MIN , "
	+ "  CENCMB_CONTCANT_LIMITES.COD_CONDICION , "
	+ "  CENCMB_CONTCANT_LIMITES.N_CONTCANT_VERSION , "
	+ "  CENCMB_CONTCANT_LIMITES.FEC_VERSION , "
	+ "  CENCMB_CONTCANT_LIMITES.CODIGO , "
	+ "  CENCMB_CONTCANT_LIMITES.COD_FORMULA_CANTIDAD , "
	+ "  CENCMB_CONTCANT_LIMITES.COD_VIGENCIA_CARRY_FORWARD , "
	+ "  CENCMB_CONTCANT_LIMITES.COD_VIGENCIA_MAKE_UP , "
	+ "  CENCMB_CONTCANT_LIMITES.TIPO_RECUPERACION , "
	+ "  CENCMB_CONTCANT_LIMITES.VALOR_RECUPERACION , "
	+ "  CENCMB_CONTCANT_LIMITES.COD_FORMULA_RECUPERACION , "
	+ "  CENCMB_CONTCANT_LIMITES.REPARTO_US  "
	+ "  FROM  "
	+ "  CENCMB_CONTCANT_LIMITES , "
	+ "  CENCMB_CONTRATOS_COMB "
	+ "  WHERE  "
	+ "  CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB = CENCMB_CONTCANT_LIMITES.N_CONTRATOS_COMB AND "
	+ "  CENCMB_CONTRATOS_COMB.N_CONTRATOS = ? AND "
	+ "  CENCMB_CONTCANT_LIMITES.ULTIMA_VERSION = 1";
    sQueryToken4 = replaceLanguage(sQueryToken4, "LAN_i18N", this.strLanguageUser);
    this.ps4 = this.conndbcencom.prepareStatement(sQueryToken4, nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
    ps4.setMaxRows(0);
    // Returns CENCMB_CONT_DESBALANCES rows for every fuel line of the contract. DS_MONEDA uses the
    // line's own N_MONEDA when set; when it is null, it takes the currency stored in
    // CENCMB_PARAM_FUNC_COMB under the parameter code bound to placeholder 1 for the contract's
    // company. Placeholders 2 and 3 carry the language for both lookups and 4 the contract number.
    String sQueryToken5 = "SELECT  "
	+ "  	 DES.N_CONT_DESBALANCES, "
	+ "  	 DES.OPTIMIST_LOCK, "
	+ "  	 DES.N_CONTRATOS_COMB, "
	+ "  	 DES.COD_DESBALANCE, "
	+ "  	 DES.COD_PERIODICIDAD, "
	+ "  	 DES.COD_TIPO_PENALIZ, "
	+ "  	 DES.COD_FORMULA_PRECIO, "
	+ "  	 DES.VALOR_PRECIO, "
	+ "  	 DES.COD_FORMULA_DESBALANCE, "
	+ "  	 DES.COD_UNIDAD, "
	+ "  	 DECODE (CCOMB.N_MONEDA, NULL, "
	+ " 		(SELECT MON.DESCRIPCION "
	+ " 		FROM CENCMB_PARAM_FUNC_COMB PARAM, CENBDT_V_MONEDAS_IDI MON "
	+ " 		WHERE PARAM.COD_PARAM_FUNC = ? and PARAM.COD_EMPRESA = CC.COD_EMPRESA and MON.CODIGO = PARAM.COD_VALOR_PARAM AND MON.COD_IDIOMA = ? ), "
	+ " 		(SELECT MON.DESCRIPCION "
	+ " 		FROM CENBDT_V_MONEDAS_IDI MON "
	+ " 		WHERE MON.CODIGO = CCOMB.N_MONEDA AND MON.COD_IDIOMA = ? ) "
	+ " 		) as DS_MONEDA "
	+ "  	FROM  "
	+ " 		CENCMB_CONTRATOS CC, "
	+ " 		CENCMB_CONTRATOS_COMB CCOMB, "
	+ " 		CENCMB_CONT_DESBALANCES DES "
	+ "  	WHERE  "
	+ "  		CC.N_CONTRATOS = ? "
	+ "  		AND "
	+ "  		CCOMB. N_CONTRATOS = CC.N_CONTRATOS "
	+ "  		AND "
	+ "  		DES.N_CONTRATOS_COMB = CCOMB.N_CONTRATOS_COMB ";
    sQueryToken5 = replaceLanguage(sQueryToken5, "LAN_i18N", this.strLanguageUser);
    // Unlike the other slots, block 5 is checked and bound here, so a wrong size stops execution
    // before any query has run.
    java.util.Vector vQueryArgument = (java.util.Vector)this.vArguments.get(5);
    if(vQueryArgument.size() != 3)
    {
      throw new isf.util.GcqsQuerySystemException(1, "Invalid number of arguments");
    }
    boolean bArrayExpected=false;
    try
    {
      // ps5 uses the driver's default cursor type and concurrency, so nBrowseMode does not apply
      // to this ResultSet.
      this.ps5 = this.conndbcencom.prepareStatement(sQueryToken5);
      ps5.setMaxRows(0);
      // bArrayExpected is false at every step, so a non-String argument always yields code 12 with
      // the primitive-value message.
      bArrayExpected = false;
      ps5.setString(1, (String)vQueryArgument.get(0));
      bArrayExpected = false;
      ps5.setString(2, (String)vQueryArgument.get(1));
      bArrayExpected = false;
      // Element 1 is bound twice because both currency lookups filter on the same language.
      ps5.setString(3, (String)vQueryArgument.get(1));
      bArrayExpected = false;
      // The contract number is parsed as a Double and truncated, so 42 and 42.9 both bind 42.
      ps5.setLong(4, new Double((String)vQueryArgument.get(2)).longValue());
    }
    catch(ClassCastException ex)
    {
      throw new isf.util.GcqsQuerySystemException((bArrayExpected ? 11 : 12), (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
    }
    // Lists every currency code with its name; no parameters.
    String sQueryToken6 = "SELECT CENBDT_V_MONEDAS.CODIGO AS N_MONEDA , CENBDT_V_MONEDAS.DESCRIPCION AS NOMBRE FROM CENBDT_V_MONEDAS";
    sQueryToken6 = replaceLanguage(sQueryToken6, "LAN_i18N", this.strLanguageUser);
    this.ps6 = this.conndbcencom.prepareStatement(sQueryToken6, nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
    ps6.setMaxRows(0);
    // Reads every column of CENCMB_TIPOS_CONTRATOS, so the column set follows the table
    // definition.
    String sQueryToken7 = "SELECT * FROM CENCMB_TIPOS_CONTRATOS";
    sQueryToken7 = replaceLanguage(sQueryToken7, "LAN_i18N", this.strLanguageUser);
    this.ps7 = this.conndbcencom.prepareStatement(sQueryToken7, nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
    ps7.setMaxRows(0);
    
  }
/**
 * Replaces every non-overlapping occurrence of aOldPattern from left to right and copies the text
 * between matches unchanged: replacing LAN_i18N with ES in "A LAN_i18N B" gives "A ES B". An empty
 * pattern returns the input at once, because indexOf would keep matching at startIdx and the loop
 * would never advance.
 */
public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern) 
  {
     if (aOldPattern.equals("")) 
	 {
		 return aInput;
	 }
	  
    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
       result.append(aInput.substring(startIdx, idxOld));
       result.append(aNewPattern);
       // Jumping past the whole match means replacement text that itself contains the pattern is
       // never matched again.
       startIdx = idxOld + aOldPattern.length();
    }
    result.append(aInput.substring(startIdx));
    return result.toString();
  }
  /**
   * With an injected connection it does nothing and reports success. Otherwise it borrows dbcencom
   * only when no connection is held, so repeated execute calls reuse one pooled connection until
   * closeConnections releases it. Any exception becomes a false result with its message in
   * strError.
   */
  private boolean openConnections()
  {
    boolean bOk=true;
    this.strError=new String();

    if(!bSetConnection)
    {
      try
      {
        if(conndbcencom == null)
        {
          conndbcencom = refPool.getConnection("dbcencom","CENCMB_INIT_COMB_CONTRACT_QUANTITY");
        }
      }
      catch(Exception excp)
      {
        this.strError+="Msg=" + excp.getMessage() + "\r\n";
        bOk=false;
      }
    }

    return bOk;
  }

  /**
   * Returns the pooled connection under the same name and owner label used to borrow it, and
   * clears the field even when the pool call throws, so a later openConnections borrows afresh. An
   * injected connection is neither closed nor released here.
   */
  private boolean closeConnections()
  {
    boolean bOk=true;
    this.strError=new String();

    if(!bSetConnection)
    {
      try
      {
        if(conndbcencom != null)
        {
          refPool.freeConnection("dbcencom","CENCMB_INIT_COMB_CONTRACT_QUANTITY",conndbcencom);
        }
      }
      catch(Exception excp)
      {
        this.strError+="Msg=" + excp.getMessage() + "\r\n";
        bOk=false;
      }
    conndbcencom = null;
    }

    return bOk;
  }
  /**
   * Binds and runs slots 0 to 7 in fixed order, building each [name, ResultSet] pair in a fresh
   * vector; vResultSet is assigned only after all eight queries succeed.
   */
  private boolean executeQuerys() throws isf.util.GcqsQuerySystemException
  {
  try
  {
    java.util.Vector vResultSetAux = new java.util.Vector(8);
    java.util.Vector vQueryArgument = (java.util.Vector)this.vArguments.get(0);
    // Block 0 holds one language value, bound to both NVL placeholders of query 0.
    if(vQueryArgument.size() != 1)
    {
      throw new isf.util.GcqsQuerySystemException(1, "Invalid number of arguments");
    }
    ps0.setString(1, (String)vQueryArgument.get(0));
    ps0.setString(2, (String)vQueryArgument.get(0));
    java.util.Vector vResultSetQuery = new java.util.Vector(2);
    vResultSetQuery.add(0, "CENCMB_TABLE_TCB_QUERY");
    vResultSetQuery.add(1, ps0.executeQuery());
    vResultSetAux.add(0, vResultSetQuery);
    java.util.Vector vQueryArgument1 = (java.util.Vector)this.vArguments.get(1);
    if(vQueryArgument1.size() != 1)
    {
      throw new isf.util.GcqsQuerySystemException(1, "Invalid number of arguments");
    }
    // Block 1 holds the contract number as text, parsed through Double and truncated to a long.
    ps1.setLong(1, new Double((String)vQueryArgument1.get(0)).longValue());
    java.util.Vector vResultSetQuery1 = new java.util.Vector(2);
    vResultSetQuery1.add(0, "CENCMB_GET_COMB_CONTRACT_GENERAL_DATA_QUERY");
    vResultSetQuery1.add(1, ps1.executeQuery());
    vResultSetAux.add(1, vResultSetQuery1);
    java.util.Vector vQueryArgument2 = (java.util.Vector)this.vArguments.get(2);
    if(vQueryArgument2.size() != 4)
    {
      throw new isf.util.GcqsQuerySystemException(1, "Invalid number of arguments");
    }
    // Block 2 fills query 2's nine placeholders: element 0 is the company code, 1 the contract
    // number, 2 the language for the four NVL placeholders, and 3 the central code for the three
    // -1 tests.
    ps2.setLong(1, new Double((String)vQueryArgument2.get(0)).longValue());
    ps2.setLong(2, new Double((String)vQueryArgument2.get(1)).longValue());
    ps2.setString(3, (String)vQueryArgument2.get(2));
    ps2.setString(4, (String)vQueryArgument2.get(2));
    ps2.setString(5, (String)vQueryArgument2.get(2));
    ps2.setString(6, (String)vQueryArgument2.get(2));
    ps2.setLong(7, new Double((String)vQueryArgument2.get(3)).longValue());
    ps2.setLong(8, new Double((String)vQueryArgument2.get(3)).longValue());
    ps2.setLong(9, new Double((String)vQueryArgument2.get(3)).longValue());
   
    java.util.Vector vResultSetQuery2 = new java.util.Vector(2);
    vResultSetQuery2.add(0, "CENCMB_GET_COMB_CONTRACT_INCLUDED_FUEL_UNIT_QUERY");
    vResultSetQuery2.add(1, ps2.executeQuery());
    vResultSetAux.add(2, vResultSetQuery2);
    java.util.Vector vQueryArgument3 = (java.util.Vector)this.vArguments.get(3);
    if(vQueryArgument3.size() != 1)
    {
      throw new isf.util.GcqsQuerySystemException(1, "Invalid number of arguments");
    }
    // Block 3 holds one language value used for all four placeholders.
    ps3.setString(1, (String)vQueryArgument3.get(0));
    ps3.setString(2, (String)vQueryArgument3.get(0));
    ps3.setString(3, (String)vQueryArgument3.get(0));
    ps3.setString(4, (String)vQueryArgument3.get(0));
    java.util.Vector vResultSetQuery3 = new java.util.Vector(2);
    vResultSetQuery3.add(0, "CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
    vResultSetQuery3.add(1, ps3.executeQuery());
    vResultSetAux.add(3, vResultSetQuery3);
    java.util.Vector vQueryArgument4 = (java.util.Vector)this.vArguments.get(4);
    if(vQueryArgument4.size() != 1)
    {
      throw new isf.util.GcqsQuerySystemException(1, "Invalid number of arguments");
    }
    // Block 4 holds the contract number for the quantity limits query.
    ps4.setLong(1, new Double((String)vQueryArgument4.get(0)).longValue());
    java.util.Vector vResultSetQuery4 = new java.util.Vector(2);
    vResultSetQuery4.add(0, "CENCMB_GET_LIMITS_QUANTITIES_QUERY");
    vResultSetQuery4.add(1, ps4.executeQuery());
    vResultSetAux.add(4, vResultSetQuery4);
    java.util.Vector vResultSetQuery5 = new java.util.Vector(2);
    vResultSetQuery5.add(0, "CENCMB_GET_DESBALANCES");
    // ps5 had its parameters bound in prepare, so no block is read here.
    vResultSetQuery5.add(1, ps5.executeQuery());
    vResultSetAux.add(5, vResultSetQuery5);
    java.util.Vector vQueryArgument5 = (java.util.Vector)this.vArguments.get(6);
    // Blocks 6 and 7 must be empty Vectors because their queries take no parameters; any element
    // makes the call fail with code 1.
    if(vQueryArgument5.size() != 0)
    {
      throw new isf.util.GcqsQuerySystemException(1, "Invalid number of arguments");
    }
    java.util.Vector vResultSetQuery6 = new java.util.Vector(2);
    vResultSetQuery6.add(0, "CENCMB_GET_CONTRACT_CURRENCY_QUERY");
    vResultSetQuery6.add(1, ps6.executeQuery());
    vResultSetAux.add(6, vResultSetQuery6);
    java.util.Vector vQueryArgument6 = (java.util.Vector)this.vArguments.get(7);
    if(vQueryArgument6.size() != 0)
    {
      throw new isf.util.GcqsQuerySystemException(1, "Invalid number of arguments");
    }
    java.util.Vector vResultSetQuery7 = new java.util.Vector(2);
    vResultSetQuery7.add(0, "CENCMB_TIPOS_CONTRATOS_QUERY");
    vResultSetQuery7.add(1, ps7.executeQuery());
    vResultSetAux.add(7, vResultSetQuery7);
    this.vResultSet = vResultSetAux;
    return true;
  }
  catch(java.sql.SQLException sqlex)
  {
    // JDBC errors from binding or running a query become code -1.
    throw new isf.util.GcqsQuerySystemException(-1, sqlex.toString());
  }
  catch(isf.util.GcqsQuerySystemException qser)
  {
    throw qser;
  }
  catch(Exception qs)
  {
    // Any other exception, such as a ClassCastException from a non-String argument or a
    // NumberFormatException from a bad number, becomes code -2.
    throw new isf.util.GcqsQuerySystemException(-2, qs.toString());
  }
  }
  }
