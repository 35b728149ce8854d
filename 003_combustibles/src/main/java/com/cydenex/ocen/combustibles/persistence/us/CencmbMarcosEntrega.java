/*
 * Maps one row of CENCMB_MARCOS_ENTREGA onto an object and moves it to and from the database
 * through JDBC. Every column is held as a value plus a null flag and a modified flag. Setters
 * raise both flags, loadResultSet fills the values from a query row and clears the modified flags,
 * and insert and update build their SQL from only the columns whose modified flag is set. update
 * and delete match the row on N_MARCOS_ENTREGA together with OPTIMIST_LOCK, which update advances
 * in a cycle from 1 to 99, so a row changed by another writer since it was read raises an
 * exception instead of being overwritten. Static helpers run searches, counts, sums and MAX/MIN
 * over caller-supplied WHERE text, and newId fills the key from a named sequence.
 */
package com.cydenex.ocen.combustibles.persistence.us;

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
 * Persistence class for table CENCMB_MARCOS_ENTREGA
 */
public class CencmbMarcosEntrega
{


	/**
	 * Fixed column list for insertAll, whose parameter positions run in this same order with
	 * OPTIMIST_LOCK last, so adding or moving a column means changing this text and the binding
	 * code in insertAll together.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_MARCOS_ENTREGA(N_MARCOS_ENTREGA,N_USUARIO,FEC_HOR_ACT,N_UNIDAD_SUMIN,COD_MARCO,COD_MEDIO_ENT,FEC_ALTA,NOM_MARCO,COD_TIPO_MARCO,NUM_NODO,NUM_HIJOS,COD_ALMACEN_ENTREGAS,COD_LUGAR_MUESTREO,TIPO_ANALISIS,TIPO_MUESTRA,N_MARCO_ANT,N_COD_TEST_EXP,COD_ALMACEN_EXPED,COD_MEDIO_EXPED,COD_MODO_EXPED,N_COD_TEST_ENT,COD_ELEM_ALMAC_ENT,NUM_NIVEL,COD_ELEM_ALMAC_EXP,CRIT_CONTAB,UND_SUMIN_DEFECT,N_CONTRATOS_INF_OF,CANT_ENTREGAS,ANALISIS_LABORATORIO,N_CONT_SERV_BUQUES,CANT_NOMIN_BUQUE,UNID_NOMIN_BUQUE,N_PUERTOS,NUM_DEMORA,UNID_DEMORA,NUM_DEMORA_ARM,UNID_DEMORA_ARM,N_UNIDAD_SUMIN_EXPED,ORIGEN_SALIDA,VALIDAR_FACTORES_CORRECCION,COD_MINA,N_UNIDAD_SUMIN_DESTINO,DESTINO_ENTRADA,N_MARCOS_ENTREGA_DEST,N_SUMIN,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Including the lock value in the WHERE clause makes delete match nothing, and so throw, when
	 * the row has been updated since this object last read or wrote it.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENCMB_MARCOS_ENTREGA WHERE N_MARCOS_ENTREGA=? AND OPTIMIST_LOCK=?";
	/**
	 * Selects by key only; read hands the row to loadResultSet, which looks columns up by name, so
	 * the column order produced by SELECT * does not matter.
	 */
	private static final String SQL_READ = "SELECT * FROM CENCMB_MARCOS_ENTREGA WHERE N_MARCOS_ENTREGA=?";


	/**
	 * Each column is kept as three fields: the value; a null flag that starts true, so a fresh
	 * object reads as all-NULL; and a modified flag that starts false and decides whether insert
	 * and update write the column at all.
	 */
	private long nMarcosEntrega;
	private boolean nMarcosEntregaNull = true;
	private boolean nMarcosEntregaModified = false;

	private long nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;

	/**
	 * Dates are held as java.sql.Date but written with setTimestamp, so the time of day they
	 * carry, such as the current-time default applied by insert and update, reaches the database.
	 */
	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;

	/**
	 * OPTIMIST_LOCK is not written according to its modified flag: insert writes 1 and update
	 * writes the next value, while this field holds the value the WHERE clauses of update and
	 * delete must find.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	private long nUnidadSumin;
	private boolean nUnidadSuminNull = true;
	private boolean nUnidadSuminModified = false;

	private String codMarco;
	private boolean codMarcoNull = true;
	private boolean codMarcoModified = false;

	private String codMedioEnt;
	private boolean codMedioEntNull = true;
	private boolean codMedioEntModified = false;

	private Date fecAlta;
	private boolean fecAltaNull = true;
	private boolean fecAltaModified = false;

	private String nomMarco;
	private boolean nomMarcoNull = true;
	private boolean nomMarcoModified = false;

	private String codTipoMarco;
	private boolean codTipoMarcoNull = true;
	private boolean codTipoMarcoModified = false;

	private long numNodo;
	private boolean numNodoNull = true;
	private boolean numNodoModified = false;

	private long numHijos;
	private boolean numHijosNull = true;
	private boolean numHijosModified = false;

	private long codAlmacenEntregas;
	private boolean codAlmacenEntregasNull = true;
	private boolean codAlmacenEntregasModified = false;

	private String codLugarMuestreo;
	private boolean codLugarMuestreoNull = true;
	private boolean codLugarMuestreoModified = false;

	private String tipoAnalisis;
	private boolean tipoAnalisisNull = true;
	private boolean tipoAnalisisModified = false;

	private String tipoMuestra;
	private boolean tipoMuestraNull = true;
	private boolean tipoMuestraModified = false;

	private long nMarcoAnt;
	private boolean nMarcoAntNull = true;
	private boolean nMarcoAntModified = false;

	private long nCodTestExp;
	private boolean nCodTestExpNull = true;
	private boolean nCodTestExpModified = false;

	private long codAlmacenExped;
	private boolean codAlmacenExpedNull = true;
	private boolean codAlmacenExpedModified = false;

	private String codMedioExped;
	private boolean codMedioExpedNull = true;
	private boolean codMedioExpedModified = false;

	private String codModoExped;
	private boolean codModoExpedNull = true;
	private boolean codModoExpedModified = false;

	private long nCodTestEnt;
	private boolean nCodTestEntNull = true;
	private boolean nCodTestEntModified = false;

	private long codElemAlmacEnt;
	private boolean codElemAlmacEntNull = true;
	private boolean codElemAlmacEntModified = false;

	private long numNivel;
	private boolean numNivelNull = true;
	private boolean numNivelModified = false;

	private long codElemAlmacExp;
	private boolean codElemAlmacExpNull = true;
	private boolean codElemAlmacExpModified = false;

	private String critContab;
	private boolean critContabNull = true;
	private boolean critContabModified = false;

	/**
	 * Boolean columns are written as NUMERIC 1 or 0 and read back with getBoolean.
	 */
	private boolean undSuminDefect;
	private boolean undSuminDefectNull = true;
	private boolean undSuminDefectModified = false;

	private long nContratosInfOf;
	private boolean nContratosInfOfNull = true;
	private boolean nContratosInfOfModified = false;

	/**
	 * Double columns are bound with Types.DOUBLE when null, unlike the whole-number columns, which
	 * use Types.NUMERIC.
	 */
	private double cantEntregas;
	private boolean cantEntregasNull = true;
	private boolean cantEntregasModified = false;

	private boolean analisisLaboratorio;
	private boolean analisisLaboratorioNull = true;
	private boolean analisisLaboratorioModified = false;

	private long nContServBuques;
	private boolean nContServBuquesNull = true;
	private boolean nContServBuquesModified = false;

	private double cantNominBuque;
	private boolean cantNominBuqueNull = true;
	private boolean cantNominBuqueModified = false;

	private long unidNominBuque;
	private boolean unidNominBuqueNull = true;
	private boolean unidNominBuqueModified = false;

	private long nPuertos;
	private boolean nPuertosNull = true;
	private boolean nPuertosModified = false;

	private double numDemora;
	private boolean numDemoraNull = true;
	private boolean numDemoraModified = false;

	private String unidDemora;
	private boolean unidDemoraNull = true;
	private boolean unidDemoraModified = false;

	private double numDemoraArm;
	private boolean numDemoraArmNull = true;
	private boolean numDemoraArmModified = false;

	private String unidDemoraArm;
	private boolean unidDemoraArmNull = true;
	private boolean unidDemoraArmModified = false;

	private long nUnidadSuminExped;
	private boolean nUnidadSuminExpedNull = true;
	private boolean nUnidadSuminExpedModified = false;

	private String origenSalida;
	private boolean origenSalidaNull = true;
	private boolean origenSalidaModified = false;

	private boolean validarFactoresCorreccion;
	private boolean validarFactoresCorreccionNull = true;
	private boolean validarFactoresCorreccionModified = false;

	private String codMina;
	private boolean codMinaNull = true;
	private boolean codMinaModified = false;

	private long nUnidadSuminDestino;
	private boolean nUnidadSuminDestinoNull = true;
	private boolean nUnidadSuminDestinoModified = false;

	private String destinoEntrada;
	private boolean destinoEntradaNull = true;
	private boolean destinoEntradaModified = false;

	private long nMarcosEntregaDest;
	private boolean nMarcosEntregaDestNull = true;
	private boolean nMarcosEntregaDestModified = false;

	private long nSumin;
	private boolean nSuminNull = true;
	private boolean nSuminModified = false;

	/**
	 * Return value of N_MARCOS_ENTREGA field.
	 */
	public long getNMarcosEntrega()
	{
		return nMarcosEntrega;
	}


	/**
	 * Set new value on N_MARCOS_ENTREGA field.
	 */
	public void setNMarcosEntrega(long _nMarcosEntrega)
	{
		// Changing the key here also changes the value update and delete put in their WHERE
		// clause, because both bind this same field; insert writes it as a column.
		nMarcosEntrega=_nMarcosEntrega;
		nMarcosEntregaModified = true;
		nMarcosEntregaNull = false;
	}

	/**
	 * Set null on N_MARCOS_ENTREGA field.
	 */
	public void setNullNMarcosEntrega()
	{
		// The key is cleared to 0 with its null flag set; update and delete bind the field
		// directly in their WHERE clause, so they would look for key 0.
		nMarcosEntrega=0L;
		nMarcosEntregaModified = true;
		nMarcosEntregaNull = true;
	}

	/**
	 * Sums the values of N_MARCOS_ENTREGA field for a given criteria.
	 * 
	 */
	public static double sumNMarcosEntrega(Connection _connection, String _where) throws SQLException
	{
		// Delegates to sumByCriteria, which adds up the column over the rows matching the WHERE
		// text and yields 0.0 when none match; each sum method follows this same path with its own
		// column name.
		return sumByCriteria(_connection, _where, "N_MARCOS_ENTREGA");
	}

	/**
	 * Return true if N_MARCOS_ENTREGA field is null.
	 */
	public boolean isNullNMarcosEntrega()
	{
		// True both for a fresh object and after setNullNMarcosEntrega; getNMarcosEntrega then
		// returns 0, so callers must test this flag to tell NULL from zero.
		return nMarcosEntregaNull;
	}

	/**
	 * Return value of N_USUARIO field.
	 */
	public long getNUsuario()
	{
		// Returns 0 when the column is NULL; isNullNUsuario is the only way to tell a stored 0
		// from NULL.
		return nUsuario;
	}


	/**
	 * Set new value on N_USUARIO field.
	 */
	public void setNUsuario(long _nUsuario)
	{
		// Setting any value, 0 included, clears the null flag; only setNullNUsuario or a NULL read
		// by loadResultSet sets it again.
		nUsuario=_nUsuario;
		nUsuarioModified = true;
		nUsuarioNull = false;
	}

	/**
	 * Set null on N_USUARIO field.
	 */
	public void setNullNUsuario()
	{
		// A null primitive is kept as 0 with its null flag set; insert, insertAll and update test
		// the flag first and bind SQL NULL, so this 0 does not reach the column.
		nUsuario=0L;
		nUsuarioModified = true;
		nUsuarioNull = true;
	}

	/**
	 * Sums the values of N_USUARIO field for a given criteria.
	 * 
	 */
	public static double sumNUsuario(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "N_USUARIO");
	}

	/**
	 * Return true if N_USUARIO field is null.
	 */
	public boolean isNullNUsuario()
	{
		return nUsuarioNull;
	}

	/**
	 * Return value of FEC_HOR_ACT field.
	 */
	public Date getFecHorAct()
	{
		// Returns null when FEC_HOR_ACT is NULL, so callers must test before using the Date.
		return fecHorAct;
	}


	/**
	 * Set new value on FEC_HOR_ACT field.
	 */
	public void setFecHorAct(Date _fecHorAct)
	{
		// The null flag follows the argument, so passing null has the same effect as
		// setNullFecHorAct. The Date is stored by reference, so later changes to the caller's
		// object change this field without touching the modified flag.
		fecHorAct=_fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct==null);
	}

	/**
	 * Set extended new value on FEC_HOR_ACT field.
	 * To set its value to null (to delete the value) it uses null parameter. By default, value does not change.
	 * To set its value to today date it uses a new Date(System.currentTimeMillis()) as parameter.
	 */
	public void setFecHorActExtended(Date _fecHorAct)
	{
		// Performs the same three assignments as setFecHorAct: a null argument clears the value
		// and marks the column to be written as NULL.
		fecHorAct=_fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct==null);
	}

	/**
	 * Set null on FEC_HOR_ACT field.
	 */
	public void setNullFecHorAct()
	{
		// Marking the column modified while null makes insert and update bind SQL NULL for
		// FEC_HOR_ACT instead of skipping it, and it also stops them from substituting the current
		// time, which they do only while the flag is false.
		fecHorAct=null;
		fecHorActModified = true;
		fecHorActNull = true;
	}

	/**
	 * Return true if FEC_HOR_ACT field is null.
	 */
	public boolean isNullFecHorAct()
	{
		return fecHorActNull;
	}

	/**
	 * Return value of OPTIMIST_LOCK field.
	 */
	public long getOptimistLock()
	{
		// Holds the lock value last read or written; update and delete send it in their WHERE
		// clause.
		return optimistLock;
	}


	/**
	 * Set new value on OPTIMIST_LOCK field.
	 */
	public void setOptimistLock(long _optimistLock)
	{
		// A value set here replaces the one from the last read, so update and delete will then
		// match only a row that carries this lock value.
		optimistLock=_optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	/**
	 * Set null on OPTIMIST_LOCK field.
	 */
	public void setNullOptimistLock()
	{
		optimistLock=0L;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	/**
	 * Sums the values of OPTIMIST_LOCK field for a given criteria.
	 * 
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
	{
		// Sums the lock counters of the matching rows; values written by insert and update here
		// lie between 1 and 99.
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	/**
	 * Return true if OPTIMIST_LOCK field is null.
	 */
	public boolean isNullOptimistLock()
	{
		// A freshly built object reports true here and holds lock 0; update would then look for
		// OPTIMIST_LOCK=0 and write 1.
		return optimistLockNull;
	}

	/**
	 * Return value of N_UNIDAD_SUMIN field.
	 */
	public long getNUnidadSumin()
	{
		return nUnidadSumin;
	}


	/**
	 * Set new value on N_UNIDAD_SUMIN field.
	 */
	public void setNUnidadSumin(long _nUnidadSumin)
	{
		nUnidadSumin=_nUnidadSumin;
		nUnidadSuminModified = true;
		nUnidadSuminNull = false;
	}

	/**
	 * Set null on N_UNIDAD_SUMIN field.
	 */
	public void setNullNUnidadSumin()
	{
		nUnidadSumin=0L;
		nUnidadSuminModified = true;
		nUnidadSuminNull = true;
	}

	/**
	 * Sums the values of N_UNIDAD_SUMIN field for a given criteria.
	 * 
	 */
	public static double sumNUnidadSumin(Connection _connection, String _where) throws SQLException
	{
		// NULL entries are skipped by SQL SUM, so rows holding 7, NULL and 3 give 10.0.
		return sumByCriteria(_connection, _where, "N_UNIDAD_SUMIN");
	}

	/**
	 * Return true if N_UNIDAD_SUMIN field is null.
	 */
	public boolean isNullNUnidadSumin()
	{
		return nUnidadSuminNull;
	}

	/**
	 * Return value of COD_MARCO field.
	 */
	public String getCodMarco()
	{
		// A stored null and the four-letter text "null" both come back as an empty string; the
		// field itself keeps whatever was set.
		if(codMarco==null) return "";
		if(codMarco.equals("null")) return "";
		return codMarco;
	}


	/**
	 * Set new value on COD_MARCO field.
	 */
	public void setCodMarco(String _codMarco)
	{
		// Only a Java null sets the null flag; an empty string or the text "null" is stored and
		// written exactly as given.
		codMarco=_codMarco;
		codMarcoModified = true;
		codMarcoNull = (codMarco==null);
	}

	/**
	 * Set null on COD_MARCO field.
	 */
	public void setNullCodMarco()
	{
		// insert and update read the field directly rather than the getter, so they see null here
		// and bind a Types.VARCHAR NULL.
		codMarco=null;
		codMarcoModified = true;
		codMarcoNull = true;
	}

	/**
	 * Return true if COD_MARCO field is null.
	 */
	public boolean isNullCodMarco()
	{
		// True only for a Java null; a column holding the text "null" reads as "" from getCodMarco
		// but reports false here.
		return codMarcoNull;
	}

	/**
	 * Return value of COD_MEDIO_ENT field.
	 */
	public String getCodMedioEnt()
	{
		// Same mapping as getCodMarco: null and the text "null" both read as an empty string.
		if(codMedioEnt==null) return "";
		if(codMedioEnt.equals("null")) return "";
		return codMedioEnt;
	}


	/**
	 * Set new value on COD_MEDIO_ENT field.
	 */
	public void setCodMedioEnt(String _codMedioEnt)
	{
		codMedioEnt=_codMedioEnt;
		codMedioEntModified = true;
		codMedioEntNull = (codMedioEnt==null);
	}

	/**
	 * Set null on COD_MEDIO_ENT field.
	 */
	public void setNullCodMedioEnt()
	{
		codMedioEnt=null;
		codMedioEntModified = true;
		codMedioEntNull = true;
	}

	/**
	 * Return true if COD_MEDIO_ENT field is null.
	 */
	public boolean isNullCodMedioEnt()
	{
		return codMedioEntNull;
	}

	/**
	 * Return value of FEC_ALTA field.
	 */
	public Date getFecAlta()
	{
		// Returns the stored Date object itself, so changing it in place changes this field
		// without setting the modified flag.
		return fecAlta;
	}


	/**
	 * Set new value on FEC_ALTA field.
	 */
	public void setFecAlta(Date _fecAlta)
	{
		// While FEC_ALTA stays unmodified, insert replaces it with the current time; calling this
		// setter, even with null, stops that.
		fecAlta=_fecAlta;
		fecAltaModified = true;
		fecAltaNull = (fecAlta==null);
	}

	/**
	 * Set extended new value on FEC_ALTA field.
	 * To set its value to null (to delete the value) it uses null parameter. By default, value does not change.
	 * To set its value to today date it uses a new Date(System.currentTimeMillis()) as parameter.
	 */
	public void setFecAltaExtended(Date _fecAlta)
	{
		// Identical in effect to setFecAlta, including turning a null argument into a NULL to be
		// written.
		fecAlta=_fecAlta;
		fecAltaModified = true;
		fecAltaNull = (fecAlta==null);
	}

	/**
	 * Set null on FEC_ALTA field.
	 */
	public void setNullFecAlta()
	{
		// Leaves FEC_ALTA NULL on insert, because the modified flag set here blocks insert's
		// current-time default.
		fecAlta=null;
		fecAltaModified = true;
		fecAltaNull = true;
	}

	/**
	 * Return true if FEC_ALTA field is null.
	 */
	public boolean isNullFecAlta()
	{
		// After insert on an object whose FEC_ALTA was never set, this reports false, because
		// insert filled in the current time.
		return fecAltaNull;
	}

	/**
	 * Return value of NOM_MARCO field.
	 */
	public String getNomMarco()
	{
		if(nomMarco==null) return "";
		if(nomMarco.equals("null")) return "";
		return nomMarco;
	}


	/**
	 * Set new value on NOM_MARCO field.
	 */
	public void setNomMarco(String _nomMarco)
	{
		nomMarco=_nomMarco;
		nomMarcoModified = true;
		nomMarcoNull = (nomMarco==null);
	}

	/**
	 * Set null on NOM_MARCO field.
	 */
	public void setNullNomMarco()
	{
		nomMarco=null;
		nomMarcoModified = true;
		nomMarcoNull = true;
	}

	/**
	 * Return true if NOM_MARCO field is null.
	 */
	public boolean isNullNomMarco()
	{
		return nomMarcoNull;
	}

	/**
	 * Return value of COD_TIPO_MARCO field.
	 */
	public String getCodTipoMarco()
	{
		if(codTipoMarco==null) return "";
		if(codTipoMarco.equals("null")) return "";
		return codTipoMarco;
	}


	/**
	 * Set new value on COD_TIPO_MARCO field.
	 */
	public void setCodTipoMarco(String _codTipoMarco)
	{
		codTipoMarco=_codTipoMarco;
		codTipoMarcoModified = true;
		codTipoMarcoNull = (codTipoMarco==null);
	}

	/**
	 * Set null on COD_TIPO_MARCO field.
	 */
	public void setNullCodTipoMarco()
	{
		codTipoMarco=null;
		codTipoMarcoModified = true;
		codTipoMarcoNull = true;
	}

	/**
	 * Return true if COD_TIPO_MARCO field is null.
	 */
	public boolean isNullCodTipoMarco()
	{
		return codTipoMarcoNull;
	}

	/**
	 * Return value of NUM_NODO field.
	 */
	public long getNumNodo()
	{
		return numNodo;
	}


	/**
	 * Set new value on NUM_NODO field.
	 */
	public void setNumNodo(long _numNodo)
	{
		numNodo=_numNodo;
		numNodoModified = true;
		numNodoNull = false;
	}

	/**
	 * Set null on NUM_NODO field.
	 */
	public void setNullNumNodo()
	{
		numNodo=0L;
		numNodoModified = true;
		numNodoNull = true;
	}

	/**
	 * Sums the values of NUM_NODO field for a given criteria.
	 * 
	 */
	public static double sumNumNodo(Connection _connection, String _where) throws SQLException
	{
		// NUM_NODO holds whole numbers, but the sum is read back through getDouble, so the result
		// is a double.
		return sumByCriteria(_connection, _where, "NUM_NODO");
	}

	/**
	 * Return true if NUM_NODO field is null.
	 */
	public boolean isNullNumNodo()
	{
		return numNodoNull;
	}

	/**
	 * Return value of NUM_HIJOS field.
	 */
	public long getNumHijos()
	{
		return numHijos;
	}


	/**
	 * Set new value on NUM_HIJOS field.
	 */
	public void setNumHijos(long _numHijos)
	{
		numHijos=_numHijos;
		numHijosModified = true;
		numHijosNull = false;
	}

	/**
	 * Set null on NUM_HIJOS field.
	 */
	public void setNullNumHijos()
	{
		numHijos=0L;
		numHijosModified = true;
		numHijosNull = true;
	}

	/**
	 * Sums the values of NUM_HIJOS field for a given criteria.
	 * 
	 */
	public static double sumNumHijos(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "NUM_HIJOS");
	}

	/**
	 * Return true if NUM_HIJOS field is null.
	 */
	public boolean isNullNumHijos()
	{
		return numHijosNull;
	}

	/**
	 * Return value of COD_ALMACEN_ENTREGAS field.
	 */
	public long getCodAlmacenEntregas()
	{
		return codAlmacenEntregas;
	}


	/**
	 * Set new value on COD_ALMACEN_ENTREGAS field.
	 */
	public void setCodAlmacenEntregas(long _codAlmacenEntregas)
	{
		codAlmacenEntregas=_codAlmacenEntregas;
		codAlmacenEntregasModified = true;
		codAlmacenEntregasNull = false;
	}

	/**
	 * Set null on COD_ALMACEN_ENTREGAS field.
	 */
	public void setNullCodAlmacenEntregas()
	{
		codAlmacenEntregas=0L;
		codAlmacenEntregasModified = true;
		codAlmacenEntregasNull = true;
	}

	/**
	 * Sums the values of COD_ALMACEN_ENTREGAS field for a given criteria.
	 * 
	 */
	public static double sumCodAlmacenEntregas(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "COD_ALMACEN_ENTREGAS");
	}

	/**
	 * Return true if COD_ALMACEN_ENTREGAS field is null.
	 */
	public boolean isNullCodAlmacenEntregas()
	{
		return codAlmacenEntregasNull;
	}

	/**
	 * Return value of COD_LUGAR_MUESTREO field.
	 */
	public String getCodLugarMuestreo()
	{
		if(codLugarMuestreo==null) return "";
		if(codLugarMuestreo.equals("null")) return "";
		return codLugarMuestreo;
	}


	/**
	 * Set new value on COD_LUGAR_MUESTREO field.
	 */
	public void setCodLugarMuestreo(String _codLugarMuestreo)
	{
		codLugarMuestreo=_codLugarMuestreo;
		codLugarMuestreoModified = true;
		codLugarMuestreoNull = (codLugarMuestreo==null);
	}

	/**
	 * Set null on COD_LUGAR_MUESTREO field.
	 */
	public void setNullCodLugarMuestreo()
	{
		codLugarMuestreo=null;
		codLugarMuestreoModified = true;
		codLugarMuestreoNull = true;
	}

	/**
	 * Return true if COD_LUGAR_MUESTREO field is null.
	 */
	public boolean isNullCodLugarMuestreo()
	{
		return codLugarMuestreoNull;
	}

	/**
	 * Return value of TIPO_ANALISIS field.
	 */
	public String getTipoAnalisis()
	{
		if(tipoAnalisis==null) return "";
		if(tipoAnalisis.equals("null")) return "";
		return tipoAnalisis;
	}


	/**
	 * Set new value on TIPO_ANALISIS field.
	 */
	public void setTipoAnalisis(String _tipoAnalisis)
	{
		tipoAnalisis=_tipoAnalisis;
		tipoAnalisisModified = true;
		tipoAnalisisNull = (tipoAnalisis==null);
	}

	/**
	 * Set null on TIPO_ANALISIS field.
	 */
	public void setNullTipoAnalisis()
	{
		tipoAnalisis=null;
		tipoAnalisisModified = true;
		tipoAnalisisNull = true;
	}

	/**
	 * Return true if TIPO_ANALISIS field is null.
	 */
	public boolean isNullTipoAnalisis()
	{
		return tipoAnalisisNull;
	}

	/**
	 * Return value of TIPO_MUESTRA field.
	 */
	public String getTipoMuestra()
	{
		if(tipoMuestra==null) return "";
		if(tipoMuestra.equals("null")) return "";
		return tipoMuestra;
	}


	/**
	 * Set new value on TIPO_MUESTRA field.
	 */
	public void setTipoMuestra(String _tipoMuestra)
	{
		tipoMuestra=_tipoMuestra;
		tipoMuestraModified = true;
		tipoMuestraNull = (tipoMuestra==null);
	}

	/**
	 * Set null on TIPO_MUESTRA field.
	 */
	public void setNullTipoMuestra()
	{
		tipoMuestra=null;
		tipoMuestraModified = true;
		tipoMuestraNull = true;
	}

	/**
	 * Return true if TIPO_MUESTRA field is null.
	 */
	public boolean isNullTipoMuestra()
	{
		return tipoMuestraNull;
	}

	/**
	 * Return value of N_MARCO_ANT field.
	 */
	public long getNMarcoAnt()
	{
		return nMarcoAnt;
	}


	/**
	 * Set new value on N_MARCO_ANT field.
	 */
	public void setNMarcoAnt(long _nMarcoAnt)
	{
		nMarcoAnt=_nMarcoAnt;
		nMarcoAntModified = true;
		nMarcoAntNull = false;
	}

	/**
	 * Set null on N_MARCO_ANT field.
	 */
	public void setNullNMarcoAnt()
	{
		nMarcoAnt=0L;
		nMarcoAntModified = true;
		nMarcoAntNull = true;
	}

	/**
	 * Sums the values of N_MARCO_ANT field for a given criteria.
	 * 
	 */
	public static double sumNMarcoAnt(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "N_MARCO_ANT");
	}

	/**
	 * Return true if N_MARCO_ANT field is null.
	 */
	public boolean isNullNMarcoAnt()
	{
		return nMarcoAntNull;
	}

	/**
	 * Return value of N_COD_TEST_EXP field.
	 */
	public long getNCodTestExp()
	{
		return nCodTestExp;
	}


	/**
	 * Set new value on N_COD_TEST_EXP field.
	 */
	public void setNCodTestExp(long _nCodTestExp)
	{
		nCodTestExp=_nCodTestExp;
		nCodTestExpModified = true;
		nCodTestExpNull = false;
	}

	/**
	 * Set null on N_COD_TEST_EXP field.
	 */
	public void setNullNCodTestExp()
	{
		nCodTestExp=0L;
		nCodTestExpModified = true;
		nCodTestExpNull = true;
	}

	/**
	 * Sums the values of N_COD_TEST_EXP field for a given criteria.
	 * 
	 */
	public static double sumNCodTestExp(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "N_COD_TEST_EXP");
	}

	/**
	 * Return true if N_COD_TEST_EXP field is null.
	 */
	public boolean isNullNCodTestExp()
	{
		return nCodTestExpNull;
	}

	/**
	 * Return value of COD_ALMACEN_EXPED field.
	 */
	public long getCodAlmacenExped()
	{
		return codAlmacenExped;
	}


	/**
	 * Set new value on COD_ALMACEN_EXPED field.
	 */
	public void setCodAlmacenExped(long _codAlmacenExped)
	{
		codAlmacenExped=_codAlmacenExped;
		codAlmacenExpedModified = true;
		codAlmacenExpedNull = false;
	}

	/**
	 * Set null on COD_ALMACEN_EXPED field.
	 */
	public void setNullCodAlmacenExped()
	{
		codAlmacenExped=0L;
		codAlmacenExpedModified = true;
		codAlmacenExpedNull = true;
	}

	/**
	 * Sums the values of COD_ALMACEN_EXPED field for a given criteria.
	 * 
	 */
	public static double sumCodAlmacenExped(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "COD_ALMACEN_EXPED");
	}

	/**
	 * Return true if COD_ALMACEN_EXPED field is null.
	 */
	public boolean isNullCodAlmacenExped()
	{
		return codAlmacenExpedNull;
	}

	/**
	 * Return value of COD_MEDIO_EXPED field.
	 */
	public String getCodMedioExped()
	{
		if(codMedioExped==null) return "";
		if(codMedioExped.equals("null")) return "";
		return codMedioExped;
	}


	/**
	 * Set new value on COD_MEDIO_EXPED field.
	 */
	public void setCodMedioExped(String _codMedioExped)
	{
		codMedioExped=_codMedioExped;
		codMedioExpedModified = true;
		codMedioExpedNull = (codMedioExped==null);
	}

	/**
	 * Set null on COD_MEDIO_EXPED field.
	 */
	public void setNullCodMedioExped()
	{
		codMedioExped=null;
		codMedioExpedModified = true;
		codMedioExpedNull = true;
	}

	/**
	 * Return true if COD_MEDIO_EXPED field is null.
	 */
	public boolean isNullCodMedioExped()
	{
		return codMedioExpedNull;
	}

	/**
	 * Return value of COD_MODO_EXPED field.
	 */
	public String getCodModoExped()
	{
		if(codModoExped==null) return "";
		if(codModoExped.equals("null")) return "";
		return codModoExped;
	}


	/**
	 * Set new value on COD_MODO_EXPED field.
	 */
	public void setCodModoExped(String _codModoExped)
	{
		codModoExped=_codModoExped;
		codModoExpedModified = true;
		codModoExpedNull = (codModoExped==null);
	}

	/**
	 * Set null on COD_MODO_EXPED field.
	 */
	public void setNullCodModoExped()
	{
		codModoExped=null;
		codModoExpedModified = true;
		codModoExpedNull = true;
	}

	/**
	 * Return true if COD_MODO_EXPED field is null.
	 */
	public boolean isNullCodModoExped()
	{
		return codModoExpedNull;
	}

	/**
	 * Return value of N_COD_TEST_ENT field.
	 */
	public long getNCodTestEnt()
	{
		return nCodTestEnt;
	}


	/**
	 * Set new value on N_COD_TEST_ENT field.
	 */
	public void setNCodTestEnt(long _nCodTestEnt)
	{
		nCodTestEnt=_nCodTestEnt;
		nCodTestEntModified = true;
		nCodTestEntNull = false;
	}

	/**
	 * Set null on N_COD_TEST_ENT field.
	 */
	public void setNullNCodTestEnt()
	{
		nCodTestEnt=0L;
		nCodTestEntModified = true;
		nCodTestEntNull = true;
	}

	/**
	 * Sums the values of N_COD_TEST_ENT field for a given criteria.
	 * 
	 */
	public static double sumNCodTestEnt(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "N_COD_TEST_ENT");
	}

	/**
	 * Return true if N_COD_TEST_ENT field is null.
	 */
	public boolean isNullNCodTestEnt()
	{
		return nCodTestEntNull;
	}

	/**
	 * Return value of COD_ELEM_ALMAC_ENT field.
	 */
	public long getCodElemAlmacEnt()
	{
		return codElemAlmacEnt;
	}


	/**
	 * Set new value on COD_ELEM_ALMAC_ENT field.
	 */
	public void setCodElemAlmacEnt(long _codElemAlmacEnt)
	{
		codElemAlmacEnt=_codElemAlmacEnt;
		codElemAlmacEntModified = true;
		codElemAlmacEntNull = false;
	}

	/**
	 * Set null on COD_ELEM_ALMAC_ENT field.
	 */
	public void setNullCodElemAlmacEnt()
	{
		codElemAlmacEnt=0L;
		codElemAlmacEntModified = true;
		codElemAlmacEntNull = true;
	}

	/**
	 * Sums the values of COD_ELEM_ALMAC_ENT field for a given criteria.
	 * 
	 */
	public static double sumCodElemAlmacEnt(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "COD_ELEM_ALMAC_ENT");
	}

	/**
	 * Return true if COD_ELEM_ALMAC_ENT field is null.
	 */
	public boolean isNullCodElemAlmacEnt()
	{
		return codElemAlmacEntNull;
	}

	/**
	 * Return value of NUM_NIVEL field.
	 */
	public long getNumNivel()
	{
		return numNivel;
	}


	/**
	 * Set new value on NUM_NIVEL field.
	 */
	public void setNumNivel(long _numNivel)
	{
		numNivel=_numNivel;
		numNivelModified = true;
		numNivelNull = false;
	}

	/**
	 * Set null on NUM_NIVEL field.
	 */
	public void setNullNumNivel()
	{
		numNivel=0L;
		numNivelModified = true;
		numNivelNull = true;
	}

	/**
	 * Sums the values of NUM_NIVEL field for a given criteria.
	 * 
	 */
	public static double sumNumNivel(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "NUM_NIVEL");
	}

	/**
	 * Return true if NUM_NIVEL field is null.
	 */
	public boolean isNullNumNivel()
	{
		return numNivelNull;
	}

	/**
	 * Return value of COD_ELEM_ALMAC_EXP field.
	 */
	public long getCodElemAlmacExp()
	{
		return codElemAlmacExp;
	}


	/**
	 * Set new value on COD_ELEM_ALMAC_EXP field.
	 */
	public void setCodElemAlmacExp(long _codElemAlmacExp)
	{
		codElemAlmacExp=_codElemAlmacExp;
		codElemAlmacExpModified = true;
		codElemAlmacExpNull = false;
	}

	/**
	 * Set null on COD_ELEM_ALMAC_EXP field.
	 */
	public void setNullCodElemAlmacExp()
	{
		codElemAlmacExp=0L;
		codElemAlmacExpModified = true;
		codElemAlmacExpNull = true;
	}

	/**
	 * Sums the values of COD_ELEM_ALMAC_EXP field for a given criteria.
	 * 
	 */
	public static double sumCodElemAlmacExp(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "COD_ELEM_ALMAC_EXP");
	}

	/**
	 * Return true if COD_ELEM_ALMAC_EXP field is null.
	 */
	public boolean isNullCodElemAlmacExp()
	{
		return codElemAlmacExpNull;
	}

	/**
	 * Return value of CRIT_CONTAB field.
	 */
	public String getCritContab()
	{
		if(critContab==null) return "";
		if(critContab.equals("null")) return "";
		return critContab;
	}


	/**
	 * Set new value on CRIT_CONTAB field.
	 */
	public void setCritContab(String _critContab)
	{
		critContab=_critContab;
		critContabModified = true;
		critContabNull = (critContab==null);
	}

	/**
	 * Set null on CRIT_CONTAB field.
	 */
	public void setNullCritContab()
	{
		critContab=null;
		critContabModified = true;
		critContabNull = true;
	}

	/**
	 * Return true if CRIT_CONTAB field is null.
	 */
	public boolean isNullCritContab()
	{
		return critContabNull;
	}

	/**
	 * Return value of UND_SUMIN_DEFECT field.
	 */
	public boolean getUndSuminDefect()
	{
		// Returns false both for a stored 0 and for NULL; isNullUndSuminDefect tells them apart.
		return undSuminDefect;
	}


	/**
	 * Set new value on UND_SUMIN_DEFECT field.
	 */
	public void setUndSuminDefect(boolean _undSuminDefect)
	{
		// Stored as a boolean here and written as 1 or 0 by insert, insertAll and update.
		undSuminDefect=_undSuminDefect;
		undSuminDefectModified = true;
		undSuminDefectNull = false;
	}

	/**
	 * Set null on UND_SUMIN_DEFECT field.
	 */
	public void setNullUndSuminDefect()
	{
		// The field is reset to false and the null flag set; writers test the flag and bind a
		// NUMERIC NULL instead of 0.
		undSuminDefect=false;
		undSuminDefectModified = true;
		undSuminDefectNull = true;
	}

	/**
	 * Sums the values of UND_SUMIN_DEFECT field for a given criteria.
	 * 
	 */
	public static double sumUndSuminDefect(Connection _connection, String _where) throws SQLException
	{
		// Because true is written as 1 and false as 0, the sum counts matching rows holding 1:
		// rows holding 1, 0 and 1 give 2.0, and NULL rows add nothing.
		return sumByCriteria(_connection, _where, "UND_SUMIN_DEFECT");
	}

	/**
	 * Return true if UND_SUMIN_DEFECT field is null.
	 */
	public boolean isNullUndSuminDefect()
	{
		return undSuminDefectNull;
	}

	/**
	 * Return value of N_CONTRATOS_INF_OF field.
	 */
	public long getNContratosInfOf()
	{
		return nContratosInfOf;
	}


	/**
	 * Set new value on N_CONTRATOS_INF_OF field.
	 */
	public void setNContratosInfOf(long _nContratosInfOf)
	{
		nContratosInfOf=_nContratosInfOf;
		nContratosInfOfModified = true;
		nContratosInfOfNull = false;
	}

	/**
	 * Set null on N_CONTRATOS_INF_OF field.
	 */
	public void setNullNContratosInfOf()
	{
		nContratosInfOf=0L;
		nContratosInfOfModified = true;
		nContratosInfOfNull = true;
	}

	/**
	 * Sums the values of N_CONTRATOS_INF_OF field for a given criteria.
	 * 
	 */
	public static double sumNContratosInfOf(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "N_CONTRATOS_INF_OF");
	}

	/**
	 * Return true if N_CONTRATOS_INF_OF field is null.
	 */
	public boolean isNullNContratosInfOf()
	{
		return nContratosInfOfNull;
	}

	/**
	 * Return value of CANT_ENTREGAS field.
	 */
	public double getCantEntregas()
	{
		return cantEntregas;
	}


	/**
	 * Set new value on CANT_ENTREGAS field.
	 */
	public void setCantEntregas(double _cantEntregas)
	{
		cantEntregas=_cantEntregas;
		cantEntregasModified = true;
		cantEntregasNull = false;
	}

	/**
	 * Set null on CANT_ENTREGAS field.
	 */
	public void setNullCantEntregas()
	{
		// The literal 0L widens to 0.0 for this double field; the null flag is what marks the
		// value as missing.
		cantEntregas=0L;
		cantEntregasModified = true;
		cantEntregasNull = true;
	}

	/**
	 * Sums the values of CANT_ENTREGAS field for a given criteria.
	 * 
	 */
	public static double sumCantEntregas(Connection _connection, String _where) throws SQLException
	{
		// The value is read back as a double, so fractions written through setDouble survive: rows
		// holding 2.5 and 1.25 give 3.75.
		return sumByCriteria(_connection, _where, "CANT_ENTREGAS");
	}

	/**
	 * Return true if CANT_ENTREGAS field is null.
	 */
	public boolean isNullCantEntregas()
	{
		return cantEntregasNull;
	}

	/**
	 * Return value of ANALISIS_LABORATORIO field.
	 */
	public boolean getAnalisisLaboratorio()
	{
		return analisisLaboratorio;
	}


	/**
	 * Set new value on ANALISIS_LABORATORIO field.
	 */
	public void setAnalisisLaboratorio(boolean _analisisLaboratorio)
	{
		analisisLaboratorio=_analisisLaboratorio;
		analisisLaboratorioModified = true;
		analisisLaboratorioNull = false;
	}

	/**
	 * Set null on ANALISIS_LABORATORIO field.
	 */
	public void setNullAnalisisLaboratorio()
	{
		analisisLaboratorio=false;
		analisisLaboratorioModified = true;
		analisisLaboratorioNull = true;
	}

	/**
	 * Sums the values of ANALISIS_LABORATORIO field for a given criteria.
	 * 
	 */
	public static double sumAnalisisLaboratorio(Connection _connection, String _where) throws SQLException
	{
		// Same counting effect as sumUndSuminDefect for this column stored as 1 or 0.
		return sumByCriteria(_connection, _where, "ANALISIS_LABORATORIO");
	}

	/**
	 * Return true if ANALISIS_LABORATORIO field is null.
	 */
	public boolean isNullAnalisisLaboratorio()
	{
		return analisisLaboratorioNull;
	}

	/**
	 * Return value of N_CONT_SERV_BUQUES field.
	 */
	public long getNContServBuques()
	{
		return nContServBuques;
	}


	/**
	 * Set new value on N_CONT_SERV_BUQUES field.
	 */
	public void setNContServBuques(long _nContServBuques)
	{
		nContServBuques=_nContServBuques;
		nContServBuquesModified = true;
		nContServBuquesNull = false;
	}

	/**
	 * Set null on N_CONT_SERV_BUQUES field.
	 */
	public void setNullNContServBuques()
	{
		nContServBuques=0L;
		nContServBuquesModified = true;
		nContServBuquesNull = true;
	}

	/**
	 * Sums the values of N_CONT_SERV_BUQUES field for a given criteria.
	 * 
	 */
	public static double sumNContServBuques(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "N_CONT_SERV_BUQUES");
	}

	/**
	 * Return true if N_CONT_SERV_BUQUES field is null.
	 */
	public boolean isNullNContServBuques()
	{
		return nContServBuquesNull;
	}

	/**
	 * Return value of CANT_NOMIN_BUQUE field.
	 */
	public double getCantNominBuque()
	{
		// Returns 0.0 for NULL as well as for a stored zero.
		return cantNominBuque;
	}


	/**
	 * Set new value on CANT_NOMIN_BUQUE field.
	 */
	public void setCantNominBuque(double _cantNominBuque)
	{
		cantNominBuque=_cantNominBuque;
		cantNominBuqueModified = true;
		cantNominBuqueNull = false;
	}

	/**
	 * Set null on CANT_NOMIN_BUQUE field.
	 */
	public void setNullCantNominBuque()
	{
		// Assigning 0L stores 0.0 in this double field; only the null flag records that the value
		// is missing.
		cantNominBuque=0L;
		cantNominBuqueModified = true;
		cantNominBuqueNull = true;
	}

	/**
	 * Sums the values of CANT_NOMIN_BUQUE field for a given criteria.
	 * 
	 */
	public static double sumCantNominBuque(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "CANT_NOMIN_BUQUE");
	}

	/**
	 * Return true if CANT_NOMIN_BUQUE field is null.
	 */
	public boolean isNullCantNominBuque()
	{
		return cantNominBuqueNull;
	}

	/**
	 * Return value of UNID_NOMIN_BUQUE field.
	 */
	public long getUnidNominBuque()
	{
		return unidNominBuque;
	}


	/**
	 * Set new value on UNID_NOMIN_BUQUE field.
	 */
	public void setUnidNominBuque(long _unidNominBuque)
	{
		unidNominBuque=_unidNominBuque;
		unidNominBuqueModified = true;
		unidNominBuqueNull = false;
	}

	/**
	 * Set null on UNID_NOMIN_BUQUE field.
	 */
	public void setNullUnidNominBuque()
	{
		unidNominBuque=0L;
		unidNominBuqueModified = true;
		unidNominBuqueNull = true;
	}

	/**
	 * Sums the values of UNID_NOMIN_BUQUE field for a given criteria.
	 * 
	 */
	public static double sumUnidNominBuque(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "UNID_NOMIN_BUQUE");
	}

	/**
	 * Return true if UNID_NOMIN_BUQUE field is null.
	 */
	public boolean isNullUnidNominBuque()
	{
		return unidNominBuqueNull;
	}

	/**
	 * Return value of N_PUERTOS field.
	 */
	public long getNPuertos()
	{
		return nPuertos;
	}


	/**
	 * Set new value on N_PUERTOS field.
	 */
	public void setNPuertos(long _nPuertos)
	{
		nPuertos=_nPuertos;
		nPuertosModified = true;
		nPuertosNull = false;
	}

	/**
	 * Set null on N_PUERTOS field.
	 */
	public void setNullNPuertos()
	{
		nPuertos=0L;
		nPuertosModified = true;
		nPuertosNull = true;
	}

	/**
	 * Sums the values of N_PUERTOS field for a given criteria.
	 * 
	 */
	public static double sumNPuertos(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "N_PUERTOS");
	}

	/**
	 * Return true if N_PUERTOS field is null.
	 */
	public boolean isNullNPuertos()
	{
		return nPuertosNull;
	}

	/**
	 * Return value of NUM_DEMORA field.
	 */
	public double getNumDemora()
	{
		return numDemora;
	}


	/**
	 * Set new value on NUM_DEMORA field.
	 */
	public void setNumDemora(double _numDemora)
	{
		numDemora=_numDemora;
		numDemoraModified = true;
		numDemoraNull = false;
	}

	/**
	 * Set null on NUM_DEMORA field.
	 */
	public void setNullNumDemora()
	{
		// As with the other double columns, 0.0 is left in the field and writers bind Types.DOUBLE
		// NULL because of the flag.
		numDemora=0L;
		numDemoraModified = true;
		numDemoraNull = true;
	}

	/**
	 * Sums the values of NUM_DEMORA field for a given criteria.
	 * 
	 */
	public static double sumNumDemora(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "NUM_DEMORA");
	}

	/**
	 * Return true if NUM_DEMORA field is null.
	 */
	public boolean isNullNumDemora()
	{
		return numDemoraNull;
	}

	/**
	 * Return value of UNID_DEMORA field.
	 */
	public String getUnidDemora()
	{
		if(unidDemora==null) return "";
		if(unidDemora.equals("null")) return "";
		return unidDemora;
	}


	/**
	 * Set new value on UNID_DEMORA field.
	 */
	public void setUnidDemora(String _unidDemora)
	{
		unidDemora=_unidDemora;
		unidDemoraModified = true;
		unidDemoraNull = (unidDemora==null);
	}

	/**
	 * Set null on UNID_DEMORA field.
	 */
	public void setNullUnidDemora()
	{
		unidDemora=null;
		unidDemoraModified = true;
		unidDemoraNull = true;
	}

	/**
	 * Return true if UNID_DEMORA field is null.
	 */
	public boolean isNullUnidDemora()
	{
		return unidDemoraNull;
	}

	/**
	 * Return value of NUM_DEMORA_ARM field.
	 */
	public double getNumDemoraArm()
	{
		return numDemoraArm;
	}


	/**
	 * Set new value on NUM_DEMORA_ARM field.
	 */
	public void setNumDemoraArm(double _numDemoraArm)
	{
		numDemoraArm=_numDemoraArm;
		numDemoraArmModified = true;
		numDemoraArmNull = false;
	}

	/**
	 * Set null on NUM_DEMORA_ARM field.
	 */
	public void setNullNumDemoraArm()
	{
		numDemoraArm=0L;
		numDemoraArmModified = true;
		numDemoraArmNull = true;
	}

	/**
	 * Sums the values of NUM_DEMORA_ARM field for a given criteria.
	 * 
	 */
	public static double sumNumDemoraArm(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "NUM_DEMORA_ARM");
	}

	/**
	 * Return true if NUM_DEMORA_ARM field is null.
	 */
	public boolean isNullNumDemoraArm()
	{
		return numDemoraArmNull;
	}

	/**
	 * Return value of UNID_DEMORA_ARM field.
	 */
	public String getUnidDemoraArm()
	{
		if(unidDemoraArm==null) return "";
		if(unidDemoraArm.equals("null")) return "";
		return unidDemoraArm;
	}


	/**
	 * Set new value on UNID_DEMORA_ARM field.
	 */
	public void setUnidDemoraArm(String _unidDemoraArm)
	{
		unidDemoraArm=_unidDemoraArm;
		unidDemoraArmModified = true;
		unidDemoraArmNull = (unidDemoraArm==null);
	}

	/**
	 * Set null on UNID_DEMORA_ARM field.
	 */
	public void setNullUnidDemoraArm()
	{
		unidDemoraArm=null;
		unidDemoraArmModified = true;
		unidDemoraArmNull = true;
	}

	/**
	 * Return true if UNID_DEMORA_ARM field is null.
	 */
	public boolean isNullUnidDemoraArm()
	{
		return unidDemoraArmNull;
	}

	/**
	 * Return value of N_UNIDAD_SUMIN_EXPED field.
	 */
	public long getNUnidadSuminExped()
	{
		return nUnidadSuminExped;
	}


	/**
	 * Set new value on N_UNIDAD_SUMIN_EXPED field.
	 */
	public void setNUnidadSuminExped(long _nUnidadSuminExped)
	{
		nUnidadSuminExped=_nUnidadSuminExped;
		nUnidadSuminExpedModified = true;
		nUnidadSuminExpedNull = false;
	}

	/**
	 * Set null on N_UNIDAD_SUMIN_EXPED field.
	 */
	public void setNullNUnidadSuminExped()
	{
		nUnidadSuminExped=0L;
		nUnidadSuminExpedModified = true;
		nUnidadSuminExpedNull = true;
	}

	/**
	 * Sums the values of N_UNIDAD_SUMIN_EXPED field for a given criteria.
	 * 
	 */
	public static double sumNUnidadSuminExped(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "N_UNIDAD_SUMIN_EXPED");
	}

	/**
	 * Return true if N_UNIDAD_SUMIN_EXPED field is null.
	 */
	public boolean isNullNUnidadSuminExped()
	{
		return nUnidadSuminExpedNull;
	}

	/**
	 * Return value of ORIGEN_SALIDA field.
	 */
	public String getOrigenSalida()
	{
		// Same empty-string mapping for null and for the text "null" as the other string getters.
		if(origenSalida==null) return "";
		if(origenSalida.equals("null")) return "";
		return origenSalida;
	}


	/**
	 * Set new value on ORIGEN_SALIDA field.
	 */
	public void setOrigenSalida(String _origenSalida)
	{
		origenSalida=_origenSalida;
		origenSalidaModified = true;
		origenSalidaNull = (origenSalida==null);
	}

	/**
	 * Set null on ORIGEN_SALIDA field.
	 */
	public void setNullOrigenSalida()
	{
		origenSalida=null;
		origenSalidaModified = true;
		origenSalidaNull = true;
	}

	/**
	 * Return true if ORIGEN_SALIDA field is null.
	 */
	public boolean isNullOrigenSalida()
	{
		return origenSalidaNull;
	}

	/**
	 * Return value of VALIDAR_FACTORES_CORRECCION field.
	 */
	public boolean getValidarFactoresCorreccion()
	{
		// Returns false for both a stored 0 and NULL; isNullValidarFactoresCorreccion
		// distinguishes them.
		return validarFactoresCorreccion;
	}


	/**
	 * Set new value on VALIDAR_FACTORES_CORRECCION field.
	 */
	public void setValidarFactoresCorreccion(boolean _validarFactoresCorreccion)
	{
		validarFactoresCorreccion=_validarFactoresCorreccion;
		validarFactoresCorreccionModified = true;
		validarFactoresCorreccionNull = false;
	}

	/**
	 * Set null on VALIDAR_FACTORES_CORRECCION field.
	 */
	public void setNullValidarFactoresCorreccion()
	{
		// Resets the field to false with the null flag set, so insert and update bind a NUMERIC
		// NULL.
		validarFactoresCorreccion=false;
		validarFactoresCorreccionModified = true;
		validarFactoresCorreccionNull = true;
	}

	/**
	 * Sums the values of VALIDAR_FACTORES_CORRECCION field for a given criteria.
	 * 
	 */
	public static double sumValidarFactoresCorreccion(Connection _connection, String _where) throws SQLException
	{
		// Counts the matching rows whose stored value is 1, as with the other boolean columns.
		return sumByCriteria(_connection, _where, "VALIDAR_FACTORES_CORRECCION");
	}

	/**
	 * Return true if VALIDAR_FACTORES_CORRECCION field is null.
	 */
	public boolean isNullValidarFactoresCorreccion()
	{
		return validarFactoresCorreccionNull;
	}

	/**
	 * Return value of COD_MINA field.
	 */
	public String getCodMina()
	{
		if(codMina==null) return "";
		if(codMina.equals("null")) return "";
		return codMina;
	}


	/**
	 * Set new value on COD_MINA field.
	 */
	public void setCodMina(String _codMina)
	{
		codMina=_codMina;
		codMinaModified = true;
		codMinaNull = (codMina==null);
	}

	/**
	 * Set null on COD_MINA field.
	 */
	public void setNullCodMina()
	{
		codMina=null;
		codMinaModified = true;
		codMinaNull = true;
	}

	/**
	 * Return true if COD_MINA field is null.
	 */
	public boolean isNullCodMina()
	{
		return codMinaNull;
	}

	/**
	 * Return value of N_UNIDAD_SUMIN_DESTINO field.
	 */
	public long getNUnidadSuminDestino()
	{
		return nUnidadSuminDestino;
	}


	/**
	 * Set new value on N_UNIDAD_SUMIN_DESTINO field.
	 */
	public void setNUnidadSuminDestino(long _nUnidadSuminDestino)
	{
		nUnidadSuminDestino=_nUnidadSuminDestino;
		nUnidadSuminDestinoModified = true;
		nUnidadSuminDestinoNull = false;
	}

	/**
	 * Set null on N_UNIDAD_SUMIN_DESTINO field.
	 */
	public void setNullNUnidadSuminDestino()
	{
		nUnidadSuminDestino=0L;
		nUnidadSuminDestinoModified = true;
		nUnidadSuminDestinoNull = true;
	}

	/**
	 * Sums the values of N_UNIDAD_SUMIN_DESTINO field for a given criteria.
	 * 
	 */
	public static double sumNUnidadSuminDestino(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "N_UNIDAD_SUMIN_DESTINO");
	}

	/**
	 * Return true if N_UNIDAD_SUMIN_DESTINO field is null.
	 */
	public boolean isNullNUnidadSuminDestino()
	{
		return nUnidadSuminDestinoNull;
	}

	/**
	 * Return value of DESTINO_ENTRADA field.
	 */
	public String getDestinoEntrada()
	{
		if(destinoEntrada==null) return "";
		if(destinoEntrada.equals("null")) return "";
		return destinoEntrada;
	}


	/**
	 * Set new value on DESTINO_ENTRADA field.
	 */
	public void setDestinoEntrada(String _destinoEntrada)
	{
		destinoEntrada=_destinoEntrada;
		destinoEntradaModified = true;
		destinoEntradaNull = (destinoEntrada==null);
	}

	/**
	 * Set null on DESTINO_ENTRADA field.
	 */
	public void setNullDestinoEntrada()
	{
		destinoEntrada=null;
		destinoEntradaModified = true;
		destinoEntradaNull = true;
	}

	/**
	 * Return true if DESTINO_ENTRADA field is null.
	 */
	public boolean isNullDestinoEntrada()
	{
		return destinoEntradaNull;
	}

	/**
	 * Return value of N_MARCOS_ENTREGA_DEST field.
	 */
	public long getNMarcosEntregaDest()
	{
		return nMarcosEntregaDest;
	}


	/**
	 * Set new value on N_MARCOS_ENTREGA_DEST field.
	 */
	public void setNMarcosEntregaDest(long _nMarcosEntregaDest)
	{
		nMarcosEntregaDest=_nMarcosEntregaDest;
		nMarcosEntregaDestModified = true;
		nMarcosEntregaDestNull = false;
	}

	/**
	 * Set null on N_MARCOS_ENTREGA_DEST field.
	 */
	public void setNullNMarcosEntregaDest()
	{
		nMarcosEntregaDest=0L;
		nMarcosEntregaDestModified = true;
		nMarcosEntregaDestNull = true;
	}

	/**
	 * Sums the values of N_MARCOS_ENTREGA_DEST field for a given criteria.
	 * 
	 */
	public static double sumNMarcosEntregaDest(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "N_MARCOS_ENTREGA_DEST");
	}

	/**
	 * Return true if N_MARCOS_ENTREGA_DEST field is null.
	 */
	public boolean isNullNMarcosEntregaDest()
	{
		return nMarcosEntregaDestNull;
	}

	/**
	 * Return value of N_SUMIN field.
	 */
	public long getNSumin()
	{
		return nSumin;
	}


	/**
	 * Set new value on N_SUMIN field.
	 */
	public void setNSumin(long _nSumin)
	{
		nSumin=_nSumin;
		nSuminModified = true;
		nSuminNull = false;
	}

	/**
	 * Set null on N_SUMIN field.
	 */
	public void setNullNSumin()
	{
		// Clears N_SUMIN to 0 with the null flag set; writers bind a NUMERIC NULL in its place.
		nSumin=0L;
		nSuminModified = true;
		nSuminNull = true;
	}

	/**
	 * Sums the values of N_SUMIN field for a given criteria.
	 * 
	 */
	public static double sumNSumin(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "N_SUMIN");
	}

	/**
	 * Return true if N_SUMIN field is null.
	 */
	public boolean isNullNSumin()
	{
		return nSuminNull;
	}

	/**
	 * Copy all fields of table,
	 */
	public CencmbMarcosEntrega copy()
	{

		// The new object starts all-null and unmodified, and each branch then calls a setter, so
		// every column of the copy ends up marked modified and a later insert on it writes every
		// column.
		CencmbMarcosEntrega newObj = new CencmbMarcosEntrega();

		// The key is copied as well, so inserting the copy without first calling newId reuses this
		// row's key.
		if(nMarcosEntregaNull)
			newObj.setNullNMarcosEntrega();
		else
			newObj.setNMarcosEntrega(getNMarcosEntrega());

		if(nUsuarioNull)
			newObj.setNullNUsuario();
		else
			newObj.setNUsuario(getNUsuario());

		// Dates pass through the getter and setter without cloning, so both objects share the same
		// Date instance.
		if(fecHorActNull)
			newObj.setNullFecHorAct();
		else
			newObj.setFecHorAct(getFecHorAct());

		// The lock value is copied, so update or delete on the copy match the same row version as
		// this object.
		if(optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(getOptimistLock());

		if(nUnidadSuminNull)
			newObj.setNullNUnidadSumin();
		else
			newObj.setNUnidadSumin(getNUnidadSumin());

		// String columns pass through the getter, which turns the text "null" into an empty
		// string; a column holding that text is copied as "" while its null flag stays false.
		if(codMarcoNull)
			newObj.setNullCodMarco();
		else
			newObj.setCodMarco(getCodMarco());

		if(codMedioEntNull)
			newObj.setNullCodMedioEnt();
		else
			newObj.setCodMedioEnt(getCodMedioEnt());

		if(fecAltaNull)
			newObj.setNullFecAlta();
		else
			newObj.setFecAlta(getFecAlta());

		if(nomMarcoNull)
			newObj.setNullNomMarco();
		else
			newObj.setNomMarco(getNomMarco());

		if(codTipoMarcoNull)
			newObj.setNullCodTipoMarco();
		else
			newObj.setCodTipoMarco(getCodTipoMarco());

		if(numNodoNull)
			newObj.setNullNumNodo();
		else
			newObj.setNumNodo(getNumNodo());

		if(numHijosNull)
			newObj.setNullNumHijos();
		else
			newObj.setNumHijos(getNumHijos());

		if(codAlmacenEntregasNull)
			newObj.setNullCodAlmacenEntregas();
		else
			newObj.setCodAlmacenEntregas(getCodAlmacenEntregas());

		if(codLugarMuestreoNull)
			newObj.setNullCodLugarMuestreo();
		else
			newObj.setCodLugarMuestreo(getCodLugarMuestreo());

		if(tipoAnalisisNull)
			newObj.setNullTipoAnalisis();
		else
			newObj.setTipoAnalisis(getTipoAnalisis());

		if(tipoMuestraNull)
			newObj.setNullTipoMuestra();
		else
			newObj.setTipoMuestra(getTipoMuestra());

		if(nMarcoAntNull)
			newObj.setNullNMarcoAnt();
		else
			newObj.setNMarcoAnt(getNMarcoAnt());

		if(nCodTestExpNull)
			newObj.setNullNCodTestExp();
		else
			newObj.setNCodTestExp(getNCodTestExp());

		if(codAlmacenExpedNull)
			newObj.setNullCodAlmacenExped();
		else
			newObj.setCodAlmacenExped(getCodAlmacenExped());

		if(codMedioExpedNull)
			newObj.setNullCodMedioExped();
		else
			newObj.setCodMedioExped(getCodMedioExped());

		if(codModoExpedNull)
			newObj.setNullCodModoExped();
		else
			newObj.setCodModoExped(getCodModoExped());

		if(nCodTestEntNull)
			newObj.setNullNCodTestEnt();
		else
			newObj.setNCodTestEnt(getNCodTestEnt());

		if(codElemAlmacEntNull)
			newObj.setNullCodElemAlmacEnt();
		else
			newObj.setCodElemAlmacEnt(getCodElemAlmacEnt());

		if(numNivelNull)
			newObj.setNullNumNivel();
		else
			newObj.setNumNivel(getNumNivel());

		if(codElemAlmacExpNull)
			newObj.setNullCodElemAlmacExp();
		else
			newObj.setCodElemAlmacExp(getCodElemAlmacExp());

		if(critContabNull)
			newObj.setNullCritContab();
		else
			newObj.setCritContab(getCritContab());

		// Booleans are copied together with their null flag, so NULL stays NULL instead of
		// becoming false.
		if(undSuminDefectNull)
			newObj.setNullUndSuminDefect();
		else
			newObj.setUndSuminDefect(getUndSuminDefect());

		if(nContratosInfOfNull)
			newObj.setNullNContratosInfOf();
		else
			newObj.setNContratosInfOf(getNContratosInfOf());

		if(cantEntregasNull)
			newObj.setNullCantEntregas();
		else
			newObj.setCantEntregas(getCantEntregas());

		if(analisisLaboratorioNull)
			newObj.setNullAnalisisLaboratorio();
		else
			newObj.setAnalisisLaboratorio(getAnalisisLaboratorio());

		if(nContServBuquesNull)
			newObj.setNullNContServBuques();
		else
			newObj.setNContServBuques(getNContServBuques());

		if(cantNominBuqueNull)
			newObj.setNullCantNominBuque();
		else
			newObj.setCantNominBuque(getCantNominBuque());

		if(unidNominBuqueNull)
			newObj.setNullUnidNominBuque();
		else
			newObj.setUnidNominBuque(getUnidNominBuque());

		if(nPuertosNull)
			newObj.setNullNPuertos();
		else
			newObj.setNPuertos(getNPuertos());

		if(numDemoraNull)
			newObj.setNullNumDemora();
		else
			newObj.setNumDemora(getNumDemora());

		if(unidDemoraNull)
			newObj.setNullUnidDemora();
		else
			newObj.setUnidDemora(getUnidDemora());

		if(numDemoraArmNull)
			newObj.setNullNumDemoraArm();
		else
			newObj.setNumDemoraArm(getNumDemoraArm());

		if(unidDemoraArmNull)
			newObj.setNullUnidDemoraArm();
		else
			newObj.setUnidDemoraArm(getUnidDemoraArm());

		if(nUnidadSuminExpedNull)
			newObj.setNullNUnidadSuminExped();
		else
			newObj.setNUnidadSuminExped(getNUnidadSuminExped());

		if(origenSalidaNull)
			newObj.setNullOrigenSalida();
		else
			newObj.setOrigenSalida(getOrigenSalida());

		if(validarFactoresCorreccionNull)
			newObj.setNullValidarFactoresCorreccion();
		else
			newObj.setValidarFactoresCorreccion(getValidarFactoresCorreccion());

		if(codMinaNull)
			newObj.setNullCodMina();
		else
			newObj.setCodMina(getCodMina());

		if(nUnidadSuminDestinoNull)
			newObj.setNullNUnidadSuminDestino();
		else
			newObj.setNUnidadSuminDestino(getNUnidadSuminDestino());

		if(destinoEntradaNull)
			newObj.setNullDestinoEntrada();
		else
			newObj.setDestinoEntrada(getDestinoEntrada());

		if(nMarcosEntregaDestNull)
			newObj.setNullNMarcosEntregaDest();
		else
			newObj.setNMarcosEntregaDest(getNMarcosEntregaDest());

		if(nSuminNull)
			newObj.setNullNSumin();
		else
			newObj.setNSumin(getNSumin());



		// Nothing in the database is touched; the copy exists only in memory until insert,
		// insertAll or update is called on it.
		return newObj;
	}


	/**
	 * Reset all the modified flags.
	 */
	protected void resetModifiedFlags()
	{
		// Called after a successful insert, insertAll or update and at the end of loadResultSet,
		// so the object then matches its row and a following update writes only the columns set
		// afterwards.
		nMarcosEntregaModified = false;
		nUsuarioModified = false;
		fecHorActModified = false;
		optimistLockModified = false;
		nUnidadSuminModified = false;
		codMarcoModified = false;
		codMedioEntModified = false;
		fecAltaModified = false;
		nomMarcoModified = false;
		codTipoMarcoModified = false;
		numNodoModified = false;
		numHijosModified = false;
		codAlmacenEntregasModified = false;
		codLugarMuestreoModified = false;
		tipoAnalisisModified = false;
		tipoMuestraModified = false;
		nMarcoAntModified = false;
		nCodTestExpModified = false;
		codAlmacenExpedModified = false;
		codMedioExpedModified = false;
		codModoExpedModified = false;
		nCodTestEntModified = false;
		codElemAlmacEntModified = false;
		numNivelModified = false;
		codElemAlmacExpModified = false;
		critContabModified = false;
		undSuminDefectModified = false;
		nContratosInfOfModified = false;
		cantEntregasModified = false;
		analisisLaboratorioModified = false;
		nContServBuquesModified = false;
		cantNominBuqueModified = false;
		unidNominBuqueModified = false;
		nPuertosModified = false;
		numDemoraModified = false;
		unidDemoraModified = false;
		numDemoraArmModified = false;
		unidDemoraArmModified = false;
		nUnidadSuminExpedModified = false;
		origenSalidaModified = false;
		validarFactoresCorreccionModified = false;
		codMinaModified = false;
		nUnidadSuminDestinoModified = false;
		destinoEntradaModified = false;
		nMarcosEntregaDestModified = false;
		nSuminModified = false;
	}


	/**
	 * Set all the modified flags.
	 */
	protected void setModifiedFlags()
	{
		// Used after delete: with every flag set, a later insert writes all values of this object
		// back as a new row, and a later update would put every column in its SET list.
		nMarcosEntregaModified = true;
		nUsuarioModified = true;
		fecHorActModified = true;
		optimistLockModified = true;
		nUnidadSuminModified = true;
		codMarcoModified = true;
		codMedioEntModified = true;
		fecAltaModified = true;
		nomMarcoModified = true;
		codTipoMarcoModified = true;
		numNodoModified = true;
		numHijosModified = true;
		codAlmacenEntregasModified = true;
		codLugarMuestreoModified = true;
		tipoAnalisisModified = true;
		tipoMuestraModified = true;
		nMarcoAntModified = true;
		nCodTestExpModified = true;
		codAlmacenExpedModified = true;
		codMedioExpedModified = true;
		codModoExpedModified = true;
		nCodTestEntModified = true;
		codElemAlmacEntModified = true;
		numNivelModified = true;
		codElemAlmacExpModified = true;
		critContabModified = true;
		undSuminDefectModified = true;
		nContratosInfOfModified = true;
		cantEntregasModified = true;
		analisisLaboratorioModified = true;
		nContServBuquesModified = true;
		cantNominBuqueModified = true;
		unidNominBuqueModified = true;
		nPuertosModified = true;
		numDemoraModified = true;
		unidDemoraModified = true;
		numDemoraArmModified = true;
		unidDemoraArmModified = true;
		nUnidadSuminExpedModified = true;
		origenSalidaModified = true;
		validarFactoresCorreccionModified = true;
		codMinaModified = true;
		nUnidadSuminDestinoModified = true;
		destinoEntradaModified = true;
		nMarcosEntregaDestModified = true;
		nSuminModified = true;
	}


	/**
	 * Insert a row in database.
	 *
	 * @param _connection Connection object.
	 *
	 * @exception java.sql.SQLException Exception thrown. @return Returns true always.
	 */
	public boolean insert(Connection _connection) throws SQLException
	{
		// These are only starting capacities; a StringBuffer grows past them as needed.
		StringBuffer strColumns = new StringBuffer(784);
		StringBuffer strValues = new StringBuffer(138);

		PreparedStatement ps = null;
		// Separator written before each column and placeholder: a space before the first and a
		// comma afterwards, so no trailing comma has to be removed. With N_USUARIO and COD_MARCO
		// set on a fresh object, the columns read '
		// "N_USUARIO","FEC_HOR_ACT","COD_MARCO","FEC_ALTA","OPTIMIST_LOCK"' and the values '
		// ?,?,?,?,?'.
		char cFirstTime = ' ';
		// JDBC parameter positions start at 1; this counter advances once per bound column, in the
		// same order in which the column list is built.
		int iIndex = 1;

		// An unset FEC_HOR_ACT gets the current time, and the setter marks it modified so the
		// block below adds the column; after setNullFecHorAct the flag is already set and NULL is
		// written instead.
		if(!fecHorActModified)
			setFecHorAct(new Date(System.currentTimeMillis()));

		// FEC_ALTA gets the same current-time default, which only insert applies; update leaves
		// FEC_ALTA alone unless the caller set it.
		if(!fecAltaModified)
			setFecAlta(new Date(System.currentTimeMillis()));

		// Each block adds a quoted column name and a placeholder only for a modified column;
		// columns left out receive the table's default or NULL.
		if(nMarcosEntregaModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("N_MARCOS_ENTREGA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if(nUsuarioModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("N_USUARIO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		// This block runs on every insert, because FEC_HOR_ACT is either set by the caller or
		// marked modified by the default above.
		if(fecHorActModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if(nUnidadSuminModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("N_UNIDAD_SUMIN");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if(codMarcoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_MARCO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if(codMedioEntModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_MEDIO_ENT");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		// Likewise runs on every insert: either the caller set FEC_ALTA, possibly to null, or the
		// default above did.
		if(fecAltaModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FEC_ALTA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if(nomMarcoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("NOM_MARCO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if(codTipoMarcoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_TIPO_MARCO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if(numNodoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("NUM_NODO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if(numHijosModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("NUM_HIJOS");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if(codAlmacenEntregasModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_ALMACEN_ENTREGAS");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if(codLugarMuestreoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_LUGAR_MUESTREO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if(tipoAnalisisModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("TIPO_ANALISIS");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if(tipoMuestraModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("TIPO_MUESTRA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if(nMarcoAntModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("N_MARCO_ANT");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if(nCodTestExpModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("N_COD_TEST_EXP");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if(codAlmacenExpedModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_ALMACEN_EXPED");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if(codMedioExpedModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_MEDIO_EXPED");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if(codModoExpedModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_MODO_EXPED");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if(nCodTestEntModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("N_COD_TEST_ENT");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if(codElemAlmacEntModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_ELEM_ALMAC_ENT");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if(numNivelModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("NUM_NIVEL");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if(codElemAlmacExpModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_ELEM_ALMAC_EXP");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if(critContabModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("CRIT_CONTAB");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if(undSuminDefectModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UND_SUMIN_DEFECT");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if(nContratosInfOfModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("N_CONTRATOS_INF_OF");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if(cantEntregasModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("CANT_ENTREGAS");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if(analisisLaboratorioModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ANALISIS_LABORATORIO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if(nContServBuquesModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("N_CONT_SERV_BUQUES");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if(cantNominBuqueModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("CANT_NOMIN_BUQUE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if(unidNominBuqueModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UNID_NOMIN_BUQUE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if(nPuertosModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("N_PUERTOS");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if(numDemoraModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("NUM_DEMORA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if(unidDemoraModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UNID_DEMORA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if(numDemoraArmModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("NUM_DEMORA_ARM");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if(unidDemoraArmModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UNID_DEMORA_ARM");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if(nUnidadSuminExpedModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("N_UNIDAD_SUMIN_EXPED");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if(origenSalidaModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ORIGEN_SALIDA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if(validarFactoresCorreccionModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("VALIDAR_FACTORES_CORRECCION");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if(codMinaModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_MINA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if(nUnidadSuminDestinoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("N_UNIDAD_SUMIN_DESTINO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if(destinoEntradaModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("DESTINO_ENTRADA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if(nMarcosEntregaDestModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("N_MARCOS_ENTREGA_DEST");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if(nSuminModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("N_SUMIN");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		// OPTIMIST_LOCK is appended unconditionally and after every other column, so its
		// placeholder is always the last parameter.
		strColumns.append(cFirstTime);
		strColumns.append('\"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		// 45 is the length of the fixed text appended below: 34 characters for the INSERT prefix,
		// 10 for ") VALUES (" and 1 for the closing parenthesis.
		StringBuffer strSentence = new StringBuffer(45+strColumns.length()+strValues.length());

		strSentence.append("INSERT INTO CENCMB_MARCOS_ENTREGA(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		try
		{
			// The statement text depends on which flags are set, so a new statement is prepared on
			// each call.
			ps = _connection.prepareStatement(strSentence.toString());

			// Bindings must follow the exact order of the column blocks above; a block added above
			// without its counterpart here shifts every later parameter.
			if(nMarcosEntregaModified)
			{
				if(nMarcosEntregaNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, nMarcosEntrega);

				iIndex++;
			}

			if(nUsuarioModified)
			{
				if(nUsuarioNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, nUsuario);

				iIndex++;
			}

			// Date columns are bound as a Timestamp built from the stored millisecond value, so
			// the time of day is sent; NULL is bound as Types.DATE.
			if(fecHorActModified)
			{
				if(fecHorActNull)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));

				iIndex++;
			}

			if(nUnidadSuminModified)
			{
				if(nUnidadSuminNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, nUnidadSumin);

				iIndex++;
			}

			// Strings are bound from the field rather than the getter, so the text "null" is
			// written as that text and not as an empty string.
			if(codMarcoModified)
			{
				if(codMarcoNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex,codMarco);

				iIndex++;
			}

			if(codMedioEntModified)
			{
				if(codMedioEntNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex,codMedioEnt);

				iIndex++;
			}

			if(fecAltaModified)
			{
				if(fecAltaNull)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new Timestamp(fecAlta.getTime()));

				iIndex++;
			}

			if(nomMarcoModified)
			{
				if(nomMarcoNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex,nomMarco);

				iIndex++;
			}

			if(codTipoMarcoModified)
			{
				if(codTipoMarcoNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex,codTipoMarco);

				iIndex++;
			}

			if(numNodoModified)
			{
				if(numNodoNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, numNodo);

				iIndex++;
			}

			if(numHijosModified)
			{
				if(numHijosNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, numHijos);

				iIndex++;
			}

			if(codAlmacenEntregasModified)
			{
				if(codAlmacenEntregasNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, codAlmacenEntregas);

				iIndex++;
			}

			if(codLugarMuestreoModified)
			{
				if(codLugarMuestreoNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex,codLugarMuestreo);

				iIndex++;
			}

			if(tipoAnalisisModified)
			{
				if(tipoAnalisisNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex,tipoAnalisis);

				iIndex++;
			}

			if(tipoMuestraModified)
			{
				if(tipoMuestraNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex,tipoMuestra);

				iIndex++;
			}

			if(nMarcoAntModified)
			{
				if(nMarcoAntNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, nMarcoAnt);

				iIndex++;
			}

			if(nCodTestExpModified)
			{
				if(nCodTestExpNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, nCodTestExp);

				iIndex++;
			}

			if(codAlmacenExpedModified)
			{
				if(codAlmacenExpedNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, codAlmacenExped);

				iIndex++;
			}

			if(codMedioExpedModified)
			{
				if(codMedioExpedNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex,codMedioExped);

				iIndex++;
			}

			if(codModoExpedModified)
			{
				if(codModoExpedNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex,codModoExped);

				iIndex++;
			}

			if(nCodTestEntModified)
			{
				if(nCodTestEntNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, nCodTestEnt);

				iIndex++;
			}

			if(codElemAlmacEntModified)
			{
				if(codElemAlmacEntNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, codElemAlmacEnt);

				iIndex++;
			}

			if(numNivelModified)
			{
				if(numNivelNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, numNivel);

				iIndex++;
			}

			if(codElemAlmacExpModified)
			{
				if(codElemAlmacExpNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, codElemAlmacExp);

				iIndex++;
			}

			if(critContabModified)
			{
				if(critContabNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex,critContab);

				iIndex++;
			}
			
			// Boolean columns go in as integers: true becomes 1, false 0, and NULL a NUMERIC null.
			if(undSuminDefectModified)
			{
				if(undSuminDefectNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else if(undSuminDefect)
					ps.setInt(iIndex,1);
				else
					ps.setInt(iIndex,0);

				iIndex++;
			}

			if(nContratosInfOfModified)
			{
				if(nContratosInfOfNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, nContratosInfOf);

				iIndex++;
			}

			// Double columns bind NULL as Types.DOUBLE and values with setDouble.
			if(cantEntregasModified)
			{
				if(cantEntregasNull)
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, cantEntregas);

				iIndex++;
			}

			if(analisisLaboratorioModified)
			{
				if(analisisLaboratorioNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else if(analisisLaboratorio)
					ps.setInt(iIndex,1);
				else
					ps.setInt(iIndex,0);

				iIndex++;
			}

			if(nContServBuquesModified)
			{
				if(nContServBuquesNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, nContServBuques);

				iIndex++;
			}

			if(cantNominBuqueModified)
			{
				if(cantNominBuqueNull)
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, cantNominBuque);

				iIndex++;
			}

			if(unidNominBuqueModified)
			{
				if(unidNominBuqueNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, unidNominBuque);

				iIndex++;
			}

			if(nPuertosModified)
			{
				if(nPuertosNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, nPuertos);

				iIndex++;
			}

			if(numDemoraModified)
			{
				if(numDemoraNull)
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, numDemora);

				iIndex++;
			}

			if(unidDemoraModified)
			{
				if(unidDemoraNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex,unidDemora);

				iIndex++;
			}

			if(numDemoraArmModified)
			{
				if(numDemoraArmNull)
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, numDemoraArm);

				iIndex++;
			}

			if(unidDemoraArmModified)
			{
				if(unidDemoraArmNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex,unidDemoraArm);

				iIndex++;
			}

			if(nUnidadSuminExpedModified)
			{
				if(nUnidadSuminExpedNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, nUnidadSuminExped);

				iIndex++;
			}

			if(origenSalidaModified)
			{
				if(origenSalidaNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex,origenSalida);

				iIndex++;
			}
			
			if(validarFactoresCorreccionModified)
			{
				if(validarFactoresCorreccionNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else if(validarFactoresCorreccion)
					ps.setInt(iIndex,1);
				else
					ps.setInt(iIndex,0);

				iIndex++;
			}

			if(codMinaModified)
			{
				if(codMinaNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex,codMina);

				iIndex++;
			}

			if(nUnidadSuminDestinoModified)
			{
				if(nUnidadSuminDestinoNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, nUnidadSuminDestino);

				iIndex++;
			}

			if(destinoEntradaModified)
			{
				if(destinoEntradaNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex,destinoEntrada);

				iIndex++;
			}

			if(nMarcosEntregaDestModified)
			{
				if(nMarcosEntregaDestNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, nMarcosEntregaDest);

				iIndex++;
			}

			if(nSuminModified)
			{
				if(nSuminNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, nSumin);

				iIndex++;
			}

			// The last placeholder is OPTIMIST_LOCK, set to 1 for a new row; the field is set to
			// match before executing, so a later update on this object looks for lock 1.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			// If executeUpdate throws, the modified flags stay set, and the current-time defaults
			// and the lock of 1 have already been applied to the object.
			ps.executeUpdate();
		}
		finally
		{
			// Runs whether the insert succeeded or threw, so the prepared statement is closed on
			// both paths.
			if(ps!=null) ps.close();
		}

		// Reached only after a successful insert; with the flags cleared, an immediate update
		// would send only FEC_HOR_ACT and the new lock.
		resetModifiedFlags();

		// There is no false path; failure surfaces only as an SQLException.
		return true;
	}


	/**
	 * Insert a row in database. Insert all the fields.
	 *
	 * @param _connection Connection object.
	 *
	 * @exception java.sql.SQLException Exception thrown.
	 */
	public boolean insertAll(Connection _connection) throws SQLException
	{
		// Unlike insert, every column is sent, modified or not, using the fixed SQL_INSERT_ALL;
		// columns never set are written as NULL rather than left to table defaults, and no
		// current-time default is applied to the dates.
		PreparedStatement ps = null;
		int iIndex=1;

		try
		{
			// Parameter i binds the i-th column of SQL_INSERT_ALL, so the blocks below run in that
			// column order.
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			// A key that was never set is written as NULL, so newId or setNMarcosEntrega must run
			// first to give the row a key.
			if(nMarcosEntregaNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, nMarcosEntrega);

			iIndex++;

			if(nUsuarioNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, nUsuario);

			iIndex++;

			// A null FEC_HOR_ACT is inserted as NULL here, since insertAll sets no current-time
			// default; the same holds for FEC_ALTA below.
			if(fecHorActNull)
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));

			iIndex++;

			if(nUnidadSuminNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, nUnidadSumin);

			iIndex++;

			// Strings are bound from the field, so the text "null" is stored as that text.
			if(codMarcoNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, codMarco);

			iIndex++;

			if(codMedioEntNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, codMedioEnt);

			iIndex++;

			if(fecAltaNull)
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(fecAlta.getTime()));

			iIndex++;

			if(nomMarcoNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, nomMarco);

			iIndex++;

			if(codTipoMarcoNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, codTipoMarco);

			iIndex++;

			if(numNodoNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, numNodo);

			iIndex++;

			if(numHijosNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, numHijos);

			iIndex++;

			if(codAlmacenEntregasNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, codAlmacenEntregas);

			iIndex++;

			if(codLugarMuestreoNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, codLugarMuestreo);

			iIndex++;

			if(tipoAnalisisNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, tipoAnalisis);

			iIndex++;

			if(tipoMuestraNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, tipoMuestra);

			iIndex++;

			if(nMarcoAntNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, nMarcoAnt);

			iIndex++;

			if(nCodTestExpNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, nCodTestExp);

			iIndex++;

			if(codAlmacenExpedNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, codAlmacenExped);

			iIndex++;

			if(codMedioExpedNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, codMedioExped);

			iIndex++;

			if(codModoExpedNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, codModoExped);

			iIndex++;

			if(nCodTestEntNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, nCodTestEnt);

			iIndex++;

			if(codElemAlmacEntNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, codElemAlmacEnt);

			iIndex++;

			if(numNivelNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, numNivel);

			iIndex++;

			if(codElemAlmacExpNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, codElemAlmacExp);

			iIndex++;

			if(critContabNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, critContab);

			iIndex++;

			// The conditional expression yields the same encoding as insert: 1 for true and 0 for
			// false.
			if(undSuminDefectNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setInt(iIndex, (undSuminDefect?1:0));

			iIndex++;

			if(nContratosInfOfNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, nContratosInfOf);

			iIndex++;

			if(cantEntregasNull)
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, cantEntregas);

			iIndex++;

			if(analisisLaboratorioNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setInt(iIndex, (analisisLaboratorio?1:0));

			iIndex++;

			if(nContServBuquesNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, nContServBuques);

			iIndex++;

			if(cantNominBuqueNull)
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, cantNominBuque);

			iIndex++;

			if(unidNominBuqueNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, unidNominBuque);

			iIndex++;

			if(nPuertosNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, nPuertos);

			iIndex++;

			if(numDemoraNull)
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, numDemora);

			iIndex++;

			if(unidDemoraNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, unidDemora);

			iIndex++;

			if(numDemoraArmNull)
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, numDemoraArm);

			iIndex++;

			if(unidDemoraArmNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, unidDemoraArm);

			iIndex++;

			if(nUnidadSuminExpedNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, nUnidadSuminExped);

			iIndex++;

			if(origenSalidaNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, origenSalida);

			iIndex++;

			if(validarFactoresCorreccionNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setInt(iIndex, (validarFactoresCorreccion?1:0));

			iIndex++;

			if(codMinaNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, codMina);

			iIndex++;

			if(nUnidadSuminDestinoNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, nUnidadSuminDestino);

			iIndex++;

			if(destinoEntradaNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, destinoEntrada);

			iIndex++;

			if(nMarcosEntregaDestNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, nMarcosEntregaDest);

			iIndex++;

			if(nSuminNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, nSumin);

			iIndex++;

			// OPTIMIST_LOCK, the 46th and last column of SQL_INSERT_ALL, starts at 1 as in insert.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			if(ps!=null) ps.close();
		}

		// Clears the flags only on success, as insert does.
		resetModifiedFlags();

		return true;
	}


	/**
	 * Update table in database.
	 *
	 * @param _connection Connection object.
	 *
	 * @exception java.sql.SQLException Exception thrown.
	 * @exception GcgcCorruptedRegisterException Exception thrown if the register does not exist in database.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		// Starting capacity only; the buffer grows as needed.
		StringBuffer strSet = new StringBuffer(876);

		PreparedStatement psUpdate = null;
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;

		int iIndex = 1;
		// Replaced below by the next lock value before it is bound.
		long lNextOptimistLock=1;

		// FEC_HOR_ACT is refreshed to the current time unless the caller set it; because this sets
		// its modified flag, FEC_HOR_ACT always enters the SET list and hasColumnToUpdate ends up
		// true.
		if(!fecHorActModified)
			setFecHorAct(new Date(System.currentTimeMillis()));

		// Each modified column adds NAME=? to the SET list, using the same space-then-comma
		// separator as insert; names are not quoted here.
		if(nMarcosEntregaModified)
		{
			strSet.append(cFirstTime);
			strSet.append("N_MARCOS_ENTREGA");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate=true;
		}

		if(nUsuarioModified)
		{
			strSet.append(cFirstTime);
			strSet.append("N_USUARIO");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate=true;
		}

		if(fecHorActModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate=true;
		}

		if(nUnidadSuminModified)
		{
			strSet.append(cFirstTime);
			strSet.append("N_UNIDAD_SUMIN");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate=true;
		}

		if(codMarcoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_MARCO");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate=true;
		}

		if(codMedioEntModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_MEDIO_ENT");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate=true;
		}

		if(fecAltaModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FEC_ALTA");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate=true;
		}

		if(nomMarcoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("NOM_MARCO");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate=true;
		}

		if(codTipoMarcoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_TIPO_MARCO");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate=true;
		}

		if(numNodoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("NUM_NODO");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate=true;
		}

		if(numHijosModified)
		{
			strSet.append(cFirstTime);
			strSet.append("NUM_HIJOS");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate=true;
		}

		if(codAlmacenEntregasModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_ALMACEN_ENTREGAS");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate=true;
		}

		if(codLugarMuestreoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_LUGAR_MUESTREO");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate=true;
		}

		if(tipoAnalisisModified)
		{
			strSet.append(cFirstTime);
			strSet.append("TIPO_ANALISIS");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate=true;
		}

		if(tipoMuestraModified)
		{
			strSet.append(cFirstTime);
			strSet.append("TIPO_MUESTRA");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate=true;
		}

		if(nMarcoAntModified)
		{
			strSet.append(cFirstTime);
			strSet.append("N_MARCO_ANT");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate=true;
		}

		if(nCodTestExpModified)
		{
			strSet.append(cFirstTime);
			strSet.append("N_COD_TEST_EXP");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate=true;
		}

		if(codAlmacenExpedModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_ALMACEN_EXPED");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate=true;
		}

		if(codMedioExpedModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_MEDIO_EXPED");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate=true;
		}

		if(codModoExpedModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_MODO_EXPED");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate=true;
		}

		if(nCodTestEntModified)
		{
			strSet.append(cFirstTime);
			strSet.append("N_COD_TEST_ENT");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate=true;
		}

		if(codElemAlmacEntModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_ELEM_ALMAC_ENT");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate=true;
		}

		if(numNivelModified)
		{
			strSet.append(cFirstTime);
			strSet.append("NUM_NIVEL");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate=true;
		}

		if(codElemAlmacExpModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_ELEM_ALMAC_EXP");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate=true;
		}

		if(critContabModified)
		{
			strSet.append(cFirstTime);
			strSet.append("CRIT_CONTAB");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate=true;
		}

		if(undSuminDefectModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UND_SUMIN_DEFECT");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate=true;
		}

		if(nContratosInfOfModified)
		{
			strSet.append(cFirstTime);
			strSet.append("N_CONTRATOS_INF_OF");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate=true;
		}

		if(cantEntregasModified)
		{
			strSet.append(cFirstTime);
			strSet.append("CANT_ENTREGAS");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate=true;
		}

		if(analisisLaboratorioModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ANALISIS_LABORATORIO");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate=true;
		}

		if(nContServBuquesModified)
		{
			strSet.append(cFirstTime);
			strSet.append("N_CONT_SERV_BUQUES");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate=true;
		}

		if(cantNominBuqueModified)
		{
			strSet.append(cFirstTime);
			strSet.append("CANT_NOMIN_BUQUE");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate=true;
		}

		if(unidNominBuqueModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UNID_NOMIN_BUQUE");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate=true;
		}

		if(nPuertosModified)
		{
			strSet.append(cFirstTime);
			strSet.append("N_PUERTOS");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate=true;
		}

		if(numDemoraModified)
		{
			strSet.append(cFirstTime);
			strSet.append("NUM_DEMORA");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate=true;
		}

		if(unidDemoraModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UNID_DEMORA");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate=true;
		}

		if(numDemoraArmModified)
		{
			strSet.append(cFirstTime);
			strSet.append("NUM_DEMORA_ARM");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate=true;
		}

		if(unidDemoraArmModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UNID_DEMORA_ARM");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate=true;
		}

		if(nUnidadSuminExpedModified)
		{
			strSet.append(cFirstTime);
			strSet.append("N_UNIDAD_SUMIN_EXPED");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate=true;
		}

		if(origenSalidaModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ORIGEN_SALIDA");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate=true;
		}

		if(validarFactoresCorreccionModified)
		{
			strSet.append(cFirstTime);
			strSet.append("VALIDAR_FACTORES_CORRECCION");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate=true;
		}

		if(codMinaModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_MINA");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate=true;
		}

		if(nUnidadSuminDestinoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("N_UNIDAD_SUMIN_DESTINO");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate=true;
		}

		if(destinoEntradaModified)
		{
			strSet.append(cFirstTime);
			strSet.append("DESTINO_ENTRADA");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate=true;
		}

		if(nMarcosEntregaDestModified)
		{
			strSet.append(cFirstTime);
			strSet.append("N_MARCOS_ENTREGA_DEST");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate=true;
		}

		if(nSuminModified)
		{
			strSet.append(cFirstTime);
			strSet.append("N_SUMIN");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate=true;
		}

		// OPTIMIST_LOCK=? closes the SET list, so the parameters run: modified columns, then the
		// new lock, the key and the old lock. With only FEC_HOR_ACT modified, the statement sets
		// FEC_HOR_ACT and OPTIMIST_LOCK WHERE N_MARCOS_ENTREGA=? AND OPTIMIST_LOCK=?, with four
		// parameters.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		// If this were false, nothing would be sent, the lock and flags would stay unchanged and
		// the method would still return true.
		if(hasColumnToUpdate)
		{

			// 78 is the length of the fixed text around the SET list: 33 characters before it and
			// 45 after.
			StringBuffer strSentence = new StringBuffer(78+strSet.length());

			strSentence.append("UPDATE CENCMB_MARCOS_ENTREGA SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE N_MARCOS_ENTREGA=? AND OPTIMIST_LOCK=?");

			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());

				// Binds in the same order as the SET blocks above; the two sequences must change
				// together.
				if(nMarcosEntregaModified)
				{
					if(nMarcosEntregaNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, nMarcosEntrega);

					iIndex++;
				}

				if(nUsuarioModified)
				{
					if(nUsuarioNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, nUsuario);

					iIndex++;
				}

				// Always bound, since the SET list always holds FEC_HOR_ACT.
				if(fecHorActModified)
				{
					if(fecHorActNull)
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));

					iIndex++;
				}

				if(nUnidadSuminModified)
				{
					if(nUnidadSuminNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, nUnidadSumin);

					iIndex++;
				}

				if(codMarcoModified)
				{
					if(codMarcoNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex,codMarco);

					iIndex++;
				}

				if(codMedioEntModified)
				{
					if(codMedioEntNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex,codMedioEnt);

					iIndex++;
				}

				// FEC_ALTA is rewritten only when the caller changed it; update applies no default
				// to it.
				if(fecAltaModified)
				{
					if(fecAltaNull)
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new Timestamp(fecAlta.getTime()));

					iIndex++;
				}

				if(nomMarcoModified)
				{
					if(nomMarcoNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex,nomMarco);

					iIndex++;
				}

				if(codTipoMarcoModified)
				{
					if(codTipoMarcoNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex,codTipoMarco);

					iIndex++;
				}

				if(numNodoModified)
				{
					if(numNodoNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, numNodo);

					iIndex++;
				}

				if(numHijosModified)
				{
					if(numHijosNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, numHijos);

					iIndex++;
				}

				if(codAlmacenEntregasModified)
				{
					if(codAlmacenEntregasNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, codAlmacenEntregas);

					iIndex++;
				}

				if(codLugarMuestreoModified)
				{
					if(codLugarMuestreoNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex,codLugarMuestreo);

					iIndex++;
				}

				if(tipoAnalisisModified)
				{
					if(tipoAnalisisNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex,tipoAnalisis);

					iIndex++;
				}

				if(tipoMuestraModified)
				{
					if(tipoMuestraNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex,tipoMuestra);

					iIndex++;
				}

				if(nMarcoAntModified)
				{
					if(nMarcoAntNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, nMarcoAnt);

					iIndex++;
				}

				if(nCodTestExpModified)
				{
					if(nCodTestExpNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, nCodTestExp);

					iIndex++;
				}

				if(codAlmacenExpedModified)
				{
					if(codAlmacenExpedNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, codAlmacenExped);

					iIndex++;
				}

				if(codMedioExpedModified)
				{
					if(codMedioExpedNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex,codMedioExped);

					iIndex++;
				}

				if(codModoExpedModified)
				{
					if(codModoExpedNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex,codModoExped);

					iIndex++;
				}

				if(nCodTestEntModified)
				{
					if(nCodTestEntNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, nCodTestEnt);

					iIndex++;
				}

				if(codElemAlmacEntModified)
				{
					if(codElemAlmacEntNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, codElemAlmacEnt);

					iIndex++;
				}

				if(numNivelModified)
				{
					if(numNivelNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, numNivel);

					iIndex++;
				}

				if(codElemAlmacExpModified)
				{
					if(codElemAlmacExpNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, codElemAlmacExp);

					iIndex++;
				}

				if(critContabModified)
				{
					if(critContabNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex,critContab);

					iIndex++;
				}
				
				// Booleans are sent as 1 or 0, as in insert.
				if(undSuminDefectModified)
				{
					if(undSuminDefectNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else if(undSuminDefect)
						psUpdate.setInt(iIndex,1);
					else
						psUpdate.setInt(iIndex,0);

					iIndex++;
				}

				if(nContratosInfOfModified)
				{
					if(nContratosInfOfNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, nContratosInfOf);

					iIndex++;
				}

				if(cantEntregasModified)
				{
					if(cantEntregasNull)
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, cantEntregas);

					iIndex++;
				}

				if(analisisLaboratorioModified)
				{
					if(analisisLaboratorioNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else if(analisisLaboratorio)
						psUpdate.setInt(iIndex,1);
					else
						psUpdate.setInt(iIndex,0);

					iIndex++;
				}

				if(nContServBuquesModified)
				{
					if(nContServBuquesNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, nContServBuques);

					iIndex++;
				}

				if(cantNominBuqueModified)
				{
					if(cantNominBuqueNull)
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, cantNominBuque);

					iIndex++;
				}

				if(unidNominBuqueModified)
				{
					if(unidNominBuqueNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, unidNominBuque);

					iIndex++;
				}

				if(nPuertosModified)
				{
					if(nPuertosNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, nPuertos);

					iIndex++;
				}

				if(numDemoraModified)
				{
					if(numDemoraNull)
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, numDemora);

					iIndex++;
				}

				if(unidDemoraModified)
				{
					if(unidDemoraNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex,unidDemora);

					iIndex++;
				}

				if(numDemoraArmModified)
				{
					if(numDemoraArmNull)
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, numDemoraArm);

					iIndex++;
				}

				if(unidDemoraArmModified)
				{
					if(unidDemoraArmNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex,unidDemoraArm);

					iIndex++;
				}

				if(nUnidadSuminExpedModified)
				{
					if(nUnidadSuminExpedNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, nUnidadSuminExped);

					iIndex++;
				}

				if(origenSalidaModified)
				{
					if(origenSalidaNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex,origenSalida);

					iIndex++;
				}
				
				if(validarFactoresCorreccionModified)
				{
					if(validarFactoresCorreccionNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else if(validarFactoresCorreccion)
						psUpdate.setInt(iIndex,1);
					else
						psUpdate.setInt(iIndex,0);

					iIndex++;
				}

				if(codMinaModified)
				{
					if(codMinaNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex,codMina);

					iIndex++;
				}

				if(nUnidadSuminDestinoModified)
				{
					if(nUnidadSuminDestinoNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, nUnidadSuminDestino);

					iIndex++;
				}

				if(destinoEntradaModified)
				{
					if(destinoEntradaNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex,destinoEntrada);

					iIndex++;
				}

				if(nMarcosEntregaDestModified)
				{
					if(nMarcosEntregaDestNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, nMarcosEntregaDest);

					iIndex++;
				}

				if(nSuminModified)
				{
					if(nSuminNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, nSumin);

					iIndex++;
				}

				// The lock counts from 1 to 99 and wraps: a row at lock 5 is written as 6, one at
				// 98 as 99, and one at 99 back to 1; a lock of 0, as on an object never read,
				// gives 1.
				if(optimistLock < 99)
					lNextOptimistLock = (optimistLock +1);
				else
					lNextOptimistLock = 1;

				// The new lock for the SET list, bound before the WHERE parameters.
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;

				// The WHERE key comes from the current field, so a key changed through
				// setNMarcosEntrega is both the value written and the row looked for.
				psUpdate.setLong(iIndex, nMarcosEntrega);
				iIndex++;

				// The lock this object last read or wrote; if another writer has advanced it in
				// the meantime, no row matches.
				psUpdate.setLong(iIndex, optimistLock);

				// Zero rows means the key does not exist or its lock no longer equals the one held
				// here; the exception leaves this object's lock and modified flags unchanged, so
				// the pending changes are kept.
				if(psUpdate.executeUpdate()==0)
				{
					throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_MARCOS_ENTREGA");
				}
			}
			finally
			{
				if(psUpdate!=null) psUpdate.close();
			}

			// Only after success does the object adopt the new lock, so a second update from the
			// same object matches the row it has just written.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();

		}

		return true;
	}


		/**
		 * Delete this object from database.
		 *
		 * @param _connection Connection object.
		 *
		 * @exception java.sql.SQLException Exception thrown.
		 * @exception GcgcCorruptedRegisterException Exception thrown if the register does not exist in database.
		 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;

		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);
			// Key and lock are bound without checking their null flags; a null key is sent as 0.
			ps.setLong(iIndex, nMarcosEntrega);
			iIndex++;

			ps.setLong(iIndex, optimistLock);

			// No match, because the key is absent or the lock has moved on, raises the same
			// exception that update uses.
			if (ps.executeUpdate() == 0)
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_MARCOS_ENTREGA");
			}
		}
		finally
		{
			if(ps!=null) ps.close();
		}

		// After deletion every column is marked modified, so insert on this object would write all
		// its values back as a new row; the lock field keeps the old value until that insert sets
		// it to 1.
		setModifiedFlags();

		return true;
	}


	/**
	 * Return an instance of CencmbMarcosEntrega with the required register, or null if it does not exist.
	 *
	 * @param _connection Connection object.
	 * @param _nMarcosEntrega Field of table.
	 *
	 * @exception java.sql.SQLException Exception thrown.
	 */
	public static CencmbMarcosEntrega read
	(
		Connection _connection,
		long _nMarcosEntrega
	)
	throws SQLException
	{
		// Created up front and replaced by null when no row matches, so callers must check the
		// result for null.
		CencmbMarcosEntrega refCencmbMarcosEntrega = new CencmbMarcosEntrega();

		PreparedStatement ps = null;

		int iIndex = 1;
		// The statement is prepared anew from SQL_READ on each call.
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _nMarcosEntrega);
		iIndex++;

		ResultSet rs = ps.executeQuery();

		// Only the first matching row is loaded; any further rows are ignored.
		if(rs.next())
			refCencmbMarcosEntrega.loadResultSet(rs);
		else
			refCencmbMarcosEntrega=null;

		// Closing the statement also closes its result set, as JDBC specifies.
		ps.close();

		return refCencmbMarcosEntrega;
	}


	/**
	 * Load all the ResultSet fields in persistence object.
	 *
	 * @param _rs ResultSet position on the required register
	 *
	 * @exception java.sql.SQLException Exception thrown.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		// Columns are read by name, and wasNull is checked right after each read, because getLong,
		// getDouble and getBoolean return 0 or false for NULL and only wasNull reveals it.
		nMarcosEntrega = _rs.getLong("N_MARCOS_ENTREGA");
		nMarcosEntregaNull = _rs.wasNull();

		nUsuario = _rs.getLong("N_USUARIO");
		nUsuarioNull = _rs.wasNull();

		// getDate runs twice when the value exists; wasNull below then reflects the second call,
		// and for NULL it reflects the first, so the flag comes out right either way. The new Date
		// keeps only the millisecond value.
		if(_rs.getDate("FEC_HOR_ACT")!=null)
			fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		else
			fecHorAct=null;

		fecHorActNull = _rs.wasNull();

		// The lock is loaded like any other column, giving update and delete the value their WHERE
		// clauses must find.
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();

		nUnidadSumin = _rs.getLong("N_UNIDAD_SUMIN");
		nUnidadSuminNull = _rs.wasNull();

		// getString returns null for NULL, so the value and the flag agree.
		codMarco = _rs.getString("COD_MARCO");
		codMarcoNull = _rs.wasNull();

		codMedioEnt = _rs.getString("COD_MEDIO_ENT");
		codMedioEntNull = _rs.wasNull();

		// Read the same way as FEC_HOR_ACT, with the same two getDate calls.
		if(_rs.getDate("FEC_ALTA")!=null)
			fecAlta = new Date(_rs.getDate("FEC_ALTA").getTime());
		else
			fecAlta=null;

		fecAltaNull = _rs.wasNull();

		nomMarco = _rs.getString("NOM_MARCO");
		nomMarcoNull = _rs.wasNull();

		codTipoMarco = _rs.getString("COD_TIPO_MARCO");
		codTipoMarcoNull = _rs.wasNull();

		numNodo = _rs.getLong("NUM_NODO");
		numNodoNull = _rs.wasNull();

		numHijos = _rs.getLong("NUM_HIJOS");
		numHijosNull = _rs.wasNull();

		codAlmacenEntregas = _rs.getLong("COD_ALMACEN_ENTREGAS");
		codAlmacenEntregasNull = _rs.wasNull();

		codLugarMuestreo = _rs.getString("COD_LUGAR_MUESTREO");
		codLugarMuestreoNull = _rs.wasNull();

		tipoAnalisis = _rs.getString("TIPO_ANALISIS");
		tipoAnalisisNull = _rs.wasNull();

		tipoMuestra = _rs.getString("TIPO_MUESTRA");
		tipoMuestraNull = _rs.wasNull();

		nMarcoAnt = _rs.getLong("N_MARCO_ANT");
		nMarcoAntNull = _rs.wasNull();

		nCodTestExp = _rs.getLong("N_COD_TEST_EXP");
		nCodTestExpNull = _rs.wasNull();

		codAlmacenExped = _rs.getLong("COD_ALMACEN_EXPED");
		codAlmacenExpedNull = _rs.wasNull();

		codMedioExped = _rs.getString("COD_MEDIO_EXPED");
		codMedioExpedNull = _rs.wasNull();

		codModoExped = _rs.getString("COD_MODO_EXPED");
		codModoExpedNull = _rs.wasNull();

		nCodTestEnt = _rs.getLong("N_COD_TEST_ENT");
		nCodTestEntNull = _rs.wasNull();

		codElemAlmacEnt = _rs.getLong("COD_ELEM_ALMAC_ENT");
		codElemAlmacEntNull = _rs.wasNull();

		numNivel = _rs.getLong("NUM_NIVEL");
		numNivelNull = _rs.wasNull();

		codElemAlmacExp = _rs.getLong("COD_ELEM_ALMAC_EXP");
		codElemAlmacExpNull = _rs.wasNull();

		critContab = _rs.getString("CRIT_CONTAB");
		critContabNull = _rs.wasNull();

		// getBoolean turns a stored 1 into true and 0 into false; NULL gives false with the null
		// flag set.
		undSuminDefect = _rs.getBoolean("UND_SUMIN_DEFECT");
		undSuminDefectNull = _rs.wasNull();

		nContratosInfOf = _rs.getLong("N_CONTRATOS_INF_OF");
		nContratosInfOfNull = _rs.wasNull();

		// getDouble yields 0.0 for NULL, which wasNull then records in the flag.
		cantEntregas = _rs.getDouble("CANT_ENTREGAS");
		cantEntregasNull = _rs.wasNull();

		analisisLaboratorio = _rs.getBoolean("ANALISIS_LABORATORIO");
		analisisLaboratorioNull = _rs.wasNull();

		nContServBuques = _rs.getLong("N_CONT_SERV_BUQUES");
		nContServBuquesNull = _rs.wasNull();

		cantNominBuque = _rs.getDouble("CANT_NOMIN_BUQUE");
		cantNominBuqueNull = _rs.wasNull();

		unidNominBuque = _rs.getLong("UNID_NOMIN_BUQUE");
		unidNominBuqueNull = _rs.wasNull();

		nPuertos = _rs.getLong("N_PUERTOS");
		nPuertosNull = _rs.wasNull();

		numDemora = _rs.getDouble("NUM_DEMORA");
		numDemoraNull = _rs.wasNull();

		unidDemora = _rs.getString("UNID_DEMORA");
		unidDemoraNull = _rs.wasNull();

		numDemoraArm = _rs.getDouble("NUM_DEMORA_ARM");
		numDemoraArmNull = _rs.wasNull();

		unidDemoraArm = _rs.getString("UNID_DEMORA_ARM");
		unidDemoraArmNull = _rs.wasNull();

		nUnidadSuminExped = _rs.getLong("N_UNIDAD_SUMIN_EXPED");
		nUnidadSuminExpedNull = _rs.wasNull();

		origenSalida = _rs.getString("ORIGEN_SALIDA");
		origenSalidaNull = _rs.wasNull();

		validarFactoresCorreccion = _rs.getBoolean("VALIDAR_FACTORES_CORRECCION");
		validarFactoresCorreccionNull = _rs.wasNull();
		
		codMina = _rs.getString("COD_MINA");
		codMinaNull = _rs.wasNull();

		nUnidadSuminDestino = _rs.getLong("N_UNIDAD_SUMIN_DESTINO");
		nUnidadSuminDestinoNull = _rs.wasNull();

		destinoEntrada = _rs.getString("DESTINO_ENTRADA");
		destinoEntradaNull = _rs.wasNull();

		nMarcosEntregaDest = _rs.getLong("N_MARCOS_ENTREGA_DEST");
		nMarcosEntregaDestNull = _rs.wasNull();

		nSumin = _rs.getLong("N_SUMIN");
		nSuminNull = _rs.wasNull();

		// With the flags cleared the object equals the row, so a later update sends only the
		// fields set after this point, plus FEC_HOR_ACT and the lock.
		resetModifiedFlags();
	}


	/**
	 * Return a Vector object with all results for a criteria.
	 *
	 * @param _connection Connection object.
	 * @param _where Search criteria.
	 * @param _sort Sort criteria.
	 *
	 * @exception java.sql.SQLException Exception thrown.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{
		// The WHERE and ORDER BY texts are inserted into the SQL as given and without their
		// keywords, for example "N_SUMIN = 3" and "FEC_ALTA DESC"; a null or blank text drops its
		// clause.
		String query = "SELECT * FROM CENCMB_MARCOS_ENTREGA ";

		if (_where != null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}

		if (_sort != null && _sort.trim().length() > 0)
		{
			query += " ORDER BY " + _sort + " ";
		}

		// A plain Statement is used because the query text is fully built and nothing is bound.
		Statement myStatement = _connection.createStatement();

		ResultSet ls_rs = myStatement.executeQuery(query);

		Vector myCencmbMarcosEntregaes = new Vector();

		// Each row becomes a separate object loaded through loadResultSet, so its modified flags
		// start cleared and its lock is ready for update.
		while (ls_rs.next())
		{
			CencmbMarcosEntrega myCencmbMarcosEntrega = new CencmbMarcosEntrega();
			myCencmbMarcosEntrega.loadResultSet(ls_rs);

			myCencmbMarcosEntregaes.addElement(myCencmbMarcosEntrega);
		}

		// All rows are read before returning, so the result set and statement can be closed here;
		// searchIterator avoids holding every object at once.
		ls_rs.close();
		myStatement.close();

		// An empty Vector, not null, is returned when nothing matches.
		return myCencmbMarcosEntregaes;
	}


	/**
	 * Return an object with all results for a criteria.
	 *
	 * @param _connection Connection object.
	 * @param _where Search criteria.
	 * @param _sort Sort criteria.
	 *
	 * @exception java.sql.SQLException Exception thrown.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
	{
		// Builds the query exactly as search does, with the same handling of blank WHERE and ORDER
		// BY texts.
		String query = "SELECT * FROM CENCMB_MARCOS_ENTREGA ";

		if (_where != null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}

		if (_sort != null && _sort.trim().length() > 0)
		{
			query += " ORDER BY " + _sort + " ";
		}

		// Neither the statement nor the result set is closed here; they stay open for the
		// iterator, and the caller must call close on it to release both.
		Statement myStatement = _connection.createStatement();

		ResultSet ls_rs = myStatement.executeQuery(query);

		// Constructing the iterator already moves the cursor to the first row.
		ISQLIterator itCencmbMarcosEntregaes = new CencmbMarcosEntrega.SQLIterator(ls_rs);

		return itCencmbMarcosEntregaes;
	}


	/**
	 * Return the number of results for a search criteria.
	 *
	 * @param _connection Connection object.
	 * @param _where Search criteria.
	 *
	 * @exception java.sql.SQLException Exception thrown.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException
	{
		// Same WHERE handling as search; no ORDER BY is applied to a count.
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_MARCOS_ENTREGA ";

		if (_where != null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();

		ResultSet ls_rs = myStatement.executeQuery(query);

		// COUNT(*) yields exactly one row even when nothing matches, so next is not tested, and an
		// empty match gives 0.
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

		ls_rs.close();
		myStatement.close();

		return ll_recordCount;
	}


	/**
	 * Make a sum for a set of values.
	 *
	 * @param _connection Connection object.
	 * @param _where Search criteria.
	 * @param _columnName Name of the column where accumulate values
	 *
	 *
	 * @exception java.sql.SQLException Exception thrown.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		// The column name is concatenated into the SQL; each public sum method passes its own
		// fixed name.
		String query = "SELECT SUM("+ _columnName +") AS SUMATORY FROM CENCMB_MARCOS_ENTREGA ";

		if (_where != null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();

		ResultSet ls_rs = myStatement.executeQuery(query);

		// SUM returns one row whose value is NULL when no rows match; getDouble reads that as 0.0,
		// so an empty set and a real total of zero both give 0.0.
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");

		ls_rs.close();
		myStatement.close();

		return ld_sumatory;
	}


	/**
	 * Return the result of an aggregate function over a set of values.
	 *
	 * @param _connection Connection object.
	 * @param _where Search criteria.
	 * @param _columnName Name of the column where accumulate values
	 * @param _function name of the function.
	 *
	 * @exception java.sql.SQLException Exception thrown.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
	{
		// Both the function name and the column name are placed into the SQL text; maxByCriteria
		// and minByCriteria supply MAX and MIN.
		String query = "SELECT " + _function + "("+ _columnName +") AS CALCULATION FROM CENCMB_MARCOS_ENTREGA ";

		if (_where != null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();

		ResultSet ls_rs = myStatement.executeQuery(query);

		Object obj_result = null;

		// An aggregate gives one row, whose value is null when no rows match, and that null is
		// returned.
		if(ls_rs.next())
		{
			// Result types other than the two converted below, such as a String from a text
			// column, are returned unchanged.
			obj_result = ls_rs.getObject("CALCULATION");
			// Convert BigDecimal results to Double and Timestamp results to Date
			if(obj_result instanceof BigDecimal)
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			else if(obj_result instanceof Timestamp)
				obj_result = new Date(((Timestamp)obj_result).getTime());
		}

		ls_rs.close();
		myStatement.close();

		return obj_result;
	}


	/**
	 * Return the maximun value of a column.
	 *
	 * @param _connection Connection object.
	 * @param _where Search criteria.
	 * @param _columnName Name of the column where accumulate values
	 *
	 * @exception java.sql.SQLException Exception thrown.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		// Returns a Double for results delivered as BigDecimal, a java.sql.Date for timestamps,
		// other types as the driver gives them, and null when no row matches.
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}


	/**
	 * Return the minimun value of a column.
	 *
	 * @param _connection Connection object.
	 * @param _where Search criteria.
	 * @param _columnName Name of the column where accumulate values
	 *
	 * @exception java.sql.SQLException Exception thrown.
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		// Counterpart of maxByCriteria with the same result types; SQL MIN and MAX both skip NULL
		// values.
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}


	/**
	 * New id for the new register, taken from the sequence CENCMB_SEQ_MARCOS_ENTREGA.
	 *
	 * @param _connection Connection object.
	 *
	 * @exception java.sql.SQLException Exception thrown.
	 */
	public void newId
	(
		Connection _connection
	) throws SQLException       
	{

		// The default generator from SequenceGeneratorManager draws the next value of
		// CENCMB_SEQ_MARCOS_ENTREGA on the given connection, passing this class's name; the setter
		// marks the key modified so that insert writes it.
		setNMarcosEntrega(
		SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_MARCOS_ENTREGA", getClass().getName(), _connection));
	}


	/**
	 * New id for the new register, taken from the sequence CENCMB_SEQ_MARCOS_ENTREGA.
	 * Takes a connection from the pool.
	 *
	 * @exception java.sql.SQLException Exception thrown.
	 */
	public void newId() throws SQLException       
	{
		// Borrows a connection from the shared Pool just for the sequence call.
		Pool refPool = Pool.getInstance();
		Connection conn = null;

		try
		{
			conn = refPool.getConnection();
			newId(conn);
		}
		finally
		{
			// The connection goes back to the pool whether or not newId succeeded; the null check
			// covers getConnection failing before any connection was obtained.
			if (conn != null)
				refPool.freeConnection(conn);
		}
	}


	/**
	 * Class used to iterate a SQL result.
	 */
	protected static class SQLIterator implements ISQLIterator
	{
		/** ResultSet to iterate. */
		ResultSet rs;

		/** Boolean: true if next exists */
		boolean ne;

		/**
		 * Constructor.
		 *
		 * @param _rs ResultSet.
		 *
		 * @exception java.sql.SQLExcepcion Exception thrown.
		 */
		public SQLIterator(ResultSet _rs) throws SQLException
		{
			rs = _rs;
			// Read-ahead: ne records whether the cursor stands on a row, so hasNext can answer
			// without moving it.
			ne = rs.next();
		}

		/**
		 * Returns <code>true</code> if the iteration has more elements. (In other words, returns <code>true</code> if <code>next</code> would return an element rather than throwing an exception.)
		 */
		public boolean hasNext() throws SQLException
		{
			// No database access happens here; the answer was computed by the previous advance.
			return ne;
		}

		/**
		 * Returns the next element in the iteration. Calling this method repeatedly until the {@link #hasNext()} method returns false will return each element in the underlying collection exactly once.
		 *
		 * @exception java.util.NoSuchElementException iteration has no more elements.
		 */
		public Object next() throws SQLException
		{
			if(hasNext())
			{
				// Loads the row under the cursor into a fresh object before advancing, because
				// loadResultSet reads the current row.
				CencmbMarcosEntrega myCencmbMarcosEntrega = new CencmbMarcosEntrega();
				myCencmbMarcosEntrega.loadResultSet(rs);

				// Advances after loading; a false here makes the following hasNext return false.
				ne = rs.next();
				return myCencmbMarcosEntrega;
			}

			// Reached when next is called after the last row, as the iterator contract describes.
			throw new NoSuchElementException();
		}

		/**
		 * Closes and release resources.
		 */
		public void close() throws SQLException
		{
			// Closes the statement created in searchIterator, which is reachable only through the
			// result set, and then the result set itself.
			rs.getStatement().close();
			rs.close();
		}
	}
}
