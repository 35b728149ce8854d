/*
 * Maps one row of table CENCMB_PETIC_COMB_VERSION onto an object with eighteen column fields. Each
 * field has a null flag and a modified flag, which the setters, loadResultSet and the write
 * methods all read or clear. Objects are filled by setters, or by read, search and searchIterator
 * through loadResultSet, which clears every modified flag. insert and update build SQL from only
 * the modified columns and always add OPTIMIST_LOCK; update and delete match on key plus the
 * in-memory lock value. Static helpers run COUNT, SUM, MAX and MIN over optional WHERE text, and
 * newId draws the key from a sequence.
 */
package com.cydenex.ocen.combustibles.persistence.pet_comb;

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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * A new instance starts with every null flag true and every modified flag false. Calling insert on
 * it untouched therefore writes only FEC_HOR_ACT, with the current time, and OPTIMIST_LOCK, with
 * 1, leaving the other columns to their database defaults.
 */
public class CencmbPeticCombVersion {
	/**
	 * Names all eighteen columns in a fixed order, and insertAll binds its eighteen parameters in
	 * exactly this order, ending with OPTIMIST_LOCK. Adding, removing or reordering a column here
	 * needs the same change in insertAll's binding sequence.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_PETIC_COMB_VERSION(N_PETIC_COMB_VERSION,N_PETICIONES_COMB,N_USUARIO,FEC_HOR_ACT,FEC_MODIFICACION,N_USUARIO_MODIFIC,VERSION,CANTIDAD_TOTAL,COD_UNIDAD,COD_ESTADO,FEC_CAMBIO_ESTADO,COD_TERM_EN,COD_PROCESO,OBSERVACIONES,COD_PETICION_ORIGEN,COD_REGUL,FEC_RECALCULO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Requires both the key and the lock value held in memory to match. If another writer has
	 * advanced OPTIMIST_LOCK since this object was loaded, no row matches and delete raises
	 * instead of removing the newer row.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENCMB_PETIC_COMB_VERSION WHERE N_PETIC_COMB_VERSION=? AND OPTIMIST_LOCK=?";
	/**
	 * Looks up by key only; loadResultSet reads columns by name, so the column order returned by
	 * SELECT * does not matter.
	 */
	private static final String SQL_READ = "SELECT * FROM CENCMB_PETIC_COMB_VERSION WHERE N_PETIC_COMB_VERSION=?";

	/**
	 * Key column; read, update and delete all use the current value of this field in their WHERE
	 * clause, and newId fills it from a sequence.
	 */
	private long nPeticCombVersion;
	/**
	 * Primitive getters return 0 for an SQL NULL, so this flag is the only way to tell a stored
	 * zero from a missing value; it starts true until a setter or loadResultSet clears it.
	 */
	private boolean nPeticCombVersionNull = true;
	/**
	 * Decides whether insert and update include this column; setters raise it, and
	 * resetModifiedFlags lowers it after a successful write or a load.
	 */
	private boolean nPeticCombVersionModified = false;

	public long getNPeticCombVersion()
	{
		return nPeticCombVersion;
	}
	/**
	 * Marks the column as modified even if the value is unchanged, so the next update writes it
	 * again.
	 */
	public void setNPeticCombVersion(long _nPeticCombVersion)
	{
		nPeticCombVersion=_nPeticCombVersion;
		nPeticCombVersionModified = true;
		nPeticCombVersionNull=false;
	}
	/**
	 * Stores 0 but flags the value as NULL and modified, so the next insert or update binds SQL
	 * NULL of type NUMERIC instead of 0.
	 */
	public void setNullNPeticCombVersion()
	{
		nPeticCombVersion=0;
		nPeticCombVersionModified = true;
		nPeticCombVersionNull=true;
	}

	/**
	 * Delegates to sumByCriteria, so the result is 0.0 both when no rows match and when every
	 * matching value is NULL.
	 */
	public static double sumNPeticCombVersion(Connection _connection, String _where)
	throws SQLException
	{
		return sumByCriteria(_connection,_where,"N_PETIC_COMB_VERSION");
	}
	public boolean isNullNPeticCombVersion()
	{
		return nPeticCombVersionNull;
	}

	/**
	 * Plain numeric column written with setLong, or setNull as NUMERIC when its null flag is set.
	 */
	private long nPeticionesComb;
	private boolean nPeticionesCombNull = true;
	private boolean nPeticionesCombModified = false;

	public long getNPeticionesComb()
	{
		return nPeticionesComb;
	}
	public void setNPeticionesComb(long _nPeticionesComb)
	{
		nPeticionesComb=_nPeticionesComb;
		nPeticionesCombModified = true;
		nPeticionesCombNull=false;
	}
	public void setNullNPeticionesComb()
	{
		nPeticionesComb=0;
		nPeticionesCombModified = true;
		nPeticionesCombNull=true;
	}

	/**
	 * Same SUM helper as the other numeric columns; the long values are summed by the database and
	 * returned as a double.
	 */
	public static double sumNPeticionesComb(Connection _connection, String _where)
	throws SQLException
	{
		return sumByCriteria(_connection,_where,"N_PETICIONES_COMB");
	}
	public boolean isNullNPeticionesComb()
	{
		return nPeticionesCombNull;
	}

	/**
	 * Numeric column handled like the others: zero with a raised null flag means SQL NULL, not
	 * user zero.
	 */
	private long nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;

	public long getNUsuario()
	{
		return nUsuario;
	}
	public void setNUsuario(long _nUsuario)
	{
		nUsuario=_nUsuario;
		nUsuarioModified = true;
		nUsuarioNull=false;
	}
	public void setNullNUsuario()
	{
		nUsuario=0;
		nUsuarioModified = true;
		nUsuarioNull=true;
	}

	public static double sumNUsuario(Connection _connection, String _where)
	throws SQLException
	{
		return sumByCriteria(_connection,_where,"N_USUARIO");
	}
	public boolean isNullNUsuario()
	{
		return nUsuarioNull;
	}

	/**
	 * Timestamp column that insert and update fill with the current time whenever no setter
	 * touched it since the last write or load.
	 */
	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;

	public Date getFecHorAct()
	{
		return fecHorAct;
	}
	/**
	 * Unlike the other date setters, this one stores the argument as given without passing it
	 * through SQLLanguageHelper, so any time of day is kept; passing null marks the column as
	 * NULL.
	 */
	public void setFecHorAct(Date _fecHorAct)
	{
		fecHorAct=_fecHorAct;
		fecHorActModified = true;
		fecHorActNull = fecHorAct==null;
	}
	/**
	 * Behaves exactly like setFecHorAct; both store the argument unchanged and derive the null
	 * flag from it.
	 */
	public void setFecHorActExtended(Date _fecHorAct)
	{
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = fecHorAct == null;
	}
	/**
	 * Marks the column modified, which stops insert and update from overwriting it with the
	 * current time, so NULL is written instead.
	 */
	public void setNullFecHorAct()
	{
		fecHorAct=null;
		fecHorActModified = true;
		fecHorActNull=true;
	}

	public boolean isNullFecHorAct()
	{
		return fecHorActNull;
	}

	/**
	 * Lock counter compared in the WHERE clauses of update and delete. insert and insertAll always
	 * write 1, and update advances it in the range 1 to 99.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	public long getOptimistLock()
	{
		return optimistLock;
	}
	/**
	 * Called by insert, insertAll and update after they choose the value written to the row,
	 * keeping the object in step with the stored lock; calling it directly changes which row
	 * version update and delete will match.
	 */
	public void setOptimistLock(long _optimistLock)
	{
		optimistLock=_optimistLock;
		optimistLockModified = true;
		optimistLockNull=false;
	}
	public void setNullOptimistLock()
	{
		optimistLock=0;
		optimistLockModified = true;
		optimistLockNull=true;
	}

	/**
	 * Sums the lock counters of the matching rows through sumByCriteria.
	 */
	public static double sumOptimistLock(Connection _connection, String _where)
	throws SQLException
	{
		return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
	}
	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}

	/**
	 * Date column whose normal setter passes the value through
	 * SQLLanguageHelper.simpleDateWithoutTime, while the Extended setter stores it as given.
	 */
	private Date fecModificacion;
	private boolean fecModificacionNull = true;
	private boolean fecModificacionModified = false;

	public Date getFecModificacion()
	{
		return fecModificacion;
	}
	public void setFecModificacion(Date _fecModificacion)
	{
        // The null flag follows the helper's result rather than the argument, so whatever the
        // helper returns for a given input decides whether NULL is written.
        fecModificacion = SQLLanguageHelper.simpleDateWithoutTime(_fecModificacion);
        fecModificacionModified = true;
        fecModificacionNull = fecModificacion == null;
	}
	/**
	 * Stores the argument unchanged, keeping whatever time part the caller's Date carries.
	 */
	public void setFecModificacionExtended(Date _fecModificacion)
	{
        fecModificacion = _fecModificacion;
        fecModificacionModified = true;
        fecModificacionNull = fecModificacion == null;
	}
	public void setNullFecModificacion()
	{
		fecModificacion=null;
		fecModificacionModified = true;
		fecModificacionNull=true;
	}

	public boolean isNullFecModificacion()
	{
		return fecModificacionNull;
	}

	/**
	 * Numeric column with the same null and modified handling as N_USUARIO.
	 */
	private long nUsuarioModific;
	private boolean nUsuarioModificNull = true;
	private boolean nUsuarioModificModified = false;

	public long getNUsuarioModific()
	{
		return nUsuarioModific;
	}
	public void setNUsuarioModific(long _nUsuarioModific)
	{
		nUsuarioModific=_nUsuarioModific;
		nUsuarioModificModified = true;
		nUsuarioModificNull=false;
	}
	public void setNullNUsuarioModific()
	{
		nUsuarioModific=0;
		nUsuarioModificModified = true;
		nUsuarioModificNull=true;
	}

	public static double sumNUsuarioModific(Connection _connection, String _where)
	throws SQLException
	{
		return sumByCriteria(_connection,_where,"N_USUARIO_MODIFIC");
	}
	public boolean isNullNUsuarioModific()
	{
		return nUsuarioModificNull;
	}

	/**
	 * Numeric VERSION column; it is independent of OPTIMIST_LOCK and is written only when its own
	 * modified flag is set.
	 */
	private long version;
	private boolean versionNull = true;
	private boolean versionModified = false;

	public long getVersion()
	{
		return version;
	}
	public void setVersion(long _version)
	{
		version=_version;
		versionModified = true;
		versionNull=false;
	}
	public void setNullVersion()
	{
		version=0;
		versionModified = true;
		versionNull=true;
	}

	public static double sumVersion(Connection _connection, String _where)
	throws SQLException
	{
		return sumByCriteria(_connection,_where,"VERSION");
	}
	public boolean isNullVersion()
	{
		return versionNull;
	}

	/**
	 * Held as a double and bound with setDouble, or setNull of type DOUBLE when flagged null.
	 */
	private double cantidadTotal;
	private boolean cantidadTotalNull = true;
	private boolean cantidadTotalModified = false;

	public double getCantidadTotal()
	{
		return cantidadTotal;
	}
	public void setCantidadTotal(double _cantidadTotal)
	{
		cantidadTotal=_cantidadTotal;
		cantidadTotalModified = true;
		cantidadTotalNull=false;
	}
	public void setNullCantidadTotal()
	{
		cantidadTotal=0;
		cantidadTotalModified = true;
		cantidadTotalNull=true;
	}

	/**
	 * Sums CANTIDAD_TOTAL over the rows selected by the WHERE text; NULL values contribute nothing
	 * to the database SUM.
	 */
	public static double sumCantidadTotal(Connection _connection, String _where)
	throws SQLException
	{
		return sumByCriteria(_connection,_where,"CANTIDAD_TOTAL");
	}
	public boolean isNullCantidadTotal()
	{
		return cantidadTotalNull;
	}

	/**
	 * Numeric column bound as NUMERIC like the other long fields.
	 */
	private long codUnidad;
	private boolean codUnidadNull = true;
	private boolean codUnidadModified = false;

	public long getCodUnidad()
	{
		return codUnidad;
	}
	public void setCodUnidad(long _codUnidad)
	{
		codUnidad=_codUnidad;
		codUnidadModified = true;
		codUnidadNull=false;
	}
	public void setNullCodUnidad()
	{
		codUnidad=0;
		codUnidadModified = true;
		codUnidadNull=true;
	}

	public static double sumCodUnidad(Connection _connection, String _where)
	throws SQLException
	{
		return sumByCriteria(_connection,_where,"COD_UNIDAD");
	}
	public boolean isNullCodUnidad()
	{
		return codUnidadNull;
	}

	/**
	 * Text column; the raw field, not the getter's result, is what insert and update bind.
	 */
	private String codEstado;
	private boolean codEstadoNull = true;
	private boolean codEstadoModified = false;

	public String getCodEstado()
	{
        // Returns an empty string both when the field is null and when it holds the literal text
        // "null", so callers must use isNullCodEstado to detect SQL NULL.
        if (codEstado == null) return "";
        else if (codEstado.equals("null")) return "";
		return codEstado;
	}
	/**
	 * A null argument sets the null flag, so the next write binds SQL NULL of type VARCHAR.
	 */
	public void setCodEstado(String _codEstado)
	{
		codEstado=_codEstado;
		codEstadoModified = true;
		codEstadoNull = codEstado==null;
	}
	public void setNullCodEstado()
	{
		codEstado=null;
		codEstadoModified = true;
		codEstadoNull=true;
	}

	public boolean isNullCodEstado()
	{
		return codEstadoNull;
	}

	/**
	 * Date column with the same two setters as FEC_MODIFICACION: the plain one goes through
	 * SQLLanguageHelper, the Extended one stores the value unchanged.
	 */
	private Date fecCambioEstado;
	private boolean fecCambioEstadoNull = true;
	private boolean fecCambioEstadoModified = false;

	public Date getFecCambioEstado()
	{
		return fecCambioEstado;
	}
	public void setFecCambioEstado(Date _fecCambioEstado)
	{
        fecCambioEstado = SQLLanguageHelper.simpleDateWithoutTime(_fecCambioEstado);
        fecCambioEstadoModified = true;
        fecCambioEstadoNull = fecCambioEstado == null;
	}
	public void setFecCambioEstadoExtended(Date _fecCambioEstado)
	{
        fecCambioEstado = _fecCambioEstado;
        fecCambioEstadoModified = true;
        fecCambioEstadoNull = fecCambioEstado == null;
	}
	public void setNullFecCambioEstado()
	{
		fecCambioEstado=null;
		fecCambioEstadoModified = true;
		fecCambioEstadoNull=true;
	}

	public boolean isNullFecCambioEstado()
	{
		return fecCambioEstadoNull;
	}

	/**
	 * Text column whose getter maps null and the text "null" to an empty string, like the other
	 * String fields.
	 */
	private String codTermEn;
	private boolean codTermEnNull = true;
	private boolean codTermEnModified = false;

	public String getCodTermEn()
	{
        if (codTermEn == null) return "";
        else if (codTermEn.equals("null")) return "";
		return codTermEn;
	}
	public void setCodTermEn(String _codTermEn)
	{
		codTermEn=_codTermEn;
		codTermEnModified = true;
		codTermEnNull = codTermEn==null;
	}
	public void setNullCodTermEn()
	{
		codTermEn=null;
		codTermEnModified = true;
		codTermEnNull=true;
	}

	public boolean isNullCodTermEn()
	{
		return codTermEnNull;
	}

	/**
	 * Text column; setters store the string reference as given.
	 */
	private String codProceso;
	private boolean codProcesoNull = true;
	private boolean codProcesoModified = false;

	public String getCodProceso()
	{
        if (codProceso == null) return "";
        else if (codProceso.equals("null")) return "";
		return codProceso;
	}
	public void setCodProceso(String _codProceso)
	{
		codProceso=_codProceso;
		codProcesoModified = true;
		codProcesoNull = codProceso==null;
	}
	public void setNullCodProceso()
	{
		codProceso=null;
		codProcesoModified = true;
		codProcesoNull=true;
	}

	public boolean isNullCodProceso()
	{
		return codProcesoNull;
	}

	/**
	 * Free-text column bound with setString; an empty string is stored as text, while null is
	 * stored as SQL NULL.
	 */
	private String observaciones;
	private boolean observacionesNull = true;
	private boolean observacionesModified = false;

	public String getObservaciones()
	{
        if (observaciones == null) return "";
        else if (observaciones.equals("null")) return "";
		return observaciones;
	}
	public void setObservaciones(String _observaciones)
	{
		observaciones=_observaciones;
		observacionesModified = true;
		observacionesNull = observaciones==null;
	}
	public void setNullObservaciones()
	{
		observaciones=null;
		observacionesModified = true;
		observacionesNull=true;
	}

	public boolean isNullObservaciones()
	{
		return observacionesNull;
	}

	/**
	 * Text column handled like COD_ESTADO.
	 */
	private String codPeticionOrigen;
	private boolean codPeticionOrigenNull = true;
	private boolean codPeticionOrigenModified = false;

	public String getCodPeticionOrigen()
	{
        if (codPeticionOrigen == null) return "";
        else if (codPeticionOrigen.equals("null")) return "";
		return codPeticionOrigen;
	}
	public void setCodPeticionOrigen(String _codPeticionOrigen)
	{
		codPeticionOrigen=_codPeticionOrigen;
		codPeticionOrigenModified = true;
		codPeticionOrigenNull = codPeticionOrigen==null;
	}
	public void setNullCodPeticionOrigen()
	{
		codPeticionOrigen=null;
		codPeticionOrigenModified = true;
		codPeticionOrigenNull=true;
	}

	public boolean isNullCodPeticionOrigen()
	{
		return codPeticionOrigenNull;
	}

	/**
	 * Numeric column; its sum helper works like the other numeric ones.
	 */
	private long codRegul;
	private boolean codRegulNull = true;
	private boolean codRegulModified = false;

	public long getCodRegul()
	{
		return codRegul;
	}
	public void setCodRegul(long _codRegul)
	{
		codRegul=_codRegul;
		codRegulModified = true;
		codRegulNull=false;
	}
	public void setNullCodRegul()
	{
		codRegul=0;
		codRegulModified = true;
		codRegulNull=true;
	}

	public static double sumCodRegul(Connection _connection, String _where)
	throws SQLException
	{
		return sumByCriteria(_connection,_where,"COD_REGUL");
	}
	public boolean isNullCodRegul()
	{
		return codRegulNull;
	}

	/**
	 * Date column using the same helper-based setter and unchanged Extended setter as the other
	 * date fields except FEC_HOR_ACT.
	 */
	private Date fecRecalculo;
	private boolean fecRecalculoNull = true;
	private boolean fecRecalculoModified = false;

	public Date getFecRecalculo()
	{
		return fecRecalculo;
	}
	public void setFecRecalculo(Date _fecRecalculo)
	{
        fecRecalculo = SQLLanguageHelper.simpleDateWithoutTime(_fecRecalculo);
        fecRecalculoModified = true;
        fecRecalculoNull = fecRecalculo == null;
	}
	public void setFecRecalculoExtended(Date _fecRecalculo)
	{
        fecRecalculo = _fecRecalculo;
        fecRecalculoModified = true;
        fecRecalculoNull = fecRecalculo == null;
	}
	public void setNullFecRecalculo()
	{
		fecRecalculo=null;
		fecRecalculoModified = true;
		fecRecalculoNull=true;
	}

	public boolean isNullFecRecalculo()
	{
		return fecRecalculoNull;
	}

	/**
	 * Builds the copy through the public setters, so every column of the new object is marked
	 * modified whatever the source's flags were. An insert of the copy therefore writes every
	 * column. The FEC_HOR_ACT Date instance is the same object in both, because that setter and
	 * getter pass the reference through.
	 */
	public CencmbPeticCombVersion copy()
	{
		CencmbPeticCombVersion newObj = new CencmbPeticCombVersion();
		if (nPeticCombVersionNull) newObj.setNullNPeticCombVersion();
		else newObj.setNPeticCombVersion(getNPeticCombVersion());
		if (nPeticionesCombNull) newObj.setNullNPeticionesComb();
		else newObj.setNPeticionesComb(getNPeticionesComb());
		if (nUsuarioNull) newObj.setNullNUsuario();
		else newObj.setNUsuario(getNUsuario());
		if (fecHorActNull) newObj.setNullFecHorAct();
		else newObj.setFecHorAct(getFecHorAct());
		if (optimistLockNull) newObj.setNullOptimistLock();
		else newObj.setOptimistLock(getOptimistLock());
		if (fecModificacionNull) newObj.setNullFecModificacion();
		else newObj.setFecModificacion(getFecModificacion());
		if (nUsuarioModificNull) newObj.setNullNUsuarioModific();
		else newObj.setNUsuarioModific(getNUsuarioModific());
		if (versionNull) newObj.setNullVersion();
		else newObj.setVersion(getVersion());
		if (cantidadTotalNull) newObj.setNullCantidadTotal();
		else newObj.setCantidadTotal(getCantidadTotal());
		if (codUnidadNull) newObj.setNullCodUnidad();
		else newObj.setCodUnidad(getCodUnidad());
		if (codEstadoNull) newObj.setNullCodEstado();
		else newObj.setCodEstado(getCodEstado());
		if (fecCambioEstadoNull) newObj.setNullFecCambioEstado();
		else newObj.setFecCambioEstado(getFecCambioEstado());
		if (codTermEnNull) newObj.setNullCodTermEn();
		else newObj.setCodTermEn(getCodTermEn());
		if (codProcesoNull) newObj.setNullCodProceso();
		else newObj.setCodProceso(getCodProceso());
		if (observacionesNull) newObj.setNullObservaciones();
		else newObj.setObservaciones(getObservaciones());
		if (codPeticionOrigenNull) newObj.setNullCodPeticionOrigen();
		else newObj.setCodPeticionOrigen(getCodPeticionOrigen());
		if (codRegulNull) newObj.setNullCodRegul();
		else newObj.setCodRegul(getCodRegul());
		if (fecRecalculoNull) newObj.setNullFecRecalculo();
		else newObj.setFecRecalculo(getFecRecalculo());
		return newObj;
	}

	/**
	 * Called after a successful insert, insertAll or update and at the end of loadResultSet, so a
	 * later update writes only columns changed after that point.
	 */
	protected void resetModifiedFlags()
	{
		nPeticCombVersionModified = false;
		nPeticionesCombModified = false;
		nUsuarioModified = false;
		fecHorActModified = false;
		optimistLockModified = false;
		fecModificacionModified = false;
		nUsuarioModificModified = false;
		versionModified = false;
		cantidadTotalModified = false;
		codUnidadModified = false;
		codEstadoModified = false;
		fecCambioEstadoModified = false;
		codTermEnModified = false;
		codProcesoModified = false;
		observacionesModified = false;
		codPeticionOrigenModified = false;
		codRegulModified = false;
		fecRecalculoModified = false;
	}

	/**
	 * Called by delete after the row is removed, so inserting the same object again writes every
	 * column rather than only those changed since the load.
	 */
	protected void setModifiedFlags()
	{
		nPeticCombVersionModified = true;
		nPeticionesCombModified = true;
		nUsuarioModified = true;
		fecHorActModified = true;
		optimistLockModified = true;
		fecModificacionModified = true;
		nUsuarioModificModified = true;
		versionModified = true;
		cantidadTotalModified = true;
		codUnidadModified = true;
		codEstadoModified = true;
		fecCambioEstadoModified = true;
		codTermEnModified = true;
		codProcesoModified = true;
		observacionesModified = true;
		codPeticionOrigenModified = true;
		codRegulModified = true;
		fecRecalculoModified = true;
	}

	/**
	 * Writes only the columns whose modified flag is set, plus OPTIMIST_LOCK, so unmodified
	 * columns take their database defaults. The column list and the parameter bindings are built
	 * in two passes over the same flags in the same order, and the n-th quoted column always meets
	 * the n-th bound value.
	 */
	public boolean insert(Connection _connection)
		throws SQLException
	{
		// Both sizes are only initial capacities; the buffers grow if more text is appended.
		StringBuffer strColumns = new StringBuffer(291);
		StringBuffer strValues = new StringBuffer(54);
		// Holds a space before the first column and a comma afterwards. With only FEC_HOR_ACT
		// modified, the parts become ' "FEC_HOR_ACT","OPTIMIST_LOCK"' and ' ?,?'.
		char cFirstTime = ' ';

        // Set fecHorAct's value to System Date if it wasn't modified already
        if (!fecHorActModified)
        {
            // Going through the setter raises fecHorActModified, so FEC_HOR_ACT is always among
            // the inserted columns.
            setFecHorAct(new Date(System.currentTimeMillis()));
        }
		if (nPeticCombVersionModified)
		{
			strColumns.append(cFirstTime);
			// Column names are written in double quotes here, unlike in update, so the database
			// matches them exactly as spelled.
			strColumns.append('\"');
			strColumns.append("N_PETIC_COMB_VERSION");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		if (nPeticionesCombModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("N_PETICIONES_COMB");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		if (nUsuarioModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("N_USUARIO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		if (fecHorActModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		if (fecModificacionModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FEC_MODIFICACION");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		if (nUsuarioModificModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("N_USUARIO_MODIFIC");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		if (versionModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("VERSION");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		if (cantidadTotalModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("CANTIDAD_TOTAL");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		if (codUnidadModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_UNIDAD");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		if (codEstadoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_ESTADO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		if (fecCambioEstadoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FEC_CAMBIO_ESTADO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		if (codTermEnModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_TERM_EN");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		if (codProcesoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_PROCESO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		if (observacionesModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("OBSERVACIONES");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		if (codPeticionOrigenModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_PETICION_ORIGEN");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		if (codRegulModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_REGUL");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		if (fecRecalculoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FEC_RECALCULO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		// OPTIMIST_LOCK is appended unconditionally, after every other column, and is bound last
		// below.
		strColumns.append(cFirstTime);
		strColumns.append('\"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';

		// The 49 is a capacity hint covering the fixed INSERT text around the two lists.
		StringBuffer strSentence = new StringBuffer(49+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENCMB_PETIC_COMB_VERSION(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		// iIndex starts at 1 because JDBC parameters are 1-based, and it advances only for columns
		// included above.
		PreparedStatement ps = null;
		int iIndex=1;
        try
        {
            ps = _connection.prepareStatement(strSentence.toString());
    		if (nPeticCombVersionModified)
    		{
    			if (nPeticCombVersionNull) ps.setNull(iIndex,Types.NUMERIC);
    			else ps.setLong(iIndex,nPeticCombVersion);
    			iIndex++;
    		}
    		if (nPeticionesCombModified)
    		{
    			if (nPeticionesCombNull) ps.setNull(iIndex,Types.NUMERIC);
    			else ps.setLong(iIndex,nPeticionesComb);
    			iIndex++;
    		}
    		if (nUsuarioModified)
    		{
    			if (nUsuarioNull) ps.setNull(iIndex,Types.NUMERIC);
    			else ps.setLong(iIndex,nUsuario);
    			iIndex++;
    		}
    		if (fecHorActModified)
    		{
    			// NULL is declared as DATE, but a value is bound as a Timestamp built from the
    			// Date's milliseconds, so the time of day reaches the driver.
    			if (fecHorActNull) ps.setNull(iIndex,Types.DATE);
    			else ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
    			iIndex++;
    		}
    		if (fecModificacionModified)
    		{
    			if (fecModificacionNull) ps.setNull(iIndex,Types.DATE);
    			else ps.setTimestamp(iIndex,new Timestamp(fecModificacion.getTime()));
    			iIndex++;
    		}
    		if (nUsuarioModificModified)
    		{
    			if (nUsuarioModificNull) ps.setNull(iIndex,Types.NUMERIC);
    			else ps.setLong(iIndex,nUsuarioModific);
    			iIndex++;
    		}
    		if (versionModified)
    		{
    			if (versionNull) ps.setNull(iIndex,Types.NUMERIC);
    			else ps.setLong(iIndex,version);
    			iIndex++;
    		}
    		if (cantidadTotalModified)
    		{
    			// cantidadTotal is the only column bound as DOUBLE.
    			if (cantidadTotalNull) ps.setNull(iIndex,Types.DOUBLE);
    			else ps.setDouble(iIndex,cantidadTotal);
    			iIndex++;
    		}
    		if (codUnidadModified)
    		{
    			if (codUnidadNull) ps.setNull(iIndex,Types.NUMERIC);
    			else ps.setLong(iIndex,codUnidad);
    			iIndex++;
    		}
    		if (codEstadoModified)
    		{
    			if (codEstadoNull) ps.setNull(iIndex,Types.VARCHAR);
    			else ps.setString(iIndex,codEstado);
    			iIndex++;
    		}
    		if (fecCambioEstadoModified)
    		{
    			if (fecCambioEstadoNull) ps.setNull(iIndex,Types.DATE);
    			else ps.setTimestamp(iIndex,new Timestamp(fecCambioEstado.getTime()));
    			iIndex++;
    		}
    		if (codTermEnModified)
    		{
    			if (codTermEnNull) ps.setNull(iIndex,Types.VARCHAR);
    			else ps.setString(iIndex,codTermEn);
    			iIndex++;
    		}
    		if (codProcesoModified)
    		{
    			if (codProcesoNull) ps.setNull(iIndex,Types.VARCHAR);
    			else ps.setString(iIndex,codProceso);
    			iIndex++;
    		}
    		if (observacionesModified)
    		{
    			if (observacionesNull) ps.setNull(iIndex,Types.VARCHAR);
    			else ps.setString(iIndex,observaciones);
    			iIndex++;
    		}
    		if (codPeticionOrigenModified)
    		{
    			if (codPeticionOrigenNull) ps.setNull(iIndex,Types.VARCHAR);
    			else ps.setString(iIndex,codPeticionOrigen);
    			iIndex++;
    		}
    		if (codRegulModified)
    		{
    			if (codRegulNull) ps.setNull(iIndex,Types.NUMERIC);
    			else ps.setLong(iIndex,codRegul);
    			iIndex++;
    		}
    		if (fecRecalculoModified)
    		{
    			if (fecRecalculoNull) ps.setNull(iIndex,Types.DATE);
    			else ps.setTimestamp(iIndex,new Timestamp(fecRecalculo.getTime()));
    			iIndex++;
    		}
    		// The new row always starts with lock 1, whatever optimistLock held before.
    		ps.setLong(iIndex,1);
    		// The in-memory lock changes before the statement runs. If executeUpdate throws,
    		// resetModifiedFlags is skipped and the flags stay raised, so the same insert can be
    		// repeated.
    		setOptimistLock(1);
    		ps.executeUpdate();
        }
        finally
        {
            if (ps != null) ps.close();
        }
		// Reached only after executeUpdate returns; exceptions leave the modified flags as they
		// were.
		resetModifiedFlags();
		// Always returns true; failures surface only as SQLException.
		return true;
	}

	/**
	 * Writes all eighteen columns through SQL_INSERT_ALL, ignoring the modified flags; each null
	 * flag chooses between SQL NULL and the value. Unlike insert, it does not fill FEC_HOR_ACT
	 * with the current time, so a fresh object writes NULL there.
	 */
	public boolean insertAll(Connection _connection)
		throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex=1;
        try
        {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
    		// Binding order must follow the column list in SQL_INSERT_ALL exactly, since positions
    		// are fixed rather than derived from flags.
    		if (nPeticCombVersionNull) ps.setNull(iIndex,Types.NUMERIC);
    		else ps.setLong(iIndex,nPeticCombVersion);
    		iIndex++;
    		if (nPeticionesCombNull) ps.setNull(iIndex,Types.NUMERIC);
    		else ps.setLong(iIndex,nPeticionesComb);
    		iIndex++;
    		if (nUsuarioNull) ps.setNull(iIndex,Types.NUMERIC);
    		else ps.setLong(iIndex,nUsuario);
    		iIndex++;
    		if (fecHorActNull) ps.setNull(iIndex,Types.DATE);
    		else ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
    		iIndex++;
    		if (fecModificacionNull) ps.setNull(iIndex,Types.DATE);
    		else ps.setTimestamp(iIndex,new Timestamp(fecModificacion.getTime()));
    		iIndex++;
    		if (nUsuarioModificNull) ps.setNull(iIndex,Types.NUMERIC);
    		else ps.setLong(iIndex,nUsuarioModific);
    		iIndex++;
    		if (versionNull) ps.setNull(iIndex,Types.NUMERIC);
    		else ps.setLong(iIndex,version);
    		iIndex++;
    		if (cantidadTotalNull) ps.setNull(iIndex,Types.DOUBLE);
    		else ps.setDouble(iIndex,cantidadTotal);
    		iIndex++;
    		if (codUnidadNull) ps.setNull(iIndex,Types.NUMERIC);
    		else ps.setLong(iIndex,codUnidad);
    		iIndex++;
    		if (codEstadoNull) ps.setNull(iIndex,Types.VARCHAR);
    		else ps.setString(iIndex,codEstado);
    		iIndex++;
    		if (fecCambioEstadoNull) ps.setNull(iIndex,Types.DATE);
    		else ps.setTimestamp(iIndex,new Timestamp(fecCambioEstado.getTime()));
    		iIndex++;
    		if (codTermEnNull) ps.setNull(iIndex,Types.VARCHAR);
    		else ps.setString(iIndex,codTermEn);
    		iIndex++;
    		if (codProcesoNull) ps.setNull(iIndex,Types.VARCHAR);
    		else ps.setString(iIndex,codProceso);
    		iIndex++;
    		if (observacionesNull) ps.setNull(iIndex,Types.VARCHAR);
    		else ps.setString(iIndex,observaciones);
    		iIndex++;
    		if (codPeticionOrigenNull) ps.setNull(iIndex,Types.VARCHAR);
    		else ps.setString(iIndex,codPeticionOrigen);
    		iIndex++;
    		if (codRegulNull) ps.setNull(iIndex,Types.NUMERIC);
    		else ps.setLong(iIndex,codRegul);
    		iIndex++;
    		if (fecRecalculoNull) ps.setNull(iIndex,Types.DATE);
    		else ps.setTimestamp(iIndex,new Timestamp(fecRecalculo.getTime()));
    		iIndex++;
    		// Eighteenth parameter, OPTIMIST_LOCK, is always 1 for a new row.
    		ps.setLong(iIndex,1);
    		setOptimistLock(1);
    		ps.executeUpdate();
        }
        finally
        {
            if (ps != null) ps.close();
        }
		resetModifiedFlags();
		return true;
	}

	/**
	 * Sets only the modified columns plus the next lock value on the row whose key and lock both
	 * match this object. It raises GcgcCorruptedRegisterException when no row matches, and on
	 * success stores the new lock and clears the modified flags.
	 */
	public boolean update(Connection _connection)
		throws SQLException,GcgcCorruptedRegisterException
	{
		// Initial capacity only; the SET list grows as needed.
		StringBuffer strSet = new StringBuffer(327);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		// Stays 1 when the current lock is 99 or more, which is how the counter wraps.
		long lNextOptimistLock=1;
        
        // Set fecHorAct's value to System Date if it wasn't modified already
        if (!fecHorActModified)
        {
            // Because this always leaves FEC_HOR_ACT modified, hasColumnToUpdate ends true below,
            // so every call executes a statement and advances the lock.
            setFecHorAct(new Date(System.currentTimeMillis()));
        }
		
        // SET entries are written without quotes, unlike insert's column list.
        if (nPeticCombVersionModified)
		{
			strSet.append(cFirstTime);
			strSet.append("N_PETIC_COMB_VERSION");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}

		if (nPeticionesCombModified)
		{
			strSet.append(cFirstTime);
			strSet.append("N_PETICIONES_COMB");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}

		if (nUsuarioModified)
		{
			strSet.append(cFirstTime);
			strSet.append("N_USUARIO");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}

		if (fecHorActModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}

		if (fecModificacionModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FEC_MODIFICACION");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}

		if (nUsuarioModificModified)
		{
			strSet.append(cFirstTime);
			strSet.append("N_USUARIO_MODIFIC");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}

		if (versionModified)
		{
			strSet.append(cFirstTime);
			strSet.append("VERSION");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}

		if (cantidadTotalModified)
		{
			strSet.append(cFirstTime);
			strSet.append("CANTIDAD_TOTAL");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}

		if (codUnidadModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_UNIDAD");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}

		if (codEstadoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_ESTADO");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}

		if (fecCambioEstadoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FEC_CAMBIO_ESTADO");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}

		if (codTermEnModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_TERM_EN");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}

		if (codProcesoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_PROCESO");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}

		if (observacionesModified)
		{
			strSet.append(cFirstTime);
			strSet.append("OBSERVACIONES");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}

		if (codPeticionOrigenModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_PETICION_ORIGEN");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}

		if (codRegulModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_REGUL");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}

		if (fecRecalculoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FEC_RECALCULO");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		// OPTIMIST_LOCK is always the last SET entry, after whatever columns were modified.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		if (hasColumnToUpdate)
		{
			// The 86 is a capacity hint for the fixed UPDATE and WHERE text.
			StringBuffer strSentence = new StringBuffer(86+strSet.length());
			strSentence.append("UPDATE CENCMB_PETIC_COMB_VERSION SET ");
			strSentence.append(strSet);
			// The WHERE clause binds the key field and the lock as loaded or last written, so a
			// row changed by another writer since then is not matched.
			strSentence.append(" WHERE N_PETIC_COMB_VERSION=? AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate = null;
			int iIndex=1;
            try
            {
                psUpdate = _connection.prepareStatement(strSentence.toString());
    			if (nPeticCombVersionModified)
    			{
    				if (nPeticCombVersionNull) psUpdate.setNull(iIndex,Types.NUMERIC);
    				else psUpdate.setLong(iIndex,nPeticCombVersion);
    				iIndex++;
    			}
    			if (nPeticionesCombModified)
    			{
    				if (nPeticionesCombNull) psUpdate.setNull(iIndex,Types.NUMERIC);
    				else psUpdate.setLong(iIndex,nPeticionesComb);
    				iIndex++;
    			}
    			if (nUsuarioModified)
    			{
    				if (nUsuarioNull) psUpdate.setNull(iIndex,Types.NUMERIC);
    				else psUpdate.setLong(iIndex,nUsuario);
    				iIndex++;
    			}
    			if (fecHorActModified)
    			{
    				if (fecHorActNull) psUpdate.setNull(iIndex,Types.DATE);
    				else psUpdate.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
    				iIndex++;
    			}
    			if (fecModificacionModified)
    			{
    				if (fecModificacionNull) psUpdate.setNull(iIndex,Types.DATE);
    				else psUpdate.setTimestamp(iIndex,new Timestamp(fecModificacion.getTime()));
    				iIndex++;
    			}
    			if (nUsuarioModificModified)
    			{
    				if (nUsuarioModificNull) psUpdate.setNull(iIndex,Types.NUMERIC);
    				else psUpdate.setLong(iIndex,nUsuarioModific);
    				iIndex++;
    			}
    			if (versionModified)
    			{
    				if (versionNull) psUpdate.setNull(iIndex,Types.NUMERIC);
    				else psUpdate.setLong(iIndex,version);
    				iIndex++;
    			}
    			if (cantidadTotalModified)
    			{
    				if (cantidadTotalNull) psUpdate.setNull(iIndex,Types.DOUBLE);
    				else psUpdate.setDouble(iIndex,cantidadTotal);
    				iIndex++;
    			}
    			if (codUnidadModified)
    			{
    				if (codUnidadNull) psUpdate.setNull(iIndex,Types.NUMERIC);
    				else psUpdate.setLong(iIndex,codUnidad);
    				iIndex++;
    			}
    			if (codEstadoModified)
    			{
    				if (codEstadoNull) psUpdate.setNull(iIndex,Types.VARCHAR);
    				else psUpdate.setString(iIndex,codEstado);
    				iIndex++;
    			}
    			if (fecCambioEstadoModified)
    			{
    				if (fecCambioEstadoNull) psUpdate.setNull(iIndex,Types.DATE);
    				else psUpdate.setTimestamp(iIndex,new Timestamp(fecCambioEstado.getTime()));
    				iIndex++;
    			}
    			if (codTermEnModified)
    			{
    				if (codTermEnNull) psUpdate.setNull(iIndex,Types.VARCHAR);
    				else psUpdate.setString(iIndex,codTermEn);
    				iIndex++;
    			}
    			if (codProcesoModified)
    			{
    				if (codProcesoNull) psUpdate.setNull(iIndex,Types.VARCHAR);
    				else psUpdate.setString(iIndex,codProceso);
    				iIndex++;
    			}
    			if (observacionesModified)
    			{
    				if (observacionesNull) psUpdate.setNull(iIndex,Types.VARCHAR);
    				else psUpdate.setString(iIndex,observaciones);
    				iIndex++;
    			}
    			if (codPeticionOrigenModified)
    			{
    				if (codPeticionOrigenNull) psUpdate.setNull(iIndex,Types.VARCHAR);
    				else psUpdate.setString(iIndex,codPeticionOrigen);
    				iIndex++;
    			}
    			if (codRegulModified)
    			{
    				if (codRegulNull) psUpdate.setNull(iIndex,Types.NUMERIC);
    				else psUpdate.setLong(iIndex,codRegul);
    				iIndex++;
    			}
    			if (fecRecalculoModified)
    			{
    				if (fecRecalculoNull) psUpdate.setNull(iIndex,Types.DATE);
    				else psUpdate.setTimestamp(iIndex,new Timestamp(fecRecalculo.getTime()));
    				iIndex++;
    			}
                // The lock counter wraps back to 1 after 99
                if (optimistLock < 99) lNextOptimistLock = (optimistLock+1);
    			// A row read with lock 42 gets SET OPTIMIST_LOCK=43 WHERE ... OPTIMIST_LOCK=42,
    			// while one read with 99 gets SET OPTIMIST_LOCK=1.
    			psUpdate.setLong(iIndex,lNextOptimistLock);
    			iIndex++;
    			// The key and old lock come after all SET values, matching the two placeholders in
    			// the WHERE clause.
    			psUpdate.setLong(iIndex,nPeticCombVersion);
    			iIndex++;
    			psUpdate.setLong(iIndex,optimistLock);
    			// Zero rows means the key no longer exists or its lock was changed by another
    			// write since this object's lock was set.
    			if (psUpdate.executeUpdate() == 0)
    			{
    				throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PETIC_COMB_VERSION");
    			}
            }
            finally
            {
                if (psUpdate != null) psUpdate.close();
            }
			// Runs only after the row was updated, so the object now holds the lock stored in the
			// row and a following update or delete matches it.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Removes the row with this object's key and current lock; a mismatch on either raises
	 * GcgcCorruptedRegisterException rather than returning false.
	 */
	public boolean delete(Connection _connection)
		throws SQLException,GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex=1;
        try
        {
            ps = _connection.prepareStatement(SQL_DELETE);
    		// Both values are bound from the fields directly, with no null checks; a null key or
    		// lock is sent as 0.
    		ps.setLong(iIndex,nPeticCombVersion);
    		iIndex++;
    		ps.setLong(iIndex,optimistLock);
    		if (ps.executeUpdate() == 0)
    		{
    			throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PETIC_COMB_VERSION");
    		}
        }
        finally
        {
            if (ps != null) ps.close();
        }

        setModifiedFlags(); // Mark every column as modified so a later insert writes them all
		return true;
	}

	/**
	 * Returns a new object filled from the matching row, or null when no row has the given key;
	 * the returned object has every modified flag cleared.
	 */
	public static CencmbPeticCombVersion read(Connection _connection, long _nPeticCombVersion)
	throws SQLException
	{
		CencmbPeticCombVersion refCencmbPeticCombVersion = new CencmbPeticCombVersion();

		PreparedStatement ps = null;
		int iIndex=1;
		// iIndex is incremented after the single parameter but not used again.
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex,_nPeticCombVersion);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		// Only the first row is loaded, since the query selects by key.
		if (rs.next())
		{
			refCencmbPeticCombVersion.loadResultSet(rs);
		}
		else
			refCencmbPeticCombVersion = null;
		// Under JDBC, closing the statement also closes the ResultSet it produced.
		ps.close();
		return refCencmbPeticCombVersion;
	}

	/**
	 * Reads the current row of any ResultSet positioned on a row of this table, by column name,
	 * then clears the modified flags so the loaded object counts as unchanged. search and
	 * SQLIterator reuse it for each row.
	 */
	public void loadResultSet(ResultSet _rs)
	throws SQLException
	{
		// wasNull must be called right after the getter for the same column, since it reports only
		// the last value read.
		nPeticCombVersion = _rs.getLong("N_PETIC_COMB_VERSION");
		nPeticCombVersionNull=_rs.wasNull();
		nPeticionesComb = _rs.getLong("N_PETICIONES_COMB");
		nPeticionesCombNull=_rs.wasNull();
		nUsuario = _rs.getLong("N_USUARIO");
		nUsuarioNull=_rs.wasNull();
		// getDate is called a second time to build the copy, and the wasNull call below reports
		// that second read. Dates come back through getDate even though they are written as
		// Timestamps.
		if (_rs.getDate("FEC_HOR_ACT") != null)
			fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		else
			fecHorAct = null;
		fecHorActNull=_rs.wasNull();
		// Loading the lock is what lets a following update or delete match this row version.
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull=_rs.wasNull();
		if (_rs.getDate("FEC_MODIFICACION") != null)
			fecModificacion = new Date(_rs.getDate("FEC_MODIFICACION").getTime());
		else
			fecModificacion = null;
		fecModificacionNull=_rs.wasNull();
		nUsuarioModific = _rs.getLong("N_USUARIO_MODIFIC");
		nUsuarioModificNull=_rs.wasNull();
		version = _rs.getLong("VERSION");
		versionNull=_rs.wasNull();
		// A NULL CANTIDAD_TOTAL reads as 0.0 with cantidadTotalNull set.
		cantidadTotal = _rs.getDouble("CANTIDAD_TOTAL");
		cantidadTotalNull=_rs.wasNull();
		codUnidad = _rs.getLong("COD_UNIDAD");
		codUnidadNull=_rs.wasNull();
		// A NULL string column leaves the field null; the getter then shows it as an empty string.
		codEstado = _rs.getString("COD_ESTADO");
		codEstadoNull=_rs.wasNull();
		if (_rs.getDate("FEC_CAMBIO_ESTADO") != null)
			fecCambioEstado = new Date(_rs.getDate("FEC_CAMBIO_ESTADO").getTime());
		else
			fecCambioEstado = null;
		fecCambioEstadoNull=_rs.wasNull();
		codTermEn = _rs.getString("COD_TERM_EN");
		codTermEnNull=_rs.wasNull();
		codProceso = _rs.getString("COD_PROCESO");
		codProcesoNull=_rs.wasNull();
		observaciones = _rs.getString("OBSERVACIONES");
		observacionesNull=_rs.wasNull();
		codPeticionOrigen = _rs.getString("COD_PETICION_ORIGEN");
		codPeticionOrigenNull=_rs.wasNull();
		codRegul = _rs.getLong("COD_REGUL");
		codRegulNull=_rs.wasNull();
		if (_rs.getDate("FEC_RECALCULO") != null)
			fecRecalculo = new Date(_rs.getDate("FEC_RECALCULO").getTime());
		else
			fecRecalculo = null;
		fecRecalculoNull=_rs.wasNull();
		// Clears the flags last, after all fields are set, so a load never leaves a column marked
		// for writing.
		resetModifiedFlags();
	}

    /**
     * This operation performs a search operation in the database.
     * @param _connection is the database connection
     * @param _where is the condition that have to be satisfied for the rows to return in the search
     * @param _sort is the condition to sort the result of the search
     */
	public static Vector search(Connection _connection, String _where, String _sort)
	throws SQLException
	{
		// _where and _sort are appended to the query verbatim, so they must be SQL fragments valid
		// for this table; null, empty or blank strings are skipped.
		String query;

		query = "SELECT * FROM CENCMB_PETIC_COMB_VERSION ";

		// A where of COD_ESTADO='A' with sort VERSION DESC gives SELECT * FROM
		// CENCMB_PETIC_COMB_VERSION WHERE COD_ESTADO='A'  ORDER BY VERSION DESC.
		if (_where!=null && _where.trim().length()>0)
			query+="WHERE "+ _where +" ";
		if (_sort!=null && _sort.trim().length()>0)
			query+=" ORDER BY " + _sort +" ";

		// A plain Statement is used because the query text is assembled at run time.
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// The Vector is empty when no row matches and never null; each element is a loaded
		// CencmbPeticCombVersion.
		Vector myCencmbPeticCombVersiones = new Vector();
		// To load the table in the "array"
		while (ls_rs.next())
		{
			CencmbPeticCombVersion myCencmbPeticCombVersion=new CencmbPeticCombVersion();
			myCencmbPeticCombVersion.loadResultSet(ls_rs);
			myCencmbPeticCombVersiones.addElement(myCencmbPeticCombVersion);
		}
		// To close the search
		ls_rs.close();
		// The statement and result set are closed before returning, so the returned objects hold
		// no database resources.
		myStatement.close();
		return myCencmbPeticCombVersiones;
    }

    /**
     * This operation performs a search operation in the database.
     * An iterator object is returned
     * @param _connection is the database connection
     * @param _where is the condition that have to be satisfied for the rows to return in the search
     * @param _sort is the condition to sort the result of the search
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
    throws SQLException
    {
        // Builds the same query as search, but leaves the rows in the database cursor instead of
        // loading them all at once.
        String query;
        query="SELECT * FROM CENCMB_PETIC_COMB_VERSION ";
        
        if (_where!=null && _where.trim().length()>0)
            query+="WHERE "+ _where +" ";
   
        if (_sort!=null && _sort.trim().length() > 0)
            query+=" ORDER BY " + _sort +" ";
   
        // The Statement stays open after return; the caller must call close on the returned
        // iterator, which closes it.
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // The iterator's constructor already moves to the first row, so an empty result gives
        // hasNext false at once.
        ISQLIterator itCencmbPeticCombVersiones = new SQLIterator(ls_rs);
        return itCencmbPeticCombVersiones;
    }

    /**
     * Counts rows matching the optional WHERE text; with none given, it counts the whole table.
     */
    public static long countByCriteria(Connection _connection, String _where)
    throws SQLException
    {
        String query;
        query="SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_PETIC_COMB_VERSION ";
        
        if (_where!=null && _where.trim().length()>0)
            query+="WHERE "+ _where +" ";
   
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // COUNT without GROUP BY always yields one row, so next is not checked.
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }
    /**
     * Shared by every sumXxx method; _columnName is inserted into the SQL as given.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName)
    throws SQLException
    {
        String query;
        query="SELECT SUM("+ _columnName +") AS SUMATORY FROM CENCMB_PETIC_COMB_VERSION ";
        
        if (_where!=null && _where.trim().length()>0)
            query+="WHERE "+ _where +" ";
   
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // SUM also returns one row; over zero rows or only NULL values it is SQL NULL, which
        // getDouble reports as 0.0.
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }
/**
 * Wraps _columnName in the function named by _function and returns the single value, converted
 * where it matches one of two JDBC types.
 */
private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
throws SQLException
{
	String query;
	query="SELECT "+ _function +"("+ _columnName +") AS CALCULATION FROM CENCMB_PETIC_COMB_VERSION ";
	
	if (_where!=null && _where.trim().length()>0)
		query+="WHERE "+ _where +" ";

	Statement myStatement = _connection.createStatement();
	ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    // Guarded by next, so obj_result stays null if no row comes back; an aggregate over no rows
    // also gives null.
    if (ls_rs.next())
    {
        obj_result = ls_rs.getObject("CALCULATION");
        // A NUMERIC result of 12 comes back as BigDecimal 12 and is returned as Double 12.0;
        // Timestamps become java.sql.Date with the same milliseconds; other types pass through
        // unchanged.
        if (obj_result instanceof BigDecimal) obj_result = new Double(((BigDecimal)obj_result).doubleValue());
        else if (obj_result instanceof Timestamp) obj_result = new Date(((Timestamp)obj_result).getTime());
    }
	ls_rs.close();
	myStatement.close();
	return obj_result;
}
/**
 * Returns MAX of the given column over the rows matching _where, converted as in
 * functionByCriteria.
 */
public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
throws SQLException
{
    return functionByCriteria(_connection,_where,_columnName,"MAX");
}
/**
 * Returns MIN of the given column over the matching rows, with the same conversions and null
 * result for no rows.
 */
public static Object minByCriteria(Connection _connection, String _where, String _columnName)
throws SQLException
{
    return functionByCriteria(_connection,_where,_columnName,"MIN");
}
/**
 * Takes the next value of sequence CENCMB_SEQ_PETIC_COMB_VERSION from the default generator,
 * passing this class's name, and stores it through the setter. That marks the key as modified so a
 * following insert includes it.
 */
public void newId(Connection _connection)
throws SQLException
{
	setNPeticCombVersion(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_PETIC_COMB_VERSION",getClass().getName(),_connection));
}
/**
 * Borrows a connection from the shared Pool for the sequence call and returns it in the finally
 * block even if newId fails.
 */
public void newId()
throws SQLException
{
	Pool refPool = Pool.getInstance();
	Connection conn = null;
	try
	{
		conn = refPool.getConnection();
		newId(conn);
	}
	finally
	{
		if (conn!=null)  refPool.freeConnection(conn);
	}
}
/**
 * Turns an open ResultSet into objects one row at a time, loading each through loadResultSet only
 * when next is called.
 */
protected static class SQLIterator implements ISQLIterator
{
ResultSet rs;
/**
 * Holds the result of the last rs.next(), letting hasNext answer without moving the cursor.
 */
boolean ne;
public SQLIterator(ResultSet _rs) throws SQLException
{
	rs = _rs;
	// Reads ahead one row at construction, so hasNext is known before the first call to next.
	ne = rs.next();
}

@Override
public boolean hasNext() throws SQLException
{
	return ne;
}

/**
 * Loads the current row, then advances the cursor and records whether another row exists; when
 * none is left it throws NoSuchElementException.
 */
@Override
public Object next() throws SQLException
{
	if (hasNext())
	{
		CencmbPeticCombVersion myCencmbPeticCombVersion=new CencmbPeticCombVersion();
		myCencmbPeticCombVersion.loadResultSet(rs);
		ne = rs.next();
		return myCencmbPeticCombVersion;
	}
	else throw new NoSuchElementException();
}

@Override
public void close() throws SQLException
{
	// Closes the Statement that searchIterator created, which is otherwise never closed.
	rs.getStatement().close();
	rs.close();
}
}
}
