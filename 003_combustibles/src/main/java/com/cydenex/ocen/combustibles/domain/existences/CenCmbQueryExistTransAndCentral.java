package com.cydenex.ocen.combustibles.domain.existences;

import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoHelper;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbFuelCombination;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStorageElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStores;
import com.cydenex.ocen.combustibles.servlets.existences.CenCmbQueryExistTransAndCentralResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.existences.ICenCmbQueryExistTransAndCentralRequest;
import com.cydenex.ocen.combustibles.servlets.existences.ICenCmbQueryExistTransAndCentralResult;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Implementacion de la interfaz Service para el metodo de negocio queryExisTransCentral.
 */
public class CenCmbQueryExistTransAndCentral implements Service {

	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * Consulta las existencias en transito y en central de cada combustible de la central.
	 * @throws InvalidResult
	 * @throws InvalidRequest
	 * @throws BusinessRuleException
	 */
	public Result execute(Request		request)
					throws InvalidRequest,
						InvalidResult,
						MissingMandatoryFieldException,
						InvalidValueFormatException,
						BusinessRuleException {
		_log.trace("BEGIN queryExisTransCentral");
		Pool					dbPool	   = null;
		Connection				conn	   = null;
		ICenCmbQueryExistTransAndCentralRequest	rq = 
			(ICenCmbQueryExistTransAndCentralRequest) request;
		ICenCmbQueryExistTransAndCentralResult	rs = 
			new CenCmbQueryExistTransAndCentralResultDOMImpl();
		rq.validateMandatoryFields();
		// This must run before any query, because the date, user data, language and error bundle
		// it stores are used to build every query and error. These values live in instance fields,
		// so concurrent calls on one instance would overwrite each other's request data.
		loadAttributes(rq);
		try {
			dbPool		 = Pool.getInstance();
			conn		 = dbPool.getConnection("dbcencom", getClass().getName());
			conn.setAutoCommit(false);
			CenCmbFuelCombination fuelCombination = null;
			Long codigo = null;
			//recupera las descripciones de los codigos de combustibles
			// y algunos conceptos traducidos que son de catalogo en tsc
			HashMap[] hashDescriptions = getFuelAndEnergyTermDescriptions(conn);
			CenCmbBdiElements bdiElements = null;
			// A failure to load the BDI elements is reported as a business error with the
			// ErrorWhileExecutingMethod message.
			try {
				bdiElements = CenCmbBdiElements.getInstance(_codEmpresa);
			}
			catch(Exception e) {
				_log.error(e.getMessage());
				throw new BusinessRuleException(CenCmbError.getString(_errorBundle, "ErrorWhileExecutingMethod") , 1L);
			}
			//recupera las combinaciones de combustible y los almacenes de la central
			List vFuelCombinations = bdiElements.getFuelCombinationsByCentral(_codCentral);
			List vStores = bdiElements.getStoresByCentral(_codCentral);
			String[] dataStorageElements = null;
			//recuperar las existencias en central y en transito por cada cmb
			ICenCmbQueryExistTransAndCentralResult.ExistTransRow row = null;
			// The order of the output rows follows the order of the fuel combinations returned for
			// the central.
			int SIZE = vFuelCombinations.size();
			for (int i=0; i<SIZE; i++) {
				fuelCombination = (CenCmbFuelCombination)vFuelCombinations.get(i);
				dataStorageElements = 
					getIdStorageElements(vStores, fuelCombination, bdiElements);
				row = getFuelExistences(conn, dataStorageElements,
										fuelCombination,
										hashDescriptions[3]);
				// A null row means both quantities were zero, so this fuel combination is left out
				// of the result.
				if (row != null) {
					// The maps are keyed by Long because they were filled with Long keys. A key of
					// any other numeric type would not match, and an unknown code gives a null
					// description.
					codigo = new Long(fuelCombination.getNTipoCombustible());
					row.setDescTipoCombustible(
						((String)hashDescriptions[0].get(codigo)));
					codigo = new Long(fuelCombination.getNSubtipoCombustible());
					row.setDescSubtipoCombustible(
						(String)hashDescriptions[1].get(codigo));
					codigo = new Long(fuelCombination.getNCombustible());
					row.setDescCombustible(
						(String)hashDescriptions[2].get(codigo));
					rs.addExistTransRow(row);
				}
			}
		} catch (BusinessRuleException e) {
			_log.error(e.toString());
			throw e;
		} catch (Exception e) {
			_log.error(e.toString());
			throw new BusinessRuleException(CenCmbError.getString(_errorBundle, "ErrorWhileExecutingMethod") , 1L);
		} finally {
			// The connection is handed back to the pool under the same name and owner it was taken
			// with.
			dbPool.freeConnection("dbcencom", getClass().getName(), conn);
			conn	= null;
		}
		return rs;
	}

	private void loadAttributes(ICenCmbQueryExistTransAndCentralRequest rq) 
	throws InvalidRequest {
		//fecha de la existencia
		_dateExist = 
			CenCmbDate.getDateString(
					new Date(rq.getFecha().getTime()));
		// codigo de la central
		_codCentral = rq.getCodCentral();
		// codigo de empresa
		_codEmpresa = rq.getCodEmpresa();
		// identificador de usuario
		_userId	= rq.getUser().getId();
		// nombre de usuario
		_userName = rq.getUser().getName();
		// codigo del pais (idioma). ej. US
		_country  = rq.getCountry().getCountryCode();
		// codigo del idioma (pais). ej. en
		_language = rq.getLanguage().getLanguageCode();
		// identificador de perfil
		_profileId = rq.getProfile().getId();
		/* recurso que contiene los mensajes de error
		   dependiendo el idioma (pais) */
		_errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(_language, _country));
	}

	/**
	 * Recupera los elementos de almacenamiento de un combustible para ser usados por los metodos
	 * de negocio.
	 * @param vStores lista de almacenes de la central
	 * @param fuelCombination combinacion de tipo, subtipo y combustible
	 * @param bdiElements elementos de BDI de la empresa
	 */
	private static String[] getIdStorageElements(List				vStores,
		CenCmbFuelCombination fuelCombination, CenCmbBdiElements bdiElements) {
		//los elementos de almacenamiento que devolvera el metodo
		List vStorageElements = new Vector(vStores.size());
		CenCmbStores store = null;	
		CenCmbStorageElements storageElement = null;

		int SIZE = vStores.size();
		for (int i=0; i<SIZE; i++) {
			store = (CenCmbStores) vStores.get(i);
			vStorageElements.addAll(bdiElements.getStorageElementsByStore(store.getNCodAlmacen(),
			fuelCombination.getNTipoCombustible(), fuelCombination.getNSubtipoCombustible(),
			fuelCombination.getNCombustible()));
		}

		String[] aStorageElements = new String[vStorageElements.size()];
		for (int i=0; i<aStorageElements.length; i++) {
			storageElement = (CenCmbStorageElements)vStorageElements.get(i);
			// The codes are passed to the queries as strings.
			aStorageElements[i] = 
				Long.toString(storageElement.getNCodElemAlmac());
		}
		return aStorageElements;
	}

	/**
	 * Recupera la existencia en transito y la existencia real en el centro, agrega estos datos
	 * con las descripciones obtenidas a un objeto ExistTransRow.
	 * @param aStorageElements array de identificadores de los elementos de almacenamiento
	 * @param fuelCombination registro que contiene el codigo del combustible, con el subcodigo y tipo
	 * @return row registro con la existencia en transito y en central, o null si ambas son cero
	 */
	private ICenCmbQueryExistTransAndCentralResult.ExistTransRow getFuelExistences(Connection _conn,
					String[] aStorageElements,
					CenCmbFuelCombination fuelCombination,
					HashMap hashEnergyTerm)
			throws BusinessRuleException {
		ICenCmbQueryExistTransAndCentralResult.ExistTransRow			 row	  = null;
		GcqsQuerySystem			 querySystem = null;
		ResultSet			 resultSet = null;
		List				 vArguments= null;
		// {Vector con los resultados de la busqueda
		//  Vector con el nombre de las columnas y el resultSet final}
		List				 vResults  = null;
		double				 dCantidad = 0;
		//valores a agregar al registro de salida ExistTransRow
		Double cantTrans		   = null;
		Double cantCentral		   = null;
		//datos obtenidos de la consulta para los termino energia
		long lCodUnidad			   = 0L;
		String sCodTermEn			   = null;
		int iUsCompartida			   = 0;

		_log.trace("BEGIN getFuelExistences");
		try {
			// construir los arreglos de argumentos para los queryItems
			vArguments = getQueryArgumentsBusinessMethod(aStorageElements, fuelCombination);
			querySystem = new GcqsQuerySystem("CENCMB_BUS_EXIS_TRANS_BY_CENTRAL",
			(Vector) vArguments, _userId, _userName, _profileId, _language, _country);
			querySystem.setConnection(_conn);
			querySystem.execute();
			//obtencion de los valores de la existencia en central y en transito
			vResults = querySystem.getResults();

			//resultado de la busqueda de la existencia en transito
			resultSet = (ResultSet) ((Vector) vResults.get(0)).get(1);
			if (resultSet.next()) {
				dCantidad = resultSet.getDouble("CANT_TRANS");
				// A zero quantity is left null, so a combination with nothing in transit and
				// nothing in the central yields no row.
				if (dCantidad != 0)
					cantTrans = new Double(dCantidad);
				// The shared-use flag is read only when the transit query returns a row. Otherwise
				// it stays 0.
				if (resultSet.getBoolean("US_COMPARTIDA")){
					iUsCompartida = 1;
				}else{
					iUsCompartida = 0;
				}
			}
			resultSet.close();

			//resultado de la busqueda de la existencia en el centro
			resultSet = (ResultSet) ((Vector) vResults.get(1)).get(1);
			if (resultSet.next()) {
				dCantidad = resultSet.getDouble("SUM_EXISTENCIAS");
				if (dCantidad != 0)
					cantCentral = new Double(dCantidad);
			}
			resultSet.close();
			//cod de la unida y el termino de energia
			resultSet = (ResultSet) ((Vector) vResults.get(2)).get(1);
			// With no row here the unit stays 0 and the term code stays null, and the lookup below
			// then gives a null description.
			if (resultSet.next()) {
				lCodUnidad	 = resultSet.getLong("COD_UNIDAD_CON");
				sCodTermEn = resultSet.getString("COD_TERM_EN_CON");
			}			
			resultSet.close();

			// Only the first row of each query is read. Any further rows are ignored.
			if (cantTrans != null || cantCentral	!= null) {
					row = new ICenCmbQueryExistTransAndCentralResult.ExistTransRow();
					row.setExistTrans(cantTrans);
					row.setExistCentral(cantCentral);
					row.setUsCompartida(iUsCompartida);
					row.setCodUnidad(lCodUnidad);
					// The energy term code is stored as its catalogue description from map 3. A
					// code missing from the catalogue becomes null.
					row.setCodTermEn((String)hashEnergyTerm.get(sCodTermEn));
			}
		} catch(Exception e) {
			_log.error("Error: "+e.getMessage());
			throw new BusinessRuleException(CenCmbError.getString(_errorBundle, "errReadingRegister") , 1L);
		} finally {
			// Closing here runs on success and failure alike, so each combination's statements are
			// released before the next combination is queried.
			closeStatement(querySystem);
		}
		_log.trace("END getFuelExistences");
		return row;
	}

	/**
	 * Construye los argumentos para los queryItems
	 * que se utilizaran en el metodo de negocio.
	 *
	 * [identificador id1, id2,...,idn]		   [0][0]
	 * [fecha]								   [0][1]
	 *
	 * [fecha]								   [1][0]
	 * [identificador id1, id2,...,idn]		   [1][1]
	 *
	 * [codigo de empresa]					   [2][0]
	 * [idtipo]								   [2][1]
	 * [1 si subtipo es cero, si no 0]		   [2][2]
	 * [idsubtipo]							   [2][3]
	 */
	private List getQueryArgumentsBusinessMethod(String[]			  aStorageElements,
							 CenCmbFuelCombination fuelCombination)
				   throws CenBusinessRuleException {
	   // The first two queries take the same two values in opposite order, element codes then date
	   // and date then element codes. Each order must match the parameter positions of its query
	   // in CENCMB_BUS_EXIS_TRANS_BY_CENTRAL.
	   List vArgQuery1 = new Vector(2);
	   vArgQuery1.add(aStorageElements);
	   vArgQuery1.add(_dateExist);
	   List vArgQuery2 = new Vector(2);
	   vArgQuery2.add(_dateExist);
	   vArgQuery2.add(aStorageElements);
	   // información de usuario
	   CenBdiSearchUserInfoData objCenBdiSearchUserInfoData = 
	   CenBdiSearchUserInfoHelper.getUserInfoByModule(_userId, _CMB_MODULE);
	   // The company used in the query comes from the user's data for the CMB module, not from the
	   // company code in the request.
	   long lIdcompany = new Long(objCenBdiSearchUserInfoData.getCodEmpresa())		  .longValue();
	   List vArgQuery3= new Vector(4);
	   vArgQuery3.add(new Long(lIdcompany).toString());
	   vArgQuery3.add(new Long[]{new Long(fuelCombination.getNTipoCombustible())});
	   //para verificar el codigo del subtipo si es igual a cero, se
	   //buscara todo con un All y no con ese codigo en cero, si es diferente
	   // a cero, se buscara por ese codigo como parametro
	   long subtipoCombustible= fuelCombination.getNSubtipoCombustible();
	   // A zero subtype means "any subtype", so the flag is 1 and the query matches every subtype
	   // instead of the code 0. Any other subtype sets the flag to 0 and filters by that code. For
	   // example, type 5 with subtype 0 gives [company, [5], 1, [0]], and subtype 3 gives
	   // [company, [5], 0, [3]].
	   if (subtipoCombustible == 0) {
		 vArgQuery3.add(Long.valueOf("1"));
	   }
	   else {
			 vArgQuery3.add(Long.valueOf("0"));
	   }
	   vArgQuery3.add(new Long[]{new Long(subtipoCombustible)});
   
	   List vArguments = new Vector(3);
	   vArguments.add(vArgQuery1);
	   vArguments.add(vArgQuery2);
	   vArguments.add(vArgQuery3);
	   return vArguments;
   }

	/**
	 * Recupera las descripciones para el tipo, subtipo y combustible, con el parametro
	 * de idioma _language, regresa un arreglo de maps con datos:
	 * 	{hashTipo[CODIGO=DESCRIPCION], hashSubtipo[CODIGO=DESCRIPCION],
	 * 	 hashFuel[CODIGO=DESCRIPCION], hashEnergTerm[CODIGO=DESCRIPCION]}
	 */
	private HashMap[] getFuelAndEnergyTermDescriptions(Connection _conn)
		throws BusinessRuleException {
		GcqsQuerySystem querySystem = null;
		List vArguments   = null;
		List vArgQuery	= null;
		List vResults	 = null;
		ResultSet resultSet		  = null;
		Long codigo				  = null;
		String sDescripcion		  = null;
		// The sizes are initial capacities only. Index 0 holds types, 1 subtypes, 2 fuels and 3
		// energy terms, and callers rely on that order.
		HashMap[] hashDescriptions = {
		new HashMap(3), new HashMap(7),
		new HashMap(20), new HashMap(4)};

		_log.trace("BEGIN getTscDescriptions");
		try {
			// construir el array de argumentos para el queryItem
			vArgQuery= new Vector(1);
			// The catalogue is queried with the upper-cased language code, so "en" is sent as
			// "EN".
			vArgQuery.add(_language.toUpperCase());
			// The same single-argument list is added four times, one per query of
			// CENCMB_INIT_EXIS_TRANS_BY_CENTRAL. The Vector grows past its initial capacity of 3.
			vArguments = new Vector(3);
			vArguments.add(vArgQuery);
			vArguments.add(vArgQuery);
			vArguments.add(vArgQuery);
			vArguments.add(vArgQuery);

			querySystem = new GcqsQuerySystem("CENCMB_INIT_EXIS_TRANS_BY_CENTRAL",
				(Vector) vArguments, _userId, _userName, _profileId, _language, _country);
			querySystem.setConnection(_conn);
			querySystem.execute();
			//obtencion de las descripciones de los tipos subtipos y combustibles
			vResults = querySystem.getResults();

			//descripcion del tipo de combustible
			resultSet = (ResultSet) ((Vector) vResults.get(0)).get(1);
			while(resultSet.next()) {
				// Rows with a repeated code overwrite the earlier description, so the last row
				// read wins.
				codigo		= new Long(resultSet.getLong("N_TIPO_COMBUSTIBLE"));
				sDescripcion = resultSet.getString("DESCRIPCION");
				hashDescriptions[0].put(codigo , sDescripcion);
			}
			resultSet.close();
			//descripcion del subtipo de combustible
			resultSet = (ResultSet) ((Vector) vResults.get(1)).get(1);
			while(resultSet.next()) {
				codigo		= new Long(resultSet.getLong("N_SUBTIPO_COMBUSTIBLE"));
				sDescripcion = resultSet.getString("DESC_SUBTIPO");
				hashDescriptions[1].put(codigo , sDescripcion);
			}
			resultSet.close();
			//descripcion del combustible
			resultSet = (ResultSet) ((Vector) vResults.get(2)).get(1);
			while(resultSet.next()) {
				codigo		= new Long(resultSet.getLong("N_COMBUSTIBLE"));
				sDescripcion = resultSet.getString("DESC_COMBUSTIBLE");
				hashDescriptions[2].put(codigo , sDescripcion);
			}
			resultSet.close();
			//descripcion del termino de energia
			resultSet = (ResultSet) ((Vector) vResults.get(3)).get(1);
			while(resultSet.next()) {
				// Energy terms are keyed by their string code, unlike the three numeric maps
				// above.
				String sCodigo = resultSet.getString("CODIGO");
				sDescripcion = resultSet.getString("DESCRIPCION");
				hashDescriptions[3].put(sCodigo, sDescripcion);
			}
			resultSet.close();
		} catch(Exception e) {
			_log.error("Error: "+e.getMessage());
			throw new BusinessRuleException(CenCmbError.getString(_errorBundle, "errReadingRegister") , 1L);
		} finally {
			resultSet = null;
			closeStatement(querySystem);
		}
		_log.trace("END getTscDescriptions");
		return hashDescriptions;
	}

	/**
	 *esta funcion es para validar si el objeto querySystem existe lo cierra
	 */
	private void closeStatement(GcqsQuerySystem	querySystem) throws BusinessRuleException {
		// The statements are closed only if the query system was created. A close failure becomes
		// a business error, and when thrown from a finally block it replaces any exception already
		// under way.
		if (querySystem!= null)
			try {
				querySystem.closeStatements();
			} catch (SQLException e) {
				_log.error(e.getMessage());
				throw new BusinessRuleException(CenCmbError.getString(_errorBundle, "ErrorWhileExecutingMethod") , 1L);
			}
	}

	// Objeto Log para impresion de logs
	private Log			_log				 = Log.getInstance();
	// identificador de usuario logeado
	private long		_userId			   = 0L;
	// nombre de usuario logeado
	private String		_userName			 = null;
	// codigo del pais (idioma)
	private String		_country			 = null;
	// codigo del idioma (pais)
	private String		_language			 = null;
	// identificador del perfil de usuario
	private long		_profileId			 = 0L;
	// recurso que contiene los mensajes de error dependiendo el idioma (pais)
	private ResourceBundle _errorBundle	   = null;
	// Codigo de la central
	private long		 _codCentral	   = 0L;
	// Fecha de la existencia
	private String		 _dateExist	   = null;
	//Codigo de la empresa
	private long _codEmpresa= 0;
	//Nombre del modulo con el que se consulta la informacion del usuario
	private static final String _CMB_MODULE = "CMB"; 
}
