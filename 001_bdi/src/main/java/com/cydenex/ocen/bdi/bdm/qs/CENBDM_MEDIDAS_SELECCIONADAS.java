package com.cydenex.ocen.bdi.bdm.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
* Clase que implementa los m&eacute;todos necesarios para la ejecuci&oacute;n
* de las consultas definidas en el m&eacute;todo CENBDM_MEDIDAS_SELECCIONADAS
*/
public class CENBDM_MEDIDAS_SELECCIONADAS implements IExecutorMethod {

	// Para almacenar un mensaje de error
	private String strError = null;

	// Nombre del m&eacute;todo a ejecutar
	private String strMethodName = null;

	// Vector de vectores (con los conjuntos de argumentos indicados en
	// la petici&oacute;n)
	private Vector vArguments = null;

	// Resultset devuelto por las consultas del m&eacute;todo en forma de
	// vector de vectores (con los conjuntos de resultados de cada consulta)
	private Vector vResultSet = null;

	// Booleano para indicar que se ha establecido la conexion
	private boolean bSetConnection = false;

	/**
	 * Upper-cased language code from init. It is bound to the three translation placeholders that
	 * open the query.
	 */
	private String strLanguageUser = null;

	// Statements de las querys del m&eacute;todo
	private PreparedStatement preparedStatement = null;

	// Referencia al Pool
	private Pool refPool = null;

	// Conexiones
	private Connection conndbcenbdi = null;

	public CENBDM_MEDIDAS_SELECCIONADAS() {
		refPool = Pool.getInstance();
	}

	/**
	 * strLanguage must not be null, because it is upper-cased here. The user, profile and country
	 * arguments are not kept.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	/**
	 * A null connection is ignored. Any pool connection still held is returned before the caller's
	 * connection replaces it. From then on bSetConnection stays true, so this object never opens
	 * or frees a connection again and the caller owns it.
	 */
	public void setConnection(Connection conn) {
		if (conn != null){
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	/**
	* Indica el m&eacute;ximo n&oacute;mero de registros a devolver
	* para cada conjunto de resultados de las querys del m&eacute;todo
	* [SQL:SetMaxRows(int n) ... 0 = devolver todos los registros
	* disponibles]
	*/
	public Vector getMaxNumberOfRecords() {
		// There is one entry per query. The 0 matches setMaxRows(0) in prepare and means there is
		// no row limit.
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * This only works after a successful execute, because vResultSet is null before that. The name
	 * must equal the one stored in executeQuerys. Any other name raises error 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENBDM_MEDIDAS_SELECCIONADAS")){
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		} else {
			throw new NameNotFoundException(13L,strQueryName);
		}
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Prepara las querys segun los argumentos de entrada
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Closing first releases the previous statement and its result set, and the connection too
	 * when it came from the pool. That way prepare starts from a fresh connection. A failure while
	 * closing is reported as error -1 before the new arguments are stored.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Cierra los statements de ejecuciones anteriores (si es que hay)
			closeStatements();

			// Actualiza m&eacute;todo y argumentos
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			// Prepara las querys segun los argumentos de entrada
			prepare(nBrowseMode);

			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	public Vector getResults() {
		return vResultSet;
	}

	/**
	 * Closing the statement also closes the ResultSet handed out by getResultSet. The reference is
	 * dropped even when close fails.
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;

		try {
			if (preparedStatement != null) {
				preparedStatement.close();
			}
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code="
						  + sqlex.getErrorCode() + ", State="
						  + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		preparedStatement = null;

		if (bError || !closeConnections()) {
			throw new SQLException(strError);
		}

	}

	/**
	 * Requires exactly one argument block (error 6). Numeric codes come back as text.
	 * 'FM9999999990' drops the padding but still prints 0 for zero, so 42 becomes "42", then it is
	 * cut to 10 characters. PTO_ADQ is 'S' when the acquisition point code equals the measure
	 * code, and 'N' otherwise. Equipment and formula rows must be valid now, strictly between
	 * FECHA_DESDE and FECHA_HASTA.
	 */
	private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException {
		//Comprobar si el m&eacute;todo tiene el n&oacute;mero de queries adecuado
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
		}
		//Obtener conexi&oacute;n con la Base de Datos
		if (!openConnections()) {
			throw new SQLException(strError);
		}

		// Texto de la query
		String sQuery = "SELECT SUBSTR(TO_CHAR(MED.COD_MEDIDA,'FM9999999990'),1,10) AS COD_MEDIDA, "
					  + "   MED.DES_MEDIDA AS DES_MEDIDA, "
					  + "   SUBSTR(TO_CHAR(MED.ID_UBICACION,'FM9999999990'),1,10) AS ID_UBICACION, "
					  + "   UBI.DES_UBICACION AS DES_UBICACION, "
					  + "   SUBSTR(TO_CHAR(MED.COD_PARAM,'FM9999999990'),1,10) AS COD_PARAM, "
					  + "   CENBDT_TRASLATE_TEXT (PAR.DES_PARAM, ?) AS DES_PARAM, "
					  + "   SUBSTR(TO_CHAR(MED.COD_TIPO_MEDIDA,'FM9999999990'),1,10) AS COD_TIPO_MEDIDA, "
					  + "   SUBSTR(TO_CHAR(MED.COD_ORIGEN,'FM9999999990'),1,10) AS COD_ORIGEN, "
					  + "   CENBDT_TRASLATE_TEXT (ORIG.DES_ORIGEN, ?) AS DES_ORIGEN, "
					  + "   SUBSTR(TO_CHAR(MED.COD_PERIODO,'FM9999999990'),1,10) AS COD_PERIODO, "
					  + "  CENBDT_TRASLATE_TEXT (PER.DES_PERIODO, ?) AS DES_PERIODO, "
					  + "   SUBSTR(TO_CHAR(EQMED.ID_INVENTARIO,'FM9999999990'),1,10) AS COD_EQUIPO, "
					  + "   INV.NOM_INVENTARIO AS DES_EQUIPO, "
					  + "   DECODE (PTO.COD_MEDIDA, MED.COD_MEDIDA, 'S', 'N' ) AS PTO_ADQ "
					  + "  FROM CENBDM_MEDIDAS MED, "
					  + "   CENBDM_UBICACION UBI, "
					  + "   CENBDM_MEDIDAS_PARAM PAR, "
					  + "   CENBDM_MEDIDAS_ORIGEN ORIG, "
					  + "   CENBDT_PERIODO PER, "
					  + "   CENBDM_MEDIDAS_EQMED EQMED, "
					  + "   CENBDE_INVENTARIO INV, "
					  + "   CENBDM_MEDIDAS_FOR FORM, "
					  + "   CENBDM_PUNTO_ADQUISICION PTO "
					  + "  WHERE MED.COD_MEDIDA = MED.COD_MEDIDA AND "
					  + "   MED.ID_UBICACION = ? AND "
					  + "   UBI.ID_UBICACION = UBI.ID_UBICACION AND "
					  + "   MED.ID_UBICACION = UBI.ID_UBICACION AND "
					  + "   MED.COD_PARAM = ? AND "
					  + "   MED.COD_PARAM = PAR.COD_PARAM AND "
					  + "   MED.COD_TIPO_MEDIDA = ? AND "
					  + "   MED.COD_ORIGEN = ? AND "
					  + "   ORIG.COD_ORIGEN = ORIG.COD_ORIGEN AND "
					  + "   MED.COD_ORIGEN = ORIG.COD_ORIGEN AND "
					  + "   MED.COD_PERIODO = ? AND "
					  + "   PER.COD_PERIODO = PER.COD_PERIODO AND "
					  + "   MED.COD_PERIODO = PER.COD_PERIODO AND "
					  + "   MED.COD_UNIDAD = ? AND "
					  + "   EQMED.COD_MEDIDA = EQMED.COD_MEDIDA AND "
					  + "   EQMED.COD_MEDIDA = MED.COD_MEDIDA AND "
					  + "   EQMED.ID_INVENTARIO = ? AND "
					  + "   INV.ID_SECUENCIAL_INVENTARIO =INV.ID_SECUENCIAL_INVENTARIO AND "
					  + "   INV.ID_SECUENCIAL_INVENTARIO = EQMED.ID_INVENTARIO AND "
					  + "   EQMED.FECHA_DESDE < SYSDATE AND "
					  + "   EQMED.FECHA_HASTA > SYSDATE AND "
					  + "   FORM.COD_MEDIDA = FORM.COD_MEDIDA AND "
					  + "   FORM.COD_MEDIDA = MED.COD_MEDIDA AND "
					  + "   FORM.FECHA_DESDE < SYSDATE AND "
					  + "   FORM.FECHA_HASTA > SYSDATE AND "
					  + "   PTO.COD_MEDIDA (+)= MED.COD_MEDIDA"
					  ;

		// Crea el PreparedStatement
		preparedStatement = conndbcenbdi.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		// Establece el valor maximo de registros que puede devolver el PreparedStatement
		preparedStatement.setMaxRows(0);
	}

	/**
	 * Replaces every non-overlapping occurrence, left to right, so ("a#b#", "#", "ES") gives
	 * "aESbES". An empty pattern returns the input unchanged, since indexOf would match it at
	 * every position without ever advancing.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
        if ( aOldPattern.equals("") ) {
		  return aInput;
        }

		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ) {
			result.append( aInput.substring(startIdx, idxOld) );
			result.append( aNewPattern );

			// Resume after the match, so text inserted from aNewPattern is never scanned again.
			// Replacing "a" with "aa" still terminates.
			startIdx = idxOld + aOldPattern.length();
		}

		result.append( aInput.substring(startIdx) );

		return result.toString();
  }

	/**
	 * A caller-supplied connection is never touched, and a pool connection already held is reused.
	 * Failures are written to strError and return false, which prepare turns into an SQLException.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {

			try {
				// Conexi&oacute;n a la bbdd 'dbcenbdi'
				if (conndbcenbdi == null) {
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDM_MEDIDAS_SELECCIONADAS");
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

		}

		return bOk;
	}

	/**
	 * Only pool-owned connections are freed. The reference is dropped even if freeing fails, so a
	 * later open asks the pool again.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcenbdi != null) {
					refPool.freeConnection("dbcenbdi", "CENBDM_MEDIDAS_SELECCIONADAS", conndbcenbdi);
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenbdi = null;
		}

		return bOk;
	}

	/**
	 * The block must hold exactly seven String values (error 1). A non-String value fails the cast
	 * and surfaces as error -2.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {

		// Guarda los resultados de todas las querys
		Vector vResultSetAux = new Vector(1);
		// Vector con los argumentos de la query
		Vector vQueryArgument;
		// Guarda el ResultSet de la query
		// (el primer elemento contiene el nombre y el segundo el objeto)
		Vector vResultSetQuery = null;

		vQueryArgument = (Vector)vArguments.get(0);
		if (vQueryArgument.size() != 7) {
			throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
		}

		// codigos de idioma
		preparedStatement.setString(1,strLanguageUser);
		preparedStatement.setString(2,strLanguageUser);
		preparedStatement.setString(3,strLanguageUser);

		// The argument order follows the placeholders after the three language ones: location,
		// parameter, measure type, origin, period, unit, equipment.
		preparedStatement.setString(4,(String)vQueryArgument.get(0));
		preparedStatement.setString(5,(String)vQueryArgument.get(1));
		preparedStatement.setString(6,(String)vQueryArgument.get(2));
		preparedStatement.setString(7,(String)vQueryArgument.get(3));
		preparedStatement.setString(8,(String)vQueryArgument.get(4));
		preparedStatement.setString(9,(String)vQueryArgument.get(5));
		preparedStatement.setString(10,(String)vQueryArgument.get(6));

		vResultSetQuery = new Vector(2);
		vResultSetQuery.add(0,"CENBDM_MEDIDAS_SELECCIONADAS");
		vResultSetQuery.add(1,preparedStatement.executeQuery());
		vResultSetAux.add(0,vResultSetQuery);

		// Assigned only after the query has run, so a failed run leaves the previous results in
		// place.
		vResultSet = vResultSetAux;

			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
	 } catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}

}
