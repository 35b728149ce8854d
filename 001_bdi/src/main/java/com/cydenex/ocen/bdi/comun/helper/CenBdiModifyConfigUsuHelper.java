package com.cydenex.ocen.bdi.comun.helper;

import com.cydenex.ocen.bdi.comun.servlets.ICenBdiUpdateTreeDisplayRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiUpdateUsuLogosRequest;
import com.cydenex.ocen.bdi.persistence.CenbdtConfigUsu;
import com.cydenex.ocen.bdi.persistence.CenbdtConfigUsuBdi;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.RegOutBD;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.ResourceBundle;

public class CenBdiModifyConfigUsuHelper
{
	// [ERROR]
	private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";

	// [INIT CONSTANTS]
	private static final int _TEMPLATE_USER_ID = 0;
	// [END CONSTANTS]

	/**
	 * <b> DESCRIPCION
	 * </b>
	 * <p>
	 * Modifica en la tabla CENBDT_CONFIG_USU la fila correspondiente al
	 * usuario).
	 * </p>
	 * 
	 * @param conn
	 * 
	 * @param stUserData
	 *            Estructura con los datos principales que identifican un
	 *            registro de la tabla CENBDT_CONFIG_USU
	 * 
	 * @param errorBundle
	 *            Fichero de recursos con el paquete de mensajes de error
	 * 
	 * @exception BusinessRuleException
	 *                Levantada si encuentra algún error durante el proceso.
	 * 
	 */

	public static void modifyInitModule(Connection conn, CenBdiModifyConfigUsuData stUserData, ResourceBundle errorBundle)
			throws BusinessRuleException
	{
		CenbdtConfigUsu rowObtained = null;

		Log logInstance = null;
		// [END DECLARATIONS]

		logInstance = Log.getInstance();
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Comienzo del proceso");

		try
		{
			// [PRECONDITION]
			if (!stUserData.validateModUsuConf())
				throw new BusinessRuleException(-100, "CorruptedData", ((CenBdiResourceBundle) errorBundle).getString("CorruptedData"));

			// Obtenemos la configuración del usuario que se quiere actualizar
			rowObtained = CenbdtConfigUsu.read(conn, stUserData.getUserId());

			if (rowObtained == null)
			{
				logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fila a actualizar no obtenida, generando nuevo registro");

				rowObtained = new CenbdtConfigUsu();

				rowObtained.setUserId(stUserData.getUserId());
				rowObtained.setCodUsuarioAct(stUserData.getActualUser());
				rowObtained.setFecHorActExtended(new Date(System.currentTimeMillis()));
				rowObtained.setModuloIni(stUserData.getModuleIni());
				rowObtained.setNivelExpandido(stUserData.getExpandedLevel());
				rowObtained.setOrdenArbol(stUserData.getNumOrdenacion());

				rowObtained.insert(conn);

				logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Datos insertados");

			}

			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Obtenida la fila a actualizar");

			// [INIT] Se ha de comprobar si las filas fueron modificadas
			// mediante OptimistLock
			if (rowObtained.getOptimistLock() != stUserData.getOptimistLock())
				throw new BusinessRuleException(-100, "RegisterWasModified", ((CenBdiResourceBundle) errorBundle).getString("RegisterWasModified"));
			// [END] Se ha de comprobar si las filas fueron modificadas
			// mediante OptimistLock

			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Validado");

			// [PROCESS]
			rowObtained.setModuloIni(stUserData.getModuleIni());
			rowObtained.setNivelExpandido(stUserData.getExpandedLevel());

			rowObtained.setCodUsuarioAct(stUserData.getActualUser());
			rowObtained.setFecHorActExtended(new Date(System.currentTimeMillis()));

			rowObtained.setOrdenArbol(stUserData.getNumOrdenacion());

			rowObtained.update(conn);

			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Datos actualizados");
		}
		catch (SQLException e)
		{
			Object[] errores = { e.toString() };
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
			throw new BusinessRuleException(-100, CEN_ERR_OPERATING_DB, ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB, errores));
		}
		catch (GcgcCorruptedRegisterException e)
		{
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
			throw new BusinessRuleException(-100, "CorruptedData", ((CenBdiResourceBundle) errorBundle).getString("CorruptedData"));
		}
	}

	/**
	 * <b> DESCRIPCION
	 * </b>
	 * <p>
	 * Modifica en la tabla CENBDT_CONFIG_USU_BDI las filas correspondientes al
	 * usuario).
	 * </p>
	 * 
	 * @param conn
	 * 
	 * @param lstUserData
	 *            ArrayList con objetos de tipo CenBdiModifyConfigUsuData que
	 *            con los datos principales para identificar los registros de la
	 *            tabla CENBDT_CONFIG_USU_BDI
	 * 
	 * @param errorBundle
	 *            Fichero de recursos con el paquete de mensajes de error
	 * 
	 * @exception BusinessRuleException
	 *                Levantada si encuentra algún error durante el proceso.
	 * 
	 */

	public static void modifyInitElements(Connection conn, ArrayList lstUserData, ResourceBundle errorBundle) throws BusinessRuleException
	{
		CenBdiModifyConfigUsuData stUserData = null;
		int iNumComp = 0;

		CenbdtConfigUsuBdi rowObtained = null;

		Log logInstance = null;

		// [END DECLARATIONS]

		logInstance = Log.getInstance();
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Comienzo del proceso");

		try
		{
			iNumComp = lstUserData.size();
			for (int j = 0; j < iNumComp; j++)
			{
				stUserData = (CenBdiModifyConfigUsuData) lstUserData.get(j);

				// [PRECONDITION]
				if (!stUserData.validateModUsuConfBdi())
					throw new BusinessRuleException(-100, "CorruptedData", ((CenBdiResourceBundle) errorBundle).getString("CorruptedData"));

				// Obtenemos la configuración del usuario para el módulo que se
				// quiere actualizar
				rowObtained = CenbdtConfigUsuBdi.read(conn, stUserData.getUserId(), stUserData.getModuleIni());

				if (rowObtained == null)
				{
					logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fila a actualizar no obtenida, generando nuevo registro");

					rowObtained = new CenbdtConfigUsuBdi();

					rowObtained.setUserId(stUserData.getUserId());
					rowObtained.setModuloBdiIni(stUserData.getModuleIni());
					rowObtained.setCodUsuarioAct(stUserData.getActualUser());
					rowObtained.setFecHorActExtended(new Date(System.currentTimeMillis()));
					rowObtained.setElementoBdiIni(stUserData.getElementIni());
					rowObtained.setFlagEmpresa(stUserData.getTipoElementIni());

					rowObtained.insert(conn);

					logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Datos insertados");
				}
				else
				{
					logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Obtenida la fila a actualizar");

					// [INIT] Se ha de comprobar si las filas fueron modificadas
					// mediante OptimistLock
					if (rowObtained.getOptimistLock() != stUserData.getOptimistLock())
						throw new BusinessRuleException(-100, "RegisterWasModified", ((CenBdiResourceBundle) errorBundle).getString("RegisterWasModified"));
					// [END] Se ha de comprobar si las filas fueron modificadas
					// mediante OptimistLock

					logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Validado");

					// [PROCESS]
					rowObtained.setFlagEmpresa(stUserData.getTipoElementIni());
					rowObtained.setElementoBdiIni(stUserData.getElementIni());

					rowObtained.setCodUsuarioAct(stUserData.getActualUser());
					rowObtained.setFecHorActExtended(new Date(System.currentTimeMillis()));

					rowObtained.update(conn);

					logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Datos actualizados");
				}
			}
		}
		catch (SQLException e)
		{
			Object[] errores = { e.toString() };
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
			throw new BusinessRuleException(-100, CEN_ERR_OPERATING_DB, ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB, errores));
		}
		catch (GcgcCorruptedRegisterException e)
		{
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
			throw new BusinessRuleException(-100, "CorruptedData", ((CenBdiResourceBundle) errorBundle).getString("CorruptedData"));
		}
	}

	/**
	 * <b> DESCRIPCION
	 * </b>
	 * <p>
	 * Prepara el panel inicial de un usuario nuevo en las tablas
	 * CENBDT_CONFIG_USU y CENBDT_CONFIG_USU_BDI según los valores de la
	 * configuración del usuario 0 (predeterminado) y la configuración actual de
	 * la empresa).
	 * </p>
	 * 
	 * @param conn
	 * 
	 * @param stUserData
	 *            Estructura con los datos principales que identifican un
	 *            registro de la tabla CENBDT_CONFIG_USU
	 * 
	 * @param errorBundle
	 *            Fichero de recursos con el paquete de mensajes de error
	 * 
	 * @exception BusinessRuleException
	 *                Levantada si encuentra algún error durante el proceso.
	 * 
	 */

	public static void setDefaultInitModule(Connection conn, CenBdiModifyConfigUsuData stUserData, ResourceBundle errorBundle) throws BusinessRuleException
	{
		String szQuery = null;
		ArrayList lstModules = null;
		int iNumModules = 0;
		RegOutBD stRegister = null;

		CenbdtConfigUsu rowObtained = null;

		CenbdtConfigUsuBdi rowModule = null;

		Log logInstance = null;

		// [END DECLARATIONS]
		rowModule = new CenbdtConfigUsuBdi();

		logInstance = Log.getInstance();
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Comienzo del proceso");

		try
		{
			// [PRECONDITION]
			if (stUserData.getUserIdIsNull() || stUserData.getActualUserIsNull())
				throw new BusinessRuleException(-100, "CorruptedData", ((CenBdiResourceBundle) errorBundle).getString("CorruptedData"));

			// Vemos si ya existe esa entrada para el usuario
			rowObtained = CenbdtConfigUsu.read(conn, stUserData.getUserId());

			if (rowObtained != null)
			{
				Object[] errores = { new Integer(1), "CENBDT_CONFIG_USU" };
				throw new BusinessRuleException(-100, "IncoherentData", ((CenBdiResourceBundle) errorBundle).getString("IncoherentData", errores));
			}
			else
			{
				// Obtenemos la configuración del usuario plantilla
				rowObtained = CenbdtConfigUsu.read(conn, _TEMPLATE_USER_ID);

				if (rowObtained == null)
					throw new BusinessRuleException(-100, "ConfigUsuTemplateUserLost", ((CenBdiResourceBundle) errorBundle).getString("ConfigUsuTemplateUserLost"));

				rowObtained.setUserId(stUserData.getUserId());
				rowObtained.setCodUsuarioAct(stUserData.getActualUser());
				rowObtained.setFecHorActExtended(new Date(System.currentTimeMillis()));

				rowObtained.setModuloIni(rowObtained.getModuloIni());
				rowObtained.setNivelExpandido(rowObtained.getNivelExpandido());
				rowObtained.setToolbarStd(rowObtained.getToolbarStd());
				rowObtained.setPerfilActual(rowObtained.getPerfilActual());
				rowObtained.setCargaMsgErrorIni(rowObtained.getCargaMsgErrorIni());

				rowObtained.insert(conn);

				// Las comillas simples se duplican para escapar el literal SQL
				szQuery =

				"SELECT a.COD_MODULO, b.ID_SECUENCIAL_ELEMENTOS \n" + "  FROM CENBDT_MODULO a, CENBDE_EMPRESA b \n" + " WHERE b.COD_EMPRESA = '"
						+ String.valueOf(stUserData.getExpandedLevel()).replace("'", "''") + "' "
						+ " AND IMPLANTADO_FLAG = 'S'";

				lstModules = DynamicQueryObject.executeTempSentence(conn, szQuery);

				iNumModules = lstModules.size();
				for (int i = 0; i < iNumModules; i++)
				{
					stRegister = (RegOutBD) lstModules.get(i);

					rowModule.setUserId(stUserData.getUserId());
					rowModule.setModuloBdiIni(stRegister.getString());
					rowModule.setCodUsuarioAct(stUserData.getActualUser());
					rowModule.setFecHorActExtended(new Date(System.currentTimeMillis()));
					rowModule.setElementoBdiIni(stRegister.getString());
					rowModule.setFlagEmpresa("N");

					rowModule.insert(conn);
				}

				logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Datos insertados");
			}
		}
		catch (SQLException e)
		{
			Object[] errores = { e.toString() };
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
			throw new BusinessRuleException(-100, CEN_ERR_OPERATING_DB, ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB, errores));
		}
	}

	/**
	 * <b> DESCRIPCION
	 * </b>
	 * <p>
	 * Modifica el gráfico por defecto en la tabla CENBDT_CONFIG_USU.
	 * </p>
	 * 
	 * @param userId
	 *            Id. Usuario de usuario.
	 * 
	 * @param defGraph
	 *            ID del nuevo gráfico por defecto.
	 * 
	 * @param conn
	 * 
	 * @param header
	 *            Estructura con los datos comunes de cada petición.
	 * 
	 * @param errorBundle
	 *            Fichero de recursos con el paquete de mensajes de error
	 * 
	 * @exception BusinessRuleException
	 *                Levantada si encuentra algún error durante el proceso.
	 * 
	 */
	public static void updateDefaultGraph(Long userId, Long defGraph, Connection conn, CenRqHeaderData header, ResourceBundle errorBundle)
			throws BusinessRuleException
	{
		Date fecHorAct = new Date(System.currentTimeMillis());
		CenbdtConfigUsu configUsu = null;

		Log logInstance = Log.getInstance();
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Comienzo del proceso updateDefaultGraph");
		try
		{
			configUsu = CenbdtConfigUsu.read(conn, userId);
			if (configUsu != null)
			{
				configUsu.setFecHorActExtended(fecHorAct);
				configUsu.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
				configUsu.setDefaultGraph(defGraph);
				configUsu.update(conn);
			}
		}
		catch (SQLException sqle)
		{
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + sqle.toString() + "]");
			throw new BusinessRuleException(-100, ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB), sqle.toString());
		}
		catch (GcgcCorruptedRegisterException gcre)
		{
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + gcre.toString() + "]");
			throw new BusinessRuleException(-100, ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB), gcre.toString());
		}

		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin del método updateDefaultGraph");
	}

	/**
	 * <b> DESCRIPCION
	 * </b>
	 * <p>
	 * Actualiza los logos y la visualización del estado en el árbol del
	 * usuario en la tabla CENBDT_CONFIG_USU.
	 * </p>
	 */
	public static void updateTreeIcons(ICenBdiUpdateUsuLogosRequest rq, Connection conn, CenRqHeaderData header, ResourceBundle errorBundle) throws BusinessRuleException,
			InvalidRequest
	{
		Date fecHorAct = new Date(System.currentTimeMillis());
		CenbdtConfigUsu configUsu = null;

		Log logInstance = Log.getInstance();
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Comienzo del proceso updateTreeIcons");
		try
		{
			configUsu = CenbdtConfigUsu.read(conn, rq.getConfigUsu().getUserId());
			if (configUsu != null)
			{
				configUsu.setFecHorActExtended(fecHorAct);
				configUsu.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
				configUsu.setLogoInactivo(rq.getConfigUsu().getLogoInactive());
				configUsu.setLogoVacio(rq.getConfigUsu().getLogoVoid());
				long valor = rq.getConfigUsu().getChkShowIcon();

				if (valor == 1)
				{
					configUsu.setMuestraEstadoArbol(true);
				}
				else
					configUsu.setMuestraEstadoArbol(false);
				configUsu.update(conn);
			}
		}
		catch (SQLException sqle)
		{
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + sqle.toString() + "]");
			throw new BusinessRuleException(-100, ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB), sqle.toString());
		}
		catch (GcgcCorruptedRegisterException gcre)
		{
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + gcre.toString() + "]");
			throw new BusinessRuleException(-100, ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB), gcre.toString());
		}

		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin del método updateTreeIcons");
	}

	/**
	 * <b> DESCRIPCION
	 * </b>
	 * <p>
	 * Actualiza la visualización del árbol del usuario en la tabla
	 * CENBDT_CONFIG_USU.
	 * </p>
	 */
	public static void updateTreeDisplay(ICenBdiUpdateTreeDisplayRequest rq, Connection conn, CenRqHeaderData header, ResourceBundle errorBundle) throws BusinessRuleException,
			InvalidRequest
	{
		Date fecHorAct = new Date(System.currentTimeMillis());
		CenbdtConfigUsu configUsu = null;

		Log logInstance = Log.getInstance();
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Comienzo del proceso updateTreeDisplay");
		try
		{
			configUsu = CenbdtConfigUsu.read(conn, rq.getConfigUsu().getUserId());
			if (configUsu != null)
			{
				configUsu.setFecHorActExtended(fecHorAct);
				configUsu.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
				configUsu.setVisualizaArbol(rq.getConfigUsu().getTreeDisplay());
				configUsu.update(conn);
			}
		}
		catch (SQLException sqle)
		{
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + sqle.toString() + "]");
			throw new BusinessRuleException(-100, ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB), sqle.toString());
		}
		catch (GcgcCorruptedRegisterException gcre)
		{
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + gcre.toString() + "]");
			throw new BusinessRuleException(-100, ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB), gcre.toString());
		}

		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin del método updateTreeIcons");
	}

	/**
	 * <b> DESCRIPCION
	 * </b>
	 * <p>
	 * Modifica la fila del usuario en la tabla CENBDT_CONFIG_USU con el modo
	 * de modificación de medidas.
	 * </p>
	 * 
	 * @param zsMeasureMode
	 *            Modo de modificación de medidas.
	 * 
	 * @param stHeader
	 *            Datos comunes provenientes del cliente.
	 * 
	 * @param errorBundle
	 *            Referencia al ResourceBundle utilizado por la aplicación.
	 * 
	 * @exception BusinessRuleException
	 *                Lanzada cuando se produce un error en las operaciones con
	 *                la base de datos.
	 * 
	 */
	public static void updateModifyMeasureMode(String zsMeasureMode, CenRqHeaderData stHeader, ResourceBundle errorBundle) throws BusinessRuleException
	{
		// [DECLARACIONES]
		long lUserId = 0L;
		String zsUserId = null;
		Date dtFecHorAct = null;

		CenbdtConfigUsu pcConfigUsu = null;

		Log logInstance = null;
		// [FINDECLARACIONES]

		// [INICIO] Inicializaciones densas
		lUserId = stHeader.getUser().getId();
		zsUserId = String.valueOf(stHeader.getUser().getId());
		dtFecHorAct = new Date(System.currentTimeMillis());

		logInstance = Log.getInstance();
		// [FIN] Inicializaciones densas

		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Comienzo del proceso updateModifyMeasureMode");
		try
		{
			// [PROCESO]
			pcConfigUsu = CenbdtConfigUsu.read(stHeader.getConn(), lUserId);

			if (pcConfigUsu != null)
			{
				pcConfigUsu.setFecHorActExtended(dtFecHorAct);
				pcConfigUsu.setCodUsuarioAct(zsUserId);
				pcConfigUsu.setModifyMeasureMode(zsMeasureMode);

				pcConfigUsu.update(stHeader.getConn());
			}
		}
		catch (SQLException sqle)
		{
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + sqle.toString() + "]");
			throw new BusinessRuleException(-100, ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB), sqle.toString());
		}
		catch (GcgcCorruptedRegisterException gcre)
		{
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + gcre.toString() + "]");
			throw new BusinessRuleException(-100, ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB), gcre.toString());
		}

		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin del método updateModifyMeasureMode");

	}

}
