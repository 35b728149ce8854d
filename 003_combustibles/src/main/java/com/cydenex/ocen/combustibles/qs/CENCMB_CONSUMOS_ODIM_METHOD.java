/*
 * Builds and runs two Oracle SQL reports over a day range and returns each one as a named
 * ResultSet: one over CENCMB_CONSUMOS rows and one over CENCMB_ENTREGAS rows. Each report is
 * grouped by date, COD_CENTRAL element and fuel classification, with summed CANTIDAD,
 * quantity-weighted quality averages and an IMPORTE priced from month-end CENCMB_EXISTENCIAS
 * records. init stores the argument blocks. execute calls prepare, which checks them, gets a
 * connection and prepares both statements; executeQuerys then binds the first, runs both and keeps
 * name-ResultSet pairs in vResultSet. closeStatements closes both statements and returns a pooled
 * connection; setConnection swaps the pool for a caller's connection.
 */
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
 * One instance keeps its connection, both statements and the last results between calls.
 * ResultSets from one run therefore stay readable until the statements that produced them are
 * closed, which happens in closeStatements and at the start of execute with a method name.
 */
public class CENCMB_CONSUMOS_ODIM_METHOD implements IExecutorMethod {

  /**
   * Collects the messages of failed connection and close calls, one line each ending in CR LF.
   * openConnections, closeConnections and closeStatements reset it to empty before they start, and
   * its content becomes the text of the SQLException raised by prepare or closeStatements.
   */
  private String  strError        = null;
  private String  strMethodName   = null;
  /**
   * Holds two argument blocks in query order. Block 0 is a Vector of three Strings for the first
   * query: company, lower date, upper date. Block 1 is a Vector of four elements for the second
   * query: a String array of subtypes, then company, lower date and upper date. prepare rejects
   * any other block count with code 6.
   */
  private Vector  vArguments      = null;
  /**
   * Null until executeQuerys succeeds. After that it is a two-element Vector whose element 0 is
   * the pair [CENCMB_CONSUMOS_CENTRAL_QUERY, ResultSet] and whose element 1 is the pair for
   * CENCMB_SALIDAS_CENTRAL_QUERY.
   */
  private Vector  vResultSet      = null;
  /**
   * Becomes true once setConnection accepts a non-null connection and is never reset. From then on
   * openConnections and closeConnections leave conndbcencom untouched, so the caller alone decides
   * when that connection is closed.
   */
  private boolean bSetConnection  = false;
  private String  strLanguageUser = null;

  /**
   * psConsumos gets its parameters in executeQuerys, while psSalidas is fully bound in prepare.
   * closeStatements resets both to null.
   */
  private PreparedStatement psConsumos = null;
  private PreparedStatement psSalidas  = null;

  /**
   * Used only while bSetConnection is false. Connections are taken and returned under the pool
   * name dbcencom, with this class's name as the second argument.
   */
  private Pool refPool   = Pool.getInstance();
  /**
   * Shared by both statements. It comes either from the pool through openConnections or from the
   * caller through setConnection.
   */
  private Connection conndbcencom = null;

  /**
   * Keeps the method name and the argument blocks, and stores the language in upper case.
   * strLanguage must not be null, because toUpperCase is called on it. The user, profile and
   * country values are not stored. No connection is opened here; that waits until prepare runs.
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {

    this.strMethodName   = strMethod;
    this.strLanguageUser = strLanguage.toUpperCase();
    this.vArguments      = vArgumentValues;
		
  } // Fin de method init


  /**
   * First releases a pool connection if one is held; closeConnections does this only while
   * bSetConnection is still false. Then it adopts the given connection. A null argument changes
   * nothing, so the pool stays in use. Call this before execute so that prepare builds both
   * statements on the new connection.
   */
  public void setConnection(Connection conn) {
	  if (conn != null) {
	    closeConnections();
	    conndbcencom = conn;
	    bSetConnection = true;
	  } //if
  } // Fin de method setConnection


  /**
   * Returns a two-entry Vector with 0 at both positions, matching the two result sets this class
   * produces. prepare also calls setMaxRows(0), which JDBC reads as no row limit.
   */
  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(2);
    
    vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));
    
    return vMaxNumberOfRecords;
  } // Fin de method getMaxNumberOfRecords




  /**
   *  getResultSet
   *
   * @param    strQueryName       nombre de la query cuyo recordset se quiere recibir
   *                              (los valores posibles se asignan en executeQuerys)
   *
   * @exception  NameNotFoundException  si el nombre no corresponde a ninguna query
   *
  */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    // The index must match the order in which executeQuerys adds the pairs: the CENCMB_CONSUMOS
    // query at 0 and the CENCMB_ENTREGAS query at 1.
    int idx;
    if (strQueryName.equals("CENCMB_CONSUMOS_CENTRAL_QUERY")) {
      idx = 0;
    } else if (strQueryName.equals("CENCMB_SALIDAS_CENTRAL_QUERY")) {
      idx = 1;
    } else {
      // Code 13 marks an unknown query name. Matching is exact and case-sensitive, and a null name
      // throws NullPointerException from equals before this line is reached.
      throw new NameNotFoundException(13, strQueryName);
    }
    // Element 1 of each pair is the ResultSet; element 0 only carries the name. vResultSet is null
    // until an execute call has succeeded, so calling this earlier ends in a NullPointerException.
    return (ResultSet)((Vector)vResultSet.get(idx)).get(1);
  } // Fin de method getResultSet


  /**
   * Uses the arguments given to init and a forward-only cursor for the first statement.
   */
  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY); 
  } // Fin de method execute


  /**
   * Prepares and runs both statements with the current argument blocks. nBrowseMode is a ResultSet
   * TYPE_ constant and reaches only psConsumos, because psSalidas is prepared with the driver's
   * default type. Query-system errors pass through unchanged, and SQLExceptions from prepare
   * become code -1 with the exception text.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      prepare(nBrowseMode);
      return executeQuerys();
    } catch(GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1, ex.toString()); 
    }
  } // Fin de method execute


  /**
   * Same as the three-argument form with a forward-only cursor.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  } // Fin de method execute


  /**
   * Closes the previous statements first, which also returns a pooled connection, so prepare takes
   * a fresh one. The new method name and arguments are stored only after that. If closing fails,
   * the SQLException becomes code -1 and the new arguments are never stored.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try {
      closeStatements();
      strMethodName = strMethod;
      vArguments    = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    } catch(GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1, ex.toString()); 
    }
  } // Fin de method execute


  /**
   * Returns the internal Vector itself, not a copy, laid out as described at vResultSet. It is
   * null before the first successful run.
   */
  public Vector getResults() {
    return vResultSet;
  } // Fin de method getResults



  /**
   * Closes both statements and nulls them even when the first close fails. The error lines of both
   * closes accumulate in strError before a single SQLException is thrown.
   */
  public void closeStatements() throws SQLException {
    strError = new String();
    boolean bError = false;
    try {
      if (psConsumos != null) psConsumos.close();
    } catch (SQLException sqlex) {
      strError = strError + "Msg=" + sqlex.getMessage() + ", " + "Error code=" + sqlex.getErrorCode() + ", " + "State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    // Nulled whether or not close succeeded, so the next call does not try to close the same
    // statement again.
    psConsumos = null;
    
    try {
      if (psSalidas != null) psSalidas.close();
    } catch (SQLException sqlex) {
      strError = strError + "Msg=" + sqlex.getMessage() + ", " + "Error code=" + sqlex.getErrorCode() + ", " + "State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psSalidas = null;
    
    // Short-circuit order decides what happens. closeConnections runs only when both statements
    // closed cleanly, and because it resets strError it cannot erase their messages. After a
    // statement error the connection is kept and the exception reports the statement lines. With a
    // caller's connection, closeConnections always returns true.
    if (bError || !closeConnections()) throw new SQLException(strError);
  } // Fin de method closeStatements



  /**
   * Checks the block count, obtains the connection, then builds and prepares both statements and
   * binds every parameter of psSalidas; psConsumos is bound later in executeQuerys. Block 1 is
   * checked here but block 0 only in executeQuerys, so a malformed block 0 is reported after both
   * statements have been prepared.
   */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    /**********************************************************************************************
    *
    *   Composicion y compilacion de las sentencias SQL
    *
    **********************************************************************************************/
    if (vArguments.size() != 2) throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match"); 
    // When the pool fails, strError already holds the pool's message, which becomes the text of
    // this SQLException; execute turns it into code -1.
    if (!openConnections()) throw new SQLException(strError);

    // Two aggregating branches joined by UNION ALL, then sorted. Each branch reads CENCMB_CONSUMOS
    // rows of type SIM, plus MEZ rows expanded into one row per CENCMB_CONSUMOS_COMB_MEZCLA line,
    // limited to the day range with FEC_REGUL null and CON.CANTIDAD non-zero. Branch one prices a
    // row with the stock record of the month before its own month. Branch two goes two months back
    // and keeps only rows whose COD_CENTRAL has no FIR ratio dated at the first day of the
    // previous month.
    String sQueryConsumos = "SELECT * " +
                            "FROM   ( " +
                            "  SELECT   " +
                            "    CONSUMOS.FEC_HOR_CONSUMO AS FECHA,   " +
                            "    CONSUMOS.COD_CENTRAL,   " +
                            "    CONSUMOS.TIPO, CONSUMOS.SUBTIPO, CONSUMOS.COMBUSTIBLE,   " +
                            "    SUM(CONSUMOS.CANTIDAD) AS CANTIDAD, CONSUMOS.UNIDAD,   " +
                            "    SUM(CONSUMOS.HUMEDAD_SB * CONSUMOS.CANTIDAD) / SUM(DECODE(CONSUMOS.HUMEDAD_SB, NULL, 0, CONSUMOS.CANTIDAD)) AS HUMEDAD_SB,   " +
                            "    SUM(CONSUMOS.CENIZAS_SS * CONSUMOS.CANTIDAD) / SUM(DECODE(CONSUMOS.CENIZAS_SS, NULL, 0, CONSUMOS.CANTIDAD)) AS CENIZAS_SS,   " +
                            "    SUM(CONSUMOS.VOLATILES_SS * CONSUMOS.CANTIDAD) / SUM(DECODE(CONSUMOS.VOLATILES_SS, NULL, 0, CONSUMOS.CANTIDAD)) AS VOLATILES_SS,   " +
                            "    SUM(CONSUMOS.AZUFRE_SB * CONSUMOS.CANTIDAD) / SUM(DECODE(CONSUMOS.AZUFRE_SB, NULL, 0, CONSUMOS.CANTIDAD)) AS AZUFRE_SB,   " +
                            "    SUM(CONSUMOS.PCI * CONSUMOS.CANTIDAD) / SUM(DECODE(CONSUMOS.PCI, NULL, 0, CONSUMOS.CANTIDAD)) AS PCI,   " +
                            "    SUM(CONSUMOS.PCS * CONSUMOS.CANTIDAD) / SUM(DECODE(CONSUMOS.PCS, NULL, 0, CONSUMOS.CANTIDAD)) AS PCS,   " +
                            "    SUM(PRECIO_MEDIO.PREC_UNIT_MEDIO * CONSUMOS.CANTIDAD) AS IMPORTE ,   " +
                            "    COUNT(*) AS NUM_CONSUMOS   " +
                            "  FROM   " +
                            "  (    " +
                            /* Para cada consumo simple y mezcla: Buscamos el tipo de combustible, la unidad, el PCI, PCS, el elemento de almacén,  y la calidad */
                            "    SELECT    " +
                            "    FEC_HOR_CONSUMO,    " +
                            "    COD_CENTRAL,    " +
                            "    TIPO,    " +
                            "    SUBTIPO,    " +
                            "    COMBUSTIBLE,    " +
                            "    COD_ELEM_ALMAC,    " +
                            /* Simple: Campo CENCMB_CONSUMOS.CANTIDAD    Mezcla: Campo CENCMB_CONSUMOS_COMB_MEZCLA.CANTIDAD */
                            "    CANTIDAD,    " +
                            /* Simple: Campo CENCMB_CONSUMOS.COD_UNIDAD    Mezcla: La unidad se condiciona según el tipo y el subtipo */
                            "    DECODE(COD_UNIDAD, NULL,   " +
                            "    (   " +
                            "    SELECT COD_UNIDAD_CON FROM CENCMB_DATOS_NIVEL_AGR AGR   " +
                            "    WHERE AGR.COD_TIPO_COMBUSTIBLE = TIPO AND (AGR.COD_SUBTIPO_COMBUSTIBLE = SUBTIPO OR AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL)   " +
                            "    )   " +
                            "    , COD_UNIDAD) AS UNIDAD,   " +
                            
                            "    DECODE(SUBTIPO, (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'COD_GASOLEO' AND COD_EMPRESA = ? ), " +
                            "     (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'PCI_GASOLEO' AND COD_EMPRESA = ? )   " +
                            "    , (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'COD_FUELOLEO' AND COD_EMPRESA = ? )   " +
                            "    , (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'PCI_FUELOLEO' AND COD_EMPRESA = ? )   " +
                            "    , PCI) AS PCI,   " +
                  
                            "    DECODE(SUBTIPO, (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'COD_GASOLEO' AND COD_EMPRESA = ? ), " +
                            "     (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'PCS_GASOLEO' AND COD_EMPRESA = ? )   " +
                            "    , (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'COD_FUELOLEO' AND COD_EMPRESA = ? )   " +
                            "    , (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'PCS_FUELOLEO' AND COD_EMPRESA = ? )   " +
                            "    , PCS) AS PCS,   " +
                  
                            "    CENIZAS_SS,   " +
                            "    AZUFRE_SB,   " +
                            "    HUMEDAD_SB,   " +
                            "    VOLATILES_SS   " +
                            "    FROM   " +
                            "    (   " +
                            "    /* CONSUMOS SIMPLES */   " +
                            "    SELECT   " +
                            "    (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS WHERE COD_FUNCIONAL =   " +
                            "    (SELECT COD_FUNCIONAL_PADRE FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = CON.COD_GRUPO)) AS COD_CENTRAL, " +  
                            "    (   " +
                            "    SELECT TIPO.N_TIPO_COMBUSTIBLE FROM CENBDE_ELEMENTOS ELEM, CENBDE_VALOR_CARAC_TIPO TIP, CENBDE_TIPO_RESTO REST, CENBDT_TIPO_COMBUSTIBLE TIPO   " +
                            "    WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = CON.COD_ELEM_ALMAC_SIMPLE AND ELEM.ID_SECUENCIAL_INVENTARIO = TIP.ID_SECUENCIAL_INVENTARIO   " +
                            "    AND TIP.ID_TIPO_RESTO = REST.ID_TIPO_RESTO AND REST.NOM_CARACTERISTICA = 'TIPO_COMBUSTIBLE'   " +
                            "    AND TIP.VALOR_CARACTERISTICA = TO_CHAR(TIPO.N_TIPO_COMBUSTIBLE)   " +
                            "    ) AS TIPO,   " +
                            "    (   " +
                            "    SELECT SUBTIPO.N_SUBTIPO_COMBUSTIBLE FROM CENBDE_ELEMENTOS ELEM, CENBDE_VALOR_CARAC_TIPO TIP, CENBDE_TIPO_RESTO REST, CENBDT_SUBTIPO_COMBUSTIBLE SUBTIPO   " +
                            "    WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = CON.COD_ELEM_ALMAC_SIMPLE AND ELEM.ID_SECUENCIAL_INVENTARIO = TIP.ID_SECUENCIAL_INVENTARIO   " +
                            "    AND TIP.ID_TIPO_RESTO = REST.ID_TIPO_RESTO AND REST.NOM_CARACTERISTICA = 'SUBTIPO_COMBUSTIBLE'   " +
                            "    AND TIP.VALOR_CARACTERISTICA = TO_CHAR(SUBTIPO.N_SUBTIPO_COMBUSTIBLE)   " +
                            "    ) AS SUBTIPO,   " +
                            "    (   " +                   
                            "    SELECT COMBUS.N_COMBUSTIBLE FROM CENBDE_ELEMENTOS ELEM, CENBDE_VALOR_CARAC_TIPO TIP, CENBDE_TIPO_RESTO REST, CENBDT_COMBUSTIBLE COMBUS   " +
                            "    WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = CON.COD_ELEM_ALMAC_SIMPLE AND ELEM.ID_SECUENCIAL_INVENTARIO = TIP.ID_SECUENCIAL_INVENTARIO   " +
                            "    AND TIP.ID_TIPO_RESTO = REST.ID_TIPO_RESTO AND REST.NOM_CARACTERISTICA = 'COMBUSTIBLE'   " +
                            "    AND TIP.VALOR_CARACTERISTICA = TO_CHAR(COMBUS.N_COMBUSTIBLE)   " +
                            "    ) AS COMBUSTIBLE,   " +
                            "    CON.FEC_HOR_CONSUMO,   " +
                            "    CON.CANTIDAD,   " +
                            "    CON.COD_UNIDAD,   " +
                            "    CON.COD_ELEM_ALMAC_SIMPLE AS COD_ELEM_ALMAC,   " +
                            "    (SELECT RESULTADO FROM CENCMB_CALIDAD_CONSUMOS CAL   " +
                            "    WHERE CON.N_CONSUMOS = CAL.N_CONSUMOS   " +
                            "    AND CAL.COD_PARAMETRO IN (SELECT COD_PARAMETRO_PCI_SB FROM CENCMB_DATOS_NIVEL_AGR WHERE COD_PARAMETRO_PCI_SB IS NOT NULL)) AS PCI,   " +
                            "    (SELECT RESULTADO FROM CENCMB_CALIDAD_CONSUMOS CAL   " +
                            "    WHERE CON.N_CONSUMOS = CAL.N_CONSUMOS   " +
                            "    AND CAL.COD_PARAMETRO IN (SELECT COD_PARAMETRO_PCS_SB FROM CENCMB_DATOS_NIVEL_AGR WHERE COD_PARAMETRO_PCS_SB IS NOT NULL)) AS PCS,   " +
                            "    (SELECT RESULTADO FROM CENCMB_CALIDAD_CONSUMOS CAL   " +
                            "    WHERE CON.N_CONSUMOS = CAL.N_CONSUMOS   " +
                            "    AND CAL.COD_PARAMETRO IN (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'PARAM_CALIDAD_CENIZAS_SS' AND COD_EMPRESA = ? )) AS CENIZAS_SS,   " +
                            "    (SELECT RESULTADO FROM CENCMB_CALIDAD_CONSUMOS CAL   " +
                            "    WHERE CON.N_CONSUMOS = CAL.N_CONSUMOS   " +
                            "    AND CAL.COD_PARAMETRO IN (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'PARAM_CALIDAD_AZUFRE_SB' AND COD_EMPRESA = ? )) AS AZUFRE_SB,   " +
                            "    (SELECT RESULTADO FROM CENCMB_CALIDAD_CONSUMOS CAL   " +
                            "    WHERE CON.N_CONSUMOS = CAL.N_CONSUMOS   " +
                            "    AND CAL.COD_PARAMETRO IN (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'PARAM_CALIDAD_HUMEDAD_SB' AND COD_EMPRESA = ? )) AS HUMEDAD_SB,   " +
                            "    (SELECT RESULTADO FROM CENCMB_CALIDAD_CONSUMOS CAL   " +
                            "    WHERE CON.N_CONSUMOS = CAL.N_CONSUMOS   " +
                            "    AND CAL.COD_PARAMETRO IN (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'PARAM_CALIDAD_VOLATILES_SS' AND COD_EMPRESA = ? )) AS VOLATILES_SS   " +
                            "    FROM   " +
                            "    CENCMB_CONSUMOS CON   " +
                            "    WHERE   " +
                            "    CON.COD_TIPO_CONSUMO = 'SIM'   " +
                            "    AND CON.FEC_HOR_CONSUMO >= TO_DATE(? , 'YYYY-MM-DD') AND CON.FEC_HOR_CONSUMO < (TO_DATE(? , 'YYYY-MM-DD') + 1)   " +
                            "    AND CON.FEC_REGUL IS NULL   " +   
                            "    AND CON.CANTIDAD <> 0   " +
                            "    UNION   " +
                            "    /* CONSUMOS MEZCLA */   " +
                            "    SELECT   " +
                            "    (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS WHERE COD_FUNCIONAL =   " +
                            "    (SELECT COD_FUNCIONAL_PADRE FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = CON.COD_GRUPO)) AS COD_CENTRAL, " +  
                            "    (   " +
                            "    SELECT TIPO.N_TIPO_COMBUSTIBLE FROM CENBDE_ELEMENTOS ELEM, CENBDE_VALOR_CARAC_TIPO TIP, CENBDE_TIPO_RESTO REST, CENBDT_TIPO_COMBUSTIBLE TIPO   " +
                            "    WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = COM.COD_ELEM_ALMAC AND ELEM.ID_SECUENCIAL_INVENTARIO = TIP.ID_SECUENCIAL_INVENTARIO   " +
                            "    AND TIP.ID_TIPO_RESTO = REST.ID_TIPO_RESTO AND REST.NOM_CARACTERISTICA = 'TIPO_COMBUSTIBLE'   " +
                            "    AND TIP.VALOR_CARACTERISTICA = TO_CHAR(TIPO.N_TIPO_COMBUSTIBLE)   " +
                            "    ) AS TIPO,   " +
                            "    (   " +
                            "    SELECT SUBTIPO.N_SUBTIPO_COMBUSTIBLE FROM CENBDE_ELEMENTOS ELEM, CENBDE_VALOR_CARAC_TIPO TIP, CENBDE_TIPO_RESTO REST, CENBDT_SUBTIPO_COMBUSTIBLE SUBTIPO   " +
                            "    WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = COM.COD_ELEM_ALMAC AND ELEM.ID_SECUENCIAL_INVENTARIO = TIP.ID_SECUENCIAL_INVENTARIO   " +
                            "    AND TIP.ID_TIPO_RESTO = REST.ID_TIPO_RESTO AND REST.NOM_CARACTERISTICA = 'SUBTIPO_COMBUSTIBLE'   " +
                            "    AND TIP.VALOR_CARACTERISTICA = TO_CHAR(SUBTIPO.N_SUBTIPO_COMBUSTIBLE)   " +
                            "    ) AS SUBTIPO,   " +
                            "    (   " +
                            "    SELECT COMBUS.N_COMBUSTIBLE FROM CENBDE_ELEMENTOS ELEM, CENBDE_VALOR_CARAC_TIPO TIP, CENBDE_TIPO_RESTO REST, CENBDT_COMBUSTIBLE COMBUS   " +
                            "    WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = COM.COD_ELEM_ALMAC AND ELEM.ID_SECUENCIAL_INVENTARIO = TIP.ID_SECUENCIAL_INVENTARIO   " +
                            "    AND TIP.ID_TIPO_RESTO = REST.ID_TIPO_RESTO AND REST.NOM_CARACTERISTICA = 'COMBUSTIBLE'   " +
                            "    AND TIP.VALOR_CARACTERISTICA = TO_CHAR(COMBUS.N_COMBUSTIBLE)   " +
                            "    ) AS COMBUSTIBLE,\t\t\t    " +
                            "    CON.FEC_HOR_CONSUMO,   " +
                            "    COM.CANTIDAD,   " +
                            "    NULL AS COD_UNIDAD,   " +
                            "    COM.COD_ELEM_ALMAC,   " +
                            "    (SELECT RESULTADO FROM CENCMB_CALIDAD_CONSUMOS CAL   " +
                            "    WHERE COM.N_CONSUMOS_COMB_MEZCLA = CAL.N_CONSUMOS_COMB_MEZCLA   " +
                            "    AND CAL.COD_PARAMETRO IN (SELECT COD_PARAMETRO_PCI_SB FROM CENCMB_DATOS_NIVEL_AGR WHERE COD_PARAMETRO_PCI_SB IS NOT NULL)) AS PCI,   " +
                            "    (SELECT RESULTADO FROM CENCMB_CALIDAD_CONSUMOS CAL   " +
                            "    WHERE COM.N_CONSUMOS_COMB_MEZCLA = CAL.N_CONSUMOS_COMB_MEZCLA   " +
                            "    AND CAL.COD_PARAMETRO IN (SELECT COD_PARAMETRO_PCS_SB FROM CENCMB_DATOS_NIVEL_AGR WHERE COD_PARAMETRO_PCS_SB IS NOT NULL)) AS PCS,   " +
                            "    (SELECT RESULTADO FROM CENCMB_CALIDAD_CONSUMOS CAL   " +
                            "    WHERE COM.N_CONSUMOS_COMB_MEZCLA = CAL.N_CONSUMOS_COMB_MEZCLA   " +
                            "    AND CAL.COD_PARAMETRO IN (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'PARAM_CALIDAD_CENIZAS_SS' AND COD_EMPRESA = ? )) AS CENIZAS_SS,   " +
                            "    (SELECT RESULTADO FROM CENCMB_CALIDAD_CONSUMOS CAL   " +
                            "    WHERE COM.N_CONSUMOS_COMB_MEZCLA = CAL.N_CONSUMOS_COMB_MEZCLA   " +
                            "    AND CAL.COD_PARAMETRO IN (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'PARAM_CALIDAD_AZUFRE_SB' AND COD_EMPRESA = ? )) AS AZUFRE_SB,   " +
                            "    (SELECT RESULTADO FROM CENCMB_CALIDAD_CONSUMOS CAL   " +
                            "    WHERE COM.N_CONSUMOS_COMB_MEZCLA = CAL.N_CONSUMOS_COMB_MEZCLA   " +
                            "    AND CAL.COD_PARAMETRO IN (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'PARAM_CALIDAD_HUMEDAD_SB' AND COD_EMPRESA = ? )) AS HUMEDAD_SB,   " +
                            "    (SELECT RESULTADO FROM CENCMB_CALIDAD_CONSUMOS CAL   " +
                            "    WHERE COM.N_CONSUMOS_COMB_MEZCLA = CAL.N_CONSUMOS_COMB_MEZCLA   " +
                            "    AND CAL.COD_PARAMETRO IN (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'PARAM_CALIDAD_VOLATILES_SS' AND COD_EMPRESA = ? )) AS VOLATILES_SS   " +
                            "    FROM   " +
                            "    CENCMB_CONSUMOS CON,   " +
                            "    CENCMB_CONSUMOS_COMB_MEZCLA COM   " +
                            "    WHERE   " +
                            "    CON.N_CONSUMOS = COM.N_CONSUMOS   " +
                            "    AND CON.COD_TIPO_CONSUMO = 'MEZ'   " +
                            "    AND CON.FEC_HOR_CONSUMO >= TO_DATE(? , 'YYYY-MM-DD') AND CON.FEC_HOR_CONSUMO < (TO_DATE(? , 'YYYY-MM-DD') + 1)   " +
                            "    AND CON.FEC_REGUL IS NULL   " +
                            "    AND CON.CANTIDAD <> 0   " +
                            "    )   " +
                            "  ) CONSUMOS,   " +
                            "  (   " +
                            "    SELECT COD_ELEM_ALMAC, FEC_REGISTRO, N_EXISTENCIAS FROM CENCMB_EXISTENCIAS   " +
                            "    WHERE FEC_REGISTRO >= ADD_MONTHS(TRUNC(TO_DATE(? , 'YYYY-MM-DD'), 'MM'), -2)   " +
                            "    AND FEC_REGISTRO <= LAST_DAY(ADD_MONTHS(TRUNC(TO_DATE(? , 'YYYY-MM-DD'), 'MM'), -1))   " +
                            "    AND FEC_REGISTRO = LAST_DAY(FEC_REGISTRO)   " +
                            "  ) EXISTENCIAS,   " +
                            "  CENCMB_EXISTENCIAS PRECIO_MEDIO   " +
                            "  WHERE    " +
                            "  CONSUMOS.COD_ELEM_ALMAC = EXISTENCIAS.COD_ELEM_ALMAC    " +
                            "  AND EXISTENCIAS.N_EXISTENCIAS = PRECIO_MEDIO.N_EXISTENCIAS    " +
                            "  AND ADD_MONTHS(TRUNC(CONSUMOS.FEC_HOR_CONSUMO, 'MM'), -1) = TRUNC(EXISTENCIAS.FEC_REGISTRO, 'MM')   " +   // Se saca el mes y se pone el dia al primero, para poder comparar
                            "  GROUP BY   " +
                            "    CONSUMOS.FEC_HOR_CONSUMO, CONSUMOS.COD_CENTRAL, CONSUMOS.TIPO, CONSUMOS.SUBTIPO, CONSUMOS.COMBUSTIBLE, CONSUMOS.UNIDAD   " +
                            "  UNION ALL   " +
                            "  /* Consumos en los primeros d\u00bfas del mes, en los que a\u00bfn no hay ratio generado del mes anterior " +
                            "    Buscamos entonces el precio dos meses hacia atras */   " +
                            "  SELECT   " +
                            "    CONSUMOS.FEC_HOR_CONSUMO AS FECHA,   " +
                            "    CONSUMOS.COD_CENTRAL,   " +
                            "    CONSUMOS.TIPO, CONSUMOS.SUBTIPO, CONSUMOS.COMBUSTIBLE,   " +
                            "    SUM(CONSUMOS.CANTIDAD) AS CANTIDAD, CONSUMOS.UNIDAD,   " +
                            "    SUM(CONSUMOS.HUMEDAD_SB * CONSUMOS.CANTIDAD) / SUM(DECODE(CONSUMOS.HUMEDAD_SB, NULL, 0, CONSUMOS.CANTIDAD)) AS HUMEDAD_SB,   " +
                            "    SUM(CONSUMOS.CENIZAS_SS * CONSUMOS.CANTIDAD) / SUM(DECODE(CONSUMOS.CENIZAS_SS, NULL, 0, CONSUMOS.CANTIDAD)) AS CENIZAS_SS,   " +
                            "    SUM(CONSUMOS.VOLATILES_SS * CONSUMOS.CANTIDAD) / SUM(DECODE(CONSUMOS.VOLATILES_SS, NULL, 0, CONSUMOS.CANTIDAD)) AS VOLATILES_SS,   " +
                            "    SUM(CONSUMOS.AZUFRE_SB * CONSUMOS.CANTIDAD) / SUM(DECODE(CONSUMOS.AZUFRE_SB, NULL, 0, CONSUMOS.CANTIDAD)) AS AZUFRE_SB,   " +
                            "    SUM(CONSUMOS.PCI * CONSUMOS.CANTIDAD) / SUM(DECODE(CONSUMOS.PCI, NULL, 0, CONSUMOS.CANTIDAD)) AS PCI,   " +
                            "    SUM(CONSUMOS.PCS * CONSUMOS.CANTIDAD) / SUM(DECODE(CONSUMOS.PCS, NULL, 0, CONSUMOS.CANTIDAD)) AS PCS,   " +
                            "    SUM(PRECIO_MEDIO.PREC_UNIT_MEDIO * CONSUMOS.CANTIDAD) AS IMPORTE ,   " +
                            "    COUNT(*) AS NUM_CONSUMOS   " +
                            "  FROM   " +
                            "  (    " +
                            "    SELECT    " +
                            "    FEC_HOR_CONSUMO,    " +
                            "    COD_CENTRAL,    " +
                            "    TIPO,    " +
                            "    SUBTIPO,    " +
                            "    COMBUSTIBLE,    " +
                            "    COD_ELEM_ALMAC,    " +
                            "    CANTIDAD,    " +
                            "    DECODE(COD_UNIDAD, NULL,   " +
                            "    (   " +
                            "    SELECT COD_UNIDAD_CON FROM CENCMB_DATOS_NIVEL_AGR AGR   " +
                            "    WHERE AGR.COD_TIPO_COMBUSTIBLE = TIPO AND (AGR.COD_SUBTIPO_COMBUSTIBLE = SUBTIPO OR AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL)   " +
                            "    )   " +
                            "    , COD_UNIDAD) AS UNIDAD,   " +
                  
                            "    DECODE(SUBTIPO, (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'COD_GASOLEO' AND COD_EMPRESA = ? ), " +
                            "     (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'PCI_GASOLEO' AND COD_EMPRESA = ? )   " +
                            "    , (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'COD_FUELOLEO' AND COD_EMPRESA = ? )   " +
                            "    , (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'PCI_FUELOLEO' AND COD_EMPRESA = ? )   " +
                            "    , PCI) AS PCI,   " +
                  
                            "    DECODE(SUBTIPO, (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'COD_GASOLEO' AND COD_EMPRESA = ? ), " +
                            "     (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'PCS_GASOLEO' AND COD_EMPRESA = ? )   " +
                            "    , (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'COD_FUELOLEO' AND COD_EMPRESA = ? )   " +
                            "    , (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'PCS_FUELOLEO' AND COD_EMPRESA = ? )   " +
                            "    , PCS) AS PCS,   " +
                            "    CENIZAS_SS,   " +
                            "    AZUFRE_SB,   " +
                            "    HUMEDAD_SB,   " +
                            "    VOLATILES_SS   " +
                            "    FROM   " +
                            "    (   " +
                            "    /* CONSUMOS SIMPLES */   " +
                            "    SELECT   " +
                            "    (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS WHERE COD_FUNCIONAL =   " +
                            "    (SELECT COD_FUNCIONAL_PADRE FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = CON.COD_GRUPO)) AS COD_CENTRAL, " +  // Buscamos el cod_central a partir del grupo
                            "    (   " +
                            "    SELECT TIPO.N_TIPO_COMBUSTIBLE FROM CENBDE_ELEMENTOS ELEM, CENBDE_VALOR_CARAC_TIPO TIP, CENBDE_TIPO_RESTO REST, CENBDT_TIPO_COMBUSTIBLE TIPO   " +
                            "    WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = CON.COD_ELEM_ALMAC_SIMPLE AND ELEM.ID_SECUENCIAL_INVENTARIO = TIP.ID_SECUENCIAL_INVENTARIO   " +
                            "    AND TIP.ID_TIPO_RESTO = REST.ID_TIPO_RESTO AND REST.NOM_CARACTERISTICA = 'TIPO_COMBUSTIBLE'   " +
                            "    AND TIP.VALOR_CARACTERISTICA = TO_CHAR(TIPO.N_TIPO_COMBUSTIBLE)   " +
                            "    ) AS TIPO,   " +
                            "    (   " +
                            "    SELECT SUBTIPO.N_SUBTIPO_COMBUSTIBLE FROM CENBDE_ELEMENTOS ELEM, CENBDE_VALOR_CARAC_TIPO TIP, CENBDE_TIPO_RESTO REST, CENBDT_SUBTIPO_COMBUSTIBLE SUBTIPO   " +
                            "    WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = CON.COD_ELEM_ALMAC_SIMPLE AND ELEM.ID_SECUENCIAL_INVENTARIO = TIP.ID_SECUENCIAL_INVENTARIO   " +
                            "    AND TIP.ID_TIPO_RESTO = REST.ID_TIPO_RESTO AND REST.NOM_CARACTERISTICA = 'SUBTIPO_COMBUSTIBLE'   " +
                            "    AND TIP.VALOR_CARACTERISTICA = TO_CHAR(SUBTIPO.N_SUBTIPO_COMBUSTIBLE)   " +
                            "    ) AS SUBTIPO,   " +
                            "    (   " +
                            "    SELECT COMBUS.N_COMBUSTIBLE FROM CENBDE_ELEMENTOS ELEM, CENBDE_VALOR_CARAC_TIPO TIP, CENBDE_TIPO_RESTO REST, CENBDT_COMBUSTIBLE COMBUS   " +
                            "    WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = CON.COD_ELEM_ALMAC_SIMPLE AND ELEM.ID_SECUENCIAL_INVENTARIO = TIP.ID_SECUENCIAL_INVENTARIO   " +
                            "    AND TIP.ID_TIPO_RESTO = REST.ID_TIPO_RESTO AND REST.NOM_CARACTERISTICA = 'COMBUSTIBLE'   " +
                            "    AND TIP.VALOR_CARACTERISTICA = TO_CHAR(COMBUS.N_COMBUSTIBLE)   " +
                            "    ) AS COMBUSTIBLE,   " +
                            "    CON.FEC_HOR_CONSUMO,   " +
                            "    CON.CANTIDAD,   " +
                            "    CON.COD_UNIDAD,   " +
                            "    CON.COD_ELEM_ALMAC_SIMPLE AS COD_ELEM_ALMAC,   " +
                            "    (SELECT RESULTADO FROM CENCMB_CALIDAD_CONSUMOS CAL   " +
                            "    WHERE CON.N_CONSUMOS = CAL.N_CONSUMOS   " +
                            "    AND CAL.COD_PARAMETRO IN (SELECT COD_PARAMETRO_PCI_SB FROM CENCMB_DATOS_NIVEL_AGR WHERE COD_PARAMETRO_PCI_SB IS NOT NULL)) AS PCI,   " +
                            "    (SELECT RESULTADO FROM CENCMB_CALIDAD_CONSUMOS CAL   " +
                            "    WHERE CON.N_CONSUMOS = CAL.N_CONSUMOS   " +
                            "    AND CAL.COD_PARAMETRO IN (SELECT COD_PARAMETRO_PCS_SB FROM CENCMB_DATOS_NIVEL_AGR WHERE COD_PARAMETRO_PCS_SB IS NOT NULL)) AS PCS,   " +
                            "    (SELECT RESULTADO FROM CENCMB_CALIDAD_CONSUMOS CAL   " +
                            "    WHERE CON.N_CONSUMOS = CAL.N_CONSUMOS   " +
                            "    AND CAL.COD_PARAMETRO IN (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'PARAM_CALIDAD_CENIZAS_SS' AND COD_EMPRESA = ? )) AS CENIZAS_SS,   " +
                            "    (SELECT RESULTADO FROM CENCMB_CALIDAD_CONSUMOS CAL   " +
                            "    WHERE CON.N_CONSUMOS = CAL.N_CONSUMOS   " +
                            "    AND CAL.COD_PARAMETRO IN (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'PARAM_CALIDAD_AZUFRE_SB' AND COD_EMPRESA = ? )) AS AZUFRE_SB,   " +
                            "    (SELECT RESULTADO FROM CENCMB_CALIDAD_CONSUMOS CAL   " +
                            "    WHERE CON.N_CONSUMOS = CAL.N_CONSUMOS   " +
                            "    AND CAL.COD_PARAMETRO IN (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'PARAM_CALIDAD_HUMEDAD_SB' AND COD_EMPRESA = ? )) AS HUMEDAD_SB,   " +
                            "    (SELECT RESULTADO FROM CENCMB_CALIDAD_CONSUMOS CAL   " +
                            "    WHERE CON.N_CONSUMOS = CAL.N_CONSUMOS   " +
                            "    AND CAL.COD_PARAMETRO IN (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'PARAM_CALIDAD_VOLATILES_SS' AND COD_EMPRESA = ? )) AS VOLATILES_SS   " +
                            "    FROM   " +
                            "    CENCMB_CONSUMOS CON   " +
                            "    WHERE   " +
                            "    CON.COD_TIPO_CONSUMO = 'SIM'   " +
                            "    AND CON.FEC_HOR_CONSUMO >= TO_DATE(? , 'YYYY-MM-DD') AND CON.FEC_HOR_CONSUMO < (TO_DATE(? , 'YYYY-MM-DD') + 1)   "  +
                            "    AND CON.FEC_REGUL IS NULL   " +  
                            "    AND CON.CANTIDAD <> 0   " +
                            "    UNION   " +
                            "    /* CONSUMOS MEZCLA */   " +
                            "    SELECT   " +
                            "    (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS WHERE COD_FUNCIONAL =   " +
                            "    (SELECT COD_FUNCIONAL_PADRE FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = CON.COD_GRUPO)) AS COD_CENTRAL, " +  // Buscamos el cod_central a partir del grupo
                            "    (   " +
                            "    SELECT TIPO.N_TIPO_COMBUSTIBLE FROM CENBDE_ELEMENTOS ELEM, CENBDE_VALOR_CARAC_TIPO TIP, CENBDE_TIPO_RESTO REST, CENBDT_TIPO_COMBUSTIBLE TIPO   " +
                            "    WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = COM.COD_ELEM_ALMAC AND ELEM.ID_SECUENCIAL_INVENTARIO = TIP.ID_SECUENCIAL_INVENTARIO   " +
                            "    AND TIP.ID_TIPO_RESTO = REST.ID_TIPO_RESTO AND REST.NOM_CARACTERISTICA = 'TIPO_COMBUSTIBLE'   " +
                            "    AND TIP.VALOR_CARACTERISTICA = TO_CHAR(TIPO.N_TIPO_COMBUSTIBLE)   " +
                            "    ) AS TIPO,   " +
                            "    (   " +
                            "    SELECT SUBTIPO.N_SUBTIPO_COMBUSTIBLE FROM CENBDE_ELEMENTOS ELEM, CENBDE_VALOR_CARAC_TIPO TIP, CENBDE_TIPO_RESTO REST, CENBDT_SUBTIPO_COMBUSTIBLE SUBTIPO   " +
                            "    WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = COM.COD_ELEM_ALMAC AND ELEM.ID_SECUENCIAL_INVENTARIO = TIP.ID_SECUENCIAL_INVENTARIO   " +
                            "    AND TIP.ID_TIPO_RESTO = REST.ID_TIPO_RESTO AND REST.NOM_CARACTERISTICA = 'SUBTIPO_COMBUSTIBLE'   " +
                            "    AND TIP.VALOR_CARACTERISTICA = TO_CHAR(SUBTIPO.N_SUBTIPO_COMBUSTIBLE)   " +
                            "    ) AS SUBTIPO,   " +
                            "    (   " +
                            "    SELECT COMBUS.N_COMBUSTIBLE FROM CENBDE_ELEMENTOS ELEM, CENBDE_VALOR_CARAC_TIPO TIP, CENBDE_TIPO_RESTO REST, CENBDT_COMBUSTIBLE COMBUS   " +
                            "    WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = COM.COD_ELEM_ALMAC AND ELEM.ID_SECUENCIAL_INVENTARIO = TIP.ID_SECUENCIAL_INVENTARIO   " +
                            "    AND TIP.ID_TIPO_RESTO = REST.ID_TIPO_RESTO AND REST.NOM_CARACTERISTICA = 'COMBUSTIBLE'   " +
                            "    AND TIP.VALOR_CARACTERISTICA = TO_CHAR(COMBUS.N_COMBUSTIBLE)   " +
                            "    ) AS COMBUSTIBLE,\t\t\t    " +
                            "    CON.FEC_HOR_CONSUMO,   " +
                            "    COM.CANTIDAD,   " +
                            "    NULL AS COD_UNIDAD,   " +
                            "    COM.COD_ELEM_ALMAC,   " +
                            "    (SELECT RESULTADO FROM CENCMB_CALIDAD_CONSUMOS CAL   " +
                            "    WHERE COM.N_CONSUMOS_COMB_MEZCLA = CAL.N_CONSUMOS_COMB_MEZCLA   " +
                            "    AND CAL.COD_PARAMETRO IN (SELECT COD_PARAMETRO_PCI_SB FROM CENCMB_DATOS_NIVEL_AGR WHERE COD_PARAMETRO_PCI_SB IS NOT NULL)) AS PCI,   " +
                            "    (SELECT RESULTADO FROM CENCMB_CALIDAD_CONSUMOS CAL   " +
                            "    WHERE COM.N_CONSUMOS_COMB_MEZCLA = CAL.N_CONSUMOS_COMB_MEZCLA   " +
                            "    AND CAL.COD_PARAMETRO IN (SELECT COD_PARAMETRO_PCS_SB FROM CENCMB_DATOS_NIVEL_AGR WHERE COD_PARAMETRO_PCS_SB IS NOT NULL)) AS PCS,   " +
                            "    (SELECT RESULTADO FROM CENCMB_CALIDAD_CONSUMOS CAL   " +
                            "    WHERE COM.N_CONSUMOS_COMB_MEZCLA = CAL.N_CONSUMOS_COMB_MEZCLA   " +
                            "    AND CAL.COD_PARAMETRO IN (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'PARAM_CALIDAD_CENIZAS_SS' AND COD_EMPRESA = ? )) AS CENIZAS_SS,   " +
                            "    (SELECT RESULTADO FROM CENCMB_CALIDAD_CONSUMOS CAL   " +
                            "    WHERE COM.N_CONSUMOS_COMB_MEZCLA = CAL.N_CONSUMOS_COMB_MEZCLA   " +
                            "    AND CAL.COD_PARAMETRO IN (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'PARAM_CALIDAD_AZUFRE_SB' AND COD_EMPRESA = ? )) AS AZUFRE_SB,   " +
                            "    (SELECT RESULTADO FROM CENCMB_CALIDAD_CONSUMOS CAL   " +
                            "    WHERE COM.N_CONSUMOS_COMB_MEZCLA = CAL.N_CONSUMOS_COMB_MEZCLA   " +
                            "    AND CAL.COD_PARAMETRO IN (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'PARAM_CALIDAD_HUMEDAD_SB' AND COD_EMPRESA = ? )) AS HUMEDAD_SB,   " +
                            "    (SELECT RESULTADO FROM CENCMB_CALIDAD_CONSUMOS CAL   " +
                            "    WHERE COM.N_CONSUMOS_COMB_MEZCLA = CAL.N_CONSUMOS_COMB_MEZCLA   " +
                            "    AND CAL.COD_PARAMETRO IN (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'PARAM_CALIDAD_VOLATILES_SS' AND COD_EMPRESA = ? )) AS VOLATILES_SS   " +
                            "    FROM   " +
                            "    CENCMB_CONSUMOS CON,   " +
                            "    CENCMB_CONSUMOS_COMB_MEZCLA COM   " +
                            "    WHERE   " +
                            "    CON.N_CONSUMOS = COM.N_CONSUMOS   " +
                            "    AND CON.COD_TIPO_CONSUMO = 'MEZ'   " +
                            "    AND CON.FEC_HOR_CONSUMO >= TO_DATE(? , 'YYYY-MM-DD') AND CON.FEC_HOR_CONSUMO < (TO_DATE(? , 'YYYY-MM-DD') + 1)   " +
                            "    AND CON.FEC_REGUL IS NULL   " +  
                            "    AND CON.CANTIDAD <> 0   " +
                            "    )   " +
                            "  ) CONSUMOS,   " +
                            "  (   " +
                            "    SELECT COD_ELEM_ALMAC, FEC_REGISTRO, N_EXISTENCIAS FROM CENCMB_EXISTENCIAS   " +
                            "    WHERE FEC_REGISTRO >= ADD_MONTHS(TRUNC(TO_DATE(? , 'YYYY-MM-DD'), 'MM'), -2)   " +
                            "    AND FEC_REGISTRO <= LAST_DAY(ADD_MONTHS(TRUNC(TO_DATE(? , 'YYYY-MM-DD'), 'MM'), -1))   " +
                            "    AND FEC_REGISTRO = LAST_DAY(FEC_REGISTRO)   " +
                            "  ) EXISTENCIAS,   " +
                            "  CENCMB_EXISTENCIAS PRECIO_MEDIO   " +
                            "  WHERE    " +
                            "  CONSUMOS.COD_ELEM_ALMAC = EXISTENCIAS.COD_ELEM_ALMAC    " +
                            "  AND EXISTENCIAS.N_EXISTENCIAS = PRECIO_MEDIO.N_EXISTENCIAS    " +
                            "  AND ADD_MONTHS(TRUNC(CONSUMOS.FEC_HOR_CONSUMO, 'MM'), -2) = TRUNC(EXISTENCIAS.FEC_REGISTRO, 'MM')   " +   // Se saca el mes y se pone el dia al primero, para poder comparar
                            "  AND 0 = (SELECT COUNT(*) FROM CENCMB_RATIOS_CONSUMO RAT WHERE RAT.COD_CENTRAL = CONSUMOS.COD_CENTRAL   " +
                            "    AND RAT.FEC_RATIO = ADD_MONTHS(TRUNC(CONSUMOS.FEC_HOR_CONSUMO, 'MM'), -1) AND RAT.COD_TIPO_RATIO = 'FIR')   " +
                            "  GROUP BY   " +
                            "    CONSUMOS.FEC_HOR_CONSUMO, CONSUMOS.COD_CENTRAL, CONSUMOS.TIPO, CONSUMOS.SUBTIPO, CONSUMOS.COMBUSTIBLE, CONSUMOS.UNIDAD   " +
                            "  )   " +
                            "  ORDER BY FECHA, COD_CENTRAL, TIPO, SUBTIPO, COMBUSTIBLE";

    // In the query above, the day filter keeps FEC_HOR_CONSUMO at or after the lower date and
    // before the upper date plus one, so any time on the upper day counts. The EXISTENCIAS window
    // runs from the first day two months before the lower date's month to the last day of the
    // month before the upper date's month. FEC_REGISTRO = LAST_DAY(FEC_REGISTRO) keeps only
    // month-end records, so for dates in months M and N the window spans month ends M-2 to N-1,
    // which covers both branches.
    sQueryConsumos = replaceLanguage(sQueryConsumos, "LAN_i18N", strLanguageUser);
    // Per row, UNIDAD takes CON.COD_UNIDAD for simple rows. Mixture rows carry a null unit, and
    // DECODE matches null against null, so their unit is looked up in CENCMB_DATOS_NIVEL_AGR by
    // TIPO and either a matching or a null subtype. PCI and PCS are replaced by the company's
    // configured values when SUBTIPO equals COD_GASOLEO or COD_FUELOLEO. Every scalar lookup, the
    // quality ones included, must find at most one row per consumption row.
    psConsumos = conndbcencom.prepareStatement(sQueryConsumos, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // Quality averages weigh each value by CANTIDAD and leave out rows without a value. Example:
    // CANTIDAD 10 with HUMEDAD_SB 5, and CANTIDAD 30 with none, gives SUM 50 over DECODE sum 10 +
    // 0, so HUMEDAD_SB is 5. A row whose storage element has no stock record for the needed month
    // drops out of that branch. The inner UNION counts once any simple and mixture rows that match
    // in every selected column.
    psConsumos.setMaxRows(0);

    // Same two-branch shape over CENCMB_ENTREGAS, but joined by UNION, so duplicate result rows
    // appear once. Rows qualify when their frame type and COD_ESTADO are among the
    // CENBDT_GLOBAL_CTE values named in the SQL, FEC_REGUL is null, COD_REFERENCIA is not MERMA,
    // the subtype is in the caller's list and FECHA_RECALCULO falls in the day range. CANTIDAD is
    // CANTIDAD_ENT_PAGO, and quality comes from CENCMB_CALIDAD_RESULTADOS matched on both
    // N_ENTREGAS and COD_VERSION.
    String sQuerySalidas = "SELECT * " +
                           "FROM   ( " +
                           "  SELECT   " +
                           "    FECHA, CENTRAL, COD_TIPO_COMBUSTIBLE, COD_SUBTIPO_COMBUSTIBLE, N_COMBUSTIBLE, COD_UNIDAD_ENT,   " +
                           "    COUNT(*) AS NUM_SALIDAS,   " +
                           "    SUM(CANTIDAD) AS CANTIDAD,   " +
                           "    SUM(HUMEDAD * CANTIDAD) / SUM(DECODE(HUMEDAD, NULL, 0, CANTIDAD)) AS HUMEDAD_SB,   " +
                           "    SUM(CENIZAS * CANTIDAD) / SUM(DECODE(CENIZAS, NULL, 0, CANTIDAD)) AS CENIZAS_SS,   " +
                           "    SUM(VOLATILES * CANTIDAD) / SUM(DECODE(VOLATILES, NULL, 0, CANTIDAD)) AS VOLATILES_SS,    " +
                           "    SUM(AZUFRE * CANTIDAD) / SUM(DECODE(AZUFRE, NULL, 0, CANTIDAD)) AS AZUFRE_SB,   " +
                           "    SUM(PCI * CANTIDAD) / SUM(DECODE(PCI, NULL, 0, CANTIDAD)) AS PCI,   " +
                           "    SUM(PCS * CANTIDAD) / SUM(DECODE(PCS, NULL, 0, CANTIDAD)) AS PCS,   " +
                           "    SUM(PRECIO_MEDIO.PREC_UNIT_MEDIO * CANTIDAD) AS IMPORTE   " +
                           "  FROM   " +
                           "  (    " +
                           "    SELECT    " +
                           "    ENT.N_ENTREGAS,    " +
                           "    ENT.COD_VERSION,    " +
                           "    ENT.FECHA_RECALCULO AS FECHA,    " +  // Fecha válida para CENCMB_EXISTENCIAS
                           "    BDE_CENTRAL.ID_SECUENCIAL_ELEMENTOS AS CENTRAL,    " +
                           "    ENT.COD_TIPO_COMBUSTIBLE,    " +
                           "    ENT.COD_SUBTIPO_COMBUSTIBLE,    " +
                           "    ENT.N_COMBUSTIBLE,    " +
                           "    ENT.CANTIDAD_ENT_PAGO AS CANTIDAD,    " +
                           "    ENT.N_UNIDAD_SUMIN,    " +
                           "    ENT.COD_UNIDAD_ENT,    " +
                           "    ME.COD_ELEM_ALMAC_EXP,    " +
                           "    (SELECT RESULTADO FROM CENCMB_CALIDAD_RESULTADOS CAL    " +
                           "    WHERE ENT.N_ENTREGAS = CAL.N_ENTREGAS AND ENT.COD_VERSION = CAL.COD_VERSION   " +  // Se selecciona el PCI correspondiente al tipo de combustible de esta entrega 
                           "    AND CAL.COD_PARAMETRO IN (SELECT COD_PARAMETRO_PCI_SB FROM CENCMB_DATOS_NIVEL_AGR WHERE COD_PARAMETRO_PCI_SB IS NOT NULL)) AS PCI,   " +
                           "    (SELECT RESULTADO FROM CENCMB_CALIDAD_RESULTADOS CAL   " +
                           "    WHERE ENT.N_ENTREGAS = CAL.N_ENTREGAS AND ENT.COD_VERSION = CAL.COD_VERSION   " +
                           "    AND CAL.COD_PARAMETRO IN (SELECT COD_PARAMETRO_PCS_SB FROM CENCMB_DATOS_NIVEL_AGR WHERE COD_PARAMETRO_PCS_SB IS NOT NULL)) AS PCS,   " +
                           "    (SELECT RESULTADO FROM CENCMB_CALIDAD_RESULTADOS CAL   " +
                           "    WHERE ENT.N_ENTREGAS = CAL.N_ENTREGAS AND ENT.COD_VERSION = CAL.COD_VERSION   " +
                           "    AND CAL.COD_PARAMETRO IN (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'PARAM_CALIDAD_CENIZAS_SS' AND COD_EMPRESA = ? )) AS CENIZAS,   " +
                           "    (SELECT RESULTADO FROM CENCMB_CALIDAD_RESULTADOS CAL   " +
                           "    WHERE ENT.N_ENTREGAS = CAL.N_ENTREGAS AND ENT.COD_VERSION = CAL.COD_VERSION   " +
                           "    AND CAL.COD_PARAMETRO IN (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'PARAM_CALIDAD_AZUFRE_SB' AND COD_EMPRESA = ? )) AS AZUFRE,   " +
                           "    (SELECT RESULTADO FROM CENCMB_CALIDAD_RESULTADOS CAL   " +
                           "    WHERE ENT.N_ENTREGAS = CAL.N_ENTREGAS AND ENT.COD_VERSION = CAL.COD_VERSION   " +
                           "    AND CAL.COD_PARAMETRO IN (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'PARAM_CALIDAD_HUMEDAD_SB' AND COD_EMPRESA = ? )) AS HUMEDAD,   " +
                           "    (SELECT RESULTADO FROM CENCMB_CALIDAD_RESULTADOS CAL   " +
                           "    WHERE ENT.N_ENTREGAS = CAL.N_ENTREGAS AND ENT.COD_VERSION = CAL.COD_VERSION   " +
                           "    AND CAL.COD_PARAMETRO IN (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'PARAM_CALIDAD_VOLATILES_SS' AND COD_EMPRESA = ? )) AS VOLATILES   " +
                           "    FROM   " +
                           "    CENCMB_ENTREGAS ENT,    " +
                           "    CENCMB_MARCOS_ENTREGA ME,    " +
                           "    CENBDE_ELEMENTOS BDE_ALMACEN,    " +
                           "    CENBDE_ELEMENTOS BDE_CENTRAL    " +
                           "    WHERE    " +
                           "    ENT.N_MARCOS_ENTREGA = ME.N_MARCOS_ENTREGA    " +
                           "    AND ME.COD_TIPO_MARCO in (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE in ('CMB_su_frame_type_between_storages'))    " +
                           "    AND ENT.FEC_REGUL IS NULL    " +
                           "    AND ENT.COD_SUBTIPO_COMBUSTIBLE IN (? )    " +
                           "    AND FECHA_RECALCULO >= TO_DATE(? , 'YYYY-MM-DD') AND FECHA_RECALCULO < (TO_DATE(? , 'YYYY-MM-DD') + 1)  " +
                           "    AND ME.COD_ALMACEN_EXPED = BDE_ALMACEN.ID_SECUENCIAL_ELEMENTOS    " +
                           "    AND BDE_ALMACEN.COD_FUNCIONAL_PADRE = BDE_CENTRAL.COD_FUNCIONAL    " +
                           "    AND ENT.COD_ESTADO IN (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE IN ('CMB_del_state_delivery_lev','CMB_del_state_delivery_con','CMB_del_state_delivery_nor'))    " +
                           "    AND ENT.COD_REFERENCIA <> 'MERMA'    " +
                           "    AND ME.COD_ALMACEN_EXPED IS NOT NULL   " +
                           "  ) SALIDAS,   " +
                           "  (   " +
                           "    SELECT COD_ELEM_ALMAC, FEC_REGISTRO, N_EXISTENCIAS FROM CENCMB_EXISTENCIAS   " +
                           "    WHERE FEC_REGISTRO >= ADD_MONTHS(TRUNC(TO_DATE(? , 'YYYY-MM-DD'), 'MM'), -2)   " +
                           "    AND FEC_REGISTRO <= LAST_DAY(ADD_MONTHS(TRUNC(TO_DATE(? , 'YYYY-MM-DD'), 'MM'), -1))   " +
                           "    AND FEC_REGISTRO = LAST_DAY(FEC_REGISTRO)   " +
                           "  ) EXISTENCIAS,   " +
                           "  CENCMB_EXISTENCIAS PRECIO_MEDIO   " +
                           "  WHERE    " +
                           "  SALIDAS.COD_ELEM_ALMAC_EXP = EXISTENCIAS.COD_ELEM_ALMAC    " +
                           "  AND EXISTENCIAS.N_EXISTENCIAS = PRECIO_MEDIO.N_EXISTENCIAS    " +
                           "  AND ADD_MONTHS(TRUNC(SALIDAS.FECHA, 'MM'), -1) = TRUNC(EXISTENCIAS.FEC_REGISTRO, 'MM')   " +      // Se resta un mes a los precios
                           "  GROUP BY    " +
                           "    FECHA, CENTRAL, COD_TIPO_COMBUSTIBLE, COD_SUBTIPO_COMBUSTIBLE, N_COMBUSTIBLE, COD_UNIDAD_ENT   " +
                           "  UNION   " +
                           "  /* Salidas en los primeros d\u00bfas del mes, en los que a\u00bfn no hay ratio generado del mes anterior " +
                           "    Buscamos entonces la calidad dos meses hacia atras */   " +
                           "  SELECT    " +
                           "    FECHA, CENTRAL, COD_TIPO_COMBUSTIBLE, COD_SUBTIPO_COMBUSTIBLE, N_COMBUSTIBLE, COD_UNIDAD_ENT,   " +
                           "    COUNT(*) AS NUM_SALIDAS,   " +
                           "    SUM(CANTIDAD) AS CANTIDAD,   " +
                           "    SUM(HUMEDAD * CANTIDAD) / SUM(DECODE(HUMEDAD, NULL, 0, CANTIDAD)) AS HUMEDAD_SB,   " +
                           "    SUM(CENIZAS * CANTIDAD) / SUM(DECODE(CENIZAS, NULL, 0, CANTIDAD)) AS CENIZAS_SS,   " +
                           "    SUM(VOLATILES * CANTIDAD) / SUM(DECODE(VOLATILES, NULL, 0, CANTIDAD)) AS VOLATILES_SS,    " +
                           "    SUM(AZUFRE * CANTIDAD) / SUM(DECODE(AZUFRE, NULL, 0, CANTIDAD)) AS AZUFRE_SB,   " +
                           "    SUM(PCI * CANTIDAD) / SUM(DECODE(PCI, NULL, 0, CANTIDAD)) AS PCI,   " +
                           "    SUM(PCS * CANTIDAD) / SUM(DECODE(PCS, NULL, 0, CANTIDAD)) AS PCS,   " +
                           "    SUM(PRECIO_MEDIO.PREC_UNIT_MEDIO * CANTIDAD) AS IMPORTE   " +
                           "  FROM   " +
                           "  (    " +
                           "    SELECT    " +
                           "    ENT.N_ENTREGAS,    " +
                           "    ENT.COD_VERSION,    " +
                           "    ENT.FECHA_RECALCULO AS FECHA,    " +  // Fecha válida para CENCMB_EXISTENCIAS
                           "    BDE_CENTRAL.ID_SECUENCIAL_ELEMENTOS AS CENTRAL,    " +
                           "    ENT.COD_TIPO_COMBUSTIBLE,    " +
                           "    ENT.COD_SUBTIPO_COMBUSTIBLE,    " +
                           "    ENT.N_COMBUSTIBLE,    " +
                           "    ENT.CANTIDAD_ENT_PAGO AS CANTIDAD,    " +
                           "    ENT.N_UNIDAD_SUMIN,    " +
                           "    ENT.COD_UNIDAD_ENT,    " +
                           "    ME.COD_ELEM_ALMAC_EXP,    " +
                           "    (SELECT RESULTADO FROM CENCMB_CALIDAD_RESULTADOS CAL    " +
                           "    WHERE ENT.N_ENTREGAS = CAL.N_ENTREGAS AND ENT.COD_VERSION = CAL.COD_VERSION   " +  // Se selecciona el PCI correspondiente al tipo de combustible de esta entrega 
                           "    AND CAL.COD_PARAMETRO IN (SELECT COD_PARAMETRO_PCI_SB FROM CENCMB_DATOS_NIVEL_AGR WHERE COD_PARAMETRO_PCI_SB IS NOT NULL)) AS PCI,   " +
                           "    (SELECT RESULTADO FROM CENCMB_CALIDAD_RESULTADOS CAL   " +
                           "    WHERE ENT.N_ENTREGAS = CAL.N_ENTREGAS AND ENT.COD_VERSION = CAL.COD_VERSION   " +
                           "    AND CAL.COD_PARAMETRO IN (SELECT COD_PARAMETRO_PCS_SB FROM CENCMB_DATOS_NIVEL_AGR WHERE COD_PARAMETRO_PCS_SB IS NOT NULL)) AS PCS,   " +
                           "    (SELECT RESULTADO FROM CENCMB_CALIDAD_RESULTADOS CAL   " +
                           "    WHERE ENT.N_ENTREGAS = CAL.N_ENTREGAS AND ENT.COD_VERSION = CAL.COD_VERSION   " +
                           "    AND CAL.COD_PARAMETRO IN (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'PARAM_CALIDAD_CENIZAS_SS' AND COD_EMPRESA = ? )) AS CENIZAS,   " +
                           "    (SELECT RESULTADO FROM CENCMB_CALIDAD_RESULTADOS CAL   " +
                           "    WHERE ENT.N_ENTREGAS = CAL.N_ENTREGAS AND ENT.COD_VERSION = CAL.COD_VERSION   " +
                           "    AND CAL.COD_PARAMETRO IN (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'PARAM_CALIDAD_AZUFRE_SB' AND COD_EMPRESA = ? )) AS AZUFRE,   " +
                           "    (SELECT RESULTADO FROM CENCMB_CALIDAD_RESULTADOS CAL   " +
                           "    WHERE ENT.N_ENTREGAS = CAL.N_ENTREGAS AND ENT.COD_VERSION = CAL.COD_VERSION   " +
                           "    AND CAL.COD_PARAMETRO IN (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'PARAM_CALIDAD_HUMEDAD_SB' AND COD_EMPRESA = ? )) AS HUMEDAD,   " +
                           "    (SELECT RESULTADO FROM CENCMB_CALIDAD_RESULTADOS CAL   " +
                           "    WHERE ENT.N_ENTREGAS = CAL.N_ENTREGAS AND ENT.COD_VERSION = CAL.COD_VERSION   " +
                           "    AND CAL.COD_PARAMETRO IN (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'PARAM_CALIDAD_VOLATILES_SS' AND COD_EMPRESA = ? )) AS VOLATILES   " +
                           "    FROM   " +
                           "    CENCMB_ENTREGAS ENT,    " +
                           "    CENCMB_MARCOS_ENTREGA ME,    " +
                           "    CENBDE_ELEMENTOS BDE_ALMACEN,    " +
                           "    CENBDE_ELEMENTOS BDE_CENTRAL    " +
                           "    WHERE    " +
                           "    ENT.N_MARCOS_ENTREGA = ME.N_MARCOS_ENTREGA    " +
                           "    AND ME.COD_TIPO_MARCO in (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE in ('CMB_su_frame_type_between_storages'))    " +
                           "    AND ENT.FEC_REGUL IS NULL    " +
                           "    AND ENT.COD_SUBTIPO_COMBUSTIBLE IN (? )    " +
                           "    AND FECHA_RECALCULO >= TO_DATE(? , 'YYYY-MM-DD') AND FECHA_RECALCULO < (TO_DATE(? , 'YYYY-MM-DD') + 1)  " +
                           "    AND ME.COD_ALMACEN_EXPED = BDE_ALMACEN.ID_SECUENCIAL_ELEMENTOS    " +
                           "    AND BDE_ALMACEN.COD_FUNCIONAL_PADRE = BDE_CENTRAL.COD_FUNCIONAL    " +
                           "    AND ENT.COD_ESTADO IN (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE IN ('CMB_del_state_delivery_lev','CMB_del_state_delivery_con','CMB_del_state_delivery_nor'))    " +
                           "    AND ENT.COD_REFERENCIA <> 'MERMA'    " +
                           "    AND ME.COD_ALMACEN_EXPED IS NOT NULL   " +
                           "  ) SALIDAS,   " +
                           "  (   " +
                           "    SELECT COD_ELEM_ALMAC, FEC_REGISTRO, N_EXISTENCIAS FROM CENCMB_EXISTENCIAS   " +
                           "    WHERE FEC_REGISTRO >= ADD_MONTHS(TRUNC(TO_DATE(? , 'YYYY-MM-DD'), 'MM'), -2)   " +
                           "    AND FEC_REGISTRO <= LAST_DAY(ADD_MONTHS(TRUNC(TO_DATE(? , 'YYYY-MM-DD'), 'MM'), -1))   " +
                           "    AND FEC_REGISTRO = LAST_DAY(FEC_REGISTRO)   " +
                           "  ) EXISTENCIAS,   " +
                           "  CENCMB_EXISTENCIAS PRECIO_MEDIO   " +
                           "  WHERE    " +
                           "  SALIDAS.COD_ELEM_ALMAC_EXP = EXISTENCIAS.COD_ELEM_ALMAC    " +
                           "  AND EXISTENCIAS.N_EXISTENCIAS = PRECIO_MEDIO.N_EXISTENCIAS    " +
                           "  AND ADD_MONTHS(TRUNC(SALIDAS.FECHA, 'MM'), -2) = TRUNC(EXISTENCIAS.FEC_REGISTRO, 'MM')   " +      // Se resta dos meses a los precios
                           "  AND 0 = (SELECT COUNT(*) FROM CENCMB_RATIOS_CONSUMO RAT WHERE RAT.COD_CENTRAL = SALIDAS.CENTRAL   " +
                           "    AND RAT.FEC_RATIO = ADD_MONTHS(TRUNC(SALIDAS.FECHA, 'MM'), -1) AND RAT.COD_TIPO_RATIO = 'FIR')   " +
                           "  GROUP BY   " +
                           "    FECHA, CENTRAL, COD_TIPO_COMBUSTIBLE, COD_SUBTIPO_COMBUSTIBLE, N_COMBUSTIBLE, COD_UNIDAD_ENT   " +
                           "  )   " +
                           "  ORDER BY FECHA, CENTRAL, COD_TIPO_COMBUSTIBLE, COD_SUBTIPO_COMBUSTIBLE, N_COMBUSTIBLE";

    // In the query above, CENTRAL is the element whose COD_FUNCIONAL is the parent of the shipping
    // warehouse, and each row is priced through the stock record of COD_ELEM_ALMAC_EXP. The first
    // branch uses the month before FECHA. The second uses two months back and keeps only rows
    // whose CENTRAL has no FIR ratio dated at the start of the previous month.
    sQuerySalidas = replaceLanguage(sQuerySalidas, "LAN_i18N", strLanguageUser);
    // Block 1 feeds only this statement. Its dates must be YYYY-MM-DD strings to match the TO_DATE
    // format in the SQL.
    Vector vQueryArgument = (Vector)vArguments.get(1);
    // Code 1 for a wrong element count. Unlike the first query, PCI and PCS here come straight
    // from the quality results with no per-subtype override, so the only company placeholders are
    // the four quality lookups of each branch.
    if (vQueryArgument.size() != 4) throw new GcqsQuerySystemException(1, "Invalid number of arguments"); 
    
    // Records which cast is in progress, so the ClassCastException handler can report code 11 for
    // the subtype array and code 12 for the company or a date.
    boolean bArrayExpected = false;
    try {
      bArrayExpected = false;
      String strEmpresa = (String)vQueryArgument.get(1);
      bArrayExpected = true;
      String[] aSubtipos = (String[])vQueryArgument.get(0);
      // With zero subtypes the IN list would still hold the single ? that seeds the buffer, with
      // nothing bound to it, so an empty array is rejected with code 19. That exception is not a
      // ClassCastException and leaves the method directly.
      if (aSubtipos.length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed"); 
      
      bArrayExpected = false;
      String strFechaDesde = (String)vQueryArgument.get(2);
      bArrayExpected = false;
      String strFechaHasta = (String)vQueryArgument.get(3);

      // Builds one placeholder per subtype. For three subtypes the seed ? plus two ", ?" gives "?,
      // ?, ?".
      StringBuffer sbSubtipos = new StringBuffer("?");
      for (int i = 1; i < aSubtipos.length; i++) sbSubtipos.append(", ?");
      // The search text must match the SQL exactly, space included. Both branches contain it; if
      // the text stops matching, nothing is replaced, and the binding below no longer matches the
      // placeholder count.
      sQuerySalidas = replaceLanguage(sQuerySalidas, "ENT.COD_SUBTIPO_COMBUSTIBLE IN (? )", "ENT.COD_SUBTIPO_COMBUSTIBLE IN (" + sbSubtipos.toString() + ")");

      // Binding happens here and not in executeQuerys because the placeholder count depends on the
      // array length, which is known only in this method. The IN list must be expanded before
      // preparing, since placeholders are fixed once the statement is prepared.
      psSalidas = conndbcencom.prepareStatement(sQuerySalidas);
      psSalidas.setMaxRows(0);
      // Positions follow the text order of sQuerySalidas, which has 16 + 2n placeholders for n
      // subtipos. First branch: 4 company, n subtipos, 2 dates for FECHA_RECALCULO and 2 for
      // EXISTENCIAS. Second branch: 4 company, n subtipos, 2 dates and 2 dates. With 3 subtipos
      // that is 22 parameters.
      int nParam = 1;
      // Each company value goes to the COD_EMPRESA filter of one quality lookup, in text order
      // CENIZAS, AZUFRE, HUMEDAD, VOLATILES.
      for (int i = 0; i < 4; i++) psSalidas.setString(nParam++, strEmpresa);
      // Subtypes are bound in array order. A repeated subtype just repeats a value inside the IN
      // list and does not change the result.
      for (int i = 0; i < aSubtipos.length; i++) psSalidas.setString(nParam++, aSubtipos[i]);
      psSalidas.setString(nParam++, strFechaDesde);
      psSalidas.setString(nParam++, strFechaHasta);
      psSalidas.setString(nParam++, strFechaDesde);
      psSalidas.setString(nParam++, strFechaHasta);
      // The second branch takes the company for its four quality lookups, then the same subtipos.
      for (int i = 0; i < 4; i++) psSalidas.setString(nParam++, strEmpresa);
      for (int i = 0; i < aSubtipos.length; i++) psSalidas.setString(nParam++, aSubtipos[i]);
      psSalidas.setString(nParam++, strFechaDesde);
      psSalidas.setString(nParam++, strFechaHasta);
      psSalidas.setString(nParam++, strFechaDesde);
      // nParam now stands at 17 + 2n, one past the last placeholder; with three subtypes that is
      // 23.
      psSalidas.setString(nParam++, strFechaHasta);
    } catch(ClassCastException ex) {
      // Code 11 when element 0 was not a String array, and 12 when the company or a date was not a
      // String. The message does not say which element failed.
      throw new GcqsQuerySystemException(bArrayExpected?11:12, (bArrayExpected ? "An array value" : "A primitive value") + " was expected"); 
    }
  } // Fin de method prepare



  /**
   *  replaceLanguage: sustituye todas las apariciones de aOldPattern en aInput por aNewPattern
   *
  */
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
    // An empty pattern would match at startIdx again and again without moving forward, so the
    // input is returned as it is.
    if (aOldPattern.equals("")) return aInput;
    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    // Scans left to right. After each match the search resumes just past the old pattern in the
    // input, so replacement text is never rescanned and matches never overlap. Example: replacing
    // ab with Z in xabyab copies x, Z, y, Z and gives xZyZ.
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
      result.append(aInput.substring(startIdx, idxOld));
      result.append(aNewPattern);
      startIdx = idxOld + aOldPattern.length();
    }
    // Appends what follows the last match, or the whole input when nothing matched.
    result.append(aInput.substring(startIdx));
    return result.toString();
  } // Fin de method replaceLanguage




  /**
   * Returns true without touching the pool when a caller's connection or an already held pool
   * connection is present. Otherwise it takes one from the pool, and any exception from the pool
   * is recorded in strError and reported as false instead of being thrown.
   */
  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();
      
    if (!bSetConnection) {
      try {
        if (conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_CONSUMOS_ODIM_METHOD");
		    
      } catch (Exception excp) {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    
    return bOk;
  } // Fin de method openConnections


  /**
   * Returns the pool connection and clears the field even when freeing fails, so the next
   * openConnections always asks the pool again. With bSetConnection true it does nothing and
   * returns true, and the caller's connection stays open.
   */
  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();
      
    if (!bSetConnection) {
      try {
        if (conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_CONSUMOS_ODIM_METHOD", conndbcencom);
		    
      } catch (Exception excp) {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      conndbcencom = null;
    }
    
    return bOk;
  } // Fin de method closeConnections


  /**
   * Binds block 0 into psConsumos and runs both statements. The results are published only after
   * both succeed, so a failure leaves vResultSet as it was. SQLExceptions become code -1, and
   * other exceptions, such as a block 0 element that is not a String, become code -2.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector vResultSetAux = new Vector(2);
      Vector vQueryArgument = (Vector)vArguments.get(0);
      // Block 0 needs exactly three Strings, in the YYYY-MM-DD form that the SQL's TO_DATE
      // expects.
      if (vQueryArgument.size() != 3) throw new GcqsQuerySystemException(1, "Invalid number of arguments"); 
      
      // The 44 placeholders of sQueryConsumos, in text order, split 22 per branch. Each branch
      // takes eight company values for the PCI and PCS overrides, four for the simple-row quality
      // lookups, the simple-row date pair, four for the mixture quality lookups, the mixture date
      // pair and the EXISTENCIAS date pair. Element 0 is the company, element 1 the lower date and
      // element 2 the upper date.
      psConsumos.setString(1 ,(String)vQueryArgument.get(0));
      psConsumos.setString(2 ,(String)vQueryArgument.get(0));
      psConsumos.setString(3 ,(String)vQueryArgument.get(0));
      psConsumos.setString(4 ,(String)vQueryArgument.get(0));
      psConsumos.setString(5 ,(String)vQueryArgument.get(0));
      psConsumos.setString(6 ,(String)vQueryArgument.get(0));
      psConsumos.setString(7 ,(String)vQueryArgument.get(0));
      psConsumos.setString(8 ,(String)vQueryArgument.get(0));
      psConsumos.setString(9 ,(String)vQueryArgument.get(0));
      psConsumos.setString(10 ,(String)vQueryArgument.get(0));
      psConsumos.setString(11 ,(String)vQueryArgument.get(0));
      psConsumos.setString(12 ,(String)vQueryArgument.get(0));
      // Lower and upper day bounds of the simple rows in branch one.
      psConsumos.setString(13 ,(String)vQueryArgument.get(1));
      psConsumos.setString(14 ,(String)vQueryArgument.get(2));
      // Company for branch one's four mixture-row quality lookups.
      psConsumos.setString(15 ,(String)vQueryArgument.get(0));
      psConsumos.setString(16 ,(String)vQueryArgument.get(0));
      psConsumos.setString(17 ,(String)vQueryArgument.get(0));
      psConsumos.setString(18 ,(String)vQueryArgument.get(0));
      // Day bounds of the mixture rows in branch one.
      psConsumos.setString(19 ,(String)vQueryArgument.get(1));
      psConsumos.setString(20 ,(String)vQueryArgument.get(2));
      // Bounds of branch one's EXISTENCIAS window. From position 23, branch two repeats the same
      // 22-slot layout.
      psConsumos.setString(21 ,(String)vQueryArgument.get(1));
      psConsumos.setString(22 ,(String)vQueryArgument.get(2));
      // Start of branch two: again eight company values for the PCI and PCS overrides.
      psConsumos.setString(23 ,(String)vQueryArgument.get(0));
      psConsumos.setString(24 ,(String)vQueryArgument.get(0));
      psConsumos.setString(25 ,(String)vQueryArgument.get(0));
      psConsumos.setString(26 ,(String)vQueryArgument.get(0));
      psConsumos.setString(27 ,(String)vQueryArgument.get(0));
      psConsumos.setString(28 ,(String)vQueryArgument.get(0));
      psConsumos.setString(29 ,(String)vQueryArgument.get(0));
      psConsumos.setString(30 ,(String)vQueryArgument.get(0));
      // Company for branch two's simple-row quality lookups.
      psConsumos.setString(31 ,(String)vQueryArgument.get(0));
      psConsumos.setString(32 ,(String)vQueryArgument.get(0));
      psConsumos.setString(33 ,(String)vQueryArgument.get(0));
      psConsumos.setString(34 ,(String)vQueryArgument.get(0));
      // Day bounds of the simple rows in branch two.
      psConsumos.setString(35 ,(String)vQueryArgument.get(1));
      psConsumos.setString(36 ,(String)vQueryArgument.get(2));
      // Company for branch two's mixture-row quality lookups.
      psConsumos.setString(37 ,(String)vQueryArgument.get(0));
      psConsumos.setString(38 ,(String)vQueryArgument.get(0));
      psConsumos.setString(39 ,(String)vQueryArgument.get(0));
      psConsumos.setString(40 ,(String)vQueryArgument.get(0));
      // Day bounds of the mixture rows in branch two.
      psConsumos.setString(41 ,(String)vQueryArgument.get(1));
      psConsumos.setString(42 ,(String)vQueryArgument.get(2));
      // Bounds of branch two's EXISTENCIAS window, the last of the 44 placeholders.
      psConsumos.setString(43 ,(String)vQueryArgument.get(1));
      psConsumos.setString(44 ,(String)vQueryArgument.get(2));
      // Each pair holds the name that getResultSet matches on and the open ResultSet. Its position
      // in vResultSetAux must stay aligned with the index mapping in getResultSet.
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_CONSUMOS_CENTRAL_QUERY");
      // Runs the first query. psSalidas was already fully bound in prepare, so both statements run
      // one after the other on the same connection.
      vResultSetQuery.add(1, psConsumos.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      Vector vResultSetQuery1 = new Vector(2);
      vResultSetQuery1.add(0, "CENCMB_SALIDAS_CENTRAL_QUERY");
      vResultSetQuery1.add(1, psSalidas.executeQuery());
      vResultSetAux.add(1, vResultSetQuery1);
      // Published only now, after both queries have run; this replaces the results of any earlier
      // run.
      vResultSet = (Vector)vResultSetAux;
      return true;
    } catch (SQLException sqlex) {
      // Any SQLException from binding or running becomes code -1 with the exception text.
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    } catch (Exception ex) {
      // Other exceptions, such as a ClassCastException on block 0, become code -2 with the
      // exception text.
      throw new GcqsQuerySystemException(-2, ex.toString()); 
    }
  } // Fin de method executeQuerys

} //Fin de class CENCMB_CONSUMOS_ODIM_METHOD
