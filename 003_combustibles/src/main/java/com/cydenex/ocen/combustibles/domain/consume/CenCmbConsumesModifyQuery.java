package com.cydenex.ocen.combustibles.domain.consume;

import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.bdi.persistence.CenbdtCombustible;
import com.cydenex.ocen.bdi.persistence.CenbdtSubtipoCombustible;
import com.cydenex.ocen.bdi.persistence.CenbdtUnidad;
import com.cydenex.ocen.combustibles.domain.batch.CenCmbBatchUtil;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGroups;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStorageElements;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbInterfaceBillSap;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbCalidadConsumos;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumos;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumosCombMezcla;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * Objeto de manejo de consumos de combustibles modificados
 * 
 */
public class CenCmbConsumesModifyQuery {


  /**
   * Metodo de obtencion de consumos de combustibles
   * 
   * @param strXmlData con el xml
   * @return ArrayList<String> con los dato obtenidos 
   * @throws BusinessRuleException 
   */
  public static ArrayList<String> getConsumes(String strXmlData) throws BusinessRuleException {
    Pool dbPool = null;
    Connection conn = null;
    Log log = Log.getInstance();
    log.trace("INICIO getConsumes");
    log.trace("strXmlData = [" + strXmlData + "]");
    ArrayList<String> listOut = new ArrayList<String>();
    String xmlOut = "";


    try {
      dbPool = Pool.getInstance();
      conn = dbPool.getConnection("dbcencom", CenCmbConsContrastQuery.class.getName());
      // Autocommit is off; the work is committed in the finally block before the connection is
      // released.
      conn.setAutoCommit(false);

      CenRqHeaderData cenRqData = null;
      long idCompany = 0;
      try {
        // Header and company are read using the properties node of the send batch. Any failure
        // here surfaces only as the general error.
        cenRqData = CenCmbBatchUtil.initRqHeader(conn, nodoProperties);
        idCompany = CenCmbBatchUtil.getCompanyBatch(nodoProperties);
      } catch (Exception e) {
        e.printStackTrace();
        throw new BusinessRuleException(eGeneral, -100);
      }

      // BusinessRuleExceptions from parsing, date checks and the query pass through with their own
      // message. Only SQLException and ParseException are rewrapped as eGeneral.
      Document document = getDocument(strXmlData);
      Date dateDesde = null;
      Date dateHasta = null;

      List<Date> listDates = getDates(document);
      // getDates always returns the start at index 0 and the end at index 1.
      dateDesde = listDates.get(0);
      dateHasta = listDates.get(1);

      xmlOut = getDatasAndPrepareXML(cenRqData, idCompany, dateDesde, dateHasta);


    } catch (SQLException e) {
      e.printStackTrace();
      throw new BusinessRuleException(eGeneral, -100);
    } catch (ParseException e) {
      e.printStackTrace();
      throw new BusinessRuleException(eGeneral, -100);
    } finally {
      // The commit runs on every exit path, also after an exception. An exception thrown here
      // replaces one already propagating.
      try {
        if (conn != null) {
          conn.commit();
        }
      } catch (SQLException ex) {
        log.error(
            "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + ex.toString() + "]");
        throw new BusinessRuleException(eGeneral, -100);
      }
      // Liberacion de conexion
      if (conn != null) {
        dbPool.freeConnection("dbcencom", CenCmbInterfaceBillSap.class.getName(), conn);
        conn = null;
      }
    }
    // The whole XML document is the single element of the returned list.
    listOut.add(xmlOut);
    log.trace(xmlOut);
    log.trace("FIN getConsumes");
    return listOut;
  }



  /**
   * Metodo que recupera las fechas de inicio y fin para realizar la busqueda de consumos
   * 
   * @param document con el XML
   * @return List<Date> con los Date con las fechas de inicio y fin
   * @throws BusinessRuleException
   */
  private static List<Date> getDates(Document document) throws BusinessRuleException {
    Date dateDesde = getNodoFechaDesde(document);
    // Null covers a missing node, a node without text and text not matching dd/MM/yyyy; all become
    // the same format error.
    if (dateDesde == null) {
      throw new BusinessRuleException(eFormatoFecIni, -100);
    }

    Date dateHasta = getNodoFechaHasta(document);
    if (dateHasta == null) {
      throw new BusinessRuleException(eFormatoFecFin, -100);
    }

    // Se comprueba que las fechas sean menor que la fecha actual del sistema
    if (dateHasta != null && CenCmbDate.compareDate(dateHasta, CenCmbDate.getCurrentDate()) == 1) {
      throw new BusinessRuleException(eFechaMayorActual, -100);
    }

    // Se comprueba que la fecha fin sea mayor o igual que la fecha inicio
    if ((dateDesde != null) && (dateHasta != null) && (CenCmbDate.compareDate(dateDesde, dateHasta) == 1)) {
      throw new BusinessRuleException(eFecInitMayorFecFin, -100);
    }
    List<Date> listReturn = new ArrayList<Date>();
    listReturn.add(dateDesde);
    listReturn.add(dateHasta);

    return listReturn;
  }

  /**
   * Método privado para leer con formato correcto la fecha de inicio
   * 
   * @param doc Documento XML
   * @return Fecha Desde
   */
  private static Date getNodoFechaDesde(Document doc) {
    Date datDesde = null;
    String strFecDesde = "";

    Node nodo = DOMHelper.getNodeByKey(doc, nodoFechaDesde);
    // Only the first child's value is read. An element with no child node leaves the result null.
    if ((nodo != null) && (nodo.getChildNodes().item(0) != null)) {
      strFecDesde = nodo.getChildNodes().item(0).getNodeValue();
      try {
        datDesde = CenCmbDate.getDate(strFecDesde, formatoD);
      } catch (ParseException e) {
        datDesde = null;
        e.printStackTrace();
      }
    }
    return datDesde;
  }

  /**
   * Método privado para leer con formato correcto la fecha de fin
   * 
   * @param doc Documento XML
   * @return Fecha Hasta
   */
  private static Date getNodoFechaHasta(Document doc) {
    Date datHasta = null;
    String strFecHasta = "";

    Node nodo = DOMHelper.getNodeByKey(doc, nodoFechaHasta);
    if ((nodo != null) && (nodo.getChildNodes().item(0) != null)) {
      strFecHasta = nodo.getChildNodes().item(0).getNodeValue();
      try {
        datHasta = CenCmbDate.getDate(strFecHasta, formatoD);
      } catch (ParseException e) {
        datHasta = null;
        e.printStackTrace();
      }
    }
    return datHasta;
  }



  /**
   * Metodo para recuperar el documento de busqueda
   * 
   * @param strXml con el XML de busqueda
   * @return <code>Document</code> con el XML 
   * @throws BusinessRuleException 
   */
  private static Document getDocument(String strXml) throws BusinessRuleException {
    Document document = null;

    DocumentBuilder builder = null;


    try {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      // No se admiten declaraciones DOCTYPE (entidades externas)
      factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
      factory.setExpandEntityReferences(false);
      builder = factory.newDocumentBuilder();
      document = builder.parse(new ByteArrayInputStream(strXml.getBytes()));
      return document;
    } catch (ParserConfigurationException error) {
      error.printStackTrace();
      throw new BusinessRuleException(eXMLMalFormado, -100);
    } catch (SAXException error) {
      error.printStackTrace();
      throw new BusinessRuleException(eXMLMalFormado, -100);
    } catch (IOException error) {
      error.printStackTrace();
      throw new BusinessRuleException(eXMLMalFormado, -100);
    }


  }


  /**
   * Metodo que realiza la consulta de los consumos modificados y prepara el XML
   * @param cenRqData con los datas de header
   * @param idCompany con el identificador de la compania
   * @param datDesde con la fecha inicio
   * @param datHasta con la fecha fin
   * @return <code>String</code> con el XML con los datos obtenidos
   * @throws BusinessRuleException 
   * @throws ParseException 
   * @throws SQLException 
   * 
   */
  private static String getDatasAndPrepareXML(CenRqHeaderData cenRqData, long idCompany, Date datDesde,
      Date datHasta) throws BusinessRuleException, SQLException, ParseException {
    Log log = Log.getInstance();
    log.trace("Inicio getDatasAndPrepareXML");
    // Lookup caches shared by every consumption of this call: units and parameters are filled
    // lazily, subtypes and fuels are loaded in full below. Hashtable rejects null values, so a
    // null description from any of these reads throws NullPointerException.
    Map<Long, String> hmUnidades = new Hashtable<Long, String>();
    Map<Long, String> hmParameters = new Hashtable<Long, String>();
    Map<Long, String> hmSubtipos = new Hashtable<Long, String>();

    List listSubtipos = CenbdtSubtipoCombustible.search(cenRqData.getConn(), "", "");
    for (int i = 0; i < listSubtipos.size(); i++) {
      CenbdtSubtipoCombustible bdtSubtipo = (CenbdtSubtipoCombustible) listSubtipos.get(i);
      hmSubtipos.put(bdtSubtipo.getNSubtipoCombustible(), bdtSubtipo.getDescripcion());
    }
    log.trace("Descripciones de Subtipos de Combustibles leídos");

    Map<Long, String> hmCombustibles = new Hashtable<Long, String>();
    List listCombustibles = CenbdtCombustible.search(cenRqData.getConn(), "", "");
    for (int i = 0; i < listCombustibles.size(); i++) {
      CenbdtCombustible bdtCombustible = (CenbdtCombustible) listCombustibles.get(i);
      hmCombustibles.put(bdtCombustible.getNCombustible(), bdtCombustible.getDescripcion());
    }
    log.trace("Descripciones de Combustibles leídos");


    // Recuperación de elementos BDI
    CenCmbBdiElements bdtElements = CenCmbBdiElements.getInstance(idCompany);

    StringBuffer strXmlResult = new StringBuffer();
    strXmlResult.append(nodoXMLHeader).append(nodoResult);

    // Obtengo listado de todos los grupos para las cuales se tienen que enviar consumos y calidad
    List<Long> listGroups = getGroupsToSend(cenRqData.getConn(), idCompany, cenRqData.getErrBundle());
    log.trace("Número de grupos a enviar " + listGroups.size());

    // Recuperación de calidad para todos los consumos
    List<Map<Long, List<CencmbCalidadConsumos>>> listQuality = getQuality(cenRqData.getConn(), datDesde, datHasta, listGroups);
    Map<Long, List<CencmbCalidadConsumos>> hmConSimple = listQuality.get(0);
    Map<Long, List<CencmbCalidadConsumos>> hmConCompon = listQuality.get(1);
    boolean existConsumes = false;

    // Recupero todos los consumos modificados en el periodo
    List<Object> listConsumes = CenCmbConsumeUtil.getModifyAllConsumesSimples(cenRqData.getConn(), datDesde, datHasta);
    // These ids are recorded for every modified consumption before the group filter below. The two
    // later passes over the quality maps therefore never emit a consumption already seen here,
    // even if its group was not in listGroups and it was not emitted.
    List<Long> listConSimple = new ArrayList<Long>();
    List<Long> listConCompon = new ArrayList<Long>();

    log.trace("Inicio for listConsumes");
    // The modified list mixes CencmbConsumos and CencmbConsumosCombMezcla. Anything that is not a
    // CencmbConsumos is cast as a component, so any other type throws ClassCastException.
    for (int i = 0; i < listConsumes.size(); i++) {
      CencmbConsumos cmbConsumo = null;
      CencmbConsumosCombMezcla cmbConsumoComp = null;
      if (listConsumes.get(i) instanceof CencmbConsumos) {
        cmbConsumo = (CencmbConsumos) listConsumes.get(i);
        listConSimple.add(cmbConsumo.getNConsumos());
      } else {
        cmbConsumoComp = (CencmbConsumosCombMezcla) listConsumes.get(i);
        // For a component, the parent consumption read by its N_CONSUMOS supplies group, unit and
        // original date. The component itself supplies quantity, storage element and modification
        // date.
        cmbConsumo = CencmbConsumos.read(cenRqData.getConn(), cmbConsumoComp.getNConsumos());
        listConCompon.add(cmbConsumoComp.getNConsumosCombMezcla());
      }

      // Only consumptions whose group is listed in GROUPS_SEND_TO_PI are emitted in this pass.
      if (listGroups.contains(cmbConsumo.getCodGrupo())) {
        existConsumes = true;
        List<CencmbCalidadConsumos> listCalidad = new ArrayList<CencmbCalidadConsumos>();
        if (cmbConsumoComp == null) {
          listCalidad = hmConSimple.get(cmbConsumo.getNConsumos());
        } else {
          listCalidad = hmConCompon.get(cmbConsumoComp.getNConsumosCombMezcla());
        }

        // Si no se ha recuperado calidad para el consumo se busca con la clase
        // CencmbCalidadConsumos
        String strWhere = "";
        // A null list means the modified-quality query gave nothing for this consumption. Its
        // quality rows are then searched by its own key: N_CONSUMOS for a simple consumption,
        // N_CONSUMOS_COMB_MEZCLA for a component. An empty list is not null and skips this search.
        if (listCalidad == null) {
          if (cmbConsumoComp == null) {
            strWhere = "N_CONSUMOS = " + cmbConsumo.getNConsumos();
          } else {
            strWhere = "N_CONSUMOS_COMB_MEZCLA = " + cmbConsumoComp.getNConsumosCombMezcla();
          }

          listCalidad = CencmbCalidadConsumos.search(cenRqData.getConn(), strWhere, "");
        }

        // Rellenado de XML para el consumo específico
        strXmlResult.append(completeXMLConsume(cenRqData.getConn(), cmbConsumo, cmbConsumoComp, listCalidad, bdtElements, hmUnidades, hmParameters, hmSubtipos, hmCombustibles));
      }
    }
    log.trace("Fin for listConsumes");

    // Consumos simples con calidad modificada que no se han tratado antes
    log.trace("Inicio hmConSimple");
    // Second pass over simple consumptions whose quality changed but which were not in the
    // modified list. listGroups is not checked here; it is only passed to getQuality.
    Iterator<Long> iterNConsumos = hmConSimple.keySet().iterator();
    while (iterNConsumos.hasNext()) {
      long nConsumos = iterNConsumos.next().longValue();
      if (!listConSimple.contains(nConsumos)) {
        existConsumes = true;
        CencmbConsumos cmbConsumo = CencmbConsumos.read(cenRqData.getConn(), nConsumos);
        List<CencmbCalidadConsumos> listCalidad = hmConSimple.get(nConsumos);
        strXmlResult.append(completeXMLConsume(cenRqData.getConn(), cmbConsumo, null, listCalidad, bdtElements, hmUnidades, hmParameters, hmSubtipos, hmCombustibles));
      }
    }
    log.trace("Fin hmConSimple");

    // Consumos de componentes con calidad modificada que no se han tratado antes
    log.trace("Inicio hmConCompon");
    CencmbConsumosCombMezcla cmbConsumosComb = null;
    CencmbConsumos cmbConsumo = null;
    // Third pass, same rule for component consumptions. The component is read by its own id and
    // its parent by getNConsumos.
    iterNConsumos = hmConCompon.keySet().iterator();
    while (iterNConsumos.hasNext()) {
      long nConsumosComb = iterNConsumos.next().longValue();
      if (!listConCompon.contains(nConsumosComb)) {
        existConsumes = true;
        cmbConsumosComb = CencmbConsumosCombMezcla.read(cenRqData.getConn(), nConsumosComb);
        cmbConsumo = CencmbConsumos.read(cenRqData.getConn(), cmbConsumosComb.getNConsumos());
        List<CencmbCalidadConsumos> listCalidad = hmConCompon.get(nConsumosComb);
        strXmlResult.append(completeXMLConsume(cenRqData.getConn(), cmbConsumo, cmbConsumosComb, listCalidad, bdtElements, hmUnidades, hmParameters, hmSubtipos, hmCombustibles));
      }
    }
    log.trace("Fin hmConCompon");

    // An empty result is an error, not an empty <result>. If none of the three passes emitted a
    // consumption, the caller gets eNoHayConsumos.
    if (!existConsumes) {
      throw new BusinessRuleException(eNoHayConsumos, -100);
    }
    
    // Para indicar que se finaliza el nodo result
    strXmlResult.append(nodoResultFin);
    log.trace("Fin getDatasAndPrepareXML");
    return strXmlResult.toString();
  }


  /**
   * Completa los datos restantes para el consumo
   * 
   * @param conn <code>Connection</code> con la conexion
   * @param cmbConsumos <code>CencmbConsumos</code> con el consumo
   * @param cmbConsumosComp <code>CencmbConsumosCombMezcla</code con el consumo de componente
   * @param listCalidad con listado de calidad
   * @param bdtElements <code>CenCmbBdiElements</code> con los elementos
   * @param hmUnidades con mapa de unidades
   * @param hmParameters con mapa de parametros
   * @param hmSubtipos con mapa con los subtipos de combustibles
   * @param hmCombustibles con mapa con los combustibles
   * @return <code>StringBuffer</code> con el consumo para el XML
   * @throws SQLException 
   */
  private static StringBuffer completeXMLConsume(Connection conn, CencmbConsumos cmbConsumos, CencmbConsumosCombMezcla cmbConsumosComp,
      List<CencmbCalidadConsumos> listCalidad, CenCmbBdiElements bdtElements, Map<Long, String> hmUnidades,
      Map<Long, String> hmParameters, Map<Long, String> hmSubtipos, Map<Long, String> hmCombustibles) throws SQLException {

    StringBuffer strXMLConsumo = new StringBuffer();
    strXMLConsumo.append(nodoConsumo);

    // Recuperación central
    long codCentral = bdtElements.getCodCentralByGroup(cmbConsumos.getCodGrupo());
    strXMLConsumo.append(getNodoCentral(bdtElements, codCentral));

    // Recuperación de grupo
    CenCmbGroups cmbGroup = bdtElements.getGroup(cmbConsumos.getCodGrupo());
    strXMLConsumo.append(getNodoGrupo(cmbGroup));

    // Recupero fecha y hora original y de modificación
    strXMLConsumo.append(getNodoDates(cmbConsumos, cmbConsumosComp));

    // Consumo original y la unidad
    strXMLConsumo.append(getNodoConsumo(conn, cmbConsumos, cmbConsumosComp, hmUnidades));

    // Combustible y subtipo del combustible
    strXMLConsumo.append(getNodoFuel(cmbConsumos, cmbConsumosComp, bdtElements, hmSubtipos, hmCombustibles));

    // Calidad
    if ((listCalidad != null) && (!listCalidad.isEmpty())) {
      strXMLConsumo.append(nodoCalidades);
      
      for (CencmbCalidadConsumos cmbCalidad : listCalidad) {
        strXMLConsumo.append(nodoCalidad);

        strXMLConsumo.append(nodoParametro).append(cmbCalidad.getCodParametro()).append(nodoParametroFin);
        strXMLConsumo.append(nodoParametroDes).append(getDescriptionParameter(conn, hmParameters, cmbCalidad.getCodParametro())).append(nodoParametroDesFin);

        // A null result is written as an empty <valor></valor>. Other results go through
        // CenCmbBatchUtil.getDouble with 3.
        if (cmbCalidad.isNullResultado()) {
          strXMLConsumo.append(nodoValor).append(nodoValorFin);
        } else {
          strXMLConsumo.append(nodoValor).append(CenCmbBatchUtil.getDouble(cmbCalidad.getResultado(), 3)).append(nodoValorFin);
        }
        strXMLConsumo.append(nodoUnidad).append(getDescriptionUnit(conn, hmUnidades, cmbCalidad.getCodUnidad())).append(nodoUnidadFin);
        
        strXMLConsumo.append(nodoCalidadFin);
      }
      strXMLConsumo.append(nodoCalidadesFin);
    } else {
      strXMLConsumo.append(nodoCalidades).append(nodoCalidadesFin);
    }
    strXMLConsumo.append(nodoConsumoFin);
    return strXMLConsumo;
  }


  /**
   * Devuive String con el nodo del combustible
   * 
   * @param cmbConsumo <code>CencmbConsumos</code> con el consumo original
   * @param cmbConsumosComp <code>CencmbConsumosCombMezcla</code con el consumo original de componente
   * @param bdtElements <code>CenCmbBdiElements</code con los elementos de BDI
   * @param hmSubtipos con el mapa de subtipos de combustibles
   * @param hmCombustibles con el mapa de combustible
   * @return <code>String</code> con el nodo formado
   * @throws SQLException 
   */
  private static String getNodoFuel(CencmbConsumos cmbConsumo, CencmbConsumosCombMezcla cmbConsumosComp, CenCmbBdiElements bdtElements,
      Map<Long, String> hmSubtipos, Map<Long, String> hmCombustibles) throws SQLException {

    StringBuffer strXmlResult = new StringBuffer(300);

    long elemAlmac = 0;
    // The storage element comes from the component when present, otherwise from the simple
    // consumption. Its subtype and fuel codes drive all nodes below.
    if (cmbConsumosComp == null) {
      elemAlmac = Long.valueOf(cmbConsumo.getCodElemAlmacSimple());
    } else {
      elemAlmac = Long.valueOf(cmbConsumosComp.getCodElemAlmac());
    }

    CenCmbStorageElements cmbStorageElem = bdtElements.getStorageElement(elemAlmac);

    // A subtype code with no entry in hmSubtipos still emits its code, with an empty description
    // element.
    String strDesc = "";
    if (hmSubtipos.containsKey(cmbStorageElem.getNSubtipoCombustible())) {
      strDesc = hmSubtipos.get(cmbStorageElem.getNSubtipoCombustible());
    }
    strXmlResult.append(nodoSubtipo).append(cmbStorageElem.getNSubtipoCombustible()).append(nodoSubtipoFin);
    strXmlResult.append(nodoSubtipoDes).append(strDesc).append(nodoSubtipoDesFin);

    // Fuel code 0 writes both fuel elements empty instead of writing a 0 code.
    if (cmbStorageElem.getNCombustible() == 0) {
      strXmlResult.append(nodoCombus).append(nodoCombusFin);
      strXmlResult.append(nodoCombusDes).append(nodoCombusDesFin);
    } else {
      strDesc = "";
      if (hmCombustibles.containsKey(cmbStorageElem.getNCombustible())) {
        strDesc = hmCombustibles.get(cmbStorageElem.getNCombustible());
      }
      strXmlResult.append(nodoCombus).append(cmbStorageElem.getNCombustible()).append(nodoCombusFin);
      strXmlResult.append(nodoCombusDes).append(strDesc).append(nodoCombusDesFin);
    }

    return strXmlResult.toString();
  }


  /**
   * Devuive String con el nodo del consumo realizado
   * 
   * @param conn <code>Connection</code> con la conexion
   * @param cmbConsumo <code>CencmbConsumos</code> con el consumo original
   * @param cmbConsumosComp <code>CencmbConsumosCombMezcla</code con el consumo original de componente
   * @param hmUnidades con mapa de unidades
   * @return <code>String</code> con el nodo formado
   * @throws SQLException 
   */
  private static String getNodoConsumo(Connection conn, CencmbConsumos cmbConsumo, CencmbConsumosCombMezcla cmbConsumosComp,
      Map<Long, String> hmUnidades) throws SQLException {

    StringBuffer strXmlResult = new StringBuffer(100);

    double cantidad = 0;
    // Quantity comes from the component when present, but the unit below is always taken from the
    // parent consumption.
    if (cmbConsumosComp == null) {
      cantidad = cmbConsumo.getCantidad();
    } else {
      cantidad = cmbConsumosComp.getCantidad();
    }

    // Nodo para consumo
    strXmlResult.append(nodoConsumo).append(CenCmbBatchUtil.getDouble(cantidad, 3)).append(nodoConsumoFin);

    // Nodo para la unidad del consumo
    strXmlResult.append(nodoUniConsumo).append(getDescriptionUnit(conn, hmUnidades, cmbConsumo.getCodUnidad())).append(nodoUniConsumoDes);

    return strXmlResult.toString();
  }


  /**
   * Metodo que devuelve el String con el nodo de las fechas
   * 
   * @param cmbConsumo <code>CencmbConsumos</code> con el consumo original
   * @param cmbConsumosComp <code>CencmbConsumosCombMezcla</code con el consumo original de componente
   * @return <code>String</code> con el nodo formado
   */
  private static String getNodoDates(CencmbConsumos cmbConsumo, CencmbConsumosCombMezcla cmbConsumosComp) {
    StringBuffer strXmlResult = new StringBuffer(100);
    // The original date uses formatoD without time, e.g. "01/08/2016". The modification timestamp
    // uses formatoDH, e.g. "01-08-2016 10:30", and comes from the component when present.
    strXmlResult.append(nodoFecha).append(CenCmbDate.getDateString(cmbConsumo.getFecHorConsumo(), formatoD)).append(nodoFechaFin);
    strXmlResult.append(nodoFechaModif);
    if (cmbConsumosComp == null) {
      strXmlResult.append(CenCmbDate.getDateString(cmbConsumo.getFecHorAct(), formatoDH));
    } else {
      strXmlResult.append(CenCmbDate.getDateString(cmbConsumosComp.getFecHorAct(), formatoDH));
    }
    strXmlResult.append(nodoFechaModifFin);

    return strXmlResult.toString();
  }


  /**
   * Metodo que devuelve el String con los datos del grupo
   * 
   * @param cmbGroup <code>CenCmbGroups</code> con el grupo
   * @return <code>String</code> con los datos del grupo
   */
  private static String getNodoGrupo(CenCmbGroups cmbGroup) {
    StringBuffer strXmlResult = new StringBuffer(100);

    strXmlResult.append(nodoGrupo).append(cmbGroup.getNCodGrupo()).append(nodoGrupoFin);
    strXmlResult.append(nodoGrupoDes).append(cmbGroup.getSDescripcion()).append(nodoGrupoDesFin);
    return strXmlResult.toString();
  }


  /**
   * Devuelve String con el nodo del consumo para central
   * 
   * @param bdtElements <code>CenCmbBdiElements</code> con los elementos BDI
   * @param codCentral con el codigo de la central
   * @return <code>String</code> con los datos de la central
   */
  private static String getNodoCentral(CenCmbBdiElements bdtElements, long codCentral) {
    StringBuffer strXmlResult = new StringBuffer(100);

    // Recuperación central
    strXmlResult.append(nodoCentral).append(codCentral).append(nodoCentralFin);
    // If getCentral returns null for this code, the chained getSDescripcion throws
    // NullPointerException.
    strXmlResult.append(nodoCentralDes).append(bdtElements.getCentral(codCentral).getSDescripcion()).append(nodoCentralDesFin);
    return strXmlResult.toString();
  }


  /**
   * Metodo que obtiene los grupos para los que se deben de enviar los datos
   * 
   * @param conn <code>Connection</code> con la conexion a BD
   * @param idCompany con identificador de la compania
   * @param bundle <code>ResourceBundle</code> con el bundle del mensaje
   * @return <code>List<Long></code> con el listado de grupos para los cuales se deben de enviar los datas
   * @throws BusinessRuleException 
   * @throws SQLException 
   */
  private static List<Long> getGroupsToSend(Connection conn, long idCompany, ResourceBundle bundle) throws BusinessRuleException, SQLException {
    List<Long> lstGroups = new ArrayList<Long>();
    // GROUPS_SEND_TO_PI holds group codes separated by ';'. "12;15" gives [12, 15], and since
    // empty tokens are skipped, "12;;15" gives the same. A token with spaces or letters, such as "
    // 15", makes Long.valueOf throw NumberFormatException. An empty value gives an empty list, so
    // no modified consumption passes the group filter.
    StringTokenizer sbufGroups = new StringTokenizer(
        CenCmbParamFuncComb.getParamStringByCompany(conn, idCompany, "GROUPS_SEND_TO_PI", bundle), ";");
    while (sbufGroups.hasMoreTokens()) {
      String sGroup = sbufGroups.nextToken();
      lstGroups.add(Long.valueOf(sGroup));
    }
    return lstGroups;
  }


  /**
   * Metodo que recupera la calidad para consumos simple y de componentes
   * 
   * @param conn <code>Connection</code> con la conexion
   * @param dateIni <code>Date</code> con la fecha inicio
   * @param dateFin <code>Date</code> con la fecha fin
   * @param listGroups con lista de grupos
   * @return Devuelve un <code>List</code> con <code>Map</code> de consumos
   * @throws SQLException 
   */
  private static List<Map<Long, List<CencmbCalidadConsumos>>> getQuality(Connection conn, Date dateIni, Date dateFin, List<Long> listGroups) throws SQLException {

    Log log = Log.getInstance();
    log.trace("Inicio getQuality()");
    List<CencmbCalidadConsumos> listTemp = new ArrayList<CencmbCalidadConsumos>();
    List<Map<Long, List<CencmbCalidadConsumos>>> listMap = new ArrayList<Map<Long, List<CencmbCalidadConsumos>>>(2);
    Map<Long, List<CencmbCalidadConsumos>> hmConSimple = new Hashtable<Long, List<CencmbCalidadConsumos>>();
    Map<Long, List<CencmbCalidadConsumos>> hmConCompon = new Hashtable<Long, List<CencmbCalidadConsumos>>();

    List<CencmbCalidadConsumos> listQuality = CenCmbConsumeUtil.getQualityModifyConSimples(conn, dateIni, dateFin, listGroups);
    log.trace("Leídos registros calidad = " + listQuality.size());
    for (CencmbCalidadConsumos cmbCalidad : listQuality) {
      // Rows with null N_CONSUMOS_COMB_MEZCLA are grouped by N_CONSUMOS; the rest are grouped by
      // the component id. Several rows for one key share one list, e.g. three parameters of
      // consumption 40 give key 40 with three entries.
      if (cmbCalidad.isNullNConsumosCombMezcla()) {
        if (hmConSimple.containsKey(cmbCalidad.getNConsumos())) {
          listTemp = hmConSimple.get(cmbCalidad.getNConsumos());
          listTemp.add(cmbCalidad);
        } else {
          listTemp = new ArrayList<CencmbCalidadConsumos>();
          listTemp.add(cmbCalidad);
        }
        hmConSimple.put(cmbCalidad.getNConsumos(), listTemp);
      } else {
        if (hmConCompon.containsKey(cmbCalidad.getNConsumosCombMezcla())) {
          listTemp = hmConCompon.get(cmbCalidad.getNConsumosCombMezcla());
          listTemp.add(cmbCalidad);
        } else {
          listTemp = new ArrayList<CencmbCalidadConsumos>();
          listTemp.add(cmbCalidad);
        }
        hmConCompon.put(cmbCalidad.getNConsumosCombMezcla(), listTemp);
      }
    }

    // Callers read index 0 as the simple map and index 1 as the component map, so this order must
    // be kept.
    listMap.add(hmConSimple);
    listMap.add(hmConCompon);
    log.trace("Fin getQuality()");
    return listMap;
  }


  /**
   * Devuelve String con el nombre del parametro
   * 
   * @param conn <code>Connection</code> con la conexion
   * @param hmParameters con los datos del mapa de parametros
   * @param codParametro con el codigo del parametro
   * @return <code>String</code> con la descripción recuperada
   * @throws SQLException 
   */
  private static String getDescriptionParameter(Connection conn, Map<Long, String> hmParameters, long codParametro) throws SQLException {
    String strDesc = "";

    // Codes with no CenbdmMedidas row are not cached. They are read again on every occurrence and
    // render as an empty description.
    if (hmParameters.containsKey(codParametro)) {
      strDesc = hmParameters.get(codParametro);
    } else {
      CenbdmMedidas bdmMedida = CenbdmMedidas.read(conn, codParametro);
      if (bdmMedida != null) {
        hmParameters.put(codParametro, bdmMedida.getDesMedida());
        strDesc = bdmMedida.getDesMedida();
      }
    }
    return strDesc;
  }


  /**
   * Metodo que devuelve el String con la descripcion de la unidad
   * 
   * @param conn <code>Connection</code> con la conexion
   * @param hmUnidades con las unidades
   * @param codUnit con el codigo de la unidad
   * @return <code>String</code> con la descripcion
   * @throws SQLException 
   */
  private static String getDescriptionUnit(Connection conn, Map<Long, String> hmUnidades, long codUnit) throws SQLException {
    String strUnit = "";
    // Same lazy caching as getDescriptionParameter: an unknown unit code is read again each time
    // and yields an empty string.
    if (hmUnidades.containsKey(codUnit)) {
      strUnit = hmUnidades.get(codUnit);
    } else {
      CenbdtUnidad bdtUnidad = CenbdtUnidad.read(conn, codUnit);
      if (bdtUnidad != null) {
        hmUnidades.put(codUnit, bdtUnidad.getArvUnidad());
        strUnit = bdtUnidad.getArvUnidad();
      }
    }
    return strUnit;
  }


  /** Formato de fecha */
  private static String formatoDH = "dd-MM-yyyy HH:mm";

  /** Formato de fecha */
  private static String formatoD = "dd/MM/yyyy";

  /** Nombre del nodo para la fecha de inicio */
  private static String nodoFechaDesde = "fecha_inicio";
  /** Nombre del nodo para la fecha de fin */
  private static String nodoFechaHasta = "fecha_fin";

  /** Nodo properties para recuperación de datos */
  private static String nodoProperties =
      "com.cydenex.ocen.combustibles.domain.batch.CenCmbSendODIMBatch";

  /** Mensaje si la fecha es mayor que la fecha actual */
  private static String eFechaMayorActual =  "La fecha de búsqueda es mayor que la fecha actual";

  /** Mensaje si la fecha inicio es mayor que la fecha fin */
  private static String eFecInitMayorFecFin =  "La fecha de inicio es mayor que la fecha de fin";

  /** Mensaje si la fecha de inicio no es correcta */
  private static String eFormatoFecIni =  "Error formato de la fecha inicio. El formato debe ser dd/MM/yyyy";

  /** Mensaje si la fecha de fin no es correcta */
  private static String eFormatoFecFin =  "Error en el formato de la fecha fin. El formato debe ser dd/MM/yyyy";

  /** Mensaje si el XML no está bien formado */
  private static String eXMLMalFormado = "El XML de entrada está mal formado";
  
  /** Mensaje si no hay consumos para el periodo */
  private static String eNoHayConsumos = "No hay Consumos para el periodo solicitado";
  
  /** Mensaje de error general */
  private static String eGeneral = "Error general del servicio de OCEN";



  // Parametros para el XML
  /** Nodo màs externo para identificar consumo */
  private static String nodoConsumo = "<consumo>";
  /** Fin del nodo màs externo para identificar consumo */
  private static String nodoConsumoFin = "</consumo>";

  /** Nodo para identificar calidades para un consumo concreto */
  private static String nodoCalidades = "<calidades>";
  /** Fin del nodo para identificar calidades para un consumo concreto */
  private static String nodoCalidadesFin = "</calidades>";

  /** Nodo para identificar una calidad concreta */
  private static String nodoCalidad = "<calidad>";
  /** Fin del nodo para identificar una calidad concreta */
  private static String nodoCalidadFin = "</calidad>";

  /** Código del parámetro de la calidad */
  private static String nodoParametro = "<cod_parametro>";
  /** Fin del nodo con el código del parámetro de la calidad */
  private static String nodoParametroFin = "</cod_parametro>";

  /** Descripción del parámetro de la calidad */
  private static String nodoParametroDes = "<des_parametro>";
  /** Fin del nodo con la descripción del parámetro de la calidad */
  private static String nodoParametroDesFin = "</des_parametro>";

  /** Código del subtipo del combustible del consumo realizado */
  private static String nodoSubtipo = "<cod_subtipo_combustible>";
  /** Fin del nodo con el código del subtipo del combustible del consumo realizado*/
  private static String nodoSubtipoFin = "</cod_subtipo_combustible>";

  /** Descripción del subtipo del combustible del consumo realizado */
  private static String nodoSubtipoDes = "<subtipo_combustible>";
  /** Fin del nodo con la descripción del subtipo del combustible del consumo realizado*/
  private static String nodoSubtipoDesFin = "</subtipo_combustible>";

  /** Código del combustible del consumo realizado */
  private static String nodoCombus = "<cod_combustible>";
  /** Fin del nodo con el código del combustible del consumo realizado*/
  private static String nodoCombusFin = "</cod_combustible>";

  /** Descripción del combustible del consumo realizado */
  private static String nodoCombusDes = "<combustible>";
  /** Fin del nodo con la descripción del combustible del consumo realizado*/
  private static String nodoCombusDesFin = "</combustible>";

  /** Nodo con la fecha original del consumo realizado */
  private static String nodoFecha = "<fecha>";
  /** Fin del nodo con la fecha original del consumo realizado*/
  private static String nodoFechaFin = "</fecha>";

  /** Nodo con la fecha de modificación del consumo realizado */
  private static String nodoFechaModif = "<fecha_modificado>";
  /** Fin del nodo con la fecha de modificación del consumo realizado*/
  private static String nodoFechaModifFin = "</fecha_modificado>";

  /** Nodo con el valor del parámetro de calidad */
  private static String nodoValor = "<valor>";
  /** Fin del nodo con el valor del parámetro de calidad */
  private static String nodoValorFin = "</valor>";

  /** Nodo con la unidad del parámetro de calidad  */
  private static String nodoUnidad = "<unidad>";
  /** Fin del nodo con la unidad del parámetro de calidad  */
  private static String nodoUnidadFin = "</unidad>";
  
  /** Nodo con la unidad del consumo */
  private static String nodoUniConsumo = "<uni_consumo>";
  /** Fin del nodo con la unidad del consumo */
  private static String nodoUniConsumoDes = "</uni_consumo>";
  
  /** Nodo con el código del grupo */
  private static String nodoGrupo = "<cod_grupo>";
  /** Fin del nodo con el código del grupo */
  private static String nodoGrupoFin = "</cod_grupo>";
  
  /** Nodo con la descripción del grupo */
  private static String nodoGrupoDes = "<des_grupo>";
  /** Fin Nodo con la descripción del grupo */
  private static String nodoGrupoDesFin = "</des_grupo>";
  
  /** Nodo con el código de la central */
  private static String nodoCentral = "<cod_central>";
  /** Fin Nodo con el código de la central */
  private static String nodoCentralFin = "</cod_central>";
  
  /** Nodo con la descripción de la central */
  private static String nodoCentralDes = "<des_central>";
  /** Fin Nodo con la descripción de la central */
  private static String nodoCentralDesFin = "</des_central>";
  
  // XML
  /** Header XML */
  private static String nodoXMLHeader = "<?xml version='1.0' encoding='ISO-8859-1' ?>";
  /** XML Nodo externo */
  private static String nodoResult = "<result>";
  /** XML Nodo externo */
  private static String nodoResultFin = "</result>";

  /**
   * Sample request for one day, with 01/08/2016 as both start and end.
   */
  public static void main(String[] args) {
    StringBuffer strXmlData = new StringBuffer(1000);

    strXmlData.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
    .append("<datos>").append("<fecha_inicio>01/08/2016</fecha_inicio>")
    .append("<fecha_fin>01/08/2016</fecha_fin>").append("</datos>");
    

    try {
      getConsumes(strXmlData.toString());
    } catch (BusinessRuleException e) {
      e.toString();
      e.printStackTrace();
    }
  }

}
