package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.domain.CenMamStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.measures.persistence.CenmamConfigRecalculation;
import com.cydenex.ocen.mam.measures.servlets.CenMamConfigRecalcUpdateResultDOMImpl;
import com.cydenex.ocen.mam.measures.servlets.ICenMamConfigRecalcUpdateRequest;
import com.cydenex.ocen.mam.measures.servlets.ICenMamConfigRecalcUpdateResult;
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
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * Clase encargada de la logica del caso de uso para insertar o actualizar la
 * configuracion de los recalculos
 *
 */
public class CenMamConfigRecalcUpdateService extends CenMamStandardService
{
	/**
	 * ORDINAL del parametro de entrada.
	 *******************************************************************************/
	private static final int _INPUT                   = 0;

	/**
	 * Codigo de error de negocio.
	 *******************************************************************************/
	private static final int _ERROR_BUSSINES_CODE     = -100;

	/**
	 * Clave para error en el xml.
	 *******************************************************************************/
	private static final String _INVALID_XML_FORMAT    = "InvalidXMLFormat";

	/**
	 * Clave para error en insert, update o delete.
	 *******************************************************************************/
	private static final String _CANT_MAKE_ACTION_IN_TABLE    = "CantMakeTheActionInTable";

	/**
	 * Parametro de la llave de internacionalizacion.
	 *******************************************************************************/
	private static final String _OPERATION          = "";

	/**
	 * Parametro de la llave de internacionalizacion.
	 *******************************************************************************/
	private static final String _TABLE_NAME          = "CENMAM_CONFIG_RECALC";

	/**
	 * Excepcion de tabla corrupta.
	 *******************************************************************************/
	private static final String _CORRUPTED_REGISTER = "CorruptedRegister";

	/**
	 * Nombre de la clase.
	 *******************************************************************************/
	private static final String _CLASS_NAME          = "com.cydenex.ocen.mam.measures.domain.CenMamConfigRecalcUpdateService";


	/*
	 **********************************************************************************************************************
	 * Metodos de la clase.
	 *********************************************************************************************************************/

	/**
	 * @see java.lang.Object#toString()
	 *********************************************************************************************/
	@Override
	public String toString()
	{
		return ObjectAnalyzer.toString(this, false, true);
	}


	/**
	 * @see com.cydenex.ocen.domain.CenMamStandardService#executeBusiness(com.cydenex.ocen.domain.ExecuteObject)
	 *********************************************************************************************/
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException
	{
		executeBusinessImpl(object);
	}


	/**
	 * Se encarga de la logica del caso de uso.
	 *
	 * @param object	--> ExecuteObject.
	 *
	 * @throws CenBusinessRuleException --> Se genera cuando hay error de negocio.
	 *******************************************************************************************/
	private static void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException
	{
		ICenMamConfigRecalcUpdateRequest rqREQUEST = (ICenMamConfigRecalcUpdateRequest)object.getRequest();

		ICenMamConfigRecalcUpdateRequest.Global.RecalcUpdateInsertList  cenMamInsertList  		= null;
		ICenMamConfigRecalcUpdateRequest.Global.RecalcDeleteList  		cenMamDelete      	 		= null;
		ICenMamConfigRecalcUpdateRequest.Global.RecalcUpdateInsertList.UpdateRecalc cenMamDataUpdate 		= null;
		ICenMamConfigRecalcUpdateRequest.Global.RecalcDeleteList.DeleteRecalc			  cenMamDataDelete 		= null;
		ICenMamConfigRecalcUpdateResult result             							= null;
		ICenMamConfigRecalcUpdateResult.RecalcUpdateInsertList rsGlobal    	= new ICenMamConfigRecalcUpdateResult.RecalcUpdateInsertList();

		try
		{
			// Mandatory fields are checked before anything is read or written.
			rqREQUEST.validateMandatoryFields();

			ICenMamConfigRecalcUpdateRequest.Global cenMamXML  = 	rqREQUEST.getGlobal();
			cenMamInsertList = cenMamXML.getRecalcUpdateInsertList();
			cenMamDelete = cenMamXML.getRecalcDeleteList();

			// Both the insert and the delete lists must be present in the request, because their
			// counts are read without a null check.
			long countInsert = cenMamXML.getRecalcUpdateInsertList().getUpdateRecalcCount();
			long countDelete = cenMamXML.getRecalcDeleteList().getDeleteRecalcCount();

			int llCont = 0;

			// Inserts and updates run before deletes, all on the same connection. A delete in the
			// same request therefore sees rows saved just before it.
			for(llCont=0; llCont < countInsert ; llCont++)
			{
				cenMamDataUpdate = cenMamInsertList.getUpdateRecalc(llCont);
				manageMeasureConfigRecalculation(cenMamDataUpdate,rsGlobal,object);
			}

			for(llCont=0; llCont < countDelete ; llCont++)
			{
				cenMamDataDelete = cenMamDelete.getDeleteRecalc(llCont);
				deleteRegisterConfigRecalculation(cenMamDataDelete,rsGlobal,object);
			}

			// The result is stored and the work committed once, only after every insert, update
			// and delete has succeeded.
			result = new CenMamConfigRecalcUpdateResultDOMImpl();
			result.setUser(rqREQUEST.getUser());
			result.setRecalcUpdateInsertList(rsGlobal);
			object.setBusinessObject(result);
			object.commit();
		}
		catch (SQLException e)
		{
			String key 	   	= _CANT_MAKE_ACTION_IN_TABLE;
			String message 	= String_helper.format(object.getBundleValue(key),_OPERATION,_TABLE_NAME);

			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);
		}
		catch (CenBusinessRuleException e)
		{
			// Rethrown unchanged so errors already converted by the delete step are not wrapped a
			// second time.
			throw e;
		}
		catch (InvalidRequest e)
		{
			String key 	   = _INVALID_XML_FORMAT;
			String message = String_helper.format(object.getBundleValue(key),new Integer(_INPUT));
			// Only the InvalidRequest and InvalidResult branches call rollback here. The other
			// branches only convert the exception.
			object.rollback();

			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);
		}
		catch (InvalidResult e)
		{
			String key 	   = _INVALID_XML_FORMAT;
			String message = object.getBundleValue(key);
			object.rollback();

			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key,message);
		}
		catch (GcgcCorruptedRegisterException e)
		{
			String key 	   = _CORRUPTED_REGISTER;
			String message = object.getBundleValue(key);

			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key,message);

		}
		catch (MissingMandatoryFieldException e)
		{
			String key 	   	= _CANT_MAKE_ACTION_IN_TABLE;
			String message 	= String_helper.format(object.getBundleValue(key),_OPERATION,_TABLE_NAME);

			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);
		}
		catch (InvalidValueFormatException e)
		{
			String key 	   	= _CANT_MAKE_ACTION_IN_TABLE;
			String message 	= String_helper.format(object.getBundleValue(key),_OPERATION,_TABLE_NAME);

			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);
		}
	}

	/**
	 * 	 Metodo que inserta / actualiza la configuracion de recalculos
	 *
	 * @param  detailXML   Datos de la configuracion de recalculos
	 * @param  rsGlobal    Elemento de respuesta al XML
	 * @param  object      Objeto con conexion a la base de datos
	 *
	 * @return   id auto generado para la configuracion del recalculo.
	 *
	 * @throws InvalidRequest                   Excepcion en caso de campos faltantes
	 * @throws CenBusinessRuleException         Excepcion en caso de regla del negocio
	 * @throws SQLException                     Excepcion en caso de tabla sin datos
	 * @throws GcgcCorruptedRegisterException   Excepcion en caso de tabla corrupta
	 * @throws InvalidResult                    Excepcion en caso de ponder el mensaje XML
	 */
	private static long manageMeasureConfigRecalculation(ICenMamConfigRecalcUpdateRequest.Global.RecalcUpdateInsertList.UpdateRecalc detailXML, ICenMamConfigRecalcUpdateResult.RecalcUpdateInsertList rsGlobal, ExecuteObject object) throws isf.servlets.InvalidRequest, CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException, InvalidResult
	{
		ICenMamConfigRecalcUpdateResult.RecalcUpdateInsertList.UpdateRecalc rsUpdateList = null;
		rsUpdateList = new ICenMamConfigRecalcUpdateResult.RecalcUpdateInsertList.UpdateRecalc();
		CenmamConfigRecalculation cenmamConfigRecalculation = null;

		//Vamos a actualizar los datos, ya que viene el identificador de la configuracion del recalculo
		if((detailXML.getIdUpdateRecalc() != null) && (detailXML.getIdUpdateRecalc() >= 0))
		{
			//primero hagamos la lectura del objeto que vamos a actualizar
			cenmamConfigRecalculation = CenmamConfigRecalculation.read(object.getConnection(),detailXML.getIdUpdateRecalc());
			// The stored row is read first, so fields not set by setDataConfigRecalc keep their
			// stored values.
			setDataConfigRecalc(detailXML,object,cenmamConfigRecalculation);
			// The lock value comes from the request, not from the row just read, so it carries the
			// version the client last saw.
			cenmamConfigRecalculation.setOptimistLock(detailXML.getOptimistLock());
			// On update only the update date changes; the create dates stay as read.
			cenmamConfigRecalculation.setUpdateDate(new Date((new java.util.Date()).getTime()));
			cenmamConfigRecalculation.update(object.getConnection());
		}
		else
		{
			//Vamos a insertar los datos, ya que NO viene el identificador de la configuracion del recalculo
			cenmamConfigRecalculation = new CenmamConfigRecalculation();
			// The id is taken before the fields are filled, so the trace in setDataConfigRecalc
			// logs the new id.
			cenmamConfigRecalculation.newId(object.getConnection());
			setDataConfigRecalc(detailXML,object,cenmamConfigRecalculation);
			// A new row always starts with lock value 1.
			cenmamConfigRecalculation.setOptimistLock(1L);
			// Each date field gets its own current time, so they can differ by a few milliseconds.
			cenmamConfigRecalculation.setCreateDate(new Date((new java.util.Date()).getTime()));
			cenmamConfigRecalculation.setCreateDateExtended(new Date((new java.util.Date()).getTime()));
			cenmamConfigRecalculation.setUpdateDate(new Date((new java.util.Date()).getTime()));
			cenmamConfigRecalculation.insert(object.getConnection());
		}

		// The id and lock sent back are read after the save, so the client gets the values just
		// written.
		rsUpdateList.setIdUpdateRecalc(new Long(cenmamConfigRecalculation.getIdConfigRecalc()));
		rsUpdateList.setOptimistLock(new Long(cenmamConfigRecalculation.getOptimistLock()));
		rsGlobal.addUpdateRecalc(rsUpdateList);

		return cenmamConfigRecalculation.getIdConfigRecalc();
	}

	/**
	 *   Metodo que elimina una configuracion de recalculos
	 *
	 * @param  deleteXML  Datos de recalculo
	 * @param  rsGlobal    Elemento de respuesta al XML
	 * @param  object      Objeto con conexion a la base de datos
	 *
	 * @return   Configuracion de recalculo leida, o null si no existe
	 * @throws InvalidRequest                   Excepcion en caso de campos faltantes
	 * @throws CenBusinessRuleException         Excepcion en caso de fallo al leer o eliminar
	 * @throws SQLException                     Excepcion de base de datos
	 * @throws GcgcCorruptedRegisterException   Excepcion en caso de tabla corrupta
	 * @throws InvalidResult                    Excepcion en caso de ponder el mensaje XML
	 */
	public static CenmamConfigRecalculation deleteRegisterConfigRecalculation(ICenMamConfigRecalcUpdateRequest.Global.RecalcDeleteList.DeleteRecalc deleteXML, ICenMamConfigRecalcUpdateResult.RecalcUpdateInsertList rsGlobal, ExecuteObject object) throws InvalidRequest, CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException, InvalidResult
	{
		CenmamConfigRecalculation pMeasureConfigRecalc = null;

		try
		{
			pMeasureConfigRecalc = CenmamConfigRecalculation.read(object.getConnection(),deleteXML.getIdUpdateRecalc());

			// A missing row is skipped without error and null is returned. Deletes add nothing to
			// rsGlobal.
			if(pMeasureConfigRecalc != null)
			{
				pMeasureConfigRecalc.delete(object.getConnection());
			}
		}
		catch (SQLException e)
		{
			String key 	   	= _CANT_MAKE_ACTION_IN_TABLE;
			String message 	= String_helper.format(object.getBundleValue(key),_OPERATION,_TABLE_NAME);

			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);
		}
		catch (GcgcCorruptedRegisterException e)
		{
			String key 	   = _CORRUPTED_REGISTER;
			String message = object.getBundleValue(key);

			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key,message);
		}


		return pMeasureConfigRecalc;
	}

	/**
	 *   Funcion que pondra en el objeto los datos para insertar o actualizar
	 *
	 * @param  detailXML   Datos para la agrupacion
	 * @param  object      Objeto con conexion a la base de datos
	 * @param  cenmamConfigRecalculation   Configuracion de recalculo a rellenar
	 *
	 * @throws SQLException SQLException
	 * @throws CenBusinessRuleException         Excepcion en caso de regla del negocio
	 * @throws InvalidRequest                   Excepcion en caso de campos faltantes
	 */
	public static void setDataConfigRecalc(ICenMamConfigRecalcUpdateRequest.Global.RecalcUpdateInsertList.UpdateRecalc detailXML, ExecuteObject object, CenmamConfigRecalculation cenmamConfigRecalculation) throws SQLException, CenBusinessRuleException, InvalidRequest
	{
		// Every numeric and date field of the request must be present. A null wrapper throws
		// NullPointerException on longValue or getTime.
		cenmamConfigRecalculation.setNumPeriods(detailXML.getNumPeriodicity().longValue());
		cenmamConfigRecalculation.setPeriodicityUnit(detailXML.getPeriodicityUnit());
		cenmamConfigRecalculation.setActivationDateTs(new Timestamp(detailXML.getFecLanzamiento().getTime()));
		cenmamConfigRecalculation.setIdFormulaEnd(detailXML.getIdFormulaEnd());
		cenmamConfigRecalculation.setIdFormulaInitial(detailXML.getIdFormulaInitial());
		cenmamConfigRecalculation.setIdMeasure(detailXML.getIdMeasure());
		cenmamConfigRecalculation.setNextCalculationDateTs(new Timestamp(detailXML.getFecNextGeneration().getTime()));
		cenmamConfigRecalculation.setNDay(detailXML.getNDia().longValue());
		cenmamConfigRecalculation.setNHour(detailXML.getNHora().longValue());
		cenmamConfigRecalculation.setNMinute(detailXML.getNMinuto().longValue());
		cenmamConfigRecalculation.setNMonth(detailXML.getNMes().longValue());
		// Each save records this class name as the program and the requesting user's id, as text,
		// as the user.
		cenmamConfigRecalculation.setUpdateProgram(CenMamConfigRecalcUpdateService._CLASS_NAME);

		String user = "";
		user = String.valueOf(object.getRequest().getUser().getId());
		cenmamConfigRecalculation.setUpdateUser(user);
		Log.getInstance().trace("Se inserta agrupacion con id_config_recal = "+cenmamConfigRecalculation.getIdConfigRecalc());
	}

	/**
	 *  Get Result
	 *
	 * @param  object  Objeto con conexion a la base de datos
	 *
	 * @return   Resultado del servicio en el residuo
	 *
	 * @exception  CenBusinessRuleException  Excepcion en caso de asignar datos
	 */
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException
	{
		// Returns the result stored by executeBusinessImpl. The cast fails if the business object
		// is not a Result.
		return (Result)object.getBusinessObject();
	}

}
