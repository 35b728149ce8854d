package com.cydenex.ocen.combustibles.domain.common;

import com.cydenex.ocen.bdi.comunef.helper.CenBdiInterfazCmbOpeCEPCData;
import com.cydenex.ocen.combustibles.domain.consume.CenCmbConsumeUtil;
import com.cydenex.ocen.combustibles.persistence.common.CencmbDatosNivelAgr;
import com.cydenex.ocen.combustibles.persistence.common.CencmbElemAlmacGrupos;
import com.cydenex.ocen.combustibles.persistence.common.CencmbParamFuncComb;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumos;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbExistencias;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenCmbInterfazOpe {
	
		/*
		 * [Primeros 10 digitos] => Tipo de combustible.
		 * [Siguientes 10 digitos] => Subtipo de combustible.
		 * [Ultimos 10 digitos] => Combustible
		 */
		private static int longitud = 30; //LARGO DEL STRING CORRESPONDIENTE A LOS TSC
		/**
		 * These are cumulative end offsets, not lengths: type is [0,10), subtype is [10,20) and
		 * fuel is [20,30).
		 */
		private static int parteTypeFuel = 10; //PRIMEROS 10 DIGITOS => TIPO COMBUSTIBLE
		private static int parteSybtypeFuel = 20; //SEGUNDOS 10 DIGITOS => SUBTIPO COMBUSTIBLE
		private static int parteFuel = 30;
		private static String digitos = "0000000000";

	 	/**
	 	 * Constructor of CenCmbInterfazOpe.
	 	 * 
	 	 */
	 	public CenCmbInterfazOpe() throws Exception {
		}

 		/**
		 * Method getTypeFuelsByGroup: obtiene los Strings TSC para cada uno de los 
		 * grupos recibidos
		 * @param alArgs => Listado con uno o más grupos ABB
		 * @return ArrayList con los complejos de codigos asociados a cada uno de
		 * los grupos recibidos
		 * @throws Exception 
		 */
		public static ArrayList getTypeFuelsByGroup(ArrayList alArgs) throws Exception {
			
			Pool dbPool = null;
			Connection conn = null;
			Log log = Log.getInstance();
			String strTSC = "";
			long lonGroup = 0L;
			Vector vTSC = new Vector();
			int vTSCsize = 0;
			CenCmbInterfazOpe cmbInterfaz = new CenCmbInterfazOpe();
			ArrayList arrayListReturn = new ArrayList();
			long lonCompany = 0L;
			
			log.trace("Begin getTypeFuelsByGroup");
			
			try{
				// Only the group of the first entry is read. One output entry is built per
				// distinct fuel code of that group's storage elements.
				if (alArgs.size() > 0) {
					lonCompany = CenCmbBdiProperties.getInstance().getCompany();
					CenBdiInterfazCmbOpeCEPCData objOpeResponse = 
						(CenBdiInterfazCmbOpeCEPCData) alArgs.get(0);
					lonGroup = objOpeResponse.getCodGrupo();
					CenCmbBdiElements cmbBdiElements = CenCmbBdiElements.getInstance(lonCompany);
					//OBTENGO VECTOR DE TSCs
					dbPool = Pool.getInstance();
					conn = dbPool.getConnection("dbcencom", cmbInterfaz.getClass().getName());
					vTSC = getTypeFuelsByGroupVector(conn, cmbBdiElements, lonGroup, log);
					vTSCsize = vTSC.size();
					//GENERO OBJETOS CON TSC ANTES RECUPERADOS
					for (int i = 0; i < vTSCsize; i++) {
						strTSC = (String)vTSC.elementAt(i);
						// New entries carry only codes, group and magnitude. Anything else set on
						// the input, such as the consultation date, is not copied.
						objOpeResponse = new CenBdiInterfazCmbOpeCEPCData();
						objOpeResponse.setComplexCodes(strTSC);
						objOpeResponse.setCodGrupo(lonGroup);
						objOpeResponse.setMagnitude(getMagnitudeOfFuel(conn, strTSC, lonCompany, lonGroup));
						arrayListReturn.add(objOpeResponse);
					}	
				}
			} catch (Exception e) {
				e.printStackTrace();
				log.error("ERROR getTypeFuelsByGroup: " + e);
			} finally {
				if (dbPool != null) {
					// Release uses the same pool name and class name as getConnection. It runs
					// even when getConnection failed and conn is null.
					dbPool.freeConnection("dbcencom", cmbInterfaz.getClass().getName(), conn);
				}
		        conn = null;				
			}
			log.trace("End getTypeFuelsByGroup");
			// When nothing was built (no storage elements, or an error before the first one), the
			// caller gets its own list back unchanged. After an error midway, the entries built so
			// far are returned.
			if (arrayListReturn.size() == 0) {
				return alArgs;
			} else {
				return arrayListReturn;
			}
		}

		/**
		 * Method getFuelType -> Obtiene el Código de Tipo Combustible 
		 * (10 primeros dígitos del Código Completo de Combustible).
		 * @param  String psCadena
		 * @return String
		 */
		private String getFuelType(String psCadena) throws Exception {
			// Any code that is not exactly 30 characters is rejected, for example one built from a
			// value of more than ten digits.
			if (psCadena.length() != longitud) { 
				throw new Exception("String no correcto");
			}
			return psCadena.substring(0, parteTypeFuel);
		}
	
		/**
		 * Method getFuelSubType -> Obtiene el Código de Subtipo Combustible 
		 * (dígitos 11 a 20 del Código Completo de Combustible).
		 * @param  String psCadena
		 * @return String
		 */
		private String getFuelSubType(String psCadena) throws Exception {
			if (psCadena.length() != longitud) { 
				throw new Exception("String no correcto");
			}
			return psCadena.substring(parteTypeFuel, parteSybtypeFuel);
		}
		
		/**
		 * Method getFuel -> Obtiene el Código de Combustible 
		 * (últimos 10 dígitos del Código Completo de Combustible).
		 * @param  String psCadena
		 * @return String
		 */
		private String getFuel(String psCadena) throws Exception {
			if (psCadena.length() != longitud) { 
				throw new Exception("String no correcto");
			}
			return psCadena.substring(parteSybtypeFuel, parteFuel);
		}
	
		/**
		 * Method getFormat.
		 * @param  long - digit
		 * @return String
		 */
		private static String getFormat(long digit) {
			// Pads to at least ten digits, for example 7 becomes "0000000007". A value of more
			// than ten digits, or a negative one, gives a string that is not ten characters and
			// breaks the 30-character layout.
			DecimalFormat dcfFormatter;
			dcfFormatter = new DecimalFormat(digitos);
			return dcfFormatter.format(digit).toString();
		}
		
		/**
		 * Method makeStringTSC: genera un complejo de código concatenando los codigos 
		 * de tipo de combustible, subtipo de combustible y combustible devueltos.
		 * @param typeFuel => código de tipo de combustible devuelto
		 * @param subtypeFuel => código de subtipo de combustible devuelto
		 * @param fuel => código de combustible devuleto
		 * @return String => El complejo de codigos generado
		 */
		private static String makeStringTSC(long typeFuel, long subtypeFuel, long fuel) 
				{
			
			// For example (2, 6, 18) gives "0000000002" + "0000000006" + "0000000018". It must
			// equal the entry's complex code exactly, because matching uses String.equals.
			return (getFormat(typeFuel) + getFormat(subtypeFuel) + getFormat(fuel));
		}
		
		/**
		 * Method getTypeFuelsByGroupVector: genera un vector con todos los complejos 
		 * TSC asociados a los elementos de almacenamiento del grupo recibido
		 * @param conn => Conexión a la base de datos
		 * @param cmbBdiElements => Obj de la clase CenCmbBdiElements
		 * @param group => Grupo para el cual se buscaran los elementos de almacenamiento
		 * @param log => Objeto necesario por la implementación de log
		 * @return Vector => Vector con los complejos de códigos que suman cada elemento
		 * de almacenamiento
		 * @throws Exception 
		 */
		private static Vector getTypeFuelsByGroupVector(Connection conn, CenCmbBdiElements cmbBdiElements,
				long group, Log log) throws Exception {
			//OBTENEMOS VECTOR DE ELEMENTOS DE ALMACENAMIENTO DENTRO DE UN GRUPO
			Vector vStoragesElementsByGroup = new Vector();
			Vector vFuelsByGroup = new Vector();
			vStoragesElementsByGroup = getCenCmbStoragesElements(conn, cmbBdiElements, group, log);
			if (vStoragesElementsByGroup.size() > 0) {
				//GENERO Y OBTENGO COMPLEJO DE CÓDIGOS DE CADA ELEMENTO DE ALMACENAMIENTO
				vFuelsByGroup = getVectorTypeFuels(vStoragesElementsByGroup);
			}
			return vFuelsByGroup;
		}
		
		/**
		 * Method getMagnitudeOfFuel: obtiene la magnitud para el tipo y subtipo
		 * de combustible de un grupo.
		 * @param conn => Conexión a la base de datos
		 * @param strTSC => Complejo de códigos para un grupo
		 * @param company => Código de empresa para el cual esta el set-up de BDI
		 * @param group => Código de grupo
		 * @return long => Magnitud asociada al tipo y subtipo de combustible de un grupo
		 * @throws Exception 
		 */
		private static long getMagnitudeOfFuel(Connection conn, String strTSC, long company, long group) 
				throws Exception {
			CencmbDatosNivelAgr cmbDatosNivelAgr = null;
			Vector vTypesFuels = new Vector();
			String strWhere = "";
			long lonMagnitude = 0L;
			long lonSize = 0L;
			long lonTipoCombustible, lonSubtipoCombustible;
			
			lonTipoCombustible = getTypeSubtypeFuel(strTSC, 0, parteTypeFuel);
			lonSubtipoCombustible = getTypeSubtypeFuel(strTSC, parteTypeFuel, parteSybtypeFuel);
			strWhere = "COD_TIPO_COMBUSTIBLE = " + lonTipoCombustible;
			CenCmbBdiElements cmbBdiElements = CenCmbBdiElements.getInstance(company);
			long lonCodCentral = cmbBdiElements.getCodCentralByGroup(group);
			strWhere += " AND COD_EMPRESA = " + company;
			strWhere += " AND (COD_CENTRAL_AGR = " + lonCodCentral +
				 " OR COD_CENTRAL_AGR IS NULL)";
			vTypesFuels = CencmbDatosNivelAgr.search(conn, strWhere, "");
			lonSize = vTypesFuels.size();
			// The loop stops at the first row that is either generic (null subtype) or matches the
			// subtype, in whatever order the search returns them. A generic row only wins if it
			// comes before a specific match. With no such row the magnitude stays 0.
			for (int i = 0; i < lonSize; i++) {
				cmbDatosNivelAgr = (CencmbDatosNivelAgr)vTypesFuels.elementAt(i);
				if (cmbDatosNivelAgr.isNullCodSubtipoCombustible()) {
					lonMagnitude = cmbDatosNivelAgr.getCodMagnitudCon();
					break; //EL GENERICO TIENE PRIORIDAD
				} else {
					if (cmbDatosNivelAgr.getCodSubtipoCombustible() 
							== lonSubtipoCombustible) {
						lonMagnitude = cmbDatosNivelAgr.getCodMagnitudCon();
						break;
					}
				}		
			}
			return lonMagnitude;
		}
		
		/**
		 * Method getCoReferenceUnitFuel: obtiene las unidades de referencia del combustible para el tipo de conbustible
		 * y subtipo de combustible de un grupo.
		 * @param conn => Conexión a la base de datos
		 * @param strTSC => Complejo de códigos para un grupo
		 * @param company => Código de empresa para el cual esta el set-up de BDI
		 * @param group => Código de grupo
		 * @return Vector => Vector con dos elementos, el primero el codigo de la unidad de consumo que le corresponde al grupo 
		 * el segundo código con la unidad de existencia que le corresponde al grupo.
		 * 
		 * @throws Exception 
		 */
		private static Vector getCoReferenceUnitFuel(Connection conn, String strTSC, long company, long group) 
				throws Exception {
			CencmbDatosNivelAgr cmbDatosNivelAgr = null;
			Vector vTypesFuels = new Vector();
			String strWhere = "";
			long codUnidadCon = 0L;
			long codUnidadEnt = 0L;
			long size = 0L;
			long tipoCombustible, subtipoCombustible;
			
			tipoCombustible = getTypeSubtypeFuel(strTSC, 0, parteTypeFuel);
			subtipoCombustible = getTypeSubtypeFuel(strTSC, parteTypeFuel, parteSybtypeFuel);
			Vector vReturn = new Vector();
			strWhere = "COD_TIPO_COMBUSTIBLE = " + tipoCombustible;
			CenCmbBdiElements cmbBdiElements = CenCmbBdiElements.getInstance(company);
			long codCentral = cmbBdiElements.getCodCentralByGroup(group);
			strWhere += " AND COD_EMPRESA = " + company;
			strWhere += " AND (COD_CENTRAL_AGR = " + codCentral +
				 " OR COD_CENTRAL_AGR IS NULL)";
			vTypesFuels = CencmbDatosNivelAgr.search(conn, strWhere, "");
			size = vTypesFuels.size();
			// Same selection as in getMagnitudeOfFuel: the first generic or matching row supplies
			// both units. With none, both codes stay 0, and callers read index 0 for consumption
			// and index 1 for existence.
			for (int i = 0; i < size; i++) {
				cmbDatosNivelAgr = (CencmbDatosNivelAgr)vTypesFuels.elementAt(i);
				if (cmbDatosNivelAgr.isNullCodSubtipoCombustible()) {
					codUnidadCon = cmbDatosNivelAgr.getCodUnidadCon();
					codUnidadEnt = cmbDatosNivelAgr.getCodUnidadEnt();
					break; //EL GENERICO TIENE PRIORIDAD
				} else {
					if (cmbDatosNivelAgr.getCodSubtipoCombustible() == subtipoCombustible) {
						codUnidadCon = cmbDatosNivelAgr.getCodUnidadCon();
						codUnidadEnt = cmbDatosNivelAgr.getCodUnidadEnt();
						break;
					}
				}		
			}
			vReturn.add(new Long(codUnidadCon));
			vReturn.add(new Long(codUnidadEnt));
			return vReturn;
		}
		
		/**
		 * Method getTypeSubtypeFuel: obtiene el código de tipo y subtipo de 
		 * un complejo de códigos.
		 * @param strTSC => string de TSC para una posición del combustible
		 * @param intBegin => Inicio del substring
		 * @param intEnd => Fin del substring
		 * @return código de tipo - subtipo de combustible
		 * @throws Exception 
		 */
		private static long getTypeSubtypeFuel(String strTSC, int intBegin, int intEnd) 
				throws Exception {
			// For example "0000000006" parses to 6. Non-digit text throws NumberFormatException,
			// and a string shorter than intEnd throws StringIndexOutOfBoundsException.
			return new Long(strTSC.substring(intBegin, intEnd));
		}
		
		/**
		 * Method getCenCmbStoragesElements: obtiene los elementos de almacenamiento de un grupo
		 * @param conn => Conexión a la base de datos
		 * @param cmbBdiElements => Obj clase CenCmbBdiElements => para recupero de elementos de almacenamiento
		 * @param group => Código de grupo
		 * @param log => Objeto necesario para la implementación de log
		 * @return
		 */
		private static Vector getCenCmbStoragesElements(Connection conn, CenCmbBdiElements cmbBdiElements,
				long group, Log log) {
			long storagesElementsSize = 0, codElemAlmac = 0L;
			Vector vStoragesElements = new Vector();
			Vector vCenCmbStoragesElements = new Vector();
			
			try {
				vStoragesElements = CencmbElemAlmacGrupos.search(conn, "COD_GRUPO"
						+ "=" + group, "");
				storagesElementsSize = vStoragesElements.size();
				if (storagesElementsSize > 0) {
					for (int i = 0; i < storagesElementsSize; i++) {
						CencmbElemAlmacGrupos cencmbElemAlmacGrupos = (CencmbElemAlmacGrupos)
							vStoragesElements.elementAt(i);
						codElemAlmac = cencmbElemAlmacGrupos.getCodElemAlmac();
						//SE RECUPERA INFO DEL OBJETO STORAGE ELEMENT PARA SER ANALIZADO
						CenCmbStorageElements cenCmbStorageElements = 
								cmbBdiElements.getStorageElement(codElemAlmac);
						// Storage elements unknown to cmbBdiElements are skipped silently.
						if (cenCmbStorageElements != null) {
							vCenCmbStoragesElements.add(cenCmbStorageElements);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				log.error("ERROR getCenCmbStoragesElements: " + e);
			}
			return vCenCmbStoragesElements;
		}
		
		/** 
		 * Method getVectorTypeFuels: obtiene el complejo de códigos de los elementos de 
		 * almacenamiento reciibidos como parámetro.
		 * @param vCenCmbStorageElements => Listado de los elementos de almacenamiento para los 
		 * cuales se quiere obtener el complejo de códigos.
		 * @return
		 */
		private static Vector getVectorTypeFuels(Vector vCenCmbStorageElements) {
			long typeFuel = 0, subtypeFuel = 0, fuel = 0;
			String strTypeFuel = "", strSubtypeFuel = "", strFuel = "", strCodCompleto = "";
			Vector vStoragesElementsByGroup = new Vector();
			
			long storagesElementsSize = vCenCmbStorageElements.size();
			for (int i = 0; i<storagesElementsSize; i++) {
				CenCmbStorageElements cenCmbStorageElements = (CenCmbStorageElements)
				vCenCmbStorageElements.elementAt(i);
				typeFuel = cenCmbStorageElements.getNTipoCombustible();
				subtypeFuel = cenCmbStorageElements.getNSubtipoCombustible();
				fuel = cenCmbStorageElements.getNCombustible();
				strTypeFuel = CenCmbInterfazOpe.getFormat(typeFuel);
				strSubtypeFuel = CenCmbInterfazOpe.getFormat(subtypeFuel);
				strFuel = CenCmbInterfazOpe.getFormat(fuel);
				strCodCompleto = strTypeFuel + strSubtypeFuel + strFuel;
				// Storage elements sharing one fuel code produce one code only. Order is
				// first-seen.
				if (!vStoragesElementsByGroup.contains(strCodCompleto)) {
					vStoragesElementsByGroup.add(strCodCompleto);	
				}
			}
			return vStoragesElementsByGroup;
		}
	
		public static void main(String[] args) throws Exception {
			
			long lonGrupo = 2388L;
			String strFech1 = "2015-11-10";
			Date fecha = Date.valueOf(strFech1);
			
			CenBdiInterfazCmbOpeCEPCData interfaz = new CenBdiInterfazCmbOpeCEPCData();
			interfaz.setCodGrupo(lonGrupo);
			interfaz.setComplexCodes("000000000200000000060000000018");
			ArrayList arrayList = new ArrayList();
			arrayList.add(interfaz);
			
			// The entries returned by getTypeFuelsByGroup hold no consultation date, so it has to
			// be set before getDailyConsumeByGroup, which reads it.
			ArrayList arrayListReturn = CenCmbInterfazOpe.getTypeFuelsByGroup(arrayList);
			
			//AHORA SETEO LA FECHA QUE NECESITA LA OPERACIÓN getDailyConsumeByGroup()
			for (int i = 0; i < arrayListReturn.size(); i++) {
				interfaz = (CenBdiInterfazCmbOpeCEPCData) arrayListReturn.get(i);
				interfaz.setDateConsult(fecha);
			}
			arrayListReturn = CenCmbInterfazOpe.getDailyConsumeByGroup(arrayListReturn);
							
			System.out.println("FIN MAIN");
		}
		
		//FUNCIONES DEL PROTOCOLO 2:
		
		/**
		 * Método getDailyConsumeByGroup(ArrayList alArgs): calcula el consumo 
		 * e importe diario, mensual  y anual, para un grupo.
		 * @param alArgs Listado conteniendo fecha de consulta.
		 * @return Listado modificado.
		 */
		public static ArrayList getDailyConsumeByGroup(ArrayList alArgs){
			Pool dbPool = null;
			Connection conn = null;
			Log log = Log.getInstance();
			CenCmbInterfazOpe cmbInterfazOpe = null;
			Vector vStoragesElementsByGroup = new Vector();
			Vector vGroups = new Vector();
			Vector vRatiosConsumo = new Vector();
			
			long lTSC = 0L;
			long lStorageElements = 0L;
			long typeFuel = 0L, subtypeFuel = 0L, fuel = 0L;
			long elemAlmacID = 0L;
			String strTSCstorageElement = "", strTSC = "";
			CenBdiInterfazCmbOpeCEPCData interfaz = new CenBdiInterfazCmbOpeCEPCData();
			long group = 0L;
			long company;
			List listElem = null;

			log.trace("Begin getDailyConsumeByGroup");
			
			try{
				if (alArgs.size() == 0) {
					return alArgs;
				}
				
				company = CenCmbBdiProperties.getInstance().getCompany();
				String language = CenCmbBdiProperties.getInstance().getLanguage();
				String country = CenCmbBdiProperties.getInstance().getCountry();
				cmbInterfazOpe = new CenCmbInterfazOpe();
				CenCmbBdiElements cmbBdiElements = CenCmbBdiElements.getInstance(company);
				// dbPool is assigned only after cmbInterfazOpe exists, so the finally block never
				// calls getClass() on a null cmbInterfazOpe.
				dbPool = Pool.getInstance();
				conn = dbPool.getConnection("dbcencom", cmbInterfazOpe.getClass().getName());
				lTSC = alArgs.size();
				
				for (int i = 0; i < lTSC; i++){
					interfaz = (CenBdiInterfazCmbOpeCEPCData) alArgs.get(i);
					group = interfaz.getCodGrupo();
					//OBTENEMOS VECTOR DE ELEMENTOS DE ALMACENAMIENTO DENTRO DE UN GRUPO
					vStoragesElementsByGroup = getCenCmbStoragesElements(conn, cmbBdiElements, group, log);
					lStorageElements = vStoragesElementsByGroup.size();
					//POR CADA ELEMENTO DE ALMACENAMIENTO... LAS OPERACIONES A CONSULTAR SON => getConsumesSimple() / getConsumesMezcla()
					for (int j=0; j<lStorageElements; j++) {
						CenCmbStorageElements cmbStorageElements = 
								(CenCmbStorageElements) vStoragesElementsByGroup.elementAt(j);
						typeFuel = cmbStorageElements.getNTipoCombustible();
						subtypeFuel = cmbStorageElements.getNSubtipoCombustible();
						fuel = cmbStorageElements.getNCombustible();
						//GENERO STRING TSC DEL STORAGE ELEMENT ACTUAL PARA SER COMPARADO
						strTSCstorageElement = makeStringTSC(typeFuel, subtypeFuel, fuel);
						long codCentral = 0L;
						String sCentral = "";
						//OBTENEMOS CENTRAL ASOCIADO AL GRUPO CORRESPONDIENTE
						codCentral = cmbBdiElements.getCodCentralByGroup(interfaz.getCodGrupo());
						CenCmbCentrals cmbCentral = cmbBdiElements.getCentral(codCentral);
						sCentral = cmbCentral.getSDescripcion();
						interfaz.setCodCentral(codCentral);
						interfaz.setCentral(sCentral);
						strTSC = interfaz.getComplexCodes();
						if (strTSC.equals(strTSCstorageElement)){ 
							elemAlmacID = cmbStorageElements.getNCodElemAlmac();
							//COMO EL STRING TSC ES EL MISMO, SE CONTINÚA CON CALCULO DE CONSUMOS
							if (CenCmbConsumeUtil.usarTablasSinDespl(conn, 0L, 0L, "CONS_OPE_PADI", codCentral, strTSC)) {
								interfaz = CenCmbInterfazOpe.getConsumesSimpleSinDesplHor(conn, elemAlmacID, interfaz);
							} else {
								interfaz = CenCmbInterfazOpe.getConsumesSimple(conn, elemAlmacID, interfaz);
							}
							interfaz = CenCmbInterfazOpe.getConsumesMezcla(conn, elemAlmacID, interfaz, language, country);
							// Unit precedence is: simple consumption rows first, then blend rows,
							// then the aggregation-level table. Each later source is consulted
							// only while the code is still 0.
							if (interfaz.getCodReferenceUnitConsume() == 0) {
								Vector vUnits = CenCmbInterfazOpe.getCoReferenceUnitFuel(conn, strTSC, company, group);
								long codReferenceUnitConsume = ((Long)vUnits.elementAt(0)).longValue();
								interfaz.setCodReferenceUnitConsume(codReferenceUnitConsume);
							}
							alArgs.set(i, interfaz);
						}
					}
				}
			}catch (Exception e) {
				e.printStackTrace();
				log.error("ERROR getDailyConsumeByGroup: " + e.toString());
			} finally {
				if (dbPool != null) {
					dbPool.freeConnection("dbcencom", cmbInterfazOpe.getClass().getName() , conn);
				}
		        conn = null;				
			}
			log.trace("End getDailyConsumeByGroup");
			return alArgs;
		}
		
		/**
		 * Method getConsumesMezcla: obtiene los consumos de un elemento de almacenamiento
		 * @param conn => Conexión a la base de datos
		 * @param elemAlmacID => Código de elemento de almacenamiento del cual se quiere los consumos
		 * @param interfaz => Objeto con json protocolo para seteo de consumo
		 * @param language => Idioma para la consulta
		 * @param country => País para la consulta
		 * @return 
		 * @throws SQLException 
		 * @throws Exception 
		 */
		private static CenBdiInterfazCmbOpeCEPCData getConsumesMezcla(Connection conn, long elemAlmacID,
				CenBdiInterfazCmbOpeCEPCData interfaz, String language, String country) 
						throws SQLException, Exception {
			long lGrupo = interfaz.getCodGrupo();
			Date dateConsult = interfaz.getDateConsult();			
			double consumoArranque = 0.000;
			long codUnidadReferencia = 0L;
			Vector results = null;
		    Vector argumentsValues = new Vector(3);
		    GcqsQuerySystem querySystem = null;
		    String methodName = "CENCMB_JAVA_CONSUME_MEZCLA";
		    
		    try {			    	
				    // PRIMERA LLAMADA
			    	Vector argumentsForQuery1 = new Vector(3);
			        argumentsForQuery1.addElement(String.valueOf(elemAlmacID));
			        argumentsForQuery1.addElement(String.valueOf(lGrupo));
			        argumentsForQuery1.addElement(String.valueOf(dateConsult));
			        argumentsValues.addElement(argumentsForQuery1);
			        
			        // SEGUNDA LLAMADA
			        Vector argumentsForQuery2 = new Vector(4);
			        argumentsForQuery2.addElement(String.valueOf(elemAlmacID));
			        argumentsForQuery2.addElement(String.valueOf(lGrupo));
			        argumentsForQuery2.addElement(String.valueOf(dateConsult));
			        argumentsForQuery2.addElement(String.valueOf(dateConsult));
			        
			        argumentsValues.addElement(argumentsForQuery2);
			        
			        // TERCERA LLAMADA
			        Vector argumentsForQuery3 = new Vector(4);
			        argumentsForQuery3.addElement(String.valueOf(elemAlmacID));
			        argumentsForQuery3.addElement(String.valueOf(lGrupo));
			        argumentsForQuery3.addElement(String.valueOf(dateConsult));
			        argumentsForQuery3.addElement(String.valueOf(dateConsult));
			        
			        argumentsValues.addElement(argumentsForQuery3);
			  
			        querySystem = new GcqsQuerySystem(methodName, argumentsValues, 0L, null, 0L, language, country);
			        querySystem.setConnection(conn);
			        querySystem.execute();
			  
			        results = querySystem.getResults();
			        
			        double consumoDiario = 0.000, consumoMensual = 0.000, consumoAnual = 0.000;
			        consumoArranque = 0.000;			        
			   
			        //VERIFICACIÓN RESULTADOS
			        
			        // PRIMERA CONSULTA			        
			        Vector aux = (Vector)results.elementAt(0);
			        // Each result is a Vector whose element 1 is the ResultSet. Results keep the
			        // order of the argument rows: 0 daily, 1 monthly, 2 yearly. Only the first row
			        // of each is read.
			        ResultSet rs = (ResultSet)(aux).elementAt(1);
			        
			        if( rs.next() )
			        {
			        	consumoDiario = rs.getDouble( "SUMA" );
			        	codUnidadReferencia = rs.getLong( "COD_UNIDAD" );
			        }

			        // SEGUNDA CONSULTA
			        aux = (Vector)results.elementAt(1);
			        rs = (ResultSet)(aux).elementAt(1);
			        
			        if( rs.next() )
			        {
			        	consumoMensual = rs.getDouble( "SUMA" );
			        	consumoArranque  = rs.getDouble( "SUMA_ARRANQUE" );		        	
			        }
			        
			        // TERCERA CONSULTA
			        aux = (Vector)results.elementAt(2);
			        rs = (ResultSet)(aux).elementAt(1);
			        
			        if( rs.next() )
			        {
			        	consumoAnual = rs.getDouble( "SUMA" );
			        }			        
			        
			        
			        // ACTUALIZAR OBJETO INTERFAZ
			        if (interfaz.getCodReferenceUnitConsume() == 0) {
		        		interfaz.setCodReferenceUnitConsume(codUnidadReferencia);
		        	}			        
					// Values are added to what the entry already holds, so simple and blend
					// consumption, and several matching storage elements, sum into one entry.
					interfaz.setDailyConsume(interfaz.getDailyConsume() + consumoDiario);
					interfaz.setMonthConsume(interfaz.getMonthConsume() + consumoMensual);
					interfaz.setYearConsume(interfaz.getYearConsume() + consumoAnual );
					interfaz.setBootConsume(interfaz.getBootConsume() + consumoArranque);			      
			  }
			  catch (GcqsQuerySystemException e)
			  {
			        e.printStackTrace();
			        Log.getInstance().error("Error: " + e.getErrorCode() + " " + e.getDescription());
			        // The entry is only updated after all three results are read, so on a query
			        // error it comes back unchanged. Other exceptions propagate to the caller.
			        return interfaz;
			  }
			  finally
			  {
			        if (querySystem != null)
			        {
			            querySystem.closeStatements();
			            querySystem = null;
			        }
			  }				
		 			
			return interfaz;
		}
		
		/**
		 * Method calculateConsumeSimple: calcula la sumatoria de las cantidades de la tabla 
		 * CEN_CMB_CONSUMOS. Se le envía un elemento de almcenamiento y una fecha y éste 
		 * devuelve el consumo DIARIO/MENSUAL/ANUAL para ese elemento de almacenamiento ese 
		 * día en general.
		 * @param conn => Conexión a la base de datos
		 * @param strSelect => Query para consumo.
		 * @return 
		 * @throws Exception 
		 */
		private static double calculateConsumeSimple(Connection conn, String strSelect) 
				throws SQLException, Exception {
			return CencmbConsumos.sumCantidad(conn, strSelect);
		}

		/**
		 * Method calculateBootConsumption: calcula la sumatoria de las cantidades de puesta en marcha 
		 * de la tabla CEN_CMB_CONSUMOS.
		 * @param conn => Conexión a la base de datos
		 * @param strSelect => Query para consumo de puesta en marcha.
		 * @return
		 * @throws SQLException 
		 */
		private static double calculateBootConsumption(Connection conn, String strSelect)
				throws SQLException {			
			return CencmbConsumos.sumCantidadArranque(conn, strSelect);
		}
		
		/**
		 * Method getCodReferenceUnitConsume: obtiene el código de unidad de referencia del consumo
		 * @param conn => Conexión a la base de datos
		 * @param strSelect => Query para consumo
		 * @return
		 * @throws SQLException 
		 * @throws Exception 
		 */
		private static long getCodReferenceUnitConsume(Connection conn, String strSelect) 
				throws SQLException, Exception {
			long codUnidadReferencia = 0L;	
			Vector vAux = new Vector();
			CencmbConsumos cmbConsumos = new CencmbConsumos();
			
			vAux = CencmbConsumos.search(conn, strSelect, "");
			if (vAux.size() > 0) {
				cmbConsumos = (CencmbConsumos)vAux.elementAt(0);
				codUnidadReferencia = cmbConsumos.getCodUnidad();
			}
			return codUnidadReferencia;
		}	
		
		
		/**
		 * Method getConsumesSimple: obtiene los consumos de un elemento de almacenamiento de tipo 
		 * simple.
		 * @param conn => Conexión a la base de datos
		 * @param elemAlmacID => Código de elemento de almacenamiento
		 * @param interfaz => Objeto con json protocolo para seteo de consumo
		 * @return 
		 * @throws SQLException 
		 * @throws Exception 
		 */
		private static CenBdiInterfazCmbOpeCEPCData getConsumesSimple(Connection conn, long elemAlmacID,
			CenBdiInterfazCmbOpeCEPCData interfaz) throws SQLException, Exception {
		
			long lonGrupo = interfaz.getCodGrupo();
			Date dateConsult = interfaz.getDateConsult();	
			Vector vAux = new Vector();
			String strSelectSimpleComun = "", strSelectFechaSimpleDia = "";
			String strSelectFechaSimpleMes = "", strSelectFechaSimpleAno = "", strSelect = "";
			
			double consumoDiario = 0.000, consumoMensual = 0.000, consumoAnual = 0.000, consumoArranque = 0.000;
			long codUnidadReferencia = 0L;	

			// Shared filter for every consumption query: the group, this simple storage element,
			// and only rows whose FEC_REGUL is null.
			strSelectSimpleComun = " COD_GRUPO = " + lonGrupo +
					" AND COD_ELEM_ALMAC_SIMPLE = " + 
					elemAlmacID +  " AND FEC_REGUL IS NULL ";
					
			strSelectFechaSimpleDia = 
					" AND FEC_HOR_CONSUMO = " + 
							"to_date('" + dateConsult.toString() + "','YYYY-MM-DD')";
					
			// Month to date. For day 10 of a month the range runs from day 1 of that month to day
			// 10, both inclusive.
			strSelectFechaSimpleMes = 
					" AND to_Date(concat('01/',to_char(to_date('" + dateConsult.toString()  + 
							"','YYYY-MM-DD'),'MM/YYYY')),'DD/MM/YYYY')" +
							" <= FEC_HOR_CONSUMO " + " AND " + 
							"FEC_HOR_CONSUMO" +
							" <= " + "to_Date('" + dateConsult.toString() + "','YYYY-MM-DD')";
						
			// Year to date, from January 1 of the consultation year up to the consultation date
			// inclusive.
			strSelectFechaSimpleAno = 
					" AND to_Date(concat('01/01/',to_char(to_date('" +
						dateConsult.toString() + "','YYYY-MM-DD'),'YYYY')),'DD/MM/YYYY')"
						+ " <= FEC_HOR_CONSUMO " +
					" AND FEC_HOR_CONSUMO" + 
								" <= " + "to_Date('" + dateConsult.toString() + "','YYYY-MM-DD')";	
																		
		
			//SELECT PARA OBTENCIÓN DE CONSUMO DIARIO:
			strSelect = strSelectSimpleComun + strSelectFechaSimpleDia;
			consumoDiario = CenCmbInterfazOpe.calculateConsumeSimple(conn, strSelect);
			
			//SELECT PARA OBTENCIÓN DE CONSUMO MENSUAL:
			strSelect = strSelectSimpleComun + strSelectFechaSimpleMes;
			consumoMensual = CenCmbInterfazOpe.calculateConsumeSimple(conn, strSelect);
			
			//SELECT PARA OBTENCIÓN DE CONSUMO ARRANQUE:
			//AQUI TENGO QUE TENER LA SUMATORIA DE TODAS LAS MARCHAS CALIENTES Y FRIAS
			//DEL MES DE LA FECHA
			strSelect = strSelectSimpleComun + strSelectFechaSimpleMes;
			// Boot consumption uses the same month-to-date range as monthly consumption.
			consumoArranque = CenCmbInterfazOpe.calculateBootConsumption(conn, strSelect);	
			
			//SELECT PARA OBTENCIÓN DE CONSUMO ANUAL:
			strSelect = strSelectSimpleComun + strSelectFechaSimpleAno;
			consumoAnual = CenCmbInterfazOpe.calculateConsumeSimple(conn, strSelect);
		
			//SELECT PARA OBTENCIÓN DE CÓDIGOS DE UNIDADES DE REFERENCIA
			strSelect = strSelectSimpleComun + strSelectFechaSimpleAno;	
			// The unit is taken from the first row found in the year-to-date range, or 0 if there
			// is none.
			codUnidadReferencia = CenCmbInterfazOpe.getCodReferenceUnitConsume(conn, strSelect);
			
			//ACTUALIZO OBJETO INTERFAZ
			interfaz.setDailyConsume(interfaz.getDailyConsume() + consumoDiario);
			interfaz.setMonthConsume(interfaz.getMonthConsume() + consumoMensual);
			interfaz.setYearConsume(interfaz.getYearConsume() + consumoAnual);
			// This overwrites the unit rather than adding, even with 0. When several storage
			// elements match one entry, the last one decides. getConsumesMezcla and the fallback
			// in getDailyConsumeByGroup only fill the unit if it is still 0 after this.
			interfaz.setCodReferenceUnitConsume(codUnidadReferencia);
			interfaz.setBootConsume(interfaz.getBootConsume() + consumoArranque);
			
			return interfaz;
		}
		
		/**
		 * Method getConsumesSimpleSinDesplHor: obtiene los consumos de un elemento de almacenamiento
		 * de tipo simple usando las tablas sin desplazamiento horario.
		 * @param conn => Conexión a la base de datos
		 * @param elemAlmacID => Código de elemento de almacenamiento
		 * @param interfaz => Objeto con json protocolo para seteo de consumo
		 * @return
		 * @throws Exception
		 */
		private static CenBdiInterfazCmbOpeCEPCData getConsumesSimpleSinDesplHor(Connection conn, long elemAlmacID,
				CenBdiInterfazCmbOpeCEPCData interfaz) throws Exception {
		
			long lonGrupo = interfaz.getCodGrupo();
			Date dateConsult = interfaz.getDateConsult();	
			String strSelectSimpleComun = "";
			String strSelectFechaSimpleMes = "", strSelectFechaSimpleAno = "", strSelect = "";
			Date dateIni = null;
			Date dateFin = null;
			double consumoDiario = 0.000, consumoMensual = 0.000, consumoAnual = 0.000, consumoArranque = 0.000;
			long codUnidadReferencia = 0L;
			ResourceBundle errorBundle = null;
			CenCmbBdiProperties bdiProperties = CenCmbBdiProperties.getInstance();
			Country bdiCountry	= new Country();
			Language bdiLanguage	= new Language();
			
			bdiCountry.setCountryCode(bdiProperties.getCountry());
			bdiLanguage.setLanguageCode(bdiProperties.getLanguage());
			
			// The bundle is needed only by getGlobalCteBoolean. Its locale comes from the module
			// properties, not from the caller.
			errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",
					new Locale(bdiLanguage.getLanguageCode(), bdiCountry.getCountryCode()));			

			strSelectSimpleComun = " COD_GRUPO = " + lonGrupo +
					" AND COD_ELEM_ALMAC_SIMPLE = " + 
					elemAlmacID +  " AND FEC_REGUL IS NULL ";
					
			// Still needed for the boot consumption, which is read from the consumption table with
			// a month-to-date range.
			strSelectFechaSimpleMes = 
					" AND to_Date(concat('01/',to_char(to_date('" + dateConsult.toString()  + 
							"','YYYY-MM-DD'),'MM/YYYY')),'DD/MM/YYYY')" +
							" <= FEC_HOR_CONSUMO " + " AND " + 
							"FEC_HOR_CONSUMO" +
							" <= " + "to_Date('" + dateConsult.toString() + "','YYYY-MM-DD')";
						
			strSelectFechaSimpleAno = 
					" AND to_Date(concat('01/01/',to_char(to_date('" +
						dateConsult.toString() + "','YYYY-MM-DD'),'YYYY')),'DD/MM/YYYY')"
						+ " <= FEC_HOR_CONSUMO " +
					" AND FEC_HOR_CONSUMO" + 
								" <= " + "to_Date('" + dateConsult.toString() + "','YYYY-MM-DD')";
		
			//OBTENCIÓN DE CONSUMO DIARIO:
			consumoDiario = CenCmbConsumeUtil.getQuantityConsumeSinDespl(conn, String.valueOf(lonGrupo), 
					String.valueOf(elemAlmacID), dateConsult, dateConsult);
			
			//OBTENCIÓN DE CONSUMO MENSUAL:
			dateIni = CenCmbDate.firstDay(dateConsult);
			dateFin = dateConsult;
			consumoMensual = CenCmbConsumeUtil.getQuantityConsumeSinDespl(conn, String.valueOf(lonGrupo), 
					String.valueOf(elemAlmacID), dateIni, dateFin);
			
			//SELECT PARA OBTENCIÓN DE CONSUMO ARRANQUE:
			//AQUI TENGO QUE TENER LA SUMATORIA DE TODAS LAS MARCHAS CALIENTES Y FRIAS
			//DEL MES DE LA FECHA
			strSelect = strSelectSimpleComun + strSelectFechaSimpleMes;
			consumoArranque = CenCmbInterfazOpe.calculateBootConsumption(conn, strSelect);	
			
			//OBTENCIÓN DE CONSUMO ANUAL:
			if (CenCmbShared.getGlobalCteBoolean(conn, "CMB_aplica_consumo_anual_sin_despl_hor", errorBundle)) {
				dateIni = CenCmbDate.firstDayYear(dateConsult);
				consumoAnual = CenCmbConsumeUtil.getQuantityConsumeSinDespl(conn, String.valueOf(lonGrupo), 
						String.valueOf(elemAlmacID), dateIni, dateConsult);				
			}
		
			//SELECT PARA OBTENCIÓN DE CÓDIGOS DE UNIDADES DE REFERENCIA
			strSelect = strSelectSimpleComun + strSelectFechaSimpleAno;	
			codUnidadReferencia = CenCmbInterfazOpe.getCodReferenceUnitConsume(conn, strSelect);
			
			//ACTUALIZO OBJETO INTERFAZ
			interfaz.setDailyConsume(interfaz.getDailyConsume() + consumoDiario);
			interfaz.setMonthConsume(interfaz.getMonthConsume() + consumoMensual);
			interfaz.setYearConsume(interfaz.getYearConsume() + consumoAnual);
			interfaz.setCodReferenceUnitConsume(codUnidadReferencia);
			interfaz.setBootConsume(interfaz.getBootConsume() + consumoArranque);
			
			return interfaz;
		}		
		
		/**
		 * Method getPathProperties: obtiene la ruta y etiqueta para el archivo
		 * de properties del modulo BDI.
		 * @return String con la ruta y etiqueta para el archivo de properties
		 */
		public String getPathProperties() {
			String sClass = this.getClass().getName();
			String sPathProperties 
				= "ocen.combustible.batchProcessList" 
						+ sClass.substring(sClass.lastIndexOf('.'));
			return sPathProperties;
		}
		
		//FUNCIONES PROTOCOLO 3
		
		/**
		 * Método getExistencesByGroup(ArrayList alArgs): obtiene el valor diario las entradas y valor de
		 * las reservas.
		 * @param alArgs Listado conteniendo fecha de consulta.
		 * @return Listado modificado.
		 */
		public static ArrayList getExistencesByGroup(ArrayList alArgs){
			CenCmbStorageElements cmbStorageElements = null;
			Vector vStoragesElementsByGroup = new Vector();
			Vector vGroups = new Vector();
			Vector vExisences = new Vector();
			
			Log log = Log.getInstance();
			long lTSC = 0L;
			long lStorageElements = 0L;
			long typeFuel = 0L, subtypeFuel = 0L, fuel = 0L;
			long elemAlmacID = 0L;
			
			CenBdiInterfazCmbOpeCEPCData interfaz;
			long group = 0L;
			Pool dbPool = null;
			Connection conn = null;
			Date dateConsult = null;
			CenCmbInterfazOpe cmbInterfazOpe = null;
			long lCompany = 0L;
			
			
			log.trace("Begin getExistencesByGroup");
			
			try{
				if (alArgs.size() == 0) {
					return alArgs;
				}

				lCompany = CenCmbBdiProperties.getInstance().getCompany();
				cmbInterfazOpe = new CenCmbInterfazOpe();
				CenCmbBdiElements cmbBdiElements = CenCmbBdiElements.getInstance(lCompany);
				dbPool = Pool.getInstance();
				conn = dbPool.getConnection("dbcencom", cmbInterfazOpe.getClass().getName());
				lTSC = alArgs.size();
				if (lTSC > 0) {
					// Only the first entry's group is used. Every entry in the list is searched
					// against that group's storage elements.
					interfaz = (CenBdiInterfazCmbOpeCEPCData) alArgs.get(0);
					group = interfaz.getCodGrupo();
				}
				//OBTENEMOS VECTOR DE ELEMENTOS DE ALMACENAMIENTO DENTRO DE UN GRUPO
				vStoragesElementsByGroup = getCenCmbStoragesElements(conn, cmbBdiElements, group, log);
				lStorageElements = vStoragesElementsByGroup.size();
				//POR CADA ELEMENTO DE ALMACENAMIENTO SE CONSULTAN SUS EXISTENCIAS Y ENTREGAS PENDIENTES
				for (int j=0; j<lStorageElements; j++) {
					cmbStorageElements = (CenCmbStorageElements) vStoragesElementsByGroup.elementAt(j);
					typeFuel = cmbStorageElements.getNTipoCombustible();
					subtypeFuel = cmbStorageElements.getNSubtipoCombustible();
					fuel = cmbStorageElements.getNCombustible();
					//GENERO STRING TSC DEL STORAGE ELEMENT ACTUAL PARA SER COMPARADO
					String strTSCstorageElement = makeStringTSC(typeFuel, subtypeFuel, fuel);
					String strTSCinput = "";
					// Each storage element updates at most the first entry with the same code,
					// because of the break below. An entry matched by several storage elements
					// accumulates all their values.
					for (int i = 0; i < lTSC; i++){
						interfaz = (CenBdiInterfazCmbOpeCEPCData) alArgs.get(i);
						strTSCinput = interfaz.getComplexCodes();
						dateConsult = interfaz.getDateConsult();
						if (strTSCinput.equals(strTSCstorageElement)){ 
							elemAlmacID = cmbStorageElements.getNCodElemAlmac();
							interfaz = getExistenceByElementAlmac(conn, elemAlmacID, interfaz);
							if (interfaz.getCodReferenceUnitExistence() == 0) {
								Vector vUnits = CenCmbInterfazOpe.getCoReferenceUnitFuel(conn, strTSCinput, lCompany, group);
								long codReferenceUnitEnt = ((Long)vUnits.elementAt(1)).longValue();
								interfaz.setCodReferenceUnitExistence(codReferenceUnitEnt);
							}
							// SE ACTUALIZA INFORMACIÓN DE ENTREGAS OPERATIVAS Y PROVISIONALES
							alArgs = getDeliveriesNotAuthorized(conn,alArgs,interfaz,elemAlmacID,i);
							break;
						}
					}
				}
			}catch (Exception e) {
				e.printStackTrace();
				log.error("ERROR getExistencesByGroup: " + e.toString());
			} finally {
				if (dbPool != null) {
					dbPool.freeConnection("dbcencom", cmbInterfazOpe.getClass().getName() , conn);
				}
		        conn = null;				
			}
			log.trace("End getExistencesByGroup");
			
			return alArgs;
		}
		
		
		/**
		 * Method getExistenceByElementAlmac: obtiene el valor diario las entradas y valor de
		 * las reservas de un elemento de almacenamiento de un grupo.
		 * @param conn => Conexión a la base de datos
		 * @param elemAlmacID => Código de elemento de almacenamiento
		 * @param interfaz => Objeto con json protocolo para seteo de consumo
		 * @return interfaz => Objeto modificado con existencias
		 * @throws SQLException 
		 * @throws Exception 
		 */
		private static CenBdiInterfazCmbOpeCEPCData getExistenceByElementAlmac(Connection conn, 
				long elemAlmacID, CenBdiInterfazCmbOpeCEPCData interfaz) 
						throws SQLException, Exception {
			CencmbExistencias cmbExistences = new CencmbExistencias();
			Vector vExistences = new Vector();
			long vExisencesSize = 0L;
			String strWhere = "";
			long codUnidadReferencia = 0L;
			
			double douCantEntregas = 0.000;
			double douCantExistFinPer = 0.000;
			
			// PRIMERA OPERACIÓN: OBTENEMOS LAS ENTREGAS DEL DÍA
			strWhere = 
					"COD_ELEM_ALMAC = " + elemAlmacID + 
					" AND FEC_REGISTRO = TO_Date('" + interfaz.getDateConsult().toString()
					+ "','YYYY-MM-DD')";
			vExistences = CencmbExistencias.search(conn, strWhere, "");
			vExisencesSize = vExistences.size();
			for (int i = 0; i < vExisencesSize; i++) {
				cmbExistences = (CencmbExistencias) vExistences.elementAt(i);
				douCantEntregas += cmbExistences.getCantEntregas(); 
				// The unit comes from the last row of the consultation day. If that day has no
				// rows, the unit is set to 0 below, overwriting any earlier value.
				codUnidadReferencia = cmbExistences.getCodUnidad();
			}	
			
			// SEGUNDA OPERACIÓN: VALOR DE RESERVA DEL DÍA ANTERIOR
			Date datBeforeDay = CenCmbDate.calculaFecha(interfaz.getDateConsult(), "DIA", -1);
			
			strWhere = 
					"COD_ELEM_ALMAC = " + elemAlmacID + 
					" AND FEC_REGISTRO = TO_Date('" + datBeforeDay.toString() + "','YYYY-MM-DD')";
			vExistences = CencmbExistencias.search(conn, strWhere, "");
			vExisencesSize = vExistences.size();
			for (int i = 0; i < vExisencesSize; i++) {
				cmbExistences = (CencmbExistencias) vExistences.elementAt(i);
				douCantExistFinPer += cmbExistences.getCantExistFinPer(); 						
			}
			
			 /*
		     * Se actualiza el objeto
		     */
		    // ENTREGAS (VALOR DIARIO)
			interfaz.setValueDailyInput(interfaz.getValueDailyInput()+douCantEntregas);
			
			// RESERVA (VALOR RESERVA)
			interfaz.setValueReserve(interfaz.getValueReserve()+douCantExistFinPer);
			
			interfaz.setCodReferenceUnitExistence(codUnidadReferencia);
			
			return interfaz;
		}		
		
		//FUNCIONES DEL PROTOCOLO 4.
		/**
		 * Method getReplacementPrice: obtiene los precios de reposicion netos.
		 * @param alArgs => Listado con los complejos de códigos y la fecha de consulta del grupo
		 * @throws Exception , SQLException => lanzadas por algunas funciones utilizadas
		 * @return Listado modificado.
		 */
		public static ArrayList getReplacementPrice(ArrayList alArgs) 
				throws SQLException, Exception {
			
			long codCentral = 0L;
			long lTSC = 0L;
			long referenceCoin = 0L;
			long codReferenceUnitFuel = 0L;
			long group = 0L;
			String strWhere = "";
			String nRatiosConsumoYearly = "";
			String strTSCstorageElement = "";
			Vector vStoragesElementsByGroup = new Vector();
			Vector vRatiosConsumo = new Vector();		
			
			
			Pool dbPool = null;
			Connection conn = null;
			Log log = Log.getInstance(); 
			CenCmbInterfazOpe cmbInterfazOpe = null;	
	
			Date dateConsult = null;
				
			long lCompany = 0L;
			long nRatiosConsumo = 0L;
			long nCombustible = 0L;
			long fuel = 0L;
			double costeMensual = 0.000;
			double costeAnual = 0.000;
		
			GcqsQuerySystem querySystem = null;
			ResultSet rs = null;
			Vector aux = new Vector();	
			
			log.trace("Begin getReplacementPrice"); 
		    
		    try{
		    	if (alArgs.size() == 0) {
					return alArgs;
				}
		    	
				lCompany = CenCmbBdiProperties.getInstance().getCompany();
				cmbInterfazOpe = new CenCmbInterfazOpe();
				CenCmbBdiElements cmbBdiElements = CenCmbBdiElements.getInstance(lCompany);
				dbPool = Pool.getInstance();
				conn = dbPool.getConnection("dbcencom", cmbInterfazOpe.getClass().getName());
				
				// OBTENEMOS EL OBJETO GENÉRICO DE PROTOCOLO
				lTSC = alArgs.size();
				CenBdiInterfazCmbOpeCEPCData interfaz;
				// Group and consultation date come from the first entry only, and are applied to
				// all entries.
				if (lTSC > 0) {
					interfaz = (CenBdiInterfazCmbOpeCEPCData) alArgs.get(0);
					group = interfaz.getCodGrupo();
					dateConsult = interfaz.getDateConsult();
				}
							
				CenCmbGroups cmbGroup = cmbBdiElements.getGroup(group);
				// An unknown group leaves all entries unchanged. The connection is still released
				// in finally.
				if (cmbGroup == null) return alArgs;
		    	codCentral = cmbGroup.getNCodCentral();		    		    		
				
				    String language = CenCmbBdiProperties.getInstance().getLanguage();
					String country = CenCmbBdiProperties.getInstance().getCountry();
					referenceCoin = CenCmbInterfazOpe.getReferenceCoin(conn, language, country);
				  
				    Vector argumentsValues = new Vector();
				    Vector results = null;
				    String methodName = "CENCMB_GET_INTEROPE_COST_BY_FUEL";
				    
				    Vector argumentsForQuery1 = new Vector(2);
			        argumentsForQuery1.addElement(String.valueOf(codCentral) );
			        argumentsForQuery1.addElement(CenCmbDate.getDateString(dateConsult));
			        
			        argumentsValues.addElement(argumentsForQuery1);
			        
			        querySystem = new GcqsQuerySystem(methodName, argumentsValues, 0L, null, 0L, language, country);
			        querySystem.setConnection(conn);
			        querySystem.execute();
			  
			        results = querySystem.getResults();
			        
			        //VERIFICACIÓN RESULTADOS			       			        
			        aux = (Vector)results.elementAt(0);
			        // Rows are ordered as the query returns them. A later row with the same type,
			        // subtype and fuel overwrites the prices set by an earlier one, because values
			        // are set, not added.
			        rs = (ResultSet)(aux).elementAt(1);
			        
			        // OBTENEMOS LOS ELEMENTOS DE ALMACENAMIENTO DEL GRUPO
			        vStoragesElementsByGroup = getCenCmbStoragesElements(conn, cmbBdiElements, group, log);
			        lTSC = alArgs.size();
			     
			        long lStorageElements = vStoragesElementsByGroup.size();
			        while (rs.next()) {
			        	long codTipoCombustible = rs.getLong( "COD_TIPO_COMBUSTIBLE" );
				        long codSubtipoCombustible = rs.getLong( "COD_SUBTIPO_COMBUSTIBLE" );
				        nCombustible = rs.getLong( "N_COMBUSTIBLE" );
				        costeMensual  = rs.getDouble( "COSTE_MENSUAL" );
				        costeAnual = rs.getDouble( "COSTE_ANUAL" );
				        Date fecRatio = rs.getDate( "FEC_RATIO" );
				        
				        for (int j=0; j<lStorageElements; j++) {
							CenCmbStorageElements cmbStorageElements = 
									(CenCmbStorageElements) vStoragesElementsByGroup.elementAt(j);
							long typeFuel = cmbStorageElements.getNTipoCombustible();
							long subtypeFuel = cmbStorageElements.getNSubtipoCombustible();
							fuel = cmbStorageElements.getNCombustible();
							
							if(codTipoCombustible == typeFuel 
									&& codSubtipoCombustible == subtypeFuel 
									&& fuel == nCombustible) {
								//GENERO STRING TSC DEL STORAGE ELEMENT ACTUAL PARA SER COMPARADO
								strTSCstorageElement = makeStringTSC(typeFuel, subtypeFuel, fuel);
								String strTSCinput = "";
								for (int i = 0; i < lTSC; i++){
									interfaz = (CenBdiInterfazCmbOpeCEPCData) alArgs.get(i);
									strTSCinput = interfaz.getComplexCodes();
									// Only the first entry with this fuel code gets the price.
									if (strTSCinput.equals(strTSCstorageElement)){
										Vector vUnits = CenCmbInterfazOpe.getCoReferenceUnitFuel(conn, strTSCinput, lCompany, cmbGroup.getNCodGrupo());
										codReferenceUnitFuel = ((Long)vUnits.elementAt(0)).longValue();
										
										// ACTUALIZAMOS INTERFAZ						
										interfaz.setReplacementPriceDay(costeMensual);
										interfaz.setReplacementPriceMonth(costeMensual);
										interfaz.setReplacementPriceYear(costeAnual);
										interfaz.setCodReferenceCoinPrice(referenceCoin);
										// The calculation date is the last day of the month of
										// FEC_RATIO.
										interfaz.setDateCalculatePrice(CenCmbDate.lastDay(fecRatio));
										interfaz.setCodReferenceUnitFuel(codReferenceUnitFuel);
										alArgs.set(i, interfaz);
										break;
									}
								}
							}
						}	        	
					}
		    	} catch (Exception e) {
					e.printStackTrace();
					log.error("ERROR getReplacementPrice: " + e);
				} finally {
					if (dbPool != null) {
						dbPool.freeConnection("dbcencom", cmbInterfazOpe.getClass().getName(), conn);
					}
			        conn = null;
			        rs = null;
			        if (querySystem != null) {
		                querySystem.closeStatements();
		                querySystem = null;
		            }
				}
		    	log.trace("End getReplacementPrice");
		    	return alArgs;
		}
		    
		/**
		 * Método getReferenceCoin: obtiene la moneda de referencia definida
		 * en las properties.
		 * @param conn Conexion a la base de datos
		 * @param strLanguage Idioma usuario
		 * @param strCountry Pais del uusario
		 * @return long con la moneda de referencia
		 * @throws SQLException 
		 * @throws Exception
		 */
		private static long getReferenceCoin(Connection conn, String strLanguage, String strCountry) throws SQLException, Exception {
			
			long lonCodReferenceCoin = 0L;
			String strWhere = "COD_PARAM_FUNC = 'MON'";
			Vector vReferenceCoin = CencmbParamFuncComb.search(conn, strWhere, "");
			CencmbParamFuncComb cmbParamFuncComb;
			
			if (vReferenceCoin.size() > 0){
				cmbParamFuncComb = (CencmbParamFuncComb) vReferenceCoin.elementAt(0);
				// Throws NumberFormatException if the parameter value is not numeric. Without a
				// MON row, 0 is passed to the currency query.
				lonCodReferenceCoin = new Long(cmbParamFuncComb.getCodValorParam()).longValue();
			}
			GcqsQuerySystem querySystem = null;
			ResultSet rs = null;
			
			try{
				Vector results = null;
				Vector argumentsValues = new Vector(3);
		        String strMethodName = "CENCMB_GET_CURRENCY_UNIT";
		        
		        Vector argumentsForQuery1 = new Vector(1);
		        argumentsForQuery1.addElement(String.valueOf(lonCodReferenceCoin));
		        argumentsValues.addElement(argumentsForQuery1);
		            
		        querySystem = new GcqsQuerySystem(strMethodName, argumentsValues, 0L, null, 0L, strLanguage, strCountry);
	            querySystem.setConnection(conn);
	            querySystem.execute();	           
	            
	            results = querySystem.getResults();
	            Vector aux = (Vector)results.elementAt(0);
	            rs = (ResultSet)(aux).elementAt(1);
		        // The unit code from the query replaces the parameter value. If the query returns
		        // no row, the raw parameter value is returned instead.
		        if( rs.next() )
		        	lonCodReferenceCoin = rs.getLong( "COD_UNIDAD" );		       	
				            
		    }
		    catch (GcqsQuerySystemException e)
		    {
		        e.printStackTrace();
		        // A query error is logged at trace level only, and the parameter value is
		        // returned.
		        Log.getInstance().trace("Error: " + e.getErrorCode() + " " + e.getDescription());
		        return lonCodReferenceCoin;
		    }
		    finally
		    {
		    	rs = null;
	            if (querySystem != null){
	                querySystem.closeStatements();
	                querySystem = null;
	            }
		    }
			return lonCodReferenceCoin;
		}
		
		/**
		 * Método para obtener las entregas "PENDIENTES" (No autorizadas aún) de un elemento
		 * de almacenamiento en la fecha de consulta y sumarlas a las entradas diarias.
		 * @param conn Conexión a la base de datos
		 * @param alArgs Listado a actualizar
		 * @param interfaz Objeto de protocolo a actualizar
		 * @param elemAlmacID Código de elemento de almacenamiento
		 * @param pos Posición del objeto en el listado
		 * @return Listado actualizado
		 */
		private static ArrayList getDeliveriesNotAuthorized(Connection conn, ArrayList alArgs,
					CenBdiInterfazCmbOpeCEPCData interfaz, long elemAlmacID, int pos) throws SQLException, Exception {
			CencmbEntregas cmbEntregas = null;
			double douCantidadExist = 0.000;
			long lonCodUnidadExist = 0L;
			// Covers the whole consultation day, from 00:00:00 to 23:59:59, with BETWEEN inclusive
			// at both ends.
			String strDateDeliveryMin = interfaz.getDateConsult().toString() + " " + "00:00:00";
			String strDateDeliveryMax = interfaz.getDateConsult().toString() + " " + "23:59:59";
			
			String strWhere = 
					"COD_ELEM_ALMAC = " + elemAlmacID 
					+ " AND COD_ESTADO = '" 
					+ "PEN" + "' AND " 
					+ "FEC_HOR_ENTREGA_TS" 
					+ " BETWEEN TO_DATE('" + strDateDeliveryMin + "','YYYY/MM/DD HH24:MI:SS') "
					+ " AND TO_DATE('" + strDateDeliveryMax + "','YYYY/MM/DD HH24:MI:SS')";
			
			Vector vDeliveries = CencmbEntregas.search(conn, strWhere, "");
			long lDeliveriesSize = vDeliveries.size();
			if (lDeliveriesSize > 0) {
				// "S" when at least one pending delivery exists, otherwise "N". With several
				// matching storage elements, the last one decides the flag.
				interfaz.setFlagProvisionales("S");
				for (int i = 0; i < lDeliveriesSize; i++) {
					cmbEntregas = (CencmbEntregas)vDeliveries.elementAt(i);
					douCantidadExist += cmbEntregas.getCantidadExist();
				}
				interfaz.setValueDailyInput(interfaz.getValueDailyInput() + douCantidadExist);
			} else {
				interfaz.setFlagProvisionales("N");
			}
			alArgs.set(pos, interfaz);
			return alArgs;
		}

}
