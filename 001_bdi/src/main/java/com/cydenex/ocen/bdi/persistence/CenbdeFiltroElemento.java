/*
 * Maps rows of table CENBDE_FILTRO_ELEMENTO, keyed by ID_FILTRO, to objects. Each column has a
 * value field, a null flag and a modified flag: setters raise both flags, and loadResultSet or a
 * successful insert, insertAll or update clears the modified ones. insert and update build their
 * SQL from only the modified columns, while insertAll writes every column. OPTIMIST_LOCK acts as a
 * version counter: inserts set it to 1, update and delete match on it, and update advances it,
 * wrapping to 1 after 99. Static methods read by key, search with free-text criteria, and count or
 * aggregate, while newId draws the key from a sequence.
 */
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

/**
 * A new instance has every column null and unmodified; its state comes only from the setters, copy
 * or loadResultSet.
 */
public class CenbdeFiltroElemento 
{

    
		/**
		 * Eight placeholders, bound by insertAll in exactly this column order, so any reordering
		 * here must be matched there.
		 */
		private static final String SQL_INSERT_ALL="" +
			"INSERT INTO CENBDE_FILTRO_ELEMENTO(" +
			"ID_FILTRO," +
			"COD_TIPO_ELEMENTO," +
			"NOMBRE," +
			"FEC_HOR_CREACION," +
			"FEC_HOR_ACT," +
			"COD_USUARIO_ACT," +
			"PROGRAMA_ACT," +
			"OPTIMIST_LOCK" +
			") VALUES(?,?,?,?,?,?,?,?)";
		/**
		 * Matching on both key and lock means a row whose lock was advanced after this object read
		 * it is not deleted; delete turns zero affected rows into GcgcCorruptedRegisterException.
		 */
		private static final String SQL_DELETE=""+
			"DELETE FROM CENBDE_FILTRO_ELEMENTO "+
			"WHERE ID_FILTRO=? AND OPTIMIST_LOCK=?";
		/**
		 * loadResultSet reads columns by name, so the column order of SELECT * does not matter.
		 */
		private static final String SQL_READ=""+
			"SELECT * FROM CENBDE_FILTRO_ELEMENTO "+
			"WHERE ID_FILTRO=?";
	    /**
	     * Primitive key used in the WHERE clause of update and delete; a null key is represented
	     * by idFiltroNull, with the value left at 0.
	     */
	    private long idFiltro;
		/**
		 * Null flags start true, so a fresh object reports every column as null until it is set or
		 * loaded.
		 */
		private boolean idFiltroNull=true;
		/**
		 * Modified flags decide which columns insert and update put into their statements.
		 */
		private boolean idFiltroModified=false;
		private String codTipoElemento;
		private boolean codTipoElementoNull=true;
		private boolean codTipoElementoModified=false;
		private String nombre;
		private boolean nombreNull=true;
		private boolean nombreModified=false;
		private Date fecHorCreacion;
		private boolean fecHorCreacionNull=true;
		private boolean fecHorCreacionModified=false;
		private Date fecHorAct;
		private boolean fecHorActNull=true;
		private boolean fecHorActModified=false;
		private String codUsuarioAct;
		private boolean codUsuarioActNull=true;
		private boolean codUsuarioActModified=false;
		private String programaAct;
		private boolean programaActNull=true;
		private boolean programaActModified=false;
		/**
		 * Version counter compared in the WHERE clause of update and delete.
		 */
		private long optimistLock;
		private boolean optimistLockNull=true;
		private boolean optimistLockModified=false;
		
		public long getIdFiltro()
		{
			return idFiltro;
		}

		public void setIdFiltro( long _idFiltro )
		{
			idFiltro=_idFiltro;
			idFiltroModified=true;
			idFiltroNull=false;
		}

		/**
		 * Because the modified flag is raised, insert and update then bind SQL NULL for this
		 * column rather than the stored 0.
		 */
		public void setNullIdFiltro()
		{
			idFiltro=0L;
			idFiltroModified=true;
			idFiltroNull=true;
		}

		/**
		 * Returns SUM(ID_FILTRO) over the rows matching _where, which is appended after WHERE as
		 * raw text.
		 */
		public static double sumIdFiltro( Connection _connection, String _where ) throws SQLException
		{
			return sumByCriteria( _connection, _where, "ID_FILTRO" );
		}

		public boolean isNullIdFiltro()
		{
			return idFiltroNull;
		}
		
		/**
		 * Both a Java null and the literal text "null" come back as "", so use
		 * isNullCodTipoElemento to tell whether the column is null.
		 */
		public String getCodTipoElemento()
		{
		    if(codTipoElemento == null)
		        return "";
		    else if(codTipoElemento.equals("null"))
		        return "";
		    else 
		        return codTipoElemento;
		}

		/**
		 * A null argument sets the null flag, so passing null has the same effect as
		 * setNullCodTipoElemento.
		 */
		public void setCodTipoElemento( String _codTipoElemento )
		{
			codTipoElemento=_codTipoElemento;
			codTipoElementoModified=true;
			codTipoElementoNull=(codTipoElemento==null);
		}

		public void setNullCodTipoElemento()
		{
			codTipoElemento=null;
			codTipoElementoModified=true;
			codTipoElementoNull=true;
		}
		
		public boolean isNullCodTipoElemento()
		{
			return codTipoElementoNull;
		}
		
		/**
		 * Same rule as getCodTipoElemento: null and the text "null" both return "".
		 */
		public String getNombre()
		{
		    if(nombre == null)
		        return "";
		    else if(nombre.equals("null"))
		        return "";
		    else 
		        return nombre;
		}

		public void setNombre( String _nombre )
		{
			nombre=_nombre;
			nombreModified=true;
			nombreNull=(nombre==null);
		}

		public void setNullNombre()
		{
			nombre=null;
			nombreModified=true;
			nombreNull=true;
		}
		
		public boolean isNullNombre()
		{
			return nombreNull;
		}
		
		
		public Date getFecHorCreacion()
		{
			return fecHorCreacion;
		}

		/**
		 * The value stored is whatever SQLLanguageHelper.simpleDateWithoutTime returns, and the
		 * null flag follows that result, not the argument.
		 */
		public void setFecHorCreacion( Date _fecHorCreacion )
		{
			fecHorCreacion=SQLLanguageHelper.simpleDateWithoutTime( _fecHorCreacion ); 
			fecHorCreacionModified=true;
			fecHorCreacionNull=(fecHorCreacion==null);
		}

		/**
		 * Stores the date exactly as given, without passing it through SQLLanguageHelper.
		 */
		public void setFecHorCreacionExtended( Date _fecHorCreacion )
		{
			fecHorCreacion=_fecHorCreacion;
			fecHorCreacionModified=true;
			fecHorCreacionNull=(fecHorCreacion==null);
		}

		public void setNullFecHorCreacion()
		{
			fecHorCreacion=null;
			fecHorCreacionModified=true;
			fecHorCreacionNull=true;
		}
		
		public boolean isNullFecHorCreacion()
		{
			return fecHorCreacionNull;
		}
		
		
		public Date getFecHorAct()
		{
			return fecHorAct;
		}

		/**
		 * insert calls this with the current time when the caller has not set the column.
		 */
		public void setFecHorAct( Date _fecHorAct )
		{
			fecHorAct=_fecHorAct;
			fecHorActModified=true;
			fecHorActNull=(fecHorAct==null);
		}

		/**
		 * Stores the date as given, with the same effect as setFecHorAct.
		 */
		public void setFecHorActExtended( Date _fecHorAct )
		{
			fecHorAct=_fecHorAct;
			fecHorActModified=true;
			fecHorActNull=(fecHorAct==null);
		}

		public void setNullFecHorAct()
		{
			fecHorAct=null;
			fecHorActModified=true;
			fecHorActNull=true;
		}
		
		public boolean isNullFecHorAct()
		{
			return fecHorActNull;
		}
		
		
		/**
		 * Null and the text "null" both return "", as in the other string getters.
		 */
		public String getCodUsuarioAct()
		{
		    if(codUsuarioAct == null)
		        return "";
		    else if(codUsuarioAct.equals("null"))
		        return "";
		    else 
		        return codUsuarioAct;
		}

		public void setCodUsuarioAct( String _codUsuarioAct )
		{
			codUsuarioAct=_codUsuarioAct;
			codUsuarioActModified=true;
			codUsuarioActNull=(codUsuarioAct==null);
		}

		public void setNullCodUsuarioAct()
		{
			codUsuarioAct=null;
			codUsuarioActModified=true;
			codUsuarioActNull=true;
		}
		
		public boolean isNullCodUsuarioAct()
		{
			return codUsuarioActNull;
		}
		
		/**
		 * Null and the text "null" both return "", as in the other string getters.
		 */
		public String getProgramaAct()
		{
		    if(programaAct == null)
		        return "";
		    else if(programaAct.equals("null"))
		        return "";
		    else 
		        return programaAct;
		}

		public void setProgramaAct( String _programaAct )
		{
			programaAct=_programaAct;
			programaActModified=true;
			programaActNull=(programaAct==null);
		}

		public void setNullProgramaAct()
		{
			programaAct=null;
			programaActModified=true;
			programaActNull=true;
		}
		
		public boolean isNullProgramaAct()
		{
			return programaActNull;
		}
		
		
		public long getOptimistLock()
		{
			return optimistLock;
		}

		/**
		 * insert and update overwrite this value; setting it by hand changes which stored version
		 * update and delete will match.
		 */
		public void setOptimistLock( long _optimistLock )
		{
			optimistLock=_optimistLock;
			optimistLockModified=true;
			optimistLockNull=false;
		}

		public void setNullOptimistLock()
		{
			optimistLock=0L;
			optimistLockModified=true;
			optimistLockNull=true;
		}

		/**
		 * Returns SUM(OPTIMIST_LOCK) over rows matching _where, using the same raw-text criteria
		 * as sumIdFiltro.
		 */
		public static double sumOptimistLock( Connection _connection, String _where ) throws SQLException
		{
			return sumByCriteria( _connection, _where, "OPTIMIST_LOCK" );
		}

		public boolean isNullOptimistLock()
		{
			return optimistLockNull;
		}


		/**
		 *Obtiene una copia (clone) del objeto.
		 */
		public CenbdeFiltroElemento copy()
		{
			// Every column goes through a setter, so the copy has all modified flags true and an
			// insert of it lists every column. Strings are copied through their getters, so a
			// stored "null" text becomes "", and the creation date passes through
			// setFecHorCreacion and thus SQLLanguageHelper again.
			CenbdeFiltroElemento newObj=new CenbdeFiltroElemento();
			if ( idFiltroNull )
			{
				newObj.setNullIdFiltro();
			}
			else
			{
				newObj.setIdFiltro( getIdFiltro() );
			}
			if ( codTipoElementoNull )
			{
				newObj.setNullCodTipoElemento();
			}
			else
			{
				newObj.setCodTipoElemento( getCodTipoElemento() );
			}
			if ( nombreNull )
			{
				newObj.setNullNombre();
			}
			else
			{
				newObj.setNombre( getNombre() );
			}
			if ( fecHorCreacionNull )
			{
				newObj.setNullFecHorCreacion();
			}
			else
			{
				newObj.setFecHorCreacion( getFecHorCreacion() );
			}
			if ( fecHorActNull )
			{
				newObj.setNullFecHorAct();
			}
			else
			{
				newObj.setFecHorAct( getFecHorAct() );
			}
			if ( codUsuarioActNull )
			{
				newObj.setNullCodUsuarioAct();
			}
			else
			{
				newObj.setCodUsuarioAct( getCodUsuarioAct() );
			}
			if ( programaActNull )
			{
				newObj.setNullProgramaAct();
			}
			else
			{
				newObj.setProgramaAct( getProgramaAct() );
			}
			if ( optimistLockNull )
			{
				newObj.setNullOptimistLock();
			}
			else
			{
				newObj.setOptimistLock( getOptimistLock() );
			}
			return newObj;
		}

		/**
		 *Set all modification flags to false.
		 */
		protected void resetModifiedFlags()
		{
			// Called after a successful insert, insertAll or update and at the end of
			// loadResultSet, so that the object then counts as matching its row.
			idFiltroModified=false;
			codTipoElementoModified=false;
			nombreModified=false;
			fecHorCreacionModified=false;
			fecHorActModified=false;
			codUsuarioActModified=false;
			programaActModified=false;
			optimistLockModified=false;
		}

		/**
		 *Set all modification flags to true.
		 */
		protected void setModifiedFlags()
		{
			// Used after delete, so a later insert on the same object writes every column back.
			idFiltroModified=true;
			codTipoElementoModified=true;
			nombreModified=true;
			fecHorCreacionModified=true;
			fecHorActModified=true;
			codUsuarioActModified=true;
			programaActModified=true;
			optimistLockModified=true;
		}

		/*
		 *Inserta un registro en la base de datos.
		 *@param _connection conexion a la base de datos.
		 *@return true si el execute retorna sin Excepcion.
		 *@exception java.sql.SQLException
		 */
		public boolean insert( Connection _connection )
				throws java.sql.SQLException
		{
			// The buffer sizes are only initial capacities; StringBuffer grows as needed.
			StringBuffer strColumns=new StringBuffer( 123 );
			StringBuffer strValues=new StringBuffer( 24 );
		    // The separator starts as a space and becomes a comma after the first column. For
		    // example, with only NOMBRE modified, the columns are ' "NOMBRE","OPTIMIST_LOCK"' and
		    // the values are ' ?,?'.
		    char cFirstTime=' ';
			// When the caller has not set FEC_HOR_ACT, it is stamped with the current time through
			// the setter, which also raises its modified flag so the column is included below.
			if( !fecHorActModified ) {
				setFecHorAct( new Date( System.currentTimeMillis() ) );
			}
			// Column names are wrapped in double quotes as SQL quoted identifiers.
			if ( idFiltroModified )
			{
				strColumns.append( cFirstTime );
				strColumns.append( '"' );
				strColumns.append( "ID_FILTRO" );
				strColumns.append( '"' );
				strValues.append( cFirstTime );
				strValues.append( '?' );
				cFirstTime=',';
			}
			if ( codTipoElementoModified )
			{
				strColumns.append( cFirstTime );
				strColumns.append( '"' );
				strColumns.append( "COD_TIPO_ELEMENTO" );
				strColumns.append( '"' );
				strValues.append( cFirstTime );
				strValues.append( '?' );
				cFirstTime=',';
			}
			if ( nombreModified )
			{
				strColumns.append( cFirstTime );
				strColumns.append( '"' );
				strColumns.append( "NOMBRE" );
				strColumns.append( '"' );
				strValues.append( cFirstTime );
				strValues.append( '?' );
				cFirstTime=',';
			}
			if ( fecHorCreacionModified )
			{
				strColumns.append( cFirstTime );
				strColumns.append( '"' );
				strColumns.append( "FEC_HOR_CREACION" );
				strColumns.append( '"' );
				strValues.append( cFirstTime );
				strValues.append( '?' );
				cFirstTime=',';
			}
			if ( fecHorActModified )
			{
				strColumns.append( cFirstTime );
				strColumns.append( '"' );
				strColumns.append( "FEC_HOR_ACT" );
				strColumns.append( '"' );
				strValues.append( cFirstTime );
				strValues.append( '?' );
				cFirstTime=',';
			}
			if ( codUsuarioActModified )
			{
				strColumns.append( cFirstTime );
				strColumns.append( '"' );
				strColumns.append( "COD_USUARIO_ACT" );
				strColumns.append( '"' );
				strValues.append( cFirstTime );
				strValues.append( '?' );
				cFirstTime=',';
			}
			if ( programaActModified )
			{
				strColumns.append( cFirstTime );
				strColumns.append( '"' );
				strColumns.append( "PROGRAMA_ACT" );
				strColumns.append( '"' );
				strValues.append( cFirstTime );
				strValues.append( '?' );
				cFirstTime=',';
			}
			// OPTIMIST_LOCK is always added whatever its flag, so the column list is never empty
			// and always ends with this column.
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "OPTIMIST_LOCK" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime=',';
			StringBuffer strSentence=new StringBuffer( 46+strColumns.length()+strValues.length() );
			strSentence.append( "INSERT INTO CENBDE_FILTRO_ELEMENTO(" );
			strSentence.append( strColumns );
			strSentence.append( ") VALUES (" );
			strSentence.append( strValues );
			strSentence.append( ")" );
			PreparedStatement ps=null;
			
			// Parameters must be bound in the same order and under the same flags as the columns
			// were appended, so the n-th placeholder gets the n-th listed column.
			int iIndex=1;
			try
			{
				ps=_connection.prepareStatement( strSentence.toString() );
				if ( idFiltroModified )
				{
					if ( idFiltroNull )
						ps.setNull( iIndex, java.sql.Types.NUMERIC );
					else
						ps.setLong( iIndex, idFiltro );
					iIndex++;
				}
				if ( codTipoElementoModified )
				{
					if ( codTipoElementoNull )
						ps.setNull( iIndex, java.sql.Types.VARCHAR );
					else
						ps.setString( iIndex, codTipoElemento );
					iIndex++;
				}
				if ( nombreModified )
				{
					if ( nombreNull )
						ps.setNull( iIndex, java.sql.Types.VARCHAR );
					else
						ps.setString( iIndex, nombre );
					iIndex++;
				}
				if ( fecHorCreacionModified )
				{
					// Dates are bound as Timestamp built from the millisecond value, while SQL
					// NULL is declared as Types.DATE.
					if ( fecHorCreacionNull )
						ps.setNull( iIndex, java.sql.Types.DATE );
					else
						ps.setTimestamp( iIndex, new Timestamp( fecHorCreacion.getTime() ) );
					iIndex++;
				}
				if ( fecHorActModified )
				{
					if ( fecHorActNull )
						ps.setNull( iIndex, java.sql.Types.DATE );
					else
						ps.setTimestamp( iIndex, new Timestamp( fecHorAct.getTime() ) );
					iIndex++;
				}
				if ( codUsuarioActModified )
				{
					if ( codUsuarioActNull )
						ps.setNull( iIndex, java.sql.Types.VARCHAR );
					else
						ps.setString( iIndex, codUsuarioAct );
					iIndex++;
				}
				if ( programaActModified )
				{
					if ( programaActNull )
						ps.setNull( iIndex, java.sql.Types.VARCHAR );
					else
						ps.setString( iIndex, programaAct );
					iIndex++;
				}
				// The lock is written as 1 and stored in the object before execution, so a later
				// update matches the new row; if executeUpdate throws, the field is already 1 but
				// the modified flags are left raised.
				ps.setLong( iIndex, 1L );
				setOptimistLock( 1L );
				ps.executeUpdate();
			} finally
			{
				if ( ps!=null )
				{
					ps.close();
				}
			}
			// Flags are cleared only when the insert has succeeded.
			resetModifiedFlags();
			return true;
		}

		/*
		 *Inserta un registro en la base de datos.
		 *@param _connection conexion a la base de datos.
		 *@return true si el execute retorna sin Excepcion.
		 *@exception java.sql.SQLException
		 */
		public boolean insertAll( Connection _connection )
				throws java.sql.SQLException
		{
			// Every column is bound from its null flag alone, whatever the modified flags say;
			// unlike insert, FEC_HOR_ACT is not stamped, so an unset value goes in as NULL.
			PreparedStatement ps=null;
			
			int iIndex=1;
			try
			{
				ps=_connection.prepareStatement(SQL_INSERT_ALL);
				if ( idFiltroNull )
					ps.setNull( iIndex, java.sql.Types.NUMERIC );
				else
					ps.setLong( iIndex, idFiltro );
				iIndex++;
				if ( codTipoElementoNull )
					ps.setNull( iIndex, java.sql.Types.VARCHAR );
				else
					ps.setString( iIndex, codTipoElemento );
				iIndex++;
				if ( nombreNull )
					ps.setNull( iIndex, java.sql.Types.VARCHAR );
				else
					ps.setString( iIndex, nombre );
				iIndex++;
				if ( fecHorCreacionNull )
					ps.setNull( iIndex, java.sql.Types.DATE );
				else
					ps.setTimestamp( iIndex, new Timestamp( fecHorCreacion.getTime() ) );
				iIndex++;
				if ( fecHorActNull )
					ps.setNull( iIndex, java.sql.Types.DATE );
				else
					ps.setTimestamp( iIndex, new Timestamp( fecHorAct.getTime() ) );
				iIndex++;
				if ( codUsuarioActNull )
					ps.setNull( iIndex, java.sql.Types.VARCHAR );
				else
					ps.setString( iIndex, codUsuarioAct );
				iIndex++;
				if ( programaActNull )
					ps.setNull( iIndex, java.sql.Types.VARCHAR );
				else
					ps.setString( iIndex, programaAct );
				iIndex++;
				// The lock starts at 1 here as well, and the object keeps the same value.
				ps.setLong( iIndex, 1L );
				setOptimistLock( 1L );
				ps.executeUpdate();
			} finally
			{
				if ( ps!=null )
				{
					ps.close();
				}
			}
			resetModifiedFlags();
			return true;
		}

		/*
		 *Actualiza una tupla en la base de datos.
		 *@param _connection conexion a la base de datos.
		 *@return true si el update retorna sin Excepcion.
		 *@exception java.sql.SQLException
		 *@exception GcgcCorruptedRegisterException
		 */
		public boolean update( Connection _connection )
				throws java.sql.SQLException, GcgcCorruptedRegisterException
		{
			// The SET list is built from modified columns in the same fixed order used by insert.
			StringBuffer strSet=new StringBuffer ( 139 );
		    char cFirstTime=' ';
			boolean hasColumnToUpdate=false;
			// Holds the lock value to write; it is recomputed below before being bound.
			long lNextOptimistLock = 1L;
			if ( idFiltroModified )
			{
				strSet.append( cFirstTime );
				strSet.append( "ID_FILTRO" );
				strSet.append( "=?" );
				cFirstTime=',';
				hasColumnToUpdate=true;
			}
			if ( codTipoElementoModified )
			{
				strSet.append( cFirstTime );
				strSet.append( "COD_TIPO_ELEMENTO" );
				strSet.append( "=?" );
				cFirstTime=',';
				hasColumnToUpdate=true;
			}
			if ( nombreModified )
			{
				strSet.append( cFirstTime );
				strSet.append( "NOMBRE" );
				strSet.append( "=?" );
				cFirstTime=',';
				hasColumnToUpdate=true;
			}
			if ( fecHorCreacionModified )
			{
				strSet.append( cFirstTime );
				strSet.append( "FEC_HOR_CREACION" );
				strSet.append( "=?" );
				cFirstTime=',';
				hasColumnToUpdate=true;
			}
			if ( fecHorActModified )
			{
				strSet.append( cFirstTime );
				strSet.append( "FEC_HOR_ACT" );
				strSet.append( "=?" );
				cFirstTime=',';
				hasColumnToUpdate=true;
			}
			if ( codUsuarioActModified )
			{
				strSet.append( cFirstTime );
				strSet.append( "COD_USUARIO_ACT" );
				strSet.append( "=?" );
				cFirstTime=',';
				hasColumnToUpdate=true;
			}
			if ( programaActModified )
			{
				strSet.append( cFirstTime );
				strSet.append( "PROGRAMA_ACT" );
				strSet.append( "=?" );
				cFirstTime=',';
				hasColumnToUpdate=true;
			}
			// OPTIMIST_LOCK is always added to SET, but hasColumnToUpdate counts only the other
			// columns, so with nothing modified no statement runs and the method returns true with
			// the lock unchanged.
			strSet.append( cFirstTime );
			strSet.append( "OPTIMIST_LOCK" );
			strSet.append( "=?" );
			if ( hasColumnToUpdate )
			{
				StringBuffer strSentence=new StringBuffer( 72+strSet.length() );
				strSentence.append( "UPDATE CENBDE_FILTRO_ELEMENTO SET " );
				strSentence.append( strSet );
				strSentence.append( " WHERE ID_FILTRO=? AND OPTIMIST_LOCK=?" );
				PreparedStatement ps=null;
			
				// After the SET parameters, the last three placeholders are the new lock, the key
				// and the current lock, in that order.
				int iIndex=1;
				try
				{
					ps=_connection.prepareStatement( strSentence.toString() );
					if ( idFiltroModified )
					{
						if ( idFiltroNull )
							ps.setNull( iIndex, java.sql.Types.NUMERIC );
						else
							ps.setLong( iIndex, idFiltro );
						iIndex++;
					}
					if ( codTipoElementoModified )
					{
						if ( codTipoElementoNull )
							ps.setNull( iIndex, java.sql.Types.VARCHAR );
						else
							ps.setString( iIndex, codTipoElemento );
						iIndex++;
					}
					if ( nombreModified )
					{
						if ( nombreNull )
							ps.setNull( iIndex, java.sql.Types.VARCHAR );
						else
							ps.setString( iIndex, nombre );
						iIndex++;
					}
					if ( fecHorCreacionModified )
					{
						if ( fecHorCreacionNull )
							ps.setNull( iIndex, java.sql.Types.DATE );
						else
							ps.setTimestamp( iIndex, new Timestamp( fecHorCreacion.getTime() ) );
						iIndex++;
					}
					if ( fecHorActModified )
					{
						if ( fecHorActNull )
							ps.setNull( iIndex, java.sql.Types.DATE );
						else
							ps.setTimestamp( iIndex, new Timestamp( fecHorAct.getTime() ) );
						iIndex++;
					}
					if ( codUsuarioActModified )
					{
						if ( codUsuarioActNull )
							ps.setNull( iIndex, java.sql.Types.VARCHAR );
						else
							ps.setString( iIndex, codUsuarioAct );
						iIndex++;
					}
					if ( programaActModified )
					{
						if ( programaActNull )
							ps.setNull( iIndex, java.sql.Types.VARCHAR );
						else
							ps.setString( iIndex, programaAct );
						iIndex++;
					}
					// Lock values wrap within 1..99: 5 becomes 6, 98 becomes 99, and 99 or
					// anything larger becomes 1.
					if (optimistLock < 99) {
						lNextOptimistLock = optimistLock + 1;
					} else {
					  lNextOptimistLock = 1;
					}
					ps.setLong( iIndex, lNextOptimistLock );
					iIndex++;
					ps.setLong( iIndex, this.idFiltro );
					iIndex++;
					// The WHERE clause uses the lock this object last read or wrote; if another
					// writer advanced it, zero rows match and the exception is thrown, leaving
					// this object's lock and flags untouched.
					ps.setLong( iIndex, this.optimistLock );
					if ( ps.executeUpdate()==0 )
					{
						throw new GcgcCorruptedRegisterException( "No rows updated in table CENBDE_FILTRO_ELEMENTO" );
					}
				} finally
				{
					if ( ps!=null )
					{
						ps.close();
					}
				}
				// The new lock is stored only after the row was actually updated, keeping the
				// object in step with the database.
				setOptimistLock( lNextOptimistLock );
				resetModifiedFlags();
			}
			return true;
		}

		/*
		 *Elimina un registro de la base de datos.
		 *@param _connection conexion a la base de datos.
		 *@return true si el execute retorna sin Excepcion.
		 *@exception java.sql.SQLException
		 *@exception GcgcCorruptedRegisterException
		 */
		public boolean delete( Connection _connection )
				throws java.sql.SQLException, GcgcCorruptedRegisterException
		{
			PreparedStatement ps=null;
			
			int iIndex=1;
			try
			{
				// The key and lock bound here are the object's current fields, whatever their
				// modified flags.
				ps=_connection.prepareStatement(SQL_DELETE);
				ps.setLong( iIndex, this.idFiltro );
				iIndex++;
				ps.setLong( iIndex, this.optimistLock );
				if ( ps.executeUpdate()==0 )
				{
					throw new GcgcCorruptedRegisterException( "No rows updated in table CENBDE_FILTRO_ELEMENTO" );
				}
			} finally
			{
				if ( ps!=null )
				{
					ps.close();
				}
			}
			// Raising every flag means an insert of this object would recreate the row with all
			// its columns.
			setModifiedFlags();
			return true;
		}

		/*
		 *Lee un registro de la base de datos.
		 *@param _connection conexion a la base de datos.
		 *@param _idFiltro parametro identificador de base de datos.
		 *@return un objeto CenbdeFiltroElemento correspondiente o null si no existe
		 *@exception java.sql.SQLException
		 */
		public static CenbdeFiltroElemento read( Connection _connection, long _idFiltro )
				throws java.sql.SQLException
		{
			// Only the first matching row is loaded; when none matches, the method returns null.
			CenbdeFiltroElemento refCenbdeFiltroElemento=new CenbdeFiltroElemento();
			PreparedStatement ps=null;
			
			int iIndex=1;
			ps=_connection.prepareStatement( SQL_READ );
			ps.setLong( iIndex, _idFiltro );
			iIndex++;
		
			ResultSet rs=ps.executeQuery();
			if ( rs.next() )
			{
				refCenbdeFiltroElemento.loadResultSet( rs );
			}
			else
			{
				refCenbdeFiltroElemento=null;
			}
			// Closing the statement also closes its result set under JDBC.
			ps.close();
			return refCenbdeFiltroElemento;
		}

		/*
		 * Loads a bean with the corresponding ResultSet information
		 * @param _rs ResultSet.
		 * @exception java.sql.SQLException
		 */
		public void loadResultSet( ResultSet _rs )
				throws java.sql.SQLException
		{
			// wasNull refers to the column read last, so each check must directly follow its
			// getter.
			idFiltro=_rs.getLong( "ID_FILTRO" );
			idFiltroNull=_rs.wasNull();
			codTipoElemento=_rs.getString( "COD_TIPO_ELEMENTO" );
			codTipoElementoNull=_rs.wasNull();
			nombre=_rs.getString( "NOMBRE" );
			nombreNull=_rs.wasNull();
			// getDate is called a second time to build a new Date, and the wasNull check below
			// refers to that second call.
			if ( _rs.getDate( "FEC_HOR_CREACION" )!=null )
			{
				fecHorCreacion=new Date( _rs.getDate( "FEC_HOR_CREACION" ).getTime() );
			}
			else
			{
				fecHorCreacion=null;
			}
			fecHorCreacionNull=_rs.wasNull();
			if ( _rs.getDate( "FEC_HOR_ACT" )!=null )
			{
				fecHorAct=new Date( _rs.getDate( "FEC_HOR_ACT" ).getTime() );
			}
			else
			{
				fecHorAct=null;
			}
			fecHorActNull=_rs.wasNull();
			codUsuarioAct=_rs.getString( "COD_USUARIO_ACT" );
			codUsuarioActNull=_rs.wasNull();
			programaAct=_rs.getString( "PROGRAMA_ACT" );
			programaActNull=_rs.wasNull();
			optimistLock=_rs.getLong( "OPTIMIST_LOCK" );
			optimistLockNull=_rs.wasNull();
			// The loaded object counts as unmodified, so a following update sends only the columns
			// set after loading.
			resetModifiedFlags();
		}

		/*
		 *Realiza una busqueda de registros en la base de datos.
		 *@param _connection conexion a la base de datos.
		 *@param _where query where (excluyendo "WHERE"). Si se pasa null la parte del where no será incluida en la sentencia.
		 *@param _sort ordenamiento (excluyendo <ORDER BY>). Si se pasa null el ordenamiento no será incluido en la sentencia.
		 *@return Vector que contiene todos los CenbdeFiltroElemento.
		 *@exception java.sql.SQLException
		 */
		public static Vector search( Connection _connection, String _where, String _sort )
				throws java.sql.SQLException
		{
			// _where and _sort are appended as raw SQL text and skipped when null or blank. For
			// example, _where "NOMBRE='A'" and _sort "ID_FILTRO" give "SELECT * FROM
			// CENBDE_FILTRO_ELEMENTO WHERE NOMBRE='A'  ORDER BY ID_FILTRO ".
			String query="SELECT * FROM CENBDE_FILTRO_ELEMENTO ";
			if ( (_where!=null)&&(_where.trim().length()>0) )
			{
				query=query+"WHERE "+_where+" ";
			}
			if ( (_sort!=null)&&(_sort.trim().length()>0) )
			{
				query=query+" ORDER BY "+_sort+" ";
			}
			Statement myStatement=_connection.createStatement();
			ResultSet ls_rs=myStatement.executeQuery( query );
			// All matching rows are loaded eagerly, and an empty Vector is returned when none
			// match.
			Vector myCenbdeFiltroElementoes=new Vector();
			while (ls_rs.next())
			{
				CenbdeFiltroElemento myCenbdeFiltroElemento=new CenbdeFiltroElemento();
				myCenbdeFiltroElemento.loadResultSet( ls_rs );
				myCenbdeFiltroElementoes.addElement( myCenbdeFiltroElemento );
			}
			ls_rs.close();
			myStatement.close();
			return myCenbdeFiltroElementoes;
		}

		/*
		 *Realiza una busqueda de registros en la base de datos.
		 *@param _connection conexion a la base de datos.
		 *@param _where query where (excluyendo "WHERE"). Si se pasa null la parte del where no será incluida en la sentencia.
		 *@param _sort ordenamiento (excluyendo <ORDER BY>). Si se pasa null el ordenamiento no será incluido en la sentencia.
		 *@return Objeto ISQLIterator que esta dentro de un ResultSet y contiene todos CenbdeFiltroElemento.
		 *@exception java.sql.SQLException
		 */
		public static ISQLIterator searchIterator( Connection _connection, String _where, String _sort )
				throws java.sql.SQLException
		{
			String query="SELECT * FROM CENBDE_FILTRO_ELEMENTO ";
			if ( (_where!=null)&&(_where.trim().length()>0) )
			{
				query=query+"WHERE "+_where+" ";
			}
			if ( (_sort!=null)&&(_sort.trim().length()>0) )
			{
				query=query+" ORDER BY "+_sort+" ";
			}
			// The statement and result set stay open; the caller must call close on the returned
			// iterator, which closes both.
			Statement myStatement=_connection.createStatement();
			ResultSet ls_rs=myStatement.executeQuery( query );
			ISQLIterator itCenbdeFiltroElementoes=new CenbdeFiltroElemento.SQLIterator( ls_rs );
			return itCenbdeFiltroElementoes;
		}

		/*
		 *Realiza un conteo de registros en la base de datos.
		 *@param _connection conexion a la base de datos.
		 *@param _where query where (excluyendo "WHERE"). Si se pasa null la parte del where no será incluida en la sentencia.
		 *@return la cantidad de registros contados.
		 *@exception java.sql.SQLException
		 */
		public static long countByCriteria( Connection _connection, String _where )
				throws java.sql.SQLException
		{
			// COUNT(*) always yields exactly one row, so next is called without checking its
			// result.
			String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENBDE_FILTRO_ELEMENTO ";
			if ( (_where!=null)&&(_where.trim().length()>0) )
			{
				query=query+"WHERE "+_where+" ";
			}
			Statement myStatement=_connection.createStatement();
			ResultSet ls_rs=myStatement.executeQuery( query );
			ls_rs.next();
			long ll_recordCount=ls_rs.getLong( "RECORD_COUNT" );
			ls_rs.close();
			myStatement.close();
			return ll_recordCount;
		}

		/**
		 *Implementa una sumatoría de un criterio "SUM(_columnName)" para un tipo double.
		 */
		private static double sumByCriteria( Connection _connection, String _where, String _columnName )
				throws java.sql.SQLException
		{
			// SUM over no matching rows is SQL NULL, which getDouble returns as 0.
			String query="SELECT SUM("+_columnName+") AS SUMATORY FROM CENBDE_FILTRO_ELEMENTO ";
			if ( (_where!=null)&&(_where.trim().length()>0) )
			{
				query=query+"WHERE "+_where+" ";
			}
			Statement myStatement=_connection.createStatement();
			ResultSet ls_rs=myStatement.executeQuery( query );
			ls_rs.next();
			double ld_sumatory=ls_rs.getDouble( "SUMATORY" );
			ls_rs.close();
			myStatement.close();
			return ld_sumatory;
		}

		/**
		 *Implementa una función por un criterio "_function(_columnName)".
		 */
		private static Object functionByCriteria( Connection _connection, String _where, String _columnName, String _function )
				throws java.sql.SQLException
		{
			// _function and _columnName are inserted as raw text into the select list.
			String query="SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENBDE_FILTRO_ELEMENTO ";
			if ( (_where!=null)&&(_where.trim().length()>0) )
			{
				query=query+"WHERE "+_where+" ";
			}
			Statement myStatement=_connection.createStatement();
			ResultSet ls_rs=myStatement.executeQuery( query );
			Object obj_result=null;
			// Returns null when there is no row. BigDecimal results become Double and Timestamp
			// results become java.sql.Date, while any other type is returned as the driver gives
			// it.
			if (ls_rs.next())
			{
				obj_result=ls_rs.getObject( "CALCULATION" );
				if ( obj_result instanceof BigDecimal )
				{
					obj_result=new Double( ((BigDecimal)obj_result).doubleValue() );
				}
				else if ( obj_result instanceof Timestamp )
				{
					obj_result=new Date( ((Timestamp)obj_result).getTime() );
				}
			}
			ls_rs.close();
			myStatement.close();
			return obj_result;
		}

		/**
		 *O sea, así se puede hacer un MAX(campo) y obtener como resultado un Date para una columna de tipo timestamp.
		 *Por favor, usar el cast adecuado.
		 */
		public static Object maxByCriteria( Connection _connection, String _where, String _columnName )
				throws java.sql.SQLException
		{
			// Delegates to functionByCriteria with MAX, so a timestamp column yields a Date and a
			// numeric column yields a Double.
			return functionByCriteria( _connection, _where, _columnName, "MAX" );
		}

		/**
		 *O sea, así se puede hacer un MIN(campo) y obtener como resultado un Date para una columna de tipo timestamp.
		 *Por favor, usar el cast adecuado.
		 */
		public static Object minByCriteria( Connection _connection, String _where, String _columnName )
				throws java.sql.SQLException
		{
			// Delegates to functionByCriteria with MIN, converting results the same way as
			// maxByCriteria.
			return functionByCriteria( _connection, _where, _columnName, "MIN" );
		}

		public void newId(Connection _connection) throws java.sql.SQLException
		{
			// The sequence name and this class's name go to the default generator; setIdFiltro
			// raises the modified flag, so the next insert includes the new key.
			setIdFiltro( SequenceGeneratorManager.getInstance()
				.getDefaultGenerator()
				.getSequence("CENBDE_SEQ_FILTRO_ELEM", getClass().getName(), _connection));

		}

		/**
		 * Borrows a pooled connection for the sequence call and hands it back in the finally
		 * block, even if the call throws.
		 */
		public void newId() throws java.sql.SQLException
		{
			Pool refPool=Pool.getInstance();
			Connection conn = null;
			try{
				conn = refPool.getConnection();
				newId(conn);
			}
			finally
			{
				if (conn != null)
				{
					refPool.freeConnection(conn);
				}
			}

		}

		/**
		 *Implementación de ISQLIterator para CenbdeFiltroElemento.
		 */
		protected static class SQLIterator implements ISQLIterator
		{
			ResultSet rs;
			/**
			 * Look-ahead flag: true while rs is positioned on a row not yet returned.
			 */
			boolean ne;
			public SQLIterator( ResultSet _rs ) throws java.sql.SQLException
			{
				rs=_rs;
				// Advancing to the first row here lets hasNext answer correctly before next is
				// ever called.
				ne=rs.next();
			}

			public boolean hasNext() throws java.sql.SQLException
			{
				return ne;
			}

			/**
			 * Loads the current row into a new object, then advances, so hasNext reports on the
			 * following row.
			 */
			public Object next() throws java.sql.SQLException
			{
				if ( hasNext() )
				{
					CenbdeFiltroElemento myCenbdeFiltroElemento=new CenbdeFiltroElemento();
					myCenbdeFiltroElemento.loadResultSet( rs );
					ne=rs.next();
					return myCenbdeFiltroElemento;
				}
				else
				{
					throw new NoSuchElementException();
				}
			}

			public void close() throws java.sql.SQLException
			{
				// The statement is taken from the result set and closed first, then the result set
				// itself.
				rs.getStatement().close();
				rs.close();
			}

		} ///// END OF CLASS SQLIterator

}
