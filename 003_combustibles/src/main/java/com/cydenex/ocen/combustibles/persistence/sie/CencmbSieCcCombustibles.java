package com.cydenex.ocen.combustibles.persistence.sie;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Vector;

//-----------------------------------------------------------------------------
// Table: CENCMB_SIE_CC_COMBUSTIBLES
//-----------------------------------------------------------------------------
public class CencmbSieCcCombustibles 
    {
    private static final String  SQL_INSERT_ALL = "INSERT INTO CENCMB_SIE_CC_COMBUSTIBLES(N_SIE_CC_COMBUSTIBLES,N_USUARIO,FEC_HOR_ACT,N_DATOS_NIVEL_AGR,COD_COMBUSTIBLE_SIE,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?)";
    private static final String  SQL_DELETE = "DELETE FROM CENCMB_SIE_CC_COMBUSTIBLES WHERE N_SIE_CC_COMBUSTIBLES=? AND OPTIMIST_LOCK=?";
    private static final String  SQL_READ = "SELECT * FROM CENCMB_SIE_CC_COMBUSTIBLES WHERE N_SIE_CC_COMBUSTIBLES=?";


    //--- N_SIE_CC_COMBUSTIBLES [long] {PK}
    private long nSieCcCombustibles;
    private boolean              nSieCcCombustiblesNull = true;
    private boolean              nSieCcCombustiblesModified = false;

    //--- N_USUARIO [long]
    private long nUsuario;
    private boolean              nUsuarioNull = true;
    private boolean              nUsuarioModified = false;

    //--- FEC_HOR_ACT [Date]
    private Date             fecHorAct;
    private boolean              fecHorActNull = true;
    private boolean              fecHorActModified = false;

    //--- OPTIMIST_LOCK [long]
    private long optimistLock;
    private boolean              optimistLockNull = true;
    private boolean              optimistLockModified = false;

    //--- N_DATOS_NIVEL_AGR [long]
    private long nDatosNivelAgr;
    private boolean              nDatosNivelAgrNull = true;
    private boolean              nDatosNivelAgrModified = false;

    //--- COD_COMBUSTIBLE_SIE [String]
    private String   codCombustibleSie;
    private boolean              codCombustibleSieNull = true;
    private boolean              codCombustibleSieModified = false;


    //--- Database table columns
    public long getNSieCcCombustibles()
        { return nSieCcCombustibles; }
    public void setNSieCcCombustibles(long _nSieCcCombustibles)
        {
        nSieCcCombustibles = _nSieCcCombustibles;
        nSieCcCombustiblesModified = true;
        nSieCcCombustiblesNull=false;
        }
    public  void setNullNSieCcCombustibles()
        {
        nSieCcCombustibles = 0L;
        nSieCcCombustiblesModified = true;
        nSieCcCombustiblesNull=true;
        }
    public static double sumNSieCcCombustibles(Connection _connection, String _where) throws SQLException
        { return sumByCriteria(_connection, _where, "N_SIE_CC_COMBUSTIBLES"); }
    public boolean isNullNSieCcCombustibles()
        { return nSieCcCombustiblesNull; }

    public long getNUsuario()
        { return nUsuario; }
    public void setNUsuario(long _nUsuario)
        {
        nUsuario = _nUsuario;
        nUsuarioModified = true;
        nUsuarioNull=false;
        }
    public  void setNullNUsuario()
        {
        nUsuario = 0L;
        nUsuarioModified = true;
        nUsuarioNull=true;
        }
    public static double sumNUsuario(Connection _connection, String _where) throws SQLException
        { return sumByCriteria(_connection, _where, "N_USUARIO"); }
    public boolean isNullNUsuario()
        { return nUsuarioNull; }

    public Date getFecHorAct()
        { return fecHorAct; }
    public void setFecHorAct(Date _fecHorAct)
        {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull=(fecHorAct==null);
        }
    public void setFecHorActExtended(Date _fecHorAct)
        {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull=(fecHorAct==null);
        }
    public  void setNullFecHorAct()
        {
        fecHorAct = null;
        fecHorActModified = true;
        fecHorActNull=true;
        }
    public boolean isNullFecHorAct()
        { return fecHorActNull; }

    public long getOptimistLock()
        { return optimistLock; }
    public void setOptimistLock(long _optimistLock)
        {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull=false;
        }
    public  void setNullOptimistLock()
        {
        optimistLock = 0L;
        optimistLockModified = true;
        optimistLockNull=true;
        }
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
        { return sumByCriteria(_connection, _where, "OPTIMIST_LOCK"); }
    public boolean isNullOptimistLock()
        { return optimistLockNull; }

    public long getNDatosNivelAgr()
        { return nDatosNivelAgr; }
    public void setNDatosNivelAgr(long _nDatosNivelAgr)
        {
        nDatosNivelAgr = _nDatosNivelAgr;
        nDatosNivelAgrModified = true;
        nDatosNivelAgrNull=false;
        }
    public  void setNullNDatosNivelAgr()
        {
        nDatosNivelAgr = 0L;
        nDatosNivelAgrModified = true;
        nDatosNivelAgrNull=true;
        }
    public static double sumNDatosNivelAgr(Connection _connection, String _where) throws SQLException
        { return sumByCriteria(_connection, _where, "N_DATOS_NIVEL_AGR"); }
    public boolean isNullNDatosNivelAgr()
        { return nDatosNivelAgrNull; }

    public String getCodCombustibleSie()
        {
        if (this.codCombustibleSie == null)
            return "";
        if (this.codCombustibleSie.equals("null"))
            return "";
        return codCombustibleSie;
        }
    public void setCodCombustibleSie(String _codCombustibleSie)
        {
        codCombustibleSie = _codCombustibleSie;
        codCombustibleSieModified = true;
        codCombustibleSieNull=(codCombustibleSie==null);
        }
    public  void setNullCodCombustibleSie()
        {
        codCombustibleSie = null;
        codCombustibleSieModified = true;
        codCombustibleSieNull=true;
        }
    public boolean isNullCodCombustibleSie()
        { return codCombustibleSieNull; }


    public CencmbSieCcCombustibles copy()
        {
        CencmbSieCcCombustibles newObj = new CencmbSieCcCombustibles();

        if (nSieCcCombustiblesNull)
            newObj.setNullNSieCcCombustibles();
        else
            newObj.setNSieCcCombustibles(getNSieCcCombustibles());

        if (nUsuarioNull)
            newObj.setNullNUsuario();
        else
            newObj.setNUsuario(getNUsuario());

        if (fecHorActNull)
            newObj.setNullFecHorAct();
        else
            newObj.setFecHorAct(getFecHorAct());

        if (optimistLockNull)
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(getOptimistLock());

        if (nDatosNivelAgrNull)
            newObj.setNullNDatosNivelAgr();
        else
            newObj.setNDatosNivelAgr(getNDatosNivelAgr());

        if (codCombustibleSieNull)
            newObj.setNullCodCombustibleSie();
        else
            newObj.setCodCombustibleSie(getCodCombustibleSie());

        return newObj;
        }    /**
    * Executes a PreparedStatement suitable for inserting a new record into this
    * table. The values to be inserted are taken from this instance's fields. Only
    * columns for fields whose values were set via the corresponding set()-method
    * are inserted into the record. The OPTIMIST_LOCK column is always inserted
    * with the value 1.
    *
	* @param  _connection the Connection object. The caller is responsible for
	*         closing this Connection after calling this insert()-method.
	*
	* @return  always <code>true</code>.
	*
    * @exception  SQLException thrown by the DB in some error condition or if a
    *             record with the same primary key values already exists.
	*/
    public boolean insert(Connection _connection) throws SQLException
        {
        StringBuffer strColumns = new StringBuffer(108);
        StringBuffer strValues = new StringBuffer(18);
        char         cFirstTime = ' ';

		if (nSieCcCombustiblesModified)
			{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_SIE_CC_COMBUSTIBLES");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
			}

		if (nUsuarioModified)
			{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_USUARIO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
			}

		if (fecHorActModified)
			{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
			}

		if (nDatosNivelAgrModified)
			{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_DATOS_NIVEL_AGR");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
			}

		if (codCombustibleSieModified)
			{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_COMBUSTIBLE_SIE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
			}

        // OptimistLock column must always be present
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';

		StringBuffer strSentence = new StringBuffer(50+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENCMB_SIE_CC_COMBUSTIBLES(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

        PreparedStatement ps = null;
        int               iIndex = 1;
        try
            {
            ps = _connection.prepareStatement(strSentence.toString());

			if (nSieCcCombustiblesModified)
				{
				if (nSieCcCombustiblesNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, nSieCcCombustibles);
				iIndex++;
				}

			if (nUsuarioModified)
				{
				if (nUsuarioNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, nUsuario);
				iIndex++;
				}

			if (fecHorActModified)
				{
				if (fecHorActNull)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
				iIndex++;
				}

			if (nDatosNivelAgrModified)
				{
				if (nDatosNivelAgrNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, nDatosNivelAgr);
				iIndex++;
				}

			if (codCombustibleSieModified)
				{
				if (codCombustibleSieNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, codCombustibleSie);
				iIndex++;
				}
            // OptimistLock column must always be present
            ps.setLong(iIndex, 1);
            this.setOptimistLock(1L);

            ps.executeUpdate();
            }
        finally
            {
            if (ps!=null)
                ps.close();
            }

        return (true);
        }    /**
    * Executes a PreparedStatement suitable for inserting a new record into this
    * table. The values to be inserted are taken from this instance's fields.
    *
    * @param  _connection the Connection object. The caller is responsible for
    *         closing this Connection after calling this insert()-method.
    *
    * @return  always <code>true</code>.
    *
    * @exception  SQLException thrown by the DB in some error condition or if a
    *             record with the same primary key values already exists.
    */
    public boolean insertAll(Connection _connection) throws SQLException
        {
        PreparedStatement ps = null;
        int               iIndex = 1;

        try
            {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);

            if (nSieCcCombustiblesNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, nSieCcCombustibles);
            iIndex++;

            if (nUsuarioNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, nUsuario);
            iIndex++;

            if (fecHorActNull)
                ps.setNull(iIndex, java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
            iIndex++;

            if (nDatosNivelAgrNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, nDatosNivelAgr);
            iIndex++;

            if (codCombustibleSieNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, codCombustibleSie);
            iIndex++;
            ps.setLong(iIndex, 1);
            this.setOptimistLock(1L);

            ps.executeUpdate();
            }
        finally
            {
            if (ps!=null)
                ps.close();
            }

        return (true);
        }    /**
	 * Executes a PreparedStatement suitable for updating this table. The values that
     * are to be modified in the table are stored in this instance's fields. Only
     * columns for which the appropriate set()-methods have been called will be modified.
	 * Those fields for which no setXYZ()-method was called since loading this object
	 * will be treated as unmodified and hence not be a part of the table modification.
	 *
     * @param  _connection the Connection object. The caller is responsible for
     *         closing this Connection after calling this update()-method.
     *
	 * @return  always <code>true</code>.
     *
	 * @exception  SQLException thrown by the DB in some error condition.
	 * @exception  GcgcCorruptedRegisterException thrown if no record matches the
	 *             primary key and the optimistLock.
	 */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
        {
        StringBuffer strSet = new StringBuffer(120);
        char         cFirstTime = ' ';
        boolean      hasColumnToUpdate = false;
        long         lNextOptimistLock = 1L;

        if (nSieCcCombustiblesModified)
            {
            strSet.append(cFirstTime);
            strSet.append("N_SIE_CC_COMBUSTIBLES");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
            }

        if (nUsuarioModified)
            {
            strSet.append(cFirstTime);
            strSet.append("N_USUARIO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
            }

        if (fecHorActModified)
            {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
            }

        if (nDatosNivelAgrModified)
            {
            strSet.append(cFirstTime);
            strSet.append("N_DATOS_NIVEL_AGR");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
            }

        if (codCombustibleSieModified)
            {
            strSet.append(cFirstTime);
            strSet.append("COD_COMBUSTIBLE_SIE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
            }
        // OptimistLock column must always be present
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        if (hasColumnToUpdate)
            {
            StringBuffer strSentence = new StringBuffer(88+strSet.length());

            strSentence.append("UPDATE CENCMB_SIE_CC_COMBUSTIBLES SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE N_SIE_CC_COMBUSTIBLES=? AND OPTIMIST_LOCK=?");

            PreparedStatement ps = null;
            int iIndex = 1;

            try
                {
                ps = _connection.prepareStatement(strSentence.toString());

                if (nSieCcCombustiblesModified)
                    {
                    if (nSieCcCombustiblesNull)
                        ps.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        ps.setLong(iIndex, nSieCcCombustibles);
                    iIndex++;
                    }

                if (nUsuarioModified)
                    {
                    if (nUsuarioNull)
                        ps.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        ps.setLong(iIndex, nUsuario);
                    iIndex++;
                    }

                if (fecHorActModified)
                    {
                    if (fecHorActNull)
                        ps.setNull(iIndex, java.sql.Types.DATE);
                    else
                        ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
                    iIndex++;
                    }

                if (nDatosNivelAgrModified)
                    {
                    if (nDatosNivelAgrNull)
                        ps.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        ps.setLong(iIndex, nDatosNivelAgr);
                    iIndex++;
                    }

                if (codCombustibleSieModified)
                    {
                    if (codCombustibleSieNull)
                        ps.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        ps.setString(iIndex, codCombustibleSie);
                    iIndex++;
                    }
                // OptimistLock column must always be present
                if (optimistLock < 99)
                    lNextOptimistLock = optimistLock + 1;
                else
                    lNextOptimistLock = 1;

                ps.setLong(iIndex, lNextOptimistLock);
                iIndex++;

                ps.setLong(iIndex, nSieCcCombustibles);
                iIndex++;
                ps.setLong(iIndex, optimistLock);

                if (ps.executeUpdate()==0)
                    throw (new GcgcCorruptedRegisterException("No rows updated in table CENCMB_SIE_CC_COMBUSTIBLES"));

                }
            finally
                {
                if (ps!=null)
                    ps.close();
                }

            this.setOptimistLock(lNextOptimistLock); 
            }

        return (true);
        }    /**
     * Executes a PreparedStatement suitable for deleting a record from this table.
     * This instance's Primary Key and optimistLock fields are used.
     *
     * @param  _connection the Connection object. The caller is responsible for
     *         closing this Connection after calling this delete()-method.
     *
     * @return  always <code>true</code>.
     *
     * @exception  SQLException thrown by the DB in some error condition.
     * @exception  GcgcCorruptedRegisterException thrown if no record matches the
     *             primary key and the optimistLock.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
        {
        PreparedStatement ps = null;
        int               iIndex = 1;

        try
            {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, nSieCcCombustibles);
            iIndex++;
            ps.setLong(iIndex, optimistLock);

            if (ps.executeUpdate()==0)
                throw (new GcgcCorruptedRegisterException("No rows updated in table CENCMB_SIE_CC_COMBUSTIBLES"));
            }
        finally
            {
            if (ps!=null)
                ps.close();
            }

        return (true);
        }
    /**
     * Executes a PreparedStatement to select a record on this table's Primary Key.
     * The fields of the record retrieved from the table will be assigned to
     * a new instance.
     *
     * @param  _connection the Connection object. The caller is responsible for
     *         closing this Connection after calling this read()-method.
     * @param  _nSieCcCombustibles value to retrieve record for.
     *
     * @return  an instance of the populated object or <code>null</code> if none
     *          found with the Primary Key specified
     *
     * @exception  SQLException thrown by the DB in some error condition.
     */
    public static CencmbSieCcCombustibles read(Connection _connection, long _nSieCcCombustibles) throws SQLException
        {
        CencmbSieCcCombustibles       refCencmbSieCcCombustibles = new CencmbSieCcCombustibles();
        PreparedStatement             ps = null;
        int                           iIndex = 1;

        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _nSieCcCombustibles);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        if (rs.next())
            refCencmbSieCcCombustibles.loadResultSet(rs);
        else
            refCencmbSieCcCombustibles=null;
        ps.close();
        return (refCencmbSieCcCombustibles);
        }  

    /**
    * Assigns the current record's column values to this instance.
    *
    * @param rs The ResultSet to be assigned to this class.
    */
    public void loadResultSet(ResultSet rs)
        throws SQLException
        {
        nSieCcCombustibles = rs.getLong("N_SIE_CC_COMBUSTIBLES");
        nSieCcCombustiblesNull = rs.wasNull();
        nUsuario = rs.getLong("N_USUARIO");
        nUsuarioNull = rs.wasNull();
        if (rs.getDate("FEC_HOR_ACT")!=null)
            fecHorAct = new Date(rs.getDate("FEC_HOR_ACT").getTime());
        else
            fecHorAct = null;
        fecHorActNull = rs.wasNull();
        optimistLock = rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = rs.wasNull();
        nDatosNivelAgr = rs.getLong("N_DATOS_NIVEL_AGR");
        nDatosNivelAgrNull = rs.wasNull();
        codCombustibleSie   = rs.getString("COD_COMBUSTIBLE_SIE");
        codCombustibleSieNull = rs.wasNull();

        }
    /**
    * Executes a Statement to select records on this table from a given search
    * expression. The fields of the record retrieved from the table will be
    * assigned to a set of new objects which will be returned within a Vector.
    *
    * @param _connection the Connection object. The caller is responsible for
    *        closing this Connection after calling this search()-method.
    * @param _where the expression describing the Where criteria which will select
    *        the records to be treated. If the parameter is null or
    *        blank-space-only, no WHERE clause is used.
    * @param _sort the names of the columns with which the query will be sorted,
    *        separated with commas.
    *
    * @return  a Vector containing instances of the matching objects or an
    *          empty Vector if none found.
    *
    * @exception  SQLException thrown by the DB in some error condition.
    */
    static public Vector search(Connection                  _connection,
                                final String    _where,
                                final String    _sort) 
        throws SQLException
        {
        // Beginning of SQL sentence...
        String query = "SELECT * FROM CENCMB_SIE_CC_COMBUSTIBLES ";
        
        // Where clause
        if ((_where != null) && (_where.trim().length() > 0))
            query += "WHERE " + _where + " ";
        
        // Sort clause
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";
        
        // Create query statement and perform query  
        Statement myStatement = _connection.createStatement();        
        ResultSet ls_rs = myStatement.executeQuery(query);

        Vector myCencmbSieCcCombustibleses = new Vector();

        while (ls_rs.next())
            {
            CencmbSieCcCombustibles myCencmbSieCcCombustibles = new CencmbSieCcCombustibles();

            myCencmbSieCcCombustibles.loadResultSet(ls_rs);
            myCencmbSieCcCombustibleses.addElement(myCencmbSieCcCombustibles);
            }         

        // Close result set and statement and return search results
        ls_rs.close();
        myStatement.close();

        return myCencmbSieCcCombustibleses;
        }
        
    /**
    * Executes an SQL COUNT() Statement with a given search expression on this table.
    *
    * @param _connection the JDBC <code>Connection</code> pointing to the DB which
    *        contains the records this instance resides in.
    * @param _where the expression used in the WHERE part of the statement
    *
    * @return  a long containing the number of records found
    *
    * @exception  SQLException thrown by the DB in some error condition.
    */
    static public long 
        countByCriteria(Connection                  _connection,
                        final String    _where) 
        throws SQLException
        {
        // Construct the query...
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_SIE_CC_COMBUSTIBLES ";

        if ((_where != null) && (_where.trim().length() > 0))
            query     += "WHERE " + _where + " ";

        // Create query statement and perform query
        Statement myStatement = _connection.createStatement();        
        ResultSet ls_rs = myStatement.executeQuery(query);
        long      ll_recordCount = 0;        
        
        ls_rs.next();
        ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        
        // Close result set and statement and return the count
        ls_rs.close();
        myStatement.close();
        
        return ll_recordCount;
        }
    /**
    * Executes an SQL SUM() Statement with a given search expression on a given column of
    * this table. Certainly, only numeric columns can take this function.
    *
    * @param _connection the JDBC <code>Connection</code> pointing to the DB which
    *        contains the records this instance resides in.
    * @param _where the expression used in the WHERE part of the statement
    * @param _columnName the name of the column which SUM() function will apply for
    *
    * @return  a double containing the resulting addition
    *
    * @exception  SQLException thrown by the DB in some error condition.
    */
    static private double sumByCriteria(Connection           _connection,
                                        final String _where,
                                        final String _columnName) 
        throws SQLException
        {
        // Construct the query...
        String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENCMB_SIE_CC_COMBUSTIBLES ";
        
        if ((_where != null) && (_where.trim().length() > 0))
            query += "WHERE " + _where + " ";
        
        // Create query statement and perform query
        Statement myStatement = _connection.createStatement();        
        ResultSet ls_rs = myStatement.executeQuery(query);
        double    ld_sumatory = 0.0;
        
        ls_rs.next();
        ld_sumatory = ls_rs.getDouble("SUMATORY");
        
        // Close result set and statement and return the sum
        ls_rs.close();
        myStatement.close();
        
        return ld_sumatory;
        }
    /**
	 * Executes an SQL aggregate function with a given search expression on a given column of
	 * this table.
	 *
	 * @param _connection the JDBC <code>Connection</code> pointing to the DB which
	 *        contains the records this instance resides in.
	 * @param _where expression which will be used in the WHERE part of the statement
	 * @param _columnName the name of the column which the function will apply for
	 * @param _function the name of the function (typically SUM() or MAX() or MIN())
	 *
	 * @return Object with the resulting calculation. The type returned depends on the type
     *         of the given columnName
	 *
	 * @exception  SQLException thrown by the DB in some error condition.
	 */
	private static Object functionByCriteria(	Connection  _connection,
                                                final String _where,
                                                final String _columnName,
												final String _function) 
			throws SQLException
		{
		// Construct the query...
		String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENCMB_SIE_CC_COMBUSTIBLES ";
		
		if ((_where != null) && (_where.trim().length() > 0))
			query += "WHERE " + _where + " ";
		
		// Create query statement and perform query
		Statement myStatement = _connection.createStatement();        
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		
		// Numeric results are returned as Double and timestamps as Date
		if (ls_rs.next())
			{
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof java.math.BigDecimal)
				obj_result = new Double(((java.math.BigDecimal) obj_result).doubleValue());
			else if (obj_result instanceof java.sql.Timestamp)
				obj_result = new Date(((java.sql.Timestamp) obj_result).getTime());
			}
		
		// Close result set and statement and return the result
		ls_rs.close();
		myStatement.close();
		
		return obj_result;
		}
    /**
	 * Executes an SQL MAX() Statement with a given search expression on a given column of
	 * this table (not only for numeric columns).
	 *
	 * @param _connection the JDBC <code>Connection</code> pointing to the DB which
	 *        contains the records this instance resides in.
	 * @param _where expression which will be used in the WHERE part of the statement
	 * @param _columnName the name of the column which MAX() function will apply for
	 *
	 * @return Object with the resulting comparison. The type returned depends on the type
     *         of the given columnName
	 *
	 * @exception  SQLException thrown by the DB in some error condition.
	 */
	public static Object maxByCriteria(	Connection  _connection,
										final String _where,
										final String _columnName) 
			throws SQLException
		{
		return functionByCriteria( _connection, _where, _columnName, "MAX");
		}
    /**
	 * Executes an SQL MIN() Statement with a given search expression on a given column of
	 * this table (not only for numeric columns).
	 *
	 * @param _connection the JDBC <code>Connection</code> pointing to the DB which
	 *        contains the records this instance resides in.
	 * @param _where expression which will be used in the WHERE part of the statement
	 * @param _columnName the name of the column which MIN() function will apply for
	 *
	 * @return Object with the resulting comparison. The type returned depends on the type
     *         of the given columnName
	 *
	 * @exception  SQLException thrown by the DB in some error condition.
	 */
	public static Object minByCriteria(	Connection  _connection,
										final String _where,
										final String _columnName) 
			throws SQLException
		{
		return functionByCriteria( _connection, _where, _columnName, "MIN");
		}		
	/**
	* Assign a new id taken from the related sequence.
	*
	* @param _connection the JDBC Connection object used to connect with the Database.
	*
	* @exception  SQLException thrown by the DB in some error condition.
	*/
    public void newId(Connection _connection) throws SQLException
        { 
		Connection   conn = null;
        ResultSet    rs = null;
        Statement st = null;
        try
            {
            st = _connection.createStatement();
            rs = st.executeQuery("SELECT CENCMB_SEQ_SIE_CC_COMBUSTIBLES.NEXTVAL FROM DUAL");
            if (rs.next())
				setNSieCcCombustibles(rs.getLong(1));
            rs.close();
            }
        finally
            {
            if (st != null) st.close();
            }
        }
	/**
	* Assign a new id taken from the related sequence.
	*
	* @exception  SQLException thrown by the DB in some error condition.
	*/
    public void newId() throws SQLException
	    { 
		Pool refPool = Pool.getInstance();
		Connection   conn = null;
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
	   }    }
