/*
 * Answers a search for contract-service records. execute picks an error bundle for the request's
 * language and country and hands off to loadDataListContractServ. That method validates and reads
 * the request's filters, builds a SQL condition from the non-empty ones, and runs
 * CencmbContServicios.search on a pooled "dbcencom" connection. It then copies each returned
 * record into a row of the result. Validation failures on input or output are logged and rethrown
 * as BusinessRuleException with code 1 and a message from the bundle.
 */
package com.cydenex.ocen.combustibles.domain.cont_serv;

import com.cydenex.ocen.combustibles.persistence.cont_serv.CencmbContServicios;
import com.cydenex.ocen.combustibles.servlets.cont_serv.ILoadDataListContractServResult;
import com.cydenex.ocen.combustibles.servlets.cont_serv.LoadDataListContractServRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.cont_serv.LoadDataListContractServResultDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;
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
import java.util.Date;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Servicio que se implementa con el fin de consultar 
 * una lista de los datos de conceptos del contrato de servicio
 *
 */
public class CenCmbLoadDataListContractServ implements Service {
	
	/**
	 * Logger shared by every error path in this service.
	 */
	Log milog = Log.getInstance();
	
	
	/**
	 * Servicio de consulta de una lista de datos  
	 * 
	 * @param request -
	 *           objeto que implementa una petición genérica
	 *
	 * @return retorna un objeto de tipo <CODE>Result</CODE>, el cual contiene
	 *          el resultado para la petición que se ha realizado
	 * 
	 * @exception Exception -
	 *               Exception cuando se producen errores de sistema
	 */
	public Result execute(Request request)	throws BusinessRuleException, Exception, InvalidResult, InvalidRequest {
	
		LoadDataListContractServResultDOMImpl rs = 
			new LoadDataListContractServResultDOMImpl();
		Language language = request.getLanguage();
		Country country = request.getCountry();
		Method method = request.getMethod();
		
		String methodName = null;
		ResourceBundle errorBundle = null;
				
	    // The bundle locale comes from the request's language and country codes, so "es" and "ES"
	    // select es_ES; every error key used later is read from this bundle through
	    // CenCmbError.getString.
	    errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",new Locale(request.getLanguage().getLanguageCode(),request.getCountry().getCountryCode()));
        methodName = method.getMethodName();
        rs = loadDataListContractServ(request, errorBundle);

		// The result carries the request's method so the reply names the same operation.
		rs.setMethod(method);

		return rs;
	}
	
		// Método que carga la lista

		private LoadDataListContractServResultDOMImpl loadDataListContractServ(
				Request request, ResourceBundle errorBundle) throws InvalidResult,
				InvalidRequest, BusinessRuleException, Exception{
			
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
			LoadDataListContractServResultDOMImpl rs = 
				new LoadDataListContractServResultDOMImpl();
			// The cast needs the request to be a LoadDataListContractServRequestDOMImpl; any other
			// Request type fails with ClassCastException before validation.
			LoadDataListContractServRequestDOMImpl rq = 
				(LoadDataListContractServRequestDOMImpl) request;
			Long Lng_codEmpresa;
			
			
			//---- Recogida de los datos del Request

			try {
//	        Recojo los valores de entrada en variables
				rq.validateMandatoryFields();
				// The getters run only after validateMandatoryFields has passed, so a missing
				// field stops the call before any filter is read.
				Str_codContrato = rq.getCodContrato();
				Str_codTipoServicio = rq.getCodTipoServicio();
				Str_codEstado = rq.getCodEstado();
				fecDesde = rq.getFecVigenciaDesde();
				fecHasta = rq.getFecVigenciaHasta();
				Lng_codEmpresa = rq.getCodEmpresa();
				// Dates are formatted only when both bounds are given; with one bound, both
				// strings stay empty and no date filter is added.
				if (fecDesde != null && fecHasta != null){
					// This string is later parsed with the mask 'YYYY-MM-DD' in TO_DATE, so the
					// two formats must agree.
					Str_fecDesde = CenCmbDate.getDateString(fecDesde);
					Str_fecHasta = CenCmbDate.getDateString(fecHasta);
				}
			}
			catch (MissingMandatoryFieldException e) {
		        milog.error(CenCmbError.getString(errorBundle, "ErrorMissingMandatoryField"));
		        // Both input errors become code 1, so a caller can tell them apart only by the
		        // message.
		        throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorMissingMandatoryField"), 1L);
			}
			catch (InvalidValueFormatException e) {
		        milog.error(CenCmbError.getString(errorBundle, "ErrorInvalidValueFormat"));
		        throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorInvalidValueFormat"), 1L);
			}
			
			//----Comienzo de búsqueda de los datos que casen la búsqueda----
			try {
				dbPool = Pool.getInstance();
				conn = dbPool.getConnection("dbcencom", this.getClass().getName());
				// Autocommit is off on the borrowed connection; this method only reads and issues
				// no commit.
				conn.setAutoCommit(false);     
				
	/*  Criterio de selección para los datos */
				String Str_where = "";
				if (Str_codContrato != null && !Str_codContrato.equals(""))  {
		 			// Contract code is a case-insensitive prefix match: input ab'c yields
		 			// UPPER(COD_CONTRATO) LIKE UPPER('ab''c%'), with the quote doubled so it stays
		 			// inside the literal.
		 			Str_where += " UPPER(COD_CONTRATO) LIKE UPPER('" + StringUtils.replaceAll(Str_codContrato, "'", "''") + "%') ";
				}
				if (Str_codTipoServicio != null && !Str_codTipoServicio.equals("")) {
					// The value "-2" leaves service type unfiltered, the same as an empty value;
					// the state filter below follows the same rule.
					if(!Str_codTipoServicio.equals("-2")){
						// Each clause after the first is joined with " AND "; with no filters
						// Str_where stays empty and search receives an empty condition.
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
					// BETWEEN includes both bounds, so records starting on either boundary date
					// are returned.
					Str_where += " FEC_VIGENCIA_DESDE BETWEEN TO_DATE('"+Str_fecDesde+"','YYYY-MM-DD') AND TO_DATE('"+Str_fecHasta+"','YYYY-MM-DD')";
				}
				// A null or 0 company code adds no filter; any other value is appended unquoted,
				// so 7 gives " COD_EMPRESA = 7".
				if (Lng_codEmpresa != null && Lng_codEmpresa.longValue() != 0){
					if (!Str_where.equals("")) {
						Str_where += " AND ";
					}
					Str_where += " COD_EMPRESA = "+Lng_codEmpresa;
				}
				
	/*  Criterio de selección para ordenar los datos */
				String Str_order = " COD_CONTRATO ";

				Vec_datos = CencmbContServicios.search(conn, Str_where, Str_order);     
				// A null from search becomes an empty vector, so the loop below builds an empty
				// list instead of failing.
				if (Vec_datos == null){
					Vec_datos = new Vector();
				}
			} 
			catch (Exception e) {
				// The exception is logged and rethrown unchanged; the finally block below still
				// runs.
				milog.error(e.toString());
		        throw e;
			}
			finally{
				// Releasing the connection in finally returns it to the pool whether the search
				// succeeded or threw.
				dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
				conn = null;
			}
			try {
				//---- Almacenamiento de los datos en el XMLDOM del Result
				ILoadDataListContractServResult.ContractServ listaDatos = 
					new ILoadDataListContractServResult.ContractServ();
				ILoadDataListContractServResult.ContractServ.Row filaDatos = null;
				int len = Vec_datos.size();
				
				CencmbContServicios registro = null;
				for (int index = 0; index < len; index++) {
					registro =(CencmbContServicios)Vec_datos.elementAt(index);					 
					filaDatos = new ILoadDataListContractServResult.ContractServ.Row();
					filaDatos.setNContServicios(new Long(registro.getNContServicios()));
					filaDatos.setCodContrato(registro.getCodContrato());
					filaDatos.setCodEstado(registro.getCodEstado());
					filaDatos.setCodTipoServicio(registro.getCodTipoServicio());
					filaDatos.setDesContServ(registro.getDesContServ());
					filaDatos.setNumRenov(new Long(registro.getNumRenov()));
	                filaDatos.setFecVigenciaDesde(registro.getFecVigenciaDesde());
	                filaDatos.setFecVigenciaHasta(registro.getFecVigenciaHasta());
					filaDatos.setOptimistLock(new Long(registro.getOptimistLock()));
					filaDatos.setCodCondContrato(registro.getCodCondContrato());
					filaDatos.setCodCondPagos(registro.getCodCondPagos());
					// The Revised, Sign and Remove flags start at 0 on every row.
					filaDatos.setRevised(new Long(0));
					filaDatos.setSign(new Long(0));
					filaDatos.setRemove(new Long(0));
				
					
					// El suministrador solo se informa si el registro lo tiene
					
					long sumin = registro.getNSumin();
					
					
					// The supplier is set only for a positive id; 0 or a negative value leaves the
					// field unset, while 15 becomes "15".
					if (sumin > 0){
						
					filaDatos.setSuministrador(String.valueOf(sumin));
					
					}
					listaDatos.addRow(filaDatos);
				}
				rs.setContractServ(listaDatos);
				// The result is validated once, after all rows are added, so a single row missing
				// a required field fails the whole reply.
				rs.validateMandatoryFields();
				return rs;
			} 
			catch (MissingMandatoryFieldException e){
		        milog.error(CenCmbError.getString(errorBundle, "ErrorMissingMandatoryFieldResult"));
		        throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorMissingMandatoryFieldResult"), 1L);
			}
			catch (InvalidValueFormatException e){
		        milog.error(CenCmbError.getString(errorBundle, "ErrorInvalidValueFormatResult"));
		        throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorInvalidValueFormatResult"), 1L);
			}
			catch (InvalidResult e){
				// InvalidResult is reported with the same message as an output format error.
				milog.error(CenCmbError.getString(errorBundle, "ErrorInvalidValueFormatResult"));
				throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorInvalidValueFormatResult"), 1L);
			}
		}
}
