package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.persistence.CenmanContrCuadroPrecios;
import com.cydenex.ocen.man.common.persistence.CenmanPedido;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoAdmin;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoRrhhAdmin;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAccionMantenimiento;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteRrhhAdmin;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.util.log.Log;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Clase de mantenimiento de los partes RRHH de administracion de las 
 * acciones de mantenimiento en la replanificacion.
 */
public final class CenManEmReplanningActionAdminHelper
{
	/**
	 * Caracter utilizado como separador en las claves compuestas.
	 */
	private static final String _SEPARATOR = "-";

	/**
	 * _INITIAL_CAPABILITY sizes both the hashtables and the condition buffer.
	 */
	private static final int _INPUT = 0;
	/**
	 * HALF_UP is applied to every stored hour, price and total.
	 */
	private static final int _ROUND_MODE = BigDecimal.ROUND_HALF_UP;
	/**
	 * Codigo de error de negocio usado en las excepciones lanzadas.
	 */
	private static final int _ERROR_BUSSINES_CODE = -100;
	private static final int _INITIAL_CAPABILITY = 50;
	
	/** Descripcion del mensaje de error cuando el registro fue modificado.*/
	private static final String _CORRUPTED_EXCPT = "RegisterWasModified";

	private static final String _CANT_FIND_ENTITY = "CantFindEntity";
	private static final String _UNEXP_ERR = "ErrorWhileExecutingMethod";
	
	/**
	 * Nombre de la clase, usado como programa de actualizacion de los registros.
	 */
	private static final String _CLASS_NAME = 
		"com.cydenex.ocen.man.maint_exec.domain.CenManEmReplanningActionAdminHelper";
	
	/**
	 * Obtiene una representacion en formato String de este objeto.
	 * @return	Una cadena que representa el objeto actual.
	 */
	public String toString()
	{
		return ObjectAnalyzer.toString(this, false, true);
	}
	
	/**
	 * Actualiza los datos de la accion de mantenimiento informados
	 * en el parte RRHH de administracion.
	 * 
	 * @param lon_WorkOrderId               Identificador de la orden de trabajo.
	 * @param lon_MaintenanceActionId		    Identificador de la accion mantenimiento.
	 * @param averageCostStructure		      Estructura que contine las horas medias de 
	 *                                      la accion de mantenimiento.
	 * @param pWorkOrder                    Entidad de la orden de trabajo(Replanificación).
	 * @param object                        Objeto de ejecución.
	 * @exception CenBusinessRuleException	Errores de aplicación del metodo.
	 */
	static void updateAdminMaintenanceAction(long lon_WorkOrderId, long lon_MaintenanceActionId, 
		HoursCostWorkOrders averageCostStructure, CenmanEmOrdenTrabajo pWorkOrder,ExecuteObject object) throws CenBusinessRuleException
	{
		String str_listParts = "";
		Hashtable has_partAdminDate = new Hashtable(_INITIAL_CAPABILITY);
		Hashtable has_categoryData = new Hashtable(_INITIAL_CAPABILITY);
		long lon_deletedRegisters = 0;
		double dou_iniHourstotal = 0;
		long lon_numRegInserted = 0;
		double[] dou_summaryData = new double [3];
		boolean boo_has_contract = false;
		
		// The old rows are removed first, and the count of deleted rows decides whether anything
		// is rebuilt.
		lon_deletedRegisters = deleteAdminRrhhMaintenanceAction(lon_MaintenanceActionId,object);
		// Nothing is recalculated unless the action already had admin RRHH rows, so an action with
		// none keeps none.
		if (lon_deletedRegisters > 0)
		{
			str_listParts = CenManEmReplanningActionHelper.getPartRrhhMaintenanceAction(lon_WorkOrderId, 
				has_partAdminDate, object);
			// The part list goes into an IN clause, so an empty list must not reach it.
			if(str_listParts.length() > 0)
			{
				dou_iniHourstotal = processAdminRrhhMaintenanceAction(str_listParts, 
					has_partAdminDate, has_categoryData, object);
				// This must run after the grid is built, because it overwrites the price of each
				// entry in place. The insert must follow it so that those prices are stored.
				boo_has_contract = processPricesSquare(lon_MaintenanceActionId,has_categoryData,pWorkOrder,object);
				lon_numRegInserted = insertAdminRrhhMaintenanceAction(lon_MaintenanceActionId, dou_iniHourstotal, 
					has_categoryData, averageCostStructure, dou_summaryData, boo_has_contract,object);
				// The summary is only written when at least one row was inserted. dou_summaryData
				// holds people, hours and amount, in that order.
				if (lon_numRegInserted > 0)
				{
					modifySummaryAdminMaintenanceAction(lon_MaintenanceActionId, dou_summaryData,
						object,object.getConnection());
				}
			}			
		}
	}
	
	/**
	 * Busca y borra los <code>CenmanEmAcMtoRrhhAdmin</code> de la accion de mantenimiento
	 * a partir de su identificador de accion. 
	 *    
	 * @param lonMaintenanceActionId            Identificador de la accion de mantenimiento.
	 * @param object                            Objeto de Ejecución.
	 * @return                                  El numero de registros borrados.
	 * @exception com.cydenex.ocen.util.CenBusinessRuleException.
	 */
	static long deleteAdminRrhhMaintenanceAction(long lonMaintenanceActionId, ExecuteObject object) 	
		throws CenBusinessRuleException
	{
		Connection conn = null;
		List listAdminRrhh = null;
		long lonNumOfRegisters = 0;
		CenmanEmAcMtoRrhhAdmin pMtoRrhhAdmin = null;
					
		conn = object.getConnection();
		try
		{
			listAdminRrhh = CenmanEmAcMtoRrhhAdmin.search(conn, "ID_ACCION_MTO = " +
				lonMaintenanceActionId  , ""); 
			// The count found is returned as the count deleted, since each delete either completes
			// or throws.
			lonNumOfRegisters = listAdminRrhh.size();
			/* Borramos todos los CenmanEmAcMtoRrhhAdmin */
			for (int int_i=0; int_i < lonNumOfRegisters; int_i++)
			{
				pMtoRrhhAdmin = (CenmanEmAcMtoRrhhAdmin) listAdminRrhh.get(int_i);
				pMtoRrhhAdmin.delete(conn);
			}		
			return lonNumOfRegisters;	
		}
		catch (GcgcCorruptedRegisterException e)
		{
			String KEY     = _CORRUPTED_EXCPT;
			String MESSAGE = String_helper.format(object.getBundleValue(_CORRUPTED_EXCPT) , new Integer(0));
			
			// A GcgcCorruptedRegisterException is reported with the RegisterWasModified bundle
			// text. Any other SQL error gets the generic message.
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CORRUPTED_EXCPT,MESSAGE);
		}
		catch (SQLException sqle)
		{
			Log.getInstance().error(sqle.toString());
			String KEY     = _UNEXP_ERR;
			String MESSAGE = String_helper.format(object.getBundleValue(_UNEXP_ERR) , new Integer(0));
			
			throw Exception_helper.convertToCenBusinessRuleException(sqle, _ERROR_BUSSINES_CODE, _UNEXP_ERR,MESSAGE);
		}
	}
	
	/**
	 * Busca y borra los <code>CenmanEmAcMtoAdmin</code> de la accion de mantenimiento
	 * a partir de su identificador de accion. 
	 *    
	 * @param lonMaintenanceActionId            Identificador de la accion de mantenimiento.
	 * @param object                            Objeto de Ejecución.
	 * @return                                  El numero de registros borrados.
	 * @exception com.cydenex.ocen.util.CenBusinessRuleException.
	 */
	static long deleteAdminMaintenanceAction(long lonMaintenanceActionId, ExecuteObject object)
	throws CenBusinessRuleException
	{
			
		Connection conn = null;
		List listAdmin = null;
		long lonNumOfRegisters = 0;
		CenmanEmAcMtoAdmin pMtoAdmin = null;
					
		conn = object.getConnection();
		try
		{
			listAdmin = CenmanEmAcMtoAdmin.search(conn, "ID_ACCION_MTO = " +
				lonMaintenanceActionId  , ""); 
					lonNumOfRegisters = listAdmin.size();
			/* Borramos todos los CenmanEmAcMtoAdmin */
			for (int int_i=0; int_i<lonNumOfRegisters; int_i++)
			{
				pMtoAdmin = (CenmanEmAcMtoAdmin)listAdmin.get(int_i);
				pMtoAdmin.delete(conn);
			}		
			return lonNumOfRegisters;	
		}
		catch (GcgcCorruptedRegisterException e)
		{
			String KEY     = _CORRUPTED_EXCPT;
			String MESSAGE =
				String_helper.format(
					object.getBundleValue(_CORRUPTED_EXCPT), 
						new Integer(0));
			
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CORRUPTED_EXCPT,MESSAGE);
		}
		catch (SQLException sqle)
		{
			Log.getInstance().error(sqle.toString());
			String KEY     = _UNEXP_ERR;
			String MESSAGE =
				String_helper.format(
					object.getBundleValue(_UNEXP_ERR), 
						new Integer(0));
			
			throw Exception_helper.convertToCenBusinessRuleException(sqle, _ERROR_BUSSINES_CODE, _UNEXP_ERR,MESSAGE);
		}
	}
	
	/**
	 * Calcula la agrupacion por parte RRHH de la administracion de una accion de mantenimiento.
	 * 			 
	 * @param str_listParts        Cadena que contiene una lista de partes separados por comas con los que se trabajara.
	 * @param has_partAdminDate    Tabla que contiene el parte y su fecha de validez correspondiente.
	 * @param has_categoryData     Tabla que contine la parrilla de administracion.
	 * @param object               Objeto de Ejecucion.         
	 * @return                     La suma del total de horas.
	 * @exception com.cydenex.ocen.util.CenBusinessRuleException
	 */
	private static double processAdminRrhhMaintenanceAction(String str_listParts, Hashtable has_partAdminDate, 
		Hashtable has_categoryData, ExecuteObject object) throws CenBusinessRuleException
	{
		Connection conn = null;
		List listAdminPart = null;	
		double dou_totalIniHours = 0;
					
		conn = object.getConnection();
		try
		{
			// The order-by argument here is what makes the grouping in
			// computeAdminRrhhMaintenanceAction work.
			listAdminPart = CenmanEmParteRrhhAdmin.search(conn, "ID_PARTE IN (" +	str_listParts + ")", "COD_CATEGORIA, TIPO_HORA");
			dou_totalIniHours =  computeAdminRrhhMaintenanceAction(listAdminPart, 
				has_partAdminDate, has_categoryData);
			
			return dou_totalIniHours;
		}
		catch (SQLException sqle)
		{
			Log.getInstance().error(sqle.toString());
					
			String MESSAGE =	String_helper.format(object.getBundleValue(_UNEXP_ERR) , new Integer(0));
			
			throw Exception_helper.convertToCenBusinessRuleException(sqle, _ERROR_BUSSINES_CODE, _UNEXP_ERR,MESSAGE);
		}
	}
				
	/**
	 * Computa la agrupacion por parte RRHH de la administracion de una accion de mantenimiento. 	
	 * 
	 * @param listAdminPart        Contiene una lista de los partes RRHH de administracion en forma <code>CenmanEmParteRrhhAdmin</code>
	 * @param has_partAdminDate    Tabla que contiene el parte y su fecha de validez correspondiente.
	 * @param has_categoryData     Tabla que contine la parrilla de administracion.
	 * @return                     retorna la suma de las horas totales.
	 */
	private static double computeAdminRrhhMaintenanceAction(List listAdminPart, 
		Hashtable has_partAdminDate, Hashtable has_categoryData)
	{
		String  str_actCodCategory = "";
		String  str_actHourType ="";
		Date dat_actualPartDate = null;
		long lonNumOfRegisters = 0;
		CenmanEmParteRrhhAdmin	pMtoRrhhAdmin = null;
		double[] dou_compData = null;
		int int_numPersona = 0; /* Numero de registros de la categoria actual*/
		int int_totalNumPersona = 0;
		double dou_totalIniHours = 0;

		double dou_impHour = 0;
		double dou_initNumHours = 0;
		Date dat_auxActualPartDate = null;
		long lon_maxPersonaValue = 0;
			
		lonNumOfRegisters = listAdminPart.size();
		/* Recorremos la lista */
		for (int int_i=0; int_i < lonNumOfRegisters; int_i++)
		{
			
			pMtoRrhhAdmin = (CenmanEmParteRrhhAdmin)listAdminPart.get(int_i);
			dat_auxActualPartDate = (Date) has_partAdminDate.get(String.valueOf(pMtoRrhhAdmin.getIdParte()));
					
			// The search orders the rows by COD_CATEGORIA and TIPO_HORA, so each group is a run of
			// consecutive rows. An unordered list would split one category into several runs that
			// overwrite each other under the same key. Example: rows (A, N, older part, imp 10, 2
			// persons, 5 h) and (A, N, newer part, imp 12, 1 person, 3 h) give "A-N" -> [2, 12, 8]
			// and add 8 to the total.
			if (str_actCodCategory.equals(pMtoRrhhAdmin.getCodCategoria()) && str_actHourType.equals(pMtoRrhhAdmin.getTipoHora()))
			{
				/*si el actual es menor a la fecha que se esta leyendo se almacena el imp_hora del mas reciente y se actualiza*/
				if ((dat_actualPartDate.compareTo(dat_auxActualPartDate)) <= 0)
				{					
					dou_impHour = pMtoRrhhAdmin.getImpHora();
					dat_actualPartDate = dat_auxActualPartDate;
				}
				/*Queremos el valor maximo de personas*/
				if (pMtoRrhhAdmin.getNumPersonas() > lon_maxPersonaValue)
				{
					// The group keeps the largest person count of any of its rows, not the count
					// from the newest part.
					lon_maxPersonaValue = pMtoRrhhAdmin.getNumPersonas();
				}
			}
			else
			{
				/*si el contador ya esta inicializado es que ya existen valores	*/			
				if (int_numPersona > 0)
				{
					dou_compData = new double[3];
					dou_compData[0] = lon_maxPersonaValue;
					dou_compData[1] = dou_impHour;
					dou_compData[2] = dou_initNumHours;
					// The key joins category and hour type with "-", and adjustImpHora and
					// insertAdminRrhhMaintenanceAction split it back with a StringTokenizer on the
					// same character. Neither value may therefore contain "-" or be empty, or the
					// tokens come out shifted or run short.
					has_categoryData.put(str_actCodCategory + _SEPARATOR + str_actHourType, dou_compData);
					// The group counters restart here, while dou_totalIniHours keeps summing
					// across all groups.
					int_numPersona = 0;
					dou_initNumHours = 0;
				}
				dou_impHour = pMtoRrhhAdmin.getImpHora();
				lon_maxPersonaValue = pMtoRrhhAdmin.getNumPersonas();
				dat_actualPartDate = dat_auxActualPartDate;
				str_actCodCategory = pMtoRrhhAdmin.getCodCategoria();
				str_actHourType = pMtoRrhhAdmin.getTipoHora();			
			}
			int_numPersona++;
			int_totalNumPersona++;
			dou_initNumHours = dou_initNumHours + pMtoRrhhAdmin.getNumHoras();
			dou_totalIniHours = dou_totalIniHours + pMtoRrhhAdmin.getNumHoras();
		}
		// This stores the last group, which the loop only stores when a different key follows it.
		if (int_numPersona > 0)
		{
			dou_compData = new double[3];
			dou_compData[0] = lon_maxPersonaValue;
			dou_compData[1] = dou_impHour;
			dou_compData[2] = dou_initNumHours;				
			has_categoryData.put(str_actCodCategory + _SEPARATOR + str_actHourType , dou_compData);				
		}		
		return dou_totalIniHours;
	}
	
	/**
	 * Se revisa que la accion actual este relacionada con algun contrato con un cuadro de precios 
	 * y si lo encuentra se extraen los imp_hora nuevos  	
	 * 
	 * @param lon_MaintenanceActionId   Identificador de la Accion de Mantenimiento.
	 * @param has_categoryData          Tabla que contine la parrilla de administracion agrupada por categoria.
	 * @param pWorkOrder                Entidad de Orden de Trabajo(Replanificación).
	 * @param object                    Objeto de Ejecucion.         
	 * @return                          Indica si la accion tiene contrato.
	 * @exception com.cydenex.ocen.util.CenBusinessRuleException
	 */
	private static boolean processPricesSquare(long lon_MaintenanceActionId, Hashtable has_categoryData, 
		CenmanEmOrdenTrabajo pWorkOrder, ExecuteObject object) throws CenBusinessRuleException
	{
		Connection conn = null;
		CenmanEmAccionMantenimiento pAccionMantenimiento = null;

		CenmanPedido pPedido = null;
		long lon_idOrder = 0;
		boolean boo_leaveMethod = false;
		boolean boo_has_contract = false;
					
		conn = object.getConnection();
		try
		{
			pAccionMantenimiento = CenmanEmAccionMantenimiento.read(conn, lon_MaintenanceActionId);
			/*si no se encontro registro*/
			if (pAccionMantenimiento == null)
			{
				String MESSAGE =	String_helper.format(object.getBundleValue(_CANT_FIND_ENTITY) , 
					new Integer(0));
	  		// A missing maintenance action stops the replanning with a business error instead of a
	  		// null dereference later.
	  		CenBusinessRuleException e = new CenBusinessRuleException(_ERROR_BUSSINES_CODE, _CANT_FIND_ENTITY,MESSAGE);
	  		throw e;			  				
			}

			/* Verificamos si tiene contrato o no si no sale de la funcion*/
			boo_leaveMethod = pAccionMantenimiento.isNullIdPedido();
			
			boo_has_contract = !pAccionMantenimiento.isNullIdPedido();
			// Without an order, the grid keeps the prices taken from the parts and the insert
			// stores a null price.
			if (boo_has_contract)
			{
				/* Se obtiene el contrato adecuado para la accion*/
				lon_idOrder = assignIdOrder(pAccionMantenimiento, pWorkOrder, object);				
				
				pPedido = CenmanPedido.read(conn, lon_idOrder);
				/*si no se encontro registro*/
				if (pPedido == null)
				{
					String MESSAGE =	String_helper.format(object.getBundleValue(_CANT_FIND_ENTITY) , 
						new Integer(0));
		  		// The order read after assignIdOrder must exist, or the price table cannot be
		  		// checked.
		  		CenBusinessRuleException e = new CenBusinessRuleException(_ERROR_BUSSINES_CODE, _CANT_FIND_ENTITY,MESSAGE);
		  		throw e;			  				
				}
			
				 /* Si no tiene cuadro no se ejecuta nada*/
				boo_leaveMethod = pPedido.isNullIdCuadro();				 
				// With an order but no price table, the prices from the most recent parts are
				// kept.
				if (!boo_leaveMethod)
				{								
					adjustImpHora(pPedido.getIdCuadro(), has_categoryData,object);				
				}
			}
			return boo_has_contract;
		}
		catch (SQLException e)
		{
			String MESSAGE =
				String_helper.format(object.getBundleValue(_CANT_FIND_ENTITY) , new Integer(0));
			throw Exception_helper.convertToCenBusinessRuleException(e, 
				_ERROR_BUSSINES_CODE, _CANT_FIND_ENTITY,MESSAGE);
		}		
	}
	
	/**
	 * Obtiene el identificador de contrato correcto.
	 * @param pAccionMantenimiento      Entidad de Accion Mantenimiento(Replanificación).
	 * @param pWorkOrder                Entidad de Orden de Trabajo(Replanificación)
	 * @param object                    Objeto de Ejecucion.         
	 * @return                          El identificador de pedido.
	 * @exception com.cydenex.ocen.util.CenBusinessRuleException
	 */
	private static long assignIdOrder(CenmanEmAccionMantenimiento pAccionMantenimiento, 
		CenmanEmOrdenTrabajo pWorkOrder, ExecuteObject object) throws CenBusinessRuleException
	{
		long lon_idOrder = 0;
		Date dat_fecha = null;
		String str_user = "";		
		
		// The current time as a java.sql.Date, used as the update date if the action is rewritten.
		dat_fecha = new Date((new java.util.Date()).getTime());
		try
		{
			str_user = String.valueOf(object.getRequest().getUser().getId());
				// Si el pedido de la OT es null se deja el de la accion de mantenimiento
	  			if (pWorkOrder.isNullIdPedido())
				{
	  				lon_idOrder = pAccionMantenimiento.getIdPedido();
				}
				else
				{
					lon_idOrder = pWorkOrder.getIdPedido();					
			 		// When the work order's order differs, the action is rewritten with that order
			 		// and with the work order's contractor before the price table is read.
			 		if (lon_idOrder != pAccionMantenimiento.getIdPedido())
			 		{
			 			pAccionMantenimiento.setIdPedido(lon_idOrder);
			 			pAccionMantenimiento.setCodContratista(pWorkOrder.getCodContratista());
			 			pAccionMantenimiento.setUpdateDate(dat_fecha);
			 			pAccionMantenimiento.setUpdateUser(str_user);
			 			pAccionMantenimiento.setUpdateProgram(_CLASS_NAME);
			 			pAccionMantenimiento.update(object.getConnection());
			 		}
				}	
			
			}			
			catch (GcgcCorruptedRegisterException e)
			{
				String KEY     = _CORRUPTED_EXCPT;
				String MESSAGE =
					String_helper.format(
						object.getBundleValue(_CORRUPTED_EXCPT), 
							new Integer(0));
				
				throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CORRUPTED_EXCPT,MESSAGE);
			}			
			catch (SQLException sqle)
			{
			throw Exception_helper.convertToCenBusinessRuleException(sqle, 
				_ERROR_BUSSINES_CODE, _UNEXP_ERR, String_helper.format(object.getBundleValue(_UNEXP_ERR) , new Integer(0)));	
			}		
			catch (InvalidRequest ie)
			{
			throw Exception_helper.convertToCenBusinessRuleException(ie, 
				_ERROR_BUSSINES_CODE, _UNEXP_ERR, String_helper.format(object.getBundleValue(_UNEXP_ERR) , new Integer(0)));
			}

			return lon_idOrder;
	}
	
	/**
	 * Ajusta el imp_hora de las categorias con el del cuadro de precios; si el cuadro
	 * no lo informa, el imp_hora queda a cero.
	 * 
	 * @param lon_idSquare      Identificador del Cuadro de Precios.
	 * @param has_categoryData  Tabla que contiene los datos que se usaran para la agrupacion de imp_hora.
	 * @param object            Objeto de Ejecucion.         
	 * @exception                     com.cydenex.ocen.util.CenBusinessRuleException
	 */
	private static void adjustImpHora(long lon_idSquare, Hashtable has_categoryData, ExecuteObject object) throws CenBusinessRuleException
	{
		
		String  str_codCategory = "";
		String str_hourType ="";
		double[] dou_computeData = null;
		List listCuadroPrecios = null;
		CenmanContrCuadroPrecios pCuadroPrecios = null;
		StringBuffer sbf_condition = null;
		Connection conn = null;
		conn = object.getConnection();
		
		try
		{
		Enumeration enu_elements = has_categoryData.keys();
		while(enu_elements.hasMoreElements())
		{
			String str_key = (String) enu_elements.nextElement();
			dou_computeData = (double [])has_categoryData.get(str_key);
			
			StringTokenizer str_tokens = new StringTokenizer(str_key,_SEPARATOR,false);
			str_codCategory = str_tokens.nextToken();
			str_hourType = str_tokens.nextToken();
						
			sbf_condition = new StringBuffer(_INITIAL_CAPABILITY);
			sbf_condition.append("ID_CUADRO = ");
			sbf_condition.append(lon_idSquare);
			sbf_condition.append(" AND COD_CATEGORIA = '");
			sbf_condition.append(str_codCategory);
			sbf_condition.append("' AND TIPO_HORA = '");
			sbf_condition.append(str_hourType);
			sbf_condition.append("'");
			
			listCuadroPrecios = CenmanContrCuadroPrecios.search(conn,sbf_condition.toString(),"");
				/*si tiene valor la categoria*/
			if (listCuadroPrecios.size() > 0)
			{
				// If several price rows match, only the first one is used.
				pCuadroPrecios = (CenmanContrCuadroPrecios)listCuadroPrecios.get(0);
				/*se verifica si tiene imp hora pues puede ser nulo*/
				if (pCuadroPrecios.isNullImpHora())
				{	/*si tiene imp_hora nulo*/
					// Once a price table exists, a category with a null price gets 0, not its part
					// price.
					dou_computeData[1] = 0;				
				}
				else
				{	//le asignamos su imp_hora
					dou_computeData[1] = pCuadroPrecios.getImpHora();
				}
			}
			else
			{
				//la categoria no tiene ninguna relacion con el cuadro, por lo tanto dejamos el imp hora a cero
				dou_computeData[1] = 0;
			}
			// Putting to an existing key adds no entry, so the enumeration still walks the
			// original keys. The array was already changed in place.
			has_categoryData.put(str_key, dou_computeData);
		}
	}
	catch (SQLException sqle)
		{
			Log.getInstance().error(sqle.toString());
			throw Exception_helper.convertToCenBusinessRuleException(sqle, 
				_ERROR_BUSSINES_CODE, _UNEXP_ERR, String_helper.format(object.getBundleValue(_UNEXP_ERR) , new Integer(0)));	
		}
	}
			
	/**
	 * <code>insertAdminRrhhMaintenanceAction</code> ingresa los partes RRHH de administracion de la accion de mantenimiento.
	 * 
	 * @param lon_MaintenanceActionId    Identificador de la accion de mantenimiento.
	 * @param dou_iniHourstotal          Numero de horas totales de los partes RRHH de administracion.
	 * @param has_categoryData           Tabla que contine la parrilla de administracion.
	 * @param averageCost                Objeto de Horas medias de Acciones de Ordenes.
	 * @param dou_summary                Arreglo con los totales del administrativo(personas,total de horas,total).
	 * @param boo_has_contract           Indica si tiene o no contrato.
	 * @param object                     Objeto de Ejecucion.
	 * @return                           El numero de registros insertados.
	 * @exception com.cydenex.ocen.util.CenBusinessRuleException.
	 */
	private static long insertAdminRrhhMaintenanceAction(long lon_MaintenanceActionId, 
		double dou_iniHourstotal,	Hashtable has_categoryData, HoursCostWorkOrders averageCost, 
		double[] dou_summary, boolean boo_has_contract,ExecuteObject object) 
		throws CenBusinessRuleException
	{
		long lon_numRegInserted = 0;
		double dou_numHoursCategory = 0;
		long lon_numPeople = 0;
		BigDecimal big_Round = null;
		double[] dou_computeData = null;
		Date dat_fecha = null;		
		CenmanEmAcMtoRrhhAdmin pMtoRrhhAdmin = new CenmanEmAcMtoRrhhAdmin();
		
		try
		{
			
			Enumeration enu_elements = has_categoryData.keys();
			// Hashtable enumeration order is unspecified, so rows are inserted and summed in no
			// fixed category order.
			while(enu_elements.hasMoreElements())
			{
				String str_key = (String) enu_elements.nextElement();
				dou_computeData = (double [])has_categoryData.get(str_key);
				StringTokenizer str_tokens = new StringTokenizer(str_key,_SEPARATOR,false);
				lon_numPeople = (long) dou_computeData[0];
				/* Se evita la division entre cero*/
				if (dou_iniHourstotal > 0)
				{
					// Spreads the average external hours by each category's share of the part
					// hours. Example: a category with 8 of 20 part hours and an average of 50 gets
					// 8 * 50 / 20 = 20.00 hours.
					dou_numHoursCategory = (dou_computeData[2] * (averageCost.getExternalHoursAverage())) / dou_iniHourstotal;
				}
				else
				{
					dou_numHoursCategory = 0;
				}
	
				// The same entity instance is reused for every key, so newId and every setter run
				// again on each pass before the insert.
				pMtoRrhhAdmin.newId(object.getConnection());
					
				dat_fecha = new Date((new java.util.Date()).getTime());
				pMtoRrhhAdmin.setUpdateDate(dat_fecha);
				pMtoRrhhAdmin.setCreateDate(dat_fecha);
				// The user id comes from the request, and an InvalidRequest is turned into the
				// generic business error.
				pMtoRrhhAdmin.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
				pMtoRrhhAdmin.setUpdateProgram(_CLASS_NAME);
				pMtoRrhhAdmin.setIdAccionMto(lon_MaintenanceActionId);
				pMtoRrhhAdmin.setCodCategoria(str_tokens.nextToken());
				pMtoRrhhAdmin.setTipoHora(str_tokens.nextToken());
				pMtoRrhhAdmin.setNumPersonas(lon_numPeople);
							
				//Insercion de numero de horas
				big_Round = new BigDecimal(dou_numHoursCategory);
				// Hours are stored with 2 decimals and prices with 4, both with HALF_UP.
				pMtoRrhhAdmin.setNumHoras(big_Round.setScale(2, _ROUND_MODE).doubleValue());
				
				//Insercion de imp hora
				big_Round = new BigDecimal(dou_computeData[1]);
				
				// The price is only stored when the action has a contract, but the grid value
				// still feeds the amount total.
				if (boo_has_contract)
				{
					pMtoRrhhAdmin.setImpHora(big_Round.setScale(4, _ROUND_MODE).doubleValue());//Se guarda el imp_hora
				}
				else
				{
					pMtoRrhhAdmin.setNullImpHora();//Se asigna null al imp_hora
				}
		
				// The amount uses the unrounded price from the grid times the rounded hours. It is
				// added even when there is no contract and the stored price is null.
				dou_summary[2] = dou_summary[2] + (big_Round.doubleValue() * pMtoRrhhAdmin.getNumHoras());
				dou_summary[0] = dou_summary[0] + lon_numPeople;
				dou_summary[1] = dou_summary[1] + pMtoRrhhAdmin.getNumHoras();
				pMtoRrhhAdmin.insert(object.getConnection());
				lon_numRegInserted++;
			}
			return lon_numRegInserted;
		}
		catch (SQLException sqle)
		{
			throw Exception_helper.convertToCenBusinessRuleException(sqle, 
				_ERROR_BUSSINES_CODE, _UNEXP_ERR, String_helper.format(object.getBundleValue(_UNEXP_ERR) , new Integer(0)));	
		}
		catch (InvalidRequest ie)
		{
			throw Exception_helper.convertToCenBusinessRuleException(ie, 
				_ERROR_BUSSINES_CODE, _UNEXP_ERR, String_helper.format(object.getBundleValue(_UNEXP_ERR) , new Integer(0)));	
		}

	}
	
	/**
	 * Crea o modifica el <code>CenmanEmAcMtoAdmin</code> con los totales.
	 * 
	 * @param lon_MaintenanceActionId  Identificador de la accion mantenimiento
	 * @param dou_summary              Arreglo con los totales del administrativo(personas,total de horas,total).
	 * @param object                   Objeto de Ejecucion.    
	 * @param conn                     Objeto de conexion.    
	 * @return                         El numero de registros insertados.
	 * @exception com.cydenex.ocen.util.CenBusinessRuleException.
	 */
	private static long modifySummaryAdminMaintenanceAction(long lon_MaintenanceActionId, 
		double[] dou_summary, ExecuteObject object, Connection conn)
		throws CenBusinessRuleException
	{
		long lon_numRegInserted = 0;
		Date dat_fecha = null;
		BigDecimal big_Round = null;
		CenmanEmAcMtoAdmin pMtoAdmin = null;
		String str_user = "";
							
		dat_fecha = new Date((new java.util.Date()).getTime());
		try
		{
			str_user = String.valueOf(object.getRequest().getUser().getId());
			// The summary row is read by the maintenance action id, and a new one is created only
			// when that read finds nothing. The method returns 1 on insert and 0 on update.
			pMtoAdmin = CenmanEmAcMtoAdmin.read(conn, lon_MaintenanceActionId);
			if (pMtoAdmin == null)
			{
				pMtoAdmin = new CenmanEmAcMtoAdmin();
				pMtoAdmin.newId(conn);
		  	pMtoAdmin.setCreateDate(dat_fecha);
				pMtoAdmin.setUpdateDate(dat_fecha);
				pMtoAdmin.setUpdateUser(str_user);
				pMtoAdmin.setUpdateProgram(_CLASS_NAME);
				pMtoAdmin.setIdAccionMto(lon_MaintenanceActionId);
				// The persons total is truncated by the long cast. Hours and amount are rounded to
				// 2 and 4 decimals, like the detail rows.
				pMtoAdmin.setNumPersonasTotal((long)dou_summary[0]);
				big_Round = new BigDecimal(dou_summary[1]);
				pMtoAdmin.setNumHorasTotal(big_Round.setScale(2, _ROUND_MODE).doubleValue());
				big_Round = new BigDecimal(dou_summary[2]);
				pMtoAdmin.setImpTotal(big_Round.setScale(4, _ROUND_MODE).doubleValue());
				pMtoAdmin.insert(conn);
						
				lon_numRegInserted++;
			}
			else
			{
				
				pMtoAdmin.setUpdateDate(dat_fecha);
				pMtoAdmin.setUpdateUser(str_user);
				pMtoAdmin.setUpdateProgram(_CLASS_NAME);
				pMtoAdmin.setNumPersonasTotal((long)dou_summary[0]);
				big_Round = new BigDecimal(dou_summary[1]);
				pMtoAdmin.setNumHorasTotal(big_Round.setScale(2, _ROUND_MODE).doubleValue());
				big_Round = new BigDecimal(dou_summary[2]);
				pMtoAdmin.setImpTotal(big_Round.setScale(4, _ROUND_MODE).doubleValue());
				pMtoAdmin.update(conn);
			}
			return lon_numRegInserted;			
		}
		catch (GcgcCorruptedRegisterException e)
		{
			String KEY     = _CORRUPTED_EXCPT;
			String MESSAGE =
				String_helper.format(
					object.getBundleValue(_CORRUPTED_EXCPT), 
						new Integer(0));
			
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CORRUPTED_EXCPT,MESSAGE);
		}
		catch (SQLException sqle)
		{
		throw Exception_helper.convertToCenBusinessRuleException(sqle, 
			_ERROR_BUSSINES_CODE, _UNEXP_ERR, String_helper.format(object.getBundleValue(_UNEXP_ERR) , new Integer(0)));	
		}		
		catch (InvalidRequest ie)
		{
		throw Exception_helper.convertToCenBusinessRuleException(ie, 
			_ERROR_BUSSINES_CODE, _UNEXP_ERR, String_helper.format(object.getBundleValue(_UNEXP_ERR) , new Integer(0)));
		}
	}

}
