package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.man.common.domain.CenManDatesHelper;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.persistence.CenmanPedido;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtAverias;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtElementos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtEstados;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtListaParadas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtParadas;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmOrdenTrabajoModifyRequest;
import com.cydenex.ocen.util.CenRqHeaderData;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.util.log.Log;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Rewrites the child records of the work order held in pCenmanEmOrdenTrabajo: stoppages,
 * breakdowns and states. The breakdown fields keep the values of the first breakdown in the
 * request, so they outlast the call that loads them.
 */
public class CenManEmModifyWorkOrderService extends CenManStandardService{
	private CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = null;
	private Long loIdSecuencialElementosAverias = null;
	private Long loIdSecuencialInventarioAverias = null;
	private Long loIdAveria = null;
	private Date dateFecAveriaTs = null;
	private String strCodSintoma = null;
	private String strCodEfecto = null;
	private String strCodCausa = null;
	private String strCodAcCorrec = null;
	private String strCodParteObjeto = null;

	private void cargaDatosParadas(ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTParadas cenmanEmOtParadas, Connection conn, Request request) throws InvalidRequest, BusinessRuleException, SQLException, GcgcCorruptedRegisterException
	{
		Long lonIdParada = null;
		
		// Replace-all: every stoppage link of the order is deleted, then links are rebuilt from
		// the request. A stoppage the request leaves out loses its link to the order.
		Vector vListOtParadas = CenmanEmOtListaParadas.search(conn, "id_ot=" + pCenmanEmOrdenTrabajo.getIdOt(), null);
		CenmanEmOtListaParadas pOtParada = null;
		
		if(vListOtParadas != null)
		{
			for(int p = 0; p < vListOtParadas.size(); p++)
			{
				// When the flag is on, the interface is launched for each existing stoppage before
				// its link is deleted, one launch per link.
				if(CenManShared.getActivateInterfazOPEBorradoParadaOTs())
				{
					CenRqHeaderData rqHeaderData = null;
					ArrayList inputArguments = new ArrayList();
					ArrayList inputLabels = new ArrayList();
					
					pOtParada = (CenmanEmOtListaParadas) vListOtParadas.get(p);				
					lonIdParada = pOtParada.getIdParada();
					inputArguments.add(lonIdParada);
					inputLabels.add("IDPARADA");
					rqHeaderData = new CenRqHeaderData(request, conn);  
					CenBdiInterfaceLaunchHelper.launchInterface(rqHeaderData, CenManShared.getCheckBorradoParadaOts(), inputArguments, inputLabels);
				}
				
				pOtParada = (CenmanEmOtListaParadas) vListOtParadas.get(p);
				pOtParada.delete(conn);
			}
		}	
		
		for(int i = 0; i < cenmanEmOtParadas.getParadaCount(); i++)
		{
			lonIdParada = cargaDatosElementosParada(cenmanEmOtParadas.getParada(i),conn,request);
			
			// A zero or null id means the request entry was skipped, so no link row is written for
			// it.
			if(lonIdParada != null && lonIdParada.longValue() != 0) 
			{
				pOtParada = new CenmanEmOtListaParadas();
				pOtParada.newId(conn);
				pOtParada.setIdOt(pCenmanEmOrdenTrabajo.getIdOt());
				pOtParada.setIdParada(lonIdParada);
				pOtParada.setIdSecuencialElementos(cenmanEmOtParadas.getParada(i).getIdSecuencialElementos());
				pOtParada.setCreateDateExtended(new java.sql.Date(new Date().getTime()));
				pOtParada.setUpdateDateExtended(new java.sql.Date(new Date().getTime()));
				pOtParada.setUpdateUser(String.valueOf(request.getUser().getId()));
				pOtParada.setUpdateProgram(this.getClass().getName());				
				pOtParada.insert(conn);				
			}
		}
	}

	/**
	 * Inserts or updates one stoppage and returns its id. It returns 0 when the entry has no
	 * element id, or has neither the stoppage flag nor a start or end date.
	 */
	private Long cargaDatosElementosParada(ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTParadas.Parada elemento,Connection conn,Request request) throws InvalidRequest, SQLException, GcgcCorruptedRegisterException
	{
		CenmanEmOtParadas pCenmanEmOtParadas = null;
		Long lonReturn = 0L;
		boolean booInsert = false;
		String strFecha = null;
		
		if((null != elemento.getIdSecuencialElementos()) && ((null != elemento.getFlgParada() && elemento.getFlgParada().booleanValue()==true) || (null != elemento.getFecParadaInicioTs()) || (null != elemento.getFecParadaFinTs())))
		{
			//Si idparada viene con valor hay que hacer un update, sino uno por un insert
			if(elemento.getIdParada() != null && elemento.getIdParada().longValue() > 0)
			{
				pCenmanEmOtParadas = CenmanEmOtParadas.read(conn, elemento.getIdParada());
				pCenmanEmOtParadas.setUpdateDateExtended(new java.sql.Date(new Date().getTime()));
			}
			else
			{
				pCenmanEmOtParadas = new CenmanEmOtParadas();
				pCenmanEmOtParadas.newId(conn);
				pCenmanEmOtParadas.setCreateDateExtended(new java.sql.Date(new Date().getTime()));
				pCenmanEmOtParadas.setUpdateDateExtended(new java.sql.Date(new Date().getTime()));				
				booInsert = true;
			}
	
			pCenmanEmOtParadas.setUpdateUser(String.valueOf(request.getUser().getId()));
			pCenmanEmOtParadas.setUpdateProgram(this.getClass().getName());
	
			if(null == elemento.getFecParadaInicioTs())
			{
				pCenmanEmOtParadas.setNullFecParadaInicioTs();
				
			}
			else
			{
				try 
				{
					if(elemento.getFecParadaInicioTs() != null)
					{
						// Converts the user's time to server time. Timestamp.valueOf needs the
						// JDBC format yyyy-mm-dd hh:mm:ss[.f] and throws IllegalArgumentException
						// otherwise, which is not caught here. A ParseException is only logged, so
						// the field keeps its stored value on update and stays unset on insert.
						strFecha = CenBdiTimeZoneHelper.getInstance().convertToServerDate(elemento.getFecParadaInicioTs(), request.getUser().getId());
						pCenmanEmOtParadas.setFecParadaInicioTs(java.sql.Timestamp.valueOf(strFecha));
					}	
				} 
				catch (ParseException e) 
				{
					Log.getInstance().info("Error:" + e.getMessage());
				}			
			}
	
			if(null == elemento.getFecParadaFinTs())
			{
				pCenmanEmOtParadas.setNullFecParadaFinTs();
			}
			else
			{
				try 
				{
					if(elemento.getFecParadaFinTs() != null)
					{
						strFecha = CenBdiTimeZoneHelper.getInstance().convertToServerDate(elemento.getFecParadaFinTs(), request.getUser().getId());
						pCenmanEmOtParadas.setFecParadaFinTs(java.sql.Timestamp.valueOf(strFecha));
					}	
				} 
				catch (ParseException e) 
				{
					Log.getInstance().info("Error:" + e.getMessage());
				}
			}
	
			// Hours are taken from the values held on the record, rounded half-up to two decimals.
			// For example, 2.3456 becomes 2.35. The hours are cleared if either date is missing
			// from the request.
			if(null !=  elemento.getFecParadaInicioTs() && null != elemento.getFecParadaFinTs())
			{
				BigDecimal bDHours = new BigDecimal(CenManDatesHelper.calculateNumberOfHours(pCenmanEmOtParadas.getFecParadaInicioTs(),pCenmanEmOtParadas.getFecParadaFinTs()));
				bDHours = bDHours.setScale(2, java.math.BigDecimal.ROUND_HALF_UP);
				pCenmanEmOtParadas.setHrsParada(bDHours.doubleValue());
			}
			else
			{
				pCenmanEmOtParadas.setNullHrsParada();
			}
			
			if(booInsert)
			{
				pCenmanEmOtParadas.insert(conn);
			}
			else
			{
				pCenmanEmOtParadas.update(conn);
			}
			lonReturn = pCenmanEmOtParadas.getIdParada();
		}
		return lonReturn;
	}

	/**
	 * Deletes all breakdowns of the order, then builds one from the first request breakdown only;
	 * any further ones are ignored. The returned record is not inserted here. The result is null
	 * when the request has no breakdowns, which leaves the order with none.
	 */
	private CenmanEmOtAverias cargaDatosAverias(ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTAverias cenmanEmOtAverias, Connection conn, Request request) throws InvalidRequest, BusinessRuleException, SQLException, GcgcCorruptedRegisterException
	{
		String strFecha = null;
		
		Vector vecAverias = CenmanEmOtAverias.search(conn, "id_ot=" + pCenmanEmOrdenTrabajo.getIdOt(), "");
		
		if(vecAverias != null && !vecAverias.isEmpty())
		{
			for (int intCount = 0; intCount < vecAverias.size(); intCount++) 
			{
				CenmanEmOtAverias pCenmanEmOtAverias = (CenmanEmOtAverias)vecAverias.elementAt(intCount);
				pCenmanEmOtAverias.delete(conn);
			}
		}
		
		CenmanEmOtAverias pCenmanEmOtAverias = null;
		ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTAverias.Averia averia = null;

		if(cenmanEmOtAverias.getAveriaCount()>0)
		{
			pCenmanEmOtAverias = new CenmanEmOtAverias();
			averia = cenmanEmOtAverias.getAveria(0);
			loIdSecuencialElementosAverias = averia.getIdSecuencialElementos();
			loIdSecuencialInventarioAverias = averia.getIdSecuencialInventario();
			loIdAveria = averia.getIdAveria();
			
			try 
			{
				if(averia.getFecAveriaTs() != null)
				{
					strFecha = CenBdiTimeZoneHelper.getInstance().convertToServerDate(averia.getFecAveriaTs(), request.getUser().getId());
					// Parsing goes through the same timestamp conversion as the stoppage dates. A
					// parse error is logged and the date is left as it was.
					dateFecAveriaTs = java.sql.Timestamp.valueOf(strFecha);
				}	
			} 
			catch (ParseException e) 
			{
				Log.getInstance().info("Error:" + e.getMessage());
			}
			
			strCodSintoma = averia.getCodSintoma();
			strCodEfecto = averia.getCodEfecto();
			strCodCausa = averia.getCodCausa();
			strCodAcCorrec = averia.getCodAcCorrec();
			strCodParteObjeto = averia.getParteObjeto();

			pCenmanEmOtAverias.newId(conn);
			pCenmanEmOtAverias.setCreateDate(new java.sql.Date(new Date().getTime()));
			pCenmanEmOtAverias.setUpdateDate(new java.sql.Date(new Date().getTime()));
			pCenmanEmOtAverias.setUpdateUser(String.valueOf(request.getUser().getId()));
			pCenmanEmOtAverias.setUpdateProgram(this.getClass().getName());
			pCenmanEmOtAverias.setIdOt(pCenmanEmOrdenTrabajo.getIdOt());
			if(dateFecAveriaTs != null)
				pCenmanEmOtAverias.setFecAveriaTs(new java.sql.Timestamp(dateFecAveriaTs.getTime()));
			else
				pCenmanEmOtAverias.setNullFecAveriaTs();

			if(null == loIdSecuencialElementosAverias)
				pCenmanEmOtAverias.setNullIdSecuencialElementos();
			else
				pCenmanEmOtAverias.setIdSecuencialElementos(loIdSecuencialElementosAverias);

			if(null == loIdSecuencialInventarioAverias)
				pCenmanEmOtAverias.setNullIdSecuencialInventario();
			else
				pCenmanEmOtAverias.setIdSecuencialInventario(loIdSecuencialInventarioAverias);
			
			if(null == loIdAveria)
				pCenmanEmOtAverias.setNullIdAveria();
			else
				pCenmanEmOtAverias.setIdAveria(loIdAveria);
			

			if(null == strCodSintoma)
				pCenmanEmOtAverias.setNullCodSintoma();
			else
				pCenmanEmOtAverias.setCodSintoma(strCodSintoma);
			

			if(null == strCodEfecto)
				pCenmanEmOtAverias.setNullCodEfecto();
			else
				pCenmanEmOtAverias.setCodEfecto(strCodEfecto);
			
			if(null == strCodCausa)
				pCenmanEmOtAverias.setNullCodCausa();
			else
				pCenmanEmOtAverias.setCodCausa(strCodCausa);
			
			if(null == strCodAcCorrec)
				pCenmanEmOtAverias.setNullCodAcCorrec();
			else
				pCenmanEmOtAverias.setCodAcCorrec(strCodAcCorrec);

			if(null == strCodParteObjeto)
				pCenmanEmOtAverias.setNullCodTipoObjeto();
			else
				pCenmanEmOtAverias.setCodTipoObjeto(strCodParteObjeto);
		
		}	
		
		return pCenmanEmOtAverias;
	}

	/**
	 * Builds a new state record from the first state in the request, so at least one state must be
	 * present. The record is not inserted here.
	 */
	private CenmanEmOtEstados cargaDatosEstados(ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTEstados cenmanEmOtEstados, Request request, Connection conn) throws InvalidRequest, BusinessRuleException, SQLException
	{
		String strCodEstadoAve = null;
		String strCodResponsableAve = null;
		Date dateFecEstadoTs = null;
		String strCodMotivoAve = null;
		
		CenmanEmOtEstados pCenmanEmOtEstados = new CenmanEmOtEstados();
		ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTEstados.Estado estado = null;
		
		estado = cenmanEmOtEstados.getEstado(0);
		
		strCodEstadoAve = estado.getCodEstado();
		strCodResponsableAve = estado.getCodResponsable();
		// The state timestamp is the current server time; the request carries no date for it.
		dateFecEstadoTs = new Date();
		strCodMotivoAve = estado.getCodMotivo();
		
		pCenmanEmOtEstados.newId(conn);
		pCenmanEmOtEstados.setCreateDateExtended(new java.sql.Date(new Date().getTime()));
		pCenmanEmOtEstados.setUpdateDateExtended(new java.sql.Date(new Date().getTime()));
		pCenmanEmOtEstados.setUpdateUser(String.valueOf(request.getUser().getId()));
		pCenmanEmOtEstados.setUpdateProgram(this.getClass().getName());
		pCenmanEmOtEstados.setIdOt(pCenmanEmOrdenTrabajo.getIdOt());
		
		if(null == strCodEstadoAve)
			pCenmanEmOtEstados.setNullCodEstado();
		else
			pCenmanEmOtEstados.setCodEstado(strCodEstadoAve);
		
		if(null == strCodResponsableAve)
			pCenmanEmOtEstados.setNullCodResponsable();
		else
			pCenmanEmOtEstados.setCodResponsable(strCodResponsableAve);
		
		pCenmanEmOtEstados.setFecEstadoTs(new java.sql.Timestamp(dateFecEstadoTs.getTime()));
		
		if(null == strCodMotivoAve)
			pCenmanEmOtEstados.setNullCodMotivo();
		else
			pCenmanEmOtEstados.setCodMotivo(strCodMotivoAve);

		// The tag is copied from the order rather than from the request.
		if(pCenmanEmOrdenTrabajo.isNullCodEtiqueta())
			pCenmanEmOtEstados.setNullCodEtiqueta();
		else
			pCenmanEmOtEstados.setCodEtiqueta(pCenmanEmOrdenTrabajo.getCodEtiqueta());
		
		return pCenmanEmOtEstados;
	}

    /**
     * Rejects with code -100 when the order already has an executing service that differs from the
     * given one. The check is skipped when either argument is null or the order has no service.
     */
    public void compruebaServicioEjecutorContrato(String strCodServicioEjec, Long loIdPedido,ResourceBundle resourceBundle,Connection conn) throws BusinessRuleException, SQLException
    {
        CenmanPedido tCenmanPedido;
        
        if(strCodServicioEjec!=null && loIdPedido!=null)
        {
            tCenmanPedido = CenmanPedido.read(conn,loIdPedido);
            if(!tCenmanPedido.isNullCodServEjec() && !strCodServicioEjec.equals(tCenmanPedido.getCodServEjec()))
            {
                throw new BusinessRuleException(resourceBundle.getString("ErrorOTServEjecutorContrato"),-100L);
            }
        }
    }
       
	/**
	 * True only for a single-element request with no grouping and a known original order that has
	 * exactly one element, when both element ids are positive and differ.
	 */
	private boolean compruebaCambioEquipo(ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTElementos cenmanEmOtElementos, Long loIdOtOriginal, Long loIdAgrupacion, Connection conn) throws BusinessRuleException, SQLException, InvalidRequest
	{
		long loIdSecuencialElementosAnt = 0L;
		long loIdSecuencialElementosAct = 0L;
		boolean boCambioEquipo = false;
		ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTElementos.Elemento elemento = null;
		
		int intNElementos = cenmanEmOtElementos.getElementoCount();
		
		if(intNElementos == 1 &&  loIdAgrupacion == null)
		{
			if(loIdOtOriginal != null)
			{
				Vector vecElementos = CenmanEmOtElementos.search(conn, "id_ot=" + loIdOtOriginal, "");
				if(vecElementos != null && vecElementos.size() == 1)
				{
					CenmanEmOtElementos pCenmanEmOtElementos = (CenmanEmOtElementos)vecElementos.elementAt(0);
					loIdSecuencialElementosAnt = pCenmanEmOtElementos.getIdSecuencialElementos();					
				}
				elemento = cenmanEmOtElementos.getElemento(0);
				// The id is unboxed into a long, so the request element must carry it.
				loIdSecuencialElementosAct = elemento.getIdSecuencialElementos();
				// An id left at 0 means the original order had no single element, which never
				// counts as a change.
				if(loIdSecuencialElementosAnt > 0 && loIdSecuencialElementosAct > 0 && loIdSecuencialElementosAnt != loIdSecuencialElementosAct)
				{
					boCambioEquipo = true;
				}	
			}
		}	
		return boCambioEquipo;
	}
}
