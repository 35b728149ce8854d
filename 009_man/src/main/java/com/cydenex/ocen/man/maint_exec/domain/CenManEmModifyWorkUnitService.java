package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.common.persistence.CenmanContrCuadroUuoo;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionInstalc;
import com.cydenex.ocen.man.common.persistence.CenmanPedido;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoTotalUuoo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoUnidadesObra;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtParteTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrTotalUuoo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrUnidadesObra;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteTotalUuoo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteUnidadesObra;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmModifyWorkUnitResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmModifyWorkUnitRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmModifyWorkUnitResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenManEmModifyWorkUnitService extends CenManTraceService {

	private static final String DB_PROFILE="dbcenman";

	@Override
	public Result executeMaintenanceBusiness(Request request) throws
	CenBusinessRuleException,
	SQLException,
	InvalidRequest,
	InvalidResult,
	GcgcCorruptedRegisterException,
	MissingMandatoryFieldException,
	InvalidValueFormatException,
	GcqsQuerySystemException,
	DeviceException {

		// Conexion a base de datos
		Connection conn=null;

		// Resultado de la operacion
		ICenManEmModifyWorkUnitResult result = null;

		// ======================================================
		// Declaracion de variables de objetos del paquete CenNet
		// ======================================================

		// Objeto de la request
		ICenManEmModifyWorkUnitRequest modifyRequest = null;

		// Objeto de la GLOBAL de la request
		ICenManEmModifyWorkUnitRequest.Global global = null;

		// Objeto de la GRUPO WorkUnitSec de la GLOBAL de la request
		ICenManEmModifyWorkUnitRequest.Global.WorkUnitSec workUnitSec = null;

		// Objeto del grupo de WorkUnit
		ICenManEmModifyWorkUnitRequest.Global.WorkUnitSec.WorkUnit workUnit = null;

		// Objeto del grupo de costes
		ICenManEmModifyWorkUnitRequest.Global.CostesModificar costes = null;

		// =========================================================
		// Bloque ini de la declaracion de variables de pool de beans
		// =========================================================

		// Objetos CenmanContrCuadroUuoo
		CenmanContrCuadroUuoo pCenmanContrCuadroUuoo = null;
		CenmanContrCuadroUuoo pNewData = null;

		// Objeto CenmanPedido
		CenmanPedido pCenmanPedido = null;

		// =========================================================
		// Bloque fin de la declaracion de variables de pool de beans
		// =========================================================

		// ========================================
		// Declaracion de todas las otras variables
		// ========================================

		Long loIdPedido = null;

		Vector<CenmanPedido> idPedidoVector;
		Hashtable listOfWorkUnitSended;

		String strUserId = new String();
		String strClassName = new String();
		ResourceBundle resourceBundle = null;

		// Obtenemos la request
		modifyRequest = (ICenManEmModifyWorkUnitRequest)request;

		// Bloque ini de validacion de campos obligatorios
		modifyRequest.validateMandatoryFields();

		// Bloque fin de validacion de campos obligatorios

		// Obtenemos el bundle
		resourceBundle = obtainBundle(request);

		// The result is built before the connection is taken, so failures before the try never
		// hold a pooled connection.
		result=new CenManEmModifyWorkUnitResultDOMImpl();

		// Se obtiene la conexión
		conn=Pool.getInstance().getConnection("dbcenman", getClass().getName());

		// Bloque ini de declaracion de variables inicilaizadas correctamente
		pCenmanContrCuadroUuoo = new CenmanContrCuadroUuoo();
		pCenmanPedido = new CenmanPedido();

		idPedidoVector = new Vector<CenmanPedido>();

		listOfWorkUnitSended = new Hashtable();

		// The user id is turned into text and recorded as the update user on every changed row.
		strUserId = request.getUser().getId() + "";
		strClassName = this.getClass().getName();
		// Bloque fin de declaracion de variables incializadas correctamente

		// Bloque ini de try-catch-finally
		try {
			// Autocommit is off so that the work unit changes, the cost propagation into AM and OT
			// records and the deletions commit together or not at all.
			conn.setAutoCommit(false);

			// Obtenemos la GLOBAL de la request
			global = modifyRequest.getGlobal();

			// Obtenemos el grupo WorkUnitSec de la global de la request
			workUnitSec = global.getWorkUnitSec();

			// Obtenemos el identificador de pedido
			loIdPedido = global.getIdPedido();

			// Bloque ini de verificacion de la existencia de los registros
			verifyIntegrityDataTable(global, resourceBundle, conn);
			// Bloque fin de la verificacion de la existencia de los registros

			// Obtiene el numero de elementos que contiene la request
			int nElementSize = workUnitSec.getWorkUnitCount();

			// Obtenemos el global de la response
			rGlobal = new ICenManEmModifyWorkUnitResult.Global();
			
			// The same cost flags and date bounds apply to every work unit of the request.
			costes=global.getCostesModificar(); 
			
			// Hacemos el modify si existe algun elemento
			if(nElementSize > 0) {
				// Bloque ini de bucle rematerializado
				for(int nCount = 0; nCount < nElementSize; nCount++) {
					// Obtenemos el objeto con todos los datos
					workUnit = workUnitSec.getWorkUnit(nCount);

					// Inicializamos el objeto local usado para introducir datos
					pNewData = new CenmanContrCuadroUuoo();

					// Obtenemos el objeto pCenmanContrCuadroUuoo de la intsancia pNewData
					pNewData = obtainParameterRequest(
							workUnit,
							loIdPedido,
							strUserId,
							strClassName);

					// Realizamos la lectura del objeto
					pCenmanContrCuadroUuoo = CenmanContrCuadroUuoo.read(conn,
							pNewData.getIdContrCuadro());

					// Realizamos un insert o modify
					if (pCenmanContrCuadroUuoo == null) {
						// Se realiza un create
						// verificar que no exista la información en la base de datos
						verifyIndex(pNewData, resourceBundle, conn);
						pCenmanContrCuadroUuoo = insert(
								pNewData,
								conn,
								strUserId,
								strClassName);
					} else {
						// Se realiza el modify
						pCenmanContrCuadroUuoo = modify(
								pCenmanContrCuadroUuoo,
								pNewData,
								conn,
								strUserId,
								strClassName,
								resourceBundle);
					}
					
					
					
					// Key and value are the same id because eliminateWorkUnitNotSended tests
					// membership with Hashtable.contains, which searches values rather than keys.
					// Storing a different value here would make every sent unit look unsent, and
					// those units would be deleted.
					listOfWorkUnitSended.put(new Long(pCenmanContrCuadroUuoo.getIdContrCuadro()), new
							Long(pCenmanContrCuadroUuoo.getIdContrCuadro()));
					
					

					// Se modifican los costes indicados
					modifyUuooCosts(workUnit.getCodUnidadObra(),workUnit.getImpUnidad(),costes,
							conn, strUserId,  resourceBundle);
					
						
					
					
					
					
					// Se añaden los resultados
					rWorkUnit = returnResult(pCenmanContrCuadroUuoo);
					rGlobal.addWorkUnit(rWorkUnit);
				}
			}

			// El indicador de borrado imposible se calcula para cada peticion
			_IMPOSSIBLE_DELETE=0;

			// Elimino los WorkUnits que no se han enviado
			eliminateWorkUnitNotSended(conn,
					listOfWorkUnitSended,loIdPedido,
					resourceBundle,request);

			rGlobal.setImpossibleDelete(_IMPOSSIBLE_DELETE);

			result.setGlobal(rGlobal);

			conn.commit(); // El commit del try
			return result; // El return dentro del try
		} catch(SQLException sqle) {
			Log.getInstance().error(sqle.toString());
			conn.rollback();
			throw sqle;
		}
		finally{
			// This rollback runs on every exit. After a successful commit it has nothing left to
			// undo. On any other exception, such as a business rule failure from verifyIndex or
			// eliminateWorkUnitNotSended, it discards every insert, update and delete made for
			// this request before the connection goes back to the pool.
			conn.rollback();
			Pool.getInstance().freeConnection("dbcenman", getClass().getName(), conn);
		}
	}

	

	private void modifyUuooCosts(String strCodUnidad, Double dblImporte,
			ICenManEmModifyWorkUnitRequest.Global.CostesModificar rqCostes,
			Connection conn, String strUserId,  ResourceBundle resourceBundle) throws 
			SQLException,InvalidRequest,GcgcCorruptedRegisterException,
			CenBusinessRuleException{
		// Actualizamos todos los acmto
		Date dFecComprobar=null;
		// The parameter is read once per call, so once for each work unit in the request.
		boolean booCheckFecParte=checkParamFecParte(conn,resourceBundle);
		
		
		// Each cost flag is acted on only when it equals 1. Null or any other value leaves that
		// kind of record untouched.
		if (rqCostes.getAm()!=null && rqCostes.getAm().longValue()==1){
			List vAmProcesar = new Vector();
			CenmanEmAcMtoUnidadesObra pAmUuoo=null;
			List vAmUuoo=CenmanEmAcMtoUnidadesObra.search(conn,
					"COD_UNIDAD_OBRA = '"+escapeSqlLiteral(strCodUnidad)+"'",
			"");
			for (int i=0;i<vAmUuoo.size();i++){
				pAmUuoo=(CenmanEmAcMtoUnidadesObra)vAmUuoo.get(i);
				Log.getInstance().info("Actualizando AM UUOO = "+pAmUuoo.getIdUnidadObra());
				pAmUuoo.setImpUnidad(dblImporte);
				pAmUuoo.setUpdateDateExtended(new Date(System.currentTimeMillis()));
				pAmUuoo.setUpdateProgram(this.getClass().getName());
				pAmUuoo.setUpdateUser(strUserId);	
				pAmUuoo.update(conn);
				// Ids are deduplicated so each AM total is recomputed once. Three units on the
				// same AM give one recalculation, not three.
				if (vAmProcesar.contains(new Long(pAmUuoo.getIdAccionMto()))==false){
					vAmProcesar.add(new Long(pAmUuoo.getIdAccionMto()));
				}
			}
			
			calculateAmTotalCost(vAmProcesar,conn,strUserId);
		}
		// Actualizamos todas las ots previstas
		if (rqCostes.getOtPrev()!=null && rqCostes.getOtPrev().longValue()==1){
			List vOtsProcesar = new Vector();
			CenmanEmOtPrUnidadesObra pOtUuoo=null;
			CenmanEmOrdenTrabajo pOt=null;
			List vOtUuoo=CenmanEmOtPrUnidadesObra.search(conn,
					"COD_UNIDAD_OBRA = '"+escapeSqlLiteral(strCodUnidad)+"'",
			"");
			Log.getInstance().info("Buscando por código:"+strCodUnidad);
			for (int i=0;i<vOtUuoo.size();i++){
				pOtUuoo=(CenmanEmOtPrUnidadesObra)vOtUuoo.get(i);
				pOt=CenmanEmOrdenTrabajo.read(conn,pOtUuoo.getIdOt());
				// OTs that are cancelled or closed keep their previous planned unit prices, and
				// their totals are not recalculated.
				if (pOt.getCodEstado().equals(CenManShared.getManOtEstadoCanc())==false &&
						
						pOt.getCodEstado().equals(CenManShared.getManOtEstadoCerr())==false){
					Log.getInstance().info("Actualizando OT UUOO = "+pOtUuoo.getIdUnidadObra());
					pOtUuoo.setImpUnidad(dblImporte);			
					pOtUuoo.setUpdateDateExtended(new Date(System.currentTimeMillis()));
					pOtUuoo.setUpdateProgram(this.getClass().getName());
					pOtUuoo.setUpdateUser(strUserId);	
					pOtUuoo.update(conn);
					// Each planned OT is collected once, and only when at least one of its units
					// was updated.
					if (vOtsProcesar.contains(new Long(pOtUuoo.getIdOt()))==false){
						vOtsProcesar.add(new Long(pOtUuoo.getIdOt()));
					}
				}
			}
			
			calculateWoPrevTotalCost(vOtsProcesar,conn,strUserId);
		}
		

		// Actualizamos todas las ots reales
		if (rqCostes.getOtReal()!=null && rqCostes.getOtReal().longValue()==1){
			List vOtsProcesar = new Vector();
			CenmanEmParteUnidadesObra pOtUuoo=null;
			CenmanEmOtParteTrabajo pParte=null;
			CenmanEmOrdenTrabajo pOt=null;
			boolean booCont=false;
			List vOtRealUuoo=CenmanEmParteUnidadesObra.search(conn,
					"COD_UNIDAD_OBRA = '"+escapeSqlLiteral(strCodUnidad)+"'",
			"");
			Log.getInstance().info("Buscando "+strCodUnidad+" Encontradas:"+vOtRealUuoo.size());
			for (int i=0;i<vOtRealUuoo.size();i++){
				pOtUuoo=(CenmanEmParteUnidadesObra)vOtRealUuoo.get(i);
				pParte=CenmanEmOtParteTrabajo.read(conn,pOtUuoo.getIdParte());
				pOt=CenmanEmOrdenTrabajo.read(conn,pParte.getIdOt());
				Log.getInstance().info("Estado OT=>"+pOt.getCodEstado());
				// Miramos el check de la fecha de ejecución del parte de trabajo
				if (booCheckFecParte==true){
					dFecComprobar=pParte.getFecEjecucion();
				}else{
					dFecComprobar=new Date(pOt.getFecRealInicioTs().getTime());
				}
				
				// Hay que comprobar la fecha del parte de trabajo para ver si se actualiza o no
				booCont=false;
				// Real costs change only for OTs that are neither cancelled nor closed and whose
				// check date lies strictly between FechaInicio and FechaFin. A missing bound is
				// open. A date equal to either bound is excluded, because after() and before() are
				// strict.
				if (pOt.getCodEstado().equals(CenManShared.getManOtEstadoCanc())==false &&
						pOt.getCodEstado().equals(CenManShared.getManOtEstadoCerr())==false){
					// Primero comprobamos que preguntan por fecha incio
					if ((rqCostes.getFechaInicio()!=null)){
						if ((rqCostes.getFechaInicio()!=null) && dFecComprobar.after(rqCostes.getFechaInicio())==true){
							booCont=true;
						}else{
							booCont=false;
						}
					}else{
						booCont=true;
					}
					if (booCont==true){
						if ((rqCostes.getFechaFin()!=null)){
							if ((rqCostes.getFechaFin()!=null) && dFecComprobar.before(rqCostes.getFechaFin())==true){
								booCont=true;
							}else{
								booCont=false;
							}
						}else{
							booCont=true;
						}
					}
				}
				if (booCont==true){
					Log.getInstance().info("Actualizando OT REAL UUOO = "+pOtUuoo.getIdUnidadObra());
					pOtUuoo.setImpUnitario(dblImporte);			
					pOtUuoo.setUpdateDateExtended(new Date(System.currentTimeMillis()));
					pOtUuoo.setUpdateProgram(this.getClass().getName());
					pOtUuoo.setUpdateUser(strUserId);	
					pOtUuoo.update(conn);
					// The OT is taken from the parte, so several partes of the same OT lead to a
					// single recalculation.
					if (vOtsProcesar.contains(new Long(pParte.getIdOt()))==false){
						vOtsProcesar.add(new Long(pParte.getIdOt()));
					}
				}
			}
			
			calculateWoRealTotalCost(vOtsProcesar,conn,strUserId);
		}
		
	}

	private void calculateAmTotalCost(List vAmsProcesar,Connection conn,String strUserId) throws SQLException, 
	GcgcCorruptedRegisterException{
		CenmanEmAcMtoUnidadesObra pAmUuoo=null;
		CenmanEmAcMtoTotalUuoo pAmTotal=null;
		List vAmUuoo=null;
		List vAmTotal=null;
		double dblSuma=0;
		
		// Recorremos la lista de AM que se haya procesado
		for (int i=0;i<vAmsProcesar.size();i++){
			dblSuma=0;
			// Buscamos todas las unidades de obra de esta AM y las sumamos
			vAmUuoo=CenmanEmAcMtoUnidadesObra.search(conn,
					"ID_ACCION_MTO = "+((Long)vAmsProcesar.get(i)).longValue(),
			"");
			for (int j=0;j<vAmUuoo.size();j++){
				pAmUuoo=(CenmanEmAcMtoUnidadesObra)vAmUuoo.get(j);
				// The total is the sum of price times quantity over all units of the AM. For
				// example, 2.5 × 4 + 3 × 2 = 16.
				dblSuma+=(pAmUuoo.getImpUnidad()*pAmUuoo.getNumUuoo());
			}
			// Buscamos el total de esta AM y actualizamos con el valor
			vAmTotal=CenmanEmAcMtoTotalUuoo.search(conn,
					"ID_ACCION_MTO = "+((Long)vAmsProcesar.get(i)).longValue(),
			"");
			// Only the first total row found is updated. When the AM has no total row, the
			// computed sum is discarded.
			if (vAmTotal!=null && vAmTotal.size()>0){
				pAmTotal=(CenmanEmAcMtoTotalUuoo)vAmTotal.get(0);
				Log.getInstance().info("Actualizando TOTAL AM UUOO = "+pAmTotal.getIdAccionMto());
				pAmTotal.setImpTotal(dblSuma);
				pAmTotal.setUpdateDateExtended(new Date(System.currentTimeMillis()));
				pAmTotal.setUpdateProgram(this.getClass().getName());
				pAmTotal.setUpdateUser(strUserId);				
				pAmTotal.update(conn);
			}
		}
	}

	private void calculateWoPrevTotalCost(List vOtsProcesar,Connection conn,String strUserId) 
	throws SQLException, GcgcCorruptedRegisterException{
		CenmanEmOtPrUnidadesObra pOtUuoo=null;
		CenmanEmOtPrTotalUuoo pOtTotal=null;
		List vOtUuoo=null;
		List vOtTotal=null;
		double dblSuma=0;
		
		// Recorremos la lista de OTs que se han procesado
		for (int i=0;i<vOtsProcesar.size();i++){
			dblSuma=0;
			// Buscamos todas las unidades de obra de esta OT y las sumamos
			vOtUuoo=CenmanEmOtPrUnidadesObra.search(conn,
					"ID_OT = "+((Long)vOtsProcesar.get(i)).longValue(),
			"");
			for (int j=0;j<vOtUuoo.size();j++){
				pOtUuoo=(CenmanEmOtPrUnidadesObra)vOtUuoo.get(j);
				// Same rule as for AM. The planned total is price times quantity summed over every
				// unit of the OT, not only the ones just repriced.
				dblSuma+=(pOtUuoo.getImpUnidad()*pOtUuoo.getNumUuoo());
			}
			// Buscamos el total de esta OT y actualizamos con el valor
			vOtTotal=CenmanEmOtPrTotalUuoo.search(conn,
					"ID_OT = "+((Long)vOtsProcesar.get(i)).longValue(),
			"");
			if (vOtTotal!=null && vOtTotal.size()>0){
				pOtTotal=(CenmanEmOtPrTotalUuoo)vOtTotal.get(0);
				Log.getInstance().info("Actualizando TOTAL OT UUOO = "+pOtTotal.getIdOt());
				pOtTotal.setImpTotal(dblSuma);
				pOtTotal.setUpdateDateExtended(new Date(System.currentTimeMillis()));
				pOtTotal.setUpdateProgram(this.getClass().getName());
				pOtTotal.setUpdateUser(strUserId);				
				pOtTotal.update(conn);
			}
		}
	}

	private void calculateWoRealTotalCost(List vOtsProcesar,Connection conn,
			String strUserId) throws SQLException, GcgcCorruptedRegisterException{
		CenmanEmParteUnidadesObra pOtUuoo=null;
		CenmanEmParteTotalUuoo pParteTotal=null;
		CenmanEmOtParteTrabajo pParteTrab=null;
		List vOtUuoo=null;
		List vOtTotal=null;
		List vPartes=null;
		double dblSumaParte=0;
		double dblSumaOt=0;
		
		// Recorremos la lista de OTs que se han procesado
		for (int i=0;i<vOtsProcesar.size();i++){
			dblSumaOt=0;
			dblSumaParte=0;
			vPartes=CenmanEmOtParteTrabajo.search(conn,"ID_OT = "+((Long)vOtsProcesar.get(i)).longValue(),
					null);
			for (int k=0;k<vPartes.size();k++){
				dblSumaParte=0;
				pParteTrab=(CenmanEmOtParteTrabajo)vPartes.get(k);
				// Buscamos todas las unidades de obra de este parte y las sumamos
				vOtUuoo=CenmanEmParteUnidadesObra.search(conn,
						"ID_PARTE = "+pParteTrab.getIdParte(),
				"");
				for (int j=0;j<vOtUuoo.size();j++){
					pOtUuoo=(CenmanEmParteUnidadesObra)vOtUuoo.get(j);
					// A parte's total uses the unit price of each line times its quantity. An OT
					// with no partes is never rewritten here.
					dblSumaParte+=(pOtUuoo.getImpUnitario()*pOtUuoo.getNumUuoo());
				}
				// Buscamos el total de este parte y actualizamos con el valor
				vOtTotal=CenmanEmParteTotalUuoo.search(conn,
						"ID_PARTE = "+pParteTrab.getIdParte(),
				"");
				if (vOtTotal!=null && vOtTotal.size()>0){
					pParteTotal=(CenmanEmParteTotalUuoo)vOtTotal.get(0);
					pParteTotal.setImpTotal(dblSumaParte);
					pParteTotal.setUpdateDateExtended(new Date(System.currentTimeMillis()));
					pParteTotal.setUpdateProgram(this.getClass().getName());
					pParteTotal.setUpdateUser(strUserId);				
					pParteTotal.update(conn);
				}
				// The OT total is rewritten after each parte with the running sum, so only the
				// last write counts. For example, partes summing 10 and 5 leave the OT first at 10
				// and then at 15, the sum of all its partes.
				dblSumaOt+=dblSumaParte;
				
				// Se actualiza la OT con el valor de todos los partes acumulados
				CenmanEmOrdenTrabajo pOt=CenmanEmOrdenTrabajo.read(conn,pParteTrab.getIdOt());
				if (pOt!=null){
					Log.getInstance().info("Actualizando TOTAL OT REAL UUOO = "+pOt.getIdOt());
					pOt.setCosteUnidadesObra(dblSumaOt);
					pOt.setUpdateDateExtended(new Date(System.currentTimeMillis()));
					pOt.setUpdateProgram(this.getClass().getName());
					pOt.setUpdateUser(strUserId);				
					pOt.update(conn);
				}
			}
		}
	}

	// ===========
	// Variables
	// ===========
	private int _IMPOSSIBLE_DELETE = 0;
	private static final int _IS_TRUE = 1;

	// Declaramos el grupo Global del Resultado
	private ICenManEmModifyWorkUnitResult.Global rGlobal = null;

	// Declaramos el grupo WorkUnit de la clase ICenManEmModifyWorkUnitResult
	private ICenManEmModifyWorkUnitResult.Global.WorkUnit rWorkUnit = null;

	// ===========
	// Funciones
	// ===========
	// Obtenemos el objeto CenmanContrCuadroUuoo con los datos de la request
	private static CenmanContrCuadroUuoo obtainParameterRequest(    	
			ICenManEmModifyWorkUnitRequest.Global.WorkUnitSec.WorkUnit workUnit,
			Long loIdPedido,
			String strUserId,
			String strClassName)
	throws InvalidRequest,SQLException{

		CenmanContrCuadroUuoo pCenmanContrCuadroUuoo = new CenmanContrCuadroUuoo();

		Long loIdContrCuadro = null;
		Double doImpUnidad = null;
		Long loOptimistLock = null;
		String strCodUnidadObra = null;


		loIdContrCuadro = workUnit.getIdContrCuadro();
		doImpUnidad = workUnit.getImpUnidad();
		strCodUnidadObra = workUnit.getCodUnidadObra();
		loOptimistLock = workUnit.getOptimistLock();


		pCenmanContrCuadroUuoo.setIdContrCuadro(loIdContrCuadro);
		pCenmanContrCuadroUuoo.setImpUnidad(doImpUnidad);
		pCenmanContrCuadroUuoo.setOptimistLock(loOptimistLock);
		pCenmanContrCuadroUuoo.setCodUnidadObra(strCodUnidadObra);
		pCenmanContrCuadroUuoo.setIdPedido(loIdPedido);

		return pCenmanContrCuadroUuoo;
	}

	// =================================
	// Función insert de CenmanContrCuadroUuoo
	// =================================
	private static CenmanContrCuadroUuoo insert(
			CenmanContrCuadroUuoo pNewData,
			Connection conn,
			String strUserId,
			String strClassName)
	throws SQLException{

		// Definimos el objeto local
		CenmanContrCuadroUuoo pCenmanContrCuadroUuoo = new CenmanContrCuadroUuoo();
		// The id comes from newId, not from the request, so the returned unit may carry a
		// different id than the one sent.
		pCenmanContrCuadroUuoo.newId(conn);
		
		pCenmanContrCuadroUuoo.setIdPedido(pNewData.getIdPedido());
		pCenmanContrCuadroUuoo.setImpUnidad(pNewData.getImpUnidad());
		pCenmanContrCuadroUuoo.setCodUnidadObra(pNewData.getCodUnidadObra());
		pCenmanContrCuadroUuoo.setCreateDate(new Date(new java.util.Date().getTime()));
		pCenmanContrCuadroUuoo.setUpdateDate(new Date(new java.util.Date().getTime()));
		pCenmanContrCuadroUuoo.setUpdateUser(strUserId);
		pCenmanContrCuadroUuoo.setUpdateProgram(strClassName);
		pCenmanContrCuadroUuoo.insert(conn);

		return pCenmanContrCuadroUuoo;
	}

	// =================================
	// Funcion modify de CenmanContrCuadroUuoo
	// =================================
	private static CenmanContrCuadroUuoo modify(
			CenmanContrCuadroUuoo pCenmanContrCuadroUuoo,
			CenmanContrCuadroUuoo pNewData,
			Connection conn,
			String strUserId,
			String strClassName,
			ResourceBundle resourceBundle)
	throws 	SQLException,
	CenBusinessRuleException,
	InvalidRequest,
	DeviceException,
	MissingMandatoryFieldException,
	InvalidValueFormatException,
	InvalidResult,
	GcqsQuerySystemException,
	GcgcCorruptedRegisterException{

		// The uniqueness check runs only when the code changes. With an unchanged code, the row
		// being modified would match its own pedido and code and always be reported as a
		// duplicate.
		if(!pCenmanContrCuadroUuoo.getCodUnidadObra().equals(pNewData.getCodUnidadObra())){
			verifyIndex(pNewData, resourceBundle, conn);
		}
		
		pCenmanContrCuadroUuoo.setCodUnidadObra(pNewData.getCodUnidadObra());
		pCenmanContrCuadroUuoo.setImpUnidad(pNewData.getImpUnidad());
		// The optimistic lock value from the request is set before update, so the stored lock is
		// compared against what the client last read.
		pCenmanContrCuadroUuoo.setOptimistLock(pNewData.getOptimistLock());
		pCenmanContrCuadroUuoo.setUpdateDate(new Date(new java.util.Date().getTime()));
		pCenmanContrCuadroUuoo.setUpdateUser(strUserId);
		pCenmanContrCuadroUuoo.setUpdateProgram(strClassName);

		pCenmanContrCuadroUuoo.update(conn);

		return pCenmanContrCuadroUuoo;
	}

	// Retornamos el resultado
	private static ICenManEmModifyWorkUnitResult.Global.WorkUnit returnResult(CenmanContrCuadroUuoo
			pCenmanContrCuadroUuoo)
	throws SQLException,
	InvalidResult{

		// Declaramos el grupo WorkUnit de la clase ICenManEmModifyWorkUnitResult
		ICenManEmModifyWorkUnitResult.Global.WorkUnit rWorkUnit = null;

		// Instanciamos el objeto WorkUnit
		rWorkUnit = new ICenManEmModifyWorkUnitResult.Global.WorkUnit();

		// Cargamos el objeto WorkUnit
		rWorkUnit.setIdContrCuadro(new Long(pCenmanContrCuadroUuoo.getIdContrCuadro()));
		rWorkUnit.setImpUnidad( new Double(pCenmanContrCuadroUuoo.getImpUnidad()));
		rWorkUnit.setCodUnidadObra(pCenmanContrCuadroUuoo.getCodUnidadObra());

		rWorkUnit.setOptimistLock(new Long(pCenmanContrCuadroUuoo.getOptimistLock()));

		// Retornamos el objeto WorkUnit
		return rWorkUnit;
	}

	// Eliminados a aquellos elementos que no se hayan recibido en la Request
	private void eliminateWorkUnitNotSended(Connection conn,
			Hashtable listOfWorkUnitSended,
			Long loIdPedido,
			ResourceBundle resourceBundle,
			Request request)
	throws CenBusinessRuleException,
	SQLException,
	InvalidRequest,
	DeviceException,
	GcgcCorruptedRegisterException,
	InvalidResult,
	InvalidValueFormatException,
	MissingMandatoryFieldException,
	GcqsQuerySystemException{


		// Declaramos el Bean CenmanContrCuadroUuoo
		CenmanContrCuadroUuoo pCenmanContrCuadroUuoo = null;

		// Vector que contendrá las unidades de obra del pedido
		Vector vec_listOfWorkUnits = null;

		// Número de unidades de obra del pedido
		long lo_numberOfWorkUnits = 0;

		long lo_IdContrCuadro = 0;

		// Obtenemos el vector de unidades de obra del pedido
		vec_listOfWorkUnits = CenmanContrCuadroUuoo.search(conn, "id_pedido =" + loIdPedido.longValue(), null);


		// Obtenemos el numero de elementos del vector
		lo_numberOfWorkUnits = vec_listOfWorkUnits.size();

		// Borramos todos aquellos work units que no se encuentren en la variable listOfWorkUnitSended que aqui aparece como parametro
		for (int int_i = 0; int_i < lo_numberOfWorkUnits; int_i++){
			// Obtenemos el objeto CenmanContrCuadroUuoo
			pCenmanContrCuadroUuoo = (CenmanContrCuadroUuoo) vec_listOfWorkUnits.elementAt(int_i);

			// Obtenemos el identificador del objeto CenmanContrCuadroUuoo
			lo_IdContrCuadro = pCenmanContrCuadroUuoo.getIdContrCuadro();

			// A unit that may not be deleted is added to the response next to the sent units. The
			// client therefore sees it is still present.
			if (listOfWorkUnitSended.contains(new Long(lo_IdContrCuadro)) == false){
				// Comprobamos que podemos borrar
				if (verifyDeleteFields(loIdPedido, pCenmanContrCuadroUuoo.getCodUnidadObra(), resourceBundle, request, conn) == true){
					pCenmanContrCuadroUuoo.delete(conn);
				}else{
					// Insertamos el registro que hubiera habido que borrar pero no se ha podido
					rWorkUnit = returnResult(pCenmanContrCuadroUuoo);
					rGlobal.addWorkUnit(rWorkUnit);

					_IMPOSSIBLE_DELETE = _IS_TRUE;
				}
			}
		}
	}

	// Verificamos si cumple las reglas de borrado los WorkUnits
	private static boolean verifyDeleteFields(Long loIdPedido, String strCodUnidadObra,
			ResourceBundle resourceBundle,
			Request request,
			Connection conn)
	throws SQLException,
	CenBusinessRuleException,
	InvalidRequest,
	DeviceException,
	MissingMandatoryFieldException,
	InvalidValueFormatException,
	InvalidResult,
	GcqsQuerySystemException{

		// Variables relativas a la verificacion
		Object [][] ob_inputParamQuerys;
		String strUserName, strLanguage, strCountry, strIdPedido;
		long loUserId, loProfileId;

		// The verification query receives the same pair of pedido and code three times, one row
		// per view it checks.
		ob_inputParamQuerys = new Object[3][];
		strUserName = request.getUser().getName();
		strLanguage = request.getLanguage().getLanguageCode();
		strCountry = request.getCountry().getCountryCode();
		loUserId = request.getUser().getId();
		loProfileId = request.getProfile().getId();

		strIdPedido = loIdPedido.toString();

		// The query parameters are filled only when both the pedido and the code are present.
		if (loIdPedido != null &&
				strCodUnidadObra != null){

			ob_inputParamQuerys[0] = new Object[2];
			ob_inputParamQuerys[0][0] = strIdPedido;
			ob_inputParamQuerys[0][1] = strCodUnidadObra;

			ob_inputParamQuerys[1] = new Object[2];
			ob_inputParamQuerys[1][0] = strIdPedido;
			ob_inputParamQuerys[1][1] = strCodUnidadObra;

			ob_inputParamQuerys[2] = new Object[2];
			ob_inputParamQuerys[2][0] = strIdPedido;
			ob_inputParamQuerys[2][1] = strCodUnidadObra;
		}

		try{
			CenManVerifications.VerifyViews(ob_inputParamQuerys,
					"CENMAN_EM_BDI_Verify_ModifyWorkUnit_Query",
					strUserName, strLanguage, strCountry,
					loUserId, loProfileId, resourceBundle, conn);
			// VerifyViews signals a blocking reference by throwing CenBusinessRuleException. Here
			// that becomes false, so one undeletable unit does not abort the whole request.
			return true;
		}catch (CenBusinessRuleException e){
			return false;
		}
	}

	// Verifica la integridad referencial de los registros
	protected static void verifyIntegrityDataTable(ICenManEmModifyWorkUnitRequest.Global global,
			ResourceBundle resourceBundle, Connection conn)
	throws SQLException,
	CenBusinessRuleException,
	InvalidRequest,
	DeviceException,
	MissingMandatoryFieldException,
	InvalidValueFormatException,
	InvalidResult,
	GcqsQuerySystemException{

		// Cargamos el mensaje de error
		String message = resourceBundle.getString("ErrorOrderNotExists");

		Long loIdPedido = global.getIdPedido();

		// Verificamos la integridad
		CenmanPedido pCenmanPedido = new CenmanPedido();
		pCenmanPedido = CenmanPedido.read(conn, loIdPedido);
		if (pCenmanPedido == null){
			// A pedido that cannot be read stops the request with error code -100 before any work
			// unit is touched.
			throw new CenBusinessRuleException(-100, message, message);
		}
	}


	// Obtenemos el bundle de mensajes
	private static ResourceBundle obtainBundle(Request request)
	throws DeviceException,
	InvalidRequest{

		String strLanguage, strCountry;
		ResourceBundle resourceBundle = null;

		// Obtenemos el lenguaje y su pais
		strLanguage = request.getLanguage().getLanguageCode();
		strCountry = request.getCountry().getCountryCode();

		// Cargamos el bundle de los mensajes
		resourceBundle =
			ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
					new Locale(strLanguage, strCountry));

		return resourceBundle;
	}


	// Verifica el indice de CenmanContrCuadroUuoo en al base de datos
	protected static void verifyIndex(CenmanContrCuadroUuoo pCenmanContrCuadroUuoo,
			ResourceBundle resourceBundle, Connection conn)
	throws 	SQLException,
	CenBusinessRuleException,
	InvalidRequest,
	DeviceException,
	MissingMandatoryFieldException,
	InvalidValueFormatException,
	InvalidResult,
	GcqsQuerySystemException{

		String query = "ID_PEDIDO='" + pCenmanContrCuadroUuoo.getIdPedido() +
		"' AND COD_UNIDAD_OBRA='" + escapeSqlLiteral(pCenmanContrCuadroUuoo.getCodUnidadObra()) + "'";
		// Any existing row with the same pedido and code of unidad de obra is a duplicate,
		// whatever its id.
		long loEncontrado =  CenmanContrCuadroUuoo.countByCriteria(conn, query);

		if (loEncontrado > 0){
			throw new CenBusinessRuleException(-100,
					resourceBundle.getString("ExistOrderWorkUnit"),
					resourceBundle.getString("ExistOrderWorkUnit"));
		}
	}

	// Duplica las comillas simples para usar el valor dentro de un literal SQL
	private static String escapeSqlLiteral(String strValue){
		if (strValue == null){
			return null;
		}
		// Single quotes are doubled so the value stays inside the SQL literal. For example, A'1
		// becomes A''1. Null is passed through as null.
		return strValue.replace("'", "''");
	}
	
	private boolean checkParamFecParte(Connection conn, ResourceBundle resourceBundle) 
	throws SQLException,CenBusinessRuleException	{
		boolean booRetorno=false;
		Vector vecParam = CenmanParametrizacionInstalc.search(conn,
		"cod_parametro='"+CenManShared.getManParamInstalcCalcUuooFecParte()+"'",
		null);

		// Exactly one parameter row is required. With zero or several rows the flag is false, and
		// real OT costs are filtered by the OT's real start date.
		if (vecParam.size()!=1){
			booRetorno=false;
		}else{
			CenmanParametrizacionInstalc pParametrizacionInstalc = (CenmanParametrizacionInstalc)vecParam.elementAt(0);
			// The parameter counts as enabled only when its value equals the shared enabled code
			// exactly.
			if (pParametrizacionInstalc.getValor().equals(CenManShared.getManEnabled())){
				booRetorno=true;
			}
		}
		
		
		return booRetorno;
	}
}
