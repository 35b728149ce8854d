package com.cydenex.ocen.man.maint_exec.batch;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceData;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.domain.CenManEmIlmsSupplyPricesAndStocksUpdate;
import com.cydenex.ocen.man.maint_exec.domain.CenManEmInterfacesDataHelper;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRepuesto;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRptoAlmacen;
import com.cydenex.ocen.util.CenActionNotAllowedException;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * 
 * Actualiza Precios y stock para Maestro de Repuestos 
 */

public class CenManBatchUpdateSparePartsHelper {
	/**
	 * Single shared logger; every row result and error in this batch is written through it.
	 */
	private static Log _log = Log.getInstance();

	/*CONSTANTES GENERICAS DEL BATCH*/
	private static final int _INPUT  = 0;
	private static final int _ERROR_BUSSINES_CODE = -100;

	/**
	 * Column positions inside one row as split by getResultsSpareParts. Every row must hold at
	 * least seven values, or the get() calls in processSparePart fail.
	 */
	private static final int _POS_COD_SPARE_PART  = 0;
	private static final int _POS_COD_WAREHOUSE = 1;
	private static final int _POS_STOCK =2;
	private static final int _POS_PENDING_QUANTITY  = 3;
	private static final int _POS_SECURITY_STOCK = 4;
	private static final int _POS_AMOUNT = 5;
	private static final int _POS_LEVEL =6;
	
	
	/**
	 * The file carries numbers with no decimal point, and these divisors put it back. For example,
	 * stock "1250" becomes 12.5 and amount "1250" becomes 1.25.
	 */
	private static final int _NUM_DEC_STOCK = 100;
	private static final int _NUM_DEC_PENDING_QUANTITY = 100;
	private static final int _NUM_DEC_SECURITY_STOCK = 100;
	private static final int _NUM_DEC_AMOUNT = 1000;
	private static final int _NUM_DEC_LEVEL = 100;
	
	private static final String _ERROR_SUPPLY_NOT_FOUND  = "ErrorSupplyNotFound";
	private static final String _ERROR_READ_ENTRY_FILE  = "ErrorReadEntryFile";
	
	
	/**
	 * Constructor.
	 */
	public CenManBatchUpdateSparePartsHelper() {
		super();
	}
	
	/**
	 * Actualiza los repuestos-almacenes con los valores tomados desde el Fichero de Entrada.
	 * @param object - CenManBatchSessionObject: objeto de session con la conexion a la base de datos
	 * @param rqHeader - CenRqHeaderData: con el detalle de la request
	 * @throws BusinessRuleException 
	 */  
	public static void updateStocksAndPricesOfSupplies (CenManBatchSessionObject object,
			CenRqHeaderData rqHeader)throws BusinessRuleException {
		/*Variables*/
		List arraySpareParts = null;
		
		// An empty input gives an empty list, so the loop runs zero times. A read failure ends the
		// whole run with an exception before any row is touched.
		arraySpareParts = readSpareParts (rqHeader);
		
		int SIZE = arraySpareParts.size(); 
		for (int i = 0; i < SIZE; i++) {
			// Rows are independent. processSparePart catches its own errors, so one bad row does
			// not stop the rows after it.
			processSparePart (object, (ArrayList)arraySpareParts.get(i)); 
		}
		
	}
	
	/**
	 * Lanza una excepcion dependiendo del error que se produzca
	 * 
	 * @param strKey
	 * @exception CenBusinessRuleException 
	 */
	private static void launchException(String strKey) throws CenBusinessRuleException{
		ResourceBundle bundle = null;
		bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", 
				new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
				CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
		// The message is formatted with _INPUT (0) as its only argument.
		String MESSAGE = String_helper.format(bundle.getString(strKey), new Integer(_INPUT));
		CenBusinessRuleException e = new CenBusinessRuleException(_ERROR_BUSSINES_CODE, strKey, MESSAGE);
		// This method always throws, so callers never continue past it.
		throw e;
	}

	/**
	 * Permite leer el fichero de entrada, desde el cual se exportaran los precios y stocks de los repuestos.
	 * Devuelve una lista con listas de los datos de un almacén de un repuesto.
	 * 
	 * @param rqHeader Objeto que representa el header de la request recibida.
	 * @return List - lista de listas, cada lista representa un repuesto. 
	 * @throws BusinessRuleException Se lanza si sucede algún error durante la importación 
	 * desde el fichero de entrada.
	 */
	private static List readSpareParts (CenRqHeaderData rqHeader) throws BusinessRuleException{
		List lstArg = new ArrayList (0);
		List lstArgLabels = new ArrayList (0);
		List lstFilasRepuestos = new ArrayList (0);
		
		/*Variables*/
		List lstSalida = null;
		List lstDatos = null;
		List lstLabels = null;
		
		/*Parametros de la interface */
		String codigoInterfaz = CenManShared.getCodInterfaseSgaMtBatchUpdateSpareParts ();
		CenBdiInterfaceData interfaceData = new CenBdiInterfaceData ();
		interfaceData.setInterfaceCod (codigoInterfaz);
		
		try{
			_log.trace ("Obtenemos los Repuestos desde el Fichero"+ 
					"de Entrada Interface "+codigoInterfaz);
		
			lstSalida = CenBdiInterfaceLaunchHelper.launchInterface (rqHeader, 
					(ArrayList)lstArg, (ArrayList)lstArgLabels, interfaceData);
			
        	// Index 0 holds all field values as one flat list; index 1 holds the labels that give
        	// the row width.
        	lstDatos = (ArrayList)lstSalida.get(0);
        	lstLabels = (ArrayList)lstSalida.get(1); 
        	
        	lstFilasRepuestos = getResultsSpareParts (lstDatos, lstLabels);
			
		}catch (CenActionNotAllowedException e){
			launchException(_ERROR_READ_ENTRY_FILE);
		}
		return lstFilasRepuestos;
	}
	/**
	 * Divide la lista de datos devuelta al extraer los datos del Fichero de Entrada, para obtener,
	 * una lista de listas, cada lista representa un repuesto.
	 *  
	 * @param lstDatos Lista de datos devuelta al extraer los datos del Fichero de Entrada.
	 * @param lstLabels Lista de labels de la interfaz de BD.
	 * @return List - lista de listas, cada lista representa un repuesto.
	 */
	private static List getResultsSpareParts (List lstDatos, List lstLabels){
		/*Variables*/
		List lstRepuestos = null;
		List lstFilasRepuestos = new ArrayList (0);
		
		
		int SIZE_DATOS = lstDatos.size();
		
		if(SIZE_DATOS > 0) {
			_log.trace("El numero de Repuestos " +" obtenidos de forma correcta desde el Fichero de Entrada son "
					+ (SIZE_DATOS/lstLabels.size()));
			
			// Steps one row at a time, each row being lstLabels.size() consecutive values. With 7
			// labels and 21 values this gives 3 rows. The value count must be a multiple of the
			// label count, or get(j) runs past the end.
			for (int i = 0; i < SIZE_DATOS; i = i+lstLabels.size()){
				lstRepuestos = new ArrayList (0);
				int SIZE_LABELS = lstLabels.size();
				for(int j = i ; j <  (i+SIZE_LABELS); j++){
					lstRepuestos.add(lstDatos.get(j));
				}
                lstFilasRepuestos.add(lstRepuestos);
			}
		}
		else{
			_log.trace("El numero de Repuestos obtenidos de forma correcta desde"+
					" el Fichero de Entrada es "+0);
		}
		return lstFilasRepuestos;
	}

	/**
	 * Actualiza el repuesto-almacen con los valores leidos del Fichero de Entrada.
	 * 
	 * @param object Objeto de session con la conexion a la base de datos
	 * @param arrayDataSparePart Datos de un repuesto-almacen
	 */
	private static void processSparePart (CenManBatchSessionObject object, List arrayDataSparePart){
		long lonIdSparePart = 0;
		Double douStock = null;
		Double douPendingQuantity = null;
		Double douSecurityStock = null;
		Double doReorderingLevel = null;
		Double douAmount = null;
		String strWarehouseCode = null;
		String strSparePartCode = null; 				
		boolean boo_update = false;
		
		try{
			// Both codes are trimmed before lookup, so padding in the file does not affect
			// matching.
			strSparePartCode = ((String) arrayDataSparePart.get(_POS_COD_SPARE_PART)).trim();
			strWarehouseCode = ((String) arrayDataSparePart.get(_POS_COD_WAREHOUSE)).trim();
			
			// Throws CenBusinessRuleException when the code does not exist. The catch below logs
			// it and the row is skipped.
			lonIdSparePart = getIdRpto(object.getConnection(), strSparePartCode);
			
			// Only existing spare-part/warehouse pairs are updated. A missing pair is logged and
			// nothing is inserted.
			if (existRptoAlmacen (object.getConnection(), lonIdSparePart, strWarehouseCode)) {
				
					// A blank field becomes null. Any other text is parsed and scaled by its
					// divisor. Text that is not a number throws NumberFormatException, which the
					// generic catch logs, so the row is not updated.
					douStock = "".equals(((String) arrayDataSparePart.get(_POS_STOCK)).trim())?
							null: new Double(Double.parseDouble(
									((String) arrayDataSparePart.get(_POS_STOCK)).trim())/_NUM_DEC_STOCK);
					douPendingQuantity = "".equals(((String) arrayDataSparePart.get(_POS_PENDING_QUANTITY))
							.trim())? null: new Double(Double.parseDouble((
									(String) arrayDataSparePart.get(_POS_PENDING_QUANTITY)).trim())
									/_NUM_DEC_PENDING_QUANTITY);
					douSecurityStock = "".equals(((String) arrayDataSparePart.get(_POS_SECURITY_STOCK))
							.trim())? null: new Double(Double.parseDouble(
									((String) arrayDataSparePart.get(_POS_SECURITY_STOCK))
									.trim())/_NUM_DEC_SECURITY_STOCK);
					douAmount = "".equals(((String) arrayDataSparePart.get(_POS_AMOUNT))
							.trim())? null: new Double(Double.parseDouble(
									((String) arrayDataSparePart.get(_POS_AMOUNT)).trim())/_NUM_DEC_AMOUNT);
					doReorderingLevel = "".equals(((String) arrayDataSparePart.get(_POS_LEVEL))
							.trim())? null: new Double(Double.parseDouble(
									((String) arrayDataSparePart.get(_POS_LEVEL)).trim())/_NUM_DEC_LEVEL);
					
					CenManEmIlmsSupplyPricesAndStocksUpdate.updateWarehouse(
							object.getConnection(), lonIdSparePart,strWarehouseCode, douStock,
							douPendingQuantity, douSecurityStock, douAmount, doReorderingLevel);
					
					// Set only after updateWarehouse returns without throwing.
					boo_update = true;
					
			}else {
				boo_update = false;
				_log.detail ("No se encuentra registrado el  repuesto-almacen: "
						+strSparePartCode+"," +" "
						+strWarehouseCode);
			}
		}catch (SQLException sqle){
			_log.error(sqle.getMessage());
		}catch (CenBusinessRuleException e){
			_log.error(e.getMessage());
		}catch (GcgcCorruptedRegisterException e){
			_log.error(e.getMessage());
		}catch (Exception e){
			_log.error(e.getMessage());
		}
		if (boo_update){
			_log.detail ("Se ha actualizado correctamente el registro repuesto"
					+"-almacen: "
					+strSparePartCode+"," +" "
					+strWarehouseCode );
		}else {
			_log.detail ("ERROR-> No se ha actualizado correctamente el registro"
					+" repuesto-almacen: "
					+strSparePartCode+"," +" "
					+strWarehouseCode);
		}
			
	}
	private static long getIdRpto(Connection con, String strCodRpto) 
	throws SQLException, CenBusinessRuleException {
		long idRpto = 0;
		// The code is placed inside a quoted SQL literal, so its quotes are doubled first. When
		// several rows match, the first one wins.
		List vCenManRepuesto = CenmanRepuesto.search(con, "COD_RPTO = '"+escapeSql(strCodRpto)+"'", null);
		
		if (vCenManRepuesto.size() > 0) {
			idRpto = ((CenmanRepuesto)vCenManRepuesto.get(0)).getIdRpto();
		}else {
			launchException(_ERROR_SUPPLY_NOT_FOUND);
		}
		return idRpto;
	}
	private static boolean existRptoAlmacen (Connection con, long lonIdSparePart, String strWarehouseCode) 
	throws SQLException, CenBusinessRuleException{
		// The warehouse code goes into a quoted literal and is escaped. The id is numeric and is
		// added as is.
		List vCenManRptoAlmacen = CenmanRptoAlmacen.search(con, "ID_RPTO = "+lonIdSparePart+""+ 
				" AND COD_ALMACEN = '"+escapeSql(strWarehouseCode)+"'", null);
		
		return (vCenManRptoAlmacen.size() > 0)? true: false;
	
	}
	/**
	 * Duplica las comillas simples para usar el valor dentro de un literal SQL.
	 */
	private static String escapeSql(String value) {
		// Turns A'B into A''B, so the quote stays part of the value; null passes through.
		return (value == null)? null: value.replace("'", "''");
	}
		@Override
		public String toString(){
			return ObjectAnalyzer.toString (this, false, true);
		}
}
