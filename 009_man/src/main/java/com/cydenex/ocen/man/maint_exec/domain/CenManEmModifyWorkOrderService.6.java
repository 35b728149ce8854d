package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.man.common.persistence.CenmanPedido;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtAverias;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtElementos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtEstados;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmOrdenTrabajoModifyRequest;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.util.log.Log;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.Date;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Service that rebuilds the fault and state records of a work order being modified, and checks
 * contract and equipment rules for it.
 */
public class CenManEmModifyWorkOrderService extends CenManStandardService
{
	/**
	 * Work order the loaders attach records to; it must be set before either loader runs, as both
	 * read its id.
	 */
	private CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = null;
	
	/**
	 * Values of the last fault loaded; they stay on the instance between calls.
	 */
	private Long loIdSecuencialElementosAverias = null;
	private Long loIdSecuencialInventarioAverias = null;
	private Long loIdAveria = null;
	private Date dateFecAveriaTs = null;
	private String strCodSintoma = null;
	private String strCodEfecto = null;
	private String strCodCausa = null;
	private String strCodAcCorrec = null;
	private String strCodParteObjeto = null;

	/**
	 * Replaces the stored faults of the work order with at most one new fault built from the
	 * request. Returns null when the request carries no fault, and the old faults are still
	 * deleted.
	 */
	private CenmanEmOtAverias cargaDatosAverias(ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTAverias cenmanEmOtAverias, Connection conn, Request request)
			throws InvalidRequest, BusinessRuleException, SQLException, GcgcCorruptedRegisterException
	{
		ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTAverias.Averia averia = null;
		String strFecha = null;
		CenmanEmOtAverias pCenmanEmOtAverias = null;		
				
		// Remove the faults already stored for the work order before loading the new one
		Vector vecAverias = CenmanEmOtAverias.search(conn, "id_ot=" + this.pCenmanEmOrdenTrabajo.getIdOt(), "");
		if(vecAverias != null && !vecAverias.isEmpty()){
			for(int intCount=0; intCount < vecAverias.size(); intCount++){
				pCenmanEmOtAverias = (CenmanEmOtAverias)vecAverias.elementAt(intCount);
				pCenmanEmOtAverias.delete(conn);
			}
			
		}
		pCenmanEmOtAverias = null;
		if (cenmanEmOtAverias.getAveriaCount() > 0) {
			pCenmanEmOtAverias = new CenmanEmOtAverias();
			// Only the first fault of the request is used; any further ones are ignored.
			averia = cenmanEmOtAverias.getAveria(0);
			this.loIdSecuencialElementosAverias = averia.getIdSecuencialElementos();
			this.loIdSecuencialInventarioAverias = averia.getIdSecuencialInventario();
			this.loIdAveria = averia.getIdAveria();						
			try{
				if (averia.getFecAveriaTs() != null){
					// The request date is taken in the user's time zone and turned into a server
					// date string before parsing.
					strFecha = CenBdiTimeZoneHelper.getInstance().convertToServerDate(
							averia.getFecAveriaTs(), request.getUser().getId());
					this.dateFecAveriaTs = Timestamp.valueOf(strFecha);
				}			
			} catch (ParseException e){
				Log.getInstance().info("Error:"+e.getMessage());
			}
			this.strCodSintoma = averia.getCodSintoma();
			this.strCodEfecto = averia.getCodEfecto();
			this.strCodCausa = averia.getCodCausa();
			this.strCodAcCorrec = averia.getCodAcCorrec();		
			this.strCodParteObjeto = averia.getParteObjeto();
					
			pCenmanEmOtAverias.newId(conn);
			pCenmanEmOtAverias.setCreateDate(new java.sql.Date(new Date()
						.getTime()));
			pCenmanEmOtAverias.setUpdateDate(new java.sql.Date(new Date()
						.getTime()));
			pCenmanEmOtAverias
						.setUpdateUser(String.valueOf(request.getUser().getId()));
			pCenmanEmOtAverias.setUpdateProgram(this.getClass().getName());		
					
			pCenmanEmOtAverias.setIdOt(this.pCenmanEmOrdenTrabajo.getIdOt());

			// Each optional column is set to null explicitly when the request gives no value.
			if (null != this.dateFecAveriaTs) 
				pCenmanEmOtAverias.setFecAveriaTs(new Timestamp(this.dateFecAveriaTs.getTime()));					
			else 
				pCenmanEmOtAverias.setNullFecAveriaTs();
							
			if (null == this.loIdSecuencialElementosAverias) 
				pCenmanEmOtAverias.setNullIdSecuencialElementos();
			else 
				pCenmanEmOtAverias.setIdSecuencialElementos(this.loIdSecuencialElementosAverias);

			if (null == this.loIdSecuencialInventarioAverias) 
				pCenmanEmOtAverias.setNullIdSecuencialInventario();
			else 
				pCenmanEmOtAverias.setIdSecuencialInventario(this.loIdSecuencialInventarioAverias);

			if (null == this.loIdAveria) 
				pCenmanEmOtAverias.setNullIdAveria();				
			else 
				pCenmanEmOtAverias.setIdAveria(this.loIdAveria);

			if (null == this.strCodSintoma) 
				pCenmanEmOtAverias.setNullCodSintoma();				
			else 
				pCenmanEmOtAverias.setCodSintoma(this.strCodSintoma);

			if (null == this.strCodEfecto) 
				pCenmanEmOtAverias.setNullCodEfecto();
			else 
				pCenmanEmOtAverias.setCodEfecto(this.strCodEfecto);

			if (null == this.strCodCausa) 
				pCenmanEmOtAverias.setNullCodCausa();
			else 
				pCenmanEmOtAverias.setCodCausa(this.strCodCausa);

			if (null == this.strCodAcCorrec) 
				pCenmanEmOtAverias.setNullCodAcCorrec();
			else 
				pCenmanEmOtAverias.setCodAcCorrec(this.strCodAcCorrec);

			if (null == this.strCodParteObjeto) 
				pCenmanEmOtAverias.setNullCodTipoObjeto();
			else 
				pCenmanEmOtAverias.setCodTipoObjeto(this.strCodParteObjeto);					

		}

		return pCenmanEmOtAverias;
	}
	
	/**
	 * Builds one state record for the work order from the first state in the request, which must
	 * hold at least one.
	 */
	private CenmanEmOtEstados cargaDatosEstados(ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTEstados cenmanEmOtEstados, Request request, Connection conn)
			throws InvalidRequest, BusinessRuleException, SQLException
	{

		ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTEstados.Estado estado = null;
		String strCodEstadoAve = null;
		String strCodResponsableAve = null;
		Date dateFecEstadoTs = null;
		String strCodMotivoAve = null;

		CenmanEmOtEstados pCenmanEmOtEstados = new CenmanEmOtEstados();

		estado = cenmanEmOtEstados.getEstado(0);

		strCodEstadoAve = estado.getCodEstado();
		strCodResponsableAve = estado.getCodResponsable();
		// The state time is always the server's current time, never a value from the request.
		dateFecEstadoTs = new Date();				
				
		strCodMotivoAve = estado.getCodMotivo();	

		pCenmanEmOtEstados.newId(conn);
		pCenmanEmOtEstados.setCreateDateExtended(new java.sql.Date(new Date()
				.getTime()));
		pCenmanEmOtEstados.setUpdateDateExtended(new java.sql.Date(new Date()
				.getTime()));
		pCenmanEmOtEstados.setUpdateUser(String.valueOf(request.getUser().getId()));
		pCenmanEmOtEstados.setUpdateProgram(this.getClass().getName());
		pCenmanEmOtEstados.setIdOt(this.pCenmanEmOrdenTrabajo.getIdOt());
		
		if (null == strCodEstadoAve) 
			pCenmanEmOtEstados.setNullCodEstado();
		else 
			pCenmanEmOtEstados.setCodEstado(strCodEstadoAve);

		if (null == strCodResponsableAve) 
			pCenmanEmOtEstados.setNullCodResponsable();
		else 
			pCenmanEmOtEstados.setCodResponsable(strCodResponsableAve);

		pCenmanEmOtEstados.setFecEstadoTs(new Timestamp(dateFecEstadoTs
					.getTime()));

		if (null != strCodMotivoAve) 
			pCenmanEmOtEstados.setCodMotivo(strCodMotivoAve);
		else 
			pCenmanEmOtEstados.setNullCodMotivo();			

		return pCenmanEmOtEstados;
	}	
	/**
	 * Rejects an executing service that differs from the one fixed on the order. If either value
	 * is missing, or the order has no executing service, nothing is checked.
	 */
	public void compruebaServicioEjecutorContrato(String strCodServicioEjec, Long loIdPedido, ResourceBundle bundle, Connection conn)
	throws BusinessRuleException, SQLException
	{
		if(strCodServicioEjec != null && loIdPedido != null){
			CenmanPedido tCenmanPedido = CenmanPedido.read(conn,loIdPedido);
			if (!tCenmanPedido.isNullCodServEjec()
					&& !strCodServicioEjec.equals(tCenmanPedido.getCodServEjec())){
				// Message comes from the bundle key and the error code is -100.
				throw new BusinessRuleException(bundle.getString("ErrorOTServEjecutorContrato"),-100L);
			}
		}
	}		

	/**
	 * Reports an equipment change only when the request has exactly one element, there is no
	 * grouping, an original work order is given and it has exactly one stored element.
	 */
	private boolean compruebaCambioEquipo(ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTElementos cenmanEmOtElementos
			,Long loIdOtOriginal, Long loIdAgrupacion,Connection conn)		
	throws BusinessRuleException, SQLException, InvalidRequest{		
		// Zero means no element was found; it never counts as a change.
		long loIdSecuencialElementosAnt = 0;
		long loIdSecuencialElementosAct = 0;
		boolean boCambioEquipo = false;
		ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTElementos.Elemento elemento = null;
		int intNElementos = cenmanEmOtElementos.getElementoCount();
		if (intNElementos == 1 && loIdAgrupacion == null
				&& loIdOtOriginal != null){
			Vector vecElementos = CenmanEmOtElementos.search(conn, "id_ot=" + loIdOtOriginal.longValue(), "");
			if(vecElementos != null && vecElementos.size() == 1){
				CenmanEmOtElementos pCenmanEmOtElementos = (CenmanEmOtElementos)vecElementos.elementAt(0);
				loIdSecuencialElementosAnt = pCenmanEmOtElementos.getIdSecuencialElementos();

			}

			elemento = cenmanEmOtElementos.getElemento(0);
			loIdSecuencialElementosAct = elemento.getIdSecuencialElementos();


			// For example, a stored element 15 and a requested element 22 give true, while a
			// stored 0 or matching ids give false.
			if (loIdSecuencialElementosAnt > 0 && loIdSecuencialElementosAct>0
					&& loIdSecuencialElementosAnt != loIdSecuencialElementosAct){
				boCambioEquipo = true;
			}
		}
		return boCambioEquipo;
	}	
}
