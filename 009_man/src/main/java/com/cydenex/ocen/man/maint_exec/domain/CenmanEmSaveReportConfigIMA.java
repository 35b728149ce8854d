package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmConfigIma;
import com.cydenex.ocen.man.maint_exec.servlets.CenManInsertConfigIMAOutResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManInsertConfigIMAInRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManInsertConfigIMAOutResult;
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
* <p>Sustituye la configuracion IMA guardada por la recibida en la peticion.</p>
* <p><b>Class name: </b>CenmanEmSaveReportConfigIMA</p>
*
* <p><b>Method list: </b></p>
* <ul>
*   <li> protected void executeBusiness(ExecuteObject ao)
*   <li> protected Result getResult(ExecuteObject ao)
* </ul>
*/
public class CenmanEmSaveReportConfigIMA extends CenManStandardService {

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

  private final static String _TABLE_NAME_SIM = "CenmanEmAcMtoSimulation";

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
	        // The bundle message takes one numeric argument, and _INPUT (0) is passed.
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
	      // Only this branch logs the error before converting, and the converted exception is
	      // thrown from here.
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
      CenmanEmConfigIma pCenmanEmConfigIma = null;
	  // DATOS TECNICOS (USUARIO,PROGRAMA)
	  String strUserId = "" + oRequest.getUser().getId();
	  String objectName = this.getClass().getName();
	  String strAction = "";

	  try{

        // Autocommit is off so the deletion and all the inserts commit together at the commit
        // below. A SQLException at any point rolls back, and the stored configuration stays as it
        // was.
        ao.getConnection().setAutoCommit(false);

	    // PARAMETROS XML RECIBIDOS
	    ICenManInsertConfigIMAInRequest.Configuracion rConfig = null;
	    ICenManInsertConfigIMAInRequest modRequest = null;
	    // Created before any database work and filled by insertConfig. It is only handed to ao
	    // after both steps succeed.
	    ICenManInsertConfigIMAOutResult result = new CenManInsertConfigIMAOutResultDOMImpl();

	    // Coge la peticion al modulo previamente validada mediante el XSI.
	    modRequest = (ICenManInsertConfigIMAInRequest)oRequest;

	    // Comprueba los campos obligatorios de la peticion
	    modRequest.validateMandatoryFields();

		// Recupera la configuracion recibida
	    rConfig = modRequest.getConfiguracion();
		// Deletion must run before insertConfig. Deleting after inserting could remove the new
		// rows as well.
		deleteConfig(ao);
        insertConfig(rConfig, ao, result);

        ao.setBusinessObject(result);
        // The commit is the last step, after the result is stored. If the commit itself fails, the
        // SQLException handler below rolls back.
        ao.getConnection().commit();

      } catch (SQLException e) {
        e.printStackTrace();
        try{
          ao.getConnection().rollback();
        }catch (SQLException ex){
          ex.printStackTrace();
        }
        String KEY = _CANT_MAKE_ACTION_IN_TABLE;
        // The message is filled with the action text and _TABLE_NAME_SIM as the table to report.
        String MESSAGE = String_helper.format(ao.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), strAction, _TABLE_NAME_SIM);
        Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
      }

   }

   /**
    * Borra los datos anteriores de configuracion
    * @param ao La estructura con el objeto de negocio y el request.
	* @throws SQLException Excepcion al hacer una operación sobre la base de datos
	* @throws CenBusinessRuleException Excepcion de negocio
	* @throws GcgcCorruptedRegisterException Excepcion de registro corrupto
    */
   private void deleteConfig(ExecuteObject ao)
					throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException {
	    CenmanEmConfigIma pCenmanEmConfigIma = null;
		long lTam = 0;
		List vConfigData;

	    //ELIMINO LOS ELEMENTOS DE CONFIGURACION:
		vConfigData = CenmanEmConfigIma.search(ao.getConnection(), "", "");
		lTam = vConfigData.size();
		// The size is read once. Each row is deleted one by one through its own persistence object
		// on the shared connection.
		for (int i = 0; i < lTam; i++) {
		    pCenmanEmConfigIma = (CenmanEmConfigIma) vConfigData.get(i);
			pCenmanEmConfigIma.delete(ao.getConnection());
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
   private void insertConfig(ICenManInsertConfigIMAInRequest.Configuracion rConfig, ExecuteObject ao, ICenManInsertConfigIMAOutResult result)
            throws InvalidRequest, InvalidResult, SQLException, CenBusinessRuleException
   {
      // PARÁMETROS DEL XML DE ENTRADA.
       ICenManInsertConfigIMAInRequest.Configuracion.Elemento elemento = null;

      // PARÁMETROS DEL XML DE SALIDA.
       ICenManInsertConfigIMAOutResult.Configuracion rConfigResult = new ICenManInsertConfigIMAOutResult.Configuracion();
       ICenManInsertConfigIMAOutResult.Configuracion.Elemento rElemento = null;

       // The count is read again on each pass. With zero elements the old rows are still deleted,
       // and the result holds an empty Configuracion.
       for (int i = 0; i < rConfig.getElementoCount(); i++) {
    	  elemento = rConfig.getElemento(i);

    	  // Tabla emisora
    	  CenmanEmConfigIma pCenmanEmConfigIma = null;
    	  pCenmanEmConfigIma = new CenmanEmConfigIma();

    	  // Datos tecnicos
    	  pCenmanEmConfigIma.newId(ao.getConnection());
    	  pCenmanEmConfigIma.setCodElem(elemento.getCodElem());
    	  pCenmanEmConfigIma.setTipoElem(elemento.getTipoElem());
    	  pCenmanEmConfigIma.setCreateDate(new Date(System.currentTimeMillis()));
    	  pCenmanEmConfigIma.setUpdateDate(new Date(System.currentTimeMillis()));
    	  pCenmanEmConfigIma.setUpdateProgram(this.getClass().getName());
    	  pCenmanEmConfigIma.setUpdateUser("" + ao.getSession().getUser().getId());
    	  // Every newly inserted row starts with lock value 1.
    	  pCenmanEmConfigIma.setOptimistLock(1);
    	  pCenmanEmConfigIma.insert(ao.getConnection());

    	  rElemento = new ICenManInsertConfigIMAOutResult.Configuracion.Elemento();
    	  rElemento.setCodElem(elemento.getCodElem());
    	  // Returns the stored row's id alongside the code and type the caller sent. The new row
    	  // must already be inserted at this point.
    	  rElemento.setIdConfig(new Long(pCenmanEmConfigIma.getIdConfig()));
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

      // Rolls back before converting the exception. This applies when validateMandatoryFields
      // fails after autocommit was turned off, so nothing from this call stays pending.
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
	ICenManInsertConfigIMAOutResult result = (ICenManInsertConfigIMAOutResult)ao.getBusinessObject();

	// Returns the object stored by setBusinessObject, which is set only when deletion and
	// insertion both finished.
	return result;

  }

}
