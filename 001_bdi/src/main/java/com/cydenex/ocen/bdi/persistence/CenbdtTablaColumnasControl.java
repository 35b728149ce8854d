/*
 * Maps one row of CENBDT_TABLA_COLUMNAS_CONTROL to a Java object and moves it to and from the
 * database over JDBC. Each column is held as a value, a null flag and a modified flag. Setters
 * raise the modified flag, loadResultSet fills the values and clears those flags, and insert and
 * update write only the modified columns. OPTIMIST_LOCK acts as a version number: inserts start it
 * at 1, update and delete match the row on its id and the lock read earlier, and update advances
 * it. Static helpers run searches, counts and aggregates using caller-supplied WHERE and ORDER BY
 * text, and newId draws a key from a database sequence.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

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
 * A new instance has every column null and unmodified. Typical use is either newId, the setters
 * and insert, or read or search, the setters and update.
 */
public class CenbdtTablaColumnasControl{

	/**
	 * Binds all nine columns in this fixed order, with OPTIMIST_LOCK ninth; the bind sequence in
	 * insertAll must follow this list exactly.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_TABLA_COLUMNAS_CONTROL(ID_TABLA_COLUMNAS_CONTROL,FEC_HOR_ACT,COD_USUARIO_ACT,MODULO,COLUMNA_CONTROL,NOMBRE_COLUMNA,TIPO_COLUMNA,VALOR_DEFECTO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";
	/**
	 * Deletes only when both the key and the lock value still match, so a row changed since it was
	 * read is not removed and zero rows are reported.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENBDT_TABLA_COLUMNAS_CONTROL WHERE ID_TABLA_COLUMNAS_CONTROL=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENBDT_TABLA_COLUMNAS_CONTROL WHERE ID_TABLA_COLUMNAS_CONTROL=?";

	/**
	 * Each column uses three fields: the value, a Null flag that stays true until a value is set
	 * or loaded, and a Modified flag that insert and update check to choose which columns to
	 * write. For long columns the value is 0 whenever the Null flag is set.
	 */
	private long idTablaColumnasControl;
	private boolean idTablaColumnasControlNull = true;
	private boolean idTablaColumnasControlModified = false;
	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	private String codUsuarioAct;
	private boolean codUsuarioActNull = true;
	private boolean codUsuarioActModified = false;
	/**
	 * Version counter matched by update and delete; update moves it through 1 to 99 and then wraps
	 * it back to 1.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private String modulo;
	private boolean moduloNull = true;
	private boolean moduloModified = false;
	private String columnaControl;
	private boolean columnaControlNull = true;
	private boolean columnaControlModified = false;
	private String nombreColumna;
	private boolean nombreColumnaNull = true;
	private boolean nombreColumnaModified = false;
	private String tipoColumna;
	private boolean tipoColumnaNull = true;
	private boolean tipoColumnaModified = false;
	private String valorDefecto;
	private boolean valorDefectoNull = true;
	private boolean valorDefectoModified = false;

	

	// attribute getters
	
	public long getIdTablaColumnasControl(){
		return idTablaColumnasControl;
	}

	
	// attribute setters
	
	public void setIdTablaColumnasControl(long _idTablaColumnasControl){
		idTablaColumnasControl = _idTablaColumnasControl;
		idTablaColumnasControlModified = true;
		idTablaColumnasControlNull = false;
	}
	/**
	 * Sets the value to 0 but marks it null, so insert and update bind SQL NULL rather than 0.
	 */
	public void setNullIdTablaColumnasControl(){
		idTablaColumnasControl = 0;
		idTablaColumnasControlModified = true;
		idTablaColumnasControlNull = true;
	}

	// attribute checkers

	public static double sumIdTablaColumnasControl(Connection _connection, String _where) throws SQLException{
		return sumByCriteria(_connection,_where,"ID_TABLA_COLUMNAS_CONTROL");
	}
	public boolean isNullIdTablaColumnasControl(){
		return idTablaColumnasControlNull;
	}

	// attribute getters
	
	public Date getFecHorAct(){
		return fecHorAct;
	}
	
	// attribute setters
	
	public void setFecHorAct(Date _fecHorAct){
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = fecHorAct==null;
	}
	/**
	 * Has exactly the same effect as setFecHorAct.
	 */
	public void setFecHorActExtended(Date _fecHorAct){
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = fecHorAct==null;
	}
	public void setNullFecHorAct(){
		fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}

	// attribute checkers

	public boolean isNullFecHorAct(){
		return fecHorActNull;
	}

	// attribute getters
	
	public String getCodUsuarioAct(){
		// Returns empty text both for a null value and for the literal text "null", so the result
		// cannot tell these apart from a real empty string; use isNullCodUsuarioAct to test for
		// SQL NULL. The other String getters follow the same rule.
		if(codUsuarioAct == null){
			return "";
		} else if(codUsuarioAct.equals("null")){
			return "";
		} else return codUsuarioAct;
	}
	
	// attribute setters
	
	public void setCodUsuarioAct(String _codUsuarioAct){
		codUsuarioAct = _codUsuarioAct;
		codUsuarioActModified = true;
		// Passing null has the same effect as setNullCodUsuarioAct, because the null flag follows
		// the argument.
		codUsuarioActNull = codUsuarioAct==null;
	}
	public void setNullCodUsuarioAct(){
		codUsuarioAct = null;
		codUsuarioActModified = true;
		codUsuarioActNull = true;
	}

	// attribute checkers

	public boolean isNullCodUsuarioAct(){
		return codUsuarioActNull;
	}

	// attribute getters
	
	public long getOptimistLock(){
		return optimistLock;
	}

	
	// attribute setters
	
	public void setOptimistLock(long _optimistLock){
		// insert and update assign this field themselves. Setting it by hand changes which row
		// version update and delete will match.
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}
	public void setNullOptimistLock(){
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	// attribute checkers

	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException{
		return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
	}
	public boolean isNullOptimistLock(){
		return optimistLockNull;
	}

	// attribute getters
	
	public String getModulo(){
		if(modulo == null){
			return "";
		} else if(modulo.equals("null")){
			return "";
		} else return modulo;
	}
	
	// attribute setters
	
	public void setModulo(String _modulo){
		modulo = _modulo;
		moduloModified = true;
		moduloNull = modulo==null;
	}
	public void setNullModulo(){
		modulo = null;
		moduloModified = true;
		moduloNull = true;
	}

	// attribute checkers

	public boolean isNullModulo(){
		return moduloNull;
	}

	// attribute getters
	
	public String getColumnaControl(){
		if(columnaControl == null){
			return "";
		} else if(columnaControl.equals("null")){
			return "";
		} else return columnaControl;
	}
	
	// attribute setters
	
	public void setColumnaControl(String _columnaControl){
		columnaControl = _columnaControl;
		columnaControlModified = true;
		columnaControlNull = columnaControl==null;
	}
	public void setNullColumnaControl(){
		columnaControl = null;
		columnaControlModified = true;
		columnaControlNull = true;
	}

	// attribute checkers

	public boolean isNullColumnaControl(){
		return columnaControlNull;
	}

	// attribute getters
	
	public String getNombreColumna(){
		if(nombreColumna == null){
			return "";
		} else if(nombreColumna.equals("null")){
			return "";
		} else return nombreColumna;
	}
	
	// attribute setters
	
	public void setNombreColumna(String _nombreColumna){
		nombreColumna = _nombreColumna;
		nombreColumnaModified = true;
		nombreColumnaNull = nombreColumna==null;
	}
	public void setNullNombreColumna(){
		nombreColumna = null;
		nombreColumnaModified = true;
		nombreColumnaNull = true;
	}

	// attribute checkers

	public boolean isNullNombreColumna(){
		return nombreColumnaNull;
	}

	// attribute getters
	
	public String getTipoColumna(){
		if(tipoColumna == null){
			return "";
		} else if(tipoColumna.equals("null")){
			return "";
		} else return tipoColumna;
	}
	
	// attribute setters
	
	public void setTipoColumna(String _tipoColumna){
		tipoColumna = _tipoColumna;
		tipoColumnaModified = true;
		tipoColumnaNull = tipoColumna==null;
	}
	public void setNullTipoColumna(){
		tipoColumna = null;
		tipoColumnaModified = true;
		tipoColumnaNull = true;
	}

	// attribute checkers

	public boolean isNullTipoColumna(){
		return tipoColumnaNull;
	}

	// attribute getters
	
	public String getValorDefecto(){
		if(valorDefecto == null){
			return "";
		} else if(valorDefecto.equals("null")){
			return "";
		} else return valorDefecto;
	}
	
	// attribute setters
	
	public void setValorDefecto(String _valorDefecto){
		valorDefecto = _valorDefecto;
		valorDefectoModified = true;
		valorDefectoNull = valorDefecto==null;
	}
	public void setNullValorDefecto(){
		valorDefecto = null;
		valorDefectoModified = true;
		valorDefectoNull = true;
	}

	// attribute checkers

	public boolean isNullValorDefecto(){
		return valorDefectoNull;
	}
	/**
	 * Builds a detached object through the setters, so every Modified flag on the copy is true and
	 * the copy's insert writes all nine columns. String values pass through the getters, so a
	 * stored literal "null" reaches the copy as empty text with its null flag false.
	 */
	public CenbdtTablaColumnasControl copy(){
		CenbdtTablaColumnasControl newObj = new CenbdtTablaColumnasControl();
		if(idTablaColumnasControlNull){
			newObj.setNullIdTablaColumnasControl();
		} else {
			newObj.setIdTablaColumnasControl(getIdTablaColumnasControl());
		}
		if(fecHorActNull){
			newObj.setNullFecHorAct();
		} else {
			newObj.setFecHorAct(getFecHorAct());
		}
		if(codUsuarioActNull){
			newObj.setNullCodUsuarioAct();
		} else {
			newObj.setCodUsuarioAct(getCodUsuarioAct());
		}
		if(optimistLockNull){
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock(getOptimistLock());
		}
		if(moduloNull){
			newObj.setNullModulo();
		} else {
			newObj.setModulo(getModulo());
		}
		if(columnaControlNull){
			newObj.setNullColumnaControl();
		} else {
			newObj.setColumnaControl(getColumnaControl());
		}
		if(nombreColumnaNull){
			newObj.setNullNombreColumna();
		} else {
			newObj.setNombreColumna(getNombreColumna());
		}
		if(tipoColumnaNull){
			newObj.setNullTipoColumna();
		} else {
			newObj.setTipoColumna(getTipoColumna());
		}
		if(valorDefectoNull){
			newObj.setNullValorDefecto();
		} else {
			newObj.setValorDefecto(getValorDefecto());
		}
		
		return newObj;
	}
	/**
	 * Called after a successful insert, update or load, so the object then matches the row and a
	 * later update writes only the columns set after that point.
	 */
	protected void resetModifiedFlags(){
		idTablaColumnasControlModified = false;
		fecHorActModified = false;
		codUsuarioActModified = false;
		optimistLockModified = false;
		moduloModified = false;
		columnaControlModified = false;
		nombreColumnaModified = false;
		tipoColumnaModified = false;
		valorDefectoModified = false;
	}
	/**
	 * Marks every column for writing. delete calls it, so the same object can be inserted again
	 * with all of its columns.
	 */
	protected void setModifiedFlags(){
		idTablaColumnasControlModified = true;
		fecHorActModified = true;
		codUsuarioActModified = true;
		optimistLockModified = true;
		moduloModified = true;
		columnaControlModified = true;
		nombreColumnaModified = true;
		tipoColumnaModified = true;
		valorDefectoModified = true;
	}
	/**
	 * Builds an INSERT naming only the modified columns plus OPTIMIST_LOCK, then binds the
	 * parameters in the same order. Columns that were never set are omitted, so the database
	 * supplies their values.
	 */
	public boolean insert(Connection _connection) throws SQLException {
		StringBuffer strColumns = new StringBuffer(151);
		StringBuffer strValues = new StringBuffer(27);
		// Separator written before the next entry: a space for the first entry and a comma for
		// every later one, so the list never starts with a comma.
		char cFirstTime = ' ';
		// Example: if only the id and MODULO were set, the columns become
		// "ID_TABLA_COLUMNAS_CONTROL","MODULO","OPTIMIST_LOCK" and the values become ?,?,? with
		// three parameters.
		if(idTablaColumnasControlModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_TABLA_COLUMNAS_CONTROL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(fecHorActModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(codUsuarioActModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_USUARIO_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(moduloModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("MODULO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(columnaControlModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COLUMNA_CONTROL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(nombreColumnaModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("NOMBRE_COLUMNA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(tipoColumnaModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("TIPO_COLUMNA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(valorDefectoModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("VALOR_DEFECTO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is appended whether or not it was set, so the column list is never empty
		// even when nothing was modified.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		// The initial capacity is only a sizing hint; StringBuffer grows as needed.
		StringBuffer strSentence = new StringBuffer(53+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENBDT_TABLA_COLUMNAS_CONTROL(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		int iIndex = 1;

		try{
		ps = _connection.prepareStatement(strSentence.toString());

		// Parameters must be bound in the same order and under the same conditions as the columns
		// were appended above, or values land in the wrong columns.
		if(idTablaColumnasControlModified){
			if(idTablaColumnasControlNull){
				ps.setNull(iIndex,Types.NUMERIC);
			} else {
				ps.setLong(iIndex,idTablaColumnasControl);
			}
			iIndex++;
		}
		if(fecHorActModified){
			if(fecHorActNull){
				ps.setNull(iIndex,Types.DATE);
			} else {
				// Bound as a Timestamp, which keeps any time of day carried in the Date's
				// milliseconds.
				ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
			}
			iIndex++;
		}
		if(codUsuarioActModified){
			if(codUsuarioActNull){
				ps.setNull(iIndex,Types.VARCHAR);
			} else {
				ps.setString(iIndex,codUsuarioAct);
			}
			iIndex++;
		}
		if(moduloModified){
			if(moduloNull){
				ps.setNull(iIndex,Types.VARCHAR);
			} else {
				ps.setString(iIndex,modulo);
			}
			iIndex++;
		}
		if(columnaControlModified){
			if(columnaControlNull){
				ps.setNull(iIndex,Types.VARCHAR);
			} else {
				ps.setString(iIndex,columnaControl);
			}
			iIndex++;
		}
		if(nombreColumnaModified){
			if(nombreColumnaNull){
				ps.setNull(iIndex,Types.VARCHAR);
			} else {
				ps.setString(iIndex,nombreColumna);
			}
			iIndex++;
		}
		if(tipoColumnaModified){
			if(tipoColumnaNull){
				ps.setNull(iIndex,Types.VARCHAR);
			} else {
				ps.setString(iIndex,tipoColumna);
			}
			iIndex++;
		}
		if(valorDefectoModified){
			if(valorDefectoNull){
				ps.setNull(iIndex,Types.VARCHAR);
			} else {
				ps.setString(iIndex,valorDefecto);
			}
			iIndex++;
		}
		// The lock parameter is always the last one and is always 1. The field is set to match, so
		// a following update or delete compares against 1.
		ps.setLong(iIndex,1);
		setOptimistLock(1);
		ps.executeUpdate();
		} finally {
		if(ps!=null) ps.close();
		}
		// Reached only when executeUpdate did not throw. After an exception the modified flags are
		// left as they were.
		resetModifiedFlags();
		return true;
	}

	
	/**
	 * Writes all nine columns whatever the modified flags say, binding SQL NULL for each column
	 * whose Null flag is set; the lock is again stored as 1.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;

		try{
		ps = _connection.prepareStatement(SQL_INSERT_ALL);
		if(idTablaColumnasControlNull){
			ps.setNull(iIndex,Types.NUMERIC);
		} else {
			ps.setLong(iIndex,idTablaColumnasControl);
		}
		iIndex++;
		if(fecHorActNull){
			ps.setNull(iIndex,Types.DATE);
		} else {
			ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
		}
		iIndex++;
		if(codUsuarioActNull){
			ps.setNull(iIndex,Types.VARCHAR);
		} else {
			ps.setString(iIndex,codUsuarioAct);
		}
		iIndex++;
		if(moduloNull){
			ps.setNull(iIndex,Types.VARCHAR);
		} else {
			ps.setString(iIndex,modulo);
		}
		iIndex++;
		if(columnaControlNull){
			ps.setNull(iIndex,Types.VARCHAR);
		} else {
			ps.setString(iIndex,columnaControl);
		}
		iIndex++;
		if(nombreColumnaNull){
			ps.setNull(iIndex,Types.VARCHAR);
		} else {
			ps.setString(iIndex,nombreColumna);
		}
		iIndex++;
		if(tipoColumnaNull){
			ps.setNull(iIndex,Types.VARCHAR);
		} else {
			ps.setString(iIndex,tipoColumna);
		}
		iIndex++;
		if(valorDefectoNull){
			ps.setNull(iIndex,Types.VARCHAR);
		} else {
			ps.setString(iIndex,valorDefecto);
		}
		iIndex++;
		ps.setLong(iIndex,1);
		setOptimistLock(1);
		ps.executeUpdate();
		} finally {
		if(ps!=null) ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Sets only the modified columns plus the new lock value on the row whose id and current lock
	 * match this object. Returns true both when a row was changed and when nothing was modified.
	 */
	public boolean update(Connection _connection) throws SQLException,GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(169);
		char cFirstTime = ' ';
		// Stays false when no data column was modified. In that case no statement runs, the lock
		// and flags stay unchanged, and the method still returns true.
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;

		if(idTablaColumnasControlModified){
			strSet.append(cFirstTime);
			strSet.append("ID_TABLA_COLUMNAS_CONTROL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(fecHorActModified){
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(codUsuarioActModified){
			strSet.append(cFirstTime);
			strSet.append("COD_USUARIO_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(moduloModified){
			strSet.append(cFirstTime);
			strSet.append("MODULO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(columnaControlModified){
			strSet.append(cFirstTime);
			strSet.append("COLUMNA_CONTROL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(nombreColumnaModified){
			strSet.append(cFirstTime);
			strSet.append("NOMBRE_COLUMNA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(tipoColumnaModified){
			strSet.append(cFirstTime);
			strSet.append("TIPO_COLUMNA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(valorDefectoModified){
			strSet.append(cFirstTime);
			strSet.append("VALOR_DEFECTO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// Every real update also writes the lock column, using the next version computed below.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		if(hasColumnToUpdate){
			StringBuffer strSentence = new StringBuffer(95+strSet.length());
			strSentence.append("UPDATE CENBDT_TABLA_COLUMNAS_CONTROL SET ");
			strSentence.append(strSet);
			// The key and the old lock value in the WHERE clause make this an optimistic check:
			// the row changes only if no one has advanced its lock since this object loaded or
			// wrote it.
			strSentence.append(" WHERE ID_TABLA_COLUMNAS_CONTROL=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try{
				psUpdate = _connection.prepareStatement(strSentence.toString());

				if(idTablaColumnasControlModified){
					if(idTablaColumnasControlNull){
						psUpdate.setNull(iIndex,Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex,idTablaColumnasControl);
					}
					iIndex++;
				}
				if(fecHorActModified){
					if(fecHorActNull){
						psUpdate.setNull(iIndex,Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
					}
					iIndex++;
				}
				if(codUsuarioActModified){
					if(codUsuarioActNull){
						psUpdate.setNull(iIndex,Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex,codUsuarioAct);
					}
					iIndex++;
				}
				if(moduloModified){
					if(moduloNull){
						psUpdate.setNull(iIndex,Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex,modulo);
					}
					iIndex++;
				}
				if(columnaControlModified){
					if(columnaControlNull){
						psUpdate.setNull(iIndex,Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex,columnaControl);
					}
					iIndex++;
				}
				if(nombreColumnaModified){
					if(nombreColumnaNull){
						psUpdate.setNull(iIndex,Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex,nombreColumna);
					}
					iIndex++;
				}
				if(tipoColumnaModified){
					if(tipoColumnaNull){
						psUpdate.setNull(iIndex,Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex,tipoColumna);
					}
					iIndex++;
				}
				if(valorDefectoModified){
					if(valorDefectoNull){
						psUpdate.setNull(iIndex,Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex,valorDefecto);
					}
					iIndex++;
				}
				// Example: a lock of 5 becomes 6, while a lock of 99 wraps to 1, so the stored
				// version stays between 1 and 99.
				if(optimistLock < 99){
					lNextOptimistLock = optimistLock+1;
				} else {
					lNextOptimistLock = 1;
				}
				psUpdate.setLong(iIndex,lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex,idTablaColumnasControl);
				iIndex++;
				psUpdate.setLong(iIndex,optimistLock);
				// Zero rows means the id is absent or the lock no longer matches. The exception
				// leaves the object's lock and flags unchanged.
				if(psUpdate.executeUpdate()==0){
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_TABLA_COLUMNAS_CONTROL");
				}
			} finally {
				if(psUpdate!=null) psUpdate.close();
			}
			// The object takes the new lock only after success, which keeps it in step with the
			// row for the next update or delete.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Removes the row only when its key and lock match this object's fields. No match raises
	 * GcgcCorruptedRegisterException, and the flags are then left alone.
	 */
	public boolean delete(Connection _connection) throws SQLException,GcgcCorruptedRegisterException{
		PreparedStatement ps = null;
		int iIndex = 1;

		try{
		ps = _connection.prepareStatement(SQL_DELETE);
		ps.setLong(iIndex,idTablaColumnasControl);
		iIndex++;
		ps.setLong(iIndex,optimistLock);
		if(ps.executeUpdate()==0){
			throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_TABLA_COLUMNAS_CONTROL");
		}
		} finally {
		if(ps!=null) ps.close();
		}
		// The object keeps its values, now all marked modified, so calling insert re-creates the
		// full row.
		setModifiedFlags();
		return true;
	}

	/**
	 * Returns null when no row has the given key, or otherwise a loaded object with all modified
	 * flags cleared.
	 */
	public static CenbdtTablaColumnasControl read(Connection _connection, long _idTablaColumnasControl) throws SQLException{
	CenbdtTablaColumnasControl refCenbdtTablaColumnasControl = new CenbdtTablaColumnasControl();
		PreparedStatement ps = null;
		int iIndex = 1;

		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex,_idTablaColumnasControl);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if(rs.next()){
			refCenbdtTablaColumnasControl.loadResultSet(rs);
		} else {
			refCenbdtTablaColumnasControl = null;
		}
		// Under JDBC, closing the statement also closes its result set.
		ps.close();
		return refCenbdtTablaColumnasControl;
	}

	/**
	 * Reads the current row by column name. The cursor must already sit on a row and is not moved,
	 * which lets search and SQLIterator share this method.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException{
		// getLong gives 0 for SQL NULL, so the wasNull call right after it is what sets the null
		// flag.
		idTablaColumnasControl = _rs.getLong("ID_TABLA_COLUMNAS_CONTROL");
		idTablaColumnasControlNull = _rs.wasNull();

		// getDate is called a second time when the value is non-null, so the wasNull below
		// reflects that last call. A NULL column leaves the value null and the flag true.
		if(_rs.getDate("FEC_HOR_ACT") != null){
			fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
		}else{
			fecHorAct = null;
		}
		fecHorActNull = _rs.wasNull();
		codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		codUsuarioActNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		modulo = _rs.getString("MODULO");
		moduloNull = _rs.wasNull();
		columnaControl = _rs.getString("COLUMNA_CONTROL");
		columnaControlNull = _rs.wasNull();
		nombreColumna = _rs.getString("NOMBRE_COLUMNA");
		nombreColumnaNull = _rs.wasNull();
		tipoColumna = _rs.getString("TIPO_COLUMNA");
		tipoColumnaNull = _rs.wasNull();
		valorDefecto = _rs.getString("VALOR_DEFECTO");
		valorDefectoNull = _rs.wasNull();
		// A freshly loaded object has nothing pending, so a later update writes only the columns
		// set after this point.
		resetModifiedFlags();
	}
	/**
	 * Appends _where and _sort to the SQL as given, skipping each one when it is null or blank,
	 * and returns every matching row loaded into its own object; the Vector is empty when nothing
	 * matches. Example: "MODULO='A'" and "NOMBRE_COLUMNA" produce SELECT * FROM
	 * CENBDT_TABLA_COLUMNAS_CONTROL WHERE MODULO='A' ORDER BY NOMBRE_COLUMNA.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException{
		String query = "SELECT * FROM CENBDT_TABLA_COLUMNAS_CONTROL ";
		if((_where != null) && (_where.trim().length()>0)){
			query += "WHERE " + _where + " ";
		}
		if((_sort != null) && (_sort.trim().length()>0)){
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdtTablaColumnasControles = new Vector();
		CenbdtTablaColumnasControl myCenbdtTablaColumnasControl = null;
		while(ls_rs.next()){
			myCenbdtTablaColumnasControl = new CenbdtTablaColumnasControl();
			myCenbdtTablaColumnasControl.loadResultSet(ls_rs);
			myCenbdtTablaColumnasControles.addElement(myCenbdtTablaColumnasControl);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdtTablaColumnasControles;
	}

	/**
	 * Runs the same query as search, but the returned iterator loads rows one at a time. The
	 * statement stays open until the caller calls close on the iterator.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException{
		String query = "SELECT * FROM CENBDT_TABLA_COLUMNAS_CONTROL ";
		if((_where != null) && (_where.trim().length()>0)){
			query += "WHERE " + _where + " ";
		}
		if((_sort != null) && (_sort.trim().length()>0)){
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdtTablaColumnasControles = new SQLIterator(ls_rs);
		return itCenbdtTablaColumnasControles;
	}

	/**
	 * COUNT(*) always yields exactly one row, so the single next() call finds it; an empty match
	 * gives 0.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_TABLA_COLUMNAS_CONTROL ";
		if((_where != null) && (_where.trim().length()>0)){
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		long ll_recordCount = 0;
		ls_rs.next();
		ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * A read-ahead cursor: ne records whether rs is on an unread row. It is set by the first
	 * next() in the constructor and again after each element is loaded.
	 */
	protected static class SQLIterator implements ISQLIterator{
		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException{
			rs = _rs;
			ne = rs.next();
		}

		public boolean hasNext() throws SQLException{
			return ne;
		}

		/**
		 * Loads the current row and then advances the cursor, so hasNext is correct on the
		 * following call. Past the end it throws NoSuchElementException.
		 */
		public Object next() throws SQLException{
			if(hasNext()) {
				CenbdtTablaColumnasControl myCenbdtTablaColumnasControl = new CenbdtTablaColumnasControl();
				myCenbdtTablaColumnasControl.loadResultSet(rs);
				ne = rs.next();
				return myCenbdtTablaColumnasControl;
			}
			throw new NoSuchElementException();
		}

		/**
		 * Closes the statement that searchIterator left open, together with its result set.
		 */
		public void close() throws SQLException{
			rs.getStatement().close();
			rs.close();
		}
	}

	/**
	 * SUM over no rows, or over only NULLs, returns SQL NULL, which getDouble turns into 0. An
	 * empty match and a true zero therefore both give 0.0.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{
		String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENBDT_TABLA_COLUMNAS_CONTROL ";
		if((_where != null) && (_where.trim().length()>0)){
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		double ld_sumatory = 0;
		ls_rs.next();
		ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}
	/**
	 * Applies _function to _columnName, both spliced in as SQL text. The result is null when no
	 * row comes back or the aggregate is NULL. BigDecimal results become Double, Timestamp results
	 * become java.sql.Date, and other types pass through unchanged.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException{
		String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENBDT_TABLA_COLUMNAS_CONTROL ";
		if((_where != null) && (_where.trim().length()>0)){
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if(ls_rs.next()){
			obj_result = ls_rs.getObject("CALCULATION");
			if(obj_result instanceof  BigDecimal){
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			} else if (obj_result instanceof Timestamp){
				obj_result = new Date(((Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Example: with lock values 3 and 7, a BigDecimal 7 from the driver comes back as Double 7.0.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{
		return functionByCriteria(_connection,_where,_columnName,"MAX");
	}

	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{
		return functionByCriteria(_connection,_where,_columnName,"MIN");
	}

	/**
	 * Fetches the next value of sequence CENBDT_SEQ_TABLAS_COLUMNAS_CONT through Oracle's DUAL and
	 * stores it as the id, marking it modified and non-null. If the query returns no row, the id
	 * is left as it was.
	 */
	public void newId(Connection _connection) throws SQLException{
		ResultSet rs = null;
		Statement st = null;
		try {
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENBDT_SEQ_TABLAS_COLUMNAS_CONT.NEXTVAL FROM DUAL");
			if (rs.next()) {
				setIdTablaColumnasControl(rs.getLong(1));
			}
			rs.close();

		} finally {
			// Closing the statement also releases rs when an exception skipped the rs.close call
			// above.
			if (st != null) st.close();
		}
	}
	/**
	 * Borrows a connection from the shared Pool and hands it back in finally, so the connection is
	 * returned even when the sequence query fails.
	 */
	public void newId() throws SQLException{
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);	
		} finally {
			if(conn!=null) refPool.freeConnection(conn);
		}
	}
}
