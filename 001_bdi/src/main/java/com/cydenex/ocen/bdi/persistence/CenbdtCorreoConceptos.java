/*
 * Maps one row of the CENBDT_CORREO_CONCEPTOS table to an object holding six column values, each
 * paired with a null flag and a modified flag. Setters mark a column as modified; insert and
 * update build their SQL only from modified columns, while insertAll writes every column. Both
 * insert paths and update write OPTIMIST_LOCK, and update and delete match on the current id and
 * lock value, throwing GcgcCorruptedRegisterException when no row matches. Reads go through
 * loadResultSet, which fills values and null flags from the current result-set row and clears the
 * modified flags. Static search, count, sum, min and max helpers append caller-supplied WHERE and
 * ORDER BY text to fixed queries.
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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * A new instance starts with every column null and unmodified, so calling insert on it right away
 * writes only OPTIMIST_LOCK.
 */
public class CenbdtCorreoConceptos {
    /**
     * insertAll binds its placeholders in exactly this column order, so any change to this list
     * must be matched by the bindings there.
     */
    static private final String SQL_INSERT_ALL = "INSERT INTO CENBDT_CORREO_CONCEPTOS(ID_CORREO_CONCEPTOS,FEC_HOR_ACT,COD_USUARIO_ACT,TIPO_CONCEPTO,COD_CONCEPTO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?)";

    /**
     * Matching on both id and lock means a row whose lock has changed since this object last read
     * or wrote it is not deleted.
     */
    static private final String SQL_DELETE = "DELETE FROM CENBDT_CORREO_CONCEPTOS WHERE ID_CORREO_CONCEPTOS=? AND OPTIMIST_LOCK=?";

    /**
     * loadResultSet reads columns by name, so the column order returned by SELECT * does not
     * matter.
     */
    static private final String SQL_READ = "SELECT * FROM CENBDT_CORREO_CONCEPTOS WHERE ID_CORREO_CONCEPTOS=?";

    /**
     * Each column uses three fields: the value, a Null flag that stays true until a value is set,
     * and a Modified flag that decides whether insert and update include the column. For long
     * columns the value stays 0 while the flag says null.
     */
    private long idCorreoConceptos;
    private boolean idCorreoConceptosNull = true;
    private boolean idCorreoConceptosModified = false;

    private Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;

    private String codUsuarioAct;
    private boolean codUsuarioActNull = true;
    private boolean codUsuarioActModified = false;

    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    private String tipoConcepto;
    private boolean tipoConceptoNull = true;
    private boolean tipoConceptoModified = false;

    private String codConcepto;
    private boolean codConceptoNull = true;
    private boolean codConceptoModified = false;

    public long getIdCorreoConceptos() {
        return idCorreoConceptos;
    }

    /**
     * A primitive long cannot hold null, so this setter always clears the null flag;
     * setNullIdCorreoConceptos is the only way to mark the column null again.
     */
    public void setIdCorreoConceptos(long _idCorreoConceptos) {
        idCorreoConceptos = _idCorreoConceptos;
        idCorreoConceptosModified = true;
        idCorreoConceptosNull = false;
    }

   /**
    * The column stays marked as modified, so insert or update will write SQL NULL for it.
    */
   public void setNullIdCorreoConceptos(){
        idCorreoConceptos = 0;
        idCorreoConceptosModified = true;
        idCorreoConceptosNull = true;
    }

    /**
     * Delegates to sumByCriteria; when no row matches, SUM yields SQL NULL and getDouble turns it
     * into 0.
     */
    static public double sumIdCorreoConceptos(Connection _connection,String _where) throws SQLException {
        return sumByCriteria(_connection,_where,"ID_CORREO_CONCEPTOS");
    }

    public boolean isNullIdCorreoConceptos() {
        return idCorreoConceptosNull;
    }

    public Date getFecHorAct() {
        return fecHorAct;
    }

    /**
     * Sets the <code>CENBDT_CORREO_CONCEPTOS.FEC_HOR_ACT</code> field.
     * @param _fecHorAct the value of <code>CENBDT_CORREO_CONCEPTOS.FEC_HOR_ACT</code>.
     * @see #setFecHorActExtended
     */
    public void setFecHorAct(Date _fecHorAct) {
        // Passing null has the same effect as setNullFecHorAct, because the null flag is derived
        // from the argument.
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }

    /**
     * Provides an alternate method for setting the <code>CENBDT_CORREO_CONCEPTOS.FEC_HOR_ACT</code> field.
     * @param _fecHorAct the value of <code>CENBDT_CORREO_CONCEPTOS.FEC_HOR_ACT</code>.
     * @see #setFecHorAct
     */
    public void setFecHorActExtended(Date _fecHorAct) {
        // Runs the same three steps as setFecHorAct, so the two setters can be used
        // interchangeably.
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }

    public void setNullFecHorAct() {
        fecHorAct = null;
        fecHorActModified = true;
        fecHorActNull = true;
    }

    public boolean isNullFecHorAct() {
        return fecHorActNull;
    }

    /**
     * Both a Java null and the literal text "null" come back as "", so this getter never returns
     * null; use isNullCodUsuarioAct to tell a real NULL from an empty value.
     */
    public String getCodUsuarioAct() {
        if (codUsuarioAct == null)
            return "";
        else if (codUsuarioAct.equals("null"))
            return "";
        return codUsuarioAct;
    }

    public void setCodUsuarioAct(String _codUsuarioAct) {
        codUsuarioAct = _codUsuarioAct;
        codUsuarioActModified = true;
        codUsuarioActNull = (codUsuarioAct == null);
    }

    public void setNullCodUsuarioAct() {
        codUsuarioAct = null;
        codUsuarioActModified = true;
        codUsuarioActNull = true;
    }

    public boolean isNullCodUsuarioAct() {
        return codUsuarioActNull;
    }

    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * insert and update also set this value; setting it by hand changes the lock that update and
     * delete compare against in their WHERE clause.
     */
    public void setOptimistLock(long _optimistLock) {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

   public void setNullOptimistLock(){
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    /**
     * Sums OPTIMIST_LOCK over the matching rows through sumByCriteria; the result is 0 when no row
     * matches.
     */
    static public double sumOptimistLock(Connection _connection,String _where) throws SQLException {
        return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    /**
     * Like the other string getters, this one maps null and the text "null" to "".
     */
    public String getTipoConcepto() {
        if (tipoConcepto == null)
            return "";
        else if (tipoConcepto.equals("null"))
            return "";
        return tipoConcepto;
    }

    public void setTipoConcepto(String _tipoConcepto) {
        tipoConcepto = _tipoConcepto;
        tipoConceptoModified = true;
        tipoConceptoNull = (tipoConcepto == null);
    }

    public void setNullTipoConcepto() {
        tipoConcepto = null;
        tipoConceptoModified = true;
        tipoConceptoNull = true;
    }

    public boolean isNullTipoConcepto() {
        return tipoConceptoNull;
    }

    public String getCodConcepto() {
        if (codConcepto == null)
            return "";
        else if (codConcepto.equals("null"))
            return "";
        return codConcepto;
    }

    public void setCodConcepto(String _codConcepto) {
        codConcepto = _codConcepto;
        codConceptoModified = true;
        codConceptoNull = (codConcepto == null);
    }

    public void setNullCodConcepto() {
        codConcepto = null;
        codConceptoModified = true;
        codConceptoNull = true;
    }

    public boolean isNullCodConcepto() {
        return codConceptoNull;
    }

    /**
     * Every column of the copy is written through a setter, so all six columns end up marked as
     * modified whatever the source's flags were; calling insert on the copy therefore writes every
     * column.
     */
    public CenbdtCorreoConceptos copy() {
        CenbdtCorreoConceptos newObj = new CenbdtCorreoConceptos();
        if (idCorreoConceptosNull)
            newObj.setNullIdCorreoConceptos();
        else
            newObj.setIdCorreoConceptos(getIdCorreoConceptos());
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
        if (tipoConceptoNull)
            newObj.setNullTipoConcepto();
        else
            newObj.setTipoConcepto(getTipoConcepto());
        if (codConceptoNull)
            newObj.setNullCodConcepto();
        else
            newObj.setCodConcepto(getCodConcepto());
        return newObj;
    }

    /**
     * Called after a successful insert, insertAll or update, and by loadResultSet, so a freshly
     * read or saved object has no changes pending for update.
     */
    protected void resetModifiedFlags() {
        idCorreoConceptosModified = false;
        fecHorActModified = false;
        codUsuarioActModified = false;
        optimistLockModified = false;
        tipoConceptoModified = false;
        codConceptoModified = false;
    }

    /**
     * Used by delete, so that inserting the same object afterwards writes every column again.
     */
    protected void setModifiedFlags() {
        idCorreoConceptosModified = true;
        fecHorActModified = true;
        codUsuarioActModified = true;
        optimistLockModified = true;
        tipoConceptoModified = true;
        codConceptoModified = true;
    }

    /**
     * Builds the column list and the placeholder list from the modified flags, in a fixed order:
     * id, FEC_HOR_ACT, COD_USUARIO_ACT, TIPO_CONCEPTO, COD_CONCEPTO, and always OPTIMIST_LOCK
     * last.
     */
    public boolean insert(Connection _connection) throws SQLException {
        // Build SQL
        StringBuffer strColumns = new StringBuffer(101);
        StringBuffer strValues = new StringBuffer(18);
        // The separator starts as a space and becomes a comma after the first column. Example:
        // with only id and TIPO_CONCEPTO modified, the columns become '
        // "ID_CORREO_CONCEPTOS","TIPO_CONCEPTO","OPTIMIST_LOCK"' and the values ' ?,?,?'.
        char cFirstTime = ' ';
        if (idCorreoConceptosModified) {
            strColumns.append(cFirstTime);
            // The names are double-quoted identifiers, which standard SQL matches exactly as
            // written, case included.
            strColumns.append('"');
            strColumns.append("ID_CORREO_CONCEPTOS");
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
        if (tipoConceptoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("TIPO_CONCEPTO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codConceptoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_CONCEPTO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        // Add optimist lock
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';

        //Create statement
        StringBuffer strSentence = new StringBuffer(47 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENBDT_CORREO_CONCEPTOS(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps = null;
		// iIndex is the next placeholder position; the bindings below must repeat the same flag
		// checks in the same order as the lists above, or values land in the wrong columns.
		int iIndex = 1;
        try {
            // Perform insertion
            ps = _connection.prepareStatement(strSentence.toString());
			if (idCorreoConceptosModified) {
				if (idCorreoConceptosNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, idCorreoConceptos);
				iIndex++;
			}
			if (fecHorActModified) {
				if (fecHorActNull)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
				iIndex++;
			}
			if (codUsuarioActModified) {
				if (codUsuarioActNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, codUsuarioAct);
				iIndex++;
			}
			if (tipoConceptoModified) {
				if (tipoConceptoNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, tipoConcepto);
				iIndex++;
			}
			if (codConceptoModified) {
				if (codConceptoNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, codConcepto);
				iIndex++;
			}
			// A new row always starts with lock 1. The object takes that value before
			// executeUpdate runs; if the statement throws, resetModifiedFlags is skipped and the
			// columns stay pending.
			ps.setLong(iIndex,1);
			this.setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null) ps.close();
        }
        this.resetModifiedFlags();

        // Always returns true; failures reach the caller only as SQLException.
        return true;
    }

    /**
     * Binds all six columns whatever their modified flags are; a column whose null flag is set is
     * written as SQL NULL.
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
		int iIndex = 1;
        try {
            // Perform all columns insertion
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (idCorreoConceptosNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, idCorreoConceptos);
			iIndex++;
			if (fecHorActNull)
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
			iIndex++;
			if (codUsuarioActNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, codUsuarioAct);
			iIndex++;
			if (tipoConceptoNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, tipoConcepto);
			iIndex++;
			if (codConceptoNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, codConcepto);
			iIndex++;
			ps.setLong(iIndex,1);
			this.setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null) ps.close();
        }
        this.resetModifiedFlags();

        return true;
    }

    /**
     * Builds the SET list from the modified columns plus OPTIMIST_LOCK, and runs the statement
     * only when at least one data column is modified; otherwise it returns true without touching
     * the database.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

        // Create SQL
        StringBuffer strSet = new StringBuffer(113);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        // Placeholder value only; it is replaced below before anything is bound.
        long lNextOptimistLock = 1;
        if (idCorreoConceptosModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_CORREO_CONCEPTOS");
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
        if (tipoConceptoModified) {
            strSet.append(cFirstTime);
            strSet.append("TIPO_CONCEPTO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codConceptoModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_CONCEPTO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        if (hasColumnToUpdate) {
            // 83 is the fixed text: 35 characters for the UPDATE prefix and 48 for the WHERE
            // clause.
            StringBuffer strSentence = new StringBuffer(83 + strSet.length());
            strSentence.append("UPDATE CENBDT_CORREO_CONCEPTOS SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_CORREO_CONCEPTOS=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
			int iIndex = 1;
            try {
                // Perform update
                psUpdate = _connection.prepareStatement(strSentence.toString());
				if (idCorreoConceptosModified) {
					if (idCorreoConceptosNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idCorreoConceptos);
					iIndex++;
				}
				if (fecHorActModified) {
					if (fecHorActNull)
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
					iIndex++;
				}
				if (codUsuarioActModified) {
					if (codUsuarioActNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, codUsuarioAct);
					iIndex++;
				}
				if (tipoConceptoModified) {
					if (tipoConceptoNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, tipoConcepto);
					iIndex++;
				}
				if (codConceptoModified) {
					if (codConceptoNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, codConcepto);
					iIndex++;
				}
				// The lock cycles through 1 to 99: a lock of 5 becomes 6, 98 becomes 99, and 99 or
				// anything higher wraps to 1.
				if (optimistLock < 99)
                    lNextOptimistLock = optimistLock + 1;
                else
                    lNextOptimistLock = 1;
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// The WHERE id comes from the same field as the SET value, so after
				// setIdCorreoConceptos the update looks for a row that has the new id.
				psUpdate.setLong(iIndex, idCorreoConceptos);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
                // Zero rows means that no row with this id still holds the lock value this object
                // has, for example because another writer advanced it or deleted the row.
                if (psUpdate.executeUpdate() == 0) {
                    // Throw exception
                	throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_CORREO_CONCEPTOS");
                }
            } finally {
                if (psUpdate != null) psUpdate.close();
            }
            // The local lock advances only after a successful update, so it stays equal to the
            // stored value for the next update or delete.
            this.setOptimistLock(lNextOptimistLock);
            this.resetModifiedFlags();
        }
        return true;
    }

    /**
     * Deletes the row matching this object's id and lock, and throws when none matches. On success
     * every column is marked modified again.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
		int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idCorreoConceptos);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
            if (ps.executeUpdate()==0){
            	// Throw optimistLock exception
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_CORREO_CONCEPTOS");
            }
        }
        finally {
            if (ps != null) ps.close();
        }
        this.setModifiedFlags();

        return true;
    }

    /**
     * Looks up a row by primary key and returns null when there is none; the returned object has
     * no pending changes.
     */
    static public CenbdtCorreoConceptos read(Connection _connection,long _idCorreoConceptos) throws SQLException  {
        CenbdtCorreoConceptos refCenbdtCorreoConceptos = new CenbdtCorreoConceptos();
        PreparedStatement ps = null;
		int iIndex = 1;
        ResultSet rs;

        ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idCorreoConceptos);
		iIndex++;
        rs = ps.executeQuery();
        if (rs.next()) {
            refCenbdtCorreoConceptos.loadResultSet(rs);
        } else {
			refCenbdtCorreoConceptos = null;
		}
        ps.close();
        return refCenbdtCorreoConceptos;
    }

    /**
     * Reads the current row by column name. Each wasNull call must come straight after the getter
     * it refers to, which is why each flag is set on the line after its value.
     */
    public void loadResultSet(ResultSet _rs)
    throws SQLException {
        idCorreoConceptos = _rs.getLong("ID_CORREO_CONCEPTOS");
        idCorreoConceptosNull = _rs.wasNull();
        // When the column is not null, the value is copied into a new java.sql.Date built from its
        // milliseconds. The following wasNull refers to the last getDate call.
        if (_rs.getDate("FEC_HOR_ACT")!=null) {fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());} else {fecHorAct = null;}

        fecHorActNull = _rs.wasNull();
        codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
        codUsuarioActNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        tipoConcepto = _rs.getString("TIPO_CONCEPTO");
        tipoConceptoNull = _rs.wasNull();
        codConcepto = _rs.getString("COD_CONCEPTO");
        codConceptoNull = _rs.wasNull();
        // A loaded object counts as clean, so an immediate update writes nothing until a setter is
        // called.
        this.resetModifiedFlags();
     }

     /**
      * _where and _sort are appended as raw SQL text, and blank or null values leave out their
      * clause. Example: "TIPO_CONCEPTO='A'" and "COD_CONCEPTO" give SELECT * FROM
      * CENBDT_CORREO_CONCEPTOS WHERE TIPO_CONCEPTO='A'  ORDER BY COD_CONCEPTO. Every row is loaded
      * into the Vector before the statement is closed.
      */
     static public Vector search(Connection _connection,String _where,String _sort) throws SQLException {
        String query = "SELECT * FROM CENBDT_CORREO_CONCEPTOS ";
        if (_where != null && _where.trim().length() > 0) {
           query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
           query+=" ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenbdtCorreoConceptoses = new Vector();
        while (ls_rs.next()) {
            CenbdtCorreoConceptos myCenbdtCorreoConceptos = new CenbdtCorreoConceptos();
            myCenbdtCorreoConceptos.loadResultSet(ls_rs);
            myCenbdtCorreoConceptoses.addElement(myCenbdtCorreoConceptos);
        }
        ls_rs.close();
        myStatement.close();
        return myCenbdtCorreoConceptoses;
    }
    /**
     * Builds the same query as search but leaves the statement and result set open; the caller has
     * to call close on the returned iterator to release them.
     */
    static public ISQLIterator searchIterator(Connection _connection,String _where,String _sort) throws SQLException {
        String query = "SELECT * FROM CENBDT_CORREO_CONCEPTOS ";
        if (_where != null && _where.trim().length() > 0) {
           query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
           query+=" ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenbdtCorreoConceptoses = new SQLIterator(ls_rs);
        return itCenbdtCorreoConceptoses;
    }
    /**
     * COUNT(*) always returns exactly one row, so the result of next is not checked.
     */
    static public long countByCriteria(Connection _connection,String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_CORREO_CONCEPTOS ";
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
     * The column name is placed into the SQL text as given; in the code shown, it is called only
     * by the two sum methods, with fixed column names.
     */
    static private double sumByCriteria(Connection _connection,String _where, String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_CORREO_CONCEPTOS ";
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
     * BigDecimal results become Double and Timestamp results become java.sql.Date; other types are
     * returned as the driver gives them. The result is null when there is no row or the aggregate
     * is SQL NULL.
     */
    static private Object functionByCriteria(Connection _connection,String _where,String _columnName,String _function) throws SQLException {
        String query = "SELECT " +_function +"(" + _columnName + ") AS CALCULATION FROM CENBDT_CORREO_CONCEPTOS ";
        if (_where != null && _where.trim().length() > 0) {
           query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result=null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof java.math.BigDecimal)
                obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
            else if (obj_result instanceof java.sql.Timestamp) {
                obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * The caller supplies both the column name and the WHERE text, and both go into the query
     * unchanged.
     */
    static public Object maxByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
        return functionByCriteria(_connection,_where,_columnName,"MAX");
    }

    static public Object minByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
        return functionByCriteria(_connection,_where,_columnName,"MIN");
    }

    /**
     * Takes the next value of the named sequence from the default generator, passing this class's
     * name. It only sets the id and marks it modified; no row is written.
     */
    public void newId(Connection _connection)
        throws SQLException {
        // Assign next identifier
        setIdCorreoConceptos
            (SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence(
                "CENBDT_SEQ_CORREO_CONCEPTOS",
                this.getClass().getName(),
                _connection
));
    }

    /**
     * Borrows a pooled connection for the sequence call and gives it back in finally, even when
     * the call fails.
     */
    public void newId()
        throws SQLException {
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

    /**
     * Reads one row ahead: the constructor moves to the first row, and ne records whether a
     * current row exists. Example with two rows: the constructor sets ne true, the first next
     * returns row 1, the second returns row 2 and sets ne false, and a third throws
     * NoSuchElementException.
     */
    static protected class SQLIterator implements ISQLIterator{
        ResultSet rs;
        boolean ne;
        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            ne = rs.next();
        }
        public boolean hasNext()throws SQLException {
            return ne;
        }
        /**
         * Loads the current row before advancing, because loadResultSet reads whichever row the
         * cursor is on.
         */
        public Object next()throws SQLException {
            if (this.hasNext()) {
                CenbdtCorreoConceptos myCenbdtCorreoConceptos = new CenbdtCorreoConceptos();
                myCenbdtCorreoConceptos.loadResultSet(rs);
                ne = rs.next();
                return myCenbdtCorreoConceptos;
            }else throw new NoSuchElementException();
        }
        /**
         * Closes the statement that produced the result set, then the result set itself.
         */
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }

    }

}
