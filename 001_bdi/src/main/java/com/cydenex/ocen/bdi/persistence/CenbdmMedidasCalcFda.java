/*
 * Maps one row of table CENBDM_MEDIDAS_CALC_FDA to an object with four columns. Each column is
 * kept as a value plus a null flag and a modified flag. Setters mark a column as modified, and
 * loadResultSet fills every column from the current row and clears the modified flags. insert
 * writes only the modified columns, while insertAll writes all four. Static helpers build SELECT
 * text by pasting in caller-supplied condition and order fragments, and return objects, an open
 * iterator, a count, a sum, or a MAX/MIN value.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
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

public class CenbdmMedidasCalcFda {
    /**
     * Used only by insertAll; its placeholder order (COD_ASOCIACION, FECHA, FECHA_DESPLAZ,
     * FECHA_STR) must match the order in which insertAll binds parameters.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENBDM_MEDIDAS_CALC_FDA(COD_ASOCIACION,FECHA,FECHA_DESPLAZ,FECHA_STR) VALUES(?,?,?,?)";

	private long codAsociacion;
	/**
	 * Null flags start true and modified flags false, so a new object reads as all-null and an
	 * insert of it sends no columns until a setter runs.
	 */
	private boolean codAsociacionNull = true;
	private boolean codAsociacionModified = false;

	private Date fecha;
	private boolean fechaNull = true;
	private boolean fechaModified = false;

	private long fechaDesplaz;
	private boolean fechaDesplazNull = true;
	private boolean fechaDesplazModified = false;

	private String fechaStr;
	private boolean fechaStrNull = true;
	private boolean fechaStrModified = false;

	public long getCodAsociacion() {
		return codAsociacion;
	}

	public void setCodAsociacion(long codAsociacion) {
		this.codAsociacion = codAsociacion;
		this.codAsociacionModified = true;
		this.codAsociacionNull = false;
	}

	public void setNullCodAsociacion() {
		// A long cannot hold SQL NULL, so the value is reset to 0 and only the flag records
		// nullness; callers must check isNullCodAsociacion rather than reading 0 as a value.
		this.codAsociacion = 0L;
		this.codAsociacionModified = true;
		this.codAsociacionNull = true;
	}

	/**
	 * Delegates to sumByCriteria; when no row matches, SQL SUM yields NULL and getDouble turns it
	 * into 0.0, so an empty match and a true zero sum look the same.
	 */
	public static double sumCodAsociacion(Connection con, String condition) throws SQLException {
		return sumByCriteria(con, condition, "COD_ASOCIACION");
	}

	public boolean isNullCodAsociacion() {
		return this.codAsociacionNull;
	}

	public Date getFecha() {
		return this.fecha;
	}

	public void setFecha(Date fecha) {
		// The stored date comes from SQLLanguageHelper.simpleDateWithoutTime, and the null flag is
		// derived from that result rather than from the argument.
		this.fecha = SQLLanguageHelper.simpleDateWithoutTime(fecha);
		this.fechaModified = true;
		this.fechaNull = (this.fecha == null);
	}

	public void setFechaExtended(Date fecha) {
		// Unlike setFecha, stores the argument unchanged, so any time-of-day part is kept and
		// later sent by insert as part of the Timestamp.
		this.fecha = fecha;
		this.fechaModified = true;
		this.fechaNull = (fecha == null);
	}

	public void setNullFecha() {
		this.fecha = null;
		this.fechaModified = true;
		this.fechaNull = true;
	}

	public boolean isNullFecha() {
		return this.fechaNull;
	}

	public long getFechaDesplaz() {
		return fechaDesplaz;
	}

	public void setFechaDesplaz(long fechaDesplaz) {
		this.fechaDesplaz = fechaDesplaz;
		this.fechaDesplazModified = true;
		this.fechaDesplazNull = false;
	}

	public void setNullFechaDesplaz() {
		this.fechaDesplaz = 0L;
		this.fechaDesplazModified = true;
		this.fechaDesplazNull = true;
	}

	public static double sumFechaDesplaz(Connection con, String condition) throws SQLException {
		return sumByCriteria(con, condition, "FECHA_DESPLAZ");
	}

	public boolean isNullFechaDesplaz() {
		return this.fechaDesplazNull;
	}

	public String getFechaStr() {
		if (fechaStr == null)
			return "";
		// Both a real null and the literal text "null" come back as an empty string, while
		// isNullFechaStr still reports only the flag, so the two can disagree.
		if (fechaStr.equals("null"))
			return "";
		return fechaStr;
	}

	public void setFechaStr(String fechaStr) {
		this.fechaStr = fechaStr;
		this.fechaStrModified = true;
		this.fechaStrNull = (fechaStr == null);
	}

	public void setNullFechaStr() {
		this.fechaStr = null;
		this.fechaStrModified = true;
		this.fechaStrNull = true;
	}

	public boolean isNullFechaStr() {
		return this.fechaStrNull;
	}

	/**
	 * Every column goes through a setter, so all four are marked modified in the copy whatever the
	 * source flags were, and a later insert on the copy writes all four. Fecha passes through
	 * setFecha, so it goes through simpleDateWithoutTime again. FechaStr is read through
	 * getFechaStr, so the text "null" becomes an empty string.
	 */
	public CenbdmMedidasCalcFda copy() {
		CenbdmMedidasCalcFda to = new CenbdmMedidasCalcFda();

		if (this.codAsociacionNull)
			to.setNullCodAsociacion();
		else
			to.setCodAsociacion(this.getCodAsociacion());

		if (this.fechaNull)
			to.setNullFecha();
		else
			to.setFecha(this.getFecha());

		if (this.fechaDesplazNull)
			to.setNullFechaDesplaz();
		else
			to.setFechaDesplaz(this.getFechaDesplaz());

		if (this.fechaStrNull)
			to.setNullFechaStr();
		else
			to.setFechaStr(this.getFechaStr());

		return to;
	}

	protected void resetModifiedFlags() {
		this.codAsociacionModified = false;
		this.fechaModified = false;
		this.fechaDesplazModified = false;
		this.fechaStrModified = false;
	}

	/**
	 * Marks every column as modified so the next insert includes all four, whether they were set
	 * or not; unset columns are then bound as NULL.
	 */
	protected void setModifiedFlags() {
		this.codAsociacionModified = true;
		this.fechaModified = true;
		this.fechaDesplazModified = true;
		this.fechaStrModified = true;
	}

	public boolean insert(Connection con) throws SQLException {
		// Only the modified columns are included in the statement
		StringBuffer fields = new StringBuffer(53);
		StringBuffer values = new StringBuffer(12);
		// The separator starts as a space, so the first column gets no comma. For example, with
		// only FECHA and FECHA_STR modified, fields becomes ` "FECHA","FECHA_STR"` and values
		// becomes ` ?,?`.
		char separador = ' ';
		if (this.codAsociacionModified) {
	    fields.append(separador).append('\"').append("COD_ASOCIACION").append('\"');
	    values.append(separador).append('?');
	    separador = ',';
		}
		if (this.fechaModified) {
	    fields.append(separador).append('\"').append("FECHA").append('\"');
	    values.append(separador).append('?');
	    separador = ',';
		}
		if (this.fechaDesplazModified) {
	    fields.append(separador).append('\"').append("FECHA_DESPLAZ").append('\"');
	    values.append(separador).append('?');
	    separador = ',';
		}
		if (this.fechaStrModified) {
	    fields.append(separador).append('\"').append("FECHA_STR").append('\"');
	    values.append(separador).append('?');
	    separador = ',';
		}
		
		StringBuffer sSQL = new StringBuffer(47+fields.length()+values.length());
		sSQL.append("INSERT INTO CENBDM_MEDIDAS_CALC_FDA").append("(").append(fields).append(") VALUES (").append(values).append(")");
        PreparedStatement pstmt = null;
        // index counts placeholders. The blocks below must test the same flags in the same order
        // as the blocks that built the column list, or values land in the wrong columns.
        int index = 1;
        try {
            pstmt = con.prepareStatement(sSQL.toString());
            if (this.codAsociacionModified) {
				if (this.codAsociacionNull)
					pstmt.setNull(index,Types.NUMERIC);
				else
					pstmt.setLong(index,this.codAsociacion);
				index++;
            }
            if (this.fechaModified) {
				if (this.fechaNull)
					pstmt.setNull(index,Types.DATE);
				else
					pstmt.setTimestamp(index, new Timestamp(this.fecha.getTime()));
				index++;
            }
            if (this.fechaDesplazModified) {
				if (this.fechaDesplazNull)
					pstmt.setNull(index,Types.NUMERIC);
				else
					pstmt.setLong(index,this.fechaDesplaz);
				index++;
            }
            if (this.fechaStrModified) {
				if (this.fechaStrNull)
					pstmt.setNull(index,Types.VARCHAR);
				else
					pstmt.setString(index,this.fechaStr);
				index++;
            }

            pstmt.executeUpdate();

        } finally {
            if (pstmt != null) {
                pstmt.close();
            }
        }
		// Runs only after executeUpdate returns. If the insert throws, the flags stay set and a
		// retry sends the same column list.
		resetModifiedFlags();
        return true;
	}

	/**
	 * Ignores the modified flags and always binds all four columns; any column never set is sent
	 * as NULL because its null flag is still true.
	 */
	public boolean insertAll(Connection con) throws SQLException {
        PreparedStatement pstmt = null;
        int index = 1;
        try {
            pstmt = con.prepareStatement(SQL_INSERT_ALL);
			if (this.codAsociacionNull)
				pstmt.setNull(index,Types.NUMERIC);
			else
				pstmt.setLong(index,this.codAsociacion);
			index++;
			if (this.fechaNull)
				pstmt.setNull(index,Types.DATE);
			else
				pstmt.setTimestamp(index, new Timestamp(this.fecha.getTime()));
			index++;
			if (this.fechaDesplazNull)
				pstmt.setNull(index,Types.NUMERIC);
			else
				pstmt.setLong(index,this.fechaDesplaz);
			index++;
			if (this.fechaStrNull)
				pstmt.setNull(index,Types.VARCHAR);
			else
				pstmt.setString(index,this.fechaStr);
			index++;
            pstmt.executeUpdate();

        } finally {
            if (pstmt != null) {
                pstmt.close();
            }
        }
		resetModifiedFlags();
        return true;
	}

	 public void loadResultSet(ResultSet rs) throws SQLException {
		this.codAsociacion = rs.getLong("COD_ASOCIACION");
		this.codAsociacionNull = rs.wasNull();
		// getDate is read a second time on the next line; wasNull below reflects the last read of
		// FECHA, so the null flag matches the stored value.
		if (rs.getDate("FECHA") != null) {
			this.fecha = new Date(rs.getDate("FECHA").getTime());
		}
		else
			this.fecha = null;
		this.fechaNull = rs.wasNull();
		this.fechaDesplaz = rs.getLong("FECHA_DESPLAZ");
		this.fechaDesplazNull = rs.wasNull();
		this.fechaStr = rs.getString("FECHA_STR");
		this.fechaStrNull = rs.wasNull();
		// Clears the modified flags so a loaded object reports no pending changes, and an insert
		// on it sends no columns until a setter runs.
		resetModifiedFlags();
	 }

	/**
	 * condition and orderBy are inserted verbatim as SQL text and skipped when null or blank.
	 * Every matching row is loaded into memory as a new object before returning.
	 */
	public static Vector search(Connection con, String condition, String orderBy) throws SQLException {
		String sql = "SELECT * FROM CENBDM_MEDIDAS_CALC_FDA ";
		if (condition != null && condition.trim().length() > 0 ) {
			sql = sql + "WHERE " + condition + " ";
		}
        if (orderBy != null && orderBy.trim().length() > 0) {
            sql = sql + " ORDER BY " + orderBy + " ";
        }			
		Statement sentencia = con.createStatement();
		ResultSet rs = sentencia.executeQuery(sql);
        Vector vData = new Vector();
		while (rs.next()) {
			CenbdmMedidasCalcFda data = new CenbdmMedidasCalcFda();
			data.loadResultSet(rs);
			vData.addElement(data);
		}
        rs.close();
		sentencia.close();
		return vData;
	}

	/**
	 * Returns an iterator over a still-open ResultSet. The caller must call close on it, which
	 * also closes the Statement created here.
	 */
	public static ISQLIterator searchIterator(Connection con, String condition, String orderBy) throws SQLException {
		String sql = "SELECT * FROM CENBDM_MEDIDAS_CALC_FDA ";
		if (condition != null && condition.trim().length() > 0 ) {
			sql = sql + "WHERE " + condition + " ";
		}
        if (orderBy != null && orderBy.trim().length() > 0) {
            sql = sql + " ORDER BY " + orderBy + " ";
        }			
		Statement sentencia = con.createStatement();
		ResultSet rs = sentencia.executeQuery(sql);
        ISQLIterator is = new CenbdmMedidasCalcFda.SQLIterator(rs);
		return is;
	}

	public static long countByCriteria(Connection connection, String condition) throws SQLException {
		String sql = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDM_MEDIDAS_CALC_FDA ";
		if (condition != null && condition.trim().length() > 0) {
			sql = sql + "WHERE " + condition + " ";
		}

		Statement sentencia = connection.createStatement();
		ResultSet rs = sentencia.executeQuery(sql);
		long recordCount;
		// COUNT(*) always returns exactly one row, so next is called without checking its result.
		rs.next();
		recordCount = rs.getLong("RECORD_COUNT");
		rs.close();
		sentencia.close();
		return recordCount;
	}

	private static double sumByCriteria(Connection connection, String condition, String columnToSum) throws SQLException {
		String sql = "SELECT SUM(" + columnToSum + ") AS SUMATORY FROM CENBDM_MEDIDAS_CALC_FDA ";
		if (condition != null && condition.trim().length() > 0) {
			sql = sql + "WHERE " + condition + " ";
		}

		Statement sentencia = connection.createStatement();
		ResultSet rs = sentencia.executeQuery(sql);
		double sumatory;
		rs.next();
		sumatory = rs.getDouble("SUMATORY");
		rs.close();
		sentencia.close();
		return sumatory;
	}

	/**
	 * function and columnOrExpression are inserted as raw SQL. A BigDecimal result becomes a
	 * Double and a Timestamp becomes a java.sql.Date; other types come back as the driver returns
	 * them. The result is null when no row comes back or the aggregate is NULL, for example MAX
	 * over zero matching rows.
	 */
	private static Object functionByCriteria(Connection connection, String condition, String columnOrExpression, String function) throws SQLException {
		String sql = "SELECT " + function + "(" + columnOrExpression + ") AS CALCULATION FROM CENBDM_MEDIDAS_CALC_FDA ";
		if (condition != null && condition.trim().length() > 0) {
			sql = sql + "WHERE " + condition + " ";
		}

		Statement sentencia = connection.createStatement();
		ResultSet rs = sentencia.executeQuery(sql);
		Object calculation = null;
		if (rs.next()) {
			calculation = rs.getObject("CALCULATION");
			if (calculation instanceof BigDecimal) {
				calculation = new Double(((BigDecimal)calculation).doubleValue());
			} else if (calculation instanceof Timestamp) {
				calculation = new Date(((Timestamp)calculation).getTime());
			}
		}
		rs.close();
		sentencia.close();
		return calculation;
	}

	public static Object maxByCriteria(Connection connection, String condition, String columnOrExpression) throws SQLException {
		return functionByCriteria(connection, condition, columnOrExpression, "MAX");
	}

	public static Object minByCriteria(Connection connection, String condition, String columnOrExpression) throws SQLException {
		return functionByCriteria(connection, condition, columnOrExpression, "MIN");
	}

    /**
     * Reads one row ahead: hasNextRow records whether the cursor currently sits on a row that has
     * not been returned yet.
     */
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;
        boolean hasNextRow;
        
        public SQLIterator(ResultSet rs) throws SQLException {
            this.rs = rs;
            // Advancing here places the cursor on the first row, so hasNext can answer without
            // moving the cursor.
            this.hasNextRow = rs.next();
        }
        
        public boolean hasNext() throws SQLException {
            return this.hasNextRow;
        }

        public Object next() throws SQLException {
            if (this.hasNext()) {
                CenbdmMedidasCalcFda rowData = new CenbdmMedidasCalcFda();
                rowData.loadResultSet(rs);
                // Advances only after the current row is loaded, so the next call to hasNext
                // reflects the following row; on the last row it becomes false and a further next
                // throws NoSuchElementException.
                hasNextRow = rs.next();
                return rowData;
            }
            else {
                throw new NoSuchElementException();
            }
        }

        public void close() throws SQLException {
            // Gets the Statement from the ResultSet and closes it, since the iterator holds no
            // separate reference to the Statement that searchIterator created.
            rs.getStatement().close();
            rs.close();
        }
        
    }

	public void newId(Connection connection) throws SQLException {
	}

	/**
	 * Borrows a connection from the Pool singleton, delegates to newId(Connection), and returns
	 * the connection in finally, even when the call throws.
	 */
	public void newId() throws SQLException {
        Pool pool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = pool.getConnection();
            this.newId(conn);
        }
        finally {
            if (conn != null) {
                pool.freeConnection(conn);
            }
        }
	}

}
