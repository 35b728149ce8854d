package com.cydenex.ocen.mam.reports.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdtThreadSessionHelper;
import com.cydenex.ocen.domain.CenMamStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.reports.servlets.CenMamReportCGEGenerateResultDOMImpl;
import com.cydenex.ocen.mam.reports.servlets.ICenMamReportCGEGenerateRequest;
import com.cydenex.ocen.mam.reports.servlets.ICenMamReportCGEGenerateResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Esta clase es el punto de entrada del método que genera el informe. 
 * Se le tendrá que pasar la información de la pantalla, realizará todas las validaciones.
 * Tendrá que comprobar si existe un hilo actualmente ejecutándose, si no existe ninguno "lanzará" el método que realmente realizará la generación.
 */
public class CenMamGenerateReportCGEService extends CenMamStandardService {
	
	private final static String _TABLE_NAME_SIM = "CenmanEmAcMtoSimDetail";
	private final static String _UPDATE = "Insert";
	private static final int _ERROR_BUSSINES_CODE = -100;
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
	private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
	private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
	
	private static String strTYPE = "CENMAM_CGE_GEN";

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		 return ObjectAnalyzer.toString(this, false, true);
	}
	/**
	 * @see CenMamStandardService#executeBusiness(ExecuteObject)
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
		executeBusinessImpl(object);
	}

	/**
	 * Lanza un hilo para la generación del informe CGE y se llama al método que lo genera:
	 * @param  object  (ExecuteObject) Objeto con los datos para la ejecución de la conexión en el negocio (clave sesión, usuario, ...)
	 * @throws CenBusinessRuleException
	 */
	private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {
		// Throws ClassCastException if the request is not a CGE generate request.
		ICenMamReportCGEGenerateRequest request = (ICenMamReportCGEGenerateRequest)(ICenMamReportCGEGenerateRequest) object.getRequest();
		try {
			// Missing mandatory fields stop the flow here, before any thread row is read or a work
			// is launched.
			request.validateMandatoryFields();
			ICenMamReportCGEGenerateRequest.Global global = request.getGlobal();
			ICenMamReportCGEGenerateResult result = new CenMamReportCGEGenerateResultDOMImpl();
			result.setUser(request.getUser());
			ICenMamReportCGEGenerateResult.Global globalRs = new ICenMamReportCGEGenerateResult.Global();
			ResourceBundle resourceBundle = object.getBundle();
			//si en la tabla no existe thread lo insertamos y ejecutamos el thread
			this.checkRun(globalRs, request, global, resourceBundle, object);
			result.setGlobal(globalRs);
			// getResult returns this object, so it must be set before the service builds its
			// response.
			object.setBusinessObject(result);
		}catch(InvalidResult e){
			String strCodigoError = _INVALID_XML_FORMAT;
			String strBundleVersion = object.getBundleValue(strCodigoError);
			object.rollback();
			Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strCodigoError, strBundleVersion);
		}catch(InvalidRequest e){
			String strCodigoError = _INVALID_XML_FORMAT;
			String strBundleVersion = object.getBundleValue(strCodigoError);
			object.rollback();
			Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strCodigoError, strBundleVersion);
		}catch(SQLException e){
			e.printStackTrace();
			String strCodigoError = _CANT_MAKE_ACTION_IN_TABLE;
			String strBundle = object.getBundleValue(strCodigoError);
			String strBundleVersion = String_helper.format(strBundle, _UPDATE, _TABLE_NAME_SIM);
			Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strCodigoError, strBundleVersion);
		}catch(GcgcCorruptedRegisterException e){
			e.printStackTrace();
			String strCodigoError = _CORRUPTED_REGISTER;
			String strBundleVersion = object.getBundleValue(strCodigoError);
			Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strCodigoError, strBundleVersion);
		}catch(MissingMandatoryFieldException e){
			e.printStackTrace();
			treatXmlFormatException(e,object);
		}catch (InvalidValueFormatException exc) {
			exc.printStackTrace();
			Log.getInstance().error(exc.toString());
			String strCodigoError = _INVALID_XML_FORMAT;
			String strBundle = object.getBundleValue(strCodigoError);
			// The bundle message is formatted with a fixed argument of 0.
			String strBundleVersion = String_helper.format(strBundle, new Integer(0));
			throw Exception_helper.convertToCenBusinessRuleException(exc, _ERROR_BUSSINES_CODE, strCodigoError, strBundleVersion);
		}
		
	}

	/**
	 * Comprueba si existe un hilo de generación para la fecha pedida y, según la acción, devuelve su estado,
	 * lo elimina o lanza la generación del informe.
	 * @param globalRs
	 * @param request
	 * @param global
	 * @param resourceBundle
	 * @param object
	 * @throws InvalidRequest
	 * @throws InvalidResult
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */
	private void checkRun(ICenMamReportCGEGenerateResult.Global globalRs, ICenMamReportCGEGenerateRequest request, ICenMamReportCGEGenerateRequest.Global global, ResourceBundle resourceBundle, ExecuteObject object) throws InvalidRequest, InvalidResult, CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {
		//obtenemos el thread para saber si ha terminado la generación o no
		List vecXmlOut = new ArrayList();
		String strKeySession = "";
		CenMamGenerateReportCGEHelper generate = new CenMamGenerateReportCGEHelper();
		// The key is the text of the requested date. All requests for the same date and type share
		// one thread-session row.
		strKeySession = (global.getFechaGen()).toString();
		CenRqHeaderData header = new CenRqHeaderData(object);
		if(CenBdtThreadSessionHelper.getExistThread(header, strKeySession, strTYPE)){
			//para sacar la fecha a partir de un string representando una fecha
			//tiene formato --> "EEE MMM dd HH:mm:ss zzz yyyy" hay que ponerlo como el string que tiene la fecha
			SimpleDateFormat formatter = new SimpleDateFormat ("EEE MMM dd HH:mm:ss zzz yyyy",Locale.US);
			
			try{
				//la primera posición es la fecha
				vecXmlOut.add(new Date(formatter.parse(CenBdtThreadSessionHelper.getThread(header, strKeySession, strTYPE).getKeySession()).getTime()));
				//la segunda posición indica si ha terminado o no la generación
				vecXmlOut.add(new Long(CenBdtThreadSessionHelper.getThread(header, strKeySession, strTYPE).getStatus()));
			}catch(ParseException e){
				e.printStackTrace();
			}
			//devolvemos los datos encontrados
			if(!vecXmlOut.isEmpty()){
				globalRs.setFechaGen((Date)vecXmlOut.get(0));
				globalRs.setTerminado((Long)vecXmlOut.get(1));
				// A failed row (-1) for any action other than "C" is deleted and the generation is
				// launched again. The response still carries -1.
				if((new Long(vecXmlOut.get(1).toString())).longValue()==-1 && !global.getAction().equals("C")){
					//eliminamos el hilo de la tabla CENBDI_THREAD_SESSION para que se vuelva a ejecutar
					CenBdtThreadSessionHelper.deleteThread(header, strKeySession, strTYPE);
					//y volvemos a lanzar la generación del informe
					generate.generateReport(new Date(global.getFechaGen().getTime()), request, resourceBundle, strKeySession, object);
				}else if((new Long(vecXmlOut.get(1).toString())).longValue()==-1){
					//se borra finalmente el hilo si ha habido algún problema en la generación del informe y estábamos consultando
					//si ha terminado
					CenBdtThreadSessionHelper.deleteThread(header, strKeySession, strTYPE);
				}
			}
		}else{
			// A missing row means either a finished run or one never launched. Both are reported
			// as 1 for action "C".
			if(global.getAction().equals("C")){
				//si no existe el hilo, se devuelve el 1 (terminado) al interface de la pantalla
				globalRs.setFechaGen(global.getFechaGen());
				globalRs.setTerminado(new Long(1));
			}else{
				//es la primera vez que se pide generar ese informe --> se inserta el hilo
				generate.generateReport(new Date(global.getFechaGen().getTime()), request, resourceBundle, strKeySession, object);
				globalRs.setFechaGen(global.getFechaGen());
				// 0 tells the screen the generation is in progress.
				globalRs.setTerminado(new Long(0));
			}
		}
	}

	/**
	 * @see CenMamStandardService#getResult(ExecuteObject)
	 */
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
        return (ICenMamReportCGEGenerateResult)object.getBusinessObject();
    }

	/**
	 * Rolls back the transaction before converting the error with the invalid XML format code.
	 */
	private static void treatXmlFormatException(Exception e,ExecuteObject object) throws CenBusinessRuleException
	{
		String strCodigoError = _INVALID_XML_FORMAT;
        String strBundleVersion = object.getBundleValue(strCodigoError);
        object.rollback();
        Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strCodigoError, strBundleVersion);
	}

}
