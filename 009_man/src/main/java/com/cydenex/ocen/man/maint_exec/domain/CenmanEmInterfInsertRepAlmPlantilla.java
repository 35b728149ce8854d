/*
 * Loads the rows of a spare-parts spreadsheet template into the database and returns a list of
 * errors. manageSupplies takes a pooled connection and turns each row of cell objects into a bean
 * through buildBeanObject and processColumns. processData then runs checkData, which writes the
 * master rows each bean needs, and, only if that reported nothing, insertData, which adds or
 * deletes the part itself. Every step appends CenBdiPlantillaCargaSalida entries to the one error
 * list passed down to it, and the load is committed only when that list is still empty.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.helper.CenBdiPlantillaCargaEntrada;
import com.cydenex.ocen.bdi.comun.helper.CenBdiPlantillaCargaSalida;
import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.maint_exec.batch.CenManBatchRequestsHelper;
import com.cydenex.ocen.util.Exception_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CenmanEmInterfInsertRepAlmPlantilla {

	/**
	 * Pattern passed to convertStringToDate for the VALIDO_DESDE cell: eight date digits, a space,
	 * then hours, minutes and seconds separated by colons.
	 */
	public static final String DATE_FORMAT = "yyyyMMdd HH:mm:ss";
	
	/**
	 * Name under which freeConnection hands the connection back to the pool.
	 */
	private static final String CLASS_NAME = "com.cydenex.ocen.man.maint_exec.domain.CenmanEmInterfInsertRepAlmPlantilla";

	// Variables de correspondencia con las columnas del excel
	 private static final int OPERACION = 1;
	 private static final int COD_EMPRESA = 2;
	 private static final int COD_RPTO = 3;
	 private static final int DES_RPTO = 4;
	 private static final int COD_FAMILIA = 5;
	 private static final int DES_FAMILIA = 6;
	 private static final int COD_UMEDIDA = 7;
	 private static final int DES_UMEDIDA = 8;
	 private static final int COD_ALMACEN = 9;
	 private static final int UBICACION = 10;
	 private static final int PRECIO_DESDE = 11;
	 /**
	  * processColumns matches these codes, 1 to 12, against the numeric code of each input cell; a
	  * cell with any other number is ignored.
	  */
	 private static final int VALIDO_DESDE = 12;


	/**
	 * Carga de datos desde la plantilla excel al objeto 
	 */
	public static ArrayList manageSupplies(ArrayList lstTrama) throws Exception {
		// Shared error list filled by every step; an empty list on a normal return means commit
		// was called.
		ArrayList arrLstRetorno = new ArrayList();
		List lstDatos = null;
		CenManBatchSessionObject object = null;
	
		String profileDB = CenManBatchRequestsHelper.getProfileDB();

		try{
			object = CenManBatchRequestsHelper.obtainObjectWithoutConn();
			// The connection is requested under the name of CenmanEmInterfInsertOtsPlantilla and
			// kept in object, so checkData and insertData both write through this same connection.
			object.setConnection(Pool.getInstance().getConnection(profileDB, new CenmanEmInterfInsertOtsPlantilla().getClass().getName()));
			
			// A non-numeric cell code makes processColumns throw NumberFormatException, which
			// leaves this method only after the finally block has rolled back and freed the
			// connection.
			lstDatos = buildBeanObject(lstTrama);
			
			processData(lstDatos, arrLstRetorno, object);
			
			// Commits only when no step reported an error; otherwise the finally block rolls back.
			if(arrLstRetorno.isEmpty()){
				object.getConnection().commit();
			}
		}finally{
			// After a commit this rollback has nothing to undo; on the exception or error path it
			// discards every write of the load.
			try{
				if(object.getConnection() != null && !object.getConnection().isClosed()){
					object.getConnection().rollback();
				}
			}catch(SQLException e){
				e.printStackTrace();
			}
			if(object.getConnection() != null){				
				freeConnection(object.getConnection());
			}
		}
		return arrLstRetorno;
	}

	/**
	 * Generamos ArrayList con los beans de cada fila
	 * @param lstTrama
	 * @return
	 */
	private static List buildBeanObject(List lstTrama){
		ArrayList lstDatos = new ArrayList();
		List lstColumns = new ArrayList();
		CenManPlantillaSuppliesBeanHelper bean = null;

		// Each element of lstTrama is one template row held as a List of
		// CenBdiPlantillaCargaEntrada cells; one bean is built per row, so a row with no cells
		// still yields a bean on which no setter was called.
		for(int i=0;i < lstTrama.size();i++){
			lstColumns = (List) lstTrama.get(i);
			bean = new CenManPlantillaSuppliesBeanHelper();
			
			for(int j=0; j < lstColumns.size();j++){
				CenBdiPlantillaCargaEntrada cEntrada = null;
				cEntrada = (CenBdiPlantillaCargaEntrada) (lstColumns).get(j);
				
				processColumns(bean,cEntrada);
			}
			lstDatos.add(bean);
		}
		return lstDatos;
	}

	/**
	 * Recuperamos los datos y los asignamos al objeto correspondiente
	 * @param bean
	 * @param cEntrada
	 */
	private static void processColumns(CenManPlantillaSuppliesBeanHelper bean, CenBdiPlantillaCargaEntrada cEntrada){
		// getCodigo must hold decimal digits: code "9" selects COD_ALMACEN, while "13" matches no
		// case and the value is dropped, though row and column are still stored.
		int iCod = Integer.parseInt(cEntrada.getCodigo());
		
		// Row and column are overwritten by every cell, so the bean ends up holding the position
		// of the last cell of its row.
		bean.setFila(cEntrada.getFila());
		bean.setColumna(cEntrada.getColumna());
		switch(iCod){
		
		// Mandatory columns are copied even when the value is null; each cast to String throws
		// ClassCastException if the cell holds another type.
		case	OPERACION:
				bean.setOperacion((String)cEntrada.getValor());
				break;
		case	COD_EMPRESA:
				bean.setCodEmpresa((String)cEntrada.getValor());
				break;
		case	COD_RPTO:
				bean.setCodRpto((String)cEntrada.getValor());
				break;
		case	DES_RPTO:
				bean.setDesRpto((String)cEntrada.getValor());
				break;
		case	COD_FAMILIA:
				bean.setCodFamilia((String)cEntrada.getValor());
				break;
		case	DES_FAMILIA:
				bean.setDesFamilia((String)cEntrada.getValor());
				break;
		case	COD_UMEDIDA:
				bean.setCodUMedida((String)cEntrada.getValor());
				break;
		case	DES_UMEDIDA:
				bean.setDesUMedida((String)cEntrada.getValor());
				break;
		// Columns 9 to 12 are optional: a null value leaves the bean field untouched.
		case	COD_ALMACEN:	//No obligatorio
				if (cEntrada.getValor() != null){
					bean.setCodAlmacen((String)cEntrada.getValor());
				}
				break;
		case	UBICACION:	//No obligatorio
				if (cEntrada.getValor() != null){
					bean.setUbicacion((String)cEntrada.getValor());
				}
				break;
		case	PRECIO_DESDE:	//No obligatorio
				if (cEntrada.getValor() != null){
					// The price must already arrive as a Double object; a cell of another type
					// throws ClassCastException.
					bean.setPrecioDesde((Double)cEntrada.getValor());
				}
				break;
		case	VALIDO_DESDE:  	//No obligatorio
				if (cEntrada.getValor() != null){
					bean.setFecDesde(CenmanEmInterfInsertOtsPlantilla.convertStringToDate((String)cEntrada.getValor(), DATE_FORMAT));
				}
				break;
		default: 
			break;
		}
	}
	
	/**
	 * Recorremos el array con datos para introducir en GGEE
	 * @param lstDatos
	 * @param lstErrors
	 * @throws SQLException
	 */
	private static void processData(List lstDatos, List lstErrors, CenManBatchSessionObject object) throws SQLException,GcgcCorruptedRegisterException,BusinessRuleException, GcqsQuerySystemException{
		// Comprobaciones e inserción de los datos maestros (familia, unidad de medida, almacén);
		// para luego insert

		ArrayList vListaOk = new ArrayList();
		// All rows are checked before any part is written, so the master rows exist before
		// insertData runs.
		vListaOk = checkData(lstDatos, lstErrors, object);
		
		// Los inserts y updates a GGEE 
		if(lstErrors.isEmpty()){
			// Any error from checkData skips every part insert and delete; manageSupplies then
			// rolls back the master rows already written.
			insertData(vListaOk, lstErrors, object);
		}
	}

	/**
	 * Comprobaciones
	 * @param lstDatos
	 * @param lstErrors
	 * @return
	 */
	private static ArrayList checkData(List lstDatos, List lstErrors, CenManBatchSessionObject object){
		CenManPlantillaSuppliesBeanHelper bDataSup = null;
		ArrayList vListaOK = new ArrayList();		
		long loNumElem = lstDatos.size();
		
		try{
			Log.getInstance().info("Número de repuestos:" + loNumElem);

			for (int i = 0; i < loNumElem; i++) {
				bDataSup = (CenManPlantillaSuppliesBeanHelper) lstDatos.get(i);
				
				Log.getInstance().info("Procesando repuesto:" + bDataSup.getCodRpto());

				// Operation codes are compared case-sensitively; a row whose code is not A, M or B
				// is neither written nor reported, and a null code throws NullPointerException,
				// which the catch below turns into one error.
				if(bDataSup.getOperacion().equals("A")  || (bDataSup.getOperacion().equals("M") )){
					CenManBatchIntSapABMRptoHelper.insertClaRpto(bDataSup.getCodFamilia(), bDataSup.getDesFamilia(), object.getConnection());
					CenManBatchIntSapABMRptoHelper.insertUnidadesMedida(bDataSup.getCodUMedida(), bDataSup.getDesUMedida(), object.getConnection());
					CenManBatchIntSapABMRptoHelper.insertAlmacen(bDataSup.getCodAlmacen(), bDataSup.getCodEmpresa(), object.getConnection());
					CenManBatchIntSapABMRptoHelper.insertAlmacenEmpresa(bDataSup.getCodAlmacen(), bDataSup.getCodEmpresa(), object.getConnection());
					vListaOK.add(bDataSup);
				}
				else if (bDataSup.getOperacion().equals("B")){
					vListaOK.add(bDataSup);
				}
			}
		}catch(Exception ex){
			CenBdiLogMonitor.criticalError(Exception_helper.getStackTrace(ex));
			addError(lstErrors, ex.getMessage(),"","","","");
		}
		return vListaOK;
	}	
		
	/**
	 * Insertamos o borramos los repuestos en GGEE
	 * @param lstDatos
	 * @param lstErrors
	 */	
	private static void insertData(List lstDatos, List lstErrors, CenManBatchSessionObject object) throws GcgcCorruptedRegisterException, BusinessRuleException, GcqsQuerySystemException{
		CenManPlantillaSuppliesBeanHelper bDataSup = null;
		long loNumElem = lstDatos.size();

		try {
			
			for (int i = 0; i < loNumElem; i++) {
				bDataSup = (CenManPlantillaSuppliesBeanHelper) lstDatos.get(i);
				if(bDataSup.getOperacion().equals("A")  || (bDataSup.getOperacion().equals("M") )){
					CenManBatchIntSapABMRptoHelper.insertRepuesto(bDataSup.getCodRpto(), bDataSup.getDesRpto(), bDataSup.getCodFamilia(), bDataSup.getCodUMedida(), object.getConnection());
					CenManBatchIntSapABMRptoHelper.insertRptoNodo(bDataSup.getCodAlmacen(), bDataSup.getCodRpto(), "", "", object.getConnection());
					CenManBatchIntSapABMRptoHelper.insertRepuestoAlmacen(bDataSup.getCodAlmacen(), bDataSup.getCodRpto(), bDataSup.getUbicacion(), bDataSup.getPrecioDesde(), bDataSup.getFecDesde(), object.getConnection());
					CenManBatchIntSapABMRptoHelper.insertRptoMovimientos(bDataSup.getCodAlmacen(), bDataSup.getCodRpto(), object.getConnection());
				}
				else if (bDataSup.getOperacion().equals("B")){
					// The warehouse link is deleted first for every B row; deleteRepuesto returns
					// whether the part row was removed, and only then are the kit, breakdown and
					// work-order links removed.
					CenManBatchIntSapABMRptoHelper.deleteRptoAlmacen(bDataSup.getCodAlmacen(),bDataSup.getCodRpto(), object.getConnection());
					//Solo se borran los datos relacionados si se ha borrado el repuesto
					if (CenManBatchIntSapABMRptoHelper.deleteRepuesto(bDataSup.getCodRpto(), object.getConnection())){
						CenManBatchIntSapABMRptoHelper.deleteRptoKit(bDataSup.getCodRpto(), object.getConnection());
						CenManBatchIntSapABMRptoHelper.deleteInvDespiece(bDataSup.getCodRpto(), object.getConnection());
						CenManBatchIntSapABMRptoHelper.deleteEmOtPrRepuestos(bDataSup.getCodRpto(), bDataSup.getCodAlmacen(), object.getConnection());
						CenManBatchIntSapABMRptoHelper.deleteEmAcMtoRepuestos(bDataSup.getCodRpto(), bDataSup.getCodAlmacen(), object.getConnection());
					}
				}
			}
			//No hay que commitear porque la carga es global.

		} catch (SQLException ex) {
			CenBdiLogMonitor.dataError(Exception_helper.getStackTrace(ex));
			addError(lstErrors, ex.getMessage(),"","","","");			
		}
	}

	/**
	 * Metodo que devuelve errores al FW
	 * @param lstErrors
	 * @param stError
	 * @param campo
	 * @param fila
	 * @param columna
	 * @param valor
	 */
	private static void addError(List lstErrors, String stError, String campo, String fila, String columna, String valor){
		// Every caller here passes empty strings for field, row, column and value, so each entry
		// carries just the message.
		CenBdiPlantillaCargaSalida pSalida = new CenBdiPlantillaCargaSalida();
		
		pSalida.setDescripcionError(stError);
		pSalida.setCampo(campo);
		pSalida.setFila(fila);
		pSalida.setColumna(columna);
		pSalida.setValor(valor);

		lstErrors.add(pSalida);
	}
	
	/**
	 * Liberamos las conexiones
	 * @param conn
	 */
	private static void freeConnection(Connection conn){
		Pool dbPool = null;

		try{
			// A closed connection is not handed back; any failure while freeing is logged and
			// swallowed so it cannot replace the result of the load.
			if (!conn.isClosed()) {
				dbPool = Pool.getInstance();
				dbPool.freeConnection("dbcenman", CLASS_NAME, conn);
			}
		}catch(Exception ex){
			CenBdiLogMonitor.businessError(Exception_helper.getStackTrace(ex));
		}
	}
}
