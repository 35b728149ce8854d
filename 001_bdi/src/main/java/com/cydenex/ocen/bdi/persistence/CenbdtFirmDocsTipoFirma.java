/*
 * Maps rows of CENBDT_FIRM_DOCS_TIPO_FIRMA to objects and back into Java values. Each column is
 * held as three fields: a value, a null flag and a modified flag. The setters change the value and
 * both flags. loadResultSet fills every column from the current row of a ResultSet and then clears
 * the modified flags. The static search method builds a SELECT from optional filter and sort text,
 * runs it on the given connection, and returns one loaded object per row.
 */
package com.cydenex.ocen.bdi.persistence;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * DML class for table CENBDT_FIRM_DOCS_TIPO_FIRMA
 * Class that implements the SQL sentences for the table CENBDT_FIRM_DOCS_TIPO_FIRMA
 */
public class CenbdtFirmDocsTipoFirma
{
    /**
     * Null flags start true and modified flags start false, so a newly constructed object reports
     * every column as null and unmodified. For long and boolean columns a value of 0 or false can
     * be real data or a null column, so callers must check the matching isNull method.
     */
    private long idDocTipoFirma;
    private boolean idDocTipoFirmaNull = true;
    private boolean idDocTipoFirmaModified = false;
    private String codTipoDocum;
    private boolean codTipoDocumNull = true;
    private boolean codTipoDocumModified = false;
    private String desFirma;
    private boolean desFirmaNull = true;
    private boolean desFirmaModified = false;
    private long ordenFirma;
    private boolean ordenFirmaNull = true;
    private boolean ordenFirmaModified = false;
    private String seccion;
    private boolean seccionNull = true;
    private boolean seccionModified = false;
    private long ordenSeccion;
    private boolean ordenSeccionNull = true;
    private boolean ordenSeccionModified = false;
    private long rolWf;
    private boolean rolWfNull = true;
    private boolean rolWfModified = false;
    private long tipoFirma;
    private boolean tipoFirmaNull = true;
    private boolean tipoFirmaModified = false;
    private String tipoAccion;
    private boolean tipoAccionNull = true;
    private boolean tipoAccionModified = false;
    /**
     * This column is read with getBoolean, so it holds a database value mapped to true or false; a
     * SQL null gives false with tipoCondicionNull set to true.
     */
    private boolean tipoCondicion;
    private boolean tipoCondicionNull = true;
    private boolean tipoCondicionModified = false;
    private String condicionFirmas;
    private boolean condicionFirmasNull = true;
    private boolean condicionFirmasModified = false;
    private long idStepModel;
    private boolean idStepModelNull = true;
    private boolean idStepModelModified = false;
    private long idSecuencialElementos;
    private boolean idSecuencialElementosNull = true;
    private boolean idSecuencialElementosModified = false;
    private long movilidadConsola;
    private boolean movilidadConsolaNull = true;
    private boolean movilidadConsolaModified = false;

    public long getIdDocTipoFirma()
    {
        return idDocTipoFirma;
    }

    /**
     * Every long setter follows this pattern: store the value, mark the column modified and clear
     * its null flag. Calling setIdDocTipoFirma(0) therefore gives a non-null 0, which differs from
     * setNullIdDocTipoFirma.
     */
    public void setIdDocTipoFirma(long _idDocTipoFirma)
    {
        idDocTipoFirma = _idDocTipoFirma;
        idDocTipoFirmaModified = true;
        idDocTipoFirmaNull = false;
    }

    /**
     * Every setNull method stores the type's default (0, false or null) and sets both the modified
     * and null flags, so the column is recorded as changed to SQL null.
     */
    public void setNullIdDocTipoFirma()
    {
        idDocTipoFirma = 0;
        idDocTipoFirmaModified = true;
        idDocTipoFirmaNull = true;
    }

    public boolean isNullIdDocTipoFirma()
    {
        return idDocTipoFirmaNull;
    }

    /**
     * The String getters return "" both for a Java null and for the literal text "null", so an
     * empty result cannot tell these apart from a stored empty string. isNullCodTipoDocum reports
     * only a real null: after setCodTipoDocum("null") the flag stays false although this getter
     * returns "".
     */
    public String getCodTipoDocum()
    {
        if (codTipoDocum == null)
            return "";
        if (codTipoDocum.equals("null"))
            return "";
        else
            return codTipoDocum;
    }

    /**
     * String setters take the null flag from the argument, so setCodTipoDocum(null) has the same
     * effect as setNullCodTipoDocum.
     */
    public void setCodTipoDocum(String _codTipoDocum)
    {
        codTipoDocum = _codTipoDocum;
        codTipoDocumModified = true;
        codTipoDocumNull = codTipoDocum == null;
    }

    public void setNullCodTipoDocum()
    {
        codTipoDocum = null;
        codTipoDocumModified = true;
        codTipoDocumNull = true;
    }

    public boolean isNullCodTipoDocum()
    {
        return codTipoDocumNull;
    }

    /**
     * Same rule as getCodTipoDocum: null or the text "null" comes back as "".
     */
    public String getDesFirma()
    {
        if (desFirma == null)
            return "";
        if (desFirma.equals("null"))
            return "";
        else
            return desFirma;
    }

    public void setDesFirma(String _desFirma)
    {
        desFirma = _desFirma;
        desFirmaModified = true;
        desFirmaNull = desFirma == null;
    }

    public void setNullDesFirma()
    {
        desFirma = null;
        desFirmaModified = true;
        desFirmaNull = true;
    }

    public boolean isNullDesFirma()
    {
        return desFirmaNull;
    }

    public long getOrdenFirma()
    {
        return ordenFirma;
    }

    public void setOrdenFirma(long _ordenFirma)
    {
        ordenFirma = _ordenFirma;
        ordenFirmaModified = true;
        ordenFirmaNull = false;
    }

    public void setNullOrdenFirma()
    {
        ordenFirma = 0;
        ordenFirmaModified = true;
        ordenFirmaNull = true;
    }

    public boolean isNullOrdenFirma()
    {
        return ordenFirmaNull;
    }

    /**
     * Same rule as getCodTipoDocum: null or the text "null" comes back as "".
     */
    public String getSeccion()
    {
        if (seccion == null)
            return "";
        if (seccion.equals("null"))
            return "";
        else
            return seccion;
    }

    public void setSeccion(String _seccion)
    {
        seccion = _seccion;
        seccionModified = true;
        seccionNull = seccion == null;
    }

    public void setNullSeccion()
    {
        seccion = null;
        seccionModified = true;
        seccionNull = true;
    }

    public boolean isNullSeccion()
    {
        return seccionNull;
    }

    public long getOrdenSeccion()
    {
        return ordenSeccion;
    }

    public void setOrdenSeccion(long _ordenSeccion)
    {
        ordenSeccion = _ordenSeccion;
        ordenSeccionModified = true;
        ordenSeccionNull = false;
    }

    public void setNullOrdenSeccion()
    {
        ordenSeccion = 0;
        ordenSeccionModified = true;
        ordenSeccionNull = true;
    }

    public boolean isNullOrdenSeccion()
    {
        return ordenSeccionNull;
    }

    public long getRolWf()
    {
        return rolWf;
    }

    public void setRolWf(long _rolWf)
    {
        rolWf = _rolWf;
        rolWfModified = true;
        rolWfNull = false;
    }

    public void setNullRolWf()
    {
        rolWf = 0;
        rolWfModified = true;
        rolWfNull = true;
    }

    public boolean isNullRolWf()
    {
        return rolWfNull;
    }

    public long getTipoFirma()
    {
        return tipoFirma;
    }

    public void setTipoFirma(long _tipoFirma)
    {
        tipoFirma = _tipoFirma;
        tipoFirmaModified = true;
        tipoFirmaNull = false;
    }

    public void setNullTipoFirma()
    {
        tipoFirma = 0;
        tipoFirmaModified = true;
        tipoFirmaNull = true;
    }

    public boolean isNullTipoFirma()
    {
        return tipoFirmaNull;
    }

    /**
     * Same rule as getCodTipoDocum: null or the text "null" comes back as "".
     */
    public String getTipoAccion()
    {
        if (tipoAccion == null)
            return "";
        if (tipoAccion.equals("null"))
            return "";
        else
            return tipoAccion;
    }

    public void setTipoAccion(String _tipoAccion)
    {
        tipoAccion = _tipoAccion;
        tipoAccionModified = true;
        tipoAccionNull = tipoAccion == null;
    }

    public void setNullTipoAccion()
    {
        tipoAccion = null;
        tipoAccionModified = true;
        tipoAccionNull = true;
    }

    public boolean isNullTipoAccion()
    {
        return tipoAccionNull;
    }

    /**
     * Returns false when the column is null; use isNullTipoCondicion to tell that apart from a
     * stored false.
     */
    public boolean getTipoCondicion()
    {
        return tipoCondicion;
    }

    public void setTipoCondicion(boolean _tipoCondicion)
    {
        tipoCondicion = _tipoCondicion;
        tipoCondicionModified = true;
        tipoCondicionNull = false;
    }

    public void setNullTipoCondicion()
    {
        tipoCondicion = false;
        tipoCondicionModified = true;
        tipoCondicionNull = true;
    }

    public boolean isNullTipoCondicion()
    {
        return tipoCondicionNull;
    }

    /**
     * Same rule as getCodTipoDocum: null or the text "null" comes back as "".
     */
    public String getCondicionFirmas()
    {
        if (condicionFirmas == null)
            return "";
        if (condicionFirmas.equals("null"))
            return "";
        else
            return condicionFirmas;
    }

    public void setCondicionFirmas(String _condicionFirmas)
    {
        condicionFirmas = _condicionFirmas;
        condicionFirmasModified = true;
        condicionFirmasNull = condicionFirmas == null;
    }

    public void setNullCondicionFirmas()
    {
        condicionFirmas = null;
        condicionFirmasModified = true;
        condicionFirmasNull = true;
    }

    public boolean isNullCondicionFirmas()
    {
        return condicionFirmasNull;
    }

    public long getIdStepModel()
    {
        return idStepModel;
    }

    public void setIdStepModel(long _idStepModel)
    {
        idStepModel = _idStepModel;
        idStepModelModified = true;
        idStepModelNull = false;
    }

    public void setNullIdStepModel()
    {
        idStepModel = 0;
        idStepModelModified = true;
        idStepModelNull = true;
    }

    public boolean isNullIdStepModel()
    {
        return idStepModelNull;
    }

    public long getIdSecuencialElementos()
    {
        return idSecuencialElementos;
    }

    public void setIdSecuencialElementos(long _idSecuencialElementos)
    {
        idSecuencialElementos = _idSecuencialElementos;
        idSecuencialElementosModified = true;
        idSecuencialElementosNull = false;
    }

    public void setNullIdSecuencialElementos()
    {
        idSecuencialElementos = 0;
        idSecuencialElementosModified = true;
        idSecuencialElementosNull = true;
    }

    public boolean isNullIdSecuencialElementos()
    {
        return idSecuencialElementosNull;
    }

    public long getMovilidadConsola()
    {
        return movilidadConsola;
    }

    public void setMovilidadConsola(long _movilidadConsola)
    {
        movilidadConsola = _movilidadConsola;
        movilidadConsolaModified = true;
        movilidadConsolaNull = false;
    }

    public void setNullMovilidadConsola()
    {
        movilidadConsola = 0;
        movilidadConsolaModified = true;
        movilidadConsolaNull = true;
    }

    public boolean isNullMovilidadConsola()
    {
        return movilidadConsolaNull;
    }

    /**
     * Clears only the modified flags and leaves the values and null flags as they are.
     * loadResultSet calls it last, so an object just read from the database counts as unchanged
     * until a setter runs.
     */
    protected void resetModifiedFlags()
    {
        idDocTipoFirmaModified = false;
        codTipoDocumModified = false;
        desFirmaModified = false;
        ordenFirmaModified = false;
        seccionModified = false;
        ordenSeccionModified = false;
        rolWfModified = false;
        tipoFirmaModified = false;
        tipoAccionModified = false;
        tipoCondicionModified = false;
        condicionFirmasModified = false;
        idStepModelModified = false;
        idSecuencialElementosModified = false;
        movilidadConsolaModified = false;
    }

    /**
     * Reads the row the ResultSet is currently on, so the caller must already have moved the
     * cursor with next() and received true. Columns are looked up by name, so their order in the
     * query does not matter. Each wasNull call must come straight after the getter for its own
     * column, because wasNull reports only on the last column read; moving a line between a pair
     * would put the wrong null flag on a column.
     */
    public void loadResultSet(ResultSet _rs)
        throws SQLException
    {
        // getLong returns 0 for a SQL null, which is why the null flag is taken from wasNull and
        // not from the value.
        idDocTipoFirma = _rs.getLong("ID_DOC_TIPO_FIRMA");
        idDocTipoFirmaNull = _rs.wasNull();
        codTipoDocum = _rs.getString("COD_TIPO_DOCUM");
        codTipoDocumNull = _rs.wasNull();
        desFirma = _rs.getString("DES_FIRMA");
        desFirmaNull = _rs.wasNull();
        ordenFirma = _rs.getLong("ORDEN_FIRMA");
        ordenFirmaNull = _rs.wasNull();
        seccion = _rs.getString("SECCION");
        seccionNull = _rs.wasNull();
        ordenSeccion = _rs.getLong("ORDEN_SECCION");
        ordenSeccionNull = _rs.wasNull();
        rolWf = _rs.getLong("ROL_WF");
        rolWfNull = _rs.wasNull();
        tipoFirma = _rs.getLong("TIPO_FIRMA");
        tipoFirmaNull = _rs.wasNull();
        tipoAccion = _rs.getString("TIPO_ACCION");
        tipoAccionNull = _rs.wasNull();
        // getBoolean returns false for a SQL null; the flag on the next line separates that from a
        // stored false.
        tipoCondicion = _rs.getBoolean("TIPO_CONDICION");
        tipoCondicionNull = _rs.wasNull();
        condicionFirmas = _rs.getString("CONDICION_FIRMAS");
        condicionFirmasNull = _rs.wasNull();
        idStepModel = _rs.getLong("ID_STEP_MODEL");
        idStepModelNull = _rs.wasNull();
        idSecuencialElementos = _rs.getLong("ID_SECUENCIAL_ELEMENTOS");
        idSecuencialElementosNull = _rs.wasNull();
        movilidadConsola = _rs.getLong("MOVILIDAD_CONSOLA");
        movilidadConsolaNull = _rs.wasNull();
        // Runs after all assignments, because the fields are set directly here and not through the
        // setters.
        resetModifiedFlags();
    }

    /**
     * The _where and _sort texts are placed into the SQL unchanged, so they must be valid SQL
     * fragments written against this table's column names. A null, empty or blank argument leaves
     * out its clause. For example, _where "SECCION = 'A'" and _sort "ORDEN_FIRMA" give "SELECT *
     * FROM CENBDT_FIRM_DOCS_TIPO_FIRMA WHERE SECCION = 'A'  ORDER BY ORDEN_FIRMA ".
     */
    public static Vector search(Connection _connection, String _where, String _sort)
        throws SQLException
    {
        // SELECT * is enough here because loadResultSet finds each column by name.
        String query = "SELECT * FROM CENBDT_FIRM_DOCS_TIPO_FIRMA ";
        // trim() is used only for the emptiness test; the untrimmed text is what goes into the
        // query.
        if (_where != null && _where.trim().length() > 0)
            query = query + "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query = query + " ORDER BY " + _sort + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // The raw Vector holds CenbdtFirmDocsTipoFirma elements in the order the rows are
        // returned, or no elements when nothing matches.
        Vector myCenbdtFirmDocsTipoFirmaes = new Vector();
        while (ls_rs.next())
        {
            // A new object for each row keeps the elements independent, since loadResultSet
            // overwrites every field of the object it is given.
            CenbdtFirmDocsTipoFirma myCenbdtFirmDocsTipoFirma = new CenbdtFirmDocsTipoFirma();
            myCenbdtFirmDocsTipoFirma.loadResultSet(ls_rs);
            myCenbdtFirmDocsTipoFirmaes.addElement(myCenbdtFirmDocsTipoFirma);
        }
        // The result set is closed before the statement that produced it; the connection stays
        // open and remains the caller's to manage.
        ls_rs.close();
        myStatement.close();
        return myCenbdtFirmDocsTipoFirmaes;
    }

}
