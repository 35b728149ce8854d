/*
 * Maps one row of table CENCMB_MUESTRAS_CONSUMOS_AUT to an object and runs its SQL through JDBC.
 * Each column is held as a value plus a null flag and a modified flag. Setters raise both flags,
 * loadResultSet fills values and null flags from a row, and insert and update build their
 * statements only from columns whose modified flag is set. OPTIMIST_LOCK is a row version checked
 * in the WHERE of update and delete: inserts write 1, each update that writes columns writes the
 * next value in 1..99 and copies it back to the object, and a mismatch raises
 * GcgcCorruptedRegisterException. Static methods read by key, search, count, sum and take MAX or
 * MIN with caller-supplied SQL fragments, and newId fills the key from a database sequence.
 */
package com.cydenex.ocen.combustibles.persistence.consume;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;

/**
 * A new instance has every column null and unmodified, so insert on it writes only OPTIMIST_LOCK
 * and update on it returns without touching the database.
 */
public class CencmbMuestrasConsumosAut
{	
	/**
	 * Column order here fixes the parameter order in insertAll; OPTIMIST_LOCK is the sixteenth and
	 * last placeholder.
	 */
	private static final String SQL_INSERT_ALL="INSERT INTO CENCMB_MUESTRAS_CONSUMOS_AUT(N_MUESTRAS_CONSUMOS,N_USUARIO,FEC_HOR_ACT,COD_LUGAR_MUESTREO,TIPO_MUESTRA,COD_MUESTRA,COD_ANALISIS,FEC_ANALISIS,TIPO_ANALISIS,COD_EJEC_ANALISIS,COD_ESTADO,SELECCIONADA,CANT_PONDER,COD_VERSION,N_CONSUMOS,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

	/**
	 * Deletes only when both the key and the row version match what this object holds, so a row
	 * changed by someone else since it was read is left alone.
	 */
	private static final String SQL_DELETE="DELETE FROM CENCMB_MUESTRAS_CONSUMOS_AUT WHERE N_MUESTRAS_CONSUMOS=? AND OPTIMIST_LOCK=?";

	/**
	 * SELECT * is safe to reorder at table level because loadResultSet reads every column by name,
	 * not by position.
	 */
	private static final String SQL_READ="SELECT * FROM CENCMB_MUESTRAS_CONSUMOS_AUT WHERE N_MUESTRAS_CONSUMOS=?";
	/**
	 * Primary key: bound in the WHERE of update, delete and read, and filled by newId.
	 */
	private long nMuestrasConsumos;
	/**
	 * Each column below has the same triple: the value, a null flag that starts true, and a
	 * modified flag that starts false; numeric fields hold 0 while their null flag is set.
	 */
	private boolean nMuestrasConsumosNull = true;
	/**
	 * Only columns with this flag set appear in the column list of insert and the SET clause of
	 * update; nothing in this class clears it again.
	 */
	private boolean nMuestrasConsumosModified = false;

	private long nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;

	private java.sql.Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;

	/**
	 * Row version. Unlike the other columns its modified flag is never read: insert always writes
	 * 1 and update always writes the next value, whatever this flag says.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	private String codLugarMuestreo;
	private boolean codLugarMuestreoNull = true;
	private boolean codLugarMuestreoModified = false;

	private String tipoMuestra;
	private boolean tipoMuestraNull = true;
	private boolean tipoMuestraModified = false;

	private String codMuestra;
	private boolean codMuestraNull = true;
	private boolean codMuestraModified = false;

	private String codAnalisis;
	private boolean codAnalisisNull = true;
	private boolean codAnalisisModified = false;

	private java.sql.Date fecAnalisis;
	private boolean fecAnalisisNull = true;
	private boolean fecAnalisisModified = false;

	private String tipoAnalisis;
	private boolean tipoAnalisisNull = true;
	private boolean tipoAnalisisModified = false;

	private String codEjecAnalisis;
	private boolean codEjecAnalisisNull = true;
	private boolean codEjecAnalisisModified = false;

	private String codEstado;
	private boolean codEstadoNull = true;
	private boolean codEstadoModified = false;

	private String seleccionada;
	private boolean seleccionadaNull = true;
	private boolean seleccionadaModified = false;

	/**
	 * The only floating-point column; it is bound with Types.DOUBLE and read with getDouble.
	 */
	private double cantPonder;
	private boolean cantPonderNull = true;
	private boolean cantPonderModified = false;

	private long codVersion;
	private boolean codVersionNull = true;
	private boolean codVersionModified = false;

	private long nConsumos;
	private boolean nConsumosNull = true;
	private boolean nConsumosModified = false;


		/**
		 * Leaves every field at its declared default, so all columns start null and unmodified.
		 */
		public CencmbMuestrasConsumosAut()
	{} // public CencmbMuestrasConsumosAut()

		public long getNMuestrasConsumos()
	{
		return nMuestrasConsumos;
	} // public long getNMuestrasConsumos()

		/**
		 * A primitive long cannot carry SQL NULL, so this setter always clears the null flag; use
		 * setNullNMuestrasConsumos to store NULL.
		 */
		public void setNMuestrasConsumos(long _nMuestrasConsumos)
	{
		nMuestrasConsumos=_nMuestrasConsumos;
		nMuestrasConsumosModified=true;
		nMuestrasConsumosNull=false;
	} // public void setNMuestrasConsumos( long _nMuestrasConsumos )

	/**
	 * The value becomes 0 but the null flag decides what is written: insert and update bind SQL
	 * NULL here, and the getter still returns 0, so callers must ask isNullNMuestrasConsumos to
	 * tell NULL from a real 0.
	 */
	public void setNullNMuestrasConsumos()
	{
		nMuestrasConsumos=0;
		nMuestrasConsumosModified=true;
		nMuestrasConsumosNull=true;
	} // public void setNullNMuestrasConsumos()

	/**
	 * Static and independent of this object's state: sums the column over all table rows matching
	 * _where, returning 0 when none match.
	 */
	public static double sumNMuestrasConsumos(Connection _connection,String _where)
	throws SQLException
	{
		return sumByCriteria(_connection,_where,"N_MUESTRAS_CONSUMOS");
	} // public static double sumNMuestrasConsumos( Connection _connection, String _where )

	public boolean isNullNMuestrasConsumos()
	{
		return nMuestrasConsumosNull;
	} // public boolean isNullNMuestrasConsumos()

		public long getNUsuario()
	{
		return nUsuario;
	} // public long getNUsuario()

		public void setNUsuario(long _nUsuario)
	{
		nUsuario=_nUsuario;
		nUsuarioModified=true;
		nUsuarioNull=false;
	} // public void setNUsuario( long _nUsuario )

	public void setNullNUsuario()
	{
		nUsuario=0;
		nUsuarioModified=true;
		nUsuarioNull=true;
	} // public void setNullNUsuario()

	public static double sumNUsuario(Connection _connection,String _where)
	throws SQLException
	{
		return sumByCriteria(_connection,_where,"N_USUARIO");
	} // public static double sumNUsuario( Connection _connection, String _where )

	public boolean isNullNUsuario()
	{
		return nUsuarioNull;
	} // public boolean isNullNUsuario()

		public java.sql.Date getFecHorAct()
	{
		return fecHorAct;
	} // public java.sql.Date getFecHorAct()

		/**
		 * Stores whatever SQLLanguageHelper.simpleDateWithoutTime returns, and derives the null
		 * flag from that result, so a null argument marks the column null.
		 */
		public void setFecHorAct(java.sql.Date _fecHorAct)
	{
		fecHorAct=SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
		fecHorActModified=true;
		fecHorActNull=(fecHorAct==null);
	} // public void setFecHorAct( java.sql.Date _fecHorAct )

		/**
		 * Stores the date exactly as given, without going through the helper used by setFecHorAct.
		 */
		public void setFecHorActExtended(java.sql.Date _fecHorAct)
	{
		fecHorAct=_fecHorAct;
		fecHorActModified=true;
		fecHorActNull=(fecHorAct==null);
	} // public void setFecHorActExtended( java.sql.Date _fecHorAct )

	public void setNullFecHorAct()
	{
		fecHorAct=null;
		fecHorActModified=true;
		fecHorActNull=true;
	} // public void setNullFecHorAct()

	public boolean isNullFecHorAct()
	{
		return fecHorActNull;
	} // public boolean isNullFecHorAct()

		public long getOptimistLock()
	{
		return optimistLock;
	} // public long getOptimistLock()

		/**
		 * Changes the version that update and delete compare in their WHERE clause; setting this
		 * alone does not make update write anything, because update only checks the other columns'
		 * modified flags.
		 */
		public void setOptimistLock(long _optimistLock)
	{
		optimistLock=_optimistLock;
		optimistLockModified=true;
		optimistLockNull=false;
	} // public void setOptimistLock( long _optimistLock )

	public void setNullOptimistLock()
	{
		optimistLock=0;
		optimistLockModified=true;
		optimistLockNull=true;
	} // public void setNullOptimistLock()

	/**
	 * Sums row versions over matching rows; the result is a plain arithmetic total of
	 * OPTIMIST_LOCK values.
	 */
	public static double sumOptimistLock(Connection _connection,String _where)
	throws SQLException
	{
		return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
	} // public static double sumOptimistLock( Connection _connection, String _where )

	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	} // public boolean isNullOptimistLock()

		/**
		 * Returns "" both for a null field and for the literal text "null", so the result cannot
		 * tell SQL NULL from those values; isNullCodLugarMuestreo reports the real null state.
		 */
		public String getCodLugarMuestreo()
	{				if(codLugarMuestreo==null)				return "";				if(codLugarMuestreo.equals("null"))				return "";				
		return codLugarMuestreo;
	} // public String getCodLugarMuestreo()

		/**
		 * A null argument sets the null flag, so insert and update bind SQL NULL for this column.
		 */
		public void setCodLugarMuestreo(String _codLugarMuestreo)
	{
		codLugarMuestreo=_codLugarMuestreo;
		codLugarMuestreoModified=true;
		codLugarMuestreoNull=(codLugarMuestreo==null);
	} // public void setCodLugarMuestreo( String _codLugarMuestreo )

	public void setNullCodLugarMuestreo()
	{
		codLugarMuestreo=null;
		codLugarMuestreoModified=true;
		codLugarMuestreoNull=true;
	} // public void setNullCodLugarMuestreo()

	public boolean isNullCodLugarMuestreo()
	{
		return codLugarMuestreoNull;
	} // public boolean isNullCodLugarMuestreo()

		public String getTipoMuestra()
	{				if(tipoMuestra==null)				return "";				if(tipoMuestra.equals("null"))				return "";				
		return tipoMuestra;
	} // public String getTipoMuestra()

		public void setTipoMuestra(String _tipoMuestra)
	{
		tipoMuestra=_tipoMuestra;
		tipoMuestraModified=true;
		tipoMuestraNull=(tipoMuestra==null);
	} // public void setTipoMuestra( String _tipoMuestra )

	public void setNullTipoMuestra()
	{
		tipoMuestra=null;
		tipoMuestraModified=true;
		tipoMuestraNull=true;
	} // public void setNullTipoMuestra()

	public boolean isNullTipoMuestra()
	{
		return tipoMuestraNull;
	} // public boolean isNullTipoMuestra()

		public String getCodMuestra()
	{				if(codMuestra==null)				return "";				if(codMuestra.equals("null"))				return "";				
		return codMuestra;
	} // public String getCodMuestra()

		public void setCodMuestra(String _codMuestra)
	{
		codMuestra=_codMuestra;
		codMuestraModified=true;
		codMuestraNull=(codMuestra==null);
	} // public void setCodMuestra( String _codMuestra )

	public void setNullCodMuestra()
	{
		codMuestra=null;
		codMuestraModified=true;
		codMuestraNull=true;
	} // public void setNullCodMuestra()

	public boolean isNullCodMuestra()
	{
		return codMuestraNull;
	} // public boolean isNullCodMuestra()

		public String getCodAnalisis()
	{				if(codAnalisis==null)				return "";				if(codAnalisis.equals("null"))				return "";				
		return codAnalisis;
	} // public String getCodAnalisis()

		public void setCodAnalisis(String _codAnalisis)
	{
		codAnalisis=_codAnalisis;
		codAnalisisModified=true;
		codAnalisisNull=(codAnalisis==null);
	} // public void setCodAnalisis( String _codAnalisis )

	public void setNullCodAnalisis()
	{
		codAnalisis=null;
		codAnalisisModified=true;
		codAnalisisNull=true;
	} // public void setNullCodAnalisis()

	public boolean isNullCodAnalisis()
	{
		return codAnalisisNull;
	} // public boolean isNullCodAnalisis()

		/**
		 * Returns the stored Date as is, unlike the string getters, so a null column yields null
		 * here.
		 */
		public java.sql.Date getFecAnalisis()
	{
		return fecAnalisis;
	} // public java.sql.Date getFecAnalisis()

		/**
		 * Same handling as setFecHorAct: the helper's result is stored and its nullness sets the
		 * flag.
		 */
		public void setFecAnalisis(java.sql.Date _fecAnalisis)
	{
		fecAnalisis=SQLLanguageHelper.simpleDateWithoutTime(_fecAnalisis);
		fecAnalisisModified=true;
		fecAnalisisNull=(fecAnalisis==null);
	} // public void setFecAnalisis( java.sql.Date _fecAnalisis )

		public void setFecAnalisisExtended(java.sql.Date _fecAnalisis)
	{
		fecAnalisis=_fecAnalisis;
		fecAnalisisModified=true;
		fecAnalisisNull=(fecAnalisis==null);
	} // public void setFecAnalisisExtended( java.sql.Date _fecAnalisis )

	public void setNullFecAnalisis()
	{
		fecAnalisis=null;
		fecAnalisisModified=true;
		fecAnalisisNull=true;
	} // public void setNullFecAnalisis()

	public boolean isNullFecAnalisis()
	{
		return fecAnalisisNull;
	} // public boolean isNullFecAnalisis()

		public String getTipoAnalisis()
	{				if(tipoAnalisis==null)				return "";				if(tipoAnalisis.equals("null"))				return "";				
		return tipoAnalisis;
	} // public String getTipoAnalisis()

		public void setTipoAnalisis(String _tipoAnalisis)
	{
		tipoAnalisis=_tipoAnalisis;
		tipoAnalisisModified=true;
		tipoAnalisisNull=(tipoAnalisis==null);
	} // public void setTipoAnalisis( String _tipoAnalisis )

	public void setNullTipoAnalisis()
	{
		tipoAnalisis=null;
		tipoAnalisisModified=true;
		tipoAnalisisNull=true;
	} // public void setNullTipoAnalisis()

	public boolean isNullTipoAnalisis()
	{
		return tipoAnalisisNull;
	} // public boolean isNullTipoAnalisis()

		public String getCodEjecAnalisis()
	{				if(codEjecAnalisis==null)				return "";				if(codEjecAnalisis.equals("null"))				return "";				
		return codEjecAnalisis;
	} // public String getCodEjecAnalisis()

		public void setCodEjecAnalisis(String _codEjecAnalisis)
	{
		codEjecAnalisis=_codEjecAnalisis;
		codEjecAnalisisModified=true;
		codEjecAnalisisNull=(codEjecAnalisis==null);
	} // public void setCodEjecAnalisis( String _codEjecAnalisis )

	public void setNullCodEjecAnalisis()
	{
		codEjecAnalisis=null;
		codEjecAnalisisModified=true;
		codEjecAnalisisNull=true;
	} // public void setNullCodEjecAnalisis()

	public boolean isNullCodEjecAnalisis()
	{
		return codEjecAnalisisNull;
	} // public boolean isNullCodEjecAnalisis()

		public String getCodEstado()
	{				if(codEstado==null)				return "";				if(codEstado.equals("null"))				return "";				
		return codEstado;
	} // public String getCodEstado()

		public void setCodEstado(String _codEstado)
	{
		codEstado=_codEstado;
		codEstadoModified=true;
		codEstadoNull=(codEstado==null);
	} // public void setCodEstado( String _codEstado )

	public void setNullCodEstado()
	{
		codEstado=null;
		codEstadoModified=true;
		codEstadoNull=true;
	} // public void setNullCodEstado()

	public boolean isNullCodEstado()
	{
		return codEstadoNull;
	} // public boolean isNullCodEstado()

		public String getSeleccionada()
	{				if(seleccionada==null)				return "";				if(seleccionada.equals("null"))				return "";				
		return seleccionada;
	} // public String getSeleccionada()

		public void setSeleccionada(String _seleccionada)
	{
		seleccionada=_seleccionada;
		seleccionadaModified=true;
		seleccionadaNull=(seleccionada==null);
	} // public void setSeleccionada( String _seleccionada )

	public void setNullSeleccionada()
	{
		seleccionada=null;
		seleccionadaModified=true;
		seleccionadaNull=true;
	} // public void setNullSeleccionada()

	public boolean isNullSeleccionada()
	{
		return seleccionadaNull;
	} // public boolean isNullSeleccionada()

		/**
		 * Returns 0 for a null column; check isNullCantPonder to tell them apart.
		 */
		public double getCantPonder()
	{
		return cantPonder;
	} // public double getCantPonder()

		public void setCantPonder(double _cantPonder)
	{
		cantPonder=_cantPonder;
		cantPonderModified=true;
		cantPonderNull=false;
	} // public void setCantPonder( double _cantPonder )

	public void setNullCantPonder()
	{
		cantPonder=0;
		cantPonderModified=true;
		cantPonderNull=true;
	} // public void setNullCantPonder()

	public static double sumCantPonder(Connection _connection,String _where)
	throws SQLException
	{
		return sumByCriteria(_connection,_where,"CANT_PONDER");
	} // public static double sumCantPonder( Connection _connection, String _where )

	public boolean isNullCantPonder()
	{
		return cantPonderNull;
	} // public boolean isNullCantPonder()

		public long getCodVersion()
	{
		return codVersion;
	} // public long getCodVersion()

		public void setCodVersion(long _codVersion)
	{
		codVersion=_codVersion;
		codVersionModified=true;
		codVersionNull=false;
	} // public void setCodVersion( long _codVersion )

	public void setNullCodVersion()
	{
		codVersion=0;
		codVersionModified=true;
		codVersionNull=true;
	} // public void setNullCodVersion()

	public static double sumCodVersion(Connection _connection,String _where)
	throws SQLException
	{
		return sumByCriteria(_connection,_where,"COD_VERSION");
	} // public static double sumCodVersion( Connection _connection, String _where )

	public boolean isNullCodVersion()
	{
		return codVersionNull;
	} // public boolean isNullCodVersion()

		public long getNConsumos()
	{
		return nConsumos;
	} // public long getNConsumos()

		public void setNConsumos(long _nConsumos)
	{
		nConsumos=_nConsumos;
		nConsumosModified=true;
		nConsumosNull=false;
	} // public void setNConsumos( long _nConsumos )

	public void setNullNConsumos()
	{
		nConsumos=0;
		nConsumosModified=true;
		nConsumosNull=true;
	} // public void setNullNConsumos()

	public static double sumNConsumos(Connection _connection,String _where)
	throws SQLException
	{
		return sumByCriteria(_connection,_where,"N_CONSUMOS");
	} // public static double sumNConsumos( Connection _connection, String _where )

	public boolean isNullNConsumos()
	{
		return nConsumosNull;
	} // public boolean isNullNConsumos()

	
	/**
	 * Builds the copy through the public setters, so every column on the copy ends up marked
	 * modified even if it was untouched on the source; an insert of the copy therefore writes all
	 * columns.
	 */
	public CencmbMuestrasConsumosAut copy()
	{
		CencmbMuestrasConsumosAut newObj;
		newObj=new CencmbMuestrasConsumosAut();
	
		if(nMuestrasConsumosNull)
			newObj.setNullNMuestrasConsumos();
		else
			newObj.setNMuestrasConsumos(getNMuestrasConsumos());
	
		if(nUsuarioNull)
			newObj.setNullNUsuario();
		else
			newObj.setNUsuario(getNUsuario());
	
		// The copy goes through setFecHorAct, not the Extended setter, so the date passes through
		// simpleDateWithoutTime again and may differ from a value stored with
		// setFecHorActExtended.
		if(fecHorActNull)
			newObj.setNullFecHorAct();
		else
			newObj.setFecHorAct(getFecHorAct());
	
		if(optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(getOptimistLock());
	
		// The getter turns the literal text "null" into "", so a source value "null" arrives on
		// the copy as "", non-null.
		if(codLugarMuestreoNull)
			newObj.setNullCodLugarMuestreo();
		else
			newObj.setCodLugarMuestreo(getCodLugarMuestreo());
	
		if(tipoMuestraNull)
			newObj.setNullTipoMuestra();
		else
			newObj.setTipoMuestra(getTipoMuestra());
	
		if(codMuestraNull)
			newObj.setNullCodMuestra();
		else
			newObj.setCodMuestra(getCodMuestra());
	
		if(codAnalisisNull)
			newObj.setNullCodAnalisis();
		else
			newObj.setCodAnalisis(getCodAnalisis());
	
		if(fecAnalisisNull)
			newObj.setNullFecAnalisis();
		else
			newObj.setFecAnalisis(getFecAnalisis());
	
		if(tipoAnalisisNull)
			newObj.setNullTipoAnalisis();
		else
			newObj.setTipoAnalisis(getTipoAnalisis());
	
		if(codEjecAnalisisNull)
			newObj.setNullCodEjecAnalisis();
		else
			newObj.setCodEjecAnalisis(getCodEjecAnalisis());
	
		if(codEstadoNull)
			newObj.setNullCodEstado();
		else
			newObj.setCodEstado(getCodEstado());
	
		if(seleccionadaNull)
			newObj.setNullSeleccionada();
		else
			newObj.setSeleccionada(getSeleccionada());
	
		if(cantPonderNull)
			newObj.setNullCantPonder();
		else
			newObj.setCantPonder(getCantPonder());
	
		if(codVersionNull)
			newObj.setNullCodVersion();
		else
			newObj.setCodVersion(getCodVersion());
	
		if(nConsumosNull)
			newObj.setNullNConsumos();
		else
			newObj.setNConsumos(getNConsumos());
	
		return newObj;
	}
	
	/**
	 * Builds an INSERT naming only modified columns plus OPTIMIST_LOCK, binds the parameters in
	 * the same order, and executes it on the caller's connection without committing or closing it.
	 */
	public boolean insert(Connection _connection)
	throws SQLException
	{
		// The capacities are starting sizes only; StringBuffer grows as the column and placeholder
		// lists are appended.
		StringBuffer strColumns=new StringBuffer(249);
		StringBuffer strValues=new StringBuffer(48);
		// Separator written before each entry: a space for the first column, then a comma, which
		// keeps the lists free of a leading comma.
		char cFirstTime=' ';
	
		// Example: with only nUsuario and codEstado modified, columns become '
		// "N_USUARIO","COD_ESTADO","OPTIMIST_LOCK"' and values ' ?,?,?', bound as indexes 1, 2 and
		// 3.
		if(nMuestrasConsumosModified)
		{
			// Column names are double-quoted here, so they must match the table's column names
			// exactly as written.
			strColumns.append(cFirstTime).append('\"').append("N_MUESTRAS_CONSUMOS").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
	
		if(nUsuarioModified)
		{
			strColumns.append(cFirstTime).append('\"').append("N_USUARIO").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
	
		if(fecHorActModified)
		{
			strColumns.append(cFirstTime).append('\"').append("FEC_HOR_ACT").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
	
		if(codLugarMuestreoModified)
		{
			strColumns.append(cFirstTime).append('\"').append("COD_LUGAR_MUESTREO").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
	
		if(tipoMuestraModified)
		{
			strColumns.append(cFirstTime).append('\"').append("TIPO_MUESTRA").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
	
		if(codMuestraModified)
		{
			strColumns.append(cFirstTime).append('\"').append("COD_MUESTRA").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
	
		if(codAnalisisModified)
		{
			strColumns.append(cFirstTime).append('\"').append("COD_ANALISIS").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
	
		if(fecAnalisisModified)
		{
			strColumns.append(cFirstTime).append('\"').append("FEC_ANALISIS").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
	
		if(tipoAnalisisModified)
		{
			strColumns.append(cFirstTime).append('\"').append("TIPO_ANALISIS").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
	
		if(codEjecAnalisisModified)
		{
			strColumns.append(cFirstTime).append('\"').append("COD_EJEC_ANALISIS").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
	
		if(codEstadoModified)
		{
			strColumns.append(cFirstTime).append('\"').append("COD_ESTADO").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
	
		if(seleccionadaModified)
		{
			strColumns.append(cFirstTime).append('\"').append("SELECCIONADA").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
	
		if(cantPonderModified)
		{
			strColumns.append(cFirstTime).append('\"').append("CANT_PONDER").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
	
		if(codVersionModified)
		{
			strColumns.append(cFirstTime).append('\"').append("COD_VERSION").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
	
		if(nConsumosModified)
		{
			strColumns.append(cFirstTime).append('\"').append("N_CONSUMOS").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
	
		// OPTIMIST_LOCK is always written, whether or not any other column was modified.
		strColumns.append(cFirstTime).append('\"').append("OPTIMIST_LOCK").append('\"');
		strValues.append(cFirstTime).append('?');
		cFirstTime=',';
	
		StringBuffer strSentence=new StringBuffer(52+strColumns.length()+strValues.length());
	
		strSentence.append("INSERT INTO CENCMB_MUESTRAS_CONSUMOS_AUT(")
			.append(strColumns)
			.append(") VALUES (")
			.append(strValues)
			.append(")");
	
		PreparedStatement ps=null;
			int iIndex=1;
	
		try
		{
			ps=_connection.prepareStatement(strSentence.toString());
	
			// These blocks must test the same flags in the same order as the list-building blocks
			// above, otherwise values would be bound to the wrong placeholders.
			if(nMuestrasConsumosModified)
			{
				if(nMuestrasConsumosNull)
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,nMuestrasConsumos);
	
				iIndex+=1;
			}
	
			if(nUsuarioModified)
			{
				if(nUsuarioNull)
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,nUsuario);
	
				iIndex+=1;
			}
	
			if(fecHorActModified)
			{
				// Null dates are bound as Types.DATE; non-null dates are bound as a Timestamp
				// built from the Date's milliseconds, so any time part the stored value carries
				// reaches the column.
				if(fecHorActNull)
					ps.setNull(iIndex,Types.DATE);
				else
					ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
	
				iIndex+=1;
			}
	
			if(codLugarMuestreoModified)
			{
				if(codLugarMuestreoNull)
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,codLugarMuestreo);
	
				iIndex+=1;
			}
	
			if(tipoMuestraModified)
			{
				if(tipoMuestraNull)
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,tipoMuestra);
	
				iIndex+=1;
			}
	
			if(codMuestraModified)
			{
				if(codMuestraNull)
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,codMuestra);
	
				iIndex+=1;
			}
	
			if(codAnalisisModified)
			{
				if(codAnalisisNull)
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,codAnalisis);
	
				iIndex+=1;
			}
	
			if(fecAnalisisModified)
			{
				if(fecAnalisisNull)
					ps.setNull(iIndex,Types.DATE);
				else
					ps.setTimestamp(iIndex,new java.sql.Timestamp(fecAnalisis.getTime()));
	
				iIndex+=1;
			}
	
			if(tipoAnalisisModified)
			{
				if(tipoAnalisisNull)
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,tipoAnalisis);
	
				iIndex+=1;
			}
	
			if(codEjecAnalisisModified)
			{
				if(codEjecAnalisisNull)
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,codEjecAnalisis);
	
				iIndex+=1;
			}
	
			if(codEstadoModified)
			{
				if(codEstadoNull)
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,codEstado);
	
				iIndex+=1;
			}
	
			if(seleccionadaModified)
			{
				if(seleccionadaNull)
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,seleccionada);
	
				iIndex+=1;
			}
	
			if(cantPonderModified)
			{
				if(cantPonderNull)
					ps.setNull(iIndex,Types.DOUBLE);
				else
					ps.setDouble(iIndex,cantPonder);
	
				iIndex+=1;
			}
	
			if(codVersionModified)
			{
				if(codVersionNull)
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,codVersion);
	
				iIndex+=1;
			}
	
			if(nConsumosModified)
			{
				if(nConsumosNull)
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,nConsumos);
	
				iIndex+=1;
			}
	
			// The new row always starts at version 1, which is what a later update or delete will
			// expect to find.
			ps.setLong(iIndex,1);

			// The object's version is set to 1 before executeUpdate runs, so the object holds 1
			// even if the statement then throws.
			setOptimistLock(1);
	
			ps.executeUpdate();
	
			// Always true on return; failures surface only as SQLException. The modified flags
			// stay set, so a later update rewrites the same columns.
			return true;
	
		} //try
		finally
		{
			if(ps!=null)
				ps.close();
		} //finally
	}

	/**
	 * Writes all sixteen columns with the fixed SQL_INSERT_ALL statement, ignoring the modified
	 * flags; only the null flags decide between a value and SQL NULL.
	 */
	public boolean insertAll(Connection _connection)
	throws SQLException
	{
		PreparedStatement ps=null;
		int iIndex=1;

		try
		{
			ps=_connection.prepareStatement(SQL_INSERT_ALL);

			// Binding order follows the column list in SQL_INSERT_ALL; a new column must be added
			// in the same position in both places.
			if(nMuestrasConsumosNull)
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setLong(iIndex,nMuestrasConsumos);

			iIndex+=1;

			if(nUsuarioNull)
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setLong(iIndex,nUsuario);

			iIndex+=1;

			if(fecHorActNull)
				ps.setNull(iIndex,Types.DATE);
			else
				ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));

			iIndex+=1;

			if(codLugarMuestreoNull)
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex,codLugarMuestreo);

			iIndex+=1;

			if(tipoMuestraNull)
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex,tipoMuestra);

			iIndex+=1;

			if(codMuestraNull)
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex,codMuestra);

			iIndex+=1;

			if(codAnalisisNull)
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex,codAnalisis);

			iIndex+=1;

			if(fecAnalisisNull)
				ps.setNull(iIndex,Types.DATE);
			else
				ps.setTimestamp(iIndex,new java.sql.Timestamp(fecAnalisis.getTime()));

			iIndex+=1;

			if(tipoAnalisisNull)
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex,tipoAnalisis);

			iIndex+=1;

			if(codEjecAnalisisNull)
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex,codEjecAnalisis);

			iIndex+=1;

			if(codEstadoNull)
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex,codEstado);

			iIndex+=1;

			if(seleccionadaNull)
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex,seleccionada);

			iIndex+=1;

			if(cantPonderNull)
				ps.setNull(iIndex,Types.DOUBLE);
			else
				ps.setDouble(iIndex,cantPonder);

			iIndex+=1;

			if(codVersionNull)
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setLong(iIndex,codVersion);

			iIndex+=1;

			if(nConsumosNull)
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setLong(iIndex,nConsumos);

			iIndex+=1;

			// Index 16, the OPTIMIST_LOCK placeholder; the new row starts at version 1 as in
			// insert.
			ps.setLong(iIndex,1);

			setOptimistLock(1);

			ps.executeUpdate();

			return true;

		} //try
		finally
		{
			if(ps!=null)
				ps.close();
		} //finally
	}

	
	/**
	 * Builds an UPDATE whose SET clause lists only modified columns plus OPTIMIST_LOCK, filters on
	 * key and current version, and on success stores the next version in the object.
	 */
	public boolean update(Connection _connection)
	throws SQLException,
	       GcgcCorruptedRegisterException
	{
		StringBuffer strSet=new StringBuffer(281);
		char cFirstTime=' ';
		boolean hasColumnToUpdate=false;
		// Replaced inside the try by the rotated version; the initial 1 is only a default.
		long lNextOptimistLock=1;
	
		// The key itself can be in the SET list; since the WHERE binds the field's current value,
		// changing it with the setter from 10 to 20 makes the update target row 20, not 10.
		if(nMuestrasConsumosModified)
		{
			strSet.append(cFirstTime).append("N_MUESTRAS_CONSUMOS").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
	
		if(nUsuarioModified)
		{
			strSet.append(cFirstTime).append("N_USUARIO").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
	
		if(fecHorActModified)
		{
			strSet.append(cFirstTime).append("FEC_HOR_ACT").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
	
		if(codLugarMuestreoModified)
		{
			strSet.append(cFirstTime).append("COD_LUGAR_MUESTREO").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
	
		if(tipoMuestraModified)
		{
			strSet.append(cFirstTime).append("TIPO_MUESTRA").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
	
		if(codMuestraModified)
		{
			strSet.append(cFirstTime).append("COD_MUESTRA").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
	
		if(codAnalisisModified)
		{
			strSet.append(cFirstTime).append("COD_ANALISIS").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
	
		if(fecAnalisisModified)
		{
			strSet.append(cFirstTime).append("FEC_ANALISIS").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
	
		if(tipoAnalisisModified)
		{
			strSet.append(cFirstTime).append("TIPO_ANALISIS").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
	
		if(codEjecAnalisisModified)
		{
			strSet.append(cFirstTime).append("COD_EJEC_ANALISIS").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
	
		if(codEstadoModified)
		{
			strSet.append(cFirstTime).append("COD_ESTADO").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
	
		if(seleccionadaModified)
		{
			strSet.append(cFirstTime).append("SELECCIONADA").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
	
		if(cantPonderModified)
		{
			strSet.append(cFirstTime).append("CANT_PONDER").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
	
		if(codVersionModified)
		{
			strSet.append(cFirstTime).append("COD_VERSION").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
	
		if(nConsumosModified)
		{
			strSet.append(cFirstTime).append("N_CONSUMOS").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
	
		// The version column is always appended but does not count as a column to update.
		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
	
		// With nothing modified the method returns true without running SQL, and the version on
		// both the row and the object stays the same.
		if(!hasColumnToUpdate)
			return true;
	
		StringBuffer strSentence=new StringBuffer(88+strSet.length());
	
		// Placeholders run as: the SET values in flag order, then the new version, then the key,
		// then the current version in the WHERE.
		strSentence.append("UPDATE CENCMB_MUESTRAS_CONSUMOS_AUT SET ")
			.append(strSet)
			.append(" WHERE N_MUESTRAS_CONSUMOS=? AND OPTIMIST_LOCK=?");
	
		PreparedStatement ps=null;
			int iIndex=1;
	
		try
		{
			ps=_connection.prepareStatement(strSentence.toString());
	
			// Must follow the same flags in the same order as the SET-building blocks, so each
			// value lands on its own placeholder.
			if(nMuestrasConsumosModified)
			{
				if(nMuestrasConsumosNull)
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,nMuestrasConsumos);
	
				iIndex+=1;
			}
	
			if(nUsuarioModified)
			{
				if(nUsuarioNull)
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,nUsuario);
	
				iIndex+=1;
			}
	
			if(fecHorActModified)
			{
				if(fecHorActNull)
					ps.setNull(iIndex,Types.DATE);
				else
					ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
	
				iIndex+=1;
			}
	
			if(codLugarMuestreoModified)
			{
				if(codLugarMuestreoNull)
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,codLugarMuestreo);
	
				iIndex+=1;
			}
	
			if(tipoMuestraModified)
			{
				if(tipoMuestraNull)
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,tipoMuestra);
	
				iIndex+=1;
			}
	
			if(codMuestraModified)
			{
				if(codMuestraNull)
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,codMuestra);
	
				iIndex+=1;
			}
	
			if(codAnalisisModified)
			{
				if(codAnalisisNull)
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,codAnalisis);
	
				iIndex+=1;
			}
	
			if(fecAnalisisModified)
			{
				if(fecAnalisisNull)
					ps.setNull(iIndex,Types.DATE);
				else
					ps.setTimestamp(iIndex,new java.sql.Timestamp(fecAnalisis.getTime()));
	
				iIndex+=1;
			}
	
			if(tipoAnalisisModified)
			{
				if(tipoAnalisisNull)
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,tipoAnalisis);
	
				iIndex+=1;
			}
	
			if(codEjecAnalisisModified)
			{
				if(codEjecAnalisisNull)
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,codEjecAnalisis);
	
				iIndex+=1;
			}
	
			if(codEstadoModified)
			{
				if(codEstadoNull)
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,codEstado);
	
				iIndex+=1;
			}
	
			if(seleccionadaModified)
			{
				if(seleccionadaNull)
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,seleccionada);
	
				iIndex+=1;
			}
	
			if(cantPonderModified)
			{
				if(cantPonderNull)
					ps.setNull(iIndex,Types.DOUBLE);
				else
					ps.setDouble(iIndex,cantPonder);
	
				iIndex+=1;
			}
	
			if(codVersionModified)
			{
				if(codVersionNull)
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,codVersion);
	
				iIndex+=1;
			}
	
			if(nConsumosModified)
			{
				if(nConsumosNull)
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,nConsumos);
	
				iIndex+=1;
			}
	
			// Actualiza cerrojo
			if( optimistLock<99 )
				lNextOptimistLock=optimistLock+1;
			else
				lNextOptimistLock=1;
	
			// The version rotates within 1..99: a current value of 98 becomes 99, and 99, or
			// anything above it, wraps to 1; the key and current version follow as the WHERE
			// parameters.
			ps.setLong(iIndex,lNextOptimistLock);
			iIndex+=1;
	
			// Clave primaria
			ps.setLong(iIndex,nMuestrasConsumos);
			iIndex+=1;
	
			// Cerrojo actual
			ps.setLong(iIndex,optimistLock);
	
			// Zero rows means no row has this key with this version, either because it is gone or
			// because another writer already changed the version; the exception leaves the
			// object's version unchanged because setOptimistLock runs only after this point.
			if(ps.executeUpdate()==0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_MUESTRAS_CONSUMOS_AUT");
	
		} //try
		finally
		{
			if(ps!=null)
				ps.close();
		} //finally
	
		// Actualiza el objeto
		setOptimistLock(lNextOptimistLock);
	
		// Always true on return; failure is reported by exception. The modified flags stay set for
		// any later update.
		return true;
	} //update

	/**
	 * Removes the row with this key and version; the object's fields are left as they were.
	 */
	public boolean delete(Connection _connection)
	throws SQLException,
	       GcgcCorruptedRegisterException
	{
		PreparedStatement ps=null;
			int iIndex=1;
	
		try
		{
			// A fixed statement, so no flags are consulted: only the key and the current version
			// are bound.
			ps=_connection.prepareStatement(SQL_DELETE);
	
			// Clave primaria
			ps.setLong(iIndex,nMuestrasConsumos);
			iIndex+=1;
	
			// Cerrojo actual
			ps.setLong(iIndex,optimistLock);
			
			// Zero rows deleted means the key is absent or its version no longer matches, and is
			// reported with the same exception as a failed update.
			if(ps.executeUpdate()==0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_MUESTRAS_CONSUMOS_AUT");
	
		} //try
		finally
		{
			if(ps!=null)
				ps.close();
		} //finally
	
		// Always true on return; failures arrive as exceptions.
		return true;
	} //delete


	// Lee una clave primaria

	public static CencmbMuestrasConsumosAut read(Connection _connection,long _nMuestrasConsumos)
	throws SQLException
	{
		// Returns a fully loaded object for the given key, or null when no row matches.
		CencmbMuestrasConsumosAut refCencmbMuestrasConsumosAut=new CencmbMuestrasConsumosAut();
		PreparedStatement ps = null;
		int iIndex=1;
		ResultSet rs;

		ps=_connection.prepareStatement(SQL_READ);

		ps.setLong(iIndex,_nMuestrasConsumos);
		iIndex+=1;

		// The key is the primary key, so at most one row is expected and only the first is read.
		rs=ps.executeQuery();

		if(rs.next())
		{
			// Loading sets values and null flags but no modified flags, so a freshly read object
			// updates nothing until a setter is called.
			refCencmbMuestrasConsumosAut.loadResultSet(rs);
		} //if
		else
			refCencmbMuestrasConsumosAut=null;

		// Closing the statement also closes the result set it produced, as JDBC requires.
		ps.close();
		return refCencmbMuestrasConsumosAut;
	} //read



	/**
	 * Copies the current row of _rs into this object by column name; the caller positions the
	 * cursor and keeps ownership of the result set.
	 */
	public void loadResultSet(ResultSet _rs)
	throws SQLException
	{
		// getLong returns 0 for SQL NULL, so each read is followed by wasNull to set the matching
		// null flag.
		nMuestrasConsumos=_rs.getLong("N_MUESTRAS_CONSUMOS");
	      nMuestrasConsumosNull=_rs.wasNull();

		nUsuario=_rs.getLong("N_USUARIO");
	      nUsuarioNull=_rs.wasNull();

	      // getDate is called twice for a non-null value; wasNull below reports on the last call,
	      // which reads the same column in both branches, so the flag still matches.
	      if(_rs.getDate("FEC_HOR_ACT")!=null)
	         fecHorAct=new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
	      else
	        fecHorAct=null;

	      fecHorActNull=_rs.wasNull();


		// The version loaded here is the one update and delete later compare in their WHERE
		// clause.
		optimistLock=_rs.getLong("OPTIMIST_LOCK");
	      optimistLockNull=_rs.wasNull();

		codLugarMuestreo=_rs.getString("COD_LUGAR_MUESTREO");
	      codLugarMuestreoNull=_rs.wasNull();

		tipoMuestra=_rs.getString("TIPO_MUESTRA");
	      tipoMuestraNull=_rs.wasNull();

		codMuestra=_rs.getString("COD_MUESTRA");
	      codMuestraNull=_rs.wasNull();

		codAnalisis=_rs.getString("COD_ANALISIS");
	      codAnalisisNull=_rs.wasNull();

	      if(_rs.getDate("FEC_ANALISIS")!=null)
	         fecAnalisis=new java.sql.Date(_rs.getDate("FEC_ANALISIS").getTime());
	      else
	        fecAnalisis=null;

	      fecAnalisisNull=_rs.wasNull();


		tipoAnalisis=_rs.getString("TIPO_ANALISIS");
	      tipoAnalisisNull=_rs.wasNull();

		codEjecAnalisis=_rs.getString("COD_EJEC_ANALISIS");
	      codEjecAnalisisNull=_rs.wasNull();

		codEstado=_rs.getString("COD_ESTADO");
	      codEstadoNull=_rs.wasNull();

		seleccionada=_rs.getString("SELECCIONADA");
	      seleccionadaNull=_rs.wasNull();

		// getDouble returns 0 for SQL NULL; the flag on the next line records the difference.
		cantPonder=_rs.getDouble("CANT_PONDER");
	      cantPonderNull=_rs.wasNull();

		codVersion=_rs.getLong("COD_VERSION");
	      codVersionNull=_rs.wasNull();

		nConsumos=_rs.getLong("N_CONSUMOS");
	      nConsumosNull=_rs.wasNull();

	} //loadResultSet



	// Búsqueda de registros

	public static java.util.Vector search(Connection _connection,String _where, String _sort)
	throws SQLException
	{
		// Both _where and _sort are inserted into the SQL text as given, so they must be valid SQL
		// fragments for this table; blank or null values are skipped.
		String query="SELECT * FROM CENCMB_MUESTRAS_CONSUMOS_AUT ";

		if( _where!=null && _where.trim().length()>0 )
			query+="WHERE "+_where+" ";

		if( _sort!=null && _sort.trim().length()>0 )
			query+=" ORDER BY "+_sort+" ";

		// A plain Statement is used because the query text is assembled at run time with no
		// parameters to bind.
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		java.util.Vector myCencmbMuestrasConsumosAutes=new java.util.Vector();
		CencmbMuestrasConsumosAut myCencmbMuestrasConsumosAut;

		// Each row gets its own new object, in the order the database returns them; no matching
		// rows yields an empty Vector.
		while(ls_rs.next())
		{
			myCencmbMuestrasConsumosAut = new CencmbMuestrasConsumosAut();
			myCencmbMuestrasConsumosAut.loadResultSet(ls_rs);
			myCencmbMuestrasConsumosAutes.addElement(myCencmbMuestrasConsumosAut);
		} //while

		// Both result set and statement are closed before returning; the loaded objects keep no
		// link to them.
		ls_rs.close();
		myStatement.close();

		 return myCencmbMuestrasConsumosAutes;
	} //search



	// Cuenta el número de registros de una búsqueda

	public static long countByCriteria(Connection _connection,String _where)
	throws SQLException
	{
		// COUNT(*) always returns exactly one row, even when no rows match, so the single next()
		// below always finds it.
		String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_MUESTRAS_CONSUMOS_AUT ";

		if( _where!=null && _where.trim().length()>0 )
			query+="WHERE "+_where+" ";

		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		long ll_recordCount;

		ls_rs.next();

		// Example: a _where matching no rows gives a count of 0.
		ll_recordCount=ls_rs.getLong("RECORD_COUNT");

		ls_rs.close();
		myStatement.close();

		return ll_recordCount;
	} //countByCriteria


	// Clausula SUM

	private static double sumByCriteria(Connection _connection,String _where,String _columnName)
	throws SQLException
	{
		// _columnName is spliced into the SQL text, so it must be a real column name of this
		// table.
		String query="SELECT SUM("+_columnName+") AS SUMATORY FROM CENCMB_MUESTRAS_CONSUMOS_AUT ";

		if( _where!=null && _where.trim().length()>0 )
			query+="WHERE "+_where+" ";

		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		double ld_sumatory;

		// An aggregate without GROUP BY returns one row even for an empty match.
		ls_rs.next();

		// SUM over no rows is SQL NULL, which getDouble returns as 0, so an empty match and a true
		// total of 0 both give 0.0.
		ld_sumatory=ls_rs.getDouble("SUMATORY");

		ls_rs.close();
		myStatement.close();

		return ld_sumatory;
	} //private static double sumByCriteria( Connection _connection,String _where, String _columnName )



	// Funcion

	private static Object functionByCriteria(Connection _connection,String _where,String _columnName,String _function)
	throws SQLException
	{
		// Both the function name and the column are spliced into the SQL text; MAX and MIN are the
		// callers below.
		String query="SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENCMB_MUESTRAS_CONSUMOS_AUT ";

		if( _where!=null && _where.trim().length()>0 )
			query+="WHERE "+_where+" ";

		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		Object obj_result=null;

		// The result stays null when there is no row or when the aggregate is SQL NULL, as MAX or
		// MIN over no matching rows is.
		if(ls_rs.next())
		{
			obj_result=ls_rs.getObject("CALCULATION");

			// Numeric results arriving as BigDecimal are returned as Double, timestamps as
			// java.sql.Date; any other type is returned as the driver gives it.
			if(obj_result instanceof BigDecimal)
				obj_result=new Double(((BigDecimal)obj_result).doubleValue());
			else if(obj_result instanceof java.sql.Timestamp)
				obj_result=new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
		} //if

		ls_rs.close();
		myStatement.close();

		return obj_result;
	} //private static Object functionByCriteria( Connection _connection,String _where, String _columnName, String _function )

	/**
	 * Returns the largest value of the column over matching rows, typed as described in
	 * functionByCriteria, or null when none match.
	 */
	public static Object maxByCriteria(Connection _connection,String _where,String _columnName)
	throws SQLException
	{
		return functionByCriteria(_connection,_where,_columnName,"MAX");
	} //public static Object maxByCriteria( Connection _connection,String _where, String _columnName )

	/**
	 * Returns the smallest value of the column over matching rows, typed as described in
	 * functionByCriteria, or null when none match.
	 */
	public static Object minByCriteria(Connection _connection,String _where,String _columnName)
	throws SQLException
	{
		return functionByCriteria(_connection,_where,_columnName,"MIN");
	} //public static Object minByCriteria( Connection _connection,String _where, String _columnName )
	
	// Obtiene una nueva clave primaria
	public void newId(Connection _connection)
	throws SQLException
	{
		Connection conn=null;
		ResultSet rs=null;
		Statement st=null;

		try
		{
	      st=_connection.createStatement();

			// Reads the next value of a database sequence through the DUAL table, which is Oracle
			// syntax.
			rs=st.executeQuery("SELECT CENCMB_SEQ_MUESTRAS_CONSUMOS_A.NEXTVAL FROM DUAL");

			// The key is stored through the setter, so it is marked modified and non-null and
			// insert will write it; with no row returned the key is left as it was.
			if(rs.next())
				setNMuestrasConsumos(rs.getLong(1));

  			rs.close();
	  	} //try
  		finally
		{
			// The statement is closed even if the query throws; closing it also releases its
			// result set.
			if(st!=null)
				st.close();
      } //finally
	}

	public void newId()
	throws SQLException
	{
		// Uses a connection taken from the shared pool instead of one supplied by the caller.
		Pool refPool=Pool.getInstance();
		Connection conn=null;

		try
  		{
    		conn=refPool.getConnection();
    		newId(conn);
	  	} //try
  		finally
  		{
    		// The connection goes back to the pool whether or not newId succeeded.
    		if(conn!=null)
      			refPool.freeConnection(conn);
  		} //finally
	}
}
