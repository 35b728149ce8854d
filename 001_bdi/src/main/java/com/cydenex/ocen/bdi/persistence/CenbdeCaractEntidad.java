/*
 * Maps one row of table CENBDE_CARACT_ENTIDAD to an object with thirteen columns, each held as a
 * value plus a null flag and a modified flag that the setters, loadResultSet and the write methods
 * keep in step. read, search and searchIterator fill objects through loadResultSet, which clears
 * the modified flags. Setters then mark fields, and insert and update write only the marked
 * columns, stamping FEC_HOR_ACT when it was not set and always including OPTIMIST_LOCK. That
 * column works as a version counter: inserts start it at 1, update and delete match on the
 * in-memory value and raise GcgcCorruptedRegisterException when no row matches, and update
 * advances it. Static helpers run COUNT, SUM, MAX and MIN over caller-supplied WHERE text, and
 * newId takes the key from a named sequence, on a given or a pooled connection.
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
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * Instances are not tied to a connection: every database method takes the Connection to use, or
 * borrows one from the pool, and leaves commit and connection lifetime to the caller.
 */
public class CenbdeCaractEntidad
{
	/**
	 * Lists all thirteen columns in the exact order insertAll binds its thirteen placeholders, so
	 * the column list and the binding code must change together.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDE_CARACT_ENTIDAD(ID_CARACTERISTICA,NOM_CARACTERISTICA,DES_CARACTERISTICA,MODULO,COD_TIPO_DATO,COD_TIPO_ENUMERADO,IND_HISTORICO,IND_ACTIVA,FEC_HOR_CREACION,FEC_HOR_ACT,COD_USUARIO_ACT,PROGRAMA_ACT,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Matches on both the key and the lock value, so a row whose lock has moved on since this
	 * object was loaded is not deleted and delete reports zero rows.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENBDE_CARACT_ENTIDAD WHERE ID_CARACTERISTICA=? AND OPTIMIST_LOCK=?";
	/**
	 * Selects every column because loadResultSet reads each one by name.
	 */
	private static final String SQL_READ = "SELECT * FROM CENBDE_CARACT_ENTIDAD WHERE ID_CARACTERISTICA=?";

	/**
	 * Each column below is kept as three fields: the value, a Null flag that stays true until a
	 * setter or loadResultSet says otherwise, and a Modified flag that is false until a setter
	 * runs. A new object is therefore all-null and unmodified, and the flags, not the stored
	 * value, decide whether insert and update write a column and whether it is written as SQL
	 * NULL.
	 */
	private long idCaracteristica;
	private boolean idCaracteristicaNull = true;
	private boolean idCaracteristicaModified = false;
	private String nomCaracteristica;
	private boolean nomCaracteristicaNull = true;
	private boolean nomCaracteristicaModified = false;
	private String desCaracteristica;
	private boolean desCaracteristicaNull = true;
	private boolean desCaracteristicaModified = false;
	private String modulo;
	private boolean moduloNull = true;
	private boolean moduloModified = false;
	private String codTipoDato;
	private boolean codTipoDatoNull = true;
	private boolean codTipoDatoModified = false;
	private String codTipoEnumerado;
	private boolean codTipoEnumeradoNull = true;
	private boolean codTipoEnumeradoModified = false;
	private boolean indHistorico;
	private boolean indHistoricoNull = true;
	private boolean indHistoricoModified = false;
	private boolean indActiva;
	private boolean indActivaNull = true;
	private boolean indActivaModified = false;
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
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	/******************** begin propertyIdCaracteristica ********************/
	public long getIdCaracteristica()
	{
		return this.idCaracteristica;
	}

	public void setIdCaracteristica(long _idCaracteristica)
	{
		this.idCaracteristica = _idCaracteristica;
		this.idCaracteristicaModified = true;
		this.idCaracteristicaNull = false;
	}

	public void setNullIdCaracteristica()
	{
		// The value is zeroed, but getIdCaracteristica then returns 0 and only
		// isNullIdCaracteristica tells this apart from a real 0; the write methods bind NULL here
		// because of the flag.
		this.idCaracteristica = 0l;
		this.idCaracteristicaModified = true;
		this.idCaracteristicaNull = true;
	}

	public static double sumIdCaracteristica(Connection _connection, String _where) throws SQLException
	{		
		// Runs SUM over the whole table or over the rows matched by the raw WHERE text; with no
		// matching rows SQL SUM yields NULL, which getDouble in sumByCriteria turns into 0.0.
		return sumByCriteria(_connection, _where, "ID_CARACTERISTICA");
	}

	public boolean isNullIdCaracteristica()
	{
		return this.idCaracteristicaNull;
	}
	/******************** end propertyIdCaracteristica ********************/

	/******************** begin propertyNomCaracteristica ********************/
	public String getNomCaracteristica()
	{
		// A null value and the literal text "null" both come back as "", so callers cannot tell
		// them apart here and must use isNullNomCaracteristica; the other string getters in this
		// class follow the same rule.
		if (this.nomCaracteristica == null)
		{
			return "";
		}
		else if (this.nomCaracteristica.equals("null"))
		{
			return "";
		}
		return this.nomCaracteristica;
	}

	public void setNomCaracteristica(String _nomCaracteristica)
	{
		this.nomCaracteristica = _nomCaracteristica;
		this.nomCaracteristicaModified = true;
		// Passing null has the same effect as setNullNomCaracteristica: the field is marked
		// modified and will be written as SQL NULL.
		this.nomCaracteristicaNull = (this.nomCaracteristica == null);
	}

	public void setNullNomCaracteristica()
	{
		this.nomCaracteristica = null;
		this.nomCaracteristicaModified = true;
		this.nomCaracteristicaNull = true;
	}

	public boolean isNullNomCaracteristica()
	{
		return this.nomCaracteristicaNull;
	}
	/******************** end propertyNomCaracteristica ********************/

	/******************** begin propertyDesCaracteristica ********************/
	public String getDesCaracteristica()
	{
		if (this.desCaracteristica == null)
		{
			return "";
		}
		else if (this.desCaracteristica.equals("null"))
		{
			return "";
		}
		return this.desCaracteristica;
	}

	public void setDesCaracteristica(String _desCaracteristica)
	{
		this.desCaracteristica = _desCaracteristica;
		this.desCaracteristicaModified = true;
		// As with the other string setters, the null flag follows the argument, so an empty string
		// is stored and written as a real value, not as NULL.
		this.desCaracteristicaNull = (this.desCaracteristica == null);
	}

	public void setNullDesCaracteristica()
	{
		this.desCaracteristica = null;
		this.desCaracteristicaModified = true;
		this.desCaracteristicaNull = true;
	}

	public boolean isNullDesCaracteristica()
	{
		return this.desCaracteristicaNull;
	}
	/******************** end propertyDesCaracteristica ********************/

	/******************** begin propertyModulo ********************/
	public String getModulo()
	{
		if (this.modulo == null)
		{
			return "";
		}
		else if (this.modulo.equals("null"))
		{
			return "";
		}
		return this.modulo;
	}

	public void setModulo(String _modulo)
	{
		this.modulo = _modulo;
		this.moduloModified = true;
		this.moduloNull = (this.modulo == null);
	}

	public void setNullModulo()
	{
		this.modulo = null;
		this.moduloModified = true;
		this.moduloNull = true;
	}

	public boolean isNullModulo()
	{
		return this.moduloNull;
	}
	/******************** end propertyModulo ********************/

	/******************** begin propertyCodTipoDato ********************/
	public String getCodTipoDato()
	{
		if (this.codTipoDato == null)
		{
			return "";
		}
		else if (this.codTipoDato.equals("null"))
		{
			return "";
		}
		return this.codTipoDato;
	}

	public void setCodTipoDato(String _codTipoDato)
	{
		this.codTipoDato = _codTipoDato;
		this.codTipoDatoModified = true;
		this.codTipoDatoNull = (this.codTipoDato == null);
	}

	public void setNullCodTipoDato()
	{
		this.codTipoDato = null;
		this.codTipoDatoModified = true;
		this.codTipoDatoNull = true;
	}

	public boolean isNullCodTipoDato()
	{
		return this.codTipoDatoNull;
	}
	/******************** end propertyCodTipoDato ********************/

	/******************** begin propertyCodTipoEnumerado ********************/
	public String getCodTipoEnumerado()
	{
		if (this.codTipoEnumerado == null)
		{
			return "";
		}
		else if (this.codTipoEnumerado.equals("null"))
		{
			return "";
		}
		return this.codTipoEnumerado;
	}

	public void setCodTipoEnumerado(String _codTipoEnumerado)
	{
		this.codTipoEnumerado = _codTipoEnumerado;
		this.codTipoEnumeradoModified = true;
		this.codTipoEnumeradoNull = (this.codTipoEnumerado == null);
	}

	public void setNullCodTipoEnumerado()
	{
		this.codTipoEnumerado = null;
		this.codTipoEnumeradoModified = true;
		this.codTipoEnumeradoNull = true;
	}

	public boolean isNullCodTipoEnumerado()
	{
		return this.codTipoEnumeradoNull;
	}
	/******************** end propertyCodTipoEnumerado ********************/

	/******************** begin propertyIndHistorico ********************/
	public boolean getIndHistorico()
	{
		// For a null column this returns false, the same as a stored 0, so isNullIndHistorico is
		// needed to tell the two apart.
		return this.indHistorico;
	}

	public void setIndHistorico(boolean _indHistorico)
	{
		this.indHistorico = _indHistorico;
		this.indHistoricoModified = true;
		this.indHistoricoNull = false;
	}

	public void setNullIndHistorico()
	{
		this.indHistorico = false;
		this.indHistoricoModified = true;
		this.indHistoricoNull = true;
	}

	public static double sumIndHistorico(Connection _connection, String _where) throws SQLException
	{		
		// Both flags are written as 1 or 0, so the sum counts rows set to true: three matching
		// rows holding 1, 0 and 1 give 2.0.
		return sumByCriteria(_connection, _where, "IND_HISTORICO");
	}

	public boolean isNullIndHistorico()
	{
		return this.indHistoricoNull;
	}
	/******************** end propertyIndHistorico ********************/

	/******************** begin propertyIndActiva ********************/
	public boolean getIndActiva()
	{
		return this.indActiva;
	}

	public void setIndActiva(boolean _indActiva)
	{
		this.indActiva = _indActiva;
		this.indActivaModified = true;
		this.indActivaNull = false;
	}

	public void setNullIndActiva()
	{
		this.indActiva = false;
		this.indActivaModified = true;
		this.indActivaNull = true;
	}

	public static double sumIndActiva(Connection _connection, String _where) throws SQLException
	{		
		// Counts the matching rows whose IND_ACTIVA is 1, since insert and update only ever write
		// 1, 0 or NULL to it.
		return sumByCriteria(_connection, _where, "IND_ACTIVA");
	}

	public boolean isNullIndActiva()
	{
		return this.indActivaNull;
	}
	/******************** end propertyIndActiva ********************/

	/******************** begin propertyFecHorCreacion ********************/
	public Date getFecHorCreacion()
	{
		return this.fecHorCreacion;
	}

	public void setFecHorCreacion(Date _fecHorCreacion)
	{
		// The date is first passed through SQLLanguageHelper.simpleDateWithoutTime, whereas
		// setFecHorCreacionExtended stores the argument as given; copy uses this variant.
		this.fecHorCreacion = SQLLanguageHelper.simpleDateWithoutTime(_fecHorCreacion);
		this.fecHorCreacionModified = true;
		this.fecHorCreacionNull = (this.fecHorCreacion == null);
	}

	public void setFecHorCreacionExtended(Date _fecHorCreacion)
	{
		// Stores the argument unchanged, and the write methods bind it with setTimestamp using its
		// full millisecond value.
		this.fecHorCreacion = _fecHorCreacion;
		this.fecHorCreacionModified = true;
		this.fecHorCreacionNull = (this.fecHorCreacion == null);
	}

	public void setNullFecHorCreacion()
	{
		this.fecHorCreacion = null;
		this.fecHorCreacionModified = true;
		this.fecHorCreacionNull = true;
	}

	public boolean isNullFecHorCreacion()
	{
		return this.fecHorCreacionNull;
	}
	/******************** end propertyFecHorCreacion ********************/

	/******************** begin propertyFecHorAct ********************/
	public Date getFecHorAct()
	{
		return this.fecHorAct;
	}

	public void setFecHorAct(Date _fecHorAct)
	{
		// This setter and setFecHorActExtended store the argument in the same way; insert and
		// update call this one to stamp the current time when the field was not set.
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = (this.fecHorAct == null);
	}

	public void setFecHorActExtended(Date _fecHorAct)
	{
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = (this.fecHorAct == null);
	}

	public void setNullFecHorAct()
	{
		this.fecHorAct = null;
		this.fecHorActModified = true;
		this.fecHorActNull = true;
	}

	public boolean isNullFecHorAct()
	{
		return this.fecHorActNull;
	}
	/******************** end propertyFecHorAct ********************/

	/******************** begin propertyCodUsuarioAct ********************/
	public String getCodUsuarioAct()
	{
		if (this.codUsuarioAct == null)
		{
			return "";
		}
		else if (this.codUsuarioAct.equals("null"))
		{
			return "";
		}
		return this.codUsuarioAct;
	}

	public void setCodUsuarioAct(String _codUsuarioAct)
	{
		this.codUsuarioAct = _codUsuarioAct;
		this.codUsuarioActModified = true;
		this.codUsuarioActNull = (this.codUsuarioAct == null);
	}

	public void setNullCodUsuarioAct()
	{
		this.codUsuarioAct = null;
		this.codUsuarioActModified = true;
		this.codUsuarioActNull = true;
	}

	public boolean isNullCodUsuarioAct()
	{
		return this.codUsuarioActNull;
	}
	/******************** end propertyCodUsuarioAct ********************/

	/******************** begin propertyProgramaAct ********************/
	public String getProgramaAct()
	{
		if (this.programaAct == null)
		{
			return "";
		}
		else if (this.programaAct.equals("null"))
		{
			return "";
		}
		return this.programaAct;
	}

	public void setProgramaAct(String _programaAct)
	{
		this.programaAct = _programaAct;
		this.programaActModified = true;
		this.programaActNull = (this.programaAct == null);
	}

	public void setNullProgramaAct()
	{
		this.programaAct = null;
		this.programaActModified = true;
		this.programaActNull = true;
	}

	public boolean isNullProgramaAct()
	{
		return this.programaActNull;
	}
	/******************** end propertyProgramaAct ********************/

	/******************** begin propertyOptimistLock ********************/
	public long getOptimistLock()
	{
		return this.optimistLock;
	}

	public void setOptimistLock(long _optimistLock)
	{
		// The lock value is what update and delete put in their WHERE clause, so setting it by
		// hand changes which stored version of the row those calls will match.
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}

	public void setNullOptimistLock()
	{
		this.optimistLock = 0l;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}

	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
	{		
		// Sums the version counters of the matching rows, each of which insert sets to 1 and
		// update keeps between 1 and 99.
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock()
	{
		return this.optimistLockNull;
	}
	/******************** end propertyOptimistLock ********************/

	public CenbdeCaractEntidad copy()
	{
		// The copy is built only through setters, so every field of the new object comes out
		// marked modified with the same null state as the source; an insert on the copy therefore
		// writes every column, and an update writes every column too.
		CenbdeCaractEntidad newObj = new CenbdeCaractEntidad();

		if(this.idCaracteristicaNull)
		{
			newObj.setNullIdCaracteristica();
		}
		else
		{
			newObj.setIdCaracteristica(this.getIdCaracteristica());
		}
		if(this.nomCaracteristicaNull)
		{
			newObj.setNullNomCaracteristica();
		}
		else
		{
			// Goes through the getter, so a stored literal "null" text arrives in the copy as ""
			// while the null flag stays false.
			newObj.setNomCaracteristica(this.getNomCaracteristica());
		}
		if(this.desCaracteristicaNull)
		{
			newObj.setNullDesCaracteristica();
		}
		else
		{
			newObj.setDesCaracteristica(this.getDesCaracteristica());
		}
		if(this.moduloNull)
		{
			newObj.setNullModulo();
		}
		else
		{
			newObj.setModulo(this.getModulo());
		}
		if(this.codTipoDatoNull)
		{
			newObj.setNullCodTipoDato();
		}
		else
		{
			newObj.setCodTipoDato(this.getCodTipoDato());
		}
		if(this.codTipoEnumeradoNull)
		{
			newObj.setNullCodTipoEnumerado();
		}
		else
		{
			newObj.setCodTipoEnumerado(this.getCodTipoEnumerado());
		}
		if(this.indHistoricoNull)
		{
			newObj.setNullIndHistorico();
		}
		else
		{
			newObj.setIndHistorico(this.getIndHistorico());
		}
		if(this.indActivaNull)
		{
			newObj.setNullIndActiva();
		}
		else
		{
			newObj.setIndActiva(this.getIndActiva());
		}
		if(this.fecHorCreacionNull)
		{
			newObj.setNullFecHorCreacion();
		}
		else
		{
			// Passes the date through setFecHorCreacion, so the copy holds the value after
			// SQLLanguageHelper.simpleDateWithoutTime rather than the exact source value.
			newObj.setFecHorCreacion(this.getFecHorCreacion());
		}
		if(this.fecHorActNull)
		{
			newObj.setNullFecHorAct();
		}
		else
		{
			newObj.setFecHorAct(this.getFecHorAct());
		}
		if(this.codUsuarioActNull)
		{
			newObj.setNullCodUsuarioAct();
		}
		else
		{
			newObj.setCodUsuarioAct(this.getCodUsuarioAct());
		}
		if(this.programaActNull)
		{
			newObj.setNullProgramaAct();
		}
		else
		{
			newObj.setProgramaAct(this.getProgramaAct());
		}
		if(this.optimistLockNull)
		{
			newObj.setNullOptimistLock();
		}
		else
		{
			// The lock is copied as well, so an update or delete on the copy matches the same
			// stored row version as the source.
			newObj.setOptimistLock(this.getOptimistLock());
		}

		return newObj;
	}

	/**
	 * Called after a successful insert, insertAll or update and at the end of loadResultSet, when
	 * the object matches the stored row; afterwards only fields set later are written by update.
	 */
	protected void resetModifiedFlags()
	{
		this.idCaracteristicaModified = false;
		this.nomCaracteristicaModified = false;
		this.desCaracteristicaModified = false;
		this.moduloModified = false;
		this.codTipoDatoModified = false;
		this.codTipoEnumeradoModified = false;
		this.indHistoricoModified = false;
		this.indActivaModified = false;
		this.fecHorCreacionModified = false;
		this.fecHorActModified = false;
		this.codUsuarioActModified = false;
		this.programaActModified = false;
		this.optimistLockModified = false;
	}

	/**
	 * Used after delete, so that a following insert lists every column again instead of only those
	 * changed since the last load.
	 */
	protected void setModifiedFlags()
	{
		this.idCaracteristicaModified = true;
		this.nomCaracteristicaModified = true;
		this.desCaracteristicaModified = true;
		this.moduloModified = true;
		this.codTipoDatoModified = true;
		this.codTipoEnumeradoModified = true;
		this.indHistoricoModified = true;
		this.indActivaModified = true;
		this.fecHorCreacionModified = true;
		this.fecHorActModified = true;
		this.codUsuarioActModified = true;
		this.programaActModified = true;
		this.optimistLockModified = true;
	}

	public boolean insert(Connection _connection) throws SQLException
	{
		// The capacities are only starting sizes; StringBuffer grows when more columns are
		// appended.
		StringBuffer strColumns = new StringBuffer(219);
		StringBuffer strValues = new StringBuffer(39);

		// Holds the separator for the next column: a space before the first entry and a comma
		// before every later one, so the lists never start with a comma.
		char cFirstTime = ' ';

		// Stamps the current time when the caller did not set FEC_HOR_ACT, which marks it modified
		// and puts it in the column list below.
		if (!this.fecHorActModified)
		{
			this.setFecHorAct(new Date(System.currentTimeMillis()));
		}

		// Each block adds a quoted column name and a placeholder only for a modified field. For a
		// fresh object the result is ( "FEC_HOR_ACT","OPTIMIST_LOCK") VALUES ( ?,?), since only
		// the stamped timestamp and the lock are present.
		if (this.idCaracteristicaModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_CARACTERISTICA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.nomCaracteristicaModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("NOM_CARACTERISTICA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.desCaracteristicaModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DES_CARACTERISTICA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.moduloModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("MODULO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.codTipoDatoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_TIPO_DATO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.codTipoEnumeradoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_TIPO_ENUMERADO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.indHistoricoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("IND_HISTORICO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.indActivaModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("IND_ACTIVA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.fecHorCreacionModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HOR_CREACION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.fecHorActModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.codUsuarioActModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_USUARIO_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.programaActModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PROGRAMA_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		// OPTIMIST_LOCK is appended whatever its Modified flag says, because every new row starts
		// at lock 1.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		// 45 is the length of the fixed text appended below: 34 characters for the INSERT prefix,
		// 10 for the VALUES part and 1 for the closing parenthesis.
		StringBuffer strSentence = new StringBuffer(45 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDE_CARACT_ENTIDAD(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;

		int iIndex = 1;

		try
		{
			// The binding blocks below test the same Modified flags in the same order as the
			// column blocks above, which keeps each placeholder index aligned with its column;
			// reordering one side without the other would bind values to the wrong columns.
			ps = _connection.prepareStatement(strSentence.toString());

			if (this.idCaracteristicaModified)
			{
				if (this.idCaracteristicaNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, this.idCaracteristica);
				}
				iIndex++;
			}
			if (this.nomCaracteristicaModified)
			{
				if (this.nomCaracteristicaNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, this.nomCaracteristica);
				}
				iIndex++;
			}
			if (this.desCaracteristicaModified)
			{
				if (this.desCaracteristicaNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, this.desCaracteristica);
				}
				iIndex++;
			}
			if (this.moduloModified)
			{
				if (this.moduloNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, this.modulo);
				}
				iIndex++;
			}
			if (this.codTipoDatoModified)
			{
				if (this.codTipoDatoNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, this.codTipoDato);
				}
				iIndex++;
			}
			if (this.codTipoEnumeradoModified)
			{
				if (this.codTipoEnumeradoNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, this.codTipoEnumerado);
				}
				iIndex++;
			}
			if (this.indHistoricoModified)
			{
				if (this.indHistoricoNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					// Booleans are stored as the numbers 1 and 0, which is why the sum helpers can
					// count true rows and loadResultSet reads them back with getBoolean.
					if (this.indHistorico)
					{
						ps.setInt(iIndex, 1);
					}
					else
					{
						ps.setInt(iIndex, 0);
					}
				}
				iIndex++;
			}
			if (this.indActivaModified)
			{
				if (this.indActivaNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					if (this.indActiva)
					{
						ps.setInt(iIndex, 1);
					}
					else
					{
						ps.setInt(iIndex, 0);
					}
				}
				iIndex++;
			}
			if (this.fecHorCreacionModified)
			{
				if (this.fecHorCreacionNull)
				{
					ps.setNull(iIndex, java.sql.Types.DATE);
				}
				else
				{
					// Dates are bound as timestamps built from the millisecond value, so the time
					// of day held in the Date is sent as well.
					ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorCreacion.getTime()));
				}
				iIndex++;
			}
			if (this.fecHorActModified)
			{
				if (this.fecHorActNull)
				{
					ps.setNull(iIndex, java.sql.Types.DATE);
				}
				else
				{
					ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
				}
				iIndex++;
			}
			if (this.codUsuarioActModified)
			{
				if (this.codUsuarioActNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, this.codUsuarioAct);
				}
				iIndex++;
			}
			if (this.programaActModified)
			{
				if (this.programaActNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, this.programaAct);
				}
				iIndex++;
			}

			// After the loop iIndex points one past the last modified column, which is the
			// OPTIMIST_LOCK placeholder appended last.
			ps.setLong(iIndex, 1);
			// The in-memory lock is set to 1 before the statement runs, so it reads 1 even if
			// executeUpdate throws, while the Modified flags are then left as they were.
			this.setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			// Closing in finally releases the statement whether or not the insert succeeds; the
			// exception still reaches the caller.
			if (ps != null) ps.close();
		}


		// The flags are cleared only after executeUpdate returns, so a failed insert leaves the
		// pending changes marked for a retry.
		this.resetModifiedFlags();
		return true;
	}

	/**
	 * Unlike insert, binds every column whatever the Modified flags say, writing NULL where a Null
	 * flag is set, and does not stamp FEC_HOR_ACT, so a field never set is written as NULL.
	 */
	public boolean insertAll(Connection _connection) throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;

		try
		{
			// The thirteen bindings below follow the column order of SQL_INSERT_ALL exactly; the
			// last one, at index 13, is the lock.
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			if (this.idCaracteristicaNull)
			{
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, this.idCaracteristica);
			}
			iIndex++;
			if (this.nomCaracteristicaNull)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, this.nomCaracteristica);
			}
			iIndex++;
			if (this.desCaracteristicaNull)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, this.desCaracteristica);
			}
			iIndex++;
			if (this.moduloNull)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, this.modulo);
			}
			iIndex++;
			if (this.codTipoDatoNull)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, this.codTipoDato);
			}
			iIndex++;
			if (this.codTipoEnumeradoNull)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, this.codTipoEnumerado);
			}
			iIndex++;
			if (this.indHistoricoNull)
			{
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				// Same 1 or 0 encoding as insert, written in short form.
				ps.setInt(iIndex, this.indHistorico ? 1:0);
			}
			iIndex++;
			if (this.indActivaNull)
			{
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setInt(iIndex, this.indActiva ? 1:0);
			}
			iIndex++;
			if (this.fecHorCreacionNull)
			{
				ps.setNull(iIndex, java.sql.Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorCreacion.getTime()));
			}
			iIndex++;
			if (this.fecHorActNull)
			{
				ps.setNull(iIndex, java.sql.Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
			}
			iIndex++;
			if (this.codUsuarioActNull)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, this.codUsuarioAct);
			}
			iIndex++;
			if (this.programaActNull)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, this.programaAct);
			}
			iIndex++;

			// iIndex is 13 here after twelve increments, the position of OPTIMIST_LOCK in
			// SQL_INSERT_ALL.
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null) ps.close();
		}


		this.resetModifiedFlags();
		return true;
	}

	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		// Collects the SET clause as NAME=? pairs for the modified fields, without quoting the
		// names, unlike insert.
		StringBuffer strSet = new StringBuffer(245);

		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		// Starts at 1 and is raised only when the current lock is below 99: a lock of 98 gives 99,
		// while 99 or anything higher gives 1.
		long lNextOptimistLock = 1l;

		// Stamping the timestamp here also marks FEC_HOR_ACT modified, so the SET clause below
		// always contains at least that column.
		if (!this.fecHorActModified)
		{
			this.setFecHorAct(new Date(System.currentTimeMillis()));
		}

		// As in insert, these blocks decide the placeholder order that the binding blocks further
		// down must repeat. For an object loaded and then given only a new name, the clause
		// becomes " NOM_CARACTERISTICA=?,FEC_HOR_ACT=?,OPTIMIST_LOCK=?".
		if (this.idCaracteristicaModified)
		{
			strSet.append(cFirstTime);
    		strSet.append("ID_CARACTERISTICA");
    		strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.nomCaracteristicaModified)
		{
			strSet.append(cFirstTime);
    		strSet.append("NOM_CARACTERISTICA");
    		strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.desCaracteristicaModified)
		{
			strSet.append(cFirstTime);
    		strSet.append("DES_CARACTERISTICA");
    		strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.moduloModified)
		{
			strSet.append(cFirstTime);
    		strSet.append("MODULO");
    		strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.codTipoDatoModified)
		{
			strSet.append(cFirstTime);
    		strSet.append("COD_TIPO_DATO");
    		strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.codTipoEnumeradoModified)
		{
			strSet.append(cFirstTime);
    		strSet.append("COD_TIPO_ENUMERADO");
    		strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.indHistoricoModified)
		{
			strSet.append(cFirstTime);
    		strSet.append("IND_HISTORICO");
    		strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.indActivaModified)
		{
			strSet.append(cFirstTime);
    		strSet.append("IND_ACTIVA");
    		strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.fecHorCreacionModified)
		{
			strSet.append(cFirstTime);
    		strSet.append("FEC_HOR_CREACION");
    		strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.fecHorActModified)
		{
			strSet.append(cFirstTime);
    		strSet.append("FEC_HOR_ACT");
    		strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.codUsuarioActModified)
		{
			strSet.append(cFirstTime);
    		strSet.append("COD_USUARIO_ACT");
    		strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.programaActModified)
		{
			strSet.append(cFirstTime);
    		strSet.append("PROGRAMA_ACT");
    		strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// The lock column is added unconditionally and is not counted in hasColumnToUpdate.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		// Because the timestamp step above always leaves FEC_HOR_ACT modified, this test is true
		// on every call and the statement is always run.
		if (hasColumnToUpdate)
		{
			// 79 is the length of the fixed text: 33 characters for the UPDATE prefix and 46 for
			// the WHERE clause appended below.
			StringBuffer strSentence = new StringBuffer(79 + strSet.length());
			strSentence.append("UPDATE CENBDE_CARACT_ENTIDAD SET ");
 			strSentence.append(strSet);

			strSentence.append(" WHERE ID_CARACTERISTICA=? AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate = null;
			int iIndex = 1;

			try
			{
				// Placeholders are bound in the order the SET clause was built, then the new lock,
				// then the key and old lock for the WHERE clause.
				psUpdate = _connection.prepareStatement(strSentence.toString());

				if (this.idCaracteristicaModified)
				{
					if (this.idCaracteristicaNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, this.idCaracteristica);
					}
					iIndex++;
				}
				if (this.nomCaracteristicaModified)
				{
					if (this.nomCaracteristicaNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, this.nomCaracteristica);
					}
					iIndex++;
				}
				if (this.desCaracteristicaModified)
				{
					if (this.desCaracteristicaNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, this.desCaracteristica);
					}
					iIndex++;
				}
				if (this.moduloModified)
				{
					if (this.moduloNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, this.modulo);
					}
					iIndex++;
				}
				if (this.codTipoDatoModified)
				{
					if (this.codTipoDatoNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, this.codTipoDato);
					}
					iIndex++;
				}
				if (this.codTipoEnumeradoModified)
				{
					if (this.codTipoEnumeradoNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, this.codTipoEnumerado);
					}
					iIndex++;
				}
				if (this.indHistoricoModified)
				{
					if (this.indHistoricoNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else
					{
						if (this.indHistorico)
						{
							psUpdate.setInt(iIndex, 1);
						}
						else
						{
							psUpdate.setInt(iIndex, 0);
						}
					}
					iIndex++;
				}
				if (this.indActivaModified)
				{
					if (this.indActivaNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else
					{
						if (this.indActiva)
						{
							psUpdate.setInt(iIndex, 1);
						}
						else
						{
							psUpdate.setInt(iIndex, 0);
						}
					}
					iIndex++;
				}
				if (this.fecHorCreacionModified)
				{
					if (this.fecHorCreacionNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					}
					else
					{
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorCreacion.getTime()));
					}
					iIndex++;
				}
				if (this.fecHorActModified)
				{
					if (this.fecHorActNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					}
					else
					{
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
					}
					iIndex++;
				}
				if (this.codUsuarioActModified)
				{
					if (this.codUsuarioActNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, this.codUsuarioAct);
					}
					iIndex++;
				}
				if (this.programaActModified)
				{
					if (this.programaActNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, this.programaAct);
					}
					iIndex++;
				}

				// The lock counter wraps back to 1 after 99
				if (this.optimistLock < 99l)
				{
					lNextOptimistLock = this.optimistLock + 1l;
				}
				// The new lock fills the OPTIMIST_LOCK=? slot that closes the SET clause.
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;

				// The WHERE key is the current in-memory id; when the id itself was modified, this
				// is the same new value bound in the SET clause, and the row is matched by it.
				psUpdate.setLong(iIndex, this.idCaracteristica);
				iIndex++;

				// Binds the lock as it was loaded or last written, so the update only hits the row
				// if no other write has advanced its lock in the meantime.
				psUpdate.setLong(iIndex, this.optimistLock);

				// Zero affected rows means either no row with this id or a lock that no longer
				// matches; the exception leaves the in-memory lock and Modified flags unchanged.
				if (psUpdate.executeUpdate() == 0)
				{
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDE_CARACT_ENTIDAD");
				}
			}
			finally
			{
				if (psUpdate != null) psUpdate.close();
			}

			// Only after a successful update does the object take the new lock value, keeping it
			// equal to the stored one for the next update or delete.
			this.setOptimistLock(lNextOptimistLock);
			this.resetModifiedFlags();
		}

		return true;
	}

	/**
	 * Deletes by id and the in-memory lock through SQL_DELETE, raising
	 * GcgcCorruptedRegisterException when nothing matched; the object keeps its field values
	 * afterwards.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;

		int iIndex = 1;

		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);

			ps.setLong(iIndex, this.idCaracteristica);
			iIndex++;

			ps.setLong(iIndex, this.optimistLock);
			// Zero rows here has the same two causes as in update: the id is gone or the lock has
			// moved on since the object was loaded.
			if (ps.executeUpdate() == 0)
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDE_CARACT_ENTIDAD");
			}
		}
		finally
		{
			if (ps != null) ps.close();
		}

		this.setModifiedFlags();
		return true;
	}

	/**
	 * Returns a fully loaded object with all Modified flags cleared, or null when no row has the
	 * given id; only the first row of the result is used.
	 */
	public static CenbdeCaractEntidad read(Connection _connection, long _idCaracteristica) throws SQLException
	{
		CenbdeCaractEntidad refCenbdeCaractEntidad = new CenbdeCaractEntidad();

		PreparedStatement ps = null;
		ResultSet rs;
		int iIndex = 1;

		// The key is bound as a parameter of the fixed SQL_READ text, unlike the search helpers,
		// which paste WHERE text into the query.
		ps = _connection.prepareStatement(SQL_READ);

		ps.setLong(iIndex, _idCaracteristica);
		iIndex++;

		rs = ps.executeQuery();

		if (rs.next())
		{
			refCenbdeCaractEntidad.loadResultSet(rs);
		}
		else
		{
			// A missing row is reported as null rather than by an exception, so callers must test
			// the result.
			refCenbdeCaractEntidad = null;
		}

		// Closing the statement also closes its result set under JDBC rules.
		ps.close();

		return refCenbdeCaractEntidad;
	}

	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		// Each column is read by name and followed by wasNull, because getLong, getBoolean and the
		// primitive fields turn SQL NULL into 0 or false and only the Null flag keeps the
		// difference.
		this.idCaracteristica = _rs.getLong("ID_CARACTERISTICA");
		this.idCaracteristicaNull = _rs.wasNull();
		this.nomCaracteristica = _rs.getString("NOM_CARACTERISTICA");
		this.nomCaracteristicaNull = _rs.wasNull();
		this.desCaracteristica = _rs.getString("DES_CARACTERISTICA");
		this.desCaracteristicaNull = _rs.wasNull();
		this.modulo = _rs.getString("MODULO");
		this.moduloNull = _rs.wasNull();
		this.codTipoDato = _rs.getString("COD_TIPO_DATO");
		this.codTipoDatoNull = _rs.wasNull();
		this.codTipoEnumerado = _rs.getString("COD_TIPO_ENUMERADO");
		this.codTipoEnumeradoNull = _rs.wasNull();
		// The flags are stored as 1 or 0, which getBoolean reads as true or false.
		this.indHistorico = _rs.getBoolean("IND_HISTORICO");
		this.indHistoricoNull = _rs.wasNull();
		this.indActiva = _rs.getBoolean("IND_ACTIVA");
		this.indActivaNull = _rs.wasNull();
		// getDate is called a second time inside the branch, and the following wasNull reflects
		// that last call, which reads the same column.
		if (_rs.getDate("FEC_HOR_CREACION") != null)
		{
			this.fecHorCreacion = new Date(_rs.getDate("FEC_HOR_CREACION").getTime());
		}
		else
		{
			this.fecHorCreacion = null;
		}
		this.fecHorCreacionNull = _rs.wasNull();
		if (_rs.getDate("FEC_HOR_ACT") != null)
		{
			this.fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		}
		else
		{
			this.fecHorAct = null;
		}
		this.fecHorActNull = _rs.wasNull();
		this.codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		this.codUsuarioActNull = _rs.wasNull();
		this.programaAct = _rs.getString("PROGRAMA_ACT");
		this.programaActNull = _rs.wasNull();
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();

		// Clearing the flags makes the freshly loaded object count as unchanged, so an immediate
		// update writes only FEC_HOR_ACT and OPTIMIST_LOCK.
		this.resetModifiedFlags();
	}

	/**
	 * Returns a Vector holding one loaded object per row, empty when nothing matches; _where and
	 * _sort are pasted into the SQL text as given, without the WHERE or ORDER BY keywords.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENBDE_CARACT_ENTIDAD ";
		// A null or blank _where leaves the query without a WHERE clause, so every row is read.
		if (_where != null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0)
		{
			// The leading space gives a double space after the WHERE text, which SQL ignores.
			query += " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		Vector myCenbdeCaractEntidades = new Vector();

		// All rows are loaded into memory before the result set and statement are closed.
		while(ls_rs.next())
		{
			CenbdeCaractEntidad myCenbdeCaractEntidad = new CenbdeCaractEntidad();
			myCenbdeCaractEntidad.loadResultSet(ls_rs);
			myCenbdeCaractEntidades.addElement(myCenbdeCaractEntidad);
		}

		ls_rs.close();
		myStatement.close();

		// The statement is closed only on the normal path; the Vector holds detached objects that
		// need no open connection.
		return myCenbdeCaractEntidades;
	}

	/**
	 * Unlike search, returns rows one at a time through SQLIterator and leaves the statement and
	 * result set open; the caller must call close on the iterator to release them.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENBDE_CARACT_ENTIDAD ";
		if (_where != null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0)
		{
			query += " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		// The iterator owns both the result set and, through it, the statement; nothing else here
		// closes them.
		ISQLIterator itCenbdeCaractEntidades = new SQLIterator(ls_rs);

		return itCenbdeCaractEntidades;
	}

	/**
	 * Returns the number of rows matching the raw WHERE text, or of the whole table when it is
	 * null or blank.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDE_CARACT_ENTIDAD ";
		if (_where != null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		// COUNT(*) without GROUP BY always returns exactly one row, so the result of next is not
		// checked.
		ls_rs.next();

		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

		ls_rs.close();
		myStatement.close();

		return ll_recordCount;
	}

	/**
	 * Shared by the public sum helpers; the column name is pasted into the SQL, so only the fixed
	 * names passed by those helpers reach it from this class.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDE_CARACT_ENTIDAD ";
		if (_where != null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		ls_rs.next();

		// An aggregate over no rows is SQL NULL, which getDouble returns as 0.0, so an empty match
		// and a true zero sum look the same.
		double ld_sumatory = ls_rs.getDouble("SUMATORY");

		ls_rs.close();
		myStatement.close();

		return ld_sumatory;
	}

	/**
	 * Builds FUNCTION(COLUMN) as CALCULATION from the given text; MAX and MIN are the two
	 * functions passed by the helpers below.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDE_CARACT_ENTIDAD ";
		if (_where != null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		Object obj_result = null;

		if (ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");

			// Numeric results arrive as BigDecimal and are turned into Double, so callers of
			// maxByCriteria and minByCriteria get a Double for numeric columns.
			if (obj_result instanceof java.math.BigDecimal)
			{
				obj_result = new Double(((java.math.BigDecimal) obj_result).doubleValue());
			}
			else if (obj_result instanceof java.sql.Timestamp)
			{
				// Timestamps are turned into the java.sql.Date imported here, keeping the
				// millisecond value.
				obj_result = new Date(((java.sql.Timestamp) obj_result).getTime());
			}
		}

		ls_rs.close();
		myStatement.close();

		// Null when the aggregate itself is SQL NULL, for example MAX over no matching rows; other
		// types, such as strings, are returned as the driver gives them.
		return obj_result;
	}

	/**
	 * Returns the largest value of any named column among the matching rows, typed as described in
	 * functionByCriteria.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Takes the next value of sequence CENBDE_SEQ_CARACT_ENT from the default generator, passing
	 * the class name and the caller's connection, and stores it through setIdCaracteristica, which
	 * marks the key modified so insert writes it.
	 */
	public void newId(Connection _connection) throws SQLException
	{
		this.setIdCaracteristica(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDE_SEQ_CARACT_ENT", this.getClass().getName(), _connection));
	}

	/**
	 * Borrows a connection from Pool for the sequence call and always hands it back in finally,
	 * even when newId(Connection) throws.
	 */
	public void newId() throws SQLException
	{
		Pool refPool = Pool.getInstance();
		Connection conn = null;

		try
		{
			conn = refPool.getConnection();
			this.newId(conn);
		}
		finally
		{
			// The check covers a failure inside getConnection, when there is no connection to
			// return.
			if (conn != null)
			{
				refPool.freeConnection(conn);
			}
		}
	}
	/**
	 * Streams rows from an open result set, turning each into a loaded CenbdeCaractEntidad only
	 * when next is called.
	 */
	protected static class SQLIterator implements ISQLIterator
	{
		ResultSet rs;
		/**
		 * True while the result set is positioned on a row that has not yet been handed out.
		 */
		boolean ne;

		public SQLIterator(ResultSet _rs)  throws SQLException
		{
			rs = _rs;
			// The constructor moves to the first row at once, so hasNext can answer without
			// touching the result set; an empty result gives false from the start.
			ne = rs.next();
		}

		public boolean hasNext() throws SQLException
		{
			return ne;
		}

		/**
		 * Loads the current row, then moves ahead before returning, so ne always describes the row
		 * the next call will read.
		 */
		public Object next() throws SQLException
		{
			if (hasNext())
			{
				CenbdeCaractEntidad myCenbdeCaractEntidad = new CenbdeCaractEntidad();
				myCenbdeCaractEntidad.loadResultSet(rs);
				ne = rs.next();
				return myCenbdeCaractEntidad;
			}
			else
			{
				// Calling next after the last row throws NoSuchElementException instead of
				// returning null.
				throw new java.util.NoSuchElementException();
			}
		}

		/**
		 * Closes the statement that produced the result set before the set itself; callers must
		 * call this to release what searchIterator left open.
		 */
		public void close() throws SQLException
		{
			rs.getStatement().close();
			rs.close();
		}
	}
}
