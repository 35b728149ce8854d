/*
 * Reopens closed work orders listed in a cancel-close request and reports each order's id, lock
 * and state back to the caller. For each requested order whose state equals the closed state,
 * ignoring case, the target state is chosen from the order's work type and applied through a
 * helper with the caller's lock. The order is then flagged for printing and updated. A logbook
 * entry is added, and when the order has a regulation but no closing date, matching regulatory
 * performance rows are linked to it. All reopened orders are sent together to three status
 * helpers. Database and format errors become CenBusinessRuleException with code -100, and the
 * shared ExecuteObject supplies the connection, bundle and final commit.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmOtCancelCloseUpdateResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmOtCancelCloseUpdateRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmOtCancelCloseUpdateResult;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlFichaActuaciones;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlInspeccion;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlReglTipoEquipo;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlReglamentoEquipos;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlValEquipAct;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;

import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

public class CenManEmWorkOrderCancelCloseService
extends CenManStandardService 
{

	/**
	 * Used as the format argument of the InvalidXMLFormat message when the request cannot be read.
	 */
	private static final int _INPUT = 0;

	/**
	 * Every checked exception caught in executeBusinessImpl is converted with this code.
	 */
	private static final int _ERR_BUS_CODE = -100;

	private static final String _INV_XML_FORMAT = "InvalidXMLFormat";
	private static final String _CT_M_ACT_IN_TAB = "CantMakeTheActionInTable";
	private static final String _CORR_REGS = "CorruptedRegister";
	/**
	 * Together with the table name below, fills the CantMakeTheActionInTable message.
	 */
	private static final String _UPDATE = "update";

	private static final String _TABLE_WORK_ORDER = "cenman_em_orden_trabajo";

	public String toString()
	{
		// Delegates to ObjectAnalyzer with the two flags shown.
		return ObjectAnalyzer.toString(this, false, true);
	}

	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException
	{
		executeBusinessImpl(object);
	}
	
	private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException
	{
		// The request must be the cancel-close update type, or the cast fails outside the try
		// block.
		ICenManEmOtCancelCloseUpdateRequest request = (ICenManEmOtCancelCloseUpdateRequest)object.getRequest();
		ICenManEmOtCancelCloseUpdateRequest.Global global = new ICenManEmOtCancelCloseUpdateRequest.Global();
		
		ICenManEmOtCancelCloseUpdateResult result = null;
		ICenManEmOtCancelCloseUpdateResult.Global rGlobal = null;
		
		String strClassName = this.getClass().getName();
		try
		{
			result = new CenManEmOtCancelCloseUpdateResultDOMImpl();
			rGlobal = new ICenManEmOtCancelCloseUpdateResult.Global();
			global = request.getGlobal();
			// All database work runs on object's connection. The result is stored as the business
			// object for getResult, and object.commit() runs only when no exception was thrown.
			rGlobal = operationsProcedOts(global, object, strClassName);
			result.setGlobal(rGlobal);
			object.setBusinessObject(result);
			object.commit();
		}
		catch (SQLException ex)
		{
			// SQL, query-system and business-rule failures all produce the same message, formatted
			// with "update" and the work order table name.
			String strKey = _CT_M_ACT_IN_TAB;
			String strMessage = String_helper.format(object.getBundleValue(strKey), _UPDATE, _TABLE_WORK_ORDER);
			throw Exception_helper.convertToCenBusinessRuleException(ex, _ERR_BUS_CODE, strKey, strMessage);
		}
		catch (InvalidRequest ex)
		{
			String strKey = _INV_XML_FORMAT;
			// An unreadable request formats the message with _INPUT, whereas an InvalidResult
			// below uses the bundle text unformatted.
			String strMessage = String_helper.format(object.getBundleValue(strKey), _INPUT);
			throw Exception_helper.convertToCenBusinessRuleException(ex, _ERR_BUS_CODE, strKey, strMessage);
		}
		catch (InvalidResult ex)
		{
			String strKey = _INV_XML_FORMAT;
			String strMessage = object.getBundleValue(strKey);
			throw Exception_helper.convertToCenBusinessRuleException(ex, _ERR_BUS_CODE, strKey, strMessage);
		}
		catch (GcgcCorruptedRegisterException ex)
		{
			String strKey = _CORR_REGS;
			String strMessage = object.getBundleValue(strKey);
			throw Exception_helper.convertToCenBusinessRuleException(ex, _ERR_BUS_CODE, strKey, strMessage);
		}
		catch (GcqsQuerySystemException ex)
		{
			String strKey = _CT_M_ACT_IN_TAB;
			String strMessage = String_helper.format(object.getBundleValue(strKey), _UPDATE, _TABLE_WORK_ORDER);
			throw Exception_helper.convertToCenBusinessRuleException(ex, _ERR_BUS_CODE, strKey, strMessage);
		}
		catch (BusinessRuleException ex)
		{
			String strKey = _CT_M_ACT_IN_TAB;
			String strMessage = String_helper.format(object.getBundleValue(strKey), _UPDATE, _TABLE_WORK_ORDER);
			throw Exception_helper.convertToCenBusinessRuleException(ex, _ERR_BUS_CODE, strKey, strMessage);
		}		
	}
	
	private static ICenManEmOtCancelCloseUpdateResult.Global operationsProcedOts(ICenManEmOtCancelCloseUpdateRequest.Global global, ExecuteObject object, String strClassName) throws InvalidResult, InvalidRequest, GcgcCorruptedRegisterException, SQLException, GcqsQuerySystemException, BusinessRuleException
	{
		Request request= object.getRequest();
		ResourceBundle resourceBundle =object.getBundle();

		ICenManEmOtCancelCloseUpdateResult.Global rGlobal = new ICenManEmOtCancelCloseUpdateResult.Global();
		List vListaOts = new ArrayList();
		// Entries are processed in request order, and each one reads its order afresh from the
		// database.
		for(int i=0; i<global.getOtCancelCloseCount(); i++)
		{
			long loIdOt= global.getOtCancelClose(i).getIdOt();
			long loOptimistLock = global.getOtCancelClose(i).getOptimistLock();
			// The default target state is reset on every iteration, so the choice for one order
			// does not carry into the next.
			String strState = CenManShared.getManOtEstadoReali();
			String strUser = String.valueOf(request.getUser().getId());

			CenmanEmOrdenTrabajo pOrdenTrabajo= new CenmanEmOrdenTrabajo();
			// The instance created on the line above is replaced by the read result.
			pOrdenTrabajo= CenmanEmOrdenTrabajo.read(object.getConnection(), loIdOt);
			
			// Orders of the actions work type go back to the planned state instead of the default.
			if (pOrdenTrabajo.getIdTipoTbjo() == CenManShared.getManTipoTbjoAcciones())
		 	{
				strState = CenManShared.getManOtEstadoPlanif();
			
		 	}
			
			// Only orders whose state matches the closed code, ignoring case, are changed. Other
			// orders are left as read but are still reported below.
			if(pOrdenTrabajo.getCodEstado().compareToIgnoreCase(CenManShared.getManOtEstadoCerr())==0)
			{   
				// The helper receives the caller's lock and the target state chosen above, and it
				// runs before the print flag is set and the order is saved.
				CenManEmWorkOrderHelper.changeStatusOtBack(pOrdenTrabajo, loOptimistLock, strState, object.getConnection(), request, resourceBundle);
				
				pOrdenTrabajo.setFlgTipoImpresion(true);
				pOrdenTrabajo.update(object.getConnection());
				
				if (!pOrdenTrabajo.isNullIdReglamento())
			    {			
					// Performance rows are linked only when the order has a regulation id and
					// still has no closing date.
					if (pOrdenTrabajo.isNullFecCierreOt()) //cuando no esta cerrada
					{
						setWoToPerfomances(loIdOt, pOrdenTrabajo.getTipoActuacion(), object, strUser, strClassName);
					}
			    }
				CenManEmWorkOrderHelper.insertLogBook(pOrdenTrabajo, object.getRequest(), object.getConnection());
				vListaOts.add(pOrdenTrabajo);
			}
			// Every requested order gets a result entry holding its id, lock and state after any
			// changes.
			rGlobal.addOtCancelClose(addOrdenTrabajoResult(pOrdenTrabajo));
		}
		// The status helpers run only when at least one order was reopened. They are called before
		// object.commit() in executeBusinessImpl, so a later failure there would not undo what was
		// sent.
		if(!vListaOts.isEmpty())
		{
			CenManEmIntSeosHelper.sendSeosData(vListaOts, object.getRequest(), object.getConnection());
			// Aviso aware WO open on cancel.
			CenManEmIntAwareHelper aware=new CenManEmIntAwareHelper();
			aware.sendWorkOrderStatus(vListaOts);
			// WSItower integracion
			CenManEmCoWsItowerHelper.sendWorkOrderStatus(vListaOts);
		}
		return rGlobal;
	}

	private static void setWoToPerfomances(long loIdOt, String strCodActuacion, ExecuteObject object, String strUser, String strProgram) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException
	{
		String strCodTipoEquipo = null;
		long loIdReglamento=0, loIdReglTEqp=0;
		CenmanMlInspeccion pInspeccion= null;
		CenmanMlReglTipoEquipo pReglTipoEquipo= null;
		CenmanMlValEquipAct pValEquipAct= null;
		// A single date value is taken once, so every updated row gets the same create and update
		// date.
		Date dFecAct = new Date(new java.util.Date().getTime());
		
		List lInspeccion = null;
		List lReglTipoEquipo = null;
		List lReglEquip = null;
		List lValEquipAct = null;
		// The numeric id is concatenated directly into the condition.
		lInspeccion = CenmanMlInspeccion.search(object.getConnection(), "id_ot = "+loIdOt,"");
		
		for (int i=0; i<lInspeccion.size(); i++)
		{
			pInspeccion =(CenmanMlInspeccion)lInspeccion.get(i);
			strCodTipoEquipo = pInspeccion.getCodTipoEquipo();
			loIdReglamento = pInspeccion.getIdReglamento();
			// For regulation 3 and equipment type A'B, the condition becomes id_reglamento = 3 AND
			// cod_tipo_equipo = 'A''B'.
			lReglTipoEquipo = CenmanMlReglTipoEquipo.search(object.getConnection(), "id_reglamento = "+loIdReglamento+" AND cod_tipo_equipo = '"+escapeLiteral(strCodTipoEquipo)+"'", "");
			for (int j=0; j<lReglTipoEquipo.size(); j++)
			{
				pReglTipoEquipo = (CenmanMlReglTipoEquipo)lReglTipoEquipo.get(j);
				loIdReglTEqp = pReglTipoEquipo.getIdReglTipoEquipo();
				// The whole inspection list is passed, not just the current inspection, so each
				// regulation-type row is matched against every inspection's inventory sequence.
				lReglEquip = getReglamentoEquipos(loIdReglTEqp, lInspeccion, object);
				lValEquipAct = getPerfomances(lReglEquip, strCodActuacion, object);
				
				for (int k=0; k<lValEquipAct.size(); k++)
				{
					pValEquipAct = (CenmanMlValEquipAct)lValEquipAct.get(k);
					// Each matching row is stamped with the order id and audit fields and saved
					// individually.
					pValEquipAct.setIdOt(loIdOt);
					pValEquipAct.setCreateDate(dFecAct);
					pValEquipAct.setUpdateDate(dFecAct);
					pValEquipAct.setUpdateUser(strUser);
					pValEquipAct.setUpdateProgram(strProgram);
					pValEquipAct.update(object.getConnection());
				}
			}
		}
		
	}

	/**
	 * Collects regulation-equipment rows for one regulation-type id across all given inspections,
	 * appending them in inspection order without removing duplicates.
	 */
	private static List getReglamentoEquipos(long loIdRegTipEqp, List lInspeccion, ExecuteObject object) throws CenBusinessRuleException, SQLException
	{
		String strQuery = null;
		String strDesSubEq = null;
		List lReglEq = new ArrayList();
		List lReglEqAux = null;
		Iterator iReglEqAux = null;
		
		Iterator iInspeccion = lInspeccion.iterator();
		CenmanMlInspeccion pMlInspecc = null;
		while(iInspeccion.hasNext())
		{
			// Rebuilt for each inspection. For type 7, inventory 42 and a null subtype, the
			// condition is ID_REGL_TIPO_EQUIPO = 7 AND ID_SECUENCIAL_INVENTARIO = 42 AND
			// DES_SUBTIPO_EQUIPO IS NULL.
			strQuery = "ID_REGL_TIPO_EQUIPO = "+loIdRegTipEqp;
			strQuery += " AND ID_SECUENCIAL_INVENTARIO = ";
			pMlInspecc = (CenmanMlInspeccion)iInspeccion.next();
			strQuery += pMlInspecc.getIdSecuencialInventario();
			strDesSubEq = pMlInspecc.getDesSubtipoEquipo();
			// IS NULL is needed because an SQL equality test against NULL never matches a row.
			if (pMlInspecc.isNullDesSubtipoEquipo())
				strQuery += " AND DES_SUBTIPO_EQUIPO IS NULL";
			else
				strQuery += " AND DES_SUBTIPO_EQUIPO = '"+escapeLiteral(strDesSubEq)+"'";
			lReglEqAux = CenmanMlReglamentoEquipos.search(object.getConnection(), strQuery, "");
			iReglEqAux = lReglEqAux.iterator();
			while(iReglEqAux.hasNext())
				lReglEq.add(iReglEqAux.next());
		}
		return lReglEq;
	}

	/**
	 * Keeps only the equipment-performance rows whose action sheet code equals the work order's
	 * action type.
	 */
	private static List getPerfomances(List lReglEquip, String strCodActuacion, ExecuteObject object) throws CenBusinessRuleException, SQLException
	{
		List lValEquipAct = new ArrayList();
		List lValEquipActAux = null;
		Iterator iValEquipActAux = null;
		
		Iterator iReglEquip = lReglEquip.iterator();
		String strCodActAux=null;
		long loIdMlRegEquipos = 0L;
		CenmanMlValEquipAct pValEquipAct = null;
		CenmanMlFichaActuaciones pFichaAct = null;
		long loIdTipoActuacion = 0L;
		while(iReglEquip.hasNext())
		{
			loIdMlRegEquipos = ((CenmanMlReglamentoEquipos)iReglEquip.next()).getIdMlRegEquipos();										
			lValEquipActAux = CenmanMlValEquipAct.search(object.getConnection(), "ID_ML_REG_EQUIPOS  = " + loIdMlRegEquipos,"");
			iValEquipActAux = lValEquipActAux.iterator();

			while(iValEquipActAux.hasNext())
			{						
				pValEquipAct = (CenmanMlValEquipAct)iValEquipActAux.next();
				loIdTipoActuacion = pValEquipAct.getIdMlTipoActuacion();
				// Each candidate row costs one extra read of its action sheet to obtain the code.
				pFichaAct = CenmanMlFichaActuaciones.read(object.getConnection(), loIdTipoActuacion);
				strCodActAux = pFichaAct.getCodActuacion();
				// The comparison is exact and case-sensitive. A null action type from the order
				// matches nothing.
				if (strCodActAux.equals(strCodActuacion))
					lValEquipAct.add(pValEquipAct);
			}
		}
		return lValEquipAct;
	}
	
	private static ICenManEmOtCancelCloseUpdateResult.Global.OtCancelClose addOrdenTrabajoResult(CenmanEmOrdenTrabajo pOrdenTrabajo) throws CenBusinessRuleException, InvalidResult
	{
		// Reports the id, lock and state exactly as held by the entity at this point.
		ICenManEmOtCancelCloseUpdateResult.Global.OtCancelClose rOt = new ICenManEmOtCancelCloseUpdateResult.Global.OtCancelClose();
		rOt.setIdOt(pOrdenTrabajo.getIdOt());
		rOt.setOptimistLock(pOrdenTrabajo.getOptimistLock());
		rOt.setState(pOrdenTrabajo.getCodEstado());
		return rOt;
	}		

	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException
	{
		// Returns the object stored by executeBusinessImpl, and the cast assumes that method
		// completed.
		ICenManEmOtCancelCloseUpdateResult result = (ICenManEmOtCancelCloseUpdateResult)object.getBusinessObject();
		return result;
	}

	private static String escapeLiteral(String strValue)
	{
		// Doubles single quotes for SQL string literals, so A'B becomes A''B, while null is
		// returned unchanged and later concatenates as the text null.
		return strValue == null ? null : strValue.replaceAll("'", "''");
	}

}
