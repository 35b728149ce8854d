package com.cydenex.ocen.bdi.persistence;

import isf.persistence.ISQLIterator;

import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
* Formato CENBDM
*/
public class CenbdmCodeFormat {

	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDM_CODE_FORMAT(ID_FORMATO,BACKGROUND_COLOR,TEXT_COLOR,BOLD,ITALIC,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,DESCRIPTION,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)";
	private static final String SQL_DELETE = "DELETE FROM CENBDM_CODE_FORMAT WHERE ID_FORMATO=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENBDM_CODE_FORMAT WHERE ID_FORMATO=?";

	private long idFormato;
	private boolean idFormatoNull=true;
	private boolean idFormatoModified= false;
	private long backgroundColor;
	private boolean backgroundColorNull=true;
	private boolean backgroundColorModified= false;
	private long textColor;
	private boolean textColorNull=true;
	private boolean textColorModified= false;
	private boolean bold;
	private boolean boldNull=true;
	private boolean boldModified= false;
	private boolean italic;
	private boolean italicNull=true;
	private boolean italicModified= false;
	private Date createDate;
	private boolean createDateNull=true;
	private boolean createDateModified= false;
	private Date updateDate;
	private boolean updateDateNull=true;
	private boolean updateDateModified= false;
	private String updateProgram;
	private boolean updateProgramNull=true;
	private boolean updateProgramModified= false;
	private String updateUser;
	private boolean updateUserNull=true;
	private boolean updateUserModified= false;
	private long optimistLock;
	private boolean optimistLockNull=true;
	private boolean optimistLockModified= false;
	private String description;
	private boolean descriptionNull=true;
	private boolean descriptionModified= false;

	/**
	* ID
	*/
	public long getIdFormato() {
		return idFormato;
	}
	
	/**
	* ID
	*/
	public void setIdFormato(long _idFormato) {
		idFormato= _idFormato;
		idFormatoModified= true;
		idFormatoNull= false;
	}
	
	/**
	* ID
	*/
	public void setNullIdFormato() {
		idFormato=0;
		idFormatoModified= true;
		idFormatoNull= true;
	}
	
	/**
	* Calculate sum of IdFormato
	*/
	public static double sumIdFormato(java.sql.Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_FORMATO");
	}
	
	/**
	* Field IdFormato is null?
	*/
	public boolean isNullIdFormato() {
		return idFormatoNull; 
	}

	/**
	* Colore di background
	*/
	public long getBackgroundColor() {
		return backgroundColor;
	}
	
	/**
	* Colore di background
	*/
	public void setBackgroundColor(long _backgroundColor) {
		backgroundColor= _backgroundColor;
		backgroundColorModified= true;
		backgroundColorNull= false;
	}
	
	/**
	* Colore di background
	*/
	public void setNullBackgroundColor() {
		backgroundColor=0;
		backgroundColorModified= true;
		backgroundColorNull= true;
	}
	
	/**
	* Calculate sum of BackgroundColor
	*/
	public static double sumBackgroundColor(java.sql.Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "BACKGROUND_COLOR");
	}
	
	/**
	* Field BackgroundColor is null?
	*/
	public boolean isNullBackgroundColor() {
		return backgroundColorNull; 
	}

	/**
	* Colore del testo
	*/
	public long getTextColor() {
		return textColor;
	}
	
	/**
	* Colore del testo
	*/
	public void setTextColor(long _textColor) {
		textColor= _textColor;
		textColorModified= true;
		textColorNull= false;
	}
	
	/**
	* Colore del testo
	*/
	public void setNullTextColor() {
		textColor=0;
		textColorModified= true;
		textColorNull= true;
	}
	
	/**
	* Calculate sum of TextColor
	*/
	public static double sumTextColor(java.sql.Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "TEXT_COLOR");
	}
	
	/**
	* Field TextColor is null?
	*/
	public boolean isNullTextColor() {
		return textColorNull; 
	}

	/**
	* Grassetto
	*/
	public boolean getBold() {
		return bold;
	}
	
	/**
	* Grassetto
	*/
	public void setBold(boolean _bold) {
		bold= _bold;
		boldModified= true;
		boldNull= false;
	}
	
	/**
	* Grassetto
	*/
	public void setNullBold() {
		bold=false;
		boldModified= true;
		boldNull= true;
	}
	
	/**
	* Calculate sum of Bold
	*/
	public static double sumBold(java.sql.Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "BOLD");
	}
	
	/**
	* Field Bold is null?
	*/
	public boolean isNullBold() {
		return boldNull; 
	}

	/**
	* Corsivo
	*/
	public boolean getItalic() {
		return italic;
	}
	
	/**
	* Corsivo
	*/
	public void setItalic(boolean _italic) {
		italic= _italic;
		italicModified= true;
		italicNull= false;
	}
	
	/**
	* Corsivo
	*/
	public void setNullItalic() {
		italic=false;
		italicModified= true;
		italicNull= true;
	}
	
	/**
	* Calculate sum of Italic
	*/
	public static double sumItalic(java.sql.Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ITALIC");
	}
	
	/**
	* Field Italic is null?
	*/
	public boolean isNullItalic() {
		return italicNull; 
	}

	/**
	* Data di inserimento
	*/
	public Date getCreateDate() {
		return createDate;
	}
	
	/**
	* Data di inserimento
	*/
	public void setCreateDate(Date _createDate) {
		createDate = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified= true;
		createDateNull= (createDate == null);
	}
	
	/**
	* Data di inserimento
	*/
	public void setCreateDateExtended(Date _createDate) {
		createDate = _createDate;
		createDateModified= true;
		createDateNull= (createDate == null);
	}
	
	/**
	* Data di inserimento
	*/
	public void setNullCreateDate() {
		createDate = null;
		createDateModified= true;
		createDateNull= true;
	}
	
	/**
	* Field CreateDate is null?
	*/
	public boolean isNullCreateDate() {
		return createDateNull; 
	}

	/**
	* Data aggiornamento
	*/
	public Date getUpdateDate() {
		return updateDate;
	}
	
	/**
	* Data aggiornamento
	*/
	public void setUpdateDate(Date _updateDate) {
		updateDate = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified= true;
		updateDateNull= (updateDate == null);
	}
	
	/**
	* Data aggiornamento
	*/
	public void setUpdateDateExtended(Date _updateDate) {
		updateDate = _updateDate;
		updateDateModified= true;
		updateDateNull= (updateDate == null);
	}
	
	/**
	* Data aggiornamento
	*/
	public void setNullUpdateDate() {
		updateDate = null;
		updateDateModified= true;
		updateDateNull= true;
	}
	
	/**
	* Field UpdateDate is null?
	*/
	public boolean isNullUpdateDate() {
		return updateDateNull; 
	}

	/**
	* Processo di aggiornamento
	*/
	public String getUpdateProgram() {
		if (updateProgram==null) {
			return "";
		} else if (updateProgram.equals("null")) {
			return "";
		} else {
			return updateProgram;
		}
	}
	
	/**
	* Processo di aggiornamento
	*/
	public void setUpdateProgram(String _updateProgram) {
		updateProgram= _updateProgram;
		updateProgramModified= true;
		updateProgramNull= (updateProgram == null);
	}
	
	/**
	* Processo di aggiornamento
	*/
	public void setNullUpdateProgram() {
		updateProgram = null;
		updateProgramModified= true;
		updateProgramNull= true;
	}
	
	/**
	* Field UpdateProgram is null?
	*/
	public boolean isNullUpdateProgram() {
		return updateProgramNull; 
	}

	/**
	* User aggiornamento
	*/
	public String getUpdateUser() {
		if (updateUser==null) {
			return "";
		} else if (updateUser.equals("null")) {
			return "";
		} else {
			return updateUser;
		}
	}
	
	/**
	* User aggiornamento
	*/
	public void setUpdateUser(String _updateUser) {
		updateUser= _updateUser;
		updateUserModified= true;
		updateUserNull= (updateUser == null);
	}
	
	/**
	* User aggiornamento
	*/
	public void setNullUpdateUser() {
		updateUser = null;
		updateUserModified= true;
		updateUserNull= true;
	}
	
	/**
	* Field UpdateUser is null?
	*/
	public boolean isNullUpdateUser() {
		return updateUserNull; 
	}

	/**
	* Lock
	*/
	public long getOptimistLock() {
		return optimistLock;
	}
	
	/**
	* Lock
	*/
	public void setOptimistLock(long _optimistLock) {
		optimistLock= _optimistLock;
		optimistLockModified= true;
		optimistLockNull= false;
	}
	
	/**
	* Lock
	*/
	public void setNullOptimistLock() {
		optimistLock=0;
		optimistLockModified= true;
		optimistLockNull= true;
	}
	
	/**
	* Calculate sum of OptimistLock
	*/
	public static double sumOptimistLock(java.sql.Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}
	
	/**
	* Field OptimistLock is null?
	*/
	public boolean isNullOptimistLock() {
		return optimistLockNull; 
	}

	/**
	* Note
	*/
	public String getDescription() {
		if (description==null) {
			return "";
		} else if (description.equals("null")) {
			return "";
		} else {
			return description;
		}
	}
	
	/**
	* Note
	*/
	public void setDescription(String _description) {
		description= _description;
		descriptionModified= true;
		descriptionNull= (description == null);
	}
	
	/**
	* Note
	*/
	public void setNullDescription() {
		description = null;
		descriptionModified= true;
		descriptionNull= true;
	}
	
	/**
	* Field Description is null?
	*/
	public boolean isNullDescription() {
		return descriptionNull; 
	}

	/**
	* Returns a clone of this object
	*/
	public CenbdmCodeFormat copy() {
		CenbdmCodeFormat newObj= new CenbdmCodeFormat();
		if (idFormatoNull) { newObj.setNullIdFormato(); } else { newObj.setIdFormato(getIdFormato() ); }
		if (backgroundColorNull) { newObj.setNullBackgroundColor(); } else { newObj.setBackgroundColor(getBackgroundColor() ); }
		if (textColorNull) { newObj.setNullTextColor(); } else { newObj.setTextColor(getTextColor() ); }
		if (boldNull) { newObj.setNullBold(); } else { newObj.setBold(getBold() ); }
		if (italicNull) { newObj.setNullItalic(); } else { newObj.setItalic(getItalic() ); }
		if (createDateNull) { newObj.setNullCreateDate(); } else { newObj.setCreateDate(getCreateDate() ); }
		if (updateDateNull) { newObj.setNullUpdateDate(); } else { newObj.setUpdateDate(getUpdateDate() ); }
		if (updateProgramNull) { newObj.setNullUpdateProgram(); } else { newObj.setUpdateProgram(getUpdateProgram() ); }
		if (updateUserNull) { newObj.setNullUpdateUser(); } else { newObj.setUpdateUser(getUpdateUser() ); }
		if (optimistLockNull) { newObj.setNullOptimistLock(); } else { newObj.setOptimistLock(getOptimistLock() ); }
		if (descriptionNull) { newObj.setNullDescription(); } else { newObj.setDescription(getDescription() ); }
		return newObj;
	}

	/**
	* Resets all modified flags to <i>false</i>
	*/
	protected void resetModifiedFlags() {
		idFormatoModified= false;
		backgroundColorModified= false;
		textColorModified= false;
		boldModified= false;
		italicModified= false;
		createDateModified= false;
		updateDateModified= false;
		updateProgramModified= false;
		updateUserModified= false;
		optimistLockModified= false;
		descriptionModified= false;
	}

	/**
	* Sets all modified flags
	*/
	protected void setModifiedFlags() {
		idFormatoModified= true;
		backgroundColorModified= true;
		textColorModified= true;
		boldModified= true;
		italicModified= true;
		createDateModified= true;
		updateDateModified= true;
		updateProgramModified= true;
		updateUserModified= true;
		optimistLockModified= true;
		descriptionModified= true;
	}

	/**
	* Inserts the current object in the database.
	*
	* @param	_connection			Database connection
	*/
	public boolean insert(java.sql.Connection _connection) throws SQLException {
		StringBuffer strColumns=  new StringBuffer(150);
		StringBuffer strValues= new StringBuffer(33);
		StringBuffer strSentence;
		char cFirstTime= ' ';

		java.sql.PreparedStatement ps=null;
		try {
			if (idFormatoModified) {
				strColumns.append(cFirstTime);
				strColumns.append('"'); strColumns.append("ID_FORMATO"); strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime= ',';
			}
			if (backgroundColorModified) {
				strColumns.append(cFirstTime);
				strColumns.append('"'); strColumns.append("BACKGROUND_COLOR"); strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime= ',';
			}
			if (textColorModified) {
				strColumns.append(cFirstTime);
				strColumns.append('"'); strColumns.append("TEXT_COLOR"); strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime= ',';
			}
			if (boldModified) {
				strColumns.append(cFirstTime);
				strColumns.append('"'); strColumns.append("BOLD"); strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime= ',';
			}
			if (italicModified) {
				strColumns.append(cFirstTime);
				strColumns.append('"'); strColumns.append("ITALIC"); strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime= ',';
			}
			if (createDateModified) {
				strColumns.append(cFirstTime);
				strColumns.append('"'); strColumns.append("CREATE_DATE"); strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime= ',';
			}
			if (updateDateModified) {
				strColumns.append(cFirstTime);
				strColumns.append('"'); strColumns.append("UPDATE_DATE"); strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime= ',';
			}
			if (updateProgramModified) {
				strColumns.append(cFirstTime);
				strColumns.append('"'); strColumns.append("UPDATE_PROGRAM"); strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime= ',';
			}
			if (updateUserModified) {
				strColumns.append(cFirstTime);
				strColumns.append('"'); strColumns.append("UPDATE_USER"); strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime= ',';
			}
			if (descriptionModified) {
				strColumns.append(cFirstTime);
				strColumns.append('"'); strColumns.append("DESCRIPTION"); strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime= ',';
			}
			strColumns.append(cFirstTime);
			strColumns.append('"'); strColumns.append("OPTIMIST_LOCK"); strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime= ',';

			strSentence= new StringBuffer(42 + strColumns.length() +  strValues.length());
			strSentence.append("INSERT INTO CENBDM_CODE_FORMAT(");
			strSentence.append(strColumns);
			strSentence.append(") VALUES (");
			strSentence.append(strValues);
			strSentence.append(")");
			int iIndex;
			iIndex= 1;
			ps= _connection.prepareStatement(strSentence.toString() );

			if (idFormatoModified) {
				if (idFormatoNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else{
					ps.setLong(iIndex, idFormato);
				}
				iIndex++;
			}
			if (backgroundColorModified) {
				if (backgroundColorNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else{
					ps.setLong(iIndex, backgroundColor);
				}
				iIndex++;
			}
			if (textColorModified) {
				if (textColorNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else{
					ps.setLong(iIndex, textColor);
				}
				iIndex++;
			}
			if (boldModified) {
				if (boldNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else{
					if (bold) {
						ps.setInt(iIndex, 1);
					} else {
						ps.setInt(iIndex, 0);
					}
				}
				iIndex++;
			}
			if (italicModified) {
				if (italicNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else{
					if (italic) {
						ps.setInt(iIndex, 1);
					} else {
						ps.setInt(iIndex, 0);
					}
				}
				iIndex++;
			}
			if (createDateModified) {
				if (createDateNull) {
					ps.setNull(iIndex, java.sql.Types.DATE);
				} else{
					ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime() ) );
				}
				iIndex++;
			}
			if (updateDateModified) {
				if (updateDateNull) {
					ps.setNull(iIndex, java.sql.Types.DATE);
				} else{
					ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime() ) );
				}
				iIndex++;
			}
			if (updateProgramModified) {
				if (updateProgramNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, updateProgram);
				}
				iIndex++;
			}
			if (updateUserModified) {
				if (updateUserNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, updateUser);
				}
				iIndex++;
			}
			if (descriptionModified) {
				if (descriptionNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, description);
				}
				iIndex++;
			}
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally {
			if (ps != null) {
				ps.close();
			}
		}

		resetModifiedFlags();

		return true;
	}

	/**
	* Inserts the current object in the database.
	* <b>NOTE: ALL fields will be inserted, regardless of "Modified" flags.</b>
	*
	* @param	_connection			Database connection
	*/
	public boolean insertAll(java.sql.Connection _connection) throws SQLException {
		java.sql.PreparedStatement ps=null;
		try {
			int iIndex;
			iIndex= 1;
			ps= _connection.prepareStatement(SQL_INSERT_ALL);

			if (idFormatoNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else{
				ps.setLong(iIndex, idFormato);
			}
			iIndex++;
			if (backgroundColorNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else{
				ps.setLong(iIndex, backgroundColor);
			}
			iIndex++;
			if (textColorNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else{
				ps.setLong(iIndex, textColor);
			}
			iIndex++;
			if (boldNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setInt(iIndex, (bold ? 1 : 0));
			}
			iIndex++;
			if (italicNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setInt(iIndex, (italic ? 1 : 0));
			}
			iIndex++;
			if (createDateNull) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else{
				ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime() ) );
			}
			iIndex++;
			if (updateDateNull) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else{
				ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime() ) );
			}
			iIndex++;
			if (updateProgramNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, updateProgram);
			}
			iIndex++;
			if (updateUserNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, updateUser);
			}
			iIndex++;
			if (descriptionNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, description);
			}
			iIndex++;
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally {
			if (ps != null) {
				ps.close();
			}
		}

		resetModifiedFlags();

		return true;
	}

	/**
	* Updates an existing object on the database. Only values of fields that were modified will be updated. When an object is inserted or read from database, all flags are reset.
	* @param _connection COLLEGAMENTO AL DATABASE
	* @throws java.sql.SQLException in caso di errori
	* @throws isf.persistence.GcgcCorruptedRegisterException in caso di blocco ottimista non superato
	* @return true in caso di successo
	*/
	public boolean update(java.sql.Connection _connection) throws SQLException, isf.persistence.GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(172);
		java.sql.PreparedStatement psUpdate = null;
		StringBuffer strSentence = null;
		int iIndex;
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;

		if (idFormatoModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_FORMATO"); 
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (backgroundColorModified) {
			strSet.append(cFirstTime);
			strSet.append("BACKGROUND_COLOR"); 
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (textColorModified) {
			strSet.append(cFirstTime);
			strSet.append("TEXT_COLOR"); 
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (boldModified) {
			strSet.append(cFirstTime);
			strSet.append("BOLD"); 
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (italicModified) {
			strSet.append(cFirstTime);
			strSet.append("ITALIC"); 
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (createDateModified) {
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE"); 
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateDateModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE"); 
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateProgramModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM"); 
			strSet.append("=?");
			cFirstTime =',';
			hasColumnToUpdate = true;
		}
		if (updateUserModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER"); 
			strSet.append("=?");
			cFirstTime =',';
			hasColumnToUpdate = true;
		}
		if (descriptionModified) {
			strSet.append(cFirstTime);
			strSet.append("DESCRIPTION"); 
			strSet.append("=?");
			cFirstTime =',';
			hasColumnToUpdate = true;
		}
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK"); 
		strSet.append("=?");

		if (hasColumnToUpdate) {
			strSentence = new StringBuffer(69 + strSet.length());
			strSentence.append("UPDATE CENBDM_CODE_FORMAT SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_FORMATO=? AND OPTIMIST_LOCK=?");

			try {
				iIndex = 1;
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (idFormatoModified) {
					if (idFormatoNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else{
						psUpdate.setLong(iIndex, idFormato);
					}
					iIndex++;
				}
				if (backgroundColorModified) {
					if (backgroundColorNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else{
						psUpdate.setLong(iIndex, backgroundColor);
					}
					iIndex++;
				}
				if (textColorModified) {
					if (textColorNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else{
						psUpdate.setLong(iIndex, textColor);
					}
					iIndex++;
				}
				if (boldModified) {
					if (boldNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else{
						if (bold) {
							psUpdate.setInt(iIndex, 1);
						} else {
							psUpdate.setInt(iIndex, 0);
						}
					}
					iIndex++;
				}
				if (italicModified) {
					if (italicNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else{
						if (italic) {
							psUpdate.setInt(iIndex, 1);
						} else {
							psUpdate.setInt(iIndex, 0);
						}
					}
					iIndex++;
				}
				if (createDateModified) {
					if (createDateNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					} else{
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime() ) );
					}
					iIndex++;
				}
				if (updateDateModified) {
					if (updateDateNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					} else{
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime() ) );
					}
					iIndex++;
				}
				if (updateProgramModified) {
					if (updateProgramNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, updateProgram);
					}
					iIndex++;
				}
				if (updateUserModified) {
					if (updateUserNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, updateUser);
					}
					iIndex++;
				}
				if (descriptionModified) {
					if (descriptionNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, description);
					}
					iIndex++;
				}
				if (optimistLock < 99) {
					lNextOptimistLock= optimistLock + 1;
				} else {
					lNextOptimistLock= 1;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, idFormato);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);

				if (psUpdate.executeUpdate() == 0) {
					throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENBDM_CODE_FORMAT");
				}
			} finally {
				if (psUpdate != null) {
					psUpdate.close();
				}
			}
			setOptimistLock(lNextOptimistLock);

			resetModifiedFlags();
		}
		return true;
	}

	/**
	* Deletes an object from the database. NOTE: Once an object is deleted, all modified flags are set to <i>true</i>. This might avoid
	* <i>update</i> from working properly.
	* @param _connection COLLEGAMENTO AL DATABASE
	* @throws java.sql.SQLException in caso di errori
	* @throws isf.persistence.GcgcCorruptedRegisterException in caso di blocco ottimista non superato
	* @return true in caso di successo
	*/
	public boolean delete(java.sql.Connection _connection) throws SQLException, isf.persistence.GcgcCorruptedRegisterException {
		java.sql.PreparedStatement ps=null;
		try {
			int iIndex;
			iIndex= 1;
			ps= _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idFormato);
			iIndex++;
			ps.setLong(iIndex, optimistLock);

			if (ps.executeUpdate() == 0) {
				throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENBDM_CODE_FORMAT");
			}
		} finally {
			if (ps != null) {
				ps.close();
			}
		}

		setModifiedFlags();

		return true;
	}

	/**
	* Executes a simple SQL Select sentence by Class Key.
	* @param _connection COLLEGAMENTO AL DATABASE
	* @param _idFormato VALORE DI CHIAVE
	* @throws java.sql.SQLException in caso di errori di accesso al database
	* @return <b>null</b> se non viene trovato nessun oggetto
	*/
	public static CenbdmCodeFormat read(java.sql.Connection _connection, long _idFormato) throws SQLException {
		CenbdmCodeFormat refCenbdmCodeFormat= new CenbdmCodeFormat();
		java.sql.PreparedStatement ps=null;
		ResultSet rs= null;
		int iIndex;
		iIndex= 1;
		ps= _connection.prepareStatement(SQL_READ );
		ps.setLong(iIndex, _idFormato);
		iIndex++;

		rs= ps.executeQuery();
		if (rs.next()) {
			refCenbdmCodeFormat.loadResultSet(rs );
		} else {
			// Key does not exist on database!
			refCenbdmCodeFormat= null;
		}

		ps.close();

		return refCenbdmCodeFormat;
	}

	/**
	* Loads object data from ResultSet.
	* @param _rs IL RESULT SET CONTENENTE I DATI
	* @throws java.sql.SQLException in caso di problemi con l'accesso ai dati del ResultSet
	*/
	public void loadResultSet(java.sql.ResultSet _rs) throws SQLException {
		idFormato= _rs.getLong("ID_FORMATO");
		idFormatoNull= _rs.wasNull();
		backgroundColor= _rs.getLong("BACKGROUND_COLOR");
		backgroundColorNull= _rs.wasNull();
		textColor= _rs.getLong("TEXT_COLOR");
		textColorNull= _rs.wasNull();
		bold= _rs.getBoolean("BOLD");
		boldNull= _rs.wasNull();
		italic= _rs.getBoolean("ITALIC");
		italicNull= _rs.wasNull();
		if (_rs.getDate("CREATE_DATE") != null) {
			createDate= new Date(_rs.getDate("CREATE_DATE").getTime() );
		} else {
			createDate= null;
		}
		createDateNull= _rs.wasNull();
		if (_rs.getDate("UPDATE_DATE") != null) {
			updateDate= new Date(_rs.getDate("UPDATE_DATE").getTime() );
		} else {
			updateDate= null;
		}
		updateDateNull= _rs.wasNull();
		updateProgram= _rs.getString("UPDATE_PROGRAM");
		updateProgramNull= _rs.wasNull();
		updateUser= _rs.getString("UPDATE_USER");
		updateUserNull= _rs.wasNull();
		optimistLock= _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull= _rs.wasNull();
		description= _rs.getString("DESCRIPTION");
		descriptionNull= _rs.wasNull();

		resetModifiedFlags();
	}

	/**
	* Returns a Vector of CenbdmCodeFormat objects by executing a simple SQL Select sentence.
	*
	* @param _connection			Database connection
	* @param _where				Criteria for the search, such as <i>"somecolumn='somevalue'"</i>. <b>null</b> means "No criteria."
	* @param _sort					Order by criteria, such as <i>"somecolumn asc, someothercolumn desc"</i>. <b>null</b> means "No Order by clause."
	* @return							Vector of CenbdmCodeFormat objects
	*/
	public static Vector search(java.sql.Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDM_CODE_FORMAT ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		CenbdmCodeFormat myCenbdmCodeFormat;
		Vector myCenbdmCodeFormates = new Vector();
		while (ls_rs.next()) {
			myCenbdmCodeFormat= new CenbdmCodeFormat();
			myCenbdmCodeFormat.loadResultSet(ls_rs);
			myCenbdmCodeFormates.addElement(myCenbdmCodeFormat);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdmCodeFormates;
	}

	/**
	* A read-forward iterator to query the CenbdmCodeFormat table by executing a simple SQL Select sentence.
	*
	* @param _connection			Database connection
	* @param _where				Criteria for the search, such as <i>"somecolumn='somevalue'"</i>. <b>null</b> means "No criteria."
	* @param _sort					Order by criteria, such as <i>"somecolumn asc, someothercolumn desc"</i>. <b>null</b> means "No Order by clause."
	* @return							ISQLIterator of CenbdmCodeFormat objects
	*/
	public static ISQLIterator searchIterator(java.sql.Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDM_CODE_FORMAT ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdmCodeFormates = new SQLIterator(ls_rs);
		return itCenbdmCodeFormates;
	}

	/**
	* Returns the number of records that satisfy a simple SQL Select sentence.
	*
	* @param _connection			The database connection
	* @param _where				Criteria for the search, such as <i>"somecolumn='somevalue'"</i>. <b>null</b> means "No criteria."
	* @return							Number of records that satisfy the query
	*/
	public static long countByCriteria(java.sql.Connection _connection, String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDM_CODE_FORMAT ";
		if (_where != null && _where.trim().length() > 0) {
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
	* Calculate the sum of a column in a simple SQL Select sentence.
	*
	* @param _connection			Database connection
	* @param _where				Criteria for the search, such as <i>"somecolumn='somevalue'"</i>. <b>null</b> means "No criteria."
	* @param _columnName			Name of the column to sum
	* @return							The sum of the _columnName column in the records resulting of the query
	*/
	private static double sumByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDM_CODE_FORMAT ";
		if (_where != null && _where.trim().length() > 0) {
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
	* Calculate an aggregate function of a column in a simple SQL Select sentence.
	*
	* @param _connection			Database connection
	* @param _where				Criteria for the search, such as <i>"somecolumn='somevalue'"</i>. <b>null</b> means "No criteria."
	* @param _columnName			Name of the column
	* @param _function				Name of the function. Example: "SUM", "AVG", "MIN", "MAX".
	* @return							The function calculated on column _columnName n the records resulting of the query
	*/
	private static Object functionByCriteria(java.sql.Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDM_CODE_FORMAT ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof java.math.BigDecimal) {
				obj_result = new Double(((java.math.BigDecimal) obj_result).doubleValue() );
			} else if (obj_result instanceof java.sql.Timestamp) {
				obj_result = new java.sql.Date(((java.sql.Timestamp) obj_result).getTime() );
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	* Returns the maximum value of a column in a simple SQL Select sentence.
	*
	* @param _connection			Database connection
	* @param _where				Criteria for the search, such as <i>"somecolumn='somevalue'"</i>. <b>null</b> means "No criteria."
	* @param _columnName			Name of the column
	* @return							The maximum value found on column _columnName n the records resulting of the query
	*/
	public static Object maxByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws SQLException {
		return CenbdmCodeFormat.functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	* Returns the minimum value of a column in a simple SQL Select sentence.
	*
	* @param _connection			Database connection
	* @param _where				Criteria for the search, such as <i>"somecolumn='somevalue'"</i>. <b>null</b> means "No criteria."
	* @param _columnName			Name of the column
	* @return							The minimum value found on column _columnName n the records resulting of the query
	*/
	public static Object minByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws SQLException {
		return CenbdmCodeFormat.functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	* GENERA SOSTITUTIVO CHIAVE
	* @param _connection COLLEGAMENTO AL DATABASE
	* @throws java.sql.SQLException IN CASO DI ERRORE AL DATABASE
	*/
	public void newId(java.sql.Connection _connection) throws SQLException {
		ResultSet rs = null;
		java.sql.Statement st = null;
		try {
			st = _connection.createStatement();
			rs= st.executeQuery("SELECT CENBDM_SEQ_CODE_FORMAT.NEXTVAL FROM DUAL");
			if (rs.next()) {
				setIdFormato(rs.getLong(1) );
			}
			rs.close();
		} finally {
			if (st != null) {
				st.close();
			}
		}
	}

	/**
	* GENERA SOSTITUTIVO CHIAVE
	* @throws java.sql.SQLException IN CASO DI ERRORE AL DATABASE
	*/
	public void newId() throws SQLException {
		isf.db.Pool refPool= isf.db.Pool.getInstance();
		java.sql.Connection conn = null;
		try {
			conn= refPool.getConnection();
			newId(conn);
		} finally {
			if (conn != null) {
				refPool.freeConnection(conn);
			}
		}
	}

	/**
	* A read-forward iterator to query the table by executing a simple SQL Select sentence.
	*
	*/
	protected static class SQLIterator implements isf.persistence.ISQLIterator {
		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException {
			rs= _rs;
			ne= rs.next();
		}

		public boolean hasNext() throws SQLException {
			return ne;
		}

		public Object next() throws SQLException {
			if (hasNext() ) {
				CenbdmCodeFormat myCenbdmCodeFormat= new CenbdmCodeFormat();
				myCenbdmCodeFormat.loadResultSet(rs);
				ne= rs.next();
				return myCenbdmCodeFormat;
			} else {
				throw new java.util.NoSuchElementException();
			}
		}

		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}
}
