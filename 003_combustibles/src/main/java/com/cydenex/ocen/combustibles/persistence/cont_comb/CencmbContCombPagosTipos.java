package com.cydenex.ocen.combustibles.persistence.cont_comb;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Vector;

public class CencmbContCombPagosTipos {

    private static final String SQL_INSERT_ALL =    "INSERT INTO CENCMB_CONT_COMB_PAGOS_TIPOS(N_CONT_COMB_PAGOS_TIPOS,N_USUARIO,FEC_HOR_ACT,N_CONT_COMB_PAGOS,COD_TIPO_PAGO,NUM_PERIODOS,COD_TIPO_PERIODO,PORCENTAJE,OPTIMIST_LOCK)"
                                                                + " VALUES(?,?,?,?,?,?,?,?,?)";

    private static final String SQL_DELETE =        "DELETE FROM CENCMB_CONT_COMB_PAGOS_TIPOS"
                                                                + " WHERE N_CONT_COMB_PAGOS_TIPOS=? AND OPTIMIST_LOCK=?";

    private static final String SQL_READ =          "SELECT * FROM CENCMB_CONT_COMB_PAGOS_TIPOS"
                                                                + " WHERE N_CONT_COMB_PAGOS_TIPOS=?";

    private long nContCombPagosTipos;
    private boolean nContCombPagosTiposNull = true;
    private boolean nContCombPagosTiposModified = false;

    private long nUsuario;
    private boolean nUsuarioNull = true;
    private boolean nUsuarioModified = false;

    private Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;

    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    private long nContCombPagos;
    private boolean nContCombPagosNull = true;
    private boolean nContCombPagosModified = false;

    private String codTipoPago;
    private boolean codTipoPagoNull = true;
    private boolean codTipoPagoModified = false;

    private long numPeriodos;
    private boolean numPeriodosNull = true;
    private boolean numPeriodosModified = false;

    private String codTipoPeriodo;
    private boolean codTipoPeriodoNull = true;
    private boolean codTipoPeriodoModified = false;

    private double porcentaje;
    private boolean porcentajeNull = true;
    private boolean porcentajeModified = false;


    /**
     * Returns the value of nContCombPagosTipos
     *
     * @return long
     */
    public long getNContCombPagosTipos() {
         return nContCombPagosTipos;
    }

    /**
     * Sets the value of nContCombPagosTipos
     *
     * @param _nContCombPagosTipos
     */
    public void setNContCombPagosTipos(long _nContCombPagosTipos) {
         nContCombPagosTipos = _nContCombPagosTipos;
         nContCombPagosTiposModified = true;
         nContCombPagosTiposNull = false;
    }

    public void setNullNContCombPagosTipos() {
         nContCombPagosTipos = 0;
         nContCombPagosTiposModified = true;
         nContCombPagosTiposNull = true;
    }


    /**
     * Returns sumatory of nContCombPagosTipos
     * with optional external criteria
     *
     * @param _connection
     * @param _where optional criteria to use
     * @return double representing the sumatory
     * @exception SQLException
     */
    public static double sumNContCombPagosTipos(Connection _connection, String _where) throws SQLException {
         return sumByCriteria(_connection,_where,"N_CONT_COMB_PAGOS_TIPOS");
    }

    public boolean isNullNContCombPagosTipos() {
         return nContCombPagosTiposNull;
    }

    /**
     * Returns the value of nUsuario
     *
     * @return long
     */
    public long getNUsuario() {
         return nUsuario;
    }

    /**
     * Sets the value of nUsuario
     *
     * @param _nUsuario
     */
    public void setNUsuario(long _nUsuario) {
         nUsuario = _nUsuario;
         nUsuarioModified = true;
         nUsuarioNull = false;
    }

    public void setNullNUsuario() {
         nUsuario = 0;
         nUsuarioModified = true;
         nUsuarioNull = true;
    }


    /**
     * Returns sumatory of nUsuario
     * with optional external criteria
     *
     * @param _connection
     * @param _where optional criteria to use
     * @return double representing the sumatory
     * @exception SQLException
     */
    public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
         return sumByCriteria(_connection,_where,"N_USUARIO");
    }

    public boolean isNullNUsuario() {
         return nUsuarioNull;
    }

    /**
     * Returns the value of fecHorAct
     *
     * @return Date
     */
    public Date getFecHorAct() {
         return fecHorAct;
    }

    /**
     * Sets the value of fecHorAct
     *
     * @param _fecHorAct
     */
    public void setFecHorAct(Date _fecHorAct) {
         fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
         fecHorActModified = true;
         fecHorActNull = (fecHorAct == null);
    }
    public void setFecHorActExtended(Date _fecHorAct) {
         fecHorAct = _fecHorAct;
         fecHorActModified = true;
         fecHorActNull = (fecHorAct == null);
    }


    public void setNullFecHorAct() {
         fecHorAct = null;
         fecHorActModified = true;
         fecHorActNull = true;
    }

    public boolean isNullFecHorAct() {
         return fecHorActNull;
    }

    /**
     * Returns the value of optimistLock
     *
     * @return long
     */
    public long getOptimistLock() {
         return optimistLock;
    }

    /**
     * Sets the value of optimistLock
     *
     * @param _optimistLock
     */
    public void setOptimistLock(long _optimistLock) {
         optimistLock = _optimistLock;
         optimistLockModified = true;
         optimistLockNull = false;
    }

    public void setNullOptimistLock() {
         optimistLock = 0;
         optimistLockModified = true;
         optimistLockNull = true;
    }


    /**
     * Returns sumatory of optimistLock
     * with optional external criteria
     *
     * @param _connection
     * @param _where optional criteria to use
     * @return double representing the sumatory
     * @exception SQLException
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
         return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
         return optimistLockNull;
    }

    /**
     * Returns the value of nContCombPagos
     *
     * @return long
     */
    public long getNContCombPagos() {
         return nContCombPagos;
    }

    /**
     * Sets the value of nContCombPagos
     *
     * @param _nContCombPagos
     */
    public void setNContCombPagos(long _nContCombPagos) {
         nContCombPagos = _nContCombPagos;
         nContCombPagosModified = true;
         nContCombPagosNull = false;
    }

    public void setNullNContCombPagos() {
         nContCombPagos = 0;
         nContCombPagosModified = true;
         nContCombPagosNull = true;
    }


    /**
     * Returns sumatory of nContCombPagos
     * with optional external criteria
     *
     * @param _connection
     * @param _where optional criteria to use
     * @return double representing the sumatory
     * @exception SQLException
     */
    public static double sumNContCombPagos(Connection _connection, String _where) throws SQLException {
         return sumByCriteria(_connection,_where,"N_CONT_COMB_PAGOS");
    }

    public boolean isNullNContCombPagos() {
         return nContCombPagosNull;
    }

    /**
     * Returns the value of codTipoPago
     *
     * @return String
     */
    public String getCodTipoPago() {
         if (codTipoPago==null)
        	 return "";
         if (codTipoPago.equals("null"))
        	 return "";
         return codTipoPago;
    }

    /**
     * Sets the value of codTipoPago
     *
     * @param _codTipoPago
     */
    public void setCodTipoPago(String _codTipoPago) {
         codTipoPago = _codTipoPago;
         codTipoPagoModified = true;
         codTipoPagoNull = (codTipoPago == null);
    }

    public void setNullCodTipoPago() {
         codTipoPago = null;
         codTipoPagoModified = true;
         codTipoPagoNull = true;
    }

    public boolean isNullCodTipoPago() {
         return codTipoPagoNull;
    }

    /**
     * Returns the value of numPeriodos
     *
     * @return long
     */
    public long getNumPeriodos() {
         return numPeriodos;
    }

    /**
     * Sets the value of numPeriodos
     *
     * @param _numPeriodos
     */
    public void setNumPeriodos(long _numPeriodos) {
         numPeriodos = _numPeriodos;
         numPeriodosModified = true;
         numPeriodosNull = false;
    }

    public void setNullNumPeriodos() {
         numPeriodos = 0;
         numPeriodosModified = true;
         numPeriodosNull = true;
    }


    /**
     * Returns sumatory of numPeriodos
     * with optional external criteria
     *
     * @param _connection
     * @param _where optional criteria to use
     * @return double representing the sumatory
     * @exception SQLException
     */
    public static double sumNumPeriodos(Connection _connection, String _where) throws SQLException {
         return sumByCriteria(_connection,_where,"NUM_PERIODOS");
    }

    public boolean isNullNumPeriodos() {
         return numPeriodosNull;
    }

    /**
     * Returns the value of codTipoPeriodo
     *
     * @return String
     */
    public String getCodTipoPeriodo() {
         if (codTipoPeriodo==null)
        	 return "";
         if (codTipoPeriodo.equals("null"))
        	 return "";
         return codTipoPeriodo;
    }

    /**
     * Sets the value of codTipoPeriodo
     *
     * @param _codTipoPeriodo
     */
    public void setCodTipoPeriodo(String _codTipoPeriodo) {
         codTipoPeriodo = _codTipoPeriodo;
         codTipoPeriodoModified = true;
         codTipoPeriodoNull = (codTipoPeriodo == null);
    }

    public void setNullCodTipoPeriodo() {
         codTipoPeriodo = null;
         codTipoPeriodoModified = true;
         codTipoPeriodoNull = true;
    }

    public boolean isNullCodTipoPeriodo() {
         return codTipoPeriodoNull;
    }

    /**
     * Returns the value of porcentaje
     *
     * @return double
     */
    public double getPorcentaje() {
         return porcentaje;
    }

    /**
     * Sets the value of porcentaje
     *
     * @param _porcentaje
     */
    public void setPorcentaje(double _porcentaje) {
         porcentaje = _porcentaje;
         porcentajeModified = true;
         porcentajeNull = false;
    }

    public void setNullPorcentaje() {
         porcentaje = 0;
         porcentajeModified = true;
         porcentajeNull = true;
    }


    /**
     * Returns sumatory of porcentaje
     * with optional external criteria
     *
     * @param _connection
     * @param _where optional criteria to use
     * @return double representing the sumatory
     * @exception SQLException
     */
    public static double sumPorcentaje(Connection _connection, String _where) throws SQLException {
         return sumByCriteria(_connection,_where,"PORCENTAJE");
    }

    public boolean isNullPorcentaje() {
         return porcentajeNull;
    }

    /**
     * Returns a copy of the object that invokes
     * the copy method, built through the setters
     *
     * @return a copy object, the object belongs to the same class
     */
    public CencmbContCombPagosTipos copy() {
         CencmbContCombPagosTipos _new = new CencmbContCombPagosTipos();
         if (nContCombPagosTiposNull)
             _new.setNullNContCombPagosTipos();
         else
             _new.setNContCombPagosTipos( getNContCombPagosTipos() );
         if (nUsuarioNull)
             _new.setNullNUsuario();
         else
             _new.setNUsuario( getNUsuario() );
         if (fecHorActNull)
             _new.setNullFecHorAct();
         else
             _new.setFecHorAct( getFecHorAct() );
         if (optimistLockNull)
             _new.setNullOptimistLock();
         else
             _new.setOptimistLock( getOptimistLock() );
         if (nContCombPagosNull)
             _new.setNullNContCombPagos();
         else
             _new.setNContCombPagos( getNContCombPagos() );
         if (codTipoPagoNull)
             _new.setNullCodTipoPago();
         else
             _new.setCodTipoPago( getCodTipoPago() );
         if (numPeriodosNull)
             _new.setNullNumPeriodos();
         else
             _new.setNumPeriodos( getNumPeriodos() );
         if (codTipoPeriodoNull)
             _new.setNullCodTipoPeriodo();
         else
             _new.setCodTipoPeriodo( getCodTipoPeriodo() );
         if (porcentajeNull)
             _new.setNullPorcentaje();
         else
             _new.setPorcentaje( getPorcentaje() );
         return _new;
    }

    /**
     * Insert a new register in the current table with the field values of this uBean
     *
     * @param _connection
     * @return boolean true if insert is OK
     * @exception SQLException
     */
    public boolean insert(Connection _connection) throws SQLException {
        StringBuffer strColumns = new StringBuffer(151);
        StringBuffer strValues = new StringBuffer(27);
        char cFirstTime = ' ';
        if (nContCombPagosTiposModified) {
               strColumns.append(cFirstTime);
               strColumns.append('"');
               strColumns.append("N_CONT_COMB_PAGOS_TIPOS");
               strColumns.append('"');
               strValues.append(cFirstTime);
               strValues.append('?');
               cFirstTime = ',';
        }
        if (nUsuarioModified) {
               strColumns.append(cFirstTime);
               strColumns.append('"');
               strColumns.append("N_USUARIO");
               strColumns.append('"');
               strValues.append(cFirstTime);
               strValues.append('?');
               cFirstTime = ',';
        }
        if (fecHorActModified) {
               strColumns.append(cFirstTime);
               strColumns.append('"');
               strColumns.append("FEC_HOR_ACT");
               strColumns.append('"');
               strValues.append(cFirstTime);
               strValues.append('?');
               cFirstTime = ',';
        }
        if (nContCombPagosModified) {
               strColumns.append(cFirstTime);
               strColumns.append('"');
               strColumns.append("N_CONT_COMB_PAGOS");
               strColumns.append('"');
               strValues.append(cFirstTime);
               strValues.append('?');
               cFirstTime = ',';
        }
        if (codTipoPagoModified) {
               strColumns.append(cFirstTime);
               strColumns.append('"');
               strColumns.append("COD_TIPO_PAGO");
               strColumns.append('"');
               strValues.append(cFirstTime);
               strValues.append('?');
               cFirstTime = ',';
        }
        if (numPeriodosModified) {
               strColumns.append(cFirstTime);
               strColumns.append('"');
               strColumns.append("NUM_PERIODOS");
               strColumns.append('"');
               strValues.append(cFirstTime);
               strValues.append('?');
               cFirstTime = ',';
        }
        if (codTipoPeriodoModified) {
               strColumns.append(cFirstTime);
               strColumns.append('"');
               strColumns.append("COD_TIPO_PERIODO");
               strColumns.append('"');
               strValues.append(cFirstTime);
               strValues.append('?');
               cFirstTime = ',';
        }
        if (porcentajeModified) {
               strColumns.append(cFirstTime);
               strColumns.append('"');
               strColumns.append("PORCENTAJE");
               strColumns.append('"');
               strValues.append(cFirstTime);
               strValues.append('?');
               cFirstTime = ',';
        }
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        StringBuffer strSentence = new StringBuffer(52
                                                                + strColumns.length()
                                                                + strValues.length());
        strSentence.append("INSERT INTO CENCMB_CONT_COMB_PAGOS_TIPOS(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
               ps = _connection.prepareStatement(strSentence.toString());
               if (nContCombPagosTiposModified) {
                     if (nContCombPagosTiposNull) {
                       ps.setNull(iIndex,java.sql.Types.NUMERIC);
                     }
                     else {
                       ps.setLong(iIndex,nContCombPagosTipos);
                     }
                   iIndex++;
               }

               if (nUsuarioModified) {
                     if (nUsuarioNull) {
                       ps.setNull(iIndex,java.sql.Types.NUMERIC);
                     }
                     else {
                       ps.setLong(iIndex,nUsuario);
                     }
                   iIndex++;
               }

               if (fecHorActModified) {
                     if (fecHorActNull) {
                       ps.setNull(iIndex,java.sql.Types.DATE);
                     }
                     else {
                       ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
                     }
                   iIndex++;
               }

               if (nContCombPagosModified) {
                     if (nContCombPagosNull) {
                       ps.setNull(iIndex,java.sql.Types.NUMERIC);
                     }
                     else {
                       ps.setLong(iIndex,nContCombPagos);
                     }
                   iIndex++;
               }

               if (codTipoPagoModified) {
                     if (codTipoPagoNull) {
                       ps.setNull(iIndex,java.sql.Types.VARCHAR);
                     }
                     else {
                       ps.setString(iIndex,codTipoPago);
                     }
                   iIndex++;
               }

               if (numPeriodosModified) {
                     if (numPeriodosNull) {
                       ps.setNull(iIndex,java.sql.Types.NUMERIC);
                     }
                     else {
                       ps.setLong(iIndex,numPeriodos);
                     }
                   iIndex++;
               }

               if (codTipoPeriodoModified) {
                     if (codTipoPeriodoNull) {
                       ps.setNull(iIndex,java.sql.Types.VARCHAR);
                     }
                     else {
                       ps.setString(iIndex,codTipoPeriodo);
                     }
                   iIndex++;
               }

               if (porcentajeModified) {
                     if (porcentajeNull) {
                       ps.setNull(iIndex,java.sql.Types.DOUBLE);
                     }
                     else {
                       ps.setDouble(iIndex,porcentaje);
                     }
                   iIndex++;
               }

             ps.setLong(iIndex,1);
             this.setOptimistLock(1);
             ps.executeUpdate();
        }
        finally {
               if (ps != null) {
                 ps.close();
               }
        }
        return true;
    }

    /**
     * Insert a new register in the current table with all the fields values of this uBean
     *
     * @param _connection
     * @return boolean true if insert is OK
     * @exception SQLException
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
               ps = _connection.prepareStatement(SQL_INSERT_ALL);
               if (nContCombPagosTiposNull) {
                 ps.setNull(iIndex,java.sql.Types.NUMERIC);
               }
               else {
                 ps.setLong(iIndex,nContCombPagosTipos);
               }
               iIndex++;

               if (nUsuarioNull) {
                 ps.setNull(iIndex,java.sql.Types.NUMERIC);
               }
               else {
                 ps.setLong(iIndex,nUsuario);
               }
               iIndex++;

               if (fecHorActNull) {
                 ps.setNull(iIndex,java.sql.Types.DATE);
               }
               else {
                 ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
               }
               iIndex++;

               if (nContCombPagosNull) {
                 ps.setNull(iIndex,java.sql.Types.NUMERIC);
               }
               else {
                 ps.setLong(iIndex,nContCombPagos);
               }
               iIndex++;

               if (codTipoPagoNull) {
                 ps.setNull(iIndex,java.sql.Types.VARCHAR);
               }
               else {
                 ps.setString(iIndex,codTipoPago);
               }
               iIndex++;

               if (numPeriodosNull) {
                 ps.setNull(iIndex,java.sql.Types.NUMERIC);
               }
               else {
                 ps.setLong(iIndex,numPeriodos);
               }
               iIndex++;

               if (codTipoPeriodoNull) {
                 ps.setNull(iIndex,java.sql.Types.VARCHAR);
               }
               else {
                 ps.setString(iIndex,codTipoPeriodo);
               }
               iIndex++;

               if (porcentajeNull) {
                 ps.setNull(iIndex,java.sql.Types.DOUBLE);
               }
               else {
                 ps.setDouble(iIndex,porcentaje);
               }
               iIndex++;

             ps.setLong(iIndex,1);
             this.setOptimistLock(1);
             ps.executeUpdate();
        }
        finally {
               if (ps != null) {
                 ps.close();
               }
        }
        return true;
    }

    /**
     * Update a register in the current table with the changed 
    * (and optimistlockmodified) field values of this uBean
     *
     * @param _connection
     * @return boolean true if update is OK
     * @exception SQLException
     */
    public boolean update(Connection _connection) throws SQLException,GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer 
    		(169);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;
        if (nContCombPagosTiposModified) {
           strSet.append(cFirstTime);
               strSet.append("N_CONT_COMB_PAGOS_TIPOS");
               strSet.append("=?");
               cFirstTime = ',';
           hasColumnToUpdate = true;
        }
        if (nUsuarioModified) {
           strSet.append(cFirstTime);
               strSet.append("N_USUARIO");
               strSet.append("=?");
               cFirstTime = ',';
           hasColumnToUpdate = true;
        }
        if (fecHorActModified) {
           strSet.append(cFirstTime);
               strSet.append("FEC_HOR_ACT");
               strSet.append("=?");
               cFirstTime = ',';
           hasColumnToUpdate = true;
        }
        if (nContCombPagosModified) {
           strSet.append(cFirstTime);
               strSet.append("N_CONT_COMB_PAGOS");
               strSet.append("=?");
               cFirstTime = ',';
           hasColumnToUpdate = true;
        }
        if (codTipoPagoModified) {
           strSet.append(cFirstTime);
               strSet.append("COD_TIPO_PAGO");
               strSet.append("=?");
               cFirstTime = ',';
           hasColumnToUpdate = true;
        }
        if (numPeriodosModified) {
           strSet.append(cFirstTime);
               strSet.append("NUM_PERIODOS");
               strSet.append("=?");
               cFirstTime = ',';
           hasColumnToUpdate = true;
        }
        if (codTipoPeriodoModified) {
           strSet.append(cFirstTime);
               strSet.append("COD_TIPO_PERIODO");
               strSet.append("=?");
               cFirstTime = ',';
           hasColumnToUpdate = true;
        }
        if (porcentajeModified) {
           strSet.append(cFirstTime);
               strSet.append("PORCENTAJE");
               strSet.append("=?");
               cFirstTime = ',';
           hasColumnToUpdate = true;
        }
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer
            	(92 + strSet.length());
    	    strSentence.append("UPDATE CENCMB_CONT_COMB_PAGOS_TIPOS SET ");
           strSentence.append(strSet);
           strSentence.append(" WHERE N_CONT_COMB_PAGOS_TIPOS=? AND OPTIMIST_LOCK=?");
           
           PreparedStatement ps = null;
           int iIndex = 1;
           try {
             ps = _connection.prepareStatement(strSentence.toString());
             if (nContCombPagosTiposModified) {
                   if (nContCombPagosTiposNull) {
                     ps.setNull(iIndex,java.sql.Types.NUMERIC);
                   }
                   else {
                     ps.setLong(iIndex,nContCombPagosTipos);
                   }
                 iIndex++;
             }

             if (nUsuarioModified) {
                   if (nUsuarioNull) {
                     ps.setNull(iIndex,java.sql.Types.NUMERIC);
                   }
                   else {
                     ps.setLong(iIndex,nUsuario);
                   }
                 iIndex++;
             }

             if (fecHorActModified) {
                   if (fecHorActNull) {
                     ps.setNull(iIndex,java.sql.Types.DATE);
                   }
                   else {
                     ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
                   }
                 iIndex++;
             }

             if (nContCombPagosModified) {
                   if (nContCombPagosNull) {
                     ps.setNull(iIndex,java.sql.Types.NUMERIC);
                   }
                   else {
                     ps.setLong(iIndex,nContCombPagos);
                   }
                 iIndex++;
             }

             if (codTipoPagoModified) {
                   if (codTipoPagoNull) {
                     ps.setNull(iIndex,java.sql.Types.VARCHAR);
                   }
                   else {
                     ps.setString(iIndex,codTipoPago);
                   }
                 iIndex++;
             }

             if (numPeriodosModified) {
                   if (numPeriodosNull) {
                     ps.setNull(iIndex,java.sql.Types.NUMERIC);
                   }
                   else {
                     ps.setLong(iIndex,numPeriodos);
                   }
                 iIndex++;
             }

             if (codTipoPeriodoModified) {
                   if (codTipoPeriodoNull) {
                     ps.setNull(iIndex,java.sql.Types.VARCHAR);
                   }
                   else {
                     ps.setString(iIndex,codTipoPeriodo);
                   }
                 iIndex++;
             }

             if (porcentajeModified) {
                   if (porcentajeNull) {
                     ps.setNull(iIndex,java.sql.Types.DOUBLE);
                   }
                   else {
                     ps.setDouble(iIndex,porcentaje);
                   }
                 iIndex++;
             }

             if (optimistLock < 99) {
               lNextOptimistLock = optimistLock + 1;
             }
             else {
               lNextOptimistLock = 1;
             }
             ps.setLong(iIndex,lNextOptimistLock);
             iIndex++;
             ps.setLong(iIndex,nContCombPagosTipos);
             iIndex++;
             ps.setLong(iIndex,optimistLock);
             if (ps.executeUpdate() == 0) {
               throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONT_COMB_PAGOS_TIPOS");
             }
           }
           finally {
             if (ps != null) {
               ps.close();
             }
           }
           setOptimistLock(lNextOptimistLock);    	
        }
        return true;
    }

    /**
     * Delete a register in the current table
    * checking the optimist lock
     *
     * @param _connection
     * @return boolean true if delete is OK
     * @exception SQLException
     */
    public boolean delete(Connection _connection) throws SQLException,GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
               ps = _connection.prepareStatement(SQL_DELETE);
               ps.setLong(iIndex,nContCombPagosTipos);
               iIndex++;
             ps.setLong(iIndex,optimistLock);
             if (ps.executeUpdate() == 0) {
               throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONT_COMB_PAGOS_TIPOS");
             }
        }
        finally {
               if (ps != null) {
                 ps.close();
               }
        }
        return true;
    }

    /**
     * Reads one register from the current table
     *
     * @param _connection
     * @param _nContCombPagosTipos
     * @return CencmbContCombPagosTipos
     * @exception SQLException
     */
    public static CencmbContCombPagosTipos read(Connection _connection, long _nContCombPagosTipos) throws SQLException {
        CencmbContCombPagosTipos refCencmbContCombPagosTipos = new CencmbContCombPagosTipos();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex,_nContCombPagosTipos);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
             refCencmbContCombPagosTipos.loadResultSet(rs);
        }
        else {
              refCencmbContCombPagosTipos = null;
        }
        ps.close();
        return refCencmbContCombPagosTipos;
    }

    /**
     * Load the object with the current register of a ResultSet
    * This does NOT advance the internal cursor of the rs
     * Used by read and search methods
     *
     * @param _rs
     * @exception SQLException
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
         nContCombPagosTipos = _rs.getLong("N_CONT_COMB_PAGOS_TIPOS");
         nContCombPagosTiposNull = _rs.wasNull();
         nUsuario = _rs.getLong("N_USUARIO");
         nUsuarioNull = _rs.wasNull();
         if (_rs.getDate("FEC_HOR_ACT") != null)
             fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
         else
             fecHorAct = null;
         fecHorActNull = _rs.wasNull();
         optimistLock = _rs.getLong("OPTIMIST_LOCK");
         optimistLockNull = _rs.wasNull();
         nContCombPagos = _rs.getLong("N_CONT_COMB_PAGOS");
         nContCombPagosNull = _rs.wasNull();
         codTipoPago = _rs.getString("COD_TIPO_PAGO");
         codTipoPagoNull = _rs.wasNull();
         numPeriodos = _rs.getLong("NUM_PERIODOS");
         numPeriodosNull = _rs.wasNull();
         codTipoPeriodo = _rs.getString("COD_TIPO_PERIODO");
         codTipoPeriodoNull = _rs.wasNull();
         porcentaje = _rs.getDouble("PORCENTAJE");
         porcentajeNull = _rs.wasNull();
    }

    /**
     * Searches registers in the current table
     * according to external criteria
     *
     * @param _connection
     * @param _where criteria to use
     * @param _sort optional sorting to use
     * @return a Vector of CencmbContCombPagosTipos
     * @exception SQLException
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENCMB_CONT_COMB_PAGOS_TIPOS ";
        if (_where != null && _where.trim().length() > 0) {
          query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
          query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCencmbContCombPagosTiposes = new Vector();
        while (ls_rs.next()) {
               CencmbContCombPagosTipos myCencmbContCombPagosTipos = new CencmbContCombPagosTipos();
               myCencmbContCombPagosTipos.loadResultSet(ls_rs);
               myCencmbContCombPagosTiposes.addElement(myCencmbContCombPagosTipos);
        }
        ls_rs.close();
        myStatement.close();
        return myCencmbContCombPagosTiposes;
    }

    /**
     * Returns the number of rows in the current table according
     * to external criteria
     *
     * @param _connection
     * @param _where criteria to use
     * @return long representing the rowcount
     * @exception SQLException
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CONT_COMB_PAGOS_TIPOS ";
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
     * Returns sumatory of a numeric column in the current
     * table with external criteria
     *
     * @param _connection
     * @param _where criteria to use
     * @param _columnName column name to use
     * @return double representing the sumatory
     * @exception SQLException
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_CONT_COMB_PAGOS_TIPOS ";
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
     * Returns maximum or minimum of a column in the current
     * table with external criteria
     *
     * @param _connection
     * @param _where criteria to use
     * @param _columnName column name to use
     * @param _function function to use (MAX/MIN)
     * @return Object representing the max/min value (Double or Date, null if not found)
     * @exception SQLException
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_CONT_COMB_PAGOS_TIPOS ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof BigDecimal) {
                     obj_result = new Double(((BigDecimal)obj_result).doubleValue());
            }
            else if (obj_result instanceof Timestamp) {
                     obj_result = new Date(((Timestamp)obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * Returns the maximum of a column in the current
     * table with external criteria
     *
     * @param _connection
     * @param _where criteria to use
     * @param _columnName column name to use
     * @return Object representing the max value (Double or Date, null if not found)
     * @exception SQLException
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection,_where,_columnName,"MAX");
    }

    /**
     * Returns the minimum of a column in the current
     * table with external criteria
     *
     * @param _connection
     * @param _where criteria to use
     * @param _columnName column name to use
     * @return Object representing the min value (Double or Date, null if not found)
     * @exception SQLException
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection,_where,_columnName,"MIN");
    }

    /**
     * Assign a new id for the table to use in insert method
    * This receives an external db connection and is interesting
    * when running in a transaction
     *
     * @param _connection
     * @exception SQLException
     */
    public void newId(Connection _connection) throws SQLException {
         Connection conn = null;
         ResultSet rs = null;
         Statement st = null;
         try {
               st = _connection.createStatement();
               rs = st.executeQuery("SELECT CENCMB_SEQ_CONT_COMB_PAGOS_TIP.NEXTVAL FROM DUAL");
               if (rs.next()) {
                   setNContCombPagosTipos(rs.getLong(1));
               }
               rs.close();
         }
         finally {
               if (st != null) {
                  st.close();
               }
         }
    }

    /**
     * Assign a new id for the table to use in insert method
    * This uses the gcgc connection pool in order to get a new connection
     *
     * @exception SQLException
     */
    public void newId() throws SQLException {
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

}
