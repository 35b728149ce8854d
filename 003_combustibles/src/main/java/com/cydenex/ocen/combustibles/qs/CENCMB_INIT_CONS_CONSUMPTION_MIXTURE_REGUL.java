/*
 * Runs a fixed batch of eleven read-only SQL queries on one JDBC connection and hands back their
 * open result sets. The queries cover fuel types, subtypes and fuels, quality-test groups and
 * parameters, one mixture consumption with its quality results, and the quantities and quality of
 * the version just before it. A caller sets the method and eleven argument blocks with init, may
 * supply a connection with setConnection, then calls execute, which prepares every statement and
 * runs them in order. Each result is stored as a [query name, ResultSet] pair at a fixed index
 * from 0 to 10, and getResultSet maps a query name to that index. The result sets stay open until
 * closeStatements closes the statements, which can also return a pooled connection.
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
import java.sql.Types;
import java.util.Vector;

public class CENCMB_INIT_CONS_CONSUMPTION_MIXTURE_REGUL implements IExecutorMethod
{
  /**
   * Error text built by closeStatements, openConnections and closeConnections; each of them resets
   * it to empty before appending, so it holds only messages from the latest of those calls.
   */
  private String strError		= null;
  
  private String strMethodName		= null;//method name
  private Vector vArguments		= null;//arguments
  private Vector vResultSet		= null;//result set
  
  /**
   * True once a caller has supplied a connection through setConnection; while set, openConnections
   * and closeConnections neither take a connection from the pool nor return one to it.
   */
  private boolean bSetConnection	= false;
  
  /**
   * Language code from init in upper case, passed to replaceLanguage as the text that takes the
   * place of the LAN_i18N token in each query.
   */
  private String strLanguageUser	= null;

  /**
   * One prepared statement per query; each is created in prepare, bound and run in executeQuerys,
   * and closed and set to null in closeStatements.
   */
  private PreparedStatement psFuelType		= null;
  private PreparedStatement psFuelSubtype               = null;
  private PreparedStatement psAvailableFuel             = null;
  private PreparedStatement psGroupsAgrParam            = null;
  private PreparedStatement psElemAlmacGroups		= null;  
  
  
  private PreparedStatement psConsumptionMixture        = null;
  private PreparedStatement psQualityMixture	        = null;
  private PreparedStatement psConsParamList 		= null;
  private PreparedStatement psParamLevelAgr 		= null;
  /**
   * These two read data from the version of a consumption whose COD_VERSION is one lower than the
   * given consumption's.
   */
  private PreparedStatement psQualityPrevVersion	= null;
  private PreparedStatement psQuantityPrevVersion	= null;

  /**
   * Shared connection pool; connections are taken and returned under the name dbcencom with this
   * class name as the requester.
   */
  private Pool refPool = Pool.getInstance();
  
  /**
   * Connection used by every statement; it comes either from the pool or from setConnection, as
   * recorded by bSetConnection.
   */
  private Connection conndbcencom = null;

  /**
   * Stores the method name, the language and the argument blocks for the next execute; the user,
   * profile and country values are not kept. strLanguage must not be null because it is
   * upper-cased here.
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod;
    
    strLanguageUser = strLanguage.toUpperCase();

    vArguments = vArgumentValues;
  }//init
  
  /**
   * A null connection is ignored, leaving the current connection and its ownership as they were.
   */
  public void setConnection(Connection conn)
  {
    if(conn!=null)
    {
      // Returns any pool connection held so far before the supplied one replaces it; this must run
      // before bSetConnection is set, because closeConnections releases connections only while
      // that flag is false.
      closeConnections();
      
      conndbcencom = conn;
      
      // From now on the caller owns the connection: closeConnections no longer frees or nulls it,
      // and openConnections no longer fetches one.
      bSetConnection = true;
    }
  }//setConnection

  /**
   * Reports a row limit of 0 for each of the eleven queries, in the same index order as the
   * results; this matches the setMaxRows(0) calls in prepare, which JDBC treats as no limit.
   */
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(11);
    vMaxNumberOfRecords.add(0,new Integer(0));
    vMaxNumberOfRecords.add(1,new Integer(0));
    vMaxNumberOfRecords.add(2,new Integer(0));
    vMaxNumberOfRecords.add(3,new Integer(0));
    vMaxNumberOfRecords.add(4,new Integer(0));
    vMaxNumberOfRecords.add(5,new Integer(0));
    vMaxNumberOfRecords.add(6,new Integer(0));
    vMaxNumberOfRecords.add(7,new Integer(0));
    vMaxNumberOfRecords.add(8,new Integer(0));
    vMaxNumberOfRecords.add(9,new Integer(0));
    vMaxNumberOfRecords.add(10,new Integer(0));
    return vMaxNumberOfRecords;
  }//getMaxNumberOfRecords
  
  /**
   * Returns the ResultSet held in slot 1 of the pair at the index matching the name; for example
   * CENCMB_GET_CONS_CONSUMO_MIXTURE gives index 5. It needs a successful execute first, since
   * vResultSet is null until then, and names are compared case-sensitively.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    if(strQueryName.equals("CENCMB_TABLE_TCB_QUERY")) {return (ResultSet)((Vector)vResultSet.get(0)).get(1);}
    if(strQueryName.equals("CENCMB_TABLE_SCB_QUERY")) {return (ResultSet)((Vector)vResultSet.get(1)).get(1);}
    if(strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY")) {return (ResultSet)((Vector)vResultSet.get(2)).get(1);}
    if(strQueryName.equals("CENCMB_GET_GROUPS_AGR_PARAM_TEST")) {return (ResultSet)((Vector)vResultSet.get(3)).get(1);}
    if(strQueryName.equals("CENCMB_GET_ELEMALMAC_GRUPOS")) {return (ResultSet)((Vector)vResultSet.get(4)).get(1);}
    if(strQueryName.equals("CENCMB_GET_CONS_CONSUMO_MIXTURE")) {return (ResultSet)((Vector)vResultSet.get(5)).get(1);}
    if(strQueryName.equals("CENCMB_GET_QUALITY_QUERY_MIXTURE_CONSUMPTION")) {return (ResultSet)((Vector)vResultSet.get(6)).get(1);}
    if(strQueryName.equals("CENCMB_GET_CONS_PARAMETER_LIST_CONSUMPTION_QUERY")) {return (ResultSet)((Vector)vResultSet.get(7)).get(1);}
    if(strQueryName.equals("CENCMB_GET_PARAMETER_LIST_NIVEL_AGR_QUERY")) {return (ResultSet)((Vector)vResultSet.get(8)).get(1);}
    if(strQueryName.equals("CENCMB_GET_QUALITY_QUERY_MIXTURE_CON_PREVIOUS_VER")) {return (ResultSet)((Vector)vResultSet.get(9)).get(1);}
    if(strQueryName.equals("CENCMB_GET_QUANTITY_MIXTURE_CONS_PREVIOUS_VER")) {return (ResultSet)((Vector)vResultSet.get(10)).get(1);}
    
    // Any other name, including one that differs only in case, is rejected with code 13.
    throw new NameNotFoundException(13L,strQueryName);
  }//getResultSet
  
  /**
   * Runs with forward-only result sets, using the method and arguments given to init.
   */
  public boolean execute() throws GcqsQuerySystemException
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }//execute
  
  /**
   * Prepares all eleven statements for the given result set type and runs them; SQL errors become
   * GcqsQuerySystemException with code -1, while query-system errors pass through unchanged.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Preparing must complete first, because executeQuerys binds values into the statements that
      // prepare created.
      prepare(nBrowseMode);
      return executeQuerys();
    
    }
    catch(GcqsQuerySystemException ex){throw ex;}
    catch(SQLException ex){throw new GcqsQuerySystemException(-1L,ex.toString());}
  }//execute

  public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
  }//execute

  /**
   * Reruns the batch with a new method name and arguments after closing the statements from the
   * previous run; under JDBC rules that also closes their result sets, so earlier results become
   * unusable.
   */
  public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException

  {
    try
    {
      // When the connection came from the pool this also gives it back, and prepare then fetches
      // one again through openConnections.
      closeStatements();
    
      // prepare() reads the arguments, so they must be set first
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
    
      prepare(nBrowseMode);
    
      return executeQuerys();
    
    }
    catch(GcqsQuerySystemException ex){throw ex;}
    catch(SQLException ex){throw new GcqsQuerySystemException(-1L,ex.toString());}
  }//execute
  
  /**
   * Returns the internal vector of eleven [name, ResultSet] pairs itself, or null before the first
   * successful run.
   */
  public Vector getResults()
  {
    return vResultSet;
  }//getResults
  
  /**
   * Closes every statement on its own so that one failure does not stop the rest. Each failure's
   * message, error code and SQL state are collected in strError, and every field is set to null
   * whether or not its close succeeded.
   */
  public void closeStatements() throws SQLException
  {
    strError = new String();
    boolean bError = false;
    
      try
      {
        if(psFuelType!=null) psFuelType.close();
      }
      catch(SQLException sqlex){strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";bError=true;}
      psFuelType = null;

      try
      {
        if(psFuelSubtype!=null) psFuelSubtype.close();
      }
      catch(SQLException sqlex){strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";bError=true;}
      psFuelSubtype = null;

      try
      {
        if(psAvailableFuel!=null) psAvailableFuel.close();
      }
      catch(SQLException sqlex){strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";bError=true;}
      psAvailableFuel = null;

      try
      {
        if(psGroupsAgrParam!=null) psGroupsAgrParam.close();
      }
      catch(SQLException sqlex){strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";bError=true;}
      psGroupsAgrParam = null;
      
      try
      {
        if(psElemAlmacGroups!=null) psElemAlmacGroups.close();
      }
      catch(SQLException sqlex){strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";bError=true;}
      psElemAlmacGroups = null;

      try
      {
        if(psConsumptionMixture!=null) psConsumptionMixture.close();
      }
      catch(SQLException sqlex){strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";bError=true;}
      psConsumptionMixture = null;

      try
      {
        if(psQualityMixture!=null) psQualityMixture.close();
      }
      catch(SQLException sqlex){strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";bError=true;}
      psQualityMixture = null;

      try
      {
        if(psConsParamList!=null) psConsParamList.close();
      }
      catch(SQLException sqlex){strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";bError=true;}
      psConsParamList = null;

      try
      {
        if(psParamLevelAgr!=null) psParamLevelAgr.close();
      }
      catch(SQLException sqlex){strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";bError=true;}
      psParamLevelAgr = null;
  
      try
      {
         if(psQualityPrevVersion!=null) psQualityPrevVersion.close();
      }
      catch(SQLException sqlex){strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";bError=true;}
      psQualityPrevVersion = null;

      try
      {
         if(psQuantityPrevVersion!=null) psQuantityPrevVersion.close();
      }
      catch(SQLException sqlex){strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";bError=true;}
      psQuantityPrevVersion = null;
  
    
    // Because || short-circuits, closeConnections runs only when every statement closed without
    // error; either a failed statement close or a failed pool release ends in an SQLException
    // carrying strError.
    if(bError || !closeConnections()) 
  {
    throw new SQLException(strError);
  }
  
  }//closeStatements
  
  /**
   * Builds and prepares the eleven statements in index order. Only query 6 receives argument
   * values here, because its IN lists must be expanded before it can be prepared; the others are
   * bound later in executeQuerys.
   */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    // There must be exactly one argument block per query, even for the query that takes no values.
    if(vArguments.size()!=11) throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
    
    // Gets a pool connection when none is held and none was supplied; on failure the pool's
    // message in strError becomes the SQLException text.
    if(!openConnections())throw new SQLException(strError);
    
    // Both placeholders receive the same language in executeQuerys, so NVL lets rows with a null
    // COD_IDIOMA match any language: with ES, rows whose COD_IDIOMA is ES or null are returned.
    String sQueryToken0 = "SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE "
                       + "  WHERE "
                       + "  NVL(COD_IDIOMA, ? ) = ?"; 
    
    // Substitutes the user's language for any LAN_i18N token before the text is prepared; the same
    // step is applied to each query.
    sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);
    
    
    // Every statement except query 6 uses the caller's result set type and is read-only.
    psFuelType = conndbcencom.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    // A limit of 0 means no row limit under JDBC.
    psFuelType.setMaxRows(0);

    String sQueryToken1 = "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE, "
                        + "  CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE, "
                        + "  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO, "
                        + "  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA "
                        + "FROM CENBDT_V_SUBTIPO_COMBUSTIBLE "
                        + "  WHERE "
                        + "  NVL(COD_IDIOMA, ? ) = ?"; 
    
    sQueryToken1 = replaceLanguage(sQueryToken1,"LAN_i18N",strLanguageUser);
    
    
    psFuelSubtype = conndbcencom.prepareStatement(sQueryToken1,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    psFuelSubtype.setMaxRows(0);

    // Joins fuels to their subtypes; the same language value goes into both NVL pairs, so each
    // table's rows are filtered by language on their own.
    String sQueryToken2 = "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE, "
                        + "  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO, "
                        + "  CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE, "
                        + "  CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE "
                        + "  FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE "
                        + "  WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND "
                        + "  NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND "
                        + "  NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?"; 
    
    sQueryToken2 = replaceLanguage(sQueryToken2,"LAN_i18N",strLanguageUser);
    
    
    psAvailableFuel = conndbcencom.prepareStatement(sQueryToken2,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    psAvailableFuel.setMaxRows(0);
    
    // Walks the element hierarchy upward. It starts at the elements of the company given as the
    // only parameter, and CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL moves from each
    // element to its parent, so quality-test groups of the company's elements and all their
    // ancestors are returned.
    String sQueryToken3 = 
    "SELECT "+
    "   CENCMB_GRUPOS_TEST_CALIDAD.N_GRUPOS_TEST_CALIDAD, "+
    "   CENCMB_GRUPOS_TEST_CALIDAD.COD_GRUPO, "+
    "   CENCMB_GRUPOS_TEST_CALIDAD.N_DATOS_NIVEL_AGR, "+
    "   CENCMB_GRUPOS_TEST_CALIDAD.COD_TIPO_MUESTRA, "+
    "   CENCMB_GRUPOS_TEST_CALIDAD.COD_TIPO_ANALISIS, "+
    "   CENCMB_GRUPOS_TEST_CALIDAD.COD_LUGAR_MUESTREO, "+
    "   CENCMB_GRUPOS_TEST_CALIDAD.N_TEST_CALIDAD, "+
    "   CENCMB_GRUPOS_TEST_CALIDAD.N_USUARIO, "+
    "   CENCMB_GRUPOS_TEST_CALIDAD.FEC_HOR_ACT, "+
    "   CENCMB_GRUPOS_TEST_CALIDAD.OPTIMIST_LOCK, "+
    "   CENCMB_GRUPOS_TEST_CALIDAD.ANALISIS_LABORATORIO, "+
    "   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE, "+ 
    "   CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE, "+ 
    "   CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_CON, "+ 
    "   CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_CON, "+ 
    "   CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_CON "+ 
    "  FROM "+ 
    "   CENCMB_GRUPOS_TEST_CALIDAD, CENCMB_DATOS_NIVEL_AGR , "+ 
    "   ( "+ 
    "  SELECT "+ 
    "   ID_SECUENCIAL_ELEMENTOS "+ 
    "  FROM "+ 
    "  \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS "+ 
    "  \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU "+ 
    "  \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) "+ 
    "  \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL "+ 
    "  ) ELEMENTOS "+ 
    "  WHERE "+ 
    "  CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND "+ 
    "  CENCMB_GRUPOS_TEST_CALIDAD.N_DATOS_NIVEL_AGR = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR";
    
    sQueryToken3 = replaceLanguage(sQueryToken3,"LAN_i18N",strLanguageUser);
    psGroupsAgrParam = conndbcencom.prepareStatement(sQueryToken3,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    psGroupsAgrParam.setMaxRows(0);
    
    // Takes no parameters, which is why its argument block must be empty.
    String sQueryToken4 = "SELECT CENCMB_ELEM_ALMAC_GRUPOS.N_ELEM_ALMAC_GRUPOS , "
                        + "   CENCMB_ELEM_ALMAC_GRUPOS.COD_GRUPO , CENCMB_ELEM_ALMAC_GRUPOS.COD_ELEM_ALMAC , CENCMB_ELEM_ALMAC_GRUPOS.CRITERIO_CALIDAD "
                        + "  FROM CENCMB_ELEM_ALMAC_GRUPOS"; 
    
    sQueryToken4 = replaceLanguage(sQueryToken4,"LAN_i18N",strLanguageUser);
    
    
    psElemAlmacGroups = conndbcencom.prepareStatement(sQueryToken4,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    psElemAlmacGroups.setMaxRows(0);

    // Reads one consumption of type MEZ with one row per mixture component, along with its most
    // recent history row of document type CON. The quality test is outer-joined, so a missing test
    // leaves DES_TEST_CALIDAD null, but components and history are inner-joined, so a consumption
    // lacking either returns no rows. Ordering by IND_PRINCIPAL descending puts the component with
    // the highest indicator first.
    String sQueryToken5 = 
    "SELECT "+
    "   CENCMB_CONSUMOS.N_CONSUMOS , "+
    "   CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS_COMB_MEZCLA , "+
    "   CENCMB_CONSUMOS.COD_CONSUMO , "+
    "   CENCMB_CONSUMOS.COD_VERSION , "+
    "   CENCMB_CONSUMOS.COD_TIPO_CONSUMO , "+
    "   CENCMB_CONSUMOS.COD_GRUPO , "+
    "   CENCMB_CONSUMOS.FEC_RECALCULO , "+
    "   CENCMB_CONSUMOS.CANTIDAD , "+
    "   CENCMB_CONSUMOS.COD_UNIDAD , "+
    "   CENCMB_CONSUMOS.N_USUARIO , "+
    "   CENCMB_CONSUMOS.COD_EMPRESA , "+
    "   CENCMB_CONSUMOS.FEC_HOR_ACT , "+
    "   CENCMB_CONSUMOS.OPTIMIST_LOCK , "+
    "   CENCMB_CONSUMOS.COD_TIPO_CALIDAD , "+
    "   CENCMB_CONSUMOS.FEC_REGUL , "+
    "   CENCMB_CONSUMOS.FEC_HOR_CONSUMO , "+
    "   CENCMB_CONSUMOS.N_USUARIO_REGUL , "+
    "   CENCMB_CONSUMOS.N_TEST_CALIDAD , "+
    "   CENCMB_CONSUMOS.FEC_ALTA , "+
    "   CENCMB_CONSUMOS.COD_TIPO_MUESTRA , "+
    "   CENCMB_CONSUMOS.COD_TIPO_ANALISIS , "+
    "   CENCMB_CONSUMOS.COD_LUGAR_MUESTREO , "+
    "   CENCMB_CONSUMOS.COD_PER_CONSUMO , "+
    "   CENCMB_CONSUMOS.COD_TERM_EN , "+
    "   CENCMB_CONSUMOS.CRITERIO_CALIDAD , "+
    "   CENCMB_CONSUMOS.CANTIDAD_ARRANQUE , "+
    "   CENCMB_CONSUMOS.SUBELEMENTO , "+
    "   CENCMB_HISTORICOS.OBSERVACIONES , "+
    "   CENCMB_CONSUMOS_COMB_MEZCLA.CANTIDAD AS CANTIDAD_COMPONENTE , "+
    "   CENCMB_CONSUMOS_COMB_MEZCLA.N_USUARIO AS N_USUARIO_COMPONENTE , "+
    "   CENCMB_CONSUMOS_COMB_MEZCLA.FEC_HOR_ACT AS FEC_HOR_ACT_COMPONENTE , "+
    "   CENCMB_CONSUMOS_COMB_MEZCLA.OPTIMIST_LOCK AS OPTIMIST_LOCK_COMPONENTE , "+
    "   CENCMB_CONSUMOS_COMB_MEZCLA.COD_ELEM_ALMAC AS COD_ELEM_ALMAC_COMPONENTE , "+
    "   CENCMB_CONSUMOS_COMB_MEZCLA.IND_PRINCIPAL , "+
    "   CENCMB_CONSUMOS_COMB_MEZCLA.COD_TIPO_CALIDAD AS COD_TIPO_CALIDAD_COMPONENTE , "+
    "   CENCMB_CONSUMOS_COMB_MEZCLA.COD_CONSUMO AS COD_CONSUMO_COMPONENTE , "+
    "   CENCMB_CONSUMOS_COMB_MEZCLA.COD_TIPO_MUESTRA AS COD_TIPO_MUESTRA_COMPONENTE , "+
    "   CENCMB_CONSUMOS_COMB_MEZCLA.COD_TIPO_ANALISIS AS COD_TIPO_ANALISIS_COMPONENTE , "+
    "   CENCMB_CONSUMOS_COMB_MEZCLA.COD_LUGAR_MUESTREO AS COD_LUGAR_MUESTREO_COMPONENTE , "+
    "   CENCMB_CONSUMOS_COMB_MEZCLA.CRITERIO_CALIDAD AS CRITERIO_CALIDAD_COMPONENTE , "+
    "   CENCMB_CONSUMOS_COMB_MEZCLA.CALIDAD_DEFECTO, "+
    "   CENCMB_CONSUMOS_COMB_MEZCLA.ELEMENTO_CALIDAD , "+
    "   CENCMB_CONSUMOS_COMB_MEZCLA.CANTIDAD_ARRANQUE AS CANTIDAD_ARRANQUE_COMPONENTE , "+
    "   CENCMB_CONSUMOS_COMB_MEZCLA.SUBELEMENTO AS SUBELEMENTO_COMPONENTE , "+
    "   CENCMB_TEST_CALIDAD.DES_TEST_CALIDAD, "+
    "   CENCMB_CONSUMOS.CANTIDAD_FACTURABLE, "+
    "   CENCMB_CONSUMOS_COMB_MEZCLA.CANTIDAD_FACTURABLE AS CANTIDAD_FACTURABLE_COMPONENTE "+
    "  FROM "+
    "   CENCMB_CONSUMOS , "+
    "   CENCMB_CONSUMOS_COMB_MEZCLA , "+
    "   CENCMB_TEST_CALIDAD , "+
    "   CENCMB_HISTORICOS "+
    "  WHERE "+
    "   CENCMB_CONSUMOS.N_CONSUMOS = ? AND "+
    "   CENCMB_CONSUMOS.N_TEST_CALIDAD = CENCMB_TEST_CALIDAD.N_TEST_CALIDAD ( + ) AND "+
    "   CENCMB_CONSUMOS.COD_TIPO_CONSUMO = 'MEZ' AND "+
    "   CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS = CENCMB_CONSUMOS.N_CONSUMOS AND "+
    "   CENCMB_HISTORICOS.N_HISTORICO= ( SELECT MAX ( N_HISTORICO ) FROM CENCMB_HISTORICOS WHERE "+
    "   CENCMB_HISTORICOS.N_CONSUMOS = CENCMB_CONSUMOS.N_CONSUMOS AND "+
    "   CENCMB_HISTORICOS.COD_TIPO_DOCUMENTO = 'CON' ) "+
    "  ORDER BY IND_PRINCIPAL DESC"
    ;
    sQueryToken5 = replaceLanguage(sQueryToken5,"LAN_i18N",strLanguageUser);
    psConsumptionMixture = conndbcencom.prepareStatement(sQueryToken5,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    psConsumptionMixture.setMaxRows(0);

    // Combines quality results stored on the consumptions themselves, with IND_PRINCIPAL forced to
    // null, and results stored per mixture component, which carry the component's IND_PRINCIPAL.
    // Rows tied to a sample, where N_MUESTRAS_CONSUMOS is set, are left out of both halves, and
    // UNION drops duplicate rows.
    String sQueryToken6 = 
    "SELECT "+
    "   CENCMB_CALIDAD_CONSUMOS.N_CALIDAD_CONSUMOS AS N_CALIDAD_RESULTADOS , "+
    "   CENCMB_CALIDAD_CONSUMOS.COD_PARAMETRO , "+
    "   CENCMB_CALIDAD_CONSUMOS.RESULTADO , "+
    "   CENCMB_CALIDAD_CONSUMOS.COD_UNIDAD , "+
    "   CENCMB_CALIDAD_CONSUMOS.N_CONSUMOS , "+
    "   CENCMB_CALIDAD_CONSUMOS.N_CONSUMOS_COMB_MEZCLA , "+
    "   CENCMB_CALIDAD_CONSUMOS.OPTIMIST_LOCK , "+
    "   CENCMB_CALIDAD_CONSUMOS.FACTOR_HUMEDAD , "+
    "   TO_NUMBER ( NULL ) AS IND_PRINCIPAL "+
    "  FROM "+
    "   CENCMB_CALIDAD_CONSUMOS "+
    "  WHERE "+
    "   CENCMB_CALIDAD_CONSUMOS.N_MUESTRAS_CONSUMOS IS NULL AND "+
    "   CENCMB_CALIDAD_CONSUMOS.N_CONSUMOS IN (? ) "+
    "  UNION "+
    "  SELECT "+
    "   CENCMB_CALIDAD_CONSUMOS.N_CALIDAD_CONSUMOS AS N_CALIDAD_RESULTADOS , "+
    "   CENCMB_CALIDAD_CONSUMOS.COD_PARAMETRO , "+
    "   CENCMB_CALIDAD_CONSUMOS.RESULTADO , "+
    "   CENCMB_CALIDAD_CONSUMOS.COD_UNIDAD , "+
    "   CENCMB_CALIDAD_CONSUMOS.N_CONSUMOS , "+
    "   CENCMB_CALIDAD_CONSUMOS.N_CONSUMOS_COMB_MEZCLA , "+
    "   CENCMB_CALIDAD_CONSUMOS.OPTIMIST_LOCK , "+
    "   CENCMB_CALIDAD_CONSUMOS.FACTOR_HUMEDAD , "+
    "   CENCMB_CONSUMOS_COMB_MEZCLA.IND_PRINCIPAL "+
    "  FROM "+
    "   CENCMB_CALIDAD_CONSUMOS , "+
    "   CENCMB_CONSUMOS_COMB_MEZCLA "+
    "  WHERE "+
    "   CENCMB_CALIDAD_CONSUMOS.N_MUESTRAS_CONSUMOS IS NULL AND "+
    "   CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS IN (? ) AND "+
    "   CENCMB_CALIDAD_CONSUMOS.N_CONSUMOS_COMB_MEZCLA = CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS_COMB_MEZCLA"
    ;
    sQueryToken6 = replaceLanguage(sQueryToken6,"LAN_i18N",strLanguageUser);
    
    
    // Block 6 is checked here rather than in executeQuerys because its values have to be written
    // into the SQL text before preparing.
    Vector vQueryArgument = null;
    vQueryArgument = (Vector)vArguments.get(6);
    // The block must hold a single String array, which feeds both IN lists.
    if(vQueryArgument.size()!=1) 
    {
      throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
    }
    // Chooses the error code if a cast fails; it is already true before the first array cast, so a
    // block value that is not a String array is reported as code 11.
    boolean bArrayExpected = false;
    try
    {
      PatternTemplateSQL ptSQL6 = new PatternTemplateSQL(sQueryToken6);
      bArrayExpected = true;  
      // An empty array is rejected with code 19 before it can produce an empty IN list.
      if(((String[])vQueryArgument.get(0)).length==0) throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
      // The same array fills both IN lists as CHAR values, so both halves of the union cover the
      // same consumptions.
      ptSQL6.setArgumentArray(0,(String[])vQueryArgument.get(0), Types.CHAR);
      bArrayExpected = true;  
      if(((String[])vQueryArgument.get(0)).length==0) throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
      ptSQL6.setArgumentArray(1,(String[])vQueryArgument.get(0), Types.CHAR);
      
      try
      {
        // Uses the single-argument prepareStatement, so this statement gets the JDBC default
        // forward-only, read-only type rather than nBrowseMode; a template still missing values
        // surfaces as an SQLException.
        psQualityMixture= conndbcencom.prepareStatement(ptSQL6.getCompleteForm());
        psQualityMixture.setMaxRows(0);
      }
      catch(NotEnoughArgumentsException neaex){throw new SQLException(neaex.toString());}
    }
    catch(java.lang.ClassCastException ex){throw new GcqsQuerySystemException((bArrayExpected)?11L:12L,((bArrayExpected)?"An array value":"A primitive value")+" was expected");}
   // Lists the parameters, with their order, of the quality test linked to one consumption; a
   // consumption without a test yields no rows.
   String sQueryToken7 = 
    "SELECT "+
    "       CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD,"+
    "       CENCMB_PARAM_TEST_CALIDAD.N_PARAM_TEST_CALIDAD,"+
    "       CENCMB_PARAM_TEST_CALIDAD.OPTIMIST_LOCK,"+
    "       CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO,"+
    "       CENCMB_PARAM_TEST_CALIDAD.ORDEN "+
    "    FROM "+
    "       CENCMB_PARAM_TEST_CALIDAD,"+
    "       CENCMB_CONSUMOS "+
    "    WHERE "+
    "       CENCMB_CONSUMOS.N_CONSUMOS = ? AND"+
    "       CENCMB_CONSUMOS.N_TEST_CALIDAD = CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD" 
    ;
    sQueryToken7 = replaceLanguage(sQueryToken7,"LAN_i18N",strLanguageUser);
    psConsParamList = conndbcencom.prepareStatement(sQueryToken7,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    psConsParamList.setMaxRows(0);

    // Lists aggregation-level data for the company's elements and their ancestors, found with the
    // same upward walk as query 3. The parameters of each level's PRI test are outer-joined, so
    // levels without such a test still appear with null parameter columns. Placeholders 2 to 4
    // share one value: -1 disables the COD_CENTRAL_AGR filter, while any other value, say 7, keeps
    // rows whose COD_CENTRAL_AGR is 7 or null.
    String sQueryToken8 = 
    "SELECT "+
    "   CENCMB_PARAM_TEST_CALIDAD.N_PARAM_TEST_CALIDAD , "+
    "   CENCMB_TEST_CALIDAD_NIVEL_AGR.N_TEST_CALIDAD_NIVEL_AGR , "+
    "   CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD , "+
    "   CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO , "+
    "   CENCMB_PARAM_TEST_CALIDAD.ORDEN , "+
    "   CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR , "+
    "   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE , "+
    "   CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE , "+
    "   CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_CON , "+
    "   CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_CON , "+
    "   CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_CON, "+
    "   CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR "+
    "  FROM "+
    "   CENCMB_PARAM_TEST_CALIDAD , "+
    "   CENCMB_TEST_CALIDAD_NIVEL_AGR , "+
    "   CENCMB_DATOS_NIVEL_AGR , "+
    "   ( "+
    "  SELECT "+
    "   ID_SECUENCIAL_ELEMENTOS "+
    "  FROM "+
    "   (SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS "+
    "   FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU "+
    "   START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) "+
    "   CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL "+
    "  ) ELEMENTOS "+
    "  WHERE "+
    "   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS "+
    "   AND ((NOT (? = -1) AND (CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR = ? OR CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR IS NULL)) "+
    "   OR (? =-1)) "+ 
    "   AND CENCMB_TEST_CALIDAD_NIVEL_AGR.N_DATOS_NIVEL_AGR (+) = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR "+
    "   AND CENCMB_TEST_CALIDAD_NIVEL_AGR.COD_TIPO_TEST (+) = 'PRI' "+
    "   AND CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD (+) = CENCMB_TEST_CALIDAD_NIVEL_AGR.N_TEST_CALIDAD"
    ;
    sQueryToken8 = replaceLanguage(sQueryToken8,"LAN_i18N",strLanguageUser);
    psParamLevelAgr = conndbcencom.prepareStatement(sQueryToken8,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    psParamLevelAgr.setMaxRows(0);

    // Reads the quality results of the previous version. The subquery pairs CON1, the given
    // consumption, with CON2, which has the same COD_CONSUMO and a COD_VERSION one lower, so for a
    // consumption at version 3 it reads the results of version 2. With no previous version the
    // subquery finds nothing and both halves are empty; unlike query 6 there is no FACTOR_HUMEDAD
    // column.
    String sQueryToken9 = 
    "SELECT "+
    "   CENCMB_CALIDAD_CONSUMOS.N_CALIDAD_CONSUMOS AS N_CALIDAD_RESULTADOS , "+
    "   CENCMB_CALIDAD_CONSUMOS.COD_PARAMETRO , "+
    "   CENCMB_CALIDAD_CONSUMOS.RESULTADO , "+
    "   CENCMB_CALIDAD_CONSUMOS.COD_UNIDAD , "+
    "   CENCMB_CALIDAD_CONSUMOS.N_CONSUMOS , "+
    "   CENCMB_CALIDAD_CONSUMOS.N_CONSUMOS_COMB_MEZCLA , "+
    "   CENCMB_CALIDAD_CONSUMOS.OPTIMIST_LOCK , "+
    "   TO_NUMBER ( NULL ) AS IND_PRINCIPAL "+
    "  FROM "+
    "   CENCMB_CALIDAD_CONSUMOS "+
    "  WHERE "+
    "   CENCMB_CALIDAD_CONSUMOS.N_MUESTRAS_CONSUMOS IS NULL AND "+
    "   CENCMB_CALIDAD_CONSUMOS.N_CONSUMOS = "+
    "   ( "+
    "  \t SELECT "+
    "   \t \t\tCON2.N_CONSUMOS "+
    "  \t FROM "+
    "  \t \t CENCMB_CONSUMOS CON1 , CENCMB_CONSUMOS CON2 "+
    "  \t WHERE "+
    "  \t CON1.COD_CONSUMO = CON2.COD_CONSUMO AND "+
    "  \t\t\tCON1.COD_VERSION = CON2.COD_VERSION + 1 AND "+
    "  \t\t\tCON1.N_CONSUMOS = ? "+
    "  \t ) "+
    "  UNION "+
    "  SELECT "+
    "   CENCMB_CALIDAD_CONSUMOS.N_CALIDAD_CONSUMOS AS N_CALIDAD_RESULTADOS , "+
    "   CENCMB_CALIDAD_CONSUMOS.COD_PARAMETRO , "+
    "   CENCMB_CALIDAD_CONSUMOS.RESULTADO , "+
    "   CENCMB_CALIDAD_CONSUMOS.COD_UNIDAD , "+
    "   CENCMB_CALIDAD_CONSUMOS.N_CONSUMOS , "+
    "   CENCMB_CALIDAD_CONSUMOS.N_CONSUMOS_COMB_MEZCLA , "+
    "   CENCMB_CALIDAD_CONSUMOS.OPTIMIST_LOCK , "+
    "   CENCMB_CONSUMOS_COMB_MEZCLA.IND_PRINCIPAL "+
    "  FROM "+
    "   CENCMB_CALIDAD_CONSUMOS , "+
    "   CENCMB_CONSUMOS_COMB_MEZCLA "+
    "  WHERE "+
    "   CENCMB_CALIDAD_CONSUMOS.N_MUESTRAS_CONSUMOS IS NULL AND "+
    "   CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS = "+
    "   ( "+
    "  \t SELECT "+
    "   \t \t\tCON2.N_CONSUMOS "+
    "  \t FROM "+
    "  \t \t CENCMB_CONSUMOS CON1 , CENCMB_CONSUMOS CON2 "+
    "  \t WHERE "+
    "  \t CON1.COD_CONSUMO = CON2.COD_CONSUMO AND "+
    "  \t\t\tCON1.COD_VERSION = CON2.COD_VERSION + 1 AND "+
    "  \t\t\tCON1.N_CONSUMOS = ? "+
    "  \t ) AND\t"+
    "    CENCMB_CALIDAD_CONSUMOS.N_CONSUMOS_COMB_MEZCLA = CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS_COMB_MEZCLA"
    ;
    sQueryToken9 = replaceLanguage(sQueryToken9,"LAN_i18N",strLanguageUser);
    psQualityPrevVersion = conndbcencom.prepareStatement(sQueryToken9,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    psQualityPrevVersion.setMaxRows(0);

    // Returns the previous version's total quantity as one row with N_CONSUMOS set and null
    // component columns, plus one row per component of that version with N_CONSUMOS null, so a
    // caller tells the two kinds apart by which column is null.
    String sQueryToken10 =
    "SELECT "+
    "   CON2.N_CONSUMOS , "+
    "   TO_NUMBER ( NULL ) AS N_CONSUMOS_COMB_MEZCLA , "+
    "   TO_NUMBER ( NULL ) AS IND_PRINCIPAL , "+
    "   CON2.CANTIDAD "+
    "  FROM "+
    "   CENCMB_CONSUMOS CON1 , CENCMB_CONSUMOS CON2 "+
    "  WHERE "+
    "   CON1.COD_CONSUMO = CON2.COD_CONSUMO AND "+
    "  \tCON1.COD_VERSION = CON2.COD_VERSION + 1 AND "+
    "  \tCON1.N_CONSUMOS = ? "+
    "  UNION "+
    "  SELECT "+
    "   TO_NUMBER ( NULL ) AS N_CONSUMOS , "+
    "   CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS_COMB_MEZCLA , "+
    "   CENCMB_CONSUMOS_COMB_MEZCLA.IND_PRINCIPAL , "+
    "   CENCMB_CONSUMOS_COMB_MEZCLA.CANTIDAD "+
    "  FROM "+
    "   CENCMB_CONSUMOS CON1 , CENCMB_CONSUMOS CON2 , CENCMB_CONSUMOS_COMB_MEZCLA "+
    "  WHERE "+
    "   CON1.COD_CONSUMO = CON2.COD_CONSUMO AND "+
    "   CON1.COD_VERSION = CON2.COD_VERSION + 1 AND "+
    "   CON1.N_CONSUMOS = ? AND "+
    "   CON2.N_CONSUMOS = CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS"
    ;
    sQueryToken10 = replaceLanguage(sQueryToken10,"LAN_i18N",strLanguageUser);
    psQuantityPrevVersion = conndbcencom.prepareStatement(sQueryToken10,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    psQuantityPrevVersion.setMaxRows(0);

  }//prepare
  
  /**
   * Replaces every non-overlapping occurrence of aOldPattern, scanning left to right; for example,
   * replacing LAN_i18N with ES in SELECT LAN_i18N gives SELECT ES, and text without the token
   * comes back unchanged.
   */
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
  {
    // An empty pattern would match at every position without advancing the scan, so the input is
    // returned as is.
    if ( aOldPattern.equals("") ) {
    return aInput;
    }

    final StringBuffer result = new StringBuffer();    
    int startIdx = 0;
    int idxOld = 0;
    while ( (idxOld = aInput.indexOf(aOldPattern, startIdx )) >= 0) {
    result.append( aInput.substring(startIdx, idxOld) );
    result.append( aNewPattern );

    // Continues after the replaced occurrence, so replacement text is never scanned again, even if
    // it contains the pattern.
    startIdx = idxOld + aOldPattern.length();
  }
  // Appends whatever follows the last match, or the whole input when nothing matched.
  result.append( aInput.substring(startIdx) );
    return result.toString();
  }
  
  /**
   * Reuses a connection already held and asks the pool only when none is held and none was
   * supplied. It returns false only when the pool call fails, with the message left in strError.
   */
  private boolean openConnections()
  {
    boolean bOk = true;
    
    strError = new String();
    
    if(!bSetConnection)
    {
      try
      {
        if(conndbcencom==null)conndbcencom=refPool.getConnection("dbcencom","CENCMB_INIT_CONS_CONSUMPTION_MIXTURE_REGUL");
      }
      catch(Exception excp){strError += "Msg="+excp.getMessage()+"\r\n";bOk=false;}
    }
    
    return bOk;
  }//openConnections
  
  /**
   * Returns a pool-owned connection to the pool and clears the field even if freeing failed, so
   * the next openConnections fetches a fresh one. A supplied connection is left open and held, and
   * false means the pool reported an error.
   */
  private boolean closeConnections()
  {
    boolean bOk = true;
    
    strError = new String();
    
    
    if(!bSetConnection)
    {
      try
      {
	if(conndbcencom!=null)refPool.freeConnection("dbcencom", "CENCMB_INIT_CONS_CONSUMPTION_MIXTURE_REGUL", conndbcencom);      
      }
      catch(Exception excp){strError += "Msg="+excp.getMessage()+"\r\n";bOk=false;}
      
      conndbcencom = null;
    }
    
    
    return bOk;
  }//closeConnections
  
  /**
   * Binds each query's argument block, runs the eleven statements in index order and stores each
   * result as a [name, ResultSet] pair. Numeric arguments arrive as strings and go through Double,
   * so 42 and 42.0 both bind as 42 and 42.9 is truncated to 42. Text that is not a number, or a
   * null, fails with code -2, as any other non-SQL exception does.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      
      // Results are gathered in a local vector and published to vResultSet only after all eleven
      // queries succeed, so a failure leaves the previous results in place; result sets already
      // opened in this run stay open until closeStatements.
      Vector vResultSetAux = new Vector(11); 
      
      Vector vQueryArgument = null;    
      vQueryArgument = (Vector)vArguments.get(0);
      if(vQueryArgument.size()!=1) 
      {
        throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
      }
      // The single language value fills both sides of the NVL comparison.
      psFuelType.setString(1,(String)vQueryArgument.get(0));
      psFuelType.setString(2,(String)vQueryArgument.get(0));
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENCMB_TABLE_TCB_QUERY");
      vResultSetQuery.add(1,psFuelType.executeQuery());
      vResultSetAux.add(0,vResultSetQuery);
      
      Vector vQueryArgument1 = null;    
      vQueryArgument1 = (Vector)vArguments.get(1);
      if(vQueryArgument1.size()!=1) 
      {
        throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
      }
      psFuelSubtype.setString(1,(String)vQueryArgument1.get(0));
      psFuelSubtype.setString(2,(String)vQueryArgument1.get(0));
      Vector vResultSetQuery1 = new Vector(2);
      vResultSetQuery1.add(0,"CENCMB_TABLE_SCB_QUERY");
      vResultSetQuery1.add(1,psFuelSubtype.executeQuery());
      vResultSetAux.add(1,vResultSetQuery1);
      
      Vector vQueryArgument2 = null;    
      vQueryArgument2 = (Vector)vArguments.get(2);
      if(vQueryArgument2.size()!=1) 
      {
        throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
      }
      psAvailableFuel.setString(1,(String)vQueryArgument2.get(0));
      psAvailableFuel.setString(2,(String)vQueryArgument2.get(0));
      // Four placeholders, two per language filter, all take the one value of block 2.
      psAvailableFuel.setString(3,(String)vQueryArgument2.get(0));
      psAvailableFuel.setString(4,(String)vQueryArgument2.get(0));
      Vector vResultSetQuery2 = new Vector(2);
      vResultSetQuery2.add(0,"CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
      vResultSetQuery2.add(1,psAvailableFuel.executeQuery());
      vResultSetAux.add(2,vResultSetQuery2);
      
      Vector vQueryArgument3 = null;    
      vQueryArgument3 = (Vector)vArguments.get(3);
      if(vQueryArgument3.size()!=1) 
      {
        throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
      }
      // Binds the company code that starts the hierarchy walk.
      psGroupsAgrParam.setLong(1,new Double((String)vQueryArgument3.get(0)).longValue());
      Vector vResultSetQuery3 = new Vector(2);
      vResultSetQuery3.add(0,"CENCMB_GET_GROUPS_AGR_PARAM_TEST");
      vResultSetQuery3.add(1,psGroupsAgrParam.executeQuery());
      vResultSetAux.add(3,vResultSetQuery3);
      
      Vector vQueryArgument4 = null;    
      vQueryArgument4 = (Vector)vArguments.get(4);
      // This block must be empty because the query has no placeholders.
      if(vQueryArgument4.size()!=0) 
      {
        throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
      }
      Vector vResultSetQuery4 = new Vector(2);
      vResultSetQuery4.add(0,"CENCMB_GET_ELEMALMAC_GRUPOS");
      vResultSetQuery4.add(1,psElemAlmacGroups.executeQuery());
      vResultSetAux.add(4,vResultSetQuery4);

      Vector vQueryArgument5 = null;    
      vQueryArgument5 = (Vector)vArguments.get(5);
      if(vQueryArgument5.size()!=1) 
      {
        throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
      }
      // Block 5 holds the N_CONSUMOS of the mixture consumption to read.
      psConsumptionMixture.setLong(1,new Double((String)vQueryArgument5.get(0)).longValue());
      Vector vResultSetQuery5 = new Vector(2);
      vResultSetQuery5.add(0,"CENCMB_GET_CONS_CONSUMO_MIXTURE");
      vResultSetQuery5.add(1,psConsumptionMixture.executeQuery());
      vResultSetAux.add(5,vResultSetQuery5);

      // Query 6 got its values in prepare, so it runs here without binding.
      Vector vResultSetQuery6 = new Vector(2);
      vResultSetQuery6.add(0,"CENCMB_GET_QUALITY_QUERY_MIXTURE_CONSUMPTION");
      vResultSetQuery6.add(1,psQualityMixture.executeQuery());
      vResultSetAux.add(6,vResultSetQuery6);

      Vector vQueryArgument6 = null;    
      // Reads argument index 7, skipping block 6, which prepare has already consumed; from here on
      // each variable's suffix is one lower than its block index.
      vQueryArgument6 = (Vector)vArguments.get(7);
      if(vQueryArgument6.size()!=1) 
      {
        throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
      }
      psConsParamList.setLong(1,new Double((String)vQueryArgument6.get(0)).longValue());
      Vector vResultSetQuery7 = new Vector(2);
      vResultSetQuery7.add(0,"CENCMB_GET_CONS_PARAMETER_LIST_CONSUMPTION_QUERY");
      vResultSetQuery7.add(1,psConsParamList.executeQuery());
      vResultSetAux.add(7,vResultSetQuery7);

      Vector vQueryArgument7 = null;    
      vQueryArgument7 = (Vector)vArguments.get(8);
      // Block 8 holds the company code followed by the value that controls the COD_CENTRAL_AGR
      // filter.
      if(vQueryArgument7.size()!=2) 
      {
        throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
      }
      psParamLevelAgr.setLong(1,new Double((String)vQueryArgument7.get(0)).longValue());
      psParamLevelAgr.setLong(2,new Double((String)vQueryArgument7.get(1)).longValue());
      // The second value is bound three times because the filter compares it with -1 twice and
      // with COD_CENTRAL_AGR once.
      psParamLevelAgr.setLong(3,new Double((String)vQueryArgument7.get(1)).longValue());
      psParamLevelAgr.setLong(4,new Double((String)vQueryArgument7.get(1)).longValue());
      Vector vResultSetQuery8 = new Vector(2);
      vResultSetQuery8.add(0,"CENCMB_GET_PARAMETER_LIST_NIVEL_AGR_QUERY");
      vResultSetQuery8.add(1,psParamLevelAgr.executeQuery());
      vResultSetAux.add(8,vResultSetQuery8);

      Vector vQueryArgument8 = null;    
      vQueryArgument8 = (Vector)vArguments.get(9);
      if(vQueryArgument8.size()!=2) 
      {
        throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
      }
      // Each value drives one union half: the first selects the consumption-level results, the
      // second the component-level results.
      psQualityPrevVersion.setLong(1,new Double((String)vQueryArgument8.get(0)).longValue());
      psQualityPrevVersion.setLong(2,new Double((String)vQueryArgument8.get(1)).longValue());
      Vector vResultSetQuery9 = new Vector(2);
      vResultSetQuery9.add(0,"CENCMB_GET_QUALITY_QUERY_MIXTURE_CON_PREVIOUS_VER");
      vResultSetQuery9.add(1,psQualityPrevVersion.executeQuery());
      vResultSetAux.add(9,vResultSetQuery9);

      Vector vQueryArgument9 = null;    
      vQueryArgument9 = (Vector)vArguments.get(10);
      if(vQueryArgument9.size()!=2) 
      {
        throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
      }
      // The first value selects the header row of the previous version, the second its component
      // rows.
      psQuantityPrevVersion.setLong(1,new Double((String)vQueryArgument9.get(0)).longValue());
      psQuantityPrevVersion.setLong(2,new Double((String)vQueryArgument9.get(1)).longValue());
      Vector vResultSetQuery10 = new Vector(2);
      vResultSetQuery10.add(0,"CENCMB_GET_QUANTITY_MIXTURE_CONS_PREVIOUS_VER");
      vResultSetQuery10.add(1,psQuantityPrevVersion.executeQuery());
      vResultSetAux.add(10,vResultSetQuery10);
      
      vResultSet = vResultSetAux;
      
      return true;
    }
    catch(java.sql.SQLException sqlex){throw new GcqsQuerySystemException(-1L,sqlex.toString());}
    catch(GcqsQuerySystemException ex){throw ex;}
    catch(Exception ex){throw new GcqsQuerySystemException(-2L,ex.toString());}
  }//executeQuerys

}
