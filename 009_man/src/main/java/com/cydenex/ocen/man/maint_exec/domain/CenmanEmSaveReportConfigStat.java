package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmConfigReportStat;
import com.cydenex.ocen.man.maint_exec.servlets.CenManInsertConfigStatOutResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManInsertConfigStatInRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManInsertConfigStatOutResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.util.List;

/**
* <p>Sustituye la configuracion de estadisticas guardada (salvo la de tipo DATOS_MES)
* por la recibida en la peticion.</p>
* <p><b>Class name: </b>CenmanEmSaveReportConfigStat</p>
*
* <p><b>Method list: </b></p>
* <ul>
*   <li> protected void executeBusiness(ExecuteObject ao)
*   <li> protected Result getResult(ExecuteObject ao)
* </ul>
*/
public class CenmanEmSaveReportConfigStat extends CenManStandardService {

  /*
  * The database profile
  */
  private final static String _DB_PROFILE = "dbcenman";

  /*
   * Constant for exception.
   */
  private final static String _INVALID_XML_FORMAT = "InvalidXMLFormat";
  private static final String _CANT_MAKE_ACTION_IN_TABLE =
    "CantMakeTheActionInTable";

  /*
   * Constants for error code.
   */
  private static final int _INPUT = 0;
  private static final int _ERROR_BUSSINES_CODE = -100;

  private static final String _UPDATE = "Update";
  private static final String _INSERT = "Insert";

  private final static String _CORRUPTED_REGISTER = "CorruptedRegister";

  private final static String _TABLE_NAME_SIM = "CenmanEmConfigReportStat";

  //Nombre del tipo de la lista de datos mensuales
  private final static String _DATOS_MES = "DATOS_MES";

   /**
    * Debbug information
    */
   public String toString(){
     return ObjectAnalyzer.toString(this, false, true);
   }

  /**
   * Actualiza los datos de un elemento
   * @param ao La estructura con el objeto de negocio y el request
   * @throws CenBusinessRuleException si la logica de negocio devuelve error
   */
  protected void executeBusiness(ExecuteObject ao)
         throws CenBusinessRuleException {
	    try {
           executeBusinessImpl(ao);
	    }catch (InvalidRequest e ) {
	        e.printStackTrace();
	        String KEY = _INVALID_XML_FORMAT;
	        // The bundle message takes a numeric argument, and _INPUT (0) is passed.
	        String MESSAGE = String_helper.format(ao.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
	        Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
	    } catch (InvalidResult e) {
	        e.printStackTrace();
	        String KEY = _INVALID_XML_FORMAT;
	        String MESSAGE = ao.getBundleValue(_INVALID_XML_FORMAT);
	        Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
	    } catch (GcgcCorruptedRegisterException e) {
	        e.printStackTrace();
	        String KEY = _CORRUPTED_REGISTER;
	        String MESSAGE = ao.getBundleValue(_CORRUPTED_REGISTER);
	        Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
	    } catch (MissingMandatoryFieldException e) {
           e.printStackTrace();
           treatXmlFormatException(e, ao);
	    } catch (InvalidValueFormatException exc) {
	      exc.printStackTrace();
	      Log.getInstance().error(exc.toString());
	      String KEY = _INVALID_XML_FORMAT;
	      String MESSAGE = String_helper.format(ao.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
	      // This branch logs the format error and then throws the converted exception.
	      throw Exception_helper.convertToCenBusinessRuleException(exc, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        }

  }


  /**
   * Borra la configuracion anterior e inserta la recibida
   * @param ao La estructura con el objeto de negocio y el request
   * @throws InvalidRequest
   * @throws InvalidResult
   * @throws GcgcCorruptedRegisterException
   * @throws MissingMandatoryFieldException
   * @throws InvalidValueFormatException
   * @throws CenBusinessRuleException
   */
   protected void executeBusinessImpl(ExecuteObject ao)
                  throws InvalidRequest, InvalidResult, GcgcCorruptedRegisterException,
                         MissingMandatoryFieldException,
                         InvalidValueFormatException, CenBusinessRuleException
   {
      Request oRequest = ao.getRequest();

      Method method = null;

      // Recovers the method
      method = ao.getRequest().getMethod();

      // Recovers the bundle for fields and error.
      ao.getBundle();

      // TABLA EMISORA
      CenmanEmConfigReportStat pCenmanEmConfigStat = null;
	  // DATOS TECNICOS (USUARIO,PROGRAMA)
	  String strUserId = "" + oRequest.getUser().getId();
	  String objectName = this.getClass().getName();
	  String strAction = "";

	  try{

        // Autocommit is off so deleting the old rows and inserting the received ones commit as one
        // unit. Any SQLException rolls back both, leaving the previous configuration in place.
        ao.getConnection().setAutoCommit(false);

	    // PARAMETROS XML RECIBIDOS
	    ICenManInsertConfigStatInRequest.Configuracion rConfig = null;
	    ICenManInsertConfigStatInRequest modRequest = null;
	    // Built before any database access and filled by insertConfig. It reaches ao only after
	    // deletion and insertion both succeed.
	    ICenManInsertConfigStatOutResult result = new CenManInsertConfigStatOutResultDOMImpl();

	    // Coge la peticion al modulo previamente validada mediante el XSI.
	    modRequest = (ICenManInsertConfigStatInRequest)oRequest;

	    // Comprueba los campos obligatorios de la peticion
	    modRequest.validateMandatoryFields();

		// Recupera la configuracion recibida
	    rConfig = modRequest.getConfiguracion();
		// Deletion must run before insertConfig so the new rows are not caught by it. Rows kept by
		// the DATOS_MES filter stay next to the inserted ones.
		deleteConfig(ao);
        insertConfig(rConfig, ao, result);

        ao.setBusinessObject(result);
        // The commit comes after the result is stored, so a failing commit goes through the
        // SQLException handler and rolls back.
        ao.getConnection().commit();

      } catch (SQLException e) {
        e.printStackTrace();
        try{
          ao.getConnection().rollback();
        }catch (SQLException ex){
          ex.printStackTrace();
        }
        String KEY = _CANT_MAKE_ACTION_IN_TABLE;
        // The message names the action and _TABLE_NAME_SIM as the table the failure refers to.
        String MESSAGE = String_helper.format(ao.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), strAction, _TABLE_NAME_SIM);
        Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
      }

   }

   /**
    * Borra los datos anteriores de configuracion salvo los de tipo DATOS_MES
    * @param ao La estructura con el objeto de negocio y el request.
	* @throws SQLException Excepcion al hacer una operación sobre la base de datos
	* @throws CenBusinessRuleException Excepcion de negocio
	* @throws GcgcCorruptedRegisterException Excepcion de registro corrupto
    */
   private void deleteConfig(ExecuteObject ao)
					throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException {
	    CenmanEmConfigReportStat pCenmanEmConfigStat = null;
		long lTam = 0;
		List vConfigData;

	    //ELIMINO LOS ELEMENTOS DE CONFIGURACION: (EXCEPTO LOS DE DATOS MENSUALES)
		vConfigData = CenmanEmConfigReportStat.search(ao.getConnection(), "TIPO_ELEM NOT LIKE '%"+_DATOS_MES+"%'","");
		lTam = vConfigData.size();
		// The size is read once, and each matched row is deleted separately on the same connection
		// and transaction.
		for (int i = 0; i < lTam; i++) {
		    pCenmanEmConfigStat = (CenmanEmConfigReportStat) vConfigData.get(i);
			pCenmanEmConfigStat.delete(ao.getConnection());
	  	}

   }

   /**
    * Inserta los elementos de configuracion recibidos
    * @param rConfig La estructura con el elemento de configuracion y sus elementos
    * @param ao La estructura con el objeto de negocio y el request.
    * @param result El resultado.
    * @throws InvalidRequest
    * @throws InvalidResult
    * @throws SQLException
    * @throws CenBusinessRuleException
    */
   private void insertConfig(ICenManInsertConfigStatInRequest.Configuracion rConfig, ExecuteObject ao, ICenManInsertConfigStatOutResult result)
            throws InvalidRequest, InvalidResult, SQLException, CenBusinessRuleException
   {
      // PARÁMETROS DEL XML DE ENTRADA.
       ICenManInsertConfigStatInRequest.Configuracion.Elemento elemento = null;

      // PARÁMETROS DEL XML DE SALIDA.
       ICenManInsertConfigStatOutResult.Configuracion rConfigResult = new ICenManInsertConfigStatOutResult.Configuracion();
       ICenManInsertConfigStatOutResult.Configuracion.Elemento rElemento = null;

       // No element type is checked here. An element whose type contains DATOS_MES is inserted and
       // will then survive every later deleteConfig. Zero elements still leave only the monthly
       // rows stored.
       for (int i = 0; i < rConfig.getElementoCount(); i++) {
    	  elemento = rConfig.getElemento(i);

    	  // Tabla emisora
    	  CenmanEmConfigReportStat pCenmanEmConfigStat = null;
    	  pCenmanEmConfigStat = new CenmanEmConfigReportStat();

    	  // Datos tecnicos
    	  pCenmanEmConfigStat.newId(ao.getConnection());
    	  pCenmanEmConfigStat.setCodElem(elemento.getCodElem());
    	  pCenmanEmConfigStat.setTipoElem(elemento.getTipoElem());
    	  pCenmanEmConfigStat.setCreateDate(new Date(System.currentTimeMillis()));
    	  pCenmanEmConfigStat.setUpdateDate(new Date(System.currentTimeMillis()));
    	  pCenmanEmConfigStat.setUpdateProgram(this.getClass().getName());
    	  pCenmanEmConfigStat.setUpdateUser("" + ao.getSession().getUser().getId());
    	  // Every new row starts with lock value 1.
    	  pCenmanEmConfigStat.setOptimistLock(1);
    	  pCenmanEmConfigStat.insert(ao.getConnection());

    	  rElemento = new ICenManInsertConfigStatOutResult.Configuracion.Elemento();
    	  rElemento.setCodElem(elemento.getCodElem());
    	  // Sends back the id of the row just inserted, so the caller learns the key of each
    	  // stored element. The id is read only after the insert.
    	  rElemento.setIdConfig(new Long(pCenmanEmConfigStat.getIdConfig()));
    	  rElemento.setTipoElem(elemento.getTipoElem());
    	  rConfigResult.addElemento(rElemento);

      }

      result.setConfiguracion(rConfigResult);

   }

   /**
    * Genera el error de formato XML y deshace la transaccion
    * @param ex La excepción.
    * @param ao El objeto que mantiene la información.
    * @throws CenBusinessRuleException
    */
   private static void treatXmlFormatException(Exception ex, ExecuteObject ao)
           throws CenBusinessRuleException
   {
      // Mensaje de error de formato XML.
      String KEY_ERR = _INVALID_XML_FORMAT;

      String MESSAGE = ao.getBundleValue(_INVALID_XML_FORMAT);

      // Rolls back before converting, since validateMandatoryFields runs after autocommit was
      // turned off. Nothing from this call stays pending.
      ao.rollback();

      Exception_helper.convertToCenBusinessRuleException(ex,
        _ERROR_BUSSINES_CODE,
        KEY_ERR, MESSAGE);
   }

  /**
   * Devuelve el resultado de la operación
   * @param ao La estructura con el objeto de negocio y el request
   * @return El resultado de la operación
   */
  protected Result getResult(ExecuteObject ao) {

	// Objeto resultado de la ejecucion del negocio.
	ICenManInsertConfigStatOutResult result = (ICenManInsertConfigStatOutResult)ao.getBusinessObject();

	// Returns what setBusinessObject stored. That only happens once the delete and insert steps
	// have completed.
	return result;

  }

}
