/*
 * Runs seven read-only SQL queries about one supply unit against the pooled dbcencom database, and
 * hands each open ResultSet back to the caller by query name. A caller sets the method name,
 * language and argument blocks through init or the three-argument execute. execute then prepares
 * all seven statements on one connection, runs them in a fixed order and stores [name, ResultSet]
 * pairs in vResultSet. getResultSet and getResults read that shared state, so they only give
 * results after a successful execute, and the result sets stay open until closeStatements closes
 * their statements. The connection comes from the pool unless setConnection supplied one, in which
 * case the caller keeps ownership of it.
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

public class CENCMB_BUS_DEL_DELIVERY_DETAIL_NEW
  implements IExecutorMethod {

  /**
   * Collects driver or pool error messages, one line each ending in CRLF. closeStatements,
   * openConnections and closeConnections each reset it to empty at their start, so it only carries
   * the errors of the latest step.
   */
  private String strError = null;
  private String strMethodName = null;
  /**
   * Expected to hold seven Vector blocks, one per query in execution order. Each block holds
   * string arguments: one for most queries, and two for the petitions-quantity and element-cost
   * queries.
   */
  private Vector vArguments = null;
  /**
   * Set only after all seven queries have run. Each entry is a two-element Vector of query name
   * and open ResultSet, in slots 0 to 6, which is the order getResultSet relies on.
   */
  private Vector vResultSet = null;
  /**
   * Becomes true once setConnection adopts a caller connection and never goes back to false. While
   * it is true, no connection is taken from or given back to the pool.
   */
  private boolean bSetConnection = false;
  private String strLanguageUser = null;
  /**
   * The seven statements are created together in prepare and closed together in closeStatements;
   * each one matches one result slot.
   */
  private PreparedStatement  unitSupplyStatement = null;
  private PreparedStatement  factorStatement = null;
  private PreparedStatement  framesStatement = null;
  private PreparedStatement  petitionsStatement = null;
  private PreparedStatement  petitionsQuantityStatement = null;
  private PreparedStatement  transportStatement = null;
  private PreparedStatement  elemCostStatement = null;
  private Pool refPool = Pool.getInstance();
  /**
   * Holds either a pooled connection borrowed lazily in openConnections or the caller's connection
   * from setConnection; all seven statements are prepared on it.
   */
  private Connection conndbcencom = null;

  /**
   * Stores the call settings without touching the database. The language is upper-cased here, so a
   * null language throws NullPointerException; the user, profile and country arguments are not
   * kept.
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId,
                   String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod;
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  public void setConnection(java.sql.Connection conn)
  {
    // A null connection is ignored and the current one stays in use.
    if (conn != null)
    {
      // On the first adoption bSetConnection is still false, so a previously pooled connection
      // goes back to the pool before the caller's connection replaces it. On later calls this does
      // nothing, and the older caller connection is simply overwritten in the field.
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }

  /**
   * Returns seven entries, one per query slot 0 to 6, each with the value zero.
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
   * Maps each query name to the slot that executeQuerys filled and returns the ResultSet at
   * position 1 of that slot's pair. Before a successful execute, vResultSet is null and the lookup
   * throws NullPointerException; an unknown name raises NameNotFoundException carrying that name.
   */
  public java.sql.ResultSet getResultSet(String strQueryName)
    throws isf.domain.gcqs.NameNotFoundException
  {
    if(strQueryName.equals("CENCMB_GET_DEL_DETAIL_SUPPLY_UNIT_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    if(strQueryName.equals("CENCMB_GET_DEL_FACTOR_EXIST_VINC_SU_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(1)).get(1);
    if(strQueryName.equals("CENCMB_GET_DEL_DELIVERY_FRAMES_SU_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(2)).get(1);
    if(strQueryName.equals("CENCMB_GET_DEL_FUEL_PETITIONS_SU_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(3)).get(1);
    if(strQueryName.equals("CENCMB_GET_DEL_FUEL_PETITIONS_QUANTITY_SU_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(4)).get(1);
    if(strQueryName.equals("CENCMB_GET_DEL_TRANSPORT_CONTRACTS_SU_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(5)).get(1);
    if(strQueryName.equals("CENCMB_GET_DEL_ELEM_COST_SU_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(6)).get(1);

    throw new NameNotFoundException(13L, strQueryName);
  }

  /**
   * Uses forward-only result sets, with whatever method name and arguments init or an earlier
   * execute left in place.
   */
  public boolean execute()
    throws isf.util.GcqsQuerySystemException
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(int nBrowseMode)
    throws isf.util.GcqsQuerySystemException
  {
    try
    {
      // Unlike the three-argument overload, this path prepares new statements into the existing
      // fields without calling closeStatements first.
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (isf.util.GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (SQLException ex)
    {
      // Checked driver errors from prepare are wrapped with code -1 and the driver's text.
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }

  }

  public boolean execute(String strMethod, Vector vArgumentsParam)
    throws isf.util.GcqsQuerySystemException
  {
    return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Replaces the whole call state before preparing. It closes the seven previous statements, which
   * under JDBC also closes any ResultSet handed out from them, and releases a pooled connection;
   * prepare then opens a fresh one.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
    throws isf.util.GcqsQuerySystemException
  {
    try
    {
      // If a previous statement fails to close, the SQLException is wrapped below and the new
      // queries never run.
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
    catch (SQLException ex)
    {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  /**
   * Returns the field itself, holding [query name, ResultSet] entries in slot order 0 to 6, or
   * null before the first successful run.
   */
  public Vector getResults()
  {
    return vResultSet;
  }

  /**
   * Closes each statement in its own try block so that one failure does not stop the rest, and
   * nulls every field either way. For example, if the frames and transport closes fail, strError
   * holds two Msg lines and the other five statements are still closed.
   */
  public void closeStatements()
    throws java.sql.SQLException
  {
    strError = new String();
    boolean bError = false;

    try
    {
      if(unitSupplyStatement != null)
        unitSupplyStatement.close();
    }
    catch (java.sql.SQLException sqlex)
    {
      strError = strError + "Msg="+ sqlex.getMessage()+
                 ", Error code="+sqlex.getErrorCode()+
                 ", State="+sqlex.getSQLState()+"\r\n";
      bError = true;
    }
    unitSupplyStatement = null;

    try
    {
      if(factorStatement != null)
        factorStatement.close();
    }
    catch (java.sql.SQLException sqlex)
    {
      strError = strError + "Msg="+ sqlex.getMessage()+
                 ", Error code="+sqlex.getErrorCode()+
                 ", State="+sqlex.getSQLState()+"\r\n";
      bError = true;
    }
    factorStatement = null;

    try
    {
      if(framesStatement != null)
        framesStatement.close();
    }
    catch (java.sql.SQLException sqlex)
    {
      strError = strError + "Msg="+ sqlex.getMessage()+
                 ", Error code="+sqlex.getErrorCode()+
                 ", State="+sqlex.getSQLState()+"\r\n";
      bError = true;
    }
    framesStatement = null;

    try
    {
      if(petitionsStatement != null)
        petitionsStatement.close();
    }
    catch (java.sql.SQLException sqlex)
    {
      strError = strError + "Msg="+ sqlex.getMessage()+
                 ", Error code="+sqlex.getErrorCode()+
                 ", State="+sqlex.getSQLState()+"\r\n";
      bError = true;
    }
    petitionsStatement = null;

    try
    {
      if(petitionsQuantityStatement != null)
        petitionsQuantityStatement.close();
    }
    catch (java.sql.SQLException sqlex)
    {
      strError = strError + "Msg="+ sqlex.getMessage()+
                 ", Error code="+sqlex.getErrorCode()+
                 ", State="+sqlex.getSQLState()+"\r\n";
      bError = true;
    }
    petitionsQuantityStatement = null;

    try
    {
      if(transportStatement != null)
        transportStatement.close();
    }
    catch (java.sql.SQLException sqlex)
    {
      strError = strError + "Msg="+ sqlex.getMessage()+
                 ", Error code="+sqlex.getErrorCode()+
                 ", State="+sqlex.getSQLState()+"\r\n";
      bError = true;
    }
    transportStatement = null;

    try
    {
      if(elemCostStatement != null)
        elemCostStatement.close();
    }
    catch (java.sql.SQLException sqlex)
    {
      strError = strError + "Msg="+ sqlex.getMessage()+
                 ", Error code="+sqlex.getErrorCode()+
                 ", State="+sqlex.getSQLState()+"\r\n";
      bError = true;
    }
    elemCostStatement = null;

    // Any collected close failure is thrown here, so closeConnections is only reached when every
    // close succeeded.
    if(bError)
      throw new java.sql.SQLException(strError);

    // closeConnections resets strError, so this message carries only the pool's release error.
    if(!this.closeConnections())
      throw new java.sql.SQLException(strError);
  }

  /**
   * Checks that exactly seven argument blocks exist, opens a connection if needed, and prepares
   * all seven statements with the requested result set type and read-only concurrency. Nothing is
   * executed here; the argument count inside each block is checked later, in executeQuerys.
   */
  private void prepare(int nBrowseMode)
    throws java.sql.SQLException, isf.util.GcqsQuerySystemException
  {
    if (vArguments.size() != 7)
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

    // openConnections fills strError itself, so the exception text is the pool's message.
    if(!this.openConnections())
      throw new java.sql.SQLException(strError);

    String unitSupplyQuery;

    // Returns the supply unit bound to the single placeholder, joined to its delivery frame at
    // level 2, node 1; a unit without such a frame yields no row. The Oracle (+) markers make the
    // concept rows of type 'CC' and the delivery-control rows optional, so missing ones leave
    // nulls in those columns.
    unitSupplyQuery = "SELECT DISTINCT "+
        "  CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN , "+
        "  CENCMB_UNIDAD_SUMIN.COD_ESTADO , "+
        "  CENCMB_UNIDAD_SUMIN.FEC_ALTA , "+
        "  CENCMB_UNIDAD_SUMIN.OPTIMIST_LOCK , "+
        "  CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE , "+
        "  CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE , "+
        "  CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE , "+
        "  CENCMB_UNIDAD_SUMIN.MERMAS , "+
        "  CENCMB_UNIDAD_SUMIN.HUMEDAD_MERMAS , "+
        "  CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB , "+
        "  CENCMB_UNIDAD_SUMIN.N_CONT_SOLICITUDES , "+
        "  CENCMB_CONCEPTOS_MARCO.N_SUMIN , "+
        "  CENCMB_CONT_ENTREGAS.VALOR_RANGO , "+
        "  CENCMB_CONT_ENTREGAS.COD_TIPO_RANGO , "+
        "  CENCMB_CONT_ENTREGAS.MODO_CONT_ENT , "+
        "  CENCMB_CONT_ENTREGAS.MEDIDA_CANT_DENTRO_RANGO , "+
        "  CENCMB_CONT_ENTREGAS.MED_CANT_SUP_RANGO , "+
        "  CENCMB_CONT_ENTREGAS.MED_CANT_INF_RANGO "+
        "  FROM "+
        "  CENCMB_UNIDAD_SUMIN , "+
        "  CENCMB_MARCOS_ENTREGA , "+
        "  CENCMB_CONCEPTOS_MARCO , "+
        "  CENCMB_CONT_ENTREGAS "+
        "  WHERE "+
        "  CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = ? "+
        "  AND "+
        "  CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN "+
        "  AND "+
        "  CENCMB_MARCOS_ENTREGA.NUM_NIVEL=2 "+
        "  AND "+
        "  CENCMB_MARCOS_ENTREGA.NUM_NODO=1 "+
        "  AND "+
        "  CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA ( + ) =CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA "+
        "  AND "+
        "  CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO ( + ) =\'CC\' "+
        "  AND "+
        "  CENCMB_CONT_ENTREGAS.N_CONTRATOS_COMB ( + ) =CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB"
      ;
    // Substitutes the user's upper-cased language for each LAN_i18N marker in the SQL text; every
    // query goes through this same step before it is prepared.
    unitSupplyQuery = this.replaceLanguage(unitSupplyQuery,"LAN_i18N",strLanguageUser);

    // nBrowseMode becomes the JDBC result set type, so passing ResultSet.TYPE_SCROLL_INSENSITIVE
    // instead of the default forward-only type gives scrollable results where the driver supports
    // it.
    unitSupplyStatement = conndbcencom.prepareStatement(unitSupplyQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // In JDBC, zero means no row limit; every statement is set the same way.
    unitSupplyStatement.setMaxRows(0);

    String factorQuery;

    // Reads the conversion factor of each delivery of the unit that has no FEC_REGUL, a state
    // other than 'PEN', and a level-2, node-1 frame whose type is not 'EC'. It can return several
    // rows, one per matching delivery.
    factorQuery = "SELECT "+
        "  CENCMB_ENTREGAS.FACTOR_CONV_EXIST "+
        "  FROM "+
        "  CENCMB_MARCOS_ENTREGA , "+
        "  CENCMB_ENTREGAS "+
        "  WHERE "+
        "  CENCMB_ENTREGAS.N_UNIDAD_SUMIN = ? "+
        "  AND "+
        "  CENCMB_ENTREGAS.FEC_REGUL IS NULL "+
        "  AND "+
        "  CENCMB_ENTREGAS.COD_ESTADO <> \'PEN\' "+
        "  AND "+
        "  CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_ENTREGAS.N_MARCOS_ENTREGA "+
        "  AND "+
        "  CENCMB_MARCOS_ENTREGA.NUM_NIVEL = 2 "+
        "  AND "+
        "  CENCMB_MARCOS_ENTREGA.NUM_NODO = 1 "+
        "  AND "+
        "  CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO <> \'EC\'";
    factorQuery = this.replaceLanguage(factorQuery,"LAN_i18N",strLanguageUser);

    factorStatement = conndbcencom.prepareStatement(factorQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    factorStatement.setMaxRows(0);

    String framesQuery;

    // Lists every frame of the unit at all levels, with the contract tables outer-joined so that a
    // unit without a fuel contract still returns its frames. COD_TIPO_CONTRATO holds the contract
    // type only for level-2 frames of units typed 'CO' or 'AL'. For example, the level-3 frame of
    // an 'AL' unit, or any frame of another unit type, gets '', which Oracle treats as NULL.
    framesQuery = "SELECT "+
        "  	CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA , "+
        "  	CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN , "+
        "  	CENCMB_MARCOS_ENTREGA.COD_MARCO , "+
        "  	CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS , "+
        "  	CENCMB_MARCOS_ENTREGA.OPTIMIST_LOCK, "+
        "  	CENCMB_MARCOS_ENTREGA.NOM_MARCO , "+
        "  	CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO , "+
        "  	CENCMB_MARCOS_ENTREGA.NUM_NODO , "+
        "  	CENCMB_MARCOS_ENTREGA.NUM_HIJOS , "+
        "  	CENCMB_MARCOS_ENTREGA.COD_LUGAR_MUESTREO , "+
        "  	CENCMB_MARCOS_ENTREGA.TIPO_ANALISIS , "+
        "  	CENCMB_MARCOS_ENTREGA.TIPO_MUESTRA , "+
        "  	CENCMB_MARCOS_ENTREGA.N_MARCO_ANT , "+
        "  	CENCMB_MARCOS_ENTREGA.N_COD_TEST_EXP , "+
        "  	CENCMB_MARCOS_ENTREGA.COD_ALMACEN_EXPED , "+
        "  	CENCMB_MARCOS_ENTREGA.COD_MEDIO_EXPED , "+
        "  	CENCMB_MARCOS_ENTREGA.COD_MODO_EXPED , "+
        "  	CENCMB_MARCOS_ENTREGA.N_COD_TEST_ENT , "+
        "  	CENCMB_MARCOS_ENTREGA.COD_ELEM_ALMAC_ENT , "+
        "  	CENCMB_MARCOS_ENTREGA.COD_ELEM_ALMAC_EXP , "+
        "  	CENCMB_MARCOS_ENTREGA.NUM_NIVEL , "+
        "  	DECODE(CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN, \'CO\', "+
        "  			DECODE(CENCMB_MARCOS_ENTREGA.NUM_NIVEL, 2, CENCMB_CONTRATOS.COD_TIPO_CONTRATO, \'\'), "+
        "  			DECODE(CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN, \'AL\', "+
        "  				DECODE(CENCMB_MARCOS_ENTREGA.NUM_NIVEL, 2, CENCMB_CONTRATOS.COD_TIPO_CONTRATO, \'\'), \'\') "+
        "  		) AS COD_TIPO_CONTRATO , "+
        "  	CENCMB_MARCOS_ENTREGA.ANALISIS_LABORATORIO, "+
        "  	CENCMB_MARCOS_ENTREGA.N_SUMIN "+
        "  FROM "+
        "  	CENCMB_MARCOS_ENTREGA , "+
        "  	CENCMB_UNIDAD_SUMIN , "+
        "  	CENCMB_CONTRATOS , "+
        "  	CENCMB_CONTRATOS_COMB "+
        "  WHERE "+
        "  	CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=? "+
        "  	AND "+
        "  	CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN "+
        "  	AND "+
        "  	CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB ( + ) = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB "+
        "  	AND "+
        "  	CENCMB_CONTRATOS.N_CONTRATOS ( + ) = CENCMB_CONTRATOS_COMB.N_CONTRATOS";
    framesQuery = this.replaceLanguage(framesQuery,"LAN_i18N",strLanguageUser);

    framesStatement = conndbcencom.prepareStatement(framesQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    framesStatement.setMaxRows(0);

    String petitionsQuery;

    // Returns the unit's petitions in state 'ACE' or 'REC', ordered by COD_PETICION. Each is
    // paired with a frame of the same unit whose concept points at a contract of type 'MAR'.
    // Because these are inner joins, a petition appears once per such frame-concept pair, and not
    // at all without one.
    petitionsQuery = "SELECT "+
        "  CENCMB_PETICIONES_COMB.N_PETICIONES_COMB ,  "+
        "  CENCMB_PETICIONES_COMB.N_CONTRATO ,  "+
        "  CENCMB_PETICIONES_COMB.COD_PETICION ,  "+
        "  CENCMB_PETICIONES_COMB.COD_ESTADO ,  "+
        "  CENCMB_PETICIONES_COMB.FEC_ALTA ,  "+
        "  CENCMB_PETICIONES_COMB.FEC_INICIO ,  "+
        "  CENCMB_PETICIONES_COMB.FEC_FIN ,  "+
        "  CENCMB_PETICIONES_COMB.FEC_LIMITE_ENVIO ,  "+
        "  CENCMB_PETICIONES_COMB.FEC_CAMBIO_ESTADO ,  "+
        "  CENCMB_PETICIONES_COMB.N_UNIDAD_SUMIN ,  "+
        "  CENCMB_PETICIONES_COMB.OPTIMIST_LOCK ,  "+
        "  CENCMB_PETICIONES_COMB.CANTIDAD_TOTAL ,  "+
        "  CENCMB_PETICIONES_COMB.COD_UNIDAD ,  "+
        "  CENCMB_PETICIONES_COMB.COD_PER_RENOV ,  "+
        "  CENCMB_PETICIONES_COMB.FEC_DESDE_RENOV ,  "+
        "  CENCMB_PETICIONES_COMB.FEC_HASTA_RENOV ,  "+
        "  CENCMB_PETICIONES_COMB.NUM_PER_ANT_GEN ,  "+
        "  CENCMB_PETICIONES_COMB.COD_TIPO_PER_ANT_GEN ,  "+
        "  CENCMB_PETICIONES_COMB.RENOVACION ,  "+
        "  CENCMB_PETICIONES_COMB.NUM_PER_RENOV ,  "+
        "  CENCMB_PETICIONES_COMB.COD_PETICION_ORIGEN ,  "+
        "  CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA "+
        "  FROM "+
        "  CENCMB_PETICIONES_COMB ,  "+
        "  CENCMB_MARCOS_ENTREGA ,  "+
        "  CENCMB_CONCEPTOS_MARCO ,  "+
        "  CENCMB_CONTRATOS "+
        "  WHERE "+
        "  CENCMB_PETICIONES_COMB.N_UNIDAD_SUMIN=? "+
        "  AND  "+
        "  CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN=CENCMB_PETICIONES_COMB.N_UNIDAD_SUMIN "+
        "  AND "+
        "  CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA "+
        "  AND "+
        "  CENCMB_CONTRATOS.N_CONTRATOS=CENCMB_CONCEPTOS_MARCO.N_CONTRATOS "+
        "  AND "+
        "  CENCMB_CONTRATOS.COD_TIPO_CONTRATO=\'MAR\' "+
        "  AND  "+
        "  ( CENCMB_PETICIONES_COMB.COD_ESTADO=\'ACE\' OR CENCMB_PETICIONES_COMB.COD_ESTADO=\'REC\' ) "+
        "  ORDER BY "+
        "  CENCMB_PETICIONES_COMB.COD_PETICION";
    petitionsQuery = this.replaceLanguage(petitionsQuery,"LAN_i18N",strLanguageUser);

    petitionsStatement = conndbcencom.prepareStatement(petitionsQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    petitionsStatement.setMaxRows(0);

    String petitionsQuantityQuery;

    // Sums CANTIDAD_ENTREGA per petition over the unit's deliveries that have no FEC_REGUL and
    // whose state differs from the second bound value. Only 'MAR' contracts and 'ACE' or 'REC'
    // petitions count. A petition with no matching delivery produces no row rather than a zero
    // total.
    petitionsQuantityQuery = "SELECT "+
        "  CENCMB_PETICIONES_COMB.N_PETICIONES_COMB , "+
        "  SUM ( CENCMB_ENTREGAS.CANTIDAD_ENTREGA ) AS ENTREGADAS_TOTAL "+
        "  FROM "+
        "  CENCMB_PETICIONES_COMB , "+
        "  CENCMB_UNIDAD_SUMIN , "+
        "  CENCMB_CONTRATOS_COMB , "+
        "  CENCMB_CONTRATOS , "+
        "  CENCMB_ENTREGAS "+
        "  WHERE "+
        "  CENCMB_ENTREGAS.N_UNIDAD_SUMIN=? "+
        "  AND "+
        "  CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_ENTREGAS.N_UNIDAD_SUMIN "+
        "  AND "+
        "  CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB=CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB "+
        "  AND "+
        "  CENCMB_CONTRATOS.N_CONTRATOS=CENCMB_CONTRATOS_COMB.N_CONTRATOS "+
        "  AND "+
        "  CENCMB_CONTRATOS.COD_TIPO_CONTRATO=\'MAR\' "+
        "  AND "+
        "  CENCMB_PETICIONES_COMB.N_PETICIONES_COMB=CENCMB_ENTREGAS.N_PETICIONES_COMB "+
        "  AND  "+
        "  ( "+
        "  CENCMB_PETICIONES_COMB.COD_ESTADO=\'ACE\' OR CENCMB_PETICIONES_COMB.COD_ESTADO=\'REC\'  "+
        "  ) "+
        "  AND "+
        "  CENCMB_ENTREGAS.COD_ESTADO<> ? "+
        "  AND "+
        "  CENCMB_ENTREGAS.FEC_REGUL IS NULL "+
        "  GROUP BY "+
        "  CENCMB_PETICIONES_COMB.N_PETICIONES_COMB";
    petitionsQuantityQuery = this.replaceLanguage(petitionsQuantityQuery,"LAN_i18N",strLanguageUser);

    petitionsQuantityStatement = conndbcencom.prepareStatement(petitionsQuantityQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    petitionsQuantityStatement.setMaxRows(0);

    String transportQuery;

    // Combines two branches over the unit's frame concepts whose service contract type equals the
    // VALOR of the CMB_sc_type_transport global constant. 'CON' contracts take COD_MEDIO_ENT from
    // the concept, while 'GEN' contracts take it through the contract-service concepts and the two
    // views. Each branch needs the unit id, hence two placeholders, and UNION drops rows that
    // occur in both.
    transportQuery = "SELECT "+
        "  DISTINCT CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS , "+
        "  CENCMB_CONT_SERVICIOS.COD_CONTRATO || \' - \' || CENCMB_CONT_SERVICIOS.DES_CONT_SERV AS COD_CONTRATO, "+
        "  CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA, "+
        "  CENCMB_CONCEPTOS_MARCO.COD_MEDIO_ENT, "+
        "  CENCMB_CONCEPTOS_MARCO.FLAG_CARGA_AUT_ENTREGAS , "+
        "  CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO "+
        "  FROM "+
        "  CENCMB_CONT_SERVICIOS , "+
        "  CENCMB_MARCOS_ENTREGA , "+
        "  CENCMB_CONCEPTOS_MARCO "+
        "  WHERE "+
        "  CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN=? "+
        "  AND "+
        "  CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA "+
        "  AND "+
        "  CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS=CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS "+
        "  AND "+
        "  CENCMB_CONT_SERVICIOS.COD_TIPO_SERVICIO=(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE='CMB_sc_type_transport') "+
        "  AND "+
        "  CENCMB_CONT_SERVICIOS.COD_COND_PAGOS = 'CON' "+
        "  UNION "+
        "  SELECT "+
        "  DISTINCT CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS , "+
        "  CENCMB_CONT_SERVICIOS.COD_CONTRATO || ' - ' || CENCMB_CONT_SERVICIOS.DES_CONT_SERV AS COD_CONTRATO, "+
        "  CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA, "+
        "  cenbdt_v_men.codigo as cod_medio_ent, "+
        "			   CENCMB_CONCEPTOS_MARCO.FLAG_CARGA_AUT_ENTREGAS, "+
        "  CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO "+
        "  FROM "+
        "  CENCMB_CONT_SERVICIOS , "+
        "  CENCMB_MARCOS_ENTREGA , "+
        "  CENCMB_CONCEPTOS_MARCO , "+
        "  CENCMB_CONTSERV_CONCEPTOS, "+
        "  cenbdt_v_cse, "+
        "  cenbdt_v_men "+
        "  WHERE "+
        "  CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN=? "+
        "  AND "+
        "  CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA "+
        "  AND "+
        "  CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS=CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS "+
        "  AND "+
        "  CENCMB_CONT_SERVICIOS.COD_TIPO_SERVICIO=(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE='CMB_sc_type_transport') "+
        "  AND "+
        "  CENCMB_CONT_SERVICIOS.COD_COND_PAGOS = 'GEN' "+
        "  AND "+
        "  CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS = CENCMB_CONTSERV_CONCEPTOS.N_CONT_SERVICIOS "+
        "  and "+
        "  cencmb_contserv_conceptos.n_concepto = cenbdt_v_cse.codigo "+
        "  and "+
        "  cenbdt_v_cse.DES_COD_TRANS = cenbdt_v_men.codigo";
    transportQuery = this.replaceLanguage(transportQuery,"LAN_i18N",strLanguageUser);

    transportStatement = conndbcencom.prepareStatement(transportQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    transportStatement.setMaxRows(0);

    String elemCostQuery;

    // Placeholders run language, language, unit. NVL(COD_IDIOMA, ?) = ? is true when the
    // description row has the given language or no language at all, and the scalar subquery yields
    // NULL for NOM_CONCEPTO when no description matches. Only 'TRA' service contracts with 'CON'
    // payment terms are listed.
    elemCostQuery = "SELECT CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO , "+
        "  	 (SELECT DESCRIPCION FROM CENBDT_V_CSE WHERE CODIGO = CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO AND NVL(COD_IDIOMA, ? ) = ? ) AS NOM_CONCEPTO, "+
        "  	 CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA, "+
        "  	 CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS	 "+
        "  FROM "+
        "  CENCMB_CONT_SERVICIOS , "+
        "  CENCMB_MARCOS_ENTREGA , "+
        "  CENCMB_CONCEPTOS_MARCO "+
        "  WHERE "+
        "  CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN=? "+
        "  AND "+
        "  CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA "+
        "  AND "+
        "  CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS=CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS "+
        "  AND "+
        "  CENCMB_CONT_SERVICIOS.COD_TIPO_SERVICIO=\'TRA\' "+
        "  AND "+
        "  CENCMB_CONT_SERVICIOS.COD_COND_PAGOS = \'CON\'";
    elemCostQuery = this.replaceLanguage(elemCostQuery,"LAN_i18N",strLanguageUser);

    elemCostStatement = conndbcencom.prepareStatement(elemCostQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    elemCostStatement.setMaxRows(0);

  }

  /**
   * Replaces every non-overlapping occurrence, scanning left to right. For example,
   * replaceLanguage("x LAN_i18N y LAN_i18N", "LAN_i18N", "ES") copies "x ", appends "ES", moves
   * past the marker, repeats, and returns "x ES y ES".
   */
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
    // An empty pattern returns early because indexOf would match it at startIdx forever without
    // advancing.
    if ( aOldPattern.equals("") ) {
      return aInput;
    }
    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ) {
      result.append( aInput.substring(startIdx, idxOld) );
      result.append( aNewPattern );
      // Resuming after the matched text keeps a replacement from being rescanned, so a new pattern
      // that contains the old one cannot loop.
      startIdx = idxOld + aOldPattern.length();
    }
    // Copies the tail after the last match, or the whole input when nothing matched.
    result.append( aInput.substring(startIdx) );
    return result.toString();
  }


  /**
   * Leaves a caller-supplied connection untouched, and otherwise borrows from the pool only when
   * no connection is held, so repeated prepares reuse the same pooled connection. A pool failure
   * is reported as false, with its message in strError.
   */
  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();
    if(!bSetConnection)
    {
      try
      {
        if(conndbcencom == null){
          // The pool entry name and the class name identify this borrower; freeConnection passes
          // the same pair back.
          conndbcencom = refPool.getConnection("dbcencom","CENCMB_BUS_DEL_DELIVERY_DETAIL_NEW");
        }
      }
      catch(Exception excp)
      {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

  /**
   * Gives a pooled connection back and clears the field even if the release failed, so the next
   * openConnections borrows a new one. With a caller connection it does nothing and returns true.
   */
  private boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();
    if(!bSetConnection)
    {
      try
      {
        if(conndbcencom != null){
          refPool.freeConnection("dbcencom","CENCMB_BUS_DEL_DELIVERY_DETAIL_NEW",conndbcencom);
        }
      }
      catch(Exception excp)
      {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      conndbcencom =  null;
    }
    return bOk;
  }

  /**
   * Binds and runs the seven statements in slot order 0 to 6, and publishes the collected pairs
   * only after the last one succeeds. If a later block fails, the earlier queries have already
   * executed and vResultSet keeps the previous run's value.
   */
  private boolean executeQuerys()
    throws isf.util.GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux = new Vector(7);
      Vector unitSupplyArgs = (Vector) vArguments.get(0);
      if (unitSupplyArgs.size() !=1)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

    // Numeric arguments arrive as strings, are parsed as doubles and are truncated toward zero, so
    // "42" and "42.9" both bind 42. A non-numeric, null or non-String argument ends in the generic
    // catch with code -2.
    unitSupplyStatement.setLong(1,(new Double((String)unitSupplyArgs.get(0))).longValue());
    Vector unitSupplyResult = new Vector(2);
    unitSupplyResult.add(0,"CENCMB_GET_DEL_DETAIL_SUPPLY_UNIT_QUERY");
    // The name stored with each ResultSet is the string that getResultSet compares against, and
    // the slot index must stay the same in both places.
    unitSupplyResult.add(1, unitSupplyStatement.executeQuery());
    vResultSetAux.add(0,unitSupplyResult);

      Vector factorArgs = (Vector) vArguments.get(1);
      if (factorArgs.size() !=1)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

    factorStatement.setLong(1,(new Double((String)factorArgs.get(0))).longValue());
    Vector factorResult = new Vector(2);
    factorResult.add(0,"CENCMB_GET_DEL_FACTOR_EXIST_VINC_SU_QUERY");
    factorResult.add(1, factorStatement.executeQuery());
    vResultSetAux.add(1,factorResult);

      Vector framesArgs = (Vector) vArguments.get(2);
      if (framesArgs.size() !=1)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

    framesStatement.setLong(1,(new Double((String)framesArgs.get(0))).longValue());
    Vector framesResult = new Vector(2);
    framesResult.add(0,"CENCMB_GET_DEL_DELIVERY_FRAMES_SU_QUERY");
    framesResult.add(1, framesStatement.executeQuery());
    vResultSetAux.add(2,framesResult);

      Vector petitionsArgs = (Vector) vArguments.get(3);
      if (petitionsArgs.size() !=1)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

    petitionsStatement.setLong(1,(new Double((String)petitionsArgs.get(0))).longValue());
    Vector petitionsResult = new Vector(2);
    petitionsResult.add(0,"CENCMB_GET_DEL_FUEL_PETITIONS_SU_QUERY");
    petitionsResult.add(1, petitionsStatement.executeQuery());
    vResultSetAux.add(3,petitionsResult);

      Vector petitionsQuantityArgs = (Vector) vArguments.get(4);
      // This block needs two entries: the unit id, then the delivery state to exclude, bound as a
      // string.
      if (petitionsQuantityArgs.size() !=2)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

    petitionsQuantityStatement.setLong(1,(new Double((String)petitionsQuantityArgs.get(0))).longValue());
    petitionsQuantityStatement.setString(2,(String)petitionsQuantityArgs.get(1));
    Vector petitionsQuantityResult = new Vector(2);
    petitionsQuantityResult.add(0,"CENCMB_GET_DEL_FUEL_PETITIONS_QUANTITY_SU_QUERY");
    petitionsQuantityResult.add(1, petitionsQuantityStatement.executeQuery());
    vResultSetAux.add(4,petitionsQuantityResult);

      Vector transportArgs = (Vector) vArguments.get(5);
      if (transportArgs.size() !=1)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

    // The same supply unit is bound to both halves of the UNION
    transportStatement.setLong(1,(new Double((String)transportArgs.get(0))).longValue());
    transportStatement.setLong(2,(new Double((String)transportArgs.get(0))).longValue());
    Vector transportResult = new Vector(2);
    transportResult.add(0,"CENCMB_GET_DEL_TRANSPORT_CONTRACTS_SU_QUERY");
    transportResult.add(1, transportStatement.executeQuery());
    vResultSetAux.add(5,transportResult);

      Vector elemCostArgs = (Vector) vArguments.get(6);
      // Here the order is language first and unit second, the reverse of the petitions-quantity
      // block.
      if (elemCostArgs.size() !=2)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

    // The language code fills both placeholders of the NVL comparison
    elemCostStatement.setString(1,(String)elemCostArgs.get(0));
    elemCostStatement.setString(2,(String)elemCostArgs.get(0));
    // The unit id comes from the second entry and fills the third placeholder.
    elemCostStatement.setLong(3,(new Double((String)elemCostArgs.get(1))).longValue());
    Vector elemCostResult = new Vector(2);
    elemCostResult.add(0,"CENCMB_GET_DEL_ELEM_COST_SU_QUERY");
    elemCostResult.add(1, elemCostStatement.executeQuery());
    vResultSetAux.add(6,elemCostResult);

      // vResultSet is assigned only here, after all seven queries have run.
      vResultSet = vResultSetAux;

    }
    catch (SQLException sqlex)
    {
      // SQLException is caught first and wrapped with code -1. GcqsQuerySystemException from the
      // size checks passes through unchanged, and anything else, such as a parse or cast failure,
      // becomes code -2.
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }

    return true;
  }
}
