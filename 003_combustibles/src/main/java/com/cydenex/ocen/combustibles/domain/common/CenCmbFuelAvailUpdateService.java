package com.cydenex.ocen.combustibles.domain.common;

import com.cydenex.ocen.combustibles.persistence.common.CencmbPeriodFuelVig;
import com.cydenex.ocen.combustibles.servlets.common.CenCmbFuelVigUpdateRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.common.CenCmbFuelVigUpdateResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.common.ICenCmbFuelVigUpdateRequest;
import com.cydenex.ocen.combustibles.servlets.common.ICenCmbFuelVigUpdateResult;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Esta  clase tiene como función modificar un periodo de  disponibilidades de combustibles.
 */
public class CenCmbFuelAvailUpdateService extends CenCmbStandardService
{
  /*********************************************************************************************
   *                  CONSTANTES
   /*********************************************************************************************/
  private static final int _INPUT=0;
  private static final int _ERROR_BUSSINES_CODE=-100;
  /**
   * Base name for the locale lookup in executeBusinessImpl.
   */
  private final String _szBundleClassName="com.cydenex.ocen.util.bundle.CenMamResourceBundle";


  /**
   * Initial capacity only; the lists are replaced by the search result and hold as many periods as
   * it returns.
   */
  protected static final int _INITIAL_SIZE=100;
  private static final String _CORRUPTED_REGISTER = "CorruptedRegister";

  /**
    Este método se devuelve en una cadena todos los atributos de la clase
   */
  public String toString()
  {
    return ObjectAnalyzer.toString (this, false, true);
  }

	/**
	* Validates the input, calls the business method, and sets the output in the execute object.
	* @param  object ExecuteObject to keep the input and output arguments.
	*/
  public void executeBusiness(ExecuteObject object) throws CenBusinessRuleException
  {
    executeBusinessImpl(object);
  }

  /**
   * Devuelve el objeto de respuesta asociado al objeto de ejecución.
   * @param    object ExecuteObject
   */
  public Result getResult(ExecuteObject object) throws CenBusinessRuleException
  {
    Result result = (Result)object.getBusinessObject();
    return result;
  }

  /**
   * Crea o modifica el periodo de la petición y hace el commit.
   * @param    object ExecuteObject
   */
  private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException
  {
    //Declaración de variables del método
    CenCmbFuelVigUpdateRequestDOMImpl REQUEST = null;
    ICenCmbFuelVigUpdateResult result = null;
    ICenCmbFuelVigUpdateRequest.Global rqGlobal = null;
    ICenCmbFuelVigUpdateResult.Global rsGlobal = null;
    ResourceBundle errorBundle = null;
    Country country = null;
    Language language = null;
    Method method = null;
    Log logInstance = Log.getInstance();

    String methodName = null;

    //Inicialización
    REQUEST = (CenCmbFuelVigUpdateRequestDOMImpl)(CenCmbFuelVigUpdateRequestDOMImpl)object.getRequest();
    // Inicializamos los atributos globales
    rsGlobal = new ICenCmbFuelVigUpdateResult.Global();

    try
    {
      // Inicializa los objetos a partir en el de entrada
      language = REQUEST.getLanguage();
      country = REQUEST.getCountry();
      method = REQUEST.getMethod();
      methodName = method.getMethodName();
      // The locale is built from the request language and country codes. A failed lookup throws an
      // unchecked MissingResourceException, which none of the catch blocks handle.
      errorBundle = ResourceBundle.getBundle( _szBundleClassName, new Locale(language.getLanguageCode(),country.getCountryCode()));
      // Validamos los campos obligatorios del XML
      REQUEST.validateMandatoryFields();

      rqGlobal = REQUEST.getGlobal();


      // managePeriod writes every adjusted row and the requested period before the commit. Any
      // exception skips the commit.
      managePeriod(rqGlobal, rsGlobal, object);
      // Hcaemos el commit por que ya tenemos todo hecho
      object.commit();
      // Creamos el objeto de respuesta y lo asociamos al step
      result=(ICenCmbFuelVigUpdateResult)new CenCmbFuelVigUpdateResultDOMImpl();
      result.setGlobal(rsGlobal);
      object.setBusinessObject(result);
    }
    catch (BusinessRuleException ex){
      throw new CenBusinessRuleException(  _ERROR_BUSSINES_CODE, ex.getErrorDescription(), ex.getErrorDescription());
    }
        // Excepción de envío de mensaje con formato XML erróneo
    catch (InvalidRequest e)
    {
      final String Key="InvalidXMLFormat";
      final String MESSAGE= String_helper.format(object.getBundleValue(Key),_INPUT);
      throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,Key,MESSAGE);
    }
        // Excepción de recepción de mensaje con formato XML erróneo
    catch (InvalidResult e)
    {
      final String KEY = "InvalidXMLFormat";
      final String MESSAGE = object.getBundleValue (KEY);
      throw Exception_helper.convertToCenBusinessRuleException(
        e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
    }
        // Excepción de falta de campo obligatorio en el XML de entrada
    catch (MissingMandatoryFieldException e)
    {
      // Only this branch and the SQLException branch write to the log before converting.
      logInstance.error("[" + (new java.sql.Timestamp((new java.util.Date()).getTime())).toString() +
        "]: Error [" + e.toString() + "]");
      final String KEY = "MissingMandatoryFieldInRequestXML";
      final String MESSAGE = object.getBundleValue (KEY);
      throw Exception_helper.convertToCenBusinessRuleException(
        e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
    }
        //Excepción de tipo de dato erróneo en el XML de entrada
    catch (InvalidValueFormatException e)
    {
      final String KEY = "InvalidRequestXMLFormat";
      final String MESSAGE = object.getBundleValue (KEY);
      throw Exception_helper.convertToCenBusinessRuleException(
        e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
    }
    catch (SQLException e){
      logInstance.error( "[" + (new java.sql.Timestamp( (new java.util.Date()).getTime() ) ).toString() +  "]: Error [" + e.toString() + "]" ) ;
      final String KEY = "ErrorWhileOperatingDatabase";
      final String MESSAGE = object.getBundleValue( KEY );
      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, "ErrorWhileOperatingDatabase", MESSAGE);
    }
    catch (GcgcCorruptedRegisterException e){
      final String KEY = _CORRUPTED_REGISTER;
      final String MESSAGE = object.getBundleValue(KEY);
      // Corrupted records are rethrown as CenBusinessRuleException with code -100.
      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,_CORRUPTED_REGISTER, MESSAGE);
    }

  } // Final de private void executeBusinessImpl (ExecuteObject object) throws CenBusinessRuleException


  /**
   * Ajusta los periodos solapados y crea o modifica el periodo de la petición.
   * @param    rqGlobal ICenCmbFuelVigUpdateRequest.Global
   * @param    rsGlobal ICenCmbFuelVigUpdateResult.Global
   * @param    object ExecuteObject
   */
  protected void managePeriod(ICenCmbFuelVigUpdateRequest.Global rqGlobal,
                              ICenCmbFuelVigUpdateResult.Global rsGlobal,
                              ExecuteObject object)
  throws InvalidRequest, CenBusinessRuleException,
  SQLException, InvalidResult, BusinessRuleException, GcgcCorruptedRegisterException{
    long loSize=0;
    long lidPeriodFuel=0;
    List vPeriods=new Vector(_INITIAL_SIZE);
    int i=0;
    CencmbPeriodFuelVig pPeriod=null;
    CencmbPeriodFuelVig pPeriodManagement=null;

    // Obtenemos todos los periodos.
    vPeriods=getPeriods(rqGlobal,object);

    /*********************************************************************************************
    * Ajustamos las fechas.
    *********************************************************************************************/
    loSize=vPeriods.size();
    // Recorremos los periodos obtenidos
    for(i=0;i<loSize;i++){
      // Every overlapping period is trimmed, split or deleted before the requested range is
      // written, so the stored periods are already adjusted when the new values are saved.
      pPeriod=(CencmbPeriodFuelVig)vPeriods.get(i);
      adjustDates(rqGlobal,pPeriod,object);
    } // fin de for(i=0;i<loSize;i++){

    /*********************************************************************************************
    * Buscamos el registro que se va a actualizar.
    *********************************************************************************************/
    lidPeriodFuel=rqGlobal.getIdPeriodFuelVig();
    // si hemos de guardar uno nuevo
    if (lidPeriodFuel==-1){
      // An id of -1 means create. In that case a new identifier is taken from the connection, and
      // only new rows get a creation date; modified rows keep the stored one.
      pPeriodManagement=new CencmbPeriodFuelVig();
      pPeriodManagement.newId(object.getConnection());
      pPeriodManagement.setCreateDateExtended(new Date((new java.util.Date()).getTime()));
    } else  // si estamos modificando
      pPeriodManagement=CencmbPeriodFuelVig.read(object.getConnection(),lidPeriodFuel);

    // Only the value 1 maps to true; any other value, including 0, stores false.
    if (rqGlobal.getAvvFlag()==1)
      pPeriodManagement.setAvvFlag(true);
    else
      pPeriodManagement.setAvvFlag(false);
    pPeriodManagement.setIdSecuencialElementos(rqGlobal.getIdSecuencialElementos());
    pPeriodManagement.setIniDateExtended(new Date(rqGlobal.getIniDate().getTime()));
    pPeriodManagement.setEndDateExtended(new Date(rqGlobal.getEndDate().getTime()));
    pPeriodManagement.setFuelUse(rqGlobal.getFuelUse());
    pPeriodManagement.setUtilization(rqGlobal.getUtilization());
    // The update program is the runtime class name, so a subclass records its own name. The user
    // id is stored as text.
    pPeriodManagement.setUpdateDateExtended(new Date((new java.util.Date()).getTime()));
    pPeriodManagement.setUpdateProgram( (this.getClass().getName()));
    pPeriodManagement.setUpdateUser(""+object.getRequest().getUser().getId());
    // Si estamos modificando, además debemos comparar los campos de auditoria
    if (lidPeriodFuel==-1){ // si hemos de guardar uno nuevo
      // New rows start with lock value 1. Updates carry the lock value the client sent, and the
      // value held after the write is returned in the result.
      pPeriodManagement.setOptimistLock(1);
      pPeriodManagement.insert(object.getConnection());
    } else { // si hemos de modificar uno
      pPeriodManagement.setOptimistLock(rqGlobal.getOptimistLock());
      pPeriodManagement.update(object.getConnection());
    }

    // Rellenamos la salida
    rsGlobal.setIdPeriodFuelVig(pPeriodManagement.getIdPeriodFuelVig());
    // Devolvemos en optimist lock
    rsGlobal.setOptimistLock(pPeriodManagement.getOptimistLock());
  }

  /**
   * Ajusta las fechas de un periodo existente a las del periodo introducido.
   * @param    rqGlobal ICenCmbFuelVigUpdateRequest.Global
   * @param    pPeriod CencmbPeriodFuelVig
   * @param    object ExecuteObject
   */
  protected static void adjustDates(ICenCmbFuelVigUpdateRequest.Global rqGlobal,
  CencmbPeriodFuelVig pPeriod,
  ExecuteObject object)
  throws CenBusinessRuleException, InvalidRequest, SQLException,
  InvalidResult, BusinessRuleException, GcgcCorruptedRegisterException{
    Date ldtIniDate=null;
    Date ldtEndDate=null;
    Date ldtIniDatePer=null;
    Date ldtEndDatePer=null;
    // The calendars are used only for whole-day arithmetic. Adding to DAY_OF_YEAR rolls over into
    // the adjacent year, so Dec 31 + 1 gives Jan 1.
    Calendar calIni=Calendar.getInstance();
    Calendar calEnd=Calendar.getInstance();
    CencmbPeriodFuelVig pPeriodEnd=null;

    /*
    Si la fecha de inicio del periodo introducida es mayor que la fecha de
    inicio del periodo recogido.
      Si la fecha de fin del periodo introducido es menor que la de fin de periodo recogido
      Entonces dividir el periodo en dos con las nuevas fechas de inicio y final
      y salvarla la nueva fila.
      fin si
    fin si

    Si la fecha de inicio del periodo introducida es menor o igual que la fecha de
      inicio del periodo recogido.
      Modificar la fecha de inicio con la fecha siguiente de la fecha
      de fin del periodo introducido.

    Si la fecha de fin del periodo introducida es mayor o igual que la fecha de
      fin del periodo recogido
      Eliminar el periodo que ya realizo.
    */

    // Obtenemos las fechas introducidas.
    ldtIniDate=new Date(rqGlobal.getIniDate().getTime());
    ldtEndDate=new Date(rqGlobal.getEndDate().getTime());
    // Obtenemos las fechas recogidas del periodo.
    ldtIniDatePer=pPeriod.getIniDate();
    // after and before are strict. A period whose start equals the requested start never goes into
    // the split branch; it falls through to the delete or trim-start branches.
    ldtEndDatePer=pPeriod.getEndDate();


    // Si la fecha de inicio del periodo introducida es mayor que la fecha de
    // inicio del periodo recogido.
    if ((ldtIniDate.after(ldtIniDatePer))){
      // Si la fecha de fin del periodo introducido es menor que la de fin de periodo recogido
      if (ldtEndDate.before(ldtEndDatePer)){
        // Entonces dividir el periodo en dos con las nuevas fechas de inicio y final
        //  y salvarla la nueva fila.
        calIni.setTime(ldtEndDate);
        // Obtenemos la fecha de fin del periodo introducido +1
        // para, posteriormente, crear un nuevo periodo con esta fecha.
        calIni.add(Calendar.DAY_OF_YEAR,1);
        // The copy is taken before pPeriod's end date changes, so it keeps the original end.
        // Example: stored 1–31, requested 10–20 gives an inserted copy 21–31, and the original
        // becomes 1–9.
        pPeriodEnd=(CencmbPeriodFuelVig)newPeriod(pPeriod,object);
        // Modificarla la fecha de inicio y salvarlo.
        ldtIniDatePer=new Date(calIni.getTime().getTime());
        pPeriodEnd.setIniDate(ldtIniDatePer);
        pPeriodEnd.insert(object.getConnection());
      } // fin de if ((ldtEndDate.before(ldtEndDatePer)) )
      // Como la fecha de inicio del periodo introducida es mayor que la fecha de
      // inicio del periodo recogido, le modificamos la la fecha de fin.
      // Coger la fecha de inicio del periodo introducido
      calEnd.setTime(ldtIniDate);
      // Generar una nueva fecha de fin del periodo subyacente.
      calEnd.add(Calendar.DAY_OF_YEAR,-1);
      // Modificarla la fecha de fin y salvarlo.
      ldtEndDatePer=new Date(calEnd.getTime().getTime());
      // Without a split the stored period only loses its tail. Example: stored 1–20, requested
      // 15–25 leaves 1–14.
      pPeriod.setEndDate(ldtEndDatePer);
      pPeriod.update(object.getConnection());
    } else if (!(ldtEndDate.before(ldtEndDatePer))){ // Eliminar el periodo que ya realizo.
        // Reached when the request starts on or before the stored start and ends on or after the
        // stored end. Example: stored 5–20, requested 1–31 deletes it.
        pPeriod.delete(object.getConnection());
    } else{
        // Obtenemos la fecha de fin del periodo introducido +1
        // para, posteriormente, dejarla en el periodo subyacente.
        calIni.setTime(ldtEndDate);
        // The request covers only the head of the stored period. Example: stored 5–20, requested
        // 1–10 moves the start to 11, giving 11–20.
        calIni.add(Calendar.DAY_OF_YEAR,1);
        ldtIniDatePer=new Date(calIni.getTime().getTime());
        pPeriod.setIniDate(ldtIniDatePer);
        pPeriod.update(object.getConnection());
    }
  }

  /**
   * Crea una copia del periodo con un nuevo identificador.
   * @param    pPeriod CencmbPeriodFuelVig
   * @param    object ExecuteObject
   *
   * @return   CencmbPeriodFuelVig
   */
  protected static CencmbPeriodFuelVig newPeriod(CencmbPeriodFuelVig pPeriod,
  ExecuteObject object)
  throws InvalidRequest, CenBusinessRuleException,
  SQLException, InvalidResult, BusinessRuleException{
    CencmbPeriodFuelVig pReturn=new CencmbPeriodFuelVig();

    pReturn=copyPersistentObject(pPeriod);

    // The copy carries the original id; newId replaces it so the insert creates a separate row.
    // The lock and audit fields stay as copied from the original.
    pReturn.newId(object.getConnection());

    return pReturn;
  }


  /**
   * Obtiene los periodos que se solapan con las fechas introducidas.
   * @param    rqGlobal ICenCmbFuelVigUpdateRequest.Global
   * @param    object ExecuteObject
   *
   * @return   List de CencmbPeriodFuelVig
   */
  protected static List getPeriods(ICenCmbFuelVigUpdateRequest.Global rqGlobal,
                                   ExecuteObject object)
    throws InvalidRequest, CenBusinessRuleException,
    SQLException, InvalidResult, BusinessRuleException
  {
    List vReturn = new Vector(_INITIAL_SIZE);
    String sWhere = null;
    Date ldtIniDate = null;
    Date ldtEndDate = null;

    Connection conn = null;

    conn = object.getConnection();
    /*
    Obtenemos todos los periodos relacionados con las fechas seleccionadas
    */
    // Obtenemos las fechas.
    ldtIniDate = new Date(rqGlobal.getIniDate().getTime());
    ldtEndDate = new Date(rqGlobal.getEndDate().getTime());

    // Three alternatives: the request lies inside a stored period, a stored start falls inside the
    // request, or a stored end falls inside the request. Together they match every overlap,
    // including a stored period lying entirely inside the request. BETWEEN is inclusive, so
    // sharing a single day counts as an overlap.
    sWhere = "((to_date('" +
      SQLLanguageHelper.simpleDateToFullString(ldtIniDate) +
      "','yyyy-mm-dd hh24:mi:ss') BETWEEN INI_DATE AND " +
      " END_DATE AND to_date('" +
      SQLLanguageHelper.simpleDateToFullString(ldtEndDate) +
      "','yyyy-mm-dd hh24:mi:ss') BETWEEN INI_DATE AND " +
      "END_DATE) OR (INI_DATE BETWEEN to_date('" +
      SQLLanguageHelper.simpleDateToFullString(ldtIniDate) +
      "','yyyy-mm-dd hh24:mi:ss') AND to_date('" +
      SQLLanguageHelper.simpleDateToFullString(ldtEndDate) +
      "','yyyy-mm-dd hh24:mi:ss')) OR " +
      "(END_DATE BETWEEN to_date('" +
      SQLLanguageHelper.simpleDateToFullString(ldtIniDate) +
      "','yyyy-mm-dd hh24:mi:ss') AND to_date('" +
      SQLLanguageHelper.simpleDateToFullString(ldtEndDate) +
      "','yyyy-mm-dd hh24:mi:ss')))" +
      " AND ID_SECUENCIAL_ELEMENTOS = "+rqGlobal.getIdSecuencialElementos()+
      "AND ID_PERIOD_FUEL_VIG <> '"+rqGlobal.getIdPeriodFuelVig()+"'";

    // Results are ordered by start date. The period's own id is excluded, so a modified period is
    // never adjusted against itself.
    vReturn = CencmbPeriodFuelVig.search( conn, sWhere, "ini_date" );

    return vReturn;
  }


  /**
   * Copia campo a campo un periodo, respetando los valores nulos.
   * @param    pOrigin CencmbPeriodFuelVig
   *
   * @return   CencmbPeriodFuelVig
   */
  private static CencmbPeriodFuelVig copyPersistentObject(CencmbPeriodFuelVig pOrigin){
    // Null flags are carried over explicitly so that nullable columns stay null in the copy
    // instead of taking default values.
    CencmbPeriodFuelVig newObj=new CencmbPeriodFuelVig();

    if (pOrigin.isNullIdPeriodFuelVig())
      newObj.setNullIdPeriodFuelVig();
    else
      newObj.setIdPeriodFuelVig(pOrigin.getIdPeriodFuelVig());
    if (pOrigin.isNullIdSecuencialElementos())
      newObj.setNullIdSecuencialElementos();
    else
      newObj.setIdSecuencialElementos(pOrigin.getIdSecuencialElementos());
    if (pOrigin.isNullIniDate())
      newObj.setNullIniDate();
    else
      newObj.setIniDateExtended(pOrigin.getIniDate());
    if (pOrigin.isNullEndDate())
      newObj.setNullEndDate();
    else
      newObj.setEndDateExtended(pOrigin.getEndDate());
    if (pOrigin.isNullAvvFlag())
      newObj.setNullAvvFlag();
    else
      newObj.setAvvFlag(pOrigin.getAvvFlag());
    if (pOrigin.isNullFuelUse())
      newObj.setNullFuelUse();
    else
      newObj.setFuelUse(pOrigin.getFuelUse());
    if (pOrigin.isNullUtilization())
      newObj.setNullUtilization();
    else
      newObj.setUtilization(pOrigin.getUtilization());
    if (pOrigin.isNullCreateDate())
      newObj.setNullCreateDate();
    else
      newObj.setCreateDate(pOrigin.getCreateDate());
    if (pOrigin.isNullUpdateDate())
      newObj.setNullUpdateDate();
    else
      newObj.setUpdateDate(pOrigin.getUpdateDate());
    if (pOrigin.isNullUpdateProgram())
      newObj.setNullUpdateProgram();
    else
      newObj.setUpdateProgram(pOrigin.getUpdateProgram());
    if (pOrigin.isNullUpdateUser())
      newObj.setNullUpdateUser();
    else
      newObj.setUpdateUser(pOrigin.getUpdateUser());
    if (pOrigin.isNullOptimistLock())
      newObj.setNullOptimistLock();
    else
      newObj.setOptimistLock(pOrigin.getOptimistLock());

    return newObj;
  }

}
