package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.servlets.CenBdiListImportLogsPathRequestDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiListImportLogsRequestDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiListImportLogsResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiListImportLogsResult;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.PropertiesLoader;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Properties;
import java.util.Vector;

/**
 * Clase que hereda de CenBdiStandardService y que devuelve la lista de ficheros de log de importacion del usuario.
 */
public class CenBdiListImportLogs extends CenBdiStandardService {
	/**
	 * Constante de error
	 */
	private static final String _ERROR_XML = "InvalidRequestXMLFormat";
	/**
	 * Constante utilizada para tomar el valor del bundle
	 */
	private static final int _INPUT = 0;
	/**
	 * Constante de error
	 */
	private static final int _ERROR_BUSSINES_CODE = -100;
	/**
	 * Constante de error
	 */
	private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
	/**
	 * Constante que almacena el error del bundle
	 */
	private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
	/**
	 * Constante para colocar operacion concreta.
	 */
	private static final String _OPERATION = "";
	/**
	 * Constante que almacena el nombre de la tabla
	 */
	private static final String _TABLE_NAME = "Cenbdt_InformeXXX";
	/**
	 * Constante para cargar las properties del fichero
	 */
	private static final String _SZ_FILE_PROPERTIES = "ocen.bdi.bdm.CenBdiImportMeasurement.properties";
	/**
	 * Constante para acceder al directorio con el fichero
	 */
	private static final String CTE_FILE_DIR = "dirFile";
	/**
	 * Constante con el nombre de la query a ejecutar
	 */
	private static final String _METHOD_NAME = "CENBDI_BDI_MET_INFO_USER";

	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * Método donde se ejecutan las acciones de negocio: Busca los ficheros de log del login en el directorio y los
	 * añade al xml
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
		executeBusinessImpl(object);
	}

	/**
	 * Realiza la consulta, crea el xml con los nombres de los ficheros de log
	 * @param object Entrada
	 */
	private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {
		// Cargar el nombre del directorio a partir del properties
		Properties propiedades = PropertiesLoader.getInstance().getProperties(_SZ_FILE_PROPERTIES);
		String rutadir = propiedades.getProperty(CTE_FILE_DIR);
		File directorio = new File(rutadir);
		File[] ficheros = null;
		Calendar cal = Calendar.getInstance();
		Vector vListLogs = new Vector();
		boolean bEnc = false;
		String sAux = null;

		Request request = null;

		cal.add(Calendar.MONTH, -4);
		try {
			if (object.getRequest() instanceof CenBdiListImportLogsRequestDOMImpl)
				request = (CenBdiListImportLogsRequestDOMImpl) (CenBdiListImportLogsRequestDOMImpl) object.getRequest();
			if (object.getRequest() instanceof CenBdiListImportLogsPathRequestDOMImpl) {
				request = (CenBdiListImportLogsPathRequestDOMImpl) (CenBdiListImportLogsPathRequestDOMImpl) object.getRequest();
				rutadir = ((CenBdiListImportLogsPathRequestDOMImpl) (CenBdiListImportLogsPathRequestDOMImpl) object.getRequest()).getPath();
				// La ruta pedida ha de quedar dentro del directorio de logs (dirFile)
				if (!(new File(rutadir).getCanonicalPath() + File.separator).startsWith(directorio.getCanonicalPath() + File.separator))
					throw new InvalidRequest("La ruta " + rutadir + " queda fuera del directorio de logs");
				directorio = new File(rutadir);
			}

			CenBdiListImportLogsResultDOMImpl result = new CenBdiListImportLogsResultDOMImpl();

			if (request != null) {
				// Sentencia SQL y Query System
				GcqsQuerySystem querySystem = null;
				ResultSet rset = null;
				Vector vArgumentsQuery = new Vector();
				Vector vArgumentsList = new Vector();

				// Se llama a la primera Query para que localice al usuario
				vArgumentsQuery.addElement(Long.toString(request.getUser().getId()));
				vArgumentsList.add(vArgumentsQuery);
				querySystem = new GcqsQuerySystem(_METHOD_NAME, vArgumentsList, request.getUser().getId(), request.getUser().getName(),
						request.getProfile().getId(), request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode());
				querySystem.setConnection(object.getConnection());
				querySystem.execute();

				// Se recoge resultado y se recogen los ficheros que coinciden con el nombre del user. Se almacenan en
				// orden de lista.
				rset = querySystem.getResultSet("CENBDI_BDI_QS_INFO_USER");
				if (rset.next())
					ficheros = directorio.listFiles(new Filtro(rset.getString("LOGIN_NAME")));
				rset.close();
				// Comprobar si la lista de ficheros no está vacía
				if (ficheros != null) {
					for (int i = 0; i < ficheros.length; i++) {
						// Si el fichero es inferior a cuatro meses, se lista, si no, se borra
						if (ficheros[i].lastModified() >= cal.getTime().getTime()) {
							bEnc = false;
							// Cuando encuentra un fichero cuyo nombre sea posterior al actual, lo
							// coloca delante en la lista
							for (int j = 0; j < vListLogs.size() && !bEnc; j++) {
								sAux = (String) vListLogs.get(j);
								if (ficheros[i].getName().compareTo(sAux) <= 0) {
									bEnc = true;
									vListLogs.add(j, ficheros[i].getName());
								}
							}
							if (!bEnc)
								vListLogs.add(ficheros[i].getName());
						} else
							ficheros[i].delete();
					}
				}
				// Se recoge la lista y se mete en el xml
				for (int i = 0; i < vListLogs.size(); i++)
					result.addRuta((String) vListLogs.get(i));
			}
			object.setBusinessObject(result);
		} catch (InvalidRequest | IOException e) {
			String key = _ERROR_XML;
			String message = String_helper.format(object.getBundleValue(key), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);
		} catch (InvalidResult e) {
			String key = _ERROR_XML;
			String message = object.getBundleValue(key);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);
		} catch (GcqsQuerySystemException e) {
			String key = _CANT_MAKE_ACTION_IN_TABLE;
			String message = String_helper.format(object.getBundleValue(key), _OPERATION, _TABLE_NAME);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);
		} catch (SQLException sqle) {
			String key = _CANT_MAKE_ACTION_IN_TABLE;
			String message = String_helper.format(object.getBundleValue(key), _OPERATION, _TABLE_NAME);
			throw Exception_helper.convertToCenBusinessRuleException(sqle, _ERROR_BUSSINES_CODE, key, message);
		}
	}

	/**
	 * Filtro para el array de ficheros. Se asegura de que acaba en .log y empieza por el login_name recibido
	 */
	public class Filtro implements FilenameFilter {
		String lsFilter;

		Filtro(String lsFlt) {
			lsFilter = lsFlt;
		}

		public boolean accept(File dir, String name) {
			return name.startsWith(lsFilter) && name.endsWith(".log");
		}
	}

	/**
	 * Devuelve el objeto resultado
	 */
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
		ICenBdiListImportLogsResult result = (ICenBdiListImportLogsResult) object.getBusinessObject();
		return result;
	}
}
