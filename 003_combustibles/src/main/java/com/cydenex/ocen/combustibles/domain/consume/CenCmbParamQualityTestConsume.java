package com.cydenex.ocen.combustibles.domain.consume;

import com.cydenex.ocen.combustibles.persistence.consume.CencmbGruposTestCalidad;
import com.cydenex.ocen.combustibles.servlets.consume.IParamQualityTestConsumeRequest;
import com.cydenex.ocen.combustibles.servlets.consume.ParamQualityTestConsumeRequestDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbError;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Method;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * @brief  Modificación de los tests de calidad de consumo de los grupos
 */
public class CenCmbParamQualityTestConsume implements Service
{
	/** Error de formato en el valor */
    private final long ERR_INVALID_VALUE_FORMAT				= 1;
    /** Error de formato en el valor de Resultado */
	private final long ERR_INVALID_VALUE_FORMAT_RESULT		= 2;
	/** No se ha rellenado un campo obligatorio */
    private final long ERR_MISSING_MANDATORY_FIELD			= 3;
    /** No se ha rellenado un campo obligatorio de Resultados */   
    private final long ERR_MISSING_MANDATORY_FIELD_RESULT    = 4;    /** Error de no existe el regisro en la base de datos */
    private final long ERR_REGISTER_NOT_FOUND_IN_DATABASE 	= 5;
	/** Error de registro modificado por otro proceso */
    private final long ERR_REGISTER_MODIFIED_BY_OTHER_PROCESS= 6;
    /** Error de conversion numerica */
    private final long ERR_NUMBER_CONVERSION					= 7;
	/** Error de al insertar el registro */
    private final long ERR_ERROR_INSERTING_REGISTER 			= 8;
	/** Error de al modificar el registro */
    private final long ERR_ERROR_MODIFING_REGISTER 			= 9;
	/** Error de al borrar el registro */
    private final long ERR_ERROR_DELETING_REGISTER 			= 10;
	/** Lista vacia */
	private final long ERR_EMPTY_LIST 						= 11;
    /** Error en proceso generico */
    private final long ERR_ERROR_IN_PROCESS 					= 12;

	

	
	Log milog	= Log.getInstance();


	/*** (NUEVO MODELO DE DOM)
     *  Modifica los tests de calidad de los grupos en la base de datos.
     *
     * @param _request            . objeto implementando la interfaz isf.servlets.Request.
     * @return                  . objeto implementando la interfaz isf.servlets.Result.
     * @exception BusinessRuleException
     * @exception Exception
     * @exception InvalidResult.
     * @exception InvalidRequest .
     */
    public Result execute(Request _request)    throws BusinessRuleException, Exception, InvalidResult, InvalidRequest
    {
    	Result rs=new ResultDOMImpl();		
    	
    	_request.getLanguage();
    	_request.getCountry();
    	Method method            = _request.getMethod();
    	String methodName        = null;
    	ResourceBundle errorBundle = null;
    	errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",new Locale(_request.getLanguage().getLanguageCode(),_request.getCountry().getCountryCode()));
    	methodName = method.getMethodName();
		rs= paramQualityTestConsume(_request, errorBundle);
			
		rs.setMethod( method );
		return rs;
    }

		/*** (NUEVO MODELO DE DOM)
		 *  Modifica los tests de calidad de los grupos en la base de datos.
		 *
		 * @param _request          . Peticion a realizar
		 * @param _errorBundle      . ResoueceBundle. Manejador de mensajes de error
		 * @return                  . objeto implementando la interfaz isf.servlets.Result.
		 * @exception BusinessRuleException
		 * @exception Exception
		 * @exception InvalidResult.     	
		 * @exception InvalidRequest .   	
		 */
		private Result paramQualityTestConsume(Request _request, ResourceBundle _errorBundle) throws InvalidResult, InvalidRequest, BusinessRuleException, Exception
		{
			milog.trace("BEGIN paramQualityTestConsume **");
			long lon_grupo	= 0;
			long lon_test	= 0;
			String Str_tipoMuestra = new String();
			String Str_tipoAnalisis = new String();
			String Str_lugarMuestreo = new String();
	
			long lon_idTabla = 0;
			long lon_olTabla = 0;
			long lon_idUsuario = 0;
			boolean bol_analisis_lab = false;
			
			// All rows updated in one request share this update time.
			Date	Dat_current=new Date(new java.util.Date().getTime());
	
			int int_length = 0;
			int i = 0;
			IParamQualityTestConsumeRequest.ParamList pqtc_list = null;
			IParamQualityTestConsumeRequest.ParamList.ParamRow pqtc_row = null;
			CencmbGruposTestCalidad cgtc_register = null;
			Pool        dbPool = null;
			Connection  conn   = null;
	
			Result rs=new ResultDOMImpl();		
			
			ParamQualityTestConsumeRequestDOMImpl rq= (ParamQualityTestConsumeRequestDOMImpl) _request;
			// Validation runs before any connection is taken, so a rejected request never reaches
			// the pool.
			rq.validateMandatoryFields();
					 	
			try
			{
				dbPool = Pool.getInstance();
				conn   = dbPool.getConnection("dbcencom", getClass().getName());
				conn.setAutoCommit(false);
	
				// Cogemos la lista de parámetros
				pqtc_list = rq.getParamList();
				int_length = pqtc_list.getParamRowCount();
				
				for (i=0;i< int_length ;i++)
				{       

					//Cogemos cada parametro y obtenemos su información
					pqtc_row = pqtc_list.getParamRow(i);
	
					lon_grupo		= pqtc_row.getGrupo();
					Str_tipoMuestra	= pqtc_row.getTipoMuestra();
					Str_tipoAnalisis= pqtc_row.getTipoAnalisis();
					Str_lugarMuestreo= pqtc_row.getLugarMuestreo(); 
	
					lon_test		= pqtc_row.getTest();
	
					lon_idTabla		= pqtc_row.getIdTabla();
					lon_olTabla		= pqtc_row.getOlTabla();
					lon_idUsuario	= rq.getUser().getId();
					bol_analisis_lab = pqtc_row.getAnalisisLab();
	
					//Leemos Registro en base de datos
					cgtc_register = CencmbGruposTestCalidad.read(conn,lon_idTabla);
					
					 // A missing row aborts the whole request, and the catch below rolls back the
					 // rows already updated in this loop.
					 if (cgtc_register == null) 
					{								
						throw new BusinessRuleException
						(CenCmbError.getString(_errorBundle, "ErrorRegisterNotFoundInDatabase"),1);
					}
					else //Actualizamos
					{
						// The group is overwritten from the request, so a row can be moved to
						// another group.
						cgtc_register.setCodGrupo(lon_grupo);
						cgtc_register.setCodTipoMuestra(Str_tipoMuestra);
						cgtc_register.setCodTipoAnalisis(Str_tipoAnalisis);
						cgtc_register.setCodLugarMuestreo(Str_lugarMuestreo);
						
						// A test value of -1 clears the test number to NULL.
						if(lon_test == -1)
							cgtc_register.setNullNTestCalidad();
						else
							cgtc_register.setNTestCalidad(lon_test);
						cgtc_register.setNUsuario(lon_idUsuario);
						cgtc_register.setFecHorActExtended(Dat_current);
						// The lock value is the one the client sent with this row, so the update
						// is tied to the version it read.
						cgtc_register.setOptimistLock(lon_olTabla);
						cgtc_register.setAnalisisLaboratorio(bol_analisis_lab);
	
						cgtc_register.update(conn);
					}
				}
				 
				conn.commit();			
				
			}
		
		/**
			 * Llamada para gestionar las excepciones
			 * @param e			. Error
			 */
			catch (Exception e)
			{
				milog.error ( e.toString() );
				// The original exception is rethrown whether or not the rollback succeeds; a
				// rollback failure is not reported.
				try
					{
						conn.rollback();
					}
					catch(Exception e1)
					{
						throw e;
					}
					throw e;
			}
			finally
			{
				// The connection goes back to the pool on success and on failure alike.
				dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
				conn = null;
			}
		
			milog.trace("END paramQualityTestConsume");
			// The result carries no data; success is signalled only by the absence of an
			// exception.
			return rs;
		}	    
}
