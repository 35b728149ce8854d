/*
 * Maps one row of table CENBDT_INFORME_DIGITAL to an object with two long columns and two String
 * columns. Each column has a value, a null flag and a modified flag. The static search runs a
 * SELECT and fills one instance per row through loadResultSet, which takes the null flags from
 * wasNull and then clears every modified flag. The setters mark their column modified and update
 * its null flag, so a freshly loaded row can be told apart from one changed in memory.
 */
package com.cydenex.ocen.bdi.persistence;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * DML class for table CENBDT_INFORME_DIGITAL
 * Class that implements the SQL sentences for the table CENBDT_INFORME_DIGITAL
 */
public class CenbdtInformeDigital
{
    private long idInformeDigital;
    /**
     * Null flags start true and modified flags start false, so a new instance stands for an
     * all-NULL row with nothing changed.
     */
    private boolean idInformeDigitalNull = true;
    private boolean idInformeDigitalModified = false;
    private String codTipoDocum;
    private boolean codTipoDocumNull = true;
    private boolean codTipoDocumModified = false;
    private long idEntidad;
    private boolean idEntidadNull = true;
    private boolean idEntidadModified = false;
    private String codTipoEntidad;
    private boolean codTipoEntidadNull = true;
    private boolean codTipoEntidadModified = false;

    public long getIdInformeDigital()
    {
        return idInformeDigital;
    }

    public void setIdInformeDigital(long _idInformeDigital)
    {
        idInformeDigital = _idInformeDigital;
        idInformeDigitalModified = true;
        idInformeDigitalNull = false;
    }

    public void setNullIdInformeDigital()
    {
        // Zero is only a placeholder here, and isNullIdInformeDigital is what separates a NULL
        // column from a real 0.
        idInformeDigital = 0;
        idInformeDigitalModified = true;
        idInformeDigitalNull = true;
    }

    public boolean isNullIdInformeDigital()
    {
        return idInformeDigitalNull;
    }

    public String getCodTipoDocum()
    {
        // Returns an empty string both for a Java null and for the literal text "null", so callers
        // never receive null from this getter.
        if (codTipoDocum == null)
            return "";
        if (codTipoDocum.equals("null"))
            return "";
        else
            return codTipoDocum;
    }

    public void setCodTipoDocum(String _codTipoDocum)
    {
        codTipoDocum = _codTipoDocum;
        codTipoDocumModified = true;
        // The null flag follows the argument, so setCodTipoDocum(null) leaves the same state as
        // setNullCodTipoDocum.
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

    public long getIdEntidad()
    {
        return idEntidad;
    }

    public void setIdEntidad(long _idEntidad)
    {
        idEntidad = _idEntidad;
        idEntidadModified = true;
        idEntidadNull = false;
    }

    public void setNullIdEntidad()
    {
        idEntidad = 0;
        idEntidadModified = true;
        idEntidadNull = true;
    }

    public boolean isNullIdEntidad()
    {
        return idEntidadNull;
    }

    public String getCodTipoEntidad()
    {
        if (codTipoEntidad == null)
            return "";
        if (codTipoEntidad.equals("null"))
            return "";
        else
            return codTipoEntidad;
    }

    public void setCodTipoEntidad(String _codTipoEntidad)
    {
        codTipoEntidad = _codTipoEntidad;
        codTipoEntidadModified = true;
        codTipoEntidadNull = codTipoEntidad == null;
    }

    public void setNullCodTipoEntidad()
    {
        codTipoEntidad = null;
        codTipoEntidadModified = true;
        codTipoEntidadNull = true;
    }

    public boolean isNullCodTipoEntidad()
    {
        return codTipoEntidadNull;
    }

    protected void resetModifiedFlags()
    {
        idInformeDigitalModified = false;
        codTipoDocumModified = false;
        idEntidadModified = false;
        codTipoEntidadModified = false;
    }

    public void loadResultSet(ResultSet _rs)
        throws SQLException
    {
        idInformeDigital = _rs.getLong("ID_INFORME_DIGITAL");
        // getLong returns 0 for SQL NULL, and wasNull reports only on the column read just before
        // it, so each read must be followed at once by its own wasNull call.
        idInformeDigitalNull = _rs.wasNull();
        codTipoDocum = _rs.getString("COD_TIPO_DOCUM");
        codTipoDocumNull = _rs.wasNull();
        idEntidad = _rs.getLong("ID_ENTIDAD");
        idEntidadNull = _rs.wasNull();
        codTipoEntidad = _rs.getString("COD_TIPO_ENTIDAD");
        codTipoEntidadNull = _rs.wasNull();
        // The reads set values and null flags but not modified flags, so this reset keeps a reused
        // instance from carrying flags left by earlier setter calls.
        resetModifiedFlags();
    }

    /**
     * _where and _sort are appended to the SQL text as given, and a null or blank value drops its
     * clause; for example, _where "ID_ENTIDAD = 5" with _sort "ID_INFORME_DIGITAL" gives SELECT *
     * FROM CENBDT_INFORME_DIGITAL WHERE ID_ENTIDAD = 5  ORDER BY ID_INFORME_DIGITAL.
     */
    public static Vector search(Connection _connection, String _where, String _sort)
        throws SQLException
    {
        String query = "SELECT * FROM CENBDT_INFORME_DIGITAL ";
        if (_where != null && _where.trim().length() > 0)
            query = query + "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query = query + " ORDER BY " + _sort + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // Instances are added in result-set order, and a query with no matching rows returns an
        // empty Vector rather than null.
        Vector myCenbdtInformeDigitales = new Vector();
        while (ls_rs.next())
        {
            CenbdtInformeDigital myCenbdtInformeDigital = new CenbdtInformeDigital();
            myCenbdtInformeDigital.loadResultSet(ls_rs);
            myCenbdtInformeDigitales.addElement(myCenbdtInformeDigital);
        }
        ls_rs.close();
        myStatement.close();
        return myCenbdtInformeDigitales;
    }

}
