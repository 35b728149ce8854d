/*
 * Maps one row of table CENBDM_MEDICION_C to an object and runs its JDBC inserts, updates,
 * deletes, key reads and criteria queries. Each column has a value field plus a null flag and a
 * modified flag. Setters raise the modified flag, and insert and update build their column lists
 * and bind their parameters only from modified columns, in one fixed column order that both passes
 * share. OPTIMIST_LOCK acts as a version counter: inserts write 1, and update and delete match the
 * row on its four key columns plus the current lock value. Static helpers run searches, counts,
 * sums and MAX/MIN over free-form WHERE text, and newId fills COD_MEDIDA from a database sequence.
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
import java.sql.Types;
import java.util.Vector;

public class CenbdmMedicionC 
{
	/**
	 * Lists all twelve columns with OPTIMIST_LOCK last; insertAll binds its parameters in exactly
	 * this order, so a change here needs the same change there.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDM_MEDICION_C(COD_PART_MES_AGR,COD_MEDIDA,FECHA,CALEN_DESP,FEC_HOR_ACT,COD_USUARIO_ACT,VALOR,FLAG,INDICE_BASE,INDICE_ANTERIOR,INDICE_POSTERIOR,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?)";
	
	/**
	 * Deletes only when the four key columns and the lock value all match; once update() has moved
	 * a row's lock past the value this object holds, this statement matches nothing.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENBDM_MEDICION_C WHERE COD_PART_MES_AGR=? AND COD_MEDIDA=? AND FECHA=? AND CALEN_DESP=? AND OPTIMIST_LOCK=?";
	
	/**
	 * Looks up by the four key columns only, without the lock value; read() keeps just the first
	 * row returned.
	 */
	private static final String SQL_READ = "SELECT * FROM CENBDM_MEDICION_C WHERE COD_PART_MES_AGR=? AND COD_MEDIDA=? AND FECHA=? AND CALEN_DESP=?";
	
	//Class Fields
	/**Table: CENBDM_MEDICION_C
	 * COD_PART_MES_AGR
	 * type: long
	 */
	private long codPartMesAgr;
	/**
	 * Every null flag starts true and every modified flag starts false, so a new object holds no
	 * column values and an insert of it writes only OPTIMIST_LOCK.
	 */
	private boolean codPartMesAgrNull = true;
	private boolean codPartMesAgrModified = false;
	
	/**Table: CENBDM_MEDICION_C
	 * COD_MEDIDA
	 * type: long
	 */
	private long codMedida;
	private boolean codMedidaNull = true;
	private boolean codMedidaModified = false;
	
	/**Table: CENBDM_MEDICION_C
	 * FECHA
	 * type: Date
	 */
	private Date fecha;
	private boolean fechaNull = true;
	private boolean fechaModified = false;
	
	/**Table: CENBDM_MEDICION_C
	 * CALEN_DESP
	 * type: long
	 */
	private long calenDesp;
	private boolean calenDespNull = true;
	private boolean calenDespModified = false;
	
	/**Table: CENBDM_MEDICION_C
	 * FEC_HOR_ACT
	 * type: Date
	 */
	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	
	/**Table: CENBDM_MEDICION_C
	 * COD_USUARIO_ACT
	 * type: String
	 */
	private String codUsuarioAct;
	private boolean codUsuarioActNull = true;
	private boolean codUsuarioActModified = false;
	
	/**Table: CENBDM_MEDICION_C
	 * OPTIMIST_LOCK
	 * type: long
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	
	/**Table: CENBDM_MEDICION_C
	 * VALOR
	 * type: double
	 */
	private double valor;
	private boolean valorNull = true;
	private boolean valorModified = false;
	
	/**Table: CENBDM_MEDICION_C
	 * FLAG
	 * type: long
	 */
	private long flag;
	private boolean flagNull = true;
	private boolean flagModified = false;
	
	/**Table: CENBDM_MEDICION_C
	 * INDICE_BASE
	 * type: long
	 */
	private long indiceBase;
	private boolean indiceBaseNull = true;
	private boolean indiceBaseModified = false;
	
	/**Table: CENBDM_MEDICION_C
	 * INDICE_ANTERIOR
	 * type: long
	 */
	private long indiceAnterior;
	private boolean indiceAnteriorNull = true;
	private boolean indiceAnteriorModified = false;
	
	/**Table: CENBDM_MEDICION_C
	 * INDICE_POSTERIOR
	 * type: long
	 */
	private long indicePosterior;
	private boolean indicePosteriorNull = true;
	private boolean indicePosteriorModified = false;
	
	//
	// Setters and Getters
	//
	/**
	 * Getter for the field COD_PART_MES_AGR
	 * @return value of the field COD_PART_MES_AGR
	 */
	public long getCodPartMesAgr() {
		return codPartMesAgr;
	}

	/**
	 * Setter for the field COD_PART_MES_AGR
	 * @param _codPartMesAgr new value for the field COD_PART_MES_AGR
	 */
	public void setCodPartMesAgr(long _codPartMesAgr) {
		codPartMesAgr = _codPartMesAgr;
		codPartMesAgrModified = true;
		codPartMesAgrNull = false;
	}
	
	/**
	 * Stores 0 as a placeholder and marks the column modified, so the next insert or update binds
	 * SQL NULL for it rather than the number.
	 */
	public void setNullCodPartMesAgr()
	{
		codPartMesAgr = 0;
		codPartMesAgrModified = true;
		codPartMesAgrNull = true;
	}
	
	/**
	 * Sums COD_PART_MES_AGR over the rows matching _where; the other sum methods follow the same
	 * pattern for their own columns, and sumByCriteria shows how an empty match and the WHERE text
	 * are handled.
	 */
	public static double sumCodPartMesAgr(Connection _connection, String _where)
		throws SQLException
	{
		return sumByCriteria(_connection, _where,"COD_PART_MES_AGR");
	}
	
	public boolean isNullCodPartMesAgr()
	{		
		return codPartMesAgrNull;
	}

	/**
	 * Getter for the field COD_MEDIDA
	 * @return value of the field COD_MEDIDA
	 */
	public long getCodMedida() {
		return codMedida;
	}

	/**
	 * Setter for the field COD_MEDIDA
	 * @param _codMedida new value for the field COD_MEDIDA
	 */
	public void setCodMedida(long _codMedida) {
		codMedida = _codMedida;
		codMedidaModified = true;
		codMedidaNull = false;
	}
	
	public void setNullCodMedida()
	{
		codMedida = 0;
		codMedidaModified = true;
		codMedidaNull = true;
	}
	
	public static double sumCodMedida(Connection _connection, String _where)
		throws SQLException
	{
		return sumByCriteria(_connection, _where,"COD_MEDIDA");
	}
	
	public boolean isNullCodMedida()
	{		
		return codMedidaNull;
	}
	
	public Date getFecha() {
		return fecha;
	}

	/**
	 * Passes the value through SQLLanguageHelper.simpleDateWithoutTime before storing it, while
	 * setFechaExtended stores the Date as given; a null result marks the column null.
	 */
	public void setFecha(Date _fecha) {
		fecha = SQLLanguageHelper.simpleDateWithoutTime(_fecha);
		
		fechaModified = true;
		fechaNull = (fecha == null);
	}
	
	/**
	 * Keeps the Date unchanged; insert and update bind it as a Timestamp from its full millisecond
	 * value, so whatever time of day it holds reaches the database.
	 */
	public void setFechaExtended(Date _fecha) {
		fecha = _fecha;
		
		fechaModified = true;
		fechaNull = (fecha == null);
	}
	
	public void setNullFecha()
	{
		fecha = null;
		fechaModified = true;
		fechaNull = true;
	}
	
	public boolean isNullFecha()
	{		
		return fechaNull;
	}
	
	/**
	 * Getter for the field CALEN_DESP
	 * @return value of the field CALEN_DESP
	 */
	public long getCalenDesp() {
		return calenDesp;
	}

	/**
	 * Setter for the field CALEN_DESP
	 * @param _calenDesp new value for the field CALEN_DESP
	 */
	public void setCalenDesp(long _calenDesp) {
		calenDesp = _calenDesp;
		calenDespModified = true;
		calenDespNull = false;
	}
	
	public void setNullCalenDesp()
	{
		calenDesp = 0;
		calenDespModified = true;
		calenDespNull = true;
	}
	
	public static double sumCalenDesp(Connection _connection, String _where)
		throws SQLException
	{
		return sumByCriteria(_connection, _where,"CALEN_DESP");
	}
	
	public boolean isNullCalenDesp()
	{		
		return calenDespNull;
	}
	
	public Date getFecHorAct() {
		return fecHorAct;
	}

	/**
	 * Same handling as setFecha: the value goes through simpleDateWithoutTime, and
	 * setFecHorActExtended is the variant that stores the Date unchanged.
	 */
	public void setFecHorAct(Date _fecHorAct) {
		fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
		
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}
	
	public void setFecHorActExtended(Date _fecHorAct) {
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
	
	/**
	 * Getter for the field COD_USUARIO_ACT
	 * @return value of the field COD_USUARIO_ACT
	 */
	public String getCodUsuarioAct() {
		// Returns an empty string both for a Java null and for the literal text "null", so callers
		// never receive null; isNullCodUsuarioAct is the way to tell a real null apart.
		if (codUsuarioAct == null)
			return "";
		
		if (codUsuarioAct.equals("null"))
			return "";		
		
		return codUsuarioAct;
	}

	/**
	 * Setter for the field COD_USUARIO_ACT
	 * @param _codUsuarioAct new value for the field COD_USUARIO_ACT
	 */
	public void setCodUsuarioAct(String _codUsuarioAct) {
		// Unlike the numeric setters, a null argument is accepted and marks the column null, so
		// setCodUsuarioAct(null) and setNullCodUsuarioAct leave the same state.
		codUsuarioAct = _codUsuarioAct;
		codUsuarioActModified = true;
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
	/**
	 * Getter for the field OPTIMIST_LOCK
	 * @return value of the field OPTIMIST_LOCK
	 */
	public long getOptimistLock() {
		return optimistLock;
	}

	/**
	 * Setter for the field OPTIMIST_LOCK
	 * @param _optimistLock new value for the field OPTIMIST_LOCK
	 */
	public void setOptimistLock(long _optimistLock) {
		// insert, insertAll and update call this after building their SQL, so the field tracks the
		// value now held in the row; update and delete send it back in their WHERE clause.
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
	
	public static double sumOptimistLock(Connection _connection, String _where)
		throws SQLException
	{
		return sumByCriteria(_connection, _where,"OPTIMIST_LOCK");
	}
	
	public boolean isNullOptimistLock()
	{		
		return optimistLockNull;
	}
	/**
	 * Getter for the field VALOR
	 * @return value of the field VALOR
	 */
	public double getValor() {
		return valor;
	}

	/**
	 * Setter for the field VALOR
	 * @param _valor new value for the field VALOR
	 */
	public void setValor(double _valor) {
		valor = _valor;
		valorModified = true;
		valorNull = false;
	}
	
	public void setNullValor()
	{
		valor = 0;
		valorModified = true;
		valorNull = true;
	}
	
	public static double sumValor(Connection _connection, String _where)
		throws SQLException
	{
		return sumByCriteria(_connection, _where,"VALOR");
	}
	
	public boolean isNullValor()
	{		
		return valorNull;
	}
	/**
	 * Getter for the field FLAG
	 * @return value of the field FLAG
	 */
	public long getFlag() {
		return flag;
	}

	/**
	 * Setter for the field FLAG
	 * @param _flag new value for the field FLAG
	 */
	public void setFlag(long _flag) {
		flag = _flag;
		flagModified = true;
		flagNull = false;
	}
	
	public void setNullFlag()
	{
		flag = 0;
		flagModified = true;
		flagNull = true;
	}
	
	public static double sumFlag(Connection _connection, String _where)
		throws SQLException
	{
		return sumByCriteria(_connection, _where,"FLAG");
	}
	
	public boolean isNullFlag()
	{		
		return flagNull;
	}
	/**
	 * Getter for the field INDICE_BASE
	 * @return value of the field INDICE_BASE
	 */
	public long getIndiceBase() {
		return indiceBase;
	}

	/**
	 * Setter for the field INDICE_BASE
	 * @param _indiceBase new value for the field INDICE_BASE
	 */
	public void setIndiceBase(long _indiceBase) {
		indiceBase = _indiceBase;
		indiceBaseModified = true;
		indiceBaseNull = false;
	}
	
	public void setNullIndiceBase()
	{
		indiceBase = 0;
		indiceBaseModified = true;
		indiceBaseNull = true;
	}
	
	public static double sumIndiceBase(Connection _connection, String _where)
		throws SQLException
	{
		return sumByCriteria(_connection, _where,"INDICE_BASE");
	}
	
	public boolean isNullIndiceBase()
	{		
		return indiceBaseNull;
	}
	/**
	 * Getter for the field INDICE_ANTERIOR
	 * @return value of the field INDICE_ANTERIOR
	 */
	public long getIndiceAnterior() {
		return indiceAnterior;
	}

	/**
	 * Setter for the field INDICE_ANTERIOR
	 * @param _indiceAnterior new value for the field INDICE_ANTERIOR
	 */
	public void setIndiceAnterior(long _indiceAnterior) {
		indiceAnterior = _indiceAnterior;
		indiceAnteriorModified = true;
		indiceAnteriorNull = false;
	}
	
	public void setNullIndiceAnterior()
	{
		indiceAnterior = 0;
		indiceAnteriorModified = true;
		indiceAnteriorNull = true;
	}
	
	public static double sumIndiceAnterior(Connection _connection, String _where)
		throws SQLException
	{
		return sumByCriteria(_connection, _where,"INDICE_ANTERIOR");
	}
	
	public boolean isNullIndiceAnterior()
	{		
		return indiceAnteriorNull;
	}
	/**
	 * Getter for the field INDICE_POSTERIOR
	 * @return value of the field INDICE_POSTERIOR
	 */
	public long getIndicePosterior() {
		return indicePosterior;
	}

	/**
	 * Setter for the field INDICE_POSTERIOR
	 * @param _indicePosterior new value for the field INDICE_POSTERIOR
	 */
	public void setIndicePosterior(long _indicePosterior) {
		indicePosterior = _indicePosterior;
		indicePosteriorModified = true;
		indicePosteriorNull = false;
	}
	
	public void setNullIndicePosterior()
	{
		indicePosterior = 0;
		indicePosteriorModified = true;
		indicePosteriorNull = true;
	}
	
	public static double sumIndicePosterior(Connection _connection, String _where)
		throws SQLException
	{
		return sumByCriteria(_connection, _where,"INDICE_POSTERIOR");
	}
	
	public boolean isNullIndicePosterior()
	{		
		return indicePosteriorNull;
	}
	
	/**
	 * Builds the copy by replaying each column through its setter, so every column of the copy is
	 * marked modified even when none was in the source; an insert of the copy therefore lists
	 * every column.
	 */
	public CenbdmMedicionC copy()
	{
		CenbdmMedicionC newObj = new CenbdmMedicionC();
	
		if(codPartMesAgrNull) {
			newObj.setNullCodPartMesAgr();
		} else {
			newObj.setCodPartMesAgr(getCodPartMesAgr());
		}
		if(codMedidaNull) {
			newObj.setNullCodMedida();
		} else {
			newObj.setCodMedida(getCodMedida());
		}
		if(fechaNull) {
			newObj.setNullFecha();
		} else {
			// The copy goes through setFecha rather than setFechaExtended, so the value passes
			// through simpleDateWithoutTime again; FEC_HOR_ACT below is handled the same way.
			newObj.setFecha(getFecha());
		}
		if(calenDespNull) {
			newObj.setNullCalenDesp();
		} else {
			newObj.setCalenDesp(getCalenDesp());
		}
		if(fecHorActNull) {
			newObj.setNullFecHorAct();
		} else {
			newObj.setFecHorAct(getFecHorAct());
		}
		if(codUsuarioActNull) {
			newObj.setNullCodUsuarioAct();
		} else {
			// getCodUsuarioAct turns a stored "null" text into an empty string, so in that case
			// the copy holds "" and not "null".
			newObj.setCodUsuarioAct(getCodUsuarioAct());
		}
		if(optimistLockNull) {
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock(getOptimistLock());
		}
		if(valorNull) {
			newObj.setNullValor();
		} else {
			newObj.setValor(getValor());
		}
		if(flagNull) {
			newObj.setNullFlag();
		} else {
			newObj.setFlag(getFlag());
		}
		if(indiceBaseNull) {
			newObj.setNullIndiceBase();
		} else {
			newObj.setIndiceBase(getIndiceBase());
		}
		if(indiceAnteriorNull) {
			newObj.setNullIndiceAnterior();
		} else {
			newObj.setIndiceAnterior(getIndiceAnterior());
		}
		if(indicePosteriorNull) {
			newObj.setNullIndicePosterior();
		} else {
			newObj.setIndicePosterior(getIndicePosterior());
		}		
		return newObj;
	}
	
	//
	// Interface Operations
	//
	/**
	 * This operation inserts the attributes sended to 
	 * the CENBDM_MEDICION_C table in the database.
	 */
	public boolean insert( Connection _connection) throws SQLException
	{
		//Chains for the SQL sentence
		StringBuffer strColumns = new StringBuffer(167);
		// Column names and placeholders are appended in the same pass, so the nth column name
		// always pairs with the nth '?'; the capacities are only starting sizes.
		StringBuffer strValues = new StringBuffer(36);
		//This is to know if you have to put ','
		char cFirstTime = ' ';
		
		// If modified set the columns and placeholder
		
		if(codPartMesAgrModified )
		{
			// cFirstTime is a space before the first column and a comma after it, so the list
			// never starts with a comma; each name is double-quoted, making it a quoted identifier
			// matched exactly as written in upper case.
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_PART_MES_AGR");
			strColumns.append('"');
			
			strValues.append(cFirstTime);
			strValues.append('?');
			
			cFirstTime = ',';
		}
		if(codMedidaModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_MEDIDA");
			strColumns.append('"');
			
			strValues.append(cFirstTime);
			strValues.append('?');
			
			cFirstTime = ',';
		}
		if(fechaModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FECHA");
			strColumns.append('"');
			
			strValues.append(cFirstTime);
			strValues.append('?');
			
			cFirstTime = ',';
		}
		if(calenDespModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CALEN_DESP");
			strColumns.append('"');
			
			strValues.append(cFirstTime);
			strValues.append('?');
			
			cFirstTime = ',';
		}
		if(fecHorActModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('"');
			
			strValues.append(cFirstTime);
			strValues.append('?');
			
			cFirstTime = ',';
		}
		if(codUsuarioActModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_USUARIO_ACT");
			strColumns.append('"');
			
			strValues.append(cFirstTime);
			strValues.append('?');
			
			cFirstTime = ',';
		}
		if(valorModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("VALOR");
			strColumns.append('"');
			
			strValues.append(cFirstTime);
			strValues.append('?');
			
			cFirstTime = ',';
		}
		if(flagModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLAG");
			strColumns.append('"');
			
			strValues.append(cFirstTime);
			strValues.append('?');
			
			cFirstTime = ',';
		}
		if(indiceBaseModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("INDICE_BASE");
			strColumns.append('"');
			
			strValues.append(cFirstTime);
			strValues.append('?');
			
			cFirstTime = ',';
		}
		if(indiceAnteriorModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("INDICE_ANTERIOR");
			strColumns.append('"');
			
			strValues.append(cFirstTime);
			strValues.append('?');
			
			cFirstTime = ',';
		}
		if(indicePosteriorModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("INDICE_POSTERIOR");
			strColumns.append('"');
			
			strValues.append(cFirstTime);
			strValues.append('?');
			
			cFirstTime = ',';
		}
	
		// OPTIMIST_LOCK is always listed last, whatever its modified flag; with only VALOR
		// modified the statement becomes INSERT INTO CENBDM_MEDICION_C( "VALOR","OPTIMIST_LOCK")
		// VALUES ( ?,?), and with nothing modified it lists OPTIMIST_LOCK alone.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');		
		strValues.append(cFirstTime);
		strValues.append('?');	
		cFirstTime = ',';
		
		//Build the SQL sentence
		StringBuffer strSentence = new StringBuffer(41 + 
				strColumns.length() + 
				strValues.length());
		
		strSentence.append("INSERT INTO CENBDM_MEDICION_C(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		// JDBC parameter positions start at 1 and advance here only for listed columns, so the
		// binding blocks below must repeat the same column order and the same modified tests as
		// the list above.
		int iIndex = 1;
		try 
		{
			ps = _connection.prepareStatement(strSentence.toString());
			
			//COD_PART_MES_AGR
			if(codPartMesAgrModified )
			{
				// A column that is modified but null is bound as SQL NULL with a type code for its
				// column kind: NUMERIC for whole numbers, DATE for dates, VARCHAR for text and
				// DOUBLE for VALOR.
				if( codPartMesAgrNull )
					ps.setNull( iIndex, Types.NUMERIC );
				else
				ps.setLong( iIndex, codPartMesAgr );
				iIndex++;
			}
			//COD_MEDIDA
			if(codMedidaModified )
			{
				if( codMedidaNull )
					ps.setNull( iIndex, Types.NUMERIC );
				else
				ps.setLong( iIndex, codMedida );
				iIndex++;
			}
			//FECHA
			if(fechaModified )
			{
				// FECHA is bound as a Timestamp built from the Date's milliseconds, so any time of
				// day the Date carries is sent as well.
				if( fechaNull )
					ps.setNull( iIndex, Types.DATE );
				else
				ps.setTimestamp( iIndex, new Timestamp(fecha.getTime()) );
				iIndex++;
			}
			//CALEN_DESP
			if(calenDespModified )
			{
				if( calenDespNull )
					ps.setNull( iIndex, Types.NUMERIC );
				else
				ps.setLong( iIndex, calenDesp );
				iIndex++;
			}
			//FEC_HOR_ACT
			if(fecHorActModified )
			{
				if( fecHorActNull )
					ps.setNull( iIndex, Types.DATE );
				else
				ps.setTimestamp( iIndex, new Timestamp(fecHorAct.getTime()) );
				iIndex++;
			}
			//COD_USUARIO_ACT
			if(codUsuarioActModified )
			{
				if( codUsuarioActNull )
					ps.setNull( iIndex, Types.VARCHAR );
				else
				ps.setString( iIndex, codUsuarioAct );
				iIndex++;
			}
			//VALOR
			if(valorModified )
			{
				if( valorNull )
					ps.setNull( iIndex, Types.DOUBLE );
				else
				ps.setDouble( iIndex, valor );
				iIndex++;
			}
			//FLAG
			if(flagModified )
			{
				if( flagNull )
					ps.setNull( iIndex, Types.NUMERIC );
				else
				ps.setLong( iIndex, flag );
				iIndex++;
			}
			//INDICE_BASE
			if(indiceBaseModified )
			{
				if( indiceBaseNull )
					ps.setNull( iIndex, Types.NUMERIC );
				else
				ps.setLong( iIndex, indiceBase );
				iIndex++;
			}
			//INDICE_ANTERIOR
			if(indiceAnteriorModified )
			{
				if( indiceAnteriorNull )
					ps.setNull( iIndex, Types.NUMERIC );
				else
				ps.setLong( iIndex, indiceAnterior );
				iIndex++;
			}
			//INDICE_POSTERIOR
			if(indicePosteriorModified )
			{
				if( indicePosteriorNull )
					ps.setNull( iIndex, Types.NUMERIC );
				else
				ps.setLong( iIndex, indicePosterior );
				iIndex++;
			}
			
			// The final placeholder is OPTIMIST_LOCK, always 1 for a new row; the field is set to
			// 1 before execution, so it reads 1 even if executeUpdate then throws.
			ps.setLong( iIndex, 1 );
			setOptimistLock(1);
			
			ps.executeUpdate();
		} 
		finally 
		{
			// Closing in finally releases the statement when binding or execution throws, while
			// the SQLException still reaches the caller.
			if ( (ps != null) )
				ps.close();
		}
		// Returns true whenever no exception occurs; the affected row count is not inspected.
		return true; // Se insertó correctamente
	}

	
	/**
	 * Writes all twelve columns through SQL_INSERT_ALL regardless of modified flags; columns whose
	 * null flag is set go in as SQL NULL, so on a fresh object every column except OPTIMIST_LOCK
	 * is NULL.
	 */
	public boolean insertAll( Connection _connection ) throws SQLException
	{		
		PreparedStatement ps = null;
		int iIndex = 1;
		try 
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			
			// Bindings follow SQL_INSERT_ALL one for one; after the eleven data columns iIndex
			// reaches 12, the OPTIMIST_LOCK position.
			if( codPartMesAgrNull )
					ps.setNull( iIndex, Types.NUMERIC );
				else
				ps.setLong( iIndex, codPartMesAgr );
				iIndex++;
			if( codMedidaNull )
					ps.setNull( iIndex, Types.NUMERIC );
				else
				ps.setLong( iIndex, codMedida );
				iIndex++;
			if( fechaNull )
					ps.setNull( iIndex, Types.DATE );
				else
				ps.setTimestamp( iIndex, new Timestamp(fecha.getTime()) );
				iIndex++;
			if( calenDespNull )
					ps.setNull( iIndex, Types.NUMERIC );
				else
				ps.setLong( iIndex, calenDesp );
				iIndex++;
			if( fecHorActNull )
					ps.setNull( iIndex, Types.DATE );
				else
				ps.setTimestamp( iIndex, new Timestamp(fecHorAct.getTime()) );
				iIndex++;
			if( codUsuarioActNull )
					ps.setNull( iIndex, Types.VARCHAR );
				else
				ps.setString( iIndex, codUsuarioAct );
				iIndex++;
			if( valorNull )
					ps.setNull( iIndex, Types.DOUBLE );
				else
				ps.setDouble( iIndex, valor );
				iIndex++;
			if( flagNull )
					ps.setNull( iIndex, Types.NUMERIC );
				else
				ps.setLong( iIndex, flag );
				iIndex++;
			if( indiceBaseNull )
					ps.setNull( iIndex, Types.NUMERIC );
				else
				ps.setLong( iIndex, indiceBase );
				iIndex++;
			if( indiceAnteriorNull )
					ps.setNull( iIndex, Types.NUMERIC );
				else
				ps.setLong( iIndex, indiceAnterior );
				iIndex++;
			if( indicePosteriorNull )
					ps.setNull( iIndex, Types.NUMERIC );
				else
				ps.setLong( iIndex, indicePosterior );
				iIndex++;
			ps.setLong( iIndex, 1 );
			setOptimistLock(1);
			ps.executeUpdate();
		} 
		finally 
		{
			if ( (ps != null) )
				ps.close();
		}	
		return true; // Se inserto correctamente
	}
	
	/**
	 * Rewrites only the modified columns of the row matched by key and current lock and advances
	 * the lock; when no data column is modified it sends nothing and returns true.
	 */
	public boolean update( Connection _connection ) throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(191);
		
		char cFirstTime = ' ';
		// Records whether any data column was listed; OPTIMIST_LOCK alone does not count, so an
		// object just loaded by read() causes no statement.
		boolean hasColumnToUpdate = false;
		// Recomputed from optimistLock just before binding; it only becomes the object's lock
		// after the row is actually updated.
		long lNextOptimistLock = 1;
		
		if(codPartMesAgrModified )
		{
			strSet.append(cFirstTime);		
			strSet.append("COD_PART_MES_AGR");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(codMedidaModified )
		{
			strSet.append(cFirstTime);		
			strSet.append("COD_MEDIDA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(fechaModified )
		{
			strSet.append(cFirstTime);		
			strSet.append("FECHA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(calenDespModified )
		{
			strSet.append(cFirstTime);		
			strSet.append("CALEN_DESP");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(fecHorActModified )
		{
			strSet.append(cFirstTime);		
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(codUsuarioActModified )
		{
			strSet.append(cFirstTime);		
			strSet.append("COD_USUARIO_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(valorModified )
		{
			strSet.append(cFirstTime);		
			strSet.append("VALOR");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(flagModified )
		{
			strSet.append(cFirstTime);		
			strSet.append("FLAG");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(indiceBaseModified )
		{
			strSet.append(cFirstTime);		
			strSet.append("INDICE_BASE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(indiceAnteriorModified )
		{
			strSet.append(cFirstTime);		
			strSet.append("INDICE_ANTERIOR");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(indicePosteriorModified )
		{
			strSet.append(cFirstTime);		
			strSet.append("INDICE_POSTERIOR");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		// OPTIMIST_LOCK=? always closes the SET list, so every executed update also advances the
		// version.
		strSet.append(cFirstTime);		
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		
		if (hasColumnToUpdate)
		{
			StringBuffer strSentence = new StringBuffer(120 + 
				strSet.length());

			strSentence.append("UPDATE CENBDM_MEDICION_C SET ");
			strSentence.append(strSet);
			// The WHERE values come from the key fields as they stand at execution plus the lock
			// value held before this update; the row matches only if its lock has not moved since
			// it was loaded.
			strSentence.append(" WHERE COD_PART_MES_AGR=? AND COD_MEDIDA=? AND FECHA=? AND CALEN_DESP=? AND OPTIMIST_LOCK=?");

			PreparedStatement ps = null;
			int iIndex = 1;
			try 
			{
				ps = _connection.prepareStatement(strSentence.toString());			
					
				if(codPartMesAgrModified )
				{
					if( codPartMesAgrNull )
						ps.setNull( iIndex, Types.NUMERIC );
					else
					ps.setLong( iIndex, codPartMesAgr );
					iIndex++;
				}
				if(codMedidaModified )
				{
					if( codMedidaNull )
						ps.setNull( iIndex, Types.NUMERIC );
					else
					ps.setLong( iIndex, codMedida );
					iIndex++;
				}
				if(fechaModified )
				{
					if( fechaNull )
						ps.setNull( iIndex, Types.DATE );
					else
					ps.setTimestamp( iIndex, new Timestamp(fecha.getTime()) );
					iIndex++;
				}
				if(calenDespModified )
				{
					if( calenDespNull )
						ps.setNull( iIndex, Types.NUMERIC );
					else
					ps.setLong( iIndex, calenDesp );
					iIndex++;
				}
				if(fecHorActModified )
				{
					if( fecHorActNull )
						ps.setNull( iIndex, Types.DATE );
					else
					ps.setTimestamp( iIndex, new Timestamp(fecHorAct.getTime()) );
					iIndex++;
				}
				if(codUsuarioActModified )
				{
					if( codUsuarioActNull )
						ps.setNull( iIndex, Types.VARCHAR );
					else
					ps.setString( iIndex, codUsuarioAct );
					iIndex++;
				}
				if(valorModified )
				{
					if( valorNull )
						ps.setNull( iIndex, Types.DOUBLE );
					else
					ps.setDouble( iIndex, valor );
					iIndex++;
				}
				if(flagModified )
				{
					if( flagNull )
						ps.setNull( iIndex, Types.NUMERIC );
					else
					ps.setLong( iIndex, flag );
					iIndex++;
				}
				if(indiceBaseModified )
				{
					if( indiceBaseNull )
						ps.setNull( iIndex, Types.NUMERIC );
					else
					ps.setLong( iIndex, indiceBase );
					iIndex++;
				}
				if(indiceAnteriorModified )
				{
					if( indiceAnteriorNull )
						ps.setNull( iIndex, Types.NUMERIC );
					else
					ps.setLong( iIndex, indiceAnterior );
					iIndex++;
				}
				if(indicePosteriorModified )
				{
					if( indicePosteriorNull )
						ps.setNull( iIndex, Types.NUMERIC );
					else
					ps.setLong( iIndex, indicePosterior );
					iIndex++;
				}
				// OPTIMIST_LOCK is incremented from 1 to 99 on a rollover cycle.
				if(optimistLock < 99 )
					lNextOptimistLock = optimistLock + 1;
				else
					lNextOptimistLock = 1;
				// Example: a held lock of 5 is sent as 6 in SET and as 5 in WHERE; a held lock of
				// 99 wraps to 1.
				ps.setLong( iIndex, lNextOptimistLock );
				iIndex++;			
				ps.setLong( iIndex, codPartMesAgr );
				iIndex++;			
				ps.setLong( iIndex, codMedida );
				iIndex++;			
				// FECHA must be set here: fecha.getTime() is called without a null check, unlike
				// the guarded SET bindings above.
				ps.setTimestamp( iIndex, new Timestamp(fecha.getTime()) );
				iIndex++;			
				ps.setLong( iIndex, calenDesp );
				iIndex++;			
				ps.setLong( iIndex, optimistLock );
				
				// Zero affected rows means the key no longer exists or its lock differs from this
				// object's, reported as GcgcCorruptedRegisterException; the throw skips
				// setOptimistLock below, so the object keeps its old lock.
				if (ps.executeUpdate() == 0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_MEDICION_C");
				}
				finally {
					if( ps != null )
						ps.close();
				}
				// Only a successful update hands the object the new lock for the next update or
				// delete; the modified flags stay set, so a later update writes the same columns
				// again.
				setOptimistLock(lNextOptimistLock);			
		}
		return true;
	}
	
	
	/**
	 * Deletes by the four key fields and the current lock; all four are bound without null checks,
	 * so fecha must be non-null.
	 */
	public boolean delete( Connection _connection ) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try 
		{
			ps = _connection.prepareStatement(SQL_DELETE);			
			ps.setLong( iIndex, codPartMesAgr );
			iIndex++;			
			ps.setLong( iIndex, codMedida );
			iIndex++;			
			ps.setTimestamp( iIndex, new Timestamp(fecha.getTime()) );
			iIndex++;			
			ps.setLong( iIndex, calenDesp );
			iIndex++;			
			ps.setLong( iIndex, optimistLock );
			
			// Zero rows deleted raises GcgcCorruptedRegisterException, the same signal update()
			// uses for a missing row or a lock that no longer matches.
			if (ps.executeUpdate() == 0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_MEDICION_C");
		} 
		finally 
		{
			if( ps != null )
				ps.close();
		}
		return true; // Se borró correctamente
	}
	
	
	/**
	 * Returns a new object loaded from the row with the given key, or null when no row matches;
	 * _fecha must be non-null because its getTime() builds the Timestamp parameter.
	 */
	public static CenbdmMedicionC read(Connection _connection,long _codPartMesAgr,long _codMedida,Date _fecha,long _calenDesp ) throws SQLException
	{
		CenbdmMedicionC refCenbdmMedicionC = new CenbdmMedicionC();
		PreparedStatement ps = null;
		ResultSet rs = null;
		int iIndex = 1;
		
		ps = _connection.prepareStatement(SQL_READ);	
		
		ps.setLong( iIndex, _codPartMesAgr );
		iIndex++;
		ps.setLong( iIndex, _codMedida );
		iIndex++;
		ps.setTimestamp( iIndex, new Timestamp(_fecha.getTime()) );
		iIndex++;
		ps.setLong( iIndex, _calenDesp );
		iIndex++;
		
		rs = ps.executeQuery();	
		
		// Only the first row is loaded; the result has all modified flags false, so calling
		// update() on it straight away sends nothing.
		if (rs.next())
		{
			refCenbdmMedicionC.loadResultSet(rs);
		}
		else 
		{
			refCenbdmMedicionC = null;
		}
		
		ps.close();
		return refCenbdmMedicionC;
	}
	
	
	/**
	 * Copies each column of the current row by name and sets each null flag from wasNull(); read()
	 * and search() both use it, and the modified flags are left as they were, so loading marks
	 * nothing for update.
	 */
	public void loadResultSet( ResultSet _rs ) throws SQLException
	{
		
		// getLong and getDouble return 0 for SQL NULL, so only the null flags distinguish a stored
		// zero from a NULL.
		codPartMesAgr = _rs.getLong("COD_PART_MES_AGR");
		codPartMesAgrNull = _rs.wasNull();	
		codMedida = _rs.getLong("COD_MEDIDA");
		codMedidaNull = _rs.wasNull();
		// For a non-null FECHA getTimestamp runs twice, but either way the last read is of FECHA,
		// so the wasNull() below reports that column; the value becomes a java.sql.Date from the
		// Timestamp's milliseconds, keeping the time of day.
		if( _rs.getTimestamp("FECHA") != null )
			fecha = new Date( _rs.getTimestamp("FECHA").getTime() );
		else 
			fecha = null;
		
		fechaNull = _rs.wasNull();	
		calenDesp = _rs.getLong("CALEN_DESP");
		calenDespNull = _rs.wasNull();
		if( _rs.getTimestamp("FEC_HOR_ACT") != null )
			fecHorAct = new Date( _rs.getTimestamp("FEC_HOR_ACT").getTime() );
		else 
			fecHorAct = null;
		
		fecHorActNull = _rs.wasNull();	
		codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		codUsuarioActNull = _rs.wasNull();	
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		valor = _rs.getDouble("VALOR");
		valorNull = _rs.wasNull();	
		flag = _rs.getLong("FLAG");
		flagNull = _rs.wasNull();
		indiceBase = _rs.getLong("INDICE_BASE");
		indiceBaseNull = _rs.wasNull();
		indiceAnterior = _rs.getLong("INDICE_ANTERIOR");
		indiceAnteriorNull = _rs.wasNull();
		indicePosterior = _rs.getLong("INDICE_POSTERIOR");
		indicePosteriorNull = _rs.wasNull();
	}
	
	
	/**
	 * Runs SELECT * with optional WHERE and ORDER BY text and returns one loaded object per row in
	 * result order; an empty Vector means nothing matched.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENBDM_MEDICION_C ";
		// _where and _sort are appended verbatim as SQL text with no parameter binding, and a null
		// or blank argument drops its clause; search(c, "FLAG=1", "FECHA") runs SELECT * FROM
		// CENBDM_MEDICION_C WHERE FLAG=1  ORDER BY FECHA.
		if(_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";
		if(_sort != null && _sort.trim().length() > 0)
			query = query + " ORDER BY " + _sort + " ";
		
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		
		Vector myCenbdmMedicionCes = new Vector();
		while(ls_rs.next())
		{
			CenbdmMedicionC myCenbdmMedicionC = new CenbdmMedicionC();
			myCenbdmMedicionC.loadResultSet(ls_rs);
			myCenbdmMedicionCes.addElement(myCenbdmMedicionC);
		}
		
		ls_rs.close();
		myStatement.close();
		
		return myCenbdmMedicionCes;
	}
	
	public static long countByCriteria(Connection _connection, String _where) throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDM_MEDICION_C ";
		if(_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";
		
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// COUNT(*) always yields exactly one row, so next() is not checked; with no matching rows
		// the count read is 0.
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		
		ls_rs.close();
		myStatement.close();
		
		return ll_recordCount;
	}
	
	/**
	 * Both _columnName and _where are pasted into the SQL text; SUM over zero matching rows is SQL
	 * NULL, which getDouble returns as 0.0, so an empty match and a real total of zero look the
	 * same.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDM_MEDICION_C ";
		if(_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";
		
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		
		ls_rs.close();
		myStatement.close();
		
		return ld_sumatory;
	}
	
	/**
	 * Applies _function, such as MAX or MIN, to _columnName over the matching rows; BigDecimal
	 * results become Double, Timestamps become java.sql.Date, and any other type is returned as
	 * the driver gives it.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDM_MEDICION_C ";
		if(_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";
		
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null; 
		// Returns null when there is no row or when the aggregate itself is SQL NULL, as MAX or
		// MIN over zero matching rows is.
		if (ls_rs.next() )
		{
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal)
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			else if (obj_result instanceof Timestamp)
				obj_result = new Date(((Timestamp)obj_result).getTime());
		}
		
		ls_rs.close();
		myStatement.close();
		
		return obj_result;
	}
	
	/**
	 * Goes through functionByCriteria, so the result is a Double for numeric columns, a
	 * java.sql.Date for date columns, or null when nothing matches.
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
	 * Takes the next value of sequence CENBDM_SEQ_MEDICION_C on the caller's connection and stores
	 * it through setCodMedida, marking COD_MEDIDA modified and non-null so the next insert
	 * includes it; if no row comes back the field keeps its old value.
	 */
	public void newId (Connection _connection) throws SQLException
	{
		Connection conn = null;
		ResultSet rs = null;
		Statement st = null;
		
		try 
		{
	st = _connection.createStatement();
	// Uses the Oracle DUAL table; each call consumes one sequence value whether or not the object
	// is later inserted.
	rs = st.executeQuery("SELECT CENBDM_SEQ_MEDICION_C.NEXTVAL FROM DUAL");
	if (rs.next()) 
	{
		setCodMedida(rs.getLong(1));
	}
	rs.close();
		} 
		finally 
		{
			// Closing the statement in finally also releases its result set when the query or the
			// setter throws.
			if (st != null)
				st.close();
		}
	}
	
	/**
	 * Same as newId(Connection), but borrows a connection from the Pool singleton, so the value is
	 * drawn on a separate pooled connection rather than one the caller holds; the connection is
	 * returned in finally even when the query throws.
	 */
	public void newId () throws SQLException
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
				refPool.freeConnection(conn);
		}
	}
}
