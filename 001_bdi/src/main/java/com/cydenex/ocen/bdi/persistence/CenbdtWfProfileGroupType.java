package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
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

public class CenbdtWfProfileGroupType    {

    private long idProfileGroupType;
	private boolean idProfileGroupTypeNull=true;
	private boolean idProfileGroupTypeModified=false;
    public long getIdProfileGroupType() {
        return idProfileGroupType;
    }
    public void setIdProfileGroupType(final long _idProfileGroupType) {
        this.idProfileGroupType=_idProfileGroupType;
        this.idProfileGroupTypeModified=true;
		this.idProfileGroupTypeNull=false;
    }

    /**
     * This method sets <B>null</B> as the value of attribute <CODE>idProfileGroupType</CODE> for the current row
     * and also it establishes to <CODE>true</CODE> the indicator of <I>dirty</I> row.
     */
	public void setNullIdProfileGroupType() {
		this.idProfileGroupType=0;
		this.idProfileGroupTypeModified=true;
		this.idProfileGroupTypeNull=true;
	}

     /**
     * This method returns the summation of attribute <CODE>idProfileGroupType</CODE> for all the rows retrieved from the
     * database that fulfill the passed condition.<BR>
     * Only meaningful for those attributes of type <CODE>long</CODE> or <CODE>double</CODE>.
     *
     * @param _connection is the database connection to be used to retrieve the data
     * @param _where is the SQL sentence used to perform the <CODE>SELECT</CODE> of the data to retrieve.
     * @return the summation of attribute <CODE>idProfileGroupType</CODE> for all the rows fulfilling the passed condition.
     * @throws SQLException is throw if there is something wrong while processing the SQL request.
     */
    public static double sumIdProfileGroupType(final Connection _connection, final String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_PROFILE_GROUP_TYPE");
    }

    public boolean isNullIdProfileGroupType() {
        return(this.idProfileGroupTypeNull);
    }

    private Date createDate;
	private boolean createDateNull=true;
	private boolean createDateModified=false;
    public Date getCreateDate() {
        return createDate;
    }
    public void setCreateDate(final Date _createDate) {
		this.createDate=SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        this.createDateModified=true;
		this.createDateNull=(this.createDate==null);
    }
	public void setCreateDateExtended(final Date _createDate) {
		this.createDate=_createDate;
        this.createDateModified=true;
		this.createDateNull=(this.createDate==null);
	}

    /**
     * This method sets <B>null</B> as the value of attribute <CODE>createDate</CODE> for the current row
     * and also it establishes to <CODE>true</CODE> the indicator of <I>dirty</I> row.
     */
	public void setNullCreateDate() {
		this.createDate=null;
		this.createDateModified=true;
		this.createDateNull=true;
	}

	public boolean isNullCreateDate() {
		return(this.createDateNull);
	}

    private Date updateDate;
	private boolean updateDateNull=true;
	private boolean updateDateModified=false;
    public Date getUpdateDate() {
        return updateDate;
    }
    public void setUpdateDate(final Date _updateDate) {
		this.updateDate=SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        this.updateDateModified=true;
		this.updateDateNull=(this.updateDate==null);
    }
	public void setUpdateDateExtended(final Date _updateDate) {
		this.updateDate=_updateDate;
        this.updateDateModified=true;
		this.updateDateNull=(this.updateDate==null);
	}

    /**
     * This method sets <B>null</B> as the value of attribute <CODE>updateDate</CODE> for the current row
     * and also it establishes to <CODE>true</CODE> the indicator of <I>dirty</I> row.
     */
	public void setNullUpdateDate() {
		this.updateDate=null;
		this.updateDateModified=true;
		this.updateDateNull=true;
	}

	public boolean isNullUpdateDate() {
		return(this.updateDateNull);
	}

    private String updateUser;
	private boolean updateUserNull=true;
	private boolean updateUserModified=false;
    public String getUpdateUser() {
		if (updateUser==null) return("");
		if (updateUser.equals("null")) return("");
        return updateUser;
    }
    public void setUpdateUser(final String _updateUser) {
        this.updateUser=_updateUser;
        this.updateUserModified=true;
		this.updateUserNull=(this.updateUser==null);
    }

    /**
     * This method sets <B>null</B> as the value of attribute <CODE>updateUser</CODE> for the current row
     * and also it establishes to <CODE>true</CODE> the indicator of <I>dirty</I> row.
     */
	public void setNullUpdateUser() {
		this.updateUser=null;
		this.updateUserModified=true;
		this.updateUserNull=true;
	}

	public boolean isNullUpdateUser() {
		return(this.updateUserNull);
	}

    private String updateProgram;
	private boolean updateProgramNull=true;
	private boolean updateProgramModified=false;
    public String getUpdateProgram() {
		if (updateProgram==null) return("");
		if (updateProgram.equals("null")) return("");
        return updateProgram;
    }
    public void setUpdateProgram(final String _updateProgram) {
        this.updateProgram=_updateProgram;
        this.updateProgramModified=true;
		this.updateProgramNull=(this.updateProgram==null);
    }

    /**
     * This method sets <B>null</B> as the value of attribute <CODE>updateProgram</CODE> for the current row
     * and also it establishes to <CODE>true</CODE> the indicator of <I>dirty</I> row.
     */
	public void setNullUpdateProgram() {
		this.updateProgram=null;
		this.updateProgramModified=true;
		this.updateProgramNull=true;
	}

	public boolean isNullUpdateProgram() {
		return(this.updateProgramNull);
	}

    private long optimistLock;
	private boolean optimistLockNull=true;
	private boolean optimistLockModified=false;
    public long getOptimistLock() {
        return optimistLock;
    }
    public void setOptimistLock(final long _optimistLock) {
        this.optimistLock=_optimistLock;
        this.optimistLockModified=true;
		this.optimistLockNull=false;
    }

    /**
     * This method sets <B>null</B> as the value of attribute <CODE>optimistLock</CODE> for the current row
     * and also it establishes to <CODE>true</CODE> the indicator of <I>dirty</I> row.
     */
	public void setNullOptimistLock() {
		this.optimistLock=0;
		this.optimistLockModified=true;
		this.optimistLockNull=true;
	}

     /**
     * This method returns the summation of attribute <CODE>optimistLock</CODE> for all the rows retrieved from the
     * database that fulfill the passed condition.<BR>
     * Only meaningful for those attributes of type <CODE>long</CODE> or <CODE>double</CODE>.
     *
     * @param _connection is the database connection to be used to retrieve the data
     * @param _where is the SQL sentence used to perform the <CODE>SELECT</CODE> of the data to retrieve.
     * @return the summation of attribute <CODE>optimistLock</CODE> for all the rows fulfilling the passed condition.
     * @throws SQLException is throw if there is something wrong while processing the SQL request.
     */
    public static double sumOptimistLock(final Connection _connection, final String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

	public boolean isNullOptimistLock() {
		return(this.optimistLockNull);
	}

    /**
     * This method creates a copy of the current object.
     *
     * @return the copy object.
     */
    public CenbdtWfProfileGroupType copy() {
        final CenbdtWfProfileGroupType newObj=new CenbdtWfProfileGroupType();
        if (this.idProfileGroupTypeNull) {
            newObj.setNullIdProfileGroupType();
        } else {
            newObj.setIdProfileGroupType(this.getIdProfileGroupType());
        }
        if (this.createDateNull) {
            newObj.setNullCreateDate();
        } else {
            newObj.setCreateDate(this.getCreateDate());
        }
        if (this.updateDateNull) {
            newObj.setNullUpdateDate();
        } else {
            newObj.setUpdateDate(this.getUpdateDate());
        }
        if (this.updateUserNull) {
            newObj.setNullUpdateUser();
        } else {
            newObj.setUpdateUser(this.getUpdateUser());
        }
        if (this.updateProgramNull) {
            newObj.setNullUpdateProgram();
        } else {
            newObj.setUpdateProgram(this.getUpdateProgram());
        }
        if (this.optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(this.getOptimistLock());
        }
        return newObj;
    }

	/**
	 * This method sets to <CODE>false</CODE> the indicator of <I>dirty</I> row for every field of the table.<BR>
	 * The indicator of <I>dirty</I> row is automatically set to <CODE>true</CODE> everytime the <CODE>setXXX</CODE> method
	 * is called.
	 */
	protected void resetModifiedFlags() {
		this.idProfileGroupTypeModified=false;
		this.createDateModified=false;
		this.updateDateModified=false;
		this.updateUserModified=false;
		this.updateProgramModified=false;
		this.optimistLockModified=false;
	}

	/**
	 * This method sets to <CODE>true</CODE> the indicator of <I>dirty</I> row for every field of the table.<BR>
	 * The indicator of <I>dirty</I> row is automatically set to <CODE>true</CODE> everytime the <CODE>setXXX</CODE> method
	 * is called.
	 */
	protected void setModifiedFlags() {
		this.idProfileGroupTypeModified=true;
		this.createDateModified=true;
		this.updateDateModified=true;
		this.updateUserModified=true;
		this.updateProgramModified=true;
		this.optimistLockModified=true;
	}

	/**
	 * This method inserts the current register into the database.
	 *
	 * @param _connection is the database connection to be used to insert the data.
	 * @throws SQLException is throw if there is something wrong with the insert operation.
	 * @return the boolean value <CODE>true</CODE> simply to confirm the correct execution of the method.
	 */
	public boolean insert(final Connection _connection) throws SQLException   {
        final StringBuffer strColumns=new StringBuffer(99);
        final StringBuffer strValues=new StringBuffer(18);
        char cFirstTime=' ';
		if (this.idProfileGroupTypeModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');strColumns.append("ID_PROFILE_GROUP_TYPE");strColumns.append('\"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime=',';
		}
		if (this.createDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');strColumns.append("CREATE_DATE");strColumns.append('\"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime=',';
		}
		if (this.updateDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');strColumns.append("UPDATE_DATE");strColumns.append('\"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime=',';
		}
		if (this.updateUserModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');strColumns.append("UPDATE_USER");strColumns.append('\"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime=',';
		}
		if (this.updateProgramModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');strColumns.append("UPDATE_PROGRAM");strColumns.append('\"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime=',';
		}
		strColumns.append(cFirstTime);
		strColumns.append('\"');strColumns.append("OPTIMIST_LOCK");strColumns.append('\"');
		strValues.append(cFirstTime);strValues.append('?');
		cFirstTime=',';
        final StringBuffer strSentence=new StringBuffer(52+strColumns.length()+strValues.length());
        strSentence.append("INSERT INTO CENBDT_WF_PROFILE_GROUP_TYPE(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps=null;
		int iIndex=1;
		try {
			ps=_connection.prepareStatement(strSentence.toString());
			if (this.idProfileGroupTypeModified) {
				if (this.idProfileGroupTypeNull) {
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex,this.idProfileGroupType);
				}
				iIndex++;
			}
			if (this.createDateModified) {
				if (this.createDateNull) {
					ps.setNull(iIndex,java.sql.Types.DATE);
				} else {
					ps.setTimestamp(iIndex,new Timestamp(this.createDate.getTime()));
				}
				iIndex++;
			}
			if (this.updateDateModified) {
				if (this.updateDateNull) {
					ps.setNull(iIndex,java.sql.Types.DATE);
				} else {
					ps.setTimestamp(iIndex,new Timestamp(this.updateDate.getTime()));
				}
				iIndex++;
			}
			if (this.updateUserModified) {
				if (this.updateUserNull) {
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex,this.updateUser);
				}
				iIndex++;
			}
			if (this.updateProgramModified) {
				if (this.updateProgramNull) {
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex,this.updateProgram);
				}
				iIndex++;
			}
			ps.setLong(iIndex,1);this.setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps!=null)
				ps.close();
		}
		this.resetModifiedFlags();
		return(true);
	}

    public boolean insertAll(final Connection _connection) throws SQLException {
        PreparedStatement ps=null;
		int iIndex=1;
		try {
			ps=_connection.prepareStatement("INSERT INTO CENBDT_WF_PROFILE_GROUP_TYPE(ID_PROFILE_GROUP_TYPE,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?)");
			if (this.idProfileGroupTypeNull) {
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex,this.idProfileGroupType);
			}
			iIndex++;
			if (this.createDateNull) {
				ps.setNull(iIndex,java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex,new Timestamp(this.createDate.getTime()));
			}
			iIndex++;
			if (this.updateDateNull) {
				ps.setNull(iIndex,java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex,new Timestamp(this.updateDate.getTime()));
			}
			iIndex++;
			if (this.updateUserNull) {
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex,this.updateUser);
			}
			iIndex++;
			if (this.updateProgramNull) {
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex,this.updateProgram);
			}
			iIndex++;
			ps.setLong(iIndex,1);this.setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps!=null) ps.close();
		}
		this.resetModifiedFlags();
		return(true);
	}

	/**
	 * This method updates the current register into the database.<BR>
	 * It also controls if the register has been concurrently modified from other user taking into account the value
	 * of the <I>OPTIMIST_LOCK</I> field.
	 *
	 * @param _connection is the database connection to be used to update the data.
	 * @throws SQLException is throw if there is something wrong with the update operation.
	 * @throws  GcgcCorruptedRegisterException  when the register has been modified from the time it was loaded till
     * the time it is going to be updated in the database.
	 * @return the boolean value <CODE>true</CODE>.
	 */
	public boolean update(final Connection _connection) throws SQLException,GcgcCorruptedRegisterException {
		final StringBuffer strSet=new StringBuffer(111);
        char cFirstTime=' ';
		boolean hasColumnToUpdate=false;
        long lNextOptimistLock=1;
        if (this.idProfileGroupTypeModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_PROFILE_GROUP_TYPE");strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
        }
        if (this.createDateModified) {
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
        }
        if (this.updateDateModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
        }
        if (this.updateUserModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
        }
        if (this.updateProgramModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
        }
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");strSet.append("=?");
        if (hasColumnToUpdate) {
            final StringBuffer strSentence=new StringBuffer(90+strSet.length());
		    strSentence.append("UPDATE CENBDT_WF_PROFILE_GROUP_TYPE SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_PROFILE_GROUP_TYPE=? AND OPTIMIST_LOCK=?");
		    PreparedStatement psUpdate=null;
		    int iIndex=1;
            try {
                psUpdate=_connection.prepareStatement(strSentence.toString());
			    if (this.idProfileGroupTypeModified) {
					if (this.idProfileGroupTypeNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex,this.idProfileGroupType);
					}
					iIndex++;
                }
			    if (this.createDateModified) {
					if (this.createDateNull) {
						psUpdate.setNull(iIndex,java.sql.Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex,new Timestamp(this.createDate.getTime()));
					}
					iIndex++;
                }
			    if (this.updateDateModified) {
					if (this.updateDateNull) {
						psUpdate.setNull(iIndex,java.sql.Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex,new Timestamp(this.updateDate.getTime()));
					}
					iIndex++;
                }
			    if (this.updateUserModified) {
					if (this.updateUserNull) {
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex,this.updateUser);
					}
					iIndex++;
                }
			    if (this.updateProgramModified) {
					if (this.updateProgramNull) {
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex,this.updateProgram);
					}
					iIndex++;
                }
                // OPTIMIST_LOCK cycles through the values 1 to 99
                if (optimistLock<99) {
                    lNextOptimistLock=optimistLock+1;
                } else {
                    lNextOptimistLock=1;
                }
                psUpdate.setLong(iIndex,lNextOptimistLock);
				iIndex++;
                psUpdate.setLong(iIndex,this.idProfileGroupType);
				iIndex++;
                psUpdate.setLong(iIndex,this.optimistLock);
			    if (psUpdate.executeUpdate()==0)
				    throw(new GcgcCorruptedRegisterException("No rows updated in table CENBDT_WF_PROFILE_GROUP_TYPE"));
            } finally {
                if (psUpdate!=null)
                    psUpdate.close();
            }
			this.setOptimistLock(lNextOptimistLock);
		    this.resetModifiedFlags();
		}
		return(true);
	}

	/**
	 * This method deletes the current register into the database.<BR>
	 * It also controls if the register has been concurrently modified from other user taking into account the value
	 * of the <I>OPTIMIST_LOCK</I> field.
	 *
	 * @param _connection is the database connection to be used to delete the data.
	 * @throws SQLException is throw if there is something wrong with the delete operation.
	 * @throws GcgcCorruptedRegisterException when the register has been modified from the time it was loaded till the
     * time it is going to be deleted from database.
	 * @return the boolean value <CODE>true</CODE>.
	 */
	public boolean delete(final Connection _connection) throws SQLException,GcgcCorruptedRegisterException {
		PreparedStatement ps=null;
		int iIndex=1;
		try {
			ps=_connection.prepareStatement("DELETE FROM CENBDT_WF_PROFILE_GROUP_TYPE WHERE ID_PROFILE_GROUP_TYPE=? AND OPTIMIST_LOCK=?");
			ps.setLong(iIndex,this.idProfileGroupType);
			iIndex++;
			ps.setLong(iIndex,this.optimistLock);
			if (ps.executeUpdate()==0)
				throw(new GcgcCorruptedRegisterException("No rows updated in table CENBDT_WF_PROFILE_GROUP_TYPE"));
		} finally {
			if (ps!=null) ps.close();
		}
		this.setModifiedFlags();
		return(true);
	}

	/**
	 * This method reads all the fields of the register which primary key is passed as a parameter from the database.
	 *
	 * @param _connection is the database connection to be used to get the data.
	 * @param _idProfileGroupType is the value part of the primary key.
	 * @return the loaded object, or <CODE>null</CODE> if no register has the passed key.
	 * @throws SQLException is throw if there is something wrong in the select operation.
	 */
	public static CenbdtWfProfileGroupType read( final Connection _connection, long _idProfileGroupType ) throws SQLException {
		CenbdtWfProfileGroupType refCenbdtWfProfileGroupType=new CenbdtWfProfileGroupType();
		PreparedStatement ps=null;
		int iIndex=1;
        ps=_connection.prepareStatement("SELECT * FROM CENBDT_WF_PROFILE_GROUP_TYPE WHERE ID_PROFILE_GROUP_TYPE=?");
        ps.setLong(iIndex,_idProfileGroupType);
		iIndex++;
        final ResultSet rs=ps.executeQuery();
        if (rs.next()) {
            refCenbdtWfProfileGroupType.loadResultSet(rs);
        } else {
			refCenbdtWfProfileGroupType=null;
        }
		ps.close();
        return(refCenbdtWfProfileGroupType);
    }

    /**
     * This method loads every field of the table from the passed <CODE>ResultSet</CODE> into this object.
     *
     * @param _rs is the <CODE>ResultSet</CODE> used to extract the information to load into this object.
     * @throws SQLException is throw if there is something wrong while getting the information from the <CODE>ResultSet</CODE>.
     */
    public void loadResultSet( final ResultSet _rs ) throws SQLException {
		this.idProfileGroupType=_rs.getLong("ID_PROFILE_GROUP_TYPE");
		this.idProfileGroupTypeNull=_rs.wasNull();
		if (_rs.getDate("CREATE_DATE")!=null) {
			this.createDate=new Date(_rs.getDate("CREATE_DATE").getTime());
		} else {
			this.createDate=null;
		}
		this.createDateNull=_rs.wasNull();
		if (_rs.getDate("UPDATE_DATE")!=null) {
			this.updateDate=new Date(_rs.getDate("UPDATE_DATE").getTime());
		} else {
			this.updateDate=null;
		}
		this.updateDateNull=_rs.wasNull();
		this.updateUser=_rs.getString("UPDATE_USER");
		this.updateUserNull=_rs.wasNull();
		this.updateProgram=_rs.getString("UPDATE_PROGRAM");
		this.updateProgramNull=_rs.wasNull();
		this.optimistLock=_rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull=_rs.wasNull();
        this.resetModifiedFlags();
    }

    /**
     * This method returns all the registers retrieved from the database that fulfill the passed condition.<BR>
     * The returned registers are all loaded in <CODE>CenbdtWfProfileGroupType</CODE> objects.
     *
     * @param _connection is the database connection to be used to retrieve the data
     * @param _where is the SQL sentence used to perform the <CODE>SELECT</CODE> of the data to retrieve.
     * @param _sort is the SQL sentence to order the obtained data. If it is <CODE>null</CODE> no sorting is performed.
     * @return a <CODE>Vector</CODE> with the obtained objects.
     * @throws SQLException is throw if there is something wrong while processing the SQL request.
     */
    public static Vector search( final Connection _connection, final String _where, final String _sort ) throws SQLException {
        String query="SELECT * FROM CENBDT_WF_PROFILE_GROUP_TYPE ";
        if ((_where!=null)&&(_where.trim().length()>0))
        	query+="WHERE "+_where+" ";
        if ((_sort!=null)&&(_sort.trim().length()>0))
        	query+=" ORDER BY "+_sort+" ";

        final Statement myStatement=_connection.createStatement();
        final ResultSet ls_rs=myStatement.executeQuery(query);
        final Vector myCenbdtWfProfileGroupTypees=new Vector();

        while (ls_rs.next()) {
			CenbdtWfProfileGroupType myCenbdtWfProfileGroupType=new CenbdtWfProfileGroupType();
			myCenbdtWfProfileGroupType.loadResultSet(ls_rs);
			myCenbdtWfProfileGroupTypees.addElement(myCenbdtWfProfileGroupType);
        }

        ls_rs.close();
        myStatement.close();

        return(myCenbdtWfProfileGroupTypees);
    }

    /**
     * This method returns an iterator object with the retrieved data from the SQL sentence passed as argument. To obtain
     * the rows from the returned iterator object you must use the allowed methods. The iterator will allows you to get
     * all the information from each row. This iterator uses a <CODE>CenbdtWfProfileGroupType</CODE> object to load
     * the row information and returns it to the user.<BR>
     * When the user no longer needs the returned iterator it is responsibility of the caller to call the close method
     * of the iterator, which closes the used statement and resultset as well.
     *
     * @param _connection is the database connection to be used to retrieve the data
     * @param _where is the part of the SQL sentence with the conditions to perform the <CODE>SELECT</CODE> of the data to retrieve.
     * @param _sort is the SQL sentence to order the obtained data. If it is <CODE>null</CODE> no sorting is performed.
     * @return an iterator with the obtained data from the <CODE>SELECT</CODE> sentence. All the returned objects by
     * the iterator are of the type <CODE>CenbdtWfProfileGroupType</CODE>.
     * @throws SQLException is throw if there is something wrong while processing the SQL request.
     * @see isf.persistence.ISQLIterator
     */
    public static ISQLIterator searchIterator( final Connection _connection, final String _where, final String _sort ) throws SQLException {
        String query="SELECT * FROM CENBDT_WF_PROFILE_GROUP_TYPE ";
        if ((_where!=null)&&(_where.trim().length()>0))
        	query+="WHERE "+_where+" ";
        if ((_sort!=null)&&(_sort.trim().length()>0))
        	query+=" ORDER BY "+_sort+" ";

        final Statement myStatement=_connection.createStatement();
        final ResultSet ls_rs=myStatement.executeQuery(query);
        final ISQLIterator itCenbdtWfProfileGroupTypees=new SQLIterator(ls_rs);

        return(itCenbdtWfProfileGroupTypees);
    }

    /**
     * This method calculates the number of registers that fulfill the passed condition.
     * In order to get this amount it is responsibility of the user to include a predicate in the SQL sentence that
     * is passed to this method in the <CODE>_where</CODE> parameter.
     *
     * @param _connection is the database connection to be used to calculate the number of registers.
     * @param _where is the SQL sentence with a predicate to select the correct registers.
     * @return the number of registers that fulfill the passed condition.
     * @throws SQLException is throw if there is something wrong while processing the SQL request.
     */
    public static long countByCriteria( final Connection _connection, final String _where ) throws SQLException {
        String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_WF_PROFILE_GROUP_TYPE ";
        if ((_where!=null)&&(_where.trim().length()>0))
        	query+="WHERE "+_where+" ";

        final Statement myStatement=_connection.createStatement();
        final ResultSet ls_rs=myStatement.executeQuery(query);

        ls_rs.next();
        final long ll_recordCount=ls_rs.getLong("RECORD_COUNT");

        ls_rs.close();
        myStatement.close();

        return(ll_recordCount);
    }

    /**
     * This method returns a number (<CODE>double</CODE>) to represent the summation of a given column
     * for all the registers that fulfill the passed condition.
     *
     * @param _connection is the database connection to be used to perform the SQL operation.
     * @param _where is the SQL sentence with a predicate to select the correct registers.
     * @param _columnName is the table column name to be summarized.
     * @return the summation of all the values in the column for the registers that fulfill the passed condition.
     * @throws SQLException is throw if there is something wrong while processing the SQL request.
     */
    private static double sumByCriteria(final Connection _connection, final String _where, final String _columnName ) throws SQLException {
        String query="SELECT SUM("+_columnName+") AS SUMATORY FROM CENBDT_WF_PROFILE_GROUP_TYPE ";
        if ((_where!=null)&&(_where.trim().length()>0))
        	query+="WHERE "+_where+" ";

        final Statement myStatement=_connection.createStatement();
        final ResultSet ls_rs=myStatement.executeQuery(query);

        ls_rs.next();
        final double ld_sumatory=ls_rs.getDouble("SUMATORY");

        ls_rs.close();
        myStatement.close();

        return(ld_sumatory);
    }

    /**
     * This method returns an object representing the result of the SQL function passed as parameter for a given column on
     * all the registers that fulfill the passed condition.
     *
     * @param _connection is the database connection to be used to perform the SQL operation.
     * @param _where is the SQL sentence with a predicate to select the correct registers.
     * @param _columnName is the table column name to be summarized.
     * @param _function is the name of the SQL function to be performed over the column.
     * @return an object with the result of applying the SQL function to the values in the column for all the registers
     * that fulfill the passed condition.
     * @throws SQLException is throw if there is something wrong while processing the SQL request.
     */
    private static Object functionByCriteria(final Connection _connection, final String _where, final String _columnName, final String _function ) throws SQLException {
        String query="SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENBDT_WF_PROFILE_GROUP_TYPE ";
        if ((_where!=null)&&(_where.trim().length()>0))
        	query+="WHERE "+_where+" ";

        final Statement myStatement=_connection.createStatement();
        final ResultSet ls_rs=myStatement.executeQuery(query);

        Object obj_result=null;
		if (ls_rs.next()) {
        	obj_result=ls_rs.getObject("CALCULATION");
        	// numeric results are returned as Double and timestamps as java.sql.Date
        	if (obj_result instanceof BigDecimal) {
        		obj_result=new Double(((BigDecimal) obj_result).doubleValue());
        	} else if (obj_result instanceof Timestamp) {
        		obj_result=new Date(((Timestamp) obj_result).getTime());
        	}
		}

        ls_rs.close();
        myStatement.close();

        return(obj_result);
    }

    /**
     * This method returns the <B>maximum</B> value for a given column for all the registers that fulfill the passed condition.
     *
     * @param _connection is the database connection to be used to perform the SQL operation.
     * @param _where is the SQL sentence with a predicate to select the correct registers.
     * @param _columnName is the table <B>numeric</B> column name which <B>maximum</B> value must be retrieved.
     * @return the <B>maximum</B> column value for the registers that fulfill the passed condition.
     * @throws SQLException is throw if there is something wrong while processing the SQL request.
     */
    public static Object maxByCriteria(final Connection _connection, final String _where, final String _columnName ) throws SQLException {
        return functionByCriteria(_connection,_where,_columnName,"MAX");
    }

    /**
     * This method returns the <B>minimum</B> value for a given column for all the registers that fulfill the passed condition.
     *
     * @param _connection is the database connection to be used to perform the SQL operation.
     * @param _where is the SQL sentence with a predicate to select the correct registers.
     * @param _columnName is the table <B>numeric</B> column name which <B>minimum</B> value must be retrieved.
     * @return the <B>minimum</B> column value for the registers that fulfill the passed condition.
     * @throws SQLException is throw if there is something wrong while processing the SQL request.
     */
    public static Object minByCriteria(final Connection _connection, final String _where, final String _columnName ) throws SQLException {
        return functionByCriteria(_connection,_where,_columnName,"MIN");
    }

    /**
     * This method assigns a new value identifying this table record.
     *
     * @param _connection is the connection used to get a valid unique value from the table.
     * @throws SQLException is throw if there is an error while getting the new value.
     */
    public void newId(final Connection _connection) throws SQLException {
        this.setIdProfileGroupType(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_WF_PROFILE_G_TYPE",this.getClass().getName(),_connection));
    }

    /**
     * This method assigns a new value identifying this table record, using a connection taken from the pool.
     *
     * @throws SQLException is throw if there is an error while getting the new value or while getting a valid connection.
     */
    public void newId() throws SQLException {
		Pool refPool=Pool.getInstance();
        Connection conn=null;
		try {
			conn=refPool.getConnection();
			this.newId(conn);
		} finally {
			if (conn!=null) refPool.freeConnection(conn);
		}
    }

    /**
     * This iterator class allows the navigation through the retrieved information from the database.
     * As new data is needed the information is done in such a way that only the needed is load from the
     * result set.
     *
     * @see isf.persistence.ISQLIterator
     */
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;
        boolean ne;

        /**
         * This class constructor initializes the iterator object to allow an easy navigation through he retrieved data.
         */
        public SQLIterator(final ResultSet _rs) throws SQLException {
        	rs=_rs;
        	ne=rs.next();
        }

        /**
         * This method checks if there is more data to be retrieved.
         *
         * @return <CODE>true</CODE> if and only if there is more data to be retrieved from the database.
         * @throws SQLException is throw is there is something wrong with the iterator.
         */
        public boolean hasNext() throws SQLException {
            return(ne);
        }

        /**
         * This method returns a <CODE>CenbdtWfProfileGroupType</CODE> object loaded with the next row to be processed.
         *
         * @throws SQLException is throw is there is something wrong with the iterator.
         * @throws NoSuchElementException if there are no more elements to process.
         */
        public Object next() throws SQLException {
            if (this.hasNext()) {
				CenbdtWfProfileGroupType myCenbdtWfProfileGroupType=new CenbdtWfProfileGroupType();
				myCenbdtWfProfileGroupType.loadResultSet(rs);
			    ne=rs.next();
                return(myCenbdtWfProfileGroupType);
            }
            throw(new NoSuchElementException());
        }

        /**
         * This method closes all the resources related to the iterator.
         *
         * @throws SQLException is throw is there is something wrong with the iterator while trying to close it.
         */
        public void close() throws SQLException {
        	rs.getStatement().close();
        	rs.close();
        }
    }

}
