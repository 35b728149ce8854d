package com.cydenex.ocen.mam.common.domain;

import com.cydenex.ocen.util.Properties_helper;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Bean de Datos de Elementos
 *
 * Contiene las centrales y los grupos del MAM de una compañía.
 */
public class CenMamBdiElements
{
	// Almacén de instancias del objeto
	private static Hashtable hashInstances = new Hashtable();

	private Log log = Log.getInstance();
	public final static String _MEASURE_ADQ = "ocen.medioambiente.CenMamMeasurementsAdquisition";
	private final static String PROP_LANGUAGE = "languageCode";
	private final static String PROP_COUNTRY = "countryCode";

	/** Atributo Vector de Grupos de Backstage.*/
	private Vector vGroupList = new Vector();

	/** Atributo Vector de Centrales.*/
	private Vector vCentralList = new Vector();

	/** Indica si los elementos se han cargado sin errores.*/
	private boolean bLoaded = false;

	/** Atributo de Query System de Grupos.*/
	private static final String QS_CENMAM_BDI_ALL_ELEMENTS = "CENMAM_BDI_ALL_ELEMENTS";
	private static final String QS_CENMAM_GET_BDI_CENTRALS = "CENMAM_GET_BDI_CENTRALS";
	private static final String QS_GET_BDI_CHARACTS_CENTRALS = "CENMAM_GET_BDI_CHARACTS_CENTRALS";
	private static final String QS_CENMAM_GET_BDI_GROUPS = "CENMAM_GET_BDI_GROUPS";
	private static final String QS_GET_BDI_CHARACTS_GROUPS = "CENMAM_GET_BDI_CHARACTS_GROUPS";

	/** Atributos con los tipos de recursos.*/
	public static final String CMB_CENTRAL_ELEMENT_TYPE = "200";
	public static final String CMB_GROUP_ELEMENT_TYPE = "201";

	/** Atributos con los códigos de característica de grupos.*/
	public static final String BDI_GROUP_CHAR_PERIOD_CONSUME = "1010";
	public static final String BDI_GROUP_CHAR_MIN_THECNICAL = "114";
	public static final String BDI_GROUP_CHAR_TECHNOLOGY = "109";

	/** Atributos con el código de característica de central.*/
	public static final String BDI_CENTRAL_CHAR_PARTICIPATION = "135"; // Participación



	/**
	 * Devuelve la instancia de la clase
	 *
	 * @param lonCompany    Código de compañía de la que debe leer los elementos
	 * @return                Instancia de la clase CenMamBdiElements para la compañía indicada
	 */
	public synchronized static CenMamBdiElements getInstance(long lonCompany)
	{
		// Boxed as Long so that the Hashtable matches the company by value. Once loaded, every
		// later call for the same company gets the same cached instance.
		Long loCompany = new Long(lonCompany);
		CenMamBdiElements instance = (CenMamBdiElements)hashInstances.get(loCompany);
		// The method is synchronized, so only one instance per company is loaded at a time. The database
		// load runs while holding the class lock, so callers for other companies wait until it
		// finishes.
		if(instance == null)
		{
			instance = new CenMamBdiElements();
			// The lists are loaded before the instance is stored. init logs and swallows any
			// failure; a failed load is returned but not cached, so the next call retries it.
			instance.init(lonCompany);
			if (instance.bLoaded)
			{
				hashInstances.put(loCompany, instance);
			}
		}
		return instance;
	}



	/**
	 * Inicializa las propiedades del objeto extrayendo la información de la BD
	 * @param   lonCompanyId Identificador de la compañía de la que se deben recuperar los elementos.
	 */
	private void init(long lonCompanyId)
	{
		// Declaración de variables locales.
		Pool dbPool = null;
		Connection conn = null;

		log.trace("BEGIN init");

		try
		{
			// Obtenemos una conexión a base de datos.
			dbPool = Pool.getInstance();
			// The connection is taken from the "dbcenmam" pool and must be returned in the finally
			// block below.
			conn = dbPool.getConnection("dbcenmam",this.getClass().getName());
			// Establecemos el AutoCommit a false.
			conn.setAutoCommit(false);
                        // Language and country come from the properties of the _MEASURE_ADQ node
                        // and are only passed on to the query system.
                        String  language = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, PROP_LANGUAGE);
                        String  country = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, PROP_COUNTRY);
			// Obtenemos los Elementos de Backstage a través de un Servicio de Gcqs.
			getBdiElementsFromQS(conn, 0, "", 0, language, country, lonCompanyId);
			bLoaded = true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			log.error(e.toString());
		}
		finally
		{
			// Liberamos la conexión.
			dbPool.freeConnection("dbcenmam", getClass().getName(), conn);
			conn = null;
		}

		log.trace("END init");
	}

	/**
	 * Se rellenan los vectores de centrales y grupos que se cargan con un Servicio de QS.
	 * @param conn Conexion
	 * @param lonUserId Identificador del usuario
	 * @param strUserName Descripción del usuario
	 * @param lonProfileId Id del perfil
	 * @param strLanguage Id del lenguaje
	 * @param strCountry Id del país
	 * @param lonIdCompany Id de la compañía.
	 * @exception Exception : Si ocurre algún error.
	 */
	private void getBdiElementsFromQS(Connection conn,
										long lonUserId,
										String strUserName,
										long lonProfileId,
										String strLanguage,
										String strCountry,
										long lonIdCompany) throws Exception
	{
		// Parámetros que se pasan al método de QS.
		String sParams[] = null;
		// Vector con los valores de los parámetros.
		Vector vParamsMethod = new Vector(4);
		// Vector con los valores de un parámetro.
		Vector vParamQuery = null;
		// ResultSet.
		ResultSet rsElements = null;
		ResultSet rsCharacts = null;
		// Identificador de la compañía en formato cadena.
		String strIdCompany = Long.toString(lonIdCompany);

		log.trace("BEGIN getBdiElementsFromQS");

		// Parámetros para la query: CENMAM_BDI_ALL_ELEMENTS
		// Parámetro: CENMAM_GET_BDI_CENTRALS
		vParamQuery = new Vector(2);
		// vParamsMethod holds its four blocks in this order: centrals, central characteristics,
		// groups, group characteristics. Nothing but position links a block to its sub-query, so
		// keep this order.
		vParamQuery.add(CMB_CENTRAL_ELEMENT_TYPE); // TipoElemento.
		vParamQuery.add(strIdCompany); // id Compañia.
		vParamsMethod.add(vParamQuery);
		// Parámetro: CENMAM_GET_BDI_CHARACTS_CENTRALS
		vParamQuery = new Vector(3);
		vParamQuery.add(CMB_CENTRAL_ELEMENT_TYPE); // TipoElemento.
		vParamQuery.add(strIdCompany); // id Compañia.
		// The third element is an array of characteristic codes. For centrals only participation
		// is requested, which is why getCentralsFromQS does not check the code column.
		sParams = new String[1];
		sParams[0] = BDI_CENTRAL_CHAR_PARTICIPATION;
		vParamQuery.add(sParams);
		vParamsMethod.add(vParamQuery);

		// Parámetro: CENMAM_GET_BDI_GROUPS
		vParamQuery = new Vector(2);
		vParamQuery.add(CMB_GROUP_ELEMENT_TYPE); // TipoElemento.
		vParamQuery.add(strIdCompany); // id Compañia.
		vParamsMethod.add(vParamQuery);
		// Parámetro: CENMAM_GET_BDI_CHARACTS_GROUPS
		vParamQuery = new Vector(3);
		vParamQuery.add(CMB_GROUP_ELEMENT_TYPE); // TipoElemento.
		vParamQuery.add(strIdCompany); // id Compañia.
		// getGroupsFromQS has a branch for exactly these three codes. A code added here also needs
		// a branch there, or its rows are ignored.
		sParams = new String[3];
		sParams[0] = BDI_GROUP_CHAR_PERIOD_CONSUME;
		sParams[1] = BDI_GROUP_CHAR_MIN_THECNICAL;
		sParams[2] = BDI_GROUP_CHAR_TECHNOLOGY;
		vParamQuery.add(sParams);
		vParamsMethod.add(vParamQuery);

		// Creamos un componente GcqsQuerySystem con los parámetros.
		GcqsQuerySystem querySystem = null;
		// From init this is called with user 0, an empty user name and profile 0.
		querySystem = new GcqsQuerySystem(QS_CENMAM_BDI_ALL_ELEMENTS, vParamsMethod,
								lonUserId,
								strUserName,
								lonProfileId,
								strLanguage,
								strCountry);
		// The try starts after construction, so closeStatements runs whether execute or the
		// reading of the result sets fails.
		try
		{
			querySystem.setConnection(conn);
			// Ejecutemos la sentencia.
			querySystem.execute();
			// Cargamos los datos de las centrales.
			rsElements = querySystem.getResultSet(QS_CENMAM_GET_BDI_CENTRALS);
			// The result sets must be fully read inside this try, because the finally block closes
			// their statements.
			rsCharacts = querySystem.getResultSet(QS_GET_BDI_CHARACTS_CENTRALS);
			// Centrals are assigned before groups are read, so a failure while reading groups
			// leaves the new centrals with the old, empty group list.
			vCentralList = getCentralsFromQS(rsElements, rsCharacts);

			// Cargamos los datos de los grupos.
			rsElements = querySystem.getResultSet(QS_CENMAM_GET_BDI_GROUPS);
			rsCharacts = querySystem.getResultSet(QS_GET_BDI_CHARACTS_GROUPS);
			vGroupList = getGroupsFromQS(rsElements, rsCharacts);
		}
		finally
		{
			// Cerramos los statements del QS.
			querySystem.closeStatements();
			log.trace("END getBdiElementsFromQS");
		}
	}

	/**
	 * Se rellena el vector de grupos filtrando por central dada.
	 * @param lCodCentral Identificador de la central.
	 * @return Vector con los grupos de la central dada.
	 */
	public Vector getGroupsByCentral(long lCodCentral)
	{
		Vector vGroupFiltered = new Vector();

		// The order follows Hashtable.values(), not the row order of the query.
		for (int lIndex = 0; lIndex < vGroupList.size(); lIndex++)
		{
			CenMamGroups cmbGroup = (CenMamGroups)vGroupList.get(lIndex);

			if (cmbGroup.getNCodCentral() == lCodCentral)
			{
				vGroupFiltered.addElement(cmbGroup);
			}
		}
		return vGroupFiltered;
	}

	/**
	 * Devuelve el vector de grupos cargado con un Servicio de QS.
	 * @return Vector con los grupos.
	 */
	public Vector getGroups()
	{
		// Returns the cached vector itself, which every caller for this company shares.
		return vGroupList;
	}

	/**
	 * Obtiene el Grupo con el código indicado.
	 * @param lonCodGrupo Código del grupo.
	 * @return Grupo indicado.
	 */
	public CenMamGroups getGroup(long lonCodGrupo) {
		CenMamGroups cmbGroup = null;
		CenMamGroups cmbGroupSave = null;
		int iCont=0, iSize=0;

		// Returns the first match, or null when no group has that code.
		iSize = vGroupList.size();
		for (iCont=0;iCont<iSize;iCont++)
		{
			cmbGroup = (CenMamGroups)vGroupList.get(iCont);
			if (cmbGroup.getNCodGrupo() == lonCodGrupo)
			{
				cmbGroupSave = cmbGroup;
				break;
			}
		}
		return cmbGroupSave;
	}

	/**
	 * Se carga la lista de centrales con los Rs obtenidos en los diferentes QS.
	 * @param rsElements ResultSet de las Centrales.
	 * @param rsCharacts ResultSet de las Características de las Centrales.
	 * @exception SQLException En caso de que ocurra algún problema relacionado con el ResulSet.
	 * @return Vector con las centrales.
	 */
	private Vector getCentralsFromQS(ResultSet rsElements, ResultSet rsCharacts) throws SQLException
	{
		CenMamCentrals objCentral = null;
		Long loCodCentral = null;
		Hashtable hashElements = new Hashtable();
		Vector vecCentrals = null;

		// A null result set gives an empty list rather than an error.
		if (rsElements != null)
		{
			while (rsElements.next())
			{
				objCentral = new CenMamCentrals();
				objCentral.setNCodCentral(rsElements.getLong("COD_CENTRAL"));
				objCentral.setSDescripcion(rsElements.getString("DESCRIPCION"));
				objCentral.setSCodFuncional(rsElements.getString("COD_FUNCIONAL"));
				objCentral.setSCodArea(rsElements.getString("COD_FUNCIONAL_PADRE")); // Código funcional del padre de la central.
				loCodCentral = new Long(objCentral.getNCodCentral());

				// Keyed by central code, so if a code appears twice the last row wins.
				hashElements.put(loCodCentral, objCentral);
			}
		}

		if (rsCharacts != null)
		{
			while (rsCharacts.next())
			{
				try
				{
					// The columns are read by position: 1 is the central code and 3 is the value.
					loCodCentral = new Long(rsCharacts.getLong(1));
					objCentral = (CenMamCentrals) hashElements.get(loCodCentral);

					// Characteristic rows for centrals missing from the element query are skipped.
					if (objCentral != null)
					{
						// Pasamos de String a Double.
						objCentral.setDParticipacion(getDoubleFromString(rsCharacts.getString(3)));
					}
				}
				catch (NumberFormatException e)
				{
					Log.getInstance().trace("Error al convertir " + rsCharacts.getString(3) + " en Double.");
				}
			}
		}

		// Built from the Hashtable values, so the order of the list is unspecified.
		vecCentrals = new Vector(hashElements.values());

		return vecCentrals;
	}

	/**
	 * Se transforma el String recibido en un Double. Si ocurre algún problema
	 * el valor se fija a 0.
	 * @param strValue String que se quiere convertir en Double.
	 * @return Double con el valor de strValue.
	 */
	private double getDoubleFromString(String strValue)
	{
		String strNewValue = null;
		double douValue = 0;

		try
		{
			// Accepts a comma as the decimal separator, so "12,5" becomes 12.5. A null or
			// unparseable value is logged and gives 0.
			strNewValue = strValue.replace(',', '.');
			douValue = Double.parseDouble(strNewValue);
		}
		catch (Exception e)
		{
			Log.getInstance().trace("Error al convertir " + strNewValue + " en Double.");
		}

		return douValue;
	}

	/**
	 * Se carga la lista de grupos con los Rs obtenidos en los diferentes QS.
	 * @param rsElements ResultSet de los Grupos.
	 * @param rsCharacts ResultSet de las Características de los Grupos.
	 * @exception Exception En caso de que ocurra algún problema relacionado con el ResulSet.
	 * @return Vector con los grupos.
	 */
	private Vector getGroupsFromQS(ResultSet rsElements, ResultSet rsCharacts) throws Exception
	{
		CenMamGroups objGroup = null;
		Long loCodGrupo = null;
		Hashtable hashElements = new Hashtable();
		Vector vecGroups = null;

		if (rsElements != null)
		{
			while (rsElements.next())
			{
				objGroup = new CenMamGroups();

				// The group columns are read by position: code, description, functional code,
				// central code.
				objGroup.setNCodGrupo(rsElements.getLong(1));
				objGroup.setSDescripcion(rsElements.getString(2));
				objGroup.setSCodFuncional(rsElements.getString(3));
				objGroup.setNCodCentral(rsElements.getLong(4));

				loCodGrupo = new Long(objGroup.getNCodGrupo());

				hashElements.put(loCodGrupo, objGroup);
			}
		}

		if (rsCharacts != null)
		{
			while (rsCharacts.next())
			{
				// Column 1 is the group code, 2 the characteristic code and 3 the value, which is
				// kept as a string. If a code repeats for the same group, the last row wins.
				loCodGrupo = new Long(rsCharacts.getLong(1));
				objGroup = (CenMamGroups) hashElements.get(loCodGrupo);

				if (objGroup != null)
				{
					// Rows with a characteristic code other than the three below leave the group
					// unchanged.
					if (BDI_GROUP_CHAR_MIN_THECNICAL.equals(rsCharacts.getString(2)))
					{
						objGroup.setSMinimoTecnico(rsCharacts.getString(3));
					}
					else if (BDI_GROUP_CHAR_PERIOD_CONSUME.equals(rsCharacts.getString(2)))
					{
						objGroup.setSPeriodoConsumo(rsCharacts.getString(3));
					}
					else if (BDI_GROUP_CHAR_TECHNOLOGY.equals(rsCharacts.getString(2)))
					{
						objGroup.setSTecnologia(rsCharacts.getString(3));
					}

					hashElements.put(loCodGrupo, objGroup);
				}
			}
		}

		// Built from the Hashtable values, so the order of the list is unspecified.
		vecGroups = new Vector(hashElements.values());

		return vecGroups;
	}

	/**
	 * getCentral
	 * Obtiene la Central con el código indicado.
	 * @param lonCodCentral Código de la central.
	 * @return Central indicada.
	 */
	public CenMamCentrals getCentral(long lonCodCentral)
	{
		CenMamCentrals cmbCentral = null;
		CenMamCentrals cmbCentralSave = null;
		int iCont=0, iSize=0;

		// Returns null when no central has that code.
		iSize = vCentralList.size();
		for (iCont=0; iCont<iSize; iCont++)
		{
			cmbCentral = (CenMamCentrals)vCentralList.get(iCont);
			if (cmbCentral.getNCodCentral() == lonCodCentral)
			{
				cmbCentralSave = cmbCentral;
				break;
			}
		}
		return cmbCentralSave;
	}

	/**
	 * getCentralOfGroup
	 * Obtiene la central a la que pertenece un grupo
	 * @param lonCodGroup Código del grupo
	 * @return Central del grupo
	 */
	public CenMamCentrals getCentralOfGroup(long lonCodGroup)
	{
		CenMamGroups cmbGroup = null;
		CenMamCentrals cmbCentral = null;
		int iCont=0, iSize=0;

		// Returns null if the group is unknown or its central is not in the central list.
		iSize = vGroupList.size();
		for (iCont=0; iCont<iSize; iCont++)
		{
			cmbGroup = (CenMamGroups)vGroupList.get(iCont);
			if (cmbGroup.getNCodGrupo() == lonCodGroup)
			{
				cmbCentral = this.getCentral(cmbGroup.getNCodCentral());
				break;
			}
		}
		return cmbCentral;
	}


	/**
	 * getCentrals
	 * Devuelve el vector de Centrales
	 * @return Lista de centrales de la compañía.
	 */
	public Vector getCentrals()
	{
		// Returns the cached vector itself, which every caller for this company shares. Changing
		// it changes what they all see.
		return vCentralList;
	}

	/**
	 * Se rellena el vector de grupos filtrando por central y tecnología dadas.
	 * @param lCodCentral Identificador de la central.
	 * @param sTecnologia Tecnología de los grupos.
	 * @return Vector con los grupos de la central y tecnología dadas.
	 */
	public Vector getGroupsByCentral(long lCodCentral, String sTecnologia)
	{
		Vector vGroupFiltered = new Vector();

		for (int lIndex = 0; lIndex < vGroupList.size(); lIndex++)
		{
			CenMamGroups cmbGroup = (CenMamGroups)vGroupList.get(lIndex);

			// sTecnologia must not be null. Groups without a technology characteristic never
			// match.
			if (cmbGroup.getNCodCentral() == lCodCentral && sTecnologia.equals(cmbGroup.getSTecnologia()) )
			{
				vGroupFiltered.addElement(cmbGroup);
			}
		}
		return vGroupFiltered;
	}

}// EOF
