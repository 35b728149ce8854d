package com.cydenex.ocen.mam.waste.domain;

import com.cydenex.ocen.domain.CenMamStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.common.domain.CenMamVerifications;
import com.cydenex.ocen.mam.waste.persistence.CenmamWasCompanyNode;
import com.cydenex.ocen.mam.waste.persistence.CenmamWasDataAdmission;
import com.cydenex.ocen.mam.waste.persistence.CenmamWasDataTransport;
import com.cydenex.ocen.mam.waste.persistence.CenmamWasGeneralCompany;
import com.cydenex.ocen.mam.waste.persistence.CenmamWasVehicle;
import com.cydenex.ocen.mam.waste.persistence.CenmamWasVehicleNode;
import com.cydenex.ocen.mam.waste.persistence.CenmamWasWasteCompany;
import com.cydenex.ocen.mam.waste.servlets.CenMamWasteGeneralCompanyResultDOMImpl;
import com.cydenex.ocen.mam.waste.servlets.ICenMamWasteGeneralCompanyRequest;
import com.cydenex.ocen.mam.waste.servlets.ICenMamWasteGeneralCompanyResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Servicio que crea, actualiza o elimina empresas de residuos, sus asociaciones a nodos
 * y sus vehiculos, a partir de la peticion XML recibida.
 * Si surge cualquier error lanza una CenBusinessRuleException con su correspondiente
 * codigo de error y su mensaje asociado.
 */
public class CenMamWasteCreateUpdateGeneralCompanyService extends CenMamStandardService   {

	// Errores XML
	private static final String _ERROR_XML = "InvalidRequestXMLFormat";
	private static final int _INPUT = 0;
	private static final int _ERROR_BUSSINES_CODE = -100;
	
	private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
	private static final String _ERROR_UPDATE = "ErrorAscEstAdmin";
	private static final String _ERROR_UPDATE2 = "ErrorAscEstAdmin2";
	private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
	private static final String _OPERATION = "";
	private static final String _TABLE_NAME_COMPANY = "CENMAM_WAS_GENERAL_COMPANY";
	private static final int _INITIAL_SIZE = 10;
	private static final String _ERROR_QUERY_SYSTEM = "ErrorQuerySystem";

	private static final String _MISSING_MANDATORY_FIELD = "MissingMandatoryFieldInRequestXML";
	//Creaci n y actualizaci n
	private static final String _ACTION_INSERT = "I";
	private static final String _ACTION_UPDATE = "U";
 	private static final String _ACTION_DELETE = "D";
 	
 	private static final String _CLASS_NAME = "CenMamWasteCreateUpdateGeneralCompanyService";
 	
	/**
	 * Devuelve un string con la informaci n acerca de los atributos y valores de la clase
	 * CenMamWasteCreateUpdateGeneralCompanyService.
	 * 
	 * @return String con la informaci n acerca de los atributos y valores de la clase
	 * CenMamWasteCreateUpdateGeneralCompanyService.
	 */

	public String toString()    {

		return ObjectAnalyzer.toString(this, false, true);

	}

	/**
	 * Ejecuta la operaci n del servicio.
	 *
	 * @param obCenObject Entrada y salida del servicio.
	 * @exception CenBusinessRuleException se ha producido un error al ejecutar el servicio.
	 */

	protected void executeBusiness(ExecuteObject obCenObject) throws CenBusinessRuleException {

		executeBusinessImpl(obCenObject);

	}


	/**
	 * Ejecuta la operaci n del servicio.
	 *
	 * @param obCenObject Entrada y salida del servicio.
	 * @exception CenBusinessRuleException se ha producido un error al ejecutar el servicio.
	 */

	private void executeBusinessImpl(ExecuteObject obCenObject) throws CenBusinessRuleException {

	    // Crear / Modificar Registro

		String strNode = "";
		ICenMamWasteGeneralCompanyRequest request = (ICenMamWasteGeneralCompanyRequest)(ICenMamWasteGeneralCompanyRequest)obCenObject.getRequest();
		ICenMamWasteGeneralCompanyResult result = null;
		
		ICenMamWasteGeneralCompanyRequest.WasteCompany.CompanyList obCompanyList = null;
		ICenMamWasteGeneralCompanyRequest.WasteCompany.CompanyList.Company obCompany = null;

		    // Comprobar Campos Obligatorios (peticion)
			try{
	        	request.validateMandatoryFields();

		    	result = new CenMamWasteGeneralCompanyResultDOMImpl();

			    strNode = request.getWasteCompany().getNode();
				
				obCompanyList = request.getWasteCompany().getCompanyList();
				
				Long lIdUser;
				if(request.getWasteCompany().getCodUser() != null) {
					lIdUser = request.getWasteCompany().getCodUser();
				} else {
				   	lIdUser = new Long(1); // Usuario por defecto
				} // fin si
				
				
				
				long lCompaniesNumber = obCompanyList.getCompanyCount();
				
				String strAction = "";
				
				//Por cada compa a de la request se realiza una acci n.
				for (int i = 0; i < lCompaniesNumber; i ++) {			    

						obCompany = obCompanyList.getCompany(i);
						strAction = obCompany.getAction();
						
						if (strAction.equals(_ACTION_INSERT)) {
							insertCompany(strNode, obCompany, obCenObject);
							
						} else if (strAction.equals(_ACTION_UPDATE)) {
							
						 	//Antes de actualizar hay que comprobar si tiene transportes
						 	if (!validateUpdate(obCompany.getIdWCompany(), lIdUser.longValue(), strNode, obCenObject)) {
						 	   	String strKey = _ERROR_UPDATE2;
								String strMessage = obCenObject.getBundleValue(strKey);
								throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, strKey, strMessage);
							}
						 	
							updateCompany(strNode, obCompany, obCenObject);
							
						} else if (strAction.equals(_ACTION_DELETE)) {
							
						 	if (!validateDelete(obCompany.getIdWCompany(), lIdUser.longValue(), obCenObject)) {
						 	   	String strKey = _ERROR_UPDATE;
								String strMessage = obCenObject.getBundleValue(strKey);
								throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, strKey, strMessage);
							}
							deleteCompany(obCompany, obCenObject);
						}		
			    } // fin bucle de proceso de multiples companias
			    
			    setUpdateCompanyResult(result);
			    
			    // Fin Correcto
		        // Grabar
		        obCenObject.commit();
		        obCenObject.setBusinessObject(result);
			
		    } catch(InvalidRequest irEx) {

		        // Error de acceso a los datos de la peticion (DOM)
		        // (No se informa del elemento XML)
		        String strKey = _ERROR_XML;
		        String strMessage = String_helper.format(obCenObject.getBundleValue(strKey), new Integer (_INPUT));
		        throw Exception_helper.convertToCenBusinessRuleException (irEx, _ERROR_BUSSINES_CODE, strKey, strMessage);

		    } catch(InvalidResult irEx) {

		        // Error de acceso a los datos del resultado  (DOM)
		        String strKey = _ERROR_XML;
		        String strMessage = obCenObject.getBundleValue(strKey);
		        throw Exception_helper.convertToCenBusinessRuleException (irEx, _ERROR_BUSSINES_CODE, strKey, strMessage);

		    } catch(SQLException sqlEx) {

		        String strKey = _CANT_MAKE_ACTION_IN_TABLE;
		        String strMessage = String_helper.format(obCenObject.getBundleValue(strKey), _OPERATION, _TABLE_NAME_COMPANY);
		        throw Exception_helper.convertToCenBusinessRuleException (sqlEx, _ERROR_BUSSINES_CODE, strKey, strMessage);
		        
			} catch (GcgcCorruptedRegisterException e) {
			   	String strKey = _CORRUPTED_REGISTER;
			   	String strMessage = obCenObject.getBundleValue(strKey);
			   	throw Exception_helper.convertToCenBusinessRuleException (e, _ERROR_BUSSINES_CODE, strKey, strMessage);

	        } catch (GcqsQuerySystemException e) {
	        	
			   	String strKey = _ERROR_QUERY_SYSTEM;
				String strMessage = obCenObject.getBundle().getString(strKey);
				throw Exception_helper.convertToCenBusinessRuleException (e, _ERROR_BUSSINES_CODE, strKey, strMessage);
	        	
			} catch (MissingMandatoryFieldException e) {
			    String strKey = _MISSING_MANDATORY_FIELD;
		        String strMessage = obCenObject.getBundleValue(strKey);
				throw Exception_helper.convertToCenBusinessRuleException (e, _ERROR_BUSSINES_CODE, strKey, strMessage);
			} catch (InvalidValueFormatException e) {
				String strKey = _ERROR_XML;
			    String strMessage = obCenObject.getBundleValue(strKey);
			    throw Exception_helper.convertToCenBusinessRuleException (e, _ERROR_BUSSINES_CODE, strKey, strMessage);
			}
	}
	
	/**
	* Inserta una nueva compa a en el repositorio de datos.
	* Param strNode String con el identificador del nodo que introduce los datos.
	* Param obCompany Company con los datos de la compa a a insertar.
	* Param obCenObject Entrada y salida del servicio.
	*/
	private static void insertCompany(String strNode, ICenMamWasteGeneralCompanyRequest.WasteCompany.CompanyList.Company obCompany, ExecuteObject obCenObject)
		throws SQLException, InvalidRequest, CenBusinessRuleException, GcgcCorruptedRegisterException {

		Connection conn = obCenObject.getConnection();
		long lIdCompany = 0;
		if (obCompany.getCompanyDataContainer().getCompanyDataCount() != 0 &&
			obCompany.getAssociationContainer().getAssociationCount() != 0) {
			
			CenmamWasGeneralCompany objGeneralCompany = new CenmamWasGeneralCompany();
			
			//Nuevo ID de Compa a
			objGeneralCompany.newId (conn);
			lIdCompany = objGeneralCompany.getIdWCompany();

			//Se guardan los datos de la nueva compa a.
			ICenMamWasteGeneralCompanyRequest.WasteCompany.CompanyList.Company.CompanyDataContainer.CompanyData obCompanyData =
				obCompany.getCompanyDataContainer().getCompanyData(0);

			setCompanyData(obCompanyData, objGeneralCompany);
			
			objGeneralCompany.setIdNodeUpdate(strNode);
			objGeneralCompany.setOptimistLock(1);

			//se guard  que ha sido introducido por
			setCompanyAuxiliaryData (objGeneralCompany, obCenObject, true);

			//Se inserta la compa a
			objGeneralCompany.insert (conn);
			
			//Se inserta la asociaci n de la compa a con el nodo.
			ICenMamWasteGeneralCompanyRequest.WasteCompany.CompanyList.Company.AssociationContainer.Association obAssociation =
				obCompany.getAssociationContainer().getAssociation(0);
			
			CenmamWasCompanyNode objCompanyNode = new CenmamWasCompanyNode();
			
			objCompanyNode.newId (conn);
			objCompanyNode.setIdWCompany(objGeneralCompany.getIdWCompany());
			objCompanyNode.setIdNode(strNode);
			
			// si Active es 1 lo pongo a true
			if (obAssociation.getActive().longValue() == 1)	{
				objCompanyNode.setActive(true);
			} else {
				objCompanyNode.setActive(false);
			}
			
			//se guard  que ha sido introducido por y modificado por
			setCompanyNodeAuxiliaryData (objCompanyNode, obCenObject, true);
			
			//Se inserta la asociacion
			objCompanyNode.insert (conn);
	        
		}
		
		// Ahora se procede a añadir los vehiculos de la petición (si los hay).
        if (obCompany.getVehicleList().getVehicleCount() != 0 ) {
            processVehicleList (lIdCompany, obCompany.getVehicleList(), strNode, obCenObject);
        } 
	}	

	/**
	* Actualiza los datos de una compa a del repositorio.
	* Param strNode String con el identificador del nodo que actualiza los datos.
	* Param obCompany Company con los datos de la compa a a actualizar.
	* Param obCenObject Entrada y salida del servicio.
	*/
	private static void updateCompany(String strNode, ICenMamWasteGeneralCompanyRequest.WasteCompany.CompanyList.Company obCompany, ExecuteObject obCenObject)
		throws GcgcCorruptedRegisterException, SQLException, InvalidRequest, CenBusinessRuleException, GcqsQuerySystemException {

		Connection conn = obCenObject.getConnection();

		long lIdCompany = obCompany.getIdWCompany();
		
		CenmamWasGeneralCompany objGeneralCompany = CenmamWasGeneralCompany.read(conn, lIdCompany);
		
		boolean insporactua = true;
		boolean cambiosenasoc = false;
		
		if(objGeneralCompany != null) {
			//recupero los datos de la peticion y los actualizo.
			if (obCompany.getCompanyDataContainer().getCompanyDataCount() != 0) {
				ICenMamWasteGeneralCompanyRequest.WasteCompany.CompanyList.Company.CompanyDataContainer.CompanyData obCompanyData =
				obCompany.getCompanyDataContainer().getCompanyData(0);
			
				setCompanyData(obCompanyData, objGeneralCompany);
	        }
	        
	        // Si hubiera vinculos los modificamos.
	        if (obCompany.getAssociationContainer().getAssociationCount() != 0) {
	            
	            cambiosenasoc = true;
	            ICenMamWasteGeneralCompanyRequest.WasteCompany.CompanyList.Company.AssociationContainer.Association obAssociation =
	            obCompany.getAssociationContainer().getAssociation(0);

	            List vAssociations = new Vector(_INITIAL_SIZE);
	            CenmamWasCompanyNode objCompanyNode = null;
	            String strWhere = "ID_W_COMPANY" +
	                    		  " = " + objGeneralCompany.getIdWCompany() +
	            				  " AND " +
	            			 	  "ID_NODE" +
	            				  " = '" + escapeSqlLiteral(strNode) + "'";
	            vAssociations = CenmamWasCompanyNode.search(conn, strWhere, _OPERATION);
	            if(!vAssociations.isEmpty()) { 			   		
                    objCompanyNode = (CenmamWasCompanyNode)vAssociations.get(0);
	                insporactua = false;
                } else {			    	
					objCompanyNode = new CenmamWasCompanyNode();
					objCompanyNode.newId (conn);
					objCompanyNode.setIdWCompany(objGeneralCompany.getIdWCompany());					
					
					objCompanyNode.setIdNode(strNode);
					insporactua = true;
				}
				
				// si Active es 1 lo pongo a true
				if (obAssociation.getActive().longValue() == 1) {
					objCompanyNode.setActive(true);
				} else {
					objCompanyNode.setActive(false);
				}

				//se guard  que lo ha modificado
	            setCompanyNodeAuxiliaryData (objCompanyNode, obCenObject, insporactua);

				if (insporactua) {
					objCompanyNode.insert(conn);		
			 	}
	        	else {
				    objCompanyNode.update(conn);
				}			   	   	
	        }
	            
	        if (cambiosenasoc) { //si ha habido cambios en asociaciones de nodo actualizo el nodo_actualizador de la compania.
	            //obtengo nodo
	            String strNewNode = getNodeUpdate(objGeneralCompany.getIdWCompany(), obCenObject);
				if (strNewNode.length() != 0){
					objGeneralCompany.setIdNodeUpdate(strNewNode);
				}	
	        }	
	        
	        // Si hubiera vehiculos dentro de la lista los modificamos.
	        if (obCompany.getVehicleList().getVehicleCount() != 0) {
	            processVehicleList (obCompany.getIdWCompany(), obCompany.getVehicleList(), strNode, obCenObject);
	        }

			objGeneralCompany.setOptimistLock(obCompany.getOptimistLock());
			setCompanyAuxiliaryData (objGeneralCompany, obCenObject, false);
			
			//Se actualiza la compa a
			objGeneralCompany.update (conn);
		}
	}

	/**
	 * Actualiza la informacion auxiliar de la empresa
	 * @param objGeneralCompany  Objeto CenmamWasGeneralCompany
	 * @param obCenObject  Objeto ExecuteObject
	 * @param bInserting - si es insercion
	 * @throws InvalidRequest
	 */			
	private static void setCompanyAuxiliaryData (CenmamWasGeneralCompany objGeneralCompany, ExecuteObject obCenObject, boolean bInserting) throws InvalidRequest {
						
		if (bInserting) {
			objGeneralCompany.setCreateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
		}
		objGeneralCompany.setUpdateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
		objGeneralCompany.setUpdateUser(obCenObject.getRequest().getUser().getId() + "");
		objGeneralCompany.setUpdateProgram(_CLASS_NAME);			
		
	}
	
	/**
	 * Actualiza la informacion auxiliar de la relacion empresa-nodo
	 * @param objCompanyNode  Objeto CenmamWasCompanyNode
	 * @param obCenObject  Objeto ExecuteObject
	 * @param bInserting - si es insercion
	 * @throws InvalidRequest
	 */
	private static void setCompanyNodeAuxiliaryData(CenmamWasCompanyNode objCompanyNode, ExecuteObject obCenObject, boolean bInserting) throws InvalidRequest {			
			
		if (bInserting) {
			objCompanyNode.setCreateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
		}
		objCompanyNode.setUpdateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
		objCompanyNode.setUpdateUser(obCenObject.getRequest().getUser().getId() + "");
		objCompanyNode.setUpdateProgram(_CLASS_NAME);			
		
	}
		
	/**
	 * Modifica los datos de la compa a de basuras
	 * @param obCompanyData  Objeto CompanyData
	 * @param objGeneralCompany  Objeto CenmamWasGeneralCompany
	 * @throws InvalidRequest, SQLException
	 */
	private static void setCompanyData(ICenMamWasteGeneralCompanyRequest.WasteCompany.CompanyList.Company.CompanyDataContainer.CompanyData obCompanyData, CenmamWasGeneralCompany objGeneralCompany)
			throws SQLException, InvalidRequest {

		// si Transporter es 1 lo pongo a true
		if (obCompanyData.getTransporter().longValue() == 1) {
			objGeneralCompany.setTransporter(true);
		} else {
			objGeneralCompany.setTransporter(false);
		}
		
		objGeneralCompany.setName(obCompanyData.getName());
		objGeneralCompany.setNif(obCompanyData.getNif());
		objGeneralCompany.setNiri(obCompanyData.getNiri());
		objGeneralCompany.setAddress(obCompanyData.getAddress());
		objGeneralCompany.setPostalCode(obCompanyData.getPostalCode());
		objGeneralCompany.setTown(obCompanyData.getTown());
		objGeneralCompany.setProvince(obCompanyData.getProvince());
		objGeneralCompany.setPhone(obCompanyData.getPhone());
		objGeneralCompany.setFax(obCompanyData.getFax());
		objGeneralCompany.setContactPerson(obCompanyData.getContactPerson());
		objGeneralCompany.setLicenseNumber(obCompanyData.getLicenseNumber());
		objGeneralCompany.setEMail(obCompanyData.getEMail());
		objGeneralCompany.setWebPage(obCompanyData.getWebPage());
		objGeneralCompany.setLicense(obCompanyData.getLicense());
		objGeneralCompany.setLicensePlace(obCompanyData.getLicensePlace());
		
		if (obCompanyData.getLicenseDate() != null) {
			objGeneralCompany.setLicenseDate(new java.sql.Date(obCompanyData.getLicenseDate().getTime()));
		} else {
			objGeneralCompany.setNullLicenseDate();	
		} // Fin SI

		if (obCompanyData.getLicenseExpiration() != null) {
			objGeneralCompany.setLicenseExpiration(new java.sql.Date(obCompanyData.getLicenseExpiration().getTime()));
		} else {
			objGeneralCompany.setNullLicenseExpiration();	
		} // Fin SI

		objGeneralCompany.setNema(obCompanyData.getNema());
		objGeneralCompany.setNemaPlace(obCompanyData.getNemaPlace());

		if (obCompanyData.getNemaDate() != null) {
			objGeneralCompany.setNemaDate(new java.sql.Date(obCompanyData.getNemaDate().getTime()));
		} else {
			objGeneralCompany.setNullNemaDate();	
		} // Fin SI

		if (obCompanyData.getNemaExpiration() != null) {
			objGeneralCompany.setNemaExpiration(new java.sql.Date(obCompanyData.getNemaExpiration().getTime()));
		} else {
			objGeneralCompany.setNullNemaExpiration();	
		} // Fin SI

	}

	/**
	 * Elimina la compa a de basuras
	 * @param  obCompany Objeto Company
	 * @param  obCenObject Objeto ExecuteObject
	 * @throws InvalidRequest, SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException
	 */
	private static void deleteCompany(ICenMamWasteGeneralCompanyRequest.WasteCompany.CompanyList.Company obCompany, ExecuteObject obCenObject)
		throws InvalidRequest, SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException {
		
		Connection conn = obCenObject.getConnection();
		
		long lIdCompany = obCompany.getIdWCompany();
		
		CenmamWasGeneralCompany objGeneralCompany = CenmamWasGeneralCompany.read(conn, lIdCompany);
		
		boolean booCanDelete = false;
				
		if (objGeneralCompany != null) {
			booCanDelete = checkBeforeDelete(objGeneralCompany, obCenObject);
		}
		
		if (booCanDelete) {			
			String strWhere = "";
			List vToDelete = null;
			long lDeleteSize = 0;
		
			// Si es transportista, borro vehiculo y sus relaciones
			if (objGeneralCompany.getTransporter()) {
				strWhere = "ID_W_COMPANY" + " = " + lIdCompany;
				CenmamWasVehicle objVehicle = null;
				vToDelete = CenmamWasVehicle.search(conn, strWhere, _OPERATION);
				lDeleteSize = vToDelete.size();
				for(int i = 0; i < lDeleteSize; i++) {
					objVehicle = (CenmamWasVehicle)vToDelete.get(i);
					deleteVehicle(objVehicle, conn);
				} // fin bucle de borrado de vehiculos
			}
			
			// Borrado de la relacion compania-tipo de residuo
			strWhere = "ID_W_COMPANY" + " = " + lIdCompany;
			CenmamWasWasteCompany objCompanyWaste = null;
			vToDelete = CenmamWasWasteCompany.search(conn, strWhere, _OPERATION);
			lDeleteSize = vToDelete.size();
			for(int i = 0; i < lDeleteSize; i++) {
				objCompanyWaste = (CenmamWasWasteCompany)vToDelete.get(i);
				objCompanyWaste.delete (conn);
			} // fin Borrado de la relacion compania-tipo de residuo
			
			// Borrado de la relacion compania-nodo
			strWhere = "ID_W_COMPANY" + " = " + lIdCompany;
			CenmamWasCompanyNode objCompanyNode = null;
			vToDelete = CenmamWasCompanyNode.search(conn, strWhere, _OPERATION);
			lDeleteSize = vToDelete.size();
			for(int i = 0; i < lDeleteSize; i++) {
				objCompanyNode = (CenmamWasCompanyNode)vToDelete.get(i);
				objCompanyNode.delete (conn);
			} // fin Borrado de la relacion compania-nodo
				
			long optimistlock = obCompany.getOptimistLock();
			objGeneralCompany.setOptimistLock(optimistlock);
				
			// Se elimina COMPANIA
			objGeneralCompany.delete(conn);
			
		} // fin Si (no tiene ADMISION y puede eliminarse)
		
	}

	
	/**
	 * Actualiza el nodo_actualizador de la compania
	 *
	 * @param lIdCompany - identificador de la compania
	 * @param obCenObject - objecto de dialogo
	 * @return  - string con el nuevo nodo_actualizador de la compania
	 */
	private static String getNodeUpdate (long lIdCompany, ExecuteObject obCenObject) throws CenBusinessRuleException, GcqsQuerySystemException, InvalidRequest, SQLException {
									
			Iterator iQsIterator = null;
			Object []obRecord = null;

			String strNOdeUpdate= "";
						
			// Se rellenan los parametros necesarios para la llamada.
			Object[][] obQueryValue = new Object[1][2];
			obQueryValue [0][0] = new Long(lIdCompany);
			obQueryValue [0][1] = CenMamShared.getIdWasteTree();
					
			// Se hace la llamada al QS
			List vecQS = CenMamVerifications.callQuerySystem(obQueryValue, "CENMAM_WAS_GET_CLOSEST_ANCESTOR_NODE_METHOD", obCenObject.getSession().getUser().getName(),
				obCenObject.getSession().getLanguage().getLanguageCode(), obCenObject.getSession().getCountry().getCountryCode(), obCenObject.getSession().getUser().getId(),
				obCenObject.getSession().getProfile().getId(), obCenObject.getBundle(),	obCenObject.getConnection());
						
			// Obtenemos el resultado del QS para saber si tenemos el nodo de actualizacion
			if (vecQS != null) {
				List queryNumberOne = (Vector)vecQS.get(0);
				iQsIterator = queryNumberOne.iterator();
				
				long lNumeralRecord0 = 0;
				long lNumeralRecord2 = 0;
				long lMaximRecord0 = 0;
				long lMaximRecord2 = 0;
				
				while (iQsIterator.hasNext()) {				
						obRecord = (Object [])iQsIterator.next();
						lNumeralRecord0 = new Long(obRecord[0]+"").longValue();
						lNumeralRecord2 = new Long(obRecord[2]+"").longValue();
						
						if((lNumeralRecord0 > lMaximRecord0)||
						   ((lNumeralRecord0 == lMaximRecord0)&&
						   (lNumeralRecord2 > lMaximRecord2))) { 
						   
						    lMaximRecord0 = lNumeralRecord0;
						    lMaximRecord2 = lNumeralRecord2;
							strNOdeUpdate = (String) obRecord[1]; // guardando el nodo con mayor nivel.
						} // fin si   
				} // fin bucle recorrido del QS
			} // fin si vecQS != null
		
		
		return strNOdeUpdate;
		
	}
	
	/**
	 * Procesa la lista de vehiculos de la peticion aplicando la accion de cada uno.
	 *
	 * @param lIdCompany - identificador de la compania
	 * @param obVehicleList, objecto vehicle list del que sacar los datos de la petici n
	 * @param strNode, nodo propietario de los residuos
	 * @param obCenObject - objecto de dialogo
	 * @throws InvalidRequest, SQLException, GcgcCorruptedRegisterException, 
	 *         CenBusinessRuleException,
     */
	private static void processVehicleList (long lIdCompany, ICenMamWasteGeneralCompanyRequest.WasteCompany.CompanyList.Company.VehicleList obVehicleList, String strNode, ExecuteObject obCenObject)
			throws InvalidRequest, SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException {

		Connection conn = obCenObject.getConnection();
		
		long lVehiclesNumber = obVehicleList.getVehicleCount();
		
		String strAction = "";
		
		//Por cada vehiculo de la request se realiza una accion.
		ICenMamWasteGeneralCompanyRequest.WasteCompany.CompanyList.Company.VehicleList.Vehicle obVehicle = null;
		for (int i = 0; i < lVehiclesNumber; i ++) {
				
				obVehicle = obVehicleList.getVehicle(i);
				strAction = obVehicle.getAction();
				
				if (strAction.equals(_ACTION_INSERT)) {
				   	insertVehicle(lIdCompany, obVehicle, strNode, obCenObject);
				} else if (strAction.equals(_ACTION_UPDATE)) {
					updateVehicle(lIdCompany, obVehicle, strNode, obCenObject);
				} else if (strAction.equals(_ACTION_DELETE)) {
					long lIdVehicle = obVehicle.getIdWVehicle();
					CenmamWasVehicle objVehicle = CenmamWasVehicle.read(conn, lIdVehicle);
					if (objVehicle != null) {
						objVehicle.setOptimistLock(obVehicle.getOptimistLock());
						deleteVehicle(objVehicle, conn);
					}
				}
		} // fin bucle de proceso de multiples vehiculos
		
	}

	
	/**
	 * Inserta el vehiculo en la base de datos
	 *
	 * @param lIdCompany, identificador de la compa a
	 * @param obVehicle, vehiculo a insertar
	 * @param strNode, nodo propietario del residuo
	 * @param obCenObject - objecto de dialogo
	 */
    private static void insertVehicle (long lIdCompany, ICenMamWasteGeneralCompanyRequest.WasteCompany.CompanyList.Company.VehicleList.Vehicle obVehicle, String strNode, ExecuteObject obCenObject)
                throws SQLException, InvalidRequest, CenBusinessRuleException {

		Connection conn = obCenObject.getConnection();

		CenmamWasVehicle obMamWasVehicle = new CenmamWasVehicle();

		//Nuevo ID de vehiculo
		obMamWasVehicle.newId(conn);

		//Se recuperan los datos del vehiculo de la compa a
		setVehicleData(obMamWasVehicle, lIdCompany, obVehicle, true, obCenObject);

		obMamWasVehicle.setOptimistLock(1);

		//Se inserta el vehiculo para la compa a
		obMamWasVehicle.insert (conn);
				
		//Se inserta la asociaci n del vehiculo al nodo.
		CenmamWasVehicleNode obMamWasVehicleNode = new CenmamWasVehicleNode();
		
		obMamWasVehicleNode.newId(conn);
		obMamWasVehicleNode.setIdWVehicle(obMamWasVehicle.getIdWVehicle());
		obMamWasVehicleNode.setIdNode(strNode);
		
		// si Active es 1 lo pongo a true
		if (obVehicle.getActive().longValue() == 1) {
		    obMamWasVehicleNode.setActive (true);
		}
		else {
		    obMamWasVehicleNode.setActive (false);
		}	
		
		//se guarda  quien ha insertado
		setVehicleNodeAuxiliaryData(obMamWasVehicleNode, obCenObject, true);
		
		obMamWasVehicleNode.setOptimistLock(1);
				
		obMamWasVehicleNode.insert (conn);

	}



	/**
	 * Actualiza el vehiculo indicado en la peticion
	 *
	 * @param lIdCompany, identificador de la compa a
	 * @param obVehicle, vehiculo a actualizar
	 * @param strNode, nodo propietario del residuo
	 * @param obCenObject - objecto de dialogo
	 */
	private static void updateVehicle (long lIdCompany, ICenMamWasteGeneralCompanyRequest.WasteCompany.CompanyList.Company.VehicleList.Vehicle obVehicle, String strNode, ExecuteObject obCenObject)
                throws SQLException, InvalidRequest, CenBusinessRuleException, GcgcCorruptedRegisterException {

		Connection conn = obCenObject.getConnection();

		//Se recupera el vehiculo a actualizar y se actualizan todos los datos posibles
		long lIdVehicle = obVehicle.getIdWVehicle();
		CenmamWasVehicle obMamWasVehicle = CenmamWasVehicle.read(conn, lIdVehicle);

		setVehicleData(obMamWasVehicle, lIdCompany, obVehicle, false, obCenObject);

		obMamWasVehicle.setOptimistLock(obVehicle.getOptimistLock());

		//Se actualiza el vehiculo
		obMamWasVehicle.update (conn);
		
		// Si el indicador de activo viniera informado
		if(obVehicle.getActive() != null) {

			List vAssociations = new Vector(_INITIAL_SIZE);
			CenmamWasVehicleNode obMamWasVehicleNode = null;
			
			boolean booitsanInsert = false;
			//comprobacion de si existe o hay que insertarla
			String strWhere = "ID_W_VEHICLE" +
			                  " = " + obMamWasVehicle.getIdWVehicle() +
			                  " AND " +
			       	          "ID_NODE" +
			                  " = '" + escapeSqlLiteral(strNode) + "'"; 		
			vAssociations = CenmamWasVehicleNode.search(conn, strWhere, _OPERATION);
			if(!vAssociations.isEmpty()) {
			    obMamWasVehicleNode = (CenmamWasVehicleNode)vAssociations.get(0);
			    booitsanInsert = false;
			} else {			    	
			    obMamWasVehicleNode = new CenmamWasVehicleNode();
			    obMamWasVehicleNode.newId (conn);
			    obMamWasVehicleNode.setIdWVehicle(obMamWasVehicle.getIdWVehicle());
			    obMamWasVehicleNode.setIdNode(strNode);
			    obMamWasVehicleNode.setOptimistLock(1);
			    booitsanInsert = true;
			}

			//si Active es 1 lo pongo a true
			if (obVehicle.getActive().longValue() == 1) {
			   obMamWasVehicleNode.setActive(true);
			} else {
			   obMamWasVehicleNode.setActive(false);
			}

			setVehicleNodeAuxiliaryData (obMamWasVehicleNode, obCenObject, booitsanInsert);

			if (booitsanInsert) {
		  		obMamWasVehicleNode.insert(conn);
			} else {
			  	obMamWasVehicleNode.update(conn);		  
			}			   	   	        
		}
	}
	
	/**
	 * Actualiza los datos de auditoria de la relacion vehiculo-nodo
	 *
	 * @param obMamWasVehicleNode, objeto CenmamWasVehicleNode
	 * @param obCenObject - objecto de dialogo
	 * @param bInserting - si es insercion la operacion
	 * @throws InvalidRequest
	 */	
	private static void setVehicleNodeAuxiliaryData(CenmamWasVehicleNode obMamWasVehicleNode, ExecuteObject obCenObject, boolean bInserting) throws InvalidRequest {
		
		if (bInserting) {
			obMamWasVehicleNode.setCreateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
		}
						
		obMamWasVehicleNode.setUpdateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
		obMamWasVehicleNode.setUpdateUser(obCenObject.getRequest().getUser().getId() + "");
		obMamWasVehicleNode.setUpdateProgram(_CLASS_NAME);			
		
	}
	
	
	/**
	 * Actualiza los datos del vehiculo con los de la peticion
	 *
	 * @param obMamWasVehicle, vehiculo a modificar
	 * @param lIdCompany, identificador de la compa a
	 * @param obVehicle, datos del vehiculo en la peticion
	 * @param nsert - si es una insercion o no
	 * @param obCenObject - objecto de dialogo
	 * @throws InvalidRequest - Si algo falla con el obCenObject
	 */
	private static void setVehicleData(CenmamWasVehicle obMamWasVehicle, long lIdCompany, ICenMamWasteGeneralCompanyRequest.WasteCompany.CompanyList.Company.VehicleList.Vehicle obVehicle, boolean nsert, ExecuteObject obCenObject) throws InvalidRequest {
	    
		obMamWasVehicle.setIdWCompany(lIdCompany);
		obMamWasVehicle.setLicense (obVehicle.getLicense());		
		obMamWasVehicle.setIdTypeVehicle (obVehicle.getIdTypeVehicle());

		if (nsert) {
			obMamWasVehicle.setCreateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
		}
						
		obMamWasVehicle.setUpdateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
		obMamWasVehicle.setUpdateUser(obCenObject.getRequest().getUser().getId() + "");
		obMamWasVehicle.setUpdateProgram(_CLASS_NAME);
						
	}

	/**
	 * Borra el vehiculo y sus relaciones con nodos
	 *
	 * @param obMamWasVehicle, vehiculo a borrar
	 * @param conn - conexion a la base de datos
	 * @throws GcgcCorruptedRegisterException, SQLException
	 */
	private static void deleteVehicle(CenmamWasVehicle obMamWasVehicle, Connection conn) throws GcgcCorruptedRegisterException, SQLException {

		List vToDeleteChildren = null;
		long lDeleteChildrenSize = 0;
		CenmamWasVehicleNode obMamWasVehicleNode = null;
		// Se obtienen las relaciones vehiculo-nodo a borrar
		String strWhere = "ID_W_VEHICLE" + " = " + obMamWasVehicle.getIdWVehicle();
		vToDeleteChildren = CenmamWasVehicleNode.search(conn, strWhere, _OPERATION);
		lDeleteChildrenSize = vToDeleteChildren.size();
		for(int j = 0; j < lDeleteChildrenSize; j++) {
		    obMamWasVehicleNode = (CenmamWasVehicleNode)vToDeleteChildren.get(j);
		    obMamWasVehicleNode.delete(conn);
		} // fin bucle de borrado de los hijos de asociaciones
		
		obMamWasVehicle.delete (conn);
	}

	/**
	 * Comprueba si puede ser borrada la compa a
	 *
	 * @param objGeneralCompany compa a que se quiere borrar
	 * @param obCenObject - objecto de dialogo
	 * @return boolean que indica si puede o no se borrada la compa a
	 * @throws SQLException, CenBusinessRuleException
	 */
	private static boolean checkBeforeDelete(CenmamWasGeneralCompany objGeneralCompany, ExecuteObject obCenObject)
			throws CenBusinessRuleException, SQLException {

		List vValidation = null;
		String strWhere = "ID_W_COMPANY" + " = " + objGeneralCompany.getIdWCompany();
		
		if (objGeneralCompany.getTransporter()) { //es transportista
		    vValidation = CenmamWasDataTransport.search(obCenObject.getConnection(), strWhere, _OPERATION);
		}	   
		else {  //gestor
		    vValidation = CenmamWasDataAdmission.search(obCenObject.getConnection(), strWhere, _OPERATION);
		}		
		
		
		return vValidation.isEmpty();
	}

	/**
	 * Valida que se puede actualizar la compa a
	 *
	 * @param lIdCompany, identificador de la compa a
	 * @return bresult, boolean que indica si se puede actualizar la compa a
	 * @throws InvalidRequest, SQLException, GcqsQuerySystemException, CenBusinessRuleException
	 */
	private static boolean validateUpdate(long lIdCompany, long lUsuario, String strnodo, ExecuteObject obCenObject)
			throws CenBusinessRuleException, SQLException, GcqsQuerySystemException, InvalidRequest {

		boolean bresult = true;

		if (lUsuario == 0 ) {
			String strQueryMethod = "CENMAM_WAS_CHECK_TRANSPORT_METHOD";

			// Se rellenan los parametros necesarios para la llamada.
			Object[][] obQueryValue = new Object[1][2];
			obQueryValue[0][0] = new Long(lIdCompany)+"";
			obQueryValue[0][1] = strnodo;

			// Se hace la llamada al QS
			List vecQS = CenMamVerifications.callQuerySystem(obQueryValue, strQueryMethod, obCenObject.getRequest().getUser().getName(),
			                                            obCenObject.getRequest().getLanguage().getLanguageCode(), obCenObject.getRequest().getCountry().getCountryCode(), obCenObject.getRequest().getUser().getId(),
			                                            obCenObject.getRequest().getProfile().getId(), obCenObject.getBundle(),	obCenObject.getConnection());

			// Obtenemos el resultado del QS
			List queryNumberOne = null;
			if (vecQS != null) {
				queryNumberOne = (List)vecQS.get(0);
			    if (!queryNumberOne.isEmpty()) { //compania tiene dato de transporte
			        bresult = false;
		    	}
			}
			
		} // fin Si
		   
		return bresult;
	}

	/**
	 * Valida que se puede borrar la compa a
	 *
	 * @param lIdCompany, identificador de la compa a
	 * @return bresult, boolean que indica si se puede borrar ala compa a
	 * @throws InvalidRequest, SQLException, GcqsQuerySystemException, CenBusinessRuleException
	 */
	private static boolean validateDelete(long lIdCompany, long lUsuario, ExecuteObject obCenObject)
			throws CenBusinessRuleException, SQLException, GcqsQuerySystemException, InvalidRequest {

		Vector result = new Vector();
		String strCondicion = "";
		boolean bresult = true;
		
		if (lUsuario == 0)  {

			strCondicion = "ID_W_COMPANY" + " = " + lIdCompany;
			result = CenmamWasDataAdmission.search(obCenObject.getConnection(), strCondicion, _OPERATION);

			if (!result.isEmpty()) { //compania tiene dato de admision
			    bresult = false;
			}
			
			strCondicion = "ID_W_COMPANY" + " = " + lIdCompany;
			result = CenmamWasDataTransport.search(obCenObject.getConnection(), strCondicion, _OPERATION);

			if (!result.isEmpty()){ // compania tiene datos de transportista
			    bresult = false;
			}
		
		} // fin si
		   
		return bresult;
	}

	/**
	 * Marca en el objeto de resultado que la operacion ha sido correcta.
	 * @param result  Objeto Result de resolucion.
	 * @throws InvalidResult
	 */
	private static void setUpdateCompanyResult(ICenMamWasteGeneralCompanyResult result) throws InvalidResult {		
		result.setResult(new Long(1));
	} 

	/**
	 * Genera el objeto result a partir de la instancia guardada en el objeto del dialogo.
	 * @return Result guardado en el objeto de dialogo por executeBusiness.
	 * @param obCenObject  Objeto de Dialogo.
	 */
	protected Result getResult(ExecuteObject obCenObject) throws CenBusinessRuleException {
	    ICenMamWasteGeneralCompanyResult result = (ICenMamWasteGeneralCompanyResult) obCenObject.getBusinessObject();
		return result;
	}

	/**
	 * Duplica las comillas simples para usar el valor dentro de un literal SQL.
	 * @param strValue valor a escapar
	 * @return valor escapado, o null si el valor es null
	 */
	private static String escapeSqlLiteral(String strValue) {
		if (strValue == null) {
			return null;
		}
		return strValue.replace("'", "''");
	}

} // Fin clase
