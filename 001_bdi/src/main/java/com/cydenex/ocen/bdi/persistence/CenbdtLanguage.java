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
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Class for access to the database table CENBDT_LANGUAGE
 * <p>
 * It uses JDBC.
 */
public class CenbdtLanguage
{
	/**
	 * Variable to hold the ID_LANGUAGE column's value

	 */
	private long idLanguage;

	/**
	 * ID_LANGUAGE column's NULL status flag
	 */
	private boolean idLanguageNull = true;

	/**
	 * ID_LANGUAGE column's MODIFIED flag
	 */
	private boolean idLanguageModified = false;

	/**
	 * Variable to hold the COUNTRY_CODE column's value
	 */
	private String countryCode;

	/**
	 * COUNTRY_CODE column's NULL status flag
	 */
	private boolean countryCodeNull = true;

	/**
	 * COUNTRY_CODE column's MODIFIED flag
	 */
	private boolean countryCodeModified = false;

	/**
	 * Variable to hold the LANGUAGE_CODE column's value

	 */
	private String languageCode;

	/**
	 * LANGUAGE_CODE column's NULL status flag
	 */
	private boolean languageCodeNull = true;

	/**
	 * LANGUAGE_CODE column's MODIFIED flag
	 */
	private boolean languageCodeModified = false;

	/**
	 * Variable to hold the LANGUAGE_DESCRIPTION column's value
	 */
	private String languageDescription;

	/**
	 * LANGUAGE_DESCRIPTION column's NULL status flag
	 */
	private boolean languageDescriptionNull = true;

	/**
	 * LANGUAGE_DESCRIPTION column's MODIFIED flag
	 */
	private boolean languageDescriptionModified = false;

	/**
	 * Variable to hold the LANGUAGE_DEFAULT column's value
	 */
	private boolean languageDefault;

	/**
	 * LANGUAGE_DEFAULT column's NULL status flag
	 */
	private boolean languageDefaultNull = true;

	/**
	 * LANGUAGE_DEFAULT column's MODIFIED flag
	 */
	private boolean languageDefaultModified = false;

	/**
	 * Variable to hold the OPTIMIST_LOCK column's value
	 */
	private long optimistLock;

	/**
	 * OPTIMIST_LOCK column's NULL status flag
	 */
	private boolean optimistLockNull = true;

	/**
	 * OPTIMIST_LOCK column's MODIFIED flag
	 */
	private boolean optimistLockModified = false;

	/**
	 * Variable to hold the FEC_HOR_ACT column's value
	 */
	private Date fecHorAct;

	/**
	 * FEC_HOR_ACT column's NULL status flag
	 */
	private boolean fecHorActNull = true;

	/**
	 * FEC_HOR_ACT column's MODIFIED flag
	 */
	private boolean fecHorActModified = false;

	/**
	 * Variable to hold the COD_USUARIO_ACT column's value
	 */
	private String codUsuarioAct;

	/**
	 * COD_USUARIO_ACT column's NULL status flag
	 */
	private boolean codUsuarioActNull = true;

	/**
	 * COD_USUARIO_ACT column's MODIFIED flag
	 */
	private boolean codUsuarioActModified = false;

	/**
	 * Variable to hold the LOCALE column's value
	 */
	private String locale;

	/**
	 * LOCALE column's NULL status flag
	 */
	private boolean localeNull = true;

	/**
	 * LOCALE column's MODIFIED flag
	 */
	private boolean localeModified = false;

	/**
	 * Returns the value of the ID_LANGUAGE column

	 */
	public long getIdLanguage()
	{
		return idLanguage;
	}

	/**
	 * Set the value of the ID_LANGUAGE column

	 * @param _idLanguage Value to assign to this.IdLanguage
	 */
	public void setIdLanguage(long _idLanguage)
	{
		idLanguage = _idLanguage;
		idLanguageModified = true;
		idLanguageNull = false;
	}

	/**
	 *  Set the value of the ID_LANGUAGE column to null

	 */
	public void setNullIdLanguage()
	{
		idLanguage = 0;
		idLanguageModified = true;
		idLanguageNull = true;
	}
	
	/**
	 * Sum by criteria for the ID_LANGUAGE column
	 * @param _connection Connection to use
	 * @param _where Criteria for SQL statment's WHERE
	 * @return sum of the ID_LANGUAGE column, or 0 if there is no record found
	 * @throws SQLException If a database error occurs
	 */
	public static double sumIdLanguage(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_LANGUAGE");
	}

	/**
	 * Returns the NULL-status of the ID_LANGUAGE column

	 * @return true if the column is null, false if it has a value
	 */
	public boolean isNullIdLanguage()
	{
		return idLanguageNull;
	}

	/**
	 * Returns the value of the COUNTRY_CODE column
	 * @return If the column's value is NULL, it returns an empty String
	 */
	public String getCountryCode()
	{
		if(countryCode == null)
		{
			return ""; 
		}
		else
		{
			if(countryCode.equals("null"))
			{
				return "";
			}
			else
			{
				return countryCode;
			}
		}
	}

	/**
	 * Set the value of the COUNTRY_CODE column
	 * @param _countryCode Value to assign to this.CountryCode
	 */
	public void setCountryCode(String _countryCode)
	{
		countryCode = _countryCode;
		countryCodeModified = true;
		countryCodeNull = (countryCode == null);
	}

	/**
	 *  Set the value of the COUNTRY_CODE column to null
	 */
	public void setNullCountryCode()
	{
		countryCode = null;
		countryCodeModified = true;
		countryCodeNull = true;
	}

	/**
	 * Returns the NULL-status of the COUNTRY_CODE column
	 * @return true if the column is null, false if it has a value
	 */
	public boolean isNullCountryCode()
	{
		return countryCodeNull;
	}

	/**
	 * Returns the value of the LANGUAGE_CODE column
	 * @return If the column's value is NULL, it returns an empty String
	 */
	public String getLanguageCode()
	{
		if(languageCode == null)
		{
			return ""; 
		}
		else
		{
			if(languageCode.equals("null"))
			{
				return "";
			}
			else
			{
				return languageCode;
			}
		}
	}

	/**
	 * Set the value of the LANGUAGE_CODE column

	 * @param _languageCode Value to assign to this.LanguageCode
	 */
	public void setLanguageCode(String _languageCode)
	{
		languageCode = _languageCode;
		languageCodeModified = true;
		languageCodeNull = (languageCode == null);
	}

	/**
	 *  Set the value of the LANGUAGE_CODE column to null

	 */
	public void setNullLanguageCode()
	{
		languageCode = null;
		languageCodeModified = true;
		languageCodeNull = true;
	}

	/**
	 * Returns the NULL-status of the LANGUAGE_CODE column

	 * @return true if the column is null, false if it has a value
	 */
	public boolean isNullLanguageCode()
	{
		return languageCodeNull;
	}

	/**
	 * Returns the value of the LANGUAGE_DESCRIPTION column
	 * @return If the column's value is NULL, it returns an empty String
	 */
	public String getLanguageDescription()
	{
		if(languageDescription == null)
		{
			return ""; 
		}
		else
		{
			if(languageDescription.equals("null"))
			{
				return "";
			}
			else
			{
				return languageDescription;
			}
		}
	}

	/**
	 * Set the value of the LANGUAGE_DESCRIPTION column
	 * @param _languageDescription Value to assign to this.LanguageDescription
	 */
	public void setLanguageDescription(String _languageDescription)
	{
		languageDescription = _languageDescription;
		languageDescriptionModified = true;
		languageDescriptionNull = (languageDescription == null);
	}

	/**
	 *  Set the value of the LANGUAGE_DESCRIPTION column to null
	 */
	public void setNullLanguageDescription()
	{
		languageDescription = null;
		languageDescriptionModified = true;
		languageDescriptionNull = true;
	}

	/**
	 * Returns the NULL-status of the LANGUAGE_DESCRIPTION column
	 * @return true if the column is null, false if it has a value
	 */
	public boolean isNullLanguageDescription()
	{
		return languageDescriptionNull;
	}

	/**
	 * Returns the value of the LANGUAGE_DEFAULT column

	 * @return If the column's value is NULL, it returns the Java predefined value of false
	 */
	public boolean getLanguageDefault()
	{
		return languageDefault;
	}

	/**
	 * Set the value of the LANGUAGE_DEFAULT column
	 * @param _languageDefault Value to assign to this.LanguageDefault
	 */
	public void setLanguageDefault(boolean _languageDefault)
	{
		languageDefault = _languageDefault;
		languageDefaultModified = true;
		languageDefaultNull = false;
	}

	/**
	 *  Set the value of the LANGUAGE_DEFAULT column to null
	 */
	public void setNullLanguageDefault()
	{
		languageDefault = false;
		languageDefaultModified = true;
		languageDefaultNull = true;
	}
	
	/**
	 * Sum by criteria for the LANGUAGE_DEFAULT column
	 * @param _connection Connection to use
	 * @param _where Criteria for SQL statment's WHERE
	 * @return sum of the LANGUAGE_DEFAULT column, or 0 if there is no record found
	 * @throws SQLException If a database error occurs
	 */
	public static double sumLanguageDefault(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "LANGUAGE_DEFAULT");
	}

	/**
	 * Returns the NULL-status of the LANGUAGE_DEFAULT column

	 * @return true if the column is null, false if it has a value
	 */
	public boolean isNullLanguageDefault()
	{
		return languageDefaultNull;
	}

	/**
	 * Returns the value of the OPTIMIST_LOCK column

	 */
	public long getOptimistLock()
	{
		return optimistLock;
	}
	
	/**
	 * Set the value of the OPTIMIST_LOCK column

	 * @param _optimistLock Value to assign to this.OptimistLock
	 */
	public void setOptimistLock(long _optimistLock)
	{
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	/**
	 *  Set the value of the OPTIMIST_LOCK column to null

	 */
	public void setNullOptimistLock()
	{
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}
	
	/**
	 * Sum by criteria for the OPTIMIST_LOCK column
	 * @param _connection Connection to use
	 * @param _where Criteria for SQL statment's WHERE
	 * @return sum of the OPTIMIST_LOCK column, or 0 if there is no record found
	 * @throws SQLException If a database error occurs
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	/**
	 * Returns the NULL-status of the OPTIMIST_LOCK column

	 * @return true if the column is null, false if it has a value
	 */
	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}

	/**
	 * Returns the value of the FEC_HOR_ACT column
	 * @return the current value of this.FecHorAct
	 */
	public Date getFecHorAct()
	{
		return fecHorAct;
	}

	/**
	 * Set the value of the FEC_HOR_ACT column
	 * @param _fecHorAct Value to assign to this.FecHorAct
	 */
	public void setFecHorAct(Date _fecHorAct)
	{
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}

	/**
	 * Set the value of the FEC_HOR_ACT column
	 * @param _fecHorAct Value to assign to this.FecHorAct
	 */
	public void setFecHorActExtended(Date _fecHorAct)
	{
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}

	/**
	 *  Set the value of the FEC_HOR_ACT column to null
	 */
	public void setNullFecHorAct()
	{
		fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}

	/**
	 * Returns the NULL-status of the FEC_HOR_ACT column
	 */
	public boolean isNullFecHorAct()
	{
		return fecHorActNull;
	}

	/**
	 * Returns the value of the COD_USUARIO_ACT column
	 * @return If the column's value is NULL, it returns an empty String
	 */
	public String getCodUsuarioAct()
	{
		if(codUsuarioAct == null)
		{
			return ""; 
		}
		else
		{
			if(codUsuarioAct.equals("null"))
			{
				return "";
			}
			else
			{
				return codUsuarioAct;
			}
		}
	}

	/**
	 * Set the value of the COD_USUARIO_ACT column
	 * @param _codUsuarioAct Value to assign to this.CodUsuarioAct
	 */
	public void setCodUsuarioAct(String _codUsuarioAct)
	{
		codUsuarioAct = _codUsuarioAct;
		codUsuarioActModified = true;
		codUsuarioActNull = (codUsuarioAct == null);
	}

	/**
	 *  Set the value of the COD_USUARIO_ACT column to null
	 */
	public void setNullCodUsuarioAct()
	{
		codUsuarioAct = null;
		codUsuarioActModified = true;
		codUsuarioActNull = true;
	}

	/**
	 * Returns the NULL-status of the COD_USUARIO_ACT column
	 */
	public boolean isNullCodUsuarioAct()
	{
		return codUsuarioActNull;
	}

	/**
	 * Returns the value of the LOCALE column
	 * @return If the column's value is NULL, it returns an empty String
	 */
	public String getLocale()
	{
		if(locale == null)
		{
			return ""; 
		}
		else
		{
			if(locale.equals("null"))
			{
				return "";
			}
			else
			{
				return locale;
			}
		}
	}

	/**
	 * Set the value of the LOCALE column
	 * @param _locale Value to assign to this.Locale
	 */
	public void setLocale(String _locale)
	{
		locale = _locale;
		localeModified = true;
		localeNull = (locale == null);
	}

	/**
	 *  Set the value of the LOCALE column to null
	 */
	public void setNullLocale()
	{
		locale = null;
		localeModified = true;
		localeNull = true;
	}

	/**
	 * Returns the NULL-status of the LOCALE column
	 * @return true if the column is null, false if it has a value
	 */
	public boolean isNullLocale()
	{
		return localeNull;
	}

	/**
	 * Create a copy of this record
	 * @return Returns a copy of this record
	 */
	public CenbdtLanguage copy()
	{
		CenbdtLanguage newObj = new CenbdtLanguage();

		if (idLanguageNull)
		{
			newObj.setNullIdLanguage();
		}
		else
		{
			newObj.setIdLanguage(getIdLanguage());
		}

		if (countryCodeNull)
		{
			newObj.setNullCountryCode();
		}
		else
		{
			newObj.setCountryCode(getCountryCode());
		}

		if (languageCodeNull)
		{
			newObj.setNullLanguageCode();
		}
		else
		{
			newObj.setLanguageCode(getLanguageCode());
		}

		if (languageDescriptionNull)
		{
			newObj.setNullLanguageDescription();
		}
		else
		{
			newObj.setLanguageDescription(getLanguageDescription());
		}

		if (languageDefaultNull)
		{
			newObj.setNullLanguageDefault();
		}
		else
		{
			newObj.setLanguageDefault(getLanguageDefault());
		}

		if (optimistLockNull)
		{
			newObj.setNullOptimistLock();
		}
		else
		{
			newObj.setOptimistLock(getOptimistLock());
		}

		if (fecHorActNull)
		{
			newObj.setNullFecHorAct();
		}
		else
		{
			newObj.setFecHorAct(getFecHorAct());
		}

		if (codUsuarioActNull)
		{
			newObj.setNullCodUsuarioAct();
		}
		else
		{
			newObj.setCodUsuarioAct(getCodUsuarioAct());
		}

		if (localeNull)
		{
			newObj.setNullLocale();
		}
		else
		{
			newObj.setLocale(getLocale());
		}

		return newObj;
	}

	/**
	 * Resets the columns' MODIFIED flags, this should be invoked after an insert or update operation
	 */
	protected void resetModifiedFlags()
	{
		idLanguageModified = false;
		countryCodeModified = false;
		languageCodeModified = false;
		languageDescriptionModified = false;
		languageDefaultModified = false;
		optimistLockModified = false;
		fecHorActModified = false;
		codUsuarioActModified = false;
		localeModified = false;
	}
	
	/**
	 * Sets the columns' MODIFIED flags, this should be invoked after the delete operation
	 */
	protected void setModifiedFlags()
	{
		idLanguageModified = true;
		countryCodeModified = true;
		languageCodeModified = true;
		languageDescriptionModified = true;
		languageDefaultModified = true;
		optimistLockModified = true;
		fecHorActModified = true;
		codUsuarioActModified = true;
		localeModified = true;
	}
	/**
	 * SQL Statement for inserting a single record, containing a value for each column
	 */
	private final static String SQL_INSERT_ALL = "INSERT INTO CENBDT_LANGUAGE"+
		"(ID_LANGUAGE,COUNTRY_CODE,LANGUAGE_CODE,LANGUAGE_DESCRIPTION,LANGUAGE_DEFAULT,FEC_HOR_ACT,COD_USUARIO_ACT,LOCALE,OPTIMIST_LOCK)"+
 " VALUES(?,?,?,?,?,?,?,?,?)";

	/**
	 * Inserts data in the table CENBDT_LANGUAGE using only the columns for which an explicit value has been assigned:
	 * <li> This is the most efficient method to insert a record to the database, assuming the columns marked as modified
	 *      have been actually assigned the desired values. </li>
	 * <li> After this method is invoked, all the columns will be flagged as unmodified. </li>
	 * @param _connection Connection to use
	 * @return Always true
	 * @see #insertAll(Connection)
	 */
	public boolean insert(Connection _connection) throws java.sql.SQLException
	{
		 StringBuffer strColumns = new StringBuffer(144);
		 StringBuffer strValues = new StringBuffer(27);

		 char cFirstTime = ' ';
		 

		if(!fecHorActModified)
		{
			setFecHorAct(new Date(System.currentTimeMillis()));
		}

		if(idLanguageModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_LANGUAGE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if(countryCodeModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COUNTRY_CODE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if(languageCodeModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("LANGUAGE_CODE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if(languageDescriptionModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("LANGUAGE_DESCRIPTION");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if(languageDefaultModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("LANGUAGE_DEFAULT");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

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

		if(codUsuarioActModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_USUARIO_ACT");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if(localeModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("LOCALE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		strColumns.append(cFirstTime);
		strColumns.append('\"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		StringBuffer strSentence = new StringBuffer(39+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENBDT_LANGUAGE(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement	ps = null ;
		int iIndex = 1;
	try
	{
		ps = _connection.prepareStatement( strSentence.toString() ) ;

		if(idLanguageModified)
		{
 
			if(idLanguageNull)
			{
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, idLanguage);
			}
			iIndex++;
		}

		if(countryCodeModified)
		{
 
			if(countryCodeNull)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, countryCode);
			}
			iIndex++;
		}

		if(languageCodeModified)
		{
 
			if(languageCodeNull)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, languageCode);
			}
			iIndex++;
		}

		if(languageDescriptionModified)
		{
 
			if(languageDescriptionNull)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, languageDescription);
			}
			iIndex++;
		}

		if(languageDefaultModified)
		{
 
			if(languageDefaultNull)
			{
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				if(languageDefault)
				{
					ps.setInt(iIndex,1);
				}
				else
				{
					ps.setInt(iIndex,0);
				}
			}
			iIndex++;
		}

		if(fecHorActModified)
		{
 
			if(fecHorActNull)
			{
				ps.setNull(iIndex, java.sql.Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
			}
			iIndex++;
		}

		if(codUsuarioActModified)
		{
 
			if(codUsuarioActNull)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, codUsuarioAct);
			}
			iIndex++;
		}

		if(localeModified)
		{
 
			if(localeNull)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, locale);
			}
			iIndex++;
		}

		ps.setLong(iIndex, 1);
		setOptimistLock(1);
		ps.executeUpdate() ;
		
	}
	finally
	{
		if(ps != null)
		{ 
			ps.close() ;
		} 
	}

	resetModifiedFlags();

		return true;
	}
	
	/**
	 * Inserts data in the table CENBDT_LANGUAGE  for all the columns of a single record.
	 * <li> It is recommended to use <code>insert(Connection)</code> when the columns to be inserted only partially
	 *      contain values assigned by the user
	 * <li> After this method is invoked, all the columns will be flagged as unmodified.</li>

	 * @param _connection Connection to use
	 * @return  Always true
	 * @see #insert(Connection)
	 */
	public boolean insertAll(Connection _connection) throws java.sql.SQLException
	{
		PreparedStatement	ps = null ;
		int iIndex = 1;
	
		try
		{
			ps = _connection.prepareStatement( SQL_INSERT_ALL ) ;

			if(idLanguageNull)
			{
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, idLanguage);
			}
		iIndex++;

			if(countryCodeNull)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, countryCode);
			}
		iIndex++;

			if(languageCodeNull)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, languageCode);
			}
		iIndex++;

			if(languageDescriptionNull)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, languageDescription);
			}
		iIndex++;

			if(languageDefaultNull)
			{
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setInt(iIndex,(languageDefault ? 1 : 0));
			}
		iIndex++;

			if(fecHorActNull)
			{
				ps.setNull(iIndex, java.sql.Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
			}
		iIndex++;

			if(codUsuarioActNull)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, codUsuarioAct);
			}
		iIndex++;

			if(localeNull)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, locale);
			}
		iIndex++;

		ps.setLong(iIndex, 1);
		setOptimistLock(1);
		ps.executeUpdate() ;
		
		}
		finally
		{ 
			if(ps != null)
			{ 
				ps.close() ;
			} 
		} 

		resetModifiedFlags();
		return true;
	}

	/**
	 * Updates data in the table CENBDT_LANGUAGE using a single  record.
	 * <li> It executes an "UPDATE.. SET column1 = ?, column2 = ?,.." statement on all the columns flagged as modified.
	 * <li> To set a column's value to null in the database, the call to the corresponding
	 *      setNullXXX() method prior to this call is mandatory.</li>
	 * <li> If the record has been modified by another user since the last data bring, this method will throw an exception.
	 * <li> After the update, all the columns will be flagged as unmodified. </li>
	 * @param _connection Connection to use
	 * @return always true
	 * @see #setNullIdLanguage()
	 */

	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(162);

		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;

		if(!fecHorActModified)
		{
			setFecHorAct(new Date(System.currentTimeMillis()));
		}

		if(idLanguageModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_LANGUAGE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if(countryCodeModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COUNTRY_CODE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if(languageCodeModified)
		{
			strSet.append(cFirstTime);
			strSet.append("LANGUAGE_CODE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if(languageDescriptionModified)
		{
			strSet.append(cFirstTime);
			strSet.append("LANGUAGE_DESCRIPTION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if(languageDefaultModified)
		{
			strSet.append(cFirstTime);
			strSet.append("LANGUAGE_DEFAULT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if(fecHorActModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if(codUsuarioActModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_USUARIO_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if(localeModified)
		{
			strSet.append(cFirstTime);
			strSet.append("LOCALE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");


 
if (hasColumnToUpdate)
		{
		StringBuffer strSentence = new StringBuffer(67+strSet.length());
		strSentence.append("UPDATE CENBDT_LANGUAGE SET ");
		strSentence.append(strSet);
		strSentence.append(" WHERE ID_LANGUAGE=? AND OPTIMIST_LOCK=?");

		PreparedStatement	psUpdate = null ;
		int iIndex = 1;

	try
	{
		psUpdate = _connection.prepareStatement(strSentence.toString()) ;

		if(idLanguageModified)
		{
 
			if(idLanguageNull)
			{
				psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				psUpdate.setLong(iIndex, idLanguage);
			}
			iIndex++;
		}

		if(countryCodeModified)
		{
 
			if(countryCodeNull)
			{
				psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				psUpdate.setString(iIndex, countryCode);
			}
			iIndex++;
		}

		if(languageCodeModified)
		{
 
			if(languageCodeNull)
			{
				psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				psUpdate.setString(iIndex, languageCode);
			}
			iIndex++;
		}

		if(languageDescriptionModified)
		{
 
			if(languageDescriptionNull)
			{
				psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				psUpdate.setString(iIndex, languageDescription);
			}
			iIndex++;
		}

		if(languageDefaultModified)
		{
 
			if(languageDefaultNull)
			{
				psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				if(languageDefault)
				{
					psUpdate.setInt(iIndex,1);
				}
				else
				{
					psUpdate.setInt(iIndex,0);
				}
			}
			iIndex++;
		}

		if(fecHorActModified)
		{
 
			if(fecHorActNull)
			{
				psUpdate.setNull(iIndex, java.sql.Types.DATE);
			}
			else
			{
				psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
			}
			iIndex++;
		}

		if(codUsuarioActModified)
		{
 
			if(codUsuarioActNull)
			{
				psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				psUpdate.setString(iIndex, codUsuarioAct);
			}
			iIndex++;
		}

		if(localeModified)
		{
 
			if(localeNull)
			{
				psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				psUpdate.setString(iIndex, locale);
			}
			iIndex++;
		}

		if (optimistLock < 99)
		{
			lNextOptimistLock = optimistLock + 1;
		}
		else
		{
			lNextOptimistLock = 1;
		}
		
		psUpdate.setLong(iIndex, lNextOptimistLock);
		iIndex++;
		psUpdate.setLong(iIndex, idLanguage);
		iIndex++;
		psUpdate.setLong(iIndex, optimistLock);
	
		if (psUpdate.executeUpdate() == 0)
		{
			throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_LANGUAGE");
		}

	}
	finally
	{
			if(psUpdate != null)
			{ 
				psUpdate.close() ;
			} 
	} 
		setOptimistLock(lNextOptimistLock);
		resetModifiedFlags();
		}
		return true;
	}	
	
	/**
	 * SQL Statement for deleting a single record
	 */
	private final static String SQL_DELETE = "DELETE FROM CENBDT_LANGUAGE WHERE ID_LANGUAGE=? AND OPTIMIST_LOCK=?";
	
	/**
	 * Deletes a single record from the table CENBDT_LANGUAGE
	 * @param _connection Connection to use
	 * @return always true
	 */
	public boolean delete(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement	ps = null ;
		int iIndex = 1;
	try
	{
		ps = _connection.prepareStatement(SQL_DELETE) ;
		ps.setLong(iIndex, idLanguage);
		iIndex++;
		ps.setLong(iIndex, optimistLock);

		if (ps.executeUpdate() == 0)
		{
			throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_LANGUAGE");
		}

	}
	finally
	{
		if(ps != null)
		{ 
			ps.close() ;
		} 
	} 

	setModifiedFlags();
	return true;

	}

	/**
	 * SQL statement for reading a single data record from the table CENBDT_LANGUAGE
	 */
	private final static String SQL_READ = "SELECT * FROM CENBDT_LANGUAGE WHERE ID_LANGUAGE=?";

	/**
	 * Reads a single data record from the table CENBDT_LANGUAGE

	 * @param _connection Connection to use
	 * @param _idLanguage Key of type long with the value to be read
	 * @return the record read, or null if there is no record with that key
 	 */
	public static CenbdtLanguage read(Connection _connection, long _idLanguage) throws java.sql.SQLException
	{
		CenbdtLanguage refCenbdtLanguage = new CenbdtLanguage();
		PreparedStatement	ps = null ;
		
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idLanguage);

		iIndex++;
		ResultSet rs  = ps.executeQuery();
		if (rs.next())
		{
			refCenbdtLanguage.loadResultSet(rs);
		}
		else
		{
			refCenbdtLanguage = null;
		}
		ps.close();
		return refCenbdtLanguage;		
	}

	/**
	 * Loads columns values from a ResultSet
	 * The column index is based on the column name itself, therefore, this method must change
	 * if one of the columns is renamed
	 * @param _rs Resultset from where columns values will be taken
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		idLanguage = _rs.getLong("ID_LANGUAGE");
		idLanguageNull = _rs.wasNull();

		countryCode = _rs.getString("COUNTRY_CODE");
		countryCodeNull = _rs.wasNull();

		languageCode = _rs.getString("LANGUAGE_CODE");
		languageCodeNull = _rs.wasNull();

		languageDescription = _rs.getString("LANGUAGE_DESCRIPTION");
		languageDescriptionNull = _rs.wasNull();

		languageDefault = _rs.getBoolean("LANGUAGE_DEFAULT");
		languageDefaultNull = _rs.wasNull();

		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();

		if (_rs.getDate("FEC_HOR_ACT") != null)
		{
			fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		}
		else
		{
			fecHorAct = null;
		}
		fecHorActNull = _rs.wasNull();

		codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		codUsuarioActNull = _rs.wasNull();

		locale = _rs.getString("LOCALE");
		localeNull = _rs.wasNull();

		resetModifiedFlags();
	}
	
	/**
	 * Queries the database, the column values are returned in a Collection of CenbdtLanguage formed records
	 * @param _connection Connection to use
	 * @param _where To filter the SQL statement's WHERE
	 * @param _sort To sort the SQL result (ORDER BY clause)
	 * @return a Collection containing CenbdtLanguage objects, empty if the query yielded no results
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENBDT_LANGUAGE ";
		if (_where != null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0)
		{
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdtLanguagees = new Vector();

		while (ls_rs.next())
		{
			CenbdtLanguage myCenbdtLanguage = new CenbdtLanguage();
			myCenbdtLanguage.loadResultSet(ls_rs);
			myCenbdtLanguagees.addElement(myCenbdtLanguage);
		}
		ls_rs.close();
		myStatement.close();

		return myCenbdtLanguagees;
	}

	/**
	 * Queries the database, the column values are returned as a interable object (SQLIterator).
	 * The user is responsible for invoking close() on the returned iterator
	 * @param _connection Connection to use
	 * @param _where To filter the SQL statement's WHERE
	 * @param _sort To sort the SQL result (ORDER BY clause)
	 * @return an iterable object (SQLIterator) containing all the records
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENBDT_LANGUAGE ";
		if (_where != null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0)
		{
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdtLanguagees = new CenbdtLanguage.SQLIterator(ls_rs);
		return itCenbdtLanguagees;
	}

	/**
	 * Queries the database and returns the number of records matching the filter criteria
	 * @param _connection Connection to use
	 * @param _where To filter the SQL statement's WHERE
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_LANGUAGE ";
		if (_where != null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * Queries the database and returns the sum from the values of the given column that match the criteria
	 * @param _connection Connection to use
	 * @param _where To filter the SQL statement's WHERE
	 * @param _columnName The column name for summing
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_LANGUAGE ";
		if (_where != null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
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
	 * Queries the database and applies the function to the given column to the values that match the criteria
	 * @param _connection Connection to use
	 * @param _where To filter the SQL statement's WHERE
	 * @param _columnName The column name the function is applied to
	 * @param _function Either MAX or MIN
	 * @return the result of appling the function to the column's values, or null if there is no record found
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_LANGUAGE ";
		if (_where != null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal)
			{
				obj_result = new Double(((BigDecimal) obj_result).doubleValue());
			}
			else if (obj_result instanceof java.sql.Timestamp)
			{
				obj_result = new Date(((java.sql.Timestamp) obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Queries the database and returns the maximum of the value of the given column for the records that match
	 * the criteria. 
	 * @param _connection Connection to use
	 * @param _where To filter the SQL statement's WHERE
	 * @param _columnName The column name for the Max function
	 * @return the maximum value of the column, or null if there is no record found
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * Queries the database and returns the minimum of the value of the given column for the records that match
	 * the criteria. 
	 * @param _connection Connection to use
	 * @param _where To filter the SQL statement's WHERE
	 * @param _columnName The column name for the Min function
	 * @return the minimum value of the column, or null if there is no record found
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Assigns a new ID_LANGUAGE value taken from the default sequence generator
	 */
	public void newId(Connection _connection) throws SQLException
	{
			setIdLanguage(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_LANGUAGE", this.getClass().getName(), _connection));
	}

	/**
	 * Assigns a new ID_LANGUAGE value taken from the default sequence generator, using a pooled connection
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
			if(conn != null)
			{
				refPool.freeConnection(conn);
			}
		}
	}

	/**
	 * Class for iterate with result sets containing records from the table CENBDT_LANGUAGE
	 */
	protected static class SQLIterator implements ISQLIterator
	{
		ResultSet rs;
		boolean ne; //next element

		/**
		 * Constructs the iterator with a result set
		 * @param _rs ResultSet (contains CENBDT_LANGUAGE records)
		 */
		public SQLIterator(ResultSet _rs) throws SQLException
		{
			rs = _rs;
			ne = rs.next();
		}

		/**
		 * Checks if there are more objects to iterate
		 * @see isf.persistence.ISQLIterator#hasNext()
		 */
		public boolean hasNext() throws SQLException
		{
			return ne;
		}

		/**
		 * Returns a new CenbdtLanguage object created with the current record	
		 * @see isf.persistence.ISQLIterator#next()
		 */
		public Object next() throws SQLException
		{
			if (hasNext())
			{
				CenbdtLanguage myCenbdtLanguage = new CenbdtLanguage();
				myCenbdtLanguage.loadResultSet(rs);
				ne = rs.next();
				return myCenbdtLanguage;
			}
			throw new NoSuchElementException();
		}

		/**
		 * Release the resources associated to this iterator		
		 */
		public void close() throws SQLException
		{
			rs.getStatement().close();
			rs.close();
		}
	}

}
