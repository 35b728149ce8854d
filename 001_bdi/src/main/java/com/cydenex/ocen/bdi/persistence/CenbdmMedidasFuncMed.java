/*
 * Maps one row of table CENBDM_MEDIDAS_FUNC_MED, keyed by COD_ELEM_FUNCION, to an object in which
 * each of the ten columns has a value, a null flag and a modified flag. Setters mark a column as
 * modified. insert and update then build SQL naming only the modified columns plus OPTIMIST_LOCK,
 * while insertAll writes every column. OPTIMIST_LOCK acts as a version counter: inserts write 1,
 * and update and delete match the held value in their WHERE clause, throwing
 * GcgcCorruptedRegisterException when no row matches. read, search, searchIterator and
 * loadResultSet fill objects from query rows, and static helpers count, sum or take MAX/MIN over
 * rows picked by a caller-supplied WHERE fragment.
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
import java.sql.Timestamp;
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Every persistence call needs a caller-supplied Connection, except newId(), which borrows one
 * from the pool. The object keeps the last lock value it wrote or read, so a later update or
 * delete only succeeds against that exact row version.
 */
public class CenbdmMedidasFuncMed {
	/**
	 * Column order here must match the binding order in insertAll. OPTIMIST_LOCK is the tenth
	 * placeholder and is always bound last.
	 */
	private static final String SQL_INSERT_ALL="INSERT INTO CENBDM_MEDIDAS_FUNC_MED(COD_ELEM_FUNCION,FEC_HOR_ACT,COD_USUARIO_ACT,F_CMED_EXPL_IMPL,NOMBRE_FUNCION,NOMBRE_FUNCION_CMED,COD_SUBELEM_CMED,COD_SUBELEM_FINI,COD_SUBELEM_FFIN,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Matching both key and lock means a row changed by someone else since it was read is not
	 * deleted; zero rows are affected instead.
	 */
	private static final String SQL_DELETE="DELETE FROM CENBDM_MEDIDAS_FUNC_MED WHERE COD_ELEM_FUNCION=? AND OPTIMIST_LOCK=?";
	/**
	 * read uses only the first row this returns.
	 */
	private static final String SQL_READ="SELECT * FROM CENBDM_MEDIDAS_FUNC_MED WHERE COD_ELEM_FUNCION=?";
public long getCodElemFuncion()
{
	return codElemFuncion;
}
/**
 * The key is a primitive long, so nullness lives only in codElemFuncionNull; calling this clears
 * that flag and marks the column for the next write.
 */
public void setCodElemFuncion(long _codElemFuncion)
{
	codElemFuncion=_codElemFuncion;
	this.codElemFuncionModified=true;
	this.codElemFuncionNull=false;
}
/**
 * Stores 0 but sets the null flag. Writers check the flag, not the value, so SQL NULL is bound
 * even though the field reads as 0.
 */
public void setNullCodElemFuncion()
{
	codElemFuncion=0;
	this.codElemFuncionModified=true;
	this.codElemFuncionNull=true;
}
/**
 * Delegates to sumByCriteria. _where is appended to the SQL as raw text after WHERE, and null or
 * blank means all rows.
 */
public static double sumCodElemFuncion(Connection _connection, String _where)
	throws SQLException
{
	return sumByCriteria(_connection, _where, "COD_ELEM_FUNCION");
}
public boolean isNullCodElemFuncion()
{
	return codElemFuncionNull;
}
public Date getFecHorAct()
{
	return fecHorAct;
}
/**
 * Stores the value returned by SQLLanguageHelper.simpleDateWithoutTime rather than the argument.
 * The null flag is derived from that stored result.
 */
public void setFecHorAct(Date _fecHorAct)
{
fecHorAct=SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
	this.fecHorActModified=true;
	this.fecHorActNull=(fecHorAct==null);
}
/**
 * Unlike setFecHorAct, this stores the argument unchanged; whatever time part it holds reaches the
 * Timestamp bound by the writers.
 */
public void setFecHorActExtended(Date _fecHorAct)
{
	fecHorAct=_fecHorAct;
	this.fecHorActModified=true;
	this.fecHorActNull=(fecHorAct==null);
}
public void setNullFecHorAct()
{
	fecHorAct=null;
	this.fecHorActModified=true;
	this.fecHorActNull=true;
}
public boolean isNullFecHorAct()
{
	return fecHorActNull;
}
/**
 * Returns "" both for a Java null and for the literal text "null", so callers cannot tell these
 * from an empty value through the getter; isNullCodUsuarioAct reports the flag instead.
 */
public String getCodUsuarioAct()
{
	if (codUsuarioAct==null) return "";
	if (codUsuarioAct.equals("null")) return "";
	return codUsuarioAct;
}
/**
 * Passing null here has the same effect as setNullCodUsuarioAct: the null flag is computed from
 * the argument.
 */
public void setCodUsuarioAct(String _codUsuarioAct)
{
	codUsuarioAct=_codUsuarioAct;
	this.codUsuarioActModified=true;
	this.codUsuarioActNull=(codUsuarioAct==null);
}
public void setNullCodUsuarioAct()
{
	codUsuarioAct=null;
	this.codUsuarioActModified=true;
	this.codUsuarioActNull=true;
}
public boolean isNullCodUsuarioAct()
{
	return codUsuarioActNull;
}
/**
 * Holds the row version last written or read. Insert sets it to 1, and a successful update moves
 * it to the next value in the cycle.
 */
public long getOptimistLock()
{
	return optimistLock;
}
/**
 * Changing this by hand changes which row version a following update or delete will match in its
 * WHERE clause.
 */
public void setOptimistLock(long _optimistLock)
{
	optimistLock=_optimistLock;
	this.optimistLockModified=true;
	this.optimistLockNull=false;
}
public void setNullOptimistLock()
{
	optimistLock=0;
	this.optimistLockModified=true;
	this.optimistLockNull=true;
}
public static double sumOptimistLock(Connection _connection, String _where)
	throws SQLException
{
	return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
}
public boolean isNullOptimistLock()
{
	return optimistLockNull;
}
/**
 * Same rule as getCodUsuarioAct: Java null and the text "null" both come back as "".
 */
public String getFCmedExplImpl()
{
	if (fCmedExplImpl==null) return "";
	if (fCmedExplImpl.equals("null")) return "";
	return fCmedExplImpl;
}
public void setFCmedExplImpl(String _fCmedExplImpl)
{
	fCmedExplImpl=_fCmedExplImpl;
	this.fCmedExplImplModified=true;
	this.fCmedExplImplNull=(fCmedExplImpl==null);
}
public void setNullFCmedExplImpl()
{
	fCmedExplImpl=null;
	this.fCmedExplImplModified=true;
	this.fCmedExplImplNull=true;
}
public boolean isNullFCmedExplImpl()
{
	return fCmedExplImplNull;
}
/**
 * Returns "" for null or the text "null"; use isNullNombreFuncion to see the flag.
 */
public String getNombreFuncion()
{
	if (nombreFuncion==null) return "";
	if (nombreFuncion.equals("null")) return "";
	return nombreFuncion;
}
public void setNombreFuncion(String _nombreFuncion)
{
	nombreFuncion=_nombreFuncion;
	this.nombreFuncionModified=true;
	this.nombreFuncionNull=(nombreFuncion==null);
}
public void setNullNombreFuncion()
{
	nombreFuncion=null;
	this.nombreFuncionModified=true;
	this.nombreFuncionNull=true;
}
public boolean isNullNombreFuncion()
{
	return nombreFuncionNull;
}
/**
 * Returns "" for null or the text "null"; use isNullNombreFuncionCmed to see the flag.
 */
public String getNombreFuncionCmed()
{
	if (nombreFuncionCmed==null) return "";
	if (nombreFuncionCmed.equals("null")) return "";
	return nombreFuncionCmed;
}
public void setNombreFuncionCmed(String _nombreFuncionCmed)
{
	nombreFuncionCmed=_nombreFuncionCmed;
	this.nombreFuncionCmedModified=true;
	this.nombreFuncionCmedNull=(nombreFuncionCmed==null);
}
public void setNullNombreFuncionCmed()
{
	nombreFuncionCmed=null;
	this.nombreFuncionCmedModified=true;
	this.nombreFuncionCmedNull=true;
}
public boolean isNullNombreFuncionCmed()
{
	return nombreFuncionCmedNull;
}
/**
 * Returns 0 when the column is null; only isNullCodSubelemCmed distinguishes a stored 0 from SQL
 * NULL.
 */
public long getCodSubelemCmed()
{
	return codSubelemCmed;
}
public void setCodSubelemCmed(long _codSubelemCmed)
{
	codSubelemCmed=_codSubelemCmed;
	this.codSubelemCmedModified=true;
	this.codSubelemCmedNull=false;
}
public void setNullCodSubelemCmed()
{
	codSubelemCmed=0;
	this.codSubelemCmedModified=true;
	this.codSubelemCmedNull=true;
}
public static double sumCodSubelemCmed(Connection _connection, String _where)
	throws SQLException
{
	return sumByCriteria(_connection, _where, "COD_SUBELEM_CMED");
}
public boolean isNullCodSubelemCmed()
{
	return codSubelemCmedNull;
}
/**
 * Returns 0 when null; check isNullCodSubelemFini.
 */
public long getCodSubelemFini()
{
	return codSubelemFini;
}
public void setCodSubelemFini(long _codSubelemFini)
{
	codSubelemFini=_codSubelemFini;
	this.codSubelemFiniModified=true;
	this.codSubelemFiniNull=false;
}
public void setNullCodSubelemFini()
{
	codSubelemFini=0;
	this.codSubelemFiniModified=true;
	this.codSubelemFiniNull=true;
}
public static double sumCodSubelemFini(Connection _connection, String _where)
	throws SQLException
{
	return sumByCriteria(_connection, _where, "COD_SUBELEM_FINI");
}
public boolean isNullCodSubelemFini()
{
	return codSubelemFiniNull;
}
/**
 * Returns 0 when null; check isNullCodSubelemFfin.
 */
public long getCodSubelemFfin()
{
	return codSubelemFfin;
}
public void setCodSubelemFfin(long _codSubelemFfin)
{
	codSubelemFfin=_codSubelemFfin;
	this.codSubelemFfinModified=true;
	this.codSubelemFfinNull=false;
}
public void setNullCodSubelemFfin()
{
	codSubelemFfin=0;
	this.codSubelemFfinModified=true;
	this.codSubelemFfinNull=true;
}
public static double sumCodSubelemFfin(Connection _connection, String _where)
	throws SQLException
{
	return sumByCriteria(_connection, _where, "COD_SUBELEM_FFIN");
}
public boolean isNullCodSubelemFfin()
{
	return codSubelemFfinNull;
}
/**
 * Rebuilds the copy through the setters, so every column of the copy is marked modified whatever
 * the source's flags were. For example, a freshly read source has no modified flags, yet
 * copy().insert writes all ten columns. Strings go through the getters, so a stored "null" text
 * becomes a non-null "" in the copy. The date goes through setFecHorAct, not the extended setter.
 */
public CenbdmMedidasFuncMed copy()
{
	CenbdmMedidasFuncMed newObj=new CenbdmMedidasFuncMed();
	if (this.codElemFuncionNull) newObj.setNullCodElemFuncion(); else newObj.setCodElemFuncion(this.getCodElemFuncion());
	if (this.fecHorActNull) newObj.setNullFecHorAct(); else newObj.setFecHorAct(this.getFecHorAct());
	if (this.codUsuarioActNull) newObj.setNullCodUsuarioAct(); else newObj.setCodUsuarioAct(this.getCodUsuarioAct());
	if (this.optimistLockNull) newObj.setNullOptimistLock(); else newObj.setOptimistLock(this.getOptimistLock());
	if (this.fCmedExplImplNull) newObj.setNullFCmedExplImpl(); else newObj.setFCmedExplImpl(this.getFCmedExplImpl());
	if (this.nombreFuncionNull) newObj.setNullNombreFuncion(); else newObj.setNombreFuncion(this.getNombreFuncion());
	if (this.nombreFuncionCmedNull) newObj.setNullNombreFuncionCmed(); else newObj.setNombreFuncionCmed(this.getNombreFuncionCmed());
	if (this.codSubelemCmedNull) newObj.setNullCodSubelemCmed(); else newObj.setCodSubelemCmed(this.getCodSubelemCmed());
	if (this.codSubelemFiniNull) newObj.setNullCodSubelemFini(); else newObj.setCodSubelemFini(this.getCodSubelemFini());
	if (this.codSubelemFfinNull) newObj.setNullCodSubelemFfin(); else newObj.setCodSubelemFfin(this.getCodSubelemFfin());
	return newObj;
}
/**
 * Each column has three fields: the value, a Modified flag that decides whether insert/update
 * include it, and a Null flag that decides whether SQL NULL is bound.
 */
private long codElemFuncion;
private boolean codElemFuncionModified;
private boolean codElemFuncionNull;
private Date fecHorAct;
private boolean fecHorActModified;
private boolean fecHorActNull;
private String codUsuarioAct;
private boolean codUsuarioActModified;
private boolean codUsuarioActNull;
private long optimistLock;
private boolean optimistLockModified;
private boolean optimistLockNull;
private String fCmedExplImpl;
private boolean fCmedExplImplModified;
private boolean fCmedExplImplNull;
private String nombreFuncion;
private boolean nombreFuncionModified;
private boolean nombreFuncionNull;
private String nombreFuncionCmed;
private boolean nombreFuncionCmedModified;
private boolean nombreFuncionCmedNull;
private long codSubelemCmed;
private boolean codSubelemCmedModified;
private boolean codSubelemCmedNull;
private long codSubelemFini;
private boolean codSubelemFiniModified;
private boolean codSubelemFiniNull;
private long codSubelemFfin;
private boolean codSubelemFfinModified;
private boolean codSubelemFfinNull;
/**
 * A new object has every column null and unmodified. Calling insert on it unchanged writes only
 * OPTIMIST_LOCK.
 */
public CenbdmMedidasFuncMed()
{
	codElemFuncionNull=true;
	this.codElemFuncionModified=false;
	fecHorActNull=true;
	this.fecHorActModified=false;
	codUsuarioActNull=true;
	this.codUsuarioActModified=false;
	optimistLockNull=true;
	this.optimistLockModified=false;
	fCmedExplImplNull=true;
	this.fCmedExplImplModified=false;
	nombreFuncionNull=true;
	this.nombreFuncionModified=false;
	nombreFuncionCmedNull=true;
	this.nombreFuncionCmedModified=false;
	codSubelemCmedNull=true;
	this.codSubelemCmedModified=false;
	codSubelemFiniNull=true;
	this.codSubelemFiniModified=false;
	codSubelemFfinNull=true;
	this.codSubelemFfinModified=false;
}
/**
 * Called after each successful insert, insertAll and update, and at the end of loadResultSet, so
 * the flags afterwards describe only changes not yet written.
 */
protected void resetModifiedFlags()
{
	codElemFuncionModified=false;
	fecHorActModified=false;
	codUsuarioActModified=false;
	optimistLockModified=false;
	fCmedExplImplModified=false;
	nombreFuncionModified=false;
	nombreFuncionCmedModified=false;
	codSubelemCmedModified=false;
	codSubelemFiniModified=false;
	codSubelemFfinModified=false;
}
/**
 * Used after delete so that a later insert of the same object includes every column it still
 * holds.
 */
protected void setModifiedFlags()
{
	codElemFuncionModified=true;
	fecHorActModified=true;
	codUsuarioActModified=true;
	optimistLockModified=true;
	fCmedExplImplModified=true;
	nombreFuncionModified=true;
	nombreFuncionCmedModified=true;
	codSubelemCmedModified=true;
	codSubelemFiniModified=true;
	codSubelemFfinModified=true;
}
/**
 * Builds the column list and placeholders in a fixed column order. cFirstTime starts as a space
 * and becomes a comma after the first included column. Example: with only the key and
 * NOMBRE_FUNCION set, the columns are ' "COD_ELEM_FUNCION","NOMBRE_FUNCION","OPTIMIST_LOCK"' and
 * the values are ' ?,?,?'. Column names are wrapped in double quotes.
 */
public boolean insert(Connection _connection)
	throws SQLException
{
	StringBuffer strColumns=new StringBuffer(182);
	StringBuffer strValues=new StringBuffer(30);
	char cFirstTime=' ';
	if (codElemFuncionModified)
	 {
		strColumns.append(cFirstTime);
		strColumns.append('\"');
		strColumns.append("COD_ELEM_FUNCION");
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
	if (codUsuarioActModified)
	 {
		strColumns.append(cFirstTime);
		strColumns.append('\"');
		strColumns.append("COD_USUARIO_ACT");
		strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime=',';
	}
	if (fCmedExplImplModified)
	 {
		strColumns.append(cFirstTime);
		strColumns.append('\"');
		strColumns.append("F_CMED_EXPL_IMPL");
		strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime=',';
	}
	if (nombreFuncionModified)
	 {
		strColumns.append(cFirstTime);
		strColumns.append('\"');
		strColumns.append("NOMBRE_FUNCION");
		strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime=',';
	}
	if (nombreFuncionCmedModified)
	 {
		strColumns.append(cFirstTime);
		strColumns.append('\"');
		strColumns.append("NOMBRE_FUNCION_CMED");
		strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime=',';
	}
	if (codSubelemCmedModified)
	 {
		strColumns.append(cFirstTime);
		strColumns.append('\"');
		strColumns.append("COD_SUBELEM_CMED");
		strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime=',';
	}
	if (codSubelemFiniModified)
	 {
		strColumns.append(cFirstTime);
		strColumns.append('\"');
		strColumns.append("COD_SUBELEM_FINI");
		strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime=',';
	}
	if (codSubelemFfinModified)
	 {
		strColumns.append(cFirstTime);
		strColumns.append('\"');
		strColumns.append("COD_SUBELEM_FFIN");
		strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime=',';
	}
	// OPTIMIST_LOCK is appended unconditionally and last, regardless of optimistLockModified, so
	// there is always at least one column and one placeholder.
	strColumns.append(cFirstTime);
	strColumns.append('\"');
	strColumns.append("OPTIMIST_LOCK");
	strColumns.append('\"');
	strValues.append(cFirstTime);
	strValues.append('?');
	cFirstTime=',';
	// 47 is the length of the fixed text around the lists: 36 characters for "INSERT INTO
	// CENBDM_MEDIDAS_FUNC_MED(", 10 for ") VALUES (" and 1 for ")".
	StringBuffer strSentence=new StringBuffer(47+strColumns.length()+strValues.length());
	strSentence.append("INSERT INTO CENBDM_MEDIDAS_FUNC_MED(");
	strSentence.append(strColumns);
	strSentence.append(") VALUES (");
	strSentence.append(strValues);
	strSentence.append(")");
	PreparedStatement ps=null;
	int iIndex=1;
	try
	{
	ps=_connection.prepareStatement(strSentence.toString());
	// Binding must follow the same column order and the same modified checks as the list built
	// above. iIndex advances only for included columns, so the placeholders stay aligned.
	if (codElemFuncionModified)
	{
		if (codElemFuncionNull) ps.setNull(iIndex,Types.NUMERIC);
		else ps.setLong(iIndex,codElemFuncion);
		iIndex++;
	}
	if (fecHorActModified)
	{
		// The Date is bound as a Timestamp built from its milliseconds, so any time part it
		// carries is sent to the database.
		if (fecHorActNull) ps.setNull(iIndex,Types.DATE);
		else ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
		iIndex++;
	}
	if (codUsuarioActModified)
	{
		if (codUsuarioActNull) ps.setNull(iIndex,Types.VARCHAR);
		else ps.setString(iIndex,codUsuarioAct);
		iIndex++;
	}
	if (fCmedExplImplModified)
	{
		if (fCmedExplImplNull) ps.setNull(iIndex,Types.VARCHAR);
		else ps.setString(iIndex,fCmedExplImpl);
		iIndex++;
	}
	if (nombreFuncionModified)
	{
		if (nombreFuncionNull) ps.setNull(iIndex,Types.VARCHAR);
		else ps.setString(iIndex,nombreFuncion);
		iIndex++;
	}
	if (nombreFuncionCmedModified)
	{
		if (nombreFuncionCmedNull) ps.setNull(iIndex,Types.VARCHAR);
		else ps.setString(iIndex,nombreFuncionCmed);
		iIndex++;
	}
	if (codSubelemCmedModified)
	{
		if (codSubelemCmedNull) ps.setNull(iIndex,Types.NUMERIC);
		else ps.setLong(iIndex,codSubelemCmed);
		iIndex++;
	}
	if (codSubelemFiniModified)
	{
		if (codSubelemFiniNull) ps.setNull(iIndex,Types.NUMERIC);
		else ps.setLong(iIndex,codSubelemFini);
		iIndex++;
	}
	if (codSubelemFfinModified)
	{
		if (codSubelemFfinNull) ps.setNull(iIndex,Types.NUMERIC);
		else ps.setLong(iIndex,codSubelemFfin);
		iIndex++;
	}
	// The lock placeholder is always last and always 1 for a new row.
	ps.setLong(iIndex,1);
	// The object's lock is set before executeUpdate. If the statement throws, the object already
	// holds 1, and its modified flags stay set because resetModifiedFlags is skipped.
	this.setOptimistLock(1);
	ps.executeUpdate();
	}
 finally
{
	if (ps!=null) ps.close();
}
	// Only reached on success, so the method either returns true or throws SQLException.
	resetModifiedFlags();
	return true;
};
/**
 * Binds all ten columns in SQL_INSERT_ALL order, ignoring modified flags. Each null flag decides
 * SQL NULL versus the value. The lock handling is the same as in insert.
 */
public boolean insertAll(Connection _connection)
	throws SQLException
{
	PreparedStatement ps=null;
	int iIndex=1;
	try
	{
	ps=_connection.prepareStatement(SQL_INSERT_ALL);
	if (codElemFuncionNull) ps.setNull(iIndex,Types.NUMERIC);
	else ps.setLong(iIndex,codElemFuncion);
	iIndex++;
	if (fecHorActNull) ps.setNull(iIndex,Types.DATE);
	else ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
	iIndex++;
	if (codUsuarioActNull) ps.setNull(iIndex,Types.VARCHAR);
	else ps.setString(iIndex,codUsuarioAct);
	iIndex++;
	if (fCmedExplImplNull) ps.setNull(iIndex,Types.VARCHAR);
	else ps.setString(iIndex,fCmedExplImpl);
	iIndex++;
	if (nombreFuncionNull) ps.setNull(iIndex,Types.VARCHAR);
	else ps.setString(iIndex,nombreFuncion);
	iIndex++;
	if (nombreFuncionCmedNull) ps.setNull(iIndex,Types.VARCHAR);
	else ps.setString(iIndex,nombreFuncionCmed);
	iIndex++;
	if (codSubelemCmedNull) ps.setNull(iIndex,Types.NUMERIC);
	else ps.setLong(iIndex,codSubelemCmed);
	iIndex++;
	if (codSubelemFiniNull) ps.setNull(iIndex,Types.NUMERIC);
	else ps.setLong(iIndex,codSubelemFini);
	iIndex++;
	if (codSubelemFfinNull) ps.setNull(iIndex,Types.NUMERIC);
	else ps.setLong(iIndex,codSubelemFfin);
	iIndex++;
	ps.setLong(iIndex,1);
	this.setOptimistLock(1);
	ps.executeUpdate();
	}
 finally
{
	if (ps!=null) ps.close();
}
	resetModifiedFlags();
	return true;
};
/**
 * The SET list holds the modified columns plus a new OPTIMIST_LOCK. The WHERE clause matches the
 * key and the currently held lock, so a concurrent change leaves zero rows affected.
 */
public boolean update(Connection _connection)
  throws SQLException, GcgcCorruptedRegisterException
{
	StringBuffer strSet=new StringBuffer(202);
	char cFirstTime=' ';
	boolean hasColumnToUpdate=false;
	// Default for the new lock value; it is replaced by the cycle below before binding.
	long lNextOptimistLock=1;
	if (codElemFuncionModified)
	{
		strSet.append(cFirstTime);
		strSet.append("COD_ELEM_FUNCION");
		strSet.append("=?");
		cFirstTime=',';
		hasColumnToUpdate=true;
	}
	if (fecHorActModified)
	{
		strSet.append(cFirstTime);
		strSet.append("FEC_HOR_ACT");
		strSet.append("=?");
		cFirstTime=',';
		hasColumnToUpdate=true;
	}
	if (codUsuarioActModified)
	{
		strSet.append(cFirstTime);
		strSet.append("COD_USUARIO_ACT");
		strSet.append("=?");
		cFirstTime=',';
		hasColumnToUpdate=true;
	}
	if (fCmedExplImplModified)
	{
		strSet.append(cFirstTime);
		strSet.append("F_CMED_EXPL_IMPL");
		strSet.append("=?");
		cFirstTime=',';
		hasColumnToUpdate=true;
	}
	if (nombreFuncionModified)
	{
		strSet.append(cFirstTime);
		strSet.append("NOMBRE_FUNCION");
		strSet.append("=?");
		cFirstTime=',';
		hasColumnToUpdate=true;
	}
	if (nombreFuncionCmedModified)
	{
		strSet.append(cFirstTime);
		strSet.append("NOMBRE_FUNCION_CMED");
		strSet.append("=?");
		cFirstTime=',';
		hasColumnToUpdate=true;
	}
	if (codSubelemCmedModified)
	{
		strSet.append(cFirstTime);
		strSet.append("COD_SUBELEM_CMED");
		strSet.append("=?");
		cFirstTime=',';
		hasColumnToUpdate=true;
	}
	if (codSubelemFiniModified)
	{
		strSet.append(cFirstTime);
		strSet.append("COD_SUBELEM_FINI");
		strSet.append("=?");
		cFirstTime=',';
		hasColumnToUpdate=true;
	}
	if (codSubelemFfinModified)
	{
		strSet.append(cFirstTime);
		strSet.append("COD_SUBELEM_FFIN");
		strSet.append("=?");
		cFirstTime=',';
		hasColumnToUpdate=true;
	}
	// The lock assignment is appended before the emptiness check. optimistLockModified alone does
	// not count as a column to update.
	strSet.append(cFirstTime);
	strSet.append("OPTIMIST_LOCK");
	strSet.append("=?");
	// With no data column modified, the method returns true without running SQL, and the held lock
	// is not advanced.
	if (!hasColumnToUpdate) return true;
	// 80 is the length of the fixed text: 35 characters for "UPDATE CENBDM_MEDIDAS_FUNC_MED SET "
	// plus 45 for the WHERE clause.
	StringBuffer strSentence=new StringBuffer(80+strSet.length());
	strSentence.append("UPDATE CENBDM_MEDIDAS_FUNC_MED SET ");
	strSentence.append(strSet);
	strSentence.append(" WHERE COD_ELEM_FUNCION=? AND OPTIMIST_LOCK=?");
	PreparedStatement psUpdate=null;
	int iIndex=1;
	try
	{
	psUpdate=_connection.prepareStatement(strSentence.toString());
	// Same order and the same modified checks as the SET list, so each value lands on its own
	// placeholder.
	if (codElemFuncionModified)
	{
		if (codElemFuncionNull) psUpdate.setNull(iIndex,Types.NUMERIC);
		else psUpdate.setLong(iIndex,codElemFuncion);
		iIndex++;
	}
	if (fecHorActModified)
	{
		if (fecHorActNull) psUpdate.setNull(iIndex,Types.DATE);
		else psUpdate.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
		iIndex++;
	}
	if (codUsuarioActModified)
	{
		if (codUsuarioActNull) psUpdate.setNull(iIndex,Types.VARCHAR);
		else psUpdate.setString(iIndex,codUsuarioAct);
		iIndex++;
	}
	if (fCmedExplImplModified)
	{
		if (fCmedExplImplNull) psUpdate.setNull(iIndex,Types.VARCHAR);
		else psUpdate.setString(iIndex,fCmedExplImpl);
		iIndex++;
	}
	if (nombreFuncionModified)
	{
		if (nombreFuncionNull) psUpdate.setNull(iIndex,Types.VARCHAR);
		else psUpdate.setString(iIndex,nombreFuncion);
		iIndex++;
	}
	if (nombreFuncionCmedModified)
	{
		if (nombreFuncionCmedNull) psUpdate.setNull(iIndex,Types.VARCHAR);
		else psUpdate.setString(iIndex,nombreFuncionCmed);
		iIndex++;
	}
	if (codSubelemCmedModified)
	{
		if (codSubelemCmedNull) psUpdate.setNull(iIndex,Types.NUMERIC);
		else psUpdate.setLong(iIndex,codSubelemCmed);
		iIndex++;
	}
	if (codSubelemFiniModified)
	{
		if (codSubelemFiniNull) psUpdate.setNull(iIndex,Types.NUMERIC);
		else psUpdate.setLong(iIndex,codSubelemFini);
		iIndex++;
	}
	if (codSubelemFfinModified)
	{
		if (codSubelemFfinNull) psUpdate.setNull(iIndex,Types.NUMERIC);
		else psUpdate.setLong(iIndex,codSubelemFfin);
		iIndex++;
	}
	// the lock counter cycles through 1..99
	if (optimistLock < 99) lNextOptimistLock=optimistLock+1;
	else lNextOptimistLock=1;
	// After the data columns come the new lock for SET, then the key and the old lock for WHERE.
	// Example: a held lock of 5 gives SET OPTIMIST_LOCK=6 ... WHERE OPTIMIST_LOCK=5, and a held
	// lock of 99 gives SET OPTIMIST_LOCK=1.
	psUpdate.setLong(iIndex,lNextOptimistLock);
	iIndex++;
	// The WHERE clause uses the key currently held in the field. If setCodElemFuncion was called,
	// that is the new value, not the one read.
	psUpdate.setLong(iIndex,codElemFuncion);
	iIndex++;
	psUpdate.setLong(iIndex,optimistLock);
	// Zero rows means the key is absent or the lock no longer matches. The exception propagates
	// after the finally closes the statement, leaving the object's lock and flags as they were.
	if (psUpdate.executeUpdate()==0) throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_MEDIDAS_FUNC_MED");
	}
 finally
{
	if (psUpdate!=null)
		psUpdate.close();
}
	// The held lock advances only after the row was actually updated, so the next update or delete
	// matches the new version.
	setOptimistLock(lNextOptimistLock);
	resetModifiedFlags();
	return true;
}
/**
 * Uses only the key and held lock, not the modified flags. Zero rows affected raises the same
 * exception as update.
 */
public boolean delete(Connection _connection)
  throws SQLException, GcgcCorruptedRegisterException
{
	PreparedStatement ps=null;
	int iIndex=1;
	try
	{
	ps=_connection.prepareStatement(SQL_DELETE);
	ps.setLong(iIndex,codElemFuncion);
	iIndex++;
	ps.setLong(iIndex,optimistLock);
	if (ps.executeUpdate()==0) throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_MEDIDAS_FUNC_MED");
	}
 finally
{
	if (ps!=null) ps.close();
}
	// The object keeps its values and lock. Marking every column modified means a later insert
	// writes them all back.
	setModifiedFlags();
	return true;
};
/**
 * Returns null when no row has the key; otherwise returns a new object loaded from the first row.
 */
public static CenbdmMedidasFuncMed read(Connection _connection, long _codElemFuncion)
		throws SQLException
	{
		CenbdmMedidasFuncMed refCenbdmMedidasFuncMed=new CenbdmMedidasFuncMed();
		PreparedStatement ps=null;
		int iIndex=1;
		ps=_connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex,_codElemFuncion);
		iIndex++;
		ResultSet rs=ps.executeQuery();
		if (rs.next()) refCenbdmMedidasFuncMed.loadResultSet(rs);
		else refCenbdmMedidasFuncMed=null;
		// Closing the statement also closes its ResultSet under JDBC.
		ps.close();
		return refCenbdmMedidasFuncMed;
	}
	/**
	 * Reads the current row by column name. Each wasNull call follows its own getter, which is
	 * what makes every null flag reflect that column.
	 */
	public void loadResultSet(ResultSet _rs)
		throws SQLException
	{
		codElemFuncion=_rs.getLong("COD_ELEM_FUNCION"); codElemFuncionNull=_rs.wasNull();
		// getTimestamp is called twice here; wasNull reports on the second call. The millisecond
		// value is kept when converting to java.sql.Date.
		if (_rs.getTimestamp("FEC_HOR_ACT")!=null) fecHorAct=new Date(_rs.getTimestamp("FEC_HOR_ACT").getTime()); else fecHorAct=null; fecHorActNull=_rs.wasNull();
		codUsuarioAct=_rs.getString("COD_USUARIO_ACT"); codUsuarioActNull=_rs.wasNull();
		optimistLock=_rs.getLong("OPTIMIST_LOCK"); optimistLockNull=_rs.wasNull();
		fCmedExplImpl=_rs.getString("F_CMED_EXPL_IMPL"); fCmedExplImplNull=_rs.wasNull();
		nombreFuncion=_rs.getString("NOMBRE_FUNCION"); nombreFuncionNull=_rs.wasNull();
		nombreFuncionCmed=_rs.getString("NOMBRE_FUNCION_CMED"); nombreFuncionCmedNull=_rs.wasNull();
		codSubelemCmed=_rs.getLong("COD_SUBELEM_CMED"); codSubelemCmedNull=_rs.wasNull();
		codSubelemFini=_rs.getLong("COD_SUBELEM_FINI"); codSubelemFiniNull=_rs.wasNull();
		codSubelemFfin=_rs.getLong("COD_SUBELEM_FFIN"); codSubelemFfinNull=_rs.wasNull();
		// Clearing the flags means a following update sends only columns changed after the load.
		resetModifiedFlags();
	}
	/**
	 * _where and _sort are appended as raw SQL text, and null or blank values skip their clause.
	 * All matching rows are loaded into the returned Vector, which is empty when nothing matches.
	 */
	public static Vector search(Connection _connection, String _where, String _sort)
		throws SQLException
	{
		String query = "SELECT * FROM CENBDM_MEDIDAS_FUNC_MED ";
		if (_where!=null && _where.trim().length()>0)
			query = query + "WHERE " + _where + " ";

		if (_sort!=null && _sort.trim().length()>0)
			query = query + " ORDER BY " + _sort + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdmMedidasFuncMedes = new Vector();
		while(ls_rs.next()) {
			CenbdmMedidasFuncMed myCenbdmMedidasFuncMed = new CenbdmMedidasFuncMed();
			myCenbdmMedidasFuncMed.loadResultSet(ls_rs);
			myCenbdmMedidasFuncMedes.addElement(myCenbdmMedidasFuncMed);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdmMedidasFuncMedes;
	}
	/**
	 * Builds the same query as search but leaves the Statement and ResultSet open. The caller must
	 * call close on the returned iterator to release them.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
		throws SQLException
	{
		String query = "SELECT * FROM CENBDM_MEDIDAS_FUNC_MED ";
		if (_where!=null && _where.trim().length()>0)
			query = query + "WHERE " + _where + " ";

		if (_sort!=null && _sort.trim().length()>0)
			query = query + " ORDER BY " + _sort + " ";

		Statement myStatement = _connection.createStatement();

		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdmMedidasFuncMedes = new SQLIterator(ls_rs);
		return itCenbdmMedidasFuncMedes;
	}
	/**
	 * COUNT(*) always yields exactly one row, so next() is called without checking its result.
	 */
	public static long countByCriteria(Connection _connection, String _where)
		throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDM_MEDIDAS_FUNC_MED ";
		if (_where!=null && _where.trim().length()>0)
			query = query + "WHERE " + _where + " ";
		Statement myStatement;
		ResultSet ls_rs;
		long ll_recordCount;
		myStatement = _connection.createStatement();
		ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}
	/**
	 * The column name is inserted into the SQL text. SUM over no rows gives SQL NULL, which JDBC
	 * getDouble returns as 0.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName)
		throws SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDM_MEDIDAS_FUNC_MED ";
		if (_where!=null && _where.trim().length()>0)
			query = query + "WHERE " + _where + " ";
		Statement myStatement;
		ResultSet ls_rs;
		double ld_sumatory;
		myStatement = _connection.createStatement();
		ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}
	/**
	 * _function and _columnName are inserted into the SQL text. A BigDecimal result becomes a
	 * Double and a Timestamp becomes a java.sql.Date; any other type is returned as the driver
	 * gives it. The result is null when there is no row or the aggregate is SQL NULL.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
		throws SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDM_MEDIDAS_FUNC_MED ";
		if (_where!=null && _where.trim().length()>0)
			query = query + "WHERE " + _where + " ";
		Statement myStatement;
		ResultSet ls_rs;
		Object obj_result=null;
		myStatement = _connection.createStatement();
		ls_rs = myStatement.executeQuery(query);
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof java.math.BigDecimal)
				obj_result=new Double(((java.math.BigDecimal)obj_result).doubleValue());
			else if (obj_result instanceof Timestamp)
				obj_result=new Date(((Timestamp)obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}
	/**
	 * _columnName is any column of the table, for example "COD_SUBELEM_FINI".
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
			throws SQLException
		{
			return functionByCriteria(_connection,_where, _columnName, "MAX");
		}
	public static Object minByCriteria(Connection _connection, String _where, String _columnName)
			throws SQLException
		{
			return functionByCriteria(_connection,_where, _columnName, "MIN");
		}
	/**
	 * Takes the next value from the sequence CENBDM_SEQ_MEDIDAS_FUNC_MED through the given
	 * connection. It stores that value as the key and marks it modified, so the next insert
	 * includes it.
	 */
	public void newId(Connection _connection)
		throws SQLException
	{
		setCodElemFuncion(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDM_SEQ_MEDIDAS_FUNC_MED",getClass().getName(),_connection));
	}
	/**
	 * Borrows a connection from Pool and returns it in finally, even when the sequence call
	 * throws.
	 */
	public void newId()
		throws SQLException
	{
		Pool refPool=Pool.getInstance();
		Connection conn=null;
		try
		{
		conn=refPool.getConnection();
		newId(conn);
	}
 finally
{
	if (conn!=null) refPool.freeConnection(conn);
}
	}
	/**
	 * Reads one row ahead: ne records whether the ResultSet is positioned on a row not yet
	 * returned.
	 */
	protected static class SQLIterator implements ISQLIterator
	{
		ResultSet rs;
		boolean ne;
		/**
		 * Advancing in the constructor makes hasNext true immediately for a non-empty result.
		 */
		public SQLIterator(ResultSet _rs)
			throws SQLException
		{
			rs=_rs;
			ne=rs.next();
		}
		public boolean hasNext()
			throws SQLException
		{
			return ne;
		}
		/**
		 * Loads the current row, then advances, so hasNext answers for the following row. It
		 * throws NoSuchElementException once rows run out.
		 */
		public Object next()
			throws SQLException
		{
			if (hasNext()) {
				CenbdmMedidasFuncMed myCenbdmMedidasFuncMed=new CenbdmMedidasFuncMed();
				myCenbdmMedidasFuncMed.loadResultSet(rs);
				ne=rs.next();
				return myCenbdmMedidasFuncMed;
			}
			throw new NoSuchElementException();
		}
		/**
		 * Closes the owning Statement and then the ResultSet. Both were left open by
		 * searchIterator.
		 */
		public void close()
			throws SQLException
		{
			rs.getStatement().close();
		   rs.close();
		}
	}
}
