/*
 * Runs one read-only lookup that gathers, for a single payment document, the fields needed to send
 * it to SAP: currency descriptions, document type text, unit, last monthly-close and ratio flags,
 * supplier codes, centre, SAP concept and material codes, and signed amounts. A caller passes
 * arguments through init or execute; prepare obtains a connection and compiles the SQL, and
 * executeQuerys binds the arguments and stores the open ResultSet under a query name that
 * getResultSet looks up. The connection comes from the pool named "dbcencom" unless the caller
 * supplies one with setConnection, in which case this class never returns it to the pool. Results
 * stay readable only until closeStatements or the next execute closes the statement.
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

public class CENCMB_GET_SAP_DATA_OBLG_PAY implements IExecutorMethod
{

  /**
   * Error text gathered by the open, close and statement steps; each of openConnections and
   * closeConnections resets it before use.
   */
  private String strError = null;
  private String strMethodName = null;
  /**
   * Expected shape: a Vector holding exactly one inner Vector of seven String arguments.
   */
  private Vector vArguments = null;
  /**
   * Shape after a run: element 0 is a two-item Vector of the query name and its ResultSet.
   */
  private Vector vResultSet = null;
  /**
   * True once the caller has supplied the connection; from then on openConnections and
   * closeConnections leave the connection alone, so ownership stays with the caller.
   */
  private boolean bSetConnection = false;
  private PreparedStatement ps = null;
  private Pool refPool = Pool.getInstance();

  private Connection conndbcencom = null;

  /**
   * Only the method name and argument vector are kept; the user, profile and locale values are not
   * stored.
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId,
                   String strUserName, long lProfileId, String strLanguage,
                   String strCountry)
  {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }
  /**
   * A null connection is ignored. Before adopting the new one, closeConnections returns any pooled
   * connection this object still holds, since afterwards bSetConnection makes closeConnections
   * skip it.
   */
  public void setConnection(Connection conn)
  {
    if (conn != null){
      closeConnections();
      conndbcencom=conn;
      bSetConnection = true;
    }
  }
  /**
   * Returns a one-element Vector holding Integer 0.
   */
  public Vector getMaxNumberOfRecords(){
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0,new Integer(0));
        return vMaxNumberOfRecords;
  }
  /**
   * Any name other than the single query name raises NameNotFoundException with code 13. The
   * ResultSet is the one stored by executeQuerys, so execute must have succeeded first.
   */
  public ResultSet getResultSet(String strQueryName)
      throws NameNotFoundException{
    if (strQueryName.equals("CENCMB_GET_SAP_DATA_OBLG_PAY_QUERY"))
        return ((ResultSet)(((Vector)vResultSet.get(0)).get(1)));
    else throw new NameNotFoundException(13,strQueryName);
  }

  /**
   * Defaults to a forward-only result set.
   */
  public boolean execute() throws GcqsQuerySystemException
  {
      return execute(ResultSet.TYPE_FORWARD_ONLY);
  }
  /**
   * SQLExceptions from prepare are wrapped with code -1; query-system errors pass through
   * unchanged.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
      try{
          prepare(nBrowseMode);
          return executeQuerys();
      }
      catch (GcqsQuerySystemException ex){
          throw ex;}
      catch (java.sql.SQLException ex){
          throw new GcqsQuerySystemException(-1,ex.toString());
      }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam)
  throws GcqsQuerySystemException{
      return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
  }
  /**
   * Unlike execute(int), this first closes the previous statement, and a pooled connection is
   * released here and fetched again in prepare.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
  throws GcqsQuerySystemException{
      try{
          closeStatements();
          strMethodName = strMethod;
          vArguments = vArgumentsParam;
          prepare(nBrowseMode);
          return executeQuerys();
      }
      catch (GcqsQuerySystemException ex){
          throw ex;}
      catch (java.sql.SQLException ex){
          throw new GcqsQuerySystemException(-1,ex.toString());
      }
  }

  public Vector getResults()
  {
    return vResultSet;
  }

  /**
   * Closing the statement also closes its ResultSet under JDBC, so any results from getResults
   * become unusable.
   */
  public void closeStatements() throws SQLException
  {
    strError = new String();
    boolean bError = false;

    try
    {
      if (ps != null)
        ps.close();
    }
    catch (SQLException sqlex)
    {
        strError = strError + "Msg=" + sqlex.getMessage() +
          ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +
          "\r\n";
        bError = true;

    }
    ps = null;

    // When closing the statement failed, the short-circuit skips closeConnections, so a pooled
    // connection is not released and the exception carries the statement error text; otherwise a
    // failed release raises an exception with the pool's message.
    if (bError || closeConnections() == false)
      throw new SQLException(strError);
  }

  /**
   * nBrowseMode becomes the JDBC result set type, for example ResultSet.TYPE_FORWARD_ONLY;
   * concurrency is always read-only.
   */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    // Exactly one argument block is accepted because only one query runs; any other count fails
    // with code 6 before a connection is taken.
    if (vArguments.size() != 1)
          throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
    if (openConnections() == false)
      throw new SQLException(strError);

    // The 26 placeholders are bound in executeQuerys. Each NVL(COD_IDIOMA, ?) = ? pair receives
    // the same language value, so rows with a null language match any language. The COD_CONCEPTO
    // and COD_MATERIAL subqueries join three UNION ALL branches filtered on concept type 'LI',
    // 'CS' and 'CC'. The 'CS' branch picks by payment condition: 'CON' matches by concept name,
    // 'GEN' uses the first concept of the service contract, and any other value yields NULL. The
    // 'CC' branch climbs the CONNECT BY tree upward from the company's elements, so fuel data
    // defined on any ancestor element qualifies. SIGNO is '-' only for a negative IMP_COMPR2; for
    // example, -150 gives SIGNO '-' and IMPORTE 150.
    ps = conndbcencom.prepareStatement(
"select   (select CENBDT_V_MONEDAS.DESCRIPCION   from CENCMB_PARAM_FUNC_COMB, CENBDT_V_MONEDAS   where CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = ? and CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = ? and   CENBDT_V_MONEDAS.CODIGO = CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM) as DS_MONEDA,   (select MONEDAS.DESCRIPCION from CENBDT_V_MONEDAS MONEDAS where MONEDAS.CODIGO = CENCMB_COMPR_PAGO.N_MONEDA_COMPR) as DS_MONEDA_DOC,   (select DESCRIPCION_LARGA from CENBDT_V_ESQUEMAS_CONTABLES   WHERE (NVL(CENBDT_V_ESQUEMAS_CONTABLES.COD_IDIOMA, ? ) = ? ) AND CODIGO = ? ) as DES_TIPO_DOCUMENTO,   (select CENBDT_V_UD_MEDIDA_INTERF_SAP.DESCRIPCION from   CENCMB_COMPR_PAGO, CENBDT_V_UD_MEDIDA_INTERF_SAP where   CENCMB_COMPR_PAGO.N_COMPR_PAGO = ? AND   (NVL(CENBDT_V_UD_MEDIDA_INTERF_SAP.COD_IDIOMA, ? ) = ? ) AND   CENCMB_COMPR_PAGO.COD_UNIDAD = CENBDT_V_UD_MEDIDA_INTERF_SAP.CODIGO) as UNIDAD,   ( select CIERRE_MENSUAL from    \t\t (select CIERRE_MENSUAL from CENCMB_ENVIOS_SISTEMA_ECON_DET DET where DET.N_ENTIDAD = ?    and DET.COD_TIPO_DOCUMENTO = ? order by DET.N_ENVIO_SISTEMA_ECON_DET desc)   \t\t where rownum = 1 ) as CIERRE_MENSUAL,   ( select N_RATIOS_CONSUMO from    \t\t (select N_RATIOS_CONSUMO from CENCMB_ENVIOS_SISTEMA_ECON_DET DET where DET.N_ENTIDAD = ?    and DET.COD_TIPO_DOCUMENTO = ? order by DET.N_ENVIO_SISTEMA_ECON_DET desc)   \t\t where rownum = 1 ) as N_RATIOS_CONSUMO,   1 as FLAG_ENVIADO,   (select CENBDT_V_SUMINISTRADORES.COD_EXTERNO   from CENCMB_COMPR_PAGO,CENCMB_CONCEPTOS_MARCO,CENBDT_V_SUMINISTRADORES   where   CENCMB_COMPR_PAGO.N_COMPR_PAGO = ? AND   CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO = CENCMB_COMPR_PAGO.N_CONCEPTOS_MARCO AND   CENBDT_V_SUMINISTRADORES.COD_CONTRATA = CENCMB_CONCEPTOS_MARCO.N_SUMIN) as COD_PROVEEDOR_EXT,   (select CENBDT_V_SUMINISTRADORES.EMP_CIF   from CENCMB_COMPR_PAGO,CENCMB_CONCEPTOS_MARCO,CENBDT_V_SUMINISTRADORES   where   CENCMB_COMPR_PAGO.N_COMPR_PAGO = ? AND   CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO = CENCMB_COMPR_PAGO.N_CONCEPTOS_MARCO AND   CENBDT_V_SUMINISTRADORES.COD_CONTRATA = CENCMB_CONCEPTOS_MARCO.N_SUMIN) as CIF_PROVEEDOR,   (select    CARACT.VALOR_CARACTERISTICA   from   CENCMB_COMPR_PAGO, CENCMB_CONCEPTOS_MARCO,CENCMB_MARCOS_ENTREGA,   CENBDE_V_ELEMENTOS V_ELEM, CENBDE_V_VALOR_CARAC_TIPO CARACT, CENBDT_V_REF_COD_PARAM PARAM   where   CENCMB_COMPR_PAGO.N_COMPR_PAGO = ? AND   CENCMB_COMPR_PAGO.N_CONCEPTOS_MARCO = CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO AND   CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND   V_ELEM.ID_SECUENCIAL_ELEMENTOS = CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS AND   PARAM.COD_CLAVE = ? AND   CARACT.ID_SECUENCIAL_INVENTARIO = V_ELEM.ID_SECUENCIAL_INVENTARIO AND   CARACT.ID_TIPO_RESTO = TO_NUMBER(PARAM.CODIGO)) as COD_CENTRO,    ? as COD_ORIGEN,   (select distinct   CENCMB_ELEM_COST_SERV_LIBRES.COD_CONCEPTO_SAP as COD_CONCEPTO_SAP   from   CENCMB_COMPR_PAGO,   CENCMB_CONCEPTOS_MARCO,   CENCMB_ELEM_COST_SERV_LIBRES   where   CENCMB_COMPR_PAGO.N_COMPR_PAGO = ? AND   CENCMB_COMPR_PAGO.N_CONCEPTOS_MARCO = CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO AND   CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO= 'LI' AND   CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO = CENCMB_ELEM_COST_SERV_LIBRES.N_CONCEPTO AND   CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO = CENCMB_ELEM_COST_SERV_LIBRES.COD_TIPO_CONCEPTO   UNION ALL   select   decode(CENCMB_CONT_SERVICIOS.COD_COND_PAGOS,   \t\t\t 'CON', (SELECT CENCMB_ELEM_COST_SERV_LIBRES.COD_CONCEPTO_SAP FROM CENCMB_ELEM_COST_SERV_LIBRES WHERE   \t\t\t CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO = CENCMB_ELEM_COST_SERV_LIBRES.N_CONCEPTO AND   \t\t\t CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO = CENCMB_ELEM_COST_SERV_LIBRES.COD_TIPO_CONCEPTO),   \t\t\t 'GEN',(SELECT CENCMB_ELEM_COST_SERV_LIBRES.COD_CONCEPTO_SAP FROM CENCMB_ELEM_COST_SERV_LIBRES WHERE   \t\t\t CENCMB_ELEM_COST_SERV_LIBRES.N_CONCEPTO = (SELECT CENCMB_CONTSERV_CONCEPTOS.N_CONCEPTO FROM   \t\t\t\t\t\t CENCMB_CONTSERV_CONCEPTOS WHERE CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS = CENCMB_CONTSERV_CONCEPTOS.N_CONT_SERVICIOS   \t\t\t\t\t\t AND ROWNUM =1) AND CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO = CENCMB_ELEM_COST_SERV_LIBRES.COD_TIPO_CONCEPTO),   \t\t\t NULL) as COD_CONCEPTO_SAP   from   CENCMB_COMPR_PAGO,   CENCMB_CONCEPTOS_MARCO,   CENCMB_CONT_SERVICIOS   where   CENCMB_COMPR_PAGO.N_COMPR_PAGO = ? AND   CENCMB_COMPR_PAGO.N_CONCEPTOS_MARCO = CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO AND   CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO= 'CS' AND   CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS = CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS   UNION ALL   select distinct   CENCMB_INF_COMBUSTIBLES.COD_CONCEPTO_SAP as COD_CONCEPTO_SAP   from   CENCMB_COMPR_PAGO,CENCMB_UNIDAD_SUMIN,CENCMB_CONTRATOS_COMB,   CENCMB_CONTRATOS,CENBDT_V_SUMINISTRADORES,CENCMB_CONCEPTOS_MARCO,CENCMB_INF_COMBUSTIBLES ,   (   SELECT    ID_SECUENCIAL_ELEMENTOS   FROM   \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )   \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   ) ELEMENTOS   where   CENCMB_INF_COMBUSTIBLES.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND   CENCMB_COMPR_PAGO.N_COMPR_PAGO = ? AND   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_COMPR_PAGO.N_UNIDAD_SUMIN AND   CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB AND   CENCMB_CONTRATOS.N_CONTRATOS = CENCMB_CONTRATOS_COMB.N_CONTRATOS AND   CENBDT_V_SUMINISTRADORES.COD_CONTRATA = CENCMB_CONTRATOS.N_SUMIN AND   CENCMB_COMPR_PAGO.N_CONCEPTOS_MARCO = CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO AND   CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO = 'CC' AND   CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE = CENCMB_INF_COMBUSTIBLES.N_COMBUSTIBLE AND   ((CENCMB_INF_COMBUSTIBLES.FLAG_INTERGRUPO = CENBDT_V_SUMINISTRADORES.FLAG_INTERGRUPO)   OR (CENCMB_INF_COMBUSTIBLES.FLAG_INTERGRUPO Is NULL AND CENBDT_V_SUMINISTRADORES.FLAG_INTERGRUPO Is NULL)))   as COD_CONCEPTO,   (select distinct   CENCMB_ELEM_COST_SERV_LIBRES.COD_MATERIAL_SAP as COD_MATERIAL_SAP   from   CENCMB_COMPR_PAGO,   CENCMB_CONCEPTOS_MARCO,   CENCMB_ELEM_COST_SERV_LIBRES   where   CENCMB_COMPR_PAGO.N_COMPR_PAGO = ? AND   CENCMB_COMPR_PAGO.N_CONCEPTOS_MARCO = CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO AND   CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO= 'LI' AND   CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO = CENCMB_ELEM_COST_SERV_LIBRES.N_CONCEPTO AND   CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO = CENCMB_ELEM_COST_SERV_LIBRES.COD_TIPO_CONCEPTO   UNION ALL   select   decode(CENCMB_CONT_SERVICIOS.COD_COND_PAGOS,   \t\t\t 'CON', (SELECT CENCMB_ELEM_COST_SERV_LIBRES.COD_MATERIAL_SAP FROM CENCMB_ELEM_COST_SERV_LIBRES WHERE   \t\t\t CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO = CENCMB_ELEM_COST_SERV_LIBRES.N_CONCEPTO AND   \t\t\t CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO = CENCMB_ELEM_COST_SERV_LIBRES.COD_TIPO_CONCEPTO),   \t\t\t 'GEN',(SELECT CENCMB_ELEM_COST_SERV_LIBRES.COD_MATERIAL_SAP FROM CENCMB_ELEM_COST_SERV_LIBRES WHERE   \t\t\t CENCMB_ELEM_COST_SERV_LIBRES.N_CONCEPTO = (SELECT CENCMB_CONTSERV_CONCEPTOS.N_CONCEPTO FROM   \t\t\t\t\t\t CENCMB_CONTSERV_CONCEPTOS WHERE CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS = CENCMB_CONTSERV_CONCEPTOS.N_CONT_SERVICIOS   \t\t\t\t\t\t AND ROWNUM =1) AND CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO = CENCMB_ELEM_COST_SERV_LIBRES.COD_TIPO_CONCEPTO),   \t\t\t NULL) as COD_CONCEPTO_SAP   from   CENCMB_COMPR_PAGO,   CENCMB_CONCEPTOS_MARCO,   CENCMB_CONT_SERVICIOS   where   CENCMB_COMPR_PAGO.N_COMPR_PAGO = ? AND   CENCMB_COMPR_PAGO.N_CONCEPTOS_MARCO = CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO AND   CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO= 'CS' AND   CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS = CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS   UNION ALL   select distinct   CENCMB_INF_COMBUSTIBLES.COD_MATERIAL_SAP as COD_MATERIAL_SAP   from   CENCMB_COMPR_PAGO,CENCMB_UNIDAD_SUMIN,CENCMB_CONTRATOS_COMB,   CENCMB_CONTRATOS,CENBDT_V_SUMINISTRADORES,CENCMB_CONCEPTOS_MARCO,CENCMB_INF_COMBUSTIBLES ,   (   SELECT    ID_SECUENCIAL_ELEMENTOS   FROM   \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )   \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   ) ELEMENTOS   where   CENCMB_INF_COMBUSTIBLES.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND   CENCMB_COMPR_PAGO.N_COMPR_PAGO = ? AND   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_COMPR_PAGO.N_UNIDAD_SUMIN AND   CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB AND   CENCMB_CONTRATOS.N_CONTRATOS = CENCMB_CONTRATOS_COMB.N_CONTRATOS AND   CENBDT_V_SUMINISTRADORES.COD_CONTRATA = CENCMB_CONTRATOS.N_SUMIN AND   CENCMB_COMPR_PAGO.N_CONCEPTOS_MARCO = CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO AND   CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO = 'CC' AND   CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE = CENCMB_INF_COMBUSTIBLES.N_COMBUSTIBLE AND   ((CENCMB_INF_COMBUSTIBLES.FLAG_INTERGRUPO = CENBDT_V_SUMINISTRADORES.FLAG_INTERGRUPO)   OR (CENCMB_INF_COMBUSTIBLES.FLAG_INTERGRUPO Is NULL AND CENBDT_V_SUMINISTRADORES.FLAG_INTERGRUPO Is NULL) ) )   as COD_MATERIAL,   CENCMB_COMPR_PAGO.COD_COMP_PAGO as REFERENCIA,   DECODE(ABS(CENCMB_COMPR_PAGO.IMP_COMPR2), CENCMB_COMPR_PAGO.IMP_COMPR2, NULL, '-') AS SIGNO,   ABS(CENCMB_COMPR_PAGO.IMP_COMPR2) as IMPORTE,   ABS(CENCMB_COMPR_PAGO.IMP_COMPR) as IMPORTE_DOC,   CENCMB_COMPR_PAGO.COD_TIPO_CAMBIO AS TIPO_CAMBIO,   CENCMB_COMPR_PAGO.CANTIDAD,   CENCMB_COMPR_PAGO.COD_UNIDAD,   CENCMB_COMPR_PAGO.N_UNIDAD_SUMIN,   CENCMB_COMPR_PAGO.N_CONCEPTOS_MARCO,   1 AS NATURALEZA_DAF,   CENCMB_COMPR_PAGO.FEC_ALTA as FEC_EMISION   from   CENCMB_COMPR_PAGO   where   CENCMB_COMPR_PAGO.N_COMPR_PAGO = ?"
                                              , nBrowseMode,
                                              ResultSet.CONCUR_READ_ONLY);
    // Zero means the driver applies no row limit.
    ps.setMaxRows(0);
  }

  /**
   * A pooled connection is fetched only when the caller supplied none and none is already held, so
   * repeated calls reuse one connection.
   */
  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();

    if (!bSetConnection){
      try
      {
        if (conndbcencom == null)
          conndbcencom = refPool.getConnection("dbcencom","CENCMB_GET_SAP_DATA_OBLG_PAY");
      }
      catch (Exception excp)
      {
          strError = strError + "Msg=" + excp.getMessage() + "\r\n";
          bOk = false;
      }
    }
    return bOk;
  }

  /**
   * Only a connection this object took from the pool is freed and cleared; a connection the caller
   * supplied stays open and assigned. The field is cleared even when freeing fails.
   */
  private boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();

    if (!bSetConnection){
      try
      {
        if (conndbcencom != null)
          refPool.freeConnection("dbcencom","CENCMB_GET_SAP_DATA_OBLG_PAY",conndbcencom);
      }
      catch (Exception excp)
      {
          strError = strError + "Msg=" + excp.getMessage() + "\r\n";
          bOk = false;
      }
      conndbcencom = null;
    }
    return bOk;
    }

  /**
   * Binds the seven arguments by position: 0 parameter function code, 1 language, 2 document type
   * code, 3 key for the centre lookup, 4 origin code, 5 company and 6 payment document number.
   * Each numeric value is parsed as a double and truncated, so "42.0" binds 42 and "3.9" binds 3.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {

      Vector vResultSetAux = new Vector(1);
      Vector vQueryArgument = (Vector)vArguments.get(0);
      // The count is checked before binding, so a short block cannot cause an index error partway
      // through binding.
      if (vQueryArgument.size() != 7)
        throw new GcqsQuerySystemException(1,"Invalid number of arguments");
        // The binding order mirrors the SQL placeholder order; changing the SQL requires
        // re-counting these indices. Argument 6 fills every payment number and entity placeholder,
        // argument 5 every company placeholder, and argument 2 both the document type text and the
        // latest-shipment lookups.
        ps.setString(1, (String)vQueryArgument.get(0));
        ps.setLong(2, (new Double((String)vQueryArgument.get(5))).longValue());
        ps.setString(3, (String)vQueryArgument.get(1));
        ps.setString(4, (String)vQueryArgument.get(1));
        ps.setString(5, (String)vQueryArgument.get(2));
        ps.setLong(6, (new Double((String)vQueryArgument.get(6))).longValue());
        ps.setString(7, (String)vQueryArgument.get(1));
        ps.setString(8, (String)vQueryArgument.get(1));
        ps.setLong(9, (new Double((String)vQueryArgument.get(6))).longValue());
        ps.setString(10, (String)vQueryArgument.get(2));
        ps.setLong(11, (new Double((String)vQueryArgument.get(6))).longValue());
        ps.setString(12, (String)vQueryArgument.get(2));
        ps.setLong(13, (new Double((String)vQueryArgument.get(6))).longValue());
        ps.setLong(14, (new Double((String)vQueryArgument.get(6))).longValue());
        ps.setLong(15, (new Double((String)vQueryArgument.get(6))).longValue());
        ps.setLong(16, (new Double((String)vQueryArgument.get(3))).longValue());
        ps.setString(17, (String)vQueryArgument.get(4));
        ps.setLong(18, (new Double((String)vQueryArgument.get(6))).longValue());
        ps.setLong(19, (new Double((String)vQueryArgument.get(6))).longValue());
        ps.setLong(20, (new Double((String)vQueryArgument.get(5))).longValue());
        ps.setLong(21, (new Double((String)vQueryArgument.get(6))).longValue());
        ps.setLong(22, (new Double((String)vQueryArgument.get(6))).longValue());
        ps.setLong(23, (new Double((String)vQueryArgument.get(6))).longValue());
        ps.setLong(24, (new Double((String)vQueryArgument.get(5))).longValue());
        ps.setLong(25, (new Double((String)vQueryArgument.get(6))).longValue());
        ps.setLong(26, (new Double((String)vQueryArgument.get(6))).longValue());
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENCMB_GET_SAP_DATA_OBLG_PAY_QUERY");
      vResultSetQuery.add(1,ps.executeQuery());
      vResultSetAux.add(0,vResultSetQuery);

      // The results field is replaced only after the query succeeds, so a failed run leaves the
      // previous vector in place.
      vResultSet = vResultSetAux;
      return true;
    }
    catch (SQLException sqlex)
    {
      throw new GcqsQuerySystemException(-1,sqlex.toString());
      }
    catch (GcqsQuerySystemException ex){
      throw ex;}
    catch (Exception ex)
    {
      // Parsing and cast failures, such as a non-numeric or non-String argument, end up here with
      // code -2.
      throw new GcqsQuerySystemException(-2,ex.toString());
    }

  }

}
