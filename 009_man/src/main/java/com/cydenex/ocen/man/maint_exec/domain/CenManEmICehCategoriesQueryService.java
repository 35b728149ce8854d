package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.funexp.helper.CenBdiCenbdtTablaData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiManageCenbdtTablaHelper;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanTarifaCategoria;
import com.cydenex.ocen.man.maint_exec.servlets.CenmanEmICehCategoriesQueryResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmICehCategoriesQueryResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

public class CenManEmICehCategoriesQueryService extends CenManStandardService {

  public String toString(){
    return ObjectAnalyzer.toString(this, false, true);
  }

  //--Logging.-----------------------------------
  private static Log _log = null;
  private static final int _INPUT = 0;
  private static final String _ERROR_CALLING_EHORIZON = "ErrorCallingEHorizon";
  private static final String _BUSINESS_ERROR = "ErrorBusinessRuleException";
  private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
  private static final String _CATEGORY = "Category";

  private static final String _ZERO_EXPRESSION = "0";

  /**
   * Field widths of one fixed-width e-horizon register, in the order processEHorizonRegister reads
   * them. They add up to _RETURNED_REGISTER_SIZE: 10 + 60 + 10 + 10 + 19 = 109.
   */
  private static final int _CATEGORY_CODE_SIZE = 10;
  private static final int _CATEGORY_DESCRIPCION_SIZE = 60;
  private static final int _HOUR_TYPE_CODE_SIZE = 10;
  private static final int _HOUR_TYPE_DESCRIPCION_SIZE = 10;
  private static final int _UNIT_RATE_SIZE = 19;
  //Generales.
  private static final int _RETURNED_REGISTER_SIZE = _CATEGORY_CODE_SIZE + _CATEGORY_DESCRIPCION_SIZE +
                                              _HOUR_TYPE_CODE_SIZE + _HOUR_TYPE_DESCRIPCION_SIZE + _UNIT_RATE_SIZE;
  private static final String _BAD_SIZE_INPUT_DATA = "ErrorSizeInputData";
  /**
   * Sized to one register, so the StringBuffer built per register never has to grow.
   */
  private static final int _STRBUFF_INITIAL = _RETURNED_REGISTER_SIZE;

  private static final String _CENMAN_EM_ICEH_VIEWS_COMPARISON = "CENMAN_EM_ICEH_VIEWS_COMPARISON";

  //Query.
  private static final int _ARRAY_POSITION_FOR_CATEGORY = 0;
  private static final int _ARRAY_POSITION_FOR_HOUR_TYPE = 1;
  private static final int _ARRAY_POSITION_FOR_UNIT_RATE = 2;
  private static final int _QUERY_POSITION_FOR_CATEGORY = 0;
  private static final int _QUERY_POSITION_FOR_HOUR_TYPE = 1;
  private static final int _QUERY_POSITION_FOR_RATES = 2;
  private static final int _VIEW_POSITION_FOR_MUST_BE_DELETED = 0;
  private static final int _VIEW_POSITION_FOR_CODE = 1;
  private static final int _VIEW_POSITION_FOR_DESCRIPTION = 2;
  private static final int _VIEW_POSITION_FOR_ID_TARIFA_CATEGORIA = 5;

  /**
    * Interface with e-horizon. Queries returning codes and descriptions for categories and hour types. Also returns the unit rates.
    * Those data are compared with the 'static' categories, hour types and unit rates data.
    * If there are differences, the system first deletes definitively the data that has been deleted in the e-horizon.
    * Those changes will make the system automatically to update the O-cen tables.
    *
    * @param object
    * @exception CenBusinessRuleException exception.
    */
  protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {

    executeBusinessImpl(object);

  }

  /**
    * Method executeBusinessImpl.
    *
    * @param object
    * @throws CenBusinessRuleException
    */
  private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {

    String strCompany = "  ";
    String strSystem = "";
    List vTotalOutputData = null;
    List vResultOfQuery = null;
    List vTotalOutputDataHelper = null;
    Connection conn = null;

    // The static logger is fetched again on every call. The static helpers below use it, so they
    // depend on this line having run first.
    _log = Log.getInstance();
    _log.trace("INIT interfase CEH 1 (CEHMAN0001Z)");

    try {

      //--fase 0-------------------------.
      //obtains connection and context from the input object.
      conn = object.getConnection();

      //--fase 1-------------------------.
      //declares and initialize the interface and return object.
      ICenmanEmICehCategoriesQueryResult result = new CenmanEmICehCategoriesQueryResultDOMImpl();

      //--fase 2-------------------------.
      //Interface.

      //Start of the caller interfaces sub-phase, and call of the interface.
      strSystem = (String) CenManShared.getCodOcenSystemForEHorizon();
      vTotalOutputData = CenManEmICehCategoriesQuery.getCategories(strCompany, strSystem, object);

      //--fase 3-------------------------.
      //Obtain all the returned data form e-horizon (test it and parse it).
      vTotalOutputDataHelper = processEHorizonReturnData(vTotalOutputData, object);

      //--fase 4-------------------------.
      //Call to the query to search for the data. Gets all the 'static' data.
       vResultOfQuery = queryCategoryAndHourTypeFromViews(vTotalOutputDataHelper, object);

      //--fase 5-------------------------.
      //Updates the 2 tables of categories and hour types, and the rates table if necessary.
      updateViewsAndManTables(vResultOfQuery, vTotalOutputDataHelper, object);

      //Finishes (End) transaction
      conn.commit();

      //---------------------------------------------------------------
      //The business object has been generated - next layer is presentation.

      //Sets ExecuteObject the business object that will be used to
      // generate the presentation object.
      object.setBusinessObject(result);

    } catch (CenBusinessRuleException ex) {
      throw ex;
    } catch (isf.servlets.InvalidResult ex) {
      treatXmlFormatException(ex, object);
    } catch (SQLException ex) {
      treatSQLException(ex);
    } catch (GcgcCorruptedRegisterException ex) {
      treatSQLException(ex);
    } catch (isf.servlets.InvalidRequest ex) {
      treatXmlFormatException(ex, object);
    } catch (GcqsQuerySystemException ex) {
      treatSQLException(ex);
    } catch (isf.servlets.BusinessRuleException ex) {
      // A BusinessRuleException is wrapped with code -100 and its own messages. A
      // CenBusinessRuleException is rethrown unchanged.
      throw Exception_helper.convertToCenBusinessRuleException(ex, -100, ex.getLocalizedMessage(), ex.getMessage());
    } finally {
      // This rollback runs on every path. On success it follows the commit, with nothing left to
      // undo. On failure it discards this connection's uncommitted changes. If it fails, its own
      // exception replaces any exception already on its way out.
      rollback(conn);
    }

    // Reached only on success, because every catch above ends by throwing.
    _log.trace("END interfase CEH 1 (CEHMAN0001Z)");
  }

  /**
    * Method updateViewsAndManTables.
    *
    * @param vResultOfQuery
    * @param vDataFromEHorizon
    * @param object
    * @throws BusinessRuleException
    * @throws CenBusinessRuleException
    * @throws SQLException
    * @throws GcgcCorruptedRegisterException
    * @throws InvalidRequest
    */
  private static void updateViewsAndManTables(List vResultOfQuery, List vDataFromEHorizon,
                                              ExecuteObject object) throws BusinessRuleException, CenBusinessRuleException,
                                              SQLException, GcgcCorruptedRegisterException, isf.servlets.InvalidRequest {

    List vQueryViewCategory = null;
    List vQueryViewHourType = null;
    List vQueryRates = null;
    Map hmCategoriesList = null;
    Map hmHourTypesList = null;
    Map hmCodesAndUnitRates = null;
    String idTabCenbdtVCategInt = null;
    String idTabCenbdtVTipoHora = null;
    Connection conn = object.getConnection();

    vQueryViewCategory = (List) vResultOfQuery.get(_QUERY_POSITION_FOR_CATEGORY);
    vQueryViewHourType = (List) vResultOfQuery.get(_QUERY_POSITION_FOR_HOUR_TYPE);
    vQueryRates = (List) vResultOfQuery.get(_QUERY_POSITION_FOR_RATES);

    //From the output of the external interface, correspondent to the data of
    //Categories, Hour Types Y Rates.
    hmCategoriesList = (Map) vDataFromEHorizon.get(_ARRAY_POSITION_FOR_CATEGORY);
    hmHourTypesList = (Map) vDataFromEHorizon.get(_ARRAY_POSITION_FOR_HOUR_TYPE);
    hmCodesAndUnitRates = (Map) vDataFromEHorizon.get(_ARRAY_POSITION_FOR_UNIT_RATE);

    //--Categories -------------------------.
    //Call to a common method to update
    // the Categories, if there are differences with the 'static' data.
    idTabCenbdtVCategInt = (String) CenManShared.getIdTabForCenbdtVCategInt();
    _log.trace("Call to method to Update CENBDT_TABLA table if e-Horizon data has changed. Update for idTab: " + idTabCenbdtVCategInt);
    // Categories are processed before hour types, and both before rates. The boolean tells
    // updateView which rate column to match when deleting.
    updateView(idTabCenbdtVCategInt, vQueryViewCategory, hmCategoriesList,
               true, conn);

    //-- Hour types --------------------------.
    //Calls the common method to update
    // the Hour Types if there're differences with the 'static' data.
    idTabCenbdtVTipoHora = (String) CenManShared.getIdTabForCenbdtVTipoHora();
    _log.trace("Call to method to Update CENBDT_TABLA table if e-Horizon data has changed. Update for idTab: " + idTabCenbdtVTipoHora);
    updateView(idTabCenbdtVTipoHora, vQueryViewHourType, hmHourTypesList,
               false, conn);

    //-- Rates --------------------------.
    //Calls the method to update the Rates
    // Delete the necessary ones, and update it if the unit rate has changed.
    updateCenmanTarifaCategoria(hmCodesAndUnitRates, vQueryRates, object);

  }

  /**
       * Updates the rates table (with the code Category + Hour Type). As the query is the
    * result of the differences with the e-Horizon (definitively comfirmed), there are
    * registers that must be deleted from the CENMAN_TARIFA_CATEGORIA table. The remaining
    * registers, query correspondents to the CENMAN_TARIFA_CATEGORIA's data, must be updated.
    * Also, it's necessary to get the data for the new registers only.
    *
    * @param hmHorizonRates
    * @param queryOcenRates
    * @param object
    * @throws SQLException
    * @throws GcgcCorruptedRegisterException
    * @throws InvalidRequest
    * @throws CenBusinessRuleException
    */
  private static void updateCenmanTarifaCategoria(Map hmHorizonRates, List queryOcenRates, ExecuteObject object)
    throws SQLException, GcgcCorruptedRegisterException, isf.servlets.InvalidRequest, CenBusinessRuleException {

    int iSizeOfQuery = 0;
    int iTotalTarifas = 0;
    long lMustBeDeleted = 0;
    double dRate = 0;
    List vTarifas = null;
    List lTarifaEHorizon = null;
    Object[] register = null;
    String strCode = null;
    String strCodCategoria = null;
    String strCodTipoHora = null;
    String strUnitRate = null;
    long lIdTarifaCategoria = 0;
    CenmanTarifaCategoria pTarifas = null;
    Iterator iteratorOfRemainingKeys = null;
    Connection conn = object.getConnection();

    _log.trace("Actualización de la tabla CENMAN_TARIFA_CATEGORIA.");
    iSizeOfQuery = queryOcenRates.size();
    for (int i = 0; i < iSizeOfQuery; i++) {
      register = (Object[]) queryOcenRates.get(i);

      lIdTarifaCategoria = ((BigDecimal) register[_VIEW_POSITION_FOR_ID_TARIFA_CATEGORIA]).longValue();
      //Gets the register from the table CENMAN_TARIFA_CATEGORIA.
      vTarifas = CenmanTarifaCategoria.search(conn, "ID_TARIFA_CAT = " + lIdTarifaCategoria, "");
      iTotalTarifas = vTarifas.size();
      if (iTotalTarifas < 1) {
        // If a rate id returned by the query has no CENMAN_TARIFA_CATEGORIA record, that row is
        // skipped and the remaining rows are still processed. This happens
        // when updateView has already deleted that record through its category or hour type.
        continue;
      }
      pTarifas =  (CenmanTarifaCategoria) vTarifas.get(0);

      strCode =  (String) register[_VIEW_POSITION_FOR_CODE];

      // Only a flag value of exactly 1 deletes. Any other value is treated as an existing rate to
      // keep.
      lMustBeDeleted = ((BigDecimal) register[_VIEW_POSITION_FOR_MUST_BE_DELETED]).longValue();
      if (lMustBeDeleted == 1) {
        //When the MustBeDeleted flag is on.
        _log.trace("Eliminación en CENMAN_TARIFA_CATEGORIA para el ID: " + lIdTarifaCategoria + ", codigos: " + strCode);
        pTarifas.delete(conn);

      } else {
        //When the code of enterprise's unit rates exists in the list,
        // but the unit rate has changed.

        lTarifaEHorizon = (List) hmHorizonRates.get(strCode);
        strUnitRate = (String) lTarifaEHorizon.get(_ARRAY_POSITION_FOR_UNIT_RATE);

        dRate = stringUnitRateToDouble(strUnitRate);
        // The parsed rate is compared exactly. Any difference triggers an update stamped with
        // today's date and the request user.
        if (pTarifas.getImpHora() != dRate) {
          //Condition that verifies if the Unit Rate is different.

          pTarifas.setImpHora(dRate);
          pTarifas.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
          pTarifas.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
          pTarifas.update(conn);

          _log.trace("Se actualiza el precio para Categ.: " + pTarifas.getCodCategoria() + ", tipo Hora: " + pTarifas.getTipoHora() + ", precio: " + pTarifas.getImpHora());
        }

        //Removes the node from the map - It's a code of category and hour type that already exists in the database.
        //The codes remaining in the map are inserted afterwards.
        hmHorizonRates.remove(strCode);
      }
    }

    //Adds and inserts the new registers.
    iteratorOfRemainingKeys = hmHorizonRates.keySet().iterator();
    if (iteratorOfRemainingKeys.hasNext()) {

      do {
        strCode  = (String) iteratorOfRemainingKeys.next();
        lTarifaEHorizon = (List) hmHorizonRates.get(strCode);
        strUnitRate = (String) lTarifaEHorizon.get(_ARRAY_POSITION_FOR_UNIT_RATE);
        dRate = stringUnitRateToDouble(strUnitRate);
        strCodTipoHora = (String) lTarifaEHorizon.get(_ARRAY_POSITION_FOR_HOUR_TYPE);
        strCodCategoria = (String) lTarifaEHorizon.get(_ARRAY_POSITION_FOR_CATEGORY);

        _log.trace("Se inserta para Categ: " + strCodCategoria + ", tipo hora: " + strCodTipoHora + ", el precio: " + dRate);

        insertNewRate(strCodCategoria, strCodTipoHora, dRate, object);

      } while (iteratorOfRemainingKeys.hasNext());
    }
  }

  /**
    * Method insertNewRate.
    *
    * @param strCodCategoria
    * @param strCodTipoHora
    * @param dRate
    * @param object
    * @throws CenBusinessRuleException
    * @throws SQLException
    * @throws InvalidRequest
    */
  private static void insertNewRate(String strCodCategoria, String strCodTipoHora, double dRate,
                                    ExecuteObject object) throws CenBusinessRuleException, SQLException, isf.servlets.InvalidRequest {
    CenmanTarifaCategoria pTarifas = null;
    pTarifas = new CenmanTarifaCategoria();
    // The new id is taken from the same connection before the fields are set. Creation and update
    // dates are both today, and the update program is this class's name.
    pTarifas.newId(object.getConnection());

    pTarifas.setCodCategoria(strCodCategoria);
    pTarifas.setTipoHora(strCodTipoHora);
    pTarifas.setImpHora(dRate);
    pTarifas.setCreateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
    pTarifas.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
    pTarifas.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
    pTarifas.setUpdateProgram(new CenManEmICehCategoriesQueryService().getClass().getName());
    pTarifas.insert(object.getConnection());
  }

  /**
       * Updates the correspondent category and hour type CENBDT_TABLA's tables. There are 2 calls to this method,
    * one categories and otherone for hour types.
    *
    * @param idTab
    * @param vConsults
    * @param hmCategoriesHourListEhorizon
    * @param bIsCategory
    * @param conn
    * @throws BusinessRuleException
    * @throws SQLException
    * @throws GcgcCorruptedRegisterException
    */
  private static void updateView(String idTab, List vConsults, Map hmCategoriesHourListEhorizon, boolean bIsCategory, Connection conn) throws
    BusinessRuleException, SQLException, GcgcCorruptedRegisterException {

    int iSizeOfQuery = 0;
    int iTotalTarifas = 0;
    long lMustBeDeleted = 0;
    Iterator iteratorOfRemainingKeys = null;
    List alInserciones = new ArrayList();
    List alActualizaciones = new ArrayList();
    List alEliminaciones = new ArrayList();
    Object[] register = null;
    CenBdiCenbdtTablaData interfaceData = null;
    CenmanTarifaCategoria pTarifas = null;
    String strCode = null;
    String strDescription = null;
    String strData = null;
    List vTarifas = null;

    iSizeOfQuery = vConsults.size();

    for (int i = 0; i < iSizeOfQuery; i++) {
      register = (Object[]) vConsults.get(i);
      lMustBeDeleted = ((BigDecimal) register[_VIEW_POSITION_FOR_MUST_BE_DELETED]).longValue();
      strCode = (String) register[_VIEW_POSITION_FOR_CODE];

      if (lMustBeDeleted == 1) {
        //Delete Interface Object.
        //If the MustBeDeleted flag is on, the registers must be deleted in CENBDT_TABLA table.

        //Quotes are doubled so the code cannot break the SQL literal.
        String strSqlCode = (strCode == null) ? null : strCode.replace("'", "''");
        // For a deleted code, every rate using it is deleted first, matched on COD_CATEGORIA for
        // categories and on TIPO_HORA for hour types. Only then is the CENBDT_TABLA delete queued.
        // This runs before updateCenmanTarifaCategoria, so those records are already gone when the
        // rate rows are processed.
        if (bIsCategory) {
          vTarifas = CenmanTarifaCategoria.search(conn, "COD_CATEGORIA = '" + strSqlCode + "'", "");
        } else {
          vTarifas = CenmanTarifaCategoria.search(conn, "TIPO_HORA = '" + strSqlCode + "'", "");
        }
        iTotalTarifas = vTarifas.size();

        //Deletes from CENMAN_TARIFA_CATEGORIA.
        for (int contTarifas = 0; contTarifas < iTotalTarifas; contTarifas++) {
          pTarifas = (CenmanTarifaCategoria) vTarifas.get(contTarifas);
          pTarifas.delete(conn);
        }
        _log.trace("Eliminación para idTab: " + idTab + "  del código: " + strCode);
        interfaceData = new CenBdiCenbdtTablaData();
        interfaceData.setIdTab(idTab);
        interfaceData.setCod(strCode);
        alEliminaciones.add(interfaceData);

      } else {
        //When the code exists in the list (The MustBeDeleted flag is off),
        // but description has changed.

        strDescription = (String) register[_VIEW_POSITION_FOR_DESCRIPTION];

        strData = (String) hmCategoriesHourListEhorizon.get(strCode);

        // Descriptions are compared trimmed, so padding alone never causes an update, and the new
        // description is stored trimmed.
        if (!(strDescription.trim().equals(strData.trim()))) {
          _log.trace("Modif. para idTab: " + idTab + " la desc.: " + strCode + ", " + strData);
          interfaceData = new CenBdiCenbdtTablaData();
          interfaceData.setIdTab(idTab);
          interfaceData.setCod(strCode);
          interfaceData.setDes(strData.trim());
          alActualizaciones.add(interfaceData);
        }

        //Removes the node from the map - It's a code that already exists in the database.
        //The codes remaining in the map are inserted afterwards.
        hmCategoriesHourListEhorizon.remove(strCode);
      }
    }

    //Adds and inserts the new nodes only of the not existing codes
    // listed.
    iteratorOfRemainingKeys = hmCategoriesHourListEhorizon.keySet().iterator();
    if (iteratorOfRemainingKeys.hasNext()) {

      do {
        strCode  = (String) iteratorOfRemainingKeys.next();
        strDescription = (String) hmCategoriesHourListEhorizon.get(strCode);

        _log.trace("Se inserta para idTab: " + idTab + " un nuevo Cód: " + strCode + ", Desc: " + strDescription);

        interfaceData = new CenBdiCenbdtTablaData();

        interfaceData.setIdTab(idTab);
        interfaceData.setCod(strCode);
        // Inserted descriptions are passed as held in the map, with their fixed-width padding.
        interfaceData.setDes(strDescription);

        alInserciones.add(interfaceData);

      } while (iteratorOfRemainingKeys.hasNext());
    }

    callBdiInterface(alInserciones, alActualizaciones, alEliminaciones);
  }

  /**
    * Method callBdiInterface.
    *
    * @param alInserciones
    * @param alActualizaciones
    * @param alEliminaciones
    * @throws BusinessRuleException
    */
  private static void callBdiInterface(List alInserciones, List alActualizaciones, List alEliminaciones)
    throws BusinessRuleException {

    // Inserts run before updates, and updates before deletions. Each helper is called only when
    // its list is non-empty. The casts rely on updateView creating these lists as ArrayList.
    if (alInserciones.size() > 0) {
      CenBdiManageCenbdtTablaHelper.insertCenbdtTabla((ArrayList) alInserciones);
    }

    if (alActualizaciones.size() > 0) {
      CenBdiManageCenbdtTablaHelper.updateCenbdtTabla((ArrayList) alActualizaciones);
    }

    if (alEliminaciones.size() > 0) {
      CenBdiManageCenbdtTablaHelper.deleteCenbdtTabla((ArrayList) alEliminaciones);
    }
  }

  /**
    * Runs the CENMAN_EM_ICEH_VIEWS_COMPARISON query.
    *
    * @param lCodesObtainedFromInterface
    * @param object
    * @return List
    * @throws CenBusinessRuleException
    * @throws SQLException
    * @throws isf.servlets.InvalidRequest
    * @throws GcqsQuerySystemException
    */
  private static List queryCategoryAndHourTypeFromViews(List lCodesObtainedFromInterface, ExecuteObject object)
    throws CenBusinessRuleException, SQLException, isf.servlets.InvalidRequest, GcqsQuerySystemException {

    Object[][] queryParams = null;
    Object[] categoriesParam = null;
    Object[] hourTypesParam = null;
    Object[] ratesParam = null;
    String[] strListOfCategories = null;
    String[] strListOfHourTypes = null;
    String[] strListOfRates = null;
    List resultOfQueryViews = null;
    List lUnitRateRegister = null;
    Map hmUnitRates = null;
    Iterator iteratorOfKeys = null;
    String strKey = null;
    int iCont = 0;

    _log.trace("Query of data in PEMS database.");

    hmUnitRates =(HashMap) lCodesObtainedFromInterface.get(_ARRAY_POSITION_FOR_UNIT_RATE);

    // The three arrays are parallel and sized by the rate map, so index i holds the category, hour
    // type and combined key of one register. A category shared by several rates therefore appears
    // once per rate.
    strListOfCategories = new String[hmUnitRates.size()];
    strListOfHourTypes = new String[hmUnitRates.size()];
    strListOfRates = new String[hmUnitRates.size()];

    iteratorOfKeys = hmUnitRates.keySet().iterator();
    if (iteratorOfKeys.hasNext()) {

      do {
        strKey = (String) iteratorOfKeys.next();
        lUnitRateRegister = (ArrayList) hmUnitRates.get(strKey);

        strListOfCategories[iCont] = (String) lUnitRateRegister.get(_ARRAY_POSITION_FOR_CATEGORY);
        strListOfHourTypes[iCont] = (String) lUnitRateRegister.get(_ARRAY_POSITION_FOR_HOUR_TYPE);
        strListOfRates[iCont] = strListOfCategories[iCont].trim() + strListOfHourTypes[iCont].trim();
        iCont++;

      } while (iteratorOfKeys.hasNext());
    }


    // Parameter positions 0, 1 and 2 carry categories, hour types and rate keys. The result lists
    // are read back in the same order through the _QUERY_POSITION constants. Each row is an
    // Object[] with the delete flag at 0, the code at 1, the description at 2 and the rate id at
    // 5.
    queryParams = new Object[3][];

    categoriesParam = new Object[] {strListOfCategories};
    hourTypesParam = new Object[] {strListOfHourTypes};
    ratesParam = new Object[] {strListOfRates};

    queryParams[0] = categoriesParam;
    queryParams[1] = hourTypesParam;
    queryParams[2] = ratesParam;
    resultOfQueryViews = CenManVerifications.callQuerySystem(queryParams, _CENMAN_EM_ICEH_VIEWS_COMPARISON, object.getRequest(), object.getBundle(), object.getConnection());

    return resultOfQueryViews;
  }

  /**
    * Process the output data from e-Horizon: test it, do the correspondent parse data, and separate it in categories, hour types
    * and prices data.
    *
    * @param outputData
    * @param object
    * @return List
    * @throws CenBusinessRuleException
    * @throws SQLException
    * @throws GcgcCorruptedRegisterException
    * @throws InvalidResult
    */
  private static List processEHorizonReturnData(List outputData, ExecuteObject object)
    throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException , isf.servlets.InvalidResult {

    int intNumberOfOutputData = 0;
    int intAccumulateSize = 0;
    String strTotalOutput = "";
    StringBuffer strRegister = null;
    List alResultado = new ArrayList();
    Map hmCategoriesList = null;
    Map hmHourTypesList = null;
    Map hmRates = null;

    _log.trace("Processing the returned data from e-Horizon.");

    //One map each for categories, hour types and rates, in that order.
    hmCategoriesList = new HashMap();
    // The maps must sit at positions 0, 1 and 2, because every reader fetches them through the
    // _ARRAY_POSITION constants.
    alResultado.add(_ARRAY_POSITION_FOR_CATEGORY, hmCategoriesList);

    hmHourTypesList = new HashMap();
    alResultado.add(_ARRAY_POSITION_FOR_HOUR_TYPE, hmHourTypesList);

    hmRates = new HashMap();
    alResultado.add(_ARRAY_POSITION_FOR_UNIT_RATE, hmRates);

    //Checks the message returned from e-Horizon and gets its data part.
    strTotalOutput = testReturnedMessage(outputData, object);

    //The number of registers for processing returned from the interface is calculated.
    intNumberOfOutputData = strTotalOutput.length() / _RETURNED_REGISTER_SIZE;

    //Processes all the registers returning from the interface and separate in the Categories, Hour Types and Rates.
    for (int i = 0; i < intNumberOfOutputData; i++) {

      // Registers are cut one after another at offsets 0, 109, 218 and so on. The length test has
      // already ensured that no partial register is left.
      strRegister = new StringBuffer(_STRBUFF_INITIAL);
      strRegister.append(strTotalOutput.substring(intAccumulateSize, intAccumulateSize + _RETURNED_REGISTER_SIZE));
      intAccumulateSize += strRegister.length();

      //Call to process the strBuff where the register had been allocated
      processEHorizonRegister(strRegister.toString(), alResultado);
    }


    return alResultado;
  }

  /**
    * Method processEHorizonRegister.
    *
    * @param strRegister
    * @param alResultado
    */
  private static void processEHorizonRegister(String strRegister, List alResultado) {

    int intOffset = 0;
    String strCategoryCode = null;
    String strCategoryDesc = null;
    String strHourTypeCode = null;
    String strHourTypeDesc = null;
    String strUnitRate = null;
    Map hmCategoriesList = null;
    Map hmHourTypesList = null;
    Map hmRates = null;
    List alRateRegister = new ArrayList();

    // Codes are trimmed here, while descriptions keep their fixed-width padding. updateView trims
    // both sides before comparing descriptions.
    strCategoryCode = strRegister.substring(intOffset, intOffset + _CATEGORY_CODE_SIZE).trim();
    intOffset += _CATEGORY_CODE_SIZE;
    strCategoryDesc = strRegister.substring(intOffset, intOffset + _CATEGORY_DESCRIPCION_SIZE);
    intOffset += _CATEGORY_DESCRIPCION_SIZE;
    strHourTypeCode = strRegister.substring(intOffset, intOffset + _HOUR_TYPE_CODE_SIZE).trim();
    intOffset += _HOUR_TYPE_CODE_SIZE;
    strHourTypeDesc = strRegister.substring(intOffset, intOffset + _HOUR_TYPE_DESCRIPCION_SIZE);
    intOffset += _HOUR_TYPE_DESCRIPCION_SIZE;
    strUnitRate = strRegister.substring(intOffset, intOffset + _UNIT_RATE_SIZE);

    hmCategoriesList = (Map) alResultado.get(_ARRAY_POSITION_FOR_CATEGORY);
    hmHourTypesList = (Map) alResultado.get(_ARRAY_POSITION_FOR_HOUR_TYPE);
    hmRates = (Map) alResultado.get(_ARRAY_POSITION_FOR_UNIT_RATE);

    // A category or hour type code repeated across registers keeps the description from the last
    // register read. A repeated rate key likewise keeps only the last register's codes and rate.
    hmCategoriesList.put(strCategoryCode, strCategoryDesc);
    hmHourTypesList.put(strHourTypeCode, strHourTypeDesc);
    alRateRegister.add(_ARRAY_POSITION_FOR_CATEGORY, strCategoryCode);
    alRateRegister.add(_ARRAY_POSITION_FOR_HOUR_TYPE, strHourTypeCode);
    alRateRegister.add(_ARRAY_POSITION_FOR_UNIT_RATE, strUnitRate);
    // The rate key is the category code plus the hour type code, both trimmed; for example "C1"
    // and "H2" give "C1H2". queryCategoryAndHourTypeFromViews builds the same key, and
    // updateCenmanTarifaCategoria looks rates up by the code the query returns for each rate row,
    // so that code must match this key.
    hmRates.put(strCategoryCode.trim() + strHourTypeCode.trim(), alRateRegister);
  }

  /**
    * Checks the total returned message in general. Informs the error message from e-Horizon.
    * It should be the correct format with 0 caracters in the first position.
    *
    * @param outputData
    * @param object
    * @return String
    * @throws CenBusinessRuleException
    */
  private static String testReturnedMessage(List outputData, ExecuteObject object)
    throws CenBusinessRuleException {

    int iNumPhantomChars = 0;
    String strTotalOutput = "";
    List alTemp = null;
    int intNumberOfOutputData = 0;

    alTemp = (ArrayList) outputData.get(0);
    intNumberOfOutputData = alTemp.size();

    // The first element of outputData must be a list holding exactly one string, the whole reply.
    // Zero entries or several entries are a business error.
    if (intNumberOfOutputData != 1) {
      String MESSAGE = object.getBundle().getString(_BUSINESS_ERROR);
      CenBusinessRuleException ex = new CenBusinessRuleException(-100, _BUSINESS_ERROR, MESSAGE);
      throw ex;
    }

    strTotalOutput = (String) alTemp.get(0);

    _log.trace("Recibida de e-horizon: " + strTotalOutput + ", longitud: " + strTotalOutput.length());

    //Informs the error message from e-Horizon. It should be 0 caracters in the first position.
    if (!strTotalOutput.substring(0, 1).equals(_ZERO_EXPRESSION)) {
      // Any first character other than "0" means e-horizon reported an error. The whole reply,
      // trimmed, becomes the exception message.
      throw new CenBusinessRuleException(-100, _ERROR_CALLING_EHORIZON,strTotalOutput.trim());
    }

    // Drops the status character checked above and the one character after it. For example, a raw
    // reply of 114 characters with 3 phantom characters leaves 114 - 2 - 3 = 109 characters, which
    // is one register.
    strTotalOutput = strTotalOutput.substring(2);

    iNumPhantomChars = CenManShared.getNumPhantomCharsInterfaces();
    _log.trace("PhantomChars: " + iNumPhantomChars);
    // As many trailing characters as CenManShared reports are cut before the length test. A wrong
    // count leaves a length that is not a whole number of registers, and the test below then
    // rejects it.
    strTotalOutput = strTotalOutput.substring(0, strTotalOutput.length() - iNumPhantomChars);

    //Test the input string.
    testLengthOfReturnedStr(strTotalOutput, object);
    return strTotalOutput;
  }

   /**
     * Checks that the returned data is not empty and is made of whole registers.
     *
     * @param strTotalOutput
     * @param object
     * @throws CenBusinessRuleException if the length is not valid
     */
  private static void testLengthOfReturnedStr(String strTotalOutput, ExecuteObject object)
                 throws CenBusinessRuleException {

    // Accepted only when non-empty and made of whole 109-character registers. For example, 218
    // passes, while 0 and 200 fail. Both failures use the _BUSINESS_ERROR key with the size
    // message.
    if ((strTotalOutput.length() != 0) && (strTotalOutput.length() % _RETURNED_REGISTER_SIZE == 0)) {
      return;
    } else {
      String MESSAGE = object.getBundle().getString(_BAD_SIZE_INPUT_DATA);
      CenBusinessRuleException ex = new CenBusinessRuleException(-100, _BUSINESS_ERROR, MESSAGE);
      throw ex;
    }
  }

  /**
    * Method stringUnitRateToDouble.
    *
    * @param strUnitRate
    * @return double
    */
  private static double stringUnitRateToDouble(String strUnitRate) {

    Double DouResult = null;
    int iPositionStartDecimal = 0;

    //The last 4 digits are the decimals.
    iPositionStartDecimal = strUnitRate.length() - 4;
    strUnitRate = (strUnitRate.substring(0, iPositionStartDecimal) + "." + strUnitRate.substring(iPositionStartDecimal));

    DouResult = new Double(strUnitRate);
    return DouResult.doubleValue();
  }

  private static void treatXmlFormatException(Exception e, ExecuteObject object) throws CenBusinessRuleException {

    String KEY_ERR = _INVALID_XML_FORMAT;
    String MESSAGE = object.getBundleValue(KEY_ERR);
    // Rolls back through the ExecuteObject before throwing. The finally block in
    // executeBusinessImpl then rolls back the connection again.
    object.rollback();
    throw Exception_helper.convertToCenBusinessRuleException(e,
                                                       -100,
                                                       _INVALID_XML_FORMAT,
                                                       MESSAGE);
  }

  private static void treatSQLException(Exception e) throws CenBusinessRuleException {

    //bundle.
    ResourceBundle bundle = null;
    // The locale comes from CenManEmInterfacesDataHelper rather than the request bundle, so this
    // method needs no ExecuteObject.
    bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
                                      new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
                                                 CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
    String KEY_ERR = _ERROR_CALLING_EHORIZON;
    Object[] ARGS = {_CATEGORY};
    String MESSAGE = String_helper.format(bundle.getString(_ERROR_CALLING_EHORIZON), new Integer(_INPUT), ARGS);

    throw Exception_helper.convertToCenBusinessRuleException(e,
                                                       -100,
                                                       KEY_ERR,
                                                       MESSAGE);
  }

  private static void rollback(Connection conn)  throws CenBusinessRuleException {
      try {
        conn.rollback() ;
      } catch (SQLException e) {
          treatSQLException(e);
      }
  }

  /**
    * Returns the business object as the result.
    */
  protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
    ICenmanEmICehCategoriesQueryResult result = (ICenmanEmICehCategoriesQueryResult) object.getBusinessObject();
    return result;
  }

}
