/*
 * Maps one row of the CENCMB_INFO_DESPACHO table to a Java object and back through plain JDBC.
 * Every column is held as a value plus a Null flag and a Modified flag. Setters raise those flags,
 * while loadResultSet fills the values from a row and lowers every Modified flag. insert and
 * update put only the flagged columns into the SQL they build, binding the parameters in one fixed
 * order. OPTIMIST_LOCK is a version counter that insert starts at 1, update advances and checks,
 * and delete checks. The static read, search, countByCriteria and sum helpers query the table, and
 * a new row normally gets its key from newId before insert.
 */
package com.cydenex.ocen.combustibles.persistence.common;

import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class CencmbInfoDespacho {

	/**
	 * The delete matches on both the key and the lock. An object whose lock value is stale,
	 * because another update has since advanced the row, matches nothing. delete() turns that zero
	 * count into an exception instead of a silent no-op.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENCMB_INFO_DESPACHO WHERE N_INFO_DESPACHO=? AND OPTIMIST_LOCK=?";
	/**
	 * Selects every column of the row with the given key. loadResultSet reads columns by name, so
	 * the physical column order of the table does not matter to this class. read() keeps only the
	 * first row the query returns.
	 */
	private static final String SQL_READ = "SELECT * FROM CENCMB_INFO_DESPACHO WHERE N_INFO_DESPACHO=?";
	/**
	 * Key of the row, filled by newId, setNInfoDespacho or loadResultSet. update and delete put
	 * its current value into their WHERE clauses, so it must hold the stored key before either is
	 * called. Otherwise they find no row and throw.
	 */
	private long nInfoDespacho;
	/**
	 * Every Null flag starts true, so a newly built object reports all columns as null until a
	 * setter or loadResultSet touches them. While a column is null, its primitive field keeps the
	 * Java default of 0, 0.0 or false, which is not a real value.
	 */
	private boolean nInfoDespachoNull = true;
	/**
	 * Every Modified flag starts false. An object with nothing set would still insert FEC_HOR_ACT,
	 * because of its current-time default, and OPTIMIST_LOCK, which insert always adds. Every
	 * other column is left out of the statement and gets whatever the table itself supplies.
	 */
	private boolean nInfoDespachoModified = false;
	/**
	 * Numeric column N_USUARIO. Like every long column here, it is bound with setLong, or as a
	 * NUMERIC null when its Null flag is set. It is read back with getLong and wasNull.
	 */
	private long nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;
	/**
	 * Audit date of the row. insert and update set it to the current time whenever it has not been
	 * marked modified. They bind it with setTimestamp, so the time of day held in the
	 * java.sql.Date reaches the database and not only the calendar date.
	 */
	private java.sql.Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	/**
	 * Version number of the row, handled outside the Modified mechanism. insert always writes 1,
	 * update writes the next value while comparing this one, and delete compares it. It must be
	 * the value last read or written for those statements to find the row.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	/**
	 * Raised by the lock setters and lowered by resetModifiedFlags. insert and update add
	 * OPTIMIST_LOCK to their SQL without looking at this flag, so setting or clearing it does not
	 * change the statements they build.
	 */
	private boolean optimistLockModified = false;
	/**
	 * Numeric column N_RATIOS_CONSUMO. It is bound with setLong, or as a NUMERIC null, whenever it
	 * is marked modified.
	 */
	private long nRatiosConsumo;
	private boolean nRatiosConsumoNull = true;
	private boolean nRatiosConsumoModified = false;
	/**
	 * VARCHAR column TIPO_INFORMACION. For this and every String column, the setter derives the
	 * Null flag from the reference itself. Passing null to the plain setter therefore has the same
	 * effect as calling the setNull variant.
	 */
	private String tipoInformacion;
	private boolean tipoInformacionNull = true;
	private boolean tipoInformacionModified = false;
	/**
	 * COD_TIPO_COMBUSTIBLE and the long columns after it (COD_SUBTIPO_COMBUSTIBLE, COD_CENTRAL,
	 * COD_GRUPO and UNIDAD_FISICA) read back a stored NULL as 0 with the Null flag set. The value
	 * 0 alone therefore does not tell a null from a real zero.
	 */
	private long codTipoCombustible;
	private boolean codTipoCombustibleNull = true;
	private boolean codTipoCombustibleModified = false;
	private long codSubtipoCombustible;
	private boolean codSubtipoCombustibleNull = true;
	private boolean codSubtipoCombustibleModified = false;
	private long codCentral;
	private boolean codCentralNull = true;
	private boolean codCentralModified = false;
	private long codGrupo;
	private boolean codGrupoNull = true;
	private boolean codGrupoModified = false;
	private long unidadFisica;
	private boolean unidadFisicaNull = true;
	private boolean unidadFisicaModified = false;
	/**
	 * PERIODO date column. Like FECHA_ENVIO, it is read with getDate and written with
	 * setTimestamp, and it gets no automatic value. Its Null flag follows whether the reference is
	 * null.
	 */
	private java.sql.Date periodo;
	private boolean periodoNull = true;
	private boolean periodoModified = false;
	/**
	 * Stored in FLAG_ACTIVO as a number: insert and update write 1 for true and 0 for false.
	 * loadResultSet reads it back with getBoolean, which under JDBC maps 0 to false and any other
	 * number to true.
	 */
	private boolean flagActivo;
	private boolean flagActivoNull = true;
	private boolean flagActivoModified = false;
	/**
	 * FECHA_ENVIO date column. Unlike FEC_HOR_ACT, it is never filled in by insert or update. It
	 * reaches the SQL only after setFechaEnvio or setNullFechaEnvio.
	 */
	private java.sql.Date fechaEnvio;
	private boolean fechaEnvioNull = true;
	private boolean fechaEnvioModified = false;
	/**
	 * VARCHAR column ID_HECHO_CONTABLE. Like every String column, it is bound with setString, or
	 * as a VARCHAR null, and read with getString.
	 */
	private String idHechoContable;
	private boolean idHechoContableNull = true;
	private boolean idHechoContableModified = false;
	/**
	 * First of the eight double columns whose names start with cant. They, the nine term columns
	 * and the six val columns are bound with setDouble, or as a NUMERIC null. They are read with
	 * getDouble, which yields 0.0 for a stored NULL.
	 */
	private double cantCompras;
	private boolean cantComprasNull = true;
	private boolean cantComprasModified = false;
	/**
	 * CANT_CONSUMOS is one of only two columns with a static sum helper in this class
	 * (sumCantConsumos). The other is TERM_CONSUMOS_PILA.
	 */
	private double cantConsumos;
	private boolean cantConsumosNull = true;
	private boolean cantConsumosModified = false;
	private double cantExistencias;
	private boolean cantExistenciasNull = true;
	private boolean cantExistenciasModified = false;
	private double cantExpediciones;
	private boolean cantExpedicionesNull = true;
	private boolean cantExpedicionesModified = false;
	private double cantRegulCompras;
	private boolean cantRegulComprasNull = true;
	private boolean cantRegulComprasModified = false;
	private double cantRegulConsumos;
	private boolean cantRegulConsumosNull = true;
	private boolean cantRegulConsumosModified = false;
	private double cantRegulExistencias;
	private boolean cantRegulExistenciasNull = true;
	private boolean cantRegulExistenciasModified = false;
	private double cantTrasvases;
	private boolean cantTrasvasesNull = true;
	private boolean cantTrasvasesModified = false;
	/**
	 * First of the nine term double columns. The term group is the only one with ConsumosPila and
	 * RegulConsumosPila suffixes, and its String companions in the flag, idCc and ro groups follow
	 * those same suffixes.
	 */
	private double termCompras;
	private boolean termComprasNull = true;
	private boolean termComprasModified = false;
	private double termConsumos;
	private boolean termConsumosNull = true;
	private boolean termConsumosModified = false;
	private double termConsumosPila;
	private boolean termConsumosPilaNull = true;
	private boolean termConsumosPilaModified = false;
	private double termExistencias;
	private boolean termExistenciasNull = true;
	private boolean termExistenciasModified = false;
	private double termExpediciones;
	private boolean termExpedicionesNull = true;
	private boolean termExpedicionesModified = false;
	private double termRegulCompras;
	private boolean termRegulComprasNull = true;
	private boolean termRegulComprasModified = false;
	private double termRegulConsumosPila;
	private boolean termRegulConsumosPilaNull = true;
	private boolean termRegulConsumosPilaModified = false;
	private double termRegulExistencias;
	private boolean termRegulExistenciasNull = true;
	private boolean termRegulExistenciasModified = false;
	private double termTrasvases;
	private boolean termTrasvasesNull = true;
	private boolean termTrasvasesModified = false;
	/**
	 * First of the six val double columns. Each of the 23 numeric columns (eight cant, nine term
	 * and six val) has three String companions with the same suffix, one each in the flag, idCc
	 * and ro groups.
	 */
	private double valCompras;
	private boolean valComprasNull = true;
	private boolean valComprasModified = false;
	private double valConsumos;
	private boolean valConsumosNull = true;
	private boolean valConsumosModified = false;
	private double valExistencias;
	private boolean valExistenciasNull = true;
	private boolean valExistenciasModified = false;
	private double valPeajeFijo;
	private boolean valPeajeFijoNull = true;
	private boolean valPeajeFijoModified = false;
	private double valPeajeVar;
	private boolean valPeajeVarNull = true;
	private boolean valPeajeVarModified = false;
	private double valRegulExistencias;
	private boolean valRegulExistenciasNull = true;
	private boolean valRegulExistenciasModified = false;
	/**
	 * First of the 23 flag String columns, one per numeric column suffix. They are bound with
	 * setString or as a VARCHAR null, and this class places no rule on their content or length.
	 */
	private String flagCantCompras;
	private boolean flagCantComprasNull = true;
	private boolean flagCantComprasModified = false;
	private String flagCantConsumos;
	private boolean flagCantConsumosNull = true;
	private boolean flagCantConsumosModified = false;
	private String flagCantExistencias;
	private boolean flagCantExistenciasNull = true;
	private boolean flagCantExistenciasModified = false;
	private String flagCantExpediciones;
	private boolean flagCantExpedicionesNull = true;
	private boolean flagCantExpedicionesModified = false;
	private String flagCantRegulCompras;
	private boolean flagCantRegulComprasNull = true;
	private boolean flagCantRegulComprasModified = false;
	private String flagCantRegulConsumos;
	private boolean flagCantRegulConsumosNull = true;
	private boolean flagCantRegulConsumosModified = false;
	private String flagCantRegulExistencias;
	private boolean flagCantRegulExistenciasNull = true;
	private boolean flagCantRegulExistenciasModified = false;
	private String flagCantTrasvases;
	private boolean flagCantTrasvasesNull = true;
	private boolean flagCantTrasvasesModified = false;
	private String flagTermCompras;
	private boolean flagTermComprasNull = true;
	private boolean flagTermComprasModified = false;
	private String flagTermConsumos;
	private boolean flagTermConsumosNull = true;
	private boolean flagTermConsumosModified = false;
	private String flagTermConsumosPila;
	private boolean flagTermConsumosPilaNull = true;
	private boolean flagTermConsumosPilaModified = false;
	private String flagTermExistencias;
	private boolean flagTermExistenciasNull = true;
	private boolean flagTermExistenciasModified = false;
	private String flagTermExpediciones;
	private boolean flagTermExpedicionesNull = true;
	private boolean flagTermExpedicionesModified = false;
	private String flagTermRegulCompras;
	private boolean flagTermRegulComprasNull = true;
	private boolean flagTermRegulComprasModified = false;
	private String flagTermRegulConsumosPila;
	private boolean flagTermRegulConsumosPilaNull = true;
	private boolean flagTermRegulConsumosPilaModified = false;
	private String flagTermRegulExistencias;
	private boolean flagTermRegulExistenciasNull = true;
	private boolean flagTermRegulExistenciasModified = false;
	private String flagTermTrasvases;
	private boolean flagTermTrasvasesNull = true;
	private boolean flagTermTrasvasesModified = false;
	private String flagValCompras;
	private boolean flagValComprasNull = true;
	private boolean flagValComprasModified = false;
	private String flagValConsumos;
	private boolean flagValConsumosNull = true;
	private boolean flagValConsumosModified = false;
	private String flagValExistencias;
	private boolean flagValExistenciasNull = true;
	private boolean flagValExistenciasModified = false;
	private String flagValPeajeFijo;
	private boolean flagValPeajeFijoNull = true;
	private boolean flagValPeajeFijoModified = false;
	private String flagValPeajeVar;
	private boolean flagValPeajeVarNull = true;
	private boolean flagValPeajeVarModified = false;
	private String flagValRegulExistencias;
	private boolean flagValRegulExistenciasNull = true;
	private boolean flagValRegulExistenciasModified = false;
	/**
	 * First of the 23 idCc String columns, again one per numeric column suffix. They are read,
	 * written and nulled exactly like the flag columns.
	 */
	private String idCcCantCompras;
	private boolean idCcCantComprasNull = true;
	private boolean idCcCantComprasModified = false;
	private String idCcCantConsumos;
	private boolean idCcCantConsumosNull = true;
	private boolean idCcCantConsumosModified = false;
	private String idCcCantExistencias;
	private boolean idCcCantExistenciasNull = true;
	private boolean idCcCantExistenciasModified = false;
	private String idCcCantExpediciones;
	private boolean idCcCantExpedicionesNull = true;
	private boolean idCcCantExpedicionesModified = false;
	private String idCcCantRegulCompras;
	private boolean idCcCantRegulComprasNull = true;
	private boolean idCcCantRegulComprasModified = false;
	private String idCcCantRegulConsumos;
	private boolean idCcCantRegulConsumosNull = true;
	private boolean idCcCantRegulConsumosModified = false;
	private String idCcCantRegulExistencias;
	private boolean idCcCantRegulExistenciasNull = true;
	private boolean idCcCantRegulExistenciasModified = false;
	private String idCcCantTrasvases;
	private boolean idCcCantTrasvasesNull = true;
	private boolean idCcCantTrasvasesModified = false;
	private String idCcTermCompras;
	private boolean idCcTermComprasNull = true;
	private boolean idCcTermComprasModified = false;
	private String idCcTermConsumos;
	private boolean idCcTermConsumosNull = true;
	private boolean idCcTermConsumosModified = false;
	private String idCcTermConsumosPila;
	private boolean idCcTermConsumosPilaNull = true;
	private boolean idCcTermConsumosPilaModified = false;
	private String idCcTermExistencias;
	private boolean idCcTermExistenciasNull = true;
	private boolean idCcTermExistenciasModified = false;
	private String idCcTermExpediciones;
	private boolean idCcTermExpedicionesNull = true;
	private boolean idCcTermExpedicionesModified = false;
	private String idCcTermRegulCompras;
	private boolean idCcTermRegulComprasNull = true;
	private boolean idCcTermRegulComprasModified = false;
	private String idCcTermRegulConsumosPila;
	private boolean idCcTermRegulConsumosPilaNull = true;
	private boolean idCcTermRegulConsumosPilaModified = false;
	private String idCcTermRegulExistencias;
	private boolean idCcTermRegulExistenciasNull = true;
	private boolean idCcTermRegulExistenciasModified = false;
	private String idCcTermTrasvases;
	private boolean idCcTermTrasvasesNull = true;
	private boolean idCcTermTrasvasesModified = false;
	private String idCcValCompras;
	private boolean idCcValComprasNull = true;
	private boolean idCcValComprasModified = false;
	private String idCcValConsumos;
	private boolean idCcValConsumosNull = true;
	private boolean idCcValConsumosModified = false;
	private String idCcValExistencias;
	private boolean idCcValExistenciasNull = true;
	private boolean idCcValExistenciasModified = false;
	private String idCcValPeajeFijo;
	private boolean idCcValPeajeFijoNull = true;
	private boolean idCcValPeajeFijoModified = false;
	private String idCcValPeajeVar;
	private boolean idCcValPeajeVarNull = true;
	private boolean idCcValPeajeVarModified = false;
	private String idCcValRegulExistencias;
	private boolean idCcValRegulExistenciasNull = true;
	private boolean idCcValRegulExistenciasModified = false;
	/**
	 * First of the 23 ro String columns, the last group. With the 15 single columns above, this
	 * makes 107 columns. insert, update, copy and loadResultSet all walk them in this declaration
	 * order, except OPTIMIST_LOCK, which insert and update add last.
	 */
	private String roCantCompras;
	private boolean roCantComprasNull = true;
	private boolean roCantComprasModified = false;
	private String roCantConsumos;
	private boolean roCantConsumosNull = true;
	private boolean roCantConsumosModified = false;
	private String roCantExistencias;
	private boolean roCantExistenciasNull = true;
	private boolean roCantExistenciasModified = false;
	private String roCantExpediciones;
	private boolean roCantExpedicionesNull = true;
	private boolean roCantExpedicionesModified = false;
	private String roCantRegulCompras;
	private boolean roCantRegulComprasNull = true;
	private boolean roCantRegulComprasModified = false;
	private String roCantRegulConsumos;
	private boolean roCantRegulConsumosNull = true;
	private boolean roCantRegulConsumosModified = false;
	private String roCantRegulExistencias;
	private boolean roCantRegulExistenciasNull = true;
	private boolean roCantRegulExistenciasModified = false;
	private String roCantTrasvases;
	private boolean roCantTrasvasesNull = true;
	private boolean roCantTrasvasesModified = false;
	private String roTermCompras;
	private boolean roTermComprasNull = true;
	private boolean roTermComprasModified = false;
	private String roTermConsumos;
	private boolean roTermConsumosNull = true;
	private boolean roTermConsumosModified = false;
	private String roTermConsumosPila;
	private boolean roTermConsumosPilaNull = true;
	private boolean roTermConsumosPilaModified = false;
	private String roTermExistencias;
	private boolean roTermExistenciasNull = true;
	private boolean roTermExistenciasModified = false;
	private String roTermExpediciones;
	private boolean roTermExpedicionesNull = true;
	private boolean roTermExpedicionesModified = false;
	private String roTermRegulCompras;
	private boolean roTermRegulComprasNull = true;
	private boolean roTermRegulComprasModified = false;
	private String roTermRegulConsumosPila;
	private boolean roTermRegulConsumosPilaNull = true;
	private boolean roTermRegulConsumosPilaModified = false;
	private String roTermRegulExistencias;
	private boolean roTermRegulExistenciasNull = true;
	private boolean roTermRegulExistenciasModified = false;
	private String roTermTrasvases;
	private boolean roTermTrasvasesNull = true;
	private boolean roTermTrasvasesModified = false;
	private String roValCompras;
	private boolean roValComprasNull = true;
	private boolean roValComprasModified = false;
	private String roValConsumos;
	private boolean roValConsumosNull = true;
	private boolean roValConsumosModified = false;
	private String roValExistencias;
	private boolean roValExistenciasNull = true;
	private boolean roValExistenciasModified = false;
	private String roValPeajeFijo;
	private boolean roValPeajeFijoNull = true;
	private boolean roValPeajeFijoModified = false;
	private String roValPeajeVar;
	private boolean roValPeajeVarNull = true;
	private boolean roValPeajeVarModified = false;
	private String roValRegulExistencias;
	private boolean roValRegulExistenciasNull = true;
	private boolean roValRegulExistenciasModified = false;
	/**
	 * Primitive getters such as this one return 0 while the column is null. A caller that must
	 * tell null from zero checks isNullNInfoDespacho first.
	 */
	public long getNInfoDespacho() {return nInfoDespacho;}
	/**
	 * Marks the key as set and modified. Changing it on an object that was read also changes the
	 * WHERE clause of a later update or delete, since both use the field's current value. update
	 * would additionally write the new value to N_INFO_DESPACHO.
	 */
	public void setNInfoDespacho(long _nInfoDespacho) {nInfoDespacho = _nInfoDespacho; nInfoDespachoModified = true; nInfoDespachoNull = false;}
	/**
	 * Sets the key to 0 and flags it null. Because the column is also marked modified, insert
	 * would then bind a NUMERIC null for N_INFO_DESPACHO, and update would put
	 * N_INFO_DESPACHO=NULL in its SET list.
	 */
	public void setNullNInfoDespacho() {nInfoDespacho = 0; nInfoDespachoModified = true; nInfoDespachoNull = true;}
	/**
	 * Reports the state left by the last setter, setNull call or load. It does not consult the
	 * database.
	 */
	public boolean isNullNInfoDespacho() {return nInfoDespachoNull;}
	public long getNUsuario() {return nUsuario;}
	/**
	 * Example: setNUsuario(42) leaves nUsuarioNull false and nUsuarioModified true. The next
	 * insert lists N_USUARIO and binds 42 with setLong, and the next update sends N_USUARIO=? with
	 * 42.
	 */
	public void setNUsuario(long _nUsuario) {nUsuario = _nUsuario; nUsuarioModified = true; nUsuarioNull = false;}
	public void setNullNUsuario() {nUsuario = 0; nUsuarioModified = true; nUsuarioNull = true;}
	public boolean isNullNUsuario() {return nUsuarioNull;}
	public java.sql.Date getFecHorAct() {return fecHorAct;}
	/**
	 * Setting the audit date before insert or update stops them from writing the current time. A
	 * null argument flags the column null, so NULL is written to FEC_HOR_ACT instead.
	 */
	public void setFecHorAct(java.sql.Date _fecHorAct) {fecHorAct = _fecHorAct; fecHorActModified = true; fecHorActNull = fecHorAct == null;}
	/**
	 * Its body is the same as setFecHorAct: it stores the reference, raises the Modified flag and
	 * derives the Null flag from the argument.
	 */
	public void setFecHorActExtended(java.sql.Date _fecHorAct) {fecHorAct = _fecHorAct; fecHorActModified = true; fecHorActNull = fecHorAct == null;}
	/**
	 * Because this marks the column modified, the current-time default in insert and update is
	 * skipped and FEC_HOR_ACT is written as NULL.
	 */
	public void setNullFecHorAct() {fecHorAct = null; fecHorActModified = true; fecHorActNull = true;}
	public boolean isNullFecHorAct() {return fecHorActNull;}
	/**
	 * Holds the version loaded from the row, 1 after a successful insert, or the advanced value
	 * after a successful update. A failed update or delete leaves it unchanged.
	 */
	public long getOptimistLock() {return optimistLock;}
	/**
	 * insert and update call this to record the version they wrote. A caller changing it alters
	 * the value that update and delete compare in their WHERE clauses, so they match only a row
	 * holding that version.
	 */
	public void setOptimistLock(long _optimistLock) {optimistLock = _optimistLock; optimistLockModified = true; optimistLockNull = false;}
	/**
	 * Nulling the lock sets it to 0. A later update then compares OPTIMIST_LOCK with 0 and, since
	 * 0 is below 99, writes 1 as the next version.
	 */
	public void setNullOptimistLock() {optimistLock = 0; optimistLockModified = true; optimistLockNull = true;}
	public boolean isNullOptimistLock() {return optimistLockNull;}
	public long getNRatiosConsumo() {return nRatiosConsumo;}
	public void setNRatiosConsumo(long _nRatiosConsumo) {nRatiosConsumo = _nRatiosConsumo; nRatiosConsumoModified = true; nRatiosConsumoNull = false;}
	public void setNullNRatiosConsumo() {nRatiosConsumo = 0; nRatiosConsumoModified = true; nRatiosConsumoNull = true;}
	public boolean isNullNRatiosConsumo() {return nRatiosConsumoNull;}
	/**
	 * Returns an empty string both for a null reference and for the four-letter text null, so the
	 * getter cannot tell these cases apart. isNullTipoInformacion is true only in the first case.
	 */
	public String getTipoInformacion() {if (tipoInformacion==null) return ""; if (tipoInformacion.equals("null")) return ""; return tipoInformacion;}
	/**
	 * The text is stored as given, including the text null, which insert and update then send as
	 * that text. Only a null reference raises the Null flag.
	 */
	public void setTipoInformacion(String _tipoInformacion) {tipoInformacion = _tipoInformacion; tipoInformacionModified = true; tipoInformacionNull = tipoInformacion == null;}
	public void setNullTipoInformacion() {tipoInformacion = null; tipoInformacionModified = true; tipoInformacionNull = true;}
	public boolean isNullTipoInformacion() {return tipoInformacionNull;}
	public long getCodTipoCombustible() {return codTipoCombustible;}
	/**
	 * Example: setCodTipoCombustible(3) makes the next insert list COD_TIPO_COMBUSTIBLE and bind
	 * 3. isNullCodTipoCombustible then returns false even though the field started as 0 and null.
	 */
	public void setCodTipoCombustible(long _codTipoCombustible) {codTipoCombustible = _codTipoCombustible; codTipoCombustibleModified = true; codTipoCombustibleNull = false;}
	public void setNullCodTipoCombustible() {codTipoCombustible = 0; codTipoCombustibleModified = true; codTipoCombustibleNull = true;}
	public boolean isNullCodTipoCombustible() {return codTipoCombustibleNull;}
	public long getCodSubtipoCombustible() {return codSubtipoCombustible;}
	public void setCodSubtipoCombustible(long _codSubtipoCombustible) {codSubtipoCombustible = _codSubtipoCombustible; codSubtipoCombustibleModified = true; codSubtipoCombustibleNull = false;}
	public void setNullCodSubtipoCombustible() {codSubtipoCombustible = 0; codSubtipoCombustibleModified = true; codSubtipoCombustibleNull = true;}
	public boolean isNullCodSubtipoCombustible() {return codSubtipoCombustibleNull;}
	/**
	 * Returned as a primitive long. When COD_CENTRAL was NULL in the loaded row this is 0, and
	 * only isNullCodCentral reveals that.
	 */
	public long getCodCentral() {return codCentral;}
	public void setCodCentral(long _codCentral) {codCentral = _codCentral; codCentralModified = true; codCentralNull = false;}
	public void setNullCodCentral() {codCentral = 0; codCentralModified = true; codCentralNull = true;}
	public boolean isNullCodCentral() {return codCentralNull;}
	public long getCodGrupo() {return codGrupo;}
	public void setCodGrupo(long _codGrupo) {codGrupo = _codGrupo; codGrupoModified = true; codGrupoNull = false;}
	/**
	 * Sets COD_GRUPO to 0 and null while marking it modified, so the next update writes
	 * COD_GRUPO=NULL and not 0.
	 */
	public void setNullCodGrupo() {codGrupo = 0; codGrupoModified = true; codGrupoNull = true;}
	public boolean isNullCodGrupo() {return codGrupoNull;}
	public long getUnidadFisica() {return unidadFisica;}
	public void setUnidadFisica(long _unidadFisica) {unidadFisica = _unidadFisica; unidadFisicaModified = true; unidadFisicaNull = false;}
	public void setNullUnidadFisica() {unidadFisica = 0; unidadFisicaModified = true; unidadFisicaNull = true;}
	public boolean isNullUnidadFisica() {return unidadFisicaNull;}
	/**
	 * Returns the stored reference itself, not a copy. A caller that changes it with setTime
	 * changes this object's value without raising periodoModified, so that change reaches the
	 * database only if the column is modified for another reason.
	 */
	public java.sql.Date getPeriodo() {return periodo;}
	/**
	 * Example: setPeriodo(null) sets periodoNull to true and periodoModified to true. The next
	 * insert therefore binds a DATE null for PERIODO.
	 */
	public void setPeriodo(java.sql.Date _periodo) {periodo = _periodo; periodoModified = true; periodoNull = periodo == null;}
	public void setNullPeriodo() {periodo = null; periodoModified = true; periodoNull = true;}
	public boolean isNullPeriodo() {return periodoNull;}
	/**
	 * Returns false both for a stored 0 and for a null column. isNullFlagActivo tells the two
	 * apart.
	 */
	public boolean getFlagActivo() {return flagActivo;}
	/**
	 * Example: setFlagActivo(true) makes insert and update bind the integer 1 for FLAG_ACTIVO, and
	 * setFlagActivo(false) binds 0.
	 */
	public void setFlagActivo(boolean _flagActivo) {flagActivo = _flagActivo; flagActivoModified = true; flagActivoNull = false;}
	/**
	 * Sets the field to false and flags it null, so insert and update bind a NUMERIC null rather
	 * than 0.
	 */
	public void setNullFlagActivo() {flagActivo = false; flagActivoModified = true; flagActivoNull = true;}
	public boolean isNullFlagActivo() {return flagActivoNull;}
	public java.sql.Date getFechaEnvio() {return fechaEnvio;}
	/**
	 * A date set here is stored by reference. insert and update later bind a Timestamp built from
	 * its milliseconds, so both the date and the time of day are sent.
	 */
	public void setFechaEnvio(java.sql.Date _fechaEnvio) {fechaEnvio = _fechaEnvio; fechaEnvioModified = true; fechaEnvioNull = fechaEnvio == null;}
	public void setNullFechaEnvio() {fechaEnvio = null; fechaEnvioModified = true; fechaEnvioNull = true;}
	public boolean isNullFechaEnvio() {return fechaEnvioNull;}
	/**
	 * Applies the same empty-string mapping as the other String getters. copy() reads through this
	 * getter, so a copy of an object holding the text null gets an empty string instead.
	 */
	public String getIdHechoContable() {if (idHechoContable==null) return ""; if (idHechoContable.equals("null")) return ""; return idHechoContable;}
	public void setIdHechoContable(String _idHechoContable) {idHechoContable = _idHechoContable; idHechoContableModified = true; idHechoContableNull = idHechoContable == null;}
	public void setNullIdHechoContable() {idHechoContable = null; idHechoContableModified = true; idHechoContableNull = true;}
	public boolean isNullIdHechoContable() {return idHechoContableNull;}
	/**
	 * Double getters return 0.0 while the column is null. isNullCantCompras separates that case
	 * from a stored zero.
	 */
	public double getCantCompras() {return cantCompras;}
	/**
	 * Example: setCantCompras(12.5) leaves cantComprasNull false and cantComprasModified true. The
	 * next update then contains CANT_COMPRAS=? bound to 12.5 with setDouble.
	 */
	public void setCantCompras(double _cantCompras) {cantCompras = _cantCompras; cantComprasModified = true; cantComprasNull = false;}
	/**
	 * Clears the value to 0 and raises both flags, so the next insert or update writes NULL to
	 * CANT_COMPRAS.
	 */
	public void setNullCantCompras() {cantCompras = 0; cantComprasModified = true; cantComprasNull = true;}
	public boolean isNullCantCompras() {return cantComprasNull;}
	public double getCantConsumos() {return cantConsumos;}
	public void setCantConsumos(double _cantConsumos) {cantConsumos = _cantConsumos; cantConsumosModified = true; cantConsumosNull = false;}
	public void setNullCantConsumos() {cantConsumos = 0; cantConsumosModified = true; cantConsumosNull = true;}
	/**
	 * Sums CANT_CONSUMOS over the rows matched by the given condition, through sumByCriteria; a
	 * null or blank condition sums the whole table. When no row matches, SQL SUM yields NULL and
	 * getDouble turns that into 0.0, so the result alone cannot tell "no rows" from a total of
	 * zero.
	 */
	public static double sumCantConsumos(Connection _connection, String _where) throws java.sql.SQLException {return sumByCriteria(_connection, _where, "CANT_CONSUMOS");}
	public boolean isNullCantConsumos() {return cantConsumosNull;}
	public double getCantExistencias() {return cantExistencias;}
	public void setCantExistencias(double _cantExistencias) {cantExistencias = _cantExistencias; cantExistenciasModified = true; cantExistenciasNull = false;}
	/**
	 * Example: after setNullCantExistencias, getCantExistencias returns 0.0 and
	 * isNullCantExistencias returns true. insert then binds a NUMERIC null for CANT_EXISTENCIAS.
	 */
	public void setNullCantExistencias() {cantExistencias = 0; cantExistenciasModified = true; cantExistenciasNull = true;}
	public boolean isNullCantExistencias() {return cantExistenciasNull;}
	public double getCantExpediciones() {return cantExpediciones;}
	public void setCantExpediciones(double _cantExpediciones) {cantExpediciones = _cantExpediciones; cantExpedicionesModified = true; cantExpedicionesNull = false;}
	public void setNullCantExpediciones() {cantExpediciones = 0; cantExpedicionesModified = true; cantExpedicionesNull = true;}
	public boolean isNullCantExpediciones() {return cantExpedicionesNull;}
	public double getCantRegulCompras() {return cantRegulCompras;}
	public void setCantRegulCompras(double _cantRegulCompras) {cantRegulCompras = _cantRegulCompras; cantRegulComprasModified = true; cantRegulComprasNull = false;}
	public void setNullCantRegulCompras() {cantRegulCompras = 0; cantRegulComprasModified = true; cantRegulComprasNull = true;}
	public boolean isNullCantRegulCompras() {return cantRegulComprasNull;}
	public double getCantRegulConsumos() {return cantRegulConsumos;}
	public void setCantRegulConsumos(double _cantRegulConsumos) {cantRegulConsumos = _cantRegulConsumos; cantRegulConsumosModified = true; cantRegulConsumosNull = false;}
	public void setNullCantRegulConsumos() {cantRegulConsumos = 0; cantRegulConsumosModified = true; cantRegulConsumosNull = true;}
	public boolean isNullCantRegulConsumos() {return cantRegulConsumosNull;}
	public double getCantRegulExistencias() {return cantRegulExistencias;}
	public void setCantRegulExistencias(double _cantRegulExistencias) {cantRegulExistencias = _cantRegulExistencias; cantRegulExistenciasModified = true; cantRegulExistenciasNull = false;}
	public void setNullCantRegulExistencias() {cantRegulExistencias = 0; cantRegulExistenciasModified = true; cantRegulExistenciasNull = true;}
	public boolean isNullCantRegulExistencias() {return cantRegulExistenciasNull;}
	public double getCantTrasvases() {return cantTrasvases;}
	/**
	 * Any double is accepted with no range check. The value is bound as is with setDouble when the
	 * row is written.
	 */
	public void setCantTrasvases(double _cantTrasvases) {cantTrasvases = _cantTrasvases; cantTrasvasesModified = true; cantTrasvasesNull = false;}
	public void setNullCantTrasvases() {cantTrasvases = 0; cantTrasvasesModified = true; cantTrasvasesNull = true;}
	public boolean isNullCantTrasvases() {return cantTrasvasesNull;}
	public double getTermCompras() {return termCompras;}
	/**
	 * Term setters follow the same pattern as the cant ones: set the value, mark it modified and
	 * clear the Null flag.
	 */
	public void setTermCompras(double _termCompras) {termCompras = _termCompras; termComprasModified = true; termComprasNull = false;}
	public void setNullTermCompras() {termCompras = 0; termComprasModified = true; termComprasNull = true;}
	public boolean isNullTermCompras() {return termComprasNull;}
	public double getTermConsumos() {return termConsumos;}
	public void setTermConsumos(double _termConsumos) {termConsumos = _termConsumos; termConsumosModified = true; termConsumosNull = false;}
	public void setNullTermConsumos() {termConsumos = 0; termConsumosModified = true; termConsumosNull = true;}
	public boolean isNullTermConsumos() {return termConsumosNull;}
	public double getTermConsumosPila() {return termConsumosPila;}
	public void setTermConsumosPila(double _termConsumosPila) {termConsumosPila = _termConsumosPila; termConsumosPilaModified = true; termConsumosPilaNull = false;}
	public void setNullTermConsumosPila() {termConsumosPila = 0; termConsumosPilaModified = true; termConsumosPilaNull = true;}
	/**
	 * Works like sumCantConsumos but over TERM_CONSUMOS_PILA. The _where text becomes part of the
	 * SQL as written, so it must be a valid condition on this table's columns.
	 */
	public static double sumTermConsumosPila(Connection _connection, String _where) throws java.sql.SQLException {return sumByCriteria(_connection, _where, "TERM_CONSUMOS_PILA");}
	public boolean isNullTermConsumosPila() {return termConsumosPilaNull;}
	public double getTermExistencias() {return termExistencias;}
	public void setTermExistencias(double _termExistencias) {termExistencias = _termExistencias; termExistenciasModified = true; termExistenciasNull = false;}
	public void setNullTermExistencias() {termExistencias = 0; termExistenciasModified = true; termExistenciasNull = true;}
	public boolean isNullTermExistencias() {return termExistenciasNull;}
	public double getTermExpediciones() {return termExpediciones;}
	public void setTermExpediciones(double _termExpediciones) {termExpediciones = _termExpediciones; termExpedicionesModified = true; termExpedicionesNull = false;}
	public void setNullTermExpediciones() {termExpediciones = 0; termExpedicionesModified = true; termExpedicionesNull = true;}
	public boolean isNullTermExpediciones() {return termExpedicionesNull;}
	public double getTermRegulCompras() {return termRegulCompras;}
	public void setTermRegulCompras(double _termRegulCompras) {termRegulCompras = _termRegulCompras; termRegulComprasModified = true; termRegulComprasNull = false;}
	public void setNullTermRegulCompras() {termRegulCompras = 0; termRegulComprasModified = true; termRegulComprasNull = true;}
	public boolean isNullTermRegulCompras() {return termRegulComprasNull;}
	public double getTermRegulConsumosPila() {return termRegulConsumosPila;}
	/**
	 * Example: setTermRegulConsumosPila(-4.0) stores the negative value unchanged. The next update
	 * binds -4.0 for TERM_REGUL_CONSUMOS_PILA.
	 */
	public void setTermRegulConsumosPila(double _termRegulConsumosPila) {termRegulConsumosPila = _termRegulConsumosPila; termRegulConsumosPilaModified = true; termRegulConsumosPilaNull = false;}
	public void setNullTermRegulConsumosPila() {termRegulConsumosPila = 0; termRegulConsumosPilaModified = true; termRegulConsumosPilaNull = true;}
	public boolean isNullTermRegulConsumosPila() {return termRegulConsumosPilaNull;}
	public double getTermRegulExistencias() {return termRegulExistencias;}
	public void setTermRegulExistencias(double _termRegulExistencias) {termRegulExistencias = _termRegulExistencias; termRegulExistenciasModified = true; termRegulExistenciasNull = false;}
	public void setNullTermRegulExistencias() {termRegulExistencias = 0; termRegulExistenciasModified = true; termRegulExistenciasNull = true;}
	public boolean isNullTermRegulExistencias() {return termRegulExistenciasNull;}
	public double getTermTrasvases() {return termTrasvases;}
	public void setTermTrasvases(double _termTrasvases) {termTrasvases = _termTrasvases; termTrasvasesModified = true; termTrasvasesNull = false;}
	public void setNullTermTrasvases() {termTrasvases = 0; termTrasvasesModified = true; termTrasvasesNull = true;}
	public boolean isNullTermTrasvases() {return termTrasvasesNull;}
	public double getValCompras() {return valCompras;}
	/**
	 * Val setters mark the column modified even when the new value equals the old one. The column
	 * is then sent again in the next update.
	 */
	public void setValCompras(double _valCompras) {valCompras = _valCompras; valComprasModified = true; valComprasNull = false;}
	public void setNullValCompras() {valCompras = 0; valComprasModified = true; valComprasNull = true;}
	public boolean isNullValCompras() {return valComprasNull;}
	public double getValConsumos() {return valConsumos;}
	public void setValConsumos(double _valConsumos) {valConsumos = _valConsumos; valConsumosModified = true; valConsumosNull = false;}
	public void setNullValConsumos() {valConsumos = 0; valConsumosModified = true; valConsumosNull = true;}
	public boolean isNullValConsumos() {return valConsumosNull;}
	public double getValExistencias() {return valExistencias;}
	public void setValExistencias(double _valExistencias) {valExistencias = _valExistencias; valExistenciasModified = true; valExistenciasNull = false;}
	public void setNullValExistencias() {valExistencias = 0; valExistenciasModified = true; valExistenciasNull = true;}
	public boolean isNullValExistencias() {return valExistenciasNull;}
	public double getValPeajeFijo() {return valPeajeFijo;}
	/**
	 * Example: calling setValPeajeFijo(0) gives a value that is not null, so update binds 0.0 for
	 * VAL_PEAJE_FIJO. setNullValPeajeFijo would bind NULL.
	 */
	public void setValPeajeFijo(double _valPeajeFijo) {valPeajeFijo = _valPeajeFijo; valPeajeFijoModified = true; valPeajeFijoNull = false;}
	public void setNullValPeajeFijo() {valPeajeFijo = 0; valPeajeFijoModified = true; valPeajeFijoNull = true;}
	public boolean isNullValPeajeFijo() {return valPeajeFijoNull;}
	public double getValPeajeVar() {return valPeajeVar;}
	public void setValPeajeVar(double _valPeajeVar) {valPeajeVar = _valPeajeVar; valPeajeVarModified = true; valPeajeVarNull = false;}
	public void setNullValPeajeVar() {valPeajeVar = 0; valPeajeVarModified = true; valPeajeVarNull = true;}
	public boolean isNullValPeajeVar() {return valPeajeVarNull;}
	public double getValRegulExistencias() {return valRegulExistencias;}
	public void setValRegulExistencias(double _valRegulExistencias) {valRegulExistencias = _valRegulExistencias; valRegulExistenciasModified = true; valRegulExistenciasNull = false;}
	public void setNullValRegulExistencias() {valRegulExistencias = 0; valRegulExistenciasModified = true; valRegulExistenciasNull = true;}
	public boolean isNullValRegulExistencias() {return valRegulExistenciasNull;}
	/**
	 * Flag getters map a null reference and the text null both to an empty string, like every
	 * other String getter here.
	 */
	public String getFlagCantCompras() {if (flagCantCompras==null) return ""; if (flagCantCompras.equals("null")) return ""; return flagCantCompras;}
	/**
	 * Any text is accepted without a check of length or content. Only a null reference raises the
	 * Null flag, and the text is sent to FLAG_CANT_COMPRAS unchanged on the next write.
	 */
	public void setFlagCantCompras(String _flagCantCompras) {flagCantCompras = _flagCantCompras; flagCantComprasModified = true; flagCantComprasNull = flagCantCompras == null;}
	public void setNullFlagCantCompras() {flagCantCompras = null; flagCantComprasModified = true; flagCantComprasNull = true;}
	public boolean isNullFlagCantCompras() {return flagCantComprasNull;}
	public String getFlagCantConsumos() {if (flagCantConsumos==null) return ""; if (flagCantConsumos.equals("null")) return ""; return flagCantConsumos;}
	public void setFlagCantConsumos(String _flagCantConsumos) {flagCantConsumos = _flagCantConsumos; flagCantConsumosModified = true; flagCantConsumosNull = flagCantConsumos == null;}
	public void setNullFlagCantConsumos() {flagCantConsumos = null; flagCantConsumosModified = true; flagCantConsumosNull = true;}
	public boolean isNullFlagCantConsumos() {return flagCantConsumosNull;}
	public String getFlagCantExistencias() {if (flagCantExistencias==null) return ""; if (flagCantExistencias.equals("null")) return ""; return flagCantExistencias;}
	public void setFlagCantExistencias(String _flagCantExistencias) {flagCantExistencias = _flagCantExistencias; flagCantExistenciasModified = true; flagCantExistenciasNull = flagCantExistencias == null;}
	public void setNullFlagCantExistencias() {flagCantExistencias = null; flagCantExistenciasModified = true; flagCantExistenciasNull = true;}
	public boolean isNullFlagCantExistencias() {return flagCantExistenciasNull;}
	public String getFlagCantExpediciones() {if (flagCantExpediciones==null) return ""; if (flagCantExpediciones.equals("null")) return ""; return flagCantExpediciones;}
	public void setFlagCantExpediciones(String _flagCantExpediciones) {flagCantExpediciones = _flagCantExpediciones; flagCantExpedicionesModified = true; flagCantExpedicionesNull = flagCantExpediciones == null;}
	public void setNullFlagCantExpediciones() {flagCantExpediciones = null; flagCantExpedicionesModified = true; flagCantExpedicionesNull = true;}
	public boolean isNullFlagCantExpediciones() {return flagCantExpedicionesNull;}
	public String getFlagCantRegulCompras() {if (flagCantRegulCompras==null) return ""; if (flagCantRegulCompras.equals("null")) return ""; return flagCantRegulCompras;}
	public void setFlagCantRegulCompras(String _flagCantRegulCompras) {flagCantRegulCompras = _flagCantRegulCompras; flagCantRegulComprasModified = true; flagCantRegulComprasNull = flagCantRegulCompras == null;}
	public void setNullFlagCantRegulCompras() {flagCantRegulCompras = null; flagCantRegulComprasModified = true; flagCantRegulComprasNull = true;}
	public boolean isNullFlagCantRegulCompras() {return flagCantRegulComprasNull;}
	public String getFlagCantRegulConsumos() {if (flagCantRegulConsumos==null) return ""; if (flagCantRegulConsumos.equals("null")) return ""; return flagCantRegulConsumos;}
	public void setFlagCantRegulConsumos(String _flagCantRegulConsumos) {flagCantRegulConsumos = _flagCantRegulConsumos; flagCantRegulConsumosModified = true; flagCantRegulConsumosNull = flagCantRegulConsumos == null;}
	public void setNullFlagCantRegulConsumos() {flagCantRegulConsumos = null; flagCantRegulConsumosModified = true; flagCantRegulConsumosNull = true;}
	public boolean isNullFlagCantRegulConsumos() {return flagCantRegulConsumosNull;}
	public String getFlagCantRegulExistencias() {if (flagCantRegulExistencias==null) return ""; if (flagCantRegulExistencias.equals("null")) return ""; return flagCantRegulExistencias;}
	public void setFlagCantRegulExistencias(String _flagCantRegulExistencias) {flagCantRegulExistencias = _flagCantRegulExistencias; flagCantRegulExistenciasModified = true; flagCantRegulExistenciasNull = flagCantRegulExistencias == null;}
	public void setNullFlagCantRegulExistencias() {flagCantRegulExistencias = null; flagCantRegulExistenciasModified = true; flagCantRegulExistenciasNull = true;}
	public boolean isNullFlagCantRegulExistencias() {return flagCantRegulExistenciasNull;}
	public String getFlagCantTrasvases() {if (flagCantTrasvases==null) return ""; if (flagCantTrasvases.equals("null")) return ""; return flagCantTrasvases;}
	public void setFlagCantTrasvases(String _flagCantTrasvases) {flagCantTrasvases = _flagCantTrasvases; flagCantTrasvasesModified = true; flagCantTrasvasesNull = flagCantTrasvases == null;}
	public void setNullFlagCantTrasvases() {flagCantTrasvases = null; flagCantTrasvasesModified = true; flagCantTrasvasesNull = true;}
	public boolean isNullFlagCantTrasvases() {return flagCantTrasvasesNull;}
	/**
	 * The flag columns of the term group follow the same getter, setter and setNull pattern as the
	 * cant group, with their own suffixes.
	 */
	public String getFlagTermCompras() {if (flagTermCompras==null) return ""; if (flagTermCompras.equals("null")) return ""; return flagTermCompras;}
	public void setFlagTermCompras(String _flagTermCompras) {flagTermCompras = _flagTermCompras; flagTermComprasModified = true; flagTermComprasNull = flagTermCompras == null;}
	public void setNullFlagTermCompras() {flagTermCompras = null; flagTermComprasModified = true; flagTermComprasNull = true;}
	public boolean isNullFlagTermCompras() {return flagTermComprasNull;}
	public String getFlagTermConsumos() {if (flagTermConsumos==null) return ""; if (flagTermConsumos.equals("null")) return ""; return flagTermConsumos;}
	public void setFlagTermConsumos(String _flagTermConsumos) {flagTermConsumos = _flagTermConsumos; flagTermConsumosModified = true; flagTermConsumosNull = flagTermConsumos == null;}
	public void setNullFlagTermConsumos() {flagTermConsumos = null; flagTermConsumosModified = true; flagTermConsumosNull = true;}
	public boolean isNullFlagTermConsumos() {return flagTermConsumosNull;}
	public String getFlagTermConsumosPila() {if (flagTermConsumosPila==null) return ""; if (flagTermConsumosPila.equals("null")) return ""; return flagTermConsumosPila;}
	public void setFlagTermConsumosPila(String _flagTermConsumosPila) {flagTermConsumosPila = _flagTermConsumosPila; flagTermConsumosPilaModified = true; flagTermConsumosPilaNull = flagTermConsumosPila == null;}
	public void setNullFlagTermConsumosPila() {flagTermConsumosPila = null; flagTermConsumosPilaModified = true; flagTermConsumosPilaNull = true;}
	public boolean isNullFlagTermConsumosPila() {return flagTermConsumosPilaNull;}
	public String getFlagTermExistencias() {if (flagTermExistencias==null) return ""; if (flagTermExistencias.equals("null")) return ""; return flagTermExistencias;}
	public void setFlagTermExistencias(String _flagTermExistencias) {flagTermExistencias = _flagTermExistencias; flagTermExistenciasModified = true; flagTermExistenciasNull = flagTermExistencias == null;}
	public void setNullFlagTermExistencias() {flagTermExistencias = null; flagTermExistenciasModified = true; flagTermExistenciasNull = true;}
	public boolean isNullFlagTermExistencias() {return flagTermExistenciasNull;}
	public String getFlagTermExpediciones() {if (flagTermExpediciones==null) return ""; if (flagTermExpediciones.equals("null")) return ""; return flagTermExpediciones;}
	public void setFlagTermExpediciones(String _flagTermExpediciones) {flagTermExpediciones = _flagTermExpediciones; flagTermExpedicionesModified = true; flagTermExpedicionesNull = flagTermExpediciones == null;}
	public void setNullFlagTermExpediciones() {flagTermExpediciones = null; flagTermExpedicionesModified = true; flagTermExpedicionesNull = true;}
	public boolean isNullFlagTermExpediciones() {return flagTermExpedicionesNull;}
	public String getFlagTermRegulCompras() {if (flagTermRegulCompras==null) return ""; if (flagTermRegulCompras.equals("null")) return ""; return flagTermRegulCompras;}
	public void setFlagTermRegulCompras(String _flagTermRegulCompras) {flagTermRegulCompras = _flagTermRegulCompras; flagTermRegulComprasModified = true; flagTermRegulComprasNull = flagTermRegulCompras == null;}
	public void setNullFlagTermRegulCompras() {flagTermRegulCompras = null; flagTermRegulComprasModified = true; flagTermRegulComprasNull = true;}
	public boolean isNullFlagTermRegulCompras() {return flagTermRegulComprasNull;}
	public String getFlagTermRegulConsumosPila() {if (flagTermRegulConsumosPila==null) return ""; if (flagTermRegulConsumosPila.equals("null")) return ""; return flagTermRegulConsumosPila;}
	public void setFlagTermRegulConsumosPila(String _flagTermRegulConsumosPila) {flagTermRegulConsumosPila = _flagTermRegulConsumosPila; flagTermRegulConsumosPilaModified = true; flagTermRegulConsumosPilaNull = flagTermRegulConsumosPila == null;}
	public void setNullFlagTermRegulConsumosPila() {flagTermRegulConsumosPila = null; flagTermRegulConsumosPilaModified = true; flagTermRegulConsumosPilaNull = true;}
	public boolean isNullFlagTermRegulConsumosPila() {return flagTermRegulConsumosPilaNull;}
	public String getFlagTermRegulExistencias() {if (flagTermRegulExistencias==null) return ""; if (flagTermRegulExistencias.equals("null")) return ""; return flagTermRegulExistencias;}
	public void setFlagTermRegulExistencias(String _flagTermRegulExistencias) {flagTermRegulExistencias = _flagTermRegulExistencias; flagTermRegulExistenciasModified = true; flagTermRegulExistenciasNull = flagTermRegulExistencias == null;}
	public void setNullFlagTermRegulExistencias() {flagTermRegulExistencias = null; flagTermRegulExistenciasModified = true; flagTermRegulExistenciasNull = true;}
	public boolean isNullFlagTermRegulExistencias() {return flagTermRegulExistenciasNull;}
	public String getFlagTermTrasvases() {if (flagTermTrasvases==null) return ""; if (flagTermTrasvases.equals("null")) return ""; return flagTermTrasvases;}
	public void setFlagTermTrasvases(String _flagTermTrasvases) {flagTermTrasvases = _flagTermTrasvases; flagTermTrasvasesModified = true; flagTermTrasvasesNull = flagTermTrasvases == null;}
	public void setNullFlagTermTrasvases() {flagTermTrasvases = null; flagTermTrasvasesModified = true; flagTermTrasvasesNull = true;}
	public boolean isNullFlagTermTrasvases() {return flagTermTrasvasesNull;}
	public String getFlagValCompras() {if (flagValCompras==null) return ""; if (flagValCompras.equals("null")) return ""; return flagValCompras;}
	/**
	 * Example: setFlagValCompras(null) has the same effect as setNullFlagValCompras. The field
	 * becomes null, both flags are raised, and a VARCHAR null is bound on the next write.
	 */
	public void setFlagValCompras(String _flagValCompras) {flagValCompras = _flagValCompras; flagValComprasModified = true; flagValComprasNull = flagValCompras == null;}
	public void setNullFlagValCompras() {flagValCompras = null; flagValComprasModified = true; flagValComprasNull = true;}
	public boolean isNullFlagValCompras() {return flagValComprasNull;}
	public String getFlagValConsumos() {if (flagValConsumos==null) return ""; if (flagValConsumos.equals("null")) return ""; return flagValConsumos;}
	public void setFlagValConsumos(String _flagValConsumos) {flagValConsumos = _flagValConsumos; flagValConsumosModified = true; flagValConsumosNull = flagValConsumos == null;}
	public void setNullFlagValConsumos() {flagValConsumos = null; flagValConsumosModified = true; flagValConsumosNull = true;}
	public boolean isNullFlagValConsumos() {return flagValConsumosNull;}
	public String getFlagValExistencias() {if (flagValExistencias==null) return ""; if (flagValExistencias.equals("null")) return ""; return flagValExistencias;}
	public void setFlagValExistencias(String _flagValExistencias) {flagValExistencias = _flagValExistencias; flagValExistenciasModified = true; flagValExistenciasNull = flagValExistencias == null;}
	public void setNullFlagValExistencias() {flagValExistencias = null; flagValExistenciasModified = true; flagValExistenciasNull = true;}
	public boolean isNullFlagValExistencias() {return flagValExistenciasNull;}
	public String getFlagValPeajeFijo() {if (flagValPeajeFijo==null) return ""; if (flagValPeajeFijo.equals("null")) return ""; return flagValPeajeFijo;}
	public void setFlagValPeajeFijo(String _flagValPeajeFijo) {flagValPeajeFijo = _flagValPeajeFijo; flagValPeajeFijoModified = true; flagValPeajeFijoNull = flagValPeajeFijo == null;}
	public void setNullFlagValPeajeFijo() {flagValPeajeFijo = null; flagValPeajeFijoModified = true; flagValPeajeFijoNull = true;}
	public boolean isNullFlagValPeajeFijo() {return flagValPeajeFijoNull;}
	public String getFlagValPeajeVar() {if (flagValPeajeVar==null) return ""; if (flagValPeajeVar.equals("null")) return ""; return flagValPeajeVar;}
	public void setFlagValPeajeVar(String _flagValPeajeVar) {flagValPeajeVar = _flagValPeajeVar; flagValPeajeVarModified = true; flagValPeajeVarNull = flagValPeajeVar == null;}
	public void setNullFlagValPeajeVar() {flagValPeajeVar = null; flagValPeajeVarModified = true; flagValPeajeVarNull = true;}
	public boolean isNullFlagValPeajeVar() {return flagValPeajeVarNull;}
	public String getFlagValRegulExistencias() {if (flagValRegulExistencias==null) return ""; if (flagValRegulExistencias.equals("null")) return ""; return flagValRegulExistencias;}
	public void setFlagValRegulExistencias(String _flagValRegulExistencias) {flagValRegulExistencias = _flagValRegulExistencias; flagValRegulExistenciasModified = true; flagValRegulExistenciasNull = flagValRegulExistencias == null;}
	public void setNullFlagValRegulExistencias() {flagValRegulExistencias = null; flagValRegulExistenciasModified = true; flagValRegulExistenciasNull = true;}
	public boolean isNullFlagValRegulExistencias() {return flagValRegulExistenciasNull;}
	/**
	 * Returns an empty string for a null reference or the text null. isNullIdCcCantCompras is true
	 * only for the null reference.
	 */
	public String getIdCcCantCompras() {if (idCcCantCompras==null) return ""; if (idCcCantCompras.equals("null")) return ""; return idCcCantCompras;}
	/**
	 * Stores the given text and marks ID_CC_CANT_COMPRAS modified. The Null flag is true only for
	 * a null argument.
	 */
	public void setIdCcCantCompras(String _idCcCantCompras) {idCcCantCompras = _idCcCantCompras; idCcCantComprasModified = true; idCcCantComprasNull = idCcCantCompras == null;}
	public void setNullIdCcCantCompras() {idCcCantCompras = null; idCcCantComprasModified = true; idCcCantComprasNull = true;}
	public boolean isNullIdCcCantCompras() {return idCcCantComprasNull;}
	public String getIdCcCantConsumos() {if (idCcCantConsumos==null) return ""; if (idCcCantConsumos.equals("null")) return ""; return idCcCantConsumos;}
	public void setIdCcCantConsumos(String _idCcCantConsumos) {idCcCantConsumos = _idCcCantConsumos; idCcCantConsumosModified = true; idCcCantConsumosNull = idCcCantConsumos == null;}
	public void setNullIdCcCantConsumos() {idCcCantConsumos = null; idCcCantConsumosModified = true; idCcCantConsumosNull = true;}
	public boolean isNullIdCcCantConsumos() {return idCcCantConsumosNull;}
	public String getIdCcCantExistencias() {if (idCcCantExistencias==null) return ""; if (idCcCantExistencias.equals("null")) return ""; return idCcCantExistencias;}
	public void setIdCcCantExistencias(String _idCcCantExistencias) {idCcCantExistencias = _idCcCantExistencias; idCcCantExistenciasModified = true; idCcCantExistenciasNull = idCcCantExistencias == null;}
	public void setNullIdCcCantExistencias() {idCcCantExistencias = null; idCcCantExistenciasModified = true; idCcCantExistenciasNull = true;}
	public boolean isNullIdCcCantExistencias() {return idCcCantExistenciasNull;}
	public String getIdCcCantExpediciones() {if (idCcCantExpediciones==null) return ""; if (idCcCantExpediciones.equals("null")) return ""; return idCcCantExpediciones;}
	public void setIdCcCantExpediciones(String _idCcCantExpediciones) {idCcCantExpediciones = _idCcCantExpediciones; idCcCantExpedicionesModified = true; idCcCantExpedicionesNull = idCcCantExpediciones == null;}
	public void setNullIdCcCantExpediciones() {idCcCantExpediciones = null; idCcCantExpedicionesModified = true; idCcCantExpedicionesNull = true;}
	public boolean isNullIdCcCantExpediciones() {return idCcCantExpedicionesNull;}
	public String getIdCcCantRegulCompras() {if (idCcCantRegulCompras==null) return ""; if (idCcCantRegulCompras.equals("null")) return ""; return idCcCantRegulCompras;}
	public void setIdCcCantRegulCompras(String _idCcCantRegulCompras) {idCcCantRegulCompras = _idCcCantRegulCompras; idCcCantRegulComprasModified = true; idCcCantRegulComprasNull = idCcCantRegulCompras == null;}
	public void setNullIdCcCantRegulCompras() {idCcCantRegulCompras = null; idCcCantRegulComprasModified = true; idCcCantRegulComprasNull = true;}
	public boolean isNullIdCcCantRegulCompras() {return idCcCantRegulComprasNull;}
	public String getIdCcCantRegulConsumos() {if (idCcCantRegulConsumos==null) return ""; if (idCcCantRegulConsumos.equals("null")) return ""; return idCcCantRegulConsumos;}
	public void setIdCcCantRegulConsumos(String _idCcCantRegulConsumos) {idCcCantRegulConsumos = _idCcCantRegulConsumos; idCcCantRegulConsumosModified = true; idCcCantRegulConsumosNull = idCcCantRegulConsumos == null;}
	public void setNullIdCcCantRegulConsumos() {idCcCantRegulConsumos = null; idCcCantRegulConsumosModified = true; idCcCantRegulConsumosNull = true;}
	public boolean isNullIdCcCantRegulConsumos() {return idCcCantRegulConsumosNull;}
	public String getIdCcCantRegulExistencias() {if (idCcCantRegulExistencias==null) return ""; if (idCcCantRegulExistencias.equals("null")) return ""; return idCcCantRegulExistencias;}
	public void setIdCcCantRegulExistencias(String _idCcCantRegulExistencias) {idCcCantRegulExistencias = _idCcCantRegulExistencias; idCcCantRegulExistenciasModified = true; idCcCantRegulExistenciasNull = idCcCantRegulExistencias == null;}
	public void setNullIdCcCantRegulExistencias() {idCcCantRegulExistencias = null; idCcCantRegulExistenciasModified = true; idCcCantRegulExistenciasNull = true;}
	public boolean isNullIdCcCantRegulExistencias() {return idCcCantRegulExistenciasNull;}
	public String getIdCcCantTrasvases() {if (idCcCantTrasvases==null) return ""; if (idCcCantTrasvases.equals("null")) return ""; return idCcCantTrasvases;}
	public void setIdCcCantTrasvases(String _idCcCantTrasvases) {idCcCantTrasvases = _idCcCantTrasvases; idCcCantTrasvasesModified = true; idCcCantTrasvasesNull = idCcCantTrasvases == null;}
	public void setNullIdCcCantTrasvases() {idCcCantTrasvases = null; idCcCantTrasvasesModified = true; idCcCantTrasvasesNull = true;}
	public boolean isNullIdCcCantTrasvases() {return idCcCantTrasvasesNull;}
	/**
	 * The idCc columns of the term group reuse the pattern of the cant group, one per term suffix.
	 */
	public String getIdCcTermCompras() {if (idCcTermCompras==null) return ""; if (idCcTermCompras.equals("null")) return ""; return idCcTermCompras;}
	public void setIdCcTermCompras(String _idCcTermCompras) {idCcTermCompras = _idCcTermCompras; idCcTermComprasModified = true; idCcTermComprasNull = idCcTermCompras == null;}
	public void setNullIdCcTermCompras() {idCcTermCompras = null; idCcTermComprasModified = true; idCcTermComprasNull = true;}
	public boolean isNullIdCcTermCompras() {return idCcTermComprasNull;}
	public String getIdCcTermConsumos() {if (idCcTermConsumos==null) return ""; if (idCcTermConsumos.equals("null")) return ""; return idCcTermConsumos;}
	public void setIdCcTermConsumos(String _idCcTermConsumos) {idCcTermConsumos = _idCcTermConsumos; idCcTermConsumosModified = true; idCcTermConsumosNull = idCcTermConsumos == null;}
	public void setNullIdCcTermConsumos() {idCcTermConsumos = null; idCcTermConsumosModified = true; idCcTermConsumosNull = true;}
	public boolean isNullIdCcTermConsumos() {return idCcTermConsumosNull;}
	public String getIdCcTermConsumosPila() {if (idCcTermConsumosPila==null) return ""; if (idCcTermConsumosPila.equals("null")) return ""; return idCcTermConsumosPila;}
	public void setIdCcTermConsumosPila(String _idCcTermConsumosPila) {idCcTermConsumosPila = _idCcTermConsumosPila; idCcTermConsumosPilaModified = true; idCcTermConsumosPilaNull = idCcTermConsumosPila == null;}
	public void setNullIdCcTermConsumosPila() {idCcTermConsumosPila = null; idCcTermConsumosPilaModified = true; idCcTermConsumosPilaNull = true;}
	public boolean isNullIdCcTermConsumosPila() {return idCcTermConsumosPilaNull;}
	public String getIdCcTermExistencias() {if (idCcTermExistencias==null) return ""; if (idCcTermExistencias.equals("null")) return ""; return idCcTermExistencias;}
	public void setIdCcTermExistencias(String _idCcTermExistencias) {idCcTermExistencias = _idCcTermExistencias; idCcTermExistenciasModified = true; idCcTermExistenciasNull = idCcTermExistencias == null;}
	public void setNullIdCcTermExistencias() {idCcTermExistencias = null; idCcTermExistenciasModified = true; idCcTermExistenciasNull = true;}
	public boolean isNullIdCcTermExistencias() {return idCcTermExistenciasNull;}
	public String getIdCcTermExpediciones() {if (idCcTermExpediciones==null) return ""; if (idCcTermExpediciones.equals("null")) return ""; return idCcTermExpediciones;}
	public void setIdCcTermExpediciones(String _idCcTermExpediciones) {idCcTermExpediciones = _idCcTermExpediciones; idCcTermExpedicionesModified = true; idCcTermExpedicionesNull = idCcTermExpediciones == null;}
	public void setNullIdCcTermExpediciones() {idCcTermExpediciones = null; idCcTermExpedicionesModified = true; idCcTermExpedicionesNull = true;}
	public boolean isNullIdCcTermExpediciones() {return idCcTermExpedicionesNull;}
	public String getIdCcTermRegulCompras() {if (idCcTermRegulCompras==null) return ""; if (idCcTermRegulCompras.equals("null")) return ""; return idCcTermRegulCompras;}
	public void setIdCcTermRegulCompras(String _idCcTermRegulCompras) {idCcTermRegulCompras = _idCcTermRegulCompras; idCcTermRegulComprasModified = true; idCcTermRegulComprasNull = idCcTermRegulCompras == null;}
	public void setNullIdCcTermRegulCompras() {idCcTermRegulCompras = null; idCcTermRegulComprasModified = true; idCcTermRegulComprasNull = true;}
	public boolean isNullIdCcTermRegulCompras() {return idCcTermRegulComprasNull;}
	public String getIdCcTermRegulConsumosPila() {if (idCcTermRegulConsumosPila==null) return ""; if (idCcTermRegulConsumosPila.equals("null")) return ""; return idCcTermRegulConsumosPila;}
	public void setIdCcTermRegulConsumosPila(String _idCcTermRegulConsumosPila) {idCcTermRegulConsumosPila = _idCcTermRegulConsumosPila; idCcTermRegulConsumosPilaModified = true; idCcTermRegulConsumosPilaNull = idCcTermRegulConsumosPila == null;}
	public void setNullIdCcTermRegulConsumosPila() {idCcTermRegulConsumosPila = null; idCcTermRegulConsumosPilaModified = true; idCcTermRegulConsumosPilaNull = true;}
	public boolean isNullIdCcTermRegulConsumosPila() {return idCcTermRegulConsumosPilaNull;}
	public String getIdCcTermRegulExistencias() {if (idCcTermRegulExistencias==null) return ""; if (idCcTermRegulExistencias.equals("null")) return ""; return idCcTermRegulExistencias;}
	public void setIdCcTermRegulExistencias(String _idCcTermRegulExistencias) {idCcTermRegulExistencias = _idCcTermRegulExistencias; idCcTermRegulExistenciasModified = true; idCcTermRegulExistenciasNull = idCcTermRegulExistencias == null;}
	public void setNullIdCcTermRegulExistencias() {idCcTermRegulExistencias = null; idCcTermRegulExistenciasModified = true; idCcTermRegulExistenciasNull = true;}
	public boolean isNullIdCcTermRegulExistencias() {return idCcTermRegulExistenciasNull;}
	public String getIdCcTermTrasvases() {if (idCcTermTrasvases==null) return ""; if (idCcTermTrasvases.equals("null")) return ""; return idCcTermTrasvases;}
	public void setIdCcTermTrasvases(String _idCcTermTrasvases) {idCcTermTrasvases = _idCcTermTrasvases; idCcTermTrasvasesModified = true; idCcTermTrasvasesNull = idCcTermTrasvases == null;}
	public void setNullIdCcTermTrasvases() {idCcTermTrasvases = null; idCcTermTrasvasesModified = true; idCcTermTrasvasesNull = true;}
	public boolean isNullIdCcTermTrasvases() {return idCcTermTrasvasesNull;}
	public String getIdCcValCompras() {if (idCcValCompras==null) return ""; if (idCcValCompras.equals("null")) return ""; return idCcValCompras;}
	public void setIdCcValCompras(String _idCcValCompras) {idCcValCompras = _idCcValCompras; idCcValComprasModified = true; idCcValComprasNull = idCcValCompras == null;}
	public void setNullIdCcValCompras() {idCcValCompras = null; idCcValComprasModified = true; idCcValComprasNull = true;}
	public boolean isNullIdCcValCompras() {return idCcValComprasNull;}
	public String getIdCcValConsumos() {if (idCcValConsumos==null) return ""; if (idCcValConsumos.equals("null")) return ""; return idCcValConsumos;}
	public void setIdCcValConsumos(String _idCcValConsumos) {idCcValConsumos = _idCcValConsumos; idCcValConsumosModified = true; idCcValConsumosNull = idCcValConsumos == null;}
	public void setNullIdCcValConsumos() {idCcValConsumos = null; idCcValConsumosModified = true; idCcValConsumosNull = true;}
	public boolean isNullIdCcValConsumos() {return idCcValConsumosNull;}
	public String getIdCcValExistencias() {if (idCcValExistencias==null) return ""; if (idCcValExistencias.equals("null")) return ""; return idCcValExistencias;}
	public void setIdCcValExistencias(String _idCcValExistencias) {idCcValExistencias = _idCcValExistencias; idCcValExistenciasModified = true; idCcValExistenciasNull = idCcValExistencias == null;}
	public void setNullIdCcValExistencias() {idCcValExistencias = null; idCcValExistenciasModified = true; idCcValExistenciasNull = true;}
	public boolean isNullIdCcValExistencias() {return idCcValExistenciasNull;}
	public String getIdCcValPeajeFijo() {if (idCcValPeajeFijo==null) return ""; if (idCcValPeajeFijo.equals("null")) return ""; return idCcValPeajeFijo;}
	public void setIdCcValPeajeFijo(String _idCcValPeajeFijo) {idCcValPeajeFijo = _idCcValPeajeFijo; idCcValPeajeFijoModified = true; idCcValPeajeFijoNull = idCcValPeajeFijo == null;}
	public void setNullIdCcValPeajeFijo() {idCcValPeajeFijo = null; idCcValPeajeFijoModified = true; idCcValPeajeFijoNull = true;}
	public boolean isNullIdCcValPeajeFijo() {return idCcValPeajeFijoNull;}
	public String getIdCcValPeajeVar() {if (idCcValPeajeVar==null) return ""; if (idCcValPeajeVar.equals("null")) return ""; return idCcValPeajeVar;}
	/**
	 * Example: setIdCcValPeajeVar("A") makes the next update send ID_CC_VAL_PEAJE_VAR=? bound to A
	 * with setString.
	 */
	public void setIdCcValPeajeVar(String _idCcValPeajeVar) {idCcValPeajeVar = _idCcValPeajeVar; idCcValPeajeVarModified = true; idCcValPeajeVarNull = idCcValPeajeVar == null;}
	public void setNullIdCcValPeajeVar() {idCcValPeajeVar = null; idCcValPeajeVarModified = true; idCcValPeajeVarNull = true;}
	public boolean isNullIdCcValPeajeVar() {return idCcValPeajeVarNull;}
	public String getIdCcValRegulExistencias() {if (idCcValRegulExistencias==null) return ""; if (idCcValRegulExistencias.equals("null")) return ""; return idCcValRegulExistencias;}
	public void setIdCcValRegulExistencias(String _idCcValRegulExistencias) {idCcValRegulExistencias = _idCcValRegulExistencias; idCcValRegulExistenciasModified = true; idCcValRegulExistenciasNull = idCcValRegulExistencias == null;}
	public void setNullIdCcValRegulExistencias() {idCcValRegulExistencias = null; idCcValRegulExistenciasModified = true; idCcValRegulExistenciasNull = true;}
	public boolean isNullIdCcValRegulExistencias() {return idCcValRegulExistenciasNull;}
	/**
	 * The ro getters apply the same empty-string mapping as every other String getter in this
	 * class.
	 */
	public String getRoCantCompras() {if (roCantCompras==null) return ""; if (roCantCompras.equals("null")) return ""; return roCantCompras;}
	/**
	 * Example: setRoCantCompras("null") sets roCantComprasNull to false and sends the text null to
	 * RO_CANT_COMPRAS, while getRoCantCompras returns an empty string.
	 */
	public void setRoCantCompras(String _roCantCompras) {roCantCompras = _roCantCompras; roCantComprasModified = true; roCantComprasNull = roCantCompras == null;}
	public void setNullRoCantCompras() {roCantCompras = null; roCantComprasModified = true; roCantComprasNull = true;}
	public boolean isNullRoCantCompras() {return roCantComprasNull;}
	public String getRoCantConsumos() {if (roCantConsumos==null) return ""; if (roCantConsumos.equals("null")) return ""; return roCantConsumos;}
	public void setRoCantConsumos(String _roCantConsumos) {roCantConsumos = _roCantConsumos; roCantConsumosModified = true; roCantConsumosNull = roCantConsumos == null;}
	public void setNullRoCantConsumos() {roCantConsumos = null; roCantConsumosModified = true; roCantConsumosNull = true;}
	public boolean isNullRoCantConsumos() {return roCantConsumosNull;}
	public String getRoCantExistencias() {if (roCantExistencias==null) return ""; if (roCantExistencias.equals("null")) return ""; return roCantExistencias;}
	public void setRoCantExistencias(String _roCantExistencias) {roCantExistencias = _roCantExistencias; roCantExistenciasModified = true; roCantExistenciasNull = roCantExistencias == null;}
	public void setNullRoCantExistencias() {roCantExistencias = null; roCantExistenciasModified = true; roCantExistenciasNull = true;}
	public boolean isNullRoCantExistencias() {return roCantExistenciasNull;}
	public String getRoCantExpediciones() {if (roCantExpediciones==null) return ""; if (roCantExpediciones.equals("null")) return ""; return roCantExpediciones;}
	public void setRoCantExpediciones(String _roCantExpediciones) {roCantExpediciones = _roCantExpediciones; roCantExpedicionesModified = true; roCantExpedicionesNull = roCantExpediciones == null;}
	public void setNullRoCantExpediciones() {roCantExpediciones = null; roCantExpedicionesModified = true; roCantExpedicionesNull = true;}
	public boolean isNullRoCantExpediciones() {return roCantExpedicionesNull;}
	public String getRoCantRegulCompras() {if (roCantRegulCompras==null) return ""; if (roCantRegulCompras.equals("null")) return ""; return roCantRegulCompras;}
	public void setRoCantRegulCompras(String _roCantRegulCompras) {roCantRegulCompras = _roCantRegulCompras; roCantRegulComprasModified = true; roCantRegulComprasNull = roCantRegulCompras == null;}
	public void setNullRoCantRegulCompras() {roCantRegulCompras = null; roCantRegulComprasModified = true; roCantRegulComprasNull = true;}
	public boolean isNullRoCantRegulCompras() {return roCantRegulComprasNull;}
	public String getRoCantRegulConsumos() {if (roCantRegulConsumos==null) return ""; if (roCantRegulConsumos.equals("null")) return ""; return roCantRegulConsumos;}
	public void setRoCantRegulConsumos(String _roCantRegulConsumos) {roCantRegulConsumos = _roCantRegulConsumos; roCantRegulConsumosModified = true; roCantRegulConsumosNull = roCantRegulConsumos == null;}
	public void setNullRoCantRegulConsumos() {roCantRegulConsumos = null; roCantRegulConsumosModified = true; roCantRegulConsumosNull = true;}
	public boolean isNullRoCantRegulConsumos() {return roCantRegulConsumosNull;}
	public String getRoCantRegulExistencias() {if (roCantRegulExistencias==null) return ""; if (roCantRegulExistencias.equals("null")) return ""; return roCantRegulExistencias;}
	public void setRoCantRegulExistencias(String _roCantRegulExistencias) {roCantRegulExistencias = _roCantRegulExistencias; roCantRegulExistenciasModified = true; roCantRegulExistenciasNull = roCantRegulExistencias == null;}
	public void setNullRoCantRegulExistencias() {roCantRegulExistencias = null; roCantRegulExistenciasModified = true; roCantRegulExistenciasNull = true;}
	public boolean isNullRoCantRegulExistencias() {return roCantRegulExistenciasNull;}
	public String getRoCantTrasvases() {if (roCantTrasvases==null) return ""; if (roCantTrasvases.equals("null")) return ""; return roCantTrasvases;}
	public void setRoCantTrasvases(String _roCantTrasvases) {roCantTrasvases = _roCantTrasvases; roCantTrasvasesModified = true; roCantTrasvasesNull = roCantTrasvases == null;}
	public void setNullRoCantTrasvases() {roCantTrasvases = null; roCantTrasvasesModified = true; roCantTrasvasesNull = true;}
	public boolean isNullRoCantTrasvases() {return roCantTrasvasesNull;}
	/**
	 * The term-group ro columns follow the same pattern, with one String per term suffix.
	 */
	public String getRoTermCompras() {if (roTermCompras==null) return ""; if (roTermCompras.equals("null")) return ""; return roTermCompras;}
	public void setRoTermCompras(String _roTermCompras) {roTermCompras = _roTermCompras; roTermComprasModified = true; roTermComprasNull = roTermCompras == null;}
	public void setNullRoTermCompras() {roTermCompras = null; roTermComprasModified = true; roTermComprasNull = true;}
	public boolean isNullRoTermCompras() {return roTermComprasNull;}
	public String getRoTermConsumos() {if (roTermConsumos==null) return ""; if (roTermConsumos.equals("null")) return ""; return roTermConsumos;}
	public void setRoTermConsumos(String _roTermConsumos) {roTermConsumos = _roTermConsumos; roTermConsumosModified = true; roTermConsumosNull = roTermConsumos == null;}
	public void setNullRoTermConsumos() {roTermConsumos = null; roTermConsumosModified = true; roTermConsumosNull = true;}
	public boolean isNullRoTermConsumos() {return roTermConsumosNull;}
	public String getRoTermConsumosPila() {if (roTermConsumosPila==null) return ""; if (roTermConsumosPila.equals("null")) return ""; return roTermConsumosPila;}
	public void setRoTermConsumosPila(String _roTermConsumosPila) {roTermConsumosPila = _roTermConsumosPila; roTermConsumosPilaModified = true; roTermConsumosPilaNull = roTermConsumosPila == null;}
	public void setNullRoTermConsumosPila() {roTermConsumosPila = null; roTermConsumosPilaModified = true; roTermConsumosPilaNull = true;}
	public boolean isNullRoTermConsumosPila() {return roTermConsumosPilaNull;}
	public String getRoTermExistencias() {if (roTermExistencias==null) return ""; if (roTermExistencias.equals("null")) return ""; return roTermExistencias;}
	public void setRoTermExistencias(String _roTermExistencias) {roTermExistencias = _roTermExistencias; roTermExistenciasModified = true; roTermExistenciasNull = roTermExistencias == null;}
	public void setNullRoTermExistencias() {roTermExistencias = null; roTermExistenciasModified = true; roTermExistenciasNull = true;}
	public boolean isNullRoTermExistencias() {return roTermExistenciasNull;}
	public String getRoTermExpediciones() {if (roTermExpediciones==null) return ""; if (roTermExpediciones.equals("null")) return ""; return roTermExpediciones;}
	public void setRoTermExpediciones(String _roTermExpediciones) {roTermExpediciones = _roTermExpediciones; roTermExpedicionesModified = true; roTermExpedicionesNull = roTermExpediciones == null;}
	public void setNullRoTermExpediciones() {roTermExpediciones = null; roTermExpedicionesModified = true; roTermExpedicionesNull = true;}
	public boolean isNullRoTermExpediciones() {return roTermExpedicionesNull;}
	public String getRoTermRegulCompras() {if (roTermRegulCompras==null) return ""; if (roTermRegulCompras.equals("null")) return ""; return roTermRegulCompras;}
	public void setRoTermRegulCompras(String _roTermRegulCompras) {roTermRegulCompras = _roTermRegulCompras; roTermRegulComprasModified = true; roTermRegulComprasNull = roTermRegulCompras == null;}
	public void setNullRoTermRegulCompras() {roTermRegulCompras = null; roTermRegulComprasModified = true; roTermRegulComprasNull = true;}
	public boolean isNullRoTermRegulCompras() {return roTermRegulComprasNull;}
	public String getRoTermRegulConsumosPila() {if (roTermRegulConsumosPila==null) return ""; if (roTermRegulConsumosPila.equals("null")) return ""; return roTermRegulConsumosPila;}
	public void setRoTermRegulConsumosPila(String _roTermRegulConsumosPila) {roTermRegulConsumosPila = _roTermRegulConsumosPila; roTermRegulConsumosPilaModified = true; roTermRegulConsumosPilaNull = roTermRegulConsumosPila == null;}
	public void setNullRoTermRegulConsumosPila() {roTermRegulConsumosPila = null; roTermRegulConsumosPilaModified = true; roTermRegulConsumosPilaNull = true;}
	public boolean isNullRoTermRegulConsumosPila() {return roTermRegulConsumosPilaNull;}
	public String getRoTermRegulExistencias() {if (roTermRegulExistencias==null) return ""; if (roTermRegulExistencias.equals("null")) return ""; return roTermRegulExistencias;}
	public void setRoTermRegulExistencias(String _roTermRegulExistencias) {roTermRegulExistencias = _roTermRegulExistencias; roTermRegulExistenciasModified = true; roTermRegulExistenciasNull = roTermRegulExistencias == null;}
	public void setNullRoTermRegulExistencias() {roTermRegulExistencias = null; roTermRegulExistenciasModified = true; roTermRegulExistenciasNull = true;}
	public boolean isNullRoTermRegulExistencias() {return roTermRegulExistenciasNull;}
	public String getRoTermTrasvases() {if (roTermTrasvases==null) return ""; if (roTermTrasvases.equals("null")) return ""; return roTermTrasvases;}
	public void setRoTermTrasvases(String _roTermTrasvases) {roTermTrasvases = _roTermTrasvases; roTermTrasvasesModified = true; roTermTrasvasesNull = roTermTrasvases == null;}
	public void setNullRoTermTrasvases() {roTermTrasvases = null; roTermTrasvasesModified = true; roTermTrasvasesNull = true;}
	public boolean isNullRoTermTrasvases() {return roTermTrasvasesNull;}
	public String getRoValCompras() {if (roValCompras==null) return ""; if (roValCompras.equals("null")) return ""; return roValCompras;}
	public void setRoValCompras(String _roValCompras) {roValCompras = _roValCompras; roValComprasModified = true; roValComprasNull = roValCompras == null;}
	public void setNullRoValCompras() {roValCompras = null; roValComprasModified = true; roValComprasNull = true;}
	public boolean isNullRoValCompras() {return roValComprasNull;}
	public String getRoValConsumos() {if (roValConsumos==null) return ""; if (roValConsumos.equals("null")) return ""; return roValConsumos;}
	public void setRoValConsumos(String _roValConsumos) {roValConsumos = _roValConsumos; roValConsumosModified = true; roValConsumosNull = roValConsumos == null;}
	public void setNullRoValConsumos() {roValConsumos = null; roValConsumosModified = true; roValConsumosNull = true;}
	public boolean isNullRoValConsumos() {return roValConsumosNull;}
	public String getRoValExistencias() {if (roValExistencias==null) return ""; if (roValExistencias.equals("null")) return ""; return roValExistencias;}
	public void setRoValExistencias(String _roValExistencias) {roValExistencias = _roValExistencias; roValExistenciasModified = true; roValExistenciasNull = roValExistencias == null;}
	public void setNullRoValExistencias() {roValExistencias = null; roValExistenciasModified = true; roValExistenciasNull = true;}
	public boolean isNullRoValExistencias() {return roValExistenciasNull;}
	public String getRoValPeajeFijo() {if (roValPeajeFijo==null) return ""; if (roValPeajeFijo.equals("null")) return ""; return roValPeajeFijo;}
	public void setRoValPeajeFijo(String _roValPeajeFijo) {roValPeajeFijo = _roValPeajeFijo; roValPeajeFijoModified = true; roValPeajeFijoNull = roValPeajeFijo == null;}
	public void setNullRoValPeajeFijo() {roValPeajeFijo = null; roValPeajeFijoModified = true; roValPeajeFijoNull = true;}
	public boolean isNullRoValPeajeFijo() {return roValPeajeFijoNull;}
	public String getRoValPeajeVar() {if (roValPeajeVar==null) return ""; if (roValPeajeVar.equals("null")) return ""; return roValPeajeVar;}
	public void setRoValPeajeVar(String _roValPeajeVar) {roValPeajeVar = _roValPeajeVar; roValPeajeVarModified = true; roValPeajeVarNull = roValPeajeVar == null;}
	public void setNullRoValPeajeVar() {roValPeajeVar = null; roValPeajeVarModified = true; roValPeajeVarNull = true;}
	public boolean isNullRoValPeajeVar() {return roValPeajeVarNull;}
	public String getRoValRegulExistencias() {if (roValRegulExistencias==null) return ""; if (roValRegulExistencias.equals("null")) return ""; return roValRegulExistencias;}
	public void setRoValRegulExistencias(String _roValRegulExistencias) {roValRegulExistencias = _roValRegulExistencias; roValRegulExistenciasModified = true; roValRegulExistenciasNull = roValRegulExistencias == null;}
	/**
	 * The last setNull method. Like the others, it raises the Modified flag, so the next write
	 * sends NULL to RO_VAL_REGUL_EXISTENCIAS.
	 */
	public void setNullRoValRegulExistencias() {roValRegulExistencias = null; roValRegulExistenciasModified = true; roValRegulExistenciasNull = true;}
	public boolean isNullRoValRegulExistencias() {return roValRegulExistenciasNull;}
	
	/**
	 * Nothing is set, so every column starts null and unmodified. A new row needs at least its key
	 * set, by newId or setNInfoDespacho, before insert; without that, insert leaves
	 * N_INFO_DESPACHO out of the statement.
	 */
	public CencmbInfoDespacho() {
	}

	/**
	 * Builds a new object field by field through the public setters and setNull methods, so every
	 * column of the copy ends up marked modified. An insert of the copy therefore writes all
	 * columns, including the same N_INFO_DESPACHO value, unless the copy is given a new key first
	 * with newId.
	 */
	public CencmbInfoDespacho copy() {

		// String values pass through their getters, so the text null becomes an empty string in
		// the copy. Date values are shared references, not cloned, so both objects point at the
		// same java.sql.Date.
		CencmbInfoDespacho newObj = new CencmbInfoDespacho();
		// Each line tests the Null flag first, so a null column is copied with setNull and its
		// placeholder value of 0 is never taken for a real value.
		if (nInfoDespachoNull) newObj.setNullNInfoDespacho(); else newObj.setNInfoDespacho(getNInfoDespacho());
		if (nUsuarioNull) newObj.setNullNUsuario(); else newObj.setNUsuario(getNUsuario());
		if (fecHorActNull) newObj.setNullFecHorAct(); else newObj.setFecHorAct(getFecHorAct());
		// The lock is copied too, so an update or delete on the copy compares the same version as
		// on the original. Whichever of the two succeeds first leaves the other holding a stale
		// version.
		if (optimistLockNull) newObj.setNullOptimistLock(); else newObj.setOptimistLock(getOptimistLock());
		if (nRatiosConsumoNull) newObj.setNullNRatiosConsumo(); else newObj.setNRatiosConsumo(getNRatiosConsumo());
		// Example: an original with tipoInformacion holding the text null and its Null flag false
		// gives a copy holding an empty string. The copy's Null flag is also false.
		if (tipoInformacionNull) newObj.setNullTipoInformacion(); else newObj.setTipoInformacion(getTipoInformacion());
		if (codTipoCombustibleNull) newObj.setNullCodTipoCombustible(); else newObj.setCodTipoCombustible(getCodTipoCombustible());
		if (codSubtipoCombustibleNull) newObj.setNullCodSubtipoCombustible(); else newObj.setCodSubtipoCombustible(getCodSubtipoCombustible());
		if (codCentralNull) newObj.setNullCodCentral(); else newObj.setCodCentral(getCodCentral());
		if (codGrupoNull) newObj.setNullCodGrupo(); else newObj.setCodGrupo(getCodGrupo());
		if (unidadFisicaNull) newObj.setNullUnidadFisica(); else newObj.setUnidadFisica(getUnidadFisica());
		if (periodoNull) newObj.setNullPeriodo(); else newObj.setPeriodo(getPeriodo());
		// flagActivo is copied through its getter and setter, so a null flag stays null and a
		// stored false stays a non-null false.
		if (flagActivoNull) newObj.setNullFlagActivo(); else newObj.setFlagActivo(getFlagActivo());
		if (fechaEnvioNull) newObj.setNullFechaEnvio(); else newObj.setFechaEnvio(getFechaEnvio());
		if (idHechoContableNull) newObj.setNullIdHechoContable(); else newObj.setIdHechoContable(getIdHechoContable());
		if (cantComprasNull) newObj.setNullCantCompras(); else newObj.setCantCompras(getCantCompras());
		if (cantConsumosNull) newObj.setNullCantConsumos(); else newObj.setCantConsumos(getCantConsumos());
		if (cantExistenciasNull) newObj.setNullCantExistencias(); else newObj.setCantExistencias(getCantExistencias());
		if (cantExpedicionesNull) newObj.setNullCantExpediciones(); else newObj.setCantExpediciones(getCantExpediciones());
		if (cantRegulComprasNull) newObj.setNullCantRegulCompras(); else newObj.setCantRegulCompras(getCantRegulCompras());
		if (cantRegulConsumosNull) newObj.setNullCantRegulConsumos(); else newObj.setCantRegulConsumos(getCantRegulConsumos());
		if (cantRegulExistenciasNull) newObj.setNullCantRegulExistencias(); else newObj.setCantRegulExistencias(getCantRegulExistencias());
		if (cantTrasvasesNull) newObj.setNullCantTrasvases(); else newObj.setCantTrasvases(getCantTrasvases());
		if (termComprasNull) newObj.setNullTermCompras(); else newObj.setTermCompras(getTermCompras());
		if (termConsumosNull) newObj.setNullTermConsumos(); else newObj.setTermConsumos(getTermConsumos());
		if (termConsumosPilaNull) newObj.setNullTermConsumosPila(); else newObj.setTermConsumosPila(getTermConsumosPila());
		if (termExistenciasNull) newObj.setNullTermExistencias(); else newObj.setTermExistencias(getTermExistencias());
		if (termExpedicionesNull) newObj.setNullTermExpediciones(); else newObj.setTermExpediciones(getTermExpediciones());
		if (termRegulComprasNull) newObj.setNullTermRegulCompras(); else newObj.setTermRegulCompras(getTermRegulCompras());
		if (termRegulConsumosPilaNull) newObj.setNullTermRegulConsumosPila(); else newObj.setTermRegulConsumosPila(getTermRegulConsumosPila());
		if (termRegulExistenciasNull) newObj.setNullTermRegulExistencias(); else newObj.setTermRegulExistencias(getTermRegulExistencias());
		if (termTrasvasesNull) newObj.setNullTermTrasvases(); else newObj.setTermTrasvases(getTermTrasvases());
		if (valComprasNull) newObj.setNullValCompras(); else newObj.setValCompras(getValCompras());
		if (valConsumosNull) newObj.setNullValConsumos(); else newObj.setValConsumos(getValConsumos());
		if (valExistenciasNull) newObj.setNullValExistencias(); else newObj.setValExistencias(getValExistencias());
		if (valPeajeFijoNull) newObj.setNullValPeajeFijo(); else newObj.setValPeajeFijo(getValPeajeFijo());
		if (valPeajeVarNull) newObj.setNullValPeajeVar(); else newObj.setValPeajeVar(getValPeajeVar());
		if (valRegulExistenciasNull) newObj.setNullValRegulExistencias(); else newObj.setValRegulExistencias(getValRegulExistencias());
		if (flagCantComprasNull) newObj.setNullFlagCantCompras(); else newObj.setFlagCantCompras(getFlagCantCompras());
		if (flagCantConsumosNull) newObj.setNullFlagCantConsumos(); else newObj.setFlagCantConsumos(getFlagCantConsumos());
		if (flagCantExistenciasNull) newObj.setNullFlagCantExistencias(); else newObj.setFlagCantExistencias(getFlagCantExistencias());
		if (flagCantExpedicionesNull) newObj.setNullFlagCantExpediciones(); else newObj.setFlagCantExpediciones(getFlagCantExpediciones());
		if (flagCantRegulComprasNull) newObj.setNullFlagCantRegulCompras(); else newObj.setFlagCantRegulCompras(getFlagCantRegulCompras());
		if (flagCantRegulConsumosNull) newObj.setNullFlagCantRegulConsumos(); else newObj.setFlagCantRegulConsumos(getFlagCantRegulConsumos());
		if (flagCantRegulExistenciasNull) newObj.setNullFlagCantRegulExistencias(); else newObj.setFlagCantRegulExistencias(getFlagCantRegulExistencias());
		if (flagCantTrasvasesNull) newObj.setNullFlagCantTrasvases(); else newObj.setFlagCantTrasvases(getFlagCantTrasvases());
		if (flagTermComprasNull) newObj.setNullFlagTermCompras(); else newObj.setFlagTermCompras(getFlagTermCompras());
		if (flagTermConsumosNull) newObj.setNullFlagTermConsumos(); else newObj.setFlagTermConsumos(getFlagTermConsumos());
		if (flagTermConsumosPilaNull) newObj.setNullFlagTermConsumosPila(); else newObj.setFlagTermConsumosPila(getFlagTermConsumosPila());
		if (flagTermExistenciasNull) newObj.setNullFlagTermExistencias(); else newObj.setFlagTermExistencias(getFlagTermExistencias());
		if (flagTermExpedicionesNull) newObj.setNullFlagTermExpediciones(); else newObj.setFlagTermExpediciones(getFlagTermExpediciones());
		if (flagTermRegulComprasNull) newObj.setNullFlagTermRegulCompras(); else newObj.setFlagTermRegulCompras(getFlagTermRegulCompras());
		if (flagTermRegulConsumosPilaNull) newObj.setNullFlagTermRegulConsumosPila(); else newObj.setFlagTermRegulConsumosPila(getFlagTermRegulConsumosPila());
		if (flagTermRegulExistenciasNull) newObj.setNullFlagTermRegulExistencias(); else newObj.setFlagTermRegulExistencias(getFlagTermRegulExistencias());
		if (flagTermTrasvasesNull) newObj.setNullFlagTermTrasvases(); else newObj.setFlagTermTrasvases(getFlagTermTrasvases());
		if (flagValComprasNull) newObj.setNullFlagValCompras(); else newObj.setFlagValCompras(getFlagValCompras());
		if (flagValConsumosNull) newObj.setNullFlagValConsumos(); else newObj.setFlagValConsumos(getFlagValConsumos());
		if (flagValExistenciasNull) newObj.setNullFlagValExistencias(); else newObj.setFlagValExistencias(getFlagValExistencias());
		if (flagValPeajeFijoNull) newObj.setNullFlagValPeajeFijo(); else newObj.setFlagValPeajeFijo(getFlagValPeajeFijo());
		if (flagValPeajeVarNull) newObj.setNullFlagValPeajeVar(); else newObj.setFlagValPeajeVar(getFlagValPeajeVar());
		if (flagValRegulExistenciasNull) newObj.setNullFlagValRegulExistencias(); else newObj.setFlagValRegulExistencias(getFlagValRegulExistencias());
		if (idCcCantComprasNull) newObj.setNullIdCcCantCompras(); else newObj.setIdCcCantCompras(getIdCcCantCompras());
		if (idCcCantConsumosNull) newObj.setNullIdCcCantConsumos(); else newObj.setIdCcCantConsumos(getIdCcCantConsumos());
		if (idCcCantExistenciasNull) newObj.setNullIdCcCantExistencias(); else newObj.setIdCcCantExistencias(getIdCcCantExistencias());
		if (idCcCantExpedicionesNull) newObj.setNullIdCcCantExpediciones(); else newObj.setIdCcCantExpediciones(getIdCcCantExpediciones());
		if (idCcCantRegulComprasNull) newObj.setNullIdCcCantRegulCompras(); else newObj.setIdCcCantRegulCompras(getIdCcCantRegulCompras());
		if (idCcCantRegulConsumosNull) newObj.setNullIdCcCantRegulConsumos(); else newObj.setIdCcCantRegulConsumos(getIdCcCantRegulConsumos());
		if (idCcCantRegulExistenciasNull) newObj.setNullIdCcCantRegulExistencias(); else newObj.setIdCcCantRegulExistencias(getIdCcCantRegulExistencias());
		if (idCcCantTrasvasesNull) newObj.setNullIdCcCantTrasvases(); else newObj.setIdCcCantTrasvases(getIdCcCantTrasvases());
		if (idCcTermComprasNull) newObj.setNullIdCcTermCompras(); else newObj.setIdCcTermCompras(getIdCcTermCompras());
		if (idCcTermConsumosNull) newObj.setNullIdCcTermConsumos(); else newObj.setIdCcTermConsumos(getIdCcTermConsumos());
		if (idCcTermConsumosPilaNull) newObj.setNullIdCcTermConsumosPila(); else newObj.setIdCcTermConsumosPila(getIdCcTermConsumosPila());
		if (idCcTermExistenciasNull) newObj.setNullIdCcTermExistencias(); else newObj.setIdCcTermExistencias(getIdCcTermExistencias());
		if (idCcTermExpedicionesNull) newObj.setNullIdCcTermExpediciones(); else newObj.setIdCcTermExpediciones(getIdCcTermExpediciones());
		if (idCcTermRegulComprasNull) newObj.setNullIdCcTermRegulCompras(); else newObj.setIdCcTermRegulCompras(getIdCcTermRegulCompras());
		if (idCcTermRegulConsumosPilaNull) newObj.setNullIdCcTermRegulConsumosPila(); else newObj.setIdCcTermRegulConsumosPila(getIdCcTermRegulConsumosPila());
		if (idCcTermRegulExistenciasNull) newObj.setNullIdCcTermRegulExistencias(); else newObj.setIdCcTermRegulExistencias(getIdCcTermRegulExistencias());
		if (idCcTermTrasvasesNull) newObj.setNullIdCcTermTrasvases(); else newObj.setIdCcTermTrasvases(getIdCcTermTrasvases());
		if (idCcValComprasNull) newObj.setNullIdCcValCompras(); else newObj.setIdCcValCompras(getIdCcValCompras());
		if (idCcValConsumosNull) newObj.setNullIdCcValConsumos(); else newObj.setIdCcValConsumos(getIdCcValConsumos());
		if (idCcValExistenciasNull) newObj.setNullIdCcValExistencias(); else newObj.setIdCcValExistencias(getIdCcValExistencias());
		if (idCcValPeajeFijoNull) newObj.setNullIdCcValPeajeFijo(); else newObj.setIdCcValPeajeFijo(getIdCcValPeajeFijo());
		if (idCcValPeajeVarNull) newObj.setNullIdCcValPeajeVar(); else newObj.setIdCcValPeajeVar(getIdCcValPeajeVar());
		if (idCcValRegulExistenciasNull) newObj.setNullIdCcValRegulExistencias(); else newObj.setIdCcValRegulExistencias(getIdCcValRegulExistencias());
		if (roCantComprasNull) newObj.setNullRoCantCompras(); else newObj.setRoCantCompras(getRoCantCompras());
		if (roCantConsumosNull) newObj.setNullRoCantConsumos(); else newObj.setRoCantConsumos(getRoCantConsumos());
		if (roCantExistenciasNull) newObj.setNullRoCantExistencias(); else newObj.setRoCantExistencias(getRoCantExistencias());
		if (roCantExpedicionesNull) newObj.setNullRoCantExpediciones(); else newObj.setRoCantExpediciones(getRoCantExpediciones());
		if (roCantRegulComprasNull) newObj.setNullRoCantRegulCompras(); else newObj.setRoCantRegulCompras(getRoCantRegulCompras());
		if (roCantRegulConsumosNull) newObj.setNullRoCantRegulConsumos(); else newObj.setRoCantRegulConsumos(getRoCantRegulConsumos());
		if (roCantRegulExistenciasNull) newObj.setNullRoCantRegulExistencias(); else newObj.setRoCantRegulExistencias(getRoCantRegulExistencias());
		if (roCantTrasvasesNull) newObj.setNullRoCantTrasvases(); else newObj.setRoCantTrasvases(getRoCantTrasvases());
		if (roTermComprasNull) newObj.setNullRoTermCompras(); else newObj.setRoTermCompras(getRoTermCompras());
		if (roTermConsumosNull) newObj.setNullRoTermConsumos(); else newObj.setRoTermConsumos(getRoTermConsumos());
		if (roTermConsumosPilaNull) newObj.setNullRoTermConsumosPila(); else newObj.setRoTermConsumosPila(getRoTermConsumosPila());
		if (roTermExistenciasNull) newObj.setNullRoTermExistencias(); else newObj.setRoTermExistencias(getRoTermExistencias());
		if (roTermExpedicionesNull) newObj.setNullRoTermExpediciones(); else newObj.setRoTermExpediciones(getRoTermExpediciones());
		if (roTermRegulComprasNull) newObj.setNullRoTermRegulCompras(); else newObj.setRoTermRegulCompras(getRoTermRegulCompras());
		if (roTermRegulConsumosPilaNull) newObj.setNullRoTermRegulConsumosPila(); else newObj.setRoTermRegulConsumosPila(getRoTermRegulConsumosPila());
		if (roTermRegulExistenciasNull) newObj.setNullRoTermRegulExistencias(); else newObj.setRoTermRegulExistencias(getRoTermRegulExistencias());
		if (roTermTrasvasesNull) newObj.setNullRoTermTrasvases(); else newObj.setRoTermTrasvases(getRoTermTrasvases());
		if (roValComprasNull) newObj.setNullRoValCompras(); else newObj.setRoValCompras(getRoValCompras());
		if (roValConsumosNull) newObj.setNullRoValConsumos(); else newObj.setRoValConsumos(getRoValConsumos());
		if (roValExistenciasNull) newObj.setNullRoValExistencias(); else newObj.setRoValExistencias(getRoValExistencias());
		if (roValPeajeFijoNull) newObj.setNullRoValPeajeFijo(); else newObj.setRoValPeajeFijo(getRoValPeajeFijo());
		if (roValPeajeVarNull) newObj.setNullRoValPeajeVar(); else newObj.setRoValPeajeVar(getRoValPeajeVar());
		if (roValRegulExistenciasNull) newObj.setNullRoValRegulExistencias(); else newObj.setRoValRegulExistencias(getRoValRegulExistencias());
		// The copy has the same key and version as the original. The only state that differs is
		// that every Modified flag is raised.
		return newObj;
	}

	/**
	 * Lowers every Modified flag, including the lock's. insert and update call it after a
	 * successful statement, and loadResultSet after a load. The object then matches the row, and
	 * the next update sends only columns changed since.
	 */
	protected void resetModifiedFlags ()
	{
		nInfoDespachoModified = false;
		nUsuarioModified = false;
		fecHorActModified = false;
		optimistLockModified = false;
		nRatiosConsumoModified = false;
		tipoInformacionModified = false;
		codTipoCombustibleModified = false;
		codSubtipoCombustibleModified = false;
		codCentralModified = false;
		codGrupoModified = false;
		unidadFisicaModified = false;
		periodoModified = false;
		flagActivoModified = false;
		fechaEnvioModified = false;
		idHechoContableModified = false;
		cantComprasModified = false;
		cantConsumosModified = false;
		cantExistenciasModified = false;
		cantExpedicionesModified = false;
		cantRegulComprasModified = false;
		cantRegulConsumosModified = false;
		cantRegulExistenciasModified = false;
		cantTrasvasesModified = false;
		termComprasModified = false;
		termConsumosModified = false;
		termConsumosPilaModified = false;
		termExistenciasModified = false;
		termExpedicionesModified = false;
		termRegulComprasModified = false;
		termRegulConsumosPilaModified = false;
		termRegulExistenciasModified = false;
		termTrasvasesModified = false;
		valComprasModified = false;
		valConsumosModified = false;
		valExistenciasModified = false;
		valPeajeFijoModified = false;
		valPeajeVarModified = false;
		valRegulExistenciasModified = false;
		flagCantComprasModified = false;
		flagCantConsumosModified = false;
		flagCantExistenciasModified = false;
		flagCantExpedicionesModified = false;
		flagCantRegulComprasModified = false;
		flagCantRegulConsumosModified = false;
		flagCantRegulExistenciasModified = false;
		flagCantTrasvasesModified = false;
		flagTermComprasModified = false;
		flagTermConsumosModified = false;
		flagTermConsumosPilaModified = false;
		flagTermExistenciasModified = false;
		flagTermExpedicionesModified = false;
		flagTermRegulComprasModified = false;
		flagTermRegulConsumosPilaModified = false;
		flagTermRegulExistenciasModified = false;
		flagTermTrasvasesModified = false;
		flagValComprasModified = false;
		flagValConsumosModified = false;
		flagValExistenciasModified = false;
		flagValPeajeFijoModified = false;
		flagValPeajeVarModified = false;
		flagValRegulExistenciasModified = false;
		idCcCantComprasModified = false;
		idCcCantConsumosModified = false;
		idCcCantExistenciasModified = false;
		idCcCantExpedicionesModified = false;
		idCcCantRegulComprasModified = false;
		idCcCantRegulConsumosModified = false;
		idCcCantRegulExistenciasModified = false;
		idCcCantTrasvasesModified = false;
		idCcTermComprasModified = false;
		idCcTermConsumosModified = false;
		idCcTermConsumosPilaModified = false;
		idCcTermExistenciasModified = false;
		idCcTermExpedicionesModified = false;
		idCcTermRegulComprasModified = false;
		idCcTermRegulConsumosPilaModified = false;
		idCcTermRegulExistenciasModified = false;
		idCcTermTrasvasesModified = false;
		idCcValComprasModified = false;
		idCcValConsumosModified = false;
		idCcValExistenciasModified = false;
		idCcValPeajeFijoModified = false;
		idCcValPeajeVarModified = false;
		idCcValRegulExistenciasModified = false;
		roCantComprasModified = false;
		roCantConsumosModified = false;
		roCantExistenciasModified = false;
		roCantExpedicionesModified = false;
		roCantRegulComprasModified = false;
		roCantRegulConsumosModified = false;
		roCantRegulExistenciasModified = false;
		roCantTrasvasesModified = false;
		roTermComprasModified = false;
		roTermConsumosModified = false;
		roTermConsumosPilaModified = false;
		roTermExistenciasModified = false;
		roTermExpedicionesModified = false;
		roTermRegulComprasModified = false;
		roTermRegulConsumosPilaModified = false;
		roTermRegulExistenciasModified = false;
		roTermTrasvasesModified = false;
		roValComprasModified = false;
		roValConsumosModified = false;
		roValExistenciasModified = false;
		roValPeajeFijoModified = false;
		roValPeajeVarModified = false;
		roValRegulExistenciasModified = false;
	}

	/**
	 * Raises every Modified flag. delete calls it after removing the row, so a following insert on
	 * the same object writes every column back with the values still held, restoring the full row
	 * and not only the last changes.
	 */
	protected void setModifiedFlags ()
	{
		nInfoDespachoModified = true;
		nUsuarioModified = true;
		fecHorActModified = true;
		optimistLockModified = true;
		nRatiosConsumoModified = true;
		tipoInformacionModified = true;
		codTipoCombustibleModified = true;
		codSubtipoCombustibleModified = true;
		codCentralModified = true;
		codGrupoModified = true;
		unidadFisicaModified = true;
		periodoModified = true;
		flagActivoModified = true;
		fechaEnvioModified = true;
		idHechoContableModified = true;
		cantComprasModified = true;
		cantConsumosModified = true;
		cantExistenciasModified = true;
		cantExpedicionesModified = true;
		cantRegulComprasModified = true;
		cantRegulConsumosModified = true;
		cantRegulExistenciasModified = true;
		cantTrasvasesModified = true;
		termComprasModified = true;
		termConsumosModified = true;
		termConsumosPilaModified = true;
		termExistenciasModified = true;
		termExpedicionesModified = true;
		termRegulComprasModified = true;
		termRegulConsumosPilaModified = true;
		termRegulExistenciasModified = true;
		termTrasvasesModified = true;
		valComprasModified = true;
		valConsumosModified = true;
		valExistenciasModified = true;
		valPeajeFijoModified = true;
		valPeajeVarModified = true;
		valRegulExistenciasModified = true;
		flagCantComprasModified = true;
		flagCantConsumosModified = true;
		flagCantExistenciasModified = true;
		flagCantExpedicionesModified = true;
		flagCantRegulComprasModified = true;
		flagCantRegulConsumosModified = true;
		flagCantRegulExistenciasModified = true;
		flagCantTrasvasesModified = true;
		flagTermComprasModified = true;
		flagTermConsumosModified = true;
		flagTermConsumosPilaModified = true;
		flagTermExistenciasModified = true;
		flagTermExpedicionesModified = true;
		flagTermRegulComprasModified = true;
		flagTermRegulConsumosPilaModified = true;
		flagTermRegulExistenciasModified = true;
		flagTermTrasvasesModified = true;
		flagValComprasModified = true;
		flagValConsumosModified = true;
		flagValExistenciasModified = true;
		flagValPeajeFijoModified = true;
		flagValPeajeVarModified = true;
		flagValRegulExistenciasModified = true;
		idCcCantComprasModified = true;
		idCcCantConsumosModified = true;
		idCcCantExistenciasModified = true;
		idCcCantExpedicionesModified = true;
		idCcCantRegulComprasModified = true;
		idCcCantRegulConsumosModified = true;
		idCcCantRegulExistenciasModified = true;
		idCcCantTrasvasesModified = true;
		idCcTermComprasModified = true;
		idCcTermConsumosModified = true;
		idCcTermConsumosPilaModified = true;
		idCcTermExistenciasModified = true;
		idCcTermExpedicionesModified = true;
		idCcTermRegulComprasModified = true;
		idCcTermRegulConsumosPilaModified = true;
		idCcTermRegulExistenciasModified = true;
		idCcTermTrasvasesModified = true;
		idCcValComprasModified = true;
		idCcValConsumosModified = true;
		idCcValExistenciasModified = true;
		idCcValPeajeFijoModified = true;
		idCcValPeajeVarModified = true;
		idCcValRegulExistenciasModified = true;
		roCantComprasModified = true;
		roCantConsumosModified = true;
		roCantExistenciasModified = true;
		roCantExpedicionesModified = true;
		roCantRegulComprasModified = true;
		roCantRegulConsumosModified = true;
		roCantRegulExistenciasModified = true;
		roCantTrasvasesModified = true;
		roTermComprasModified = true;
		roTermConsumosModified = true;
		roTermConsumosPilaModified = true;
		roTermExistenciasModified = true;
		roTermExpedicionesModified = true;
		roTermRegulComprasModified = true;
		roTermRegulConsumosPilaModified = true;
		roTermRegulExistenciasModified = true;
		roTermTrasvasesModified = true;
		roValComprasModified = true;
		roValConsumosModified = true;
		roValExistenciasModified = true;
		roValPeajeFijoModified = true;
		roValPeajeVarModified = true;
		roValRegulExistenciasModified = true;
	}

	/**
	 * Builds an INSERT that lists only the modified columns plus OPTIMIST_LOCK, binds their values
	 * and runs it. On success the in-memory lock is 1 and all Modified flags are cleared. It
	 * returns true whenever no exception is thrown, and any SQLException, such as one for a
	 * duplicate key, reaches the caller.
	 */
	public boolean insert(Connection _connection) throws SQLException {

		// Two buffers hold the column list and the matching list of placeholders. The numbers
		// passed are only initial capacities and do not limit the length.
		StringBuffer strColumns = new java.lang.StringBuffer (2436);
		StringBuffer strValues = new java.lang.StringBuffer (215);
		// cFirstTime is a space before the first column and a comma after it. Two listed columns
		// therefore give "N_INFO_DESPACHO","FEC_HOR_ACT" in the column buffer and ?,? in the value
		// buffer, in step.
		char cFirstTime =  ' ';

		// Set the default value for auditable attribute
		if (! fecHorActModified) setFecHorAct(new java.sql.Date(System.currentTimeMillis()));

		// Each line appends a double-quoted column name and one placeholder when that column is
		// modified. The order of these lines must match the binding block exactly, because
		// parameters are set by position; moving a line without its twin shifts every later value
		// into the wrong column.
		if (nInfoDespachoModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("N_INFO_DESPACHO"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (nUsuarioModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("N_USUARIO"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		// FEC_HOR_ACT is always listed here, since the default has just marked it modified when
		// the caller had not.
		if (fecHorActModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("FEC_HOR_ACT"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		// OPTIMIST_LOCK is not in this sequence even when its flag is raised. It is appended once,
		// after all the other columns.
		if (nRatiosConsumoModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("N_RATIOS_CONSUMO"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (tipoInformacionModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("TIPO_INFORMACION"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (codTipoCombustibleModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("COD_TIPO_COMBUSTIBLE"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (codSubtipoCombustibleModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("COD_SUBTIPO_COMBUSTIBLE"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (codCentralModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("COD_CENTRAL"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (codGrupoModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("COD_GRUPO"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (unidadFisicaModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("UNIDAD_FISICA"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (periodoModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("PERIODO"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		// FLAG_ACTIVO is listed like any other column. Only the binding step differs, turning the
		// boolean into 1 or 0.
		if (flagActivoModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("FLAG_ACTIVO"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (fechaEnvioModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("FECHA_ENVIO"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (idHechoContableModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("ID_HECHO_CONTABLE"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		// From here the 23 numeric columns follow in declaration order, then the 23 flag, 23 idCc
		// and 23 ro columns. A new column has to be added at the same position here, in the insert
		// binding block, in both update blocks and in loadResultSet.
		if (cantComprasModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("CANT_COMPRAS"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (cantConsumosModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("CANT_CONSUMOS"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (cantExistenciasModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("CANT_EXISTENCIAS"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (cantExpedicionesModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("CANT_EXPEDICIONES"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (cantRegulComprasModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("CANT_REGUL_COMPRAS"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (cantRegulConsumosModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("CANT_REGUL_CONSUMOS"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (cantRegulExistenciasModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("CANT_REGUL_EXISTENCIAS"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (cantTrasvasesModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("CANT_TRASVASES"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (termComprasModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("TERM_COMPRAS"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (termConsumosModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("TERM_CONSUMOS"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (termConsumosPilaModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("TERM_CONSUMOS_PILA"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (termExistenciasModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("TERM_EXISTENCIAS"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (termExpedicionesModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("TERM_EXPEDICIONES"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (termRegulComprasModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("TERM_REGUL_COMPRAS"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (termRegulConsumosPilaModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("TERM_REGUL_CONSUMOS_PILA"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (termRegulExistenciasModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("TERM_REGUL_EXISTENCIAS"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (termTrasvasesModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("TERM_TRASVASES"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (valComprasModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("VAL_COMPRAS"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (valConsumosModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("VAL_CONSUMOS"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (valExistenciasModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("VAL_EXISTENCIAS"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (valPeajeFijoModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("VAL_PEAJE_FIJO"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (valPeajeVarModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("VAL_PEAJE_VAR"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (valRegulExistenciasModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("VAL_REGUL_EXISTENCIAS"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		// The flag columns start here, in the same suffix order as the numeric group, so each flag
		// column sits 23 positions after its numeric twin in the full list.
		if (flagCantComprasModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("FLAG_CANT_COMPRAS"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (flagCantConsumosModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("FLAG_CANT_CONSUMOS"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (flagCantExistenciasModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("FLAG_CANT_EXISTENCIAS"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (flagCantExpedicionesModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("FLAG_CANT_EXPEDICIONES"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (flagCantRegulComprasModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("FLAG_CANT_REGUL_COMPRAS"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (flagCantRegulConsumosModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("FLAG_CANT_REGUL_CONSUMOS"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (flagCantRegulExistenciasModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("FLAG_CANT_REGUL_EXISTENCIAS"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (flagCantTrasvasesModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("FLAG_CANT_TRASVASES"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (flagTermComprasModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("FLAG_TERM_COMPRAS"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (flagTermConsumosModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("FLAG_TERM_CONSUMOS"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (flagTermConsumosPilaModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("FLAG_TERM_CONSUMOS_PILA"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (flagTermExistenciasModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("FLAG_TERM_EXISTENCIAS"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (flagTermExpedicionesModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("FLAG_TERM_EXPEDICIONES"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (flagTermRegulComprasModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("FLAG_TERM_REGUL_COMPRAS"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (flagTermRegulConsumosPilaModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("FLAG_TERM_REGUL_CONSUMOS_PILA"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (flagTermRegulExistenciasModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("FLAG_TERM_REGUL_EXISTENCIAS"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (flagTermTrasvasesModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("FLAG_TERM_TRASVASES"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (flagValComprasModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("FLAG_VAL_COMPRAS"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (flagValConsumosModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("FLAG_VAL_CONSUMOS"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (flagValExistenciasModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("FLAG_VAL_EXISTENCIAS"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (flagValPeajeFijoModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("FLAG_VAL_PEAJE_FIJO"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (flagValPeajeVarModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("FLAG_VAL_PEAJE_VAR"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (flagValRegulExistenciasModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("FLAG_VAL_REGUL_EXISTENCIAS"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (idCcCantComprasModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("ID_CC_CANT_COMPRAS"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (idCcCantConsumosModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("ID_CC_CANT_CONSUMOS"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (idCcCantExistenciasModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("ID_CC_CANT_EXISTENCIAS"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (idCcCantExpedicionesModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("ID_CC_CANT_EXPEDICIONES"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (idCcCantRegulComprasModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("ID_CC_CANT_REGUL_COMPRAS"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (idCcCantRegulConsumosModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("ID_CC_CANT_REGUL_CONSUMOS"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (idCcCantRegulExistenciasModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("ID_CC_CANT_REGUL_EXISTENCIAS"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (idCcCantTrasvasesModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("ID_CC_CANT_TRASVASES"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (idCcTermComprasModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("ID_CC_TERM_COMPRAS"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (idCcTermConsumosModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("ID_CC_TERM_CONSUMOS"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (idCcTermConsumosPilaModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("ID_CC_TERM_CONSUMOS_PILA"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (idCcTermExistenciasModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("ID_CC_TERM_EXISTENCIAS"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (idCcTermExpedicionesModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("ID_CC_TERM_EXPEDICIONES"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (idCcTermRegulComprasModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("ID_CC_TERM_REGUL_COMPRAS"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (idCcTermRegulConsumosPilaModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("ID_CC_TERM_REGUL_CONSUMOS_PILA"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (idCcTermRegulExistenciasModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("ID_CC_TERM_REGUL_EXISTENCIAS"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (idCcTermTrasvasesModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("ID_CC_TERM_TRASVASES"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (idCcValComprasModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("ID_CC_VAL_COMPRAS"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (idCcValConsumosModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("ID_CC_VAL_CONSUMOS"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (idCcValExistenciasModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("ID_CC_VAL_EXISTENCIAS"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (idCcValPeajeFijoModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("ID_CC_VAL_PEAJE_FIJO"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (idCcValPeajeVarModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("ID_CC_VAL_PEAJE_VAR"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (idCcValRegulExistenciasModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("ID_CC_VAL_REGUL_EXISTENCIAS"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		// The ro group ends the optional columns. Its order again follows the cant, term and val
		// suffixes.
		if (roCantComprasModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("RO_CANT_COMPRAS"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (roCantConsumosModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("RO_CANT_CONSUMOS"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (roCantExistenciasModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("RO_CANT_EXISTENCIAS"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (roCantExpedicionesModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("RO_CANT_EXPEDICIONES"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (roCantRegulComprasModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("RO_CANT_REGUL_COMPRAS"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (roCantRegulConsumosModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("RO_CANT_REGUL_CONSUMOS"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (roCantRegulExistenciasModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("RO_CANT_REGUL_EXISTENCIAS"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (roCantTrasvasesModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("RO_CANT_TRASVASES"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (roTermComprasModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("RO_TERM_COMPRAS"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (roTermConsumosModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("RO_TERM_CONSUMOS"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (roTermConsumosPilaModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("RO_TERM_CONSUMOS_PILA"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (roTermExistenciasModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("RO_TERM_EXISTENCIAS"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (roTermExpedicionesModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("RO_TERM_EXPEDICIONES"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (roTermRegulComprasModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("RO_TERM_REGUL_COMPRAS"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (roTermRegulConsumosPilaModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("RO_TERM_REGUL_CONSUMOS_PILA"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (roTermRegulExistenciasModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("RO_TERM_REGUL_EXISTENCIAS"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (roTermTrasvasesModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("RO_TERM_TRASVASES"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (roValComprasModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("RO_VAL_COMPRAS"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (roValConsumosModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("RO_VAL_CONSUMOS"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (roValExistenciasModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("RO_VAL_EXISTENCIAS"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (roValPeajeFijoModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("RO_VAL_PEAJE_FIJO"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (roValPeajeVarModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("RO_VAL_PEAJE_VAR"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		// This is the last optional column. After it cFirstTime is a comma, since FEC_HOR_ACT at
		// least is always listed before the lock.
		if (roValRegulExistenciasModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("RO_VAL_REGUL_EXISTENCIAS"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }

		// Insert the optimistic lock explicitly
		strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("OPTIMIST_LOCK"); strColumns.append('"');
		// Adds the placeholder for the lock. Its value, always 1, is bound after all other
		// parameters.
		strValues.append(cFirstTime); strValues.append('?');
		cFirstTime = ',';

		// The capacity is only an estimate: the length of the fixed text plus the two built lists.
		StringBuffer strSentence = new java.lang.StringBuffer (46 + strColumns.length() + strValues.length());

		// Because the column names are double-quoted, they must match the table's column names in
		// exact case, as quoted identifiers in standard SQL are case-sensitive.
		strSentence.append("INSERT INTO CENCMB_INFO_DESPACHO(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		// iIndex is the next parameter position. It starts at 1, as JDBC requires, and rises by
		// one for each bound column, ending at the lock's position. Example: with only
		// N_INFO_DESPACHO, FEC_HOR_ACT and CANT_COMPRAS modified, they take positions 1 to 3 and
		// the lock takes 4.
		int iIndex = 1;
		try {
			// The statement is prepared from the built text. Values travel as bound parameters,
			// not as text inside the SQL.
			ps = _connection.prepareStatement (strSentence.toString());
			// In each block the iIndex++ sits after the if-else. The index therefore advances
			// whether NULL or a value was bound, and both branches fill exactly one placeholder.
			if (nInfoDespachoModified) {
				if (nInfoDespachoNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else ps.setLong(iIndex, nInfoDespacho); iIndex++; }
			if (nUsuarioModified) {
				if (nUsuarioNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else ps.setLong(iIndex, nUsuario); iIndex++; }
			if (fecHorActModified) {
				// Dates are sent as Timestamps built from the millisecond value, which keeps the
				// time of day. A null date is sent as a DATE null.
				if (fecHorActNull) ps.setNull(iIndex, java.sql.Types.DATE);
				else ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime())); iIndex++; }
			if (nRatiosConsumoModified) {
				if (nRatiosConsumoNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else ps.setLong(iIndex, nRatiosConsumo); iIndex++; }
			if (tipoInformacionModified) {
				// A null String is sent as a VARCHAR null. A non-null one is sent as stored, even
				// if it is the text null.
				if (tipoInformacionNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, tipoInformacion); iIndex++; }
			if (codTipoCombustibleModified) {
				if (codTipoCombustibleNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else ps.setLong(iIndex, codTipoCombustible); iIndex++; }
			if (codSubtipoCombustibleModified) {
				if (codSubtipoCombustibleNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else ps.setLong(iIndex, codSubtipoCombustible); iIndex++; }
			if (codCentralModified) {
				if (codCentralNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else ps.setLong(iIndex, codCentral); iIndex++; }
			if (codGrupoModified) {
				if (codGrupoNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else ps.setLong(iIndex, codGrupo); iIndex++; }
			if (unidadFisicaModified) {
				if (unidadFisicaNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else ps.setLong(iIndex, unidadFisica); iIndex++; }
			if (periodoModified) {
				if (periodoNull) ps.setNull(iIndex, java.sql.Types.DATE);
				else ps.setTimestamp(iIndex, new java.sql.Timestamp(periodo.getTime())); iIndex++; }
			if (flagActivoModified) {
				// The boolean becomes the integer 1 or 0. A null flag is sent as a NUMERIC null.
				if (flagActivoNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else ps.setInt(iIndex, flagActivo ? 1 : 0); iIndex++; }
			if (fechaEnvioModified) {
				if (fechaEnvioNull) ps.setNull(iIndex, java.sql.Types.DATE);
				else ps.setTimestamp(iIndex, new java.sql.Timestamp(fechaEnvio.getTime())); iIndex++; }
			if (idHechoContableModified) {
				if (idHechoContableNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, idHechoContable); iIndex++; }
			if (cantComprasModified) {
				// Double columns are bound with setDouble. A null one is sent as a NUMERIC null,
				// never as 0.
				if (cantComprasNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else ps.setDouble(iIndex, cantCompras); iIndex++; }
			if (cantConsumosModified) {
				if (cantConsumosNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else ps.setDouble(iIndex, cantConsumos); iIndex++; }
			if (cantExistenciasModified) {
				if (cantExistenciasNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else ps.setDouble(iIndex, cantExistencias); iIndex++; }
			if (cantExpedicionesModified) {
				if (cantExpedicionesNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else ps.setDouble(iIndex, cantExpediciones); iIndex++; }
			if (cantRegulComprasModified) {
				if (cantRegulComprasNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else ps.setDouble(iIndex, cantRegulCompras); iIndex++; }
			if (cantRegulConsumosModified) {
				if (cantRegulConsumosNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else ps.setDouble(iIndex, cantRegulConsumos); iIndex++; }
			if (cantRegulExistenciasModified) {
				if (cantRegulExistenciasNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else ps.setDouble(iIndex, cantRegulExistencias); iIndex++; }
			if (cantTrasvasesModified) {
				if (cantTrasvasesNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else ps.setDouble(iIndex, cantTrasvases); iIndex++; }
			if (termComprasModified) {
				if (termComprasNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else ps.setDouble(iIndex, termCompras); iIndex++; }
			if (termConsumosModified) {
				if (termConsumosNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else ps.setDouble(iIndex, termConsumos); iIndex++; }
			if (termConsumosPilaModified) {
				if (termConsumosPilaNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else ps.setDouble(iIndex, termConsumosPila); iIndex++; }
			if (termExistenciasModified) {
				if (termExistenciasNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else ps.setDouble(iIndex, termExistencias); iIndex++; }
			if (termExpedicionesModified) {
				if (termExpedicionesNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else ps.setDouble(iIndex, termExpediciones); iIndex++; }
			if (termRegulComprasModified) {
				if (termRegulComprasNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else ps.setDouble(iIndex, termRegulCompras); iIndex++; }
			if (termRegulConsumosPilaModified) {
				if (termRegulConsumosPilaNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else ps.setDouble(iIndex, termRegulConsumosPila); iIndex++; }
			if (termRegulExistenciasModified) {
				if (termRegulExistenciasNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else ps.setDouble(iIndex, termRegulExistencias); iIndex++; }
			if (termTrasvasesModified) {
				if (termTrasvasesNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else ps.setDouble(iIndex, termTrasvases); iIndex++; }
			if (valComprasModified) {
				if (valComprasNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else ps.setDouble(iIndex, valCompras); iIndex++; }
			if (valConsumosModified) {
				if (valConsumosNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else ps.setDouble(iIndex, valConsumos); iIndex++; }
			if (valExistenciasModified) {
				if (valExistenciasNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else ps.setDouble(iIndex, valExistencias); iIndex++; }
			if (valPeajeFijoModified) {
				if (valPeajeFijoNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else ps.setDouble(iIndex, valPeajeFijo); iIndex++; }
			if (valPeajeVarModified) {
				if (valPeajeVarNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else ps.setDouble(iIndex, valPeajeVar); iIndex++; }
			if (valRegulExistenciasModified) {
				if (valRegulExistenciasNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else ps.setDouble(iIndex, valRegulExistencias); iIndex++; }
			if (flagCantComprasModified) {
				// String columns are sent as stored. The text null reaches the database as text
				// here, even though the getter would return an empty string for it.
				if (flagCantComprasNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, flagCantCompras); iIndex++; }
			if (flagCantConsumosModified) {
				if (flagCantConsumosNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, flagCantConsumos); iIndex++; }
			if (flagCantExistenciasModified) {
				if (flagCantExistenciasNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, flagCantExistencias); iIndex++; }
			if (flagCantExpedicionesModified) {
				if (flagCantExpedicionesNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, flagCantExpediciones); iIndex++; }
			if (flagCantRegulComprasModified) {
				if (flagCantRegulComprasNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, flagCantRegulCompras); iIndex++; }
			if (flagCantRegulConsumosModified) {
				if (flagCantRegulConsumosNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, flagCantRegulConsumos); iIndex++; }
			if (flagCantRegulExistenciasModified) {
				if (flagCantRegulExistenciasNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, flagCantRegulExistencias); iIndex++; }
			if (flagCantTrasvasesModified) {
				if (flagCantTrasvasesNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, flagCantTrasvases); iIndex++; }
			if (flagTermComprasModified) {
				if (flagTermComprasNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, flagTermCompras); iIndex++; }
			if (flagTermConsumosModified) {
				if (flagTermConsumosNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, flagTermConsumos); iIndex++; }
			if (flagTermConsumosPilaModified) {
				if (flagTermConsumosPilaNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, flagTermConsumosPila); iIndex++; }
			if (flagTermExistenciasModified) {
				if (flagTermExistenciasNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, flagTermExistencias); iIndex++; }
			if (flagTermExpedicionesModified) {
				if (flagTermExpedicionesNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, flagTermExpediciones); iIndex++; }
			if (flagTermRegulComprasModified) {
				if (flagTermRegulComprasNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, flagTermRegulCompras); iIndex++; }
			if (flagTermRegulConsumosPilaModified) {
				if (flagTermRegulConsumosPilaNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, flagTermRegulConsumosPila); iIndex++; }
			if (flagTermRegulExistenciasModified) {
				if (flagTermRegulExistenciasNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, flagTermRegulExistencias); iIndex++; }
			if (flagTermTrasvasesModified) {
				if (flagTermTrasvasesNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, flagTermTrasvases); iIndex++; }
			if (flagValComprasModified) {
				if (flagValComprasNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, flagValCompras); iIndex++; }
			if (flagValConsumosModified) {
				if (flagValConsumosNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, flagValConsumos); iIndex++; }
			if (flagValExistenciasModified) {
				if (flagValExistenciasNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, flagValExistencias); iIndex++; }
			if (flagValPeajeFijoModified) {
				if (flagValPeajeFijoNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, flagValPeajeFijo); iIndex++; }
			if (flagValPeajeVarModified) {
				if (flagValPeajeVarNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, flagValPeajeVar); iIndex++; }
			if (flagValRegulExistenciasModified) {
				if (flagValRegulExistenciasNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, flagValRegulExistencias); iIndex++; }
			// The idCc bindings follow in the same order as the idCc names were appended, one
			// placeholder each.
			if (idCcCantComprasModified) {
				if (idCcCantComprasNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, idCcCantCompras); iIndex++; }
			if (idCcCantConsumosModified) {
				if (idCcCantConsumosNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, idCcCantConsumos); iIndex++; }
			if (idCcCantExistenciasModified) {
				if (idCcCantExistenciasNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, idCcCantExistencias); iIndex++; }
			if (idCcCantExpedicionesModified) {
				if (idCcCantExpedicionesNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, idCcCantExpediciones); iIndex++; }
			if (idCcCantRegulComprasModified) {
				if (idCcCantRegulComprasNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, idCcCantRegulCompras); iIndex++; }
			if (idCcCantRegulConsumosModified) {
				if (idCcCantRegulConsumosNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, idCcCantRegulConsumos); iIndex++; }
			if (idCcCantRegulExistenciasModified) {
				if (idCcCantRegulExistenciasNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, idCcCantRegulExistencias); iIndex++; }
			if (idCcCantTrasvasesModified) {
				if (idCcCantTrasvasesNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, idCcCantTrasvases); iIndex++; }
			if (idCcTermComprasModified) {
				if (idCcTermComprasNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, idCcTermCompras); iIndex++; }
			if (idCcTermConsumosModified) {
				if (idCcTermConsumosNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, idCcTermConsumos); iIndex++; }
			if (idCcTermConsumosPilaModified) {
				if (idCcTermConsumosPilaNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, idCcTermConsumosPila); iIndex++; }
			if (idCcTermExistenciasModified) {
				if (idCcTermExistenciasNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, idCcTermExistencias); iIndex++; }
			if (idCcTermExpedicionesModified) {
				if (idCcTermExpedicionesNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, idCcTermExpediciones); iIndex++; }
			if (idCcTermRegulComprasModified) {
				if (idCcTermRegulComprasNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, idCcTermRegulCompras); iIndex++; }
			if (idCcTermRegulConsumosPilaModified) {
				if (idCcTermRegulConsumosPilaNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, idCcTermRegulConsumosPila); iIndex++; }
			if (idCcTermRegulExistenciasModified) {
				if (idCcTermRegulExistenciasNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, idCcTermRegulExistencias); iIndex++; }
			if (idCcTermTrasvasesModified) {
				if (idCcTermTrasvasesNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, idCcTermTrasvases); iIndex++; }
			if (idCcValComprasModified) {
				if (idCcValComprasNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, idCcValCompras); iIndex++; }
			if (idCcValConsumosModified) {
				if (idCcValConsumosNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, idCcValConsumos); iIndex++; }
			if (idCcValExistenciasModified) {
				if (idCcValExistenciasNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, idCcValExistencias); iIndex++; }
			if (idCcValPeajeFijoModified) {
				if (idCcValPeajeFijoNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, idCcValPeajeFijo); iIndex++; }
			if (idCcValPeajeVarModified) {
				if (idCcValPeajeVarNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, idCcValPeajeVar); iIndex++; }
			if (idCcValRegulExistenciasModified) {
				if (idCcValRegulExistenciasNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, idCcValRegulExistencias); iIndex++; }
			// The ro bindings close the optional part. After the last of them iIndex points at the
			// lock's placeholder.
			if (roCantComprasModified) {
				if (roCantComprasNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, roCantCompras); iIndex++; }
			if (roCantConsumosModified) {
				if (roCantConsumosNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, roCantConsumos); iIndex++; }
			if (roCantExistenciasModified) {
				if (roCantExistenciasNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, roCantExistencias); iIndex++; }
			if (roCantExpedicionesModified) {
				if (roCantExpedicionesNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, roCantExpediciones); iIndex++; }
			if (roCantRegulComprasModified) {
				if (roCantRegulComprasNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, roCantRegulCompras); iIndex++; }
			if (roCantRegulConsumosModified) {
				if (roCantRegulConsumosNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, roCantRegulConsumos); iIndex++; }
			if (roCantRegulExistenciasModified) {
				if (roCantRegulExistenciasNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, roCantRegulExistencias); iIndex++; }
			if (roCantTrasvasesModified) {
				if (roCantTrasvasesNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, roCantTrasvases); iIndex++; }
			if (roTermComprasModified) {
				if (roTermComprasNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, roTermCompras); iIndex++; }
			if (roTermConsumosModified) {
				if (roTermConsumosNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, roTermConsumos); iIndex++; }
			if (roTermConsumosPilaModified) {
				if (roTermConsumosPilaNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, roTermConsumosPila); iIndex++; }
			if (roTermExistenciasModified) {
				if (roTermExistenciasNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, roTermExistencias); iIndex++; }
			if (roTermExpedicionesModified) {
				if (roTermExpedicionesNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, roTermExpediciones); iIndex++; }
			if (roTermRegulComprasModified) {
				if (roTermRegulComprasNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, roTermRegulCompras); iIndex++; }
			if (roTermRegulConsumosPilaModified) {
				if (roTermRegulConsumosPilaNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, roTermRegulConsumosPila); iIndex++; }
			if (roTermRegulExistenciasModified) {
				if (roTermRegulExistenciasNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, roTermRegulExistencias); iIndex++; }
			if (roTermTrasvasesModified) {
				if (roTermTrasvasesNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, roTermTrasvases); iIndex++; }
			if (roValComprasModified) {
				if (roValComprasNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, roValCompras); iIndex++; }
			if (roValConsumosModified) {
				if (roValConsumosNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, roValConsumos); iIndex++; }
			if (roValExistenciasModified) {
				if (roValExistenciasNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, roValExistencias); iIndex++; }
			if (roValPeajeFijoModified) {
				if (roValPeajeFijoNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, roValPeajeFijo); iIndex++; }
			if (roValPeajeVarModified) {
				if (roValPeajeVarNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, roValPeajeVar); iIndex++; }
			if (roValRegulExistenciasModified) {
				if (roValRegulExistenciasNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, roValRegulExistencias); iIndex++; }
			// Binds the version at the final placeholder, matching OPTIMIST_LOCK, which was
			// appended last to the column list.
			ps.setLong(iIndex, 1L);
			// The in-memory lock is set before the statement runs. If executeUpdate throws, the
			// object still holds 1 and keeps its Modified flags raised, since the reset is
			// skipped.
			setOptimistLock(1L);
			// Runs the insert. A constraint failure, such as a repeated key, surfaces as an
			// SQLException.
			ps.executeUpdate();
		} finally {
			// The statement is closed whether or not the insert succeeded. A failure to close is
			// itself thrown.
			if (ps != null) ps.close();
		}

		// Reached only after success. With the flags cleared, a following update on this object
		// sends only FEC_HOR_ACT, through its default, the lock, and any later changes.
		resetModifiedFlags();

		// Always true; a failure is reported only by an exception.
		return true;
	}

	/**
	 * Sends an UPDATE of the modified columns for the row with this key and current lock value,
	 * writing the next lock value in the same statement. If no row matches, because the key is
	 * wrong or the row was changed or removed since this object's version, it throws
	 * GcgcCorruptedRegisterException. The lock and flags then stay as they were.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

		// The capacity is only an initial size for the SET list.
		StringBuffer strSet = new java.lang.StringBuffer (2329);
		char cFirstTime =  ' ';
		// Records whether any column was listed. The lock is appended regardless, after the
		// optional columns.
		boolean hasColumnToUpdate = false;
		// Starts at 1 and is replaced by the real next version inside the statement block.
		long lNextOptimistLock = 1;

		// Set the default value for auditable attribute
		if (! fecHorActModified) setFecHorAct(new java.sql.Date(System.currentTimeMillis()));

		// Update column names are not quoted, unlike in insert. Each item is NAME=?, and the order
		// must match the binding block. If the key is modified, N_INFO_DESPACHO is both set and
		// used in the WHERE clause with the same current value.
		if (nInfoDespachoModified) { strSet.append(cFirstTime); strSet.append("N_INFO_DESPACHO"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (nUsuarioModified) { strSet.append(cFirstTime); strSet.append("N_USUARIO"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		// FEC_HOR_ACT is listed whenever it is marked modified, and the audit default marks it
		// when the caller has not set it.
		if (fecHorActModified) { strSet.append(cFirstTime); strSet.append("FEC_HOR_ACT"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (nRatiosConsumoModified) { strSet.append(cFirstTime); strSet.append("N_RATIOS_CONSUMO"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (tipoInformacionModified) { strSet.append(cFirstTime); strSet.append("TIPO_INFORMACION"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (codTipoCombustibleModified) { strSet.append(cFirstTime); strSet.append("COD_TIPO_COMBUSTIBLE"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (codSubtipoCombustibleModified) { strSet.append(cFirstTime); strSet.append("COD_SUBTIPO_COMBUSTIBLE"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (codCentralModified) { strSet.append(cFirstTime); strSet.append("COD_CENTRAL"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (codGrupoModified) { strSet.append(cFirstTime); strSet.append("COD_GRUPO"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (unidadFisicaModified) { strSet.append(cFirstTime); strSet.append("UNIDAD_FISICA"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (periodoModified) { strSet.append(cFirstTime); strSet.append("PERIODO"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (flagActivoModified) { strSet.append(cFirstTime); strSet.append("FLAG_ACTIVO"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (fechaEnvioModified) { strSet.append(cFirstTime); strSet.append("FECHA_ENVIO"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (idHechoContableModified) { strSet.append(cFirstTime); strSet.append("ID_HECHO_CONTABLE"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (cantComprasModified) { strSet.append(cFirstTime); strSet.append("CANT_COMPRAS"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (cantConsumosModified) { strSet.append(cFirstTime); strSet.append("CANT_CONSUMOS"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (cantExistenciasModified) { strSet.append(cFirstTime); strSet.append("CANT_EXISTENCIAS"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (cantExpedicionesModified) { strSet.append(cFirstTime); strSet.append("CANT_EXPEDICIONES"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (cantRegulComprasModified) { strSet.append(cFirstTime); strSet.append("CANT_REGUL_COMPRAS"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (cantRegulConsumosModified) { strSet.append(cFirstTime); strSet.append("CANT_REGUL_CONSUMOS"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (cantRegulExistenciasModified) { strSet.append(cFirstTime); strSet.append("CANT_REGUL_EXISTENCIAS"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (cantTrasvasesModified) { strSet.append(cFirstTime); strSet.append("CANT_TRASVASES"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (termComprasModified) { strSet.append(cFirstTime); strSet.append("TERM_COMPRAS"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (termConsumosModified) { strSet.append(cFirstTime); strSet.append("TERM_CONSUMOS"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (termConsumosPilaModified) { strSet.append(cFirstTime); strSet.append("TERM_CONSUMOS_PILA"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (termExistenciasModified) { strSet.append(cFirstTime); strSet.append("TERM_EXISTENCIAS"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (termExpedicionesModified) { strSet.append(cFirstTime); strSet.append("TERM_EXPEDICIONES"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (termRegulComprasModified) { strSet.append(cFirstTime); strSet.append("TERM_REGUL_COMPRAS"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (termRegulConsumosPilaModified) { strSet.append(cFirstTime); strSet.append("TERM_REGUL_CONSUMOS_PILA"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (termRegulExistenciasModified) { strSet.append(cFirstTime); strSet.append("TERM_REGUL_EXISTENCIAS"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (termTrasvasesModified) { strSet.append(cFirstTime); strSet.append("TERM_TRASVASES"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (valComprasModified) { strSet.append(cFirstTime); strSet.append("VAL_COMPRAS"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (valConsumosModified) { strSet.append(cFirstTime); strSet.append("VAL_CONSUMOS"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (valExistenciasModified) { strSet.append(cFirstTime); strSet.append("VAL_EXISTENCIAS"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (valPeajeFijoModified) { strSet.append(cFirstTime); strSet.append("VAL_PEAJE_FIJO"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (valPeajeVarModified) { strSet.append(cFirstTime); strSet.append("VAL_PEAJE_VAR"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (valRegulExistenciasModified) { strSet.append(cFirstTime); strSet.append("VAL_REGUL_EXISTENCIAS"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		// The flag, idCc and ro columns follow in the same order as in insert, so the two methods
		// bind identical sequences.
		if (flagCantComprasModified) { strSet.append(cFirstTime); strSet.append("FLAG_CANT_COMPRAS"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (flagCantConsumosModified) { strSet.append(cFirstTime); strSet.append("FLAG_CANT_CONSUMOS"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (flagCantExistenciasModified) { strSet.append(cFirstTime); strSet.append("FLAG_CANT_EXISTENCIAS"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (flagCantExpedicionesModified) { strSet.append(cFirstTime); strSet.append("FLAG_CANT_EXPEDICIONES"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (flagCantRegulComprasModified) { strSet.append(cFirstTime); strSet.append("FLAG_CANT_REGUL_COMPRAS"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (flagCantRegulConsumosModified) { strSet.append(cFirstTime); strSet.append("FLAG_CANT_REGUL_CONSUMOS"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (flagCantRegulExistenciasModified) { strSet.append(cFirstTime); strSet.append("FLAG_CANT_REGUL_EXISTENCIAS"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (flagCantTrasvasesModified) { strSet.append(cFirstTime); strSet.append("FLAG_CANT_TRASVASES"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (flagTermComprasModified) { strSet.append(cFirstTime); strSet.append("FLAG_TERM_COMPRAS"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (flagTermConsumosModified) { strSet.append(cFirstTime); strSet.append("FLAG_TERM_CONSUMOS"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (flagTermConsumosPilaModified) { strSet.append(cFirstTime); strSet.append("FLAG_TERM_CONSUMOS_PILA"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (flagTermExistenciasModified) { strSet.append(cFirstTime); strSet.append("FLAG_TERM_EXISTENCIAS"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (flagTermExpedicionesModified) { strSet.append(cFirstTime); strSet.append("FLAG_TERM_EXPEDICIONES"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (flagTermRegulComprasModified) { strSet.append(cFirstTime); strSet.append("FLAG_TERM_REGUL_COMPRAS"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (flagTermRegulConsumosPilaModified) { strSet.append(cFirstTime); strSet.append("FLAG_TERM_REGUL_CONSUMOS_PILA"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (flagTermRegulExistenciasModified) { strSet.append(cFirstTime); strSet.append("FLAG_TERM_REGUL_EXISTENCIAS"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (flagTermTrasvasesModified) { strSet.append(cFirstTime); strSet.append("FLAG_TERM_TRASVASES"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (flagValComprasModified) { strSet.append(cFirstTime); strSet.append("FLAG_VAL_COMPRAS"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (flagValConsumosModified) { strSet.append(cFirstTime); strSet.append("FLAG_VAL_CONSUMOS"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (flagValExistenciasModified) { strSet.append(cFirstTime); strSet.append("FLAG_VAL_EXISTENCIAS"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (flagValPeajeFijoModified) { strSet.append(cFirstTime); strSet.append("FLAG_VAL_PEAJE_FIJO"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (flagValPeajeVarModified) { strSet.append(cFirstTime); strSet.append("FLAG_VAL_PEAJE_VAR"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (flagValRegulExistenciasModified) { strSet.append(cFirstTime); strSet.append("FLAG_VAL_REGUL_EXISTENCIAS"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (idCcCantComprasModified) { strSet.append(cFirstTime); strSet.append("ID_CC_CANT_COMPRAS"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (idCcCantConsumosModified) { strSet.append(cFirstTime); strSet.append("ID_CC_CANT_CONSUMOS"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (idCcCantExistenciasModified) { strSet.append(cFirstTime); strSet.append("ID_CC_CANT_EXISTENCIAS"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (idCcCantExpedicionesModified) { strSet.append(cFirstTime); strSet.append("ID_CC_CANT_EXPEDICIONES"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (idCcCantRegulComprasModified) { strSet.append(cFirstTime); strSet.append("ID_CC_CANT_REGUL_COMPRAS"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (idCcCantRegulConsumosModified) { strSet.append(cFirstTime); strSet.append("ID_CC_CANT_REGUL_CONSUMOS"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (idCcCantRegulExistenciasModified) { strSet.append(cFirstTime); strSet.append("ID_CC_CANT_REGUL_EXISTENCIAS"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (idCcCantTrasvasesModified) { strSet.append(cFirstTime); strSet.append("ID_CC_CANT_TRASVASES"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (idCcTermComprasModified) { strSet.append(cFirstTime); strSet.append("ID_CC_TERM_COMPRAS"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (idCcTermConsumosModified) { strSet.append(cFirstTime); strSet.append("ID_CC_TERM_CONSUMOS"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (idCcTermConsumosPilaModified) { strSet.append(cFirstTime); strSet.append("ID_CC_TERM_CONSUMOS_PILA"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (idCcTermExistenciasModified) { strSet.append(cFirstTime); strSet.append("ID_CC_TERM_EXISTENCIAS"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (idCcTermExpedicionesModified) { strSet.append(cFirstTime); strSet.append("ID_CC_TERM_EXPEDICIONES"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (idCcTermRegulComprasModified) { strSet.append(cFirstTime); strSet.append("ID_CC_TERM_REGUL_COMPRAS"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (idCcTermRegulConsumosPilaModified) { strSet.append(cFirstTime); strSet.append("ID_CC_TERM_REGUL_CONSUMOS_PILA"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (idCcTermRegulExistenciasModified) { strSet.append(cFirstTime); strSet.append("ID_CC_TERM_REGUL_EXISTENCIAS"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (idCcTermTrasvasesModified) { strSet.append(cFirstTime); strSet.append("ID_CC_TERM_TRASVASES"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (idCcValComprasModified) { strSet.append(cFirstTime); strSet.append("ID_CC_VAL_COMPRAS"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (idCcValConsumosModified) { strSet.append(cFirstTime); strSet.append("ID_CC_VAL_CONSUMOS"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (idCcValExistenciasModified) { strSet.append(cFirstTime); strSet.append("ID_CC_VAL_EXISTENCIAS"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (idCcValPeajeFijoModified) { strSet.append(cFirstTime); strSet.append("ID_CC_VAL_PEAJE_FIJO"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (idCcValPeajeVarModified) { strSet.append(cFirstTime); strSet.append("ID_CC_VAL_PEAJE_VAR"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (idCcValRegulExistenciasModified) { strSet.append(cFirstTime); strSet.append("ID_CC_VAL_REGUL_EXISTENCIAS"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (roCantComprasModified) { strSet.append(cFirstTime); strSet.append("RO_CANT_COMPRAS"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (roCantConsumosModified) { strSet.append(cFirstTime); strSet.append("RO_CANT_CONSUMOS"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (roCantExistenciasModified) { strSet.append(cFirstTime); strSet.append("RO_CANT_EXISTENCIAS"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (roCantExpedicionesModified) { strSet.append(cFirstTime); strSet.append("RO_CANT_EXPEDICIONES"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (roCantRegulComprasModified) { strSet.append(cFirstTime); strSet.append("RO_CANT_REGUL_COMPRAS"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (roCantRegulConsumosModified) { strSet.append(cFirstTime); strSet.append("RO_CANT_REGUL_CONSUMOS"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (roCantRegulExistenciasModified) { strSet.append(cFirstTime); strSet.append("RO_CANT_REGUL_EXISTENCIAS"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (roCantTrasvasesModified) { strSet.append(cFirstTime); strSet.append("RO_CANT_TRASVASES"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (roTermComprasModified) { strSet.append(cFirstTime); strSet.append("RO_TERM_COMPRAS"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (roTermConsumosModified) { strSet.append(cFirstTime); strSet.append("RO_TERM_CONSUMOS"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (roTermConsumosPilaModified) { strSet.append(cFirstTime); strSet.append("RO_TERM_CONSUMOS_PILA"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (roTermExistenciasModified) { strSet.append(cFirstTime); strSet.append("RO_TERM_EXISTENCIAS"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (roTermExpedicionesModified) { strSet.append(cFirstTime); strSet.append("RO_TERM_EXPEDICIONES"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (roTermRegulComprasModified) { strSet.append(cFirstTime); strSet.append("RO_TERM_REGUL_COMPRAS"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (roTermRegulConsumosPilaModified) { strSet.append(cFirstTime); strSet.append("RO_TERM_REGUL_CONSUMOS_PILA"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (roTermRegulExistenciasModified) { strSet.append(cFirstTime); strSet.append("RO_TERM_REGUL_EXISTENCIAS"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (roTermTrasvasesModified) { strSet.append(cFirstTime); strSet.append("RO_TERM_TRASVASES"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (roValComprasModified) { strSet.append(cFirstTime); strSet.append("RO_VAL_COMPRAS"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (roValConsumosModified) { strSet.append(cFirstTime); strSet.append("RO_VAL_CONSUMOS"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (roValExistenciasModified) { strSet.append(cFirstTime); strSet.append("RO_VAL_EXISTENCIAS"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (roValPeajeFijoModified) { strSet.append(cFirstTime); strSet.append("RO_VAL_PEAJE_FIJO"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (roValPeajeVarModified) { strSet.append(cFirstTime); strSet.append("RO_VAL_PEAJE_VAR"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (roValRegulExistenciasModified) { strSet.append(cFirstTime); strSet.append("RO_VAL_REGUL_EXISTENCIAS"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		// Set the optimistic lock
		strSet.append(cFirstTime); strSet.append("OPTIMIST_LOCK"); strSet.append("=?");

		// Only when at least one column was listed is the statement run and the lock advanced.
		// Otherwise the method returns true without touching the database or the flags.
		if (hasColumnToUpdate)
		{
			// The capacity covers the fixed text plus the SET list.
			StringBuffer strSentence = new java.lang.StringBuffer (75 + strSet.length());

			strSentence.append("UPDATE CENCMB_INFO_DESPACHO SET ");
			strSentence.append(strSet);
			// Matching on both key and old version gives the optimistic check. A row whose lock
			// another update has advanced since this object was loaded matches nothing.
			strSentence.append(" WHERE N_INFO_DESPACHO=? AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate = null;
			// Example: with N_USUARIO, FEC_HOR_ACT and CANT_COMPRAS modified, those take positions
			// 1 to 3. The new lock takes 4, the key 5 and the old lock 6.
			int iIndex = 1;
			try
			{
				psUpdate = _connection.prepareStatement (strSentence.toString());
				// The binding order and null handling are the same as in insert. Every modified
				// column fills one placeholder before the three fixed ones at the end.
				if (nInfoDespachoModified) {
					if (nInfoDespachoNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else psUpdate.setLong(iIndex, nInfoDespacho); iIndex++; }
				if (nUsuarioModified) {
					if (nUsuarioNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else psUpdate.setLong(iIndex, nUsuario); iIndex++; }
				if (fecHorActModified) {
					// The audit date is sent as a Timestamp, so an update records the time of day
					// of the change.
					if (fecHorActNull) psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime())); iIndex++; }
				if (nRatiosConsumoModified) {
					if (nRatiosConsumoNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else psUpdate.setLong(iIndex, nRatiosConsumo); iIndex++; }
				if (tipoInformacionModified) {
					if (tipoInformacionNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, tipoInformacion); iIndex++; }
				if (codTipoCombustibleModified) {
					if (codTipoCombustibleNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else psUpdate.setLong(iIndex, codTipoCombustible); iIndex++; }
				if (codSubtipoCombustibleModified) {
					if (codSubtipoCombustibleNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else psUpdate.setLong(iIndex, codSubtipoCombustible); iIndex++; }
				if (codCentralModified) {
					if (codCentralNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else psUpdate.setLong(iIndex, codCentral); iIndex++; }
				if (codGrupoModified) {
					if (codGrupoNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else psUpdate.setLong(iIndex, codGrupo); iIndex++; }
				if (unidadFisicaModified) {
					if (unidadFisicaNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else psUpdate.setLong(iIndex, unidadFisica); iIndex++; }
				if (periodoModified) {
					if (periodoNull) psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(periodo.getTime())); iIndex++; }
				if (flagActivoModified) {
					// The boolean is written as 1 or 0 here too, and a null flag as a NUMERIC
					// null.
					if (flagActivoNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else psUpdate.setInt(iIndex, flagActivo ? 1 : 0); iIndex++; }
				if (fechaEnvioModified) {
					if (fechaEnvioNull) psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fechaEnvio.getTime())); iIndex++; }
				if (idHechoContableModified) {
					if (idHechoContableNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, idHechoContable); iIndex++; }
				if (cantComprasModified) {
					// The double columns are bound with setDouble or as NUMERIC nulls, exactly as
					// in insert.
					if (cantComprasNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else psUpdate.setDouble(iIndex, cantCompras); iIndex++; }
				if (cantConsumosModified) {
					if (cantConsumosNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else psUpdate.setDouble(iIndex, cantConsumos); iIndex++; }
				if (cantExistenciasModified) {
					if (cantExistenciasNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else psUpdate.setDouble(iIndex, cantExistencias); iIndex++; }
				if (cantExpedicionesModified) {
					if (cantExpedicionesNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else psUpdate.setDouble(iIndex, cantExpediciones); iIndex++; }
				if (cantRegulComprasModified) {
					if (cantRegulComprasNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else psUpdate.setDouble(iIndex, cantRegulCompras); iIndex++; }
				if (cantRegulConsumosModified) {
					if (cantRegulConsumosNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else psUpdate.setDouble(iIndex, cantRegulConsumos); iIndex++; }
				if (cantRegulExistenciasModified) {
					if (cantRegulExistenciasNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else psUpdate.setDouble(iIndex, cantRegulExistencias); iIndex++; }
				if (cantTrasvasesModified) {
					if (cantTrasvasesNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else psUpdate.setDouble(iIndex, cantTrasvases); iIndex++; }
				if (termComprasModified) {
					if (termComprasNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else psUpdate.setDouble(iIndex, termCompras); iIndex++; }
				if (termConsumosModified) {
					if (termConsumosNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else psUpdate.setDouble(iIndex, termConsumos); iIndex++; }
				if (termConsumosPilaModified) {
					if (termConsumosPilaNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else psUpdate.setDouble(iIndex, termConsumosPila); iIndex++; }
				if (termExistenciasModified) {
					if (termExistenciasNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else psUpdate.setDouble(iIndex, termExistencias); iIndex++; }
				if (termExpedicionesModified) {
					if (termExpedicionesNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else psUpdate.setDouble(iIndex, termExpediciones); iIndex++; }
				if (termRegulComprasModified) {
					if (termRegulComprasNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else psUpdate.setDouble(iIndex, termRegulCompras); iIndex++; }
				if (termRegulConsumosPilaModified) {
					if (termRegulConsumosPilaNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else psUpdate.setDouble(iIndex, termRegulConsumosPila); iIndex++; }
				if (termRegulExistenciasModified) {
					if (termRegulExistenciasNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else psUpdate.setDouble(iIndex, termRegulExistencias); iIndex++; }
				if (termTrasvasesModified) {
					if (termTrasvasesNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else psUpdate.setDouble(iIndex, termTrasvases); iIndex++; }
				if (valComprasModified) {
					if (valComprasNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else psUpdate.setDouble(iIndex, valCompras); iIndex++; }
				if (valConsumosModified) {
					if (valConsumosNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else psUpdate.setDouble(iIndex, valConsumos); iIndex++; }
				if (valExistenciasModified) {
					if (valExistenciasNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else psUpdate.setDouble(iIndex, valExistencias); iIndex++; }
				if (valPeajeFijoModified) {
					if (valPeajeFijoNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else psUpdate.setDouble(iIndex, valPeajeFijo); iIndex++; }
				if (valPeajeVarModified) {
					if (valPeajeVarNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else psUpdate.setDouble(iIndex, valPeajeVar); iIndex++; }
				if (valRegulExistenciasModified) {
					if (valRegulExistenciasNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else psUpdate.setDouble(iIndex, valRegulExistencias); iIndex++; }
				if (flagCantComprasModified) {
					// The String groups are bound with setString or as VARCHAR nulls, in the same
					// order they were named in the SET list.
					if (flagCantComprasNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, flagCantCompras); iIndex++; }
				if (flagCantConsumosModified) {
					if (flagCantConsumosNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, flagCantConsumos); iIndex++; }
				if (flagCantExistenciasModified) {
					if (flagCantExistenciasNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, flagCantExistencias); iIndex++; }
				if (flagCantExpedicionesModified) {
					if (flagCantExpedicionesNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, flagCantExpediciones); iIndex++; }
				if (flagCantRegulComprasModified) {
					if (flagCantRegulComprasNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, flagCantRegulCompras); iIndex++; }
				if (flagCantRegulConsumosModified) {
					if (flagCantRegulConsumosNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, flagCantRegulConsumos); iIndex++; }
				if (flagCantRegulExistenciasModified) {
					if (flagCantRegulExistenciasNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, flagCantRegulExistencias); iIndex++; }
				if (flagCantTrasvasesModified) {
					if (flagCantTrasvasesNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, flagCantTrasvases); iIndex++; }
				if (flagTermComprasModified) {
					if (flagTermComprasNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, flagTermCompras); iIndex++; }
				if (flagTermConsumosModified) {
					if (flagTermConsumosNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, flagTermConsumos); iIndex++; }
				if (flagTermConsumosPilaModified) {
					if (flagTermConsumosPilaNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, flagTermConsumosPila); iIndex++; }
				if (flagTermExistenciasModified) {
					if (flagTermExistenciasNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, flagTermExistencias); iIndex++; }
				if (flagTermExpedicionesModified) {
					if (flagTermExpedicionesNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, flagTermExpediciones); iIndex++; }
				if (flagTermRegulComprasModified) {
					if (flagTermRegulComprasNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, flagTermRegulCompras); iIndex++; }
				if (flagTermRegulConsumosPilaModified) {
					if (flagTermRegulConsumosPilaNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, flagTermRegulConsumosPila); iIndex++; }
				if (flagTermRegulExistenciasModified) {
					if (flagTermRegulExistenciasNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, flagTermRegulExistencias); iIndex++; }
				if (flagTermTrasvasesModified) {
					if (flagTermTrasvasesNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, flagTermTrasvases); iIndex++; }
				if (flagValComprasModified) {
					if (flagValComprasNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, flagValCompras); iIndex++; }
				if (flagValConsumosModified) {
					if (flagValConsumosNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, flagValConsumos); iIndex++; }
				if (flagValExistenciasModified) {
					if (flagValExistenciasNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, flagValExistencias); iIndex++; }
				if (flagValPeajeFijoModified) {
					if (flagValPeajeFijoNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, flagValPeajeFijo); iIndex++; }
				if (flagValPeajeVarModified) {
					if (flagValPeajeVarNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, flagValPeajeVar); iIndex++; }
				if (flagValRegulExistenciasModified) {
					if (flagValRegulExistenciasNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, flagValRegulExistencias); iIndex++; }
				if (idCcCantComprasModified) {
					if (idCcCantComprasNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, idCcCantCompras); iIndex++; }
				if (idCcCantConsumosModified) {
					if (idCcCantConsumosNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, idCcCantConsumos); iIndex++; }
				if (idCcCantExistenciasModified) {
					if (idCcCantExistenciasNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, idCcCantExistencias); iIndex++; }
				if (idCcCantExpedicionesModified) {
					if (idCcCantExpedicionesNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, idCcCantExpediciones); iIndex++; }
				if (idCcCantRegulComprasModified) {
					if (idCcCantRegulComprasNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, idCcCantRegulCompras); iIndex++; }
				if (idCcCantRegulConsumosModified) {
					if (idCcCantRegulConsumosNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, idCcCantRegulConsumos); iIndex++; }
				if (idCcCantRegulExistenciasModified) {
					if (idCcCantRegulExistenciasNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, idCcCantRegulExistencias); iIndex++; }
				if (idCcCantTrasvasesModified) {
					if (idCcCantTrasvasesNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, idCcCantTrasvases); iIndex++; }
				if (idCcTermComprasModified) {
					if (idCcTermComprasNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, idCcTermCompras); iIndex++; }
				if (idCcTermConsumosModified) {
					if (idCcTermConsumosNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, idCcTermConsumos); iIndex++; }
				if (idCcTermConsumosPilaModified) {
					if (idCcTermConsumosPilaNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, idCcTermConsumosPila); iIndex++; }
				if (idCcTermExistenciasModified) {
					if (idCcTermExistenciasNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, idCcTermExistencias); iIndex++; }
				if (idCcTermExpedicionesModified) {
					if (idCcTermExpedicionesNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, idCcTermExpediciones); iIndex++; }
				if (idCcTermRegulComprasModified) {
					if (idCcTermRegulComprasNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, idCcTermRegulCompras); iIndex++; }
				if (idCcTermRegulConsumosPilaModified) {
					if (idCcTermRegulConsumosPilaNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, idCcTermRegulConsumosPila); iIndex++; }
				if (idCcTermRegulExistenciasModified) {
					if (idCcTermRegulExistenciasNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, idCcTermRegulExistencias); iIndex++; }
				if (idCcTermTrasvasesModified) {
					if (idCcTermTrasvasesNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, idCcTermTrasvases); iIndex++; }
				if (idCcValComprasModified) {
					if (idCcValComprasNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, idCcValCompras); iIndex++; }
				if (idCcValConsumosModified) {
					if (idCcValConsumosNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, idCcValConsumos); iIndex++; }
				if (idCcValExistenciasModified) {
					if (idCcValExistenciasNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, idCcValExistencias); iIndex++; }
				if (idCcValPeajeFijoModified) {
					if (idCcValPeajeFijoNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, idCcValPeajeFijo); iIndex++; }
				if (idCcValPeajeVarModified) {
					if (idCcValPeajeVarNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, idCcValPeajeVar); iIndex++; }
				if (idCcValRegulExistenciasModified) {
					if (idCcValRegulExistenciasNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, idCcValRegulExistencias); iIndex++; }
				if (roCantComprasModified) {
					if (roCantComprasNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, roCantCompras); iIndex++; }
				if (roCantConsumosModified) {
					if (roCantConsumosNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, roCantConsumos); iIndex++; }
				if (roCantExistenciasModified) {
					if (roCantExistenciasNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, roCantExistencias); iIndex++; }
				if (roCantExpedicionesModified) {
					if (roCantExpedicionesNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, roCantExpediciones); iIndex++; }
				if (roCantRegulComprasModified) {
					if (roCantRegulComprasNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, roCantRegulCompras); iIndex++; }
				if (roCantRegulConsumosModified) {
					if (roCantRegulConsumosNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, roCantRegulConsumos); iIndex++; }
				if (roCantRegulExistenciasModified) {
					if (roCantRegulExistenciasNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, roCantRegulExistencias); iIndex++; }
				if (roCantTrasvasesModified) {
					if (roCantTrasvasesNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, roCantTrasvases); iIndex++; }
				if (roTermComprasModified) {
					if (roTermComprasNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, roTermCompras); iIndex++; }
				if (roTermConsumosModified) {
					if (roTermConsumosNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, roTermConsumos); iIndex++; }
				if (roTermConsumosPilaModified) {
					if (roTermConsumosPilaNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, roTermConsumosPila); iIndex++; }
				if (roTermExistenciasModified) {
					if (roTermExistenciasNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, roTermExistencias); iIndex++; }
				if (roTermExpedicionesModified) {
					if (roTermExpedicionesNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, roTermExpediciones); iIndex++; }
				if (roTermRegulComprasModified) {
					if (roTermRegulComprasNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, roTermRegulCompras); iIndex++; }
				if (roTermRegulConsumosPilaModified) {
					if (roTermRegulConsumosPilaNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, roTermRegulConsumosPila); iIndex++; }
				if (roTermRegulExistenciasModified) {
					if (roTermRegulExistenciasNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, roTermRegulExistencias); iIndex++; }
				if (roTermTrasvasesModified) {
					if (roTermTrasvasesNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, roTermTrasvases); iIndex++; }
				if (roValComprasModified) {
					if (roValComprasNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, roValCompras); iIndex++; }
				if (roValConsumosModified) {
					if (roValConsumosNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, roValConsumos); iIndex++; }
				if (roValExistenciasModified) {
					if (roValExistenciasNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, roValExistencias); iIndex++; }
				if (roValPeajeFijoModified) {
					if (roValPeajeFijoNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, roValPeajeFijo); iIndex++; }
				if (roValPeajeVarModified) {
					if (roValPeajeVarNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, roValPeajeVar); iIndex++; }
				if (roValRegulExistenciasModified) {
					if (roValRegulExistenciasNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, roValRegulExistencias); iIndex++; }

				// Advances the version and wraps after 99. For example, 5 becomes 6, 98 becomes
				// 99, and 99 goes back to 1. A lock of 0, as left by setNullOptimistLock, becomes
				// 1.
				if (optimistLock < 99) lNextOptimistLock = optimistLock + 1;
				else lNextOptimistLock = 1; // Reset when 99th version was reached
				// The new version fills the OPTIMIST_LOCK=? placeholder, which follows every
				// column placeholder in the SET list.
				psUpdate.setLong(iIndex, lNextOptimistLock); iIndex++;
				// The key fills the WHERE clause. It is the field's current value, the same one
				// written to N_INFO_DESPACHO if that column was modified.
				psUpdate.setLong(iIndex, nInfoDespacho); iIndex++; 
				// The old version fills the WHERE clause. It is compared exactly as this object
				// last read or wrote it.
				psUpdate.setLong(iIndex, optimistLock); // Optimist lock (origin).
				// Zero affected rows means the key and version matched no row. The exception
				// leaves the lock and Modified flags unchanged, so a retry with the same object
				// compares the same old version again.
				if (psUpdate.executeUpdate() == 0) throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_INFO_DESPACHO");
			}
			finally
			{
				// The statement is closed on both the success and the failure path.
				if (psUpdate != null) psUpdate.close();
			}

			// The object takes the new version only after a successful update, so its next update
			// or delete compares the value now stored in the row.
			setOptimistLock(lNextOptimistLock);
			// Clearing the flags here means repeated calls to update send only FEC_HOR_ACT and the
			// lock unless other setters run in between.
			resetModifiedFlags();
		}

		// Returns true both when a statement ran and when nothing was listed. A failure is
		// reported only by an exception.
		return true;

	}

	/**
	 * Removes the row whose key and version both match this object's values, and throws
	 * GcgcCorruptedRegisterException when no row matches. The object keeps all its values
	 * afterwards, and every column is marked modified.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			// Uses the fixed SQL_DELETE text. No column list is built, so the Modified flags play
			// no part in a delete.
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, nInfoDespacho); iIndex++;
			// The version must equal the one stored in the row. After a successful update by this
			// object, it already holds the advanced value.
			ps.setLong(iIndex, optimistLock);
			// Zero rows deleted means the key is absent or the version is stale. The flags are
			// then left as they were, since setModifiedFlags is not reached.
			if (ps.executeUpdate() == 0) throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_INFO_DESPACHO");
		}
		finally
		{
			// The statement is closed whether or not the delete succeeded.
			if (ps != null) ps.close();
		}

		// With every column marked modified, calling insert on this object writes all of its
		// values back, and the lock restarts at 1.
		setModifiedFlags();

		// Always true on success; a failure is reported only by an exception.
		return true;
	}

	/**
	 * Loads the row with the given key into a new object, or returns null when none exists, so
	 * callers must test the result before use.
	 */
	public static CencmbInfoDespacho read(Connection _connection, long _nInfoDespacho) throws SQLException {

		CencmbInfoDespacho refCencmbInfoDespacho = new CencmbInfoDespacho();
		PreparedStatement ps = null;
		int iIndex = 1;
		// Prepared from SQL_READ, with the key bound as the only parameter.
		ps = _connection.prepareStatement (SQL_READ);
		ps.setLong(iIndex, _nInfoDespacho); iIndex++;
		ResultSet rs = ps.executeQuery();
		// Only the first row is loaded. The loaded object then has no Modified flags raised.
		if (rs.next()) refCencmbInfoDespacho.loadResultSet(rs);
		else refCencmbInfoDespacho = null;
		// Closing the statement also closes its ResultSet under JDBC.
		ps.close();

		return refCencmbInfoDespacho;

	}

	/**
	 * Copies every column of the current row of _rs into this object by name. Each Null flag is
	 * set from wasNull right after that column is read, and all Modified flags are cleared at the
	 * end. _rs must be positioned on a row that has every column named here, or the getter throws
	 * SQLException.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {

		// wasNull reports on the last value read, so each read is followed at once by its flag.
		// Reading another column in between would make the flag describe the wrong column.
		nInfoDespacho = _rs.getLong("N_INFO_DESPACHO"); nInfoDespachoNull = _rs.wasNull();
		nUsuario = _rs.getLong("N_USUARIO"); nUsuarioNull = _rs.wasNull();
		// The date is read twice when present: once for the null test and once for the value,
		// which is copied into a new java.sql.Date from its milliseconds. The Null flag, set after
		// the if-else, reflects the last getDate call, which is the null test when the value is
		// null.
		if (_rs.getDate("FEC_HOR_ACT") != null) fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
		else fecHorAct = null; fecHorActNull = _rs.wasNull();
		// The lock is loaded like any long. update and delete later compare against it.
		optimistLock = _rs.getLong("OPTIMIST_LOCK"); optimistLockNull = _rs.wasNull();
		nRatiosConsumo = _rs.getLong("N_RATIOS_CONSUMO"); nRatiosConsumoNull = _rs.wasNull();
		tipoInformacion = _rs.getString("TIPO_INFORMACION"); tipoInformacionNull = _rs.wasNull();
		codTipoCombustible = _rs.getLong("COD_TIPO_COMBUSTIBLE"); codTipoCombustibleNull = _rs.wasNull();
		codSubtipoCombustible = _rs.getLong("COD_SUBTIPO_COMBUSTIBLE"); codSubtipoCombustibleNull = _rs.wasNull();
		codCentral = _rs.getLong("COD_CENTRAL"); codCentralNull = _rs.wasNull();
		codGrupo = _rs.getLong("COD_GRUPO"); codGrupoNull = _rs.wasNull();
		unidadFisica = _rs.getLong("UNIDAD_FISICA"); unidadFisicaNull = _rs.wasNull();
		if (_rs.getDate("PERIODO") != null) periodo = new java.sql.Date(_rs.getDate("PERIODO").getTime());
		else periodo = null; periodoNull = _rs.wasNull();
		// getBoolean turns a stored 0 into false. A NULL also gives false, with flagActivoNull set
		// to true.
		flagActivo = _rs.getBoolean("FLAG_ACTIVO"); flagActivoNull = _rs.wasNull();
		if (_rs.getDate("FECHA_ENVIO") != null) fechaEnvio = new java.sql.Date(_rs.getDate("FECHA_ENVIO").getTime());
		else fechaEnvio = null; fechaEnvioNull = _rs.wasNull();
		idHechoContable = _rs.getString("ID_HECHO_CONTABLE"); idHechoContableNull = _rs.wasNull();
		// getDouble yields 0.0 for a stored NULL, and wasNull then marks the column null.
		cantCompras = _rs.getDouble("CANT_COMPRAS"); cantComprasNull = _rs.wasNull();
		cantConsumos = _rs.getDouble("CANT_CONSUMOS"); cantConsumosNull = _rs.wasNull();
		cantExistencias = _rs.getDouble("CANT_EXISTENCIAS"); cantExistenciasNull = _rs.wasNull();
		cantExpediciones = _rs.getDouble("CANT_EXPEDICIONES"); cantExpedicionesNull = _rs.wasNull();
		cantRegulCompras = _rs.getDouble("CANT_REGUL_COMPRAS"); cantRegulComprasNull = _rs.wasNull();
		cantRegulConsumos = _rs.getDouble("CANT_REGUL_CONSUMOS"); cantRegulConsumosNull = _rs.wasNull();
		cantRegulExistencias = _rs.getDouble("CANT_REGUL_EXISTENCIAS"); cantRegulExistenciasNull = _rs.wasNull();
		cantTrasvases = _rs.getDouble("CANT_TRASVASES"); cantTrasvasesNull = _rs.wasNull();
		termCompras = _rs.getDouble("TERM_COMPRAS"); termComprasNull = _rs.wasNull();
		termConsumos = _rs.getDouble("TERM_CONSUMOS"); termConsumosNull = _rs.wasNull();
		termConsumosPila = _rs.getDouble("TERM_CONSUMOS_PILA"); termConsumosPilaNull = _rs.wasNull();
		termExistencias = _rs.getDouble("TERM_EXISTENCIAS"); termExistenciasNull = _rs.wasNull();
		termExpediciones = _rs.getDouble("TERM_EXPEDICIONES"); termExpedicionesNull = _rs.wasNull();
		termRegulCompras = _rs.getDouble("TERM_REGUL_COMPRAS"); termRegulComprasNull = _rs.wasNull();
		termRegulConsumosPila = _rs.getDouble("TERM_REGUL_CONSUMOS_PILA"); termRegulConsumosPilaNull = _rs.wasNull();
		termRegulExistencias = _rs.getDouble("TERM_REGUL_EXISTENCIAS"); termRegulExistenciasNull = _rs.wasNull();
		termTrasvases = _rs.getDouble("TERM_TRASVASES"); termTrasvasesNull = _rs.wasNull();
		valCompras = _rs.getDouble("VAL_COMPRAS"); valComprasNull = _rs.wasNull();
		valConsumos = _rs.getDouble("VAL_CONSUMOS"); valConsumosNull = _rs.wasNull();
		valExistencias = _rs.getDouble("VAL_EXISTENCIAS"); valExistenciasNull = _rs.wasNull();
		valPeajeFijo = _rs.getDouble("VAL_PEAJE_FIJO"); valPeajeFijoNull = _rs.wasNull();
		valPeajeVar = _rs.getDouble("VAL_PEAJE_VAR"); valPeajeVarNull = _rs.wasNull();
		valRegulExistencias = _rs.getDouble("VAL_REGUL_EXISTENCIAS"); valRegulExistenciasNull = _rs.wasNull();
		// getString returns a null reference for a stored NULL, so the Null flag and the field
		// agree for every String column after a load.
		flagCantCompras = _rs.getString("FLAG_CANT_COMPRAS"); flagCantComprasNull = _rs.wasNull();
		flagCantConsumos = _rs.getString("FLAG_CANT_CONSUMOS"); flagCantConsumosNull = _rs.wasNull();
		flagCantExistencias = _rs.getString("FLAG_CANT_EXISTENCIAS"); flagCantExistenciasNull = _rs.wasNull();
		flagCantExpediciones = _rs.getString("FLAG_CANT_EXPEDICIONES"); flagCantExpedicionesNull = _rs.wasNull();
		flagCantRegulCompras = _rs.getString("FLAG_CANT_REGUL_COMPRAS"); flagCantRegulComprasNull = _rs.wasNull();
		flagCantRegulConsumos = _rs.getString("FLAG_CANT_REGUL_CONSUMOS"); flagCantRegulConsumosNull = _rs.wasNull();
		flagCantRegulExistencias = _rs.getString("FLAG_CANT_REGUL_EXISTENCIAS"); flagCantRegulExistenciasNull = _rs.wasNull();
		flagCantTrasvases = _rs.getString("FLAG_CANT_TRASVASES"); flagCantTrasvasesNull = _rs.wasNull();
		flagTermCompras = _rs.getString("FLAG_TERM_COMPRAS"); flagTermComprasNull = _rs.wasNull();
		flagTermConsumos = _rs.getString("FLAG_TERM_CONSUMOS"); flagTermConsumosNull = _rs.wasNull();
		flagTermConsumosPila = _rs.getString("FLAG_TERM_CONSUMOS_PILA"); flagTermConsumosPilaNull = _rs.wasNull();
		flagTermExistencias = _rs.getString("FLAG_TERM_EXISTENCIAS"); flagTermExistenciasNull = _rs.wasNull();
		flagTermExpediciones = _rs.getString("FLAG_TERM_EXPEDICIONES"); flagTermExpedicionesNull = _rs.wasNull();
		flagTermRegulCompras = _rs.getString("FLAG_TERM_REGUL_COMPRAS"); flagTermRegulComprasNull = _rs.wasNull();
		flagTermRegulConsumosPila = _rs.getString("FLAG_TERM_REGUL_CONSUMOS_PILA"); flagTermRegulConsumosPilaNull = _rs.wasNull();
		flagTermRegulExistencias = _rs.getString("FLAG_TERM_REGUL_EXISTENCIAS"); flagTermRegulExistenciasNull = _rs.wasNull();
		flagTermTrasvases = _rs.getString("FLAG_TERM_TRASVASES"); flagTermTrasvasesNull = _rs.wasNull();
		flagValCompras = _rs.getString("FLAG_VAL_COMPRAS"); flagValComprasNull = _rs.wasNull();
		flagValConsumos = _rs.getString("FLAG_VAL_CONSUMOS"); flagValConsumosNull = _rs.wasNull();
		flagValExistencias = _rs.getString("FLAG_VAL_EXISTENCIAS"); flagValExistenciasNull = _rs.wasNull();
		flagValPeajeFijo = _rs.getString("FLAG_VAL_PEAJE_FIJO"); flagValPeajeFijoNull = _rs.wasNull();
		flagValPeajeVar = _rs.getString("FLAG_VAL_PEAJE_VAR"); flagValPeajeVarNull = _rs.wasNull();
		flagValRegulExistencias = _rs.getString("FLAG_VAL_REGUL_EXISTENCIAS"); flagValRegulExistenciasNull = _rs.wasNull();
		idCcCantCompras = _rs.getString("ID_CC_CANT_COMPRAS"); idCcCantComprasNull = _rs.wasNull();
		idCcCantConsumos = _rs.getString("ID_CC_CANT_CONSUMOS"); idCcCantConsumosNull = _rs.wasNull();
		idCcCantExistencias = _rs.getString("ID_CC_CANT_EXISTENCIAS"); idCcCantExistenciasNull = _rs.wasNull();
		idCcCantExpediciones = _rs.getString("ID_CC_CANT_EXPEDICIONES"); idCcCantExpedicionesNull = _rs.wasNull();
		idCcCantRegulCompras = _rs.getString("ID_CC_CANT_REGUL_COMPRAS"); idCcCantRegulComprasNull = _rs.wasNull();
		idCcCantRegulConsumos = _rs.getString("ID_CC_CANT_REGUL_CONSUMOS"); idCcCantRegulConsumosNull = _rs.wasNull();
		idCcCantRegulExistencias = _rs.getString("ID_CC_CANT_REGUL_EXISTENCIAS"); idCcCantRegulExistenciasNull = _rs.wasNull();
		idCcCantTrasvases = _rs.getString("ID_CC_CANT_TRASVASES"); idCcCantTrasvasesNull = _rs.wasNull();
		idCcTermCompras = _rs.getString("ID_CC_TERM_COMPRAS"); idCcTermComprasNull = _rs.wasNull();
		idCcTermConsumos = _rs.getString("ID_CC_TERM_CONSUMOS"); idCcTermConsumosNull = _rs.wasNull();
		idCcTermConsumosPila = _rs.getString("ID_CC_TERM_CONSUMOS_PILA"); idCcTermConsumosPilaNull = _rs.wasNull();
		idCcTermExistencias = _rs.getString("ID_CC_TERM_EXISTENCIAS"); idCcTermExistenciasNull = _rs.wasNull();
		idCcTermExpediciones = _rs.getString("ID_CC_TERM_EXPEDICIONES"); idCcTermExpedicionesNull = _rs.wasNull();
		idCcTermRegulCompras = _rs.getString("ID_CC_TERM_REGUL_COMPRAS"); idCcTermRegulComprasNull = _rs.wasNull();
		idCcTermRegulConsumosPila = _rs.getString("ID_CC_TERM_REGUL_CONSUMOS_PILA"); idCcTermRegulConsumosPilaNull = _rs.wasNull();
		idCcTermRegulExistencias = _rs.getString("ID_CC_TERM_REGUL_EXISTENCIAS"); idCcTermRegulExistenciasNull = _rs.wasNull();
		idCcTermTrasvases = _rs.getString("ID_CC_TERM_TRASVASES"); idCcTermTrasvasesNull = _rs.wasNull();
		idCcValCompras = _rs.getString("ID_CC_VAL_COMPRAS"); idCcValComprasNull = _rs.wasNull();
		idCcValConsumos = _rs.getString("ID_CC_VAL_CONSUMOS"); idCcValConsumosNull = _rs.wasNull();
		idCcValExistencias = _rs.getString("ID_CC_VAL_EXISTENCIAS"); idCcValExistenciasNull = _rs.wasNull();
		idCcValPeajeFijo = _rs.getString("ID_CC_VAL_PEAJE_FIJO"); idCcValPeajeFijoNull = _rs.wasNull();
		idCcValPeajeVar = _rs.getString("ID_CC_VAL_PEAJE_VAR"); idCcValPeajeVarNull = _rs.wasNull();
		idCcValRegulExistencias = _rs.getString("ID_CC_VAL_REGUL_EXISTENCIAS"); idCcValRegulExistenciasNull = _rs.wasNull();
		roCantCompras = _rs.getString("RO_CANT_COMPRAS"); roCantComprasNull = _rs.wasNull();
		roCantConsumos = _rs.getString("RO_CANT_CONSUMOS"); roCantConsumosNull = _rs.wasNull();
		roCantExistencias = _rs.getString("RO_CANT_EXISTENCIAS"); roCantExistenciasNull = _rs.wasNull();
		roCantExpediciones = _rs.getString("RO_CANT_EXPEDICIONES"); roCantExpedicionesNull = _rs.wasNull();
		roCantRegulCompras = _rs.getString("RO_CANT_REGUL_COMPRAS"); roCantRegulComprasNull = _rs.wasNull();
		roCantRegulConsumos = _rs.getString("RO_CANT_REGUL_CONSUMOS"); roCantRegulConsumosNull = _rs.wasNull();
		roCantRegulExistencias = _rs.getString("RO_CANT_REGUL_EXISTENCIAS"); roCantRegulExistenciasNull = _rs.wasNull();
		roCantTrasvases = _rs.getString("RO_CANT_TRASVASES"); roCantTrasvasesNull = _rs.wasNull();
		roTermCompras = _rs.getString("RO_TERM_COMPRAS"); roTermComprasNull = _rs.wasNull();
		roTermConsumos = _rs.getString("RO_TERM_CONSUMOS"); roTermConsumosNull = _rs.wasNull();
		roTermConsumosPila = _rs.getString("RO_TERM_CONSUMOS_PILA"); roTermConsumosPilaNull = _rs.wasNull();
		roTermExistencias = _rs.getString("RO_TERM_EXISTENCIAS"); roTermExistenciasNull = _rs.wasNull();
		roTermExpediciones = _rs.getString("RO_TERM_EXPEDICIONES"); roTermExpedicionesNull = _rs.wasNull();
		roTermRegulCompras = _rs.getString("RO_TERM_REGUL_COMPRAS"); roTermRegulComprasNull = _rs.wasNull();
		roTermRegulConsumosPila = _rs.getString("RO_TERM_REGUL_CONSUMOS_PILA"); roTermRegulConsumosPilaNull = _rs.wasNull();
		roTermRegulExistencias = _rs.getString("RO_TERM_REGUL_EXISTENCIAS"); roTermRegulExistenciasNull = _rs.wasNull();
		roTermTrasvases = _rs.getString("RO_TERM_TRASVASES"); roTermTrasvasesNull = _rs.wasNull();
		roValCompras = _rs.getString("RO_VAL_COMPRAS"); roValComprasNull = _rs.wasNull();
		roValConsumos = _rs.getString("RO_VAL_CONSUMOS"); roValConsumosNull = _rs.wasNull();
		roValExistencias = _rs.getString("RO_VAL_EXISTENCIAS"); roValExistenciasNull = _rs.wasNull();
		roValPeajeFijo = _rs.getString("RO_VAL_PEAJE_FIJO"); roValPeajeFijoNull = _rs.wasNull();
		roValPeajeVar = _rs.getString("RO_VAL_PEAJE_VAR"); roValPeajeVarNull = _rs.wasNull();
		roValRegulExistencias = _rs.getString("RO_VAL_REGUL_EXISTENCIAS"); roValRegulExistenciasNull = _rs.wasNull();

		// Clearing the flags last means that a loaded object updated at once sends only
		// FEC_HOR_ACT, through its default, and the lock.
		resetModifiedFlags ();

	}

	/**
	 * Runs SELECT * with an optional WHERE and ORDER BY built from the given text. It returns a
	 * Vector with one loaded object per row, in the order the database returns them. A null or
	 * blank argument omits its clause; non-empty text is put into the SQL unchanged, so it must
	 * already be valid SQL for this table.
	 */
	public static java.util.Vector search(Connection _connection, String _where, String _sort) throws java.sql.SQLException {

		java.lang.String query = "SELECT * FROM CENCMB_INFO_DESPACHO ";
		// Example: _where "COD_CENTRAL = 3" gives SELECT * FROM CENCMB_INFO_DESPACHO WHERE
		// COD_CENTRAL = 3 followed by a space.
		if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
		// Example: _sort "PERIODO" appends ORDER BY PERIODO. With a null _sort, the database
		// decides the order of the rows.
		if (_sort != null && _sort.trim().length() > 0) query += " ORDER BY " + _sort + " ";
		// A plain Statement is used because the SQL text is complete and carries no parameters.
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		java.util.Vector myCencmbInfoDespachoes = new java.util.Vector ();
		// An empty result leaves the Vector empty. The method never returns null.
		while (ls_rs.next())
		{
			// Each row gets its own object, loaded with its Modified flags cleared.
			CencmbInfoDespacho myCencmbInfoDespacho = new CencmbInfoDespacho();
			myCencmbInfoDespacho.loadResultSet(ls_rs);
			myCencmbInfoDespachoes.addElement(myCencmbInfoDespacho);

		}
		// The ResultSet and Statement are closed after the loop completes.
		ls_rs.close();
		myStatement.close();

		return myCencmbInfoDespachoes;

	}

	/**
	 * Returns the number of rows matching the condition, or of the whole table when the condition
	 * is null or blank. The _where text is put into the SQL unchanged, as in search.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws java.sql.SQLException {

		java.lang.String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_INFO_DESPACHO ";
		if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		// COUNT(*) always yields exactly one row, so this next() positions the cursor without
		// needing a check.
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();

		return ll_recordCount;
	}

	/**
	 * Returns SUM of the named column over the matching rows. The column name is put into the SQL
	 * as written, so it must be a numeric column of this table; sumCantConsumos and
	 * sumTermConsumosPila pass fixed names.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {

		// Example: _columnName CANT_CONSUMOS with _where "COD_GRUPO = 2" gives SELECT
		// SUM(CANT_CONSUMOS) AS SUMATORY FROM CENCMB_INFO_DESPACHO WHERE COD_GRUPO = 2.
		java.lang.String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_INFO_DESPACHO ";
		if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		// getDouble returns 0.0 when SUM is NULL, which happens when no row matches or all the
		// matched values are NULL.
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();

		// Callers cannot tell an empty match from a real zero total from this value alone; they
		// can use countByCriteria for that.
		return ld_sumatory;
	}

	/**
	 * Takes the next number from the sequence CENCMB_SEQ_INFO_DESPACHO through
	 * SequenceGeneratorManager's default generator, passing this class's name and the connection.
	 * It stores the number as the key, marked modified, so a following insert writes it. On an
	 * object already inserted, it replaces the key in memory, and a later update or delete would
	 * look for the row under the new key.
	 */
	public void newId(Connection _connection) throws SQLException {
		setNInfoDespacho(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_INFO_DESPACHO", getClass().getName(), _connection));
	}

}
