package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtContrataCodigos;
import com.cydenex.ocen.bdi.persistence.CenbdtContrataDelegacion;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtParteTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPetMaterialLog;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteRepuestos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanPersonal;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRepuesto;
import com.cydenex.ocen.util.CenActionNotAllowedException;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Properties_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.log.Log;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * Llamada a la interfaz OCL para el montaje ("R") o la desinstalación ("D") de repuestos
 * de una orden de trabajo, y registro de las peticiones de material.
 */
public class CenManInterfaceOclSgd01 {

	private static final String ERROR_INTERFACE_OCL1 = "ErrorInterfaceOcl1";
	private static final String ERROR_COMPANY_NOT_FOUND = "ErrorCompanyNotFound";
	private static final int STRING_BUFFER_SIZE = 2000;
	
	private static final String USER_OCL = "user_OCL";
	private static final String INTERFASE_NODE = "ocen.mantenimiento.interfases";
	private static final String SYSTEM = "OCE";
	
	private static final String COD_ERROR = "COD_ERROR";

	private static final String _DESINSTALATION = "D";
	// Nombres de los parámetros sobre llamada a interfaz
	private static final String _COD_CENTRO 	= "COD_CENTRO";
	private static final String _COD_CLIENTE 	= "COD_CLIENTE";
	private static final String _IND_INSTALADO 	= "IND_INSTALADO";
	private static final String _CLASSNAME = "com.cydenex.ocen.man.maint_exec.domain.CenManInterfaceOclSgd01";



/**
	* Llama a la interfaz en bloques de 10 repuestos.
	*
	* @return false si la interfaz ha devuelto algún error
	*
	* @param hmParams
	* @param object
	*
	* @throws CenBusinessRuleException
	*/
	public static boolean callInterfaceSgd01(Map hmParams, ExecuteObject object) throws CenBusinessRuleException {

		boolean 	booReturn = true;

		// Indica si la interfaz ha devuelto algún error ADELAN (código 90000011)
		boolean booHayErrorAdelan = false; 

		// descripciones de error acumuladas
		String strErrorExist = "";
		List arLstSuppCodes = null;
		// numero de llamadas a la interfaz
		int iNumberOfCalls = 0;
		
		List inputParams 		= new ArrayList();
		List inputLabels 		= new ArrayList();
		String strCodError = "";
		String strDesError = "";

		// códigos de todos los repuestos
		arLstSuppCodes = (ArrayList) hmParams.get("supp_cod_list");
		
		/* La interfaz recibe 10 repuestos, comprobar el número de llamadas a la
		   interfaz (número de grupos de 10 repuestos)
		*/
		if((arLstSuppCodes.size() % 10) == 0)
		{
			// Ceiling division so a partial last block still gets a call: 23 codes gives 3 calls
			// (10, 10, 3), 20 gives 2, and an empty list gives 0 calls and returns true.
			iNumberOfCalls = (arLstSuppCodes.size() / 10);
		}
		else
		{
			iNumberOfCalls = (arLstSuppCodes.size() / 10) + 1;
		}
		Log.getInstance().info("Llamadas = "+iNumberOfCalls);

		try
		{
		   for (int i=0;i<iNumberOfCalls;i++)
		   {
				// Fresh lists for every block, because each call sends exactly one block's
				// parameters and labels.
				inputParams = new ArrayList();
				inputLabels = new ArrayList();

				prepareInputParameters(hmParams,i,object.getConnection(),inputParams,inputLabels, object.getBundle());

				// callInterface deja el resultado en COD_ERROR y DES_ERROR de hmParams
				callInterface(inputParams,inputLabels,object,hmParams);

				// COD_ERROR and DES_ERROR in hmParams are shared across iterations; a missing key
				// is read as an empty code, which falls into the generic error branch.
				if (hmParams.containsKey("COD_ERROR")) {
					strCodError = (String) hmParams.get("COD_ERROR");
					strDesError = (String) hmParams.get("DES_ERROR");
				} else {
					strCodError = "";
					strDesError = "";
				}
				
				//si el valor es 0 significa que el montaje ha funcionado
				if (strCodError.equals("0")) {
					// se registran las peticiones en la tabla de log
					saveDataMaterialRequest(object,hmParams,"",i);
				} else if (strCodError.equals("90000011")) {
					// grabar los repuestos para los que NO ha habido problemas
					saveDataMaterialRequest(object,hmParams,strDesError,i);					
					// Unlike other errors, this code does not stop the loop, so the remaining
					// blocks are still sent and saved.
					booReturn = false; 
					booHayErrorAdelan = true; //se ejecutará el bloque para cargar el mensaje de error específico ADELAN
					// Each block's DES_ERROR is a run of 6-character spare codes, so plain
					// concatenation keeps the format that saveDataMaterialRequest splits.
					strErrorExist = strErrorExist + (String)hmParams.get("DES_ERROR");
				} else {
					// Blocks already sent and saved stay in place; the blocks after this one are
					// never sent.
					booReturn = false; 
					// en caso de producirse cualquier otro error es necesario salir del for 
					break;
				}
			} 
		}
		catch (SQLException sqle)
		{
			sqle.printStackTrace();
			// Database and persistence failures from building or saving a block are all reported
			// as code -100 with the interface error text.
			throw new CenBusinessRuleException(-100, object.getBundle().getString(ERROR_INTERFACE_OCL1), sqle.getMessage());
		} 
		catch (InvalidRequest e) 
		{
			e.printStackTrace();
			throw new CenBusinessRuleException(-100, object.getBundle().getString(ERROR_INTERFACE_OCL1), e.getMessage());
		}
		catch (GcgcCorruptedRegisterException e) 
		{
			e.printStackTrace();
			throw new CenBusinessRuleException(-100, object.getBundle().getString(ERROR_INTERFACE_OCL1), e.getMessage());
		}

		// Replaces the last block's result so the caller sees code 90000011 with the failed codes
		// from every block, even if a later block ended differently.
		if (booHayErrorAdelan) {
			// se devuelve el error ADELAN con las descripciones acumuladas
			hmParams.remove("COD_ERROR");
			hmParams.remove("DES_ERROR");
			hmParams.put("COD_ERROR","90000011");
			// códigos de error de la interfaz
			hmParams.put("DES_ERROR",strErrorExist);
		}

		return booReturn;
	}

	private static void prepareInputParameters(Map hmParams, int iNumIter, 
												Connection conn, List inputParams, 
												List inputLabels, 
												ResourceBundle bundle) 
														throws CenBusinessRuleException, SQLException
	{

		CenmanEmOrdenTrabajo pOt = null;
		CenmanPersonal pPers = null;

		/* COD_EMPRESA se calcula a partir de la delegación (COD_CENTRO) y COD_CLIENTE
			*/
		String strCompany = getCompany(conn,
										(String) hmParams.get(_COD_CENTRO),
										(String) hmParams.get(_COD_CLIENTE),
										bundle);

		// Checked before anything is sent, so a missing company aborts the whole call with no
		// block sent.
		if (strCompany == null || strCompany.equals("")) {
			throw new CenBusinessRuleException(
				-100,
				bundle.getString(ERROR_COMPANY_NOT_FOUND),
				bundle.getString(ERROR_COMPANY_NOT_FOUND));
		}

		// Every field is fixed width (right-padded with blanks or truncated), and inputParams and
		// inputLabels must stay paired by position.
		inputParams.add(buildFieldTrame(strCompany, 2));

		inputLabels.add("COD_EMPRESA"); 

		inputParams.add(buildFieldTrame(getUserFromOcl(), 8));

		inputLabels.add("USUARIO");

		// Sent as is, without padding.
		inputParams.add(SYSTEM);

		inputLabels.add("SISTEMA"); 

		inputParams.add(buildFieldTrame((String) hmParams.get(_COD_CENTRO), 4));

		inputLabels.add("COD_CENTRO"); 

		inputParams.add(buildFieldTrame((String) hmParams.get(_COD_CLIENTE), 5));

		inputLabels.add("COD_CLIENTE"); 

		inputParams.add(buildFieldTrame((String) hmParams.get("DES_CENTRO"), 50));

		inputLabels.add("DESC_CENTRO"); 

		inputParams.add(buildFieldTrame((String) hmParams.get("DES_CLIENTE"), 50));

		inputLabels.add("DESC_CLIENTE"); 
		
		pOt = CenmanEmOrdenTrabajo.read(conn, (Long) hmParams.get("ID_OT"));

		// The document code is "OT" plus 15 characters, 17 in all: number 1234 gives "OT1234"
		// followed by 11 blanks.
		inputParams.add("OT" + buildFieldTrame(String.valueOf(pOt.getNumOt()), 15));

		inputLabels.add("COD_DOC_EXTERNO"); 

		// Sent unpadded; prepareTrameSupplies and saveDataMaterialRequest compare it with "D" and
		// "R".
		inputParams.add((String) hmParams.get(_IND_INSTALADO)); 

		inputLabels.add("IND_INSTALADO");
		
		inputParams.add(buildFieldTrame(" ", 3));

		inputLabels.add("IMPUTACION_SIE");
		
		inputParams.add(buildFieldTrame((String) hmParams.get("OPER_ECON"), 5));

		inputLabels.add("OPERACION_ECONOMICA"); 
		
		inputParams.add(buildFieldTrame((String) hmParams.get("CEN_IMPUT"), 3));

		inputLabels.add("CENTRO_IMPUTACION"); 

		inputParams.add(buildFieldTrame((String) hmParams.get("ENI"), 11));

		inputLabels.add("ENI"); 

		inputParams.add(buildFieldTrame(pOt.getDesTrabajo(), 80));

		inputLabels.add("DESC_OBRA"); 

		// A blank 50-character supervisor is sent when the order has no person in charge or that
		// person is not found, so the SUPERVISOR label still has one value.
		if (pOt.isNullIdResponsable()) {
			inputParams.add(buildFieldTrame( "", 50));
		} else {
			pPers = CenmanPersonal.read(conn, pOt.getIdResponsable());

			if (pPers == null) {
				inputParams.add(buildFieldTrame( "",50));
			} else {
				inputParams.add(buildFieldTrame(pPers.getNombre(), 50));
			}
		}

		inputLabels.add("SUPERVISOR");
				
		inputParams.add(buildFieldTrame( " ", 150));

		inputLabels.add("DIRECCION_OBRA");	

		// The article fields must come last, after DIRECCION_OBRA.
		prepareTrameSupplies(hmParams,iNumIter,inputParams,inputLabels,conn);

	}

	/*
	 * Se preparan los campos relacionados con el repuesto:
	 * CODS_ARTICULOS, DESCS_ARTICULOS, CANTIDAD y FECHAS_NECES
	 */
	private static void prepareTrameSupplies(	Map hmParams, int iNumIter, List inputParams, 
												List inputLabels, Connection conn) 
														throws SQLException
	{
		StringBuffer strTrameCodRpto = new StringBuffer(STRING_BUFFER_SIZE);
		StringBuffer strTrameDesRpto = new StringBuffer(STRING_BUFFER_SIZE);
		StringBuffer strTrameCanRpto = new StringBuffer(STRING_BUFFER_SIZE);
		StringBuffer strTrameFecRpto = new StringBuffer(STRING_BUFFER_SIZE);
		
		ArrayList arLstSuppCodes = null;
		ArrayList arLstSuppCant = null;
		ArrayList arLstSuppFechas = null;
		
		// índices de inicio y fin del bloque de repuestos a procesar
		int iStartSupply = 0;
		int iEndSupply = 0;

		CenmanRepuesto pRpto = null;
		List lRpto = null;
		String strFechaGen = "";
		// variables para componer la fecha
		StringBuffer strDayOfMonth = new StringBuffer();
		String 		 strDay 	   = "";
		String 		 strMonth 	   = "";
		StringBuffer strBMonth 	   = new StringBuffer();

		//tipo de instalación --> montaje ("R") o desinstalación ("D")
		String strIndInstalado = (String) hmParams.get(_IND_INSTALADO);

		arLstSuppCodes = (ArrayList) hmParams.get("supp_cod_list"); 
		arLstSuppCant = (ArrayList) hmParams.get("supp_can_list"); 		
		arLstSuppFechas = (ArrayList) hmParams.get("supp_fec_list");
				
		// lo primero es comprobar la iteración en la que estamos y de ahi sacar
		//la sublista de repuestos a procesar dentro de la llamada al metodo
		iStartSupply = iNumIter*10;

		//buscamos el tamaño de la lista para definir el limite como el final si
		//este es menor que 10, sino pasamos a procesar 10 elementos.
		if((iStartSupply+10) > arLstSuppCodes.size()){
			iEndSupply = arLstSuppCodes.size();
		}else{
			iEndSupply = iStartSupply+10;
		}

		for (int i = iStartSupply; i < iEndSupply; i++) {

			strTrameCodRpto.append(buildFieldTrame( (String)arLstSuppCodes.get(i), 6));

			lRpto = CenmanRepuesto.search(conn, 
							"cod_rpto_alt = '" + escapeSql((String) arLstSuppCodes.get(i)) + "'",
							null);
			if (lRpto != null && !lRpto.isEmpty()) {
				// Only the first spare that matches the alternative code supplies the description.
				pRpto = (CenmanRepuesto) lRpto.get(0);
				strTrameDesRpto.append(buildFieldTrame(pRpto.getDesRpto(), 50));
			} else {
				strTrameDesRpto.append(buildFieldTrame("", 50));
			}


			// si la operacion es de desmontaje entonces hay que 
			// enviar las cantidades en valor absoluto
			Long lCanRpto = (Long)arLstSuppCant.get(i);
			// Only uninstalls send the absolute quantity: -5 is sent as 5. Installs keep the sign.
			if (strIndInstalado.equals(_DESINSTALATION)) {
				BigDecimal lBDCanRpto = BigDecimal.valueOf(lCanRpto.longValue());
				lBDCanRpto = lBDCanRpto.abs();
				lCanRpto = new Long(lBDCanRpto.longValue());
				
			} 		
			// ajuste del tamaño del campo con espacios en blanco
			strTrameCanRpto.append(buildFieldTrame(lCanRpto.toString(), 9));

			// fecha en formato AAAAMMDD
			strDayOfMonth = new StringBuffer();
			// Default calendar and time zone; 5 March 2024 becomes "20240305", 8 characters, the
			// same width as the blank padding below.
			Calendar calendar = Calendar.getInstance(); 
			calendar.setTime((java.util.Date)arLstSuppFechas.get(i));
			strDay = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
			if (strDay.length() < 2) strDayOfMonth.append('0');
			strDayOfMonth.append(strDay);

			strBMonth = new StringBuffer();
			strMonth = String.valueOf(calendar.get(Calendar.MONTH) + 1);
			if (strMonth.length() < 2) strBMonth.append('0');
			strBMonth.append(strMonth);
			strFechaGen = calendar.get(Calendar.YEAR) + strBMonth.toString() + strDayOfMonth.toString();
			strTrameFecRpto.append(strFechaGen); 
																
		}
		
		// se rellenan con blancos las posiciones que faltan hasta completar 10 repuestos
		for (int i = iEndSupply - iStartSupply; i < 10; i++) {
			strTrameCodRpto.append(buildFieldTrame("",6));
			strTrameDesRpto.append(buildFieldTrame("",50));
			strTrameCanRpto.append(buildFieldTrame("",9)); 		
			strTrameFecRpto.append(buildFieldTrame("",8));
		}

		// CODS_ARTICULOS
		inputParams.add(strTrameCodRpto.toString());
		inputLabels.add("CODS_ARTICULOS");

		// DESCS_ARTICULOS
		inputParams.add(strTrameDesRpto.toString());
		inputLabels.add("DESCS_ARTICULOS");

		// CANTIDAD
		inputParams.add(strTrameCanRpto.toString());
		inputLabels.add("CANTIDAD");

		// FECHAS_NECES 
		inputParams.add(strTrameFecRpto.toString());
		inputLabels.add("FECHAS_NECES");
	}

	private static void callInterface(List inputParams, List inputLabels, 
									ExecuteObject object, Map hmParams) 
												throws CenBusinessRuleException 
	{
		CenRqHeaderData rqHeaderData = null;
		List outputData = null;
		String strCodError = "0";
		String strDesError = "";

		try {
			rqHeaderData =
				new CenRqHeaderData(
					object.getRequest(),
					object.getConnection());

			Log.getInstance().info("Llamando a interfaz: " + CenManShared.getManInterfazOcl1());

			// Parameters are logged only when the OCL log flag is "1".
			if (CenManShared.getManEnableLogOcl().equals("1")){
				Log.getInstance().info("Par\u00e1metros:");
				for (int i=0; i<inputLabels.size(); i++){
					Log.getInstance().info(inputLabels.get(i) + ":" + inputParams.get(i));
				}
			}
			
		
			// The helper takes ArrayList, so callers must pass ArrayList instances.
			outputData =
				CenBdiInterfaceLaunchHelper.launchInterface(
					rqHeaderData,
					CenManShared.getManInterfazOcl1(),
					(ArrayList) inputParams,
					(ArrayList) inputLabels);

			// En la lista de salida, el elemento 5 contiene el
			// objeto excepción con el campo código y mensaje correspondiente

			if (outputData != null && !outputData.isEmpty()) {
				// Element 5 of the output carries the interface error; it is thrown here so the
				// catch blocks below store it in hmParams.
				Object obj = outputData.get(4);
				if (obj != null) {
					if (obj instanceof CenBusinessRuleException) {
						CenBusinessRuleException excep = (CenBusinessRuleException) obj;
						throw excep;
					}
				}
			}
			// seteamos a 0 los parametros de error, para indicar que no han surgido
			// errores en la llamada a la interfaz 
			hmParams.put(COD_ERROR, "0");
			hmParams.put("DES_ERROR","OK");

		} catch (CenActionNotAllowedException e) {
			// An action that is not allowed is reported with the generic interface error, not its
			// own text.
			throw new CenBusinessRuleException(
				-100,
				object.getBundle().getString(ERROR_INTERFACE_OCL1),
				object.getBundle().getString(ERROR_INTERFACE_OCL1));
		} catch (CenBusinessRuleException e) {
			strCodError = e.getCode();
			strDesError = e.getMessage();
			Log.getInstance().error("COD:" + strCodError + "-DES: " + strDesError);
			
			// el error se devuelve en hmParams; solo los códigos 900000xx
			// no propagan la excepción

			if (!hmParams.containsKey(COD_ERROR)) {
				hmParams.put(COD_ERROR, strCodError);
				hmParams.put("DES_ERROR",strDesError);
			}else
			{
				// Overwrites any earlier block's result so the caller reads this call's code.
				hmParams.remove(COD_ERROR);
				hmParams.remove("DES_ERROR");
				hmParams.put(COD_ERROR, strCodError);
				hmParams.put("DES_ERROR",strDesError);
			}
						
			// Only 900000xx codes come back through hmParams with a normal return; any other code
			// reaches the caller as the exception.
			if (!strCodError.startsWith("900000")) {
				throw e;
			}

		} catch (BusinessRuleException e) {
			strCodError = e.getClass().getName();
			strDesError = e.getMessage();
			Log.getInstance().error("xxxCOD:" + strCodError + "-DES: " + strDesError);

			throw new CenBusinessRuleException(
				-100,
				object.getBundle().getString(ERROR_INTERFACE_OCL1),
				object.getBundle().getString(ERROR_INTERFACE_OCL1));

		} catch (InvalidRequest e) {
			throw new CenBusinessRuleException(
				-100,
				object.getBundle().getString(ERROR_INTERFACE_OCL1),
				object.getBundle().getString(ERROR_INTERFACE_OCL1));
		}
	}

	/**
	 * Returns null when either lookup finds nothing; the first matching contract and the first
	 * matching delegation are used. The centre code is matched against DEL_OBSERVACIONES.
	 */
	private static String getCompany(Connection conn, 
										String strCodUbicacion, 
										String strCodContratistaExt, 
										ResourceBundle bundle)
													throws CenBusinessRuleException
	{
		//Se busca la contrata por COD_EXTERNO (COD_CLIENTE) en Cenbdt_Contrata_Codigos
		//y con ella la delegación (COD_CENTRO) en Cenbdt_Contrata_Delegacion
		//para sacar la empresa

		// null si no se encuentra la empresa
		String strCompany = null;

		try {
			Log.getInstance().error("Cenbdt_Contrata_Codigos.COD_EXTERNO" + strCodContratistaExt);
			List list = CenbdtContrataCodigos.search(conn, 
													"COD_EXTERNO='" + escapeSql(strCodContratistaExt) +"'", 
													"");
			
			if (!list.isEmpty()) {
				CenbdtContrataCodigos contrataCodigos = (CenbdtContrataCodigos) list.get(0);
				long lContrata = contrataCodigos.getCodContrata();
				
				StringBuffer strWhere = new StringBuffer();
				strWhere.append("COD_CONTRATA=");
				strWhere.append(lContrata);
				strWhere.append(" AND DEL_OBSERVACIONES='");
				strWhere.append(escapeSql(strCodUbicacion));
				strWhere.append('\'');
				
				Log.getInstance().error("Cenbdt_Contrata_Delegacion.COD_CONTRATA" + lContrata);
				Log.getInstance().error("Cenbdt_Contrata_Delegacion.DEL_OBSERVACIONES" + strCodUbicacion);

				List listDelegaciones = CenbdtContrataDelegacion.search(
								conn,
								strWhere.toString(),
								"");

				if (!listDelegaciones.isEmpty()){
					CenbdtContrataDelegacion delegacion = (CenbdtContrataDelegacion)listDelegaciones.get(0);
					strCompany = delegacion.getCodTipoContrata();
					Log.getInstance().error("Cenbdt_Contrata_Delegacion.COD_TIPO_CONTRATA" + strCompany);
				}
			}
			return strCompany;
		} catch (SQLException sqle) {
			sqle.printStackTrace();
			throw new CenBusinessRuleException(
				-100,
				bundle.getString(ERROR_INTERFACE_OCL1),
				bundle.getString(ERROR_INTERFACE_OCL1));
		}
	}

	// Duplica las comillas simples para incluir el valor en un literal SQL
	private static String escapeSql(String strValue) {
		// Example: AB'C becomes AB''C.
		return strValue == null ? null : strValue.replace("'", "''");
	}


	/**
	 * Right-pads with blanks or truncates to exactly intSize characters: ("AB",4) gives "AB  ",
	 * ("ABCDE",4) gives "ABCD", and null gives 4 blanks.
	 */
	private static String buildFieldTrame(String strInput, int intSize) {

		StringBuffer strBuff = new StringBuffer(STRING_BUFFER_SIZE);

		int intFaltan = 0;

		// prepara el campo con blancos si viene a null
		if (strInput == null) strInput = ""; 
		
		// extrae una subcadena si viene de mayor longitud que el campo
		if (strInput.length() > intSize) { 
			strBuff =  new StringBuffer(strInput.substring(0, intSize));
		} else { // se rellena a la derecha con blancos
			strBuff.append(strInput);
			intFaltan = intSize - strInput.length();
			for (int liCont = 0; liCont < intFaltan; liCont++) {
				strBuff.append(' ');
			}
		}
		return strBuff.toString();
	}


	private static String getUserFromOcl() 
	{
		String strOclUser = "";

		// The OCL user comes from configuration, not from the request user.
		strOclUser = Properties_helper.getPropertyFromNode(INTERFASE_NODE,
				USER_OCL);
		return strOclUser;
	}

	/*
	 * Registra en CENMAN_EM_OT_PET_MATERIAL_LOG las peticiones de material del
	 * bloque iNumIter. strDesError contiene los códigos (6 caracteres) de los
	 * repuestos con error.
	*/
	
	private static void saveDataMaterialRequest(ExecuteObject object, 
												Map hmParams, 
												String strDesError, 
												int iNumIter)
		throws	InvalidRequest,
				CenBusinessRuleException, 
				SQLException,
				GcgcCorruptedRegisterException{	
		
		int i=0;
		String strWhere = "";
		// necesario para saber si la petición estaba registrada
		List lstPeticiones = null;
		CenmanEmOtPetMaterialLog pMatLog = null;
		Date dFechaReq = null;
		Long lCantPedida = null;
		Long lIdRpto	 = null;
		
		Map lhAdvance = new HashMap();
		String strAux = null;
		Long lCantImputada = null;
		String strCodRpto = null;
		// lista de los códigos de repuestos
		List arrSupCod = null;
		// lista de las cantidades
		List arrSupCan = null;
		// lista de las fechas necesarias
		List arrSupFec = null;
		// lista de los id de repuestos
		List arrSupId  = null;
		// lista de las cantidades imputadas
		List arrSupImp = null;
		
		//Se cargan los códigos de repuesto informados como error para
		//comprobarlos en el bucle posterior
		for (int iCont = 0; iCont < strDesError.length(); iCont += 6) {
			// strDesError must have a length that is a multiple of 6, or substring throws;
			// "A00001B00002" yields the codes A00001 and B00002.
			strAux = strDesError.substring(iCont, iCont+6);
			lhAdvance.put(strAux, strAux);
		}
				
		long lIdOt 				= ((Long)hmParams.get("ID_OT")).longValue();
		String strCodContratista= (String)hmParams.get(_COD_CLIENTE);
		String strCodUbicacion  = (String)hmParams.get(_COD_CENTRO);
		String strOperacEconom  = (String)hmParams.get("OPER_ECON");
		String strUnidadPresup  = (String)hmParams.get("CEN_IMPUT");
		String strEni 			= (String)hmParams.get("ENI");
		
		// tipo de instalación --> montaje ("R") o desinstalación ("D")
		String strTipoInstalado = (String)hmParams.get("IND_INSTALADO");
		
		arrSupCod = (ArrayList) hmParams.get("supp_cod_list");
		arrSupCan = (ArrayList) hmParams.get("supp_can_list");
		arrSupFec = (ArrayList) hmParams.get("supp_fec_list");
		arrSupId  = (ArrayList) hmParams.get("supp_id_list");
		arrSupImp = (ArrayList) hmParams.get("supp_imp_list");
			
		// lo primero es comprobar la iteración en la que estamos y 
		//de ahi sacar la sublista de repuestos a procesar dentro de la llamada al metodo
		int iStartSupply = iNumIter*10;
		int iEndSupply;
	
		//buscamos el tamaño de la lista para definir el limite como el final si
		//este es menor que 10, sino pasamos a procesar 10 elementos.
		if((iStartSupply + 10) > arrSupCod.size()){
			iEndSupply = arrSupCod.size();
		}else{
			iEndSupply = iStartSupply+10;
		}
			
		for(i=iStartSupply;i < iEndSupply;i++){	
				
			lIdRpto = (Long)arrSupId.get(i); 
			strCodRpto = (String)arrSupCod.get(i);
			// repuestos sin error, o todos si es desinstalación
			if (!lhAdvance.containsKey(strCodRpto) || strTipoInstalado.equals("D")) {
				
				// A request row is identified by order, spare, contract and delegation; only the
				// first match is updated.
				strWhere = "id_ot = " + lIdOt + " and id_rpto = " + 
						   lIdRpto.longValue() + " and cod_contrata = '" + 
						   escapeSql(strCodContratista) + "'" + " and cod_delegacion = '" + 
						   escapeSql(strCodUbicacion) + "'";

				lstPeticiones = CenmanEmOtPetMaterialLog.search(object.getConnection(),
																	 strWhere, 
																	 null);
				if (lstPeticiones != null && !lstPeticiones.isEmpty()){
					// Si hemos encontrado algo entonces se actualiza el registro,
					//en caso contrario lo damos de alta.
					pMatLog = 
						(CenmanEmOtPetMaterialLog) lstPeticiones.get(0);

					// si TipoInstalado es "R", solo se actualiza la fecha y cantidad
					// pedida; en otro caso se suma la cantidad imputada
					// al valor anterior
					if (strTipoInstalado.equals("R")) {
						
						// For installs, the date and requested quantity are replaced, not added
						// to.
						dFechaReq = (Date) arrSupFec.get(i);
						pMatLog.setFecReq(new java.sql.Date(dFechaReq.getTime()));
						lCantPedida = (Long) arrSupCan.get(i);	
						pMatLog.setCanPedida(lCantPedida);
					
					} else {
						// For uninstalls, the imputed quantity accumulates on top of what the row
						// already holds.
						lCantImputada = (Long) arrSupImp.get(i);
						pMatLog.setCanImputada( pMatLog.getCanImputada() + lCantImputada );
					}

					pMatLog.setUpdateProgram(_CLASSNAME);
					pMatLog.setUpdateDateExtended(
							new java.sql.Date(System.currentTimeMillis()));
									
					pMatLog.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
					pMatLog.update(object.getConnection());
					// The work report is adjusted only for uninstalled spares that had no error;
					// spares with an error still update the log row.
					if (strTipoInstalado.equals("D") && !lhAdvance.containsKey(strCodRpto)) {
						actualizarParte(lIdOt, lIdRpto, lCantImputada, object);
					}
						
				}else{

					// New rows set the requested quantity but not the imputed quantity, even for
					// uninstalls, and the work report is not adjusted.
					pMatLog = new CenmanEmOtPetMaterialLog();

					pMatLog.newId(object.getConnection());

					pMatLog.setIdOt(lIdOt);
					pMatLog.setIdRpto(lIdRpto);
					pMatLog.setCodContrata(strCodContratista);
					pMatLog.setCodDelegacion(strCodUbicacion);
					pMatLog.setCodOperEcon(strOperacEconom);
					pMatLog.setCodUnidadPres(strUnidadPresup);
					pMatLog.setCodExpNec(strEni);
					dFechaReq = (Date) arrSupFec.get(i);
					pMatLog.setFecReq(new java.sql.Date(dFechaReq.getTime()));
					lCantPedida = (Long) arrSupCan.get(i);	
					pMatLog.setCanPedida(lCantPedida);
					
					pMatLog.setUpdateProgram(_CLASSNAME);
					pMatLog.setCreateDateExtended(
								new java.sql.Date(System.currentTimeMillis()));
					pMatLog.setUpdateDateExtended(
								new java.sql.Date(System.currentTimeMillis()));
					pMatLog.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
					pMatLog.insert(object.getConnection());
					
				}		
			}
		}
	}
	
	/**
 	 * Suma la cantidad imputada al último apunte del repuesto en los partes
 	 * no regularizados de la OT y actualiza el coste de material de la OT.
	 */
	private static void actualizarParte(long idOt, long idRpto, long cantImputada, ExecuteObject object)
				throws SQLException,
						InvalidRequest,
						CenBusinessRuleException, 
						GcgcCorruptedRegisterException
	{
		CenmanEmOtParteTrabajo pParte = null;
		CenmanEmParteRepuestos pUltParteRep = null;
		List lstParteRep = null;
		CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = null;
		double dblImporte = 0;
		
		// imputar a los partes que tengan abierta la regularización
		
		String strWhere = null;
		
		// NVL treats a null flag as 0, so reports without the flag count as open for
		// regularisation.
		strWhere =  "id_ot = " + idOt + " AND NVL(FLG_REGULARIZAR, 0) = 0";
			
		List lstPartes = CenmanEmOtParteTrabajo.search(object.getConnection(), 
																strWhere, 
																"num_parte");
		
		// Reports come in num_parte order, so the line kept is the last one returned for the spare
		// in the highest-numbered open report that has it. Only that one line is changed.
		int iSizePartes = lstPartes.size();

		// se recorre cada parte para quedarse con el último apunte del repuesto
		for (int i=0; i< iSizePartes; i++) {

			pParte = (CenmanEmOtParteTrabajo)lstPartes.get(i);


			lstParteRep = CenmanEmParteRepuestos.search(object.getConnection(),
						"id_parte = " + pParte.getIdParte() + " and id_rpto = " + idRpto,
						"");
			
			int iSizeParteRep = lstParteRep.size();
			
			for (int j=0; j < iSizeParteRep; j++){
		
				pUltParteRep = ((CenmanEmParteRepuestos)lstParteRep.get(j));

			}	
		}

		// If no open report has the spare, neither the line nor the order's material cost changes.
		if (pUltParteRep != null) {
			
			// se actualiza el registro de la imputación del material
			pUltParteRep.setCanReal(pUltParteRep.getCanReal() + cantImputada); 
			pUltParteRep.setUpdateProgram(_CLASSNAME );
			pUltParteRep.setUpdateDateExtended(
						new java.sql.Date(System.currentTimeMillis()));

			pUltParteRep.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
			pUltParteRep.update(object.getConnection());
			
			// The cost added to the order is quantity times the line's unit price: 4 × 12.5 adds
			// 50.0.
			dblImporte = cantImputada * pUltParteRep.getImpUnitario();

			// actualización del importe de material en la OT
			pCenmanEmOrdenTrabajo = 
				CenmanEmOrdenTrabajo.read(object.getConnection(), idOt);
			pCenmanEmOrdenTrabajo.setCosteMaterialPropioGenerale(
				pCenmanEmOrdenTrabajo.getCosteMaterialPropioGenerale() + dblImporte);
				
			
			//auditoria			
			pCenmanEmOrdenTrabajo.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
			pCenmanEmOrdenTrabajo.setUpdateDateExtended(
							new java.sql.Date(System.currentTimeMillis()));
			pCenmanEmOrdenTrabajo.setUpdateProgram(_CLASSNAME);

			pCenmanEmOrdenTrabajo.update(object.getConnection());

		}
		
	}
}
