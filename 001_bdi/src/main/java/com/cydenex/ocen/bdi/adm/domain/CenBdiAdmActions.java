package com.cydenex.ocen.bdi.adm.domain;

import com.cydenex.ocen.bdi.adm.helper.CenBdiAction;
import com.cydenex.ocen.bdi.adm.helper.CenBdiInterListDatosHelper;
import com.cydenex.ocen.bdi.adm.servlets.CenBdiUpdateActionRequestDOMImpl;
import com.cydenex.ocen.bdi.adm.servlets.CenBdiUpdateActionResultDOMImpl;
import com.cydenex.ocen.bdi.adm.servlets.ICenBdiUpdateActionRequest;
import com.cydenex.ocen.bdi.adm.servlets.ICenBdiUpdateActionResult;
import com.cydenex.ocen.bdi.persistence.CenbdtAcciones;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;
import com.cydenex.ocen.util.bundle.CenResourceBundle;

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
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * Esta clase implementa el servicio de altas/bajas/modificaciones de acciones
 * de un modulo en BDI
 */
public class CenBdiAdmActions implements Service {
	private final String _szBundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle"; 

	private static final String ACCION_ALTA			= "A";
	private static final String ACCION_BAJA			= "B";
	private static final String ACCION_MODIFICACION	= "M";
	
	
	/**
	 * Codigo de error cuando se produce un error operando sobre la Base de Datos
	 */
	private static final String CEN_ERR_OPERATING_DB= "ErrorWhileOperatingDatabase";

	/**
	 * Codigo de error cuando se recibe un Mensaje no reconocido por la Clase
	 */
	private static final String CEN_ERR_UNKNOWN_METHOD= "UnknownMethod";
	
	/**
	 *	Codigo de error cuando el XML con el request tiene un formato incorrecto
	 */
	private static final String CEN_ERR_INVALID_REQUEST_XML_FORMAT = "InvalidRequestXMLFormat";

	/**
	 *	Codigo de error cuando el mensaje entrada al servlet no tiene todos los parametros necesarios
	 */
	private static final String CEN_ERR_MISSING_MANDATORY_FIELD = "MissingMandatoryFieldInRequestXML";


	/**
	 * Metodo publico principal de la Clase, implementado por imperativo de la interfaz Service
	 * @param request request recibido por el contenedor
	 * @return result  resultado 
	 * @exception BusinessRuleException  Excepcion a devolver si se produce alguna condicion de error 
	 *														  de alta fila. */	
	public Result execute(Request request) 
	throws BusinessRuleException, InvalidResult, InvalidRequest
	{
		Result rs = null;
		Language language = null;
		Country country =  null;
		Method method = null;
		String methodName = null;
		String db = null;
		Pool dbPool = null;
		Connection conn = null;
		Log logInstance = null;

		// Obtengo el Log Instance
		try
		{
			logInstance = Log.getInstance();

			// Obtengo el idioma y pais
			language = request.getLanguage();
			country = request.getCountry();
	
			//Obtengo el metodo
			method = request.getMethod();
			methodName = method.getMethodName();

			// Bundle para unos mensajes mas amigables para usuarios y operadores
			ResourceBundle errorBundle = null;	
			// Error texts come from the bundle for the request's language and country. The casts
			// below expect this class of bundle.
			errorBundle = ResourceBundle.getBundle(_szBundleClassName , 
												   new Locale(language.getLanguageCode(),
															  country.getCountryCode()));

			// Obtenemos de properties el profilename para conectarnos a la Base de Datos
			db = CenFilePropertiesHelper.getProfileNameBDI(errorBundle);

			//Obtenemos el pool de datos 
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection(db, this.getClass().getName());
			
			// Trabajaremos sin autocommit
			try 
			{
				// Auto-commit is off so that admActions can commit or roll back all of its steps
				// as one unit.
				conn.setAutoCommit(false);
			} catch (SQLException e){ 
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + 
					               "]: Error [" + e.toString() + "]");
				throw new BusinessRuleException(-100, 
						 ((CenBdiResourceBundle)errorBundle).
						 getString(CEN_ERR_OPERATING_DB), e.toString());
			}


			
			logInstance.detail("[" + new Timestamp(System.currentTimeMillis()).toString() + 
                    "]: INICIO FUNCION - Método llamado :[" + methodName + "]");
			// Only the method name cenBdiAdmActions is served. Any other name ends in an
			// UnknownMethod error.
			if (methodName.compareTo("cenBdiAdmActions") == 0)
				rs = admActions(conn,errorBundle,request);
			else 
				throw new BusinessRuleException(((CenBdiResourceBundle)errorBundle).
						   							getString(CEN_ERR_UNKNOWN_METHOD),-100);

		} catch (BusinessRuleException bre){
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + 
		               "]: Error [" + bre.toString() + "]");
			throw bre;


		}finally{
			// The connection goes back to the pool on every path, including when an exception is
			// thrown.
			if (conn != null) {
				dbPool.freeConnection(db,this.getClass().getName(),conn);											
				conn = null;		
			}
		}

		// This runs after the connection is released. The result carries the same method as the
		// request.
		rs.setMethod(method);

		logInstance.detail("[" + new Timestamp(System.currentTimeMillis()).toString() + 
				             "]: FIN FUNCION");		
		return rs;
	}

	/**
	 * Lee el XML del request(con solo alta,baja y/o modificacion de una accion en fila) y da de alta la accion en una fila en BDI
	 * Incluye el des/asocia la accion a las interfaces de un modulo
	 * 
	 * @param Connection conn conexion a la base de datos
	 * @param ResourceBundle errorBundle bundle para los errores
	 * @param Request request peticion de invocacion al servicio 
	 * @return ResultDOMImpl resultado de la operacion
	 * @exception BusinessRuleException excepcion 
	 * */ 
	private ResultDOMImpl admActions(Connection conn, ResourceBundle errorBundle, Request request)  
	throws BusinessRuleException 
	{
		Log logInstance = Log.getInstance();
		
		int numFieldsIn = 0;
		int numFieldsOut = 0;
		int numInter= 0;
		
		Long idAction= null,opLock = null;
		String codAction = null,desAction = null,typeAction = null;
		String ac = null;
		
		String fieldIn = null;
		String typeDataIn = null;
		String fieldOut = null;
		String typeDataOut = null;
		boolean flagFieldIn = false;
		boolean flagFieldOut = false;
		boolean flagTyDaIn = false;
		boolean flagTyDaOut = false;

		Long idResFiIn = null;
		Long idResDaIn = null;
		Long idResFiOut = null;
		Long idResDaOut = null;

		Long order = null;
		Long idInter = null;
		Long idModInter = null;
		Map mAccDatIn = null;
		Map mAccDatOut = null;
		ICenBdiUpdateActionRequest rq = null;
		// The request must be the DOM implementation of the update-action request, or this cast
		// fails.
		rq = (CenBdiUpdateActionRequestDOMImpl)request;

		// Tablas de datos
		ICenBdiUpdateActionRequest.Action.FieldsIn fieldsIn = null;
		ICenBdiUpdateActionRequest.Action.FieldsOut fieldsOut = null;
		ICenBdiUpdateActionRequest.Action.Interfaces inter = null;
		ICenBdiUpdateActionRequest.Action.FieldsIn.Row rowFIn = null;
		ICenBdiUpdateActionRequest.Action.FieldsOut.Row rowFOut = null;
		ICenBdiUpdateActionRequest.Action.Interfaces.Row rowI = null;
		ICenBdiUpdateActionRequest.Action rqAc = null;
		
		CenBdiAction insAction = null;

		CenRqHeaderData stHeader =  null;
		ICenBdiUpdateActionResult result = null;
		
		try 
		{
			result = new CenBdiUpdateActionResultDOMImpl();
			// The header data is built from the request and the connection, and every helper and
			// CenBdiAction call below receives it.
			stHeader = new CenRqHeaderData(request,conn);
		}catch(InvalidRequest ir) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + 
						"]: Error [" + ir.toString() + "]");
			throw new BusinessRuleException(((CenResourceBundle)(errorBundle)).
			getString(CEN_ERR_INVALID_REQUEST_XML_FORMAT),-100);
		}catch(InvalidResult irs) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + 
						"]: Error [" + irs.toString() + "]");
		throw new BusinessRuleException(((CenBdiResourceBundle)errorBundle).
		getString(CEN_ERR_INVALID_REQUEST_XML_FORMAT),-100);
		}
		
		
	    // Validamos campos de la clase entrada 
	    try {
			// Missing fields and fields with a bad format map to different error codes. Both are
			// reported as business errors with code -100.
			rq.validateMandatoryFields();
		} catch (InvalidValueFormatException e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + 
				               "]: Error [" + e.toString() + "]");
			throw new BusinessRuleException(-100, 
					 ((CenBdiResourceBundle)errorBundle).
					 getString(CEN_ERR_INVALID_REQUEST_XML_FORMAT), e.toString());
		} catch (MissingMandatoryFieldException e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + 
		               "]: Error [" + e.toString() + "]");
			throw new BusinessRuleException(-100, 
					 ((CenBdiResourceBundle)errorBundle).
					 getString(CEN_ERR_MISSING_MANDATORY_FIELD), e.toString());
		}
		try{

			// Action 
			rqAc = rq.getAction();
			idAction = rqAc.getIdAction();
			codAction = rqAc.getCodAction();
			desAction = rqAc.getDesAction();
			typeAction = rqAc.getTypeAction();
			opLock = rqAc.getOptimistLock();
			ac = rqAc.getAction();
			
			// A delete needs only the id. It skips the list building and the interface handling.
			if (ac.equals(ACCION_BAJA)) {
				insAction = new CenBdiAction(idAction,errorBundle,stHeader);
				insAction.deleteAction();			
			}else {
				
				if (ac.equals(ACCION_MODIFICACION)) {
					// Obtenemos los identificadores de las listas de datos para borrarlas
					CenbdtAcciones acc = CenbdtAcciones.read(conn, idAction);
					// On a modification, the four data lists the stored action points to are
					// deleted before the new ones are built. The deletes and the inserts only
					// become visible together at the commit.
					CenBdiInterListDatosHelper.deleteInterfLisDat(acc.getCamposIda(), stHeader, errorBundle);
					CenBdiInterListDatosHelper.deleteInterfLisDat(acc.getClaseDatosIda(), stHeader, errorBundle);
					CenBdiInterListDatosHelper.deleteInterfLisDat(acc.getCamposVuelta(), stHeader, errorBundle);
					CenBdiInterListDatosHelper.deleteInterfLisDat(acc.getClaseDatosVuelta(), stHeader, errorBundle);
				}
				
				// Entradas
				fieldsIn = rqAc.getFieldsIn();
				// Salidas
				fieldsOut = rqAc.getFieldsOut();
				// Interfaces
				inter = rqAc.getInterfaces();
	
	
				// Creamos Mapas para poder validar las listas de datos entrada/salida de las interfaces
				mAccDatIn = new HashMap();
				numFieldsIn = fieldsIn.getRowCount();
				for (int i= 0; i < numFieldsIn ;i++) {
					rowFIn = fieldsIn.getRow(i);
					fieldIn = rowFIn.getFieldIn();
				
					// The first call gets a null id and a false flag. Once an id comes back it is
					// passed on with the flag set, so every row adds to the same list and not to a
					// new one.
					idResFiIn = CenBdiInterListDatosHelper.insertInListDat(idResFiIn,fieldIn, flagFieldIn,stHeader,errorBundle);
					if (idResFiIn != null) flagFieldIn = true;
	
					typeDataIn = rowFIn.getTypeDataIn();
					// The type list keeps its own id and flag, separate from the field list,
					// because each of the four lists is built on its own.
					idResDaIn = CenBdiInterListDatosHelper.insertInListDat(idResDaIn,typeDataIn,flagTyDaIn,stHeader,errorBundle);
					if (idResDaIn!= null)  flagTyDaIn = true;

					// A repeated field name keeps only the type of its last row. This map is what
					// the interfaces are checked against below.
					mAccDatIn.put(fieldIn,typeDataIn);				
				}
	
	
				mAccDatOut = new HashMap();
				numFieldsOut = fieldsOut.getRowCount();
				for (int i= 0; i < numFieldsOut ;i++) {
					rowFOut = fieldsOut.getRow(i);
					fieldOut = rowFOut.getFieldOut();
	
					idResFiOut = CenBdiInterListDatosHelper.insertInListDat(idResFiOut,fieldOut, flagFieldOut,stHeader,errorBundle);
					if (idResFiOut != null) flagFieldOut = true;
	
					typeDataOut = rowFOut.getTypeDataOut();
					idResDaOut= CenBdiInterListDatosHelper.insertInListDat(idResDaOut,typeDataOut,flagTyDaOut,stHeader,errorBundle);
					if (idResDaOut != null) flagTyDaOut = true;

					mAccDatOut.put(fieldOut,typeDataOut);				
				}

				// A new action is built from code, description and type. A modification starts
				// from the id and also carries the optimistic lock sent by the client.
				if (ac.equals(ACCION_ALTA)){ 
					insAction = new CenBdiAction(codAction,desAction,typeAction,errorBundle,stHeader);
				}
				if (ac.equals(ACCION_MODIFICACION)){
					insAction = new CenBdiAction(idAction,errorBundle,stHeader);
					insAction.setCodAction(codAction);
					insAction.setDesAction(desAction);
					insAction.setTypeAction(typeAction);
					insAction.setOpLock(opLock);			
				}
				
				// With zero rows in a table its id stays null, so the setter is skipped and no
				// list is assigned for that direction.
				if (idResFiIn != null )insAction.setFieldIn(idResFiIn);
				if (idResDaIn != null )insAction.setTypeDataIn(idResDaIn);
				if (idResFiOut != null)insAction.setFieldOut(idResFiOut);
				if (idResDaOut != null)insAction.setTypeDataOut(idResDaOut);
				
				if (ac.equals(ACCION_ALTA)) insAction.newAction();
				if (ac.equals(ACCION_MODIFICACION)) {
					// The existing interface links are removed after the update, so the loop below
					// leaves exactly the interfaces sent in the request.
					insAction.updateAction();
					insAction.desassociateInterfacesOfAction();
				}
						
				// Validamos que la entrada/salida de las interfaces sea la misma que la que hemos obtenido en las Acciones
				// Asociamos las interfaces a las Acciones y actualizamos tambien la informacion de las acciones
				numInter = inter.getRowCount();
				for (int j= 0; j< numInter  ;j++) {
					rowI = inter.getRow(j);
					// The row values are wrapped as Long objects, which is the form
					// associateInterface and the validation take.
					order = new Long(rowI.getOrder());
					idInter = new Long(rowI.getIdInterface());
					idModInter = new Long(rowI.getIdModInterface());

	                // Each interface is checked against the action's input and output maps before
	                // it is linked. If a later row fails, the earlier links are still uncommitted.
	                CenBdiInterListDatosHelper.validateInterDataInOut(idInter,mAccDatIn,mAccDatOut,stHeader,errorBundle);
		            
		            insAction.associateInterface(order,idInter,idModInter);
				}
			}
			// This single commit covers every delete, insert, update and link made above, because
			// auto-commit was turned off in execute.
			conn.commit();

			// Devuelvo en el XML de salida el identificador y el optimistLock de la accion con LOCK
			result.setIdAction(insAction.getIdAction());
			// The optimistic lock is only written to the result when the action has one.
			if (insAction.getOpLock() != null) result.setOptimistLock(insAction.getOpLock());

		}catch(InvalidRequest ir) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + 
						"]: Error [" + ir.toString() + "]");
			try
			{
				// If the rollback itself fails, the thrown error carries the rollback's exception
				// instead of the original one.
				conn.rollback();
			}catch(SQLException sqlex){
				Object[] errores={sqlex.toString()};
				throw new BusinessRuleException(((CenBdiResourceBundle)errorBundle).
				getString(CEN_ERR_INVALID_REQUEST_XML_FORMAT,errores),-100);
			}
			throw new BusinessRuleException(((CenResourceBundle)(errorBundle)).
			getString(CEN_ERR_INVALID_REQUEST_XML_FORMAT),-100);
		}catch(InvalidResult irs) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + 
						"]: Error [" + irs.toString() + "]");
			try
			{
				conn.rollback();
			}catch(SQLException sqlex){
				Object[] errores={sqlex.toString()};
				throw new BusinessRuleException(((CenBdiResourceBundle)errorBundle).
				getString(CEN_ERR_INVALID_REQUEST_XML_FORMAT,errores),-100);
			}
		throw new BusinessRuleException(((CenBdiResourceBundle)errorBundle).
		getString(CEN_ERR_INVALID_REQUEST_XML_FORMAT),-100);
		}catch(SQLException sqle){
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + 
							  "]: Error [" + sqle.toString() + "]");
			try
			{
				conn.rollback();
			}catch(SQLException sqlex){
				Object[] errores={sqlex.toString()};
				throw new BusinessRuleException(((CenBdiResourceBundle)errorBundle).
						getString(CEN_ERR_OPERATING_DB,errores),-100);
			}
			// The database error text is passed as a message argument to the bundle entry.
			Object[] errores={sqle.toString()};
			throw new BusinessRuleException(((CenBdiResourceBundle)errorBundle).
					 getString(CEN_ERR_OPERATING_DB,errores),-100);
		}catch(BusinessRuleException bre){
			try
			{
				conn.rollback();
			}catch(SQLException sqlex){
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + 
								  "]: Error [" + sqlex.toString() + "]");
			}
			throw bre;
		}
		return (ResultDOMImpl)result;
		
	}

}
