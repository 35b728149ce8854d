package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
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

/**
 * Persistence object for table CENBDT_TIPO_CARACT_DOC.
 *
 * It implements the following actions:<PRE>
 * - persist: insert, delete or update the actual object
 * - getters and setters
 * - copy
 * - select: by primary key, or with free where and sort clauses
 * - statistic calculations for this class
 * </PRE>
 */

public class CenbdtTipoCaractDoc {
private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_TIPO_CARACT_DOC(ID_CARACT,TIPO,NOMBRE,ORDEN,OBLIGATORIO,FEC_HOR_CREACION,FEC_HOR_ACT,COD_USUARIO_ACT,PROGRAMA_ACT,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";
private static final String SQL_DELETE = "DELETE FROM CENBDT_TIPO_CARACT_DOC WHERE ID_CARACT=? AND OPTIMIST_LOCK=?";
private static final String SQL_READ = "SELECT * FROM CENBDT_TIPO_CARACT_DOC WHERE ID_CARACT=?";
//---------- Fields section ----------

/**
 * This class data field objects
 */
private long idCaract;
private boolean idCaractNull = true;
private boolean idCaractModified = false;
private String tipo;
private boolean tipoNull = true;
private boolean tipoModified = false;
private String nombre;
private boolean nombreNull = true;
private boolean nombreModified = false;
private long orden;
private boolean ordenNull = true;
private boolean ordenModified = false;
private String obligatorio;
private boolean obligatorioNull = true;
private boolean obligatorioModified = false;
private Date fecHorCreacion;
private boolean fecHorCreacionNull = true;
private boolean fecHorCreacionModified = false;
private Date fecHorAct;
private boolean fecHorActNull = true;
private boolean fecHorActModified = false;
private String codUsuarioAct;
private boolean codUsuarioActNull = true;
private boolean codUsuarioActModified = false;
private String programaAct;
private boolean programaActNull = true;
private boolean programaActModified = false;
private long optimistLock;
private boolean optimistLockNull = true;
private boolean optimistLockModified = false;
//---------- Getters and setters section ----------

/**
 * Getter for idCaract data field
 */
public long getIdCaract() {
	return idCaract;
}

/**
 * Setter for idCaract data field
 */
public void setIdCaract(long _idCaract) {
	idCaract = _idCaract;
	idCaractModified = true;
	idCaractNull = false;
}

/**
 * Setter to certificate null in BBDD for idCaract data field
 */
public void setNullIdCaract() {
	idCaract = 0L;
	idCaractModified = true;
	idCaractNull = true;
}

/**
 * Static function to sum the idCaract data field for the rows matching the where clause
 */
public static double sumIdCaract(Connection _connection, String _where) throws SQLException {
	return CenbdtTipoCaractDoc.sumByCriteria(_connection,_where,"ID_CARACT");
}

/**
 * Check if the idCaract data field is null in BBDD
 */
public boolean isNullIdCaract() {
	return idCaractNull;
	}

/**
 * Getter for tipo data field
 */
public String getTipo() {
	if (tipo == null) {
			return "";
		}
	if (tipo.equals("null")) {
			return "";
		}
	
	return tipo;
}

/**
 * Setter for tipo data field
 */
public void setTipo(String _tipo) {
	tipo = _tipo;
	tipoModified = true;
	tipoNull = (tipo == null);
}

/**
 * Setter to certificate null in BBDD for tipo data field
 */
public void setNullTipo() {
	tipo = null;
	tipoModified = true;
	tipoNull = true;
}

/**
 * Check if the tipo data field is null in BBDD
 */
public boolean isNullTipo() {
	return tipoNull;
	}

/**
 * Getter for nombre data field
 */
public String getNombre() {
	if (nombre == null) {
			return "";
		}
	if (nombre.equals("null")) {
			return "";
		}
	
	return nombre;
}

/**
 * Setter for nombre data field
 */
public void setNombre(String _nombre) {
	nombre = _nombre;
	nombreModified = true;
	nombreNull = (nombre == null);
}

/**
 * Setter to certificate null in BBDD for nombre data field
 */
public void setNullNombre() {
	nombre = null;
	nombreModified = true;
	nombreNull = true;
}

/**
 * Check if the nombre data field is null in BBDD
 */
public boolean isNullNombre() {
	return nombreNull;
	}

/**
 * Getter for orden data field
 */
public long getOrden() {
	return orden;
}

/**
 * Setter for orden data field
 */
public void setOrden(long _orden) {
	orden = _orden;
	ordenModified = true;
	ordenNull = false;
}

/**
 * Setter to certificate null in BBDD for orden data field
 */
public void setNullOrden() {
	orden = 0L;
	ordenModified = true;
	ordenNull = true;
}

/**
 * Static function to sum the orden data field for the rows matching the where clause
 */
public static double sumOrden(Connection _connection, String _where) throws SQLException {
	return CenbdtTipoCaractDoc.sumByCriteria(_connection,_where,"ORDEN");
}

/**
 * Check if the orden data field is null in BBDD
 */
public boolean isNullOrden() {
	return ordenNull;
	}

/**
 * Getter for obligatorio data field
 */
public String getObligatorio() {
	if (obligatorio == null) {
			return "";
		}
	if (obligatorio.equals("null")) {
			return "";
		}
	
	return obligatorio;
}

/**
 * Setter for obligatorio data field
 */
public void setObligatorio(String _obligatorio) {
	obligatorio = _obligatorio;
	obligatorioModified = true;
	obligatorioNull = (obligatorio == null);
}

/**
 * Setter to certificate null in BBDD for obligatorio data field
 */
public void setNullObligatorio() {
	obligatorio = null;
	obligatorioModified = true;
	obligatorioNull = true;
}

/**
 * Check if the obligatorio data field is null in BBDD
 */
public boolean isNullObligatorio() {
	return obligatorioNull;
	}

/**
 * Getter for fecHorCreacion data field
 */
public Date getFecHorCreacion() {
	return fecHorCreacion;
}

/**
 * Setter for fecHorCreacion data field
 */
public void setFecHorCreacion(Date _fecHorCreacion) {
	fecHorCreacion = SQLLanguageHelper.simpleDateWithoutTime(_fecHorCreacion);
	fecHorCreacionModified = true;
	fecHorCreacionNull = (fecHorCreacion == null);
}

/**
 * Setter for fecHorCreacion data field avoiding to call for truncate date
 */
public void setFecHorCreacionExtended(Date _fecHorCreacion) {
	fecHorCreacion = _fecHorCreacion;
	fecHorCreacionModified = true;
	fecHorCreacionNull = (fecHorCreacion == null);
}

/**
 * Setter to certificate null in BBDD for fecHorCreacion data field
 */
public void setNullFecHorCreacion() {
	fecHorCreacion = null;
	fecHorCreacionModified = true;
	fecHorCreacionNull = true;
}

/**
 * Check if the fecHorCreacion data field is null in BBDD
 */
public boolean isNullFecHorCreacion() {
	return fecHorCreacionNull;
	}

/**
 * Getter for fecHorAct data field
 */
public Date getFecHorAct() {
	return fecHorAct;
}

/**
 * Setter for fecHorAct data field
 */
public void setFecHorAct(Date _fecHorAct) {
	fecHorAct = _fecHorAct;
	fecHorActModified = true;
	fecHorActNull = (fecHorAct == null);
}

/**
 * Setter for fecHorAct data field avoiding to call for truncate date
 */
public void setFecHorActExtended(Date _fecHorAct) {
	fecHorAct = _fecHorAct;
	fecHorActModified = true;
	fecHorActNull = (fecHorAct == null);
}

/**
 * Setter to certificate null in BBDD for fecHorAct data field
 */
public void setNullFecHorAct() {
	fecHorAct = null;
	fecHorActModified = true;
	fecHorActNull = true;
}

/**
 * Check if the fecHorAct data field is null in BBDD
 */
public boolean isNullFecHorAct() {
	return fecHorActNull;
	}

/**
 * Getter for codUsuarioAct data field
 */
public String getCodUsuarioAct() {
	if (codUsuarioAct == null) {
			return "";
		}
	if (codUsuarioAct.equals("null")) {
			return "";
		}
	
	return codUsuarioAct;
}

/**
 * Setter for codUsuarioAct data field
 */
public void setCodUsuarioAct(String _codUsuarioAct) {
	codUsuarioAct = _codUsuarioAct;
	codUsuarioActModified = true;
	codUsuarioActNull = (codUsuarioAct == null);
}

/**
 * Setter to certificate null in BBDD for codUsuarioAct data field
 */
public void setNullCodUsuarioAct() {
	codUsuarioAct = null;
	codUsuarioActModified = true;
	codUsuarioActNull = true;
}

/**
 * Check if the codUsuarioAct data field is null in BBDD
 */
public boolean isNullCodUsuarioAct() {
	return codUsuarioActNull;
	}

/**
 * Getter for programaAct data field
 */
public String getProgramaAct() {
	if (programaAct == null) {
			return "";
		}
	if (programaAct.equals("null")) {
			return "";
		}
	
	return programaAct;
}

/**
 * Setter for programaAct data field
 */
public void setProgramaAct(String _programaAct) {
	programaAct = _programaAct;
	programaActModified = true;
	programaActNull = (programaAct == null);
}

/**
 * Setter to certificate null in BBDD for programaAct data field
 */
public void setNullProgramaAct() {
	programaAct = null;
	programaActModified = true;
	programaActNull = true;
}

/**
 * Check if the programaAct data field is null in BBDD
 */
public boolean isNullProgramaAct() {
	return programaActNull;
	}

/**
 * Getter for optimistLock data field
 */
public long getOptimistLock() {
	return optimistLock;
}

/**
 * Setter for optimistLock data field
 */
public void setOptimistLock(long _optimistLock) {
	optimistLock = _optimistLock;
	optimistLockModified = true;
	optimistLockNull = false;
}

/**
 * Setter to certificate null in BBDD for optimistLock data field
 */
public void setNullOptimistLock() {
	optimistLock = 0L;
	optimistLockModified = true;
	optimistLockNull = true;
}

/**
 * Static function to sum the optimistLock data field for the rows matching the where clause
 */
public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
	return CenbdtTipoCaractDoc.sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
}

/**
 * Check if the optimistLock data field is null in BBDD
 */
public boolean isNullOptimistLock() {
	return optimistLockNull;
	}

//---------- Copy section ----------

/**
 * This function copies the record local information into a new object
 * and returns the new object
 */
public CenbdtTipoCaractDoc copy() {
	CenbdtTipoCaractDoc newObj = new CenbdtTipoCaractDoc();
	
	if (idCaractNull) {
		newObj.setNullIdCaract();
	}
	else {
		newObj.setIdCaract(getIdCaract());
	}
	
	if (tipoNull) {
		newObj.setNullTipo();
	}
	else {
		newObj.setTipo(getTipo());
	}
	
	if (nombreNull) {
		newObj.setNullNombre();
	}
	else {
		newObj.setNombre(getNombre());
	}
	
	if (ordenNull) {
		newObj.setNullOrden();
	}
	else {
		newObj.setOrden(getOrden());
	}
	
	if (obligatorioNull) {
		newObj.setNullObligatorio();
	}
	else {
		newObj.setObligatorio(getObligatorio());
	}
	
	if (fecHorCreacionNull) {
		newObj.setNullFecHorCreacion();
	}
	else {
		newObj.setFecHorCreacion(getFecHorCreacion());
	}
	
	if (fecHorActNull) {
		newObj.setNullFecHorAct();
	}
	else {
		newObj.setFecHorAct(getFecHorAct());
	}
	
	if (codUsuarioActNull) {
		newObj.setNullCodUsuarioAct();
	}
	else {
		newObj.setCodUsuarioAct(getCodUsuarioAct());
	}
	
	if (programaActNull) {
		newObj.setNullProgramaAct();
	}
	else {
		newObj.setProgramaAct(getProgramaAct());
	}
	
	if (optimistLockNull) {
		newObj.setNullOptimistLock();
	}
	else {
		newObj.setOptimistLock(getOptimistLock());
	}
	
	return newObj;
}

/**
 * This function clear all data field modified flags
 */
protected void resetModifiedFlags() {
	idCaractModified = false;
	tipoModified = false;
	nombreModified = false;
	ordenModified = false;
	obligatorioModified = false;
	fecHorCreacionModified = false;
	fecHorActModified = false;
	codUsuarioActModified = false;
	programaActModified = false;
	optimistLockModified = false;
}

/**
 * This function set all data field modified flags to true
 */
protected void setModifiedFlags() {
	idCaractModified = true;
	tipoModified = true;
	nombreModified = true;
	ordenModified = true;
	obligatorioModified = true;
	fecHorCreacionModified = true;
	fecHorActModified = true;
	codUsuarioActModified = true;
	programaActModified = true;
	optimistLockModified = true;
}

//---------- Persistence section ----------

/**
 * This function insert a new record in table CENBDT_TIPO_CARACT_DOC with the modified data fields
and sets the actual data object optimist lock column to 1
 */
public boolean insert(Connection _connection) throws SQLException {
	StringBuffer strColumns = new StringBuffer(132);
	StringBuffer strValues = new StringBuffer(30);
	char cFirstTime = ' ';
	PreparedStatement ps = null;
	StringBuffer strSentence;
	int iIndex=1;
	
	
	// Stamp the update date if it was not set explicitly
	if (!fecHorActModified) {
		setFecHorAct(new Date(System.currentTimeMillis()));
	}
	
	if (idCaractModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("ID_CARACT");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	
	if (tipoModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("TIPO");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	
	if (nombreModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("NOMBRE");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	
	if (ordenModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("ORDEN");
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
	
	if (fecHorCreacionModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("FEC_HOR_CREACION");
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
	
	if (programaActModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("PROGRAMA_ACT");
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

	strSentence = new StringBuffer(46+strColumns.length()+strValues.length());
	strSentence.append("INSERT INTO CENBDT_TIPO_CARACT_DOC(");
	strSentence.append(strColumns);
	strSentence.append(") VALUES (");
	strSentence.append(strValues);
	strSentence.append(")");
	
	try {
		ps = _connection.prepareStatement(strSentence.toString());
	    	if (idCaractModified)
	    	{
	    		if (idCaractNull) {
	    			ps.setNull (iIndex,Types.NUMERIC);
	    		} else {
	    			ps.setLong (iIndex,idCaract);
	    		}
	    		iIndex++;
	    	}
	 	
	    	if (tipoModified)
	    	{
	    		if (tipoNull) {
	    			ps.setNull (iIndex,Types.VARCHAR);
	    		} else {
	    			ps.setString (iIndex,tipo);
	    		}
	    		iIndex++;
	    	}
	 	
	    	if (nombreModified)
	    	{
	    		if (nombreNull) {
	    			ps.setNull (iIndex,Types.VARCHAR);
	    		} else {
	    			ps.setString (iIndex,nombre);
	    		}
	    		iIndex++;
	    	}
	 	
	    	if (ordenModified)
	    	{
	    		if (ordenNull) {
	    			ps.setNull (iIndex,Types.NUMERIC);
	    		} else {
	    			ps.setLong (iIndex,orden);
	    		}
	    		iIndex++;
	    	}
	 	
	    	if (obligatorioModified)
	    	{
	    		if (obligatorioNull) {
	    			ps.setNull (iIndex,Types.VARCHAR);
	    		} else {
	    			ps.setString (iIndex,obligatorio);
	    		}
	    		iIndex++;
	    	}
	 	
	    	if (fecHorCreacionModified)
	    	{
	    		if (fecHorCreacionNull) {
	    			ps.setNull (iIndex,Types.DATE);
	    		} else {
	    			ps.setTimestamp (iIndex,new Timestamp(fecHorCreacion.getTime()));
	    		}
	    		iIndex++;
	    	}
	 	
	    	if (fecHorActModified)
	    	{
	    		if (fecHorActNull) {
	    			ps.setNull (iIndex,Types.DATE);
	    		} else {
	    			ps.setTimestamp (iIndex,new Timestamp(fecHorAct.getTime()));
	    		}
	    		iIndex++;
	    	}
	 	
	    	if (codUsuarioActModified)
	    	{
	    		if (codUsuarioActNull) {
	    			ps.setNull (iIndex,Types.VARCHAR);
	    		} else {
	    			ps.setString (iIndex,codUsuarioAct);
	    		}
	    		iIndex++;
	    	}
	 	
	    	if (programaActModified)
	    	{
	    		if (programaActNull) {
	    			ps.setNull (iIndex,Types.VARCHAR);
	    		} else {
	    			ps.setString (iIndex,programaAct);
	    		}
	    		iIndex++;
	    	}
	 	
		// Update the optimist lock in DDBB version to 1 default
		ps.setLong (iIndex,1L);
		setOptimistLock(1L);
		
		ps.executeUpdate();
	} finally {
		if (ps!=null) {
			ps.close();
		}
	}
	
	this.resetModifiedFlags();
	
	return true;
}

/**
 * This function insert a new record in table CENBDT_TIPO_CARACT_DOC with all the data fields, null ones included,
and sets the actual data object optimist lock column to 1
 */
public boolean insertAll(Connection _connection) throws SQLException {
	PreparedStatement ps = null;
	int iIndex=1;
	try {

		ps = _connection.prepareStatement(SQL_INSERT_ALL);
		if (idCaractNull) {
			ps.setNull (iIndex,Types.NUMERIC);
		} else {
			ps.setLong (iIndex,idCaract);
		}
		iIndex++;
		
		if (tipoNull) {
			ps.setNull (iIndex,Types.VARCHAR);
		} else {
			ps.setString (iIndex,tipo);
		}
		iIndex++;
		
		if (nombreNull) {
			ps.setNull (iIndex,Types.VARCHAR);
		} else {
			ps.setString (iIndex,nombre);
		}
		iIndex++;
		
		if (ordenNull) {
			ps.setNull (iIndex,Types.NUMERIC);
		} else {
			ps.setLong (iIndex,orden);
		}
		iIndex++;
		
		if (obligatorioNull) {
			ps.setNull (iIndex,Types.VARCHAR);
		} else {
			ps.setString (iIndex,obligatorio);
		}
		iIndex++;
		
		if (fecHorCreacionNull) {
			ps.setNull (iIndex,Types.DATE);
		} else {
			ps.setTimestamp (iIndex,new Timestamp(fecHorCreacion.getTime()));
		}
		iIndex++;
		
		if (fecHorActNull) {
			ps.setNull (iIndex,Types.DATE);
		} else {
			ps.setTimestamp (iIndex,new Timestamp(fecHorAct.getTime()));
		}
		iIndex++;
		
		if (codUsuarioActNull) {
			ps.setNull (iIndex,Types.VARCHAR);
		} else {
			ps.setString (iIndex,codUsuarioAct);
		}
		iIndex++;
		
		if (programaActNull) {
			ps.setNull (iIndex,Types.VARCHAR);
		} else {
			ps.setString (iIndex,programaAct);
		}
		iIndex++;
		
		// Update the optimist lock in DDBB version to 1 default
		ps.setLong (iIndex,1L);
		setOptimistLock(1L);
		
		ps.executeUpdate();
	} finally {
		if (ps!=null) {
			ps.close();
		}
	}
	this.resetModifiedFlags();
	return true;
}

/**
 * This function update the actual record in table CENBDT_TIPO_CARACT_DOC with the modified data fields
and advances the actual data object optimist lock column
 */
public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
	StringBuffer strSet = new StringBuffer(152);
	char cFirstTime = ' ';
	boolean hasColumnToUpdate = false;
	PreparedStatement ps = null;
	StringBuffer strSentence;
	int iIndex=1;
	long lNextOptimistLock=1L;

	// Stamp the update date if it was not set explicitly
	if (!fecHorActModified) {
		setFecHorAct(new Date(System.currentTimeMillis()));
	}
	if (idCaractModified)
	{
		strSet.append(cFirstTime);
		strSet.append("ID_CARACT");
		strSet.append("=?");
		cFirstTime = ',';
		hasColumnToUpdate=true;
	}
	
	if (tipoModified)
	{
		strSet.append(cFirstTime);
		strSet.append("TIPO");
		strSet.append("=?");
		cFirstTime = ',';
		hasColumnToUpdate=true;
	}
	
	if (nombreModified)
	{
		strSet.append(cFirstTime);
		strSet.append("NOMBRE");
		strSet.append("=?");
		cFirstTime = ',';
		hasColumnToUpdate=true;
	}
	
	if (ordenModified)
	{
		strSet.append(cFirstTime);
		strSet.append("ORDEN");
		strSet.append("=?");
		cFirstTime = ',';
		hasColumnToUpdate=true;
	}
	
	if (obligatorioModified)
	{
		strSet.append(cFirstTime);
		strSet.append("OBLIGATORIO");
		strSet.append("=?");
		cFirstTime = ',';
		hasColumnToUpdate=true;
	}
	
	if (fecHorCreacionModified)
	{
		strSet.append(cFirstTime);
		strSet.append("FEC_HOR_CREACION");
		strSet.append("=?");
		cFirstTime = ',';
		hasColumnToUpdate=true;
	}
	
	if (fecHorActModified)
	{
		strSet.append(cFirstTime);
		strSet.append("FEC_HOR_ACT");
		strSet.append("=?");
		cFirstTime = ',';
		hasColumnToUpdate=true;
	}
	
	if (codUsuarioActModified)
	{
		strSet.append(cFirstTime);
		strSet.append("COD_USUARIO_ACT");
		strSet.append("=?");
		cFirstTime = ',';
		hasColumnToUpdate=true;
	}
	
	if (programaActModified)
	{
		strSet.append(cFirstTime);
		strSet.append("PROGRAMA_ACT");
		strSet.append("=?");
		cFirstTime = ',';
		hasColumnToUpdate=true;
	}
	
		// This field always must have value
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		
	// Only generate the SQL UPDATE correct and the PreparedStatement call and
	// execute if any field is modified
	if (hasColumnToUpdate) {
			strSentence = new StringBuffer(72 + strSet.length());
			strSentence.append("UPDATE CENBDT_TIPO_CARACT_DOC SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_CARACT=? AND OPTIMIST_LOCK=?");
		try {
			ps = _connection.prepareStatement(strSentence.toString());
		    	if (idCaractModified)
		    	{
		    		if (idCaractNull) {
		    			ps.setNull (iIndex,Types.NUMERIC);
		    		} else {
		    			ps.setLong (iIndex,idCaract);
		    		}
		    		iIndex++;
		    	}
		 	
		    	if (tipoModified)
		    	{
		    		if (tipoNull) {
		    			ps.setNull (iIndex,Types.VARCHAR);
		    		} else {
		    			ps.setString (iIndex,tipo);
		    		}
		    		iIndex++;
		    	}
		 	
		    	if (nombreModified)
		    	{
		    		if (nombreNull) {
		    			ps.setNull (iIndex,Types.VARCHAR);
		    		} else {
		    			ps.setString (iIndex,nombre);
		    		}
		    		iIndex++;
		    	}
		 	
		    	if (ordenModified)
		    	{
		    		if (ordenNull) {
		    			ps.setNull (iIndex,Types.NUMERIC);
		    		} else {
		    			ps.setLong (iIndex,orden);
		    		}
		    		iIndex++;
		    	}
		 	
		    	if (obligatorioModified)
		    	{
		    		if (obligatorioNull) {
		    			ps.setNull (iIndex,Types.VARCHAR);
		    		} else {
		    			ps.setString (iIndex,obligatorio);
		    		}
		    		iIndex++;
		    	}
		 	
		    	if (fecHorCreacionModified)
		    	{
		    		if (fecHorCreacionNull) {
		    			ps.setNull (iIndex,Types.DATE);
		    		} else {
		    			ps.setTimestamp (iIndex,new Timestamp(fecHorCreacion.getTime()));
		    		}
		    		iIndex++;
		    	}
		 	
		    	if (fecHorActModified)
		    	{
		    		if (fecHorActNull) {
		    			ps.setNull (iIndex,Types.DATE);
		    		} else {
		    			ps.setTimestamp (iIndex,new Timestamp(fecHorAct.getTime()));
		    		}
		    		iIndex++;
		    	}
		 	
		    	if (codUsuarioActModified)
		    	{
		    		if (codUsuarioActNull) {
		    			ps.setNull (iIndex,Types.VARCHAR);
		    		} else {
		    			ps.setString (iIndex,codUsuarioAct);
		    		}
		    		iIndex++;
		    	}
		 	
		    	if (programaActModified)
		    	{
		    		if (programaActNull) {
		    			ps.setNull (iIndex,Types.VARCHAR);
		    		} else {
		    			ps.setString (iIndex,programaAct);
		    		}
		    		iIndex++;
		    	}
		 	
			// Advance the optimist lock, wrapping back to 1 after 99
			if (optimistLock < 99L) {
				lNextOptimistLock = optimistLock + 1L;
			} else {
				lNextOptimistLock = 1L;
			}
			ps.setLong (iIndex,lNextOptimistLock);
			iIndex++;
			ps.setLong (iIndex,idCaract);
			iIndex++;
			ps.setLong (iIndex,optimistLock);
			if (ps.executeUpdate()==0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_TIPO_CARACT_DOC");
			}
		} finally {
			if (ps!=null) {
				ps.close();
			}
		}
		setOptimistLock(lNextOptimistLock);
		this.resetModifiedFlags();
	}	// End if modified columns
	
	return true;
}

/**
 * This function delete the actual record in table CENBDT_TIPO_CARACT_DOC with the actual data object data
 */
public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
	PreparedStatement ps = null;
	int iIndex=1;
	try {
		ps = _connection.prepareStatement(SQL_DELETE);
		ps.setLong (iIndex,idCaract);
		iIndex++;
		ps.setLong (iIndex,optimistLock);
		if (ps.executeUpdate()==0) {
			throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_TIPO_CARACT_DOC");
		}
	} finally {
		if (ps!=null) {
			ps.close();
		}
	}
	// Mark all data fields as modified, as none of them is stored anymore
	this.setModifiedFlags();
	
	return true;
}


//---------- Query section ----------

/**
 * This function return the object filled with the selected record, or null if not found
 */
public static CenbdtTipoCaractDoc read(Connection _connection,long _idCaract) throws SQLException {
	CenbdtTipoCaractDoc refCenbdtTipoCaractDoc = new CenbdtTipoCaractDoc();
	PreparedStatement ps = null;
	ResultSet rs=null;
	int iIndex=1;
	
	ps = _connection.prepareStatement(SQL_READ);
	ps.setLong (iIndex,_idCaract);
	iIndex++;
	rs= ps.executeQuery();
	if (rs.next()) {
		refCenbdtTipoCaractDoc.loadResultSet(rs);
	} else {
		refCenbdtTipoCaractDoc = null;
	}
	
	ps.close();
	
	return refCenbdtTipoCaractDoc;
}

/**
 * This function loads the ResultSet actual row into this object
 */
public void loadResultSet(ResultSet _rs) throws SQLException {
	// Load all data fields
	idCaract = _rs.getLong("ID_CARACT");
	idCaractNull = _rs.wasNull();
	tipo = _rs.getString("TIPO");
	tipoNull = _rs.wasNull();
	nombre = _rs.getString("NOMBRE");
	nombreNull = _rs.wasNull();
	orden = _rs.getLong("ORDEN");
	ordenNull = _rs.wasNull();
	obligatorio = _rs.getString("OBLIGATORIO");
	obligatorioNull = _rs.wasNull();
	if (_rs.getDate("FEC_HOR_CREACION") != null) {
		fecHorCreacion = new Date(_rs.getDate("FEC_HOR_CREACION").getTime());
	} else {
		fecHorCreacion = null;
	}
	fecHorCreacionNull = _rs.wasNull();
	if (_rs.getDate("FEC_HOR_ACT") != null) {
		fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
	} else {
		fecHorAct = null;
	}
	fecHorActNull = _rs.wasNull();
	codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
	codUsuarioActNull = _rs.wasNull();
	programaAct = _rs.getString("PROGRAMA_ACT");
	programaActNull = _rs.wasNull();
	optimistLock = _rs.getLong("OPTIMIST_LOCK");
	optimistLockNull = _rs.wasNull();
	// Loaded values are not pending changes
	this.resetModifiedFlags();
}

/**
 * This function return a vector with all objects from the matching rows
 */
public static Vector search(Connection _connection,String _where,String _sort) throws SQLException {
	ResultSet		ls_rs;
	String			query;
	CenbdtTipoCaractDoc	myCenbdtTipoCaractDoc;
	Statement		myStatement;
	Vector			myCenbdtTipoCaractDoces;

	// Construct the query sentence using the data parameter
	query = "SELECT * FROM CENBDT_TIPO_CARACT_DOC ";
	if (_where != null && _where.trim().length() > 0) {
		query += ("WHERE " + _where + " ");
	}
	if (_sort != null && _sort.trim().length() > 0) {
		query += (" ORDER BY " + _sort + " ");
	}
	// Execute the query and generate the return vector
	myStatement = _connection.createStatement();
	ls_rs = myStatement.executeQuery(query);
	myCenbdtTipoCaractDoces = new Vector();
	while (ls_rs.next()) {
		myCenbdtTipoCaractDoc = new CenbdtTipoCaractDoc();
		myCenbdtTipoCaractDoc.loadResultSet(ls_rs);
		myCenbdtTipoCaractDoces.addElement(myCenbdtTipoCaractDoc);
	}
	// Close all opened ResultSet and Statement
	ls_rs.close();
	myStatement.close();
	
	return myCenbdtTipoCaractDoces;	
}

/**
 * This function return a ISQLIterator over all objects from the matching rows
Note: the connection must stay open while the iterator is used
 */
public static ISQLIterator searchIterator(Connection _connection,String _where,String _sort) throws SQLException {
	ResultSet		ls_rs;
	String			query;
	Statement		myStatement;
	ISQLIterator	itCenbdtTipoCaractDoces;

	// Construct the query sentence using the data parameter
	query = "SELECT * FROM CENBDT_TIPO_CARACT_DOC ";
	if (_where != null && _where.trim().length() > 0) {
		query += ("WHERE " + _where + " ");
	}
	if (_sort != null && _sort.trim().length() > 0) {
		query += (" ORDER BY " + _sort + " ");
	}
	// Execute the query and generate the return iterator
	myStatement = _connection.createStatement();
	ls_rs = myStatement.executeQuery(query);
	itCenbdtTipoCaractDoces = new SQLIterator(ls_rs);
	
	return itCenbdtTipoCaractDoces;	
}

/**
 * This function returns the number of register of the actual table like the data WHERE clausule
 */
public static long countByCriteria(Connection _connection,String _where) throws SQLException {
	ResultSet		ls_rs;
	String			query;
	Statement		myStatement;
	long			ll_recordCount;

	// Construct the query sentence using the data parameter
	query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_TIPO_CARACT_DOC ";
	if (_where != null && _where.trim().length() > 0) {
		query += ("WHERE " + _where + " ");
	}
	// Execute the query
	myStatement = _connection.createStatement();
	ls_rs = myStatement.executeQuery(query);
	ls_rs.next();
	ll_recordCount = ls_rs.getLong("RECORD_COUNT");
	// Close all opened ResultSet and Statement
	ls_rs.close();
	myStatement.close();
	
	return ll_recordCount;	
}

/**
 * This function returns the SUM of the data field like the data WHERE clausule
 */
private static double sumByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
	ResultSet		ls_rs;
	String			query;
	Statement		myStatement;
	double			ld_sumatory;

	// Construct the query sentence using the data parameter
	query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_TIPO_CARACT_DOC ";
	if (_where != null && _where.trim().length() > 0) {
		query += ("WHERE " + _where + " ");
	}
	// Execute the query
	myStatement = _connection.createStatement();
	ls_rs = myStatement.executeQuery(query);
	ls_rs.next();
	ld_sumatory = ls_rs.getDouble("SUMATORY");
	// Close all opened ResultSet and Statement
	ls_rs.close();
	myStatement.close();
	
	return ld_sumatory;	
}

/**
 * This function return an aggregate calculation over a column of the matching rows
 */
private static Object functionByCriteria(Connection _connection,String _where,String _columnName,String _function) throws SQLException {
	ResultSet		ls_rs;
	String			query;
	Statement		myStatement;
	Object			obj_result;
	
	// Construct the query sentence using the data parameter
	query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_TIPO_CARACT_DOC ";
	if (_where != null && _where.trim().length() > 0) {
		query += ("WHERE " + _where + " ");
	}
	// Execute the query
	myStatement = _connection.createStatement();
	ls_rs = myStatement.executeQuery(query);
	obj_result = null;
	if (ls_rs.next()) {
		obj_result = ls_rs.getObject("CALCULATION");
		if (obj_result instanceof BigDecimal) {
			obj_result = new Double(((BigDecimal)obj_result).doubleValue());
		} else if (obj_result instanceof Timestamp) {
			obj_result = new Date(((Timestamp)obj_result).getTime());
		}
	}
	// Close all opened ResultSet and Statement
	ls_rs.close();
	myStatement.close();
	
	return obj_result;	
}

/**
 * This function return the maximum value for the data field like the data WHERE clause
 */
public static Object maxByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
	return functionByCriteria(_connection,_where,_columnName,"MAX");
}

/**
 * This function return the minimum value for the data field like the data WHERE clausule
 */
public static Object minByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
	return functionByCriteria(_connection,_where,_columnName,"MIN");
}

//---------- Sequence functions section ----------
public void newId(Connection _connection) throws SQLException {
	ResultSet rs = null;
	Statement st = null;

	try {
		st = _connection.createStatement();
		rs = st.executeQuery("SELECT CENBDT_SEQ_TIPO_CARACT_DOC.NEXTVAL FROM DUAL");
		if (rs.next()) {
			this.setIdCaract(rs.getLong(1));
		}
		
		rs.close();
	} finally {
		if (st != null)
			st.close();
	}
}

// Generate the newId using a connection taken from the pool
public void newId() throws SQLException {
	Pool refPool = Pool.getInstance();
	Connection conn = null;
	
	try {
		conn = refPool.getConnection();
		this.newId(conn);
	} finally {
		if (conn != null) {
			refPool.freeConnection(conn);
		}
	}
}

//---------- Protected class iterators section ----------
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
			CenbdtTipoCaractDoc myCenbdtTipoCaractDoc = new CenbdtTipoCaractDoc();
			myCenbdtTipoCaractDoc.loadResultSet(rs);
			ne = rs.next();
			return myCenbdtTipoCaractDoc;
		} else {
			throw new NoSuchElementException();
		}
	}

	public void close() throws SQLException {
		rs.getStatement().close();
		rs.close();
	}
}
}
