package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdeInventario;
import com.cydenex.ocen.bdi.persistence.CenbdtPlanifCalendar;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvAgrupInventario;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvAgrupacion;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoGenPeriod;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAccionMantenimiento;
import com.cydenex.ocen.man.maint_exec.servlets.CenmanEmAccionMantenimientoStateResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmAccionMantenimientoStateResult;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmAccionMantenimientoStateUpdateRequest;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * This class implements the features to update the state of the CenmanEmAccionMantenimiento
 */
public class CenmanEmAccionMantenimientoStateUpdateService extends CenManStandardService
{
	/**
	 * The Class Name
	 */
	private static final String _CLASS_NAME = "CenmanEmAccionMantenimientoStateUpdateService";
	
	/**
	 * Message key for invalid xml format error
	 */
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
			
	/**
	 * Invalid section
	 */
	private static final String _INVALID_XML_SECTION = "ErrorNoSection";
	
	/**
	 * Message key for Entity persistence exception
	 */
	private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
	
	/**
	 * Input Constant 
	 */
	private static final int _INPUT = 0;
	
	/**
	 * Custom Exception error code 
	 */
	private static final int _ERROR_BUSSINES_CODE = -100;
	
	/**
	 * Corrupted register validation
	 */
	private static final String _CORRUPTED_REGISTER = "CorruptedRegister";

	/**
	 * Error calling query system
	 */
	private static final String _GCGC_ERROR = "ErrorCallingQuerySystem";
	
	/**
	 * State Error
	 */
	private static final String _STATE_ERROR = "PMErrorStateActivation";
	/**
	 * State Error grouping
	 */
	private static final String _STATE_ERROR_GROUPING = "PMErrorStateActivationGrouping";
	
	/**
	 * Written into the update program audit field by updatePm and updateAccionMnto.
	 */
	private static final String _UPDATE_PROGRAM = "CenmanEmAccionMantenimientoStateUpdateService";
	
	/**
	 * Default constructor
	 */
	public CenmanEmAccionMantenimientoStateUpdateService()
	{
	}

	/**
	 * Return the state of the object
	 * @return the state of the object
	 */
	public String toString()
	{
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * Execute the operation and finish the transaction
	 * @param object the object to execute
	 * @throws CenBusinessRuleException
	 */
	protected void executeBusiness(ExecuteObject object)
		throws CenBusinessRuleException
	{
		
		// Each checked failure becomes a CenBusinessRuleException with code -100 and a bundle key.
		// Only the missing-field path rolls back through the execute object first.
		try
		{
			executeBusinessImpl(object);
		}
		catch (MissingMandatoryFieldException e)
		{
			e.printStackTrace();
			treatXmlFormatException(e, object);
		}
		catch (InvalidRequest e)
		{			
			e.printStackTrace();
			
			// The bundle text receives 0 (_INPUT) as its only format argument.
			String strMessage =
						String_helper.format(
							object.getBundleValue(_INVALID_XML_FORMAT),
							new Integer(_INPUT));
			
			throw Exception_helper.convertToCenBusinessRuleException(
									e,
									_ERROR_BUSSINES_CODE,
									_INVALID_XML_FORMAT,
									strMessage
									);
		}
		catch (InvalidResult e)
		{			
			e.printStackTrace();
			
			String strMessage =
						object.getBundleValue(_INVALID_XML_FORMAT);
			
			throw Exception_helper.convertToCenBusinessRuleException(
									e,
									_ERROR_BUSSINES_CODE,
									_INVALID_XML_FORMAT,
									strMessage
									);
		}
		catch (InvalidValueFormatException ex)
		{
			ex.printStackTrace();
			
			String strMessage =
						object.getBundleValue(_INVALID_XML_SECTION);
			
			throw Exception_helper.convertToCenBusinessRuleException(
									ex,
									_ERROR_BUSSINES_CODE,
									_INVALID_XML_SECTION,
									strMessage
									);
		} 
		catch (GcqsQuerySystemException e) 
		{
			treatGcGcException(e);
		}
		catch (GcgcCorruptedRegisterException ex) 
		{
			ex.printStackTrace();
			
			String strMessage =
						object.getBundleValue(_CORRUPTED_REGISTER);
			
			throw Exception_helper.convertToCenBusinessRuleException(
									ex,
									_ERROR_BUSSINES_CODE,
									_CORRUPTED_REGISTER,
									strMessage
									);
		}
	}

	/**
	 * Execute the operation and finish the transaction
	 * @param object the object to execute
	 *  
	 * @throws CenBusinessRuleException
	 * @throws InvalidRequest
	 * @throws InvalidResult 
	 * @throws GcgcCorruptedRegisterException 
	 * @throws GcqsQuerySystemException 
	 */
	public void executeBusinessImpl(ExecuteObject object)
		throws CenBusinessRuleException,
				InvalidRequest,
				InvalidResult,
				GcgcCorruptedRegisterException, 
				MissingMandatoryFieldException,
				InvalidValueFormatException, GcqsQuerySystemException
	{
		CenmanEmAccionMantenimiento updateAccMan = null;
		Request request = object.getRequest();
		ICenmanEmAccionMantenimientoStateUpdateRequest updateRequest = null;
		ICenmanEmAccionMantenimientoStateResult result = new CenmanEmAccionMantenimientoStateResultDOMImpl();

		updateRequest = (ICenmanEmAccionMantenimientoStateUpdateRequest)request;
		/**
		 * Mandatory field processing for the received XML request.
		 */
		updateRequest.validateMandatoryFields();

		// View Verification
		verifyViews(updateRequest, object ,object.getConnection(),CenManShared.getEmActiveStateMaintenanceAction());
		// Both the active and the inactive state codes are checked before the transaction starts,
		// whatever state each node asks for. A zero count for either refuses the whole request.
		verifyViews(updateRequest, object ,object.getConnection(),CenManShared.getEmInactiveStateMaintenanceAction());
				
		// From here to commit, auto-commit is off. An SQLException rolls back all node updates and
		// the calendar shift together. Business rule exceptions leave this method without going
		// through that rollback.
		try
		{
			/**
			 * Start transaction 
			 */
			object.getConnection().setAutoCommit(false);
			/**
			 * Starts processing all of the aplications. 
			 */
			result = processAllRegisters(object, updateRequest);
						
			if(CenManShared.getManActivateCalendarShift()){
				// Only node 0 drives the calendar shift. It runs after every node was updated, in
				// the same transaction, so its writes commit or roll back together with them.
				long idAccionMnto=updateRequest.getCenmanEmAccionMantenimiento().getNodo(0).getIdAccionMto();
				String codEstado=updateRequest.getCenmanEmAccionMantenimiento().getNodo(0).getCodEstado();
				updateAccMan = CenmanEmAccionMantenimientoStateUpdateService.updateAccionMnto(codEstado,idAccionMnto,object.getConnection());
				// updateAccionMnto saves only the period row, so the action row's new next
				// generation date is written here.
				updateAccMan.update(object.getConnection());
			}
			
			/**
			 * Sends response object to servelt.
			 */
			object.setBusinessObject(result);
			/**
			 * Commint changes .
			 */
			object.getConnection().commit();
		}
		catch (SQLException sqle)
		{
			try
			{
				object.getConnection().rollback();
			}
			catch (SQLException ex)
			{
				ex.printStackTrace();
			}

			String strMessage =
						String_helper.format(
							object.getBundleValue(
								_CANT_MAKE_ACTION_IN_TABLE),
							"Commit",
							"CenmanEmAccionMantenimiento");

			throw Exception_helper.convertToCenBusinessRuleException(
									sqle,
									_ERROR_BUSSINES_CODE,
									_CANT_MAKE_ACTION_IN_TABLE,
									strMessage);
		}

	} //public void executeBusinessImpl(ExecuteObject object)

	/**
	 * Calls the process for all the registers
	 * @param object the object to execute
	 * @param updateRequest the Request object result from the servlet
	 * @return the response Object
	 *  
	 * @throws CenBusinessRuleException
	 * @throws InvalidRequest
	 * @throws InvalidResult 
	 * @throws GcgcCorruptedRegisterException 
	 */
	private ICenmanEmAccionMantenimientoStateResult processAllRegisters (ExecuteObject object, ICenmanEmAccionMantenimientoStateUpdateRequest updateRequest) 
		throws InvalidResult, InvalidRequest, GcgcCorruptedRegisterException, SQLException, CenBusinessRuleException
		{
		ICenmanEmAccionMantenimientoStateResult.CenmanEmAccionMantenimiento.Nodo resNodo = null;
		ICenmanEmAccionMantenimientoStateUpdateRequest.CenmanEmAccionMantenimiento.Nodo nodo = null;
		ICenmanEmAccionMantenimientoStateResult.CenmanEmAccionMantenimiento rCenmanEmAccionMantenimiento = new ICenmanEmAccionMantenimientoStateResult.CenmanEmAccionMantenimiento();
		ICenmanEmAccionMantenimientoStateResult result = new CenmanEmAccionMantenimientoStateResultDOMImpl();
		ICenmanEmAccionMantenimientoStateUpdateRequest.CenmanEmAccionMantenimiento cenmanEmAccionMantenimiento = updateRequest.getCenmanEmAccionMantenimiento();
		// Nodes run in request order. The first exception stops the loop and no partial result is
		// returned. With zero nodes the result carries no CenmanEmAccionMantenimiento section.
		long loNumNodes = cenmanEmAccionMantenimiento.getNodoCount();
				
		// Iterates for the received Nodos number
		for(int i=0; i<loNumNodes;i++)
		{
			nodo = cenmanEmAccionMantenimiento.getNodo(i);
			resNodo = processRegister(nodo,object);
			rCenmanEmAccionMantenimiento.addNodo(resNodo);
			result.setCenmanEmAccionMantenimiento(rCenmanEmAccionMantenimiento);
		}
		
		return result;
	} // private ICenmanEmAccionMantenimientoStateResult processAllRegisters (ExecuteObject object, ICenmanEmAccionMantenimientoStateUpdateRequest updateRequest)

	/**
	 * Returns the result of the operation
	 * @param object the object to read data.
	 *  
	 * @return the result of the operation
	 */
	protected Result getResult(ExecuteObject object)
	{
		ICenmanEmAccionMantenimientoStateResult result =
			(ICenmanEmAccionMantenimientoStateResult)object.getBusinessObject();
		return result;
	}
	
	/**
	 * Process one registers from the XML object.
	 * @param nodo the Nodo object to execute
	 * @param object the object to read data
	 * 
	 * @return the result node of the processed register
	 * @throws CenBusinessRuleException
	 * @throws InvalidRequest
	 * @throws SQLException
	 * @throws InvalidResult
	 * @throws GcgcCorruptedRegisterException
	 */
	private ICenmanEmAccionMantenimientoStateResult.CenmanEmAccionMantenimiento.Nodo processRegister(ICenmanEmAccionMantenimientoStateUpdateRequest.CenmanEmAccionMantenimiento.Nodo nodo, ExecuteObject object) 
		throws CenBusinessRuleException, InvalidRequest, SQLException, InvalidResult, GcgcCorruptedRegisterException
	{
	
		Long loIdAccionMto=null;
		String strCodEstado=null;
		Long loOptimistLock=null;

		Request request = object.getRequest();

			//Obtains the values of the request node.
		loIdAccionMto = nodo.getIdAccionMto();
		strCodEstado =nodo.getCodEstado();
		loOptimistLock =nodo.getOptimistLock();
		
		//check exists
		CenmanEmAccionMantenimiento pCenmanEmAccionMantenimiento = CenmanEmAccionMantenimiento.read(object.getConnection(), loIdAccionMto);
		// The row must exist before the rules run, and updatePm reads it again relying on this.
		if (null == pCenmanEmAccionMantenimiento)
		{
			throw new CenBusinessRuleException (_ERROR_BUSSINES_CODE, object.getBundleValue("CantFindEntity"), object.getBundleValue("CantFindEntity")); 
		}

		// The deactivation rule runs for every node. The element and grouping checks run only when
		// the node asks for the active state.
		verifyNumTarea(strCodEstado,loIdAccionMto,pCenmanEmAccionMantenimiento, object.getConnection(), object);
	
		if(strCodEstado.equals(CenManShared.getEmActiveStateMaintenanceAction()))
		{
			checkStatus(pCenmanEmAccionMantenimiento, object);
		}
	
		// The lock returned is the value held after the update, and it is echoed in the result
		// node.
		loOptimistLock = updatePm(loIdAccionMto, strCodEstado, loOptimistLock,object.getConnection(),request.getUser().getId());	
		
		ICenmanEmAccionMantenimientoStateResult.CenmanEmAccionMantenimiento.Nodo resNodo=new ICenmanEmAccionMantenimientoStateResult.CenmanEmAccionMantenimiento.Nodo();
		resNodo.setIdActionmaintenance(loIdAccionMto);
		resNodo.setOptimistLock(loOptimistLock);

		return resNodo; 
	}
	
	/**
	 * This static auxiliary method verifies that if state is inactive then the PM is not assoc con other active PA
	 * @param strCodEstado the state to set
	 * @param loIdAccionMto PM's identifier
	 * @param pCenmanEmAccionMantenimiento the PM object
	 * @param conn database connection
	 *
	 */
	private static void verifyNumTarea(String strCodEstado, Long loIdAccionMto, CenmanEmAccionMantenimiento pCenmanEmAccionMantenimiento, Connection conn, ExecuteObject object) 
	throws CenBusinessRuleException 
	{
		
		// SQL failures here are reported as a Read error on CenmanEmAccionMantenimiento.
		long loNumTarea = pCenmanEmAccionMantenimiento.getNumTarea();
		
		try
		{
			// The sibling check applies only when the action has task number 0 and is being set
			// inactive. Any other combination passes without a query.
			if((loNumTarea==0)&&(strCodEstado.equals(CenManShared.getEmInactiveStateMaintenanceAction())))
			{
				// cheking more than one PA actives associated to the same PM
				long loAs = CenmanEmAccionMantenimiento.countByCriteria(conn,
																				"(id_accion_mto <> " + loIdAccionMto +
																				") and (cod_accion_mto=\'" + 
																				pCenmanEmAccionMantenimiento.getCodAccionMto() + "\')" +
																				" and (cod_estado=\'" + CenManShared.getEmActiveStateMaintenanceAction() + "\')" +
																				" and (id_secuencial_empresa=" + pCenmanEmAccionMantenimiento.getIdSecuencialEmpresa() + ")" );
								
				// Any other active action with the same cod_accion_mto in the same company blocks
				// deactivation. The action itself is excluded by its id.
				if(loAs != 0)
				{
					throw new CenBusinessRuleException( _ERROR_BUSSINES_CODE,
							object.getBundleValue("ErrorAssociatedMaintAction"),
							object.getBundleValue("ErrorAssociatedMaintAction")			);
				}
			} //if((loNumTarea==0)&&(strCodEstado.equals(CenManShared.getEmInactiveStateMaintenanceAction())))
		} //try
		catch (SQLException sqle)
		{
			String strMessage =
						String_helper.format(
							object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),
							"Read",
							"CenmanEmAccionMantenimiento");

			throw Exception_helper.convertToCenBusinessRuleException(
									sqle,
									_ERROR_BUSSINES_CODE,
									_CANT_MAKE_ACTION_IN_TABLE,
									strMessage);
		}
	}
	/**
	 * This static auxiliary method verifies the state of the elements associated or the grouping associated
	 * @param pCenmanEmAccionMantenimiento
	 * @param object
	 * @throws CenBusinessRuleException
	 */
	private static void checkStatus(CenmanEmAccionMantenimiento pCenmanEmAccionMantenimiento, ExecuteObject object) 
	throws CenBusinessRuleException 
	{
		CenbdeElementos pCenbdeElementos = null;
		CenbdeInventario pCenbdeInventario = null;
		CenmanInvAgrupInventario pElements=null;// variable to store element
		CenmanInvAgrupacion pAgrupacion=null;//grouping
		
		// Without a grouping, the flag picks what to check: the element when true, the inventory
		// record when false. A record that is not found passes; only a deleted or inactive one
		// blocks activation.
		try
		{
			// Check if it is a grouping
			if(pCenmanEmAccionMantenimiento.isNullIdAgrupacion())
			{
				// the state of the associated elements to check
				if(pCenmanEmAccionMantenimiento.getFlgFisicoFunc())
				{
					long lIdSecElementos = pCenmanEmAccionMantenimiento.getIdSecuencialElementos();
					pCenbdeElementos = CenbdeElementos.read(object.getConnection(), lIdSecElementos);
					if (pCenbdeElementos != null && (pCenbdeElementos.getCodEstadoBorrado() || !pCenbdeElementos.getCodEstadoActivo()))
					{
						throw new CenBusinessRuleException( _ERROR_BUSSINES_CODE,
								object.getBundleValue(_STATE_ERROR),
								object.getBundleValue(_STATE_ERROR)			);
					}
				}
				else
				{
					long lIdSecInventario = pCenmanEmAccionMantenimiento.getIdSecuencialInventario();
					pCenbdeInventario = CenbdeInventario.read(object.getConnection(),lIdSecInventario);
					if (pCenbdeInventario != null && (pCenbdeInventario.getCodEstadoBorrado()  || !pCenbdeInventario.getCodEstadoActivo()))
					{
						throw new CenBusinessRuleException( _ERROR_BUSSINES_CODE,
								object.getBundleValue(_STATE_ERROR),
								object.getBundleValue(_STATE_ERROR)			);
					}
				}
			} 
			else
			{
				long lIdAgrupacion = pCenmanEmAccionMantenimiento.getIdAgrupacion();
				pAgrupacion = CenmanInvAgrupacion.read(object.getConnection(), lIdAgrupacion);
				// A grouping that cannot be read, or has no members, passes without checks. In a
				// functional grouping a failing element reports the grouping message; otherwise
				// the plain state message is used.
				if(pAgrupacion != null)
				{
		        	List lelements = CenmanInvAgrupInventario.search(object.getConnection(),"ID_AGRUPACION="+lIdAgrupacion,null);
		        	long lsize = lelements.size();
		        	// Computed once from the grouping type. It decides for every member whether an
		        	// element or an inventory record is read.
		        	boolean booFuncional = pAgrupacion.getTipoAgrupacion().equals(CenManShared.getEmFuncTipAgrup());
		        	for(int i=0;i<lsize;i++)
		        	{
		        		pElements = (CenmanInvAgrupInventario)lelements.get(i);
			        	if(pElements!=null)
			        	{
				            if (booFuncional)
				            {
				            	long lIdSecElementos = pElements.getIdSecuencialElementos();
								pCenbdeElementos = CenbdeElementos.read(object.getConnection(), lIdSecElementos);
								if (pCenbdeElementos != null && (pCenbdeElementos.getCodEstadoBorrado() || !pCenbdeElementos.getCodEstadoActivo()))
								{
									throw new CenBusinessRuleException( _ERROR_BUSSINES_CODE,
											object.getBundleValue(_STATE_ERROR_GROUPING),
											object.getBundleValue(_STATE_ERROR_GROUPING)			);
								}
				            }
				            else
				            {
				            	long lIdSecInventario = pElements.getIdSecuencialInventario();
								pCenbdeInventario = CenbdeInventario.read(object.getConnection(),lIdSecInventario);
								if (pCenbdeInventario != null && (pCenbdeInventario.getCodEstadoBorrado()  || !pCenbdeInventario.getCodEstadoActivo()))
								{
									throw new CenBusinessRuleException( _ERROR_BUSSINES_CODE,
											object.getBundleValue(_STATE_ERROR),
											object.getBundleValue(_STATE_ERROR)			);
								}
				            } //if-else
			        	} //if
		        	} //for
				} //if
			} //if-else
		} //try
		catch (SQLException sqle)
		{
			String strMessage =
						String_helper.format(
							object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),
							"Read",
							"CenmanEmAccionMantenimiento");

			throw Exception_helper.convertToCenBusinessRuleException(
									sqle,
									_ERROR_BUSSINES_CODE,
									_CANT_MAKE_ACTION_IN_TABLE,
									strMessage);
		} //catch

	} //checkStatus(CenmanEmAccionMantenimiento pCenmanEmAccionMantenimiento, ExecuteObject object)
	
	/**
	 * This static auxiliary method updates the states in PM
	 * @param loIdAccionMto PM's identifier
	 * @param strCodEstado the state to set
	 * @param loOptimistLock optimistic lock
	 * @param conn database connection
	 */
	private static Long updatePm(Long loIdAccionMto, String strCodEstado, Long loOptimistLock,Connection conn,long lonUserId) 
	throws SQLException, GcgcCorruptedRegisterException 
	{
		// There is no null check here, because processRegister has already confirmed the row
		// exists on this connection.
		CenmanEmAccionMantenimiento pCenmanEmAccionMantenimiento = CenmanEmAccionMantenimiento.read(conn,loIdAccionMto);
		
		// Set update date
		pCenmanEmAccionMantenimiento.setUpdateDate(new Date (new java.util.Date().getTime()));
		// The user id is stored as its decimal text, so 42 becomes "42".
		pCenmanEmAccionMantenimiento.setUpdateUser(""+lonUserId);
		pCenmanEmAccionMantenimiento.setUpdateProgram(_UPDATE_PROGRAM);
		//from xml
		if(null == strCodEstado)
		{
			pCenmanEmAccionMantenimiento.setNullCodEstado();
		}
		else
		{
			pCenmanEmAccionMantenimiento.setCodEstado(strCodEstado);
		}
		// The lock from the request replaces the value just read, so update works with the
		// caller's lock. A null lock is stored as a null column.
		if(null == loOptimistLock)
		{
			pCenmanEmAccionMantenimiento.setNullOptimistLock();
		}
		else
		{
			pCenmanEmAccionMantenimiento.setOptimistLock(loOptimistLock);
		}
		pCenmanEmAccionMantenimiento.update(conn);			
		return new Long (pCenmanEmAccionMantenimiento.getOptimistLock());
		
	} //private static Long updatePm
	
	/**
	 * This auxiliary method verifies the PM's data modification 
	 * @param request the Request object to execute
	 */
	private void verifyViews(ICenmanEmAccionMantenimientoStateUpdateRequest request, ExecuteObject object ,Connection conn,String strCodEstado)
	throws CenBusinessRuleException, InvalidRequest, GcqsQuerySystemException 
	{
		GcqsQuerySystem querySystem = null;
		List vecResults = null;
		ResultSet rs = null;
		
   		try 
   		{
   			querySystem = getQueryResults(request,strCodEstado,conn);
   			vecResults = querySystem.getResults();
   			for (int i = 0; i < vecResults.size(); i++)
  			{
   				Vector vecAux = (Vector) vecResults.get(i);
				// Each query result is a Vector whose element 1 is the ResultSet. Only its first
				// row is read, from the column named by CenManShared.
				rs = (ResultSet) vecAux.elementAt(1);
				rs.next();
				long loContador = 1;
				loContador = rs.getLong(CenManShared.getManVerifyCountMaintenanceAction());
   				// A zero count refuses the request with ErrorRefreshData; any nonzero count
   				// passes.
   				if (loContador == 0){
   					
   					throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
							object.getBundleValue("ErrorRefreshData"),
							object.getBundleValue("ErrorRefreshData")			);
   				}
  			}
   		}
   		catch (SQLException sqle){
			String strMessage =
				String_helper.format(
					object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),
					"Read",
					"Result");

			throw Exception_helper.convertToCenBusinessRuleException(
							sqle,
							_ERROR_BUSSINES_CODE,
							_CANT_MAKE_ACTION_IN_TABLE,
							strMessage);
   		}
   		finally
		{
			// Cleanup runs even when the check throws. Close failures are only printed, so they
			// cannot replace the exception already in flight.
			try
			{
				if (rs != null)
				{
					rs.close();
				}
			}
			catch (SQLException e)
			{
				e.printStackTrace();
			}

			try
			{
				if (querySystem != null)
				{
					querySystem.closeStatements();
				}
			}
			catch (SQLException e)
			{
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Runs the named internal state query with one argument list holding only the state code, as
	 * the request's user and profile with its language and country. The query has already executed
	 * on return, and the caller must close its statements.
	 */
	private static GcqsQuerySystem getQueryResults(Request request, String strCodEstado, Connection conn)
				throws InvalidRequest,
					GcqsQuerySystemException
	{
					
				String strMethodName = "CENMAN_EM_BDI_Verify_Maintenance_Action_Inserts_InternalStateQuery";
						
				String strUserName = request.getUser().getName();
				String strLanguage = request.getLanguage().getLanguageCode();
				String strCountry = request.getCountry().getCountryCode();
				long loUserId = request.getUser().getId();
				long loProfileId = request.getProfile().getId();
						
				Vector vecArgumentsForQuery1 = new Vector(1);
				vecArgumentsForQuery1.addElement(strCodEstado);
				Vector vecArgumentsValues = new Vector();
				vecArgumentsValues.addElement(vecArgumentsForQuery1);
						
				GcqsQuerySystem querySystem =
					new GcqsQuerySystem(
						strMethodName,
						vecArgumentsValues,
						loUserId,
						strUserName,
						loProfileId,
						strLanguage,
						strCountry);
	
				querySystem.setConnection(conn);
						
				querySystem.execute();
	
				return querySystem;
	}
	
	/**
	 * Treats the possible XML format exceptions
	 * @param e the exception 
	 * @param object the object to execute
	 * @throws CenBusinessRuleException
	 */
	private static void treatXmlFormatException(Exception e, ExecuteObject object) 
	throws CenBusinessRuleException 
	{
		String strMessage =
					object.getBundleValue(_INVALID_XML_FORMAT);
		
		object.rollback();
		
		throw Exception_helper.convertToCenBusinessRuleException(
								e,
								_ERROR_BUSSINES_CODE,
								_INVALID_XML_FORMAT,
								strMessage
								);
	}
	
	/**
	 * Treats the possible GcGC exceptions
	 * @param e the exception 
	 * @throws CenBusinessRuleException
	 */
	private static void treatGcGcException(Exception e) 
	throws CenBusinessRuleException 
	{
	
		ResourceBundle bundle = null;
		// The locale comes from CenManEmInterfacesDataHelper rather than the request, since this
		// method receives no execute object.
		bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(), CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
            		String strMessage =
						String_helper.format(
							bundle.getString(_GCGC_ERROR),
							new Integer(_INPUT));
	
		throw Exception_helper.convertToCenBusinessRuleException(
								e,
								_ERROR_BUSSINES_CODE,
								_GCGC_ERROR,
								strMessage
								);
	
	}
	
	

	/**
	 * actualizaciones del calendario en la accion de mantenimiento
	 */
	public static CenmanEmAccionMantenimiento updateAccionMnto(String codEstado,long idAccionMnto,Connection conn)
	throws SQLException, GcgcCorruptedRegisterException{
		
		/* crear las referencia a las clases de persistencia */
		CenmanEmAccionMantenimiento pCenmanEmAccionMantenimiento = null;
		CenmanEmAcMtoGenPeriod pAmGenPeriod = null;
		
		/* variables para ayuda con la logica del metodo */
		String activ = "A";
		Vector res = null;
		
		/* busqueda de la accion de mantenimiento con identificador */
		StringBuffer sWhere = new StringBuffer ("ID_ACCION_MTO = ");
		sWhere.append(idAccionMnto);
		String sWhereF = sWhere.toString();
		// Returns null when no row has this id, and nothing is written in that case.
		res = CenmanEmAccionMantenimiento.search(conn,sWhereF,null);
		
		/* si se hallo la accion de mantenimiento */
		if (!res.isEmpty()){
			/* se obtiene el objeto AM dado que se establecio un identificador 
			 * de accion de mantenimiento (idAccionMnto)
			 */
			pCenmanEmAccionMantenimiento = (CenmanEmAccionMantenimiento)res.firstElement();
			
			/* se verifica el estado de la accion de mantenimiento */
			if (codEstado.compareTo(activ) != 0){
				
				/* si el estado no es activo */
				/* -> nullificar la fecha proxima generacion en AM */
				/* -> pasar la fecha nullificada tambien al objeto AM General Period */
				pCenmanEmAccionMantenimiento.setNullFecProximaGen();
				// Any state other than the literal "A" clears the next generation date. The action
				// row changes only in memory and the caller saves it. The period row, if present,
				// is saved here.
				pAmGenPeriod = CenmanEmAcMtoGenPeriod.read(conn,pCenmanEmAccionMantenimiento.getIdAccionMto());
				
				/* si significa que el objeto AM GP fue hallado */
				if (pAmGenPeriod != null){
					/* se nullifica la fecha  y se actualiza */
					/* fecha de actualizacion y programa */
					pAmGenPeriod.setNullFecProxGen();
					pAmGenPeriod.setUpdateDateExtended(new Date(System.currentTimeMillis()));
					pAmGenPeriod.setUpdateProgram(_UPDATE_PROGRAM);
					pAmGenPeriod.update(conn);
				}			
			} else {
				
				/* referencia al objeto CenbdtPlanifCalendar para manejar objetos como
				 * fecha temporales
				 */
				CenbdtPlanifCalendar pCenbdtPlanifCalendar = new CenbdtPlanifCalendar();
				Date calendarDate = null;
				Vector resp = null;
				/* query del calendario por el identificador de la accion de mantenimiento */
				StringBuffer sWhere2 = new StringBuffer ("COD_ENTIDAD = ");
				sWhere2.append(idAccionMnto);
				// Calendar entries are keyed by the action id in COD_ENTIDAD and read earliest day
				// first, which the loop below depends on. An empty calendar leaves calendarDate
				// null.
				String sWhereF2 = sWhere2.toString();
				/* ordenar por dia ascendente */
				String orderBy = "DIA ASC";
				/* se bsuca almenos una fecha en el calendario */
				resp=CenbdtPlanifCalendar.search(conn,sWhereF2,orderBy);
				
				/* si se hallo almenos una fecha en el calendario */
				if(! resp.isEmpty()){
					/* se define la fecha de HOY */
					Date todayDate = new Date(new java.util.Date().getTime());
					
					/* iterador por las fechas existentes en el calendario */
					for(int i=0;i<resp.size();i++){
						
						/* obtiene el objeto planificacion del calendario en el indice
						 * respectivo */
						pCenbdtPlanifCalendar = (CenbdtPlanifCalendar)resp.get(i);
						/* obtiene la fecha del dia */
						calendarDate=pCenbdtPlanifCalendar.getDia();
				                	
						/* si la fecha del dia es mayor a la fecha de hoy */
						if(calendarDate.after(todayDate)){
				            		 // Days come sorted ascending, so this stops at the first day
				            		 // later than the current instant; an entry for today itself
				            		 // is never picked while a later one exists. If no day is
				            		 // later, the loop runs out and calendarDate keeps the last
				            		 // day read. With days 3, 9 and 15 and today the 10th it picks
				            		 // the 15th; with today the 20th it keeps the 15th.
				            		 break;
				        } //if(calendarDate.after(todayDate))
				            	 
					} //for(int i=0;i<resp.size();i++)
					
				} //if(! resp.isEmpty())
				
				/* si la fecha del calendario resulto estar vacia */
				if (calendarDate == null){
					/* nullifica al fecha de proxima generacion del AM
					 * anteriormente obtenido
					 */
					pCenmanEmAccionMantenimiento.setNullFecProximaGen();
				} else {
					/* establece la fecha del proximo dia del calendario */
					pCenmanEmAccionMantenimiento.setFecProximaGen(calendarDate);
				}
				/* obtiene el objeto AM General Period */
				pAmGenPeriod = CenmanEmAcMtoGenPeriod.read(conn,pCenmanEmAccionMantenimiento.getIdAccionMto());
				
				// The period row, if it exists, gets the same date or null as the action, plus
				// fresh audit fields, and is saved here.
				if (pAmGenPeriod != null){
					/* si la fecha del calendario no resulto estar nula */
					if (calendarDate != null){
						/* establece la fecha del proximo dia del calendario */
						pAmGenPeriod.setFecProxGen(calendarDate);
					} else {
						/* nullifica la fecha de proxima generacion del objeto AM General Period */
						pAmGenPeriod.setNullFecProxGen();
					}
					pAmGenPeriod.setUpdateDateExtended(new Date(System.currentTimeMillis()));
					pAmGenPeriod.setUpdateProgram(_UPDATE_PROGRAM);
					pAmGenPeriod.update(conn);
				}			
			}
		}
	    
		return pCenmanEmAccionMantenimiento;
	}
} //public class CenmanEmAccionMantenimientoStateUpdateService extends CenManStandardService
