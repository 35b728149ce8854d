/*
 * Maps one row of table CENBDT_REF_COD_PARAM to an object with six columns, each held as a value
 * plus a null flag and a modified flag. Setters raise the modified flag, and insert and update
 * build their SQL from only the flagged columns. Both methods clear the flags after the statement
 * succeeds, and loadResultSet clears them after filling every field from a row. OPTIMIST_LOCK is a
 * counter for optimistic locking: insert writes 1, update needs the stored value to match and then
 * advances it (99 wraps to 1), and delete also needs a match. Static helpers read by key, search
 * with caller-supplied WHERE and ORDER BY text, count, sum, max and min; searchIterator returns a
 * lazy iterator the caller must close, and newId takes the key from a sequence.
 */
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
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Instances are not tied to a connection; every database method takes a Connection from the
 * caller, except newId(), which borrows one from the pool.
 */
public class CenbdtRefCodParam {
    
    

    // attributes
    
    private long codClave;
    /**
     * Each column has three fields: the value, a Null flag that starts true so a fresh object
     * reports every column as null, and a Modified flag that decides whether insert and update
     * send that column.
     */
    private boolean codClaveNull = true;
    private boolean codClaveModified = false;

    
    /**
     * Kept as java.sql.Date but bound as a Timestamp from its milliseconds, so any time of day
     * stored here reaches the database.
     */
    private java.sql.Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;

    
    private String codUsuarioAct;
    private boolean codUsuarioActNull = true;
    private boolean codUsuarioActModified = false;

    
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    
    private String codigo;
    private boolean codigoNull = true;
    private boolean codigoModified = false;

    
    private String descripcion;
    private boolean descripcionNull = true;
    private boolean descripcionModified = false;

    
    // getters and setters

    public long getCodClave() {
        return codClave;
    }
    
    /**
     * A primitive long cannot hold null, so the separate Null flag records null; setting a value
     * clears it and marks the column for writing.
     */
    public void setCodClave(long _codClave) {
        
        this.codClave = _codClave;
        codClaveModified = true;
        codClaveNull = false;
    }
    
    public void setNullCodClave() {
        
        // The value is reset to 0L, but only the flag marks null, so a real key of 0 and a null
        // key stay distinct.
        this.codClave = 0L;
        codClaveModified = true;
        codClaveNull = true;
    }

    /**
     * Delegates to sumByCriteria; _where is placed verbatim in the SQL text.
     */
    public static double sumCodClave(Connection _connection, String _where) throws java.sql.SQLException {

	    return sumByCriteria(_connection, _where, "COD_CLAVE");
    }

    
    public boolean isNullCodClave() {
        
        return codClaveNull;
    }

    
    public java.sql.Date getFecHorAct() {
        return fecHorAct;
    }
    
    public void setFecHorAct(java.sql.Date _fecHorAct) {
        
	// Routes the date through SQLLanguageHelper.simpleDateWithoutTime, whereas
	// setFecHorActExtended stores the argument as given; the null flag follows whatever that call
	// returns.
	this.fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
        fecHorActModified = true;
	fecHorActNull = (this.fecHorAct == null);

    }
    
    /**
     * Stores the date unchanged, including any time of day it carries.
     */
    public void setFecHorActExtended(java.sql.Date _fecHorAct) {
        
        this.fecHorAct = _fecHorAct;
        fecHorActModified = true;
	fecHorActNull = (this.fecHorAct == null);

    }
    
    public void setNullFecHorAct() {
        
        this.fecHorAct = null;
        fecHorActModified = true;
        fecHorActNull = true;
    }
    
    public boolean isNullFecHorAct() {
        
        return fecHorActNull;
    }

    
    public String getCodUsuarioAct() {
        // Returns "" both for a null value and for the literal text "null", so only
        // isNullCodUsuarioAct tells a real null apart.
        if (codUsuarioAct == null) return "";
        if (codUsuarioAct.equals("null")) return "";
        return codUsuarioAct;
    }
    
    public void setCodUsuarioAct(String _codUsuarioAct) {
        
        this.codUsuarioAct = _codUsuarioAct;
        codUsuarioActModified = true;
	// A null argument is accepted and behaves like setNullCodUsuarioAct, except for the method
	// used.
	codUsuarioActNull = (this.codUsuarioAct == null);

    }
    
    public void setNullCodUsuarioAct() {
        
        this.codUsuarioAct = null;
        codUsuarioActModified = true;
        codUsuarioActNull = true;
    }
    
    public boolean isNullCodUsuarioAct() {
        
        return codUsuarioActNull;
    }

    
    public long getOptimistLock() {
        return optimistLock;
    }
    
    public void setOptimistLock(long _optimistLock) {
        
        // insert, insertAll and update also call this to record the lock value they wrote.
        this.optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }
    
    public void setNullOptimistLock() {
        
        this.optimistLock = 0L;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    public static double sumOptimistLock(Connection _connection, String _where) throws java.sql.SQLException {

	    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    
    public boolean isNullOptimistLock() {
        
        return optimistLockNull;
    }

    
    public String getCodigo() {
        // Same rule as getCodUsuarioAct: null and the text "null" both come back as "".
        if (codigo == null) return "";
        if (codigo.equals("null")) return "";
        return codigo;
    }
    
    public void setCodigo(String _codigo) {
        
        this.codigo = _codigo;
        codigoModified = true;
	codigoNull = (this.codigo == null);

    }
    
    public void setNullCodigo() {
        
        this.codigo = null;
        codigoModified = true;
        codigoNull = true;
    }
    
    public boolean isNullCodigo() {
        
        return codigoNull;
    }

    
    public String getDescripcion() {
        // Same rule as getCodUsuarioAct: null and the text "null" both come back as "".
        if (descripcion == null) return "";
        if (descripcion.equals("null")) return "";
        return descripcion;
    }
    
    public void setDescripcion(String _descripcion) {
        
        this.descripcion = _descripcion;
        descripcionModified = true;
	descripcionNull = (this.descripcion == null);

    }
    
    public void setNullDescripcion() {
        
        this.descripcion = null;
        descripcionModified = true;
        descripcionNull = true;
    }
    
    public boolean isNullDescripcion() {
        
        return descripcionNull;
    }


    // other methods
    
    public CenbdtRefCodParam copy() {
	// Copies through the setters, so every column of the copy is flagged modified and insert
	// writes it in full. Strings are read through the getters, so a stored "null" text becomes "",
	// and the date passes through setFecHorAct.
	CenbdtRefCodParam newObj = new CenbdtRefCodParam();
	
	if (codClaveNull) {
	    newObj.setNullCodClave();
	} else {
	    newObj.setCodClave(getCodClave());
	}
	if (fecHorActNull) {
	    newObj.setNullFecHorAct();
	} else {
	    newObj.setFecHorAct(getFecHorAct());
	}
	if (codUsuarioActNull) {
	    newObj.setNullCodUsuarioAct();
	} else {
	    newObj.setCodUsuarioAct(getCodUsuarioAct());
	}
	if (optimistLockNull) {
	    newObj.setNullOptimistLock();
	} else {
	    newObj.setOptimistLock(getOptimistLock());
	}
	if (codigoNull) {
	    newObj.setNullCodigo();
	} else {
	    newObj.setCodigo(getCodigo());
	}
	if (descripcionNull) {
	    newObj.setNullDescripcion();
	} else {
	    newObj.setDescripcion(getDescripcion());
	}

	return newObj;
    }
    
    /**
     * Called after a successful write or load, so a later update sends only columns changed after
     * that point.
     */
    protected void resetModifiedFlags() {
	

	codClaveModified = false;
	fecHorActModified = false;
	codUsuarioActModified = false;
	optimistLockModified = false;
	codigoModified = false;
	descripcionModified = false;
    }

    /**
     * Called after delete so that a following insert writes every column again.
     */
    protected void setModifiedFlags() {
	

	codClaveModified = true;
	fecHorActModified = true;
	codUsuarioActModified = true;
	optimistLockModified = true;
	codigoModified = true;
	descripcionModified = true;
    }

    /**
     * Column order here fixes the bind order in insertAll, with OPTIMIST_LOCK last.
     */
    private final static String SQL_INSERT_ALL = "INSERT INTO CENBDT_REF_COD_PARAM(COD_CLAVE,FEC_HOR_ACT,COD_USUARIO_ACT,CODIGO,DESCRIPCION,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?)";
    /**
     * Deletes only when both key and lock match the row's current values.
     */
    private final static String SQL_DELETE = "DELETE FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE=? AND OPTIMIST_LOCK=?";
    private final static String SQL_READ = "SELECT * FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE=?";

    public boolean insert(Connection _connection) throws java.sql.SQLException {

	// The numbers are only initial buffer capacities; the buffers grow as needed.
	StringBuffer strColumns = new StringBuffer(83);
	StringBuffer strValues = new StringBuffer(18);
	int iIndex = 1;
	// A space goes before the first entry and a comma before each later one; the leading space is
	// harmless in SQL.
	char cFirstTime = ' ';

	if (codClaveModified) {
	    // Column names are written in double quotes here, unlike in update and the static queries.
	    strColumns.append(cFirstTime).append('\"').append("COD_CLAVE").append('\"');
	    strValues.append(cFirstTime).append('?');
	    cFirstTime = ',';
	}

	if (fecHorActModified) {
	    strColumns.append(cFirstTime).append('\"').append("FEC_HOR_ACT").append('\"');
	    strValues.append(cFirstTime).append('?');
	    cFirstTime = ',';
	}

	if (codUsuarioActModified) {
	    strColumns.append(cFirstTime).append('\"').append("COD_USUARIO_ACT").append('\"');
	    strValues.append(cFirstTime).append('?');
	    cFirstTime = ',';
	}

	if (codigoModified) {
	    strColumns.append(cFirstTime).append('\"').append("CODIGO").append('\"');
	    strValues.append(cFirstTime).append('?');
	    cFirstTime = ',';
	}

	if (descripcionModified) {
	    strColumns.append(cFirstTime).append('\"').append("DESCRIPCION").append('\"');
	    strValues.append(cFirstTime).append('?');
	    cFirstTime = ',';
	}

	// OPTIMIST_LOCK is always listed whatever its flag, and its value is fixed to 1 below.
	strColumns.append(cFirstTime).append('\"').append("OPTIMIST_LOCK").append('\"');
	strValues.append(cFirstTime).append('?');
	cFirstTime = ',';

	StringBuffer strSentence = new StringBuffer(44 + strColumns.length() + strValues.length());
	strSentence.append("INSERT INTO CENBDT_REF_COD_PARAM(");
	strSentence.append(strColumns);
	strSentence.append(") VALUES (");
	strSentence.append(strValues);
	strSentence.append(")");

	PreparedStatement ps = null;
	// Parameters must be bound under the same conditions and in the same order as the columns were
	// listed, or values land in the wrong columns.
	iIndex = 1;
	try {

	    ps = _connection.prepareStatement(strSentence.toString());


	    if (codClaveModified) {
		if (codClaveNull) {
		    ps.setNull(iIndex, java.sql.Types.NUMERIC);
		}
		else {
		    ps.setLong(iIndex, codClave);
		}

		iIndex++;
	    }

	    if (fecHorActModified) {
		if (fecHorActNull) {
		    ps.setNull(iIndex, java.sql.Types.DATE);
		}
		else {
		    // Bound as a Timestamp from the date's milliseconds, so the time of day is kept.
		    ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()) );
		}

		iIndex++;
	    }

	    if (codUsuarioActModified) {
		if (codUsuarioActNull) {
		    ps.setNull(iIndex, java.sql.Types.VARCHAR);
		}
		else {
		    ps.setString(iIndex, codUsuarioAct);
		}

		iIndex++;
	    }

	    if (codigoModified) {
		if (codigoNull) {
		    ps.setNull(iIndex, java.sql.Types.VARCHAR);
		}
		else {
		    ps.setString(iIndex, codigo);
		}

		iIndex++;
	    }

	    if (descripcionModified) {
		if (descripcionNull) {
		    ps.setNull(iIndex, java.sql.Types.VARCHAR);
		}
		else {
		    ps.setString(iIndex, descripcion);
		}

		iIndex++;
	    }

	    // Example: with only codigo modified, the SQL is INSERT INTO CENBDT_REF_COD_PARAM(
	    // "CODIGO","OPTIMIST_LOCK") VALUES ( ?,?), with codigo bound at 1 and 1 at 2. The
	    // in-memory lock is set to 1 before the statement runs.
	    ps.setLong(iIndex, (long)1);
	    setOptimistLock(1);

	    ps.executeUpdate();
	} finally {
	    if (ps != null) {
		ps.close();
	    }
	}

	// Reached only if executeUpdate did not throw, so a failed insert leaves the flags as they
	// were.
	resetModifiedFlags();
	return true;
    }

    /**
     * Writes all six columns regardless of the modified flags; the null flags alone decide which
     * get SQL NULL.
     */
    public boolean insertAll(Connection _connection) throws java.sql.SQLException {

	PreparedStatement ps = null;
	int iIndex = 1;
	try {
	    ps = _connection.prepareStatement(SQL_INSERT_ALL);

	    if (codClaveNull) {
		ps.setNull(iIndex, java.sql.Types.NUMERIC);
	    }
	    else {
		ps.setLong(iIndex, codClave);
	    }

	    iIndex++;

	    if (fecHorActNull) {
		ps.setNull(iIndex, java.sql.Types.DATE);
	    }
	    else {
		ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()) );
	    }

	    iIndex++;

	    if (codUsuarioActNull) {
		ps.setNull(iIndex, java.sql.Types.VARCHAR);
	    }
	    else {
		ps.setString(iIndex, codUsuarioAct);
	    }

	    iIndex++;

	    if (codigoNull) {
		ps.setNull(iIndex, java.sql.Types.VARCHAR);
	    }
	    else {
		ps.setString(iIndex, codigo);
	    }

	    iIndex++;

	    if (descripcionNull) {
		ps.setNull(iIndex, java.sql.Types.VARCHAR);
	    }
	    else {
		ps.setString(iIndex, descripcion);
	    }

	    iIndex++;

	    ps.setLong(iIndex, (long)1);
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

    public boolean update(Connection _connection) throws java.sql.SQLException,GcgcCorruptedRegisterException {
	StringBuffer strSet = new StringBuffer(95);
	int iIndex = 1;
	char cFirstTime = ' ';
	boolean hasColumnToUpdate = false;
	// The next lock value defaults to 1 and is recalculated before binding.
	long lNextOptimistLock = 1;

	if (codClaveModified) {
	    strSet.append(cFirstTime).append("COD_CLAVE").append("=?");
	    cFirstTime = ',';
	    hasColumnToUpdate = true;
	}

	if (fecHorActModified) {
	    strSet.append(cFirstTime).append("FEC_HOR_ACT").append("=?");
	    cFirstTime = ',';
	    hasColumnToUpdate = true;
	}

	if (codUsuarioActModified) {
	    strSet.append(cFirstTime).append("COD_USUARIO_ACT").append("=?");
	    cFirstTime = ',';
	    hasColumnToUpdate = true;
	}

	if (codigoModified) {
	    strSet.append(cFirstTime).append("CODIGO").append("=?");
	    cFirstTime = ',';
	    hasColumnToUpdate = true;
	}

	if (descripcionModified) {
	    strSet.append(cFirstTime).append("DESCRIPCION").append("=?");
	    cFirstTime = ',';
	    hasColumnToUpdate = true;
	}

	// OPTIMIST_LOCK is always in the SET list but does not count as a change, so it alone never
	// triggers an update.
	strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");

	// With nothing modified, returns true without touching the database.
	if (!hasColumnToUpdate) return true; //this object was not modified 

	StringBuffer strSentence = new StringBuffer(70 + strSet.length());
	strSentence.append("UPDATE CENBDT_REF_COD_PARAM SET ");
	strSentence.append(strSet);
	// The WHERE clause binds the current codClave field and the lock held in memory.
	strSentence.append(" WHERE COD_CLAVE=? AND OPTIMIST_LOCK=?");

	PreparedStatement psUpdate = null;
	iIndex = 1;
	try {
	    psUpdate = _connection.prepareStatement(strSentence.toString());
	    
            if (codClaveModified) {
                if (codClaveNull) {
                    psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else {
                    psUpdate.setLong(iIndex, codClave);
                }
                iIndex++;
            }
            
            if (fecHorActModified) {
                if (fecHorActNull) {
                    psUpdate.setNull(iIndex, java.sql.Types.DATE);
                }
                else {
                    psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()) );
                }
                iIndex++;
            }
            
            if (codUsuarioActModified) {
                if (codUsuarioActNull) {
                    psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else {
                    psUpdate.setString(iIndex, codUsuarioAct);
                }
                iIndex++;
            }
            
            if (codigoModified) {
                if (codigoNull) {
                    psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else {
                    psUpdate.setString(iIndex, codigo);
                }
                iIndex++;
            }
            
            if (descripcionModified) {
                if (descripcionNull) {
                    psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else {
                    psUpdate.setString(iIndex, descripcion);
                }
                iIndex++;
            }
            
	    // The counter cycles within 1..99. For example, 5 becomes 6, 98 becomes 99, and 99 or
	    // anything larger becomes 1.
	    if (optimistLock < 99) {
		   lNextOptimistLock = optimistLock + 1;
	    }
	    else {
		   lNextOptimistLock = 1;
	    }

	    psUpdate.setLong(iIndex, lNextOptimistLock);
	    iIndex++;

	    // Bind order is the SET values, then the new lock, then the WHERE key and the old lock.
	    psUpdate.setLong(iIndex, codClave);
	    iIndex++;

	    psUpdate.setLong(iIndex, optimistLock);

	    // Zero rows means no row has this key with this lock, for example after another writer has
	    // already advanced the lock. The exception leaves the in-memory lock and flags unchanged.
	    if (psUpdate.executeUpdate() == 0) throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_REF_COD_PARAM");
	}
	finally {
	    if (psUpdate != null) {
		psUpdate.close();
	    }
	}

	// Adopting the new lock only after success lets the next update or delete match the row again.
	setOptimistLock(lNextOptimistLock);
	resetModifiedFlags();
        return true;
    }

    public boolean delete(Connection _connection) throws java.sql.SQLException,GcgcCorruptedRegisterException {
	PreparedStatement ps = null;
	int iIndex = 1;
	try {
	    ps = _connection.prepareStatement(SQL_DELETE);
	    ps.setLong(iIndex, codClave);
	    iIndex++;

	    ps.setLong(iIndex, optimistLock);

	    // As in update, zero rows means the key and lock no longer match a row.
	    if (ps.executeUpdate() == 0) throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_REF_COD_PARAM");
	} finally {
	    if (ps != null) {
		ps.close();
	    }
	}

	// Flags every column so that inserting this object again writes the whole row.
	setModifiedFlags();
	return true;
    }

    /**
     * Returns null when no row has the given key.
     */
    public static CenbdtRefCodParam read(Connection _connection, long _codClave) throws java.sql.SQLException {

	CenbdtRefCodParam refCenbdtRefCodParam = new CenbdtRefCodParam();
	PreparedStatement ps = null;
	int iIndex = 1;
	ps = _connection.prepareStatement(SQL_READ);
	ps.setLong(iIndex, _codClave);
	iIndex++;

	ResultSet rs = ps.executeQuery();

	// If several rows match, only the first is loaded.
	if (rs.next()) {
	    refCenbdtRefCodParam.loadResultSet(rs);
	} else {
	    refCenbdtRefCodParam = null;
	}

	// Closing the statement also closes its ResultSet under JDBC rules.
	ps.close();
	return refCenbdtRefCodParam;
    }
 
    public void loadResultSet(ResultSet _rs) throws java.sql.SQLException {
	// wasNull applies only to the most recent getter, so each get/wasNull pair must stay together
	// and in this order.
	codClave = _rs.getLong("COD_CLAVE");
	codClaveNull = _rs.wasNull();

	// The Timestamp's milliseconds become a java.sql.Date, so the time of day survives; the
	// wasNull below refers to the second getTimestamp call.
	if (_rs.getTimestamp("FEC_HOR_ACT") != null) {
	    fecHorAct = new java.sql.Date(_rs.getTimestamp("FEC_HOR_ACT").getTime() );
	} else {
	    fecHorAct = null;
	}
	fecHorActNull = _rs.wasNull();
	codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
	codUsuarioActNull = _rs.wasNull();
	optimistLock = _rs.getLong("OPTIMIST_LOCK");
	optimistLockNull = _rs.wasNull();
	codigo = _rs.getString("CODIGO");
	codigoNull = _rs.wasNull();
	descripcion = _rs.getString("DESCRIPCION");
	descripcionNull = _rs.wasNull();

	// A freshly loaded object starts unmodified, so an immediate update is a no-op.
	resetModifiedFlags();
    }

    /** Search CenbdtRefCodParam */
    public static Vector search(Connection _connection, String _where, String _sort) throws java.sql.SQLException {

	// _where and _sort are placed verbatim into the SQL; a null or blank value omits that clause,
	// and the trailing spaces keep clauses apart.
	String query = "SELECT * FROM CENBDT_REF_COD_PARAM ";
	if (_where != null && _where.trim().length() > 0) {
	    query += "WHERE " + _where + " ";
	}

	if (_sort != null && _sort.trim().length() > 0) {
	    query += " ORDER BY " + _sort + " ";
	}

	Statement myStatement = _connection.createStatement();
	ResultSet ls_rs = myStatement.executeQuery(query);
	// Every matching row is loaded into memory before returning; the Vector holds
	// CenbdtRefCodParam objects.
	Vector myCenbdtRefCodParames = new Vector();
	while (ls_rs.next()) {
	    CenbdtRefCodParam myCenbdtRefCodParam = new CenbdtRefCodParam();
	    myCenbdtRefCodParam.loadResultSet(ls_rs);
	    myCenbdtRefCodParames.addElement(myCenbdtRefCodParam);
	}

	ls_rs.close();
	myStatement.close();
	return myCenbdtRefCodParames;

    }

    /**
     * Leaves the Statement and ResultSet open for lazy reading; the caller must call close() on
     * the returned iterator to release them.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws java.sql.SQLException {

	String query = "SELECT * FROM CENBDT_REF_COD_PARAM ";
	if (_where != null && _where.trim().length() > 0) {
	    query += "WHERE " + _where + " ";
	}

	if (_sort != null && _sort.trim().length() > 0) {
	    query += " ORDER BY " + _sort + " ";
	}

	Statement myStatement = _connection.createStatement();
	ResultSet ls_rs = myStatement.executeQuery(query);
	ISQLIterator itCenbdtRefCodParames = new SQLIterator(ls_rs);
	return itCenbdtRefCodParames;

    }

    public static long countByCriteria(Connection _connection, String _where) throws java.sql.SQLException {

	String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_REF_COD_PARAM ";
	if (_where != null && _where.trim().length() > 0) {
	    query += "WHERE " + _where + " ";
	}

	Statement myStatement = _connection.createStatement();
	ResultSet ls_rs = myStatement.executeQuery(query);
	// COUNT(*) always yields exactly one row, so next() is not checked.
	ls_rs.next();
	long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

	ls_rs.close();
	myStatement.close();
	return ll_recordCount;

    }

    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {

	// _columnName goes into the SQL verbatim; SUM over no rows is SQL NULL, which getDouble
	// returns as 0.
	String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_REF_COD_PARAM ";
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

    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws java.sql.SQLException {

	// _function and _columnName are inserted verbatim; maxByCriteria and minByCriteria pass MAX
	// and MIN.
	String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_REF_COD_PARAM ";
	if (_where != null && _where.trim().length() > 0) {
	    query += "WHERE " + _where + " ";
	}

	Statement myStatement = _connection.createStatement();
	ResultSet ls_rs = myStatement.executeQuery(query);
	Object obj_result = null;
	if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            // BigDecimal results become Double and Timestamp results become java.sql.Date; other
            // types come back as the driver returns them, and null is returned when there is no
            // row or the aggregate is NULL.
            if (obj_result instanceof java.math.BigDecimal) {
                obj_result = new Double(((java.math.BigDecimal) obj_result).doubleValue());
            }
            else if (obj_result instanceof Timestamp) {
                obj_result = new Date(((Timestamp) obj_result).getTime());
            }
        }

        ls_rs.close();
        myStatement.close();
        return obj_result;

    }

    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {

	return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {

	return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    public void newId(Connection _connection) throws java.sql.SQLException {
	// Takes the next value of sequence CENBDT_SEQ_REF_COD_PARAM through the default generator and
	// sets it as the key, which flags COD_CLAVE for insert.
	setCodClave(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_REF_COD_PARAM", getClass().getName(), _connection));
    }

    /**
     * Borrows a connection from the pool for the sequence call and returns it in finally, even if
     * the call throws.
     */
    public void newId() throws java.sql.SQLException {
        Pool refPool = Pool.getInstance();
        Connection conn = null;

        try {
            conn = refPool.getConnection();
	    newId(conn);
        }
        finally {
            if (conn != null) {
                refPool.freeConnection(conn);
            }
        }
    }

    /**
     * Reads one row ahead: ne records whether a row is waiting at the cursor.
     */
    protected static class SQLIterator implements ISQLIterator {
	ResultSet rs;
	boolean ne;

	public SQLIterator(ResultSet _rs) throws java.sql.SQLException {
	    rs = _rs;
	    // Moving to the first row in the constructor lets hasNext answer without touching the
	    // database.
	    ne = rs.next();
	}

	public boolean hasNext() throws java.sql.SQLException {
	    return ne;
	}

	/**
	 * Loads the current row, then advances, so ne always describes the next call.
	 */
	public Object next() throws java.sql.SQLException {
	    if (hasNext()) {
		CenbdtRefCodParam myCenbdtRefCodParam = new CenbdtRefCodParam();

		myCenbdtRefCodParam.loadResultSet(rs);
		ne = rs.next();
		return myCenbdtRefCodParam;
	    } else {
		// Thrown once the rows are exhausted, matching the java.util.Iterator convention.
		throw new NoSuchElementException();
	    }
	}

	public void close() throws java.sql.SQLException {
	    // Closes the statement created in searchIterator, then the result set; closing the
	    // statement has already closed the result set under JDBC rules.
	    rs.getStatement().close();
	    rs.close();
	}
    }

    
}
