package com.cydenex.ocen.bdi.bdinst.domain;

import com.cydenex.ocen.bdi.bdinst.helper.CenBdiCreateModifyElementHelper;
import com.cydenex.ocen.bdi.bdinst.servlets.CenBdiChangeTreeStructureRequestDOMImpl;
import com.cydenex.ocen.bdi.bdinst.servlets.CenBdiChangeTreeStructureResultDOMImpl;
import com.cydenex.ocen.bdi.bdinst.servlets.ICenBdiChangeTreeStructureRequest;
import com.cydenex.ocen.bdi.bdinst.servlets.ICenBdiChangeTreeStructureResult;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSincroVirtualTree;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdtRelaciones;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.domain.gcqs.GcqsQuerySystem;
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
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
* Esta clase se encarga de modificar las relaciones entre Elementos BDI
*/

public class CenBdiChangeTreeStructure extends CenBdiStandardService {
	/**
	 * Sobrecarga del metodo de la clase padre
	 * @param object con los datos con los que se crearan
	 * @exception CenBusinessRuleException
	 */
	protected void executeBusiness(ExecuteObject object)
		throws CenBusinessRuleException {
		try {
			ICenBdiChangeTreeStructureResult result =
				new CenBdiChangeTreeStructureResultDOMImpl();
			// Aplica los pasos del negocio
			changeBdiTreeStructure(object, object.getConnection());
			// realiza el commit
			object.commit();

			// establece el resultado del aviso.
			object.setBusinessObject(result);
		} catch (InvalidRequest e) {
			launchException(object, e, _INVALID_XML_FORMAT);
		} catch (MissingMandatoryFieldException e) {
			launchException(object, e, _INVALID_XML_FORMAT);
		} catch (InvalidValueFormatException e) {
			launchException(object, e, _INVALID_XML_FORMAT);
		} catch (InvalidResult e) {
			launchException(object, e, _INVALID_XML_FORMAT);
		} catch (SQLException e) {
			launchException(object, e, _CEN_ERR_DATABASE);
		} catch (GcgcCorruptedRegisterException e) {
			launchException(object, e, _CEN_ERR_DATABASE);
		} catch (GcqsQuerySystemException e) {
			launchException(object, e, _CEN_ERR_DATABASE);
		}

	}

	private boolean isASon(
		String codFuncionalModif,
		String codFuncionalDestino,
		Request request,
		Connection conn)
		throws InvalidRequest, SQLException, GcqsQuerySystemException {
		GcqsQuerySystem querySystem = null;
		ResultSet rs = null;
		boolean booReturn = false;

		List lArguments = new Vector(1); //La lista de argumentos para la consulta
		List lArgumentsForQuery = new Vector(1);
		List lResults = null;
		String sMethodName = "CENBDI_ARBOL_ES_NODO_HIJO";

		String strResult = "";

		lArgumentsForQuery.add(codFuncionalModif);
		lArgumentsForQuery.add(codFuncionalDestino); //Añadimos los argumentos de la consulta a la lista de argumentos
		lArguments.add(lArgumentsForQuery);
		querySystem =
			new GcqsQuerySystem(
				sMethodName,
				(Vector) lArguments,
				request.getUser().getId(),
				request.getUser().getName(),
				request.getProfile().getId(),
				request.getLanguage().getLanguageCode(),
				request.getCountry().getCountryCode());
		querySystem.setConnection(conn);
		querySystem.execute();
		lResults = querySystem.getResults();
		//Obtenemos el resultado de la query
		if (lResults.size() > 0) {
			List lAux = (Vector) lResults.get(0);
			String nameQuery = (String) lAux.get(0);
			if (lAux.get(1) != null) {
				rs = (ResultSet) lAux.get(1);
				while (rs.next()) {
					booReturn = rs.getBoolean("IS_A_SON");
				}
				if (rs != null)
					rs.close();
			}
		}

		return booReturn;
	}

	/**
	 * Metodo que modifica una estructura de arbol existente
	 * @param object Contiene todos los datos propios de un servlet en un unico bloque de datos
	 * @param conn Conexion a la base de datos
	 * @exception MissingMandatoryFieldException
	 * @exception InvalidValueFormatException
	 * @exception GcgcCorruptedRegisterException
	 * @exception InvalidRequest
	 * @exception SQLException
	 * @exception GcqsQuerySystemException
	 * @exception CenBusinessRuleException
	 */
	private void changeBdiTreeStructure(
		ExecuteObject object,
		Connection conn)
		throws
			MissingMandatoryFieldException,
			InvalidValueFormatException,
			GcgcCorruptedRegisterException,
			InvalidRequest,
			SQLException,
			GcqsQuerySystemException,
			CenBusinessRuleException {

		ICenBdiChangeTreeStructureRequest.Element elemento = null;
		CenbdeElementos pElementos = null;
		String strWhere = null;
		CenBdiChangeTreeStructureRequestDOMImpl reqChangeTree = null;
		Log logInstance = null;

		Request req = object.getRequest();
		logInstance = Log.getInstance();

		CenRqHeaderData rqHeader = new CenRqHeaderData(req, conn);
		rqHeader.setErrBundle(
			ResourceBundle.getBundle(
				_szBundleClassName,
				new Locale(
					req.getLanguage().getLanguageCode(),
					req.getCountry().getCountryCode())));

		reqChangeTree = (CenBdiChangeTreeStructureRequestDOMImpl) req;

		elemento = reqChangeTree.getElement();

		// Verificar si el padre destino es hijo del elemento que se quiere reubicar
		if (isASon(
			elemento.getCodFuncional(),
			elemento.getCodFuncionalPadre(),
			req,
			conn)) {
			// no puede ser un hijo de si mismo
			launchNewException(_DESTINATION_NODE_CHILD, object.getBundle());
		}

		//Verificamos existen relaciones en el arbol entre el nodo Padre y el nodo Hijo.
		// Si no existen lanzariamos exceccion ya que no cabe una relacion directa entre cualquier
		// elemento de un arbol, es necesario pasar una serie de validaciones de tipo.
		if (!existsCenbdtRelaciones(elemento.getCodFuncionalPadre(), elemento.getCodFuncional(),  conn))
		{
			launchNewException(_NO_TYPES_RELATION, object.getBundle());
		}
		
		// Obtenemos el Elemento que se quiere modificar la estructura del arbol 
		// actualizando su CodFuncionalPadre en el objeto Persistencia.
		strWhere = "COD_FUNCIONAL = '" + escapeSqlLiteral(elemento.getCodFuncional()) + "'";
		pElementos =
			(CenbdeElementos) (CenbdeElementos
				.search(conn, strWhere, "")
				.get(0));

		//	Guardamos el CodFuncional del elemento a ubicar y el CodFuncionalPadre anterior 	
		String szCodFuncionalElemento = pElementos.getCodFuncional();
		String szCodFuncionalPadreAnterior = pElementos.getCodFuncionalPadre();
        // Guardamos el CodFuncional del elemento nuevo Padre donde se colgara 
        // el elemento que se quiere reubicar de subarbol virtual.
        String szCodFuncionalPadreNuevo = elemento.getCodFuncionalPadre();

        // Debemos regenerar la estructura virtual para el elemento padre 
        // destino por si cambia el estado de hoja.
        CenBdiSincroVirtualTree.checkVirtualElementChildCreation(rqHeader,szCodFuncionalPadreNuevo);
		
		logInstance.trace("Cambio en la estructura del Arbol BDI: ");
		logInstance.trace(
			"Elemento (FUNC):" + pElementos.getCodFuncional());
		logInstance.trace(
			"Se establece como padre: " + elemento.getCodFuncionalPadre());
		
        pElementos.setCodFuncionalPadre(szCodFuncionalPadreNuevo);
		pElementos.setCodUsuarioAct(String.valueOf(req.getUser().getId()));
		pElementos.setFecHorActExtended(
			new java.sql.Date(new java.util.Date().getTime()));
		pElementos.setProgramaAct(this.getClass().getName());
		pElementos.update(conn);
		
        // Sincronizamos el nodo que hemos modificado su padre.
        CenBdiSincroVirtualTree.sincroModificationParent(new CenRqHeaderData(object), pElementos);

		
        CenBdiCreateModifyElementHelper.changeLevelsQuery(rqHeader,szCodFuncionalElemento,szCodFuncionalPadreAnterior,szCodFuncionalPadreNuevo);		
	}

	private boolean existsCenbdtRelaciones(String codFuncionalPadre, String codFuncional, Connection conn) throws SQLException {		
		boolean booExisteRelacionPadreHijo = false;
		CenbdtRelaciones relaciones = null;
		CenbdeElementos elemento = null;
		List lRelaciones = null;
		String strWhere = "";		
		String strCodTipoPadre = "";
		String strCodTipoHijo = "";

		//	Obtenemos el CodTipoPadre a partir del codFuncionalPadre.
		strWhere = " COD_FUNCIONAL = '"+escapeSqlLiteral(codFuncionalPadre)+"' ";		
		elemento = (CenbdeElementos) (CenbdeElementos.search( conn, strWhere, "").get(0) );
		strCodTipoPadre = elemento.getCodTipoElemento();

		//	Obtenemos el CodTipoHijo a partir del codFuncional.
		strWhere = " COD_FUNCIONAL = '"+escapeSqlLiteral(codFuncional)+"' ";
		elemento = (CenbdeElementos) (CenbdeElementos.search( conn, strWhere, "").get(0) );
		strCodTipoHijo = elemento.getCodTipoElemento();
		
		//	Buscamos si existe relacion para los tipos de Padre e Hijo.
		strWhere = " COD_TIPO_PADRE = '"+escapeSqlLiteral(strCodTipoPadre)+"' AND COD_TIPO_HIJO = '"+escapeSqlLiteral(strCodTipoHijo)+"' ";
		lRelaciones = CenbdtRelaciones.search(conn, strWhere, "");
				
		if ( lRelaciones.size() > 0 )
		booExisteRelacionPadreHijo = true;
		
		return booExisteRelacionPadreHijo;
	}

	// Duplica las comillas simples para usar el valor dentro de un literal SQL.
	private static String escapeSqlLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Sobrecarga del metodo de la clase padre
	 */
	protected Result getResult(ExecuteObject object)
		throws CenBusinessRuleException {
		ICenBdiChangeTreeStructureResult result =
			(ICenBdiChangeTreeStructureResult) object.getBusinessObject();
		return result;
	}

	/*
	 * Metodo que genera lanza una excepcion.
	 * @param object Contiene todos los datos propios de un servlet en un unico bloque de datos
	 * @param e exception que la ha desencadenado
	 * @param key a lanzar
	 */
	private void launchException(
		ExecuteObject object,
		Exception e,
		String key)
		throws CenBusinessRuleException {

		final String KEY = _INVALID_XML_FORMAT;
		final String MESSAGE = object.getBundleValue(_INVALID_XML_FORMAT);

		throw Exception_helper.convertToCenBusinessRuleException(
			e,
			_ERROR_BUSSINES_CODE,
			_INVALID_XML_FORMAT,
			MESSAGE);
	}

	/**
	 * Metodo que lanza una excepcion.
	 * @param strKey clave del mensaje de error
	 * @param resourceBundle para las bandas de variables
	 */
	private static void launchNewException(
		String strKey,
		ResourceBundle resourceBundle)
		throws CenBusinessRuleException {
		final String MESSAGE =
			String_helper.format(resourceBundle.getString(strKey), new Integer(_INPUT));

		throw new CenBusinessRuleException(
			_ERROR_BUSSINES_CODE,
			strKey,
			MESSAGE);
	}
	
	/*
	 * Variables internas de la clase que estan escritas en el properties de errores. 
	 */
	
	/** DESCRIPCIONES/KEYS **/
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
	private final String _CEN_ERR_DATABASE = "ErrorWhileOperatingDatabase";
	private final String _DESTINATION_NODE_CHILD = "DestinationNodeIsChild";
	private final String _NO_TYPES_RELATION = "NoTypesRelation";
	
	private static final int _ERROR_BUSSINES_CODE = -100;
	private static final int _INPUT = 0;	
	
	private static final String _szBundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";	

}
