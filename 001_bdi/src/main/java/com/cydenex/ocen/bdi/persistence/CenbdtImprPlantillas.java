/*
 * Maps one row of the CENBDT_IMPR_PLANTILLAS table to an object and runs the JDBC statements that
 * insert, update, delete, read, search and aggregate that table. Each column is held as a value
 * plus two flags: one says the value is SQL NULL, the other says a setter has touched it since the
 * last load or successful write. insert and update build their column lists from the Modified
 * flags, and every write either sets or checks OPTIMIST_LOCK, a version counter that cycles from 1
 * to 99. Rows come in through loadResultSet, which clears the Modified flags, and searchIterator
 * returns a SQLIterator whose close must be called to release the statement.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;

/**
 * Instances are not bound to a connection: each persistence method receives the Connection to use
 * and never commits or closes it, so transaction control stays with the caller.
 */
public class CenbdtImprPlantillas
{
    /* Attributes */
    private long idImprPlantillas;
    /**
     * Every column follows this trio of value, Null flag (starts true) and Modified flag (starts
     * false). Primitive columns hold 0 while null, so a getter alone cannot tell 0 from SQL NULL;
     * callers check the matching isNull method.
     */
    private boolean idImprPlantillasNull = true ;
    private boolean idImprPlantillasModified = false;
    private String codEntidad;
    private boolean codEntidadNull = true ;
    private boolean codEntidadModified = false;
    private long idDocum;
    private boolean idDocumNull = true ;
    private boolean idDocumModified = false;
    private String methodName;
    private boolean methodNameNull = true ;
    private boolean methodNameModified = false;
    private String perfilDb;
    private boolean perfilDbNull = true ;
    private boolean perfilDbModified = false;
	/**
	 * Dates are java.sql.Date values but are bound with setTimestamp on every write, so the full
	 * millisecond value held here is what the driver receives.
	 */
	private Date createDate;
    private boolean createDateNull = true ;
    private boolean createDateModified = false;
	private Date updateDate;
    private boolean updateDateNull = true ;
    private boolean updateDateModified = false;
    private String updateUser;
    private boolean updateUserNull = true ;
    private boolean updateUserModified = false;
    private String updateProgram;
    private boolean updateProgramNull = true ;
    private boolean updateProgramModified = false;
    /**
     * Version counter matched in the WHERE clause of update and delete. insert and insertAll
     * always write 1, and update advances it, wrapping from 99 back to 1.
     */
    private long optimistLock;
    private boolean optimistLockNull = true ;
    private boolean optimistLockModified = false;
    private String className;
    private boolean classNameNull = true ;
    private boolean classNameModified = false;
    private String classMethod;
    private boolean classMethodNull = true ;
    private boolean classMethodModified = false;

    /* Constants */
	private static final String SQL_INSERT_ALL =
		"INSERT INTO CENBDT_IMPR_PLANTILLAS(" +
        		"ID_IMPR_PLANTILLAS," +
        		"COD_ENTIDAD," +
        		"ID_DOCUM," +
        		"METHOD_NAME," +
        		"PERFIL_DB," +
        		"CREATE_DATE," +
        		"UPDATE_DATE," +
        		"UPDATE_USER," +
        		"UPDATE_PROGRAM," +
        		"CLASS_NAME," +
        		"CLASS_METHOD," +
        		"OPTIMIST_LOCK" +
        ") " +
    	"VALUES(?,?,?,?,?,?,?,?,?,?,?,?)";

	/**
	 * The row is removed only when both the key and the lock still equal what this object holds,
	 * so a row changed by someone else since loading is left alone.
	 */
	private static final String SQL_DELETE =
		"DELETE FROM CENBDT_IMPR_PLANTILLAS" +
			" WHERE " + "ID_IMPR_PLANTILLAS=?" + " AND " + "OPTIMIST_LOCK=?";

	/**
	 * Selects by key only; loadResultSet reads columns by name, so the column order of SELECT *
	 * does not matter.
	 */
	private static final String SQL_READ =
		"SELECT * FROM CENBDT_IMPR_PLANTILLAS" +
			" WHERE " + "ID_IMPR_PLANTILLAS=?";

    /* Constructors */
    public CenbdtImprPlantillas() {
		// A new instance has every Null flag true and every Modified flag false, so calling insert
		// on it straight away lists only OPTIMIST_LOCK.
		super();
    }

    /* Instance methods */
	public long getIdImprPlantillas() {
		// Returns 0 both when the key was never set and after setNullIdImprPlantillas;
		// isNullIdImprPlantillas tells the two apart.
		return this.idImprPlantillas;
	}
	/**
	 * Marks the column modified and not null, so the next insert or update includes it with this
	 * value.
	 */
	public void setIdImprPlantillas (long _idImprPlantillas) {
		this.idImprPlantillas = _idImprPlantillas;
        this.idImprPlantillasModified = true;
        this.idImprPlantillasNull = false;
	}
	/**
	 * Zeroes the value but still marks it modified, so the next insert or update binds SQL NULL
	 * for this column instead of skipping it.
	 */
	public void setNullIdImprPlantillas() {
		this.idImprPlantillas = 0;
        this.idImprPlantillasModified = true;
        this.idImprPlantillasNull = true;
	}
    /**
     * Delegates to sumByCriteria, so _where is appended to the SQL text as given and a result of 0
     * can also mean no matching rows.
     */
    public static double sumIdImprPlantillas(Connection _connection, String _where) throws java.sql.SQLException {
        return CenbdtImprPlantillas.sumByCriteria(_connection,_where,"ID_IMPR_PLANTILLAS");
    }
	public boolean isNullIdImprPlantillas() {
		return this.idImprPlantillasNull;
	}
	/**
	 * Returns an empty string both when the field is null and when it holds the text "null";
	 * isNullCodEntidad reports only a real null. The same rule applies to every String getter
	 * below.
	 */
	public String getCodEntidad() {
		if (this.codEntidad==null)
			return "";
		if (this.codEntidad.equals("null"))
			return "";
		return this.codEntidad;
	}
	/**
	 * The Null flag follows the argument, so setCodEntidad(null) leaves the object in the same
	 * state as setNullCodEntidad.
	 */
	public void setCodEntidad (String _codEntidad) {
		this.codEntidad = _codEntidad;
        this.codEntidadModified = true;
        this.codEntidadNull = this.codEntidad == null;
	}
	public void setNullCodEntidad() {
		this.codEntidad = null;
        this.codEntidadModified = true;
        this.codEntidadNull = true;
	}
	public boolean isNullCodEntidad() {
		return this.codEntidadNull;
	}
	public long getIdDocum() {
		return this.idDocum;
	}
	/**
	 * Like the key setter, this clears the Null flag, so even 0 is written as a real number rather
	 * than SQL NULL.
	 */
	public void setIdDocum (long _idDocum) {
		this.idDocum = _idDocum;
        this.idDocumModified = true;
        this.idDocumNull = false;
	}
	public void setNullIdDocum() {
		this.idDocum = 0;
        this.idDocumModified = true;
        this.idDocumNull = true;
	}
    /**
     * Runs SUM over ID_DOCUM for the rows matching _where; an empty match yields 0 because
     * sumByCriteria reads the result with getDouble.
     */
    public static double sumIdDocum(Connection _connection, String _where) throws java.sql.SQLException {
        return CenbdtImprPlantillas.sumByCriteria(_connection,_where,"ID_DOCUM");
    }
	public boolean isNullIdDocum() {
		return this.idDocumNull;
	}
	public String getMethodName() {
		if (this.methodName==null)
			return "";
		if (this.methodName.equals("null"))
			return "";
		return this.methodName;
	}
	public void setMethodName (String _methodName) {
		this.methodName = _methodName;
        this.methodNameModified = true;
        this.methodNameNull = this.methodName == null;
	}
	public void setNullMethodName() {
		this.methodName = null;
        this.methodNameModified = true;
        this.methodNameNull = true;
	}
	public boolean isNullMethodName() {
		return this.methodNameNull;
	}
	public String getPerfilDb() {
		if (this.perfilDb==null)
			return "";
		if (this.perfilDb.equals("null"))
			return "";
		return this.perfilDb;
	}
	/**
	 * setPerfilDb, like the other String setters, stores the argument unchanged; only the getter
	 * maps null or "null" to an empty string.
	 */
	public void setPerfilDb (String _perfilDb) {
		this.perfilDb = _perfilDb;
        this.perfilDbModified = true;
        this.perfilDbNull = this.perfilDb == null;
	}
	public void setNullPerfilDb() {
		this.perfilDb = null;
        this.perfilDbModified = true;
        this.perfilDbNull = true;
	}
	public boolean isNullPerfilDb() {
		return this.perfilDbNull;
	}
	public Date getCreateDate() {
		return this.createDate;
	}
	/**
	 * Stores the result of SQLLanguageHelper.simpleDateWithoutTime, not the argument itself, and
	 * takes the Null flag from that result.
	 */
	public void setCreateDate (Date _createDate) {
		this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        this.createDateModified = true;
        this.createDateNull = this.createDate == null;
	}
	/**
	 * Stores the argument unchanged, skipping the helper used by setCreateDate; copy goes through
	 * setCreateDate, so a copied value passes the helper.
	 */
	public void setCreateDateExtended (Date _createDate) {
		this.createDate = _createDate;
        this.createDateModified = true;
        this.createDateNull = this.createDate == null;
	}
	public void setNullCreateDate() {
		this.createDate = null;
        this.createDateModified = true;
        this.createDateNull = true;
	}
	public boolean isNullCreateDate() {
		return this.createDateNull;
	}
	public Date getUpdateDate() {
		return this.updateDate;
	}
	/**
	 * Same split as the create date: this setter goes through the helper, setUpdateDateExtended
	 * stores the argument as is.
	 */
	public void setUpdateDate (Date _updateDate) {
		this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        this.updateDateModified = true;
        this.updateDateNull = this.updateDate == null;
	}
	public void setUpdateDateExtended (Date _updateDate) {
		this.updateDate = _updateDate;
        this.updateDateModified = true;
        this.updateDateNull = this.updateDate == null;
	}
	public void setNullUpdateDate() {
		this.updateDate = null;
        this.updateDateModified = true;
        this.updateDateNull = true;
	}
	public boolean isNullUpdateDate() {
		return this.updateDateNull;
	}
	public String getUpdateUser() {
		if (this.updateUser==null)
			return "";
		if (this.updateUser.equals("null"))
			return "";
		return this.updateUser;
	}
	public void setUpdateUser (String _updateUser) {
		this.updateUser = _updateUser;
        this.updateUserModified = true;
        this.updateUserNull = this.updateUser == null;
	}
	public void setNullUpdateUser() {
		this.updateUser = null;
        this.updateUserModified = true;
        this.updateUserNull = true;
	}
	public boolean isNullUpdateUser() {
		return this.updateUserNull;
	}
	public String getUpdateProgram() {
		if (this.updateProgram==null)
			return "";
		if (this.updateProgram.equals("null"))
			return "";
		return this.updateProgram;
	}
	public void setUpdateProgram (String _updateProgram) {
		this.updateProgram = _updateProgram;
        this.updateProgramModified = true;
        this.updateProgramNull = this.updateProgram == null;
	}
	public void setNullUpdateProgram() {
		this.updateProgram = null;
        this.updateProgramModified = true;
        this.updateProgramNull = true;
	}
	public boolean isNullUpdateProgram() {
		return this.updateProgramNull;
	}
	public long getOptimistLock() {
		return this.optimistLock;
	}
	/**
	 * insert, insertAll and update call this after writing so the object holds the lock value the
	 * row now has; setting it by hand changes which row version update and delete will match.
	 */
	public void setOptimistLock (long _optimistLock) {
		this.optimistLock = _optimistLock;
        this.optimistLockModified = true;
        this.optimistLockNull = false;
	}
	public void setNullOptimistLock() {
		this.optimistLock = 0;
        this.optimistLockModified = true;
        this.optimistLockNull = true;
	}
    /**
     * Sums the lock column over the rows matching _where; because the lock wraps at 99, the total
     * reflects current counter values, not a count of updates.
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws java.sql.SQLException {
        return CenbdtImprPlantillas.sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
    }
	public boolean isNullOptimistLock() {
		return this.optimistLockNull;
	}
	public String getClassName() {
		if (this.className==null)
			return "";
		if (this.className.equals("null"))
			return "";
		return this.className;
	}
	/**
	 * Marks CLASS_NAME modified; with null it records SQL NULL for the next write.
	 */
	public void setClassName (String _className) {
		this.className = _className;
        this.classNameModified = true;
        this.classNameNull = this.className == null;
	}
	public void setNullClassName() {
		this.className = null;
        this.classNameModified = true;
        this.classNameNull = true;
	}
	public boolean isNullClassName() {
		return this.classNameNull;
	}
	public String getClassMethod() {
		if (this.classMethod==null)
			return "";
		if (this.classMethod.equals("null"))
			return "";
		return this.classMethod;
	}
	public void setClassMethod (String _classMethod) {
		this.classMethod = _classMethod;
        this.classMethodModified = true;
        this.classMethodNull = this.classMethod == null;
	}
	public void setNullClassMethod() {
		this.classMethod = null;
        this.classMethodModified = true;
        this.classMethodNull = true;
	}
	public boolean isNullClassMethod() {
		return this.classMethodNull;
	}

	// Copy instance methods
	public CenbdtImprPlantillas copy() {
		// Each column is replayed through its setter or setNull method, so every column of the
		// copy is marked modified and an insert of the copy lists all of them. String values pass
		// through the getters, so a field holding the text "null" arrives as an empty string, and
		// dates pass through setCreateDate and setUpdateDate rather than being assigned directly.
		CenbdtImprPlantillas newObj = new CenbdtImprPlantillas();
        
		if (this.idImprPlantillasNull)
            newObj.setNullIdImprPlantillas();
		else
			newObj.setIdImprPlantillas( this.getIdImprPlantillas());
        
		if (this.codEntidadNull)
            newObj.setNullCodEntidad();
		else
			newObj.setCodEntidad( this.getCodEntidad());
        
		if (this.idDocumNull)
            newObj.setNullIdDocum();
		else
			newObj.setIdDocum( this.getIdDocum());
        
		if (this.methodNameNull)
            newObj.setNullMethodName();
		else
			newObj.setMethodName( this.getMethodName());
        
		if (this.perfilDbNull)
            newObj.setNullPerfilDb();
		else
			newObj.setPerfilDb( this.getPerfilDb());
        
		if (this.createDateNull)
            newObj.setNullCreateDate();
		else
			newObj.setCreateDate( this.getCreateDate());
        
		if (this.updateDateNull)
            newObj.setNullUpdateDate();
		else
			newObj.setUpdateDate( this.getUpdateDate());
        
		if (this.updateUserNull)
            newObj.setNullUpdateUser();
		else
			newObj.setUpdateUser( this.getUpdateUser());
        
		if (this.updateProgramNull)
            newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram( this.getUpdateProgram());
        
		// The lock is copied along with the key, so update or delete on the copy targets the same
		// row version as the source.
		if (this.optimistLockNull)
            newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock( this.getOptimistLock());
        
		if (this.classNameNull)
            newObj.setNullClassName();
		else
			newObj.setClassName( this.getClassName());
        
		if (this.classMethodNull)
            newObj.setNullClassMethod();
		else
			newObj.setClassMethod( this.getClassMethod());
        
		return newObj;

	}
 
    /* Persistence instance methods */
    protected void resetModifiedFlags() {
        // Called after each successful write and after every load, so a later update writes only
        // the columns changed since then.
        this.idImprPlantillasModified = false;
        this.codEntidadModified = false;
        this.idDocumModified = false;
        this.methodNameModified = false;
        this.perfilDbModified = false;
        this.createDateModified = false;
        this.updateDateModified = false;
        this.updateUserModified = false;
        this.updateProgramModified = false;
        this.optimistLockModified = false;
        this.classNameModified = false;
        this.classMethodModified = false;
    }
    protected void setModifiedFlags() {
        // Used by delete so that, once the row is gone, a following insert on this object writes
        // every column rather than only those set afterwards.
        this.idImprPlantillasModified = true;
        this.codEntidadModified = true;
        this.idDocumModified = true;
        this.methodNameModified = true;
        this.perfilDbModified = true;
        this.createDateModified = true;
        this.updateDateModified = true;
        this.updateUserModified = true;
        this.updateProgramModified = true;
        this.optimistLockModified = true;
        this.classNameModified = true;
        this.classMethodModified = true;
    }
	/**
	 * Inserts only the columns whose Modified flag is set, in declaration order, plus
	 * OPTIMIST_LOCK bound to 1; columns not listed are left for the database to fill. Column names
	 * are double-quoted here. Returns true on success; any SQLException propagates.
	 */
	public boolean insert(Connection _connection) throws java.sql.SQLException
	{
        StringBuffer strColumns = new StringBuffer(175);
        StringBuffer strValues = new StringBuffer(36);
        // cFirstTime is a space before the first entry and a comma afterwards, so neither list
        // needs trimming. With only the key and COD_ENTIDAD modified the columns become '
        // "ID_IMPR_PLANTILLAS","COD_ENTIDAD","OPTIMIST_LOCK"' and the values ' ?,?,?'.
        char cFirstTime = ' ';
        if (this.idImprPlantillasModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ID_IMPR_PLANTILLAS");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.codEntidadModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("COD_ENTIDAD");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.idDocumModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ID_DOCUM");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.methodNameModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("METHOD_NAME");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.perfilDbModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("PERFIL_DB");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.createDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("CREATE_DATE");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.updateDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.updateUserModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("UPDATE_USER");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.updateProgramModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.classNameModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("CLASS_NAME");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.classMethodModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("CLASS_METHOD");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // OPTIMIST_LOCK is appended whatever its Modified flag says and always last, so it is
        // always the final placeholder.
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        // 46 covers the fixed text around the two lists; StringBuffer grows if the estimate is
        // short.
        StringBuffer strSentence = new StringBuffer(46+strColumns.length()+strValues.length());
        strSentence.append("INSERT INTO ");
        strSentence.append("CENBDT_IMPR_PLANTILLAS");
        strSentence.append("(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        // Parameters are bound by repeating the same flag tests in the same order as the column
        // list above; changing one list without the other shifts every later parameter onto the
        // wrong column.
        int iIndex = 1;
        try {
        	ps = _connection.prepareStatement(strSentence.toString());
		    if (this.idImprPlantillasModified) {
		    	if (this.idImprPlantillasNull)
		        	ps.setNull(iIndex, Types.NUMERIC);
		        else
		        	ps.setLong(iIndex, this.idImprPlantillas);
					// The index advances inside the Modified block whether a value or SQL NULL was
					// bound, keeping it aligned with the placeholder count.
					iIndex++;
		    }
		    if (this.codEntidadModified) {
		    	if (this.codEntidadNull)
		        	ps.setNull(iIndex, Types.VARCHAR);
		        else
		        	ps.setString(iIndex, this.codEntidad);
					iIndex++;
		    }
		    if (this.idDocumModified) {
		    	if (this.idDocumNull)
		        	ps.setNull(iIndex, Types.NUMERIC);
		        else
		        	ps.setLong(iIndex, this.idDocum);
					iIndex++;
		    }
		    if (this.methodNameModified) {
		    	if (this.methodNameNull)
		        	ps.setNull(iIndex, Types.VARCHAR);
		        else
		        	ps.setString(iIndex, this.methodName);
					iIndex++;
		    }
		    if (this.perfilDbModified) {
		    	if (this.perfilDbNull)
		        	ps.setNull(iIndex, Types.VARCHAR);
		        else
		        	ps.setString(iIndex, this.perfilDb);
					iIndex++;
		    }
		    if (this.createDateModified) {
		    	if (this.createDateNull)
		        	ps.setNull(iIndex, Types.DATE);
		        else
		        	ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
					iIndex++;
		    }
		    if (this.updateDateModified) {
		    	if (this.updateDateNull)
		        	ps.setNull(iIndex, Types.DATE);
		        else
		        	ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
					iIndex++;
		    }
		    if (this.updateUserModified) {
		    	if (this.updateUserNull)
		        	ps.setNull(iIndex, Types.VARCHAR);
		        else
		        	ps.setString(iIndex, this.updateUser);
					iIndex++;
		    }
		    if (this.updateProgramModified) {
		    	if (this.updateProgramNull)
		        	ps.setNull(iIndex, Types.VARCHAR);
		        else
		        	ps.setString(iIndex, this.updateProgram);
					iIndex++;
		    }
		    if (this.classNameModified) {
		    	if (this.classNameNull)
		        	ps.setNull(iIndex, Types.VARCHAR);
		        else
		        	ps.setString(iIndex, this.className);
					iIndex++;
		    }
		    if (this.classMethodModified) {
		    	if (this.classMethodNull)
		        	ps.setNull(iIndex, Types.VARCHAR);
		        else
		        	ps.setString(iIndex, this.classMethod);
					iIndex++;
		    }
		    // setOptimistLock runs before executeUpdate, so if the insert fails the object already
		    // holds lock 1 and, because resetModifiedFlags is skipped, all its Modified flags stay
		    // set.
		    ps.setLong(iIndex, 1);
			this.setOptimistLock(1);
        	ps.executeUpdate();
        } finally {
        	if (ps != null)
 			   ps.close();
 		} // end try
        // Reached only after executeUpdate succeeds; on an exception the finally block closes the
        // statement and the flags stay as they were.
        this.resetModifiedFlags();
		return true;
	}

	/**
	 * Writes all twelve columns through SQL_INSERT_ALL regardless of the Modified flags, binding
	 * SQL NULL wherever a Null flag is set. The bind order follows that constant's column list, so
	 * OPTIMIST_LOCK is parameter 12 and is always 1.
	 */
	public boolean insertAll(Connection _connection) throws java.sql.SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
        	ps = _connection.prepareStatement(SQL_INSERT_ALL );
		    if (this.idImprPlantillasNull)
		        ps.setNull(iIndex, Types.NUMERIC);
		    else
		        ps.setLong(iIndex, this.idImprPlantillas);
					iIndex++;
		    if (this.codEntidadNull)
		        ps.setNull(iIndex, Types.VARCHAR);
		    else
		        ps.setString(iIndex, this.codEntidad);
					iIndex++;
		    if (this.idDocumNull)
		        ps.setNull(iIndex, Types.NUMERIC);
		    else
		        ps.setLong(iIndex, this.idDocum);
					iIndex++;
		    if (this.methodNameNull)
		        ps.setNull(iIndex, Types.VARCHAR);
		    else
		        ps.setString(iIndex, this.methodName);
					iIndex++;
		    if (this.perfilDbNull)
		        ps.setNull(iIndex, Types.VARCHAR);
		    else
		        ps.setString(iIndex, this.perfilDb);
					iIndex++;
		    // The same Null-flag test decides between setNull with Types.DATE and a Timestamp
		    // built from the stored millisecond value.
		    if (this.createDateNull)
		        ps.setNull(iIndex, Types.DATE);
		    else
		        ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
					iIndex++;
		    if (this.updateDateNull)
		        ps.setNull(iIndex, Types.DATE);
		    else
		        ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
					iIndex++;
		    if (this.updateUserNull)
		        ps.setNull(iIndex, Types.VARCHAR);
		    else
		        ps.setString(iIndex, this.updateUser);
					iIndex++;
		    if (this.updateProgramNull)
		        ps.setNull(iIndex, Types.VARCHAR);
		    else
		        ps.setString(iIndex, this.updateProgram);
					iIndex++;
		    if (this.classNameNull)
		        ps.setNull(iIndex, Types.VARCHAR);
		    else
		        ps.setString(iIndex, this.className);
					iIndex++;
		    if (this.classMethodNull)
		        ps.setNull(iIndex, Types.VARCHAR);
		    else
		        ps.setString(iIndex, this.classMethod);
					iIndex++;
			// The lock column comes last in SQL_INSERT_ALL, after CLASS_METHOD, so it is bound
			// here at index 12.
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);
            ps.executeUpdate();
        } finally {
        	if (ps != null)
               ps.close();
         } // end try
        this.resetModifiedFlags();
		return true;
	}
	/**
	 * Builds a SET clause from the modified columns plus OPTIMIST_LOCK and matches the row on key
	 * and current lock. When nothing but the lock would be set, no statement runs, true is
	 * returned and the object is left unchanged.
	 */
	public boolean update(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(199);
        char cFirstTime = ' ';
        // Tracks whether any real column is in the SET clause; the lock appended after the loop
        // does not count.
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;
        if (this.idImprPlantillasModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_IMPR_PLANTILLAS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.codEntidadModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_ENTIDAD");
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
        if (this.methodNameModified) {
            strSet.append(cFirstTime);
            strSet.append("METHOD_NAME");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.perfilDbModified) {
            strSet.append(cFirstTime);
            strSet.append("PERFIL_DB");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.createDateModified) {
            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.updateDateModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.updateUserModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.updateProgramModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.classNameModified) {
            strSet.append(cFirstTime);
            strSet.append("CLASS_NAME");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.classMethodModified) {
            strSet.append(cFirstTime);
            strSet.append("CLASS_METHOD");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // The lock is always the last SET entry, so its new value is the parameter right after the
        // changed columns.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(81+strSet.length());
            strSentence.append("UPDATE CENBDT_IMPR_PLANTILLAS SET ");
            strSentence.append(strSet);
            // The WHERE clause takes the final two parameters, after every SET value.
            strSentence.append(" WHERE ID_IMPR_PLANTILLAS=? AND OPTIMIST_LOCK=?");
		PreparedStatement psUpdate = null;
		int iIndex = 1;
		try {
			psUpdate = _connection.prepareStatement(strSentence.toString());
			if (this.idImprPlantillasModified) {
		    	if (this.idImprPlantillasNull)
		        	psUpdate.setNull(iIndex, Types.NUMERIC);
		        else
		        	psUpdate.setLong(iIndex, this.idImprPlantillas);
		        iIndex++;
		    }
			if (this.codEntidadModified) {
		    	if (this.codEntidadNull)
		        	psUpdate.setNull(iIndex, Types.VARCHAR);
		        else
		        	psUpdate.setString(iIndex, this.codEntidad);
		        iIndex++;
		    }
			if (this.idDocumModified) {
		    	if (this.idDocumNull)
		        	psUpdate.setNull(iIndex, Types.NUMERIC);
		        else
		        	psUpdate.setLong(iIndex, this.idDocum);
		        iIndex++;
		    }
			if (this.methodNameModified) {
		    	if (this.methodNameNull)
		        	psUpdate.setNull(iIndex, Types.VARCHAR);
		        else
		        	psUpdate.setString(iIndex, this.methodName);
		        iIndex++;
		    }
			if (this.perfilDbModified) {
		    	if (this.perfilDbNull)
		        	psUpdate.setNull(iIndex, Types.VARCHAR);
		        else
		        	psUpdate.setString(iIndex, this.perfilDb);
		        iIndex++;
		    }
			if (this.createDateModified) {
		    	if (this.createDateNull)
		        	psUpdate.setNull(iIndex, Types.DATE);
		        else
		        	psUpdate.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
		        iIndex++;
		    }
			if (this.updateDateModified) {
		    	if (this.updateDateNull)
		        	psUpdate.setNull(iIndex, Types.DATE);
		        else
		        	psUpdate.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
		        iIndex++;
		    }
			if (this.updateUserModified) {
		    	if (this.updateUserNull)
		        	psUpdate.setNull(iIndex, Types.VARCHAR);
		        else
		        	psUpdate.setString(iIndex, this.updateUser);
		        iIndex++;
		    }
			if (this.updateProgramModified) {
		    	if (this.updateProgramNull)
		        	psUpdate.setNull(iIndex, Types.VARCHAR);
		        else
		        	psUpdate.setString(iIndex, this.updateProgram);
		        iIndex++;
		    }
			if (this.classNameModified) {
		    	if (this.classNameNull)
		        	psUpdate.setNull(iIndex, Types.VARCHAR);
		        else
		        	psUpdate.setString(iIndex, this.className);
		        iIndex++;
		    }
			if (this.classMethodModified) {
		    	if (this.classMethodNull)
		        	psUpdate.setNull(iIndex, Types.VARCHAR);
		        else
		        	psUpdate.setString(iIndex, this.classMethod);
		        iIndex++;
		    }
        // The lock advances by one and wraps after 99: 5 becomes 6, 98 becomes 99, 99 becomes 1,
        // and any value above 99 also becomes 1.
        if (this.optimistLock < 99)
            lNextOptimistLock = this.optimistLock + 1;
        else
            lNextOptimistLock = 1;
			psUpdate.setLong(iIndex, lNextOptimistLock);
            iIndex++;

            // The key is bound from the current field, so if setIdImprPlantillas was called before
            // update, the WHERE clause looks for the new key value.
            psUpdate.setLong(iIndex, this.idImprPlantillas);
            iIndex++;
            psUpdate.setLong(iIndex, this.optimistLock);
            // Zero rows means no row has this key with this lock, for example because it was
            // changed since loading; the exception is thrown before the object's lock or flags
            // change.
            if (psUpdate.executeUpdate() == 0)
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_IMPR_PLANTILLAS");
        } finally {
			if (psUpdate != null)
			   psUpdate.close();
		} // end try
            // The new lock is stored only after a successful update, so the object matches the row
            // again and a second update can follow.
            this.setOptimistLock(lNextOptimistLock);
        this.resetModifiedFlags();
        }
        return true;
    }
	/**
	 * Matches the row on the key and lock held now, without consulting their Null flags; zero
	 * deleted rows raises GcgcCorruptedRegisterException, and only success marks every column
	 * modified.
	 */
	public boolean delete(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
        	ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, this.idImprPlantillas);
			iIndex++;
			ps.setLong(iIndex, this.optimistLock);
            if (ps.executeUpdate() == 0)
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_IMPR_PLANTILLAS");
      } finally {
        	if (ps != null)
              ps.close();
      } // end try
      this.setModifiedFlags();
      return true;
    }
    /**
     * Returns a fully loaded instance, or null when no row has this key; only the first row is
     * read.
     */
    public static CenbdtImprPlantillas read(Connection _connection, long _idImprPlantillas) throws java.sql.SQLException {
        CenbdtImprPlantillas refCenbdtImprPlantillas = new CenbdtImprPlantillas();
	  PreparedStatement ps = null;
      ResultSet rs = null;
      int iIndex = 1;
	  ps = _connection.prepareStatement(SQL_READ);
      ps.setLong(iIndex, _idImprPlantillas);
		iIndex++;
      rs = ps.executeQuery();
      // With no row the reference is replaced by null, so callers must check the result before
      // using it.
      if (rs.next()) {
        refCenbdtImprPlantillas.loadResultSet(rs);
      } else {
        refCenbdtImprPlantillas = null;
      }
      ps.close();
      return refCenbdtImprPlantillas;
    }
 
    /* Operations to load data from result sets */
    public void loadResultSet(ResultSet _rs) throws java.sql.SQLException {
        // Columns are read by name, and wasNull is called right after each getter because it
        // reports only on the most recent read.
        this.idImprPlantillas = _rs.getLong("ID_IMPR_PLANTILLAS");
        this.idImprPlantillasNull = _rs.wasNull();
        this.codEntidad = _rs.getString("COD_ENTIDAD");
        this.codEntidadNull = _rs.wasNull();
        this.idDocum = _rs.getLong("ID_DOCUM");
        this.idDocumNull = _rs.wasNull();
        this.methodName = _rs.getString("METHOD_NAME");
        this.methodNameNull = _rs.wasNull();
        this.perfilDb = _rs.getString("PERFIL_DB");
        this.perfilDbNull = _rs.wasNull();
        // getDate is called twice for this column; wasNull below reflects the second call on the
        // same column. The value is copied into a new Date from its millisecond value.
        if (_rs.getDate("CREATE_DATE") != null)
            this.createDate = new Date( _rs.getDate("CREATE_DATE").getTime() );
        else
            this.createDate = null;
        this.createDateNull = _rs.wasNull();
        if (_rs.getDate("UPDATE_DATE") != null)
            this.updateDate = new Date( _rs.getDate("UPDATE_DATE").getTime() );
        else
            this.updateDate = null;
        this.updateDateNull = _rs.wasNull();
        this.updateUser = _rs.getString("UPDATE_USER");
        this.updateUserNull = _rs.wasNull();
        this.updateProgram = _rs.getString("UPDATE_PROGRAM");
        this.updateProgramNull = _rs.wasNull();
        this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
        this.optimistLockNull = _rs.wasNull();
        this.className = _rs.getString("CLASS_NAME");
        this.classNameNull = _rs.wasNull();
        this.classMethod = _rs.getString("CLASS_METHOD");
        this.classMethodNull = _rs.wasNull();
        // Clears every Modified flag so a loaded object counts as unchanged and a later update
        // writes only columns set after loading.
        this.resetModifiedFlags();
    }
    /**
     * Appends _where and _sort to the SQL text as given, loads every row into a new instance and
     * returns them in a Vector, which is empty when nothing matches. Statement and result set are
     * closed before returning.
     */
    public static java.util.Vector search(Connection _connection, String _where, String _sort) throws java.sql.SQLException {
        String query = "SELECT * FROM CENBDT_IMPR_PLANTILLAS ";

        // A null or blank _where or _sort omits that clause entirely rather than producing an
        // empty WHERE or ORDER BY.
        if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
        if (_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        java.util.Vector myCenbdtImprPlantillases = new java.util.Vector();
        while (ls_rs.next()) {
        	CenbdtImprPlantillas myCenbdtImprPlantillas = new CenbdtImprPlantillas();
            myCenbdtImprPlantillas.loadResultSet(ls_rs);
            myCenbdtImprPlantillases.addElement(myCenbdtImprPlantillas);
        }
        ls_rs.close();
        myStatement.close();
        return myCenbdtImprPlantillases;
    }
    /**
     * Builds the same query as search but leaves the statement and result set open; rows are
     * loaded one at a time as the returned iterator advances, and its close method releases both.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws java.sql.SQLException {
        String query = "SELECT * FROM CENBDT_IMPR_PLANTILLAS ";

        if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
        if (_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}
    	Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
    	// The SQLIterator constructor already moves to the first row, so hasNext is accurate
    	// before the first call to next.
    	ISQLIterator itCenbdtImprPlantillases = new SQLIterator(ls_rs);
    	return itCenbdtImprPlantillases;
    }

    /* Operations to carry out calculations and totals */
    public static long countByCriteria(Connection _connection, String _where) throws java.sql.SQLException {
        // COUNT always returns one row, so the single next call is not checked.
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_IMPR_PLANTILLAS ";

        if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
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
 	 * The column name is spliced into the SQL text. getDouble returns 0 when SUM yields SQL NULL,
 	 * as with no matching rows, so 0 does not tell an empty match from a real zero total.
 	 */
 	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_IMPR_PLANTILLAS ";
        if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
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
 	 * Both the function and column names are spliced into the SQL text. A BigDecimal result
 	 * becomes a Double, a Timestamp becomes the imported java.sql.Date, and other types are
 	 * returned as the driver gives them; null comes back when there is no row or the aggregate is
 	 * SQL NULL.
 	 */
 	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws java.sql.SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_IMPR_PLANTILLAS ";
        if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof java.math.BigDecimal) {
                obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
            } else if (obj_result instanceof java.sql.Timestamp) {
                obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }
    public static Object maxByCriteria(Connection _connection, String _where,String _columnName) throws java.sql.SQLException {
        // For example maxByCriteria(conn, null, "ID_DOCUM") runs SELECT MAX(ID_DOCUM) AS
        // CALCULATION FROM CENBDT_IMPR_PLANTILLAS and returns a Double when the driver reports a
        // BigDecimal.
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }
    public static Object minByCriteria(Connection _connection, String _where,String _columnName) throws java.sql.SQLException {
        // Same conversions as maxByCriteria; a date column yields a java.sql.Date.
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /* Method to create new key */
    public void newId(Connection _connection) throws java.sql.SQLException {
        // Takes the next value of the CENBDT_SEQ_IMPR_PLANTILLAS sequence from the default
        // generator and stores it through the setter, so the key is marked modified and included
        // in the next insert.
        this.setIdImprPlantillas(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_IMPR_PLANTILLAS", this.getClass().getName(), _connection));
    }

    /* Method to create new key with automatic open an close connection from the pool */
    public void newId() throws java.sql.SQLException {
        // Borrows a connection from the Pool and hands it back in the finally block, so it is
        // returned even when the sequence call throws.
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            this.newId(conn);
        } finally {
            if (conn != null)
                refPool.freeConnection(conn);
        }
    }

    /* External iterator class */

    protected static class SQLIterator implements ISQLIterator{
    /**
     * The result set from searchIterator; its statement is reached only through rs.getStatement in
     * close.
     */
    ResultSet rs;
    /**
     * Look-ahead flag: true while rs is positioned on a row that next has not yet returned.
     */
    boolean ne;
    public SQLIterator(ResultSet _rs) throws java.sql.SQLException {
        rs = _rs;
        // Moving to the first row here means an empty result makes hasNext false before any next
        // call.
        ne = rs.next();
    }
    public boolean hasNext() throws java.sql.SQLException {
        return ne;
    }
    /**
     * Loads the current row into a new instance, then advances so ne describes the following row;
     * once rows run out it throws NoSuchElementException.
     */
    public Object next() throws java.sql.SQLException {
        if (hasNext()) {
            CenbdtImprPlantillas myCenbdtImprPlantillas = new CenbdtImprPlantillas();
            myCenbdtImprPlantillas.loadResultSet(rs);
            ne = rs.next();
            return myCenbdtImprPlantillas;
        } else {
            throw new java.util.NoSuchElementException();
        }
    }
    public void close() throws java.sql.SQLException {
        // The statement is closed first, taken from the result set itself because searchIterator
        // keeps no other reference to it.
        rs.getStatement().close();
        rs.close();
    }
}

}
