/*
 * Stores operational fuel consumptions and their quality-test parameter values sent in a request,
 * and returns the new consumption ids. For each consume it inserts a consumption row and one row
 * per parameter, and recalculates any regularization linked to the new consumption. When the
 * interface is active it also records the consumption date under its storable-element sequence id.
 * After every consume is stored it commits once, and only then launches the interface once for
 * each recorded group and date. Each checked failure is mapped to a CenBusinessRuleException with
 * a bundle message.
 */
package com.cydenex.ocen.combustibles.domain.consume;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumosOpe;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumosParamOpe;
import com.cydenex.ocen.combustibles.servlets.consume.CenCmbInsertConsumoOpeRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.consume.CenCmbInsertConsumoOpeResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.consume.ICenCmbInsertConsumoOpeRequest;
import com.cydenex.ocen.combustibles.servlets.consume.ICenCmbInsertConsumoOpeResult;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Language;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Profile;
import isf.servlets.Result;
import isf.servlets.User;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Implement CenCmbInsertConsumoOpe service
** <p>FileName: CenCmbInsertConsumoOpe.java<p>
** <p>Formato: Archivo Java<p>
 */

public class CenCmbInsertConsumoOpe extends CenCmbStandardService {

  /**
   * Every exception converted in executeBusinessImpl carries this same code.
   */
  private static final int _ERROR_BUSSINES_CODE = -100;

  /**
   * Constructor
   */
  public CenCmbInsertConsumoOpe() {
  }

  @Override
  public String toString() {
    return ObjectAnalyzer.toString(this, false, true);
  }

  protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
    executeBusinessImpl(object);
  }

  /**
   * The same connection from the ExecuteObject is used for the inserts, the regularization
   * helpers, the interface check and the commit. The result object is stored on the ExecuteObject
   * only after the commit.
   */
  private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {
    CenCmbInsertConsumoOpeRequestDOMImpl request = (CenCmbInsertConsumoOpeRequestDOMImpl)
                                                   object.getRequest();
    Log log = Log.getInstance();
    long idConsumo = 0;
    // Taken once, so every row inserted in this call gets the same create and update timestamp.
    Date fechaInsert =
        new Date(new java.util.Date().getTime());
    ICenCmbInsertConsumoOpeRequest.Consume data = null;
    ICenCmbInsertConsumoOpeRequest.Consume.Parameter dataParameter = null;
    CenCmbInsertConsumoOpeResultDOMImpl result = null;
    ICenCmbInsertConsumoOpeResult.Consumo resultConsumo = null;
    java.util.Date dt_fecIniRecal = null;
    java.util.Date dt_fecFinRecal = null;
    Calendar cal = new GregorianCalendar();

    try {
      // 1. Obtenemos el resultado
      result = new CenCmbInsertConsumoOpeResultDOMImpl();

      // 2. Validaciones de campos obligatorios
      request.validateMandatoryFields();

      // 3. Comprobar si la interfaz está activa
      String codInterfaz = CenCmbRegulConsumoOpeHelper.getCodInterfaz(
          object.getConnection());
      CenRqHeaderData bdiHeader = new CenRqHeaderData();
      Connection conn = object.getConnection();
      User user = object.getSession().getUser();
      Profile profile = object.getSession().getProfile();
      Language language = object.getSession().getLanguage();
      Country country = object.getSession().getCountry();
      bdiHeader.setConn(conn);
      bdiHeader.setUser(user);
      bdiHeader.setLanguage(language);
      bdiHeader.setProfile(profile);
      bdiHeader.setCountry(country);
      // The interface check is made once before the loop, and its answer drives both the date
      // collection and the launches that follow.
      boolean isInterfazActive = CenBdiInterfaceLaunchHelper.isInterfaceActive(
          bdiHeader, codInterfaz, object.getBundle());
      // Maps a storable-element sequence id (as a Long) to a Vector of distinct consumption dates.
      // It is filled only while the interface is active.
      Hashtable htIdGrupoVecDates = new Hashtable();

      for (int i = 0; i < request.getConsumeCount(); i++) {
        data = request.getConsume(i);

        // 2. Crear los registros correspondientes 
        // CENCMB_CONSUMOS_OPE
        // CENCMB_CONSUMOS_PARAM_OPE
        CencmbConsumosParamOpe params = new CencmbConsumosParamOpe();
        CencmbConsumosOpe consumos = new CencmbConsumosOpe();
        consumos.newId(object.getConnection());
        consumos.setNCombustible(data.getNCombustible());
        consumos.setIdSecuencialElementos(data.getIdSecuencialElementos());
        consumos.setCantidad(data.getCantidad());
        consumos.setFecha(new Date(data.getFecha().getTime()));
        consumos.setCodUtilizacion(data.getCodUtilizacion());
        consumos.setCreateDateExtended(fechaInsert);
        consumos.setUpdateDateExtended(fechaInsert);
        consumos.setUpdateProgram((getClass()).getName());
        consumos.setUpdateUser((new Long(request.getUser().getId())).toString());
        consumos.setOptimistLock(1);
        // Guardar el registro en la tabla indicada
        consumos.insert(object.getConnection());
        // The id is read after insert so the parameter rows and the regularization lookup point at
        // the row just stored.
        idConsumo = consumos.getIdConsumo();

        for (int j = 0; j < data.getParameterCount(); j++) {
          dataParameter = data.getParameter(j);
          // Guardar el registro en la tabla solicitada
          params.newId(object.getConnection());
          params.setIdConsumo(idConsumo);
          params.setIdTestCalidadOpe(dataParameter.getIdTestCalidadOpe());
          params.setValor(dataParameter.getValor());
          params.setCreateDateExtended(fechaInsert);
          params.setUpdateDateExtended(fechaInsert);
          params.setUpdateProgram(this.getClass().getName());
          params.setUpdateUser(new Long(request.getUser().getId()).toString());
          params.setOptimistLock(1);
          params.insert(object.getConnection());
        } // end for

        // 3. Recalcular la regularización nueva si existe alguna regularización
        long idRegConsumo = CenCmbRegulConsumoOpeHelper.getIdRegulFromConsumo(
            object.getConnection(),
            request.getLanguage().getLanguageCode(),
            request.getCountry().getCountryCode(), idConsumo);
        // A positive id means the new consumption falls under an existing regularization, which is
        // then recalculated with the request data.
        if (idRegConsumo > 0) {
          CenCmbRegulConsumoOpeHelper.recalculaRegularizacion(object.
              getConnection(), request, idRegConsumo, object.getBundle());
        }

        // Añadimos el consumo insertado al resultado
        resultConsumo = new ICenCmbInsertConsumoOpeResult.Consumo();
        resultConsumo.setIdConsumo(new Long(idConsumo));
        result.addConsumo(resultConsumo);

        if (isInterfazActive) {
          Vector vDates = new Vector();
          if (htIdGrupoVecDates.containsKey(new Long(consumos.
              getIdSecuencialElementos()))) {
            vDates = (Vector) htIdGrupoVecDates.get(new Long(consumos.
                getIdSecuencialElementos()));
          }
          // Vector.contains compares with equals, so two consumes for the same group and date lead
          // to a single interface launch.
          if (!vDates.contains(consumos.getFecha())) {
            vDates.add(consumos.getFecha());
          }
          htIdGrupoVecDates.put(new Long(consumos.getIdSecuencialElementos()),
                                vDates);
        }
      }

      // The commit comes after every consume is stored and before any interface launch. A launch
      // failure therefore leaves the inserted rows committed.
      object.getConnection().commit();
      object.setBusinessObject(result);

      if (isInterfazActive) {

        ArrayList alIdGrupos = CenCmbRegulConsumoOpeHelper.getKeysFromHashtable(
            htIdGrupoVecDates);
        //  Obtenemos los dias de los grupos a recalcular
        for (int iIdGrupo = 0; iIdGrupo < alIdGrupos.size(); iIdGrupo++) {
          Long idGrupo = (Long) alIdGrupos.get(iIdGrupo);
          Vector vDates = (Vector) htIdGrupoVecDates.get(idGrupo);
          for (int iDate = 0; iDate < vDates.size(); iDate++) {
            // The window starts at the consumption date and ends one day later at the same time of
            // day, so a date D gives the range D to D+1. The calendar object is reused for each
            // date.
            dt_fecIniRecal = (java.util.Date) vDates.get(iDate);
            cal.setTime(dt_fecIniRecal);
            cal.add(Calendar.DATE, 1);
            dt_fecFinRecal = cal.getTime();
            //Argumentos para el lanzamiento de interfaz
            ArrayList args = new ArrayList();
            ArrayList labels = new ArrayList();
            ArrayList listArgs = new ArrayList();
            // The launch arguments are one list holding group id, start date and end date in that
            // order, under the single label "ARRAY_ARGS".
            args.add(idGrupo);
            args.add(dt_fecIniRecal);
            args.add(dt_fecFinRecal);
            labels.add("ARRAY_ARGS");
            listArgs.add(args);
            CenBdiInterfaceLaunchHelper.launchInterface(bdiHeader, codInterfaz,
                                                        listArgs, labels);

          }
        }
      }

    } catch (MissingMandatoryFieldException e) {
      final String KEY = "ErrorMissingMandatoryField";
      final String MESSAGE = object.getBundleValue(KEY);
      // Validation failures from validateMandatoryFields end here with the message for the
      // ErrorMissingMandatoryField key.
      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY,
                                                         MESSAGE);
    } catch (InvalidValueFormatException e) {
      final String KEY = "ErrorInvalidValueFormat";
      final String MESSAGE = object.getBundleValue(KEY);
      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY,
                                                         MESSAGE);

    } catch (InvalidRequest e) {
      final String KEY = "InvalidXMLFormat";
      final String MESSAGE = object.getBundleValue(KEY);
      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY,
                                                         MESSAGE);

    } catch (SQLException e) {
      // Database errors are logged before they are converted, while the other request errors are
      // not.
      log.error(e.toString());
      final String KEY = "ErrorWhileOperatingDatabase";
      final String MESSAGE = object.getBundleValue(KEY);
      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY,
                                                         MESSAGE);

    } catch (BusinessRuleException e) {
      // The business description is used both as the error key and as the message, with no bundle
      // lookup.
      throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, e.getErrorDescription(),
                                         e.getErrorDescription());

    } catch (InvalidResult e) {
      final String KEY = "ErrorWhileOperatingDatabase";
      final String MESSAGE = object.getBundleValue(KEY);
      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY,
                                                         MESSAGE);

    } catch (GcgcCorruptedRegisterException e) {
      log.error(e.toString());
      final String KEY = "CorruptedRegister";
      final String MESSAGE = object.getBundleValue(KEY);
      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY,
                                                         MESSAGE);

    } catch (GcqsQuerySystemException e) {
      // Query-system errors print their stack trace instead of going through the log.
      e.printStackTrace();
      final String KEY = "ErrorWhileExecutingMethod";
      final String MESSAGE = object.getBundleValue(KEY);
      throw Exception_helper.convertToCenBusinessRuleException(e,
          _ERROR_BUSSINES_CODE, KEY, MESSAGE);
    }

  }

  /**
   * Returns the result stored by executeBusinessImpl. It is only set after a successful commit.
   */
  protected Result getResult(ExecuteObject object) throws
      CenBusinessRuleException {
    ICenCmbInsertConsumoOpeResult result = (ICenCmbInsertConsumoOpeResult) object.
        getBusinessObject();
    return result;
  }
}
