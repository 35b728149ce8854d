/*
 * Maps one row of the CENBDE_HISTORICO_LEVANTAMIENTO table to an object. Each column is kept as a
 * value, a null flag and a modified flag. Setters raise the modified flag, while loading a row and
 * a successful insert or update clear it. insert and update write only the flagged columns and
 * bind parameters in the same fixed order in which the columns were appended, while insertAll
 * always binds every column. OPTIMIST_LOCK works as a version counter: inserts write 1, update
 * writes the next value and matches the old one, delete matches it too, and a zero row count
 * raises GcgcCorruptedRegisterException. Static search, count, sum, min and max methods append
 * caller-supplied where and sort text to SELECT statements, and newId takes the key from a named
 * sequence.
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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * A new instance starts with every column null and unmodified. Calling insert on it before any
 * setter produces a statement that writes only OPTIMIST_LOCK. Every column must be set explicitly,
 * or the object must be filled by loadResultSet, before it reflects a real row.
 */
public class CenbdeHistoricoLevantamiento
{
    /**
     * Lists all 24 columns in a fixed order that insertAll binds one by one, so adding or moving a
     * column here means moving its bind block in insertAll too. OPTIMIST_LOCK comes last, after
     * ID_SECUENCIAL_PADRE, which is the 23rd placeholder.
     */
    private  static final String SQL_INSERT_ALL="INSERT INTO CENBDE_HISTORICO_LEVANTAMIENTO(COD_UBICACION_ESPECIAL,COD_TIPO_ESTADO,COD_INVENTARIO,FEC_HOR_CAMBIO,ID_HISTORICO_LEVANTAMIENTO,ID_SECUENCIAL_INVENTARIO,COD_INVENTARIO_PADRE,ITEM,COD_TIPO_ELEMENTO,FABRICANTE,MARCA,MODELO,NUM_SERIE,FEC_PUESTA_SERVICIO,COD_CLASE_ELEMENTO,COD_BARRAS,SITUACION,OBSERVACIONES,FEC_HOR_CREACION,FEC_HOR_ACT,COD_USUARIO_ACT,PROGRAMA_ACT,ID_SECUENCIAL_PADRE,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * Both the key and the stored version must match. If another writer has advanced OPTIMIST_LOCK
     * since this object was read, no row is deleted and delete throws instead.
     */
    private  static final String SQL_DELETE="DELETE FROM CENBDE_HISTORICO_LEVANTAMIENTO WHERE ID_HISTORICO_LEVANTAMIENTO=? AND OPTIMIST_LOCK=?";
    /**
     * SELECT * is safe to reorder at the table level only because loadResultSet reads every column
     * by name rather than by position.
     */
    private  static final String SQL_READ="SELECT * FROM CENBDE_HISTORICO_LEVANTAMIENTO WHERE ID_HISTORICO_LEVANTAMIENTO=?";

	/**
	 * Each column is held as a triple: the value, a Null flag that stays true until a non-null
	 * value is set or loaded, and a Modified flag that decides whether insert and update include
	 * the column. The three must be changed together, which is why every setter and setNull writes
	 * all of them.
	 */
	private		String  codUbicacionEspecial;
	private		boolean codUbicacionEspecialNull=true;
	private		boolean codUbicacionEspecialModified=false;

	private		String  codTipoEstado;
	private		boolean codTipoEstadoNull=true;
	private		boolean codTipoEstadoModified=false;

	private		String  codInventario;
	private		boolean codInventarioNull=true;
	private		boolean codInventarioModified=false;

	/**
	 * Date columns are java.sql.Date objects, yet insert and update send them as Timestamps built
	 * from getTime. Whatever time of day the stored milliseconds carry reaches the database.
	 */
	private		Date  fecHorCambio;
	private		boolean fecHorCambioNull=true;
	private		boolean fecHorCambioModified=false;

	/**
	 * A primitive long cannot hold SQL NULL, so the Null flag is the only record of it. setNull
	 * puts 0 in the value, and a NULL read from the database also leaves 0 here, because getLong
	 * returns 0 for NULL.
	 */
	private		long  idHistoricoLevantamiento;
	private		boolean idHistoricoLevantamientoNull=true;
	private		boolean idHistoricoLevantamientoModified=false;

	private		long  idSecuencialInventario;
	private		boolean idSecuencialInventarioNull=true;
	private		boolean idSecuencialInventarioModified=false;

	private		String  codInventarioPadre;
	private		boolean codInventarioPadreNull=true;
	private		boolean codInventarioPadreModified=false;

	private		String  item;
	private		boolean itemNull=true;
	private		boolean itemModified=false;

	private		String  codTipoElemento;
	private		boolean codTipoElementoNull=true;
	private		boolean codTipoElementoModified=false;

	private		String  fabricante;
	private		boolean fabricanteNull=true;
	private		boolean fabricanteModified=false;

	private		String  marca;
	private		boolean marcaNull=true;
	private		boolean marcaModified=false;

	private		String  modelo;
	private		boolean modeloNull=true;
	private		boolean modeloModified=false;

	private		String  numSerie;
	private		boolean numSerieNull=true;
	private		boolean numSerieModified=false;

	private		Date  fecPuestaServicio;
	private		boolean fecPuestaServicioNull=true;
	private		boolean fecPuestaServicioModified=false;

	private		String  codClaseElemento;
	private		boolean codClaseElementoNull=true;
	private		boolean codClaseElementoModified=false;

	private		String  codBarras;
	private		boolean codBarrasNull=true;
	private		boolean codBarrasModified=false;

	private		String  situacion;
	private		boolean situacionNull=true;
	private		boolean situacionModified=false;

	private		String  observaciones;
	private		boolean observacionesNull=true;
	private		boolean observacionesModified=false;

	private		Date  fecHorCreacion;
	private		boolean fecHorCreacionNull=true;
	private		boolean fecHorCreacionModified=false;

	private		Date  fecHorAct;
	private		boolean fecHorActNull=true;
	private		boolean fecHorActModified=false;

	private		String  codUsuarioAct;
	private		boolean codUsuarioActNull=true;
	private		boolean codUsuarioActModified=false;

	private		String  programaAct;
	private		boolean programaActNull=true;
	private		boolean programaActModified=false;

	/**
	 * Version counter for optimistic locking. insert and insertAll set it to 1, update advances it
	 * after a successful write, and update and delete both use its current value in their WHERE
	 * clause.
	 */
	private		long  optimistLock;
	private		boolean optimistLockNull=true;
	private		boolean optimistLockModified=false;

	/**
	 * Declared after optimistLock, but in every generated statement this column is bound before
	 * OPTIMIST_LOCK, which always takes the last value placeholder.
	 */
	private		long  idSecuencialPadre;
	private		boolean idSecuencialPadreNull=true;
	private		boolean idSecuencialPadreModified=false;



    /**
     * Gets the column COD_UBICACION_ESPECIAL.
     *
     * @return the value for the column
     */
    public String getCodUbicacionEspecial()
     {
        // Both a Java null and the four-letter text "null" come back as an empty string, so this
        // getter cannot tell a NULL column from an empty one. isNullCodUbicacionEspecial reports
        // the flag itself and should be used when that difference matters.
        if( codUbicacionEspecial == null )
            return "";

        if( codUbicacionEspecial.equals("null") )
            return "";

        return codUbicacionEspecial;
     }

    /**
     * Sets the column COD_UBICACION_ESPECIAL.
     *
     */
     public void setCodUbicacionEspecial(String _codUbicacionEspecial)
     {
	      // Passing null has the same effect as setNullCodUbicacionEspecial, because the null flag
	      // is derived from the argument. The modified flag is raised even when the new value
	      // equals the old one, so the column is written on the next insert or update.
	      codUbicacionEspecial=_codUbicacionEspecial;
	      codUbicacionEspecialModified=true;
          codUbicacionEspecialNull=(codUbicacionEspecial==null);
      }

    /**
     * Sets to null the column COD_UBICACION_ESPECIAL.
     *
     */
    public void setNullCodUbicacionEspecial()
    {
        // Marks the column for writing as SQL NULL. insert and update bind Types.VARCHAR through
        // setNull for it.
        codUbicacionEspecial = null;
        codUbicacionEspecialModified = true;
        codUbicacionEspecialNull = true;
    }

    /**
     * Gets if the column COD_UBICACION_ESPECIAL is null or not.
     *
     * @return true if is null, otherwise false
     */
    public boolean isNullCodUbicacionEspecial()
    {
        // Reports the flag, not the getter's result. A stored value of the text "null" gives an
        // empty string from the getter while this still returns false.
        return codUbicacionEspecialNull;
    }

    /**
     * Gets the column COD_TIPO_ESTADO.
     *
     * @return the value for the column
     */
    public String getCodTipoEstado()
     {
        // Same mapping as the other String getters: a null or the text "null" becomes an empty
        // string.
        if( codTipoEstado == null )
            return "";

        if( codTipoEstado.equals("null") )
            return "";

        return codTipoEstado;
     }

    /**
     * Sets the column COD_TIPO_ESTADO.
     *
     */
     public void setCodTipoEstado(String _codTipoEstado)
     {
	      // The null flag follows the argument, so a null argument makes the column SQL NULL on
	      // the next write.
	      codTipoEstado=_codTipoEstado;
	      codTipoEstadoModified=true;
          codTipoEstadoNull=(codTipoEstado==null);
      }

    /**
     * Sets to null the column COD_TIPO_ESTADO.
     *
     */
    public void setNullCodTipoEstado()
    {
        codTipoEstado = null;
        codTipoEstadoModified = true;
        codTipoEstadoNull = true;
    }

    /**
     * Gets if the column COD_TIPO_ESTADO is null or not.
     *
     * @return true if is null, otherwise false
     */
    public boolean isNullCodTipoEstado()
    {
        return codTipoEstadoNull;
    }

    /**
     * Gets the column COD_INVENTARIO.
     *
     * @return the value for the column
     */
    public String getCodInventario()
     {
        // An empty result may mean a NULL column, an empty string, or the text "null". Check
        // isNullCodInventario to tell them apart.
        if( codInventario == null )
            return "";

        if( codInventario.equals("null") )
            return "";

        return codInventario;
     }

    /**
     * Sets the column COD_INVENTARIO.
     *
     */
     public void setCodInventario(String _codInventario)
     {
	      // The modified flag stays raised until a successful insert, insertAll, update or
	      // loadResultSet resets it.
	      codInventario=_codInventario;
	      codInventarioModified=true;
          codInventarioNull=(codInventario==null);
      }

    /**
     * Sets to null the column COD_INVENTARIO.
     *
     */
    public void setNullCodInventario()
    {
        codInventario = null;
        codInventarioModified = true;
        codInventarioNull = true;
    }

    /**
     * Gets if the column COD_INVENTARIO is null or not.
     *
     * @return true if is null, otherwise false
     */
    public boolean isNullCodInventario()
    {
        return codInventarioNull;
    }

    /**
     * Gets the column FEC_HOR_CAMBIO.
     *
     * @return the value for the column
     */
    public Date getFecHorCambio()
     {
		// Returns the stored Date instance itself. Changing it through the returned reference
		// alters the object without raising fecHorCambioModified, so update would not send that
		// change.
		return fecHorCambio;
	 }

    /**
     * Sets the column FEC_HOR_CAMBIO.
     *
     */
     public void setFecHorCambio(Date _fecHorCambio)
     {
	  	  // The argument is passed through SQLLanguageHelper.simpleDateWithoutTime and the null
	  	  // flag is taken from the helper's result, not from the argument. setFecHorCambioExtended
	  	  // stores the argument untouched, and copy uses that form.
	  	  fecHorCambio=SQLLanguageHelper.simpleDateWithoutTime(_fecHorCambio);
	  	  fecHorCambioModified=true;
          fecHorCambioNull=(fecHorCambio==null);
      }

    /**
     * Sets the column FEC_HOR_CAMBIO.
     *
     */
     public void setFecHorCambioExtended(Date _fecHorCambio)
     {
	      // Stores the given Date reference as is, with no helper call. This is the path copy
	      // uses, so original and copy share the same Date instance.
	      fecHorCambio=_fecHorCambio;
	      fecHorCambioModified=true;
          fecHorCambioNull=(fecHorCambio==null);
      }

    /**
     * Sets to null the column FEC_HOR_CAMBIO.
     *
     */
    public void setNullFecHorCambio()
    {
        // Sets both value and flag, so insert and update bind Types.DATE as NULL for this column.
        fecHorCambio = null;
        fecHorCambioModified = true;
        fecHorCambioNull = true;
    }

    /**
     * Gets if the column FEC_HOR_CAMBIO is null or not.
     *
     * @return true if is null, otherwise false
     */
    public boolean isNullFecHorCambio()
    {
        return fecHorCambioNull;
    }

    /**
     * Gets the column ID_HISTORICO_LEVANTAMIENTO.
     *
     * @return the value for the column
     */
    public long getIdHistoricoLevantamiento()
     {
		// Returns 0 when the column is null, both after setNullIdHistoricoLevantamiento and on a
		// fresh object. Only isNullIdHistoricoLevantamiento tells these cases apart.
		return idHistoricoLevantamiento;
	 }

    /**
     * Sets the column ID_HISTORICO_LEVANTAMIENTO.
     *
     */
     public void setIdHistoricoLevantamiento(long _idHistoricoLevantamiento)
     {
	      // Always clears the null flag, since a long cannot carry null. Use
	      // setNullIdHistoricoLevantamiento to mark NULL. update binds this field in its WHERE
	      // clause, so changing it makes the update target the row with the new key.
	      idHistoricoLevantamiento=_idHistoricoLevantamiento;
	      idHistoricoLevantamientoModified=true;
          idHistoricoLevantamientoNull=false;
      }

    /**
     * Sets to null the column ID_HISTORICO_LEVANTAMIENTO.
     *
     */
    public void setNullIdHistoricoLevantamiento()
    {
        // Writing 0 keeps the value consistent with what getLong returns for a database NULL.
        idHistoricoLevantamiento = 0;
        idHistoricoLevantamientoModified = true;
        idHistoricoLevantamientoNull = true;
    }

    /**
     * Returns the sumatory of IdHistoricoLevantamiento. (Sums the values of all
     * the elements selected in the search).
     */
    public static double sumIdHistoricoLevantamiento(Connection _connection,String _where) throws SQLException
    {
         // Delegates to sumByCriteria with this column name. A null or blank where clause sums the
         // whole table, and when no row matches, SQL SUM yields NULL, which getDouble turns into
         // 0.0.
         return sumByCriteria(_connection,_where,"ID_HISTORICO_LEVANTAMIENTO");
    }


    /**
     * Gets if the column ID_HISTORICO_LEVANTAMIENTO is null or not.
     *
     * @return true if is null, otherwise false
     */
    public boolean isNullIdHistoricoLevantamiento()
    {
        return idHistoricoLevantamientoNull;
    }

    /**
     * Gets the column ID_SECUENCIAL_INVENTARIO.
     *
     * @return the value for the column
     */
    public long getIdSecuencialInventario()
     {
		// Returns 0 while the column is null. Pair it with isNullIdSecuencialInventario when 0
		// could be a real value.
		return idSecuencialInventario;
	 }

    /**
     * Sets the column ID_SECUENCIAL_INVENTARIO.
     *
     */
     public void setIdSecuencialInventario(long _idSecuencialInventario)
     {
	      // Unlike the String setters, this cannot produce a null column. It always clears the
	      // flag.
	      idSecuencialInventario=_idSecuencialInventario;
	      idSecuencialInventarioModified=true;
          idSecuencialInventarioNull=false;
      }

    /**
     * Sets to null the column ID_SECUENCIAL_INVENTARIO.
     *
     */
    public void setNullIdSecuencialInventario()
    {
        idSecuencialInventario = 0;
        idSecuencialInventarioModified = true;
        idSecuencialInventarioNull = true;
    }

    /**
     * Returns the sumatory of IdSecuencialInventario. (Sums the values of all
     * the elements selected in the search).
     */
    public static double sumIdSecuencialInventario(Connection _connection,String _where) throws SQLException
    {
         // The result is a double, so sums above 2^53 can lose low-order digits when converted.
         return sumByCriteria(_connection,_where,"ID_SECUENCIAL_INVENTARIO");
    }


    /**
     * Gets if the column ID_SECUENCIAL_INVENTARIO is null or not.
     *
     * @return true if is null, otherwise false
     */
    public boolean isNullIdSecuencialInventario()
    {
        return idSecuencialInventarioNull;
    }

    /**
     * Gets the column COD_INVENTARIO_PADRE.
     *
     * @return the value for the column
     */
    public String getCodInventarioPadre()
     {
        // Same empty-string mapping as the other text getters, applied to COD_INVENTARIO_PADRE.
        if( codInventarioPadre == null )
            return "";

        if( codInventarioPadre.equals("null") )
            return "";

        return codInventarioPadre;
     }

    /**
     * Sets the column COD_INVENTARIO_PADRE.
     *
     */
     public void setCodInventarioPadre(String _codInventarioPadre)
     {
	      // Marks COD_INVENTARIO_PADRE for writing. A null argument makes the column SQL NULL.
	      codInventarioPadre=_codInventarioPadre;
	      codInventarioPadreModified=true;
          codInventarioPadreNull=(codInventarioPadre==null);
      }

    /**
     * Sets to null the column COD_INVENTARIO_PADRE.
     *
     */
    public void setNullCodInventarioPadre()
    {
        codInventarioPadre = null;
        codInventarioPadreModified = true;
        codInventarioPadreNull = true;
    }

    /**
     * Gets if the column COD_INVENTARIO_PADRE is null or not.
     *
     * @return true if is null, otherwise false
     */
    public boolean isNullCodInventarioPadre()
    {
        return codInventarioPadreNull;
    }

    /**
     * Gets the column ITEM.
     *
     * @return the value for the column
     */
    public String getItem()
     {
        // Returns an empty string for null or for the text "null".
        if( item == null )
            return "";

        if( item.equals("null") )
            return "";

        return item;
     }

    /**
     * Sets the column ITEM.
     *
     */
     public void setItem(String _item)
     {
	      // The null flag is recomputed from the argument on every call.
	      item=_item;
	      itemModified=true;
          itemNull=(item==null);
      }

    /**
     * Sets to null the column ITEM.
     *
     */
    public void setNullItem()
    {
        item = null;
        itemModified = true;
        itemNull = true;
    }

    /**
     * Gets if the column ITEM is null or not.
     *
     * @return true if is null, otherwise false
     */
    public boolean isNullItem()
    {
        return itemNull;
    }

    /**
     * Gets the column COD_TIPO_ELEMENTO.
     *
     * @return the value for the column
     */
    public String getCodTipoElemento()
     {
        // Empty string for null or the text "null". isNullCodTipoElemento gives the real flag.
        if( codTipoElemento == null )
            return "";

        if( codTipoElemento.equals("null") )
            return "";

        return codTipoElemento;
     }

    /**
     * Sets the column COD_TIPO_ELEMENTO.
     *
     */
     public void setCodTipoElemento(String _codTipoElemento)
     {
	      codTipoElemento=_codTipoElemento;
	      codTipoElementoModified=true;
          codTipoElementoNull=(codTipoElemento==null);
      }

    /**
     * Sets to null the column COD_TIPO_ELEMENTO.
     *
     */
    public void setNullCodTipoElemento()
    {
        codTipoElemento = null;
        codTipoElementoModified = true;
        codTipoElementoNull = true;
    }

    /**
     * Gets if the column COD_TIPO_ELEMENTO is null or not.
     *
     * @return true if is null, otherwise false
     */
    public boolean isNullCodTipoElemento()
    {
        return codTipoElementoNull;
    }

    /**
     * Gets the column FABRICANTE.
     *
     * @return the value for the column
     */
    public String getFabricante()
     {
        // Same null mapping as the other text getters.
        if( fabricante == null )
            return "";

        if( fabricante.equals("null") )
            return "";

        return fabricante;
     }

    /**
     * Sets the column FABRICANTE.
     *
     */
     public void setFabricante(String _fabricante)
     {
	      fabricante=_fabricante;
	      fabricanteModified=true;
          fabricanteNull=(fabricante==null);
      }

    /**
     * Sets to null the column FABRICANTE.
     *
     */
    public void setNullFabricante()
    {
        fabricante = null;
        fabricanteModified = true;
        fabricanteNull = true;
    }

    /**
     * Gets if the column FABRICANTE is null or not.
     *
     * @return true if is null, otherwise false
     */
    public boolean isNullFabricante()
    {
        return fabricanteNull;
    }

    /**
     * Gets the column MARCA.
     *
     * @return the value for the column
     */
    public String getMarca()
     {
        // Same null mapping as the other text getters.
        if( marca == null )
            return "";

        if( marca.equals("null") )
            return "";

        return marca;
     }

    /**
     * Sets the column MARCA.
     *
     */
     public void setMarca(String _marca)
     {
	      marca=_marca;
	      marcaModified=true;
          marcaNull=(marca==null);
      }

    /**
     * Sets to null the column MARCA.
     *
     */
    public void setNullMarca()
    {
        marca = null;
        marcaModified = true;
        marcaNull = true;
    }

    /**
     * Gets if the column MARCA is null or not.
     *
     * @return true if is null, otherwise false
     */
    public boolean isNullMarca()
    {
        return marcaNull;
    }

    /**
     * Gets the column MODELO.
     *
     * @return the value for the column
     */
    public String getModelo()
     {
        // Same null mapping as the other text getters.
        if( modelo == null )
            return "";

        if( modelo.equals("null") )
            return "";

        return modelo;
     }

    /**
     * Sets the column MODELO.
     *
     */
     public void setModelo(String _modelo)
     {
	      modelo=_modelo;
	      modeloModified=true;
          modeloNull=(modelo==null);
      }

    /**
     * Sets to null the column MODELO.
     *
     */
    public void setNullModelo()
    {
        modelo = null;
        modeloModified = true;
        modeloNull = true;
    }

    /**
     * Gets if the column MODELO is null or not.
     *
     * @return true if is null, otherwise false
     */
    public boolean isNullModelo()
    {
        return modeloNull;
    }

    /**
     * Gets the column NUM_SERIE.
     *
     * @return the value for the column
     */
    public String getNumSerie()
     {
        // Same null mapping as the other text getters.
        if( numSerie == null )
            return "";

        if( numSerie.equals("null") )
            return "";

        return numSerie;
     }

    /**
     * Sets the column NUM_SERIE.
     *
     */
     public void setNumSerie(String _numSerie)
     {
	      numSerie=_numSerie;
	      numSerieModified=true;
          numSerieNull=(numSerie==null);
      }

    /**
     * Sets to null the column NUM_SERIE.
     *
     */
    public void setNullNumSerie()
    {
        numSerie = null;
        numSerieModified = true;
        numSerieNull = true;
    }

    /**
     * Gets if the column NUM_SERIE is null or not.
     *
     * @return true if is null, otherwise false
     */
    public boolean isNullNumSerie()
    {
        return numSerieNull;
    }

    /**
     * Gets the column FEC_PUESTA_SERVICIO.
     *
     * @return the value for the column
     */
    public Date getFecPuestaServicio()
     {
		// Returns the stored instance. A caller that mutates it bypasses the modified flag.
		return fecPuestaServicio;
	 }

    /**
     * Sets the column FEC_PUESTA_SERVICIO.
     *
     */
     public void setFecPuestaServicio(Date _fecPuestaServicio)
     {
	  	  // Goes through SQLLanguageHelper.simpleDateWithoutTime. copy uses this setter for this
	  	  // column, unlike the other three date columns, so a copied value passes through the
	  	  // helper a second time.
	  	  fecPuestaServicio=SQLLanguageHelper.simpleDateWithoutTime(_fecPuestaServicio);
	  	  fecPuestaServicioModified=true;
          fecPuestaServicioNull=(fecPuestaServicio==null);
      }

    /**
     * Sets the column FEC_PUESTA_SERVICIO.
     *
     */
     public void setFecPuestaServicioExtended(Date _fecPuestaServicio)
     {
	      // Stores the argument reference directly, with no helper call.
	      fecPuestaServicio=_fecPuestaServicio;
	      fecPuestaServicioModified=true;
          fecPuestaServicioNull=(fecPuestaServicio==null);
      }

    /**
     * Sets to null the column FEC_PUESTA_SERVICIO.
     *
     */
    public void setNullFecPuestaServicio()
    {
        fecPuestaServicio = null;
        fecPuestaServicioModified = true;
        fecPuestaServicioNull = true;
    }

    /**
     * Gets if the column FEC_PUESTA_SERVICIO is null or not.
     *
     * @return true if is null, otherwise false
     */
    public boolean isNullFecPuestaServicio()
    {
        return fecPuestaServicioNull;
    }

    /**
     * Gets the column COD_CLASE_ELEMENTO.
     *
     * @return the value for the column
     */
    public String getCodClaseElemento()
     {
        // Same null mapping as the other text getters.
        if( codClaseElemento == null )
            return "";

        if( codClaseElemento.equals("null") )
            return "";

        return codClaseElemento;
     }

    /**
     * Sets the column COD_CLASE_ELEMENTO.
     *
     */
     public void setCodClaseElemento(String _codClaseElemento)
     {
	      codClaseElemento=_codClaseElemento;
	      codClaseElementoModified=true;
          codClaseElementoNull=(codClaseElemento==null);
      }

    /**
     * Sets to null the column COD_CLASE_ELEMENTO.
     *
     */
    public void setNullCodClaseElemento()
    {
        codClaseElemento = null;
        codClaseElementoModified = true;
        codClaseElementoNull = true;
    }

    /**
     * Gets if the column COD_CLASE_ELEMENTO is null or not.
     *
     * @return true if is null, otherwise false
     */
    public boolean isNullCodClaseElemento()
    {
        return codClaseElementoNull;
    }

    /**
     * Gets the column COD_BARRAS.
     *
     * @return the value for the column
     */
    public String getCodBarras()
     {
        // Same null mapping as the other text getters.
        if( codBarras == null )
            return "";

        if( codBarras.equals("null") )
            return "";

        return codBarras;
     }

    /**
     * Sets the column COD_BARRAS.
     *
     */
     public void setCodBarras(String _codBarras)
     {
	      codBarras=_codBarras;
	      codBarrasModified=true;
          codBarrasNull=(codBarras==null);
      }

    /**
     * Sets to null the column COD_BARRAS.
     *
     */
    public void setNullCodBarras()
    {
        codBarras = null;
        codBarrasModified = true;
        codBarrasNull = true;
    }

    /**
     * Gets if the column COD_BARRAS is null or not.
     *
     * @return true if is null, otherwise false
     */
    public boolean isNullCodBarras()
    {
        return codBarrasNull;
    }

    /**
     * Gets the column SITUACION.
     *
     * @return the value for the column
     */
    public String getSituacion()
     {
        // Same null mapping as the other text getters.
        if( situacion == null )
            return "";

        if( situacion.equals("null") )
            return "";

        return situacion;
     }

    /**
     * Sets the column SITUACION.
     *
     */
     public void setSituacion(String _situacion)
     {
	      situacion=_situacion;
	      situacionModified=true;
          situacionNull=(situacion==null);
      }

    /**
     * Sets to null the column SITUACION.
     *
     */
    public void setNullSituacion()
    {
        situacion = null;
        situacionModified = true;
        situacionNull = true;
    }

    /**
     * Gets if the column SITUACION is null or not.
     *
     * @return true if is null, otherwise false
     */
    public boolean isNullSituacion()
    {
        return situacionNull;
    }

    /**
     * Gets the column OBSERVACIONES.
     *
     * @return the value for the column
     */
    public String getObservaciones()
     {
        // Same null mapping as the other text getters.
        if( observaciones == null )
            return "";

        if( observaciones.equals("null") )
            return "";

        return observaciones;
     }

    /**
     * Sets the column OBSERVACIONES.
     *
     */
     public void setObservaciones(String _observaciones)
     {
	      observaciones=_observaciones;
	      observacionesModified=true;
          observacionesNull=(observaciones==null);
      }

    /**
     * Sets to null the column OBSERVACIONES.
     *
     */
    public void setNullObservaciones()
    {
        observaciones = null;
        observacionesModified = true;
        observacionesNull = true;
    }

    /**
     * Gets if the column OBSERVACIONES is null or not.
     *
     * @return true if is null, otherwise false
     */
    public boolean isNullObservaciones()
    {
        return observacionesNull;
    }

    /**
     * Gets the column FEC_HOR_CREACION.
     *
     * @return the value for the column
     */
    public Date getFecHorCreacion()
     {
		// Returns the stored Date reference, which is shared with any copy made through copy.
		return fecHorCreacion;
	 }

    /**
     * Sets the column FEC_HOR_CREACION.
     *
     */
     public void setFecHorCreacion(Date _fecHorCreacion)
     {
	  	  // Routed through SQLLanguageHelper.simpleDateWithoutTime, so the null flag reflects the
	  	  // helper's result.
	  	  fecHorCreacion=SQLLanguageHelper.simpleDateWithoutTime(_fecHorCreacion);
	  	  fecHorCreacionModified=true;
          fecHorCreacionNull=(fecHorCreacion==null);
      }

    /**
     * Sets the column FEC_HOR_CREACION.
     *
     */
     public void setFecHorCreacionExtended(Date _fecHorCreacion)
     {
	      fecHorCreacion=_fecHorCreacion;
	      fecHorCreacionModified=true;
          fecHorCreacionNull=(fecHorCreacion==null);
      }

    /**
     * Sets to null the column FEC_HOR_CREACION.
     *
     */
    public void setNullFecHorCreacion()
    {
        fecHorCreacion = null;
        fecHorCreacionModified = true;
        fecHorCreacionNull = true;
    }

    /**
     * Gets if the column FEC_HOR_CREACION is null or not.
     *
     * @return true if is null, otherwise false
     */
    public boolean isNullFecHorCreacion()
    {
        return fecHorCreacionNull;
    }

    /**
     * Gets the column FEC_HOR_ACT.
     *
     * @return the value for the column
     */
    public Date getFecHorAct()
     {
		// Returns the stored instance without copying it.
		return fecHorAct;
	 }

    /**
     * Sets the column FEC_HOR_ACT.
     *
     */
     public void setFecHorAct(Date _fecHorAct)
     {
	  	  // Goes through the helper. Use setFecHorActExtended to store the value exactly as given.
	  	  fecHorAct=SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
	  	  fecHorActModified=true;
          fecHorActNull=(fecHorAct==null);
      }

    /**
     * Sets the column FEC_HOR_ACT.
     *
     */
     public void setFecHorActExtended(Date _fecHorAct)
     {
	      fecHorAct=_fecHorAct;
	      fecHorActModified=true;
          fecHorActNull=(fecHorAct==null);
      }

    /**
     * Sets to null the column FEC_HOR_ACT.
     *
     */
    public void setNullFecHorAct()
    {
        fecHorAct = null;
        fecHorActModified = true;
        fecHorActNull = true;
    }

    /**
     * Gets if the column FEC_HOR_ACT is null or not.
     *
     * @return true if is null, otherwise false
     */
    public boolean isNullFecHorAct()
    {
        return fecHorActNull;
    }

    /**
     * Gets the column COD_USUARIO_ACT.
     *
     * @return the value for the column
     */
    public String getCodUsuarioAct()
     {
        // Same null mapping as the other text getters.
        if( codUsuarioAct == null )
            return "";

        if( codUsuarioAct.equals("null") )
            return "";

        return codUsuarioAct;
     }

    /**
     * Sets the column COD_USUARIO_ACT.
     *
     */
     public void setCodUsuarioAct(String _codUsuarioAct)
     {
	      codUsuarioAct=_codUsuarioAct;
	      codUsuarioActModified=true;
          codUsuarioActNull=(codUsuarioAct==null);
      }

    /**
     * Sets to null the column COD_USUARIO_ACT.
     *
     */
    public void setNullCodUsuarioAct()
    {
        codUsuarioAct = null;
        codUsuarioActModified = true;
        codUsuarioActNull = true;
    }

    /**
     * Gets if the column COD_USUARIO_ACT is null or not.
     *
     * @return true if is null, otherwise false
     */
    public boolean isNullCodUsuarioAct()
    {
        return codUsuarioActNull;
    }

    /**
     * Gets the column PROGRAMA_ACT.
     *
     * @return the value for the column
     */
    public String getProgramaAct()
     {
        // Same null mapping as the other text getters.
        if( programaAct == null )
            return "";

        if( programaAct.equals("null") )
            return "";

        return programaAct;
     }

    /**
     * Sets the column PROGRAMA_ACT.
     *
     */
     public void setProgramaAct(String _programaAct)
     {
	      programaAct=_programaAct;
	      programaActModified=true;
          programaActNull=(programaAct==null);
      }

    /**
     * Sets to null the column PROGRAMA_ACT.
     *
     */
    public void setNullProgramaAct()
    {
        programaAct = null;
        programaActModified = true;
        programaActNull = true;
    }

    /**
     * Gets if the column PROGRAMA_ACT is null or not.
     *
     * @return true if is null, otherwise false
     */
    public boolean isNullProgramaAct()
    {
        return programaActNull;
    }

    /**
     * Gets the column OPTIMIST_LOCK.
     *
     * @return the value for the column
     */
    public long getOptimistLock()
     {
		// Holds the version last written or read. It is 0 on a fresh object and after
		// setNullOptimistLock.
		return optimistLock;
	 }

    /**
     * Sets the column OPTIMIST_LOCK.
     *
     */
     public void setOptimistLock(long _optimistLock)
     {
	      // insert, insertAll and update call this themselves. Setting it by hand changes the
	      // version that update and delete will match in their WHERE clause, and insert ignores
	      // the value because it always writes 1.
	      optimistLock=_optimistLock;
	      optimistLockModified=true;
          optimistLockNull=false;
      }

    /**
     * Sets to null the column OPTIMIST_LOCK.
     *
     */
    public void setNullOptimistLock()
    {
        // A null lock leaves 0 in the value. update then binds 0 in its WHERE and would write 1 as
        // the next version.
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    /**
     * Returns the sumatory of OptimistLock. (Sums the values of all
     * the elements selected in the search).
     */
    public static double sumOptimistLock(Connection _connection,String _where) throws SQLException
    {
         // The where text is passed through unchanged. A null or blank where clause sums the
         // column across the whole table.
         return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
    }


    /**
     * Gets if the column OPTIMIST_LOCK is null or not.
     *
     * @return true if is null, otherwise false
     */
    public boolean isNullOptimistLock()
    {
        return optimistLockNull;
    }

    /**
     * Gets the column ID_SECUENCIAL_PADRE.
     *
     * @return the value for the column
     */
    public long getIdSecuencialPadre()
     {
		// Returns 0 when the column is null.
		return idSecuencialPadre;
	 }

    /**
     * Sets the column ID_SECUENCIAL_PADRE.
     *
     */
     public void setIdSecuencialPadre(long _idSecuencialPadre)
     {
	      idSecuencialPadre=_idSecuencialPadre;
	      idSecuencialPadreModified=true;
          idSecuencialPadreNull=false;
      }

    /**
     * Sets to null the column ID_SECUENCIAL_PADRE.
     *
     */
    public void setNullIdSecuencialPadre()
    {
        idSecuencialPadre = 0;
        idSecuencialPadreModified = true;
        idSecuencialPadreNull = true;
    }

    /**
     * Returns the sumatory of IdSecuencialPadre. (Sums the values of all
     * the elements selected in the search).
     */
    public static double sumIdSecuencialPadre(Connection _connection,String _where) throws SQLException
    {
         // Sums ID_SECUENCIAL_PADRE over the matching rows as a double.
         return sumByCriteria(_connection,_where,"ID_SECUENCIAL_PADRE");
    }


    /**
     * Gets if the column ID_SECUENCIAL_PADRE is null or not.
     *
     * @return true if is null, otherwise false
     */
    public boolean isNullIdSecuencialPadre()
    {
        return idSecuencialPadreNull;
    }

    /**
     * Creates a copy of this CenbdeHistoricoLevantamiento object.
     *
     */
    public CenbdeHistoricoLevantamiento copy()
    {
        // Rebuilds the object through setters and setNull calls, so every column in the copy ends
        // with its modified flag raised, and inserting the copy writes all columns.
        CenbdeHistoricoLevantamiento newObj=new CenbdeHistoricoLevantamiento();

        // Text columns are copied through their getters. An original holding the text "null" with
        // the null flag false becomes an empty, non-null string in the copy.
        if(codUbicacionEspecialNull)
            newObj.setNullCodUbicacionEspecial();
        else
    	    newObj.setCodUbicacionEspecial(getCodUbicacionEspecial());

        if(codTipoEstadoNull)
            newObj.setNullCodTipoEstado();
        else
    	    newObj.setCodTipoEstado(getCodTipoEstado());

        if(codInventarioNull)
            newObj.setNullCodInventario();
        else
    	    newObj.setCodInventario(getCodInventario());

        // The Extended setter copies the Date reference, so the original and the copy share one
        // Date instance for this column.
        if(fecHorCambioNull)
            newObj.setNullFecHorCambio();
        else
    	    newObj.setFecHorCambioExtended(getFecHorCambio());

        // The key is copied as well, so inserting the copy without calling newId first reuses the
        // original's key.
        if(idHistoricoLevantamientoNull)
            newObj.setNullIdHistoricoLevantamiento();
        else
    	    newObj.setIdHistoricoLevantamiento(getIdHistoricoLevantamiento());

        if(idSecuencialInventarioNull)
            newObj.setNullIdSecuencialInventario();
        else
    	    newObj.setIdSecuencialInventario(getIdSecuencialInventario());

        if(codInventarioPadreNull)
            newObj.setNullCodInventarioPadre();
        else
    	    newObj.setCodInventarioPadre(getCodInventarioPadre());

        if(itemNull)
            newObj.setNullItem();
        else
    	    newObj.setItem(getItem());

        if(codTipoElementoNull)
            newObj.setNullCodTipoElemento();
        else
    	    newObj.setCodTipoElemento(getCodTipoElemento());

        if(fabricanteNull)
            newObj.setNullFabricante();
        else
    	    newObj.setFabricante(getFabricante());

        if(marcaNull)
            newObj.setNullMarca();
        else
    	    newObj.setMarca(getMarca());

        if(modeloNull)
            newObj.setNullModelo();
        else
    	    newObj.setModelo(getModelo());

        if(numSerieNull)
            newObj.setNullNumSerie();
        else
    	    newObj.setNumSerie(getNumSerie());

        // Uses the non-Extended setter, so the copied value passes through
        // SQLLanguageHelper.simpleDateWithoutTime, unlike FEC_HOR_CAMBIO, FEC_HOR_CREACION and
        // FEC_HOR_ACT.
        if(fecPuestaServicioNull)
            newObj.setNullFecPuestaServicio();
        else
    	    newObj.setFecPuestaServicio(getFecPuestaServicio());

        if(codClaseElementoNull)
            newObj.setNullCodClaseElemento();
        else
    	    newObj.setCodClaseElemento(getCodClaseElemento());

        if(codBarrasNull)
            newObj.setNullCodBarras();
        else
    	    newObj.setCodBarras(getCodBarras());

        if(situacionNull)
            newObj.setNullSituacion();
        else
    	    newObj.setSituacion(getSituacion());

        if(observacionesNull)
            newObj.setNullObservaciones();
        else
    	    newObj.setObservaciones(getObservaciones());

        if(fecHorCreacionNull)
            newObj.setNullFecHorCreacion();
        else
    	    newObj.setFecHorCreacionExtended(getFecHorCreacion());

        if(fecHorActNull)
            newObj.setNullFecHorAct();
        else
    	    newObj.setFecHorActExtended(getFecHorAct());

        if(codUsuarioActNull)
            newObj.setNullCodUsuarioAct();
        else
    	    newObj.setCodUsuarioAct(getCodUsuarioAct());

        if(programaActNull)
            newObj.setNullProgramaAct();
        else
    	    newObj.setProgramaAct(getProgramaAct());

        // The lock version is carried over. An update through the copy matches the same version
        // the original would.
        if(optimistLockNull)
            newObj.setNullOptimistLock();
        else
    	    newObj.setOptimistLock(getOptimistLock());

        if(idSecuencialPadreNull)
            newObj.setNullIdSecuencialPadre();
        else
    	    newObj.setIdSecuencialPadre(getIdSecuencialPadre());

        return newObj;
    }

    /**
     * Reset every modified flag.
     */
    protected void resetModifiedFlags()
    {
        // After this runs, update builds no SET columns and returns without touching the database
        // until a setter is called again. It is called after loadResultSet and after a successful
        // insert, insertAll or update.
        codUbicacionEspecialModified=false;
        codTipoEstadoModified=false;
        codInventarioModified=false;
        fecHorCambioModified=false;
        idHistoricoLevantamientoModified=false;
        idSecuencialInventarioModified=false;
        codInventarioPadreModified=false;
        itemModified=false;
        codTipoElementoModified=false;
        fabricanteModified=false;
        marcaModified=false;
        modeloModified=false;
        numSerieModified=false;
        fecPuestaServicioModified=false;
        codClaseElementoModified=false;
        codBarrasModified=false;
        situacionModified=false;
        observacionesModified=false;
        fecHorCreacionModified=false;
        fecHorActModified=false;
        codUsuarioActModified=false;
        programaActModified=false;
        optimistLockModified=false;
        idSecuencialPadreModified=false;
    }

    /**
     * Set every modified flag.
     */
    protected void setModifiedFlags()
    {
        // Raises every flag. delete calls it so that a later insert on the same object writes
        // every column again, including nulls as SQL NULL.
        codUbicacionEspecialModified=true;
        codTipoEstadoModified=true;
        codInventarioModified=true;
        fecHorCambioModified=true;
        idHistoricoLevantamientoModified=true;
        idSecuencialInventarioModified=true;
        codInventarioPadreModified=true;
        itemModified=true;
        codTipoElementoModified=true;
        fabricanteModified=true;
        marcaModified=true;
        modeloModified=true;
        numSerieModified=true;
        fecPuestaServicioModified=true;
        codClaseElementoModified=true;
        codBarrasModified=true;
        situacionModified=true;
        observacionesModified=true;
        fecHorCreacionModified=true;
        fecHorActModified=true;
        codUsuarioActModified=true;
        programaActModified=true;
        optimistLockModified=true;
        idSecuencialPadreModified=true;
    }

    /**
     * Inserts the object.
     *
     * @param _connection database connection
     * @return true, if successful
     * @throws SQLException the sQL exception
     */
    public boolean insert(Connection _connection) throws SQLException
    {
        // Column names and placeholders are collected in two parallel buffers. The capacities are
        // only initial sizes, and StringBuffer grows beyond them.
        StringBuffer strColumns = new StringBuffer(413);
        StringBuffer strValues = new StringBuffer(72);
        // Separator written before each column: a space for the first, then commas. With two
        // modified columns this gives ` "COD_UBICACION_ESPECIAL","COD_TIPO_ESTADO"` and ` ?,?`.
        char cFirstTime=' ';

        if(codUbicacionEspecialModified)
        {
            strColumns.append(cFirstTime);
            // Names are wrapped in double quotes, which makes them quoted SQL identifiers that
            // must match the table's upper-case names exactly.
            strColumns.append('"').append("COD_UBICACION_ESPECIAL").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }

        if(codTipoEstadoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("COD_TIPO_ESTADO").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }

        if(codInventarioModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("COD_INVENTARIO").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }

        if(fecHorCambioModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("FEC_HOR_CAMBIO").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }

        if(idHistoricoLevantamientoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("ID_HISTORICO_LEVANTAMIENTO").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }

        if(idSecuencialInventarioModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("ID_SECUENCIAL_INVENTARIO").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }

        if(codInventarioPadreModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("COD_INVENTARIO_PADRE").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }

        if(itemModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("ITEM").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }

        if(codTipoElementoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("COD_TIPO_ELEMENTO").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }

        if(fabricanteModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("FABRICANTE").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }

        if(marcaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("MARCA").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }

        if(modeloModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("MODELO").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }

        if(numSerieModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("NUM_SERIE").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }

        if(fecPuestaServicioModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("FEC_PUESTA_SERVICIO").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }

        if(codClaseElementoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("COD_CLASE_ELEMENTO").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }

        if(codBarrasModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("COD_BARRAS").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }

        if(situacionModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("SITUACION").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }

        if(observacionesModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("OBSERVACIONES").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }

        if(fecHorCreacionModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("FEC_HOR_CREACION").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }

        if(fecHorActModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("FEC_HOR_ACT").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }

        if(codUsuarioActModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("COD_USUARIO_ACT").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }

        if(programaActModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("PROGRAMA_ACT").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }

        if(idSecuencialPadreModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("ID_SECUENCIAL_PADRE").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }

        // OPTIMIST_LOCK is always appended last, whatever its modified flag, so the placeholder
        // count is the number of modified data columns plus one. Three setter calls give four
        // placeholders.
        strColumns.append(cFirstTime);
        strColumns.append('"').append("OPTIMIST_LOCK").append('"');
        strValues.append(cFirstTime).append('?');
        cFirstTime=',';

        // The buffer is sized from the two fragments plus a fixed margin for the surrounding
        // INSERT text. The size is only a hint.
        StringBuffer strSentence = new StringBuffer(54 + strColumns.length()
                + strValues.length());
        strSentence.append("INSERT INTO ")
    			.append("CENBDE_HISTORICO_LEVANTAMIENTO")
    			.append("(").append(strColumns).append(") VALUES (")
                .append(strValues).append(")");

        // JDBC parameter indexes start at 1. iIndex advances only for included columns, so these
        // blocks must run in the same column order as the blocks that built the column list.
        PreparedStatement ps = null;
        int iIndex=1;

        try
        {
            ps = _connection.prepareStatement(strSentence.toString());


            if(codUbicacionEspecialModified)
            {
                // The null flag, not the field value, decides between setNull and setString, so a
                // column marked null is sent as NULL even if the field holds text.
                if(codUbicacionEspecialNull)
                    ps.setNull(iIndex,Types.VARCHAR);
                else
                    ps.setString(iIndex,codUbicacionEspecial);

                iIndex++;
            }

            if(codTipoEstadoModified)
            {
                if(codTipoEstadoNull)
                    ps.setNull(iIndex,Types.VARCHAR);
                else
                    ps.setString(iIndex,codTipoEstado);

                iIndex++;
            }

            if(codInventarioModified)
            {
                if(codInventarioNull)
                    ps.setNull(iIndex,Types.VARCHAR);
                else
                    ps.setString(iIndex,codInventario);

                iIndex++;
            }

            if(fecHorCambioModified)
            {
                // A null date is bound as Types.DATE. A present one is sent as a Timestamp
                // carrying the full milliseconds.
                if(fecHorCambioNull)
                    ps.setNull(iIndex,Types.DATE);
                else
                    ps.setTimestamp(iIndex,new Timestamp(fecHorCambio.getTime()));

                iIndex++;
            }

            if(idHistoricoLevantamientoModified)
            {
                // Numeric nulls are bound as Types.NUMERIC, since the long field itself holds 0.
                if(idHistoricoLevantamientoNull)
                    ps.setNull(iIndex,Types.NUMERIC);
                else
                    ps.setLong(iIndex,idHistoricoLevantamiento);

                iIndex++;
            }

            if(idSecuencialInventarioModified)
            {
                if(idSecuencialInventarioNull)
                    ps.setNull(iIndex,Types.NUMERIC);
                else
                    ps.setLong(iIndex,idSecuencialInventario);

                iIndex++;
            }

            if(codInventarioPadreModified)
            {
                if(codInventarioPadreNull)
                    ps.setNull(iIndex,Types.VARCHAR);
                else
                    ps.setString(iIndex,codInventarioPadre);

                iIndex++;
            }

            if(itemModified)
            {
                if(itemNull)
                    ps.setNull(iIndex,Types.VARCHAR);
                else
                    ps.setString(iIndex,item);

                iIndex++;
            }

            if(codTipoElementoModified)
            {
                if(codTipoElementoNull)
                    ps.setNull(iIndex,Types.VARCHAR);
                else
                    ps.setString(iIndex,codTipoElemento);

                iIndex++;
            }

            if(fabricanteModified)
            {
                if(fabricanteNull)
                    ps.setNull(iIndex,Types.VARCHAR);
                else
                    ps.setString(iIndex,fabricante);

                iIndex++;
            }

            if(marcaModified)
            {
                if(marcaNull)
                    ps.setNull(iIndex,Types.VARCHAR);
                else
                    ps.setString(iIndex,marca);

                iIndex++;
            }

            if(modeloModified)
            {
                if(modeloNull)
                    ps.setNull(iIndex,Types.VARCHAR);
                else
                    ps.setString(iIndex,modelo);

                iIndex++;
            }

            if(numSerieModified)
            {
                if(numSerieNull)
                    ps.setNull(iIndex,Types.VARCHAR);
                else
                    ps.setString(iIndex,numSerie);

                iIndex++;
            }

            if(fecPuestaServicioModified)
            {
                if(fecPuestaServicioNull)
                    ps.setNull(iIndex,Types.DATE);
                else
                    ps.setTimestamp(iIndex,new Timestamp(fecPuestaServicio.getTime()));

                iIndex++;
            }

            if(codClaseElementoModified)
            {
                if(codClaseElementoNull)
                    ps.setNull(iIndex,Types.VARCHAR);
                else
                    ps.setString(iIndex,codClaseElemento);

                iIndex++;
            }

            if(codBarrasModified)
            {
                if(codBarrasNull)
                    ps.setNull(iIndex,Types.VARCHAR);
                else
                    ps.setString(iIndex,codBarras);

                iIndex++;
            }

            if(situacionModified)
            {
                if(situacionNull)
                    ps.setNull(iIndex,Types.VARCHAR);
                else
                    ps.setString(iIndex,situacion);

                iIndex++;
            }

            if(observacionesModified)
            {
                if(observacionesNull)
                    ps.setNull(iIndex,Types.VARCHAR);
                else
                    ps.setString(iIndex,observaciones);

                iIndex++;
            }

            if(fecHorCreacionModified)
            {
                if(fecHorCreacionNull)
                    ps.setNull(iIndex,Types.DATE);
                else
                    ps.setTimestamp(iIndex,new Timestamp(fecHorCreacion.getTime()));

                iIndex++;
            }

            if(fecHorActModified)
            {
                if(fecHorActNull)
                    ps.setNull(iIndex,Types.DATE);
                else
                    ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));

                iIndex++;
            }

            if(codUsuarioActModified)
            {
                if(codUsuarioActNull)
                    ps.setNull(iIndex,Types.VARCHAR);
                else
                    ps.setString(iIndex,codUsuarioAct);

                iIndex++;
            }

            if(programaActModified)
            {
                if(programaActNull)
                    ps.setNull(iIndex,Types.VARCHAR);
                else
                    ps.setString(iIndex,programaAct);

                iIndex++;
            }

            if(idSecuencialPadreModified)
            {
                if(idSecuencialPadreNull)
                    ps.setNull(iIndex,Types.NUMERIC);
                else
                    ps.setLong(iIndex,idSecuencialPadre);

                iIndex++;
            }

            // The last placeholder, OPTIMIST_LOCK, always receives 1. The object's own lock is set
            // to 1 before executeUpdate runs.
            ps.setLong(iIndex,1 );
            setOptimistLock(1);
            ps.executeUpdate();
        }
        finally
        {
            // The statement is closed whether or not executeUpdate threw. On an exception the flag
            // reset below is skipped, so the pending columns stay marked.
            if( ps != null )
                ps.close();
        }

        // Clearing the flags after a successful insert makes a following update send only columns
        // changed afterwards.
        resetModifiedFlags();

        // Always returns true. A failed insert surfaces as an SQLException instead.
        return true;
    }

    /**
     * Inserts the object with every column.
     *
     * @param _connection database connection
     * @return true, if successful
     * @throws SQLException the sQL exception
     */
    public boolean insertAll(Connection _connection)  throws SQLException
    {
        // Binds all 24 placeholders of SQL_INSERT_ALL, ignoring the modified flags. Each column's
        // null flag decides between NULL and its value.
        PreparedStatement ps = null;
        int iIndex=1;


        try
        {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);

            // Bind blocks follow the column order of SQL_INSERT_ALL exactly. Moving one without
            // the other shifts every later value into the wrong column.
            if( codUbicacionEspecialNull )
                ps.setNull(iIndex,Types.VARCHAR);
            else
                ps.setString(iIndex,codUbicacionEspecial);

            iIndex++;

            if( codTipoEstadoNull )
                ps.setNull(iIndex,Types.VARCHAR);
            else
                ps.setString(iIndex,codTipoEstado);

            iIndex++;

            if( codInventarioNull )
                ps.setNull(iIndex,Types.VARCHAR);
            else
                ps.setString(iIndex,codInventario);

            iIndex++;

            if( fecHorCambioNull )
                ps.setNull(iIndex,Types.DATE);
            else
                ps.setTimestamp(iIndex,new Timestamp(fecHorCambio.getTime()));

            iIndex++;

            if( idHistoricoLevantamientoNull )
                ps.setNull(iIndex,Types.NUMERIC);
            else
                ps.setLong(iIndex,idHistoricoLevantamiento);

            iIndex++;

            if( idSecuencialInventarioNull )
                ps.setNull(iIndex,Types.NUMERIC);
            else
                ps.setLong(iIndex,idSecuencialInventario);

            iIndex++;

            if( codInventarioPadreNull )
                ps.setNull(iIndex,Types.VARCHAR);
            else
                ps.setString(iIndex,codInventarioPadre);

            iIndex++;

            if( itemNull )
                ps.setNull(iIndex,Types.VARCHAR);
            else
                ps.setString(iIndex,item);

            iIndex++;

            if( codTipoElementoNull )
                ps.setNull(iIndex,Types.VARCHAR);
            else
                ps.setString(iIndex,codTipoElemento);

            iIndex++;

            if( fabricanteNull )
                ps.setNull(iIndex,Types.VARCHAR);
            else
                ps.setString(iIndex,fabricante);

            iIndex++;

            if( marcaNull )
                ps.setNull(iIndex,Types.VARCHAR);
            else
                ps.setString(iIndex,marca);

            iIndex++;

            if( modeloNull )
                ps.setNull(iIndex,Types.VARCHAR);
            else
                ps.setString(iIndex,modelo);

            iIndex++;

            if( numSerieNull )
                ps.setNull(iIndex,Types.VARCHAR);
            else
                ps.setString(iIndex,numSerie);

            iIndex++;

            if( fecPuestaServicioNull )
                ps.setNull(iIndex,Types.DATE);
            else
                ps.setTimestamp(iIndex,new Timestamp(fecPuestaServicio.getTime()));

            iIndex++;

            if( codClaseElementoNull )
                ps.setNull(iIndex,Types.VARCHAR);
            else
                ps.setString(iIndex,codClaseElemento);

            iIndex++;

            if( codBarrasNull )
                ps.setNull(iIndex,Types.VARCHAR);
            else
                ps.setString(iIndex,codBarras);

            iIndex++;

            if( situacionNull )
                ps.setNull(iIndex,Types.VARCHAR);
            else
                ps.setString(iIndex,situacion);

            iIndex++;

            if( observacionesNull )
                ps.setNull(iIndex,Types.VARCHAR);
            else
                ps.setString(iIndex,observaciones);

            iIndex++;

            if( fecHorCreacionNull )
                ps.setNull(iIndex,Types.DATE);
            else
                ps.setTimestamp(iIndex,new Timestamp(fecHorCreacion.getTime()));

            iIndex++;

            if( fecHorActNull )
                ps.setNull(iIndex,Types.DATE);
            else
                ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));

            iIndex++;

            if( codUsuarioActNull )
                ps.setNull(iIndex,Types.VARCHAR);
            else
                ps.setString(iIndex,codUsuarioAct);

            iIndex++;

            if( programaActNull )
                ps.setNull(iIndex,Types.VARCHAR);
            else
                ps.setString(iIndex,programaAct);

            iIndex++;

            if( idSecuencialPadreNull )
                ps.setNull(iIndex,Types.NUMERIC);
            else
                ps.setLong(iIndex,idSecuencialPadre);

            iIndex++;

            // The 24th placeholder is OPTIMIST_LOCK, always 1, matching insert.
            ps.setLong(iIndex,1 );
            setOptimistLock(1);
            ps.executeUpdate();
        }
        finally
        {
            if( ps != null )
                ps.close();
        }

        // Resets the flags only after success, so a later update starts from a clean state.
        resetModifiedFlags();

        return true;
    }

    /**
     * Updates the object.
     *
     * @param _connection
     *            database connection
     *
     * @return true, if successful
     *
     * @throws SQLException
     *             the sQL exception
     * @throws GcgcCorruptedRegisterException
     *             if no row is updated, that means OPTIMIST LOCK errors or no
     *             data.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
    {
        // Builds the SET list from the modified columns only, using the same space-then-comma
        // separator as insert.
        StringBuffer strSet = new StringBuffer(461);
        char cFirstTime = ' ';
        // Only data columns set this. OPTIMIST_LOCK is appended regardless but does not count, so
        // an object with no changes runs no SQL, keeps its version and returns true.
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock;

        if(codUbicacionEspecialModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_UBICACION_ESPECIAL").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if(codTipoEstadoModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_TIPO_ESTADO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if(codInventarioModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_INVENTARIO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if(fecHorCambioModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_CAMBIO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        // The key can be updated too, but the WHERE clause later binds the same field, so the
        // statement looks for the row that already has the new key.
        if(idHistoricoLevantamientoModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_HISTORICO_LEVANTAMIENTO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if(idSecuencialInventarioModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_SECUENCIAL_INVENTARIO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if(codInventarioPadreModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_INVENTARIO_PADRE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if(itemModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ITEM").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if(codTipoElementoModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_TIPO_ELEMENTO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if(fabricanteModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FABRICANTE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if(marcaModified)
        {
            strSet.append(cFirstTime);
            strSet.append("MARCA").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if(modeloModified)
        {
            strSet.append(cFirstTime);
            strSet.append("MODELO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if(numSerieModified)
        {
            strSet.append(cFirstTime);
            strSet.append("NUM_SERIE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if(fecPuestaServicioModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FEC_PUESTA_SERVICIO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if(codClaseElementoModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_CLASE_ELEMENTO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if(codBarrasModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_BARRAS").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if(situacionModified)
        {
            strSet.append(cFirstTime);
            strSet.append("SITUACION").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if(observacionesModified)
        {
            strSet.append(cFirstTime);
            strSet.append("OBSERVACIONES").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if(fecHorCreacionModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_CREACION").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if(fecHorActModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_ACT").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if(codUsuarioActModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_USUARIO_ACT").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if(programaActModified)
        {
            strSet.append(cFirstTime);
            strSet.append("PROGRAMA_ACT").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if(idSecuencialPadreModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_SECUENCIAL_PADRE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        // OPTIMIST_LOCK=? is always the last SET item and receives the next version.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK").append("=?");

        if(hasColumnToUpdate)
        {
            StringBuffer strSentence = new StringBuffer(97 + strSet.length());
            // Produces `UPDATE CENBDE_HISTORICO_LEVANTAMIENTO SET a=?,b=?,OPTIMIST_LOCK=? WHERE
            // ID_HISTORICO_LEVANTAMIENTO=? AND OPTIMIST_LOCK=?`. The row changes only if its
            // stored version still equals the one this object holds.
            strSentence.append("UPDATE CENBDE_HISTORICO_LEVANTAMIENTO SET ")
    			.append(strSet)
            	.append(" WHERE ")
            	.append("ID_HISTORICO_LEVANTAMIENTO").append("=? AND ")
				.append("OPTIMIST_LOCK").append("=?");
            PreparedStatement psUpdate = null;
            int iIndex=1;

            try
            {
                psUpdate = _connection.prepareStatement(strSentence.toString());

                // Each block here must mirror the order of the SET-building blocks above, so that
                // iIndex lines up with the placeholders.
                if(codUbicacionEspecialModified)
                {
                    if(codUbicacionEspecialNull)
                        psUpdate.setNull(iIndex,Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex,codUbicacionEspecial);

                    iIndex++;
                }

                if(codTipoEstadoModified)
                {
                    if(codTipoEstadoNull)
                        psUpdate.setNull(iIndex,Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex,codTipoEstado);

                    iIndex++;
                }

                if(codInventarioModified)
                {
                    if(codInventarioNull)
                        psUpdate.setNull(iIndex,Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex,codInventario);

                    iIndex++;
                }

                if(fecHorCambioModified)
                {
                    if(fecHorCambioNull)
                        psUpdate.setNull(iIndex,Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex,new Timestamp(fecHorCambio.getTime()));

                    iIndex++;
                }

                if(idHistoricoLevantamientoModified)
                {
                    if(idHistoricoLevantamientoNull)
                        psUpdate.setNull(iIndex,Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex,idHistoricoLevantamiento);

                    iIndex++;
                }

                if(idSecuencialInventarioModified)
                {
                    if(idSecuencialInventarioNull)
                        psUpdate.setNull(iIndex,Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex,idSecuencialInventario);

                    iIndex++;
                }

                if(codInventarioPadreModified)
                {
                    if(codInventarioPadreNull)
                        psUpdate.setNull(iIndex,Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex,codInventarioPadre);

                    iIndex++;
                }

                if(itemModified)
                {
                    if(itemNull)
                        psUpdate.setNull(iIndex,Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex,item);

                    iIndex++;
                }

                if(codTipoElementoModified)
                {
                    if(codTipoElementoNull)
                        psUpdate.setNull(iIndex,Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex,codTipoElemento);

                    iIndex++;
                }

                if(fabricanteModified)
                {
                    if(fabricanteNull)
                        psUpdate.setNull(iIndex,Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex,fabricante);

                    iIndex++;
                }

                if(marcaModified)
                {
                    if(marcaNull)
                        psUpdate.setNull(iIndex,Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex,marca);

                    iIndex++;
                }

                if(modeloModified)
                {
                    if(modeloNull)
                        psUpdate.setNull(iIndex,Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex,modelo);

                    iIndex++;
                }

                if(numSerieModified)
                {
                    if(numSerieNull)
                        psUpdate.setNull(iIndex,Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex,numSerie);

                    iIndex++;
                }

                if(fecPuestaServicioModified)
                {
                    if(fecPuestaServicioNull)
                        psUpdate.setNull(iIndex,Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex,new Timestamp(fecPuestaServicio.getTime()));

                    iIndex++;
                }

                if(codClaseElementoModified)
                {
                    if(codClaseElementoNull)
                        psUpdate.setNull(iIndex,Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex,codClaseElemento);

                    iIndex++;
                }

                if(codBarrasModified)
                {
                    if(codBarrasNull)
                        psUpdate.setNull(iIndex,Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex,codBarras);

                    iIndex++;
                }

                if(situacionModified)
                {
                    if(situacionNull)
                        psUpdate.setNull(iIndex,Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex,situacion);

                    iIndex++;
                }

                if(observacionesModified)
                {
                    if(observacionesNull)
                        psUpdate.setNull(iIndex,Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex,observaciones);

                    iIndex++;
                }

                if(fecHorCreacionModified)
                {
                    if(fecHorCreacionNull)
                        psUpdate.setNull(iIndex,Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex,new Timestamp(fecHorCreacion.getTime()));

                    iIndex++;
                }

                if(fecHorActModified)
                {
                    if(fecHorActNull)
                        psUpdate.setNull(iIndex,Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));

                    iIndex++;
                }

                if(codUsuarioActModified)
                {
                    if(codUsuarioActNull)
                        psUpdate.setNull(iIndex,Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex,codUsuarioAct);

                    iIndex++;
                }

                if(programaActModified)
                {
                    if(programaActNull)
                        psUpdate.setNull(iIndex,Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex,programaAct);

                    iIndex++;
                }

                if(idSecuencialPadreModified)
                {
                    if(idSecuencialPadreNull)
                        psUpdate.setNull(iIndex,Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex,idSecuencialPadre);

                    iIndex++;
                }

                // The version cycles from 1 to 99. For example, 5 becomes 6, 99 wraps to 1, and 0
                // (a null lock) or 150 also become 1 and 1, since any value of 99 or more wraps.
                if(optimistLock<99)
                    lNextOptimistLock = optimistLock + 1;
                else
                    lNextOptimistLock=1;

                // Bind order after the data columns: the new version for SET, then the key, then
                // the old version for WHERE.
                psUpdate.setLong(iIndex,lNextOptimistLock );

                iIndex++;
                psUpdate.setLong(iIndex,idHistoricoLevantamiento);
                iIndex++;
                psUpdate.setLong(iIndex,optimistLock);

                // Zero rows means the stored version differs from this object's, or no row has
                // this key. The exception leaves the object's version and modified flags
                // untouched, so the caller can reload and retry.
                if(psUpdate.executeUpdate()==0)
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENBDE_HISTORICO_LEVANTAMIENTO");
            }
            finally
            {
                if(psUpdate!=null)
                    psUpdate.close();
            }

            // Runs only after a successful write, so the object's version matches the database and
            // the next update or delete finds the row.
            setOptimistLock(lNextOptimistLock);

            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Deletes the object.
     *
     * @param _connection the database connection.
     * @return true, if successful
     * @throws SQLException
     *             the sQL exception
     * @throws GcgcCorruptedRegisterException
     *             if no row is updated, that means OPTIMIST LOCK errors or no
     *             data.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
    {
        // Matches the row by the in-memory key and version. Both must reflect the last read or
        // write for the delete to succeed.
        PreparedStatement ps = null;
        int iIndex=1;


        try
        {
            ps = _connection.prepareStatement(SQL_DELETE);


            ps.setLong(iIndex,idHistoricoLevantamiento);
            iIndex++;
            ps.setLong(iIndex,optimistLock);
            // A zero count means the row was changed by another writer since it was read, or it no
            // longer exists. The exception skips setModifiedFlags.
            if(ps.executeUpdate()==0)
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDE_HISTORICO_LEVANTAMIENTO");
        }
        finally
        {
            if(ps != null)
                ps.close();
        }

        // After deletion every column is marked modified, so insert on this object would write the
        // full row back. The version field keeps its old value, but insert writes 1 anyway.
        setModifiedFlags();

        return true;
    }

    /**
     * Reads the object.
     *
     * @param _connection the database connection.
     * @param _idHistoricoLevantamiento the id of the row to read.
     * @return the object read, or null if no row matches
     * @throws SQLException the sQL exception
     */
    public static CenbdeHistoricoLevantamiento read(Connection _connection,long _idHistoricoLevantamiento) throws SQLException
    {
        // Returns a fully loaded object for the given key, or null when no row matches.
        CenbdeHistoricoLevantamiento refCenbdeHistoricoLevantamiento=new CenbdeHistoricoLevantamiento();
        PreparedStatement ps=null;
        ResultSet rs;
        int iIndex=1;


        // The key is bound as the only parameter of SQL_READ.
        ps=_connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex,_idHistoricoLevantamiento);
        iIndex++;
        rs=ps.executeQuery();

        // Only the first row is loaded. The key is expected to identify at most one row.
        if(rs.next())
        {
            refCenbdeHistoricoLevantamiento.loadResultSet(rs);
        }
        else
        {
            refCenbdeHistoricoLevantamiento=null;
        }

        // Closing the statement also closes its result set under JDBC rules.
        ps.close();

        return refCenbdeHistoricoLevantamiento;
    }

    /**
     * Load the object with the values of the ResultSet row.
     *
     * @param _rs the result set.
     *
     * @throws SQLException
     *             the sQL exception
     */
    public void loadResultSet(ResultSet _rs) throws java.sql.SQLException
    {
	    // Each column is fetched by name, then wasNull is read immediately. wasNull reports only
	    // the most recent getter call, so each getter and its check must stay adjacent.
	    codUbicacionEspecial=_rs.getString("COD_UBICACION_ESPECIAL");
		codUbicacionEspecialNull=_rs.wasNull();

	    codTipoEstado=_rs.getString("COD_TIPO_ESTADO");
		codTipoEstadoNull=_rs.wasNull();

	    codInventario=_rs.getString("COD_INVENTARIO");
		codInventarioNull=_rs.wasNull();


		// getTimestamp is called twice, and the wasNull below reflects the second call. The value
		// is converted to java.sql.Date with the same milliseconds, bypassing the setter and its
		// helper.
		if(_rs.getTimestamp("FEC_HOR_CAMBIO")!=null)
		{
			fecHorCambio = new Date(_rs.getTimestamp("FEC_HOR_CAMBIO").getTime());
		}
		else
			fecHorCambio=null;
		fecHorCambioNull = _rs.wasNull();


	    // For a NULL key, getLong gives 0 and wasNull sets the flag. The 0 stays in the field.
	    idHistoricoLevantamiento=_rs.getLong("ID_HISTORICO_LEVANTAMIENTO");
		idHistoricoLevantamientoNull=_rs.wasNull();

	    idSecuencialInventario=_rs.getLong("ID_SECUENCIAL_INVENTARIO");
		idSecuencialInventarioNull=_rs.wasNull();

	    codInventarioPadre=_rs.getString("COD_INVENTARIO_PADRE");
		codInventarioPadreNull=_rs.wasNull();

	    item=_rs.getString("ITEM");
		itemNull=_rs.wasNull();

	    codTipoElemento=_rs.getString("COD_TIPO_ELEMENTO");
		codTipoElementoNull=_rs.wasNull();

	    fabricante=_rs.getString("FABRICANTE");
		fabricanteNull=_rs.wasNull();

	    marca=_rs.getString("MARCA");
		marcaNull=_rs.wasNull();

	    modelo=_rs.getString("MODELO");
		modeloNull=_rs.wasNull();

	    numSerie=_rs.getString("NUM_SERIE");
		numSerieNull=_rs.wasNull();


		if(_rs.getTimestamp("FEC_PUESTA_SERVICIO")!=null)
		{
			fecPuestaServicio = new Date(_rs.getTimestamp("FEC_PUESTA_SERVICIO").getTime());
		}
		else
			fecPuestaServicio=null;
		fecPuestaServicioNull = _rs.wasNull();


	    codClaseElemento=_rs.getString("COD_CLASE_ELEMENTO");
		codClaseElementoNull=_rs.wasNull();

	    codBarras=_rs.getString("COD_BARRAS");
		codBarrasNull=_rs.wasNull();

	    situacion=_rs.getString("SITUACION");
		situacionNull=_rs.wasNull();

	    observaciones=_rs.getString("OBSERVACIONES");
		observacionesNull=_rs.wasNull();


		if(_rs.getTimestamp("FEC_HOR_CREACION")!=null)
		{
			fecHorCreacion = new Date(_rs.getTimestamp("FEC_HOR_CREACION").getTime());
		}
		else
			fecHorCreacion=null;
		fecHorCreacionNull = _rs.wasNull();


		if(_rs.getTimestamp("FEC_HOR_ACT")!=null)
		{
			fecHorAct = new Date(_rs.getTimestamp("FEC_HOR_ACT").getTime());
		}
		else
			fecHorAct=null;
		fecHorActNull = _rs.wasNull();

	    codUsuarioAct=_rs.getString("COD_USUARIO_ACT");
		codUsuarioActNull=_rs.wasNull();

	    programaAct=_rs.getString("PROGRAMA_ACT");
		programaActNull=_rs.wasNull();

	    // The loaded version is what update and delete will later match in their WHERE clauses.
	    optimistLock=_rs.getLong("OPTIMIST_LOCK");
		optimistLockNull=_rs.wasNull();

	    idSecuencialPadre=_rs.getLong("ID_SECUENCIAL_PADRE");
		idSecuencialPadreNull=_rs.wasNull();

        // The freshly loaded object counts as unchanged, so a following update sends only columns
        // set after this point.
        resetModifiedFlags();
    }


    /**
     * Search.
     *
     * @param _connection the database connection.
     * @param _where the where clause.
     * @param _sort the sort clause.
     *
     * @return the vector
     *
     * @throws SQLException the sQL exception
     */
    public static Vector search(Connection _connection, String _where,String _sort) throws SQLException
    {
        // The where and sort strings are inserted as raw SQL text. A null or blank value omits
        // that clause. For example, where `COD_INVENTARIO='A'` and sort `FEC_HOR_CAMBIO DESC` give
        // `SELECT * FROM CENBDE_HISTORICO_LEVANTAMIENTO WHERE COD_INVENTARIO='A'  ORDER BY
        // FEC_HOR_CAMBIO DESC `.
        String query = "SELECT * FROM "
               + "CENBDE_HISTORICO_LEVANTAMIENTO ";

        if(_where!=null && _where.trim().length()>0)
        {
            query=query+"WHERE "+ _where +" ";
        }

        if(_sort!=null && _sort.trim().length()>0)
        {
            query=query+" ORDER BY "+ _sort +" ";
        }

        Statement myStatement =_connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // Every matching row is loaded into memory. An empty Vector comes back when nothing
        // matches.
        Vector myCenbdeHistoricoLevantamientoes = new Vector();
        CenbdeHistoricoLevantamiento myCenbdeHistoricoLevantamiento=null;

	    while (ls_rs.next())
        {
	        // A new object per row, each with its modified flags cleared by loadResultSet.
	        myCenbdeHistoricoLevantamiento = new CenbdeHistoricoLevantamiento();
            myCenbdeHistoricoLevantamiento.loadResultSet(ls_rs);
            myCenbdeHistoricoLevantamientoes.addElement(myCenbdeHistoricoLevantamiento);
        }

         // Closed only after the loop completes, because the whole result has been copied into the
         // Vector.
         ls_rs.close();
         myStatement.close();

        return myCenbdeHistoricoLevantamientoes;
    }


    /**
     * Search an iterate the result.
     *
     * @param _connection the connection.
     * @param _where the where clause.
     * @param _sort the sort clause.
     *
     * @return the iterator.
     *
     * @throws SQLException the sQL exception.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where,String _sort) throws SQLException
    {
        // Builds the same query as search, but hands rows out one at a time instead of loading
        // them all.
        String query = "SELECT * FROM "
			           + "CENBDE_HISTORICO_LEVANTAMIENTO ";

        if(_where!=null && _where.trim().length()>0)
        {
            query=query+"WHERE "+ _where +" ";
        }

        if(_sort!=null && _sort.trim().length()>0)
        {
            query=query+" ORDER BY "+ _sort +" ";
        }

        // The statement stays open after this method returns. The caller must call close on the
        // returned iterator, which closes it through rs.getStatement.
        Statement myStatement =_connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // The iterator constructor already moves to the first row.
        ISQLIterator itCenbdeHistoricoLevantamientoes = new  SQLIterator(ls_rs);

        return itCenbdeHistoricoLevantamientoes;
    }


    /**
     * Returns the number of the elements that match the criteria.
     *
     * @param _connection the database connection.
     * @param _where the where clause.
     *
     * @return the number of the elements.
     *
     * @throws SQLException the sQL exception.
     */
    public static long countByCriteria(Connection _connection,String _where) throws SQLException
    {
         // COUNT(*) always yields exactly one row, so the next call below needs no check. A where
         // clause matching nothing gives 0.
         String query = "SELECT COUNT(*) AS RECORD_COUNT " +
             "FROM "
             + "CENBDE_HISTORICO_LEVANTAMIENTO " ;

         if(_where!=null && _where.trim().length()>0)
             query=query+"WHERE "+ _where +" ";

         Statement myStatement =_connection.createStatement();
         ResultSet ls_rs = myStatement.executeQuery(query);
         ls_rs.next();
         long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
         ls_rs.close();
         myStatement.close();

         return ll_recordCount ;
     }

    /**
     * Returns the sumatory of a column. (Sums the values of all
     * the elements selected in the search).
     */
    private static double sumByCriteria(Connection _connection,String _where, String _columnName) throws SQLException
    {
         // The column name is placed directly into the SQL, so it must be a real column of this
         // table.
         String query = "SELECT SUM(" + _columnName + ") AS SUMATORY " +
             	"FROM "
             	+ "CENBDE_HISTORICO_LEVANTAMIENTO " ;
         if(_where!=null && _where.trim().length()>0)
             query=query+"WHERE "+ _where +" ";

         Statement myStatement =_connection.createStatement();
         ResultSet ls_rs = myStatement.executeQuery(query);
         // An aggregate without GROUP BY returns one row even when no rows match. SUM is then
         // NULL, and getDouble gives 0.0.
         ls_rs.next();

         double ld_sumatory = ls_rs.getDouble("SUMATORY");

         ls_rs.close();
         myStatement.close();

         return ld_sumatory;
    }

    /**
     * Method functionByCriteria.
     *
     * @param _connection database connection.
     * @param _where where clause.
     * @param _columnName column name.
     * @param _function aggregate function;
     * @return Object with the result. (It can be Date, Double, or any object type.
     * @throws SQLException if an error occurs.
     */
    private static Object functionByCriteria(Connection _connection,String _where, String _columnName,
    													String _function) throws SQLException
    {
        // Generic single-aggregate query. The function name and column are pasted into the SELECT
        // text, and the result is read through the CALCULATION alias.
        String query = "SELECT "+ _function +"(" + _columnName + ") AS CALCULATION " +
            	"FROM "
            	+ "CENBDE_HISTORICO_LEVANTAMIENTO " ;
        if(_where!=null && _where.trim().length()>0)
            query=query+"WHERE "+ _where +" ";
        Statement myStatement =_connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result=null;

        // obj_result stays null when there is no row or the aggregate is SQL NULL, as MAX or MIN
        // over no matching rows is.
        if(ls_rs.next())
        {
            obj_result=ls_rs.getObject("CALCULATION");

            // BigDecimal results become Double and Timestamps become java.sql.Date. Any other type
            // is returned exactly as the driver produced it.
            if(obj_result instanceof BigDecimal)
                obj_result=new Double(((BigDecimal)obj_result).doubleValue());
            else if(obj_result instanceof java.sql.Timestamp)
                obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
        }

        ls_rs.close();
        myStatement.close();

        return obj_result;
    }

    /**
     * Returns the maximum value of the elements that match the criteria for a
     * column.
     *
     * @param _connection database connection.
     * @param _where where clause.
     * @param _columnName column.
     * @return The maximum value.
     * @throws SQLException if an error occurs.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
            throws SQLException
    {
        // Returns null when no row matches. Numeric columns arrive as Double when the driver
        // reports BigDecimal.
        return functionByCriteria(_connection,  _where,
            	_columnName, "MAX");
    }

    /**
     * Returns the minimum value of the elements that match the criteria for a
     * column.
     *
     * @param _connection database connection.
     * @param _where where clause.
     * @param _columnName column.
     * @return The minimums value.
     * @throws SQLException if an error occurs.
     */
	 public static Object minByCriteria(Connection _connection, String _where, String _columnName)
    		throws SQLException
    {
        // Same conversions and null behaviour as maxByCriteria, using MIN.
        return functionByCriteria(_connection,  _where,
                _columnName, "MIN");
    }

    /**
     * Gets a new id and assigns it to the id field.
     *
     * @throws SQLException Exception in database operation.
     *
    */
    public void  newId(Connection _connection)  throws SQLException
	{
		// Takes the next value from the CENBDE_SEQ_HISTORICO_LEVANTAMI sequence through the
		// default generator, passing this class's name. The setter raises the key's modified flag,
		// so call this before insert for the key to be written.
		setIdHistoricoLevantamiento(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDE_SEQ_HISTORICO_LEVANTAMI",this.getClass().getName(), _connection));
	}

    /**
     * Gets a new id and assigns it to the id field.
     *
     * @throws SQLException Exception in database operation.
     *
    */
    public void  newId() throws SQLException
    {
        // Borrows a connection from the shared Pool for the sequence call and returns it in
        // finally, even if the sequence lookup throws.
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
                refPool.freeConnection(conn);
        }
    }

	/**
     * Iterator for search method
     */
    protected static class SQLIterator implements ISQLIterator
    {
       /**
        * Holds the open cursor. The iterator owns it until close is called.
        */
       ResultSet rs;
       /**
        * Read-ahead flag: true while the cursor sits on a row not yet returned by next.
        */
       boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException
        {
            rs=_rs;
            // Advancing here lets hasNext answer without moving the cursor. An empty result leaves
            // ne false from the start.
            ne = rs.next();
        }

         public boolean hasNext() throws SQLException
         {
             // Repeated calls return the same answer and never move the cursor.
             return ne;
         }

         public Object next() throws SQLException
         {
             // Loads the current row, then advances. With two rows, next returns the first and
             // then the second, after which hasNext is false and a further next throws
             // NoSuchElementException.
             if (hasNext())
             {
    	         CenbdeHistoricoLevantamiento myCenbdeHistoricoLevantamiento = new CenbdeHistoricoLevantamiento();
    	         myCenbdeHistoricoLevantamiento.loadResultSet(rs);
                 ne = rs.next();
                 return myCenbdeHistoricoLevantamiento;
            }
            else
                throw new NoSuchElementException();
         }

         public void close() throws SQLException
         {
             // Closes the statement taken from the result set, which under JDBC also closes the
             // result set. The following rs.close is then a no-op on an already closed result set.
             rs.getStatement().close();
             rs.close();
         }
    } //end of SQLIterator class
}
