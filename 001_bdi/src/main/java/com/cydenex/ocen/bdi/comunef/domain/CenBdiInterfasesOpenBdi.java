/*
 * Turns an XML document or a list of equipment records into create (A), modify (M) and delete (B)
 * operations on the element and inventory tables. The XML overload parses each root child into a
 * CenBdiEquipmentElementsData and hands the list to the list overload. That overload opens one
 * pooled connection with autocommit off and builds a CenRqHeaderData from the properties file. It
 * then normalizes each record and maps its characteristics, and either processes records in
 * arrival order or groups them by action and runs inserts (parents first), then modifications,
 * then deletions (children first). For each record, processElement fills defaults, applies the
 * lenient action rules, validates, calls the helper and commits, and a rollback follows every
 * record. Errors, info lines and statistics collect in one CenBdiInterfasesOpenBdiInfo, whose
 * process runs once at the end.
 */
package com.cydenex.ocen.bdi.comunef.domain;

import com.cydenex.ocen.bdi.adm.helper.CenBdiAdminHelper;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comunef.helper.CenBdiInterfasesOpenBdiHelper;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdeInventario;
import com.cydenex.ocen.bdi.persistence.CenbdeTipoElemento;
import com.cydenex.ocen.bdi.persistence.CenbdeTipoResto;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.io.StringReader;
import java.sql.Connection;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.xml.sax.InputSource;

public class CenBdiInterfasesOpenBdi {
  // Longitudes de las columnas de la tabla de interfaz
  public static final int _LEN_ACCION = 1;
  public static final int _LEN_COD_EMPRESA = 8;
  public static final int _LEN_COD_FUNCIONAL = 50;
  public static final int _LEN_NOM_FUNCIONAL = 70;
  public static final int _LEN_COD_INVENTARIO = 25;
  public static final int _LEN_NOM_INVENTARIO = 70;
  public static final int _LEN_COD_FUNCIONAL_PADRE = 50;
  public static final int _LEN_COD_TIPO_ELEMENTO = 30;
  public static final int _LEN_NOM_TIPO_ELEMENTO = 60;
  public static final int _LEN_ITEM_F = 50;
  public static final int _LEN_ITEM = 50;
  public static final int _LEN_MARCA = 50;
  public static final int _LEN_MODELO = 70;
  public static final int _LEN_N_SERIE = 50;
  public static final int _LEN_COD_CLASE = 10;
  public static final int _LEN_OBSERVACIONES = 300;

  /**
   * Pattern applied, non-lenient, when validating the optional commissioning and manufacturing
   * dates.
   */
  public static final String _SHORT_DATE_FORMAT = "yyyy-MM-dd";
  public static final String _LONG_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

  public static final String _OBDI_BUSSINES_ERROR = "obdi_bussines_error";
  /**
   * System code that Options.setDefaults assigns when no system was given and multi-system mode is
   * off.
   */
  public static final String DEFAULT_SYTEM = "DEFAULT";

  /**
   * Action codes read from each record; comparisons are exact and case-sensitive, so "a" fails
   * validation as an invalid action.
   */
  public static final String ALTA = "A";
  public static final String MODIFICACION = "M";
  public static final String BAJA = "B";

  /**
   * Action that applyActionLenient assigns to a lenient delete whose element is missing or already
   * deleted; validation accepts it and processElement only commits.
   */
  public static final String NO_ACTION = "-";

  private static final String _BUNDLE_CLASS_NAME =
    "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
  private static final String _CTE_LANGUAGE_CODE = "language_code";
  private static final String _CTE_COUNTRY_CODE = "country_code";
  private static final String _CTE_USER_NAME = "user_login";
  private static final String _CTE_USER_ID = "user_id";
  private static final String _CTE_PROFILE = "profile_id";
  private static final String _CTE_COMPANY_ID = "company";

  private static final String _SZ_FILE_PROPERTIES_GENERAL =
    "ocen.bdi.interfaces.InterfaceOpenBDI.properties";

  private static final String _CLASS_NAME =
    "com.cydenex.ocen.bdi.comunef.domain.CenBdiInterfasesOpenBdi";

  /**
   * Message keys as used below: 1 invalid length or format, 2 missing mandatory field, 3 create
   * for an existing element, 4 parent not found, 5 general failure, 6 modify or delete of a
   * missing element, 8 element type name not found.
   */
  private static final String _OPEN_BDI_1 = "OPEN_BDI_1";
  private static final String _OPEN_BDI_2 = "OPEN_BDI_2";
  private static final String _OPEN_BDI_3 = "OPEN_BDI_3";
  private static final String _OPEN_BDI_5 = "OPEN_BDI_5";
  private static final String _OPEN_BDI_4 = "OPEN_BDI_4";
  private static final String _OPEN_BDI_6 = "OPEN_BDI_6";
  private static final String _OPEN_BDI_8 = "OPEN_BDI_8";

  /**
   * Key of the per-record error listing characteristics that were dropped because the element type
   * does not define them.
   */
  private static final String _OPEN_BDI_CHARACT_NOT_INSERTED =
    "OPEN_BDI_CharactNotInserted";

  /**
   * Field label passed as the message argument when the action is missing or invalid.
   */
  private static final String ACCION = "ACCION";

  /**
   * Constante nom
   */
  private static final String NOM = "nom";

  /**
   * freeConnection builds an instance only to get this class's name as the pool owner tag.
   */
  public CenBdiInterfasesOpenBdi() {
  }

  /**
   * Tratamiento de los datos de la interfaz de entrada (equipos y elementos)
   * Este metodo particular es para los elementos
   * transformar el xml en una lista que contenga los valores para dar de
   * alta el elemento
   *
   * @param xml documento XML con los equipos
   * @return lista de resultados
   */
  public static synchronized ArrayList maintenanceElementsOpenBdi(String xml)
  throws CenBusinessRuleException {
    // With no interface code, Options.setDefaults can pick the system only from a System element
    // in the XML or from the configured default.
    return maintenanceElementsOpenBdi(null /*codInterfase*/, xml);
  }


  /**
   * Tratamiento de los datos de la interfaz de entrada (equipos y elementos)
   * Este metodo particular es para los elementos
   * transformar el xml en una lista que contenga los valores para dar de
   * alta el elemento
   *
   * @param codInterfase (puede ser null)
   * @param xml documento XML con los equipos
   * @return lista de resultados
   */
  public static synchronized ArrayList maintenanceElementsOpenBdi(
    String codInterfase, String xml) throws CenBusinessRuleException {

    // definiciones

    Document docAux = null;
    // Working references reused for every equipment child while walking the JDOM tree.
    Element rootEquipos = null;
    Element elementEquipo = null;
    Element elementCaract = null;
    Element eAux = null;

    java.util.List<Element> lEquipos = null;
    java.util.List <Element>  lCaracteristicas = null;
    CenBdiEquipmentElementsData equipo = null;
    java.util.List<CenBdiEquipmentElementsData> lEquiposAux = null;
    java.util.List<CenBdiEquipmentElementsData.Charact> lHCaracteristicas = null;
    // Text of a root-level System element; when several are present the last one wins, and the
    // value travels as the codSystem of the Options.
    String system = null;
    try {
      /*Element : root, EQUIPO, hijos de este y attributos del ultimo:
        Element<root>
          Element<EQUIPO>
            Element<a1>
            Element<a2>
            Element<a3>
              Element<a4>
      */
      // hacer el document de JDOM con el XML recibido
      SAXBuilder builder = new SAXBuilder(false);
      // no resolver entidades externas
      builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
      builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      // A null xml makes StringReader throw NullPointerException; like any parse error, it is
      // converted below into an OPEN_BDI_5 business exception.
      StringReader readerAux = null;
      InputSource sourceAux = null;
      readerAux = new StringReader(xml);
      sourceAux = new InputSource(readerAux);
      // Malformed XML throws here, before any database work starts, so nothing is written for any
      // record.
      docAux = builder.build(sourceAux);

      // extraer el elemento raiz del documento
      rootEquipos = docAux.getRootElement();

      // extraer todos los equipos
      lEquipos = rootEquipos.getChildren();
      // Each root child other than System becomes one record, whatever its element name is.
      lEquiposAux = new ArrayList<CenBdiEquipmentElementsData> ();

      Iterator<Element> iterEquipos = lEquipos.iterator();

      while (iterEquipos.hasNext()) {

        elementEquipo = iterEquipos.next();

        // System is not a record; it can appear at any position among the children, and the loop
        // moves on without building anything for it.
        if ("System".equals(elementEquipo.getName())) {
          system = elementEquipo.getText();
          continue;
        }


        // variables para recoger los datos del equipo del XML en memoria
        String accion = "";
        // Identifying fields start as "" while optional ones start as null, so an absent optional
        // tag stays null and later skips its length check.
        String idEmpresa = "";
        String codFuncional = "";
        String nomFuncional = "";
        String codInventario = "";
        String nomInventario = "";
        String codFuncionalPadre = "";
        String itemPadre = null;
        String codTipoElemento = "";
        String nomTipoElemento = "";
        String itemF = null;
        String item = null;
        String marca = null;
        String modelo = null;
        String nSerie = null;
        String fPuestaServicio = null;
        String fFabricacion = null;
        String codClase = null;
        String observaciones = null;


        // extraer el valor de la accion a realizar (A,M,B)
        eAux = elementEquipo.getChild("accion");
        // A missing or blank accion aborts the whole document with OPEN_BDI_2 instead of failing
        // just this record, because the business exception is rethrown unchanged below.
        if (eAux == null || eAux.getText().trim().equals("")) {
          Object[] concepEmpty = { ACCION };
          throw new CenBusinessRuleException(100, _OPEN_BDI_2,
                                             ( (CenBdiResourceBundle)getErrorBundleBDI()).
                                             getString(_OPEN_BDI_2,
              concepEmpty));
        }
        else {
          accion = eAux.getText().trim();
        }

        //extraer el valor del idEmpresa
        eAux = elementEquipo.getChild("empresa");
        if (eAux != null) {
          // Company, functional code and inventory code are upper-cased; names and the remaining
          // fields are only trimmed.
          idEmpresa = eAux.getText().trim().toUpperCase();
        }

        // extraer el valor del codigo funcional
        eAux = elementEquipo.getChild("cod_fun");
        if (eAux != null) {
          codFuncional = eAux.getText().trim().toUpperCase();
        }

        // extraer el valor del nombre del funcional
        eAux = elementEquipo.getChild("nom_fun");
        if (eAux != null) {
          nomFuncional = eAux.getText().trim();
        }

        // extraer el valor de codinventario
        eAux = elementEquipo.getChild("cod_inv");
        if (eAux != null) {
          codInventario = eAux.getText().trim().toUpperCase();
        }

        // extraer el valor de nominventario
        eAux = elementEquipo.getChild("nom_inv");
        if (eAux != null) {
          nomInventario = eAux.getText().trim();
        }

        // extraer el valor de codfuncionalpadre
        eAux = elementEquipo.getChild("cod_fun_p");
        if (eAux != null) {
          // The parent functional code is trimmed but not upper-cased, here or later, so it must
          // match the stored code's case exactly.
          codFuncionalPadre = eAux.getText().trim();
        }

        // extraer el valor del itemPadre
        eAux = elementEquipo.getChild("item_p");
        if (eAux != null) {
          itemPadre = eAux.getText().trim();
        }

        // extraer el valor del codTipoElemento
        eAux = elementEquipo.getChild("cod_tipo_e");
        if (eAux != null) {
          codTipoElemento = eAux.getText().trim();
        }

        // extraer el valor del nomTipoElemento
        eAux = elementEquipo.getChild("nom_tipo_e");
        if (eAux != null) {
          nomTipoElemento = eAux.getText().trim();
        }

        // extraer el valor del itemF
        eAux = elementEquipo.getChild("item_f");
        if (eAux != null) {
          itemF = eAux.getText().trim();
        }

        //extraer el valor de item
        eAux = elementEquipo.getChild("item");
        if (eAux != null) {
          item = eAux.getText().trim();
        }

        //extraer el valor de marca
        eAux = elementEquipo.getChild("marca");
        if (eAux != null) {
          marca = eAux.getText().trim();
        }

        //extraer el valor de modelo
        eAux = elementEquipo.getChild("modelo");
        if (eAux != null) {
          modelo = eAux.getText().trim();
        }

        //extraer el valor de numeroserie
        eAux = elementEquipo.getChild("n_serie");
        if (eAux != null) {
          nSerie = eAux.getText().trim();
        }

        //extraer el valor de fpuestaservicio
        eAux = elementEquipo.getChild("f_puesta_servicio");
        if (eAux != null) {
          fPuestaServicio = eAux.getText().trim();
        }

        //extraer el valor de ffabricacion
        eAux = elementEquipo.getChild("f_fabricacion");
        if (eAux != null) {
          fFabricacion = eAux.getText().trim();
        }

        //extraer el valor de codclase
        eAux = elementEquipo.getChild("cod_clase");
        if (eAux != null) {
          codClase = eAux.getText().trim();
        }

        //extraer el valor de observaciones
        eAux = elementEquipo.getChild("observaciones");
        if (eAux != null) {
          observaciones = eAux.getText().trim();
        }


        // extraer los hijos caracteristicas y ponerlos en una lista
        eAux = elementEquipo.getChild("lcaract");
        // Characteristics come from the children of lcaract, each with optional nom, des and val
        // sub-elements.
        if (eAux != null) {
          lCaracteristicas = eAux.getChildren();
          lHCaracteristicas = new ArrayList<CenBdiEquipmentElementsData.Charact>
              ();

          Iterator<Element> iterChars = lCaracteristicas.iterator();
          // obtener las caracteristicas
          while (iterChars.hasNext()) {

            elementCaract = iterChars.next();

            CenBdiEquipmentElementsData.Charact caracteristica = new CenBdiEquipmentElementsData.Charact();
            // A missing sub-element becomes ""; trimming is left to processCharacteristics, which
            // also decides whether the characteristic is looked up by nom or by des.
            caracteristica.setNom(elementCaract.getChild("nom") == null ? "" :
                                  elementCaract.getChild("nom").getText());
            caracteristica.setDes(elementCaract.getChild("des") == null ? "" :
                                  elementCaract.getChild("des").getText());
            caracteristica.setVal(elementCaract.getChild("val") == null ? "" :
                                  elementCaract.getChild("val").getText());
            lHCaracteristicas.add(caracteristica);

          }
        }

        // en base al elemento crear el equipo del xml
        equipo = new CenBdiEquipmentElementsData();
        // The XML's cod_tipo_e and nom_tipo_e are stored as the entity type;
        // getNotDefinedCharacteristics later maps the entity type to an element type through the
        // helper.
        equipo.setAccion(accion);
        equipo.setIdEmpresa(idEmpresa);
        equipo.setCodFuncional(codFuncional);
        equipo.setNomFuncional(nomFuncional);
        equipo.setCodInventario(codInventario);
        equipo.setNomInventario(nomInventario);
        equipo.setCodFuncionalPadre(codFuncionalPadre);
        equipo.setItemPadre(itemPadre);
        equipo.setCodTipoEntidad(codTipoElemento);
        equipo.setNomTipoEntidad(nomTipoElemento);
        equipo.setItemF(itemF);
        equipo.setItem(item);
        equipo.setMarca(marca);
        equipo.setModelo(modelo);
        equipo.setNSerie(nSerie);
        equipo.setFPuestaServicio(fPuestaServicio);
        equipo.setFFabricacion(fFabricacion);
        equipo.setCodClase(codClase);
        equipo.setObservaciones(observaciones);
        equipo.setCaracteristicas(lHCaracteristicas);

        //agregar a la lista el nuevo equipo
        lEquiposAux.add(equipo);
      }
    }
    catch (CenBusinessRuleException e) {
      // Business exceptions (such as a missing action) pass through unchanged; any other failure,
      // including parser errors, is wrapped as OPEN_BDI_5 carrying the original message.
      throw e;
    }
    catch (Exception e) {
      throw Exception_helper.convertToCenBusinessRuleException(e,
          100, _OPEN_BDI_5,
          e.getMessage());
    }

    // Parsing finishes before the list overload opens a connection; the node id is always null on
    // this path.
    return maintenanceElementsOpenBdi(lEquiposAux, new Options(codInterfase, system, null));
  }

  /**
   * Tratamiento de los datos de la interfaz de entrada (equipos y elementos)
   *
   * @param lEquipos lista de equipos a tratar
   * @param opts opciones de la interfaz (puede ser null)
   */
  public static synchronized ArrayList maintenanceElementsOpenBdi(
    java.util.List<CenBdiEquipmentElementsData> lEquipos, Options opts)
    throws CenBusinessRuleException {

    // listas de elementos y equipos
    ArrayList lreturn = new ArrayList();

    // variables
    CenBdiEquipmentElementsData equipo = null;
    Date fechaRecepcion = null;

    // Codigos de cambio
    long lCteBdiActivarInterfaseOcenBDIv10 = 0;
    // Read once per call from a module constant; it decides between immediate processing and the
    // grouped A, M, B order.
    boolean bProcessInReceivedOrder = false;

    // Conexion y APP context.
    Connection conn = null;
    ResourceBundle bundle = null;
    CenRqHeaderData header = null;

    // A null opts becomes an empty Options, so setDefaults chooses the system from scratch.
    Options options = (opts == null)? new Options(): opts;
    
    // Logs the options before defaults are applied, so a null system appears as null in this line.
    Log.getInstance()
      .detail("INI OpenBDI: " + options.toString());
    
    // Inicializar info del tratamiento de la interfaz
    options.setDefaults();
    // Dumps the whole request only when the constant BDI_INTERFAZ_LOG_REQUEST is "1"; it runs
    // outside the try, so a failure here is not converted to OPEN_BDI_5.
    printRequest(lEquipos);
    fechaRecepcion = new Date(System.currentTimeMillis());
    // The receive time is taken once and shared by every record's report; info collects errors,
    // info messages and statistics until process(header) runs at the end.
    CenBdiInterfasesOpenBdiInfo info = new CenBdiInterfasesOpenBdiInfo(fechaRecepcion, options);

    try {
      // The bundle is loaded first because getConnection formats its error message from it; the
      // header then carries this single connection, so every helper works in the same transaction.
      bundle = getErrorBundleBDI();
      conn = getConnection(bundle);
      header = new CenRqHeaderData();
      fillHeader(header, conn, bundle);

      // Comprobaciones iniciales.
      lCteBdiActivarInterfaseOcenBDIv10 = CenBdiShared.getBdiActivarInterfaseOcenBDIv10();
      // A zero value means the interface is disabled; the call fails before any record is touched,
      // and the finally block still releases the connection.
      if (lCteBdiActivarInterfaseOcenBDIv10 == 0) {
        throw new CenBusinessRuleException(100, _OPEN_BDI_5,
          ( (CenBdiResourceBundle)bundle).getString("OPEN_BDI_InterfNotActive"));
      }
      
      // "1" processes and commits each record as it is read; any other value, including a missing
      // constant, queues records by action.
      bProcessInReceivedOrder = "1".equals(CenBdiShared
        .getCteValueWithOutException("BDI_INTERFAZ_PROC_IN_RECEIVED_ORDER"));
      if (bProcessInReceivedOrder) {
        Log.getInstance().detail("MODO: Ejecutar las acciones en el orden recibido");
      }
      else {
        Log.getInstance().detail("MODO: Ejecutar las acciones en el orden: A, M, B");
      }
      
      // Listas por accion.
      ArrayList lstEquiposInsert = new ArrayList();
      ArrayList lstEquiposModif = new ArrayList();
      ArrayList lstEquiposBaja = new ArrayList();

      // Each iteration uses its own try, so a failure is recorded against that record and the loop
      // continues with the next one.
      Iterator<CenBdiEquipmentElementsData> iterEquipos = lEquipos.iterator();
      while (iterEquipos.hasNext()) {
        try {
          // obtener todos los datos del XML
          equipo = iterEquipos.next();
          HashMap hCaracteristicas = new HashMap();
          HashMap hCaractNotDefined = new HashMap();
          
          Log.getInstance()
            .detail("Comprobando [" + equipo.getAccion() + "][" + equipo.getCodFuncional() + "][" + equipo.getItem() + "]");

          // The resolved system is stamped on every record; the per-system constants read through
          // getCteValueChild and the type mappings depend on it.
          equipo.setSystem(options.getCodSystem());
          
          // verificar que el request tenga todos los campos obligatorios
          // primero en relacion al campo accion
          if (equipo.getAccion() == null || equipo.getAccion().trim().equals("")) {
            // The action is checked again because list callers do not pass through the XML
            // parser's check; this failure stays local to the record.
            Object[] concepEmpty = { ACCION };
            throw new CenBusinessRuleException(100,
                                               _OPEN_BDI_2,
                                               ( (CenBdiResourceBundle)header.
                                                getErrBundle()).getString(
                _OPEN_BDI_2, concepEmpty));
          }
          equipo.setAccion(equipo.getAccion().trim());

          // si no viene el id de la empresa se usa el de configuracion
          if (equipo.getIdEmpresa() == null) {
            // Only null triggers the configured company; an empty string (what the XML path leaves
            // when empresa is absent) reaches Long.valueOf and throws NumberFormatException, which
            // is recorded as this record's error.
            equipo.setIdEmpresa(PropertiesLoader.getInstance()
                               .getProperties(
                                 _SZ_FILE_PROPERTIES_GENERAL).getProperty(
              _CTE_COMPANY_ID));
          }
          // The shared Options keeps the company of the most recently read record, so after the
          // loop it holds the last record's company.
          options.setIdCompany(Long.valueOf(equipo.getIdEmpresa()));

          // Pasar a upper case la columna de Codigo funcional
          if (equipo.getCodFuncional() != null) {
            // Same upper-casing as the XML path, applied again so records supplied directly as a
            // list are normalized identically.
            equipo.setCodFuncional(equipo.getCodFuncional().trim().toUpperCase());
          }

          // trim de los demas campos
          if (equipo.getNomFuncional() != null) {
            equipo.setNomFuncional(equipo.getNomFuncional().trim());
          }
          if (equipo.getCodInventario() != null) {
            equipo.setCodInventario(equipo.getCodInventario().trim().
                                    toUpperCase());
          }
          if (equipo.getNomInventario() != null) {
            equipo.setNomInventario(equipo.getNomInventario().trim());
          }
          if (equipo.getCodFuncionalPadre() != null) {
            equipo.setCodFuncionalPadre(equipo.getCodFuncionalPadre().trim());
          }
          if (equipo.getCodTipoEntidad() != null) {
            equipo.setCodTipoEntidad(equipo.getCodTipoEntidad().trim());
          }
          if (equipo.getNomTipoEntidad() != null) {
            equipo.setNomTipoEntidad(equipo.getNomTipoEntidad().trim());
          }
          if (equipo.getItemF() != null) {
            equipo.setItemF(equipo.getItemF().trim());
          }
          if (equipo.getItem() != null) {
            equipo.setItem(equipo.getItem().trim());
          }
          if (equipo.getMarca() != null) {
            equipo.setMarca(equipo.getMarca().trim());
          }
          if (equipo.getModelo() != null) {
            equipo.setModelo(equipo.getModelo().trim());
          }
          if (equipo.getNSerie() != null) {
            equipo.setNSerie(equipo.getNSerie().trim());
          }
          if (equipo.getFPuestaServicio() != null) {
            equipo.setFPuestaServicio(equipo.getFPuestaServicio().trim());
          }
          if (equipo.getFFabricacion() != null) {
            equipo.setFFabricacion(equipo.getFFabricacion().trim());
          }

          // Tratar caracteristicas.
          processCharacteristics(header, equipo, hCaracteristicas, hCaractNotDefined, info);
          // processCharacteristics has already filled both maps: the characteristics to apply and
          // the ones the element type does not define.
          equipo.setHCaracteristicas(hCaracteristicas);
          equipo.setHCaractNotDefined(hCaractNotDefined);

          // Procesar.
          if (bProcessInReceivedOrder) {
            // In this mode processElement commits each record immediately, and the grouped lists
            // stay empty, so the three list blocks below are skipped.
            processElement(header, equipo, info);
          }
          else {
            
            // Only A, M and B are queued; any other code, "-" included, reaches no list, so in
            // grouped mode such a record is never validated or processed.
            if (ALTA.equals(equipo.getAccion())) {
              lstEquiposInsert.add(equipo);
            } else if (MODIFICACION.equals(equipo.getAccion())) {
              lstEquiposModif.add(equipo);
            } else if (BAJA.equals(equipo.getAccion())) {
              lstEquiposBaja.add(equipo);
            }
          }

        }
        catch (Exception e) {
          // equipo is the record that failed; info keeps the exception for the final report.
          info.addError(equipo, e);
        }
        finally {
          // Discards anything the record left uncommitted; on success processElement has already
          // committed, so this rollback undoes nothing.
          header.getConn().rollback();
        }
      }
      
      // Insertar alta desreferenciado de padre
      if (!lstEquiposInsert.isEmpty()) {
        // Grouped mode runs all inserts first, then modifications, then deletions. Inserts wait
        // for their parents, and deletions wait for their children.
        insertandoEquipos(header, lstEquiposInsert, info);
      }
      
      // Modificar
      if (!lstEquiposModif.isEmpty()) {
        modificandoEquipos(header, lstEquiposModif, info);
      }
      // Borrar
      if (!lstEquiposBaja.isEmpty()) {
        eliminandoEquipos(header, lstEquiposBaja, info);
      }
      
      // Procesar estadisticas.
      info.process(header);
    }
    catch (CenBusinessRuleException e) {
      // Setup failures such as an inactive interface, a missing bundle or a bad properties value
      // end the whole call; failures of individual records were recorded earlier and do not reach
      // here.
      throw e;
    }
    catch (Exception e) {
      throw Exception_helper.convertToCenBusinessRuleException(e,
          100, _OPEN_BDI_5,
          e.getMessage());
    }
    finally {
      Log.getInstance()
        .detail("END OpenBDI");
      // A final rollback clears any open work before the connection goes back to the pool; a
      // failing rollback is only logged, so the connection is still freed.
      if (conn != null) {
        try {
          conn.rollback();
        }
        catch (SQLException sex) {
          Log.getInstance()
            .error("Error in rollback");
        }
        freeConnection(conn);
        conn = null;
      }
    }

    // The method returns the list created at its start; the outcome of each record is reported
    // through info instead.
    return lreturn;
  }
  
  // ---------------------------------------------------------
  private static void printRequest(List<CenBdiEquipmentElementsData> lEquipos) {
    
    // Relies on each record's toString for the logged content.
    if ("1".equals(CenBdiShared
      .getCteValueWithOutException("BDI_INTERFAZ_LOG_REQUEST"))) {
      Log.getInstance()
      .detail(Arrays.toString((lEquipos).toArray()));
    }
  }

  /**
   * Completar contexto APP
   */
  private static void fillHeader(
      CenRqHeaderData header, Connection conn, ResourceBundle errorBundle) {
    
    // Builds the application context from the interface properties file; user_id and profile_id
    // must parse as long, otherwise NumberFormatException propagates to the caller, which converts
    // it to OPEN_BDI_5.
    Properties prop = null;
    String strLanguageCode = null;
    String strCountryCode = null;
    String strLoginName = null;
    String strUserId = null;
    String strProfile = null;

    //leer los datos que necesitamos del properties que creamos
    prop = PropertiesLoader.getInstance().getProperties(_SZ_FILE_PROPERTIES_GENERAL);
    strLanguageCode = prop.getProperty(_CTE_LANGUAGE_CODE);
    strCountryCode = prop.getProperty(_CTE_COUNTRY_CODE);
    strLoginName =  prop.getProperty(_CTE_USER_NAME);
    strUserId = prop.getProperty(_CTE_USER_ID);
    strProfile = prop.getProperty(_CTE_PROFILE);

    //Creacion del usuario
    User user = new User();
    user.setName(strLoginName);
    user.setId(Long.parseLong(strUserId));

    Language language = new Language();
    language.setLanguageCode(strLanguageCode);

    Country country = new Country();
    country.setCountryCode(strCountryCode);

    //Creacion del perfil del usuario
    Profile profile = new Profile();
    profile.setId(Long.parseLong(strProfile));

    //Construir el header base
    header.setConn(conn);
    // Every helper receives this header, so the connection, error bundle, user, profile, language
    // and country used by all operations come from here.
    header.setErrBundle(errorBundle);
    header.setUser(user);
    header.setLanguage(language);
    header.setProfile(profile);
    header.setCountry(country);

    header.setLog(Log.getInstance());
  }

  /**
   * Obtener la conexion
   */
  private static Connection getConnection(ResourceBundle errorBundle) throws
      CenBusinessRuleException {

    Pool refPool = null;
    Connection refConnection = null;
    try {
      refPool = Pool.getInstance();
      // The pool name is dbcenbdi, with this class name as owner tag; freeConnection must pass the
      // same pair.
      refConnection = refPool.getConnection("dbcenbdi", _CLASS_NAME);
      //no hacemos autocommit
      refConnection.setAutoCommit(false);

    }
    catch (SQLException e) {
      // A SQLException becomes a business exception with code -100; the bundle message is
      // formatted with the SQL error text.
      String key = "ErrorWhileOperatingDatabase";
      String message = String_helper.format(errorBundle.
          getString(key), e.getMessage());
      throw Exception_helper.convertToCenBusinessRuleException(e,
          -100, key, message);
    }
    return refConnection;

  }

  /**
   * Libera la conexion
   */
  private static void freeConnection(Connection connection) {
    Pool refPool = null;
    refPool = Pool.getInstance();
    // The name of a new instance's class equals _CLASS_NAME, so the owner tag matches the one used
    // in getConnection.
    refPool.freeConnection("dbcenbdi",
                           (new CenBdiInterfasesOpenBdi()).getClass().getName(),
                           connection);
  }

  /**
   * retornar el bundle de manejo de errores
   */
  private static ResourceBundle getErrorBundleBDI() throws
      CenBusinessRuleException {

    // Locale comes from the properties file's language and country codes; callers cast the result
    // to CenBdiResourceBundle, so _BUNDLE_CLASS_NAME must keep naming that class.
    ResourceBundle errorBundle = null;
    PropertiesLoader propertiesLoader = null;
    Properties prop = null;
    String bundleClass = null;
    String strLanguageCode = null;
    String strCountryCode = null;

    bundleClass = _BUNDLE_CLASS_NAME;
    propertiesLoader = PropertiesLoader.getInstance();
    prop = propertiesLoader.getProperties(_SZ_FILE_PROPERTIES_GENERAL);
    strLanguageCode = prop.getProperty(_CTE_LANGUAGE_CODE);
    strCountryCode = prop.getProperty(_CTE_COUNTRY_CODE);

    // ResourceBundle.getBundle throws MissingResourceException when no bundle exists for the name.
    errorBundle = ResourceBundle.getBundle(bundleClass,
                                           new Locale(strLanguageCode,
        strCountryCode));

    return errorBundle;
  }

  /**
   * completarParametros(equipo)
   * Con algunos parametros por defecto si es que el request estaba incompleto y se decidio permitir este tipo de casos
   * las "constantes del modulo" son las que deciden si: ALLOW_EMPTY_COD_FUN, ALLOW_EMPTY_NOM_FUN, ALLOW_EMPTY_COD_INV o ALLOW_EMPTY_NOM_INV son true
   */
  private static void completarParametros(CenRqHeaderData header, CenBdiEquipmentElementsData equipo, CenBdiInterfasesOpenBdiInfo info) throws
      CenBusinessRuleException, SQLException {

    // si la cte esta activa permitir el codFuncional vacio usando el codigo de inventario
    if ("1".equals(CenBdiShared
                   .getCteValueWithOutException(
                     "BDI_INTERFAZ_ALLOW_EMPTY_COD_FUN"))
        && (null == equipo.getCodFuncional() || "".equals(equipo.getCodFuncional()))) {
      // Runs before initEquipmentInfo, so the info trace and statistics already show the derived
      // functional code. Example: with the constant on, an empty cod_fun and cod_inv "INV7" leave
      // the record keyed as "INV7".
      equipo.setCodFuncional(equipo.getCodInventario());
    }

    // Records the action message, the trace text and the statistics; the trace string is built
    // now, so defaults applied further down do not appear in it.
    initEquipmentInfo(header, equipo, info);
    // si la cte esta activa permitir el nomFuncional vacio sino toda la interfaz falla si esta vacio
    if ("1".equals(CenBdiShared
                   .getCteValueWithOutException(
                     "BDI_INTERFAZ_ALLOW_EMPTY_NOM_FUN"))
        && (null == equipo.getNomFuncional() || "".equals(equipo.getNomFuncional()))) {
      // The name fallbacks are chained: the functional name is filled first, and the inventory
      // name then copies it. If both arrive empty, both stay empty and validation reports
      // NOM_FUNCIONAL.
      equipo.setNomFuncional(equipo.getNomInventario());
    }
    // si la cte esta activa permitir el codInventario vacio
    if ("1".equals(CenBdiShared
                   .getCteValueWithOutException(
                     "BDI_INTERFAZ_ALLOW_EMPTY_COD_INV"))
        && (null == equipo.getCodInventario() || "".equals(equipo.getCodInventario()))) {
      // A null inventory code becomes "", which the optional length check accepts.
      equipo.setCodInventario("");
    }
    // si la cte esta activa permitir el nombInventario vacio sino el funcional
    if ("1".equals(CenBdiShared
                   .getCteValueWithOutException(
                     "BDI_INTERFAZ_ALLOW_EMPTY_NOM_INV"))
        && (null == equipo.getNomInventario() || "".equals(equipo.getNomInventario()))) {
      // With both name constants on, nom_fun "Pump" and no nom_inv give nom_inv "Pump".
      equipo.setNomInventario(equipo.getNomFuncional());
    }

    // Si no hay cod func padre: buscarlo por el item padre o usar el opcional configurado
    if (!BAJA.equals(equipo.getAccion())
        && (equipo.getCodFuncionalPadre() == null || "".equals(equipo.getCodFuncionalPadre()))) {

      // Deletions need no parent. For other actions, an empty parent is looked up by item_p first;
      // if that returns null, the configured optional parent is used when it is non-empty.
      if (equipo.getItemPadre() != null && !"".equals(equipo.getItemPadre())) {
        // Buscar cod_parent por ITEM
        equipo.setCodFuncionalPadre(findCodParentByItem(header, equipo, info));
      }

      // caso excepcional donde por el momento la interfaz no tiene el codFuncPadre
      if ( (equipo.getCodFuncionalPadre() == null || "".equals(equipo.getCodFuncionalPadre())) &&
           !"".equals(CenBdiShared.getInterfaseOptionalCodFuncP())) {
        // Example: item_p "P9" with no match leaves the parent null, then a configured optional
        // parent "ROOT" becomes the parent; if the optional parent is "", the parent stays empty
        // and validation fails.
        equipo.setCodFuncionalPadre(CenBdiShared.getInterfaseOptionalCodFuncP());
      }
    }

    // si la cte esta activa y el elemento no tiene nomTipoEntidad se toma el nombre del tipo de elemento
    if (CenBdiShared.getBdiInterfazNomTipoE()
        && (equipo.getNomTipoEntidad() == null || "".equals(equipo.getNomTipoEntidad()))) {
        // Fills an empty type name from the element-type table; when the type is not found, the
        // name stays empty and validation throws OPEN_BDI_8.
        CenbdeTipoElemento tipoElemento = CenBdiInterfasesOpenBdiHelper.existsTipoElemento(header, equipo);
        if (tipoElemento != null ) {
          equipo.setNomTipoEntidad(tipoElemento.getNomTipoElemento());
        }
    }

    // Obtener el campo item-f a partir del nombre funcional
    if (CenBdiShared.getBdiInterfazObtainItemF() && (equipo.getItemF() == null || equipo.getItemF().equals(""))) {
      // When enabled, an empty item-f copies the functional name, which by now may itself have
      // come from the inventory name.
      equipo.setItemF(equipo.getNomFuncional());
    }
    
    // Cargar el elemento y el inventario existentes
    fillElement(header, equipo);

    // The existing element and inventory, loaded by fillElement just above, are also read by
    // applyActionLenient; fillElement throws when more than one element matches.
    if ("1".equals(CenBdiShared
        .getCteValueWithOutException("BDI_INTERFAZ_COMPLETE_FIELDS"))) {
        // Runs only when the constant is "1" and after fillElement, because it reads the stored
        // element and inventory loaded there.
        completeFieldsFromDB(header, equipo, info);
    }

  }
  
  // Completar datos del equipo usando los datos ya guardados en OCen
  private static void completeFieldsFromDB(CenRqHeaderData header, CenBdiEquipmentElementsData equipo, CenBdiInterfasesOpenBdiInfo info) {
    
    // Stored values are consulted only when one of the four key fields is empty, and a field is
    // overwritten only when it is empty; the entity type is filled only inside this block. Any
    // exception is swallowed.
    try {
      CenbdeElementos pElemento = null;
      CenbdeInventario pInventario = null;
      
      //  Verificar si hay que completar algun campo: Si alguno de los campos disponibles es nulo o vacio
      if (null == equipo.getNomFuncional() || "".equals(equipo.getNomFuncional())
      || null == equipo.getCodFuncionalPadre() || "".equals(equipo.getCodFuncionalPadre())
      || null == equipo.getCodInventario() || "".equals(equipo.getCodInventario())
      || null == equipo.getNomInventario() || "".equals(equipo.getNomInventario())) {
        
        // El elemento e inventario ya se han cargado desde base de datos
        pElemento = equipo.getElemento();
        // Both may be null: fillElement sets nothing when no element matches or when the lookup
        // failed.
        pInventario = equipo.getInventario();
        
        // A missing element is normal for a create, so the warning is suppressed for ALTA.
        if (pElemento == null) {
          if (!ALTA.equals(equipo.getAccion())) {
            Log.getInstance()
              .warning("Some fields may not be completed from DB because element does not exist. Cod. func.: " 
              + equipo.getCodFuncional());
            }
        }
        else {
          if (null == equipo.getNomFuncional() || "".equals(equipo.getNomFuncional())) {
            equipo.setNomFuncional(pElemento.getNomFuncional());
          }
  
          if (null == equipo.getCodFuncionalPadre() || "".equals(equipo.getCodFuncionalPadre())) {
            equipo.setCodFuncionalPadre(pElemento.getCodFuncionalPadre());
          }
          
          // Fill tipo de entidad
          if ( null == equipo.getCodTipoEntidad() || "".equals(equipo.getCodTipoEntidad())) {
            // The stored element-type code is mapped back to an entity-type code for this record's
            // system.
            equipo.setCodTipoEntidad(
              CenBdiInterfasesOpenBdiHelper.getCodTypeEntityFromCodTypeElem(header, pElemento.getCodTipoElemento(), equipo.getSystem()));
          }
        }
        
        // A new element has no inventory yet, so creates again log nothing.
        if (pInventario == null) {
          if (!ALTA.equals(equipo.getAccion())) {
            Log.getInstance()
              .warning("Some fields may not be completed from DB because inventory does not exist. Cod. func.: " 
              + equipo.getCodFuncional());
          }
        }
        else {
          if (null == equipo.getCodInventario() || "".equals(equipo.getCodInventario())) {
            equipo.setCodInventario(pInventario.getCodInventario());
          }
  
          if (null == equipo.getNomInventario() || "".equals(equipo.getNomInventario())) {
            equipo.setNomInventario(pInventario.getNomInventario());
          }
        }
      }
    }
    catch (Exception e) {
      // Si fallara cualquiera de los metodos definidos se intercepta y solo se avisa
      if (!ALTA.equals(equipo.getAccion())) {
      // Failures here never stop the record; validation later reports whatever is still missing.
      Log.getInstance()
        .warning("Some fields could not be completed from DB "+ Exception_helper.getStackTrace(e));
      }
    }
  }

  /**
   * comprobandoParametros(equipo)
   * Lanza las respectivas excepciones en base a las condiciones minimas para procesar el equipo/elemento
   * @throw las excepciones correspondientes
   */
  private static void comprobandoParametros(
      CenRqHeaderData header, CenBdiEquipmentElementsData equipo) throws
      CenBusinessRuleException, SQLException {

    // Checks fields in a fixed order and throws on the first problem: action, company, functional
    // code, names, parent, type code, element level, type name, optional fields, dates. It may
    // truncate long names or item-f in place when the truncation constant allows it.
    CenBdiResourceBundle oResouceBundleBdi = (CenBdiResourceBundle)header.
        getErrBundle();
    // Non-lenient parsing makes an impossible day or month a ParseException instead of rolling it
    // into the next month.
    SimpleDateFormat formatoFechas = new SimpleDateFormat();

    formatoFechas.applyPattern(_SHORT_DATE_FORMAT);
    formatoFechas.setLenient(false);

    // The "-" action counts as a deletion here, so it skips the name, parent and type requirements
    // that apply to creates and modifications.
    boolean bBaja = BAJA.equals(equipo.getAccion())
                           || NO_ACTION.equals(equipo.getAccion());


    // accion
    if (equipo.getAccion() == null || equipo.getAccion().equals("")) {
      // Blank is reported as missing (OPEN_BDI_2), while a wrong length or an unknown code below
      // is reported as invalid (OPEN_BDI_1).
      Object[] concepEmpty = { ACCION };
      throw new CenBusinessRuleException(100, _OPEN_BDI_2,
                                         oResouceBundleBdi.getString(_OPEN_BDI_2,
          concepEmpty));
    }
    else if (equipo.getAccion().length() > _LEN_ACCION ||
             (!equipo.getAccion().equals(ALTA)
              && !equipo.getAccion().equals(MODIFICACION)
              && !equipo.getAccion().equals(BAJA) &&
              !equipo.getAccion().equals(NO_ACTION))) {

      // Any code other than A, M, B or "-" ends up here, for example "X" or "AM".
      Object[] concepEmpty = { ACCION };
      throw new CenBusinessRuleException(100, _OPEN_BDI_1,
                                         oResouceBundleBdi.getString(_OPEN_BDI_1,
          concepEmpty));
    }

    // cod_empresa
    if (equipo.getIdEmpresa() == null && !"".equals(equipo.getIdEmpresa())) {
      Object[] concepEmpty = { "COD_EMPRESA" };
      throw new CenBusinessRuleException(100, _OPEN_BDI_2,
                                         oResouceBundleBdi.getString(_OPEN_BDI_2,
          concepEmpty));
    }
    else if (equipo.getIdEmpresa().length() > _LEN_COD_EMPRESA) {
      Object[] concepEmpty = { "COD_EMPRESA" };
      throw new CenBusinessRuleException(100, _OPEN_BDI_1,
                                         oResouceBundleBdi.getString(_OPEN_BDI_1,
          concepEmpty));
    }

    // cod_funcional
    if (null == equipo.getCodFuncional() || "".equals(equipo.getCodFuncional())) {
      // The functional code is mandatory for every action, deletions included, because fillElement
      // and the lenient rules identify the element by it.
      Object[] concepEmpty = { "COD_FUNCIONAL" };
      throw new CenBusinessRuleException(100, _OPEN_BDI_2,
                                         oResouceBundleBdi.getString(_OPEN_BDI_2,
          concepEmpty));
    }
    else if (equipo.getCodFuncional().length() > _LEN_COD_FUNCIONAL) {
      Object[] concepEmpty = { "COD_FUNCIONAL" };
      throw new CenBusinessRuleException(100, _OPEN_BDI_1,
                                         oResouceBundleBdi.getString(_OPEN_BDI_1,
          concepEmpty));
    }

    // nom_funcional
    if (!bBaja &&
        (null == equipo.getNomFuncional() || "".equals(equipo.getNomFuncional()))) {
      Object[] concepEmpty = { "NOM_FUNCIONAL" };
      throw new CenBusinessRuleException(100, _OPEN_BDI_2,
                                         oResouceBundleBdi.getString(_OPEN_BDI_2,
          concepEmpty));
    }
    else if (!bBaja && equipo.getNomFuncional().length() > _LEN_NOM_FUNCIONAL) {
      // With the truncation constant on, an 85-character functional name keeps its first 70
      // characters instead of failing.
      if (!CenBdiShared.getBdiInterfazTruncadoCampos()) {
        Object[] concepEmpty = { "NOM_FUNCIONAL" };
        throw new CenBusinessRuleException(100, _OPEN_BDI_1,
                                           oResouceBundleBdi.getString(_OPEN_BDI_1,
            concepEmpty));
      }
      else {
        equipo.setNomFuncional(equipo.getNomFuncional().substring(0,
                _LEN_NOM_FUNCIONAL));
      }
    }

    // cod_inventario, puede ser nulo
    if (equipo.getCodInventario() != null &&
        equipo.getCodInventario().length() > _LEN_COD_INVENTARIO) {
      // The inventory code is optional but never truncated; 26 characters or more fail.
      Object[] concepEmpty = { "COD_INVENTARIO" };
      throw new CenBusinessRuleException(100, _OPEN_BDI_1,
                                         oResouceBundleBdi.getString(_OPEN_BDI_1,
          concepEmpty));
    }

    // nom_inventario, puede ser nulo
    if (equipo.getNomInventario() != null &&
        equipo.getNomInventario().length() > _LEN_NOM_INVENTARIO) {
      if (!CenBdiShared.getBdiInterfazTruncadoCampos()) {
        Object[] concepEmpty = { "NOM_INVENTARIO" };
        throw new CenBusinessRuleException(100, _OPEN_BDI_1,
                                           oResouceBundleBdi.getString(_OPEN_BDI_1,
            concepEmpty));
      }
      else {
        equipo.setNomInventario(equipo.getNomInventario().substring(0,
                _LEN_NOM_INVENTARIO));
      }
    }

    // Cod Func Padre
    if (!bBaja && (null == equipo.getCodFuncionalPadre() ||
                   "".equals(equipo.getCodFuncionalPadre()))) {
      // si se recibio el itemPadre se indica que no se encontro el padre por ese item

      if (equipo.getItemPadre() != null && !"".equals(equipo.getItemPadre())) {
        // A given item_p whose lookup failed is reported as parent not found, naming the item,
        // rather than as a missing parent code.
        Object[] concepEmpty = { "ITEM_PADRE: " + equipo.getItemPadre() };
        throw new CenBusinessRuleException(100, _OPEN_BDI_4,
                                           oResouceBundleBdi.getString(_OPEN_BDI_4,
            concepEmpty));
      }

      // Reached when neither a parent code nor an item_p was available after all defaults.
      Object[] concepEmpty = { "COD_FUNCIONAL_PADRE" };
      throw new CenBusinessRuleException(100, _OPEN_BDI_2,
                                         oResouceBundleBdi.getString(_OPEN_BDI_2,
          concepEmpty));
    }
    else if (!bBaja && equipo.getCodFuncionalPadre().length() > _LEN_COD_FUNCIONAL_PADRE) {
      Object[] concepEmpty = { "COD_FUNCIONAL_PADRE" };
      throw new CenBusinessRuleException(100, _OPEN_BDI_1,
                                         oResouceBundleBdi.getString(_OPEN_BDI_1,
          concepEmpty));
    }

    // verificaciones de error para Altas y Modificaciones
    // Cod tipo elemento
    if (!bBaja && (null == equipo.getCodTipoEntidad() || "".equals(equipo.getCodTipoEntidad()))) {
      // An element-type code is required for creates and modifications; checkElementLevel then
      // runs for every action once the type checks pass.
      Object[] concepEmpty = { "COD_TIPO_ELEMENTO" };
      throw new CenBusinessRuleException(100, _OPEN_BDI_2,
                                         ( (CenBdiResourceBundle)header.
                                          getErrBundle()).getString(_OPEN_BDI_2,
          concepEmpty));
    }
    else if (!bBaja && equipo.getCodTipoEntidad().length() > _LEN_COD_TIPO_ELEMENTO) {
      Object[] concepEmpty = { "COD_TIPO_ELEMENTO" };
      throw new CenBusinessRuleException(100, _OPEN_BDI_1,
                                         oResouceBundleBdi.getString(_OPEN_BDI_1,
          concepEmpty));
    }
    
    // Verificar el nivel del elemento
    CenBdiInterfasesOpenBdiHelper.checkElementLevel(header, equipo);

    // nom tipo elemento
    
    if(!bBaja && (null == equipo.getNomTipoEntidad() || "".equals(equipo.getNomTipoEntidad()))) {
      // With nomTipoE on, an empty name means the type lookup in completarParametros found
      // nothing, so the error names the type code rather than the field.
      if (CenBdiShared.getBdiInterfazNomTipoE()) {
        Object[] concepEmpty = { equipo.getCodTipoEntidad() };
        throw new CenBusinessRuleException(100, _OPEN_BDI_8,
             (oResouceBundleBdi).getString(_OPEN_BDI_8, concepEmpty));
      }
      else {
        Object[] concepEmpty = { "NOM_TIPO_ELEMENTO" };
        throw new CenBusinessRuleException(100, _OPEN_BDI_2,
                                           oResouceBundleBdi.getString(_OPEN_BDI_2,
            concepEmpty));
      }
    }
    else if (!bBaja && equipo.getNomTipoEntidad().length() > _LEN_NOM_TIPO_ELEMENTO) {
      Object[] concepEmpty = { "NOM_TIPO_ELEMENTO" };
      throw new CenBusinessRuleException(100, _OPEN_BDI_1,
                                         oResouceBundleBdi.getString(_OPEN_BDI_1,
          concepEmpty));
    }

    // verificaciones no obligatorias
    // item-f
    if (equipo.getItemF() != null && equipo.getItemF().length() > _LEN_ITEM_F) {
      // Among the optional fields, only item-f can be truncated; item, brand, model, serial, class
      // and remarks always fail when too long.
      if (!CenBdiShared.getBdiInterfazTruncadoCampos()) {
        Object[] concepEmpty = { "ITEM_F" };
        throw new CenBusinessRuleException(100, _OPEN_BDI_1,
                                           oResouceBundleBdi.getString(_OPEN_BDI_1,
            concepEmpty));
      }
      else {
        equipo.setItemF(equipo.getItemF().substring(0, _LEN_ITEM_F));
      }
    }

    // item
    if (equipo.getItem() != null && equipo.getItem().length() > _LEN_ITEM) {
      Object[] concepEmpty = { "ITEM" };
      throw new CenBusinessRuleException(100, _OPEN_BDI_1,
                                         oResouceBundleBdi.getString(_OPEN_BDI_1,
          concepEmpty));
    }

    // marca
    if (equipo.getMarca() != null && equipo.getMarca().length() > _LEN_MARCA) {
      Object[] concepEmpty = { "MARCA" };
      throw new CenBusinessRuleException(100, _OPEN_BDI_1,
                                         oResouceBundleBdi.getString(_OPEN_BDI_1,
          concepEmpty));
    }

    // modelo
    if (equipo.getModelo() != null && equipo.getModelo().length() > _LEN_MODELO) {
      Object[] concepEmpty = { "MODELO" };
      throw new CenBusinessRuleException(100, _OPEN_BDI_1,
                                         oResouceBundleBdi.getString(_OPEN_BDI_1,
          concepEmpty));
    }

    // n-serie
    if (equipo.getNSerie() != null && equipo.getNSerie().length() > _LEN_N_SERIE) {
      Object[] concepEmpty = { "N_SERIE" };
      throw new CenBusinessRuleException(100, _OPEN_BDI_1,
                                         oResouceBundleBdi.getString(_OPEN_BDI_1,
          concepEmpty));
    }

    // f-puesta en servicio
    if (equipo.getFPuestaServicio() != null &&
        !"".equals(equipo.getFPuestaServicio())) {
      // Dates are optional; null or empty values skip the check, and any other value must match
      // yyyy-MM-dd.
      try {
        formatoFechas.parse(equipo.getFPuestaServicio());
      }
      catch (ParseException e) {
        Object[] concepEmpty = { "F_PUESTA_SERVICIO" };
        throw new CenBusinessRuleException(100, _OPEN_BDI_1,
                                           oResouceBundleBdi.getString(_OPEN_BDI_1,
            concepEmpty));
      }
    }

    // f-fabricacion
    if (equipo.getFFabricacion() != null && !"".equals(equipo.getFFabricacion())) {
      try {
        formatoFechas.parse(equipo.getFFabricacion());
      }
      catch (ParseException e) {
        Object[] concepEmpty = { "F_FABRICACION" };
        throw new CenBusinessRuleException(100, _OPEN_BDI_1,
                                           oResouceBundleBdi.getString(_OPEN_BDI_1,
            concepEmpty));
      }
    }

    // cod-clase
    if (equipo.getCodClase() != null && equipo.getCodClase().length() > _LEN_COD_CLASE) {
      // Class code limit is 10, remarks limit 300; both are optional.
      Object[] concepEmpty = { "COD_CLASE" };
      throw new CenBusinessRuleException(100, _OPEN_BDI_1,
                                         oResouceBundleBdi.getString(_OPEN_BDI_1,
          concepEmpty));
    }

    // observaciones
    if (equipo.getObservaciones() != null &&
        equipo.getObservaciones().length() > _LEN_OBSERVACIONES) {
      Object[] concepEmpty = { "OBSERVACIONES" };
      throw new CenBusinessRuleException(100, _OPEN_BDI_1,
                                         oResouceBundleBdi.getString(_OPEN_BDI_1,
          concepEmpty));
    }

    
  }

  /**
   * fillElement(CenRqHeaderData, CenBdiEquipmentElementsData)
   * Load the current element and its assets (inventories)
   *
   * @param header
   * @param equipo
   */
  private static void fillElement(CenRqHeaderData header, CenBdiEquipmentElementsData equipo) throws
    CenBusinessRuleException{

    // Loads the stored element and its inventory onto the record so that later steps can decide
    // between create and modify and can fill empty fields.
    List<CenbdeElementos> lstElem = null;
    CenbdeElementos pElemento = null;
    CenbdeInventario pInventario = null;
    StringBuilder sbWhere = null;
    String szIdent = null;
    boolean bErrorMulti = false;
    
    try {
      // The condition is built as SQL text, with single quotes doubled inside literals; for
      // example, item A'B becomes 'A''B'. The company id is appended unquoted, so it is expected
      // to be numeric.
      sbWhere = new StringBuilder();

      // ITEM
      if ("1".equals(CenBdiShared
           .getCteValueChild("BDI_INTERFAZ_ACTIVOS_VALIDACION_ITEM", equipo.getSystem())) && 
         !"".equals(String_helper.nullToEmpty(equipo.getItem()))) {
    
        // Item-based lookup applies only when the per-system constant is "1" and the item is
        // non-empty; it finds elements whose inventory has that item in the same company.
        sbWhere.append("ID_SECUENCIAL_INVENTARIO IN (SELECT ID_SECUENCIAL_INVENTARIO FROM CENBDE_INVENTARIO WHERE ITEM = '");
        sbWhere.append(equipo.getItem().replace("'", "''"));
        sbWhere.append("' AND ID_SECUENCIAL_EMPRESA = ");
        sbWhere.append(equipo.getIdEmpresa());
        sbWhere.append(") ");
        
        szIdent = "ITEM " + equipo.getItem(); 
      }
      else {
       // COD_FUNCIONAL
       
       sbWhere.append("COD_FUNCIONAL='");
       // String.valueOf turns a null code into the text "null", which is then searched for
       // literally.
       sbWhere.append(String.valueOf(equipo.getCodFuncional()).replace("'", "''"));
       sbWhere.append("' AND ID_SECUENCIAL_EMPRESA = ");
       sbWhere.append(equipo.getIdEmpresa());
    
       szIdent = "COD_FUNCIONAL " + equipo.getCodFuncional(); 
      }
      
      // Exactly one match sets the element and, when linked, its inventory; no match leaves the
      // record's element unset, which the lenient rules treat as not existing.
      lstElem = CenbdeElementos.search(header.getConn(), sbWhere.toString(), null);
      if (lstElem.size() == 1) {
        pElemento = lstElem.get(0);
        if (!pElemento.isNullIdSecuencialInventario()) {
          pInventario = CenbdeInventario.read(header.getConn(),pElemento.getIdSecuencialInventario());
        }
        equipo.setElemento(pElemento);
        equipo.setInventario(pInventario);
      }
      else if (lstElem.size() > 1) {
        bErrorMulti = true;
      }
    }
    catch (Exception e) {
      // Database errors are only logged, so the record continues as if no element existed.
      Log.getInstance()
        .warning("Element could not be retrieved from DB "+ Exception_helper.getStackTrace(e));
    }

    // The multiple-match error is thrown outside the try, so the catch above cannot swallow it,
    // and szIdent tells which key matched several elements.
    if (bErrorMulti) {
        Object[] arg = { szIdent };
        throw new CenBusinessRuleException(
          100,
          "OPEN_BDI_MultipleElementsFound",
          header.getErrBundleString("OPEN_BDI_MultipleElementsFound", arg));
    }
  }

  /**
   * Busca el Codigo Funcional del padre en ocen cuando nos envían el ITEM de ocen del padre.
   * Para instalaciones en donde la interfaz no cuenta con el código funcional padre sino solo con el ITEM padre
   * @param header
   * @param equipo
   * @param info
   * @return el codigo funcional del padre encontrado o null
   */
  private static String findCodParentByItem(CenRqHeaderData header,
                                          CenBdiEquipmentElementsData equipo, CenBdiInterfasesOpenBdiInfo info
                                          ) {

    // Resolves item_p to a functional code through the inventory table, within the record's
    // company.
    List<CenbdeElementos> lstElements = null;
    String sCode = null;

    StringBuffer sbWhere = new StringBuffer(150);
    try {
      // Quotes in the parent item are doubled before they are embedded in the SQL literal.
      sbWhere.append("ID_SECUENCIAL_INVENTARIO IN (SELECT ID_SECUENCIAL_INVENTARIO FROM CENBDE_INVENTARIO WHERE ID_SECUENCIAL_EMPRESA = ")
             .append(equipo.getIdEmpresa())
             .append(" AND ITEM = ")
             .append("'")
             .append(String.valueOf(equipo.getItemPadre()).replace("'", "''"))
             .append("'")
             .append(")");

      lstElements = CenbdeElementos.search(header.getConn(),
                                          sbWhere.toString(),
                                          null);

      // No match returns null and adds an info line; completarParametros may then use the optional
      // parent, or validation reports OPEN_BDI_4.
      if (lstElements.isEmpty()) {
        Object[] arg = new Object[] { equipo.getItemPadre() };
        info.addInfo(header, equipo, "OPEN_BDI_INFO_ItemParentNotFound", arg);
      }
      else if (lstElements.size() == 1) {
        sCode = ( (CenbdeElementos) (lstElements.get(0))).getCodFuncional();
        Object[] arg = new Object[] { equipo.getItemPadre(), sCode };
        info.addInfo(header, equipo, "OPEN_BDI_INFO_ItemParentFound", arg);
      }
      else {
        // cuando lstElements es mayor que uno tomar el primero
        sCode = ( (CenbdeElementos) (lstElements.get(0))).getCodFuncional();
        // With several matches, the first element in the search result is used, and a separate
        // info key notes the ambiguity.
        Object[] arg = new Object[] { equipo.getItemPadre(), sCode };
        info.addInfo(header, equipo, "OPEN_BDI_INFO_ItemParentFoundSeveral", arg);
      }
    }
    catch (Exception e) {
      // Failures are logged and null is returned, which later validation reports as parent not
      // found.
      Log.getInstance()
        .error("Error finding parent by item" + equipo.getItemPadre());
      Log.getInstance() 
      .error(Exception_helper.getStackTrace(e));
    }

    return sCode;
  }

  /**
   * Called from completarParametros, before the lenient rules run, so the logged action is the one
   * received, not any substituted action.
   */
  private static void initEquipmentInfo(
      CenRqHeaderData header, CenBdiEquipmentElementsData equipo, CenBdiInterfasesOpenBdiInfo info) {
    
    if (ALTA.equals(equipo.getAccion())) {
      info.addInfo(header, equipo, "OPEN_BDI_INFO_Alta", null);
    }
    else if (MODIFICACION.equals(equipo.getAccion())) {
      info.addInfo(header, equipo, "OPEN_BDI_INFO_Mod", null);
    }
    else if (BAJA.equals(equipo.getAccion())) {
      info.addInfo(header, equipo, "OPEN_BDI_INFO_Baja", null);
    }
    else {
      info.addInfo(header, equipo, "OPEN_BDI_INFO_NoAccion", null);
    }

    // Traza general.
    info.addInfo(equipo, equipo.toString("\r\n", true));

    // Estadisticas.
    info.addStats(equipo);
  }

  // Acciones flexibles sobre elementos existente/inexistentes.
  private static void applyActionLenient(
      CenRqHeaderData header, CenBdiEquipmentElementsData equipo, CenBdiInterfasesOpenBdiInfo info)
  throws SQLException, CenBusinessRuleException {
    
    CenbdeElementos pElemento = null;
    String sCodFunc = null;
    // The constant lists the lenient action letters. "AM" makes creates and modifications lenient
    // and deletes strict. A null constant skips every existence check, while an empty string makes
    // all three strict.
    String sLenientActions = CenBdiShared
      .getCteValueWithOutException("BDI_INTERFAZ_APPLY_ACTION_LENIENT");
    // The check is a substring test on the constant, so the letter's position or any separators in
    // the constant make no difference.
    boolean bLenient = (sLenientActions != null)? (sLenientActions.indexOf(equipo.getAccion()) >= 0): false;

    sCodFunc = equipo.getCodFuncional();
    // Relies on fillElement having already run in completarParametros; equipo.getElemento() holds
    // the stored element or null.
    if (sLenientActions != null && sCodFunc != null && !"".equals(sCodFunc)) {

      pElemento = equipo.getElemento();

      // Accion Alta para elemento existente  --> Modificacion.
      if (ALTA.equals(equipo.getAccion())) {
        // A create for an existing element fails with OPEN_BDI_3, or in lenient mode becomes a
        // modification.
        if (pElemento != null) {
          if (!bLenient) {
            Object[] concepEmpty = { sCodFunc };
            throw new CenBusinessRuleException(100, _OPEN_BDI_3,
                ( (CenBdiResourceBundle) header.getErrBundle()).getString(
                _OPEN_BDI_3, concepEmpty));
          }
          else {
            Log.getInstance()
              .warning("Recibida ALTA para elemento existente " + sCodFunc + " --> MODIFICACION");
            equipo.setAccion(MODIFICACION);
            info.addInfo(header, equipo, "OPEN_BDI_INFO_AccLenient_A_M", null);
          }
        }
      }
      else if (MODIFICACION.equals(equipo.getAccion())) {
        // A modification of a missing element fails with OPEN_BDI_6, or in lenient mode becomes a
        // create that must then pass the create validations.
        if (pElemento == null) {
          if (!bLenient) {
            Object[] concepEmpty = { sCodFunc };
            throw new CenBusinessRuleException(100, _OPEN_BDI_6,
                ( (CenBdiResourceBundle) header.getErrBundle()).getString(
                _OPEN_BDI_6, concepEmpty));
          }
          else {
            Log.getInstance()
              .warning("Recibida MODIFICACION para elemento no existente " + sCodFunc + " --> ALTA");
            equipo.setAccion(ALTA);
            info.addInfo(header, equipo, "OPEN_BDI_INFO_AccLenient_M_A", null);
          }
        }
      }
      else if (BAJA.equals(equipo.getAccion())) {
        // A deletion of a missing or already-deleted element fails, or in lenient mode becomes
        // "-", which validation accepts and processElement leaves without any change.
        if (pElemento == null || pElemento.getCodEstadoBorrado()) {
          if (!bLenient) {
            Object[] concepEmpty = { sCodFunc };
            throw new CenBusinessRuleException(100, _OPEN_BDI_6,
                ( (CenBdiResourceBundle) header.getErrBundle()).getString(
                _OPEN_BDI_6, concepEmpty));
          }
          else {
            Log.getInstance()
              .warning("Recibida BAJA para elemento no existente o ya borrado " + sCodFunc + " --> Sin accion");
            equipo.setAccion(NO_ACTION);
            info.addInfo(header, equipo, "OPEN_BDI_INFO_AccLenient_B_B", null);
          }
        }
      }
    }
  }

  /**
   * Procesar las caracteristicas del equipo
   * @param header
   * @param equipo
   */
  private static void processCharacteristics(
      CenRqHeaderData header, CenBdiEquipmentElementsData equipo, HashMap hCaracteristicas, HashMap hCaractNotDefined, CenBdiInterfasesOpenBdiInfo info) throws
      SQLException {

    CenBdiEquipmentElementsData.Charact caracteristica = null;
    java.util.List<CenBdiEquipmentElementsData.Charact> lCaracteristicas = null;
    // The lookup mode ends up as whatever the last keyed characteristic used; that mode then
    // applies to every key in getNotDefinedCharacteristics. With nom, the key may be normalized
    // when the constant is "1".
    String sFindCharactBy = NOM;
    String sCharactKey = null;

    // sincronizar el hCaracteristicas.
    lCaracteristicas = equipo.getCaracteristicas();
    if (lCaracteristicas != null) {
      Iterator<CenBdiEquipmentElementsData.Charact> iterChars = equipo.getCaracteristicas().iterator();
      while (iterChars.hasNext()) {
        caracteristica = iterChars.next();
        // Keys repeat freely: a later characteristic with the same key replaces the earlier value.
        // Example: nom "Power" with val " 5 " yields key Power and value "5".
        if (caracteristica.getNom() != null && !"".equals(caracteristica.getNom().trim())) {
          sFindCharactBy = NOM;
          sCharactKey = caracteristica.getNom().trim();
          if ("1".equals(CenBdiShared
            .getCteValueWithOutException("BDI_INTERFAZ_NORMALIZE_CHAR_NAME"))) {
            sCharactKey = CenBdiAdminHelper.getNormalizedCharactName(sCharactKey);
          }
        }
        else if (caracteristica.getDes() != null && !"".equals(caracteristica.getDes().trim())) {
          sFindCharactBy = "des";
          sCharactKey = caracteristica.getDes().trim();
        }
        // A characteristic with empty nom and des reuses the previous key, or null when it is the
        // first one.
        hCaracteristicas.put(sCharactKey, caracteristica.getVal().trim());
      }
      equipo.setFindCharactBy(sFindCharactBy);

      // Caracteristicas no definidas: Dar un mensaje indicandolo.
      if (equipo.getAccion().equals(ALTA) || equipo.getAccion().equals(MODIFICACION)) {
        // Only creates and modifications are checked, and the action is still the one received,
        // since the lenient rules run later in processElement.
        getNotDefinedCharacteristics(header, equipo, hCaracteristicas, hCaractNotDefined);
        
        // Unless BDI_INTERFAZ_CREATE_CHAR_DEF is "1", undefined characteristics are removed from
        // the map to apply and listed in one error; the record itself continues.
        if (!hCaractNotDefined.isEmpty()
          && !"1".equals(CenBdiShared
          .getCteValueWithOutException("BDI_INTERFAZ_CREATE_CHAR_DEF"))) {
          StringBuffer sbCharactNotInserted = new StringBuffer();

          Iterator it = hCaractNotDefined.keySet().iterator();
          while (it.hasNext()) {
            String key = (String) it.next();

            // The message lists the dropped keys, for example 'Volt'; 'Colour'; .
            sbCharactNotInserted.append('\'');
            sbCharactNotInserted.append(key);
            sbCharactNotInserted.append("'; ");

            // Eliminar de la lista de caracteristicas a considerar.
            hCaracteristicas.remove(key);
          }
          
          Object[] messageError = { sbCharactNotInserted.toString() };
          info.addError(equipo, _OPEN_BDI_CHARACT_NOT_INSERTED,
              ( (CenBdiResourceBundle) header.getErrBundle()).getString(_OPEN_BDI_CHARACT_NOT_INSERTED, messageError));
        }
      }
    }
  }

  /**
   * Identificar las caracteristicas no definidas en la tabla CENBDE_TIPO_RESTO
   * 
   * @param header
   * @param equipo
   * @param hCaracteristicas
   * @param hCaractNotDefined (salida)
   * @throws SQLException
   */
  private static void getNotDefinedCharacteristics(
      CenRqHeaderData header, CenBdiEquipmentElementsData equipo, HashMap hCaracteristicas, HashMap hCaractNotDefined)
    throws SQLException {

    // Fills hCaractNotDefined with every key of hCaracteristicas that the record's element type
    // does not define, matching by name or by description.
    String codTipoElemento = null;
    String where = null;
    StringBuffer nombres = new StringBuffer();
    HashMap hTypeCharacts = null;

    // An empty map yields nothing, and an unmapped entity type marks every characteristic as not
    // defined.
    if (!hCaracteristicas.isEmpty()) {
      codTipoElemento = CenBdiInterfasesOpenBdiHelper.getCodTypeElemFromCodTypeEntity(
          header, equipo.getCodTipoEntidad(), equipo.getSystem());
      if (codTipoElemento == null) {
        hCaractNotDefined.putAll(hCaracteristicas);
      }
      else {
        Iterator it = hCaracteristicas.keySet().iterator();
        while (it.hasNext()) {
          String key = (String) it.next();
          nombres.append('\'');
          nombres.append(String.valueOf(key).replace("'", "''"));
          nombres.append("',");
        }
        if (nombres.length() > 0) {
          nombres.deleteCharAt(nombres.length() - 1);
        }

        // Filtro por nombre o por descripcion de la caracteristica.
        if (NOM.equals(equipo.getFindCharactBy())) {
          where = "COD_TIPO_ELEMENTO = '" + codTipoElemento.replace("'", "''") + "'"
          + " and NOM_CARACTERISTICA  in  (" + nombres + ")";
        }
        else { // des
          where = "COD_TIPO_ELEMENTO = '" + codTipoElemento.replace("'", "''") + "'"
          + " and DES_CARACTERISTICA  in  (" + nombres + ")";
        }

        // Buscar caracteristicas del tipo.
        List resType = CenbdeTipoResto.search(header.getConn(), where, null);
        // The found definitions are keyed by the same column that was filtered, name or
        // description, so the comparison below uses that same field.
        hTypeCharacts = new HashMap();
        for (int i = 0; i < resType.size(); i++) {
          CenbdeTipoResto typeCaract = (CenbdeTipoResto)resType.get(i);
          // miramos si se encuentra el nombre o la descripcion de la caracteristica
          // dependiendo si en la consulta ha entrado por nombre o por descripcion
          if (NOM.equals(equipo.getFindCharactBy())) {
            hTypeCharacts.put(typeCaract.getNomCaracteristica(), typeCaract);
          }
          else {//des
            hTypeCharacts.put(typeCaract.getDesCaracteristica(), typeCaract);
          }
        }
        // The match is exact: a key differing from the stored text only in case or spacing counts
        // as not defined. Example: keys Power and Volt with only Power defined put Volt in the
        // result.
        for (it = hCaracteristicas.entrySet().iterator(); it.hasNext(); ) {
          java.util.Map.Entry entry = (Map.Entry)it.next();
          if (!hTypeCharacts.containsKey(entry.getKey())) {
            hCaractNotDefined.put(entry.getKey(), entry.getValue());
          }
        }
      }
    }
  }

  /**
   * Indica si el padre del equipo sigue pendiente en la lista
   * @param equipo
   * @param lstEquipos
   */
  private static boolean findParent(
      CenBdiEquipmentElementsData equipo, List<CenBdiEquipmentElementsData> lstEquipos) {
    
    // Only still-pending inserts are searched, so a parent queued as a modification or deletion
    // does not delay a child.
    CenBdiEquipmentElementsData equipoLista = null;
    boolean bFound = false;
    long sizeEquipos = lstEquipos.size();

    // When the per-system constant is "1", the list is trusted to be in order and the method
    // always returns false, so nothing is postponed.
    if (!"1".equals(CenBdiShared
      .getCteValueChild("BDI_INTERFAZ_STRUCTURE_ORDERED", equipo.getSystem()))) {
      
      // item_p takes priority; the parent code is compared only when no item_p was given. Example:
      // a child with item_p P1 waits while an insert with item P1 is still pending.
      if (equipo.getItemPadre() != null) {
        for (int i=0; i < sizeEquipos && !bFound; i++) {
          equipoLista = lstEquipos.get(i);
          bFound = equipo.getItemPadre().equals(equipoLista.getItem());
        }
      }
      else if (equipo.getCodFuncionalPadre() != null) {
        for (int i=0; i < sizeEquipos && !bFound; i++) {
          equipoLista = lstEquipos.get(i);
          bFound = equipo.getCodFuncionalPadre().equals(equipoLista.getCodFuncional());
        }
      }
    }
    return bFound;
  }

  /**
   * Indica si algun hijo del equipo sigue pendiente en la lista
   * @param equipo
   * @param lstEquipos
   * @return
   */
  private static boolean findChildren(
      CenBdiEquipmentElementsData equipo, List<CenBdiEquipmentElementsData> lstEquipos) {
    
    // Mirror of findParent for deletions: a deletion waits while a pending deletion names its
    // functional code as parent.
    CenBdiEquipmentElementsData equipoLista = null;
    boolean bFound = false;
    long sizeEquipos = lstEquipos.size();

    if (!"1".equals(CenBdiShared
      .getCteValueChild("BDI_INTERFAZ_STRUCTURE_ORDERED", equipo.getSystem()))) {
      
      // Comparison is with the children's parent code as received, which is not upper-cased.
      if (equipo.getCodFuncional() != null) {
        for (int i=0; i < sizeEquipos && !bFound; i++) {
          equipoLista = lstEquipos.get(i);
          bFound = equipo.getCodFuncional().equals(equipoLista.getCodFuncionalPadre());
        }
      }
    }
    return bFound;
  }

  /**
   * The list is reversed and then walked from the last index down, which visits records in the
   * original order and lets remove(i) leave the indexes still to be visited unchanged. Example:
   * [A,B,C] becomes [C,B,A], and i=2 visits A first.
   */
  private static void insertandoEquipos(
      CenRqHeaderData header, List<CenBdiEquipmentElementsData> lstEquipos, CenBdiInterfasesOpenBdiInfo info)
    throws Exception {
    
    CenBdiEquipmentElementsData equipo = null;

    // La lista en DESC para que se procese en el orden recibido.
    Collections.reverse(lstEquipos);

    // Procesar Altas en orden.
    int numInsertados = 1;
    // Passes repeat until one inserts nothing. Example: child then parent: pass 1 postpones the
    // child and inserts the parent, pass 2 inserts the child, and pass 3 inserts nothing and
    // exits.
    do {
      numInsertados = 0; //reseteamos insertados por cada iteracion del bucle
      // Failed records are removed without being counted, which unblocks their children for the
      // next pass. If the parent fails in a pass where nothing succeeds, the loop exits and the
      // child is left over.
      for (int i = lstEquipos.size() - 1; i >= 0; i--) {
        equipo = lstEquipos.get(i);
        try {
          // Procesar cuando el padre no esta pendiente en la lista
          if (!findParent(equipo, lstEquipos)) {
            processElement(header, equipo, info);
            numInsertados++;
            lstEquipos.remove(i);
          }
          else {
            Log.getInstance()
              .warning("Accion pospuesta. Padre pendiente de ser actualizado.");
          }
        }
        catch (Exception e) {
          // Aniade en informe general de errores
          info.addError(equipo, e);
          // Eliminar igualmente de la lista.
          lstEquipos.remove(i);
        }
        finally {
          // Anular cambios no confirmados.
          header.getConn().rollback();
        }
      }
      
      //solo salimos del bucle cuando no se ha podido insertar ningun elemento en la iteracion
    }while(numInsertados > 0);  

    
    // Los que quedan se referencian al padre opcional configurado, si existe
    
    if (!"".equals(CenBdiShared.getInterfaseOptionalCodFuncP())) {
      
      // Leftover records (parents that never cleared, or circular references) are re-parented to
      // the configured optional parent when that element exists; because completarParametros only
      // fills an empty parent, this value is kept.
      for (int i = lstEquipos.size() - 1; i >= 0; i--) {

        try {
          equipo = lstEquipos.get(i);
          equipo.setCodFuncionalPadre(CenBdiShared.getInterfaseOptionalCodFuncP());

          if(CenBdiInterfasesOpenBdiHelper.existFuntionalParent(header, equipo)) {
            processElement(header, equipo, info);
            lstEquipos.remove(i);
          }
        }
        catch (Exception e) {
          info.addError(equipo, e);
        }
        finally {
          header.getConn().rollback();
        }
      }
    }

    // Whatever remains gets OPEN_BDI_4 naming its current parent code; no exception is thrown, so
    // the other results stand.
    for (int i = 0; i < lstEquipos.size(); i++) {
      equipo = lstEquipos.get(i);
      Object[] errorArg = {"COD_FUNCIONAL_PADRE: " + equipo.getCodFuncionalPadre()};
      info.addError(equipo, _OPEN_BDI_4, header
        .getErrBundleString(_OPEN_BDI_4, errorArg));
    }
  }

  /**
   * Modifications run in received order, with no dependency check, each committed or rolled back
   * separately.
   */
  private static void modificandoEquipos(
      CenRqHeaderData header, List<CenBdiEquipmentElementsData> lstEquipos, CenBdiInterfasesOpenBdiInfo info)
      throws Exception {

    CenBdiEquipmentElementsData equipo = null;

    // Procesar Modificaciones en orden.
    for (int i = 0; i < lstEquipos.size(); i++) {
      // A failed modification is recorded and the loop continues with the next index.
      try {
        equipo = lstEquipos.get(i);
        processElement(header, equipo, info);
      }
      catch (Exception e) {
        info.addError(equipo, e);
      }
      finally {
        header.getConn().rollback();
      }
    }
  }

  /**
   * Deletes children before parents, using the same reverse-then-walk-backwards order as
   * insertandoEquipos.
   */
  private static void eliminandoEquipos(
      CenRqHeaderData header, List<CenBdiEquipmentElementsData> lstEquipos, CenBdiInterfasesOpenBdiInfo info)
      throws Exception {

    CenBdiEquipmentElementsData equipo = null;

    int numBorrados = 1;

    // La lista en DESC para que se respete el orden original
    Collections.reverse(lstEquipos);

    // Repeats until a pass deletes nothing; failed deletions are removed from the list, so they no
    // longer block their parents.
    do{
      numBorrados =0;

      // Procesar Bajas en orden.
      for (int i = lstEquipos.size() - 1; i >= 0; i--) {
        equipo = lstEquipos.get(i);
        try {
          // Example: parent then child in the request: pass 1 postpones the parent and deletes the
          // child, and pass 2 deletes the parent.
          if (!findChildren(equipo, lstEquipos)) {
            processElement(header, equipo, info);
            numBorrados++;
            lstEquipos.remove(i);
          }
          else {
            Log.getInstance()
              .warning("Accion pospuesta. Hijos pendientes de ser eliminados.");
          }
        }
        catch (Exception e) {
          info.addError(equipo, e);
          lstEquipos.remove(i);
        }
        finally {
          header.getConn().rollback();
        }
      }
      
    }while(numBorrados > 0);
    
    // Procesar las bajas restantes.
    for (int i = lstEquipos.size() - 1; i >= 0; i--) {
      // Records still waiting, for example two that name each other as parent, are deleted anyway
      // in original order, and their errors are recorded.
      equipo = lstEquipos.get(i);
        try {
          processElement(header, equipo, info);
        }
        catch (Exception e) {
          info.addError(equipo, e);
        }
        finally {
          header.getConn().rollback();
        }
      }
  }


  /**
   * The order of steps matters: completarParametros fills fields and loads the stored element,
   * applyActionLenient may change the action based on that element, and comprobandoParametros
   * validates against the final action before any write.
   */
  private static void processElement(
      CenRqHeaderData header, CenBdiEquipmentElementsData equipo, CenBdiInterfasesOpenBdiInfo info) throws Exception {

    // The logged action is the received one; lenient changes happen after this line.
    Log.getInstance()
      .detail("Procesando [" + equipo.getAccion() + "][" + equipo.getCodFuncional() + "][" + equipo.getItem() + "]");
    
    //con completarParametros(equipo) se completan los parametros no informados
    completarParametros(header, equipo, info);

    // validar acciones definidas como flexibles ante elementos existente/inexistentes.
    applyActionLenient(header, equipo, info);

    // Validar los campos del equipo
    comprobandoParametros( header, equipo);
    // Only A, M and B write data; "-" goes straight to the commit below.
    if (ALTA.equals(equipo.getAccion())) {
      CenBdiInterfasesOpenBdiHelper.createElement(header, equipo, info);
    }
    else if (MODIFICACION.equals(equipo.getAccion())) {
      CenBdiInterfasesOpenBdiHelper.modifyElement(header, equipo, info);
    }
    else if (BAJA.equals(equipo.getAccion())) {
      // Si la cte esta activa se modifica el elemento antes de borrarlo
      if ("1".equals(CenBdiShared
          .getCteValueChild("BDI_INTERFAZ_MOD_BEFORE_DEL",equipo.getSystem()))) {
        // With the per-system constant on, the record's data is written by a modification first,
        // then the element is deleted in the same transaction.
        CenBdiInterfasesOpenBdiHelper.modifyElement(header, equipo, info);
       }
      CenBdiInterfasesOpenBdiHelper.deleteElement(header, equipo, info);
    }
    // The only commit point; if anything above throws, the caller's rollback discards this
    // record's partial changes.
    header.getConn().commit();
  }
  
  /**
   * Settings shared by every record in one call; the processing loop overwrites idCompany for each
   * record.
   */
  public static class Options {
    
    /**
     * idCompany is filled by the processing loop, not by either constructor.
     */
    private Long idCompany = null;
    private String codInterfase = null;
    private String codSystem = null;
    private Long idNode = null;
    
    public Options() {
    }
    
    /**
     * constructor
     * @param codInterfase
     * @param codSystem
     * @param idNode
     */
    public Options(
      String codInterfase,
      String codSystem,
      Long idNode) {
      
      this.codInterfase = codInterfase;
      this.codSystem = codSystem;
      this.idNode = idNode;
    }

    public Long getIdCompany() {
      return idCompany;
    }

    public void setIdCompany(Long idCompany) {
      this.idCompany = idCompany;
    }

    public String getCodInterfase() {
      return codInterfase;
    }

    public void setCodInterfase(String codInterfase) {
      this.codInterfase = codInterfase;
    }

    public String getCodSystem() {
      return codSystem;
    }

    public void setCodSystem(String codSystem) {
      this.codSystem = codSystem;
    }

    public Long getIdNode() {
      return idNode;
    }

    public void setIdNode(Long idNode) {
      this.idNode = idNode;
    }
   
    // ---------------------------------------------------------------------------
    
    public void setDefaults() {
      
      // Runs only when no system was supplied, so a System element from the XML always takes
      // priority.
      if (codSystem == null) {
        if (CenBdiInterfasesOpenBdiHelper.isMultiSystemEnabled()) {
          // Example: no System element, interface code "X" and multi-system on give system "X";
          // with no interface code the system stays null.
          this.codSystem = codInterfase;
        }
        else {
          this.codSystem = DEFAULT_SYTEM;
        }
      }
    }

    @Override
    public String toString() {
      // Used for the start-of-run log line; idCompany is left out.
      return "Options [codInterfase=" + codInterfase + ", codSystem="
          + codSystem + ", idNode=" + idNode + "]";
    }
  }
}
