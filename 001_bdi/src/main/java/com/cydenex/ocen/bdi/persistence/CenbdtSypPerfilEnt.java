package com.cydenex.ocen.bdi.persistence;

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
import java.sql.Types;
import java.util.Vector;

public class CenbdtSypPerfilEnt {
    private static final String SQL_INSERT_ALL="INSERT INTO CENBDT_SYP_PERFIL_ENT" +
    										   "(ID_PERFIL,ID_ENTRADA,FEC_HOR_ACT,COD_USUARIO,OPTIMIST_LOCK)" +
                                               " VALUES"+
                                               "(?,?,?,?,?)";

    private static final String SQL_DELETE="DELETE FROM CENBDT_SYP_PERFIL_ENT" +
                                           " WHERE ID_PERFIL=?" +
                                           " AND ID_ENTRADA=?" +
                                           " AND OPTIMIST_LOCK=?";

    private static final String SQL_READ="SELECT * FROM CENBDT_SYP_PERFIL_ENT" +
                                           " WHERE ID_PERFIL=?" +
                                           " AND ID_ENTRADA=?";

    private long idPerfil;
    private boolean idPerfilNull=true;
    private boolean idPerfilModified=false;

    private long idEntrada;
    private boolean idEntradaNull=true;
    private boolean idEntradaModified=false;

    private java.sql.Date fecHorAct;
    private boolean fecHorActNull=true;
    private boolean fecHorActModified=false;

    private String codUsuario;
    private boolean codUsuarioNull=true;
    private boolean codUsuarioModified=false;

    private long optimistLock;
    private boolean optimistLockNull=true;
    private boolean optimistLockModified=false;

    /**
     * Method getIdPerfil.
     * @return long
     */
    public long getIdPerfil() {
        return this.idPerfil;
    }

    /**
     * Method setIdPerfil.
     * @param _idPerfil The idPerfil to set
     */
    public void setIdPerfil(long _idPerfil) {
        this.idPerfil=_idPerfil;
        this.idPerfilModified=true;
        this.idPerfilNull=false;
    }

    /**
     * Method setNullIdPerfil
     */
    public void setNullIdPerfil() {
        this.idPerfil=0;
        this.idPerfilModified=true;
        this.idPerfilNull=true;
    }

    /**
     * Method sumIdPerfil.
     * @param _connection
     * @param _where
     * @return double
     * @throws SQLException
     */
    public static double sumIdPerfil(java.sql.Connection _connection ,
                                      String _where) throws SQLException {
        return sumByCriteria(_connection,_where,"ID_PERFIL");
    }

    /**
     * Method isNullIdPerfil
     * @return boolean
     */
    public boolean isNullIdPerfil() {
        return this.idPerfilNull;
    }

   /**
    * Method getIdEntrada.
    * @return long
    */
    public long getIdEntrada() {
        return this.idEntrada;
    }

   /**
    * Method setIdEntrada.
    * @param _idEntrada The idEntrada to set
    */
    public void setIdEntrada(long _idEntrada) {
        this.idEntrada=_idEntrada;
        this.idEntradaModified=true;
        this.idEntradaNull=false;
    }

   /**
    * Method setNullIdEntrada
    */
    public void setNullIdEntrada() {
        this.idEntrada=0;
        this.idEntradaModified=true;
        this.idEntradaNull=true;
    }

   /**
    * Method sumIdEntrada.
    * @param _connection
    * @param _where
    * @return double
    * @throws SQLException
    */
    public static double sumIdEntrada(java.sql.Connection _connection ,
                                      String _where) throws SQLException {
        return sumByCriteria(_connection,_where,"ID_ENTRADA");
    }

   /**
    * Method isNullIdEntrada
    * @return boolean
    */
    public boolean isNullIdEntrada() {
        return this.idEntradaNull;
    }

   /**
    * Method getFecHorAct.
    * @return java.sql.Date
    */
    public java.sql.Date getFecHorAct() {
        return this.fecHorAct;
    }

   /**
    * Method setFecHorAct.
    * @param _fecHorAct The fecHorAct to set
    */
    public void setFecHorAct(java.sql.Date _fecHorAct) {
        this.fecHorAct=_fecHorAct;
        this.fecHorActModified=true;
        this.fecHorActNull=(this.fecHorAct==null);
    }

   /**
    * Method setFecHorActExtended.
    * @param _fecHorAct The fecHorAct to set
    */
    public void setFecHorActExtended(java.sql.Date _fecHorAct) {
        this.fecHorAct=_fecHorAct;
        this.fecHorActModified=true;
        this.fecHorActNull=(this.fecHorAct==null);
    }

   /**
    * Method setNullFecHorAct
    */
    public void setNullFecHorAct() {
        this.fecHorAct=null;
        this.fecHorActModified=true;
        this.fecHorActNull=true;
    }

   /**
    * Method isNullFecHorAct
    * @return boolean
    */
    public boolean isNullFecHorAct() {
        return this.fecHorActNull;
    }

   /**
    * Method getCodUsuario.
    * @return String
    */
    public String getCodUsuario() {
        if (this.codUsuario==null) return "";
        if (this.codUsuario.equals("null")) return "";
        return this.codUsuario;
    }

   /**
    * Method setCodUsuario.
    * @param _codUsuario The codUsuario to set
    */
    public void setCodUsuario(String _codUsuario) {
        this.codUsuario=_codUsuario;
        this.codUsuarioModified=true;
        this.codUsuarioNull=(this.codUsuario==null);
    }

   /**
    * Method setNullCodUsuario
    */
    public void setNullCodUsuario() {
    	this.codUsuario=null;
        this.codUsuarioModified=true;
        this.codUsuarioNull=true;
    }

   /**
    * Method isNullCodUsuario
    * @return boolean
    */
    public boolean isNullCodUsuario() {
        return this.codUsuarioNull;
    }

   /**
    * Method getOptimistLock.
    * @return long
    */
    public long getOptimistLock() {
        return this.optimistLock;
    }

   /**
    * Method setOptimistLock.
    * @param _optimistLock The optimistLock to set
    */
    public void setOptimistLock(long _optimistLock) {
        this.optimistLock=_optimistLock;
        this.optimistLockModified=true;
        this.optimistLockNull=false;
    }

   /**
    * Method setNullOptimistLock
    */
    public void setNullOptimistLock() {
        this.optimistLock=0;
        this.optimistLockModified=true;
        this.optimistLockNull=true;
    }

   /**
    * Method sumOptimistLock.
    * @param _connection
    * @param _where
    * @return double
    * @throws SQLException
    */
    public static double sumOptimistLock(java.sql.Connection _connection ,
                                      String _where) throws SQLException {
        return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
    }

   /**
    * Method isNullOptimistLock
    * @return boolean
    */
    public boolean isNullOptimistLock() {
        return this.optimistLockNull;
    }

   /**
    * Utility function for preparing
    * a new object for an update or
    * any database manipulation
    */
    public CenbdtSypPerfilEnt copy() {
        CenbdtSypPerfilEnt newObj=new CenbdtSypPerfilEnt();

        if (this.idPerfilNull)
            newObj.setNullIdPerfil();
        else
            newObj.setIdPerfil(this.getIdPerfil());

        if (this.idEntradaNull)
            newObj.setNullIdEntrada();
        else
            newObj.setIdEntrada(this.getIdEntrada());

        if (this.fecHorActNull)
            newObj.setNullFecHorAct();
        else
            newObj.setFecHorAct(this.getFecHorAct());

        if (this.codUsuarioNull)
            newObj.setNullCodUsuario();
        else
            newObj.setCodUsuario(this.getCodUsuario());

        if (this.optimistLockNull)
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(this.getOptimistLock());

        return newObj;
    }

    /**
    * Method insert. Inserts only the modified columns.
    * @param _connection java.sql.Connection
    * @return boolean always true; failures raise an exception
    * @throws SQLException
    */
    public boolean insert(java.sql.Connection _connection)
        throws SQLException {
        StringBuffer strColumns=new StringBuffer(69) ;
        StringBuffer strValues=new StringBuffer(15) ;

        char cFirstTime=' ';

        if (!this.fecHorActModified)
            this.setFecHorAct(new java.sql.Date(System.currentTimeMillis()));

        if (this.idPerfilModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"').append("ID_PERFIL").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }

        if (this.idEntradaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"').append("ID_ENTRADA").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }

        if (this.fecHorActModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"').append("FEC_HOR_ACT").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }

        if (this.codUsuarioModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"').append("COD_USUARIO").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }

        strColumns.append(cFirstTime);
        strColumns.append('\"').append("OPTIMIST_LOCK").append('\"');
        strValues.append(cFirstTime).append('?');
        cFirstTime=',';

        StringBuffer strSentence=
            new StringBuffer(45 + strColumns.length() + strValues.length());

        strSentence.append ("INSERT INTO CENBDT_SYP_PERFIL_ENT(");
        strSentence.append (strColumns);
        strSentence.append (") VALUES (");
        strSentence.append (strValues);
        strSentence.append (")");

        PreparedStatement ps=null;
        int iIndex=1;

        try {
            ps=_connection.prepareStatement(strSentence.toString());

        	if (this.idPerfilModified){
        		if (this.idPerfilNull){
        			ps.setNull(iIndex,Types.NUMERIC);
        		}
        		else{
        			ps.setLong(iIndex,this.idPerfil);
        		}
        		iIndex++;
        	}

        	if (this.idEntradaModified){
        		if (this.idEntradaNull){
        			ps.setNull(iIndex,Types.NUMERIC);
        		}
        		else{
        			ps.setLong(iIndex,this.idEntrada);
        		}
        		iIndex++;
        	}

        	if (this.fecHorActModified){
        		if (this.fecHorActNull){
        			ps.setNull(iIndex,Types.DATE);
        		}
        		else{
        			ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecHorAct.getTime()));
        		}
        		iIndex++;
        	}

        	if (this.codUsuarioModified){
        		if (this.codUsuarioNull){
        			ps.setNull(iIndex,Types.VARCHAR);
        		}
        		else{
        			ps.setString(iIndex,this.codUsuario);
        		}
        		iIndex++;
        	}

        	ps.setLong(iIndex,(long)1);
            this.setOptimistLock((long)1);

            ps.executeUpdate();

        } finally {
            if (ps!=null) ps.close();
        }
        return true;
    }

    /**
    * Method insertAll. Inserts every column.
    * @param _connection java.sql.Connection
    * @return boolean always true; failures raise an exception
    * @throws SQLException
    */
    public boolean insertAll(java.sql.Connection _connection)
        throws SQLException {

        PreparedStatement ps=null;
        int iIndex=1;

        try {
            ps=_connection.prepareStatement(SQL_INSERT_ALL);

        	if (this.idPerfilNull){
        		ps.setNull(iIndex,Types.NUMERIC);
        	}
        	else{
        		ps.setLong(iIndex,this.idPerfil);
        	}
        	iIndex++;

        	if (this.idEntradaNull){
        		ps.setNull(iIndex,Types.NUMERIC);
        	}
        	else{
        		ps.setLong(iIndex,this.idEntrada);
        	}
        	iIndex++;

        	if (this.fecHorActNull){
        		ps.setNull(iIndex,Types.DATE);
        	}
        	else{
        		ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecHorAct.getTime()));
        	}
        	iIndex++;

        	if (this.codUsuarioNull){
        		ps.setNull(iIndex,Types.VARCHAR);
        	}
        	else{
        		ps.setString(iIndex,this.codUsuario);
        	}
        	iIndex++;

        	ps.setLong(iIndex,(long)1);
            this.setOptimistLock((long)1);

            ps.executeUpdate();

        } finally {
            if (ps!=null) ps.close();
        }
        return true;
    }

    /**
    * Method update.
    * @param _connection java.sql.Connection
    * @return boolean always true; failures raise an exception
    * @throws SQLException
    * @throws GcgcCorruptedRegisterException if no row matched the key and lock
    */
    public boolean update(java.sql.Connection  _connection)
        throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet=new StringBuffer(79) ;

        char cFirstTime=' ';
        boolean hasColumnToUpdate=false;
        long lNextOptimistLock=1;


        if (!this.fecHorActModified)
            this.setFecHorAct(new java.sql.Date(System.currentTimeMillis()));

        if (this.idPerfilModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_PERFIL").append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        if (this.idEntradaModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_ENTRADA").append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        if (this.fecHorActModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_ACT").append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        if (this.codUsuarioModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_USUARIO").append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK").append("=?");

        if (!hasColumnToUpdate) return true;

        StringBuffer strSentence=
            new StringBuffer(88 + strSet.length());

        strSentence.append("UPDATE CENBDT_SYP_PERFIL_ENT SET ");
        strSentence.append(strSet);
        strSentence.append(" WHERE ID_PERFIL=? AND ID_ENTRADA=? AND OPTIMIST_LOCK=?");

        PreparedStatement ps=null;
        int iIndex=1;

        try {
            ps=_connection.prepareStatement(strSentence.toString());

        	if (this.idPerfilModified){
        		if (this.idPerfilNull){
        			ps.setNull(iIndex,Types.NUMERIC);
        		}
        		else{
        			ps.setLong(iIndex,this.idPerfil);
        		}
        		iIndex++;
        	}

        	if (this.idEntradaModified){
        		if (this.idEntradaNull){
        			ps.setNull(iIndex,Types.NUMERIC);
        		}
        		else{
        			ps.setLong(iIndex,this.idEntrada);
        		}
        		iIndex++;
        	}

        	if (this.fecHorActModified){
        		if (this.fecHorActNull){
        			ps.setNull(iIndex,Types.DATE);
        		}
        		else{
        			ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecHorAct.getTime()));
        		}
        		iIndex++;
        	}

        	if (this.codUsuarioModified){
        		if (this.codUsuarioNull){
        			ps.setNull(iIndex,Types.VARCHAR);
        		}
        		else{
        			ps.setString(iIndex,this.codUsuario);
        		}
        		iIndex++;
        	}

        	// the lock counter wraps back to 1 after 99
        	if (this.optimistLock<99) {
                lNextOptimistLock=this.optimistLock+1;
            } else {
                lNextOptimistLock=1;
            }
        	ps.setLong(iIndex,lNextOptimistLock);
        	iIndex++;

        	ps.setLong(iIndex,this.idPerfil);
        	iIndex++;

        	ps.setLong(iIndex,this.idEntrada);
        	iIndex++;

        	ps.setLong(iIndex,this.optimistLock);

            if (ps.executeUpdate()==0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_SYP_PERFIL_ENT");
            }
        } finally {
            if (ps!=null) ps.close();
        }
        this.setOptimistLock(lNextOptimistLock);
        return true;
    }

    /**
    * Method delete.
    * @param _connection java.sql.Connection
    * @return boolean always true; failures raise an exception
    * @throws GcgcCorruptedRegisterException if no row matched the key and lock
    * @throws SQLException
    */
    public boolean delete(java.sql.Connection  _connection)
        throws SQLException, GcgcCorruptedRegisterException {

        PreparedStatement ps=null;
        int iIndex=1;

        try {
            ps=_connection.prepareStatement(SQL_DELETE);

        	ps.setLong(iIndex,this.idPerfil);
        	iIndex++;

        	ps.setLong(iIndex,this.idEntrada);
        	iIndex++;

        	ps.setLong(iIndex,this.optimistLock);

            if (ps.executeUpdate()==0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_SYP_PERFIL_ENT");
            }
        } finally {
            if (ps!=null) ps.close();
        }
        return true;
    }

    /**
    * Method read.
    * @param _connection java.sql.Connection
    * @return CenbdtSypPerfilEnt the record, or null if none matches
    * @throws SQLException
    */
    public static CenbdtSypPerfilEnt read(java.sql.Connection  _connection,
                                          long _idPerfil,
                                          long _idEntrada)
           throws SQLException {
        CenbdtSypPerfilEnt refCenbdtSypPerfilEnt=new CenbdtSypPerfilEnt();
        PreparedStatement ps=null;
        int iIndex=1;

        ps=_connection.prepareStatement(SQL_READ);
    	ps.setLong(iIndex,_idPerfil);
    	iIndex++;
    	ps.setLong(iIndex,_idEntrada);
    	iIndex++;

        ResultSet rs=ps.executeQuery();
        if (rs.next()) {
            refCenbdtSypPerfilEnt.loadResultSet(rs);
        } else {
            refCenbdtSypPerfilEnt=null;
        }
        ps.close();
        return refCenbdtSypPerfilEnt;
    }
    /**
    * Method loadResultSet.
    * @param _rs java.sql.ResultSet
    * @throws SQLException
    */
    public void loadResultSet(java.sql.ResultSet _rs)
               throws SQLException{

        this.idPerfil=_rs.getLong("ID_PERFIL");
        this.idPerfilNull=_rs.wasNull();

        this.idEntrada=_rs.getLong("ID_ENTRADA");
        this.idEntradaNull=_rs.wasNull();

        if (_rs.getDate("FEC_HOR_ACT")!=null) {
        	this.fecHorAct=new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
        } else {
        	this.fecHorAct=null;
        }
        this.fecHorActNull=_rs.wasNull();

        this.codUsuario=_rs.getString("COD_USUARIO");
        this.codUsuarioNull=_rs.wasNull();

        this.optimistLock=_rs.getLong("OPTIMIST_LOCK");
        this.optimistLockNull=_rs.wasNull();
    }

    /**
    * Method search. This method searches records
    * which match the criteria passed by the parameter
    * @param _connection java.sql.Connection
    * @param _where      String with the search condition,
    *      if this parameter is null, all records will be returned
    * @param _sort       String for sorting the results
    * @return java.util.Vector of CenbdtSypPerfilEnt
    * @throws SQLException
    */
    public static Vector search(java.sql.Connection _connection ,
                                String _where,
                                String _sort)
           throws SQLException {
        String query="SELECT * FROM CENBDT_SYP_PERFIL_ENT ";
        if (_where!=null && _where.trim().length()>0) {
            query+="WHERE " + _where + " ";
        }
        if (_sort!=null && _sort.trim().length()>0) {
            query+=" ORDER BY " + _sort + " ";
        }
        java.sql.Statement myStatement=_connection.createStatement();
        java.sql.ResultSet ls_rs=myStatement.executeQuery(query);
        Vector myCenbdtSypPerfilEntes=new Vector();
        while (ls_rs.next()) {
            CenbdtSypPerfilEnt myCenbdtSypPerfilEnt=new CenbdtSypPerfilEnt();
            myCenbdtSypPerfilEnt.loadResultSet(ls_rs);
            myCenbdtSypPerfilEntes.addElement(myCenbdtSypPerfilEnt);
        }
        ls_rs.close () ;
        myStatement.close () ;
        return myCenbdtSypPerfilEntes;
    }

    /**
    * countByCriteria. This method returns the number of records
    * which matches the criteria passed by the parameter
    * @param _connection java.sql.Connection
    * @param _where      String with the search condition,
    *      if this parameter is null, it will return the count of all records
    * @return long
    * @throws SQLException
    */
    public static long countByCriteria(java.sql.Connection _connection ,
                                       String _where)
           throws SQLException {
        String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_SYP_PERFIL_ENT ";
        if (_where!=null && _where.trim().length()>0) {
            query+="WHERE " + _where + " ";
        }
        java.sql.Statement myStatement=_connection.createStatement();
        java.sql.ResultSet ls_rs=myStatement.executeQuery(query);
        ls_rs.next();
        long ll_recordCount=ls_rs.getLong("RECORD_COUNT");
        ls_rs.close () ;
        myStatement.close () ;
        return ll_recordCount;
    }

    /**
    * sumByCriteria. This method performs a sum in the given column
    * with the given criteria.
    *
    * @param _connection java.sql.Connection
    * @param _where String The where clause
    * @param _columnName String The column name
    * @return double
    * @throws SQLException
    */
    private static double sumByCriteria(java.sql.Connection _connection ,
                                        String _where,
                                        String _columnName)
                   throws SQLException {
    	String query ="SELECT SUM("+_columnName+") AS SUMATORY FROM CENBDT_SYP_PERFIL_ENT ";
    	if (_where!=null && _where.trim().length()>0) {
    		query+="WHERE " + _where + " ";
    	}
    	java.sql.Statement myStatement= _connection.createStatement();
    	java.sql.ResultSet ls_rs=myStatement.executeQuery(query);
    	ls_rs.next();
    	double ld_sumatory = ls_rs.getDouble("SUMATORY");
    	ls_rs.close () ;
    	myStatement.close () ;
    	return ld_sumatory;
    }

    /**
    * functionByCriteria. This method performs an aggregate function
    * in the given column, with the given criteria.
    * @param _connection java.sql.Connection
    * @param _where String the where clause
    * @param _columnName String the column name
    * @param _function String the SQL function
    * @return Object
    * @throws SQLException
    */
    private static Object functionByCriteria(java.sql.Connection _connection ,
	                                         String _where,
                                             String _columnName,
	                                         String _function)
    		 throws SQLException {
    	String query= "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENBDT_SYP_PERFIL_ENT ";
        if (_where!=null && _where.trim().length()>0) {
            query+="WHERE " + _where + " ";
        }
        java.sql.Statement myStatement=_connection.createStatement();
        java.sql.ResultSet ls_rs=myStatement.executeQuery(query);
        Object obj_result=null;
        if (ls_rs.next()){
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof BigDecimal){
                obj_result = new Double(((BigDecimal)obj_result).doubleValue());
            }
            else if(obj_result instanceof Timestamp){
                obj_result = new java.sql.Date (((Timestamp)obj_result).getTime());
            }
        }
        ls_rs.close () ;
        myStatement.close () ;
        return obj_result;
    }

    /**
    * maxByCriteria.
    * @param _connection java.sql.Connection
    * @param _where String the where clause
    * @return Object
    * @throws SQLException
    */
    public static Object maxByCriteria(java.sql.Connection _connection ,
                                       String _where,
                                       String _columnName)
           throws SQLException {
        return functionByCriteria(_connection,_where,_columnName,"MAX");
    }

    /**
    * minByCriteria.
    * @param _connection java.sql.Connection
    * @param _where String the where clause
    * @return Object
    * @throws SQLException
    */
    public static Object minByCriteria(java.sql.Connection _connection ,
                                       String _where,
                                       String _columnName)
           throws SQLException {
        return functionByCriteria(_connection,_where,_columnName,"MIN");
    }

    /**
    * newId. Sets idEntrada to the next value of the sequence.
    * @param _connection java.sql.Connection
    * @throws SQLException
    */
    public void newId(java.sql.Connection _connection) throws SQLException{
        Connection conn = null;
        ResultSet rs = null;
        Statement st = null;

        try {
            st=_connection.createStatement() ;
            rs=st.executeQuery("SELECT CENBDT_SEQ_SYP_PERFIL_ENT.NEXTVAL FROM DUAL");
            if (rs.next()){
                this.setIdEntrada(rs.getLong(1));
            }

            rs.close();

        } finally {
            if (st!=null) st.close () ;
        }
    }
    /**
    * newId. Sets idEntrada to the next value of the sequence,
    * using a pooled connection.
    * @throws SQLException
    */
    public void newId() throws SQLException{
        Pool refPool=Pool.getInstance() ;
        Connection conn=null;
        try {
            conn=refPool.getConnection();
            newId(conn);
        } finally {
            if (conn!=null) refPool.freeConnection(conn);
        }
    }


}
