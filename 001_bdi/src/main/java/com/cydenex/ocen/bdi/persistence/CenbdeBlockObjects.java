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

/**
 * Entity to define if a user can execute the process identifyed by the object in the request.
 */
public class CenbdeBlockObjects {
  /**
   * Column order here fixes the parameter indices in insertAll: 1 ID_OBJECT, 2
   * DATE_UNTIL_BLOCK_TS, 3 CREATE_DATE_TS, 4 CREATE_USER.
   */
  private static final String SQL_INSERT_ALL =
    "INSERT INTO CENBDE_BLOCK_OBJECTS" + "(ID_OBJECT,DATE_UNTIL_BLOCK_TS,CREATE_DATE_TS,CREATE_USER) VALUES(?,?,?,?)";
  private static final String SQL_DELETE = "DELETE FROM CENBDE_BLOCK_OBJECTS" + " WHERE ID_OBJECT=?";
  private static final String SQL_READ = "SELECT * FROM CENBDE_BLOCK_OBJECTS WHERE ID_OBJECT=?";
  /**
   * Each field carries two flags. The Null flag records whether the column holds SQL NULL, and the
   * Modified flag selects the columns that insert and update write. A new object has every field
   * null and none modified.
   */
  private String idObject;
  private boolean idObjectNull = true;
  private boolean idObjectModified = false;
  private Timestamp dateUntilBlockTs;
  private boolean dateUntilBlockTsNull = true;
  private boolean dateUntilBlockTsModified = false;
  private Timestamp createDateTs;
  private boolean createDateTsNull = true;
  private boolean createDateTsModified = false;
  private String createUser;
  private boolean createUserNull = true;
  private boolean createUserModified = false;

  /**
   * Default constructor.
   */
  public CenbdeBlockObjects() {
  }

  /**
   * Field "idObject" from table TABLE CENBDE_BLOCK_OBJECTS. Identification of the blocked object.
   * PK of the record
   * @return the field "idObject", or an empty string if it is null or "null"
   */
  public String getIdObject() {
    // Both a null field and the literal text "null" come back as "". Use isNullIdObject to tell a
    // real null apart.
    if (idObject == null) {
      return ("");
    }
    else {
      if (idObject.equals("null")) {
        return ("");
      }
      else {
        return (idObject);
      }
    }
  }

  /**
   * Field "idObject" from table TABLE CENBDE_BLOCK_OBJECTS. Identification of the blocked object.
   *
   * @param _idObject Content for the field "idObject"
   */
  public void setIdObject(String _idObject) {
    this.idObject = _idObject;
    this.idObjectModified = true;
    // Passing null marks the field as null and still modified, so the next insert or update writes
    // SQL NULL.
    this.idObjectNull = (this.idObject == null);
  } // Fin del mutador de "idObject"

  /**
   * Sets "idObject" to null.
   */
  public void setNullIdObject() {
    this.idObject = null;
    this.idObjectModified = true;
    this.idObjectNull = true;
  } // Fin del mutador de "idObject"

  /**
   * Tells whether "idObject" is null.
   * @return true if "idObject" is null
   */
  public boolean isNullIdObject() {
    return (this.idObjectNull);
  }

  /**
   * Field "dateUntilBlockTs" from table TABLE CENBDE_BLOCK_OBJECTS. The last day of the blocking.
   *
   * @return the field "dateUntilBlockTs"
   */
  public Timestamp getDateUntilBlockTs() {
    return (dateUntilBlockTs);
  }

  /**
   * Field "dateUntilBlockTs" from table TABLE CENBDE_BLOCK_OBJECTS. The last day of the blocking.
   *
   * @param _dateUntilBlockTs Content for the field "dateUntilBlockTs"
   */
  public void setDateUntilBlockTs(Timestamp _dateUntilBlockTs) {
    this.dateUntilBlockTs = _dateUntilBlockTs;
    this.dateUntilBlockTsModified = true;
    this.dateUntilBlockTsNull = (this.dateUntilBlockTs == null);
  } // Fin del mutador de "dateUntilBlockTs"

  /**
   * Sets "dateUntilBlockTs" to null.
   */
  public void setNullDateUntilBlockTs() {
    this.dateUntilBlockTs = null;
    this.dateUntilBlockTsModified = true;
    this.dateUntilBlockTsNull = true;
  } // Fin del mutador de "dateUntilBlockTs"

  /**
   * Tells whether "dateUntilBlockTs" is null.
   * @return true if "dateUntilBlockTs" is null
   */
  public boolean isNullDateUntilBlockTs() {
    return (this.dateUntilBlockTsNull);
  }

  /**
   * Field "createDateTs" from table TABLE CENBDE_BLOCK_OBJECTS. The day the blocking begins.
   *
   * @return the field "createDateTs"
   */
  public Timestamp getCreateDateTs() {
    return (createDateTs);
  }

  /**
   * Field "createDateTs" from table TABLE CENBDE_BLOCK_OBJECTS. The day the blocking begins.
   *
   * @param _createDateTs Content for the field "createDateTs"
   */
  public void setCreateDateTs(Timestamp _createDateTs) {
    this.createDateTs = _createDateTs;
    this.createDateTsModified = true;
    this.createDateTsNull = (this.createDateTs == null);
  } // Fin del mutador de "createDateTs"

  /**
   * Sets "createDateTs" to null.
   */
  public void setNullCreateDateTs() {
    this.createDateTs = null;
    this.createDateTsModified = true;
    this.createDateTsNull = true;
  } // Fin del mutador de "createDateTs"

  /**
   * Tells whether "createDateTs" is null.
   * @return true if "createDateTs" is null
   */
  public boolean isNullCreateDateTs() {
    return (this.createDateTsNull);
  }

  /**
   * Field "createUser" from table TABLE CENBDE_BLOCK_OBJECTS. Identification of the user that started the blocking.
   *
   * @return the field "createUser", or an empty string if it is null or "null"
   */
  public String getCreateUser() {
    if (createUser == null) {
      return ("");
    }
    else {
      if (createUser.equals("null")) {
        return ("");
      }
      else {
        return (createUser);
      }
    }
  }

  /**
   * Field "createUser" from table TABLE CENBDE_BLOCK_OBJECTS. Identification of the user that started the blocking.
   *
   * @param _createUser Content for the field "createUser"
   */
  public void setCreateUser(String _createUser) {
    this.createUser = _createUser;
    this.createUserModified = true;
    this.createUserNull = (this.createUser == null);
  } // Fin del mutador de "createUser"

  /**
   * Sets "createUser" to null.
   */
  public void setNullCreateUser() {
    this.createUser = null;
    this.createUserModified = true;
    this.createUserNull = true;
  } // Fin del mutador de "createUser"

  /**
   * Tells whether "createUser" is null.
   * @return true if "createUser" is null
   */
  public boolean isNullCreateUser() {
    return (this.createUserNull);
  }

  /**
   * Creates and returns a copy of this object.
   */
  public CenbdeBlockObjects copy () {
    // The copy is built through the setters, so every field of the copy is flagged modified and
    // insert() on it writes all four columns. String fields are read through the getters, so a
    // stored "null" text is copied as "". Timestamp objects are shared with the copy, not cloned.
    CenbdeBlockObjects newObj = new CenbdeBlockObjects();

    if (this.idObjectNull) {
      newObj.setNullIdObject();
    }
    else {
      newObj.setIdObject(this.getIdObject());
    }

    if (this.dateUntilBlockTsNull) {
      newObj.setNullDateUntilBlockTs();
    }
    else {
      newObj.setDateUntilBlockTs(this.getDateUntilBlockTs());
    }

    if (this.createDateTsNull) {
      newObj.setNullCreateDateTs();
    }
    else {
      newObj.setCreateDateTs(this.getCreateDateTs());
    }

    if (this.createUserNull) {
      newObj.setNullCreateUser();
    }
    else {
      newObj.setCreateUser(this.getCreateUser());
    }

    return (newObj);
  }

  /**
   * Called after a successful write or load. Afterwards insert and update only send columns
   * changed since then.
   */
  protected void resetModifiedFlags() {
	    this.idObjectModified = false;
	    this.dateUntilBlockTsModified = false;
	    this.createDateTsModified = false;
	    this.createUserModified = false;
  }

  /**
   * Flags every column as modified. delete() calls this so that a later insert() on the same
   * object writes the whole row again.
   */
  protected void setModifiedFlags() {
      this.idObjectModified = true;
      this.dateUntilBlockTsModified = true;
      this.createDateTsModified = true;
      this.createUserModified = true;
}

  /**
   * Inserts the modified fields of this object.
   *
   * @param _connection Connection to the database
   *
   * @return True if the object is inserted, false otherwise
   *
   * @exception SQLException Sent to the upper layers to be dealt
   */
  public boolean insert (Connection _connection)
    throws SQLException
  {
    StringBuffer strColumns = new StringBuffer (13 * 5);
    StringBuffer strValues = new StringBuffer (12);
    // Holds a space before the first column and a comma after it. With ID_OBJECT and CREATE_USER
    // modified, this gives columns ' "ID_OBJECT","CREATE_USER"' and values ' ?,?'. Quoted names
    // are matched exactly as written.
    char cFirstTime = ' ';

    if (this.idObjectModified) {
		strColumns.append (cFirstTime);
		strColumns.append ('"');
		strColumns.append ("ID_OBJECT");
		strColumns.append ('"');
		strValues.append (cFirstTime);
		strValues.append ('?');
		cFirstTime = ',';
    }

    if (this.dateUntilBlockTsModified) {
		strColumns.append (cFirstTime);
		strColumns.append ('"');
		strColumns.append ("DATE_UNTIL_BLOCK_TS");
		strColumns.append ('"');
		strValues.append (cFirstTime);
		strValues.append ('?');
		cFirstTime = ',';
    }

    if (this.createDateTsModified) {
		strColumns.append (cFirstTime);
		strColumns.append ('"');
		strColumns.append ("CREATE_DATE_TS");
		strColumns.append ('"');
		strValues.append (cFirstTime);
		strValues.append ('?');
		cFirstTime = ',';
    }

    if (this.createUserModified) {
		strColumns.append (cFirstTime);
		strColumns.append ('"');
		strColumns.append ("CREATE_USER");
		strColumns.append ('"');
		strValues.append (cFirstTime);
		strValues.append ('?');
		cFirstTime = ',';
    }

    StringBuffer strSentence = new StringBuffer (44 + strColumns.length () +
		  strValues.length ());
		strSentence.append ("INSERT INTO CENBDE_BLOCK_OBJECTS");
		strSentence.append ('(');
		strSentence.append (strColumns);
		strSentence.append (") VALUES (");
		strSentence.append (strValues);
		strSentence.append (')');

    PreparedStatement ps = null;
    int iIndex = 1;

    try {
		ps = _connection.prepareStatement (strSentence.toString ());

		// Parameters must be bound in the same order the columns were appended above. iIndex
		// advances only for modified fields.
		if (this.idObjectModified) {
	  		if (this.idObjectNull) {
	    		ps.setNull (iIndex, Types.VARCHAR);
	  		}
	  		else {
	    		ps.setString (iIndex, this.idObject);
	  		}

	  	iIndex++;
		}

		if (this.dateUntilBlockTsModified) {
		  	if (this.dateUntilBlockTsNull) {
				ps.setNull (iIndex, Types.TIMESTAMP);
		  	}
		  	else {
				ps.setTimestamp (iIndex, this.dateUntilBlockTs);
		  	}

		  	iIndex++;
		}

		if (this.createDateTsModified) {
		  	if (this.createDateTsNull) {
				ps.setNull (iIndex, Types.TIMESTAMP);
		  	}
		  	else {
				ps.setTimestamp (iIndex, this.createDateTs);
		  }

		  iIndex++;
		}

		if (this.createUserModified) {
		  	if (this.createUserNull) {
				ps.setNull (iIndex, Types.VARCHAR);
		  	}
		  	else {
				ps.setString (iIndex, this.createUser);
		  	}

		  	iIndex++;
		}

		ps.executeUpdate ();
    }
    finally {
      if (ps != null) {
		  ps.close ();
      }
    }

    // Flags are cleared only once executeUpdate has returned. On SQLException they stay set, so a
    // retry writes the same columns.
    this.resetModifiedFlags();
    return (true);
  }

  /**
   * Inserts all the fields of this object.
   *
   * @param _connection Connection to the database
   *
   * @return True if the object is inserted, false otherwise
   *
   * @exception SQLException Sent to the upper layers to be dealt
   */
  public boolean insertAll (Connection _connection)
    throws SQLException
  {
    // Writes all four columns whatever the Modified flags say.
    PreparedStatement ps = null;
    int iIndex = 1;

    try {
      ps = _connection.prepareStatement (SQL_INSERT_ALL);

      if (this.idObjectNull) {
		ps.setNull (iIndex, Types.VARCHAR);
      }
      else {
		ps.setString (iIndex, this.idObject);
      }

      iIndex++;

      if (this.dateUntilBlockTsNull) {
		ps.setNull (iIndex, Types.TIMESTAMP);
      }
      else {
		// The Timestamp is rebuilt from getTime(), which keeps whole milliseconds only. For
		// example, nanos 123456789 are stored as 123000000.
		ps.setTimestamp (iIndex, new Timestamp (this.dateUntilBlockTs.getTime ()));
      }

      iIndex++;

      if (this.createDateTsNull) {
		ps.setNull (iIndex, Types.TIMESTAMP);
      }
      else {
		ps.setTimestamp (iIndex, new Timestamp (this.createDateTs.getTime ()));
      }

      iIndex++;

      if (this.createUserNull) {
		ps.setNull (iIndex, Types.VARCHAR);
      }
      else {
		ps.setString (iIndex, this.createUser);
      }

      iIndex++;
      ps.executeUpdate ();
    }
    finally {
      if (ps != null) {
		  ps.close ();
      }
    }

    this.resetModifiedFlags();
    return (true);
  }

/**
 * Updates this object in the database using the given connection.
 * @param _connection Database connection.
 * @return true if the object has been updated.
 * @exception GcgcCorruptedRegisterException if the object could not be updated in the database
 */
  public boolean update (Connection _connection)
    throws SQLException, GcgcCorruptedRegisterException {
	// The SET list is built from the modified columns only, using the same space-then-comma
	// separator as insert.
	StringBuffer strSet = new StringBuffer (73);
	char cFirstTime = ' ';
	boolean hasColumnToUpdate = false;

    if (this.idObjectModified) {
		strSet.append (cFirstTime);
		strSet.append ("ID_OBJECT");
		strSet.append ("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
    }

    if (this.dateUntilBlockTsModified) {
		strSet.append (cFirstTime);
		strSet.append ("DATE_UNTIL_BLOCK_TS");
		strSet.append ("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
    }

    if (this.createDateTsModified) {
		strSet.append (cFirstTime);
		strSet.append ("CREATE_DATE_TS");
		strSet.append ("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
    }

    if (this.createUserModified) {
		strSet.append (cFirstTime);
		strSet.append ("CREATE_USER");
		strSet.append ("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
    }

	// When nothing is modified, no statement is run and true is returned.
	if (!hasColumnToUpdate)
		return true;

	StringBuffer strSentence = new StringBuffer (50 + strSet.length ());
	strSentence.append ("UPDATE CENBDE_BLOCK_OBJECTS");
	strSentence.append (" SET ");
	strSentence.append (strSet);
	strSentence.append (" WHERE ID_OBJECT=?");

	PreparedStatement psUpdate = null;
	int iIndex = 1;
	try {
		psUpdate = _connection.prepareStatement (strSentence.toString ());

		if(this.idObjectModified) {
	  		if (this.idObjectNull) {
	    		psUpdate.setNull (iIndex, Types.VARCHAR);
	  		}
	  		else {
	    		psUpdate.setString (iIndex, this.idObject);
	  		}

	  		iIndex++;
		}

		if(this.dateUntilBlockTsModified) {
	  		if (this.dateUntilBlockTsNull) {
	    		psUpdate.setNull (iIndex, Types.TIMESTAMP);
	  		}
	  		else {
	    		psUpdate.setTimestamp (iIndex, this.dateUntilBlockTs);
	  		}

	  		iIndex++;
		}

		if(this.createDateTsModified) {
	  		if (this.createDateTsNull) {
	    		psUpdate.setNull (iIndex, Types.TIMESTAMP);
	  		}
	  		else {
	    			psUpdate.setTimestamp (iIndex, this.createDateTs);
	  			}

	  		iIndex++;
		}

		if(this.createUserModified) {
	  		if (this.createUserNull) {
	    		psUpdate.setNull (iIndex, Types.VARCHAR);
	  		}
	  		else {
	    		psUpdate.setString (iIndex, this.createUser);
	  		}

	  		iIndex++;
		}

		// The key is bound after the SET parameters. With two modified fields, SET takes indices 1
		// and 2 and the key takes 3. The row is matched by the value idObject holds now.
		psUpdate.setString(iIndex, this.idObject);
		iIndex++;

		// Zero rows updated raises GcgcCorruptedRegisterException, and the Modified flags are left
		// as they were.
		if (psUpdate.executeUpdate () == 0) {
			throw new GcgcCorruptedRegisterException ("No rows updated in table CENBDE_BLOCK_OBJECTS");
		}   
    }
    finally {
		if (psUpdate != null) {
	  		psUpdate.close ();
		}
    }
	this.resetModifiedFlags();
    return (true);
  }

  /**
 * Deletes this object from the database, using its primary key.
 * @param _connection Database connection.
 * @return true if it was deleted correctly, throws an exception otherwise.
 * @exception SQLException Exception thrown by the database layers.
 * @exception GcgcCorruptedRegisterException if no row was deleted
 */
  public boolean delete (Connection _connection)
    throws SQLException, GcgcCorruptedRegisterException
  {
    PreparedStatement ps = null;
    int iIndex = 1;

    try {
      ps = _connection.prepareStatement (SQL_DELETE);
      ps.setString (iIndex, this.idObject);
      iIndex++;

      // Zero rows deleted raises GcgcCorruptedRegisterException before the flags are touched.
      if (ps.executeUpdate () == 0) {
		throw new GcgcCorruptedRegisterException ("No rows updated in table CENBDE_BLOCK_OBJECTS");
      }
    }
    finally {
      if (ps != null) {
		  ps.close ();
      }
    }
		// After a successful delete, every field is flagged modified, so insert() on this object
		// recreates the full row.
		this.setModifiedFlags();
    return (true);
  }

  /**
   * Reads the object given its primary key from the database.
   *
   * @param _connection Connection to the database
   * @param _idObject Identification of the blocked object.
   *
   * @return The record read, or null if it does not exist
   *
   * @exception SQLException Sent to the upper layers to be dealt
   */
  public static CenbdeBlockObjects read(Connection _connection,  String _idObject)
    throws SQLException
  {
    CenbdeBlockObjects refCenbdeBlockObjects = null;
    PreparedStatement ps = null;
    int iIndex = 1;

    // Only the first matching row is loaded. The method returns null when there is none.
    refCenbdeBlockObjects = new CenbdeBlockObjects();
    ps = _connection.prepareStatement (SQL_READ);
    ps.setString (iIndex, _idObject);
    iIndex++;
    ResultSet rs = ps.executeQuery();

    if (rs.next ()) {
      refCenbdeBlockObjects.loadResultSet (rs);
    }
    else {
      refCenbdeBlockObjects = null; // Record not found
    }

    ps.close ();
    return (refCenbdeBlockObjects);
  }

  /**
   * Loads the bean from the current line of the given reuslt set. The row has to have each
   * column of field names equal to the bean's.
   *
   * @param _rs Result set containing the rows of data to load in the bean.
   */
 public void loadResultSet (ResultSet _rs)
    throws SQLException
  {
    // wasNull() reports on the most recent getter call, so each Null flag must be set right after
    // reading its own column.
    idObject = _rs.getString ("ID_OBJECT");
    this.idObjectNull = _rs.wasNull ();

    // The column is read a second time only when the first read was non-null. wasNull() then
    // refers to whichever read ran last, and in both cases the flag matches the stored value.
    if (_rs.getTimestamp ("DATE_UNTIL_BLOCK_TS") != null) {
      dateUntilBlockTs = _rs.getTimestamp ("DATE_UNTIL_BLOCK_TS");
    }
    else {
      dateUntilBlockTs = null;
    }

    this.dateUntilBlockTsNull = _rs.wasNull ();


    if (_rs.getTimestamp ("CREATE_DATE_TS") != null) {
      createDateTs = _rs.getTimestamp ("CREATE_DATE_TS");
    }
    else {
      createDateTs = null;
    }

    this.createDateTsNull = _rs.wasNull ();
    createUser = _rs.getString ("CREATE_USER");
    this.createUserNull = _rs.wasNull ();
		// A freshly loaded row counts as persisted, so no column is flagged modified.
		this.resetModifiedFlags();

  }

  /**
   * Gives a vector with all the instances of the object persisted in the
   * data base that match the given criteria
   *
   * @param _connection Connection to the database
   * @param _where the where part with the appropiate field names
   * @param _sort the comma separated list of field names to sort by. If null
   *              the result will not be sorted
   *
   * @return A vector if instances
   * @exception SQLException Exception thrown by the database layers
   */
  public static Vector search(java.sql.Connection _connection, String _where, String _sort)
    throws SQLException
  {
    // _where and _sort are copied into the SQL text as given. They must be valid SQL fragments
    // using table column names, not bean field names.
    String query = "SELECT * FROM CENBDE_BLOCK_OBJECTS ";

    // A null or blank argument drops its clause. For example, _where "ID_OBJECT LIKE 'A%'" and
    // _sort "CREATE_DATE_TS" give "SELECT * FROM CENBDE_BLOCK_OBJECTS WHERE ID_OBJECT LIKE 'A%'
    // ORDER BY CREATE_DATE_TS ".
    if ((_where != null) && (_where.trim().length() > 0)) {
      query += "WHERE " + _where + " ";
    }

    if ((_sort != null) && (_sort.trim().length() > 0)) {
      query += " ORDER BY " + _sort + " ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    // Loads every matching row into memory before returning. searchIterator reads rows one at a
    // time instead.
    Vector myCenbdeBlockObjectses = new Vector();

    while (ls_rs.next()) {
      CenbdeBlockObjects myCenbdeBlockObjects = new CenbdeBlockObjects();
      myCenbdeBlockObjects.loadResultSet(ls_rs);
      myCenbdeBlockObjectses.addElement(myCenbdeBlockObjects);
    }

    ls_rs.close();
    myStatement.close();
    return(myCenbdeBlockObjectses);
  }

  /**
   * Gives an iterator over all the instances of the object persisted in the
   * data base that match the given criteria
   *
   * @param _connection Connection to the database
   * @param _where the where part with the appropiate field names
   * @param _sort the comma separated list of field names to sort by. If null
   *              the result will not be sorted
   *
   * @return An iterator over the instances
   * @exception SQLException Exception thrown by the database layers
   */
  public static ISQLIterator searchIterator(java.sql.Connection _connection, String _where, String _sort)
    throws SQLException
  {
    String query = "SELECT * FROM CENBDE_BLOCK_OBJECTS ";

    if ((_where != null) && (_where.trim().length() > 0)) {
      query += "WHERE " + _where + " ";
    }

    if ((_sort != null) && (_sort.trim().length() > 0)) {
      query += " ORDER BY " + _sort + " ";
    }

    // The statement and result set stay open after this returns. The caller must call close() on
    // the iterator to release both.
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCenbdeBlockObjectses = new CenbdeBlockObjects.SQLIterator(ls_rs);
    return(itCenbdeBlockObjectses);
  }

  /**
   * Return the count of records in the table that match the given criteria
   *
   * @param _connection Connection to the database
   * @param _where the where part with the appropiate field names
   *
   * @return A long with the count of records
   * @exception SQLException Exception thrown by the database layers
   */
  public static long countByCriteria(java.sql.Connection _connection, String _where)
    throws SQLException
  {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDE_BLOCK_OBJECTS ";

    if ((_where != null) && (_where.trim().length() > 0)) {
      query += "WHERE " + _where + " ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    // COUNT(*) always yields exactly one row, so the result of next() is not checked.
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return(ll_recordCount);
  }

  /**
   * Applies the function SUM the given criteria to the given field
   *
   * @param _connection Connection to the database
   * @param _where the where part with the appropiate field names
   * @param _columnName the name of the field to be summed
   * @return A double with the calculated value
   * @exception SQLException Exception thrown by the database layers
   */
  private static double sumByCriteria(java.sql.Connection _connection, String _where, String _columnName)
    throws SQLException
  {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDE_BLOCK_OBJECTS ";

    if ((_where != null) && (_where.trim().length() > 0)) {
      query += "WHERE " + _where + " ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    // SUM over no matching rows is SQL NULL, which getDouble reports as 0. An empty match
    // therefore returns 0.0.
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return(ld_sumatory);
  }

  /**
   * Applies the given function to the given criteria to the given field
   *
   * @param _connection Connection to the database
   * @param _where the where part with the appropiate field names
   * @param _columnName the name of the field to be processed
   * @param _function the function to be applied
   * @return The calculated value (Double for numbers, Date for timestamps), or null if there is no row
   * @exception SQLException Exception thrown by the database layers
   */
  private static Object functionByCriteria(java.sql.Connection _connection, String _where, String _columnName, String _function)
    throws SQLException
  {
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDE_BLOCK_OBJECTS ";

    if ((_where != null) && (_where.trim().length() > 0)) {
      query += "WHERE " + _where + " ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;

    if (ls_rs.next()) {
      obj_result = ls_rs.getObject("CALCULATION");

      // Numeric results arriving as BigDecimal become Double, and Timestamp results become
      // java.sql.Date with the same milliseconds. Any other type is returned unchanged. A NULL
      // aggregate, such as MAX over no rows, returns null.
      if (obj_result instanceof BigDecimal) {
        obj_result = new Double(((BigDecimal) obj_result).doubleValue());
      }
      else if (obj_result instanceof Timestamp) {
        obj_result = new Date(((Timestamp) obj_result).getTime());
      }
    }

    ls_rs.close();
    myStatement.close();
    return(obj_result);
  }

  /**
   * Applies the MAX function to the given criteria to the given field
   *
   * @param _connection Connection to the database
   * @param _where the where part with the appropiate field names
   * @param _columnName the name of the field to be processed
   * @return The calculated value
   * @exception SQLException Exception thrown by the database layers
   */
  public static Object maxByCriteria(java.sql.Connection _connection, String _where, String _columnName)
    throws SQLException
  {
    return(functionByCriteria(_connection, _where, _columnName, "MAX"));
  }

  /**
   * Applies the MIN function to the given criteria to the given field
   *
   * @param _connection Connection to the database
   * @param _where the where part with the appropiate field names
   * @param _columnName the name of the field to be processed
   * @return The calculated value
   * @exception SQLException Exception thrown by the database layers
   */
  public static Object minByCriteria(java.sql.Connection _connection, String _where, String _columnName)
    throws SQLException
  {
    return(functionByCriteria(_connection, _where, _columnName, "MIN"));
  }

  /**
   * Hook to generate a new idObject; does nothing in this class.
   * @param _connection Connection to use
   * @throws SQLException Exception thrown by the database layers
   */
  public void newId(java.sql.Connection _connection)
    throws SQLException
  {
  }

  /**
   * Calls newId(Connection) with a connection taken from the pool.
   * @throws SQLException Exception thrown by the database layers
   */
  public void newId()
    throws SQLException
  {
    // The connection is borrowed from the pool and returned in the finally block, even when
    // newId(Connection) throws.
    Pool refPool = Pool.getInstance();
    Connection conn = null;

    try {
      conn = refPool.getConnection();
      newId(conn);
    }
    finally {
      if (conn != null) {
        refPool.freeConnection(conn);
      }
    }
  }

  /**
  * An implementation of an ISQLIterator, specific for the class to iterate.
  */
  protected static class SQLIterator implements ISQLIterator {
  	/**
  	 * ne tells whether rs sits on a row not yet returned. The constructor reads one row ahead so
  	 * that hasNext() never moves the cursor.
  	 */
  	ResultSet rs;
  	boolean ne;

    /**
    * Creates a new SQLIterator, for objects of the given class and using the given result set.
    * @param _rs Result set to use in the iterator.
    * @exception SQLException Exception thrown by the database layers
    */
  	public SQLIterator(ResultSet _rs)
  		throws SQLException {
  		rs = _rs;
  		ne = rs.next();
  	}

    /**
    * Checks if there is at least one more itereable element.
    * @return True if there is at least one more iterable element, false otherwise.
    * @exception SQLException Exception thrown by the database layers
    */
  	public boolean hasNext()
  		throws SQLException {
  		return ne;
  	}

    /**
    * Returns the next element and moves the cursor to the following row
    * @return the next object
    * @exception SQLException Exception thrown by the database layers
    * @exception NoSuchElementException Thrown if no more elements are available
    */
  	public Object next()
  		throws SQLException {
  		if (hasNext()) {
  			CenbdeBlockObjects myCenbdeBlockObjects = new CenbdeBlockObjects();
  			myCenbdeBlockObjects.loadResultSet(rs);
  			// Advancing after loading keeps ne ready for the next hasNext() call.
  			ne = rs.next();
  			return myCenbdeBlockObjects;
  		}
  		else
  			throw new NoSuchElementException();
  	}

  	/**
  	 * Releases both the result set and the statement that produced it. searchIterator leaves the
  	 * statement open for this.
  	 */
  	public void close()
  		throws SQLException {
  		rs.getStatement().close();
  		rs.close();
  	}
  }
}
