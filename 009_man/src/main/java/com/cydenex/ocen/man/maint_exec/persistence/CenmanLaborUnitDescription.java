package com.cydenex.ocen.man.maint_exec.persistence;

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
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenmanLaborUnitDescription {

	/** Atributo ID_LABOR_UNIT_DESCRIPTION de tipo long*/
	private long idLaborUnitDescription;
	private boolean idLaborUnitDescriptionNull = true;
	private boolean idLaborUnitDescriptionModified = false;
	/** Atributo ID_LABOR_UNITS_LIST de tipo long*/
	private long idLaborUnitsList;
	private boolean idLaborUnitsListNull = true;
	private boolean idLaborUnitsListModified = false;
	/** Atributo COD_CATEGORIA de tipo String*/
	private String codCategoria;
	private boolean codCategoriaNull = true;
	private boolean codCategoriaModified = false;
	/** Atributo NUM_PERSONAS de tipo long*/
	private long numPersonas;
	private boolean numPersonasNull = true;
	private boolean numPersonasModified = false;
	/** Atributo OPTIMIST_LOCK de tipo long*/
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	/** Atributo CREATE_DATE de tipo Date*/
	private Date createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;
	/** Atributo UPDATE_DATE de tipo Date*/
	private Date updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;
	/** Atributo UPDATE_PROGRAM de tipo String*/
	private String updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;
	/** Atributo UPDATE_USER de tipo String*/
	private String updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;

	private static final String SQL_INSERT_ALL =
			"INSERT INTO CENMAN_LABOR_UNIT_DESCRIPTION(ID_LABOR_UNIT_DESCRIPTION,ID_LABOR_UNITS_LIST,COD_CATEGORIA,NUM_PERSONAS,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) " +
			"VALUES(?,?,?,?,?,?,?,?,?)";
	private static final String SQL_DELETE = "DELETE FROM CENMAN_LABOR_UNIT_DESCRIPTION WHERE ID_LABOR_UNIT_DESCRIPTION=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENMAN_LABOR_UNIT_DESCRIPTION WHERE ID_LABOR_UNIT_DESCRIPTION=?";


	/**
	 * Se obtiene el valor del atributo idLaborUnitDescription.
	 * @return long
	 */
	public long getIdLaborUnitDescription() {
		return idLaborUnitDescription;
	}

	/**
	 * Se establece el valor del atributo idLaborUnitDescription.
	 * @param _idLaborUnitDescription Valor numérico.
	 */
	public void setIdLaborUnitDescription(long _idLaborUnitDescription) {
		idLaborUnitDescription = _idLaborUnitDescription;
		idLaborUnitDescriptionModified = true;
		idLaborUnitDescriptionNull = false;
	}
	/**
	 *  Se establece a NULL el valor del atributo idLaborUnitDescription.
	 */
	public void setNullIdLaborUnitDescription() {
		idLaborUnitDescription = 0;
		idLaborUnitDescriptionModified = true;
		idLaborUnitDescriptionNull = true;
	}
	/**
	 * Se suma el valor de la columna ID_LABOR_UNIT_DESCRIPTION para los registros que satisfacen las condiciones del WHERE.
	 * @param _connection Conexi&oacute;n que se desea utilizar.
	 * @param _where Condici&oacute;n con la que el resultset debe cumplir. Debe prescindir de la palabra WHERE.
	 * @return Laa siumatoria de la columna ID_LABOR_UNIT_DESCRIPTION.
	 * @exception SQLException Si ocurre algun error SQL.
	 */
	public static double sumIdLaborUnitDescription(Connection _connection,String _where) throws SQLException {
		return sumByCriteria(_connection, _where,"ID_LABOR_UNIT_DESCRIPTION");
	}
	/**
	 * Se verifica si el atributo idLaborUnitDescription es NULL.
	 * @return boolean 
	 */
	public boolean isNullIdLaborUnitDescription() {
		return idLaborUnitDescriptionNull;
	}
	/**
	 * Se obtiene el valor del atributo idLaborUnitsList.
	 * @return long
	 */
	public long getIdLaborUnitsList() {
		return idLaborUnitsList;
	}

	/**
	 * Se establece el valor del atributo idLaborUnitsList.
	 * @param _idLaborUnitsList Valor numérico.
	 */
	public void setIdLaborUnitsList(long _idLaborUnitsList) {
		idLaborUnitsList = _idLaborUnitsList;
		idLaborUnitsListModified = true;
		idLaborUnitsListNull = false;
	}
	/**
	 *  Se establece a NULL el valor del atributo idLaborUnitsList.
	 */
	public void setNullIdLaborUnitsList() {
		idLaborUnitsList = 0;
		idLaborUnitsListModified = true;
		idLaborUnitsListNull = true;
	}
	/**
	 * Se suma el valor de la columna ID_LABOR_UNITS_LIST para los registros que satisfacen las condiciones del WHERE.
	 * @param _connection Conexi&oacute;n que se desea utilizar.
	 * @param _where Condici&oacute;n con la que el resultset debe cumplir. Debe prescindir de la palabra WHERE.
	 * @return Laa siumatoria de la columna ID_LABOR_UNITS_LIST.
	 * @exception SQLException Si ocurre algun error SQL.
	 */
	public static double sumIdLaborUnitsList(Connection _connection,String _where) throws SQLException {
		return sumByCriteria(_connection, _where,"ID_LABOR_UNITS_LIST");
	}
	/**
	 * Se verifica si el atributo idLaborUnitsList es NULL.
	 * @return boolean 
	 */
	public boolean isNullIdLaborUnitsList() {
		return idLaborUnitsListNull;
	}
	/**
	 * Se obtiene el valor del atributo codCategoria.
	 * @return String
	 */
	public String getCodCategoria() {
		if( codCategoria == null ) {
			return "";
		}
		if( codCategoria.equals("null") ){
			return "";
		}
		return codCategoria;
	}

	/**
	 * Se establece el valor del atributo codCategoria.
	 * @param _codCategoria Valor String.
	 */
	public void setCodCategoria(String _codCategoria) {
		codCategoria = _codCategoria;
		codCategoriaModified = true;
		codCategoriaNull = codCategoria == null;
	}
	/**
	 *  Se establece a NULL el valor del atributo codCategoria.
	 */
	public void setNullCodCategoria() {
		codCategoria = null;
		codCategoriaModified = true;
		codCategoriaNull = true;
	}
	/**
	 * Se verifica si el atributo codCategoria es NULL.
	 * @return boolean 
	 */
	public boolean isNullCodCategoria() {
		return codCategoriaNull;
	}
	/**
	 * Se obtiene el valor del atributo numPersonas.
	 * @return long
	 */
	public long getNumPersonas() {
		return numPersonas;
	}

	/**
	 * Se establece el valor del atributo numPersonas.
	 * @param _numPersonas Valor numérico.
	 */
	public void setNumPersonas(long _numPersonas) {
		numPersonas = _numPersonas;
		numPersonasModified = true;
		numPersonasNull = false;
	}
	/**
	 *  Se establece a NULL el valor del atributo numPersonas.
	 */
	public void setNullNumPersonas() {
		numPersonas = 0;
		numPersonasModified = true;
		numPersonasNull = true;
	}
	/**
	 * Se suma el valor de la columna NUM_PERSONAS para los registros que satisfacen las condiciones del WHERE.
	 * @param _connection Conexi&oacute;n que se desea utilizar.
	 * @param _where Condici&oacute;n con la que el resultset debe cumplir. Debe prescindir de la palabra WHERE.
	 * @return Laa siumatoria de la columna NUM_PERSONAS.
	 * @exception SQLException Si ocurre algun error SQL.
	 */
	public static double sumNumPersonas(Connection _connection,String _where) throws SQLException {
		return sumByCriteria(_connection, _where,"NUM_PERSONAS");
	}
	/**
	 * Se verifica si el atributo numPersonas es NULL.
	 * @return boolean 
	 */
	public boolean isNullNumPersonas() {
		return numPersonasNull;
	}
	/**
	 * Se obtiene el valor del atributo optimistLock.
	 * @return long
	 */
	public long getOptimistLock() {
		return optimistLock;
	}

	/**
	 * Se establece el valor del atributo optimistLock.
	 * @param _optimistLock Valor numérico.
	 */
	public void setOptimistLock(long _optimistLock) {
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}
	/**
	 *  Se establece a NULL el valor del atributo optimistLock.
	 */
	public void setNullOptimistLock() {
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}
	/**
	 * Se suma el valor de la columna OPTIMIST_LOCK para los registros que satisfacen las condiciones del WHERE.
	 * @param _connection Conexi&oacute;n que se desea utilizar.
	 * @param _where Condici&oacute;n con la que el resultset debe cumplir. Debe prescindir de la palabra WHERE.
	 * @return Laa siumatoria de la columna OPTIMIST_LOCK.
	 * @exception SQLException Si ocurre algun error SQL.
	 */
	public static double sumOptimistLock(Connection _connection,String _where) throws SQLException {
		return sumByCriteria(_connection, _where,"OPTIMIST_LOCK");
	}
	/**
	 * Se verifica si el atributo optimistLock es NULL.
	 * @return boolean 
	 */
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}
	/**
	 * Se obtiene el valor del atributo createDate.
	 * @return Date
	 */
	public Date getCreateDate() {
		return createDate;
	}

	/**
	 * Se establece el valor del atributo createDate.
	 * @param _createDate Valor Date.
	 */
	public void setCreateDate(Date _createDate) {
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
		createDateNull = createDate == null;
	}
	/**
	 * Se establece el valor extendido del atributo createDate.
	 * @param _createDate Valor Date.
	 * @see CenmanLaborUnitDescription#setCreateDate
	 */
	public void setCreateDateExtended(Date _createDate) {
		createDate = _createDate;
		createDateModified = true;
		createDateNull = createDate == null;
	}
	/**
	 *  Se establece a NULL el valor del atributo createDate.
	 */
	public void setNullCreateDate() {
		createDate = null;
		createDateModified = true;
		createDateNull = true;
	}
	/**
	 * Se verifica si el atributo createDate es NULL.
	 * @return boolean 
	 */
	public boolean isNullCreateDate() {
		return createDateNull;
	}
	/**
	 * Se obtiene el valor del atributo updateDate.
	 * @return Date
	 */
	public Date getUpdateDate() {
		return updateDate;
	}

	/**
	 * Se establece el valor del atributo updateDate.
	 * @param _updateDate Valor Date.
	 */
	public void setUpdateDate(Date _updateDate) {
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull = updateDate == null;
	}
	/**
	 * Se establece el valor extendido del atributo updateDate.
	 * @param _updateDate Valor Date.
	 * @see CenmanLaborUnitDescription#setUpdateDate
	 */
	public void setUpdateDateExtended(Date _updateDate) {
		updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = updateDate == null;
	}
	/**
	 *  Se establece a NULL el valor del atributo updateDate.
	 */
	public void setNullUpdateDate() {
		updateDate = null;
		updateDateModified = true;
		updateDateNull = true;
	}
	/**
	 * Se verifica si el atributo updateDate es NULL.
	 * @return boolean 
	 */
	public boolean isNullUpdateDate() {
		return updateDateNull;
	}
	/**
	 * Se obtiene el valor del atributo updateProgram.
	 * @return String
	 */
	public String getUpdateProgram() {
		if( updateProgram == null ) {
			return "";
		}
		if( updateProgram.equals("null") ){
			return "";
		}
		return updateProgram;
	}

	/**
	 * Se establece el valor del atributo updateProgram.
	 * @param _updateProgram Valor String.
	 */
	public void setUpdateProgram(String _updateProgram) {
		updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = updateProgram == null;
	}
	/**
	 *  Se establece a NULL el valor del atributo updateProgram.
	 */
	public void setNullUpdateProgram() {
		updateProgram = null;
		updateProgramModified = true;
		updateProgramNull = true;
	}
	/**
	 * Se verifica si el atributo updateProgram es NULL.
	 * @return boolean 
	 */
	public boolean isNullUpdateProgram() {
		return updateProgramNull;
	}
	/**
	 * Se obtiene el valor del atributo updateUser.
	 * @return String
	 */
	public String getUpdateUser() {
		if( updateUser == null ) {
			return "";
		}
		if( updateUser.equals("null") ){
			return "";
		}
		return updateUser;
	}

	/**
	 * Se establece el valor del atributo updateUser.
	 * @param _updateUser Valor String.
	 */
	public void setUpdateUser(String _updateUser) {
		updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = updateUser == null;
	}
	/**
	 *  Se establece a NULL el valor del atributo updateUser.
	 */
	public void setNullUpdateUser() {
		updateUser = null;
		updateUserModified = true;
		updateUserNull = true;
	}
	/**
	 * Se verifica si el atributo updateUser es NULL.
	 * @return boolean 
	 */
	public boolean isNullUpdateUser() {
		return updateUserNull;
	}
	public CenmanLaborUnitDescription copy(){
		CenmanLaborUnitDescription newObj = new CenmanLaborUnitDescription();

		if( idLaborUnitDescriptionNull ) {
			newObj.setNullIdLaborUnitDescription();
		} else {
			newObj.setIdLaborUnitDescription( getIdLaborUnitDescription() );
		}

		if( idLaborUnitsListNull ) {
			newObj.setNullIdLaborUnitsList();
		} else {
			newObj.setIdLaborUnitsList( getIdLaborUnitsList() );
		}

		if( codCategoriaNull ) {
			newObj.setNullCodCategoria();
		} else {
			newObj.setCodCategoria( getCodCategoria() );
		}

		if( numPersonasNull ) {
			newObj.setNullNumPersonas();
		} else {
			newObj.setNumPersonas( getNumPersonas() );
		}

		if( optimistLockNull ) {
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock( getOptimistLock() );
		}

		if( createDateNull ) {
			newObj.setNullCreateDate();
		} else {
			newObj.setCreateDate( getCreateDate() );
		}

		if( updateDateNull ) {
			newObj.setNullUpdateDate();
		} else {
			newObj.setUpdateDate( getUpdateDate() );
		}

		if( updateProgramNull ) {
			newObj.setNullUpdateProgram();
		} else {
			newObj.setUpdateProgram( getUpdateProgram() );
		}

		if( updateUserNull ) {
			newObj.setNullUpdateUser();
		} else {
			newObj.setUpdateUser( getUpdateUser() );
		}
		return newObj;
	}

	/**
	 * Desmarca todos los atributos modificados.
	 */
	protected void resetModifiedFlags() {
		idLaborUnitDescriptionModified = false;
		idLaborUnitsListModified = false;
		codCategoriaModified = false;
		numPersonasModified = false;
		optimistLockModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateProgramModified = false;
		updateUserModified = false;
	}
	/**
	 * Marca todos los atributos modificados para conocer cuales actualizar en el insert.
	 */
	protected void setModifiedFlags() {
		idLaborUnitDescriptionModified = true;
		idLaborUnitsListModified = true;
		codCategoriaModified = true;
		numPersonasModified = true;
		optimistLockModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateProgramModified = true;
		updateUserModified = true;
	}

	/**
	 * Se inserta el valor de este objeto en la tabla <code>CENMAN_LABOR_UNIT_DESCRIPTION</code>
	 * @param _connection Conexión de donde se hará el <code>insert</code>.
	 * @return <code>true</code> siempre.
	 * @exception SQLException Si ocurre algun error SQL.
	 */
	public boolean insert(Connection _connection)
		throws SQLException {

		StringBuffer strColumns = new StringBuffer(156);
		StringBuffer strValues = new StringBuffer(27);
		char cFirstTime = ' ';
		PreparedStatement ps = null;
		int iIndex = 1;

		if ( idLaborUnitDescriptionModified ){
			strColumns.append(cFirstTime);		strColumns.append('"');		strColumns.append("ID_LABOR_UNIT_DESCRIPTION");		strColumns.append('"');
			strValues.append(cFirstTime);		strValues.append('?');
			cFirstTime = ',';
		}

		if ( idLaborUnitsListModified ){
			strColumns.append(cFirstTime);		strColumns.append('"');		strColumns.append("ID_LABOR_UNITS_LIST");		strColumns.append('"');
			strValues.append(cFirstTime);		strValues.append('?');
			cFirstTime = ',';
		}

		if ( codCategoriaModified ){
			strColumns.append(cFirstTime);		strColumns.append('"');		strColumns.append("COD_CATEGORIA");		strColumns.append('"');
			strValues.append(cFirstTime);		strValues.append('?');
			cFirstTime = ',';
		}

		if ( numPersonasModified ){
			strColumns.append(cFirstTime);		strColumns.append('"');		strColumns.append("NUM_PERSONAS");		strColumns.append('"');
			strValues.append(cFirstTime);		strValues.append('?');
			cFirstTime = ',';
		}

		if ( createDateModified ){
			strColumns.append(cFirstTime);		strColumns.append('"');		strColumns.append("CREATE_DATE");		strColumns.append('"');
			strValues.append(cFirstTime);		strValues.append('?');
			cFirstTime = ',';
		}

		if ( updateDateModified ){
			strColumns.append(cFirstTime);		strColumns.append('"');		strColumns.append("UPDATE_DATE");		strColumns.append('"');
			strValues.append(cFirstTime);		strValues.append('?');
			cFirstTime = ',';
		}

		if ( updateProgramModified ){
			strColumns.append(cFirstTime);		strColumns.append('"');		strColumns.append("UPDATE_PROGRAM");		strColumns.append('"');
			strValues.append(cFirstTime);		strValues.append('?');
			cFirstTime = ',';
		}

		if ( updateUserModified ){
			strColumns.append(cFirstTime);		strColumns.append('"');		strColumns.append("UPDATE_USER");		strColumns.append('"');
			strValues.append(cFirstTime);		strValues.append('?');
			cFirstTime = ',';
		}

		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');

		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		StringBuffer strSentence = new StringBuffer(53+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENMAN_LABOR_UNIT_DESCRIPTION(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		try {
			ps = _connection.prepareStatement(strSentence.toString());

			if( idLaborUnitDescriptionModified ) {
				if( idLaborUnitDescriptionNull ) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idLaborUnitDescription);
				}
				iIndex++;
			}
			if( idLaborUnitsListModified ) {
				if( idLaborUnitsListNull ) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idLaborUnitsList);
				}
				iIndex++;
			}
			if( codCategoriaModified ) {
				if( codCategoriaNull ) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, codCategoria);
				}
				iIndex++;
			}
			if( numPersonasModified ) {
				if( numPersonasNull ) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, numPersonas);
				}
				iIndex++;
			}
			if( createDateModified ) {
				if( createDateNull ) {
					ps.setNull(iIndex, java.sql.Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
				}
				iIndex++;
			}
			if( updateDateModified ) {
				if( updateDateNull ) {
					ps.setNull(iIndex, java.sql.Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
				}
				iIndex++;
			}
			if( updateProgramModified ) {
				if( updateProgramNull ) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, updateProgram);
				}
				iIndex++;
			}
			if( updateUserModified ) {
				if( updateUserNull ) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, updateUser);
				}
				iIndex++;
			}

			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if( ps != null ) {
				ps.close();
			}
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Se inserta el valor de este objeto en la tabla <code>CENMAN_LABOR_UNIT_DESCRIPTION</code>.
	 * En este caso no se prescinde de los valores nulos, se insterta completamente todos los campos.
	 * @param _connection Conexión de donde se hará el <code>insert</code>.
	 * @return <code>true</code> siempre.
	 * @exception SQLException Si ocurre algun error SQL.
	 */
	public boolean insertAll(Connection _connection)
		throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement(CenmanLaborUnitDescription.SQL_INSERT_ALL);

			if( idLaborUnitDescriptionNull ) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idLaborUnitDescription);
			}
			iIndex++;
			if( idLaborUnitsListNull ) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idLaborUnitsList);
			}
			iIndex++;
			if( codCategoriaNull ) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, codCategoria);
			}
			iIndex++;
			if( numPersonasNull ) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, numPersonas);
			}
			iIndex++;
			if( createDateNull ) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
			}
			iIndex++;
			if( updateDateNull ) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
			}
			iIndex++;
			if( updateProgramNull ) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, updateProgram);
			}
			iIndex++;
			if( updateUserNull ) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, updateUser);
			}
			iIndex++;
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Se actualiza el valor de este objeto en la tabla <code>CENMAN_LABOR_UNIT_DESCRIPTION</code>
	 * @param _connection Conexión de donde se hará el <code>update</code>.
	 * @return <code>true</code> siempre.
	 * @exception SQLException Si ocurre algun error SQL.
	 * @exception GcgcCorruptedRegisterException También puede salir esta excepcion
	 * si no se encontró el registro por actualizar.
	 * Esto generalmente significa que hubo actualización concurrente de este objeto.
	 */
	public boolean update(Connection _connection)
		throws SQLException, GcgcCorruptedRegisterException {

		StringBuffer strSet = new StringBuffer(174);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;

		if ( idLaborUnitDescriptionModified ){
			strSet.append(cFirstTime);
			strSet.append("ID_LABOR_UNIT_DESCRIPTION").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( idLaborUnitsListModified ){
			strSet.append(cFirstTime);
			strSet.append("ID_LABOR_UNITS_LIST").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( codCategoriaModified ){
			strSet.append(cFirstTime);
			strSet.append("COD_CATEGORIA").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( numPersonasModified ){
			strSet.append(cFirstTime);
			strSet.append("NUM_PERSONAS").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( createDateModified ){
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( updateDateModified ){
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( updateProgramModified ){
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( updateUserModified ){
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK").append("=?");

		if( hasColumnToUpdate ) {
			StringBuffer strSentence = new StringBuffer(95+strSet.length());
			strSentence.append("UPDATE CENMAN_LABOR_UNIT_DESCRIPTION SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_LABOR_UNIT_DESCRIPTION=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());

				if( idLaborUnitDescriptionModified ) {
					if( idLaborUnitDescriptionNull ) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idLaborUnitDescription );
					}
					iIndex++;
				}
				if( idLaborUnitsListModified ) {
					if( idLaborUnitsListNull ) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idLaborUnitsList );
					}
					iIndex++;
				}
				if( codCategoriaModified ) {
					if( codCategoriaNull ) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codCategoria );
					}
					iIndex++;
				}
				if( numPersonasModified ) {
					if( numPersonasNull ) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, numPersonas );
					}
					iIndex++;
				}
				if( createDateModified ) {
					if( createDateNull ) {
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()) );
					}
					iIndex++;
				}
				if( updateDateModified ) {
					if( updateDateNull ) {
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()) );
					}
					iIndex++;
				}
				if( updateProgramModified ) {
					if( updateProgramNull ) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, updateProgram );
					}
					iIndex++;
				}
				if( updateUserModified ) {
					if( updateUserNull ) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, updateUser );
					}
					iIndex++;
				}
				if( optimistLock<99 ) {
					lNextOptimistLock = optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, idLaborUnitDescription);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				if( psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException ("No rows updated in table CENMAN_LABOR_UNIT_DESCRIPTION");
				}
			} finally {
				if( psUpdate != null ) {
					psUpdate.close();
				}
			}
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Se borra el valor de este objeto en la tabla <code>CENMAN_LABOR_UNIT_DESCRIPTION</code>
	 * @param _connection Conexión de donde se hará el <code>delete</code>.
	 * @return <code>true</code> siempre.
	 * @exception SQLException Si ocurre algun error SQL.
	 * @exception GcgcCorruptedRegisterException También puede salir esta excepcion
	 * si no se encontró el registro por borrar.
	 * Esto generalmente significa que hubo actualización concurrente de este objeto.
	 */
	public boolean delete(Connection _connection)
		throws SQLException, GcgcCorruptedRegisterException {

		PreparedStatement ps = null;
		int iIndex1 = 1;
		try {
			ps = _connection.prepareStatement(CenmanLaborUnitDescription.SQL_DELETE);
			ps.setLong(iIndex1, idLaborUnitDescription); iIndex1++;
			ps.setLong(iIndex1, optimistLock); // Optimist lock
			if( ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException ("No rows updated in table CENMAN_LABOR_UNIT_DESCRIPTION");
			}
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		setModifiedFlags();
		return true;
	}

	/**
	 * Se lee de la tabla <code>CENMAN_LABOR_UNIT_DESCRIPTION</code> y se asignan al objeto los valores
	 * correspondientes de la llave primaria que se recibe como parametro.
	 * @param _connection Conexión donde se hará el <code>select</code>.
	 * @return CenmanLaborUnitDescription Que contiene los datos del registro consultado.
	 * @exception SQLException Si ocurre algun error SQL.
	 */
	public static CenmanLaborUnitDescription read(Connection _connection,long _idLaborUnitDescription) throws SQLException {

		CenmanLaborUnitDescription refCenmanLaborUnitDescription = new CenmanLaborUnitDescription();
		PreparedStatement ps = null;
		ResultSet rs = null;
		int iIndex = 1;

		ps = _connection.prepareStatement(CenmanLaborUnitDescription.SQL_READ);

		ps.setLong(iIndex, _idLaborUnitDescription);
		iIndex++;
		rs = ps.executeQuery();

		if( rs.next() ) {
			refCenmanLaborUnitDescription.loadResultSet(rs);
		} else {
			refCenmanLaborUnitDescription = null;
		}
		ps.close();
		return refCenmanLaborUnitDescription;
	}

	/**
	 * Se llena este objeto con los valores de la tabla <code>CENMAN_LABOR_UNIT_DESCRIPTION</code>
	 * donde esta posicionado y se recibe como parametro.
	 * @param _rs <code>ResultSet</code> de donde se leeran los datos.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {

		idLaborUnitDescription = _rs.getLong("ID_LABOR_UNIT_DESCRIPTION");
		idLaborUnitDescriptionNull = _rs.wasNull();
		idLaborUnitsList = _rs.getLong("ID_LABOR_UNITS_LIST");
		idLaborUnitsListNull = _rs.wasNull();
		codCategoria = _rs.getString("COD_CATEGORIA");
		codCategoriaNull = _rs.wasNull();
		numPersonas = _rs.getLong("NUM_PERSONAS");
		numPersonasNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		if( _rs.getDate("CREATE_DATE") != null ) {
			createDate = new Date( _rs.getDate("CREATE_DATE").getTime() );
		} else {
			createDate = null;
		}
		createDateNull = _rs.wasNull();
		if( _rs.getDate("UPDATE_DATE") != null ) {
			updateDate = new Date( _rs.getDate("UPDATE_DATE").getTime() );
		} else {
			updateDate = null;
		}
		updateDateNull = _rs.wasNull();
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();
		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();
		resetModifiedFlags();
	}

	/**
	 * Iterator msimplificado para realizar querys.
	 */
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean ne;
		/**
		 * Constructor.
		 * @param _rs ResultSet a partir del cual se construira el Iterator.
		 * @throws SQLException Si ocurre algun error SQL.
		 */
		public SQLIterator(ResultSet _rs) throws SQLException {
			this.rs = _rs;
			this.ne = rs.next();
		}
		/**
		 * Indica si hay un siguiente objeto en el iterador.
		 * @return boolean <code>true</code> si quedan objetos por procesar.
		 */
		@Override
		public boolean hasNext() throws java.sql.SQLException {
			return ne;
		}
		/**
		 * Obtiene el siguiente objeto del iterador.
		 * @return Object siguiente objeto contenido en el iterador.
		 * @exception NoSuchElementException se lanza si no hay mas elementos contenidos en el iterador.
		 */
		public Object next() throws java.sql.SQLException {
			if(hasNext()){
				CenmanLaborUnitDescription myCenmanLaborUnitDescription = new CenmanLaborUnitDescription();
				myCenmanLaborUnitDescription.loadResultSet(rs);
				ne = rs.next();
				return myCenmanLaborUnitDescription;
			}
			else {
				throw new NoSuchElementException();
			}
		}
		/**
		 * Cierra el resultset y su statement.
		 * @exception SQLException Si ocurre algun error SQL.
		 */
		@Override
		public void close() throws java.sql.SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}

	/**
	 * Se busca en la tabla <code>CENMAN_LABOR_UNIT_DESCRIPTION</code> los registros que cumplan
	 * ciertas condiciones (un filtro) y se agregan a un vector para ser regresados.
	 * @param _connection Conexión que se utilizara para el <code>select</code>.
	 * @param _where Filtro que se debe aplicar a la query. Debe prescindir de la cláusula para WHERE.
	 * @param _sort Indica de acuerdo a que campos se desean ordenar los datos recuperados. Debe prescindir de la cláusula para ORDER BY.
	 * @return Vector conteniendo objetos CenmanLaborUnitDescription con los datos recuperados por la query de acuerdo al filtro indicado.
	 * @exception SQLException Si ocurre algun error SQL.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENMAN_LABOR_UNIT_DESCRIPTION ";
		if( _where != null && _where.trim().length() > 0) {
			query += "WHERE "+_where+" ";
		}
		if( _sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY "+_sort+" ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenmanLaborUnitDescriptiones = new Vector();
		while( ls_rs.next() ) {
			CenmanLaborUnitDescription myCenmanLaborUnitDescription = new CenmanLaborUnitDescription();
			myCenmanLaborUnitDescription.loadResultSet(ls_rs);
			myCenmanLaborUnitDescriptiones.addElement(myCenmanLaborUnitDescription);
		}
		ls_rs.close();
		myStatement.close();
		return myCenmanLaborUnitDescriptiones;
	}

	/**
	 * Se busca en la tabla <code>CENMAN_LABOR_UNIT_DESCRIPTION</code> los registros que cumplan
	 * ciertas condiciones (un filtro) y se genera un objeto <code>Iterator</code> para el resultset que se obtiene.
	 * @param _connection Conexión que se utilizara para el <code>select</code>.
	 * @param _where Filtro que se debe aplicar a la query. Debe prescindir de la cláusula para WHERE.
	 * @param _sort Indica de acuerdo a que campos se desean ordenar los datos recuperados. Debe prescindir de la cláusula para ORDER BY.
	 * @return ISQLIterator Backed-up por los resultados de la query.
	 * @exception SQLException Si ocurre algun error SQL.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENMAN_LABOR_UNIT_DESCRIPTION ";
		if( _where != null && _where.trim().length() > 0) {
			query += "WHERE "+_where+" ";
		}
		if( _sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY "+_sort+" ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenmanLaborUnitDescriptiones = new SQLIterator(ls_rs);
		return itCenmanLaborUnitDescriptiones;
	}

	/**
	 * Se cuentan los registros de la tabla <code>CENMAN_LABOR_UNIT_DESCRIPTION</code> que cumplen con
	 * el criterio de búsqueda especificado.
	 * @param _connection Conexión que se utilizara para el <code>select</code>.
	 * @param _where Filtro que se debe aplicar a la query. Debe prescindir de la cláusula para WHERE.
	 * @return long Con el número de registros que satisfacen el criterio de búsqueda.
	 * @exception SQLException Si ocurre algun error SQL.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_LABOR_UNIT_DESCRIPTION ";
		if( _where != null && _where.trim().length() > 0) {
			query += "WHERE "+_where+" ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * Hace una sumatoria de todos los registros de una tabla que cumplen cierto criterio.
	 * @param _connection Conexión que se utilizara para el <code>select</code>.
	 * @param _where Condición con la que el resultset debe cumplir. Debe prescindir de la cláusula WHERE.
	 * @param _columnName Columna de la cual se obtiene la sumatoria.
	 * @return double Siumatoria de la columna <code>_columnName</code>.
	 * @throws SQLException Si ocurre algun error SQL.
	 */
	private static double sumByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
		String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENMAN_LABOR_UNIT_DESCRIPTION ";
		if( _where != null && _where.trim().length() > 0) {
			query += "WHERE "+_where+" ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	private static Object functionByCriteria(Connection _connection,String _where,String _columnName, String _function) throws SQLException {
		String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENMAN_LABOR_UNIT_DESCRIPTION ";
		if( _where != null && _where.trim().length() > 0) {
			query += "WHERE "+_where+" ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if(obj_result instanceof BigDecimal ) {
				  obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			  } else if (obj_result instanceof Timestamp) {
				  obj_result = new Date(((Timestamp)obj_result).getTime());
			  }
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	public static Object maxByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
		return functionByCriteria( _connection, _where, _columnName, "MAX");
	}

	public static Object minByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
		return functionByCriteria( _connection, _where, _columnName, "MIN");
	}

	/**
	 * Genera un nuevo valor para el identificador del objeto.
	 * @param _connection Conexión de donde se obtendrá el identificador.
	 */
	public void newId(Connection _connection) throws SQLException {
		setIdLaborUnitDescription(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_LABOR_UNIT_DESC",getClass().getName(),_connection));
	}

	/**
	 * Genera un nuevo valor para el identificador del objeto.
	 */
	public void newId() throws SQLException {
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		} finally {
			if( conn != null ) {
				refPool.freeConnection(conn);
			}
		}

	}
}
