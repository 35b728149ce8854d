package com.cydenex.ocen.combustibles.domain.budgets;

import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptCalcCostes;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptCalcCostesDat;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 *	<p>Miembros de la clase.</p>
 *	
 *	<p>Métodos públicos:</p>
 *	<ul>
 *		<li><i>void calculateRealCost(List)</i>: lanza el método que rellenará el coste real en la tabla <b>GP_CALC_COSTES_DAT</b>.</li>
 *	</ul>
 *	
 *	<p>Métodos privados:</p>
 *	<ul>
 *		<li><i>void calculateBudgetRealCost(ResultSet, ResultSet, ResultSet, Map, Map)</i>:
 *			lee los resultados de las tres <i>querys</i> que se han ejecutado, y se quedará con aquellos
 *			contratos que el usuario haya seleccionado en el filtrado, para después sumarle el coste de aquellos
 *			albaranes que correspondan con estos contratos y meta los resultados en un MAP.</li>
 *		<li><i>void executeQueries(List, List, Map, Map)</i>: ejecuta las tres <i>querys</i> necesarias para obtener el
 *			coste real de los combustibles para la <i>Gestión Presupuestaria</i>.</li>
 *		<li><i>Map fillCost(ResultSet)</i>: lee los datos del <i>ResultSet</i> que nos pasan como parámetro
 *			(los datos de los costes que están parametrizados, o los que se envían a servicios) y los almacena
 *			en un MAP para un posterior procesado, en el que se rellenarán con los datos que se encuentren en
 *			los albaranes que están dentro de los marcos de entrega seleccionados.</li>
 *		<li><i>List fillContracts(ResultSet)</i>: lee los datos del <i>ResultSet</i> que nos pasa como parámetro
 *			(los datos de los contratos seleccionados en el asistente), y los almacena en un MAP para un posterior
 *			procesado, en el que se comprobará si se encuentran entre los contratos que hay dentro de los albaranes
 *			que están dentro de los marcos de entrega seleccionados. Estos datos de los contratos se colocan en
 *			un MAP para que se sea más fácil buscar si dicho contrato se encuentra o no.</li>
 *		<li><i>void insertBudgetRealCost(Map)</i>: inserta los datos del coste real en la tabla <b>GP_CALC_COSTES_DAT</b>.</li>
 *		<li><i>void insertContractsWithTransitsNotClosed(ResultSet, Map)</i>: acumula en el MAP de costes
 *			el coste real de aquellos albaranes que se hayan finalizado sin coste.</li>
 *		<li><i>void insertContractsWithTransitsClosed(ResultSet, Map)</i>: acumula en el MAP de costes
 *			el coste real de aquellos albaranes que se han cerrado con coste.</li>
 *  <li><i>void insertCostServices(List, List, Calendar, String)</i>: inserta el coste real dentro del coste
 *			correspondiente con la Gestion de los Servicios, en el caso de que en los parametros existan.</li>
 *	</ul>
 * 
 * 	@see		com.cydenex.ocen.combustibles.util.CenCmbDate
 * 	@see		com.cydenex.ocen.combustibles.util.CenCmbShared
 *  @see		java.sql.Connection
 *  @see		java.sql.ResultSet
 * 	
 * 
 */
public class CenCmbGpCalculateRealCost {
  
	//////////////////////////////////////////////////////////////////////////////	
	// Miembros de la clase.
	//////////////////////////////////////////////////////////////////////////////

  /**
   * <p>Tamaño del <i>HashMap</i> utilizado para cargar el coste real que se va a
   * insertar en la tabla <b>GP_CALC_COSTES_DAT</b>.</p>
   */
  private static final int _HASH_MAP_SIZE = 50;

  /**
   * <p>Tamaño del <i>StringBuffer</i> que se utilizará para almacenar la clave del
   * <i>HashMap</i> que se utilizará para cargar el coste real que se va a
   * insertar en la tabla <b>GP_CALC_COSTES_DAT</b>.</p>
   */
  private static final int _STRING_BUFFER_SIZE = 25;


	//////////////////////////////////////////////////////////////////////////////
	// Métodos sombreados de la clase.
	//////////////////////////////////////////////////////////////////////////////
  
	////////////////////////////////////////////////////////////////////////////
  /**
   * <p>Método <i>toString</i> de la clase.</p>
   * 
   * @return String - representación <i>String</i> de la clase.
   */
  @Override
  public String toString() {
    return ObjectAnalyzer.toString(this, false, true);
  }


	//////////////////////////////////////////////////////////////////////////////
	// Constructor de la clase.
	//////////////////////////////////////////////////////////////////////////////

	////////////////////////////////////////////////////////////////////////////
  /**
   * <p>Constructor de la clase, el cual rellenará los miembros de la clase, 
   * para que estos puedan ser usados en el proceso que se ejecutará.</p>
   * 
   * @param fecRatio - fecha del fin de la prerrespuesta.
   * @param conn - conexión a la base de datos.
   * @param userId - identificador del usuario logueado.
   * @param errorBundle - fichero utilizado para la internacionalización de los mensajes.
   * @param language - idioma en el que el usuario está conectado.
   * @param country - país en el que el usuario está conectado.
   * @param hmIdsCalcCompras - MAP con las claves primarias de la tabla <b>GP_CALC_COMPRAS</b>
   *        que han introducido por el usuario en el asistente.
   * @param hmChanges - MAP con los tipos de conversión existentes para los combustibles
   *        con los que el usuario trabaja, y así poder efectuar los convenientes cambios
   *        de cantidad de combustible a la cantidad de este en euros.
   * @param servicesCostType - tipo de coste parametrizado para enviar al <i>Servicio</i> el
   *        coste obtenido por la <i>Gestion Presupuestaria</i>.
   * @param lstStores - listado de almacenes introducidos por el usuario para los que quiere
   *        calcular el coste.
   * @param budgetConfigId - identificador de la configuración presupuestaria con la que se
   *        encuentra trabajando el usuario.
   * @param lCompany - identificador de la compañía que está siendo filtrada.
   */
  public CenCmbGpCalculateRealCost(
      Date fecRatio,
      Connection conn,
      long userId,
      ResourceBundle errorBundle,
      String language,
      String country,
      Map hmIdsCalcCompras,
      Map hmChanges,
      String servicesCostType,
      List lstStores,
      long budgetConfigId,
      long lCompany) {

    // A rellenar todos los miembros de la clase.
    _fecRatio = fecRatio;
    _conn = conn;
    _userId = userId;
    _errorBundle = errorBundle;
    _strLanguage = language;
    _strCountry = country;
    _hmIdsCalcCompras = hmIdsCalcCompras;
    _hmChanges = hmChanges;
    _srtServicesCostType = servicesCostType;
    _lstStores = lstStores;
    _budgetConfigId = budgetConfigId;
    _lIdCompany = lCompany;
  }

  
	//////////////////////////////////////////////////////////////////////////////	
	// Métodos propios de la clase.
	//////////////////////////////////////////////////////////////////////////////

	////////////////////////////////////////////////////////////////////////////
  /**
   * <p>Lanza el método que rellenará el coste real en la tabla <b>GP_CALC_COSTES_DAT</b>.</p>
   * 
   * @param costData - datos del coste.
   * <p>La estructura del <i>List</i> que contiene los datos del coste es la siguiente:</p>
   * <ol>
   *   <li><b>0</b> - lista con el <i>ResultSet</i> de los costes (en su posición 1).</li>
   *   <li><b>1</b> - lista con el <i>ResultSet</i> de los contratos (en su posición 1).</li>
   * </ol>
   * 
   * @throws SQLException
   * @throws BusinessRuleException
   * @throws GcqsQuerySystemException
   */
  public void calculateRealCost(List costData)
    throws SQLException, BusinessRuleException, GcqsQuerySystemException {

    ResultSet rs = null;          // Información devuelta por la Query.
    Map hmCost = null;            // Costes que se van a calcular.
    List lstContractsInfor = null;// Información de los contratos.
    
    _log.trace("INIT CenCmbGpCalculateRealCost.calculateRealCost");
    
    // Relleno los datos que vienen de la Query 1.
    rs = (ResultSet)((List)costData.get(0)).get(1);
    // Cost entries must exist before the queries run, because the later steps only add into
    // entries created here.
    hmCost = fillCost(rs);
    
    // Relleno los datos que vienen de la Query 2.
    rs = (ResultSet)((List)costData.get(1)).get(1);
    // Position 0 is the contract map, 1 the contracts with several delivery frames, and 2 those
    // with one. executeQueries takes them in the order 2, 1, 0.
    lstContractsInfor = fillContracts(rs);

    // Ejecuto las tres Querys que tiene que ejecutar.
    executeQueries((List)lstContractsInfor.get(2), (List)lstContractsInfor.get(1),
        (Map)lstContractsInfor.get(0), hmCost);

    _log.trace("END CenCmbGpCalculateRealCost.calculateRealCost");
  }

  
  
  ///////////////////////////////////////////////////////////////////////////////  
  /**
   * <p>Lee los resultados de las tres <i>querys</i> que se han ejecutado, y se 
   * quedará con aquellos contratos que el usuario haya seleccionado en el 
   * filtrado, para después sumarle el coste de aquellos albaranes que 
   * correspondan con estos contratos y meta los resultados en un MAP.</p>
   * 
   * <p>Las querys nos van a devolver las siguientes informaciones.</p>
   * <ol>
   *   <li><b>rsCostWithoutTransits</b> - nos devolverán los datos de los costes que se han enviado
   *       a servicios (o bien que se han parametrizado), de aquellos contratos que tengan un único
   *       albarán en el que se pueda obtener su coste.</li>
   *   <li><b>rsCostWithTransitsNotClosed</b> - nos devolverán los datos de aquellos albaranes que
   *       tengan más de un contrato con albaranes (marcos de entrega) y que tengan como fecha de
   *       finalización sin coste la fecha de fin de la prerrespuesta que estamos generando.</li>
   *   <li><b>rsCostWithTransitsClosed</b> - nos devolverán los datos de aquellos albaranes que
   *       tengan más de un contrato con albaranes (marcos de entrega) y que estén cerrados con
   *       costes y que se encuentren dentro de las fechas que tiene el ejercicio del presupuesto
   *       (desde el 1 de enero hasta el 31 de diciembre del ejercicio).</li>
   * </ol>
   * 
   * @param rsCostWithoutTransits - estructura que nos devolverá la información del contrato-
   *        almacén y su coste.
   * @param rsCostWithTransitsNotClosed -estructura que nos devolverá la información del contrato-
   *        almacén y su coste para aquellas deliveries que finalicen sin coste.
   * @param rsCostWithTransitsClosed - estructura que nos devolverá la información del contrato-
   *        almacén y su coste para aquellas deliveries que finalicen con coste.
   * @param hmCost - MAP donde vamos a meter el coste que vamos a calcular.
   * @param hmContractsData - MAP donde se encuentran los datos del contrato que introdujo
   *        el usuario independientemente de las fecha de apertura o cierre de las deliveries.
   * <p>La estructura de los valores del MAP es la siguiente:</p>
   * <ol>
   *   <li><b>0</b> - NUM_MARCOS_ENTREGA: número de marcos de entrega del contrato.</li>
   *   <li><b>1</b> - COD_TIPO_COMBUSTIBLE: código del tipo del combustible que tiene el contrato.</li>
   *   <li><b>2</b> - ID_SUBTIPO: código del subtipo del combustible que tiene el contrato.</li>
   *   <li><b>3</b> - ID_COMBUSTIBLE: código del combustible del contrato.</li>
   *   <li><b>4</b> - ID_CFG_UNID_PRESUP: código del presupuesto configurado para este contrato.</li>
   * </ol>
   * <p>En la siguiente estructura, la clave va a ser "N_CONTRATOS_COMB" + "ID_ALMACEN".</p>
   * @throws SQLException
   * @throws BusinessRuleException
   * @throws GcqsQuerySystemException
   */
  private void calculateBudgetRealCost(
      ResultSet rsCostWithoutTransits,
      ResultSet rsCostWithTransitsNotClosed,
      ResultSet rsCostWithTransitsClosed,
      Map hmCost,
      Map hmContractsData)
      throws SQLException, BusinessRuleException, GcqsQuerySystemException {

    StringBuffer strKey = null;   // Identificador de búsqueda del contrato.
    StringBuffer strKey2 = null;  // Identificador de búsqueda.
    String strConceptType = null; // Tipo del concepto.
    List lstContractData = null;  // Datos del contrato.
    List lstQuantitys = null;     // Cantidades a actualizar.
    String strConceptId = null;   // Identificador del concepto.
    Calendar calDate = null;      // Datos del calendario.
    double dAmount = 0.0;         // Cantidad a guardar.
    double dAccumulatedAmount = 0.0;  // Cantidad acumulada.

    // Escribo el principio del método.
    _log.trace("INIT CenCmbGpCalculateRealCost.calculateBudgetRealCost");

    // Obtengo una instancia del calendario del sistema.
    calDate = Calendar.getInstance();

    // Leo los datos que han salido como resultado de la query 1.
    while (rsCostWithoutTransits.next()) {

      // Compruebo si los datos obtenidos los tengo que usar para rellenar el coste real.
      strKey = new StringBuffer(_STRING_BUFFER_SIZE);
      // The key is the contract number followed by COD_ALMACEN with no separator, the same form
      // fillContracts builds from ID_ALMACEN.
      strKey.append(rsCostWithoutTransits.getString("N_CONTRATOS_COMB"));
      strKey.append(rsCostWithoutTransits.getString("COD_ALMACEN"));

      // Guardo el código del concepto.
      strConceptType = rsCostWithoutTransits.getString("COD_TIPO_CONCEPTO");

      // When the configured services cost type is the grouped one, every row is keyed by the
      // associated cost constant instead of its own NOM_CONCEPTO. All service and free concepts
      // then fold into a single entry.
      if (CenCmbShared.getGlobalCteString(_conn, "CMB_GP_tipo_servicios_agrupado", _errorBundle).equals(_srtServicesCostType)) {
        // Se obtiene el coste de los combustibles tipo servicios agrupado.
        strConceptId = CenCmbShared.getGlobalCteString(_conn, "CMB_GP_ASSOCIATED_COST", _errorBundle);
        
      } else {
        // Se obtiene el coste del concepto.
        strConceptId = rsCostWithoutTransits.getString("NOM_CONCEPTO");
      }


      // Guardo los datos del campo con el coste.
      calDate.setTime(rsCostWithoutTransits.getDate("FECHA"));
      // IMPORTE is added as it is. getDouble returns 0.0 for SQL NULL, so such a row adds nothing.
      dAmount = rsCostWithoutTransits.getDouble("IMPORTE");

      // Compruebo si para este contrato ya tengo la información.
      if (hmContractsData.containsKey(strKey.toString())) {

        // Obtengo los datos del contrato y construyo la clave del coste.
        lstContractData = (List)hmContractsData.get(strKey.toString());
        strKey2 = new StringBuffer(_STRING_BUFFER_SIZE);
        // Positions 1 to 4 of the contract row are fuel type, subtype, fuel and budget unit
        // configuration. Position 0 holds the delivery frame count and is left out, so this prefix
        // matches the one fillCost builds from ID_TIPO, ID_SUBTIPO, ID_COMBUSTIBLE and
        // ID_CFG_UNID_PRESUP.
        strKey2.append(lstContractData.get(1));
        strKey2.append(lstContractData.get(2));
        strKey2.append(lstContractData.get(3));
        strKey2.append(lstContractData.get(4));
        strKey2.append("-");

        // Compruebo si tengo que buscar sólo para un tipo de concepto o no.
        if (CenCmbShared.getGlobalCteString(_conn, "CMB_su_concept_service", _errorBundle).equals(strConceptType) ||
            CenCmbShared.getGlobalCteString(_conn, "CMB_su_concept_free", _errorBundle).equals(strConceptType)) {
          strKey2.append(strConceptId);
        } else {
          // Concepts other than service or free are added to the wildcard entry ending in "-%".
          // Service and free concepts go to the entry named by the concept id, and that entry
          // exists only if fillCost loaded a row with that ID_ELEM_COSTE.
          strKey2.append("%");
        }


        // Si encuentro los datos los relleno.
        if (hmCost.containsKey(strKey2.toString())) {
          
          // Obtengo el valor actual de coste para ese mes.
          lstQuantitys = (List)hmCost.get(strKey2.toString());
          // Calendar.MONTH is zero based, so it indexes the twelve monthly Doubles directly: a row
          // dated in March adds to position 2. Positions 12 and 13 hold strings and are never
          // reached this way.
          dAccumulatedAmount = ((Double)lstQuantitys.get(calDate.get(Calendar.MONTH))).doubleValue();

          // Acumulo la cantidad.
          lstQuantitys.set(calDate.get(Calendar.MONTH), new Double(dAmount + dAccumulatedAmount));

          // Reinserto los nuevos valores en el MAP.
          hmCost.put(strKey2.toString(), lstQuantitys);
        }
      }
    }

    // Inserto los resultados obtenidos en la query 2.
    insertContractsWithTransitsNotClosed(rsCostWithTransitsNotClosed, hmCost);

    // Inserto los resultados obtenidos en la query 3.
    insertContractsWithTransitsClosed(rsCostWithTransitsClosed, hmCost);

    // Inserto los costes que he obtenido en la tabla.
    insertBudgetRealCost(hmCost);

    // Escribo el fin del método.
    _log.trace("END CenCmbGpCalculateRealCost.calculateBudgetRealCost");

  }


  
  ///////////////////////////////////////////////////////////////////////////////
  /**
   * <p>Inserta los datos del coste real en la tabla <b>GP_CALC_COSTES_DAT</b>.</p>
   * @param hmCostsData - MAP con el coste real obtenido para el combustible (suma
   *        de los costes de aquellas entregas que se han finalizado con coste).
   * <p>La estructura del MAP es la siguiente (hemos usado números, porque los valores
   *    pueden cambiar en la consulta SQL):</p>
   * <ol>
   *   <li><b>[0]</b> - doble valor con el coste para el mes 1.</li>
   *   <li><b>[1]</b> - doble valor con el coste para el mes 2.</li>
   *   <li><b>[2]</b> - ...</li>
   *   <li><b>[11]</b> - ...</li>
   *   <li><b>[12]</b> - ID_TIPO_ELEM_COSTE.</li>
   *   <li><b>[13]</b> - ID_ELEM_COSTE.</li>
   * </ol>
   * <p>En la siguiente estructura, la clave va a ser el "ID_TIPO" + "ID_SUBTIPO" +
   *    "ID_COMBUSTIBLE" + "ID_CFG_UNID_PRESUP" + "-" + "ID_ELEM_COSTE".</p>
   * <p>Si se ha insertado en el MAP un combustible cuyo coste ha sido enviado a servicios 
   *    el campo  "ID_ELEM_COSTE" contendrá un @.</p>
   * @throws SQLException
   * @throws BusinessRuleException
   * @throws GcqsQuerySystemException
   */
  private void insertBudgetRealCost(Map hmCostsData)
      throws SQLException, BusinessRuleException, GcqsQuerySystemException {

    String strKey2 = null;          // Identificador del coste.
    List lstCostData = null;        // Contiene los elementos del coste.
    Calendar calDate = null;        // Manejador de las fechas del sistema.
    double dAmount = 0.0;           // Cantidad que se debe guardar.
    Iterator iter = null;           // Iterador con todos los valores obtenidos.
    CencmbPptCalcCostes objCalcCostes = null;     // Objeto con el que voy a insertar los datos.
    CencmbPptCalcCostesDat objCalcCostesDat = null;
    StringTokenizer stTokens = null;          // Tokens del identificador.
    String strKey = null;                     // Identificador del coste.
    CenCmbGpCurrencyConversion currencyConvers = null; // Contiene las divisas de conversión.
    String strPurchaseType = null;            // Tipo de la compra.
    List lstRealPurchases = null;             // Contiene las compras.
    String strCostElem = null;                // Elemento de coste.


    // Escribo el comienzo del método.
    _log.trace("INIT CenCmbGpCalculateRealCost.insertBudgetRealCost");

    // Obtengo el objeto con el calendario.
    calDate = Calendar.getInstance();
    // This is the base date for the monthly rows written below and in insertCostServices.
    calDate.setTime(_fecRatio);
    int iDayOfMonth = calDate.get(Calendar.DAY_OF_MONTH);
    
    // Instancio el objeto con el que se van a obtener los cambios de divisa.
    currencyConvers = CenCmbGpCurrencyConversion.getInstance(_conn, _hmChanges, _errorBundle, _strLanguage, _strCountry, _fecRatio);
    
    // Obtengo el tipo de la compra.
    strPurchaseType = CenCmbShared.getGlobalCteString(_conn, "CMB_GP_tipo_compra_necesaria", _errorBundle);

    // HashMap order is unspecified, so the order in which rows are inserted can vary between runs.
    iter = hmCostsData.keySet().iterator();
    while (iter.hasNext()) {

      strKey = (String)iter.next();
      lstCostData = (List)hmCostsData.get(strKey);

      // Instancio el objeto con el que voy a rellenar los datos.
      objCalcCostes = new CencmbPptCalcCostes();
      objCalcCostes.newId(_conn);

      // Obtengo el identificador de la compra.
      stTokens = new StringTokenizer(strKey, "-");
      // The first token is the type, subtype, fuel and unit prefix, which is also the key of
      // _hmIdsCalcCompras. The second token is the cost element.
      strKey2 = stTokens.nextToken();
      if (_hmIdsCalcCompras.containsKey(strKey2)) {
        lstRealPurchases = (List)_hmIdsCalcCompras.get(strKey2);
        // Position 12 of the purchases row is its GP_CALC_COMPRAS id. Positions 0 to 11 hold the
        // monthly purchase amounts that insertCostServices subtracts from.
        objCalcCostes.setIdCalcCompras((Long)lstRealPurchases.get(12));
      }

      // Obtengo el elemento de coste.
      strCostElem = stTokens.nextToken();
      // Only wildcard entries are written. Entries for a specific cost element, including the "@"
      // services entry, produce no rows of their own here.
      if ("%".equals(strCostElem)) {

        // Position 12 is the element type that fillCost read as a string. It must parse as a long
        // or Long.parseLong throws NumberFormatException.
        objCalcCostes.setIdTipoElemCoste(Long.parseLong((String)lstCostData.get(12)));
        objCalcCostes.setIdElemCoste((String)lstCostData.get(13));
        objCalcCostes.setNUsuario(_userId);
        objCalcCostes.setOptimistLock(1L);
        // Inserto el objeto del coste.
        objCalcCostes.insert(_conn);

        // Ahora inserto uno a uno los costes mensuales del coste.
        for (int i = 0; i < 12; i++) {

          // Instancio el objeto con el que voy a rellenar los datos de los valores mensuales del coste.
          objCalcCostesDat = new CencmbPptCalcCostesDat();
          objCalcCostesDat.newId(_conn);

          // The parent row was inserted above, so its id exists to link each monthly row.
          objCalcCostesDat.setIdCalcCostes(objCalcCostes.getIdCalcCostes());
          // Only the month changes, so every monthly row keeps the year of _fecRatio and its day,
          // limited to the length of the month. With _fecRatio on the 15th, the rows are dated the
          // 15th of January through December.
          calDate.set(Calendar.DAY_OF_MONTH, 1);
          calDate.set(Calendar.MONTH, i);
          calDate.set(Calendar.DAY_OF_MONTH, Math.min(iDayOfMonth, calDate.getActualMaximum(Calendar.DAY_OF_MONTH)));
          objCalcCostesDat.setFecha(new Date(calDate.getTime().getTime()));
          
          // Guardo el coste.
          dAmount = ((Double)lstCostData.get(i)).doubleValue();
          objCalcCostesDat.setEuro(dAmount);

          // Realizo la conversión a dólares.
          objCalcCostesDat.setDolar(currencyConvers.getDolarValue(dAmount, i));

          objCalcCostesDat.setTipoCompra(strPurchaseType);
          objCalcCostesDat.setNUsuario(_userId);
          objCalcCostesDat.setOptimistLock(1L);
          // Inserto el objeto con los costes mensuales.
          objCalcCostesDat.insert(_conn);

        }

        // Rellenar los costes del servicio, para el caso de que los combustibles tengan coste.
        if (hmCostsData.containsKey(strKey2 + "-@")) {
          // The services row is written only when fillCost also loaded an entry with the same
          // prefix and element "@". It then stores purchases minus this fuel cost, month by month.
          insertCostServices(lstCostData, lstRealPurchases, calDate, strPurchaseType);
        }
      }
    }

    // Escribo el fin del método.
    _log.trace("END CenCmbGpCalculateRealCost.insertBudgetRealCost");

  }


  
  ///////////////////////////////////////////////////////////////////////////////
  /**
   * <p>Inserta el coste real dentro del coste correspondiente con la Gestion de
   * los Servicios, en el caso de que en los parametros existan.</p>
   * 
   * @param lstFuelsCost - lista con el resultado del coste calculado para el
   *            combustible.
   * @param lstPurchases - listado con los valores de las compras.
   * @param calDate - calendario del sistema.
   * @param strPurchaseType - tipo de la compra.
   * @throws SQLException
   * @throws BusinessRuleException
   * @throws GcqsQuerySystemException
   */
  private void insertCostServices(
      List lstFuelsCost,
      List lstPurchases,
      Calendar calDate,
      String strPurchaseType)
      throws SQLException, BusinessRuleException, GcqsQuerySystemException {

    CencmbPptCalcCostes objCalcCostes = null;      // Objeto con el que voy a insertar los datos.
    CencmbPptCalcCostesDat objCalcCostesDat = null;
    double dAmount = 0.0;                           // Cantidad que se debe guardar.
    int iDayOfMonth = calDate.get(Calendar.DAY_OF_MONTH);


    // Escribo el comienzo del método.
    _log.trace("INIT CenCmbGpCalculateRealCost.insertCostServices");

    // Instancio el objeto que me rellena los campos principales del coste.
    objCalcCostes = new CencmbPptCalcCostes();
    objCalcCostes.newId(_conn);

    // Guardo todos los datos normales del combustible.
    objCalcCostes.setIdTipoElemCoste(Long.valueOf(CenCmbShared.getGlobalCteString(_conn, "CMB_GP_tipo_elemento_servicios", _errorBundle)));
    objCalcCostes.setIdElemCoste(CenCmbShared.getGlobalCteString(_conn, "CMB_GP_ASSOCIATED_COST", _errorBundle));
    // Position 12 of the purchases row is the GP_CALC_COMPRAS id that links the services cost.
    objCalcCostes.setIdCalcCompras((Long)lstPurchases.get(12));
    objCalcCostes.setNUsuario(_userId);
    objCalcCostes.setOptimistLock(1L);
    objCalcCostes.insert(_conn);

    // Me voy rellenando los distintos costes mensuales.
    for (int i = 0; i < 12; i++) {

      // Instancio el objeto con el que voy a rellenar los datos de los valores mensuales del coste.
      objCalcCostesDat = new CencmbPptCalcCostesDat();
      objCalcCostesDat.newId(_conn);

      objCalcCostesDat.setIdCalcCostes(objCalcCostes.getIdCalcCostes());
      // calDate arrives from insertBudgetRealCost carrying the day and year of _fecRatio, and only
      // its month is changed here, the day limited to the length of the month.
      calDate.set(Calendar.DAY_OF_MONTH, 1);
      calDate.set(Calendar.MONTH, i);
      calDate.set(Calendar.DAY_OF_MONTH, Math.min(iDayOfMonth, calDate.getActualMaximum(Calendar.DAY_OF_MONTH)));
      objCalcCostesDat.setFecha(new Date(calDate.getTime().getTime()));
      
      // Realizo la resta de las compras y el coste del combustible.      
      dAmount = ((Double)lstPurchases.get(i)).doubleValue() - ((Double)lstFuelsCost.get(i)).doubleValue();

      // Guardo el coste.      
      objCalcCostesDat.setEuro(dAmount);

      // Este coste no se convierte a dólares.
      objCalcCostesDat.setDolar(0.0);

      objCalcCostesDat.setTipoCompra(strPurchaseType);
      objCalcCostesDat.setNUsuario(_userId);
      objCalcCostesDat.setOptimistLock(1L);
      // Inserto el objeto con los costes mensuales.
      objCalcCostesDat.insert(_conn);

    }

    // Escribo el fin del método.
    _log.trace("END CenCmbGpCalculateRealCost.insertCostServices");
  }


  
  ///////////////////////////////////////////////////////////////////////////////
  /**
   * <p>Ejecuta las tres <i>querys</i> necesarias para obtener el coste real de
   * los combustibles para la <i>Gestión Presupuestaria</i>.</p>
   * 
   * <p>Las querys nos van a devolver las siguientes informaciones</p>
   * <ol>
   *   <li><b>rsCostWithoutTransits</b> - nos devolveran los datos de los costes que se han enviado
   *       a servicios (o bien que se han parametrizado), de aquellos contratos que tengan un único
   *       albarán en el que se pueda obtener su coste.</li>
   *   <li><b>rsCostWithTransitsNotClosed</b> - nos devolveran los datos de aquellos albaranes que
   *       tengan más de un contrato con albaranes (marcos de entrega) y que tengan como fecha de
   *       finalización sin coste la fecha de fin de la prerrespuesta que estamos generando.</li>
   *   <li><b>rsCostWithTransitsClosed</b> - nos devolveran los datos de aquellos albaranes que
   *       tengan más de un contrato con albaranes (marcos de entrega) y que estén cerrados con
   *       costes y que se encuentren dentro de las fechas que tiene el ejercicio del presupuesto
   *       (desde el 1 de enero hasta el 31 de diciembre del ejercicio).</li>
   * </ol>
   * 
   * @param lstContracts - listado con los contratos que tienen un único marco de entrega.
   * @param lstContractsWithTransit - listado con todos aquellos contratos que tienen más de un
   *          marco de entrega (pueden ser cerrados con coste o finalizados sin él).
   * @param hmContractsData - MAP con los datos de los contratos, identificados por el contrato
   *          y el almacén del mismo. Este va a contener todos los contratos con albaranes o sin ellos.
   * @param hmCost - MAP con todos los costes de todos los combustibles que van a acarrear coste.
   *          Está identificado por ID_TIPO + ID_SUBTIPO + ID_COMBUSTIBLE + ID_CFG_UNID_PRESUP +
   *          "-" + ID_ELEM_COSTE.
   * @throws GcqsQuerySystemException
   * @throws SQLException
   * @throws BusinessRuleException
   */
  private void executeQueries(
      List lstContracts,
      List lstContractsWithTransit,
      Map hmContractsData,
      Map hmCost)
      throws GcqsQuerySystemException, SQLException, BusinessRuleException {

    List vResult = null;                        // Contiene todos los resultados.
    GcqsQuerySystem querySystem = null;         // Query que se va a ejecutar.
    String strMethodName = "";                  // Nombre del método con la Query.
    List vArguments = new Vector();             // Todos los argumentos con el que se ejecuta la Query.
    List vArgQuery1 = new Vector();             // Parámetros para obtener los costes a servicios.
    List vArgQuery2 = new Vector();             // Parámetros para obtener los costes con entregas finalizadas sin coste.
    List vArgQuery3 = new Vector();             // Parámetros para obtener los costes con entregas cerradas con coste.
    Calendar calDate = null;                    // Calendario del sistema.

    
    // Escribo el comienzo del método.
    try {
      _log.trace("INIT CenCmbGpCalculateRealCost.executeQueries");

      // Nombre de la Query.
      strMethodName = "CENCMB_MET_GP_CALC_INC_COST_2";

      // Obtengo una instancia del calendario del sistema.
      calDate = Calendar.getInstance();
      calDate.setTime(_fecRatio);
      // Only the month is reset, so the start date for queries 2 and 3 keeps the day and year of
      // _fecRatio. A ratio date of 20 May gives 20 January of the same year.
      calDate.set(Calendar.MONTH, 0);

      // Método para obtener el coste.
      vArgQuery1.add(CenCmbShared.getGlobalCteString(_conn, "CMB_fuel_contracts_type_invoicing_fa", _errorBundle));
      // The order of the values in each argument list must match the parameters of the named
      // query. Contract and store lists are passed as String arrays. The contract lists are never
      // empty because fillContracts adds "-1" to an empty one.
      vArgQuery1.add((String[])lstContracts.toArray(new String[lstContracts.size()]));
      vArgQuery1.add(CenCmbShared.getGlobalCteString(_conn, "CMB_fuel_contracts_type_invoicing_cp", _errorBundle));
      vArgQuery1.add(CenCmbShared.getGlobalCteString(_conn, "CMB_state_prebill_contabilizated", _errorBundle));
      // Query 1 receives only the end date, _fecRatio, formatted by CenCmbDate.
      vArgQuery1.add(CenCmbDate.getDateString(_fecRatio));
      vArgQuery1.add((String[])_lstStores.toArray(new String[_lstStores.size()]));

      // Entregas finalizadas sin coste.
      vArgQuery2.add(String.valueOf(_budgetConfigId));
      vArgQuery2.add(CenCmbShared.getGlobalCteString(_conn, "CMB_park_st_element_type_bdi", _errorBundle));
      vArgQuery2.add(Long.toString(_lIdCompany));
      vArgQuery2.add(CenCmbShared.getGlobalCteString(_conn, "CMB_ratio_value_transit_deliveries_by_total", _errorBundle));
      // The same multi-frame contracts go to both transit queries, which differ only in the query
      // they feed.
      vArgQuery2.add((String[])lstContractsWithTransit.toArray(new String[lstContractsWithTransit.size()]));
      vArgQuery2.add(CenCmbDate.getDateString(new java.sql.Date(calDate.getTime().getTime())));
      // _fecRatio closes the date range that opens with the January date built above.
      vArgQuery2.add(CenCmbDate.getDateString(_fecRatio));

      // Entregas cerradas con coste.
      vArgQuery3.add(String.valueOf(_budgetConfigId));
      vArgQuery3.add(CenCmbShared.getGlobalCteString(_conn, "CMB_park_st_element_type_bdi", _errorBundle));
      vArgQuery3.add(Long.toString(_lIdCompany));
      vArgQuery3.add(CenCmbShared.getGlobalCteString(_conn, "CMB_ratio_value_transit_deliveries_by_total", _errorBundle));
      vArgQuery3.add((String[])lstContractsWithTransit.toArray(new String[lstContractsWithTransit.size()]));
      vArgQuery3.add(CenCmbDate.getDateString(new java.sql.Date(calDate.getTime().getTime())));
      vArgQuery3.add(CenCmbDate.getDateString(_fecRatio));
      
      // Establezco todos los parámetros.
      vArguments.add(vArgQuery1);     // Método para obtener el coste.
      vArguments.add(vArgQuery2);   // Entregas finalizadas sin coste.
      vArguments.add(vArgQuery3);   // Entregas cerradas con coste.

      // Ejecuto la query y obtengo los resultados.
      querySystem = new GcqsQuerySystem(strMethodName, (Vector)vArguments, 0L, null, 0L, _strLanguage, _strCountry);
      querySystem.setConnection(_conn);
      querySystem.execute();
      vResult = querySystem.getResults();
      List lstAux = (List)vResult.get(0);
      List lstAux2 = (List)vResult.get(1);
      List lstAux3 = (List)vResult.get(2);

      // The ResultSets are read here, before the finally block closes the statements that own
      // them. Under JDBC, closing a statement also closes its ResultSet, so they cannot be read
      // after closeStatements.
      calculateBudgetRealCost((ResultSet)lstAux.get(1),
          (ResultSet)lstAux2.get(1), (ResultSet)lstAux3.get(1), hmCost, hmContractsData);

    } catch (GcqsQuerySystemException e) {
      _log.error(e.getMessage());
      throw e;
    } catch (SQLException e) {
      _log.error(e.getMessage());
      throw e;
    } finally {
      try {
        if (querySystem != null) {
          querySystem.closeStatements();
          querySystem = null;
        }
      } catch (SQLException e) {
        _log.error(e.getMessage());
        // An exception thrown here replaces any exception already leaving the try block.
        throw e;
      }
    }

    // Escribo el fin del método.
    _log.trace("END CenCmbGpCalculateRealCost.executeQueries");
  }


  ///////////////////////////////////////////////////////////////////////////////
  /**
   * <p>Lee los datos del <i>ResultSet</i> que nos pasan como parámetro (los datos
   * de los costes que están parametrizados), y los almacena en un MAP para un 
   * posterior procesado, en el que se rellenarán con los datos que se encuentren
   * en los albaranes que están dentro de los marcos de entrega seleccionados.</p>
   * 
   * @param rs - <i>ResultSet</i> que contiene los datos obtenidos de la consulta
   *        SQL.
   * <ol>
   *   <li><b>0</b> - ID_TIPO.</li>
   *   <li><b>1</b> - ID_SUBTIPO.</li>
   *   <li><b>2</b> - ID_COMBUSTIBLE.</li>
   *   <li><b>3</b> - ID_CFG_UNID_PRESUP.</li>
   *   <li><b>4</b> - ID_TIPO_ELEM_COSTE.</li>
   *   <li><b>5</b> - ID_ELEM_COSTE.</li>
   * </ol>
   * @return MAP con los datos de los costes obtenidos por la consulta SQL 1.
   * <p>La estructura del MAP es la siguiente (hemos usado números, porque los valores
   *    pueden cambiar en la consulta SQL):</p>
   * <ol>
   *   <li><b>[0]</b> - doble valor con el coste para el mes 1.</li>
   *   <li><b>[1]</b> - doble valor con el coste para el mes 2.</li>
   *   <li><b>[2]</b> - ...</li>
   *   <li><b>[11]</b> - ...</li>
   *   <li><b>[12]</b> - ID_TIPO_ELEM_COSTE.</li>
   *   <li><b>[13]</b> - ID_ELEM_COSTE.</li>
   * </ol>
   * <p>En la siguiente estructura, la clave va a ser el "ID_TIPO" + "ID_SUBTIPO" +
   *    "ID_COMBUSTIBLE" + "ID_CFG_UNID_PRESUP" + "-" + "ID_ELEM_COSTE".</p>
   * <p>Si se ha insertado en el MAP un combustible cuyo coste ha sido enviado a servicios 
   *    el campo  "ID_ELEM_COSTE" contendrá un @.</p>
   * @throws SQLException
   * @throws BusinessRuleException
   */
  private Map fillCost(ResultSet rs) throws SQLException, BusinessRuleException {

    Map hmResult = null;            // MAP que se va a devolver.
    StringBuffer strKey = null;     // Clave del registro.
    String strData = null;          // String auxiliar.


    // Escribo el comienzo del método.
    _log.trace("INIT CenCmbGpCalculateRealCost.fillCost");
    
    // Inicializo el Map con los Costes.
    hmResult = new HashMap(_HASH_MAP_SIZE);

    // Leo los datos uno a uno y los voy introduciendo en el MAP correspondiente.
    while (rs.next()) {

      // Leo los datos uno a uno.
      strKey = new StringBuffer(_STRING_BUFFER_SIZE);
      // A null subtype or fuel is skipped so this key lines up with the keys built from the
      // contract rows and the transit rows. A mismatch means their costs never reach this entry.
      strKey.append(rs.getString("ID_TIPO"));

      // Datos auxiliares y que pueden ser nulos.
      strData = rs.getString("ID_SUBTIPO");
      if (strData != null) {
        strKey.append(strData);
      }
      
      strData = rs.getString("ID_COMBUSTIBLE");
      if (strData != null) {
        strKey.append(strData);
      }
      
      strKey.append(rs.getString("ID_CFG_UNID_PRESUP"));
      strKey.append("-");
      // Per the method's documentation, an ID_ELEM_COSTE of "@" marks the services entry, which
      // insertBudgetRealCost looks up with the "-@" suffix.
      strKey.append(rs.getString("ID_ELEM_COSTE"));

      // Si el MAP no contiene el combustible que estamos leyendo lo insertamos.
      if (!hmResult.containsKey(strKey.toString())) {
        // The list holds twelve zeroed monthly amounts at positions 0 to 11, then
        // ID_TIPO_ELEM_COSTE and ID_ELEM_COSTE at 12 and 13, fourteen entries in all.
        List lstValues = new Vector(13);
        for (int i = 0; i < 12; i++) {
          lstValues.add(new Double(0.0));
        }

        // Introduzco en el MAP el tipo del elemento de coste y el elemento de coste.
        lstValues.add(rs.getString("ID_TIPO_ELEM_COSTE"));
        lstValues.add(rs.getString("ID_ELEM_COSTE"));

        hmResult.put(strKey.toString(), lstValues);
      }
    }

    // Escribo el fin del método.
    _log.trace("END CenCmbGpCalculateRealCost.fillCost");
    
    // Devuelvo el objeto que he rellenado.
    return hmResult;
  }

  
  
  ///////////////////////////////////////////////////////////////////////////////          
  /**
   * <p>Lee los datos del <i>ResultSet</i> que nos pasa como parámetro (los datos
   * de los contratos seleccionados en el asistente), y los almacena en un MAP para
   * un posterior procesado, en el que se comprobará si se encuentran entre los
   * contratos que hay dentro de los albaranes que están dentro de los marcos de
   * entrega seleccionados. Estos datos de los contratos se colocan en un MAP para
   * que se sea más fácil buscar si dicho contrato se encuentra o no.</p>
   * 
   * @param rs - <i>ResultSet</i> que contiene los datos obtenidos de la consulta SQL.
   * <p>La estructura que nos devolverá la información del contrato-almacén.</p>
   * <ol>
   *   <li>N_CONTRATOS_COMB - número del contrato.</li>
   *   <li>ID_ALMACEN - identificador del almacén del contrato.</li>
   *   <li>NUM_MARCOS_ENTREGA - número de marcos de entrega de ese contrato.</li>
   *   <li>COD_TIPO_COMBUSTIBLE - código del tipo del combustible que tiene el contrato.</li>
   *   <li>ID_SUBTIPO - código del subtipo del combustible que tiene el contrato.</li>
   *   <li>ID_COMBUSTIBLE - código del combustible del contrato.</li>
   *   <li>ID_CFG_UNID_PRESUP - código del presupuesto configurado para este contrato.</li>
   * </ol>
   * <p>En la siguiente estructura, la clave va a ser "N_CONTRATOS_COMB" + "ID_ALMACEN".</p>
   * @return List con, en la posición 0, el MAP con los datos de los contratos indexados
   *            por su número y su almacén; en la posición 1, los números de los contratos
   *            que tienen más de un marco de entrega; en la posición 2, los números de los
   *            contratos con un único marco de entrega; y en la posición 3, todos los
   *            números de contratos.
   * @throws SQLException
   * @throws BusinessRuleException
   */                                            
  private List fillContracts(ResultSet rs) throws SQLException, BusinessRuleException {

    Map hmResult = null;                  // MAP con todos los datos.
    StringBuffer strKey = null;           // StringBuffer auxiliar.
    int iNumDeliveryFrame = -1;           // Número de marcos de entrega.
    List lstContractsTrans = null;        // Contiene los contratos con varios marcos de entrega.
    List lstContractsNoTrans = null;      // Contiene los contratos con un único marco de entrega.
    List lstAllContracts = null;          // Contiene los contratos.
    List lstResult = null;                // Argumentos a devolver.
    String strData = null;                // String auxiliar.


    // Escribo el comienzo del método.
    _log.trace("INIT CenCmbGpCalculateRealCost.fillContracts");

    // Crea la estructura con la información de los contratos.
    hmResult = new HashMap(_HASH_MAP_SIZE);
    lstContractsTrans = new Vector();
    lstContractsNoTrans = new Vector();
    lstAllContracts = new Vector();
    while (rs.next()) {

      // Leo los datos uno a uno para insertarlos en el MAP.
      strKey = new StringBuffer(_STRING_BUFFER_SIZE);
      strKey.append(rs.getString("N_CONTRATOS_COMB"));
      strKey.append(rs.getString("ID_ALMACEN"));

      // Si el MAP ya contiene el contrato no lo añado, sino si que lo añado.
      if (!hmResult.containsKey(strKey.toString())) {

        List lstRowValues = new Vector();

        lstAllContracts.add(rs.getString("N_CONTRATOS_COMB"));

        // Separo los contratos con marco de entregas del resto.
        iNumDeliveryFrame = rs.getInt("NUM_MARCOS_ENTREGA");
        // Contracts with one frame feed query 1, and those with more feed queries 2 and 3. A count
        // of 0 or below puts the contract in neither list, though it stays in the map and in the
        // full list. getInt returns 0 for SQL NULL.
        if (iNumDeliveryFrame > 1) {
          lstContractsTrans.add(rs.getString("N_CONTRATOS_COMB"));
        } else if (iNumDeliveryFrame == 1) {
          lstContractsNoTrans.add(rs.getString("N_CONTRATOS_COMB"));
        }

        // Position 0 keeps the frame count as a string. calculateBudgetRealCost starts reading the
        // row at position 1.
        lstRowValues.add(rs.getString("NUM_MARCOS_ENTREGA"));
        lstRowValues.add(rs.getString("COD_TIPO_COMBUSTIBLE"));

        // Los campos pueden ser nulos, por lo que su valor no se puede asignar directamente.
        strData = rs.getString("ID_SUBTIPO");
        if (strData != null) {
          lstRowValues.add(strData);
        } else {
          // An empty string is stored instead of null because StringBuffer.append would write
          // "null" into the cost key. With "" the key matches fillCost, which skips a null subtype
          // or fuel. For example, type "G" with no subtype, no fuel and unit "7" gives "G7" in
          // both places.
          lstRowValues.add("");
        }

        strData = rs.getString("ID_COMBUSTIBLE");
        if (strData != null) {
          lstRowValues.add(strData);
        } else {
          lstRowValues.add("");
        }
        lstRowValues.add(rs.getString("ID_CFG_UNID_PRESUP"));
        
        hmResult.put(strKey.toString(), lstRowValues);
      }
    }

    // Compruebo si se han rellenado las listas con ningún argumento.
    if (lstContractsTrans.size() == 0) {
      // The "-1" entry keeps each array passed to the queries non-empty.
      lstContractsTrans.add("-1");
    }
    if (lstContractsNoTrans.size() == 0) {
      lstContractsNoTrans.add("-1");
    }
    if (lstAllContracts.size() == 0) {
      lstAllContracts.add("-1");
    }

    // Me preparo los datos para devolver.
    lstResult = new Vector(4);
    lstResult.add(hmResult);
    lstResult.add(lstContractsTrans);
    lstResult.add(lstContractsNoTrans);
    lstResult.add(lstAllContracts);

    // Escribo el final del método.
    _log.trace("END CenCmbGpCalculateRealCost.fillContracts");
    
    // Devolver todos los datos que contiene.
    return lstResult;
  }


  
  ///////////////////////////////////////////////////////////////////////////////
  /**
   * <p>Acumula en el MAP de costes el coste real de aquellos albaranes que se
   * hayan finalizado sin coste.</p>
   * 
   * @param rsCostWithTransitsNotClosed - estructura con los costes de aquellos
   *        albaranes que se han finalizado sin coste.
   * <p>La estructura que nos devolverá la información del coste para aquellos
   *    albaranes que finalicen sin coste.</p>
   * <ol>
   *   <li><b>FEC_RATIO</b> - fecha del ratio de las finalizaciones sin costes.</li>
   *   <li><b>COSTE_COMBUS_CENTRAL</b> - valor del coste que está obtenido en ese albarán.</li>
   * </ol>
   * <p>En la siguiente estructura, la clave va a ser el "COD_TIPO_COMBUSTIBLE" + 
   *    "ID_SUBTIPO" + "ID_COMBUSTIBLE" + "ID_CFG_UNID_PRESUP" + "-" + "%".</p>
   * @param hmCost - lista con los costes obtenidos para cada combustible.
   * <p>La estructura del MAP es la siguiente (hemos usado números porque los valores
   *    pueden cambiar en la consulta SQL):</p>
   * <ol>
   *   <li><b>0</b> - doble valor con el coste para el mes 1.</li>
   *   <li><b>1</b> - doble valor con el coste para el mes 2.</li>
   *   <li><b>2</b> - ...</li>
   *   <li><b>11</b> - ...</li>
   * </ol>
   * <p>En la siguiente estructura, la clave va a ser el "ID_TIPO" + "ID_SUBTIPO" +
   *    "ID_COMBUSTIBLE" + "ID_CFG_UNID_PRESUP" + "-" + "ID_ELEM_COSTE".</p>
   * @throws SQLException
   * @throws BusinessRuleException
   */
  private void insertContractsWithTransitsNotClosed(ResultSet rsCostWithTransitsNotClosed, Map hmCost)
      throws SQLException, BusinessRuleException {

    StringBuffer strKey = null;       // Clave de búsqueda.
    String strData = null;            // String auxiliar.
    List lstQuantities = null;        // Cantidad actual en el MAP.
    Calendar calDate = null;          // Calendario del usuario.
    double dSum = -1.0;               // Valores a sumar.


    // Escribo el comienzo del método.
    _log.trace("INIT CenCmbGpCalculateRealCost.insertContractsWithTransitsNotClosed");

    // Obtengo el calendario del usuario.
    calDate = Calendar.getInstance();

    // Guardo los datos uno a uno del ResultSet en la lista correspondiente.
    while (rsCostWithTransitsNotClosed.next()) {

      // The month of FEC_RATIO chooses which of the twelve monthly slots receives the cost.
      calDate.setTime(rsCostWithTransitsNotClosed.getDate("FEC_RATIO"));

      // Compruebo si estos datos existen en la estructura hmCost.
      strKey = new StringBuffer(_STRING_BUFFER_SIZE);
      strKey.append(rsCostWithTransitsNotClosed.getString("COD_TIPO_COMBUSTIBLE"));

      // Los campos pueden ser nulos, por lo que su valor no se puede asignar directamente.
      strData = rsCostWithTransitsNotClosed.getString("ID_SUBTIPO");
      if (strData != null) {
        strKey.append(strData);
      }
      
      strData = rsCostWithTransitsNotClosed.getString("ID_COMBUSTIBLE");
      if (strData != null) {
        strKey.append(strData);
      }
      
      strKey.append(rsCostWithTransitsNotClosed.getString("ID_CFG_UNID_PRESUP"));
      strKey.append("-");
      // Transit costs only reach the wildcard entry of the fuel. A row with no matching "-%" entry
      // in hmCost is dropped.
      strKey.append("%");

      if (hmCost.containsKey(strKey.toString())) {

        // Obtengo la lista con el coste actual e incremento el valor.
        lstQuantities = (List)hmCost.get(strKey.toString());
        dSum = ((Double)lstQuantities.get(calDate.get(Calendar.MONTH))).doubleValue();
        
        // getDouble returns 0.0 for SQL NULL, so a null cost leaves the slot unchanged.
        dSum += rsCostWithTransitsNotClosed.getDouble("COSTE_COMBUS_CENTRAL");

        // Guardo los nuevos valores en el MAP.
        lstQuantities.set(calDate.get(Calendar.MONTH), new Double(dSum));
        hmCost.put(strKey.toString(), lstQuantities);
      }
    }

    // Escribo el fin del método.
    _log.trace("END CenCmbGpCalculateRealCost.insertContractsWithTransitsNotClosed");

  }


  
  ///////////////////////////////////////////////////////////////////////////////
  /**
   * <p>Acumula en el MAP de costes el coste real de aquellos albaranes que se
   * han cerrado con coste.</p>
   * 
   * @param rsCostWithTransitsClosed - estructura de la consulta SQL para cargar
   *        los costes de los albaranes con coste.
   * <p>La estructura que nos devolverá la información del coste para aquellos
   *    albaranes que finalicen con coste.</p>
   * <ol>
   *   <li><b>FEC_RATIO</b> - fecha del ratio.</li>
   *   <li><b>COSTE_COMBUS_CENTRAL</b> - valor del coste que está obtenido en ese albarán.</li>
   * </ol>
   * <p>En la siguiente estructura, la clave va a ser el "COD_TIPO_COMBUSTIBLE" + 
   *    "ID_SUBTIPO" + "ID_COMBUSTIBLE" + "ID_CFG_UNID_PRESUP" + "-" + "%".</p>
   * @param hmCost - lista con los costes obtenidos para cada combustible.
   * <p>La estructura del MAP es la siguiente (hemos usado números porque los valores
   *    pueden cambiar en la consulta SQL):</p>
   * <ol>
   *   <li><b>0</b> - doble valor con el coste para el mes 1.</li>
   *   <li><b>1</b> - doble valor con el coste para el mes 2.</li>
   *   <li><b>2</b> - ...</li>
   *   <li><b>11</b> - ...</li>
   * </ol>
   * <p>En la siguiente estructura, la clave va a ser el "ID_TIPO" + "ID_SUBTIPO" +
   *    "ID_COMBUSTIBLE" + "ID_CFG_UNID_PRESUP" + "-" + "ID_ELEM_COSTE".</p>
   * @throws SQLException
   * @throws BusinessRuleException
   */
  private void insertContractsWithTransitsClosed(ResultSet rsCostWithTransitsClosed, Map hmCost)
      throws SQLException, BusinessRuleException {

    StringBuffer strKey = null;       // Clave de búsqueda.
    String strData = null;            // String auxiliar.
    List lstQuantities = null;        // Cantidad actual en el MAP.
    Calendar calDate = null;          // Calendario del usuario.
    double dSum = -1.0;               // Valores a sumar.

    
    // Escribo el comienzo del método.
    _log.trace("INIT CenCmbGpCalculateRealCost.insertContractsWithTransitsClosed");

    // Obtengo el calendario del usuario.
    calDate = Calendar.getInstance();

    // Guardo los datos uno a uno del ResultSet en la lista correspondiente.
    while (rsCostWithTransitsClosed.next()) {

      // Month selection works as for finalized deliveries: a FEC_RATIO in July adds to position 6.
      calDate.setTime(rsCostWithTransitsClosed.getDate("FEC_RATIO"));

      // Compruebo si estos datos existen en la estructura hmCost.
      strKey = new StringBuffer(_STRING_BUFFER_SIZE);
      strKey.append(rsCostWithTransitsClosed.getString("COD_TIPO_COMBUSTIBLE"));

      // Los campos pueden ser nulos, por lo que su valor no se puede asignar directamente.
      strData = rsCostWithTransitsClosed.getString("ID_SUBTIPO");
      if (strData != null) {
        strKey.append(strData);
      }
      
      strData = rsCostWithTransitsClosed.getString("ID_COMBUSTIBLE");
      if (strData != null) {
        strKey.append(strData);
      }
      
      strKey.append(rsCostWithTransitsClosed.getString("ID_CFG_UNID_PRESUP"));
      strKey.append("-");
      // The key rule matches insertContractsWithTransitsNotClosed, so closed and not-closed costs
      // add into the same wildcard entry.
      strKey.append("%");

      if (hmCost.containsKey(strKey.toString())) {

        // Obtengo la lista con el coste actual e incremento el valor.
        lstQuantities = (List)hmCost.get(strKey.toString());
        dSum = ((Double)lstQuantities.get(calDate.get(Calendar.MONTH))).doubleValue();
        
        // getDouble returns 0.0 for SQL NULL, so a null cost leaves the slot unchanged.
        dSum += rsCostWithTransitsClosed.getDouble("COSTE_COMBUS_CENTRAL");

        // Guardo los nuevos valores en el MAP.
        lstQuantities.set(calDate.get(Calendar.MONTH), new Double(dSum));
        hmCost.put(strKey.toString(), lstQuantities);
      }
    }

    // Escribo el fin del método.
    _log.trace("END CenCmbGpCalculateRealCost.insertContractsWithTransitsClosed");

    
  }


  
	//////////////////////////////////////////////////////////////////////////////
	// Miembros propios de la clase.
	//////////////////////////////////////////////////////////////////////////////

  private Date _fecRatio = null;                         // Fecha final de la prerrespuesta.
  private Connection _conn = null;                       // Conexión a la BD.
  private long _userId = -1;                              // Identificador del usuario.
  private ResourceBundle _errorBundle = null;            // Mensajes.
  private static Log _log = Log.getInstance();                  // Para log de eventos.
  private String _strLanguage = null;                    // Idioma.
  private String _strCountry = null;                     // País.
  private Map _hmIdsCalcCompras = null;                         // MAP con los identificadores.
  private Map _hmChanges = null;                         // MAP con los tipos de cambio.
  private String _srtServicesCostType = null;            // Tipo de coste que se envía al Servicio de los combustibles.
  private List _lstStores = null;                        // Almacenes introducidos por el usuario para los que quiere el presupuesto.
  private long _budgetConfigId = -1;                     // Identificador del presupuesto con el que el usuario está trabajando.
  private long _lIdCompany = -1;                         // Identificador de la compañía.
  
}
