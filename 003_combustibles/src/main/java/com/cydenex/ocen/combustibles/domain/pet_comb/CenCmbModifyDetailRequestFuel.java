package com.cydenex.ocen.combustibles.domain.pet_comb;

import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoHelper;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.persistence.common.CencmbHistoricos;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContSolicitudes;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.pet_comb.CencmbCdg;
import com.cydenex.ocen.combustibles.persistence.pet_comb.CencmbConsPrevistoNom;
import com.cydenex.ocen.combustibles.persistence.pet_comb.CencmbPeticCombCalidad;
import com.cydenex.ocen.combustibles.persistence.pet_comb.CencmbPeticCombPer;
import com.cydenex.ocen.combustibles.persistence.pet_comb.CencmbPeticCombVersion;
import com.cydenex.ocen.combustibles.persistence.pet_comb.CencmbPeticionesComb;
import com.cydenex.ocen.combustibles.persistence.pet_comb.CencmbPeticionesCombInfo;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.pet_comb.CheckIfExitPrebillsRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.pet_comb.CheckIfExitPrebillsResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.pet_comb.IModifyDetailRequestRequest;
import com.cydenex.ocen.combustibles.servlets.pet_comb.ModifyDetailRequestRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.pet_comb.ModifyDetailRequestResultDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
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
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenCmbModifyDetailRequestFuel implements Service {

    private static final long INIT_VALUE_VERSION_REQUEST = 0;
    Log                iLog = Log.getInstance();

	public Result execute(Request request) throws Exception
	{
		Result 					rs = new ResultDOMImpl();
		Method 					method = request.getMethod();
		ResourceBundle			errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",
									new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));
		Pool 					dbPool = Pool.getInstance();
		Connection 				conn = null;
		String 					sMethodName = null;
		
		try
		{
			// With autocommit off, every write of one call forms a single transaction, committed
			// once below.
			conn = dbPool.getConnection("dbcencom", this.getClass().getName());
			conn.setAutoCommit(false);		

			sMethodName = method.getMethodName();
			if (sMethodName.equals("modifyRequestDetail"))
				rs = modifyDetailRequest(request, errorBundle, conn);
			else if (sMethodName.equals("checkIfExitPrebills"))	
				rs = checkIfExitPrebills(request, errorBundle, conn);	
				
			// Reached only if the called method returned. An exception skips the commit, and the
			// connection is still freed in finally. An unknown method name leaves an empty result,
			// which is still committed and returned.
			conn.commit();
			rs.setMethod(method);
		}
		finally
		{
			dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
			conn = null;
		}
		return rs;
	}
	
	
	/**
	 *  checkIfExitPrebills: comprueba si existen prefacturas asociadas
	 *  a la entidad indicada
	 */
	public CheckIfExitPrebillsResultDOMImpl checkIfExitPrebills(Request request, ResourceBundle errorBundle, Connection conn) throws Exception
	{			         
		CheckIfExitPrebillsResultDOMImpl rs = new CheckIfExitPrebillsResultDOMImpl();
		CheckIfExitPrebillsRequestDOMImpl rq = (CheckIfExitPrebillsRequestDOMImpl) request;
		
		//Declaraciones para comprobar existencia
		CencmbPeticionesComb objPeticionesComb = null;
		CenRqHeaderData objHeader = new CenRqHeaderData();
		boolean bResult = false;
		
		//Comprobación para el caso de consumos
		List lisEntregas = new ArrayList();
		CencmbEntregas objEntrega = null;
		List liEntity = new ArrayList();
		
		
		try {
			rq.validateMandatoryFields();
		}
		catch(MissingMandatoryFieldException e) {
			throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorMissingMandatoryField"), 1);
		}
		catch(InvalidValueFormatException e) {
			throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorInvalidValueFormat"), 1);
		}
		
		//Cargo las cabeceras
		objHeader.setConn(conn);
		objHeader.setErrBundle(errorBundle);
		objHeader.setUser(rq.getUser());
		objHeader.setProfile(rq.getProfile());
		objHeader.setLanguage(rq.getLanguage());
		objHeader.setCountry(rq.getCountry());
		
		
		// For "CON", every delivery of the consumption given by NEntidad is checked.
		if (rq.getTipoSolicitud().equals("CON")){
			//Es un consumo recupero las entregas a partir de las entidades y compruebo una a una
			lisEntregas = CencmbEntregas.search(conn, "N_CONSUMOS = " + rq.getNEntidad(), null);
			// No deliveries is an error, not a result of 0.
			if (lisEntregas.isEmpty())
				throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorQueryNotFoundRecordsInDatabase"), 1);
			
			for (int i = 0; i < lisEntregas.size();i++) {
				objEntrega = (CencmbEntregas)lisEntregas.get(i);
				CenCmbRegularizeMassNominations.getPreinvoicePaymentComp(objHeader, objEntrega, "ENT", liEntity, false);
				// The result becomes true once any call leaves liEntity non-empty. The list is not
				// cleared between calls here.
				bResult = bResult || !liEntity.isEmpty();
			}
		}
		else{
			objPeticionesComb = CencmbPeticionesComb.read(conn, rq.getNEntidad());
	   			
	   		// When no stored request exists, a transient object is built from the request fields
	   		// only to query prebills. It is never inserted, and all four fields must be given.
	   		if (objPeticionesComb == null){
				if (  ( rq.getNUnidadSumin()==null)
					||(rq.getNUnidadSuminAgrup()==null)
					|| (rq.getFechaInicio()==null)
					|| (rq.getTipoSolicitud()==null) )
						 throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorMissingMandatoryField"), 1);

				objPeticionesComb = new CencmbPeticionesComb();
				objPeticionesComb.setNUnidadSumin(rq.getNUnidadSumin());
				objPeticionesComb.setNUnidadSuminAgrup(rq.getNUnidadSuminAgrup());
				objPeticionesComb.setFecInicio(new Date(rq.getFechaInicio().getTime()));
				objPeticionesComb.setTipoSolicitud(rq.getTipoSolicitud());
			}
	   		
	   		// Only "NOM" requests can report prebills. Every other type returns 0.
	   		bResult = objPeticionesComb.getTipoSolicitud().equals("NOM") 
				&& CenCmbAjustMassNominar.bTherearePrebills(objHeader, objPeticionesComb, false);		
		}
		
		
		if (bResult)		
			rs.setResult(1);
		else	
			rs.setResult(0);
		
		return rs;
	}
  
    /**
     * modifyDetailRequest
     *
     * Modifica, o crea, una peticion de combustibles y sus valores cantidad
     *
     */
public ModifyDetailRequestResultDOMImpl modifyDetailRequest(Request request, ResourceBundle errorBundle, Connection conn) throws Exception {
	
	// Inicializacion de variables
	String			strTipoPeticion = "";
	Date    		datActualTime   = new Date(new java.util.Date().getTime());
	long			nUsuario        = request.getUser().getId();
	
	iLog.trace("Cont-comb: modifyDetailRequest -> Start.");

	ModifyDetailRequestResultDOMImpl  rs = new ModifyDetailRequestResultDOMImpl();
	ModifyDetailRequestRequestDOMImpl rq = (ModifyDetailRequestRequestDOMImpl)request;
	
	//-------------------------------------------------------------
	// Comprobación de campos obligatorios
	//-------------------------------------------------------------
	try {
		// Validation failures are turned into business errors with a localized message.
		rq.validateMandatoryFields();
	}
	catch(MissingMandatoryFieldException e) {
		throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorMissingMandatoryField"), 1);
	}
	catch(InvalidValueFormatException e) {
		throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorInvalidValueFormat"), 1);
	}
	
	// Coger datos de entrada de esta pantalla
	IModifyDetailRequestRequest.GeneralData generalData = rq.getGeneralData();
	
	String ichMode = generalData.getIchMode();
	strTipoPeticion  = generalData.getTipoPeticion();
	
	try {
		//-------------------------------------------------------------
		// Declaración de variables que se utilizaran a lo largo de la aplicación,
		// dependiendo del modo, estarán relleno o no
		//-------------------------------------------------------------
		
		// Variable para mantener las relaciones entre fecha de entrega y id del PK
		// de la tabla CencmbPeticCombPer para el detalle de candidad
		Map requestNewKeys = new Hashtable();
		CencmbPeticionesComb cmbPeticionesComb = new CencmbPeticionesComb();
		Long ajustando=generalData.getAjustando();
		String cmbPeticionesCombCodEstado=generalData.getCodEstado();
		
		//------------------------------------------------------------------
		// Cabeceras
		//------------------------------------------------------------------
		CenRqHeaderData objHeader = new CenRqHeaderData();
		objHeader.setConn(conn);
	  	objHeader.setErrBundle(errorBundle);
		objHeader.setUser(rq.getUser());
		objHeader.setProfile(rq.getProfile());
		objHeader.setLanguage(rq.getLanguage());
		objHeader.setCountry(rq.getCountry());

		// Alta de petición
		if (ichMode.equals("N")) {
			// Sentencia de alta
			List listDatas = new ArrayList(13);
			listDatas.add(generalData.getNContrato());
			listDatas.add(generalData.getNPeticContrato());
			listDatas.add(new Date(generalData.getFecInicio().getTime()));
			listDatas.add(new Date(generalData.getFecFin().getTime()));
			listDatas.add(new Date(generalData.getFecLimiteEnvio().getTime()));
			listDatas.add(generalData.getNUnidadSumin());
			listDatas.add(generalData.getCantidadTotal());
			listDatas.add(generalData.getCodPeticionOrigen());
			listDatas.add(new Long(generalData.getCodUnidad()));
			listDatas.add(generalData.getTerm());
			listDatas.add(generalData.getTipoPeticion());
			listDatas.add(datActualTime);
			listDatas.add(generalData.getNUnidadSuminAgrup());
			listDatas.add(generalData.getNShipment());
			listDatas.add(generalData.getPrecio());
			listDatas.add(generalData.getUnidadPrecio());
			
			newRequestFuel(cmbPeticionesComb, conn, nUsuario, errorBundle, listDatas);
		}
		// Mantenimiento de petición
		else if (ichMode.equals("M")) {

			// Debería entre siempre porque insertamos a partir de la PK
			cmbPeticionesComb = CencmbPeticionesComb.read(conn, generalData.getNPeticiones());
			
			if (cmbPeticionesComb == null) {
				iLog.trace(CenCmbError.getString(errorBundle, "ErrorRegisterNotFoundInDatabase"));    
				throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorRegisterNotFoundInDatabase"), 1);
			}
			
			// Sentencia de modificación
			List listDatas = new ArrayList(10);
			listDatas.add(generalData.getNPeticiones());
			listDatas.add(generalData.getOptimistLock());
			listDatas.add(generalData.getCantidadTotal());
			listDatas.add(new Long(generalData.getCodUnidad()));
			listDatas.add(generalData.getTerm());
			listDatas.add(generalData.getTipoPeticion());
			listDatas.add(generalData.getCodPeticionOrigen());
			listDatas.add(generalData.getAjustando());
			listDatas.add(datActualTime);
			// Version of the first quantity element, or 0 when there is none. It is passed to the
			// historic entry when adjusting.
			listDatas.add(new Long(getVersion(rq))); //Versión informada en pantalla, para el historico
			listDatas.add(generalData.getNShipment());
			listDatas.add(generalData.getPrecio());
			listDatas.add(generalData.getUnidadPrecio());
			
			modifyRequestFuel(cmbPeticionesComb, conn, nUsuario, errorBundle, listDatas, iLog, objHeader);
			
			
		}
		// Modo incorrecto
		else {
			// Any mode other than "N" and "M" is rejected before anything is written.
			iLog.trace(CenCmbError.getString(errorBundle, "ErrorInvalidValueFormat"));
			throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorInvalidValueFormat"), 1);
		}

		//------------------------------------------------------
		// Datos de quantityList: inserción de registros token en quantityList
		//------------------------------------------------------
		
		IModifyDetailRequestRequest.QuantityList quantityList = rq.getQuantityList();
		IModifyDetailRequestRequest.QuantityList.QuantityElement quantityElement = null;
		
		int indexQuantityList;
		int intNumQuantityList;
		intNumQuantityList = quantityList.getQuantityElementCount();
    		
  		// Reused later for the bind list. Each quantity element needs start, end and delivery
  		// dates, as getTime is called on them.
  		List listDatas = new ArrayList();
  		
  		// Meter datos de QuantityList en un LIST para pasárselo al insertQuantityData y que funcione
  		// igual de bien en alta que en modificación
  		
   		for (indexQuantityList = 0; indexQuantityList < intNumQuantityList; indexQuantityList++) {
			// Obtenemos nuestro elemento de datos
			quantityElement = quantityList.getQuantityElement(indexQuantityList);
			
			// Positions 0 to 6 must match the reads in insertQuantityData.
			List listPeriodo = new ArrayList(7);
			listPeriodo.add(quantityElement.getPeriodo());
			listPeriodo.add(new Date(quantityElement.getFechaInicio().getTime()));
			listPeriodo.add(new Date(quantityElement.getFechaFin().getTime()));
			listPeriodo.add(new Date(quantityElement.getFechaEntrega().getTime()));
			listPeriodo.add(quantityElement.getHoraEntrega());
			listPeriodo.add(quantityElement.getCantidad());
			listPeriodo.add(quantityElement.getVersion());
			
			listDatas.add(listPeriodo);
   		}
   		
   		// Insertar quantity data
   		insertQuantityData(listDatas, cmbPeticionesComb.getNPeticionesComb(), requestNewKeys, 
    		errorBundle, conn, nUsuario);
    	
      //------------------------------------------------------
      // Datos de QualityList: Inserción de registros token en QualityList
  	  //------------------------------------------------------
    
      insertQualityData(rq, requestNewKeys, errorBundle, conn);

  	  //------------------------------------------------------
  	  // Datos de bindlist: inserción de registros token en BindList
  	  //------------------------------------------------------
  	
	  if (!strTipoPeticion.equals("PET"))  {
   		// The bind list is processed only for types other than "PET". Its rows link to periods
   		// through requestNewKeys.
   		IModifyDetailRequestRequest.BindList bindList = rq.getBindList();
  		IModifyDetailRequestRequest.BindList.BindElement bindElement = null;
  		
  		int indexBindList;
  		int intNumBindList;
  		intNumBindList = bindList.getBindElementCount();
  		
  		listDatas = new ArrayList();
  		List listPeriodo;
  		
  		for (indexBindList = 0; indexBindList < intNumBindList; indexBindList++) {
    	   // Obtenemos nuestro elemento de datos
   		   bindElement = bindList.getBindElement(indexBindList);
   		   
		   // Positions 0 to 9 must match insertConsumePrevisto. The delivery date is passed as
		   // received, not converted.
		   listPeriodo = new ArrayList(10);
   		   listPeriodo.add(bindElement.getFechaEntrega());
   		   listPeriodo.add(bindElement.getHoraEntrega());
	   	   listPeriodo.add(bindElement.getCodGrupo());
		   listPeriodo.add(bindElement.getEnergiaPrevista());
   		   listPeriodo.add(bindElement.getConsumoEspecifico());
   		   listPeriodo.add(bindElement.getConsumoPrevisto());
   		   listPeriodo.add(bindElement.getValorNominado());
   		   listPeriodo.add(bindElement.getValorProgramado());
   		   listPeriodo.add(bindElement.getEnergiaPrevistaOri());
   		   listPeriodo.add(bindElement.getConsumoPrevistoOri());

   		   listDatas.add(listPeriodo);
  		} 					      	
      
   		insertConsumePrevisto(listDatas, requestNewKeys, errorBundle, nUsuario, conn);
  	  }		
					
	  //insertamos una nueva versión cuando se esta ajustando
	  if (ajustando != null && ajustando.longValue()==1){
		// This runs after the current periods, qualities and consumptions were rewritten from the
		// request, so the snapshot copies the rows just inserted and the header as just updated.
		// The state passed in is the one sent by the client, not the stored one.
		insertPeticCombVersion(conn,strTipoPeticion,
				errorBundle,cmbPeticionesCombCodEstado,cmbPeticionesComb);
	  }
      
      //------------------------------------------------------
      // Contestación del servicio
      //------------------------------------------------------
      cmbPeticionesComb = CencmbPeticionesComb.read(conn, cmbPeticionesComb.getNPeticionesComb());
      
	  // Re-read so the returned lock and keys reflect the stored row after the update.
	  if (cmbPeticionesComb == null) {
		iLog.trace(CenCmbError.getString(errorBundle, "ErrorRegisterNotFoundInDatabase"));    
		throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorRegisterNotFoundInDatabase"), 1);
      }
     
      rs.setNPeticionesComb(new Long(cmbPeticionesComb.getNPeticionesComb()));
      rs.setOptimistLock(new Long(cmbPeticionesComb.getOptimistLock()));
      rs.setNPeticContrato(new Long(cmbPeticionesComb.getNPeticContrato()));
      rs.setNUnidadSumin(new Long(cmbPeticionesComb.getNUnidadSumin()));
      rs.setCodPeticionOrigen(cmbPeticionesComb.getCodPeticionOrigen());
      rs.setNUnidadSuminAgrup(new Long(cmbPeticionesComb.getNUnidadSuminAgrup()));
      
  } catch (SQLException eSQL) {
         eSQL.printStackTrace();
         try {
        	conn.rollback();
         } catch (Exception e2) {
            iLog.error("Error al hacer rollback");
         }
         iLog.error(eSQL.getMessage());
         if (ichMode.equals("N")) {
            iLog.trace(CenCmbError.getString(errorBundle, "ErrorInsertingRequest"));    
            throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorInsertingRequest"), 1);
         } else {
            iLog.trace(CenCmbError.getString(errorBundle, "ErrorModifyingRequest"));      
			throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorModifyingRequest"), 1);
         }
  } catch (Exception e) {
    e.printStackTrace();
    try {
        conn.rollback();
    } catch (Exception e2) {
    	iLog.error("Error al hacer rollback");
    }
    iLog.error(e.getMessage());
    throw e;
  }
  
  iLog.trace("Cont-comb:modifyDetailRequest ->End with Sucess");
    
  return rs;
}

	/**
	 * insertQuantityData: Metodo que se encarga de insertar los registros de
	 * CencmbPeticCombPer
	 */
public static void insertQuantityData(List listDatas, long nPeticionesComb, 
   Map newKeys, ResourceBundle errorBundle, Connection conn, 
   long nUsuario) throws Exception
{
   List listPeriodo;
   
   // One timestamp is shared by all rows inserted in this call.
   Date datActualTime = new Date(new java.util.Date().getTime());
   
   for (int i = 0; i < listDatas.size(); i++) {
    	   
	  // Obtenemos nuestra lista de datos
	  listPeriodo = (List)listDatas.get(i);
   		   
	  CencmbPeticCombPer cmbPeticCombPer = new CencmbPeticCombPer();				   
	  // The id must exist before the key map is filled, since the map stores it.
	  cmbPeticCombPer.newId(conn);
	  cmbPeticCombPer.setNPeticionesComb(nPeticionesComb);
   	  cmbPeticCombPer.setNumPeriodos((Long)listPeriodo.get(0));
   	  cmbPeticCombPer.setFecIniInterval((Date)listPeriodo.get(1));
      cmbPeticCombPer.setFecFinInterval((Date)listPeriodo.get(2));
      cmbPeticCombPer.setFecEntrega((Date)listPeriodo.get(3));
			
	  SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
	  // This key must be built exactly as in insertQualityData and insertConsumePrevisto, or their
	  // lookups return null.
	  String strDateKey = formatter.format((Date)listPeriodo.get(3));

  	  Long cmbPeticCombPerHoraEntrega = (Long)listPeriodo.get(4);
   	  if (cmbPeticCombPerHoraEntrega != null) {
		  cmbPeticCombPer.setHoraEntrega(cmbPeticCombPerHoraEntrega);
	 	  strDateKey = strDateKey + "-" + cmbPeticCombPerHoraEntrega.longValue();
	  }
	  
	  //Creamos un identificador compuesto por la fecha y hora de entrega
	  newKeys.put(strDateKey, new Long(cmbPeticCombPer.getNPeticCombPer()));
			
	  Double cmbPeticCombPerCantidad = (Double)listPeriodo.get(5);
	  // A missing quantity is stored as 0.0.
	  if (cmbPeticCombPerCantidad == null) {
		cmbPeticCombPer.setCantidad(0.0);
	  }
	  else {
	 	cmbPeticCombPer.setCantidad(cmbPeticCombPerCantidad);
	  }
	  
	  Long cmbPeticCombPerVersion = (Long)listPeriodo.get(6);
	  // A missing version is stored as 0.
	  if (cmbPeticCombPerVersion == null) {
		cmbPeticCombPer.setCodVersion(0L);
	  }
	  else {
		 cmbPeticCombPer.setCodVersion(cmbPeticCombPerVersion);
	  } 
	  
	  cmbPeticCombPer.setNUsuario(nUsuario);
      cmbPeticCombPer.setFecHorActExtended(datActualTime);  
      
      //insertamos detalle de cantidad
	  cmbPeticCombPer.insert(conn);
	} 
}

	/**
	 * insertQualityData: Metodo que se encarga de la insercion
	 * de datos de la tabla CencmbPeticCombCalidad
	 *
	 */
	private void insertQualityData(ModifyDetailRequestRequestDOMImpl rq, 
		Map newKeys, ResourceBundle errorBundle, Connection conn) throws Exception
	{
      Date datActualTime = new Date(new java.util.Date().getTime());
      long	nUsuario = rq.getUser().getId();
       
      IModifyDetailRequestRequest.QualityList qualityList = rq.getQualityList();
      IModifyDetailRequestRequest.QualityList.QualityElement qualityElement = null;
       
      int indexQualityList;
      int intNumQualityList;
      intNumQualityList = qualityList.getQualityElementCount();
     
      // Deberían entrar si hubiera datos
      for (indexQualityList = 0; indexQualityList < intNumQualityList; indexQualityList++) {
			// Obtenemos nuestro elemento de datos
			qualityElement = qualityList.getQualityElement(indexQualityList);
			
			// Un elemento de calidad vacío se trata como campo obligatorio ausente
			if (qualityElement == null) {
				iLog.trace(CenCmbError.getString(errorBundle, "ErrorMissingMandatoryField"));    
				throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorMissingMandatoryField"), 1);
			}
			
			CencmbPeticCombCalidad cmbPeticCombCalidad = new CencmbPeticCombCalidad();
		 
			// Nuevo token para la calidad
			cmbPeticCombCalidad.newId(conn);
			
			// Generamos la key compuesta igual que en los datos para obtener esa relación
			java.util.Date cmbPeticCombCalFechaEntrega = qualityElement.getFechaEntrega();
			SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
			// The delivery date is required here, because it is formatted directly.
			String strDateKey = formatter.format(cmbPeticCombCalFechaEntrega);
			 
			Long cmbPeticCombCalHoraEntrega = qualityElement.getHoraEntrega();
			if (cmbPeticCombCalHoraEntrega != null) {
				strDateKey = strDateKey + "-" + cmbPeticCombCalHoraEntrega.longValue();
			}

			// Null when no quantity element had the same day and hour.
			Long cmbPeticCombCalNPeticCombPer = (Long)newKeys.get(strDateKey);
			cmbPeticCombCalidad.setNPeticCombPer(cmbPeticCombCalNPeticCombPer);
			
			Double cmbPeticCombCalidadCantidad = qualityElement.getCantidad();
			if (cmbPeticCombCalidadCantidad == null) {
				cmbPeticCombCalidad.setNullValor();
			}
			else {
				cmbPeticCombCalidad.setValor(cmbPeticCombCalidadCantidad);
			}
			
			String cmbPeticCombCalidadParametro = qualityElement.getParametro();
			if (cmbPeticCombCalidadParametro == null) {
				cmbPeticCombCalidad.setNullCodParametro();
			}
			else {
				// A non-numeric code throws NumberFormatException, which the caller's catch rolls
				// back and rethrows.
				cmbPeticCombCalidad.setCodParametro(Long.parseLong(cmbPeticCombCalidadParametro));
			}
			
			String cmbPeticCombCalidadUnidad = qualityElement.getUnidad();
			if (cmbPeticCombCalidadUnidad == null) {
				cmbPeticCombCalidad.setNullCodUnidad();
			}
			else {
				cmbPeticCombCalidad.setCodUnidad(Long.parseLong(cmbPeticCombCalidadUnidad));
			}
			
			cmbPeticCombCalidad.setNUsuario(nUsuario);
			cmbPeticCombCalidad.setFecHorActExtended(datActualTime);
			cmbPeticCombCalidad.insert(conn);
        }
	}
	/**
	 * historicalRegister: Metodo que se encarga de guardar en el historico
	 * una nueva entrada (cuando se da de alta una nueva, cuando se ajusta el contenido 
	 * de una ya existente o cuando se modifica su estado), en todos estos casos
	 * depende del tipo de solicitud (petición, nominación o programación) 
	 * los campos del historico serán unos u otros
	 *
	 * bTakeLastHistoricDate: Será true cuando la solicitud bloqueada pide que se tome
	 * una fecha identica al ultimo historico dado de alta, justo para poder calcular el cdg
	 * por periodos acumulados 
	 */
	public static void historicalRegister(long lonNRequest, long lonNUser, String observations,
                    	long lonVersion, Connection conn, 
 					  	Pool dbPool, ResourceBundle errorBundle, String strTipoSolicitud,
					  	boolean bTakeLastHistoricDate) throws Exception
	{	
		boolean booResult = false;
		String strCodTipoDocumento = null;
		Date dteChangeDate = new Date(new java.util.Date().getTime());
		String strRequestState = null;
		String strObservaciones = null;
		
		// observations must not be null. An unrecognized value leaves the observation null. "PET"
		// uses state "PAP" with document "PCO", "PRO" uses "NUE" with "PRO", and any other type
		// uses "NUE" with "NOM".
		if (strTipoSolicitud.equals("PET")) 
		{
			strRequestState = "PAP";
			strCodTipoDocumento = "PCO";
			
			if (observations.equals("new"))
				strObservaciones = CenCmbError.getString(errorBundle, "InfoHistoricNewRequest");
			if (observations.equals("adjust"))
				strObservaciones = CenCmbError.getString(errorBundle, "InfoHistoricRequestAdjust");
			if (observations.equals("changeState"))
				strObservaciones = CenCmbError.getString(errorBundle, "InfoHistoricRequestStateChange");
			
			booResult = CenCmbSaveHistoric.saveHistoric(dbPool, conn, strCodTipoDocumento, strRequestState,
		                                            	dteChangeDate, strObservaciones, lonNRequest, lonNUser);
	    }
		else if (strTipoSolicitud.equals("PRO")) 
		{
			strRequestState = "NUE";
			strCodTipoDocumento = "PRO";

			if (observations.equals("new"))
				strObservaciones = CenCmbError.getString(errorBundle, "InfoHistoricNewProgramming");
			if (observations.equals("adjust"))
				strObservaciones = CenCmbError.getString(errorBundle, "InfoHistoricProgrammingAdjust");
			if (observations.equals("changeState"))
				strObservaciones = CenCmbError.getString(errorBundle, "InfoHistoricProgrammingStateChange");
			booResult = CenCmbSaveHistoric.saveHistoric(dbPool, conn, strCodTipoDocumento, strRequestState,
		                                            	dteChangeDate, strObservaciones, lonNRequest, lonNUser);
	    }
		else
		{		
			strRequestState = "NUE";
			strCodTipoDocumento = "NOM";
			
			if (observations.equals("new"))
				strObservaciones = CenCmbError.getString(errorBundle, "InfoHistoricNewNomination");
			if (observations.equals("adjust"))
				strObservaciones = CenCmbError.getString(errorBundle, "InfoHistoricNominationAdjust");
			if (observations.equals("changeState"))
				strObservaciones = CenCmbError.getString(errorBundle, "InfoHistoricNominationStateChange");
			// "regul" is recognized only in this branch.
			if (observations.equals("regul"))
				strObservaciones = CenCmbError.getString(errorBundle, "InfoHistoricNominationRegularization");
			
					

			//Si la solicitud esta bloqueada necesito la fecha del ultimo historico dado de alta...
			if (bTakeLastHistoricDate)
			{
				// Only this branch honours bTakeLastHistoricDate. With no earlier historic entry,
				// the current time is kept.
				Double nHistorico = (Double)CencmbHistoricos.maxByCriteria(conn, "N_PETICIONES_COMB=" + lonNRequest, "N_HISTORICO");
				if (nHistorico!=null)
				{
					CencmbHistoricos cmbHistorico = CencmbHistoricos.read(conn, nHistorico.longValue());
					dteChangeDate = cmbHistorico.getFecCambio();
				}
			}
					
			booResult = CenCmbSaveHistoric.saveHistoric(dbPool, conn, strCodTipoDocumento, strRequestState,
		                                            	dteChangeDate, strObservaciones, lonNRequest, lonNUser);
	    }
		
		// A failed save aborts the caller, which rolls back everything written so far.
		if (!booResult)
		{
			throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorRegisteringHistorics"), 1);	
		}
	}
	
	
	/**
	 * 
	 * getVersion:
	 * 
	 * Método que se encarga de obtener la versión que viene informada
	 * en pantalla
	 * 
	 * 
	 * @param 	rq
	 * @return	long (versión)
	 */

	private long getVersion(ModifyDetailRequestRequestDOMImpl rq) throws InvalidRequest
	{
		// Stays 0 for an empty list, a null first element or a null version.
		long version = INIT_VALUE_VERSION_REQUEST;
		
		IModifyDetailRequestRequest.QuantityList quantityList = rq.getQuantityList();
		IModifyDetailRequestRequest.QuantityList.QuantityElement quantityElement = null;

		int intNumQuantityList;
		intNumQuantityList = quantityList.getQuantityElementCount();
		
		if (intNumQuantityList > 0) {
			quantityElement = quantityList.getQuantityElement(0);
			
			if (quantityElement != null) {
				Long cmbPeticCombPerVersion = quantityElement.getVersion();
				if (cmbPeticCombPerVersion != null) {
					version = cmbPeticCombPerVersion.longValue();
				}
			}
		}
		
		return version;
	}


	/**
	 * 
	 *  deleteReportEmail
	 * 
	 * Método que se encarga de borrar los registros de la tabla de informes
	 * asociados a una petición.
	 * 
	 */
	public static void deleteReportEmail(Connection conn, long nPeticionesComb) throws SQLException, GcgcCorruptedRegisterException {
	   
		// Removes every report row of the request, whatever its content.
		Vector vReports = CencmbPeticionesCombInfo.search(conn, "N_PETICIONES_COMB=" + nPeticionesComb,null);
		for (int i = 0; i < vReports.size(); i++) {
		   CencmbPeticionesCombInfo report = (CencmbPeticionesCombInfo)vReports.get(i);
		   report.delete(conn);
		}
	}	
	
	/** 
	 * insertConsumePrevisto: Metodo que se encarga de realizar el insert de los registros
	 * de CencmbConsPrevistoNom
	 * 
	 */
	public static void insertConsumePrevisto(List listDatas, Map newKeys, 
		ResourceBundle errorBundle, long nUsuario, Connection conn) throws Exception {
	
		String strDateKey; // Clave a buscar de la lista de PeticCombPer
		List listPeriodo;
		Long lonNPeticCombPer;
		strDateKey = "";
		
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
		Date datActualTime = new Date(new java.util.Date().getTime());
		long lonUsuario = nUsuario;
		
	
		for (int i = 0; i < listDatas.size(); i++) {
		  listPeriodo = (List)listDatas.get(i);
		  //Generamos una nueva clave
		  CencmbConsPrevistoNom cmbConsPrevistoNom = new CencmbConsPrevistoNom();	
		  cmbConsPrevistoNom.newId(conn);
		  
		  java.util.Date datFechaEntrega = (java.util.Date)listPeriodo.get(0);
		  strDateKey = formatter.format(datFechaEntrega);
			
		  Long lonHoraEntrega = (Long)listPeriodo.get(1);
		
		  if (lonHoraEntrega != null) { 
			strDateKey = strDateKey + "-" + lonHoraEntrega.longValue();
		  }
			
		  // Null when no quantity element had the same day and hour.
		  lonNPeticCombPer = (Long)newKeys.get(strDateKey);
		  cmbConsPrevistoNom.setNPeticCombPer(lonNPeticCombPer);
		  
		  // Obtenemos el código del grupo
		  Long lonCodGrupo = (Long)listPeriodo.get(2);
		  cmbConsPrevistoNom.setCodGrupo(lonCodGrupo);
		  
		  // Obtenemos la energía prevista
		  Double douEnergiaPrevista = (Double)listPeriodo.get(3);
		  // Null measures leave the field untouched rather than writing zero.
		  if (douEnergiaPrevista != null) {
			cmbConsPrevistoNom.setEnergiaPrevista(douEnergiaPrevista);
		  }
		  
		  // Obtenemos el consumo específico
		  Double douConsumoEspecifico = (Double)listPeriodo.get(4);
		  if (douConsumoEspecifico != null) {	
			cmbConsPrevistoNom.setConsumoEspecifico(douConsumoEspecifico);
		  }
		  
		  // Obtenemos el Consumo Previsto
		  Double douConsumoPrevisto = (Double)listPeriodo.get(5);
		  if (douConsumoPrevisto != null) {
			cmbConsPrevistoNom.setConsumoPrevisto(douConsumoPrevisto);
		  }
		  
		  // Obtenemos el Valor Nominado
		  Double douValorNominado = (Double)listPeriodo.get(6);
		  if (douValorNominado != null) {	
			cmbConsPrevistoNom.setValorNominado(douValorNominado);
		  }
		  
		  // Obtenemos el Valor Programado
		  Double douValorProgramado = (Double)listPeriodo.get(7);
		  if (douValorProgramado != null) {
			cmbConsPrevistoNom.setValorProgramado(douValorProgramado);
		  }
		  
		  //Obtenemos la energíaPrevistaOriginal
		  Double douEnergiaPrevistaOri = (Double)listPeriodo.get(8);
		  if (douEnergiaPrevistaOri != null) {	
			cmbConsPrevistoNom.setEpOriginal(douEnergiaPrevistaOri);
		  }
		  
		  //Obtenemos el consumoPrevistoOriginal
		  Double douConsumoPrevistoOri = (Double)listPeriodo.get(9);
		  if (douConsumoPrevistoOri != null) {	
			cmbConsPrevistoNom.setCpOriginal(douConsumoPrevistoOri);
		  }
		  
		  cmbConsPrevistoNom.setNUsuario(lonUsuario);
		  cmbConsPrevistoNom.setFecHorActExtended(datActualTime);
		
		  //Hago el insert del elemento
		  cmbConsPrevistoNom.insert(conn);
		}
	}

	/**
	 * insertPeticCombVersion: Metodo que inserta en el historico de peticiones
	 * un nuevo registro con la información del estado, cantidad, etc. en el
	 * que se encontraba antes de actualizándola, para ello crea en la BD -(partiendo 
	 * del estado anterior en bbdd, anterior al del cambio actual)- la version de la
	 * peticion de combustible, aparte tambien genera sus periodos, calidades y consumos
	 * previstos correspondientes a dicha version
	 */
	public static long insertPeticCombVersion(
		CencmbPeticionesComb cmbPeticionComb,
		String strObservaciones, 
		String strProceso, 
		ResourceBundle errorBundle, 
		Connection conn ,
		Date datPrimerDiaAbierto) throws Exception {
		
		long version = 1;
		String strWhere = "";
		
		//Generar nueva versión del historico, para sumarla a la actual hay que mirar las anteriores
		//Si no hay ninguna anterior, tomo la version 1.
		strWhere = "N_PETICIONES_COMB = " + cmbPeticionComb.getNPeticionesComb();
		Vector listPeticCombPer = CencmbPeticCombVersion.search(conn, strWhere,"VERSION DESC");
		if (listPeticCombPer.isEmpty()) {
			version = 1;
		}
		else {
			//cogemos la última version
			CencmbPeticCombVersion cmbPeticCombVersionAnt = (CencmbPeticCombVersion)listPeticCombPer.get(0);
			// The number is the highest stored version, incremented only for process "RGN". With a
			// latest version of 3, "RGN" gives 4, while "AJU" or "ANC" reuse 3. With no stored
			// version it stays 1.
			version = cmbPeticCombVersionAnt.getVersion();
			//Sumamos uno a la nueva versión, si es de RGN
			if (strProceso.equals("RGN"))
				version += 1; 
		}
		
		//insertamos la nueva version del historico a partir de lo que hay en bbdd
		CencmbPeticCombVersion cmbPeticCombVersion = new CencmbPeticCombVersion();
		
		// Nueva Clave
		cmbPeticCombVersion.newId(conn);
 		cmbPeticCombVersion.setNPeticionesComb(cmbPeticionComb.getNPeticionesComb());
		// The user recorded is the one stored on the request row, not the caller.
		cmbPeticCombVersion.setNUsuario(cmbPeticionComb.getNUsuario());
		cmbPeticCombVersion.setFecHorActExtended(new Date(new java.util.Date().getTime()));
		cmbPeticCombVersion.setFecModificacionExtended(new Date(new java.util.Date().getTime()));
		cmbPeticCombVersion.setNUsuarioModific(cmbPeticionComb.getNUsuario());
		cmbPeticCombVersion.setVersion(version);
		cmbPeticCombVersion.setCodRegul(cmbPeticionComb.getCodRegul());
		
		if (cmbPeticionComb.isNullCantidadTotal())
			cmbPeticCombVersion.setNullCantidadTotal();
		else
			cmbPeticCombVersion.setCantidadTotal(cmbPeticionComb.getCantidadTotal());
		
		if (cmbPeticionComb.isNullCodUnidad()) 
			cmbPeticCombVersion.setNullCodUnidad();
		else 
			cmbPeticCombVersion.setCodUnidad(cmbPeticionComb.getCodUnidad());
		
		cmbPeticCombVersion.setCodEstado(cmbPeticionComb.getCodEstado());
		
		cmbPeticCombVersion.setFecCambioEstado(cmbPeticionComb.getFecCambioEstado());
			
		if (cmbPeticionComb.getCodTermEn() == null) 
			cmbPeticCombVersion.setNullCodTermEn();
		else 
			cmbPeticCombVersion.setCodTermEn(cmbPeticionComb.getCodTermEn());
			
		//Código de proceso
		cmbPeticCombVersion.setCodProceso(strProceso);
			
		cmbPeticCombVersion.setObservaciones(strObservaciones);
		
		//Código petición del sistema externo
		if (cmbPeticionComb.getCodPeticionOrigen()==null)
			cmbPeticCombVersion.setNullCodPeticionOrigen();
		else
			cmbPeticCombVersion.setCodPeticionOrigen(cmbPeticionComb.getCodPeticionOrigen());
			
		// With no date, the recalculation date is stored as null.
		if (datPrimerDiaAbierto==null)
			cmbPeticCombVersion.setNullFecRecalculo();
		else
			cmbPeticCombVersion.setFecRecalculo(datPrimerDiaAbierto);
		
		cmbPeticCombVersion.insert(conn);
		
		//insertados los periodos y las calidades para la version
		//de la petición actual
		
		CencmbPeticCombPer objCencmbPeticCombPer = new CencmbPeticCombPer();
		CencmbPeticCombCalidad objCencmbPeticCombCalidad = new CencmbPeticCombCalidad();
		
		// Only current periods are copied. Earlier versioned copies have a version id and are
		// skipped.
		strWhere = "N_PETICIONES_COMB = " + cmbPeticionComb.getNPeticionesComb() + " AND N_PETIC_COMB_VERSION IS NULL";

		listPeticCombPer = CencmbPeticCombPer.search(conn, strWhere,"");
						
		long sizePer = listPeticCombPer.size();
		for (int i = 0; i < sizePer; i++) {
			objCencmbPeticCombPer = (CencmbPeticCombPer)listPeticCombPer.get(i);
			
			//inserto los dias -> CencmbPeticCombPer
			CencmbPeticCombPer objCencmbPeticCombPerCopy = objCencmbPeticCombPer.copy();
			objCencmbPeticCombPerCopy.setNPeticCombVersion(cmbPeticCombVersion.getNPeticCombVersion());
			// The copy belongs to the version, not to the request, so later searches for current
			// periods do not find it.
			objCencmbPeticCombPerCopy.setNullNPeticionesComb();
			objCencmbPeticCombPerCopy.setNUsuario(cmbPeticCombVersion.getNUsuario());
			objCencmbPeticCombPerCopy.setFecHorActExtended(new Date(new java.util.Date().getTime()));
			// A fresh id after copy keeps the copy from reusing the original key. The child copies
			// below point to this id.
			objCencmbPeticCombPerCopy.newId(conn);
			objCencmbPeticCombPerCopy.insert(conn);
	
			//inserto las calidades -> CencmbPeticCombCalidad
			strWhere = "N_PETIC_COMB_PER = " + objCencmbPeticCombPer.getNPeticCombPer();
			// Children are found by the original period id and attached to the copy.
			Vector listPeticCombPerCalidad = CencmbPeticCombCalidad.search(conn, strWhere,"");
			
			long sizeCalidad = listPeticCombPerCalidad.size();
			for (int j = 0; j < sizeCalidad; j++) {
				objCencmbPeticCombCalidad = (CencmbPeticCombCalidad)listPeticCombPerCalidad.get(j);
				
				//no hay que copiar el idClave porque es un token
				CencmbPeticCombCalidad objCencmbPeticCombCalidadCopy = objCencmbPeticCombCalidad.copy();
				objCencmbPeticCombCalidadCopy.setNPeticCombPer(objCencmbPeticCombPerCopy.getNPeticCombPer());
				objCencmbPeticCombCalidadCopy.setNUsuario(objCencmbPeticCombPerCopy.getNUsuario());
				objCencmbPeticCombCalidadCopy.setFecHorActExtended(new Date(new java.util.Date().getTime()));
				objCencmbPeticCombCalidadCopy.newId(conn);
				objCencmbPeticCombCalidadCopy.insert(conn);
			}
			
			//inserto los consumos previstos en (CencmbConsPrevistoNom)
			strWhere = "N_PETIC_COMB_PER = " + objCencmbPeticCombPer.getNPeticCombPer();
			
			Vector listConsPrevistoNom = CencmbConsPrevistoNom.search(conn, strWhere,"");
			
			long sizeCons = listConsPrevistoNom.size();
			for (int k = 0; k < sizeCons; k++) {
				
				CencmbConsPrevistoNom objCencmbConsPrevistoNom = (CencmbConsPrevistoNom)listConsPrevistoNom.get(k);
		
				CencmbConsPrevistoNom objCencmbConsPrevistoNomCopy = objCencmbConsPrevistoNom.copy();
				objCencmbConsPrevistoNomCopy.setNPeticCombPer(objCencmbPeticCombPerCopy.getNPeticCombPer());
				objCencmbConsPrevistoNomCopy.setNUsuario(objCencmbPeticCombPerCopy.getNUsuario());
				objCencmbConsPrevistoNomCopy.setFecHorActExtended(new Date(new java.util.Date().getTime()));
				objCencmbConsPrevistoNomCopy.newId(conn);
				objCencmbConsPrevistoNomCopy.insert(conn);
			}
		}
		
		return version;
	}

	/**
	 * newRequestFuel: 
	 * 
	 * Metodo que  realiza la inserción del registro en la tabla
	 * CetCmbPeticionesComb a partir del valor de nPeticionesComb
	 */
	public static void newRequestFuel(CencmbPeticionesComb cmbPeticionesComb, Connection conn, 
		long nUsuario, ResourceBundle errorBundle, List listDatas) throws Exception
	{
		//Nueva PK (token)
		cmbPeticionesComb.newId(conn);

		// N_CONTRATO
		if (listDatas.get(0) == null) {
			// listDatas is read by position: 0 contract, 1 contract request, 2 to 4 start, end and
			// send-limit dates, 5 supply unit, 6 total, 7 origin code, 8 unit, 9 terminal, 10
			// type, 11 timestamp, 12 grouped unit, 13 shipment, 14 price, 15 price unit. The id
			// generated above must exist first, because the request code is set to it.
			cmbPeticionesComb.setNullNContrato();
		}
		else {
			cmbPeticionesComb.setNContrato((Long)listDatas.get(0));
		}
	
		// N_PETIC_CONTRATO
		cmbPeticionesComb.setNPeticContrato((Long)listDatas.get(1));

		// El código de petición es el propio identificador
		cmbPeticionesComb.setCodPeticion(String.valueOf(cmbPeticionesComb.getNPeticionesComb()));

	
		// FEC_INICIO
		cmbPeticionesComb.setFecInicio((Date)listDatas.get(2));
	
		// FEC_FIN
		cmbPeticionesComb.setFecFin((Date)listDatas.get(3));
	 
    
		// FEC_LIMITE_ENV
		cmbPeticionesComb.setFecLimiteEnvio((Date)listDatas.get(4));
 

		// N_UNIDAD_SUMIN
		if (listDatas.get(5) == null) {
			cmbPeticionesComb.setNullNUnidadSumin();
		}
		else {
			cmbPeticionesComb.setNUnidadSumin((Long)listDatas.get(5));
		}

		// CANTIDAD_TOTAL
		cmbPeticionesComb.setCantidadTotal((Double)listDatas.get(6));
    
		// COD_PETICION_ORIGEN
		Long cmbCodPetOrigen = (Long)listDatas.get(7);
	
		if (cmbCodPetOrigen == null) {
			cmbPeticionesComb.setNullCodPeticionOrigen();
		}
		else {
			cmbPeticionesComb.setCodPeticionOrigen(String.valueOf(cmbCodPetOrigen.longValue()));
		}

		// COD_UNIDAD
		Long cmbCodUnidad = (Long)listDatas.get(8);
	
		if (cmbCodUnidad == null) {
			cmbPeticionesComb.setNullCodUnidad();
		}
		else {
			cmbPeticionesComb.setCodUnidad(cmbCodUnidad);
		}

		// TERMINAL
		String peticionesCombTerm = (String)listDatas.get(9);
		if (peticionesCombTerm == null) {
			cmbPeticionesComb.setNullCodTermEn();
		}
		else {
			cmbPeticionesComb.setCodTermEn(peticionesCombTerm);
		}
    
		// TIPO_SOLICITUD
		String strTipoPeticion  = (String)listDatas.get(10);
		// The type has to be given, since equals is called on it below. Types other than "PRO",
		// "NOM" and "PET" get no state here.
		if (strTipoPeticion == null) {
			cmbPeticionesComb.setNullTipoSolicitud();
		}
		else {
			cmbPeticionesComb.setTipoSolicitud(strTipoPeticion);
		}

		// COD_ESTADO
		if (strTipoPeticion.equals("PRO") || strTipoPeticion.equals("NOM"))
			cmbPeticionesComb.setCodEstado("NUE");
		else if (strTipoPeticion.equals("PET"))
			cmbPeticionesComb.setCodEstado("PAP");        

		// FEC_CAMBIO_ESTADO
		cmbPeticionesComb.setFecCambioEstado((Date)listDatas.get(11));
   

		// COD_USUARIO
		cmbPeticionesComb.setNUsuario(nUsuario);

		// The single timestamp at position 11 serves as state-change, registration and last-update
		// time.
		cmbPeticionesComb.setFecAlta((Date)listDatas.get(11));
	
		// FEC_HOR_ALTA
		cmbPeticionesComb.setFecHorActExtended((Date)listDatas.get(11));

		// N_UNIDAD_SUMIN_AGRUP
		if (listDatas.get(12) == null) {
			cmbPeticionesComb.setNullNUnidadSuminAgrup();
		}
		else {
			cmbPeticionesComb.setNUnidadSuminAgrup((Long)listDatas.get(12));
		}
		
		//Se incluye el campo de version que comenzará siempre por uno
	    if (strTipoPeticion.equals("NOM")) {
	       	// Only "NOM" requests get a starting version of 1.
	       	cmbPeticionesComb.setCodVersion(1L);
	    }
	    
	    // NUEVO COMBUSTIBLES
	    if ( listDatas.get(13) != null) {
	    	cmbPeticionesComb.setNShipment((Long) listDatas.get(13));
	    }
	  
	    if ( listDatas.get(14) != null) {
	    	cmbPeticionesComb.setPriceUnit((Double) listDatas.get(14));
	    }
	    
	    if ( listDatas.get(15) != null) {
	    	cmbPeticionesComb.setCoinPriceUnit((Long) listDatas.get(15));
	    }

		cmbPeticionesComb.insert(conn);
		
		//Registralo en el historico
		long lonNPeticionesComb;    
		lonNPeticionesComb = cmbPeticionesComb.getNPeticionesComb();
	
		// The historic "new" entry is written after the insert, so the request id exists.
		historicalRegister(lonNPeticionesComb, nUsuario, "new", 
						0, conn, Pool.getInstance(), errorBundle, strTipoPeticion, false);
	
		// Hay que actualizar el numero de contrato de la unidad de suministro con el
		// que da de alta la petición de combustible
		if (listDatas.get(5) != null)
			if (((Long)listDatas.get(5)).longValue() != 0)
			{
				// Runs only for a non-null, non-zero supply unit. A unit that can't be read raises
				// a business error and the whole call is rolled back by the caller.
				CencmbUnidadSumin cmbUnidadSumin = CencmbUnidadSumin.read(conn,(Long)listDatas.get(5));
			
				if (cmbUnidadSumin == null) {
					throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorRegisterNotFoundInDatabase"), 1);
				}

				long newNContSolicitudes = cmbPeticionesComb.getNPeticContrato();
        
				// The unit's contract is overwritten only when it differs and the type is not
				// "PRO".
				if ((cmbUnidadSumin.getNContSolicitudes()!=newNContSolicitudes)&&(!strTipoPeticion.equals("PRO")))
				{
					cmbUnidadSumin.setNContSolicitudes(newNContSolicitudes);
					cmbUnidadSumin.update(conn);
				}
			}
	
	}

	/**
	 * modifyRequestFuel: 
	 * 
	 * Metodo que  realiza la modificacion del registro en la tabla
	 * CetCmbPeticionesComb a partir del valor de nPeticionesComb
	 * 
	 * Tras actualizar la petición se borran sus periodos actuales (sin versión)
	 */
	public static void modifyRequestFuel(CencmbPeticionesComb cmbPeticionesComb, Connection conn, 
			 					long nUsuario, ResourceBundle errorBundle, List listDatas, Log		log,
 								CenRqHeaderData objHeader) throws Exception
 	{
		// N_PETICIONES_COMB ---> Clave primaria que necesitamos para el recovery
		Long cmbPeticionesCombNPetComb = (Long)listDatas.get(0);

		// Set from the request, so the update carries the lock value the client read.
		Long cmbPeticionesCombOptimistLock = (Long)listDatas.get(1);
		cmbPeticionesComb.setOptimistLock(cmbPeticionesCombOptimistLock);

    	//----------------------------------------------------------------------------
    	//Lanzamos el proceso de suma de combustible acumulado.
    	//Para ello guardamos el dato actual del objeto para que le recálculo de cdg 
    	//disponga del numero en cuestión.
    	//----------------------------------------------------------------------------
    	double cantidadTotalAnterior = cmbPeticionesComb.getCantidadTotal();
    	
		// CANTIDAD_TOTAL
		cmbPeticionesComb.setCantidadTotal((Double)listDatas.get(2));

		// COD_UNIDAD
		Long cmbPeticionesCombUnidad = (Long)listDatas.get(3);
	
		if (cmbPeticionesCombUnidad == null) {
			cmbPeticionesComb.setNullCodUnidad();
		}
		else {
			cmbPeticionesComb.setCodUnidad(cmbPeticionesCombUnidad);
		}

		// TERMINAL
		String peticionesCombTerm = (String)listDatas.get(4);
		if (peticionesCombTerm == null) {
			cmbPeticionesComb.setNullCodTermEn();
		}
		else {
			cmbPeticionesComb.setCodTermEn(peticionesCombTerm);
		}

		// TIPO_SOLICITUD
		String strTipoPeticion = (String)listDatas.get(5);
		if (strTipoPeticion == null) {
			cmbPeticionesComb.setNullTipoSolicitud();
		}
		else {
			cmbPeticionesComb.setTipoSolicitud(strTipoPeticion);
		}

		// COD_PETICION_ORIGEN
		Long lCodPeticionOrigen = (Long)listDatas.get(6);
	
		if (lCodPeticionOrigen == null) {
			cmbPeticionesComb.setNullCodPeticionOrigen();
		}
		else {
			cmbPeticionesComb.setCodPeticionOrigen(lCodPeticionOrigen.toString());
		}
    	//-----------------------------------------
    	// Guardo el cmbCodEstado existente en cmbPeticionesComb
    	// para después compararlo
    	//-----------------------------------------
	
		String cmbCodEstado = cmbPeticionesComb.getCodEstado();
	
		Long ajustando=(Long)listDatas.get(7);

		// Si se está ajustando, se cambia el estado según el tipo de petición
		if (ajustando != null && ajustando.longValue() == 1) { 
			
			// An adjustment of a "NOM" request that already has prebills is refused before
			// anything is written.
			if (cmbPeticionesComb.getTipoSolicitud().equals("NOM") && CenCmbAjustMassNominar.bTherearePrebills(
			objHeader, cmbPeticionesComb, false))
				throw new BusinessRuleException(CenCmbError.getString(errorBundle, "exitPrebillUS"), 1);
			
			//----------------------------------------------------------------------------
			//Hay que recalcular el CDG de esta nominación para el combustible acumulado
			//El dato de combustible que hay actualmente en bbdd no me vale pues quiera hacer el
			//ajuste de una nominacion contra un intervalo por intervalo y para ello necesito las
			//cantidades antiguas
			//----------------------------------------------------------------------------
			CencmbPeticionesComb cmbPeticionesCombCopy = cmbPeticionesComb.copy();
			// The zero-total copy is what needRecalculateCDG and recalculateCDG receive. The real
			// object keeps the new total for the update.
			cmbPeticionesCombCopy.setCantidadTotal(0.0);
			
			//Antes de incrementar el número de ajustes consultamos el valor del
			//parámetro ACTIVATE_COUNT_OF_ADJUSTS para la empresa del usuario.
			//La variable objCenBdiSearchUserInfoData incluye el cod_empresa necesario
			//para ejecutar la query de búsqueda al parámetro:
			CenBdiSearchUserInfoData objCenBdiSearchUserInfoData = CenBdiSearchUserInfoHelper.getUserInfoByModule(nUsuario, "CMB");
			// The adjustment counter grows only when the company parameter
			// "ACTIVATE_COUNT_OF_ADJUSTS" equals "S". The company comes from the user's info for
			// module "CMB".
			if ( CenCmbParamFuncComb.getParamStringByCompany(conn, new Long( objCenBdiSearchUserInfoData.getCodEmpresa() ), "ACTIVATE_COUNT_OF_ADJUSTS", errorBundle).equals("S") )
				cmbPeticionesComb.setNumAjustes(cmbPeticionesComb.getNumAjustes() + 1);	 
			
			CenCmbCalculateCdg cencmbCalculateCdg = new CenCmbCalculateCdg();
			
			//Antes de recalcular comprobamos si el CDG necesita ser recalculado
			if (cencmbCalculateCdg.needRecalculateCDG(conn, cmbPeticionesCombCopy)) { 
			
				//----------------------------------------------------------------------------------
				//Si estabamos ajustando una nominación para un usuario con consumo acumulado sin tramos, debemos
				//modificar su CDG para que fuera el de esa fecha antes de anular y se bloquee, como es un tramo abierto, el CDG es el CDG de 
				//petición
				//----------------------------------------------------------------------------------
				
				if ("NOM".equals(cmbPeticionesComb.getTipoSolicitud()) && "CER".equals(cmbPeticionesComb.getCodEstado()))
				{
					//Debemos de mirar si el CDG afectado es nominado diariamente
					CencmbContSolicitudes objContSolicitudes = CencmbContSolicitudes.read(conn, cmbPeticionesComb.getNPeticContrato());
					
					// This correction applies only to a "NOM" request whose stored state is "CER",
					// on a contract with periodicity "DIA" and exactly one included period. The
					// state read is still the stored one, because the reset to "NUE" happens
					// further down.
					if ("DIA".equals(objContSolicitudes.getCodPeriodicidadEnvio()) && objContSolicitudes.getNumPerIncluidos()==1)
					{
						//Perfecto, necesitamos modificar el CDG de la fecha de alta de la peticion
						Date datFecCDG = null;
						Date datFecAlta = null;
						Date datFecHorAct = new Date(new java.util.Date().getTime());
		      			
						datFecAlta = cmbPeticionesComb.getFecAlta();
										
						//Marcamos el dato para inserción
						datFecCDG = datFecAlta;
		      		
						//Recuperamos el objeto a modificar
						String strWhere = "(n_unidad_sumin = " + cmbPeticionesComb.getNUnidadSumin() + " or 0 = " + cmbPeticionesComb.getNUnidadSumin() + ") and " +
								 "(n_unidad_sumin_agrup = " + cmbPeticionesComb.getNUnidadSuminAgrup() + " or 0 = " + cmbPeticionesComb.getNUnidadSuminAgrup() + ") and " +
								 "fecha_cdg = to_date('" + CenCmbDate.getDateString(cmbPeticionesComb.getFecInicio()) + "','YYYY-MM-DD')";
											
						// A unit or grouping value of 0 matches every row through the "or 0 =
						// value" clause. Only the first row found is adjusted below.
						Vector vecCdg = CencmbCdg.search(conn, strWhere, null);
					
						CencmbCdg objCdg = new CencmbCdg();
						boolean booNew;
						
						if (vecCdg.size()>0)
						{
							//Ya hay una fila, recuperamos el objeto a actualizar
							objCdg = (CencmbCdg)vecCdg.get(0);
							booNew = false;
							
							//Restamos la cantidad anterior a dicha tupla
							if (objCdg.isNullCantNominaciones())
								objCdg.setCantNominaciones(0.0);
														
							// Subtracts the previous total from the stored nominations. For
							// example, 120 stored and 50 previous leaves 70. A null stored value
							// counts as zero.
							objCdg.setCantNominaciones(objCdg.getCantNominaciones() - cantidadTotalAnterior);
						}
						else
						{
							//Aun no hay filas, creamos el nuevo objeto
							objCdg = new CencmbCdg();
										
							objCdg.newId(conn);
							booNew = true;
							
							objCdg.setFechaCdg(datFecCDG);
										
							objCdg.setNUnidadSumin(cmbPeticionesComb.getNUnidadSumin());
							objCdg.setNUnidadSuminAgrup(cmbPeticionesComb.getNUnidadSuminAgrup());
							objCdg.setCdgAcumulado(0.0);
							objCdg.setCdgRelativo(0.0);
							objCdg.setCodUnidad(cmbPeticionesComb.getCodUnidad());
										
							// With no matching row, the new one starts at minus the previous
							// total, e.g. -50.
							objCdg.setCantNominaciones(0.0 - cantidadTotalAnterior);
						}
						//No olvidar poner los campos de auditoría de cara al historico:
						objCdg.setNUsuario(nUsuario);
						objCdg.setFecHorActExtended(datFecHorAct);
											
						//Insertamos o actualizamos el objeto
						if (booNew)
							objCdg.insert(conn);
						else
							objCdg.update(conn);
					}
				}
			
				cencmbCalculateCdg.recalculateCDG(conn, errorBundle, log, (Request) objHeader, cmbPeticionesCombCopy, nUsuario);
			}
			
			
			//Como me he cargado las versiones de las nominaciones necesito "apuntar" en el historico
			//la existencia de este ajuste...
			//Además necesitaré la fecha de historico para recalcular DICHO CDG sin periodos,
			//pues sino calcularíamos posibles superiores
			boolean bTakeLastHistoricDate = false;
			// This must be decided before the state is reset below, since it depends on the stored
			// state being "CER".
			if ("CER".equals(cmbPeticionesComb.getCodEstado()))
			{
				bTakeLastHistoricDate = true;
			}
			//----------------------------------------------------------------------------
						
			//Registralo en el historico
			historicalRegister(cmbPeticionesComb.getNPeticionesComb(), nUsuario, "adjust", 
						((Long)listDatas.get(9)).longValue(), conn, Pool.getInstance(), errorBundle, strTipoPeticion, bTakeLastHistoricDate);

			
			// Las nominaciones las pasamos a estado nuevo, siempre
			if (strTipoPeticion.equals("PRO") || strTipoPeticion.equals("NOM"))
				cmbPeticionesComb.setCodEstado("NUE");
			else if (strTipoPeticion.equals("PET"))
				cmbPeticionesComb.setCodEstado("PAP");

			// Cambio de estado
			cmbPeticionesComb.setFecCambioEstado((Date)listDatas.get(8));
			
			//Borro los informes para dicha peticion
			deleteReportEmail(conn, cmbPeticionesComb.getNPeticionesComb());
		}
		else {
			// Si el estado cmbCodEstado es diferente de cmbPeticionesCombCodEstado 
			// en ese caso se está haciendo un cmbPeticionesComb o cambio de estado
			// solo se debe cambiar este campo cmbPeticionesCombEstado si se cambia 
			// este campo respecto al original de petición de combustible

			if (strTipoPeticion.equals("PET") && !cmbCodEstado.equals("PAP")) {
		 
				// The state changes, with a "changeState" historic entry, only when it differs
				// from the target: "PAP" for "PET", "NUE" for every other type.
				cmbPeticionesComb.setCodEstado("PAP");

				// Cambio de estado
				cmbPeticionesComb.setFecCambioEstado((Date)listDatas.get(8));

				//Registralo en el historico
				historicalRegister(cmbPeticionesComb.getNPeticionesComb(), nUsuario, "changeState", 
						-1, conn, Pool.getInstance(), errorBundle, strTipoPeticion, false);
			}
			else if (!strTipoPeticion.equals("PET") && !cmbCodEstado.equals("NUE")) {
		 
				cmbPeticionesComb.setCodEstado("NUE");
		
				// Cambio de estado
				cmbPeticionesComb.setFecCambioEstado((Date)listDatas.get(8));

				//Registralo en el historico
				historicalRegister(cmbPeticionesComb.getNPeticionesComb(), nUsuario, "changeState", 
						-1, conn, Pool.getInstance(), errorBundle, strTipoPeticion, false);
			}		
		}

		// USUARIO
		cmbPeticionesComb.setNUsuario(nUsuario);

		// FEC_HOR_ACT
		cmbPeticionesComb.setFecHorActExtended((Date)listDatas.get(8));

	    // NUEVO COMBUSTIBLES
		if ( listDatas.get(10) != null) {
	    	cmbPeticionesComb.setNShipment((Long) listDatas.get(10));
	    }
	    
	    if ( listDatas.get(11) != null) {
	    	cmbPeticionesComb.setPriceUnit((Double) listDatas.get(11));
	    }
	    
	    if ( listDatas.get(12) != null) {
	    	cmbPeticionesComb.setCoinPriceUnit((Long) listDatas.get(12));
	    }
	    
		// After the update, every current period (no version) is deleted, so the quantity list
		// inserted afterwards in modifyDetailRequest fully replaces them. Versioned copies are
		// kept.
		cmbPeticionesComb.update(conn);
		// Borrado de los elementos hijos (CencmbPeticCombPer)
		// que tiene esa petición  
		Vector listPeticCombPer = CencmbPeticCombPer.search(conn, 
								"N_PETICIONES_COMB =" + 
								cmbPeticionesCombNPetComb.longValue() + 
								" AND N_PETIC_COMB_VERSION IS NULL", "");
		int indexVector;
		CencmbPeticCombPer cmbPeticCombPer; 
		for (indexVector = 0; indexVector < listPeticCombPer.size(); indexVector++) {
			cmbPeticCombPer = (CencmbPeticCombPer)listPeticCombPer.elementAt(indexVector);	
			cmbPeticCombPer.delete(conn);
		}
 	}
	
	
	/**
	 * insertPeticCombVersion: Metodo que en ciertas ocaciones
	 * crea una nueva versión del historico para unas determinadas
	 * peticiones. Se utiliza cuando se están modificando las peticiones
	 * del sistema. Antes de actualizar el sistema genera una nueva versión.
	 */
	public static void insertPeticCombVersion(Connection conn, String tipoPeticion, 
		ResourceBundle errorBundle, String codEstado, CencmbPeticionesComb cmbPeticionesComb) throws Exception {
		
		String strObservaciones = "";
		
		if (tipoPeticion.equals("PRO")) {
			strObservaciones = CenCmbError.getString(errorBundle, "InfoHistoricProgrammingAdjust");
		}
		else if (tipoPeticion.equals("NOM")) {	
			strObservaciones = CenCmbError.getString(errorBundle, "InfoHistoricNominationAdjust");
		}
		
		//COD_PROCESO=  ANC -> Alta de nominación con estado cerrado
		//COD_PROCESO=  AJU -> Ajusto una nominación
		String strProceso = "";
		// Neither process code here is "RGN", so the snapshot reuses the latest version number, or
		// 1 when none exists.
		if ("CER".equals(codEstado))
			strProceso = "ANC";
		else
			strProceso = "AJU";
		insertPeticCombVersion(cmbPeticionesComb, strObservaciones, 
			strProceso, errorBundle, conn, null);
	}
}
