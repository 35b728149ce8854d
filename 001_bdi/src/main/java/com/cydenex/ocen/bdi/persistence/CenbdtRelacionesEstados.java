/*
 * Maps rows of the CENBDT_RELACIONES_ESTADOS table to objects in memory, one instance per row, and
 * adds a set of static query helpers. Each column is kept as a value, a null flag and a modified
 * flag. The setters raise the modified flag, insert and update read those flags to decide which
 * columns go into the SQL they build, and insertAll writes every column. The OPTIMIST_LOCK column
 * works as a version counter: both insert methods start it at 1, update matches on the old value
 * together with ACCION and then bumps it, and delete matches on both, so an instance should come
 * from read, search or an earlier insert before it is updated or deleted. The static search,
 * count, sum, max and min helpers paste caller text in as WHERE and ORDER BY clauses and close
 * their statements after reading.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class CenbdtRelacionesEstados{

	/**
	 * Column order here fixes the parameter order in insertAll: ten data columns, then
	 * OPTIMIST_LOCK as the eleventh placeholder, so a column added here needs its binding at the
	 * same position there.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_RELACIONES_ESTADOS(COD_ESTADO,ACCION,VALOR_BORRADO,VALOR_LEVANTADO_DISPONIBLE,VALOR_ACTIVO,FEC_HOR_CREACION,FEC_HOR_ACT,COD_USUARIO_ACT,PROGRAMA_ACT,DISCRIMIN,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)";

	/**
	 * Matches a row by ACCION and by the version the instance holds; if OPTIMIST_LOCK in the table
	 * differs from that version, no row matches and delete raises GcgcCorruptedRegisterException.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENBDT_RELACIONES_ESTADOS WHERE ACCION=? AND OPTIMIST_LOCK=?";

	/**
	 * Looks a row up by ACCION alone; read keeps only the first row returned.
	 */
	private static final String SQL_READ = "SELECT * FROM CENBDT_RELACIONES_ESTADOS WHERE ACCION=?";

	/**
	 * Each column is held as three fields: the value, a null flag that starts true so a new
	 * instance reads as all-null, and a modified flag that starts false and is raised by every
	 * setter, the setNull ones included. insert and update write only the columns whose modified
	 * flag is raised.
	 */
	private String codEstado;
	private boolean codEstadoNull = true;
	private boolean codEstadoModified = false;

	private String accion;
	private boolean accionNull = true;
	private boolean accionModified = false;

	/**
	 * Boolean columns are written as 1 or 0, and while the null flag is set the value is kept at
	 * false.
	 */
	private boolean valorBorrado;
	private boolean valorBorradoNull = true;
	private boolean valorBorradoModified = false;

	private boolean valorLevantadoDisponible;
	private boolean valorLevantadoDisponibleNull = true;
	private boolean valorLevantadoDisponibleModified = false;

	private boolean valorActivo;
	private boolean valorActivoNull = true;
	private boolean valorActivoModified = false;

	private Date fecHorCreacion;
	private boolean fecHorCreacionNull = true;
	private boolean fecHorCreacionModified = false;

	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;

	private String codUsuarioAct;
	private boolean codUsuarioActNull = true;
	private boolean codUsuarioActModified = false;

	private String programaAct;
	private boolean programaActNull = true;
	private boolean programaActModified = false;

	/**
	 * Version counter for optimistic concurrency; insert writes 1 and update moves it through 1 to
	 * 99.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	private String discrimin;
	private boolean discriminNull = true;
	private boolean discriminModified = false;


	public CenbdtRelacionesEstados() {
	}

    /**
     * Both a Java null and the four-letter text null come back as an empty string, so
     * isNullCodEstado is the way to tell a missing value apart; the other string getters follow
     * the same rule.
     */
    public String getCodEstado() {
		if (this.codEstado == null) return "";
		if (this.codEstado.equals("null")) return "";
        return this.codEstado;
    }

	/**
	 * Passing null also raises the null flag, so setCodEstado(null) ends in the same state as
	 * setNullCodEstado.
	 */
	public void setCodEstado(String _codEstado) {
		this.codEstado = _codEstado;
		codEstadoModified = true;
        this.codEstadoNull = (this.codEstado == null);
	}

	public void setNullCodEstado() {
		this.codEstado = null;
		codEstadoModified = true;
        this.codEstadoNull = true;
	}

    public boolean isNullCodEstado() {
		return this.codEstadoNull;
	}

    public String getAccion() {
		if (this.accion == null) return "";
		if (this.accion.equals("null")) return "";
        return this.accion;
    }

	public void setAccion(String _accion) {
		this.accion = _accion;
		accionModified = true;
        this.accionNull = (this.accion == null);
	}

	public void setNullAccion() {
		this.accion = null;
		accionModified = true;
        this.accionNull = true;
	}

    public boolean isNullAccion() {
		return this.accionNull;
	}

    public boolean getValorBorrado() {
        return this.valorBorrado;
    }

	/**
	 * Any call clears the null flag, because a primitive boolean cannot carry null;
	 * setNullValorBorrado is the way to store SQL NULL.
	 */
	public void setValorBorrado(boolean _valorBorrado) {
		this.valorBorrado = _valorBorrado;
		valorBorradoModified = true;
        this.valorBorradoNull = false;
	}

	public void setNullValorBorrado() {
		this.valorBorrado = false;
		valorBorradoModified = true;
        this.valorBorradoNull = true;
	}

	/**
	 * Sums VALOR_BORRADO over the matching rows through sumByCriteria; when rows hold 1 or 0 as
	 * this class writes them, three matching rows valued 1, 0 and 1 give 2.0.
	 */
	public static double sumValorBorrado(Connection _connection, String _where) throws SQLException {

		return sumByCriteria(_connection, _where, "VALOR_BORRADO");

	}

    /**
     * Reflects the null flag, not the value: getValorBorrado returns false both for a stored 0 and
     * for SQL NULL.
     */
    public boolean isNullValorBorrado() {
		return this.valorBorradoNull;
	}

    public boolean getValorLevantadoDisponible() {
        return this.valorLevantadoDisponible;
    }

	public void setValorLevantadoDisponible(boolean _valorLevantadoDisponible) {
		this.valorLevantadoDisponible = _valorLevantadoDisponible;
		valorLevantadoDisponibleModified = true;
        this.valorLevantadoDisponibleNull = false;
	}

	public void setNullValorLevantadoDisponible() {
		this.valorLevantadoDisponible = false;
		valorLevantadoDisponibleModified = true;
        this.valorLevantadoDisponibleNull = true;
	}

	/**
	 * Same summing path as sumValorBorrado, applied to VALOR_LEVANTADO_DISPONIBLE.
	 */
	public static double sumValorLevantadoDisponible(Connection _connection, String _where) throws SQLException {

		return sumByCriteria(_connection, _where, "VALOR_LEVANTADO_DISPONIBLE");

	}

    public boolean isNullValorLevantadoDisponible() {
		return this.valorLevantadoDisponibleNull;
	}

    public boolean getValorActivo() {
        return this.valorActivo;
    }

	public void setValorActivo(boolean _valorActivo) {
		this.valorActivo = _valorActivo;
		valorActivoModified = true;
        this.valorActivoNull = false;
	}

	public void setNullValorActivo() {
		this.valorActivo = false;
		valorActivoModified = true;
        this.valorActivoNull = true;
	}

	/**
	 * Same summing path as sumValorBorrado, applied to VALOR_ACTIVO.
	 */
	public static double sumValorActivo(Connection _connection, String _where) throws SQLException {

		return sumByCriteria(_connection, _where, "VALOR_ACTIVO");

	}

    public boolean isNullValorActivo() {
		return this.valorActivoNull;
	}

    public Date getFecHorCreacion() {
        return this.fecHorCreacion;
    }

	/**
	 * Stores the result of SQLLanguageHelper.simpleDateWithoutTime rather than the argument
	 * itself, and the null flag follows that result; setFecHorCreacionExtended stores the argument
	 * unchanged.
	 */
	public void setFecHorCreacion(Date _fecHorCreacion) {
		this.fecHorCreacion = SQLLanguageHelper.simpleDateWithoutTime(_fecHorCreacion);
		fecHorCreacionModified = true;
        this.fecHorCreacionNull = (this.fecHorCreacion == null);
	}

	public void setFecHorCreacionExtended(Date _fecHorCreacion) {
		this.fecHorCreacion =_fecHorCreacion;
		fecHorCreacionModified = true;
        this.fecHorCreacionNull = (this.fecHorCreacion == null);
	}

	public void setNullFecHorCreacion() {
		this.fecHorCreacion = null;
		fecHorCreacionModified = true;
        this.fecHorCreacionNull = true;
	}

    public boolean isNullFecHorCreacion() {
		return this.fecHorCreacionNull;
	}

    public Date getFecHorAct() {
        return this.fecHorAct;
    }

	/**
	 * As with setFecHorCreacion, the stored value is the result of
	 * SQLLanguageHelper.simpleDateWithoutTime, while setFecHorActExtended keeps the argument as
	 * given.
	 */
	public void setFecHorAct(Date _fecHorAct) {
		this.fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
		fecHorActModified = true;
        this.fecHorActNull = (this.fecHorAct == null);
	}

	public void setFecHorActExtended(Date _fecHorAct) {
		this.fecHorAct =_fecHorAct;
		fecHorActModified = true;
        this.fecHorActNull = (this.fecHorAct == null);
	}

	public void setNullFecHorAct() {
		this.fecHorAct = null;
		fecHorActModified = true;
        this.fecHorActNull = true;
	}

    public boolean isNullFecHorAct() {
		return this.fecHorActNull;
	}

    public String getCodUsuarioAct() {
		if (this.codUsuarioAct == null) return "";
		if (this.codUsuarioAct.equals("null")) return "";
        return this.codUsuarioAct;
    }

	public void setCodUsuarioAct(String _codUsuarioAct) {
		this.codUsuarioAct = _codUsuarioAct;
		codUsuarioActModified = true;
        this.codUsuarioActNull = (this.codUsuarioAct == null);
	}

	public void setNullCodUsuarioAct() {
		this.codUsuarioAct = null;
		codUsuarioActModified = true;
        this.codUsuarioActNull = true;
	}

    public boolean isNullCodUsuarioAct() {
		return this.codUsuarioActNull;
	}

    public String getProgramaAct() {
		if (this.programaAct == null) return "";
		if (this.programaAct.equals("null")) return "";
        return this.programaAct;
    }

	public void setProgramaAct(String _programaAct) {
		this.programaAct = _programaAct;
		programaActModified = true;
        this.programaActNull = (this.programaAct == null);
	}

	public void setNullProgramaAct() {
		this.programaAct = null;
		programaActModified = true;
        this.programaActNull = true;
	}

    public boolean isNullProgramaAct() {
		return this.programaActNull;
	}

    public long getOptimistLock() {
        return this.optimistLock;
    }

	/**
	 * Normally set by insert, update and loadResultSet; a value set here by hand becomes the
	 * version that update and delete match against.
	 */
	public void setOptimistLock(long _optimistLock) {
		this.optimistLock = _optimistLock;
		optimistLockModified = true;
        this.optimistLockNull = false;
	}

	/**
	 * Also sets the value to 0, and 0 is what update and delete then bind for the lock match.
	 */
	public void setNullOptimistLock() {
		this.optimistLock = 0;
		optimistLockModified = true;
        this.optimistLockNull = true;
	}

	/**
	 * Sums the OPTIMIST_LOCK column over the matching rows through sumByCriteria.
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {

		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");

	}

    public boolean isNullOptimistLock() {
		return this.optimistLockNull;
	}

    public String getDiscrimin() {
		if (this.discrimin == null) return "";
		if (this.discrimin.equals("null")) return "";
        return this.discrimin;
    }

	public void setDiscrimin(String _discrimin) {
		this.discrimin = _discrimin;
		discriminModified = true;
        this.discriminNull = (this.discrimin == null);
	}

	public void setNullDiscrimin() {
		this.discrimin = null;
		discriminModified = true;
        this.discriminNull = true;
	}

    public boolean isNullDiscrimin() {
		return this.discriminNull;
	}

    /**
     * Builds the new instance through the public setters, so every column of the copy comes out as
     * modified, and a later insert or update of the copy writes all of them. String columns pass
     * through the getters, so a stored text null becomes an empty string. Dates go through
     * setFecHorCreacion and setFecHorAct rather than the Extended setters.
     */
    public CenbdtRelacionesEstados copy() {
	CenbdtRelacionesEstados newObj = new CenbdtRelacionesEstados();

		if (this.codEstadoNull) newObj.setNullCodEstado(); else newObj.setCodEstado(this.getCodEstado());

		if (this.accionNull) newObj.setNullAccion(); else newObj.setAccion(this.getAccion());

		if (this.valorBorradoNull) newObj.setNullValorBorrado(); else newObj.setValorBorrado(this.getValorBorrado());

		if (this.valorLevantadoDisponibleNull) newObj.setNullValorLevantadoDisponible(); else newObj.setValorLevantadoDisponible(this.getValorLevantadoDisponible());

		if (this.valorActivoNull) newObj.setNullValorActivo(); else newObj.setValorActivo(this.getValorActivo());

		if (this.fecHorCreacionNull) newObj.setNullFecHorCreacion(); else newObj.setFecHorCreacion(this.getFecHorCreacion());

		if (this.fecHorActNull) newObj.setNullFecHorAct(); else newObj.setFecHorAct(this.getFecHorAct());

		if (this.codUsuarioActNull) newObj.setNullCodUsuarioAct(); else newObj.setCodUsuarioAct(this.getCodUsuarioAct());

		if (this.programaActNull) newObj.setNullProgramaAct(); else newObj.setProgramaAct(this.getProgramaAct());

		if (this.optimistLockNull) newObj.setNullOptimistLock(); else newObj.setOptimistLock(this.getOptimistLock());

		if (this.discriminNull) newObj.setNullDiscrimin(); else newObj.setDiscrimin(this.getDiscrimin());
		return newObj;
	}

	/**
	 * This method inserts into the database a new row in the table CENBDT_RELACIONES_ESTADOS with the values of the instance attributes.
	 * @param _connection the connection for use the query.
	 * @return true.
	 * @exception SQLException
	 **/
	public boolean insert(Connection _connection) throws SQLException {


	// Builds the quoted column list and a matching list of placeholders from the modified flags.
	// cFirstTime starts as a space and becomes a comma after the first column; with only ACCION
	// modified the lists come out as "ACCION","OPTIMIST_LOCK" and ?,? each after a leading space.
	StringBuffer strColumns = new StringBuffer(176);
	StringBuffer strValues = new StringBuffer(33);
	char cFirstTime = ' ';

		if (this.codEstadoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_ESTADO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (this.accionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ACCION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (this.valorBorradoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("VALOR_BORRADO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (this.valorLevantadoDisponibleModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("VALOR_LEVANTADO_DISPONIBLE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (this.valorActivoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("VALOR_ACTIVO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (this.fecHorCreacionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HOR_CREACION");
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

		if (this.programaActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PROGRAMA_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (this.discriminModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DISCRIMIN");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

			// OPTIMIST_LOCK is appended whatever the flags say, so an instance with nothing
			// modified still inserts a row in which only the lock column is given.
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("OPTIMIST_LOCK");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
	StringBuffer strSentence = new StringBuffer(49 + strColumns.length() + strValues.length());
	strSentence.append("INSERT INTO CENBDT_RELACIONES_ESTADOS(");
	strSentence.append(strColumns);
	strSentence.append(") VALUES (");
	strSentence.append(strValues);
	strSentence.append(")");
	PreparedStatement ps = null;
	// Parameters are bound in the same order the columns were listed above, and each column bumps
	// iIndex only when it was included; the two sequences must stay in step, or values land in the
	// wrong columns.
	int iIndex = 1;

		try {
			ps = _connection.prepareStatement(strSentence.toString());

		if (this.codEstadoModified) {
			if (this.codEstadoNull) {
				ps.setNull(iIndex, 12 /*java.sql.Types.VARCHAR*/);
			} else {
				ps.setString(iIndex, this.codEstado);
			}
		iIndex++;
		}

		if (this.accionModified) {
			if (this.accionNull) {
				ps.setNull(iIndex, 12 /*java.sql.Types.VARCHAR*/);
			} else {
				ps.setString(iIndex, this.accion);
			}
		iIndex++;
		}

		// Booleans are bound as integer 1 or 0, with NUMERIC given as the type for NULL.
		if (this.valorBorradoModified) {
			if (this.valorBorradoNull) {
				ps.setNull(iIndex, 2 /*java.sql.Types.NUMERIC*/);
			} else if (valorBorrado) {
				ps.setInt(iIndex, 1);
			} else {
				ps.setInt(iIndex, 0);
			}
		iIndex++;
		}

		if (this.valorLevantadoDisponibleModified) {
			if (this.valorLevantadoDisponibleNull) {
				ps.setNull(iIndex, 2 /*java.sql.Types.NUMERIC*/);
			} else if (valorLevantadoDisponible) {
				ps.setInt(iIndex, 1);
			} else {
				ps.setInt(iIndex, 0);
			}
		iIndex++;
		}

		if (this.valorActivoModified) {
			if (this.valorActivoNull) {
				ps.setNull(iIndex, 2 /*java.sql.Types.NUMERIC*/);
			} else if (valorActivo) {
				ps.setInt(iIndex, 1);
			} else {
				ps.setInt(iIndex, 0);
			}
		iIndex++;
		}

		if (this.fecHorCreacionModified) {
			if (this.fecHorCreacionNull) {
				ps.setNull(iIndex, 91 /*java.sql.Types.DATE*/);
			} else {
				// The date is bound as a Timestamp built from its milliseconds, so any time part
				// the stored Date carries is passed on to the database.
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorCreacion.getTime() ));
			}
		iIndex++;
		}

		if (this.fecHorActModified) {
			if (this.fecHorActNull) {
				ps.setNull(iIndex, 91 /*java.sql.Types.DATE*/);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime() ));
			}
		iIndex++;
		}

		if (this.codUsuarioActModified) {
			if (this.codUsuarioActNull) {
				ps.setNull(iIndex, 12 /*java.sql.Types.VARCHAR*/);
			} else {
				ps.setString(iIndex, this.codUsuarioAct);
			}
		iIndex++;
		}

		if (this.programaActModified) {
			if (this.programaActNull) {
				ps.setNull(iIndex, 12 /*java.sql.Types.VARCHAR*/);
			} else {
				ps.setString(iIndex, this.programaAct);
			}
		iIndex++;
		}

		if (this.discriminModified) {
			if (this.discriminNull) {
				ps.setNull(iIndex, 12 /*java.sql.Types.VARCHAR*/);
			} else {
				ps.setString(iIndex, this.discrimin);
			}
		iIndex++;
		}
			//Lock field de acceso concurrente
			ps.setLong(iIndex, 1);
		// The instance takes version 1 before executeUpdate runs, matching the 1 bound above, so a
		// following update or delete matches the new row.
		this.setOptimistLock(1);

			ps.executeUpdate();
		} finally {
			if (ps != null) ps.close();
		}
		// Returns true whenever it completes; failures surface only as SQLException.
		return true;
	}

	/**
	 * This method inserts into the database a new row in the table CENBDT_RELACIONES_ESTADOS with the values of all the instance attributes.
	 * @param _connection the connection for use the query.
	 * @return true.
	 * @exception SQLException
	 **/
	public boolean insertAll(Connection _connection) throws SQLException {


	PreparedStatement ps = null;
	int iIndex = 1;

		try {
			// Binds every column whatever the modified flags say, and uses the null flags alone to
			// choose between SQL NULL and the value.
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

		if (codEstadoNull) {
			ps.setNull(iIndex, 12 /*java.sql.Types.VARCHAR*/);
		} else {
			ps.setString(iIndex, this.codEstado);
		}
		iIndex++;

		if (accionNull) {
			ps.setNull(iIndex, 12 /*java.sql.Types.VARCHAR*/);
		} else {
			ps.setString(iIndex, this.accion);
		}
		iIndex++;

		if (valorBorradoNull) {
			ps.setNull(iIndex, 2 /*java.sql.Types.NUMERIC*/);
		} else {
		ps.setInt(iIndex, (valorBorrado)?1:0);
		}
		iIndex++;

		if (valorLevantadoDisponibleNull) {
			ps.setNull(iIndex, 2 /*java.sql.Types.NUMERIC*/);
		} else {
		ps.setInt(iIndex, (valorLevantadoDisponible)?1:0);
		}
		iIndex++;

		if (valorActivoNull) {
			ps.setNull(iIndex, 2 /*java.sql.Types.NUMERIC*/);
		} else {
		ps.setInt(iIndex, (valorActivo)?1:0);
		}
		iIndex++;

		if (fecHorCreacionNull) {
			ps.setNull(iIndex, 91 /*java.sql.Types.DATE*/);
		} else {
			ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorCreacion.getTime() ));
		}
		iIndex++;

		if (fecHorActNull) {
			ps.setNull(iIndex, 91 /*java.sql.Types.DATE*/);
		} else {
			ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime() ));
		}
		iIndex++;

		if (codUsuarioActNull) {
			ps.setNull(iIndex, 12 /*java.sql.Types.VARCHAR*/);
		} else {
			ps.setString(iIndex, this.codUsuarioAct);
		}
		iIndex++;

		if (programaActNull) {
			ps.setNull(iIndex, 12 /*java.sql.Types.VARCHAR*/);
		} else {
			ps.setString(iIndex, this.programaAct);
		}
		iIndex++;

		if (discriminNull) {
			ps.setNull(iIndex, 12 /*java.sql.Types.VARCHAR*/);
		} else {
			ps.setString(iIndex, this.discrimin);
		}
		iIndex++;

		// OPTIMIST_LOCK, the eleventh placeholder, starts at 1 here as it does in insert.
		ps.setLong(iIndex, 1);
		this.setOptimistLock(1);


			ps.executeUpdate();
		} finally {
			if (ps != null) ps.close();
		}
		return true;
	}

	/**
	 * This method updates the row in the table CENBDT_RELACIONES_ESTADOS that corresponds with the elements
	 * of the instance atributes modified. If there are not elements modified is not executed the update..
	 * @param _connection the connection for use the query.
	 * @return true.
	 * @exception SQLException
	 * @exception GcgcCorruptedRegisterException
	 **/
	public boolean update(Connection _connection) throws SQLException,
							  GcgcCorruptedRegisterException {
	// Builds the SET clause from the modified columns with the same space-then-comma scheme as
	// insert, but with unquoted column names; OPTIMIST_LOCK=? is appended last in every case.
	StringBuffer strSet = new StringBuffer(198);
	char cFirstTime = ' ';
	boolean hasColumnToUpdate = false;
	long lNextOptimistLock = 1L;

		if (codEstadoModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_ESTADO");
			strSet.append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
		}

		if (accionModified) {
			strSet.append(cFirstTime);
			strSet.append("ACCION");
			strSet.append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
		}

		if (valorBorradoModified) {
			strSet.append(cFirstTime);
			strSet.append("VALOR_BORRADO");
			strSet.append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
		}

		if (valorLevantadoDisponibleModified) {
			strSet.append(cFirstTime);
			strSet.append("VALOR_LEVANTADO_DISPONIBLE");
			strSet.append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
		}

		if (valorActivoModified) {
			strSet.append(cFirstTime);
			strSet.append("VALOR_ACTIVO");
			strSet.append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
		}

		if (fecHorCreacionModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_CREACION");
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

		if (programaActModified) {
			strSet.append(cFirstTime);
			strSet.append("PROGRAMA_ACT");
			strSet.append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
		}

		if (discriminModified) {
			strSet.append(cFirstTime);
			strSet.append("DISCRIMIN");
			strSet.append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
		}
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
	// If no data column is modified, the method skips the database entirely, still returns true
	// and leaves the lock unchanged.
	if (hasColumnToUpdate) {
		StringBuffer strSentence = new StringBuffer(72 + strSet.length());
		strSentence.append("UPDATE CENBDT_RELACIONES_ESTADOS SET ");
		strSentence.append(strSet);
		strSentence.append(" WHERE ACCION=? AND OPTIMIST_LOCK=?");
		PreparedStatement ps = null;
		// Data parameters come first in SET order, then the new lock, then ACCION and the old lock
		// for the WHERE; with two modified columns, indexes 1 and 2 take data, 3 the new lock, 4
		// ACCION and 5 the old lock.
		int iIndex = 1;

			try {
				ps = _connection.prepareStatement(strSentence.toString());

			if (codEstadoModified) {
				if (codEstadoNull) {
					ps.setNull(iIndex, 12 /*java.sql.Types.VARCHAR*/);
				} else {
					ps.setString(iIndex, this.codEstado);
				}
				iIndex++;
			}

			if (accionModified) {
				if (accionNull) {
					ps.setNull(iIndex, 12 /*java.sql.Types.VARCHAR*/);
				} else {
					ps.setString(iIndex, this.accion);
				}
				iIndex++;
			}

			if (valorBorradoModified) {
				if (valorBorradoNull) {
					ps.setNull(iIndex, 2 /*java.sql.Types.NUMERIC*/);
				} else if (valorBorrado) {
					ps.setInt(iIndex, 1);
				} else {
					ps.setInt(iIndex, 0);
				}
				iIndex++;
			}

			if (valorLevantadoDisponibleModified) {
				if (valorLevantadoDisponibleNull) {
					ps.setNull(iIndex, 2 /*java.sql.Types.NUMERIC*/);
				} else if (valorLevantadoDisponible) {
					ps.setInt(iIndex, 1);
				} else {
					ps.setInt(iIndex, 0);
				}
				iIndex++;
			}

			if (valorActivoModified) {
				if (valorActivoNull) {
					ps.setNull(iIndex, 2 /*java.sql.Types.NUMERIC*/);
				} else if (valorActivo) {
					ps.setInt(iIndex, 1);
				} else {
					ps.setInt(iIndex, 0);
				}
				iIndex++;
			}

			if (fecHorCreacionModified) {
				if (fecHorCreacionNull) {
					ps.setNull(iIndex, 91 /*java.sql.Types.DATE*/);
				} else {
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorCreacion.getTime() ));
				}
				iIndex++;
			}

			if (fecHorActModified) {
				if (fecHorActNull) {
					ps.setNull(iIndex, 91 /*java.sql.Types.DATE*/);
				} else {
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime() ));
				}
				iIndex++;
			}

			if (codUsuarioActModified) {
				if (codUsuarioActNull) {
					ps.setNull(iIndex, 12 /*java.sql.Types.VARCHAR*/);
				} else {
					ps.setString(iIndex, this.codUsuarioAct);
				}
				iIndex++;
			}

			if (programaActModified) {
				if (programaActNull) {
					ps.setNull(iIndex, 12 /*java.sql.Types.VARCHAR*/);
				} else {
					ps.setString(iIndex, this.programaAct);
				}
				iIndex++;
			}

			if (discriminModified) {
				if (discriminNull) {
					ps.setNull(iIndex, 12 /*java.sql.Types.VARCHAR*/);
				} else {
					ps.setString(iIndex, this.discrimin);
				}
				iIndex++;
			}
			// Lock field de acceso concurrente
			// el lock puede incrementarse hasta 99.
			// sobre 99, vuelve a empezar en 1
			if( optimistLock < 99){
				// Worked cycle: 5 becomes 6 and 98 becomes 99, while the else branch takes 99
				// itself as well as anything above it, so 99 becomes 1.
				lNextOptimistLock = optimistLock + 1;
			}else{
				lNextOptimistLock = 1;
			}
			ps.setLong(iIndex, lNextOptimistLock);
			iIndex++;
			// ACCION in the WHERE is bound from the field as it is now, which is also the value
			// written in SET when ACCION was modified.
			ps.setString(iIndex, this.accion);
			iIndex++;

			// Lock field de acceso concurrente
			ps.setLong(iIndex, this.optimistLock);

				// Zero rows means no row has this ACCION together with the lock the instance
				// holds; the exception skips the assignment below, so the instance keeps its old
				// version.
				if (ps.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_RELACIONES_ESTADOS");
				}
			} finally {
				if (ps != null) ps.close();
			}
		// The instance takes the new version only after the row has changed, so it can go straight
		// into another update or delete.
		this.setOptimistLock(lNextOptimistLock);
	}
		return true;
	}

	/**
	 * This method deletes the row in the table CENBDT_RELACIONES_ESTADOS that corresponds to the object instance.
	 * @param _connection the connection for use the query.
	 * @return true.
	 * @exception SQLException
	 * @exception GcgcCorruptedRegisterException
	 **/
	public boolean delete(Connection _connection) throws SQLException,
							  GcgcCorruptedRegisterException {


	PreparedStatement ps = null;
	int iIndex = 1;

		try {
			// Matches on ACCION and the lock the instance holds, so the instance must carry the
			// version from its last read, insert or update.
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setString(iIndex, this.accion);
			iIndex++;
			ps.setLong(iIndex, this.optimistLock);
			// When no row matches, whether it is missing or at another version, the method raises
			// GcgcCorruptedRegisterException instead of returning false.
			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_RELACIONES_ESTADOS");
			}
		} finally {
			if (ps != null) ps.close();
		}
		return true;
	}

	/**
	 * This method reads the row in the table CENBDT_RELACIONES_ESTADOS that corresponds to the primary key, and asign the values of the resultset in
	 * the instance attributes. But if is not a row more, return null.
	 * @param _connection The connection for use the query.
	 * @return CenbdtRelacionesEstados if exists and null in other case.
	 * @exception SQLException
	 **/
	public static CenbdtRelacionesEstados read(Connection _connection
							  , String _accion
							  ) throws SQLException {

		// The fresh instance is filled only when a row exists; otherwise null is returned. If
		// several rows share the ACCION value, only the first one is loaded.
		CenbdtRelacionesEstados refCenbdtRelacionesEstados = new CenbdtRelacionesEstados();

		PreparedStatement ps = null;
		int iIndex = 1;
			ps = _connection.prepareStatement(SQL_READ);
			ps.setString(iIndex, _accion);
			iIndex++;
		ResultSet rs;
		rs = ps.executeQuery();
		if (rs.next()) {
			refCenbdtRelacionesEstados.loadResultSet(rs);
		} else {
			refCenbdtRelacionesEstados = null;
		}
		// Under JDBC rules, closing the PreparedStatement also closes its ResultSet.
		ps.close();
		return refCenbdtRelacionesEstados;
	}

	/**
	 * This method loads the resultset into the instance attributes.
	 * @param _rs The resultset obtained after execute the query.
	 * @exception SQLException
	 **/
	public void loadResultSet(ResultSet _rs) throws SQLException {
		
      // Each wasNull call reports on the column read just before it, so every flag must follow its
      // own get. Modified flags are not touched, so the instances that read and search return have
      // none raised, and update writes only what is set afterwards.
      codEstado = _rs.getString("COD_ESTADO");
      codEstadoNull = _rs.wasNull();
      accion = _rs.getString("ACCION");
      accionNull = _rs.wasNull();
      // getBoolean returns false for SQL NULL, which is why the null flag is kept beside the
      // value.
      valorBorrado = _rs.getBoolean("VALOR_BORRADO");
      valorBorradoNull = _rs.wasNull();
      valorLevantadoDisponible = _rs.getBoolean("VALOR_LEVANTADO_DISPONIBLE");
      valorLevantadoDisponibleNull = _rs.wasNull();
      valorActivo = _rs.getBoolean("VALOR_ACTIVO");
      valorActivoNull = _rs.wasNull();
		// getTimestamp runs a second time to build the Date, so the wasNull below reflects that
		// second read of the same column; for SQL NULL the first call returns null, the else
		// branch runs and wasNull reports true.
		if (_rs.getTimestamp("FEC_HOR_CREACION") != null) {
			fecHorCreacion = new Date(_rs.getTimestamp("FEC_HOR_CREACION").getTime());
		} else {
			fecHorCreacion = null;
		}
		fecHorCreacionNull = _rs.wasNull();
				if (_rs.getTimestamp("FEC_HOR_ACT") != null) {
					fecHorAct = new Date(_rs.getTimestamp("FEC_HOR_ACT").getTime());
				} else {
					fecHorAct = null;
				}
		fecHorActNull = _rs.wasNull();
	  codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
	  codUsuarioActNull = _rs.wasNull();
	  programaAct = _rs.getString("PROGRAMA_ACT");
	  programaActNull = _rs.wasNull();
  // getLong yields 0 for SQL NULL, and optimistLockNull records the difference.
  optimistLock = _rs.getLong("OPTIMIST_LOCK");
  optimistLockNull = _rs.wasNull();
	  discrimin = _rs.getString("DISCRIMIN");
	  discriminNull = _rs.wasNull();
	}

	/**
	 * This method search the rows in the table CENBDT_RELACIONES_ESTADOS.
	 * @param _connection The connection for use the query.
	 * @param _where String with the condition in the WHERE word of the query.
	 * @param _sort String with the condition in the ORDER BY word of the query.
	 * @exception SQLException
	 **/
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		// _where and _sort are pasted into the SQL text as given, so they must be complete SQL
		// fragments that use the table's column names; a null or blank value drops its clause.
		// With _where COD_ESTADO='A' and an empty _sort, the query reads SELECT * FROM
		// CENBDT_RELACIONES_ESTADOS WHERE COD_ESTADO='A'.
		String query = "SELECT * FROM CENBDT_RELACIONES_ESTADOS ";
		if ((_where != null) && (_where.trim().length() > 0)) query += "WHERE " + _where + " ";
		if ((_sort != null) && (_sort.trim().length() > 0)) query += " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// Holds one loaded instance per row in result order; no rows gives an empty Vector rather
		// than null.
		Vector myCenbdtRelacionesEstadoses = new Vector<CenbdtRelacionesEstados>();
		while (ls_rs.next()) {
			CenbdtRelacionesEstados myCenbdtRelacionesEstados = new CenbdtRelacionesEstados();
			myCenbdtRelacionesEstados.loadResultSet(ls_rs);
			myCenbdtRelacionesEstadoses.addElement(myCenbdtRelacionesEstados);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdtRelacionesEstadoses;
	}

	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_RELACIONES_ESTADOS ";
		if ((_where != null) && (_where.trim().length() > 0)) query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// COUNT(*) without GROUP BY yields exactly one row even when nothing matches, so the
		// result of next() is not checked.
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * Like COUNT, SUM yields one row. When no row matches, the sum is SQL NULL and getDouble turns
	 * it into 0.0, so an empty match and a real zero look the same to the caller.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_RELACIONES_ESTADOS ";
		if ((_where != null) && (_where.trim().length() > 0)) query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Applies the aggregate named by _function to _columnName, both spliced into the SQL as text.
	 * BigDecimal results become Double and Timestamp results become java.sql.Date, and other types
	 * come back as the driver gives them. null is returned when there is no row or the aggregate
	 * is SQL NULL.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_RELACIONES_ESTADOS ";
		if ((_where != null) && (_where.trim().length() > 0)) query += "WHERE " + _where + " ";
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

	/**
	 * Returns null when no row matches, since MAX over no rows is SQL NULL.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * Returns null when no row matches, since MIN over no rows is SQL NULL.
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	public void newId(Connection _connection) throws SQLException {

	}

	/**
	 * Borrows a connection from the Pool singleton for newId(Connection) and hands it back in
	 * finally, so it is freed even when that call throws; if getConnection itself fails, conn
	 * stays null and nothing is freed.
	 */
	public void newId() throws SQLException {
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		} finally {
			if(conn != null) refPool.freeConnection(conn);
		}
	}
}
