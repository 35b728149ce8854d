/*
 * Holds one row of CENBDT_INF_DIGITAL_CONFIG and reads rows of that table into such objects. Each
 * column is kept as a value with a null flag and a modified flag. Setters raise the modified flag
 * and set the null flag, and loadResultSet fills values and null flags from the current row before
 * clearing the modified flags. search runs a SELECT built from optional where and sort text and
 * loads one new object per row.
 */
package com.cydenex.ocen.bdi.persistence;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * DML class for table CENBDT_INF_DIGITAL_CONFIG
 * Class that implements the SQL sentences for the table CENBDT_INF_DIGITAL_CONFIG
 */
public class CenbdtInfDigitalConfig
{
    /**
     * Each of the three columns uses a value, a null flag that starts true and a modified flag
     * that starts false.
     */
    private String codTipoDocum;
    private boolean codTipoDocumNull = true;
    private boolean codTipoDocumModified = false;
    private long idSecuencialElementos;
    private boolean idSecuencialElementosNull = true;
    private boolean idSecuencialElementosModified = false;
    private long idPlantilla;
    private boolean idPlantillaNull = true;
    private boolean idPlantillaModified = false;

    /**
     * An empty string stands for both a missing value and the literal text null;
     * isNullCodTipoDocum tells whether the column was really null.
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

    public void setCodTipoDocum(String _codTipoDocum)
    {
        codTipoDocum = _codTipoDocum;
        codTipoDocumModified = true;
        // A null argument makes the column null while still counting as a change.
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
     * Returns 0 when the column is null; check isNullIdSecuencialElementos before relying on a 0.
     */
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

    public long getIdPlantilla()
    {
        return idPlantilla;
    }

    public void setIdPlantilla(long _idPlantilla)
    {
        idPlantilla = _idPlantilla;
        idPlantillaModified = true;
        idPlantillaNull = false;
    }

    public void setNullIdPlantilla()
    {
        idPlantilla = 0;
        idPlantillaModified = true;
        idPlantillaNull = true;
    }

    public boolean isNullIdPlantilla()
    {
        return idPlantillaNull;
    }

    /**
     * Clears only the change marks, leaving values and null flags as they are.
     */
    protected void resetModifiedFlags()
    {
        codTipoDocumModified = false;
        idSecuencialElementosModified = false;
        idPlantillaModified = false;
    }

    public void loadResultSet(ResultSet _rs)
        throws SQLException
    {
        codTipoDocum = _rs.getString("COD_TIPO_DOCUM");
        // wasNull refers to the column read just before it, so each getter and its wasNull check
        // must stay paired in this order.
        codTipoDocumNull = _rs.wasNull();
        idSecuencialElementos = _rs.getLong("ID_SECUENCIAL_ELEMENTOS");
        idSecuencialElementosNull = _rs.wasNull();
        idPlantilla = _rs.getLong("ID_PLANTILLA");
        idPlantillaNull = _rs.wasNull();
        // The loaded object counts as unchanged against the row it came from.
        resetModifiedFlags();
    }

    /**
     * Returns one new object per row in the order the database gives, or an empty Vector when
     * nothing matches.
     */
    public static Vector search(Connection _connection, String _where, String _sort)
        throws SQLException
    {
        String query = "SELECT * FROM CENBDT_INF_DIGITAL_CONFIG ";
        // Where and sort texts are appended as given after WHERE and ORDER BY, and null or blank
        // text drops that clause. With no where and sort ID_PLANTILLA the query is SELECT * FROM
        // CENBDT_INF_DIGITAL_CONFIG ORDER BY ID_PLANTILLA.
        if (_where != null && _where.trim().length() > 0)
            query = query + "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query = query + " ORDER BY " + _sort + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenbdtInfDigitalConfiges = new Vector();
        while (ls_rs.next())
        {
            CenbdtInfDigitalConfig myCenbdtInfDigitalConfig = new CenbdtInfDigitalConfig();
            myCenbdtInfDigitalConfig.loadResultSet(ls_rs);
            myCenbdtInfDigitalConfiges.addElement(myCenbdtInfDigitalConfig);
        }
        // Both are closed only after every row has been loaded, since loadResultSet reads from the
        // open cursor; the connection is left open for the caller.
        ls_rs.close();
        myStatement.close();
        return myCenbdtInfDigitalConfiges;
    }

}
