package com.cydenex.ocen.combustibles.qs;

import isf.domain.gcqs.IExecutorMethod;
import isf.util.GcqsQuerySystemException;

import java.sql.ResultSet;

/**
 * Query group holding a single query that reads the data of one prebill. Call init, or the execute
 * overload taking arguments, then execute. Read the rows through getResultSet or getResults before
 * closeStatements, since closing the statement also closes its ResultSet.
 */
public class CENCMB_GET_SAP_DATA_PREBILL implements IExecutorMethod {
  private java.lang.String strError = null;
  private java.lang.String strMethodName = null;
  private java.util.Vector vArguments = null;
  private java.util.Vector vResultSet = null;

  /**
   * Once setConnection has run this stays true. From then on the caller owns the connection, and
   * it is never taken from or returned to the pool.
   */
  private boolean bSetConnection = false;
  private java.sql.PreparedStatement preparedStatement = null;
  private isf.db.Pool refPool = isf.db.Pool.getInstance();
  private java.sql.Connection conndbcencom = null;

  public void init(java.lang.String strMethod, java.util.Vector vArgumentValues, long lUserId, java.lang.String strUserName, long lProfileId, java.lang.String strLanguage, java.lang.String strCountry)
  {
    strMethodName = strMethod; // Method invoked.
    vArguments = vArgumentValues; // Vector of arguments to the querys group.       
  }

  public void setConnection(java.sql.Connection conn)
  {
    if (conn!=null) {
      // Any pooled connection is returned first, while bSetConnection is still false, so it is not
      // left held. A null argument changes nothing.
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }

   /**
   * All the querys can get a limit on number of records. The occurrence of a query in this vector
   * corresponds with the occurrence of the argument block that belongs to the query. The max records
   * for each query are related by a tabulator position so the key is position 0.
   * A 0 value means there is no limit on the number of rows to be fetched.
   *
   * @return Vector maximum number of records than can fecht every query.
   */
  public java.util.Vector getMaxNumberOfRecords()
  {
    java.util.Vector vMaxNumberOfRecords = new java.util.Vector(1);
    vMaxNumberOfRecords.add(0,new Integer(0));
    // Zero means no row limit, the same value prepare passes to setMaxRows.
    return (vMaxNumberOfRecords);
  }

  /**
   * Gets the ResultSet specified via its query's name.
   *
   * @param strQueryName the name of the query.
   *
   * @return ResultSet for the query.
   *
   * @exception NameNotFoundException no ResultSet returned for the query's name.
   */
  public java.sql.ResultSet getResultSet(java.lang.String strQueryName)
    throws isf.domain.gcqs.NameNotFoundException
  {
    if (strQueryName.equals("CENCMB_GET_SAP_DATA_PREBILL_QUERY")) {
      // Entry 0 is the only query. Within it, element 0 is the name and element 1 the ResultSet.
      // vResultSet stays null until an execute succeeds.
      return ((java.sql.ResultSet)((java.util.Vector)vResultSet.get(0)).get(1));
    }
    else {
      // Error code 13 marks an unknown query name; only CENCMB_GET_SAP_DATA_PREBILL_QUERY is
      // known.
      throw new isf.domain.gcqs.NameNotFoundException(13,strQueryName);
    }
  }

  /**
   * Executes querys group previously initialized.
   * Executes all the querys of the group.
   * ResultSet objects are returned by method getResults() for later
   * data browsing. The prepared statements are created with default options.
   *
   * @return result of the execution operation.
   *
   * @exception GcqsQuerySystemException execution error.
   *
   */
  public boolean execute() throws isf.util.GcqsQuerySystemException
  {
    // A forward-only ResultSet can be walked once, from first row to last.
    return execute(ResultSet.TYPE_FORWARD_ONLY); // Default browse mode
  }

  /**
   * Executes the the group's querys .
   * ResultSet objects are returned by method getResults() for later
   * data browsing. The prepared statements are created with the given
   * ResultSet options.
   *
   * @param nBrowseMode ResultSet option.
   *
   * @return result of the execution operation.
   *
   * @exception GcqsQuerySystemException execution error.
   *
   * @see java.sql.ResultSet
   * @see GcqsQuerySystemException
   */
  public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException
  {
    try {
      prepare(nBrowseMode);
      return (executeQuerys());
    }
    catch (isf.util.GcqsQuerySystemException ex) {
      // Rethrown as is so codes such as 6 and 1 survive; only SQLException is mapped to -1.
      throw ex;
    }
    catch (java.sql.SQLException ex) {
      throw new isf.util.GcqsQuerySystemException(-1,ex.toString());
    }
  }

  /**
   * Executes querys group.
   * Executes all the querys of the group, substituting bind arguments with given ones.
   * ResultSet objects are returned by method getResults() for later
   * data browsing. The prepared statements are created with default options.
   *
   * @param strMethod the name of the method invoked.
   * @param vArgumentsParam vector of arguments that substitutes binded ones in the call (argument blocks for each query).
   * @return result of the execution operation.
   *
   * @exception GcqsQuerySystemException execution error.
   *
   * @see GcqsQuerySystemException
   */
  public boolean execute(java.lang.String strMethod, java.util.Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY); // Default browse mode
  }

   /**
   * Executes querys group.
   * Executes all the querys of the group, substituting bind arguments with given ones.
   * ResultSet objects are returned by method getResults() for later
   * data browsing. The prepared statements are created with the given
   * ResultSet options.
   *
   * @param strMethod the name of the method invoked.
   * @param vArgumentsParam vector of arguments that substitutes binded ones in the call (argument blocks for each query).
   * @param nBrowseMode ResultSet option.
   * @return result of the execution operation.
   *
   * @see java.sql.ResultSet
   * @exception GcqsQuerySystemException execution error.
   *
   * @see GcqsQuerySystemException
   */
  public boolean execute(java.lang.String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException
  {
    try {
      // Releases the previous statement and, for pooled use, its connection. prepare then takes a
      // fresh one.
      closeStatements(); // Maybe it was already executed
      strMethodName = strMethod; // Method invoked.
      vArguments = vArgumentsParam; // Vector of arguments to the querys group.
      prepare(nBrowseMode);
      return (executeQuerys());
    }
    catch (isf.util.GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (java.sql.SQLException ex) {
      // toString keeps the exception class name along with the driver message.
      throw new isf.util.GcqsQuerySystemException(-1,ex.toString());
    }
  }

  /**
   * Request query's ResultSets.
   * Returns a Vector with one entry per query, in the order the querys
   * occur in the group. Each entry is a Vector holding the query's name
   * and its ResultSet.
   *
   * @return Vector of query results.
   *
   * @see java.sql.ResultSet
   */
  public java.util.Vector getResults()
  {
    return (vResultSet);
  }

  /**
   * Closes the prepared statement and frees the connection.
   *
   * @exception SQLException error during close.
   *
   * @see SQLException
   */
  public void closeStatements() throws java.sql.SQLException
  {
    // Close all created statements and connections
    strError = new java.lang.String();
    boolean bError = false;

    try {
      if (preparedStatement != null) {
        preparedStatement.close();
      }
    } catch (java.sql.SQLException sqlex) {
      // Each failure appends one line with message, vendor code and SQL state.
      strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError = true;
    }
    // Cleared even when close failed, so later calls do not touch the same statement again.
    preparedStatement = null;

    // Throws when closing the statement failed or the pooled connection could not be freed.
    if (bError || !closeConnections()) throw new java.sql.SQLException(strError);
  }

  /**
   * Set parameters in each query, replacing parameters arguments of the query
   * with the given ones.
   * The prepared statements are created with the given ResultSet options.
   *
   * @param nBrowseMode ResultSet option.
   *
   * @see java.sql.ResultSet
   *
   * @exception GcqsQuerySystemException number of argument blocks and querys do not match.
   * @exception SQLException SQL errors.
   *
   * @see GcqsQuerySystemException
   * @see SQLException
   */
  private void prepare(int nBrowseMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException
  {
    // Check validity of the parameters and prepare querys
    if (vArguments.size() != 1) {
      // Checked before a connection is opened, so a mismatch takes no connection. Error code 6
      // reaches the caller unchanged.
      throw new isf.util.GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
    }

    // Open query's connections.
    if (!openConnections()) throw new java.sql.SQLException(strError);

    // Set parameters in query
    preparedStatement = conndbcencom.prepareStatement("select   (select CENBDT_V_MONEDAS.DESCRIPCION "+
" from CENCMB_PARAM_FUNC_COMB, CENBDT_V_MONEDAS "+
" where CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = ? and CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = ? and "+
" CENBDT_V_MONEDAS.CODIGO = CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM) as DS_MONEDA, "+
" (select MONEDAS.DESCRIPCION from CENBDT_V_MONEDAS MONEDAS where MONEDAS.CODIGO = CENCMB_PREFACTURAS.N_MONEDA_PREF) as DS_MONEDA_DOC, "+
" (select DESCRIPCION_LARGA from CENBDT_V_ESQUEMAS_CONTABLES "+
" WHERE (NVL(CENBDT_V_ESQUEMAS_CONTABLES.COD_IDIOMA, ? ) = ? ) AND CODIGO = ? ) as DES_TIPO_DOCUMENTO, "+
" (select CENBDT_V_UD_MEDIDA_INTERF_SAP.DESCRIPCION from "+
" CENCMB_PREFACTURAS, CENBDT_V_UD_MEDIDA_INTERF_SAP where "+
" CENCMB_PREFACTURAS.N_PREFACTURAS = ? AND "+
" (NVL(CENBDT_V_UD_MEDIDA_INTERF_SAP.COD_IDIOMA, ? ) = ? ) AND "+
" CENCMB_PREFACTURAS.COD_UNIDAD = CENBDT_V_UD_MEDIDA_INTERF_SAP.CODIGO) as UNIDAD, "+
" ( select CIERRE_MENSUAL from "+
"    		 (select CIERRE_MENSUAL from CENCMB_ENVIOS_SISTEMA_ECON_DET DET where DET.N_ENTIDAD = ? "+
" and DET.COD_TIPO_DOCUMENTO = ? order by DET.N_ENVIO_SISTEMA_ECON_DET desc) "+
" 		 where rownum = 1 ) as CIERRE_MENSUAL, "+
" ( select N_RATIOS_CONSUMO from "+
"    		 (select N_RATIOS_CONSUMO from CENCMB_ENVIOS_SISTEMA_ECON_DET DET where DET.N_ENTIDAD = ? "+
" and DET.COD_TIPO_DOCUMENTO = ? order by DET.N_ENVIO_SISTEMA_ECON_DET desc) "+
" 		 where rownum = 1 ) as N_RATIOS_CONSUMO, "+
" 1 as FLAG_ENVIADO, "+
" (select CENBDT_V_SUMINISTRADORES.COD_EXTERNO "+
" from CENCMB_PREFACTURAS,CENCMB_CONCEPTOS_MARCO,CENBDT_V_SUMINISTRADORES "+
" where "+
" CENCMB_PREFACTURAS.N_PREFACTURAS = ? AND "+
" CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO = CENCMB_PREFACTURAS.N_CONCEPTOS_MARCO AND "+
" CENBDT_V_SUMINISTRADORES.COD_CONTRATA = CENCMB_CONCEPTOS_MARCO.N_SUMIN) as COD_PROVEEDOR_EXT, "+
" (select CENBDT_V_SUMINISTRADORES.EMP_CIF "+
" from CENCMB_PREFACTURAS,CENCMB_CONCEPTOS_MARCO,CENBDT_V_SUMINISTRADORES "+
" where "+
" CENCMB_PREFACTURAS.N_PREFACTURAS = ? AND "+
" CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO = CENCMB_PREFACTURAS.N_CONCEPTOS_MARCO AND "+
" CENBDT_V_SUMINISTRADORES.COD_CONTRATA = CENCMB_CONCEPTOS_MARCO.N_SUMIN) as CIF_PROVEEDOR, "+
" (select  "+
"  CARACT.VALOR_CARACTERISTICA "+
" from "+
" CENCMB_PREFACTURAS, CENCMB_CONCEPTOS_MARCO,CENCMB_MARCOS_ENTREGA, "+
" CENBDE_V_ELEMENTOS V_ELEM, CENBDE_V_VALOR_CARAC_TIPO CARACT, CENBDT_V_REF_COD_PARAM PARAM "+
" where "+
" CENCMB_PREFACTURAS.N_PREFACTURAS = ? AND "+
" CENCMB_PREFACTURAS.N_CONCEPTOS_MARCO = CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO AND "+
" CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND "+
" V_ELEM.ID_SECUENCIAL_ELEMENTOS = CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS AND "+
" PARAM.COD_CLAVE = ? AND "+
" CARACT.ID_SECUENCIAL_INVENTARIO = V_ELEM.ID_SECUENCIAL_INVENTARIO AND "+
" CARACT.ID_TIPO_RESTO = TO_NUMBER(PARAM.CODIGO) ) as COD_CENTRO,  "+
"  ? as COD_ORIGEN, "+
" (select "+
" CENCMB_ELEM_COST_SERV_LIBRES.COD_CONCEPTO_SAP as COD_CONCEPTO_SAP "+
" from "+
" CENCMB_PREFACTURAS, "+
" CENCMB_CONCEPTOS_MARCO, "+
" CENCMB_ELEM_COST_SERV_LIBRES "+
" where "+
" CENCMB_PREFACTURAS.N_PREFACTURAS = ? AND "+
" CENCMB_PREFACTURAS.N_CONCEPTOS_MARCO = CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO AND "+
" CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO= 'LI' AND "+
" CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO = CENCMB_ELEM_COST_SERV_LIBRES.N_CONCEPTO AND "+
" CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO = CENCMB_ELEM_COST_SERV_LIBRES.COD_TIPO_CONCEPTO "+
" UNION ALL "+
" select "+
" decode(CENCMB_CONT_SERVICIOS.COD_COND_PAGOS, "+
"				 'CON', (SELECT CENCMB_ELEM_COST_SERV_LIBRES.COD_CONCEPTO_SAP FROM CENCMB_ELEM_COST_SERV_LIBRES WHERE "+
"				 CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO = CENCMB_ELEM_COST_SERV_LIBRES.N_CONCEPTO AND "+
"				 CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO = CENCMB_ELEM_COST_SERV_LIBRES.COD_TIPO_CONCEPTO), "+
"				 'GEN',(SELECT CENCMB_ELEM_COST_SERV_LIBRES.COD_CONCEPTO_SAP FROM CENCMB_ELEM_COST_SERV_LIBRES WHERE "+
"				 CENCMB_ELEM_COST_SERV_LIBRES.N_CONCEPTO = (SELECT CENCMB_CONTSERV_CONCEPTOS.N_CONCEPTO FROM "+
"						 CENCMB_CONTSERV_CONCEPTOS WHERE CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS = CENCMB_CONTSERV_CONCEPTOS.N_CONT_SERVICIOS "+
"						 AND ROWNUM =1) AND CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO = CENCMB_ELEM_COST_SERV_LIBRES.COD_TIPO_CONCEPTO), "+
"				 NULL) as COD_CONCEPTO_SAP "+
"				 from  "+
" 				CENCMB_PREFACTURAS, "+
"   				CENCMB_CONCEPTOS_MARCO, "+
"   				CENCMB_CONT_SERVICIOS   "+
" where "+
" CENCMB_PREFACTURAS.N_PREFACTURAS = ? AND "+
" CENCMB_PREFACTURAS.N_CONCEPTOS_MARCO = CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO AND "+
" CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO= 'CS' AND "+
" CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS = CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS "+
" UNION ALL "+
" select distinct "+
" CENCMB_INF_COMBUSTIBLES.COD_CONCEPTO_SAP as COD_CONCEPTO_SAP "+
" from "+
" CENCMB_PREFACTURAS,CENCMB_UNIDAD_SUMIN,CENCMB_CONTRATOS_COMB, "+
" CENCMB_CONTRATOS,CENBDT_V_SUMINISTRADORES,CENCMB_CONCEPTOS_MARCO,CENCMB_INF_COMBUSTIBLES , "+
" ( "+
" SELECT  "+
"  ID_SECUENCIAL_ELEMENTOS "+
" FROM "+
" 	(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS "+
" 	 FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU "+
" 	START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) "+
" 	CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL "+
" ) ELEMENTOS "+
" where "+
" CENCMB_INF_COMBUSTIBLES.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND "+
" CENCMB_PREFACTURAS.N_PREFACTURAS = ? AND "+
" CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_PREFACTURAS.N_UNIDAD_SUMIN AND "+
" CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB AND "+
" CENCMB_CONTRATOS.N_CONTRATOS = CENCMB_CONTRATOS_COMB.N_CONTRATOS AND "+
" CENBDT_V_SUMINISTRADORES.COD_CONTRATA = CENCMB_CONTRATOS.N_SUMIN AND "+
" CENCMB_PREFACTURAS.N_CONCEPTOS_MARCO = CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO AND "+
" CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO = 'CC' AND "+
" CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE = CENCMB_INF_COMBUSTIBLES.N_COMBUSTIBLE AND "+
" ((CENCMB_INF_COMBUSTIBLES.FLAG_INTERGRUPO = CENBDT_V_SUMINISTRADORES.FLAG_INTERGRUPO) "+
" OR (CENCMB_INF_COMBUSTIBLES.FLAG_INTERGRUPO Is NULL AND CENBDT_V_SUMINISTRADORES.FLAG_INTERGRUPO Is NULL))) "+
" as COD_CONCEPTO, "+
" (select "+
" CENCMB_ELEM_COST_SERV_LIBRES.COD_MATERIAL_SAP as COD_MATERIAL_SAP "+
" from "+
" CENCMB_PREFACTURAS, "+
" CENCMB_CONCEPTOS_MARCO, "+
" CENCMB_ELEM_COST_SERV_LIBRES "+
" where "+
" CENCMB_PREFACTURAS.N_PREFACTURAS = ? AND "+
" CENCMB_PREFACTURAS.N_CONCEPTOS_MARCO = CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO AND "+
" CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO= 'LI' AND "+
" CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO = CENCMB_ELEM_COST_SERV_LIBRES.N_CONCEPTO AND "+
" CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO = CENCMB_ELEM_COST_SERV_LIBRES.COD_TIPO_CONCEPTO "+
" UNION ALL "+
" select "+
" decode(CENCMB_CONT_SERVICIOS.COD_COND_PAGOS, "+
"				 'CON', (SELECT CENCMB_ELEM_COST_SERV_LIBRES.COD_MATERIAL_SAP FROM CENCMB_ELEM_COST_SERV_LIBRES WHERE "+
"				 CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO = CENCMB_ELEM_COST_SERV_LIBRES.N_CONCEPTO AND "+
"				 CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO = CENCMB_ELEM_COST_SERV_LIBRES.COD_TIPO_CONCEPTO), "+
"				 'GEN',(SELECT CENCMB_ELEM_COST_SERV_LIBRES.COD_MATERIAL_SAP FROM CENCMB_ELEM_COST_SERV_LIBRES WHERE "+
"				 CENCMB_ELEM_COST_SERV_LIBRES.N_CONCEPTO = (SELECT CENCMB_CONTSERV_CONCEPTOS.N_CONCEPTO FROM "+
"						 CENCMB_CONTSERV_CONCEPTOS WHERE CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS = CENCMB_CONTSERV_CONCEPTOS.N_CONT_SERVICIOS "+
"						 AND ROWNUM =1) AND CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO = CENCMB_ELEM_COST_SERV_LIBRES.COD_TIPO_CONCEPTO), "+
"				 NULL) as COD_CONCEPTO_SAP "+
"				 from  "+
" 				CENCMB_PREFACTURAS, "+
"   				CENCMB_CONCEPTOS_MARCO, "+
"   				CENCMB_CONT_SERVICIOS   "+
" where "+
" CENCMB_PREFACTURAS.N_PREFACTURAS = ? AND "+
" CENCMB_PREFACTURAS.N_CONCEPTOS_MARCO = CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO AND "+
" CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO= 'CS' AND "+
" CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS = CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS "+
" UNION ALL "+
" select distinct "+
" CENCMB_INF_COMBUSTIBLES.COD_MATERIAL_SAP as COD_MATERIAL_SAP "+
" from "+
" CENCMB_PREFACTURAS,CENCMB_UNIDAD_SUMIN,CENCMB_CONTRATOS_COMB, "+
" CENCMB_CONTRATOS,CENBDT_V_SUMINISTRADORES,CENCMB_CONCEPTOS_MARCO,CENCMB_INF_COMBUSTIBLES , "+
" ( "+
" SELECT  "+
"  ID_SECUENCIAL_ELEMENTOS "+
" FROM "+
" 	(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS "+
" 	 FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU "+
" 	START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) "+
" 	CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL "+
" ) ELEMENTOS "+
" where "+
" CENCMB_INF_COMBUSTIBLES.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND "+
" CENCMB_PREFACTURAS.N_PREFACTURAS = ? AND "+
" CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_PREFACTURAS.N_UNIDAD_SUMIN AND "+
" CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB AND "+
" CENCMB_CONTRATOS.N_CONTRATOS = CENCMB_CONTRATOS_COMB.N_CONTRATOS AND "+
" CENBDT_V_SUMINISTRADORES.COD_CONTRATA = CENCMB_CONTRATOS.N_SUMIN AND "+
" CENCMB_PREFACTURAS.N_CONCEPTOS_MARCO = CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO AND "+
" CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO = 'CC' AND "+
" CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE = CENCMB_INF_COMBUSTIBLES.N_COMBUSTIBLE AND "+
" ((CENCMB_INF_COMBUSTIBLES.FLAG_INTERGRUPO = CENBDT_V_SUMINISTRADORES.FLAG_INTERGRUPO) "+
" OR (CENCMB_INF_COMBUSTIBLES.FLAG_INTERGRUPO Is NULL AND CENBDT_V_SUMINISTRADORES.FLAG_INTERGRUPO Is NULL) ) ) "+
" as COD_MATERIAL, "+
" DECODE( (select COD_TIPO_CONCEPTO from CENCMB_CONCEPTOS_MARCO C_MARCO "+
" WHERE CENCMB_PREFACTURAS.N_CONCEPTOS_MARCO = C_MARCO.N_CONCEPTOS_MARCO), 'CC',NULL,  "+
"  DECODE( "+
" 		 (SELECT CONTRATA.FLAG_INTERGRUPO "+
"			FROM CENCMB_UNIDAD_SUMIN US, "+
"				 CENCMB_CONTRATOS_COMB CCOMB, "+
"				 CENCMB_CONTRATOS CC, "+
"				 CENBDT_V_SUMINISTRADORES CONTRATA "+
"			WHERE "+
"				 US.N_UNIDAD_SUMIN = CENCMB_PREFACTURAS.N_UNIDAD_SUMIN "+
"				 AND CCOMB.N_CONTRATOS_COMB = US.N_CONTRATOS_COMB "+
"				 AND CC.N_CONTRATOS = CCOMB.N_CONTRATOS "+
"				 AND CONTRATA.COD_CONTRATA = CC.N_SUMIN "+
"				 AND ROWNUM = 1), "+
"			NULL, "+
"			(SELECT INF.COD_MATERIAL_SAP "+
"			 FROM CENCMB_UNIDAD_SUMIN US, "+
"			 	 CENCMB_INF_COMBUSTIBLES INF , "+
"				 ( "+
"				 SELECT  "+
"					  ID_SECUENCIAL_ELEMENTOS "+
"					FROM "+
"						(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS "+
"						 FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU "+
"						START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) "+
"						CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL "+
"						) ELEMENTOS "+
"			 WHERE  "+
"			 INF.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND "+
"			  US.N_UNIDAD_SUMIN = CENCMB_PREFACTURAS.N_UNIDAD_SUMIN "+
"			  AND INF.N_COMBUSTIBLE = US.N_COMBUSTIBLE "+
"				 AND INF.FLAG_INTERGRUPO IS NULL "+
"				 AND ROWNUM = 1 "+
"			), "+
"			(SELECT INF.COD_MATERIAL_SAP "+
"			 FROM CENCMB_UNIDAD_SUMIN US, "+
"			 	 CENCMB_INF_COMBUSTIBLES INF , "+
"				 ( "+
"				 SELECT  "+
"					  ID_SECUENCIAL_ELEMENTOS "+
"					FROM "+
"						(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS "+
"						 FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU "+
"						START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) "+
"						CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL "+
"						) ELEMENTOS "+
"			 WHERE  "+
"			 INF.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND "+
"			 US.N_UNIDAD_SUMIN = CENCMB_PREFACTURAS.N_UNIDAD_SUMIN "+
"			  AND INF.N_COMBUSTIBLE = US.N_COMBUSTIBLE "+
"				 AND INF.FLAG_INTERGRUPO = "+
"				  		 (SELECT CONTRATA.FLAG_INTERGRUPO "+
"						FROM CENCMB_UNIDAD_SUMIN US, "+
"							 CENCMB_CONTRATOS_COMB CCOMB, "+
"							 CENCMB_CONTRATOS CC, "+
"							 CENBDT_V_SUMINISTRADORES CONTRATA "+
"						WHERE "+
"							 US.N_UNIDAD_SUMIN = CENCMB_PREFACTURAS.N_UNIDAD_SUMIN "+
"							 AND CCOMB.N_CONTRATOS_COMB = US.N_CONTRATOS_COMB "+
"							 AND CC.N_CONTRATOS = CCOMB.N_CONTRATOS "+
"							 AND CONTRATA.COD_CONTRATA = CC.N_SUMIN "+
"							 AND ROWNUM = 1) "+
"				 AND ROWNUM = 1 "+
"			) "+
"		) "+
"	) AS TEXTO, "+
" CENCMB_PREFACTURAS.COD_PREFAC as REFERENCIA, "+
" DECODE(ABS(CENCMB_PREFACTURAS.IMP_PREFACT2), CENCMB_PREFACTURAS.IMP_PREFACT2, NULL, '-') AS SIGNO, "+
" ABS(CENCMB_PREFACTURAS.IMP_PREFACT2) as IMPORTE, "+
" ABS(CENCMB_PREFACTURAS.IMP_PREFACT) as IMPORTE_DOC, "+
" CENCMB_PREFACTURAS.COD_TIPO_CAMBIO AS TIPO_CAMBIO, "+
" CENCMB_PREFACTURAS.CANTIDAD, "+
" CENCMB_PREFACTURAS.COD_UNIDAD, "+
" CENCMB_PREFACTURAS.N_UNIDAD_SUMIN, "+
" CENCMB_PREFACTURAS.N_CONCEPTOS_MARCO, "+
" (SELECT HIJA.N_FACT_MULTICONC_VERSION FROM CENCMB_FACTURAS FACT, CENCMB_FACT_MULTICONC_HIJA HIJA "+
" WHERE CENCMB_PREFACTURAS.N_GRUPO_DESVIOS IS NOT NULL AND "+
" CENCMB_PREFACTURAS.N_GRUPO_DESVIOS = FACT.N_GRUPO_DESVIOS AND "+
" HIJA.N_FACT_HIJA_VERSION = FACT.N_FACT_HIJA_VERSION AND HIJA.FEC_REGUL IS NULL) as N_FACT_MULTICONC_VERSION, "+
" CENCMB_PREFACTURAS.FEC_ALTA as FEC_EMISION, "+
" (SELECT  "+
"	DECODE( C_MARCO.COD_TIPO_CONCEPTO, 'LI',  "+
"		 (SELECT TO_NUMBER(NVL(C_SERV_LIB.COD_NATURALEZA_COSTE,0))  "+
"		 FROM CENCMB_ELEM_COST_SERV_LIBRES C_SERV_LIB  "+
" 		 WHERE C_SERV_LIB.N_CONCEPTO = C_MARCO.NOM_CONCEPTO "+
"		 AND C_SERV_LIB.COD_TIPO_CONCEPTO = C_MARCO.COD_TIPO_CONCEPTO), "+
"			DECODE(C_MARCO.COD_TIPO_CONCEPTO, 'CS', "+
"				DECODE( (SELECT SERV.COD_COND_PAGOS FROM CENCMB_CONT_SERVICIOS SERV "+
"				 		 WHERE SERV.N_CONT_SERVICIOS = C_MARCO.N_CONT_SERVICIOS),'CON', "+
"						 (SELECT TO_NUMBER(NVL(C_SERV_LIB.COD_NATURALEZA_COSTE,0)) "+
" 						 FROM CENCMB_ELEM_COST_SERV_LIBRES C_SERV_LIB " +
 						 " WHERE C_SERV_LIB.N_CONCEPTO = C_MARCO.NOM_CONCEPTO " +
 						 " AND C_SERV_LIB.COD_TIPO_CONCEPTO = C_MARCO.COD_TIPO_CONCEPTO), " +
						"(SELECT DISTINCT TO_NUMBER(NVL(C_SERV_LIB.COD_NATURALEZA_COSTE,0))  " +
 						" FROM CENCMB_ELEM_COST_SERV_LIBRES C_SERV_LIB, CENCMB_CONTSERV_CONCEPTOS SERV  " +
 						" WHERE C_SERV_LIB.N_CONCEPTO = SERV.N_CONCEPTO " +
 						" AND C_SERV_LIB.COD_TIPO_CONCEPTO = C_MARCO.COD_TIPO_CONCEPTO " +
 						" AND SERV.N_CONT_SERVICIOS = C_MARCO.N_CONT_SERVICIOS " +
 						" AND ROWNUM = 1)), 1)) "+
" FROM CENCMB_CONCEPTOS_MARCO C_MARCO "+
" WHERE CENCMB_PREFACTURAS.N_CONCEPTOS_MARCO = C_MARCO.N_CONCEPTOS_MARCO) as NATURALEZA_DAF "+
" from "+
" CENCMB_PREFACTURAS "+
" where "+
" CENCMB_PREFACTURAS.N_PREFACTURAS = ?",
        nBrowseMode,
        ResultSet.CONCUR_READ_ONLY);

    // Set max rows for each query
    preparedStatement.setMaxRows(0);
  }

  private boolean openConnections()
  {
    boolean bOk = true;

    // Reset so the message reflects only this attempt.
    strError = new java.lang.String();
    if (!bSetConnection) {
      try {
        if (conndbcencom == null) {
          // An already held connection is reused. The same pool name and owner must be passed to
          // freeConnection.
          conndbcencom = refPool.getConnection("dbcencom","CENCMB_GET_SAP_DATA_PREBILL");
        }
      }
      catch (Exception excp) {

        strError += "Msg="+excp.getMessage()+"\r\n";
        bOk = false;
      }
    }

    return (bOk);
  }

  private boolean closeConnections()
  {
    boolean bOk = true;

    strError = new java.lang.String();
    if (!bSetConnection) {
      try {
        if (conndbcencom != null) {
          refPool.freeConnection("dbcencom","CENCMB_GET_SAP_DATA_PREBILL",conndbcencom);
        }
      }
      catch (Exception excp) {

        strError += "Msg="+excp.getMessage()+"\r\n";
        bOk = false;
      }
      // Only a pooled connection is dropped; one supplied through setConnection is kept.
      conndbcencom = null;
    }

    return (bOk);
  }

  /**
  * Executes the querys that belongs to the group.
  * A prepared statement is used to execute each query.
  * There should be a correspondence between the querys and the argument blocks.
  * For each query is executed using the correspondent argument block.
  * The correspondence between the querys and the argument blocks is maintained
  * in all the querys related vectors.
  *
  * @return operation result.
  *
  * @exception GcqsQuerySystemException execution error.
  *
  * @see GcqsQuerySystemException
  */
  private boolean executeQuerys() throws isf.util.GcqsQuerySystemException
  {
    // All the querys should be prepared
    try {
      java.util.Vector vResultSetAux = new java.util.Vector(1);
      // This local shadows the field of the same name; it holds the name and ResultSet pair for
      // the only query.
      java.util.Vector vResultSet = null;
      java.util.Vector vQueryArgument = (java.util.Vector)vArguments.get(0);

      // The block must hold exactly seven strings, else error code 1. Entry 0 is compared with
      // COD_PARAM_FUNC and entry 1 is the language code. Entry 2 goes to the accounting scheme
      // CODIGO and to COD_TIPO_DOCUMENTO. Entry 3 goes to COD_CLAVE, entry 4 comes back as
      // COD_ORIGEN, entry 5 is the company code and entry 6 the prebill number.
      if (vQueryArgument.size() != 7) throw new GcqsQuerySystemException(1,"Invalid number of arguments");

      // Set query's parameters
	  preparedStatement.setString(1,(java.lang.String)vQueryArgument.get(0));
	  // Placeholder indexes follow the order of the ? marks in the SQL text, 28 in all, so adding
	  // or removing a subquery shifts every later index. Entry 5 fills each COD_EMPRESA (indexes
	  // 2, 20, 24, 26, 27). Entry 6 fills every N_PREFACTURAS and N_ENTIDAD. Numeric entries are
	  // parsed as Double and truncated to long, so "42.9" binds 42. A null or non-numeric string
	  // throws here and surfaces as error code -2.
	  preparedStatement.setLong(2,(new Double((java.lang.String)vQueryArgument.get(5))).longValue());
	  // Entry 1 is bound twice for NVL(COD_IDIOMA, ?) = ?, so rows whose COD_IDIOMA is null take
	  // the bound value and match as well. With "ES", rows with COD_IDIOMA null or "ES" both
	  // qualify.
	  preparedStatement.setString(3,(java.lang.String)vQueryArgument.get(1));
	  preparedStatement.setString(4,(java.lang.String)vQueryArgument.get(1));
	  preparedStatement.setString(5,(java.lang.String)vQueryArgument.get(2));
	  preparedStatement.setLong(6,(new Double((java.lang.String)vQueryArgument.get(6))).longValue());
	  preparedStatement.setString(7,(java.lang.String)vQueryArgument.get(1));
	  preparedStatement.setString(8,(java.lang.String)vQueryArgument.get(1));
	  // CIERRE_MENSUAL and N_RATIOS_CONSUMO come from the detail with the highest
	  // N_ENVIO_SISTEMA_ECON_DET. The rownum = 1 filter sits outside the ordered subquery because
	  // Oracle assigns ROWNUM before ORDER BY within one query block.
	  preparedStatement.setLong(9,(new Double((java.lang.String)vQueryArgument.get(6))).longValue());
	  preparedStatement.setString(10,(java.lang.String)vQueryArgument.get(2));
	  preparedStatement.setLong(11,(new Double((java.lang.String)vQueryArgument.get(6))).longValue());
	  preparedStatement.setString(12,(java.lang.String)vQueryArgument.get(2));
	  preparedStatement.setLong(13,(new Double((java.lang.String)vQueryArgument.get(6))).longValue());
	  preparedStatement.setLong(14,(new Double((java.lang.String)vQueryArgument.get(6))).longValue());
	  preparedStatement.setLong(15,(new Double((java.lang.String)vQueryArgument.get(6))).longValue());
	  // Bound as a number; PARAM.CODIGO is text in the query and goes through TO_NUMBER before it
	  // is compared with ID_TIPO_RESTO.
	  preparedStatement.setLong(16,(new Double((java.lang.String)vQueryArgument.get(3))).longValue());
	  // Returned unchanged as the COD_ORIGEN column of the row.
	  preparedStatement.setString(17,(java.lang.String)vQueryArgument.get(4));
	  // COD_CONCEPTO and COD_MATERIAL each union three branches filtered on COD_TIPO_CONCEPTO
	  // 'LI', 'CS' and 'CC'. Only the branch matching the prebill's concept type yields rows. As a
	  // scalar subquery it must return at most one row, or Oracle raises an error. The DISTINCT in
	  // the 'CC' branch collapses equal codes found through several elements.
	  preparedStatement.setLong(18,(new Double((java.lang.String)vQueryArgument.get(6))).longValue());
	  preparedStatement.setLong(19,(new Double((java.lang.String)vQueryArgument.get(6))).longValue());
	  // The CONNECT BY walks from the company's elements up through COD_FUNCIONAL_PADRE. Fuel info
	  // attached to the company element or to any of its ancestors therefore qualifies.
	  preparedStatement.setLong(20,(new Double((java.lang.String)vQueryArgument.get(5))).longValue());
	  preparedStatement.setLong(21,(new Double((java.lang.String)vQueryArgument.get(6))).longValue());
	  preparedStatement.setLong(22,(new Double((java.lang.String)vQueryArgument.get(6))).longValue());
	  preparedStatement.setLong(23,(new Double((java.lang.String)vQueryArgument.get(6))).longValue());
	  preparedStatement.setLong(24,(new Double((java.lang.String)vQueryArgument.get(5))).longValue());
	  preparedStatement.setLong(25,(new Double((java.lang.String)vQueryArgument.get(6))).longValue());
	  // TEXTO is null for 'CC' concepts. Otherwise it takes the material code of the supply unit's
	  // fuel: the entry with null FLAG_INTERGRUPO when the supplier's flag is null, else the entry
	  // whose flag equals the supplier's.
	  preparedStatement.setLong(26,(new Double((java.lang.String)vQueryArgument.get(5))).longValue());
	  preparedStatement.setLong(27,(new Double((java.lang.String)vQueryArgument.get(5))).longValue());
	  preparedStatement.setLong(28,(new Double((java.lang.String)vQueryArgument.get(6))).longValue());

      // Query execution
      vResultSet = new java.util.Vector(2);
      vResultSet.add(0,"CENCMB_GET_SAP_DATA_PREBILL_QUERY");
      // SIGNO is '-' only when IMP_PREFACT2 is negative, while IMPORTE carries the absolute value.
      // For -150 the row holds '-' and 150; for 150 or null, SIGNO is null. NATURALEZA_DAF turns a
      // null cost nature into 0 and is 1 for concept types other than 'LI' and 'CS'.
      vResultSet.add(1,preparedStatement.executeQuery());
      vResultSetAux.add(0,vResultSet); // Same occurrence as the query
      // The field is replaced only after executeQuery succeeds, so a failed run leaves the
      // previous results in place.
      this.vResultSet = vResultSetAux;
    }
    catch (java.sql.SQLException sqlex) {
      throw new GcqsQuerySystemException(-1,sqlex.toString());
    }
    catch (GcqsQuerySystemException ex) {
      // Must come before the generic Exception handler so the original error code, such as 1, is
      // not rewrapped as -2.
      throw ex;
    }
    catch (Exception ex) {
      // Covers runtime failures such as bad casts of the argument vector or unparsable numbers.
      throw new GcqsQuerySystemException(-2,ex.toString());
    }

    return (true);
  }

} // end of class CENCMB_GET_SAP_DATA_PREBILL
