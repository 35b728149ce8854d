/*
 * Handles one measurement change for a consumption, using one pooled connection with auto-commit
 * off that is opened and freed inside processMedida. It resolves the measurement's location to an
 * element sequence id and checks that the element has CencmbPeriodFuelVig rows. It then asks
 * CenCmbIntTibcoGeodeHelper whether the month of the measurement date is blocked. When the month
 * is open, the element's CENCMB_CONSUMOS_OPE rows for that day get the inactive utilization code
 * and their id1 values go to CenCmbIntTibcoGeodeModCanCon.deleteOldConsumo. The outcome is
 * reported through the id1 of the returned data object.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.bdi.persistence.CenbdmUbicacion;
import com.cydenex.ocen.combustibles.persistence.common.CencmbPeriodFuelVig;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumosOpe;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Properties_helper;
import com.cydenex.ocen.util.bundle.CenComResourceBundle;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * CenCmbIntTibcoGeodeModCanDat Helper de la interfaz 54 de Geode: invalida y borra
 * los consumos de un elemento en una fecha.
 */



public class CenCmbIntTibcoGeodeModCanDat {

	protected static final int _INITIAL_SIZE = 20 ;
	
	private final static String _NODE_PROPERTY = "ocen.combustible.general";
	private final static String _NODE_PROPERTY_INTERFACE = "ocen.interfaces.tibco.combustible";
	private final static String _PROFILE = "dbProfileName";
	private final static String _CLASS_NAME = "com.cydenex.ocen.interfaces.tibco.helper.CenCmbIntTibcoGeodeModCanDat";
	private static final String _USER = "DEMOUSER";
	
	private static final String _LANGUAGE_CODE = "language_code";
	private static final String _COUNTRY_CODE = "country_code";
	private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
	private static final String _TABLE_NAME = "CENCMB_CONSUMOS_OPE";
	private static final String _CMB_COD_CONSUM_UTILIZ_INAC = "CMB_cod_consum_utiliz_inac";
	
	/**
	 * Wraps the single processMedida result in a one-element list, so the list has size 1 even
	 * when processing caught an error.
	 */
	public static ArrayList setModCanDatProd(CenbdmMedidas medidaModCanProd, Date dtFechaModMedida){

		ArrayList aLNeData = new ArrayList(1);
		CenTibGeodeModCanDatProdData  tibGeodeModCanDatProdData = null;
		tibGeodeModCanDatProdData = processMedida(medidaModCanProd, dtFechaModMedida);
		aLNeData.add(tibGeodeModCanDatProdData);		
		return aLNeData;
	}

	/**
	 * Sets id1 to -1 when the element has no CencmbPeriodFuelVig rows and to 0 when the month is
	 * blocked or the last matching row's id1 is not positive. Otherwise id1 is that positive id1,
	 * and the header user name is stored with it. Caught exceptions are logged and the connection
	 * is still returned to the pool in finally.
	 */
	private static CenTibGeodeModCanDatProdData processMedida(
			CenbdmMedidas medidaModCanProd,
			Date dtFechaModMedida) {
		
		CenTibGeodeModCanDatProdData  tibGeodeModCanDatProdData = 
			new CenTibGeodeModCanDatProdData();
		
		long lidUbicacion = 0;
		long lIdSecElementos = 0;
		Connection conn = null;
		String strMessage = null;
		String strUserName = null;
		boolean booSendGrup = false;
		boolean booBlockMonth = false;
		CenRqHeaderData header = new CenRqHeaderData();
		boolean booOk = false;
		boolean booDeleteConsumeOld = false;		
		
		long lvalId1 = 0;
		
		try{
						
			conn = createConnection();			
			lidUbicacion = medidaModCanProd.getIdUbicacion();
			CenbdmUbicacion ubicacionMedida = CenbdmUbicacion.read(conn, lidUbicacion);
			lIdSecElementos = obtenIdSecElementosMed(conn, ubicacionMedida);
			// Only an element with at least one CencmbPeriodFuelVig row reaches the block check
			// and the update and delete steps.
			booSendGrup = perteneceGrupo(conn, lIdSecElementos);
			if(booSendGrup ){
				//RECUPERAR LA INFO NECESARIA PARA EL BLOQUEO 
				//MENSUAL (LAS CREDENCIALES...) Y INVOCAR A LA INTERFAZ DE BLOQUEO MENSUAL				
				header = CenCmbIntTibcoGeodeModCanCon.getRequestHeader(conn);	
				strUserName = header.getUser().getName();							
				// A true result means the month is blocked, so no consumption row is touched and
				// id1 is 0.
				booBlockMonth = CenCmbIntTibcoGeodeHelper.callInterfaceBlockMensile(lIdSecElementos, dtFechaModMedida, conn);
				if(!booBlockMonth){		
					// The returned value is the id1 of the last row marked inactive in search
					// order: rows with id1 4 then 9 give 9, and no rows give 0.
					lvalId1 = envioMdCanDatProd(conn, lIdSecElementos, dtFechaModMedida);
					if(lvalId1 > 0){
						tibGeodeModCanDatProdData.setId1(lvalId1);
						tibGeodeModCanDatProdData.setUsuario(strUserName);
						booOk = true;
					}else{
						tibGeodeModCanDatProdData.setId1(0);
					}
					
					//BORRAR LAS TUPLAS DE CONSUMOS_OPE PARA EL MISMO ID_SEC Y MISMA FECHA 
					booDeleteConsumeOld = deleteConsumo(conn, lIdSecElementos, dtFechaModMedida);
					
					// This single commit covers both the update and the delete steps, and is
					// reached only when the update step returned a positive id1.
					if(booOk){
						conn.commit();						
					}					
				}else{
					tibGeodeModCanDatProdData.setId1(0);
				}				

			}else{
				tibGeodeModCanDatProdData.setId1(-1);
			}
			
		}catch(SQLException ex){
			ex.printStackTrace();
			Log.getInstance().error(" ERROR INTREFASE 54 GEODE " + ex);
			// Every handler builds the CantMakeTheActionInTable message for CENCMB_CONSUMOS_OPE,
			// and the data object keeps any id1 already set.
			strMessage = getMessage(_CANT_MAKE_ACTION_IN_TABLE);
		}catch(GcgcCorruptedRegisterException ex) { 
			ex.printStackTrace();
			Log.getInstance().error(" ERROR INTREFASE 54 GEODE " + ex);
			strMessage = getMessage(_CANT_MAKE_ACTION_IN_TABLE);
			
		}catch(CenBusinessRuleException ex) { 
			ex.printStackTrace();
			Log.getInstance().error(" ERROR INTREFASE 54 GEODE " + ex);
			strMessage = getMessage(_CANT_MAKE_ACTION_IN_TABLE);
			
		}catch(BusinessRuleException ex) { 
			ex.printStackTrace();
			Log.getInstance().error(" ERROR INTREFASE 54 GEODE " + ex);
			strMessage = getMessage(_CANT_MAKE_ACTION_IN_TABLE);
			
		} finally {

			// conn is null when createConnection itself failed.
			if(conn != null){ 
				freeConnection(conn);
			}
		}	
		
		return tibGeodeModCanDatProdData;		
	}

	/**
	 * For location type 1, codUbicacion already holds the element sequence id. For type 2 it holds
	 * an inventory code, which is resolved through
	 * CenTibSearchElementsHelper.searchElementByInventario. Any other type yields 0.
	 */
	private static long obtenIdSecElementosMed(Connection conn,
			CenbdmUbicacion ubicacionMedida) throws SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException{
		
		long lIdSecElem = 0;
		long lIdCodInventario = 0;
		
		if(ubicacionMedida.getCodTipoUbicacion() == 1){
			lIdSecElem = new Long( ubicacionMedida.getCodUbicacion() ).longValue();
		}else if(ubicacionMedida.getCodTipoUbicacion() == 2){
			lIdCodInventario = new Long( ubicacionMedida.getCodUbicacion() ).longValue();
			CenbdeElementos elemento = CenTibSearchElementsHelper.searchElementByInventario( conn, lIdCodInventario);	
			lIdSecElem = elemento.getIdSecuencialElementos();
		}
		
		return lIdSecElem;		
	}
	
	/**
	 * For element 42 the condition is ID_SECUENCIAL_ELEMENTOS = 42, and the result is true when at
	 * least one row matches.
	 */
	private static boolean perteneceGrupo(Connection conn,
			long lIdSecElementos) throws SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException{
		
		boolean booExistGrup = false;
		Vector vListGrup = null;
		String strWhere = "ID_SECUENCIAL_ELEMENTOS = " ;		
		strWhere += lIdSecElementos;		
		vListGrup = CencmbPeriodFuelVig.search(conn, strWhere, "");
		if(vListGrup.size() > 0 ){
			booExistGrup = true;
		}	
		
		return booExistGrup;
	}

	
	/**
	 * Reads the global constant CMB_cod_consum_utiliz_inac as a long and writes its decimal text
	 * as codUtilizacion on each matching row. Each row is updated on conn without committing.
	 */
	private static long envioMdCanDatProd(Connection conn,
			long lIdSecElementos, Date dtFechaMedida) throws SQLException,
			GcgcCorruptedRegisterException, BusinessRuleException{
				
		String strWhere = null;
		List vecElements = null;
		long   intNumElements = 0;
		long lvalueId1 = 0;
		long lValueUtil = 0; 
		String strValueUtilInact = null;
		boolean booOK = false;
		ResourceBundle errorBundle = null;
		errorBundle = getErrorBundle();
		
		CencmbConsumosOpe cmbConsumosOpe = new CencmbConsumosOpe();
		
		lValueUtil = CenCmbShared.getGlobalCteLong(conn,_CMB_COD_CONSUM_UTILIZ_INAC, errorBundle);
		strValueUtilInact = String.valueOf(lValueUtil);
		
		// java.sql.Date prints as yyyy-mm-dd in the JVM default time zone, matching the to_date
		// mask, so the time of day of dtFechaMedida is dropped from the condition.
		strWhere =  "ID_SECUENCIAL_ELEMENTOS = " + lIdSecElementos
			 + " AND FECHA = to_date('"+ new java.sql.Date(dtFechaMedida.getTime()) + "','yyyy-mm-dd')" ;
		
		vecElements = CencmbConsumosOpe.search(conn, strWhere, null);
				
		intNumElements = vecElements.size();
		
		for (int i = 0; i < intNumElements; i++) {
			
			cmbConsumosOpe = (CencmbConsumosOpe) vecElements.get(i);
			cmbConsumosOpe.setCodUtilizacion(strValueUtilInact);
			lvalueId1 = cmbConsumosOpe.getId1();
			booOK = cmbConsumosOpe.update(conn);
		}

		return lvalueId1;		
	}
	
	
	/**
	 * Skips rows whose id1 is zero or less. Returns the result of the last deleteOldConsumo call,
	 * or false when no row had a positive id1.
	 */
	private static boolean deleteConsumo(Connection conn, long lIdSecElementos,
			Date dtFechaMedida) throws SQLException, GcgcCorruptedRegisterException,
			BusinessRuleException{
				
		String strWhere = null;
		List vecElements = null;
		long   intNumElements = 0;
		boolean booDeleteConsum = false;
		long lValueId1 = 0; 
		long lValueUtil = 0; 
		String strValueUtilInact = null;
		boolean booOK = false;
		ResourceBundle errorBundle = null;
		errorBundle = getErrorBundle();
		
		CencmbConsumosOpe cmbConsumosOpe = new CencmbConsumosOpe();
		
		lValueUtil = CenCmbShared.getGlobalCteLong(conn,_CMB_COD_CONSUM_UTILIZ_INAC, errorBundle);
		strValueUtilInact = String.valueOf(lValueUtil);
		
		strWhere =  "ID_SECUENCIAL_ELEMENTOS = " + lIdSecElementos
			 + " AND FECHA = to_date('"+ new java.sql.Date(dtFechaMedida.getTime()) + "','yyyy-mm-dd')" ;
		
		vecElements = CencmbConsumosOpe.search(conn, strWhere, null);
		intNumElements = vecElements.size();
		
		for (int i = 0; i < intNumElements; i++) {
			
			cmbConsumosOpe = (CencmbConsumosOpe) vecElements.get(i);	
			lValueId1 = cmbConsumosOpe.getId1();
			if (lValueId1 > 0){
				booDeleteConsum = CenCmbIntTibcoGeodeModCanCon.deleteOldConsumo(lValueId1, conn);	
			}		
			
		}
		
		return booDeleteConsum;		
		
	}	
	
	/**
	 * Launches interface INT-CMB135 with one argument named ARR_ARGUMENTS: element id, day and
	 * Boolean true. The result's list 0 holds values and list 1 holds names. The first value
	 * becomes the return only when the first name is arr_DataOutput; otherwise false is returned.
	 */
	private static boolean callInterface(long lIdSecElementos, Date dtFechaMedida,
			CenRqHeaderData header) throws BusinessRuleException{
		
		boolean booBlockData = false;
		
		ArrayList arrArgument = new ArrayList();                
		arrArgument.add(new Long(lIdSecElementos));
		arrArgument.add(new java.sql.Date(dtFechaMedida.getTime()));
		arrArgument.add(new Boolean(true));
		Log logInstance = null;
		String szInterfaceCode = null;
		ArrayList lstArguments = null;
		ArrayList lstArgumentsName = null;
		ArrayList lstResult = null;
		lstArguments = new ArrayList(1);
		lstArgumentsName = new ArrayList(1);        
		szInterfaceCode = "INT-CMB135";
		lstArguments.add(arrArgument);
		lstArgumentsName.add("ARR_ARGUMENTS"); 		
		String szErrorPrincipal = null;
		
		lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(header, szInterfaceCode, lstArguments, lstArgumentsName);
		
		// Generar datos de salida // 
		if (  ((String)((ArrayList)lstResult.get(1)).get(0)).compareTo("arr_DataOutput")==0 ){
			booBlockData = ((Boolean)((ArrayList)lstResult.get(0)).get(0)).booleanValue();
		} else {
			szErrorPrincipal = "["+new Timestamp(System.currentTimeMillis()).toString()+"]: callInterfaceBlock: El nombre del valor a devolver no "
			+"coincide con el esperado <arr_DataOutput> ";
		}

		return  booBlockData;
					
	}
	
	/*	Auxiliar functions */
	/**
	 * Method createConnection
	 * 
	 * @return Connection
	 */
	private static Connection createConnection() throws SQLException {

		// The pool key is the profile from ocen.combustible.general plus _CLASS_NAME, and
		// freeConnection must pass the same pair.
		Connection conn = null;
		String profileDB = Properties_helper.getPropertyFromNode(
			_NODE_PROPERTY,
			_PROFILE);
		conn =
			Pool
				.getInstance()
				.getConnection(profileDB, _CLASS_NAME);
		// With auto-commit off, callers own the transaction and must commit explicitly.
		conn.setAutoCommit(false);
		
		return conn;		
	}//createConnection

	/**
	 * Method freeConnection
	 * 
	 * @param conn
	 *            The connection to close
	 */
	private static void freeConnection(Connection conn) {

		String profileDB = Properties_helper.getPropertyFromNode(
			_NODE_PROPERTY,
			_PROFILE);
		Pool.getInstance().freeConnection(profileDB, _CLASS_NAME,
			conn);

	}//freeConnection

	/**
	 * This method will obtain the ResourceBundle for a language/country based
	 * upon the configuration file properties.
	 * 
	 * @return errorBundle, the corresponding resource bundle object.
	 */
	public static ResourceBundle getErrorBundle() {

		ResourceBundle errorBundle = null;
		String strLanguage = null;
		String strCountry = null;

		// The bundle is looked up again on every call. getBundle throws MissingResourceException
		// when no bundle matches this locale or its fallbacks.
		strLanguage = Properties_helper.getPropertyFromNode(_NODE_PROPERTY_INTERFACE, _LANGUAGE_CODE);
		strCountry = Properties_helper.getPropertyFromNode(_NODE_PROPERTY_INTERFACE, _COUNTRY_CODE);

		errorBundle =
			ResourceBundle.getBundle(
					"com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(strLanguage, strCountry));

		return errorBundle;
	}//getErrorBundle

	/**
	 * Method getMessage. Returns a formatted String with the error message.
	 * 
	 * @param strKey,
	 *            The key to get the message from the resource bundle.
	 * @return String with the message.
	 */
	private static String getMessage(String strKey) {

		ResourceBundle errorBundle = null;
		String strMessage = null;
		errorBundle = getErrorBundle();

		//Get the correspondent message.
		if (strKey.equals(_CANT_MAKE_ACTION_IN_TABLE)) {

			Object errors[] = { _TABLE_NAME };

			strMessage = ((CenComResourceBundle) (Object) errorBundle).getString(
					_CANT_MAKE_ACTION_IN_TABLE,
					errors);
		} else {
			strMessage = ((CenComResourceBundle) (Object) errorBundle).getString(strKey);
		}

		return strMessage;
	}//getMessage	

}
