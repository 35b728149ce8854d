package com.cydenex.ocen.combustibles.domain.bill.pay_prev;

import com.cydenex.ocen.combustibles.domain.common.CenCmbFormulationEvaluation;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrevisPago;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrevpagoConc;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrevpagoMonedas;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrevpagoServ;
import com.cydenex.ocen.combustibles.persistence.common.CencmbParamFuncComb;
import com.cydenex.ocen.combustibles.persistence.cont_serv.CencmbContservPreciosDet;
import com.cydenex.ocen.combustibles.persistence.us.CencmbConceptosMarco;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.Profile;
import isf.servlets.Session;
import isf.servlets.User;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Adds one delivery-frame concept to the existing payment forecast of a supply unit. It writes one
 * service row per query row, and a currency row for each new non-default currency the services
 * use.
 */
public class CenCmbUpdatePayPrevNewConcepts {

  /**
   * <b>update</b>
   * <P>
   * Lee el concepto del marco indicado y lo inserta en la prevision de pago de la unidad de suministro.
   * Luego para cada servicio del concepto inserta su correspondiente precio unitario.
   *
   * @param <b>conn</b>  Connection a la bbdd
   * @param <b>nUdSumin</b> el numero de la unidad de suministro seleccionado
   */
  public static void update(long nUdSumin, long nConceptosMarco, Connection conn, String userName, long userId, String strLanguage, String strCountry, long lonProfileId, Method method, ResourceBundle resourceBundle) throws Exception{

    CencmbPrevisPago cmbPrevisPago = null;
    User user = new User();
    Country country = new Country();
    Language language = new Language();
    Profile profile = new Profile();
    user.setName(userName);
    user.setId(userId);
    country.setCountryCode(strCountry);
    language.setLanguageCode(strLanguage);
    profile.setId(lonProfileId);

    // The loose user, country, language and profile values are wrapped in a Session so the helper
    // methods can read them from one object.
    Session stSession = new Session(user, country, language, profile, method);

    Log log = Log.getInstance();
    log.trace("INIT CenCmbUpdatePayPrevNewConcepts");

    // No order is given. If the unit has several forecasts, only the first one returned is
    // updated. If it has none, nothing is written and no error is raised.
    Vector vecPrevisPago = CencmbPrevisPago.search(conn, "N_UNIDAD_SUMIN = " + nUdSumin, "");

    if ( !vecPrevisPago.isEmpty() ){
      cmbPrevisPago = (CencmbPrevisPago) vecPrevisPago.elementAt(0);
      long nPrevisPago = cmbPrevisPago.getNPrevisPago();
      getNewConceptsAndInsert(nPrevisPago, nConceptosMarco, nUdSumin, stSession, conn, resourceBundle);
    }

    log.trace("END CenCmbUpdatePayPrevNewConcepts");

  } // update


  /**
   * <B>getPorcenIvaDefaultInSystem</B>
   * <P>
   * Devuelve el valor del IVA que se ha definido como predeterminado en el sistema.
   *
   * @param <b>conn</b>               Connection a la bbdd
   * @return <b>double</b>            IVA predeterminado definido en el sistema
   * @throws                          Exception
   */
  private static double getPorcenIvaDefaultInSystem(Connection conn) throws Exception {

    // Buscaremos la parametrizacion funcional del IVA en el sistema
    Vector vecParams = CencmbParamFuncComb.search(conn, "COD_PARAM_FUNC = 'PIV'", "");

    // El Value del IVA parametrizado en el sistema está en COD_VALOR_PARAM
    CencmbParamFuncComb cmbParamFunc = (CencmbParamFuncComb)vecParams.elementAt(0);
    // A 'PIV' parameter row must exist. With none, elementAt(0) throws
    // ArrayIndexOutOfBoundsException, and a non-numeric value throws NumberFormatException.
    return Double.parseDouble(cmbParamFunc.getCodValorParam());

  } // getPorcenIvaDefaultInSystem


  /**
   * <B>fillHashNMonedasInserted</B>
   * <P>
   * La estructura Hashset la utilizaremos para insertar las monedas (tablas CENCMB_PREVPAGO_MONEDAS)
   * de una previsión de pago, ya que en la tabla pueden haber repetidos monedas.
   *
   * @param <b>hshMonedas</b>         HashSet de Longs que contendrá los monedas de las previsiones
   *                                  de pago insertados en BD.
   * @param <b>nPrevisPago</b>        Contendrá el nPrevisPago de la previsión de pago que estamos
   *                                  procesando.
   * @throws                          Exception
   */
  private static void fillHashNMonedasInserted(HashSet hshMonedas, long nPrevisPago, Connection conn) throws Exception {

    CencmbPrevpagoMonedas cmbPrevpagoMoneda = new CencmbPrevpagoMonedas();

    // Se buscan los Tipos Moneda de la Prev. P.
    Vector vecMonedasList = CencmbPrevpagoMonedas.search(conn, "N_PREVIS_PAGO = " + nPrevisPago, "");


    // The ids are stored as Long objects, so the later contains(new Long(n)) matches by value.
    // Repeated currencies collapse into one entry.
    for ( int moneda = 0; moneda < vecMonedasList.size(); moneda++ ){

      cmbPrevpagoMoneda = ((CencmbPrevpagoMonedas)vecMonedasList.elementAt(moneda));
      hshMonedas.add(new Long(cmbPrevpagoMoneda.getNMoneda()));
    }


  } // fillHashNMonedasInserted



  /**
   * <B>getNewConceptsAndInsert</B>
   * <P>
   * Busca los conceptos nuevos que hay que insertar en la previsión de pago y los inserta.
   * Una vez insertado el concepto en CenCmbPrevpagoConc, insertará el servicio en CenCmbPrevpagoServ
   * de ese concepto, y por cada servicio buscará si existe en CenCmbPrevpagoMonedas dicha moneda,
   * sino existe la insertará con tipo de cambio 1.
   *
   * @param <b>nPrevisPago</b>           Contendrá el nPrevisPago de la previsión de pago que
   *                                     estamos procesando.
   * @param <b>nUnidadSumin</b>          Contendrá el nUnidadSumin de la previsión de pago que
   *                                     estamos procesando.
   * @throws                             Exception
   */
  private static void getNewConceptsAndInsert(long nPrevisPago, long nConceptosMarco, long nUnidadSumin, Session stSession, Connection conn, ResourceBundle bundle)
		  throws Exception {

    Vector results = null;
    Vector argumentsValues = null;
    String methodName = "CENCMB_GET_PAY_PREV_NEW_CONCEPT_UPDATE_US";
    String userName = stSession.getUser().getName();
    String language = stSession.getLanguage().getLanguageCode();
    String country = stSession.getCountry().getCountryCode();
    long userId = stSession.getUser().getId();
    long profileId = stSession.getProfile().getId();
    GcqsQuerySystem querySystem = null;

    // Se inicializa la variable.
    argumentsValues = new Vector(1);

    // Se crea el vector para el modulo Fuel y se añade como primer argumento al vector general.
    Vector argumentsForQuery1 = new Vector(3);
    // The same frame-concept id fills all three arguments of the query.
    argumentsForQuery1.addElement(String.valueOf(nConceptosMarco));
    argumentsForQuery1.addElement(String.valueOf(nConceptosMarco));
    argumentsForQuery1.addElement(String.valueOf(nConceptosMarco));
    argumentsValues.addElement(argumentsForQuery1);

    // Se realiza la única llamada al metodo.
    querySystem = new GcqsQuerySystem(methodName, argumentsValues,
                                      userId, userName, profileId, language, country);
    querySystem.setConnection(conn);
    querySystem.execute();
    results = querySystem.getResults();

    // Se toma el resultset de la primera consulta
    Vector aux = ((Vector)results.elementAt(0));

    // As in CenCmbPrevPayUtil, the ResultSet is at index 1 of the first result entry.
    ResultSet rs = (ResultSet)aux.elementAt(1);

    // With no row, nothing is inserted. Otherwise the cursor stays on the first row, and
    // createConcept reads that row before advancing.
    if  ( rs.next() ) {
      createConcept(rs, nPrevisPago, nUnidadSumin, conn, userId, bundle);
    }

    // Closed only after createConcept has iterated the whole result set.
    if (querySystem != null) {
      querySystem.closeStatements();
      querySystem = null;
    }

  } //getNewConceptsAndInsert

  /**
   * <B>createConcept</B>
   * <P>
   * Crea el concepto en BD y llama a la creacion del servicio con su precio unitario asociado a ese concepto.
   *
   * @param <b>rs</b>          ResultSet con el concepto y el marco de entrega nuevo a añadir.
   * @param <b>nPrevisPago</b> PrevisPago al que se desea añadir el nuevo concepto
   * @param <b>conn</b>        Connection con la BD
   * @param <b>userId</b>      userid de usuario que realiza la acción
   *
   * @throws Exception         BusinessRuleException en el caso de que el concepto ya exista
   */
  private static void createConcept(ResultSet rs, long nPrevisPago, long nUnidadSumin, Connection conn, long userId, ResourceBundle bundle)
                                    throws Exception {

    HashSet hshMonedas = new HashSet();
    long nPrevpagoConc = 0;
    CencmbPrevpagoConc cmbPrevpagoConc = null;
    CencmbPrevpagoMonedas cmbPrevpagoMoneda = null;
    Vector vecPrevpagoConc = new Vector();
    cmbPrevpagoConc = new CencmbPrevpagoConc();
    cmbPrevpagoConc.newId(conn);

    // The duplicate check filters on N_CONCEPTOS_MARCO only, not on nPrevisPago. A concept already
    // present in any forecast is therefore rejected with BusinessRuleException.
    vecPrevpagoConc = CencmbPrevpagoConc.search(conn, "N_CONCEPTOS_MARCO = " + rs.getLong("N_CONCEPTOS_MARCO"), "");

    if(vecPrevpagoConc.size() > 0)
      throw new BusinessRuleException(bundle.getString("billErrConceptInPrevPayYet"), 1L);
    else {
      cmbPrevpagoConc.setNUsuario(userId);
      cmbPrevpagoConc.setFecHorActExtended(new java.sql.Date((new java.util.Date()).getTime()));
      // The estimated VAT percentage is taken from the system default ('PIV'), not from the query
      // row.
      cmbPrevpagoConc.setPorcIvaEstim(getPorcenIvaDefaultInSystem(conn));

      cmbPrevpagoConc.setNPrevisPago(nPrevisPago);
      cmbPrevpagoConc.setNConceptosMarco(rs.getLong("N_CONCEPTOS_MARCO"));
      // The concept row must be inserted before createPrevpagoServ runs, because that method reads
      // it back to find the delivery frame.
      cmbPrevpagoConc.insert(conn);
      // Se obtiene el PrevpagoConc insertado
      nPrevpagoConc = cmbPrevpagoConc.getNPrevpagoConc();

      // Se rellena el HashSet con las monedas ya insertadas.
      fillHashNMonedasInserted(hshMonedas, nPrevisPago, conn);

      String strWhere = " COD_PARAM_FUNC = 'MON'";
      Vector vCmbParamFuncComb = CencmbParamFuncComb.search(conn, strWhere, null);

      // A 'MON' parameter is required. Without it an Exception with an empty message is thrown
      // after the concept row was inserted. Whether that row stays depends on the transaction
      // handling of the connection.
      if (!vCmbParamFuncComb.isEmpty()) {
        CencmbParamFuncComb cmbParamFuncComb = (CencmbParamFuncComb)vCmbParamFuncComb.elementAt(0);
        long defaultCurrency = Long.parseLong(cmbParamFuncComb.getCodValorParam());

        // do-while because the cursor already points at the first row. Each row produces one
        // service.
        do {

          // Se crea servicio con su precio.
          createPrevpagoServ(rs, nPrevpagoConc, nUnidadSumin, conn, userId, bundle);

          // Recogemos el moneda del servicio
          long nMoneda = rs.getLong("N_MONEDA");

          // No escribimos en PREVPAGO_MONEDA si el moneda es nulo,
          // ya está en el HashSet (de prev. p. insertadas) o es la moneda por defecto
          if (!rs.wasNull() && !hshMonedas.contains(new Long(nMoneda)))
            if (nMoneda != defaultCurrency) {
              // Reached only for a non-null currency that is neither already recorded nor the
              // default. The default currency never gets a row of its own here.
              cmbPrevpagoMoneda = new CencmbPrevpagoMonedas();
              cmbPrevpagoMoneda.newId(conn);

              cmbPrevpagoMoneda.setNPrevisPago(nPrevisPago);
              cmbPrevpagoMoneda.setNMoneda(nMoneda);

              // Tipo de cambio fijo
              cmbPrevpagoMoneda.setCodTipoCambio(1.0);
              cmbPrevpagoMoneda.setNUsuario(userId);
              cmbPrevpagoMoneda.setFecHorActExtended(new java.sql.Date((new java.util.Date()).getTime()));
              cmbPrevpagoMoneda.insert(conn);

              // Se añade el moneda al HashSet de monedas insertadas
              hshMonedas.add(new Long(nMoneda));
            }

        } while ( rs.next() );
      }
      else
        throw new Exception("");
    }

  } // createConcept

  /**
   * <B>createPrevpagoServ</B>
   * <P>
   * Se inserta el servicio de un Concepto con su precio unitario.
   *
   * @param <b>rs</b>             ResultSet con el servicio a insertar.
   * @param <b>nPrevpagoConc</b>  Contendrá el nPrevpagoConc correspondiente.
   * @param <b>nUnidadSumin</b>   Contendr&aacute el nUnidadSumin de la previsi&oacute;n de pago
   *                              que estamos procesando.
   * @throws                      Exception
   */
  private static void createPrevpagoServ(ResultSet rs, long nPrevpagoConc,
                                         long nUnidadSumin, Connection conn,
                                         long userId, ResourceBundle bundle)
                                         throws Exception {

    // Obtenemos el precio unitario.
    CenCmbFormulationEvaluation	 formulationEvaluation =
                                new CenCmbFormulationEvaluation();
    Vector vecResult = new  Vector(2);
    Hashtable hshArguments = new Hashtable();
    CencmbContservPreciosDet cmbContservPreciosDet =
                                          new CencmbContservPreciosDet();

    // Nuevo registro de servicio para el concepto
    CencmbPrevpagoServ cmbPrevpagoServ = new CencmbPrevpagoServ();
    cmbPrevpagoServ.newId(conn);

    // Usuario
    cmbPrevpagoServ.setNUsuario(userId);
    cmbPrevpagoServ.setFecHorActExtended(new java.sql.Date((new java.util.Date()).getTime()));

    // PrevpagoConc
    cmbPrevpagoServ.setNPrevpagoConc(nPrevpagoConc);

    long nMarcosEntrega = 0;

    // Reads back the concept inserted by createConcept to reach its delivery frame. If the concept
    // or the frame is not found, nMarcosEntrega stays 0 and is passed to the formula as 0.
    CencmbPrevpagoConc cmbPrevPagoConc = CencmbPrevpagoConc.read(conn, nPrevpagoConc);

    if( cmbPrevPagoConc != null ) {
      CencmbConceptosMarco cmbConceptosMarco = CencmbConceptosMarco.read(conn, cmbPrevPagoConc.getNConceptosMarco() );
      if( cmbConceptosMarco != null )
        nMarcosEntrega = cmbConceptosMarco.getNMarcosEntrega();
    }

    // getLong returns 0 for SQL NULL, so wasNull is what tells a null from a real 0. A null is
    // stored as null, never as 0. The same rule applies to each id column below.
    long longValue = rs.getLong("N_MONEDA");

    if ( rs.wasNull() )
      cmbPrevpagoServ.setNullNMoneda();
    else
      cmbPrevpagoServ.setNMoneda(longValue);

    longValue = rs.getLong("N_CONT_COMB_PRECIOS");

    if ( rs.wasNull() )
      cmbPrevpagoServ.setNullNContCombPrecios();
    else
      cmbPrevpagoServ.setNContCombPrecios(longValue);

    longValue = rs.getLong("N_CONT_COMB_PRECIOS_MARCO");

    if ( rs.wasNull() )
      cmbPrevpagoServ.setNullNContCombPreciosMarco();
    else
      cmbPrevpagoServ.setNContCombPreciosMarco(longValue);

    // Kept in its own variable because the formula branch needs it to read the price-sheet detail.
    long nContservPreciosDet = rs.getLong("N_CONTSERV_PRECIOS_DET");

    if ( rs.wasNull() )
      cmbPrevpagoServ.setNullNContservPreciosDet();
    else
      cmbPrevpagoServ.setNContservPreciosDet(nContservPreciosDet);

    longValue = rs.getLong("N_CONTSERV_CONCEPTOS");

    if ( rs.wasNull() )
      cmbPrevpagoServ.setNullNContservConceptos();
    else
      cmbPrevpagoServ.setNContservConceptos(longValue);

    // Leido ya el concepto en el bucle principal, solo falta
    // determinar y asignar el PRECIO_UNITARIO
    //
    // Vemos si tiene formula para precio
    //
    longValue = rs.getLong("COD_FORMULA");

    // Price precedence: a formula wins. Otherwise the fixed VALOR from the price sheet is used.
    // With neither, the unit price stays null.
    if( rs.wasNull() ) {
      //
      // No hay formula para el precio de formulación.  Vemos si tiene
      // un precio fijo en la hoja de precios.
      //
      double doubleValue = rs.getDouble("VALOR");

      if( rs.wasNull() )  {
        //
        // Si no hay formula ni valor en la hoja de precios,
        // el precio unitario queda a nulo.
        //
        cmbPrevpagoServ.setNullPrecioUnit();
      }
      else {
        //
        // Hay un precio en la hoja de precios, lo asignamos al servicio
        //
        cmbPrevpagoServ.setPrecioUnit(doubleValue);
      }
    } else {
      //
      // Precio de formulación.  Hacemos la llamada al motor de
      // formulación
      //
      cmbContservPreciosDet = CencmbContservPreciosDet.read(conn, nContservPreciosDet);
      // Se inicializan los argumentos
      hshArguments.put("fec_ini", String.valueOf(cmbContservPreciosDet.getFecDesde()));
      hshArguments.put("fec_fin", String.valueOf(cmbContservPreciosDet.getFecHasta()));
      // The invoicing period arguments receive the same dates as the price period.
      hshArguments.put("fec_ini_fac", String.valueOf(cmbContservPreciosDet.getFecDesde()));
      hshArguments.put("fec_fin_fac", String.valueOf(cmbContservPreciosDet.getFecHasta()));
      // The unit and frame ids are passed to the formula engine as decimal strings.
      hshArguments.put("n_unidad_sumin", Long.toString(nUnidadSumin));
      hshArguments.put("n_marcos_entrega", Long.toString(nMarcosEntrega));

      //
      // Evaluamos la formula: el precio unitario se guarda en la primera posicion del
      // vector resultado.
      //
      vecResult = formulationEvaluation.evalue(longValue, hshArguments,
                                               conn, bundle);
      // The unit price is the first element of the evaluation result. A null there leaves the
      // price null instead of raising an error.
      Double douDoubleValue = (Double)vecResult.elementAt(0);

      if ( douDoubleValue == null )
        cmbPrevpagoServ.setNullPrecioUnit();
      else
        cmbPrevpagoServ.setPrecioUnit(douDoubleValue);
    }

    // Inserted only after every field is set. Each call adds exactly one service row for the
    // current cursor row.
    cmbPrevpagoServ.insert(conn);

  } // createPrevpagoServ

}
