/*
 * Supplies the data-gathering steps of a tablet synchronization. It fills result lists with
 * signature-type settings and signature flows, and registers or refreshes the tablet's device
 * record found by its MAC. It builds status-history rows for rounds and work orders, lists a
 * round's measures, and gathers recent routine values per task. Every method is static and works
 * on a connection or ExecuteObject owned by the caller. Results are appended into result objects
 * the caller passes in. No method here commits, and obtenerHistoricoRutinas rolls back the shared
 * connection when its query fails.
 */
package com.cydenex.ocen.man.mobile.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiComunHelper;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdtFirmDocsTipoFirma;
import com.cydenex.ocen.bdi.persistence.CenbdtFirmFlujoFirma;
import com.cydenex.ocen.bdi.persistence.CenbdtMobileDeviceData;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtEstados;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaEstados;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondas;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosRequest;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * Holds no instance state, only string and numeric constants shared by the static methods below.
 */
public class CenManSincronizacionRondasHelper3 {

	/**
	 * Prefix of a search condition; checkMacTablet appends the escaped MAC and the closing quote
	 * to finish the SQL literal.
	 */
	private static final String _MAC_ADRESS = "MAC_ADRESS = '";
	private static final String _TRUE = "TRUE";
	private static final String _ACCESS_ERROR = "AccessBBDD";
	/**
	 * Text columns holding the literal word null are treated the same as SQL NULL and become empty
	 * strings.
	 */
	private static final String _NULL = "null";
	/**
	 * Values of COD_TIPO_UBICACION (result column 19) in addDatosMedidas; they pick the label FUNC
	 * or FISC and how the element id is found.
	 */
	private static final int _TIPO_MEDIDA_FUNCIONAL = 1;
	private static final int _TIPO_MEDIDA_FISICA = 2;

	private static final String _DES_MEDIDA_FUNC = "FUNC";
	private static final String _DES_MEDIDA_FISC = "FISC";

	/**
	 * A run or stop flag counts as on only when the column holds S or 1; any other value, or NULL,
	 * gives 0.
	 */
	private static final String _YES = "S";
	private static final String _ON = "1";
	/**
	 * Placed in both unit code and unit description when either of the two is missing.
	 */
	private static final String _N_A = "N/A";

	
	/**
	 * Loads the signature-type settings of the tablet's node and every element under it, ordered
	 * by ORDEN_FIRMA, and appends one ConfTipoDoc per row to the given list.
	 */
	public static void addListaConfTipoDocFirmas(Connection conn, ISincronizacionDatosResult.ListaConfTipoDocFirmas rListConfTipoDocFirma, long lIdNodoTablet) throws CenBusinessRuleException, SQLException, InvalidResult{
		List vTabla = null;
		CenbdtFirmDocsTipoFirma pTipoFirma = null;
		
		// Oracle walks the element tree downward from the node with CONNECT BY, following each
		// cod_funcional to the rows that name it as cod_funcional_padre.
		if( CenBdiComunHelper.isOracle()){
		vTabla = CenbdtFirmDocsTipoFirma.search(conn,
				"ID_SECUENCIAL_ELEMENTOS IN  " +
				"(select id_secuencial_elementos from cenbde_elementos start with id_secuencial_elementos = "+lIdNodoTablet+
				" connect by prior cod_funcional = cod_funcional_padre)","ORDEN_FIRMA");
		} else if( CenBdiComunHelper.isPostgreSql()){
			// PostgreSQL matches by hierarchy code prefix instead: a node with hierarchy code X
			// selects X itself and every element whose COD_JERARQUIA begins with X.
			vTabla = CenbdtFirmDocsTipoFirma.search(conn,
					" ID_SECUENCIAL_ELEMENTOS IN  " +
					"(select id_secuencial_elementos from cenbde_elementos where COD_JERARQUIA LIKE (select aux.cod_jerarquia from cenbde_v_elementos aux  where aux.id_secuencial_elementos = cast("+lIdNodoTablet+" as bigint)) || '%')","ORDEN_FIRMA");
		}
		int iTam = vTabla.size();
		for(int i=0; i<iTam;i++){
			pTipoFirma = (CenbdtFirmDocsTipoFirma)vTabla.get(i);
			
			// A new entry is built for every row, so each setting reaches the tablet as its own
			// item.
			ISincronizacionDatosResult.ListaConfTipoDocFirmas.ConfTipoDoc rListaConf = new ISincronizacionDatosResult.ListaConfTipoDocFirmas.ConfTipoDoc();
			
			// OBLIG
			rListaConf.setIdDocTipoDocFirma(pTipoFirma.getIdDocTipoFirma());

			// OPCION
			if (!pTipoFirma.isNullCodTipoDocum()) 
				rListaConf.setCodTipoDocum(pTipoFirma.getCodTipoDocum());


			
			
			if (!pTipoFirma.isNullOrdenFirma())
				rListaConf.setOrden(pTipoFirma.getOrdenFirma());
			
			if (!pTipoFirma.isNullSeccion()) 
				rListaConf.setSeccion(pTipoFirma.getSeccion());
			
			if (!pTipoFirma.isNullOrdenSeccion()) 
				rListaConf.setOrdenSeccion(pTipoFirma.getOrdenSeccion());

			if (!pTipoFirma.isNullRolWf())
				rListaConf.setRolWf(pTipoFirma.getRolWf());
			
			if (!pTipoFirma.isNullCondicionFirmas())
				rListaConf.setCondicionFirmas(pTipoFirma.getCondicionFirmas());
			
			if (!pTipoFirma.isNullIdStepModel())
				rListaConf.setIdStepModel(pTipoFirma.getIdStepModel());
			
			if (!pTipoFirma.isNullMovilidadConsola())
				rListaConf.setMovilidadConsola(pTipoFirma.getMovilidadConsola());
			
			if (!pTipoFirma.isNullDesFirma())
				rListaConf.setDesFirma(pTipoFirma.getDesFirma());
			
			if (!pTipoFirma.isNullCondicionFirmas())
				rListaConf.setCondicionFirmas(pTipoFirma.getCondicionFirmas());

			
			// OBLIG
			rListaConf.setTipoAccion(pTipoFirma.getTipoAccion());
			
			// OBLIG
			rListaConf.setTipoCondicion(pTipoFirma.getTipoCondicion());
	
			// OBLIG
			rListaConf.setTipoFirma(pTipoFirma.getTipoFirma());
			
			// OBLIG
			rListaConf.setIdSecuencialElementos(pTipoFirma.getIdSecuencialElementos());
				

			
			
			// Entries are appended in query order, so the list handed to the tablet keeps the
			// ORDEN_FIRMA order.
			rListConfTipoDocFirma.addConfTipoDoc(rListaConf);
		}
		
	}
	
	
	/**
	 * Maps every signature flow row, with no node filter, into a FlujoFirma entry holding document
	 * type, initial and final signature type, optional origin and mandatory flag.
	 */
	public static void addListaFlujoFirmas(Connection conn, ISincronizacionDatosResult.ListaFlujoFirmas rListFlujoFirmas) throws CenBusinessRuleException, SQLException, InvalidResult{
		List vTabla = null;
		CenbdtFirmFlujoFirma pFlujo = null;
		
		// Called with an empty condition and a null ordering, so rows come in whatever order the
		// search returns.
		vTabla = CenbdtFirmFlujoFirma.search(conn,"",null);
		int iTam = vTabla.size();
		for(int i=0; i<iTam;i++){
			pFlujo = (CenbdtFirmFlujoFirma)vTabla.get(i);
			
			ISincronizacionDatosResult.ListaFlujoFirmas.FlujoFirma rListaFlujo = new ISincronizacionDatosResult.ListaFlujoFirmas.FlujoFirma();
			
			//OBLIG
			rListaFlujo.setCodTipoDocum(pFlujo.getCodTipoDocum());

			//OBLIG
			rListaFlujo.setIdTipoDocFirmaInicial(pFlujo.getIdTipoDocFirmaInicial());
			
			//OBLIG
			rListaFlujo.setIdTipoDocFirmaFinal(pFlujo.getIdTipoDocFirmaFinal());

			//OPCION
			if( !pFlujo.isNullIdTipoDocFirmaOrigen() )
				rListaFlujo.setIdTipoDocFirmaOrigen(pFlujo.getIdTipoDocFirmaOrigen());
			
			//OPCION
			rListaFlujo.setFlgObligatorio(pFlujo.getFlgObligatorio());
			
			rListFlujoFirmas.addFlujoFirma(rListaFlujo);
		}
		
	}
	
	
	
	/**
	 * Looks up the device row whose MAC_ADRESS equals the tablet id sent in the request and, only
	 * when the constant MAN_insert_default_mobile_info is TRUE in any letter case, inserts a new
	 * row or updates the first match.
	 */
	public static void checkMacTablet(ISincronizacionDatosRequest request, ExecuteObject object) throws InvalidRequest, CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException{

		List lstMobDevData = null;
		CenbdtMobileDeviceData pMobDevData = null;
		// With no tablet id in the request, the search runs for an empty MAC, and a row inserted
		// in that case also stores an empty MAC.
		String macTablet = request.getGlobal().existsIdTablet() ? request.getGlobal().getIdTablet() : "";
		String strCodTablet = null;

		// quotes are doubled so the MAC cannot break out of the SQL literal
		lstMobDevData = CenbdtMobileDeviceData.search(object.getConnection(), _MAC_ADRESS + String.valueOf(macTablet).replace("'", "''") + "'",null);	
		strCodTablet = request.getGlobal().getCodTablet();
		
		// Any other constant value leaves the table untouched and the lookup result unused.
		if (CenManShared.getCteValueWithOutException("MAN_insert_default_mobile_info").toUpperCase().equals(_TRUE))
		{
			// No device with this MAC yet: a new row is created with the tablet code as both code
			// and description.
			if(lstMobDevData.isEmpty()) {
				Log.getInstance().info("Insertando registro para tablet, codigo = "+strCodTablet+" MAC:" + macTablet);
			
				pMobDevData = new CenbdtMobileDeviceData();
				// The id is drawn from the connection before the other fields are set and the row
				// inserted.
				pMobDevData.newId(object.getConnection());
				pMobDevData.setCodigo(strCodTablet); //Codigo Tablet
				pMobDevData.setDescripcion(strCodTablet);
				pMobDevData.setMacAdress(macTablet); //Código Mac

				if (request.getGlobal().existsNodoTablet())
				{
					pMobDevData.setNodo(request.getGlobal().getNodoTablet());
				}
				else
				{
					// A node of 0 is stored when the request carries no node for the tablet.
					pMobDevData.setNodo(0L);
				}
				Log.getInstance().info("Insertando registro para tablet, nodo = "+pMobDevData.getNodo());

				pMobDevData.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
				pMobDevData.setUpdateProgram(CenManSincronizacionRondasHelper3.class.getName());
				// Audit fields record the requesting user's id as text and this helper's class
				// name as the program.
				pMobDevData.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
				
				pMobDevData.setCreateDateExtended(new java.sql.Date(System.currentTimeMillis()));
				
				pMobDevData.insert(object.getConnection());
				
			} else { 
				
				// When several rows share the MAC, only the first is updated; its node changes
				// only if the request supplies one, otherwise just the audit fields are refreshed.
				pMobDevData = (CenbdtMobileDeviceData)lstMobDevData.get(0);
				Log.getInstance().info("Actualizando registro para tablet, MAC:" + macTablet);
				if (request.getGlobal().existsNodoTablet())
				{
					pMobDevData.setNodo(request.getGlobal().getNodoTablet());
				}
				Log.getInstance().info("Actualizando registro para tablet, nodo = "+pMobDevData.getNodo());
				
				pMobDevData.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
				pMobDevData.setUpdateProgram(CenManSincronizacionRondasHelper3.class.getName());
				pMobDevData.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
				pMobDevData.update(object.getConnection());		
			}
		}
		
	}		
	
	/**
	 * Builds, without inserting, a status-history row for a round from its current status and
	 * reason, stamped with the present time and the requesting user; the caller must store it.
	 */
	public static CenmanEmRondaEstados cargaDatosEstadosOt(CenmanEmRondas pCenmanEmOrdenTrabajo, Request request, Connection conn) throws CenBusinessRuleException, SQLException, InvalidRequest{
		CenmanEmRondaEstados pCenmanEmRondaEstados = new CenmanEmRondaEstados();
		pCenmanEmRondaEstados.newId(conn);
		pCenmanEmRondaEstados.setCreateDate(new java.sql.Date((new java.util.Date()).getTime()));
		pCenmanEmRondaEstados.setUpdateDate(new java.sql.Date((new java.util.Date()).getTime()));
		pCenmanEmRondaEstados.setUpdateUser(String.valueOf(request.getUser().getId()));
		// The program recorded is the service class name, not this helper's.
		pCenmanEmRondaEstados.setUpdateProgram(CenManSincronizacionRondasService.class.getName());
		pCenmanEmRondaEstados.setIdRonda(pCenmanEmOrdenTrabajo.getIdRonda());
		pCenmanEmRondaEstados.setFecEstadoTs(new Timestamp((new java.util.Date()).getTime()));
		pCenmanEmRondaEstados.setCodEstado(pCenmanEmOrdenTrabajo.getCodEstado());
		// A missing reason on the round is carried over as an explicit NULL.
		if (pCenmanEmOrdenTrabajo.isNullCodMotivo()){
			pCenmanEmRondaEstados.setNullCodMotivo();
		}else{
			pCenmanEmRondaEstados.setCodMotivo(pCenmanEmOrdenTrabajo.getCodMotivo());
		}
		// The responsible party is the requesting user's id, the same value as the update user.
		pCenmanEmRondaEstados.setCodResponsable(String.valueOf(request.getUser().getId())) ;
		
		return pCenmanEmRondaEstados;	
	}
	
	/**
	 * Same construction for a work order; the overload is chosen by argument type and links the
	 * row by order id instead of round id.
	 */
	public static CenmanEmOtEstados cargaDatosEstadosOt(CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo, Request request, Connection conn) throws CenBusinessRuleException, SQLException, InvalidRequest{
		CenmanEmOtEstados pCenmanEmOtEstados = new CenmanEmOtEstados();
		pCenmanEmOtEstados.newId(conn);
		pCenmanEmOtEstados.setCreateDate(new java.sql.Date((new java.util.Date()).getTime()));
		pCenmanEmOtEstados.setUpdateDate(new java.sql.Date((new java.util.Date()).getTime()));
		pCenmanEmOtEstados.setUpdateUser(String.valueOf(request.getUser().getId()));
		pCenmanEmOtEstados.setUpdateProgram(CenManSincronizacionRondasService.class.getName());
		pCenmanEmOtEstados.setIdOt(pCenmanEmOrdenTrabajo.getIdOt());
		pCenmanEmOtEstados.setFecEstadoTs(new Timestamp((new java.util.Date()).getTime()));
		pCenmanEmOtEstados.setCodEstado(pCenmanEmOrdenTrabajo.getCodEstado());
		if (pCenmanEmOrdenTrabajo.isNullCodMotivo()){
			pCenmanEmOtEstados.setNullCodMotivo();
		}else{
			pCenmanEmOtEstados.setCodMotivo(pCenmanEmOrdenTrabajo.getCodMotivo());
		}
		pCenmanEmOtEstados.setCodResponsable(String.valueOf(request.getUser().getId())) ;
		
		return pCenmanEmOtEstados;	
	}	
	
	
	/**
	 * Reads every measure of round lIdOt with its master data and appends one Medida per row to
	 * rListaMed. It also adds the element id of each located measure to vElementos, and returns
	 * vOtMed as it was passed in.
	 */
	public static List addDatosMedidas(List vOtMed, ExecuteObject object, long lIdOt, List vElementos, ISincronizacionDatosResult.ListaOtMedidas rListaMed) throws InvalidRequest, InvalidResult, BusinessRuleException, SQLException{
		
		ISincronizacionDatosResult.ListaOtMedidas.Medida rMedida = null;
		Connection conn = object.getConnection();
		List vElem = null;
		PreparedStatement ps = null;	
		String strQuery;
		ResultSet result = null;
		
		// Rows are read by column position, so any change to this select list must keep positions
		// 1 to 30 in step with the getters below; COD_NFC falls back to CODIGO_QR when NFC is
		// null.
		strQuery = "SELECT ID_RONDA_MEDIDAS, ID_MEDIDA, DES_MEDIDA, MINIMO_MED, MAXIMO_MED," +
				" COD_OBSERV, COD_BARRAS, CODIGO_QR,CENBDM_MEDIDAS.ALARMA_SUP, " +
				"CENBDM_MEDIDAS.ALARMA_INF, CENBDM_MEDIDAS.ALARMA_3, CENBDM_MEDIDAS.F_LECTURA_MARCHA," +
				"CENBDM_MEDIDAS.F_LECTURA_PARADA, COD_TIPO_ENUM, COD_UNIDAD,  " +
				"(SELECT DES_UNIDAD FROM CENBDT_UNIDAD WHERE COD_UNIDAD = CENBDM_MEDIDAS.COD_UNIDAD) AS DES_UNIDAD, ID_UBICACION, " +
				"(SELECT COD_UBICACION FROM CENBDM_UBICACION WHERE ID_UBICACION = CENBDM_MEDIDAS.ID_UBICACION) AS COD_UBICACION," +
				"(SELECT COD_TIPO_UBICACION FROM CENBDM_UBICACION WHERE ID_UBICACION = CENBDM_MEDIDAS.ID_UBICACION) AS COD_TIPO_UBICACION," +
				"ORDEN, FLG_GENERAL, FLG_A1, FLG_A2, FLG_A3, FLG_OT_NTC_GEN, FLG_OT_NTC_MOD, FLG_OT_NTC_ACT, VALOR_DEFECTO, " +
				"CASE WHEN NFC IS NULL THEN CODIGO_QR ELSE NFC END AS COD_NFC, F_NFC_OBLIG FROM CENMAN_EM_RONDA_MEDIDAS, CENBDM_MEDIDAS " +
				"WHERE CENMAN_EM_RONDA_MEDIDAS.ID_MEDIDA = CENBDM_MEDIDAS.COD_MEDIDA " +
				"AND CENMAN_EM_RONDA_MEDIDAS.ID_RONDA = " + lIdOt;
					
    	
    	try{
    		ps = conn.prepareStatement(strQuery);
    		result = ps.executeQuery();
    		while(result.next()){
				rMedida = new ISincronizacionDatosResult.ListaOtMedidas.Medida();
    			
    			// ID_RONDA_MEDIDAS becomes the measure id and the round id is set from the
    			// argument, not read from the row.
    			rMedida.setIdOtMedida(result.getLong(1));
    			rMedida.setIdOt(lIdOt);
    			rMedida.setCodMedida(result.getString(2));
    			rMedida.setDesMedida(result.getString(3));
    			// getDouble yields 0 for SQL NULL, so a missing minimum or maximum reaches the
    			// tablet as 0.0.
    			rMedida.setLimInf(result.getDouble(4));
    			rMedida.setLimSup(result.getDouble(5));
    			// Observations, barcode and QR code all become empty strings when NULL or the
    			// literal null.
    			if( result.getString(6) == null || result.getString(6).equals(_NULL) )
    				rMedida.setObservaciones("");
    			else
    				rMedida.setObservaciones(result.getString(6));
    			if( result.getString(7) == null || result.getString(7).equals(_NULL))
    				rMedida.setCodBarras("");
    			else
    				rMedida.setCodBarras(result.getString(7));  		
    			if( result.getString(8) == null || result.getString(8).equals(_NULL) )
    				rMedida.setCodQr("");
    			else
    				rMedida.setCodQr(result.getString(8));
    			// The string check comes first because getDouble alone cannot tell NULL from 0; a
    			// NULL alarm leaves the field unset.
    			if( result.getString(9) != null )
    				rMedida.setAlarma1(result.getDouble(9));
    			if( result.getString(10) != null )
    				rMedida.setAlarma2(result.getDouble(10));
    			if( result.getString(11) != null )
    				rMedida.setAlarma3(result.getDouble(11));
    			// Example: F_LECTURA_MARCHA of S gives 1, N gives 0, NULL gives 0.
    			if( result.getString(12) == null )
    				rMedida.setFlgMarcha(0L);
    			else{
    				if( (result.getString(12).equals(_YES) || result.getString(12).equals(_ON)) )
    					rMedida.setFlgMarcha(1L);
    				else
    					rMedida.setFlgMarcha(0L);
    			}
    			if( result.getString(13) == null )
    				rMedida.setFlgParada(0L);
    			else{
    				if( result.getString(13).equals(_YES) || result.getString(13).equals(_ON) )
    	    			rMedida.setFlgParada(1L);
    	    		else
    	    			rMedida.setFlgParada(0L);
    			}
    			// A NULL enumeration type is sent as 0.
    			if( result.getString(14) == null)
    				rMedida.setCodTipoEnum(0L);
    	    	else
    	    		rMedida.setCodTipoEnum(result.getLong(14));
    			// Unit code and description are set as a pair: a code with no matching
    			// CENBDT_UNIDAD row, or no code at all, gives N/A for both.
    			if( result.getString(15) == null){
    				rMedida.setCodUnidad(_N_A);
        			
    				rMedida.setDesUnidad(_N_A);
    			}else{
    				if( result.getString(16) == null ){
                        rMedida.setCodUnidad(_N_A);
                    
                        rMedida.setDesUnidad(_N_A);
                    }else{
                    	rMedida.setCodUnidad(result.getString(15));
            			
    					rMedida.setDesUnidad(result.getString(16));
                    }
    			}
    			// Column 18 is COD_UBICACION. For type 1 it is used directly as the element id.
    			// For type 2 it is an inventory id resolved to an element. Any other type,
    			// including NULL read as 0, sets neither location label nor element id.
    			if( result.getLong(19) == _TIPO_MEDIDA_FUNCIONAL ){
    				rMedida.setTipoUbic(_DES_MEDIDA_FUNC);
    				rMedida.setIdSecElementos(result.getLong(18));
        			vElementos.add(result.getLong(18));
    			}else if( result.getLong(19) == _TIPO_MEDIDA_FISICA ){
    				rMedida.setTipoUbic(_DES_MEDIDA_FISC);
    				
    				// One extra query runs per physical measure; when no element has that
    				// inventory id, no element id is set or collected.
    				vElem = CenbdeElementos.search(conn, "id_secuencial_inventario = " + result.getLong(18), null);
    				if( !vElem.isEmpty() ){
    					CenbdeElementos pElem = (CenbdeElementos)vElem.get(0);
    					rMedida.setIdSecElementos(pElem.getIdSecuencialElementos());
    					vElementos.add(pElem.getIdSecuencialElementos());
    				}
    			}
    			// ORDEN is read with getLong, so a NULL order becomes 0.
    			rMedida.setOrden(result.getLong(20));
    			
    			// The NFC code, already defaulted to the QR code in SQL, becomes an empty string
    			// when still NULL or the literal null.
    			if( result.getString(29) == null || result.getString(29).equals(_NULL))
    				rMedida.setCodNfc("");
    			else
    				rMedida.setCodNfc(result.getString(29));
    			
    			// Each of the seven flags at columns 21 to 27 becomes 0 when NULL and otherwise
    			// keeps the stored numeric value.
    			if( result.getString(21) == null )
    				rMedida.setFlgGeneral(0L);
    			else
    				rMedida.setFlgGeneral(result.getLong(21));
    			
    			if( result.getString(22) == null )
    				rMedida.setFlgA1(0L);
    			else
    				rMedida.setFlgA1(result.getLong(22));
    			
    			if( result.getString(23) == null )
    				rMedida.setFlgA2(0L);
    			else
    				rMedida.setFlgA2(result.getLong(23));
    			
    			if( result.getString(24) == null )
    				rMedida.setFlgA3(0L);
    			else
    				rMedida.setFlgA3(result.getLong(24));
    			
    			if( result.getString(25) == null )
    				rMedida.setFlgOtNtcGen(0L);
    			else
    				rMedida.setFlgOtNtcGen(result.getLong(25));
    			
    			if( result.getString(26) == null )
    				rMedida.setFlgOtNtcMod(0L);
    			else
    				rMedida.setFlgOtNtcMod(result.getLong(26));
    			
    			if( result.getString(27) == null )
    				rMedida.setFlgOtNtcAct(0L);
    			else
    				rMedida.setFlgOtNtcAct(result.getLong(27));
    			
    			// A NULL default value leaves the field unset rather than sending 0.
    			if( result.getString(28) != null )
    				rMedida.setValorDefecto(result.getDouble(28));
    			// A NULL F_NFC_OBLIG is sent as 0.
    			if( result.getString(30) != null )
    				rMedida.setFNfcOblig(result.getLong(30));
    			else
    				rMedida.setFNfcOblig(0L);
    			
    			rListaMed.addMedida(rMedida);
    		}
    	}catch(SQLException ex){
    		Log.getInstance().info("Error:"+ex.getMessage());
    		CenManSincronizacionRondasHelper.treatException(ex, _ACCESS_ERROR);
			return vOtMed;
    	}
    	finally{
    		// Runs on success and failure alike, releasing the statement and result set.
    		if (ps != null) ps.close();
    		if (result != null) result.close();
    	}
    	
    	return vOtMed;
	}
	
	/**
	 * For each template id, runs the query-system method CENMAN_EM_GET_ROUTINES_VALUES_METHOD and
	 * appends the returned values to the history list. It keeps at most the configured number of
	 * values per task code, counted across all templates together.
	 */
	public static void obtenerHistoricoRutinas(List vPlantillas, ExecuteObject object, ISincronizacionDatosResult.ListaHistoricoMedidasRutina rListaMedRutHist) throws CenBusinessRuleException, SQLException, InvalidResult{
    	
    	// An empty template list runs no query and adds nothing.
    	if( !vPlantillas.isEmpty() ){
    		ISincronizacionDatosResult.ListaHistoricoMedidasRutina.Medida rMed = null;
    		Calendar cal = Calendar.getInstance();
    		cal.setTimeInMillis(System.currentTimeMillis());
    		cal.add(Calendar.DAY_OF_YEAR,1);
    		cal.add(Calendar.MONTH,-1);
    		List lConsultMeasures = null;
    		List vecResults = null;
    		String strMethodName = "CENMAN_EM_GET_ROUTINES_VALUES_METHOD";
    		Object[][] objQueryValue = new Object[1][1];
    		Object[] objMeasure = null;
    		java.sql.Date dFecMed = null;
    		// Counts by task code how many values have been seen; it is created once, so a task
    		// repeated in several templates shares one counter.
    		Hashtable htTareasCont = new Hashtable();
    		long lCont = 0;
    		// Upper bound on values kept per task, read from shared configuration.
    		long lNumMaxVal = CenManShared.getManNumValGrafRondas();
    		boolean booAdd = true;
    		
    		try {
				for (int j=0;j<vPlantillas.size();j++){
					// A fresh one-parameter array per template holds that template's id as text.
					objQueryValue = new Object[1][1];
					objQueryValue[0] = new Object[1];
					objQueryValue[0][0] = String.valueOf((Long)vPlantillas.get(j));
					vecResults = CenManVerifications.callQuerySystem(objQueryValue, strMethodName, object.getRequest(), object.getBundle(), object.getConnection());
		   			// A template whose call returns nothing is skipped.
		   			if (!vecResults.isEmpty()){
		   				
			    		// Only the first element of the result is used, a vector of rows of five
			    		// values each: template, task code, order, date and value.
			    		lConsultMeasures = (Vector)vecResults.get(0);
			    		Log.getInstance().info("Procesando plantilla: "+((Long)vPlantillas.get(j))+" Resultados:"+lConsultMeasures.size());
				    	for (int k=0;k<lConsultMeasures.size();k++){
				    		objMeasure = (Object[])lConsultMeasures.get(k);
				    		
				    		// String.valueOf turns a null task code into the text null, so every
				    		// row without a code shares one counter.
				    		String strCodTarea = String.valueOf(((String)objMeasure[1]));
				    		if (htTareasCont.containsKey(strCodTarea)){
				    			lCont = ((Long)htTareasCont.get(strCodTarea)).longValue();
				    			lCont++;
				    			htTareasCont.put(strCodTarea, Long.valueOf(lCont));
				    			// Example with a limit of 3: a task's 1st, 2nd and 3rd rows are
				    			// kept and its 4th and 5th dropped, keeping whichever rows the
				    			// query returns first. The first row of a task is always kept,
				    			// even with a limit of 0.
				    			if (lCont <= lNumMaxVal){
				    				booAdd = true;
				    			}
				    			else{
				    				booAdd = false;
				    			}
				    		}
				    		else{
				    			htTareasCont.put(strCodTarea, Long.valueOf(1));
				    			booAdd = true;
				    		}
				    		
				    		if (booAdd){
					    		rMed = new ISincronizacionDatosResult.ListaHistoricoMedidasRutina.Medida();
					    		
					    		//Número de Plantilla
					    		rMed.setIdPlantilla(((BigDecimal)objMeasure[0]).longValue());
					    		
					    		//Codigo Tarea
								rMed.setCodTarea(((String)objMeasure[1]));
					    		
								//Orden
								rMed.setOrden(((BigDecimal)objMeasure[2]).longValue());
					    		
								//Fecha 
								if(objMeasure[3].getClass().getName().equals("java.sql.Date")){
									dFecMed = (java.sql.Date)objMeasure[3];
									rMed.setFecha(new java.util.Date(dFecMed.getTime()));
								}else{
									rMed.setFecha(new java.util.Date(((java.sql.Timestamp)objMeasure[3]).getTime()));
								}
								
								
								
								//Valor
					    		rMed.setValorNum(Double.parseDouble(((String)objMeasure[4])));
					    		
					    		rListaMedRutHist.addMedida(rMed);
				    		}
				    	}
		   			}
				}
			} catch (GcqsQuerySystemException gcqse) {
				Log.getInstance().error(gcqse.toString());
				object.getConnection().rollback();
			} catch (InvalidRequest ex) {
				Log.getInstance().error(ex.toString());
				object.getConnection().rollback();
			}
    	}
		
    }


}
