/*
 * Maps one row of the CENEMI_BATCH_INDICADORES_DATA table, keyed by ID_BATCH_DATA, to an object
 * with fourteen column fields, each paired with a null flag and a modified flag. Setters and
 * setNull methods raise the modified flag. insert and update then build SQL over only the flagged
 * columns and clear the flags once the statement succeeds, while insertAll always writes all
 * fourteen columns. loadResultSet fills the fields from the current result row and clears the
 * flags, and delete raises every flag so a later write covers all columns. Static helpers run
 * searches, counts, sums, maxima and minima, splicing caller-supplied WHERE and ORDER BY text into
 * the SQL. searchIterator hands back an open cursor that the caller must close.
 */
package com.cydenex.ocen.emi.batch.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Each instance holds one row's values in memory; nothing reaches the database until insert,
 * insertAll, update or delete is called with a caller-supplied Connection, and the caller keeps
 * ownership of that connection and its transaction.
 */
public class CenemiBatchIndicadoresData 
{

// -----------------------------------------------------------------------
// --- Constants
// -----------------------------------------------------------------------

/** SQL Insert clause */
private static final String SQL_INSERT_ALL = "INSERT INTO " +
	"CENEMI_BATCH_INDICADORES_DATA"+
	"(ID_BATCH_DATA,ID_BATCH_SEND,ROW,ORDEN,CODE,DESCRIPTION,ATRIBUTE,VALOR,TYPE,DATE_MASK,WHOLE_NUMBERS,DECIMAL_NUMBERS,LENGTH,\"GROUP\") " +
	"VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

/** SQL Delete clause */
private static final String SQL_DELETE = "DELETE FROM " +
	"CENEMI_BATCH_INDICADORES_DATA "+
	"WHERE ID_BATCH_DATA=?";

/** SQL Select clause */
private static final String SQL_READ = "SELECT * FROM " +
	"CENEMI_BATCH_INDICADORES_DATA "+
	"WHERE ID_BATCH_DATA=?";

// -----------------------------------------------------------------------
// --- Data fields      
// -----------------------------------------------------------------------

private long idBatchData;
/**
 * Null flags start true, so a fresh object reports every column as null while its long value sits
 * at 0; only a setter or loadResultSet clears the flag.
 */
private boolean idBatchDataNull = true;
/**
 * Modified flags start false, so insert and update on a fresh object include only the columns
 * whose setters or setNull methods were called afterwards.
 */
private boolean idBatchDataModified = false;

private long idBatchSend;
private boolean idBatchSendNull = true;
private boolean idBatchSendModified = false;

private long row;
private boolean rowNull = true;
private boolean rowModified = false;

private long orden;
private boolean ordenNull = true;
private boolean ordenModified = false;

/**
 * For the String columns the null flag follows the value itself: setCode(null) leaves codeNull
 * true, and any non-null text, including an empty one, makes it false.
 */
private String code;
private boolean codeNull = true;
private boolean codeModified = false;

private String description;
private boolean descriptionNull = true;
private boolean descriptionModified = false;

private String atribute;
private boolean atributeNull = true;
private boolean atributeModified = false;

private String valor;
private boolean valorNull = true;
private boolean valorModified = false;

private String type;
private boolean typeNull = true;
private boolean typeModified = false;

private String dateMask;
private boolean dateMaskNull = true;
private boolean dateMaskModified = false;

private long wholeNumbers;
private boolean wholeNumbersNull = true;
private boolean wholeNumbersModified = false;

private long decimalNumbers;
private boolean decimalNumbersNull = true;
private boolean decimalNumbersModified = false;

private long length;
private boolean lengthNull = true;
private boolean lengthModified = false;

private long group;
private boolean groupNull = true;
private boolean groupModified = false;

// -----------------------------------------------------------------------
// --- setters and getters
// -----------------------------------------------------------------------


/** Get the IdBatchData */
public long getIdBatchData() {return idBatchData;}

/** Set the IdBatchData */
public void setIdBatchData(long _idBatchData) { idBatchData = _idBatchData; idBatchDataModified = true; idBatchDataNull = false;}

/** Set as null the IdBatchData */
public void setNullIdBatchData() { idBatchData = 0; idBatchDataModified = true; idBatchDataNull = true;}

/** Calculate the summary of IdBatchData */
public static double sumIdBatchData(Connection _connection, String _where) throws SQLException
{
	// Delegates to sumByCriteria with this column's name; _where is pasted into the statement as
	// raw SQL text, so it must already be valid SQL for this table.
	return sumByCriteria(_connection, _where, "ID_BATCH_DATA");
}


/** Verify if the value is null */
public boolean isNullIdBatchData() { return idBatchDataNull;}


/** Get the IdBatchSend */
public long getIdBatchSend() {return idBatchSend;}

/** Set the IdBatchSend */
public void setIdBatchSend(long _idBatchSend) { idBatchSend = _idBatchSend; idBatchSendModified = true; idBatchSendNull = false;}

/** Set as null the IdBatchSend */
public void setNullIdBatchSend() { idBatchSend = 0; idBatchSendModified = true; idBatchSendNull = true;}

/** Calculate the summary of IdBatchSend */
public static double sumIdBatchSend(Connection _connection, String _where) throws SQLException
{
	return sumByCriteria(_connection, _where, "ID_BATCH_SEND");
}


/** Verify if the value is null */
public boolean isNullIdBatchSend() { return idBatchSendNull;}


/** Get the Row */
public long getRow() {return row;}

/** Set the Row */
public void setRow(long _row) { row = _row; rowModified = true; rowNull = false;}

/** Set as null the Row */
public void setNullRow() { row = 0; rowModified = true; rowNull = true;}

/** Calculate the summary of Row */
public static double sumRow(Connection _connection, String _where) throws SQLException
{
	return sumByCriteria(_connection, _where, "ROW");
}


/** Verify if the value is null */
public boolean isNullRow() { return rowNull;}


/** Get the Orden */
public long getOrden() {return orden;}

/** Set the Orden */
public void setOrden(long _orden) { orden = _orden; ordenModified = true; ordenNull = false;}

/** Set as null the Orden */
public void setNullOrden() { orden = 0; ordenModified = true; ordenNull = true;}

/** Calculate the summary of Orden */
public static double sumOrden(Connection _connection, String _where) throws SQLException
{
	return sumByCriteria(_connection, _where, "ORDEN");
}


/** Verify if the value is null */
public boolean isNullOrden() { return ordenNull;}


/** Get the Code */
public String getCode()
{
	// Returns "" both for a Java null and for the four-letter text "null", so callers never get
	// null back; only isNullCode tells the cases apart. Example: after setCode("null"), getCode()
	// returns "" while isNullCode() is false, and insert still writes the text "null".
	if(code==null)
		return "";
	if(code.equals("null"))
		return "";	
	return code;
}

/** Set the Code */
public void setCode(String _code) { code = _code; codeModified = true; codeNull = (code==null);}

/** Set as null the Code */
public void setNullCode() { code = null; codeModified = true; codeNull = true;}

/** Verify if the value is null */
public boolean isNullCode() { return codeNull;}


/** Get the Description */
public String getDescription()
{
	// Same mapping as getCode: null or the text "null" both come back as "", and isNullDescription
	// is the only reliable null test.
	if(description==null)
		return "";
	if(description.equals("null"))
		return "";	
	return description;
}

/** Set the Description */
public void setDescription(String _description) { description = _description; descriptionModified = true; descriptionNull = (description==null);}

/** Set as null the Description */
public void setNullDescription() { description = null; descriptionModified = true; descriptionNull = true;}

/** Verify if the value is null */
public boolean isNullDescription() { return descriptionNull;}


/** Get the Atribute */
public String getAtribute()
{
	if(atribute==null)
		return "";
	if(atribute.equals("null"))
		return "";	
	return atribute;
}

/** Set the Atribute */
public void setAtribute(String _atribute) { atribute = _atribute; atributeModified = true; atributeNull = (atribute==null);}

/** Set as null the Atribute */
public void setNullAtribute() { atribute = null; atributeModified = true; atributeNull = true;}

/** Verify if the value is null */
public boolean isNullAtribute() { return atributeNull;}


/** Get the Valor */
public String getValor()
{
	// Same mapping as getCode; the raw field, not this getter's result, is what insert and update
	// bind.
	if(valor==null)
		return "";
	if(valor.equals("null"))
		return "";	
	return valor;
}

/** Set the Valor */
public void setValor(String _valor) { valor = _valor; valorModified = true; valorNull = (valor==null);}

/** Set as null the Valor */
public void setNullValor() { valor = null; valorModified = true; valorNull = true;}

/** Verify if the value is null */
public boolean isNullValor() { return valorNull;}


/** Get the Type */
public String getType()
{
	if(type==null)
		return "";
	if(type.equals("null"))
		return "";	
	return type;
}

/** Set the Type */
public void setType(String _type) { type = _type; typeModified = true; typeNull = (type==null);}

/** Set as null the Type */
public void setNullType() { type = null; typeModified = true; typeNull = true;}

/** Verify if the value is null */
public boolean isNullType() { return typeNull;}


/** Get the DateMask */
public String getDateMask()
{
	if(dateMask==null)
		return "";
	if(dateMask.equals("null"))
		return "";	
	return dateMask;
}

/** Set the DateMask */
public void setDateMask(String _dateMask) { dateMask = _dateMask; dateMaskModified = true; dateMaskNull = (dateMask==null);}

/** Set as null the DateMask */
public void setNullDateMask() { dateMask = null; dateMaskModified = true; dateMaskNull = true;}

/** Verify if the value is null */
public boolean isNullDateMask() { return dateMaskNull;}


/** Get the WholeNumbers */
public long getWholeNumbers() {return wholeNumbers;}

/** Set the WholeNumbers */
public void setWholeNumbers(long _wholeNumbers) { wholeNumbers = _wholeNumbers; wholeNumbersModified = true; wholeNumbersNull = false;}

/** Set as null the WholeNumbers */
public void setNullWholeNumbers() { wholeNumbers = 0; wholeNumbersModified = true; wholeNumbersNull = true;}

/** Calculate the summary of WholeNumbers */
public static double sumWholeNumbers(Connection _connection, String _where) throws SQLException
{
	return sumByCriteria(_connection, _where, "WHOLE_NUMBERS");
}


/** Verify if the value is null */
public boolean isNullWholeNumbers() { return wholeNumbersNull;}


/** Get the DecimalNumbers */
public long getDecimalNumbers() {return decimalNumbers;}

/** Set the DecimalNumbers */
public void setDecimalNumbers(long _decimalNumbers) { decimalNumbers = _decimalNumbers; decimalNumbersModified = true; decimalNumbersNull = false;}

/** Set as null the DecimalNumbers */
public void setNullDecimalNumbers() { decimalNumbers = 0; decimalNumbersModified = true; decimalNumbersNull = true;}

/** Calculate the summary of DecimalNumbers */
public static double sumDecimalNumbers(Connection _connection, String _where) throws SQLException
{
	return sumByCriteria(_connection, _where, "DECIMAL_NUMBERS");
}


/** Verify if the value is null */
public boolean isNullDecimalNumbers() { return decimalNumbersNull;}


/** Get the Length */
public long getLength() {return length;}

/** Set the Length */
public void setLength(long _length) { length = _length; lengthModified = true; lengthNull = false;}

/** Set as null the Length */
public void setNullLength() { length = 0; lengthModified = true; lengthNull = true;}

/** Calculate the summary of Length */
public static double sumLength(Connection _connection, String _where) throws SQLException
{
	return sumByCriteria(_connection, _where, "LENGTH");
}


/** Verify if the value is null */
public boolean isNullLength() { return lengthNull;}


/** Get the Group */
public long getGroup() {return group;}

/** Set the Group */
public void setGroup(long _group) { group = _group; groupModified = true; groupNull = false;}

/** Set as null the Group */
public void setNullGroup() { group = 0; groupModified = true; groupNull = true;}

/** Calculate the summary of Group */
public static double sumGroup(Connection _connection, String _where) throws SQLException
{
	// The column name is passed wrapped in double quotes so the database reads GROUP as an
	// identifier rather than the SQL keyword.
	return sumByCriteria(_connection, _where, "\"GROUP\"");
}


/** Verify if the value is null */
public boolean isNullGroup() { return groupNull;}

// -----------------------------------------------------------------------
// --- Copy all fields
// -----------------------------------------------------------------------
/** Copy all this data into other new object */
public CenemiBatchIndicadoresData copy()
{
	// Every field is copied through its setter, so each field of the new object is flagged as
	// modified and an insert on the copy lists all fourteen columns. String values pass through
	// their getters, so a field holding the text "null" becomes "" in the copy while its null flag
	// stays false.
	CenemiBatchIndicadoresData newObj = new CenemiBatchIndicadoresData();
	if(idBatchDataNull)
		newObj.setNullIdBatchData();
	else
		newObj.setIdBatchData(getIdBatchData());
	if(idBatchSendNull)
		newObj.setNullIdBatchSend();
	else
		newObj.setIdBatchSend(getIdBatchSend());
	if(rowNull)
		newObj.setNullRow();
	else
		newObj.setRow(getRow());
	if(ordenNull)
		newObj.setNullOrden();
	else
		newObj.setOrden(getOrden());
	if(codeNull)
		newObj.setNullCode();
	else
		newObj.setCode(getCode());
	if(descriptionNull)
		newObj.setNullDescription();
	else
		newObj.setDescription(getDescription());
	if(atributeNull)
		newObj.setNullAtribute();
	else
		newObj.setAtribute(getAtribute());
	if(valorNull)
		newObj.setNullValor();
	else
		newObj.setValor(getValor());
	if(typeNull)
		newObj.setNullType();
	else
		newObj.setType(getType());
	if(dateMaskNull)
		newObj.setNullDateMask();
	else
		newObj.setDateMask(getDateMask());
	if(wholeNumbersNull)
		newObj.setNullWholeNumbers();
	else
		newObj.setWholeNumbers(getWholeNumbers());
	if(decimalNumbersNull)
		newObj.setNullDecimalNumbers();
	else
		newObj.setDecimalNumbers(getDecimalNumbers());
	if(lengthNull)
		newObj.setNullLength();
	else
		newObj.setLength(getLength());
	if(groupNull)
		newObj.setNullGroup();
	else
		newObj.setGroup(getGroup());
	return newObj;
}

// -----------------------------------------------------------------------
// --- Revert modifications
// -----------------------------------------------------------------------

/** Reset all modified flags */
protected void resetModifiedFlags()
{
	// Called after a successful insert, insertAll or update and at the end of loadResultSet, so
	// the flags then mean that no field differs from what was last written or read.
	idBatchDataModified = false;
	idBatchSendModified = false;
	rowModified = false;
	ordenModified = false;
	codeModified = false;
	descriptionModified = false;
	atributeModified = false;
	valorModified = false;
	typeModified = false;
	dateMaskModified = false;
	wholeNumbersModified = false;
	decimalNumbersModified = false;
	lengthModified = false;
	groupModified = false;
}

/** Set all modified flags. This flag causes SQL to be fully rebuilt and setup values for all mapped columns should the need arise */
protected void setModifiedFlags()
{
	// Called by delete; with every flag raised, a following insert or update binds all fourteen
	// columns, including those still flagged as null, which are written as SQL NULL.
	idBatchDataModified = true;
	idBatchSendModified = true;
	rowModified = true;
	ordenModified = true;
	codeModified = true;
	descriptionModified = true;
	atributeModified = true;
	valorModified = true;
	typeModified = true;
	dateMaskModified = true;
	wholeNumbersModified = true;
	decimalNumbersModified = true;
	lengthModified = true;
	groupModified = true;
}

// -----------------------------------------------------------------------
// --- Statement builders
// -----------------------------------------------------------------------
/**
 * Insert a row with only the modified columns
 */
public boolean insert(Connection _connection) throws SQLException
{
	// Builds the column list and the placeholder list side by side. cFirstTime starts as a space
	// and turns into a comma after the first column, so no leading comma appears. Example: with
	// only idBatchData and row modified, the columns read ' "ID_BATCH_DATA","ROW"' and the values
	// ' ?,?'.
	StringBuffer strColumns = new StringBuffer(156);
	StringBuffer strValues = new StringBuffer(42);
	char cFirstTime = ' ';
	if(idBatchDataModified)
	{
		strColumns.append(cFirstTime);
		// Column names in this statement are wrapped in double quotes, so they are matched as
		// quoted identifiers.
		strColumns.append('\"');strColumns.append("ID_BATCH_DATA");strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if(idBatchSendModified)
	{
		strColumns.append(cFirstTime);
		strColumns.append('\"');strColumns.append("ID_BATCH_SEND");strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if(rowModified)
	{
		strColumns.append(cFirstTime);
		strColumns.append('\"');strColumns.append("ROW");strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if(ordenModified)
	{
		strColumns.append(cFirstTime);
		strColumns.append('\"');strColumns.append("ORDEN");strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if(codeModified)
	{
		strColumns.append(cFirstTime);
		strColumns.append('\"');strColumns.append("CODE");strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if(descriptionModified)
	{
		strColumns.append(cFirstTime);
		strColumns.append('\"');strColumns.append("DESCRIPTION");strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if(atributeModified)
	{
		strColumns.append(cFirstTime);
		strColumns.append('\"');strColumns.append("ATRIBUTE");strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if(valorModified)
	{
		strColumns.append(cFirstTime);
		strColumns.append('\"');strColumns.append("VALOR");strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if(typeModified)
	{
		strColumns.append(cFirstTime);
		strColumns.append('\"');strColumns.append("TYPE");strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if(dateMaskModified)
	{
		strColumns.append(cFirstTime);
		strColumns.append('\"');strColumns.append("DATE_MASK");strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if(wholeNumbersModified)
	{
		strColumns.append(cFirstTime);
		strColumns.append('\"');strColumns.append("WHOLE_NUMBERS");strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if(decimalNumbersModified)
	{
		strColumns.append(cFirstTime);
		strColumns.append('\"');strColumns.append("DECIMAL_NUMBERS");strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if(lengthModified)
	{
		strColumns.append(cFirstTime);
		strColumns.append('\"');strColumns.append("LENGTH");strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if(groupModified)
	{
		strColumns.append(cFirstTime);
		strColumns.append('\"');strColumns.append("GROUP");strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	// 53 is only the starting capacity; StringBuffer grows as needed, so the number affects
	// allocation, not the SQL produced.
	StringBuffer strSentence = new StringBuffer(53+strColumns.length()+strValues.length());
	strSentence.append("INSERT INTO CENEMI_BATCH_INDICADORES_DATA(");;
	strSentence.append(strColumns);
	strSentence.append(") VALUES (");;
	strSentence.append(strValues);;
	strSentence.append(")");
	PreparedStatement ps = null;
	// Placeholders are numbered from 1, and the binding blocks below test the same flags in the
	// same order as the builder above. Placeholder k therefore receives the value of the k-th
	// appended column; reordering one sequence without the other binds values to the wrong
	// columns.
	int iIndex = 1;
	try
	{
		ps = _connection.prepareStatement(strSentence.toString());
		if(idBatchDataModified)
		{
			// A flagged-null numeric column is bound with setNull and Types.NUMERIC; otherwise the
			// long value goes in with setLong.
			if(idBatchDataNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, idBatchData);
			iIndex++;
		}
		if(idBatchSendModified)
		{
			if(idBatchSendNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, idBatchSend);
			iIndex++;
		}
		if(rowModified)
		{
			if(rowNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, row);
			iIndex++;
		}
		if(ordenModified)
		{
			if(ordenNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, orden);
			iIndex++;
		}
		if(codeModified)
		{
			// String columns use Types.VARCHAR for nulls. The raw field is bound, not the getter's
			// result, so the stored text reaches the database unchanged.
			if(codeNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, code);
			iIndex++;
		}
		if(descriptionModified)
		{
			if(descriptionNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, description);
			iIndex++;
		}
		if(atributeModified)
		{
			if(atributeNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, atribute);
			iIndex++;
		}
		if(valorModified)
		{
			if(valorNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, valor);
			iIndex++;
		}
		if(typeModified)
		{
			if(typeNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, type);
			iIndex++;
		}
		if(dateMaskModified)
		{
			if(dateMaskNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, dateMask);
			iIndex++;
		}
		if(wholeNumbersModified)
		{
			if(wholeNumbersNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, wholeNumbers);
			iIndex++;
		}
		if(decimalNumbersModified)
		{
			if(decimalNumbersNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, decimalNumbers);
			iIndex++;
		}
		if(lengthModified)
		{
			if(lengthNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, length);
			iIndex++;
		}
		if(groupModified)
		{
			if(groupNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, group);
			iIndex++;
		}
		// Runs the statement; the returned row count is not checked here, unlike in update and
		// delete.
		ps.executeUpdate();
	}
	finally
	{
		// The finally block closes the statement even when executeUpdate throws. In that case
		// resetModifiedFlags below is skipped, so the flags stay raised and a retry sends the same
		// column set.
		if(ps != null) ps.close();
	}
	// Flags are cleared only after a successful execute, so the object now counts as in step with
	// the inserted row.
	resetModifiedFlags();
	return true;
}

/**
 * Insert a row with all columns, writing null for the fields flagged as null
*/
public boolean insertAll(Connection _connection) throws SQLException
{
	PreparedStatement ps = null;
	int iIndex = 1;
	try
	{
		// Binds all fourteen placeholders in the table's column order, whatever the modified flags
		// say; each null flag decides between setNull and the real value.
		ps = _connection.prepareStatement("INSERT INTO CENEMI_BATCH_INDICADORES_DATA(ID_BATCH_DATA,ID_BATCH_SEND,ROW,ORDEN,CODE,DESCRIPTION,ATRIBUTE,VALOR,TYPE,DATE_MASK,WHOLE_NUMBERS,DECIMAL_NUMBERS,LENGTH,\"GROUP\") VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
		if(idBatchDataNull)
			ps.setNull(iIndex, Types.NUMERIC);
		else
			ps.setLong(iIndex, idBatchData);
		iIndex++;
		if(idBatchSendNull)
			ps.setNull(iIndex, Types.NUMERIC);
		else
			ps.setLong(iIndex, idBatchSend);
		iIndex++;
		if(rowNull)
			ps.setNull(iIndex, Types.NUMERIC);
		else
			ps.setLong(iIndex, row);
		iIndex++;
		if(ordenNull)
			ps.setNull(iIndex, Types.NUMERIC);
		else
			ps.setLong(iIndex, orden);
		iIndex++;
		if(codeNull)
			ps.setNull(iIndex, Types.VARCHAR);
		else
			ps.setString(iIndex, code);
		iIndex++;
		if(descriptionNull)
			ps.setNull(iIndex, Types.VARCHAR);
		else
			ps.setString(iIndex, description);
		iIndex++;
		if(atributeNull)
			ps.setNull(iIndex, Types.VARCHAR);
		else
			ps.setString(iIndex, atribute);
		iIndex++;
		if(valorNull)
			ps.setNull(iIndex, Types.VARCHAR);
		else
			ps.setString(iIndex, valor);
		iIndex++;
		if(typeNull)
			ps.setNull(iIndex, Types.VARCHAR);
		else
			ps.setString(iIndex, type);
		iIndex++;
		if(dateMaskNull)
			ps.setNull(iIndex, Types.VARCHAR);
		else
			ps.setString(iIndex, dateMask);
		iIndex++;
		if(wholeNumbersNull)
			ps.setNull(iIndex, Types.NUMERIC);
		else
			ps.setLong(iIndex, wholeNumbers);
		iIndex++;
		if(decimalNumbersNull)
			ps.setNull(iIndex, Types.NUMERIC);
		else
			ps.setLong(iIndex, decimalNumbers);
		iIndex++;
		if(lengthNull)
			ps.setNull(iIndex, Types.NUMERIC);
		else
			ps.setLong(iIndex, length);
		iIndex++;
		if(groupNull)
			ps.setNull(iIndex, Types.NUMERIC);
		else
			ps.setLong(iIndex, group);
		iIndex++;
		ps.executeUpdate();
	}
	finally
	{
		if(ps != null) ps.close();
	}
	// Clearing the flags here means a following update sends nothing until a setter or setNull
	// method runs.
	resetModifiedFlags();
	return true;
}

/** Update the modified columns of the row with the current key */
public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
{
	// Builds "COL=?" pairs for the modified columns only, joined by the same space-then-comma
	// trick as insert. Unlike insert, column names other than GROUP are not quoted.
	StringBuffer strSet = new StringBuffer(184);
	char cFirstTime = ' ';
	// Stays false when no flag is raised. In that case no SQL runs, the flags are untouched and
	// the method still returns true.
	boolean hasColumnToUpdate = false;
	if(idBatchDataModified)
	{
		strSet.append(cFirstTime);
		strSet.append("ID_BATCH_DATA");
		strSet.append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}
	if(idBatchSendModified)
	{
		strSet.append(cFirstTime);
		strSet.append("ID_BATCH_SEND");
		strSet.append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}
	if(rowModified)
	{
		strSet.append(cFirstTime);
		strSet.append("ROW");
		strSet.append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}
	if(ordenModified)
	{
		strSet.append(cFirstTime);
		strSet.append("ORDEN");
		strSet.append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}
	if(codeModified)
	{
		strSet.append(cFirstTime);
		strSet.append("CODE");
		strSet.append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}
	if(descriptionModified)
	{
		strSet.append(cFirstTime);
		strSet.append("DESCRIPTION");
		strSet.append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}
	if(atributeModified)
	{
		strSet.append(cFirstTime);
		strSet.append("ATRIBUTE");
		strSet.append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}
	if(valorModified)
	{
		strSet.append(cFirstTime);
		strSet.append("VALOR");
		strSet.append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}
	if(typeModified)
	{
		strSet.append(cFirstTime);
		strSet.append("TYPE");
		strSet.append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}
	if(dateMaskModified)
	{
		strSet.append(cFirstTime);
		strSet.append("DATE_MASK");
		strSet.append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}
	if(wholeNumbersModified)
	{
		strSet.append(cFirstTime);
		strSet.append("WHOLE_NUMBERS");
		strSet.append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}
	if(decimalNumbersModified)
	{
		strSet.append(cFirstTime);
		strSet.append("DECIMAL_NUMBERS");
		strSet.append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}
	if(lengthModified)
	{
		strSet.append(cFirstTime);
		strSet.append("LENGTH");
		strSet.append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}
	if(groupModified)
	{
		strSet.append(cFirstTime);
		strSet.append("\"GROUP\"");
		strSet.append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}
	// The statement is prepared and run only when at least one column is in the SET list.
	if(hasColumnToUpdate)
	{
		StringBuffer strSentence = new StringBuffer(63+strSet.length());
		strSentence.append("UPDATE CENEMI_BATCH_INDICADORES_DATA");
		strSentence.append(" SET ");
		strSentence.append(strSet);
		// The WHERE binds the idBatchData field's value at call time, which is also the value any
		// SET ID_BATCH_DATA=? writes.
		strSentence.append(" WHERE ID_BATCH_DATA=?");
		PreparedStatement psUpdate = null;
		int iIndex = 1;
		try
		{
			// Binding follows the SET list order exactly, with the key placeholder bound last.
			psUpdate = _connection.prepareStatement(strSentence.toString());
			if(idBatchDataModified)
			{
				if(idBatchDataNull)
					psUpdate.setNull(iIndex, Types.NUMERIC);
				else
					psUpdate.setLong(iIndex, idBatchData);
				iIndex++;
			}
			if(idBatchSendModified)
			{
				if(idBatchSendNull)
					psUpdate.setNull(iIndex, Types.NUMERIC);
				else
					psUpdate.setLong(iIndex, idBatchSend);
				iIndex++;
			}
			if(rowModified)
			{
				if(rowNull)
					psUpdate.setNull(iIndex, Types.NUMERIC);
				else
					psUpdate.setLong(iIndex, row);
				iIndex++;
			}
			if(ordenModified)
			{
				if(ordenNull)
					psUpdate.setNull(iIndex, Types.NUMERIC);
				else
					psUpdate.setLong(iIndex, orden);
				iIndex++;
			}
			if(codeModified)
			{
				if(codeNull)
					psUpdate.setNull(iIndex, Types.VARCHAR);
				else
					psUpdate.setString(iIndex, code);
				iIndex++;
			}
			if(descriptionModified)
			{
				if(descriptionNull)
					psUpdate.setNull(iIndex, Types.VARCHAR);
				else
					psUpdate.setString(iIndex, description);
				iIndex++;
			}
			if(atributeModified)
			{
				if(atributeNull)
					psUpdate.setNull(iIndex, Types.VARCHAR);
				else
					psUpdate.setString(iIndex, atribute);
				iIndex++;
			}
			if(valorModified)
			{
				if(valorNull)
					psUpdate.setNull(iIndex, Types.VARCHAR);
				else
					psUpdate.setString(iIndex, valor);
				iIndex++;
			}
			if(typeModified)
			{
				if(typeNull)
					psUpdate.setNull(iIndex, Types.VARCHAR);
				else
					psUpdate.setString(iIndex, type);
				iIndex++;
			}
			if(dateMaskModified)
			{
				if(dateMaskNull)
					psUpdate.setNull(iIndex, Types.VARCHAR);
				else
					psUpdate.setString(iIndex, dateMask);
				iIndex++;
			}
			if(wholeNumbersModified)
			{
				if(wholeNumbersNull)
					psUpdate.setNull(iIndex, Types.NUMERIC);
				else
					psUpdate.setLong(iIndex, wholeNumbers);
				iIndex++;
			}
			if(decimalNumbersModified)
			{
				if(decimalNumbersNull)
					psUpdate.setNull(iIndex, Types.NUMERIC);
				else
					psUpdate.setLong(iIndex, decimalNumbers);
				iIndex++;
			}
			if(lengthModified)
			{
				if(lengthNull)
					psUpdate.setNull(iIndex, Types.NUMERIC);
				else
					psUpdate.setLong(iIndex, length);
				iIndex++;
			}
			if(groupModified)
			{
				if(groupNull)
					psUpdate.setNull(iIndex, Types.NUMERIC);
				else
					psUpdate.setLong(iIndex, group);
				iIndex++;
			}
			// The key goes into the final placeholder, so its index equals the number of SET
			// columns plus one. Example: with three modified columns the key binds at index 4.
			psUpdate.setLong(iIndex, idBatchData);
			iIndex++;
			// Zero affected rows means no row has this key. That raises
			// GcgcCorruptedRegisterException, the finally block still closes the statement, and
			// the flags stay raised.
			if(psUpdate.executeUpdate() == 0) throw new GcgcCorruptedRegisterException("No rows updated in table CENEMI_BATCH_INDICADORES_DATA");
		}
		finally
		{
			if(psUpdate != null) psUpdate.close();
		}
		// Reached only after at least one row was updated; the flags are then cleared.
		resetModifiedFlags();
	}
	return true;
}

/**
 * 
 * Delete the current object from the database always by the key
 * 
 */
public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
{
	PreparedStatement ps = null;
	int iIndex = 1;
	try
	{
		// Deletes by the idBatchData field alone; other fields play no part.
		ps = _connection.prepareStatement("DELETE FROM CENEMI_BATCH_INDICADORES_DATA WHERE ID_BATCH_DATA=?");
		// The null flag is not consulted, so a key flagged as null binds its stored value, 0 after
		// setNullIdBatchData or a fresh construct.
		ps.setLong(iIndex, idBatchData);
		iIndex++;
		// Zero deleted rows raises GcgcCorruptedRegisterException, in which case the flags are
		// left as they were.
		if(ps.executeUpdate() == 0) throw new GcgcCorruptedRegisterException("No rows updated in table CENEMI_BATCH_INDICADORES_DATA");
	}
	finally
	{
		if(ps != null) ps.close();
	}
	setModifiedFlags(); // a later insert or update writes every column
	return true;
}

/** 
 * Read the row with the given key; a null instance is returned
 * if the row is not found
*/
public static CenemiBatchIndicadoresData read(Connection _connection, long _idBatchData) throws SQLException
{
	// The instance is created before the query and replaced by null when no row matches, so
	// callers must test the result for null.
	CenemiBatchIndicadoresData refCenemiBatchIndicadoresData = new CenemiBatchIndicadoresData();
	PreparedStatement ps = null;
	int iIndex = 1;
	ps = _connection.prepareStatement("SELECT * FROM CENEMI_BATCH_INDICADORES_DATA WHERE ID_BATCH_DATA=?");
	ps.setLong(iIndex, _idBatchData);
	iIndex++;
	ResultSet rs = ps.executeQuery();
	// Only the first matching row is loaded; any further rows are ignored.
	if(rs.next())
	{
		refCenemiBatchIndicadoresData.loadResultSet(rs);
	}
	else
	{
		refCenemiBatchIndicadoresData = null;
	}
	// Closing the PreparedStatement also closes its ResultSet under JDBC rules; both are closed
	// only when no exception was thrown before this point.
	ps.close();
	return refCenemiBatchIndicadoresData;
}

/** Copy the ResultSet contents into this persistence object */
public void loadResultSet(ResultSet _rs) throws SQLException
{
	// Each get call is followed at once by wasNull, because wasNull reports only on the most
	// recently read column. Moving another read between a pair would set the flag from the wrong
	// column. getLong yields 0 for SQL NULL, which is why the flag is needed at all.
	idBatchData = _rs.getLong("ID_BATCH_DATA");
	idBatchDataNull = _rs.wasNull();
	idBatchSend = _rs.getLong("ID_BATCH_SEND");
	idBatchSendNull = _rs.wasNull();
	row = _rs.getLong("ROW");
	rowNull = _rs.wasNull();
	orden = _rs.getLong("ORDEN");
	ordenNull = _rs.wasNull();
	// For String columns getString already returns null on SQL NULL, so the value and its flag
	// agree.
	code = _rs.getString("CODE");
	codeNull = _rs.wasNull();
	description = _rs.getString("DESCRIPTION");
	descriptionNull = _rs.wasNull();
	atribute = _rs.getString("ATRIBUTE");
	atributeNull = _rs.wasNull();
	valor = _rs.getString("VALOR");
	valorNull = _rs.wasNull();
	type = _rs.getString("TYPE");
	typeNull = _rs.wasNull();
	dateMask = _rs.getString("DATE_MASK");
	dateMaskNull = _rs.wasNull();
	wholeNumbers = _rs.getLong("WHOLE_NUMBERS");
	wholeNumbersNull = _rs.wasNull();
	decimalNumbers = _rs.getLong("DECIMAL_NUMBERS");
	decimalNumbersNull = _rs.wasNull();
	length = _rs.getLong("LENGTH");
	lengthNull = _rs.wasNull();
	// The column is read by its label GROUP; the quotes needed in SQL text are not part of the
	// result-set label.
	group = _rs.getLong("GROUP");
	groupNull = _rs.wasNull();
	// Clearing the flags last makes the loaded object count as unchanged, so an immediate update
	// sends no statement.
	resetModifiedFlags();	
}

/** Run query with clauses on the data set and load all data in a Vector */
public static Vector search(Connection _connection,String _where,String _sort) throws SQLException
{
	// Null or blank _where and _sort add nothing. Otherwise both are pasted in as raw SQL.
	// Example: _where "ID_BATCH_SEND=5" and _sort "ORDEN" give "SELECT * FROM
	// CENEMI_BATCH_INDICADORES_DATA WHERE ID_BATCH_SEND=5  ORDER BY ORDEN ".
	String query = "SELECT * FROM CENEMI_BATCH_INDICADORES_DATA ";
	if( (_where != null) && (_where.trim().length() > 0))
		query += "WHERE " + _where + " ";
	if( (_sort != null) && (_sort.trim().length() > 0))
		query += " ORDER BY " + _sort + " ";
	Statement myStatement = _connection.createStatement();
	ResultSet ls_rs = myStatement.executeQuery(query);
	// A raw Vector whose elements are CenemiBatchIndicadoresData objects in result order; it is
	// empty when no row matches.
	Vector myCenemiBatchIndicadoresDataes = new Vector();
	while(ls_rs.next())
	{
		CenemiBatchIndicadoresData myCenemiBatchIndicadoresData = new CenemiBatchIndicadoresData();
		// Each element comes from loadResultSet, so all of its modified flags are false.
		myCenemiBatchIndicadoresData.loadResultSet(ls_rs);
		myCenemiBatchIndicadoresDataes.addElement(myCenemiBatchIndicadoresData);
	}
	// Result set and statement are closed only on the normal path, after every row has been
	// loaded.
	ls_rs.close();
	myStatement.close();
	return myCenemiBatchIndicadoresDataes;
}

/** Run query with clauses on the data set and return the iterator */
public static ISQLIterator searchIterator(Connection _connection,String _where,String _sort) throws SQLException
{
	// Builds the same SQL as search, but leaves the Statement and ResultSet open. They stay open
	// until the caller calls close on the returned iterator.
	String query = "SELECT * FROM CENEMI_BATCH_INDICADORES_DATA ";
	if( (_where != null) && (_where.trim().length() > 0))
		query += "WHERE " + _where + " ";
	if( (_sort != null) && (_sort.trim().length() > 0))
		query += " ORDER BY " + _sort + " ";
	Statement myStatement = _connection.createStatement();
	ResultSet ls_rs = myStatement.executeQuery(query);
	// The iterator's constructor already advances to the first row, so hasNext is valid right
	// away.
	ISQLIterator itCenemiBatchIndicadoresDataes = new CenemiBatchIndicadoresData.SQLIterator(ls_rs);
	return itCenemiBatchIndicadoresDataes;
}

/** Count number of rows into the data set with clauses */
public static long countByCriteria(Connection _connection,String _where) throws SQLException
{
	// COUNT(*) without GROUP BY always returns exactly one row, which is why next() is called
	// without checking its result.
	String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENEMI_BATCH_INDICADORES_DATA ";
	if( (_where != null) && (_where.trim().length() > 0))
		query += "WHERE " + _where + " ";
	Statement myStatement = _connection.createStatement();
	ResultSet ls_rs = myStatement.executeQuery(query);
	// Moves onto that single row; an empty table still yields a count of 0.
	ls_rs.next();
	long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
	ls_rs.close();
	myStatement.close();
	return ll_recordCount;
}

/**
 * Sums the named column, which is spliced in as SQL text, so quoted names such as "GROUP" must
 * arrive already quoted. When no row matches or all values are NULL, SUM gives SQL NULL and
 * getDouble turns it into 0.0.
 */
private static double sumByCriteria(Connection _connection,String _where, String _columnName) throws SQLException
{
	String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENEMI_BATCH_INDICADORES_DATA ";
	if( (_where != null) && (_where.trim().length() > 0))
		query += "WHERE " + _where + " ";
	Statement myStatement = _connection.createStatement();
	ResultSet ls_rs = myStatement.executeQuery(query);
	ls_rs.next();
	double ld_sumatory = ls_rs.getDouble("SUMATORY");
	ls_rs.close();
	myStatement.close();
	return ld_sumatory;
}

/**
 * The function name and column are spliced into the SQL, giving for example "SELECT MAX(ORDEN) AS
 * CALCULATION FROM ...". A BigDecimal result is turned into a Double and a Timestamp into a
 * java.sql.Date with the same millisecond value. Other types are returned as the driver produced
 * them, and null when the aggregate is SQL NULL.
 */
private static Object functionByCriteria(Connection _connection,String _where, String _columnName, String _function) throws SQLException
{
	String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENEMI_BATCH_INDICADORES_DATA ";
	if( (_where != null) && (_where.trim().length() > 0))
		query += "WHERE " + _where + " ";
	Statement myStatement = _connection.createStatement();
	ResultSet ls_rs = myStatement.executeQuery(query);
	Object obj_result = null;
	if(ls_rs.next())
	{
		obj_result = ls_rs.getObject("CALCULATION");
		if(obj_result instanceof java.math.BigDecimal)
			obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
		else
			if(obj_result instanceof Timestamp)
				obj_result = new java.sql.Date(((Timestamp)obj_result).getTime());
	}
	ls_rs.close();
	myStatement.close();
	return obj_result;
}

/**
 * Largest value of the column among rows matching _where; the Object type depends on the column,
 * as described for functionByCriteria.
 */
public static Object maxByCriteria(Connection _connection,String _where, String _columnName) throws SQLException
{
	return functionByCriteria(_connection, _where, _columnName,"MAX");
}

/**
 * Smallest value of the column among rows matching _where, converted in the same way as the
 * maximum.
 */
public static Object minByCriteria(Connection _connection,String _where, String _columnName) throws SQLException
{
	return functionByCriteria(_connection, _where, _columnName,"MIN");
}

/**
 * Hook to assign a new key before inserting a row.
 * This implementation does nothing.
 *
 * @param _connection database connection available to the key generation
 */
public void newId(Connection _connection) throws SQLException
{
}

/**
 * Assign a new key using a connection taken from the pool.
 */
public void newId() throws SQLException
{
	// Borrows a connection from the shared pool singleton, so callers need no connection of their
	// own; whatever key logic newId(Connection) performs runs on that pooled connection.
	Pool refPool = Pool.getInstance();
	Connection conn = null;
	try
	{
		conn = refPool.getConnection();
		newId(conn);
	}
	finally
	{
		// The connection goes back to the pool even when newId(Connection) throws, and only if one
		// was actually obtained.
		if(conn != null) refPool.freeConnection(conn);
	}
}

// -----------------------------------------------------------------------
// --- Iterator implementation
// -----------------------------------------------------------------------

/** Iterator over the rows of a query result */
protected static class SQLIterator implements ISQLIterator
{
	/**
	 * The cursor stays positioned on the row that the next call to next will load.
	 */
	ResultSet rs;
	/**
	 * Holds the result of the latest rs.next() call, a one-row look-ahead, so hasNext needs no
	 * database call.
	 */
	boolean ne;

	public SQLIterator(ResultSet _rs) throws SQLException
	{
		// Advancing once here means an empty result gives hasNext false from the start.
		rs = _rs; ne = rs.next();
	}//constructor
	
	public boolean hasNext() throws SQLException
	{
		return ne;
	}//hasNext
	
	/**
	 * Loads the current row into a new object, then advances the cursor and stores whether another
	 * row exists. Calling it after the rows run out throws NoSuchElementException.
	 */
	public Object next() throws SQLException
	{
		if (hasNext())
		{
			CenemiBatchIndicadoresData myCenemiBatchIndicadoresData = new CenemiBatchIndicadoresData();
			myCenemiBatchIndicadoresData.loadResultSet(rs);
			ne = rs.next();
			return myCenemiBatchIndicadoresData;
		}//if
		else throw new NoSuchElementException();
	}//next
	
	public void close() throws SQLException
	{
		// Closes the statement behind the cursor, which under JDBC also closes the ResultSet; the
		// rs.close() call that follows then has no further effect.
		rs.getStatement().close();
		rs.close();
	}
}//class
}//model
