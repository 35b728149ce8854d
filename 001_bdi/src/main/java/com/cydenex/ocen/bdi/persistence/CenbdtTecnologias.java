/*
 * Maps one row of the CENBDT_TECNOLOGIAS table to an object in which each of the ten columns has a
 * value, a null flag and a modified flag, and moves rows between that object and the database over
 * JDBC. Setters raise a column's modified flag. insert and update build their SQL from the flagged
 * columns only, and loadResultSet, insert, insertAll and an update that runs clear every flag
 * again. Update and delete find the row by ID_TECNOLOGIA plus the OPTIMIST_LOCK value held in
 * memory and throw GcgcCorruptedRegisterException when no row matches, so the object should come
 * from read, search or insert before it is updated or deleted. Static helpers read one row by id,
 * search with caller-written WHERE and ORDER BY text into a Vector or a lazy iterator, and compute
 * COUNT, SUM, MAX and MIN, while newId takes the key from a named sequence.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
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
import java.util.NoSuchElementException;
import java.util.Vector;

/** 
 * Table: "CENBDT_TECNOLOGIAS".<BR />
 * Java Bean que mapeo de tabla.<BR />
 */
public class CenbdtTecnologias  {



    /**
     * Sentence Constants
     */

    private final static String SQL_INSERT_ALL = "INSERT INTO CENBDT_TECNOLOGIAS(ID_TECNOLOGIA,COD_TECNOLOGIA,DES_TECNOLOGIA,REGIMEN,FEC_HOR_ACT,COD_USUARIO_ACT,COD_TEC_VALIDA,ID_SECUENCIAL_ELEMENTOS,CODE_FICHERO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";
    /**
     * Delete matches on both the key and the lock value, so the row is removed only if no other
     * writer has changed OPTIMIST_LOCK since this object last read or wrote it.
     */
    private final static String SQL_DELETE = "DELETE FROM CENBDT_TECNOLOGIAS WHERE ID_TECNOLOGIA=? AND OPTIMIST_LOCK=?";
    /**
     * loadResultSet reads columns by name, so the column order that SELECT * returns does not
     * matter.
     */
    private final static String SQL_READ = "SELECT * FROM CENBDT_TECNOLOGIAS WHERE ID_TECNOLOGIA=?";

    /**
     * Persistence fields
     */

    private long idTecnologia; 
    /** id tecnologia
     * Column: ID_TECNOLOGIA
     */
    private boolean idTecnologiaNull = true;
    /**
     * Each column has three fields: the value, a Null flag that stays true until a setter or
     * loadResultSet gives it a value, and a Modified flag that is true when a setter has run since
     * the last reset. insert and update read the Modified flag to pick their columns.
     */
    private boolean idTecnologiaModified = false;
    private String codTecnologia; 
	/**
     * cod tecnologia
     * Column: COD_TECNOLOGIA
     */
    private boolean codTecnologiaNull = true;
    private boolean codTecnologiaModified = false;
    private String desTecnologia; 
    /**
     * des tecnologia
     * Column: DES_TECNOLOGIA
     */
    private boolean desTecnologiaNull = true;
    private boolean desTecnologiaModified = false;
    private String regimen; 

    /**
     * regimen
     * Column: REGIMEN
     */
    private boolean regimenNull = true;
    private boolean regimenModified = false;
    /**
     * Held as java.sql.Date but written as a Timestamp built from getTime(), so the time of day
     * held in the object is sent to the database.
     */
    private Date fecHorAct; 

    /** fec hor act
     * Column: FEC_HOR_ACT
     */
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;
    private String codUsuarioAct; 

    /** cod usuario act
     * Column: COD_USUARIO_ACT
     */
    private boolean codUsuarioActNull = true;
    private boolean codUsuarioActModified = false;
    /**
     * Version counter that update and delete put in their WHERE clause. insert sets it to 1 and
     * each update moves it forward in a cycle from 1 to 99.
     */
    private long optimistLock; 

    /**
     * optimist lock
     * Column: OPTIMIST_LOCK
     */
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    private String codTecValida; 

    /** cod tec valida
     * Column: COD_TEC_VALIDA
     */
    private boolean codTecValidaNull = true;
    private boolean codTecValidaModified = false;
    private long idSecuencialElementos; 

    /**
     * Id secuencial elementos
     * Column: ID_SECUENCIAL_ELEMENTOS
     */
    private boolean idSecuencialElementosNull = true;
    private boolean idSecuencialElementosModified = false;
    private String codeFichero; 
    /**
     * code fichero
     * Column: CODE_FICHERO
     */
    private boolean codeFicheroNull = true;
    private boolean codeFicheroModified = false;
    /**
	 * Get idTecnologia 
	 */
    public long getIdTecnologia() {
	    // A primitive getter returns 0 both for a real zero and for SQL NULL, so use
	    // isNullIdTecnologia to tell them apart.
	    return idTecnologia;
	}
    
    /**
     * Set idTecnologia
     */
    public void setIdTecnologia(long _idTecnologia)  {
        // Clears the null flag for any argument, including 0, so the column is written as a number
        // and not as NULL.
        this.idTecnologia = _idTecnologia;
            idTecnologiaModified = true;
			idTecnologiaNull = false;
    }
	
	public void setNullIdTecnologia() {
    	// Sets the value to 0 but raises the modified flag, so the next insert or update writes
    	// SQL NULL to this column.
    	this.idTecnologia = 0;
		idTecnologiaModified = true;
	    idTecnologiaNull = true;
	}
	
	/**
	 * Sum idTecnologia
	 */
	public static double sumIdTecnologia(Connection _connection, String _where) throws SQLException  {
		// Adds up the column over the rows that match _where, or over the whole table when _where
		// is null or blank.
		return CenbdtTecnologias.sumByCriteria(_connection, _where, "ID_TECNOLOGIA");
	}
	
	/**
	 * Check for null value.
	 */
	public boolean isNullIdTecnologia()  {
        return idTecnologiaNull;
	}
    /**
	 * Get codTecnologia 
	 */
    public String getCodTecnologia() {
        // Returns "" both when the field is Java null and when it holds the literal text "null",
        // so this getter never returns null. Only isNullCodTecnologia shows whether the column is
        // NULL.
        if (codTecnologia==null) 
        	return "";
        if (codTecnologia.equals("null")) 
        	return "";
	    return codTecnologia;
	}
    
    /**
     * Set codTecnologia
     */
    public void setCodTecnologia(String _codTecnologia) {
        this.codTecnologia = _codTecnologia;
            codTecnologiaModified = true;
			// The null flag follows the argument, so setCodTecnologia(null) has the same effect as
			// setNullCodTecnologia.
			codTecnologiaNull = (codTecnologia==null);
    }
	
	public void setNullCodTecnologia() {
    	this.codTecnologia = null;
		codTecnologiaModified = true;
	    codTecnologiaNull = true;
	}

	
	/**
	 * Check for null value.
	 */
	public boolean isNullCodTecnologia() {
        return codTecnologiaNull;
	}
    /**
	 * Get desTecnologia 
	 */
    public String getDesTecnologia() {
        if (desTecnologia==null) 
        	return "";
        if (desTecnologia.equals("null")) 
        	return "";
	    return desTecnologia;
	}
    
    /**
     * Set desTecnologia
     */
    public void setDesTecnologia(String _desTecnologia) {
        this.desTecnologia = _desTecnologia;
            desTecnologiaModified = true;
			desTecnologiaNull = (desTecnologia==null);
    }
	
	public void setNullDesTecnologia() {
    	this.desTecnologia = null;
		desTecnologiaModified = true;
	    desTecnologiaNull = true;
	}

	
	/**
	 * Check for null value.
	 */
	public boolean isNullDesTecnologia() {
        return desTecnologiaNull;
	}
    /**
	 * Get regimen 
	 */
    public String getRegimen() {
        if (regimen==null) 
        	return "";
        if (regimen.equals("null")) 
        	return "";
	    return regimen;
	}
    
    /**
     * Set regimen
     */
    public void setRegimen(String _regimen)  {
        this.regimen = _regimen;
            regimenModified = true;
			regimenNull = (regimen==null);
    }
	
	public void setNullRegimen() {
    	this.regimen = null;
		regimenModified = true;
	    regimenNull = true;
	}

	
	/**
	 * Check for null value.
	 */
	public boolean isNullRegimen() {
        return regimenNull;
	}
    /**
	 * Get fecHorAct 
	 */
    public Date getFecHorAct() {
	    // Unlike the String getters, this returns null when the column is NULL.
	    return fecHorAct;
	}
    
    /**
     * Set fecHorAct
     */
    public void setFecHorAct(Date _fecHorAct)  {
        this.fecHorAct = _fecHorAct;
             fecHorActModified = true;
			 fecHorActNull = (fecHorAct==null);
    }
	
	/**
	 * Sets the field and both flags in the same way as setFecHorAct.
	 */
	public void setFecHorActExtended(Date _fecHorAct)  {
        this.fecHorAct = _fecHorAct;
             fecHorActModified = true;
			 fecHorActNull = (fecHorAct==null);
    }

	public void setNullFecHorAct() {
    	this.fecHorAct = null;
		fecHorActModified = true;
	    fecHorActNull = true;
	}

	
	/**
	 * Check for null value.
	 */
	public boolean isNullFecHorAct() {
        return fecHorActNull;
	}
    /**
	 * Get codUsuarioAct 
	 */
    public String getCodUsuarioAct() {
        if (codUsuarioAct==null) 
        	return "";
        if (codUsuarioAct.equals("null")) 
        	return "";
	    return codUsuarioAct;
	}
    
    /**
     * Set codUsuarioAct
     */
    public void setCodUsuarioAct(String _codUsuarioAct)  {
        this.codUsuarioAct = _codUsuarioAct;
            codUsuarioActModified = true;
			codUsuarioActNull = (codUsuarioAct==null);
    }
	
	public void setNullCodUsuarioAct() {
    	this.codUsuarioAct = null;
		codUsuarioActModified = true;
	    codUsuarioActNull = true;
	}

	
	/**
	 * Check for null value.
	 */
	public boolean isNullCodUsuarioAct() {
        return codUsuarioActNull;
	}
    /**
	 * Get optimistLock 
	 */
    public long getOptimistLock() {
	    // Holds the version that the next update or delete must find in the row for it to succeed.
	    return optimistLock;
	}
    
    /**
     * Set optimistLock
     */
    public void setOptimistLock(long _optimistLock)  {
        // Changing this value changes the WHERE clause of update and delete. A value that differs
        // from the row's makes them throw GcgcCorruptedRegisterException.
        this.optimistLock = _optimistLock;
            optimistLockModified = true;
			optimistLockNull = false;
    }
	
	public void setNullOptimistLock() {
    	this.optimistLock = 0;
		optimistLockModified = true;
	    optimistLockNull = true;
	}
	
	/**
	 * Sum optimistLock
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException  {
		return CenbdtTecnologias.sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}
	
	/**
	 * Check for null value.
	 */
	public boolean isNullOptimistLock()  {
        return optimistLockNull;
	}
    /**
	 * Get codTecValida 
	 */
    public String getCodTecValida() {
        if (codTecValida==null) 
        	return "";
        if (codTecValida.equals("null")) 
        	return "";
	    return codTecValida;
	}
    
    /**
     * Set codTecValida
     */
    public void setCodTecValida(String _codTecValida) {
        this.codTecValida = _codTecValida;
            codTecValidaModified = true;
			codTecValidaNull = (codTecValida==null);
    }
	
	public void setNullCodTecValida() {
    	this.codTecValida = null;
		codTecValidaModified = true;
	    codTecValidaNull = true;
	}

	
	/**
	 * Check for null value.
	 */
	public boolean isNullCodTecValida() {
        return codTecValidaNull;
	}
    /**
	 * Get idSecuencialElementos 
	 */
    public long getIdSecuencialElementos() {
	    return idSecuencialElementos;
	}
    
    /**
     * Set idSecuencialElementos
     */
    public void setIdSecuencialElementos(long _idSecuencialElementos)  {
        this.idSecuencialElementos = _idSecuencialElementos;
            idSecuencialElementosModified = true;
			idSecuencialElementosNull = false;
    }
	
	public void setNullIdSecuencialElementos() {
    	this.idSecuencialElementos = 0;
		idSecuencialElementosModified = true;
	    idSecuencialElementosNull = true;
	}
	
	/**
	 * Sum idSecuencialElementos
	 */
	public static double sumIdSecuencialElementos(Connection _connection, String _where) throws SQLException  {
		return CenbdtTecnologias.sumByCriteria(_connection, _where, "ID_SECUENCIAL_ELEMENTOS");
	}
	
	/**
	 * Check for null value.
	 */
	public boolean isNullIdSecuencialElementos()  {
        return idSecuencialElementosNull;
	}
    /**
	 * Get codeFichero 
	 */
    public String getCodeFichero() {
        if (codeFichero==null) 
        	return "";
        if (codeFichero.equals("null")) 
        	return "";
	    return codeFichero;
	}
    
    /**
     * Set codeFichero
     */
    public void setCodeFichero(String _codeFichero) {
        this.codeFichero = _codeFichero;
            codeFicheroModified = true;
			codeFicheroNull = (codeFichero==null);
    }
	
	public void setNullCodeFichero() {
    	this.codeFichero = null;
		codeFicheroModified = true;
	    codeFicheroNull = true;
	}

	
	/**
	 * Check for null value.
	 */
	public boolean isNullCodeFichero() {
        return codeFicheroNull;
	}
	
	/**
	 * Creates a copy.
	 */
	public CenbdtTecnologias copy() {
		// Copies through the public getters and setters, so every column of the copy has its
		// modified flag raised and an insert of the copy writes all columns. A non-null String
		// field that holds the text "null" reaches the copy as "", because the getter returns ""
		// for it.
		CenbdtTecnologias newObj = new CenbdtTecnologias();
		
		if (idTecnologiaNull) 
			newObj.setNullIdTecnologia();
	    else 
    		newObj.setIdTecnologia(getIdTecnologia());
		
		
		if (codTecnologiaNull) 
			newObj.setNullCodTecnologia();
	    else 
    		newObj.setCodTecnologia(getCodTecnologia());
		
		
		if (desTecnologiaNull) 
			newObj.setNullDesTecnologia();
	    else 
    		newObj.setDesTecnologia(getDesTecnologia());
		
		
		if (regimenNull) 
			newObj.setNullRegimen();
	    else 
    		newObj.setRegimen(getRegimen());
		
		
		if (fecHorActNull) 
			newObj.setNullFecHorAct();
	    else 
    		newObj.setFecHorAct(getFecHorAct());
		
		
		if (codUsuarioActNull) 
			newObj.setNullCodUsuarioAct();
	    else 
    		newObj.setCodUsuarioAct(getCodUsuarioAct());
		
		
		if (optimistLockNull) 
			newObj.setNullOptimistLock();
	    else 
    		newObj.setOptimistLock(getOptimistLock());
		
		
		if (codTecValidaNull) 
			newObj.setNullCodTecValida();
	    else 
    		newObj.setCodTecValida(getCodTecValida());
		
		
		if (idSecuencialElementosNull) 
			newObj.setNullIdSecuencialElementos();
	    else 
    		newObj.setIdSecuencialElementos(getIdSecuencialElementos());
		
		
		if (codeFicheroNull) 
			newObj.setNullCodeFichero();
	    else 
    		newObj.setCodeFichero(getCodeFichero());
		
		
		return newObj;
	}
	
	/**
	 * Restablece los parámetros de modificación
	 */
	protected void resetModifiedFlags(){
		// Called after a load or a successful write, so a later update sends only the columns
		// changed after that point.
		idTecnologiaModified = false;
		codTecnologiaModified = false;
		desTecnologiaModified = false;
		regimenModified = false;
		fecHorActModified = false;
		codUsuarioActModified = false;
		optimistLockModified = false;
		codTecValidaModified = false;
		idSecuencialElementosModified = false;
		codeFicheroModified = false;
	}
	
	/**
	 * Fuerza los parámetros de modificación
	 */
	protected void setModifiedFlags(){
		// Called after delete, so a later insert of the same object sends every column again.
		idTecnologiaModified = true;
		codTecnologiaModified = true;
		desTecnologiaModified = true;
		regimenModified = true;
		fecHorActModified = true;
		codUsuarioActModified = true;
		optimistLockModified = true;
		codTecValidaModified = true;
		idSecuencialElementosModified = true;
		codeFicheroModified = true;
	}
	
	/**
	 * Insert method, inserts only modified fields.
	 */
	public boolean insert(Connection _connection) throws SQLException {
		// Builds the column list and the placeholder list side by side. cFirstTime is a space
		// before the first entry and a comma after it, so the lists never start with a comma.
		// Example: with only COD_TECNOLOGIA and REGIMEN modified, the SQL is INSERT INTO
		// CENBDT_TECNOLOGIAS( "COD_TECNOLOGIA","REGIMEN","OPTIMIST_LOCK") VALUES ( ?,?,?).
		StringBuffer strColumns = new StringBuffer(166);
		StringBuffer strValues = new StringBuffer(30);
		char cFirstTime = ' ';
		if (idTecnologiaModified) {
			strColumns.append(cFirstTime);
			// Column names are written as double-quoted identifiers, which in standard SQL match
			// the name case-sensitively, so they must stay upper case as the table defines them.
			strColumns.append('"');
			strColumns.append("ID_TECNOLOGIA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (codTecnologiaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_TECNOLOGIA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (desTecnologiaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DES_TECNOLOGIA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (regimenModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("REGIMEN");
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

		if (codTecValidaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_TEC_VALIDA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (idSecuencialElementosModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_SECUENCIAL_ELEMENTOS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (codeFicheroModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CODE_FICHERO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		// OPTIMIST_LOCK is added whatever its flag, so the statement always has at least one
		// column even when nothing else was modified.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		StringBuffer strSentence = new StringBuffer(42+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENBDT_TECNOLOGIAS(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		int iIndex = 1;
		try{
			ps = _connection.prepareStatement(strSentence.toString());
			// Values must be bound in the same order as the columns were appended above. iIndex
			// grows by one for each placeholder, so the Modified tests here must match those in
			// the column loop exactly.
			if (idTecnologiaModified) {
				if (idTecnologiaNull) 
					ps.setNull(iIndex++, java.sql.Types.NUMERIC);
				else 
					ps.setLong(iIndex++, idTecnologia);
			}
			if (codTecnologiaModified) {
				if (codTecnologiaNull) 
					ps.setNull(iIndex++, java.sql.Types.VARCHAR);
				else 
					ps.setString(iIndex++, codTecnologia);
			}
			if (desTecnologiaModified) {
				if (desTecnologiaNull) 
					ps.setNull(iIndex++, java.sql.Types.VARCHAR);
				else 
					ps.setString(iIndex++, desTecnologia);
			}
			if (regimenModified) {
				if (regimenNull) 
					ps.setNull(iIndex++, java.sql.Types.VARCHAR);
				else 
					ps.setString(iIndex++, regimen);
			}
			if (fecHorActModified) {
				if (fecHorActNull) 
					ps.setNull(iIndex++, java.sql.Types.DATE);
				else 
					ps.setTimestamp(iIndex++, new Timestamp(fecHorAct.getTime()));
			}
			if (codUsuarioActModified) {
				if (codUsuarioActNull) 
					ps.setNull(iIndex++, java.sql.Types.VARCHAR);
				else 
					ps.setString(iIndex++, codUsuarioAct);
			}
			if (codTecValidaModified) {
				if (codTecValidaNull) 
					ps.setNull(iIndex++, java.sql.Types.VARCHAR);
				else 
					ps.setString(iIndex++, codTecValida);
			}
			if (idSecuencialElementosModified) {
				if (idSecuencialElementosNull) 
					ps.setNull(iIndex++, java.sql.Types.NUMERIC);
				else 
					ps.setLong(iIndex++, idSecuencialElementos);
			}
			if (codeFicheroModified) {
				if (codeFicheroNull) 
					ps.setNull(iIndex++, java.sql.Types.VARCHAR);
				else 
					ps.setString(iIndex++, codeFichero);
			}

			// A new row always starts at version 1, whatever value was set on the object before.
			// The in-memory lock is set to match, so an update that follows will find the row.
			ps.setLong(iIndex++, 1); // First time OPTIMIST_LOCK=1
			// This runs before executeUpdate. If the statement throws, the object still holds lock
			// 1 and keeps its modified flags.
			setOptimistLock(1);
			
			ps.executeUpdate();
		}finally{
			if (ps!=null) 
				ps.close();
		}
		// Reached only when executeUpdate did not throw. On an exception the flags stay set, so a
		// retry sends the same columns.
		resetModifiedFlags();
		// Always true. Failures surface only as SQLException.
		return true;
	}
	
	/**
	 * Insert method, inserts all fields.
	 */
	public boolean insertAll(Connection _connection) throws SQLException  {
		PreparedStatement ps = null;
		int iIndex = 1;
		try{
			// Binds all ten placeholders in the column order of SQL_INSERT_ALL, choosing setNull
			// or the value from the null flags only. Modified flags are ignored here.
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (idTecnologiaNull) 
				ps.setNull(iIndex++, java.sql.Types.NUMERIC);
			else 
				ps.setLong(iIndex++, idTecnologia);
			if (codTecnologiaNull) 
				ps.setNull(iIndex++, java.sql.Types.VARCHAR);
			else 
				ps.setString(iIndex++, codTecnologia);
			if (desTecnologiaNull) 
				ps.setNull(iIndex++, java.sql.Types.VARCHAR);
			else 
				ps.setString(iIndex++, desTecnologia);
			if (regimenNull) 
				ps.setNull(iIndex++, java.sql.Types.VARCHAR);
			else 
				ps.setString(iIndex++, regimen);
			if (fecHorActNull) 
				ps.setNull(iIndex++, java.sql.Types.DATE);
			else 
				ps.setTimestamp(iIndex++, new Timestamp(fecHorAct.getTime()));
			if (codUsuarioActNull) 
				ps.setNull(iIndex++, java.sql.Types.VARCHAR);
			else 
				ps.setString(iIndex++, codUsuarioAct);
			if (codTecValidaNull) 
				ps.setNull(iIndex++, java.sql.Types.VARCHAR);
			else 
				ps.setString(iIndex++, codTecValida);
			if (idSecuencialElementosNull) 
				ps.setNull(iIndex++, java.sql.Types.NUMERIC);
			else 
				ps.setLong(iIndex++, idSecuencialElementos);
			if (codeFicheroNull) 
				ps.setNull(iIndex++, java.sql.Types.VARCHAR);
			else 
				ps.setString(iIndex++, codeFichero);

			ps.setLong(iIndex++, 1); // First time OPTIMIST_LOCK=1
			setOptimistLock(1);
			ps.executeUpdate();
		}finally{
			if (ps!=null) 
				ps.close();
		}
		resetModifiedFlags();
		return true;
	}
	
	/**
	 * Update method, updates only modified fields.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		// Only the flagged columns go into the SET list, and OPTIMIST_LOCK is always added at the
		// end. Example: with only DES_TECNOLOGIA modified and lock 7, the SQL is UPDATE
		// CENBDT_TECNOLOGIAS SET  DES_TECNOLOGIA=?,OPTIMIST_LOCK=? WHERE ID_TECNOLOGIA=? AND
		// OPTIMIST_LOCK=?, bound with the description, 8, the id and 7.
		StringBuffer strSet = new StringBuffer(186);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;

		// The WHERE clause binds the current idTecnologia field, so after setIdTecnologia the row
		// looked up is the one with the new id value.
		if (idTecnologiaModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_TECNOLOGIA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codTecnologiaModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_TECNOLOGIA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (desTecnologiaModified) {
			strSet.append(cFirstTime);
			strSet.append("DES_TECNOLOGIA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (regimenModified) {
			strSet.append(cFirstTime);
			strSet.append("REGIMEN");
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
		if (codTecValidaModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_TEC_VALIDA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idSecuencialElementosModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_SECUENCIAL_ELEMENTOS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codeFicheroModified) {
			strSet.append(cFirstTime);
			strSet.append("CODE_FICHERO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		// OPTIMIST_LOCK is always in the SET list but does not set hasColumnToUpdate, so the lock
		// alone never causes an update.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		
		// With no modified column, no SQL is sent, the lock stays as it is and the method still
		// returns true.
		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(72+strSet.length());
			strSentence.append("UPDATE CENBDT_TECNOLOGIAS SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_TECNOLOGIA=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (idTecnologiaModified) {
					if (idTecnologiaNull) 
						psUpdate.setNull(iIndex++, java.sql.Types.NUMERIC);
					else 
						psUpdate.setLong(iIndex++, idTecnologia);
				}
				if (codTecnologiaModified) {
					if (codTecnologiaNull) 
						psUpdate.setNull(iIndex++, java.sql.Types.VARCHAR);
					else 
						psUpdate.setString(iIndex++, codTecnologia);
				}
				if (desTecnologiaModified) {
					if (desTecnologiaNull) 
						psUpdate.setNull(iIndex++, java.sql.Types.VARCHAR);
					else 
						psUpdate.setString(iIndex++, desTecnologia);
				}
				if (regimenModified) {
					if (regimenNull) 
						psUpdate.setNull(iIndex++, java.sql.Types.VARCHAR);
					else 
						psUpdate.setString(iIndex++, regimen);
				}
				if (fecHorActModified) {
					if (fecHorActNull) 
						psUpdate.setNull(iIndex++, java.sql.Types.DATE);
					else 
						psUpdate.setTimestamp(iIndex++, new Timestamp(fecHorAct.getTime()));
				}
				if (codUsuarioActModified) {
					if (codUsuarioActNull) 
						psUpdate.setNull(iIndex++, java.sql.Types.VARCHAR);
					else 
						psUpdate.setString(iIndex++, codUsuarioAct);
				}
				if (codTecValidaModified) {
					if (codTecValidaNull) 
						psUpdate.setNull(iIndex++, java.sql.Types.VARCHAR);
					else 
						psUpdate.setString(iIndex++, codTecValida);
				}
				if (idSecuencialElementosModified) {
					if (idSecuencialElementosNull) 
						psUpdate.setNull(iIndex++, java.sql.Types.NUMERIC);
					else 
						psUpdate.setLong(iIndex++, idSecuencialElementos);
				}
				if (codeFicheroModified) {
					if (codeFicheroNull) 
						psUpdate.setNull(iIndex++, java.sql.Types.VARCHAR);
					else 
						psUpdate.setString(iIndex++, codeFichero);
				}
				// The version cycles from 1 to 99: 5 becomes 6, and 99 becomes 1. Any value of 99
				// or more, and values from an unloaded object, follow the same rule, so 0 becomes
				// 1.
				if(optimistLock < 99) lNextOptimistLock = optimistLock + 1;
				else lNextOptimistLock = 1;
				psUpdate.setLong(iIndex++, lNextOptimistLock);
				
				psUpdate.setLong(iIndex++, idTecnologia);
				// The WHERE clause binds the version held before the increment, so it matches only
				// a row nobody has changed since this object read or wrote it.
				psUpdate.setLong(iIndex++, optimistLock);
				// Zero rows means either no row has this id or its OPTIMIST_LOCK differs. Because
				// the exception is thrown first, the object keeps its old lock and its flags.
				if (psUpdate.executeUpdate()==0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_TECNOLOGIAS");
				}
			}finally{
				if (psUpdate!=null) 
					psUpdate.close();
			}
			// The in-memory lock moves forward only after the row was changed, so memory and row
			// hold the same version for the next write.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}
	
	/**
	 * Delete method.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		// No SET clause and no Modified flags are used. Only the key and the current lock decide
		// which row is removed.
		PreparedStatement ps = null;
		int iIndex = 1;
		try{
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex++, idTecnologia);
			ps.setLong(iIndex++, optimistLock);
			if (ps.executeUpdate()==0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_TECNOLOGIAS");
			}
		}finally{
			if (ps!=null) 
				ps.close();
		}
		// Marks every column as modified, so inserting the object again writes all its values.
		// insert still resets the lock to 1.
		setModifiedFlags();
		return true;
	}
	

	/**
	 * Returns null when no row has the id, and otherwise a fully loaded object with every modified
	 * flag cleared.
	 */
	public static CenbdtTecnologias read(Connection _connection,long _idTecnologia) throws SQLException {
		CenbdtTecnologias refCenbdtTecnologias = new CenbdtTecnologias();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex++, _idTecnologia);
		ResultSet rs = ps.executeQuery();

		if (rs.next()) {
			refCenbdtTecnologias.loadResultSet(rs);
		}else{
			refCenbdtTecnologias = null;
		}
		ps.close();
		return refCenbdtTecnologias;
	}
	
	/**
	 * Load from resultset.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		// getLong returns 0 for SQL NULL, so wasNull is what sets the null flag. The assignment
		// inside the if both stores the flag and tests it.
		idTecnologia = _rs.getLong("ID_TECNOLOGIA"); 
		if (idTecnologiaNull = _rs.wasNull()) 
			idTecnologia = 0;
		
		codTecnologia = _rs.getString("COD_TECNOLOGIA"); 
		if (codTecnologiaNull  = _rs.wasNull()) 
			codTecnologia = null;
		
		desTecnologia = _rs.getString("DES_TECNOLOGIA"); 
		if (desTecnologiaNull  = _rs.wasNull()) 
			desTecnologia = null;
		
		regimen = _rs.getString("REGIMEN"); 
		if (regimenNull  = _rs.wasNull()) 
			regimen = null;
		
		// The date is fetched twice. The wasNull check below refers to the second getDate call.
		if (_rs.getDate("FEC_HOR_ACT")!=null) 
			fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		else
			fecHorAct = null;

		// The null flag comes from wasNull on that last getDate.
		if (fecHorActNull = _rs.wasNull()) 
			fecHorAct = null;
		
		
		codUsuarioAct = _rs.getString("COD_USUARIO_ACT"); 
		if (codUsuarioActNull  = _rs.wasNull()) 
			codUsuarioAct = null;
		
		optimistLock = _rs.getLong("OPTIMIST_LOCK"); 
		if (optimistLockNull = _rs.wasNull()) 
			optimistLock = 0;
		
		codTecValida = _rs.getString("COD_TEC_VALIDA"); 
		if (codTecValidaNull  = _rs.wasNull()) 
			codTecValida = null;
		
		idSecuencialElementos = _rs.getLong("ID_SECUENCIAL_ELEMENTOS"); 
		if (idSecuencialElementosNull = _rs.wasNull()) 
			idSecuencialElementos = 0;
		
		codeFichero = _rs.getString("CODE_FICHERO"); 
		if (codeFicheroNull  = _rs.wasNull()) 
			codeFichero = null;
		
		// A freshly loaded object has no flagged columns, so update sends only changes made after
		// the load.
		resetModifiedFlags();
	}
	
	/**
	 * _where and _sort are placed into the SQL text exactly as given, so they must be valid SQL
	 * for this table. A null or blank argument leaves its clause out.
	 */
	public static Vector search(Connection _connection,String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDT_TECNOLOGIAS ";
		if (_where!=null && _where.trim().length()>0) {
			query += "WHERE "+_where + " ";
		}
		if (_sort!=null && _sort.trim().length()>0) {
			query += " ORDER BY "+ _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// Holds CenbdtTecnologias objects in result order, and is empty when no row matches.
		Vector myCenbdtTecnologiases = new Vector();

		while (ls_rs.next()) {
			CenbdtTecnologias myCenbdtTecnologias = new CenbdtTecnologias();
			myCenbdtTecnologias.loadResultSet(ls_rs);
			myCenbdtTecnologiases.addElement(myCenbdtTecnologias);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdtTecnologiases;
	}
	
	/**
	 * Leaves the Statement and ResultSet open for the iterator to read from. The caller must call
	 * close on the returned iterator, which closes both.
	 */
	public static ISQLIterator searchIterator(Connection _connection,String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDT_TECNOLOGIAS ";
		if (_where!=null && _where.trim().length()>0) {
			query += "WHERE "+_where + " ";
		}
		if (_sort!=null && _sort.trim().length()>0) {
			query += " ORDER BY "+ _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdtTecnologiases = new SQLIterator(ls_rs);

		return itCenbdtTecnologiases;
	}
	
	public static long countByCriteria(Connection _connection,String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_TECNOLOGIAS ";
		if (_where!=null && _where.trim().length()>0) {
			query += "WHERE "+_where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// COUNT(*) always yields exactly one row, so the single next() is enough, and with no
		// matching rows the count is 0.
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}
	
	/**
	 * SUM over no rows is SQL NULL, and getDouble returns 0.0 for it, so an empty match and a real
	 * zero sum both give 0.0. _columnName is placed into the SQL text as given.
	 */
	private static double sumByCriteria(Connection _connection,String _where, String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_TECNOLOGIAS ";
		if (_where!=null && _where.trim().length()>0) {
			query += "WHERE "+_where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}
	
	/**
	 * Runs _function over _columnName. A BigDecimal result becomes a Double and a Timestamp
	 * becomes a java.sql.Date, and other types are returned as the driver gives them. The result
	 * is null when no row comes back or the aggregate is NULL.
	 */
	private static Object functionByCriteria(Connection _connection,String _where, String _columnName, String _function) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_TECNOLOGIAS ";
		if (_where!=null && _where.trim().length()>0) {
			query += "WHERE "+_where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal) {
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			} else if(obj_result instanceof Timestamp){
				obj_result = new Date(((Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}
	
	/**
	 * Returns the largest value of the column among matching rows, converted as in
	 * functionByCriteria.
	 */
	public static Object maxByCriteria(Connection _connection,String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}
	
	/**
	 * Returns the smallest value of the column among matching rows, converted as in
	 * functionByCriteria.
	 */
	public static Object minByCriteria(Connection _connection,String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}


	/**
	 * Takes the next value of CENBDT_SEQ_TECNOLOGIAS, passing this class's name to the generator,
	 * and stores it through setIdTecnologia, so the id is flagged and insert will write it.
	 */
	public void newId(Connection _connection) throws SQLException  {
		setIdTecnologia(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_TECNOLOGIAS",getClass().getName(), _connection));
	}
	
	/**
	 * Borrows a pooled connection only for the sequence call and returns it in finally, even when
	 * the call throws.
	 */
	public void newId() throws SQLException  {
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try{
			conn = refPool.getConnection();
			newId(conn);
		}finally{
			if (conn!=null) refPool.freeConnection(conn);
		}
	}

    /**
     * Reads one row ahead: ne is true when the ResultSet is positioned on a row that next() has
     * not yet returned.
     */
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;
        boolean ne;
        public SQLIterator(ResultSet _rs) throws SQLException {
            this.rs = _rs;
            // Moves to the first row at construction, so hasNext is false at once for an empty
            // result.
            this.ne = rs.next();
        }
        public boolean hasNext() throws SQLException {
            return ne;
        }
        /**
         * Loads the current row into a new object and only then advances, so each row is returned
         * once. A call past the end throws NoSuchElementException.
         */
        public Object next() throws SQLException{
            if (hasNext()) {
                CenbdtTecnologias myCenbdtTecnologias = new CenbdtTecnologias();
                myCenbdtTecnologias.loadResultSet(rs);
                ne = rs.next();
                return myCenbdtTecnologias;
            }else{
                throw new NoSuchElementException();
            }
        }
        public void close() throws SQLException{
            // Closes the Statement obtained from the ResultSet, then the ResultSet itself,
            // releasing what searchIterator left open.
            rs.getStatement().close();
            rs.close();
        }
    }



	
}
