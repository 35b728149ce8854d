/*
 * Runs nine fixed, read-only SQL queries about fuel types, pay concepts and payment commitments
 * with their lots, quality and quantity terms, and exposes each result by query name. The
 * connection comes from the "dbcencom" pool unless a caller supplies one through setConnection.
 * init stores the language and nine argument blocks. execute calls prepare, which checks the block
 * count, opens the connection and compiles every statement. executeQuerys then binds block i to
 * query i and stores [name, ResultSet] pairs at fixed slots 0 to 8. getResultSet and getResults
 * read those slots, and closeStatements closes the statements and returns a pooled connection.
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
 * One instance holds one connection, one set of statements and one result vector in plain
 * unsynchronized fields, so every method works on the same shared state.
 */
public class CENCMB_INIT_PAY_COMP_LOT
implements IExecutorMethod
{
  /// Attributes ///////////////////////////////////////////////////////////////
  
  /// Error reporting
  private String strError = null;
  
  /// Called method
  private String strMethodName = null;
  
  /// The arguments sets
  private Vector vArguments   = null;
  
  /// The resulting sets
  private Vector vResultSet   = null;
  
  /// Controls if the jdbc connection has been provided by the user
  private boolean bSetConnection = false;
  
  /// The user selected language
  private String strLanguageUser = null;
  
  /// The prepared statements of the sql queries for ISF
  private PreparedStatement psScb  = null;
  /**
   * Together with psScb above, these nine statements are compiled by prepare on conndbcencom in
   * the order of the argument blocks and result slots (SCB, TCB, fuel list, contract CSE, concept
   * data, commitment, lot, quality, quantity), and closeStatements closes and nulls each of them.
   */
  private PreparedStatement psTcb  = null;
  private PreparedStatement psAvailableFuel  = null;
  private PreparedStatement psContractCse  = null;
  private PreparedStatement psPayConceptData  = null;
  private PreparedStatement psPayComp  = null;
  private PreparedStatement psPayCompLot  = null;
  private PreparedStatement psPayCompQuality  = null;
  private PreparedStatement psPayCompQuantity  = null;
  
  /// Connections pool
  private Pool refPool = Pool.getInstance();
  
  /// DBCENCOM jdbc connection
  private Connection conndbcencom = null;  
  
  /// Methods //////////////////////////////////////////////////////////////////
  /**
   * Object initialisation.
   * @param strMethod The called method
   * @param vArgumentValues Parameters of the sql queries
   * @param lUserId Currently logged user data id
   * @param strUserName Current user name
   * @param lProfileId Current user profile
   * @param strLanguage Current user selected language
   * @param strCountry Current user selected country
   */
  public void init(String   strMethod, 
                   Vector   vArgumentValues, 
                   long     lUserId,
                   String   strUserName,
                   long     lProfileId,
                   String   strLanguage,
                   String   strCountry)
  {
    strMethodName = strMethod;
    // Upper-cased once so every replaceLanguage call in prepare substitutes the same form, e.g.
    // "es" becomes "ES"; a null strLanguage makes toUpperCase throw NullPointerException before
    // vArguments is stored.
    strLanguageUser = strLanguage.toUpperCase();
    // Kept by reference, not copied; prepare requires exactly nine blocks, and executeQuerys reads
    // block i for query i in the slot order used by getResultSet.
    vArguments      = vArgumentValues;
  }
  
  /**
   * The jdbc connection is provided by the user
   * @param conn jdbc connection
   */
  public void setConnection(Connection conn)
  {
    // A null connection is ignored, leaving the pool-based behaviour in place.
    if (conn!=null)
    {
      // Runs while bSetConnection is still false on the first call, so a connection already taken
      // from the pool is given back before the field is overwritten; once the flag is true,
      // closeConnections does nothing.
      closeConnections();
      this.conndbcencom      = conn;
      // The flag is never cleared again, so from here on openConnections and closeConnections
      // leave the pool untouched and nothing in this class closes the supplied connection.
      bSetConnection = true;
    }
  }
  
  /**
   * @return A vector with the maximum record number to be returned in every data retrieving
   */
  public Vector getMaxNumberOfRecords()
  {
    // Nine entries, one per query slot 0 to 8 in the same order as getResultSet; each is 0, the
    // same value prepare passes to setMaxRows, which JDBC treats as no row limit.
    Vector vMaxNumberOfRecords = new Vector(9);
    vMaxNumberOfRecords.add(0,new Integer(0));
    vMaxNumberOfRecords.add(1,new Integer(0));
    vMaxNumberOfRecords.add(2,new Integer(0));
    vMaxNumberOfRecords.add(3,new Integer(0));
    vMaxNumberOfRecords.add(4,new Integer(0));
    vMaxNumberOfRecords.add(5,new Integer(0));
    vMaxNumberOfRecords.add(6,new Integer(0));
    vMaxNumberOfRecords.add(7,new Integer(0));
    vMaxNumberOfRecords.add(8,new Integer(0));
    return vMaxNumberOfRecords;
  }
  
  /**
   * @param strQueryName  Query name
   * @return The data set of the query. 
   * If there are no data in the query it return a data set with 0 rows.
   * @throws NameNotFoundException If the query name doesn't exist
   */
  public ResultSet getResultSet(String strQueryName)
  throws NameNotFoundException
  {
    // Maps each query name to its fixed slot and returns element 1 of the [name, ResultSet] pair
    // that executeQuerys stored there. Names must match exactly, spelling and case included, or
    // the NameNotFoundException branch is reached. Before a successful execute, vResultSet is null
    // and this throws NullPointerException.
    if ((strQueryName.equals("CENCMB_TABLE_SCB_QUERY")))
      { return (ResultSet)((Vector)vResultSet.get(0)).get(1); }
    else if ((strQueryName.equals("CENCMB_TABLE_TCB_QUERY")))
      { return (ResultSet)((Vector)vResultSet.get(1)).get(1); }
    else if ((strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY")))
      { return (ResultSet)((Vector)vResultSet.get(2)).get(1); }
    else if ((strQueryName.equals("CENCMB_GET_CONTRACT_CSE_QUERY")))
      { return (ResultSet)((Vector)vResultSet.get(3)).get(1); }
    else if ((strQueryName.equals("CENCMB_GET_PAY_CONCEPT_DATA_QUERY")))
      { return (ResultSet)((Vector)vResultSet.get(4)).get(1); }
    else if ((strQueryName.equals("CENCMB_GET_PAY_COMP_QUERY")))
      { return (ResultSet)((Vector)vResultSet.get(5)).get(1); }
    else if ((strQueryName.equals("CENCMB_GET_PAY_COMP_LOT_QUERY")))
      { return (ResultSet)((Vector)vResultSet.get(6)).get(1); }
    else if ((strQueryName.equals("CENCMB_GET_PAY_COMP_QUALITY_QUERY")))
      { return (ResultSet)((Vector)vResultSet.get(7)).get(1); }
    else if ((strQueryName.equals("CENCMB_GET_PAY_COMP_QUANTITY_QUERY")))
      { return (ResultSet)((Vector)vResultSet.get(8)).get(1); }
    else
      throw new NameNotFoundException(13,strQueryName);
  }
  
  /**
   * Executes the queries of the stored procedure.
   * @return true It's everything ok.
   * @throws GcqsQuerySystemException SQL exception or 
   *    the number of queries to be executed and the number of 
   *    arguments block doesn't match.
   */
  public boolean execute()
  throws GcqsQuerySystemException
  {
    // Forward-only is the default; the value is passed on unchanged as the resultSetType argument
    // of every prepareStatement call.
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }
  
  /**
   * Executes the queries of the stored procedure.
   * Used for the scroll option.
   * @return true If it's everything ok.
   * @throws GcqsQuerySystemException SQL exception or 
   *    the number of queries to be executed and the number of 
   *    arguments block doesn't match.
   */
  public boolean execute(int nBrowseMode)
  throws GcqsQuerySystemException
  {
  	try
  	{ 
      // Reuses the arguments from init; prepare checks the block count before opening a
      // connection, and compiles all nine statements before any query runs.
      prepare(nBrowseMode);
      return executeQuerys();
  	}
  	catch(GcqsQuerySystemException ex)
  	{
      // Rethrown unchanged so its own code, such as 6 for a wrong block count or 1 for a wrong
      // value count, reaches the caller.
      throw ex;
  	}
    catch(SQLException ex)
    {
      // SQL failures from prepare, including a failed connection open whose text was kept in
      // strError, surface as code -1 with the exception text.
      throw new GcqsQuerySystemException(-1,ex.toString());
    }
  }
  
  /**
   * Executes the queries of the stored procedure with other method arguments.
   * @param strMethod The called method
   * @param vArgumentsParam Queries arguments.
   * @return true If it's everything ok.
   * @throws GcqsQuerySystemException SQL exception or 
   *    the number of queries to be executed and the number of 
   *    arguments block doesn't match.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam)
  throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }
  
  /**
   * Executes the queries of the stored procedure with other method arguments.
   * Used for the scroll option.
   * @param strMethod The called method
   * @param vArgumentsParam Queries arguments.
   * @return true If it's everything ok.
   * @throws GcqsQuerySystemException SQL exception or 
   *    the number of queries to be executed and the number of 
   *    arguments block doesn't match.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
  throws GcqsQuerySystemException
  {
  	try
  	{    
      // Closes the current statements first, which also returns a pooled connection and nulls its
      // field, so prepare below takes a fresh one; if any close fails, the SQLException is wrapped
      // as code -1 and the new method name and arguments are not stored.
      closeStatements();
      strMethodName = strMethod;
      // Replaces the vector from init for this call and for every later no-argument execute.
      vArguments    = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch(GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch(SQLException ex)
    {
      throw new GcqsQuerySystemException(-1,ex.toString());
    }
  }
  
  /**
   * @return Returns a Vector that contains one Vector per executed query,
   *    each holding the query name and its ResultSet.
   */
  public Vector getResults()
  {
    // Returns the live vector, not a copy, and null before the first successful execute; JDBC
    // closes a statement's ResultSet when the statement is closed, so these entries become
    // unusable after closeStatements or another execute with arguments.
    return vResultSet;
  }
  
  /**
   * This method closes all the prepared statements.
   * @throws SQLException
   */
  public void closeStatements()
  throws SQLException
  {
    // Each close sits in its own try, so one failure still lets the remaining statements close and
    // every field be nulled.
    boolean bError = false;
    // Starts the error text empty so it holds only the failures of this call.
    strError = new String();
    try
    {
      if (psScb!=null)
        psScb.close();
    }
    catch (SQLException sqlex)
    {
      // Appends one line per failing statement in the form "Msg=..., Error code=...,
      // State=...\r\n", so two failures give a two-line message in the thrown exception.
      strError = strError + "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError = true;
    }
    // Nulled even when close failed, so the field never keeps a statement this method already
    // tried to close; prepare assigns a new one on the next run.
    psScb = null;
    
    try
    {
      if (psTcb!=null)
        psTcb.close();
    }
    catch (SQLException sqlex)
    {
      strError = strError + "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError = true;
    }
    psTcb = null;
    
    try
    {
      if (psAvailableFuel!=null)
        psAvailableFuel.close();
    }
    catch (SQLException sqlex)
    {
      strError = strError + "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError = true;
    }
    psAvailableFuel = null;
    
    try
    {
      if (psContractCse!=null)
        psContractCse.close();
    }
    catch (SQLException sqlex)
    {
      strError = strError + "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError = true;
    }
    psContractCse = null;
    
    try
    {
      if (psPayConceptData!=null)
        psPayConceptData.close();
    }
    catch (SQLException sqlex)
    {
      strError = strError + "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError = true;
    }
    psPayConceptData = null;
    
    try
    {
      if (psPayComp!=null)
        psPayComp.close();
    }
    catch (SQLException sqlex)
    {
      strError = strError + "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError = true;
    }
    psPayComp = null;
    
    try
    {
      if (psPayCompLot!=null)
        psPayCompLot.close();
    }
    catch (SQLException sqlex)
    {
      strError = strError + "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError = true;
    }
    psPayCompLot = null;
    
    try
    {
      if (psPayCompQuality!=null)
        psPayCompQuality.close();
    }
    catch (SQLException sqlex)
    {
      strError = strError + "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError = true;
    }
    psPayCompQuality = null;
    
    try
    {
      if (psPayCompQuantity!=null)
        psPayCompQuantity.close();
    }
    catch (SQLException sqlex)
    {
      strError = strError + "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError = true;
    }
    psPayCompQuantity = null;
    
    // Short-circuit order matters: closeConnections runs only when every statement closed, and it
    // resets strError, so on its failure its own message is thrown; when a statement close failed,
    // the connection is kept and the accumulated statement errors are thrown instead.
    if (!bError && closeConnections()) return;
    else throw new SQLException(strError);
  }
  
  
  /**
   * Compiles the queries.
   */
  private void prepare(int nBrowseMode)
    throws SQLException,GcqsQuerySystemException
  {
    // Checked before any connection is opened, so eight or ten blocks fail with code 6 and no pool
    // access, whatever the blocks contain.
    if (vArguments.size()!=9) throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
    // openConnections leaves its failure text in strError, which becomes this exception's message
    // and is wrapped by execute as code -1.
    if (!openConnections()) throw new SQLException(strError);
    // The same language value is bound to both markers, so NVL(COD_IDIOMA, ?) = ? keeps rows in
    // that language plus rows with no language: with "ES", a null COD_IDIOMA becomes "ES" = "ES"
    // and is kept, while an "EN" row is dropped.
    String sQueryScb = "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA FROM CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE   NVL(COD_IDIOMA, ? ) = ?";
    // Swaps every "LAN_i18N" token in the text for the upper-cased user language; text without the
    // token comes back with the same content.
    sQueryScb = CENCMB_INIT_PAY_COMP_LOT.replaceLanguage(sQueryScb, "LAN_i18N", strLanguageUser);
    // nBrowseMode picks forward-only or scrollable results, and every statement is read-only; each
    // statement belongs to conndbcencom and is released through closeStatements.
    psScb = conndbcencom.prepareStatement(sQueryScb,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    // Zero means no row limit under JDBC, matching the zeros reported by getMaxNumberOfRecords.
    psScb.setMaxRows(0);
    // Fuel types, with the same language filter and the same one-value binding as the subtype
    // query above.
    String sQueryTcb = "SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE   WHERE   NVL(COD_IDIOMA, ? ) = ?";
    sQueryTcb = CENCMB_INIT_PAY_COMP_LOT.replaceLanguage(sQueryTcb, "LAN_i18N", strLanguageUser);
    psTcb = conndbcencom.prepareStatement(sQueryTcb,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    psTcb.setMaxRows(0);
    // Joins fuels to their subtypes and applies the language filter to both views, so
    // executeQuerys binds its single value to all four markers.
    String sQueryAvailableFuel = "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE,   CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE   FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND   NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND   NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?";
    sQueryAvailableFuel = CENCMB_INIT_PAY_COMP_LOT.replaceLanguage(sQueryAvailableFuel, "LAN_i18N", strLanguageUser);
    psAvailableFuel = conndbcencom.prepareStatement(sQueryAvailableFuel,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    psAvailableFuel.setMaxRows(0);
    // Only CSE codes that appear as a concept in CENCMB_SERVICIOS_CONCEPTOS are returned, each
    // with that row's service-type code.
    String sQueryContractCse = "SELECT CENBDT_V_CSE.CODIGO, CENBDT_V_CSE.DESCRIPCION, CENCMB_SERVICIOS_CONCEPTOS.COD_TIPO_SERVICIO, CENBDT_V_CSE.DES_COD_TRANS   FROM CENBDT_V_CSE, CENCMB_SERVICIOS_CONCEPTOS   WHERE CENBDT_V_CSE.CODIGO=CENCMB_SERVICIOS_CONCEPTOS.N_CONCEPTO AND   NVL(CENBDT_V_CSE.COD_IDIOMA, ? ) = ?";
    sQueryContractCse = CENCMB_INIT_PAY_COMP_LOT.replaceLanguage(sQueryContractCse, "LAN_i18N", strLanguageUser);
    psContractCse = conndbcencom.prepareStatement(sQueryContractCse,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    psContractCse.setMaxRows(0);
    // Fetches one concept by the single marker, using outer joins (+) so a missing contract or
    // service contract still yields the row. CODIGO comes from the service contract when
    // N_CONT_SERVICIOS is set, else from the contract, else ''. NUM_MARCOS is NUM_NIVEL minus 1
    // for frame types EC, EA and VE, so level 3 of type EC gives 2 while other types give 3. The
    // last condition keeps rows with no contract or a non-MAR contract. For MAR contracts, SQL
    // precedence admits a row on a warehouse and frame-contract match or on frame type VE alone.
    String sQueryPayConceptData = "SELECT   	CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO ,   	CENCMB_CONCEPTOS_MARCO.OPTIMIST_LOCK ,   	CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO ,   	CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO AS NOMBRE ,   	CENCMB_CONCEPTOS_MARCO.N_SUMIN ,   	CENCMB_CONCEPTOS_MARCO.N_CONTRATOS ,   	CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS ,   	DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , CENCMB_CONTRATOS.COD_CONTRATO ) , CENCMB_CONT_SERVICIOS.COD_CONTRATO ) AS CODIGO ,   	DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , 'NO' ) , DECODE ( CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , 'GEN' , 'SI' , 'NO' ) ) AS CONCEPTOS_ASOCIADOS ,   	CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA ,   	CENCMB_MARCOS_ENTREGA.COD_MARCO ,   	CENCMB_MARCOS_ENTREGA.NOM_MARCO ,   	CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO ,   	CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS ,   	CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN ,   	CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN ,   	CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN ,   	CENCMB_UNIDAD_SUMIN.COD_ESTADO ,   	CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ,   	CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE ,   	CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE ,   	CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE ,   	CENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB ,   	CENCMB_UNIDAD_SUMIN.FEC_ALTA ,   	CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN_AGRUP ,   	(SELECT PREVPAGO.N_PREVIS_PAGO FROM CENCMB_PREVIS_PAGO PREVPAGO WHERE PREVPAGO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) AS N_PREVIS_PAGO,   	(SELECT COUNT(MARCO.N_MARCOS_ENTREGA) FROM CENCMB_MARCOS_ENTREGA MARCO WHERE MARCO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) AS TRANSITO,   	(SELECT PREVPAGO.COD_TIPO_REVISION FROM CENCMB_PREVIS_PAGO PREVPAGO WHERE PREVPAGO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) AS COD_TIPO_REVISION,   	DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , CENCMB_CONTRATOS.COD_TIPO_CONTRATO ) , '' ) AS COD_TIPO_CONTRATO ,   	CENCMB_CONTRATOS_COMB.DEFIN_LOTE ,   	CENCMB_CONTRATOS_COMB.COD_FACTUR_REAL ,   	DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , NVL ( CENCMB_CONTMARCO_COMB.N_MONEDA , CENCMB_CONTRATOS_COMB.N_MONEDA ) , NULL ) AS N_MONEDA ,   	DECODE ( DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , 'NO' ) , DECODE ( CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , 'GEN' , 'SI' , 'NO' ) ) , 'SI' , CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , NULL ) AS COND_DEFINICION ,   	DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , '' , CENCMB_CONT_SERVICIOS.COD_COND_CONTRATO ) AS COD_COND_CONTRATO ,   	DECODE ( CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO , 'EC' , CENCMB_MARCOS_ENTREGA.NUM_NIVEL - 1 , 'EA' , CENCMB_MARCOS_ENTREGA.NUM_NIVEL - 1 , 'VE' , CENCMB_MARCOS_ENTREGA.NUM_NIVEL - 1, CENCMB_MARCOS_ENTREGA.NUM_NIVEL ) AS NUM_MARCOS,   	TO_DATE ( DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , NULL , CENCMB_CONTRATOS.FEC_VIGENCIA_DESDE ) , CENCMB_CONT_SERVICIOS.FEC_VIGENCIA_DESDE ) ) AS FEC_VIGENCIA_DESDE ,   	TO_DATE ( DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , NULL , CENCMB_CONTRATOS.FEC_VIGENCIA_HASTA ) , CENCMB_CONT_SERVICIOS.FEC_VIGENCIA_HASTA ) ) AS FEC_VIGENCIA_HASTA ,   	CENCMB_CONT_SOLICITUDES.TIPO_SOLICITUD,   	((SELECT COUNT(*) FROM CENCMB_CONTCANT_LIMITES   	 WHERE CENCMB_CONTCANT_LIMITES.N_CONTRATOS_COMB=CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND   	 CENCMB_CONTCANT_LIMITES.COD_TIPO_LIMITE='TOP' AND   		 CENCMB_CONTCANT_LIMITES.COD_VIGENCIA_MAKE_UP IS NOT NULL	   	)   	 +   	 (SELECT COUNT(*) FROM CENCMB_CLAUSULA_TOP_US   	 WHERE CENCMB_CLAUSULA_TOP_US.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND   	 CENCMB_CLAUSULA_TOP_US.COD_TIPO_LIMITE='TOP' AND   		 CENCMB_CLAUSULA_TOP_US.COD_VIGENCIA_MAKE_UP IS NOT NULL)) AS CLAUSULAS_MAKEUP,   	((SELECT COUNT(*) FROM CENCMB_CONTCANT_LIMITES   	 WHERE CENCMB_CONTCANT_LIMITES.N_CONTRATOS_COMB=CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND   	 CENCMB_CONTCANT_LIMITES.COD_TIPO_LIMITE='TOP' AND   		 CENCMB_CONTCANT_LIMITES.COD_VIGENCIA_CARRY_FORWARD IS NOT NULL	   	)   	 +   	 (SELECT COUNT(*) FROM CENCMB_CLAUSULA_TOP_US   	 WHERE CENCMB_CLAUSULA_TOP_US.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND   	 CENCMB_CLAUSULA_TOP_US.COD_TIPO_LIMITE='TOP' AND   		 CENCMB_CLAUSULA_TOP_US.COD_VIGENCIA_CARRY_FORWARD IS NOT NULL)) AS CLAUSULAS_CARRYFORWARD   FROM   	CENCMB_UNIDAD_SUMIN ,   	CENCMB_MARCOS_ENTREGA ,   	CENCMB_CONCEPTOS_MARCO ,   	CENCMB_CONT_SERVICIOS ,   	CENCMB_CONTRATOS ,   	CENCMB_CONTRATOS_COMB ,   	CENCMB_CONT_COMB_ALMAC ,   	CENCMB_CONTMARCO_COMB ,   	CENCMB_CONT_SOLICITUDES   WHERE   	CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO = ?   	AND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA   	AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN   	AND CENCMB_CONTRATOS.N_CONTRATOS ( + ) = CENCMB_CONCEPTOS_MARCO.N_CONTRATOS   	AND CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS ( + ) = CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS   	AND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB ( + ) = CENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB   	AND CENCMB_CONT_COMB_ALMAC.N_CONTRATOS ( + ) = CENCMB_CONTRATOS.N_CONTRATOS   	AND CENCMB_CONTMARCO_COMB.N_CONTRATOS_COMB ( + ) = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB   	AND ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS IS NULL   		OR CENCMB_CONTRATOS.COD_TIPO_CONTRATO <> 'MAR'   		OR ( CENCMB_CONTRATOS.COD_TIPO_CONTRATO = 'MAR'   			AND   			(CENCMB_CONT_COMB_ALMAC.COD_ALMACEN = CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS   				AND CENCMB_CONTMARCO_COMB.N_CONT_COMB_ALMAC = CENCMB_CONT_COMB_ALMAC.N_CONT_COMB_ALMAC)   			OR (CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO = 'VE') )   		)   	AND CENCMB_CONT_SOLICITUDES.N_CONTRATOS_COMB ( + ) = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB   	AND CENCMB_CONT_SOLICITUDES.TIPO_SOLICITUD ( + ) <> 'PRO'";
    // In the concept query, CLAUSULAS_MAKEUP and CLAUSULAS_CARRYFORWARD add the TOP limit rows of
    // the fuel contract to those of the supply unit that have that term set; e.g. one contract row
    // plus two unit rows with a make-up term give 3.
    sQueryPayConceptData = CENCMB_INIT_PAY_COMP_LOT.replaceLanguage(sQueryPayConceptData, "LAN_i18N", strLanguageUser);
    psPayConceptData = conndbcencom.prepareStatement(sQueryPayConceptData,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    psPayConceptData.setMaxRows(0);
    // Looks up a commitment by both N_COMPR_PAGO and COD_VERSION, which are the two values of
    // block 5. N_MONEDA falls back to the fuel contract's currency when the commitment has none,
    // and LIM_MAX takes alias A's limit before alias B's. NUM_VISADOS counts CENCMB_COMPR_VISADOS
    // rows for the commitment version, and is 0 whenever COD_ESTADO equals the global constant
    // CMB_bill_com_pay_annul.
    String sQueryPayComp = "SELECT   	CENCMB_COMPR_PAGO.N_COMPR_PAGO AS N_ELEMENTO ,   	CENCMB_COMPR_PAGO.N_GRUPO_DESVIOS ,   	CENCMB_GRUPO_DESVIOS.COD_DESVIO ,   	CENCMB_COMPR_PAGO.OPTIMIST_LOCK ,   	CENCMB_COMPR_PAGO.COD_COMP_PAGO AS CODIGO ,   	CENCMB_COMPR_PAGO.N_COMPR_VERSION ,   	CENCMB_COMPR_PAGO.COD_VERSION ,   	CENCMB_COMPR_PAGO.COD_ESTADO ,   	CENCMB_COMPR_PAGO.COD_TIPO_COMPR AS TIPO ,   	NVL ( CENCMB_COMPR_PAGO.N_MONEDA_COMPR , CENCMB_CONTRATOS_COMB.N_MONEDA ) AS N_MONEDA ,   	CENCMB_COMPR_PAGO.FEC_DESDE ,   	CENCMB_COMPR_PAGO.FEC_HASTA ,   	CENCMB_COMPR_PAGO.FEC_ALTA ,   	CENCMB_COMPR_PAGO.CANTIDAD ,   	CENCMB_COMPR_PAGO.COD_UNIDAD ,   	CENCMB_COMPR_PAGO.PORC_IVA ,   	CENCMB_COMPR_PAGO.IMP_COMPR AS IMPORTE ,   	CENCMB_COMPR_PAGO.IMP_COMPR_SIST AS IMPORTE_SIST ,   	CENCMB_COMPR_PAGO.IMP_COMPR2 AS IMPORTE2 ,   	CENCMB_COMPR_PAGO.COD_TIPO_CAMBIO ,   	CENCMB_COMPR_PAGO.PRECIO_MEDIO ,   	CENCMB_COMPR_PAGO.FEC_REGUL ,   	CENCMB_COMPR_PAGO.COD_TERM_EN ,   	CENCMB_COMPR_PAGO.CANTIDAD_SOL ,   	CENCMB_COMPR_PAGO.PRECIO_DESB ,   	CENCMB_COMPR_PAGO.PRECIO_PEN ,   	CENCMB_COMPR_PAGO.SUS_DESB ,   	CENCMB_COMPR_PAGO.SUS_PEN ,   	CENCMB_COMPR_PAGO.SUS ,   	CENCMB_COMPR_PAGO.COD_PERIODO ,   	CENCMB_COMPR_PAGO.FEC_ORIGEN ,   	NVL ( A.LIM_MAX , B.LIM_MAX ) AS LIM_MAX,   	CENCMB_COMPR_PAGO.CONSUMO_FRANQUICIA_MENSUAL ,   	CENCMB_COMPR_PAGO.CALIDAD_ESTIMADA,   	CENCMB_CONTRATOS_COMB.FRANQUICIA,   	CENCMB_COMPR_PAGO.PENALIZACION_LOTE,   	CENCMB_COMPR_PAGO.IMPORTE_FRANQUICIA,   	CENCMB_COMPR_PAGO.PENALIZACION_PERIODICA,   	CENCMB_COMPR_PAGO.PENALIZACION_PUNTUAL,   	(SELECT COUNT(*) FROM CENCMB_COMPR_VISADOS CV   	 WHERE CV.N_COMPR_VERSION = CENCMB_COMPR_PAGO.N_COMPR_VERSION AND   	 CENCMB_COMPR_PAGO.COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_bill_com_pay_annul')) AS NUM_VISADOS   FROM   	CENCMB_COMPR_PAGO ,   	CENCMB_GRUPO_DESVIOS ,   	CENCMB_UNIDAD_SUMIN ,   	CENCMB_CONTRATOS_COMB ,   	CENCMB_CONT_ENTREGAS ,   	CENCMB_CONT_ENT_PENALIZ A ,   	CENCMB_CONT_ENT_PENALIZ B ,   	CENCMB_CONT_SOLICITUDES,   	CENCMB_CONCEPTOS_MARCO   WHERE   	CENCMB_COMPR_PAGO.N_COMPR_PAGO=?   	AND   	CENCMB_COMPR_PAGO.COD_VERSION=?   	AND   	CENCMB_GRUPO_DESVIOS.N_GRUPO_DESVIOS ( + ) =CENCMB_COMPR_PAGO.N_GRUPO_DESVIOS   	AND   	CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_COMPR_PAGO.N_UNIDAD_SUMIN   	AND   	CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB =CENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB   	AND   	CENCMB_CONT_ENTREGAS.N_CONTRATOS_COMB ( + ) =CENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB   	AND   	CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO = CENCMB_COMPR_PAGO.N_CONCEPTOS_MARCO   	AND   	CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES ( + ) =CENCMB_UNIDAD_SUMIN.N_CONT_SOLICITUDES   	AND   	A.N_CONT_SOLICITUDES ( + ) =CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES   	AND   	B.N_CONT_ENTREGAS ( + ) =CENCMB_CONT_ENTREGAS.N_CONT_ENTREGAS";
    sQueryPayComp = CENCMB_INIT_PAY_COMP_LOT.replaceLanguage(sQueryPayComp, "LAN_i18N", strLanguageUser);
    psPayComp = conndbcencom.prepareStatement(sQueryPayComp,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    psPayComp.setMaxRows(0);
    // Builds the lot list in three nested levels. The innermost groups deliveries without
    // FEC_REGUL by lot and averages prices weighted by CANTIDAD_ENT_PAGO: 10 units at 2.0 and 30
    // units at 3.0 give PRECIO_CONTRATO (20+90)/40 = 2.75. PRECIO_PEN_PUNTUAL and PRECIO_PEN_LOTE
    // add the delivery and lot penalties to that average, and each is NULL when its penalty sum is
    // 0. PRECIO_PEN_PER_LOTE is NULL unless the commitment's PRECIO_PEN is non-zero. Deliveries
    // match on the commitment's N_COMPR_VERSION.
    String sQueryPayCompLot = "Select   FECHA_HORA ,   REFERENCIA ,   COD_ESTADO ,   CANTIDAD ,   COD_UNIDAD_ENT ,   COD_TERM_EN ,   PRECIO ,   N_ENTREGAS_LOTE ,   COD_VERSION ,   PRIMA ,   PRECIO_PEN ,   PRECIO_PEN_PER ,   PRECIO_PEN_DESB ,   PRECIO_CONTRATO ,   PRECIO_PEN_PUNTUAL ,   PRECIO_PEN_LOTE ,   PRECIO_PEN_PER_LOTE ,   IMPORTE_SIN_PEN ,   IMPORTE_PEN_PUNTUAL ,   PEN_PUNTUAL ,   DECODE ( PRECIO_PEN_LOTE , NULL , NULL ,   	 CANTIDAD * ROUND(PRECIO_PEN_LOTE, (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'PAY_AGREEMENT_NUM_DEC_PRICE_NO_PERIODIC_PEN'))) AS IMPORTE_PEN_LOTE ,   PEN_LOTE ,   DECODE ( PRECIO_PEN_PER_LOTE , NULL ,   	DECODE ( PRECIO_PEN_LOTE , NULL ,   	 DECODE ( IMPORTE_PEN_PUNTUAL , NULL , IMPORTE_SIN_PEN , IMPORTE_PEN_PUNTUAL ) ,   		 CANTIDAD * PRECIO_PEN_LOTE ) ,   	 CANTIDAD * PRECIO_PEN_PER_LOTE ) AS IMPORTE_PEN_PER_LOTE ,   PEN_PER_LOTE ,   IMPORTE_FINAL,   CONSUMO_FRANQUICIA   FROM    (   SELECT   FECHA_HORA ,   REFERENCIA ,   COD_ESTADO ,   CANTIDAD ,   COD_UNIDAD_ENT ,   COD_TERM_EN ,   PRECIO ,   N_ENTREGAS_LOTE ,   COD_VERSION ,   PRIMA ,   PRECIO_PEN ,   PRECIO_PEN_PER ,   PRECIO_PEN_DESB ,   PRECIO_CONTRATO ,   PRECIO_PEN_PUNTUAL ,   PRECIO_PEN_LOTE ,   PRECIO_PEN_PER_LOTE ,   CANTIDAD * ROUND(PRECIO_CONTRATO, (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'PAY_AGREEMENT_NUM_DEC_PRICE_NO_PERIODIC_PEN')) AS IMPORTE_SIN_PEN ,   DECODE ( PRECIO_PEN_PUNTUAL , NULL , NULL , CANTIDAD * PRECIO_PEN_PUNTUAL ) AS IMPORTE_PEN_PUNTUAL ,   DECODE ( PRECIO_PEN_PUNTUAL , NULL , NULL , ( CANTIDAD * PRECIO_PEN_PUNTUAL ) - ( CANTIDAD * PRECIO_CONTRATO ) ) AS PEN_PUNTUAL ,   DECODE ( PRECIO_PEN_LOTE , NULL , NULL , ( CANTIDAD * ROUND(PRECIO_PEN_LOTE,3)) - DECODE ( NVL ( CANTIDAD * ROUND(PRECIO_PEN_PUNTUAL,3) , 0 ) , 0 , ( CANTIDAD * ROUND(PRECIO_CONTRATO,3)) , CANTIDAD * ROUND(PRECIO_PEN_PUNTUAL,3)) ) AS PEN_LOTE ,   DECODE ( PRECIO_PEN_PER_LOTE , NULL , NULL , ( CANTIDAD * ROUND(PRECIO_PEN_PER_LOTE,3) ) -    DECODE ( CANTIDAD * ROUND(PRECIO_PEN_LOTE,3) , NULL ,   	 DECODE ( NVL ( CANTIDAD * ROUND(PRECIO_PEN_PUNTUAL,3) , 0 ) , 0 , ( CANTIDAD * ROUND(PRECIO_CONTRATO,3) ) , CANTIDAD * ROUND(PRECIO_PEN_PUNTUAL,3) ) ,   		 CANTIDAD * ROUND(PRECIO_PEN_LOTE,3) ) ) AS PEN_PER_LOTE ,   CANTIDAD * ROUND ( PRECIO , (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CENCMB_DECIMALES_PRECIO_FINAL')) AS IMPORTE_FINAL ,   CONSUMO_FRANQUICIA   FROM    (   SELECT   DISTINCT CENCMB_ENTREGAS_LOTES.FEC_HOR_LOTE_TS AS FECHA_HORA ,   CONCAT ( CONCAT ( CENCMB_ENTREGAS_LOTES.COD_LOTE , '/' ) , CENCMB_ENTREGAS_LOTES.COD_VERSION ) AS REFERENCIA ,   CENCMB_ENTREGAS_LOTES.COD_ESTADO ,   CENCMB_ENTREGAS_LOTES.CANTIDAD ,   CENCMB_ENTREGAS_LOTES.COD_UNIDAD_ENT ,   CENCMB_ENTREGAS_LOTES.COD_TERM_EN ,   CENCMB_ENTREGAS_LOTES.PRECIO_LOTE_PAGO AS PRECIO ,   CENCMB_ENTREGAS_LOTES.N_ENTREGAS_LOTE ,   CENCMB_ENTREGAS_LOTES.COD_VERSION ,   CENCMB_ENTREGAS_LOTES.PRIMA ,   CENCMB_ENTREGAS_LOTES.CONSUMO_FRANQUICIA ,   MAX ( CENCMB_ENTREGAS.PRECIO_PEN_LOTE ) AS PRECIO_PEN ,   MAX ( CENCMB_ENTREGAS.PRECIO_PEN_PER ) AS PRECIO_PEN_PER ,   MAX ( CENCMB_ENTREGAS.PRECIO_PEN_DESB ) AS PRECIO_PEN_DESB ,   SUM ( CENCMB_ENTREGAS.PRECIO_REFER*CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) /SUM ( CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) AS PRECIO_CONTRATO ,   DECODE ( SUM ( NVL ( CENCMB_ENTREGAS.PRECIO_PEN_ENT , 0 ) ) , 0 , NULL ,    SUM ( ( CENCMB_ENTREGAS.PRECIO_REFER + NVL ( CENCMB_ENTREGAS.PRECIO_PEN_ENT , 0 ) ) * CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO )   		/ SUM ( CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) ) AS PRECIO_PEN_PUNTUAL , 		   DECODE ( SUM ( NVL ( CENCMB_ENTREGAS.PRECIO_PEN_LOTE , 0 ) ) , 0 , NULL ,    SUM ( ( CENCMB_ENTREGAS.PRECIO_REFER + NVL ( CENCMB_ENTREGAS.PRECIO_PEN_ENT , 0 ) + NVL ( CENCMB_ENTREGAS.PRECIO_PEN_LOTE , 0 ) ) * CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO )   		/ SUM ( CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) ) AS PRECIO_PEN_LOTE ,   DECODE ( NVL ( CENCMB_COMPR_PAGO.PRECIO_PEN , 0 ) , 0 , NULL ,    SUM ( CENCMB_ENTREGAS.PRECIO_ENT_PAGO * CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) / SUM ( CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) ) AS PRECIO_PEN_PER_LOTE   FROM   CENCMB_ENTREGAS ,   CENCMB_ENTREGAS_LOTES ,   CENCMB_COMPR_PAGO   WHERE   CENCMB_COMPR_PAGO.N_COMPR_PAGO=?   AND   CENCMB_ENTREGAS.N_COMPR_PAGO=CENCMB_COMPR_PAGO.N_COMPR_VERSION   AND   CENCMB_ENTREGAS.FEC_REGUL IS NULL   AND   CENCMB_ENTREGAS_LOTES.N_ENTREGAS_LOTE=CENCMB_ENTREGAS.N_ENTREGAS_LOTE   AND   CENCMB_ENTREGAS_LOTES.FEC_REGUL IS NULL   GROUP BY   CENCMB_ENTREGAS_LOTES.FEC_HOR_LOTE_TS ,   CENCMB_COMPR_PAGO.PRECIO_PEN ,   CONCAT ( CONCAT ( CENCMB_ENTREGAS_LOTES.COD_LOTE , '/' ) , CENCMB_ENTREGAS_LOTES.COD_VERSION ) ,   CENCMB_ENTREGAS_LOTES.COD_ESTADO ,   CENCMB_ENTREGAS_LOTES.CANTIDAD ,   CENCMB_ENTREGAS_LOTES.COD_UNIDAD_ENT ,   CENCMB_ENTREGAS_LOTES.COD_TERM_EN ,   CENCMB_ENTREGAS_LOTES.PRECIO_LOTE_PAGO ,   CENCMB_ENTREGAS_LOTES.N_ENTREGAS_LOTE ,   CENCMB_ENTREGAS_LOTES.COD_VERSION ,   CENCMB_ENTREGAS_LOTES.PRIMA ,   CENCMB_ENTREGAS_LOTES.CONSUMO_FRANQUICIA)    )   ORDER BY   FECHA_HORA ,   REFERENCIA";
    // In the lot query, the middle level turns prices into amounts. PEN_LOTE is
    // CANTIDAD*ROUND(PRECIO_PEN_LOTE,3) minus the point-penalty amount, or minus the contract
    // amount when that is 0 or NULL: 100 units at lot price 2.8 and contract price 2.7501 give 280
    // - 275 = 5. The outer IMPORTE_PEN_PER_LOTE takes the first present of the unrounded
    // periodic-lot and lot amounts, then the point-penalty and no-penalty amounts. Rows are
    // ordered by FECHA_HORA, then by the COD_LOTE/COD_VERSION reference.
    sQueryPayCompLot = CENCMB_INIT_PAY_COMP_LOT.replaceLanguage(sQueryPayCompLot, "LAN_i18N", strLanguageUser);
    psPayCompLot = conndbcencom.prepareStatement(sQueryPayCompLot,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    psPayCompLot.setMaxRows(0);
    // Returns one row per quality commitment of the bound commitment, provided it has no
    // FEC_REGUL. Each MAX(DECODE(...)) keeps only the outer-joined contract or limit value whose
    // parameter or period matches the commitment, so other joined rows give NULL and the GROUP BY
    // collapses them. EXCLUIR_PEN_LOTE treats a missing value as 0.
    String sQueryPayCompQuality = "SELECT   	CENCMB_COMPROMISOS_CALIDAD.N_CONTCAL_LIM_DETALLE ,   	CENCMB_COMPROMISOS_CALIDAD.N_CONTCAL_LIMITES ,   	CENCMB_COMPROMISOS_CALIDAD.COD_PARAMETRO ,   	CENCMB_COMPROMISOS_CALIDAD.VALOR ,   	CENCMB_COMPROMISOS_CALIDAD.COD_UNIDAD ,   	CENCMB_COMPROMISOS_CALIDAD.N_COMPROMISOS_CALIDAD ,   	CENCMB_COMPROMISOS_CALIDAD.OPTIMIST_LOCK ,   	MAX ( DECODE ( CENCMB_CONT_CALIDAD.COD_PARAMETRO , CENCMB_COMPROMISOS_CALIDAD.COD_PARAMETRO , CENCMB_CONT_CALIDAD.VAL_MAX , NULL ) ) AS VAL_MAX ,   	MAX ( DECODE ( CENCMB_CONT_CALIDAD.COD_PARAMETRO , CENCMB_COMPROMISOS_CALIDAD.COD_PARAMETRO , CENCMB_CONT_CALIDAD.VAL_MIN , NULL ) ) AS VAL_MIN ,   	CENCMB_COMPROMISOS_CALIDAD.APLICA ,   	CENCMB_COMPROMISOS_CALIDAD.PENALIZACION ,   	CENCMB_COMPROMISOS_CALIDAD.PENALIZACION_LIM ,   	MAX ( DECODE ( CENCMB_CONTCAL_LIMITES.COD_PERIODO , CENCMB_COMPR_PAGO.COD_PERIODO , CENCMB_CONTCAL_LIM_DETALLE.VAL_MAX , NULL ) ) AS VAL_MAX_LIM ,   	MAX ( DECODE ( CENCMB_CONTCAL_LIMITES.COD_PERIODO , CENCMB_COMPR_PAGO.COD_PERIODO , CENCMB_CONTCAL_LIM_DETALLE.VAL_MIN , NULL ) ) AS VAL_MIN_LIM ,   	MAX ( DECODE ( CENCMB_CONTCAL_LIMITES.COD_PERIODO , CENCMB_COMPR_PAGO.COD_PERIODO , CENCMB_CONTCAL_LIMITES.COD_CARACT_PENALIZ , NULL ) ) AS COD_CARACT_PENALIZ ,   	MAX ( DECODE ( CENCMB_CONTCAL_LIMITES.COD_PERIODO , CENCMB_COMPR_PAGO.COD_PERIODO , CENCMB_CONTCAL_LIMITES.CALCULO_TOTAL , NULL ) ) AS CALCULO_TOTAL,   	MAX ( DECODE ( CENCMB_CONTCAL_LIMITES.COD_PERIODO , CENCMB_COMPR_PAGO.COD_PERIODO , NVL(CENCMB_CONTCAL_LIMITES.EXCLUIR_PEN_LOTE,0), 0 ) ) AS EXCLUIR_PEN_LOTE   FROM   	CENCMB_COMPROMISOS_CALIDAD ,   	CENCMB_CONTCAL_LIMITES ,   	CENCMB_CONTCAL_LIM_DETALLE ,   	CENCMB_COMPR_PAGO ,   	CENCMB_CONT_CALIDAD ,   	CENCMB_UNIDAD_SUMIN ,    CENCMB_CONCEPTOS_MARCO   WHERE   	CENCMB_COMPROMISOS_CALIDAD.N_COMPR_PAGO=?   	AND   	CENCMB_CONTCAL_LIMITES.N_CONTCAL_LIMITES ( + ) =CENCMB_COMPROMISOS_CALIDAD.N_CONTCAL_LIMITES   	AND   	CENCMB_CONTCAL_LIM_DETALLE.N_CONTCAL_LIM_DETALLE ( + ) =CENCMB_COMPROMISOS_CALIDAD.N_CONTCAL_LIM_DETALLE   	AND   	CENCMB_COMPR_PAGO.N_COMPR_PAGO=CENCMB_COMPROMISOS_CALIDAD.N_COMPR_PAGO   	AND   	CENCMB_COMPR_PAGO.FEC_REGUL IS NULL   	AND   	CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_COMPR_PAGO.N_UNIDAD_SUMIN   	AND   	CENCMB_CONT_CALIDAD.N_CONTRATOS_COMB ( + ) =CENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB    AND    CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO = CENCMB_COMPR_PAGO.N_CONCEPTOS_MARCO   GROUP BY   	CENCMB_COMPROMISOS_CALIDAD.N_CONTCAL_LIM_DETALLE ,   	CENCMB_COMPROMISOS_CALIDAD.COD_PARAMETRO ,   	CENCMB_COMPROMISOS_CALIDAD.N_CONTCAL_LIMITES ,   	CENCMB_COMPROMISOS_CALIDAD.APLICA ,   	CENCMB_COMPROMISOS_CALIDAD.VALOR ,   	CENCMB_COMPROMISOS_CALIDAD.COD_UNIDAD ,   	CENCMB_COMPROMISOS_CALIDAD.N_COMPROMISOS_CALIDAD ,   	CENCMB_COMPROMISOS_CALIDAD.OPTIMIST_LOCK ,   	CENCMB_COMPROMISOS_CALIDAD.PENALIZACION ,   	CENCMB_COMPROMISOS_CALIDAD.PENALIZACION_LIM";
    sQueryPayCompQuality = CENCMB_INIT_PAY_COMP_LOT.replaceLanguage(sQueryPayCompQuality, "LAN_i18N", strLanguageUser);
    psPayCompQuality = conndbcencom.prepareStatement(sQueryPayCompQuality,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    psPayCompQuality.setMaxRows(0);
    // Uses plain inner joins, so a quantity commitment appears only when its limit row and a
    // CENBDT_FOR row with matching COD_FOR both exist, and only for commitments without FEC_REGUL.
    String sQueryPayCompQuantity = "SELECT   CENCMB_CONTCANT_LIMITES.COD_PERIODO,   CENCMB_CONTCANT_LIMITES.COD_UNIDAD ,   CENCMB_CONTCANT_LIMITES.VAL_MAX,   CENCMB_CONTCANT_LIMITES.VAL_MIN,   CENCMB_CONTCANT_LIMITES.COD_TIPO_PENALIZ,   CENBDT_FOR.DES_FOR AS DES_FORMULA,   CENCMB_COMPROMISOS_CANTIDAD.PENALIZACION   FROM   CENCMB_COMPR_PAGO,   CENCMB_COMPROMISOS_CANTIDAD ,   CENCMB_CONTCANT_LIMITES,   CENBDT_FOR   WHERE   CENCMB_COMPR_PAGO.N_COMPR_PAGO=?   AND   CENCMB_COMPR_PAGO.FEC_REGUL IS NULL   AND   CENCMB_COMPROMISOS_CANTIDAD.N_COMPR_PAGO=CENCMB_COMPR_PAGO.N_COMPR_PAGO   AND   CENCMB_CONTCANT_LIMITES.N_CONTCANT_LIMITES=CENCMB_COMPROMISOS_CANTIDAD.N_CONTCANT_LIMITES   AND   CENBDT_FOR.COD_FOR=CENCMB_CONTCANT_LIMITES.COD_FORMULA";
    sQueryPayCompQuantity = CENCMB_INIT_PAY_COMP_LOT.replaceLanguage(sQueryPayCompQuantity, "LAN_i18N", strLanguageUser);
    psPayCompQuantity = conndbcencom.prepareStatement(sQueryPayCompQuantity,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    psPayCompQuantity.setMaxRows(0);
  }
  
  /**
   * Replaces every occurrence of a token in the query.
   * @param aInput Query to replace
   * @param aOldPattern Token to replace
   * @param aNewPattern Value to put instead aOldPattern
   */
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
  {
     // An empty token returns the input unchanged; without this check indexOf would keep matching
     // at the same index and the loop would never end.
     if (aOldPattern.equals("")) 
        return aInput;
     
     // Built chunk by chunk: replacing "X" with "ES" in "aXbX" appends "a", "ES", "b", "ES" and
     // then the empty tail, giving "aESbES".
     StringBuffer result = new StringBuffer();
     //startIdx and idxOld delimit various chunks of aInput; these 
     //chunks always end where aOldPattern begins
     int startIdx = 0;
     int idxOld = 0;
     // Matches are found left to right and never overlap, because the search resumes after each
     // whole match; replacing "aa" in "aaa" makes one replacement, not two.
     while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) 
     {
        //grab a part of aInput which does not include aOldPattern
        result.append( aInput.substring(startIdx, idxOld) );
        
        //add aNewPattern to take place of aOldPattern
        result.append( aNewPattern );
        
        //reset the startIdx to just after the current match, to see 
        //if there are any further matches
        startIdx = idxOld + aOldPattern.length();
     }
     
     //the final chunk will go to the end of aInput
     result.append( aInput.substring(startIdx) );
     
     return result.toString();
  }
  
  /**
   * Open the jdbc connections.
   * @return True if everything OK, false else.
   */
  private boolean openConnections()
  {
    // Only a pooled connection is fetched here; one supplied through setConnection is used as it
    // is.
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection)
    {
      try
      {
        // Takes a connection only when none is held, so repeated no-argument execute calls reuse
        // the same one; the pool name and class name passed here are the same pair
        // closeConnections gives back.
        if (conndbcencom==null) conndbcencom =refPool.getConnection("dbcencom","CENCMB_INIT_PAY_COMP_LOT");
      }
      catch (Exception excp)
      { 
        // Any exception, not only SQLException, becomes a false return with its message kept for
        // prepare's SQLException.
        strError = strError + "Msg="+excp.getMessage()+"\r\n";
        bOk = false;
      }
    }
    return bOk;
  }
  
  /**
   * Close the jdbc connections.
   * @return True if everything OK, false else.
   */
  private boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();
    // A connection from setConnection is never released here; it stays with the caller.
    if (!bSetConnection)
    {
      try
      {
        // Given back under the same pool name and class name used to take it.
        if (conndbcencom!=null) refPool.freeConnection("dbcencom","CENCMB_INIT_PAY_COMP_LOT",conndbcencom);
      }
      catch (Exception excp)
      { 
        strError = strError + "Msg="+excp.getMessage()+"\r\n";
        bOk = false;
      }
      // Cleared even when freeing failed, so the next openConnections fetches a fresh connection.
      conndbcencom = null;
    }
    return bOk;
  }
  
  /**
   * Method that executes the prepared queries with the current arguments.
   * @return true if everything OK; otherwise an exception is thrown.
   */
  private boolean executeQuerys()
  throws GcqsQuerySystemException
  {
    // Runs the nine statements in slot order, with the block count already checked in prepare, and
    // collects every pair in a local vector first.
    try {
      Vector vResultSetAux = new Vector(9);

      Vector vQueryArgumentScb = (Vector)vArguments.get(0);
      
      // Each block must hold exactly as many values as its query needs; the language queries take
      // one value and reuse it for every marker.
      if (vQueryArgumentScb.size()!=1) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
        
      /// Set values
      psScb.setString(1, (String)vQueryArgumentScb.get(0));
      // The same value fills both markers of NVL(COD_IDIOMA, ?) = ?.
      psScb.setString(2, (String)vQueryArgumentScb.get(0));
      
      /// Execute
      Vector vResultSetScb = new Vector(2);
      vResultSetScb.add(0,"CENCMB_TABLE_SCB_QUERY");
      // Each pair is [query name, ResultSet]; getResultSet reads element 1 and getResults hands
      // out the pairs themselves.
      vResultSetScb.add(1,psScb.executeQuery());
      vResultSetAux.add(0,vResultSetScb);

      Vector vQueryArgumentTcb = (Vector)vArguments.get(1);
      
      if (vQueryArgumentTcb.size()!=1) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
        
      /// Set values
      psTcb.setString(1, (String)vQueryArgumentTcb.get(0));
      psTcb.setString(2, (String)vQueryArgumentTcb.get(0));
      
      /// Execute
      Vector vResultSetTcb = new Vector(2);
      vResultSetTcb.add(0,"CENCMB_TABLE_TCB_QUERY");
      vResultSetTcb.add(1,psTcb.executeQuery());
      vResultSetAux.add(1,vResultSetTcb);

      Vector vQueryArgumentAvailableFuel = (Vector)vArguments.get(2);
      
      if (vQueryArgumentAvailableFuel.size()!=1) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
        
      /// Set values
      psAvailableFuel.setString(1, (String)vQueryArgumentAvailableFuel.get(0));
      psAvailableFuel.setString(2, (String)vQueryArgumentAvailableFuel.get(0));
      // The single language value fills all four markers, two for each joined view.
      psAvailableFuel.setString(3, (String)vQueryArgumentAvailableFuel.get(0));
      psAvailableFuel.setString(4, (String)vQueryArgumentAvailableFuel.get(0));
      
      /// Execute
      Vector vResultSetAvailableFuel = new Vector(2);
      vResultSetAvailableFuel.add(0,"CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
      vResultSetAvailableFuel.add(1,psAvailableFuel.executeQuery());
      vResultSetAux.add(2,vResultSetAvailableFuel);

      Vector vQueryArgumentContractCse = (Vector)vArguments.get(3);
      
      if (vQueryArgumentContractCse.size()!=1) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
        
      /// Set values
      psContractCse.setString(1, (String)vQueryArgumentContractCse.get(0));
      psContractCse.setString(2, (String)vQueryArgumentContractCse.get(0));
      
      /// Execute
      Vector vResultSetContractCse = new Vector(2);
      vResultSetContractCse.add(0,"CENCMB_GET_CONTRACT_CSE_QUERY");
      vResultSetContractCse.add(1,psContractCse.executeQuery());
      vResultSetAux.add(3,vResultSetContractCse);

      Vector vQueryArgumentPayConceptData = (Vector)vArguments.get(4);
      
      // Block 4 holds the concept id as text, parsed as a Double and truncated to long: "125" and
      // "125.0" bind 125, and "125.9" also binds 125. Non-numeric text throws
      // NumberFormatException, which is reported as code -2.
      if (vQueryArgumentPayConceptData.size()!=1) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
        
      /// Set values
      psPayConceptData.setLong(1, new Double((String)vQueryArgumentPayConceptData.get(0)).longValue());
      
      /// Execute
      Vector vResultSetPayConceptData = new Vector(2);
      vResultSetPayConceptData.add(0,"CENCMB_GET_PAY_CONCEPT_DATA_QUERY");
      vResultSetPayConceptData.add(1,psPayConceptData.executeQuery());
      vResultSetAux.add(4,vResultSetPayConceptData);

      Vector vQueryArgumentPayComp = (Vector)vArguments.get(5);
      
      // This block needs two values, the commitment id and its COD_VERSION, both parsed and
      // truncated the same way.
      if (vQueryArgumentPayComp.size()!=2) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
        
      /// Set values
      psPayComp.setLong(1, new Double((String)vQueryArgumentPayComp.get(0)).longValue());
      psPayComp.setLong(2, new Double((String)vQueryArgumentPayComp.get(1)).longValue());
      
      /// Execute
      Vector vResultSetPayComp = new Vector(2);
      vResultSetPayComp.add(0,"CENCMB_GET_PAY_COMP_QUERY");
      vResultSetPayComp.add(1,psPayComp.executeQuery());
      vResultSetAux.add(5,vResultSetPayComp);

      Vector vQueryArgumentPayCompLot = (Vector)vArguments.get(6);
      
      // The commitment id for the lot query; a null element makes the Double constructor throw
      // NullPointerException, which is also reported as -2.
      if (vQueryArgumentPayCompLot.size()!=1) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
        
      /// Set values
      psPayCompLot.setLong(1, new Double((String)vQueryArgumentPayCompLot.get(0)).longValue());
      
      /// Execute
      Vector vResultSetPayCompLot = new Vector(2);
      vResultSetPayCompLot.add(0,"CENCMB_GET_PAY_COMP_LOT_QUERY");
      vResultSetPayCompLot.add(1,psPayCompLot.executeQuery());
      vResultSetAux.add(6,vResultSetPayCompLot);

      Vector vQueryArgumentPayCompQuality = (Vector)vArguments.get(7);
      
      // The commitment id for the quality query, parsed like the ones above.
      if (vQueryArgumentPayCompQuality.size()!=1) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
        
      /// Set values
      psPayCompQuality.setLong(1, new Double((String)vQueryArgumentPayCompQuality.get(0)).longValue());
      
      /// Execute
      Vector vResultSetPayCompQuality = new Vector(2);
      vResultSetPayCompQuality.add(0,"CENCMB_GET_PAY_COMP_QUALITY_QUERY");
      vResultSetPayCompQuality.add(1,psPayCompQuality.executeQuery());
      vResultSetAux.add(7,vResultSetPayCompQuality);

      Vector vQueryArgumentPayCompQuantity = (Vector)vArguments.get(8);
      
      // The commitment id for the quantity query, parsed like the ones above.
      if (vQueryArgumentPayCompQuantity.size()!=1) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
        
      /// Set values
      psPayCompQuantity.setLong(1, new Double((String)vQueryArgumentPayCompQuantity.get(0)).longValue());
      
      /// Execute
      Vector vResultSetPayCompQuantity = new Vector(2);
      vResultSetPayCompQuantity.add(0,"CENCMB_GET_PAY_COMP_QUANTITY_QUERY");
      vResultSetPayCompQuantity.add(1,psPayCompQuantity.executeQuery());
      vResultSetAux.add(8,vResultSetPayCompQuantity);

      // Published only after all nine queries ran, so a failure anywhere leaves vResultSet as it
      // was before this call; ResultSets opened during the failed call stay with their statements
      // until closeStatements.
      vResultSet = vResultSetAux;
      return true;
    }
    catch (SQLException sqlex) { throw new GcqsQuerySystemException(-1,sqlex.toString()); }
    catch (GcqsQuerySystemException ex) { throw ex; }
    catch (Exception ex) { throw new GcqsQuerySystemException(-2,ex.toString()); }
  }
}
