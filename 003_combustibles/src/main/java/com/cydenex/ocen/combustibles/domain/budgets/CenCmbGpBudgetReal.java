package com.cydenex.ocen.combustibles.domain.budgets;

import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoHelper;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStores;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptPresupuestos;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Clase encargada de realizar el c&aacute;lculo del presupuesto real: obtiene
 * los datos generales y luego llama cada uno de los m&eacute;todos que calculan:
 * existencias, consumos, costos, etc.
 */
public class CenCmbGpBudgetReal {

  @Override
  public String toString() {
    return ObjectAnalyzer.toString(this,false,true);
  } // Fin toString


  /**
   * Constructor CenCmbGpBudgetReal.<br>
   * Establece la conexion con la base de datos y los parametros
   * de la instancia.
   * @param rqHeader  Instancia de <code>CenRqHeaderData</code>.
   * @throws SQLException					        En caso de error de acceso a la base de datos. 
   * @throws BusinessRuleException        En caso de una regla de negocio no se cumpla.
   */
  public CenCmbGpBudgetReal( CenRqHeaderData rqHeader ) throws SQLException, BusinessRuleException {
    CenBdiSearchUserInfoData  objCenBdiSearchUserInfoData = null;

    try {
      // The fields set here belong to this instance, so each instance keeps its own connection,
      // user, language, company and request header.
      _rqHeader         = rqHeader;
      _conn             = rqHeader.getConn();
      // The upper-cased language code is used for the bundle locale and is sent as an argument to
      // the queries.
      _strLanguage      = rqHeader.getLanguage().getLanguageCode().toUpperCase();
      _strCountry       = rqHeader.getCountry ().getCountryCode();
      _lUserId          = rqHeader.getUser().getId();

      _errorBundle      = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(_strLanguage, _strCountry));

      // Obteniendo los datos del usuario para el modulo CMB
      objCenBdiSearchUserInfoData = CenBdiSearchUserInfoHelper.getUserInfoByModule(_lUserId, "CMB");

      // This is the company of the user in module "CMB", and it is passed to every query of this
      // class.
      _lIdCompany       = new Long(objCenBdiSearchUserInfoData.getCodEmpresa()).longValue();
      _strStoreType     = CenCmbShared.getGlobalCteString(_conn, "CMB_park_st_element_type_bdi", _errorBundle);
    }
    catch( BusinessRuleException exception ) {
      _log.error(exception.getMessage());
      throw exception;
    }
  } // Fin constructor CenCmbGpBudgetReal


  /**
   * M&eacute;todo calculateBudget.<br>
   * <p>Ejecuta el m&eacute;todo que obtiene cada uno de los datos generales
   * y los carga en los atributos de la clase de tipo Collection.</p>
   * <p> Finalmente se invoca el metodo <code>executeQueries</code> quien ejecuta las diferentes
   * consultas para realizar el c&aacute;lculo del presupuesto real.</p>
   * @param fecRatio    {@link java.sql.Date Date}. Fecha a la cual se realiza el c&aacute;lculo del presupuesto.
   * @throws SQLException					          En caso de error de acceso a la base de datos.
   * @throws GcqsQuerySystemException       En caso de error al ejecutar m&eacute;todos de consulta.
   * @throws BusinessRuleException          En caso de una regla de negocio no se cumpla.
   * @throws InvalidRequest                 Excepcion que se dispara cuando el nombre del m&eacute;todo es incorrecto.
   */
  public  void calculateBudget( Date fecRatio )
                      throws  GcqsQuerySystemException,
                              SQLException,
                              BusinessRuleException,
                              InvalidRequest {

    List  vGeneralData = null;

    _log.trace("INIT CenCmbGpBudgetReal.calculateBudget");

    try {
      // getGeneralData must run first, because it fills the shared maps and lists that
      // executeQueries hands to each calculator.
      vGeneralData = getGeneralData(fecRatio);
      executeQueries(vGeneralData, fecRatio);
    }
    catch ( GcqsQuerySystemException exception ) {
      _log.error(exception.getDescription());
      throw exception;
    }
    catch ( SQLException exception ) {
      _log.error(exception.getMessage());
      throw exception;
    }
    catch ( BusinessRuleException exception ) {
      _log.error(exception.getMessage());
      throw exception;
    }
    catch( NumberFormatException exception ) {
      _log.error(exception.getMessage());
      throw exception;
    }
    catch ( InvalidRequest exception ) {
      _log.error(exception.getMessage());
      throw exception;
    }

    _log.trace("END CenCmbGpBudgetReal.calculateBudget");
  } // Fin calculateBudget


  /**
   * Metodo getGeneralData.<br>
   * Obtiene los datos generales del presupuesto, los cuales se utilizaran durante el
   * c&aacute;lculo del presupuesto.
   * @param fecRatio    {@link java.sql.Date Date}. Fecha a la cual se ejecuta el calculo del presupuesto.
   * @return            {@link java.util.List List}. Contiene los datos generales obtenidos.
   * @throws SQLException                   En caso de error de acceso a la base de datos.
   * @throws GcqsQuerySystemException       En caso de error al ejecutar m&eacute;todos de consulta.
   */
  private List getGeneralData( Date fecRatio ) throws GcqsQuerySystemException, SQLException {
    // Besides the returned list, this fills _hmEnergyData, _hmChanges, _hmTransits and the central
    // and store lists, which executeQueries reads afterwards.
    List         vResult      = new Vector();
    ResultSet    rs           = null;
    GcqsQuerySystem qs           = null;
    String       strMethodName = "";
    List         results       = new Vector(_GCQS_RESULTS_INIT_SIZE);
    List         vArguments    = new Vector();
    List         vArgQuery1    = new Vector();
    List         vArgQuery2    = new Vector();
    List         vArgQuery3    = new Vector();
    List         vArgQuery4    = new Vector();
    List         vArgQuery5    = new Vector();
    List         auxResults    = null;
    Double       dData         = null;
    String       strData       = null;
    StringBuffer strKey        = null;
    StringBuffer strKey2       = null;
    HashMap      hmDate        = null;
    List         lstChange     = null;
    Calendar     calDate       = Calendar.getInstance();
    List         lstSubtype    = null;
    CenCmbBdiElements objBdiElements = null;
    long         lCentral      = 0L;
    List         lstValues     = null;

    try {
      _log.trace("Obteniendo datos generales -->                   INIT CenCmbGpBudgetReal.getGeneralData");

      _hmEnergyData.clear();
      _hmChanges.clear();
      _hmTransits.clear();

      // Adicionando los argumentos a ser enviados a la consulta
      calDate.setTime(fecRatio);

      vArgQuery1.add(String.valueOf(calDate.get(Calendar.YEAR)));
      vArgQuery1.add(Long.toString(_lIdCompany));

      vArgQuery2.add(Long.toString(_lIdCompany));
      vArgQuery2.add(_strLanguage);

      vArgQuery3.add(String.valueOf(calDate.get(Calendar.YEAR)));
      vArgQuery3.add(Long.toString(_lIdCompany));
      vArgQuery3.add(Long.toString(0));

      vArgQuery4.add(String.valueOf(calDate.get(Calendar.YEAR)));
      vArgQuery4.add(_strStoreType);
      vArgQuery4.add(Long.toString(_lIdCompany));
      
      vArgQuery5.add(String.valueOf(calDate.get(Calendar.YEAR)));
      vArgQuery5.add(Long.toString(_lIdCompany));

      vArguments.add(vArgQuery1);
      vArguments.add(vArgQuery2);
      vArguments.add(vArgQuery3);
      vArguments.add(vArgQuery4);
      vArguments.add(vArgQuery5);


      // Creando y ejecutando la consulta
      strMethodName = _CENCMB_MET_GP_DAT_CONFIG_PRESUP;
      
      qs = new GcqsQuerySystem(strMethodName, (Vector)vArguments, 0, null, 0, _strLanguage, _strCountry);
      qs.setConnection(_conn);
      qs.execute();

      results = qs.getResults();
      
      // Construyendo el result 1.
      auxResults = (List)results.get(0);
      // Each entry of the results is a list whose element _RESULT_SET_IDX holds the ResultSet.
      // results.get(n) answers the n-th argument list added above, so the argument order and these
      // indices must change together.
      rs         = (ResultSet)auxResults.get(_RESULT_SET_IDX);

      // Four strings are added per row, and callers read only indices 0 to 3, so only the first
      // configuration row counts. With no row the list stays empty, and executeQueries then fails
      // with IndexOutOfBoundsException at its first get.
      while ( rs.next() ) {
        vResult.add(rs.getString("ID_CFG_PRESUP"));
        vResult.add(rs.getString("COD_TIPO_REPARTO"));
        vResult.add(rs.getString("COD_TIPO_DESGLOSE"));
        vResult.add(rs.getString("COD_TIPO_SERVICIOS"));
      }

      _log.trace("Datos CENCMB_QRY_GP_DAT_GENERAL obtenidos");

      // Construyendo el result 2.
      auxResults = (List)results.get(1);
      rs         = (ResultSet)auxResults.get(_RESULT_SET_IDX);
      
      while( rs.next() ) {
        strKey     = new StringBuffer( _STRING_BUFFER_SIZE );
        lstSubtype = new Vector();

        strKey.append(rs.getString("N_TIPO_COMBUSTIBLE"));
        strKey.append(rs.getString("N_SUBTIPO_COMBUSTIBLE"));

        lstSubtype.add(new Long(rs.getLong("COD_UNIDAD_EN_PPTO")));
        lstSubtype.add(rs.getString("DES_UNIDAD_ENERG_PPTO"));

        // The key is the fuel type and subtype codes joined with no separator and read as a
        // number. For example, type 3 and subtype 12 give 312. A null or non-numeric code makes
        // the parse throw NumberFormatException, which calculateBudget logs and rethrows. Each
        // value is [unit code as Long, unit description].
        _hmEnergyData.put(new Long(strKey.toString()), lstSubtype);
      }

      _log.trace("Datos CENCMB_GET_DATAS_FUEL_SUBTYPE_LIST obtenidos");

      // Construyendo el result 3.
      auxResults = (List)results.get(2);
      rs         = (ResultSet)auxResults.get(_RESULT_SET_IDX);

      while(rs.next()) {
        strKey    = new StringBuffer( _STRING_BUFFER_SIZE );
        lstChange = new Vector();

        strData   = rs.getString("ID_MONEDA_1");
        strKey.append(strData);
        lstChange.add(strData);

        strData   = rs.getString("ID_MONEDA_2");
        strKey.append(strData);
        lstChange.add(strData);

        strData   = rs.getString("COD_TIPO_CAMBIO");
        strKey.append(strData);
        lstChange.add(strData);

        // getDouble returns 0 for a SQL NULL, so a missing rate is stored as 0.0.
        dData = new Double(rs.getDouble("VALOR"));
        if (dData != null) {
          lstChange.add(dData);
        }

        strData = rs.getString("ID_PARAMETRO");
        if (strData != null) {
          lstChange.add(strData);
        }

        // The key is currency 1, currency 2 and the exchange type code joined with no separator,
        // so "1", "2" and "M" give "12M". The value holds those three strings, then the rate, then
        // ID_PARAMETRO only when it is not null, so it has four or five elements. A later row with
        // the same key replaces the earlier one.
        _hmChanges.put(strKey.toString(),lstChange);
      }

      _log.trace("Datos CENCMB_QRY_GP_DAT_TIPOS_CAMBIO obtenidos");

      // Construyendo el result 4.
      auxResults = (List)results.get(3);
      rs         = (ResultSet)auxResults.get(_RESULT_SET_IDX);

      while ( rs.next() ) {
        strKey  = new StringBuffer ( _STRING_BUFFER_SIZE );
        strKey2 = new StringBuffer ( _STRING_BUFFER_SIZE );

        strKey.append(rs.getString("ID_TIPO"));

        strData = rs.getString("ID_SUBTIPO");
        if (strData != null) {
          strKey.append(strData);
        }

        strData = rs.getString("ID_COMBUSTIBLE");
        if (strData != null) {
          strKey.append(strData);
        }

        // This reuses calDate, which from here on no longer holds fecRatio. The year arguments
        // above were already built from it, so they must stay before this loop.
        calDate.setTime(rs.getDate("FECHA"));

        // Calendar.MONTH counts from zero, hence the +1. The month key is the month followed by
        // the four-digit year with no separator, so month 3 gives "3" plus the year and month 11
        // gives "11" plus the year.
        strKey2.append(calDate.get(Calendar.MONTH) + 1).append(calDate.get(Calendar.YEAR));

        // The transit key is ID_TIPO followed by ID_SUBTIPO and ID_COMBUSTIBLE when they are not
        // null. Rows with the same key add to the same month map, where each month holds
        // [CANT_TRANSITOS, PCI]. A repeated key and month replaces the earlier pair.
        if ( _hmTransits.containsKey(strKey.toString())) {
          hmDate = (HashMap) _hmTransits.get(strKey.toString());

          lstValues =  new Vector(2);
          lstValues.add(new Double(rs.getDouble("CANT_TRANSITOS")));
          lstValues.add(new Double(rs.getDouble("PCI")));
          
          hmDate.put(strKey2.toString(), lstValues);

        }
        else {
          hmDate = new HashMap(_HASH_MAP_SIZE);

          lstValues =  new Vector(2);
          lstValues.add(new Double(rs.getDouble("CANT_TRANSITOS")));
          lstValues.add(new Double(rs.getDouble("PCI")));
          
          hmDate.put(strKey2.toString(), lstValues);

        }
        _hmTransits.put(strKey.toString(), hmDate);
      }

      _log.trace("Datos CENCMB_QRY_GP_TRANS_EXISTS obtenidos");

      // Construyendo el result 5.

       _lstBudgetConfigCentrals = new Vector();
       // Both lists are built anew on each call.
       _lstBudgetConfigStores   = new Vector();

      auxResults = (List)results.get(4);
      rs         = (ResultSet)auxResults.get(_RESULT_SET_IDX);

      while ( rs.next() ) {
        objBdiElements = CenCmbBdiElements.getInstance(_lIdCompany);
        
        // The check uses the column as text, while the list holds String.valueOf of its long
        // value. A central already listed is skipped, so its stores are added only once.
        if ( ! _lstBudgetConfigCentrals.contains(rs.getString("COD_CENTRAL")))  {
          lCentral = rs.getLong("COD_CENTRAL");

          //Llenando el catalogo de almacenes asociados a la central
          List aux = objBdiElements.getStoresByCentral(lCentral);
          
          for (int i = 0; i < aux.size(); i++ ) {
            _lstBudgetConfigStores.add(String.valueOf(((CenCmbStores)aux.get(i)).getNCodAlmacen()));
          }
          
          _lstBudgetConfigCentrals.add(String.valueOf(lCentral));
        }
      }

      _log.trace("Datos CENCMB_QRY_GP_GET_CENTRALS_CONF_PRESUP_2 obtenidos");
    }
    catch( GcqsQuerySystemException exception ) {
      _log.error(exception.getMessage());
      throw exception;
    }
    catch( SQLException exception ) {
    	_log.error(exception.getMessage());
      throw exception;
    }
    finally {
      try {
        if(qs != null ) {
          qs.closeStatements();
          qs = null;
        }
        if ( rs != null ) {
          rs.close();
        }
      }
      catch( SQLException exception ) {
        _log.error(exception.getMessage());
        throw exception;
      }
    }
    _log.trace("END CenCmbGpBudgetReal.getGeneralData");
    return vResult;
  } // Fin getGeneralData


  /**
   * Metodo executeQueries.<br>
   * <p> Ejecuta las diferentes consultas y/&oacute; m&eacute;todos para calcular el presupuesto real.</p>
   * @param vecGeneralData                  {@link java.util.List List}. Contiene los datos generales.
   * @param fecRatio                        {@link java.sql.Date Date}. Fecha a la cual se ejecuta el calculo del presupuesto.
   * @throws SQLException                   En caso de error de acceso a la base de datos.
   * @throws GcqsQuerySystemException       En caso de error al ejecutar m&eacute;todos de consulta.
   * @throws BusinessRuleException          En caso de una regla de negocio no se cumpla.
   * @throws NumberFormatException          Excepcion que se dispara cuando se trata de convertir un valor.
   * @throws InvalidRequest                 Excepcion que se dispara cuando el nombre del m&eacute;todo es incorrecto.
   */
  private void executeQueries( List vecGeneralData, Date fecRatio )
                        throws  GcqsQuerySystemException,
                                SQLException,
                                BusinessRuleException,
                                NumberFormatException,
                                InvalidRequest {

    List          vResult        = null;
    List          vData          = null;
    GcqsQuerySystem    qs             = null;
    Calendar      ratioDate      = null;
    Calendar      existDateEnd   = null;
    String        strMethodName  = "";
    List          vArguments     = new Vector();
    List          vArgQuery1     = new Vector();
    List          vArgQuery2     = new Vector();
    List          vArgQuery3     = new Vector();
    List          vArgQuery4     = new Vector();
    List          vArgQuery5     = new Vector();
    List          vArgQuery6     = new Vector();
    List          vArgQuery7     = new Vector();
    long          lBudgetId      = -1;
    String        strBudgetConfigId = null;
   
    try {
      _log.trace("INIT CenCmbGpBudgetReal.executeQueries");

      // Adicionando los parametros a la consulta.
      ratioDate    = Calendar.getInstance();
      existDateEnd = Calendar.getInstance();

      ratioDate.setTime(fecRatio);
      existDateEnd.setTime(fecRatio);

      // This keeps the day and year of fecRatio and moves to January, so the range runs from the
      // same day in January up to fecRatio. For example, day 15 of month 6 gives day 15 of month
      // 1.
      ratioDate.set(Calendar.MONTH, Calendar.JANUARY);
      // This is one month after fecRatio. Calendar clamps the day, so day 31 of month 1 becomes
      // the last day of month 2.
      existDateEnd.add(Calendar.MONTH, 1);

      strBudgetConfigId = (String)vecGeneralData.get(0);

      vArgQuery1.add(strBudgetConfigId);
      vArgQuery1.add(Long.toString(_lIdCompany));

      vArgQuery2.add(strBudgetConfigId);
      vArgQuery2.add(_strStoreType);
      // Query 2 takes the range from January to fecRatio, and query 4 takes the range from January
      // to one month after fecRatio.
      vArgQuery2.add(CenCmbDate.getDateString(new Date(ratioDate.getTime().getTime())));
      vArgQuery2.add(CenCmbDate.getDateString(fecRatio));

      vArgQuery3.add(strBudgetConfigId);

      vArgQuery4.add(strBudgetConfigId);
      vArgQuery4.add(_strStoreType);
      vArgQuery4.add(CenCmbDate.getDateString(new Date(ratioDate.getTime().getTime())));
      vArgQuery4.add(CenCmbDate.getDateString(new Date(existDateEnd.getTime().getTime())));
      
      vArgQuery5.add(_strLanguage);
      vArgQuery5.add(strBudgetConfigId);
      vArgQuery5.add(Long.toString(0));
      
      vArgQuery6.add(strBudgetConfigId);
      vArgQuery6.add(_strStoreType);
      vArgQuery6.add(CenCmbDate.getDateString(fecRatio));

      vArgQuery7.add(_strLanguage);
      vArgQuery7.add(strBudgetConfigId);

      // Agregando los conjuntos de argumentos al Vector
      vArguments.add(vArgQuery1);
      vArguments.add(vArgQuery2);
      vArguments.add(vArgQuery3);
      vArguments.add(vArgQuery4);
      vArguments.add(vArgQuery5);
      vArguments.add(vArgQuery6);
      vArguments.add(vArgQuery7);

      strMethodName = _CENCMB_MET_GP_CALC_INC_2;

      // Cargando y ejecutando el método query system
      qs = new GcqsQuerySystem(strMethodName, (Vector)vArguments, 0, null, 0,
                                  _strLanguage, _strCountry);
      qs.setConnection(_conn);
      qs.execute();

      vResult          = qs.getResults();
     
      // Guardando datos generales del presupuesto en la base de datos.
      lBudgetId = setGeneralDataBudget(vecGeneralData, fecRatio);

      // Calculo de las compras reales para el presupuesto.
      vData = new Vector(2);
      // Results 0 and 1 answer argument lists 1 and 2 and feed the purchases calculation.
      vData.add(vResult.get(0));
      vData.add(vResult.get(1));

      CenCmbGpCalculateRealPurchases objPurchases = new CenCmbGpCalculateRealPurchases(fecRatio,
                                                                                       lBudgetId,
                                                                                       _conn,
                                                                                       _lUserId,
                                                                                       _hmChanges,
                                                                                       _errorBundle,
                                                                                       _strLanguage,
                                                                                       _strCountry,
                                                                                       _rqHeader);
      // This must run before the cost step, which takes the purchases map filled here through
      // get_hmCalcCompras.
      objPurchases.calculateRealPurchases(vData);

      // Guardado de los datos de las energias reales
      CenCmbGpEnergy objEnergy = new CenCmbGpEnergy(_conn, _errorBundle, _strLanguage, _strCountry, _lUserId);
      objEnergy.updateRealEnergy(lBudgetId, fecRatio);

      // Guardado de los datos de los consumos especificos.
      CenCmbGpCalcRealSpecificsConsumptions objConsumEsp = new CenCmbGpCalcRealSpecificsConsumptions(_conn,
                                                                                                     _errorBundle,
                                                                                                     _strLanguage,
                                                                                                     _strCountry,
                                                                                                     _lUserId,
                                                                                                     _lIdCompany,
                                                                                                     _lstBudgetConfigCentrals,
                                                                                                     _rqHeader);
      objConsumEsp.updateRealSpecificsConsumptions(lBudgetId, fecRatio);
      // Calculo de los consumos reales
      CenCmbGpCalculateRealConsumptions objConsum = new CenCmbGpCalculateRealConsumptions(fecRatio,
                                                                                          lBudgetId,
                                                                                          _conn,
                                                                                          _lUserId,
                                                                                          _errorBundle,
                                                                                          _strLanguage,
                                                                                          _strCountry,
                                                                                          _lIdCompany,
                                                                                          _hmEnergyData,
                                                                                          (String)vecGeneralData.get(2), // Cod_Tipo_Desglose
                                                                                          _lstBudgetConfigCentrals,
                                                                                          _rqHeader
                                                                                          );
      objConsum.calculateRealConsumptions();

      // Calculo de las existencias reales
      vData = new Vector(2);
      vData.add(vResult.get(2));
      vData.add(vResult.get(3));

      CenCmbGpCalculateRealExistences objEx = new CenCmbGpCalculateRealExistences(fecRatio,
                                                                                  lBudgetId,
                                                                                  _conn,
                                                                                  _lUserId,
                                                                                  _errorBundle,
                                                                                  _strLanguage,
                                                                                  _strCountry,
                                                                                  _hmEnergyData,
                                                                                  _hmTransits,
                                                                                  _lstBudgetConfigCentrals,
                                                                                  _rqHeader
                                                                                  );
      objEx.calculateRealExistences(vData);

      // calculo de los costos reales
      vData = new Vector(2);
      // Cost takes result 6 first and result 5 second, the reverse of the argument order. Keep
      // this pairing when changing either list.
      vData.add(vResult.get(6));
      vData.add(vResult.get(5));

      CenCmbGpCalculateRealCost objCost = new CenCmbGpCalculateRealCost( fecRatio,
                                                                         _conn,
                                                                         _lUserId,
                                                                         _errorBundle,
                                                                         _strLanguage,
                                                                         _strCountry,
                                                                         objPurchases.get_hmCalcCompras(),
                                                                         _hmChanges,
                                                                         (String)vecGeneralData.get(3), // Cod_Tipo_Servicios
                                                                         _lstBudgetConfigStores,
                                                                         Long.valueOf(strBudgetConfigId),
                                                                         _lIdCompany);

      objCost.calculateRealCost(vData);

      // Guardado de los valores economicos.
      CenCmbGpCalculateRealEconomicValuation objEconomic = new CenCmbGpCalculateRealEconomicValuation(fecRatio,
                                                                                                     Long.parseLong(strBudgetConfigId),
                                                                                                     lBudgetId,
                                                                                                     _conn,
                                                                                                     _lUserId,
                                                                                                     _errorBundle,
                                                                                                     _strLanguage,
                                                                                                     _strCountry);
      objEconomic.storeIncurredBudgets();

    }
    catch ( GcqsQuerySystemException exception ) {
      _log.error(exception.getMessage());
      throw exception;
    }
    catch ( SQLException exception ) {
      _log.error(exception.getMessage());
      throw exception;
    }
    catch ( BusinessRuleException exception ) {
      _log.error(exception.getMessage());
      throw exception;
    }
    finally {
      try {
        if ( qs != null ) {
          qs.closeStatements();
          qs = null;
        }
      }
      catch ( SQLException exception ) {
        _log.error(exception.getMessage());
        throw exception;
      }
    }
    
    _log.trace("END CenCmbGpBudgetReal.executeQueries");
  } // Fin executeQueries


  /**
   * Metodo setGeneralDataBudget.<br>
   * Guarda los datos generales del presupuesto en la base de datos.<br>
   * @param vecGeneralData    {@link java.util.List List}. Contiene los datos generales de una configuracion de presupuesto.
   * @param fecRatio          {@link java.sql.Date Date}. Incluye los datos de la fecha a la cual se consulta la informaci&oacute;n.
   * @return lBudgetId        <code>long</code>. Identificador del presupuesto real insertado en la base de datos.
   * @throws SQLException                   En caso de error de acceso a la base de datos.
   * @throws GcqsQuerySystemException       En caso de error al ejecutar m&eacute;todos de consulta.
   * @throws BusinessRuleException          En caso de una regla de negocio no se cumpla.
   */
  private long setGeneralDataBudget( List vecGeneralData, Date fecRatio )
                              throws  GcqsQuerySystemException,
                                      SQLException,
                                      BusinessRuleException {
    
    CencmbPptPresupuestos objBudget = null;

    _log.trace("Cálculo de existencias--INIT CenCmbGpBudgetReal.setGeneralDataBudget");

    // Creando el budget inicial en base de datos.
    objBudget = new CencmbPptPresupuestos();
    
    objBudget.newId(_conn);
    objBudget.setIdCfgPresup(Long.parseLong((String)vecGeneralData.get(0))); // Id_Cfg_Presup

    // The code is built before the insert and takes a new sequence value on every call.
    objBudget.setCodPresupuesto(generateNewBudgetCode(fecRatio));
    objBudget.setCodTipoPresup(CenCmbShared.getGlobalCteString(_conn, "CMB_GP_budget_type_incurrido", _errorBundle)); // Incurrido
    objBudget.setFechaPresup(fecRatio);
    objBudget.setCodEstado(CenCmbShared.getGlobalCteString(_conn, "CMB_GP_budget_status_validated", _errorBundle)); // Validado
    // A new incurred budget starts as version 1 and validated, with its existence, consumption and
    // exchange-type parts all marked complete.
    objBudget.setVersion(1);
    objBudget.setCompletoExistencias(true);
    objBudget.setCompletoConsumos(true);
    objBudget.setCompletoTiposCambio(true);
    objBudget.setNUsuario(_lUserId);
    objBudget.setOptimistLock(1);
    objBudget.insert(_conn);

    _log.trace("Cálculo de existencias--END CenCmbGpBudgetReal.setGeneralDataBudget");
    return objBudget.getIdPresupuesto(); // ID Presupuesto

    
  } // Fin setGeneralDataBudget
  
  
  /**
   * Metodo generateNewBudgetCode.<br>
   * <p>Genera un nuevo codigo de presupuesto con el formato tipo-a&ntilde;o-secuencial.</p>
   * @param fecRatio      {@link java.sql.Date Date}. Fecha del presupuesto.
   * @return              {@link java.lang.String String}. C&oacute;digo del nuevo presupuesto.
   * @throws SQLException          				    En caso de error de acceso a la base de datos.
   * @throws BusinessRuleException          En caso de una regla de negocio no se cumpla.
   */  
    private String generateNewBudgetCode( Date fecRatio )
                                    throws  SQLException, BusinessRuleException {

      String          strYear = "";
      String          strType = "";
      String          strNewCode = "";
      String          strSecuencial       = "";
      long            lon_newSequence     = 0;
      DecimalFormat   Dcf_formatter       = null;
      Calendar        CalDate             = null;
      Pool            dbPool              = null;


      CalDate = Calendar.getInstance();
      CalDate.setTime( fecRatio );

      strYear = String.valueOf(CalDate.get(Calendar.YEAR));
      // The type constant is read on _conn.
      strType = CenCmbShared.getGlobalCteString(_conn, "CMB_GP_budget_type_incurrido", _errorBundle);

      // Generando la secuencial
      dbPool = Pool.getInstance();
      lon_newSequence = dbPool.getSequence("CENCMB_SEQ_PPT_PRESUP_CODIGO");
      Dcf_formatter = new DecimalFormat("00000");
      strSecuencial += Dcf_formatter.format(lon_newSequence).toString();
      // The format is type-year-sequence, with the sequence padded to five digits. Sequence 42
      // gives type + "-" + year + "-00042", and values above 99999 keep all their digits.
      strNewCode  = strType + "-" + strYear + "-" + strSecuencial;

      return strNewCode;
  } // Fin generateNewBudgetCode



  private static Log _log = Log.getInstance();
  private Connection   _conn       = null;
  private String       _strLanguage   = null;
  private String       _strCountry    = null;
  private long         _lIdCompany    = -1;
  private String       _strStoreType  = null;

  private ResourceBundle _errorBundle = null;

  private long         _lUserId       = -1;
  private static final int    _STRING_BUFFER_SIZE  = 25;
  private static final int    _HASH_MAP_SIZE       = 50;
  private static final String _CENCMB_MET_GP_DAT_CONFIG_PRESUP = "CENCMB_MET_GP_DAT_CONFIG_PRESUP";
  private static final String _CENCMB_MET_GP_CALC_INC_2        = "CENCMB_MET_GP_CALC_INC_2";

  private static final int    _GCQS_RESULTS_INIT_SIZE   = 2; // Tama&ntilde;o inicial del Vector que contendra los resultados devueltos por el m&eacute;todo.

  /**
   * This is the index of the ResultSet inside each entry returned by GcqsQuerySystem.getResults.
   */
  private static final int    _RESULT_SET_IDX  = 1; 


  /**
   * These maps are keyed as built in getGeneralData. _hmChanges uses the currency pair and
   * exchange type, _hmEnergyData uses fuel type and subtype as a Long, and _hmTransits uses the
   * type key and then the month key.
   */
  private Map _hmChanges     = new HashMap(_HASH_MAP_SIZE); // CENCMB_QRY_GP_DAT_TIPOS_CAMBIO
  private Map _hmEnergyData  = new HashMap(_HASH_MAP_SIZE); // CENCMB_GET_DATAS_FUEL_SUBTYPE_LIST 
  private List      _lstBudgetConfigCentrals = null; // CENCMB_QRY_GP_GET_CENTRALS_CONF_PRESUP_2
  private List      _lstBudgetConfigStores = null;
  private Map _hmTransits    = new HashMap(_HASH_MAP_SIZE); // obtiene los datos de Transitos.
  private  CenRqHeaderData  _rqHeader = null;
} // Fin CenCmbGpBudgetReal
