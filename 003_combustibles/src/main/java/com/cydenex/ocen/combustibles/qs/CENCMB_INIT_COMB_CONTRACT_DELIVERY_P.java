/*
 * Loads, in one call, the data a fuel-contract delivery screen needs: fuel types, a contract's
 * general data and derived flags, and the delivery means and included fuels visible to a company.
 * It also loads the contract's deliveries and their penalties, and all contract types. A caller
 * runs init then execute, or the argument-taking execute; either one closes earlier statements,
 * prepares seven statements on a pooled or supplied connection, binds one argument block per
 * statement and runs them in a fixed order. Each result is stored as a name and ResultSet pair at
 * the same index as its argument block, and getResultSet looks it up by name. Results stay usable
 * only until the next execute or closeStatements, because closing a JDBC statement closes its
 * result set.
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
  Ejecuta las consultas de inicialización de entregas de un contrato de combustible.
  */
public class CENCMB_INIT_COMB_CONTRACT_DELIVERY_P implements IExecutorMethod
{
  /**
   * Error text shared by closeStatements, openConnections and closeConnections; each of them
   * resets it before appending messages, so it holds only the errors of the last step that touched
   * it.
   */
  private String strError = null;

  private String strMethodName = null;
  /**
   * Seven argument blocks, one Vector per query in the order ps0 to ps6; each block holds String
   * values whose count executeQuerys checks before binding.
   */
  private Vector vArguments = null;
  /**
   * Seven two-element Vectors of query name and ResultSet, in query order; null until the first
   * successful executeQuerys.
   */
  private Vector vResultSet = null;
  /**
   * True once a caller supplies a connection through setConnection; from then on openConnections
   * and closeConnections leave the pool alone and the caller owns the connection.
   */
  private boolean bSetConnection = false;
  // Idioma del usuario, en mayúsculas
  private String strLanguageUser = null;

  /*Statements*/
  private PreparedStatement ps0 = null;
  /**
   * Each statement is prepared in prepare and run in executeQuerys, and slot N of the results
   * always comes from psN.
   */
  private PreparedStatement ps1 = null;
  private PreparedStatement ps2 = null;
  private PreparedStatement ps3 = null;
  private PreparedStatement ps4 = null;
  private PreparedStatement ps5 = null;
  private PreparedStatement ps6 = null;

  
  /**
   * Pool that lends and takes back the "dbcencom" connection whenever no connection has been
   * supplied.
   */
  private Pool refPool = Pool.getInstance();
  // Conexión para el acceso a datos
	private Connection conndbcencom = null;



  public CENCMB_INIT_COMB_CONTRACT_DELIVERY_P()
  {
  }

  /**
   * Stores the method name, the arguments and the user's language upper-cased, so strLanguage must
   * not be null. Nothing is prepared or run until execute is called.
   */
  public void init(String strMethod,Vector vArgumentValues,
                   long lUserId, String strUserName,
                   long lProfileId,String strLanguage, String strCountry)
  {
    strMethodName = strMethod;
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  /**
   * A null connection is ignored. Otherwise any pooled connection is first returned, because
   * bSetConnection is still false at that point, and then the supplied one is kept. On a second
   * call closeConnections does nothing, so the old reference is simply replaced.
   */
  public void setConnection(Connection conn)
  {
    if( conn != null )
    {
      closeConnections();
      conndbcencom=conn;
      bSetConnection=true;
    }
  }

  /**
   * Returns seven entries, each 0, one per query position.
   */
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(7);

    vMaxNumberOfRecords.add(0,new Integer(0));
    vMaxNumberOfRecords.add(1,new Integer(0));
    vMaxNumberOfRecords.add(2,new Integer(0));
    vMaxNumberOfRecords.add(3,new Integer(0));
    vMaxNumberOfRecords.add(4,new Integer(0));
    vMaxNumberOfRecords.add(5,new Integer(0));
    vMaxNumberOfRecords.add(6,new Integer(0));

    return vMaxNumberOfRecords;
  }

  /**
   * Maps each query name to its fixed slot and returns the ResultSet at index 1 of that pair. It
   * needs a prior successful execute, since vResultSet is null before that, and a non-null name;
   * an unknown name raises NameNotFoundException with code 13.
   */
  public ResultSet getResultSet(String strQueryName)
      throws NameNotFoundException
  {
    if(strQueryName.equals("CENCMB_TABLE_TCB_QUERY"))
    {
      return(ResultSet)((Vector)vResultSet.get(0)).get(1);
    }
    if(strQueryName.equals("CENCMB_GET_COMB_CONTRACT_GENERAL_DATA_QUERY"))
    {
      return(ResultSet)((Vector)vResultSet.get(1)).get(1);
    }
    if(strQueryName.equals("CENCMB_TABLE_MEN_QUERY"))
    {
      return(ResultSet)((Vector)vResultSet.get(2)).get(1);
    }
    if(strQueryName.equals("CENCMB_GET_COMB_CONTRACT_INCLUDED_FUEL_UNIT_QUERY"))
    {
      return(ResultSet)((Vector)vResultSet.get(3)).get(1);
    }
    if(strQueryName.equals("CENCMB_GET_COMB_CONTRACT_DELIVERY_QUERY"))
    {
      return(ResultSet)((Vector)vResultSet.get(4)).get(1);
    }
    if(strQueryName.equals("CENCMB_GET_COMB_CONTRACT_DELIVERY_PENALIZ_QUERY"))
    {
      return(ResultSet)((Vector)vResultSet.get(5)).get(1);
    }
    if(strQueryName.equals("CENCMB_TIPOS_CONTRATOS_QUERY"))
    {
      return(ResultSet)((Vector)vResultSet.get(6)).get(1);
    }
    throw new NameNotFoundException(13L,strQueryName);
  }

  public boolean execute()throws GcqsQuerySystemException
  {
    // Forward-only cursors are the default browse mode.
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Reruns the stored arguments: closeStatements also returns a pooled connection, so prepare
   * opens a fresh one before the queries run. SQL failures are rethrown as
   * GcqsQuerySystemException with code -1, while the query system's own exceptions pass through
   * unchanged.
   */
  public boolean execute(int nBrowseMode)throws GcqsQuerySystemException
  {
    try
    {
      closeStatements();
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch(GcqsQuerySystemException ex){ throw ex; }
    catch(SQLException ex)
    {
      throw new GcqsQuerySystemException(-1,ex.toString());
    }
  }

  public boolean execute(String strMethod,Vector vArgumentsParam)
      throws GcqsQuerySystemException
  {
    return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Closes the previous statements, prepares the queries and executes them with the given arguments
   */
  public boolean execute(String strMethod,Vector vArgumentsParam,
                         int nBrowseMode)
      throws GcqsQuerySystemException
  {
    try
    {
      // Closing first releases the previous statements and their result sets; the new arguments
      // must be stored before prepare, because prepare checks their block count.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch(GcqsQuerySystemException ex){ throw ex; }
    catch(SQLException ex)
    {
      throw new GcqsQuerySystemException(-1,ex.toString());
    }
  }

  /**
   * Returns the stored vector itself, null before the first successful run; its result sets close
   * on the next execute or closeStatements.
   */
  public Vector getResults()
  {
    return vResultSet;
  }

  /**
   * Closes each statement in its own try so one failure does not keep the others open, and nulls
   * every reference either way. Error texts are gathered and reported together in one SQLException
   * after the connection has been released.
   */
  public void closeStatements() throws SQLException
  {
    strError = new String();
    boolean bError = false;
  	try
  	{
      if (ps0 !=  null) ps0.close();
  	}
    catch(SQLException sqlex)
    {
      strError += "Msg=" +sqlex.getMessage()+ ", Error code="+sqlex.getErrorCode()+ ", State="+sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps0 = null;

  	try
  	{
      if (ps1 !=  null) ps1.close();
  	}
    catch(SQLException sqlex)
    {
      strError += "Msg=" +sqlex.getMessage()+ ", Error code="+sqlex.getErrorCode()+ ", State="+sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps1 = null;

  	try
  	{
      if (ps2 !=  null) ps2.close();
  	}
    catch(SQLException sqlex)
    {
      strError += "Msg=" +sqlex.getMessage()+ ", Error code="+sqlex.getErrorCode()+ ", State="+sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps2 = null;

  	try
  	{
      if (ps3 !=  null) ps3.close();
  	}
    catch(SQLException sqlex)
    {
      strError += "Msg=" +sqlex.getMessage()+ ", Error code="+sqlex.getErrorCode()+ ", State="+sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps3 = null;

  	try
  	{
      if (ps4 !=  null) ps4.close();
  	}
    catch(SQLException sqlex)
    {
      strError += "Msg=" +sqlex.getMessage()+ ", Error code="+sqlex.getErrorCode()+ ", State="+sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps4 = null;

  	try
  	{
      if (ps5 !=  null) ps5.close();
  	}
    catch(SQLException sqlex)
    {
      strError += "Msg=" +sqlex.getMessage()+ ", Error code="+sqlex.getErrorCode()+ ", State="+sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps5 = null;

  	try
  	{
      if (ps6 !=  null) ps6.close();
  	}
    catch(SQLException sqlex)
    {
      strError += "Msg=" +sqlex.getMessage()+ ", Error code="+sqlex.getErrorCode()+ ", State="+sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps6 = null;

    // Saved because closeConnections resets strError; the thrown message joins statement errors
    // with connection errors. When nothing was open, both texts are empty, closeConnections
    // returns true and nothing is thrown.
    String strStatementsError = strError;
    if( !closeConnections() || bError )
    {
      throw new SQLException(strStatementsError + strError);
    }
  }

  /**
   * Prepare querys
   */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    // Exactly seven argument blocks are required, one per statement; any other count fails with
    // code 6 before a connection is taken.
    if( vArguments.size() != 7 )
    {
      throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
    }
    
    // openConnections records failures in strError instead of throwing, so the error is raised
    // here as an SQLException.
    if(!openConnections())
      throw new SQLException(strError);

    // Fuel types in the user's language. Both placeholders get the same language code, so NVL also
    // lets rows with a null COD_IDIOMA through: for code ES, a null row gives NVL(null,'ES') =
    // 'ES', which is true.
    String sQueryToken0 = "SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, " +
    "DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE "+
    "  WHERE " +
    "  NVL(COD_IDIOMA, ? ) = ?";
    // Each query text goes through replaceLanguage, which swaps any LAN_i18N token for the
    // upper-cased user language.
    sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);
    /*Prepare query*/
    ps0 = conndbcencom.prepareStatement(sQueryToken0,
                                        nBrowseMode,
                                        ResultSet.CONCUR_READ_ONLY);
    // A max-rows value of 0 means JDBC applies no row limit.
    ps0.setMaxRows(0);

    // General data for one contract number. VAR_PRECIOS_BY_DEL uses DECODE(a, 0, 0, b, 1, 0): a
    // counts the contract's delivery details and b counts details joined to a price with a formula
    // or value. With a = 0 the flag is 0; with a = 3 and b = 3 it is 1; with a = 3 and b = 2 it is
    // 0. EXISTS_PRICES_WITHOUT_DEL is 1 when any price row of the contract's fuels has no delivery
    // detail. COD_ALMACEN is filled only for type SUM, while COD_ALMAC_UNIT takes the highest
    // warehouse code for any type.
    String sQueryToken1 = "SELECT " +
    "  CENCMB_CONTRATOS.N_CONTRATOS , " +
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
    "  DECODE    ((SELECT COUNT(*) FROM CENCMB_CONTRATOS_COMB COMB, CENCMB_CONT_ENTREGAS ENT," +
    " CENCMB_CONT_ENT_DETALLE ENT_DET    WHERE COMB.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS" +
    " AND ENT.N_CONTRATOS_COMB = COMB.N_CONTRATOS_COMB    AND ENT_DET.N_CONT_ENTREGAS = ENT.N_CONT_ENTREGAS), 0, 0,  " +
    "  (SELECT COUNT(*) FROM CENCMB_CONTRATOS_COMB COMB, CENCMB_CONT_ENTREGAS ENT, CENCMB_CONT_ENT_DETALLE ENT_DET, " +
    "CENCMB_CONT_COMB_PRECIOS PREC    WHERE COMB.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS AND ENT.N_CONTRATOS_COMB = COMB.N_CONTRATOS_COMB " +
    "AND ENT_DET.N_CONT_ENTREGAS = ENT.N_CONT_ENTREGAS AND    ENT_DET.N_CONT_ENT_DETALLE = PREC.N_CONT_ENT_DETALLE" +
    " AND (PREC.COD_FORMULA IS NOT NULL OR PREC.VALOR IS NOT NULL)), 1, 0) AS VAR_PRECIOS_BY_DEL,   " +
    "DECODE    ((SELECT COUNT(*) FROM CENCMB_CONTRATOS_COMB COMB, CENCMB_CONT_COMB_PRECIOS PREC " +
    "WHERE COMB.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS AND    PREC.N_CONTRATOS_COMB = COMB.N_CONTRATOS_COMB " +
    "AND (PREC.N_CONT_ENT_DETALLE IS NULL)), 0, 0, 1) AS EXISTS_PRICES_WITHOUT_DEL,   " +
    "CENCMB_CONTRATOS.VAR_PAGOS , " +
    "  CENCMB_CONTRATOS.VAR_CALIDAD , " +
    "  CENCMB_CONTRATOS.VAR_SOLICITUDES , " +
    "  CENCMB_CONTRATOS.VAR_CANTIDAD , " +
    "  CENCMB_CONTRATOS.FECHA_ADJUDICACION, " +
    "  CENCMB_CONTRATOS.CANT_MAXIMA, " +
    "  CENCMB_CONTRATOS.COD_UNIDAD, " +
    "  CENCMB_CONTRATOS.URL_CC_PDF, " +
    "  DECODE(NVL(TRIM(CENCMB_CONTRATOS.OBSERVACIONES),''), '', 0, 1) AS VAR_OBSERVACIONES, " +
    "  ( SELECT COUNT ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS ) FROM CENCMB_CONCEPTOS_MARCO " +
    "   WHERE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS=CENCMB_CONTRATOS.N_CONTRATOS ) ) AS N_MARCOS_ASOCIADOS, " +
    "  (SELECT ALM.COD_ALMACEN FROM CENCMB_CONT_COMB_ALMAC ALM " +
    "  WHERE CENCMB_CONTRATOS.COD_TIPO_CONTRATO = 'SUM' AND ALM.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS) AS COD_ALMACEN, " +
    "  CENCMB_CONTRATOS.TIPO_GESTION, " +
    "  (SELECT MAX(ALMAC.COD_ALMACEN) FROM CENCMB_CONT_COMB_ALMAC ALMAC WHERE ALMAC.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS) AS COD_ALMAC_UNIT, " +
    "  CENCMB_CONTRATOS.LIST_EMP_INF " +
    "  FROM " +
    "  CENCMB_CONTRATOS " +
    "  WHERE " +
		"  CENCMB_CONTRATOS.N_CONTRATOS = ?";
    sQueryToken1 = replaceLanguage(sQueryToken1,"LAN_i18N",strLanguageUser);
    /*Prepare query*/
    ps1 = conndbcencom.prepareStatement(sQueryToken1,
                                        nBrowseMode,
                                        ResultSet.CONCUR_READ_ONLY);
    ps1.setMaxRows(0);

    // Delivery means for the company's element hierarchy. The inline view starts at the bound
    // company's elements and, through CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL, climbs
    // to each parent, so means defined on the company's element or any ancestor are returned.
    // Placeholder 1 is the company code, placeholders 2 and 3 the language for the NVL filter.
    String sQueryToken2 = "SELECT " +
    "  CENCMB_SUBTIPO_MED_ENT.N_SUBTIPO_COMBUSTIBLE, " +
    "  CENBDT_V_MEN.CODIGO, " +
    "  CENBDT_V_MEN.DESCRIPCION, " +
    "  CENBDT_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE, " +
    "  CENCMB_SUBTIPO_MED_ENT.COD_TIPO_EQ_MEDIDA "+
    "  FROM " +
    "  CENBDT_V_MEN, " +
    "  CENCMB_SUBTIPO_MED_ENT, "+
    "  CENBDT_SUBTIPO_COMBUSTIBLE , " +
      "  ( "+
      "  SELECT "+
      "   ID_SECUENCIAL_ELEMENTOS "+
      "  FROM "+
      "  \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS "+
      "  \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU "+
      "  \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) "+
      "  \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL "+
      "  ) ELEMENTOS "+

    "  WHERE " +
    "  CENCMB_SUBTIPO_MED_ENT.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND "+
    "  CENCMB_SUBTIPO_MED_ENT.COD_MEDIO_ENT=CENBDT_V_MEN.CODIGO "+
    "  AND " +
    "  CENCMB_SUBTIPO_MED_ENT.N_SUBTIPO_COMBUSTIBLE=CENBDT_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE " +
    "  AND " +
    "  NVL(CENBDT_V_MEN.COD_IDIOMA, ? ) = ?";
    sQueryToken2 = replaceLanguage(sQueryToken2,"LAN_i18N",strLanguageUser);
    /*Prepare query*/
    ps2 = conndbcencom.prepareStatement(sQueryToken2,
                                        nBrowseMode,
                                        ResultSet.CONCUR_READ_ONLY);
    ps2.setMaxRows(0);

    // Fuels included in the contract with their aggregation-level data. Placeholder 1 is the
    // company, using the same hierarchy climb as ps2; placeholder 2 is the contract number, 3 to 6
    // the language, 7 to 9 a central code. Fuel types at level 1 match aggregation data by fuel
    // type, level 2 by subtype. A central code of -1 disables the central filter; any other value
    // keeps rows for that central or with none. COMPLETO_PREC_BY_DEL applies the same DECODE test
    // as VAR_PRECIOS_BY_DEL, per contract fuel.
    String sQueryToken3 = "SELECT DISTINCT " +
    "CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB , "+
    "  CENCMB_CONTRATOS_COMB.N_COMBUSTIBLE , " +
    "  CENCMB_CONTRATOS_COMB.COD_MEDIO_ENT , " +
    "  CENCMB_CONTRATOS_COMB.COMPLETO_PRECIOS , " +
    "  DECODE    ((SELECT COUNT(*) FROM CENCMB_CONT_ENTREGAS ENT, CENCMB_CONT_ENT_DETALLE ENT_DET    " +
    "WHERE ENT.N_CONTRATOS_COMB = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND ENT_DET.N_CONT_ENTREGAS = ENT.N_CONT_ENTREGAS), 0, 0,  " +
    "  (SELECT COUNT(*) FROM CENCMB_CONT_ENTREGAS ENT, CENCMB_CONT_ENT_DETALLE ENT_DET, CENCMB_CONT_COMB_PRECIOS PREC    " +
    "WHERE ENT.N_CONTRATOS_COMB = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND ENT_DET.N_CONT_ENTREGAS = ENT.N_CONT_ENTREGAS AND    " +
    "ENT_DET.N_CONT_ENT_DETALLE = PREC.N_CONT_ENT_DETALLE AND (PREC.COD_FORMULA IS NOT NULL OR PREC.VALOR IS NOT NULL)), 1, 0) AS COMPLETO_PREC_BY_DEL,   " +
    "CENCMB_CONTRATOS_COMB.COMPLETO_ENTREGAS , "+
    "  CENCMB_CONTRATOS_COMB.COMPLETO_CALIDAD , " +
    "  CENCMB_CONTRATOS_COMB.COMPLETO_PAGOS , " +
    "  CENCMB_CONTRATOS_COMB.COMPLETO_CANTIDAD , " +
    "  CENCMB_CONTRATOS_COMB.COD_TIPO_PRECIO , " +
    "  CENCMB_CONTRATOS_COMB.COD_COND_TEMPORAL , " +
    "  CENCMB_CONTRATOS_COMB.N_MONEDA , " +
    "  CENCMB_CONTRATOS_COMB.DEFIN_LOTE , " +
    "  CENCMB_CONTRATOS_COMB.COD_PERIODO_CAL , " +
    "  CENCMB_CONTRATOS_COMB.NUM_MIN_ENT_PEN_LOTE , " +
    "  CENCMB_CONTRATOS_COMB.NUM_MAX_RECH_LOTE , " +
    "  CENCMB_CONTRATOS_COMB.COD_FACTUR_REAL , " +
    "  CENCMB_CONTRATOS_COMB.COD_MAGNITUD , " +
    "  CENCMB_CONTRATOS_COMB.COD_PERIODO_PRE , " +
    "  CENCMB_CONTRATOS_COMB.COD_UNIDAD , " +
    "  CENCMB_CONTRATOS_COMB.NUM_ENTRADAS , " +
    "  CENCMB_CONTRATOS_COMB.INCOTERM , " +
    "  CENCMB_CONTRATOS_COMB.FRANQUICIA, " +
    "  CENCMB_CONTRATOS_COMB.COD_AGRUP_ENT_PAGOS , " +
    "  CENCMB_CONTRATOS_COMB.OPTIMIST_LOCK , " +
    "  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO , " +
    "  CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE , " +
    "  CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE , " +
    "  CENCMB_DATOS_NIVEL_AGR.COD_TIPO_ELEM_ALMAC , " +
    "  CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_ENT , " +
    "  CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_CON , " +
    "  CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_ENT , " +
    "  CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_CON , " +
    "  CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_ENT , " +
    "  CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_CON , " +
	"  CENCMB_CONTRATOS.FEC_VIGENCIA_DESDE , " +
	"  CENCMB_CONTRATOS.FEC_VIGENCIA_HASTA , " +
    "  CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR " +
    "  FROM CENCMB_CONTRATOS , CENCMB_CONTRATOS_COMB , CENBDT_V_SUBTIPO_COMBUSTIBLE , CENBDT_V_COMBUSTIBLES , CENCMB_DATOS_NIVEL_AGR , CENBDT_V_TIPO_COMBUSTIBLE , "+
      "  ( "+
      "  SELECT "+
      "   ID_SECUENCIAL_ELEMENTOS "+
      "  FROM "+
      "  \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS "+
      "  \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU "+
      "  \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) "+
      "  \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL "+
      "  ) ELEMENTOS "+
    "  WHERE " +
      "  CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS " +
      "  AND CENCMB_CONTRATOS.N_CONTRATOS = ? " +
    "  AND CENCMB_CONTRATOS.N_CONTRATOS = CENCMB_CONTRATOS_COMB.N_CONTRATOS " +
    "  AND CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE = CENCMB_CONTRATOS_COMB.N_COMBUSTIBLE " +
    "  AND CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE " +
    "  AND CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE = CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE " +
    "  AND ( ( CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION= 1 " +
    "   AND CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE = CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE ) " +
    "  \t OR ( CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION = 2 " +
    "  \t AND CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE= CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE ) ) " +
    "  AND NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA , ? )=? " +
    "  AND NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA , ? )=? "+
	"  AND ((NOT (? = -1) AND (CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR = ? OR CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR IS NULL)) "+
	"   OR (? =-1))";
    sQueryToken3 = replaceLanguage(sQueryToken3,"LAN_i18N",strLanguageUser);
    /*Prepare query*/
    ps3 = conndbcencom.prepareStatement(sQueryToken3,
                                        nBrowseMode,
                                        ResultSet.CONCUR_READ_ONLY);
    ps3.setMaxRows(0);

    // Deliveries of each fuel in the contract. The (+) outer join keeps a contract fuel that has
    // no delivery rows, returning it once with null delivery columns; the contract's validity
    // dates are repeated on every row.
    String sQueryToken4 = "SELECT " +
    "  CENCMB_CONT_ENTREGAS.N_CONT_ENTREGAS ,"+
    " CENCMB_CONT_ENTREGAS.N_CONTRATOS_COMB ,"+
    " CENCMB_CONT_ENTREGAS.COD_TIPO_RANGO , " +
    "  CENCMB_CONT_ENTREGAS.VALOR_RANGO ,"+
    " CENCMB_CONT_ENTREGAS.COD_UNIDAD_RANGO ," +
    " CENCMB_CONT_ENTREGAS.CANTIDAD , " +
    "  CENCMB_CONT_ENTREGAS.COD_UNIDAD ," +
    " CENCMB_CONT_ENTREGAS.COD_TERM_EN ," +
    " CENCMB_CONT_ENTREGAS.CANT_MAX , " +
    "  CENCMB_CONT_ENTREGAS.FEC_HASTA ," +
    " CENCMB_CONT_ENTREGAS.FEC_DESDE ," +
    " CENCMB_CONT_ENTREGAS.COD_DISTRIB_ENT , " +
    "  CENCMB_CONT_ENTREGAS.PER_DISTRIB_ENT ," +
    " CENCMB_CONT_ENTREGAS.VIRTUALES ," +
    " CENCMB_CONT_ENTREGAS.REALES , " +
    "  CENCMB_CONT_ENTREGAS.MODO_CONT_ENT ,"+
    " CENCMB_CONT_ENTREGAS.MEDIDA_CANT_DENTRO_RANGO , " +
    "  CENCMB_CONT_ENTREGAS.MED_CANT_SUP_RANGO ,"+
    " CENCMB_CONT_ENTREGAS.MED_CANT_INF_RANGO ," +
    " CENCMB_CONT_ENTREGAS.OPTIMIST_LOCK , " +
    "  CENCMB_CONTRATOS_COMB.DEFIN_LOTE , " +
    "  CENCMB_CONT_ENTREGAS.CANT_MAX_DIARIA , " +
    "  CENCMB_CONT_ENTREGAS.CANT_CONTR_ANUAL , " +
    "  CENCMB_CONT_ENTREGAS.CDG_MAX , " +
    "  CENCMB_CONT_ENTREGAS.CDG_MIN, "+
	"  CENCMB_CONTRATOS.FEC_VIGENCIA_DESDE,"+
	"  CENCMB_CONTRATOS.FEC_VIGENCIA_HASTA"+

    "  FROM " +
    "  CENCMB_CONTRATOS , " +
    "  CENCMB_CONTRATOS_COMB , " +
    "  CENCMB_CONT_ENTREGAS "   +

    "  WHERE " +
    "  CENCMB_CONTRATOS.N_CONTRATOS = ? AND" +
    " CENCMB_CONTRATOS.N_CONTRATOS = CENCMB_CONTRATOS_COMB.N_CONTRATOS AND " +
    "  CENCMB_CONT_ENTREGAS.N_CONTRATOS_COMB (+) = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB";
    sQueryToken4 = replaceLanguage(sQueryToken4,"LAN_i18N",strLanguageUser);
    /*Prepare query*/
    ps4 = conndbcencom.prepareStatement(sQueryToken4,
                                        nBrowseMode,
                                        ResultSet.CONCUR_READ_ONLY);
    ps4.setMaxRows(0);

    // Penalties of the contract's deliveries; with plain joins, a delivery without penalties
    // produces no rows here.
    String sQueryToken5 = "SELECT CENCMB_CONT_ENTREGAS.N_CONTRATOS_COMB, CENCMB_CONT_ENTREGAS.N_CONT_ENTREGAS," +
    	"CENCMB_CONT_ENT_PENALIZ.N_CONT_ENT_PENALIZ, CENCMB_CONT_ENT_PENALIZ.LIM_MAX, CENCMB_CONT_ENT_PENALIZ.COD_TIPO_PENALIZ, "+
      "CENCMB_CONT_ENT_PENALIZ.VALOR, CENCMB_CONT_ENT_PENALIZ.COD_FORMULA, CENCMB_CONT_ENT_PENALIZ.COD_CARACT_PENALIZ, CENCMB_CONT_ENT_PENALIZ.OPTIMIST_LOCK " +
      "FROM CENCMB_CONTRATOS, CENCMB_CONTRATOS_COMB, CENCMB_CONT_ENTREGAS, CENCMB_CONT_ENT_PENALIZ "+
      " WHERE CENCMB_CONTRATOS.N_CONTRATOS = ? " +
    "AND CENCMB_CONTRATOS.N_CONTRATOS = CENCMB_CONTRATOS_COMB.N_CONTRATOS  " +
    "AND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB = CENCMB_CONT_ENTREGAS.N_CONTRATOS_COMB "+
    "AND CENCMB_CONT_ENTREGAS.N_CONT_ENTREGAS = CENCMB_CONT_ENT_PENALIZ.N_CONT_ENTREGAS";


    sQueryToken5 = replaceLanguage(sQueryToken5,"LAN_i18N",strLanguageUser);
    /*Prepare query*/
    ps5 = conndbcencom.prepareStatement(sQueryToken5,
                                        nBrowseMode,
                                        ResultSet.CONCUR_READ_ONLY);
    ps5.setMaxRows(0);

    // All contract types; it has no placeholders, so its argument block must be empty.
    String sQueryToken6 = "SELECT * FROM CENCMB_TIPOS_CONTRATOS";
    sQueryToken6 = replaceLanguage(sQueryToken6,"LAN_i18N",strLanguageUser);
    /*Prepare query*/
    ps6 = conndbcencom.prepareStatement(sQueryToken6,
                                        nBrowseMode,
                                        ResultSet.CONCUR_READ_ONLY);
    ps6.setMaxRows(0);
  }

  /**
   * Copies aInput chunk by chunk, putting aNewPattern in place of each non-overlapping match found
   * left to right. For "A LAN_i18N B LAN_i18N" and "ES" the result is "A ES B ES"; input with no
   * match comes back as an equal new string. An empty pattern returns the input at once, because
   * indexOf would match it at startIdx on every pass and the loop would never advance.
   */
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
  {
    if (aOldPattern.equals(""))
    { //a zero-length string can't be replaced
      return aInput;
    }

    StringBuffer result = new StringBuffer( );
    //startIdx and idxOld delimit various chunks of aInput; these  //chunks always end where aOldPattern begins
    int startIdx = 0;
    int idxOld = 0;
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
    {
      //grab a part of aInput which does not include aOldPattern
      result.append( aInput.substring(startIdx, idxOld) );
      //add aNewPattern to take place of aOldPattern
      result.append( aNewPattern );
      //reset the startIdx to just after the current match, to see
      //if there are any further matches
      startIdx = idxOld + aOldPattern.length( );
    }
    //the final chunk will go to the end of aInput
    result.append( aInput.substring(startIdx) );
    return result.toString( );
  }


  /**
   * Takes a pool connection only when none was supplied and none is already held; a failure is
   * recorded in strError and reported as false, never thrown.
   */
  private boolean openConnections()
  {
    boolean bOk = true;

    strError = new String();

    if(!bSetConnection){
      try
      {

        if (conndbcencom == null)
			    conndbcencom = refPool.getConnection("dbcencom","CENCMB_INIT_COMB_CONTRACT_DELIVERY_P");

      }
      catch(Exception excp)
      {
        strError += "Msg=" +excp.getMessage()+ "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

  /**
   * Returns a pooled connection and drops the reference even if freeing fails, so the next
   * openConnections asks the pool again; a supplied connection is never closed here.
   */
  private boolean closeConnections()
  {
    boolean bOk = true;

    strError = new String();

    if(!bSetConnection){
      try
      {

        if (conndbcencom != null)
          refPool.freeConnection("dbcencom","CENCMB_INIT_COMB_CONTRACT_DELIVERY_P",conndbcencom);

      }
      catch(Exception excp)
      {
        strError += "Msg=" +excp.getMessage()+ "\r\n";
        bOk = false;
      }
      conndbcencom = null;
    }

    return bOk;

  }

  /**
   * Executes all the query statements in the order that they are found in the list of queries for the method
   */
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      // Results are built in this local vector and assigned to vResultSet only after all seven
      // queries have run, so a failure part way leaves vResultSet unchanged.
      Vector vResultSetAux = new Vector(7);
      Vector vQueryArgument;
      Vector vResultSetQuery;

		// Block 0 holds one language code, bound to both NVL placeholders.
		vQueryArgument = (Vector)vArguments.get(0);
		if( vQueryArgument.size() != 1 )
		{
		  throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
		}
		ps0.setString(1,(String)vQueryArgument.get(0));
		ps0.setString(2,(String)vQueryArgument.get(0));
		vResultSetQuery = new Vector(2);
		vResultSetQuery.add(0,"CENCMB_TABLE_TCB_QUERY");
		vResultSetQuery.add(1,ps0.executeQuery());
		vResultSetAux.add(0,vResultSetQuery);

		vQueryArgument = (Vector)vArguments.get(1);
		if( vQueryArgument.size() != 1 )
		{
		  throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
		}
		// Numeric arguments arrive as strings and go through Double before truncation to long, so
		// "15" gives 15, "15.9" gives 15 and "1e3" gives 1000. A non-numeric or non-String value
		// ends in the catch-all below with code -2.
		ps1.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
		vResultSetQuery = new Vector(2);
		vResultSetQuery.add(0,"CENCMB_GET_COMB_CONTRACT_GENERAL_DATA_QUERY");
		vResultSetQuery.add(1,ps1.executeQuery());
		vResultSetAux.add(1,vResultSetQuery);

		vQueryArgument = (Vector)vArguments.get(2);
		// Block 2 holds the company code and then the language, which fills placeholders 2 and 3.
		if( vQueryArgument.size() != 2 )
		{
		  throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
		}
		ps2.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
		ps2.setString(2,(String)vQueryArgument.get(1));
		ps2.setString(3,(String)vQueryArgument.get(1));
		vResultSetQuery = new Vector(2);
		vResultSetQuery.add(0,"CENCMB_TABLE_MEN_QUERY");
		vResultSetQuery.add(1,ps2.executeQuery());
		vResultSetAux.add(2,vResultSetQuery);

		// Block 3 has four values: company, contract number, the language for the four NVL
		// placeholders and the central code for the three central placeholders, where -1 means no
		// central filter.
		vQueryArgument = (Vector)vArguments.get(3);
		if( vQueryArgument.size() != 4 )
		{
		  throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
		}
		ps3.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
		ps3.setLong(2,(new Double((String)vQueryArgument.get(1))).longValue());
		ps3.setString(3,(String)vQueryArgument.get(2));
		ps3.setString(4,(String)vQueryArgument.get(2));
		ps3.setString(5,(String)vQueryArgument.get(2));
		ps3.setString(6,(String)vQueryArgument.get(2));
		ps3.setLong(7,(new Double((String)vQueryArgument.get(3))).longValue());
		ps3.setLong(8,(new Double((String)vQueryArgument.get(3))).longValue());
		ps3.setLong(9,(new Double((String)vQueryArgument.get(3))).longValue());
		vResultSetQuery = new Vector(2);
		vResultSetQuery.add(0,"CENCMB_GET_COMB_CONTRACT_INCLUDED_FUEL_UNIT_QUERY");
		vResultSetQuery.add(1,ps3.executeQuery());
		vResultSetAux.add(3,vResultSetQuery);

		vQueryArgument = (Vector)vArguments.get(4);
		if( vQueryArgument.size() != 1 )
		{
		  throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
		}
		ps4.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
		vResultSetQuery = new Vector(2);
		vResultSetQuery.add(0,"CENCMB_GET_COMB_CONTRACT_DELIVERY_QUERY");
		vResultSetQuery.add(1,ps4.executeQuery());
		vResultSetAux.add(4,vResultSetQuery);

		vQueryArgument = (Vector)vArguments.get(5);
		if( vQueryArgument.size() != 1 )
		{
		  throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
		}
		ps5.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
		vResultSetQuery = new Vector(2);
		vResultSetQuery.add(0,"CENCMB_GET_COMB_CONTRACT_DELIVERY_PENALIZ_QUERY");
		vResultSetQuery.add(1,ps5.executeQuery());
		vResultSetAux.add(5,vResultSetQuery);

		vQueryArgument = (Vector)vArguments.get(6);
		// The contract-types query takes no parameters, so block 6 must be empty.
		if( vQueryArgument.size() != 0 )
		{
		  throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
		}
		vResultSetQuery = new Vector(2);
		vResultSetQuery.add(0,"CENCMB_TIPOS_CONTRATOS_QUERY");
		vResultSetQuery.add(1,ps6.executeQuery());
		vResultSetAux.add(6,vResultSetQuery);

      vResultSet = vResultSetAux;

      return true;
    }
    catch(SQLException sqlex){ throw new
                                   GcqsQuerySystemException(-1,sqlex.toString()); }
    catch(GcqsQuerySystemException ex) { throw ex; }
    catch(Exception ex) { throw new GcqsQuerySystemException(-2,ex.toString()); }
  }

}
