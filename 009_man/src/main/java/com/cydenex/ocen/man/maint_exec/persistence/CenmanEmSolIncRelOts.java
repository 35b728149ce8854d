/*
 * Maps rows of table CENMAN_EM_SOL_INC_REL_OTS onto objects with eight columns: a numeric key, two
 * other numeric ids, two dates, two strings and an optimistic-lock counter. Each column keeps a
 * value, a null flag and a modified flag. Setters raise the modified flag, while loadResultSet and
 * a successful insert or update clear it. insert and update build their SQL only from modified
 * columns, and update and delete match on both key and lock, throwing
 * GcgcCorruptedRegisterException when no row matches. Static search, count, sum, max and min
 * methods append caller-given criteria text to their queries, and newId fills the key from a
 * sequence.
 */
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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * A fresh instance has every column null and unmodified, so calling insert on it at once writes
 * only OPTIMIST_LOCK with the value 1.
 */
public class CenmanEmSolIncRelOts {

    // Constantes que definen las sentencias sql 
    
    private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_SOL_INC_REL_OTS(" +
    		"ID_SOL_INC_REL_OTS,ID_SOL_INCIDENCIA,ID_OT," +
    		"CREATE_DATE,UPDATE_DATE," +
    		"UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) " +
    		"VALUES(?,?,?,?,?,?,?,?)";
    /**
     * The row is deleted only when both the key and the lock still equal the values held in
     * memory, so an object loaded before another writer changed the row deletes nothing.
     */
    private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_SOL_INC_REL_OTS " +
    		"WHERE ID_SOL_INC_REL_OTS=? AND OPTIMIST_LOCK=?";
    /**
     * Selects every column, so loadResultSet can read each column by name.
     */
    private static final String SQL_READ = "SELECT * FROM CENMAN_EM_SOL_INC_REL_OTS " +
    		"WHERE ID_SOL_INC_REL_OTS=?";

    // Declaracion de atributos de esta entidad de Base de Datos 

	// Declaracion del atributo IDSOLINCRELOTS

	private long idSolIncRelOts;
	/**
	 * Starts true, so an unassigned key counts as NULL and its getter returns 0.
	 */
	private boolean idSolIncRelOtsNull = true;
	/**
	 * Decides whether insert and update include this column; only setters and setModifiedFlags
	 * raise it.
	 */
	private boolean idSolIncRelOtsModified = false;
   
	/**
	 * Returns 0 both for a stored 0 and for NULL; use isNullIdSolIncRelOts to tell them apart.
	 */
	public long getIdSolIncRelOts() {
	    return this.idSolIncRelOts;
	}
	
	public void setIdSolIncRelOts( long _idSolIncRelOts ) {
		this.idSolIncRelOts = _idSolIncRelOts;
		idSolIncRelOtsModified = true;
		idSolIncRelOtsNull = false;
	}

	/**
	 * Stores 0 but marks the column modified, so the next insert or update writes an explicit SQL
	 * NULL instead of leaving the column out.
	 */
	public void setNullIdSolIncRelOts()  {
	    this.idSolIncRelOts = 0L;
	    idSolIncRelOtsModified = true;
	    idSolIncRelOtsNull = true;
	}

	/**
	 * Sums the column over the rows matching the criteria text. ResultSet.getDouble turns a NULL
	 * SUM, as with no matching rows, into 0.
	 */
	public static double sumIdSolIncRelOts(Connection _connection,String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_SOL_INC_REL_OTS");
	}

	public boolean isNullIdSolIncRelOts() {
	    return this.idSolIncRelOtsNull;
	}

	// Declaracion del atributo IDSOLINCIDENCIA

	private long idSolIncidencia;
	private boolean idSolIncidenciaNull = true;
	private boolean idSolIncidenciaModified = false;
   
	public long getIdSolIncidencia() {
	    return this.idSolIncidencia;
	}
	
	public void setIdSolIncidencia( long _idSolIncidencia ) {
		this.idSolIncidencia = _idSolIncidencia;
		idSolIncidenciaModified = true;
		idSolIncidenciaNull = false;
	}

	/**
	 * Marks the column modified so the NULL is actually written; clearing the value without this
	 * would leave the column out of the next update.
	 */
	public void setNullIdSolIncidencia()  {
	    this.idSolIncidencia = 0L;
	    idSolIncidenciaModified = true;
	    idSolIncidenciaNull = true;
	}

	/**
	 * Same path as the key sum, over ID_SOL_INCIDENCIA.
	 */
	public static double sumIdSolIncidencia(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_SOL_INCIDENCIA");
	}

	public boolean isNullIdSolIncidencia() {
	    return this.idSolIncidenciaNull;
	}

	// Declaracion del atributo IDOT

	private long idOt;
	private boolean idOtNull = true;
	private boolean idOtModified = false;
   
	public long getIdOt() {
	    return this.idOt;
	}
	
	public void setIdOt( long _idOt ) {
		this.idOt = _idOt;
		idOtModified = true;
		idOtNull = false;
	}

	/**
	 * Like the other numeric columns, a NULL is held as 0 plus a true null flag.
	 */
	public void setNullIdOt()  {
	    this.idOt = 0L;
	    idOtModified = true;
	    idOtNull = true;
	}

	/**
	 * Same path as the key sum, over ID_OT.
	 */
	public static double sumIdOt(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_OT");
	}

	public boolean isNullIdOt() {
	    return this.idOtNull;
	}

	// Declaracion del atributo CREATEDATE

	private Date createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;
   
	public Date getCreateDate() {
	    return this.createDate;
	}
	
	/**
	 * Stores whatever SQLLanguageHelper.simpleDateWithoutTime returns for the argument, and the
	 * null flag follows that result rather than the argument.
	 */
	public void setCreateDate( Date _createDate ){ 
	    this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
            
		createDateModified = true;
		createDateNull = (this.createDate == null);
	}
	
	/**
	 *  Asigna la fecha conservando hora, minutos y segundos
	 */
	public void setCreateDateExtended( Date _createDate ){ 
		// Keeps the argument as given. A null argument sets the null flag and still marks the
		// column modified.
		this.createDate = _createDate;
		createDateModified = true;
		createDateNull = (this.createDate == null);
	}
	public void setNullCreateDate()  {
	    this.createDate = null;
	    createDateModified = true;
	    createDateNull = true;
	}

	public boolean isNullCreateDate() {
	    return this.createDateNull;
	}

	// Declaracion del atributo UPDATEDATE

	private Date updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;
   
	public Date getUpdateDate() {
	    return this.updateDate;
	}
	
	/**
	 * Same rule as setCreateDate: the helper's result is stored, and the null flag follows that
	 * result.
	 */
	public void setUpdateDate( Date _updateDate ){ 
	    this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
            
		updateDateModified = true;
		updateDateNull = (this.updateDate == null);
	}
	
	/**
	 *  Asigna la fecha conservando hora, minutos y segundos
	 */
	public void setUpdateDateExtended( Date _updateDate ){ 
		// Keeps the argument unchanged, unlike setUpdateDate.
		this.updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = (this.updateDate == null);
	}
	public void setNullUpdateDate()  {
	    this.updateDate = null;
	    updateDateModified = true;
	    updateDateNull = true;
	}

	public boolean isNullUpdateDate() {
	    return this.updateDateNull;
	}

	// Declaracion del atributo UPDATEPROGRAM

	private String updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;
   
	/**
	 * Returns "" both for a null value and for the literal text "null", so only
	 * isNullUpdateProgram shows whether the column is really NULL.
	 */
	public String getUpdateProgram() {
	    if(this.updateProgram == null)
	        return "";
	
	    if(this.updateProgram.equals("null"))
	        return "";
	
	    return this.updateProgram;
	}
	
	/**
	 * A null argument sets the null flag, so insert and update bind SQL NULL instead of a string.
	 */
	public void setUpdateProgram( String _updateProgram ){ 
		this.updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = (this.updateProgram == null);
	}
	
	public void setNullUpdateProgram()  {
	    this.updateProgram = null;
	    updateProgramModified = true;
	    updateProgramNull = true;
	}

	public boolean isNullUpdateProgram() {
	    return this.updateProgramNull;
	}

	// Declaracion del atributo UPDATEUSER

	private String updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;
   
	/**
	 * Same rule as getUpdateProgram: null and the text "null" both come back as "".
	 */
	public String getUpdateUser() {
	    if(this.updateUser == null)
	        return "";
	
	    if(this.updateUser.equals("null"))
	        return "";
	
	    return this.updateUser;
	}
	
	public void setUpdateUser( String _updateUser ){ 
		this.updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = (this.updateUser == null);
	}
	
	public void setNullUpdateUser()  {
	    this.updateUser = null;
	    updateUserModified = true;
	    updateUserNull = true;
	}

	public boolean isNullUpdateUser() {
	    return this.updateUserNull;
	}

	// Declaracion del atributo OPTIMISTLOCK

	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
   
	/**
	 * Holds the lock value read from the row; update uses it in its WHERE clause and then replaces
	 * it with the next value.
	 */
	public long getOptimistLock() {
	    return this.optimistLock;
	}
	
	/**
	 * insert, insertAll and update also call this, so after a write the field mirrors what was
	 * stored.
	 */
	public void setOptimistLock( long _optimistLock ) {
		this.optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	public void setNullOptimistLock()  {
	    this.optimistLock = 0L;
	    optimistLockModified = true;
	    optimistLockNull = true;
	}

	/**
	 * Same path as the key sum, over OPTIMIST_LOCK.
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock() {
	    return this.optimistLockNull;
	}


	// Funcion que devuelve un objeto que 
	// es copia de este pero sin estados
		
	public CenmanEmSolIncRelOts copy() {
		// Each branch calls a setter or a setNull method, so every modified flag of the copy ends
		// true whatever the source flags were; inserting the copy therefore writes every column.
		CenmanEmSolIncRelOts newObj = new CenmanEmSolIncRelOts();

	    if(this.idSolIncRelOtsNull)
	        newObj.setNullIdSolIncRelOts();
	    else
		    newObj.setIdSolIncRelOts( this.getIdSolIncRelOts() );

	    if(this.idSolIncidenciaNull)
	        newObj.setNullIdSolIncidencia();
	    else
		    newObj.setIdSolIncidencia( this.getIdSolIncidencia() );

	    if(this.idOtNull)
	        newObj.setNullIdOt();
	    else
		    newObj.setIdOt( this.getIdOt() );

	    // The date goes through setCreateDate, not the Extended setter, so the copy holds
	    // simpleDateWithoutTime's result.
	    if(this.createDateNull)
	        newObj.setNullCreateDate();
	    else
		    newObj.setCreateDate( this.getCreateDate() );

	    if(this.updateDateNull)
	        newObj.setNullUpdateDate();
	    else
		    newObj.setUpdateDate( this.getUpdateDate() );

	    // The value comes through the getter, so a source holding the text "null" gives a copy
	    // holding "" with its null flag false.
	    if(this.updateProgramNull)
	        newObj.setNullUpdateProgram();
	    else
		    newObj.setUpdateProgram( this.getUpdateProgram() );

	    if(this.updateUserNull)
	        newObj.setNullUpdateUser();
	    else
		    newObj.setUpdateUser( this.getUpdateUser() );

	    if(this.optimistLockNull)
	        newObj.setNullOptimistLock();
	    else
		    newObj.setOptimistLock( this.getOptimistLock() );

		return newObj;
	}

	/**
	 * Called after a load and after a successful insert or update, so the next update sends only
	 * the changes made after that point.
	 */
	protected void resetModifiedFlags() {
	        this.idSolIncRelOtsModified = false;
	        this.idSolIncidenciaModified = false;
	        this.idOtModified = false;
	        this.createDateModified = false;
	        this.updateDateModified = false;
	        this.updateProgramModified = false;
	        this.updateUserModified = false;
	        this.optimistLockModified = false;
	}
	
	/**
	 * Used after delete, so a later insert of the same object writes every column again.
	 */
	protected void setModifiedFlags() {
	        this.idSolIncRelOtsModified = true;
	        this.idSolIncidenciaModified = true;
	        this.idOtModified = true;
	        this.createDateModified = true;
	        this.updateDateModified = true;
	        this.updateProgramModified = true;
	        this.updateUserModified = true;
	        this.optimistLockModified = true;
	}

	// Funcion para insertar el objeto en Base de Datos
	// solo en los campos que es necesario y controlando
	// si se actualiza el bloqueo optimista
	public boolean insert(Connection _connection) throws SQLException {
	    // Columns are appended in a fixed order. cFirstTime is a space before the first column and
	    // a comma after it. Example: with only ID_OT and UPDATE_USER modified, the columns become
	    // "ID_OT","UPDATE_USER","OPTIMIST_LOCK" and the values become ?,?,?.
	    StringBuffer strColumns = new StringBuffer(124);
	    final char NO_COMMA_OR_QUOTE = ' ';
	    final char COMMA_AND_QUOTE_AFTER_FIRST = ',';
	    char cFirstTime = NO_COMMA_OR_QUOTE;
	    StringBuffer strValues = new StringBuffer(24);
	
	        if(this.idSolIncRelOtsModified) {
	            strColumns.append(cFirstTime);
	            strColumns.append('\"');
	            strColumns.append("ID_SOL_INC_REL_OTS");
	            strColumns.append('\"');
	            strValues.append(cFirstTime);
	            strValues.append('?');
	            cFirstTime = COMMA_AND_QUOTE_AFTER_FIRST;
	        }
	        if(this.idSolIncidenciaModified) {
	            strColumns.append(cFirstTime);
	            strColumns.append('\"');
	            strColumns.append("ID_SOL_INCIDENCIA");
	            strColumns.append('\"');
	            strValues.append(cFirstTime);
	            strValues.append('?');
	            cFirstTime = COMMA_AND_QUOTE_AFTER_FIRST;
	        }
	        if(this.idOtModified) {
	            strColumns.append(cFirstTime);
	            strColumns.append('\"');
	            strColumns.append("ID_OT");
	            strColumns.append('\"');
	            strValues.append(cFirstTime);
	            strValues.append('?');
	            cFirstTime = COMMA_AND_QUOTE_AFTER_FIRST;
	        }
	        if(this.createDateModified) {
	            strColumns.append(cFirstTime);
	            strColumns.append('\"');
	            strColumns.append("CREATE_DATE");
	            strColumns.append('\"');
	            strValues.append(cFirstTime);
	            strValues.append('?');
	            cFirstTime = COMMA_AND_QUOTE_AFTER_FIRST;
	        }
	        if(this.updateDateModified) {
	            strColumns.append(cFirstTime);
	            strColumns.append('\"');
	            strColumns.append("UPDATE_DATE");
	            strColumns.append('\"');
	            strValues.append(cFirstTime);
	            strValues.append('?');
	            cFirstTime = COMMA_AND_QUOTE_AFTER_FIRST;
	        }
	        if(this.updateProgramModified) {
	            strColumns.append(cFirstTime);
	            strColumns.append('\"');
	            strColumns.append("UPDATE_PROGRAM");
	            strColumns.append('\"');
	            strValues.append(cFirstTime);
	            strValues.append('?');
	            cFirstTime = COMMA_AND_QUOTE_AFTER_FIRST;
	        }
	        if(this.updateUserModified) {
	            strColumns.append(cFirstTime);
	            strColumns.append('\"');
	            strColumns.append("UPDATE_USER");
	            strColumns.append('\"');
	            strValues.append(cFirstTime);
	            strValues.append('?');
	            cFirstTime = COMMA_AND_QUOTE_AFTER_FIRST;
	        }
	        // OPTIMIST_LOCK is added without a check, so the column list is never empty, even when
	        // nothing was modified.
	        strColumns.append(cFirstTime);
	        strColumns.append('\"');
	        strColumns.append("OPTIMIST_LOCK");
	        strColumns.append('\"');
	        strValues.append(cFirstTime);
	        strValues.append('?');
	        cFirstTime = COMMA_AND_QUOTE_AFTER_FIRST;
	
	    // 49 is the length of the fixed text: "INSERT INTO " (12), the 25-character table name,
	    // "(" (1), ") VALUES (" (10) and ")" (1).
	    StringBuffer strSentence = new StringBuffer(49+strColumns.length()+strValues.length());
	    strSentence.append("INSERT INTO ");
		strSentence.append("CENMAN_EM_SOL_INC_REL_OTS");
	    strSentence.append("(");
	    strSentence.append(strColumns);
	    strSentence.append(") VALUES (");
	    strSentence.append(strValues);
	    strSentence.append(")");
	
	    PreparedStatement ps = null;
	    int iIndex = 1;
	
		try {
	        ps = _connection.prepareStatement(strSentence.toString());        
	
	        // Binding must repeat the same flag checks in the same order as the column list;
	        // otherwise the values land in the wrong placeholders.
	        if (this.idSolIncRelOtsModified) {
	            if(this.idSolIncRelOtsNull)
	                ps.setNull(iIndex, Types.NUMERIC );
	            else
	                ps.setLong(iIndex, this.idSolIncRelOts);
				iIndex++;
	        }
	        if (this.idSolIncidenciaModified) {
	            if(this.idSolIncidenciaNull)
	                ps.setNull(iIndex, Types.NUMERIC );
	            else
	                ps.setLong(iIndex, this.idSolIncidencia);
				iIndex++;
	        }
	        if (this.idOtModified) {
	            if(this.idOtNull)
	                ps.setNull(iIndex, Types.NUMERIC );
	            else
	                ps.setLong(iIndex, this.idOt);
				iIndex++;
	        }
	        if (this.createDateModified) {
	            // A date column is bound as a Timestamp built from the Date's milliseconds, so any
	            // time of day the value carries is sent too.
	            if(this.createDateNull)
	                ps.setNull(iIndex, Types.DATE );
	            else
	                ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
				iIndex++;
	        }
	        if (this.updateDateModified) {
	            if(this.updateDateNull)
	                ps.setNull(iIndex, Types.DATE );
	            else
	                ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
				iIndex++;
	        }
	        if (this.updateProgramModified) {
	            if(this.updateProgramNull)
	                ps.setNull(iIndex, Types.VARCHAR );
	            else
	                ps.setString(iIndex, this.updateProgram);
				iIndex++;
	        }
	        if (this.updateUserModified) {
	            if(this.updateUserNull)
	                ps.setNull(iIndex, Types.VARCHAR );
	            else
	                ps.setString(iIndex, this.updateUser);
				iIndex++;
	        }
	
	            // The inserted lock is always 1, whatever the field held. setOptimistLock runs
	            // before executeUpdate, so if the statement fails the object already holds 1 while
	            // its modified flags stay set.
	            ps.setLong(iIndex, 1);
	            this.setOptimistLock(1);
	
	        ps.executeUpdate();
		} finally {
		    if (ps != null)
		            ps.close();	
		}
	
		// Reached only when executeUpdate did not throw, so a failed insert keeps its flags for a
		// retry.
		this.resetModifiedFlags();
	return true;
	}

	// Funcion para insertar el objeto en Base de Datos
	// TODOS los campos del objeto 
	// y controlando si se actualiza el bloqueo optimista
    public boolean insertAll(Connection _connection) throws SQLException {
        
        // Binds all eight SQL_INSERT_ALL placeholders in column order, ignoring modified flags.
        // Any column never set is written as NULL, and the lock is again forced to 1.
        PreparedStatement ps = null;
        int iIndex = 1;
                
    	try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);        
	
		    if ( this.idSolIncRelOtsNull )
                ps.setNull( iIndex ,  Types.NUMERIC );
            else
                ps.setLong( iIndex, this.idSolIncRelOts );
	        iIndex++;
		
		    if ( this.idSolIncidenciaNull )
                ps.setNull( iIndex ,  Types.NUMERIC );
            else
                ps.setLong( iIndex, this.idSolIncidencia );
	        iIndex++;
		
		    if ( this.idOtNull )
                ps.setNull( iIndex ,  Types.NUMERIC );
            else
                ps.setLong( iIndex, this.idOt );
	        iIndex++;
			
	        if(this.createDateNull)
	            ps.setNull( iIndex ,  Types.DATE );
	        else {
	            ps.setTimestamp( iIndex, new Timestamp(this.createDate.getTime()) );
			}
	        iIndex++;
			
	        if(this.updateDateNull)
	            ps.setNull( iIndex ,  Types.DATE );
	        else {
	            ps.setTimestamp( iIndex, new Timestamp(this.updateDate.getTime()) );
			}
	        iIndex++;
	
	        if(this.updateProgramNull)
	            ps.setNull( iIndex ,  Types.VARCHAR );
	        else
	            ps.setString( iIndex, this.updateProgram );
	        iIndex++;
	
	        if(this.updateUserNull)
	            ps.setNull( iIndex ,  Types.VARCHAR );
	        else
	            ps.setString( iIndex, this.updateUser );
	        iIndex++;
	
            // The eighth placeholder is OPTIMIST_LOCK.
            ps.setLong( iIndex, 1 );
            this.setOptimistLock(1);
	
	        ps.executeUpdate();
		} finally {
		    if (ps != null)
		            ps.close();	
	    }
    
		// The flags are cleared after the write, as in insert.
		this.resetModifiedFlags();
	return true;
	}

	// Funcion para actualizar el objeto en Base de Datos
	// solo en los campos que es necesario y controlando
	// si se actualiza el bloqueo optimista
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
	    // Builds the SET list the same way insert builds its columns: a leading space for the
	    // first entry and commas after it. OPTIMIST_LOCK is always appended last.
	    StringBuffer strSet = new StringBuffer(140);
	    final char NO_COMMA = ' ';
	    final char COMMA_AFTER_FIRST = ',';
	    char cFirstTime = NO_COMMA;
	    boolean hasColumnToUpdate = false;
	    // Stays 1 if no SQL runs; it is only used after the statement succeeds.
	    long lNextOptimistLock = 1;
	
	    if(this.idSolIncRelOtsModified) {
	        strSet.append(cFirstTime);
	        strSet.append("ID_SOL_INC_REL_OTS");
	        strSet.append("=?");
	        cFirstTime = COMMA_AFTER_FIRST;
	        hasColumnToUpdate = true;
	    }
	    if(this.idSolIncidenciaModified) {
	        strSet.append(cFirstTime);
	        strSet.append("ID_SOL_INCIDENCIA");
	        strSet.append("=?");
	        cFirstTime = COMMA_AFTER_FIRST;
	        hasColumnToUpdate = true;
	    }
	    if(this.idOtModified) {
	        strSet.append(cFirstTime);
	        strSet.append("ID_OT");
	        strSet.append("=?");
	        cFirstTime = COMMA_AFTER_FIRST;
	        hasColumnToUpdate = true;
	    }
	    if(this.createDateModified) {
	        strSet.append(cFirstTime);
	        strSet.append("CREATE_DATE");
	        strSet.append("=?");
	        cFirstTime = COMMA_AFTER_FIRST;
	        hasColumnToUpdate = true;
	    }
	    if(this.updateDateModified) {
	        strSet.append(cFirstTime);
	        strSet.append("UPDATE_DATE");
	        strSet.append("=?");
	        cFirstTime = COMMA_AFTER_FIRST;
	        hasColumnToUpdate = true;
	    }
	    if(this.updateProgramModified) {
	        strSet.append(cFirstTime);
	        strSet.append("UPDATE_PROGRAM");
	        strSet.append("=?");
	        cFirstTime = COMMA_AFTER_FIRST;
	        hasColumnToUpdate = true;
	    }
	    if(this.updateUserModified) {
	        strSet.append(cFirstTime);
	        strSet.append("UPDATE_USER");
	        strSet.append("=?");
	        cFirstTime = COMMA_AFTER_FIRST;
	        hasColumnToUpdate = true;
	    }
	    // Lock assignment is always present, but on its own it does not make hasColumnToUpdate
	    // true.
	    strSet.append(cFirstTime);
	    strSet.append("OPTIMIST_LOCK");
	    strSet.append("=?");
	
	// When no data column is modified, no SQL is run and the method still returns true, with the
	// lock and flags unchanged.
	if (hasColumnToUpdate) {
	    // 84 is the length of the fixed text: "UPDATE " (7), the table name (25), " SET " (5) and
	    // the 47-character WHERE clause.
	    StringBuffer strSentence = new StringBuffer(84 + strSet.length());
	    strSentence.append("UPDATE ");
		strSentence.append("CENMAN_EM_SOL_INC_REL_OTS");
	    strSentence.append(" SET ");
	    strSentence.append(strSet);
	    strSentence.append(" WHERE ID_SOL_INC_REL_OTS=? AND OPTIMIST_LOCK=?");
	
	    PreparedStatement psUpdate = null;
	    int iIndex = 1;
		try {
	        psUpdate = _connection.prepareStatement(strSentence.toString());	
	
	        if (this.idSolIncRelOtsModified) {
	            if(this.idSolIncRelOtsNull)
	                psUpdate.setNull( iIndex ,  Types.NUMERIC );
	            else
	                psUpdate.setLong( iIndex, this.idSolIncRelOts );
	            iIndex++;
	        }
	        if (this.idSolIncidenciaModified) {
	            if(this.idSolIncidenciaNull)
	                psUpdate.setNull( iIndex ,  Types.NUMERIC );
	            else
	                psUpdate.setLong( iIndex, this.idSolIncidencia );
	            iIndex++;
	        }
	        if (this.idOtModified) {
	            if(this.idOtNull)
	                psUpdate.setNull( iIndex ,  Types.NUMERIC );
	            else
	                psUpdate.setLong( iIndex, this.idOt );
	            iIndex++;
	        }
	        if (this.createDateModified) {
	            if(this.createDateNull)
	                psUpdate.setNull( iIndex ,  Types.DATE );
	            else
	                psUpdate.setTimestamp( iIndex, new Timestamp(this.createDate.getTime()) );
	            iIndex++;
	        }
	        if (this.updateDateModified) {
	            if(this.updateDateNull)
	                psUpdate.setNull( iIndex ,  Types.DATE );
	            else
	                psUpdate.setTimestamp( iIndex, new Timestamp(this.updateDate.getTime()) );
	            iIndex++;
	        }
	        if (this.updateProgramModified) {
	            if(this.updateProgramNull)
	                psUpdate.setNull( iIndex ,  Types.VARCHAR );
	            else
	                psUpdate.setString( iIndex, this.updateProgram );
	            iIndex++;
	        }
	        if (this.updateUserModified) {
	            if(this.updateUserNull)
	                psUpdate.setNull( iIndex ,  Types.VARCHAR );
	            else
	                psUpdate.setString( iIndex, this.updateUser );
	            iIndex++;
	        }
	
	        // The lock cycles within 1 to 99. For example, 5 becomes 6, 98 becomes 99, and 99 or
	        // anything above becomes 1.
	        if (optimistLock < 99) {
	                lNextOptimistLock = this.optimistLock + 1;
	        }
	        else {
	                lNextOptimistLock = 1;
	        }
	        psUpdate.setLong(iIndex, lNextOptimistLock);
	        iIndex++;
	
	        // The WHERE key is the in-memory value. If the key itself was changed since loading,
	        // it is the new key, which then must already match a row.
	        psUpdate.setLong( iIndex, idSolIncRelOts );

	        iIndex++;
	        // The old lock goes in the WHERE clause. If another writer has bumped the row since it
	        // was loaded, zero rows match and the exception below is thrown.
	        psUpdate.setLong(iIndex, this.optimistLock);
	
	        if(psUpdate.executeUpdate() == 0) 
	            throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_SOL_INC_REL_OTS");
	    } finally {
	        if (psUpdate != null)
	                psUpdate.close();
	    }
	    // The new lock and the cleared flags are applied only after a row was updated, so a failed
	    // update leaves the object as it was.
	    this.setOptimistLock(lNextOptimistLock);
	    this.resetModifiedFlags();
	    }
	  return true;
	}	

	// Funcion para borrar el objeto en Base de Datos
	// controlando
	// si se actualiza el bloqueo optimista
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		// Binds the key and lock fields directly, ignoring their null flags, so a NULL key is sent
		// as 0.
		PreparedStatement ps = null;
		int iIndex = 1;
		try { 
			ps = _connection.prepareStatement(SQL_DELETE);
	
			ps.setLong( iIndex, this.idSolIncRelOts );
			iIndex++;
			ps.setLong( iIndex, this.optimistLock );
	
			// Zero deleted rows means the key is gone or the lock has changed since loading.
			if(ps.executeUpdate() == 0) throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_SOL_INC_REL_OTS");
		} finally {
				if (ps != null)
					ps.close();
		}
	
		// After deletion every column is flagged modified, so inserting this object again writes
		// all of its values.
		this.setModifiedFlags();
	return true;
	}
	
	// Funcion estatica para leer el objeto de Base de Datos
	// mediante la clave primaria de esta entidad.
	public static CenmanEmSolIncRelOts read( Connection _connection, long _idSolIncRelOts ) throws SQLException {
	    // Returns null when no row has the given key; otherwise it returns a loaded object with
	    // cleared modified flags.
	    CenmanEmSolIncRelOts refCenmanEmSolIncRelOts = new CenmanEmSolIncRelOts();
	
	    PreparedStatement ps = null;
	    ResultSet rs = null;
	    int iIndex = 1;
	            ps = _connection.prepareStatement(SQL_READ);
	    ps.setLong( iIndex, _idSolIncRelOts );
	    	    iIndex++;
	    rs = ps.executeQuery();
	    	    if(rs.next()) {
			refCenmanEmSolIncRelOts.loadResultSet(rs);
	    	    } else {
	    	        refCenmanEmSolIncRelOts = null;
	    	    }
	          
	ps.close();
	    
	    return refCenmanEmSolIncRelOts;
	}
	
	// Funcion para cargar el objeto a partir de un 
	// ResultSet posicionado por el API JDBC
	public void loadResultSet(ResultSet _rs) throws SQLException {
	        // Each wasNull call reports on the getter just before it, so each read must stay
	        // paired with its flag.
	        this.idSolIncRelOts = _rs.getLong("ID_SOL_INC_REL_OTS");
	        this.idSolIncRelOtsNull = _rs.wasNull();
	        this.idSolIncidencia = _rs.getLong("ID_SOL_INCIDENCIA");
	        this.idSolIncidenciaNull = _rs.wasNull();
	        this.idOt = _rs.getLong("ID_OT");
	        this.idOtNull = _rs.wasNull();
	        // getDate is called again inside the branch, and the flag set after it comes from
	        // wasNull for the last getDate call made. The value is rebuilt as a new java.sql.Date
	        // from its milliseconds.
	        if (_rs.getDate("CREATE_DATE") != null)
	        	this.createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
	        else 
				this.createDate = null;
	        this.createDateNull = _rs.wasNull();
	        if (_rs.getDate("UPDATE_DATE")  != null)
	        	this.updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
	        else 
				this.updateDate = null;
	        this.updateDateNull = _rs.wasNull();
	        // Strings are stored as read, so a NULL column leaves the field null and the null flag
	        // true.
	        this.updateProgram = _rs.getString("UPDATE_PROGRAM");
	        this.updateProgramNull = _rs.wasNull();
	        this.updateUser = _rs.getString("UPDATE_USER");
	        this.updateUserNull = _rs.wasNull();
	        this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
	        this.optimistLockNull = _rs.wasNull();
			// A loaded object counts as unchanged, so an immediate update runs no SQL.
			this.resetModifiedFlags();
	}
	
	// Funcion para obtener una lista de objetos de esta 
	// clase de acuerdo al criterio en forma de cadena
	// expresado empezando sin la palabra WHERE.
	public static Vector search( Connection _connection, String _where, String _sort ) throws SQLException {
	    // _where and _sort are pasted into the SQL as given, without the WHERE or ORDER BY
	    // keywords. Null or blank values are skipped. The result is a raw Vector of loaded
	    // objects, empty when nothing matches.
	    String query = "SELECT * FROM CENMAN_EM_SOL_INC_REL_OTS ";
	    if ((_where != null) && (_where.trim().length() > 0))
	            query = query + "WHERE " + _where + " ";
	    
	    if ((_sort != null) && (_sort.trim().length() > 0))
	            query = query + " ORDER BY " + _sort + " ";
	
	    Statement myStatement = _connection.createStatement();
	    ResultSet ls_rs = myStatement.executeQuery(query);
	    CenmanEmSolIncRelOts myCenmanEmSolIncRelOts;
	    Vector myCenmanEmSolIncRelOtses = new Vector();
	    while (ls_rs.next()) {
	            myCenmanEmSolIncRelOts = new CenmanEmSolIncRelOts();
	            myCenmanEmSolIncRelOts.loadResultSet(ls_rs);
	            myCenmanEmSolIncRelOtses.addElement( myCenmanEmSolIncRelOts);
		}
	ls_rs.close();
	myStatement.close();
	return myCenmanEmSolIncRelOtses;
	}

	// Funcion que devuelve un recorrido sobre la lista de 
	// objetos de acuerdo al criterio y orden dados
	public static ISQLIterator searchIterator( Connection _connection, String _where, String _sort ) throws SQLException {
	    // The statement and result set stay open for the returned iterator. They are released only
	    // through its close method, which the caller has to call.
	    String query = "SELECT * FROM CENMAN_EM_SOL_INC_REL_OTS ";
	    if ((_where != null) && (_where.trim().length() > 0))
	            query = query + "WHERE " + _where + " ";
	    
	    if ((_sort != null) && (_sort.trim().length() > 0))
	            query = query + " ORDER BY " + _sort + " ";
	
	    Statement myStatement = _connection.createStatement();
	    ResultSet ls_rs = myStatement.executeQuery(query);
	    ISQLIterator itCenmanEmSolIncRelOtses = new SQLIterator(ls_rs);
	    return itCenmanEmSolIncRelOtses;
	}

	// Funcion que devuelve el numero de registros encontrados para 
	// el criterio dado como parametro de acuerdo con la tabla de esta clase
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		// COUNT(*) returns one row even when nothing matches, so next() is called without a check
		// and the count is then 0.
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_SOL_INC_REL_OTS ";
		if ((_where != null) && (_where.trim().length() > 0))
			query = query + "WHERE " + _where + " ";
	
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
	
		return ll_recordCount;
	}

	// Funcion que devuelve la suma de campos del tipo Number 
	// para el criterio dado como parametro de acuerdo con la tabla de esta clase
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		// The column name is concatenated into the SQL, so it has to be a real column of this
		// table.
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_SOL_INC_REL_OTS ";
		if ((_where != null) && (_where.trim().length() > 0))
		query = query + "WHERE " + _where + " ";
	
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	// Funcion que devuelve la funcion deseada de campos del tipo Number
	// o Date para el criterio dado como parametro de acuerdo con la 
	// tabla de esta clase
	private static Object functionByCriteria(Connection _connection, String _where,
	                                         String _columnName, String _function) throws SQLException {
	    // Both the function name and the column are concatenated into the SQL. A BigDecimal result
	    // becomes a Double and a Timestamp becomes a java.sql.Date with the same milliseconds.
	    // Other types are returned as the driver gave them, and the result is null when there is
	    // no row or the aggregate is NULL.
	    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_SOL_INC_REL_OTS ";
	    if ((_where != null) && (_where.trim().length() > 0))
	            query = query + "WHERE " + _where + " ";
	
	    Statement myStatement = _connection.createStatement();
	    ResultSet ls_rs = myStatement.executeQuery(query);
	
	    Object obj_result = null;
	    if(ls_rs.next()) {
		    obj_result = ls_rs.getObject("CALCULATION");
		    if (obj_result instanceof BigDecimal) {
		       obj_result = new Double(((BigDecimal) obj_result).doubleValue());
			} else if (obj_result instanceof Timestamp) {
			   obj_result = new java.sql.Date(((Timestamp) obj_result).getTime());
			}
	    }
	    ls_rs.close();
	    myStatement.close();
	    return obj_result;
	}
	
	// Funcion que devuelve el maximo de campos del tipo Number
	// o Date para el criterio dado como parametro de acuerdo con la 
	// tabla de esta clase
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		// Result types follow functionByCriteria: Double for numbers and java.sql.Date for
		// timestamps.
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}
	
	// Funcion que devuelve el minimo de campos del tipo Number
	// o Date para el criterio dado como parametro de acuerdo con la 
	// tabla de esta clase
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		// Same conversion rules as maxByCriteria, with MIN instead of MAX.
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}
	
	// Funcion que asigna el valor de la llave primaria del objeto 
	// utilizando la secuencia CENMAN_SEQ_SOL_INC_REL_OTS
	// con la conexion dada y el generador de secuencias por defecto
	// del sistema.
	public void newId(Connection _connection) throws SQLException {
	    	// Asks the default generator for the next value of CENMAN_SEQ_SOL_INC_REL_OTS, passing
	    	// this class's name and the connection. The setter marks the key modified, so the next
	    	// insert writes it.
	    	this.setIdSolIncRelOts( 
				SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_SOL_INC_REL_OTS",
					getClass().getName(), _connection));
	}
	// Funcion que asigna el valor de la llave primaria del objeto 
	// utilizando una conexion obtenida del pool
	// y el generador de secuencias por defecto del sistema.
	public void newId() throws SQLException {
		// Borrows a pooled connection. The finally block returns it even when the sequence call
		// throws.
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		} finally {
			if (conn != null)
				refPool.freeConnection(conn);
		}
	}      

    // Clase que implementa la interface ISQLIterator para recorrer el resultado de una 
    // sentencia SQL mediante la metafora del API Iterator
    // La idea es que no se tenga que manejar el API JDBC si hubiera la necesidad
    // de recorrer una consulta de esta clase en el Negocio o en la logica del Interfaz
    // Grafico 
    protected static class SQLIterator implements ISQLIterator {
        /**
         * Result set shared with searchIterator's statement; close releases both.
         */
        ResultSet rs;
        /**
         * Read-ahead flag that is true when the cursor sits on a row not yet returned.
         */
        boolean ne;
        /**
         * Advances at once, so hasNext is correct before the first next and false for an empty
         * result.
         */
        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            ne = rs.next();
        }
        public boolean hasNext() throws SQLException {
            return ne;
        }
        /**
         * Loads the current row into a new object and then advances, keeping ne one row ahead. It
         * throws NoSuchElementException once the rows are used up.
         */
        public Object next() throws SQLException {
            if (this.hasNext()) {
                CenmanEmSolIncRelOts myCenmanEmSolIncRelOts = new CenmanEmSolIncRelOts();
                myCenmanEmSolIncRelOts.loadResultSet(rs);
                ne = rs.next();
                return myCenmanEmSolIncRelOts;
            } else {
                throw new NoSuchElementException();
            }
        }
        /**
         * Closes the statement that produced the result set before the set itself.
         */
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }
}
