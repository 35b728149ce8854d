/*
 * Static helpers that fill the mobile sync result lists with warehouse reference data. Zones and
 * transaction states come from the generic code table. Warehouses, locations and spare parts come
 * through named query-system methods, and transaction types and their field settings come from the
 * warehouse tables. Each helper takes the caller's ExecuteObject for its connection, request and
 * bundle, and the list helpers append into a result object the caller passes in. The query-system
 * helpers send a flag of 1 with the last-sync date, or 0 with a fixed date in 1900 when that date
 * is null. updateFecSincAlmacenes records a finished sync on the device record.
 */
package com.cydenex.ocen.man.mobile.domain;

import com.cydenex.ocen.bdi.persistence.CenbdtMobileDeviceData;
import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanParamAlmacenes;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanTipoTransacAlmacen;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaAlmacenes;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaAlmacenes.Almacen;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaEstadosPosiblesTransacciones;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaEstadosPosiblesTransacciones.Estados;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaPosiblesTransacciones;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaPosiblesTransacciones.TipoTransac;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaUbicaciones;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaUbicaciones.Ubicacion;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaZonas;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaZonas.Zona;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListadoConfigTransacciones;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListadoConfigTransacciones.DatosConfigTransacciones;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

public class CenManSincronizacionAlmHelper {

	//	 ### Métodos Estáticos ### //	
	
	public static void obtenerListaZonas(ExecuteObject object, ListaZonas rListaZonas, Date dFecUltSinc) throws SQLException, CenBusinessRuleException, InvalidResult{
		
		// This pattern must match the TO_DATE mask below field for field (dd/DD, MM/MM, yyyy/YYYY,
		// HH/HH24, mm/MI, ss/SS), or the database would read the date text differently.
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault());
		Zona rZona = null;
		CenbdtTabla pTabla = null;

		StringBuffer strSelect = new StringBuffer(100);

		strSelect.append("IDTAB = 'M2K'");

		if (dFecUltSinc != null){

			strSelect.append(" AND FEC_HOR_ACT >= TO_DATE('" + sdf.format(dFecUltSinc) +
					"','DD/MM/YYYY HH24:MI:SS')" );
		}

		List vLista = CenbdtTabla.search( object.getConnection(), strSelect.toString(), "COD");
		int iTam = vLista.size();
		for(int i=0; i<iTam; i++){
			pTabla = (CenbdtTabla)vLista.get(i);
			rZona = new Zona();
			rZona.setCodigo(pTabla.getCod());
			rZona.setDescripcion(pTabla.getDes());
			rListaZonas.addZona(rZona);
		}

	}
	
	/**
	 * Runs the named query with the parameter row (node id, date, flag) and appends one Almacen
	 * per returned row, reading code, description and a BigDecimal default flag from columns 0 to
	 * 2. Only the first result set of the reply is read.
	 */
	public static void obtenerDatosAlmacenes(ExecuteObject object, ListaAlmacenes rListaAlm, long lIdNodo, Date dFecUltSinc) throws SQLException, CenBusinessRuleException, InvalidResult, InvalidRequest{
		
		Almacen rAlm = null;
		// Fixed date in the year 1900, sent in place of a last-sync date when the device has never
		// synced.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, 1900);
	    calendar.set(Calendar.MONTH, 1);
	    calendar.set(Calendar.DAY_OF_MONTH, 1);
		Date dFecSinc = null;
		
		String strMethodName = "CENMAN_GET_ALMACENES_TABLET_METHOD";
		List vecResults = null;
		Object[] objRow = null;
		Object[][] objQueryValue = new Object[1][3];  
		objQueryValue[0] = new Object[3];
		objQueryValue[0][0] = lIdNodo;
	 
		// Flag 0 goes with the fixed 1900 date for a first sync, flag 1 with the real last-sync
		// date.
		if (dFecUltSinc == null){   	 
			dFecSinc = new java.sql.Date(calendar.getTimeInMillis());
			objQueryValue[0][1] = dFecSinc;
			objQueryValue[0][2] = 0;
		}else{
			objQueryValue[0][1] = dFecUltSinc;
			objQueryValue[0][2] = 1;
		}  
		  
		// A query-system failure is only logged, so the list keeps whatever it already held and
		// the caller gets no error.
		try {  
			vecResults = CenManVerifications.callQuerySystem(objQueryValue, strMethodName, object.getRequest(), object.getBundle(),  object.getConnection());

			if (!vecResults.isEmpty()) {
				Vector lConsultaDat = (Vector)vecResults.get(0);
				int iTam = lConsultaDat.size();

				for(int j=0; j<iTam; j++){   	 
					objRow = (Object[]) (Object[]) lConsultaDat.get(j);
					Log.getInstance().info("Tam objRow:"+objRow.length); 
					Log.getInstance().info("ObjRow:"+objRow); 
					rAlm = new Almacen();
					rAlm.setCodAlmacen((String)objRow[0]);
					rAlm.setDescAlmacen((String)objRow[1]);
					rAlm.setFlgDefecto(((BigDecimal)objRow[2]).longValue());
					rListaAlm.addAlmacen(rAlm);
				}
			}
		} catch (GcqsQuerySystemException gcqse) {
			Log.getInstance().error(gcqse.toString());      
		}   

	}
	
	/**
	 * Same pattern as obtenerDatosAlmacenes, but this query takes its parameters as (node id,
	 * flag, date). Each row gives id, warehouse, location code, description and zone in columns 0
	 * to 4.
	 */
	public static void obtenerListaUbicaciones(ExecuteObject object, ListaUbicaciones rListaUbic, long lIdNodo, Date dFecUltSinc) throws SQLException, CenBusinessRuleException, InvalidResult, InvalidRequest{
		
		Ubicacion rUbic = null;
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, 1900);
	    calendar.set(Calendar.MONTH, 1);
	    calendar.set(Calendar.DAY_OF_MONTH, 1);
		Date dFecSinc = null;
		
		String strMethodName = "CENMAN_GET_UBICACIONES_TABLET_METHOD";
		List vecResults = null;
		Object[] objRow = null;
		Object[][] objQueryValue = new Object[1][3];  
		objQueryValue[0] = new Object[3];
		objQueryValue[0][0] = lIdNodo;
	 
		if (dFecUltSinc == null){   	 		
			dFecSinc = new java.sql.Date(calendar.getTimeInMillis());
			objQueryValue[0][1] = 0;
			objQueryValue[0][2] = dFecSinc;
		}else{
			objQueryValue[0][1] = 1;
			objQueryValue[0][2] = dFecUltSinc;
			
		}
 
		try {  
			vecResults = CenManVerifications.callQuerySystem(objQueryValue, strMethodName, object.getRequest(), object.getBundle(),  object.getConnection());

			if (!vecResults.isEmpty()) {
				Vector lConsultaDat = (Vector)vecResults.get(0);
				int iTam = lConsultaDat.size();

				for(int j=0; j<iTam; j++){   	 
					objRow = (Object[]) (Object[]) lConsultaDat.get(j);
					Log.getInstance().info("Tam objRow:"+objRow.length); 
					Log.getInstance().info("ObjRow:"+objRow); 
					rUbic = new Ubicacion();
					rUbic.setIdUbicacionAlmacen(((BigDecimal)objRow[0]).longValue());
					rUbic.setCodAlmacen((String)objRow[1]);
					rUbic.setCodUbicacion((String)objRow[2]);
					rUbic.setDesUbicacion((String)objRow[3]);
					rUbic.setCodZonaAlmacen((String)objRow[4]);
				    rListaUbic.addUbicacion(rUbic);
				}
			}
		} catch (GcqsQuerySystemException gcqse) {
			Log.getInstance().error(gcqse.toString());      
		}   

	}
	
	/**
	 * Unlike the other query helpers, this one maps no rows. It stores the raw first result Vector
	 * of Object[] rows under the key DATOS in htTools, where CenManSincronizacionRepuestosService
	 * pages through it. The date is sent as dd/MM/yyyy HH:mm:ss text rather than as a Date.
	 */
	public static void obtenerListaRepuestos(ExecuteObject object, Hashtable htTools , long lIdNodo, Date dFecUltSinc) throws SQLException, CenBusinessRuleException, InvalidResult, InvalidRequest{
		
		java.sql.Date dFecSinc = null;
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, 1900);
	    calendar.set(Calendar.MONTH, 1);
	    calendar.set(Calendar.DAY_OF_MONTH, 1);
	    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

		String strMethodName = "CENMAN_GET_REPUESTOS_TABLET_QUERY";
		List vecResults = null;
		Object[][] objQueryValue = new Object[1][3];
		objQueryValue[0] = new Object[3];
		objQueryValue[0][0] = lIdNodo;
		if (dFecUltSinc == null){   	 
			dFecSinc = new java.sql.Date(calendar.getTimeInMillis());
			objQueryValue[0][1] = sdf.format(dFecSinc);
			objQueryValue[0][2] = 0;
		}else {
			objQueryValue[0][1] = sdf.format(dFecUltSinc);
			objQueryValue[0][2] = 1;
		}
		Log.getInstance().info("Param 1 -nodo-:"+ lIdNodo);
		Log.getInstance().info("Param 2 -fecha-:"+objQueryValue[0][1]);
		Log.getInstance().info("Param 3 -filt-:"+objQueryValue[0][2]);
 
		try {      

			vecResults = CenManVerifications.callQuerySystem(objQueryValue, strMethodName, object.getRequest(), object.getBundle(),  object.getConnection());
			
			// With an empty reply DATOS is never put, so readers of htTools get null for it rather
			// than an empty Vector.
			if (!vecResults.isEmpty()) {
				
				Vector lConsultaDat = (Vector) vecResults.get(0);
								
				htTools.put("DATOS", lConsultaDat);
		
			}
		} catch (GcqsQuerySystemException gcqse) {
			Log.getInstance().error(gcqse.toString());      
		}   
		
	}
	
	/**
	 * Turns the semicolon-separated type list from CenManShared into a quoted IN list and appends
	 * one TipoTransac per matching transaction type, ordered by CODIGO. For example, A;B becomes
	 * CODIGO IN ('A','B').
	 */
	public static void obtenerListaPosiblesTrans(ExecuteObject object, ListaPosiblesTransacciones rListaPosTran) throws CenBusinessRuleException, InvalidResult, SQLException{
		
		TipoTransac rTransac = null;
		CenmanTipoTransacAlmacen pTipoTrans = null;
		StringBuffer strSelect = new StringBuffer(100);
		StringBuffer strIn = new StringBuffer(100);
		String[] strLista = CenManShared.getManPosiblesTiposTrans().split(";");
		// The first item gets no leading comma and every later one does.
		for (int i=0; i< strLista.length ; i++) {
			if(i==0){
				strIn.append("'" + strLista[i] + "'");
			}else{
				strIn.append(",'" + strLista[i] + "'");
			}
		}
		strSelect.append("CODIGO IN (" + strIn.toString() + ")");
		List vLista = CenmanTipoTransacAlmacen.search( object.getConnection(), strSelect.toString(), "CODIGO");
		int iTam = vLista.size();
		for(int i=0; i<iTam; i++){
			pTipoTrans = (CenmanTipoTransacAlmacen)vLista.get(i);
			rTransac = new TipoTransac();
			rTransac.setCodTipoTransac(pTipoTrans.getCodigo());
			rTransac.setDescripcion(pTipoTrans.getDescripcion());
			rListaPosTran.addTipoTransac(rTransac);
		}

	}
	
	/**
	 * Loads all M2N code-table rows ordered by COD and appends one Estados for each, with its code
	 * and description.
	 */
	public static void obtenerListaPosiblesEstados(ExecuteObject object, ListaEstadosPosiblesTransacciones rListaEstPosTran) throws CenBusinessRuleException, InvalidResult, SQLException{
		
		Estados rEstados = null;
		StringBuffer strSelect = new StringBuffer(100);
		String strIdTab = "IDTAB = 'M2N'";
		strSelect.append(strIdTab);
		CenbdtTabla pTabla = null;
		StringBuffer strIn = new StringBuffer(100);
		String[] strLista = CenManShared.getManEstPosiblesTiposTrans().split(";");
		for (int i=0; i< strLista.length ; i++) {
			if(i==0){
				strIn.append("'" + strLista[i] + "'");
			}else{
				strIn.append(",'" + strLista[i] + "'");
			}
		}
		List vLista = CenbdtTabla.search( object.getConnection(), strSelect.toString(), "COD");
		int iTam = vLista.size();
		for(int i=0; i<iTam; i++){
			pTabla = (CenbdtTabla)vLista.get(i);
			rEstados = new Estados();
			rEstados.setCodEstado(pTabla.getCod());
			rEstados.setDescripcion(pTabla.getDes());
			rListaEstPosTran.addEstados(rEstados);
		}

	}
	
	/**
	 * Stamps the device record with the current time as both its warehouse last-sync date and its
	 * update date, sets the update program and user, and writes it. Nothing happens when booUpdate
	 * is false or the record is null.
	 */
	public static void updateFecSincAlmacenes (ExecuteObject object, CenbdtMobileDeviceData pMobDevData, boolean booUpdate) throws InvalidRequest, CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException{
			
		if (booUpdate &&  pMobDevData != null){ 
			pMobDevData.setFecUltSincAlmacenesExtended(new java.sql.Date(System.currentTimeMillis()));
			pMobDevData.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
			pMobDevData.setUpdateProgram(CenManSincronizacionAlmHelper.class.getName());
			pMobDevData.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
			pMobDevData.update( object.getConnection() );
		}    
	}

	/**
	 * Builds the same quoted IN list as obtenerListaPosiblesTrans and appends one
	 * DatosConfigTransacciones (type, field code, value) per parameter row of those types. No sort
	 * order is passed, so rows arrive in whatever order the search returns them.
	 */
	public static void obtenerDatosConfigTransac (ExecuteObject object, ListadoConfigTransacciones rListaConfigTrans) throws InvalidResult, CenBusinessRuleException, SQLException{

		CenmanParamAlmacenes pParamAlm = null;
		DatosConfigTransacciones rDatosConfig = null;
		StringBuffer strIn = new StringBuffer(100);
		
		String[] strLista = CenManShared.getManPosiblesTiposTrans().split(";");
		for (int i=0; i< strLista.length ; i++) {
			if(i==0){
				strIn.append("'" + strLista[i] + "'");
			}else{
				strIn.append(",'" + strLista[i] + "'");
			}
		}
		
		List vLista = CenmanParamAlmacenes.search(object.getConnection(), "COD_TIPO_TRANSAC IN (" + strIn.toString() + ")", null);
		int iTam = vLista.size();
		for(int i=0; i<iTam; i++){
			pParamAlm = (CenmanParamAlmacenes)vLista.get(i);
			rDatosConfig = new DatosConfigTransacciones();
			rDatosConfig.setCodTipoTransacc(pParamAlm.getCodTipoTransac());
			rDatosConfig.setCodCampo(pParamAlm.getCodCampo());
			rDatosConfig.setValor(pParamAlm.getValor());
			rListaConfigTrans.addDatosConfigTransacciones(rDatosConfig);
		}

	}

}
