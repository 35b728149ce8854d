/*
 * Maps one row of the CENBDM_MEA_MATRIX_DAT_H table to a mutable object and moves it to and from
 * the database over a JDBC connection the caller supplies. Each column is held as a value plus two
 * flags: one says whether the value is SQL NULL, the other whether it changed since the last load
 * or write. insert and update build their SQL from the changed flags, while insertAll writes every
 * column. insert and update stamp FEC_HOR_ACT with the current time unless the caller set it, and
 * they keep an OPTIMIST_LOCK counter that insert sets to 1 and update moves through 1 to 99 and
 * back to 1, matching the old value in its WHERE clause. Static methods read, search, count and
 * aggregate rows, SQLIterator turns search results into objects one at a time, and newId draws the
 * key from a database sequence.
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
 * Instances start with every column null and unmodified, so a new object passed straight to insert
 * writes only FEC_HOR_ACT and OPTIMIST_LOCK.
 */
public class CenbdmMeaMatrixDatH {
	/**
	 * Lists all fourteen columns in the same order that insertAll binds them; OPTIMIST_LOCK comes
	 * last, so its placeholder is the fourteenth.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDM_MEA_MATRIX_DAT_H(ID_MEA_MATRIX_DAT_H,FEC_HOR_ACT,COD_USUARIO_ACT,ID_MEA_MATRIX,DATE_TS,VERSION,DATE_MODIF_TS,USER_MODIF,ID_DOCUM,FLAG_VALID,FLAG_BLOCK,FLAG_1,CRIT_1,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * Both the key and the expected lock value must match, so a delete made with an outdated lock
     * value affects no row.
     */
    private static final String SQL_DELETE = "DELETE FROM CENBDM_MEA_MATRIX_DAT_H WHERE ID_MEA_MATRIX_DAT_H=? AND OPTIMIST_LOCK=?";
    /**
     * Looks up by key only, and read uses just the first returned row.
     */
    private static final String SQL_READ = "SELECT * FROM CENBDM_MEA_MATRIX_DAT_H WHERE ID_MEA_MATRIX_DAT_H=?";
    
    /**
     * Every column uses the same three fields: the value, a null flag and a modified flag. A
     * primitive value cannot hold null, so for those columns the null flag is the only record of
     * SQL NULL, and the value is then 0 or false.
     */
    private long idMeaMatrixDatH;
    
    /**
     * Starts true, so a fresh object treats every column as NULL until a setter or loadResultSet
     * runs.
     */
    private boolean idMeaMatrixDatHNull = true;
    
    /**
     * Starts false. insert and update include a column only while its modified flag is true, and
     * successful writes and loads clear it.
     */
    private boolean idMeaMatrixDatHModified = false;
    
    /**
     * Held as a java.sql.Date, but insert, insertAll and update bind it as a Timestamp built from
     * its milliseconds, so any time part the object carries is sent as well.
     */
    private Date fecHorAct;
    
    private boolean fecHorActNull = true;
    
    private boolean fecHorActModified = false;
    
    private String codUsuarioAct;
    
    private boolean codUsuarioActNull = true;
    
    private boolean codUsuarioActModified = false;
    
    /**
     * The lock value this object last saw. update and delete both put it in their WHERE clause, so
     * it must equal the stored value for either of them to match the row.
     */
    private long optimistLock;
    
    private boolean optimistLockNull = true;
    
    private boolean optimistLockModified = false;
    
    private long idMeaMatrix;
    
    private boolean idMeaMatrixNull = true;
    
    private boolean idMeaMatrixModified = false;
    
    private Timestamp dateTs;
    
    private boolean dateTsNull = true;
    
    private boolean dateTsModified = false;
    
    private long version;
    
    private boolean versionNull = true;
    
    private boolean versionModified = false;
    
    private Timestamp dateModifTs;
    
    private boolean dateModifTsNull = true;
    
    private boolean dateModifTsModified = false;
    
    private long userModif;
    
    private boolean userModifNull = true;
    
    private boolean userModifModified = false;
    
    private long idDocum;
    
    private boolean idDocumNull = true;
    
    private boolean idDocumModified = false;
    
    /**
     * The writers store this as numeric 1 or 0, and loadResultSet reads it back with getBoolean.
     */
    private boolean flagValid;
    
    private boolean flagValidNull = true;
    
    private boolean flagValidModified = false;
    
    private boolean flagBlock;
    
    private boolean flagBlockNull = true;
    
    private boolean flagBlockModified = false;
    
    private String flag1;
    
    private boolean flag1Null = true;
    
    private boolean flag1Modified = false;
    
    private String crit1;
    
    private boolean crit1Null = true;
    
    private boolean crit1Modified = false;
    
    
    /**
		<p><b>Get Accessor for the IdMeaMatrixDatH property.</b></p> 

		<p>Column specific information:
		<li> Column Name: ID_MEA_MATRIX_DAT_H</li>
		</p>
		
        @return idMeaMatrixDatH long: Get the value.
    */
    public long getIdMeaMatrixDatH() {
        return this.idMeaMatrixDatH;
    }    

    /**
		<p><b>Set Accessor for the IdMeaMatrixDatH property.</b></p> 

		<p>Column specific information:
		<li> Column Name: ID_MEA_MATRIX_DAT_H</li>
		</p>
		
		@param  _idMeaMatrixDatH long: Value to set.
    */
    public void setIdMeaMatrixDatH(long _idMeaMatrixDatH) {
        // A primitive argument is never null, so the null flag is cleared unconditionally; use
        // setNullIdMeaMatrixDatH to store NULL.
        this.idMeaMatrixDatH = _idMeaMatrixDatH;
        this.idMeaMatrixDatHModified = true;
        this.idMeaMatrixDatHNull = false;
    }
    
    /**
     * Set Accessor for the IdMeaMatrixDatH property to null
     */
    public void setNullIdMeaMatrixDatH() {
        // 0 is only a placeholder: the writers check the null flag first and send SQL NULL.
        this.idMeaMatrixDatH = 0;
        this.idMeaMatrixDatHModified = true;
        this.idMeaMatrixDatHNull = true;
    }

    public static double sumIdMeaMatrixDatH(Connection _connection, String _where) throws SQLException {
    	// Returns the SQL SUM of the column over rows matching _where, as computed by
    	// sumByCriteria; the result is 0.0 when no row matches.
    	return sumByCriteria(_connection,_where,"ID_MEA_MATRIX_DAT_H");
    }

    /**
     * Return true if the value of the IdMeaMatrixDatH property is null
     */
    public boolean isNullIdMeaMatrixDatH() {
        return this.idMeaMatrixDatHNull;
    }

    /**
		<p><b>Get Accessor for the FecHorAct property.</b></p> 

		<p>Column specific information:
		<li> Column Name: FEC_HOR_ACT</li>
		</p>
		
        @return fecHorAct Date: Get the value.
    */
    public Date getFecHorAct() {
        return this.fecHorAct;
    }    

    /**
		<p><b>Set Accessor for the FecHorAct property.</b></p> 

		<p>Column specific information:
		<li> Column Name: FEC_HOR_ACT</li>
		</p>
		
		@param  _fecHorAct Date: Value to set.
    */
    public void setFecHorAct(Date _fecHorAct) {
        this.fecHorAct = _fecHorAct;
        this.fecHorActModified = true;
        // Unlike the numeric setters, this setter takes the null flag from the argument, so
        // passing null has the same effect as setNullFecHorAct.
        this.fecHorActNull = (this.fecHorAct == null);
    }
    
    public void setFecHorActExtended(Date _fecHorAct) {
        // Performs the same three assignments as setFecHorAct, so both leave the object in the
        // same state.
        this.fecHorAct = _fecHorAct;
        this.fecHorActModified = true;
        this.fecHorActNull = (this.fecHorAct == null);
    }

    /**
     * Set Accessor for the FecHorAct property to null
     */
    public void setNullFecHorAct() {
        this.fecHorAct = null;
        this.fecHorActModified = true;
        this.fecHorActNull = true;
    }

    /**
     * Return true if the value of the FecHorAct property is null
     */
    public boolean isNullFecHorAct() {
        return this.fecHorActNull;
    }

    /**
		<p><b>Get Accessor for the CodUsuarioAct property.</b></p> 

		<p>Column specific information:
		<li> Column Name: COD_USUARIO_ACT</li>
		</p>
		
        @return codUsuarioAct String: Get the value.
    */
    public String getCodUsuarioAct() {
        // Both null and the literal text null come back as an empty string, so a caller that must
        // tell NULL from an empty value has to use isNullCodUsuarioAct. Example: after
        // setCodUsuarioAct("null") this returns an empty string while isNullCodUsuarioAct returns
        // false.
        if (this.codUsuarioAct == null)
            return "";
        else if (this.codUsuarioAct.equals("null"))
            return "";
        else
            return this.codUsuarioAct;
    }    

    /**
		<p><b>Set Accessor for the CodUsuarioAct property.</b></p> 

		<p>Column specific information:
		<li> Column Name: COD_USUARIO_ACT</li>
		</p>
		
		@param  _codUsuarioAct String: Value to set.
    */
    public void setCodUsuarioAct(String _codUsuarioAct) {
        this.codUsuarioAct = _codUsuarioAct;
        this.codUsuarioActModified = true;
        this.codUsuarioActNull = (this.codUsuarioAct == null);
    }

    /**
     * Set Accessor for the CodUsuarioAct property to null
     */
    public void setNullCodUsuarioAct() {
        this.codUsuarioAct = null;
        this.codUsuarioActModified = true;
        this.codUsuarioActNull = true;
    }

    /**
     * Return true if the value of the CodUsuarioAct property is null
     */
    public boolean isNullCodUsuarioAct() {
        return this.codUsuarioActNull;
    }

    /**
 		<p><b>Get Accessor for the OptimistLock property.</b></p> 

		<p>Description: Optimistic locking attribute. Number with values from 1 to 99.</p>

		<p>Column specific information:
		<li> Column Name: OPTIMIST_LOCK</li>
		</p>
		
        @return optimistLock long: Get the value.
    */
    public long getOptimistLock() {
        return this.optimistLock;
    }    

    /**
		<p><b>Set Accessor for the OptimistLock property.</b></p> 

		<p>Description: Optimistic locking attribute. Number with values from 1 to 99.</p>

		<p>Column specific information:
		<li> Column Name: OPTIMIST_LOCK</li>
		</p>
		
		@param  _optimistLock long: Value to set.
    */
    public void setOptimistLock(long _optimistLock) {
        // insert and update never test optimistLockModified, so marking the lock modified has no
        // effect on the SQL. The value itself becomes the expected lock in the WHERE clause of
        // update and delete.
        this.optimistLock = _optimistLock;
        this.optimistLockModified = true;
        this.optimistLockNull = false;
    }
    
    /**
     * Set Accessor for the OptimistLock property to null
     */
    public void setNullOptimistLock() {
        // Zero lies outside the 1 to 99 cycle. An update from 0 writes 1 and matches only a stored
        // lock of 0.
        this.optimistLock = 0;
        this.optimistLockModified = true;
        this.optimistLockNull = true;
    }

    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
    	// Adds up the lock counters of matching rows. Each counter wraps at 99, so the total does
    	// not count writes.
    	return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
    }

    /**
     * Return true if the value of the OptimistLock property is null
     */
    public boolean isNullOptimistLock() {
        return this.optimistLockNull;
    }

    /**
		<p><b>Get Accessor for the idMeaMatrix property.</b></p> 

		<p>Column specific information:
		<li> Column Name: ID_MEA_MATRIX</li>
		</p>
		
        @return idMeaMatrix long: Get the value.
    */
    public long getIdMeaMatrix() {
        return this.idMeaMatrix;
    }    

    /**
		<p><b>Set Accessor for the idMeaMatrix property.</b></p> 

		<p>Column specific information:
		<li> Column Name: ID_MEA_MATRIX</li>
		</p>
		
		@param  _idMeaMatrix long: Value to set.
    */
    public void setIdMeaMatrix(long _idMeaMatrix) {
        this.idMeaMatrix = _idMeaMatrix;
        this.idMeaMatrixModified = true;
        this.idMeaMatrixNull = false;
    }
    
    /**
     * Set Accessor for the IdMeaMatrix property to null
     */
    public void setNullIdMeaMatrix() {
        this.idMeaMatrix = 0;
        this.idMeaMatrixModified = true;
        this.idMeaMatrixNull = true;
    }

    public static double sumIdMeaMatrix(Connection _connection, String _where) throws SQLException {
    	return sumByCriteria(_connection,_where,"ID_MEA_MATRIX");
    }

    /**
     * Return true if the value of the idMeaMatrix property is null
     */
    public boolean isNullIdMeaMatrix() {
        return this.idMeaMatrixNull;
    }

    /**
		<p><b>Get Accessor for the DateTs property.</b></p> 

		<p>Column specific information:
		<li> Column Name: DATE_TS</li>
		</p>
		
        @return dateTs Timestamp: Get the value.
    */
    public Timestamp getDateTs() {
        return this.dateTs;
    }    

    /**
		<p><b>Set Accessor for the DateTs property.</b></p> 

		<p>Column specific information:
		<li> Column Name: DATE_TS</li>
		</p>
		
		@param  _dateTs Timestamp: Value to set.
    */
    public void setDateTs(Timestamp _dateTs) {
        // The Timestamp reference is stored as given, so any later change the caller makes to that
        // same object shows through here.
        this.dateTs = _dateTs;
        this.dateTsModified = true;
        this.dateTsNull = (this.dateTs == null);
    }

    /**
     * Set Accessor for the DateTs property to null
     */
    public void setNullDateTs() {
        this.dateTs = null;
        this.dateTsModified = true;
        this.dateTsNull = true;
    }

    /**
     * Return true if the value of the DateTs property is null
     */
    public boolean isNullDateTs() {
        return this.dateTsNull;
    }

    /**
		<p><b>Get Accessor for the Version property.</b></p> 

		<p>Column specific information:
		<li> Column Name: VERSION</li>
		</p>
		
        @return version long: Get the value.
    */
    public long getVersion() {
        return this.version;
    }    

    /**
		<p><b>Set Accessor for the Version property.</b></p> 

		<p>Column specific information:
		<li> Column Name: VERSION</li>
		</p>
		
		@param  _version long: Value to set.
    */
    public void setVersion(long _version) {
        this.version = _version;
        this.versionModified = true;
        this.versionNull = false;
    }
    
    /**
     * Set Accessor for the Version property to null
     */
    public void setNullVersion() {
        this.version = 0;
        this.versionModified = true;
        this.versionNull = true;
    }

    public static double sumVersion(Connection _connection, String _where) throws SQLException {
    	return sumByCriteria(_connection,_where,"VERSION");
    }

    /**
     * Return true if the value of the Version property is null
     */
    public boolean isNullVersion() {
        return this.versionNull;
    }

    /**
		<p><b>Get Accessor for the DateModifTs property.</b></p> 

		<p>Column specific information:
		<li> Column Name: DATE_MODIF_TS</li>
		</p>
		
        @return dateModifTs Timestamp: Get the value.
    */
    public Timestamp getDateModifTs() {
        return this.dateModifTs;
    }    

    /**
		<p><b>Set Accessor for the DateModifTs property.</b></p> 

		<p>Column specific information:
		<li> Column Name: DATE_MODIF_TS</li>
		</p>
		
		@param  _dateModifTs Timestamp: Value to set.
    */
    public void setDateModifTs(Timestamp _dateModifTs) {
        this.dateModifTs = _dateModifTs;
        this.dateModifTsModified = true;
        this.dateModifTsNull = (this.dateModifTs == null);
    }

    /**
     * Set Accessor for the DateModifTs property to null
     */
    public void setNullDateModifTs() {
        this.dateModifTs = null;
        this.dateModifTsModified = true;
        this.dateModifTsNull = true;
    }

    /**
     * Return true if the value of the DateModifTs property is null
     */
    public boolean isNullDateModifTs() {
        return this.dateModifTsNull;
    }

    /**
		<p><b>Get Accessor for the UserModif property.</b></p> 

		<p>Column specific information:
		<li> Column Name: USER_MODIF</li>
		</p>
		
        @return userModif long: Get the value.
    */
    public long getUserModif() {
        return this.userModif;
    }    

    /**
		<p><b>Set Accessor for the UserModif property.</b></p> 

		<p>Column specific information:
		<li> Column Name: USER_MODIF</li>
		</p>
		
		@param  _userModif long: Value to set.
    */
    public void setUserModif(long _userModif) {
        this.userModif = _userModif;
        this.userModifModified = true;
        this.userModifNull = false;
    }
    
    /**
     * Set Accessor for the UserModif property to null
     */
    public void setNullUserModif() {
        this.userModif = 0;
        this.userModifModified = true;
        this.userModifNull = true;
    }

    public static double sumUserModif(Connection _connection, String _where) throws SQLException {
    	return sumByCriteria(_connection,_where,"USER_MODIF");
    }

    /**
     * Return true if the value of the UserModif property is null
     */
    public boolean isNullUserModif() {
        return this.userModifNull;
    }

    /**
		<p><b>Get Accessor for the IdDocum property.</b></p> 

		<p>Column specific information:
		<li> Column Name: ID_DOCUM</li>
		</p>
		
        @return idDocum long: Get the value.
    */
    public long getIdDocum() {
        return this.idDocum;
    }    

    /**
		<p><b>Set Accessor for the IdDocum property.</b></p> 

		<p>Column specific information:
		<li> Column Name: ID_DOCUM</li>
		</p>
		
		@param  _idDocum long: Value to set.
    */
    public void setIdDocum(long _idDocum) {
        this.idDocum = _idDocum;
        this.idDocumModified = true;
        this.idDocumNull = false;
    }
    
    /**
     * Set Accessor for the IdDocum property to null
     */
    public void setNullIdDocum() {
        this.idDocum = 0;
        this.idDocumModified = true;
        this.idDocumNull = true;
    }

    public static double sumIdDocum(Connection _connection, String _where) throws SQLException {
    	return sumByCriteria(_connection,_where,"ID_DOCUM");
    }

    /**
     * Return true if the value of the IdDocum property is null
     */
    public boolean isNullIdDocum() {
        return this.idDocumNull;
    }

    /**
		<p><b>Get Accessor for the FlagValid property.</b></p> 

		<p>Column specific information:
		<li> Column Name: FLAG_VALID</li>
		</p>
		
        @return flagValid boolean: Get the value.
    */
    public boolean getFlagValid() {
        return this.flagValid;
    }    

    /**
		<p><b>Set Accessor for the FlagValid property.</b></p> 

		<p>Column specific information:
		<li> Column Name: FLAG_VALID</li>
		</p>
		
		@param  _flagValid boolean: Value to set.
    */
    public void setFlagValid(boolean _flagValid) {
        // false is still a real value: the null flag is cleared and the writers send 0, not NULL.
        this.flagValid = _flagValid;
        this.flagValidModified = true;
        this.flagValidNull = false;
    }
    
    /**
     * Set Accessor for the FlagValid property to null
     */
    public void setNullFlagValid() {
        // false here is a placeholder; with the null flag set, the writers send NULL rather than
        // 0.
        this.flagValid = false;
        this.flagValidModified = true;
        this.flagValidNull = true;
    }

    public static double sumFlagValid(Connection _connection, String _where) throws SQLException {
    	// This class writes FLAG_VALID as 1 or 0, so the sum counts matching rows written as true.
    	// Example: three true rows and two false rows give 3.0.
    	return sumByCriteria(_connection,_where,"FLAG_VALID");
    }

    /**
     * Return true if the value of the FlagValid property is null
     */
    public boolean isNullFlagValid() {
        return this.flagValidNull;
    }

    /**
		<p><b>Get Accessor for the FlagBlock property.</b></p> 

		<p>Column specific information:
		<li> Column Name: FLAG_BLOCK</li>
		</p>
		
        @return flagBlock boolean: Get the value.
    */
    public boolean getFlagBlock() {
        return this.flagBlock;
    }    

    /**
		<p><b>Set Accessor for the FlagBlock property.</b></p> 

		<p>Column specific information:
		<li> Column Name: FLAG_BLOCK</li>
		</p>
		
		@param  _flagBlock boolean: Value to set.
    */
    public void setFlagBlock(boolean _flagBlock) {
        this.flagBlock = _flagBlock;
        this.flagBlockModified = true;
        this.flagBlockNull = false;
    }
    
    /**
     * Set Accessor for the FlagBlock property to null
     */
    public void setNullFlagBlock() {
        this.flagBlock = false;
        this.flagBlockModified = true;
        this.flagBlockNull = true;
    }

    public static double sumFlagBlock(Connection _connection, String _where) throws SQLException {
    	// Counts true flags in the same way as sumFlagValid.
    	return sumByCriteria(_connection,_where,"FLAG_BLOCK");
    }

    /**
     * Return true if the value of the FlagBlock property is null
     */
    public boolean isNullFlagBlock() {
        return this.flagBlockNull;
    }

    /**
		<p><b>Get Accessor for the Flag1 property.</b></p> 

		<p>Column specific information:
		<li> Column Name: FLAG_1</li>
		</p>
		
        @return flag1 String: Get the value.
    */
    public String getFlag1() {
        // Uses the same mapping as getCodUsuarioAct: null and the text null both read as an empty
        // string.
        if (this.flag1 == null)
            return "";
        else if (this.flag1.equals("null"))
            return "";
        else
            return this.flag1;
    }    

    /**
		<p><b>Set Accessor for the Flag1 property.</b></p> 

		<p>Column specific information:
		<li> Column Name: FLAG_1</li>
		</p>
		
		@param  _flag1 String: Value to set.
    */
    public void setFlag1(String _flag1) {
        this.flag1 = _flag1;
        this.flag1Modified = true;
        this.flag1Null = (this.flag1 == null);
    }

    /**
     * Set Accessor for the Flag1 property to null
     */
    public void setNullFlag1() {
        this.flag1 = null;
        this.flag1Modified = true;
        this.flag1Null = true;
    }

    /**
     * Return true if the value of the Flag1 property is null
     */
    public boolean isNullFlag1() {
        return this.flag1Null;
    }

    /**
		<p><b>Get Accessor for the Crit1 property.</b></p> 

		<p>Column specific information:
		<li> Column Name: CRIT_1</li>
		</p>
		
        @return crit1 String: Get the value.
    */
    public String getCrit1() {
        if (this.crit1 == null)
            return "";
        else if (this.crit1.equals("null"))
            return "";
        else
            return this.crit1;
    }    

    /**
		<p><b>Set Accessor for the Crit1 property.</b></p> 

		<p>Column specific information:
		<li> Column Name: CRIT_1</li>
		</p>
		
		@param  _crit1 String: Value to set.
    */
    public void setCrit1(String _crit1) {
        this.crit1 = _crit1;
        this.crit1Modified = true;
        this.crit1Null = (this.crit1 == null);
    }

    /**
     * Set Accessor for the Crit1 property to null
     */
    public void setNullCrit1() {
        this.crit1 = null;
        this.crit1Modified = true;
        this.crit1Null = true;
    }

    /**
     * Return true if the value of the Crit1 property is null
     */
    public boolean isNullCrit1() {
        return this.crit1Null;
    }

    /**
     * Creates a new object of the same type and copies all of the property
     * values from this object to the new one
     */
    public CenbdmMeaMatrixDatH copy() {
        // The copy is filled through the public setters, so every modified flag in it is true. An
        // insert of the copy therefore writes all thirteen tracked columns plus the lock.
        CenbdmMeaMatrixDatH new_cenbdmMeaMatrixDatH = new CenbdmMeaMatrixDatH();
        if (this.idMeaMatrixDatHNull)
            new_cenbdmMeaMatrixDatH.setNullIdMeaMatrixDatH();
        else
            new_cenbdmMeaMatrixDatH.setIdMeaMatrixDatH(this.getIdMeaMatrixDatH());
        if (this.fecHorActNull)
            new_cenbdmMeaMatrixDatH.setNullFecHorAct();
        else
            new_cenbdmMeaMatrixDatH.setFecHorAct(this.getFecHorAct());
        // String values pass through the getter, so a stored text null reaches the copy as an
        // empty string, while a real NULL stays NULL through setNullCodUsuarioAct.
        if (this.codUsuarioActNull)
            new_cenbdmMeaMatrixDatH.setNullCodUsuarioAct();
        else
            new_cenbdmMeaMatrixDatH.setCodUsuarioAct(this.getCodUsuarioAct());
        // The lock value is copied, so update or delete on the copy expects the same stored
        // version as the source does.
        if (this.optimistLockNull)
            new_cenbdmMeaMatrixDatH.setNullOptimistLock();
        else
            new_cenbdmMeaMatrixDatH.setOptimistLock(this.getOptimistLock());
        if (this.idMeaMatrixNull)
            new_cenbdmMeaMatrixDatH.setNullIdMeaMatrix();
        else
            new_cenbdmMeaMatrixDatH.setIdMeaMatrix(this.getIdMeaMatrix());
        if (this.dateTsNull)
            new_cenbdmMeaMatrixDatH.setNullDateTs();
        else
            new_cenbdmMeaMatrixDatH.setDateTs(this.getDateTs());
        if (this.versionNull)
            new_cenbdmMeaMatrixDatH.setNullVersion();
        else
            new_cenbdmMeaMatrixDatH.setVersion(this.getVersion());
        if (this.dateModifTsNull)
            new_cenbdmMeaMatrixDatH.setNullDateModifTs();
        else
            new_cenbdmMeaMatrixDatH.setDateModifTs(this.getDateModifTs());
        if (this.userModifNull)
            new_cenbdmMeaMatrixDatH.setNullUserModif();
        else
            new_cenbdmMeaMatrixDatH.setUserModif(this.getUserModif());
        if (this.idDocumNull)
            new_cenbdmMeaMatrixDatH.setNullIdDocum();
        else
            new_cenbdmMeaMatrixDatH.setIdDocum(this.getIdDocum());
        if (this.flagValidNull)
            new_cenbdmMeaMatrixDatH.setNullFlagValid();
        else
            new_cenbdmMeaMatrixDatH.setFlagValid(this.getFlagValid());
        if (this.flagBlockNull)
            new_cenbdmMeaMatrixDatH.setNullFlagBlock();
        else
            new_cenbdmMeaMatrixDatH.setFlagBlock(this.getFlagBlock());
        if (this.flag1Null)
            new_cenbdmMeaMatrixDatH.setNullFlag1();
        else
            new_cenbdmMeaMatrixDatH.setFlag1(this.getFlag1());
        if (this.crit1Null)
        	new_cenbdmMeaMatrixDatH.setNullCrit1();
        else
        	new_cenbdmMeaMatrixDatH.setCrit1(this.getCrit1());
        return new_cenbdmMeaMatrixDatH;
    }

    /**
     * Put to false the modifiedFlags of all properties
     */
    protected void resetModifiedFlags() {
        // Runs after a successful insert, insertAll, update or loadResultSet, so the object
        // reports no pending changes. A following update then writes only the FEC_HOR_ACT stamp
        // and the lock.
        this.idMeaMatrixDatHModified = false;
        this.fecHorActModified = false;
        this.codUsuarioActModified = false;
        this.optimistLockModified = false;
        this.idMeaMatrixModified = false;
        this.dateTsModified = false;
        this.versionModified = false;
        this.dateModifTsModified = false;
        this.userModifModified = false;
        this.idDocumModified = false;
        this.flagValidModified = false;
        this.flagBlockModified = false;
        this.flag1Modified = false;
        this.crit1Modified = false;
      
    }

    /**
     * Put to true the modifiedFlags of all properties
     */
    protected void setModifiedFlags() {
        // Runs after delete. It marks every column as changed, so a later insert on this object
        // writes all of its columns again.
        this.idMeaMatrixDatHModified = true;
        this.fecHorActModified = true;
        this.codUsuarioActModified = true;
        this.optimistLockModified = true;
        this.idMeaMatrixModified = true;
        this.dateTsModified = true;
        this.versionModified = true;
        this.dateModifTsModified = true;
        this.userModifModified = true;
        this.idDocumModified = true;
        this.flagValidModified = true;
        this.flagBlockModified = true;
        this.flag1Modified = true;
        this.crit1Modified = true;
        
    }

    public boolean insert(Connection _connection) throws SQLException {
        // These are initial capacities only; the buffers grow if the lists are longer.
        StringBuffer strColumns = new StringBuffer(190);
        StringBuffer strValues = new StringBuffer(42);
        // Separator written before each column: a space before the first, then a comma, so the
        // lists never need trimming.
        char cFirstTime = ' ';
        // When the caller has not set FEC_HOR_ACT, it is stamped with the current time, and the
        // setter marks it modified, so the column is always part of the INSERT.
        if (!this.fecHorActModified)
            this.setFecHorAct(new Date(System.currentTimeMillis()));
        if (this.idMeaMatrixDatHModified) {
            // Names are wrapped in double quotes, so they become quoted identifiers in the
            // generated SQL.
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_MEA_MATRIX_DAT_H");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.fecHorActModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_HOR_ACT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.codUsuarioActModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_USUARIO_ACT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.idMeaMatrixModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_MEA_MATRIX");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.dateTsModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DATE_TS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.versionModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("VERSION");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.dateModifTsModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DATE_MODIF_TS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.userModifModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("USER_MODIF");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.idDocumModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_DOCUM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.flagValidModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FLAG_VALID");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.flagBlockModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FLAG_BLOCK");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.flag1Modified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FLAG_1");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        
        if (this.crit1Modified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CRIT_1");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        
        // OPTIMIST_LOCK is appended unconditionally as the last column. Example: with only the key
        // set by newId, the lists become "ID_MEA_MATRIX_DAT_H","FEC_HOR_ACT","OPTIMIST_LOCK" and
        // ?,?,?.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        
        // 47 is a capacity hint for the fixed text around the two lists, not a limit.
        StringBuffer strSentence = new StringBuffer(47 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENBDM_MEA_MATRIX_DAT_H(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        // JDBC parameter positions start at 1 and advance only for columns placed in the list. The
        // bind blocks below must therefore test the same flags in the same order as the list
        // builders above, or values shift into the wrong columns.
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if (this.idMeaMatrixDatHModified) {
                if (this.idMeaMatrixDatHNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, this.idMeaMatrixDatH);
                iIndex++;
            }
            if (this.fecHorActModified) {
                if (this.fecHorActNull)
                    ps.setNull(iIndex, java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
                iIndex++;
            }
            if (this.codUsuarioActModified) {
                if (this.codUsuarioActNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, this.codUsuarioAct);
                iIndex++;
            }
            if (this.idMeaMatrixModified) {
                if (this.idMeaMatrixNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, this.idMeaMatrix);
                iIndex++;
            }
            // DATE_TS is passed as the stored Timestamp itself, while FEC_HOR_ACT is rebuilt from
            // a Date.
            if (this.dateTsModified) {
                if (this.dateTsNull)
                    ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
                else
                    ps.setTimestamp(iIndex, this.dateTs);
                iIndex++;
            }
            if (this.versionModified) {
                if (this.versionNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, this.version);
                iIndex++;
            }
            if (this.dateModifTsModified) {
                if (this.dateModifTsNull)
                    ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
                else
                    ps.setTimestamp(iIndex, this.dateModifTs);
                iIndex++;
            }
            if (this.userModifModified) {
                if (this.userModifNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, this.userModif);
                iIndex++;
            }
            if (this.idDocumModified) {
                if (this.idDocumNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, this.idDocum);
                iIndex++;
            }
            if (this.flagValidModified) {
                // Booleans go out as numeric 1 or 0, and NULL is typed NUMERIC to match.
                if (this.flagValidNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else if (this.flagValid)
                    ps.setInt(iIndex, 1);
                else
                    ps.setInt(iIndex, 0);
                iIndex++;
            }
            if (this.flagBlockModified) {
                if (this.flagBlockNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else if (this.flagBlock)
                    ps.setInt(iIndex, 1);
                else
                    ps.setInt(iIndex, 0);
                iIndex++;
            }
            if (this.flag1Modified) {
                if (this.flag1Null)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, this.flag1);
                iIndex++;
            }
            if (this.crit1Modified) {
                if (this.crit1Null)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, this.crit1);
                iIndex++;
            }
            
            // Binds the lock placeholder that was appended last. Every inserted row starts at
            // version 1, and the object's lock is set to match, so a following update expects 1.
            ps.setLong(iIndex++, 1);
            this.setOptimistLock(1);
            
            // If executeUpdate throws, the finally block still closes the statement, but the
            // modified flags are not reset and the lock field already reads 1.
            ps.executeUpdate();
        } finally {
            if (ps != null)
                ps.close();
        }
        // Reached only on success; after this, a later update sends only the changes made from
        // this point on.
        this.resetModifiedFlags();
        return true;
    }

    /**
     * Ignores the modified flags and writes every column through the fixed SQL_INSERT_ALL. Columns
     * that were never set go out as NULL because their null flags start true. Unlike insert, this
     * method does not stamp FEC_HOR_ACT.
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            // Bind positions 1 to 13 follow the column order of SQL_INSERT_ALL exactly; reordering
            // either side would put values into the wrong columns.
            if (this.idMeaMatrixDatHNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, this.idMeaMatrixDatH);
            iIndex++;
            if (this.fecHorActNull)
                ps.setNull(iIndex, java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
            iIndex++;
            if (this.codUsuarioActNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, this.codUsuarioAct);
            iIndex++;
            if (this.idMeaMatrixNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, this.idMeaMatrix);
            iIndex++;
            // Rebuilding the Timestamp from getTime keeps millisecond precision, so any finer
            // fraction held in dateTs is not sent.
            if (this.dateTsNull)
                ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
            else
                ps.setTimestamp(iIndex, new Timestamp(this.dateTs.getTime()));
            iIndex++;
            if (this.versionNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, this.version);
            iIndex++;
            if (this.dateModifTsNull)
                ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
            else
                ps.setTimestamp(iIndex, new Timestamp(this.dateModifTs.getTime()));
            iIndex++;
            if (this.userModifNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, this.userModif);
            iIndex++;
            if (this.idDocumNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, this.idDocum);
            iIndex++;
            if (this.flagValidNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setInt(iIndex, this.flagValid ? 1 : 0);
            iIndex++;
            if (this.flagBlockNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setInt(iIndex, this.flagBlock ? 1 : 0);
            iIndex++;
            if (this.flag1Null)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, this.flag1);
            iIndex++;
            if (this.crit1Null)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, this.crit1);
            iIndex++;
            
            // The fourteenth parameter is the lock, fixed at 1 as in insert.
            ps.setLong(iIndex++, 1);
            this.setOptimistLock(1);
            
            ps.executeUpdate();
        } finally {
            if (ps != null)
                ps.close();
        }
        this.resetModifiedFlags();
        return true;
    }

    /**
     * Writes only the modified columns, guarded by the optimistic lock: the WHERE clause needs
     * both the key and the lock value this object last saw, and the SET clause advances the lock.
     * It throws GcgcCorruptedRegisterException when no row matches, which happens when the row was
     * deleted or another writer has already moved its lock.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(218);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        
        // Assigned inside the try before executeUpdate, and read after the block only when the
        // statement ran without an exception.
        long lNextOptimistLock;

        // Same stamp as in insert: an unset FEC_HOR_ACT gets the current time, so every update
        // refreshes it unless the caller set a value.
        if (!this.fecHorActModified)
            this.setFecHorAct(new Date(System.currentTimeMillis()));
        // Each flagged column adds NAME=? with the same space-then-comma separator as insert, in
        // the order the bind blocks below repeat.
        if (this.idMeaMatrixDatHModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_MEA_MATRIX_DAT_H");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.fecHorActModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.codUsuarioActModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_USUARIO_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.idMeaMatrixModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_MEA_MATRIX");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.dateTsModified) {
            strSet.append(cFirstTime);
            strSet.append("DATE_TS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.versionModified) {
            strSet.append(cFirstTime);
            strSet.append("VERSION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.dateModifTsModified) {
            strSet.append(cFirstTime);
            strSet.append("DATE_MODIF_TS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.userModifModified) {
            strSet.append(cFirstTime);
            strSet.append("USER_MODIF");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.idDocumModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_DOCUM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.flagValidModified) {
            strSet.append(cFirstTime);
            strSet.append("FLAG_VALID");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.flagBlockModified) {
            strSet.append(cFirstTime);
            strSet.append("FLAG_BLOCK");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.flag1Modified) {
            strSet.append(cFirstTime);
            strSet.append("FLAG_1");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.crit1Modified) {
            strSet.append(cFirstTime);
            strSet.append("CRIT_1");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        
    	// The lock assignment always closes the SET list, so its placeholder follows those of the
    	// tracked columns.
    	strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        
        // The statement is built and run only when at least one tracked column was flagged;
        // otherwise nothing is sent and the lock stays as it is.
        if (hasColumnToUpdate){
	        // 83 is a capacity hint covering the fixed UPDATE and WHERE text.
	        StringBuffer strSentence = new StringBuffer(83 + strSet.length());
	        strSentence.append("UPDATE CENBDM_MEA_MATRIX_DAT_H SET ");
	        strSentence.append(strSet);
	        strSentence.append(" WHERE ID_MEA_MATRIX_DAT_H=? AND OPTIMIST_LOCK=?");
	        
	        PreparedStatement psUpdate = null;
	        int iIndex = 1;
	        
	        try {
	            psUpdate = _connection.prepareStatement(strSentence.toString());
	            if (this.idMeaMatrixDatHModified) {
	                if (this.idMeaMatrixDatHNull)
	                    psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
	                else
	                    psUpdate.setLong(iIndex, this.idMeaMatrixDatH);
	                iIndex++;
	            }
	            if (this.fecHorActModified) {
	                if (this.fecHorActNull)
	                    psUpdate.setNull(iIndex, java.sql.Types.DATE);
	                else
	                    psUpdate.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
	                iIndex++;
	            }
	            if (this.codUsuarioActModified) {
	                if (this.codUsuarioActNull)
	                    psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
	                else
	                    psUpdate.setString(iIndex, this.codUsuarioAct);
	                iIndex++;
	            }
	            if (this.idMeaMatrixModified) {
	                if (this.idMeaMatrixNull)
	                    psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
	                else
	                    psUpdate.setLong(iIndex, this.idMeaMatrix);
	                iIndex++;
	            }
	            if (this.dateTsModified) {
	                if (this.dateTsNull)
	                    psUpdate.setNull(iIndex, java.sql.Types.TIMESTAMP);
	                else
	                    psUpdate.setTimestamp(iIndex, this.dateTs);
	                iIndex++;
	            }
	            if (this.versionModified) {
	                if (this.versionNull)
	                    psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
	                else
	                    psUpdate.setLong(iIndex, this.version);
	                iIndex++;
	            }
	            if (this.dateModifTsModified) {
	                if (this.dateModifTsNull)
	                    psUpdate.setNull(iIndex, java.sql.Types.TIMESTAMP);
	                else
	                    psUpdate.setTimestamp(iIndex, this.dateModifTs);
	                iIndex++;
	            }
	            if (this.userModifModified) {
	                if (this.userModifNull)
	                    psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
	                else
	                    psUpdate.setLong(iIndex, this.userModif);
	                iIndex++;
	            }
	            if (this.idDocumModified) {
	                if (this.idDocumNull)
	                    psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
	                else
	                    psUpdate.setLong(iIndex, this.idDocum);
	                iIndex++;
	            }
	            if (this.flagValidModified) {
	                if (this.flagValidNull)
	                    psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
	                else if (this.flagValid)
	                    psUpdate.setInt(iIndex, 1);
	                else
	                    psUpdate.setInt(iIndex, 0);
	                iIndex++;
	            }
	            if (this.flagBlockModified) {
	                if (this.flagBlockNull)
	                    psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
	                else if (this.flagBlock)
	                    psUpdate.setInt(iIndex, 1);
	                else
	                    psUpdate.setInt(iIndex, 0);
	                iIndex++;
	            }
	            if (this.flag1Modified) {
	                if (this.flag1Null)
	                    psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
	                else
	                    psUpdate.setString(iIndex, this.flag1);
	                iIndex++;
	            }
	            if (this.crit1Modified) {
		            if (this.crit1Null)
		            	psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
		            else
		            	psUpdate.setString(iIndex, this.crit1);
		            iIndex++;
		        }
	            
	            // OPTIMIST LOCK + 1
	            if (this.optimistLock < 99){
	            	// Advances the counter within 1 to 99: 5 becomes 6, 98 becomes 99 and 99 wraps
	            	// to 1. Any value below 99, including 0, simply gains one.
	            	lNextOptimistLock = this.optimistLock + 1;
	            }else{
	            	lNextOptimistLock = 1;
	            }
	            
	            // The last three parameters come in this order: the new lock for SET, then the key
	            // and the old lock for WHERE. Example: lock 5 on key 42 sends OPTIMIST_LOCK=6
	            // WHERE ID_MEA_MATRIX_DAT_H=42 AND OPTIMIST_LOCK=5.
	            psUpdate.setLong(iIndex++, lNextOptimistLock);
	            
	            // WHERE
	            psUpdate.setLong(iIndex++, this.idMeaMatrixDatH);
	            // Binds the old value, so a row whose lock another writer has already advanced no
	            // longer matches.
	            psUpdate.setLong(iIndex++, this.optimistLock);
	            
	                
	            // Zero affected rows means the key is gone or the lock has moved. The exception
	            // leaves the object's lock and modified flags untouched, so the caller can reload
	            // with read and apply the changes again.
	            if (psUpdate.executeUpdate() == 0)
	                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_MEA_MATRIX_DAT_H");
	        } finally {
	            if (psUpdate != null)
	                psUpdate.close();
	        }
	        // The object adopts the new lock only after the row was written. The flags are cleared
	        // second, so the flag set by setOptimistLock is cleared too.
	        this.setOptimistLock(lNextOptimistLock);
	        this.resetModifiedFlags();	        
        }
        // Returns true both when a row was updated and when nothing needed writing.
        return true;
    }

    /**
     * Deletes by key and lock, as in update's WHERE clause. An outdated lock or a missing row
     * makes executeUpdate return 0 and raises GcgcCorruptedRegisterException, and the object's
     * values stay as they were.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
             
            ps.setLong(iIndex++,this.idMeaMatrixDatH);
            ps.setLong(iIndex++,this.optimistLock);
            
            
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_MEA_MATRIX_DAT_H");
            }
        } finally {
            if (ps != null)
                ps.close();
        }
        this.setModifiedFlags();
        return true;
    }

    /**
     * Returns the row with the given key loaded into a new object, or null when no row has that
     * key.
     */
    public static CenbdmMeaMatrixDatH read(Connection _connection, long _idMeaMatrixDatH) throws SQLException {
        CenbdmMeaMatrixDatH refCenbdmMeaMatrixDatH = new CenbdmMeaMatrixDatH();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex++, _idMeaMatrixDatH);
        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            refCenbdmMeaMatrixDatH.loadResultSet(rs);
        } else {
            refCenbdmMeaMatrixDatH = null;
        }
        // Under JDBC, closing the statement also closes its result set.
        ps.close();
        return refCenbdmMeaMatrixDatH;
    }

    /**
     * Copies the current row of _rs into this object by column name, so the caller must already
     * have positioned the cursor with next. Each wasNull call refers to the getter just before it,
     * so each null flag must be set right after its own column is read.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        this.idMeaMatrixDatH = _rs.getLong("ID_MEA_MATRIX_DAT_H");
        this.idMeaMatrixDatHNull = _rs.wasNull();
        // getDate is called twice; the second result is copied into a new Date, and wasNull then
        // reflects that last read of FEC_HOR_ACT.
        if (_rs.getDate("FEC_HOR_ACT") != null)
            this.fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
        else
            this.fecHorAct = null;
        this.fecHorActNull = _rs.wasNull();
        this.codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
        this.codUsuarioActNull = _rs.wasNull();
        this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
        this.optimistLockNull = _rs.wasNull();
        this.idMeaMatrix = _rs.getLong("ID_MEA_MATRIX");
        this.idMeaMatrixNull = _rs.wasNull();
        // The Timestamp is kept as the driver returned it, with the same reference stored in the
        // field.
        if (_rs.getTimestamp("DATE_TS") != null)
            this.dateTs = _rs.getTimestamp("DATE_TS");
        else
            this.dateTs = null;
        this.dateTsNull = _rs.wasNull();
        this.version = _rs.getLong("VERSION");
        this.versionNull = _rs.wasNull();
        if (_rs.getTimestamp("DATE_MODIF_TS") != null)
            this.dateModifTs = _rs.getTimestamp("DATE_MODIF_TS");
        else
            this.dateModifTs = null;
        this.dateModifTsNull = _rs.wasNull();
        this.userModif = _rs.getLong("USER_MODIF");
        this.userModifNull = _rs.wasNull();
        this.idDocum = _rs.getLong("ID_DOCUM");
        this.idDocumNull = _rs.wasNull();
        // getBoolean turns a stored 1 or 0 into true or false, and returns false for NULL, so the
        // null flag is what marks an absent value.
        this.flagValid = _rs.getBoolean("FLAG_VALID");
        this.flagValidNull = _rs.wasNull();
        this.flagBlock = _rs.getBoolean("FLAG_BLOCK");
        this.flagBlockNull = _rs.wasNull();
        this.flag1 = _rs.getString("FLAG_1");
        this.flag1Null = _rs.wasNull();      
        this.crit1 = _rs.getString("CRIT_1");
        this.crit1Null = _rs.wasNull();
        
        // Loaded values count as saved, so all modified flags are cleared.
        this.resetModifiedFlags();
    }

    /**
     * Runs SELECT * with _where and _sort inserted as SQL text, so both must be valid fragments
     * without the WHERE and ORDER BY keywords. A null or blank string drops its clause; for
     * example, search(conn, null, "VERSION DESC") lists every row by descending VERSION.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        // SQL CONSTRUCTION
        String query = "SELECT * FROM CENBDM_MEA_MATRIX_DAT_H ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }

        // EXECUTION
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        // FILL VECTOR
        Vector myCenbdmMeaMatrixDatHes = new Vector();
        // loadResultSet reads the row the cursor stands on, so each pass of the loop yields one
        // object.
        while (ls_rs.next()) {
        	CenbdmMeaMatrixDatH myCenbdmMeaMatrixDatH = new CenbdmMeaMatrixDatH();
            myCenbdmMeaMatrixDatH.loadResultSet(ls_rs);
            myCenbdmMeaMatrixDatHes.addElement(myCenbdmMeaMatrixDatH);
        }
        // All rows are loaded before the result set and statement are closed, so the returned
        // objects hold their values without the connection.
        ls_rs.close();
        myStatement.close();

        return myCenbdmMeaMatrixDatHes;
    }

    /**
     * Runs the same query as search, but SQLIterator turns the rows into objects one at a time,
     * and the statement stays open until the caller calls close on the iterator.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        // SQL CONSTRUCTION
        String query = "SELECT * FROM CENBDM_MEA_MATRIX_DAT_H ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }

        // EXECUTION
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        // SQL ITERATOR
        ISQLIterator itCenbdmMeaMatrixDatHes = new SQLIterator(ls_rs);

        return itCenbdmMeaMatrixDatHes;
    }

    /**
     * Counts the rows matching _where, given as SQL text without the WHERE keyword; a null or
     * blank string counts the whole table.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        // SQL CONSTRUCTION
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDM_MEA_MATRIX_DAT_H ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }

        // EXECUTION
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        // COUNT without GROUP BY returns exactly one row, so the result of next is not checked.
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

        ls_rs.close();
        myStatement.close();

        return ll_recordCount;
    }

    /**
     * Shared by the public sum methods, each of which passes a fixed column name.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName)
            throws SQLException {
        // SQL CONSTRUCTION
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDM_MEA_MATRIX_DAT_H ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }

        // EXECUTION
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        ls_rs.next();
        // SUM over no rows, or over only NULLs, is SQL NULL, which getDouble returns as 0.0.
        double ld_sumatory = ls_rs.getDouble("SUMATORY");

        ls_rs.close();
        myStatement.close();

        return ld_sumatory;
    }

    /**
     * Applies an aggregate function such as MAX or MIN to one column, splicing both names into the
     * SQL text as given.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
            throws SQLException {
        // SQL CONSTRUCTION
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDM_MEA_MATRIX_DAT_H ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }

        // EXECUTION
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        Object obj_result = null;
        // The result stays null when no row comes back, and SQL NULL also makes getObject return
        // null.
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            // Normalizes driver types: a BigDecimal becomes a Double, a Timestamp becomes a
            // java.sql.Date with the same milliseconds, and other types pass through unchanged.
            // Example: MAX(VERSION) of 7 returned as BigDecimal 7 comes back as Double 7.0.
            if (obj_result instanceof BigDecimal) {
                obj_result = new Double(((BigDecimal) obj_result).doubleValue());
            } else if (obj_result instanceof Timestamp) {
                obj_result = new Date(((Timestamp) obj_result).getTime());
            }
        }

        ls_rs.close();
        myStatement.close();

        return obj_result;
    }

    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        // The column name comes from the caller, and the result follows the type mapping in
        // functionByCriteria.
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }    
	 
    /**
     * Generates a new id for the IdMeaMatrixDatH field
     */
    public void newId(Connection _connection) throws SQLException {
        // Draws the next value of sequence CENBDM_SEQ_MEA_MATRIX_DAT_H through the default
        // generator, passing this class name. The value is stored with setIdMeaMatrixDatH, which
        // flags the key for insert.
        this.setIdMeaMatrixDatH(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDM_SEQ_MEA_MATRIX_DAT_H", this.getClass().getName(), _connection));
    }

    /**
     * Generates a new id for the IdMeaMatrixDatH field using a pooled connection
     */
    public void newId() throws SQLException {
        // Borrows a connection from the shared pool only for the sequence call.
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            this.newId(conn);
        } finally {
            // Returns the connection to the pool in finally, so a failing sequence call still
            // gives it back.
            if (conn != null)
                refPool.freeConnection(conn);
        }
    }  
  
    /**
     * Reads one row ahead: the field ne is true while rs stands on a row that has not yet been
     * handed out.
     */
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;
        boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            // Moves to the first row at construction, so hasNext can answer without touching the
            // cursor.
            ne = rs.next();
        }

        public boolean hasNext() throws SQLException {
            return ne;
        }

        /**
         * Loads the current row and then advances. After the last row, ne becomes false and a
         * further call throws NoSuchElementException.
         */
        public Object next() throws SQLException {
            if (this.hasNext()) {
                CenbdmMeaMatrixDatH myCenbdmMeaMatrixDatH = new CenbdmMeaMatrixDatH();
                myCenbdmMeaMatrixDatH.loadResultSet(rs);
                ne = rs.next();
                return myCenbdmMeaMatrixDatH;
            } else {
                throw new NoSuchElementException();
            }
        }

        public void close() throws SQLException {
            // Closes the statement that produced the result set, then the result set itself.
            // searchIterator leaves that statement open, so this call is what releases it, whether
            // iteration finished or stopped early.
            rs.getStatement().close();
            rs.close();
        }
    }

}
