/*
 * Saves a batch of working-calendar days from one request, either for a node or inventory sequence
 * id or for an entity given by type and code, and then brings the data derived from those days up
 * to date. executeBusiness wraps executeBusinessImpl, which builds one detached register per
 * requested day. For each register it deletes any other row for the same day and scope, then
 * inserts or updates the register. When enabled, it rewrites and renumbers the operational weeks,
 * and for non-entity calendars it deletes and regenerates each changed day's hourly patamar
 * values. All of this work uses the ExecuteObject's connection and is committed once. An optional
 * maintenance interface then runs on its own pooled connection, and the resulting id and lock are
 * stored as the business object that getResult returns.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiCalLabModificacionResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiCalLabModificacionRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiCalLabModificacionResult;
import com.cydenex.ocen.bdi.ig.domain.CenBdiIgTreatExceptions;
import com.cydenex.ocen.bdi.ig.persistence.CenbdtValorPatamar;
import com.cydenex.ocen.bdi.persistence.CenbdtCalendarioEntidad;
import com.cydenex.ocen.bdi.persistence.CenbdtCalendarioLaboral;
import com.cydenex.ocen.bdi.persistence.CenbdtCalendarioSemana;
import com.cydenex.ocen.bdi.persistence.CenbdtConfigPatamar;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenDynamicQueryNoDataFoundException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.Properties_helper;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Provides the required methods to modify the 'CalendarioLaboral' of a 'Configuración mantenimiento'. Patron FAC 
 * Caso de uso Mantener de calendario laboral
 */

public class CenBdiModifyCalendarioLaboralService extends CenBdiStandardService
{
	//Message constants ---------
	private static final String _ERROR_METHOD = "ErrorWhileExecutingMethod";
	/**
	 * Bundle key used both as key and as message text whenever the request or result model cannot
	 * be read or validated; every request reader below converts its parsing exceptions with it.
	 */
	private static final String _ERROR_XML = "InvalidRequestXMLFormat";

	//Opearation constants -----
	private static final int _ARRAY_SIZE = 10;
	/**
	 * Labels paired by index with the values prepareInputParameters hands to the maintenance
	 * interface, so the label at position n names the value at position n.
	 */
	private static final String _ID_INVENTARIO = "ID_INVENTARIO";
	private static final String _CONN = "CONN";
	private static final String _REQUEST = "REQUEST";
	private static final String _RESOURCE_BUNDLE = "RESOURCE_BUNDLE";

	/**
	 * Nodo config Mnto general (dbProfileName)
	 */
	private final static String PATH_ROOT_NODE = "ocen.mantenimiento.general";
	/**
	 * Together with PATH_ROOT_NODE, locates the configuration property whose value is the database
	 * profile that processCallManInt opens its second connection with.
	 */
	private final static String DBPROFILENAME_NODE = "dbProfileName";

	//Nombre de campos obligatorios
	private static final String _FIELD_NAME_COD_TIPO_ENTIDAD = "COD_TIPO_ENTIDAD";
	/**
	 * Field names recognised by getRequestValue; any other name makes it return null.
	 */
	private static final String _FIELD_NAME_COD_ENTIDAD = "COD_ENTIDAD";
	
	/**
	 * Lanza una llamada a interfaz manual actualiza fecha generación PMS
	 */
	private static final String _MAN_ACTIVE_CALENDAR_INTERFACE = "MAN_active_calendar_interface";
	
	/**
	 * Codificacion tipo de semana segun tabla CENBDT_TIPO_DIA, dia laborable
	 */
	private static final int WORKING_DAY = 1;
	
	/**
	 * Codificacion tipo de semana  segun tabla CENBDT_TIPO_DIA, dia festivo
	 */
	private static final int HOLIDAY_DAY = 2;
	

	/**
	 * <p>
	 * Executes the CenBdiModifyCalendarioLaboral service.
	 * @param theExecuteObject com.cydenex.ocen.domain.ExecuteObject
	 * @exception com.cydenex.ocen.util.CenBusinessRuleException The exception description.
	 */
	protected void executeBusiness(ExecuteObject theExecuteObject) throws CenBusinessRuleException
	{
		// Every failure leaves as CenBusinessRuleException: those already of that type pass
		// through unchanged, other business rule errors keep their description as both key and
		// message under code -100, and anything else is logged and wrapped with the generic method
		// error text.
		try
		{
			executeBusinessImpl(theExecuteObject);
		}
		catch (CenBusinessRuleException cexc)
		{
			// simply relay business rule excetions.
			throw cexc;
		}
		catch (BusinessRuleException ex)
		{
			throw new CenBusinessRuleException(-100, ex.getErrorDescription(), ex.getErrorDescription());
		}
		catch (Exception exc)
		{
			Log.getInstance().error(exc.toString());

			String strKEY = _ERROR_METHOD;

			// The bundle text for the generic error is formatted with a single argument, zero.
			String strMessage = String_helper.format(theExecuteObject.getBundleValue(strKEY), new Integer(0));
			throw Exception_helper.convertToCenBusinessRuleException(exc, -100, strKEY, strMessage);
		}
	}

	/**
	 * <p>
	 * Executes the CenBdiModifyCalendarioLaboral service.
	 * @param theExecuteObject com.cydenex.ocen.domain.ExecuteObject
	 * @exception isf.servlets.BusinessRuleException The exception description.
	 */
	protected void executeBusinessImpl(ExecuteObject theExecuteObject) throws BusinessRuleException
	{
		// Variable Initializations
		Connection conn = null;
		// Two objects per day: pCalendarioLaboral holds only what the request sent, while
		// pCenbdtCalendarioLaboral is the row actually written, either given a fresh id or read
		// from the database.
		CenbdtCalendarioLaboral pCenbdtCalendarioLaboral = null;
		CenbdtCalendarioLaboral pCalendarioLaboral = null;
		CenBdiCalLabModificacionResultDOMImpl result = null;
		ResourceBundle resourceBundle = null;
		Vector vNewRegisters = null; //Nuevos registros del objeto a actualizar
		Vector vRegistersResult = null; //Vector con las clase para mostrar resultado de la operación.
		Iterator itNewRegisters = null; //Iterador de elementos del objeto a actualizar.

		// Every database call in this method, the week updates and the patamar recalculation share
		// this one connection, so the single commit below publishes them together.
		conn = theExecuteObject.getConnection();
		resourceBundle = theExecuteObject.getBundle();

		// Both scope ids stay 0 on the entity path, where they are not read; on the other path the
		// readers return -1 when the field is absent from the request.
		long idNodo = 0;
		long idSecInventario = 0;
		String strSql = null;
		String strCodTipoEntidad = null;
		String strCodEntidad = null;
		List vResult = null;
		CenbdtCalendarioLaboral pTmpCal = null;
		try
		{
			vRegistersResult = new Vector();
			//Obtengo COD_TIPO_ENTIDAD y COD_ENTIDAD de la petición
			strCodTipoEntidad = getRequestValue(_FIELD_NAME_COD_TIPO_ENTIDAD, theExecuteObject.getRequest());
			strCodEntidad = getRequestValue(_FIELD_NAME_COD_ENTIDAD, theExecuteObject.getRequest());
			// A present entity type alone selects the entity path: the day registers are then
			// built as CenbdtCalendarioEntidad instead of CenbdtCalendarioLaboral, and the node
			// and inventory ids are not read.
			if (strCodTipoEntidad != null)
			{
				vNewRegisters = getRequestElementsEntity(theExecuteObject.getRequest());
			}
			else
			{
				vNewRegisters = getRequestElements(theExecuteObject.getRequest());
				idNodo = getRequestIdElement(theExecuteObject.getRequest());
				idSecInventario = getRequestIdSecInventario(theExecuteObject.getRequest());

			}
			// vNewRegisters is kept after this iteration because recalculatePatamar walks the same
			// list again on the non-entity path.
			itNewRegisters = vNewRegisters.iterator();
			//Si los valores de la entidad son nulos
			if (strCodTipoEntidad == null)
			{
				// Set on every pass: an id of 0 in the request marks a day to insert, and any
				// other id names an existing row to read and update.
				boolean bNewElement = false;
				while (itNewRegisters.hasNext())
				{
					pCalendarioLaboral = (CenbdtCalendarioLaboral) itNewRegisters.next();
					pCenbdtCalendarioLaboral = new CenbdtCalendarioLaboral();
					//New element
					if (pCalendarioLaboral.getIdCalendario() == 0)
					{
						// newId draws the id before the duplicate search below, so the new id
						// matches no stored row and every existing row for that day and scope gets
						// deleted.
						pCenbdtCalendarioLaboral.newId(conn);
						Log.getInstance().info("New ID" + pCenbdtCalendarioLaboral.getIdCalendario());
						bNewElement = true;
					}
					//Old element
					else
					{
						pCenbdtCalendarioLaboral = CenbdtCalendarioLaboral.read(conn, pCalendarioLaboral.getIdCalendario());
						Log.getInstance().info("Leido" + pCenbdtCalendarioLaboral.getIdCalendario());
						bNewElement = false;
					}
					//Borramos si existe registros con el mismo día.
					if (idNodo > 0)
					{
						// Scope is the node when idNodo is positive, otherwise the inventory id.
						// For example, idNodo -1 and idSecInventario 42 give a search on the day
						// and ID_SECUENCIAL_INVENTARIO = 42. getDia prints as year-month-day,
						// matching the TO_DATE mask.
						strSql = "DIA = TO_DATE ('" + pCalendarioLaboral.getDia() + "', 'YYYY-MM-DD') AND ID_SECUENCIAL_ELEMENTOS = " + idNodo;
					}
					else
					{
						strSql = "DIA = TO_DATE ('" + pCalendarioLaboral.getDia() + "', 'YYYY-MM-DD') AND ID_SECUENCIAL_INVENTARIO = " + idSecInventario;
					}
					Log.getInstance().info("SQL = " + strSql);
					vResult = CenbdtCalendarioLaboral.search(conn, strSql, null);

					// Deleting every other row for the same day before writing keeps at most one
					// register per day and scope; the row being updated is spared because its id
					// matches.
					long lTam = vResult.size();
					for (int i = 0; i < lTam; i++)
					{
						pTmpCal = (CenbdtCalendarioLaboral) vResult.get(i);
						if (pTmpCal.getIdCalendario() != pCenbdtCalendarioLaboral.getIdCalendario())
						{
							pTmpCal.delete(conn);
						}
					}

					if (pCalendarioLaboral.getDia() == null)
					{
						pCenbdtCalendarioLaboral.setNullDia();
					}
					else
					{
						pCenbdtCalendarioLaboral.setDia(pCalendarioLaboral.getDia());
					}
					// A null or whitespace-only flag is stored as null rather than as an empty
					// string; calcularPatamar treats a null flag as a working day.
					if (pCalendarioLaboral.getFestivo() == null || (pCalendarioLaboral.getFestivo()).trim().equals(""))
					{
						pCenbdtCalendarioLaboral.setNullFestivo();
					}
					else
					{
						pCenbdtCalendarioLaboral.setFestivo(pCalendarioLaboral.getFestivo());
					}
					//Optimist lock
					pCenbdtCalendarioLaboral.setOptimistLock(pCalendarioLaboral.getOptimistLock());

					// Creation date is set only on insert, so an update keeps the stored one;
					// update date, program and user are refreshed on every write.
					if (bNewElement)
					{
						pCenbdtCalendarioLaboral.setCreateDate(new Date(new java.util.Date().getTime()));
					}
					pCenbdtCalendarioLaboral.setUpdateDate(new Date(new java.util.Date().getTime()));
					pCenbdtCalendarioLaboral.setUpdateProgram(this.getClass().getName());
					pCenbdtCalendarioLaboral.setUpdateUser(Long.toString(theExecuteObject.getRequest().getUser().getId()));

					//Si hay identificador de elemento, le metemos ese, sino el de inventario
					if (idNodo > 0)
					{
						// Node and inventory ids are exclusive: the unused one is set to null, so
						// an updated row that had an inventory id loses it when the request names
						// a node.
						pCenbdtCalendarioLaboral.setIdSecuencialElementos(idNodo);
						pCenbdtCalendarioLaboral.setNullIdSecuencialInventario();
					}
					else
					{
						pCenbdtCalendarioLaboral.setNullIdSecuencialElementos();
						pCenbdtCalendarioLaboral.setIdSecuencialInventario(idSecInventario);
					}
					//Insert or update new element
					if (bNewElement)
					{
						pCenbdtCalendarioLaboral.insert(conn);
						Log.getInstance().info("Insertando ID = " + pCenbdtCalendarioLaboral.getDia() + " Tipo" + pCenbdtCalendarioLaboral.getFestivo());
					}
					else
					{
						pCenbdtCalendarioLaboral.update(conn);
						Log.getInstance().info("Actualizando ID = " + pCenbdtCalendarioLaboral.getDia() + " Tipo" + pCenbdtCalendarioLaboral.getFestivo());
					}
					//Add the element to the result.
					vRegistersResult.addElement(pCenbdtCalendarioLaboral);
				}
			}
			else
			{
				// Entity calendars go through updateCalendarEntity, which applies the same
				// delete-then-write rule scoped by entity type and code and returns the written
				// CenbdtCalendarioEntidad rows.
				vRegistersResult = updateCalendarEntity(strCodTipoEntidad, strCodEntidad, itNewRegisters, theExecuteObject);
			}
			//Semana Operativa
			if (CenBdiShared.getActivateSemanaOperativa())
			{
				// Runs only when the shared switch is on; the request must then carry an
				// operational calendar week block, since updateOperationalCalendarWeek reads its
				// week list directly.
				updateOperationalCalendarWeek(theExecuteObject);
			}
			//se recalculan los patamares afectados por la modificación del calendario laboral
			if (strCodTipoEntidad == null)
			{
				// Patamar values depend on whether each day is a holiday, so they are regenerated
				// only for working-calendar days, never for entity calendars.
				recalculatePatamar(theExecuteObject, vNewRegisters);
			}
			// This first commit covers calendar rows, week changes and patamar values together; an
			// exception thrown before it leaves all of them uncommitted.
			theExecuteObject.commit();
			
			//Si la cte está activada y el calendario no es de entidad, lanzamos la interfaz manual de Mantenimiento
			if (strCodTipoEntidad == null && CenBdiShared.getCteValue(_MAN_ACTIVE_CALENDAR_INTERFACE).equalsIgnoreCase("true"))
			{
				// The interface runs after the first commit and on its own connection, so an
				// exception from it still leaves the calendar changes committed.
				processCallManInt(idSecInventario, conn, theExecuteObject.getRequest(), resourceBundle);
			
				theExecuteObject.commit();
			}
			
			//Si el calendario no es de entidad mostramos el id para que la BL pueda mostrar la modificación
			if (strCodTipoEntidad == null)
			{
				// The result builder must match the register type in vRegistersResult,
				// CenbdtCalendarioLaboral here and CenbdtCalendarioEntidad on the entity path,
				// because each one casts its elements.
				result = obtainResult(vRegistersResult);
			}
			else
			{
				result = obtainResultEntity(vRegistersResult);
			}
			theExecuteObject.setBusinessObject(result);
		}
		catch (SQLException e)
		{
			// SQL errors use the database bundle message formatted with this class name;
			// corrupted-register and request errors reuse their bundle keys as the message text.
			String finalKEY = "ErrorWhileOperatingDatabase";
			String finalMESSAGE = String_helper.format(theExecuteObject.getBundleValue(finalKEY), this.getClass().getName());
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, finalKEY, finalMESSAGE);
		}
		catch (GcgcCorruptedRegisterException e)
		{
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_METHOD, _ERROR_METHOD);
		}
		catch (InvalidRequest e)
		{
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, _ERROR_XML);
		}

	}

	/** Prepara llamada a interfase manual asociada a actualización fecha generación PMS
	 * 
	 * @param idSecInventario
	 * @param conn
	 * @param rq
	 * @param messages
	 * @return
	 * @throws InvalidRequest
	 * @throws BusinessRuleException
	 * @throws SQLException 
	 */
	private static boolean processCallManInt (long idSecInventario, Connection conn, Request rq, ResourceBundle messages)
		throws InvalidRequest, BusinessRuleException, SQLException
	{
		// Opens a second connection from the pool under the maintenance profile read from
		// configuration. The interface's inputs carry that connection, while the header data is
		// built from the caller's connection.
		boolean lbReturn = false;
		final String SECTION = "CenOpePadiEnelBatchProductSection";
		CenRqHeaderData rqHeaderData = null;
		List inputArguments = new ArrayList(_ARRAY_SIZE);
		List inputLabels = new ArrayList(_ARRAY_SIZE);
		Connection connMan = null;
		Pool dbPool = null;

		Log.getInstance().trace("INIT interfase OPERACION Cerrar OTS");

		/* Obtenemos el perfil de conexion de Mantenimiento */
		String strDB = Properties_helper.getPropertyFromNode(PATH_ROOT_NODE, DBPROFILENAME_NODE);
		dbPool = Pool.getInstance();
		// Obtained before the try, so a failure here skips the finally block; once obtained, the
		// connection is always rolled back and closed.
		connMan = dbPool.getConnection(strDB, SECTION);
		try
		{

		// The maintenance connection, not conn, goes into the argument list, so the interface
		// works through connMan and its changes are published only by the commit below.
		prepareInputParameters(inputArguments, inputLabels, idSecInventario, connMan, rq, messages);
		rqHeaderData = new CenRqHeaderData (rq, conn);

		// The interface code comes from CenBdiShared; when the interface is inactive nothing is
		// launched, but connMan is still committed and closed.
		if (CenBdiInterfaceLaunchHelper.isInterfaceActive(rqHeaderData,	CenBdiShared.getCodInterfaseBdiManCalLab(), messages))
		{
			Log.getInstance().trace("interfase MANTENIMIENTO actualizar fecha generaci\u00ef\u00bf\u00bdn PMS");
			CenBdiInterfaceLaunchHelper.launchInterface (rqHeaderData, CenBdiShared.getCodInterfaseBdiManCalLab(), (ArrayList)inputArguments, (ArrayList)inputLabels);
			Log.getInstance().trace("END interfase MANTENIMIENTO actualizar fecha generaci\u00ef\u00bf\u00bdn PMS");
		}
		
		connMan.commit();
		}
		finally
		{
			// After a failure nothing of the interface is kept: close would commit it.
			try
			{
				connMan.rollback();
			}
			catch (SQLException e)
			{
				Log.getInstance().error(e.toString());
			}
			connMan.close();
		}
		return lbReturn;
	}

	/**	Formatea parametros de entrada para la llamada a interfase manual
	 * 
	 * @param inputParams
	 * @param inputLabels
	 * @param idSecInV
	 * @param conn
	 * @param rq
	 */
	private static void prepareInputParameters(List inputParams, List inputLabels, long idSecInV, Connection conn, Request rq, ResourceBundle messages)
	{
		// Four value and label pairs in fixed order: the inventory id as text, the connection, the
		// request and the resource bundle. The inventory id is -1 when the request carried none.
		inputParams.add(String.valueOf(idSecInV));
		inputLabels.add(_ID_INVENTARIO);

		inputParams.add(conn);
		inputLabels.add(_CONN);
		
		inputParams.add(rq);
		inputLabels.add(_REQUEST);
		
		inputParams.add(messages);
		inputLabels.add(_RESOURCE_BUNDLE);

	}

	/**
	 *	Obtiene el resultado en una clase del tipo CenRs...
	 * @return isf.servlets.Result
	 * @param theExecuteObject com.cydenex.ocen.domain.ExecuteObject
	 */
	@Override
	protected Result getResult(ExecuteObject theExecuteObject) throws CenBusinessRuleException
	{

		// Relies on executeBusinessImpl having stored a CenBdiCalLabModificacionResultDOMImpl as
		// the business object; this method only casts and returns it.
		CenBdiCalLabModificacionResultDOMImpl result = (CenBdiCalLabModificacionResultDOMImpl) theExecuteObject.getBusinessObject();
		return result;
	}

	/**
	 * Copies the request's element list into a Vector, in request order, after validating
	 * mandatory fields. It returns null for a null request, which both element builders turn into
	 * an empty iteration; every parsing exception becomes a CenBusinessRuleException with the XML
	 * format key.
	 */
	private static Vector getRequestDataElement(Request request) throws CenBusinessRuleException
	{
		//Inicializacion variables
		ICenBdiCalLabModificacionRequest.Global.Elements.Element data = null;
		long lCount = 0;
		Vector vReturn = null;
		if (request != null)
		{
			try
			{
				vReturn = new Vector();

				ICenBdiCalLabModificacionRequest rqCenBdiCalLabModificacionRequest = null; //Request
				ICenBdiCalLabModificacionRequest.Global rqGlobal = null;
				ICenBdiCalLabModificacionRequest.Global.Elements rqElements = null;
				ICenBdiCalLabModificacionRequest.Global.Elements.Element rqElement = null;

				rqCenBdiCalLabModificacionRequest = (ICenBdiCalLabModificacionRequest) request;
				rqCenBdiCalLabModificacionRequest.validateMandatoryFields();
				rqGlobal = rqCenBdiCalLabModificacionRequest.getGlobal();
				rqElements = rqGlobal.getElements();
				// Elements keep request order, which is also the order the days are written and
				// their patamar values recalculated.
				lCount = rqElements.getElementCount();
				for (int i = 0; i < lCount; i++)
				{
					rqElement = rqElements.getElement(i);
					data = rqElement;
					vReturn.addElement(data);
				}
			}
			catch (MissingMandatoryFieldException e)
			{
				throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, _ERROR_XML);
			}
			catch (InvalidValueFormatException e)
			{
				throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, _ERROR_XML);
			}
			catch (InvalidRequest e)
			{
				throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, _ERROR_XML);
			}
		}
		return vReturn;
	}

	/**
	 * Returns the node id when present, -1 when the field is absent and 0 for a null request;
	 * executeBusinessImpl uses the node only when the value is positive.
	 */
	private static long getRequestIdElement(Request request) throws CenBusinessRuleException
	{
		long lId = 0;
		if (request != null)
		{
			try
			{
				ICenBdiCalLabModificacionRequest rqCenBdiCalLabModificacionRequest = null; //Request
				ICenBdiCalLabModificacionRequest.Global rqGlobal = null;
				rqCenBdiCalLabModificacionRequest = (ICenBdiCalLabModificacionRequest) request;
				rqCenBdiCalLabModificacionRequest.validateMandatoryFields();
				rqGlobal = rqCenBdiCalLabModificacionRequest.getGlobal();
				if (rqGlobal.getIdSecuencialElementos() != null)
				{
					lId = rqGlobal.getIdSecuencialElementos().longValue();
				}
				else
				{
					lId = -1;
				}
			}
			catch (MissingMandatoryFieldException e)
			{
				throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, _ERROR_XML);
			}
			catch (InvalidValueFormatException e)
			{
				throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, _ERROR_XML);
			}
			catch (InvalidRequest e)
			{
				throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, _ERROR_XML);
			}
		}
		return lId;
	}

	/**
	 * Same contract as getRequestIdElement, for the inventory id: the value when present, -1 when
	 * absent, 0 for a null request. With both ids absent, rows are written with inventory id -1.
	 */
	private static long getRequestIdSecInventario(Request request) throws CenBusinessRuleException
	{
		long lId = 0;
		if (request != null)
		{
			try
			{
				ICenBdiCalLabModificacionRequest rqCenBdiCalLabModificacionRequest = null; //Request
				ICenBdiCalLabModificacionRequest.Global rqGlobal = null;
				rqCenBdiCalLabModificacionRequest = (ICenBdiCalLabModificacionRequest) request;
				rqCenBdiCalLabModificacionRequest.validateMandatoryFields();
				rqGlobal = rqCenBdiCalLabModificacionRequest.getGlobal();
				if (rqGlobal.getIdSecuencialInventario() != null)
				{
					lId = rqGlobal.getIdSecuencialInventario().longValue();
				}
				else
				{
					lId = -1;
				}
			}
			catch (MissingMandatoryFieldException e)
			{
				throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, _ERROR_XML);
			}
			catch (InvalidValueFormatException e)
			{
				throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, _ERROR_XML);
			}
			catch (InvalidRequest e)
			{
				throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, _ERROR_XML);
			}
		}
		return lId;
	}

	/**
	 * Looks up one of two header fields by name after validating mandatory fields again; an
	 * unknown name or an absent field yields null.
	 */
	private static String getRequestValue(String strName, Request request) throws CenBusinessRuleException
	{
		String strReturn = null;
		if (request != null)
		{
			try
			{
				ICenBdiCalLabModificacionRequest rqCenBdiCalLabModificacionRequest = null; //Request
				ICenBdiCalLabModificacionRequest.Global rqGlobal = null;
				rqCenBdiCalLabModificacionRequest = (ICenBdiCalLabModificacionRequest) request;
				rqCenBdiCalLabModificacionRequest.validateMandatoryFields();
				rqGlobal = rqCenBdiCalLabModificacionRequest.getGlobal();
				if (strName.equals(_FIELD_NAME_COD_TIPO_ENTIDAD))
				{
					if (rqGlobal.getCodTipoEntidad() != null)
					{
						strReturn = rqGlobal.getCodTipoEntidad();
					}
				}
				if (strName.equals(_FIELD_NAME_COD_ENTIDAD))
				{
					if (rqGlobal.getCodigoEntidad() != null)
					{
						strReturn = rqGlobal.getCodigoEntidad();
					}
				}
			}
			catch (MissingMandatoryFieldException e)
			{
				throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, _ERROR_XML);
			}
			catch (InvalidValueFormatException e)
			{
				throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, _ERROR_XML);
			}
			catch (InvalidRequest e)
			{
				throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, _ERROR_XML);
			}
		}
		return strReturn;
	}

	/**
	 *
	 * Obtains mandatory fields from the request.
	 * @return Vector.
	 * @param request
	 */
	private static Vector getRequestElements(Request request) throws CenBusinessRuleException
	{
		//Inicializacion variables
		ICenBdiCalLabModificacionRequest.Global.Elements.Element rqData = null;
		// Builds one detached CenbdtCalendarioLaboral per request element, carrying only day,
		// flag, id and optimistic lock. The boolean holiday flag becomes "1" or "0", and an id of
		// 0 later means insert.
		boolean bFestivo = false; //Define si es día Festivo.
		java.util.Date dDia = null; //Defina el día seleccionado.
		long lIdCalendario = 0; //Identificador unico del calendario.
		long lOptimistLock = 0;
		Vector vCamposObligatorios = null;
		Vector vAux = null;
		Iterator iterator = null;
		CenbdtCalendarioLaboral pCenbdtCalendarioLaboral = null;

		try
		{
			vAux = getRequestDataElement(request);

			//La llamada anterior nos permite recoger en la variable vAux la lista de resultados   
			if (vAux != null)
			{
				iterator = vAux.iterator();
			}
			else
			{
				iterator = new Vector().iterator();
			}

			vCamposObligatorios = new Vector();

			while (iterator.hasNext())
			{
				//Creamos un nuevo elemento BL de cada tupla DTO.
				pCenbdtCalendarioLaboral = new CenbdtCalendarioLaboral();
				rqData = (ICenBdiCalLabModificacionRequest.Global.Elements.Element) iterator.next();
				bFestivo = rqData.getFestivo();
				dDia = rqData.getDia();
				lIdCalendario = rqData.getIdCalendario().longValue();
				lOptimistLock = rqData.getOptimistLock().longValue();

				// Converted to java.sql.Date so the day prints as year-month-day inside the
				// TO_DATE filters built from it.
				java.sql.Date dFecha = new java.sql.Date(dDia.getTime());

				//Passes the values from DTO to BL
				pCenbdtCalendarioLaboral.setDia(dFecha);
				pCenbdtCalendarioLaboral.setFestivo(bFestivo ? "1" : "0");
				pCenbdtCalendarioLaboral.setIdCalendario(lIdCalendario);
				pCenbdtCalendarioLaboral.setOptimistLock(lOptimistLock);

				// Add the element to the vector with data
				vCamposObligatorios.addElement(pCenbdtCalendarioLaboral);
			} //End while
		}
		catch (InvalidRequest e)
		{
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, _ERROR_XML);
		}

		return vCamposObligatorios;
	}

	/**
	 * @param request
	 * @return
	 */
	private static Vector getRequestElementsEntity(Request request) throws CenBusinessRuleException
	{
		//Inicializacion variables
		ICenBdiCalLabModificacionRequest.Global.Elements.Element rqData = null;
		// Mirror of getRequestElements for entity calendars: the request id goes into
		// IdCalendarioEntidad, and the objects are CenbdtCalendarioEntidad, which
		// updateCalendarEntity and obtainResultEntity cast back to.
		boolean bFestivo = false; //Define si es día Festivo.
		java.util.Date dDia = null; //Defina el día seleccionado.
		long lIdCalendario = 0; //Identificador unico del calendario.
		long lOptimistLock = 0;
		Vector vCamposObligatorios = null;
		Vector vAux = null;
		Iterator iterator = null;
		CenbdtCalendarioEntidad pCenbdtCalendarioEntidad = null;

		try
		{
			vAux = getRequestDataElement(request);

			//La llamada anterior nos permite recoger en la variable vAux la lista de resultados   
			if (vAux != null)
			{
				iterator = vAux.iterator();
			}
			else
			{
				iterator = new Vector().iterator();
			}

			vCamposObligatorios = new Vector();

			while (iterator.hasNext())
			{
				//Creamos un nuevo elemento BL de cada tupla DTO.
				pCenbdtCalendarioEntidad = new CenbdtCalendarioEntidad();
				rqData = (ICenBdiCalLabModificacionRequest.Global.Elements.Element) iterator.next();
				bFestivo = rqData.getFestivo();
				dDia = rqData.getDia();
				lIdCalendario = rqData.getIdCalendario().longValue();
				lOptimistLock = rqData.getOptimistLock().longValue();

				java.sql.Date dFecha = new java.sql.Date(dDia.getTime());

				//Passes the values from DTO to BL
				pCenbdtCalendarioEntidad.setDia(dFecha);
				pCenbdtCalendarioEntidad.setFestivo(bFestivo ? "1" : "0");
				pCenbdtCalendarioEntidad.setIdCalendarioEntidad(lIdCalendario);
				pCenbdtCalendarioEntidad.setOptimistLock(lOptimistLock);

				// Add the element to the vector with data
				vCamposObligatorios.addElement(pCenbdtCalendarioEntidad);
			} //End while
		}
		catch (InvalidRequest e)
		{
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, _ERROR_XML);
		}

		return vCamposObligatorios;
	}

	/**
	 *
	 * Returns the result.
	 * @param vResult Vector. List of elements with the result.
	 */

	private static CenBdiCalLabModificacionResultDOMImpl obtainResult(Vector vResult) throws CenBusinessRuleException
	{
		// Each pass writes into the same Global, so the result carries the id and lock of the last
		// row in the vector only; an empty vector gives a Global with neither value set. The
		// calendar id goes into the IdSecuencialElementos field of the result.
		CenbdtCalendarioLaboral pCenbdtCalendarioLaboralAux = null;
		Iterator iterator = null;
		try
		{
			iterator = vResult.iterator();

			ICenBdiCalLabModificacionResult.Global rsGlobal = new ICenBdiCalLabModificacionResult.Global();
			CenBdiCalLabModificacionResultDOMImpl result = new CenBdiCalLabModificacionResultDOMImpl();

			while (iterator.hasNext())
			{
				pCenbdtCalendarioLaboralAux = (CenbdtCalendarioLaboral) iterator.next();
				long loIdNode = pCenbdtCalendarioLaboralAux.getIdCalendario();
				long loOptimistLock = pCenbdtCalendarioLaboralAux.getOptimistLock();

				rsGlobal.setIdSecuencialElementos(new Long(loIdNode));
				rsGlobal.setOptimistLock(new Long(loOptimistLock));
			}
			result.setGlobal(rsGlobal);

			return result;
		}
		catch (InvalidResult e)
		{
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, _ERROR_XML);
		}
	}
	
	/**
	 * Same as obtainResult for entity rows, taking IdCalendarioEntidad as the id.
	 */
	private static CenBdiCalLabModificacionResultDOMImpl obtainResultEntity(Vector vResult) throws CenBusinessRuleException
	{
		CenbdtCalendarioEntidad pCenbdiCalendarioEntidadAux = null;
		Iterator iterator = null;
		try
		{
			iterator = vResult.iterator();

			ICenBdiCalLabModificacionResult.Global rsGlobal = new ICenBdiCalLabModificacionResult.Global();
			CenBdiCalLabModificacionResultDOMImpl result = new CenBdiCalLabModificacionResultDOMImpl();

			while (iterator.hasNext())
			{
				pCenbdiCalendarioEntidadAux = (CenbdtCalendarioEntidad) iterator.next();
				long loIdNode = pCenbdiCalendarioEntidadAux.getIdCalendarioEntidad();
				long loOptimistLock = pCenbdiCalendarioEntidadAux.getOptimistLock();

				rsGlobal.setIdSecuencialElementos(new Long(loIdNode));
				rsGlobal.setOptimistLock(new Long(loOptimistLock));
			}
			result.setGlobal(rsGlobal);

			return result;
		}
		catch (InvalidResult e)
		{
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, _ERROR_XML);
		}
	}

	/**
	 * Processes entity day registers like the main loop: id 0 means insert with a new id,
	 * otherwise read and update, and every other row for the same day, entity type and entity code
	 * is deleted first. Rows take the type and code from the request header, not from the element.
	 */
	private Vector updateCalendarEntity(String strCodTipoEntidad, String strCodEntidad, Iterator itNewRegisters, ExecuteObject theExecuteObject)
		throws InvalidRequest, SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException
	{
		boolean bNewElement = false; //Control que verifica si el campo a actualizar es nuevo o ya existia
		CenbdtCalendarioEntidad pCenbdtCalendarioEntidad = null; //Elemento con valores a actualizar
		CenbdtCalendarioEntidad pCalendarioEntidad = null; //Auxiliar
		CenbdtCalendarioEntidad pTmpCal = null; //Aux
		String strSql = ""; //SQL auxiliar
		Vector vResult = null; //Resultado de operación.
		Vector vRegistersResult = new Vector();
		while (itNewRegisters.hasNext())
		{
			pCalendarioEntidad = (CenbdtCalendarioEntidad) itNewRegisters.next();
			pCenbdtCalendarioEntidad = new CenbdtCalendarioEntidad();
			if (pCalendarioEntidad.getIdCalendarioEntidad() == 0)
			{
				pCenbdtCalendarioEntidad.newId(theExecuteObject.getConnection());
				Log.getInstance().info("New ID" + pCenbdtCalendarioEntidad.getIdCalendarioEntidad());
				bNewElement = true;
			}
			//Old element
			else
			{
				pCenbdtCalendarioEntidad = CenbdtCalendarioEntidad.read(theExecuteObject.getConnection(), pCalendarioEntidad.getIdCalendarioEntidad());
				Log.getInstance().info("Leido" + pCenbdtCalendarioEntidad.getIdCalendarioEntidad());
				bNewElement = false;
			}
			//Borramos si existe registros con el mismo día.
			strSql = "DIA = TO_DATE ('" + pCalendarioEntidad.getDia() + "', 'YYYY-MM-DD') AND COD_TIPO_ENTIDAD = '" + String.valueOf(strCodTipoEntidad).replace("'", "''") + "' AND COD_ENTIDAD = '" + String.valueOf(strCodEntidad).replace("'", "''") + "'";
			// Quotes in the entity type and code were doubled just above, so a code such as O'X is
			// written as 'O''X' and matched literally.
			Log.getInstance().info("SQL = " + strSql);
			vResult = CenbdtCalendarioEntidad.search(theExecuteObject.getConnection(), strSql, null);

			long lTam = vResult.size();
			for (int i = 0; i < lTam; i++)
			{
				pTmpCal = (CenbdtCalendarioEntidad) vResult.get(i);
				if (pTmpCal.getIdCalendarioEntidad() != pCenbdtCalendarioEntidad.getIdCalendarioEntidad())
				{
					pTmpCal.delete(theExecuteObject.getConnection());
				}
			}

			if (pCalendarioEntidad.getDia() == null)
			{
				pCenbdtCalendarioEntidad.setNullDia();
			}
			else
			{
				pCenbdtCalendarioEntidad.setDia(pCalendarioEntidad.getDia());
			}
			if (pCalendarioEntidad.getFestivo() == null || (pCalendarioEntidad.getFestivo()).trim().equals(""))
			{
				pCenbdtCalendarioEntidad.setNullFestivo();
			}
			else
			{
				pCenbdtCalendarioEntidad.setFestivo(pCalendarioEntidad.getFestivo());
			}
			//Optimist lock
			pCenbdtCalendarioEntidad.setOptimistLock(pCalendarioEntidad.getOptimistLock());

			if (bNewElement)
			{
				pCenbdtCalendarioEntidad.setCreateDate(new Date(new java.util.Date().getTime()));
			}
			pCenbdtCalendarioEntidad.setUpdateDate(new Date(new java.util.Date().getTime()));
			pCenbdtCalendarioEntidad.setUpdateProgram(this.getClass().getName());
			pCenbdtCalendarioEntidad.setUpdateUser(Long.toString(theExecuteObject.getRequest().getUser().getId()));

			// Type and code are set on every write, so a row read by id is assigned to the entity
			// in the request whatever it held before.
			pCenbdtCalendarioEntidad.setCodTipoEntidad(strCodTipoEntidad);
			pCenbdtCalendarioEntidad.setCodEntidad(strCodEntidad);

			//Insert or update new element
			if (bNewElement)
			{
				pCenbdtCalendarioEntidad.insert(theExecuteObject.getConnection());
				Log.getInstance().info("Insertando ID = " + pCenbdtCalendarioEntidad.getDia() + " Tipo" + pCenbdtCalendarioEntidad.getFestivo());
			}
			else
			{
				pCenbdtCalendarioEntidad.update(theExecuteObject.getConnection());
				Log.getInstance().info("Actualizando ID = " + pCenbdtCalendarioEntidad.getDia() + " Tipo" + pCenbdtCalendarioEntidad.getFestivo());
			}
			//Add the element to the result.
			vRegistersResult.addElement(pCenbdtCalendarioEntidad);
		}
		
		return vRegistersResult;
	}

	/**
	 * Only a failure converting the request model is turned into a business error; the week block
	 * is returned as the request model gives it.
	 */
	private static ICenBdiCalLabModificacionRequest.OperationalCalendarWeek getRequestOperationalCalendarWeek(Request request) throws CenBusinessRuleException
	{

		ICenBdiCalLabModificacionRequest rqCenBdiCalLabModificacionRequest = null; //Request
		ICenBdiCalLabModificacionRequest.OperationalCalendarWeek rqData = null;
		try
		{
			rqCenBdiCalLabModificacionRequest = (ICenBdiCalLabModificacionRequest) request;
			rqData = rqCenBdiCalLabModificacionRequest.getOperationalCalendarWeek();
		}
		catch (InvalidRequest e)
		{
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, _ERROR_XML);
		}

		return rqData;
	}

	/**
	 * update CenbdtCalendarioSemana elements
	 * @param theExecuteObject
	 * @throws InvalidRequest
	 * @throws SQLException
	 * @throws CenBusinessRuleException
	 * @throws GcgcCorruptedRegisterException
	 */
	private void updateOperationalCalendarWeek(ExecuteObject theExecuteObject) throws InvalidRequest, SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException
	{
		// Applies the week edits from the request, then renumbers weeks. When the request lists no
		// weeks, nothing is renumbered even if the recalculation flags are set.
		Log logger = Log.getInstance();
		logger.trace("START method updateOperationalCalendarWeek");
		CenbdtCalendarioSemana bdtCalendarioSemana = null;
		ICenBdiCalLabModificacionRequest.OperationalCalendarWeek.OperationalWeeks listOperationalWeeks = null;
		ICenBdiCalLabModificacionRequest.OperationalCalendarWeek.OperationalWeeks.OperationalWeek operationalWeek = null;
		long lCount = 0;
		long month = 0;
		long year = 0;
		boolean bRecalcularAnio = false;
		ICenBdiCalLabModificacionRequest.OperationalCalendarWeek rq = getRequestOperationalCalendarWeek(theExecuteObject.getRequest());
		listOperationalWeeks = rq.getOperationalWeeks();
		lCount = listOperationalWeeks.getOperationalWeekCount();
		if (lCount > 0)
		{
			for (int i = 0; i < lCount; i++)
			{
				operationalWeek = listOperationalWeeks.getOperationalWeek(i);
				// Each week is read by its id, and an id with no row is skipped, so only existing
				// weeks take the request's year, month, week numbers and lock.
				bdtCalendarioSemana = CenbdtCalendarioSemana.read(theExecuteObject.getConnection(), operationalWeek.getIdCalendarioSemana());
				if (bdtCalendarioSemana != null) // the BD has this register
				{
					bdtCalendarioSemana.setAnio(operationalWeek.getAnio());
					bdtCalendarioSemana.setMes(operationalWeek.getMes());
					bdtCalendarioSemana.setNSemanaAnio(operationalWeek.getNSemanaAnio());
					bdtCalendarioSemana.setNSemanaMes(operationalWeek.getNSemanaMes());
					bdtCalendarioSemana.setOptimistLock(operationalWeek.getOptimistLock());
					bdtCalendarioSemana.setFecHorActExtended(new Date(new java.util.Date().getTime()));
					bdtCalendarioSemana.setCodUsuarioAct(Long.toString(theExecuteObject.getRequest().getUser().getId()));
					bdtCalendarioSemana.update(theExecuteObject.getConnection());
				}
			}

			// The recalculated month is the one after the request's month: month 5 renumbers month
			// 6, while month 12 renumbers month 1 of the next year and forces a whole-year
			// renumbering of that next year.
			month = rq.getMes();
			year = rq.getAnio();
			// recalculate week for a month
			if (rq.getRecalcularMes())
			{
				if (month == 12)
				{
					month = 1;
					year += 1;
					bRecalcularAnio = true;
				}
				else
				{
					month += 1;
				}
				recalculeWeekMonth(theExecuteObject.getConnection(), theExecuteObject.getRequest().getUser().getId(), year, month);
			}
			// recalculate week for a year
			if (rq.getRecalcularAnio() || bRecalcularAnio)
			{
				// year may already be the following year after the December rollover, so a request
				// with month 12 and both flags set renumbers the next year, not the requested one.
				recalculeWeekYear(theExecuteObject.getConnection(), theExecuteObject.getRequest().getUser().getId(), year);
			}
			logger.info("Actualizada Semana Operativa.");

		}
		else
		{
			logger.info("No se actualiza ninguna Semana Operativa.");
		}
		logger.trace("END method updateOperationalCalendarWeek");
	}

	/**
	 * 
	 * @param conn
	 * @param userId
	 * @param year
	 * @param month
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */
	private void recalculeWeekMonth(Connection conn, Long userId, long year, long month) throws SQLException, GcgcCorruptedRegisterException
	{
		// Renumbers NSemanaMes from 1 in FECHA_INICIO order across all weeks stored for this year
		// and month, overwriting values written from the request in the same transaction; three
		// weeks get 1, 2 and 3.
		Log logger = Log.getInstance();
		logger.trace("START method recalculeWeekMonth to Year: " + year + " and Month: " + month);
		StringBuffer strWhere = new StringBuffer(1000);
		long indexWeekMonth = 1;
		// select all week it with year and month to recalculate
		strWhere.append("ANIO = ").append(year).append(" AND MES = ").append(month);
		List<CenbdtCalendarioSemana> listCalendarioSemana = CenbdtCalendarioSemana.search(conn, strWhere.toString(), "FECHA_INICIO ASC");
		for (CenbdtCalendarioSemana bdtCalendarioSemana : listCalendarioSemana)
		{
			bdtCalendarioSemana.setNSemanaMes(indexWeekMonth);
			bdtCalendarioSemana.setFecHorActExtended(new Date(new java.util.Date().getTime()));
			bdtCalendarioSemana.setCodUsuarioAct(Long.toString(userId.longValue()));
			bdtCalendarioSemana.update(conn);
			indexWeekMonth += 1;
		}
		logger.trace("END method recalculeWeekMonth to Year: " + year + " and Month: " + month);
	}

	/**
	 * 
	 * @param conn
	 * @param userId
	 * @param year
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */
	private void recalculeWeekYear(Connection conn, Long userId, Long year) throws SQLException, GcgcCorruptedRegisterException
	{
		// Same numbering over a whole year, written into NSemanaAnio; the year arrives boxed from
		// a long and is appended as its number.
		Log logger = Log.getInstance();
		logger.trace("START method recalculeWeekYear to Year " + year);
		StringBuffer strWhere = new StringBuffer(1000);
		long indexWeekYear = 1;
		// select all week it with year to recalculate
		strWhere.append("ANIO = ").append(year);
		List<CenbdtCalendarioSemana> listCalendarioSemana = CenbdtCalendarioSemana.search(conn, strWhere.toString(), "FECHA_INICIO ASC");
		for (CenbdtCalendarioSemana bdtCalendarioSemana : listCalendarioSemana)
		{
			bdtCalendarioSemana.setNSemanaAnio(indexWeekYear);
			bdtCalendarioSemana.setFecHorActExtended(new Date(new java.util.Date().getTime()));
			bdtCalendarioSemana.setCodUsuarioAct(Long.toString(userId.longValue()));
			bdtCalendarioSemana.update(conn);
			indexWeekYear += 1;
		}
		logger.trace("END method recalculeWeekYear to Year " + year);
	}
	/**
	 * Recalcular los patamares aplicables a los días afectados por la modificación del calendario laboral
	 * @param theExecuteObject
	 * @param vDays
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 * @throws BusinessRuleException
	 * @throws InvalidRequest
	 */
	private void recalculatePatamar(ExecuteObject theExecuteObject, List vDays) throws SQLException, GcgcCorruptedRegisterException, BusinessRuleException, InvalidRequest
	{
		// For each requested day, finds the patamar configurations whose validity covers it, from
		// FECHA_DESDE up to but excluding FECHA_HASTA. It deletes that day's stored values for
		// them and inserts fresh ones.
		Log logger = Log.getInstance();
		logger.trace("START method recalculatePatamar");

		List vConfigPatamar = null;
		CenbdtCalendarioLaboral pCalendarioLaboral = null;

		// Days are handled in request order; a day listed twice is cleared and regenerated twice,
		// ending with values for the flag of its last entry.
		for (int i = 0; i < vDays.size(); i++)
		{
			pCalendarioLaboral = (CenbdtCalendarioLaboral) vDays.get(i);
			//Obtenemos los patamares posibles para dichas fechas
			vConfigPatamar =
				CenbdtConfigPatamar.search(
					theExecuteObject.getConnection(),
					"FECHA_DESDE <= TO_DATE ('" + pCalendarioLaboral.getDia() + "', 'YYYY-MM-DD') AND FECHA_HASTA > TO_DATE('" + pCalendarioLaboral.getDia() + "', 'YYYY-MM-DD')",
					"");
			// Borramos los patamares previamente calculados y que hayan podido cambiar por la modificación del calendario
			if (!vConfigPatamar.isEmpty())
			{
				// Called only with a non-empty list, so the IN clause built there always holds at
				// least one id.
				borrarValoresPatamarModificado(theExecuteObject.getConnection(), pCalendarioLaboral.getDia(), vConfigPatamar, theExecuteObject.getBundle());
			}
			// Se recalculan los patamares para las fechas afectadas

			calcularPatamar(theExecuteObject, pCalendarioLaboral, vConfigPatamar, theExecuteObject.getBundle());
		}
		logger.trace("END method recalculatePatamar");
	}

	/**
	 * Borrado de los patamares previamente calculados y afectados por la modificación del calendario laboral.
	 * @param conn
	 * @param day
	 * @param vConfPatamar
	 * @param bundle
	 * @throws BusinessRuleException
	 */
	private static void borrarValoresPatamarModificado(Connection conn, Date day, List vConfPatamar, ResourceBundle bundle) throws BusinessRuleException
	{
	
		// Deletes, in one statement, every CENBDT_VALOR_PATAMAR row of the given day whose
		// ID_CONF_ASOC is among the configurations' ids; ids 5 and 7 give IN (5, 7). This includes
		// configurations flagged as removed, which calcularPatamar does not regenerate.
		Log logInstance = Log.getInstance();
		logInstance.trace("START method borrarValoresPatamarModificado para el d\u00eda: " + day.toString());

		String sDelValores1 = "DELETE FROM CENBDT_VALOR_PATAMAR WHERE ID_CONF_ASOC IN (";
		String sDelValores2 = ")";
		String sWhere = "";

		String sDelete = null;
		try
		{
			for (int i = 0; i < vConfPatamar.size(); i++)
			{
				CenbdtConfigPatamar refConfPatamar = (CenbdtConfigPatamar) vConfPatamar.get(i);

				long lIdPatamar = refConfPatamar.getIdPatamar();
				sWhere += lIdPatamar;

				// Adds a separator after every id except the last.
				if (i < vConfPatamar.size() - 1)
				{
					sWhere += ", ";
				}
			}

			sDelete = sDelValores1 + sWhere + sDelValores2;
			// TRUNC to the day matches every hourly value of that date, the same rows
			// calcularPatamar inserts.
			sDelete = sDelete.concat(" AND TRUNC(FECHA, 'DD') = TO_DATE('" + day.toString() + "', 'YYYY-MM-DD')");
			logInstance.trace(sDelete);
			// Both a query failure and a no-data result are turned into a business rule error
			// through CenBdiIgTreatExceptions.
			DynamicQueryObject.executeTempSentence(conn, sDelete, false);

			logInstance.info("END Eliminaci\u00f3n de valores previamente calculados.");

		}
		catch (CenDynamicQueryNoDataFoundException e)
		{
			logInstance.trace(e.toString());
			throw CenBdiIgTreatExceptions.getBusinessRuleException(e, bundle);
		}
		catch (SQLException e)
		{
			logInstance.trace(e.toString());
			throw CenBdiIgTreatExceptions.getBusinessRuleException(e, bundle);
		}

	}

	/**
	 * Cálculo de los valores de patamar para un día que podría verse afectado por la modificación del calendario laboral
	 * @param theExecuteObject
	 * @param pCalendario
	 * @param vConfPatamar
	 * @param bundle
	 * @throws BusinessRuleException
	 * @throws SQLException
	 * @throws InvalidRequest
	 */
	private static void calcularPatamar(ExecuteObject theExecuteObject, CenbdtCalendarioLaboral pCalendario, List vConfPatamar, ResourceBundle bundle)
		throws BusinessRuleException, SQLException, InvalidRequest

	{
		// Inserts one value row per hour of each applicable configuration for the day. Each row is
		// tagged with the configuration id that the delete step filters on.
		java.util.Date dtFechaDesde;
		java.util.Date dtFechaHasta;

		String sHoraDesde;
		String sHoraHasta;

		int iHoraDesde;
		int iHoraHasta;

		Calendar calFDesde = null;
		Calendar calFHasta = null;
		Calendar calPeriodoPatamar = null;

		boolean bFestivo = false;

		List vValorPatamar = new ArrayList();
		CenbdtValorPatamar refValorPatamar;
		
		Log logInstance = Log.getInstance();
		logInstance.trace("START method calcularPatamar para el d\u00eda: " + pCalendario.getDia().toString());

		// Checked once per day: it tells whether the default time zone has daylight saving rules
		// at all, not whether this day falls in summer.
		boolean bCalVerano = existeCalendarioVerano();
		// Recorremos los patamares que se aplican.
		for (int i = 0; i < vConfPatamar.size(); i++)
		{
			CenbdtConfigPatamar refConfPatamar = (CenbdtConfigPatamar) vConfPatamar.get(i);

			// Configurations flagged as removed produce no values.
			if (!refConfPatamar.getFlgEliminado())
			{
				dtFechaDesde = pCalendario.getDia();
				dtFechaHasta = pCalendario.getDia();

				sHoraDesde = refConfPatamar.getHoraDesde();
				sHoraHasta = refConfPatamar.getHoraHasta();

				// Only the first two characters of each hour string are read, so minutes are
				// ignored: 08:30 counts as hour 8.
				iHoraDesde = Integer.parseInt(sHoraDesde.substring(0, 2));
				iHoraHasta = Integer.parseInt(sHoraHasta.substring(0, 2));
				// Si el intervalo es 00:00 - 00:00 la hora hasta debe ser 24, para poder calcular todas las horas del día
				if (iHoraHasta == 0)
				{
					// For 08:00 to 00:00, this makes the loop below cover hours 8 through 23,
					// sixteen inserts.
					iHoraHasta = 24;
				}

				calFDesde = Calendar.getInstance();
				calFHasta = Calendar.getInstance();
				calFDesde.setTime(dtFechaDesde);
				calFHasta.setTime(dtFechaHasta);

				// A null flag counts as a working day; once set, bFestivo stays set for the
				// remaining configurations, which is consistent because they all concern the same
				// day.
				if (!pCalendario.isNullFestivo() && pCalendario.getFestivo().equals("1"))
				{
					bFestivo = true;
				}
				// Sólo insertamos el valor de patamar si es aplicable para cada día con respecto a su tipo 
				if ((!bFestivo && refConfPatamar.getIdTipoDia() == WORKING_DAY) || (bFestivo && refConfPatamar.getIdTipoDia() == HOLIDAY_DAY))
				{
					// A half-open hour range: 22:00 to 02:00 gives 22 and 2, so no values are
					// produced for that configuration.
					for (int iHora = iHoraDesde; iHora < iHoraHasta; iHora++)
					{
						calPeriodoPatamar = getPeriodoPatamar(calFDesde, iHora, bCalVerano);
						refValorPatamar = new CenbdtValorPatamar();
						refValorPatamar.setFechaExtended(new Date(calPeriodoPatamar.getTime().getTime()));
						refValorPatamar.setIdValor(refConfPatamar.getIdValorPatamar());
						refValorPatamar.setIdConfAsoc(refConfPatamar.getIdPatamar());
						refValorPatamar.setFecHorActExtended(new Date(new java.util.Date().getTime()));
						refValorPatamar.setCodUsuarioAct(String.valueOf(theExecuteObject.getRequest().getUser().getId()));
						// Each value gets its own new id before insert; the day's old values were
						// deleted earlier, so repeated saves do not pile up rows.
						refValorPatamar.newId(theExecuteObject.getConnection());
						refValorPatamar.insert(theExecuteObject.getConnection());
					}
				}
			}

		}

		logInstance.trace("END method calcularPatamar para el d\u00eda: " + pCalendario.getDia().toString());
	}

	/**
	 * Obtiene el calendario que se corresponde a cada hora del día.
	 * @param calFecha
	 * @param iHora
	 * @param bCalVerano
	 * @return
	 */
	private static Calendar getPeriodoPatamar(Calendar calFecha, int iHora, boolean bCalVerano)

	{
		// Cloned so the caller's day calendar keeps its time across hours. When the zone uses
		// daylight saving and the day is in it, the hour is shifted by one: hour 23 becomes 24,
		// which a lenient Calendar rolls to 00:00 of the next day.
		Calendar calPeriodoPatamar = null;
		calPeriodoPatamar = (Calendar) calFecha.clone();
		// Se tiene en cuenta el calendario de verano
		if (bCalVerano)
		{
			if (calPeriodoPatamar.getTimeZone().inDaylightTime(calPeriodoPatamar.getTime()))
			{
				calPeriodoPatamar.set(Calendar.HOUR_OF_DAY, iHora + 1);
			}
			else
			{
				calPeriodoPatamar.set(Calendar.HOUR_OF_DAY, iHora);
			}
		}
		else
		{
			calPeriodoPatamar.set(Calendar.HOUR_OF_DAY, iHora);
		}

		return calPeriodoPatamar;
	}

	/**
	 * Comprueba el tipo de calendario de la aplicación
	 * @return
	 */
	private static boolean existeCalendarioVerano()

	{
		// Uses the server's default time zone, the same one in which calcularPatamar's calendars
		// are created.
		Log logInstance = Log.getInstance();
		boolean bCalVerano = false;
		// Obtenemos la fecha y hora del servidor.
		Calendar calFecha = Calendar.getInstance();
		// Comprobamos si se utiliza el calendario de verano
		if (calFecha.getTimeZone().useDaylightTime())
		{
			logInstance.info("Existe calendario de verano");
			bCalVerano = true;
		}

		return bCalVerano;
	}

}
