/*
 * Maps rows of table CENBDT_FOR_SUB_ELEM to objects and back over plain JDBC. Each column is held
 * as a value plus a Null flag and a Modified flag, and every setter updates all three. insert and
 * update build their SQL from the Modified flags alone, while insertAll writes every column from
 * the Null flags. OPTIMIST_LOCK works as a version number: writes set it, and update and delete
 * match on it so a stale object fails. read, search and the nested SQLIterator fill objects
 * through loadResultSet, and the static count, sum, max and min helpers run aggregates with where
 * text the caller supplies.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.persistence.GcgcCorruptedRegisterException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenbdtForSubElem
{
	/**
	 * Fixed statement used by insertAll, with 18 placeholders in the column order listed here.
	 * insertAll must bind in exactly this order, and OPTIMIST_LOCK comes last.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_FOR_SUB_ELEM(COD_SUB_ELEM,FEC_HOR_ACT,COD_USUARIO_ACT," +
							"DES_SUB_ELEM,COD_ELEM,ORDEN,NIVEL,COD_SUB_ELEM_INI,PER_ELIMINAR,SE_ANADE,SE_INSERTA,SE_SUSTITUYE,SE_SUST_EXT,"
							+ "SE_ELIMINA,DES_IDI_SQL,DES_IDI_STR,TRANSLATE,OPTIMIST_LOCK)"
							+ " VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Matches both the key and the lock value. If the row's lock has moved on since this object
	 * was loaded, no row is deleted and executeUpdate returns 0.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENBDT_FOR_SUB_ELEM WHERE COD_SUB_ELEM=? AND OPTIMIST_LOCK=?";
	/**
	 * Single-row lookup by key. SELECT * is read back by column name in loadResultSet, so the
	 * table's column order does not matter.
	 */
	private static final String SQL_READ = "SELECT * FROM CENBDT_FOR_SUB_ELEM WHERE COD_SUB_ELEM=?";

	/**
	 * Each column keeps three fields: the value, a Null flag that starts true so a new object
	 * reports every column as null, and a Modified flag that starts false so insert writes only
	 * OPTIMIST_LOCK until a setter runs.
	 */
	private long codSubElem;
	private boolean codSubElemNull=true;
	private boolean codSubElemModified=false;
	private Date fecHorAct;
	private boolean fecHorActNull=true;
	private boolean fecHorActModified=false;
	private String codUsuarioAct;
	private boolean codUsuarioActNull=true;
	private boolean codUsuarioActModified=false;
	/**
	 * Version counter that update and delete compare in their WHERE clause. insert and insertAll
	 * set it to 1, and update advances it within 1..99.
	 */
	private long optimistLock;
	private boolean optimistLockNull=true;
	private boolean optimistLockModified=false;
	private String desSubElem;
	private boolean desSubElemNull=true;
	private boolean desSubElemModified=false;
	private long codElem;
	private boolean codElemNull=true;
	private boolean codElemModified=false;
	private long orden;
	private boolean ordenNull=true;
	private boolean ordenModified=false;
	private long nivel;
	private boolean nivelNull=true;
	private boolean nivelModified=false;
	private long codSubElemIni;
	private boolean codSubElemIniNull=true;
	private boolean codSubElemIniModified=false;
	private String perEliminar;
	private boolean perEliminarNull=true;
	private boolean perEliminarModified=false;
	private String seAnade;
	private boolean seAnadeNull=true;
	private boolean seAnadeModified=false;
	private String seInserta;
	private boolean seInsertaNull=true;
	private boolean seInsertaModified=false;
	private String seSustituye;
	private boolean seSustituyeNull=true;
	private boolean seSustituyeModified=false;
	private String seSustExt;
	private boolean seSustExtNull=true;
	private boolean seSustExtModified=false;
	private String seElimina;
	private boolean seEliminaNull=true;
	private boolean seEliminaModified=false;
	private String desIdiSql;
	private boolean desIdiSqlNull=true;
	private boolean desIdiSqlModified=false;
	private String desIdiStr;
	private boolean desIdiStrNull=true;
	private boolean desIdiStrModified=false;
	/**
	 * Held as a Java boolean but written to the database as the number 1 or 0.
	 */
	private boolean translate;
	private boolean translateNull=true;
	private boolean translateModified=false;

	public CenbdtForSubElem()
	{
	}

	public long getCodSubElem()
	{
		return this.codSubElem;
	}

	/**
	 * A long cannot carry null, so this setter always clears the Null flag; use setNullCodSubElem
	 * to store NULL.
	 */
	public void setCodSubElem(long _codSubElem)
	{
		this.codSubElem=_codSubElem;
		this.codSubElemModified=true;
		this.codSubElemNull=false;
	}

	/**
	 * Zeroes the value so the getter returns 0 while the column is null. The Modified flag is set
	 * so that insert or update writes an explicit SQL NULL rather than leaving the column out.
	 */
	public void setNullCodSubElem()
	{
		this.codSubElem=0L;
		this.codSubElemModified=true;
		this.codSubElemNull=true;
	}

	/**
	 * Delegates to sumByCriteria, so _where is placed after WHERE exactly as given, and blank or
	 * null text sums the whole table.
	 */
	public static double sumCodSubElem(Connection _connection,String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"COD_SUB_ELEM");
	}

	public boolean isNullCodSubElem()
	{
		return this.codSubElemNull;
	}

	public Date getFecHorAct()
	{
		return this.fecHorAct;
	}

	/**
	 * Stores the argument after it passes through SQLLanguageHelper.simpleDateWithoutTime. The
	 * Null flag follows the stored result, so a null argument acts like setNullFecHorAct.
	 */
	public void setFecHorAct(Date _fecHorAct)
	{
		this.fecHorAct=isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
		this.fecHorActModified=true;
		this.fecHorActNull=(this.fecHorAct==null);
	}

	/**
	 * Stores the argument as given, without the helper used by setFecHorAct.
	 */
	public void setFecHorActExtended(Date _fecHorAct)
	{
		this.fecHorAct=_fecHorAct;
		this.fecHorActModified=true;
		this.fecHorActNull=(this.fecHorAct==null);
	}

	public void setNullFecHorAct()
	{
		this.fecHorAct=null;
		this.fecHorActModified=true;
		this.fecHorActNull=true;
	}

	public boolean isNullFecHorAct()
	{
		return this.fecHorActNull;
	}

	/**
	 * Never returns null: both a null field and the literal text "null" come back as "". Use
	 * isNullCodUsuarioAct to tell a stored NULL apart from those cases.
	 */
	public String getCodUsuarioAct()
	{
		if (this.codUsuarioAct == null)
		{
			return "";
		}
		else if (codUsuarioAct.equals("null"))
		{
			return "";
		}
		else
		{
			return this.codUsuarioAct;
		}
	}

	/**
	 * A null argument acts like setNullCodUsuarioAct. The text "null" leaves the Null flag false
	 * and is sent to the database as those four characters.
	 */
	public void setCodUsuarioAct(String _codUsuarioAct)
	{
		this.codUsuarioAct=_codUsuarioAct;
		this.codUsuarioActModified=true;
		this.codUsuarioActNull=(this.codUsuarioAct==null);
	}

	public void setNullCodUsuarioAct()
	{
		this.codUsuarioAct=null;
		this.codUsuarioActModified=true;
		this.codUsuarioActNull=true;
	}

	public boolean isNullCodUsuarioAct()
	{
		return this.codUsuarioActNull;
	}

	/**
	 * Returns the raw counter; update reads this field to compute the next version and to build
	 * its WHERE clause.
	 */
	public long getOptimistLock()
	{
		return this.optimistLock;
	}

	/**
	 * insert and update call this after binding, so that the object holds the version the row now
	 * carries. Calling it by hand changes the value that update and delete will match against.
	 */
	public void setOptimistLock(long _optimistLock)
	{
		this.optimistLock=_optimistLock;
		this.optimistLockModified=true;
		this.optimistLockNull=false;
	}

	/**
	 * Zeroes the counter; update would then match OPTIMIST_LOCK=0 and write 1 as the next version.
	 */
	public void setNullOptimistLock()
	{
		this.optimistLock=0L;
		this.optimistLockModified=true;
		this.optimistLockNull=true;
	}

	/**
	 * Sums the version column through sumByCriteria, with the same where handling.
	 */
	public static double sumOptimistLock(Connection _connection,String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock()
	{
		return this.optimistLockNull;
	}

	/**
	 * Same mapping as getCodUsuarioAct: a null field or the text "null" yields "".
	 */
	public String getDesSubElem()
	{
		if (this.desSubElem == null)
		{
			return "";
		}
		else if (desSubElem.equals("null"))
		{
			return "";
		}
		else
		{
			return this.desSubElem;
		}
	}

	/**
	 * A null argument marks the column null; any other string, including "", is stored and written
	 * as given.
	 */
	public void setDesSubElem(String _desSubElem)
	{
		this.desSubElem=_desSubElem;
		this.desSubElemModified=true;
		this.desSubElemNull=(this.desSubElem==null);
	}

	public void setNullDesSubElem()
	{
		this.desSubElem=null;
		this.desSubElemModified=true;
		this.desSubElemNull=true;
	}

	public boolean isNullDesSubElem()
	{
		return this.desSubElemNull;
	}

	public long getCodElem()
	{
		return this.codElem;
	}

	/**
	 * Always clears the Null flag; setNullCodElem is the only way to write NULL for this column.
	 */
	public void setCodElem(long _codElem)
	{
		this.codElem=_codElem;
		this.codElemModified=true;
		this.codElemNull=false;
	}

	public void setNullCodElem()
	{
		this.codElem=0L;
		this.codElemModified=true;
		this.codElemNull=true;
	}

	/**
	 * Aggregates COD_ELEM through sumByCriteria; the result is a double even though the column is
	 * held as long.
	 */
	public static double sumCodElem(Connection _connection,String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"COD_ELEM");
	}

	public boolean isNullCodElem()
	{
		return this.codElemNull;
	}

	public long getOrden()
	{
		return this.orden;
	}

	/**
	 * Marks ORDEN as modified, so the next insert or update includes it.
	 */
	public void setOrden(long _orden)
	{
		this.orden=_orden;
		this.ordenModified=true;
		this.ordenNull=false;
	}

	public void setNullOrden()
	{
		this.orden=0L;
		this.ordenModified=true;
		this.ordenNull=true;
	}

	public static double sumOrden(Connection _connection,String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"ORDEN");
	}

	public boolean isNullOrden()
	{
		return this.ordenNull;
	}

	public long getNivel()
	{
		return this.nivel;
	}

	/**
	 * Like the other long setters, this cannot express null and clears the Null flag.
	 */
	public void setNivel(long _nivel)
	{
		this.nivel=_nivel;
		this.nivelModified=true;
		this.nivelNull=false;
	}

	public void setNullNivel()
	{
		this.nivel=0L;
		this.nivelModified=true;
		this.nivelNull=true;
	}

	public static double sumNivel(Connection _connection,String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"NIVEL");
	}

	public boolean isNullNivel()
	{
		return this.nivelNull;
	}

	public long getCodSubElemIni()
	{
		return this.codSubElemIni;
	}

	/**
	 * The value is written under COD_SUB_ELEM_INI and does not take part in the key used by
	 * update, delete or read.
	 */
	public void setCodSubElemIni(long _codSubElemIni)
	{
		this.codSubElemIni=_codSubElemIni;
		this.codSubElemIniModified=true;
		this.codSubElemIniNull=false;
	}

	public void setNullCodSubElemIni()
	{
		this.codSubElemIni=0L;
		this.codSubElemIniModified=true;
		this.codSubElemIniNull=true;
	}

	public static double sumCodSubElemIni(Connection _connection,String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"COD_SUB_ELEM_INI");
	}

	public boolean isNullCodSubElemIni()
	{
		return this.codSubElemIniNull;
	}

	/**
	 * Returns "" for both a null field and the text "null"; the Null flag keeps the distinction.
	 */
	public String getPerEliminar()
	{
		if (this.perEliminar == null)
		{
			return "";
		}
		else if (perEliminar.equals("null"))
		{
			return "";
		}
		else
		{
			return this.perEliminar;
		}
	}

	public void setPerEliminar(String _perEliminar)
	{
		this.perEliminar=_perEliminar;
		this.perEliminarModified=true;
		this.perEliminarNull=(this.perEliminar==null);
	}

	public void setNullPerEliminar()
	{
		this.perEliminar=null;
		this.perEliminarModified=true;
		this.perEliminarNull=true;
	}

	public boolean isNullPerEliminar()
	{
		return this.perEliminarNull;
	}

	/**
	 * Same null-to-empty mapping as the other string getters.
	 */
	public String getSeAnade()
	{
		if (this.seAnade == null)
		{
			return "";
		}
		else if (seAnade.equals("null"))
		{
			return "";
		}
		else
		{
			return this.seAnade;
		}
	}

	public void setSeAnade(String _seAnade)
	{
		this.seAnade=_seAnade;
		this.seAnadeModified=true;
		this.seAnadeNull=(this.seAnade==null);
	}

	public void setNullSeAnade()
	{
		this.seAnade=null;
		this.seAnadeModified=true;
		this.seAnadeNull=true;
	}

	public boolean isNullSeAnade()
	{
		return this.seAnadeNull;
	}

	public String getSeInserta()
	{
		if (this.seInserta == null)
		{
			return "";
		}
		else if (seInserta.equals("null"))
		{
			return "";
		}
		else
		{
			return this.seInserta;
		}
	}

	/**
	 * Null flag follows the argument: a null argument has the same effect as setNullSeInserta.
	 */
	public void setSeInserta(String _seInserta)
	{
		this.seInserta=_seInserta;
		this.seInsertaModified=true;
		this.seInsertaNull=(this.seInserta==null);
	}

	public void setNullSeInserta()
	{
		this.seInserta=null;
		this.seInsertaModified=true;
		this.seInsertaNull=true;
	}

	public boolean isNullSeInserta()
	{
		return this.seInsertaNull;
	}

	public String getSeSustituye()
	{
		if (this.seSustituye == null)
		{
			return "";
		}
		else if (seSustituye.equals("null"))
		{
			return "";
		}
		else
		{
			return this.seSustituye;
		}
	}

	public void setSeSustituye(String _seSustituye)
	{
		this.seSustituye=_seSustituye;
		this.seSustituyeModified=true;
		this.seSustituyeNull=(this.seSustituye==null);
	}

	public void setNullSeSustituye()
	{
		this.seSustituye=null;
		this.seSustituyeModified=true;
		this.seSustituyeNull=true;
	}

	public boolean isNullSeSustituye()
	{
		return this.seSustituyeNull;
	}

	/**
	 * Returns "" rather than null, so callers can compare without a null check.
	 */
	public String getSeSustExt()
	{
		if (this.seSustExt == null)
		{
			return "";
		}
		else if (seSustExt.equals("null"))
		{
			return "";
		}
		else
		{
			return this.seSustExt;
		}
	}

	public void setSeSustExt(String _seSustExt)
	{
		this.seSustExt=_seSustExt;
		this.seSustExtModified=true;
		this.seSustExtNull=(this.seSustExt==null);
	}

	public void setNullSeSustExt()
	{
		this.seSustExt=null;
		this.seSustExtModified=true;
		this.seSustExtNull=true;
	}

	public boolean isNullSeSustExt()
	{
		return this.seSustExtNull;
	}

	public String getSeElimina()
	{
		if (this.seElimina == null)
		{
			return "";
		}
		else if (seElimina.equals("null"))
		{
			return "";
		}
		else
		{
			return this.seElimina;
		}
	}

	public void setSeElimina(String _seElimina)
	{
		this.seElimina=_seElimina;
		this.seEliminaModified=true;
		this.seEliminaNull=(this.seElimina==null);
	}

	public void setNullSeElimina()
	{
		this.seElimina=null;
		this.seEliminaModified=true;
		this.seEliminaNull=true;
	}

	public boolean isNullSeElimina()
	{
		return this.seEliminaNull;
	}

	/**
	 * Same mapping: null or the text "null" gives "".
	 */
	public String getDesIdiSql()
	{
		if (this.desIdiSql == null)
		{
			return "";
		}
		else if (desIdiSql.equals("null"))
		{
			return "";
		}
		else
		{
			return this.desIdiSql;
		}
	}

	public void setDesIdiSql(String _desIdiSql)
	{
		this.desIdiSql=_desIdiSql;
		this.desIdiSqlModified=true;
		this.desIdiSqlNull=(this.desIdiSql==null);
	}

	public void setNullDesIdiSql()
	{
		this.desIdiSql=null;
		this.desIdiSqlModified=true;
		this.desIdiSqlNull=true;
	}

	public boolean isNullDesIdiSql()
	{
		return this.desIdiSqlNull;
	}

	public String getDesIdiStr()
	{
		if (this.desIdiStr == null)
		{
			return "";
		}
		else if (desIdiStr.equals("null"))
		{
			return "";
		}
		else
		{
			return this.desIdiStr;
		}
	}

	/**
	 * A null argument marks the column null; otherwise the text is written unchanged.
	 */
	public void setDesIdiStr(String _desIdiStr)
	{
		this.desIdiStr=_desIdiStr;
		this.desIdiStrModified=true;
		this.desIdiStrNull=(this.desIdiStr==null);
	}

	public void setNullDesIdiStr()
	{
		this.desIdiStr=null;
		this.desIdiStrModified=true;
		this.desIdiStrNull=true;
	}

	public boolean isNullDesIdiStr()
	{
		return this.desIdiStrNull;
	}

	/**
	 * Returns false both for a stored false and for a null column; check isNullTranslate to tell
	 * them apart.
	 */
	public boolean getTranslate()
	{
		return this.translate;
	}

	public void setTranslate(boolean _translate)
	{
		this.translate=_translate;
		this.translateModified=true;
		this.translateNull=false;
	}

	/**
	 * Null is represented as false plus a set Null flag, and insert writes SQL NULL with type
	 * NUMERIC.
	 */
	public void setNullTranslate()
	{
		this.translate=false;
		this.translateModified=true;
		this.translateNull=true;
	}

	/**
	 * Rows written by this class hold 1 for true and 0 for false, so for those rows the sum equals
	 * the number written as true.
	 */
	public static double sumTranslate(Connection _connection,String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"TRANSLATE");
	}

	public boolean isNullTranslate()
	{
		return this.translateNull;
	}

	/**
	 * Builds the copy through the public setters, so every one of the 18 columns, including the
	 * lock, ends up marked modified in the copy. Strings go through the getters, so the text
	 * "null" arrives as "". The date passes through setFecHorAct and its helper rather than being
	 * kept as setFecHorActExtended would.
	 */
	public CenbdtForSubElem copy()
	{
		CenbdtForSubElem newObj = new CenbdtForSubElem();
		if (this.codSubElemNull)
		{
			newObj.setNullCodSubElem();
		}
		else
		{
			newObj.setCodSubElem(this.getCodSubElem());
		}
		if (this.fecHorActNull)
		{
			newObj.setNullFecHorAct();
		}
		else
		{
			newObj.setFecHorAct(this.getFecHorAct());
		}
		if (this.codUsuarioActNull)
		{
			newObj.setNullCodUsuarioAct();
		}
		else
		{
			newObj.setCodUsuarioAct(this.getCodUsuarioAct());
		}
		if (this.optimistLockNull)
		{
			newObj.setNullOptimistLock();
		}
		else
		{
			newObj.setOptimistLock(this.getOptimistLock());
		}
		if (this.desSubElemNull)
		{
			newObj.setNullDesSubElem();
		}
		else
		{
			newObj.setDesSubElem(this.getDesSubElem());
		}
		if (this.codElemNull)
		{
			newObj.setNullCodElem();
		}
		else
		{
			newObj.setCodElem(this.getCodElem());
		}
		if (this.ordenNull)
		{
			newObj.setNullOrden();
		}
		else
		{
			newObj.setOrden(this.getOrden());
		}
		if (this.nivelNull)
		{
			newObj.setNullNivel();
		}
		else
		{
			newObj.setNivel(this.getNivel());
		}
		if (this.codSubElemIniNull)
		{
			newObj.setNullCodSubElemIni();
		}
		else
		{
			newObj.setCodSubElemIni(this.getCodSubElemIni());
		}
		if (this.perEliminarNull)
		{
			newObj.setNullPerEliminar();
		}
		else
		{
			newObj.setPerEliminar(this.getPerEliminar());
		}
		if (this.seAnadeNull)
		{
			newObj.setNullSeAnade();
		}
		else
		{
			newObj.setSeAnade(this.getSeAnade());
		}
		if (this.seInsertaNull)
		{
			newObj.setNullSeInserta();
		}
		else
		{
			newObj.setSeInserta(this.getSeInserta());
		}
		if (this.seSustituyeNull)
		{
			newObj.setNullSeSustituye();
		}
		else
		{
			newObj.setSeSustituye(this.getSeSustituye());
		}
		if (this.seSustExtNull)
		{
			newObj.setNullSeSustExt();
		}
		else
		{
			newObj.setSeSustExt(this.getSeSustExt());
		}
		if (this.seEliminaNull)
		{
			newObj.setNullSeElimina();
		}
		else
		{
			newObj.setSeElimina(this.getSeElimina());
		}
		if (this.desIdiSqlNull)
		{
			newObj.setNullDesIdiSql();
		}
		else
		{
			newObj.setDesIdiSql(this.getDesIdiSql());
		}
		if (this.desIdiStrNull)
		{
			newObj.setNullDesIdiStr();
		}
		else
		{
			newObj.setDesIdiStr(this.getDesIdiStr());
		}
		if (this.translateNull)
		{
			newObj.setNullTranslate();
		}
		else
		{
			newObj.setTranslate(this.getTranslate());
		}
		return newObj;
	}

	/**
	 * Runs after a successful insert, insertAll or update and after loadResultSet, so a following
	 * update writes nothing until a setter runs again.
	 */
	protected void resetModifiedFlags()
	{
		this.codSubElemModified=false;
		this.fecHorActModified=false;
		this.codUsuarioActModified=false;
		this.optimistLockModified=false;
		this.desSubElemModified=false;
		this.codElemModified=false;
		this.ordenModified=false;
		this.nivelModified=false;
		this.codSubElemIniModified=false;
		this.perEliminarModified=false;
		this.seAnadeModified=false;
		this.seInsertaModified=false;
		this.seSustituyeModified=false;
		this.seSustExtModified=false;
		this.seEliminaModified=false;
		this.desIdiSqlModified=false;
		this.desIdiStrModified=false;
		this.translateModified=false;
	}

	/**
	 * Called after delete. Since the object still holds the deleted row's values, a following
	 * insert writes every column again.
	 */
	protected void setModifiedFlags()
	{
		this.codSubElemModified=true;
		this.fecHorActModified=true;
		this.codUsuarioActModified=true;
		this.optimistLockModified=true;
		this.desSubElemModified=true;
		this.codElemModified=true;
		this.ordenModified=true;
		this.nivelModified=true;
		this.codSubElemIniModified=true;
		this.perEliminarModified=true;
		this.seAnadeModified=true;
		this.seInsertaModified=true;
		this.seSustituyeModified=true;
		this.seSustExtModified=true;
		this.seEliminaModified=true;
		this.desIdiSqlModified=true;
		this.desIdiStrModified=true;
		this.translateModified=true;
	}

	/**
	 * Builds the column list and the placeholder list from the Modified flags and always ends with
	 * OPTIMIST_LOCK bound to 1. Example: with only codSubElem and desSubElem set, the SQL is
	 * INSERT INTO CENBDT_FOR_SUB_ELEM( "COD_SUB_ELEM","DES_SUB_ELEM","OPTIMIST_LOCK") VALUES (
	 * ?,?,?). Failures arrive as SQLException, and true is returned otherwise.
	 */
	public boolean insert(Connection _connection) throws SQLException
	{
		// Initial capacities only; both buffers grow as needed.
		StringBuffer strColumns=new StringBuffer(245);
		StringBuffer strValues=new StringBuffer(54);
		// Starts as a space and turns into a comma after the first column, so commas appear only
		// between entries.
		char cFirstTime=' ';
		if (this.codSubElemModified)
		{
			strColumns.append(cFirstTime).append('"').append("COD_SUB_ELEM").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if (this.fecHorActModified)
		{
			strColumns.append(cFirstTime).append('"').append("FEC_HOR_ACT").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if (this.codUsuarioActModified)
		{
			strColumns.append(cFirstTime).append('"').append("COD_USUARIO_ACT").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if (this.desSubElemModified)
		{
			strColumns.append(cFirstTime).append('"').append("DES_SUB_ELEM").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if (this.codElemModified)
		{
			strColumns.append(cFirstTime).append('"').append("COD_ELEM").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if (this.ordenModified)
		{
			strColumns.append(cFirstTime).append('"').append("ORDEN").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if (this.nivelModified)
		{
			strColumns.append(cFirstTime).append('"').append("NIVEL").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if (this.codSubElemIniModified)
		{
			strColumns.append(cFirstTime).append('"').append("COD_SUB_ELEM_INI").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if (this.perEliminarModified)
		{
			strColumns.append(cFirstTime).append('"').append("PER_ELIMINAR").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if (this.seAnadeModified)
		{
			strColumns.append(cFirstTime).append('"').append("SE_ANADE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if (this.seInsertaModified)
		{
			strColumns.append(cFirstTime).append('"').append("SE_INSERTA").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if (this.seSustituyeModified)
		{
			strColumns.append(cFirstTime).append('"').append("SE_SUSTITUYE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if (this.seSustExtModified)
		{
			strColumns.append(cFirstTime).append('"').append("SE_SUST_EXT").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if (this.seEliminaModified)
		{
			strColumns.append(cFirstTime).append('"').append("SE_ELIMINA").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if (this.desIdiSqlModified)
		{
			strColumns.append(cFirstTime).append('"').append("DES_IDI_SQL").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if (this.desIdiStrModified)
		{
			strColumns.append(cFirstTime).append('"').append("DES_IDI_STR").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if (this.translateModified)
		{
			strColumns.append(cFirstTime).append('"').append("TRANSLATE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		// OPTIMIST_LOCK is always added, so the lists are never empty even when no column was set.
		strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime=',';
		// 43 is the length of the fixed text appended next: 32 for the INSERT prefix with its
		// parenthesis, 10 for ") VALUES (" and 1 for the closing parenthesis.
		StringBuffer strSentence=new StringBuffer(43+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENBDT_FOR_SUB_ELEM(").append(strColumns).append(") VALUES (").append(strValues).append(")");
		PreparedStatement ps=null;
		// JDBC placeholders are 1-based. The binding blocks below must test the same flags in the
		// same order as the column blocks above, or values land in the wrong columns.
		int iIndex=1;
		try
		{
			ps=_connection.prepareStatement(strSentence.toString());
			if (this.codSubElemModified)
			{
				if (this.codSubElemNull)
				{
					ps.setNull(iIndex,Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex,this.codSubElem);
				}
				iIndex++;
			}
			if (this.fecHorActModified)
			{
				if (this.fecHorActNull)
				{
					ps.setNull(iIndex,Types.DATE);
				}
				else
				{
					// Bound as a Timestamp built from the held milliseconds, while the null branch
					// declares Types.DATE.
					ps.setTimestamp(iIndex,new Timestamp(this.fecHorAct.getTime()));
				}
				iIndex++;
			}
			if (this.codUsuarioActModified)
			{
				if (this.codUsuarioActNull)
				{
					ps.setNull(iIndex,Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex,this.codUsuarioAct);
				}
				iIndex++;
			}
			if (this.desSubElemModified)
			{
				if (this.desSubElemNull)
				{
					ps.setNull(iIndex,Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex,this.desSubElem);
				}
				iIndex++;
			}
			if (this.codElemModified)
			{
				if (this.codElemNull)
				{
					ps.setNull(iIndex,Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex,this.codElem);
				}
				iIndex++;
			}
			if (this.ordenModified)
			{
				if (this.ordenNull)
				{
					ps.setNull(iIndex,Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex,this.orden);
				}
				iIndex++;
			}
			if (this.nivelModified)
			{
				if (this.nivelNull)
				{
					ps.setNull(iIndex,Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex,this.nivel);
				}
				iIndex++;
			}
			if (this.codSubElemIniModified)
			{
				if (this.codSubElemIniNull)
				{
					ps.setNull(iIndex,Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex,this.codSubElemIni);
				}
				iIndex++;
			}
			if (this.perEliminarModified)
			{
				if (this.perEliminarNull)
				{
					ps.setNull(iIndex,Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex,this.perEliminar);
				}
				iIndex++;
			}
			if (this.seAnadeModified)
			{
				if (this.seAnadeNull)
				{
					ps.setNull(iIndex,Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex,this.seAnade);
				}
				iIndex++;
			}
			if (this.seInsertaModified)
			{
				if (this.seInsertaNull)
				{
					ps.setNull(iIndex,Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex,this.seInserta);
				}
				iIndex++;
			}
			if (this.seSustituyeModified)
			{
				if (this.seSustituyeNull)
				{
					ps.setNull(iIndex,Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex,this.seSustituye);
				}
				iIndex++;
			}
			if (this.seSustExtModified)
			{
				if (this.seSustExtNull)
				{
					ps.setNull(iIndex,Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex,this.seSustExt);
				}
				iIndex++;
			}
			if (this.seEliminaModified)
			{
				if (this.seEliminaNull)
				{
					ps.setNull(iIndex,Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex,this.seElimina);
				}
				iIndex++;
			}
			if (this.desIdiSqlModified)
			{
				if (this.desIdiSqlNull)
				{
					ps.setNull(iIndex,Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex,this.desIdiSql);
				}
				iIndex++;
			}
			if (this.desIdiStrModified)
			{
				if (this.desIdiStrNull)
				{
					ps.setNull(iIndex,Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex,this.desIdiStr);
				}
				iIndex++;
			}
			// true is bound as 1 and false as 0; a null column is sent as NUMERIC NULL.
			if (this.translateModified)
			{
				if (this.translateNull)
				{
					ps.setNull(iIndex,Types.NUMERIC);
				}
				else if (this.translate)
				{
				ps.setInt(iIndex,1);
				}
				else
				{
				ps.setInt(iIndex,0);
				}
				iIndex++;
			}
			// The last placeholder is always the lock. The field is set to 1 before executeUpdate
			// runs, so if the statement throws, the field keeps 1 and the reset below is skipped.
			ps.setLong(iIndex,1L);
			setOptimistLock(1L);
			ps.executeUpdate();
		}
		finally
		{
			// Closes the statement on both the success and the exception path.
			if (ps!=null)
			{
				ps.close();
			}
		} // end try-finally
		// Reached only when executeUpdate did not throw; after this the object counts as
		// unchanged.
		this.resetModifiedFlags();
		return true;

	}

	/**
	 * Writes all 18 columns whatever the Modified flags say, choosing between NULL and value by
	 * the Null flags. Fields never set therefore go in as NULL, because their Null flags start
	 * true.
	 */
	public boolean insertAll(Connection _connection) throws SQLException
	{
		PreparedStatement ps=null;
		int iIndex=1;

		try
		{
			ps=_connection.prepareStatement(SQL_INSERT_ALL);

			if (this.codSubElemNull)
			{
				ps.setNull(iIndex,Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex,this.codSubElem);
			}
			iIndex++;
			if (this.fecHorActNull)
			{
				ps.setNull(iIndex,Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex,new Timestamp(this.fecHorAct.getTime()));
			}
			iIndex++;
			if (this.codUsuarioActNull)
			{
				ps.setNull(iIndex,Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,this.codUsuarioAct);
			}
			iIndex++;
			if (this.desSubElemNull)
			{
				ps.setNull(iIndex,Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,this.desSubElem);
			}
			iIndex++;
			if (this.codElemNull)
			{
				ps.setNull(iIndex,Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex,this.codElem);
			}
			iIndex++;
			if (this.ordenNull)
			{
				ps.setNull(iIndex,Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex,this.orden);
			}
			iIndex++;
			if (this.nivelNull)
			{
				ps.setNull(iIndex,Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex,this.nivel);
			}
			iIndex++;
			if (this.codSubElemIniNull)
			{
				ps.setNull(iIndex,Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex,this.codSubElemIni);
			}
			iIndex++;
			if (this.perEliminarNull)
			{
				ps.setNull(iIndex,Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,this.perEliminar);
			}
			iIndex++;
			if (this.seAnadeNull)
			{
				ps.setNull(iIndex,Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,this.seAnade);
			}
			iIndex++;
			if (this.seInsertaNull)
			{
				ps.setNull(iIndex,Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,this.seInserta);
			}
			iIndex++;
			if (this.seSustituyeNull)
			{
				ps.setNull(iIndex,Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,this.seSustituye);
			}
			iIndex++;
			if (this.seSustExtNull)
			{
				ps.setNull(iIndex,Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,this.seSustExt);
			}
			iIndex++;
			if (this.seEliminaNull)
			{
				ps.setNull(iIndex,Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,this.seElimina);
			}
			iIndex++;
			if (this.desIdiSqlNull)
			{
				ps.setNull(iIndex,Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,this.desIdiSql);
			}
			iIndex++;
			if (this.desIdiStrNull)
			{
				ps.setNull(iIndex,Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,this.desIdiStr);
			}
			iIndex++;
			if (this.translateNull)
			{
				ps.setNull(iIndex,Types.NUMERIC);
			}
			else
			{
				// Same 1/0 encoding as insert.
				ps.setInt(iIndex,this.translate?1:0);
			}
			iIndex++;
			// As in insert, the lock is written as 1 and the field is set to 1 before executing.
			ps.setLong(iIndex,1L);
			setOptimistLock(1L);
			ps.executeUpdate();
		}
		finally
		{
			if (ps!=null)
			{
				ps.close();
			}
		} // end try-finally
		this.resetModifiedFlags();
		return true;

	}

	/**
	 * Builds SET from the Modified columns plus OPTIMIST_LOCK, and the WHERE clause from the key
	 * and the current lock. If no column was modified, no statement runs and true is returned with
	 * the lock and flags untouched.
	 */
	public boolean update(Connection _connection) throws SQLException,GcgcCorruptedRegisterException
	{
		StringBuffer strSet=new StringBuffer(281);
		char cFirstTime=' ';
		boolean hasColumnToUpdate=false;
		// Kept outside the try because it is stored into the field after the statement succeeds.
		long lNextOptimistLock=1;
		if (this.codSubElemModified)
		{
			strSet.append(cFirstTime).append("COD_SUB_ELEM").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (this.fecHorActModified)
		{
			strSet.append(cFirstTime).append("FEC_HOR_ACT").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (this.codUsuarioActModified)
		{
			strSet.append(cFirstTime).append("COD_USUARIO_ACT").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (this.desSubElemModified)
		{
			strSet.append(cFirstTime).append("DES_SUB_ELEM").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (this.codElemModified)
		{
			strSet.append(cFirstTime).append("COD_ELEM").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (this.ordenModified)
		{
			strSet.append(cFirstTime).append("ORDEN").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (this.nivelModified)
		{
			strSet.append(cFirstTime).append("NIVEL").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (this.codSubElemIniModified)
		{
			strSet.append(cFirstTime).append("COD_SUB_ELEM_INI").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (this.perEliminarModified)
		{
			strSet.append(cFirstTime).append("PER_ELIMINAR").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (this.seAnadeModified)
		{
			strSet.append(cFirstTime).append("SE_ANADE").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (this.seInsertaModified)
		{
			strSet.append(cFirstTime).append("SE_INSERTA").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (this.seSustituyeModified)
		{
			strSet.append(cFirstTime).append("SE_SUSTITUYE").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (this.seSustExtModified)
		{
			strSet.append(cFirstTime).append("SE_SUST_EXT").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (this.seEliminaModified)
		{
			strSet.append(cFirstTime).append("SE_ELIMINA").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (this.desIdiSqlModified)
		{
			strSet.append(cFirstTime).append("DES_IDI_SQL").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (this.desIdiStrModified)
		{
			strSet.append(cFirstTime).append("DES_IDI_STR").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (this.translateModified)
		{
			strSet.append(cFirstTime).append("TRANSLATE").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		// The lock is always appended, but it only matters when hasColumnToUpdate is true, since
		// otherwise the built text is discarded.
		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
		if (hasColumnToUpdate)
		{
			// 72 is the length of the fixed text: 31 for "UPDATE CENBDT_FOR_SUB_ELEM SET " and 41
			// for the WHERE clause.
			StringBuffer strSentence=new StringBuffer(72+strSet.length());
			strSentence.append("UPDATE CENBDT_FOR_SUB_ELEM SET ").append(strSet).append(" WHERE COD_SUB_ELEM=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate=null;
			int iIndex=1;
			try
			{
				psUpdate=_connection.prepareStatement(strSentence.toString());
				if (this.codSubElemModified)
				{
					if (this.codSubElemNull)
					{
						psUpdate.setNull(iIndex,Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex,this.codSubElem);
					}
					iIndex++;
				}
				if (this.fecHorActModified)
				{
					if (this.fecHorActNull)
					{
						psUpdate.setNull(iIndex,Types.DATE);
					}
					else
					{
						psUpdate.setTimestamp(iIndex,new Timestamp(this.fecHorAct.getTime()));
					}
					iIndex++;
				}
				if (this.codUsuarioActModified)
				{
					if (this.codUsuarioActNull)
					{
						psUpdate.setNull(iIndex,Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex,this.codUsuarioAct);
					}
					iIndex++;
				}
				if (this.desSubElemModified)
				{
					if (this.desSubElemNull)
					{
						psUpdate.setNull(iIndex,Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex,this.desSubElem);
					}
					iIndex++;
				}
				if (this.codElemModified)
				{
					if (this.codElemNull)
					{
						psUpdate.setNull(iIndex,Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex,this.codElem);
					}
					iIndex++;
				}
				if (this.ordenModified)
				{
					if (this.ordenNull)
					{
						psUpdate.setNull(iIndex,Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex,this.orden);
					}
					iIndex++;
				}
				if (this.nivelModified)
				{
					if (this.nivelNull)
					{
						psUpdate.setNull(iIndex,Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex,this.nivel);
					}
					iIndex++;
				}
				if (this.codSubElemIniModified)
				{
					if (this.codSubElemIniNull)
					{
						psUpdate.setNull(iIndex,Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex,this.codSubElemIni);
					}
					iIndex++;
				}
				if (this.perEliminarModified)
				{
					if (this.perEliminarNull)
					{
						psUpdate.setNull(iIndex,Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex,this.perEliminar);
					}
					iIndex++;
				}
				if (this.seAnadeModified)
				{
					if (this.seAnadeNull)
					{
						psUpdate.setNull(iIndex,Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex,this.seAnade);
					}
					iIndex++;
				}
				if (this.seInsertaModified)
				{
					if (this.seInsertaNull)
					{
						psUpdate.setNull(iIndex,Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex,this.seInserta);
					}
					iIndex++;
				}
				if (this.seSustituyeModified)
				{
					if (this.seSustituyeNull)
					{
						psUpdate.setNull(iIndex,Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex,this.seSustituye);
					}
					iIndex++;
				}
				if (this.seSustExtModified)
				{
					if (this.seSustExtNull)
					{
						psUpdate.setNull(iIndex,Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex,this.seSustExt);
					}
					iIndex++;
				}
				if (this.seEliminaModified)
				{
					if (this.seEliminaNull)
					{
						psUpdate.setNull(iIndex,Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex,this.seElimina);
					}
					iIndex++;
				}
				if (this.desIdiSqlModified)
				{
					if (this.desIdiSqlNull)
					{
						psUpdate.setNull(iIndex,Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex,this.desIdiSql);
					}
					iIndex++;
				}
				if (this.desIdiStrModified)
				{
					if (this.desIdiStrNull)
					{
						psUpdate.setNull(iIndex,Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex,this.desIdiStr);
					}
					iIndex++;
				}
				if (this.translateModified)
				{
					if (this.translateNull)
					{
						psUpdate.setNull(iIndex,Types.NUMERIC);
					}
					else if (this.translate)
					{
					psUpdate.setInt(iIndex,1);
					}
					else
					{
					psUpdate.setInt(iIndex,0);
					}
					iIndex++;
				}
				// The version cycles within 1..99. For example, lock 5 gives 6, lock 98 gives 99,
				// and lock 99 or any higher value gives 1.
				if (optimistLock < 99)
				{
					lNextOptimistLock=optimistLock+1;
				}
				else
				{
					lNextOptimistLock=1;
				}
				// This placeholder belongs to OPTIMIST_LOCK=? in SET; the next two fill the WHERE
				// key and the old lock.
				psUpdate.setLong(iIndex,lNextOptimistLock);
				iIndex++;
				// The key comes from the field as it is now. If COD_SUB_ELEM is also in SET, both
				// places bind this same value.
				psUpdate.setLong(iIndex,this.codSubElem);
				iIndex++;
				psUpdate.setLong(iIndex,this.optimistLock);
				// No row matched the key together with the old lock, meaning the row is gone or
				// another writer changed it. The exception leaves the field's lock and the
				// Modified flags as they were.
				if (psUpdate.executeUpdate() == 0)
				{
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_FOR_SUB_ELEM");
				}
			}
			finally
			{
				if (psUpdate!=null)
					{
						psUpdate.close();
					}
			} // end try-finally
			// The new version is stored only after the row accepted it, so the next update or
			// delete matches it.
			this.setOptimistLock(lNextOptimistLock);
			this.resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Deletes by key and current lock, and throws when no row matched. On success all Modified
	 * flags are set, so the same object can be inserted again in full.
	 */
	public boolean delete(Connection _connection) throws SQLException,GcgcCorruptedRegisterException
	{
		PreparedStatement ps=null;
		int iIndex=1;
		try
		{
			ps=_connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex,this.codSubElem);
			iIndex++;
			ps.setLong(iIndex,this.optimistLock);
			if (ps.executeUpdate() == 0)
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_FOR_SUB_ELEM");
			}
		}
		finally
		{
			if (ps!=null)
			{
				ps.close();
			}
		} // end try-finally
		this.setModifiedFlags();
		return true;
	}

	/**
	 * Returns a loaded object for the given key, or null when no row exists. Only the first row of
	 * the result is read.
	 */
	public static CenbdtForSubElem read(Connection _connection,long _codSubElem) throws SQLException
	{
		CenbdtForSubElem refCenbdtForSubElem = new CenbdtForSubElem();
		PreparedStatement ps=null;
		int iIndex=1;
		ps=_connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex,_codSubElem);
		iIndex++;
		ResultSet rs=ps.executeQuery();
		if (rs.next())
		{
			refCenbdtForSubElem.loadResultSet(rs);
		}
		else
		{
			refCenbdtForSubElem = null;
		}
		ps.close();
		return refCenbdtForSubElem;
	}

	/**
	 * Reads the cursor's current row by column name, so the caller must already have moved it with
	 * next(). Each wasNull() comes straight after its getter, because it reports only the last
	 * column read. The flags are then reset so the loaded object counts as unchanged.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		this.codSubElem=_rs.getLong("COD_SUB_ELEM");
		this.codSubElemNull=_rs.wasNull();
		// getDate is called twice. The wasNull at the end of this block refers to the second call,
		// and the stored Date is rebuilt from its milliseconds.
		if (_rs.getDate("FEC_HOR_ACT") != null )
		{
			this.fecHorAct=new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		}
		else
		{
			this.fecHorAct=null;
		}
		this.fecHorActNull=_rs.wasNull();
		this.codUsuarioAct=_rs.getString("COD_USUARIO_ACT");
		this.codUsuarioActNull=_rs.wasNull();
		this.optimistLock=_rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull=_rs.wasNull();
		this.desSubElem=_rs.getString("DES_SUB_ELEM");
		this.desSubElemNull=_rs.wasNull();
		this.codElem=_rs.getLong("COD_ELEM");
		this.codElemNull=_rs.wasNull();
		this.orden=_rs.getLong("ORDEN");
		this.ordenNull=_rs.wasNull();
		this.nivel=_rs.getLong("NIVEL");
		this.nivelNull=_rs.wasNull();
		this.codSubElemIni=_rs.getLong("COD_SUB_ELEM_INI");
		this.codSubElemIniNull=_rs.wasNull();
		this.perEliminar=_rs.getString("PER_ELIMINAR");
		this.perEliminarNull=_rs.wasNull();
		this.seAnade=_rs.getString("SE_ANADE");
		this.seAnadeNull=_rs.wasNull();
		this.seInserta=_rs.getString("SE_INSERTA");
		this.seInsertaNull=_rs.wasNull();
		this.seSustituye=_rs.getString("SE_SUSTITUYE");
		this.seSustituyeNull=_rs.wasNull();
		this.seSustExt=_rs.getString("SE_SUST_EXT");
		this.seSustExtNull=_rs.wasNull();
		this.seElimina=_rs.getString("SE_ELIMINA");
		this.seEliminaNull=_rs.wasNull();
		this.desIdiSql=_rs.getString("DES_IDI_SQL");
		this.desIdiSqlNull=_rs.wasNull();
		this.desIdiStr=_rs.getString("DES_IDI_STR");
		this.desIdiStrNull=_rs.wasNull();
		// Rows written by this class hold 1 or 0, which getBoolean reads back as true or false; a
		// NULL gives false with the Null flag set.
		this.translate=_rs.getBoolean("TRANSLATE");
		this.translateNull=_rs.wasNull();
		this.resetModifiedFlags();
	}

	/**
	 * Appends _where after WHERE and _sort after ORDER BY exactly as given, skipping either when
	 * it is null or only whitespace. Example: where "COD_ELEM=5" and sort "ORDEN" give SELECT *
	 * FROM CENBDT_FOR_SUB_ELEM WHERE COD_ELEM=5  ORDER BY ORDEN. Returns an empty Vector when
	 * nothing matches.
	 */
	public static Vector search(java.sql.Connection _connection,String _where,String _sort) throws java.sql.SQLException
		{
		String query = "SELECT * FROM CENBDT_FOR_SUB_ELEM ";
		if (_where != null && _where.trim().length() > 0)
			{
			query += "WHERE "+_where+" ";
			}
		if (_sort != null && _sort.trim().length() > 0)
			{
			query += " ORDER BY "+_sort+" ";
			}
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		java.util.Vector myCenbdtForSubElemes = new java.util.Vector();
		while (ls_rs.next())
			{
			// A new object for each row, so the Vector's entries do not share state.
			com.cydenex.ocen.bdi.persistence.CenbdtForSubElem myCenbdtForSubElem = new com.cydenex.ocen.bdi.persistence.CenbdtForSubElem();
			myCenbdtForSubElem.loadResultSet(ls_rs);
			myCenbdtForSubElemes.addElement(myCenbdtForSubElem);
			}
		ls_rs.close();
		myStatement.close();
		return myCenbdtForSubElemes;
		}

	/**
	 * Builds the same query as search but does not read the rows up front. The statement and
	 * result set stay open until close is called on the returned iterator, which closes both.
	 */
	public static isf.persistence.ISQLIterator searchIterator(java.sql.Connection _connection,String _where,String _sort) throws java.sql.SQLException
		{
		String query = "SELECT * FROM CENBDT_FOR_SUB_ELEM ";
		if (_where != null && _where.trim().length() > 0)
			{
			query += "WHERE "+_where+" ";
			}
		if (_sort != null && _sort.trim().length() > 0)
			{
			query += " ORDER BY "+_sort+" ";
			}
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		isf.persistence.ISQLIterator itCenbdtForSubElemes = new SQLIterator(ls_rs);
		return itCenbdtForSubElemes;
		}

	/**
	 * COUNT(*) always returns exactly one row, so next() is called without checking its result.
	 * Blank where text counts the whole table.
	 */
	public static long countByCriteria(java.sql.Connection _connection,String _where) throws java.sql.SQLException
		{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_FOR_SUB_ELEM ";
		if (_where != null && _where.trim().length() > 0)
			{
			query += "WHERE "+_where+" ";
			}
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
		}

	/**
	 * SUM over no matching rows yields SQL NULL, which getDouble returns as 0, so an empty match
	 * and a true total of zero both give 0.0.
	 */
	private static double sumByCriteria(java.sql.Connection _connection,String _where,String _columnName) throws java.sql.SQLException
		{
		String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENBDT_FOR_SUB_ELEM ";
		if (_where != null && _where.trim().length() > 0)
			{
			query += "WHERE "+_where+" ";
			}
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
		}

	/**
	 * Runs _function over _columnName with the optional where text. BigDecimal results become
	 * Double and Timestamp results become java.sql.Date; other types are returned as the driver
	 * gives them. The result is null when the aggregate is NULL.
	 */
	private static Object functionByCriteria(java.sql.Connection _connection,String _where,String _columnName,String _function) throws java.sql.SQLException
		{
		String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENBDT_FOR_SUB_ELEM ";
		if (_where != null && _where.trim().length() > 0)
			{
			query += "WHERE "+_where+" ";
			}
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next())
			{
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof java.math.BigDecimal)
				{
				obj_result = new java.lang.Double(((java.math.BigDecimal)obj_result).doubleValue());
				}
			else if (obj_result instanceof java.sql.Timestamp)
				{
				obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
				}
			}
		ls_rs.close();
		myStatement.close();
		return obj_result;
		}

	/**
	 * Maximum of any column by name; see functionByCriteria for the result types.
	 */
	public static Object maxByCriteria(java.sql.Connection _connection,String _where,String _columnName) throws java.sql.SQLException
		{
		return functionByCriteria(_connection,_where,_columnName,"MAX");
		}

	/**
	 * Minimum of any column by name, with the same conversions as maxByCriteria.
	 */
	public static Object minByCriteria(java.sql.Connection _connection,String _where,String _columnName) throws java.sql.SQLException
		{
		return functionByCriteria(_connection,_where,_columnName,"MIN");
		}

	/**
	 * Takes the next value of sequence CENBDT_SEQ_FOR_SUB_ELEM from the default generator and
	 * stores it through setCodSubElem. The key is then marked modified, so a following insert
	 * includes it.
	 */
	public void newId(java.sql.Connection _connection) throws java.sql.SQLException
		{
		setCodSubElem(isf.db.SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_FOR_SUB_ELEM",getClass().getName(),_connection));
		}

	/**
	 * Borrows a connection from the shared pool for the sequence call and returns it in finally,
	 * even when the call throws.
	 */
	public void newId() throws java.sql.SQLException
		{
		isf.db.Pool refPool = isf.db.Pool.getInstance();
		java.sql.Connection conn = null;
		try
			{
			conn = refPool.getConnection();
			this.newId(conn);
			}
		finally
			{
			if (conn != null)
				{
				refPool.freeConnection(conn);
				}
			}
		}

	/**
	 * Walks a result set one row ahead: ne records whether a row is waiting under the cursor.
	 */
	protected static class SQLIterator implements isf.persistence.ISQLIterator
		{
		ResultSet rs;
		boolean ne;

		public SQLIterator(java.sql.ResultSet _rs) throws java.sql.SQLException
			{
			this.rs=_rs;
			// Advances once at construction, so hasNext can answer without moving the cursor.
			ne = rs.next();
			}

		public boolean hasNext() throws java.sql.SQLException
			{
			return ne;
			}

		/**
		 * Loads the waiting row into a new object, then advances so ne describes the next row.
		 * Throws NoSuchElementException once the rows are used up.
		 */
		public Object next() throws java.sql.SQLException
			{
			if (hasNext())
				{
				com.cydenex.ocen.bdi.persistence.CenbdtForSubElem myCenbdtForSubElem = new com.cydenex.ocen.bdi.persistence.CenbdtForSubElem();
				myCenbdtForSubElem.loadResultSet(rs);
				ne=rs.next();
				return myCenbdtForSubElem;
				}
			else
				{
				throw new NoSuchElementException();
				}
			}

		/**
		 * Closes the statement the result set came from, then the result set itself;
		 * searchIterator leaves both open until this runs.
		 */
		public void close() throws java.sql.SQLException
			{
			rs.getStatement().close();
			rs.close();
			}
		}
}
