/*
 * Creates a new supply unit in one database transaction. execute builds an error bundle for the
 * request's language and country and hands off to newSupplyUnit. newSupplyUnit validates the
 * request, fills a CencmbUnidadSumin record, inserts it, writes a first history entry and commits.
 * obtenerSecuencial builds the readable unit code from the subtype text, the current year and a
 * pool sequence. Validation failures and failed writes surface as BusinessRuleException with code
 * 1 and a bundle message. Any exception during the database work triggers a rollback and is
 * rethrown, and the pooled connection is handed back whatever the outcome.
 */
package com.cydenex.ocen.combustibles.domain.us;

import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.us.INewUSRequest;
import com.cydenex.ocen.combustibles.servlets.us.NewUSRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.us.NewUSResultDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;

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
import java.text.DecimalFormat;
import java.util.Date;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenCmbNewSupplyUnit implements Service{

	/**
	 * The bundle's locale comes from the request's language code and country code. The method read
	 * here is copied onto the returned result, so the response carries the same method as the
	 * request.
	 */
	public Result execute(Request request) throws BusinessRuleException, Exception, InvalidResult, InvalidRequest{
		Result rs = new ResultDOMImpl();
		Method method = null;			
		method=request.getMethod();	
		//--------- TRATAMIENTO DEL BUNDLE --------------------
		// para crear el error bundle se necesita un objeto Locale con dos strings en los que se
		// indica el languageCode y el countryCode de la request
		ResourceBundle errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",
							new Locale(request.getLanguage().getLanguageCode(),request.getCountry().getCountryCode()));
	  
		rs=newSupplyUnit(request,errorBundle); 		
		rs.setMethod(method);
		return rs; //devuelve el objeto resultado
	}


	/**
	 * <p>Title: obtenerSecuencial</p>.
	 * <p>Description: Solicita el código secuencial a la bbdd</p>.
	 * @param codSubtipo
	 * @return código de la US legible para usuario
	 * @throws Exception
	 */
	private static String obtenerSecuencial(Pool dbPool,String codSubtipo, String anyo)throws Exception{

		String strSecuencial = "";
		long newSequence = 0L;
		DecimalFormat dcfFormatter = null; 		

		// A one-character subtype gets a leading zero so that segment has at least two characters;
		// longer values pass through unchanged.
		if (codSubtipo.length() == 1)
			codSubtipo = "0" + codSubtipo;

		strSecuencial = "US-" + codSubtipo + "-" + anyo + "-";
		// The number comes from the pool's named sequence, not from the caller's transaction
		// connection.
		newSequence = dbPool.getSequence("SEQUENCE_SUPPLY_UNIT_CENCMB_UNIDAD_SUMIN");
		// The pattern forces at least five digits, and larger values keep all their digits.
		// Example: subtype "7", year text Y and sequence 42 give US-07-Y-00042.
		dcfFormatter = new DecimalFormat("00000");			    
		strSecuencial += dcfFormatter.format(newSequence).toString();

		return strSecuencial;
	}


	/**
	*@Title: newSupplyUnit
	*@description: Realiza el proceso de alta de una unidad de suministro
	* 
	* @throws BusinessRuleException
	* @throws Exception
	* @return
	*/
	private NewUSResultDOMImpl newSupplyUnit(Request request, ResourceBundle errorBundle ) 
						throws InvalidResult, InvalidRequest, BusinessRuleException, Exception
	{
	   Log miLog = Log.getInstance();
	   miLog.trace("Entro en el metodo de newSupplyUnit.");
	   
	   String strNombre = "";
	   String strUnidad= "";
	   String strEstado= "";
	   String strSubtipoDesc = "";
	   long lonTipo=0;
	   long lonSubtipo=0;
	   long lonCombustible=0;
	   long lonEmpresa=0;
	   String strObservaciones="";
	   String strCodigo = "";
	   boolean booRes=true;
	   boolean booRes2=true;
	   int i=0;
	   long lonIdUsuario=0;
	   long lonIdUS=0;
	   // Captured once, so the creation date, the update date, the year in the code and the
	   // history change date all share the same instant.
	   long milisegundos = (new Date()).getTime();
   
	   String codTipoDocumento= "";
	   String codEstado= "";
	   java.util.Date fecCambio = null;
	   String observacionesHist ="";
	   
	   java.sql.Date dtFechaInicio = null;
	   java.sql.Date dtFechaFin = null;
	   Double dCantidadVinculante = null;
	   String strTipoSalida =null;
	   String strTipoEntrada =null;
	   CencmbUnidadSumin cusRegistro = new CencmbUnidadSumin();  
       java.sql.Date f = new java.sql.Date(milisegundos);
	   Pool dbPool = null;
	   Connection conn = null;  
	   NewUSResultDOMImpl rs = new NewUSResultDOMImpl();
	   // The cast requires the incoming request to be a NewUSRequestDOMImpl; any other Request
	   // type raises ClassCastException before validation.
	   INewUSRequest rq = (NewUSRequestDOMImpl)request;	   

	   try
			{
				// Validation runs before any connection is taken, so a rejected request uses no
				// database resources. Both exception types become a BusinessRuleException with the
				// bundle text and code 1.
				rq.validateMandatoryFields();
			} 
			catch (MissingMandatoryFieldException e)
			{
				miLog.trace("CAPTURADO " + e.toString() + CenCmbError.getString(errorBundle, "ErrorMissingMandatoryField"));
				throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorMissingMandatoryField"),
				1L);
			} 
			catch (InvalidValueFormatException e)
			{
			   miLog.trace("CAPTURADO" + e.toString() + CenCmbError.getString(errorBundle, "ErrorInvalidValueFormat"));
			   throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorInvalidValueFormat"),
				1L);
			}
	   
	   try
		{
			// solicita y obtiene la conexión
			dbPool = Pool.getInstance();
	        conn = dbPool.getConnection("dbcencom", this.getClass().getName());
			// Auto-commit is off so the unit insert and the history row either commit together or
			// are rolled back together in the catch below.
			conn.setAutoCommit(false);
							
			// toma de datos del objeto request
			strNombre = rq.getNombre();
			strUnidad = rq.getUnidad(); 		
			strEstado = rq.getEstado(); 
			strSubtipoDesc = rq.getSubtipoDesc();
			Long codNavio = rq.getCodNavio();	
		    Long codPuerto =rq.getCodPuertoCarga();		
		    Long codMina = rq.getCodMina();		    
		    String sDefinicionMermas = rq.getDefinicionMermas();
		    Double dValorMaxMermas = rq.getValorMaxMermas();		    
		    
			lonTipo = rq.getTipo();	
			lonSubtipo = rq.getSubtipo(); 
			lonCombustible = rq.getCombustible(); 
			lonEmpresa = rq.getEmpresa(); 
			strObservaciones = rq.getObservaciones(); 
			lonIdUsuario = rq.getUser().getId();
			
			// A null remark is stored as an empty string, unlike the optional fields further down,
			// which are cleared through setNull methods.
			if(strObservaciones==null) strObservaciones = ""; 
			// Request dates are converted to java.sql.Date for the record; absent dates stay null
			// and lead to the null setters below.
			if (rq.getFechaInicio()!=null){
			    dtFechaInicio = new java.sql.Date(rq.getFechaInicio().getTime());
			}
			if (rq.getFechaFin()!=null){
			   dtFechaFin = new java.sql.Date(rq.getFechaFin().getTime());
			}
			
			if(rq.getCantidadVinculante()!=null){
			   dCantidadVinculante = rq.getCantidadVinculante();
			}	
			strTipoSalida =rq.getTipoSalida();
			strTipoEntrada =rq.getTipoEntrada();
			
			Long tipoUsTransitos = rq.getTipoUsTransitos();
			
			// toString on a java.sql.Date yields yyyy-mm-dd, so the first four characters are the
			// year used in the readable code.
			strCodigo = obtenerSecuencial(dbPool,strSubtipoDesc, f.toString().substring(0,4));  			
			// newId runs before the field setters, and the id it leaves on the record is read back
			// below, before the insert.
			cusRegistro.newId(conn);
			//inserto en la base de datos la US
			cusRegistro.setCodUdSumin(strCodigo); 	
						
			cusRegistro.setCodTipoUdSumin(strUnidad); 
			cusRegistro.setCodEstado(strEstado); 
			cusRegistro.setFecAlta(f); 	
			cusRegistro.setCodEmpresa(lonEmpresa); 
			cusRegistro.setNomUdSumin(strNombre); 
			cusRegistro.setCodTipoCombustible(lonTipo); 
			cusRegistro.setCodSubtipoCombustible(lonSubtipo); 
			cusRegistro.setNCombustible(lonCombustible); 
			cusRegistro.setNUsuario(lonIdUsuario); 		
			cusRegistro.setFecHorActExtended(f);
			cusRegistro.setOptimistLock(1L);
			cusRegistro.setObservaciones(strObservaciones);
			// Each optional value is set when present and otherwise cleared through its setNull
			// method.
			if (codPuerto!=null)
			{
			    cusRegistro.setCodPuertoCarga(codPuerto);
			}
			else
			{
				cusRegistro.setNullCodPuertoCarga();
			}

			if (codNavio!=null)
			{
			    cusRegistro.setCodNavio(codNavio);
			}
			else
			{
				cusRegistro.setNullCodNavio();
			}				
						
			if (codMina!=null)
			{
				cusRegistro.setCodMina(codMina);
			}
			else
			{
				cusRegistro.setNullCodMina();
			}	

			if (sDefinicionMermas!=null)
			{
			   cusRegistro.setDefinicionMermas(sDefinicionMermas);
			}
			else
			{
				cusRegistro.setNullDefinicionMermas();
			}			
			if (dValorMaxMermas!=null)
			{
				cusRegistro.setValorMaxMermas(dValorMaxMermas);
			}
			else
			{
				cusRegistro.setNullValorMaxMermas();
			}
					
			if(dtFechaInicio!=null){
   			    cusRegistro.setFecIniPrevistaVinculante(dtFechaInicio);
			}else{
				cusRegistro.setNullFecIniPrevistaVinculante();
			}
			
			if(dtFechaFin!=null){
			    cusRegistro.setFecFinPrevistaVinculante(dtFechaFin);
			}else{
				cusRegistro.setNullFecFinPrevistaVinculante();
			}
			
			if(dCantidadVinculante!=null){
				cusRegistro.setCantidadPrevistaVinculante(dCantidadVinculante);
			}else{
				cusRegistro.setNullCantidadPrevistaVinculante();
			}
			
			// Exit and entry types treat an empty string the same as null and are cleared.
			if(strTipoSalida!=null && !"".equals(strTipoSalida)){
				cusRegistro.setTipoSalida(strTipoSalida);
			}else{
				cusRegistro.setNullTipoSalida();
			}
			if(strTipoEntrada!=null && !"".equals(strTipoEntrada)){
				cusRegistro.setTipoEntrada(strTipoEntrada);
			}else{
				cusRegistro.setNullTipoEntrada();
			}
			// Only the value 1 sets the flag true, any other number sets it false, and a null
			// leaves the record's flag untouched.
			if (tipoUsTransitos!=null){
				if (tipoUsTransitos.longValue()==1){
					cusRegistro.setTipoUsTransitos(true);
				} else {
					cusRegistro.setTipoUsTransitos(false);	
				}
			}
			// The id is captured after newId and reused as the document key for the history entry
			// and as the result's unit id.
			lonIdUS = cusRegistro.getNUnidadSumin();
			//Inserto los datos de la US en la base de datos
			booRes=cusRegistro.insert(conn);
			// A false return from insert leaves through the catch below, which rolls the
			// transaction back.
			if(!booRes) throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorInsertingRegister"),1L);
			
			// Guardar historia mediante el método estático
			codTipoDocumento= "USU";  
			// The history entry records the new unit under document type USU with state BOR, using
			// the same timestamp and user as the record.
			codEstado= "BOR";
			fecCambio = new java.util.Date(milisegundos);
			observacionesHist = "Nueva Unidad de Suministro.";
			booRes2= CenCmbSaveHistoric.saveHistoric(dbPool,conn,codTipoDocumento, 
								             codEstado,
											 fecCambio,
											 observacionesHist,
											 lonIdUS,
											 lonIdUsuario);
			
			// Commit happens only after both the insert and the history write succeed.
			if(!booRes2) throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorModifingRegister"),1L);					 
			//commit de la transacción
			conn.commit();
		}
		catch(Exception e){
			miLog.error(e.toString());
			// A failed rollback is only printed, so the original exception is the one rethrown.
			try {conn.rollback();}catch(Exception ex){ex.printStackTrace();}
			throw e;
		}finally{
			// The connection goes back to the pool whether the transaction committed or failed.
			dbPool.freeConnection("dbcencom",this.getClass().getName(),conn);
			conn = null;
		}	
			
		// Result validation runs after the commit, so a failure here reports a
		// BusinessRuleException while the new unit stays stored.
		rs.setIdUnidadSuministro(new Long(lonIdUS));
		try{
			rs.validateMandatoryFields();
		}catch (MissingMandatoryFieldException e){
			miLog.trace(CenCmbError.getString(errorBundle, "ErrorMissingMandatoryField"));
			throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorMissingMandatoryField"),
			1L);
		}catch (InvalidValueFormatException e){
			miLog.trace(CenCmbError.getString(errorBundle, "ErrorInvalidValueFormat"));
			throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorInvalidValueFormat"),
			                                1L);
		}
	        miLog.trace("Salgo del metodo de newSupplyUnit");			
	  return rs;
	}
}
