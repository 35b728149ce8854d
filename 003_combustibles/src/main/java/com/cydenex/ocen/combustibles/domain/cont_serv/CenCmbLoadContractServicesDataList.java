package com.cydenex.ocen.combustibles.domain.cont_serv;

import com.cydenex.ocen.combustibles.persistence.cont_serv.CencmbContServicios;
import com.cydenex.ocen.combustibles.servlets.cont_serv.ILoadContractServicesDataListRequest;
import com.cydenex.ocen.combustibles.servlets.cont_serv.ILoadContractServicesDataListResult;
import com.cydenex.ocen.combustibles.servlets.cont_serv.LoadContractServicesDataListRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.cont_serv.LoadContractServicesDataListResultDOMImpl;
import com.cydenex.ocen.combustibles.util.StringUtils;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Servicio de Carga de los datos de la lista de contratos de servicios con
 * los criterios de selección opcionales indicados en el Objeto Java que se 
 * encapsula en el Request recibido
 *
 */
public class CenCmbLoadContractServicesDataList implements Service {
	
	private final String DB = "db";
	
	//---- Error 1 - Formato de al menos un campo de los recogidos del XML de entrada es incorrecto
	private final long ERR_INVALID_VALUE_FORMAT = 1;
	//---- Error 2 - Mensaje del formato de al menos un campo recogido de la BBDD para el XML de salida
	private final long ERR_INVALID_VALUE_FORMAT_RESULT = 2;
	//---- Error 3 - Falta un campo obligatorio en el XML de entrada
	private final long ERR_MISSING_MANDATORY_FIELD = 3;
	//---- Error 4 - Falta un campo obligatorio en el XML de salida
	private final long ERR_MISSING_MANDATORY_FIELD_RESULT = 4;
	//---- Error 5 - Búsqueda en blanco
	private final long ERR_EMPTY_LIST = 5;
	
	Log milog = Log.getInstance();
	
	/**
	 * Método para ejecutar la carga de datos
	 * 
	 * @param request
	 *            - Request
	 * @return Lista de los datos del contrato seleccionado
	 * @exception BusinessRuleException -
	 *                excepción de regla de negocio
	 * @exception Exception -
	 *                excepción general
	 * @exception InvalidResult -
	 *                excepción de número de parámetros inválido en result
	 * @exception InvalidRequest -
	 *                excepción de número de parámetros inválido en request
	 */

	public Result execute(Request request) throws BusinessRuleException,
			Exception, InvalidResult, InvalidRequest {
		
		LoadContractServicesDataListResultDOMImpl rs = 
			new LoadContractServicesDataListResultDOMImpl();
		
		Language language = request.getLanguage();
		Country country = request.getCountry();
		Method method = request.getMethod();
		
		String methodName = null;
		ResourceBundle errorBundle = null;
		
		//---- Obtención del bundle de mensajes de error	 
        errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.combustibles.domain.cont_serv.CenCmbLoadContractServicesDataListBundle",new Locale(language.getLanguageCode(),country.getCountryCode()));
        methodName = method.getMethodName();

		rs = loadContractServicesDataList(request,errorBundle);
		rs.setMethod(method);
		return rs;
	}
	
	/**
	 * Método para cargar la lista de datos de los contratos seleccionados
	 * 
	 * @param request
	 *            - Peticion
	 * @param errorBundle
	 *            - Resource bundle con el mensaje de error
	 * 
	 * @return resultado con los datos de los contratos seleccionados
	 * @exception Exception -
	 *                excepción general
	 * @exception InvalidResult -
	 *                excepción de número de parámetros inválido en result
	 * @exception InvalidRequest -
	 *                excepción de número de parámetros inválido en request
	 * @exception BusinessRuleException -
	 *                excepción de regla de negocio
	 */
	private LoadContractServicesDataListResultDOMImpl loadContractServicesDataList(
			Request request, ResourceBundle errorBundle) throws InvalidResult,
			InvalidRequest, BusinessRuleException, Exception {
		
		boolean boo_resultado = false;
		String Str_codContrato = "";
		String Str_codTipoServicio = "";
		String Str_codEstado = "";
		Date fecDesde = null;
		Date fecHasta = null;
		String Str_fecDesde = "";
		String Str_fecHasta = "";
		Vector Vec_datos = null;
		Pool dbPool = null;
		Connection conn = null;
		LoadContractServicesDataListResultDOMImpl rs = 
			new LoadContractServicesDataListResultDOMImpl();
		ILoadContractServicesDataListRequest rq = 
			(LoadContractServicesDataListRequestDOMImpl) request;
		Long Lng_codEmpresa;
		
		// Validaciones sobre los datos de entrada
		try {
			rq.validateMandatoryFields();
			//	        Recojo los valores de entrada en variables
	        	
			Str_codContrato = rq.getCodContrato();
			Str_codTipoServicio = rq.getCodTipoServicio();
			Str_codEstado = rq.getCodEstado();
			fecDesde = rq.getFecVigenciaDesde();
			fecHasta = rq.getFecVigenciaHasta();
			Lng_codEmpresa = rq.getCodEmpresa();
			if (fecDesde != null && fecHasta != null){
				SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
				Str_fecDesde = formatter.format( fecDesde );
				Str_fecHasta = formatter.format( fecHasta );
			}
		} 
		catch (MissingMandatoryFieldException e) {
	        milog.error(errorBundle.getString(new Long(ERR_MISSING_MANDATORY_FIELD).toString()));
	        throw new Exception(errorBundle.getString(new Long(ERR_MISSING_MANDATORY_FIELD).toString()));
		}
		catch (InvalidValueFormatException e) {
	        milog.error(errorBundle.getString(new Long(ERR_INVALID_VALUE_FORMAT).toString()));
	        throw new Exception(errorBundle.getString(new Long(ERR_INVALID_VALUE_FORMAT).toString()));
		}
		
		//----Comienzo de búsqueda de los datos que casen la búsqueda----
		try {
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection(DB, this.getClass().getName());
			conn.setAutoCommit(false);     
			
/*  Criterio de selección para los datos */
			String Str_where = "";
			if (Str_codContrato != null && !Str_codContrato.equals(""))  {
	 			Str_where += " COD_CONTRATO LIKE '" + StringUtils.replaceAll(Str_codContrato, "'", "''") + "%' ";
			}
			if (Str_codTipoServicio != null && !Str_codTipoServicio.equals("")) {
				if(!Str_codTipoServicio.equals("-2")){
					if (!Str_where.equals("")) {
						Str_where += " AND ";
					}
					Str_where +=" COD_TIPO_SERVICIO = '" + StringUtils.replaceAll(Str_codTipoServicio, "'", "''") + "' ";
				}
			}
			if (Str_codEstado != null && !Str_codEstado.equals("")) {
				if(!Str_codEstado.equals("-2")){
					if (!Str_where.equals("")) {
						Str_where += " AND ";
					}
					Str_where += " COD_ESTADO = '" + StringUtils.replaceAll(Str_codEstado, "'", "''") + "' ";
				}
			}
			if (Str_fecDesde != null && Str_fecHasta != null 
				&& !Str_fecDesde.equals("") && !Str_fecHasta.equals("") ){
				if (!Str_where.equals("")) {
					Str_where += " AND ";
				}
				Str_where += " FEC_VIGENCIA_DESDE BETWEEN '"+Str_fecDesde+"' AND '"+Str_fecHasta+"'";
			}
			if (Lng_codEmpresa != null && Lng_codEmpresa.longValue() != 0){
				if (!Str_where.equals("")) {
					Str_where += " AND ";
				}
				Str_where += " COD_EMPRESA = "+Lng_codEmpresa;
			}
			
/*  Criterio de selección para ordenar los datos */
			String Str_order = " COD_CONTRATO ";

			Vec_datos = CencmbContServicios.search(conn, Str_where, Str_order);     
			if (Vec_datos == null){
				Vec_datos = new Vector();
			}
		} 
		catch (Exception e) {
	        throw e;
		}
		finally{
			dbPool.freeConnection(this.DB, this.getClass().getName(), conn);
			conn = null;
		}
		try {
			//---- Almacenamiento de los datos en el XMLDOM del Result
			ILoadContractServicesDataListResult.Filas listaDatos = 
				new ILoadContractServicesDataListResult.Filas();
			ILoadContractServicesDataListResult.Filas.Row filaDatos = null;
			int len = Vec_datos.size();
			
			CencmbContServicios registro = null;
			for (int index = 0; index < len; index++) {
				registro =(CencmbContServicios)Vec_datos.elementAt(index);					 
				filaDatos = new ILoadContractServicesDataListResult.Filas.Row();
				filaDatos.setNContServicios(new Long(registro.getNContServicios()));
				filaDatos.setCodContrato(registro.getCodContrato());
				filaDatos.setCodEstado(registro.getCodEstado());
				filaDatos.setCodTipoServicio(registro.getCodTipoServicio());
				filaDatos.setDesContServ(registro.getDesContServ());
				filaDatos.setNumRenov(new Long(registro.getNumRenov()));
                filaDatos.setFecVigenciaDesde(registro.getFecVigenciaDesde());
                filaDatos.setFecVigenciaHasta(registro.getFecVigenciaHasta());
				filaDatos.setOptimistLock(new Long(registro.getOptimistLock()));
				listaDatos.addRow(filaDatos);
			}
			rs.setFilas(listaDatos);
			rs.validateMandatoryFields();
			return rs;
		} 
		catch (MissingMandatoryFieldException e){
	        milog.error(errorBundle.getString(new Long(ERR_MISSING_MANDATORY_FIELD_RESULT).toString()));
	        throw new Exception(errorBundle.getString(new Long(ERR_MISSING_MANDATORY_FIELD_RESULT).toString()));
		}
		catch (InvalidValueFormatException e){
	        milog.error(errorBundle.getString(new Long(ERR_INVALID_VALUE_FORMAT_RESULT).toString()));
	        throw new Exception(errorBundle.getString(new Long(ERR_INVALID_VALUE_FORMAT_RESULT).toString()));
		}
		catch (InvalidResult e){
			milog.error(errorBundle.getString(new Long(ERR_INVALID_VALUE_FORMAT_RESULT).toString()));
			throw new Exception(errorBundle.getString(new Long(ERR_INVALID_VALUE_FORMAT_RESULT).toString()));
		}
	}

}
