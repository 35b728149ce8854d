package com.cydenex.ocen.mam.reports.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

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

/**
 * CENMAM_REPORT_CONF_CENTRAL table bean.
 */

	 public class CenmamReportConfCentral {

     private static final String SQL_INSERT_ALL = "INSERT INTO CENMAM_REPORT_CONF_CENTRAL(ID_REPORT_CENTRAL,ID_CENTRAL,ID_REPORT,CENTRAL_CODE,DEFAULT_DIRECTORY,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,ID_TYPE_REPORT,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)";
     private static final String SQL_DELETE = "DELETE FROM CENMAM_REPORT_CONF_CENTRAL WHERE ID_REPORT_CENTRAL=? AND OPTIMIST_LOCK=?";
     private static final String SQL_READ = "SELECT * FROM CENMAM_REPORT_CONF_CENTRAL WHERE ID_REPORT_CENTRAL=?";

    private long idReportCentral;
    private boolean idReportCentralNull=true;
    private boolean idReportCentralModified=false;
    private long idCentral;
    private boolean idCentralNull=true;
    private boolean idCentralModified=false;
    private String idReport;
    private boolean idReportNull=true;
    private boolean idReportModified=false;
    private String centralCode;
    private boolean centralCodeNull=true;
    private boolean centralCodeModified=false;
    private String defaultDirectory;
    private boolean defaultDirectoryNull=true;
    private boolean defaultDirectoryModified=false;
    private Date createDate;
    private boolean createDateNull=true;
    private boolean createDateModified=false;
    private Date updateDate;
    private boolean updateDateNull=true;
    private boolean updateDateModified=false;
    private String updateProgram;
    private boolean updateProgramNull=true;
    private boolean updateProgramModified=false;
    private String updateUser;
    private boolean updateUserNull=true;
    private boolean updateUserModified=false;
    private long optimistLock;
    private boolean optimistLockNull=true;
    private boolean optimistLockModified=false;
    private long idTypeReport;
    private boolean idTypeReportNull=true;
    private boolean idTypeReportModified=false;


    /**
     * Gets the attribute value of the table's column ID_REPORT_CENTRAL.
     * @return idReportCentral.
     */
    public long getIdReportCentral(){
        return idReportCentral;
    }


    /**
     * assigns a new value to the table's column ID_REPORT_CENTRAL
     * @param _idReportCentral new value for idReportCentral.
     */
    public void setIdReportCentral(long _idReportCentral) {
         this.idReportCentral=_idReportCentral;
         this.idReportCentralModified=true;
         this.idReportCentralNull = false;
    }

    /**
     * assigns the "NULL" value to the table's column ID_REPORT_CENTRAL
     */
    public void setNullIdReportCentral(){
         this.idReportCentral=0;
         this.idReportCentralModified=true;
         this.idReportCentralNull=true;
    }

		/**
     * Gets the sumatory for the table's column ID_REPORT_CENTRAL
     * @param _connection: database connection.
     * @param _where Criteria for the search statements (SQL "where" clause).
     * @return sumatory.
     * @throws SQLException if a fatal exception occurs while doing operations on the database.
     */
    public static double sumIdReportCentral(Connection _connection, String _where)
            throws SQLException {
        return sumByCriteria(_connection,_where,"ID_REPORT_CENTRAL");
    }

    /**
     * Gets the existence of the "NULL" value for attribute idReportCentral
     * @return true if idReportCentral has the value "NULL".
     */
    public boolean isNullIdReportCentral(){
        return idReportCentralNull;
    }


		/**
     * Gets the attribute value of the table's column ID_CENTRAL.
     * @return idCentral.
     */
    public long getIdCentral(){
        return idCentral;
    }


    /**
     * assigns a new value to the table's column ID_CENTRAL
     * @param _idCentral new value for idCentral.
     */
    public void setIdCentral(long _idCentral) {
         this.idCentral=_idCentral;
         this.idCentralModified=true;
         this.idCentralNull = false;
    }

    /**
     * assigns the "NULL" value to the table's column ID_CENTRAL
     */
    public void setNullIdCentral(){
         this.idCentral=0;
         this.idCentralModified=true;
         this.idCentralNull=true;
    }

		/**
     * Gets the sumatory for the table's column ID_CENTRAL
     * @param _connection: database connection.
     * @param _where Criteria for the search statements (SQL "where" clause).
     * @return sumatory.
     * @throws SQLException if a fatal exception occurs while doing operations on the database.
     */
    public static double sumIdCentral(Connection _connection, String _where)
            throws SQLException {
        return sumByCriteria(_connection,_where,"ID_CENTRAL");
    }

    /**
     * Gets the existence of the "NULL" value for attribute idCentral
     * @return true if idCentral has the value "NULL".
     */
    public boolean isNullIdCentral(){
        return idCentralNull;
    }


		/**
     * Gets the attribute value of the table's column ID_REPORT.
     * @return idReport.
     */
    public String getIdReport(){
		if (idReport==null) {
			return "";
		} else if (idReport.equals("null")) {
			return "";
		} else {
			return idReport;
		}

    }


    /**
     * assigns a new value to the table's column ID_REPORT
     * @param _idReport new value for idReport.
     */
    public void setIdReport(String _idReport) {
         this.idReport=_idReport;
         this.idReportModified=true;
         this.idReportNull = (idReport == null);
    }

    /**
     * assigns the "NULL" value to the table's column ID_REPORT
     */
    public void setNullIdReport(){
         this.idReport=null;
         this.idReportModified=true;
         this.idReportNull=true;
    }


    /**
     * Gets the existence of the "NULL" value for attribute idReport
     * @return true if idReport has the value "NULL".
     */
    public boolean isNullIdReport(){
        return idReportNull;
    }


		/**
     * Gets the attribute value of the table's column CENTRAL_CODE.
     * @return centralCode.
     */
    public String getCentralCode(){
		if (centralCode==null) {
			return "";
		} else if (centralCode.equals("null")) {
			return "";
		} else {
			return centralCode;
		}

    }


    /**
     * assigns a new value to the table's column CENTRAL_CODE
     * @param _centralCode new value for centralCode.
     */
    public void setCentralCode(String _centralCode) {
         this.centralCode=_centralCode;
         this.centralCodeModified=true;
         this.centralCodeNull = (centralCode == null);
    }

    /**
     * assigns the "NULL" value to the table's column CENTRAL_CODE
     */
    public void setNullCentralCode(){
         this.centralCode=null;
         this.centralCodeModified=true;
         this.centralCodeNull=true;
    }


    /**
     * Gets the existence of the "NULL" value for attribute centralCode
     * @return true if centralCode has the value "NULL".
     */
    public boolean isNullCentralCode(){
        return centralCodeNull;
    }


		/**
     * Gets the attribute value of the table's column DEFAULT_DIRECTORY.
     * @return defaultDirectory.
     */
    public String getDefaultDirectory(){
		if (defaultDirectory==null) {
			return "";
		} else if (defaultDirectory.equals("null")) {
			return "";
		} else {
			return defaultDirectory;
		}

    }


    /**
     * assigns a new value to the table's column DEFAULT_DIRECTORY
     * @param _defaultDirectory new value for defaultDirectory.
     */
    public void setDefaultDirectory(String _defaultDirectory) {
         this.defaultDirectory=_defaultDirectory;
         this.defaultDirectoryModified=true;
         this.defaultDirectoryNull = (defaultDirectory == null);
    }

    /**
     * assigns the "NULL" value to the table's column DEFAULT_DIRECTORY
     */
    public void setNullDefaultDirectory(){
         this.defaultDirectory=null;
         this.defaultDirectoryModified=true;
         this.defaultDirectoryNull=true;
    }


    /**
     * Gets the existence of the "NULL" value for attribute defaultDirectory
     * @return true if defaultDirectory has the value "NULL".
     */
    public boolean isNullDefaultDirectory(){
        return defaultDirectoryNull;
    }


		/**
     * Gets the attribute value of the table's column CREATE_DATE.
     * @return createDate.
     */
    public Date getCreateDate(){
        return createDate;
    }


    /**
     * assigns a new value to the table's column CREATE_DATE
     * @param _createDate new value for createDate.
     */
    public void setCreateDate(Date _createDate) {
         this.createDate=SQLLanguageHelper.simpleDateWithoutTime(_createDate);
         this.createDateModified=true;
         this.createDateNull = (createDate == null);
    }

    /**
     * assigns a new extended (date+time) value to the table's column CREATE_DATE
     * @param _createDate new value for createDate.
     */
    public void setCreateDateExtended(Date _createDate) {
         this.createDate= _createDate;
         this.createDateModified=true;
         this.createDateNull = (createDate == null);
    }

    /**
     * assigns the "NULL" value to the table's column CREATE_DATE
     */
    public void setNullCreateDate(){
         this.createDate=null;
         this.createDateModified=true;
         this.createDateNull=true;
    }


    /**
     * Gets the existence of the "NULL" value for attribute createDate
     * @return true if createDate has the value "NULL".
     */
    public boolean isNullCreateDate(){
        return createDateNull;
    }


		/**
     * Gets the attribute value of the table's column UPDATE_DATE.
     * @return updateDate.
     */
    public Date getUpdateDate(){
        return updateDate;
    }


    /**
     * assigns a new value to the table's column UPDATE_DATE
     * @param _updateDate new value for updateDate.
     */
    public void setUpdateDate(Date _updateDate) {
         this.updateDate=SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
         this.updateDateModified=true;
         this.updateDateNull = (updateDate == null);
    }

    /**
     * assigns a new extended (date+time) value to the table's column UPDATE_DATE
     * @param _updateDate new value for updateDate.
     */
    public void setUpdateDateExtended(Date _updateDate) {
         this.updateDate= _updateDate;
         this.updateDateModified=true;
         this.updateDateNull = (updateDate == null);
    }

    /**
     * assigns the "NULL" value to the table's column UPDATE_DATE
     */
    public void setNullUpdateDate(){
         this.updateDate=null;
         this.updateDateModified=true;
         this.updateDateNull=true;
    }


    /**
     * Gets the existence of the "NULL" value for attribute updateDate
     * @return true if updateDate has the value "NULL".
     */
    public boolean isNullUpdateDate(){
        return updateDateNull;
    }


		/**
     * Gets the attribute value of the table's column UPDATE_PROGRAM.
     * @return updateProgram.
     */
    public String getUpdateProgram(){
		if (updateProgram==null) {
			return "";
		} else if (updateProgram.equals("null")) {
			return "";
		} else {
			return updateProgram;
		}

    }


    /**
     * assigns a new value to the table's column UPDATE_PROGRAM
     * @param _updateProgram new value for updateProgram.
     */
    public void setUpdateProgram(String _updateProgram) {
         this.updateProgram=_updateProgram;
         this.updateProgramModified=true;
         this.updateProgramNull = (updateProgram == null);
    }

    /**
     * assigns the "NULL" value to the table's column UPDATE_PROGRAM
     */
    public void setNullUpdateProgram(){
         this.updateProgram=null;
         this.updateProgramModified=true;
         this.updateProgramNull=true;
    }


    /**
     * Gets the existence of the "NULL" value for attribute updateProgram
     * @return true if updateProgram has the value "NULL".
     */
    public boolean isNullUpdateProgram(){
        return updateProgramNull;
    }


		/**
     * Gets the attribute value of the table's column UPDATE_USER.
     * @return updateUser.
     */
    public String getUpdateUser(){
		if (updateUser==null) {
			return "";
		} else if (updateUser.equals("null")) {
			return "";
		} else {
			return updateUser;
		}

    }


    /**
     * assigns a new value to the table's column UPDATE_USER
     * @param _updateUser new value for updateUser.
     */
    public void setUpdateUser(String _updateUser) {
         this.updateUser=_updateUser;
         this.updateUserModified=true;
         this.updateUserNull = (updateUser == null);
    }

    /**
     * assigns the "NULL" value to the table's column UPDATE_USER
     */
    public void setNullUpdateUser(){
         this.updateUser=null;
         this.updateUserModified=true;
         this.updateUserNull=true;
    }


    /**
     * Gets the existence of the "NULL" value for attribute updateUser
     * @return true if updateUser has the value "NULL".
     */
    public boolean isNullUpdateUser(){
        return updateUserNull;
    }


		/**
     * Gets the attribute value of the table's column OPTIMIST_LOCK.
     * @return optimistLock.
     */
    public long getOptimistLock(){
        return optimistLock;
    }


    /**
     * assigns a new value to the table's column OPTIMIST_LOCK
     * @param _optimistLock new value for optimistLock.
     */
    public void setOptimistLock(long _optimistLock) {
         this.optimistLock=_optimistLock;
         this.optimistLockModified=true;
         this.optimistLockNull = false;
    }

    /**
     * assigns the "NULL" value to the table's column OPTIMIST_LOCK
     */
    public void setNullOptimistLock(){
         this.optimistLock=0;
         this.optimistLockModified=true;
         this.optimistLockNull=true;
    }

		/**
     * Gets the sumatory for the table's column OPTIMIST_LOCK
     * @param _connection: database connection.
     * @param _where Criteria for the search statements (SQL "where" clause).
     * @return sumatory.
     * @throws SQLException if a fatal exception occurs while doing operations on the database.
     */
    public static double sumOptimistLock(Connection _connection, String _where)
            throws SQLException {
        return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
    }

    /**
     * Gets the existence of the "NULL" value for attribute optimistLock
     * @return true if optimistLock has the value "NULL".
     */
    public boolean isNullOptimistLock(){
        return optimistLockNull;
    }


		/**
     * Gets the attribute value of the table's column ID_TYPE_REPORT.
     * @return idTypeReport.
     */
    public long getIdTypeReport(){
        return idTypeReport;
    }


    /**
     * assigns a new value to the table's column ID_TYPE_REPORT
     * @param _idTypeReport new value for idTypeReport.
     */
    public void setIdTypeReport(long _idTypeReport) {
         this.idTypeReport=_idTypeReport;
         this.idTypeReportModified=true;
         this.idTypeReportNull = false;
    }

    /**
     * assigns the "NULL" value to the table's column ID_TYPE_REPORT
     */
    public void setNullIdTypeReport(){
         this.idTypeReport=0;
         this.idTypeReportModified=true;
         this.idTypeReportNull=true;
    }

		/**
     * Gets the sumatory for the table's column ID_TYPE_REPORT
     * @param _connection: database connection.
     * @param _where Criteria for the search statements (SQL "where" clause).
     * @return sumatory.
     * @throws SQLException if a fatal exception occurs while doing operations on the database.
     */
    public static double sumIdTypeReport(Connection _connection, String _where)
            throws SQLException {
        return sumByCriteria(_connection,_where,"ID_TYPE_REPORT");
    }

    /**
     * Gets the existence of the "NULL" value for attribute idTypeReport
     * @return true if idTypeReport has the value "NULL".
     */
    public boolean isNullIdTypeReport(){
        return idTypeReportNull;
    }



	public CenmamReportConfCentral copy() {
                CenmamReportConfCentral newObj = new CenmamReportConfCentral();

		if (this.idReportCentralNull) {
			newObj.setNullIdReportCentral();
		} else {
			newObj.setIdReportCentral(getIdReportCentral());
		}

		if (this.idCentralNull) {
			newObj.setNullIdCentral();
		} else {
			newObj.setIdCentral(getIdCentral());
		}

		if (this.idReportNull) {
			newObj.setNullIdReport();
		} else {
			newObj.setIdReport(getIdReport());
		}

		if (this.centralCodeNull) {
			newObj.setNullCentralCode();
		} else {
			newObj.setCentralCode(getCentralCode());
		}

		if (this.defaultDirectoryNull) {
			newObj.setNullDefaultDirectory();
		} else {
			newObj.setDefaultDirectory(getDefaultDirectory());
		}

		if (this.createDateNull) {
			newObj.setNullCreateDate();
		} else {
			newObj.setCreateDate(getCreateDate());
		}

		if (this.updateDateNull) {
			newObj.setNullUpdateDate();
		} else {
			newObj.setUpdateDate(getUpdateDate());
		}

		if (this.updateProgramNull) {
			newObj.setNullUpdateProgram();
		} else {
			newObj.setUpdateProgram(getUpdateProgram());
		}

		if (this.updateUserNull) {
			newObj.setNullUpdateUser();
		} else {
			newObj.setUpdateUser(getUpdateUser());
		}

		if (this.optimistLockNull) {
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock(getOptimistLock());
		}

		if (this.idTypeReportNull) {
			newObj.setNullIdTypeReport();
		} else {
			newObj.setIdTypeReport(getIdTypeReport());
		}
                return newObj;
	}

    protected void resetModifiedFlags() {
		this.idReportCentralModified=false;
		this.idCentralModified=false;
		this.idReportModified=false;
		this.centralCodeModified=false;
		this.defaultDirectoryModified=false;
		this.createDateModified=false;
		this.updateDateModified=false;
		this.updateProgramModified=false;
		this.updateUserModified=false;
		this.optimistLockModified=false;
		this.idTypeReportModified=false;
    }


	protected void setModifiedFlags() {
		this.idReportCentralModified=true;
		this.idCentralModified=true;
		this.idReportModified=true;
		this.centralCodeModified=true;
		this.defaultDirectoryModified=true;
		this.createDateModified=true;
		this.updateDateModified=true;
		this.updateProgramModified=true;
		this.updateUserModified=true;
		this.optimistLockModified=true;
		this.idTypeReportModified=true;
    }

	/**
     * Inserts a CenmamReportConfCentral
     * @param _connection database connection.
     * @return true CenmamReportConfCentral successfully inserted.
     * @throws SQLException if a fatal exception occurs while doing operations on the database.
     */
     public boolean insert(Connection _connection) throws SQLException {

                    StringBuffer strColumns = new StringBuffer(172);
                    StringBuffer strValues = new StringBuffer(33);
                    char cFirstTime='\u0020';
		
                    if (idReportCentralModified) {
						strColumns.append(cFirstTime);
                        strColumns.append('"');strColumns.append("ID_REPORT_CENTRAL");strColumns.append('"');
                        strValues.append(cFirstTime);
                        strValues.append('?');
                        cFirstTime=',';
                    }
                    if (idCentralModified) {
						strColumns.append(cFirstTime);
                        strColumns.append('"');strColumns.append("ID_CENTRAL");strColumns.append('"');
                        strValues.append(cFirstTime);
                        strValues.append('?');
                        cFirstTime=',';
                    }
                    if (idReportModified) {
						strColumns.append(cFirstTime);
                        strColumns.append('"');strColumns.append("ID_REPORT");strColumns.append('"');
                        strValues.append(cFirstTime);
                        strValues.append('?');
                        cFirstTime=',';
                    }
                    if (centralCodeModified) {
						strColumns.append(cFirstTime);
                        strColumns.append('"');strColumns.append("CENTRAL_CODE");strColumns.append('"');
                        strValues.append(cFirstTime);
                        strValues.append('?');
                        cFirstTime=',';
                    }
                    if (defaultDirectoryModified) {
						strColumns.append(cFirstTime);
                        strColumns.append('"');strColumns.append("DEFAULT_DIRECTORY");strColumns.append('"');
                        strValues.append(cFirstTime);
                        strValues.append('?');
                        cFirstTime=',';
                    }
                    if (createDateModified) {
						strColumns.append(cFirstTime);
                        strColumns.append('"');strColumns.append("CREATE_DATE");strColumns.append('"');
                        strValues.append(cFirstTime);
                        strValues.append('?');
                        cFirstTime=',';
                    }
                    if (updateDateModified) {
						strColumns.append(cFirstTime);
                        strColumns.append('"');strColumns.append("UPDATE_DATE");strColumns.append('"');
                        strValues.append(cFirstTime);
                        strValues.append('?');
                        cFirstTime=',';
                    }
                    if (updateProgramModified) {
						strColumns.append(cFirstTime);
                        strColumns.append('"');strColumns.append("UPDATE_PROGRAM");strColumns.append('"');
                        strValues.append(cFirstTime);
                        strValues.append('?');
                        cFirstTime=',';
                    }
                    if (updateUserModified) {
						strColumns.append(cFirstTime);
                        strColumns.append('"');strColumns.append("UPDATE_USER");strColumns.append('"');
                        strValues.append(cFirstTime);
                        strValues.append('?');
                        cFirstTime=',';
                    }
                    if (idTypeReportModified) {
						strColumns.append(cFirstTime);
                        strColumns.append('"');strColumns.append("ID_TYPE_REPORT");strColumns.append('"');
                        strValues.append(cFirstTime);
                        strValues.append('?');
                        cFirstTime=',';
                    }
						strColumns.append(cFirstTime);
                        strColumns.append('"');strColumns.append("OPTIMIST_LOCK");strColumns.append('"');
                        strValues.append(cFirstTime);
                        strValues.append('?');
                        cFirstTime=',';
                    
                    StringBuffer strSentence = new StringBuffer(50 + strColumns.length() + strValues.length());
                    strSentence.append("INSERT INTO CENMAM_REPORT_CONF_CENTRAL(");
                    strSentence.append(strColumns);
                    strSentence.append(") VALUES (");
                    strSentence.append(strValues);
                    strSentence.append(")");

                    final int FIRST_PARAMETER=1;
                    PreparedStatement  ps = null;
                    int iIndex = FIRST_PARAMETER;
                    try {
                        ps = _connection.prepareStatement(strSentence.toString());

			    if (idReportCentralModified) {
					if (this.idReportCentralNull) {
						ps.setNull(iIndex,java.sql.Types.NUMERIC);
					} else {
						ps.setLong(iIndex,idReportCentral);
					}
					iIndex++;
			    }
			    if (idCentralModified) {
					if (this.idCentralNull) {
						ps.setNull(iIndex,java.sql.Types.NUMERIC);
					} else {
						ps.setLong(iIndex,idCentral);
					}
					iIndex++;
			    }
			    if (idReportModified) {
					if (this.idReportNull) {
						ps.setNull(iIndex,java.sql.Types.VARCHAR);
					} else {
						ps.setString(iIndex,idReport);
					}
					iIndex++;
			    }
			    if (centralCodeModified) {
					if (this.centralCodeNull) {
						ps.setNull(iIndex,java.sql.Types.VARCHAR);
					} else {
						ps.setString(iIndex,centralCode);
					}
					iIndex++;
			    }
			    if (defaultDirectoryModified) {
					if (this.defaultDirectoryNull) {
						ps.setNull(iIndex,java.sql.Types.VARCHAR);
					} else {
						ps.setString(iIndex,defaultDirectory);
					}
					iIndex++;
			    }
			    if (createDateModified) {
					if (this.createDateNull) {
						ps.setNull(iIndex,java.sql.Types.DATE);
					} else {
						ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
					}
					iIndex++;
			    }
			    if (updateDateModified) {
					if (this.updateDateNull) {
						ps.setNull(iIndex,java.sql.Types.DATE);
					} else {
						ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
					}
					iIndex++;
			    }
			    if (updateProgramModified) {
					if (this.updateProgramNull) {
						ps.setNull(iIndex,java.sql.Types.VARCHAR);
					} else {
						ps.setString(iIndex,updateProgram);
					}
					iIndex++;
			    }
			    if (updateUserModified) {
					if (this.updateUserNull) {
						ps.setNull(iIndex,java.sql.Types.VARCHAR);
					} else {
						ps.setString(iIndex,updateUser);
					}
					iIndex++;
			    }
			    if (idTypeReportModified) {
					if (this.idTypeReportNull) {
						ps.setNull(iIndex,java.sql.Types.NUMERIC);
					} else {
						ps.setLong(iIndex,idTypeReport);
					}
					iIndex++;
			    }
				ps.setLong(iIndex,1);
				this.setOptimistLock(1);
                ps.executeUpdate();

                } finally {
                    if (ps!=null) ps.close();
                }

        resetModifiedFlags();

        return true;

    }

	/**
     * Inserts a CenmamReportConfCentral
     * @param _connection database connection.
     * @return true CenmamReportConfCentral successfully inserted.
     * @throws SQLException if a fatal exception occurs while doing operations on the database.
     */
     public boolean insertAll(Connection _connection) throws SQLException {

        PreparedStatement ps = null;
        int iIndex = 1;

        try {

            ps = _connection.prepareStatement(SQL_INSERT_ALL);

		
			if (this.idReportCentralNull) {
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex,idReportCentral);
			}
			iIndex++;

		
			if (this.idCentralNull) {
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex,idCentral);
			}
			iIndex++;

		
			if (this.idReportNull) {
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex,idReport);
			}
			iIndex++;

		
			if (this.centralCodeNull) {
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex,centralCode);
			}
			iIndex++;

		
			if (this.defaultDirectoryNull) {
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex,defaultDirectory);
			}
			iIndex++;

		
			if (this.createDateNull) {
				ps.setNull(iIndex,java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
			}
			iIndex++;

		
			if (this.updateDateNull) {
				ps.setNull(iIndex,java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
			}
			iIndex++;

		
			if (this.updateProgramNull) {
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex,updateProgram);
			}
			iIndex++;

		
			if (this.updateUserNull) {
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex,updateUser);
			}
			iIndex++;

		
			if (this.idTypeReportNull) {
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex,idTypeReport);
			}
			iIndex++;

			ps.setLong(iIndex,1);
			this.setOptimistLock(1);
            ps.executeUpdate();

        } finally {
            if (ps!=null) ps.close();
        }

        resetModifiedFlags();

        return true;

    }

    /**
     * Updates records related to the current CenmamReportConfCentral from table CENMAM_REPORT_CONF_CENTRAL.
     * @param _connection database connection.
     * @return true if register was successfully updated
     * @throws SQLException if a fatal exception occurs while doing operations on the database.
     */
     public boolean update(Connection _connection) throws SQLException,GcgcCorruptedRegisterException {

                    StringBuffer strSet = new StringBuffer(194);
                    char cFirstTime=' ';
					boolean hasColumnToUpdate=false;
					long lNextOptimistLock=1;
		
                    if (idReportCentralModified){
                        strSet.append (cFirstTime);
                        strSet.append ("ID_REPORT_CENTRAL");
                        strSet.append ("=?");
                        cFirstTime=',';
						hasColumnToUpdate=true;
                    }
                    if (idCentralModified){
                        strSet.append (cFirstTime);
                        strSet.append ("ID_CENTRAL");
                        strSet.append ("=?");
                        cFirstTime=',';
						hasColumnToUpdate=true;
                    }
                    if (idReportModified){
                        strSet.append (cFirstTime);
                        strSet.append ("ID_REPORT");
                        strSet.append ("=?");
                        cFirstTime=',';
						hasColumnToUpdate=true;
                    }
                    if (centralCodeModified){
                        strSet.append (cFirstTime);
                        strSet.append ("CENTRAL_CODE");
                        strSet.append ("=?");
                        cFirstTime=',';
						hasColumnToUpdate=true;
                    }
                    if (defaultDirectoryModified){
                        strSet.append (cFirstTime);
                        strSet.append ("DEFAULT_DIRECTORY");
                        strSet.append ("=?");
                        cFirstTime=',';
						hasColumnToUpdate=true;
                    }
                    if (createDateModified){
                        strSet.append (cFirstTime);
                        strSet.append ("CREATE_DATE");
                        strSet.append ("=?");
                        cFirstTime=',';
						hasColumnToUpdate=true;
                    }
                    if (updateDateModified){
                        strSet.append (cFirstTime);
                        strSet.append ("UPDATE_DATE");
                        strSet.append ("=?");
                        cFirstTime=',';
						hasColumnToUpdate=true;
                    }
                    if (updateProgramModified){
                        strSet.append (cFirstTime);
                        strSet.append ("UPDATE_PROGRAM");
                        strSet.append ("=?");
                        cFirstTime=',';
						hasColumnToUpdate=true;
                    }
                    if (updateUserModified){
                        strSet.append (cFirstTime);
                        strSet.append ("UPDATE_USER");
                        strSet.append ("=?");
                        cFirstTime=',';
						hasColumnToUpdate=true;
                    }
                    if (idTypeReportModified){
                        strSet.append (cFirstTime);
                        strSet.append ("ID_TYPE_REPORT");
                        strSet.append ("=?");
                        cFirstTime=',';
						hasColumnToUpdate=true;
                    }
                    strSet.append (cFirstTime);
                    strSet.append ("OPTIMIST_LOCK");
                    strSet.append ("=?");
                    
					if (hasColumnToUpdate) {
						
                    StringBuffer strSentence = new StringBuffer(84 + strSet.length());
                    strSentence.append("UPDATE CENMAM_REPORT_CONF_CENTRAL SET ");
                    strSentence.append(strSet);
                    strSentence.append(" WHERE ID_REPORT_CENTRAL=? AND OPTIMIST_LOCK=?");

                    PreparedStatement psUpdate = null;
                    final int FIRST_PARAMETER=1;
                    int iIndex = FIRST_PARAMETER;

                    try {
                        psUpdate = _connection.prepareStatement(strSentence.toString());

			    if (idReportCentralModified){
				    if (this.idReportCentralNull){
					    psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
				    } else {
					    psUpdate.setLong(iIndex,idReportCentral);
				    }
				    iIndex++;
			    }
			    if (idCentralModified){
				    if (this.idCentralNull){
					    psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
				    } else {
					    psUpdate.setLong(iIndex,idCentral);
				    }
				    iIndex++;
			    }
			    if (idReportModified){
				    if (this.idReportNull){
					    psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
				    } else {
					    psUpdate.setString(iIndex,idReport);
				    }
				    iIndex++;
			    }
			    if (centralCodeModified){
				    if (this.centralCodeNull){
					    psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
				    } else {
					    psUpdate.setString(iIndex,centralCode);
				    }
				    iIndex++;
			    }
			    if (defaultDirectoryModified){
				    if (this.defaultDirectoryNull){
					    psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
				    } else {
					    psUpdate.setString(iIndex,defaultDirectory);
				    }
				    iIndex++;
			    }
			    if (createDateModified){
				    if (this.createDateNull){
					    psUpdate.setNull(iIndex,java.sql.Types.DATE);
				    } else {
					    psUpdate.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
				    }
				    iIndex++;
			    }
			    if (updateDateModified){
				    if (this.updateDateNull){
					    psUpdate.setNull(iIndex,java.sql.Types.DATE);
				    } else {
					    psUpdate.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
				    }
				    iIndex++;
			    }
			    if (updateProgramModified){
				    if (this.updateProgramNull){
					    psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
				    } else {
					    psUpdate.setString(iIndex,updateProgram);
				    }
				    iIndex++;
			    }
			    if (updateUserModified){
				    if (this.updateUserNull){
					    psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
				    } else {
					    psUpdate.setString(iIndex,updateUser);
				    }
				    iIndex++;
			    }
			    if (idTypeReportModified){
				    if (this.idTypeReportNull){
					    psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
				    } else {
					    psUpdate.setLong(iIndex,idTypeReport);
				    }
				    iIndex++;
			    }
				    
				    // to define the new value for OPTIMIST_LOCK
				    if (this.optimistLock < 99) {
                                        lNextOptimistLock= this.optimistLock +1;
				    } else {
                                        lNextOptimistLock=1;
				    }
				    psUpdate.setLong(iIndex,lNextOptimistLock);
				    iIndex++;

				    
                    psUpdate.setLong(iIndex,idReportCentral);
                    iIndex++;
                    // previous optimistic lock
                    psUpdate.setLong(iIndex,optimistLock);

                    if (psUpdate.executeUpdate()==0){
                        throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_REPORT_CONF_CENTRAL");
                    }

                    } finally {
                        if (psUpdate!=null) psUpdate.close();
                    }
                   
					this.setOptimistLock(lNextOptimistLock);

					    resetModifiedFlags();

        			}
        return true;

    }

    /**
     * Deletes the corresponding CenmamReportConfCentral from the persistense layer
     * @param _connection database connection.
     * @return  true if register was successfully deleted
     * @throws SQLException if a fatal exception occurs while doing operations on the database.
     * @throws GcgcCorruptedRegisterException  if the objet was modified in a parallel transaction
     */
     public boolean delete(Connection _connection) throws SQLException,GcgcCorruptedRegisterException {

        PreparedStatement  ps = null;
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex,idReportCentral);
            iIndex++;
            ps.setLong(iIndex,optimistLock);
            if (ps.executeUpdate()==0){
                throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_REPORT_CONF_CENTRAL");
            }


        } finally {
            if (ps!=null) ps.close();
        }

			this.setModifiedFlags();
			

        return true;

    }

	/**
     * Loads the corresponding CenmamReportConfCentral from the persistense layer
     * @param _connection database connection.
     * @param _idReportCentral table partial primary key.
     * @return reference to the corresponding CenmamReportConfCentral, null if doesnt exist.
     * @throws SQLException if a fatal exception occurs while doing operations on the database.
     */
    public static CenmamReportConfCentral read(Connection _connection, long _idReportCentral) throws SQLException {
        CenmamReportConfCentral refCenmamReportConfCentral = new CenmamReportConfCentral();
        PreparedStatement  ps = null;
        final int FIRST_PARAMETER=1;
        int iIndex = FIRST_PARAMETER;

        ps = _connection.prepareStatement(SQL_READ);

		    ps.setLong(iIndex,_idReportCentral);
		    iIndex++;
        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            refCenmamReportConfCentral.loadResultSet(rs);
        } else {
            refCenmamReportConfCentral = null;
        }

        ps.close();
        return refCenmamReportConfCentral;
    }

    /**
     *  Based on a given ResultSet, loads the current CenmamReportConfCentral attributes.
     *
     * @param _rs ResultSet based in a fetch of table CENMAM_REPORT_CONF_CENTRAL.
     * @throws SQLException if an error occurs while doing operations on the database.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
		    idReportCentral=_rs.getLong("ID_REPORT_CENTRAL");
		    idReportCentralNull=_rs.wasNull();
		    idCentral=_rs.getLong("ID_CENTRAL");
		    idCentralNull=_rs.wasNull();
		    idReport=_rs.getString("ID_REPORT");
		    idReportNull=_rs.wasNull();
		    centralCode=_rs.getString("CENTRAL_CODE");
		    centralCodeNull=_rs.wasNull();
		    defaultDirectory=_rs.getString("DEFAULT_DIRECTORY");
		    defaultDirectoryNull=_rs.wasNull();
                    if ( _rs.getDate("CREATE_DATE")!= null )
		            createDate=new Date( _rs.getDate("CREATE_DATE").getTime() );
                    else
                            createDate = null;
		    createDateNull=_rs.wasNull();
                    if ( _rs.getDate("UPDATE_DATE")!= null )
		            updateDate=new Date( _rs.getDate("UPDATE_DATE").getTime() );
                    else
                            updateDate = null;
		    updateDateNull=_rs.wasNull();
		    updateProgram=_rs.getString("UPDATE_PROGRAM");
		    updateProgramNull=_rs.wasNull();
		    updateUser=_rs.getString("UPDATE_USER");
		    updateUserNull=_rs.wasNull();
		    optimistLock=_rs.getLong("OPTIMIST_LOCK");
		    optimistLockNull=_rs.wasNull();
		    idTypeReport=_rs.getLong("ID_TYPE_REPORT");
		    idTypeReportNull=_rs.wasNull();

        this.resetModifiedFlags();

    }

    /**
     * Retrieves persistent CenmamReportConfCentral objects. Loads the records in a Vector object.
     * @param _connection database connection.
     * @param _where SQL "where" clause.
     * @param _sort  SQL "sort" clause.
     * @return Vector with the found CenmamReportConfCentral.
     * @throws SQLException if an error occurs while doing operations on the database.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENMAM_REPORT_CONF_CENTRAL ";

        if (_where != null && _where.trim().length()>0 ) {
            query += "WHERE " + _where + " ";
        }

        if (_sort !=null && _sort.trim().length()>0){
            query += " ORDER BY "+ _sort + " ";
        }

       Statement myStatement = _connection.createStatement();
       ResultSet ls_rs = myStatement.executeQuery(query);

       Vector<CenmamReportConfCentral> myCenmamReportConfCentrales= new Vector<CenmamReportConfCentral>();

        while (ls_rs.next()) {
             CenmamReportConfCentral myCenmamReportConfCentral = new CenmamReportConfCentral();
             myCenmamReportConfCentral.loadResultSet(ls_rs);
             myCenmamReportConfCentrales.addElement(myCenmamReportConfCentral);

       }

        ls_rs.close();
        myStatement.close();
        return myCenmamReportConfCentrales;
    }

    /**
     * Retrieves persistent CenmamReportConfCentral objects. Returns an iterator of the found records.
     * @param _connection database connection.
     * @param _where SQL "where" clause.
     * @param _sort  SQL "sort" clause.
     * @return <code>ISQLIterator</code> iterator of the found CenmamReportConfCentral objects.
     * @throws SQLException if a fatal exception occurs while doing operations on the database.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
    throws SQLException {

        String query = "SELECT * FROM CENMAM_REPORT_CONF_CENTRAL ";

        if (_where != null && _where.trim().length()>0 ) {
            query += "WHERE " + _where + " ";
        }

        if (_sort !=null && _sort.trim().length()>0){
            query += " ORDER BY "+ _sort + " ";
        }

       Statement myStatement = _connection.createStatement();
       ResultSet ls_rs = myStatement.executeQuery(query);

       ISQLIterator itCenmamReportConfCentrales = new  SQLIterator(ls_rs);
       return itCenmamReportConfCentrales;

    }

    /**
     * Consults the total amount of CenmamReportConfCentral objects fulfilling a certain criteria
     * @param _connection database connection.
     * @param _where Criteria for the search statements (SQL "where" clause).
     * @return long with the record count.
     * @throws SQLException if a fatal exception occurs while doing operations on the database.
     */
    public static long countByCriteria(Connection _connection, String _where)throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_REPORT_CONF_CENTRAL ";

        if (_where != null && _where.trim().length()>0 ) {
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
     * Obtain the sumatory of a column from records fulfilling a certain criteria
     * @param _connection database connection.
     * @param _where Criteria for the search statements (SQL "where" clause).
     * @return sum.
     * @throws SQLException if an error occurs while doing operations on the database.
     */
     private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {

        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAM_REPORT_CONF_CENTRAL ";

        if (_where != null && _where.trim().length()>0 ) {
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
     * Obtain the function result on a column from records fulfilling a certain criteria
     * @param _connection database connection.
     * @param _where Criteria for the search statements (SQL "where" clause).
     * @return function result.
     * @throws SQLException if an error occurs while doing operations on the database.
     */
     private static Object functionByCriteria(Connection _connection,String _where,
                                              String _columnName,String _function) throws SQLException {

        String query = "SELECT "+_function+"(" + _columnName + ") AS CALCULATION FROM CENMAM_REPORT_CONF_CENTRAL ";

        if (_where != null && _where.trim().length()>0 ) {
            query += "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result =null;

        if (ls_rs.next()) {
			obj_result=ls_rs.getObject("CALCULATION");

			if (obj_result instanceof BigDecimal) {
				obj_result=new Double(((BigDecimal)obj_result).doubleValue());
			} else if (obj_result instanceof Timestamp) {
	            obj_result=new Date(((Timestamp)obj_result).getTime());
			}

		}

		ls_rs.close();
        myStatement.close();

        return obj_result;
    }


    /**
     * Obtain the biggest value of a column from records fulfilling a certain criteria
     * @param _connection database connection.
     * @param _where Criteria for the search statements (SQL "where" clause).
	 * @param _columnName column used as criteria.
     * @return biggest value.
     * @throws SQLException if an error occurs while doing operations on the database.
     */
     public static Object maxByCriteria(Connection _connection, String _where,String _columnName) throws SQLException {
		 return functionByCriteria(_connection,_where,_columnName,"MAX");
	}


    /**
     * Obtain the smallest value of a column from records fulfilling a certain criteria
     * @param _connection database connection.
     * @param _where Criteria for the search statements (SQL "where" clause).
	 * @param _columnName column used as criteria.
     * @return smallest value.
     * @throws SQLException if an error occurs while doing operations on the database.
     */
	 public static Object minByCriteria(Connection _connection, String _where,String _columnName) throws SQLException {
		 return functionByCriteria(_connection,_where,_columnName,"MIN");
	}

		/**
     * Gets the corresponding identifier for the next row in the table CENMAM_REPORT_CONF_CENTRAL
     * @throws SQLException if an unexpected error occurs while doing operations on the database.
     */
    public void newId(Connection _connection) throws SQLException {
    	Statement st = null;
    	ResultSet rs = null;

        try{
        	st = _connection.createStatement();
            rs = st.executeQuery("SELECT CENMAM_SEQ_REPORT_CONF_CENTRAL.NEXTVAL FROM DUAL");
			if (rs.next()) {
            	this.setIdReportCentral(rs.getLong(1));
			}
			rs.close();

        }finally {
            if (st != null) st.close();
        }
    }

	public void newId() throws SQLException {

        Pool refPool = Pool.getInstance();
        Connection conn = null;
    	try {
        	conn=refPool.getConnection();
			this.newId(conn);
    	} finally {
    		if( conn != null)
    			refPool.freeConnection(conn);
    	}


	}

	protected static class SQLIterator implements ISQLIterator {

        ResultSet rs;
        boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException {
            rs=_rs;
            ne = rs.next();
        }

        public boolean hasNext()  throws SQLException {
             return ne;
        }

        public Object next() throws SQLException {

            if (hasNext()) {
                CenmamReportConfCentral myCenmamReportConfCentral = new CenmamReportConfCentral();
                myCenmamReportConfCentral.loadResultSet(rs);
                ne=rs.next();
                return myCenmamReportConfCentral;
            } else {
                throw new NoSuchElementException();
            }
        }

        public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}

    }

}
