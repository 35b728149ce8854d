/*
 * Saves the quality settings of fuel contracts in one database transaction: execute builds a
 * localized error bundle from the request's language and country and hands off to
 * newQualityContract, which validates mandatory fields and then runs six delete and insert steps
 * in a fixed order on one connection with auto-commit off. Quality parameter rows, lot rows, limit
 * headers and limit detail rows each come from their own lists in the request, and where a row
 * carries an action code, N inserts and M updates. Any exception from a step rolls back everything
 * done so far and is rethrown. Deleting a parameter, or changing its code, also removes the
 * request adjustments stored for that parameter code, and modifying lots can change the parent
 * contract's quality flag.
 */
package com.cydenex.ocen.combustibles.domain.cont_comb;

import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContCalidad;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContSolicAjustes;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContSolicitudes;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContcalLimDetalle;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContcalLimites;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratos;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratosComb;
import com.cydenex.ocen.combustibles.servlets.cont_comb.INewQualityContractRequest;
import com.cydenex.ocen.combustibles.servlets.cont_comb.NewQualityContractRequestDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbError;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Sistema de actualizacion de tablas de calidad
 *
 */
public class CenCmbNewQualityContract implements Service {
	
	/**
	 * One logger shared by every method here; error paths log the localized message plus the
	 * caught exception text before throwing.
	 */
	Log milog = Log.getInstance();
/**
* Implementacion basica del metodo execute de la Clase Service. 
* Es llamado para cada peticion definida. Crea una instancia propia
* de ResultDOMImpl y el acceso a los mensajes de error localizados.
* 
* @param request la request con los datos de entrada
* @return un Result con los datos de respuesta
* @throws Exception
* @throws BusinessRuleException
*/
	public Result execute(Request request) throws
		BusinessRuleException,
		Exception,
		InvalidResult,
		InvalidRequest{
		
		Result rs = new ResultDOMImpl();
		request.getLanguage();		
		request.getCountry();		
		Method method = request.getMethod();
		String methodName=null;
		java.util.ResourceBundle _errorBundle = null;

		// The bundle is built from the request's language and country codes, so every
		// BusinessRuleException message below is in the caller's locale; the same bundle is passed
		// down to each helper.
		_errorBundle = ResourceBundle.getBundle(
							"com.cydenex.ocen.util.bundle.CenComResourceBundle",
							new Locale(request.getLanguage().getLanguageCode(),request.getCountry().getCountryCode())
							);
                            
		methodName = method.getMethodName();
				
		// All database work happens in newQualityContract; execute only adds the request's Method
		// to the returned result before handing it back.
		rs = 
			this.newQualityContract(
					request,
					_errorBundle);
		
		rs.setMethod(method);
		return rs;
	}
	
/**
 * 
 * Grabar los datos introducidos/modificados en los contratos de calidad.
 * Las tablas que se almacenan son: cencmb_contratos, cencmb_contratos_comb,
 * cencmb_cont_calidad, cencmb_contcal_limites y cencmb_contcal_lim_detalle.
 * 
 * @param request  		parametros de entrada
 * @param _errorBundle	resourcebundle para recuperacion de mensajes de error localizados 
 * @return rs			resultado de la operacion
 * @throws  			BusinessRuleException
 */
	private ResultDOMImpl 
		newQualityContract(
			Request request,
			java.util.ResourceBundle _errorBundle) throws
			InvalidResult,
			InvalidRequest,
            BusinessRuleException,
            Exception{
		
		Pool dbPool = null;
		Connection conn = null;
		ResultDOMImpl rs = new ResultDOMImpl();				
		// The cast requires the incoming request to be a NewQualityContractRequestDOMImpl; any
		// other Request type fails here with a ClassCastException before anything touches the
		// database.
		INewQualityContractRequest rq = (NewQualityContractRequestDOMImpl) request;

		long lon_IdUsuario = 0;		
		
		//Obtenemos las variables mandatorias
        try { 
                // Validation runs before a connection is taken, so a missing or badly formatted
                // field costs no database work. Both failure kinds are logged with their detail
                // and rethrown as a BusinessRuleException carrying only the localized message and
                // code 1.
                rq.validateMandatoryFields();
        }//fin de try
        catch(MissingMandatoryFieldException e){
			String errorDes = CenCmbError.getString(_errorBundle, "ErrorMissingMandatoryField");	
			milog.error(errorDes+".Captured Error->: " + e.getMessage());
			throw new BusinessRuleException(CenCmbError.getString(_errorBundle, "ErrorMissingMandatoryField"), 1);
		}//fin de catch
        catch(InvalidValueFormatException e2){
			String errorDes = CenCmbError.getString(_errorBundle, "ErrorInvalidValueFormat");	
			milog.error(errorDes+".Captured Error->: " + e2.getMessage());
			throw new BusinessRuleException(CenCmbError.getString(_errorBundle, "ErrorInvalidValueFormat"), 1);
		}//fin de catch
		
		// This user id is stamped as NUsuario on every row inserted or updated by the steps below.
		lon_IdUsuario = rq.getUser().getId();
		// Connection
        try{
            dbPool = Pool.getInstance();
            // The connection is borrowed under the pool name dbcencom and this class's name, and
            // the same pair returns it in the finally block. With auto-commit switched off below,
            // the six steps share one transaction: parameters are deleted before new ones are
            // written, detail limits are deleted before the limit headers they point at through
            // NContcalLimites, and new limits are written last. The commit runs only if every step
            // returns normally.
            conn = dbPool.getConnection("dbcencom", this.getClass().getName());
            // Se inicia la TRANSACCION
            conn.setAutoCommit(false);

			//Borrado de parametros de lotes existentes
			deleteParameters(
							conn,
							rq, 
							_errorBundle);
			//Insercion de parametros de lotes nuevos/modificados
			insertParameters(
							conn,
							rq, 
							_errorBundle,
							lon_IdUsuario);

			//Modificacion de parametros de lotes
			insertLotes(
						conn,
						rq, 
						_errorBundle,
						lon_IdUsuario);	
			//Borrado del detalle de limites existentes		
			deleteLimitsDetail(
							conn, 
							rq, 
							_errorBundle);
			//Borrado de los limites existentes
			deleteLimits(
						conn,
						rq, 
						_errorBundle);
			//Insercion de limites nuevos/modificados
			insertLimits(
						conn, 
						rq, 
						_errorBundle,
						lon_IdUsuario);

			//final de la transacciion
			conn.commit(); 
			
		}
        catch(Exception e) {
            // Any failure, including a BusinessRuleException from a helper, is logged, the
            // transaction is rolled back and the same exception is rethrown; an error raised by
            // the rollback itself is swallowed so the caller sees the original exception.
            milog.error(e.getMessage());
            try {
                conn.rollback();
            }catch(Exception e2) {
            }
            throw e;
        }finally {
            // Runs on success and on failure alike, returning the connection to the pool.
            dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
            conn = null;
        }
	
		milog.trace("salgo del metodo de newQualityContract limit");
	
		// The returned result carries no data of its own; success is signalled by returning
		// without an exception.
		return rs;
	}
/**
 * 
 * Elimina los ajustes (penalizaciones/bonificaciones) de las diferentes solicitudes
 * asociadas a un parametro de calidad.
 * 
 * 
 * @exception Exception
 */
	private void deleteContSolicAjustesParameter(
		Connection conn,
		long lon_nContratosComb,
		long lon_codParametro)throws Exception{	
			
		// Where clauses are built by concatenating numeric long ids, so they need no quoting; the
		// sort string stays empty.
		String Str_sort = "";
		String Str_where = "";
		Vector Vec_solicitudes = new Vector();
		CencmbContSolicitudes Ccs_solicitud = null;
		Vector Vec_solicAjustes = new Vector();
		CencmbContSolicAjustes Csa_solicAjustes = null;

		//Borrado de los ajustes de las solicitudes asociados al parametro
		Str_where = "N_CONTRATOS_COMB = "+lon_nContratosComb;
		Vec_solicitudes= CencmbContSolicitudes.search(conn, Str_where, Str_sort);
		for(int i=0;i<Vec_solicitudes.size();i++){
			Ccs_solicitud = (CencmbContSolicitudes) Vec_solicitudes.elementAt(i);

			Str_where = "N_CONT_SOLICITUDES = "+Ccs_solicitud.getNContSolicitudes();
			Str_where += " AND COD_PARAMETRO = "+lon_codParametro;
			Vec_solicAjustes = CencmbContSolicAjustes.search(conn, Str_where, Str_sort);
			for(int k=0;k<Vec_solicAjustes.size();k++){
				Csa_solicAjustes = (CencmbContSolicAjustes) Vec_solicAjustes.elementAt(k);
				// Each matching adjustment is deleted one by one inside the caller's transaction;
				// with no matching requests or adjustments nothing is deleted.
				Csa_solicAjustes.delete(conn);
			}
		
		}

	}
/**
 * Borrar parametros de lotes existentes
 * 
 *
 */
	private void 
	deleteParameters(
			Connection _conn,			
			INewQualityContractRequest _rq, 
			ResourceBundle _errorBundle)throws InvalidRequest,Exception{
		
		INewQualityContractRequest.ParameterListD.ParameterRowD rqpl_filaD = null;
		INewQualityContractRequest.ParameterListD rqpl_listaD = null;				
		int int_NumeroFilasParametrosD = 0;		
		long lon_NContCalidad = 0;
		long lon_OptimistLockCCCA = 0;
		CencmbContCalidad ccca_registro = null;

		boolean boo_res1_delete = false;

			//Borrado	
			rqpl_listaD = _rq.getParameterListD();	
			// The deletion list is separate from the insert list; when it is empty this step does
			// nothing.
			int_NumeroFilasParametrosD = rqpl_listaD.getParameterRowDCount();

			for(int i=0;i<int_NumeroFilasParametrosD;i++){

				rqpl_filaD = rqpl_listaD.getParameterRowD(i);
				
				lon_NContCalidad = rqpl_filaD.getNContCalidad();
				lon_OptimistLockCCCA = rqpl_filaD.getOptimistLockCCCA();

				// Each row names the quality parameter record by NContCalidad; a record that no
				// longer exists aborts the whole save rather than being skipped.
				ccca_registro = CencmbContCalidad.read(
                                   _conn,
                                   lon_NContCalidad);
				//Si no existe el registro
				if(ccca_registro == null){					
					throw new BusinessRuleException(CenCmbError.getString(_errorBundle, "ErrorRegisterNotFoundInDatabase"), 1);
				}				
				// The lock value sent by the client replaces the one just read, so the delete
				// carries the version the client saw. Adjustments are removed before the parameter
				// record itself, using the contract line and parameter code read from the database
				// rather than from the request.
				ccca_registro.setOptimistLock(lon_OptimistLockCCCA);
				
				//Se borran los ajustes de solicitudes asociados al parametro del lote
				deleteContSolicAjustesParameter(
					_conn,
					ccca_registro.getNContratosComb(),
					ccca_registro.getCodParametro()					
				);				

				// A false return is treated as failure and becomes a BusinessRuleException, which
				// rolls back every earlier step.
				boo_res1_delete = ccca_registro.delete(_conn);

				//Excepcion si no borra el registro
				if(boo_res1_delete == false){				
                    throw new BusinessRuleException(CenCmbError.getString(_errorBundle, "ErrorDeletingRegister"), 1);					
				}				
		

			}//fin del for	
	}

/**
 * Insertar Parametros de lotes 
 * 
 *
 */
	private void 
	insertParameters(
			Connection _conn,			
			INewQualityContractRequest _rq, 
			ResourceBundle _errorBundle,
			long _lon_IdUsuario)throws InvalidRequest,Exception{
		
		INewQualityContractRequest.ParameterList.ParameterRow rqpl_fila = null;
		INewQualityContractRequest.ParameterList rqpl_lista = null;		
		int int_NumeroFilasParametros = 0;		
		long lon_IdContCalidad = 0;
		long lon_OptimistLockCCCA = 0;
        String Str_ActionCCCA = null;
		long lon_Parametro = 0;
		double dou_ValorMax = 0;
		double dou_ValorMin = 0;
		long lon_Unidad = 0;
		boolean boo_Obligatorio;
		CencmbContCalidad ccca_registro = null;
		boolean boo_res1 = false;
		// One timestamp, taken when the method starts, is written as the update time of every row
		// saved here.
		java.util.Date Ini_fecha = new java.util.Date();
		java.sql.Date f = new java.sql.Date(Ini_fecha.getTime());

			//Recorren las filas insertando	
			rqpl_lista = _rq.getParameterList();	
			int_NumeroFilasParametros = rqpl_lista.getParameterRowCount();

			for(int i=0;i<int_NumeroFilasParametros;i++){

				rqpl_fila = rqpl_lista.getParameterRow(i);
				
                // The action code decides the path: N creates a record, M reloads the stored one;
                // any other code, including null, enters neither branch.
                Str_ActionCCCA = rqpl_fila.getActionCCCA();
				lon_Parametro = rqpl_fila.getParametro();

				//si el registro es nuevo
                if (Str_ActionCCCA != null && Str_ActionCCCA.equals("N")){
					ccca_registro = new CencmbContCalidad();
					// newId fills NContCalidad before the insert, which is why the generated id
					// can be read back from the record; new records start with lock value 1.
					ccca_registro.newId(_conn);
                    ccca_registro.setNContratosComb(rqpl_fila.getNContratosComb());
					lon_OptimistLockCCCA = 1;
					//Obtiene n_cont_calidad generado

					lon_IdContCalidad = ccca_registro.getNContCalidad();
				}

				//si el registro es modificado
                if (Str_ActionCCCA != null && Str_ActionCCCA.equals("M")){
					lon_IdContCalidad = rqpl_fila.getIdTablaCCCA();
					lon_OptimistLockCCCA = rqpl_fila.getOptimistLockCCCA();
					ccca_registro = CencmbContCalidad.read(
									_conn,
									lon_IdContCalidad);

					//Excepcion si no existe el registro
					if(ccca_registro == null){					
						throw new BusinessRuleException(CenCmbError.getString(_errorBundle, "ErrorRegisterNotFoundInDatabase"), 1);
					}
					//Si se ha modificado el parametro se borran los ajustes de las
					//solicitudes que lo tengan previamente con ese codigo.
					if(lon_Parametro!=ccca_registro.getCodParametro()){
						deleteContSolicAjustesParameter(
								_conn,
								ccca_registro.getNContratosComb(),
								ccca_registro.getCodParametro()
						);
					}
				}

				//Excepcion si no existe el registro
				if(ccca_registro == null){					
					throw new BusinessRuleException(CenCmbError.getString(_errorBundle, "ErrorRegisterNotFoundInDatabase"), 1);
				}

				//campos comunes a insert y update																				
					//Si viene vacio lo establecemos a null
					if (rqpl_fila.getValorMax()!=null){												
						// Max and min are optional: a missing value is written as SQL NULL rather
						// than zero.
						dou_ValorMax = rqpl_fila.getValorMax();
						ccca_registro.setValMax(dou_ValorMax);
					}
					else {
                        ccca_registro.setNullValMax();																						
                    }
                    
					//Si viene vacio lo establecemos a null
					if (rqpl_fila.getValorMin()!=null){												
						dou_ValorMin = rqpl_fila.getValorMin();
						ccca_registro.setValMin(dou_ValorMin);
					}
					else {
						ccca_registro.setNullValMin();
					}

					lon_Unidad = rqpl_fila.getUnidad();
					// Obligatorio arrives as a number: exactly 1 makes the parameter mandatory,
					// any other value makes it optional.
					if (rqpl_fila.getObligatorio().longValue()==1){
							boo_Obligatorio = true;
					}
					else
						boo_Obligatorio = false;

					ccca_registro.setCodParametro(lon_Parametro);
					ccca_registro.setParamOblig(boo_Obligatorio);
					ccca_registro.setCodUnidad(lon_Unidad);
					ccca_registro.setNUsuario(_lon_IdUsuario);
					ccca_registro.setFecHorActExtended(f);

					// New rows get lock 1 and modified rows the client's value, set just before
					// the write.
					ccca_registro.setOptimistLock(lon_OptimistLockCCCA);

					//si el registro es nuevo se inserta
                    if (Str_ActionCCCA != null && Str_ActionCCCA.equals("N"))
					  boo_res1 = ccca_registro.insert(_conn);

					//si el registro es modificado
                    if (Str_ActionCCCA != null && Str_ActionCCCA.equals("M"))
					  boo_res1 = ccca_registro.update(_conn);

					//Excepcion si no inserta/modifica el registro
					if(boo_res1 == false){				
						// Insert or update must report success; a false return aborts the save
						// with ErrorModifingRegister, for new rows as well as modified ones.
						throw new BusinessRuleException(CenCmbError.getString(_errorBundle, "ErrorModifingRegister"), 1);					
					}
			
		

			}//fin del for

	}

/**
 * Modificar lotes existentes
 * 
 *
 */
	private void 
	insertLotes(
			Connection _conn,			
			INewQualityContractRequest _rq,	
			ResourceBundle _errorBundle,
			long _lon_IdUsuario)throws InvalidRequest,Exception{

		INewQualityContractRequest.Lot rqlo_lista = null;	
		INewQualityContractRequest.Lot.LotRow rqlo_fila = null;	
		String Str_Definicion = null;
		Long Lon_NumEntradas = null;
		String Str_Periodo = null;
		Long Lon_NumMaxRechazos = null;
		Long Lon_NumMinEntradas = null;
        String Str_ActionCCCO = null;
		long lon_OptimistLockCCCO = 0;		
		int int_NumeroFilasLotes = 0;				
		CencmbContratosComb ccco_registro = null;
		long lon_n_contratos_comb = 0;
		long lon_n_contratos = 0;
		Vector data=null;
		CencmbContratosComb ccco_registro_contratos = null;
		int i = 0;
		boolean contratosComb_completoCalidad = false;
		// Starts true and can only turn false during this call: one modified lot row not marked
		// complete is enough to clear it.
		boolean contratos_varCalidad = true;
		boolean boo_lote_modify = false;
		java.util.Date Ini_fecha = new java.util.Date();
		java.sql.Date f = new java.sql.Date(Ini_fecha.getTime());
		boolean actual_contratos_varCalidad;
		java.util.Date dat_actualTime;
		Date dat_time;

			//Modificacion de parametros de lotes de calidad		
			//Lotes
			rqlo_lista = _rq.getLot();	
			int_NumeroFilasLotes = rqlo_lista.getLotRowCount();

			for(i=0;i<int_NumeroFilasLotes;i++){

				rqlo_fila = rqlo_lista.getLotRow(i);

				//Modificar filas
                Str_ActionCCCO = rqlo_fila.getActionCCCO();
                // Only rows with action M are handled; lot rows are never inserted here, and any
                // other code skips the row.
                if (Str_ActionCCCO != null && Str_ActionCCCO.equals("M")){
					// The lot record is read by its NContratosComb id; its five optional fields
					// are then each written as given, or set to SQL NULL when the request leaves
					// them out.
					ccco_registro = CencmbContratosComb.read(_conn, rqlo_fila.getNContratosComb());
					if(ccco_registro == null){					
						throw new BusinessRuleException(CenCmbError.getString(_errorBundle, "ErrorRegisterNotFoundInDatabase"), 1);
					}
					if(rqlo_fila.getDefinicion()!=null)					
						Str_Definicion = rqlo_fila.getDefinicion();
					else
						Str_Definicion = null;

					if(rqlo_fila.getNumEntradas()!= null)					
						Lon_NumEntradas = rqlo_fila.getNumEntradas();
					else
						Lon_NumEntradas = null;

					if(rqlo_fila.getPeriodo()!= null)					
						Str_Periodo = rqlo_fila.getPeriodo();
					else
						Str_Periodo = null;

					if(rqlo_fila.getNumMaxRechazos()!= null)					
						Lon_NumMaxRechazos = rqlo_fila.getNumMaxRechazos();
					else
						Lon_NumMaxRechazos = null;

					if(rqlo_fila.getNumMinEntradas()!= null)					
						Lon_NumMinEntradas = rqlo_fila.getNumMinEntradas();
					else
						Lon_NumMinEntradas = null;
					
					lon_OptimistLockCCCO = rqlo_fila.getOptimistLockCCCO();
					lon_n_contratos_comb = rqlo_fila.getNContratosComb();

					//Si se recibe a NULL se guarda NULL
					if(Str_Definicion!=null){
						ccco_registro.setDefinLote(Str_Definicion);
					}
					else{
						ccco_registro.setNullDefinLote();
					}

					if(Lon_NumEntradas!=null){
						ccco_registro.setNumEntradas(Lon_NumEntradas);
					}
					else{
						ccco_registro.setNullNumEntradas();
					}

					if(Str_Periodo!=null){
						ccco_registro.setCodPeriodoCal(Str_Periodo);
					}
					else{
						ccco_registro.setNullCodPeriodoCal();
					}

					if(Lon_NumMaxRechazos!=null){
						ccco_registro.setNumMaxRechLote(Lon_NumMaxRechazos);
					}
					else{
						ccco_registro.setNullNumMaxRechLote();
					}

					if(Lon_NumMinEntradas!=null){
						ccco_registro.setNumMinEntPenLote(Lon_NumMinEntradas);
					}
					else{
						ccco_registro.setNullNumMinEntPenLote();
					}				

					ccco_registro.setNUsuario(_lon_IdUsuario);
					ccco_registro.setFecHorActExtended(f);

					//Comprobacion del flag completo calidad
					if (rqlo_fila.getCompleto()==1){
						// A completo value of 1 marks this contract line complete for quality; any
						// other value marks it incomplete and also clears the contract-wide flag.
						contratosComb_completoCalidad = true;
						ccco_registro.setCompletoCalidad(true);
					}
					else{
						//Un contrato es completo cuando no tiene ningun contratoComb 
						//con completoCalidad = 0						 
						contratosComb_completoCalidad = false;
						contratos_varCalidad = false;
						ccco_registro.setCompletoCalidad(false);
					}
					ccco_registro.setOptimistLock(lon_OptimistLockCCCO);

					//la cabecera se modifica
					boo_lote_modify = ccco_registro.update(_conn);

					//Excepcion si no se modifica el registro del modificado
					if(boo_lote_modify == false){				
						// A failed update of a lot row aborts the whole save.
						throw new BusinessRuleException(CenCmbError.getString(_errorBundle, "ErrorModifingRegister"), 1);					
					}
			
				}//fin del if modificado

			}//fin del for de lotes

			//Comprobar si el contrato esta completo en su totalidad.Si todos los 
			//cont_combs son completos quiere decir que tambien lo es el contrato padre.
			//Solo se realiza cuando se modifica algun registro de la tabla de lotes
			if (ccco_registro != null){
				//T_CONTRATOS_COMB
				ccco_registro_contratos = ccco_registro;
				// ccco_registro now holds the last modified lot, so this block runs only when at
				// least one M row was processed, and the search uses the id of the last such row.
				// The parent contract id is taken only when the search finds a row; otherwise it
				// stays 0.
				data = CencmbContratosComb.search(_conn, "n_contratos_comb= "+lon_n_contratos_comb, "");
				if (data.size()>0){
					ccco_registro_contratos = (CencmbContratosComb) data.firstElement();
					lon_n_contratos = ccco_registro.getNContratos();					
				}

				//T_CONTRATOS					
					CencmbContratos cc_registros = CencmbContratos.read(_conn,lon_n_contratos);
					//Si no existe el registro
					if(cc_registros == null){					
						throw new BusinessRuleException(CenCmbError.getString(_errorBundle, "ErrorRegisterNotFoundInDatabase"), 1);
					}
                    //se comprueba el flag contra la bbdd y si es distinto se actualiza
                    actual_contratos_varCalidad = cc_registros.getVarCalidad();                    
                    dat_actualTime =  new java.util.Date();
                    dat_time =  new Date(dat_actualTime.getTime());                    
                    // The parent contract's VarCalidad flag is written only when it differs from
                    // the stored value. Example: three modified lots with completo 1, 0, 1 leave
                    // the flag false; if the database holds true it is updated to false with this
                    // user and time, and if it already holds false nothing is written.
                    if (contratos_varCalidad != actual_contratos_varCalidad){
                        cc_registros.setVarCalidad(contratos_varCalidad);                        
                        cc_registros.setNUsuario(_lon_IdUsuario);
                        cc_registros.setFecHorActExtended(dat_time);
                        try{
                            cc_registros.update(_conn);
                        }
                        catch(Exception e){
                            // An exception from the contract update is logged with its detail and
                            // replaced by the localized ErrorModifingRegister message.
                            milog.error(CenCmbError.getString(_errorBundle, "ErrorModifingRegister")+".Captured Error->: " + e.getMessage());
                            throw new BusinessRuleException(CenCmbError.getString(_errorBundle, "ErrorModifingRegister"), 1);
                        }					
                    }
			}

	}

/**
 * Borrar limites existentes
 * 
 *
 */
	private void 
	deleteLimits(
			Connection _conn,			
			INewQualityContractRequest _rq, 
			ResourceBundle _errorBundle)throws InvalidRequest,Exception{

		INewQualityContractRequest.LimitListD rqll_listaD = null;
		INewQualityContractRequest.LimitListD.LimitRowD rqll_filaD = null;
        String Str_ActionCCL = null;
		long lon_IdTablaCCL = 0;	
		long lon_OptimistLockCCL = 0;
		long lon_NContcalLimites = 0;
		CencmbContcalLimites ccl_registro = null;		
		boolean boo_res3_delete = false;
		int i = 0;
        int int_NumeroFilasLimitesD = 0;
		java.util.Date Ini_fecha = new java.util.Date();
		java.sql.Date f = new java.sql.Date(Ini_fecha.getTime());

			//Borrado limites
			rqll_listaD = _rq.getLimitListD();
			int_NumeroFilasLimitesD = rqll_listaD.getLimitRowDCount();

			for(i=0;i<int_NumeroFilasLimitesD;i++){

				rqll_filaD = rqll_listaD.getLimitRowD(i);
				
				// Each row identifies a limit header by NContcalLimites; deleteLimitsDetail runs
				// before this step and removes the detail rows listed for deletion.
				lon_NContcalLimites = rqll_filaD.getNContcalLimites();	
				lon_OptimistLockCCL = rqll_filaD.getOptimistLockCCL();

				ccl_registro = CencmbContcalLimites.read(
                                   _conn,
                                   lon_NContcalLimites);
				//Si no existe el registro
				if(ccl_registro == null){					
					throw new BusinessRuleException(CenCmbError.getString(_errorBundle, "ErrorRegisterNotFoundInDatabase"), 1);
				}				

				// As with quality parameters, the client's lock value goes on the record before
				// deletion; a missing record or a false delete result aborts the save.
				ccl_registro.setOptimistLock(lon_OptimistLockCCL);
				
				boo_res3_delete = ccl_registro.delete(_conn);

				//Excepcion si no borra el registro
				if(boo_res3_delete == false){				
                    throw new BusinessRuleException(CenCmbError.getString(_errorBundle, "ErrorDeletingRegister"), 1);					
				}
			
			}//fin del for
					

	}
/**
 * Borrar el detalle de limites existentes
 * 
 *
 */
	private void 
	deleteLimitsDetail(
			Connection _conn,			
			INewQualityContractRequest _rq, 
			ResourceBundle _errorBundle)throws InvalidRequest,Exception{

        String Str_ActionCCLD = null;
		long lon_IdTablaCCLD = 0;		
		long lon_OptimistLockCCLD = 0;
		long lon_NContcalLimDetalle = 0;
		INewQualityContractRequest.LimitListDetailD rqll_listaDetailD = null;	
		INewQualityContractRequest.LimitListDetailD.LimitRowDetailD rqll_filaDetailD = null;
		int int_NumeroFilasLimitesDetailD = 0;
		int i = 0;
		CencmbContcalLimDetalle ccld_registro = null;
		boolean boo_res4_delete = false;

			//Borrado del detalle de los limites de calidad
			rqll_listaDetailD = _rq.getLimitListDetailD();
			int_NumeroFilasLimitesDetailD = rqll_listaDetailD.getLimitRowDetailDCount();

			for(i=0;i<int_NumeroFilasLimitesDetailD;i++){

				rqll_filaDetailD = rqll_listaDetailD.getLimitRowDetailD(i);
				
				lon_NContcalLimDetalle = rqll_filaDetailD.getNContcalLimDetalle();
				lon_OptimistLockCCLD = rqll_filaDetailD.getOptimistLockCCLD();

				// Each listed detail row is read by NContcalLimDetalle; a missing row aborts the
				// save instead of being skipped.
				ccld_registro = CencmbContcalLimDetalle.read(_conn, lon_NContcalLimDetalle);
				//Si no existe el registro
				if(ccld_registro == null){					
					throw new BusinessRuleException(CenCmbError.getString(_errorBundle, "ErrorRegisterNotFoundInDatabase"), 1);
				}				

				// The client's lock value goes on the record just before delete, and a false
				// return from delete becomes ErrorDeletingRegister.
				ccld_registro.setOptimistLock(lon_OptimistLockCCLD);

						//borra la fila seleccionada
						boo_res4_delete = ccld_registro.delete(_conn);

						//Excepcion si no borra el registro
						if(boo_res4_delete == false){				
                            throw new BusinessRuleException(CenCmbError.getString(_errorBundle, "ErrorDeletingRegister"), 1);					
						}

			}//fin del for
			

	}

/**
 * Insertar limites nuevos
 * 
 *
 */
	private void 
	insertLimits(
			Connection _conn,			
			INewQualityContractRequest _rq,
			ResourceBundle _errorBundle,
			long _lon_IdUsuario)throws InvalidRequest,Exception{

        String Str_ActionCCL = null;
        String Str_ActionCCLD = null;
		long lon_IdTablaCCL = 0;	
		long lon_OptimistLockCCL = 0;
		INewQualityContractRequest.LimitList rqll_lista = null;	
		INewQualityContractRequest.LimitList.LimitRow rqll_fila = null;
		INewQualityContractRequest.LimitDetailList rqll_detail = null;			
		INewQualityContractRequest.LimitDetailList.LimitDetailRow rqll_filadetail = null;
		String Str_TipoLimite = null;
		String Str_Condicion = null;		
		String Str_PeriodoLimite = null;
		String Str_Caracteristica = null;
		String Str_CalculoTotal = null;
		String Str_Penaliza = null;		
		long lon_IdLimites = 0;
		String Str_indice = null;
		String Str_NContratosComb = null;
		// Maps the key indice-NContratosComb to the id generated for a new limit header, so detail
		// rows in the same request can find their header before either is stored. It lives only
		// for this call.
		Hashtable has_indices = new Hashtable();
		CencmbContcalLimites ccl_registro = new CencmbContcalLimites();		
		java.util.Date Ini_fecha = new java.util.Date();
		java.sql.Date f = new java.sql.Date(Ini_fecha.getTime());
        int int_NumeroFilasLimites = 0;
        int int_NumeroFilasLimitesDetail = 0;
        int int_NumeroFilasLimitesDetailD = 0;
		int i = 0;		
		boolean boo_res = true;
		long lon_NContcalLimites = 0;
		String Str_ParametroLimite = null;
		long lon_ParametroLimite = 0;
		Double  Dou_ValorMaxLimite = null;
		Double  Dou_ValorMinLimite = null;		
		String Str_UnidadLimite = null;
		long lon_UnidadLimite = 0;
		String Str_TipoPenalizacion = null;
		String Str_Valor = null;
		double dou_Valor = 0;
		String Str_Formula = null;
		long lon_Formula = 0;		
		long lon_IdTablaCCLD = 0;	
		long lon_OptimistLockCCLD = 0;
		CencmbContcalLimDetalle ccld_registro = new CencmbContcalLimDetalle();
		Boolean excluirPenLote = null;
		long lon_nContcalLimites = 0;
		boolean boo_res4 = true;
		boolean boo_res4_modify = true;
		long lon_franquicia = 0;
		double dou_ValMinBanda = 0;
		long lon_NPenalizCons = 0;
		long lon_NPenalizAlt = 0;		

			//Limites
			rqll_lista = _rq.getLimitList();
			// All headers are processed before any detail row, since new detail rows look up their
			// header's id in has_indices, which only the header loop fills.
			rqll_detail = _rq.getLimitDetailList();
			int_NumeroFilasLimites = rqll_lista.getLimitRowCount();
			int_NumeroFilasLimitesDetail = rqll_detail.getLimitDetailRowCount();						

			//Cabecera
			for(i=0;i<int_NumeroFilasLimites;i++){

				rqll_fila = rqll_lista.getLimitRow(i);
				Str_ActionCCL = rqll_fila.getActionCCL();
                // Header rows with no action code are left as they are.
                if (Str_ActionCCL != null){
					Str_TipoLimite = rqll_fila.getTipoLimite();
					Str_Condicion = rqll_fila.getCondicion();
					excluirPenLote = rqll_fila.getExcluirPenLote();
					if(rqll_fila.getPeriodoLimite()!=null)
						Str_PeriodoLimite = rqll_fila.getPeriodoLimite();
					else
						Str_PeriodoLimite = null;
					if(rqll_fila.getCaracteristica()!=null)
						Str_Caracteristica = rqll_fila.getCaracteristica();
					else
						Str_Caracteristica = null;
					if(rqll_fila.getPenaliza()!=null)
						Str_Penaliza = rqll_fila.getPenaliza();
					else
						Str_Penaliza = null;
					Str_CalculoTotal = rqll_fila.getCalculoTotal();

                    //si el registro es nuevo
                    if (Str_ActionCCL.equals("N")){    
						// New headers start with lock 1.
						lon_OptimistLockCCL = 1;
						lon_IdLimites = 0;
						ccl_registro = new CencmbContcalLimites();
                        //los nuevos se identifican por el indice y el contrato de
                        //combustible porque son insertados sin NContcalLimites					
						
                        Str_indice = rqll_fila.getIndice().toString();
						Str_NContratosComb = rqll_fila.getNContratosComb().toString();
						//El par (n_contratos_comb+indice) separa las distintas tablas
						if(has_indices.get(Str_indice+"-"+Str_NContratosComb)==null){
							ccl_registro.newId(_conn);
							lon_nContcalLimites = ccl_registro.getNContcalLimites();
							has_indices.put(Str_indice+"-"+Str_NContratosComb,new Long(lon_nContcalLimites));
						}                                                    
					}

					//si el registro es modificado
                    if (Str_ActionCCL.equals("M")){						
                        lon_OptimistLockCCL = rqll_fila.getOptimistLockCCL();
						lon_IdLimites = rqll_fila.getIdTablaCCL();
						// Modified headers are reloaded by IdTablaCCL and keep the client's lock
						// value; a missing record is reported just below.
						ccl_registro = CencmbContcalLimites.read(_conn, lon_IdLimites);
					}
					
					// ccl_registro starts as an empty object, so only a failed read on an M row
					// can make it null here.
					if(ccl_registro == null){					
						throw new BusinessRuleException(CenCmbError.getString(_errorBundle, "ErrorRegisterNotFoundInDatabase"), 1);
					}

					ccl_registro.setNContratosComb(rqll_fila.getNContratosComb());
					ccl_registro.setCodTipoLimite(Str_TipoLimite);
					ccl_registro.setCodCondCalidad(Str_Condicion);
					// The literal string -1 means no selection and is stored as SQL NULL, like a
					// missing value; the same rule applies to period, penalized characteristic and
					// penalize-to.
					if (Str_PeriodoLimite!= null && !Str_PeriodoLimite.equals("-1"))
						ccl_registro.setCodPeriodo(Str_PeriodoLimite);
					else
						ccl_registro.setNullCodPeriodo();

					if (Str_Caracteristica!= null && !Str_Caracteristica.equals("-1"))
						ccl_registro.setCodCaractPenaliz(Str_Caracteristica);
					else
						ccl_registro.setNullCodCaractPenaliz();

					if (Str_Penaliza!= null && !Str_Penaliza.equals("-1"))
						ccl_registro.setPenalizaA(Str_Penaliza);
					else
						ccl_registro.setNullPenalizaA();

					// A missing exclusion flag is stored as false.
					if (excluirPenLote == null)
						ccl_registro.setExcluirPenLote(false);
					else
						ccl_registro.setExcluirPenLote(excluirPenLote.booleanValue());

					ccl_registro.setCalculoTotal(Str_CalculoTotal);
					ccl_registro.setNUsuario(_lon_IdUsuario);
					ccl_registro.setFecHorActExtended(f);
					ccl_registro.setOptimistLock(lon_OptimistLockCCL);

                    // Update failures report ErrorModifingRegister and insert failures
                    // ErrorInsertingRegister; either aborts the save.
                    if (Str_ActionCCL.equals("M")){	
                        boo_res = ccl_registro.update(_conn);

                        //Excepcion si no modifica el registro
                        if(boo_res == false){				
                            throw new BusinessRuleException(CenCmbError.getString(_errorBundle, "ErrorModifingRegister"), 1);
                        }
                    }
                    if (Str_ActionCCL.equals("N")){	
                        boo_res = ccl_registro.insert(_conn);

                        //Excepcion si no inserta el registro
                        if(boo_res == false){				
                            throw new BusinessRuleException(CenCmbError.getString(_errorBundle, "ErrorInsertingRegister"), 1);
                        }
                    }
                }
                
			}//fin del for

			//Detalle
			for(i=0;i<int_NumeroFilasLimitesDetail;i++){

				rqll_filadetail = rqll_detail.getLimitDetailRow(i);
				Str_ActionCCLD = rqll_filadetail.getActionCCLD();
                if (Str_ActionCCLD != null){

					Str_ParametroLimite = rqll_filadetail.getParametroLimite();
					// Parameter and unit arrive as strings and are parsed as longs; a non-numeric
					// value throws NumberFormatException, which newQualityContract turns into a
					// rollback. Detail rows with no action code are skipped entirely.
					lon_ParametroLimite = Long.parseLong(Str_ParametroLimite);
					Dou_ValorMaxLimite = rqll_filadetail.getValorMaxLimite();
					Dou_ValorMinLimite = rqll_filadetail.getValorMinLimite();
					Str_UnidadLimite = rqll_filadetail.getUnidadLimite();
					lon_UnidadLimite = Long.parseLong(Str_UnidadLimite);
					if(rqll_filadetail.getTipoPenalizacion()!=null)
						Str_TipoPenalizacion = rqll_filadetail.getTipoPenalizacion();
					else
						Str_TipoPenalizacion = null;
					// A missing value or formula is stored as -1 rather than NULL, unlike max and
					// min below.
					if(rqll_filadetail.getValor()!= null)
						dou_Valor = rqll_filadetail.getValor();
					else
						dou_Valor = -1;
					if(rqll_filadetail.getFormula()!= null){
						Str_Formula = rqll_filadetail.getFormula();
						lon_Formula = Long.parseLong(Str_Formula);
					}
					else
						lon_Formula = -1;
					
					//Se obtiene el idTabla de CencmbContcalLimites
                        if (Str_ActionCCLD.equals("N")){
						// New detail rows get their own generated id and start with lock 1.
						ccld_registro = new CencmbContcalLimDetalle();
                        ccld_registro.newId(_conn);
						lon_OptimistLockCCLD = 1;
                        
						//Si es una modificacion existe id de ContcalLim y lo mantiene
                        if (rqll_filadetail.getIdTablaCCL()!=null){
                           // A header id given explicitly in the row links the detail to an
                           // existing header.
                           lon_IdTablaCCL = rqll_filadetail.getIdTablaCCL();
                           ccld_registro.setNContcalLimites(lon_IdTablaCCL);
                        }
                        else{
                            Str_indice = rqll_filadetail.getIndice().toString();
                            Str_NContratosComb = rqll_filadetail.getNContratosComb().toString();
							if(has_indices.get(Str_indice+"-"+Str_NContratosComb)!=null){
								lon_nContcalLimites = ((Long)(has_indices.get(Str_indice+"-"+Str_NContratosComb))).longValue();
								lon_IdTablaCCL = lon_nContcalLimites;
								ccld_registro.setNContcalLimites(lon_nContcalLimites);
							}
                        }
                        
                    }
					
					//Si el registro se ha modificado
                    if (Str_ActionCCLD.equals("M")){
                        // Modified detail rows are reloaded by IdTablaCCLD, and their header id
                        // comes from the request.
                        lon_IdTablaCCL = rqll_filadetail.getIdTablaCCL();
                        lon_IdTablaCCLD = rqll_filadetail.getIdTablaCCLD();
						lon_OptimistLockCCLD = rqll_filadetail.getOptimistLockCCLD();
						ccld_registro = CencmbContcalLimDetalle.read(_conn, lon_IdTablaCCLD);	
					}

					if(ccld_registro == null){					
						throw new BusinessRuleException(CenCmbError.getString(_errorBundle, "ErrorRegisterNotFoundInDatabase"), 1);
					}

					//comun al insert y update	
					ccld_registro.setNContcalLimites(lon_IdTablaCCL);
					// Max and min follow the NULL-when-missing rule, and the penalty type follows
					// the -1-means-NULL rule used for headers.
					ccld_registro.setCodParametro(lon_ParametroLimite);
					//si se reciben valoresMax/Min null, se establece
					//a null en la bbdd
					if(Dou_ValorMaxLimite!=null)
						ccld_registro.setValMax(Dou_ValorMaxLimite);
					else
						ccld_registro.setNullValMax();
					if(Dou_ValorMinLimite!=null)
						ccld_registro.setValMin(Dou_ValorMinLimite);
					else
						ccld_registro.setNullValMin();
					//si viene -1 se establece a null en la bbdd
					if (Str_TipoPenalizacion!= null && !Str_TipoPenalizacion.equals("-1")){
						ccld_registro.setCodTipoPenaliz(Str_TipoPenalizacion);}
					else
						ccld_registro.setNullCodTipoPenaliz();	
					ccld_registro.setCodUnidad(lon_UnidadLimite);
					ccld_registro.setCodFormula(lon_Formula);
					ccld_registro.setValor(dou_Valor);
					ccld_registro.setNUsuario(_lon_IdUsuario);
					ccld_registro.setFecHorActExtended(f);
					ccld_registro.setOptimistLock(lon_OptimistLockCCLD);

					
					// Franchise fields are touched only when the franchise value is 0 or 1: 1 sets
					// the flag true, 0 false, and the three band fields are each written or set
					// NULL. Any other value, or none, leaves those fields as they were on the
					// reloaded or freshly created record.
					if(rqll_filadetail.getFranquicia()!=null &&
						(rqll_filadetail.getFranquicia().equals(new Long(0)) ||
						rqll_filadetail.getFranquicia().equals(new Long(1)))){
							lon_franquicia = rqll_filadetail.getFranquicia().longValue();
							ccld_registro.setFranquicia(rqll_filadetail.getFranquicia().equals(new Long(1)));							
							//valMinBanda
							if(rqll_filadetail.getValMinBanda()!=null)
								ccld_registro.setValMinBanda(rqll_filadetail.getValMinBanda());
							else
								ccld_registro.setNullValMinBanda();
							//numPenalizCons
							if(rqll_filadetail.getNumPenalizCons()!=null)
								ccld_registro.setNumPenalizCons(rqll_filadetail.getNumPenalizCons());
							else
								ccld_registro.setNullNumPenalizCons();
							//numPenalizAlt
							if(rqll_filadetail.getNumPenalizAlt()!=null)
								ccld_registro.setNumPenalizAlt(rqll_filadetail.getNumPenalizAlt());
							else
								ccld_registro.setNullNumPenalizAlt();
					}
                    // As for headers, M updates and N inserts, and a false result aborts the whole
                    // save with the matching localized message.
                    if (Str_ActionCCLD.equals("M")){
                                            
                        boo_res = ccld_registro.update(_conn);

                        //Excepcion si no modifica el registro
                        if(boo_res == false){				
                            throw new BusinessRuleException(CenCmbError.getString(_errorBundle, "ErrorModifingRegister"), 1);
                        }
                    }
                    if (Str_ActionCCLD.equals("N")){
						boo_res = ccld_registro.insert(_conn);


                        //Excepcion si no inserta el registro
                        if(boo_res == false){				
                            throw new BusinessRuleException(CenCmbError.getString(_errorBundle, "ErrorInsertingRegister"), 1);
                        }
                    }
								
                }//fin if 
            }//fin for
	}
	
}
