/*
 * Maps one row of the CENBDT_INTERF_UPDATE_TREE table to an object in which each of the 23 columns
 * carries a value, a null flag and a modified flag, and adds static queries over the whole table.
 * Setters store a value and mark the column modified. insert and update build their SQL from the
 * modified columns only, while insertAll always writes every column through a fixed statement.
 * OPTIMIST_LOCK works as a version counter: both inserts store 1, update sets the next value only
 * if the row still holds the old one, and delete also requires the old one. read, search and
 * SQLIterator all fill objects through loadResultSet, which leaves every column unmodified.
 */
package com.cydenex.ocen.bdi.persistence;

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
import java.util.NoSuchElementException;
import java.util.Vector;

/**************************************************************************
 * This class is part of a Persistence Layer
 * for the table <strong>CENBDT_INTERF_UPDATE_TREE</strong>.
 *
 */

public class CenbdtInterfUpdateTree {
	
	///////////////////////////////////////////////////////////////
	/////////          GENERATED SQL STATEMENTS
	///////////////////////////////////////////////////////////////

	/** 
	 * Static String to perform the insertion statement.
	 */
	
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_INTERF_UPDATE_TREE(ID_TRANSACCION,COD_MOVIMIENTO," +
		"FEC_MOV_TS,ID_SECUENCIAL_ELEMENTOS,ID_SECUENCIAL_INVENTARIO,COD_FUNCIONAL," +
		"NOM_FUNCIONAL,ITEM_F,COD_FUNCIONAL_PADRE,COD_TIPO_ELEMENTO,NUM_NIVEL," +
		"COD_ESTADO_FUNCIONAL,COD_INVENTARIO,NOM_INVENTARIO,ITEM," +
		"COD_CLASE_ELEMENTO,COD_ESTADO_INVENTARIO,FLAG_CARGADO,COD_ERROR," +
		"DES_ERROR,FEC_HOR_ACT,COD_USUARIO_ACT,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?," +
		"?,?,?,?,?,?,?,?,?,?,?,?,?)";

	/** 
	 * Static String to perform the delete statement.
	 */

	private static final String SQL_DELETE = "DELETE FROM CENBDT_INTERF_UPDATE_TREE " +
		"WHERE ID_TRANSACCION=? AND OPTIMIST_LOCK=?";

	/** 
	 * Static String to perform the read statement.
	 */

	private static final String SQL_READ = "SELECT * FROM CENBDT_INTERF_UPDATE_TREE " +
		"WHERE ID_TRANSACCION=?";
	
	///////////////////////////////////////////////////////////////
	/////////          ATTRIBUTES DECLARATION
	///////////////////////////////////////////////////////////////

	private long idTransaccion;
	/**
	 * Each column is kept as a value plus two flags. The Null flag starts true and stays true
	 * until a setter or loadResultSet supplies a value; the write methods then bind SQL NULL for
	 * it. The Modified flag decides whether insert and update include the column at all. Primitive
	 * columns keep 0 or false while null, so callers must ask isNull rather than test the value.
	 */
	private boolean idTransaccionNull = true;
	/**
	 * Every setter sets this flag, the setNull variants included. resetModifiedFlags clears it
	 * after a successful insert, insertAll, update or load.
	 */
	private boolean idTransaccionModified = false;
	
	/**
	 * Holds whatever text was set or read. The getter hides both null and the literal text null
	 * behind an empty string.
	 */
	private String codMovimiento;
	private boolean codMovimientoNull = true;
	private boolean codMovimientoModified = false;
	
	/**
	 * FEC_MOV_TS is kept as a Timestamp. fecHorAct, by contrast, is held as a java.sql.Date but
	 * written as a Timestamp.
	 */
	private Timestamp fecMovTs;
	private boolean fecMovTsNull = true;
	private boolean fecMovTsModified = false;
	
	private long idSecuencialElementos;
	private boolean idSecuencialElementosNull = true;
	private boolean idSecuencialElementosModified = false;
	
	private long idSecuencialInventario;
	private boolean idSecuencialInventarioNull = true;
	private boolean idSecuencialInventarioModified = false;
	
	private String codFuncional;
	private boolean codFuncionalNull = true;
	private boolean codFuncionalModified = false;
	
	private String nomFuncional;
	private boolean nomFuncionalNull = true;
	private boolean nomFuncionalModified = false;
	
	private String itemF;
	private boolean itemFNull = true;
	private boolean itemFModified = false;
	
	private String codFuncionalPadre;
	private boolean codFuncionalPadreNull = true;
	private boolean codFuncionalPadreModified = false;
	
	private String codTipoElemento;
	private boolean codTipoElementoNull = true;
	private boolean codTipoElementoModified = false;
	
	private long numNivel;
	private boolean numNivelNull = true;
	private boolean numNivelModified = false;
	
	private String codEstadoFuncional;
	private boolean codEstadoFuncionalNull = true;
	private boolean codEstadoFuncionalModified = false;
	
	private String codInventario;
	private boolean codInventarioNull = true;
	private boolean codInventarioModified = false;
	
	private String nomInventario;
	private boolean nomInventarioNull = true;
	private boolean nomInventarioModified = false;
	
	private String item;
	private boolean itemNull = true;
	private boolean itemModified = false;
	
	private String codClaseElemento;
	private boolean codClaseElementoNull = true;
	private boolean codClaseElementoModified = false;
	
	private String codEstadoInventario;
	private boolean codEstadoInventarioNull = true;
	private boolean codEstadoInventarioModified = false;
	
	/**
	 * FLAG_CARGADO is written as the number 1 or 0 and read back with getBoolean.
	 */
	private boolean flagCargado;
	private boolean flagCargadoNull = true;
	private boolean flagCargadoModified = false;
	
	private String codError;
	private boolean codErrorNull = true;
	private boolean codErrorModified = false;
	
	private String desError;
	private boolean desErrorNull = true;
	private boolean desErrorModified = false;
	
	/**
	 * Holds a java.sql.Date. It is bound as a Timestamp built from its milliseconds and read back
	 * through getDate.
	 */
	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	
	private String codUsuarioAct;
	private boolean codUsuarioActNull = true;
	private boolean codUsuarioActModified = false;
	
	/**
	 * Version counter for optimistic locking. update matches on it and advances it, delete matches
	 * on it, and insert and insertAll always reset it to 1.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	
	///////////////////////////////////////////////////////////////
	/////////       		 ATTRIBUTES GETTERS
	///////////////////////////////////////////////////////////////

	public long getIdTransaccion() {
		return idTransaccion;
	}

	public String getCodMovimiento() {
		// String getters never return null. A missing value and the stored text null both come
		// back as an empty string, so they look the same as a real empty string. Use
		// isNullCodMovimiento to tell a database NULL apart.
		if(codMovimiento == null) {
			return "";
		}

		// A non-null value equal to the text null is also reported as empty, so a stored word null
		// cannot be seen through this getter.
		if(codMovimiento.equals("null")) {
			return "";
		}

		return codMovimiento;
	}

	/**
	 * Returns the held Timestamp instance itself, or null when the column is null. Changing it
	 * changes this object too.
	 */
	public Timestamp getFecMovTs() {
		return fecMovTs;
	}

	public long getIdSecuencialElementos() {
		return idSecuencialElementos;
	}

	public long getIdSecuencialInventario() {
		return idSecuencialInventario;
	}

	/**
	 * Same empty-string rule as getCodMovimiento: a null value or the text null both give an empty
	 * string.
	 */
	public String getCodFuncional() {
		if(codFuncional == null) {
			return "";
		}

		if(codFuncional.equals("null")) {
			return "";
		}

		return codFuncional;
	}

	public String getNomFuncional() {
		if(nomFuncional == null) {
			return "";
		}

		if(nomFuncional.equals("null")) {
			return "";
		}

		return nomFuncional;
	}

	public String getItemF() {
		if(itemF == null) {
			return "";
		}

		if(itemF.equals("null")) {
			return "";
		}

		return itemF;
	}

	public String getCodFuncionalPadre() {
		if(codFuncionalPadre == null) {
			return "";
		}

		if(codFuncionalPadre.equals("null")) {
			return "";
		}

		return codFuncionalPadre;
	}

	public String getCodTipoElemento() {
		if(codTipoElemento == null) {
			return "";
		}

		if(codTipoElemento.equals("null")) {
			return "";
		}

		return codTipoElemento;
	}

	/**
	 * Returns 0 while the column is null; check isNullNumNivel to tell a stored 0 from a missing
	 * level.
	 */
	public long getNumNivel() {
		return numNivel;
	}

	public String getCodEstadoFuncional() {
		if(codEstadoFuncional == null) {
			return "";
		}

		if(codEstadoFuncional.equals("null")) {
			return "";
		}

		return codEstadoFuncional;
	}

	public String getCodInventario() {
		if(codInventario == null) {
			return "";
		}

		if(codInventario.equals("null")) {
			return "";
		}

		return codInventario;
	}

	public String getNomInventario() {
		if(nomInventario == null) {
			return "";
		}

		if(nomInventario.equals("null")) {
			return "";
		}

		return nomInventario;
	}

	public String getItem() {
		if(item == null) {
			return "";
		}

		if(item.equals("null")) {
			return "";
		}

		return item;
	}

	public String getCodClaseElemento() {
		if(codClaseElemento == null) {
			return "";
		}

		if(codClaseElemento.equals("null")) {
			return "";
		}

		return codClaseElemento;
	}

	public String getCodEstadoInventario() {
		if(codEstadoInventario == null) {
			return "";
		}

		if(codEstadoInventario.equals("null")) {
			return "";
		}

		return codEstadoInventario;
	}

	/**
	 * Returns false while the column is null, so isNullFlagCargado is needed to tell an unset flag
	 * from a false one.
	 */
	public boolean getFlagCargado() {
		return flagCargado;
	}

	public String getCodError() {
		if(codError == null) {
			return "";
		}

		if(codError.equals("null")) {
			return "";
		}

		return codError;
	}

	public String getDesError() {
		if(desError == null) {
			return "";
		}

		if(desError.equals("null")) {
			return "";
		}

		return desError;
	}

	/**
	 * Returns the held Date instance itself, or null when the column is null.
	 */
	public Date getFecHorAct() {
		return fecHorAct;
	}

	public String getCodUsuarioAct() {
		if(codUsuarioAct == null) {
			return "";
		}

		if(codUsuarioAct.equals("null")) {
			return "";
		}

		return codUsuarioAct;
	}

	/**
	 * Returns 0 for an object never loaded or inserted. An update then sends 1 as the next lock
	 * and matches only a row whose lock is 0.
	 */
	public long getOptimistLock() {
		return optimistLock;
	}

	///////////////////////////////////////////////////////////////
	/////////       		 ATTRIBUTES SETTERS
	///////////////////////////////////////////////////////////////

	public void setIdTransaccion(long _idTransaccion) {
		// Primitive setters take any long, 0 included, as a real value. They also mark the column
		// for inclusion in the next insert or update.
		this.idTransaccion = _idTransaccion;
		this.idTransaccionModified = true;
		// Clearing the null flag is what makes insert bind this value instead of SQL NULL.
		this.idTransaccionNull = false;
	}

	/**
	 * The 0 stored here is only a placeholder; the null flag makes the write methods bind SQL
	 * NULL. update, however, still binds this 0 field in its WHERE clause.
	 */
	public void setNullIdTransaccion() {
		this.idTransaccion = 0;
		this.idTransaccionModified = true;
		this.idTransaccionNull = true;
	}

	public void setCodMovimiento(String _codMovimiento) {
		this.codMovimiento = _codMovimiento;
		this.codMovimientoModified = true;
		// Passing null here has the same effect as setNullCodMovimiento: the column is marked
		// modified and later bound as SQL NULL.
		this.codMovimientoNull = (codMovimiento == null);
	}

	public void setNullCodMovimiento() {
		this.codMovimiento = null;
		this.codMovimientoModified = true;
		this.codMovimientoNull = true;
	}

	public void setFecMovTs(Timestamp _fecMovTs) {
		this.fecMovTs = _fecMovTs;
		this.fecMovTsModified = true;
		// A null Timestamp turns on the null flag, so insert and update bind a TIMESTAMP-typed
		// NULL instead of dereferencing it.
		this.fecMovTsNull = (fecMovTs == null);
	}

	public void setNullFecMovTs() {
		this.fecMovTs = null;
		this.fecMovTsModified = true;
		this.fecMovTsNull = true;
	}

	public void setIdSecuencialElementos(long _idSecuencialElementos) {
		this.idSecuencialElementos = _idSecuencialElementos;
		this.idSecuencialElementosModified = true;
		this.idSecuencialElementosNull = false;
	}

	public void setNullIdSecuencialElementos() {
		this.idSecuencialElementos = 0;
		this.idSecuencialElementosModified = true;
		this.idSecuencialElementosNull = true;
	}

	public void setIdSecuencialInventario(long _idSecuencialInventario) {
		this.idSecuencialInventario = _idSecuencialInventario;
		this.idSecuencialInventarioModified = true;
		this.idSecuencialInventarioNull = false;
	}

	public void setNullIdSecuencialInventario() {
		this.idSecuencialInventario = 0;
		this.idSecuencialInventarioModified = true;
		this.idSecuencialInventarioNull = true;
	}

	public void setCodFuncional(String _codFuncional) {
		this.codFuncional = _codFuncional;
		this.codFuncionalModified = true;
		this.codFuncionalNull = (codFuncional == null);
	}

	public void setNullCodFuncional() {
		this.codFuncional = null;
		this.codFuncionalModified = true;
		this.codFuncionalNull = true;
	}

	public void setNomFuncional(String _nomFuncional) {
		this.nomFuncional = _nomFuncional;
		this.nomFuncionalModified = true;
		this.nomFuncionalNull = (nomFuncional == null);
	}

	public void setNullNomFuncional() {
		this.nomFuncional = null;
		this.nomFuncionalModified = true;
		this.nomFuncionalNull = true;
	}

	public void setItemF(String _itemF) {
		this.itemF = _itemF;
		this.itemFModified = true;
		this.itemFNull = (itemF == null);
	}

	public void setNullItemF() {
		this.itemF = null;
		this.itemFModified = true;
		this.itemFNull = true;
	}

	public void setCodFuncionalPadre(String _codFuncionalPadre) {
		this.codFuncionalPadre = _codFuncionalPadre;
		this.codFuncionalPadreModified = true;
		this.codFuncionalPadreNull = (codFuncionalPadre == null);
	}

	public void setNullCodFuncionalPadre() {
		this.codFuncionalPadre = null;
		this.codFuncionalPadreModified = true;
		this.codFuncionalPadreNull = true;
	}

	public void setCodTipoElemento(String _codTipoElemento) {
		this.codTipoElemento = _codTipoElemento;
		this.codTipoElementoModified = true;
		this.codTipoElementoNull = (codTipoElemento == null);
	}

	public void setNullCodTipoElemento() {
		this.codTipoElemento = null;
		this.codTipoElementoModified = true;
		this.codTipoElementoNull = true;
	}

	public void setNumNivel(long _numNivel) {
		this.numNivel = _numNivel;
		this.numNivelModified = true;
		this.numNivelNull = false;
	}

	public void setNullNumNivel() {
		this.numNivel = 0;
		this.numNivelModified = true;
		this.numNivelNull = true;
	}

	public void setCodEstadoFuncional(String _codEstadoFuncional) {
		this.codEstadoFuncional = _codEstadoFuncional;
		this.codEstadoFuncionalModified = true;
		this.codEstadoFuncionalNull = (codEstadoFuncional == null);
	}

	public void setNullCodEstadoFuncional() {
		this.codEstadoFuncional = null;
		this.codEstadoFuncionalModified = true;
		this.codEstadoFuncionalNull = true;
	}

	public void setCodInventario(String _codInventario) {
		this.codInventario = _codInventario;
		this.codInventarioModified = true;
		this.codInventarioNull = (codInventario == null);
	}

	public void setNullCodInventario() {
		this.codInventario = null;
		this.codInventarioModified = true;
		this.codInventarioNull = true;
	}

	public void setNomInventario(String _nomInventario) {
		this.nomInventario = _nomInventario;
		this.nomInventarioModified = true;
		this.nomInventarioNull = (nomInventario == null);
	}

	public void setNullNomInventario() {
		this.nomInventario = null;
		this.nomInventarioModified = true;
		this.nomInventarioNull = true;
	}

	public void setItem(String _item) {
		this.item = _item;
		this.itemModified = true;
		this.itemNull = (item == null);
	}

	public void setNullItem() {
		this.item = null;
		this.itemModified = true;
		this.itemNull = true;
	}

	public void setCodClaseElemento(String _codClaseElemento) {
		this.codClaseElemento = _codClaseElemento;
		this.codClaseElementoModified = true;
		this.codClaseElementoNull = (codClaseElemento == null);
	}

	public void setNullCodClaseElemento() {
		this.codClaseElemento = null;
		this.codClaseElementoModified = true;
		this.codClaseElementoNull = true;
	}

	public void setCodEstadoInventario(String _codEstadoInventario) {
		this.codEstadoInventario = _codEstadoInventario;
		this.codEstadoInventarioModified = true;
		this.codEstadoInventarioNull = (codEstadoInventario == null);
	}

	public void setNullCodEstadoInventario() {
		this.codEstadoInventario = null;
		this.codEstadoInventarioModified = true;
		this.codEstadoInventarioNull = true;
	}

	public void setFlagCargado(boolean _flagCargado) {
		this.flagCargado = _flagCargado;
		this.flagCargadoModified = true;
		// The flag becomes non-null even for false, so false is written as 0 rather than NULL.
		this.flagCargadoNull = false;
	}

	public void setNullFlagCargado() {
		this.flagCargado = false;
		this.flagCargadoModified = true;
		this.flagCargadoNull = true;
	}

	public void setCodError(String _codError) {
		this.codError = _codError;
		this.codErrorModified = true;
		this.codErrorNull = (codError == null);
	}

	public void setNullCodError() {
		this.codError = null;
		this.codErrorModified = true;
		this.codErrorNull = true;
	}

	public void setDesError(String _desError) {
		this.desError = _desError;
		this.desErrorModified = true;
		this.desErrorNull = (desError == null);
	}

	public void setNullDesError() {
		this.desError = null;
		this.desErrorModified = true;
		this.desErrorNull = true;
	}

	/**
	 * A null argument sets the null flag, which keeps insert and update from calling getTime on
	 * it.
	 */
	public void setFecHorAct(Date _fecHorAct) {
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = (fecHorAct == null);
	}

	/**
	 * Behaves exactly like setFecHorAct: it stores the reference, marks the column modified and
	 * derives the null flag from the argument.
	 */
	public void setFecHorActExtended(Date _fecHorAct) {
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = (fecHorAct == null);
	}

	public void setNullFecHorAct() {
		this.fecHorAct = null;
		this.fecHorActModified = true;
		this.fecHorActNull = true;
	}

	public void setCodUsuarioAct(String _codUsuarioAct) {
		this.codUsuarioAct = _codUsuarioAct;
		this.codUsuarioActModified = true;
		this.codUsuarioActNull = (codUsuarioAct == null);
	}

	public void setNullCodUsuarioAct() {
		this.codUsuarioAct = null;
		this.codUsuarioActModified = true;
		this.codUsuarioActNull = true;
	}

	/**
	 * The value set here is the one the next update and delete expect to find in the row. Marking
	 * it modified does not add OPTIMIST_LOCK to the SQL, because insert and update always handle
	 * that column themselves.
	 */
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

	///////////////////////////////////////////////////////////////
	/////////       		 SUMMATORIAS
	///////////////////////////////////////////////////////////////

	public static double sumIdTransaccion(Connection _connection, String _where) throws SQLException {
		// Sums ID_TRANSACCION over the rows matching _where through sumByCriteria; see there for
		// what a null or blank filter and an empty match give.
		return CenbdtInterfUpdateTree.sumByCriteria(_connection, _where, "ID_TRANSACCION");
	}

	/**
	 * Reports whether the id is SQL NULL; getIdTransaccion then returns the placeholder 0.
	 */
	public boolean isNullIdTransaccion() {
		return idTransaccionNull;
	}

	public static double sumIdSecuencialElementos(Connection _connection, String _where) throws SQLException {
		return CenbdtInterfUpdateTree.sumByCriteria(_connection, _where, "ID_SECUENCIAL_ELEMENTOS");
	}

	public boolean isNullIdSecuencialElementos() {
		return idSecuencialElementosNull;
	}

	public static double sumIdSecuencialInventario(Connection _connection, String _where) throws SQLException {
		return CenbdtInterfUpdateTree.sumByCriteria(_connection, _where, "ID_SECUENCIAL_INVENTARIO");
	}

	public boolean isNullIdSecuencialInventario() {
		return idSecuencialInventarioNull;
	}

	public static double sumNumNivel(Connection _connection, String _where) throws SQLException {
		return CenbdtInterfUpdateTree.sumByCriteria(_connection, _where, "NUM_NIVEL");
	}

	public boolean isNullNumNivel() {
		return numNivelNull;
	}

	/**
	 * Because the write methods store FLAG_CARGADO as 1 or 0, for such rows the sum equals the
	 * count of matching rows with the flag set. For example, flags 1, 0 and 1 give 2.0.
	 */
	public static double sumFlagCargado(Connection _connection, String _where) throws SQLException {
		return CenbdtInterfUpdateTree.sumByCriteria(_connection, _where, "FLAG_CARGADO");
	}

	public boolean isNullFlagCargado() {
		return flagCargadoNull;
	}

	/**
	 * Sums the lock counters of the matching rows. Each value lies between 1 and 99 for rows
	 * written only by this class.
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return CenbdtInterfUpdateTree.sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	///////////////////////////////////////////////////////////////
	/////////       		 NULL CHECK METHODS
	///////////////////////////////////////////////////////////////

	public boolean isNullCodMovimiento() {
		// The null check reflects the flag, not the getter, which returns an empty string either
		// way.
		return codMovimientoNull;
	}

	public boolean isNullFecMovTs() {
		return fecMovTsNull;
	}

	public boolean isNullCodFuncional() {
		return codFuncionalNull;
	}

	public boolean isNullNomFuncional() {
		return nomFuncionalNull;
	}

	public boolean isNullItemF() {
		return itemFNull;
	}

	public boolean isNullCodFuncionalPadre() {
		return codFuncionalPadreNull;
	}

	public boolean isNullCodTipoElemento() {
		return codTipoElementoNull;
	}

	public boolean isNullCodEstadoFuncional() {
		return codEstadoFuncionalNull;
	}

	public boolean isNullCodInventario() {
		return codInventarioNull;
	}

	public boolean isNullNomInventario() {
		return nomInventarioNull;
	}

	public boolean isNullItem() {
		return itemNull;
	}

	public boolean isNullCodClaseElemento() {
		return codClaseElementoNull;
	}

	public boolean isNullCodEstadoInventario() {
		return codEstadoInventarioNull;
	}

	public boolean isNullCodError() {
		return codErrorNull;
	}

	public boolean isNullDesError() {
		return desErrorNull;
	}

	public boolean isNullFecHorAct() {
		return fecHorActNull;
	}

	public boolean isNullCodUsuarioAct() {
		return codUsuarioActNull;
	}

	///////////////////////////////////////////////////////////////
	/////////       		COPY
	///////////////////////////////////////////////////////////////

	public CenbdtInterfUpdateTree copy() {
		// Builds a new object by replaying each column through the public setters, so every column
		// of the copy is marked modified. An insert of the copy therefore lists all columns, with
		// OPTIMIST_LOCK bound as 1 as insert always does.
		CenbdtInterfUpdateTree newObj = new CenbdtInterfUpdateTree();
		
		if(idTransaccionNull) {
			newObj.setNullIdTransaccion();
		}
		else {
			newObj.setIdTransaccion(getIdTransaccion());
		}
		
		if(codMovimientoNull) {
			newObj.setNullCodMovimiento();
		}
		else {
			// The copy reads through the getter, so a non-null value equal to the text null
			// arrives in the copy as an empty string.
			newObj.setCodMovimiento(getCodMovimiento());
		}
		
		if(fecMovTsNull) {
			newObj.setNullFecMovTs();
		}
		else {
			// The same Timestamp instance is shared by the original and the copy; mutating it
			// affects both.
			newObj.setFecMovTs(getFecMovTs());
		}
		
		if(idSecuencialElementosNull) {
			newObj.setNullIdSecuencialElementos();
		}
		else {
			newObj.setIdSecuencialElementos(getIdSecuencialElementos());
		}
		
		if(idSecuencialInventarioNull) {
			newObj.setNullIdSecuencialInventario();
		}
		else {
			newObj.setIdSecuencialInventario(getIdSecuencialInventario());
		}
		
		if(codFuncionalNull) {
			newObj.setNullCodFuncional();
		}
		else {
			newObj.setCodFuncional(getCodFuncional());
		}
		
		if(nomFuncionalNull) {
			newObj.setNullNomFuncional();
		}
		else {
			newObj.setNomFuncional(getNomFuncional());
		}
		
		if(itemFNull) {
			newObj.setNullItemF();
		}
		else {
			newObj.setItemF(getItemF());
		}
		
		if(codFuncionalPadreNull) {
			newObj.setNullCodFuncionalPadre();
		}
		else {
			newObj.setCodFuncionalPadre(getCodFuncionalPadre());
		}
		
		if(codTipoElementoNull) {
			newObj.setNullCodTipoElemento();
		}
		else {
			newObj.setCodTipoElemento(getCodTipoElemento());
		}
		
		if(numNivelNull) {
			newObj.setNullNumNivel();
		}
		else {
			newObj.setNumNivel(getNumNivel());
		}
		
		if(codEstadoFuncionalNull) {
			newObj.setNullCodEstadoFuncional();
		}
		else {
			newObj.setCodEstadoFuncional(getCodEstadoFuncional());
		}
		
		if(codInventarioNull) {
			newObj.setNullCodInventario();
		}
		else {
			newObj.setCodInventario(getCodInventario());
		}
		
		if(nomInventarioNull) {
			newObj.setNullNomInventario();
		}
		else {
			newObj.setNomInventario(getNomInventario());
		}
		
		if(itemNull) {
			newObj.setNullItem();
		}
		else {
			newObj.setItem(getItem());
		}
		
		if(codClaseElementoNull) {
			newObj.setNullCodClaseElemento();
		}
		else {
			newObj.setCodClaseElemento(getCodClaseElemento());
		}
		
		if(codEstadoInventarioNull) {
			newObj.setNullCodEstadoInventario();
		}
		else {
			newObj.setCodEstadoInventario(getCodEstadoInventario());
		}
		
		if(flagCargadoNull) {
			newObj.setNullFlagCargado();
		}
		else {
			// Only reached when the flag is non-null, so a false value is copied as a real false
			// and not as NULL.
			newObj.setFlagCargado(getFlagCargado());
		}
		
		if(codErrorNull) {
			newObj.setNullCodError();
		}
		else {
			newObj.setCodError(getCodError());
		}
		
		if(desErrorNull) {
			newObj.setNullDesError();
		}
		else {
			newObj.setDesError(getDesError());
		}
		
		if(fecHorActNull) {
			newObj.setNullFecHorAct();
		}
		else {
			// The java.sql.Date instance is shared with the copy, as with fecMovTs.
			newObj.setFecHorAct(getFecHorAct());
		}
		
		if(codUsuarioActNull) {
			newObj.setNullCodUsuarioAct();
		}
		else {
			newObj.setCodUsuarioAct(getCodUsuarioAct());
		}
		
		if(optimistLockNull) {
			newObj.setNullOptimistLock();
		}
		else {
			// The lock value is carried over, so an update of the copy targets the same row
			// version as the original.
			newObj.setOptimistLock(getOptimistLock());
		}
		
		return newObj;
	}

	///////////////////////////////////////////////////////////////
	/////////       		MODIFIED METHODS
	///////////////////////////////////////////////////////////////

	protected void resetModifiedFlags() {
		// Runs after every successful write and after loadResultSet. It makes later insert or
		// update calls send only columns changed after that point.
		idTransaccionModified = false;
		codMovimientoModified = false;
		fecMovTsModified = false;
		idSecuencialElementosModified = false;
		idSecuencialInventarioModified = false;
		codFuncionalModified = false;
		nomFuncionalModified = false;
		itemFModified = false;
		codFuncionalPadreModified = false;
		codTipoElementoModified = false;
		numNivelModified = false;
		codEstadoFuncionalModified = false;
		codInventarioModified = false;
		nomInventarioModified = false;
		itemModified = false;
		codClaseElementoModified = false;
		codEstadoInventarioModified = false;
		flagCargadoModified = false;
		codErrorModified = false;
		desErrorModified = false;
		fecHorActModified = false;
		codUsuarioActModified = false;
		optimistLockModified = false;
	}

	protected void setModifiedFlags() {
		// Used by delete. It lets the object, which now describes a removed row, be written back
		// in full by insert.
		idTransaccionModified = true;
		codMovimientoModified = true;
		fecMovTsModified = true;
		idSecuencialElementosModified = true;
		idSecuencialInventarioModified = true;
		codFuncionalModified = true;
		nomFuncionalModified = true;
		itemFModified = true;
		codFuncionalPadreModified = true;
		codTipoElementoModified = true;
		numNivelModified = true;
		codEstadoFuncionalModified = true;
		codInventarioModified = true;
		nomInventarioModified = true;
		itemModified = true;
		codClaseElementoModified = true;
		codEstadoInventarioModified = true;
		flagCargadoModified = true;
		codErrorModified = true;
		desErrorModified = true;
		fecHorActModified = true;
		codUsuarioActModified = true;
		optimistLockModified = true;
	}

	///////////////////////////////////////////////////////////////
	/////////       	 PERSISTENCE OPERATIONS
	///////////////////////////////////////////////////////////////

	public boolean insert(Connection _connection) throws SQLException {
		//BUILDING INSERT STATEMENT
		StringBuffer strColumns = new StringBuffer(391);
		// strColumns collects the quoted column names and strValues one placeholder per column;
		// both grow in the same order.
		StringBuffer strValues = new StringBuffer(69);

		// Separator for the next entry: a space before the first column, then a comma. The lists
		// therefore come out as " \"A\",\"B\"" with no leading comma.
		char cFirstTime = ' ';

		// Columns must be visited here in the same order as the binding block below, because
		// iIndex advances only for modified columns.
		if (idTransaccionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_TRANSACCION");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (codMovimientoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_MOVIMIENTO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (fecMovTsModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FEC_MOV_TS");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (idSecuencialElementosModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_SECUENCIAL_ELEMENTOS");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (idSecuencialInventarioModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_SECUENCIAL_INVENTARIO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (codFuncionalModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_FUNCIONAL");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (nomFuncionalModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("NOM_FUNCIONAL");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (itemFModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ITEM_F");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (codFuncionalPadreModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_FUNCIONAL_PADRE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (codTipoElementoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_TIPO_ELEMENTO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (numNivelModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("NUM_NIVEL");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (codEstadoFuncionalModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_ESTADO_FUNCIONAL");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (codInventarioModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_INVENTARIO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (nomInventarioModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("NOM_INVENTARIO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (itemModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ITEM");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (codClaseElementoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_CLASE_ELEMENTO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (codEstadoInventarioModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_ESTADO_INVENTARIO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (flagCargadoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FLAG_CARGADO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (codErrorModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_ERROR");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (desErrorModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("DES_ERROR");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (fecHorActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (codUsuarioActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_USUARIO_ACT");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		// OPTIMIST_LOCK is always appended last, whatever optimistLockModified says. The statement
		// therefore names at least one column even when nothing else was set, and then the list is
		// just " \"OPTIMIST_LOCK\"".
		strColumns.append(cFirstTime);
		strColumns.append('\"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		//END BUILDING

		StringBuffer strSentence = new StringBuffer(49+strColumns.length()+strValues.length());
		// Example: with only ID_TRANSACCION and COD_ERROR modified, the text is INSERT INTO
		// CENBDT_INTERF_UPDATE_TREE( "ID_TRANSACCION","COD_ERROR","OPTIMIST_LOCK") VALUES (
		// ?,?,?). Its parameters 1, 2 and 3 receive the id, the error code and 1.
		strSentence.append("INSERT INTO CENBDT_INTERF_UPDATE_TREE(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		//EXECUTING INSERT
		PreparedStatement ps = null;
		// JDBC parameters are 1-based. This counter tracks the next placeholder in the order the
		// columns were appended above.
		int iIndex = 1;

		try	{
			// The statement is prepared on every call because its column list depends on the
			// current modified flags.
			ps = _connection.prepareStatement(strSentence.toString());

			if (idTransaccionModified) {
				if (idTransaccionNull) {
					// Long columns and FLAG_CARGADO are bound as NUMERIC when null; text columns
					// use VARCHAR.
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else {
					ps.setLong(iIndex, idTransaccion);
				}
				iIndex++;
			}

			if (codMovimientoModified) {
				if (codMovimientoNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else {
					ps.setString(iIndex, codMovimiento);
				}
				iIndex++;
			}

			if (fecMovTsModified) {
				if (fecMovTsNull) {
					ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
				}
				else {
					// The held Timestamp is passed as is, keeping whatever precision it carries.
					ps.setTimestamp(iIndex, fecMovTs);
				}
				iIndex++;
			}

			if (idSecuencialElementosModified) {
				if (idSecuencialElementosNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else {
					ps.setLong(iIndex, idSecuencialElementos);
				}
				iIndex++;
			}

			if (idSecuencialInventarioModified) {
				if (idSecuencialInventarioNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else {
					ps.setLong(iIndex, idSecuencialInventario);
				}
				iIndex++;
			}

			if (codFuncionalModified) {
				if (codFuncionalNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else {
					ps.setString(iIndex, codFuncional);
				}
				iIndex++;
			}

			if (nomFuncionalModified) {
				if (nomFuncionalNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else {
					ps.setString(iIndex, nomFuncional);
				}
				iIndex++;
			}

			if (itemFModified) {
				if (itemFNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else {
					ps.setString(iIndex, itemF);
				}
				iIndex++;
			}

			if (codFuncionalPadreModified) {
				if (codFuncionalPadreNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else {
					ps.setString(iIndex, codFuncionalPadre);
				}
				iIndex++;
			}

			if (codTipoElementoModified) {
				if (codTipoElementoNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else {
					ps.setString(iIndex, codTipoElemento);
				}
				iIndex++;
			}

			if (numNivelModified) {
				if (numNivelNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else {
					ps.setLong(iIndex, numNivel);
				}
				iIndex++;
			}

			if (codEstadoFuncionalModified) {
				if (codEstadoFuncionalNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else {
					ps.setString(iIndex, codEstadoFuncional);
				}
				iIndex++;
			}

			if (codInventarioModified) {
				if (codInventarioNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else {
					ps.setString(iIndex, codInventario);
				}
				iIndex++;
			}

			if (nomInventarioModified) {
				if (nomInventarioNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else {
					ps.setString(iIndex, nomInventario);
				}
				iIndex++;
			}

			if (itemModified) {
				if (itemNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else {
					ps.setString(iIndex, item);
				}
				iIndex++;
			}

			if (codClaseElementoModified) {
				if (codClaseElementoNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else {
					ps.setString(iIndex, codClaseElemento);
				}
				iIndex++;
			}

			if (codEstadoInventarioModified) {
				if (codEstadoInventarioNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else {
					ps.setString(iIndex, codEstadoInventario);
				}
				iIndex++;
			}

			if (flagCargadoModified) {
				if (flagCargadoNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else {
					// The boolean goes to the database as 1 or 0; loadResultSet reads it back with
					// getBoolean.
					if (flagCargado) {
						ps.setInt(iIndex, 1);
					}
					else {
						ps.setInt(iIndex, 0);
					}
				}
				iIndex++;
			}

			if (codErrorModified) {
				if (codErrorNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else {
					ps.setString(iIndex, codError);
				}
				iIndex++;
			}

			if (desErrorModified) {
				if (desErrorNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else {
					ps.setString(iIndex, desError);
				}
				iIndex++;
			}

			if (fecHorActModified) {
				if (fecHorActNull) {
					// A null FEC_HOR_ACT is typed DATE, but a non-null one is sent as a Timestamp.
					ps.setNull(iIndex, java.sql.Types.DATE);
				}
				else {
					// The Date's milliseconds become a Timestamp, so any time part held in the
					// Date object is sent as well.
					ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
				}
				iIndex++;
			}

			if (codUsuarioActModified) {
				if (codUsuarioActNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else {
					ps.setString(iIndex, codUsuarioAct);
				}
				iIndex++;
			}

			// The last placeholder is always OPTIMIST_LOCK, and a new row always starts at version
			// 1.
			ps.setLong(iIndex, 1);
			// Keeps the object's lock equal to the row's, so the first update of this object
			// matches on 1.
			setOptimistLock(1);
			//END

			ps.executeUpdate();
		}
		finally	{
			// The statement is closed whether or not executeUpdate threw.
			if (ps != null) {
				ps.close();
			}
		}		
		// Reached only when the insert did not throw. The flags are cleared only then, so after a
		// failure the same columns are still marked for a retry.
		resetModifiedFlags();
		// Always true on return; failures surface as SQLException instead.
		return true;
	}	

	/**
	 * Writes all 23 columns with the fixed SQL_INSERT_ALL text, ignoring the modified flags. Each
	 * column is bound in the order of that statement's column list: SQL NULL where the null flag
	 * is set, otherwise the value.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;

		try	{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if(idTransaccionNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else {
				ps.setLong(iIndex,idTransaccion);
			}
			iIndex++;

			if(codMovimientoNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else {
				ps.setString(iIndex,codMovimiento);
			}
			iIndex++;

			if(fecMovTsNull) {
				ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
			}
			else {
				// The stored Timestamp is passed as a new Timestamp built from its millisecond
				// value.
				ps.setTimestamp(iIndex, new Timestamp(fecMovTs.getTime()));
			}
			iIndex++;

			if(idSecuencialElementosNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else {
				ps.setLong(iIndex,idSecuencialElementos);
			}
			iIndex++;

			if(idSecuencialInventarioNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else {
				ps.setLong(iIndex,idSecuencialInventario);
			}
			iIndex++;

			if(codFuncionalNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else {
				ps.setString(iIndex,codFuncional);
			}
			iIndex++;

			if(nomFuncionalNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else {
				ps.setString(iIndex,nomFuncional);
			}
			iIndex++;

			if(itemFNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else {
				ps.setString(iIndex,itemF);
			}
			iIndex++;

			if(codFuncionalPadreNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else {
				ps.setString(iIndex,codFuncionalPadre);
			}
			iIndex++;

			if(codTipoElementoNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else {
				ps.setString(iIndex,codTipoElemento);
			}
			iIndex++;

			if(numNivelNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else {
				ps.setLong(iIndex,numNivel);
			}
			iIndex++;

			if(codEstadoFuncionalNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else {
				ps.setString(iIndex,codEstadoFuncional);
			}
			iIndex++;

			if(codInventarioNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else {
				ps.setString(iIndex,codInventario);
			}
			iIndex++;

			if(nomInventarioNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else {
				ps.setString(iIndex,nomInventario);
			}
			iIndex++;

			if(itemNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else {
				ps.setString(iIndex,item);
			}
			iIndex++;

			if(codClaseElementoNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else {
				ps.setString(iIndex,codClaseElemento);
			}
			iIndex++;

			if(codEstadoInventarioNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else {
				ps.setString(iIndex,codEstadoInventario);
			}
			iIndex++;

			if(flagCargadoNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else {
				// Stores true as 1 and false as 0, as insert does.
				ps.setInt(iIndex,(flagCargado)?1:0);
			}
			iIndex++;

			if(codErrorNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else {
				ps.setString(iIndex,codError);
			}
			iIndex++;

			if(desErrorNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else {
				ps.setString(iIndex,desError);
			}
			iIndex++;

			if(fecHorActNull) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			}
			else {
				ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
			}
			iIndex++;

			if(codUsuarioActNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else {
				ps.setString(iIndex,codUsuarioAct);
			}
			iIndex++;

			// The 23rd placeholder is OPTIMIST_LOCK, which always starts at 1.
			ps.setLong(iIndex,1);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally	{
			if (ps != null) {
				ps.close();
			}
		}		
		resetModifiedFlags();
		return true;
	}

	/**
	 * Updates the modified columns of the row whose ID_TRANSACCION and OPTIMIST_LOCK equal this
	 * object's current fields. On success it advances the lock on both the row and the object.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		//BUILDING UPDATE STATEMENT		
		StringBuffer strSet = new StringBuffer(437);

		char cFirstTime = ' ';
		// Stays false when no data column was modified. In that case no statement runs, the flags
		// are left as they are, and the method still returns true.
		boolean hasColumnToUpdate = false;

		//OPTIMIST LOCK = OPTIMIST LOCK + 1 (WRAPS BACK TO 1 AFTER 99)
		//THIS STATEMENT WORKS ON BOTH CASES
		//COMPLETE RECORD UPDATE OR ONLY MODIFIED
		//ATTRIBUTES UPDATE

		long lNextOptimistLock = 1;

		// The WHERE clause binds the same idTransaccion field. If the id was changed, the
		// statement targets the row whose key already equals the new value, not the row originally
		// loaded.
		if (idTransaccionModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_TRANSACCION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (codMovimientoModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_MOVIMIENTO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (fecMovTsModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_MOV_TS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (idSecuencialElementosModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_SECUENCIAL_ELEMENTOS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (idSecuencialInventarioModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_SECUENCIAL_INVENTARIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (codFuncionalModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_FUNCIONAL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (nomFuncionalModified) {
			strSet.append(cFirstTime);
			strSet.append("NOM_FUNCIONAL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (itemFModified) {
			strSet.append(cFirstTime);
			strSet.append("ITEM_F");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (codFuncionalPadreModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_FUNCIONAL_PADRE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (codTipoElementoModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_TIPO_ELEMENTO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (numNivelModified) {
			strSet.append(cFirstTime);
			strSet.append("NUM_NIVEL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (codEstadoFuncionalModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_ESTADO_FUNCIONAL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (codInventarioModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_INVENTARIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (nomInventarioModified) {
			strSet.append(cFirstTime);
			strSet.append("NOM_INVENTARIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (itemModified) {
			strSet.append(cFirstTime);
			strSet.append("ITEM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (codClaseElementoModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_CLASE_ELEMENTO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (codEstadoInventarioModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_ESTADO_INVENTARIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (flagCargadoModified) {
			strSet.append(cFirstTime);
			strSet.append("FLAG_CARGADO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (codErrorModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_ERROR");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (desErrorModified) {
			strSet.append(cFirstTime);
			strSet.append("DES_ERROR");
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

		// OPTIMIST_LOCK=? always closes the SET list. Whenever the list is used, at least one
		// column came before it, so cFirstTime is a comma here.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		//END BUILDING
		if(hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(80+strSet.length());
			strSentence.append("UPDATE CENBDT_INTERF_UPDATE_TREE SET ");
			strSentence.append(strSet);
			// Example: with only COD_ERROR modified, the text is UPDATE CENBDT_INTERF_UPDATE_TREE
			// SET  COD_ERROR=?,OPTIMIST_LOCK=? WHERE ID_TRANSACCION=? AND OPTIMIST_LOCK=?. Its
			// four parameters are the error code, the next lock, the id and the current lock.
			strSentence.append(" WHERE ID_TRANSACCION=? AND OPTIMIST_LOCK=?");

			//EXECUTING UPDATE
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());

				if (idTransaccionModified) {
					if (idTransaccionNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex, idTransaccion);
					}
					iIndex++;
				}

				if (codMovimientoModified) {
					if (codMovimientoNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex, codMovimiento);
					}
					iIndex++;
				}

				if (fecMovTsModified) {
					if (fecMovTsNull) {
						psUpdate.setNull(iIndex, java.sql.Types.TIMESTAMP);
					}
					else {
						// The held Timestamp is bound as is, as insert does.
						psUpdate.setTimestamp(iIndex, fecMovTs);
					}
					iIndex++;
				}

				if (idSecuencialElementosModified) {
					if (idSecuencialElementosNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex, idSecuencialElementos);
					}
					iIndex++;
				}

				if (idSecuencialInventarioModified) {
					if (idSecuencialInventarioNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex, idSecuencialInventario);
					}
					iIndex++;
				}

				if (codFuncionalModified) {
					if (codFuncionalNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex, codFuncional);
					}
					iIndex++;
				}

				if (nomFuncionalModified) {
					if (nomFuncionalNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex, nomFuncional);
					}
					iIndex++;
				}

				if (itemFModified) {
					if (itemFNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex, itemF);
					}
					iIndex++;
				}

				if (codFuncionalPadreModified) {
					if (codFuncionalPadreNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex, codFuncionalPadre);
					}
					iIndex++;
				}

				if (codTipoElementoModified) {
					if (codTipoElementoNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex, codTipoElemento);
					}
					iIndex++;
				}

				if (numNivelModified) {
					if (numNivelNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex, numNivel);
					}
					iIndex++;
				}

				if (codEstadoFuncionalModified) {
					if (codEstadoFuncionalNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex, codEstadoFuncional);
					}
					iIndex++;
				}

				if (codInventarioModified) {
					if (codInventarioNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex, codInventario);
					}
					iIndex++;
				}

				if (nomInventarioModified) {
					if (nomInventarioNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex, nomInventario);
					}
					iIndex++;
				}

				if (itemModified) {
					if (itemNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex, item);
					}
					iIndex++;
				}

				if (codClaseElementoModified) {
					if (codClaseElementoNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex, codClaseElemento);
					}
					iIndex++;
				}

				if (codEstadoInventarioModified) {
					if (codEstadoInventarioNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex, codEstadoInventario);
					}
					iIndex++;
				}

				if (flagCargadoModified) {
					if (flagCargadoNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else {
						if (flagCargado) {
							psUpdate.setInt(iIndex, 1);
						}
						else {
							psUpdate.setInt(iIndex, 0);
						}
					}
					iIndex++;
				}

				if (codErrorModified) {
					if (codErrorNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex, codError);
					}
					iIndex++;
				}

				if (desErrorModified) {
					if (desErrorNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex, desError);
					}
					iIndex++;
				}

				if (fecHorActModified) {
					if (fecHorActNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					}
					else {
						// As in insert, the Date's milliseconds are sent as a Timestamp.
						psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
					}
					iIndex++;
				}

				if (codUsuarioActModified) {
					if (codUsuarioActNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex, codUsuarioAct);
					}
					iIndex++;
				}

				// Lock values cycle upward and restart at 1. A current value of 5 sends 6; 99 or
				// anything larger sends 1; 0 sends 1.
				if (optimistLock < 99) {
					lNextOptimistLock = optimistLock + 1;
				}
				else {
					lNextOptimistLock = 1;
				}

				// The last three parameters are, in order, the new lock for the SET list, then the
				// id and the current lock for the WHERE clause.
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, idTransaccion);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				//END

				if (psUpdate.executeUpdate() == 0) {
					// Zero rows means no row has this id with this lock, for example because
					// another writer already advanced the lock or removed the row. The throw skips
					// the lines below, so the object's lock and flags stay as they were.
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INTERF_UPDATE_TREE");
				}
			}
			finally {
				if (psUpdate != null) {
					psUpdate.close();
				}
			}
			// The object takes the new lock only after the row accepted it, so its next update or
			// delete matches the row as just written.
			setOptimistLock(lNextOptimistLock);
			// Only columns changed after this point will go into the next update.
			resetModifiedFlags();
		}
		// Returns true whether or not a statement ran; a stale lock is reported only by the
		// exception.
		return true;
	}

	///////////////////////////////////////////////////////////////
	/////////       		DELETE METHOD
	///////////////////////////////////////////////////////////////

	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		// Deletes the row only if both the id and the lock still match this object. Zero affected
		// rows raises GcgcCorruptedRegisterException.
		PreparedStatement ps = null;
		int iIndex = 1;

		try	{
			ps = _connection.prepareStatement(SQL_DELETE);
			// Parameter 1 is the id and parameter 2 the current lock, matching SQL_DELETE.
			ps.setLong(iIndex,idTransaccion);
			iIndex++;
			ps.setLong(iIndex,optimistLock);

			if(ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INTERF_UPDATE_TREE");
			}
		}
		finally	{
			if (ps != null) {
				ps.close();
			}
		}		

		// The object now describes a row no longer in the table. Marking every column modified
		// lets insert write it back in full.
		setModifiedFlags();
		return true;
	}	

	///////////////////////////////////////////////////////////////
	/////////       	  READ AND SEARCH METHOD
	///////////////////////////////////////////////////////////////

	public static CenbdtInterfUpdateTree read(Connection _connection, long _idTransaccion) throws SQLException {
		// Returns a filled object for the given id, or null when no row has it. If several rows
		// shared the id, only the first one returned would be loaded.
		CenbdtInterfUpdateTree refCenbdtInterfUpdateTree = new CenbdtInterfUpdateTree();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(CenbdtInterfUpdateTree.SQL_READ);
		ps.setLong(iIndex, _idTransaccion);
		iIndex++;
		ResultSet rs = ps.executeQuery();

		if (rs.next()) {		
			// loadResultSet also clears the modified flags, so the returned object counts as
			// unchanged.
			refCenbdtInterfUpdateTree.loadResultSet(rs);
		}
		else {
			refCenbdtInterfUpdateTree = null;
		}
		// Under JDBC rules, closing the statement also closes the ResultSet it produced.
		ps.close();
		return refCenbdtInterfUpdateTree;
	}

	/**
	 * Copies the row the cursor stands on into this object by column name, taking each null flag
	 * from wasNull right after that column's getter, then marks every column unmodified. The
	 * caller must already have positioned the cursor; this method never calls next.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		this.idTransaccion = _rs.getLong("ID_TRANSACCION");
		// wasNull refers to the most recent getter, so it must follow each read directly. A NULL
		// id reads as 0.
		this.idTransaccionNull = _rs.wasNull();

		this.codMovimiento = _rs.getString("COD_MOVIMIENTO");
		this.codMovimientoNull = _rs.wasNull();

		// The timestamp is fetched twice; the null flag below comes from the second getTimestamp
		// call, the last read before wasNull.
		if(_rs.getTimestamp("FEC_MOV_TS") != null) {
			this.fecMovTs = _rs.getTimestamp("FEC_MOV_TS");
		}
		else {
			this.fecMovTs = null;
		}
		this.fecMovTsNull = _rs.wasNull();

		this.idSecuencialElementos = _rs.getLong("ID_SECUENCIAL_ELEMENTOS");
		this.idSecuencialElementosNull = _rs.wasNull();

		this.idSecuencialInventario = _rs.getLong("ID_SECUENCIAL_INVENTARIO");
		this.idSecuencialInventarioNull = _rs.wasNull();

		this.codFuncional = _rs.getString("COD_FUNCIONAL");
		this.codFuncionalNull = _rs.wasNull();

		this.nomFuncional = _rs.getString("NOM_FUNCIONAL");
		this.nomFuncionalNull = _rs.wasNull();

		this.itemF = _rs.getString("ITEM_F");
		this.itemFNull = _rs.wasNull();

		this.codFuncionalPadre = _rs.getString("COD_FUNCIONAL_PADRE");
		this.codFuncionalPadreNull = _rs.wasNull();

		this.codTipoElemento = _rs.getString("COD_TIPO_ELEMENTO");
		this.codTipoElementoNull = _rs.wasNull();

		this.numNivel = _rs.getLong("NUM_NIVEL");
		this.numNivelNull = _rs.wasNull();

		this.codEstadoFuncional = _rs.getString("COD_ESTADO_FUNCIONAL");
		this.codEstadoFuncionalNull = _rs.wasNull();

		this.codInventario = _rs.getString("COD_INVENTARIO");
		this.codInventarioNull = _rs.wasNull();

		this.nomInventario = _rs.getString("NOM_INVENTARIO");
		this.nomInventarioNull = _rs.wasNull();

		this.item = _rs.getString("ITEM");
		this.itemNull = _rs.wasNull();

		this.codClaseElemento = _rs.getString("COD_CLASE_ELEMENTO");
		this.codClaseElementoNull = _rs.wasNull();

		this.codEstadoInventario = _rs.getString("COD_ESTADO_INVENTARIO");
		this.codEstadoInventarioNull = _rs.wasNull();

		// A stored 1, as written by this class, reads as true and 0 as false. A NULL reads as
		// false with the null flag set.
		this.flagCargado = _rs.getBoolean("FLAG_CARGADO");
		this.flagCargadoNull = _rs.wasNull();

		this.codError = _rs.getString("COD_ERROR");
		this.codErrorNull = _rs.wasNull();

		this.desError = _rs.getString("DES_ERROR");
		this.desErrorNull = _rs.wasNull();

		if(_rs.getDate("FEC_HOR_ACT") != null) {
			// The Date is rewrapped in a new java.sql.Date with the same milliseconds, so the
			// object keeps its own instance rather than the one returned by the driver.
			this.fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		}
		else {
			this.fecHorAct = null;
		}
		// Follows the second getDate call, so it reports whether FEC_HOR_ACT was NULL.
		this.fecHorActNull = _rs.wasNull();

		this.codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		this.codUsuarioActNull = _rs.wasNull();

		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();
		// Clearing the flags last means an update right after loading sends nothing until a setter
		// is called.
		resetModifiedFlags();
	}

	/**
	 * Builds a SELECT * query and appends _where after WHERE and _sort after ORDER BY exactly as
	 * given, leaving out either part when it is null or blank. Every row is loaded into a new
	 * object held in a Vector. Both strings must be valid SQL fragments for this table, since
	 * nothing in them is bound as a parameter.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDT_INTERF_UPDATE_TREE ";

		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
		}	

		if (_sort != null && _sort.trim().length() > 0) {
			// Example: a _where of NUM_NIVEL=2 and a _sort of ITEM give SELECT * FROM
			// CENBDT_INTERF_UPDATE_TREE WHERE NUM_NIVEL=2  ORDER BY ITEM followed by a trailing
			// space.
			query = query + " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		// The result is an empty Vector, never null, when no row matches.
		Vector myCenbdtInterfUpdateTreees = new Vector();
		while (ls_rs.next()) {
			CenbdtInterfUpdateTree myCenbdtInterfUpdateTree = new CenbdtInterfUpdateTree();
			myCenbdtInterfUpdateTree.loadResultSet(ls_rs);
			myCenbdtInterfUpdateTreees.addElement(myCenbdtInterfUpdateTree);
		}

		// The result set and statement are closed only after all rows have been copied into
		// objects.
		ls_rs.close();
		myStatement.close();

		return myCenbdtInterfUpdateTreees;
	}

	/**
	 * Builds the same query as search but returns a SQLIterator over the still-open ResultSet, so
	 * rows are loaded one at a time. The statement stays open until the caller calls close on the
	 * iterator.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException	{
		String query = "SELECT * FROM CENBDT_INTERF_UPDATE_TREE ";

		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
		}	

		if (_sort != null && _sort.trim().length() > 0) {
			query = query + " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// The iterator's constructor already moves the cursor to the first row, so an empty result
		// shows at once through hasNext.
		ISQLIterator itCenbdtInterfUpdateTreees = new SQLIterator(ls_rs);

		return itCenbdtInterfUpdateTreees;
	}

	/**
	 * COUNT(*) always yields exactly one row, so next is called without a check. No matching rows
	 * gives 0.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_INTERF_UPDATE_TREE ";
		if (_where != null && _where.trim().length() > 0) {
			query = query+"WHERE "+_where+" ";

		}	
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		ls_rs.next(); 
		long ll_recordCount=ls_rs.getLong("RECORD_COUNT"); 
		ls_rs.close(); 
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * _columnName is placed as text inside SUM(...), so it must be a column of this table. SUM
	 * over no rows is SQL NULL, which getDouble reads as 0.0, so an empty match looks the same as
	 * a real zero sum.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_INTERF_UPDATE_TREE ";

		if (_where != null && _where.trim().length() > 0) {
			query = query+"WHERE "+_where+" ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next(); 
		double ld_sumatory = ls_rs.getDouble("SUMATORY"); 
		ls_rs.close(); 
		myStatement.close();

		return ld_sumatory;
	}

	/**
	 * Applies the SQL aggregate named by _function to _columnName over the rows matching _where.
	 * Both names are inserted as text, like the filter.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) 
		throws SQLException {

		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_INTERF_UPDATE_TREE ";

		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;

		// If no row comes back, the result stays null. A NULL aggregate value, as when MAX finds
		// no matching rows, is also returned as null.
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
		}

		// A BigDecimal result becomes a Double with the same value, so for example 7 becomes 7.0.
		if (obj_result instanceof java.math.BigDecimal) {
			obj_result = new Double(((BigDecimal)obj_result).doubleValue());
		}

		// A Timestamp result becomes a java.sql.Date with the same milliseconds, so callers see
		// dates as Date rather than Timestamp.
		if (obj_result instanceof java.sql.Timestamp) {
			obj_result = new Date(((Timestamp)obj_result).getTime());
		}

		ls_rs.close();
		myStatement.close();

		return obj_result;
	}

	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException	{
		// Returns the largest value of the named column among the matching rows, converted as
		// described in functionByCriteria.
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException	{
		// Returns the smallest value, converted the same way as in maxByCriteria.
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	public void newId(Connection _connection) throws SQLException	{
		// Takes the next value of the CENBDT_SEQ_UPDAT_INTERF_TREE sequence from the default
		// generator and stores it through setIdTransaccion. That marks the id modified, so a
		// following insert includes it.
		this.setIdTransaccion(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_UPDAT_INTERF_TREE", this.getClass().getName(), _connection));
	}

	/**
	 * Borrows a pooled connection for the sequence call and always hands it back to the pool in
	 * finally, even when the generator throws.
	 */
	public void newId() throws SQLException	{
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		}
		finally	{
			if (conn != null) {
				refPool.freeConnection(conn);
			}
		}
	}

	/**
	 * Wraps an open ResultSet with a one-row lookahead: ne records whether the cursor stands on a
	 * row not yet returned.
	 */
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean ne;
		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			// Moving to the first row here lets hasNext answer without touching the cursor.
			ne = rs.next();
		}
		public boolean hasNext() throws SQLException {
			return ne;
		}
		/**
		 * Loads the current row into a new object, then advances the cursor so that hasNext
		 * describes the following row. Past the end it throws NoSuchElementException.
		 */
		public Object next() throws SQLException {
			if (hasNext()) {
				CenbdtInterfUpdateTree myCenbdtInterfUpdateTree = new CenbdtInterfUpdateTree();
				myCenbdtInterfUpdateTree.loadResultSet(rs);
				ne = rs.next();
				return myCenbdtInterfUpdateTree;
			}
			else {
				throw new NoSuchElementException();
			}
		}
		/**
		 * Closes the statement that produced the ResultSet and then the ResultSet itself,
		 * releasing what searchIterator left open.
		 */
		public void close() throws SQLException	{
			rs.getStatement().close();
			rs.close();
		}
	}
}
