package com.cydenex.ocen.man.revisions_stops.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferContratistas;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferCuadroContr;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferRrhhAdmin;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferTantoAlzado;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferUnidadesObra;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferUuooContr;
import com.cydenex.ocen.man.revisions_stops.servlets.CenManRPWebInsertOfferResultDOMImpl;
import com.cydenex.ocen.man.revisions_stops.servlets.ICenManRPWebInsertOfferRequest;
import com.cydenex.ocen.man.revisions_stops.servlets.ICenManRPWebInsertOfferResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Proporciona un servicio de insercion de ofertas en toda 
 * la estructura.
 */	

public class CenManInsertOfferWebService extends CenManStandardService {

	private long loIdOferta;
	private long loIdOferContrat;
	private CenManOtUO[] OTuo;
	private CenManOtAdmin[] OTadmin;
	private CenManOtTantoAlzado[] OTta;
	
	private static final String _ERROR_METHOD    = "ErrorWhileExecutingMethod";
	private static final String _ERROR_XML       = "InvalidRequestXMLFormat";
	private static final String _NO_CORRECT_STATE = "OfferNorCorrectState";
	private static final int _INPUT = 0;
	private static final int _ERROR_BUSSINES_CODE   = -100;

	private class CenManOtUO{
		public Long	   loIdUuooContr;
		public Long    loOptimistLock;
		public Long    loIdOferUuoo;
		public Double  doImpUnidad;
		public Long[]  loIdOferUo;
		public Long[]  loOptimistLockUO;
		public Long[]  loIdOferElem;
		public Double[]  doNumHoras;
		public Long[]  loNumPersonas;
	}
	
	private class CenManOtAdmin{
		public Long	   loIdOferElem;
		public Long    loIdOferAd;
		public Long    loOptimistLock;
		public Double  doImpMaterial;
		public Double  doImpOtros;
		public Long[]  loIdCuadroContr;
		public Long[]  loOptimistLockAD;
		public Long[]  loIdOferCuadro;
		public Double[]  doImpHora;
	}
	
	private class CenManOtTantoAlzado{
		public Long	   loIdOferTa;
		public Long    loOptimistLock;
		public Long    loIdOferElem;
		public Long	   loNumUnidades;
		public Long    loNumPersonas;
		public Double  doNumHoras;
		public Double  doImpManoObra;
	}


/**
 *	This method is the responsible for the transaction definition, checking
 *	if the offer is in a correct state and calling the necessary methods
 *  in order to execute the business rules for each functonal cases 
 *  involved in it.
 *
 * @param object ExecuteObject transfer object containing input parameters
 * 			  and the necessary services for the correct execution. 
 */		
	
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
		
		Connection conn = null;
		CenManRPWebInsertOfferResultDOMImpl result = null;
		Long loIdOferta = null;
		CenmanRpOferContratistas pCenmanRpOferContratistas = null;
		ResourceBundle resourceBundle = null;
		
		conn = object.getConnection();
		resourceBundle = object.getBundle();
	  
		try
		{
		
			 //Enables the user to modify the contents of the tables from the 
			 //database, switching off the autocommit.
			 conn.setAutoCommit(false);
			 
			 //Read Input Parameters
			 getRequestData(object.getRequest());

			 //Reads CenmanRpOferContratistas Domain object
			 pCenmanRpOferContratistas = CenmanRpOferContratistas.read(conn,loIdOferContrat);
			 
			 //Cheks that the offer is in a correct state or throws an exception
			 checkOfferContractState(pCenmanRpOferContratistas, object);
			 
			 // Writes Cash Settlement data into the database
			 UpdateCashSetlementWorkOrder(conn, object.getRequest());
			 
			 // Writes Administration data into the database
			 UpdateAdminWorkOrder(conn, object.getRequest());
			 
			 // Writes Work Units data into the database
			 UpdateWorkUnitWorkOrder(conn, object.getRequest());

			 //Executes the transaction.
			 object.commit();
			 
			 // Sets the result object
			 result = setResultData();
			 object.setBusinessObject(result);
		 }
		 catch (SQLException e){
			 //catches the exception and converts it in a business exception with the specific
			 //message and error code that will correspond with the expected.
			 final String KEY = "ErrorWhileOperatingDatabase";
			 throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,KEY,KEY);
		 }
		 	
	}

/**
 *	This method checks if the offer is in a correct state in order to provide
 *  the required input data.
 *
 * @param pCenmanRpOferContratistas Offer-provider domain object.
 * @param object ExecuteObject transfer object containing input parameters
 * 			  and the necessary services for the correct execution. 
 */	
	
	private static void checkOfferContractState(CenmanRpOferContratistas pCenmanRpOferContratistas,
										ExecuteObject object)
													 throws CenBusinessRuleException, SQLException
	{
		if ((!pCenmanRpOferContratistas.getCodEstado().equals(CenManShared.getRpRecibidaContratista()))
		&&	(!pCenmanRpOferContratistas.getCodEstado().equals(CenManShared.getRpSolicitada())))
		{
			final String KEY = _NO_CORRECT_STATE;
			final String MESSAGE = String_helper.format(object.getBundleValue(_NO_CORRECT_STATE),new Integer(_INPUT));									 
			CenBusinessRuleException e = new CenBusinessRuleException(_ERROR_BUSSINES_CODE,KEY,MESSAGE);
			throw e;
		}
	}

/**
 *	This method sets the result object required by the framework to the
 *  the object which carries out the result to send back to the client
 *  application after the transaction completion.
 *
 * @param object ExecuteObject transfer object containing input parameters
 * 			      and executed services for the correct execution. 
 */	


	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
		// Gets the result object.
		ICenManRPWebInsertOfferResult result = (ICenManRPWebInsertOfferResult)object.getBusinessObject();
		return result;
	}


	/**
	 * This method erases all the TantoAlzado documents related to an specific Elemento.
	 * @param conn : Conexion con la base de datos
	 * @param loIdOferElem : Identificador del Elemento
	 */
	private void deleteCashSetlementData(Connection conn, long loIdOferElem)throws SQLException, GcgcCorruptedRegisterException
	{
		CenmanRpOferTantoAlzado pTA = null;
		String strCondition = "id_ofer_elem="+loIdOferElem;
		Vector vecTA = CenmanRpOferTantoAlzado.search(conn, strCondition,"");
		if ((vecTA != null) && (vecTA.size() > 0))
		{
			for(int count = 0; count < vecTA.size(); count++)
			{
				pTA = (CenmanRpOferTantoAlzado)vecTA.elementAt(count);
				pTA.delete(conn);
			}
		}
	}
	
	/**
	 * This method erases all the Administracion documents related to an specific Elemento.
	 * @param conn : Conexion con la base de datos
	 * @param loIdOferElem : Identificador del Elemento
	 */
	private void deleteAdminData(Connection conn, long loIdOferElem)throws SQLException, GcgcCorruptedRegisterException
	{
		CenmanRpOferRrhhAdmin pAD = null;
		String strCondition = "id_ofer_elem="+loIdOferElem;
		Vector vecAD = CenmanRpOferRrhhAdmin.search(conn, strCondition,"");
		if ((vecAD != null) && (vecAD.size() > 0))
		{
			for(int count = 0; count < vecAD.size(); count++)
			{
				pAD = (CenmanRpOferRrhhAdmin)vecAD.elementAt(count);
				pAD.delete(conn);
			}
		}
	}

	/**
	 * This method erases all the UUOO documents related to an specific UUOO realacionadas con este elemento.
	 * @param conn : Conexion con la base de datos
	 * @param loIdOferElem : Identificador del Elemento
	 */
	private void deleteWorkUnitData(Connection conn, long loIdOferElem)throws SQLException, GcgcCorruptedRegisterException
	{
		CenmanRpOferUnidadesObra pUO = null;
		String strCondition = "id_ofer_elem="+loIdOferElem;
		Vector vecUO = CenmanRpOferUnidadesObra.search(conn, strCondition,"");
		if ((vecUO != null) && (vecUO.size() > 0))
		{
			for(int count = 0; count < vecUO.size(); count++)
			{
				pUO = (CenmanRpOferUnidadesObra)vecUO.elementAt(count);
				pUO.delete(conn);
			}
		}
	}

     /**
	 * This method writes into the DB tant-alzado data.
	 * @param conn : Conexion con la base de datos
	 * @param request : Request recibido.
	 */	
	
	private void UpdateCashSetlementWorkOrder(Connection conn, Request request)throws CenBusinessRuleException, SQLException
	{
		try{
			CenmanRpOferTantoAlzado OferTA = null;
			if (OTta != null){
				for (int int_OtTA=0; int_OtTA < OTta.length; int_OtTA++){
					deleteAdminData(conn, OTta[int_OtTA].loIdOferElem);
					deleteWorkUnitData(conn, OTta[int_OtTA].loIdOferElem);
				
					if (OTta[int_OtTA].loIdOferTa == null){
						OferTA = new CenmanRpOferTantoAlzado();
						OferTA.setCreateDate(new Date((new java.util.Date()).getTime()));
						OferTA.setUpdateDate(new Date((new java.util.Date()).getTime()));
						OferTA.setUpdateUser(request.getUser().getId()+"");;
						OferTA.setUpdateProgram(getClass().getName());
						OferTA.newId(conn);
					}
					else{
						OferTA = CenmanRpOferTantoAlzado.read(conn, OTta[int_OtTA].loIdOferTa);
						OferTA.setOptimistLock(OTta[int_OtTA].loOptimistLock);
					}
				
					OferTA.setIdOferContrat(loIdOferContrat);
					OferTA.setIdOferElem(OTta[int_OtTA].loIdOferElem);

					if (OTta[int_OtTA].loNumUnidades != null)
						OferTA.setNumUnidades(OTta[int_OtTA].loNumUnidades);	
					else
						OferTA.setNullNumUnidades();
				
					if (OTta[int_OtTA].doNumHoras != null)
						OferTA.setNumHoras(OTta[int_OtTA].doNumHoras);
					else
						OferTA.setNullNumHoras();
				
					if (OTta[int_OtTA].loNumPersonas != null)
						OferTA.setNumPersonas(OTta[int_OtTA].loNumPersonas);
					else
						OferTA.setNullNumPersonas();
				
					if (OTta[int_OtTA].doImpManoObra != null)
						OferTA.setImpManoObra(OTta[int_OtTA].doImpManoObra);
					else
						OferTA.setNullImpManoObra();
				                   				
					if (OTta[int_OtTA].loIdOferTa == null){
						OferTA.insert(conn);
					}
					else{
						OferTA.update(conn);
					}
				}
			}
		
		}	
		catch (InvalidRequest e) {
			//catches the exception and converts it in a business exception with the specific
			//message and error code that will correspond with the expected.
			throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,_ERROR_XML,_ERROR_XML);
		}		
		catch (GcgcCorruptedRegisterException e) {
			throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,"CorruptedRegister","CorruptedRegister");
		}
	
	}
	
     /**
	 * This method writes into the DB admin data.
	 * @param conn : Conexion con la base de datos
	 * @param request : Request recibido.
	 */	

	private void UpdateAdminWorkOrder(Connection conn, Request request)throws CenBusinessRuleException, SQLException
	{
		try{
			CenmanRpOferRrhhAdmin OferAdmin = null;
			if (OTadmin != null){
				for (int int_OtAdmin=0; int_OtAdmin  < OTadmin.length; int_OtAdmin++){
				
					if (OTadmin[int_OtAdmin].loIdOferElem != null){
						deleteCashSetlementData(conn, OTadmin[int_OtAdmin].loIdOferElem);
						deleteWorkUnitData(conn, OTadmin[int_OtAdmin].loIdOferElem);
					
						if (OTadmin[int_OtAdmin].loIdOferAd == null){
							OferAdmin = new CenmanRpOferRrhhAdmin();
							OferAdmin.setCreateDate(new Date((new java.util.Date()).getTime()));
							OferAdmin.setUpdateDate(new Date((new java.util.Date()).getTime()));
							OferAdmin.setUpdateUser(request.getUser().getId()+"");;
							OferAdmin.setUpdateProgram(getClass().getName());
							OferAdmin.newId(conn);
						}
						else{
							OferAdmin = CenmanRpOferRrhhAdmin.read(conn, OTadmin[int_OtAdmin].loIdOferAd);
							OferAdmin.setOptimistLock(OTadmin[int_OtAdmin].loOptimistLock);
						}
					
						OferAdmin.setIdOferElem(OTadmin[int_OtAdmin].loIdOferElem);
						OferAdmin.setIdOferContrat(loIdOferContrat);

						if (OTadmin[int_OtAdmin].doImpMaterial != null)
							OferAdmin.setImpMaterial(OTadmin[int_OtAdmin].doImpMaterial);	
						else
							OferAdmin.setNullImpMaterial();
					
						if (OTadmin[int_OtAdmin].doImpOtros != null)
							OferAdmin.setImpOtros(OTadmin[int_OtAdmin].doImpOtros);
						else
							OferAdmin.setNullImpOtros();
							
						if (OTadmin[int_OtAdmin].loIdOferAd == null)
							OferAdmin.insert(conn);
						else
							OferAdmin.update(conn);
					}	
					//Introducir cuadro de precios
					if (OTadmin[int_OtAdmin].loIdCuadroContr!= null){
						CenmanRpOferCuadroContr cuadroPrecio = null;
						for (int i=0;i<OTadmin[int_OtAdmin].loIdCuadroContr.length;i++){
							if (OTadmin[int_OtAdmin].loIdCuadroContr[i] == null){
								cuadroPrecio = new CenmanRpOferCuadroContr();
								// crear nuevo objeto, poner createdatye, updatedate
								cuadroPrecio.setIdOferCuadro(OTadmin[int_OtAdmin].loIdOferCuadro[i]);
								cuadroPrecio.setIdOferContrat(loIdOferContrat);
								if (OTadmin[int_OtAdmin].doImpHora[i] != null)
									cuadroPrecio.setImpHora(OTadmin[int_OtAdmin].doImpHora[i]);
								else 
									cuadroPrecio.setNullImpHora();
								cuadroPrecio.setCreateDate(new Date((new java.util.Date()).getTime()));
								cuadroPrecio.setUpdateDate(new Date((new java.util.Date()).getTime()));
								cuadroPrecio.setUpdateUser(request.getUser().getId()+"");;
								cuadroPrecio.setUpdateProgram(getClass().getName());
								cuadroPrecio.newId(conn);
								cuadroPrecio.insert(conn);
							}
							else {
								cuadroPrecio = CenmanRpOferCuadroContr.read(conn,OTadmin[int_OtAdmin].loIdCuadroContr[i]);
								// recuperar objeto del bd, asignar optimist lock
								cuadroPrecio.setOptimistLock(OTadmin[int_OtAdmin].loOptimistLockAD[i]);
								cuadroPrecio.setIdOferCuadro(OTadmin[int_OtAdmin].loIdOferCuadro[i]);
								cuadroPrecio.setIdOferContrat(loIdOferContrat);
								if (OTadmin[int_OtAdmin].doImpHora[i] != null)
									cuadroPrecio.setImpHora(OTadmin[int_OtAdmin].doImpHora[i]);
								else 
									cuadroPrecio.setNullImpHora();
								cuadroPrecio.update(conn);
							}		
							
						}
					}
				}
			}
		}
		catch (InvalidRequest e) {
			//catches the exception and converts it in a business exception with the specific
			//message and error code that will correspond with the expected.
			throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,_ERROR_XML,_ERROR_XML);
		}
			catch (GcgcCorruptedRegisterException e) {
			throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,"CorruptedRegister","CorruptedRegister");
		}
	}
	
     /**
	 * This method writes into the DB unit work Data
	 * @param conn : Conexion con la base de datos
	 * @param request : Request recibido.
	 */	

	private void UpdateWorkUnitWorkOrder(Connection conn, Request request)throws CenBusinessRuleException, SQLException
	{
		try{
			CenmanRpOferUnidadesObra OferUUOO = null;
			CenmanRpOferUuooContr OferUOContra = null;

			if (OTuo != null){
				for (int int_OTuo=0; int_OTuo < OTuo.length; int_OTuo++){
				
					if (OTuo[int_OTuo].loIdUuooContr == null){
						OferUOContra = new CenmanRpOferUuooContr();
						OferUOContra.setCreateDate(new Date((new java.util.Date()).getTime()));
						OferUOContra.setUpdateDate(new Date((new java.util.Date()).getTime()));
						OferUOContra.setUpdateUser(request.getUser().getId()+"");;
						OferUOContra.setUpdateProgram(getClass().getName());
						OferUOContra.newId(conn);
					}
					else{
						OferUOContra = CenmanRpOferUuooContr.read(conn, OTuo[int_OTuo].loIdUuooContr);
						OferUOContra.setOptimistLock(OTuo[int_OTuo].loOptimistLock);
					}
				
					OferUOContra.setIdOferUuoo(OTuo[int_OTuo].loIdOferUuoo);
					OferUOContra.setIdOferContrat(loIdOferContrat);

					if (OTuo[int_OTuo].doImpUnidad != null)
						OferUOContra.setImpUnidad(OTuo[int_OTuo].doImpUnidad);
					else
						OferUOContra.setNullImpUnidad();
				                   				
					if (OTuo[int_OTuo].loIdUuooContr == null){
						OferUOContra.insert(conn);
					}
					else{
						OferUOContra.update(conn);
					}
				
					if (OTuo[int_OTuo].loIdOferUo != null){
						for (int i = 0; i < OTuo[int_OTuo].loIdOferUo.length; i++){
							deleteCashSetlementData(conn, OTuo[int_OTuo].loIdOferElem[i]);
							deleteAdminData(conn, OTuo[int_OTuo].loIdOferElem[i]);
							if (OTuo[int_OTuo].loIdOferUo[i] == null){
								OferUUOO = new CenmanRpOferUnidadesObra();
								OferUUOO.setIdOferContrat(loIdOferContrat);
								OferUUOO.setIdOferElem(OTuo[int_OTuo].loIdOferElem[i]);
								if (OTuo[int_OTuo].doNumHoras[i] != null)
									OferUUOO.setNumHoras(OTuo[int_OTuo].doNumHoras[i]);
								else
									OferUUOO.setNullNumHoras();
								if (OTuo[int_OTuo].loNumPersonas[i] != null)
									OferUUOO.setNumPersonas(OTuo[int_OTuo].loNumPersonas[i]);
								else
									OferUUOO.setNullNumPersonas();

								OferUUOO.setCreateDate(new Date((new java.util.Date()).getTime()));
								OferUUOO.setUpdateDate(new Date((new java.util.Date()).getTime()));
								OferUUOO.setUpdateUser(request.getUser().getId()+"");;
								OferUUOO.setUpdateProgram(getClass().getName());
								OferUUOO.newId(conn);
                                
								OferUUOO.insert(conn);
							}
							else{
								OferUUOO = CenmanRpOferUnidadesObra.read(conn, OTuo[int_OTuo].loIdOferUo[i]);
								OferUUOO.setOptimistLock(OTuo[int_OTuo].loOptimistLockUO[i]);
								OferUUOO.setIdOferContrat(loIdOferContrat);
								OferUUOO.setIdOferElem(OTuo[int_OTuo].loIdOferElem[i]);
								if (OTuo[int_OTuo].doNumHoras[i] != null)
									OferUUOO.setNumHoras(OTuo[int_OTuo].doNumHoras[i]);
								else
									OferUUOO.setNullNumHoras();
								if (OTuo[int_OTuo].loNumPersonas[i] != null)
									OferUUOO.setNumPersonas(OTuo[int_OTuo].loNumPersonas[i]);
								else
									OferUUOO.setNullNumPersonas();
								OferUUOO.update(conn);
							}
						}
					}
				}
			}
		}
		catch (InvalidRequest e) {
			//catches the exception and converts it in a business exception with the specific
			//message and error code that will correspond with the expected.
			throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,_ERROR_XML,_ERROR_XML);
		}
			catch (GcgcCorruptedRegisterException e) {
			throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,"CorruptedRegister","CorruptedRegister");
		}
	}


     /**
	 * This method reads the DTD-parsed request Data
	 * @param request : Request recibido.
	 */	

	private void getRequestData(Request request) 
	throws CenBusinessRuleException{
		int intNumOTuo = 0;
		int intNumOTadmin = 0;
		int intNumOTta = 0;
		if (request != null){  
			try{
				ICenManRPWebInsertOfferRequest rq = null;
				ICenManRPWebInsertOfferRequest.OrdenTrabajoAdmin rqOrdenTrabajoAdmin = null;
				ICenManRPWebInsertOfferRequest.OrdenTrabajoTantoAlzado rqOrdenTrabajoTantoAlzado = null;
				ICenManRPWebInsertOfferRequest.OrdenTrabajoUUOO rqOrdenTrabajoUUOO = null;

				rq = (ICenManRPWebInsertOfferRequest)request;
				rq.validateMandatoryFields();
			
				//general data
				loIdOferta = rq.getIdOferta();
				loIdOferContrat = rq.getIdOferContrat();
							
				//unit works obra
				intNumOTuo = rq.getOrdenTrabajoUUOOCount();
				OTuo = new CenManOtUO[intNumOTuo];
				
				for(int i = 0; i < intNumOTuo; i++ )
				{
					rqOrdenTrabajoUUOO = rq.getOrdenTrabajoUUOO(i);
					
					// Works Unit data Array
						
					OTuo[i]= new CenManOtUO();
					OTuo[i].loIdUuooContr = rqOrdenTrabajoUUOO.getIdUuooContr();
					OTuo[i].loOptimistLock = rqOrdenTrabajoUUOO.getOptimistLock();
					OTuo[i].loIdOferUuoo = rqOrdenTrabajoUUOO.getIdOferUuoo();
					OTuo[i].doImpUnidad = rqOrdenTrabajoUUOO.getImpUnidad();

					//Works Unit Elem data Array
					ICenManRPWebInsertOfferRequest.OrdenTrabajoUUOO.OferUnidadesObra rqOferUUOO = null;
					int intNumUO = rqOrdenTrabajoUUOO.getOferUnidadesObraCount();
					
					OTuo[i].loIdOferUo = new Long[intNumUO];
					OTuo[i].loOptimistLockUO = new Long[intNumUO];
					OTuo[i].loIdOferElem = new Long[intNumUO];
					OTuo[i].doNumHoras = new Double[intNumUO];
					OTuo[i].loNumPersonas = new Long[intNumUO];
				
					for (int j = 0; j < intNumUO; j++)
					{
						rqOferUUOO = rqOrdenTrabajoUUOO.getOferUnidadesObra(j);
                       	
						OTuo[i].loIdOferUo[j] = rqOferUUOO.getIdOferUo();	
						OTuo[i].loOptimistLockUO[j] = rqOferUUOO.getOptimistLock();	
						OTuo[i].loIdOferElem[j] = rqOferUUOO.getIdOferElem();
						OTuo[i].doNumHoras[j] = rqOferUUOO.getNumHoras();
						OTuo[i].loNumPersonas[j] = rqOferUUOO.getNumPersonas();
						 	
					}

				}

				//administration data
				intNumOTadmin = rq.getOrdenTrabajoAdminCount();
				OTadmin = new CenManOtAdmin[intNumOTadmin];

				for(int i = 0; i < intNumOTadmin; i++ )
				{
					
					rqOrdenTrabajoAdmin = rq.getOrdenTrabajoAdmin(i);

					OTadmin[i]= new CenManOtAdmin();
					OTadmin[i].loIdOferElem = rqOrdenTrabajoAdmin.getIdOferElem();
					OTadmin[i].loIdOferAd = rqOrdenTrabajoAdmin.getIdOferAd();
					OTadmin[i].loOptimistLock = rqOrdenTrabajoAdmin.getOptimistLock();
					OTadmin[i].doImpMaterial = rqOrdenTrabajoAdmin.getImpMaterial();
					OTadmin[i].doImpOtros = rqOrdenTrabajoAdmin.getImpOtros();

					ICenManRPWebInsertOfferRequest.OrdenTrabajoAdmin.ListaImportesCuadros lista = null;
					int intMaxLista = rqOrdenTrabajoAdmin.getListaImportesCuadrosCount();
					OTadmin[i].loIdCuadroContr = new Long[intMaxLista];
					OTadmin[i].loOptimistLockAD= new Long[intMaxLista];
					OTadmin[i].doImpHora = new Double[intMaxLista];
					OTadmin[i].loIdOferCuadro = new Long[intMaxLista];
					for (int j=0;j<intMaxLista;j++){
						lista = rqOrdenTrabajoAdmin.getListaImportesCuadros(j);
						OTadmin[i].loIdCuadroContr[j]=lista.getIdCuadroContr();
						OTadmin[i].loOptimistLockAD[j]=lista.getOptimistLock();
						OTadmin[i].doImpHora[j]=lista.getImpHora();
						OTadmin[i].loIdOferCuadro[j]=lista.getIdOferCuadro();
					}
				}
				
				//tanto alzado data
				intNumOTta = rq.getOrdenTrabajoTantoAlzadoCount();
				OTta = new CenManOtTantoAlzado[intNumOTta];

				for(int i = 0; i < intNumOTta; i++ )
				{
					
					rqOrdenTrabajoTantoAlzado = rq.getOrdenTrabajoTantoAlzado(i);

					OTta[i]= new CenManOtTantoAlzado();
					OTta[i].loIdOferTa = rqOrdenTrabajoTantoAlzado.getIdOferTa();
					OTta[i].loIdOferElem = rqOrdenTrabajoTantoAlzado.getIdOferElem();
					OTta[i].loOptimistLock = rqOrdenTrabajoTantoAlzado.getOptimistLock();
					OTta[i].loNumUnidades = rqOrdenTrabajoTantoAlzado.getNumUnidades();
					OTta[i].loNumPersonas = rqOrdenTrabajoTantoAlzado.getNumPersonas();
					OTta[i].doNumHoras = rqOrdenTrabajoTantoAlzado.getNumHoras();
					OTta[i].doImpManoObra = rqOrdenTrabajoTantoAlzado.getImpManoObra();
								
				}
			
			}
			catch (MissingMandatoryFieldException e) {
		
				//catches the exception and converts it in a business exception with the specific
				//message and error code that will correspond with the expected.
				throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,_ERROR_XML,_ERROR_XML);
			}
			catch (InvalidValueFormatException e) {	
				//catches the exception and converts it in a business exception with the specific
				//message and error code that will correspond with the expected.
				throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,_ERROR_XML,_ERROR_XML);
			}
			catch (InvalidRequest e) {
				//catches the exception and converts it in a business exception with the specific
				//message and error code that will correspond with the expected.
				throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,_ERROR_XML,_ERROR_XML);
			}
		}	
	}

     /**
	 * This method sets the result data.
	 * @throws CenBusinessRuleException if the result object cannot be built.
	 */	
	private CenManRPWebInsertOfferResultDOMImpl setResultData() 
		throws CenBusinessRuleException{
		try{
			
			ICenManRPWebInsertOfferResult result = new CenManRPWebInsertOfferResultDOMImpl();
			
			//set Id
			result.setIdOferContrat(new Long(loIdOferContrat));
			
			//set offer Id
			result.setIdOferta(new Long(loIdOferta));
		
			return (CenManRPWebInsertOfferResultDOMImpl)result;
		}
		catch (InvalidResult e)
		{
			//catches the exception and converts it in a business exception with the specific
			//message and error code that will correspond with the expected.
			throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,_ERROR_XML,_ERROR_XML);
		}
	}

}
