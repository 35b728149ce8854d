package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenbdeTipoResto  {
	
	public CenbdeTipoResto() {
	}


	/**
	 * Inicializa un objeto de tipo CenbdeTipoResto con los valores pasados por resultSet.
	 * 
	 * @param  _rs				ResultSet, contiene el resultado de una "sentencia SQL" select
	 */
	public void loadResultSet( ResultSet _rs ) throws SQLException {
		codTipoElemento = _rs.getString("COD_TIPO_ELEMENTO");
		codTipoElementoNull = _rs.wasNull();
		idTipoResto = _rs.getLong("ID_TIPO_RESTO");
		idTipoRestoNull = _rs.wasNull();
		codCaracteristica = _rs.getLong("COD_CARACTERISTICA");
		codCaracteristicaNull = _rs.wasNull();
		ordCaracteristica = _rs.getLong("ORD_CARACTERISTICA");
		ordCaracteristicaNull = _rs.wasNull();
		if(_rs.getDate("FEC_HOR_ACT") != null){
		fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		}else{
		fecHorAct = null;
		}
		fecHorActNull = _rs.wasNull();
		codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		codUsuarioActNull = _rs.wasNull();
		nomCaracteristica = _rs.getString("NOM_CARACTERISTICA");
		nomCaracteristicaNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		desCaracteristica = _rs.getString("DES_CARACTERISTICA");
		desCaracteristicaNull = _rs.wasNull();
		codTipoDato = _rs.getString("COD_TIPO_DATO");
		codTipoDatoNull = _rs.wasNull();
		validacionCaracteristica = _rs.getString("VALIDACION_CARACTERISTICA");
		validacionCaracteristicaNull = _rs.wasNull();
		valorMaximo = _rs.getDouble("VALOR_MAXIMO");
		valorMaximoNull = _rs.wasNull();
		valorMinimo = _rs.getDouble("VALOR_MINIMO");
		valorMinimoNull = _rs.wasNull();
		tamano = _rs.getLong("TAMANO");
		tamanoNull = _rs.wasNull();
		numDecimales = _rs.getLong("NUM_DECIMALES");
		numDecimalesNull = _rs.wasNull();
		obligatorio = _rs.getString("OBLIGATORIO");
		obligatorioNull = _rs.wasNull();
		decodContra = _rs.getString("DECOD_CONTRA");
		decodContraNull = _rs.wasNull();
		if(_rs.getDate("FEC_HOR_CREACION") != null){
		fecHorCreacion = new Date(_rs.getDate("FEC_HOR_CREACION").getTime());
		}else{
		fecHorCreacion = null;
		}
		fecHorCreacionNull = _rs.wasNull();
		programaAct = _rs.getString("PROGRAMA_ACT");
		programaActNull = _rs.wasNull();
		idTipoRestoAsoc = _rs.getLong("ID_TIPO_RESTO_ASOC");
		idTipoRestoAsocNull = _rs.wasNull();
		bMultiple = _rs.getString("B_MULTIPLE");
		bMultipleNull = _rs.wasNull();
		bDecodifFiltro = _rs.getString("B_DECODIF_FILTRO");
		bDecodifFiltroNull = _rs.wasNull();
		modulo = _rs.getString("MODULO");
		moduloNull = _rs.wasNull();
		mExterno = _rs.getBoolean("M_EXTERNO");
		mExternoNull = _rs.wasNull();
		resetModifiedFlags();
	}


	/**
	 * Obtiene un objeto ISQLIterator con los resultados de ejecutar
	 * la sentencia SQL select.
	 *
	 * @param	 _connection			Objeto Connection
	 * @param	 _where				where de la query o null si no existe
	 * @param	 _sort					ORDER BY de la query o null si no existe
	 * @return  ISQLIterator
	 */
	public static ISQLIterator searchIterator( Connection _connection, String _where, String _sort ) throws SQLException {
		String query = "SELECT * FROM CENBDE_TIPO_RESTO ";
		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query = query + " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();	
		ResultSet ls_rs = myStatement.executeQuery( query );
		ISQLIterator itCenbdeTipoRestoes = new SQLIterator(ls_rs);
		return itCenbdeTipoRestoes;
	}


	/**
	 * Obtiene la cantidad de registros en la tabla
	 *
	 * @param	 _connection			Objeto Connection
	 * @param	 _where				where de la query o null si no existe
	 * @return  long 						cantidad de registros
	 */			
	public static long countByCriteria( Connection _connection, String _where ) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDE_TIPO_RESTO ";
		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();	
		ResultSet ls_rs = myStatement.executeQuery( query );
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * Obtiene la sumatoria de una columna de la tabla
	 *
	 * @param	 _connection			Objeto Connection
	 * @param	 _where				where de la query o null si no existe
	 * @param	 _columnName			nombre de la columna
	 * @return  double 					sumatoria de la columna
	 */			
	private static double sumByCriteria( Connection _connection, String _where, String _columnName ) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDE_TIPO_RESTO ";
		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();	
		ResultSet ls_rs = myStatement.executeQuery( query );
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Obtiene el resultado de una funcion sobre una columna de la tabla
	 *
	 * @param	 _connection			Objeto Connection
	 * @param	 _where				where de la query o null si no existe
	 * @param	 _columnName			nombre de la columna
	 * @param	 _function			nombre de la funcion sobre la columna
	 * @return  Object 					objeto con el resultado de la funci&oacute;n
	 */			
	private static Object functionByCriteria( Connection _connection, String _where, String _columnName, String _function ) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDE_TIPO_RESTO ";
		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();	
		ResultSet ls_rs = myStatement.executeQuery( query );
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal) {
				obj_result = new Double( ( (BigDecimal) obj_result ).doubleValue() );
			} else if( obj_result instanceof Timestamp) {
				obj_result = new Date( ( (Timestamp) obj_result ).getTime() );
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Obtiene el resultado de la funcion maximo sobre una columna de la tabla
	 *
	 * @param	 _connection			Objeto Connection
	 * @param	 _where				where de la query o null si no existe
	 * @param	 _columnName			nombre de la columna
	 * @return  Object 					objeto con el resultado de la funci&oacute;n
	 */			
	public static Object maxByCriteria( Connection _connection, String _where, String _columnName )	throws SQLException {
		return functionByCriteria( _connection, _where, _columnName, "MAX" );
	}

	/**
	 * Obtiene el resultado de la funcion minimo sobre una columna de la tabla
	 *
	 * @param	 _connection			Objeto Connection
	 * @param	 _where				where de la query o null si no existe
	 * @param	 _columnName			nombre de la columna
	 * @return Object 					objeto con el resultado de la funci&oacute;n
	 */			
	public static Object minByCriteria( Connection _connection, String _where, String _columnName )	throws SQLException {
		return functionByCriteria( _connection, _where, _columnName, "MIN" );
	}
	
	/**
	 * Generador estandar de nuevo Id.
	 *
	 * @param	 _connection			Objeto Connection
	 * @throws SQLException
	 */			
	public void newId(Connection _connection) throws SQLException {
		setIdTipoResto(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDE_SEQ_TIPO_RESTO",this.getClass().getName(), _connection));
	}
	

	/**
	 * Generador de nuevo Id con conexion local.
	 *
	 * @throws SQLException
	 */			
	public void newId() throws SQLException {
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			this.newId(conn);
		}
		finally {
			if (conn != null) {
				refPool.freeConnection(conn);
			}
		}
	}

	/**
	 * Clase para iterar en un SQL. Se utiliza en los executeQuery.
	 *
	 */
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean ne;
	
		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			ne = rs.next();
		}
	
		public boolean hasNext() throws SQLException {
			return ne;
		}
	
		public Object next() throws SQLException {
			if (hasNext()) {
				CenbdeTipoResto myCenbdeTipoResto = new CenbdeTipoResto();
				myCenbdeTipoResto.loadResultSet(rs);
				ne = rs.next();
				return myCenbdeTipoResto;
			}
			else {
				throw new NoSuchElementException();
			}
		}
	
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}


	private String codTipoElemento;
	private boolean codTipoElementoNull = true;
	private boolean codTipoElementoModified = false;

	/**
	 * Obtiene el valor codTipoElemento
	 * @return	el valor de codTipoElemento
	 */
	public String getCodTipoElemento() {
		if (codTipoElemento == null)
			return "";
		if (codTipoElemento.equals("null")) // la cadena 'null' se trata como vacia
			return "";
		return codTipoElemento;
	}

	
	/**
	 * Establece el valor codTipoElemento
	 * @param _codTipoElemento		nuevo valor para codTipoElemento
	 */
	public void setCodTipoElemento( String _codTipoElemento ) {
		this.codTipoElemento = _codTipoElemento;
		codTipoElementoModified = true;
		codTipoElementoNull = (codTipoElemento == null);
	}

	
	/**
	 * Indica que el atributo codTipoElemento toma el valor null
	 *
	 */
	public void setNullCodTipoElemento() {
		this.codTipoElemento = null;
		codTipoElementoModified = true;
		codTipoElementoNull = true;
	}

	
	/**
	 * Indica si el atributo codTipoElemento tiene el valor null
	 * @return		<code>true</code> si codTipoElemento se ha especificado como null;
	 *					<code>false</code> en otro caso.
	 */
	public boolean isNullCodTipoElemento() {
		return codTipoElementoNull;
	}

	private long idTipoResto;
	private boolean idTipoRestoNull = true;
	private boolean idTipoRestoModified = false;

	/**
	 * Obtiene el valor idTipoResto
	 * @return	el valor de idTipoResto
	 */
	public long getIdTipoResto() {
		return idTipoResto;
	}

	
	/**
	 * Establece el valor idTipoResto
	 * @param _idTipoResto		nuevo valor para idTipoResto
	 */
	public void setIdTipoResto( long _idTipoResto ) {
		this.idTipoResto = _idTipoResto;
		idTipoRestoModified = true;
		idTipoRestoNull = false;
	}

	
	/**
	 * Indica que el atributo idTipoResto toma el valor null
	 *
	 */
	public void setNullIdTipoResto() {
		this.idTipoResto = 0;
		idTipoRestoModified = true;
		idTipoRestoNull = true;
	}

	
	/**
	 * Realiza la sumatoria de todos los registros para idTipoResto
	 *
	 * @param	 _connection			Objeto Connection
	 * @param	 _where				where de la query o null si no existe
	 * @return  double 					sumatoria de los valores de la columna
	 */			
	public static double sumIdTipoResto( Connection _connection, String _where ) throws SQLException {
		return sumByCriteria( _connection, _where, "ID_TIPO_RESTO" );
	}

	/**
	 * Indica si el atributo idTipoResto tiene el valor null
	 * @return		<code>true</code> si idTipoResto se ha especificado como null;
	 *					<code>false</code> en otro caso.
	 */
	public boolean isNullIdTipoResto() {
		return idTipoRestoNull;
	}

	private long codCaracteristica;
	private boolean codCaracteristicaNull = true;
	private boolean codCaracteristicaModified = false;

	/**
	 * Obtiene el valor codCaracteristica
	 * @return	el valor de codCaracteristica
	 */
	public long getCodCaracteristica() {
		return codCaracteristica;
	}

	
	/**
	 * Establece el valor codCaracteristica
	 * @param _codCaracteristica		nuevo valor para codCaracteristica
	 */
	public void setCodCaracteristica( long _codCaracteristica ) {
		this.codCaracteristica = _codCaracteristica;
		codCaracteristicaModified = true;
		codCaracteristicaNull = false;
	}

	
	/**
	 * Indica que el atributo codCaracteristica toma el valor null
	 *
	 */
	public void setNullCodCaracteristica() {
		this.codCaracteristica = 0;
		codCaracteristicaModified = true;
		codCaracteristicaNull = true;
	}

	
	/**
	 * Realiza la sumatoria de todos los registros para codCaracteristica
	 *
	 * @param	 _connection			Objeto Connection
	 * @param	 _where				where de la query o null si no existe
	 * @return  double 					sumatoria de los valores de la columna
	 */			
	public static double sumCodCaracteristica( Connection _connection, String _where ) throws SQLException {
		return sumByCriteria( _connection, _where, "COD_CARACTERISTICA" );
	}

	/**
	 * Indica si el atributo codCaracteristica tiene el valor null
	 * @return		<code>true</code> si codCaracteristica se ha especificado como null;
	 *					<code>false</code> en otro caso.
	 */
	public boolean isNullCodCaracteristica() {
		return codCaracteristicaNull;
	}

	private long ordCaracteristica;
	private boolean ordCaracteristicaNull = true;
	private boolean ordCaracteristicaModified = false;

	/**
	 * Obtiene el valor ordCaracteristica
	 * @return	el valor de ordCaracteristica
	 */
	public long getOrdCaracteristica() {
		return ordCaracteristica;
	}

	
	/**
	 * Establece el valor ordCaracteristica
	 * @param _ordCaracteristica		nuevo valor para ordCaracteristica
	 */
	public void setOrdCaracteristica( long _ordCaracteristica ) {
		this.ordCaracteristica = _ordCaracteristica;
		ordCaracteristicaModified = true;
		ordCaracteristicaNull = false;
	}

	
	/**
	 * Indica que el atributo ordCaracteristica toma el valor null
	 *
	 */
	public void setNullOrdCaracteristica() {
		this.ordCaracteristica = 0;
		ordCaracteristicaModified = true;
		ordCaracteristicaNull = true;
	}

	
	/**
	 * Realiza la sumatoria de todos los registros para ordCaracteristica
	 *
	 * @param	 _connection			Objeto Connection
	 * @param	 _where				where de la query o null si no existe
	 * @return  double 					sumatoria de los valores de la columna
	 */			
	public static double sumOrdCaracteristica( Connection _connection, String _where ) throws SQLException {
		return sumByCriteria( _connection, _where, "ORD_CARACTERISTICA" );
	}

	/**
	 * Indica si el atributo ordCaracteristica tiene el valor null
	 * @return		<code>true</code> si ordCaracteristica se ha especificado como null;
	 *					<code>false</code> en otro caso.
	 */
	public boolean isNullOrdCaracteristica() {
		return ordCaracteristicaNull;
	}

	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;

	/**
	 * Obtiene el valor fecHorAct
	 * @return	el valor de fecHorAct
	 */
	public Date getFecHorAct() {
		return fecHorAct;
	}

	
	/**
	 * Establece el valor fecHorAct
	 * @param _fecHorAct		nuevo valor para fecHorAct
	 */
	public void setFecHorAct( Date _fecHorAct ) {
		this.fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}
	public void setFecHorActExtended( Date _fecHorAct ) {
		this.fecHorAct =  _fecHorAct ;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}

	
	/**
	 * Indica que el atributo fecHorAct toma el valor null
	 *
	 */
	public void setNullFecHorAct() {
		this.fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}

	
	/**
	 * Indica si el atributo fecHorAct tiene el valor null
	 * @return		<code>true</code> si fecHorAct se ha especificado como null;
	 *					<code>false</code> en otro caso.
	 */
	public boolean isNullFecHorAct() {
		return fecHorActNull;
	}

	private String codUsuarioAct;
	private boolean codUsuarioActNull = true;
	private boolean codUsuarioActModified = false;

	/**
	 * Obtiene el valor codUsuarioAct
	 * @return	el valor de codUsuarioAct
	 */
	public String getCodUsuarioAct() {
		if (codUsuarioAct == null)
			return "";
		if (codUsuarioAct.equals("null")) // la cadena 'null' se trata como vacia
			return "";
		return codUsuarioAct;
	}

	
	/**
	 * Establece el valor codUsuarioAct
	 * @param _codUsuarioAct		nuevo valor para codUsuarioAct
	 */
	public void setCodUsuarioAct( String _codUsuarioAct ) {
		this.codUsuarioAct = _codUsuarioAct;
		codUsuarioActModified = true;
		codUsuarioActNull = (codUsuarioAct == null);
	}

	
	/**
	 * Indica que el atributo codUsuarioAct toma el valor null
	 *
	 */
	public void setNullCodUsuarioAct() {
		this.codUsuarioAct = null;
		codUsuarioActModified = true;
		codUsuarioActNull = true;
	}

	
	/**
	 * Indica si el atributo codUsuarioAct tiene el valor null
	 * @return		<code>true</code> si codUsuarioAct se ha especificado como null;
	 *					<code>false</code> en otro caso.
	 */
	public boolean isNullCodUsuarioAct() {
		return codUsuarioActNull;
	}

	private String nomCaracteristica;
	private boolean nomCaracteristicaNull = true;
	private boolean nomCaracteristicaModified = false;

	/**
	 * Obtiene el valor nomCaracteristica
	 * @return	el valor de nomCaracteristica
	 */
	public String getNomCaracteristica() {
		if (nomCaracteristica == null)
			return "";
		if (nomCaracteristica.equals("null")) // la cadena 'null' se trata como vacia
			return "";
		return nomCaracteristica;
	}

	
	/**
	 * Establece el valor nomCaracteristica
	 * @param _nomCaracteristica		nuevo valor para nomCaracteristica
	 */
	public void setNomCaracteristica( String _nomCaracteristica ) {
		this.nomCaracteristica = _nomCaracteristica;
		nomCaracteristicaModified = true;
		nomCaracteristicaNull = (nomCaracteristica == null);
	}

	
	/**
	 * Indica que el atributo nomCaracteristica toma el valor null
	 *
	 */
	public void setNullNomCaracteristica() {
		this.nomCaracteristica = null;
		nomCaracteristicaModified = true;
		nomCaracteristicaNull = true;
	}

	
	/**
	 * Indica si el atributo nomCaracteristica tiene el valor null
	 * @return		<code>true</code> si nomCaracteristica se ha especificado como null;
	 *					<code>false</code> en otro caso.
	 */
	public boolean isNullNomCaracteristica() {
		return nomCaracteristicaNull;
	}

	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	/**
	 * Obtiene el valor optimistLock
	 * @return	el valor de optimistLock
	 */
	public long getOptimistLock() {
		return optimistLock;
	}

	
	/**
	 * Establece el valor optimistLock
	 * @param _optimistLock		nuevo valor para optimistLock
	 */
	public void setOptimistLock( long _optimistLock ) {
		this.optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	
	/**
	 * Indica que el atributo optimistLock toma el valor null
	 *
	 */
	public void setNullOptimistLock() {
		this.optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	
	/**
	 * Realiza la sumatoria de todos los registros para optimistLock
	 *
	 * @param	 _connection			Objeto Connection
	 * @param	 _where				where de la query o null si no existe
	 * @return  double 					sumatoria de los valores de la columna
	 */			
	public static double sumOptimistLock( Connection _connection, String _where ) throws SQLException {
		return sumByCriteria( _connection, _where, "OPTIMIST_LOCK" );
	}

	/**
	 * Indica si el atributo optimistLock tiene el valor null
	 * @return		<code>true</code> si optimistLock se ha especificado como null;
	 *					<code>false</code> en otro caso.
	 */
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	private String desCaracteristica;
	private boolean desCaracteristicaNull = true;
	private boolean desCaracteristicaModified = false;

	/**
	 * Obtiene el valor desCaracteristica
	 * @return	el valor de desCaracteristica
	 */
	public String getDesCaracteristica() {
		if (desCaracteristica == null)
			return "";
		if (desCaracteristica.equals("null")) // la cadena 'null' se trata como vacia
			return "";
		return desCaracteristica;
	}

	
	/**
	 * Establece el valor desCaracteristica
	 * @param _desCaracteristica		nuevo valor para desCaracteristica
	 */
	public void setDesCaracteristica( String _desCaracteristica ) {
		this.desCaracteristica = _desCaracteristica;
		desCaracteristicaModified = true;
		desCaracteristicaNull = (desCaracteristica == null);
	}

	
	/**
	 * Indica que el atributo desCaracteristica toma el valor null
	 *
	 */
	public void setNullDesCaracteristica() {
		this.desCaracteristica = null;
		desCaracteristicaModified = true;
		desCaracteristicaNull = true;
	}

	
	/**
	 * Indica si el atributo desCaracteristica tiene el valor null
	 * @return		<code>true</code> si desCaracteristica se ha especificado como null;
	 *					<code>false</code> en otro caso.
	 */
	public boolean isNullDesCaracteristica() {
		return desCaracteristicaNull;
	}

	private String codTipoDato;
	private boolean codTipoDatoNull = true;
	private boolean codTipoDatoModified = false;

	/**
	 * Obtiene el valor codTipoDato
	 * @return	el valor de codTipoDato
	 */
	public String getCodTipoDato() {
		if (codTipoDato == null)
			return "";
		if (codTipoDato.equals("null")) // la cadena 'null' se trata como vacia
			return "";
		return codTipoDato;
	}

	
	/**
	 * Establece el valor codTipoDato
	 * @param _codTipoDato		nuevo valor para codTipoDato
	 */
	public void setCodTipoDato( String _codTipoDato ) {
		this.codTipoDato = _codTipoDato;
		codTipoDatoModified = true;
		codTipoDatoNull = (codTipoDato == null);
	}

	
	/**
	 * Indica que el atributo codTipoDato toma el valor null
	 *
	 */
	public void setNullCodTipoDato() {
		this.codTipoDato = null;
		codTipoDatoModified = true;
		codTipoDatoNull = true;
	}

	
	/**
	 * Indica si el atributo codTipoDato tiene el valor null
	 * @return		<code>true</code> si codTipoDato se ha especificado como null;
	 *					<code>false</code> en otro caso.
	 */
	public boolean isNullCodTipoDato() {
		return codTipoDatoNull;
	}

	private String validacionCaracteristica;
	private boolean validacionCaracteristicaNull = true;
	private boolean validacionCaracteristicaModified = false;

	/**
	 * Obtiene el valor validacionCaracteristica
	 * @return	el valor de validacionCaracteristica
	 */
	public String getValidacionCaracteristica() {
		if (validacionCaracteristica == null)
			return "";
		if (validacionCaracteristica.equals("null")) // la cadena 'null' se trata como vacia
			return "";
		return validacionCaracteristica;
	}

	
	/**
	 * Establece el valor validacionCaracteristica
	 * @param _validacionCaracteristica		nuevo valor para validacionCaracteristica
	 */
	public void setValidacionCaracteristica( String _validacionCaracteristica ) {
		this.validacionCaracteristica = _validacionCaracteristica;
		validacionCaracteristicaModified = true;
		validacionCaracteristicaNull = (validacionCaracteristica == null);
	}

	
	/**
	 * Indica que el atributo validacionCaracteristica toma el valor null
	 *
	 */
	public void setNullValidacionCaracteristica() {
		this.validacionCaracteristica = null;
		validacionCaracteristicaModified = true;
		validacionCaracteristicaNull = true;
	}

	
	/**
	 * Indica si el atributo validacionCaracteristica tiene el valor null
	 * @return		<code>true</code> si validacionCaracteristica se ha especificado como null;
	 *					<code>false</code> en otro caso.
	 */
	public boolean isNullValidacionCaracteristica() {
		return validacionCaracteristicaNull;
	}

	private double valorMaximo;
	private boolean valorMaximoNull = true;
	private boolean valorMaximoModified = false;

	/**
	 * Obtiene el valor valorMaximo
	 * @return	el valor de valorMaximo
	 */
	public double getValorMaximo() {
		return valorMaximo;
	}

	
	/**
	 * Establece el valor valorMaximo
	 * @param _valorMaximo		nuevo valor para valorMaximo
	 */
	public void setValorMaximo( double _valorMaximo ) {
		this.valorMaximo = _valorMaximo;
		valorMaximoModified = true;
		valorMaximoNull = false;
	}

	
	/**
	 * Indica que el atributo valorMaximo toma el valor null
	 *
	 */
	public void setNullValorMaximo() {
		this.valorMaximo = 0;
		valorMaximoModified = true;
		valorMaximoNull = true;
	}

	
	/**
	 * Realiza la sumatoria de todos los registros para valorMaximo
	 *
	 * @param	 _connection			Objeto Connection
	 * @param	 _where				where de la query o null si no existe
	 * @return  double 					sumatoria de los valores de la columna
	 */			
	public static double sumValorMaximo( Connection _connection, String _where ) throws SQLException {
		return sumByCriteria( _connection, _where, "VALOR_MAXIMO" );
	}

	/**
	 * Indica si el atributo valorMaximo tiene el valor null
	 * @return		<code>true</code> si valorMaximo se ha especificado como null;
	 *					<code>false</code> en otro caso.
	 */
	public boolean isNullValorMaximo() {
		return valorMaximoNull;
	}

	private double valorMinimo;
	private boolean valorMinimoNull = true;
	private boolean valorMinimoModified = false;

	/**
	 * Obtiene el valor valorMinimo
	 * @return	el valor de valorMinimo
	 */
	public double getValorMinimo() {
		return valorMinimo;
	}

	
	/**
	 * Establece el valor valorMinimo
	 * @param _valorMinimo		nuevo valor para valorMinimo
	 */
	public void setValorMinimo( double _valorMinimo ) {
		this.valorMinimo = _valorMinimo;
		valorMinimoModified = true;
		valorMinimoNull = false;
	}

	
	/**
	 * Indica que el atributo valorMinimo toma el valor null
	 *
	 */
	public void setNullValorMinimo() {
		this.valorMinimo = 0;
		valorMinimoModified = true;
		valorMinimoNull = true;
	}

	
	/**
	 * Realiza la sumatoria de todos los registros para valorMinimo
	 *
	 * @param	 _connection			Objeto Connection
	 * @param	 _where				where de la query o null si no existe
	 * @return  double 					sumatoria de los valores de la columna
	 */			
	public static double sumValorMinimo( Connection _connection, String _where ) throws SQLException {
		return sumByCriteria( _connection, _where, "VALOR_MINIMO" );
	}

	/**
	 * Indica si el atributo valorMinimo tiene el valor null
	 * @return		<code>true</code> si valorMinimo se ha especificado como null;
	 *					<code>false</code> en otro caso.
	 */
	public boolean isNullValorMinimo() {
		return valorMinimoNull;
	}

	private long tamano;
	private boolean tamanoNull = true;
	private boolean tamanoModified = false;

	/**
	 * Obtiene el valor tamano
	 * @return	el valor de tamano
	 */
	public long getTamano() {
		return tamano;
	}

	
	/**
	 * Establece el valor tamano
	 * @param _tamano		nuevo valor para tamano
	 */
	public void setTamano( long _tamano ) {
		this.tamano = _tamano;
		tamanoModified = true;
		tamanoNull = false;
	}

	
	/**
	 * Indica que el atributo tamano toma el valor null
	 *
	 */
	public void setNullTamano() {
		this.tamano = 0;
		tamanoModified = true;
		tamanoNull = true;
	}

	
	/**
	 * Realiza la sumatoria de todos los registros para tamano
	 *
	 * @param	 _connection			Objeto Connection
	 * @param	 _where				where de la query o null si no existe
	 * @return  double 					sumatoria de los valores de la columna
	 */			
	public static double sumTamano( Connection _connection, String _where ) throws SQLException {
		return sumByCriteria( _connection, _where, "TAMANO" );
	}

	/**
	 * Indica si el atributo tamano tiene el valor null
	 * @return		<code>true</code> si tamano se ha especificado como null;
	 *					<code>false</code> en otro caso.
	 */
	public boolean isNullTamano() {
		return tamanoNull;
	}

	private long numDecimales;
	private boolean numDecimalesNull = true;
	private boolean numDecimalesModified = false;

	/**
	 * Obtiene el valor numDecimales
	 * @return	el valor de numDecimales
	 */
	public long getNumDecimales() {
		return numDecimales;
	}

	
	/**
	 * Establece el valor numDecimales
	 * @param _numDecimales		nuevo valor para numDecimales
	 */
	public void setNumDecimales( long _numDecimales ) {
		this.numDecimales = _numDecimales;
		numDecimalesModified = true;
		numDecimalesNull = false;
	}

	
	/**
	 * Indica que el atributo numDecimales toma el valor null
	 *
	 */
	public void setNullNumDecimales() {
		this.numDecimales = 0;
		numDecimalesModified = true;
		numDecimalesNull = true;
	}

	
	/**
	 * Realiza la sumatoria de todos los registros para numDecimales
	 *
	 * @param	 _connection			Objeto Connection
	 * @param	 _where				where de la query o null si no existe
	 * @return  double 					sumatoria de los valores de la columna
	 */			
	public static double sumNumDecimales( Connection _connection, String _where ) throws SQLException {
		return sumByCriteria( _connection, _where, "NUM_DECIMALES" );
	}

	/**
	 * Indica si el atributo numDecimales tiene el valor null
	 * @return		<code>true</code> si numDecimales se ha especificado como null;
	 *					<code>false</code> en otro caso.
	 */
	public boolean isNullNumDecimales() {
		return numDecimalesNull;
	}

	private String obligatorio;
	private boolean obligatorioNull = true;
	private boolean obligatorioModified = false;

	/**
	 * Obtiene el valor obligatorio
	 * @return	el valor de obligatorio
	 */
	public String getObligatorio() {
		if (obligatorio == null)
			return "";
		if (obligatorio.equals("null")) // la cadena 'null' se trata como vacia
			return "";
		return obligatorio;
	}

	
	/**
	 * Establece el valor obligatorio
	 * @param _obligatorio		nuevo valor para obligatorio
	 */
	public void setObligatorio( String _obligatorio ) {
		this.obligatorio = _obligatorio;
		obligatorioModified = true;
		obligatorioNull = (obligatorio == null);
	}

	
	/**
	 * Indica que el atributo obligatorio toma el valor null
	 *
	 */
	public void setNullObligatorio() {
		this.obligatorio = null;
		obligatorioModified = true;
		obligatorioNull = true;
	}

	
	/**
	 * Indica si el atributo obligatorio tiene el valor null
	 * @return		<code>true</code> si obligatorio se ha especificado como null;
	 *					<code>false</code> en otro caso.
	 */
	public boolean isNullObligatorio() {
		return obligatorioNull;
	}

	private String decodContra;
	private boolean decodContraNull = true;
	private boolean decodContraModified = false;

	/**
	 * Obtiene el valor decodContra
	 * @return	el valor de decodContra
	 */
	public String getDecodContra() {
		if (decodContra == null)
			return "";
		if (decodContra.equals("null")) // la cadena 'null' se trata como vacia
			return "";
		return decodContra;
	}

	
	/**
	 * Establece el valor decodContra
	 * @param _decodContra		nuevo valor para decodContra
	 */
	public void setDecodContra( String _decodContra ) {
		this.decodContra = _decodContra;
		decodContraModified = true;
		decodContraNull = (decodContra == null);
	}

	
	/**
	 * Indica que el atributo decodContra toma el valor null
	 *
	 */
	public void setNullDecodContra() {
		this.decodContra = null;
		decodContraModified = true;
		decodContraNull = true;
	}

	
	/**
	 * Indica si el atributo decodContra tiene el valor null
	 * @return		<code>true</code> si decodContra se ha especificado como null;
	 *					<code>false</code> en otro caso.
	 */
	public boolean isNullDecodContra() {
		return decodContraNull;
	}

	private Date fecHorCreacion;
	private boolean fecHorCreacionNull = true;
	private boolean fecHorCreacionModified = false;

	/**
	 * Obtiene el valor fecHorCreacion
	 * @return	el valor de fecHorCreacion
	 */
	public Date getFecHorCreacion() {
		return fecHorCreacion;
	}

	
	/**
	 * Establece el valor fecHorCreacion
	 * @param _fecHorCreacion		nuevo valor para fecHorCreacion
	 */
	public void setFecHorCreacion( Date _fecHorCreacion ) {
		this.fecHorCreacion = SQLLanguageHelper.simpleDateWithoutTime( _fecHorCreacion );
		fecHorCreacionModified = true;
		fecHorCreacionNull = (fecHorCreacion == null);
	}
	public void setFecHorCreacionExtended( Date _fecHorCreacion ) {
		this.fecHorCreacion =  _fecHorCreacion ;
		fecHorCreacionModified = true;
		fecHorCreacionNull = (fecHorCreacion == null);
	}

	
	/**
	 * Indica que el atributo fecHorCreacion toma el valor null
	 *
	 */
	public void setNullFecHorCreacion() {
		this.fecHorCreacion = null;
		fecHorCreacionModified = true;
		fecHorCreacionNull = true;
	}

	
	/**
	 * Indica si el atributo fecHorCreacion tiene el valor null
	 * @return		<code>true</code> si fecHorCreacion se ha especificado como null;
	 *					<code>false</code> en otro caso.
	 */
	public boolean isNullFecHorCreacion() {
		return fecHorCreacionNull;
	}

	private String programaAct;
	private boolean programaActNull = true;
	private boolean programaActModified = false;

	/**
	 * Obtiene el valor programaAct
	 * @return	el valor de programaAct
	 */
	public String getProgramaAct() {
		if (programaAct == null)
			return "";
		if (programaAct.equals("null")) // la cadena 'null' se trata como vacia
			return "";
		return programaAct;
	}

	
	/**
	 * Establece el valor programaAct
	 * @param _programaAct		nuevo valor para programaAct
	 */
	public void setProgramaAct( String _programaAct ) {
		this.programaAct = _programaAct;
		programaActModified = true;
		programaActNull = (programaAct == null);
	}

	
	/**
	 * Indica que el atributo programaAct toma el valor null
	 *
	 */
	public void setNullProgramaAct() {
		this.programaAct = null;
		programaActModified = true;
		programaActNull = true;
	}

	
	/**
	 * Indica si el atributo programaAct tiene el valor null
	 * @return		<code>true</code> si programaAct se ha especificado como null;
	 *					<code>false</code> en otro caso.
	 */
	public boolean isNullProgramaAct() {
		return programaActNull;
	}

	private long idTipoRestoAsoc;
	private boolean idTipoRestoAsocNull = true;
	private boolean idTipoRestoAsocModified = false;

	/**
	 * Obtiene el valor idTipoRestoAsoc
	 * @return	el valor de idTipoRestoAsoc
	 */
	public long getIdTipoRestoAsoc() {
		return idTipoRestoAsoc;
	}

	
	/**
	 * Establece el valor idTipoRestoAsoc
	 * @param _idTipoRestoAsoc		nuevo valor para idTipoRestoAsoc
	 */
	public void setIdTipoRestoAsoc( long _idTipoRestoAsoc ) {
		this.idTipoRestoAsoc = _idTipoRestoAsoc;
		idTipoRestoAsocModified = true;
		idTipoRestoAsocNull = false;
	}

	
	/**
	 * Indica que el atributo idTipoRestoAsoc toma el valor null
	 *
	 */
	public void setNullIdTipoRestoAsoc() {
		this.idTipoRestoAsoc = 0;
		idTipoRestoAsocModified = true;
		idTipoRestoAsocNull = true;
	}

	
	/**
	 * Realiza la sumatoria de todos los registros para idTipoRestoAsoc
	 *
	 * @param	 _connection			Objeto Connection
	 * @param	 _where				where de la query o null si no existe
	 * @return  double 					sumatoria de los valores de la columna
	 */			
	public static double sumIdTipoRestoAsoc( Connection _connection, String _where ) throws SQLException {
		return sumByCriteria( _connection, _where, "ID_TIPO_RESTO_ASOC" );
	}

	/**
	 * Indica si el atributo idTipoRestoAsoc tiene el valor null
	 * @return		<code>true</code> si idTipoRestoAsoc se ha especificado como null;
	 *					<code>false</code> en otro caso.
	 */
	public boolean isNullIdTipoRestoAsoc() {
		return idTipoRestoAsocNull;
	}

	private String bMultiple;
	private boolean bMultipleNull = true;
	private boolean bMultipleModified = false;

	/**
	 * Obtiene el valor bMultiple
	 * @return	el valor de bMultiple
	 */
	public String getBMultiple() {
		if (bMultiple == null)
			return "";
		if (bMultiple.equals("null")) // la cadena 'null' se trata como vacia
			return "";
		return bMultiple;
	}

	
	/**
	 * Establece el valor bMultiple
	 * @param _bMultiple		nuevo valor para bMultiple
	 */
	public void setBMultiple( String _bMultiple ) {
		this.bMultiple = _bMultiple;
		bMultipleModified = true;
		bMultipleNull = (bMultiple == null);
	}

	
	/**
	 * Indica que el atributo bMultiple toma el valor null
	 *
	 */
	public void setNullBMultiple() {
		this.bMultiple = null;
		bMultipleModified = true;
		bMultipleNull = true;
	}

	
	/**
	 * Indica si el atributo bMultiple tiene el valor null
	 * @return		<code>true</code> si bMultiple se ha especificado como null;
	 *					<code>false</code> en otro caso.
	 */
	public boolean isNullBMultiple() {
		return bMultipleNull;
	}

	private String bDecodifFiltro;
	private boolean bDecodifFiltroNull = true;
	private boolean bDecodifFiltroModified = false;

	/**
	 * Obtiene el valor bDecodifFiltro
	 * @return	el valor de bDecodifFiltro
	 */
	public String getBDecodifFiltro() {
		if (bDecodifFiltro == null)
			return "";
		if (bDecodifFiltro.equals("null")) // la cadena 'null' se trata como vacia
			return "";
		return bDecodifFiltro;
	}

	
	/**
	 * Establece el valor bDecodifFiltro
	 * @param _bDecodifFiltro		nuevo valor para bDecodifFiltro
	 */
	public void setBDecodifFiltro( String _bDecodifFiltro ) {
		this.bDecodifFiltro = _bDecodifFiltro;
		bDecodifFiltroModified = true;
		bDecodifFiltroNull = (bDecodifFiltro == null);
	}

	
	/**
	 * Indica que el atributo bDecodifFiltro toma el valor null
	 *
	 */
	public void setNullBDecodifFiltro() {
		this.bDecodifFiltro = null;
		bDecodifFiltroModified = true;
		bDecodifFiltroNull = true;
	}

	
	/**
	 * Indica si el atributo bDecodifFiltro tiene el valor null
	 * @return		<code>true</code> si bDecodifFiltro se ha especificado como null;
	 *					<code>false</code> en otro caso.
	 */
	public boolean isNullBDecodifFiltro() {
		return bDecodifFiltroNull;
	}

	private String modulo;
	private boolean moduloNull = true;
	private boolean moduloModified = false;

	/**
	 * Obtiene el valor modulo
	 * @return	el valor de modulo
	 */
	public String getModulo() {
		if (modulo == null)
			return "";
		if (modulo.equals("null")) // la cadena 'null' se trata como vacia
			return "";
		return modulo;
	}

	
	/**
	 * Establece el valor modulo
	 * @param _modulo		nuevo valor para modulo
	 */
	public void setModulo( String _modulo ) {
		this.modulo = _modulo;
		moduloModified = true;
		moduloNull = (modulo == null);
	}

	
	/**
	 * Indica que el atributo modulo toma el valor null
	 *
	 */
	public void setNullModulo() {
		this.modulo = null;
		moduloModified = true;
		moduloNull = true;
	}

	
	/**
	 * Indica si el atributo modulo tiene el valor null
	 * @return		<code>true</code> si modulo se ha especificado como null;
	 *					<code>false</code> en otro caso.
	 */
	public boolean isNullModulo() {
		return moduloNull;
	}

	private boolean mExterno;
	private boolean mExternoNull = true;
	private boolean mExternoModified = false;

	/**
	 * Obtiene el valor mExterno
	 * @return	el valor de mExterno
	 */
	public boolean getMExterno() {
		return mExterno;
	}

	
	/**
	 * Establece el valor mExterno
	 * @param _mExterno		nuevo valor para mExterno
	 */
	public void setMExterno( boolean _mExterno ) {
		this.mExterno = _mExterno;
		mExternoModified = true;
		mExternoNull = false;
	}

	
	/**
	 * Indica que el atributo mExterno toma el valor null
	 *
	 */
	public void setNullMExterno() {
		this.mExterno = false;
		mExternoModified = true;
		mExternoNull = true;
	}

	
	/**
	 * Realiza la sumatoria de todos los registros para mExterno
	 *
	 * @param	 _connection			Objeto Connection
	 * @param	 _where				where de la query o null si no existe
	 * @return  double 					sumatoria de los valores de la columna
	 */			
	public static double sumMExterno( Connection _connection, String _where ) throws SQLException {
		return sumByCriteria( _connection, _where, "M_EXTERNO" );
	}

	/**
	 * Indica si el atributo mExterno tiene el valor null
	 * @return		<code>true</code> si mExterno se ha especificado como null;
	 *					<code>false</code> en otro caso.
	 */
	public boolean isNullMExterno() {
		return mExternoNull;
	}

	/**
	 * <p>Este m&eacute;todo permite realizar una copia de un objeto.
	 *
	 * @return 	Devuelve un objeto de tipo CenbdeTipoResto
	 */
	public CenbdeTipoResto copy() {
		CenbdeTipoResto newObj = new CenbdeTipoResto();
		if (codTipoElementoNull) {
			newObj.setNullCodTipoElemento();
		}
		else {
			newObj.setCodTipoElemento( getCodTipoElemento() );
		}
		if (idTipoRestoNull) {
			newObj.setNullIdTipoResto();
		}
		else {
			newObj.setIdTipoResto( getIdTipoResto() );
		}
		if (codCaracteristicaNull) {
			newObj.setNullCodCaracteristica();
		}
		else {
			newObj.setCodCaracteristica( getCodCaracteristica() );
		}
		if (ordCaracteristicaNull) {
			newObj.setNullOrdCaracteristica();
		}
		else {
			newObj.setOrdCaracteristica( getOrdCaracteristica() );
		}
		if (fecHorActNull) {
			newObj.setNullFecHorAct();
		}
		else {
			newObj.setFecHorAct( getFecHorAct() );
		}
		if (codUsuarioActNull) {
			newObj.setNullCodUsuarioAct();
		}
		else {
			newObj.setCodUsuarioAct( getCodUsuarioAct() );
		}
		if (nomCaracteristicaNull) {
			newObj.setNullNomCaracteristica();
		}
		else {
			newObj.setNomCaracteristica( getNomCaracteristica() );
		}
		if (optimistLockNull) {
			newObj.setNullOptimistLock();
		}
		else {
			newObj.setOptimistLock( getOptimistLock() );
		}
		if (desCaracteristicaNull) {
			newObj.setNullDesCaracteristica();
		}
		else {
			newObj.setDesCaracteristica( getDesCaracteristica() );
		}
		if (codTipoDatoNull) {
			newObj.setNullCodTipoDato();
		}
		else {
			newObj.setCodTipoDato( getCodTipoDato() );
		}
		if (validacionCaracteristicaNull) {
			newObj.setNullValidacionCaracteristica();
		}
		else {
			newObj.setValidacionCaracteristica( getValidacionCaracteristica() );
		}
		if (valorMaximoNull) {
			newObj.setNullValorMaximo();
		}
		else {
			newObj.setValorMaximo( getValorMaximo() );
		}
		if (valorMinimoNull) {
			newObj.setNullValorMinimo();
		}
		else {
			newObj.setValorMinimo( getValorMinimo() );
		}
		if (tamanoNull) {
			newObj.setNullTamano();
		}
		else {
			newObj.setTamano( getTamano() );
		}
		if (numDecimalesNull) {
			newObj.setNullNumDecimales();
		}
		else {
			newObj.setNumDecimales( getNumDecimales() );
		}
		if (obligatorioNull) {
			newObj.setNullObligatorio();
		}
		else {
			newObj.setObligatorio( getObligatorio() );
		}
		if (decodContraNull) {
			newObj.setNullDecodContra();
		}
		else {
			newObj.setDecodContra( getDecodContra() );
		}
		if (fecHorCreacionNull) {
			newObj.setNullFecHorCreacion();
		}
		else {
			newObj.setFecHorCreacion( getFecHorCreacion() );
		}
		if (programaActNull) {
			newObj.setNullProgramaAct();
		}
		else {
			newObj.setProgramaAct( getProgramaAct() );
		}
		if (idTipoRestoAsocNull) {
			newObj.setNullIdTipoRestoAsoc();
		}
		else {
			newObj.setIdTipoRestoAsoc( getIdTipoRestoAsoc() );
		}
		if (bMultipleNull) {
			newObj.setNullBMultiple();
		}
		else {
			newObj.setBMultiple( getBMultiple() );
		}
		if (bDecodifFiltroNull) {
			newObj.setNullBDecodifFiltro();
		}
		else {
			newObj.setBDecodifFiltro( getBDecodifFiltro() );
		}
		if (moduloNull) {
			newObj.setNullModulo();
		}
		else {
			newObj.setModulo( getModulo() );
		}
		if (mExternoNull) {
			newObj.setNullMExterno();
		}
		else {
			newObj.setMExterno( getMExterno() );
		}
		return newObj;
	}

	/**
	 * Resetea los flags de modificaci&oacute;n informando
	 * que ning&uacute;n campo ha sido modificado
	 */
	protected void resetModifiedFlags() {
		codTipoElementoModified = false; 
		idTipoRestoModified = false; 
		codCaracteristicaModified = false; 
		ordCaracteristicaModified = false; 
		fecHorActModified = false; 
		codUsuarioActModified = false; 
		nomCaracteristicaModified = false; 
		optimistLockModified = false; 
		desCaracteristicaModified = false; 
		codTipoDatoModified = false; 
		validacionCaracteristicaModified = false; 
		valorMaximoModified = false; 
		valorMinimoModified = false; 
		tamanoModified = false; 
		numDecimalesModified = false; 
		obligatorioModified = false; 
		decodContraModified = false; 
		fecHorCreacionModified = false; 
		programaActModified = false; 
		idTipoRestoAsocModified = false; 
		bMultipleModified = false; 
		bDecodifFiltroModified = false; 
		moduloModified = false; 
		mExternoModified = false; 
	}

	/**
	 * Setea los flags de modificaci&oacute;n informando
	 * que todos los campos son modificados
	 */
	protected void setModifiedFlags() {
		codTipoElementoModified = true; 
		idTipoRestoModified = true; 
		codCaracteristicaModified = true; 
		ordCaracteristicaModified = true; 
		fecHorActModified = true; 
		codUsuarioActModified = true; 
		nomCaracteristicaModified = true; 
		optimistLockModified = true; 
		desCaracteristicaModified = true; 
		codTipoDatoModified = true; 
		validacionCaracteristicaModified = true; 
		valorMaximoModified = true; 
		valorMinimoModified = true; 
		tamanoModified = true; 
		numDecimalesModified = true; 
		obligatorioModified = true; 
		decodContraModified = true; 
		fecHorCreacionModified = true; 
		programaActModified = true; 
		idTipoRestoAsocModified = true; 
		bMultipleModified = true; 
		bDecodifFiltroModified = true; 
		moduloModified = true; 
		mExternoModified = true; 
	}

	/**
	 * Guarda un nuevo registro en la base de datos. Solo inserta aquellos valores
	 * que han sido modificados.
	 *
	 * @param	 _connection			Objeto Connection
	 * @return	 boolean 				indica el resultado del m&eacute;todo.
	 */			
	public boolean insert(Connection _connection) throws SQLException {
		StringBuffer strColumns = new StringBuffer(404);
		StringBuffer strValues = new StringBuffer(72);
		char cFirstTime = ' ';
		if (!fecHorActModified) {
			setFecHorAct(new Date(System.currentTimeMillis()));
		}
		if (codTipoElementoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_TIPO_ELEMENTO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idTipoRestoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_TIPO_RESTO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codCaracteristicaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_CARACTERISTICA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (ordCaracteristicaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ORD_CARACTERISTICA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fecHorActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codUsuarioActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_USUARIO_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (nomCaracteristicaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("NOM_CARACTERISTICA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (desCaracteristicaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DES_CARACTERISTICA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codTipoDatoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_TIPO_DATO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (validacionCaracteristicaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("VALIDACION_CARACTERISTICA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (valorMaximoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("VALOR_MAXIMO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (valorMinimoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("VALOR_MINIMO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (tamanoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("TAMANO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (numDecimalesModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("NUM_DECIMALES");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (obligatorioModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("OBLIGATORIO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (decodContraModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DECOD_CONTRA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fecHorCreacionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HOR_CREACION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (programaActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PROGRAMA_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idTipoRestoAsocModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_TIPO_RESTO_ASOC");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (bMultipleModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("B_MULTIPLE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (bDecodifFiltroModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("B_DECODIF_FILTRO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (moduloModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("MODULO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (mExternoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("M_EXTERNO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		StringBuffer strSentence = new StringBuffer(41 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDE_TIPO_RESTO(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			if (codTipoElementoModified) {
				if (codTipoElementoNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else {
					ps.setString(iIndex, codTipoElemento);
				}
				iIndex++;
			}
			if (idTipoRestoModified) {
				if (idTipoRestoNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else {
					ps.setLong(iIndex, idTipoResto);
				}
				iIndex++;
			}
			if (codCaracteristicaModified) {
				if (codCaracteristicaNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else {
					ps.setLong(iIndex, codCaracteristica);
				}
				iIndex++;
			}
			if (ordCaracteristicaModified) {
				if (ordCaracteristicaNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else {
					ps.setLong(iIndex, ordCaracteristica);
				}
				iIndex++;
			}
			if (fecHorActModified) {
				if (fecHorActNull) {
					ps.setNull(iIndex, Types.DATE);
				}
				else {
					ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
				}
				iIndex++;
			}
			if (codUsuarioActModified) {
				if (codUsuarioActNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else {
					ps.setString(iIndex, codUsuarioAct);
				}
				iIndex++;
			}
			if (nomCaracteristicaModified) {
				if (nomCaracteristicaNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else {
					ps.setString(iIndex, nomCaracteristica);
				}
				iIndex++;
			}
			if (desCaracteristicaModified) {
				if (desCaracteristicaNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else {
					ps.setString(iIndex, desCaracteristica);
				}
				iIndex++;
			}
			if (codTipoDatoModified) {
				if (codTipoDatoNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else {
					ps.setString(iIndex, codTipoDato);
				}
				iIndex++;
			}
			if (validacionCaracteristicaModified) {
				if (validacionCaracteristicaNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else {
					ps.setString(iIndex, validacionCaracteristica);
				}
				iIndex++;
			}
			if (valorMaximoModified) {
				if (valorMaximoNull) {
					ps.setNull(iIndex, Types.DOUBLE);
				}
				else {
					ps.setDouble(iIndex, valorMaximo);
				}
				iIndex++;
			}
			if (valorMinimoModified) {
				if (valorMinimoNull) {
					ps.setNull(iIndex, Types.DOUBLE);
				}
				else {
					ps.setDouble(iIndex, valorMinimo);
				}
				iIndex++;
			}
			if (tamanoModified) {
				if (tamanoNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else {
					ps.setLong(iIndex, tamano);
				}
				iIndex++;
			}
			if (numDecimalesModified) {
				if (numDecimalesNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else {
					ps.setLong(iIndex, numDecimales);
				}
				iIndex++;
			}
			if (obligatorioModified) {
				if (obligatorioNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else {
					ps.setString(iIndex, obligatorio);
				}
				iIndex++;
			}
			if (decodContraModified) {
				if (decodContraNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else {
					ps.setString(iIndex, decodContra);
				}
				iIndex++;
			}
			if (fecHorCreacionModified) {
				if (fecHorCreacionNull) {
					ps.setNull(iIndex, Types.DATE);
				}
				else {
					ps.setTimestamp(iIndex, new Timestamp(fecHorCreacion.getTime()));
				}
				iIndex++;
			}
			if (programaActModified) {
				if (programaActNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else {
					ps.setString(iIndex, programaAct);
				}
				iIndex++;
			}
			if (idTipoRestoAsocModified) {
				if (idTipoRestoAsocNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else {
					ps.setLong(iIndex, idTipoRestoAsoc);
				}
				iIndex++;
			}
			if (bMultipleModified) {
				if (bMultipleNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else {
					ps.setString(iIndex, bMultiple);
				}
				iIndex++;
			}
			if (bDecodifFiltroModified) {
				if (bDecodifFiltroNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else {
					ps.setString(iIndex, bDecodifFiltro);
				}
				iIndex++;
			}
			if (moduloModified) {
				if (moduloNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else {
					ps.setString(iIndex, modulo);
				}
				iIndex++;
			}
			if (mExternoModified) {
				if (mExternoNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else {
					if (mExterno) {
						ps.setInt(iIndex, 1);
					}
					else {
						ps.setInt(iIndex, 0);
					}
				}
				iIndex++;
			}
			ps.setLong(iIndex, 1); 
			this.setOptimistLock(1); 
			ps.executeUpdate();
		}
		finally {
			if (ps != null) {
				ps.close();
			}
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Guarda un nuevo registro en la base de datos. Inserta todos
	 * los valores independientemente de su estado (modificado o no)
	 *
	 * @param	 _connection			Objeto Connection
	 * @return	 boolean 				indica el resultado del m&eacute;todo.
	 */			
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (codTipoElementoNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else {
				ps.setString(iIndex, codTipoElemento);
			}
			iIndex++;
			if (idTipoRestoNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else {
				ps.setLong(iIndex, idTipoResto);
			}
			iIndex++;
			if (codCaracteristicaNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else {
				ps.setLong(iIndex, codCaracteristica);
			}
			iIndex++;
			if (ordCaracteristicaNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else {
				ps.setLong(iIndex, ordCaracteristica);
			}
			iIndex++;
			if (fecHorActNull) {
				ps.setNull(iIndex, Types.DATE);
			}
			else {
				ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
			}
			iIndex++;
			if (codUsuarioActNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else {
				ps.setString(iIndex, codUsuarioAct);
			}
			iIndex++;
			if (nomCaracteristicaNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else {
				ps.setString(iIndex, nomCaracteristica);
			}
			iIndex++;
			if (desCaracteristicaNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else {
				ps.setString(iIndex, desCaracteristica);
			}
			iIndex++;
			if (codTipoDatoNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else {
				ps.setString(iIndex, codTipoDato);
			}
			iIndex++;
			if (validacionCaracteristicaNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else {
				ps.setString(iIndex, validacionCaracteristica);
			}
			iIndex++;
			if (valorMaximoNull) {
				ps.setNull(iIndex, Types.DOUBLE);
			}
			else {
				ps.setDouble(iIndex, valorMaximo);
			}
			iIndex++;
			if (valorMinimoNull) {
				ps.setNull(iIndex, Types.DOUBLE);
			}
			else {
				ps.setDouble(iIndex, valorMinimo);
			}
			iIndex++;
			if (tamanoNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else {
				ps.setLong(iIndex, tamano);
			}
			iIndex++;
			if (numDecimalesNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else {
				ps.setLong(iIndex, numDecimales);
			}
			iIndex++;
			if (obligatorioNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else {
				ps.setString(iIndex, obligatorio);
			}
			iIndex++;
			if (decodContraNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else {
				ps.setString(iIndex, decodContra);
			}
			iIndex++;
			if (fecHorCreacionNull) {
				ps.setNull(iIndex, Types.DATE);
			}
			else {
				ps.setTimestamp(iIndex, new Timestamp(fecHorCreacion.getTime()));
			}
			iIndex++;
			if (programaActNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else {
				ps.setString(iIndex, programaAct);
			}
			iIndex++;
			if (idTipoRestoAsocNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else {
				ps.setLong(iIndex, idTipoRestoAsoc);
			}
			iIndex++;
			if (bMultipleNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else {
				ps.setString(iIndex, bMultiple);
			}
			iIndex++;
			if (bDecodifFiltroNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else {
				ps.setString(iIndex, bDecodifFiltro);
			}
			iIndex++;
			if (moduloNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else {
				ps.setString(iIndex, modulo);
			}
			iIndex++;
			if (mExternoNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else {
				ps.setInt(iIndex, ((mExterno) ? 1 : 0));
			}
			iIndex++;
			ps.setLong(iIndex, 1); 
			this.setOptimistLock(1); 
			ps.executeUpdate();
		}
		finally {
			if (ps != null) {
				ps.close();
			}
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Guarda las modificaciones de un registro existente en la base de datos.
	 *
	 * @param	 _connection			Objeto Connection
	 * @return	 boolean				indica si alguna fila fue modificada.
	 */			
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(452);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		if (!fecHorActModified) {
			setFecHorAct(new Date(System.currentTimeMillis()));
		}
		if (codTipoElementoModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_TIPO_ELEMENTO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idTipoRestoModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_TIPO_RESTO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codCaracteristicaModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_CARACTERISTICA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (ordCaracteristicaModified) {
			strSet.append(cFirstTime);
			strSet.append("ORD_CARACTERISTICA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecHorActModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codUsuarioActModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_USUARIO_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nomCaracteristicaModified) {
			strSet.append(cFirstTime);
			strSet.append("NOM_CARACTERISTICA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (desCaracteristicaModified) {
			strSet.append(cFirstTime);
			strSet.append("DES_CARACTERISTICA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codTipoDatoModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_TIPO_DATO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (validacionCaracteristicaModified) {
			strSet.append(cFirstTime);
			strSet.append("VALIDACION_CARACTERISTICA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (valorMaximoModified) {
			strSet.append(cFirstTime);
			strSet.append("VALOR_MAXIMO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (valorMinimoModified) {
			strSet.append(cFirstTime);
			strSet.append("VALOR_MINIMO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (tamanoModified) {
			strSet.append(cFirstTime);
			strSet.append("TAMANO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (numDecimalesModified) {
			strSet.append(cFirstTime);
			strSet.append("NUM_DECIMALES");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (obligatorioModified) {
			strSet.append(cFirstTime);
			strSet.append("OBLIGATORIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (decodContraModified) {
			strSet.append(cFirstTime);
			strSet.append("DECOD_CONTRA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecHorCreacionModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_CREACION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (programaActModified) {
			strSet.append(cFirstTime);
			strSet.append("PROGRAMA_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idTipoRestoAsocModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_TIPO_RESTO_ASOC");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (bMultipleModified) {
			strSet.append(cFirstTime);
			strSet.append("B_MULTIPLE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (bDecodifFiltroModified) {
			strSet.append(cFirstTime);
			strSet.append("B_DECODIF_FILTRO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (moduloModified) {
			strSet.append(cFirstTime);
			strSet.append("MODULO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (mExternoModified) {
			strSet.append(cFirstTime);
			strSet.append("M_EXTERNO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		StringBuffer strSentence;
		if (hasColumnToUpdate) {
			strSentence =  new StringBuffer(71 + strSet.length());
			strSentence.append("UPDATE CENBDE_TIPO_RESTO SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_TIPO_RESTO=? AND OPTIMIST_LOCK=?");
		}
		else {
			return true;
		}
		PreparedStatement psUpdate = null;
		int iIndex = 1;
		try {
			psUpdate = _connection.prepareStatement(strSentence.toString());
			if (codTipoElementoModified) {
				if (codTipoElementoNull) {
					psUpdate.setNull(iIndex, Types.VARCHAR);
				}
				else {
					psUpdate.setString(iIndex, codTipoElemento);
				}
				iIndex++;
			}
			if (idTipoRestoModified) {
				if (idTipoRestoNull) {
					psUpdate.setNull(iIndex, Types.NUMERIC);
				}
				else {
					psUpdate.setLong(iIndex, idTipoResto);
				}
				iIndex++;
			}
			if (codCaracteristicaModified) {
				if (codCaracteristicaNull) {
					psUpdate.setNull(iIndex, Types.NUMERIC);
				}
				else {
					psUpdate.setLong(iIndex, codCaracteristica);
				}
				iIndex++;
			}
			if (ordCaracteristicaModified) {
				if (ordCaracteristicaNull) {
					psUpdate.setNull(iIndex, Types.NUMERIC);
				}
				else {
					psUpdate.setLong(iIndex, ordCaracteristica);
				}
				iIndex++;
			}
			if (fecHorActModified) {
				if (fecHorActNull) {
					psUpdate.setNull(iIndex, Types.DATE);
				}
				else {
					psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
				}
				iIndex++;
			}
			if (codUsuarioActModified) {
				if (codUsuarioActNull) {
					psUpdate.setNull(iIndex, Types.VARCHAR);
				}
				else {
					psUpdate.setString(iIndex, codUsuarioAct);
				}
				iIndex++;
			}
			if (nomCaracteristicaModified) {
				if (nomCaracteristicaNull) {
					psUpdate.setNull(iIndex, Types.VARCHAR);
				}
				else {
					psUpdate.setString(iIndex, nomCaracteristica);
				}
				iIndex++;
			}
			if (desCaracteristicaModified) {
				if (desCaracteristicaNull) {
					psUpdate.setNull(iIndex, Types.VARCHAR);
				}
				else {
					psUpdate.setString(iIndex, desCaracteristica);
				}
				iIndex++;
			}
			if (codTipoDatoModified) {
				if (codTipoDatoNull) {
					psUpdate.setNull(iIndex, Types.VARCHAR);
				}
				else {
					psUpdate.setString(iIndex, codTipoDato);
				}
				iIndex++;
			}
			if (validacionCaracteristicaModified) {
				if (validacionCaracteristicaNull) {
					psUpdate.setNull(iIndex, Types.VARCHAR);
				}
				else {
					psUpdate.setString(iIndex, validacionCaracteristica);
				}
				iIndex++;
			}
			if (valorMaximoModified) {
				if (valorMaximoNull) {
					psUpdate.setNull(iIndex, Types.DOUBLE);
				}
				else {
					psUpdate.setDouble(iIndex, valorMaximo);
				}
				iIndex++;
			}
			if (valorMinimoModified) {
				if (valorMinimoNull) {
					psUpdate.setNull(iIndex, Types.DOUBLE);
				}
				else {
					psUpdate.setDouble(iIndex, valorMinimo);
				}
				iIndex++;
			}
			if (tamanoModified) {
				if (tamanoNull) {
					psUpdate.setNull(iIndex, Types.NUMERIC);
				}
				else {
					psUpdate.setLong(iIndex, tamano);
				}
				iIndex++;
			}
			if (numDecimalesModified) {
				if (numDecimalesNull) {
					psUpdate.setNull(iIndex, Types.NUMERIC);
				}
				else {
					psUpdate.setLong(iIndex, numDecimales);
				}
				iIndex++;
			}
			if (obligatorioModified) {
				if (obligatorioNull) {
					psUpdate.setNull(iIndex, Types.VARCHAR);
				}
				else {
					psUpdate.setString(iIndex, obligatorio);
				}
				iIndex++;
			}
			if (decodContraModified) {
				if (decodContraNull) {
					psUpdate.setNull(iIndex, Types.VARCHAR);
				}
				else {
					psUpdate.setString(iIndex, decodContra);
				}
				iIndex++;
			}
			if (fecHorCreacionModified) {
				if (fecHorCreacionNull) {
					psUpdate.setNull(iIndex, Types.DATE);
				}
				else {
					psUpdate.setTimestamp(iIndex, new Timestamp(fecHorCreacion.getTime()));
				}
				iIndex++;
			}
			if (programaActModified) {
				if (programaActNull) {
					psUpdate.setNull(iIndex, Types.VARCHAR);
				}
				else {
					psUpdate.setString(iIndex, programaAct);
				}
				iIndex++;
			}
			if (idTipoRestoAsocModified) {
				if (idTipoRestoAsocNull) {
					psUpdate.setNull(iIndex, Types.NUMERIC);
				}
				else {
					psUpdate.setLong(iIndex, idTipoRestoAsoc);
				}
				iIndex++;
			}
			if (bMultipleModified) {
				if (bMultipleNull) {
					psUpdate.setNull(iIndex, Types.VARCHAR);
				}
				else {
					psUpdate.setString(iIndex, bMultiple);
				}
				iIndex++;
			}
			if (bDecodifFiltroModified) {
				if (bDecodifFiltroNull) {
					psUpdate.setNull(iIndex, Types.VARCHAR);
				}
				else {
					psUpdate.setString(iIndex, bDecodifFiltro);
				}
				iIndex++;
			}
			if (moduloModified) {
				if (moduloNull) {
					psUpdate.setNull(iIndex, Types.VARCHAR);
				}
				else {
					psUpdate.setString(iIndex, modulo);
				}
				iIndex++;
			}
			if (mExternoModified) {
				if (mExternoNull) {
					psUpdate.setNull(iIndex, Types.NUMERIC);
				}
				else {
					if (mExterno) {
						psUpdate.setInt(iIndex, 1);
					}
					else {
						psUpdate.setInt(iIndex, 0);
					}
				}
				iIndex++;
			}
			if (optimistLock < 99) {
				lNextOptimistLock = optimistLock + 1;
			}
			else {
				lNextOptimistLock = 1;
			}
			psUpdate.setLong(iIndex, lNextOptimistLock);
			iIndex++;
			psUpdate.setLong(iIndex, idTipoResto); 
			iIndex++;
			psUpdate.setLong(iIndex, optimistLock);
			if (psUpdate.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException( "No rows updated in table CENBDE_TIPO_RESTO" );
			}
		}
		finally {
			if (psUpdate != null) {
				psUpdate.close();
			}
		}
		setOptimistLock(lNextOptimistLock);
		resetModifiedFlags();
		return true;
	}

	/**
	 * Elimina un registro de la base de datos.
	 *
	 * @param	 _connection			Objeto Connection
	 * @return	 boolean				indica si alguna fila fue modificada.
	 */			
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idTipoResto);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if(ps.executeUpdate() == 0){
				throw new GcgcCorruptedRegisterException( "No rows updated in table CENBDE_TIPO_RESTO" );
			}
		}
		finally {
			if (ps != null) {
				ps.close();
			}
		}
		setModifiedFlags();
		return true;
	}

	/**
	 * <p>M&eacute;todo para leer un registro existente de la base de datos.
	 *
	 * @param	 _connection			Objeto Connection
	 *
	 * @return	 CenbdeTipoResto 				Objeto Bean
	 */			
	public static CenbdeTipoResto read(Connection _connection, long _idTipoResto) throws SQLException {
		CenbdeTipoResto refCenbdeTipoResto = new CenbdeTipoResto();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idTipoResto);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCenbdeTipoResto.loadResultSet(rs);
		}
		else {
			refCenbdeTipoResto = null;
		}
		ps.close();
		return refCenbdeTipoResto;
	}

	/**
	 * Realiza una busqueda en la base de datos de los registros
	 * que cumple la condicion WHERE y su orden SORT.
	 *
	 * @param	 _connection			Objeto Connection
	 * @param	 _where				where de la query o null si no existe
	 * @param	 _sort					ORDER BY de la query o null si no existe
	 * @return  Vector 					todos los registros de la busqueda
	 */			
	public static Vector search( Connection _connection, String _where, String _sort ) throws SQLException {
		String query = "SELECT * FROM CENBDE_TIPO_RESTO ";
		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query = query + " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();	
		ResultSet ls_rs = myStatement.executeQuery( query );
		Vector myCenbdeTipoRestoes = new Vector();
		while (ls_rs.next()) {
			CenbdeTipoResto myCenbdeTipoResto = new CenbdeTipoResto();
			myCenbdeTipoResto.loadResultSet(ls_rs);
			myCenbdeTipoRestoes.addElement( myCenbdeTipoResto );
		}	
		ls_rs.close();
		myStatement.close();
		return myCenbdeTipoRestoes;
	}

	// Sentencias SQL
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDE_TIPO_RESTO(COD_TIPO_ELEMENTO,ID_TIPO_RESTO,COD_CARACTERISTICA,ORD_CARACTERISTICA,FEC_HOR_ACT,COD_USUARIO_ACT,NOM_CARACTERISTICA,DES_CARACTERISTICA,COD_TIPO_DATO,VALIDACION_CARACTERISTICA,VALOR_MAXIMO,VALOR_MINIMO,TAMANO,NUM_DECIMALES,OBLIGATORIO,DECOD_CONTRA,FEC_HOR_CREACION,PROGRAMA_ACT,ID_TIPO_RESTO_ASOC,B_MULTIPLE,B_DECODIF_FILTRO,MODULO,M_EXTERNO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	private static final String SQL_DELETE = "DELETE FROM CENBDE_TIPO_RESTO WHERE ID_TIPO_RESTO=? AND OPTIMIST_LOCK=?"; 
	private static final String SQL_READ = "SELECT * FROM CENBDE_TIPO_RESTO WHERE ID_TIPO_RESTO=?";
}
