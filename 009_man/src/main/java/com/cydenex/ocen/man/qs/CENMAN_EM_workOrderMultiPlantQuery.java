/*
 * Runs one fixed, heavily filtered Oracle query over work orders and hands back its open ResultSet
 * through the IExecutorMethod interface. A caller supplies a query name, a language and one
 * argument block, either through init or through the named execute overload. prepare builds the
 * SQL, swaps every LAN_i18N token for the upper-cased language and prepares ps0, using a
 * connection from the pool or one given through setConnection. executeQuerys then binds the 75
 * string arguments in order to the 75 placeholders, runs the statement and stores the ResultSet
 * under the name CENMAN_EM_WORK_ORDER_MULTI_PLANT_QUERY, where getResultSet and getResults read
 * it. closeStatements closes the statement and, unless the connection came from setConnection,
 * returns the connection to the pool, so results must be read before it runs.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_workOrderMultiPlantQuery implements IExecutorMethod 
{

/**
 * Collects the messages of the last open or close attempt; openConnections and closeConnections
 * reset it, and prepare and closeStatements throw it as the SQLException text.
 */
private String              strError                    = null;
private String              strMethodName               = null;
/**
 * Vector of argument blocks; prepare requires exactly one, and executeQuerys requires that block
 * to hold 75 strings, one per placeholder.
 */
private Vector              vArguments                  = null;
/**
 * After a successful run, a one-element vector whose entry is [query name, ResultSet]; null until
 * then.
 */
private Vector              vResultSet                  = null;
/**
 * True once setConnection has supplied a connection; from then on openConnections and
 * closeConnections leave the connection alone, so the caller owns and closes it.
 */
private boolean             bSetConnection              = false;
/**
 * Upper-cased language code that replaces every LAN_i18N token in the SQL.
 */
private String              strLanguageUser             = null;
/**
 * The single prepared statement; the ResultSet that getResultSet returns belongs to it, so closing
 * it ends that ResultSet too.
 */
private PreparedStatement   ps0                         = null;
private Pool                refPool = Pool.getInstance();
/**
 * Connection the statement runs on, either borrowed from the pool under the name dbcenman or given
 * by the caller.
 */
private Connection          conndbcenman               = null;

/**
 * Only stores the inputs; nothing touches the database until execute. The cockpit, user and
 * country values are not kept, and strLangUser must be non-null because it is upper-cased here,
 * for example es becoming ES.
 */
public void init(String strQueryName, Vector vArgumentValues, long nCockpitId, String strCockpitCode, long nUserId, String strLangUser, String strCountry)
{
strMethodName               = strQueryName;
strLanguageUser             = strLangUser.toUpperCase();
vArguments                  = vArgumentValues;
}


/******************************************************************************
*Uses an externally supplied connection instead of one taken from the pool
******************************************************************************/
public void setConnection(java.sql.Connection conn) 
{
// A null argument is ignored, leaving any pool connection in place.
if(conn != null)
  {
  // Runs while bSetConnection is still false, so a connection borrowed from the pool is given back
  // before the external one replaces it.
  closeConnections();
  conndbcenman = conn;
  bSetConnection = true;
  }
}


/**
 * Returns a one-element vector holding the Integer 0 at index 0.
 */
public Vector getMaxNumberOfRecords()
{
Vector  vMaxNumberOfRecords         = new Vector(1);

  vMaxNumberOfRecords.add(0, new Integer(0));
return vMaxNumberOfRecords;
}


/**
 * Only the name CENMAN_EM_WORK_ORDER_MULTI_PLANT_QUERY is known; its ResultSet is element 1 of the
 * first entry of vResultSet, so a successful execute must come first. Any other name raises
 * NameNotFoundException with code 13.
 */
public ResultSet getResultSet(String strQueryName) throws NameNotFoundException 
{
if(strQueryName.equals("CENMAN_EM_WORK_ORDER_MULTI_PLANT_QUERY")   )
  {
  return (ResultSet)((Vector)vResultSet.get(0)).get(1);
  }
throw new NameNotFoundException(13, strQueryName);
}


public boolean execute() throws GcqsQuerySystemException
{
return execute(ResultSet.TYPE_FORWARD_ONLY);
}


public boolean execute(int iResultSetType)throws GcqsQuerySystemException
{
try	                                        
	{
    // Reuses the query name and argument block stored by init; SQL errors become
    // GcqsQuerySystemException code -1, while query-system exceptions pass through unchanged.
    prepare(iResultSetType);
    return executeQuerys();	
	}
  catch(GcqsQuerySystemException gqsex)
  {
  throw gqsex;
  }
  catch(SQLException sqlex)
  {
  throw new GcqsQuerySystemException(-1, sqlex.toString());
  }
}


public boolean execute(String strQueryName, Vector vArgumentsParam) throws GcqsQuerySystemException
{
// Same as the three-argument form with a forward-only ResultSet.
return execute(strQueryName, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
}


public boolean execute(String strQueryName, Vector vArgumentsParam, int iResultSetType)throws GcqsQuerySystemException
{
try
  {
  // Closes the previous statement and, for a pool connection, hands it back before prepare borrows
  // one again; any ResultSet from an earlier run is closed along with its statement.
  closeStatements();
  // The new name and argument block replace those from init and stay for later calls to execute().
  strMethodName = strQueryName;   
  vArguments    = vArgumentsParam;
  prepare(iResultSetType);
  return executeQuerys();
  }
catch(GcqsQuerySystemException gqsex)
  {
  throw gqsex;
  }
catch(SQLException sqlex)
  {
  throw new GcqsQuerySystemException(-1, sqlex.toString());    
  }
}


public Vector getResults()
{
// Returns the shared vector itself in the [[name, ResultSet]] shape built by executeQuerys, or
// null before the first successful run.
return vResultSet;
}


public void closeStatements() throws SQLException
{
boolean bErrors  = false;
// Starts from an empty message so only errors from this close are reported.
strError = new String(); 

// A failure here is recorded rather than thrown at once, so the statement reference is still
// cleared below.
try{if(ps0 != null) ps0.close();} 
  catch(SQLException sqlex)
  {
  strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
  bErrors  = true;
  }
ps0 = null;

// Because of the || operator, closeConnections is called only when the statement closed without
// error; either failure ends in one SQLException carrying strError.
if((bErrors == true)||(closeConnections()== false))
  {
  throw new SQLException(strError);
  }
}


private void prepare(int iResultSetType) throws SQLException, GcqsQuerySystemException
{
// The single query needs exactly one argument block; none or two fail with code 6 before any
// connection is opened.
if (vArguments.size() != 1)
  {throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");}

// A failed pool checkout leaves its message in strError, which the else branch throws as an
// SQLException.
if (openConnections() == true)
  {
  // Nearly every filter has the form value OR 0 = flag, so a flag argument of 0 switches that
  // filter off and any other number applies it. The ( + ) markers are Oracle outer joins that keep
  // orders with no matching lookup row. PLANTA walks up the element tree from ID_PLANTA and takes
  // the ancestor whose type equals the code found for placeholder 1. The scalar subqueries for
  // PLANTA and DES_DOCUMENTO must yield at most one row, or Oracle rejects the statement at run
  // time.
  String sQueryToken0 = "SELECT"+
    "    CENMAN_EM_ORDEN_TRABAJO.ID_OT ,"+
    "    CENMAN_EM_ORDEN_TRABAJO.NUM_OT ,"+
    "    CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO ,"+
    "    CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO_X ,"+
    "    CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_INVENTARIO ,"+
    "    CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS ,"+
    "    NVL ("+
    "          ("+
    "          SELECT CENMAN_INV_AGRUPACION.DES_AGRUPACION"+ 
    "                      FROM CENBDE_V_ELEMENTOS , CENMAN_INV_AGRUPACION"+
    "                      WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS"+
    "                      AND CENMAN_INV_AGRUPACION.ID_AGRUPACION = CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION"+
    "          ) ,"+
    "          CENBDE_V_ELEMENTOS.NOM_FUNCIONAL"+
    "        ) AS NOM_FUNCIONAL ,"+
    "     ( SELECT NOM_FUNCIONAL"+
    "                FROM CENBDE_V_ELEMENTOS"+
    "                WHERE COD_TIPO_ELEMENTO ="+
    "                    ("+
    "                     SELECT CENBDT_V_REF_COD_PARAM.CODIGO"+
    "                          FROM CENBDT_V_REF_COD_PARAM"+
    "                          WHERE CENBDT_V_REF_COD_PARAM.COD_CLAVE = ?"+
    "                    ) AND"+
    "    ID_SECUENCIAL_ELEMENTOS IN"+
    "                        ( SELECT ID_SECUENCIAL_ELEMENTOS"+
    "                                   FROM CENBDE_V_ELEMENTOS"+
    "                                   START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA"+
    "                                   CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL"+
    "                        )"+
    "            ) AS PLANTA ,"+
    "    CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION ,"+
    "    CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO ,"+
    "    CENBDT_TRASLATE_VIEWID('M0R', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO , 'LAN_i18N') AS DES_ESTADO ,"+
    "    CENMAN_EM_ORDEN_TRABAJO.COD_MOTIVO ,"+
    "    CENBDT_TRASLATE_VIEWID('M0V', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_MOTIVO , 'LAN_i18N') AS DES_MOTIVO ,"+
    "    CENMAN_EM_ORDEN_TRABAJO.TIPO_AISLAM ,"+
    "    CENBDT_TRASLATE_VIEWID('I0G', 'DES', CENMAN_EM_ORDEN_TRABAJO.TIPO_AISLAM , 'LAN_i18N') AS DES_TIPO_AISLAM ,"+
    "    CENMAN_EM_ORDEN_TRABAJO.COD_CENTRO_GEST ,"+
    "    CENBDT_TRASLATE_VIEWID('M0D', 'COD', CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD , 'LAN_i18N') AS COD_PRIORIDAD ,"+
    "    CENBDT_TRASLATE_VIEWID('M0D', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD , 'LAN_i18N') AS DES_PRIORIDAD ,"+
    "    CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC ,"+
    "   ( SELECT CENBDT_TRASLATE_TEXT ( descripcion,  'LAN_i18N') AS descripcion"+
    "            FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( decode(cenman_em_orden_trabajo.id_agrupacion, null,"+
    "                                                                    (select id_secuencial_elementos from cenman_em_ot_elementos el where el.id_ot=CENMAN_EM_ORDEN_TRABAJO.id_ot and ( num_orden = 1 or num_orden is null )),"+
    "                                                                    (select id_secuencial_elementos from cenman_inv_agrupacion where cenman_inv_agrupacion.id_agrupacion=CENMAN_EM_ORDEN_TRABAJO.id_agrupacion))"+
    "                                                                  )"+  
    "                                                            ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) )"+
    "                      where codigo = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC"+
    "    ) AS DES_SERV_EJEC ,"+
    "   CENBDT_TRASLATE_VIEWID('M09', 'COD', CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO , 'LAN_i18N') AS COD_EQUIP_TBJO ,"+
    "    CENBDT_TRASLATE_VIEWID('M09', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO , 'LAN_i18N') AS DES_EQUIP_TBJO ,"+
    "    CENBDT_TRASLATE_VIEWID('M0C', 'COD', CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP , 'LAN_i18N') AS COD_CONDIC_OP ,"+
    "    CENBDT_TRASLATE_VIEWID('M0C', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP , 'LAN_i18N') AS DES_CONDIC_OP ,"+
    "    CENBDE_V_ELEMENTOS.ITEM_F AS ITEM ,"+
    "    CENMAN_EM_ORDEN_TRABAJO.ID_REGLAMENTO ,"+
    "    CENMAN_EM_ORDEN_TRABAJO.TIPO_ACTUACION ,"+
    "    CENMAN_EM_ORDEN_TRABAJO.ID_REVISION ,"+
    "    CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV ,"+
    "    CENMAN_EM_ORDEN_TRABAJO.OPTIMIST_LOCK ,"+
    "    CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS ,"+
    "    CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS ,"+
    "    CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA ,"+
    "    CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO ,"+
    "    CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO ,"+
    "    CENMAN_EM_PROYECTO.COD_PROYECTO ,"+
    "    CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS ,"+
    "    CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS ,"+
    "    CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO ,"+
    "    CENMAN_EM_ORDEN_TRABAJO.OBSERVACIONES ,"+
    "    SOLICITANTE.DESCRIPCION AS DES_SERV_SOLIC ,"+
    "    ( SELECT CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO"+
    "            FROM"+
    "                    CENMAN_EM_OT_DOC_INT ,"+
    "                    CENMAN_EM_DOCUMENTO_INT ,"+
    "                    CENBDT_V_EM_TIPO_DOC_INT"+
    "            WHERE"+
    "                    CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_DOC_INT.ID_OT ( + )"+
    "                AND CENMAN_EM_OT_DOC_INT.ID_DOCUMENTO = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO ( + )"+
    "                AND CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = CENBDT_V_EM_TIPO_DOC_INT.CODIGO ( + )"+
    "                AND CENBDT_V_EM_TIPO_DOC_INT.CODIGO = ?"+
    "     ) AS DES_DOCUMENTO ,"+
    "    CENMAN_PERSONAL.NOMBRE ,"+
    "    CENMAN_EM_TIPO_TBJO.DES_TIPO_TBJO AS TIPO_TRABAJO ,"+
    "        NVL ("+
    "                ( SELECT CENMAN_INV_AGRUPACION.COD_AGRUPACION"+
    "                            FROM CENMAN_INV_AGRUPACION"+
    "                            WHERE CENMAN_INV_AGRUPACION.ID_AGRUPACION=CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION ) ,"+
    "                CENBDE_V_ELEMENTOS.COD_FUNCIONAL"+
    "    ) AS ELEMENTO ,"+
    "    CENMAN_EM_ACCION_MANTENIMIENTO.COD_ACCION_MTO ,"+
    "    CENMAN_EM_ACCION_MANTENIMIENTO.NUM_TAREA"+
    "  FROM"+
    "    CENMAN_EM_ORDEN_TRABAJO ,"+
    "    CENBDT_V_EM_EQUIPO_TBJO ,"+
    "    CENBDT_V_EM_CONDICION_OP ,"+
    "    CENBDT_V_EM_SERVICIOS ,"+
    "    CENBDT_V_EM_SERVICIOS SOLICITANTE ,"+
    "    CENBDT_V_EM_PRIORIDAD ,"+
    "    CENBDE_V_ELEMENTOS ,"+
    "    CENBDE_V_INVENTARIO ,"+
    "    CENMAN_PERSONAL ,"+
    "    CENMAN_EM_TIPO_TBJO ,"+
    "    CENMAN_EM_PROYECTO ,"+
    "    CENMAN_EM_ACCION_MANTENIMIENTO ,"+
    "    CENBDT_V_EM_ESTADO_OT ,"+
    "    CENBDT_V_EM_MOTIVO_OT ,"+
    "    CENBDT_V_TIPOS_AISLAMIENTO"+
    "  WHERE"+
    "    ( CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ( + ) = CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS ) AND"+
    "    ( CENBDT_V_EM_PRIORIDAD.CODIGO ( + ) =CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD ) AND"+
    "    ( CENBDT_V_EM_SERVICIOS.CODIGO ( + ) =CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC ) AND"+
    "    ( SOLICITANTE.CODIGO ( + ) =CENMAN_EM_ORDEN_TRABAJO.COD_SERV_SOLIC ) AND"+
    "    ( CENMAN_PERSONAL.ID_PERSONAL ( + ) =CENMAN_EM_ORDEN_TRABAJO.ID_RESPONSABLE ) AND ( CENMAN_EM_PROYECTO.ID_PROYECTO ( + ) =CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO ) AND ( CENBDT_V_EM_CONDICION_OP.CODIGO ( + ) =CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP ) AND ( CENBDT_V_EM_EQUIPO_TBJO.CODIGO ( + ) =CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO ) AND"+
    "    ( CENMAN_EM_ORDEN_TRABAJO.COD_MOTIVO = CENBDT_V_EM_MOTIVO_OT.CODIGO ( + ) ) AND"+
    "    ( CENMAN_EM_ORDEN_TRABAJO.TIPO_AISLAM = CENBDT_V_TIPOS_AISLAMIENTO.COD_TIPOS_AISLAMIENTO ( + ) ) AND ( CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ( + ) = CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_INVENTARIO ) AND ( CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO ( + ) = CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO ) AND"+
    "    ("+
    "        ("+
    "          ( CENMAN_EM_ORDEN_TRABAJO.NUM_OT= ? OR ? = 0 ) AND (   TRUNC ( CENMAN_EM_ORDEN_TRABAJO.NUM_OT/100 , 0 ) = TRUNC ( ? /100 , 0 ) AND (  ( MOD ( ? , 100 ) =0 ) OR  CENMAN_EM_ORDEN_TRABAJO.NUM_OT= ? )  OR ? =0 ) "+
    "        ) OR"+
    "              0=?"+
    "    ) AND"+
    "    ("+
    "          ( UPPER ( CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO ) LIKE UPPER ( ? ) OR 0= ? )"+
    "    ) AND"+
    "    ("+
    "          ("+
    "           CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP=? OR"+        
    "           CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP=? OR"+        
    "           CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP=? OR"+        
    "           CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP=? OR"+        
    "           CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP=?  OR"+      
    "           0=?"+
    "          )"+
    "    ) AND"+
    "    ("+
    "           ("+
    "           CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC=? OR"+        
    "           CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC=? OR" +
    "           CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC=? OR" +
    "           CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC=? OR" +
    "           CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC=?  OR "+ 
    "           0=?"+
    "           )"+
    "    ) AND"+
    "    ("+
    "          (CENMAN_EM_ORDEN_TRABAJO.COD_MOTIVO=?  OR 0=?)"+
    "    ) AND"+
    "    ("+
    "           ("+
    "           CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO=?  OR"+      
    "           CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO=?  OR"+        
    "           CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO=?  OR"+        
    "           CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO=?  OR"+        
    "           CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO=?   OR"+     
    "           0=?"+
    "           )"+
    "    ) AND"+
    "    ("+
    "           (CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO=?  OR 0=? )"+
    "    ) AND"+
    "    ("+
    "           (CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD=?  OR 0=? )"+
    "    ) AND"+
    "    ("+
    "          CENMAN_EM_ORDEN_TRABAJO.ID_OT IN"+
    "             ("+
    "             SELECT CENMAN_EM_OT_ELEMENTOS.ID_OT FROM CENMAN_EM_OT_ELEMENTOS , CENBDE_V_ELEMENTOS WHERE"+ 
    "               CENBDE_V_ELEMENTOS.COD_FUNCIONAL LIKE ?"+ 
    "             AND CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS )"+
    "          OR 0=?"+  
    "    )"+
    "    AND"+
    "    ( CENBDE_V_INVENTARIO.COD_INVENTARIO LIKE ? OR"+
    "    CENMAN_EM_ORDEN_TRABAJO.ID_OT IN"+
    "                          ("+
    "                            SELECT CENMAN_EM_OT_ELEMENTOS.ID_OT FROM CENMAN_EM_OT_ELEMENTOS , CENBDE_V_INVENTARIO WHERE"+
    "                            CENBDE_V_INVENTARIO.COD_INVENTARIO LIKE ?"+ 
    "                          AND CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ( + ) = CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_INVENTARIO"+
    "                          )"+
    "     OR"+
    "     CENMAN_EM_ORDEN_TRABAJO.ID_OT IN"+
    "                          ("+
    "                             SELECT CENMAN_EM_ORDEN_TRABAJO.ID_OT"+ 
    "                                    FROM CENMAN_INV_AGRUPACION ,"+
    "                                                                        CENMAN_EM_ORDEN_TRABAJO"+
    "                                    WHERE"+
    "                                                             ( CENMAN_INV_AGRUPACION.ID_SECUENCIAL_INVENTARIO IN"+
    "                                                                                                                  ("+
    "                                                                                                                    SELECT ID_SECUENCIAL_INVENTARIO"+
    "                                                                                                                               FROM"+
    "                                                                                                                                      CENBDE_V_INVENTARIO"+
    "                                                                                                                               WHERE"+
    "                                                                                                                                      CENBDE_V_INVENTARIO.COD_INVENTARIO LIKE ?"+
    "                                                                                                                   )"+
    "                                                                )"+ 
    "                              AND"+
    "                                                             ( CENMAN_INV_AGRUPACION.ID_AGRUPACION= CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION )"+
    "                          )"+
    "    OR 0=?"+
    "     )"+
    "    AND"+
    "        ("+
    "          CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? OR" +
    "          CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? OR" +
    "          CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? OR" +
    "          CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? OR" +
    "          CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? OR" +
    "          CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? OR" +
    "          CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? OR 0 = ?"+
    "        )"+
    "    AND ( CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = CENBDT_V_EM_ESTADO_OT.CODIGO ( + ) )"+
    "    AND ( CENMAN_EM_ORDEN_TRABAJO.ID_RESPONSABLE=? OR 0=?)"+
    "    AND ( CENMAN_EM_PROYECTO.COD_PROYECTO=? OR 0=?)"+
    "    AND ( CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION = ? OR 0 =?)"+
    "    AND ( CENMAN_EM_ACCION_MANTENIMIENTO.COD_ACCION_MTO = ? OR 0 = ?)"+
    "    AND ( CENMAN_EM_ACCION_MANTENIMIENTO.NUM_TAREA = ? OR 0 = ?)"+
    "    AND ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO ( + ) = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO )"+
    "    AND ( CENMAN_EM_ORDEN_TRABAJO.FEC_IMPRESION_TS IS NULL OR 0 = ? )"+
    "    AND ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_SOLIC = ? OR 0=?)"+
    "    AND ( ( TO_DATE ( TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS , 'DD-MON-YY' ) , 'DD-MON-YY' ) ) >= ? AND ( TO_DATE ( TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS , 'DD-MON-YY' ) , 'DD-MON-YY' )) <= ? )"+
    "    AND ( ( TO_DATE ( TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS , 'DD-MON-YY' ) , 'DD-MON-YY' ) ) BETWEEN ? AND ? OR 0=?)"+
    "    AND ( CENMAN_EM_ORDEN_TRABAJO.ID_OT IN"+
    "                  ("+
    "                    SELECT CENMAN_EM_OT_ELEMENTOS.ID_OT"+
    "                       FROM CENMAN_EM_OT_ELEMENTOS"+
    "                       WHERE CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN"+
    "                              ("+
    "                               SELECT ID_SECUENCIAL_ELEMENTOS"+
    "                                          FROM CENBDE_V_ELEMENTOS"+
    "                                          START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ?"+
    "                                          CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE"+
    "                              )"+
    "                  )"+
    "   )"+
    "AND ( CENMAN_EM_ORDEN_TRABAJO.FEC_IMPRESION_TS IS NOT NULL OR 0 = ? )"+
    "AND ( 0 = ? OR CENMAN_EM_ORDEN_TRABAJO.COD_SOLICITANTE = ? )"+
    "AND ( CENMAN_EM_ORDEN_TRABAJO.FLG_AVERIA = ? OR 0 = ?)"+
    "AND ( CENMAN_EM_ORDEN_TRABAJO.FLG_RELEVANTE = ? OR 0 = ?)";

  // LAN_i18N sits inside quoted literals, where a bind variable cannot reach, so it is replaced in
  // the text before the statement is prepared.
  sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
  // The caller's result-set type, forward-only by default, is kept, and the set is read-only.
  ps0 = conndbcenman.prepareStatement(sQueryToken0,iResultSetType,ResultSet.CONCUR_READ_ONLY);
  // Zero means no row limit under JDBC, so every matching order is returned.
  ps0.setMaxRows(0);
  }
else
  throw new SQLException(strError);
}

/*###############################################
Replaces every occurrence of aOldPattern in aInput
with aNewPattern; used to put the user's language
in place of the LAN_i18N token
###############################################*/
public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern)
{
    // An empty pattern would be found at startIdx on every pass without advancing, so the input is
    // returned unchanged.
    if (aOldPattern.equals("")){
        return aInput;
    }
    final StringBuffer result = new StringBuffer();
    //startIdx and idxOld delimit various chunks of aInput; these 
    //chunks always end where aOldPattern begins
    int startIdx = 0;
    int idxOld = 0;
    // Matches are taken left to right without overlap, and the search resumes after each match, so
    // inserted text is never rescanned; for example, a LAN_i18N b LAN_i18N with ES gives a ES b
    // ES.
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0){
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
 * Borrows a pool connection only when none is held and the caller has supplied none, so repeated
 * executions reuse one connection until closeConnections runs. Returns false, with the message in
 * strError, when the pool throws.
 */
private boolean openConnections()
{
boolean bOk = true;
strError = new String();

if(bSetConnection == false)
  {
  try
    {
    if (conndbcenman==null)
      {
      conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_workOrderMultiPlantQuery");
      }
    }
  catch(Exception excp)
    {
    strError = strError + "Msg=" + excp.getMessage()+"\r\n";
    bOk = false;
    }
  }
return bOk;
}


/**
 * For a pool connection, gives it back and returns false if that release throws; a caller-supplied
 * connection is left open and kept.
 */
private boolean closeConnections()
{
boolean bOk = true;
strError = new String();

if(bSetConnection == false)
  {
  try
    {
    if (conndbcenman!=null)
      {
      refPool.freeConnection("dbcenman", "CENMAN_EM_workOrderMultiPlantQuery", conndbcenman);
     }
    }
  catch(Exception excp)
    {
    strError = strError + "Msg=" + excp.getMessage()+"\r\n";
    bOk = false;
    }
  // Cleared whether or not the release succeeded, so the next openConnections borrows a fresh
  // connection.
  conndbcenman = null;
  }
return bOk;
}


private boolean executeQuerys() throws GcqsQuerySystemException
{
try{
  Vector vResultSetAux      = new Vector(1);
  Vector vResultSetQuery    = null;
  Vector vQueryArgument = null;
  // Only the sole block is used; prepare has already checked that there is exactly one.
  vQueryArgument = (Vector)vArguments.get(0);
  // One argument per placeholder; a block of any other size fails with code 1 before anything is
  // bound.
  if (vQueryArgument.size()!=75)
    {
    throw new GcqsQuerySystemException(1, "Invalid number of arguments");
    }
  // Argument i goes to placeholder i+1. Numeric arguments are strings parsed as Double, then
  // truncated toward zero, so 12.9 binds 12 and -0.5 binds 0.
  ps0.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
  // Picks the internal document type whose document code fills DES_DOCUMENTO.
  ps0.setString(2,(String)vQueryArgument.get(1));
  // Placeholders 3 to 9 form the work-order number filter: 0 in placeholder 9 switches all of it
  // off, and 0 in 4 or 8 switches off one part. With 4 at 0, 8 nonzero and 1200 in 5 and 6,
  // TRUNC(1200/100) is 12 and MOD(1200,100) is 0, so every NUM_OT from 1200 to 1299 matches. With
  // 1250 instead, MOD gives 50, and NUM_OT must also equal placeholder 7.
  ps0.setLong(3,new Double((String)vQueryArgument.get(2)).longValue());
  ps0.setLong(4,new Double((String)vQueryArgument.get(3)).longValue());
  ps0.setLong(5,new Double((String)vQueryArgument.get(4)).longValue());
  ps0.setLong(6,new Double((String)vQueryArgument.get(5)).longValue());
  ps0.setLong(7,new Double((String)vQueryArgument.get(6)).longValue());
  ps0.setLong(8,new Double((String)vQueryArgument.get(7)).longValue());
  ps0.setLong(9,new Double((String)vQueryArgument.get(8)).longValue());
  // A LIKE pattern compared upper-cased on both sides, so wildcards must be in the argument
  // itself; placeholder 11 at 0 switches it off.
  ps0.setString(10,(String)vQueryArgument.get(9));
  ps0.setLong(11,new Double((String)vQueryArgument.get(10)).longValue());
  // Placeholders 12 to 16 are alternative COD_CONDIC_OP values, any one of which matches, and 17
  // at 0 drops the list; all five slots must be filled, since the block size is fixed.
  ps0.setString(12,(String)vQueryArgument.get(11));
  ps0.setString(13,(String)vQueryArgument.get(12));
  ps0.setString(14,(String)vQueryArgument.get(13));
  ps0.setString(15,(String)vQueryArgument.get(14));
  ps0.setString(16,(String)vQueryArgument.get(15));
  ps0.setLong(17,new Double((String)vQueryArgument.get(16)).longValue());
  // The same five-slot pattern for COD_SERV_EJEC, with placeholder 23 as its switch.
  ps0.setString(18,(String)vQueryArgument.get(17));
  ps0.setString(19,(String)vQueryArgument.get(18));
  ps0.setString(20,(String)vQueryArgument.get(19));
  ps0.setString(21,(String)vQueryArgument.get(20));
  ps0.setString(22,(String)vQueryArgument.get(21));
  ps0.setLong(23,new Double((String)vQueryArgument.get(22)).longValue());
  ps0.setString(24,(String)vQueryArgument.get(23));
  ps0.setLong(25,new Double((String)vQueryArgument.get(24)).longValue());
  // Five ID_TIPO_TBJO slots bound as strings, with the switch in placeholder 31.
  ps0.setString(26,(String)vQueryArgument.get(25));
  ps0.setString(27,(String)vQueryArgument.get(26));
  ps0.setString(28,(String)vQueryArgument.get(27));
  ps0.setString(29,(String)vQueryArgument.get(28));
  ps0.setString(30,(String)vQueryArgument.get(29));
  ps0.setLong(31,new Double((String)vQueryArgument.get(30)).longValue());
  ps0.setString(32,(String)vQueryArgument.get(31));
  ps0.setLong(33,new Double((String)vQueryArgument.get(32)).longValue());
  ps0.setString(34,(String)vQueryArgument.get(33));
  ps0.setLong(35,new Double((String)vQueryArgument.get(34)).longValue());
  // Placeholder 36 matches the COD_FUNCIONAL of any element attached to the order, not only its
  // main element; 37 is the switch.
  ps0.setString(36,(String)vQueryArgument.get(35));
  ps0.setLong(37,new Double((String)vQueryArgument.get(36)).longValue());
  // Placeholders 38 to 40 are LIKE patterns on the order's own inventory code, on the inventory of
  // any attached element and on the inventory of the order's grouping. The order passes if any one
  // matches, and 41 at 0 switches all three off.
  ps0.setString(38,(String)vQueryArgument.get(37));
  ps0.setString(39,(String)vQueryArgument.get(38));
  ps0.setString(40,(String)vQueryArgument.get(39));
  ps0.setLong(41,new Double((String)vQueryArgument.get(40)).longValue());
  ps0.setString(42,(String)vQueryArgument.get(41));
  // Seven COD_ESTADO slots in placeholders 42 to 48, switched by 49.
  ps0.setString(43,(String)vQueryArgument.get(42));
  ps0.setString(44,(String)vQueryArgument.get(43));
  ps0.setString(45,(String)vQueryArgument.get(44));
  ps0.setString(46,(String)vQueryArgument.get(45));
  ps0.setString(47,(String)vQueryArgument.get(46));
  ps0.setString(48,(String)vQueryArgument.get(47));
  ps0.setLong(49,new Double((String)vQueryArgument.get(48)).longValue());
  ps0.setLong(50,new Double((String)vQueryArgument.get(49)).longValue());
  ps0.setLong(51,new Double((String)vQueryArgument.get(50)).longValue());
  ps0.setString(52,(String)vQueryArgument.get(51));
  ps0.setLong(53,new Double((String)vQueryArgument.get(52)).longValue());
  ps0.setLong(54,new Double((String)vQueryArgument.get(53)).longValue());
  ps0.setLong(55,new Double((String)vQueryArgument.get(54)).longValue());
  // When switched on by 57 or 59, the action-code and task-number filters drop orders with no
  // maintenance action, because the outer-joined columns are then null and never equal the value.
  ps0.setString(56,(String)vQueryArgument.get(55));
  ps0.setLong(57,new Double((String)vQueryArgument.get(56)).longValue());
  ps0.setLong(58,new Double((String)vQueryArgument.get(57)).longValue());
  ps0.setLong(59,new Double((String)vQueryArgument.get(58)).longValue());
  // Placeholder 60 nonzero keeps only orders with no FEC_IMPRESION_TS, and placeholder 69 nonzero
  // keeps only those with one, so both nonzero return no rows.
  ps0.setLong(60,new Double((String)vQueryArgument.get(59)).longValue());
  ps0.setString(61,(String)vQueryArgument.get(60));
  ps0.setLong(62,new Double((String)vQueryArgument.get(61)).longValue());
  // Placeholders 63 and 64 bound the generation date with no switch, so both must always hold
  // convertible dates; the SQL turns the column into a day through TO_CHAR and TO_DATE, dropping
  // its time of day.
  ps0.setDate(63, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(62)).getTime()));
  ps0.setDate(64, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(63)).getTime()));
  // Placeholders 65 and 66 bound the real end date inclusively, as BETWEEN does, and 67 at 0
  // switches that range off; the dates are parsed and bound even then, so they must convert either
  // way.
  ps0.setDate(65, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(64)).getTime()));
  ps0.setDate(66, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(65)).getTime()));
  ps0.setLong(67,new Double((String)vQueryArgument.get(66)).longValue());
  // Placeholder 68 is the root element; only orders with at least one attached element in the
  // subtree below it, root included, are returned, and this filter has no switch.
  ps0.setLong(68,new Double((String)vQueryArgument.get(67)).longValue());
  ps0.setLong(69,new Double((String)vQueryArgument.get(68)).longValue());
  // Unlike the other pairs, the switch comes first here: placeholder 70 is the flag, and 71 is the
  // COD_SOLICITANTE value.
  ps0.setLong(70,new Double((String)vQueryArgument.get(69)).longValue());
  ps0.setLong(71,new Double((String)vQueryArgument.get(70)).longValue());
  // Placeholders 72 to 75 are value then switch for FLG_AVERIA and FLG_RELEVANTE.
  ps0.setLong(72,new Double((String)vQueryArgument.get(71)).longValue());
  ps0.setLong(73,new Double((String)vQueryArgument.get(72)).longValue());
  ps0.setLong(74,new Double((String)vQueryArgument.get(73)).longValue());
  ps0.setLong(75,new Double((String)vQueryArgument.get(74)).longValue());

  // vResultSet is replaced only after executeQuery succeeds, so a failed run leaves the previous
  // result in place.
  vResultSetQuery = new Vector(2);
  vResultSetQuery.add(0, "CENMAN_EM_WORK_ORDER_MULTI_PLANT_QUERY");
  // The ResultSet stays open and belongs to ps0, so it must be read before closeStatements or a
  // named execute closes the statement.
  vResultSetQuery.add(1, ps0.executeQuery());
  vResultSetAux.add(0, vResultSetQuery);
  vResultSet = vResultSetAux;

}
catch(SQLException sqlex)
  {
  throw new GcqsQuerySystemException(-1, sqlex.toString());
  }
catch(GcqsQuerySystemException gqsex)
  {
  // Query-system errors such as the size check are rethrown as they are, so the generic handler
  // below does not rewrap them as code -2.
  throw gqsex;
  }
catch(Exception ex)
  {
  // Anything else, such as a number string that does not parse, a null argument or a non-String
  // entry, is reported as code -2.
  throw new GcqsQuerySystemException(-2, ex.toString());
  }
return true;
}/* executeQuerys() */

}/* CENMAN_EM_workOrderMultiPlantQuery*/
