/*
 * Maps rows of table CENBDT_TIPO_COMBUSTIBLE to objects and runs the JDBC insert, update, delete,
 * read and aggregate queries for that table. Each column is held in a value field plus a null flag
 * and a modified flag. Setters raise both flags, and loadResultSet fills the values and null flags
 * from a row. insert and update send the modified columns plus OPTIMIST_LOCK, while insertAll
 * sends every column. OPTIMIST_LOCK works as a row version: inserts write 1, while update and
 * delete match the held value in their WHERE clause and throw GcgcCorruptedRegisterException when
 * no row matches. Static helpers build SELECT, COUNT, SUM, MAX and MIN queries from
 * caller-supplied clause text, and newId draws the key from a database sequence.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Vector;


/**
 * A new instance starts with every null flag true and every modified flag false. Until a setter
 * runs, insert writes only OPTIMIST_LOCK and update sends no SQL at all.
 */
public class CenbdtTipoCombustible {

    // Attributes
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_TIPO_COMBUSTIBLE(N_TIPO_COMBUSTIBLE,FEC_HOR_ACT,COD_USUARIO_ACT,NIVEL_AGREGACION,DESC_CORTA,DESCRIPCION,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?)";
	
	/**
	 * Deletes only when both the key and the version held by this object still match the row;
	 * delete treats zero affected rows as a failure.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENBDT_TIPO_COMBUSTIBLE WHERE N_TIPO_COMBUSTIBLE=? AND OPTIMIST_LOCK=?";
	/**
	 * Fetches the full row by key. loadResultSet reads columns by name, so the column order
	 * returned by SELECT * does not matter.
	 */
	private static final String SQL_READ = "SELECT * FROM CENBDT_TIPO_COMBUSTIBLE WHERE N_TIPO_COMBUSTIBLE=?";

	/** Attributes */
	private long nTipoCombustible;
	/**
	 * Null flags start true, so an untouched column is bound as SQL NULL by insertAll. In that
	 * state primitive getters return the Java default, while the String getters return an empty
	 * string.
	 */
	private boolean nTipoCombustibleNull = true;
	/**
	 * Modified flags decide which columns insert and update put in their SQL. Every setter raises
	 * them, including the setNull variants. Nothing in this class clears them, not even a
	 * successful insert or update, so a second update resends the same columns.
	 */
	private boolean nTipoCombustibleModified = false;

	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;

	private String codUsuarioAct;
	private boolean codUsuarioActNull = true;
	private boolean codUsuarioActModified = false;

	/**
	 * Row version counter. insert and insertAll set it to 1, update advances it up to 99 and then
	 * back to 1, and update and delete require the row to still carry this value.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	/**
	 * Written as the number 1 for true or 0 for false, and read back with getBoolean.
	 */
	private boolean nivelAgregacion;
	private boolean nivelAgregacionNull = true;
	private boolean nivelAgregacionModified = false;

	private String descCorta;
	private boolean descCortaNull = true;
	private boolean descCortaModified = false;

	private String descripcion;
	private boolean descripcionNull = true;
	private boolean descripcionModified = false;

    // Setters and Getters

	public long getNTipoCombustible() {
		return nTipoCombustible;
	}

	/**
	 * Called by newId as well as by callers. Raising the modified flag makes insert include the
	 * key column instead of leaving it to the database.
	 */
	public void setNTipoCombustible(long _nTipoCombustible) {
		this.nTipoCombustible = _nTipoCombustible;
		this.nTipoCombustibleModified = true;
		this.nTipoCombustibleNull = false;

	}

	/**
	 * Zeroes the value and marks it null. insert and update then bind SQL NULL for the key, while
	 * update's WHERE clause still binds the held 0.
	 */
	public void setNullNTipoCombustible() {
		this.nTipoCombustible = 0;
		this.nTipoCombustibleModified = true;
		this.nTipoCombustibleNull = true;

	}

    /**
     * Sumatory algorithm
     *
     * @param _connection  Connection
     * @param _where String with "where clause"
     * @return double with sumatory
     * @throws SQLException
     */
	public static double sumNTipoCombustible(Connection _connection, String _where) throws SQLException {
		// Delegates to sumByCriteria, which returns 0.0 when no row matches, because SQL SUM
		// yields NULL there and getDouble maps NULL to 0.
		return CenbdtTipoCombustible.sumByCriteria(_connection, _where, "N_TIPO_COMBUSTIBLE");
	}

	public boolean isNullNTipoCombustible() {
		return this.nTipoCombustibleNull;
	}

	public Date getFecHorAct() {
		return this.fecHorAct;
	}

	public void setFecHorAct(Date _fecHorAct) {
		// Passes the date through SQLLanguageHelper.simpleDateWithoutTime and sets the null flag
		// from the helper's result rather than from the argument. setFecHorActExtended below
		// stores the value exactly as given.
		this.fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
		this.fecHorActModified = true;
		this.fecHorActNull = (this.fecHorAct == null);

	}

	public void setFecHorActExtended(Date _fecHorAct) {
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = (_fecHorAct == null);

	}

	public void setNullFecHorAct() {
		this.fecHorAct = null;
		this.fecHorActModified = true;
		this.fecHorActNull = true;

	}

	public boolean isNullFecHorAct() {
		return this.fecHorActNull;
	}

	public String getCodUsuarioAct() {
		// A missing value and the literal text "null" both read as an empty string, so callers
		// cannot tell them from a real empty value. isNullCodUsuarioAct reports only the null
		// flag.
		if (codUsuarioAct == null) {
			return "";
		}
		if (codUsuarioAct.equals("null")) {
			return "";
		}
		return codUsuarioAct;
	}

	public void setCodUsuarioAct(String _codUsuarioAct) {
		this.codUsuarioAct = _codUsuarioAct;
		this.codUsuarioActModified = true;
		this.codUsuarioActNull = (_codUsuarioAct == null);

	}

	public void setNullCodUsuarioAct() {
		this.codUsuarioAct = null;
		this.codUsuarioActModified = true;
		this.codUsuarioActNull = true;

	}

	public boolean isNullCodUsuarioAct() {
		return this.codUsuarioActNull;
	}

	public long getOptimistLock() {
		return optimistLock;
	}

	public void setOptimistLock(long _optimistLock) {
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
     * Sumatory algorithm
     *
     * @param _connection  Connection
     * @param _where String with "where clause"
     * @return double with sumatory
     * @throws SQLException
     */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return CenbdtTipoCombustible.sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock() {
		return this.optimistLockNull;
	}

	public boolean getNivelAgregacion() {
		return nivelAgregacion;
	}

	public void setNivelAgregacion(boolean _nivelAgregacion) {
		this.nivelAgregacion = _nivelAgregacion;
		this.nivelAgregacionModified = true;
		this.nivelAgregacionNull = false;

	}

	public void setNullNivelAgregacion() {
		this.nivelAgregacion = false;
		this.nivelAgregacionModified = true;
		this.nivelAgregacionNull = true;

	}

    /**
     * Sumatory algorithm
     *
     * @param _connection  Connection
     * @param _where String with "where clause"
     * @return double with sumatory
     * @throws SQLException
     */
	public static double sumNivelAgregacion(Connection _connection, String _where) throws SQLException {
		// Rows written by this class hold 1 or 0 in this column, so for them the sum equals the
		// number of matching rows where the flag is true.
		return CenbdtTipoCombustible.sumByCriteria(_connection, _where, "NIVEL_AGREGACION");
	}

	public boolean isNullNivelAgregacion() {
		return this.nivelAgregacionNull;
	}

	public String getDescCorta() {
		// Same mapping as getCodUsuarioAct: null and the text "null" both come back as an empty
		// string.
		if (descCorta == null) {
			return "";
		}
		if (descCorta.equals("null")) {
			return "";
		}
		return descCorta;
	}

	public void setDescCorta(String _descCorta) {
		this.descCorta = _descCorta;
		this.descCortaModified = true;
		this.descCortaNull = (_descCorta == null);

	}

	public void setNullDescCorta() {
		this.descCorta = null;
		this.descCortaModified = true;
		this.descCortaNull = true;

	}

	public boolean isNullDescCorta() {
		return this.descCortaNull;
	}

	public String getDescripcion() {
		if (descripcion == null) {
			return "";
		}
		if (descripcion.equals("null")) {
			return "";
		}
		return descripcion;
	}

	public void setDescripcion(String _descripcion) {
		this.descripcion = _descripcion;
		this.descripcionModified = true;
		this.descripcionNull = (_descripcion == null);

	}

	public void setNullDescripcion() {
		this.descripcion = null;
		this.descripcionModified = true;
		this.descripcionNull = true;

	}

	public boolean isNullDescripcion() {
		return this.descripcionNull;
	}


    /**
     * Returns a new instance with the same values as the current instance
     *
     * @return CenbdtTipoCombustible
     */
   public CenbdtTipoCombustible copy() {

        // Copies through the public setters, so every column of the copy is marked modified and an
        // insert of the copy writes all of them. String values pass through their getters, so a
        // stored text "null" arrives as an empty string. The date goes through setFecHorAct and
        // its helper.
        CenbdtTipoCombustible newObj = new CenbdtTipoCombustible();


            if (this.nTipoCombustibleNull) {
				newObj.setNullNTipoCombustible();
			} else {
				newObj.setNTipoCombustible(getNTipoCombustible());
			}
            if (this.fecHorActNull) {
				newObj.setNullFecHorAct();
			} else {
				newObj.setFecHorAct(getFecHorAct());
			}
            if (this.codUsuarioActNull) {
				newObj.setNullCodUsuarioAct();
			} else {
				newObj.setCodUsuarioAct(getCodUsuarioAct());
			}
            if (this.optimistLockNull) {
				newObj.setNullOptimistLock();
			} else {
				newObj.setOptimistLock(getOptimistLock());
			}
            if (this.nivelAgregacionNull) {
				newObj.setNullNivelAgregacion();
			} else {
				newObj.setNivelAgregacion(getNivelAgregacion());
			}
            if (this.descCortaNull) {
				newObj.setNullDescCorta();
			} else {
				newObj.setDescCorta(getDescCorta());
			}
            if (this.descripcionNull) {
				newObj.setNullDescripcion();
			} else {
				newObj.setDescripcion(getDescripcion());
			}

        return newObj;

    }

    /**
     * Insert Algorithm -- Only modified columns perform
     *
     * @param _connection Connection
     * @return boolean
     * @throws SQLException
     */
    public boolean insert(Connection _connection) throws SQLException {

       // StringBuffers for SQL 

        StringBuffer strColumns = new StringBuffer(115);
        StringBuffer strValues = new StringBuffer(21);

        // Separator written before each column: a space for the first, a comma after that, so no
        // trailing comma needs trimming. For example, with only descCorta modified, the lists
        // become "DESC_CORTA","OPTIMIST_LOCK" and ?,?.
        char cFirstTime = ' ';


            if (this.nTipoCombustibleModified) {
				strColumns.append(cFirstTime);
				// Column names are written inside double quotes, which makes them case-sensitive
				// quoted identifiers in SQL.
				strColumns.append('"');
				strColumns.append("N_TIPO_COMBUSTIBLE");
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
            if (this.nivelAgregacionModified) {
				strColumns.append(cFirstTime);
				strColumns.append('"');
				strColumns.append("NIVEL_AGREGACION");
				strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime = ',';
			}
            if (this.descCortaModified) {
				strColumns.append(cFirstTime);
				strColumns.append('"');
				strColumns.append("DESC_CORTA");
				strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime = ',';
			}
            if (this.descripcionModified) {
				strColumns.append(cFirstTime);
				strColumns.append('"');
				strColumns.append("DESCRIPCION");
				strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime = ',';
			}
			// OPTIMIST_LOCK is appended unconditionally, after every optional column. The
			// statement therefore always has at least one column, and that column is last.
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("OPTIMIST_LOCK");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';


        // Plain query

        StringBuffer strSentence = new StringBuffer(47 + strColumns.length() + strValues.length());

        strSentence.append("INSERT INTO CENBDT_TIPO_COMBUSTIBLE(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        // Prepared statement

        PreparedStatement ps = null;
        // Parameters must be bound in exactly the order the column list was built above. Each
        // block repeats the same modified test and advances iIndex only when its column was
        // listed.
        int iIndex = 1;


        try {

            ps = _connection.prepareStatement(strSentence.toString());


                if (this.nTipoCombustibleModified) {
					if (this.nTipoCombustibleNull) {
						// The second argument is a java.sql.Types code: 2, 91 and 12 are NUMERIC,
						// DATE and VARCHAR.
						ps.setNull(iIndex, 2);
					} else {
						ps.setLong(iIndex, this.nTipoCombustible);
					}
					iIndex++;
				}
                if (this.fecHorActModified) {
					if (this.fecHorActNull) {
						ps.setNull(iIndex, 91);
					} else {
						// The date is bound as a Timestamp built from its milliseconds, so any
						// time part held in the Date is sent as well.
						ps.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
					}
					iIndex++;
				}
                if (this.codUsuarioActModified) {
					if (this.codUsuarioActNull) {
						ps.setNull(iIndex, 12);
					} else {
						ps.setString(iIndex, this.codUsuarioAct);
					}
					iIndex++;
				}
                if (this.nivelAgregacionModified) {
					if (this.nivelAgregacionNull) {
						ps.setNull(iIndex, 2);
					} else if (this.nivelAgregacion) {
						ps.setInt(iIndex, 1);
					} else {
						ps.setInt(iIndex, 0);
					}
					iIndex++;
				}
                if (this.descCortaModified) {
					if (this.descCortaNull) {
						ps.setNull(iIndex, 12);
					} else {
						ps.setString(iIndex, this.descCorta);
					}
					iIndex++;
				}
                if (this.descripcionModified) {
					if (this.descripcionNull) {
						ps.setNull(iIndex, 12);
					} else {
						ps.setString(iIndex, this.descripcion);
					}
					iIndex++;
				}
			// The last placeholder is always OPTIMIST_LOCK with value 1. The local lock is set to
			// 1 here, before executeUpdate, so it already reads 1 even if the insert then throws.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);


            ps.executeUpdate();

        }

        finally {
            if (ps != null) {
                    // Closing in finally releases the statement whether the insert succeeds or
                    // throws.
                    ps.close();
            }
        }

        // Returns true whenever executeUpdate returns normally; any failure surfaces only as
        // SQLException.
        return true;

    }


    /**
     * Insert Algorithm -- All columns
     *
     * @param _connection Connection
     * @return boolean
     * @throws SQLException
     */
    public boolean insertAll(Connection _connection) throws SQLException {


        // Prepared statement

        PreparedStatement ps = null;
        int iIndex = 1;


        try {

            // Binds all seven placeholders in the column order of SQL_INSERT_ALL, regardless of
            // the modified flags. Each column whose null flag is set gets SQL NULL.
            ps = _connection.prepareStatement(SQL_INSERT_ALL);


				if (this.nTipoCombustibleNull) {
					ps.setNull(iIndex, 2);
				} else {
					ps.setLong(iIndex, this.nTipoCombustible);
				}
				iIndex++;
				if (this.fecHorActNull) {
					ps.setNull(iIndex, 91);
				} else {
					ps.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
				}
				iIndex++;
				if (this.codUsuarioActNull) {
					ps.setNull(iIndex, 12);
				} else {
					ps.setString(iIndex, this.codUsuarioAct);
				}
				iIndex++;
				if (this.nivelAgregacionNull) {
					ps.setNull(iIndex, 2);
				} else {
					ps.setInt(iIndex, this.nivelAgregacion ? 1 : 0);
				}
				iIndex++;
				if (this.descCortaNull) {
					ps.setNull(iIndex, 12);
				} else {
					ps.setString(iIndex, this.descCorta);
				}
				iIndex++;
				if (this.descripcionNull) {
					ps.setNull(iIndex, 12);
				} else {
					ps.setString(iIndex, this.descripcion);
				}
				iIndex++;
			// The version always starts at 1 here too, and the local field is updated to match
			// before the statement runs.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);


            ps.executeUpdate();

        }

        finally {

            if (ps != null) {
            	ps.close();
            }
        }

        return true;

    }

    /**
     * Update Algorithm -- Only modified columns perform
     *
     * @param _connection Connection
     * @return boolean
     * @throws SQLException
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

        // StringBuffers for SQL

        StringBuffer strSet = new StringBuffer(129);
        char cFirstTime = ' ';
        // Tracks whether any column other than OPTIMIST_LOCK is listed. Without one, the method
        // sends no SQL, returns true and leaves the lock unchanged.
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;


            if (this.nTipoCombustibleModified) {
				strSet.append(cFirstTime);
				strSet.append("N_TIPO_COMBUSTIBLE");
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
            if (this.nivelAgregacionModified) {
				strSet.append(cFirstTime);
				strSet.append("NIVEL_AGREGACION");
				strSet.append("=?");
				cFirstTime = ',';
				hasColumnToUpdate = true;
			}
            if (this.descCortaModified) {
				strSet.append(cFirstTime);
				strSet.append("DESC_CORTA");
				strSet.append("=?");
				cFirstTime = ',';
				hasColumnToUpdate = true;
			}
            if (this.descripcionModified) {
				strSet.append(cFirstTime);
				strSet.append("DESCRIPCION");
				strSet.append("=?");
				cFirstTime = ',';
				hasColumnToUpdate = true;
			}
			// The version column is always the last SET entry, so its placeholder comes right
			// before the two WHERE placeholders.
			strSet.append(cFirstTime);
			strSet.append("OPTIMIST_LOCK");
			strSet.append("=?");


        if (hasColumnToUpdate) {

            // Plain query

            StringBuffer strSentence = new StringBuffer(82 + strSet.length());

            strSentence.append("UPDATE CENBDT_TIPO_COMBUSTIBLE SET ");
            strSentence.append(strSet);
            // The WHERE clause binds the key field and the version this object last read or wrote.
            // If the stored version has moved on, the match fails.
            strSentence.append(" WHERE N_TIPO_COMBUSTIBLE=? AND OPTIMIST_LOCK=?");


            // Prepared statement

            PreparedStatement ps = null;
            int iIndex = 1;

            try {

                ps = _connection.prepareStatement(strSentence.toString());


                    if (this.nTipoCombustibleModified) {
						if (this.nTipoCombustibleNull) {
							ps.setNull(iIndex, 2);
						} else {
							ps.setLong(iIndex, this.nTipoCombustible);
						}
						iIndex++;
					}
                    if (this.fecHorActModified) {
						if (this.fecHorActNull) {
							ps.setNull(iIndex, 91);
						} else {
							ps.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
						}
						iIndex++;
					}
                    if (this.codUsuarioActModified) {
						if (this.codUsuarioActNull) {
							ps.setNull(iIndex, 12);
						} else {
							ps.setString(iIndex, this.codUsuarioAct);
						}
						iIndex++;
					}
                    if (this.nivelAgregacionModified) {
						if (this.nivelAgregacionNull) {
							ps.setNull(iIndex, 2);
						} else if (this.nivelAgregacion) {
							ps.setInt(iIndex, 1);
						} else {
							ps.setInt(iIndex, 0);
						}
						iIndex++;
					}
                    if (this.descCortaModified) {
						if (this.descCortaNull) {
							ps.setNull(iIndex, 12);
						} else {
							ps.setString(iIndex, this.descCorta);
						}
						iIndex++;
					}
                    if (this.descripcionModified) {
						if (this.descripcionNull) {
							ps.setNull(iIndex, 12);
						} else {
							ps.setString(iIndex, this.descripcion);
						}
						iIndex++;
					}
				// The lock counter wraps around after 99
				if (this.optimistLock < 99) {
					// Examples: a lock of 5 becomes 6, 98 becomes 99, and 99 becomes 1. Any value
					// of 99 or more restarts at 1.
					lNextOptimistLock = this.optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}
				ps.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// Key and old version come last, in the order they appear in the WHERE clause
				// text.
				ps.setLong(iIndex, this.nTipoCombustible);
				iIndex++;
				ps.setLong(iIndex, this.optimistLock);


                // Zero rows means no row has this key with this version: either the stored version
                // differs or the row is gone. The exception is thrown before the local lock is
                // advanced, so the object keeps its old version.
                if (ps.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_TIPO_COMBUSTIBLE");
                } 

            }

            finally {

                if (ps != null) {
                	ps.close();
                }
            }
            // Runs only after a successful update and the finally block. The object then carries
            // the same version as the row, so a further update or delete can match it.
            this.setOptimistLock(lNextOptimistLock);
        }

        return true;

    }

    /**
     * Delete Algorithm -- By primary key and optimistic lock
     *
     * @param _connection Connection
     * @return boolean
     * @throws SQLException
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

        // Prepared statement

        PreparedStatement ps = null;
        int iIndex = 1;

        try {

            // Uses only the key and version fields and ignores their null flags, so an unset key
            // binds 0.
            ps = _connection.prepareStatement(SQL_DELETE);

			ps.setLong(iIndex, this.nTipoCombustible);
			iIndex++;
			ps.setLong(iIndex, this.optimistLock);


            // As in update, no matching key and version pair means the row was changed or removed
            // since it was read.
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_TIPO_COMBUSTIBLE");
            } 

        }

        finally {

            if (ps != null) {
            	ps.close();
            }
        }

        return true;

    }

    /**
     * Read Algorithm
     *
     * @param _connection Connection
     * @param _nTipoCombustible
     * @return CenbdtTipoCombustible It is null if it not found
     * @throws SQLException
     */
    public static CenbdtTipoCombustible read(Connection _connection, long _nTipoCombustible) throws SQLException {

        // Returns null when no row has the key. Otherwise the object's modified flags are all
        // false, so a following update sends only the columns changed after the read.
        CenbdtTipoCombustible refCenbdtTipoCombustible = new CenbdtTipoCombustible();
        PreparedStatement ps = null;
        int iIndex = 1;

        ps = _connection.prepareStatement(SQL_READ);

		ps.setLong(iIndex, _nTipoCombustible);

        iIndex++;


        ResultSet rs = ps.executeQuery();
        // Only the first returned row is loaded.
        if (rs.next()) {
            refCenbdtTipoCombustible.loadResultSet(rs);
        } else {
            refCenbdtTipoCombustible = null;
        }

        ps.close();

        return refCenbdtTipoCombustible;

    }

    /**
     * Load ResultSet from Database
     *
     * @param _rs ResultSet
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {


        // Each wasNull call directly follows the getter for its own column, because JDBC reports
        // nullness only for the last column read. Modified flags are left untouched.
        this.nTipoCombustible = _rs.getLong("N_TIPO_COMBUSTIBLE");
        this.nTipoCombustibleNull = _rs.wasNull();
        // The date column is fetched twice, once to test it and once to convert it; the wasNull
        // below refers to the second fetch of the same column.
        if (_rs.getDate("FEC_HOR_ACT") != null) {
            this.fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
        }
        else {
            this.fecHorAct = null;
        }
        this.fecHorActNull = _rs.wasNull();
        this.codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
        this.codUsuarioActNull = _rs.wasNull();
        this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
        this.optimistLockNull = _rs.wasNull();
        // getBoolean turns the 1 or 0 written by insert and update back into true or false.
        this.nivelAgregacion = _rs.getBoolean("NIVEL_AGREGACION");
        this.nivelAgregacionNull = _rs.wasNull();
        this.descCorta = _rs.getString("DESC_CORTA");
        this.descCortaNull = _rs.wasNull();
        this.descripcion = _rs.getString("DESCRIPCION");
        this.descripcionNull = _rs.wasNull();


    }


    /**
     * Search Algorithm
     *
     * @param _connection Connection
     * @param _where String contains WHERE clause or is null
     * @param _sort String contains ORDER BY clause or is null
     * @return Vector
     * @throws SQLException
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {

        // Build SQL query
        String query = "SELECT * FROM CENBDT_TIPO_COMBUSTIBLE ";
        // Null or blank clauses are skipped; non-blank ones are appended verbatim after WHERE and
        // ORDER BY. For example, the where clause DESC_CORTA LIKE 'G%' with sort DESCRIPCION gives
        // SELECT * FROM CENBDT_TIPO_COMBUSTIBLE WHERE DESC_CORTA LIKE 'G%' ORDER BY DESCRIPCION.
        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
        }
        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query = query + " ORDER BY " + _sort + " ";
        }


        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        // load result set into the vector
        Vector myCenbdtTipoCombustiblees = new Vector();
        // Each row becomes a new object with all modified flags false. An empty result gives an
        // empty Vector rather than null.
        while(ls_rs.next()) {
            CenbdtTipoCombustible myCenbdtTipoCombustible = new CenbdtTipoCombustible();
            myCenbdtTipoCombustible.loadResultSet(ls_rs);
            myCenbdtTipoCombustiblees.addElement(myCenbdtTipoCombustible);
        }

        // cleaning up
        ls_rs.close();
        myStatement.close();

        return myCenbdtTipoCombustiblees;

    }


    /**
     * Mass count
     *
     * @param _connection Connection
     * @param _where String contains WHERE clause or is null
     * @return long
     * @throws SQLException
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {

        // Build SQL query
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_TIPO_COMBUSTIBLE ";
        // COUNT(*) returns exactly one row, so a single next call suffices. With a null or blank
        // clause, the whole table is counted.
        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        // read the count
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

        // cleaning up
        ls_rs.close();
        myStatement.close();

        return ll_recordCount;

    }


    /**
     * Sumatory algorithm
     *
     * @param _connection  Connection
     * @param _where String with "where clause"
     * @param _columnName String with column name
     * @return double with sumatory
     * @throws SQLException
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {

        // Build SQL query
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_TIPO_COMBUSTIBLE ";
        // The column name and where clause are pasted into the SQL text, so both must be valid for
        // this table.
        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        // read the sum
        ls_rs.next();
        // SUM over no rows is SQL NULL, which getDouble returns as 0.0, so an empty match and a
        // true zero sum look the same.
        double ld_sumatory = ls_rs.getDouble("SUMATORY");

        // cleaning up
        ls_rs.close();
        myStatement.close();

        return ld_sumatory;

    }


    /**
     * Function algorithm - MAX, MIN and other
     *
     * @param _connection  Connection
     * @param _where String with "where clause"
     * @param _columnName String with column name
     * @param _function  String with the name of the function
     * @return Object with function result
     * @throws SQLException
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {

        // Build SQL query
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_TIPO_COMBUSTIBLE ";
        // _function and _columnName are pasted into the SQL text, so they must be a valid
        // aggregate function and column.
        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);


        // read the result, converting numbers to Double and timestamps to Date
        Object obj_result = null;
        // An aggregate over no rows returns NULL, which getObject gives as null. BigDecimal
        // results become Double and Timestamp results become java.sql.Date; other types pass
        // through unchanged.
        if (ls_rs.next()) {

            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof java.math.BigDecimal) {
                obj_result = new Double(((BigDecimal) obj_result).doubleValue());
            } else if (obj_result instanceof Timestamp) {
                obj_result = new Date(((Timestamp) obj_result).getTime());
            }

        }

        // cleaning up
        ls_rs.close();
        myStatement.close();

        return obj_result;

    }

    /**
     * MAX algorithm
     *
     * @param _connection  Connection
     * @param _where String with "where clause"
     * @param _columnName String with column name
     * @return max object
     * @throws SQLException
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        // The result type follows the column: numbers come back as Double when the driver returns
        // BigDecimal, and dates as java.sql.Date when it returns Timestamp.
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * MIN algorithm
     *
     * @param _connection  Connection
     * @param _where String with "where clause"
     * @param _columnName String with column name
     * @return min object
     * @throws SQLException
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }


    /**
     * Get new Id from the sequence
     *
     * @param _connection Connection
     * @throws SQLException
     *
     */
    public void newId(Connection _connection) throws SQLException {

        Connection conn = null;
        ResultSet rs = null;
        Statement st = null;

        try {

                st = _connection.createStatement();
                // Reads the next value of a database sequence through the DUAL table.
                // setNTipoCombustible stores it and marks the key modified, so a following insert
                // writes it.
                rs = st.executeQuery("SELECT CENBDT_SEQ_TIPO_COMBUSTIBLE.NEXTVAL FROM DUAL");
                // If no row comes back, the key keeps its previous value and flags.
                if (rs.next()) {
                                setNTipoCombustible(rs.getLong(1));
                }
                rs.close();

        } finally {

            // Closing the statement also closes any result set still open on it.
            if (st != null) { st.close(); }

        }

    }

    /**
     * Get new Id using a pooled connection
     *
     * @throws SQLException
     */
    public void newId() throws SQLException {

        // Borrows a connection from the shared Pool instance and always returns it in the finally
        // block, even if the sequence query throws.
        Pool refPool = Pool.getInstance();
        Connection conn = null;

        try
        {

            conn = refPool.getConnection();
            newId(conn);

        } finally {

            if (conn != null) {
                refPool.freeConnection(conn);
            }

        }

    }

}
