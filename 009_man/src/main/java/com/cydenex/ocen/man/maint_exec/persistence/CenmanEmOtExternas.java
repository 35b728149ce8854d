/*
 * Maps rows of table CENMAN_EM_OT_EXTERNAS to objects that hold one value field, one null flag and
 * one modified flag per column. Setters store a value and raise its modified flag. insert and
 * update build their SQL from only the modified columns, bind values in that same column order,
 * and then clear the flags; insertAll writes every column whatever the flags say. OPTIMIST_LOCK
 * holds a row version: inserts write 1, while update and delete match on ID_OT_EXT plus the
 * version the object holds, and throw GcgcCorruptedRegisterException when no row matches. The
 * static read, search, searchIterator, count and aggregate methods run queries on a connection the
 * caller supplies, and fill objects through loadResultSet, which leaves them with every modified
 * flag cleared.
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
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * <PRE>
 * TABLE: CENMAN_EM_OT_EXTERNAS 
 * </PRE>
 **/
public class CenmanEmOtExternas  {

    //-------------------------------------------------------------------------
    // Constants
    //-------------------------------------------------------------------------
    
    /**
    * used by insertAll         
    **/    
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_OT_EXTERNAS(ID_OT_EXT,NUM_OT_EXT,DES_TRABAJO_EXT,ID_SECUENCIAL_ELEMENTOS,COD_ESTADO_EXT,FEC_PREV_INICIO_TS,FEC_REAL_INICIO_TS,UPDATE_DATE_EXT,CREW_CODE,JOB_PLAN_CODE,UPDATE_USER,UPDATE_PROGRAM,UPDATE_DATE,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    
    /**
    * used by delete         
    **/    
	private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_OT_EXTERNAS WHERE ID_OT_EXT=? AND OPTIMIST_LOCK=?";
   
    /**
    * used by read         
    **/    
	private static final String SQL_READ = "SELECT * FROM CENMAN_EM_OT_EXTERNAS WHERE ID_OT_EXT=?";
     

    //-------------------------------------------------------------------------
    // Attributes
    //-------------------------------------------------------------------------


    private long  idOtExt; // PK
    /**
     * A primitive field cannot hold SQL NULL, so this flag records it and the long is left at 0.
     * Every null flag starts true, so a newly built object reports each column as null until the
     * column is set or loaded.
     */
    private boolean idOtExtNull = true;
    /**
     * The modified flags decide which columns insert and update put into their SQL. The setters
     * and setNull methods raise them; loadResultSet and each successful insert, insertAll or
     * update lower them again.
     */
    private boolean idOtExtModified = false;


    /**
     * Each string column's null flag is worked out from the reference whenever a setter runs, so
     * the flag and the reference stay in step.
     */
    private String  numOtExt;
    private boolean numOtExtNull = true;
    private boolean numOtExtModified = false;


    private String  desTrabajoExt;
    private boolean desTrabajoExtNull = true;
    private boolean desTrabajoExtModified = false;


    /**
     * These are handled like idOtExt: a long value plus a separate null flag, bound as DECIMAL
     * when null.
     */
    private long  idSecuencialElementos;
    private boolean idSecuencialElementosNull = true;
    private boolean idSecuencialElementosModified = false;


    private String  codEstadoExt;
    private boolean codEstadoExtNull = true;
    private boolean codEstadoExtModified = false;


    /**
     * The two Timestamp columns are bound with setTimestamp and read back with getTimestamp. Their
     * null flags come from the ResultSet's wasNull.
     */
    private Timestamp fecPrevInicioTs;
    private boolean fecPrevInicioTsNull = true;
    private boolean fecPrevInicioTsModified = false;


    private Timestamp fecRealInicioTs;
    private boolean fecRealInicioTsNull = true;
    private boolean fecRealInicioTsModified = false;


    /**
     * Date here is java.sql.Date, from the import list. insert, insertAll and update send these
     * fields as a Timestamp built from their milliseconds, so any time of day the field holds
     * reaches the statement.
     */
    private Date  updateDateExt;
    private boolean updateDateExtNull = true;
    private boolean updateDateExtModified = false;


    private String  crewCode;
    private boolean crewCodeNull = true;
    private boolean crewCodeModified = false;


    private String  jobPlanCode;
    private boolean jobPlanCodeNull = true;
    private boolean jobPlanCodeModified = false;


    /**
     * Holds the version last read from or written to OPTIMIST_LOCK. update and delete place it in
     * their WHERE clause, and update replaces it with the new version once the statement succeeds.
     */
    private long  optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;


    private String  updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;


    private String  updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;


    private Date  updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;


	//-------------------------------------------------------------------------
	// Methods
	//-------------------------------------------------------------------------

    //-------------------------------------------------------------------------
    // idOtExt Methods
    //-------------------------------------------------------------------------
    /**
    * return the value for idOtExt
    **/    
	public long getIdOtExt() {return idOtExt;}


    /**
    * set the value to idOtExt
    **/
	public void setIdOtExt(long _idOtExt) {
		// The null flag is cleared for any long, 0 included, so a 0 set here is written as 0 and
		// not as NULL.
		this.idOtExt = _idOtExt;
		idOtExtModified=true;
		idOtExtNull = false;
	}


    /**
    * set null to idOtExt
    **/
    public void setNullIdOtExt(){
		// Zeroing the field stops getIdOtExt from returning the old value, but it cannot tell NULL
		// from a real 0; only isNullIdOtExt can. The flag stays raised, so the next insert or
		// update writes NULL to the column.
		this.idOtExt = 0;
		idOtExtModified=true;
		idOtExtNull = true;
	}


    /**
    * return the sum of ID_OT_EXT.
    * @param _connection - connection
    * @param _where - where sentence
    * @return sum of ID_OT_EXT
    * @throws SQLException
    **/
    static public double sumIdOtExt(Connection _connection, String _where) throws SQLException {
        // Passes the column name to sumByCriteria. _where is appended verbatim after WHERE, and a
        // null or blank _where sums every row.
        return CenmanEmOtExternas.sumByCriteria(_connection, _where, "ID_OT_EXT");
    }


    /**
    * return true if idOtExt is null
    **/
    public boolean isNullIdOtExt(){
		return idOtExtNull;
	}


    //-------------------------------------------------------------------------
    // numOtExt Methods
    //-------------------------------------------------------------------------
    /**
    * return the value for numOtExt
    **/    
	public String getNumOtExt() { 
        // Returns an empty string both for a null reference and for the stored four-character text
        // "null", so this getter never returns null. Use isNullNumOtExt to tell a real NULL apart
        // from stored text.
        if(numOtExt==null){
            return "";
        } else {
            if(numOtExt.equals("null")){
                return "";
            } else {
                return numOtExt;
            }
        }
    }


    /**
    * set the value to numOtExt
    **/
	public void setNumOtExt(String _numOtExt) {
		this.numOtExt = _numOtExt;
		numOtExtModified=true;
        // The null flag follows the argument, so setNumOtExt(null) has the same effect as
        // setNullNumOtExt. An empty string counts as non-null and is written as-is.
        numOtExtNull = (numOtExt ==null);
	}


    /**
    * set null to numOtExt
    **/
    public void setNullNumOtExt(){
		this.numOtExt = null;
		numOtExtModified=true;
        numOtExtNull = true;
	}


    /**
    * return true if numOtExt is null
    **/
    public boolean isNullNumOtExt(){
		return numOtExtNull;
	}


    //-------------------------------------------------------------------------
    // desTrabajoExt Methods
    //-------------------------------------------------------------------------
    /**
    * return the value for desTrabajoExt
    **/    
	public String getDesTrabajoExt() { 
        // Follows the same rule as getNumOtExt: null and the text "null" both come back as an
        // empty string.
        if(desTrabajoExt==null){
            return "";
        } else {
            if(desTrabajoExt.equals("null")){
                return "";
            } else {
                return desTrabajoExt;
            }
        }
    }


    /**
    * set the value to desTrabajoExt
    **/
	public void setDesTrabajoExt(String _desTrabajoExt) {
		this.desTrabajoExt = _desTrabajoExt;
		desTrabajoExtModified=true;
        // A null argument marks the column null. Either way the column is flagged for the next
        // insert or update.
        desTrabajoExtNull = (desTrabajoExt ==null);
	}


    /**
    * set null to desTrabajoExt
    **/
    public void setNullDesTrabajoExt(){
		this.desTrabajoExt = null;
		desTrabajoExtModified=true;
        desTrabajoExtNull = true;
	}


    /**
    * return true if desTrabajoExt is null
    **/
    public boolean isNullDesTrabajoExt(){
		return desTrabajoExtNull;
	}


    //-------------------------------------------------------------------------
    // idSecuencialElementos Methods
    //-------------------------------------------------------------------------
    /**
    * return the value for idSecuencialElementos
    **/    
	public long getIdSecuencialElementos() {return idSecuencialElementos;}


    /**
    * set the value to idSecuencialElementos
    **/
	public void setIdSecuencialElementos(long _idSecuencialElementos) {
		// Like setIdOtExt, any long counts as non-null here, 0 included.
		this.idSecuencialElementos = _idSecuencialElementos;
		idSecuencialElementosModified=true;
		idSecuencialElementosNull = false;
	}


    /**
    * set null to idSecuencialElementos
    **/
    public void setNullIdSecuencialElementos(){
		this.idSecuencialElementos = 0;
		idSecuencialElementosModified=true;
		idSecuencialElementosNull = true;
	}


    /**
    * return the sum of ID_SECUENCIAL_ELEMENTOS.
    * @param _connection - connection
    * @param _where - where sentence
    * @return sum of ID_SECUENCIAL_ELEMENTOS
    * @throws SQLException
    **/
    static public double sumIdSecuencialElementos(Connection _connection, String _where) throws SQLException {
        // Sums ID_SECUENCIAL_ELEMENTOS over the rows that _where selects, through sumByCriteria.
        return CenmanEmOtExternas.sumByCriteria(_connection, _where, "ID_SECUENCIAL_ELEMENTOS");
    }


    /**
    * return true if idSecuencialElementos is null
    **/
    public boolean isNullIdSecuencialElementos(){
		return idSecuencialElementosNull;
	}


    //-------------------------------------------------------------------------
    // codEstadoExt Methods
    //-------------------------------------------------------------------------
    /**
    * return the value for codEstadoExt
    **/    
	public String getCodEstadoExt() { 
        // Returns an empty string for a null or a literal "null" value, so callers that must tell
        // NULL apart use isNullCodEstadoExt.
        if(codEstadoExt==null){
            return "";
        } else {
            if(codEstadoExt.equals("null")){
                return "";
            } else {
                return codEstadoExt;
            }
        }
    }


    /**
    * set the value to codEstadoExt
    **/
	public void setCodEstadoExt(String _codEstadoExt) {
		this.codEstadoExt = _codEstadoExt;
		codEstadoExtModified=true;
        codEstadoExtNull = (codEstadoExt ==null);
	}


    /**
    * set null to codEstadoExt
    **/
    public void setNullCodEstadoExt(){
		this.codEstadoExt = null;
		codEstadoExtModified=true;
        codEstadoExtNull = true;
	}


    /**
    * return true if codEstadoExt is null
    **/
    public boolean isNullCodEstadoExt(){
		return codEstadoExtNull;
	}


    //-------------------------------------------------------------------------
    // fecPrevInicioTs Methods
    //-------------------------------------------------------------------------
    /**
    * return the value for fecPrevInicioTs
    **/    
	public Timestamp getFecPrevInicioTs() {return fecPrevInicioTs;}


    /**
    * set the value to fecPrevInicioTs
    **/
	public void setFecPrevInicioTs(Timestamp _fecPrevInicioTs) {
		this.fecPrevInicioTs = _fecPrevInicioTs;
		fecPrevInicioTsModified=true;
        // The null flag is derived from the stored reference, so passing null here equals calling
        // setNullFecPrevInicioTs.
        fecPrevInicioTsNull = (fecPrevInicioTs ==null);
	}


    /**
    * set null to fecPrevInicioTs
    **/
    public void setNullFecPrevInicioTs(){
		this.fecPrevInicioTs = null;
		fecPrevInicioTsModified=true;
        fecPrevInicioTsNull = true;
	}


    /**
    * return true if fecPrevInicioTs is null
    **/
    public boolean isNullFecPrevInicioTs(){
		return fecPrevInicioTsNull;
	}


    //-------------------------------------------------------------------------
    // fecRealInicioTs Methods
    //-------------------------------------------------------------------------
    /**
    * return the value for fecRealInicioTs
    **/    
	public Timestamp getFecRealInicioTs() {return fecRealInicioTs;}


    /**
    * set the value to fecRealInicioTs
    **/
	public void setFecRealInicioTs(Timestamp _fecRealInicioTs) {
		this.fecRealInicioTs = _fecRealInicioTs;
		fecRealInicioTsModified=true;
        // Same pattern as setFecPrevInicioTs: a null argument marks the column null.
        fecRealInicioTsNull = (fecRealInicioTs ==null);
	}


    /**
    * set null to fecRealInicioTs
    **/
    public void setNullFecRealInicioTs(){
		this.fecRealInicioTs = null;
		fecRealInicioTsModified=true;
        fecRealInicioTsNull = true;
	}


    /**
    * return true if fecRealInicioTs is null
    **/
    public boolean isNullFecRealInicioTs(){
		return fecRealInicioTsNull;
	}


    //-------------------------------------------------------------------------
    // updateDateExt Methods
    //-------------------------------------------------------------------------
    /**
    * return the value for updateDateExt
    **/    
	public Date getUpdateDateExt() {return updateDateExt;}


    /**
    * set the value to updateDateExt, disconsidering the time information.
    **/
	public void setUpdateDateExt(Date _updateDateExt) {
		// The stored value is whatever SQLLanguageHelper.simpleDateWithoutTime returns, not the
		// argument itself, and the null flag is computed from that stored result.
		this.updateDateExt = SQLLanguageHelper.simpleDateWithoutTime(_updateDateExt);
		updateDateExtModified=true;
        updateDateExtNull = (updateDateExt ==null);
	}


    /**
    * set the value to updateDateExt, keeping the time information.
    **/
	public void setUpdateDateExtExtended(Date _updateDateExt) {
		// Stores the argument unchanged. Use this variant when the time of day must survive into
		// the Timestamp that insert and update bind.
		this.updateDateExt = _updateDateExt;
		updateDateExtModified=true;
        updateDateExtNull = (updateDateExt ==null);
	}


    /**
    * set null to updateDateExt
    **/
    public void setNullUpdateDateExt(){
		this.updateDateExt = null;
		updateDateExtModified=true;
        updateDateExtNull = true;
	}


    /**
    * return true if updateDateExt is null
    **/
    public boolean isNullUpdateDateExt(){
		return updateDateExtNull;
	}


    //-------------------------------------------------------------------------
    // crewCode Methods
    //-------------------------------------------------------------------------
    /**
    * return the value for crewCode
    **/    
	public String getCrewCode() { 
        // Maps null and the literal "null" to an empty string, like the other string getters.
        if(crewCode==null){
            return "";
        } else {
            if(crewCode.equals("null")){
                return "";
            } else {
                return crewCode;
            }
        }
    }


    /**
    * set the value to crewCode
    **/
	public void setCrewCode(String _crewCode) {
		this.crewCode = _crewCode;
		crewCodeModified=true;
        crewCodeNull = (crewCode ==null);
	}


    /**
    * set null to crewCode
    **/
    public void setNullCrewCode(){
		this.crewCode = null;
		crewCodeModified=true;
        crewCodeNull = true;
	}


    /**
    * return true if crewCode is null
    **/
    public boolean isNullCrewCode(){
		return crewCodeNull;
	}


    //-------------------------------------------------------------------------
    // jobPlanCode Methods
    //-------------------------------------------------------------------------
    /**
    * return the value for jobPlanCode
    **/    
	public String getJobPlanCode() { 
        // Never returns null; check isNullJobPlanCode when the difference between NULL and stored
        // text matters.
        if(jobPlanCode==null){
            return "";
        } else {
            if(jobPlanCode.equals("null")){
                return "";
            } else {
                return jobPlanCode;
            }
        }
    }


    /**
    * set the value to jobPlanCode
    **/
	public void setJobPlanCode(String _jobPlanCode) {
		this.jobPlanCode = _jobPlanCode;
		jobPlanCodeModified=true;
        jobPlanCodeNull = (jobPlanCode ==null);
	}


    /**
    * set null to jobPlanCode
    **/
    public void setNullJobPlanCode(){
		this.jobPlanCode = null;
		jobPlanCodeModified=true;
        jobPlanCodeNull = true;
	}


    /**
    * return true if jobPlanCode is null
    **/
    public boolean isNullJobPlanCode(){
		return jobPlanCodeNull;
	}


    //-------------------------------------------------------------------------
    // optimistLock Methods
    //-------------------------------------------------------------------------
    /**
    * return the value for optimistLock
    **/    
	public long getOptimistLock() {return optimistLock;}


    /**
    * set the value to optimistLock
    **/
	public void setOptimistLock(long _optimistLock) {
		this.optimistLock = _optimistLock;
		optimistLockModified=true;
		// Setting the version by hand raises optimistLockModified, but insert and update never
		// read that flag. They write 1, or the computed next version, whatever this field was set
		// to.
		optimistLockNull = false;
	}


    /**
    * set null to optimistLock
    **/
    public void setNullOptimistLock(){
		this.optimistLock = 0;
		optimistLockModified=true;
		optimistLockNull = true;
	}


    /**
    * return the sum of OPTIMIST_LOCK.
    * @param _connection - connection
    * @param _where - where sentence
    * @return sum of OPTIMIST_LOCK
    * @throws SQLException
    **/
    static public double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        // The column sum comes back as a double through sumByCriteria.
        return CenmanEmOtExternas.sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }


    /**
    * return true if optimistLock is null
    **/
    public boolean isNullOptimistLock(){
		return optimistLockNull;
	}


    //-------------------------------------------------------------------------
    // updateUser Methods
    //-------------------------------------------------------------------------
    /**
    * return the value for updateUser
    **/    
	public String getUpdateUser() { 
        // A null reference and the stored text "null" both read as an empty string.
        if(updateUser==null){
            return "";
        } else {
            if(updateUser.equals("null")){
                return "";
            } else {
                return updateUser;
            }
        }
    }


    /**
    * set the value to updateUser
    **/
	public void setUpdateUser(String _updateUser) {
		this.updateUser = _updateUser;
		updateUserModified=true;
        updateUserNull = (updateUser ==null);
	}


    /**
    * set null to updateUser
    **/
    public void setNullUpdateUser(){
		this.updateUser = null;
		updateUserModified=true;
        updateUserNull = true;
	}


    /**
    * return true if updateUser is null
    **/
    public boolean isNullUpdateUser(){
		return updateUserNull;
	}


    //-------------------------------------------------------------------------
    // updateProgram Methods
    //-------------------------------------------------------------------------
    /**
    * return the value for updateProgram
    **/    
	public String getUpdateProgram() { 
        // Same empty-string rule as the other string getters.
        if(updateProgram==null){
            return "";
        } else {
            if(updateProgram.equals("null")){
                return "";
            } else {
                return updateProgram;
            }
        }
    }


    /**
    * set the value to updateProgram
    **/
	public void setUpdateProgram(String _updateProgram) {
		this.updateProgram = _updateProgram;
		updateProgramModified=true;
        updateProgramNull = (updateProgram ==null);
	}


    /**
    * set null to updateProgram
    **/
    public void setNullUpdateProgram(){
		this.updateProgram = null;
		updateProgramModified=true;
        updateProgramNull = true;
	}


    /**
    * return true if updateProgram is null
    **/
    public boolean isNullUpdateProgram(){
		return updateProgramNull;
	}


    //-------------------------------------------------------------------------
    // updateDate Methods
    //-------------------------------------------------------------------------
    /**
    * return the value for updateDate
    **/    
	public Date getUpdateDate() {return updateDate;}


    /**
    * set the value to updateDate
    **/
	public void setUpdateDate(Date _updateDate) {
		// Unlike setUpdateDateExt, this stores the argument unchanged, exactly as
		// setUpdateDateExtended does.
		this.updateDate = _updateDate;
		updateDateModified=true;
        updateDateNull = (updateDate ==null);
	}


    /**
    * set the value to updateDate, keeping the time information.
    **/
	public void setUpdateDateExtended(Date _updateDate) {
		this.updateDate = _updateDate;
		updateDateModified=true;
        updateDateNull = (updateDate ==null);
	}


    /**
    * set null to updateDate
    **/
    public void setNullUpdateDate(){
		this.updateDate = null;
		updateDateModified=true;
        updateDateNull = true;
	}


    /**
    * return true if updateDate is null
    **/
    public boolean isNullUpdateDate(){
		return updateDateNull;
	}


    //-------------------------------------------------------------------------
    // Other Methods
    //-------------------------------------------------------------------------
    /**
    * return a copy of the current object
    **/    
    public CenmanEmOtExternas copy(){
        // The copy is filled through the public setters, so every field of the new object is
        // marked modified, and inserting the copy writes every column. String values are read
        // through the getters, so a non-null "null" text arrives as an empty string. updateDateExt
        // goes through setUpdateDateExt, which stores the helper's result and not the original
        // value.
        CenmanEmOtExternas newObj = new CenmanEmOtExternas();

        // For each column, a null in the source becomes an explicit setNull call. That keeps the
        // copy's null flags equal to the source's, even though the copy's value fields start at
        // defaults.
        if(idOtExtNull){
            newObj.setNullIdOtExt();
        } else {
            newObj.setIdOtExt(this.getIdOtExt());
        }

        if(numOtExtNull){
            newObj.setNullNumOtExt();
        } else {
            newObj.setNumOtExt(this.getNumOtExt());
        }

        if(desTrabajoExtNull){
            newObj.setNullDesTrabajoExt();
        } else {
            newObj.setDesTrabajoExt(this.getDesTrabajoExt());
        }

        if(idSecuencialElementosNull){
            newObj.setNullIdSecuencialElementos();
        } else {
            newObj.setIdSecuencialElementos(this.getIdSecuencialElementos());
        }

        if(codEstadoExtNull){
            newObj.setNullCodEstadoExt();
        } else {
            newObj.setCodEstadoExt(this.getCodEstadoExt());
        }

        if(fecPrevInicioTsNull){
            newObj.setNullFecPrevInicioTs();
        } else {
            newObj.setFecPrevInicioTs(this.getFecPrevInicioTs());
        }

        if(fecRealInicioTsNull){
            newObj.setNullFecRealInicioTs();
        } else {
            newObj.setFecRealInicioTs(this.getFecRealInicioTs());
        }

        if(updateDateExtNull){
            newObj.setNullUpdateDateExt();
        } else {
            newObj.setUpdateDateExt(this.getUpdateDateExt());
        }

        if(crewCodeNull){
            newObj.setNullCrewCode();
        } else {
            newObj.setCrewCode(this.getCrewCode());
        }

        if(jobPlanCodeNull){
            newObj.setNullJobPlanCode();
        } else {
            newObj.setJobPlanCode(this.getJobPlanCode());
        }

        if(optimistLockNull){
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(this.getOptimistLock());
        }

        if(updateUserNull){
            newObj.setNullUpdateUser();
        } else {
            newObj.setUpdateUser(this.getUpdateUser());
        }

        if(updateProgramNull){
            newObj.setNullUpdateProgram();
        } else {
            newObj.setUpdateProgram(this.getUpdateProgram());
        }

        if(updateDateNull){
            newObj.setNullUpdateDate();
        } else {
            newObj.setUpdateDate(this.getUpdateDate());
        }

        return newObj;
    }


    /**
    * reset modified flags
    **/    
    protected void resetModifiedFlags(){
        // Runs after a successful insert, insertAll or update, and at the end of loadResultSet.
        // After it, the next update sends only the columns changed since then.
        idOtExtModified = false;
        numOtExtModified = false;
        desTrabajoExtModified = false;
        idSecuencialElementosModified = false;
        codEstadoExtModified = false;
        fecPrevInicioTsModified = false;
        fecRealInicioTsModified = false;
        updateDateExtModified = false;
        crewCodeModified = false;
        jobPlanCodeModified = false;
        optimistLockModified = false;
        updateUserModified = false;
        updateProgramModified = false;
        updateDateModified = false;
    }


    /**
    * set modified flags
    **/    
    protected void setModifiedFlags(){
        // delete calls this so that an object whose row was just removed can be inserted again
        // with every column written.
        idOtExtModified = true;
        numOtExtModified = true;
        desTrabajoExtModified = true;
        idSecuencialElementosModified = true;
        codEstadoExtModified = true;
        fecPrevInicioTsModified = true;
        fecRealInicioTsModified = true;
        updateDateExtModified = true;
        crewCodeModified = true;
        jobPlanCodeModified = true;
        optimistLockModified = true;
        updateUserModified = true;
        updateProgramModified = true;
        updateDateModified = true;
    }


    /**
    * insert the object into database
    * @param _connection Connection
    * @throws java.sql.SQLException
    * @return true on success
    **/      
    public boolean insert(Connection _connection) throws java.sql.SQLException{
        	    
        // These capacities are only initial sizes; StringBuffer grows as columns are appended.
        StringBuffer strColumns = new StringBuffer(235);
        StringBuffer strValues = new StringBuffer(42);
        // cFirstTime is the separator placed before each column. It starts as a space and becomes
        // a comma after the first column. With only ID_OT_EXT and NUM_OT_EXT modified, the column
        // list becomes ' "ID_OT_EXT","NUM_OT_EXT","OPTIMIST_LOCK"' and the value list ' ?,?,?'.
        char cFirstTime = ' ';
        if(idOtExtModified){	
            strColumns.append(cFirstTime);
            // Column names are wrapped in double quotes as quoted SQL identifiers.
            strColumns.append('"');
            strColumns.append("ID_OT_EXT");
            strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(numOtExtModified){	
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("NUM_OT_EXT");
            strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(desTrabajoExtModified){	
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DES_TRABAJO_EXT");
            strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(idSecuencialElementosModified){	
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_SECUENCIAL_ELEMENTOS");
            strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(codEstadoExtModified){	
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_ESTADO_EXT");
            strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(fecPrevInicioTsModified){	
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_PREV_INICIO_TS");
            strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(fecRealInicioTsModified){	
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_REAL_INICIO_TS");
            strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(updateDateExtModified){	
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_DATE_EXT");
            strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(crewCodeModified){	
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CREW_CODE");
            strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(jobPlanCodeModified){	
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("JOB_PLAN_CODE");
            strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(updateUserModified){	
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_USER");
            strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(updateProgramModified){	
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(updateDateModified){	
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
            // OPTIMIST_LOCK is always the last column, whatever the flags say. So the statement
            // has at least one column even when no setter was called.
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("OPTIMIST_LOCK");
            strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        
        // 45 covers the fixed INSERT text around the two lists; the rest is the built column and
        // value lists.
        StringBuffer strSentence = new StringBuffer(45+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENMAN_EM_OT_EXTERNAS(");
	    strSentence.append(strColumns);
	    strSentence.append(") VALUES (");
	    strSentence.append(strValues);
	    strSentence.append(")");

        PreparedStatement ps = null;
        // iIndex counts placeholders. The binding blocks test the same flags in the same order as
        // the column blocks above, so adding or moving a column means changing both lists
        // together.
        int iIndex = 1;
        try{
            ps = _connection.prepareStatement(strSentence.toString());
            if(idOtExtModified){	
                if(idOtExtNull){
                    // A null numeric column is bound as DECIMAL; a null string column is bound as
                    // VARCHAR.
                    ps.setNull(iIndex, java.sql.Types.DECIMAL);
                } else {
                    ps.setLong(iIndex, idOtExt);
                }
                iIndex++;
            }
            if(numOtExtModified){	
                if(numOtExtNull){
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, numOtExt);
                }
                iIndex++;
            }
            if(desTrabajoExtModified){	
                if(desTrabajoExtNull){
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, desTrabajoExt);
                }
                iIndex++;
            }
            if(idSecuencialElementosModified){	
                if(idSecuencialElementosNull){
                    ps.setNull(iIndex, java.sql.Types.DECIMAL);
                } else {
                    ps.setLong(iIndex, idSecuencialElementos);
                }
                iIndex++;
            }
            if(codEstadoExtModified){	
                if(codEstadoExtNull){
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, codEstadoExt);
                }
                iIndex++;
            }
            if(fecPrevInicioTsModified){	
                if(fecPrevInicioTsNull){
                    ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
                } else {
                    ps.setTimestamp(iIndex, fecPrevInicioTs);
                }
                iIndex++;
            }
            if(fecRealInicioTsModified){	
                if(fecRealInicioTsNull){
                    ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
                } else {
                    ps.setTimestamp(iIndex, fecRealInicioTs);
                }
                iIndex++;
            }
            if(updateDateExtModified){	
                if(updateDateExtNull){
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    // The Date field is sent as a Timestamp built from its milliseconds, which
                    // keeps any time part. A null date is bound with the DATE type.
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDateExt.getTime()));
                }
                iIndex++;
            }
            if(crewCodeModified){	
                if(crewCodeNull){
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, crewCode);
                }
                iIndex++;
            }
            if(jobPlanCodeModified){	
                if(jobPlanCodeNull){
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, jobPlanCode);
                }
                iIndex++;
            }
            if(updateUserModified){	
                if(updateUserNull){
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, updateUser);
                }
                iIndex++;
            }
            if(updateProgramModified){	
                if(updateProgramNull){
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, updateProgram);
                }
                iIndex++;
            }
            if(updateDateModified){	
                if(updateDateNull){
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
                }
                iIndex++;
            }
            // After the conditional blocks, iIndex points at the last placeholder. A new row
            // always gets version 1, whatever optimistLock held before.
            ps.setLong(iIndex, 1 );
            // The object takes version 1 before executeUpdate runs. If the statement throws, the
            // object still holds 1, and its modified flags stay raised because the reset comes
            // after.
            setOptimistLock(1);// atualiza o objeto para 1
            ps.executeUpdate();
        } finally {
            if (ps != null) ps.close();
        }
        // This is reached only when executeUpdate returned normally, so true is the only return
        // value; any failure surfaces as SQLException.
        this.resetModifiedFlags();
        return true;
    }


    /**
    * insert all columns into the database
    * @param _connection Connection
    * @throws SQLException
    * @return true on success
    **/      
    public boolean insertAll(Connection _connection) throws java.sql.SQLException{
        PreparedStatement ps = null;
        int iIndex = 1;
        try{
    	    // SQL_INSERT_ALL lists 14 columns, and the binds below follow that exact order with
    	    // OPTIMIST_LOCK last. Modified flags are ignored, so every column with a raised null
    	    // flag is written as NULL.
    	    ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if(idOtExtNull){
                ps.setNull(iIndex, java.sql.Types.DECIMAL);
            } else {
                ps.setLong(iIndex, idOtExt);
            }
            iIndex++;

            if(numOtExtNull){
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, numOtExt);
            }
            iIndex++;

            if(desTrabajoExtNull){
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, desTrabajoExt);
            }
            iIndex++;

            if(idSecuencialElementosNull){
                ps.setNull(iIndex, java.sql.Types.DECIMAL);
            } else {
                ps.setLong(iIndex, idSecuencialElementos);
            }
            iIndex++;

            if(codEstadoExtNull){
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, codEstadoExt);
            }
            iIndex++;

            if(fecPrevInicioTsNull){
                ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
            } else {
                // Here the Timestamp is rebuilt from getTime(), which keeps millisecond precision.
                // insert and update bind the field object itself.
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fecPrevInicioTs.getTime()));
            }
            iIndex++;

            if(fecRealInicioTsNull){
                ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fecRealInicioTs.getTime()));
            }
            iIndex++;

            if(updateDateExtNull){
                ps.setNull(iIndex, java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDateExt.getTime()));
            }
            iIndex++;

            if(crewCodeNull){
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, crewCode);
            }
            iIndex++;

            if(jobPlanCodeNull){
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, jobPlanCode);
            }
            iIndex++;

            if(updateUserNull){
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, updateUser);
            }
            iIndex++;

            if(updateProgramNull){
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, updateProgram);
            }
            iIndex++;

            if(updateDateNull){
                ps.setNull(iIndex, java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
            }
            iIndex++;

            // The fourteenth placeholder is OPTIMIST_LOCK, always 1 for a new row, as in insert.
            ps.setLong(iIndex, 1 );
            setOptimistLock(1);// atualiza o objeto para 1
            ps.executeUpdate();
        } 
        finally{
            if(ps != null){
                ps.close();
            }
        }
        // The flags are cleared only after a successful statement, so after a failure the object
        // keeps every flag it had before.
        this.resetModifiedFlags();
        return true;
    }


    /**
    * update the object into database
    * @param _connection Connection
    * @throws SQLException
    * @throws GcgcCorruptedRegisterException
    * @return true on success
    **/      
    public boolean update(Connection _connection) throws java.sql.SQLException , GcgcCorruptedRegisterException{
        
        // strSet collects the "COLUMN=?" pairs of the SET clause in a fixed order. The binding
        // blocks below must follow that same order.
        StringBuffer strSet = new StringBuffer(263);

        char cFirstTime = ' ';
        // Only data columns raise this flag. The OPTIMIST_LOCK pair appended later does not count,
        // so an object with no changed columns sends no statement.
        boolean hasColumnToUpdate = false;
        // Defaults to 1, and stays 1 when the held version is 99 or more; see the cap below.
        long lNextOptimistLock = 1;
			
        if(idOtExtModified){	
            strSet.append(cFirstTime);
            strSet.append("ID_OT_EXT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate= true;
        }
        if(numOtExtModified){	
            strSet.append(cFirstTime);
            strSet.append("NUM_OT_EXT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate= true;
        }
        if(desTrabajoExtModified){	
            strSet.append(cFirstTime);
            strSet.append("DES_TRABAJO_EXT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate= true;
        }
        if(idSecuencialElementosModified){	
            strSet.append(cFirstTime);
            strSet.append("ID_SECUENCIAL_ELEMENTOS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate= true;
        }
        if(codEstadoExtModified){	
            strSet.append(cFirstTime);
            strSet.append("COD_ESTADO_EXT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate= true;
        }
        if(fecPrevInicioTsModified){	
            strSet.append(cFirstTime);
            strSet.append("FEC_PREV_INICIO_TS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate= true;
        }
        if(fecRealInicioTsModified){	
            strSet.append(cFirstTime);
            strSet.append("FEC_REAL_INICIO_TS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate= true;
        }
        if(updateDateExtModified){	
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE_EXT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate= true;
        }
        if(crewCodeModified){	
            strSet.append(cFirstTime);
            strSet.append("CREW_CODE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate= true;
        }
        if(jobPlanCodeModified){	
            strSet.append(cFirstTime);
            strSet.append("JOB_PLAN_CODE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate= true;
        }
        if(updateUserModified){	
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate= true;
        }
        if(updateProgramModified){	
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate= true;
        }
        if(updateDateModified){	
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate= true;
        }
            // OPTIMIST_LOCK is always appended to the SET list, so each update that runs also
            // writes a new version.
            strSet.append(cFirstTime);
            strSet.append("OPTIMIST_LOCK");
            strSet.append("=?");

        // With nothing modified, no SQL runs and the version is left untouched, yet the method
        // still returns true.
        if (hasColumnToUpdate) {
	        StringBuffer strSentence = new StringBuffer(71+strSet.length());
    		strSentence.append("UPDATE CENMAN_EM_OT_EXTERNAS SET ");
		    strSentence.append(strSet);
            // The row is matched on key and held version together, so a row whose version has
            // moved on is not touched.
            strSentence.append(" WHERE ID_OT_EXT=? AND OPTIMIST_LOCK=?");

            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try{
                psUpdate = _connection.prepareStatement(strSentence.toString());
                // As in insert, each modified column binds one placeholder in SET order, with NULL
                // for columns whose null flag is raised.
                if(idOtExtModified){	
                    if(idOtExtNull){
                        psUpdate.setNull(iIndex, java.sql.Types.DECIMAL);
                    } else {
                        psUpdate.setLong(iIndex, idOtExt);
                    }
                    iIndex++;
                }
                if(numOtExtModified){	
                    if(numOtExtNull){
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, numOtExt);
                    }
                    iIndex++;
                }
                if(desTrabajoExtModified){	
                    if(desTrabajoExtNull){
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, desTrabajoExt);
                    }
                    iIndex++;
                }
                if(idSecuencialElementosModified){	
                    if(idSecuencialElementosNull){
                        psUpdate.setNull(iIndex, java.sql.Types.DECIMAL);
                    } else {
                        psUpdate.setLong(iIndex, idSecuencialElementos);
                    }
                    iIndex++;
                }
                if(codEstadoExtModified){	
                    if(codEstadoExtNull){
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, codEstadoExt);
                    }
                    iIndex++;
                }
                if(fecPrevInicioTsModified){	
                    if(fecPrevInicioTsNull){
                        psUpdate.setNull(iIndex, java.sql.Types.TIMESTAMP);
                    } else {
                        psUpdate.setTimestamp(iIndex, fecPrevInicioTs);
                    }
                    iIndex++;
                }
                if(fecRealInicioTsModified){	
                    if(fecRealInicioTsNull){
                        psUpdate.setNull(iIndex, java.sql.Types.TIMESTAMP);
                    } else {
                        psUpdate.setTimestamp(iIndex, fecRealInicioTs);
                    }
                    iIndex++;
                }
                if(updateDateExtModified){	
                    if(updateDateExtNull){
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDateExt.getTime()));
                    }
                    iIndex++;
                }
                if(crewCodeModified){	
                    if(crewCodeNull){
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, crewCode);
                    }
                    iIndex++;
                }
                if(jobPlanCodeModified){	
                    if(jobPlanCodeNull){
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, jobPlanCode);
                    }
                    iIndex++;
                }
                if(updateUserModified){	
                    if(updateUserNull){
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, updateUser);
                    }
                    iIndex++;
                }
                if(updateProgramModified){	
                    if(updateProgramNull){
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, updateProgram);
                    }
                    iIndex++;
                }
                if(updateDateModified){	
                    if(updateDateNull){
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
                    }
                    iIndex++;
                }
                // Next-version example: a held version of 5 binds SET 6 and WHERE 5; a held
                // version of 99 binds SET 1 and WHERE 99. The stored version therefore never
                // climbs past 99.
                if (optimistLock < 99L) {// para limitar o optimistlock do campo
                    lNextOptimistLock = optimistLock +1;
                }
                psUpdate.setLong(iIndex,lNextOptimistLock);
                iIndex++;

                // The WHERE binds the current idOtExt field. If ID_OT_EXT itself was changed, the
                // new value is used both in SET and in the key match.
                psUpdate.setLong(iIndex, idOtExt);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);
                // Zero rows means no row has this key with this version, for instance because
                // another writer changed or deleted it. The exception leaves the object's version
                // and flags unchanged, and the finally block still closes the statement.
                if(psUpdate.executeUpdate() ==0){
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_OT_EXTERNAS");
                }
            }
            finally{
                if (psUpdate != null) psUpdate.close();
            }
            // Only after success does the object take the new version, so a following update or
            // delete matches the row just written. The modified flag this raises is cleared by the
            // reset that follows.
            this.setOptimistLock(lNextOptimistLock);

            this.resetModifiedFlags();
        }
        return true;
    }


    /**
    * delete the object from database. It is deleted only if the persistent optimistLock value is equal to object optimistLock.
    * @param _connection Connection
    * @throws SQLException
    * @throws GcgcCorruptedRegisterException
    * @return true on success
    **/      
    public boolean delete(Connection _connection) throws java.sql.SQLException , GcgcCorruptedRegisterException{
	
        PreparedStatement ps = null;
        int iIndex = 1;
        try{
    	    ps = _connection.prepareStatement(SQL_DELETE);
            // Only the key and the held version are bound; no other field affects which row is
            // deleted.
            ps.setLong(iIndex, idOtExt);
            iIndex++;
            ps.setLong(iIndex, optimistLock);

            // When no row matches the key and version, the method throws instead of reporting
            // success, the same way update does.
            if(ps.executeUpdate() ==0){
                throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_OT_EXTERNAS");
            }
        }
        finally{
            if(ps != null) ps.close();
        }
        // After the delete, every column is flagged modified, so a later insert of this object
        // writes every column.
        this.setModifiedFlags();
        return true;
    }


    /**
    * return an object
    * @param _connection java.sql.Connection
    * @param _idOtExt idOtExt
    * @throws SQLException
    * @return CenmanEmOtExternas 
    **/      
	static public CenmanEmOtExternas read(Connection _connection, long _idOtExt) throws java.sql.SQLException{
        // The object is created first and thrown away when no row matches.
        CenmanEmOtExternas refCenmanEmOtExternas=new CenmanEmOtExternas();
        PreparedStatement ps = null;
        int iIndex = 1;
	    ps =_connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idOtExt);
        iIndex++;

	    ResultSet rs = ps.executeQuery();
        // Only the first row of the result is loaded.
        if (rs.next()){
            refCenmanEmOtExternas.loadResultSet(rs);
        } else {
		    // No matching row returns null, so callers must check before using the result.
		    refCenmanEmOtExternas= null;
	    }
        // Closing the statement also closes the ResultSet it produced, as JDBC specifies.
        ps.close();
        return refCenmanEmOtExternas;
    }


    /**
    * load an object from result set
    * @param _rs ResultSet 
    * @throws SQLException 
    **/     
	public void loadResultSet(ResultSet _rs)  throws java.sql.SQLException{

        // Each wasNull call follows its own getter directly, because wasNull only reports on the
        // last column read. For a NULL numeric column getLong returns 0, so the flag is what keeps
        // NULL apart from 0.
        idOtExt = _rs.getLong("ID_OT_EXT");
        idOtExtNull = _rs.wasNull();

        numOtExt = _rs.getString("NUM_OT_EXT");
        numOtExtNull = _rs.wasNull();

        desTrabajoExt = _rs.getString("DES_TRABAJO_EXT");
        desTrabajoExtNull = _rs.wasNull();

        idSecuencialElementos = _rs.getLong("ID_SECUENCIAL_ELEMENTOS");
        idSecuencialElementosNull = _rs.wasNull();

        codEstadoExt = _rs.getString("COD_ESTADO_EXT");
        codEstadoExtNull = _rs.wasNull();

        // getTimestamp is called twice, and the second call is the last read, so the wasNull check
        // below still refers to this column.
        if(_rs.getTimestamp("FEC_PREV_INICIO_TS")!=null){ 
            fecPrevInicioTs = _rs.getTimestamp("FEC_PREV_INICIO_TS");
        } else {
            fecPrevInicioTs = null;
        }
        fecPrevInicioTsNull = _rs.wasNull();

        if(_rs.getTimestamp("FEC_REAL_INICIO_TS")!=null){ 
            fecRealInicioTs = _rs.getTimestamp("FEC_REAL_INICIO_TS");
        } else {
            fecRealInicioTs = null;
        }
        fecRealInicioTsNull = _rs.wasNull();

        if(_rs.getDate("UPDATE_DATE_EXT")!=null){ 
            // The column is read as a date and copied into a new java.sql.Date from its
            // milliseconds.
            updateDateExt = new Date(_rs.getDate("UPDATE_DATE_EXT").getTime());
        } else {
            updateDateExt = null;
        }
        updateDateExtNull = _rs.wasNull();

        crewCode = _rs.getString("CREW_CODE");
        crewCodeNull = _rs.wasNull();

        jobPlanCode = _rs.getString("JOB_PLAN_CODE");
        jobPlanCodeNull = _rs.wasNull();

        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();

        updateUser = _rs.getString("UPDATE_USER");
        updateUserNull = _rs.wasNull();

        updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull();

        if(_rs.getDate("UPDATE_DATE")!=null){ 
            updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
        } else {
            updateDate = null;
        }
        updateDateNull = _rs.wasNull();

        // A freshly loaded object has no modified flags, so calling update on it without changes
        // runs no SQL.
        this.resetModifiedFlags();
    }


    /**
    * return a vector of objects
    * @param _connection Connection
    * @param _where String 
    * @param _sort String
    * @throws SQLException 
    * @return Vector 
    **/ 
    static public Vector search(Connection _connection, String _where, String _sort) throws java.sql.SQLException{

        // _where and _sort are SQL fragments inserted verbatim, and a null or blank fragment is
        // left out. For example, _where "COD_ESTADO_EXT='A'" with _sort "ID_OT_EXT" gives "SELECT
        // * FROM CENMAN_EM_OT_EXTERNAS WHERE COD_ESTADO_EXT='A'  ORDER BY ID_OT_EXT ".
        String query="SELECT * FROM CENMAN_EM_OT_EXTERNAS ";
        if(_where!=null&&_where.trim().length()>0){
            query+=("WHERE "+_where+" ");
        }
        if(_sort!=null&&_sort.trim().length()>0){
            query+=(" ORDER BY "+_sort+" ");
        }
        // Every matching row is loaded into memory before the statement closes. searchIterator
        // reads rows one at a time instead.
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // The raw Vector holds CenmanEmOtExternas elements, in the order the query returns them.
        Vector myCenmanEmOtExternases = new java.util.Vector();
        while (ls_rs.next()){
            CenmanEmOtExternas myCenmanEmOtExternas = new CenmanEmOtExternas();
            myCenmanEmOtExternas.loadResultSet(ls_rs);
            myCenmanEmOtExternases.addElement(myCenmanEmOtExternas);
        }
        ls_rs.close();
        myStatement.close();
        return myCenmanEmOtExternases;
    }


    /**
    * return a SQLIterator
    * @param _connection Connection
    * @param _where String 
    * @param _sort String
    * @throws SQLException 
    * @return ISQLIterator
    **/ 
    static public ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws java.sql.SQLException{

        String query="SELECT * FROM CENMAN_EM_OT_EXTERNAS ";
        if(_where!=null&&_where.trim().length()>0){
            query+=("WHERE "+_where+" ");
        }
        if(_sort!=null&&_sort.trim().length()>0){
            query+=(" ORDER BY "+_sort+" ");
        }
        // The statement and its ResultSet stay open and pass to the iterator. They are released
        // only when the caller calls close on it.
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenmanEmOtExternases = new CenmanEmOtExternas.SQLIterator(ls_rs);

        return itCenmanEmOtExternases;
    }


    /**
    * return the record count
    * @param _connection Connection
    * @param _where String 
    * @throws SQLException 
    * @return long
    **/ 
    static public long countByCriteria(Connection _connection, String _where) throws java.sql.SQLException{
    	
        // COUNT(*) always yields exactly one row, even when nothing matches, so next() is called
        // without a check and a non-matching filter returns 0.
        String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_OT_EXTERNAS ";
        if(_where!=null&&_where.trim().length()>0){
            query+=("WHERE "+_where+" ");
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
    * return the sum of a column
    * @param _connection Connection
    * @param _where String 
    * @param _columnName String 
    * @throws SQLException 
    * @return double
    **/ 
    static private double sumByCriteria(Connection _connection,String _where, String _columnName) throws java.sql.SQLException{
        // The column name is inserted verbatim. SUM over no matching rows gives SQL NULL, which
        // getDouble reads as 0, and the result is a double even for long columns.
        String query="SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_OT_EXTERNAS ";
        if(_where!=null&&_where.trim().length()>0){
            query+=("WHERE "+_where+" ");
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
    * return the result of an SQL aggregate function over a column
    * @param _connection Connection
    * @param _where String 
    * @param _columnName String 
    * @param _function String 
    * @throws SQLException 
    * @return Object
    **/ 
    private static Object functionByCriteria(Connection _connection,String _where, String _columnName, String _function) throws java.sql.SQLException{
        // The function and column names are joined as text. For example, "MAX" and "ID_OT_EXT"
        // give "SELECT MAX(ID_OT_EXT) AS CALCULATION FROM CENMAN_EM_OT_EXTERNAS ".
        String query="SELECT "+_function+"(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_OT_EXTERNAS ";
        if(_where!=null&&_where.trim().length()>0){
            query+=("WHERE "+_where+" ");
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // Stays null when the query returns no row, and also when the aggregate is SQL NULL.
        Object obj_result = null;
        if(ls_rs.next()){
            obj_result = ls_rs.getObject("CALCULATION");
            // Numeric results returned as BigDecimal become a Double, and Timestamp results become
            // a java.sql.Date. Any other type is returned as the driver gives it.
            if(obj_result instanceof BigDecimal){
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
    * return the maximum of a column
    * @param _connection Connection
    * @param _where String 
    * @param _columnName String 
    * @throws SQLException 
    * @return Object
    **/ 
    static public Object maxByCriteria(Connection _connection,String _where, String _columnName) throws java.sql.SQLException{
        // Returns MAX of the named column through functionByCriteria, so the result type depends
        // on the column type.
        return CenmanEmOtExternas.functionByCriteria(_connection, _where, _columnName, "MAX");
    }


    /**
    * return the minimum of a column
    * @param _connection Connection
    * @param _where String 
    * @param _columnName String 
    * @throws SQLException 
    * @return Object
    **/ 
    static public Object minByCriteria(Connection _connection,String _where, String _columnName) throws java.sql.SQLException{
        // Returns MIN the same way, with the same type conversions as maxByCriteria.
        return CenmanEmOtExternas.functionByCriteria(_connection, _where, _columnName, "MIN");
    }


    /**
    * assign a new sequence id to idOtExt
    * @param _connection Connection
    * @throws SQLException 
    **/
    public void newId(Connection _connection) throws SQLException{
        // Asks the default generator from SequenceGeneratorManager for the next value of
        // CENMAN_SEQ_EM_OT_EXTERNAS, passing the class name and the connection. The value goes
        // through setIdOtExt, so the key is marked modified and is included in the next insert.
        this.setIdOtExt(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_OT_EXTERNAS",this.getClass().getName(),_connection));
    }


    /**
    * assign a new sequence id to idOtExt. Uses a pool to get the connection.
    * @throws SQLException 
    **/
    public void newId() throws SQLException{
        // Borrows a connection from the shared Pool for the single sequence call.
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try{
            conn = refPool.getConnection();
            this.newId(conn);
        } finally {
            // Returns the connection to the pool even when the sequence call throws; a failed
            // getConnection leaves conn null and nothing is freed.
            if (conn != null) refPool.freeConnection(conn);
        }
    }


	/********************************************************************
	 * Local implementation of ISQLIterator
	 ********************************************************************/
	protected static class SQLIterator implements ISQLIterator{

		/**
		 * rs is the open cursor handed over by searchIterator. ne is a look-ahead flag that tells
		 * whether rs currently sits on an unread row.
		 */
		ResultSet rs;
        boolean ne;

	    public SQLIterator(ResultSet _rs) throws java.sql.SQLException{
		    this.rs=_rs;
		    // The constructor already advances to the first row, so on an empty result hasNext is
		    // false from the start.
		    this.ne=rs.next();
	    }

        public boolean hasNext() throws java.sql.SQLException{
		    return ne;
	    }

        /**
         * Loads the row the cursor sits on, then advances, so ne always describes the next row to
         * be returned.
         */
        public Object next() throws java.sql.SQLException{
		    if(this.hasNext()){
			    CenmanEmOtExternas myCenmanEmOtExternas = new CenmanEmOtExternas();
			    myCenmanEmOtExternas.loadResultSet(rs);
			    this.ne=rs.next();
			    return myCenmanEmOtExternas;
		    } else {
			    // Calling next after the last row throws NoSuchElementException instead of
			    // returning null.
			    throw new NoSuchElementException();
		    }
	    }

        public void close() throws java.sql.SQLException{
            // Closes the statement that searchIterator opened, then the ResultSet. Callers must
            // call this once they stop iterating, because nothing else releases them.
            rs.getStatement().close();
            rs.close();
        }
    }
}
