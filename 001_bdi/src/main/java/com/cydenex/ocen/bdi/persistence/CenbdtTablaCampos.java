/*
 * Maps one row of the CENBDT_TABLA_CAMPOS table onto an object whose columns each carry a value, a
 * null flag and a modified flag. The setters raise the modified flags, and insert and update build
 * their SQL from only the flagged columns, binding parameters in the same order the columns were
 * appended. OPTIMIST_LOCK is written on every insert (as 1) and update (as the next counter
 * value), and update and delete match both the id and the lock, so a stale copy of the row fails
 * with GcgcCorruptedRegisterException. Reading through read, search, searchIterator or
 * loadResultSet clears the modified flags, so only later setter calls are written back. The static
 * count, sum, max and min helpers run aggregate queries over the same table.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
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

public class CenbdtTablaCampos
{

/*Constructors Start*/

	public CenbdtTablaCampos()
	{
	}

/*Constructors End*/

/* Field idTablaCampo Start*/

	private long idTablaCampo;
	/**
	 * Each column has a null flag that starts true, so a fresh object reports every column as SQL
	 * NULL until a setter or loadResultSet says otherwise.
	 */
	private boolean idTablaCampoNull = true;

	/**
	 * Each column also has a modified flag that starts false; insert and update include a column
	 * only while its flag is true, and resetModifiedFlags clears all of them after a successful
	 * write or load.
	 */
	private boolean idTablaCampoModified = false;
	public long getIdTablaCampo()
	{
		return idTablaCampo;
	}

	/**
	 * Any value, including 0, counts as non-null; use setNullIdTablaCampo to store SQL NULL.
	 */
	public void setIdTablaCampo(long _idTablaCampo)
	{
		idTablaCampo = _idTablaCampo;
		idTablaCampoModified = true;		
		idTablaCampoNull = false; 
	}

	/**
	 * The long field is zeroed because a primitive cannot be null, so getIdTablaCampo returns 0
	 * here and only isNullIdTablaCampo tells a real 0 from NULL.
	 */
	public void setNullIdTablaCampo()
	{
		idTablaCampo = 0;
		idTablaCampoModified = true;		
		idTablaCampoNull = true; 
	}

	/**
	 * Adds up ID_TABLA_CAMPO over the rows matched by _where, via sumByCriteria.
	 */
	public static double sumIdTablaCampo(Connection _connection, String _where) throws SQLException  {
		return sumByCriteria(_connection,_where, "ID_TABLA_CAMPO");
	}

	public boolean isNullIdTablaCampo()
	{
		return idTablaCampoNull;
	}
/* Field idTablaCampo End*/

/* Field fecHorAct Start*/

	private Date fecHorAct;
	private boolean fecHorActNull = true;

	private boolean fecHorActModified = false;
	public Date getFecHorAct()
	{
		return fecHorAct;
	}

	public void setFecHorAct(Date _fecHorAct)
	{
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		// Passing null here has the same effect as setNullFecHorAct: the null flag follows the
		// argument.
		fecHorActNull = (fecHorAct == null); 
	}

	/**
	 * Does exactly what setFecHorAct does, with the same flag handling.
	 */
	public void setFecHorActExtended(Date _fecHorAct)
	{
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null); 
	}

	public void setNullFecHorAct()
	{
		fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true; 
	}

	public boolean isNullFecHorAct()
	{
		return fecHorActNull;
	}
/* Field fecHorAct End*/

/* Field codUsuarioAct Start*/

	private String codUsuarioAct;
	private boolean codUsuarioActNull = true;

	private boolean codUsuarioActModified = false;
	public String getCodUsuarioAct()
	{
		// Both a Java null and the four-letter text "null" come back as an empty string, so
		// callers cannot tell these apart from a stored empty value; isNullCodUsuarioAct reports
		// only the Java null case.
		if (codUsuarioAct == null)
		{
			return "";
		}
		else if (codUsuarioAct.equals("null"))
		{
			return "";
		}
		else
		{
			return codUsuarioAct;
		}
	}

	public void setCodUsuarioAct(String _codUsuarioAct)
	{
		codUsuarioAct = _codUsuarioAct;
		codUsuarioActModified = true;
		// A null argument marks the column as SQL NULL, and it is still flagged as modified, so
		// insert and update write it as NULL.
		codUsuarioActNull = (codUsuarioAct == null); 
	}

	public void setNullCodUsuarioAct()
	{
		codUsuarioAct = null;
		codUsuarioActModified = true;
		codUsuarioActNull = true; 
	}

	public boolean isNullCodUsuarioAct()
	{
		return codUsuarioActNull;
	}
/* Field codUsuarioAct End*/

/* Field optimistLock Start*/

	private long optimistLock;
	/**
	 * Holds the row version used by update and delete; insert always writes 1 and update moves it
	 * forward, so callers rarely set it directly.
	 */
	private boolean optimistLockNull = true;

	/**
	 * insert and update never check this flag; they always write OPTIMIST_LOCK themselves.
	 */
	private boolean optimistLockModified = false;
	public long getOptimistLock()
	{
		return optimistLock;
	}

	/**
	 * Called internally by insert, insertAll and update to keep the in-memory lock equal to the
	 * value just written, so the next update or delete matches the row.
	 */
	public void setOptimistLock(long _optimistLock)
	{
		optimistLock = _optimistLock;
		optimistLockModified = true;		
		optimistLockNull = false; 
	}

	public void setNullOptimistLock()
	{
		optimistLock = 0;
		optimistLockModified = true;		
		optimistLockNull = true; 
	}

	/**
	 * Adds up OPTIMIST_LOCK over the rows matched by _where; an empty match gives 0.
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException  {
		return sumByCriteria(_connection,_where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}
/* Field optimistLock End*/

/* Field nombreCampo Start*/

	private String nombreCampo;
	private boolean nombreCampoNull = true;

	private boolean nombreCampoModified = false;
	public String getNombreCampo()
	{
		if (nombreCampo == null)
		{
			return "";
		}
		else if (nombreCampo.equals("null"))
		{
			return "";
		}
		else
		{
			return nombreCampo;
		}
	}

	public void setNombreCampo(String _nombreCampo)
	{
		nombreCampo = _nombreCampo;
		nombreCampoModified = true;
		nombreCampoNull = (nombreCampo == null); 
	}

	public void setNullNombreCampo()
	{
		nombreCampo = null;
		nombreCampoModified = true;
		nombreCampoNull = true; 
	}

	public boolean isNullNombreCampo()
	{
		return nombreCampoNull;
	}
/* Field nombreCampo End*/

/* Field longitud Start*/

	private long longitud;
	private boolean longitudNull = true;

	private boolean longitudModified = false;
	public long getLongitud()
	{
		return longitud;
	}

	public void setLongitud(long _longitud)
	{
		longitud = _longitud;
		longitudModified = true;		
		longitudNull = false; 
	}

	public void setNullLongitud()
	{
		longitud = 0;
		longitudModified = true;		
		longitudNull = true; 
	}

	/**
	 * Adds up LONGITUD over the rows matched by _where; rows where it is NULL add nothing.
	 */
	public static double sumLongitud(Connection _connection, String _where) throws SQLException  {
		return sumByCriteria(_connection,_where, "LONGITUD");
	}

	public boolean isNullLongitud()
	{
		return longitudNull;
	}
/* Field longitud End*/

/* Field orden Start*/

	private long orden;
	private boolean ordenNull = true;

	private boolean ordenModified = false;
	public long getOrden()
	{
		return orden;
	}

	public void setOrden(long _orden)
	{
		orden = _orden;
		ordenModified = true;		
		ordenNull = false; 
	}

	public void setNullOrden()
	{
		orden = 0;
		ordenModified = true;		
		ordenNull = true; 
	}

	public static double sumOrden(Connection _connection, String _where) throws SQLException  {
		return sumByCriteria(_connection,_where, "ORDEN");
	}

	public boolean isNullOrden()
	{
		return ordenNull;
	}
/* Field orden End*/

/* Field tipoDato Start*/

	private String tipoDato;
	private boolean tipoDatoNull = true;

	private boolean tipoDatoModified = false;
	public String getTipoDato()
	{
		if (tipoDato == null)
		{
			return "";
		}
		else if (tipoDato.equals("null"))
		{
			return "";
		}
		else
		{
			return tipoDato;
		}
	}

	public void setTipoDato(String _tipoDato)
	{
		tipoDato = _tipoDato;
		tipoDatoModified = true;
		tipoDatoNull = (tipoDato == null); 
	}

	public void setNullTipoDato()
	{
		tipoDato = null;
		tipoDatoModified = true;
		tipoDatoNull = true; 
	}

	public boolean isNullTipoDato()
	{
		return tipoDatoNull;
	}
/* Field tipoDato End*/

/* Field numDecimales Start*/

	private long numDecimales;
	private boolean numDecimalesNull = true;

	private boolean numDecimalesModified = false;
	public long getNumDecimales()
	{
		return numDecimales;
	}

	public void setNumDecimales(long _numDecimales)
	{
		numDecimales = _numDecimales;
		numDecimalesModified = true;		
		numDecimalesNull = false; 
	}

	public void setNullNumDecimales()
	{
		numDecimales = 0;
		numDecimalesModified = true;		
		numDecimalesNull = true; 
	}

	public static double sumNumDecimales(Connection _connection, String _where) throws SQLException  {
		return sumByCriteria(_connection,_where, "NUM_DECIMALES");
	}

	public boolean isNullNumDecimales()
	{
		return numDecimalesNull;
	}
/* Field numDecimales End*/

/* Field descripcionCampo Start*/

	private String descripcionCampo;
	private boolean descripcionCampoNull = true;

	private boolean descripcionCampoModified = false;
	public String getDescripcionCampo()
	{
		if (descripcionCampo == null)
		{
			return "";
		}
		else if (descripcionCampo.equals("null"))
		{
			return "";
		}
		else
		{
			return descripcionCampo;
		}
	}

	public void setDescripcionCampo(String _descripcionCampo)
	{
		descripcionCampo = _descripcionCampo;
		descripcionCampoModified = true;
		descripcionCampoNull = (descripcionCampo == null); 
	}

	public void setNullDescripcionCampo()
	{
		descripcionCampo = null;
		descripcionCampoModified = true;
		descripcionCampoNull = true; 
	}

	public boolean isNullDescripcionCampo()
	{
		return descripcionCampoNull;
	}
/* Field descripcionCampo End*/

/* Field decodifica Start*/

	private String decodifica;
	private boolean decodificaNull = true;

	private boolean decodificaModified = false;
	public String getDecodifica()
	{
		if (decodifica == null)
		{
			return "";
		}
		else if (decodifica.equals("null"))
		{
			return "";
		}
		else
		{
			return decodifica;
		}
	}

	public void setDecodifica(String _decodifica)
	{
		decodifica = _decodifica;
		decodificaModified = true;
		decodificaNull = (decodifica == null); 
	}

	public void setNullDecodifica()
	{
		decodifica = null;
		decodificaModified = true;
		decodificaNull = true; 
	}

	public boolean isNullDecodifica()
	{
		return decodificaNull;
	}
/* Field decodifica End*/

/* Field decodificaVista Start*/

	private String decodificaVista;
	private boolean decodificaVistaNull = true;

	private boolean decodificaVistaModified = false;
	public String getDecodificaVista()
	{
		if (decodificaVista == null)
		{
			return "";
		}
		else if (decodificaVista.equals("null"))
		{
			return "";
		}
		else
		{
			return decodificaVista;
		}
	}

	public void setDecodificaVista(String _decodificaVista)
	{
		decodificaVista = _decodificaVista;
		decodificaVistaModified = true;
		decodificaVistaNull = (decodificaVista == null); 
	}

	public void setNullDecodificaVista()
	{
		decodificaVista = null;
		decodificaVistaModified = true;
		decodificaVistaNull = true; 
	}

	public boolean isNullDecodificaVista()
	{
		return decodificaVistaNull;
	}
/* Field decodificaVista End*/

	public CenbdtTablaCampos copy()
	{
	// Every column is copied through a setter or setNull call, so the copy has all modified flags
	// raised and a later insert or update on it writes every column. Strings pass through the
	// getters, so a stored text "null" arrives in the copy as "".
	CenbdtTablaCampos newObj = new CenbdtTablaCampos();

	if (idTablaCampoNull)
	    newObj.setNullIdTablaCampo();
	else
	    newObj.setIdTablaCampo(this.getIdTablaCampo());

	if (fecHorActNull)
	    newObj.setNullFecHorAct(); 
	else
	    newObj.setFecHorAct(this.getFecHorAct());

	if (codUsuarioActNull)
	    newObj.setNullCodUsuarioAct(); 
	else
	    newObj.setCodUsuarioAct(this.getCodUsuarioAct());

	if (optimistLockNull)
		newObj.setNullOptimistLock(); 
	else
		newObj.setOptimistLock(this.getOptimistLock());

	if (nombreCampoNull)
		newObj.setNullNombreCampo(); 
	else
		newObj.setNombreCampo(this.getNombreCampo());

	if (longitudNull)
		newObj.setNullLongitud(); 
	else
		newObj.setLongitud(this.getLongitud());

	if (ordenNull)
		newObj.setNullOrden(); 
	else
		newObj.setOrden(this.getOrden());

	if (tipoDatoNull)
		newObj.setNullTipoDato(); 
	else
		newObj.setTipoDato(this.getTipoDato());

	if (numDecimalesNull)
		newObj.setNullNumDecimales(); 
	else
		newObj.setNumDecimales(this.getNumDecimales());

	if (descripcionCampoNull)
		newObj.setNullDescripcionCampo(); 
	else
		newObj.setDescripcionCampo(this.getDescripcionCampo());

	if (decodificaNull)
		newObj.setNullDecodifica(); 
	else
		newObj.setDecodifica(this.getDecodifica());

	if (decodificaVistaNull)
		newObj.setNullDecodificaVista(); 
	else
		newObj.setDecodificaVista(this.getDecodificaVista());

	return newObj;

	}

	/**
	 * Called after a successful insert, insertAll, update or load so that only changes made
	 * afterwards count as pending.
	 */
	protected void resetModifiedFlags()
	{
		idTablaCampoModified = false;
		fecHorActModified = false;
		codUsuarioActModified = false;
		optimistLockModified = false;
		nombreCampoModified = false;
		longitudModified = false;
		ordenModified = false;
		tipoDatoModified = false;
		numDecimalesModified = false;
		descripcionCampoModified = false;
		decodificaModified = false;
		decodificaVistaModified = false;
	}

	/**
	 * Used after delete so that the object, if inserted again, writes every column instead of only
	 * those changed since the last load.
	 */
	protected void setModifiedFlags()
	{
		idTablaCampoModified = true;
		fecHorActModified = true;
		codUsuarioActModified = true;
		optimistLockModified = true;
		nombreCampoModified = true;
		longitudModified = true;
		ordenModified = true;
		tipoDatoModified = true;
		numDecimalesModified = true;
		descripcionCampoModified = true;
		decodificaModified = true;
		decodificaVistaModified = true;
	}

	/**
	 * Inserts only the columns whose modified flag is set, plus OPTIMIST_LOCK, which is always
	 * added. For example, after setIdTablaCampo(7) and setNombreCampo("X") on a new object, the
	 * statement names ID_TABLA_CAMPO, NOMBRE_CAMPO and OPTIMIST_LOCK with three placeholders.
	 * Columns not flagged are left to the table's defaults.
	 */
	public boolean insert(Connection _connection) throws SQLException
	{
		StringBuffer strColumns = new StringBuffer(179);
		StringBuffer strValues = new StringBuffer(36);

		// The separator starts as a space and turns into a comma once the first column is written,
		// so no leading comma is produced whichever columns are present.
		char cFirstTime = ' ';
		if (idTablaCampoModified) {strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("ID_TABLA_CAMPO"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ',';}
		if (fecHorActModified) {strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("FEC_HOR_ACT"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ',';}
		if (codUsuarioActModified) {strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("COD_USUARIO_ACT"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ',';}
		if (nombreCampoModified) {strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("NOMBRE_CAMPO"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ',';}
		if (longitudModified) {strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("LONGITUD"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ',';}
		if (ordenModified) {strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("ORDEN"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ',';}
		if (tipoDatoModified) {strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("TIPO_DATO"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ',';}
		if (numDecimalesModified) {strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("NUM_DECIMALES"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ',';}
		if (descripcionCampoModified) {strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("DESCRIPCION_CAMPO"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ',';}
		if (decodificaModified) {strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("DECODIFICA"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ',';}
		if (decodificaVistaModified) {strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("DECODIFICA_VISTA"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ',';}
		// OPTIMIST_LOCK is appended last and unconditionally, after the column that may or may not
		// be present; the binding further down puts its value last for the same reason.
		strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("OPTIMIST_LOCK"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ',';

		StringBuffer strSentence = new StringBuffer(43+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENBDT_TABLA_CAMPOS(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());
			{
				// Binding follows exactly the same sequence and conditions as the column list
				// above; adding or reordering a column in one place without the other shifts every
				// later parameter.
				if (idTablaCampoModified) {if (idTablaCampoNull) ps.setNull(iIndex, Types.NUMERIC); else ps.setLong(iIndex, idTablaCampo); iIndex++;}
				// The Date is bound as a Timestamp built from its milliseconds, while a null is
				// declared as DATE.
				if (fecHorActModified) {if (fecHorActNull) ps.setNull(iIndex, Types.DATE);  else ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime())); iIndex++;}
				if (codUsuarioActModified) {if (codUsuarioActNull) ps.setNull(iIndex, Types.VARCHAR); else ps.setString(iIndex, codUsuarioAct); iIndex++;}
				if (nombreCampoModified) {if (nombreCampoNull) ps.setNull(iIndex, Types.VARCHAR); else ps.setString(iIndex, nombreCampo); iIndex++;}
				if (longitudModified) {if (longitudNull) ps.setNull(iIndex, Types.NUMERIC); else ps.setLong(iIndex, longitud); iIndex++;}
				if (ordenModified) {if (ordenNull) ps.setNull(iIndex, Types.NUMERIC); else ps.setLong(iIndex, orden); iIndex++;}
				if (tipoDatoModified) {if (tipoDatoNull) ps.setNull(iIndex, Types.VARCHAR); else ps.setString(iIndex, tipoDato); iIndex++;}
				if (numDecimalesModified) {if (numDecimalesNull) ps.setNull(iIndex, Types.NUMERIC); else ps.setLong(iIndex, numDecimales); iIndex++;}
				if (descripcionCampoModified) {if (descripcionCampoNull) ps.setNull(iIndex, Types.VARCHAR); else ps.setString(iIndex, descripcionCampo); iIndex++;}
				if (decodificaModified) {if (decodificaNull) ps.setNull(iIndex, Types.VARCHAR); else ps.setString(iIndex, decodifica); iIndex++;}
				if (decodificaVistaModified) {if (decodificaVistaNull) ps.setNull(iIndex, Types.VARCHAR); else ps.setString(iIndex, decodificaVista); iIndex++;}
				// The new row always starts at version 1, and the object is set to match so that
				// an update straight after the insert finds the row.
				ps.setLong(iIndex, 1); iIndex++;this.setOptimistLock(1);
				ps.executeUpdate();
			}
		}
		finally
		{
			if (ps != null)
			{
				ps.close();
			}
		}

		// Runs only if executeUpdate did not throw; on failure the flags stay raised and the
		// insert can be retried.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Unlike insert, writes all twelve columns whatever their modified flags, using NULL wherever
	 * a null flag is set.
	 */
	public boolean insertAll(Connection _connection) throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement("INSERT INTO CENBDT_TABLA_CAMPOS(ID_TABLA_CAMPO,FEC_HOR_ACT,COD_USUARIO_ACT,NOMBRE_CAMPO,LONGITUD,ORDEN,TIPO_DATO,NUM_DECIMALES,DESCRIPCION_CAMPO,DECODIFICA,DECODIFICA_VISTA,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?)");
		{if (idTablaCampoNull) ps.setNull(iIndex, Types.NUMERIC); else ps.setLong(iIndex, idTablaCampo); iIndex++;}
		{if (fecHorActNull) ps.setNull(iIndex, Types.DATE);  else ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime())); iIndex++;}
		{if (codUsuarioActNull) ps.setNull(iIndex, Types.VARCHAR); else ps.setString(iIndex, codUsuarioAct); iIndex++;}
		{if (nombreCampoNull) ps.setNull(iIndex, Types.VARCHAR); else ps.setString(iIndex, nombreCampo); iIndex++;}
		{if (longitudNull) ps.setNull(iIndex, Types.NUMERIC); else ps.setLong(iIndex, longitud); iIndex++;}
		{if (ordenNull) ps.setNull(iIndex, Types.NUMERIC); else ps.setLong(iIndex, orden); iIndex++;}
		{if (tipoDatoNull) ps.setNull(iIndex, Types.VARCHAR); else ps.setString(iIndex, tipoDato); iIndex++;}
		{if (numDecimalesNull) ps.setNull(iIndex, Types.NUMERIC); else ps.setLong(iIndex, numDecimales); iIndex++;}
		{if (descripcionCampoNull) ps.setNull(iIndex, Types.VARCHAR); else ps.setString(iIndex, descripcionCampo); iIndex++;}
		{if (decodificaNull) ps.setNull(iIndex, Types.VARCHAR); else ps.setString(iIndex, decodifica); iIndex++;}
		{if (decodificaVistaNull) ps.setNull(iIndex, Types.VARCHAR); else ps.setString(iIndex, decodificaVista); iIndex++;}
		{ps.setLong(iIndex, 1); iIndex++;this.setOptimistLock(1);}
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null)
			{
				ps.close();
			}
		}

		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes only the modified columns of the row whose ID_TABLA_CAMPO and OPTIMIST_LOCK equal the
	 * values held here, and sets the lock to its next value in the same statement.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(203);

		char cFirstTime = ' ';
		// Only data columns set this flag; OPTIMIST_LOCK alone never triggers a statement.
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1L;

		if (idTablaCampoModified) { strSet.append(cFirstTime); strSet.append("ID_TABLA_CAMPO"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate=true;}
		if (fecHorActModified) { strSet.append(cFirstTime); strSet.append("FEC_HOR_ACT"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate=true;}
		if (codUsuarioActModified) { strSet.append(cFirstTime); strSet.append("COD_USUARIO_ACT"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate=true;}
		if (nombreCampoModified) { strSet.append(cFirstTime); strSet.append("NOMBRE_CAMPO"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate=true;}
		if (longitudModified) { strSet.append(cFirstTime); strSet.append("LONGITUD"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate=true;}
		if (ordenModified) { strSet.append(cFirstTime); strSet.append("ORDEN"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate=true;}
		if (tipoDatoModified) { strSet.append(cFirstTime); strSet.append("TIPO_DATO"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate=true;}
		if (numDecimalesModified) { strSet.append(cFirstTime); strSet.append("NUM_DECIMALES"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate=true;}
		if (descripcionCampoModified) { strSet.append(cFirstTime); strSet.append("DESCRIPCION_CAMPO"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate=true;}
		if (decodificaModified) { strSet.append(cFirstTime); strSet.append("DECODIFICA"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate=true;}
		if (decodificaVistaModified) { strSet.append(cFirstTime); strSet.append("DECODIFICA_VISTA"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate=true;}
		// The lock column is always the last SET entry, which matches its binding position after
		// all data columns.
		strSet.append(cFirstTime); strSet.append("OPTIMIST_LOCK"); strSet.append("=?");

		// When nothing has been modified, no statement runs, the lock stays the same and the
		// method still returns true.
		if (hasColumnToUpdate)
		{
			StringBuffer strSentence = new StringBuffer(74+strSet.length());
			strSentence.append("UPDATE CENBDT_TABLA_CAMPOS SET ");
			strSentence.append(strSet);
			// The WHERE clause binds the idTablaCampo and optimistLock values currently held in
			// this object; if ID_TABLA_CAMPO is also among the modified columns, the same current
			// value fills both the SET and the WHERE.
			strSentence.append(" WHERE ID_TABLA_CAMPO=? AND OPTIMIST_LOCK=?");

			 PreparedStatement psUpdate = null;
			int iIndex = 1;
			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				{if (idTablaCampoModified) {if (idTablaCampoNull) psUpdate.setNull(iIndex, Types.NUMERIC); else psUpdate.setLong(iIndex, idTablaCampo); iIndex++;}}
				{if (fecHorActModified) {if (fecHorActNull) psUpdate.setNull(iIndex, Types.DATE);  else psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime())); iIndex++;}}
				{if (codUsuarioActModified) {if (codUsuarioActNull) psUpdate.setNull(iIndex, Types.VARCHAR); else psUpdate.setString(iIndex, codUsuarioAct); iIndex++;}}
				{if (nombreCampoModified) {if (nombreCampoNull) psUpdate.setNull(iIndex, Types.VARCHAR); else psUpdate.setString(iIndex, nombreCampo); iIndex++;}}
				{if (longitudModified) {if (longitudNull) psUpdate.setNull(iIndex, Types.NUMERIC); else psUpdate.setLong(iIndex, longitud); iIndex++;}}
				{if (ordenModified) {if (ordenNull) psUpdate.setNull(iIndex, Types.NUMERIC); else psUpdate.setLong(iIndex, orden); iIndex++;}}
				{if (tipoDatoModified) {if (tipoDatoNull) psUpdate.setNull(iIndex, Types.VARCHAR); else psUpdate.setString(iIndex, tipoDato); iIndex++;}}
				{if (numDecimalesModified) {if (numDecimalesNull) psUpdate.setNull(iIndex, Types.NUMERIC); else psUpdate.setLong(iIndex, numDecimales); iIndex++;}}
				{if (descripcionCampoModified) {if (descripcionCampoNull) psUpdate.setNull(iIndex, Types.VARCHAR); else psUpdate.setString(iIndex, descripcionCampo); iIndex++;}}
				{if (decodificaModified) {if (decodificaNull) psUpdate.setNull(iIndex, Types.VARCHAR); else psUpdate.setString(iIndex, decodifica); iIndex++;}}
				{if (decodificaVistaModified) {if (decodificaVistaNull) psUpdate.setNull(iIndex, Types.VARCHAR); else psUpdate.setString(iIndex, decodificaVista); iIndex++;}}
				// The version counter cycles through 1 to 99: a lock of 5 becomes 6, while 99 (or
				// anything larger) goes back to 1.
				if (optimistLock<99)
				{
					lNextOptimistLock = optimistLock+1;
				}
				else
				{
					lNextOptimistLock = 1;  //Value to be stored in table CENBDT_TABLA_CAMPOS OPTIMIST_LOCK field
				}
				{psUpdate.setLong(iIndex, lNextOptimistLock); iIndex++;}
				// These two WHERE parameters come after every SET parameter, in the order id then
				// old lock.
				psUpdate.setLong(iIndex, idTablaCampo); iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				// Zero rows means no row has this id with this lock, either because it is gone or
				// because another write moved its lock on. The exception leaves the in-memory lock
				// and modified flags as they were.
				if (psUpdate.executeUpdate() == 0)
				{
					StringBuffer mssg = new StringBuffer(66);
					mssg.append("No rows updated in table CENBDT_TABLA_CAMPOS");
					throw new GcgcCorruptedRegisterException(mssg.toString());
				}
			}
			finally
			{
				if (psUpdate != null)
				{
					psUpdate.close();
				}
			}

			// Only reached after a successful write, so the object now carries the same lock value
			// as the row.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Deletes the row only if both the id and the lock match; a zero count raises
	 * GcgcCorruptedRegisterException just as update does.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement("DELETE FROM CENBDT_TABLA_CAMPOS WHERE ID_TABLA_CAMPO=? AND OPTIMIST_LOCK=?");
			ps.setLong(iIndex, idTablaCampo); iIndex++;
			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate() == 0)
			{
				StringBuffer mssg = new StringBuffer(66);
				mssg.append("No rows updated in table CENBDT_TABLA_CAMPOS");
				throw new GcgcCorruptedRegisterException(mssg.toString());
			}
		}
		finally
		{
			if (ps != null)
			{
				ps.close();
			}
		}

		// Raising every flag lets this same object be inserted again with all its columns.
		setModifiedFlags();
		return true;
	}

	/**
	 * Returns null when no row has the given id, so callers must check before use.
	 */
	public static CenbdtTablaCampos read(Connection _connection, long _idTablaCampo) throws SQLException
	{
		CenbdtTablaCampos refCenbdtTablaCampos = new CenbdtTablaCampos();
		PreparedStatement ps = null;
		ResultSet rs = null;
		int iIndex = 1;
			ps = _connection.prepareStatement("SELECT * FROM CENBDT_TABLA_CAMPOS WHERE ID_TABLA_CAMPO=?");
			ps.setLong(iIndex, _idTablaCampo); iIndex++;
			rs = ps.executeQuery();
			if (rs.next())
			{
				refCenbdtTablaCampos.loadResultSet(rs);
			}
			else
			{
				refCenbdtTablaCampos = null;
			}
			ps.close();

		return refCenbdtTablaCampos;
	}

	/**
	 * Copies the current row into this object. Each wasNull check must come right after the getter
	 * for its column, because JDBC reports only on the most recent read.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		idTablaCampo = _rs.getLong("ID_TABLA_CAMPO");
		idTablaCampoNull = _rs.wasNull();
		// FEC_HOR_ACT is read twice; the wasNull that follows therefore refers to the second
		// getDate call on the same column.
		if (_rs.getDate("FEC_HOR_ACT") != null)
		    fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		else
		    fecHorAct = null;
		fecHorActNull = _rs.wasNull();
		codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		codUsuarioActNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		nombreCampo = _rs.getString("NOMBRE_CAMPO");
		nombreCampoNull = _rs.wasNull();
		longitud = _rs.getLong("LONGITUD");
		longitudNull = _rs.wasNull();
		orden = _rs.getLong("ORDEN");
		ordenNull = _rs.wasNull();
		tipoDato = _rs.getString("TIPO_DATO");
		tipoDatoNull = _rs.wasNull();
		numDecimales = _rs.getLong("NUM_DECIMALES");
		numDecimalesNull = _rs.wasNull();
		descripcionCampo = _rs.getString("DESCRIPCION_CAMPO");
		descripcionCampoNull = _rs.wasNull();
		decodifica = _rs.getString("DECODIFICA");
		decodificaNull = _rs.wasNull();
		decodificaVista = _rs.getString("DECODIFICA_VISTA");
		decodificaVistaNull = _rs.wasNull();
		// Loaded values count as clean, so an update right after a read writes nothing until a
		// setter is called.
		resetModifiedFlags();
	}

	/**
	 * _where and _sort are added to the SQL text as given, after WHERE and ORDER BY respectively,
	 * and are skipped when null or blank; the caller provides valid SQL fragments. All rows are
	 * loaded into the returned Vector before the statement is closed.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENBDT_TABLA_CAMPOS ";
		if (_where != null && _where.trim().length() > 0) { query = query+"WHERE "+_where + " "; }
		if (_sort  != null && _sort.trim().length() > 0) { query = query+" ORDER BY "+_sort+ " "; }
		Statement myStatement     = _connection.createStatement();
		ResultSet ls_rs           = myStatement.executeQuery(query);
		Vector myCenbdtTablaCamposes = new Vector();

		while (ls_rs.next())
		{
			CenbdtTablaCampos myCenbdtTablaCampos = new CenbdtTablaCampos();
			myCenbdtTablaCampos.loadResultSet(ls_rs);
			myCenbdtTablaCamposes.addElement(myCenbdtTablaCampos);
		}

		ls_rs.close();
		myStatement.close();
		return myCenbdtTablaCamposes;
	}

	/**
	 * Builds the same query as search but returns an iterator that loads rows lazily. The
	 * statement stays open until the caller calls close on the iterator, which closes both the
	 * statement and the result set.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENBDT_TABLA_CAMPOS ";
		if (_where != null && _where.trim().length() > 0) { query = query+"WHERE "+_where + " "; }
		if (_sort  != null && _sort.trim().length() > 0) { query = query+" ORDER BY "+_sort+ " "; }

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdtTablaCamposes = new SQLIterator(ls_rs);

		return itCenbdtTablaCamposes;
	}

	/**
	 * COUNT(*) always gives exactly one row, so the single next() call is enough; a blank _where
	 * counts the whole table.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_TABLA_CAMPOS ";
		if (_where != null && _where.trim().length() > 0) { query = query+"WHERE "+_where + " "; }

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

		ls_rs.close();
		myStatement.close();

		return ll_recordCount;
	}

	/**
	 * Sums the named column over the rows matched by _where. If no rows match, or every value is
	 * NULL, SUM yields NULL and getDouble returns 0.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {

		String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENBDT_TABLA_CAMPOS ";
		if (_where != null && _where.trim().length() > 0) { query = query+"WHERE "+_where + " "; }

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");

		ls_rs.close();
		myStatement.close();

		return ld_sumatory;
	}

	/**
	 * Runs an aggregate such as MAX or MIN on one column. BigDecimal results become Double and
	 * Timestamp results become java.sql.Date; other types are returned unchanged. It returns null
	 * when there is no row or when the aggregate is NULL.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {

		String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENBDT_TABLA_CAMPOS ";
		if (_where != null && _where.trim().length() > 0) { query = query+"WHERE "+_where + " "; }

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;

		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal) {
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			} else if (obj_result instanceof Timestamp) {
				obj_result = new Date(((Timestamp)obj_result).getTime());
			}
		}

		ls_rs.close();
		myStatement.close();

		return obj_result;
	}

	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Keeps one row ahead: the constructor and each next call advance the cursor, so hasNext only
	 * reports the stored result of the last advance.
	 */
	protected static class SQLIterator implements ISQLIterator
	{
		ResultSet rs;
		boolean hasPendingRow;

		public SQLIterator(ResultSet _rs) throws SQLException
		{
			rs = _rs;
			// Checks for the first row at construction time, so an empty result shows hasNext
			// false straight away.
			hasPendingRow = rs.next();
		}

		public boolean hasNext() throws SQLException
		{
			return hasPendingRow;
		}

		/**
		 * Loads the row under the cursor before advancing, and throws NoSuchElementException once
		 * the rows are used up.
		 */
		public Object next() throws SQLException
		{
			if (hasNext())
			{
				CenbdtTablaCampos myCenbdtTablaCampos = new CenbdtTablaCampos();
				myCenbdtTablaCampos.loadResultSet(rs);
				hasPendingRow = rs.next();
				return myCenbdtTablaCampos;
			}
			else
			{
				throw new NoSuchElementException();
			}
		}

		/**
		 * Closes the statement that produced the result set, which searchIterator left open, and
		 * then the result set itself.
		 */
		public void close() throws SQLException
		{
			rs.getStatement().close();
			rs.close();
		}
	}

	/**
	 * Draws the next number from the CENBDT_SEQ_TABLA_CAMPOS sequence and stores it through
	 * setIdTablaCampo, which marks the id as modified so insert writes it. If the query gives no
	 * row, the id is left unchanged.
	 */
	public void newId(Connection _connection) throws SQLException
	{
		ResultSet rs = null;
		Statement st = null;
		try
		{
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENBDT_SEQ_TABLA_CAMPOS.NEXTVAL FROM DUAL");
			if (rs.next())
			{
				setIdTablaCampo(rs.getLong(1));
			}
			rs.close();
		}
		finally
		{
			if (st != null)
			{
				st.close();
			}
		}
	}

	/**
	 * Borrows a connection from the shared Pool for the sequence call and hands it back in the
	 * finally block, even if the query throws.
	 */
	public void newId() throws SQLException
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
			if (conn != null)
			{
				refPool.freeConnection(conn);
			}
		}
	}
}
