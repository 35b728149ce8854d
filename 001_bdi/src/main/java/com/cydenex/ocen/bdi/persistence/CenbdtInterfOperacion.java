/*
 * Maps one row of table CENBDT_INTERF_OPERACION, keyed by ID_INTERFASE and OPERACION, to an object
 * that holds ten column values, each with a null flag and a modified flag. Setters and setNull
 * methods raise those flags. insert and update then write only the columns whose modified flag is
 * set, while insertAll writes every column. OPTIMIST_LOCK works as a version counter: inserts
 * store 1, update and delete match the row on its key plus the held lock value and throw
 * GcgcCorruptedRegisterException when no row matches, and a successful update advances the held
 * value. Static read, search and the count, sum, max and min helpers query the same table, and
 * newId fills the key from a database sequence.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Vector;

public class CenbdtInterfOperacion {

	/** Definition of insert sentence */
	private static final String SQL_INSERT_ALL =
		"INSERT INTO CENBDT_INTERF_OPERACION(ID_INTERFASE,OPERACION,FEC_HOR_ACT,COD_USUARIO_ACT,USUARIO_ACCESO,OPERACIONES_FALLO,DATOS_FALLO,OPERACIONES_EXITO,DATOS_EXITO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";
	/** Definition of delete sentence */
	private static final String SQL_DELETE =
		"DELETE FROM CENBDT_INTERF_OPERACION WHERE ID_INTERFASE=? AND OPERACION=? AND OPTIMIST_LOCK=?";
	/** Definition of read sentence */
	private static final String SQL_READ =
		"SELECT * FROM CENBDT_INTERF_OPERACION WHERE ID_INTERFASE=? AND OPERACION=?";

	/**
	 * Each column uses three fields. The value is the first. The Null flag starts true and makes
	 * the binders send SQL NULL. The Modified flag starts false and decides whether insert and
	 * update include the column. Numeric values stay 0 while they are null.
	 */
	private long idInterfase;
	private boolean idInterfaseNull = true;
	private boolean idInterfaseModified = false;
	private String operacion;
	private boolean operacionNull = true;
	private boolean operacionModified = false;
	private java.sql.Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	private String codUsuarioAct;
	private boolean codUsuarioActNull = true;
	private boolean codUsuarioActModified = false;
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private String usuarioAcceso;
	private boolean usuarioAccesoNull = true;
	private boolean usuarioAccesoModified = false;
	private long operacionesFallo;
	private boolean operacionesFalloNull = true;
	private boolean operacionesFalloModified = false;
	private long datosFallo;
	private boolean datosFalloNull = true;
	private boolean datosFalloModified = false;
	private long operacionesExito;
	private boolean operacionesExitoNull = true;
	private boolean operacionesExitoModified = false;
	private long datosExito;
	private boolean datosExitoNull = true;
	private boolean datosExitoModified = false;
   
   public long getIdInterfase() {
      return(idInterfase);
   }

   /**
    * Setters mark the column modified and non-null. Nothing in this class clears a modified flag,
    * so it stays set after insert or update.
    */
   public void setIdInterfase(long _idInterfase) {
      this.idInterfase = _idInterfase;
      this.idInterfaseModified = true;
      this.idInterfaseNull = false;
   }

   /**
    * Stores 0L only as a placeholder, because the Null flag makes every binder send SQL NULL
    * instead of the number.
    */
   public void setNullIdInterfase() {
      this.idInterfase = 0L;
      this.idInterfaseModified = true;
      this.idInterfaseNull = true;
   }

	/**
	 * Sums ID_INTERFASE over the rows that match the raw where fragment, using sumByCriteria, and
	 * returns 0.0 when no row matches.
	 */
	public static double sumIdInterfase(Connection _connection, String _where)
				throws SQLException
	{
		return(sumByCriteria(_connection, _where, "ID_INTERFASE"));
	}

   public boolean isNullIdInterfase() {
      return(this.idInterfaseNull);
   }

   /**
    * A Java null and the literal text "null" both come back as "", so callers can't tell them from
    * an empty string. isNullOperacion still reports the stored null state.
    */
   public String getOperacion() {
		if(operacion==null)
			return("");
		if(operacion.equals("null"))
			return("");
      return(operacion);
   }

   /**
    * The Null flag follows the argument, so passing null has the same effect as setNullOperacion.
    */
   public void setOperacion(String _operacion) {
      this.operacion = _operacion;
      this.operacionModified = true;
      this.operacionNull = ((this.operacion==null));
   }

   public void setNullOperacion() {
      this.operacion = null;
      this.operacionModified = true;
      this.operacionNull = true;
   }

   public boolean isNullOperacion() {
      return(this.operacionNull);
   }

   public java.sql.Date getFecHorAct() {
      return(fecHorAct);
   }

   public void setFecHorAct(java.sql.Date _fecHorAct) {
      // Stores the result of SQLLanguageHelper.simpleDateWithoutTime rather than the argument, and
      // the null flag is computed from that result.
      this.fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
      this.fecHorActModified = true;
      this.fecHorActNull = ( this.fecHorAct == null );
   }

   /**
    * Stores the date unchanged, so any time-of-day part it carries reaches FEC_HOR_ACT through the
    * Timestamp bind in insert and update.
    */
   public void setFecHorActExtended(java.sql.Date _fecHorAct) {
      this.fecHorAct = _fecHorAct;
      this.fecHorActModified = true;
      this.fecHorActNull = ( this.fecHorAct == null );
   }

   public void setNullFecHorAct() {
      this.fecHorAct = null;
      this.fecHorActModified = true;
      this.fecHorActNull = true;
   }

   public boolean isNullFecHorAct() {
      return(this.fecHorActNull);
   }

   /**
    * Maps null and the literal text "null" to "" in the same way as getOperacion.
    */
   public String getCodUsuarioAct() {
		if(codUsuarioAct==null)
			return("");
		if(codUsuarioAct.equals("null"))
			return("");
      return(codUsuarioAct);
   }

   public void setCodUsuarioAct(String _codUsuarioAct) {
      this.codUsuarioAct = _codUsuarioAct;
      this.codUsuarioActModified = true;
      this.codUsuarioActNull = ((this.codUsuarioAct==null));
   }

   public void setNullCodUsuarioAct() {
      this.codUsuarioAct = null;
      this.codUsuarioActModified = true;
      this.codUsuarioActNull = true;
   }

   public boolean isNullCodUsuarioAct() {
      return(this.codUsuarioActNull);
   }

   /**
    * Holds the value last inserted, read or advanced by update. update and delete bind it as the
    * row version they expect.
    */
   public long getOptimistLock() {
      return(optimistLock);
   }

   /**
    * Changing this by hand changes which row version update and delete will match. insert and
    * update never consult its modified flag, because they always bind 1 or the next counter.
    */
   public void setOptimistLock(long _optimistLock) {
      this.optimistLock = _optimistLock;
      this.optimistLockModified = true;
      this.optimistLockNull = false;
   }

   public void setNullOptimistLock() {
      this.optimistLock = 0L;
      this.optimistLockModified = true;
      this.optimistLockNull = true;
   }

	public static double sumOptimistLock(Connection _connection, String _where)
				throws SQLException
	{
		return(sumByCriteria(_connection, _where, "OPTIMIST_LOCK"));
	}

   public boolean isNullOptimistLock() {
      return(this.optimistLockNull);
   }

   public String getUsuarioAcceso() {
		if(usuarioAcceso==null)
			return("");
		if(usuarioAcceso.equals("null"))
			return("");
      return(usuarioAcceso);
   }

   public void setUsuarioAcceso(String _usuarioAcceso) {
      this.usuarioAcceso = _usuarioAcceso;
      this.usuarioAccesoModified = true;
      this.usuarioAccesoNull = ((this.usuarioAcceso==null));
   }

   public void setNullUsuarioAcceso() {
      this.usuarioAcceso = null;
      this.usuarioAccesoModified = true;
      this.usuarioAccesoNull = true;
   }

   public boolean isNullUsuarioAcceso() {
      return(this.usuarioAccesoNull);
   }

   public long getOperacionesFallo() {
      return(operacionesFallo);
   }

   public void setOperacionesFallo(long _operacionesFallo) {
      this.operacionesFallo = _operacionesFallo;
      this.operacionesFalloModified = true;
      this.operacionesFalloNull = false;
   }

   public void setNullOperacionesFallo() {
      this.operacionesFallo = 0L;
      this.operacionesFalloModified = true;
      this.operacionesFalloNull = true;
   }

	/**
	 * Like the other sum methods, adds up one column over the rows matching the where fragment.
	 */
	public static double sumOperacionesFallo(Connection _connection, String _where)
				throws SQLException
	{
		return(sumByCriteria(_connection, _where, "OPERACIONES_FALLO"));
	}

   public boolean isNullOperacionesFallo() {
      return(this.operacionesFalloNull);
   }

   public long getDatosFallo() {
      return(datosFallo);
   }

   public void setDatosFallo(long _datosFallo) {
      this.datosFallo = _datosFallo;
      this.datosFalloModified = true;
      this.datosFalloNull = false;
   }

   public void setNullDatosFallo() {
      this.datosFallo = 0L;
      this.datosFalloModified = true;
      this.datosFalloNull = true;
   }

	public static double sumDatosFallo(Connection _connection, String _where)
				throws SQLException
	{
		return(sumByCriteria(_connection, _where, "DATOS_FALLO"));
	}

   public boolean isNullDatosFallo() {
      return(this.datosFalloNull);
   }

   public long getOperacionesExito() {
      return(operacionesExito);
   }

   public void setOperacionesExito(long _operacionesExito) {
      this.operacionesExito = _operacionesExito;
      this.operacionesExitoModified = true;
      this.operacionesExitoNull = false;
   }

   public void setNullOperacionesExito() {
      this.operacionesExito = 0L;
      this.operacionesExitoModified = true;
      this.operacionesExitoNull = true;
   }

	public static double sumOperacionesExito(Connection _connection, String _where)
				throws SQLException
	{
		return(sumByCriteria(_connection, _where, "OPERACIONES_EXITO"));
	}

   public boolean isNullOperacionesExito() {
      return(this.operacionesExitoNull);
   }

   public long getDatosExito() {
      return(datosExito);
   }

   public void setDatosExito(long _datosExito) {
      this.datosExito = _datosExito;
      this.datosExitoModified = true;
      this.datosExitoNull = false;
   }

   public void setNullDatosExito() {
      this.datosExito = 0L;
      this.datosExitoModified = true;
      this.datosExitoNull = true;
   }

	public static double sumDatosExito(Connection _connection, String _where)
				throws SQLException
	{
		return(sumByCriteria(_connection, _where, "DATOS_EXITO"));
	}

   public boolean isNullDatosExito() {
      return(this.datosExitoNull);
   }

   /**
    * Each column passes through its own setter or setNull, so every flag in the copy is marked
    * modified and inserting the copy lists all ten columns. Values also pass through the getters,
    * so a string stored as "null" becomes "" and the date goes through setFecHorAct and its
    * helper.
    */
   public CenbdtInterfOperacion copy() {
      CenbdtInterfOperacion newObj = new CenbdtInterfOperacion();

      if (this.isNullIdInterfase()) {
         newObj.setNullIdInterfase();
      } else {
         newObj.setIdInterfase(this.getIdInterfase());
      }

      if (this.isNullOperacion()) {
         newObj.setNullOperacion();
      } else {
         newObj.setOperacion(this.getOperacion());
      }

      if (this.isNullFecHorAct()) {
         newObj.setNullFecHorAct();
      } else {
         newObj.setFecHorAct(this.getFecHorAct());
      }

      if (this.isNullCodUsuarioAct()) {
         newObj.setNullCodUsuarioAct();
      } else {
         newObj.setCodUsuarioAct(this.getCodUsuarioAct());
      }

      if (this.isNullOptimistLock()) {
         newObj.setNullOptimistLock();
      } else {
         newObj.setOptimistLock(this.getOptimistLock());
      }

      if (this.isNullUsuarioAcceso()) {
         newObj.setNullUsuarioAcceso();
      } else {
         newObj.setUsuarioAcceso(this.getUsuarioAcceso());
      }

      if (this.isNullOperacionesFallo()) {
         newObj.setNullOperacionesFallo();
      } else {
         newObj.setOperacionesFallo(this.getOperacionesFallo());
      }

      if (this.isNullDatosFallo()) {
         newObj.setNullDatosFallo();
      } else {
         newObj.setDatosFallo(this.getDatosFallo());
      }

      if (this.isNullOperacionesExito()) {
         newObj.setNullOperacionesExito();
      } else {
         newObj.setOperacionesExito(this.getOperacionesExito());
      }

      if (this.isNullDatosExito()) {
         newObj.setNullDatosExito();
      } else {
         newObj.setDatosExito(this.getDatosExito());
      }

      return(newObj);
   }

   /**
    * Builds the column list and placeholder list from the modified flags only, so columns that
    * were never set are left out of the statement. Returns true or throws.
    */
   public boolean insert(Connection _connection)
      throws SQLException
   {
      StringBuffer strColumns = new StringBuffer(160);
      StringBuffer strValues = new StringBuffer(30);

	  	// cFirstTime is a space before the first entry and a comma after it. For example, with
	  	// only OPERACION and FEC_HOR_ACT modified, strColumns becomes
	  	// "OPERACION","FEC_HOR_ACT","OPTIMIST_LOCK" behind a leading space and strValues becomes
	  	// ?,?,?.
	  	char cFirstTime = (' ');

  	if (this.idInterfaseModified) {

			// Column names are wrapped in double quotes as SQL identifiers here, unlike the
			// unquoted names in update.
			strColumns.append(cFirstTime).append("\"").append("ID_INTERFASE").append("\"");
         strValues.append(cFirstTime).append("?");
	  		cFirstTime = (',');
      }

  	if (this.operacionModified) {

			strColumns.append(cFirstTime).append("\"").append("OPERACION").append("\"");
         strValues.append(cFirstTime).append("?");
	  		cFirstTime = (',');
      }

  	if (this.fecHorActModified) {

			strColumns.append(cFirstTime).append("\"").append("FEC_HOR_ACT").append("\"");
         strValues.append(cFirstTime).append("?");
	  		cFirstTime = (',');
      }

  	if (this.codUsuarioActModified) {

			strColumns.append(cFirstTime).append("\"").append("COD_USUARIO_ACT").append("\"");
         strValues.append(cFirstTime).append("?");
	  		cFirstTime = (',');
      }

  	if (this.usuarioAccesoModified) {

			strColumns.append(cFirstTime).append("\"").append("USUARIO_ACCESO").append("\"");
         strValues.append(cFirstTime).append("?");
	  		cFirstTime = (',');
      }

  	if (this.operacionesFalloModified) {

			strColumns.append(cFirstTime).append("\"").append("OPERACIONES_FALLO").append("\"");
         strValues.append(cFirstTime).append("?");
	  		cFirstTime = (',');
      }

  	if (this.datosFalloModified) {

			strColumns.append(cFirstTime).append("\"").append("DATOS_FALLO").append("\"");
         strValues.append(cFirstTime).append("?");
	  		cFirstTime = (',');
      }

  	if (this.operacionesExitoModified) {

			strColumns.append(cFirstTime).append("\"").append("OPERACIONES_EXITO").append("\"");
         strValues.append(cFirstTime).append("?");
	  		cFirstTime = (',');
      }

  	if (this.datosExitoModified) {

			strColumns.append(cFirstTime).append("\"").append("DATOS_EXITO").append("\"");
         strValues.append(cFirstTime).append("?");
	  		cFirstTime = (',');
      }


  	// OPTIMIST_LOCK is appended unconditionally and last, so the final placeholder always belongs
  	// to it.
  	strColumns.append(cFirstTime).append("\"").append("OPTIMIST_LOCK").append("\"");
			strValues.append(cFirstTime).append("?");
	  	
	  		cFirstTime = (',');

			// 47 is the exact length of the fixed text: 36 characters for the INSERT INTO prefix
			// with its parenthesis, 10 for ") VALUES (" and 1 for the closing parenthesis. It only
			// sizes the buffer.
			StringBuffer strSentence=new StringBuffer(47+strColumns.length()+strValues.length());
			strSentence.append("INSERT INTO CENBDT_INTERF_OPERACION(").append(strColumns).append(") VALUES (").append(strValues).append(")");

			// iIndex counts JDBC parameters from 1. The bind blocks below must test the same flags
			// in the same order as the list building above, or values land in the wrong columns.
			int iIndex=1;

			PreparedStatement ps=null;

			try{
		ps=_connection.prepareStatement(strSentence.toString());
		
    if (this.idInterfaseModified) {

        if (this.idInterfaseNull) {
           ps.setNull(iIndex++,Types.NUMERIC);
        } else {
           ps.setLong(iIndex++,idInterfase);
        }

     }

    if (this.operacionModified) {

        if (this.operacionNull) {
           ps.setNull(iIndex++,Types.VARCHAR);
        } else {
           ps.setString(iIndex++,operacion);
        }

     }

    if (this.fecHorActModified) {

        if (this.fecHorActNull) {
           ps.setNull(iIndex++,Types.DATE);
        } else {
           // The java.sql.Date is widened to a Timestamp with full milliseconds, so whatever time
           // part the stored Date carries is written.
           ps.setTimestamp(iIndex++,new Timestamp(fecHorAct.getTime()));
        }

     }

    if (this.codUsuarioActModified) {

        if (this.codUsuarioActNull) {
           ps.setNull(iIndex++,Types.VARCHAR);
        } else {
           ps.setString(iIndex++,codUsuarioAct);
        }

     }

    if (this.usuarioAccesoModified) {

        if (this.usuarioAccesoNull) {
           ps.setNull(iIndex++,Types.VARCHAR);
        } else {
           ps.setString(iIndex++,usuarioAcceso);
        }

     }

    if (this.operacionesFalloModified) {

        if (this.operacionesFalloNull) {
           ps.setNull(iIndex++,Types.NUMERIC);
        } else {
           ps.setLong(iIndex++,operacionesFallo);
        }

     }

    if (this.datosFalloModified) {

        if (this.datosFalloNull) {
           ps.setNull(iIndex++,Types.NUMERIC);
        } else {
           ps.setLong(iIndex++,datosFallo);
        }

     }

    if (this.operacionesExitoModified) {

        if (this.operacionesExitoNull) {
           ps.setNull(iIndex++,Types.NUMERIC);
        } else {
           ps.setLong(iIndex++,operacionesExito);
        }

     }

    if (this.datosExitoModified) {

        if (this.datosExitoNull) {
           ps.setNull(iIndex++,Types.NUMERIC);
        } else {
           ps.setLong(iIndex++,datosExito);
        }

     }


        // A new row always starts with lock 1, whatever value this object held.
        ps.setLong(iIndex++,1);

		// The held lock becomes 1 to match the stored row, so a later update or delete on this
		// object finds it.
		setOptimistLock(1);
              	ps.executeUpdate();
              } finally
                {
               	// Closing in finally releases the statement whether or not executeUpdate threw.
               	// Any SQLException still reaches the caller.
               	if(ps != null) ps.close();
              }

     return(true);
   }

   /**
    * Writes every column through the fixed SQL_INSERT_ALL and ignores modified flags. Columns
    * never set are bound as SQL NULL because their null flags start true.
    */
   public boolean insertAll(Connection _connection)
      throws SQLException
   {
      
			int iIndex = 1;

			PreparedStatement ps = null;

			try
			{
			 ps = _connection.prepareStatement(SQL_INSERT_ALL);	

      // Bind order follows the column list of SQL_INSERT_ALL, not the field order: OPTIMIST_LOCK
      // is declared fifth but bound tenth.
      if (this.idInterfaseNull) {
             ps.setNull(iIndex++,Types.NUMERIC);
      } else {
             ps.setLong(iIndex++,idInterfase);
      }

      if (this.operacionNull) {
             ps.setNull(iIndex++,Types.VARCHAR);
      } else {
             ps.setString(iIndex++,operacion);
      }

      if (this.fecHorActNull) {
             ps.setNull(iIndex++,Types.DATE);
      } else {
             ps.setTimestamp(iIndex++,new Timestamp(fecHorAct.getTime()));
      }

      if (this.codUsuarioActNull) {
             ps.setNull(iIndex++,Types.VARCHAR);
      } else {
             ps.setString(iIndex++,codUsuarioAct);
      }

      if (this.usuarioAccesoNull) {
             ps.setNull(iIndex++,Types.VARCHAR);
      } else {
             ps.setString(iIndex++,usuarioAcceso);
      }

      if (this.operacionesFalloNull) {
             ps.setNull(iIndex++,Types.NUMERIC);
      } else {
             ps.setLong(iIndex++,operacionesFallo);
      }

      if (this.datosFalloNull) {
             ps.setNull(iIndex++,Types.NUMERIC);
      } else {
             ps.setLong(iIndex++,datosFallo);
      }

      if (this.operacionesExitoNull) {
             ps.setNull(iIndex++,Types.NUMERIC);
      } else {
             ps.setLong(iIndex++,operacionesExito);
      }

      if (this.datosExitoNull) {
             ps.setNull(iIndex++,Types.NUMERIC);
      } else {
             ps.setLong(iIndex++,datosExito);
      }

			// As in insert, the stored lock starts at 1.
			ps.setLong(iIndex++,1);

         setOptimistLock(1);

      ps.executeUpdate();

			}finally
			{
				if (ps != null)
					ps.close();
				ps=null;
			}
         return (true);
    }

   /**
    * The SET list holds only the modified columns plus OPTIMIST_LOCK. When no other column is
    * modified, the method skips the database and returns true without changing the held lock. Zero
    * matched rows raise GcgcCorruptedRegisterException.
    */
   public boolean update(Connection _connection)
      throws SQLException,
             GcgcCorruptedRegisterException
   {
	  	StringBuffer strSet = new StringBuffer(180);

		StringBuffer strSentence;

		PreparedStatement ps = null;

		long lNextOptimistLock = 1L;

		char cFirstTime = (' ');

	  	boolean hasColumnToUpdate=false;

  	// Same ordering rule as insert: the bind section further down must test these flags in exactly
  	// this order.
  	if (this.idInterfaseModified) {

			strSet.append(cFirstTime).append("ID_INTERFASE").append("=?");
	  		cFirstTime = (',');
			hasColumnToUpdate=true;
      }

  	if (this.operacionModified) {

			strSet.append(cFirstTime).append("OPERACION").append("=?");
	  		cFirstTime = (',');
			hasColumnToUpdate=true;
      }

  	if (this.fecHorActModified) {

			strSet.append(cFirstTime).append("FEC_HOR_ACT").append("=?");
	  		cFirstTime = (',');
			hasColumnToUpdate=true;
      }

  	if (this.codUsuarioActModified) {

			strSet.append(cFirstTime).append("COD_USUARIO_ACT").append("=?");
	  		cFirstTime = (',');
			hasColumnToUpdate=true;
      }

  	if (this.usuarioAccesoModified) {

			strSet.append(cFirstTime).append("USUARIO_ACCESO").append("=?");
	  		cFirstTime = (',');
			hasColumnToUpdate=true;
      }

  	if (this.operacionesFalloModified) {

			strSet.append(cFirstTime).append("OPERACIONES_FALLO").append("=?");
	  		cFirstTime = (',');
			hasColumnToUpdate=true;
      }

  	if (this.datosFalloModified) {

			strSet.append(cFirstTime).append("DATOS_FALLO").append("=?");
	  		cFirstTime = (',');
			hasColumnToUpdate=true;
      }

  	if (this.operacionesExitoModified) {

			strSet.append(cFirstTime).append("OPERACIONES_EXITO").append("=?");
	  		cFirstTime = (',');
			hasColumnToUpdate=true;
      }

  	if (this.datosExitoModified) {

			strSet.append(cFirstTime).append("DATOS_EXITO").append("=?");
	  		cFirstTime = (',');
			hasColumnToUpdate=true;
      }


  	strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
	  	
		// hasColumnToUpdate ignores OPTIMIST_LOCK, so a statement that would only bump the lock is
		// never run.
		if (hasColumnToUpdate) {

			// 92 is 35 characters for the UPDATE prefix through SET plus 57 for the fixed WHERE
			// clause. It only sizes the buffer.
			strSentence = new StringBuffer( 92 + strSet.length() );
			strSentence.append("UPDATE CENBDT_INTERF_OPERACION SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_INTERFASE=? AND OPERACION=? AND OPTIMIST_LOCK=?");

	  		int iIndex = 1;

			try
			{
			ps = _connection.prepareStatement(strSentence.toString());

     // Key columns in the SET list and in the WHERE clause both bind the current field values.
     // Changing idInterfase or operacion before update therefore makes the WHERE clause look for a
     // row with the new key.
     if (this.idInterfaseModified) {
        if (this.idInterfaseNull) {
           ps.setNull(iIndex++,Types.NUMERIC);
        } else {
           ps.setLong(iIndex++,idInterfase);
        }
     }

     if (this.operacionModified) {
        if (this.operacionNull) {
           ps.setNull(iIndex++,Types.VARCHAR);
        } else {
           ps.setString(iIndex++,operacion);
        }
     }

     if (this.fecHorActModified) {
        if (this.fecHorActNull) {
           ps.setNull(iIndex++,Types.DATE);
        } else {
           ps.setTimestamp(iIndex++,new Timestamp(fecHorAct.getTime()));
        }
     }

     if (this.codUsuarioActModified) {
        if (this.codUsuarioActNull) {
           ps.setNull(iIndex++,Types.VARCHAR);
        } else {
           ps.setString(iIndex++,codUsuarioAct);
        }
     }

     if (this.usuarioAccesoModified) {
        if (this.usuarioAccesoNull) {
           ps.setNull(iIndex++,Types.VARCHAR);
        } else {
           ps.setString(iIndex++,usuarioAcceso);
        }
     }

     if (this.operacionesFalloModified) {
        if (this.operacionesFalloNull) {
           ps.setNull(iIndex++,Types.NUMERIC);
        } else {
           ps.setLong(iIndex++,operacionesFallo);
        }
     }

     if (this.datosFalloModified) {
        if (this.datosFalloNull) {
           ps.setNull(iIndex++,Types.NUMERIC);
        } else {
           ps.setLong(iIndex++,datosFallo);
        }
     }

     if (this.operacionesExitoModified) {
        if (this.operacionesExitoNull) {
           ps.setNull(iIndex++,Types.NUMERIC);
        } else {
           ps.setLong(iIndex++,operacionesExito);
        }
     }

     if (this.datosExitoModified) {
        if (this.datosExitoNull) {
           ps.setNull(iIndex++,Types.NUMERIC);
        } else {
           ps.setLong(iIndex++,datosExito);
        }
     }


			// the lock counter wraps around after 99
			if (optimistLock < 99L)
			{
				// Worked values: a held 5 becomes 6, 98 becomes 99, and 99 takes the else branch
				// and becomes 1. Any value below 99, including the 0 of a never-set lock, is
				// incremented.
				lNextOptimistLock = optimistLock + 1;
			}
			else
			{
				lNextOptimistLock = 1;
			}

			// The next counter fills the OPTIMIST_LOCK placeholder, which is always the last one
			// of the SET list.
			ps.setLong(iIndex++,lNextOptimistLock);

           // The three WHERE placeholders follow the SET ones: the key fields, then the held lock.
           // The row matches only while its stored counter still equals the held value.
           ps.setLong(iIndex++,idInterfase);
           
		   ps.setString(iIndex++,operacion);
		   
		   ps.setLong(iIndex,optimistLock);	   
   
		   // Zero rows means the key is absent or the counter has moved on. The exception is
		   // thrown before the held lock advances, so the object keeps its old value.
		   if ( ps.executeUpdate() == 0 )
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INTERF_OPERACION");

			}finally
			{
				if (ps != null)
					ps.close();
				ps=null;
			}

		// The held lock advances only after a successful executeUpdate, which keeps the object in
		// step with the row for the next update or delete.
		setOptimistLock(lNextOptimistLock);

		}

    // Also returns true when nothing was written because no column was modified.
    return (true);
   }

   /**
    * Removes the row that matches the key fields and the held lock, binding them without checking
    * their null flags. Zero rows raise GcgcCorruptedRegisterException with the same message text
    * as update.
    */
   public boolean delete(Connection _connection)
      throws SQLException,
             GcgcCorruptedRegisterException
   {
      int iIndex = 1;

      PreparedStatement ps = null;

	  	try
		{
        ps = _connection.prepareStatement(SQL_DELETE);
		ps.setLong(iIndex++,idInterfase);
		ps.setString(iIndex++,operacion);
		ps.setLong(iIndex,optimistLock);
  
		if (ps.executeUpdate() == 0)
           throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INTERF_OPERACION");

		}finally
		{
			if (ps != null)
           		ps.close();
			ps=null;
		}
     
	  return (true);
   }

	/**
	 * Returns null when no row matches. Otherwise only the first row is loaded, and the result has
	 * every modified flag false, so a following update writes only the columns set afterwards.
	 */
	public static CenbdtInterfOperacion read(Connection _connection
					,long _idInterfase
					,String _operacion
					)
        throws SQLException
   {
		CenbdtInterfOperacion  refCenbdtInterfOperacion=new CenbdtInterfOperacion();
		int iIndex=1;

		PreparedStatement ps=null;
		ps=_connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex++,_idInterfase);
		ps.setString(iIndex++,_operacion);
   

		ResultSet rs=ps.executeQuery();

     if (rs.next()) {
        refCenbdtInterfOperacion.loadResultSet(rs);
     } else {
        refCenbdtInterfOperacion=null;
     }

     // Under JDBC, closing the statement also closes the result set it produced.
     ps.close();


		return(refCenbdtInterfOperacion);
   }

   /**
    * Reads by column name from the current row, so the caller must already have moved the cursor
    * with next(). Modified flags are left untouched.
    */
   public void loadResultSet(ResultSet _rs)
      throws SQLException
   {
		this.idInterfase = _rs.getLong("ID_INTERFASE");
		// wasNull reports only the last column read, so each call must come directly after its
		// matching get, or flags pair with the wrong column.
		this.idInterfaseNull = _rs.wasNull();

		this.operacion = _rs.getString("OPERACION");
		this.operacionNull = _rs.wasNull();

		// The Timestamp is narrowed to a java.sql.Date that keeps its milliseconds. The wasNull
		// check below refers to the second getTimestamp call on the same column.
		if (_rs.getTimestamp("FEC_HOR_ACT")!=null)
			this.fecHorAct = new java.sql.Date(_rs.getTimestamp("FEC_HOR_ACT").getTime());
		else
			this.fecHorAct = null;
		this.fecHorActNull = _rs.wasNull();

		this.codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		this.codUsuarioActNull = _rs.wasNull();

		// The loaded lock is the value that update and delete will match against.
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();

		this.usuarioAcceso = _rs.getString("USUARIO_ACCESO");
		this.usuarioAccesoNull = _rs.wasNull();

		this.operacionesFallo = _rs.getLong("OPERACIONES_FALLO");
		this.operacionesFalloNull = _rs.wasNull();

		this.datosFallo = _rs.getLong("DATOS_FALLO");
		this.datosFalloNull = _rs.wasNull();

		this.operacionesExito = _rs.getLong("OPERACIONES_EXITO");
		this.operacionesExitoNull = _rs.wasNull();

		this.datosExito = _rs.getLong("DATOS_EXITO");
		this.datosExitoNull = _rs.wasNull();
		

   }

	/**
	 * Appends _where after WHERE and _sort after ORDER BY as raw SQL text, and null or blank
	 * arguments drop the clause. For example, where OPERACION='X' and sort ID_INTERFASE give
	 * SELECT * ... WHERE OPERACION='X' ORDER BY ID_INTERFASE. Returns an untyped Vector of
	 * CenbdtInterfOperacion objects, which is empty when nothing matches.
	 */
	public static Vector search(Connection _connection, String _where, String _sort)
				throws SQLException
	{
		String query="SELECT * FROM CENBDT_INTERF_OPERACION ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdtInterfOperaciones = new Vector();
		while (ls_rs.next()) {
			CenbdtInterfOperacion myCenbdtInterfOperacion = new CenbdtInterfOperacion();
			myCenbdtInterfOperacion.loadResultSet(ls_rs);
			myCenbdtInterfOperaciones.addElement (myCenbdtInterfOperacion);
		}
		ls_rs.close();
		myStatement.close();

		return(myCenbdtInterfOperaciones);
	}

	/**
	 * COUNT(*) returns exactly one row even when nothing matches, so the result of next() is not
	 * checked and the count is then 0.
	 */
	public static long countByCriteria(Connection _connection, String _where)
				throws SQLException
	{
		String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_INTERF_OPERACION ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();

		return(ll_recordCount);
	}

	/**
	 * _columnName is placed into the SELECT as text by the sum wrappers. SUM over no rows is SQL
	 * NULL and getDouble turns that into 0.0, so "no rows" and "all zero" both give 0.0.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName)
				throws SQLException
	{
		String query="SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_INTERF_OPERACION ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();

		return(ld_sumatory);
	}

	/**
	 * _function and _columnName are inserted as text. For example, MAX with OPERACIONES_EXITO
	 * builds SELECT MAX(OPERACIONES_EXITO) AS CALCULATION FROM CENBDT_INTERF_OPERACION.
	 */
	private static Object functionByCriteria(Connection _connection,
		String _where,
		String _columnName,
		String _function)
				throws SQLException
	{
		String query="SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_INTERF_OPERACION ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			// Numeric results are converted to Double and timestamps to java.sql.Date. Other
			// types, such as strings, are returned as the driver gave them, and the result is null
			// when the aggregate is NULL.
			if (obj_result instanceof java.math.BigDecimal)
		      obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
			else if (obj_result instanceof java.sql.Timestamp)
			obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();

		return(obj_result);
	}

	/**
	 * _columnName may be any column of the table, and the returned type follows the conversion in
	 * functionByCriteria.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
				throws SQLException
	{
    	 return(functionByCriteria(_connection, _where, _columnName, "MAX"));
	}

	public static Object minByCriteria(Connection _connection, String _where, String _columnName)
				throws SQLException
	{
		return(functionByCriteria(_connection, _where, _columnName, "MIN"));
	}

	/**
	 * Fetches the next value of sequence CENBDT_SEQ_INTERF_OPERACION from DUAL and stores it
	 * through setIdInterfase. That marks the key modified, so insert includes it. If the query
	 * returns no row, the id is left unchanged.
	 */
	public void newId(Connection _connection)
		throws SQLException
	{
		Connection conn=null;
		ResultSet rs=null;
		Statement st=null;
		try
		{
			st=_connection.createStatement();
			rs=st.executeQuery("SELECT CENBDT_SEQ_INTERF_OPERACION.NEXTVAL FROM DUAL");
			if(rs.next())
				setIdInterfase(rs.getLong(1));
			rs.close();
		}finally
		{
			// Closing the statement in finally also releases the result set when the query throws
			// before rs.close runs.
			if(st!=null) st.close();
		}
	}

	/**
	 * Borrows a connection from the Pool singleton for the sequence query and hands it back in
	 * finally, even when the query throws.
	 */
	public void newId()
			throws SQLException
	{
	    Pool refPool = Pool.getInstance();
		Connection conn=null;
		try
		{
			conn=refPool.getConnection();
			newId(conn);
		}finally
		{
			if(conn!=null) refPool.freeConnection(conn);
		}

	}



}
